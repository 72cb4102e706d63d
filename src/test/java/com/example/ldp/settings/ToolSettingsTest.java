/*
 * Robolectric tests of the volume, backlight and screen-lock screens, which write to the Android
 * system (stream volume, Settings.System values and the window's brightness) as soon as their
 * controls move. Each test moves a control, checks the system value at once, leaves the screen,
 * then reopens it from the same tool menu to check that the control shows the stored value again.
 * Most tests reach the tool menu through the admin password; the lock test reaches it from the
 * main menu after a login. AppHarness supplies start, next, click, key, login and waitFor.
 */
package com.example.ldp.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.example.ldp.AppHarness;
import com.example.ldp.R;
import com.example.ldp.activity.MainActivity;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.setting.ChangeAdminPwdActivity;
import com.example.ldp.activity.setting.SettingActivity;
import com.example.ldp.activity.setting.toolSetting.BacklightSettingActivity;
import com.example.ldp.activity.setting.toolSetting.LockSettingActivity;
import com.example.ldp.activity.setting.toolSetting.ToolSettingActivity;
import com.example.ldp.activity.setting.toolSetting.VoiceSettingActivity;
import com.example.ldp.tool.Common;

import org.junit.Test;

/**
 * Volume, brightness and screen lock, reached from the admin settings and from the main menu.
 */
public class ToolSettingsTest extends AppHarness {

	/** The tool settings menu, through the admin settings. */
	private ToolSettingActivity fromSettings() {
		// Same path as in SettingsTest: button_one, the admin password, then tool_setting. The
		// returned menu stays open, so a test can open one tool screen from it several times.
		MainActivity main = start();
		click(main, R.id.button_one);
		ChangeAdminPwdActivity pwd = next(main, ChangeAdminPwdActivity.class);
		type(pwd, R.id.pwd, "9999999999");
		click(pwd, R.id.button_three);
		SettingActivity settings = next(pwd, SettingActivity.class);
		click(settings, R.id.tool_setting);
		return next(settings, ToolSettingActivity.class);
	}

	private <T extends Activity> T open(ToolSettingActivity tools, int id, Class<T> type) {
		// Clicks the menu entry and returns the screen it started; tests reuse one menu for every
		// visit.
		click(tools, id);
		return next(tools, type);
	}

	private SeekBar bar(Activity activity) {
		// The volume screen and the backlight screen both use the id voice_seekBar1 for their bar.
		return (SeekBar) activity.findViewById(R.id.voice_seekBar1);
	}

	private int system(String name) {
		// -1 marks a setting that was never written, so a missing value cannot pass for 0 or for a
		// real brightness.
		return Settings.System.getInt(app.getContentResolver(), name, -1);
	}

	/** Taps a radio button (it has no click listener of its own). */
	private void check(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling the main looper lets any work the check posted run before the test reads the
		// system settings.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void volumeIsSetAndShownAgain() {
		ToolSettingActivity tools = fromSettings();
		VoiceSettingActivity voice = open(tools, R.id.voice_setting, VoiceSettingActivity.class);
		// setProgress from code still calls the bar's change listener, so the volume changes
		// before any button is pressed.
		bar(voice).setProgress(5);
		AudioManager audio = (AudioManager) app.getSystemService(Activity.AUDIO_SERVICE);
		// The bar drives the notification stream one to one: progress 5 gives volume 5.
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		// button_two leaves the volume screen; the reopened bar must show 5 again.
		click(voice, R.id.button_two);
		assertTrue(voice.isFinishing());
		assertEquals(5, bar(open(tools, R.id.voice_setting, VoiceSettingActivity.class)).getProgress());
	}

	@Test
	public void brightnessIsSetSavedAndShownAgain() {
		ToolSettingActivity tools = fromSettings();
		BacklightSettingActivity light = open(tools, R.id.backlight_setting, BacklightSettingActivity.class);
		// Progress 80 sets the system brightness to 210 on the 0 to 255 scale and the window's own
		// brightness to 210 / 255, about 0.824, so the screen changes before anything is saved.
		bar(light).setProgress(80);
		assertEquals(210, system(Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(210 / 255f, light.getWindow().getAttributes().screenBrightness, 0.001);
		// Key code 113 saves here, and a dialog (saved successfully) confirms it.
		key(light, 113);
		assertEquals("保存成功", dialogMessage());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(light.isFinishing());
		assertEquals(80, bar(open(tools, R.id.backlight_setting, BacklightSettingActivity.class)).getProgress());
	}

	@Test
	public void lowestBrightnessStaysOverVisits() {
		ToolSettingActivity tools = fromSettings();
		BacklightSettingActivity light = open(tools, R.id.backlight_setting, BacklightSettingActivity.class);
		// Progress 0 is the lowest setting; button_two leaves without the save key.
		bar(light).setProgress(0);
		click(light, R.id.button_two);
		// Two more visits read the stored value back and leave again. The progress must be 0 on
		// each visit, and the system brightness 50, the value that progress 0 gives.
		for (int visit = 0; visit < 2; visit++) {
			light = open(tools, R.id.backlight_setting, BacklightSettingActivity.class);
			assertEquals(0, bar(light).getProgress());
			click(light, R.id.button_two);
		}
		assertEquals(50, system(Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void lockTimeAndDisabledLockAreSavedAndShownAgain() {
		LoginActivity menu = login("10001", "123456");
		// Here the tool menu comes from the main menu after a login, through login_02, instead of
		// the admin password; the test first waits for the download flag to clear.
		waitFor(() -> !Common.isDowload);
		click(menu, R.id.login_02);
		ToolSettingActivity tools = next(menu, ToolSettingActivity.class);
		LockSettingActivity lock = open(tools, R.id.lock_setting, LockSettingActivity.class);
		Spinner spinner = (Spinner) lock.findViewById(R.id.spinner);
		// Selection 3 shows 5; once the looper is idled and the selection listener has run, the
		// timeout is 5 × 60000 = 300000 ms.
		spinner.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(5 * 60000, system(Settings.System.SCREEN_OFF_TIMEOUT));
		// Turning the lock off stores 3 × 24 × 3600000 = 259200000 ms, three days, which still
		// fits an int.
		check(lock, R.id.radiogroup_rb2);
		assertEquals(3 * 24 * 3600000, system(Settings.System.SCREEN_OFF_TIMEOUT));
		// button_two leaves the screen; the next visit must show the lock still off.
		click(lock, R.id.button_two);

		lock = open(tools, R.id.lock_setting, LockSettingActivity.class);
		spinner = (Spinner) lock.findViewById(R.id.spinner);
		assertTrue(((RadioButton) lock.findViewById(R.id.radiogroup_rb2)).isChecked());
		// While the lock is off, the spinner keeps 5 but is disabled, and reopening the screen
		// leaves the stored three days as they are.
		assertEquals("5", spinner.getSelectedItem());
		assertFalse(spinner.isEnabled());
		assertEquals(3 * 24 * 3600000, system(Settings.System.SCREEN_OFF_TIMEOUT));
		// Turning the lock back on enables the spinner and writes its 5 minutes again, 300000 ms.
		check(lock, R.id.radiogroup_rb1);
		assertTrue(spinner.isEnabled());
		assertEquals(5 * 60000, system(Settings.System.SCREEN_OFF_TIMEOUT));
	}
}
