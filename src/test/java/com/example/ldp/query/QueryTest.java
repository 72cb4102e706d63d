/*
 * Drives the app through Robolectric: it logs in, makes scan and sign records on the real screens,
 * rewrites their ScanTime in tmsScanData, then opens the business query screens and reads what
 * they list and count for a typed time range. Records must be moved after the scans and before the
 * query, because the query reads ScanTime as stored. queryMenu goes through the main menu to one
 * query menu; list opens one query and calls rows. rows types the start and end, presses Enter and
 * returns the rows sorted by waybill, followed by the count shown. The date picker test reads the
 * picker dialog's wheels through wheel and wheels.
 */
package com.example.ldp.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ldp.AppHarness;
import com.example.ldp.R;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.login.businessOperate.BusinessOperateActivity;
import com.example.ldp.activity.login.businessOperate.DeliveryTaskActivity;
import com.example.ldp.activity.login.businessOperate.ExceptionSignActivity;
import com.example.ldp.activity.login.businessOperate.SignScanActivity;
import com.example.ldp.activity.login.businessQuery.BusinessQueryActivity;
import com.example.ldp.activity.login.businessQuery.DriverBackQueryActivity;
import com.example.ldp.activity.login.businessQuery.DriverPickQueryActivity;
import com.example.ldp.activity.login.businessQuery.QueryBusinessOperateActivity;
import com.example.ldp.activity.login.businessQuery.QueryDeliveryTotalActivity;
import com.example.ldp.activity.login.businessQuery.QueryDriverQueryActivity;
import com.example.ldp.activity.login.businessQuery.QueryExceptionQueryActivity;
import com.example.ldp.activity.login.businessQuery.QuerySignQueryActivity;
import com.example.ldp.activity.login.businessQuery.QuerySiteQueryActivity;
import com.example.ldp.activity.login.businessQuery.SiteArrivalQueryActivity;
import com.example.ldp.activity.login.businessQuery.SiteBackQueryActivity;
import com.example.ldp.activity.login.businessQuery.SiteDeliveryQueryActivity;
import com.example.ldp.activity.login.businessQuery.SiteExceptionQueryActivity;
import com.example.ldp.activity.login.businessQuery.SiteShipmentQueryActivity;
import com.example.ldp.activity.login.driverScan.BackConfirmActivity;
import com.example.ldp.activity.login.driverScan.DriverScanActivity;
import com.example.ldp.activity.login.driverScan.PickScanActivity;
import com.example.ldp.activity.login.siteScan.ArrivalScanActivity;
import com.example.ldp.activity.login.siteScan.BackScanActivity;
import com.example.ldp.activity.login.siteScan.DeliveryScanActivity;
import com.example.ldp.activity.login.siteScan.ExceptionScanActivity;
import com.example.ldp.activity.login.siteScan.ShipmentScanActivity;
import com.example.ldp.activity.login.siteScan.SiteScanActivity;
import com.example.ldp.tool.MyApplication;
import com.example.ldp.tool.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 业务查询: records made through the app's scan and sign screens, listed by the query screens for a
 * time range. Records are mostly moved to fixed days, so that no test depends on the clock.
 */
public class QueryTest extends AppHarness {
	/**
	 * Both times use the slashed yyyy/MM/dd HH:mm:ss form the scan screens store in ScanTime,
	 * while the query fields take yyyy-MM-dd HH:mm. NEXT_DAY lies one day later, outside a range
	 * that ends at 23:59 of DAY's date.
	 */
	private static final String DAY = "2024/03/05 10:00:00";
	private static final String NEXT_DAY = "2024/03/06 10:00:00";
	/**
	 * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to build a range around the
	 * real clock.
	 */
	private static final long DAY_MS = 24 * 60 * 60 * 1000L;

