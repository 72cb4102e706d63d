/*
 * The main menu shown after login. On creation it starts the upload timer and, if a network
 * connection exists, runs loginSuccess. That step purges older local scan and dispatcher records
 * and starts the basic-data download, but only once per process. Six menu buttons, bound by
 * xUtils, each open one screen through ToActivity.
 */
package com.example.ldp.activity.login;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.activity.login.businessOperate.BusinessOperateActivity;
import com.example.ldp.activity.login.businessQuery.BusinessQueryActivity;
import com.example.ldp.activity.login.dataDownLoad.DownLoadActivity;
import com.example.ldp.activity.login.driverScan.DriverScanActivity;
import com.example.ldp.activity.login.siteScan.SiteScanActivity;
import com.example.ldp.activity.setting.toolSetting.ToolSettingActivity;
import com.example.ldp.asynTask.TmsScanDateService;
import com.example.ldp.db.TmsDispatcher;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.DataBaseTool;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.PrefTool;
import com.example.ldp.tool.Prefs;
import com.example.ldp.tool.ToActivity;
import com.example.ldp.tool.UpLoadTimer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;

public class LoginActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		// This must run after setContentView so the @OnClick bindings can find the menu views.
		ViewUtils.inject(this);
		// A user has logged in: waiting records go up on the saved interval (minutes).
		UpLoadTimer.start(PrefTool.getIntPreferences(this, Prefs.PRE_DATA_UPLOAD_FREQUENCY, 5), getApplicationContext());
		boolean isNet = AppContext.isNetworkConnected(this);
		if(isNet){
			loginSuccess();
		}
	}
	
	private void loginSuccess(){
		//当网络连接正常时执行
		//判断是否需要更新基础数据
		if(!Common.isDowload){
			if(AppContext.isNetworkConnected(this)){
				// Both local stores are purged with the same argument, 3, before the basic data is
				// fetched.
				TmsScanDateService.deleteForDate(this, 3);
				TmsDispatcher tmsDispatcher=new TmsDispatcher();
				tmsDispatcher.deleteData(3);
				upLoadBasicData();	
			}			 
		}			
		Common.isDowload=true;
		// This removes the shudibao path on external storage; File.delete succeeds only on a plain
		// file or an empty directory.
		String savePath =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/shudibao/";
		File file = new File(savePath);
	    if(file.exists())
	        file.delete();	
	}
	
	private void upLoadBasicData(){
		// Fetches all basic data through DataBaseTool, then sets Common.IS_SHOW_DOWNLOAD_IMAGE for
		// other screens to read.
		DataBaseTool.QPAll(this, null, false);
		Common.IS_SHOW_DOWNLOAD_IMAGE=true;
	}
	
	@OnClick( { R.id.login_01, R.id.login_06, R.id.login_02, R.id.login_03, R.id.login_04, R.id.login_05 })
	public void clickMethod(View view)
	{
		// Each listed view id opens one target activity; any other id reaches default and does
		// nothing.
		switch (view.getId())
		{
			case R.id.login_01: //业务操作
				ToActivity.toActivity(this, BusinessOperateActivity.class);
				break;
			case R.id.login_02: //工具设置
				ToActivity.toActivity(this, ToolSettingActivity.class);
				break;
			case R.id.login_03: //数据下载
				ToActivity.toActivity(this, DownLoadActivity.class);
				break;
			case R.id.login_04: //快递员扫描
				ToActivity.toActivity(this, DriverScanActivity.class);
				break;
			case R.id.login_05: //站点扫描
				ToActivity.toActivity(this, SiteScanActivity.class);
				break;
			case R.id.login_06: //业务查询
				ToActivity.toActivity(this, BusinessQueryActivity.class);
				break;
			default:
				break;
		}
	}
	public void exit(){
		new MyDialog().exit(this);
	}
}
