/*
 * Reads and writes the system screen-off timeout, in milliseconds, through Settings.System.
 */
package com.example.ldp.tool;

import android.app.Activity;
import android.provider.Settings;

public class LockScreenTime {
	public int getLockScreenTime(Activity context) {
		// Returned as 0 when the setting is missing, because the exception is only logged.
		int screenTime = 0;
		try {
			screenTime = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT);// 屏幕息屏时间设置
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		return screenTime;
	}
	
	public void setLockScreenTime(Activity context,int myLockTime){
		Settings.System.putInt(context.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT,
				myLockTime);
	}
}
