/*
 * Shows the current user's tasks with status 1 as a selectable list and opens a chosen task in
 * DetailActivity for viewing only. The view is inflated once in onCreateView. onStart then finds
 * the widgets and attaches listeners, and onResume reloads the data, so the list refreshes each
 * time the fragment returns to the front. position holds the selected row, with -1 meaning none.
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

public class DeliveryedFragment extends BaseFragment implements View.OnClickListener{

	private TextView item1;
	private TextView item2;
	private TextView item3;
	private Button button_one;
	private Button button_two;
	private Button button_three;
	private View view;
	private ListViewAdapter adapter;
	private VectordispTaskInfo returnDatas;
	private ListView listView;
	private int position = -1;
	private View last_line;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.delivery_sign_task_fragment, container, false);
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so widgets are looked up and listeners set again each time. It runs
		// before onResume's initData, which needs listView and last_line.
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
	
	
	public void initData(){
		TmsDispatcher tms = new TmsDispatcher();
		int status = 1 ;
		String status_string = status+"";
		String pdaUserId = GetMsgForPda.getPdaUserId(getActivity());
		// The status "1" and the PDA user id decide which tasks load. A null result is treated as
		// an empty list by getData.
		returnDatas = tms.getDatasByTaskStatus(status_string,pdaUserId);	
		position = -1;
		// The map keys item1 to item3 match the header columns set in initUi: order, receiver and
		// expected delivery time.
		adapter = new ListViewAdapter(getActivity(), getData(), R.layout.common_listview_title_2_1_2);
		listView.setAdapter(adapter);
	}
	
	private List<Map<String, Object>> getData(){
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int length = 0;
		if(returnDatas!=null){
			length= returnDatas.size();
		}
		
		if(length==0){
			// The last_line view is hidden when there are no rows and shown otherwise.
			last_line.setVisibility(View.INVISIBLE);
		}else{
			last_line.setVisibility(View.VISIBLE);
		}
		Map<String, Object> map = null;
		// Row i of the list is built from task i of returnDatas, so a clicked list index fetches
		// its task directly.
		for (int i = 0; i < length; i++) {
			map = new HashMap<String, Object>();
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
		initData();
		
	}

	public void initValue(){
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index,
				long arg3) {
			// a second click on the selected row opens its details
			if(position==index){
				choiceWaybill();
			}
			
			// position indexes returnDatas. initData resets it when it reloads the list.
			position = index;
			
			adapter.setSelectedPosition(index);
		    // Invalidating redraws all rows so that the adapter's highlight moves to the newly
		    // selected row.
		    adapter.notifyDataSetInvalidated();
		}
		
	});
	
}
	
public void choiceWaybill(){
	// If no row is chosen yet, a prompt asks the user to pick a waybill first.
	if(position==-1){
		MyDialog.dialog("请先选择运单", "确定",getActivity());
	}else{
		
		DispTaskInfo info = returnDatas.get(position);
		Intent it = new Intent();
		Bundle bd = new Bundle();
		bd.putSerializable("object", info);
		// With isShow set to false, DetailActivity hides its sign and exception buttons, so from
		// here the task is only viewed.
		bd.putBoolean("isShow", false);
		it.putExtras(bd);
		it.setClass(getActivity(),DetailActivity.class);
		startActivity(it);
	}
}

@Override
public void onClick(View v) {
	// Only button_two is handled, and it closes the whole host activity rather than just this
	// page.
	switch (v.getId()) {
	case R.id.button_two:
       getActivity().finish();
		break;
	}
}	

}
