/*
 * Runs the exception-type download off the main thread and reports when it ends. doInBackground
 * stores the service's return code in a field because the task result is always null.
 * onPostExecute then closes any progress dialog, signals the handler with what 4 and arg1 10, and
 * shows a no-network toast on -1.
 */
package com.example.ldp.asynTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.example.ldp.entity.PDAInfo;
import com.example.ldp.tool.ViewUtil;

public class SyncExceptionTask extends AsyncTask<String, String, String> {

    private int returnValue = 0;
    private Context context;
    private PDAInfo pdaInfo;
    private String message;
    ExceptionReasonInfoDownloadService service = new ExceptionReasonInfoDownloadService();
    private Handler handler;
    private boolean isTrue = true;

    public SyncExceptionTask(PDAInfo pdaInfo, Context c, String message, Handler handler, boolean isTrue) {
        this.pdaInfo = pdaInfo;
        this.context = c;
        this.message = message;
        this.handler = handler;
        this.isTrue = isTrue;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // -1 means no network or a failed download and is shown as a toast once the task
            // completes.
            returnValue = service.downLoad(pdaInfo, context, isTrue);
        } catch (Exception e) {
            e.printStackTrace();
            returnValue = -1;
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ViewUtil.dismissProgress(); // 关闭进度条
        if (handler != null) {
            // dispatchMessage calls the handler at once on this main thread instead of queueing
            // the message. The what code 4 tells this task apart from the user (1) and station (3)
            // syncs.
            handler.dispatchMessage(handler.obtainMessage(4, 10, 0));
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
