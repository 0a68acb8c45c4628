/*
 * Runs the library the way an app would and prints each result. It first starts StubTvService and
 * gives it three present sources and three scanned programs, so the manager calls that follow find
 * a live service holding that state. It then drives MTvManager, MTVCommonManager and
 * MTVChannelManager in turn. Order matters further down: a manual ATV search comes before saving
 * program 3, and program 1 is selected before stepping up and returning.
 */
import com.solsatec.android.tvapi.common.vo.TvOsType.EnumInputSource;
import com.solsatec.tvapi.common.MTVChannelManager;
import com.solsatec.tvapi.common.MTVCommonManager;
import com.solsatec.tvapi.common.MTvManager;
import com.solsatec.tvapi.common.vo.MProgramInfo;
import com.solsatec.tvapi.stub.StubTvService;
import com.solsatec.tvapi.vo.MInputSourceInfo;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library used as an app would use it, against the stand-in TV service under Robolectric.
 * Run it with: mvn -B test -Dtest=TvApiExample
 */
@RunWith(RobolectricTestRunner.class)
public class TvApiExample {

	@Test
	public void run() {
		// What a TV would have: its sources and the programs a channel scan found.
		StubTvService tv = StubTvService.start();
		// presentSources decides which inputs exist. getSourcesList below builds its list from
		// these, with the signal flag set only on the current source.
		tv.tv.presentSources.add(MTVCommonManager.INPUT_SOURCE_ATV);
		tv.tv.presentSources.add(MTVCommonManager.INPUT_SOURCE_HDMI);
		tv.tv.presentSources.add(MTVCommonManager.INPUT_SOURCE_DTV);
		// addProgram takes number, service type, name and frequency; the DTV program gets 0 for
		// frequency, as in the tests.
		tv.channel.addProgram(1, MTVChannelManager.SERVICE_TYPE_ATV, "CCTV-1", 49750);
		tv.channel.addProgram(2, MTVChannelManager.SERVICE_TYPE_ATV, "CCTV-2", 57750);
		tv.channel.addProgram(101, MTVChannelManager.SERVICE_TYPE_DTV, "News", 0);

		Application app = RuntimeEnvironment.getApplication();
		MTvManager manager = new MTvManager();
		MTVCommonManager common = MTVCommonManager.getInstance();
		MTVChannelManager channel = MTVChannelManager.getInstance();

		for (MInputSourceInfo source : common.getSourcesList()) {
			System.out.println("source " + source.getSourceId() + " " + source.getSourceName()
					+ (source.isSignalFlag() ? " (signal)" : ""));
		}
		// This overload both switches the service's source and starts the player activity, as
		// MTvManagerTest checks; its boolean result is printed.
		System.out.println("switch to ATV and open the player: "
				+ manager.setInputSource(app, EnumInputSource.E_INPUT_SOURCE_ATV));
		System.out.println("current source: " + common.getCurrentInputSource());

		for (MProgramInfo info : channel.getProgramInfoList(MTVChannelManager.PROGRAM_COUNT_ATV_DTV)) {
			System.out.println("program " + info.number + " type " + info.serviceType);
		}

		// With the cable flag true the given value is scaled before tuning, so expect a scaled
		// frequency, as ChannelTest shows for 400 reading back as 500.
		channel.searchATVChanel(3, 50000, true);
		System.out.println("tuned frequency (cable 50000): " + channel.getAtvCurrentFrequency());
		channel.stopSearchATVChanel();
		// Stopping the search before saving keeps the tuned frequency, which is then stored as
		// program 3, a number not used above.
		System.out.println("saved as program 3: " + channel.saveAtvProgram(3));

		// Selecting 1 then stepping up gives 2; returnToPreviousProgram goes back to the program
		// shown before the last change, 1 here.
		channel.selectProgram(1, MTVChannelManager.SERVICE_TYPE_ATV);
		channel.programUp();
		System.out.println("channel after up: " + channel.getCurrentChannelNumber());
		channel.returnToPreviousProgram();
		System.out.println("channel after return: " + channel.getCurrentChannelNumber());

		// Max volume goes first because setPoweronVolume is clamped to it: asking 80 with max 60
		// reads back 60.
		manager.setMaxVolume(app, 60);
		manager.setPoweronVolume(app, 80);
		System.out.println("power-on volume (asked 80, max 60): " + manager.getPoweronVolume(app));
		// The current source is written to the user-setting database and read back through its
		// content provider.
		manager.saveCurrentInputSourceToDataBase(app, common.getCurrentInputSource());
		System.out.println("saved input source read back: " + manager.getCurrentInputSourceFromDataBase(app));
	}
}
