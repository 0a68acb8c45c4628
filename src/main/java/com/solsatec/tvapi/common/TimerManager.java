/*
 * Wraps the ITimerManager binder from MTVService for setting the system date and time, behind a
 * lazily created singleton. Each getInstance call refreshes the static binder field, and every
 * setter reads that field, returning false when it is null or when the remote call throws
 * RemoteException. The two setTimeValue overloads differ only in input: hour and minute numbers,
 * or a single string passed to setTime.
 */
package com.solsatec.tvapi.common;

import android.os.RemoteException;

public class TimerManager {
	private static String TAG = "TimerManager";

	private static ITimerManager timerservice = null;

	private static TimerManager instance;

	/**
	 * A null or dead binder is not kept, so the lookup is retried on the next getInstance.
	 */
	private static ITimerManager getService() {
		if (timerservice != null && timerservice.asBinder().isBinderAlive()) {
			return timerservice;
		}
		MTVService mtvService = MTVService.getInstance();
		if (mtvService == null) {
			return null;
		}
		timerservice = mtvService.getTimerManager();
		return timerservice;
	}

	public static TimerManager getInstance() {
		if (instance == null) {
			synchronized (TimerManager.class) {
				if (instance == null) {
					instance = new TimerManager();
				}
			}
		}
		// The returned instance does not signal a missing service; that shows up as false from the
		// setters.
		getService();
		return instance;
	}

	public boolean setDateTimeValue(int year, int nMonth, int nDay, int hour, int minute) {
		if (timerservice == null) {
			return false;
		}
		try {
			return timerservice.setDateTimeValue(year, nMonth, nDay, hour, minute);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean setDateValue(int year, int nMonth, int nDay) {
		if (timerservice == null) {
			return false;
		}
		try {
			return timerservice.setDateValue(year, nMonth, nDay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	public boolean setTimeValue(int hour, int minute) {
		if (timerservice == null) {
			return false;
		}
		try {
			return timerservice.setTimeValue(hour, minute);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setTimeValue(String time) {
		if (timerservice == null) {
			return false;
		}
		try {
			return timerservice.setTime(time);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
}
