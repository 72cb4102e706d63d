/*
 * Logs the user in on a background thread behind a progress dialog and acts on the reply on the
 * main thread. On success it stores the station, user id and user name in preferences and sets the
 * device clock from the server time. Then, unless the update check returns true, it opens the
 * login activity; a failed reply shows an error toast instead.
 */
package com.example.ldp.asynTask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.example.ldp.activity.MainActivity;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.entity.PDALoginUser;
import com.example.ldp.entity.Update;
import com.example.ldp.entity.resultinfo.LoginResult;
import com.example.ldp.tool.ChangeSystemTime;
import com.example.ldp.tool.MyApplication;
import com.example.ldp.tool.PrefTool;
import com.example.ldp.tool.ToActivity;
import com.example.ldp.tool.UpdateManager;
import com.example.ldp.tool.ViewUtil;

public class LoginCommit extends AsyncTask<PDALoginUser, String, LoginResult> {

    private MainActivity context;
    /**
     * Filled by commit on the background thread. It stays null when the request throws, which
     * onPostExecute reports as a network error.
     */
    private LoginResult loginResult;

    public LoginCommit(MainActivity context) {
        this.context = context;
    }

    @Override
    protected LoginResult doInBackground(PDALoginUser... arg0) {
        // Only the first user is sent; calling execute with no argument throws on this index.
        commit(arg0[0]);
        return loginResult;
    }

    @Override
    protected void onPostExecute(LoginResult result) {
        super.onPostExecute(result);
        ViewUtil.dismissProgress(); // 关闭进度条

        if (result == null) {
            Toast.makeText(context, "网络错误，未连接到服务器", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Only status 1 is a success. Any other status is shown as a wrong user name or
            // password, and the server's error text is logged.
            if (result.getRetStatus() == 1) {
                PrefTool.setStringsave(context, "siteSettingName",
                        result.user.stationName);
                PrefTool.setStringsave(context, "siteSettingCode",
                        result.user.stationCode);
                PrefTool.setStringsave(context, "userId", result.user.userId);
                PrefTool.setStringsave(context, "username", result.user.userName);
                SystemClock.setCurrentTimeMillis(new ChangeSystemTime().autoChange(result.getSysTime()));

                UpdateManager updateManger = UpdateManager.getUpdateManager();
                String curVersionName = result.getVersion();
                Log.e("curVersionName", curVersionName + "...");
                // When the server sends a version, navigation depends on checkAppUpdate: go runs
                // only when it returns false, and a true result skips it here.
                if (curVersionName != null) {
                    updateManger.mUpdate = new Update();
                    updateManger.mUpdate.setVersionName(curVersionName);
                    Log.e("login", "" + context.getSharedPreferences("system_version", Context.MODE_PRIVATE)
                            .getString("system_version", ""));
                    if (!updateManger.checkAppUpdate(context)) {
                        go();
                    }
                } else {
                    go();
                }
            } else {
                MyApplication.loger.info("[LoginCommit.onPostExecute]" + result.errInfo);
                Toast.makeText(context, "用户名或密码错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void go() {
        ToActivity.toActivity(context, LoginActivity.class); // 跳转登录界面
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        ViewUtil.showProgress(context, "正在登录", "请稍候......");// 显示进度条
    }

    public void commit(PDALoginUser pdaLoginUser) {
        try {
            loginResult = WebSerciveHelper.login(pdaLoginUser);
        } catch (Exception e) {
            // The error is only logged, so loginResult keeps its previous value, which is null on
            // a fresh task.
            MyApplication.loger.info("[LoginCommit.onPostExecute]" + e);
            e.printStackTrace();
        }
    }
}
