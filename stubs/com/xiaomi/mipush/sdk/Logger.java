/* Stand-in for Xiaomi's push SDK: keeps the logger that the app hands in. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
	static LoggerInterface logger;

	public static void setLogger(Context context, LoggerInterface loggerInterface) {
		logger = loggerInterface;
	}
}
