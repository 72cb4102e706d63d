/*
 * Lets the user set screen brightness with a seek bar and remembers the chosen position in
 * preferences under "backligntValue". initUI restores the saved position. Each change in
 * onProgressChanged maps the position to a brightness value, applies it at once and keeps the
 * position in temp. back() and ok() both write temp to preferences; back() then closes the screen,
 * while ok() shows a confirmation dialog. dialogBack builds a two-button dialog whose confirm
 * button restores the brightness that matches the position read at start and closes the screen.
 */
package com.example.ldp.activity.setting.toolSetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.BacklightChange;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.PrefTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/*
 * 背光设置界面
 */
public class BacklightSettingActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener{
	 SeekBar seekBar;
	 /**
	  * Last seek position; back() and ok() write it to preferences.
	  */
	 int temp=50;
	 /**
	  * Seek position read at start; dialogBack restores brightness from it.
	  */
	 int initSeekBarValue=50;
	 @ViewInject(R.id.button_two)
		private Button button_two;
	 BacklightChange backlightChange;//光线调节
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backlight_setting);
		ViewUtils.inject(this);
		initUI();
		button_two.setText("返回[ESC]");
	}
	
	/**
	 * 从SharedPreferences中读取亮度值并初始化界面
	 */
	public void initUI(){
		 backlightChange = new BacklightChange(30);
		 // With no saved value, the current brightness is mapped back to a position: brightness
		 // 150 gives (150-50)/2 = 50, and an odd 151 also gives 50 through integer division.
		 initSeekBarValue=PrefTool.getIntPreferences(this, "backligntValue", (BacklightChange.getScreenBrightness(this)-50)/2);
		 // setProgress calls back only when the position changes, so temp starts at the restored one.
		 temp=initSeekBarValue;
		seekBar = (SeekBar) findViewById(R.id.voice_seekBar1);
		seekBar.setOnSeekBarChangeListener(this);
		// If the restored position differs from the bar's current one, onProgressChanged runs here
		// and applies the matching brightness at once.
		seekBar.setProgress(initSeekBarValue);
	}
	/*
	 * SeekBar拖动显示的值
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Position p becomes brightness p*2+50, so 20 becomes 90; the next line reverses it
		// (90/2-25 = 20), so temp holds the raw position.
		progress = progress *2+50;
		//临时存储
		temp=progress/2-25;
		backlightChange.toggleBrightness(this, progress);
	}
	
	/*
	 * SeekBar拖动开始
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}
	
	/*
	 * SeekBar离开拖动
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	
	/*
	 * 控件绑定的事件，监听每个控件
	 */
	@OnClick({R.id.button_two})
	public void onClick(View v){
		//这是一个通过switch语句一个个判断用户到底点击了哪个按钮的方法
		Log.e("lod", "log");
		switch (v.getId()) {
		case R.id.button_two:
			back();
			break;
		default:
			break;
		}
	}
	
	// 保存亮度并退出本页面
	@Override
	public void back() {
		// Saving before finish makes the last applied brightness the position restored next time.
		PrefTool.setIntSave(this, "backligntValue", temp);
		this.finish();
	}
	
	/*
	 * 监听键盘
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 返回
			back();
			break;
		// Key code 113 saves without leaving the screen.
		case 113:// 保存
			ok();
			break;
		}
		// super still runs after back(), so the back key also gets its default handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 *保存确定，向xml中写值 
	 */
	public void ok(){
		PrefTool.setIntSave(this, "backligntValue", temp);
		MyDialog.saveOk("保存成功", "确定", this);
	}
	
	/**
	 * 两个button按钮
	 *@param message 提示信息
	 *@param ok 确定按钮的值
	 *@param cancel 取消按钮
	 *@param context 上下文
	 */
	public void dialogBack(String message,String ok, String cancel,Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.messagebox_icon);
		/**
		 * 点确定，恢复初始亮度，退出本页面
		 */
		builder.setPositiveButton(ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Uses the same p*2+50 mapping, so the brightness from before any drag
						// comes back; nothing is written to preferences here.
						backlightChange.toggleBrightness(BacklightSettingActivity.this,initSeekBarValue*2+50);
						dialog.dismiss();
						BacklightSettingActivity.this.finish();
					}
				});
		
		/**
		 * 点取消，关闭对话框
		 */
		builder.setNegativeButton(cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
