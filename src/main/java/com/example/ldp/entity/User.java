/*
 * A user record with public fields, filled through setters or from one SOAP element; the static
 * text helper, also used by Station, reads a single leaf value with a fallback.
 */
package com.example.ldp.entity;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 用户信息: the user of a login reply and the items of a syncUser reply, and a row of
 * tmsUserProfile.
 */
public class User {

	public long id = 0;
	public String userId = "";
	public String userName = "";
	public String password = "";
	public String stationCode = "";
	public String stationName = "";
	public String lastModifyUser = "";
	public long lastModifyDate = 0;

	public User() {
	}

	/**
	 * Reads the elements id, userId, userName, password, stationCode, stationName, lastModifyUser
	 * and lastModifyDate. An absent one leaves its default; id and lastModifyDate must be whole
	 * numbers, or Long.parseLong throws NumberFormatException.
	 */
	public User(SoapObject soap) {
		// The fallback "0" makes an absent id 0; e.g. <id>42</id> gives 42, while a decimal such
		// as 42.5 throws.
		id = Long.parseLong(text(soap, "id", "0"));
		// Each string falls back to its field's initializer, which has already run before this
		// constructor body.
		userId = text(soap, "userId", userId);
		userName = text(soap, "userName", userName);
		password = text(soap, "password", password);
		stationCode = text(soap, "stationCode", stationCode);
		stationName = text(soap, "stationName", stationName);
		lastModifyUser = text(soap, "lastModifyUser", lastModifyUser);
		lastModifyDate = Long.parseLong(text(soap, "lastModifyDate", "0"));
	}

	/**
	 * The text of a leaf element (the class is compared exactly, as elsewhere), else absent. Station
	 * reads its elements with it too.
	 */
	public static String text(SoapObject soap, String name, String absent) {
		// hasProperty is tested first, so an absent name goes straight to the fallback without
		// calling getProperty.
		Object obj = soap.hasProperty(name) ? soap.getProperty(name) : null;
		// Only a non-null SoapPrimitive yields text, and a nested SoapObject under that name gives
		// the fallback; e.g. <stationName>North</stationName> gives North.
		return obj != null && obj.getClass().equals(SoapPrimitive.class) ? obj.toString() : absent;
	}

	public long getId() {
		return id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public String getStationCode() {
		return stationCode;
	}

	public String getStationName() {
		return stationName;
	}

	public String getLastModifyUser() {
		return lastModifyUser;
	}

	public long getLastModifyDate() {
		return lastModifyDate;
	}
}
