/*
 * A row holder for an exception type, filled through setters. Only the type, code and description
 * have getters, so the id and the last-modified fields are stored but cannot be read back through
 * this class.
 */
package com.example.ldp.entity.dbInfo;

/**
 * A row of tmsException as read by TmsQuery. exceptionType is the type digit ("1" to "6") and
 * starts as "", because the screens call equals on it.
 */
public class ExceptionInfo {

	private int id;
	private String exceptionType = "";
	private String exceptionCode;
	private String exceptionDesc;
	private String lastModifyUser;
	private long lastModifyDate;

	public void setId(int id) {
		this.id = id;
	}

	public String getExceptionType() {
		return exceptionType;
	}

	/**
	 * Takes any value, null included; nothing here checks that it is one of the type digits.
	 */
	public void setExceptionType(String exceptionType) {
		this.exceptionType = exceptionType;
	}

	public String getExceptionCode() {
		return exceptionCode;
	}

	public void setExceptionCode(String exceptionCode) {
		this.exceptionCode = exceptionCode;
	}

	public String getExceptionDesc() {
		return exceptionDesc;
	}

	public void setExceptionDesc(String exceptionDesc) {
		this.exceptionDesc = exceptionDesc;
	}

	public void setLastModifyUser(String lastModifyUser) {
		this.lastModifyUser = lastModifyUser;
	}

	public void setLastModifyDate(long lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
