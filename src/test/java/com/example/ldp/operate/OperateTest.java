/*
 * Drives the 业务操作 screens over the delivery tasks the harness server sends. It covers the task
 * tabs, the detail screen, sign-off with cash, card or merged payment, and exception sign-off with
 * a photo. Each test logs in through operate, which waits for the login data download, and most
 * then download the three tasks from the undelivered tab. Results are read straight from
 * MyApplication.database with record and posRecords, and from screens, toasts and dialogs.
 * Common's coordinates are static and shared with the sign-off screens, so resetState clears them
 * after each test.
 */
package com.example.ldp.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.ldp.AppHarness;
import com.example.ldp.R;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.activity.login.businessOperate.BusinessOperateActivity;
import com.example.ldp.activity.login.businessOperate.DeliveryTaskActivity;
import com.example.ldp.activity.login.businessOperate.DetailActivity;
import com.example.ldp.activity.login.businessOperate.ExceptionSignActivity;
import com.example.ldp.activity.login.businessOperate.SignScanActivity;
import com.example.ldp.activity.login.businessOperate.SignScanActivitySumAmt;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

/** 业务操作: delivery tasks, detail, sign-off (single and merged payment) and exception sign-off. */
public class OperateTest extends AppHarness {

	/** The app's database outlives a test (DBTool keeps it), so each test starts and ends without tasks or records. */
	@After
	public void resetState() {
		// A position simulated in one test would stay in these statics and end up in the next
		// test's sign-off rows. The no-position test expects 0.0.
		Common.latitude = 0;
		Common.lontitude = 0;
	}

	@Test
	public void downloadListsTasksAndTabsSwitchByTapAndSwipe() {
		DeliveryTaskActivity tasks = tasks(operate());
		ListView undelivered = download(tasks);
		// Each row map keeps the waybill under item1, the receiver under item2 and the amount, as
		// a Double, under item3.
		assertEquals(3, undelivered.getCount());
		Map<?, ?> row = (Map<?, ?>) undelivered.getItemAtPosition(1);
		assertEquals("880000000002", row.get("item1"));
		assertEquals("钱七", row.get("item2"));
		assertEquals(15.0, row.get("item3"));
		View pager = tasks.findViewById(R.id.viewpager);
		// Tapping the third tab title selects page 2, and only that tab's background shows as
		// selected.
		click(tasks, R.id.tv2);
		assertTab(tasks, 2);
		// A swipe to the right shows the previous page; one to the left shows the next.
		swipe(pager, 20, pager.getWidth() - 20);
		assertTab(tasks, 1);
		swipe(pager, pager.getWidth() - 20, 20);
		assertTab(tasks, 2);
	}

	@Test
	public void secondTapOpensDetailWhichLeadsToExceptionAndSignOff() {
		DeliveryTaskActivity tasks = tasks(operate());
		ListView list = download(tasks);
		tap(list, 1);
		// One tap only selects the row; the second tap on it opens the detail.
		tap(list, 1);
		DetailActivity detail = next(tasks, DetailActivity.class);
		assertEquals("钱七", text(detail, R.id.receive_man));
		assertEquals("北京市朝阳区光华路9号", text(detail, R.id.receive_man_address));
		assertEquals("15.0", text(detail, R.id.money));
		assertEquals("7.25", text(detail, R.id.weight));
		// button_three on the detail opens the exception sign-off with the waybill filled in.
		click(detail, R.id.button_three);
		assertEquals("880000000002", text(next(detail, ExceptionSignActivity.class), R.id.waybill));

		// The row is still selected, so a single tap now opens the detail again.
		tap(list, 1);
		detail = next(tasks, DetailActivity.class);
		type(detail, R.id.deduct_money, "3.0");
		// The confirmed amount is the task's 15.0 minus the 3.0 deduction, which gives 12.0.
		assertEquals("12.0", text(detail, R.id.sure_money));
		click(detail, R.id.button_two);
		SignScanActivity sign = next(detail, SignScanActivity.class);
		assertEquals("880000000002", text(sign, R.id.waybill));
		assertEquals("钱七", text(sign, R.id.signer));
		// Set before saving, so the row stores this position.
		locatedAt(39.9, 116.4);
		click(sign, R.id.button_three);
		assertEquals("签收成功", toast());
		// Stored as payment type 0, with 12.0 dealt and 3.0 deducted.
		assertEquals("钱七|0|12.0|3.0|39.9|116.4",
				record("CustomerSignature||'|'||paymentType||'|'||dealMoney||'|'||deductMoney||'|'||latitude||'|'||longitude", "880000000002", 15));

		// After signing a task of no amount, the next waybill signed there takes its own amount.
		tap(list, 0);
		tap(list, 0);
		detail = next(tasks, DetailActivity.class);
		click(detail, R.id.button_two);
		sign = next(detail, SignScanActivity.class);
		click(sign, R.id.button_three);
		scan(sign, "SF1234567");
		type(sign, R.id.signer, "孙八");
		click(sign, R.id.button_three);
		// The scanned waybill's own 12.5 is stored, with no deduction carried over.
		assertEquals("孙八|12.5|0.0", record("CustomerSignature||'|'||dealMoney||'|'||deductMoney", "SF1234567", 15));
	}

