/*
 * Helpers the scan tests share on top of AppHarness. menu logs in and waits for the basic data
 * download; tapRow selects a list row and runs the work it posted; rows reads a list's adapter
 * maps; records reads tmsScanData by scan type. After each test the static reason and memo fields
 * of Common are cleared, because statics outlive a single test within the JVM.
 */
package com.example.ldp.scans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import com.example.ldp.AppHarness;
import com.example.ldp.activity.login.LoginActivity;
import com.example.ldp.tool.Common;
import com.example.ldp.tool.MyApplication;

import org.junit.After;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the scan tests: the logged-in main menu with its basic data downloaded, a list row
 * tapped, and the scan records stored.
 */
public abstract class ScanHarness extends AppHarness
{
	@After
	public void resetScanState()
	{
		// The statics hold the last picked reason and memo; they are cleared so that each test
		// starts with none set.
		Common.problemReason = null;
		Common.problemReasonName = null;
		Common.exceptionMark = null;
	}

	/** Logs in as 10001 (station 1001) and waits until the stations, users and reasons are in. */
	protected LoginActivity menu()
	{
		LoginActivity menu = login("10001", "123456");
		// Spinners and pickers read the downloaded stations, users and reasons, so the menu is
		// returned only once Common.isDowload is false.
		waitFor(() -> !Common.isDowload);
		return menu;
	}

	/** Taps row position of the screen's list. */
	protected void tapRow(Activity activity, int listId, int position)
	{
		ListView list = (ListView) activity.findViewById(listId);
		// A null view, with the position as the id, is enough for the list's item click listener;
		// idling the main looper then runs what the click posted.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The rows of the screen's list, each as its item1|item2. */
	protected List<String> rows(Activity activity, int listId)
	{
		ListView list = (ListView) activity.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			// Adapter items are maps keyed item1 and item2; a missing key shows as null in the
			// joined text.
			Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
			rows.add(row.get("item1") + "|" + row.get("item2"));
		}
		return rows;
	}

	/** The stored scan records of a type, each as the given columns joined by "|". */
	protected List<String> records(int scanType, String columns)
	{
		// columns is pasted into the SQL as given, and only the type is bound; ordering by Id
		// gives the order in which the records were stored.
		Cursor cursor = MyApplication.database.rawQuery("select " + columns + " from tmsScanData where ScanType = ? order by Id",
				new String[] { "" + scanType });
		List<String> records = new ArrayList<String>();
		while (cursor.moveToNext())
		{
			StringBuilder record = new StringBuilder();
			for (int i = 0; i < cursor.getColumnCount(); i++)
			{
				// The first column gets no leading bar, so three columns give a|b|c; a null column
				// appears as null.
				record.append(i == 0 ? "" : "|").append(cursor.getString(i));
			}
			records.add(record.toString());
		}
		cursor.close();
		return records;
	}
}
