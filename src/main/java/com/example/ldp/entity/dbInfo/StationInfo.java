/*
 * A station row filled field by field through setters for the query code to build. stationName is
 * the only field with a getter, so it is the only value callers can read back.
 */
package com.example.ldp.entity.dbInfo;

/**
 * A row of tmsStation as read by TmsQuery.
 */
public class StationInfo {

	private int id;
	private String stationCode;
	private String stationName;
	private String lastModifyUser;
	private long lastModifyDate;

	public void setId(int id) {
		this.id = id;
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

	public void setLastModifyUser(String lastModifyUser) {
		this.lastModifyUser = lastModifyUser;
	}

	public void setLastModifyDate(long lastModifyDate) {
		this.lastModifyDate = lastModifyDate;
	}
}
