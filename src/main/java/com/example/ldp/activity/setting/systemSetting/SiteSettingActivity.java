/*
 * Edits the station code stored under "siteSettingCode". On save it looks up that code through
 * QueryService and stores the first matching station's name under "siteSettingName", or an empty
 * name when nothing matches, then shows a toast and closes. initValue holds the code loaded at
 * start, and back() asks for confirmation only when the field differs from it.
 */
package com.example.ldp.activity.setting.systemSetting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.entity.dbInfo.StationInfo;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.PrefTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class SiteSettingActivity extends BaseActivity {

	@ViewInject(R.id.station_code)
	private EditText station_code;

	@ViewInject(R.id.button_three)
	private Button button_three;
	@ViewInject(R.id.button_one)
	private Button button_one;

	/**
	 * Code read from preferences in initUi; empty when none was saved yet.
	 */
	String initValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.site_setting);

		initUi();
	}

	public void initUi() {

		ViewUtils.inject(this);

		button_three.setText("保存" + "[S2]");
		button_one.setText("返回" + "[S1]");

		initValue = PrefTool.getStringPerferences(SiteSettingActivity.this,
				"siteSettingCode", "");
		station_code.setText(initValue);
	}

	@OnClick({ R.id.button_three, R.id.button_one })
	public void click(View v) {

		switch (v.getId()) {
		case R.id.button_three:

			ok();

			break;

		case R.id.button_one:

			back();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Consumed so the system back key cannot skip the confirmation in back().
		case KeyEvent.KEYCODE_BACK:
			back();
			return true;

		case 112:
			back();
			break;

		case 113:

			ok();
			break;

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void back() {

		// Compared after trimming, so spaces around the code alone do not count as a change.
		if (!initValue.equals(station_code.getText().toString().trim())) {

			MyDialog.back("不保存修改内容吗?", "确定", "取消", this);
		} else {
			finish();
		}
	}

	public void ok() {

		String str = station_code.getText().toString().trim();

		// The code is stored even when no station matches it.
		PrefTool.setStringsave(SiteSettingActivity.this, "siteSettingCode", str);

		// quotes are doubled so the code stays a literal in the where clause
		List<StationInfo> value = new QueryService(this)
				.queryStaction("StationCode = '" + str.replace("'", "''") + "'");

		// Only the first row is used if several stations share the code.
		if (value.size() != 0) {

			PrefTool.setStringsave(SiteSettingActivity.this, "siteSettingName",
					value.get(0).getStationName());
		} else {
			PrefTool.setStringsave(SiteSettingActivity.this, "siteSettingName",
					"");

		}

		Toast.makeText(SiteSettingActivity.this, "保存成功!", Toast.LENGTH_SHORT).show();

		// Closing right after saving means back() and its check are never reached on this path.
		finish();
	}

}
