/*
 * Base screen for the handheld app. It builds a custom title bar with upload and download
 * indicators. Each time it resumes it brings up the barcode scanner, and each time it pauses it
 * puts the scanner back as it found it. Scan broadcasts become onScanned calls, and subclasses
 * override the empty hooks for scans, keys and task results. Three receivers are registered in
 * onResume and unregistered in onPause, so the two lists must stay matched. A two-key chord caught
 * in dispatchKeyEvent starts an upload of pending scan data.
 */
package com.example.ldp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.asynTask.UploadScanInfoTask;
import com.example.ldp.asynTask.UploadService;
import com.example.ldp.db.TmsScanData;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.MyApplication;
import com.example.ldp.tool.PrefTool;

public class BaseActivity extends FragmentActivity {
	public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;

	protected Context mContext = this;
	protected TextView mUserInfoText;

	protected TextView mDateTimeText;
	protected TextView mNetworkText;// 无线网络标志

	protected TextView mBatteryText;// 条码扫描器电池电量
	protected TextView mPhoneNameText;// 手持机名称

	protected TextView mInstructionText;// 提示信息

	protected ImageView upImage;
	TmsScanData tms;
	private TextView textUp;

	protected InputMethodManager mInputMethodManager;
	protected boolean mResume;

	private ImageView downImage;
	private TextView textViewDown;
	private static final String TAG = "BaseActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created first because onResume and mReceiver both read the pending-upload count through
		// it.
		tms = new TmsScanData(this);
		// Must come before setContentView, because Android rejects window feature requests once
		// content is set; initTitle then fills the custom title with setFeatureInt.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main);
		initTitle();
		MyApplication.addActivity(BaseActivity.this);

	}

	/**
	 * Expects FEATURE_CUSTOM_TITLE to have been requested in onCreate, then inflates my_titile
	 * into that slot and caches the indicator views that the receivers and key handling update
	 * later.
	 */
	public void initTitle() {
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.my_titile);
		TextView mLeftText = (TextView) findViewById(R.id.left_text);
		final int black = getResources().getColor(R.color.black);
		mLeftText.setTextColor(black);
		mLeftText.setText(getTitle());

		upImage = (ImageView) findViewById(R.id.data_up_image);
		// 在需要是显示这个控件
		textViewDown = (TextView) findViewById(R.id.data_down_text);

		downImage = (ImageView) findViewById(R.id.data_down_image);

		textUp = (TextView) findViewById(R.id.data_up_text);
	}

	/**
	 * Empty hook for subclasses; it is called on the main thread with each decoded barcode text
	 * from mScaBroadcastReceiver.
	 */
	protected void onScanned(String result) {

	}

	/**
	 * Empty default callbacks; subclasses override only the ones they use.
	 */
	public void dispalyListResult(Object List, String taskType) {

	}

	public void dispalyBooleanReslt(boolean booleanReslt, String taskType) {

	}

	public void dealTimePicker(String pickervalue, int type) {

	}

	/**
	 * Relies on mInputMethodManager, which is assigned in onResume, so it must run after that
	 * point; HIDE_IMPLICIT_ONLY leaves open a keyboard that the user opened explicitly.
	 */
	protected void hideInputMethod() {

		View view = getWindow().getDecorView();
		if (view != null) {
			mInputMethodManager.hideSoftInputFromWindow(
					view.getWindowToken(),
					InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}

	/**
	 * Passes no flags, so the keyboard closes even if it was opened explicitly; a null view does
	 * nothing.
	 */
	protected void hideInputMethod(View view) {
		if (view != null) {
			mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
					0);
		}
	}

	/**
	 * Set when the key handler starts a decode and cleared when onPause stops decoding.
	 */
	private boolean isScaning = false;

	@Override
	protected void onResume() {
		super.onResume();
		mResume = true;
		// Fetched before hideInputMethod, which dereferences it.
		mInputMethodManager = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		hideInputMethod();
		// Opens and unlocks the scanner, recording its prior state so onPause can restore it.
		initScan();

		// Each receiver registered here is unregistered in onPause.
		IntentFilter in = new IntentFilter(SCAN_ACTION);
		registerReceiver(mScaBroadcastReceiver, in);
		// Refreshes the pending-upload counter here, since mReceiver updates it only while it is
		// registered.
		int back = tms.getNotUpLoadCount();
		textUp.setText(back + "");
		textUp.invalidate();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ui.chenge");
		filter.addAction("upLoadImage");
		registerReceiver(mReceiver, filter);

		IntentFilter downLoadImageFilter = new IntentFilter();
		downLoadImageFilter.addAction("over");
		registerReceiver(downLoadImageReceiver, downLoadImageFilter);
		// 设置是否显示下载控件
		if (Common.IS_SHOW_DOWNLOAD_IMAGE) {
			downImage.setVisibility(View.VISIBLE);
			textViewDown.setText("数据正在下载");
		} else {
			downImage.setVisibility(View.INVISIBLE);
			textViewDown.setText("");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Returns the scanner to the state initScan found: decoding stops, the trigger is relocked
		// only if it was locked, and the scanner is closed only if it was off before.
		if (mScanManager != null) {
			mScanManager.stopDecode();
			isScaning = false;
		}
		if (mScanManager != null && lockTrigglerState)

		{
			mScanManager.lockTriggler();
		}
		if (mScanManager != null && !scanPowerState) {
			mScanManager.closeScanner();
		}

		// These must match the registerReceiver calls in onResume; unregistering a receiver that
		// was never registered throws IllegalArgumentException.
		unregisterReceiver(mScaBroadcastReceiver);
		unregisterReceiver(mReceiver);
		unregisterReceiver(downLoadImageReceiver);
	}

	protected void enterKeyDown() {

	}

	protected void backKeyDown() {

	}

	protected void s1KeyDown() {

	}

	protected void s2KeyDown() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each case calls a hook and then still reaches super.onKeyDown below, so subclasses do
		// not have to consume the key.
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
			enterKeyDown();
			break;
		case KeyEvent.KEYCODE_BACK:
			backKeyDown();
			break;
		case 112:
			s1KeyDown();
			break;
		case 113:
			s2KeyDown();
			break;
		case 120:
			// Decoding starts from this key only when the scanner type read in initScan equals 4.
			if (type == 4) {
				mScanManager.startDecode();
				isScaning = true;
			}
			break;
		}
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			// 拦截HOME键的点击事件
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private ScanManager mScanManager;
	private int type;
	/**
	 * Action of the scanner result broadcast, whose extras carry the barcode bytes and their
	 * length.
	 */
	private static final String SCAN_ACTION = "urovo.rcv.message";
	private boolean scanPowerState = false;
	private boolean lockTrigglerState = false;

	protected BroadcastReceiver mScaBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// The bytes are decoded with the platform default charset; a missing length extra
			// defaults to 0 and yields an empty string.
			byte[] barocode = intent.getByteArrayExtra("barocode");

			int barocodelen = intent.getIntExtra("length", 0);

			String barcodeStr = new String(barocode, 0, barocodelen);
			onScanned(barcodeStr);
		}
	};
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs for both "com.ui.chenge" and "upLoadImage"; it refreshes the counter every
			// time, and a count of 0 clears upload_flag and hides the upload icon.
			int notUploadNumber = tms.getNotUpLoadCount();
			textUp.setText(notUploadNumber + "");
			textUp.invalidate();

			if (notUploadNumber == 0) {
				PrefTool.setStringsave(context, "upload_flag", "0");
				upImage.setVisibility(View.GONE);
			}
			// For "upLoadImage" the icon is shown only while upload_flag is "1", and any other
			// value is rewritten as "0". Example: with count 3 and flag "1" the icon shows; with
			// count 0 the flag was already reset above, so the icon stays hidden.
			if (intent.getAction().equals("upLoadImage")) {
				if (PrefTool.getStringPerferences(context, "upload_flag",
						"0").equals("1")) {
					upImage.setVisibility(View.VISIBLE);
				} else {
					PrefTool.setStringsave(context, "upload_flag", "0");
					upImage.setVisibility(View.GONE);
				}
			}

		}

	};
	private BroadcastReceiver downLoadImageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("here", "here");
			// The "over" action hides the download indicator and clears its label.
			downImage.setVisibility(View.INVISIBLE);
			textViewDown.setText("");
		}
	};

	/**
	 * Creates a fresh ScanManager on every resume and reads the type, power state and trigger lock
	 * state before changing anything, so onPause undoes only what was changed here.
	 */
	private void initScan() {
		mScanManager = new ScanManager();
		type = mScanManager.getScannerType();
		scanPowerState = mScanManager.getScannerState();
		if (!scanPowerState) {
			mScanManager.openScanner();

		}
		lockTrigglerState = mScanManager.getTriggerLockState();
		if (lockTrigglerState) {
			mScanManager.unlockTriggler();
		}
		mScanManager.switchOutputMode(0);
	}

	/**
	 * Chord state for key codes 13 and 0, carried across events by dispatchKeyEvent.
	 */
	boolean aIsDown = false;
	boolean qIsDown = false;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Trace: 13 down sets aIsDown, 0 down sets qIsDown, then releasing either key runs the
		// upload and resets both flags. Releasing a key whose partner is not held, or any other
		// key event in between, also resets both.
		int keyCode = event.getKeyCode();
		// both keys held together and released start an upload
		if (13 == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			aIsDown = true;
		} else if (0 == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			qIsDown = true;
		} else if ((0 == keyCode && !aIsDown)
				|| (13 == keyCode && !qIsDown)) {
			aIsDown = false;
			qIsDown = false;
		} else if (aIsDown && qIsDown && (0 == keyCode || 13 == keyCode)
				&& event.getAction() == KeyEvent.ACTION_UP) {

			// The upload task is handed upImage, and the icon is shown as the task starts.
			UploadService uploadService = new UploadService(BaseActivity.this);
			UploadScanInfoTask up = new UploadScanInfoTask(uploadService,
					upImage);
			up.execute("");
			upImage.setVisibility(View.VISIBLE);
			aIsDown = false;
			qIsDown = false;

		} else {
			aIsDown = false;
			qIsDown = false;
		}
		// Every event still goes to super, so onKeyDown and its hooks also run for the chord keys.
		return super.dispatchKeyEvent(event);
	}

	public void back() {
		finish();
	}
}
