/*
 * Formats dates in the default locale and time zone and shifts them by whole days.
 */
package com.example.ldp.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the app stores them: scan times are "yyyy/MM/dd HH:mm:ss", which is compared as text and
 * read back with new Date(String).
 */
public class DateUtil {
	private static final String DATE_TIME = "yyyy/MM/dd HH:mm:ss";

	public static String getDateTime(Date date) {
		return format(date, DATE_TIME);
	}

	public static String format(Date date, String pattern) {
		// A new formatter per call keeps these static methods usable from several threads, which
		// one shared SimpleDateFormat would not be.
		return new SimpleDateFormat(pattern).format(date);
	}

	public static String getFormatNowTime() {
		return getDateTime(new Date());
	}

	/**
	 * The date the given number of days before date.
	 */
	public static Date diffDate(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar carries the shift over into months and years; a negative days value moves the
		// date forward.
		calendar.add(Calendar.DATE, -days);
		return calendar.getTime();
	}
}
