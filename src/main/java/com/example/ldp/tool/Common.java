/*
 * Holds app-wide mutable state and a few constants as public static fields that other classes read
 * and write directly. MyLocation stores a position fix in latitude and lontitude. DataBaseTool
 * clears isDowload and IS_SHOW_DOWNLOAD_IMAGE when a base-data download ends. MySound.playSound
 * switches on the SOUND_TYPE codes. None of the fields is volatile or synchronized.
 */
package com.example.ldp.tool;

import com.example.ldp.entity.VectordispTaskInfo;

/**
 * 公共变量类
 *
 */
public class Common {
    public static String wifiUrl;// wifi主网络
    public static String wifiUrl2;// wifi备用网络
    public static String gprsUrl;// gpr主网络
    public static String gorsUrl2;// gorp备网
    /**
     * 判断网络是否存在,默认为不存在
     */
    public static boolean isNetWork = false;
    // 排位使用，返回未交递运单
    public static VectordispTaskInfo unDeliveryTasks = null;
    // 问题件无法解决的原因
    public static String problemReason = null;
    // 问题件SELECT上传
    public static String exceptionMark = null;
    // 问题件无法解决的原因
    public static String problemReasonName = null;
    public static boolean IS_SHOW_DOWNLOAD_IMAGE = false;
    public final static String UI_ACTION = "com.ui.chenge";
    public final static String UI_ACTION2 = "com.ui.chenge2";
    public static boolean isDowload = false;
    public static Object firstToSetTime;
    /**
     * Stays 0.0 until MyLocation gets a fix with a positive latitude; a failed fix leaves the
     * earlier value in place.
     */
    public static double latitude = 0.0;
    public static double lontitude = 0.0;
    public static String imagePath = "";
    public static String net;
    public static String net2;
    // 聲音
    public static final int SOUND_TYPE_SUCCESS = 0;
    public static final int SOUND_TYPE_ERR = 1;
    // 扫描声音
    public static final int SOUND_TYPE_SCAN = 2;
}
