/*
 * Holds process-wide settings: channel and PAYMENT_ID are plain statics read directly, and a
 * lazily created singleton keeps the debug and log flags.
 */
package com.obmebex.sdkall.constants;

public class Constants {
	private static Constants instance;
	public static String channel;
	public static int PAYMENT_ID;
	private boolean debug;
	private boolean logFlag;

	public static Constants getInstance() {
		if (instance == null) {
			instance = new Constants();
		}
		return instance;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setLogFalg(boolean logFlag) {
		this.logFlag = logFlag;
	}

	/**
	 * This flag is false until setLogFalg(true) is called, so LogUtil prints nothing by default.
	 */
	public boolean isLogFalg() {
		return logFlag;
	}
}
