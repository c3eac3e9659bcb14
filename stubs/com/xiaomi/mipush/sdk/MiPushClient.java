/*
 * Stand-in for Xiaomi's push SDK, which no registry serves: registration gives a new id and
 * broadcasts its "register" command result to the app's PushMessageReceiver in the manifest.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {
	public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_MESSAGE = "message";
	public static String regId;

	public static void registerPush(Context context, String appId, String appKey) {
		regId = UUID.randomUUID().toString();
		Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
		intent.putExtra(EXTRA_TYPE, "command");
		intent.putExtra(EXTRA_MESSAGE, new MiPushCommandMessage("register", Collections.singletonList(regId), 0));
		context.sendBroadcast(intent);
	}
}
