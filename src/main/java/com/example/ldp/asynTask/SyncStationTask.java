/*
 * Runs the station download off the main thread with the same flow as the exception-type task. The
 * service's return code is kept in a field. On completion the progress dialog is closed, the
 * handler gets what 3 and arg1 10, and -1 shows a no-network toast.
 */
package com.example.ldp.asynTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.example.ldp.entity.PDAInfo;
import com.example.ldp.tool.ViewUtil;

public class SyncStationTask extends AsyncTask<String, String, String> {

	private int returnValue = 0;
	private Context context;
	private PDAInfo pdaInfo;
	private String message;
	private boolean isTrue = true;
	SyncStatioService syncStatioService = new SyncStatioService();
	private Handler handler;

	public SyncStationTask(PDAInfo pdaInfo, Context c, String message,
                           Handler handler, boolean isTrue) {
		this.pdaInfo = pdaInfo;
		this.context = c;
		this.message = message;
		this.handler = handler;
		this.isTrue = isTrue;
	}

	@Override
	protected String doInBackground(String... params) {
		// No try block is needed here: the service catches exceptions itself and returns -1.
		returnValue = syncStatioService.syncStatioDowload(pdaInfo, context,
				isTrue);
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		ViewUtil.dismissProgress(); // 关闭进度条

		if (handler != null) {
			handler.dispatchMessage(handler.obtainMessage(3, 10, 0));
		}
		if (returnValue == -1) {
			Toast.makeText(context, "当前网络不可用!", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!message.equals("1")) {
			ViewUtil.showProgress(context, message, "请稍候......");// 显示进度条
		}

	}

}
