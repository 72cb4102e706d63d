/*
 * Courier scan menu. The three buttons and the number keys 1 to 3 all go through open, which
 * starts the pick-up scan or return-confirm screen on top of this one, or otherwise calls back().
 */
package com.example.ldp.activity.login.driverScan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 快递员扫描
 */
public class DriverScanActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_scan);
		// Must follow setContentView, so the views exist when the @OnClick method is bound to
		// them.
		ViewUtils.inject(this);
	}
	@OnClick({ R.id.back_button, R.id.pick_scan, R.id.back_confirm })
	public void click(View view)
	{
		open(view.getId());
	}
	// 数字键 1 取件扫描，2 退件确认，3 返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_1)
		{
			open(R.id.pick_scan);
		} else if (keyCode == KeyEvent.KEYCODE_2)
		{
			open(R.id.back_confirm);
		} else if (keyCode == KeyEvent.KEYCODE_3)
		{
			open(R.id.back_button);
		}
		// Every key still reaches the default handling, whether or not it was handled above, so
		// keys such as back keep working.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 按钮和数字键共用：打开对应的扫描界面或返回
	 */
	private void open(int id)
	{
		if (id == R.id.pick_scan)
		{
			ToActivity.toActivity(this, PickScanActivity.class);
		} else if (id == R.id.back_confirm)
		{
			ToActivity.toActivity(this, BackConfirmActivity.class);
		} else
		{
			back();
		}
	}
}
