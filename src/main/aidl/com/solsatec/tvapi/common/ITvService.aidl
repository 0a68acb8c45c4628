package com.solsatec.tvapi.common;

import com.solsatec.tvapi.common.IApplicationManager;
import com.solsatec.tvapi.common.IInputKeyCodeManager;
import com.solsatec.tvapi.common.INetWorkManager;
import com.solsatec.tvapi.common.IPhilipsChannelManager;
import com.solsatec.tvapi.common.IPhilipsEthernetManager;
import com.solsatec.tvapi.common.IPhilipsTVManager;
import com.solsatec.tvapi.common.ISystemManager;
import com.solsatec.tvapi.common.ITimerManager;

/**
 * The TV service, registered with the ServiceManager; it hands out its managers.
 */
interface ITvService {
	IPhilipsEthernetManager getTvEthernet();
	IPhilipsChannelManager getTvChannel();
	IPhilipsTVManager getTvCommon();
	IApplicationManager getApplicationManager();
	ITimerManager getTimerManager();
	IInputKeyCodeManager getInputKeyCodeManager();
	ISystemManager getSystemManager();
	INetWorkManager getNetWorkManager();
}
