/*
 * Checks that users, stations and exception reasons reach the app's tables when login finishes and
 * when each download screen's update button is pressed. It also checks that the station and user
 * pickers hand a chosen row back to the screen that opened them. Most tests log in and wait for
 * the login download. Some then restart the harness server with extra rows through serveMoreData,
 * so an update has something new to fetch. Screens are walked with the harness's click and next,
 * and results are read back from views, toasts and the Tms tables.
 */
package com.example.ldp.data;

import com.example.ldp.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.ldp.R;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.login.businessOperate.BusinessOperateActivity;
import com.example.ldp.activity.login.businessOperate.ExceptionSignActivity;
import com.example.ldp.activity.login.dataDownLoad.DownLoadActivity;
import com.example.ldp.activity.login.dataDownLoad.ReasonDownloadActivity;
import com.example.ldp.activity.login.dataDownLoad.SiteDownloadActivity;
import com.example.ldp.activity.login.dataDownLoad.UserDownloadActivity;
import com.example.ldp.activity.login.siteScan.DeliveryScanActivity;
import com.example.ldp.activity.login.siteScan.ExceptionScanActivity;
import com.example.ldp.activity.login.siteScan.ShipmentScanActivity;
import com.example.ldp.activity.login.siteScan.SiteScanActivity;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.db.TmsException;
import com.example.ldp.db.TmsScanData;
import com.example.ldp.db.TmsStation;
import com.example.ldp.db.TmsUserProfile;
import com.example.ldp.entity.ScanDataDbInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 4: basic data download after login and from the download screens; the two pickers. */
public class DownloadTest extends AppHarness {

	/**
	 * Restarts the stand-in, on its port, with the demo data plus 130 users, 130 stations, one
	 * reason more and the id of one deleted reason.
	 */
	private void serveMoreData() throws Exception {
		// The loop runs from 100 to 229, giving 130 rows of each kind. The last pass, i = 229,
		// makes user id 3229 and station id 9229, which the first test looks up by name.
		List<String> lines = new ArrayList<String>();
		for (int i = 100; i < 230; i++) {
			lines.add("user|" + i + "|3" + i + "|pw|用户" + i + "|1001|admin|1704326400000");
			lines.add("station|" + i + "|9" + i + "|站点" + i + "|admin|1704326400000");
		}
		lines.add("exceptionType|11|P04|电话无人接听|2|admin|1704326400000");
		lines.add("deletedExceptionType|12|1704326400000");
		serveWith(lines);
	}

	private LoginActivity loginAndWaitForDownload() {
		LoginActivity menu = login("10001", "123456");
		// The download message shows while the login download runs and is cleared when it ends, so
		// an empty text means the tables are filled.
		waitFor(() -> text(menu, R.id.data_down_text).isEmpty());
		return menu;
	}

	private int rows(Activity screen) {
		// Counts the adapter's rows, not the views laid out, so rows scrolled out of sight still
		// count.
		return ((ListView) screen.findViewById(R.id.list_view)).getAdapter().getCount();
	}

	/** An arrival scan made on an earlier day (the screens stamp the current time). */
	private void scanRow(String hawb, String scanTime, int uploadStatus) {
		// Inserting straight into the table lets the row carry an earlier time and a chosen upload
		// status.
		ScanDataDbInfo row = new ScanDataDbInfo();
		row.setScanHawb(hawb);
		row.setScanType(30);
		row.setScanTime(scanTime);
		row.setUploadStatus(uploadStatus);
		new TmsScanData(app).insert(row);
	}

	@Test
	public void loginDownloadsEveryPageOfUsersStationsAndReasons() throws Exception {
		// The extra rows are served before login, so the login download itself has to fetch all of
		// them.
		serveMoreData();
		// The two scans share the same earlier time and differ only in upload status, 1 and 0, so
		// the login cleanup shows which status it removes.
		scanRow("880000000101", "2020/01/01 10:00:00", 1);
		scanRow("880000000102", "2020/01/01 10:00:00", 0);

		LoginActivity menu = login("10001", "123456");
		assertEquals("数据正在下载", text(menu, R.id.data_down_text));
		waitFor(() -> text(menu, R.id.data_down_text).isEmpty());

		// The demo data's 3 users and 5 stations plus the 130 added give 133 and 135.
		assertEquals(133, new TmsUserProfile().getAll().size());
		assertEquals("用户229", new TmsUserProfile().getUserNameById("3229"));
		assertEquals(135, new TmsStation().getAll().size());
		assertEquals("站点229", new TmsStation().getStationNameById("9229"));
		assertEquals(11, new TmsException().getAll().size());
		// the cleanup keeps old scans that never went up
		List<ScanDataDbInfo> scans = new QueryService(app).queryTmsScanData(null);
		assertEquals(1, scans.size());
		assertEquals("880000000102", scans.get(0).getScanHawb());
	}

