/*
 * Sets up the year, month, day, hour and minute wheels of a picker layout as numeric wheels, keeps
 * the day wheel's range matching the chosen year and month, and reads the choice back as text. Set
 * screenheight first, then call initDateTimePicker once, then getTime. The month and day wheels
 * hold zero-based indexes, which getTime turns into calendar numbers.
 */
package com.example.ldp.tool;

import android.content.Context;
import android.view.View;

import com.example.ldp.R;

import java.util.Calendar;

/**
 * 时间选择对话框中的年、月、日、时、分滚轮
 */
public class WheelMain {
	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	private boolean hasTime;
	// 屏幕高度，决定滚轮文字的大小
	public int screenheight;

	/**
	 * @param view    由timepicker布局生成的控件
	 * @param hasTime 是否选择时分
	 */
	public WheelMain(View view, boolean hasTime, Context context) {
		this.hasTime = hasTime;
		wv_year = (WheelView) view.findViewById(R.id.year);
		wv_month = (WheelView) view.findViewById(R.id.month);
		wv_day = (WheelView) view.findViewById(R.id.day);
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);
	}

	/**
	 * 只选日期
	 * 
	 * @param month 从0开始的月份
	 */
	public void initDateTimePicker(int year, int month, int day) {
		initDateTimePicker(year, month, day, 0, 0);
	}

	/**
	 * @param month 从0开始的月份
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {
		// The text size is 3% of screenheight, so screenheight must be set first; a height of 800
		// gives 24.
		int textSize = screenheight * 3 / 100;
		// The year wheel's index is the offset from 1900: 2024 becomes item 124 of 201.
		initWheel(wv_year, START_YEAR, END_YEAR, "年", false, year - START_YEAR, textSize);
		initWheel(wv_month, 1, 12, "月", true, month, textSize);
		// This runs after the year and month wheels are set, because getDays reads their current
		// items. The day index is zero-based, so day 15 is item 14.
		initWheel(wv_day, 1, getDays(), "日", true, day - 1, textSize);
		initWheel(wv_hours, 0, 23, "时", true, h, textSize);
		initWheel(wv_mins, 0, 59, "分", true, m, textSize);

		// 年、月改变时，日的范围随当月天数改变
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wv_day.setAdapter(new NumericAdapter(1, getDays()));
				// Setting the same index again clamps it to the new count: day 31 (item 30), moved
				// to a 28-day February, becomes item 27.
				wv_day.setCurrentItem(wv_day.getCurrentItem());
			}
		};
		// The listener is attached only after the initial items are set, so the setup's
		// setCurrentItem calls notify no one.
		wv_year.addChangingListener(listener);
		wv_month.addChangingListener(listener);

		if (!hasTime) {
			wv_hours.setVisibility(View.GONE);
			wv_mins.setVisibility(View.GONE);
		}
	}

	private void initWheel(WheelView wheel, int min, int max, String label, boolean cyclic, int current, int textSize) {
		wheel.setAdapter(new NumericAdapter(min, max));
		wheel.setCyclic(cyclic);
		wheel.setLabel(label);
		wheel.setTextSize(textSize);
		wheel.setCurrentItem(current);
	}

	/**
	 * 所选年月的天数
	 */
	private int getDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// The month wheel's index is already the zero-based month that Calendar expects.
		calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * @return yyyy-MM-dd HH:mm，不选时分时为yyyy-MM-dd
	 */
	public String getTime() {
		String time = (START_YEAR + wv_year.getCurrentItem()) + "-"
				+ TimePicker.addZero(wv_month.getCurrentItem() + 1) + "-"
				+ TimePicker.addZero(wv_day.getCurrentItem() + 1);
		if (hasTime) {
			time += " " + TimePicker.addZero(wv_hours.getCurrentItem()) + ":"
					+ TimePicker.addZero(wv_mins.getCurrentItem());
		}
		return time;
	}

	/**
	 * 从min到max的整数
	 */
	private static class NumericAdapter implements WheelAdapter {
		private final int min;
		private final int max;

		NumericAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public String getItem(int index) {
			return TimePicker.addZero(min + index);
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		public int getMaximumLength() {
			return Integer.toString(max).length();
		}
	}
}
