/*
 * Keeps at most one progress dialog open across the app in a static field. showProgress first
 * dismisses any earlier dialog, then opens a non-cancelable one on the given context.
 * dismissProgress clears the field even when the dismiss call fails.
 */
package com.example.ldp.tool;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the whole app: a screen may close the one another screen opened, and
 * closing with none shown does nothing.
 */
public class ViewUtil {
	private static ProgressDialog progressDialog;

	public static void showProgress(Context context, String title, String message) {
		dismissProgress();
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void dismissProgress() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				// its screen is already gone
			}
			progressDialog = null;
		}
	}
}
