/*
 * A plain holder for one bank-card payment record: serial and reference numbers, card number,
 * waybill number, amount and deal time. It has no logic and no serialization hooks, so each getter
 * returns exactly what its setter last stored.
 */
package com.example.ldp.entity;

public class PosDBDealInfo {
	/**
	 * id is an int that starts at 0. Every String field starts as null, not empty, so reading one
	 * before it is set gives null.
	 */
	private int id;
	/**
	 * Upload status is kept as a String, and this class defines no allowed values for it.
	 */
	private String updateStatus; // 上传状态
	private String terminal; // 终端流水号
	private String merchants; // 商户流水号
	private String terminalSerial; // 终端序列号
	private String unionpayRefer; // 银联参考号
	private String batchSerial; // 批次号
	private String unionpaySerial; // 银联流水号
	private String accountNo; // 卡号
	private String hawb; // 单号
	/**
	 * The amount is a double, so decimals are stored as the nearest binary fraction; for example,
	 * 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double money; // 金额
	/**
	 * Deal time is free text; no format is enforced here.
	 */
	private String dealTime; // 交易时间
	private String querySerial; // 检索参考号
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getUpdateStatus() {
		return updateStatus;
	}
	public void setUpdateStatus(String updateStatus) {
		this.updateStatus = updateStatus;
	}
	public String getTerminal() {
		return terminal;
	}
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	public String getMerchants() {
		return merchants;
	}
	public void setMerchants(String merchants) {
		this.merchants = merchants;
	}
	public String getTerminalSerial() {
		return terminalSerial;
	}
	public void setTerminalSerial(String terminalSerial) {
		this.terminalSerial = terminalSerial;
	}
	public String getUnionpayRefer() {
		return unionpayRefer;
	}
	public void setUnionpayRefer(String unionpayRefer) {
		this.unionpayRefer = unionpayRefer;
	}
	public String getBatchSerial() {
		return batchSerial;
	}
	public void setBatchSerial(String batchSerial) {
		this.batchSerial = batchSerial;
	}
	public String getUnionpaySerial() {
		return unionpaySerial;
	}
	public void setUnionpaySerial(String unionpaySerial) {
		this.unionpaySerial = unionpaySerial;
	}
	public String getAccountNo() {
		return accountNo;
	}
	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	public String getHawb() {
		return hawb;
	}
	public void setHawb(String hawb) {
		this.hawb = hawb;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getDealTime() {
		return dealTime;
	}
	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}
	public String getQuerySerial() {
		return querySerial;
	}
	public void setQuerySerial(String querySerial) {
		this.querySerial = querySerial;
	}
	
}