	@Test
	public void signOffFromMenuByCashMarksTaskDelivered() throws Exception {
		BusinessOperateActivity operate = operate();
		download(tasks(operate));
		click(operate, R.id.sign_scan);
		SignScanActivity sign = next(operate, SignScanActivity.class);
		scan(sign, "SF1234567");
		// query looks the scanned waybill up among the downloaded tasks and fills in the receiver
		// and amount.
		click(sign, R.id.query);
		assertEquals("孙八", text(sign, R.id.receive_man_name));
		assertEquals("12.5", text(sign, R.id.money));
		type(sign, R.id.signer, "孙八");
		locatedAt(31.2, 121.5);
		click(sign, R.id.button_three);
		assertEquals("孙八|0|12.5|31.2|121.5",
				record("CustomerSignature||'|'||paymentType||'|'||dealMoney||'|'||latitude||'|'||longitude", "SF1234567", 15));
		DeliveryTaskActivity tasks = tasks(operate);
		// The signed task leaves the undelivered page (3 becomes 2) and appears on page 1.
		assertEquals(2, list(tasks, 0).getCount());
		assertEquals("SF1234567", ((Map<?, ?>) list(tasks, 1).getItemAtPosition(0)).get("item1"));
		tap(list(tasks, 1), 0);
		tap(list(tasks, 1), 0);
		DetailActivity detail = next(tasks, DetailActivity.class);
		// Neither key starts a screen from the detail of a signed task.
		key(detail, 112);
		key(detail, 113);
		assertNull(shadowOf(detail).getNextStartedActivity());

		// a task without a waybill number fails the next download, which then keeps the list and
		// leaves the database to the other screens
		serveWith(Arrays.asList("task|10001|105||吴十|北京市朝阳区工体北路1号|13800000005|1|1.0|0|0|张三|北京朝阳营业所|2024-06-01 10:00:00"));
		((View) list(tasks, 0).getParent()).findViewById(R.id.button_three).performClick();
		// The latest dialog closes once the failed download ends. No open transaction and the
		// unchanged list show that nothing was half written.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(MyApplication.database.inTransaction());
		assertEquals(2, list(tasks, 0).getCount());
	}

	@Test
	public void mergedPaymentThroughPosAppAndByS2Key() {
		BusinessOperateActivity operate = operate();
		DeliveryTaskActivity tasks = tasks(operate);
		ListView list = download(tasks);
		// Checking rows 1 and 2 sums 15.0 and 12.5 into 27.5 for the count and total line.
		check(list, 1);
		check(list, 2);
		View page = (View) list.getParent();
		assertEquals("笔数：2\t总金额：27.5", ((TextView) page.findViewById(R.id.amt_sum_checkbox)).getText().toString());
		// button_four opens the merged payment screen for the checked rows.
		page.findViewById(R.id.button_four).performClick();
		SignScanActivitySumAmt merged = next(tasks, SignScanActivitySumAmt.class);
		assertEquals("27.5", text(merged, R.id.money));
		click(merged, R.id.button_three);
		Intent pos = shadowOf(merged).getNextStartedActivityForResult().intent;
		assertEquals("com.urovo.gzpos.sale", pos.getAction());
		// The sale asks for ten times the amount shown: 27.5 gives 275.0.
		assertEquals(275.0, pos.getDoubleExtra("AMT", 0), 0);
		// A broadcast, not an activity result, completes this payment; idling the looper delivers
		// it.
		merged.sendBroadcast(posResult(27.5).setAction("PosSuccess"));
		shadowOf(Looper.getMainLooper()).idle();
		// One POS row per waybill with its own amount, then one row for the merge, holding the
		// waybills joined by commas and the 27.5 total.
		assertEquals("880000000002:15.0 SF1234567:12.5 880000000002,SF1234567,:27.5 ", posRecords());
		// Both tasks are signed with payment type 1.
		assertEquals("1|15.0", record("paymentType||'|'||dealMoney", "880000000002", 15));
		assertEquals("1|12.5", record("paymentType||'|'||dealMoney", "SF1234567", 15));

		tasks = tasks(operate);
		list = list(tasks, 0);
		// Only the first task is left undelivered.
		assertEquals(1, list.getCount());
		page = (View) list.getParent();
		((CheckBox) page.findViewById(R.id.item_checkbox)).performClick();
		page.findViewById(R.id.button_four).performClick();
		merged = next(tasks, SignScanActivitySumAmt.class);
		// Key 113 on the merged screen starts the same POS sale as button_three.
		key(merged, 113);
		pos = shadowOf(merged).getNextStartedActivityForResult().intent;
		assertEquals("com.urovo.gzpos.sale", pos.getAction());
		// Nothing is signed until the POS app answers.
		assertNull(record("CustomerSignature", "880000000001", 15));
		// Result code 1 with a 0 amount still signs the task and adds its two POS rows.
		shadowOf(merged).receiveResult(pos, 1, posResult(0));
		assertEquals("赵六", record("CustomerSignature", "880000000001", 15));
		assertEquals(0, list(tasks(operate), 0).getCount());
		assertEquals("880000000002:15.0 SF1234567:12.5 880000000002,SF1234567,:27.5 880000000001:0.0 880000000001,:0.0 ", posRecords());
	}

