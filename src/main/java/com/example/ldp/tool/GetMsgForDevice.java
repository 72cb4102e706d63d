/*
 * Builds a PDAInfo from the handset's device id and the site code and user name saved in
 * preferences.
 */
package com.example.ldp.tool;

import android.content.Context;
import android.device.DeviceManager;

import com.example.ldp.entity.PDAInfo;

public class GetMsgForDevice {
	/**
	 * 获取pda设备号
	 */
	public static String getPdaNumber() {
		// Stays "0" when DeviceManager throws. The exception is swallowed, so callers see only the
		// fallback value.
		String PdaNumber = "0";
		try {
			DeviceManager deviceManager = new DeviceManager();
			PdaNumber = deviceManager.getDeviceId();
		} catch (Exception e) {
		}

		return PdaNumber;
	}

	public static String getPdaStationCode(Context context) {
		// Returns the fixed default when the preference has never been saved.
		return PrefTool.getStringPerferences(context, Prefs.PRE_SITE_SETTING_CODE, "010014");
	}

	public static String getPdaUserId(Context context) {
		return PrefTool.getStringPerferences(context, Prefs.PRE_USER_NAME, "1");
	}

	public static PDAInfo getPdaInfo(Context context) {
		PDAInfo pda = new PDAInfo();

		pda.setDvcid(getPdaNumber());
		pda.setStationCode(getPdaStationCode(context));
		pda.setUserid(getPdaUserId(context));

		return pda;
	}
}
