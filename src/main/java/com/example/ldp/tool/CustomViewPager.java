/*
 * A plain ViewPager subclass whose second constructor lets it be inflated from a layout file.
 */
package com.example.ldp.tool;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 派件任务页面的ViewPager，在布局中声明
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
