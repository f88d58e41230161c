package remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static remotecontrol.RemoteControlJobsTest.LIVING_AREA;
import static remotecontrol.RemoteControlJobsTest.openRemote;
import static remotecontrol.RemoteControlJobsTest.register;
import static remotecontrol.RemoteControlJobsTest.tv;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.daldaro.common.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import bralaLin.Startup.R;
import start.AppTest;

/** The rules the remote control's jobs rest on: which TV is controlled, when the tabs show, and how keys are sent. */
public class RemoteControlRulesTest extends AppTest {

	private static final String BEDROOM = "10.70.42.12";
	private static final String NO_TVS = "No TV in your cabin can be controlled from this app.";

	@Test
	public void withoutATvToControlOnlyTheMessageShows() {
		// a device that is not registered has no cabin
		openRemote(host, null);
		List<String> screen = host.screenTexts();
		assertTrue(screen.contains(NO_TVS));
		// no tabs, and none of their pages
		assertFalse(screen.contains("Remote") || screen.contains("Power"));
		host.back();
		// a cabin whose only TV the app can't control
		register("6210");
		host.tap("Cabin TV Remote");
		screen = host.screenTexts();
		assertTrue(screen.contains(NO_TVS));
		assertFalse(screen.contains("Remote") || screen.contains("Power"));
	}

	@Test
	public void theChosenTvTakesTheKeysAndIsKept() {
		openRemote(host, "7042");
		// a TV that can't be controlled is no choice
		host.tap("Bathroom TV");
		assertEquals(LIVING_AREA, Settings.getInstance().getRemoteControlSelectedTvIp());
		host.tap("Bedroom TV");
		assertEquals(BEDROOM, RuntimeEnvironment.getApplication().getSharedPreferences("BralaLinConfig", 0).getString("remoteControlSelectedTvIp", null));
		host.tap("Remote");
		host.tap("#RemoteControl_Remote_ButtonPower");
		assertTrue(tv(BEDROOM).power);
		assertTrue(tv(LIVING_AREA).power);
		// the next visit opens on the channel list and keeps the chosen TV
		host.back();
		host.tap("Cabin TV Remote");
		assertTrue(host.screenTexts().contains("Ship's Channel"));
		host.tap("World News");
		assertEquals(12, tv(BEDROOM).channel);
		assertEquals(2, tv(LIVING_AREA).channel);
	}

	@Test
	public void aCabinWithOneTvHasNoTvList() {
		openRemote(host, "8120");
		List<String> screen = host.screenTexts();
		assertTrue(screen.containsAll(List.of("Channels", "Remote", "Number pad", "Ship's Channel")));
		assertFalse(screen.contains("TVs"));
		assertEquals("10.81.20.11", Settings.getInstance().getRemoteControlSelectedTvIp());
	}

	@Test
	public void aSavedTvNoLongerInTheCabinGivesWayToTheCabinsTv() {
		openRemote(host, "7042");
		host.back();
		// the device is registered to another cabin: the saved living area TV is not in it
		register("8120");
		host.tap("Cabin TV Remote");
		assertTrue(host.screenTexts().containsAll(List.of("Channels", "Remote", "Ship's Channel")));
		assertEquals("10.81.20.11", Settings.getInstance().getRemoteControlSelectedTvIp());
	}

	@Test
	public void aHeldVolumeKeyRepeatsUntilReleased() {
		openRemote(host, "7042");
		host.tap("Number pad");
		View volumeUp = host.foreground().findViewById(R.id.RemoteControl_NumberPad_ButtonVolumeUp);
		long down = SystemClock.uptimeMillis();
		volumeUp.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// held for 1.6 s: sent at 0, 0.5, 1 and 1.5 s
		ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
		volumeUp.dispatchTouchEvent(MotionEvent.obtain(down, down + 1600, MotionEvent.ACTION_UP, 10, 10, 0));
		// and nothing after
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		host.idle();
		assertEquals(12 + 4, tv(LIVING_AREA).volume);
	}

	@Test
	public void theXKeyGoesOutOncePerSecond() {
		openRemote(host, "7042");
		host.tap("Remote");
		View x = host.foreground().findViewById(R.id.RemoteControl_Remote_ButtonX);
		x.performClick();
		x.performClick();
		host.idle();
		// a second later it is let through again
		x.performClick();
		host.idle();
		assertEquals(List.of(25, 25), tv(LIVING_AREA).keys);
	}
}
