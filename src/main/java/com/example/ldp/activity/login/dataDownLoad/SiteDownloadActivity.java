/*
 * Shows locally stored stations (code and name) in code order and filters them by a search text.
 * It either refreshes them from the server or, in pick mode, returns a chosen station to the
 * caller. initData reads all stations from TmsStation, sorts them with StationComparator and
 * builds the adapter through getData, which also records the shown list in scrollStations. query
 * rebuilds the list from the matching stations on every text change or query click, and it clears
 * the selection. In pick mode, the S2 action or a second tap on the selected row finishes with
 * result code 1 and the station's code and name.
 */
package com.example.ldp.activity.login.dataDownLoad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.asynTask.SyncStationTask;
import com.example.ldp.db.TmsStation;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.resultinfo.Station;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.ViewUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 站点下载
public class SiteDownloadActivity extends BaseActivity {

	@ViewInject(R.id.button_one)
	private Button button_one; // 返回

	@ViewInject(R.id.button_two)
	private TextView button_two; // 总站点数

	@ViewInject(R.id.button_three)
	private Button button_three; // 更新

	@ViewInject(R.id.query)
	private Button query; // 查询

	@ViewInject(R.id.item1)
	private TextView item1;

	@ViewInject(R.id.item2)
	private TextView item2;

	@ViewInject(R.id.list_view)
	private ListView listView;

	@ViewInject(R.id.text)
	private EditText text; // 搜索内容

	@ViewInject(R.id.query_layout)
	private LinearLayout query_layout;

	@ViewInject(R.id.listView_layout)
	private HorizontalScrollView listView_layout;

	private ListViewAdapter adapter;

	/**
	 * Index into scrollStations, not into stations. A value of -1 means nothing is selected, and
	 * choiceStation then shows a dialog instead of returning.
	 */
	private int position = -1;

	private List<Station> stations;

	// 当前列表中显示的站点
	private List<Station> scrollStations;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.site_download);
		initUi();
		initValue();
		initData();

	}
	
	public void initValue(){
		text.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change to the text reruns the filter, so the list narrows as the user
				// types.
				query();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {		
			}
			
			@Override
			public void afterTextChanged(Editable s) {	
			}
		});
	}

	public void initUi() {
		ViewUtils.inject(this);
		item1.setText("网点编号");
		item2.setText("网点名称");
		button_one.setText("返回[S1]");
		button_three.setText("更新[S2]");
		dealIntent();
	}

	public void dealIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			String str = intent.getStringExtra("str");
			if ("PickScanActivity".equals(str)) {
				button_three.setText("确定[S2]");
				query_layout.setVisibility(View.VISIBLE);
				// With the search bar visible, the list area gets height 0 and weight 6.8, so it
				// shares the parent's space by weight.
				listView_layout.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 0, 6.8f));
			}
		}
	}

	@OnClick({ R.id.button_one, R.id.button_three, R.id.query })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.button_one:
			back();
			break;
		case R.id.button_three:
			update();
			break;
		case R.id.query:
			query();
			break;
		}
	}

	public void query() {
		int size = 0;
		if (stations != null) {
			size = stations.size();
		}
		// When there are no stations, the shown list and the selection are left as they are.
		if (size == 0) {
		} else {
			List<Station> temp = new ArrayList<Station>();
			String textStr = text.getText().toString().trim();
			// Matching is a case-sensitive substring test on the code or the name, using the
			// trimmed text. For example, text 01 keeps the codes 010 and 201. Empty text restores
			// the full list.
			if (textStr.length() > 0) {
				for (int i = 0; i < size; i++) {
					if (stations.get(i).getStationCode()
							.contains(text.getText().toString().trim())
							|| stations.get(i).getStationName()
									.contains(text.getText().toString().trim())) {
						temp.add(stations.get(i));
					}
				}
			} else {
				temp = stations;
			}
			adapter = new ListViewAdapter(this, getData(temp),
					R.layout.common_listview_title_1_2);
			listView.setAdapter(adapter);
			// 列表已更换，之前的选择不再有效
			position = -1;
		}
	}

	public void choiceStation(){
		if(position == -1){
			MyDialog.dialog("请先选择站点", "确定", this);
		}else{
			Intent intent = new Intent();
			// scrollStations is read here because position indexes the list currently shown, which
			// may be a filtered subset.
			intent.putExtra("item1", scrollStations.get(position).getStationCode());
			intent.putExtra("item2", scrollStations.get(position).getStationName());
			setResult(1, intent);
			finish();
		}
	}
	
	public void initData() {
		TmsStation tmsStation = new TmsStation();
		stations = tmsStation.getAll();
		// Sorting here keeps filtered lists in code order too, since query copies from stations in
		// order.
		Collections.sort(stations, new StationComparator());
		// 设置到listView中
		adapter = new ListViewAdapter(this, getData(stations),
				R.layout.common_listview_title_1_2);
		listView.setAdapter(adapter);
		// 设置到button_two中
		int size = 0;
		if (stations != null) {
			size = stations.size();
		}
		button_two.setText("总站点数:" + size); // 总站点数
		// Pairs with the ViewUtil.showProgress call that DownLoadActivity makes before opening
		// this screen. It also runs after each reload.
		ViewUtil.dismissProgress();
	}

	/**
	 * Returns the index of the first station whose code starts with the same character as number.
	 * It returns -1 when none matches or the list is null or empty. number must not be empty,
	 * because its first character is read.
	 */
	public int getLocation(String number, List<Station> stations) {
		int size = 0;
		if (stations != null) {
			size = stations.size();
		}
		int location = -1;
		for (int i = 0; i < size; i++) {
			if (stations.get(i).stationCode.charAt(0) == number.charAt(0)) {
				location = i;
				break;
			}
		}
		return location;
	}

	@OnItemClick(R.id.list_view)
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// This check runs before position is overwritten, so only a second tap on the already
		// selected row confirms it in pick mode.
		if(position == arg2 && button_three.getText().toString().equals("确定[S2]")){
			choiceStation();
		}
		position = arg2;
		adapter.setSelectedPosition(arg2);
		adapter.notifyDataSetInvalidated();
	}

	private List<Map<String, Object>> getData(List<Station> stations) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// The list just shown becomes the one that choiceStation reads from, which keeps position
		// and data aligned.
		scrollStations = stations;
		int size = stations.size();
		for (int i = 0; i < size; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("item1", stations.get(i).getStationCode());
			map.put("item2", stations.get(i).getStationName());
			list.add(map);
		}
		return list;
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
		// The button label selects the action: refresh from the server when the device is online,
		// or confirm the selection in pick mode.
		if (button_three.getText().toString().equals("更新[S2]")) {
			boolean isNet = AppContext.isNetworkConnected(this);
			if (!isNet) { // 网络不可用
				Toast.makeText(this, "当前网络不可用!", Toast.LENGTH_SHORT)
						.show();
			} else {
				SyncStationTask syncStationTask = new SyncStationTask(
						GetMsgForPda.getPdaInfo(this), this, "正在更新数据",
						handler, true);
				syncStationTask.execute("");
			}
		}else if(button_three.getText().toString().equals("确定[S2]")){
			choiceStation();
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A message with arg1 10 reloads the full, unfiltered list from the database and
			// updates the count.
			if (msg.arg1 == 10) {
				initData();
			}
		}
	};

}
