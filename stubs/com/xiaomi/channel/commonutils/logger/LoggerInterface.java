/* Stand-in for Xiaomi's push SDK: the logger that the app may hand in. */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
	void setTag(String tag);

	void log(String content, Throwable t);

	void log(String content);
}
