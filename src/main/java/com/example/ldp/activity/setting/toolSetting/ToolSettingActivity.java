/*
 * Shows a settings menu that opens the sound, brightness and lock-screen screens, either by a
 * click or by number keys 1 to 3; the back button or key 4 closes it. The activity keeps no state
 * of its own. Each choice only starts the target activity through ToActivity.
 */
package com.example.ldp.activity.setting.toolSetting;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ToolSettingActivity extends FragmentActivity {

	@ViewInject(R.id.title)
	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the no-title feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tool_setting);
		initUi();
	}
	
	public void initUi(){
		// Injection fills in title, so it must come before setText.
		ViewUtils.inject(this);
		title.setText("设置");
	}
	
	@OnClick({R.id.back_button,R.id.voice_setting,R.id.backlight_setting,R.id.lock_setting})
	public void click(View v){
		switch (v.getId()) {
		case R.id.back_button:
			back();
			break;
		case R.id.voice_setting:
			ToActivity.toActivity(this, VoiceSettingActivity.class);
			break;
		case R.id.backlight_setting:
			ToActivity.toActivity(this, BacklightSettingActivity.class);
			break;
		case R.id.lock_setting:
			ToActivity.toActivity(this, LockSettingActivity.class);
			break;
		}
	}
	
	/**
	 * 返回，关闭本页面
	 */
	public void back(){
		this.finish();
	}
	
	/*
	 * 监听键盘
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_1:// 进入声音界面
			ToActivity.toActivity(this, VoiceSettingActivity.class);
			break;
		case KeyEvent.KEYCODE_2:// 进入亮度界面
			ToActivity.toActivity(this, BacklightSettingActivity.class);
			break;
		case KeyEvent.KEYCODE_3:// 进入锁屏界面
			ToActivity.toActivity(this, LockSettingActivity.class);
			break;
		case KeyEvent.KEYCODE_4:// 取消
			back();
			break;
		}
		// Keys go on to super after handling, so other keys such as back keep their default
		// behaviour.
		return super.onKeyDown(keyCode, event);
	}
}
