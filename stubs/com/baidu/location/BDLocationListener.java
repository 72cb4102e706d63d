package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener, called by the stand-in LocationClient.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
