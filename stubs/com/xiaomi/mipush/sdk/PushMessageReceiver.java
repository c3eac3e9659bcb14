/* Stand-in for Xiaomi's push SDK: hands each message that it receives to the matching callback. */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra(MiPushClient.EXTRA_TYPE);
		Object message = intent.getSerializableExtra(MiPushClient.EXTRA_MESSAGE);
		if ("command".equals(type)) {
			onCommandResult(context, (MiPushCommandMessage) message);
		} else if ("register".equals(type)) {
			onReceiveRegisterResult(context, (MiPushCommandMessage) message);
		} else if ("clicked".equals(type)) {
			onNotificationMessageClicked(context, (MiPushMessage) message);
		} else if ("arrived".equals(type)) {
			onNotificationMessageArrived(context, (MiPushMessage) message);
		} else {
			onReceivePassThroughMessage(context, (MiPushMessage) message);
		}
	}

	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
	}

	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
	}

	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
	}

	public void onCommandResult(Context context, MiPushCommandMessage message) {
	}

	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
	}
}
