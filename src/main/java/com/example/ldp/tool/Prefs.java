/*
 * Names the SharedPreferences keys for settings such as site, user, server addresses and ports,
 * and upload and download frequencies. PrefTool reads them; GetMsgForDevice, for example, reads
 * the site code and user name this way.
 */
package com.example.ldp.tool;

public class Prefs {
	// sharedPreference key值
	public final static String WANG_PENG_IS_FIRST = "first";// 第一次用
	public final static String PRE_SITE_SETTING_NAME = "siteSettingName";// 网点名字
	public final static String PRE_SITE_SETTING_CODE = "siteSettingCode";// 网点编号
	public final static String PRE_USER_NAME = "username";// 用户名
	public final static String PRE_LOCK_SCREEN_TIME = "lockScreen";// 锁屏时间
	public final static String PRE_DATA_UPLOAD_PATTERN = "dataUploadPattern";// 数据上传模式gprs
	public final static String PRE_IS_PHOTO_SIGN = "isPhotoSign";// 拍照签收
	public final static String PRE_IS_LOCK_SCREEN = "isLockScreen";// 自定义锁屏
	public final static String PRE_WIFI_ADDRESS = "wifiAddress";// wifi主地址
	public final static String PRE_WIFI_PORT = "wifiPort";// wifi主端口
	public final static String PRE_GPRS_ADDRESS = "gprsAddress";// gprs地址
	public final static String PRE_GPRS_PORT = "gprsPort";// gprs端口
	public final static String PRE_WIFI_BACKUP_ADDRESS = "wifiBackupAddress";// wifi备用地址
	public final static String PRE_WIFI_BACKUP_PORT = "wifiBackupPort";// wifi备用端口
	public final static String PRE_GPRS_BACKUP_ADDRESS = "gprsBackupAddress";// gprs备用地址
	public final static String PRE_GPRS_BACKUP_PORT = "gprsBackupPort";// gprs备用端口
	public final static String PRE_MESSAGE_DOWNLOAD_FREQUENCY = "messageDownloadFrequency";// 消息下载频率
	public final static String PRE_ORDER_DOWNLOAD_FREQUENCY = "orderDownloadFrequency";// 订单下载频率
	/**
	 * The key text is what gets saved on the device. Changing it, spelling included, leaves values
	 * stored under the old key unread.
	 */
	public final static String PRE_DATA_UPLOAD_FREQUENCY = "dataUploaddFrequency";// 数据上传频率
	public final static String PRE_ADMIN_PWD = "adminPwd";// 管理员密码
	public final static String PRE_BACKLIGHT_VALUE = "backligntValue";// 亮度
	public final static String PER_UPLOAD_FLAG = "upload_flag";
	public final static String BUSINESS_MAN_NAME = "business_man_name";// 业务员名字
	public final static String BUSINESS_MAN_ID = "business_man_id";// 业务员编号
	/**
	 * Separate from PRE_USER_NAME, which GetMsgForDevice returns as the user id.
	 */
	public final static String PER_USER_ID = "userId";// 用户登陆时候传入的ID
	public final static String Next_STATION_ID = "next_station_id";// 下站编号
	public final static String Next_STATION_NAME = "next_station_name";// 下站名字
	public final static String SYSTEM_VERSION = "system_version";// 当前系统版本
}
