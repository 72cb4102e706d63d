/*
 * A user-profile row that is write-only here: every field has a setter and none has a getter, so
 * values go in but cannot be read back through this class.
 */
package com.example.ldp.entity.dbInfo;

/**
 * A row of tmsUserProfile as read by TmsQuery (StationCode is read as a number there).
 */
public class TmsUserProfileInfo {

	private String userId;
	private String userName;
	private String password;
	/**
	 * Held as an int, unlike the String codes of User and Station, so leading zeros are lost; e.g.
	 * a code 0101 is held as 101.
	 */
	private int stationCode;
	private String stationName;
	private int userType;
	private String adminFlag;
	private String lastModifyUser;
	private long lastModifyDate;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setStationCode(int stationCode) {
		this.stationCode = stationCode;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setAdminFlag(String adminFlag) {
		this.adminFlag = adminFlag;
	}

	public void setLastModifyUser(String lastModifyUser) {
		this.lastModifyUser = lastModifyUser;
	}

	public void setLastModifyDate(long lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
