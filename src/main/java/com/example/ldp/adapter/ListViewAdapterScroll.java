/*
 * Adds a checkbox to each row of the base list and keeps each row's checked state in postionPay,
 * keyed by position. Any change, from a row's checkbox or from select-all or select-none, recounts
 * the checked rows and their item3 amounts and writes the result into sum.
 */
package com.example.ldp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.ldp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带勾选框的列表适配器：勾选的行数和item3金额之和显示在sum中
 */
public class ListViewAdapterScroll extends ListViewAdapter
{
	private TextView sum;
	/**
	 * Row position to checked state, with a key for every row.
	 */
	private HashMap<Integer, Boolean> postionPay = new HashMap<Integer, Boolean>();

	public ListViewAdapterScroll(Context context, List<Map<String, Object>> data, int rowLayout, TextView sum)
	{
		super(context, data, rowLayout);
		this.sum = sum;
		setAll(false);
	}

	public HashMap<Integer, Boolean> getPostionPay()
	{
		return postionPay;
	}

	// 全选
	public void setTrue()
	{
		setAll(true);
	}

	// 全不选
	public void setFalse()
	{
		setAll(false);
	}

	private void setAll(boolean checked)
	{
		// Covers only the rows present now. showSum and getView unbox one entry per position, so
		// this must run again after rows are added to data.
		for (int i = 0; i < data.size(); i++)
		{
			postionPay.put(i, checked);
		}
		notifyDataSetChanged();
		showSum();
	}

	/**
	 * 笔数和总金额写入sum
	 */
	private void showSum()
	{
		int count = 0;
		double total = 0.;
		for (int i = 0; i < data.size(); i++)
		{
			if (postionPay.get(i))
			{
				count++;
				// The cast assumes item3 holds a Double on every checked row; e.g. checked rows of
				// 12.5 and 7.5 show 笔数：2 and 总金额：20.0.
				total += (Double) data.get(i).get("item3");
			}
		}
		sum.setText("笔数：" + count + "\t总金额：" + total);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.item_checkbox);
		// Not focusable, so a tap on the row still reaches the list's item click.
		checkBox.setFocusable(false);
		// Detaches the old listener first: a recycled checkbox still carries the listener of the
		// row it showed before, and setChecked would fire it and overwrite that row's flag.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(postionPay.get(position));
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				postionPay.put(position, isChecked);
				showSum();
			}
		});
		return view;
	}
}
