/*
 * Takes a batch of selected waybills and their summed fee from the list screen, shows the receiver
 * and total, and on the pay key hands the total to an external card-sale activity. A completed
 * sale comes back either through onActivityResult with result code 1 or through a "PosSuccess"
 * broadcast. Either path stores the POS transaction with insertPos and then, if the signer passes
 * ScanCommon.isCorrectSigner, saves a signed scan per waybill in insertInDb. The isPos flag links
 * the paths: goToCreditActivity sets it once the sale activity starts, and the receiver acts only
 * while it is set.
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

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.activity.login.ScanCommon;
import com.example.ldp.db.TmsDispatcher;
import com.example.ldp.db.TmsPos;
import com.example.ldp.entity.DispTaskInfo;
import com.example.ldp.entity.PosDBDealInfo;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.DateUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SignScanActivitySumAmt extends BaseActivity {
	/**
	 * Waybills paid together, read from the "payDatas" extra in initData. insertPos and insertInDb
	 * walk it in order, and initData reads its first entry for the receiver fields, so it must
	 * hold at least one item.
	 */
	private ArrayList<DispTaskInfo> payDatas;
	@ViewInject(R.id.receive_man_name)
	private EditText receive_man_name;
	@ViewInject(R.id.receive_man_address)
	private EditText receive_man_address;
	@ViewInject(R.id.money)
	private EditText moneyEt;
	@ViewInject(R.id.signer)
	private EditText signer;
	@ViewInject(R.id.button_one)
	private Button button_one;
	@ViewInject(R.id.button_three)
	private Button button_three;
	@ViewInject(R.id.othertype)
	private TextView othertype;
	private String surePayAmt;
	/**
	 * Total to charge, copied from smtSum in initData. goToCreditActivity sends it scaled by 10,
	 * and insertPos falls back to it when the result carries no "money" extra.
	 */
	private double payMoney;
	private int scanType = Constants.NormalSignScan;
	private String payment = "1";
	/**
	 * Set to true only after the sale activity has started. Only the broadcast receiver reads or
	 * clears it; onActivityResult does neither.
	 */
	private boolean isPos = false;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_scan_sum_amt);
		init();
	}

	public void init() {
		ViewUtils.inject(this);
		button_one.setText("返回[S1]");
		button_three.setText("支付[S2]");
		initData();
	}
	private boolean isSuccess = false;
	/**
	 * Keeps onResume, which runs on every return to this screen, from registering the receiver
	 * more than once per activity instance.
	 */
	private boolean isRegistered = false;
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {   
        @Override  
        public void onReceive(Context context, Intent intent) {   
        	// Only while a card sale that this screen started has not yet been reported.
        	isSuccess = isPos;
        	// isPos is cleared before anything is stored, so a second "PosSuccess" broadcast for
        	// the same sale is ignored.
        	if(isSuccess){
        		isPos = false;
        		// insertPos runs before insert, so the POS rows are written even when the signer
        		// check inside insert fails and no waybill is signed.
        		insertPos(intent);
				insert();
			}
        	isSuccess = false;
        }  
    };
	@Override
	protected void onResume() {
		// Registered once and kept until onDestroy: it must hear the POS app while that app is in
		// front of this screen.
		if (!isRegistered) {
			IntentFilter mFilter = new IntentFilter();  
			mFilter.addAction("PosSuccess");  
			registerReceiver(mReceiver, mFilter); 
			isRegistered = true;
		}
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		unregisterReceiver(mReceiver);  
		super.onDestroy();
	}
	public void goToCreditActivity() {// 调用POS刷卡支付，传入支付金额
		
			// Implicit intent matched by action and DEFAULT category. If no installed app handles
			// it, startActivityForResult throws ActivityNotFoundException, which is caught below.
			Intent intent = new Intent("com.urovo.gzpos.sale");
			// The extra is a double. For example, a total of 12.5 is sent as 125.0.
			intent.putExtra("AMT",payMoney * 10);
			intent.addCategory("android.intent.category.DEFAULT");
			
			try {
				startActivityForResult(intent, 1);
				// Reached only if the start call did not throw, so a missing payment app leaves
				// isPos false and the receiver idle.
				isPos = true;
			} catch (Exception e) {
				Toast.makeText(this, "找不到支付环境，请确认已安装支付程序", Toast.LENGTH_SHORT).show();
			}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// Only result code 1 counts as a completed sale. RESULT_OK (-1), RESULT_CANCELED (0)
			// and every other code store nothing.
			if (resultCode == 1) {
				// 处理返回信息 
				insertPos(data);
				insert();
			}
		}
	}

	 
	/**
	 * All rows share the terminal, merchant, account, batch, time and reference extras of the one
	 * sale. Each row is written through its own TmsPos instance with update status "0".
	 */
	public void insertPos(Intent data) {
		// 插入POS信息：每个运单一条，另外合并的运单号再插入一条
		for (int i = 0; i < payDatas.size(); i++) {
			DispTaskInfo info = payDatas.get(i);
			PosDBDealInfo posInfo = new PosDBDealInfo();
			posInfo.setHawb(info.hawb);
			posInfo.setTerminal(data.getStringExtra("terminal"));
			posInfo.setMerchants(data.getStringExtra("merchants"));
			posInfo.setTerminalSerial("");
			posInfo.setAccountNo(data.getStringExtra("accountNo"));
			posInfo.setBatchSerial(data.getStringExtra("batchSerial"));
			posInfo.setDealTime(data.getStringExtra("dealTime"));
			posInfo.setMoney(info.paymentFee);
			posInfo.setUnionpayRefer(data.getStringExtra("unionpayRefer"));
			posInfo.setUnionpaySerial("");
			posInfo.setQuerySerial("");
			posInfo.setUpdateStatus(
					"0");
			TmsPos tmsPos = new TmsPos();
			tmsPos.insertPos(posInfo);
		}
		StringBuffer sBuffer = new StringBuffer();
		// Every number is followed by a comma, so waybills A and B give "A,B," with a trailing
		// comma.
		for(int i =0;i<payDatas.size();i++){
			DispTaskInfo info = payDatas.get(i);
			sBuffer.append(info.hawb);
			sBuffer.append(",");
		}
		PosDBDealInfo posInfo = new PosDBDealInfo();
		posInfo.setHawb(sBuffer.toString());
		posInfo.setTerminal(data.getStringExtra("terminal"));
		posInfo.setMerchants(data.getStringExtra("merchants"));
		posInfo.setTerminalSerial("");
		posInfo.setAccountNo(data.getStringExtra("accountNo"));
		posInfo.setBatchSerial(data.getStringExtra("batchSerial"));
		posInfo.setDealTime(data.getStringExtra("dealTime"));
		// Uses the result's "money" double extra. When it is absent, getDoubleExtra returns
		// payMoney, the total from the previous screen.
		posInfo.setMoney(data.getDoubleExtra("money", payMoney));
		posInfo.setUnionpayRefer(data.getStringExtra("unionpayRefer"));
		posInfo.setUnionpaySerial("");
		posInfo.setQuerySerial("");
		posInfo.setUpdateStatus(
				"0");
		TmsPos tmsPos = new TmsPos();
		tmsPos.insertPos(posInfo);
	}
	/**
	 * Reads the extras written by UnDeliveryFragment.sign. parseDouble throws if "amtSum" is
	 * missing or not numeric, and get(0) throws on an empty list.
	 */
	public void initData() {
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				payDatas = (ArrayList<DispTaskInfo>) bundle.get("payDatas");
				DispTaskInfo info = new DispTaskInfo();
				String str = bundle.getString("amtSum");
				smtSum = Double.parseDouble(str);
				payMoney = smtSum;
				info = payDatas.get(0);
				if (info != null) {
					receive_man_name.setText(info.receiveMan);
					receive_man_address.setText(info.receiveAddress);
					// Shows the summed total, not the first waybill's fee. For example, fees 10.5
					// and 20 arrive as "30.5" and are shown as "30.5".
					moneyEt.setText(""+smtSum);
					surePayAmt = ""
							+ info.paymentFee;
					signer.setText(info.receiveMan);
				} else {
					Log.e("null", "null");
				}
			}
		}
	}
	/**
	 * Parsed total of all selected waybills; payMoney is copied from it.
	 */
	private Double smtSum;

	/**
	 * Runs after payment. If the signer check fails here, the POS rows from insertPos remain, but
	 * no waybill is saved or marked signed.
	 */
	public void insert() {
		if (validate()) {
			insertInDb();
		}
	}

	public boolean validate() {
		return ScanCommon.isCorrectSigner(this, signer);
	}

	public void insertInDb() {
		// 存到数据库
		Date date = new Date();
		String scanTime = DateUtil.getDateTime(date);
		// Each waybill is stored with its own fee, as insertPos stores it.
		for (int i = 0; i < payDatas.size(); i++) {
			DispTaskInfo info = payDatas.get(i);
			if (ScanCommon.saveData(this, info.hawb,
					scanType, scanTime, signer.getText().toString(),
					payment, info.paymentFee, "")) {
				// Runs only for waybills that saveData stored. The list screen loads only status
				// "0" rows, so these no longer appear there.
				TmsDispatcher.updateStatus("1", info.hawb);
				// The toast and field clearing depend only on the last waybill saving. An earlier
				// failure does not stop them, and a failure on the last waybill suppresses them.
				if (i == payDatas.size() - 1) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SignScanActivitySumAmt.this,
									"签收成功", Toast.LENGTH_SHORT).show();
							receive_man_name.setText("");
							receive_man_address.setText("");
							signer.setText("");
							moneyEt.setText("");
						}
					});
				}
			}
		}
	}

	@OnClick({ R.id.button_one, R.id.button_two, R.id.button_three })
	public void click(View v) {
		if (v.getId() == R.id.button_one) {
			back();
		} else if (v.getId() == R.id.button_three) {
			// A sale is launched only if the signer passes the same check insert applies later.
			if (validate()) {
				payment = "1";
				othertype.setText("银行卡支付");
				goToCreditActivity();
			}
		}
	}
	/**
	 * Removes every character in the bracket class and trims the ends. The class includes a space,
	 * so inner spaces go too: "ab c#! " becomes "abc".
	 */
	public static String stringFilter(String str) throws PatternSyntaxException {
		String regEx = 
"[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？]";
		// 这里把平时不容易打的符号，半角全角都去掉了,中文标点半角全角都去掉了
		// 可以把你认为不常规的符号加入到上面的字符串中
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}
	/**
	 * Matches the whole text against the class. The + quantifier makes an empty string return
	 * false.
	 */
	public boolean checkSpecialCharacter(String stringText) {

		String regex = "^[\u4e00-\u9fa5\0-9]+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(stringText);
		return m.matches();
	}
	/**
	 * Adds a watcher that passes the signer field through stringFilter on every change.
	 */
	public void signerLimit() {
		signer.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String editable = signer.getText().toString();
				String str = stringFilter(editable.toString());
				// The comparison ends the recursion: setText fires onTextChanged again, but the
				// filtered text is then unchanged and is not reset.
				if (!editable.equals(str)) {
					signer.setText(str);
					// 设置新的光标所在位置
					signer.setSelection(str.length());
				}
			}
		});

	}
	/**
	 * Both handled keys still fall through to super.onKeyDown, like every other key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent e) {
		if (keyCode == 112) {// f1
			back();
		} else if (keyCode == 113) {// f2, as the 支付[S2] button
			// Routes through click so the key gets the same signer check as the button.
			click(button_three);
		}
		return super.onKeyDown(keyCode, e);
	}
	@Override
	public void back() {
			finish();
	}
}
