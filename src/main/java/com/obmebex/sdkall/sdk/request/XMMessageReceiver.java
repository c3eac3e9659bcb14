/*
 * Receives Xiaomi push SDK callbacks. Every callback only logs, except the command result, which
 * records the push registration id. That id is kept in the static mRegId, and XMRequest reads it
 * when it builds the login verification payload, so a login that runs before registration succeeds
 * sends the initial empty string.
 */
package com.obmebex.sdkall.sdk.request;

import android.content.Context;

import com.obmebex.sdkall.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XMMessageReceiver extends PushMessageReceiver {
	/**
	 * Static so XMRequest can read it without a receiver instance; it stays empty until a register
	 * command succeeds and is overwritten on each later success.
	 */
	public static  String mRegId = "";
	
	private String mTopic;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		LogUtil.log("push - onReceivePassThroughMessage");
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		LogUtil.log("push - onNotificationMessageClicked");
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		LogUtil.log("push - onNotificationMessageArrived");
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		LogUtil.log("push - onCommandResult");
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		// Only a register command with result code 0 changes state; its first argument becomes the
		// registration id, and null is stored if the argument list is empty.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				mRegId = cmdArg1;
			}
		}
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		LogUtil.log("push - onReceiveRegisterResult");
	}

	private static String getSimpleDate() {
		return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
	}
	
}
