/*
 * Hosts three delivery-task pages in a CustomViewPager under a row of three tabs, tv0 to tv2. It
 * keeps the tab highlight in step with the page, whether the user taps a tab or swipes. initUi
 * must run before initValue, because initUi assigns the pager that initValue attaches its listener
 * to.
 */
package com.example.ldp.activity.login.businessOperate;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.example.ldp.R;
import com.example.ldp.activity.BaseActivity;
import com.example.ldp.adapter.DeliveryTaskAdapter;
import com.example.ldp.tool.CustomViewPager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class DeliveryTaskActivity extends BaseActivity{
	

	private LinearLayout linearLayout;
	private CustomViewPager m_vp;
	private int oneDistance;


	/**
	 * Tab view ids in page order, so index i selects page i.
	 */
	private int [] navigIds = new int[]{
			R.id.tv0,R.id.tv1,R.id.tv2
	};

		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delivery_task);
		ViewUtils.inject(this);
		
		initUi();
		initValue();
	}

		public void initValue(){
			m_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int arg0) {
					scrollPosition(arg0);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					 
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});
		}
		
		
	public void initUi() {
		linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
		m_vp = (CustomViewPager) findViewById(R.id.viewpager);
		m_vp.setAdapter(new DeliveryTaskAdapter(getSupportFragmentManager()));
		m_vp.setCurrentItem(0);
		oneDistance = 80;
		// A limit of 2 with three pages keeps every page alive while any one of them is shown.
		m_vp.setOffscreenPageLimit(2);
	}
	
	

		@Override
		protected void onStop() {
			super.onStop();
		}

	@OnClick({R.id.tv0,R.id.tv1,R.id.tv2})
	public void onClick(View v) {
		for (int i = 0; i < navigIds.length; i++) {
			// Highlights the tab first and then switches page. The switch also fires
			// onPageSelected, which highlights the same tab again.
			if (v.getId() == navigIds[i]) {
				setNaviBackground(i);
				m_vp.setCurrentItem(i);
			}
		}
	}

	private void scrollPosition(int position) {
		setNaviBackground(position);
		
	}

	/**
	 * Relies on linearLayout's children being the tabs in page order. Every child is reset first,
	 * then the one at position is marked as selected.
	 */
	private void setNaviBackground(int position) {
		for (int i = 0; i < linearLayout.getChildCount(); i++) {
			linearLayout.getChildAt(i).setBackgroundResource(R.drawable.nevigation_unselected);
		}
		
		linearLayout.getChildAt(position).setBackgroundResource(R.drawable.nevigation_selected);
	}

}
