/*
 * Contract a wheel uses to get its item texts, item count and maximum item length.
 */
package com.example.ldp.tool;

public interface WheelAdapter {

	String getItem(int index);

	int getItemsCount();

	int getMaximumLength();
}
