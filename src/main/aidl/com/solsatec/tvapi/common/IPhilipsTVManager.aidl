package com.solsatec.tvapi.common;

/**
 * Input sources, power, system properties, the systemsetting database and channel backup.
 */
interface IPhilipsTVManager {
	String testStr(String str);
	int getCurrentTvSystem();
	void setInputSource(int inputSource);
	int getCurrentInputSource();
	int getCurrentSubInputSource();
	boolean[] GetInputSourceStatus();
	boolean setPowerOnSource(int inputSource);
	int getPowerOnSource();
	int[] getSourceList();
	void standbySystem(String mode);
	void rebootSystem(String mode);
	void setSystemProperties(String key, String value);
	String getSystemProperties(String key);
	int backupTVChannels(String path);
	int restoreTVChannels(String path);
	void setTvosCommonCommand(String command);
	boolean setEnvironmentPowerMode(int state);
	int getEnvironmentPowerMode();
	int getValueDatabase_systemsetting(String key);
	void updateDatabase_systemsetting(String key, int value);
}