	/** DBTool keeps its first database for the whole JVM: each test starts without records or tasks. */
	@Test
	public void siteQueriesListTheirOwnTypeInTheRange() {
		LoginActivity menu = login("10001", "123456");
		click(menu, R.id.login_05);
		SiteScanActivity site = next(menu, SiteScanActivity.class);
		// The arrival screen gets two waybills so that the one moved a day later shows the range
		// filter; the shipment and delivery screens need a next station or business man typed
		// first.
		scanOn(site, R.id.arrival_scan, ArrivalScanActivity.class, null, "300000000001", "300000000002");
		scanOn(site, R.id.shipment_scan, ShipmentScanActivity.class, "北京站", "250000000001");
		scanOn(site, R.id.delivery_scan, DeliveryScanActivity.class, "张三", "350000000001");
		scanOn(site, R.id.back_scan, BackScanActivity.class, null, "850000000001");
		scanOn(site, R.id.exception_scan, ExceptionScanActivity.class, null, "400000000001");
		moveAll(DAY);
		// Only 300000000002 leaves the range, so each site query below lists exactly one record,
		// at 10:00:00 of DAY.
		move("300000000002", NEXT_DAY);

		Activity query = queryMenu(menu, R.id.query_site_query, QuerySiteQueryActivity.class);
		// Every query opens from the same site query menu, which stays open between them, and must
		// list only its own scan type, though all five types share one table.
		assertEquals(listed("300000000001"), list(query, R.id.query_arrival_query, SiteArrivalQueryActivity.class));
		assertEquals(listed("250000000001"), list(query, R.id.query_shipment_query, SiteShipmentQueryActivity.class));
		assertEquals(listed("350000000001"), list(query, R.id.query_delivery_query, SiteDeliveryQueryActivity.class));
		assertEquals(listed("850000000001"), list(query, R.id.query_back_query, SiteBackQueryActivity.class));
		assertEquals(listed("400000000001"), list(query, R.id.query_exception_query, SiteExceptionQueryActivity.class));
	}

	@Test
	public void driverQueriesListPickUpsAndReturnConfirmsInTheRange() {
		LoginActivity menu = login("10001", "123456");
		click(menu, R.id.login_04);
		DriverScanActivity driver = next(menu, DriverScanActivity.class);
		// Pick scan gets two waybills, one of which is then moved out of the range; back confirm
		// gets one.
		scanOn(driver, R.id.pick_scan, PickScanActivity.class, "北京站", "170000000001", "170000000002");
		scanOn(driver, R.id.back_confirm, BackConfirmActivity.class, null, "560000000001");
		moveAll(DAY);
		move("170000000002", NEXT_DAY);

		Activity query = queryMenu(menu, R.id.query_driver_query, QueryDriverQueryActivity.class);
		assertEquals(listed("170000000001"), list(query, R.id.query_pick_query, DriverPickQueryActivity.class));
		assertEquals(listed("560000000001"), list(query, R.id.query_back_query, DriverBackQueryActivity.class));
	}

	@Test
	public void signQueriesListSignOffsAndExceptionSignOffsInTheRange() {
		LoginActivity menu = login("10001", "123456");
		signOff(menu);
		// signOff stores two sign-offs and one exception sign-off on DAY; moving one sign-off a
		// day later leaves one record for each query.
		move("SF1234567", NEXT_DAY);

		Activity query = queryMenu(menu, R.id.query_business_operate, QueryBusinessOperateActivity.class);
		assertEquals(listed("880000000002"), list(query, R.id.query_sign_query, QuerySignQueryActivity.class));
		assertEquals(listed("880000000001"), list(query, R.id.query_exception_query, QueryExceptionQueryActivity.class));
	}

	@Test
	public void deliveryTotalsCountSignOffsAndExceptionSignOffsInTheRange() {
		LoginActivity menu = login("10001", "123456");
		signOff(menu);
		Activity query = queryMenu(menu, R.id.query_business_operate, QueryBusinessOperateActivity.class);
		click(query, R.id.query_delivery_total);
		QueryDeliveryTotalActivity totals = next(query, QueryDeliveryTotalActivity.class);
		type(totals, R.id.start_time, "2024-03-05 00:00");
		type(totals, R.id.end_time, "2024-03-05 23:59");
		// On the keypad, Enter (查询[ENT]) counts and the screen stays open; the button does the same.
		key(totals, KeyEvent.KEYCODE_ENTER);
		// Worked count: two sign-offs and one exception sign-off on DAY give normal 2, exception 1
		// and 3 in button_one.
		assertEquals(Arrays.asList("2", "1", "3"), totals(totals));
		assertFalse(totals.isFinishing());

		// With one sign-off moved out of the range, querying again by the button gives 1, 1 and 2,
		// so the counts are worked out afresh rather than added to.
		move("SF1234567", NEXT_DAY);
		click(totals, R.id.query);
		assertEquals(Arrays.asList("1", "1", "2"), totals(totals));
	}

