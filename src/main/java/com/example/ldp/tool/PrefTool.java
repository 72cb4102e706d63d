/*
 * Wraps one private SharedPreferences file, looked up again on each call, with typed getters and
 * setters; each setter writes one key and commits at once.
 */
package com.example.ldp.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings, all in one preferences store; the keys are listed in Prefs.
 * A missing key gives the default.
 */
public class PrefTool {
	private static final String NAME = "ldp";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getStringPerferences(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void setStringsave(Context context, String key, String value) {
		// commit writes synchronously, so the value is on disk when the method returns; its
		// success result is ignored.
		prefs(context).edit().putString(key, value).commit();
	}

	public static int getIntPreferences(Context context, String key, int defValue) {
		// A key saved as another type makes getInt throw ClassCastException, so each key must keep
		// one type.
		return prefs(context).getInt(key, defValue);
	}

	public static void setIntSave(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static boolean getBooleanPreferences(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void setBooleanSave(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
