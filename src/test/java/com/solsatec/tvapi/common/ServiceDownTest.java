/*
 * Checks the fallback of each manager call while no TV service is registered, so every lookup
 * through MTVService finds nothing. Calls return null, -1, 0, false, an empty list or STORAGE
 * rather than throwing, and MTVCommonManager.testStr gives a fixed string. The second test shows
 * MTvManager asking the service's app to start when the service is missing.
 */
package com.solsatec.tvapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solsatec.android.tvapi.common.vo.TvOsType.EnumInputSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * No TV service is registered in this JVM: every call gives its fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDownTest {

	@Test
	public void everyManagerGivesItsFallbackWhileTheServiceIsDown() {
		// Every getter on MTVService is null while nothing is registered.
		MTVService service = MTVService.getInstance();
		assertNull(service.getTvEthernet());
		assertNull(service.getTvChannel());
		assertNull(service.getTvCommon());
		assertNull(service.getApplicationManager());
		assertNull(service.getTimerManager());
		assertNull(service.getInputKeyCodeManager());
		assertNull(service.getSystemManager());
		assertNull(service.getNetWorkManager());

		MTVCommonManager common = MTVCommonManager.getInstance();
		// testStr gives "111" here; once connected it echoes its argument.
		assertEquals("111", common.testStr("ping"));
		assertEquals(-1, common.getCurrentTvSystem());
		// With no service, the current and power-on sources read as STORAGE rather than -1, while
		// the sub source reads -1.
		assertEquals(MTVCommonManager.INPUT_SOURCE_STORAGE, common.getCurrentInputSource());
		assertEquals(-1, common.getCurrentSubInputSource());
		assertEquals(EnumInputSource.E_INPUT_SOURCE_STORAGE, common.getCurrentTvInputSource());
		assertEquals(MTVCommonManager.INPUT_SOURCE_STORAGE, common.getPowerOnSource());
		assertFalse(common.setInputSource(MTVCommonManager.INPUT_SOURCE_HDMI));
		assertFalse(common.setPowerOnSource(MTVCommonManager.INPUT_SOURCE_HDMI));
		// Array and list results from the common manager are null, whereas the channel manager's
		// program list below is empty, not null.
		assertNull(common.GetInputSourceStatus());
		assertNull(common.getSourceList());
		assertNull(common.getSourcesList());
		// restoreTVChannels gives 0, and getSystemProperties gives an empty string.
		assertEquals(0, common.restoreTVChannels("/tmp/channels"));
		assertEquals(0, common.getValueDatabase_systemsetting("Maxvol"));
		assertEquals("", common.getSystemProperties("persist.sys.fakestandby"));
		assertFalse(common.setEnvironmentPowerMode(0));

		MTVChannelManager channel = MTVChannelManager.getInstance();
		assertEquals(-1, channel.getCurrentChannelNumber());
		assertEquals(0, channel.getProgramCount(MTVChannelManager.PROGRAM_COUNT_ATV_DTV));
		assertNull(channel.getCurrentProgramInfo());
		assertTrue(channel.getProgramInfoList(MTVChannelManager.PROGRAM_COUNT_ATV_DTV).isEmpty());
		assertFalse(channel.selectProgram(1, MTVChannelManager.SERVICE_TYPE_ATV));
		assertEquals(-1, channel.setAtvChannel(1));
		assertEquals(-1, channel.getProgramCtrl(MTVChannelManager.ATV_PROG_CTRL_GET_CURRENT_PROG_NUM, 0, 0));
		assertFalse(channel.changeToFirstService(MTVChannelManager.FIRST_SERVICE_INPUT_TYPE_ALL, 0));

		// NetWorkManager.testStr gives null here, unlike MTVCommonManager's fixed string.
		assertNull(NetWorkManager.getInstance().testStr("ping"));
		assertFalse(NetWorkManager.getInstance().isWifiApEnabled());
		assertFalse(TimerManager.getInstance().setTimeValue(8, 30));
	}

	@Test
	public void mTvManagerAsksTheServiceAppToStart() {
		Application app = RuntimeEnvironment.getApplication();
		// The call falls back to 0 and leaves a started-service intent. That intent names the
		// service app's package and class and the TvService action.
		assertEquals(0, new MTvManager().backupTVChannels(app, "/tmp/channels"));
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals("com.solsatec.tvapi.commonService.TvService", intent.getAction());
		assertEquals("com.solsatec.vgservice", intent.getComponent().getPackageName());
		assertEquals("com.solsatec.tvapi.common.TvService", intent.getComponent().getClassName());
	}
}
