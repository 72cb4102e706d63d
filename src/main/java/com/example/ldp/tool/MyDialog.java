/*
 * Builds every message box from the same builder with one title and icon, then adds buttons for
 * four cases: a plain notice, a leave-or-stay question, a save notice that must be acknowledged,
 * and an exit question.
 */
package com.example.ldp.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.ldp.R;
import com.example.ldp.activity.LauncherActivity;

/**
 * The app's message boxes.
 */
public class MyDialog {

	private static AlertDialog.Builder builder(String message, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.messagebox_icon);
		return builder;
	}

	/**
	 * Uses 确定 as the only button's text; this overload needs an Activity, while the other accepts
	 * any Context.
	 */
	public static void dialog(String message, Activity activity) {
		dialog(message, "确定", activity);
	}

	/**
	 * A message with one button that only closes it.
	 */
	public static void dialog(String message, String ok, Context context) {
		builder(message, context).setPositiveButton(ok, null).show();
	}

	/**
	 * Asks before leaving a screen without saving: ok leaves, cancel stays.
	 */
	public static void back(String message, String ok, String cancel, final Activity activity) {
		builder(message, activity).setPositiveButton(ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismissing before finish keeps the dialog's window from outliving the activity
				// it belongs to.
				dialog.dismiss();
				activity.finish();
			}
		}).setNegativeButton(cancel, null).show();
	}

	/**
	 * Tells that the settings are saved; its button leaves the screen.
	 */
	public static void saveOk(String message, String ok, final Activity activity) {
		// Not cancelable, so neither the back key nor a tap outside closes it; the screen is left
		// only through its button.
		builder(message, activity).setCancelable(false).setPositiveButton(ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				activity.finish();
			}
		}).show();
	}

	/**
	 * Asks, then closes the app: CLEAR_TOP brings back LauncherActivity, the bottom screen, which
	 * closes itself, and every screen above it goes.
	 */
	public void exit(final Activity activity) {
		builder("确定退出系统吗?", activity).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// If LauncherActivity is not in the current task, CLEAR_TOP has nothing to clear
				// and a new LauncherActivity simply opens on top.
				Intent intent = new Intent(activity, LauncherActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
			}
		}).setNegativeButton("取消", null).show();
	}
}
