/*
 * Callbacks through which the SDK layer reports init, login, logout, payment and exit results to
 * the game; the two failure calls carry a message and a numeric code.
 */
package com.obmebex.sdkall.listener;

import com.obmebex.sdkall.entity.CallbackInfo;

public interface OnThirdSdkListener {
	void onInitSucces();

	void onLoginSuccess(CallbackInfo callbackInfo);

	void onLoginFail(String message, int code);

	void onLogoutSuccess();

	void onPaySuccess(String orderId);

	void onPayFail(String message, int code);

	void onExitSuccess();
}
