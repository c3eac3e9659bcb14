/*
 * Order data that doThirdPay receives together with a QYPayInfo.
 */
package com.obmebex.sdkall.entity;

public class ChargeResult {
	public String orderId;
	public double money;
	public Object tianQiongOrderInfo;
}