	@Test
	public void timeFieldOpensTheWheelPickerAtItsTime() {
		LoginActivity menu = login("10001", "123456");
		Activity site = queryMenu(menu, R.id.query_site_query, QuerySiteQueryActivity.class);
		click(site, R.id.query_arrival_query);
		SiteArrivalQueryActivity query = next(site, SiteArrivalQueryActivity.class);
		type(query, R.id.start_time, "2024-03-31 08:05");
		click(query, R.id.start_time);
		// The picker opens on the field's time. For the 31st of the third month at 08:05 the
		// wheels read year 124 (1900 + 124), month item 2, day item 30, hour 8 and minute 5, so
		// month and day items count from 0.
		assertEquals(Arrays.asList(124, 2, 30, 8, 5), wheels());
		// February 2024 has 29 days: the day wheel follows the month.
		wheel(R.id.month).setCurrentItem(1);
		// 确定 writes the picked time back; the day moved from the 31st to the 29th because the new
		// month is shorter.
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("2024-02-29 08:05", text(query, R.id.start_time));

		type(query, R.id.end_time, "2024-03-05 23:59");
		click(query, R.id.end_time);
		// Day item 4 is the 5th; hour 23 and minute 59 are as typed.
		assertEquals(Arrays.asList(124, 2, 4, 23, 59), wheels());
		wheel(R.id.hour).setCurrentItem(12);
		// The hour wheel was turned, but 取消 leaves the field's text as it was.
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("2024-03-05 23:59", text(query, R.id.end_time));
	}

	/**
	 * The range holds its first minute and the next day does not; each query lists afresh, by Enter
	 * or by the button. 返回 closes the screen.
	 */
	@Test
	public void rangeStartsAtItsFirstMinuteAndRequeryReplacesTheList() {
		LoginActivity menu = login("10001", "123456");
		click(menu, R.id.login_05);
		SiteScanActivity site = next(menu, SiteScanActivity.class);
		scanOn(site, R.id.arrival_scan, ArrivalScanActivity.class, null, "300000000001", "300000000002", "300000000003");
		// Three arrivals sit at the first minute of one day, at 23:58 of that day and at the
		// midnight that starts the next day, to probe both ends of the range.
		move("300000000001", "2024/03/05 00:00:00");
		move("300000000002", "2024/03/05 23:58:00");
		move("300000000003", "2024/03/06 00:00:00");

		Activity siteQuery = queryMenu(menu, R.id.query_site_query, QuerySiteQueryActivity.class);
		click(siteQuery, R.id.query_arrival_query);
		Activity query = next(siteQuery, SiteArrivalQueryActivity.class);
		// The first minute is inside the range, 23:58 lies before the end minute 23:59, and the
		// next midnight falls to the next day's query; the third range holds nothing and shows
		// only count 0.
		assertEquals(Arrays.asList("未上传 300000000001 2024-03-05 00:00:00", "未上传 300000000002 2024-03-05 23:58:00", "2"),
				rows(query, "2024-03-05 00:00", "2024-03-05 23:59"));
		assertEquals(Arrays.asList("未上传 300000000003 2024-03-06 00:00:00", "1"), rows(query, "2024-03-06 00:00", "2024-03-06 23:59"));
		assertEquals(Arrays.asList("0"), rows(query, "2024-03-07 00:00", "2024-03-07 23:59"));
		// Only the start is retyped: the end still holds 23:59 of the third day from the last rows
		// call, so the range spans all three records and the button's query shows 3.
		type(query, R.id.start_time, "2024-03-05 00:00");
		click(query, R.id.query);
		assertEquals("3", text(query, R.id.button_one));
		click(query, R.id.back_button);
		assertTrue(query.isFinishing());
	}

