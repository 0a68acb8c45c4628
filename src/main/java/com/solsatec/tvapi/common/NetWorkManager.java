/*
 * Wraps the INetWorkManager binder obtained from MTVService behind a lazily created singleton.
 * Each getInstance call refreshes the static binder field, and each operation uses that field,
 * returning null, false or nothing when no binder was found and printing any RemoteException.
 * Callers go through getInstance before using the methods so the binder lookup has run.
 */
package com.solsatec.tvapi.common;

import android.os.RemoteException;

public class NetWorkManager {
	private   static INetWorkManager service = null;
	private static NetWorkManager instance;
	/**
	 * Caches the binder while it is alive. A null result is not cached, so later calls retry.
	 */
	private static INetWorkManager getService()
	{
		if(service != null && service.asBinder().isBinderAlive()){
			return service;
		}
		MTVService mtvService = MTVService.getInstance();
		if(mtvService == null){
			return null;
		}
		service = MTVService.getInstance().getNetWorkManager();
		return service;
	}
	
	public static NetWorkManager getInstance(){
		if(instance == null)
		{
			synchronized(MSystemManager.class)
			{
				if(instance == null){
					instance = new NetWorkManager();
				}
			}
		}
		// The result is not checked, so the instance is returned even when no service is found.
		getService();
		return instance;
	}
	public void setWifiApEnabled(String ssid,String password){
		if(service == null)
			return;
    	try {
			service.setWifiApEnabled(ssid, password);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
    }
	public String testStr(String input){
		if(service == null)
			return null;
    	try {
			return service.testStr(input);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
    }
	public void closeWifiAp(){
		if(service!=null)
		{
			try {
				service.closeWifiAp();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
    }
	
	public boolean isWifiApEnabled(){
		if(service!=null)
		{
			try {
				return service.isWifiApEnabled();
			} catch (RemoteException e) {
				e.printStackTrace();
				
			}
		}
		return false;
    }
}
