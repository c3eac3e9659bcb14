/*
 * Base class for a platform SDK adapter: it keeps the context, the game's listener and a loading
 * dialog, and implements one shared step, checking a login token against the game server.
 * checkTokenByServer opens the dialog on the calling thread, posts a JSON body from a new thread,
 * and hands the parsed reply back on the main looper to the subclass's loadData2, or
 * loadEmptyData2 on any failure. hideDialog dismisses the dialog that the check opened. Init,
 * login, payment, exit and the Activity lifecycle hooks are left abstract for each platform.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public abstract class AllMainRequest {
	/**
	 * The `what` value passed to loadData2 and loadEmptyData2 for token-check results.
	 */
	public static final int WHAT_CHECK_TOKEN = 1;
	protected Context mCtx;
	/**
	 * Stays null until setTargetsdkListener is called.
	 */
	private OnThirdSdkListener targetsdkListener;
	/**
	 * Holds only the most recently shown dialog; each checkTokenByServer call replaces it.
	 */
	private ProgressDialog dialog;

	public AllMainRequest(Context mCtx) {
		this.mCtx = mCtx;
	}

	public OnThirdSdkListener getTargetsdkListener() {
		return targetsdkListener;
	}

	public void setTargetsdkListener(OnThirdSdkListener targetsdkListener) {
		this.targetsdkListener = targetsdkListener;
	}

	public void sdkRoleInfo(RoleInfos roleInfo) {
		// A null role is ignored, and the line is logged only when the log flag in Constants is
		// on.
		if (roleInfo != null)
			LogUtil.log("roleInfo type:" + roleInfo.getInfoType() + " | serverId:" + roleInfo.getServerId());
	}

	public void hideDialog() {
		// Does nothing before the first checkTokenByServer call.
		if (dialog != null)
			dialog.dismiss();
	}

	public void checkTokenByServer(final Args args) {
		// The dialog is created on the calling thread, so this method must be called from the main
		// thread with a Context that can show dialogs.
		dialog = ProgressDialog.show(mCtx, null, "Loading...");
		// This is null when the manifest has no domain_host; new URL(null) then throws inside the
		// thread, and the check ends as the code -1 response.
		final String host = Utils.getMeTaData(mCtx, "domain_host");
		// The handler is bound to the main looper, so both result callbacks run on the UI thread
		// whichever thread called.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				Response response;
				try {
					JSONObject body = new JSONObject();
					// If args is null, the NullPointerException is thrown inside the try and
					// becomes the -1 response; a null args.args only drops the key.
					body.put("args", args.args);
					body.put("channel", Constants.channel);
					body.put("platformId", getTargetPlatgormId());
					body.put("sdkVersion", getSDKVersionName());
					// setDoOutput(true) makes the connection send a POST carrying the JSON body;
					// no content type is set.
					HttpURLConnection conn = (HttpURLConnection) new URL(host).openConnection();
					conn.setDoOutput(true);
					conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
					// The "\A" delimiter makes next() return the whole body as one token. An empty
					// body throws NoSuchElementException, and an HTTP error status makes
					// getInputStream throw; both end in the catch.
					JSONObject json = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
					// "code" must be present and "data" must be an object, while message and
					// data.args fall back to "". The code itself is not checked here, so a reply
					// such as {"code":16,"message":"m","data":{}} still reaches loadData2.
					response = new LoginResponse(json.getInt("code"), json.optString("message"),
							new ActionsResponse(json.getJSONObject("data").optString("args")));
				} catch (Exception e) {
					// Every failure, whether network, stream or JSON, yields code -1 with the
					// exception text in the message.
					response = new Response(-1, "server error: " + e);
				}
				// A final copy of the response is made here so the posted Runnable can read it.
				final Response result = response;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Only a fully parsed reply is a LoginResponse; a bare Response here
						// always means the request or the parse failed.
						if (result instanceof LoginResponse)
							loadData2(WHAT_CHECK_TOKEN, result);
						else
							loadEmptyData2(WHAT_CHECK_TOKEN, result);
					}
				});
			}
		}).start();
	}

	/**
	 * Sent as "sdkVersion" in the token-check body.
	 */
	public abstract String getSDKVersionName();

	/**
	 * Sent as "platformId" in the token-check body.
	 */
	public abstract String getTargetPlatgormId();

	public abstract void setcurrentmCtx(Activity mCtx);

	public abstract void doThridOpenForumPage(Activity mCtx);

	public abstract void doThridOpenForumScene(Activity mCtx, String information);

	public abstract void doThridInit(OnThirdSdkListener targetSDKListener);

	public abstract void doThirdLogin(OnThirdSdkListener targetSDKListener);

	public abstract void loadEmptyData2(int what, Response response);

	/**
	 * Called on the main thread with WHAT_CHECK_TOKEN and a LoginResponse, whatever code the
	 * server returned.
	 */
	public abstract void loadData2(int what, Response response);

	public abstract void saveChargeData(Boolean mget);

	public abstract void doThridLogout(OnThirdSdkListener targetSDKListener);

	public abstract void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener targetSDKListener);

	public abstract void doThridExit(OnThirdSdkListener targetSDKListener);

	public abstract void sdkDestroy();

	public abstract void onStart(Activity mCtx);

	public abstract void onResume(Activity mCtx);

	public abstract void onNewIntent(Activity mCtx, Intent intent);

	public abstract void onPause(Activity mCtx);

	public abstract void onStop(Activity mCtx);

	public abstract void onActivityResult(Activity mCtx, int requestCode, int resultCode, Intent data);

	public abstract void onReStart(Activity mCtx);

	public abstract void sdkSwitchUser();

	public abstract boolean isexitbyExitView();

	public abstract void showFlaot(Activity currentAct);

	public abstract void hideFlaot(Activity currentAct);
}
