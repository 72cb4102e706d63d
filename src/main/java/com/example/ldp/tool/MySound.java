/*
 * Plays short feedback sounds and vibrations. A shared instance from getMySound loads the error,
 * success and scan sounds into one SoundPool when it is constructed. playSound picks one of them
 * by Common.SOUND_TYPE code, while playMusic looks up a raw resource by name and plays it once
 * through its own MediaPlayer.
 */
package com.example.ldp.tool;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.util.Log;

import com.example.ldp.R;

public class MySound {
    private static MySound mySound = null;
    private Context context;
    private SoundPool soundpool = null;
    private int errorsoundid;
    private int successsoundid;
    private int scanSound;

    public static MySound getMySound(Context context) {
        // The instance keeps the context from the first call; contexts passed later are ignored.
        if (mySound == null) {
            mySound = new MySound(context);
        }
        return mySound;
    }

    public MySound(Context context) {
        this.context = context;
        // With a maximum of one stream, a new sound cuts off the one playing. SoundPool.load is
        // asynchronous, so a play issued before loading finishes produces no sound.
        soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        errorsoundid = soundpool.load(context, R.raw.error, 1);
        successsoundid = soundpool.load(context, R.raw.success, 1);
        scanSound = soundpool.load("/etc/Scan_new.ogg", 1);
    }

    public void playSound(int soundType) {
        float audioMaxVolumn = 0.8F;
        // Unknown types fall back to the success sound.
        int sound = successsoundid;
        switch (soundType) {

            case Common.SOUND_TYPE_SUCCESS:
                sound = successsoundid;
                break;
            case Common.SOUND_TYPE_ERR:
                sound = errorsoundid;
                break;
            case Common.SOUND_TYPE_SCAN:
                sound = scanSound;
                break;

        }
        soundpool.play(sound, audioMaxVolumn, audioMaxVolumn, 1, 0, 1);
    }

    /**
     * 播放提示音
     *
     * @param name raw资源名
     */
    public void playMusic(String name) {
        MediaPlayer mp;
        mp = MediaPlayer.create(
                context,
                context.getResources().getIdentifier(name, "raw",
                        context.getPackageName()));
        if (mp == null) {
            return;
        }
        try {
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //播放完毕后释放mp这个资源
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer obj) {
                obj.release();
            }
        });
    }

    /**
     * 手机震动
     *
     * @param milliseconds 震动时间
     */
    public void Vibrate(long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

    public void scanSound() {
        soundpool.play(successsoundid, 1, 1, 0, 0, 1);
    }

    public void errorSound() {
        Log.e("aa", "errorsound");
        soundpool.play(errorsoundid, 1, 1, 0, 0, 1);
    }

}
