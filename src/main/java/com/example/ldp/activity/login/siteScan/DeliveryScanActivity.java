/*
 * Runs the dispatch scan screen. A scanned barcode, the add button or the add key fills the
 * waybill field and appends a row to the list, but only when ScanCommon accepts the salesman and
 * the waybill. The salesman code and name start from saved preferences. A pick returned from
 * UserDownloadActivity replaces them and saves them again. Tapping a row selects it, and tapping
 * it again or using delete opens ScanCommon's delete confirmation for that row. adapterData and
 * position are shared by the adapter, add and delete.
 */
package com.example.ldp.activity.login.siteScan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.activity.login.ScanCommon;
import com.example.ldp.activity.login.dataDownLoad.UserDownloadActivity;
import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.MySound;
import com.example.ldp.tool.PrefTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeliveryScanActivity extends BaseActivity
{
	@ViewInject(R.id.button_two)
	private Button button_two;
	@ViewInject(R.id.staticon_code)
	private EditText staticon_code;
	@ViewInject(R.id.staticon_name)
	private EditText staticon_name;
	@ViewInject(R.id.waybill)
	private EditText waybill;
	@ViewInject(R.id.scan_number)
	private EditText scan_number;
	@ViewInject(R.id.list_view)
	private ListView list_view;
	@ViewInject(R.id.item1)
	private TextView item1;
	@ViewInject(R.id.item2)
	private TextView item2;
	private ListViewAdapter adapter;
	/**
	 * Reassigned to whatever list rebuildAdapterData returns, so delete always measures the latest
	 * list rather than the one created in initUi.
	 */
	List<Map<String, Object>> adapterData;// 适配器数据
	/**
	 * -1 means no row is selected, and delete refuses to act until a row has been clicked; nothing
	 * in this class resets it after a deletion.
	 */
	private int position = -1;// item位置
	private int scanType = Constants.DispatchScan;// 派件扫描
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delivery_scan);
		initUi();
	}
	/**
	 * 初始化UI
	 */
	public void initUi()
	{
		// Must run before anything else here, because every @ViewInject field stays null until
		// injection and the @OnClick and @OnItemClick handlers are bound by the same call.
		ViewUtils.inject(this);
		button_two.setText("返回[ESC]");
		item1.setText("运单编号");
		item2.setText("业务员");
		// Restores the salesman saved in onActivityResult, or an empty string if none has been
		// saved yet.
		staticon_code.setText(PrefTool.getStringPerferences(DeliveryScanActivity.this, "business_man_id", ""));
		staticon_name.setText(PrefTool.getStringPerferences(DeliveryScanActivity.this, "business_man_name", ""));
		adapterData = new ArrayList<Map<String, Object>>();
		adapter = new ListViewAdapter(this, adapterData, R.layout.common_listview_title_2_1);
		list_view.setAdapter(adapter);
	}
	@Override
	protected void onScanned(String barcode)
	{
		super.onScanned(barcode);
		// Putting the barcode into the waybill field first lets add validate and record it exactly
		// as it would a typed entry.
		waybill.setText(barcode);
		add();
	}
	@OnClick({ R.id.button_two, R.id.add, R.id.delete, R.id.station_button })
	public void click(View view)
	{
		if (view.getId() == R.id.button_two)
		{
			back();
		} else if (view.getId() == R.id.station_button)
		{// 业务员下载
			Intent intent = new Intent();
			intent.setClass(DeliveryScanActivity.this, UserDownloadActivity.class);
			// Request code 1 is the value onActivityResult matches to apply the returned salesman.
			intent.putExtra("str", "PickScanActivity");
			startActivityForResult(intent, 1);
		} else if (view.getId() == R.id.add)
		{
			add();
		} else if (view.getId() == R.id.delete)
		{
			delete();
		}
	}
	/**
	 * 条目点击事件，再次点击已选中的条目时删除
	 */
	@OnItemClick(R.id.list_view)
	public void onItemClick(AdapterView<?> parent, View view, int arg2, long arg3)
	{
		// A second click on the row that is already selected opens the delete confirmation. For
		// example, clicking row 2 twice leaves position at 2 afterwards.
		if (position == arg2)
		{
			delete();
		}
		position = arg2;
		adapter.setSelectedPosition(arg2);
		// Forces the list to redraw so the highlight follows the new selection.
		adapter.notifyDataSetInvalidated();
	}
	// 设备按键：112 添加，113 删除
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == 112)
		{
			add();
		} else if (keyCode == 113)
		{
			delete();
		}
		// Always forwards to the base handler, so keys 112 and 113 are not consumed here.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 添加条目数据
	 */
	public void add()
	{
		// Short-circuits, so the waybill is only checked after the salesman check passes. On any
		// failure nothing is added and no sound plays.
		if (ScanCommon.isCorrectBusinessMAN(this, staticon_name) && ScanCommon.isCorrectWaybill(this, waybill))
		{
			MySound.getMySound(getApplicationContext()).scanSound();
			adapterData = ScanCommon.rebuildAdapterData(this, adapter, adapterData, staticon_name, waybill, scanType, scan_number);
		}
	}
	/**
	 * 是否确定删除对话框
	 */
	public boolean delete()
	{
		boolean isSuccess = false;
		int size = adapterData.size();
		// Guards against a stale index. For example, position 3 with only 3 rows fails size >
		// position and shows the select-first message instead.
		if (position != -1 && size > position)
		{
			ScanCommon.deleteDialog(adapter, adapterData, this, position, 1111L, scanType, scan_number, waybill);
			// True only means the confirmation dialog was opened, not that the row was actually
			// removed.
			isSuccess = true;
		} else
		{
			MyDialog.dialog("请先选择要删除的运单编号", this);
		}
		return isSuccess;
	}
	/**
	 * 回调函数，当跳转到另一个界面后重新返回到本界面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any returned data under request 1 replaces the salesman.
		if (requestCode == 1 && data != null)
		{
			String one = data.getStringExtra("item1");
			String two = data.getStringExtra("item2");
			staticon_code.setText(one + "");
			staticon_name.setText(two + "");
			// Saved so initUi shows this salesman the next time the screen opens.
			PrefTool.setStringsave(this, "business_man_id", one);
			PrefTool.setStringsave(this, "business_man_name", two);
		}
	}
	@Override
	public void back()
	{
		finish();
	}
}
