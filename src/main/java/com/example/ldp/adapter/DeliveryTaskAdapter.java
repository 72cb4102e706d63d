/*
 * Supplies the three delivery-task pages to a ViewPager, building a new fragment whenever the
 * pager asks for a position it does not yet hold.
 */
package com.example.ldp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.ldp.activity.login.businessOperate.DeliveryedFragment;
import com.example.ldp.activity.login.businessOperate.ExceptionDeliveryFragment;
import com.example.ldp.activity.login.businessOperate.UnDeliveryFragment;

/**
 * 派件任务的三页，顺序与标签tv0..tv2相同：未派件、已派件、异常件
 */
public class DeliveryTaskAdapter extends FragmentPagerAdapter
{
	public DeliveryTaskAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int position)
	{
		switch (position)
		{
			case 0:
				return new UnDeliveryFragment();
			case 1:
				return new DeliveryedFragment();
			// Position 2, and any position outside 0 to 2, gives the exception page.
			default:
				return new ExceptionDeliveryFragment();
		}
	}

	@Override
	public int getCount()
	{
		// Must match the three cases above.
		return 3;
	}
}
