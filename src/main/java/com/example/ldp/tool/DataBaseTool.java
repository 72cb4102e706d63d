/*
 * Starts a base-data download through BasicDataDownLoad and moves it along as messages reach the
 * handler: 1 runs the station sync, 3 the exception sync, and 4 ends the run. FGAll and QPAll
 * differ only in the handler they pass; QPAll's handler also stops on -1 with a network-failure
 * toast. The downloader, dialog, context and istrue are static, so a later call replaces them for
 * any messages still pending from an earlier one.
 */
package com.example.ldp.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.ldp.asynTask.BasicDataDownLoad;

public class DataBaseTool {
	//全部下载标记   true在设置进行,   false 在对位中进行
	private static boolean istrue;

	private static BasicDataDownLoad base ;
	private static ProgressDialog progressDialog1;
	private static Context context1;

	/**
	 * Handler() binds to the looper of the thread that first loads this class, so the sync steps
	 * run on that thread.
	 */
	public static Handler FGAllhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					base.syncStation();
					break;
				case 3:

					base.SyncException();
					break;
				case 4:
					// 对位为判断跳转
					if (!istrue){
						progressDialog1.dismiss();
					}else{
						Common.isDowload = false;
						Intent intent = new Intent();
						intent.setAction("over");
						context1.sendBroadcast(intent);
						Common.IS_SHOW_DOWNLOAD_IMAGE = false;
						//设置界面的进度条才需要
						ViewUtil.dismissProgress();
					}

					break;
			}
		}
	};

	/**
	 * 取派件设置界面初始化数据
	 **/
	private static Handler QPALLhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -1:
					Toast.makeText(context1, "当前网络连接失败,下载停止!", Toast.LENGTH_SHORT).show();
					end();
					break;
				case 1:
					base.syncStation();
					break;
				case 3:
					base.SyncException();
					break;
				case 4:
					end();
					break;
			}
		}
	};

	public static void end() {
		//全部下载有自己的通知
		if (istrue) {
			if (progressDialog1 != null){
				progressDialog1.dismiss();
			}

		}else {
			Common.isDowload = false;
			Common.IS_SHOW_DOWNLOAD_IMAGE = false;
			Intent intent = new Intent();
			intent.setAction("over");
			context1.sendBroadcast(intent);

			//设置界面的进度条需要
			ViewUtil.dismissProgress();
		}

	}

	public static void FGAll(Context context, ProgressDialog progressDialog, boolean istrue) {
		base = new BasicDataDownLoad(context, FGAllhandler, istrue);
		base.SynDownLoadUserInformation();
		//全部下载的通知
		progressDialog1 = progressDialog;
		DataBaseTool.istrue = istrue;
		context1 = context;
	}

	public static void QPAll(Context context, ProgressDialog progressDialog, boolean istrue) {
		base = new BasicDataDownLoad(context, QPALLhandler, istrue);
		base.SynDownLoadUserInformation();
		//全部下载的通知
		progressDialog1 = progressDialog;
		DataBaseTool.istrue = istrue;
		context1 = context;
	}
}
