/* Stand-in for Xiaomi's game center SDK: the exit answer. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
