/*
 * Role report given to sdkRoleInfo; the no-argument constructor leaves infoType at 0 and serverId
 * null.
 */
package com.obmebex.sdkall.entity;

public class RoleInfos {
	private int infoType;
	private String serverId;

	public RoleInfos() {
	}

	public RoleInfos(int infoType, String serverId) {
		this.infoType = infoType;
		this.serverId = serverId;
	}

	public int getInfoType() {
		return infoType;
	}

	public String getServerId() {
		return serverId;
	}
}
