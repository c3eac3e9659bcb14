/*
 * Code and message of a server reply; checkTokenByServer uses a bare Response with code -1 for any
 * failure.
 */
package com.obmebex.sdkall.response;

public class Response {
	private int code;
	private String message;

	public Response(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
