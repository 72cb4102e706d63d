package com.example.ldp.tool;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
    /**
     * 切换时的回调
     * @param wheel 选择轮
     * @param oldValue 之前选中的索引
     * @param newValue 现在选定的索引
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
