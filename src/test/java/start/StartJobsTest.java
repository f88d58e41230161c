/*
 * Drives the app from launch with Robolectric, through the host from AppTest, against the
 * StandInServer. The tests cover the property choice and its survival across a restart, the
 * automatic choice when only one brand is left, an offline start, the second entry router, the
 * password-gated status and administration screens, and the home page's modules. Each test either
 * starts at the launcher and taps through the selection screens, or jumps to a chosen ship with
 * startAtHome. It then checks which activity is in the foreground by its class name, and what
 * screen() shows.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Iterator;
import java.util.List;

import standin.StandInServer;
import start.AppTest;

/** The start's jobs, from the launcher, against the stand-in server. */
public class StartJobsTest extends AppTest {

	/**
	 * Skips the brand and ship lists: startAtHome opens the home page with this brand and ship
	 * already chosen.
	 */
	private void toHomePage() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
	}

	@Test
	public void propertyChoiceLeadsHomeAndIsKept() {
		host.start();
		// After a plain start, the property selection screen comes first, and nothing is listed
		// until Accept is tapped.
		assertEquals("bralaLin.Corporate.PropertySelection", foreground());
		host.tap("Accept");
		List<String> brands = host.screenTexts();
		assertTrue(brands.contains("Northern Coast Line"));
		assertTrue(brands.contains("Island Star Line"));
		// RVR is not among Corporate_AvailableBrands
		assertFalse(brands.contains("River Rose Cruises"));
		// A brand opens its list of ships, and a ship then opens the home page.
		host.tap("Northern Coast Line");
		assertTrue(host.screenTexts().contains("Northern Serenade"));
		host.tap("Northern Breeze");
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertTrue(screen().contains("Welcome aboard Northern Breeze"));

		// The choice survives a restart: the home page opens at once, without the selection
		// screens.
		host.restart();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		// and for a new process, in the app's preferences
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("BralaLinConfig", 0).getAll().containsValue("NBR"));
	}

	@Test
	public void theOnlyPropertyIsChosenByItself() {
		// only ISL is left, with one group of one ship
		for (Iterator<JsonObject> brands = StandInServer.state().brands.iterator(); brands.hasNext(); )
			if (!brands.next().get("Code").getAsString().equals("ISL"))
				brands.remove();
		// The server's brand list is trimmed before start, so after Accept the app skips both
		// lists and lands on that brand's single ship.
		host.start();
		host.tap("Accept");
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertTrue(screen().contains("Island Spirit"));
	}

	@Test
	public void offlineTheAppGoesOnWithoutServerData() {
		// With the server stopped before start, the app stays on property selection and shows the
		// network message rather than going further.
		StandInServer.stop();
		host.start();
		host.tap("Accept");
		assertEquals("bralaLin.Corporate.PropertySelection", foreground());
		assertTrue(screen().contains("The ship's network cannot be reached."));
	}

	@Test
	public void theOtherRouterStartsTheSameWay() {
		// Starts Startup.Router by an explicit intent instead of the default launch, then goes
		// through the same Accept, brand and ship steps.
		host.start(new Intent(RuntimeEnvironment.getApplication(), bralaLin.Startup.Router.class));
		host.tap("Accept");
		host.tap("Island Star Line");
		host.tap("Island Spirit");
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
	}

	@Test
	public void statusScreenIsBehindItsPassword() {
		toHomePage();
		host.tap("#Widgets_TitleBar_ButtonRight");
		// The status entry opens on a long press, not a tap, and asks for a password first.
		host.longPress("#CommunicationMenuFragment_NavigateToStatus");
		host.type("Password", "1111");
		host.tap("OK");
		assertTrue(screen().contains("Wrong password"));
		// Back dismisses the wrong-password message, so the long press can be tried again.
		host.back();
		host.longPress("#CommunicationMenuFragment_NavigateToStatus");
		host.type("Password", "2580");
		host.tap("OK");
		assertEquals("bralaLin.Settings.Status", foreground());
	}

	@Test
	public void administrationDialogIsBehindItsPassword() {
		host.start();
		// On the selection screen, before any property is chosen, a long press on the title bar's
		// centre button opens the password dialog for administration.
		host.longPress("#Widgets_TitleBar_ButtonCenter");
		host.type("Password", "@ll1n");
		host.tap("OK");
		assertTrue(screen().contains("Connect URL: http://127.0.0.1:8731"));
	}

	@Test
	public void homePageShowsItsModulesAndOpensThem() {
		toHomePage();
		assertTrue(screen().contains("Daily Activities"));
		// the banner's promotions
		assertTrue(host.foreground().findViewById(bralaLin.Startup.R.id.BannerItems_FrameLayout_ViewPager).isShown());
		// A module the app cannot open leads to the NotAvailable screen, and back returns to the
		// home page.
		host.tap("Casino Guide");
		assertEquals("bralaLin.FullMenu.NotAvailable", foreground());
		assertTrue(screen().contains("This service needs a newer version of this app."));
		host.back();
		// The left title-bar button opens the menu holding Terms and Conditions, and the right one
		// opens the communication menu.
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Terms and Conditions");
		assertEquals("bralaLin.Settings.Terms", foreground());
		host.tap("#Widgets_TitleBar_ButtonRight");
		assertTrue(screen().contains("Cabin Messages"));
	}

	@Test
	public void homePageSaysWhenTheServerIsDown() {
		toHomePage();
		// The server goes down only after the home page was reached, so the saved choice still
		// opens the home page on restart, now with the offline notice.
		StandInServer.stop();
		host.restart();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		assertTrue(screen().contains("You are offline"));
	}
}
