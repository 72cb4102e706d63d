/*
 * Entry screen that runs the BaseActivity setup and then opens MainActivity; it finishes itself
 * when a later intent arrives with FLAG_ACTIVITY_CLEAR_TOP set.
 */
package com.example.ldp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.ldp.tool.ToActivity;

public class LauncherActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToActivity.toActivity(LauncherActivity.this, MainActivity.class);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			finish();
		}
	}

}
