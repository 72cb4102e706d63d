package android.device;

import android.finger.FingerNative;

/**
 * A stateless wrapper whose every method forwards its arguments to the static FingerNative call of
 * the same name. Any instance behaves the same, and no result is checked here.
 */
public class FingerManager {

	private static final String TAG = "PiccManager";

	public FingerManager() {
		super();
	}

	/**
	 * 	打开设备
	 *
	 * @param device_type.
	 * @param port.
	 * @param baudrate.
	 * @param package_size.
	 * @return 0 成功， 非 0 失败.
	 */
	public int PSOpenDevice(int device_type, int port, int baudrate, int package_size) {
		return FingerNative.PSOpenDevice(device_type, port, baudrate, package_size);
	}

	/**.
	 * 	关闭设备
	 *
	 * @return 返回0，成功
	 */
	public int PSCloseDevice() {
		return FingerNative.PSCloseDevice();
	}

	/**.
	 * 	接口说明： 延时
	 *
	 * @param ms.
	 */
	public void Delay(int ms) {
		FingerNative.Delay(ms);
	}

	/**.
	 * 	接口说明: GetImage 录入指纹.
	 *
	 * @return 0 成功， 非 0 失败.
	 */
	public int PSGetImage(int offset) {
		return FingerNative.PSGetImage(offset);
	}

	/**.
	 * 	接口说明： GenChar 生成指纹模版.
	 *
	 * @param bufferId.
	 * @return 0 成功， 非 0 失败.
	 */
	public int PSGenChar(int bufferId, int offset) {
		return FingerNative.PSGenChar(bufferId, offset);
	}

	/**.
	 * 	接口说明： Match 精确比对两枚指纹
	 *
	 * @return 比对结果.
	 */
	public int[] PSMatch(int offset) {
		return FingerNative.PSMatch(offset);
	}

	/**.
	 * 	接口说明： Search 以 CharBufferA 或 CharBufferB 中的特征文件搜索整个或部分指纹库
	 *
	 * @param bufferId.
	 * @param startPage.
	 * @param pageNum.
	 * @param offset.
	 * @return 比对得分高的页码, null 为失败.
	 */
	public int[] PSSearch(int bufferId, int startPage, int pageNum, int offset) {
		// The returned array is handed back unchanged. A null result means failure, so callers
		// must test for null before indexing it.
		return FingerNative.PSSearch(bufferId, startPage, pageNum,
				offset);
	}

	/**.
	 * 	接口说明： RegModule 注册模块
	 *
	 * @return 0 成功，非 0 失败.
	 */
	public int PSRegModule(int offset) {
		return FingerNative.PSRegModule(offset);
	}

	/**.
	 * 	接口说明： Empty 删除 Flash Database 中所有的指纹模版
	 *
	 * @return 0 成功，非 0 失败.
	 */
	public int PSEmpty(int offset) {
		return FingerNative.PSEmpty(offset);
	}

	/**.
	 * 	接口说明： StoreChar 存储模版
	 *
	 * @param bufferId.
	 * @param pageId.
	 * @return 0 成功，非 0 失败.
	 */
	public int PSStoreChar(int bufferId, int pageId, int offset) {
		return FingerNative.PSStoreChar(bufferId, pageId, offset);
	}

	/**.
	 * 	接口说明： DelChar 删除存储的模版
	 *
	 * @param pageId.
	 * @param pageNum.
	 * @param offset.
	 * @return 0 成功，非 0 失败.
	 */
	public int PSDelChar(int pageId, int pageNum, int offset) {
		return FingerNative.PSDelChar(pageId, pageNum, offset);
	}

	/**.
	 * 	接口说明：  WriteInfo 写入用户信息
	 *
	 * @param msg.
	 * @param PageID.
	 * @param offset.
	 */
	public int PSWriteInfo(int msg, int PageID, String offset) {
		// Unlike the other methods, offset here is a String, and it is passed to the native call
		// unchanged. Callers must not assume it is the int offset used elsewhere.
		return FingerNative.PSWriteInfo(msg, PageID, offset);
	}

	/**.
	 * 	接口说明： ReadInfo 读取用户信息
	 *
	 * @param msg.
	 * @param size.
	 * @return 用户信息数据, null 失败.
	 */
	public char[] PSReadInfo(int msg, int size) {
		return FingerNative.PSReadInfo(msg, size);
	}

	/**.
	 * 	接口说明： UpChar 上传模版
	 *
	 * @param bufferId.
	 * @param offset.
	 * @return 模版数据.
	 */
	public byte[] PSUpChar(int bufferId, int offset) {
		return FingerNative.PSUpChar(bufferId, offset);
	}

	/**.
	 * 	接口说明： DownChar 下载特制到指纹模块 RAM 中
	 *
	 * @param bufferId.
	 * @param offset.
	 * @param template .
	 * @return 0 成功，非 0 失败.
	 */
	public int PSDownChar(int bufferId, int offset, byte[] template) {
		return FingerNative.PSDownChar(bufferId, offset, template);
	}

	/**.
	 * 	接口说明： UpImage 把图像上传数据上传至 PC
	 *
	 * @param offset.
	 * @return 图像数据.
	 */
	public byte[] PSUpImage(int offset) {
		return FingerNative.PSUpImage(offset);
	}

	/**
	 * width is an int but height is a String, and both are forwarded as given. No conversion or
	 * range check happens on this side.
	 */
	public byte[] fprint_enroll(byte[] image1, int width, String height) {
		return FingerNative.fprint_enroll(image1, width, height);
	}

	public int fprint_verify(byte[] image1, byte[] image2) {
		return FingerNative.fprint_verify(image1, image2);
	}
}
