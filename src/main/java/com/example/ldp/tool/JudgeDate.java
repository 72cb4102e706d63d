/*
 * Checks whether text is a real date written exactly in a given pattern.
 */
package com.example.ldp.tool;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式判断
 */
public class JudgeDate {

	/**
	 * @return text是否是按pattern写成的有效日期，如pattern为yyyy-MM-dd时"2014-02-30"和"2014-2-3"都不是
	 */
	public static boolean isDate(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		// This overload returns null on failure instead of throwing, so no catch is needed.
		Date date = format.parse(text, new ParsePosition(0));
		// 再格式化回去必须与原文相同，不允许少补零或带多余字符
		return date != null && format.format(date).equals(text);
	}
}
