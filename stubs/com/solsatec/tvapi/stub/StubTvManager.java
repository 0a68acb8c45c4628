/*
 * STAND-IN for the TV: the TV's middleware cannot be had off the device, so this plain in-memory
 * replacement of its TV manager keeps what it is given and answers from that. It is on the tests'
 * classpath only, never in the library's jar.
 */
package com.solsatec.tvapi.stub;

import com.solsatec.tvapi.common.IPhilipsTVManager;
import com.solsatec.tvapi.common.MTVCommonManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Input sources, power, system properties, the systemsetting table and the channel backup.
 */
public class StubTvManager extends IPhilipsTVManager.Stub {
	/** The sources this set has; the others are reported absent. */
	public final Set<Integer> presentSources = new TreeSet<Integer>();
	public int inputSource = MTVCommonManager.INPUT_SOURCE_NONE;
	/** The source of the second (picture-in-picture) window. */
	public int subInputSource = MTVCommonManager.INPUT_SOURCE_NONE;
	public int powerOnSource = MTVCommonManager.INPUT_SOURCE_NONE;
	public int tvSystem = MTVCommonManager.TV_SYSTEM_DVBT;
	public int environmentPowerMode;
	/** The last standby, autosleep or reboot command. */
	public String powerCommand;
	public String tvosCommand;
	public final Map<String, String> properties = new HashMap<String, String>();
	/** The systemsetting table: its columns and their values. */
	public final Map<String, Integer> systemsetting = new LinkedHashMap<String, Integer>();
	private final StubChannelManager channel;

	public StubTvManager(StubChannelManager channel) {
		this.channel = channel;
		for (String column : new String[] { "enInputSourceType", "Hotelmode", "PoweronVol", "Maxvol", "Autoset" }) {
			systemsetting.put(column, 0);
		}
	}

	public String testStr(String str) {
		return str;
	}

	public int getCurrentTvSystem() {
		return tvSystem;
	}

	public void setInputSource(int inputSource) {
		this.inputSource = inputSource;
	}

	public int getCurrentInputSource() {
		return inputSource;
	}

	public int getCurrentSubInputSource() {
		return subInputSource;
	}

	/**
	 * A signal is present on the current source only, if the set has it.
	 */
	public boolean[] GetInputSourceStatus() {
		boolean[] status = new boolean[MTVCommonManager.INPUT_SOURCE_NUM];
		if (inputSource >= 0 && inputSource < status.length) {
			status[inputSource] = presentSources.contains(inputSource);
		}
		return status;
	}

	public boolean setPowerOnSource(int inputSource) {
		if (!presentSources.contains(inputSource)) {
			return false;
		}
		powerOnSource = inputSource;
		return true;
	}

	public int getPowerOnSource() {
		return powerOnSource;
	}

	public int[] getSourceList() {
		int[] list = new int[MTVCommonManager.INPUT_SOURCE_NUM];
		for (int i = 0; i < list.length; i++) {
			list[i] = presentSources.contains(i) ? 1 : 0;
		}
		return list;
	}

	public void standbySystem(String mode) {
		powerCommand = mode;
	}

	public void rebootSystem(String mode) {
		powerCommand = mode;
	}

	public void setSystemProperties(String key, String value) {
		properties.put(key, value);
	}

	public String getSystemProperties(String key) {
		String value = properties.get(key);
		return value == null ? "" : value;
	}

	/**
	 * Writes the program list to the file, one program a line.
	 */
	public int backupTVChannels(String path) {
		File file = new File(path);
		if (file.getParentFile() == null || !file.getParentFile().isDirectory()) {
			return MTVCommonManager.RESULT_PATH_NOTEXISTS;
		}
		if (file.isDirectory()) {
			return MTVCommonManager.RESULT_PATH_ERROR;
		}
		try (Writer out = new FileWriter(file)) {
			for (StubChannelManager.Program program : channel.programs) {
				out.write(program.toLine() + "\n");
			}
			return MTVCommonManager.RESULT_SUCCESS;
		} catch (IOException e) {
			return MTVCommonManager.RESULT_ERROR;
		}
	}

	/**
	 * Replaces the program list with the one the file holds.
	 */
	public int restoreTVChannels(String path) {
		File file = new File(path);
		if (file.getParentFile() == null || !file.getParentFile().isDirectory()) {
			return MTVCommonManager.RESULT_PATH_NOTEXISTS;
		}
		if (!file.isFile()) {
			return MTVCommonManager.RESULT_NO_FILE_TO_RESTORE;
		}
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			List<StubChannelManager.Program> programs = new ArrayList<StubChannelManager.Program>();
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				programs.add(StubChannelManager.Program.fromLine(line));
			}
			channel.replacePrograms(programs);
			return MTVCommonManager.RESULT_SUCCESS;
		} catch (IOException | RuntimeException e) {
			return MTVCommonManager.RESULT_ERROR;
		}
	}

	public void setTvosCommonCommand(String command) {
		tvosCommand = command;
	}

	public boolean setEnvironmentPowerMode(int state) {
		environmentPowerMode = state;
		return true;
	}

	public int getEnvironmentPowerMode() {
		return environmentPowerMode;
	}

	public int getValueDatabase_systemsetting(String key) {
		Integer value = systemsetting.get(key);
		return value == null ? 0 : value;
	}

	public void updateDatabase_systemsetting(String key, int value) {
		systemsetting.put(key, value);
	}
}
