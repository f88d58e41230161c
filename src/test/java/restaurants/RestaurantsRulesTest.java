/*
 * Checks the edge rules of the restaurants screens, reusing RestaurantsJobsTest's helpers to reach
 * them. A restaurant without tables offers no Reserve button, a blank detail option is hidden, and
 * each reservation step refuses to go on while a field is missing. A day, or a reservation, with
 * no free table ends without a booking; other guests' bookings are placed with tableTaken before
 * the screen step that asks the server. The last tests cover the title of a list reopened from the
 * thank-you, and how back leaves a zoomed menu page on a multitouch device.
 */
package restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bralaLin.Startup.R;
import standin.RestaurantService;
import start.AppTest;

/** The rules the restaurants' jobs rest on: what can be booked, the checks of each step, and a day without a free table. */
public class RestaurantsRulesTest extends AppTest {

	@Test
	public void aRestaurantWithoutTablesTakesNoReservationAndBlankOptionsAreHidden() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Restaurants");
		host.tap("Grand Dining Room");
		assertTrue(host.screenTexts().containsAll(List.of("Grand Dining Room", "Continental", "View menu")));
		// The menu is still offered but Reserve is not, so booking depends on the restaurant
		// having tables, not on it being listed.
		assertFalse(host.screenTexts().contains("Reserve"));
		host.back();

