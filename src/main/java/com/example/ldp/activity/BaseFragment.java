/*
 * Base fragment with empty result callbacks for subclasses to override; its onSaveInstanceState
 * adds nothing to the bundle.
 */
package com.example.ldp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	public void dispalyListResult(Object List, String taskType) {

	}

	public void displayResult(Object object, String taskType) {

	}
}
