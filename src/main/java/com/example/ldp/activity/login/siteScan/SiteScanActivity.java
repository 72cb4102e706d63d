/*
 * Shows the site scan menu and opens one of five scan screens: arrival, shipment, delivery, back
 * or exception. Each screen can be reached from its button or from a digit key 1 to 5. The back
 * button or key 6 closes the menu. Buttons and keys map to the same targets, so a new screen has
 * to be wired into both click and onKeyDown.
 */
package com.example.ldp.activity.login.siteScan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 站点扫描
 */
public class SiteScanActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_scan);
		init();
	}
	/**
	 * 初始化控件
	 */
	public void init()
	{
		// Binds the @OnClick handler, and without it none of the menu buttons respond.
		ViewUtils.inject(this);
	}
	@OnClick({ R.id.back_button, R.id.arrival_scan, R.id.shipment_scan, R.id.delivery_scan, R.id.back_scan, R.id.exception_scan })
	public void click(View view)
	{
		switch (view.getId())
		{
		case R.id.back_button:
			back();
			break;
		case R.id.arrival_scan:
			ToActivity.toActivity(SiteScanActivity.this, ArrivalScanActivity.class);
			break;
		case R.id.shipment_scan:
			ToActivity.toActivity(SiteScanActivity.this, ShipmentScanActivity.class);
			break;
		case R.id.delivery_scan:
			ToActivity.toActivity(SiteScanActivity.this, DeliveryScanActivity.class);
			break;
		case R.id.back_scan:
			ToActivity.toActivity(SiteScanActivity.this, BackScanActivity.class);
			break;
		case R.id.exception_scan:
			ToActivity.toActivity(SiteScanActivity.this, ExceptionScanActivity.class);
			break;
		}
	}
	// 数字键 1-5 进入对应扫描界面，6 返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Same screen order as the buttons in click.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_1:
				ToActivity.toActivity(SiteScanActivity.this, ArrivalScanActivity.class);
				break;
			case KeyEvent.KEYCODE_2:
				ToActivity.toActivity(SiteScanActivity.this, ShipmentScanActivity.class);
				break;
			case KeyEvent.KEYCODE_3:
				ToActivity.toActivity(SiteScanActivity.this, DeliveryScanActivity.class);
				break;
			case KeyEvent.KEYCODE_4:
				ToActivity.toActivity(SiteScanActivity.this, BackScanActivity.class);
				break;
			case KeyEvent.KEYCODE_5:
				ToActivity.toActivity(SiteScanActivity.this, ExceptionScanActivity.class);
				break;
			case KeyEvent.KEYCODE_6:
				back();
				break;
		}
		// Always forwards to the base handler, even after opening a screen or closing the menu.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void back()
	{
		finish();
	}
}
