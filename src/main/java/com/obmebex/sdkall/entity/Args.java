/*
 * Carries the args string that checkTokenByServer sends under the key "args".
 */
package com.obmebex.sdkall.entity;

public class Args {
	public String args;
}
