/*
 * Shipment scanning with no next station: the two overrides blank the station column and let every
 * scan pass the station check.
 */
package com.example.ldp.activity.login.siteScan;

import com.example.ldp.R;
import com.example.ldp.tool.Constants;

/**
 * 到件扫描：发件扫描的界面和操作，但没有下一站，运单以扫描类型30记录
 */
public class ArrivalScanActivity extends ShipmentScanActivity
{
	public ArrivalScanActivity()
	{
		layoutId = R.layout.arrival_scan;
		scanType = Constants.ArriveScan;// 到件扫描
	}
	@Override
	protected void initStation()
	{
		// No second column: each row's item2 stays empty.
		item2.setText("");
	}
	@Override
	protected boolean isCorrectStation()
	{
		return true;
	}
}
