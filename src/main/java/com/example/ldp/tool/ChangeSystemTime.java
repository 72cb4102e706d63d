/*
 * Parses the server's time text in the device's default time zone into epoch milliseconds, falling
 * back to the current clock.
 */
package com.example.ldp.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Turns the server's time into the device clock's milliseconds.
 */
public class ChangeSystemTime {

	/**
	 * Text it cannot read ("yyyy-MM-dd HH:mm:ss" expected) keeps the device's own time.
	 */
	public long autoChange(String sysTime) {
		if (sysTime != null) {
			try {
				// parse reads a leading match, so any trailing text after the seconds is ignored.
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sysTime.trim()).getTime();
			} catch (ParseException e) {
				MyApplication.loger.info("[ChangeSystemTime.autoChange]" + e);
			}
		}
		return System.currentTimeMillis();
	}
}