	@Test
	public void singleCardPaymentThroughPosApp() {
		BusinessOperateActivity operate = operate();
		download(tasks(operate));
		click(operate, R.id.sign_scan);
		// Built through an ActivityController so the test can later take the screen through pause
		// and resume, as when another app returns to it.
		ActivityController<SignScanActivity> screen = Robolectric.buildActivity(SignScanActivity.class, shadowOf(operate).getNextStartedActivity()).setup();
		SignScanActivity sign = screen.get();
		type(sign, R.id.waybill, "880000000002");
		type(sign, R.id.signer, "钱七");
		// Payment item 5 starts the QR sale action, with the amount as the str extra, again ten
		// times 15.0.
		choosePayment(sign, 5);
		Intent qr = shadowOf(sign).getNextStartedActivityForResult().intent;
		assertEquals("com.urovo.ldp.aliweipay.ali.sale", qr.getAction());
		assertEquals(150.0, qr.getDoubleExtra("str", 0), 0);
		// Back from the payment app, the screen resumes; so again after the POS app below.
		screen.pause().stop().restart().start().resume();
		choosePayment(sign, 1);
		Intent pos = shadowOf(sign).getNextStartedActivityForResult().intent;
		assertEquals("com.urovo.gzpos.sale", pos.getAction());
		assertEquals(150.0, pos.getDoubleExtra("AMT", 0), 0);
		screen.pause().stop().restart().start().resume();
		// Resuming twice still leaves a single PosSuccess receiver, so one sale is recorded only
		// once.
		assertEquals(1, shadowOf((Application) app).getReceiversForIntent(new Intent("PosSuccess")).size());
		shadowOf(sign).receiveResult(pos, 1, posResult(15.0));
		shadowOf(Looper.getMainLooper()).idle();
		// One POS row, and a sign-off of payment type 1 for the waybill.
		assertEquals("880000000002:15.0 ", posRecords());
		assertEquals("钱七|1|15.0", record("CustomerSignature||'|'||paymentType||'|'||dealMoney", "880000000002", 15));
	}

	@Test
	public void exceptionSignOffWithReasonMemoAndPhoto() throws Exception {
		BusinessOperateActivity operate = operate();
		download(tasks(operate));
		click(operate, R.id.exception_sign);
		ExceptionSignActivity exception = next(operate, ExceptionSignActivity.class);
		scan(exception, "SF1234567");
		Spinner reasons = (Spinner) exception.findViewById(R.id.spinner);
		// The exception sign-off offers three reasons; item 1 is picked.
		assertEquals(3, reasons.getCount());
		reasons.setSelection(1);
		assertEquals("货物未备好", reasons.getSelectedItem());
		type(exception, R.id.exception_mark, "下午再送");
		// Registers MediaStoreHost under the media authority, so the photo button can get a
		// content address for its file.
		Robolectric.setupContentProvider(MediaStoreHost.class, "media");
		click(exception, R.id.photo);
		Intent camera = shadowOf(exception).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		String photo = output.getPath();
		// The capture address carries the file path. The test writes a 40 by 30 JPEG there, as a
		// camera would, and then answers RESULT_OK with no data.
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(exception).receiveResult(camera, Activity.RESULT_OK, null);
		// The screen loaded the written file into its image view.
		assertNotNull(((ImageView) exception.findViewById(R.id.image)).getDrawable());
		click(exception, R.id.button_three);
		assertEquals("异常签收成功!", toast());
		// Reason item 1 is stored as code P02, with the memo and the photo's path, under scan type
		// 16.
		assertEquals("P02|下午再送|" + photo,
				record("ExceptionCode||'|'||ExceptionMemo||'|'||SignPhotoPath", "SF1234567", 16));
		// The waybill is now listed on page 2 of the tasks.
		assertEquals("SF1234567", ((Map<?, ?>) list(tasks(operate), 2).getItemAtPosition(0)).get("item1"));
		scan(exception, "880000000001");
		click(exception, R.id.button_three);
		// A second sign-off without a photo stores an empty path, and the image from the first one
		// is cleared.
		assertEquals("", record("SignPhotoPath", "880000000001", 16));
		assertNull(((ImageView) exception.findViewById(R.id.image)).getDrawable());
	}

