/*
 * STAND-IN for the TV: the TV's middleware cannot be had off the device, so this plain in-memory
 * replacement of its channel manager keeps a program list and answers from it. It is on the tests'
 * classpath only, never in the library's jar.
 */
package com.solsatec.tvapi.stub;

import static com.solsatec.tvapi.common.MTVChannelManager.*;

import com.solsatec.tvapi.common.IPhilipsChannelManager;
import com.solsatec.tvapi.common.vo.MProgramInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ATV programs first, then DTV ones, with a current and a previous program and an ATV tuner.
 */
public class StubChannelManager extends IPhilipsChannelManager.Stub {
	/** GET_PROGRAMINFO_ selector of each SET_PROGRAMINFO_ one; -1 where none reads it back. */
	private static final int[] SET_TO_GET = { GET_PROGRAMINFO_PLL_DATA, GET_PROGRAMINFO_AUDIO_STANDARD,
			GET_PROGRAMINFO_VIDEO_STANDARD, GET_PROGRAMINFO_PROGRAM_SKIPPED, GET_PROGRAMINFO_PROGRAM_HIDE,
			GET_PROGRAMINFO_PROGRAM_LOCKED, GET_PROGRAMINFO_AFT_NEED, GET_PROGRAMINFO_DIRECT_TUNED,
			GET_PROGRAMINFO_AFT_OFFSET, GET_PROGRAMINFO_REALTIME_AUDIO_DETECTION, -1,
			GET_PROGRAMINFO_SORTING_PRIORITY, GET_PROGRAMINFO_CHANNEL_INDEX, -1 };

	/**
	 * One program: what the library sees, its name, favourite mask and ATV information by
	 * GET_PROGRAMINFO_ selector.
	 */
	public static class Program {
		public final MProgramInfo info = new MProgramInfo();
		public String name = "";
		public int favorites;
		public final int[] atvInfo = new int[GET_PROGRAMINFO_DUMMY2 + 1];

		Program(int number, int serviceType, String name) {
			info.number = number;
			info.serviceType = serviceType;
			info.isVisible = true;
			this.name = name;
		}

		boolean isAtv() {
			return info.serviceType == SERVICE_TYPE_ATV;
		}

		boolean watchable() {
			return !info.isDelete && info.isVisible && atvInfo[GET_PROGRAMINFO_PROGRAM_SKIPPED] == 0;
		}

		String toLine() {
			StringBuilder infos = new StringBuilder();
			for (int value : atvInfo) {
				infos.append(infos.length() == 0 ? "" : ",").append(value);
			}
			return info.number + "\t" + info.serviceType + "\t" + info.isDelete + "\t" + info.isVisible + "\t"
					+ favorites + "\t" + infos + "\t" + name;
		}

