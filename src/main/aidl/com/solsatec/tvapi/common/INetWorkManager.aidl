package com.solsatec.tvapi.common;

/**
 * The Wi-Fi hotspot.
 */
interface INetWorkManager {
	void setWifiApEnabled(String ssid, String password);
	String testStr(String input);
	void closeWifiAp();
	boolean isWifiApEnabled();
}
