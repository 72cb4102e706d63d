/*
 * Settings menu that sends clicks and number keys to the same actions. These open the system and
 * tool setting screens, open ChangeAdminPwdActivity in change mode, start two screens of another
 * app by implicit intent actions, go back, or exit through MyDialog. Keys 1, 2, 3, 5, 6, 7 and 8
 * match the buttons, and key 4 has no action.
 */
package com.example.ldp.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.activity.setting.systemSetting.SystemSettingActivity;
import com.example.ldp.activity.setting.toolSetting.ToolSettingActivity;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);

		initUi();
	}

	public void initUi() {

		ViewUtils.inject(this);
	}

	@OnClick({ R.id.back_button, R.id.system_setting, R.id.tool_setting,
			R.id.change_admin_pwd, R.id.system_exit, R.id.credit_manager,
			R.id.credit_settting })
	public void click(View v) {

		switch (v.getId()) {
		case R.id.system_setting:
			ToActivity.toActivity(this, SystemSettingActivity.class);
			break;

		case R.id.tool_setting:
			ToActivity.toActivity(this, ToolSettingActivity.class);
			break;

		case R.id.change_admin_pwd:
			// The "changePwd" extra is what makes ChangeAdminPwdActivity save the input instead of
			// checking it against the stored password.
			startActivity(new Intent(this, ChangeAdminPwdActivity.class).putExtra("changePwd", true));
			break;

		case R.id.system_exit:
			exit();
			break;

		case R.id.credit_manager:
			manager();
			break;

		case R.id.credit_settting:
			setting();
			break;

		case R.id.back_button:
			back();
			break;
		}
	}

	/**
	 * 进入银行卡管理
	 */
	public void manager() {
		// Implicit intent resolved by action and default category; if no installed app handles the
		// action, startActivityForResult throws ActivityNotFoundException.
		Intent itent = new Intent("com.urovo.posclient821.action.Manage");
		itent.addCategory(Intent.CATEGORY_DEFAULT);
		// CLEAR_TOP brings an existing instance of the target to the top of its task, finishing
		// any activities above it, instead of stacking a second one.
		itent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(itent, 1);
	}

	/**
	 * Same launch pattern as manager(), with the parameter-setting action and the same request
	 * code 1.
	 */
	public void setting() {
		Intent itent = new Intent("com.urovo.posclient821.action.ParaSet");
		itent.addCategory(Intent.CATEGORY_DEFAULT);
		itent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(itent, 1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_1:

			ToActivity.toActivity(this, SystemSettingActivity.class);
			break;

		case KeyEvent.KEYCODE_2:

			ToActivity.toActivity(this, ToolSettingActivity.class);
			break;

		case KeyEvent.KEYCODE_3:

			startActivity(new Intent(this, ChangeAdminPwdActivity.class).putExtra("changePwd", true));
			break;
		case KeyEvent.KEYCODE_5:

			manager();
			break;

		case KeyEvent.KEYCODE_6:

			setting();
			break;

		case KeyEvent.KEYCODE_7:

			back();
			break;

		case KeyEvent.KEYCODE_8:

			exit();
			break;

		}

		// The superclass still sees every key, including the ones handled above.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Overrides BaseActivity's back so this menu just closes, with no unsaved-change check.
	 */
	@Override
	public void back() {

		finish();
	}

	public void exit() {

		new MyDialog().exit(this);
	}

}
