/*
 * Tests the app-facing calls of MTvManager: setInputSource and its player-launching overloads,
 * speaker volume, remote key injection, and silent install, uninstall and upgrade. Launched
 * activities and services are read from Robolectric's ShadowApplication, and service-side effects
 * from StubTvService fields. getNextStartedActivity takes the next intent off the queue, so each
 * check consumes one launch.
 */
package com.solsatec.tvapi.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;

import com.solsatec.android.tvapi.common.vo.TvOsType.EnumInputSource;
import com.solsatec.tvapi.common.enums.EnumPlayerMode;
import com.solsatec.tvapi.stub.StubTvService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The TV player, the speaker volume, remote keys and apps.
 */
@RunWith(RobolectricTestRunner.class)
public class MTvManagerTest {
	/**
	 * Action of the player activity that setInputSource starts for ordinary sources.
	 */
	private static final String PLAYER = "com.solsatec.tvplayer.ui.intent.action.PlayerActivity";
	private StubTvService tv;
	private MTvManager manager = new MTvManager();
	private Application app = RuntimeEnvironment.getApplication();
	private ShadowApplication shadowApp = shadowOf(app);

	@Before
	public void setUp() {
		tv = StubTvService.start();
	}

	@Test
	public void opensTheTvPlayer() {
		// The source reaches the TV service, and the launched intent carries it as the inputSource
		// extra. FLAG_ACTIVITY_NEW_TASK is set because the start comes from the application
		// context.
		assertTrue(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_HDMI2));
		assertEquals(MTVCommonManager.INPUT_SOURCE_HDMI2, tv.tv.inputSource);
		Intent intent = shadowApp.getNextStartedActivity();
		assertEquals(PLAYER, intent.getAction());
		assertEquals(MTVCommonManager.INPUT_SOURCE_HDMI2, intent.getIntExtra("inputSource", -1));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void setInputSourceHandlesStorageKeysAndPlayerModes() {
		// STORAGE still switches the source, but it starts no player and returns false.
		assertFalse(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_STORAGE));
		assertEquals(MTVCommonManager.INPUT_SOURCE_STORAGE, tv.tv.inputSource);
		assertNull(shadowApp.getNextStartedActivity());

		// The two booleans become the keyBack and keyOK extras, here true and false.
		assertTrue(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_VGA, true, false));
		Intent intent = shadowApp.getNextStartedActivity();
		assertEquals(PLAYER, intent.getAction());
		assertTrue(intent.getBooleanExtra("keyBack", false));
		assertFalse(intent.getBooleanExtra("keyOK", true));

		// FULL mode opens the TV settings root activity instead of the player and still switches
		// the source.
		assertTrue(manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_ATV, EnumPlayerMode.FULL));
		intent = shadowApp.getNextStartedActivity();
		assertEquals("mstar.tvsetting.ui.intent.action.RootActivity", intent.getAction());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(MTVCommonManager.INPUT_SOURCE_ATV, tv.tv.inputSource);
	}

	@Test
	public void setsTheSpeakerVolume() {
		manager.setVolume(app, 5);
		assertEquals(5, manager.getCurrentVolume(app));
	}

	@Test
	public void setVolumeKeepsOutOfRangeValuesInside() {
		AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Asking the stream max reads back max - 1, and -1 reads back 0, so set values stay in 0
		// to max - 1.
		manager.setVolume(app, max);
		assertEquals(max - 1, manager.getCurrentVolume(app));
		manager.setVolume(app, -1);
		assertEquals(0, manager.getCurrentVolume(app));
	}

	@Test
	public void injectsRemoteKeys() {
		// Keys reach the input service in call order; no service start is expected because the
		// service is up.
		tv.inputKeys.keys.clear();
		manager.injectInputKeyCode(app, 19);
		manager.injectInputKeyCode(app, 23);
		assertEquals(Arrays.asList(19, 23), tv.inputKeys.keys);
		assertNull(shadowApp.getNextStartedService());
	}

	@Test
	public void installsUninstallsAndUpgradesApps() {
		// Install and uninstall requests reach the application manager in call order.
		manager.silentInstall(app, "/sdcard/a.apk");
		manager.silentInstall(app, "/sdcard/b.apk");
		manager.silentUninstall(app, "com.example.a");
		assertEquals(Arrays.asList("/sdcard/a.apk", "/sdcard/b.apk"), tv.applications.installed);
		assertEquals(Arrays.asList("com.example.a"), tv.applications.uninstalled);

		// A real apk resource is used so its package name can be sent as packageName, next to the
		// apkUrl and restartFlag extras for the install activity.
		String apk = getClass().getResource("/upgrade.apk").getPath();
		manager.silentUpgrade(app, apk, true);
		Intent intent = shadowApp.getNextStartedActivity();
		assertEquals("com.solsatec.vgservice.InstallAPKActivity", intent.getComponent().getClassName());
		assertEquals(apk, intent.getStringExtra("apkUrl"));
		assertTrue(intent.getBooleanExtra("restartFlag", false));
		assertEquals("com.solsatec.tvapi.upgradetest", intent.getStringExtra("packageName"));
	}

	@Test
	public void silentUpgradeStopsOnAMissingOrUnparsableFile() throws Exception {
		// A missing path shows a toast that ends with that path; a file that is not an apk starts
		// no activity.
		manager.silentUpgrade(app, "/no/such/upgrade.apk", false);
		assertEquals("升级文件不存在！/no/such/upgrade.apk", ShadowToast.getTextOfLatestToast());
		File notAnApk = File.createTempFile("upgrade", ".apk");
		manager.silentUpgrade(app, notAnApk.getPath(), false);
		assertNull(shadowApp.getNextStartedActivity());
	}
}
