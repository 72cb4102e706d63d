/*
 * Repeatedly calls UploadService.upload on a daemon Timer, a minute after start and then every i
 * minutes, until stop. A single static timer is kept, so start does nothing while one exists, and
 * stop clears it so a later start can schedule again.
 */
package com.example.ldp.tool;

import android.content.Context;

import com.example.ldp.asynTask.UploadService;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 上传数据到服务器中
 */
public class UpLoadTimer {

    private static Timer timer;
    /**
     * 开启更新
     * @param i      多少分钟更新一次
     * @param context
     */
    public static void start(int i,Context context){
        TimerTask timerTask = new UpLoadTimerTask(context);
        if(timer == null){
            timer = new Timer(true);
            // Times are in milliseconds: i = 5 gives a 60000 ms first delay and then 300000 ms
            // between runs. An i of zero or less makes scheduleAtFixedRate throw
            // IllegalArgumentException.
            timer.scheduleAtFixedRate(timerTask, 60000, 60000 * i);
        }
    }

    /**
     * 关闭自动更新
     */
    public static void stop(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 每次更新的方法
     */
    private static class UpLoadTimerTask extends TimerTask{
        private Context context;

        public UpLoadTimerTask(Context context){
            this.context = context;
        }
        @Override
        public void run() {
           // A new UploadService is built for each tick and runs on the timer's own thread.
           UploadService up = new UploadService(context);
            up.upload();
        }
    }


}
