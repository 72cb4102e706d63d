/*
 * Robolectric tests that drive the admin settings screens as a user would, starting from a fresh
 * main screen and walking through the admin password to the screen under test. The settings and
 * systemSetting helpers build that path, so a change to any screen on it affects every test here;
 * start, next, click, type, key, toast, dialogMessage and answerDialog come from AppHarness.
 * Results are checked in three places: the dialogs and toasts shown, the static address fields of
 * Common, and the intents a screen starts. The harness server supplies the default port, and a
 * login comes first where station names must be present.
 */
package com.example.ldp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.example.ldp.AppHarness;
import com.example.ldp.R;
import com.example.ldp.activity.LauncherActivity;
import com.example.ldp.activity.MainActivity;
import com.example.ldp.activity.setting.ChangeAdminPwdActivity;
import com.example.ldp.activity.setting.SettingActivity;
import com.example.ldp.activity.setting.systemSetting.ServeSettingActivity;
import com.example.ldp.activity.setting.systemSetting.SiteSettingActivity;
import com.example.ldp.activity.setting.systemSetting.SystemSettingActivity;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.PrefTool;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The admin settings behind the login screen's 设置[S1]: entry, server addresses, station, exit and
 * the POS app's screens.
 */
public class SettingsTest extends AppHarness {

	@After
	public void forgetUrls() {
		// Common keeps the composed addresses in static fields, which outlive one test; clearing
		// all six after each test keeps addresses saved in one test out of the next.
		Common.net = Common.net2 = Common.wifiUrl = Common.wifiUrl2 = Common.gprsUrl = Common.gorsUrl2 = null;
	}

	/** From the login screen, through the admin password, to the settings menu. */
	private SettingActivity settings(MainActivity main) {
		// button_one on the main screen opens the admin password screen;
		// adminPasswordOpensSettings also reaches it with the forward-delete key.
		click(main, R.id.button_one);
		ChangeAdminPwdActivity pwd = next(main, ChangeAdminPwdActivity.class);
		// This password is accepted and leads on to the settings menu; a wrong one shows a toast
		// and opens nothing.
		type(pwd, R.id.pwd, "9999999999");
		click(pwd, R.id.button_three);
		return next(pwd, SettingActivity.class);
	}

	/**
	 * Starts a new main screen on every call, so a test can call this again and check that saved
	 * values come back on a fresh visit.
	 */
	private <T extends Activity> T systemSetting(int id, Class<T> type) {
		SettingActivity settings = settings(start());
		click(settings, R.id.system_setting);
		SystemSettingActivity system = next(settings, SystemSettingActivity.class);
		click(system, id);
		return next(system, type);
	}

	/** A dialog with this message is open now. */
	private void asks(String message) {
		// The latest dialog may be one already answered, so it must still be showing as well as
		// carry the expected message.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(message, dialogMessage());
	}

	@Test
	public void adminPasswordOpensSettings() {
		MainActivity main = start();
		// The forward-delete key is a second way to the admin password screen besides button_one.
		key(main, KeyEvent.KEYCODE_FORWARD_DEL);
		ChangeAdminPwdActivity pwd = next(main, ChangeAdminPwdActivity.class);
		// A wrong password shows the toast (wrong password entered) and starts no screen; the same
		// main screen is then reused to enter the right one.
		type(pwd, R.id.pwd, "123");
		click(pwd, R.id.button_three);
		assertEquals("输入密码有误", toast());
		assertNull(shadowOf(pwd).getNextStartedActivity());

		settings(main);
	}

