/*
 * Wraps the device ScanManager to lock and unlock the scan trigger and to show an invalid-barcode
 * dialog. lockTrigglerState is re-read from the device before each lock or unlock, so it follows
 * the hardware rather than the last call made here. errorNumberDialog plays the error sound and
 * unlocks the trigger when OK is pressed.
 */
package com.example.ldp.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.device.ScanManager;
import android.util.Log;

public class MyScanManager {

	private ScanManager mScanManager;
	private boolean lockTrigglerState;
	private Context context;
	private static MyScanManager myScanManager = null;

	/**
	 * Keeps one instance; each call binds it to the context passed, so its dialogs open on the
	 * caller's screen.
	 */
	public static MyScanManager getMyScanManager(Context context) {
		if (myScanManager == null) {
			myScanManager = new MyScanManager(context);
		}
		myScanManager.context = context;
		return myScanManager;
	}

	public MyScanManager(Context context) {
		this.context = context;
		mScanManager = new ScanManager();
		lockTrigglerState = mScanManager.getTriggerLockState();
	}

	/**
	 * Locks only when the device reports the trigger unlocked; the log shows the result returned
	 * by the device call.
	 */
	public void triggerLock() {
		lockTrigglerState = mScanManager.getTriggerLockState();
		if (!lockTrigglerState) {
			Log.e("aa", mScanManager.lockTriggler() + "lockTriggler()");
		}
	}

	public void unTriggerLock(){
		lockTrigglerState = mScanManager.getTriggerLockState();
		if (lockTrigglerState) {
			Log.e("aa", mScanManager.unlockTriggler() + "unlockTriggler()");
		}
	}

	public void errorNumberDialog(){
		MySound.getMySound(context).errorSound();
		new AlertDialog.Builder(context).setTitle("提示信息")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("请输入有效的运单条码")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
											int which) {
						// Unlocks through the shared static instance, the one getMyScanManager
						// returns.
						myScanManager.unTriggerLock();
					}
				})
				.show();
	}
}
