package com.solsatec.tvapi.common;

import android.os.RemoteException;
import android.util.Log;

import com.solsatec.android.tvapi.common.vo.TvOsType;
import com.solsatec.tvapi.common.listener.OnInitCompleteListener;
import com.solsatec.tvapi.vo.MInputSourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>MTVCommonManager</h1>
 * 
 * @ClassName MTVCommonManager, Use MTVCommonManager.getInstance to get the
 *            instance, then you can use the instance call public methods
 *            following. MTVCommonManager Manager Class,
 * @Description The following are some functions, such as set
 *              SubInputSource,PowerOnSource, InputSourceStatus,SourceList
 *              etc....
 */

public class MTVCommonManager {
	/**
	 * a instance of MTVCommonManager
	 */
	private static MTVCommonManager instance = null;

	/**
	 * a instance of IPhilipsTVManager
	 */
	private static IPhilipsTVManager commonManager = null;
	/**
	 * a listener
	 */
	private static OnInitCompleteListener mOnInitCompleteListener = null;

	/**
	 * The listener is stored in a static field, so it is shared by every caller and the last one
	 * set wins.
	 */
	public void setOnInitCompleteListener(OnInitCompleteListener mListener) {
		MTVCommonManager.mOnInitCompleteListener = mListener;
	}

	/**
	 * Tag used for log output.
	 */
	private static String TAG = "MTVCommonManager";

	/**
	 * Whether the service was started; not used.
	 */
	@SuppressWarnings("unused")
	private static boolean serviceFlag = false;

	/**
	 * Get the MTVCommonManager instance
	 * 
	 * @return the instance of MTVCommonManager
	 */
	public static MTVCommonManager getInstance() {
		// Double-checked lazy creation; the field is not volatile, so the second null check under
		// the class lock is what stops two threads from each building an instance.
		if (instance == null) {
			synchronized (MTVCommonManager.class) {
				if (instance == null) {
					instance = new MTVCommonManager();
				}
			}
		}
		// Runs on every call, not only the first, so a service that was down earlier is looked up
		// again once it comes back; it has no effect while commonManager's binder is alive.
		getTvCommonService();
		return instance;
	}

	/**
	 * This is the interface peration, to obtain the IPhilipsTVManager
	 * interface.
	 * 
	 * @return the IPhilipsTVManager interface
	 */
	private static IPhilipsTVManager getTvCommonService() {
		// The cached handle is kept while its binder is alive; after the service dies it is looked
		// up again, so a restarted service is picked up.
		if (commonManager != null && commonManager.asBinder().isBinderAlive()) {
			return commonManager;
		}
		if (null == MTVService.getInstance()) {
			Log.i(TAG, "service=null, service is stop,please restart!");
			commonManager = null;
			return null;
		}
		// Can still store null when MTVService cannot reach the service; the next getInstance call
		// then tries again.
		commonManager = MTVService.getInstance().getTvCommon();
		return commonManager;
	}

