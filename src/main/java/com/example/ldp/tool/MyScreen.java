/*
 * Reads the display height in pixels once, at construction; a later rotation does not update it.
 */
package com.example.ldp.tool;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class MyScreen {
	private int height;

	public MyScreen(Context context) {
		height = context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * @return 屏幕高度，单位像素
	 */
	public int getHeight() {
		return height;
	}
}
