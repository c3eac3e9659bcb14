/* Stand-in for Xiaomi's game center SDK: what a payment asks for. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
	public String cpOrderId;
	public String cpUserInfo;
	public int amount;
	public String productCode;
	public int count;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCpUserInfo(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
