/*
 * Submenu that opens the server settings and site settings screens, or closes itself. The buttons
 * and the number keys 1 to 3 map to the same three actions.
 */
package com.example.ldp.activity.setting.systemSetting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SystemSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.system_setting);

		initUi();
	}

	public void initUi() {

		ViewUtils.inject(this);
	}

	@OnClick({ R.id.serve_setting, R.id.site_setting, R.id.back_button })
	public void click(View v) {

		switch (v.getId()) {
		case R.id.serve_setting:
			ToActivity.toActivity(this, ServeSettingActivity.class);
			break;

		case R.id.site_setting:
			ToActivity.toActivity(this, SiteSettingActivity.class);
			break;

		case R.id.back_button:
			back();

			break;
		}
	}

	/**
	 * Plain finish with no pending state to check.
	 */
	@Override
	public void back() {

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_1:
			ToActivity.toActivity(SystemSettingActivity.this,
					ServeSettingActivity.class);
			break;

		case KeyEvent.KEYCODE_2:
			ToActivity.toActivity(SystemSettingActivity.this,
					SiteSettingActivity.class);
			break;

		case KeyEvent.KEYCODE_3:

			back();
			break;

		}

		// Keys 1 to 3 are acted on above and then still passed to the superclass.
		return super.onKeyDown(keyCode, event);
	}

}
