/*
 * Robolectric tests that start MainActivity and follow its login, logout, payment and exit flows
 * through XMRequest. Before each test a local GameServer is started on the port of the manifest's
 * domain_host URL, and it is stopped after. The MiCommplatform answers and the server results
 * arrive as posts to the main looper, so each test checks outcomes through toast(n), which idles
 * that looper until n toasts have been shown.
 */
package com.obmebex.sdkall.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alnovik.game.MainActivity;
import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.entity.Args;
import com.obmebex.sdkall.entity.ChargeResult;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.utils.Utils;
import com.obmebex.server.GameServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XMRequestTest {
	/**
	 * getInstance keeps one static instance that startServer does not clear, so account and
	 * buyInfo keep the values from the latest call; each next code set here is used up by one
	 * call.
	 */
	MiCommplatform mi = MiCommplatform.getInstance();

	@Before
	public void startServer() throws Exception {
		// a new process: Robolectric keeps statics from test to test, the XMRequest of an old Activity too
		Field instance = XMRequest.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// instance is static, so the receiver passed to set is null.
		instance.set(null, null);
		// domain_host must name an explicit port: URL.getPort() gives -1 otherwise, and binding to
		// -1 throws.
		GameServer.start(new URL(Utils.getMeTaData(RuntimeEnvironment.getApplication(), "domain_host")).getPort());
	}

	@After
	public void stopServer() {
		GameServer.stop();
	}

	MainActivity start() {
		// setup() takes the Activity through create, start and resume, which runs
		// MainActivity.onCreate and its init call.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs the main thread until the player has seen n toasts; gives the last. */
	String toast(int n) throws InterruptedException {
		// The loop gives up after 500 rounds of 10 ms, about 5 s, and the method then returns the
		// latest text even if fewer than n toasts appeared, possibly null.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() < n; i++) {
			Thread.sleep(10);
			// Idling runs the posted SDK answers and server results on the main thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void start_registersPushAndLogsIn() throws Exception {
		start();
		// The uid is random on each miLogin, so the expected text is built from the account
		// created by this login.
		assertEquals("登录成功：" + mi.account.getUid(), toast(1));
		// The push id must exist and must be the same id that XMRequest's message receiver
		// recorded.
		assertNotNull(MiPushClient.regId);
		assertEquals(MiPushClient.regId, XMMessageReceiver.mRegId);
		assertTrue(XMRequest.getInstance(null).ar.getArgs().contains(MiPushClient.regId));
	}

	@Test
	public void login_failsWhenSignInOrServerRefuses() throws Exception {
		// Code -102 applies to the next sign-in only; the test expects it to reach onLoginFail as
		// code -26, shown as message plus code in parentheses.
		mi.setNextLoginCode(-102);
		start();
		assertEquals("登录失败！ (-26)", toast(1));
		Args args = new Args();
		// The args hold a uid but no session, so GameServer answers code 16 with "uid and session
		// are needed".
		args.args = "{\"uid\":\"1\"}";
		XMRequest.getInstance(null).checkTokenByServer(args);
		// toast(2) waits for the second toast, so the failed sign-in toast from this test's start
		// has already been counted.
		assertEquals("uid and session are needed (16)", toast(2));
	}

	@Test
	public void serverOutOfReach_hidesDialogWithoutCallback() throws Exception {
		// With the server down, the connection fails, checkTokenByServer builds the code -1
		// Response, and the result goes to loadEmptyData2.
		GameServer.stop();
		start();
		// The latest dialog here is expected to be the loading dialog; the test waits up to about
		// 5 s for it to close.
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 500 && dialog.isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
		// No listener callback may run on the -1 path, so no toast at all may appear.
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void logoutAndSwitchUser_logInAgain() throws Exception {
		start();
		toast(1);
		XMRequest request = XMRequest.getInstance(null);
		// A null listener is passed, yet a toast is expected, so the answer must reach the
		// listener MainActivity registered.
		request.doThridLogout(null);
		assertEquals("已退出登录", toast(2));
		// Switching user is expected to give two toasts in order, a logout and then a new login,
		// which toast(3) and toast(4) wait for.
		request.sdkSwitchUser();
		assertEquals("已退出登录", toast(3));
		assertEquals("登录成功：" + mi.account.getUid(), toast(4));
	}

	@Test
	public void pay_answersUnpaidPaidOrCancelled() throws Exception {
		start();
		toast(1);
		ChargeResult charge = new ChargeResult();
		charge.orderId = "o1";
		charge.money = 6;
		QYPayInfo payInfo = new QYPayInfo(6, "cb");
		XMRequest request = XMRequest.getInstance(null);
		// MiCommplatform's default pay answer, -18003, is expected to arrive as onPayFail with
		// code -36.
		request.doThirdPay(payInfo, charge, null);
		assertEquals("支付失败！ (-36)", toast(2));
		// The buy request must carry orderId, the callback string and the amount 6.
		assertEquals("o1 cb 6", mi.buyInfo.cpOrderId + " " + mi.buyInfo.cpUserInfo + " " + mi.buyInfo.amount);
		// Each miUniPay call resets the pay code to -18003, so a set code affects exactly one
		// payment.
		mi.setNextPayCode(0);
		request.doThirdPay(payInfo, charge, null);
		assertEquals("支付成功：o1", toast(3));
		mi.setNextPayCode(-18004);
		request.doThirdPay(payInfo, charge, null);
		// Code -18004 is expected to arrive as onPayFail with code -35.
		assertEquals("支付取消！ (-35)", toast(4));
	}

	@Test
	public void pay_asksProductCodeOrReadsOrderMap() throws Exception {
		start();
		ChargeResult charge = new ChargeResult();
		charge.orderId = "o2";
		charge.money = 5;
		XMRequest request = XMRequest.getInstance(null);
		request.doThirdPay(new QYPayInfo(6, "cb"), charge, null);
		// charge.money is 5 and QYPayInfo's money is 6, so the product code "com.alnovik.game_6."
		// with count 1 shows that the amount comes from QYPayInfo.
		assertEquals("com.alnovik.game_6. 1", mi.buyInfo.productCode + " " + mi.buyInfo.count);
		Map<String, Object> payData = new LinkedHashMap<String, Object>();
		payData.put("cpOrderId", "T9");
		payData.put("cpUserInfo", "u9");
		payData.put("amount", 600);
		charge.tianQiongOrderInfo = Collections.singletonMap("pay_data", payData);
		// With PAYMENT_ID 8 the buy fields are expected from the pay_data map rather than from the
		// order. The static is reset to 0 before the assertion because it outlives this test.
		Constants.PAYMENT_ID = 8;
		request.doThirdPay(new QYPayInfo(6, "cb"), charge, null);
		Constants.PAYMENT_ID = 0;
		// The values T9, u9 and 600 come from the map, not from orderId o2 or the amount 6.
		assertEquals("T9 u9 600", mi.buyInfo.cpOrderId + " " + mi.buyInfo.cpUserInfo + " " + mi.buyInfo.amount);
	}

	@Test
	public void backKey_exitsAndFinishes() throws Exception {
		MainActivity activity = start();
		toast(1);
		// MiCommplatform answers exit with 10001, which must reach onExitSuccess; that toast
		// appears and finish() is called.
		activity.onBackPressed();
		assertEquals("退出游戏", toast(2));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sdkRoleInfo_keepsRoleAndIgnoresNull() {
		XMRequest request = XMRequest.getInstance(start());
		RoleInfos role = new RoleInfos(1, "s1");
		request.sdkRoleInfo(role);
		request.sdkRoleInfo(null);
		// The null call must leave the earlier role in place.
		assertSame(role, request.roleInfos);
	}
}
