/*
 * Lists pickup scans within a picked start and end time on the shared query layout. initUi injects
 * the views, sets the title and column headers, attaches date pickers and wires an adapter to an
 * empty list. The query button or ENTER passes the times, that list, the adapter, button_one and
 * the scan type to QueryCommon.query. A row tap only changes which row is highlighted.
 */
package com.example.ldp.activity.login.businessQuery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.activity.login.QueryCommon;
import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.TimePicker;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 取快件
 */
public class DriverPickQueryActivity extends FragmentActivity {
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.item1)
	private TextView item1;
	@ViewInject(R.id.item2)
	private TextView item2;
	@ViewInject(R.id.item3)
	private TextView item3;
	@ViewInject(R.id.start_time)
	private EditText start_time;
	@ViewInject(R.id.end_time)
	private EditText end_time;
	@ViewInject(R.id.button_one)
	private TextView button_one;
	@ViewInject(R.id.button_two)
	private Button button_two;
	@ViewInject(R.id.list_view)
	private ListView list_view;
	private ListViewAdapter adapter;
	/**
	 * The adapter is built over this list, and the same reference is what QueryCommon.query
	 * receives.
	 */
	List<Map<String,Object>> adapterData;
	/**
	 * FB_Pickup is the scan type this screen asks QueryCommon.query for; it is the main difference
	 * from the return list screen.
	 */
	private int scanType = Constants.FB_Pickup;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_common_layout);
		initUi();
	}
	
	public void initUi(){
		// Injection runs first because the title, header and button fields stay null until it
		// fills them.
		ViewUtils.inject(this);
		title.setText("取快件");
		item1.setText("状态");
		item2.setText("运单号");
		item3.setText("扫描时间");
		button_two.setText("返回[ESC]");
		TimePicker.phoneStyleTimeFirst(start_time, this, true);
		TimePicker.phoneStyleTimeEnd(end_time, this, true);
		adapterData = new ArrayList<Map<String,Object>>();
		adapter = new ListViewAdapter(this, adapterData,R.layout.common_listview_title_1_3_2);
		list_view.setAdapter(adapter);
		
	}
	
	@OnClick({R.id.query,R.id.button_two,R.id.back_button})
	public void click(View v){
		switch (v.getId()) {
		case R.id.back_button:
			back();
			break;
		case R.id.button_two:
			back();
			break;
		case R.id.query:
			QueryCommon.query(this,start_time,end_time,adapterData, adapter, button_one,scanType);
			break;
		default:
			break;
		}
	}
	
	public void back(){
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// ENTER triggers the same query as the button, without consuming the key, since
		// super.onKeyDown still runs.
		if(keyCode == KeyEvent.KEYCODE_ENTER) {
			QueryCommon.query(this,start_time,end_time,adapterData, adapter, button_one,scanType);
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@OnItemClick(R.id.list_view)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelectedPosition(position);
		// Setting the position alone is not enough to redraw; invalidating makes the list rebuild
		// its rows with the new highlight.
		adapter.notifyDataSetInvalidated();
	}
}
