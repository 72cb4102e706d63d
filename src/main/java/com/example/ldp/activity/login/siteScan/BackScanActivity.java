/*
 * Exception scanning plus a free-text remark: add copies the field into the shared
 * Common.exceptionMark and then runs the parent's add.
 */
package com.example.ldp.activity.login.siteScan;

import android.widget.EditText;

import com.example.ldp.R;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.Constants;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 退件扫描：异常扫描的界面和操作，另加备注，运单以扫描类型85记录退件原因和备注
 */
public class BackScanActivity extends ExceptionScanActivity
{
	@ViewInject(R.id.exception_mark)
	private EditText exception_mark;// 备注
	public BackScanActivity()
	{
		layoutId = R.layout.back_scan;
		scanType = Constants.BackBillScan;// 退件扫描
	}
	/**
	 * 记下备注后按异常扫描添加，原因由父类记下，ScanCommon保存时一并写入
	 */
	@Override
	public void add()
	{
		// Set before super.add() so that the remark is already in place when the parent's add
		// runs.
		Common.exceptionMark = exception_mark.getText().toString();
		super.add();
	}
}
