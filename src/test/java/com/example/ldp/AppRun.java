package com.example.ldp;

import com.example.ldp.activity.MainActivity;

import org.junit.Test;

/**
 * Starts the app: LauncherActivity under Robolectric, the app's host here, with the web-service
 * stand-in on 127.0.0.1 (README: mvn -q test -Dtest=AppRun). It prints what the login screen shows.
 */
public class AppRun extends AppHarness {

	@Test
	public void run() {
		MainActivity main = start();
		System.out.println("web service stand-in on port " + server.getPort());
		System.out.println("login screen: " + text(main, R.id.pda_no) + "  站点 " + text(main, R.id.station_code) + "  "
				+ text(main, R.id.version_code) + "  用户 " + text(main, R.id.login_name));
	}
}
