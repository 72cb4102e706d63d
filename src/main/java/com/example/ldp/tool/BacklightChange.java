/*
 * Sets screen brightness on a 0 to 255 scale with a floor fixed at construction, applying the
 * value both to the current window and to the system setting.
 */
package com.example.ldp.tool;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度调节，亮度范围0-255
 */
public class BacklightChange {
	// 最低亮度，避免屏幕调到全黑
	private int minBrightness;

	public BacklightChange(int minBrightness) {
		this.minBrightness = minBrightness;
	}

	/**
	 * @return 系统设置中的屏幕亮度0-255，没有设置时为102
	 */
	public static int getScreenBrightness(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
	}

	/**
	 * 改变当前窗口的亮度，并写入系统设置，离开本应用后亮度仍然保持
	 */
	public void toggleBrightness(Activity activity, int brightness) {
		// Requests below the floor are raised to it; e.g. with a floor of 20, a request of 5
		// becomes 20, which the window gets as 20/255, about 0.078.
		brightness = Math.max(minBrightness, brightness);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.screenBrightness = brightness / 255f;
		activity.getWindow().setAttributes(lp);
		ContentResolver resolver = activity.getContentResolver();
		// 自动亮度时系统不使用手动设置的亮度
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
	}
}