	@Test
	public void signOffWantsAnUndeliveredWaybillAndAChineseSignerAndStoresWithoutPosition() {
		BusinessOperateActivity operate = operate();
		download(tasks(operate));
		click(operate, R.id.sign_scan);
		SignScanActivity sign = next(operate, SignScanActivity.class);
		click(sign, R.id.button_three);
		// The checks run in order: the empty waybill is reported before the missing signer.
		assertEquals("运单号为空!", dialogMessage());
		type(sign, R.id.waybill, "880000000001");
		click(sign, R.id.button_three);
		assertEquals("请填写签收人!", dialogMessage());
		type(sign, R.id.signer, "Zhao");
		click(sign, R.id.button_three);
		// A signer written in Latin letters counts as missing.
		assertEquals("请填写签收人!", dialogMessage());
		assertNull(record("ScanHawb", "880000000001", 15));

		type(sign, R.id.signer, "赵六");
		// Key 113 saves just as the button does. With no position, the save goes ahead after the
		// failed-location toast and stores 0.0 for both coordinates.
		key(sign, 113);
		assertTrue(ShadowToast.showedToast("定位失败!"));
		assertEquals("赵六|0.0|0.0", record("CustomerSignature||'|'||latitude||'|'||longitude", "880000000001", 15));
		type(sign, R.id.waybill, "880000000001");
		type(sign, R.id.signer, "赵六");
		click(sign, R.id.button_three);
		// Signing the same waybill again is refused, and the count stays at one.
		assertEquals("该单号不是未派送的单号!", dialogMessage());
		assertEquals("1", record("COUNT(*)", "880000000001", 15));
	}

	@Test
	public void deductionMustHaveOneDecimalAndStayBelowTheAmount() {
		DeliveryTaskActivity tasks = tasks(operate());
		ListView list = download(tasks);
		tap(list, 1);
		tap(list, 1);
		DetailActivity detail = next(tasks, DetailActivity.class);
		// 2.25 has two decimals, and 15.0 is not below the 15.0 amount. Each is rejected: the
		// field is cleared and the confirmed amount stays 15.0.
		for (String wrong : new String[] { "2.25", "15.0" }) {
			type(detail, R.id.deduct_money, wrong);
			assertEquals("输入抵扣金额格式错误！", toast());
			assertEquals("", text(detail, R.id.deduct_money));
			assertEquals("15.0", text(detail, R.id.sure_money));
		}
	}

	@Test
	public void nothingIsSignedWithoutAPayment() {
		BusinessOperateActivity operate = operate();
		DeliveryTaskActivity tasks = tasks(operate);
		((View) download(tasks).getParent()).findViewById(R.id.button_four).performClick();
		// With no row checked, button_four opens nothing.
		assertNull(shadowOf(tasks).getNextStartedActivity());

		click(operate, R.id.sign_scan);
		SignScanActivity sign = next(operate, SignScanActivity.class);
		type(sign, R.id.waybill, "880000000002");
		type(sign, R.id.signer, "钱七");
		choosePayment(sign, 1);
		// A cancelled POS result leaves the waybill unpaid.
		shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
		click(sign, R.id.button_three);
		// Both the button and key 113 are refused with the same toast.
		key(sign, 113);
		assertEquals("签收完成或刷卡失败,请确认后再支付签收", toast());
		assertEquals("", posRecords());
		// Neither a POS row nor a sign-off record was written.
		assertNull(record("ScanHawb", "880000000002", 15));
	}

	/**
	 * The device's media store (absent under Robolectric): Android asks it for a content address
	 * of the file the camera is to write (content://media/<path of the file>).
	 */
	public static class MediaStoreHost extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			// Answers any call with a content URI, under EXTRA_STREAM, whose path is the one
			// passed in.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority("media").path(path).build());
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true lets Robolectric set the provider up. The other operations return
			// null or 0.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// ---- helpers ----

