/*
 * STAND-IN for the TV: the TV's middleware service cannot be had off the device, so this plain
 * in-memory replacement serves the library's ITvService and its managers under Robolectric. It is
 * on the tests' classpath only, never in the library's jar.
 */
package com.solsatec.tvapi.stub;

import com.solsatec.tvapi.common.IApplicationManager;
import com.solsatec.tvapi.common.IInputKeyCodeManager;
import com.solsatec.tvapi.common.INetWorkManager;
import com.solsatec.tvapi.common.IPhilipsChannelManager;
import com.solsatec.tvapi.common.IPhilipsEthernetManager;
import com.solsatec.tvapi.common.IPhilipsTVManager;
import com.solsatec.tvapi.common.ISystemManager;
import com.solsatec.tvapi.common.ITimerManager;
import com.solsatec.tvapi.common.ITvService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

/**
 * The TV service, registered with the ServiceManager under the name the library looks up; it hands
 * out one instance of each manager.
 */
public class StubTvService extends ITvService.Stub {
	public static final String SERVICE_NAME = "com.solsatec.tvapi.commonService.TvService";

	private static StubTvService instance;

	public final StubChannelManager channel = new StubChannelManager();
	public final StubTvManager tv = new StubTvManager(channel);
	public final NetWork network = new NetWork();
	public final Timer timer = new Timer();
	public final InputKeys inputKeys = new InputKeys();
	public final Applications applications = new Applications();
	private final IPhilipsEthernetManager ethernet = new IPhilipsEthernetManager.Stub() {
	};
	private final ISystemManager system = new ISystemManager.Stub() {
	};

	/**
	 * Registers the service once per JVM, as the TV does at boot, and serves the user-setting
	 * provider for the running test.
	 */
	public static synchronized StubTvService start() {
		if (instance == null) {
			instance = new StubTvService();
			ShadowServiceManager.addBinderService(SERVICE_NAME, ITvService.class, instance);
		}
		Robolectric.setupContentProvider(StubUserSettingProvider.class, StubUserSettingProvider.AUTHORITY);
		return instance;
	}

	static StubTvService get() {
		return instance;
	}

	public IPhilipsEthernetManager getTvEthernet() {
		return ethernet;
	}

	public IPhilipsChannelManager getTvChannel() {
		return channel;
	}

	public IPhilipsTVManager getTvCommon() {
		return tv;
	}

	public IApplicationManager getApplicationManager() {
		return applications;
	}

	public ITimerManager getTimerManager() {
		return timer;
	}

	public IInputKeyCodeManager getInputKeyCodeManager() {
		return inputKeys;
	}

	public ISystemManager getSystemManager() {
		return system;
	}

	public INetWorkManager getNetWorkManager() {
		return network;
	}

	/**
	 * The Wi-Fi hotspot: on or off, with its name and password.
	 */
	public static class NetWork extends INetWorkManager.Stub {
		public boolean apEnabled;
		public String ssid;
		public String password;

		public void setWifiApEnabled(String ssid, String password) {
			this.ssid = ssid;
			this.password = password;
			apEnabled = true;
		}

		public String testStr(String input) {
			return input;
		}

		public void closeWifiAp() {
			apEnabled = false;
		}

		public boolean isWifiApEnabled() {
			return apEnabled;
		}
	}

	/**
	 * The clock: keeps the date and the time it is given and refuses values out of range.
	 */
	public static class Timer extends ITimerManager.Stub {
		public LocalDate date;
		public LocalTime time;

		public boolean setDateTimeValue(int year, int nMonth, int nDay, int hour, int minute) {
			try {
				LocalDate newDate = LocalDate.of(year, nMonth, nDay);
				time = LocalTime.of(hour, minute);
				date = newDate;
				return true;
			} catch (RuntimeException e) {
				return false;
			}
		}

		public boolean setDateValue(int year, int nMonth, int nDay) {
			try {
				date = LocalDate.of(year, nMonth, nDay);
				return true;
			} catch (RuntimeException e) {
				return false;
			}
		}

		public boolean setTimeValue(int hour, int minute) {
			try {
				time = LocalTime.of(hour, minute);
				return true;
			} catch (RuntimeException e) {
				return false;
			}
		}

		/**
		 * Takes the time as "HH:mm" or "HH:mm:ss".
		 */
		public boolean setTime(String value) {
			try {
				time = LocalTime.parse(value);
				return true;
			} catch (RuntimeException e) {
				return false;
			}
		}
	}

	/**
	 * Remote keys: keeps every key injected, in order.
	 */
	public static class InputKeys extends IInputKeyCodeManager.Stub {
		public final List<Integer> keys = new ArrayList<Integer>();

		public void injectInputKeyCode(int keyCode) {
			keys.add(keyCode);
		}
	}

	/**
	 * Applications: keeps what was installed and uninstalled, in order.
	 */
	public static class Applications extends IApplicationManager.Stub {
		public final List<String> installed = new ArrayList<String>();
		public final List<String> uninstalled = new ArrayList<String>();

		public void installAPK(String apkPath, boolean reboot) {
			installed.add(apkPath);
		}

		public void uninstallAPK(String packageName, boolean reboot) {
			uninstalled.add(packageName);
		}
	}
}
