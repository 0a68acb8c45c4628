package com.solsatec.tvapi.common;

import android.os.RemoteException;

/**
 * Wrapper over IInputKeyCodeManager with the same lazy, cached lookup as the other managers.
 */
public class MInputManager {
	/**
	 * Shared by all instances and refreshed only by getInstance.
	 */
	private static IInputKeyCodeManager inputservice = null;

	private static MInputManager instance;

	/**
	 * A null or dead binder is not kept, so the lookup is retried on the next getInstance.
	 */
	private static IInputKeyCodeManager getService() {
		if (inputservice != null && inputservice.asBinder().isBinderAlive()) {
			return inputservice;
		}
		MTVService mtvService = MTVService.getInstance();
		if (mtvService == null) {
			return null;
		}
		inputservice = mtvService.getInputKeyCodeManager();
		return inputservice;
	}

	public static MInputManager getInstance() {
		if (instance == null) {
			synchronized (MInputManager.class) {
				if (instance == null) {
					instance = new MInputManager();
				}
			}
		}
		// Looks the binder up again on every call, not only when the instance is first created.
		getService();
		return instance;
	}

	public void injectInputKeyCode(int keyCode) {
		// Without a service the key is dropped; nothing is queued or retried.
		if (inputservice == null) {
			return;
		}
		try {
			inputservice.injectInputKeyCode(keyCode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
