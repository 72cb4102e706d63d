/*
 * Asks ConnectivityManager for the active network. Both public methods go through activeNetwork,
 * so having no network and having a network not yet connected both count as disconnected.
 */
package com.example.ldp.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public class AppContext {
	private static final int NETTYPE_NONE = 0;
	private static final int NETTYPE_WIFI = 1;
	private static final int NETTYPE_CMWAP = 2;
	private static final int NETTYPE_CMNET = 3;

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * 0 no network, 1 WiFi, 2 mobile data through a WAP gateway, 3 other mobile data.
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return NETTYPE_NONE;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETTYPE_WIFI;
		}
		// Every connected type other than WiFi is sorted here, not only mobile: extra info ending
		// in wap in any letter case, e.g. CMWAP, gives 2, and any other text, or none, gives 3.
		String extra = info.getExtraInfo();
		if (extra != null && extra.toLowerCase().endsWith("wap")) {
			return NETTYPE_CMWAP;
		}
		return NETTYPE_CMNET;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
