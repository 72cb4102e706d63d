/*
 * Gets one position fix for SignScanActivity and then has the activity store its record, whether
 * the fix succeeds or not. The constructor shows a progress dialog, starts the Baidu
 * LocationClient with the options built in param, and schedules a 10-second timeout. The location
 * callback and the timeout race through the shared flag. Whichever comes first calls insertInDb,
 * closes the dialog and stops the client.
 */
package com.example.ldp.tool;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.ldp.activity.login.businessOperate.SignScanActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MyLocation  {
	private SignScanActivity context;
	private double latitude = Double.MIN_VALUE; // 获取纬度信息
	private double lontitude = Double.MIN_VALUE; // 获取经度信息
	private LocationClient location;
	LocationClientOption option = null;
	ProgressDialog progressDialog;
	private Timer timer = new Timer(true);
	/**
	 * Never reset, so each MyLocation handles exactly one result.
	 */
	private boolean flag = false;
	
	public MyLocation(SignScanActivity context, LocationClient locationClient) {
		showProgress(context, "提示", "正在检索当前位置!");
		param();
		this.context = context;
		this.location = locationClient;
		location.setLocOption(option);
		location.registerLocationListener(new MyLocationListener());
		location.start();
		location.requestLocation();
		TimerTask task = new UpLoadTimerTask(context);
		timer.schedule(task, 10000);
		Log.e("request", "request");
	}

	//时间调度
	private class UpLoadTimerTask extends TimerTask {
	    private SignScanActivity context;
		public UpLoadTimerTask(SignScanActivity context){
			this.context=context;
		}
		@Override
		public void run() {
			// The timer thread hands the failure to the main thread, where the location callback
			// also runs, so only the first of the two stores the record.
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!flag) {
						flag = true;
						Toast.makeText(context, "定位失败!", 4000).show();
						context.insertInDb();
						dismissProgress();;
						location.stop();
					}
				}
			});
		}
	}
	/**
	 * Cancels only the timeout; the location client keeps running until a callback stops it.
	 */
	public void stop() {
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
	}

	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation lo) {
			// A callback after the timeout has stored the record is dropped.
			if (flag) {
				return;
			}
			flag = true;
			if (lo == null) {

				Toast.makeText(context, "定位失败!", 2000).show();
			} else {
				latitude = lo.getLatitude(); // 获取纬度信息
				lontitude = lo.getLongitude(); // 获取经度信息
			}
			// Double.MIN_VALUE is the smallest positive double, so latitude > 0 alone would accept
			// the unset value, and the second test rejects it. A fix at latitude 0 or south of the
			// equator is not copied to Common either.
			if (latitude > 0 && latitude != Double.MIN_VALUE) {
				Common.latitude = latitude;
				Common.lontitude = lontitude;
				Toast.makeText(context, "定位成功!", Toast.LENGTH_SHORT).show();
			}
			// Runs after a null location as well, so the record is stored with whatever
			// coordinates Common already holds.
			context.insertInDb();
			dismissProgress();
			location.stop();
		}
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}

	}
	public void param() {
		option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setAddrType("detail"); // 返回的定位结果包含地址信息
		option.setCoorType("gcj02"); // 返回的定位结果坐标类型为gcj02
		// The interval matters little here, because the callback stops the client after its first
		// result.
		option.setScanSpan(40000); // 设置发起定位请求的间隔时间为40000ms
		option.disableCache(true); // 禁止启用缓存定位
		option.setNeedDeviceDirect(true);
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
	}
	   /**
	    * 显示加载进度对话框
	    */
	   public void showProgress(Context con,String title, String message){
	      // An existing dialog is dismissed before a new one replaces it, so at most one stays on
	      // screen.
	      if(progressDialog==null) {
			  progressDialog = new ProgressDialog(con);
		  } else {
	    	  progressDialog.dismiss();
			  progressDialog = null;
			  progressDialog = new ProgressDialog(con);
	    	  
	    }
	      progressDialog.setTitle(title);
	      progressDialog.setMessage(message);
	      progressDialog.setCancelable(false);
		  progressDialog.show();
	   }
	   
	   

	 public  void  dismissProgress(){
		      if(progressDialog!=null){
		    	 progressDialog.dismiss();
		     }
   }

}
