/*
 * Covers start-up and the checks made before any server call. It checks the login screen's device,
 * station, version and last-user fields, the server URLs built from the saved WiFi and GPRS
 * settings, and the toasts for missing input or a missing station. The first test logs in and
 * scans once, so the next start has a stored user and station to show.
 */
package com.example.ldp.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.device.DeviceManager;
import android.os.Looper;

import com.example.ldp.AppHarness;
import com.example.ldp.R;
import com.example.ldp.activity.MainActivity;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.login.siteScan.ArrivalScanActivity;
import com.example.ldp.activity.login.siteScan.SiteScanActivity;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.PrefTool;

import org.junit.After;
import org.junit.Test;

/**
 * Issue 2: the app starts to its login screen, the GPRS/WiFi choice, and the login checks made before
 * any server call.
 */
public class StartTest extends AppHarness {

	@After
	public void resetNetworkChoice() {
		// The static network choice is cleared so that it does not carry into the next test.
		Common.isNetWork = false;
	}

	@Test
	public void startShowsDeviceStationVersionAndLastUser() {
		// A BaseActivity screen's title bar: its label and the scans not yet uploaded.
		LoginActivity menu = login("10002", "111111");
		assertEquals("主菜单", text(menu, R.id.left_text));
		assertEquals("0", text(menu, R.id.data_up_text));
		click(menu, R.id.login_05);
		SiteScanActivity siteScan = next(menu, SiteScanActivity.class);
		click(siteScan, R.id.arrival_scan);
		// One arrival scan is stored and counted, so the menu's count goes from 0 to 1.
		scan(next(siteScan, ArrivalScanActivity.class), "880000000001");
		assertEquals("1", text(menu, R.id.data_up_text));

		// The next start shows the device, the station and the user of that login.
		MainActivity main = start();
		assertEquals("SN :" + new DeviceManager().getDeviceId(), text(main, R.id.pda_no));
		assertEquals("1001|北京朝阳营业所", text(main, R.id.station_code));
		assertEquals("版本:1.0", text(main, R.id.version_code));
		assertEquals("10002", text(main, R.id.login_name));
	}

	@Test
	public void wifiAndGprsChooseTheirServerAddresses() {
		PrefTool.setStringsave(app, "wifiAddress", "http://10.0.0.1");
		PrefTool.setStringsave(app, "wifiPort", "81");
		PrefTool.setStringsave(app, "wifiBackupAddress", "http://10.0.0.2");
		PrefTool.setStringsave(app, "wifiBackupPort", "82");
		PrefTool.setStringsave(app, "gprsAddress", "http://10.0.1.1");
		PrefTool.setStringsave(app, "gprsPort", "91");
		PrefTool.setStringsave(app, "gprsBackupAddress", "http://10.0.1.2");
		PrefTool.setStringsave(app, "gprsBackupPort", "92");
		MainActivity main = start();
		choose(main, R.id.radiogroup_rb2);
		// Each URL is the address, a colon, the port and the service path. The second radio button
		// picks the WiFi pair and the first picks the GPRS pair.
		assertEquals("http://10.0.0.1:81/SDB/ws/ExpressWS?wsdl", Common.net);
		assertEquals("http://10.0.0.2:82/SDB/ws/ExpressWS?wsdl", Common.net2);
		choose(main, R.id.radiogroup_rb1);
		assertEquals("http://10.0.1.1:91/SDB/ws/ExpressWS?wsdl", Common.net);
		assertEquals("http://10.0.1.2:92/SDB/ws/ExpressWS?wsdl", Common.net2);
	}

	/** A radio button is tapped (it has no click listener of its own, so click() does not fit). */
	private void choose(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginNeedsNamePasswordAndStation() {
		MainActivity main = start();
		type(main, R.id.login_name, "10001");
		// A name without a password fails first. The station check runs only once both are given,
		// and this test never saves a station.
		click(main, R.id.button_three);
		assertEquals("用户名和密码不可为空", toast());
		type(main, R.id.login_password, "123456");
		click(main, R.id.button_three);
		assertEquals("请先设置站点", toast());
	}
}
