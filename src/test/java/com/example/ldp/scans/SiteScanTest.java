/*
 * Drives the site scan menu and its five scan screens, checking what each one shows and what it
 * stores in tmsScanData: arrival type 30, shipment 25, delivery 35, return 85 and exception 40.
 * Shipment and delivery take a next station or business man from picker screens, whose result the
 * test hands back by hand. Return and exception take a reason from a spinner. checkRules runs the
 * shared waybill checks, the duplicate question and delete on every screen, opened by keys 1 to 5.
 */
package com.example.ldp.scans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.device.ScanManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.example.ldp.R;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.login.dataDownLoad.SiteDownloadActivity;
import com.example.ldp.activity.login.dataDownLoad.UserDownloadActivity;
import com.example.ldp.activity.login.siteScan.ArrivalScanActivity;
import com.example.ldp.activity.login.siteScan.BackScanActivity;
import com.example.ldp.activity.login.siteScan.DeliveryScanActivity;
import com.example.ldp.activity.login.siteScan.ExceptionScanActivity;
import com.example.ldp.activity.login.siteScan.ShipmentScanActivity;
import com.example.ldp.activity.login.siteScan.SiteScanActivity;
import com.example.ldp.tool.PrefTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Issue 5: the five site scans, opened from the main menu's 站点扫描.
 */
public class SiteScanTest extends ScanHarness
{
	private SiteScanActivity siteMenu()
	{
		LoginActivity menu = menu();
		click(menu, R.id.login_05);
		return next(menu, SiteScanActivity.class);
	}