	/** Ticks the check box of a row of the undelivered list. */
	private void check(ListView list, int position) {
		((CheckBox) list.getChildAt(position).findViewById(R.id.item_checkbox)).performClick();
	}

	/** Taps the payment type and chooses item i of the list it shows. */
	private void choosePayment(Activity sign, int item) {
		click(sign, R.id.othertype);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
		answerDialog(DialogInterface.BUTTON_POSITIVE);
	}

	/** What the POS app hands back after a successful sale. */
	private Intent posResult(double money) {
		// money is put as a double, so the stored amount reads as, for example, 15.0.
		return new Intent().putExtra("terminal", "T001").putExtra("merchants", "M001").putExtra("accountNo", "6222****0001")
				.putExtra("batchSerial", "000001").putExtra("dealTime", "20240601101500").putExtra("money", money)
				.putExtra("unionpayRefer", "R0001");
	}

	/** The stored POS rows as "hawb:money " in order. */
	private String posRecords() {
		// Ordered by _id, so rows come back in insertion order. Each becomes hawb:money followed
		// by a space, the last one included.
		Cursor cursor = MyApplication.database.rawQuery("SELECT hawb, money FROM POSRESULT ORDER BY _id", null);
		StringBuilder rows = new StringBuilder();
		while (cursor.moveToNext()) {
			rows.append(cursor.getString(0)).append(':').append(cursor.getString(1)).append(' ');
		}
		cursor.close();
		return rows.toString();
	}

	private BusinessOperateActivity operate() {
		LoginActivity menu = login("10001", "123456");
		// Common.isDowload turns false once the login download ends, and only then is the menu
		// opened.
		waitFor(() -> !Common.isDowload);
		click(menu, R.id.login_01);
		return next(menu, BusinessOperateActivity.class);
	}

	private DeliveryTaskActivity tasks(BusinessOperateActivity operate) {
		click(operate, R.id.delivery_task);
		return next(operate, DeliveryTaskActivity.class);
	}

	private ListView list(DeliveryTaskActivity tasks, int page) {
		// android:switcher:<pager id>:<page> is the tag a FragmentPagerAdapter gives each page's
		// fragment. Page 0 lists undelivered tasks, 1 the signed ones and 2 the exception
		// sign-offs.
		View view = tasks.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
		return (ListView) view.findViewById(R.id.list_view);
	}

	/** 下载 on the undelivered tab; returns its list once the tasks are in. */
	private ListView download(DeliveryTaskActivity tasks) {
		final ListView list = list(tasks, 0);
		((View) list.getParent()).findViewById(R.id.button_three).performClick();
		// The download runs in the background, and the list fills when the tasks are in.
		waitFor(() -> list.getCount() > 0);
		return list;
	}

	private void tap(ListView list, int position) {
		// Passes the child view at that index, which exists only for rows laid out. Idling then
		// runs any work the tap posted, such as starting the detail.
		list.performItemClick(list.getChildAt(position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertTab(DeliveryTaskActivity tasks, int page) {
		int[] tabs = { R.id.tv0, R.id.tv1, R.id.tv2 };
		assertEquals(page, ((android.support.v4.view.ViewPager) tasks.findViewById(R.id.viewpager)).getCurrentItem());
		for (int i = 0; i < 3; i++) {
			// Compares the resource each tab's background was created from: only the current
			// page's tab uses the selected drawable.
			int background = shadowOf(tasks.findViewById(tabs[i]).getBackground()).getCreatedFromResId();
			assertEquals(i == page ? R.drawable.nevigation_selected : R.drawable.nevigation_unselected, background);
		}
	}

	private void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Ten moves of a tenth of the distance each, 10 ms apart, then the up at 110 ms. For
		// example, from 20 to 300 on a pager 320 wide, each step covers 28.
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device's GPS knows this position. */
	private void locatedAt(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		// The simulated location reaches the location listeners and is kept as the last known GPS
		// position.
		shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	/** The given expression over the waybill's stored record of that scan type, or null. */
	private String record(String columns, String hawb, int scanType) {
		// columns goes into the SQL as written, so it may join columns with ||; the waybill and
		// scan type are bound as arguments. Only the first row's first column is returned, or null
		// when no row matches.
		Cursor cursor = MyApplication.database.rawQuery("SELECT " + columns + " FROM tmsScanData WHERE ScanHawb = ? AND ScanType = ?",
				new String[] { hawb, "" + scanType });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
