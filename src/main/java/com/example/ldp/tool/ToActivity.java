/*
 * Starts the given activity by explicit intent, with no flags, from whatever context the caller
 * passes.
 */
package com.example.ldp.tool;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen; the caller stays open under it.
 */
public class ToActivity {

	public static void toActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}
}
