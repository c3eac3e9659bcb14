/*
 * Connects a game Activity to the SDK layer through the XMRequest singleton: onCreate builds one
 * listener, registers it and starts init, and each result the SDK reports becomes a short toast.
 */
package com.alnovik.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.sdk.request.XMRequest;

public class MainActivity extends Activity {
	private XMRequest request;
	private OnThirdSdkListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		request = XMRequest.getInstance(this);
		listener = new OnThirdSdkListener() {
			@Override
			public void onInitSucces() {
				// Login starts only after init succeeds, and `this` here is the listener itself,
				// so the login answers come back to this same object.
				request.doThirdLogin(this);
			}

			@Override
			public void onLoginSuccess(CallbackInfo callbackInfo) {
				show("登录成功：" + callbackInfo.userId);
			}

			@Override
			public void onLoginFail(String message, int code) {
				show(message + " (" + code + ")");
			}

			@Override
			public void onLogoutSuccess() {
				show("已退出登录");
			}

			@Override
			public void onPaySuccess(String orderId) {
				show("支付成功：" + orderId);
			}

			@Override
			public void onPayFail(String message, int code) {
				show(message + " (" + code + ")");
			}

			@Override
			public void onExitSuccess() {
				show("退出游戏");
				finish();
			}
		};
		// The listener is registered before init starts, so the request already holds it when init
		// answers.
		request.setTargetsdkListener(listener);
		request.doThridInit(listener);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the Activity stays open until the SDK answers onExitSuccess,
		// which calls finish().
		request.doThridExit(listener);
	}

	private void show(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