		host.tap("Sushi Bar");
		assertTrue(host.screenTexts().containsAll(List.of("Cuisine", "Japanese", "Reserve")));
		// no cover charge: neither its label nor its text
		assertFalse(host.screenTexts().contains("Cover charge"));
	}

	@Test
	public void eachReservationStepAsksForWhatIsMissing() {
		RestaurantsJobsTest.openHarbourGrill(host);
		host.tap("Reserve");
		host.tap("See free times");
		// Both missing fields are reported in one message, in the order of the form, separated by
		// a blank line.
		assertTrue(host.screenTexts().containsAll(List.of("Almost there", "Please choose the number of guests.\n\nPlease choose a day.")));
		host.tap("OK");
		host.tap("Choose the number of guests");
		host.tap("2");
		host.tap("See free times");
		assertTrue(host.screenTexts().contains("Please choose a day."));
		// After the refusal the guest stays on the availability screen, with the party size
		// already chosen.
		assertEquals("bralaLin.Restaurants.ReservationCheckAvailability", foreground());
		host.tap("OK");

		// the voyage's last day, when it ends in the morning, is not offered
		host.tap("Choose a day");
		// Friday, August 14 is the last day offered, since the voyage ends on the morning of
		// Saturday, August 15.
		assertTrue(host.screenTexts().contains("Friday, August 14"));
		assertFalse(host.screenTexts().contains("Saturday, August 15"));
		host.tap("Friday, August 14");
		host.tap("See free times");
		// Next without a chosen time is refused on the time chooser itself.
		host.tap("Next");
		assertTrue(host.screenTexts().containsAll(List.of("Almost there", "Please choose a time.")));
		assertEquals("bralaLin.Restaurants.ReservationChooseTime", foreground());
	}

	@Test
	public void aDayWithoutAFreeTableForThePartyShowsNoTimes() {
		// the Sushi Bar's four-seat table is booked at its every sitting that day
		for (String time : List.of("18:00", "19:30", "21:00"))
			RestaurantsJobsTest.tableTaken("NBR", 3, "2026-08-11", time, 1);
		// The three bookings of restaurant 3's table 1 are added before any screen opens, so the
		// very first availability call already sees them.
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Restaurants");
		host.tap("Sushi Bar");
		RestaurantsJobsTest.seeFreeTimes(host, "4", "Tuesday, August 11");
		assertTrue(host.screenTexts().containsAll(List.of("No table free",
				"The restaurant has no free table for your party on this day. Please choose another day.")));
		// Without a Next button the guest can't go past this day.
		assertFalse(host.screenTexts().contains("Next"));

		// a party of two still has the two-seat table
		host.back();
		// The party picker shows its current choice, so tapping "4" reopens it and "2" picks a
		// party of two.
		host.tap("4");
		host.tap("2");
		host.tap("See free times");
		host.tap("Choose a time");
		// All three sittings are free for two, because only the four-seat table was booked.
		assertTrue(host.screenTexts().containsAll(List.of("18:00", "19:30", "21:00")));
	}

	@Test
	public void whenEveryTimeIsTakenMeanwhileNothingIsHeldAndTheStepsClose() {
		RestaurantsJobsTest.openHarbourGrill(host);
		RestaurantsJobsTest.seeFreeTimes(host, "6", "Sunday, August 9");
		host.tap("Choose a time");
		host.tap("20:00");
		host.tap("Next");
		// Every sitting of table 3 that day is booked after Next, so the check made on Reserve
		// finds nothing left, not even an alternate to hold.
		for (String time : List.of("18:00", "18:30", "19:00", "19:30", "20:00", "20:30", "21:00"))
			RestaurantsJobsTest.tableTaken("NBR", 1, "2026-08-09", time, 3);
		host.tap("Reserve");
		assertTrue(host.screenTexts().containsAll(List.of("No table free", "Sorry, the restaurant has no free table for your party on this day.")));
		// Seven is exactly the bookings added by the loop: neither the guest's reservation nor a
		// held alternate was stored.
		assertEquals(7, RestaurantService.current().reservations.size());

		host.tap("OK");
		// back to the party and the day
		assertEquals("bralaLin.Restaurants.ReservationCheckAvailability", foreground());
	}

	@Test
	public void theListReopenedFromTheThankYouKeepsTheModulesTitle() {
		host.startAtHome("Northern Coast Line", "Northern Serenade");
		host.tap("Restaurants");
		host.tap("#Restaurants_RestaurantList_RestaurantGraphic");
		RestaurantsJobsTest.seeFreeTimes(host, "4", "Monday, August 10");
		host.tap("Choose a time");
		host.tap("19:30");
		// Le Jardin goes straight from the time to Reserve, with no preferences step.
		host.tap("Reserve");
		host.tap("Restaurants");
		assertEquals("bralaLin.Restaurants.RestaurantList", foreground());
		// The first three texts are the header: the module's title, then Menu and Talk.
		assertEquals(List.of("Restaurants", "Menu", "Talk"), host.screenTexts().subList(0, 3));
	}

	@Test
	public void onATouchScreenTheMenuPagesArePicturesAndBackLeavesTheZoomFirst() {
		// Declaring the multitouch feature makes the menu show its pages as pictures, so no
		// loading text appears.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		RestaurantsJobsTest.openHarbourGrill(host);
		host.tap("View menu");
		host.tap("Dinner");
		assertTrue(host.foreground().findViewById(R.id.Restaurants_RestaurantMenus_MenuPageGraphicPortrait).isShown());
		assertFalse(host.screenTexts().contains("Loading the page…"));

		// the finger on the pages, then a page opened zoomed in
		host.swipe("#Restaurants_RestaurantMenus_Gallery", true);
		host.tap("Desserts");
		assertTrue(host.foreground().findViewById(R.id.Restaurants_RestaurantMenus_MenuPageGraphicZoom).isShown());
		// The first back only closes the zoom and keeps the menu with its gallery; the second back
		// leaves the menu.
		host.back();
		assertEquals("bralaLin.Restaurants.RestaurantMenu", foreground());
		assertFalse(host.foreground().findViewById(R.id.Restaurants_RestaurantMenus_MenuPageGraphicZoom).isShown());
		assertTrue(host.foreground().findViewById(R.id.Restaurants_RestaurantMenus_Gallery).isShown());
		assertTrue(host.screenTexts().containsAll(List.of("Dinner", "From the grill")));
		host.back();
		assertEquals("bralaLin.Restaurants.RestaurantDetails", foreground());
	}
}
