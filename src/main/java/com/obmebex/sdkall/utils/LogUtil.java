/*
 * Writes to the Android error log under the tag "sdkall", and only while the log flag in Constants
 * is set.
 */
package com.obmebex.sdkall.utils;

import android.util.Log;

import com.obmebex.sdkall.constants.Constants;

public class LogUtil {
	public static final String TAG = "sdkall";

	public static void log(String msg) {
		if (Constants.getInstance().isLogFalg()) {
			Log.e(TAG, msg);
		}
	}
}
