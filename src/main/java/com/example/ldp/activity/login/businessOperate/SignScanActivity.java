/*
 * Lets a courier sign for a waybill. The screen is filled from a task passed in the intent, or
 * from a scanned or typed waybill that query looks up among the user's status-0 tasks to show the
 * receiver and the amount. The payment menu sets a payment code. Card, WeChat and Alipay choices
 * hand payMoney times ten to an external payment app, and its result (onActivityResult with code
 * 1, or the PosSuccess broadcast for a card sale) stores a POS record and then the signing. Cash,
 * remittance and cheque are signed from the pay button or key 113, and every path to storing goes
 * through validate, which reruns query and checks the signer.
 */
package com.example.ldp.activity.login.businessOperate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.activity.login.ScanCommon;
import com.example.ldp.db.TmsDispatcher;
import com.example.ldp.db.TmsPos;
import com.example.ldp.entity.DispTaskInfo;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.PosDBDealInfo;
import com.example.ldp.entity.VectordispTaskInfo;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.DateUtil;
import com.example.ldp.tool.DialogHelper;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.MyLocation;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SignScanActivity extends BaseActivity{
	@ViewInject(R.id.receive_man_name) private EditText receive_man_name;
	@ViewInject(R.id.receive_man_address) private EditText receive_man_address;
	@ViewInject(R.id.signer) private EditText signer;
	@ViewInject(R.id.money) private EditText moneyEt;
	@ViewInject(R.id.waybill) private EditText waybill;
	@ViewInject(R.id.othertype)private TextView othertype;
	@ViewInject(R.id.button_one) private Button button_one;
	@ViewInject(R.id.button_three) private Button button_three;
	/**
	 * Passed to ScanCommon.saveData as the scan type of every record this screen stores.
	 */
	private int scanType = Constants.NormalSignScan;
	/**
	 * Payment code saved with the record: 0 cash, 1 card, 2 remittance, 3 cheque, 4 WeChat, 5
	 * Alipay. The two 被扫 choices reuse 4 and 5.
	 */
	private String payment = "0";
	private VectordispTaskInfo datas;
	/**
	 * Amount sent to the payment apps and used as the default POS money. It is set only by query,
	 * from surePayAmt.
	 */
	private double payMoney;
	private String hawb;
	/**
	 * Comes from the starting intent, is passed to saveData, and is cleared after a successful
	 * signing.
	 */
	private String deductMoney = "";
	private String originalMoney;
	/**
	 * Amount text of the given task, or of the last queried task when no task was given. query
	 * parses it into payMoney.
	 */
	private String surePayAmt;
	/**
	 * True from a successfully started card sale until the first PosSuccess broadcast consumes it.
	 */
	private boolean isPos = false;
	private boolean isSuccess = false;
	private boolean isRegistered = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_scan);
		init();
	}
	@SuppressWarnings("deprecation")
	public void init(){
		ViewUtils.inject(this);
		button_one.setText("返回[S1]");
		button_three.setText("支付[S2]");
		othertype.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showConsumePop();
			}
		});
		
		initData();
	}
	
	private void showConsumePop(){
		String[] items = new String[]{"现金支付","银行卡支付","汇款支付","支票支付","微信支付","支付宝支付","微信支付(被扫)","支付宝支付(被扫)"};
    	DialogHelper.showSignleChoiceDialog(this, "请选择付款方式", items, new DialogHelper.DialogChoiceListener() {
			@Override
			public boolean onChoice(int position) {
				switch (position) {
				case 0:
					payment = "0";
					othertype.setText("现金支付");
					break;
				case 1:
					// The card sale needs payMoney, so the waybill is queried and the signer
					// checked first. If that fails, the payment code and label stay unchanged.
					if(validate()){
						payment = "1";
						othertype.setText("银行卡支付");
						goToCreditActivity();
					}
					
					break;
				case 2:
					payment = "2";
					othertype.setText("汇款支付");
					break;
					
				case 3:
					payment = "3";
					othertype.setText("支票支付");
					break;
					
				case 4:
					// The code and label are set even when ToAliPayActivity stopped on a failed
					// validate.
					ToAliPayActivity();
					payment = "4";
					othertype.setText("微信支付");
					break;
				case 5:
					ToAliPayActivity();
					payment = "5";
					othertype.setText("支付宝支付");
					break;
				case 6:
					ToAliPayActivity();
					payment = "4";
					othertype.setText("微信支付(被扫)");
					break;
				case 7:
					ToAliPayActivity();
					payment = "5";
					othertype.setText("支付宝支付(被扫)");
					break;
				default:
					break;
				}
				return false;
			}

			@Override
			public boolean cancel(int position) {
				
				return false;
			}
        	
        });
		
	}
	
	@Override
	protected void onScanned(String scannedStr) {
		super.onScanned(scannedStr);
		// Only fills the field. Nothing is looked up until query, validate or a payment choice
		// runs.
		waybill.setText(scannedStr);
	}
	@Override
	protected void onResume() {
		// Registered once and kept until onDestroy: it must hear the POS app while that app is in
		// front of this screen.
		if(!isRegistered){
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("PosSuccess");
			registerReceiver(mReceiver, intentFilter);
			isRegistered = true;
		}
		super.onResume();
	}
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only while a card sale that this screen started has not yet been reported.
			isSuccess = isPos;
			if(isSuccess){
				isPos = false;
				insertPos(intent);
				insert();
			}
			isSuccess = false;
		}
	};
	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
	public void goToCreditActivity() {
		Intent intent = new Intent("com.urovo.gzpos.sale");
			// The amount is sent as a double, so a payMoney of 12.5 goes out as 125.0. validate,
			// run just before, has set payMoney through query.
			intent.putExtra("AMT", payMoney * 10);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			startActivityForResult(intent, 1);
			// Set only after the start succeeded, so a failed start leaves the receiver ignoring
			// PosSuccess.
			isPos = true;
		} catch (Exception e) {
			Toast.makeText(this, "找不到支付环境，请确认已安装支付程序", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is shared by the card sale and the WeChat/Alipay apps. A result code of 1
		// from any of them therefore stores a POS record and then the signing.
		if (requestCode == 1 && resultCode == 1) {
			insertPos(data);
			insert();
		}
	}
	public void insertPos(Intent data){
		PosDBDealInfo posInfo = new PosDBDealInfo();
		// Read from the field when the result arrives, not from the value the sale was started
		// with.
		posInfo.setHawb(waybill.getText().toString().trim());
		posInfo.setTerminal(data.getStringExtra("terminal"));
		posInfo.setMerchants(data.getStringExtra("merchants"));
		posInfo.setTerminalSerial("");
		posInfo.setAccountNo(data.getStringExtra("accountNo")); 
		posInfo.setBatchSerial(data.getStringExtra("batchSerial"));
		posInfo.setDealTime(data.getStringExtra("dealTime")); 
		// Falls back to the screen's amount when the payment app returns no money extra.
		posInfo.setMoney(data.getDoubleExtra("money",payMoney));
		posInfo.setUnionpayRefer(data.getStringExtra("unionpayRefer")); 
		posInfo.setUnionpaySerial("");
		posInfo.setQuerySerial("");
		posInfo.setUpdateStatus("0");
		TmsPos tmsPos = new TmsPos();
		tmsPos.insertPos(posInfo);
	}
	

	public void initData(){
		Intent intent = this.getIntent();
		if(intent != null){
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
	            // Without this extra the fields stay empty and hawb stays null, which query treats
	            // as opened from the menu.
	            DispTaskInfo info = (DispTaskInfo)bundle.get("object");
	            deductMoney = bundle.getString("deductMoney");
	            originalMoney = bundle.getString("originalMoney");
	            if(info != null){
	            	waybill.setText(info.hawb);
	            	hawb=info.hawb;
	            	receive_man_name.setText(info.receiveMan);
	            	receive_man_address.setText(info.receiveAddress);
	            	moneyEt.setText(info.paymentFee+"");
	            	surePayAmt = info.paymentFee+"";
	            	signer.setText(info.receiveMan);
	            }else{
	            	Log.e("null", "null");
	            }
	            
	        }
		}
	}
	public int query() {
		// Returns -1 after a dialog when the waybill is empty or not found, and 0 otherwise, never
		// the list index.
		int index = -1;
		int location = getLocation();
		
		if(location == -1){
			MyDialog.dialog("该单号不是未派送的单号!", this);
			return index;
		}else if(location == -2){
			MyDialog.dialog("运单号为空!", this);
			return index;
		}
		receive_man_name.setText(datas.get(location).receiveMan);
		receive_man_address.setText(datas.get(location).receiveAddress);
		// Opened from the menu, or once the given task is signed, the amount is the scanned task's
		// own, shown as initData shows a given task's (also when it is 0, which insertInDb reads back).
		if (hawb == null) {
			surePayAmt = datas.get(location).paymentFee + "";
			moneyEt.setText(surePayAmt);
		}
		// For example, a task fee of 12.5 gives surePayAmt "12.5" and payMoney 12.5.
		payMoney = Double.valueOf(surePayAmt);
		if(payMoney!=0){
			moneyEt.setText(surePayAmt);
		}else{
			payMoney=Double.valueOf(surePayAmt);
		}
		
		return 0;
	}
	public void insert(){
		if(validate()){
			// MyLocation stores the record once the position is known, or after its timeout.
			new MyLocation(this, new LocationClient(getApplicationContext()));
		}
	}
	public boolean validate(){
		// query has already shown its own dialog for an empty or unknown waybill, so nothing is
		// shown here.
		int location=query();
		if(location==-1){
			return false;
		}
		
		else if(ScanCommon.isCorrectSigner(this, signer)){
			return true;
		}else{
			return false;
		}
	}
	public void insertInDb(){
		Date date = new Date();
		String scanTime = DateUtil.getDateTime(date);
		// moneyEt must hold a number, and initData and query fill it from the task fee.
		double dealMoney = Double.valueOf(moneyEt.getText().toString());
		if(ScanCommon.saveData(this, this.waybill.getText().toString().trim(), scanType, scanTime, signer.getText().toString(), payment, dealMoney, deductMoney)){
			// Status 1 takes the waybill out of the status-0 list that getLocation searches, so it
			// can no longer be queried.
			TmsDispatcher.updateStatus("1",this.waybill.getText().toString().trim());
			// runOnUiThread lets the fields be cleared even when insertInDb is called off the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
			    	Toast.makeText(SignScanActivity.this, "签收成功", Toast.LENGTH_SHORT).show();
			    	waybill.setText("");
					receive_man_name.setText("");
					receive_man_address.setText("");
					signer.setText("");
					moneyEt.setText("");
					// The given task is signed: from now on the screen signs as opened from the menu.
					hawb = null;
					deductMoney = "";
				}
			});
		}
	}
	public int getLocation(){
		int location = -1;
		String mWaybill = this.waybill.getText().toString().trim();
		if(mWaybill.equals("")){
			return -2;
		}
		
		// Reloaded on every lookup, so a waybill signed meanwhile is not found. The list is kept
		// in datas because query reads the returned index from it.
		datas = new TmsDispatcher().getDatasByTaskStatus("0",GetMsgForPda.getPdaUserId(this));
		
		int count = datas.size();
		
		// The first match wins, so with duplicate waybills the earlier task's data is shown.
		for (int i = 0; i < count; i++) {		
			if(datas.get(i).hawb.equals(mWaybill)){
				return i;
			}
			
		}
		
		return location;
	}
	
	@OnClick({R.id.button_one,R.id.button_three,R.id.query})
    public void click(View v){
    	if(v.getId() == R.id.button_one){
    		SignScanActivity.this.back();
    	}else if(v.getId() == R.id.button_three){
    		// isSuccess is true only inside onReceive, so a card payment is never signed from this
    		// button. Its signing comes from the payment result.
    		if(payment.equals("1") && !isSuccess){
    			Toast.makeText(this, "签收完成或刷卡失败,请确认后再支付签收", Toast.LENGTH_SHORT).show();
    		}else if(payment.equals("0") || payment.equals("2") || payment.equals("3")){
    			SignScanActivity.this.insert();
    		}
		}else if(v.getId() == R.id.query){
			SignScanActivity.this.query();
		}
    }
	
	public static String stringFilter(String str) throws PatternSyntaxException {
		// Every character in the class is removed wherever it occurs, then the result is trimmed,
		// so "ab!c " becomes "abc".
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
	
	public boolean checkSpecialCharacter(String stringText){
		// The + needs at least one character, so an empty string returns false.
		String regex = "^[\u4e00-\u9fa5\0-9]+$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(stringText);
		return matcher.matches();
	}
	
	
	public void signerLimit(){
		signer.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The setText below fires this listener again. The second pass finds the text
				// already filtered and changes nothing, so there is no loop.
				String editable=signer.getText().toString();
				String str=SignScanActivity.stringFilter(editable.toString());
				if(!editable.equals(str)){
					signer.setText(str);
					signer.setSelection(str.length());
				}
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		
		});
		
	}	
	// Device keys: 112 goes back, 113 does what the 支付[S2] button does
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == 112){
			back();
		}else if(keyCode == 113){
			click(button_three);
		}
		
		// Returning the base result lets BaseActivity and the system also handle the key.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void back(){
		finish();
		
	}
	
	public void ToWeiPayActivity() {
		Intent intent = new Intent("com.urovo.ldp.aliweipay.sale");
		// Unlike ToAliPayActivity, nothing is validated here, so payMoney and hawb are whatever
		// the last query and initData left.
		intent.putExtra("str", payMoney * 10);
		intent.putExtra("number", 2);
		intent.putExtra("outNo", hawb);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			Toast.makeText(this, "找不到支付环境，请确认已安装支付程序", Toast.LENGTH_SHORT).show();
		}
	}

	public void ToAliPayActivity() {
		// The amount is the queried waybill's, as for a card payment.
		if(!validate()){
			return;
		}
		Intent intent = new Intent("com.urovo.ldp.aliweipay.ali.sale");
		intent.putExtra("str", payMoney * 10);
		intent.putExtra("number", 2);
		// hawb is null when no task was passed in, or after a signing, so outNo can be null.
		intent.putExtra("outNo", hawb);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			startActivityForResult(intent, 1);
		} catch (Exception e) {
			Toast.makeText(this, "找不到支付环境，请确认已安装支付程序", Toast.LENGTH_SHORT).show();
		}
	}
	private void test(Intent data){
		// Logs the payment result's extras next to this screen's payMoney.
		Log.e("urovo", "800方程序-->" + "terminal" + data.getStringExtra("terminal") + '\n' + "mcId" + data.getStringExtra("merchants") + '\n'
				 + "dealTime" + data.getDoubleExtra("money",payMoney)+ '\n' + 
				"dealTime" + data.getStringExtra("dealTime") + "本界面金额：" + payMoney
				);
	}
}
