package com.solsatec.tvapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solsatec.tvapi.stub.StubTvService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: the library reaches the TV service once it is up.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceConnectTest {

	@Test
	public void reachesTheServiceOnceItComesUp() {
		MTVService service = MTVService.getInstance();
		assertNull(service.getTvCommon());
		assertEquals("111", MTVCommonManager.getInstance().testStr("ping"));

		StubTvService tv = StubTvService.start();
		MTVService.reconnectService();
		assertSame(tv.getTvEthernet(), service.getTvEthernet());
		assertSame(tv.channel, service.getTvChannel());
		assertSame(tv.tv, service.getTvCommon());
		assertSame(tv.applications, service.getApplicationManager());
		assertSame(tv.timer, service.getTimerManager());
		assertSame(tv.inputKeys, service.getInputKeyCodeManager());
		assertSame(tv.getSystemManager(), service.getSystemManager());
		assertSame(tv.network, service.getNetWorkManager());

		MTVCommonManager common = MTVCommonManager.getInstance();
		assertEquals("ping", common.testStr("ping"));
	}
}
