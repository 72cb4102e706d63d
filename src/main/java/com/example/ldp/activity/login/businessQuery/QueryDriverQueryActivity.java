/*
 * Menu that opens the pickup scan list or the return scan list, by tapping a button or pressing 1
 * or 2. The back button or key 4 closes it. ViewUtils.inject in init() wires the click handler
 * once the layout is set.
 */
package com.example.ldp.activity.login.businessQuery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.example.ldp.R;
import com.example.ldp.tool.ToActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class QueryDriverQueryActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, since Android rejects window features requested after
		// content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_driver_query);
		init();
	}
	
	public void init(){
		ViewUtils.inject(this);
	}
	
	@OnClick({R.id.query_pick_query,R.id.query_back_query,R.id.back_button})
	public void click(View v){
		if (v.getId() == R.id.query_pick_query) {
			ToActivity.toActivity(this, DriverPickQueryActivity.class);
		}else if(v.getId() == R.id.query_back_query){
			ToActivity.toActivity(this, DriverBackQueryActivity.class);
		}else if(v.getId() == R.id.back_button){
			back();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
			// Only keys 1, 2 and 4 have branches here, and every key, handled or not, still
			// reaches the superclass.
			if(keyCode == KeyEvent.KEYCODE_1) {
				ToActivity.toActivity(this, DriverPickQueryActivity.class);
			}else if(keyCode == KeyEvent.KEYCODE_2) {
				ToActivity.toActivity(this, DriverBackQueryActivity.class);
			}else if(keyCode == KeyEvent.KEYCODE_4) {
				back();
			}
		return super.onKeyDown(keyCode, event);
	}
	
	public void back(){
		finish();
	}
}
