/*
 * Lists locally stored exception reasons in three columns (type, code, description) and lets the
 * user refresh them from the server. initData loads the records through QueryService, getData
 * reorders them with sort and turns each one into a row map for ListViewAdapter, and the row count
 * goes into button_two. The update button or the S2 key starts SyncExceptionTask with the handler.
 * A handler message whose arg1 is 10 rebuilds the table. When the screen is opened with extra str
 * equal to PickScanActivity, the button is relabelled and update then does nothing.
 */
package com.example.ldp.activity.login.dataDownLoad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.asynTask.SyncExceptionTask;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.dbInfo.ExceptionInfo;
import com.example.ldp.tool.AppContext;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 异常原因下载
public class ReasonDownloadActivity extends BaseActivity {

	@ViewInject(R.id.button_one)
	private Button button_one; // 返回

	@ViewInject(R.id.button_two)
	private TextView button_two; // 总异常原因数

	@ViewInject(R.id.button_three)
	private Button button_three; // 更新

	@ViewInject(R.id.item1)
	private TextView item1;

	@ViewInject(R.id.item2)
	private TextView item2;

	@ViewInject(R.id.item3)
	private TextView item3;

	@ViewInject(R.id.list_view)
	private ListView listView;

	private List<ExceptionInfo> exceptionTypes;

	private ListViewAdapter adapter;

	/**
	 * Index of the row last tapped, or -1 until a row is tapped. Here it only drives the adapter's
	 * highlight.
	 */
	private int position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.reason_download);
		initUi();
		initData();
	}

	public void initUi() {
		ViewUtils.inject(this);
		item1.setText("类型");
		item2.setText("编号");
		item3.setText("描述");
		button_one.setText("返回[S1]");
		button_three.setText("更新[S2]");
		dealIntent();
	}

	/**
	 * 处理调度过来的请求
	 */
	public void dealIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			String str = intent.getStringExtra("str");
			// The button label works as a mode flag: update runs the sync only when the label is
			// exactly 更新[S2].
			if ("PickScanActivity".equals(str)) {
				button_three.setText("确定[S2]");
			}
		}
	}

	public void initData() {
		QueryService queryService = new QueryService(this);
		// getData sorts this list and reads it, so it must be assigned before the adapter is built
		// below.
		exceptionTypes = queryService.queryException(null);
		// 设置到listView中
		adapter = new ListViewAdapter(this, getData(),
				R.layout.common_listview_title_2_1_4);
		listView.setAdapter(adapter);
		int size = 0;
		if (exceptionTypes != null) {
			size = exceptionTypes.size();
		}
		button_two.setText(size + "");
	}

	@OnItemClick(R.id.list_view)
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		position = arg2;
		adapter.setSelectedPosition(arg2);
		adapter.notifyDataSetInvalidated();
	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		// getData replaces exceptionTypes with the sorted result. A record whose type is not 2, 3,
		// 1 or 4 is therefore neither shown nor counted in button_two.
		exceptionTypes = sort(exceptionTypes);
		int size = exceptionTypes.size();
		for (int i = 0; i < size; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Each map holds one entry per column, in the same order as the headers set in initUi.
			map.put("item1", exceptionTypes.get(i).getExceptionType());
			map.put("item2", exceptionTypes.get(i).getExceptionCode());
			map.put("item3", exceptionTypes.get(i).getExceptionDesc());
			list.add(map);
		}
		return list;
	}

	/**
	 * 按异常类型 2、3、1、4 的顺序排序，其他类型不保留
	 * @param exceptions
	 * @return
	 */
	public List<ExceptionInfo> sort(List<ExceptionInfo> exceptions) {
		// Four passes, one per type, keep the input order within each type. For example, types [1,
		// 2, 4, 2, 7] give [2, 2, 1, 4], and the 7 is dropped. equals is called on each type, so
		// every element needs a non-null type.
		int size = exceptions.size();
		List<ExceptionInfo> temp = new ArrayList<ExceptionInfo>();
		for (int i = 0; i < size; i++) {
			if (exceptions.get(i).getExceptionType().equals("2")) {
				temp.add(exceptions.get(i));
			}
		}
		for (int i = 0; i < size; i++) {
			if (exceptions.get(i).getExceptionType().equals("3")) {
				temp.add(exceptions.get(i));
			}
		}
		for (int i = 0; i < size; i++) {
			if (exceptions.get(i).getExceptionType().equals("1")) {
				temp.add(exceptions.get(i));
			}
		}
		for (int i = 0; i < size; i++) {
			if (exceptions.get(i).getExceptionType().equals("4")) {
				temp.add(exceptions.get(i));
			}
		}
		return temp;
	}

	/**
	 * 将异常类型变成对应的汉字
	 * 
	 * @param et
	 */
	public void changeTypes(ExceptionInfo et) {
		// Changes the record in place, replacing its numeric type code with a label. A code
		// outside 1 to 6 is left as it is.
		Log.e("type", et.getExceptionType());
		if (et.getExceptionType().equals("2")) { // 2 是取件异常
			et.setExceptionType("取件异常");
		} else if (et.getExceptionType().equals("3")) { // 3 是异常 签收
			et.setExceptionType("异常签收");
		} else if (et.getExceptionType().equals("1")) { // 问题件
			et.setExceptionType("问题件");
		} else if (et.getExceptionType().equals("4")) { // 留仓件
			et.setExceptionType("留仓件");
		} else if (et.getExceptionType().equals("6")) { // 系统生成
			et.setExceptionType("系统生成");
		} else if (et.getExceptionType().equals("5")) { // 拒收
			et.setExceptionType("订单拒收");
		}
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
		if (keyCode == 112) { // S1 键
			back();
		} else if (keyCode == 113) { // S2 键
			update();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void back() {
		finish();
	}

	public void update() {
		if (button_three.getText().toString().equals("更新[S2]")) {
			boolean isNet = AppContext.isNetworkConnected(this);
			if (!isNet) { // 网络不可用
				Toast.makeText(this, "当前网络不可用!", Toast.LENGTH_SHORT)
						.show();
			} else {
				// 同步更新异常档案
				SyncExceptionTask sync = new SyncExceptionTask(
						GetMsgForPda.getPdaInfo(this), this, "正在更新数据",
						handler, false);
				// The task is given handler, and a reply on it with arg1 10 reloads the table
				// through initData.
				sync.execute("");
			}
		}
	}

	/**
	 * The handler is built on the main thread together with the activity, so initData runs on the
	 * UI thread, where the list view may be changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 10) {
				initData();
			}
		}
	};
}
