package com.example.ldp.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.example.ldp.AppHarness;
import com.example.ldp.R;
import com.example.ldp.activity.MainActivity;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.PrefTool;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import expressws.ExpressWsServer;

/**
 * Issue 3: online login against the web-service stand-in, offline login against the downloaded
 * tables, and the version check at login.
 */
public class LoginTest extends AppHarness {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void resetFirstOfflineLogin() {
		// Reset because it is static, and the offline test expects the date-settings step on its
		// first offline login.
		Common.firstToSetTime = null;
	}

	/** The login screen with the name and password typed in, at the station saved before. */
	private MainActivity typed(String userId, String password) {
		MainActivity main = start();
		type(main, R.id.login_name, userId);
		type(main, R.id.login_password, password);
		return main;
	}

	@Test
	public void onlineLoginStoresTheUserOfTheReply() {
		login("20001", "222222");
		assertEquals("20001", PrefTool.getStringPerferences(app, "userId", ""));
		assertEquals("王五", PrefTool.getStringPerferences(app, "username", ""));
		// The reply's station, 2001, replaces the 1001 that login saved beforehand.
		assertEquals("2001", PrefTool.getStringPerferences(app, "siteSettingCode", ""));
		assertEquals("上海浦东营业所", PrefTool.getStringPerferences(app, "siteSettingName", ""));
	}

	@Test
	public void onlineLoginReportsWrongPasswordAndNoServer() {
		PrefTool.setStringsave(app, "siteSettingCode", "1001");
		MainActivity main = typed("10001", "654321");
		// The left CTRL key starts login just as the login button does.
		key(main, KeyEvent.KEYCODE_CTRL_LEFT);
		waitFor(() -> "用户名或密码错误".equals(toast()));

		// With the server gone, the same kind of login fails with the network-error toast and
		// opens no screen.
		server.stop();
		main = typed("10001", "123456");
		key(main, KeyEvent.KEYCODE_CTRL_LEFT);
		waitFor(() -> "网络错误，未连接到服务器".equals(toast()));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** An online login fills the local user and station tables; then the network goes away. */
	private void downloadThenGoOffline() {
		login("10001", "123456");
		// Waits until the download has finished and station 1001 is in the local table, which the
		// offline logins check.
		waitFor(() -> !Common.isDowload && new QueryService(app).queryStaction("StationCode = '1001'").size() > 0);
		// With no active network, the app offers offline login.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Tries an offline login and confirms the offer to log in offline. */
	private void offline(MainActivity main) {
		click(main, R.id.button_three);
		assertEquals("没有检查到网络，是否离线登陆！", dialogMessage());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void offlineLoginSetsTheDateFirstThenOpensTheMenu() {
		downloadThenGoOffline();
		MainActivity main = typed("10002", "111111");
		offline(main);
		Intent dateSettings = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_DATE_SETTINGS, dateSettings.getAction());
		// Answering the date-settings screen with RESULT_OK lets login go on to the menu.
		shadowOf(main).receiveResult(dateSettings, Activity.RESULT_OK, null);
		next(main, LoginActivity.class);

		// Later offline logins in this process go straight to the menu.
		main = typed("10002", "111111");
		offline(main);
		next(main, LoginActivity.class);
	}

	@Test
	public void offlineLoginRefusesWrongPasswordAndUnknownStation() {
		downloadThenGoOffline();
		offline(typed("10002", "123456"));
		assertEquals("用户名或密码错误！!", toast());

		// Station 9999 is absent from the downloaded station table.
		PrefTool.setStringsave(app, "siteSettingCode", "9999");
		offline(typed("10002", "111111"));
		assertEquals("无该站点资料!", toast());
	}

	/** The server offers version 2.0 and its package; a login then brings the update prompt. */
	private MainActivity loginToVersion2(byte[] apk) throws Exception {
		File data = folder.newFile("expressws-data.txt");
		String text = new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8);
		// The same demo data with the version raised and a line naming the package file, which is
		// written into the same temporary folder.
		Files.write(data.toPath(), (text.replace("version|1.0", "version|2.0") + "\napk|ldp.apk\n")
				.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(folder.getRoot(), "ldp.apk").toPath(), apk);
		server.stop();
		// This server has a new port, so pointAt must save it again.
		server = ExpressWsServer.start(0, data.getPath());
		pointAt(server.getPort());
		PrefTool.setStringsave(app, "siteSettingCode", "1001");
		MainActivity main = typed("10001", "123456");
		click(main, R.id.button_three);
		// The prompt compares the server's 2.0 with the app's own 1.0.
		waitFor(() -> dialogMessage().equals("发现新版本2.0(当前版本1.0),是否更新?"));
		return main;
	}

	@Test
	public void newerVersionOnTheServerBringsTheUpdatePrompt() throws Exception {
		MainActivity main = loginToVersion2(new byte[] { 1 });
		// No screen has been started while the prompt is open.
		assertNull(shadowOf(main).getNextStartedActivity());
		answerDialog(DialogInterface.BUTTON_NEGATIVE); // 以后再说
		next(main, LoginActivity.class);
	}

	@Test
	public void updateFetchesThePackageAndHandsItToTheInstaller() throws Exception {
		byte[] apk = new byte[20000];
		// The values 0 to 255 repeat across 20000 bytes, so a truncated or shifted copy fails the
		// comparison.
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		MainActivity main = loginToVersion2(apk);
		answerDialog(DialogInterface.BUTTON_POSITIVE); // 立即更新
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File file = new File(install.getData().getPath());
		// Compares the last 17 characters: /shudibao/ is 10 of them and ldp.apk is 7.
		assertEquals("/shudibao/ldp.apk", file.getPath().substring(file.getPath().length() - 17));
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
	}
}
