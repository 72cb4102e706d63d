/*
 * Menu screen that opens the user, station or exception-reason download screen, either from a
 * button tap or from number keys 1, 2 and 3. Key 6 or the back button closes it. Before the
 * station screen opens, a progress dialog is shown, and SiteDownloadActivity's initData calls
 * ViewUtil.dismissProgress once its list is loaded.
 */
package com.example.ldp.activity.login.dataDownLoad;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.tool.ToActivity;
import com.example.ldp.tool.ViewUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

// 数据下载
public class DownLoadActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.down_load);
		init();
	}

	public void init() {
		// Injection must run before title is used, since until then the annotated field is still
		// null.
		ViewUtils.inject(this);
		title.setText("数据下载");
	}

	@OnClick({ R.id.back_button, R.id.user_download, R.id.site_download,
			R.id.reason_download })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			back();
			break;
		case R.id.user_download: // 用户档案
			ToActivity.toActivity(this, UserDownloadActivity.class);
			break;
		case R.id.site_download: // 站点档案
			ViewUtil.showProgress(this, "提示", "正在加载站点信息...");
			ToActivity.toActivity(this, SiteDownloadActivity.class);
			break;
		case R.id.reason_download: // 异常原因档案
			ToActivity.toActivity(this, ReasonDownloadActivity.class);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_6: // 返回
			back();
			break;
		case KeyEvent.KEYCODE_1: // 用户档案
			ToActivity.toActivity(this, UserDownloadActivity.class);
			break;
		case KeyEvent.KEYCODE_2: // 站点档案
			ViewUtil.showProgress(this, "提示", "正在加载站点信息...");
			ToActivity.toActivity(this, SiteDownloadActivity.class);
			break;
		case KeyEvent.KEYCODE_3: // 异常原因档案
			ToActivity.toActivity(this, ReasonDownloadActivity.class);
			break;
		}
		// Every path reaches this call, so handled keys are still passed on to the base activity.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void back() {
		finish();
	}
}
