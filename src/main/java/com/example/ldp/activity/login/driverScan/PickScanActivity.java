/*
 * Reuses the shipment-scan screen with its next-station choice, changing only the layout and scan
 * type that the constructor sets.
 */
package com.example.ldp.activity.login.driverScan;

import com.example.ldp.R;
import com.example.ldp.activity.login.siteScan.ShipmentScanActivity;
import com.example.ldp.tool.Constants;

/**
 * 取件扫描：发件扫描的界面和操作，运单和所选下一站以扫描类型170记录
 */
public class PickScanActivity extends ShipmentScanActivity
{
	public PickScanActivity()
	{
		layoutId = R.layout.pick_scan;
		scanType = Constants.FB_Pickup;// 取件扫描
	}
}
