/*
 * Shows one delivery task passed in the intent under "object" and lets the courier enter a
 * deduction that lowers the amount to collect, then sign for the task or report an exception. When
 * the intent's isShow flag is false, the three action buttons are hidden and the S1 and S2 keys do
 * nothing, leaving a read-only view. A TextWatcher on the deduction field recomputes sureMoney as
 * money minus deduction on each edit, and sign carries that amount on to SignScanActivity.
 */
package com.example.ldp.activity.login.businessOperate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.entity.DispTaskInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DetailActivity extends BaseActivity{
	@ViewInject(R.id.waybill)private EditText waybill;
	@ViewInject(R.id.receive_man)private EditText receive_man;
	@ViewInject(R.id.receive_man_address)private EditText receive_man_address;
	@ViewInject(R.id.money)private EditText  money;
	@ViewInject(R.id.deduct_money)private EditText deductMoney;
	@ViewInject(R.id.time)private EditText  time;
	@ViewInject(R.id.weight)private EditText  weight;
	@ViewInject(R.id.number)private EditText  number;
	@ViewInject(R.id.phone)private EditText  phone;
	@ViewInject(R.id.sure_money)private EditText sureMoney;
	@ViewInject(R.id.button_one)private Button button_one;
	@ViewInject(R.id.button_two)private Button button_two;
	@ViewInject(R.id.button_three)private Button button_three;
	private DispTaskInfo info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		initUi();
		initOnClick();
	}
	
	public void initUi(){
		// Injection has to run first, because the views and buttons used below stay null until it
		// does.
		ViewUtils.inject(this);
		button_one.setText("返回[ESC]");
		button_two.setText("签收[S1]");
		button_three.setText("异常[S2]");
		initData();
	}
	
	public void initData(){
		Intent it = getIntent();
		if(it!=null){
			Bundle bd = it.getExtras();
			info = (DispTaskInfo) bd.get("object");
			boolean isShow = bd.getBoolean("isShow");
			if(!isShow){
				button_one.setVisibility(View.INVISIBLE);
				button_two.setVisibility(View.INVISIBLE);
				button_three.setVisibility(View.INVISIBLE);
			}
			
			// When no task was passed, the fields stay empty and only a log line is written.
			if(info!=null){
				waybill.setText(info.hawb);
				receive_man.setText(info.receiveMan);
				receive_man_address.setText(info.receiveAddress);
				money.setText(info.paymentFee+"");
				time.setText(info.dispatchTime);
				weight.setText(info.weight+"");
				number.setText(info.num+"");
				phone.setText(info.receivePhone);
				// The amount to collect starts out equal to the full payment fee until a deduction
				// is typed.
				sureMoney.setText(money.getText().toString().trim());
			}else{
				Log.e("null", "null");
			}
		}
		
	}
	
	@OnClick({R.id.button_one,R.id.button_two,R.id.button_three})
	public void click(View v){
		switch (v.getId()) {
		case R.id.button_one:
			back();
			break;
		case R.id.button_two:
			sign();
			break;
		case R.id.button_three:
			exception();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// S1 and S2 act only while their buttons are shown: opened view-only they are hidden.
		if(keyCode == 112 && button_two.getVisibility() == View.VISIBLE){//S1
			sign();
		}else if(keyCode == 113 && button_three.getVisibility() == View.VISIBLE){//S2
			exception();
		}else if(keyCode == KeyEvent.KEYCODE_BACK){
			back();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void back(){
		finish();
	}
	
	public void sign(){
		// The confirmed amount replaces paymentFee on the task before it is forwarded, so a fee of
		// 100.0 with a deduction of 20.5 sends 79.5. The deduction and the original fee travel as
		// separate strings.
		info.paymentFee = Double.parseDouble(sureMoney.getText().toString().trim());
		Intent it = new Intent();
		Bundle bd =  new Bundle();
		bd.putString("deductMoney", deductMoney.getText().toString().trim()+"");
		bd.putString("originalMoney", money.getText().toString().trim()+"");
		bd.putSerializable("object", info);
		it.putExtras(bd);
		it.setClass(this, SignScanActivity.class);
		startActivity(it);
		// This screen finishes after launching the sign screen, so going back from there does not
		// return here.
		finish();
	}
	
	public void exception(){
		Intent it = new Intent();
		Bundle bd = new Bundle();
		bd.putSerializable("object", info);
		it.putExtras(bd);
		// The exception screen gets the task as loaded, with no deduction applied.
		it.setClass(this, ExceptionSignActivity.class);
		startActivity(it);
		finish();
	}
	/**
	 * Only the deduction field is watched. sureMoney is set only by initData and by this watcher.
	 */
	private void initOnClick(
			) {deductMoney.addTextChangedListener(new EditChangedListener());

	}


	/**
	 * 弹出错误提示
	 */
	private void showDialog() {
		// Builds an error alert whose OK button does nothing beyond dismissing it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("消息").setIcon(android.R.drawable.stat_notify_error);
		builder.setMessage("你输出的整型数字有误，请改正");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		final AlertDialog dg = builder.create();
		dg.show();

	}

	/**
	 * 判断字符串是否为金额格式，是：True
	 */
	private Boolean isAmt(String string) {
		boolean b;
		try {
			// Accepts a value only when its Double text form has exactly one digit after the
			// point. "12" becomes "12.0" and "12.5" stays as it is, so both are true. "12.55" has
			// a 5 in that spot and is false, as is anything parseDouble rejects. A value printed
			// in exponent form, such as 1.0E7, is also false.
			Double dou = Double.parseDouble(string);
			String str = dou + "";
			String str2 = str.substring(str.length() - 2, str.length() - 1);
			if (str2.equals(".")) {
				b = true;
			} else {
				b = false;
			}

		} catch (Exception e) {
			b = false;
		}

		return b;

	}


	class EditChangedListener implements TextWatcher {
		private CharSequence temp;// 监听前的文本
		private final int charMaxNum = 10;
		private int editStart;// 光标开始位置
		private int editEnd;// 光标结束位置

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(final CharSequence s, int start,
				int before, int count) {
			String deductStr = deductMoney.getText().toString().trim();

			// An empty field or "0.0" means no deduction, so the full fee is shown.
			if (deductStr.equals("") || deductStr.equals("0.0")) {
				sureMoney.setText(money.getText()
						.toString().trim());

			} else {

				// A deduction counts only if isAmt accepts it and it is strictly below the fee. A
				// deduction equal to the fee falls to the error branch.
				if (isAmt(deductStr)
						&& (Double.parseDouble(deductStr) < Double
								.parseDouble(money.getText()
										.toString().trim()))) {
					// The difference is rounded to one decimal by DecimalFormat and parsed back,
					// and parseDouble drops the pattern's trailing space. For example, 100.0 minus
					// 20.5 gives "79.5 " and then 79.5.
					NumberFormat format = new DecimalFormat("0.0 ");
					Double dou = Double.parseDouble(format.format(Double
							.parseDouble(money.getText()
									.toString().trim())
							- Double.parseDouble(deductStr)));
					sureMoney.setText(dou + "");

				} else {
					sureMoney.setText(money.getText()
							.toString().trim());
					// Clearing the field fires this watcher again with empty text. That call takes
					// the first branch and stops there, so the reset does not loop.
					deductMoney.setText("");
					Toast.makeText(DetailActivity.this, "输入抵扣金额格式错误！", 2000)
							.show();
				}

			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}
	
}
