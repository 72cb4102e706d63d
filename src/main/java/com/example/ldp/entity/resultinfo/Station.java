package com.example.ldp.entity.resultinfo;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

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
		id = Long.parseLong(text(soap, "id", "0"));
		stationCode = text(soap, "stationCode", stationCode);
		stationName = text(soap, "stationName", stationName);
		lastModifyUser = text(soap, "lastModifyUser", lastModifyUser);
		lastModifyDate = Long.parseLong(text(soap, "lastModifyDate", "0"));
	}

	/** The text of a leaf element (the class is compared exactly, as elsewhere), else absent. */
	private static String text(SoapObject soap, String name, String absent) {
		Object obj = soap.hasProperty(name) ? soap.getProperty(name) : null;
		return obj != null && obj.getClass().equals(SoapPrimitive.class) ? obj.toString() : absent;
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