	@Test
	public void arrivalScanStoresType30()
	{
		SiteScanActivity site = siteMenu();
		click(site, R.id.arrival_scan);
		// paused and resumed without a stop (as under a see-through screen): it takes each scan once
		ArrivalScanActivity arrival = Robolectric.buildActivity(ArrivalScanActivity.class, shadowOf(site).getNextStartedActivity())
				.setup().pause().resume().get();
		// A duplicate scan would raise the exists question, so an unchanged count of shown dialogs
		// proves the pause and resume did not take the scan twice.
		int dialogs = ShadowDialog.getShownDialogs().size();
		scan(arrival, "880000000001");
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// A waybill can also be typed in and added with the add button.
		type(arrival, R.id.waybill, "SF1234567");
		click(arrival, R.id.add);
		assertEquals(Arrays.asList("880000000001|", "SF1234567|"), rows(arrival, R.id.list_view));
		assertEquals("2", text(arrival, R.id.scan_number));
		List<String> records = records(30, "ScanHawb, ScanUser, ScanStation, ScanTime");
		assertEquals(2, records.size());
		// ScanTime is stored in the slashed yyyy/MM/dd HH:mm:ss form.
		assertTrue(records.get(0), records.get(0).matches("880000000001\\|10001\\|1001\\|\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void shipmentScanWithPickedNextStationStoresType25()
	{
		SiteScanActivity site = siteMenu();
		click(site, R.id.shipment_scan);
		ShipmentScanActivity shipment = next(site, ShipmentScanActivity.class);
		click(shipment, R.id.station_button);
		SiteDownloadActivity picker = next(shipment, SiteDownloadActivity.class);
		// Row 1 is picked and confirmed with button_three; its code 1002 then shows in
		// staticon_code.
		tapRow(picker, R.id.list_view, 1);
		click(picker, R.id.button_three);
		assertTrue(picker.isFinishing());
		// The picker's result is delivered by hand, because Robolectric does not return it on its
		// own.
		shadowOf(shipment).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("1002", text(shipment, R.id.staticon_code));
		scan(shipment, "880000000001");
		assertEquals(Arrays.asList("880000000001|北京海淀营业所"), rows(shipment, R.id.list_view));
		// The station name goes to the list only; ScanStation holds the user's own station 1001.
		assertEquals(Arrays.asList("880000000001|10001|1001"), records(25, "ScanHawb, ScanUser, ScanStation"));
		// remembered: the next shipment screen starts with it
		click(site, R.id.shipment_scan);
		assertEquals("北京海淀营业所", text(next(site, ShipmentScanActivity.class), R.id.staticon_name));
	}

	@Test
	public void deliveryScanWithPickedBusinessManStoresType35()
	{
		SiteScanActivity site = siteMenu();
		click(site, R.id.delivery_scan);
		DeliveryScanActivity delivery = next(site, DeliveryScanActivity.class);
		click(delivery, R.id.station_button);
		UserDownloadActivity picker = next(delivery, UserDownloadActivity.class);
		List<String> users = rows(picker, R.id.list_view);
		// The row is found by its text, so the test does not depend on the order of the users.
		int lisi = users.indexOf("10002|李四");
		tapRow(picker, R.id.list_view, lisi);
		click(picker, R.id.button_three);
		shadowOf(delivery).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		scan(delivery, "880000000002");
		assertEquals(Arrays.asList("880000000002|李四"), rows(delivery, R.id.list_view));
		// BusinessMan stores the picked user's code, not the name shown in the list.
		assertEquals(Arrays.asList("880000000002|10002"), records(35, "ScanHawb, BusinessMan"));
	}

	@Test
	public void returnScanStoresType85WithReasonAndMemo()
	{
		SiteScanActivity site = siteMenu();
		click(site, R.id.back_scan);
		BackScanActivity back = next(site, BackScanActivity.class);
		Spinner reasons = (Spinner) back.findViewById(R.id.spinner);
		// Three reasons are offered; position 1 shows 件数不符 and stores S02.
		assertEquals(3, reasons.getCount());
		reasons.setSelection(1);
		type(back, R.id.exception_mark, "收件人搬走");
		scan(back, "880000000001");
		assertEquals(Arrays.asList("880000000001|件数不符"), rows(back, R.id.list_view));
		// The typed memo is stored along with the reason code.
		assertEquals(Arrays.asList("880000000001|S02|收件人搬走"), records(85, "ScanHawb, ExceptionCode, ExceptionMemo"));
	}

	@Test
	public void exceptionScanStoresType40WithReasonCode()
	{
		SiteScanActivity site = siteMenu();
		click(site, R.id.exception_scan);
		ExceptionScanActivity exception = next(site, ExceptionScanActivity.class);
		Spinner reasons = (Spinner) exception.findViewById(R.id.spinner);
		assertEquals("外包装破损", reasons.getItemAtPosition(0));
		// Position 2 shows 他人代签收 and stores S03.
		reasons.setSelection(2);
		scan(exception, "SF1234567");
		assertEquals(Arrays.asList("SF1234567|他人代签收"), rows(exception, R.id.list_view));
		assertEquals(Arrays.asList("SF1234567|S03"), records(40, "ScanHawb, ExceptionCode"));
	}

	/** The waybill checks, the duplicate question and delete on each site scan screen (keys 1 to 5). */
	@Test
	public void everyScreenChecksWaybillAndDeletesDuplicates()
	{
		// Shipment and delivery screens start with these saved names, so they accept waybills
		// without a pick.
		PrefTool.setStringsave(app, "next_station_name", "北京海淀营业所");
		PrefTool.setStringsave(app, "business_man_name", "李四");
		SiteScanActivity site = siteMenu();
		Class<?>[] screens = { ArrivalScanActivity.class, ShipmentScanActivity.class, DeliveryScanActivity.class,
				BackScanActivity.class, ExceptionScanActivity.class };
		int[] types = { 30, 25, 35, 85, 40 };
		for (int i = 0; i < screens.length; i++)
		{
			// Digit key codes are consecutive, so i from 0 to 4 presses keys 1 to 5, matching the
			// screen and type at the same index.
			key(site, KeyEvent.KEYCODE_1 + i);
			Activity screen = next(site, screens[i].asSubclass(Activity.class));
			checkRules(screen, types[i]);
		}
	}

	/** A waybill stored by an earlier screen is asked about again: 取消 keeps its record, 确定 deletes it. */
	@Test
	public void storedWaybillIsAskedAboutOnANewScreen()
	{
		SiteScanActivity site = siteMenu();
		key(site, KeyEvent.KEYCODE_1);
		ArrivalScanActivity first = next(site, ArrivalScanActivity.class);
		type(first, R.id.waybill, "880000000001");
		key(first, 112);
		// The first screen has stored the waybill and is closed with button_two; its record stays.
		click(first, R.id.button_two);
		key(site, KeyEvent.KEYCODE_1);
		ArrivalScanActivity again = next(site, ArrivalScanActivity.class);
		type(again, R.id.waybill, "880000000001");
		click(again, R.id.add);
		// The new screen's list is empty, yet the stored record raises the question.
		assertEquals("该运单条码已经存在,是否删除?", dialogMessage());
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		// 取消 adds nothing to the list and keeps the single record.
		assertEquals(Collections.emptyList(), rows(again, R.id.list_view));
		assertEquals(1, records(30, "ScanHawb").size());
		click(again, R.id.add);
		// 确定 deletes the stored record as well.
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Collections.emptyList(), rows(again, R.id.list_view));
		assertEquals(Collections.emptyList(), records(30, "ScanHawb"));
		// a second tap on the selected row asks too (取消 keeps it), and so does key S2
		type(again, R.id.waybill, "SF1234567");
		click(again, R.id.add);
		// The first tap selects the row; the second asks the same question.
		tapRow(again, R.id.list_view, 0);
		tapRow(again, R.id.list_view, 0);
		assertEquals("该运单条码已经存在,是否删除?", dialogMessage());
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("SF1234567|"), rows(again, R.id.list_view));
		key(again, 113);
		// a tap outside the question leaves it open, with the scanner's trigger locked until it is answered
		ShadowDialog.getLatestDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Collections.emptyList(), records(30, "ScanHawb"));
		// Once the question is answered, the scanner trigger is no longer locked.
		assertFalse(new ScanManager().getTriggerLockState());
	}

