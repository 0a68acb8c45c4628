/*
 * Tests MTVCommonManager, MTvManager, TimerManager and NetWorkManager against StubTvService. It
 * covers source switching and listing, power-on source and modes, system properties and settings,
 * channel backup and restore, the clock and the hotspot. setUp clears the programs and marks five
 * sources present; tests that need programs add their own. The saved input source is read back
 * through a content provider for user settings, which one test replaces with a subclass that
 * records the cursor it hands out.
 */
package com.solsatec.tvapi.common;

import static com.solsatec.tvapi.common.MTVCommonManager.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.solsatec.android.tvapi.common.vo.TvOsType.EnumInputSource;
import com.solsatec.tvapi.common.enums.EnumOnPowerOnMode;
import com.solsatec.tvapi.stub.StubTvService;
import com.solsatec.tvapi.stub.StubUserSettingProvider;
import com.solsatec.tvapi.vo.MInputSourceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Input sources, power, properties, settings, backup, clock and hotspot.
 */
@RunWith(RobolectricTestRunner.class)
public class InputAndSystemTest {
	private StubTvService tv;
	private MTVCommonManager common;
	private MTvManager manager = new MTvManager();
	private Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		tv = StubTvService.start();
		common = MTVCommonManager.getInstance();
		tv.channel.programs.clear();
		// STORAGE is present here, yet the listing test expects getSourcesList to leave it out.
		tv.tv.presentSources.addAll(Arrays.asList(INPUT_SOURCE_VGA, INPUT_SOURCE_ATV, INPUT_SOURCE_HDMI,
				INPUT_SOURCE_DTV, INPUT_SOURCE_STORAGE));
	}

	@Test
	public void switchesAndReadsTheInputSource() {
		// The TV system is written straight into the service so getCurrentTvSystem can be checked
		// against DVB-C.
		tv.tv.tvSystem = TV_SYSTEM_DVBC;
		assertTrue(common.setInputSource(INPUT_SOURCE_HDMI));
		assertEquals(INPUT_SOURCE_HDMI, common.getCurrentInputSource());
		// The enum overload sets VGA, which getCurrentTvInputSource reads back as the enum.
		assertTrue(common.setInputSource(EnumInputSource.E_INPUT_SOURCE_VGA));
		// The sub source is written straight into the service; none of the manager calls above set
		// it.
		tv.tv.subInputSource = INPUT_SOURCE_HDMI;
		assertEquals(INPUT_SOURCE_HDMI, common.getCurrentSubInputSource());
		assertEquals(EnumInputSource.E_INPUT_SOURCE_VGA, common.getCurrentTvInputSource());
		assertEquals(TV_SYSTEM_DVBC, common.getCurrentTvSystem());
	}

	@Test
	public void setInputSourceRetunesAtvAndPlaysDtv() {
		MTVChannelManager channel = MTVChannelManager.getInstance();
		// Program 0 is the first ATV program; the DTV case below expects switching to ATV to fall
		// back to it.
		tv.channel.addProgram(0, MTVChannelManager.SERVICE_TYPE_ATV, "A0", 48250);
		tv.channel.addProgram(3, MTVChannelManager.SERVICE_TYPE_ATV, "A3", 55250);
		tv.channel.addProgram(300, MTVChannelManager.SERVICE_TYPE_DTV, "D300", 0);
		channel.selectProgram(3, MTVChannelManager.SERVICE_TYPE_ATV);
		// The search moves the tuner off program 3's 55250, so the assert shows that switching to
		// ATV retunes to the current program.
		channel.searchATVChanel(60000);
		common.setInputSource(INPUT_SOURCE_ATV);
		assertEquals(55250, channel.getAtvCurrentFrequency());

		channel.selectProgram(300, MTVChannelManager.SERVICE_TYPE_DTV);
		common.setInputSource(INPUT_SOURCE_ATV);
		assertEquals(0, channel.getCurrentChannelNumber());

		// Switching to DTV plays DTV program 300, the one selected before.
		common.setInputSource(INPUT_SOURCE_DTV);
		assertEquals(300, channel.getCurrentChannelNumber());
	}

	@Test
	public void listsTheInputSourcesThatArePresentAndNamed() {
		common.setInputSource(INPUT_SOURCE_HDMI);
		// getSourceList is indexed by source id: 1 for HDMI, which is present, and 0 for CVBS,
		// which is not. GetInputSourceStatus is true for HDMI, the current source, and false for
		// ATV even though ATV is present.
		int[] sources = common.getSourceList();
		assertEquals(1, sources[INPUT_SOURCE_HDMI]);
		assertEquals(0, sources[INPUT_SOURCE_CVBS]);
		assertTrue(common.GetInputSourceStatus()[INPUT_SOURCE_HDMI]);
		assertFalse(common.GetInputSourceStatus()[INPUT_SOURCE_ATV]);

		List<Integer> ids = new ArrayList<Integer>();
		for (MInputSourceInfo info : common.getSourcesList()) {
			ids.add(info.getSourceId());
			// Each name comes from source_data by id, and only HDMI, the current source, carries
			// the signal flag.
			assertEquals(source_data[info.getSourceId()], info.getSourceName());
			assertEquals(info.getSourceId() == INPUT_SOURCE_HDMI, info.isSignalFlag());
		}
		// Listed in the order setUp adds them, with STORAGE left out.
		assertEquals(Arrays.asList(INPUT_SOURCE_VGA, INPUT_SOURCE_ATV, INPUT_SOURCE_HDMI, INPUT_SOURCE_DTV), ids);
	}

	@Test
	public void setsThePowerOnSource() {
		assertTrue(common.setPowerOnSource(INPUT_SOURCE_HDMI));
		assertEquals(INPUT_SOURCE_HDMI, common.getPowerOnSource());
		assertTrue(common.setPowerOnSource(EnumInputSource.E_INPUT_SOURCE_DTV));
		assertEquals(EnumInputSource.E_INPUT_SOURCE_DTV, common.getTvPowerOnSource());
	}

	@Test
	public void sendsThePowerCommands() {
		// Each power call leaves its name in powerCommand, so each assert checks only the latest
		// call.
		common.systemStandby();
		assertEquals("standby", tv.tv.powerCommand);
		common.systemAutosleep();
		assertEquals("autosleep", tv.tv.powerCommand);
		common.systemReboot();
		assertEquals("reboot", tv.tv.powerCommand);
		// Auto sleep on and off reach the service as two different tvos command strings.
		manager.setAutoSleepOnOrOffStatus(true);
		assertEquals("SetAutoSleepOnStatus", tv.tv.tvosCommand);
		manager.setAutoSleepOnOrOffStatus(false);
		assertEquals("SetAutoSleepOffStatus", tv.tv.tvosCommand);
		assertTrue(manager.setTvPowerOnMode(EnumOnPowerOnMode.E_ACON_POWERON_MAX));
		assertEquals(EnumOnPowerOnMode.E_ACON_POWERON_MAX, manager.getTvPowerOnMode());
		// This call is expected to leave the DIRECT mode in place of MAX.
		assertTrue(manager.setEnvironmentPowerOnDirect());
		assertEquals(EnumOnPowerOnMode.E_ACON_POWERON_DIRECT, manager.getTvPowerOnMode());
		// Fake standby is kept as the system property persist.sys.fakestandby, "true" or "false".
		manager.setFakeStandby(true);
		assertEquals("true", common.getSystemProperties("persist.sys.fakestandby"));
		manager.setFakeStandby(false);
		assertEquals("false", common.getSystemProperties("persist.sys.fakestandby"));
	}

	@Test
	public void anUnknownPowerOnModeReadsAsMax() {
		// Mode 7 has no enum constant, and getTvPowerOnMode is expected to read it as MAX.
		common.setEnvironmentPowerMode(7);
		assertEquals(EnumOnPowerOnMode.E_ACON_POWERON_MAX, manager.getTvPowerOnMode());
	}

	@Test
	public void keepsSystemProperties() {
		common.setSystemProperties("persist.sys.language", "zh");
		common.setSystemProperties("persist.sys.country", "CN");
		assertEquals("zh", common.getSystemProperties("persist.sys.language"));
		assertEquals("CN", common.getSystemProperties("persist.sys.country"));
	}

	@Test
	public void keepsTheSystemSettings() {
		// A value written with updateDatabase_systemsetting reads back under the same key.
		common.updateDatabase_systemsetting("Backlight", 80);
		assertEquals(80, common.getValueDatabase_systemsetting("Backlight"));
		// Hotel mode: set to 1, close gives 0, open gives 1, and openHotelMode with false gives 0
		// while still returning true.
		manager.setHotelMode(app, 1);
		assertEquals(1, manager.getHotelMode(app));
		manager.closeHotelMode(app);
		assertEquals(0, manager.getHotelMode(app));
		manager.openHotelMode(app);
		assertEquals(1, manager.getHotelMode(app));
		assertTrue(manager.openHotelMode(app, false));
		assertEquals(0, manager.getHotelMode(app));
		manager.setMaxVolume(app, 90);
		manager.setDefaultVolume(app, 30);
		assertEquals(90, manager.getMaxVolume(app));
		assertEquals(30, manager.getDefaultVolume(app));
		// isAutoset with true stores 1 under the Autoset property, which getProperty reads back.
		manager.isAutoset(app, true);
		assertEquals(1, manager.getProperty(app, "Autoset"));
		manager.setProperty(app, "Hotelmode", 1);
		assertEquals(1, manager.getProperty(app, "Hotelmode"));

		// RecordingProvider is registered for the same authority after the write, so the read goes
		// through it. The cursor check then shows that getCurrentInputSourceFromDataBase closes
		// the cursor it queried.
		manager.saveCurrentInputSourceToDataBase(app, INPUT_SOURCE_HDMI2);
		Robolectric.setupContentProvider(RecordingProvider.class, StubUserSettingProvider.AUTHORITY);
		assertEquals(INPUT_SOURCE_HDMI2, manager.getCurrentInputSourceFromDataBase(app));
		assertTrue(RecordingProvider.cursor.isClosed());
	}

	/** The user-setting provider, keeping the last cursor that it handed out. */
	public static class RecordingProvider extends StubUserSettingProvider {
		/**
		 * Static so the test can reach the last cursor after the manager's own query; each query
		 * replaces it.
		 */
		static Cursor cursor;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			// Records the cursor from super.query and returns that same cursor unchanged.
			return cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
		}
	}

	@Test
	public void poweronVolumeIsClampedToMaxvolAndSetsAutoset() {
		// Max 60 is set first, so asking 80 reads back 60. Setting the power-on volume also turns
		// Autoset to 1, though it was just set off.
		manager.setMaxVolume(app, 60);
		manager.isAutoset(app, false);
		manager.setPoweronVolume(app, 80);
		assertEquals(60, manager.getPoweronVolume(app));
		assertEquals(1, manager.getProperty(app, "Autoset"));
	}

	@Test
	public void backsUpAndRestoresTheChannels() throws Exception {
		tv.channel.addProgram(1, MTVChannelManager.SERVICE_TYPE_ATV, "A1", 48250);
		tv.channel.addProgram(2, MTVChannelManager.SERVICE_TYPE_DTV, "D2", 0);
		String path = File.createTempFile("channels", ".bak").getPath();
		// Back up two programs, clear the list, then restore: both programs come back.
		assertEquals(RESULT_SUCCESS, manager.backupTVChannels(app, path));
		tv.channel.programs.clear();
		assertEquals(RESULT_SUCCESS, manager.restoreTVChannels(app, path));
		assertEquals(2, MTVChannelManager.getInstance().getProgramCount(MTVChannelManager.PROGRAM_COUNT_ATV_DTV));

		// Restoring replaces the list rather than merging: a backup of the empty list, restored
		// over program 5, leaves a count of 0.
		tv.channel.programs.clear();
		assertEquals(RESULT_SUCCESS, common.backupTVChannels(path));
		tv.channel.addProgram(5, MTVChannelManager.SERVICE_TYPE_ATV, "A5", 48250);
		assertEquals(RESULT_SUCCESS, common.restoreTVChannels(path));
		assertEquals(0, MTVChannelManager.getInstance().getProgramCount(MTVChannelManager.PROGRAM_COUNT_ATV_DTV));
	}

	@Test
	public void setsTheClock() {
		// Each setter returns true and the timer service holds the date or time passed; the string
		// form gives hours and minutes separated by a colon.
		TimerManager timer = TimerManager.getInstance();
		assertTrue(timer.setDateTimeValue(2026, 12, 12, 20, 57));
		assertEquals(LocalDate.of(2026, 12, 12), tv.timer.date);
		assertTrue(timer.setDateValue(2027, 1, 31));
		assertEquals(LocalDate.of(2027, 1, 31), tv.timer.date);
		assertTrue(timer.setTimeValue(7, 5));
		assertEquals(LocalTime.of(7, 5), tv.timer.time);
		assertTrue(timer.setTimeValue("08:30"));
		assertEquals(LocalTime.of(8, 30), tv.timer.time);
	}

	@Test
	public void switchesTheWifiHotspot() {
		NetWorkManager network = NetWorkManager.getInstance();
		// Enabling passes the SSID on to the service, and isWifiApEnabled stays true until
		// closeWifiAp.
		network.setWifiApEnabled("LivingRoomTV", "secret123");
		assertTrue(network.isWifiApEnabled());
		assertEquals("LivingRoomTV", tv.network.ssid);
		network.closeWifiAp();
		assertFalse(network.isWifiApEnabled());
		// With the service up testStr echoes its argument; ServiceDownTest expects null without
		// it.
		assertEquals("ping", network.testStr("ping"));
	}
}
