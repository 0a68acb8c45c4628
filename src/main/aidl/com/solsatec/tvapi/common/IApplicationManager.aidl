package com.solsatec.tvapi.common;

/**
 * Silent installs and uninstalls.
 */
interface IApplicationManager {
	void installAPK(String apkPath, boolean reboot);
	void uninstallAPK(String packageName, boolean reboot);
}
