package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's request options. Of these, the stand-in LocationClient uses
 * only openGps (GPS first, then the network provider); the rest are kept as given.
 */
public class LocationClientOption {
	public enum LocationMode {
		Battery_Saving
	}

	boolean openGps;
	String addrType;
	String coorType;
	int scanSpan;
	boolean disableCache;
	boolean needDeviceDirect;
	LocationMode locationMode;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
		this.needDeviceDirect = needDeviceDirect;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}
}
