/*
 * Lists the current user's waybills with task status "0", lets the user check several, and sends
 * them with their summed fee to SignScanActivitySumAmt for one card payment. onResume reloads the
 * rows from TmsDispatcher and rebuilds the adapter, so waybills signed on the payment screen are
 * gone on return. The download button runs SynDownDeliveryTask, which reports back in
 * displayResult; the new tasks are inserted and the list is reloaded. Tapping the same row twice
 * in a row opens its details.
 */
package com.example.ldp.activity.login.businessOperate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.ldp.R;
import com.example.ldp.activity.BaseFragment;
import com.example.ldp.adapter.ListViewAdapterScroll;
import com.example.ldp.asynTask.SynDownDeliveryTask;
import com.example.ldp.db.TmsDispatcher;
import com.example.ldp.entity.DispTaskInfo;
import com.example.ldp.entity.GetMsgForPda;
import com.example.ldp.entity.VectordispTaskInfo;
import com.example.ldp.tool.AppContext;
import com.example.ldp.tool.MyDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnDeliveryFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private Button button_one;
	private Button button_two;
	private Button button_three;
	private Button button_four;
	private ListViewAdapterScroll adapter;
	private ListView listView;
	private View view;
	private View last_line;
	private TextView item1;
	private TextView item2;
	private TextView item3;
	private TextView sumAmt;
	/**
	 * Same order as the adapter's rows, so a list position or a selection key is also an index
	 * here.
	 */
	private VectordispTaskInfo returnDatas;
	private CheckBox selectAll;
	/**
	 * Index of the last tapped row, or -1 when none is tapped. Reset to -1 whenever the adapter is
	 * rebuilt.
	 */
	private int position=-1;

	public void onCreate(Bundle b) {
		super.onCreate(b);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.delivery_task_fragment, container,
				false);
		return view;
	}

	/**
	 * initUi runs on every start, finding the views again and resetting the select-all box and
	 * total label. onResume then builds the adapter that they use.
	 */
	public void onStart() {
		super.onStart();
		initUi();
		initValue();

	}

	public void initUi() {
		item1 = (TextView) view.findViewById(R.id.item1);
		item1.setText("ERP订单号");
		item2 = (TextView) view.findViewById(R.id.item2);
		item2.setText("收件药店名称");
		item3 = (TextView) view.findViewById(R.id.item3);
		item3.setText("金额");
		sumAmt = (TextView) view.findViewById(R.id.amt_sum_checkbox);
		// Appending the double literal 0. shows the amount as "0.0" until the adapter, which is
		// given this view, changes it.
		sumAmt.setText("笔数：0" + "	总金额：" + 0.);
		selectAll = (CheckBox) view.findViewById(R.id.item_checkbox);
		selectAll.setChecked(false);
		selectAllOnClick();
		button_one = (Button) view.findViewById(R.id.button_one);
		button_two = (Button) view.findViewById(R.id.button_two);
		button_three = (Button) view.findViewById(R.id.button_three);
		button_four = (Button) view.findViewById(R.id.button_four);
		button_four.setVisibility(View.VISIBLE);
		button_one.setOnClickListener(this);
		button_two.setOnClickListener(this);
		button_three.setOnClickListener(this);
		button_four.setOnClickListener(this);
		button_one.setText("返回");
		button_two.setText("排序计划");
		button_three.setText("下载");
		button_four.setText("合并付款");
		listView = (ListView) view.findViewById(R.id.list_view);
		last_line = view.findViewById(R.id.last_line);
	}

	public void initValue() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// 再次点击同一行时打开详情
				if(position==arg2){
					choiceWaybill();
				}
				position=arg2;
				adapter.setSelectedPosition(arg2);
				adapter.notifyDataSetInvalidated();
			}

		});
	}
	public void choiceWaybill() {
		// 检测是否已选择运单
		// 根据运单对象显示详情
		if (position == -1) {
			MyDialog.dialog("请先选择运单", "确定", getActivity());

		} else {
			DispTaskInfo info = returnDatas.get(position);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("object", info);
			bundle.putBoolean("isShow", true);
			intent.putExtras(bundle);
			intent.setClass(getActivity(),DetailActivity.class);
			startActivity(intent);
		}
	}

	public void initData() {
		// After a reload, a tap only selects, even on the previously selected row.
		position = -1;
		adapter = new ListViewAdapterScroll(getActivity(), getData(),
				R.layout.common_listview_title_2_1_2_scroll,sumAmt);
		listView.setAdapter(adapter);

	}

	public void onResume() {
		super.onResume();
		// SignScanActivitySumAmt moves a saved waybill to status "1", so it is no longer returned
		// by this query.
		returnDatas = new TmsDispatcher().getDatasByTaskStatus("0",
				GetMsgForPda.getPdaUserId(getActivity()));
		initData();
	}

	/**
	 * Builds one map per waybill under keys item1 to item3 for the row layout, and hides last_line
	 * when there are no rows. A null returnDatas counts as empty.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		int size = 0;
		if (returnDatas != null)
			size = returnDatas.size();
		if (size == 0) {
			last_line.setVisibility(View.INVISIBLE);
		} else
			last_line.setVisibility(View.VISIBLE);
		for (int i = 0; i < size; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("item1", returnDatas.get(i).hawb);
			map.put("item2", returnDatas.get(i).receiveMan);
			map.put("item3", returnDatas.get(i).paymentFee);
			list.add(map);
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_one:
			// back
			getActivity().finish();
			break;
		case R.id.button_three:
			// download
			downLoad();
			break;
		case R.id.button_four:
			// 判断是否有选中数据，有选中的数据才合并付款
			boolean bo = false;
			HashMap<Integer, Boolean> isSelected = adapter.getPostionPay();
			// Reads the selection keys 0 to size-1. One checked row is enough to go on to payment.
			for (int i = 0; i < isSelected.size(); i++) {
				if (isSelected.get(i)) {
					bo = true;
				}
			}
			if (bo == true)
				getDataPay();
			break;
		default:
			break;
		}
	}

	public void downLoad() {
		boolean isNet = AppContext.isNetworkConnected(getActivity());
		if (!isNet) {
			Toast.makeText(getActivity(), "当前网络不可用!", Toast.LENGTH_SHORT)
					.show();
		} else {
			SynDownDeliveryTask task = new SynDownDeliveryTask(
					GetMsgForPda.getPdaInfo(this), this, "正在下载...",
					true);
			task.execute("");
		}
	}

	public void displayResult(Object result, String action) {
		// A null result means nothing was downloaded.
		if (action.equals("SynDownDeliveryTask")) {
			if (null != result) {		
				String userId = GetMsgForPda.getPdaUserId(getActivity());
				TmsDispatcher tms = new TmsDispatcher();	
				returnDatas=(VectordispTaskInfo) result;
				// The download is stored first and then replaced by a fresh status "0" query. The
				// list therefore shows this user's stored rows rather than the raw download.
				tms.insertMore(returnDatas ,userId);
				returnDatas = tms.getDatasByTaskStatus("0",
						userId);
				initData();
			} else {
				Toast.makeText(getActivity(), "没有下载到派件任务",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// CheckBox的全选和全不选
	private void selectAllOnClick() {
		selectAll
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// adapter is read only when the box changes. So this works even though
						// initUi installs the listener before onResume creates the adapter.
						if (isChecked) {
							adapter.setTrue();
						} else {
							adapter.setFalse();
						}
					}
				});

	}

	/**
	 * Collects the checked rows in list order, using each selection key as an index into
	 * returnDatas.
	 */
	private void getDataPay() {
		HashMap<Integer, Boolean> isSelected = adapter.getPostionPay();
		VectordispTaskInfo payDatas = new VectordispTaskInfo();
		ArrayList<DispTaskInfo> arrayList = new ArrayList<DispTaskInfo>();
		for (int i = 0; i < isSelected.size(); i++) {
			if (isSelected.get(i)) {
				DispTaskInfo disInfo = new DispTaskInfo();
				disInfo = returnDatas.get(i);
				payDatas.add(disInfo);
				arrayList.add(returnDatas.get(i));
			}
		}
		sign(arrayList);
	}

	/**
	 * Sums the fees of the checked rows with BigDecimal, built from each double's string form, so
	 * 0.1 and 0.2 give "0.3" rather than 0.30000000000000004. toPlainString avoids exponent
	 * notation. The keys "amtSum" and "payDatas" are the ones SignScanActivitySumAmt.initData
	 * reads.
	 */
	public void sign(ArrayList<DispTaskInfo> arrayList) {
		HashMap<Integer, Boolean> isSelected = adapter.getPostionPay();
		BigDecimal sumAmt = BigDecimal.ZERO;
		for (int i = 0; i < isSelected.size(); i++) {
			if (isSelected.get(i)) {
				Double amt = Double.parseDouble(""
						+ returnDatas.get(i).paymentFee);
				sumAmt = sumAmt.add(BigDecimal.valueOf(amt));
			}
		}
		String amtSum = sumAmt.toPlainString();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("amtSum", amtSum);
		bundle.putSerializable("payDatas", arrayList);
		intent.putExtras(bundle);
		intent.setClass(getActivity(), SignScanActivitySumAmt.class);
		startActivity(intent);
	}
}