	@Test
	public void downloadScreensListTheTablesAndUpdateFromTheServer() throws Exception {
		LoginActivity menu = loginAndWaitForDownload();
		// The server is restarted only after the login download, so the tables still hold the demo
		// data. Each screen therefore first shows the old count, and the new one after its update.
		serveMoreData();
		click(menu, R.id.login_03);
		DownLoadActivity downLoad = next(menu, DownLoadActivity.class);

		click(downLoad, R.id.user_download);
		UserDownloadActivity users = next(downLoad, UserDownloadActivity.class);
		// The users screen shows a bare count and the stations screen a labelled one. The update
		// runs in the background, hence the waitFor.
		assertEquals("3", text(users, R.id.button_two));
		click(users, R.id.button_three);
		waitFor(() -> text(users, R.id.button_two).equals("133"));
		assertEquals(133, rows(users));

		click(downLoad, R.id.site_download);
		SiteDownloadActivity stations = next(downLoad, SiteDownloadActivity.class);
		assertEquals("总站点数:5", text(stations, R.id.button_two));
		click(stations, R.id.button_three);
		waitFor(() -> text(stations, R.id.button_two).equals("总站点数:135"));
		assertEquals(135, rows(stations));

		click(downLoad, R.id.reason_download);
		ReasonDownloadActivity reasons = next(downLoad, ReasonDownloadActivity.class);
		assertEquals("8", text(reasons, R.id.button_two));
		click(reasons, R.id.button_three);
		waitFor(() -> text(reasons, R.id.button_two).equals("9"));
		// The 8 demo reasons plus the one added make 9.
		assertEquals(9, rows(reasons));

		// the server is gone: each update says it did not get the data
		server.stop();
		for (Activity screen : new Activity[] { users, stations, reasons }) {
			ShadowToast.reset();
			// The network is still up but nothing answers, so the failure toast appears only after
			// the request fails and has to be awaited.
			click(screen, R.id.button_three);
			waitFor(() -> "当前网络不可用!".equals(toast()));
		}

		// With no active network the screens refuse at once, so the toast is checked without
		// waiting.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (Activity screen : new Activity[] { users, stations, reasons }) {
			ShadowToast.reset();
			click(screen, R.id.button_three);
			assertEquals("当前网络不可用!", toast());
		}
	}

	@Test
	public void stationAndUserPickersReturnTheChoice() {
		LoginActivity menu = loginAndWaitForDownload();
		click(menu, R.id.login_05);
		SiteScanActivity siteScan = next(menu, SiteScanActivity.class);

		click(siteScan, R.id.shipment_scan);
		ShipmentScanActivity shipment = next(siteScan, ShipmentScanActivity.class);
		click(shipment, R.id.station_button);
		SiteDownloadActivity picker = next(shipment, SiteDownloadActivity.class);
		// Typing filters the picker's list as the text changes: one row matches the first text,
		// two rows match 200.
		type(picker, R.id.text, "海淀");
		assertEquals(1, rows(picker));
		type(picker, R.id.text, "200");
		assertEquals(2, rows(picker));
		// Row 1 of the filtered list is chosen and button_three confirms it, which finishes the
		// picker with station 2002 as its result.
		pick(picker, 1);
		click(picker, R.id.button_three);
		returnResult(shipment, picker);
		assertEquals("2002", text(shipment, R.id.staticon_code));
		assertEquals("上海徐汇营业所", text(shipment, R.id.staticon_name));

		click(siteScan, R.id.delivery_scan);
		DeliveryScanActivity delivery = next(siteScan, DeliveryScanActivity.class);
		click(delivery, R.id.station_button);
		UserDownloadActivity userPicker = next(delivery, UserDownloadActivity.class);
		// The user picker has no confirm button here: tapping the same row twice finishes it with
		// that user.
		pick(userPicker, 1);
		pick(userPicker, 1);
		returnResult(delivery, userPicker);
		assertEquals("10002", text(delivery, R.id.staticon_code));
		assertEquals("李四", text(delivery, R.id.staticon_name));
	}

	private void pick(Activity picker, int row) {
		ListView list = (ListView) picker.findViewById(R.id.list_view);
		// No row view is passed; the list's item listener gets the position and also uses it as
		// the id.
		list.performItemClick(null, row, row);
	}

	/** The picker has finished: its result goes back to the screen that opened it. */
	private void returnResult(Activity caller, Activity picker) {
		assertTrue(picker.isFinishing());
		// Robolectric does not deliver a finished activity's result by itself. The caller's
		// recorded request is therefore paired by hand with the picker's result code and data.
		Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void reasonListsShowOnlyTheirType() {
		LoginActivity menu = loginAndWaitForDownload();
		click(menu, R.id.login_05);
		SiteScanActivity siteScan = next(menu, SiteScanActivity.class);
		click(siteScan, R.id.exception_scan);
		ExceptionScanActivity exceptionScan = next(siteScan, ExceptionScanActivity.class);
		// Each screen's spinner holds only the reasons of its own type, three apiece from the demo
		// data.
		assertEquals("[外包装破损, 件数不符, 他人代签收]", items(exceptionScan));

		click(menu, R.id.login_01);
		BusinessOperateActivity business = next(menu, BusinessOperateActivity.class);
		click(business, R.id.exception_sign);
		ExceptionSignActivity exceptionSign = next(business, ExceptionSignActivity.class);
		assertEquals("[客户不在, 货物未备好, 包装不合格]", items(exceptionSign));
	}

	private String items(Activity screen) {
		Spinner spinner = (Spinner) screen.findViewById(R.id.spinner);
		// Reads the spinner's items in order and returns their list form, such as [a, b, c], so
		// one comparison covers content and order.
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < spinner.getCount(); i++) {
			items.add(spinner.getItemAtPosition(i));
		}
		return items.toString();
	}
}
