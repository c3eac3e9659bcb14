/*
 * Holds the "args" string from the server's data object; it is "" when the server sent none.
 */
package com.obmebex.sdkall.response;

public class ActionsResponse {
	private String args;

	public ActionsResponse(String args) {
		this.args = args;
	}

	public String getArgs() {
		return args;
	}
}
