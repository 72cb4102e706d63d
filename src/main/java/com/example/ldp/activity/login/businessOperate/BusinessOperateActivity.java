/*
 * Serves as a menu screen for delivery work. Its buttons, and the digit keys 1 to 8, open the
 * delivery task, sign scan and exception sign screens, start an upload of scan data, or close the
 * screen. Keys 4 to 6 also send implicit intents to an external POS client for its balance, print
 * and settle actions, which have no button here. getPosInfo reads transaction rows from a POS
 * content provider and copies each column into the string fields as well as into a PosDBDealInfo.
 */
package com.example.ldp.activity.login.businessOperate;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.asynTask.UploadScanInfoTask;
import com.example.ldp.asynTask.UploadService;
import com.example.ldp.entity.PosDBDealInfo;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class BusinessOperateActivity extends BaseActivity{
	/**
	 * These fields hold the transaction values read by getPosInfo. Each pass of its loop
	 * overwrites them, so after the loop they hold the last row.
	 */
	private String hawb;
	private String terminal;
	private String merchants;
	private String terminalSerial;
	private String unionpayRefer;
	private String batchSerial;
	private String unionpaySerial;
	private String accountNo;
	private String money;
	private String dealTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_operate	);
		init();
	}
	
	public void init(){
		// Binds the @OnClick handler below to the five buttons in business_operate, so without
		// this call no button responds.
		ViewUtils.inject(this);
	}
	
	/**
	 * Each button does the same thing as a digit key in onKeyDown: delivery task is 1, sign scan
	 * is 2, exception sign is 3, upload is 7 and back is 8.
	 */
	@OnClick({R.id.delivery_task,R.id.sign_scan,R.id.exception_sign,R.id.back_button,R.id.upload})
	public void click(View v){
		if(v.getId()==R.id.delivery_task){
			
			ToActivity.toActivity(this, DeliveryTaskActivity.class);
			
		}else if(v.getId()==R.id.sign_scan){
			ToActivity.toActivity(this, SignScanActivity.class);
		}else if(v.getId()==R.id.exception_sign){
			ToActivity.toActivity(this, ExceptionSignActivity.class);
		}else if(v.getId()==R.id.back_button){
			back();
		}else if(v.getId()==R.id.upload){
			upload();
		}
	}
	public void upload(){
		// Every call builds a fresh UploadService and UploadScanInfoTask. upImage is handed to the
		// task and made visible right after the task is started.
		UploadService us = new UploadService(this);
		UploadScanInfoTask up = new UploadScanInfoTask(us, upImage);
		up.execute("");
		upImage.setVisibility(View.VISIBLE);
	}
	@Override
	public void back(){
		finish();
	}
	
	public void query_balance(){
		// All three POS methods use the DEFAULT category, FLAG_ACTIVITY_CLEAR_TOP and the same
		// request code 1. With CLEAR_TOP, a copy of the target already on the stack is brought
		// forward and the activities above it are closed.
		Intent intent_balance = new Intent("com.urovo.posclient821.action.BLANCE");
		intent_balance.addCategory("android.intent.category.DEFAULT");
		intent_balance.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent_balance, 1);
	}
	
	public void print(){
		Intent intent_print = new Intent("com.urovo.posclient821.action.PRINT");
		intent_print.addCategory("android.intent.category.DEFAULT");
		intent_print.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent_print, 1);
	}
	
	public void account(){
		Intent intent_account = new Intent("com.urovo.posclient821.action.SETTLE");
		intent_account.addCategory("android.intent.category.DEFAULT");
		intent_account.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent_account, 1);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys 1 to 8 mirror the buttons and the POS actions. Whichever key matched, the event is
		// then still passed to super.
		if(keyCode == KeyEvent.KEYCODE_1){

			ToActivity.toActivity(this, DeliveryTaskActivity.class);
		}else if(keyCode == KeyEvent.KEYCODE_2){
			ToActivity.toActivity(this, SignScanActivity.class);
		}else if(keyCode == KeyEvent.KEYCODE_3){
			ToActivity.toActivity(this, ExceptionSignActivity.class);
		}else if(keyCode == KeyEvent.KEYCODE_4){
			query_balance();
		}else if(keyCode == KeyEvent.KEYCODE_5){
			print();
		}else if(keyCode == KeyEvent.KEYCODE_6){
			account();
		}else if(keyCode == KeyEvent.KEYCODE_7){
			upload();
		}else if(keyCode == KeyEvent.KEYCODE_8){
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	public void getPosInfo(){
		ContentResolver resolver = getContentResolver();
		// Queries every row with a null projection, so the column indexes below follow the
		// provider's own column order. Column 0 is never read.
		Uri uri = Uri.parse("content://com.urovo.ContentPosProvider");
		Cursor cursor = resolver.query(uri, null, null, null, null);
		// A null cursor counts as zero rows. The count is shown in a toast before any row is read.
		int count = cursor != null ? cursor.getCount() : 0;
		Toast.makeText(this, count+"", Toast.LENGTH_SHORT).show();
		if(cursor!=null&& cursor.getCount()>0){
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				PosDBDealInfo posDBDealInfo = new PosDBDealInfo();
				//交易单号
				String hawb_temp = cursor.getString(1);
				Toast.makeText(this, hawb_temp+"", Toast.LENGTH_SHORT).show();
				hawb = hawb_temp;
				
				posDBDealInfo.setHawb(hawb);
				
				//终端号
				terminal =cursor.getString(2);
				posDBDealInfo.setTerminal(terminal);
				
				//商户号
				merchants = cursor.getString(3);
				posDBDealInfo.setMerchants(merchants);
				
				//终端流水号
				terminalSerial = cursor.getString(4);
				posDBDealInfo.setTerminalSerial(terminalSerial);
				
				//银联参考号
				unionpayRefer = cursor.getString(5);
				posDBDealInfo.setUnionpayRefer(unionpayRefer);
				
				//批次号
				batchSerial = cursor.getString(6);
				posDBDealInfo.setBatchSerial(batchSerial);
				
				//银联流水号
				unionpaySerial = cursor.getString(7);
				posDBDealInfo.setUnionpaySerial(unionpaySerial);
				
				//客户号
				accountNo = cursor.getString(8);
				posDBDealInfo.setAccountNo(accountNo);
				
				//金额
				money = cursor.getString(9);
				// Double.parseDouble turns a value such as "12.50" into 12.5. It throws on a null
				// or non-numeric value, which ends the method before the cursor is closed.
				posDBDealInfo.setMoney(Double.parseDouble(money));
				
				//时间
				dealTime = cursor.getString(10);
				posDBDealInfo.setDealTime(dealTime);
				Toast.makeText(this, dealTime+"", Toast.LENGTH_SHORT).show();
				
				cursor.moveToNext();
				
			}
		}
		// The cursor is closed only after the loop has walked every row.
		if(cursor!=null){
			cursor.close();
		}
	}
	
	
	
}
