/*
 * Reads one string value from the application's manifest meta-data.
 */
package com.obmebex.sdkall.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Utils {
	public static String getMeTaData(Context mCtx, String key) {
		try {
			Bundle metaData = mCtx.getPackageManager().getApplicationInfo(mCtx.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// The result is null when the application has no meta-data at all or the key is
			// absent; Bundle.getString also gives null for a value stored under another type.
			return metaData == null ? null : metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			// The stack trace is printed and null is returned, so callers must handle null in
			// every failure case.
			e.printStackTrace();
			return null;
		}
	}
}
