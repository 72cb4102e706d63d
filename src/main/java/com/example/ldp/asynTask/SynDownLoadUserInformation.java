package com.example.ldp.asynTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.example.ldp.entity.PDAInfo;
import com.example.ldp.tool.ViewUtil;

/**
 * 同步用户信息
 *
 */
public class SynDownLoadUserInformation extends AsyncTask<String, String, String> {

	private int returnValue = 0;
	private Context context;
	private UserInfoDownloadService service = new UserInfoDownloadService();
	private PDAInfo pdaInfo;
	private String message;
	private boolean isTrue = true;
	private Handler handler;

	/**
	 * @category 构造函数
	 * @param pdaInfo
	 * @param c
	 */
	public SynDownLoadUserInformation(PDAInfo pdaInfo, Context c, String message, Handler handler, boolean isTrue) {
		this.context = c;
		this.pdaInfo = pdaInfo;
		this.message = message;
		this.handler = handler;
		this.isTrue = isTrue;
	}

	/**
	 * @category 通过WebService从后台下载用户信息
	 */
	@Override
	protected String doInBackground(String... params) {
		try {
			// The result is kept in a field because the task's own result is always null. A value
			// of -1 marks no network or a failed download.
			returnValue = service.downLoad(pdaInfo, context, isTrue);
		} catch (Exception e) {
			e.printStackTrace();
			returnValue = -1;
		}
		return null;
	}

	/**
	 * @category 显示进度条
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Message "1" suppresses the progress dialog.
		if (!message.equals("1")) {
			ViewUtil.showProgress(context, message, "请稍候......");
		}

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		ViewUtil.dismissProgress(); // 关闭进度条

		if (handler != null) {
			// dispatchMessage handles the message at once on this thread instead of queueing it.
			// what 1 with arg1 10 identifies the user sync; station uses 3 and exception uses 4.
			handler.dispatchMessage(handler.obtainMessage(1, 10, 0));
		}
		if (returnValue == -1) {
			Toast.makeText(context, "当前网络不可用!", Toast.LENGTH_SHORT).show();
		}
	}

}