	/**
	 * <p>
	 * This is the interface peration, passes the string to the service for
	 * testing.
	 * 
	 * @param str
	 *            string
	 * @return string
	 */
	public String testStr(String str) {
		// Returned unchanged when the service is missing or the remote call fails.
		String result = "111";
		try {
			if (commonManager != null) {
				result = commonManager.testStr(str);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the current signal source format.
	 * 
	 * @return the currently signal source format
	 */
	public int getCurrentTvSystem() {
		// -1 is not one of the TV_SYSTEM_ values, so callers can tell a missing service or failed
		// call from a real system.
		int tvsystem = -1;
		if (commonManager != null) {
			try {
				tvsystem = commonManager.getCurrentTvSystem();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return tvsystem;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, set the input source such as ATV, DTV, HDMI.......
	 * 
	 * @param inputSource
	 *            source signal type
	 * @return true if the service is available,otherwise false
	 */
	public boolean setInputSource(int inputSource) {
		if (commonManager != null) {
			try {
				commonManager.setInputSource(inputSource);
				// The service call comes first; the channel is then tuned again so the new source
				// shows a picture at once.
				if (inputSource == INPUT_SOURCE_ATV) {
					int channelNum = MTVChannelManager.getInstance()
							.getCurrentChannelNumber();
					// Channel numbers above 255 are reset to 0 before being passed to
					// setAtvChannel.
					if (channelNum > 255) {
						channelNum = 0;
					}
					MTVChannelManager.getInstance().setAtvChannel(channelNum);
				} else if (inputSource == INPUT_SOURCE_DTV) {
					MTVChannelManager.getInstance().playDtvCurrentProgram();
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// True only means the service handle existed; it is still returned when the remote
			// call threw.
			return true;
		} else {
			Log.i(TAG, "commonManager==null");
		}
		return false;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, set the input source such as analog, DTV, ATV......
	 * 
	 * @param inputSource
	 *            source signal type
	 * @return true if the service is available,otherwise false
	 */
	public boolean setInputSource(TvOsType.EnumInputSource inputSource) {
		// Relies on the enum's ordinal matching the integer source ids used by the service.
		return setInputSource(inputSource.ordinal());
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the current signal source format.
	 * 
	 * @return the currently signal source format
	 */
	public int getCurrentInputSource() {
		// INPUT_SOURCE_STORAGE (34) is what callers get when the service is missing or the call
		// fails.
		int inputSourceId = MTVCommonManager.INPUT_SOURCE_STORAGE;
		if (commonManager != null) {
			try {
				inputSourceId = commonManager.getCurrentInputSource();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return inputSourceId;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the current signal source format.
	 * 
	 * @return the currently signal source format
	 */
	@Deprecated
	public TvOsType.EnumInputSource getCurrentTvInputSource() {
		TvOsType.EnumInputSource enumInputSource = null;
		try {
			// Reads the main input source and maps it by ordinal; an id outside the enum range
			// throws and is caught, so the result is null.
			enumInputSource = TvOsType.EnumInputSource.values()[getCurrentInputSource()];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return enumInputSource;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the current sub input source format.
	 * 
	 * @return the currently signal source format
	 */
	public int getCurrentSubInputSource() {
		if (commonManager != null) {
			try {
				return commonManager.getCurrentSubInputSource();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// -1 marks a missing service or failed call.
		return -1;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the signal on each status of the current channel.
	 * 
	 * @return true if the signal status on each of the current channel
	 */
	public boolean[] GetInputSourceStatus() {
		if (commonManager != null) {
			try {
				return commonManager.GetInputSourceStatus();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes.
	 * 
	 * @param inputSource
	 *            source signal type
	 * @return true if succeeded,otherwise false
	 */
	public boolean setPowerOnSource(int inputSource) {
		if (commonManager != null) {
			try {
				return commonManager.setPowerOnSource(inputSource);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes.
	 * 
	 * @param inputSource
	 *            source signal type
	 * @return true if succeeded,otherwise false
	 */
	public boolean setPowerOnSource(TvOsType.EnumInputSource inputSource) {
		try {
			return setPowerOnSource(inputSource.ordinal());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the signal source.
	 * 
	 * @return signal source
	 */
	public int getPowerOnSource() {
		// Falls back to INPUT_SOURCE_STORAGE (34), as getCurrentInputSource does.
		int powerOnSourceId = MTVCommonManager.INPUT_SOURCE_STORAGE;
		if (commonManager != null) {
			try {
				powerOnSourceId = commonManager.getPowerOnSource();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return powerOnSourceId;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the signal source.
	 * 
	 * @return signal source
	 */
	public TvOsType.EnumInputSource getTvPowerOnSource() {
		TvOsType.EnumInputSource enumInputSource = null;
		try {
			// An id outside the enum range throws and is caught, so the result is null instead of
			// an exception.
			enumInputSource = TvOsType.EnumInputSource.values()[getPowerOnSource()];
			Log.d(TAG, "getPowerOnSource, return EnumInputSource "
					+ enumInputSource);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return enumInputSource;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the signal source.
	 * 
	 * @return SourceList
	 */
	public int[] getSourceList() {
		if (commonManager != null) {
			try {
				return commonManager.getSourceList();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional of
	 * standby system.
	 */
	public void systemStandby() {
		if (commonManager != null) {
			try {
				commonManager.standbySystem("standby");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional of
	 * autosleep.
	 */
	public void systemAutosleep() {
		if (commonManager != null) {
			try {
				commonManager.standbySystem("autosleep");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * <p>
	 * This code provides the interface operation to achieve functional of
	 * setSystemProperties.
	 */
	public void setSystemProperties(String key, String value) {
		if (commonManager != null) {
			try {
				commonManager.setSystemProperties(key, value);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * <p>
	 * This code provides the interface operation to achieve functional of
	 * getSystemProperties.
	 */
	public String getSystemProperties(String key) {
		if (commonManager != null) {
			try {
				return commonManager.getSystemProperties(key);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// An empty string stands for both a missing service and a failed call, so it cannot be
		// told apart from a stored empty value.
		return "";
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional of
	 * reboot system.
	 */
	public void systemReboot() {
		if (commonManager != null) {
			try {
				commonManager.rebootSystem("reboot");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * <p>
	 * This code achieved in the collection of all input source.
	 * 
	 * @return Return a list of all the input source
	 */
	public List<MInputSourceInfo> getSourcesList() {
		// Note the two empty cases: null when there is no service, but an empty list when a remote
		// call fails.
		List<MInputSourceInfo> inputSourceList = new ArrayList<MInputSourceInfo>();
		if (commonManager == null) {
			return null;
		}
		try {
			int[] sourceList = commonManager.getSourceList();
			boolean[] signalStatusList = commonManager.GetInputSourceStatus();
			// Walks source_data, which has 29 names (ids 0 to 28), so ids above INPUT_SOURCE_DTV
			// are never listed even if the service reports them.
			for (int i = 0; i < source_data.length; i++) {
				// A 0 entry in the service's source list marks a source that is not present, so it
				// is skipped.
				if (i < sourceList.length && sourceList[i] == 0) {
					continue;
				}
				// Ids beyond the service's list are left out as well, so a short list shortens the
				// result.
				if (i < sourceList.length) {
					MInputSourceInfo mInputSourceInfo = new MInputSourceInfo();
					mInputSourceInfo.setSourceId(i);
					mInputSourceInfo.setSourceName(source_data[i]);
					// When the status array is shorter, the signal flag is left at the
					// MInputSourceInfo default.
					if (i < signalStatusList.length) {
						mInputSourceInfo.setSignalFlag(signalStatusList[i]);
					}
					inputSourceList.add(mInputSourceInfo);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return inputSourceList;
	}

	/**
	 * <p>
	 * this function backup TV Channels params
	 * 
	 * @param path
	 *            set the path for saving the backup File
	 * @return return: "1" success, "2" error, "3" path not exists
	 */
	public int backupTVChannels(String path) {
		if (commonManager == null) {
			Log.i(TAG, "commonManager==null ");
			// 0 is none of the RESULT_ codes, so it marks a missing service; a failed remote call
			// also returns 0.
			return 0;
		}

		int ret = 0;
		try {
			Log.i(TAG, "backupTVChannels***** ");
			ret = commonManager.backupTVChannels(path);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 
	 * this function restore TV Channles params
	 * 
	 * @param path
	 *            set the path for saving the backup File
	 * @return 1:success 2:error 3:file not exist
	 */
	public int restoreTVChannels(String path) {
		if (commonManager == null) {
			// Returns 0 in the same way as backupTVChannels when the service is missing or the
			// call fails.
			return 0;
		}
		int ret = 0;
		try {
			ret = commonManager.restoreTVChannels(path);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Sends a common command string to the tvos service.
	 * 
	 * @param str
	 *            the command
	 */
	public void setTvosCommonCommand(String str) {
		if (commonManager == null) {
			return;
		}
		try {
			commonManager.setTvosCommonCommand(str);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, set the power status, example standby or shutdown
	 * 
	 * @param state
	 *            set the state
	 * @return true if set the state succeeded,otherwise false
	 */
	public boolean setEnvironmentPowerMode(int state) {
		if (commonManager == null) {
			// Logged with its own tag, not TAG.
			Log.i("tvservice", "tvservice start error");
			return false;
		}
		try {
			return commonManager.setEnvironmentPowerMode(state);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * <p>
	 * This code provides the interface operation to achieve functional
	 * purposes, get the power status, example standby of shutdown
	 * 
	 * @return the power status
	 */
	public int getEnvironmentPowerMode() {
		if (commonManager == null) {
			// 0 is also returned when the service is missing or the call fails, so it cannot be
			// told apart from a mode of 0.
			return 0;
		}
		try {
			return commonManager.getEnvironmentPowerMode();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * <p>
	 * This code provides a database access system set internal methods,
	 * exclusive interface.
	 * 
	 * @param key
	 *            the user settings key format
	 * @return the value stored for the key
	 */
	public int getValueDatabase_systemsetting(String key) {

		if (commonManager == null) {
			// The same 0 fallback is used for a missing service and for a failed call, so it looks
			// like a stored value of 0.
			return 0;
		}
		try {
			return commonManager.getValueDatabase_systemsetting(key);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * <p>
	 * This code provides a database access system set internal methods,
	 * updates the value stored for the key.
	 * 
	 * @param key
	 *            the user settings key format
	 * @param value
	 *            the user settings value format
	 */
	public void updateDatabase_systemsetting(String key, int value) {
		if (commonManager == null) {
			return;
		}
		try {
			commonManager.updateDatabase_systemsetting(key, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Integer ids exchanged with the service; source_data is indexed by these values, so they must
	 * not be renumbered.
	 */
	public static final int INPUT_SOURCE_ATV = 1;
	public static final int INPUT_SOURCE_CVBS = 2;
	public static final int INPUT_SOURCE_CVBS2 = 3;
	public static final int INPUT_SOURCE_CVBS3 = 4;
	public static final int INPUT_SOURCE_CVBS4 = 5;
	public static final int INPUT_SOURCE_CVBS5 = 6;
	public static final int INPUT_SOURCE_CVBS6 = 7;
	public static final int INPUT_SOURCE_CVBS7 = 8;
	public static final int INPUT_SOURCE_CVBS8 = 9;
	public static final int INPUT_SOURCE_CVBS_MAX = 10;
	/**
	 * VGA is id 0, which is why source_data begins with its name.
	 */
	public static final int INPUT_SOURCE_VGA = 0;
	public static final int INPUT_SOURCE_SVIDEO = 11;
	public static final int INPUT_SOURCE_SVIDEO2 = 12;
	public static final int INPUT_SOURCE_SVIDEO3 = 13;
	public static final int INPUT_SOURCE_SVIDEO4 = 14;
	public static final int INPUT_SOURCE_SVIDEO_MAX = 15;
	public static final int INPUT_SOURCE_YPBPR = 16;
	public static final int INPUT_SOURCE_YPBPR2 = 17;
	public static final int INPUT_SOURCE_YPBPR3 = 18;
	public static final int INPUT_SOURCE_YPBPR_MAX = 19;
	public static final int INPUT_SOURCE_SCART = 20;
	public static final int INPUT_SOURCE_SCART2 = 21;
	public static final int INPUT_SOURCE_SCART_MAX = 22;
	public static final int INPUT_SOURCE_HDMI = 23;
	public static final int INPUT_SOURCE_HDMI2 = 24;
	public static final int INPUT_SOURCE_HDMI3 = 25;
	public static final int INPUT_SOURCE_HDMI4 = 26;
	public static final int INPUT_SOURCE_HDMI_MAX = 27;
	/**
	 * Note that DTV2 is 37, not next to DTV; ids 29 to 36 belong to the groups below.
	 */
	public static final int INPUT_SOURCE_DTV = 28;
	public static final int INPUT_SOURCE_DTV2 = 37;

	public static final int INPUT_SOURCE_DVI = 29;
	public static final int INPUT_SOURCE_DVI2 = 30;
	public static final int INPUT_SOURCE_DVI3 = 31;
	public static final int INPUT_SOURCE_DVI4 = 32;
	public static final int INPUT_SOURCE_DVI_MAX = 33;

	public static final int INPUT_SOURCE_STORAGE = 34;
	public static final int INPUT_SOURCE_KTV = 35;
	public static final int INPUT_SOURCE_JPEG = 36;
	public static final int INPUT_SOURCE_STORAGE2 = 38;

	/**
	 * INPUT_SOURCE_NUM is the count of ids 0 to 38; NONE lies past it.
	 */
	public static final int INPUT_SOURCE_NUM = 39;
	public static final int INPUT_SOURCE_NONE = 40;

	/**
	 * Display names of the input sources, indexed by input source id.
	 */
	public static String source_data[] = { "电脑", "模拟电视", "视频1", "视频2",
			"视频3", "视频4", "视频5",

			"视频6", "视频7", "视频8", "CVBS_MAX", "SVIDEO", "SVIDEO2", "SVIDEO3",
			"SVIDEO4", "SVIDEO_MAX", "分量", "YPBPR2", "YPBPR3", "YPBPR_MAX",
			"SCART", "SCART2", "SCART_MAX", "HDMI1", "HDMI2", "HDMI3", "HDMI4",
			"HDMI_MAX", "数字电视" };

	/**
	 * Preferences key for the input source
	 */
	private static final String PREFERENCES_INPUT_SOURCE = "INPUT_SOURCE";
	// Current Signal format
	public static final int TV_SYSTEM_DVBT = 1;
	/**
	 * Values returned by getCurrentTvSystem; -1 there means it is unknown.
	 */
	public static final int TV_SYSTEM_DVBC = 2;
	public static final int TV_SYSTEM_DVBS = 3;
	public static final int TV_SYSTEM_DVBT2 = 0x04;
	public static final int TV_SYSTEM_DVBS2 = 0x05;
	public static final int TV_SYSTEM_DTMB = 0x06;
	public static final int TV_SYSTEM_ATSC = 0x07;
	public static final int TV_SYSTEM_ISDB = 0x08;

	/**
	 * Define operation is successful.
	 */
	public static int RESULT_SUCCESS = 1;
	/**
	 * define：error.
	 */
	public static int RESULT_ERROR = 2;
	/**
	 * define：Path does not exist.
	 */
	public static int RESULT_PATH_NOTEXISTS = 3;
	/**
	 * define：Path error.
	 */
	public static int RESULT_PATH_ERROR = 4;
	/**
	 * restore files does not exist
	 */
	public static int RESULT_NO_FILE_TO_RESTORE = 5;
}
