/*
 * A Serializable bean carrying the same transaction fields as PosDealInfo except id and
 * querySerial, with private fields reached only through getters and setters. Unlike PosDealInfo it
 * has no SOAP parsing or ksoap2 index mapping, so it depends on Java serialization alone.
 */
package com.example.ldp.entity;

import java.io.Serializable;

public class PosResultInfo implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps Java serialization from rejecting stored or passed instances
	 * after recompiling, as long as field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String terminal;
	private String merchants;
	private String terminalSerial;
	private String unionpayRefer;
	private String batchSerial;
	private String unionpaySerial;
	private String accountNo;
	private double money;
	private String dealTime;
	private String hawb;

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

	public String getHawb() {
		return hawb;
	}

	public void setHawb(String hawb) {
		this.hawb = hawb;
	}

	/**
	 * A static accessor for the serialization constant; it returns 1 and depends on no instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
