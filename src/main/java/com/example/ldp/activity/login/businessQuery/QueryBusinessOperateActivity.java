/*
 * Second-level menu that opens delivery totals, sign queries or exception queries, or closes the
 * screen. The choice comes from a tapped button or from number keys 1 to 4. Buttons only respond
 * after init() runs ViewUtils.inject, which needs the layout set first.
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

public class QueryBusinessOperateActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, or Android refuses them.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_business_operate);
		init();
	}
	
	public void init(){
		ViewUtils.inject(this);
	}
	
	@OnClick({R.id.query_delivery_total,R.id.query_sign_query,R.id.query_exception_query,R.id.back_button})
	public void click(View v){
		if (v.getId() == R.id.query_delivery_total) {
			ToActivity.toActivity(this, QueryDeliveryTotalActivity.class);
		}else if(v.getId() == R.id.query_sign_query){
			ToActivity.toActivity(this, QuerySignQueryActivity.class);
		}else if(v.getId() == R.id.query_exception_query){
			ToActivity.toActivity(this, QueryExceptionQueryActivity.class);
		}else if(v.getId() == R.id.back_button){
			back();
		}
	}
	
	public void back(){
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
			if(keyCode == KeyEvent.KEYCODE_1) {
				ToActivity.toActivity(this, QueryDeliveryTotalActivity.class);
			}else if(keyCode == KeyEvent.KEYCODE_2) {
				ToActivity.toActivity(this, QuerySignQueryActivity.class);
			}else if(keyCode == KeyEvent.KEYCODE_3) {
				ToActivity.toActivity(this, QueryExceptionQueryActivity.class);
			}else if(keyCode == KeyEvent.KEYCODE_4) {
				back();
			}
		return super.onKeyDown(keyCode, event);
	}
}
