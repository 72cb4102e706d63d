/*
 * Counts normal and abnormal sign scans between two picked times and shows each count plus their
 * sum. onCreate injects the views before initUi sets labels and attaches date pickers. query()
 * then runs two database queries through QueryService, triggered by the query button or ENTER.
 */
package com.example.ldp.activity.login.businessQuery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.activity.login.QueryCommon;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.TimePicker;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class QueryDeliveryTotalActivity extends FragmentActivity {
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.start_time)
	private EditText start_time;
	@ViewInject(R.id.end_time)
	private EditText end_time;
	@ViewInject(R.id.normal)
	private TextView normal;
	@ViewInject(R.id.exception)
	private TextView exception;
	@ViewInject(R.id.button_one)
	private TextView button_one;
	@ViewInject(R.id.button_two)
	private Button button_two;
	/**
	 * These two scan type codes split the same time window into the normal count and the exception
	 * count.
	 */
	private int normalScanType = Constants.NormalSignScan;
	private int exceptionScanType = Constants.AbnormalSignScan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_delivery_total);
		ViewUtils.inject(this);
		initUi();
	}
	
	public void initUi(){
		title.setText("派件统计");
		button_two.setText("返回[ESC]");
		TimePicker.phoneStyleTimeFirst(start_time, this, true);
		TimePicker.phoneStyleTimeEnd(end_time, this, true);
	}
	
	/**
	 * start_time and end_time are listed here but fall to the default branch, so tapping them does
	 * nothing in this method.
	 */
	@OnClick({R.id.start_time,R.id.end_time,R.id.query,R.id.button_two,R.id.back_button})
	public void click(View v){
		switch (v.getId()) {
		case R.id.back_button:
			back();
			break;
		case R.id.button_two:
			back();
			break;
		case R.id.query:
			query();
			break;
		default:
			break;
		}
	}
	
	public void back(){
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_ENTER) {
			query();
		}

		return super.onKeyDown(keyCode, event);
	}
	
	public void query(){
		// Both counts share this ScanTime window; only the ScanType clause appended below differs
		// between them.
		String sql = "ScanTime>=" + "'" + QueryCommon.getFormatTime(start_time)
				+ "'" + "and ScanTime<=" + "'"
				+ QueryCommon.getFormatTime(end_time)+ "'";
		String normalSql = sql + " and ScanType = " + normalScanType;
		String abNormalSql = sql +" and ScanType = " + exceptionScanType;
		// Both queries are called directly from the click or key handler, on the UI thread, and
		// only the size of each result is used.
		QueryService qs = new QueryService(this);
		int normalSize = qs.queryTmsScanData(normalSql).size();
		int exceptionSize =qs.queryTmsScanData(abNormalSql).size();
		normal.setText(normalSize+"");
		exception.setText(exceptionSize+"");
		// The two ints are added before the empty string is appended, so 5 normal and 2 exception
		// scans show "7", not "52".
		button_one.setText(normalSize+exceptionSize+"");
	}
}
