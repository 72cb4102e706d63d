/*
 * Static helpers that turn strings into numbers or booleans, join arrays with a separator, and
 * test for non-empty text. The conversions swallow parse errors and return a fallback value
 * instead of throwing.
 */
package com.example.ldp.tool;

/**
 * 字符串处理工具包
 */
public class StringUtils {
	/**
	 * String -> int
	 * @param str 字符串
	 * @param defValue 默认值
	 */
	public static int toInt(String str, int defValue) {
		try {
			// Any parse failure, including a null str, keeps defValue; for example, toInt("12a",
			// 5) returns 5.
			defValue = Integer.parseInt(str);
		} catch (Exception e) {
		}
		return defValue ;
	}
	
	/**
	 * Object -> int
	 * @param obj 对象
	 */
	public static int toInt(Object obj) {
		if(obj == null) return 0 ;
		// Delegates with a default of 0, so an object whose text is not an integer also yields 0.
		return toInt(obj.toString(), 0) ;
	}
	
	public static long toLong(String obj) {
		long result = 0;
		try {
			// A failed parse leaves the result at 0, so callers cannot tell a bad input from a
			// real zero.
			result = Long.parseLong(obj);
		} catch (Exception e) {
		}
		return result;
	}
	
	public static boolean toBool(String b) {
		boolean result = false ;
		try {
			result = Boolean.parseBoolean(b);
		} catch (Exception e) {
		}
		return result ;
	}
	
	public static String join(String separator, String[] data){
		if (data == null) {
			return null;
		}
		if (data.length == 0){
			return "";
		}
		// A null first element throws here, while a later null element is appended as the text
		// "null".
		StringBuilder buffer = new StringBuilder(data[0]) ;
		for (int index = 1, count = data.length; index < count; index++){
			buffer.append(separator) ;
			buffer.append(data[index]) ;
		}
		return buffer.toString() ;
	}
	
	public static String join(String separator, Integer[] data){
		if (data == null) {
			return null;
		}
		if (data.length == 0){
			return "";
		}
		// data[0] is dereferenced here, so a null first element throws, while a later null element
		// is appended as "null".
		StringBuilder buffer = new StringBuilder(data[0].toString()) ;
		for (int index = 1, count = data.length; index < count; index++){
			buffer.append(separator) ;
			buffer.append(data[index]) ;
		}
		return buffer.toString() ;
	}

	/**
	 * 字符串是否非空（不为null且不为""时返回true）
	 */
	public static boolean isNotEmpty(String str){
		return str != null && !"".equals(str) ;
	}
}
