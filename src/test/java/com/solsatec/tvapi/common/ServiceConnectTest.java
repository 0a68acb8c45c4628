/*
 * Checks that MTVService finds the TV service only after it is registered, and finds a new
 * instance after the old binder dies. Before registration getTvCommon is null and testStr gives
 * its fallback. After registering an instance and calling reconnectService, each getter returns
 * that instance's objects. A shared alive flag lets the anonymous service and TV manager report a
 * dead binder on demand.
 */
package com.solsatec.tvapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solsatec.tvapi.stub.StubTvManager;
import com.solsatec.tvapi.stub.StubTvService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The library reaches the TV service once it is up, and again after it restarts.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceConnectTest {

	@Test
	public void reachesTheServiceOnceItComesUpAndAgainAfterItRestarts() {
		MTVService service = MTVService.getInstance();
		assertNull(service.getTvCommon());
		assertEquals("111", MTVCommonManager.getInstance().testStr("ping"));

		// A one-element array because the anonymous classes can only capture an effectively final
		// variable; flipping its element makes both binders report dead.
		boolean[] alive = { true };
		StubTvService first = new StubTvService() {
			private final StubTvManager mortalTv = new StubTvManager(channel) {
				@Override
				public boolean isBinderAlive() {
					return alive[0];
				}
			};

			@Override
			public IPhilipsTVManager getTvCommon() {
				return mortalTv;
			}

			@Override
			public boolean isBinderAlive() {
				return alive[0];
			}
		};
		ShadowServiceManager.addBinderService(StubTvService.SERVICE_NAME, ITvService.class, first);
		// After reconnectService each getter below is expected to return the objects of first, and
		// testStr to echo.
		MTVService.reconnectService();
		assertSame(first.getTvEthernet(), service.getTvEthernet());
		assertSame(first.channel, service.getTvChannel());
		assertSame(first.getTvCommon(), service.getTvCommon());
		assertSame(first.applications, service.getApplicationManager());
		assertSame(first.timer, service.getTimerManager());
		assertSame(first.inputKeys, service.getInputKeyCodeManager());
		assertSame(first.getSystemManager(), service.getSystemManager());
		assertSame(first.network, service.getNetWorkManager());
		assertEquals("ping", MTVCommonManager.getInstance().testStr("ping"));

		// The service's process dies and the TV starts a new one.
		alive[0] = false;
		// With the old binders dead, getTvCommon is expected to return the new service's TV
		// manager, and the HDMI source set on it is what the manager reads.
		StubTvService second = StubTvService.start();
		second.tv.inputSource = MTVCommonManager.INPUT_SOURCE_HDMI;
		assertSame(second.tv, service.getTvCommon());
		assertEquals(MTVCommonManager.INPUT_SOURCE_HDMI, MTVCommonManager.getInstance().getCurrentInputSource());
	}
}