	@Test
	public void serverAddressesAreSavedAndUsed() {
		ServeSettingActivity serve = systemSetting(R.id.serve_setting, ServeSettingActivity.class);
		// These are the defaults before anything is saved: the Wi-Fi backup address is the
		// loopback address, and the GPRS port is the harness server's port.
		assertEquals("http://127.0.0.1", text(serve, R.id.wifi_serve_backup_address));
		assertEquals("" + server.getPort(), text(serve, R.id.gprs_serve_port));
		type(serve, R.id.gprs_serve_address, "http://10.0.0.1");
		type(serve, R.id.gprs_serve_port, "8100");
		type(serve, R.id.gprs_serve_backup_address, "http://10.0.0.2");
		type(serve, R.id.gprs_serve_backup_port, "8200");
		// The Wi-Fi port is left as it is, so the Wi-Fi address below keeps the server's port.
		type(serve, R.id.wifi_serve_address, "http://10.0.0.3");
		click(serve, R.id.button_three);
		// The save confirmation (saved successfully) closes the screen once the positive button is
		// pressed.
		assertEquals("保存成功", dialogMessage());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(serve.isFinishing());
		// the device is on mobile data here, so the GPRS pair is in use
		assertEquals("http://10.0.0.1:8100/SDB/ws/ExpressWS?wsdl", Common.net);
		assertEquals("http://10.0.0.2:8200/SDB/ws/ExpressWS?wsdl", Common.net2);
		assertEquals("http://10.0.0.3:" + server.getPort() + "/SDB/ws/ExpressWS?wsdl", Common.wifiUrl);

		// A fresh visit shows the saved GPRS backup port, so the values outlive the closed screen.
		serve = systemSetting(R.id.serve_setting, ServeSettingActivity.class);
		assertEquals("8200", text(serve, R.id.gprs_serve_backup_port));
		type(serve, R.id.wifi_serve_port, "9");
		// button_one leaves the screen; because there is an unsaved change, it first asks (really
		// not save?), and the negative answer keeps the screen open.
		click(serve, R.id.button_one);
		asks("确定不保存吗?");
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(serve.isFinishing());
		// The back key asks the same question; the positive answer closes without saving, so the
		// stored Wi-Fi port stays the server's port and not 9.
		key(serve, KeyEvent.KEYCODE_BACK);
		asks("确定不保存吗?");
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(serve.isFinishing());
		assertEquals("" + server.getPort(), PrefTool.getStringPerferences(app, "wifiPort", ""));
	}

	@Test
	public void stationIsSavedWithItsName() {
		login("10001", "123456");
		// The test waits until the download flag has cleared, so the station names are there
		// before the station screen is used.
		waitFor(() -> !Common.isDowload);

		SiteSettingActivity site = systemSetting(R.id.site_setting, SiteSettingActivity.class);
		// The station screen shows 1001 before any change.
		assertEquals("1001", text(site, R.id.station_code));
		type(site, R.id.station_code, "2001");
		click(site, R.id.button_three);
		// Saving here shows a toast (saved successfully!) and closes the screen with no dialog,
		// unlike the server screen.
		assertEquals("保存成功!", toast());
		assertTrue(site.isFinishing());
		MainActivity main = start();
		// The main screen shows the code and the station name joined by a bar; a name is found for
		// 2001.
		assertEquals("2001|上海浦东营业所", text(main, R.id.station_code));

		site = systemSetting(R.id.site_setting, SiteSettingActivity.class);
		type(site, R.id.station_code, "9999");
		// Back with a change asks (not save the changes?); the negative answer keeps the screen
		// open with the typed 9999.
		key(site, KeyEvent.KEYCODE_BACK);
		asks("不保存修改内容吗?");
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		// Key code 113 then saves, as the main screen shows: 9999 has no station name, so nothing
		// follows the bar.
		key(site, 113);
		assertEquals("9999|", text(start(), R.id.station_code));
	}

	@Test
	public void exitAsksThenClosesTheApp() {
		SettingActivity settings = settings(start());
		click(settings, R.id.system_exit);
		// Exit asks (really exit the system?); the positive answer finishes the settings screen
		// and starts the launcher.
		assertEquals("确定退出系统吗?", dialogMessage());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(settings.isFinishing());
		assertLauncherCloses(shadowOf(settings).getNextStartedActivity());

		MainActivity main = start();
		// The back key on the main screen exits at once, with no dialog, by the same launcher
		// intent.
		key(main, KeyEvent.KEYCODE_BACK);
		assertTrue(main.isFinishing());
		assertLauncherCloses(shadowOf(main).getNextStartedActivity());
	}

	/** The intent brings back the launcher under every screen, which then closes itself. */
	private void assertLauncherCloses(Intent intent) {
		assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP clears the screens stacked above the launcher. newIntent then
		// hands the intent to a launcher that is already set up, and the launcher must finish, so
		// no screen of the app stays open.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
		launcher.newIntent(intent);
		assertTrue(launcher.get().isFinishing());
	}

	@Test
	public void cardManagementAndPosParametersOpenThePosApp() {
		SettingActivity settings = settings(start());
		// Card management and POS parameters each start another app by action alone; no screen of
		// this app is expected.
		click(settings, R.id.credit_manager);
		assertPosIntent("com.urovo.posclient821.action.Manage", shadowOf(settings).getNextStartedActivity());
		click(settings, R.id.credit_settting);
		assertPosIntent("com.urovo.posclient821.action.ParaSet", shadowOf(settings).getNextStartedActivity());
	}

	private void assertPosIntent(String action, Intent intent) {
		assertEquals(action, intent.getAction());
		// Besides the action, the intent must carry the default category and CLEAR_TOP; which app
		// answers it is not checked.
		assertTrue(intent.hasCategory(Intent.CATEGORY_DEFAULT));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
