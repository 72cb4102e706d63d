/*
 * Holds one scan record, together with signing, transfer, payment and location details, as a
 * Serializable bean. The String fields other than uploadTime start as empty strings and the
 * numbers start at zero, so those getters return non-null values unless a setter stores null.
 * uploadTime has no initializer and starts null. getOperationTime is the only accessor with logic:
 * it falls back to the current date when no operation date has been stored.
 */
package com.example.ldp.entity;

import android.util.Log;

import com.example.ldp.tool.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class ScanDataDbInfo implements Serializable {

	/**
	 * Defaults to 10 when the scan type is never set.
	 */
	private int scanType = 10; // 扫描类别
	private String fromToStation = ""; // 到达路由
	private String BagNumber = ""; // 包号
	private String scanHawb = ""; // 运单号
	private String scanUser = ""; // 扫描人员
	private String scanTime = ""; // 扫描时间
	private String scanStation = ""; // 扫描部门
	private String exceptionCode = ""; // 异常类型代码
	private String exceptionMemo = ""; // 签收备注
	private String customerSignature = ""; // 签收人名称
	private String signatureType = ""; // 签收方式
	private String businessMan = ""; // 业务员
	private String shiftTimes = ""; // 班次
	private String operationTime = ""; // 操作日期
	private String transportType = ""; // 运输类型
	private String signPhotoPath = ""; // 签收图片的地址
	/**
	 * Starts at 0 and is changed only through setUploadStatus; nothing else in the class assigns
	 * it.
	 */
	private int UploadStatus = 0; // 上传状态
	private String toHawb = ""; // 转单后的运单号
	/**
	 * Stored as a float, so only about seven significant digits survive; a weight such as
	 * 12.345678 is rounded.
	 */
	private float weight = 0; // 重量
	/**
	 * A plain int starting at 0; the setter enforces no range.
	 */
	private int isCalTranferFee = 0;// 是否计算转单费
	private String carCode = ""; // 车牌号
	private String UploadErrMsg = "";// 上传错误消息
	private String SealNum = "";// 封签号
	private String fromToStationBak = "";// 到达路由备份
	private String ScanBatch = "";// 扫描批次号
	private String scanCarcode = "";// 扫描车辆牌照
	/**
	 * deductMoney, dealMoney and originalMoney have no initializer and start at 0.0. Each is a
	 * double, so sums of amounts such as 0.1 plus 0.2 carry binary rounding.
	 */
	private double deductMoney;//扣款金额
	private double dealMoney;//交易金额
	private double originalMoney;//应交费用
	/**
	 * Both coordinates start at zero, which cannot be told apart from a real reading at 0,0,
	 * because no separate flag records whether a location was set.
	 */
	private double longitude = 0;//经度
	private double latitude=0.0;//纬度
	private String paymentType="";//付款方式
		
	public double getDeductMoney() {
		return deductMoney;
	}

	public void setDeductMoney(double deductMoney) {
		this.deductMoney = deductMoney;
	}

	public double getOriginalMoney() {
		return originalMoney;
	}

	public void setOriginalMoney(double originalMoney) {
		this.originalMoney = originalMoney;
	}

	/**
	 * id and uploadTime are declared here among the accessors. id starts at 0, and uploadTime,
	 * having no initializer, starts null, unlike the other Strings.
	 */
	private int id;
	private String uploadTime;
	
	public void setDealMoney(double dealMoney) {
		this.dealMoney = dealMoney;
	}

	public double getDealMoney() {
		return dealMoney;
	}

	public String getScanBatch() {
		return ScanBatch;
	}

	public void setScanBatch(String scanBatch) {
		ScanBatch = scanBatch;
	}

	public int getScanType() {
		return scanType;
	}

	public void setScanType(int scanType) {
		this.scanType = scanType;
	}

	public String getFromToStation() {
		return fromToStation;
	}

	public void setFromToStation(String fromToStation) {
		this.fromToStation = fromToStation;
	}

	public String getBagNumber() {
		return BagNumber;
	}

	public void setBagNumber(String bagNumber) {
		BagNumber = bagNumber;
	}

	public String getScanHawb() {
		return scanHawb;
	}

	public void setScanHawb(String scanHawb) {
		this.scanHawb = scanHawb;
	}

	public String getScanUser() {
		return scanUser;
	}

	public void setScanUser(String scanUser) {
		this.scanUser = scanUser;
	}

	public String getScanTime() {
		return scanTime;
	}

	public void setScanTime(String scanTime) {
		this.scanTime = scanTime;
	}

	public String getScanStation() {
		return scanStation;
	}

	public void setScanStation(String scanStation) {
		this.scanStation = scanStation;
	}

	public String getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

	public String getExceptionMemo() {
		return exceptionMemo;
	}

	public void setExceptionMemo(String exceptionMemo) {
		this.exceptionMemo = exceptionMemo;
	}

	public String getCustomerSignature() {
		return customerSignature;
	}

	public void setCustomerSignature(String customerSignature) {
		this.customerSignature = customerSignature;
	}

	public String getSignatureType() {
		return signatureType;
	}

	public void setSignatureType(String signatureType) {
		this.signatureType = signatureType;
	}

	public String getBusinessMan() {
		return businessMan;
	}

	public void setBusinessMan(String businessMan) {
		this.businessMan = businessMan;
	}

	public String getShiftTimes() {
		return shiftTimes;
	}

	public void setShiftTimes(String shiftTimes) {
		this.shiftTimes = shiftTimes;
	}

	/**
	 * Each call writes the stored value to the Android info log under tag 123 before deciding. The
	 * field must stay non-null, since equals is called on it; after setOperationTime(null) this
	 * getter throws NullPointerException. For an empty field the date is recomputed on every call,
	 * so two calls on either side of midnight return different dates. The computed date is never
	 * written back to the field.
	 */
	public String getOperationTime() {
		Log.i("123", operationTime + "==>123");
		// 未设置操作日期时返回当天日期
		return operationTime.equals("") ? DateUtil.format(new Date(), "yyyy-MM-dd") : operationTime;
	}

	/**
	 * Storing an empty string brings back the fall-back to today's date in getOperationTime.
	 */
	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	public String getTransportType() {
		return transportType;
	}

	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}

	public String getSignPhotoPath() {
		return signPhotoPath;
	}

	public void setSignPhotoPath(String signPhotoPath) {
		this.signPhotoPath = signPhotoPath;
	}

	public int getUploadStatus() {
		return UploadStatus;
	}

	public void setUploadStatus(int uploadStatus) {
		UploadStatus = uploadStatus;
	}

	public String getToHawb() {
		return toHawb;
	}

	public void setToHawb(String toHawb) {
		this.toHawb = toHawb;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public int getIsCalTranferFee() {
		return isCalTranferFee;
	}

	public void setIsCalTranferFee(int isCalTranferFee) {
		this.isCalTranferFee = isCalTranferFee;
	}

	public String getCarCode() {
		return carCode;
	}

	public void setCarCode(String carCode) {
		this.carCode = carCode;
	}

	public String getUploadErrMsg() {
		return UploadErrMsg;
	}

	public void setUploadErrMsg(String uploadErrMsg) {
		UploadErrMsg = uploadErrMsg;
	}

	public String getSealNum() {
		return SealNum;
	}

	public void setSealNum(String sealNum) {
		SealNum = sealNum;
	}

	public String getFromToStationBak() {
		return fromToStationBak;
	}

	public void setFromToStationBak(String fromToStationBak) {
		this.fromToStationBak = fromToStationBak;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getScanCarcode() {
		return scanCarcode;
	}

	public void setScanCarcode(String scanCarcode) {
		this.scanCarcode = scanCarcode;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	
	
}
