/*
 * An integer amount and a callback string, both set once in the constructor, with no setters.
 */
package com.obmebex.sdkall.entity;

public class QYPayInfo {
	private int money;
	private String callBackStr;

	public QYPayInfo(int money, String callBackStr) {
		this.money = money;
		this.callBackStr = callBackStr;
	}

	public int getMoney() {
		return money;
	}

	public String getCallBackStr() {
		return callBackStr;
	}
}
