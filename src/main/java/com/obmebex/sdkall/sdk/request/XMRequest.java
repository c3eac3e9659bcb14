/*
 * Adapts the Xiaomi game center and push SDKs to the AllMainRequest contract, forwarding init,
 * login, payment, exit and role reporting to MiCommplatform and reporting outcomes through
 * getTargetsdkListener(). Login runs in two stages: the Xiaomi login yields a uid and session,
 * which are sent with the push registration id to checkTokenByServer, and loadData2 turns a
 * verification response into login success or failure. The uid and orderId fields carry state
 * between these stages and callbacks. Initialization records user agreement and registers push
 * before it reports success.
 */
package com.obmebex.sdkall.sdk.request;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.frame.AllMainRequest;
import com.obmebex.sdkall.listener.OnThirdSdkListener;
import com.obmebex.sdkall.response.ActionsResponse;
import com.obmebex.sdkall.response.LoginResponse;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.sdk.helper.MiHelper;
import com.obmebex.sdkall.utils.LogUtil;
import com.obmebex.sdkall.utils.Utils;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XMRequest extends AllMainRequest {
	public static final String TAG = "XMRequest";
	/**
	 * The single shared instance, created by the first getInstance call and kept in a static field
	 * from then on.
	 */
	private static XMRequest instance;
	/**
	 * Data of the last verification response, set in loadData2.
	 */
	ActionsResponse ar;
	/**
	 * Latest role info from sdkRoleInfo; it starts as an empty RoleInfos and is only replaced by
	 * non-null values, so it is never null.
	 */
	RoleInfos roleInfos = new RoleInfos();

	/**
	 * Order id of the payment in progress; doThirdPay overwrites it with the cpOrderId from
	 * pay_data when PAYMENT_ID is 8.
	 */
	String orderId;
	/**
	 * Xiaomi uid from the last successful login, reported by loadData2 as both user ids.
	 */
	private String uid;

	/**
	 * The context is used only on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static XMRequest getInstance(Context mCtx) {
		Log.e(TAG, "----------------------- QuanYouRequest getInstance -------------------------");
		if (instance == null) {
			instance = new XMRequest(mCtx);
		}
		return instance;
	}

	/**
	 * Turns off the Constants debug and log flags and copies the com_game_channel meta-data into
	 * the static Constants.channel.
	 */
	private XMRequest(Context mCtx) {
		super(mCtx);
		Constants.getInstance().setDebug(false);
		Constants.getInstance().setLogFalg(false);
				Constants.channel = Utils.getMeTaData(mCtx,
						"com_game_channel");
	}

	@Override
	public String getSDKVersionName() {
		return MiHelper.SDK_VERSION;
	}

	@Override
	public String getTargetPlatgormId() {
		return MiHelper.PLATFORM_ID;
	}

	@Override
	public void setcurrentmCtx(Activity mCtx) {

	}

	@Override
	public void doThridOpenForumPage(Activity mCtx) {

	}

	@Override
	public void doThridOpenForumScene(Activity mCtx, String information) {

	}

	/**
	 * Success is reported synchronously right after push registration is requested, without
	 * waiting for any push result.
	 */
	@Override
	public void doThridInit(final OnThirdSdkListener targetSDKListener) {
		Log.e(TAG, "------- QuanYouRequest init ------");
		MiCommplatform.getInstance().onUserAgreed(mCtx);
		pushinit(mCtx);
		targetSDKListener.onInitSucces();
	}

	/**
	 * The passed listener is not used; login results go to getTargetsdkListener() from the miLogin
	 * callback.
	 */
	@Override
	public void doThirdLogin(OnThirdSdkListener targetSDKListener) {
		Log.e(TAG, "------ QuanYouRequest login -------");
		miLogin();
	}

	/**
	 * Starts the Xiaomi login on mCtx, which is cast to Activity. Code 0 passes the uid and
	 * session to checkToken, -18006 produces no callback, and every other code reports onLoginFail
	 * with -26.
	 */
	private void miLogin() {
		MiCommplatform.getInstance().miLogin((Activity) mCtx, new OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				switch (code) {
				case 0:
					// Stored in the field so loadData2 can report it after server verification;
					// appending an empty string turns the uid into text.
					uid = accountInfo.getUid() + "";
					String session = accountInfo.getSessionId();
					checkToken(uid, session);
					break;
				case -102:
					getTargetsdkListener().onLoginFail("登录失败！", -26);
					break;
				case -12:
					getTargetsdkListener().onLoginFail("登录失败！", -26);
					break;
				case -18006:
					break;
				default:
					getTargetsdkListener().onLoginFail("登录失败！", -26);
					break;
				}
			}
		});
	}

	private void checkToken(String uid, String session) {
		Args args = new Args();
		args.args = getJsonStr(uid, session);
		checkTokenByServer(args);
	}

	/**
	 * Builds an object with uid, session and regId; on a JSONException the empty string is
	 * returned rather than partial JSON.
	 */
	private String getJsonStr(String uid, String session) {
		JSONObject jsonObj = new JSONObject();
		String jsonstr = "";
		try {
			jsonObj.put("uid", uid);
			jsonObj.put("session", session);
			// This is whatever XMMessageReceiver last stored, which is still the empty initial
			// value if no register command has succeeded.
			jsonObj.put("regId", XMMessageReceiver.mRegId);// 推送
			jsonstr = jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonstr;
	}

	@Override
	public void loadEmptyData2(int what, Response response) {
		hideDialog();
		LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMessage() + " | what:" + what);

	}

	/**
	 * Treats the response as a LoginResponse and keeps its data in ar. Code 15 reports login
	 * success with the uid saved by miLogin as both userId and platformUserId; any other code
	 * forwards the response message and code to onLoginFail.
	 */
	@Override
	public void loadData2(int what, Response response) {
		LogUtil.log("----------- TargetRequest callback -----------");
		LogUtil.log("response code:" + response.getCode() + " | msg:" + response.getMessage() + " | what:" + what);
		CallbackInfo callbackInfo = new CallbackInfo();
		LoginResponse loginResponse = (LoginResponse) response;
		if (loginResponse != null)
			ar = loginResponse.getData();
		LogUtil.log("args-->>" + ar.getArgs().toString());
		if (response.getCode() == 15) {
			// 验证成功
			hideDialog();
			callbackInfo.userId = uid;
			callbackInfo.platformUserId = uid;
			LogUtil.log("check token back--->>>" + callbackInfo.userId + " | " + callbackInfo.platformUserId);
			getTargetsdkListener().onLoginSuccess(callbackInfo);
		} else {
			hideDialog();
			getTargetsdkListener().onLoginFail(response.getMessage(), response.getCode());
		}
	}

	@Override
	public void saveChargeData(Boolean mget) {

	}

	/**
	 * Reports logout success at once, without calling the Xiaomi SDK.
	 */
	@Override
	public void doThridLogout(OnThirdSdkListener targetSDKListener) {
		getTargetsdkListener().onLogoutSuccess();
	}

	/**
	 * Chooses how to start the Xiaomi payment. When PAYMENT_ID is 8, the order id, pass-through
	 * data and amount come from the pay_data object inside tianQiongOrderInfo; a JSONException
	 * there is printed and no payment is started.
	 */
	@Override
	public void doThirdPay(QYPayInfo payInfo, ChargeResult chargeResult, OnThirdSdkListener targetSDKListener) {
		orderId = chargeResult.orderId;
		if (Constants.PAYMENT_ID == 8) {
			try {
				LogUtil.log("tianQiongOrderInf = " + chargeResult.tianQiongOrderInfo);
				String fixedJsonString = fixNonStandardJson(String.valueOf(chargeResult.tianQiongOrderInfo));
				JSONObject jsonObject = new JSONObject(fixedJsonString);
				JSONObject payInfoJsonObject = jsonObject.getJSONObject("pay_data");
				LogUtil.log("json = " + payInfoJsonObject.toString());
				orderId = payInfoJsonObject.getString("cpOrderId");
				String callBackStr = payInfoJsonObject.getString("cpUserInfo");
				int money = payInfoJsonObject.getInt("amount");
				payStart(orderId, callBackStr, money, 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Example: getMoney() of 6 parses to 6.0 and gives "6.0"; amount mode (type 0) is used
			// only if chargeResult.money has the same String.valueOf text, otherwise product-code
			// mode (type 1) with the same money.
			double money = Double.parseDouble(payInfo.getMoney() + "");
			if (String.valueOf(money).equals(String.valueOf(chargeResult.money))) {
				payStart(chargeResult.orderId, payInfo.getCallBackStr(), payInfo.getMoney(), 0);
			} else {
				int momey = payInfo.getMoney();
				payStart(chargeResult.orderId, payInfo.getCallBackStr(), momey, 1);
			}
		}
	}

	/**
	 * Type 0 charges the given amount directly; any other type sets a product code built from the
	 * package name and money, for example <package>_6. for 6, with a count of 1. The callback
	 * reports the orderId argument on code 0, nothing on -18006, cancel (-35) on -18004, and
	 * failure (-36) on -18003 or any other code.
	 */
	public void payStart(final String orderId, String callBackStr, int momey, int type) {
		// 开始支付
		MiBuyInfo miBuy = new MiBuyInfo();
		miBuy.setCpOrderId(orderId);// 支付订单号
		miBuy.setCpUserInfo(callBackStr);// 透传信息
		if (type == 0) {
			miBuy.setAmount(momey);// 金额
		} else {
			miBuy.setProductCode(mCtx.getPackageName() + "_" + momey + "." ); //商品code
			miBuy.setCount(1);
		}
		MiCommplatform.getInstance().miUniPay((Activity) mCtx, miBuy, new OnPayProcessListener() {
			@Override
			public void finishPayProcess(int code) {
				switch (code) {
				case 0:
					getTargetsdkListener().onPaySuccess(orderId);
					break;
				case -18006:
					break;
				case -18004:
					getTargetsdkListener().onPayFail("支付取消！", -35);
					break;
				case -18003:
					getTargetsdkListener().onPayFail("支付失败！", -36);
					break;
				default:
					getTargetsdkListener().onPayFail("支付失败！", -36);
					break;
				}
			}
		});
	}

	@Override
	public void doThridExit(OnThirdSdkListener targetSDKListener) {
		// Shows the Xiaomi exit flow; any code other than 10001 is only logged, so the game keeps
		// running.
		MiCommplatform.getInstance().miAppExit((Activity) mCtx, new OnExitListner() {
			@Override
			public void onExit(int code) {
				LogUtil.log("doThridExit-code =" + code);
				if (code == 10001) { // 确认退出游戏
					getTargetsdkListener().onExitSuccess();
				}
			}
		});
	}

	@Override
	public void sdkDestroy() {
	}

	/**
	 * The base class handles the role info first; a null role is then ignored and any other one
	 * replaces roleInfos.
	 */
	@Override
	public void sdkRoleInfo(RoleInfos roleInfo) {
		super.sdkRoleInfo(roleInfo);
		if (roleInfo == null)
			return;
		roleInfos = roleInfo;
		switch (roleInfo.getInfoType()) {
		case 2:
			String serverId2 = roleInfo.getServerId();
			break;
		case 1:
			String serverId1 = roleInfo.getServerId();
			break;
		case 0:
			String serverId0 = roleInfo.getServerId();
			break;
		default:
			break;
		}
	}

	@Override
	public void onStart(Activity mCtx) {
	}

	@Override
	public void onResume(Activity mCtx) {
	}

	@Override
	public void onNewIntent(Activity mCtx, Intent intent) {

	}

	@Override
	public void onPause(Activity mCtx) {

	}

	@Override
	public void onStop(Activity mCtx) {

	}

	@Override
	public void onActivityResult(Activity mCtx, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onReStart(Activity mCtx) {
	}

	/**
	 * Reports a logout, then starts a fresh Xiaomi login whose result follows the usual miLogin
	 * path.
	 */
	@Override
	public void sdkSwitchUser() {
		getTargetsdkListener().onLogoutSuccess();
		miLogin();
	}

	@Override
	public boolean isexitbyExitView() {
		return true;
	}

	@Override
	public void showFlaot(Activity currentAct) {

	}

	@Override
	public void hideFlaot(Activity currentAct) {

	}

	/**
	 * Push is registered with the miGameAppId and miGameAppKey meta-data only in the main process,
	 * while the push logger is installed in every process. Its methods are empty, so push SDK log
	 * output is dropped. getGameInfo throws if either key is missing.
	 */
	public void pushinit(Context context) {
		if (isMainProcess(context)) {
			LogUtil.log("pushinit");
			MiPushClient.registerPush(context, getGameInfo(context, "miGameAppId"), getGameInfo(context, "miGameAppKey"));
		}
		Logger.setLogger(context, new LoggerInterface() {
			@Override
			public void setTag(String tag) {
			}

			@Override
			public void log(String content, Throwable t) {
			}

			@Override
			public void log(String content) {
			}
		});
	}

	/**
	 * 判断是否主进程
	 */
	private boolean isMainProcess(Context context) {
		int myPid = android.os.Process.myPid();
		List<ActivityManager.RunningAppProcessInfo> procInfoList = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();

		String appPkgName = context.getPackageName();

		// The main process is the entry with our pid whose name equals the package name, so a
		// secondary process named like package:remote fails the name test; false is returned when
		// no entry matches.
		for (ActivityManager.RunningAppProcessInfo ai : procInfoList) {
			if (ai.pid == myPid && appPkgName.equals(ai.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取meta data数据项集合Bundle
	 */
	public Bundle getMetaDataInfo(Context context) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns the application's meta-data Bundle, or null when the manifest declares none.
		if (appInfo.metaData == null) {
			return null;
		}
		return appInfo.metaData;
	}

	/**
	 * Reads a meta-data string and removes every "mi_" occurrence, so mi_12345 becomes 12345; a
	 * missing key throws an IllegalArgumentException that names it.
	 */
	public String getGameInfo(Context context, String extrasKey) {
		Bundle bundleUsedByGame = getMetaDataInfo(context);
		if (null != bundleUsedByGame && null != bundleUsedByGame.get(extrasKey)) {
			return bundleUsedByGame.getString(extrasKey).replace("mi_", "");
		} else {
			throw new IllegalArgumentException("must set the " + extrasKey);
		}
	}

	/**
	 * 将非标准JSON字符串转换为标准JSON字符串。
	 *
	 * @param nonStandardJson 非标准JSON字符串。
	 * @return 标准JSON字符串。
	 */
	private static String fixNonStandardJson(String nonStandardJson) {
		// Quotes key=value pairs as JSON, then unquotes "null" and all-digit values. Example:
		// {cpOrderId=A1, amount=600, x=null} becomes {"cpOrderId":"A1", "amount":600, "x":null}. A
		// key followed directly by { stays unquoted, because the value pattern needs at least one
		// character other than a comma or brace.
		String standardJson = nonStandardJson.replaceAll("(\\w+)=([^,{}]+)", "\"$1\":\"$2\"")
				.replaceAll("\"null\"", "null").replaceAll("\"(\\d+)\"", "$1");
		return standardJson;
	}

}
