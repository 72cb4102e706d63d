/*
 * Shared label and message strings for page navigation buttons and save prompts.
 */
package com.example.ldp.tool;

public class StringConstant {

	//页面跳转
	public static final String BACK_S1 = "返回[S1]";
	public static final String SAVE_S2 = "保存[S2]";

	//提示信息

	public static final String SAVE_OK = "保存成功!";
}
