package com.solsatec.tvapi.common;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * <h1>MTVService</h1>
 * 
 * Singleton access to the TV service and its managers.
 */
public class MTVService {
	
	private static String TAG = "MTVService";

	/**
	 * name of the service
	 */
	private static final String serviceName = 
			"com.solsatec.tvapi.commonService.TvService";

	/**
	 * Instance of MTVService. MTVService is a singleton class. Do not use the
	 * constructor directly
	 */
	private static MTVService mInstance = null;

	/**
	 * instance of ITvService
	 */
	private static ITvService mService;

	/**
	 * Gets the instance.
	 * 
	 * @return instance of the current MTVService
	 */
	public static MTVService getInstance() {
		// Double-checked creation; the lookup may give a null binder, and then mService ends up
		// null while mInstance is still set.
		if (mInstance == null) {
			synchronized (MTVService.class) {
				if (mInstance == null) {
					ITvService mTvService = ITvService.Stub
							.asInterface(ServiceManager
									.getService(serviceName));
					mInstance = new MTVService(mTvService);
				}
			}
		}
		return mInstance;
	}

	/**
	 * use to construct the MTVService
	 * 
	 * @param mTvService
	 *            Service using for ITvService
	 */
	private MTVService(ITvService mTvService) {
		// mService is static, so building the instance replaces the service shared by every
		// caller.
		mService = mTvService;
	}
	
	/**
	 * Looks up the binder again by name; if the service is still down, mService stays null, and
	 * the getters below return null.
	 */
	public static void reconnectService() {
		try {
			Log.i(TAG, "reconnect Service……");
			// Changes the shared static handle, which every getter then uses.
			mService = ITvService.Stub
					.asInterface(ServiceManager.getService(serviceName));
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "reconnect Service failed……");
		}
	}

	/**
	 * <p>
	 * This is the interface API
	 * 
	 * @return IPhilipsEthernetManager An implement of an ethernet
	 */
	public IPhilipsEthernetManager getTvEthernet() {
		// Tries to reconnect once when there is no handle or its binder is dead; if that fails it
		// returns null instead of throwing.
		if (mService == null || !mService.asBinder().isBinderAlive()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(mService == null){
				return null;
			}
		}
		try {
			// A RemoteException also gives null; a dead service's binder is replaced by the
			// reconnect above on the next call.
			return mService.getTvEthernet();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <p>
	 * This is the interface API
	 * 
	 * @return IPhilipsChannelManager An interface of channel manager
	 */
	public IPhilipsChannelManager getTvChannel() {
		if (mService == null || !mService.asBinder().isBinderAlive()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(mService == null){
				return null;
			}
		}
		try {
			return mService.getTvChannel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <p>
	 * This is the interface API
	 * 
	 * @return IPhilipsTVManager A common interface for tv.
	 */
	public IPhilipsTVManager getTvCommon() {
		// MTVCommonManager caches what this returns, so a null here makes it ask again on its next
		// getInstance call.
		if (mService == null || !mService.asBinder().isBinderAlive()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(mService == null){
				return null;
			}
		}
		try {
			return mService.getTvCommon();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <p>
	 * This is the interface API
	 * 
	 * @return Get application manager
	 */
	public IApplicationManager getApplicationManager() {
		if (mService == null || !mService.asBinder().isBinderAlive()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(mService == null){
				return null;
			}
		}
		try {
			return mService.getApplicationManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * <p>
	 * This is the interface API
	 * 
	 * @return Get timer manager
	 */
	public ITimerManager getTimerManager(){
		if (mService == null || !mService.asBinder().isBinderAlive()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(mService == null){
				return null;
			}
		}
		try {
			return mService.getTimerManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <p>
	 * This is the interface API
	 * 
	 * @return Get InputKeyCodeManager
	 */
	public IInputKeyCodeManager getInputKeyCodeManager(){
		if (mService == null || !mService.asBinder().isBinderAlive()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(mService == null){
				return null;
			}
		}
		try {
			return mService.getInputKeyCodeManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * <p>
	 * This is the interface API
	 * 
	 * @return Get ISystemManager
	 */
	public ISystemManager getSystemManager(){
		if (mService == null || !mService.asBinder().isBinderAlive()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(mService == null){
				return null;
			}
		}
		try {
			return mService.getSystemManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * <p>
	 * This is the interface API
	 * 
	 * @return Get INetWorkManager
	 */
	public INetWorkManager getNetWorkManager(){
		if (mService == null || !mService.asBinder().isBinderAlive()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			reconnectService();
			if(mService == null){
				return null;
			}
		}
		try {
			return mService.getNetWorkManager();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
}
