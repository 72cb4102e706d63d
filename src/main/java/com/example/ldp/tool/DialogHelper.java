/*
 * Shows a single-choice dialog and passes the chosen index to a DialogChoiceListener when a button
 * is pressed. The selection lives in the static chooseQueryType and the dialog in the static
 * alert, so only one dialog is tracked at a time and opening another dismisses the previous one.
 */
package com.example.ldp.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 对话框处理类
 * 
 */
public class DialogHelper {
	// 选择查询方式
	public static int chooseQueryType = 0;
	public static AlertDialog alert = null;

	public static void showSignleChoiceDialog(Activity context, String tittle,
			CharSequence[] items, final DialogChoiceListener listener) {
		if (alert != null && alert.isShowing()) {
			alert.dismiss();
		}
		// Reset to 0 to match the item preselected below; without it, pressing OK without tapping
		// an item would report the previous dialog's choice.
		chooseQueryType = 0;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(tittle);
		builder.setSingleChoiceItems(items, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						chooseQueryType = item;
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A true return from the listener skips the explicit dismiss; a null listener or a
				// false return dismisses through the shared alert field.
				if (listener != null
						&& listener.onChoice(chooseQueryType)) {
				} else {
					alert.dismiss();
				}

			}

		});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null
								&& listener.cancel(chooseQueryType)) {
						} else {
							alert.dismiss();
						}
					}
				});
		alert = builder.create();
		alert.show();
	}

	/*
	 * 要回调的接口
	 */
	public static interface DialogChoiceListener {
		public boolean cancel(int arg1);

		/**
		 * 选择监听器
		 */
		public boolean onChoice(int chooseQueryType);
	}
	
}
