/*
 * Starts background downloads of users, stations and exception types. Each method runs a new task
 * built from the device info, the shared handler and isTrue. The message "1" keeps the task from
 * showing a progress dialog, and each task tells the handler it finished with its own what code
 * (1, 3 or 4).
 */
package com.example.ldp.asynTask;

import android.content.Context;
import android.os.Handler;

import com.example.ldp.entity.GetMsgForPda;

/**
 * 获取最新的基础数据
 *
 */
public class BasicDataDownLoad {

    private Context context;
    private Handler handler;
    /**
     * In the station and exception services, true fetches changes since the newest stored time and
     * false reloads from scratch.
     */
    private boolean isTrue = true;

    public BasicDataDownLoad(Context context, Handler handler, boolean isTrue) {
        this.context = context;
        this.handler = handler;
        this.isTrue = isTrue;
    }

    public void SynDownLoadUserInformation() {
        SynDownLoadUserInformation synDownLoadUserInformation = new SynDownLoadUserInformation(
                GetMsgForPda.getPdaInfo(context), context, "1", handler,
                isTrue);
        synDownLoadUserInformation.execute("");
    }

    public void syncStation() {
        SyncStationTask syncStationTask = new SyncStationTask(GetMsgForPda.getPdaInfo(context), context, "1",
                handler,
                isTrue);
        syncStationTask.execute("");
    }

    public void SyncException() {
        SyncExceptionTask syncExceptionTask = new SyncExceptionTask(
                GetMsgForPda.getPdaInfo(context), context, "1", handler,
                isTrue);
        syncExceptionTask.execute("");
    }
}
