/*
 * Stand-in for Xiaomi's game center SDK (sign-in, billing, exit), which no registry serves.
 * Each answer comes on the main thread, as when the SDK's own page closes.
 * Sign-in succeeds, billing answers unpaid (-18003), exit is confirmed, unless a test's own
 * call sets the code of the next answer.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;
import java.util.UUID;

public class MiCommplatform {
	private static MiCommplatform instance;
	private int loginCode = 0;
	private int payCode = -18003;
	public MiAccountInfo account;
	public MiBuyInfo buyInfo;

	public static MiCommplatform getInstance() {
		if (instance == null) {
			instance = new MiCommplatform();
		}
		return instance;
	}

	public void setNextLoginCode(int code) {
		loginCode = code;
	}

	public void setNextPayCode(int code) {
		payCode = code;
	}

	public void onUserAgreed(Context ctx) {
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		final int code = loginCode;
		loginCode = 0;
		account = code == 0 ? new MiAccountInfo(new Random().nextInt(Integer.MAX_VALUE), UUID.randomUUID().toString()) : null;
		final MiAccountInfo answer = account;
		post(new Runnable() {
			@Override
			public void run() {
				listener.finishLoginProcess(code, answer);
			}
		});
	}

	public void miUniPay(Activity activity, MiBuyInfo miBuyInfo, final OnPayProcessListener listener) {
		final int code = payCode;
		payCode = -18003;
		buyInfo = miBuyInfo;
		post(new Runnable() {
			@Override
			public void run() {
				listener.finishPayProcess(code);
			}
		});
	}

	public void miAppExit(Activity activity, final OnExitListner listener) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onExit(10001);
			}
		});
	}

	private void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