		static Program fromLine(String line) {
			String[] fields = line.split("\t", 7);
			Program program = new Program(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), fields[6]);
			program.info.isDelete = Boolean.parseBoolean(fields[2]);
			program.info.isVisible = Boolean.parseBoolean(fields[3]);
			program.favorites = Integer.parseInt(fields[4]);
			String[] infos = fields[5].split(",");
			for (int i = 0; i < program.atvInfo.length; i++) {
				program.atvInfo[i] = Integer.parseInt(infos[i]);
			}
			return program;
		}
	}

	public final List<Program> programs = new ArrayList<Program>();
	public Program current;
	public Program previous;
	public int frequency;
	public boolean tuning;
	public int soundSystem;
	public int videoSystem;

	/**
	 * Adds a program as a channel scan finds it: ATV ones before DTV ones, each kind by number.
	 */
	public Program addProgram(int number, int serviceType, String name, int frequency) {
		Program program = new Program(number, serviceType, name);
		program.atvInfo[GET_PROGRAMINFO_PLL_DATA] = frequency;
		int at = 0;
		while (at < programs.size() && (programs.get(at).isAtv() && !program.isAtv()
				|| programs.get(at).isAtv() == program.isAtv() && programs.get(at).info.number < number)) {
			at++;
		}
		programs.add(at, program);
		return program;
	}

	void replacePrograms(List<Program> restored) {
		programs.clear();
		programs.addAll(restored);
		current = null;
		previous = null;
	}

	private Program find(int number, int serviceType) {
		for (Program program : programs) {
			if (program.info.number == number && program.info.serviceType == serviceType) {
				return program;
			}
		}
		return null;
	}

	private Program findAtv(int number) {
		return find(number, SERVICE_TYPE_ATV);
	}

	private boolean select(Program program) {
		if (program == null) {
			return false;
		}
		if (program != current) {
			previous = current;
			current = program;
		}
		if (program.isAtv()) {
			frequency = program.atvInfo[GET_PROGRAMINFO_PLL_DATA];
			soundSystem = program.atvInfo[GET_PROGRAMINFO_AUDIO_STANDARD];
			videoSystem = program.atvInfo[GET_PROGRAMINFO_VIDEO_STANDARD];
		}
		return true;
	}

	/**
	 * Selects the next or previous watchable program of one kind, going round at the ends.
	 */
	private boolean step(boolean atv, int direction) {
		List<Program> ring = new ArrayList<Program>();
		for (Program program : programs) {
			if (program.isAtv() == atv && (program == current || program.watchable())) {
				ring.add(program);
			}
		}
		if (ring.isEmpty()) {
			return false;
		}
		int at = ring.indexOf(current);
		if (at < 0) {
			at = direction > 0 ? -1 : 0;
		}
		return select(ring.get(Math.floorMod(at + direction, ring.size())));
	}

	private Program first(int inputType) {
		for (Program program : programs) {
			if (program.watchable() && (inputType == FIRST_SERVICE_INPUT_TYPE_ALL
					|| program.isAtv() == (inputType == FIRST_SERVICE_INPUT_TYPE_ATV))) {
				return program;
			}
		}
		return null;
	}

	public boolean changeToFirstService(int type, int mode) {
		return select(first(type));
	}

	public void addProgramToFavorite(int programType, int favoriteID, int serviceType, int programNumber) {
		Program program = find(programNumber, serviceType);
		if (program != null) {
			program.favorites |= favoriteID;
		}
	}

	public void deleteProgramFromFavorite(int programType, int favoriteID, int serviceType, int programNumber) {
		Program program = find(programNumber, serviceType);
		if (program != null) {
			program.favorites &= ~favoriteID;
		}
	}

	/**
	 * ATV program commands; 1 when done, 0 when the program is not there.
	 */
	public int setProgramCtrl(int controlComand, int wProgNum, int wData) {
		Program program = findAtv(wProgNum);
		switch (controlComand) {
		case ATV_PROG_CTRL_INIT_ALL_CHANNEL_DATA:
			programs.removeIf(Program::isAtv);
			if (current != null && current.isAtv()) {
				current = null;
			}
			return 1;
		case ATV_PROG_CTRL_INC_CURRENT_PROG_NUM:
			return step(true, 1) ? 1 : 0;
		case ATV_PROG_CTRL_DEC_CURRENT_PROG_NUM:
			return step(true, -1) ? 1 : 0;
		}
		if (program == null) {
			return 0;
		}
		switch (controlComand) {
		case ATV_PROG_CTRL_RESET_CHANNEL_DATA:
			Arrays.fill(program.atvInfo, 0);
			program.info.isDelete = false;
			program.info.isVisible = true;
			return 1;
		case ATV_PROG_CTRL_SET_CURRENT_PROG_NUM:
			return select(program) ? 1 : 0;
		case ATV_PROG_CTRL_DELETE_PROGRAM:
			program.info.isDelete = true;
			return 1;
		case ATV_PROG_CTRL_MOVE_PROGRAM:
			// The programs between the two numbers close up the gap.
			int step = wData > wProgNum ? -1 : 1;
			for (Program other : programs) {
				int number = other.info.number;
				if (other.isAtv() && other != program && number >= Math.min(wProgNum, wData)
						&& number <= Math.max(wProgNum, wData)) {
					other.info.number += step;
				}
			}
			program.info.number = wData;
			return 1;
		case ATV_PROG_CTRL_SWAP_PROGRAM:
			Program other = findAtv(wData);
			if (other == null) {
				return 0;
			}
			other.info.number = wProgNum;
			program.info.number = wData;
			return 1;
		case ATV_PROG_CTRL_COPY_PROGRAM:
			programs.remove(findAtv(wData));
			Program copy = addProgram(wData, SERVICE_TYPE_ATV, program.name, 0);
			System.arraycopy(program.atvInfo, 0, copy.atvInfo, 0, copy.atvInfo.length);
			copy.info.isVisible = program.info.isVisible;
			return 1;
		}
		return 0;
	}

	/**
	 * ATV program queries over the programs not deleted; -1 where there is no answer.
	 */
	public int getProgramCtrl(int controlComand, int wProgNum, int wData) {
		List<Integer> numbers = new ArrayList<Integer>();
		int nonSkipped = 0;
		for (Program program : programs) {
			if (program.isAtv() && !program.info.isDelete) {
				numbers.add(program.info.number);
				nonSkipped += program.atvInfo[GET_PROGRAMINFO_PROGRAM_SKIPPED] == 0 ? 1 : 0;
			}
		}
		List<Integer> sorted = new ArrayList<Integer>(numbers);
		sorted.sort(null);
		Program program = findAtv(wProgNum);
		boolean active = program != null && !program.info.isDelete;
		switch (controlComand) {
		case ATV_PROG_CTRL_GET_CURRENT_PROG_NUM:
			return current != null && current.isAtv() ? current.info.number : -1;
		case ATV_PROG_CTRL_GET_FIRST_PROG_NUM:
			return numbers.isEmpty() ? -1 : numbers.get(0);
		case ATV_PROG_CTRL_GET_NEXT_PROG_NUM:
			for (int number : sorted) {
				if (number > wProgNum) {
					return number;
				}
			}
			return sorted.isEmpty() ? -1 : sorted.get(0);
		case ATV_PROG_CTRL_GET_PREVIOUS_PROG_NUM:
			for (int i = sorted.size() - 1; i >= 0; i--) {
				if (sorted.get(i) < wProgNum) {
					return sorted.get(i);
				}
			}
			return sorted.isEmpty() ? -1 : sorted.get(sorted.size() - 1);
		case ATV_PROG_CTRL_GET_PAST_PROG_NUM:
			return previous != null && previous.isAtv() ? previous.info.number : -1;
		case ATV_PROG_CTRL_IS_PROG_ACTIVE:
			return active ? 1 : 0;
		case ATV_PROG_CTRL_IS_PROG_EMPTY:
			return active ? 0 : 1;
		case ATV_PROG_CTRL_GET_ACTIVE_PROG_COUNT:
			return numbers.size();
		case ATV_PROG_CTRL_GET_NONSKIP_PROG_COUNT:
			return nonSkipped;
		case ATV_PROG_CTRL_GET_MAX_CHANNEL:
			return sorted.isEmpty() ? -1 : sorted.get(sorted.size() - 1);
		case ATV_PROG_CTRL_GET_MIN_CHANNEL:
			return sorted.isEmpty() ? -1 : sorted.get(0);
		}
		return -1;
	}

	public void setProgramName(int wProgramNumber, int wServiceType, String sName) {
		Program program = find(wProgramNumber, wServiceType);
		if (program != null) {
			program.name = sName;
		}
	}

	public boolean getProgramAttribute(int programAttri, int programNumber, int wRouteIndex, int wServiceType) {
		Program program = find(programNumber, wServiceType);
		if (program == null) {
			return false;
		}
		switch (programAttri) {
		case PROGRAM_ATTRIBUTE_DELETE:
			return program.info.isDelete;
		case PROGRAM_ATTRIBUTE_LOCK:
			return program.atvInfo[GET_PROGRAMINFO_PROGRAM_LOCKED] != 0;
		case PROGRAM_ATTRIBUTE_SKIP:
			return program.atvInfo[GET_PROGRAMINFO_PROGRAM_SKIPPED] != 0;
		case PROGRAM_ATTRIBUTE_HIDE:
			return !program.info.isVisible;
		}
		return false;
	}

	/**
	 * Keeps the tuned frequency and the forced systems as the ATV program of that number.
	 */
	public boolean saveAtvProgram(int programNumber) {
		if (frequency <= 0) {
			return false;
		}
		Program program = findAtv(programNumber);
		if (program == null) {
			program = addProgram(programNumber, SERVICE_TYPE_ATV, "", frequency);
		}
		program.atvInfo[GET_PROGRAMINFO_PLL_DATA] = frequency;
		program.atvInfo[GET_PROGRAMINFO_AUDIO_STANDARD] = soundSystem;
		program.atvInfo[GET_PROGRAMINFO_VIDEO_STANDARD] = videoSystem;
		program.info.isDelete = false;
		return true;
	}

	/**
	 * Plays the current program if it is a DTV one, else the first DTV program.
	 */
	public boolean playDtvCurrentProgram() {
		return select(current != null && !current.isAtv() ? current : first(FIRST_SERVICE_INPUT_TYPE_DTV));
	}

	/**
	 * Moves the program at one list position to another.
	 */
	public void moveProgram(int fromWhichOne, int toWhichOne) {
		if (fromWhichOne >= 0 && fromWhichOne < programs.size() && toWhichOne >= 0 && toWhichOne < programs.size()) {
			programs.add(toWhichOne, programs.remove(fromWhichOne));
		}
	}

	public int getCurrentChannelNumber() {
		return current == null ? -1 : current.info.number;
	}

	public boolean setAtvProgramInfo(int infoType, int wProgNum, int iInfo) {
		Program program = findAtv(wProgNum);
		if (program == null || infoType < 0 || infoType >= SET_TO_GET.length || SET_TO_GET[infoType] < 0) {
			return false;
		}
		program.atvInfo[SET_TO_GET[infoType]] = iInfo;
		program.info.isVisible = program.atvInfo[GET_PROGRAMINFO_PROGRAM_HIDE] == 0;
		return true;
	}

	public int getAtvProgramInfo(int infoType, int wProgramNumber) {
		Program program = findAtv(wProgramNumber);
		if (program == null || infoType < 0 || infoType >= program.atvInfo.length) {
			return -1;
		}
		return program.atvInfo[infoType];
	}

	public boolean isSignalStabled() {
		return current != null && !tuning;
	}

	/**
	 * The second argument is the service type, as playProgramInfo passes it.
	 */
	public boolean selectProgram(int wProgramNumber, int wServiceType) {
		return select(find(wProgramNumber, wServiceType));
	}

	public boolean returnToPreviousProgram() {
		return select(previous);
	}

	public boolean programUp() {
		return current != null && step(current.isAtv(), 1);
	}

	public boolean programDown() {
		return current != null && step(current.isAtv(), -1);
	}

	public int getProgramCount(int programCountType) {
		int count = 0;
		for (Program program : programs) {
			int type = program.info.serviceType;
			if (programCountType == PROGRAM_COUNT_ATV_DTV
					|| programCountType == PROGRAM_COUNT_ATV && type == SERVICE_TYPE_ATV
					|| programCountType == PROGRAM_COUNT_DTV && type != SERVICE_TYPE_ATV
					|| programCountType == PROGRAM_COUNT_DTV_TV && type == SERVICE_TYPE_DTV
					|| programCountType == PROGRAM_COUNT_DTV_RADIO && type == SERVICE_TYPE_RADIO
					|| programCountType == PROGRAM_COUNT_DTV_DATA && type == SERVICE_TYPE_DATA) {
				count++;
			}
		}
		return count;
	}

	public boolean setAtvForceVedioSystem(int videoSystem) {
		if (videoSystem < AVD_VIDEO_STANDARD_PAL_BGHI || videoSystem > AVD_VIDEO_STANDARD_AUTO) {
			return false;
		}
		this.videoSystem = videoSystem;
		return true;
	}

	public boolean setAtvForceSoundSystem(int soundSystem) {
		if (soundSystem < ATV_AUDIO_STANDARD_BG || soundSystem > ATV_AUDIO_STANDARD_M) {
			return false;
		}
		this.soundSystem = soundSystem;
		return true;
	}

	/**
	 * Tunes the ATV program of that number; gives the number, or -1 if there is none.
	 */
	public int setAtvChannel(int progNum) {
		return select(findAtv(progNum)) ? progNum : -1;
	}

	public int getAtvCurrentFrequency() {
		return frequency;
	}

	public int getAtvVideoSystem() {
		return videoSystem;
	}

	public void startAtvManualTuning(int eventIntervalMs, int frequency, int mode) {
		this.frequency = frequency;
		tuning = true;
	}

	public void stopAtvManualTuning() {
		tuning = false;
	}

	public MProgramInfo getProgramInfoByIndex(int programIndex) {
		return programIndex >= 0 && programIndex < programs.size() ? programs.get(programIndex).info : null;
	}

	public MProgramInfo getCurrentProgramInfo() {
		return current == null ? null : current.info;
	}
}
