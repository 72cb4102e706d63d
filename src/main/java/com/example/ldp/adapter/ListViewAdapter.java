/*
 * Binds a caller's list of maps to rows inflated from a caller-chosen layout. The values under
 * item1 to item3 go into TextViews with the same ids, and the selected row is coloured green and
 * the others white. Rows are recycled through convertView, so getView sets the texts and the
 * background again on every call.
 */
package com.example.ldp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.ldp.R;

import java.util.List;
import java.util.Map;

/**
 * 列表适配器：每行由rowLayout生成，键item1..item3的值显示在同名id的TextView中，选中行高亮
 */
public class ListViewAdapter extends BaseAdapter
{
	private static final String[] KEYS = { "item1", "item2", "item3" };
	/**
	 * Parallel to KEYS: IDS[i] is the view that shows the value stored under KEYS[i].
	 */
	private static final int[] IDS = { R.id.item1, R.id.item2, R.id.item3 };
	private LayoutInflater inflater;
	/**
	 * The caller's own list: callers change it and then call notifyDataSetInvalidated.
	 */
	protected List<Map<String, Object>> data;
	private int rowLayout;
	private int selectedPosition = -1;// 选中的行，-1为没有

	public ListViewAdapter(Context context, List<Map<String, Object>> data, int rowLayout)
	{
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.rowLayout = rowLayout;
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * 设置选中的行，-1或超出范围时没有行高亮
	 */
	public void setSelectedPosition(int position)
	{
		// Only stores the position; the list redraws with the new highlight after the caller
		// notifies the adapter.
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		if (view == null)
		{
			view = inflater.inflate(rowLayout, parent, false);
		}
		Map<String, Object> map = data.get(position);
		for (int i = 0; i < KEYS.length; i++)
		{
			TextView text = (TextView) view.findViewById(IDS[i]);
			// A layout without that id, or a map without that key, leaves the view's text
			// unchanged; a null value is shown as empty text.
			if (text != null && map.containsKey(KEYS[i]))
			{
				Object value = map.get(KEYS[i]);
				text.setText(value == null ? "" : String.valueOf(value));
			}
		}
		// 与MyListViewChangeColor相同的颜色
		view.setBackgroundResource(position == selectedPosition ? R.color.green : R.color.white);
		return view;
	}
}
