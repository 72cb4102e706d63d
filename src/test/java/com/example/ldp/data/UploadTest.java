/*
 * Checks that scan and POS records saved on the device reach the harness's ExpressWsServer.
 * Uploads are started by the upload button, a key chord, the 7 key, a direct UploadService run and
 * the timer started at login. Records come from walking the arrival scan screen, from direct
 * inserts into TmsScanData and from a card sign-off. The server's received records and each row's
 * UploadStatus show the outcome: 1 after a send, -1 after a failure. The counter in data_up_text
 * counts rows still to be sent, failed ones included.
 */
package com.example.ldp.data;

import com.example.ldp.AppHarness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.example.ldp.R;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.login.businessOperate.BusinessOperateActivity;
import com.example.ldp.activity.login.businessOperate.DeliveryTaskActivity;
import com.example.ldp.activity.login.businessOperate.SignScanActivity;
import com.example.ldp.activity.login.siteScan.ArrivalScanActivity;
import com.example.ldp.activity.login.siteScan.SiteScanActivity;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.asynTask.UploadService;
import com.example.ldp.db.TmsPos;
import com.example.ldp.db.TmsScanData;
import com.example.ldp.entity.ScanDataDbInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import expressws.ExpressWsServer;

/** Issue 8: upload of scan and POS records, by hand, after a failure and on the timer. */
public class UploadTest extends AppHarness {

	/** Main menu 站点扫描 -> 到件扫描: the scanner reads each waybill, then the screens close. */
	private void arrivalScan(LoginActivity menu, String... waybills) {
		// Each call opens fresh screens from the main menu and backs out of both, so the menu can
		// take the next click afterwards.
		click(menu, R.id.login_05);
		SiteScanActivity siteScan = next(menu, SiteScanActivity.class);
		click(siteScan, R.id.arrival_scan);
		ArrivalScanActivity arrival = next(siteScan, ArrivalScanActivity.class);
		for (String waybill : waybills) {
			scan(arrival, waybill);
		}
		click(arrival, R.id.button_two); // 返回
		click(siteScan, R.id.back_button);
	}

	private BusinessOperateActivity businessMenu(LoginActivity menu) {
		click(menu, R.id.login_01);
		return next(menu, BusinessOperateActivity.class);
	}

	private List<ScanDataDbInfo> scans() {
		return new QueryService(app).queryTmsScanData(null);
	}

	private int uploadStatus(String hawb) {
		// Only the first matching row is read; with no row for the waybill, get(0) throws.
		return new QueryService(app).queryTmsScanData("ScanHawb = '" + hawb + "'").get(0).getUploadStatus();
	}

	/** The record of that waybill and scan type the stand-in received. */
	private Map<String, String> received(String hawb, String scanType) {
		// Returns the first record matching both waybill and scan type, or null when none came in.
		for (Map<String, String> record : server.getScanRecords()) {
			if (record.get("scanHawb").equals(hawb) && record.get("scanType").equals(scanType)) {
				return record;
			}
		}
		return null;
	}

