package com.solsatec.tvapi.common;

import android.os.RemoteException;

/**
 * Wrapper over IApplicationManager with the same lazy, cached lookup as the other managers.
 */
public class ApplicationManager {
	/**
	 * Static, so every instance shares one binder, which only getInstance refreshes.
	 */
	private static IApplicationManager appservice = null;

	private static ApplicationManager instance;

	/**
	 * A null or dead binder is not kept, so the lookup is retried on the next getInstance.
	 */
	private static IApplicationManager getService() {
		if (appservice != null && appservice.asBinder().isBinderAlive()) {
			return appservice;
		}
		MTVService mtvService = MTVService.getInstance();
		if (mtvService == null) {
			return null;
		}
		appservice = mtvService.getApplicationManager();
		return appservice;
	}

	public static ApplicationManager getInstance() {
		if (instance == null) {
			synchronized (ApplicationManager.class) {
				if (instance == null) {
					instance = new ApplicationManager();
				}
			}
		}
		// Runs on every call, so a restarted service is picked up the next time getInstance is
		// called.
		getService();
		return instance;
	}

	public void installAPK(String apkPath, boolean reboot) {
		// A null binder drops the call silently. A binder that died after getInstance throws
		// RemoteException, which is only printed.
		if (appservice == null) {
			return;
		}
		try {
			appservice.installAPK(apkPath, reboot);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void uninstallAPK(String packageName, boolean reboot) {
		if (appservice == null) {
			return;
		}
		try {
			appservice.uninstallAPK(packageName, reboot);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
