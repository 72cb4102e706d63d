/*
 * Lets the user choose whether the device locks itself and after how many minutes, saving the
 * choice in preferences and applying it through LockScreenTime. initValue reads the saved on/off
 * flag and spinner position, fills the spinner, then sets the radio buttons. Every radio change,
 * and every selection while the spinner is enabled, calls ok(). ok() stores both values and passes
 * a timeout in milliseconds to setLockScreenTime. Settings therefore take effect immediately, and
 * leaving needs no save step.
 */
package com.example.ldp.activity.setting.toolSetting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.LockScreenTime;
import com.example.ldp.tool.PrefTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 锁屏设置
 */
public class LockSettingActivity extends BaseActivity {

	@ViewInject(R.id.radiogroup_rb1)
	private RadioButton radiogroup_rb1;
	@ViewInject(R.id.radiogroup_rb2)
	private RadioButton radiogroup_rb2;
	@ViewInject(R.id.spinner)
	private Spinner spinner;
	@ViewInject(R.id.button_two)
	private Button button_two;
	private boolean initIsLockScreen;// 初始化选中状态
	private int initLockTime;// 初始化时间
	LockScreenTime lst;
	/**
	 * Item count of the spinner; the items are the minutes 2 through 60.
	 */
	private final int size = 59;

	/**
	 * 初始化方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_setting);
		initUi();
		initValue();
	}

	/*
	 * 加载界面方法
	 */
	public void initUi() {
		ViewUtils.inject(this);
		button_two.setText("返回[ESC]");
		lst = new LockScreenTime();
	}

	/**
	 * 初始化读取XML数据
	 */
	public void initValue() {
		initIsLockScreen = PrefTool.getBooleanPreferences(this, "isLockScreen",
				true);// 默认锁屏
		// Stores the spinner position, not minutes: the default 0 is the first item, 2 minutes.
		initLockTime = PrefTool.getIntPreferences(this, "lockScreen", 0);
		// The spinner gets its items first: checking the other radio button runs ok(), which reads
		// the selected item.
		addDataForAdapter();
		radiogroup_rb1.setChecked(initIsLockScreen);
		radiogroup_rb2.setChecked(!initIsLockScreen);
		// When device lock is off, the time spinner stays disabled so its selection can't be
		// changed.
		if (radiogroup_rb2.isChecked())
			spinner.setEnabled(false);
	}

	/**
	 * 适配器，在用spinner中添加数据
	 */
	public void addDataForAdapter() {
		String[] datas = new String[size];
		for (int i = 0; i < size; i++) {
			// Index i shows i+2, so index 0 is "2" and index 58 is "60".
			datas[i] = String.valueOf(i + 2);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, datas);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);// 添加适配器
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A disabled spinner, used when locking is off, neither saves nor applies its
				// selection.
				if (spinner.isEnabled()) {
					ok();
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		spinner.setSelection(initLockTime, true);
		spinner.setPrompt("请选择锁屏时间");
	}

	/**
	 * 单选选中状态发生改变，则spinner中可用或禁用
	 */
	@OnCheckedChange(R.id.radiogroup)
	public void checkedChange(RadioGroup radioGroup, int checkedid) {
		//选中锁屏，可用
		if (checkedid == R.id.radiogroup_rb1) {
			spinner.setEnabled(true);
		} //选中禁用设备，不可用
		else if(checkedid == R.id.radiogroup_rb2){
			spinner.setEnabled(false);
		} 
		// Saves and applies on every radio change, whichever button is chosen.
		ok();
	}

	/**
	 * 向XML中保存选中状态，时间方法
	 */
	public void ok() {
		
		PrefTool.setBooleanSave(this, "isLockScreen", radiogroup_rb1.isChecked());
		PrefTool.setIntSave(this, "lockScreen", spinner.getSelectedItemPosition());
		String str = spinner.getSelectedItem().toString();
		// The shown text is the minute count; position 3 shows "5", which gives 300000 ms below.
		int time = Integer.parseInt(str);
		//选中锁屏则按所选分钟数锁屏，否则设置成三天不锁屏
		if (radiogroup_rb1.isChecked()) {
			lst.setLockScreenTime(this, time * 1000 * 60);
		} else {
			// With locking off, a three-day timeout of 259200000 ms is set, which still fits in an
			// int.
			lst.setLockScreenTime(this, 3*24*3600*1000);
		}
	}

	/**
	 * 控件绑定的事件，监听每个控件
	 */
	@OnClick({ R.id.button_two })
	public void click(View v) {
		/*
		 * 这是一个通过switch语句一个个判断用户到底点击了哪个按钮的方法
		 */
		switch (v.getId()) {
		case R.id.button_two:
			// Leaves without saving, since ok() already stored each change.
			finish();
			break;
		}
	}
}
