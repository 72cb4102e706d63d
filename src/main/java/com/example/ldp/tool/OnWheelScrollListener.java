package com.example.ldp.tool;

/*
	为了在滚动时更改项目，可以设置一个自定义的滚轮ViewAdapter。这个适配器可以扩展AbstractWheelAdapter类。
	在getItem(int索引)方法中，它必须在给定索引处返回数据。	
	在getItemsCount()方法中，它必须返回实际项目的数量或一些大的数量(如果项目无限)。
	*/
/**
 * Wheel scrolled listener interface.
 * 当wheel view被滑动时调用    Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
	//滑轮已经开始滚动时调用
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    //滑轮完成滚动时调用
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
