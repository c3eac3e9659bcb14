/*
 * Login result given to onLoginSuccess; MainActivity shows its userId.
 */
package com.obmebex.sdkall.entity;

public class CallbackInfo {
	public String userId;
	public String platformUserId;
}
