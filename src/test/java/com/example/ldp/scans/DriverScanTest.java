/*
 * Checks the driver scan menu and its two scans through the real screens. The menu opens pick scan
 * and back confirm by button or by keys 1 and 2, and key 3 closes it. Pick scan takes its next
 * station from the station picker, whose result the test hands back by hand, and stores type 170
 * records; back confirm stores type 56 records with no station. Each test reads the list rows and
 * the stored records through the ScanHarness helpers.
 */
package com.example.ldp.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.example.ldp.R;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.login.dataDownLoad.SiteDownloadActivity;
import com.example.ldp.activity.login.driverScan.BackConfirmActivity;
import com.example.ldp.activity.login.driverScan.DriverScanActivity;
import com.example.ldp.activity.login.driverScan.PickScanActivity;

import org.junit.Test;

import java.util.Arrays;

/**
 * Issue 6: the driver scans, opened from the main menu's 快递员扫描.
 */
public class DriverScanTest extends ScanHarness
{
	private DriverScanActivity driverMenu()
	{
		// menu logs in and waits for the downloaded basic data, which the station picker lists.
		LoginActivity menu = menu();
		click(menu, R.id.login_04);
		return next(menu, DriverScanActivity.class);
	}

	@Test
	public void menuOpensBothScansByButtonAndKeyAndGoesBack()
	{
		DriverScanActivity driver = driverMenu();
		click(driver, R.id.pick_scan);
		next(driver, PickScanActivity.class);
		click(driver, R.id.back_confirm);
		next(driver, BackConfirmActivity.class);
		key(driver, KeyEvent.KEYCODE_1);
		next(driver, PickScanActivity.class);
		key(driver, KeyEvent.KEYCODE_2);
		next(driver, BackConfirmActivity.class);
		// Key 3 leaves the menu, so it is finishing.
		key(driver, KeyEvent.KEYCODE_3);
		assertTrue(driver.isFinishing());
	}

	@Test
	public void pickScanWithNextStationStoresType170()
	{
		DriverScanActivity driver = driverMenu();
		click(driver, R.id.pick_scan);
		PickScanActivity pick = next(driver, PickScanActivity.class);
		click(pick, R.id.station_button);
		SiteDownloadActivity picker = next(pick, SiteDownloadActivity.class);
		// Typing filters the stations until only code 2001 matches.
		type(picker, R.id.text, "浦东");
		assertEquals(Arrays.asList("2001|上海浦东营业所"), rows(picker, R.id.list_view));
		// The first tap selects the row; the second takes it and closes the picker, as the
		// isFinishing check shows.
		tapRow(picker, R.id.list_view, 0);
		tapRow(picker, R.id.list_view, 0);
		assertTrue(picker.isFinishing());
		// The picker's result is handed to the pick screen by hand, since Robolectric does not
		// deliver it on its own; without it the station stays empty.
		shadowOf(pick).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		scan(pick, "880000000001");
		assertEquals(Arrays.asList("880000000001|上海浦东营业所"), rows(pick, R.id.list_view));
		assertEquals("1", text(pick, R.id.scan_number));
		// 10001 is the login and 1001 its station; the picked station is stored both by name and
		// by its code 2001.
		assertEquals(Arrays.asList("880000000001|10001|1001|上海浦东营业所|2001"),
				records(170, "ScanHawb, ScanUser, ScanStation, FromToStation, FromToStationBak"));
	}

	@Test
	public void backConfirmStoresType56()
	{
		DriverScanActivity driver = driverMenu();
		click(driver, R.id.back_confirm);
		BackConfirmActivity confirm = next(driver, BackConfirmActivity.class);
		scan(confirm, "SF1234567");
		// Back confirm has no station, so item2 is empty.
		assertEquals(Arrays.asList("SF1234567|"), rows(confirm, R.id.list_view));
		assertEquals("1", text(confirm, R.id.scan_number));
		assertEquals(Arrays.asList("SF1234567|10001|1001"), records(56, "ScanHawb, ScanUser, ScanStation"));
	}
}
