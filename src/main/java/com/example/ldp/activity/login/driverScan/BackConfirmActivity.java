/*
 * Reuses the arrival-scan screen and all its behaviour, changing only the layout and scan type
 * that the constructor sets.
 */
package com.example.ldp.activity.login.driverScan;

import com.example.ldp.R;
import com.example.ldp.activity.login.siteScan.ArrivalScanActivity;
import com.example.ldp.tool.Constants;

/**
 * 退件确认：到件扫描的界面和操作，运单以扫描类型56记录
 */
public class BackConfirmActivity extends ArrivalScanActivity
{
	public BackConfirmActivity()
	{
		layoutId = R.layout.back_confirm;
		scanType = Constants.ReturnConfirmScan;// 退件确认
	}
}
