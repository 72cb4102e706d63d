/*
 * Checks or replaces the admin password kept in preferences under "adminPwd", depending on how the
 * screen was opened. When the "changePwd" extra is true (as SettingActivity sends it), saving
 * stores the typed text as the new password. Otherwise the text is compared with the stored
 * password, or a built-in default when none is stored: a match opens SettingActivity and a
 * mismatch shows a toast. The save button and key code 113 both go through login(), and the back
 * button and key code 112 both finish.
 */
package com.example.ldp.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.PrefTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ChangeAdminPwdActivity extends BaseActivity {

	
	
	@ViewInject(R.id.button_three)
	private Button button_three;
	@ViewInject(R.id.button_one)
	private Button button_one;
	
	@ViewInject(R.id.pwd)
	private EditText pwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.change_admin_pwd);
		
		initUi();
	}
	
	public void initUi(){
		
		// Injection must come before the setText calls below, since the annotated fields stay null
		// until ViewUtils fills them.
		ViewUtils.inject(this);
		
		button_one.setText("返回"+"[S1]");
		button_three.setText("保存"+"[S2]");
		
	}
	@OnClick({R.id.button_three,R.id.button_one})
	public void onClick(View v) {
		
		switch(v.getId())
		{
			case R.id.button_three:
				login();
				break;
				
			case R.id.button_one:
				finish();
				break;
		}
	}
	
	public void login(){
		
		String nameEdString = pwd.getText().toString().trim();
		// Read in both modes but only used for the comparison branch.
		String adminPass = PrefTool.getStringPerferences(this, "adminPwd", "9999999999");
 		
		// Opened from the settings' 修改管理员密码, save stores the input as the new password.
		if(getIntent().getBooleanExtra("changePwd", false))
		{
			// No length or empty check is made, so an empty field is stored as the password as it
			// is.
			PrefTool.setStringsave(this, "adminPwd", nameEdString);
			MyDialog.saveOk("保存成功", "确定", this);
		}else if(nameEdString.equals(adminPass))
		{
			Intent intent1 = new Intent(this, SettingActivity.class);
			startActivity(intent1);
		}else 
		{
			Toast.makeText(ChangeAdminPwdActivity.this, "输入密码有误", Toast.LENGTH_SHORT).show();
		}
	}
	
	 @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		 
		switch (keyCode){
			case 113:
				login();
				break;
			case 112:
				finish();
				break;
				
		}
    	
		// Keys handled above still reach the superclass, so any default handling there also runs.
		return super.onKeyDown(keyCode, event);
	}
	
	
}
