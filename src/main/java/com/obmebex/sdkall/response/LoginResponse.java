/*
 * The server's token-check reply; checkTokenByServer builds one only when the reply parsed
 * completely, whatever its code.
 */
package com.obmebex.sdkall.response;

public class LoginResponse extends Response {
	private ActionsResponse data;

	public LoginResponse(int code, String message, ActionsResponse data) {
		super(code, message);
		this.data = data;
	}

	public ActionsResponse getData() {
		return data;
	}
}
