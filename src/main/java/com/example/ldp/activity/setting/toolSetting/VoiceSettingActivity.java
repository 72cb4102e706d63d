/*
 * Shows a seek bar that sets the notification stream volume directly through AudioManager.
 * initValue sizes the bar to the stream's maximum and places it at the current volume before
 * attaching the listener. Each later change sets that volume with the system volume panel shown
 * and calls MySound's scanSound. Nothing is stored in preferences, because the volume is held by
 * the system.
 */
package com.example.ldp.activity.setting.toolSetting;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.MySound;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 声音设置
 */
public class VoiceSettingActivity extends BaseActivity {

	@ViewInject(R.id.voice_seekBar1)
	private  SeekBar soundBar;//sound seekBar
	private AudioManager audiomanage;
	/**
	 * Read once in initValue; currentVolume only sets the bar's starting position.
	 */
	private int maxVolume,currentVolume;
	@ViewInject(R.id.button_two)
	private Button button_two;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_setting);
		initUi();
		initValue();
	}
	public void initUi(){
		ViewUtils.inject(this);
		button_two.setText("返回[ESC]");
	}
	@OnClick({R.id.button_two})
	public void click(View v){
		switch (v.getId()) {
		case R.id.button_two:
			// The volume is already applied on each move, so closing needs no save.
			finish();
			break;

		default:
			break;
		}
	}
	public void initValue(){
		//获取SeekBar并引用AudioManager
		soundBar = (SeekBar) findViewById(R.id.voice_seekBar1);

		audiomanage = (AudioManager)getSystemService(AUDIO_SERVICE);
		maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);  //获取系统最大音量
		// With the bar's max equal to the stream max, progress 0..max matches volume steps one to
		// one, so progress 5 sets volume 5.
		soundBar.setMax(maxVolume); //将系统最大音量设置为SeekBar的最大值
		currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_NOTIFICATION);  //获取当前值
		// Set before the listener is attached, so showing the current volume doesn't set the
		// volume again or call scanSound.
		soundBar.setProgress(currentVolume);
		soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
	
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				VoiceSettingActivity.this.setSound(progress);
				MySound.getMySound(getApplicationContext()).scanSound();
			}
		});
	}
	
	
	private void setSound(int progress) {
		// FLAG_SHOW_UI makes the system show its volume panel on each change.
		audiomanage.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 
				progress, 
				AudioManager.FLAG_SHOW_UI);
	}
}
