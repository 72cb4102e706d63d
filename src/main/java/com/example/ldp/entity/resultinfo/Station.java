/*
 * A station record with public fields, made empty or from one SOAP element. The element
 * constructor reads each value through User.text, so absent or non-leaf elements behave as they do
 * for User.
 */
package com.example.ldp.entity.resultinfo;

import com.example.ldp.entity.User;

import org.ksoap2.serialization.SoapObject;

/**
 * 网点信息: an item of a syncStation reply, and a row of tmsStation.
 */
public class Station {

	public long id = 0;
	public String stationCode = "";
	public String stationName = "";
	public String lastModifyUser = "";
	public long lastModifyDate = 0;

	public Station() {
	}

	/**
	 * Reads the elements id, stationCode, stationName, lastModifyUser and lastModifyDate. An absent
	 * one leaves its default; id and lastModifyDate must be whole numbers, or Long.parseLong throws
	 * NumberFormatException.
	 */
	public Station(SoapObject soap) {
		// E.g. <id>7</id> gives 7, and an absent id reads as "0" and gives 0.
		id = Long.parseLong(User.text(soap, "id", "0"));
		// The fallback is the field's current value, which is still its initializer because field
		// initializers run before the constructor body.
		stationCode = User.text(soap, "stationCode", stationCode);
		stationName = User.text(soap, "stationName", stationName);
		lastModifyUser = User.text(soap, "lastModifyUser", lastModifyUser);
		lastModifyDate = Long.parseLong(User.text(soap, "lastModifyDate", "0"));
	}

	public long getId() {
		return id;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getLastModifyUser() {
		return lastModifyUser;
	}

	public long getLastModifyDate() {
		return lastModifyDate;
	}
}
