/*
 * Tests MTVChannelManager against StubTvService: watching and stepping programs, counting and
 * listing them, editing names, order, favorites and ATV attributes, and manual ATV tuning. Each
 * test starts from the same four programs that setUp adds: ATV 1 and 2, DTV 10 and radio 11.
 * Indexes 0 to 3 follow that order unless a test moves them.
 */
package com.solsatec.tvapi.common;

import static com.solsatec.tvapi.common.MTVChannelManager.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solsatec.tvapi.common.enums.EnumProgramAttribute;
import com.solsatec.tvapi.common.enums.EnumProgramCountType;
import com.solsatec.tvapi.common.enums.EnumSetProgramCtrl;
import com.solsatec.tvapi.common.vo.MProgramInfo;
import com.solsatec.tvapi.stub.StubTvService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Watching, listing and editing programs, and ATV manual tuning.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	private StubTvService tv;
	private MTVChannelManager channel;

	@Before
	public void setUp() {
		tv = StubTvService.start();
		channel = MTVChannelManager.getInstance();
		// Clearing first ties the indexes and counts the tests expect to exactly the four programs
		// added below.
		tv.channel.programs.clear();
		tv.channel.addProgram(1, SERVICE_TYPE_ATV, "A1", 48250);
		tv.channel.addProgram(2, SERVICE_TYPE_ATV, "A2", 55250);
		tv.channel.addProgram(10, SERVICE_TYPE_DTV, "D10", 0);
		tv.channel.addProgram(11, SERVICE_TYPE_RADIO, "R11", 0);
	}

	@Test
	public void watchesPrograms() {
		assertTrue(channel.selectProgram(1, SERVICE_TYPE_ATV));
		// From 1, programUp goes to 2 and programDown back to 1. returnToPreviousProgram then
		// shows 2, the program watched before the last change.
		assertTrue(channel.programUp());
		assertEquals(2, channel.getCurrentChannelNumber());
		assertTrue(channel.programDown());
		assertEquals(1, channel.getCurrentChannelNumber());
		assertTrue(channel.returnToPreviousProgram());
		assertEquals(2, channel.getCurrentProgramInfo().number);
		// setAtvChannel returns 1 here and tunes to program 1's stored frequency, 48250.
		assertEquals(1, channel.setAtvChannel(1));
		assertEquals(48250, channel.getAtvCurrentFrequency());
		// Stable because no search is running; the tuning test shows it false during
		// searchATVChanel.
		assertTrue(channel.isSignalStabled());

		// Index 3 is radio program 11, so playing it moves the current channel across service
		// types.
		channel.playProgramInfo(channel.getProgramInfoByIndex(3));
		assertEquals(11, channel.getCurrentChannelNumber());
		// With the DTV input type, changing to the first service lands on DTV program 10.
		assertTrue(channel.changeToFirstService(FIRST_SERVICE_INPUT_TYPE_DTV, FIRST_SERVICE_DEFAULT));
		assertEquals(10, channel.getCurrentChannelNumber());
		// An ATV channel is set first, so playDtvCurrentProgram is seen switching the current
		// program back to a DTV service.
		channel.setAtvChannel(2);
		assertTrue(channel.playDtvCurrentProgram());
		assertEquals(SERVICE_TYPE_DTV, channel.getCurrentProgramInfo().serviceType);
	}

	@Test
	public void listsProgramsLeavingOutDeletedAndHiddenOnes() {
		// PROGRAM_COUNT_ATV_DTV counts all four programs; the enum overloads count by type, two
		// ATV and one radio.
		assertEquals(4, channel.getProgramCount(PROGRAM_COUNT_ATV_DTV));
		assertEquals(2, channel.getProgramCount(EnumProgramCountType.E_COUNT_ATV));
		assertEquals(1, channel.getProgramCount(EnumProgramCountType.E_COUNT_DTV_RADIO));
		assertEquals(10, channel.getProgramInfoByIndex(2).number);

		// Deleting ATV 1 through program control and hiding ATV 2 with value 1 leaves only 10 and
		// 11 in the list.
		channel.setProgramCtrl(ATV_PROG_CTRL_DELETE_PROGRAM, 1, 0);
		channel.setAtvProgramInfo(SET_PROGRAMINFO_HIDE_PROGRAM, 2, 1);
		List<Integer> numbers = new ArrayList<Integer>();
		for (MProgramInfo info : channel.getProgramInfoList(PROGRAM_COUNT_ATV_DTV)) {
			numbers.add(info.number);
		}
		assertEquals(Arrays.asList(10, 11), numbers);
	}

	@Test
	public void editsPrograms() {
		// The new name lands on entry 2 of the program list, which is DTV 10.
		channel.setProgramName(10, (short) SERVICE_TYPE_DTV, "News");
		assertEquals("News", tv.channel.programs.get(2).name);
		// Moving index 0 to 1 puts program 2 first.
		channel.moveProgram(0, 1);
		assertEquals(2, channel.getProgramInfoByIndex(0).number);
		// Adding favorites 1 and 3 and then removing 1 must leave favorites equal to ID 3 alone.
		channel.addProgramToFavorite(0, PROGRAM_FAVORITE_ID_1, SERVICE_TYPE_DTV, 10);
		channel.addProgramToFavorite(0, PROGRAM_FAVORITE_ID_3, SERVICE_TYPE_DTV, 10);
		channel.deleteProgramFromFavorite(0, PROGRAM_FAVORITE_ID_1, SERVICE_TYPE_DTV, 10);
		assertEquals(PROGRAM_FAVORITE_ID_3, tv.channel.programs.get(2).favorites);

		assertTrue(channel.setAtvProgramInfo(SET_PROGRAMINFO_AUDIO_STANDARD, 1, ATV_AUDIO_STANDARD_DK));
		assertEquals(ATV_AUDIO_STANDARD_DK, channel.getAtvProgramInfo(GET_PROGRAMINFO_AUDIO_STANDARD, 1));
		channel.setAtvProgramInfo(SET_PROGRAMINFO_LOCK_PROGRAM, 1, 1);
		// Lock set with value 1 reads back through the enum overload; skip was never set and stays
		// false.
		assertTrue(channel.getProgramAttribute(EnumProgramAttribute.E_LOCK, 1, 0, SERVICE_TYPE_ATV));
		assertFalse(channel.getProgramAttribute(PROGRAM_ATTRIBUTE_SKIP, 1, 0, SERVICE_TYPE_ATV));

		// Swap returns 1 and moves program 1's frequency, 48250, to number 2.
		assertEquals(1, channel.setProgramCtrl(EnumSetProgramCtrl.E_SWAP_PROGRAM, 1, 2));
		assertEquals(48250, channel.getAtvProgramInfo(GET_PROGRAMINFO_PLL_DATA, 2));
		// Deletion only flags program 1, which still reads as deleted. The active count is 1
		// because of the two ATV programs only 2 remains.
		channel.setProgramCtrl(ATV_PROG_CTRL_DELETE_PROGRAM, 1, 0);
		assertTrue(channel.getProgramAttribute(PROGRAM_ATTRIBUTE_DELETE, 1, 0, SERVICE_TYPE_ATV));
		assertEquals(1, channel.getProgramCtrl(ATV_PROG_CTRL_GET_ACTIVE_PROG_COUNT, 0, 0));

		// A search to 62250 followed by saveAtvProgram(3) stores that frequency as new program 3.
		channel.searchATVChanel(62250);
		assertTrue(channel.saveAtvProgram(3));
		assertEquals(62250, channel.getAtvProgramInfo(GET_PROGRAMINFO_PLL_DATA, 3));
	}

	@Test
	public void tunesAtvManuallyScalingCableFrequencies() {
		channel.selectProgram(1, SERVICE_TYPE_ATV);
		// While a search runs the signal reads unstable; stopping the search makes it stable
		// again.
		channel.searchATVChanel(55250);
		assertEquals(55250, channel.getAtvCurrentFrequency());
		assertFalse(channel.isSignalStabled());
		channel.stopSearchATVChanel();
		assertTrue(channel.isSignalStabled());

		// The three-argument search also sets the video standard that getAtvVideoSystem then
		// returns.
		channel.searchATVChanel(57000, ATV_AUDIO_STANDARD_I, AVD_VIDEO_STANDARD_NTSC_M);
		assertEquals(AVD_VIDEO_STANDARD_NTSC_M, channel.getAtvVideoSystem());
		// With the cable flag, 401 reads back as 502 and, below, 400 as 500, so the value is
		// scaled rather than tuned as given.
		channel.searchATVChanel(1, 401, true);
		assertEquals(502, channel.getAtvCurrentFrequency());
		channel.stopAtvManualTuning();

		// The five-argument form also stores the audio and video standards on program 2.
		channel.searchATVChanel(2, 400, true, ATV_AUDIO_STANDARD_DK, AVD_VIDEO_STANDARD_SECAM);
		assertEquals(500, channel.getAtvCurrentFrequency());
		assertEquals(ATV_AUDIO_STANDARD_DK, channel.getAtvProgramInfo(GET_PROGRAMINFO_AUDIO_STANDARD, 2));
		assertEquals(AVD_VIDEO_STANDARD_SECAM, channel.getAtvProgramInfo(GET_PROGRAMINFO_VIDEO_STANDARD, 2));
		// Forced sound and video systems replace the searched ones; the video system then reads
		// PAL BGHI.
		assertTrue(channel.setAtvForceSoundSystem(ATV_AUDIO_STANDARD_BG));
		assertTrue(channel.setAtvForceVedioSystem(AVD_VIDEO_STANDARD_PAL_BGHI));
		assertEquals(AVD_VIDEO_STANDARD_PAL_BGHI, channel.getAtvVideoSystem());
	}
}
