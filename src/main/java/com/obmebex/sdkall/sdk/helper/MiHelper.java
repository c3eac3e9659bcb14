/*
 * Holds the platform id and SDK version string that XMRequest returns.
 */
package com.obmebex.sdkall.sdk.helper;

public class MiHelper {
	
    public static String PLATFORM_ID = "000066";
    public static String SDK_VERSION = "3.4.6";
}
