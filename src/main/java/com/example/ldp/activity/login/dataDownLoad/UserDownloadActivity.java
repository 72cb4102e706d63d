/*
 * Lists locally stored user profiles (ID and name) and either refreshes them from the server or,
 * in pick mode, hands a chosen user back to the caller. initData reads all profiles through
 * TmsUserProfile and builds the adapter rows from them. The S2 button or key runs
 * SynDownLoadUserInformation with the handler, and a message whose arg1 is 10 reloads the list.
 * When the screen is opened with extra str PickScanActivity, S2 becomes confirm. Confirming, or
 * tapping the selected row again, finishes with result code 1 carrying the user's ID and name.
 */
package com.example.ldp.activity.login.dataDownLoad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.asynTask.SynDownLoadUserInformation;
import com.example.ldp.db.TmsUserProfile;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.User;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.MyDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 账户下载
public class UserDownloadActivity extends BaseActivity {
	@ViewInject(R.id.button_one)
	private Button button_one; // 返回

	@ViewInject(R.id.button_two)
	private TextView button_two; // 总条目数

	@ViewInject(R.id.button_three)
	private Button button_three; // 更新

	@ViewInject(R.id.item1)
	private TextView item1;

	@ViewInject(R.id.item2)
	private TextView item2;

	@ViewInject(R.id.list_view)
	private ListView listView;

	private List<User> users;

	private ListViewAdapter adapter;

	/**
	 * Index into users. A value of -1 means nothing is selected, and choiceUser then shows a
	 * dialog instead of returning.
	 */
	private int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_download);
		initUi();
		initData();
	}

	public void initData() {
		TmsUserProfile tms = new TmsUserProfile();
		users = tms.getAll();
		adapter = new ListViewAdapter(this, getData(),
				R.layout.common_listview_title_1_2);
		listView.setAdapter(adapter);
		if (users != null) {
			button_two.setText(users.size() + ""); // 总条目数
		}
	}

	@OnItemClick(R.id.list_view)
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// This check runs before position is updated, so only a second tap on the same row
		// confirms it in pick mode.
		if(position == arg2 && button_three.getText().toString().equals("确定[S2]")){
			choiceUser();
		}
		position = arg2;
		adapter.setSelectedPosition(arg2);
		adapter.notifyDataSetInvalidated();
	}

	/**
	 * Each row maps item1 to the user ID and item2 to the name, matching the headers set in
	 * initUi. Rows keep the order that getAll returns.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int size = users.size();
		for (int i = 0; i < size; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("item1", users.get(i).getUserId());
			map.put("item2", users.get(i).getUserName());
			list.add(map);
		}
		return list;
	}

	public void initUi() {
		ViewUtils.inject(this);
		item1.setText("用户编号");
		item2.setText("用户姓名");
		button_one.setText("返回[S1]");
		button_three.setText("更新[S2]");
		dealIntent();
	}

	@OnClick({ R.id.button_one, R.id.button_three })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.button_one:
			back();
			break;
		case R.id.button_three:
			update();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case 112: // S1 键
			back();
			break;
		case 113: // S2 键
			update();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void back() {
		finish();
	}

	public void dealIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			String str = intent.getStringExtra("str");
			// The new label is the mode flag that update and onItemClick compare against, so those
			// texts must stay identical.
			if ("PickScanActivity".equals(str)) {
				button_three.setText("确定[S2]");
			}
		}
	}

	public void update() {
		// A refresh needs a network connection. Without one, a toast is shown and nothing is
		// requested.
		if (button_three.getText().toString().equals("更新[S2]")) {
			boolean isNet = AppContext.isNetworkConnected(this);
			if (!isNet) { // 网络不可用
				Toast.makeText(this, "当前网络不可用!", Toast.LENGTH_SHORT)
						.show();
			} else {
				SynDownLoadUserInformation task = new SynDownLoadUserInformation(
						GetMsgForPda.getPdaInfo(this), this, "正在更新数据", handler,
						true);
				task.execute("");
			}
		}else if(button_three.getText().toString().equals("确定[S2]")){
			choiceUser();
		}
	}
	
	public void choiceUser(){
		if (position == -1) {
			MyDialog.dialog("请选择业务员!", "确定", this);
		} else {
			Intent intent = new Intent();
			// users is only replaced in initData and never filtered, so position indexes it
			// directly.
			intent.putExtra("item1", users.get(position).getUserId());
			intent.putExtra("item2", users.get(position).getUserName());
			setResult(1, intent);
			finish();
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only arg1 10 triggers a reload, but every message is still passed on to
			// Handler.handleMessage.
			if (msg.arg1 == 10) {
				initData();
			}
			super.handleMessage(msg);
		}
	};
}
