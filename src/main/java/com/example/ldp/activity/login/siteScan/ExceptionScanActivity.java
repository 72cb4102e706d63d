/*
 * Runs the problem scan screen. Each scanned or entered waybill that passes ScanCommon's check is
 * appended to the list with the problem reason chosen in the spinner. Reasons are read through
 * QueryService with ExceptionType = 3, and four built-in descriptions are used when none are
 * found. The spinner entries are built from exceptionTypes in the same order, so a spinner
 * position indexes that list directly. Before each add, the chosen reason's code and description
 * go into Common.problemReason and Common.problemReasonName. Row selection and deletion work
 * through position and ScanCommon.deleteDialog.
 */
package com.example.ldp.activity.login.siteScan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.activity.login.ScanCommon;
import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.entity.dbInfo.ExceptionInfo;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.Constants;
import com.example.ldp.tool.MyDialog;
import com.example.ldp.tool.MySound;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExceptionScanActivity extends BaseActivity
{
	@ViewInject(R.id.button_two)
	private Button button_two;
	@ViewInject(R.id.spinner)
	private Spinner spinner;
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
	@ViewInject(R.id.exception_mark)
	private List<ExceptionInfo> exceptionTypes;// 异常类型集合
	private ListViewAdapter adapter;
	List<Map<String, Object>> adapterData;// 适配器数据
	private int position = -1;// item位置
	/**
	 * Protected like layoutId, so a subclass can change the scan type and the layout that onCreate
	 * reads.
	 */
	protected int scanType = Constants.ProblemScan;// 异常扫描
	protected int layoutId = R.layout.exception_scan;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		// Must come after initUi, because the spinner field is only injected inside initUi.
		initUi();
		initPromblemReason();
	}
	/**
	 * 初始化问题原因，数据库中没有时使用默认原因
	 */
	private void initPromblemReason()
	{
		// A null result is replaced by an empty list below, so the rest of the method and add
		// always have a list to index.
		exceptionTypes = new QueryService(this).queryException("ExceptionType = 3");
		List<String> allItems = new ArrayList<String>();
		int size = 0;
		if (exceptionTypes != null)
			size = exceptionTypes.size();
		else
			exceptionTypes = new ArrayList<ExceptionInfo>();
		String[] str = new String[] { "地址/数据错误", "客户拒收", "另约时间", "其他原因" };
		// Fallback entries are given only a description and no code.
		if (size == 0)
		{
			for (int i = 0; i < str.length; i++)
			{
				ExceptionInfo exceptionInfo = new ExceptionInfo();
				exceptionInfo.setExceptionDesc(str[i]);
				exceptionTypes.add(exceptionInfo);
			}
		}
		// Re-read because the fallback loop may have just added four entries.
		size = exceptionTypes.size();
		for (int i = 0; i < size; i++)
		{
			allItems.add(exceptionTypes.get(i).getExceptionDesc());
		}
		ArrayAdapter<String> ad = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, allItems);
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setPrompt("--请选择问题原因--");
		spinner.setAdapter(ad);
	}
	/**
	 * 初始化UI
	 */
	public void initUi()
	{
		ViewUtils.inject(this);
		button_two.setText("返回[ESC]");
		item1.setText("运单编号");
		item2.setText("问题原因");
		// Focuses the waybill field so typed input lands there.
		waybill.requestFocus();
		adapterData = new ArrayList<Map<String, Object>>();
		adapter = new ListViewAdapter(this, adapterData, R.layout.common_listview_title_2_1);
		list_view.setAdapter(adapter);
	}
	@Override
	protected void onScanned(String barcode)
	{
		super.onScanned(barcode);
		waybill.setText(barcode);
		add();
	}
	@OnClick({ R.id.button_two, R.id.add, R.id.delete })
	public void click(View view)
	{
		if (view.getId() == R.id.button_two)
		{
			back();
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
		// Clicking the already-selected row again opens the delete confirmation, and position
		// keeps that index afterwards.
		if (position == arg2)
		{
			delete();
		}
		position = arg2;
		adapter.setSelectedPosition(arg2);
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
		// Always forwards to the base handler after handling keys 112 and 113.
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 添加条目数据
	 */
	public void add()
	{
		// Only the waybill is checked here, since this screen has no station or salesman and
		// passes null in that slot to rebuildAdapterData.
		if ( ScanCommon.isCorrectWaybill(this, waybill))
		{
			// 记录所选的问题原因
			Common.problemReason = exceptionTypes.get(spinner.getSelectedItemPosition()).getExceptionCode();
			Common.problemReasonName = exceptionTypes.get(spinner.getSelectedItemPosition()).getExceptionDesc();
			MySound.getMySound(getApplicationContext()).scanSound();
			adapterData = ScanCommon.rebuildAdapterData(this, adapter, adapterData, null, waybill, scanType, scan_number);
		}
	}
	/**
	 * 是否确定删除对话框
	 */
	public boolean delete()
	{
		boolean isSuccess = false;
		int size = adapterData.size();
		// Rejects both no selection (-1) and an index past the end, for example position 4 with 4
		// rows.
		if (position != -1 && size > position)
		{
			ScanCommon.deleteDialog(adapter, adapterData, this, position, 1111L, scanType, scan_number, waybill);
			isSuccess = true;
		} else
		{
			MyDialog.dialog("请先选择要删除的运单编号", this);
		}
		return isSuccess;
	}
	@Override
	public void back()
	{
		finish();
	}
}
