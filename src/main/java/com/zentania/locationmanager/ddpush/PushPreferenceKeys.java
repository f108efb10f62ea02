/*
 * Key names for the SharedPreferences file named by DEFAULT_ACCOUNT, holding the push server
 * settings, the user name and the packet counters as strings.
 */
package com.zentania.locationmanager.ddpush;

public final class PushPreferenceKeys {
	public static String DEFAULT_ACCOUNT = "defaultAccount";
	public static String SERVER_IP = "serverIp";
	public static String SERVER_PORT = "serverPort";
	public static String PUSH_PORT = "pushPort";
	public static String USER_NAME = "userName";
	public static String SENT_PACKETS = "sentPkgs";
	public static String RECEIVE_PACKETS = "receivePkgs";
}
