package com.example.ldp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ldp.activity.LauncherActivity;
import com.example.ldp.activity.MainActivity;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.db.DBTool;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.PrefTool;
import com.example.ldp.tool.UpLoadTimer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import expressws.ExpressWsServer;

/**
 * Runs the app under Robolectric, from LauncherActivity, against the web-service stand-in started
 * on a free port of this machine; the app's server settings point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	public static final String DATA = "stubs/expressws/expressws-data.txt";
	protected ExpressWsServer server;
	protected Context app;

	@Before
	public void startServer() throws IOException {
		app = RuntimeEnvironment.getApplication();
		// The server is started with port 0, and the port it reports through getPort is the one
		// saved in the settings.
		server = ExpressWsServer.start(0, DATA);
		pointAt(server.getPort());
	}

	@After
	public void stopServer() throws ReflectiveOperationException {
		// A download that a login started ends within its own test.
		waitFor(() -> !Common.isDowload);
		server.stop();
		// Each test is a new install: the next app start opens a new database.
		Field dbTool = DBTool.class.getDeclaredField("dbTool");
		dbTool.setAccessible(true);
		((DBTool) dbTool.get(null)).close();
		dbTool.set(null, null);
		UpLoadTimer.stop();
		// Static flags outlive a test in the same process, so they are reset here, along with
		// UpLoadTimer.
		Common.isDowload = false;
		Common.IS_SHOW_DOWNLOAD_IMAGE = false;
	}

	/** Restarts the stand-in, on its port, with the demo data plus these records. */
	protected void serveWith(List<String> records) throws IOException {
		List<String> lines = new ArrayList<String>(Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8));
		lines.addAll(records);
		Path file = Files.createTempFile("expressws", ".txt");
		file.toFile().deleteOnExit();
		Files.write(file, lines, StandardCharsets.UTF_8);
		// The same port is reused, so the saved settings still name the new server and pointAt is
		// not needed again.
		int port = server.getPort();
		server.stop();
		server = ExpressWsServer.start(port, file.toString());
	}

	/** The server addresses, as the settings screen saves them, name the stand-in on 127.0.0.1. */
	protected void pointAt(int port) {
		PrefTool.setStringsave(app, "first", "set");
		for (String net : new String[] { "gprs", "wifi" }) {
			PrefTool.setStringsave(app, net + "Address", "http://127.0.0.1");
			PrefTool.setStringsave(app, net + "Port", "" + port);
			PrefTool.setStringsave(app, net + "BackupAddress", "http://127.0.0.1");
			PrefTool.setStringsave(app, net + "BackupPort", "" + port);
		}
	}

	/** Starts the app as the launcher does; returns the login screen it opens. */
	protected MainActivity start() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// Expects the launcher to have started MainActivity, which holds the login fields.
		return next(launcher, MainActivity.class);
	}

	/** Logs in online as a user of the stand-in's data, at station 1001; returns the main menu. */
	protected LoginActivity login(String userId, String password) {
		// Saved before start, so that the login screen reads station 1001.
		PrefTool.setStringsave(app, "siteSettingCode", "1001");
		MainActivity main = start();
		type(main, R.id.login_name, userId);
		type(main, R.id.login_password, password);
		click(main, R.id.button_three);
		// peek leaves the recorded intent in place for next to take. The login result arrives
		// asynchronously, hence the wait.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return next(main, LoginActivity.class);
	}

	/** The screen that from has just opened, created and resumed. */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent, so each started screen can be taken only
		// once; the assert fails if a different screen was opened.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup drives the new screen through create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main thread until the condition holds, while background work goes on. */
	protected void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 20000;
		try {
			while (true) {
				// Idling on each round runs whatever background threads have posted to the main
				// thread.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				// The condition is checked before the deadline, so a condition met on the last
				// pass still succeeds. The timeout's AssertionError propagates unchanged, while
				// exceptions from the condition are wrapped.
				assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The device's scanner reads a barcode. */
	protected void scan(Activity activity, String barcode) {
		Intent intent = new Intent("urovo.rcv.message");
		// The barcode goes in as bytes under the key barocode, with its character count as length;
		// the two match for digit barcodes such as 880000000001.
		intent.putExtra("barocode", barcode.getBytes());
		intent.putExtra("length", barcode.length());
		activity.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// performClick returns true only when a click listener ran, so a view without a listener
		// fails here.
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A device key pressed and released on the screen. */
	protected void key(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown last. */
	protected void answerDialog(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The message of the dialog shown last. */
	protected String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		return message.getText().toString();
	}
}