	@Test
	public void uploadByButtonAndByKeyChordSendsEveryWaitingRecord() {
		LoginActivity menu = login("10001", "123456");
		String[] waybills = new String[21];
		for (int i = 0; i < waybills.length; i++) {
			// Waybills run from 880000000110 to 880000000130, 21 in all, each scanned as an
			// arrival.
			waybills[i] = "8800000001" + (10 + i);
		}
		arrivalScan(menu, waybills);
		BusinessOperateActivity business = businessMenu(menu);
		// The business menu counts the 21 rows not yet sent.
		assertEquals("21", text(business, R.id.data_up_text));

		click(business, R.id.upload);
		waitFor(() -> text(business, R.id.data_up_text).equals("0"));
		List<Map<String, String>> received = server.getScanRecords();
		// All 21 arrive in scan order. The first carries the login user 10001, station 1001 and a
		// time in yyyy-MM-dd HH:mm:ss form.
		assertEquals(21, received.size());
		Map<String, String> first = received.get(0);
		assertEquals("880000000110", first.get("scanHawb"));
		assertEquals("30", first.get("scanType"));
		assertEquals("10001", first.get("scanUser"));
		assertEquals("1001", first.get("scanStation"));
		assertTrue(first.get("scanTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		for (ScanDataDbInfo row : scans()) {
			assertEquals(1, row.getUploadStatus());
		}

		// the two keys BaseActivity watches, held together, then released
		arrivalScan(menu, "SF1234567");
		// Key codes 13 and 0 are pressed in turn and released in the same order. The chord goes to
		// the main menu itself, with no business screen open.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 13));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 0));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 13));
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, 0));
		waitFor(() -> text(menu, R.id.data_up_text).equals("0"));
		assertEquals(22, server.getScanRecords().size());
		// The new scan lands after the 21 earlier records, at index 21.
		assertEquals("SF1234567", server.getScanRecords().get(21).get("scanHawb"));
	}

	@Test
	public void failedUploadMarksRowsFailedAndTheNextUploadSendsThem() throws Exception {
		LoginActivity menu = login("10001", "123456");
		arrivalScan(menu, "880000000001");
		BusinessOperateActivity business = businessMenu(menu);
		// The port is kept so that a server restarted on it is reached by the same app settings.
		int port = server.getPort();
		server.stop();

		key(business, KeyEvent.KEYCODE_7);
		// With nothing listening, the upload marks the row -1, and the counter still shows it as
		// waiting.
		waitFor(() -> scans().get(0).getUploadStatus() == -1);
		assertEquals("1", text(business, R.id.data_up_text));

		// The server field is reassigned, so later checks read the new server's records.
		server = ExpressWsServer.start(port, DATA);
		key(business, KeyEvent.KEYCODE_7);
		waitFor(() -> text(business, R.id.data_up_text).equals("0"));
		assertEquals("880000000001", server.getScanRecords().get(0).get("scanHawb"));
		assertEquals(1, scans().get(0).getUploadStatus());

		// one upload run: the server goes away after its first request went through
		UploadService upload = new UploadService(app);
		arrivalScan(menu, "880000000002");
		// uploadData returns true when the run got its records through.
		assertTrue(upload.uploadData());
		arrivalScan(menu, "880000000003");
		server.stop();
		// After the stop the run fails, returns false and marks the newest row -1.
		assertFalse(upload.uploadData());
		assertEquals(-1, uploadStatus("880000000003"));
	}

	@Test
	public void timerUploadsScansWithoutAKeyPress() throws Exception {
		LoginActivity menu = login("10001", "123456");
		arrivalScan(menu, "880000000001");
		// arrivals sent on (type 105, made by no screen here) go up as a type 30 and a type 35 record
		for (String hawb : new String[] { "880000000201", "880000000202" }) {
			// Each row carries exception code S01, which the type 35 record must pass on.
			ScanDataDbInfo row = new ScanDataDbInfo();
			row.setScanHawb(hawb);
			row.setScanType(105);
			row.setScanTime("2024/06/01 10:00:00");
			row.setExceptionCode("S01");
			row.setExceptionMemo("外包装破损");
			new TmsScanData(app).insert(row);
		}
		// the stand-in prints a line per call
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush with UTF-8 makes every line the server prints land in log in a form that
		// decodes back.
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			// the timer's first run is 60 s after login, longer than waitFor waits
			long end = System.currentTimeMillis() + 90000;
			while (server.getScanRecords().isEmpty() && System.currentTimeMillis() < end) {
				// Idling the main looper runs the timer's posted work, and the sleep gives
				// background work and the server time to answer.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
			assertEquals("880000000001", server.getScanRecords().get(0).get("scanHawb"));
			waitFor(() -> scans().get(0).getUploadStatus() == 1);
			// Both inserted rows are marked sent once their records went up.
			waitFor(() -> uploadStatus("880000000202") == 1);
		} finally {
			// Restored in finally, so a failed wait does not leave System.out captured for later
			// tests.
			System.setOut(out);
		}
		assertEquals("S01", received("880000000202", "35").get("exceptionCode"));
		// one request for the arrival, one for both rows of type 105
		assertEquals(2, log.toString("UTF-8").split("ExpressWS uploadScanInfo_Android", -1).length - 1);
	}

	@Test
	public void cardSignOffPosRecordGoesUpWithTheNextUpload() {
		LoginActivity menu = login("10001", "123456");
		arrivalScan(menu, "880000000001");
		BusinessOperateActivity business = businessMenu(menu);
		click(business, R.id.delivery_task);
		DeliveryTaskActivity tasks = next(business, DeliveryTaskActivity.class);
		// Downloads the three delivery tasks so the sign-off below finds its waybill among them.
		click(tasks, R.id.button_three);
		waitFor(() -> ((ListView) tasks.findViewById(R.id.list_view)).getAdapter().getCount() == 3);
		tasks.finish();

		click(business, R.id.sign_scan);
		SignScanActivity sign = next(business, SignScanActivity.class);
		type(sign, R.id.waybill, "880000000002");
		type(sign, R.id.signer, "钱七");
		click(sign, R.id.othertype);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		answerDialog(DialogInterface.BUTTON_POSITIVE); // 银行卡支付
		// the POS app takes the card and answers with its result
		Intent sale = shadowOf(sign).getNextStartedActivityForResult().intent;
		assertEquals("com.urovo.gzpos.sale", sale.getAction());
		Intent paid = new Intent();
		paid.putExtra("terminal", "T0001");
		paid.putExtra("merchants", "M0001");
		paid.putExtra("accountNo", "6222****1234");
		paid.putExtra("dealTime", "20240601093000");
		paid.putExtra("money", 15.0);
		// Result code 1 with the sale's terminal, account, time and amount makes the screen save
		// the sign-off and a POS row.
		shadowOf(sign).receiveResult(sale, 1, paid);
		// Two scan rows: the earlier arrival and the sign-off.
		waitFor(() -> scans().size() == 2);

		click(business, R.id.upload);
		waitFor(() -> text(business, R.id.data_up_text).equals("0"));
		// getnotupPosList(20) returns no rows, so the POS row was marked sent as well.
		assertTrue(new TmsPos().getnotupPosList(20).isEmpty());
		Map<String, String> pos = server.getPosRecords().get(0);
		assertEquals("T0001", pos.get("terminal"));
		assertEquals("6222****1234", pos.get("accountNo"));
		// The double 15.0 arrives as the text 15.0.
		assertEquals("15.0", pos.get("money"));
		// the sign-off goes before the other scans
		assertEquals("15", server.getScanRecords().get(0).get("scanType"));
		assertEquals("30", server.getScanRecords().get(1).get("scanType"));
	}
}
