/*
 * Highlights the clicked row green and turns the previously highlighted row white. That row is
 * tracked in the static flag, which every instance and both static methods share.
 */
package com.example.ldp.tool;

import android.view.View;

import com.example.ldp.R;

public class MyListViewChangeColor {
	/**
	 * MyListViewChangeColor类 ListView修改颜色用的
	 */


		public static View flag;
		public static long id = -1;
		// 用于判断时重复对点击的view再次进行点击,主要用于查询页面listview点击item再次点击进入详情页
		public int time = 0;

		// 不返回点击次数
		public static void changeColor(View v) {
			if (flag != null) {
				flag.setBackgroundResource(R.color.white);
			}
			v.setBackgroundResource(R.color.green);
			flag = v;
		}

		public static void changeColor(View v, long id1) {
			id = id1;
			if (flag != null) {
				flag.setBackgroundResource(R.color.white);
			}
			v.setBackgroundResource(R.color.green);
			flag = v;
		}

		/**
		 * Counts consecutive clicks on the same view in the per-instance time field: clicking A,
		 * then A, then B returns 1, 2, 1.
		 */
		public int changeColorAndTimes(View v) {
			if (flag != null) {
				flag.setBackgroundResource(R.color.white);
			}
			v.setBackgroundResource(R.color.green);
			if (v != flag) {
				time = 0;
			}
			time++;
			flag = v;
			return time;
		}
	}
