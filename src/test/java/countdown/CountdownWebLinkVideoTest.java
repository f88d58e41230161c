package countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.daldaro.common.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

import bralaLin.Startup.R;
import standin.StandInServer;
import standin.State;
import start.AppHost;
import start.AppTest;

/** Cruise countdown, web link and video only, from the home page, against the stand-in server. */
public class CountdownWebLinkVideoTest extends AppTest {

	/**
	 * Shown for any date outside the accepted range; the range test expects it both for today and
	 * for three years ahead.
	 */
	private static final String OUT_OF_RANGE = "Please pick a date from tomorrow up to 1000 days ahead.";

	private void toHomePage() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
	}

	/** On the countdown, picks today's day and month in the year this many years ahead. */
	private void pickYearsAhead(int years) {
		host.tap("Set date");
		host.tap("#date_picker_header_year");
		// The year list is tapped by its number. Only the year changes, so the day and month stay
		// today's.
		host.tap(Integer.toString(Calendar.getInstance().get(Calendar.YEAR) + years));
		host.tap("OK");
	}

	/**
	 * The result matches what the picker produces for the same offset, so it serves both for the
	 * expected text and for comparison with the stored date.
	 */
	private static GregorianCalendar todayInYears(int years) {
		Calendar now = Calendar.getInstance();
		// This GregorianCalendar constructor sets the time to midnight, so the value is the start
		// of that day; with 0 years it is the start of today.
		return new GregorianCalendar(now.get(Calendar.YEAR) + years, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
	}

	/** The digit a flip clock's tile shows (its top half's graphic), or -1. */
	private int digit(int clockId, int tileId) {
		View clock = host.foreground().findViewById(clockId);
		// getCreatedFromResId gives the resource the tile's drawable was loaded from, which the
		// loops below match against.
		int graphic = shadowOf(((ImageView) clock.findViewById(tileId)).getDrawable()).getCreatedFromResId();
		// Tries digits 0 to 9 in each of the three positions, looking up resource names of type
		// string. It returns the first match, or -1 when none matches, so a wrong graphic fails
		// the assertion instead of throwing.
		for (int digit = 0; digit <= 9; digit++)
			for (String position : new String[] { "Left", "Middle", "Right" })
				if (graphic == clock.getResources().getIdentifier("ncl_CruiseCountdown_CruiseCountdownHome_FlipclockTop" + position + digit, "string", clock.getContext().getPackageName()))
					return digit;
		return -1;
	}

	private String videoAddress() {
		// State.content expands the stored value, which may hold a {content} placeholder as the
		// missing-video test shows, into the address the player should receive.
		return State.content(StandInServer.state().module("VideoOnly").get("Video").getAsString());
	}

	// The jobs

	@Test
	public void countdownCountsDownToTheDateSetAndKeepsIt() {
		toHomePage();
		host.tap("Cruise Countdown");
		assertTrue(screen().contains("When does your cruise begin? | Set date"));
		pickYearsAhead(1);

		GregorianCalendar cruise = todayInYears(1);
		String date = DateFormat.getDateInstance().format(cruise.getTime());
		assertTrue(screen().contains("Your cruise begins in | Days | Hours | Minutes | Seconds | Cruise date: | " + date));
		// Whole days from now to the cruise date, with the part of a day dropped. For a date 365
		// days ahead, checked at 10:00, the gap is 364 days and 14 hours, which gives 364.
		long days = (cruise.getTimeInMillis() - System.currentTimeMillis()) / (24L * 60 * 60 * 1000);
		// Hundreds, tens and units go to the left, middle and right tiles, so 364 shows as 3, 6
		// and 4.
		assertEquals(days / 100, digit(R.id.CruiseCountdown_CruiseCountdownHome_FlipDays, R.id.imgTopLeft));
		assertEquals(days / 10 % 10, digit(R.id.CruiseCountdown_CruiseCountdownHome_FlipDays, R.id.imgTopMiddle));
		assertEquals(days % 10, digit(R.id.CruiseCountdown_CruiseCountdownHome_FlipDays, R.id.imgTopRight));

		// the next visit
		host.back();
		host.tap("Cruise Countdown");
		assertTrue(screen().contains("Cruise date: | " + date));
		// and the next run of the app, a new process on the same storage
		host.close();
		// The old host is closed and the application's onCreate runs again before a new AppHost
		// starts, so the date must come back from the app's storage.
		RuntimeEnvironment.getApplication().onCreate();
		host = new AppHost();
		host.start();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		host.tap("Cruise Countdown");
		assertTrue(screen().contains("Your cruise begins in"));
		assertTrue(screen().contains("Cruise date: | " + date));
	}

	@Test
	public void webLinkShowsTheModulesPageUnderItsAppBar() {
		toHomePage();
		host.tap("Shore Deals");
		assertEquals("bralaLin.WebLink.Browser", foreground());
		assertEquals("Shore Deals | Menu | Talk | Refresh | Main menu", screen());
		WebView browser = host.foreground().findViewById(R.id.Weblink_Browser_Browser);
		String page = State.content(StandInServer.state().module("WebLink").getAsJsonObject("ModuleData").get("url").getAsString());
		// Pins the expanded module address, so the browser check below compares against a known
		// page.
		assertEquals(StandInServer.CONTENT_ADDRESS + "/Pages/shore-deals.html", page);
		assertEquals(page, shadowOf(browser).getLastLoadedUrl());

		host.tap("Refresh");
		// Refresh reloads the current page rather than loading a new address.
		assertEquals(1, shadowOf(browser).getReloadInvocations());
		host.tap("Main menu");
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
	}

	@Test
	public void videoPlaysTheModulesVideoAndEndsOnTheHomePage() {
		toHomePage();
		host.tap("Welcome Video");
		Activity video = host.foreground();
		assertEquals("bralaLin.BaseClasses.BaseVideoActivity", foreground());
		// The video activity runs in landscape; after playback ends, the home page is back at
		// rotation 0.
		assertEquals(Surface.ROTATION_90, video.getWindowManager().getDefaultDisplay().getRotation());
		ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.Video_VideoView));
		assertEquals(videoAddress(), player.getVideoURIString());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
		// prepared: the loading text has gone, the controls show
		assertEquals("Play | Pause", screen());

		// Calling the completion listener directly acts as the end of playback; idle then runs the
		// queued move to the home page.
		player.getOnCompletionListener().onCompletion(null);
		host.idle();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
		assertEquals(Surface.ROTATION_0, host.foreground().getWindowManager().getDefaultDisplay().getRotation());
	}

	// The rules they rest on

	@Test
	public void countdownTakesDatesFromTomorrowToUnder1000DaysAhead() {
		toHomePage();
		host.tap("Cruise Countdown");
		// the picker opens at today, which has begun
		host.tap("Set date");
		// Confirming the picker unchanged submits today, which is refused because the range starts
		// tomorrow.
		host.tap("OK");
		assertTrue(screen().contains(OUT_OF_RANGE));
		host.tap("OK");
		// three years ahead is over 1000 days
		pickYearsAhead(3);
		// Three years ahead is at least 1095 days, past the upper bound.
		assertTrue(screen().contains(OUT_OF_RANGE));
		host.tap("OK");
		assertTrue(screen().contains("When does your cruise begin? | Set date"));
		// A refused date leaves no cruise date saved.
		assertEquals(null, Settings.getInstance().getCruiseDate());
		// the picker is back at today
		host.tap("Set date");
		int year = Calendar.getInstance().get(Calendar.YEAR);
		assertTrue(screen().contains(Integer.toString(year)));
		assertFalse(screen().contains(Integer.toString(year + 3)));
		host.tap("Cancel");
		// two years ahead is in range
		pickYearsAhead(2);
		// Two years ahead is about 730 days, inside the range, so the date is kept and equals the
		// picker's midnight date.
		assertTrue(screen().contains("Your cruise begins in"));
		assertEquals(todayInYears(2), Settings.getInstance().getCruiseDate());
	}

	@Test
	public void aCruiseDateThatHasPassedEndsTheCountdown() {
		toHomePage();
		GregorianCalendar yesterday = todayInYears(0);
		// One day before the start of today is a date that has already passed.
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		// The date is written straight into settings, skipping the picker's range check, so the
		// countdown opens in its ended state.
		Settings.getInstance().setCruiseDate(yesterday);
		host.tap("Cruise Countdown");
		// Comparing the whole screen text shows that the countdown labels are gone and only the
		// ended message and the date prompt remain.
		assertEquals("Cruise Countdown | Menu | Talk | Enjoy your cruise! | When does your cruise begin? | Set date", screen());
	}

	@Test
	public void aWebLinkWithoutAnAddressShowsItsPageError() {
		// The url is removed before the home page starts, so the module loads with no address.
		StandInServer.state().module("WebLink").getAsJsonObject("ModuleData").remove("url");
		toHomePage();
		host.tap("Shore Deals");
		assertEquals("bralaLin.WebLink.Browser", foreground());
		assertTrue(screen().contains("This page could not be loaded."));
	}

	@Test
	public void backGoesThroughTheWebLinksPagesBeforeLeaving() {
		toHomePage();
		host.tap("Shore Deals");
		WebView browser = host.foreground().findViewById(R.id.Weblink_Browser_Browser);
		// the guest has followed a link on the page
		shadowOf(browser).setCanGoBack(true);
		// The shadow now reports history, so back must step the browser back rather than finish
		// the activity.
		host.back();
		assertEquals(1, shadowOf(browser).getGoBackInvocations());
		assertEquals("bralaLin.WebLink.Browser", foreground());
		shadowOf(browser).setCanGoBack(false);
		// With no history left, back leaves the web link for the home page.
		host.back();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
	}

	@Test
	public void videoControlsHideWhilePlayingAndStayWhilePaused() {
		toHomePage();
		host.tap("Welcome Video");
		View controls = host.foreground().findViewById(R.id.BaseLayoutFooter);
		assertTrue(controls.isShown());
		// 3 s after it starts
		shadowMainLooper().idleFor(Duration.ofSeconds(3));
		// idleFor runs the main looper's delayed tasks over three seconds of Robolectric time,
		// enough for the auto-hide to fire.
		assertFalse(controls.isShown());
		// a tap on the page shows them; paused, they stay
		host.tap("#BaseLayoutPage");
		// The earlier tap brought the controls back; pausing must stop the hide, so they are still
		// shown three seconds later.
		host.tap("Pause");
		shadowMainLooper().idleFor(Duration.ofSeconds(3));
		assertTrue(controls.isShown());
		// Playing again restarts the hide, so the controls go after another three seconds.
		host.tap("Play");
		shadowMainLooper().idleFor(Duration.ofSeconds(3));
		assertFalse(controls.isShown());
	}

	@Test
	public void aVideoTheServerDoesNotHaveShowsTheMediaError() {
		// Points the module's video at a path the server does not have, so the player reports an
		// error.
		StandInServer.state().module("VideoOnly").addProperty("Video", "{content}/Missing/welcome-aboard.mp4");
		toHomePage();
		host.tap("Welcome Video");
		assertEquals("bralaLin.BaseClasses.BaseVideoActivity", foreground());
		assertEquals("Play | Pause | Something went wrong | This video could not be played. | OK", screen());
		host.tap("OK");
		// Dismissing the error leaves the player screen with only its controls.
		assertEquals("Play | Pause", screen());
	}
}
