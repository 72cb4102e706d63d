/*
 * A plain holder for one payment record: terminal, total, operator, waybill, card and flow
 * numbers, state, reason code and upload bookkeeping. Unlike PosDBDealInfo, every String field
 * starts as "" and every number at 0, so an unset field reads as empty rather than null. Setters
 * store values as given, without checks.
 */
package com.example.ldp.entity;

public class PosDbInfo {
	/**
	 * id has no initializer and so starts at 0.
	 */
	private int id;
	private String terminalNo=""; // 柜号
	/**
	 * The total is a double, so a value like 0.1 is held as a binary approximation; sums can
	 * differ in the last digits.
	 */
	private double totalPayment=0d; // 总价
	private String operateUser=""; // 操作人
	private String hawb=""; // 运单号
	private String cardNo=""; // 银行卡号
	/**
	 * Operate and upload times are plain strings with no enforced date format.
	 */
	private String operateTime=""; // 操作时间
	private String terminalFlow=""; // 终端流水号
	private String unionFlow=""; // 银联流水号
	private String state=""; // 交易状态
	private String reasonCode=""; // 原因代码
	private String uploadTime=""; // 上传时间
	/**
	 * uploadStatus and isDeposit are ints that start at 0. This class defines no other allowed
	 * values, so their meaning rests on the code that sets them.
	 */
	private int uploadStatus=0; // 上传状态
	private int isDeposit=0; // 是否已抄柜
	/**
	 * Starts empty. Nothing here clears it when uploadStatus changes, so callers reset it
	 * themselves.
	 */
	private String uploadErrMsg=""; // 上传失败原因
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getTerminalNo() {
		return terminalNo;
	}
	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
	public double getTotalPayment() {
		return totalPayment;
	}
	public void setTotalPayment(double totalPayment) {
		this.totalPayment = totalPayment;
	}
	public String getOperateUser() {
		return operateUser;
	}
	public void setOperateUser(String operateUser) {
		this.operateUser = operateUser;
	}
	public String getHawb() {
		return hawb;
	}
	public void setHawb(String hawb) {
		this.hawb = hawb;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public String getOperateTime() {
		return operateTime;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	public String getTerminalFlow() {
		return terminalFlow;
	}
	public void setTerminalFlow(String terminalFlow) {
		this.terminalFlow = terminalFlow;
	}
	public String getUnionFlow() {
		return unionFlow;
	}
	public void setUnionFlow(String unionFlow) {
		this.unionFlow = unionFlow;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getReasonCode() {
		return reasonCode;
	}
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}
	public String getUploadTime() {
		return uploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
	public int getUploadStatus() {
		return uploadStatus;
	}
	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}
	public int getIsDeposit() {
		return isDeposit;
	}
	public void setIsDeposit(int isDeposit) {
		this.isDeposit = isDeposit;
	}
	public String getUploadErrMsg() {
		return uploadErrMsg;
	}
	public void setUploadErrMsg(String uploadErrMsg) {
		this.uploadErrMsg = uploadErrMsg;
	}
	
}
