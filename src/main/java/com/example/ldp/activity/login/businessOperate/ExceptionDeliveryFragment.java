/*
 * Shows the current PDA user's dispatch tasks with status "2" as a list of waybill, receiver and
 * dispatch time, and opens DetailActivity when the same row is tapped twice. onCreateView inflates
 * the layout, then onStart binds the views and the row-click listener, and onResume reloads the
 * tasks and rebuilds the adapter. The fields position and returnDatas are shared by the click
 * listener and choiceWaybill. position indexes returnDatas directly, because getData builds one
 * row per task in the same order.
 */
package com.example.ldp.activity.login.businessOperate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.activity.BaseFragment;
import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.db.TmsDispatcher;
import com.example.ldp.entity.DispTaskInfo;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.VectordispTaskInfo;
import com.example.ldp.tool.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionDeliveryFragment extends BaseFragment implements View.OnClickListener {
	@SuppressWarnings("unused")
	private TextView item1, item2, item3;
	private Button button_one, button_two, button_three;
	private ListView listView;
	private ListViewAdapter adapter;
	private View view, last_line;

	/**
	 * Index of the selected row in returnDatas, or -1 when nothing is selected; initData resets it
	 * so an index from an earlier result never points into a new one.
	 */
	private int position = -1;
	private VectordispTaskInfo returnDatas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.delivery_sign_task_fragment, container, false);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs before onResume, so listView and last_line are bound before initData and
		// getData use them.
		initUi();
		initValue();
	}

	public void initUi() {
		item1 = (TextView) view.findViewById(R.id.item1);
		item1.setText("订单");
		item2 = (TextView) view.findViewById(R.id.item2);
		item2.setText("收件人");
		item3 = (TextView) view.findViewById(R.id.item3);
		item3.setText("预计送达时间");
		button_one = (Button) view.findViewById(R.id.button_one);
		button_two = (Button) view.findViewById(R.id.button_two);
		button_three = (Button) view.findViewById(R.id.button_three);
		button_one.setOnClickListener(this);
		button_two.setOnClickListener(this);
		button_three.setOnClickListener(this);
		button_one.setText("返回");
		button_two.setText("返回");
		button_three.setText("下载");
		listView = (ListView) view.findViewById(R.id.list_view);
		last_line = view.findViewById(R.id.last_line);
	}

	public void initData() {
		TmsDispatcher tms = new TmsDispatcher();
		// Status "2" is the status ExceptionSignActivity.insert passes to
		// TmsDispatcher.updateStatus after saving an exception sign.
		returnDatas = tms.getDatasByTaskStatus("2", GetMsgForPda.getPdaUserId(getActivity()));
		position = -1;
		// A new adapter on every reload drops the old highlight, matching the reset of position.
		adapter = new ListViewAdapter(getActivity(), getData(), R.layout.common_listview_title_2_1_2);
		listView.setAdapter(adapter);
	}

	/**
	 * A null result is treated as empty, which hides last_line; otherwise row i holds the hawb,
	 * receiveMan and dispatchTime of returnDatas.get(i) under the keys item1 to item3.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int size = 0;
		if (returnDatas != null) {
			size = returnDatas.size();
		}
		if (size == 0) {
			last_line.setVisibility(View.INVISIBLE);
		} else {
			last_line.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < size; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("item1", returnDatas.get(i).hawb);
			map.put("item2", returnDatas.get(i).receiveMan);
			map.put("item3", returnDatas.get(i).dispatchTime);
			list.add(map);
		}
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here also refreshes the list when the user comes back from DetailActivity.
		initData();
	}

	public void initValue() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The first tap only selects a row, and a second tap on the same row opens it. For
				// example, tapping row 3 sets position to 3, and tapping row 3 again calls
				// choiceWaybill. Tapping row 5 instead just moves the selection.
				if (position == arg2) {// 点击两次
					choiceWaybill();
				}
				position = arg2;
				adapter.setSelectedPosition(arg2);
				adapter.notifyDataSetInvalidated();
			}
		});
	}

	/**
	 * 当前点击的项
	 */
	public void choiceWaybill() {
		if (position == -1) {
			MyDialog.dialog("请先选择运单", "确定", getActivity());
		} else {
			DispTaskInfo info = returnDatas.get(position);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("object", info);
			bundle.putBoolean("isShow", false);
			intent.putExtras(bundle);
			intent.setClass(getActivity(), DetailActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_two:
			getActivity().finish();
			break;
		}
	}
}