	/** No station or business man: nothing is stored, and the pickers want a row before 确定. */
	@Test
	public void shipmentAndDeliveryNeedTheirPick()
	{
		SiteScanActivity site = siteMenu();
		click(site, R.id.shipment_scan);
		ShipmentScanActivity shipment = next(site, ShipmentScanActivity.class);
		// With no station chosen, a scan shows 站点为空 and stores nothing.
		scan(shipment, "880000000001");
		assertEquals("站点为空", dialogMessage());
		click(shipment, R.id.station_button);
		SiteDownloadActivity stations = next(shipment, SiteDownloadActivity.class);
		click(stations, R.id.button_three);
		assertEquals("请先选择站点", dialogMessage());
		// button_one leaves the picker without a pick, so the station field stays empty.
		click(stations, R.id.button_one);
		shadowOf(shipment).receiveResult(stations.getIntent(), shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
		assertEquals("", text(shipment, R.id.staticon_name));
		// button_two closes the shipment screen before the delivery screen is opened.
		click(shipment, R.id.button_two);

		click(site, R.id.delivery_scan);
		DeliveryScanActivity delivery = next(site, DeliveryScanActivity.class);
		type(delivery, R.id.waybill, "880000000001");
		// Adding with no business man shows 业务员信息错误.
		click(delivery, R.id.add);
		assertEquals("业务员信息错误", dialogMessage());
		click(delivery, R.id.station_button);
		UserDownloadActivity users = next(delivery, UserDownloadActivity.class);
		// Key 113 with no row selected asks for a business man.
		key(users, 113);
		assertEquals("请选择业务员!", dialogMessage());
		// Neither screen stored a record.
		assertEquals(Collections.emptyList(), records(25, "ScanHawb"));
		assertEquals(Collections.emptyList(), records(35, "ScanHawb"));
	}

	private void checkRules(Activity screen, int type)
	{
		String name = screen.getClass().getSimpleName();
		// First an empty field, then a five-digit waybill the screen rejects as invalid, then
		// delete with nothing selected; each only shows its message.
		click(screen, R.id.add);
		assertEquals(name, "运单条码为空!", dialogMessage());
		type(screen, R.id.waybill, "12345");
		click(screen, R.id.add);
		assertEquals(name, "运单条码不合法!", dialogMessage());
		click(screen, R.id.delete);
		assertEquals(name, "请先选择要删除的运单编号", dialogMessage());
		// added twice: 确定 removes the row and its record
		type(screen, R.id.waybill, "880000000001");
		click(screen, R.id.add);
		// The first add stores one record; adding the same waybill again raises the question.
		assertEquals(name, 1, records(type, "ScanHawb").size());
		type(screen, R.id.waybill, "880000000001");
		click(screen, R.id.add);
		assertEquals(name, "该运单条码已经存在,是否删除?", dialogMessage());
		// 确定 removes both the row and the record, so the list and the table are empty again.
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(name, Collections.emptyList(), rows(screen, R.id.list_view));
		assertEquals(name, Collections.emptyList(), records(type, "ScanHawb"));
		// a row selected, then delete
		type(screen, R.id.waybill, "SF1234567");
		click(screen, R.id.add);
		// Selecting the row and pressing delete asks the same question as a duplicate does.
		tapRow(screen, R.id.list_view, 0);
		click(screen, R.id.delete);
		assertEquals(name, "该运单条码已经存在,是否删除?", dialogMessage());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(name, Collections.emptyList(), rows(screen, R.id.list_view));
		assertEquals(name, Collections.emptyList(), records(type, "ScanHawb"));
		// The scan count falls back to 0 after the delete.
		assertEquals(name, "0", text(screen, R.id.scan_number));
		// button_two closes the screen, so the next key opens the next screen from the site menu.
		click(screen, R.id.button_two);
		assertTrue(name, screen.isFinishing());
	}
}