	/**
	 * Records the upload has sent show 已上传, the others 未上传. Here the records keep the time they
	 * were scanned at, as the scan screens wrote it; the range is a day either side of now.
	 */
	@Test
	public void statusShowsWhetherTheRecordIsUploaded() {
		LoginActivity menu = login("10001", "123456");
		click(menu, R.id.login_05);
		SiteScanActivity site = next(menu, SiteScanActivity.class);
		scanOn(site, R.id.arrival_scan, ArrivalScanActivity.class, null, "300000000001");
		click(menu, R.id.login_01);
		BusinessOperateActivity operate = next(menu, BusinessOperateActivity.class);
		// The upload starts from 业务操作; waitFor blocks until no record has UploadStatus below 1, so
		// the first arrival counts as uploaded before the second is scanned.
		click(operate, R.id.upload);
		waitFor(() -> DatabaseUtils.longForQuery(MyApplication.database, "select count(*) from tmsScanData where UploadStatus < 1", null) == 0);
		// Scanned after the upload has finished, this record stays 未上传.
		scanOn(site, R.id.arrival_scan, ArrivalScanActivity.class, null, "300000000002");

		Activity siteQuery = queryMenu(menu, R.id.query_site_query, QuerySiteQueryActivity.class);
		click(siteQuery, R.id.query_arrival_query);
		Activity query = next(siteQuery, SiteArrivalQueryActivity.class);
		SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long now = System.currentTimeMillis();
		// These records keep their real scan time, so the range is built from the clock, from a
		// day before now to a day after, formatted to the minute the fields take.
		List<String> rows = rows(query, minute.format(new Date(now - DAY_MS)), minute.format(new Date(now + DAY_MS)));
		// Only the shape of the time part is checked, since its value comes from the clock.
		String time = " \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
		// rows sorts by waybill, so 300000000001 comes first whatever its status text.
		assertTrue(rows.get(0), rows.get(0).matches("已上传 300000000001" + time));
		assertTrue(rows.get(1), rows.get(1).matches("未上传 300000000002" + time));
		assertEquals("2", rows.get(2));
	}

	/**
	 * 业务操作: downloads the delivery tasks, signs 880000000002 and SF1234567 off (cash) and
	 * records 880000000001 as an exception sign-off; all on DAY.
	 */
	private void signOff(LoginActivity menu) {
		click(menu, R.id.login_01);
		BusinessOperateActivity operate = next(menu, BusinessOperateActivity.class);
		ActivityController<DeliveryTaskActivity> tasks = open(operate, R.id.delivery_task, DeliveryTaskActivity.class);
		// button_three loads the delivery tasks; the wait ends once the list shows the three tasks
		// the sign screens below need, and the screen is then taken through pause, stop and
		// destroy.
		click(tasks.get(), R.id.button_three);
		waitFor(() -> ((ListView) tasks.get().findViewById(R.id.list_view)).getCount() == 3);
		tasks.pause().stop().destroy();
		// Each waybill gets a fresh sign screen; the signer is typed before button_three stores
		// the sign-off, and the toast confirms it.
		for (String waybill : new String[] { "880000000002", "SF1234567" }) {
			ActivityController<SignScanActivity> sign = open(operate, R.id.sign_scan, SignScanActivity.class);
			scan(sign.get(), waybill);
			type(sign.get(), R.id.signer, "张三");
			click(sign.get(), R.id.button_three);
			assertEquals("签收成功", toast());
			sign.pause().stop().destroy();
		}
		ActivityController<ExceptionSignActivity> exception = open(operate, R.id.exception_sign, ExceptionSignActivity.class);
		scan(exception.get(), "880000000001");
		// The exception sign-off needs only the scanned waybill before button_three.
		click(exception.get(), R.id.button_three);
		assertEquals("异常签收成功!", toast());
		exception.pause().stop().destroy();
		// Every record is moved to DAY, whatever time the screens stored, so the callers' ranges
		// and counts hold.
		moveAll(DAY);
	}

