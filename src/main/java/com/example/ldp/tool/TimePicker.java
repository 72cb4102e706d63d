/*
 * Fills a date EditText with today's date and wires a click that opens a wheel-based picker
 * dialog. Two setup methods add a 00:00 time and one adds 23:59, and the hasTime flag chooses
 * whether any time is shown. All three hand the click to changeTime. changeTime seeds a WheelMain
 * from the field's current text, builds it over the inflated timepicker layout and the screen
 * height, and writes WheelMain.getTime() back only when the user confirms. Each setup call
 * overwrites the shared static myContext.
 */
package com.example.ldp.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择工具
 */
public class TimePicker {
	/**
	 * Overwritten by each setup method with the activity it was given.
	 */
	public static FragmentActivity myContext;

	/**
	 * 创建点击即选择时间
	 * 
	 * @param editText
	 *            显示时间的控件
	 * @param context
	 *            显示的时间是今日
	 * @param hasTime
	 *            显示的时间是否带时分
	 */
	public static void phoneStyleTime(final EditText editText,
			final BaseActivity context, final boolean hasTime) {
		myContext = context;
		Calendar calendar = Calendar.getInstance();
		String currentYear = calendar.get(Calendar.YEAR) + "";
		// Calendar.MONTH is zero-based, hence the +1. addZero then pads to two digits, so March
		// gives 3 and then "03".
		String month = addZero(calendar.get(Calendar.MONTH) + 1);
		String day = addZero(calendar.get(Calendar.DATE));
		// 日期格式
		String firstTime = currentYear + "-" + month + "-" + day;
		// 时分格式
		String formatTime = firstTime + " " + addZero(0) + ":" + addZero(0) ;
		// The text is set before the listener is attached, so the first changeTime call always
		// finds text that ends in five characters.
		if (hasTime) {
			editText.setText(formatTime);
		} else {
			editText.setText(firstTime);
		}

		// Each click reopens the dialog, seeded from whatever the field shows at that moment.
		editText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTime(editText, context, hasTime);
			}
		});
	}

	/**
	 * 创建点击即选择时间
	 * 
	 * @param editText
	 *            显示时间的控件
	 * @param context
	 *            显示的时间是今日
	 * @param hasTime
	 *            显示的时间是否带时分
	 */
	public static void phoneStyleTimeFirst(final EditText editText, final FragmentActivity context,
			final boolean hasTime) {
		myContext = context;
		Calendar calendar = Calendar.getInstance();
		String currentYear = calendar.get(Calendar.YEAR) + "";
		String month = addZero(calendar.get(Calendar.MONTH) + 1);
		String day = addZero(calendar.get(Calendar.DATE));
		// 日期格式
		String firstTime = currentYear + "-" + month + "-" + day;
		// 时分格式
		String formatTime = firstTime + " 00:00" ;
		Log.e("frs", formatTime+"..");
		if (hasTime) {
			editText.setText(formatTime);
		} else {
			editText.setText(firstTime);
		}
		
		editText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeTime(editText, context, hasTime);
			}
		});
	}
	
	/**
	 * 创建点击即选择时间
	 * 
	 * @param editText
	 *            显示时间的控件
	 * @param context
	 *            显示的时间是今日
	 * @param hasTime
	 *            显示的时间是否带时分
	 */
	public static void phoneStyleTimeEnd(final EditText editText, final FragmentActivity context,
										   final boolean hasTime) {
		myContext = context;
		Calendar calendar = Calendar.getInstance();
		String currentYear = calendar.get(Calendar.YEAR) + "";
		String month = addZero(calendar.get(Calendar.MONTH) + 1);
		String day = addZero(calendar.get(Calendar.DATE));
		// 日期格式
		String firstTime = currentYear + "-" + month + "-" + day;
		// 时分格式
		String formatTime = firstTime + " " + 23 + ":" + 59 ;
		if (hasTime) {
			editText.setText(formatTime);
		} else {
			editText.setText(firstTime);
		}

		editText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTime(editText, context, hasTime);
			}
		});
	}

	/**
	 * @param edtText
	 *            以yyyy-MM-dd或yyyy-MM-dd HH:mm为格式的时间
	 * @param context
	 * @param hasTime
	 *            是否显示时分
	 */
	public static void changeTime(final EditText edtText, Context context,
			final boolean hasTime) {
		// SimpleDateFormat.parse stops after the day and ignores any trailing " HH:mm", so only
		// the date comes from this parser.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		LayoutInflater inflater = LayoutInflater.from(context);
		final View view = inflater.inflate(R.layout.timepicker, null);
		final MyScreen screen = new MyScreen(context);
		final WheelMain wheelMain = new WheelMain(view, hasTime, context);
		wheelMain.screenheight = screen.getHeight();
		String time = edtText.getText().toString();
		Calendar calendar = Calendar.getInstance();

		// Text not matching the field's pattern leaves the dialog on the current date.
		if (JudgeDate.isDate(time, hasTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd")) {
			try {
				// Only year, month and day are read from this parse. The hour and minute are taken
				// from the text's last five characters below.
				calendar.setTime(sdf.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		// This assumes the trimmed text has at least five characters and ends in HH:mm. In a
		// date-only field the last five characters are MM-dd, so "03-07" yields 3 and 7, values
		// the date-only branch then ignores.
		String hourAndInput = getHourAndMinute(edtText);
		String hour = hourAndInput.substring(0, 2);
		// Drops a leading zero, so "09" becomes "9" before parsing.
		if (hour.charAt(0) == '0') {
			hour = hour.substring(1, 2);
		}

		String min = hourAndInput.substring(3, 5);
		if (min.charAt(0) == '0') {
			min = min.substring(1, 2);
		}
		int hours = Integer.parseInt(hour);
		int mins = Integer.parseInt(min);
		// hasTime selects the five-argument overload, so the wheels also show hour and minute.
		if (hasTime) {
			wheelMain.initDateTimePicker(year, month, day, hours, mins);
		} else {
			wheelMain.initDateTimePicker(year, month, day);
		}

		new AlertDialog.Builder(context)
				.setView(view)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only the confirm button writes back. The picker's formatted
								// value replaces the field text, so the next open starts from it.
								String text = wheelMain.getTime();
								edtText.setText(text);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					// Cancel closes the dialog and leaves the field unchanged.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * 得到edtText中有的时间,他是以如下格式显示13:21 17:26
	 */
	public static String getHourAndMinute(EditText edtText) {
		String text = edtText.getText().toString().trim();
		// Returns the last five characters, so "yyyy-MM-dd 13:21" gives "13:21". Text shorter than
		// five characters throws StringIndexOutOfBoundsException.
		return text.substring(text.length() - 5, text.length());
	}

	/**
	 * 
	 * 给输入为一位数的化，前面补“0”
	 * 
	 * 0 > 00</p>
	 * 
	 * 1 > 01</p>
	 * 
	 * @param input
	 *            输入
	 * 
	 * @return addZero String
	 */
	public static String addZero(int input) {

		// Pads 0 to 9 to two digits, so 7 gives "07". Values of 10 and above are returned
		// unpadded.
		if (input < 10)
			return "0" + input;
		else
			return input + "";
	}
}
