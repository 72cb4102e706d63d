/*
 * Loads saved scan records of one scan type within a time range from the local store and turns
 * them into rows for a list adapter. Dashes are turned into slashes for the query and back again
 * for display.
 */
package com.example.ldp.activity.login;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.ldp.adapter.ListViewAdapter;
import com.example.ldp.asynTask.QueryService;
import com.example.ldp.entity.ScanDataDbInfo;
import com.example.ldp.tool.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryCommon
{
	/**
	 * Converts the field's dashes to the slashes used in the ScanTime comparison, so 12-30 becomes
	 * 12/30.
	 */
	public static String getFormatTime(EditText et)
	{
		return et.getText().toString().replace("-", "/");
	}

	public static String getFormatTime(String str)
	{
		return str.replace("/", "-");
	}

	public static void query(Activity activity, EditText start_time, EditText end_time, List<Map<String, Object>> adapterData, ListViewAdapter adapter, TextView scan_number, int scanType)
	{
		ViewUtil.showProgress(activity, "提示", "正在查询...");
		adapterData.clear();
		String dataType = scanType + "";
		// Both bounds are quoted by sqlEscapeString; scanType is an int, so its text is a plain
		// number.
		String where = "ScanTime>=" + DatabaseUtils.sqlEscapeString(getFormatTime(start_time)) + " and ScanTime<=" + DatabaseUtils.sqlEscapeString(getFormatTime(end_time));
		where += " and ScanType = " + dataType;

		List<ScanDataDbInfo> scanDatas = new QueryService(activity).queryTmsScanData(where);
		int size = 0;
		if (scanDatas != null)
		{
			size = scanDatas.size();
		}
		for (int i = 0; i < size; i++)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			ScanDataDbInfo info = scanDatas.get(i);
			// An upload status below 1 shows as not uploaded; 1 or more shows as uploaded.
			if(info.getUploadStatus()<1)
			{
				map.put("item1","未上传");
			}
			else
			{
				map.put("item1","已上传");
			}
			map.put("item2", scanDatas.get(i).getScanHawb());
			map.put("item3", QueryCommon.getFormatTime(scanDatas.get(i).getScanTime()));
			adapterData.add(map);
		}
		adapter.notifyDataSetInvalidated();
		// The count shown is the number of records returned, or 0 when the query gives null.
		scan_number.setText(size + "");

		ViewUtil.dismissProgress();

	}

}