	/** Opens the screen behind button id of from, as a controller, so the test can leave it as a user does. */
	private <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
		click(from, id);
		// The screen is built from the intent the click started; setup takes it through create,
		// start and resume, and the caller ends it.
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
	}

	/** Scans the waybills on the scan screen behind button id of menu (next station or business man typed first), then leaves it. */
	private void scanOn(Activity menu, int id, Class<? extends Activity> type, String next, String... waybills) {
		ActivityController<? extends Activity> screen = open(menu, id, type);
		// next is null for screens without a station or business man field.
		if (next != null) {
			type(screen.get(), R.id.staticon_name, next);
		}
		for (String waybill : waybills) {
			scan(screen.get(), waybill);
		}
		// The screen is ended through its lifecycle, so the next scanOn opens a fresh one from the
		// same menu.
		screen.pause().stop().destroy();
	}

	private void moveAll(String scanTime) {
		// There is no where clause: every scan record, of any type, gets the time.
		MyApplication.database.execSQL("update tmsScanData set ScanTime = ?", new Object[] { scanTime });
	}

	private void move(String waybill, String scanTime) {
		// Every record of that waybill is moved, whichever screen stored it.
		MyApplication.database.execSQL("update tmsScanData set ScanTime = ? where ScanHawb = ?", new Object[] { scanTime, waybill });
	}

	/** 业务查询, then the query menu behind button id. */
	private Activity queryMenu(LoginActivity menu, int id, Class<? extends Activity> type) {
		click(menu, R.id.login_06);
		BusinessQueryActivity query = next(menu, BusinessQueryActivity.class);
		click(query, id);
		return next(query, type);
	}

	/** What a query of DAY's date shows when only waybill is listed. */
	private static List<String> listed(String waybill) {
		// DAY is stored slashed but listed with dashes, and none of these records has been
		// uploaded, so the row reads 未上传, the waybill and DAY's time, followed by count 1.
		return Arrays.asList("未上传 " + waybill + " 2024-03-05 10:00:00", "1");
	}

	/** Opens the query behind button id of menu and queries DAY's date. */
	private List<String> list(Activity menu, int id, Class<? extends Activity> type) {
		click(menu, id);
		// The range covers DAY's date from its first to its last minute, so NEXT_DAY records are
		// left out.
		return rows(next(menu, type), "2024-03-05 00:00", "2024-03-05 23:59");
	}

	/**
	 * Queries the range with the keypad's Enter (查询[ENT]), which leaves the screen open: the rows
	 * listed ("status waybill time", in waybill order), then the count shown.
	 */
	private List<String> rows(Activity query, String start, String end) {
		type(query, R.id.start_time, start);
		type(query, R.id.end_time, end);
		key(query, KeyEvent.KEYCODE_ENTER);
		// Enter must query and keep the screen open; a finishing screen fails here.
		assertFalse(query.isFinishing());
		ListView list = (ListView) query.findViewById(R.id.list_view);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Each row view is built straight from the adapter, so every position is read,
			// including any the ListView has not laid out.
			View row = list.getAdapter().getView(i, null, list);
			// Cells item1, item2 and item3 hold the status, the waybill and the time.
			rows.add(cell(row, R.id.item1) + " " + cell(row, R.id.item2) + " " + cell(row, R.id.item3));
		}
		// The status text and its space take four characters, so substring(4) sorts by waybill,
		// then by time, whatever the status: 已上传 300000000001 sorts before 未上传 300000000002.
		Collections.sort(rows, (a, b) -> a.substring(4).compareTo(b.substring(4)));
		// The count shown in button_one comes last, so an empty list yields just its count, as in
		// ["0"].
		rows.add(text(query, R.id.button_one));
		return rows;
	}

	private List<String> totals(Activity totals) {
		// Normal sign-offs, exception sign-offs and their sum, as in the counts 2, 1 and 3.
		return Arrays.asList(text(totals, R.id.normal), text(totals, R.id.exception), text(totals, R.id.button_one));
	}

	private static WheelView wheel(int id) {
		// The latest dialog shown is taken to be the open picker, so call this only while the
		// picker is showing.
		return (WheelView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(id);
	}

	/** The current items of the open picker's year (from 1900), month, day (from 0), hour and minute wheels. */
	private static List<Integer> wheels() {
		List<Integer> items = new ArrayList<Integer>();
		// The order matches the lists the tests compare with: year, month, day, hour, minute.
		for (int id : new int[] { R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min }) {
			items.add(wheel(id).getCurrentItem());
		}
		return items;
	}

	private static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
