/*
 * Drives the restaurants screens through the host's taps and then checks both what the screens
 * show and what RestaurantService.current() holds afterwards. Three package-visible helpers are
 * shared with RestaurantsRulesTest: openHarbourGrill reaches the first restaurant's details,
 * seeFreeTimes walks the reservation form from those details to the free times, and tableTaken
 * writes another guest's confirmed booking straight into the server's list. The helpers depend on
 * order: seeFreeTimes needs a details screen already in front, and tableTaken must run before the
 * step whose server call should see the booking.
 */
package restaurants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import bralaLin.Startup.R;
import standin.RestaurantService;
import start.AppHost;
import start.AppTest;

/** The restaurants module's jobs, from the home page, against the stand-in server. */
public class RestaurantsJobsTest extends AppTest {

	/** Northern Breeze's restaurant list, then the Harbour Grill (the first row, shown by its logo). */
	static void openHarbourGrill(AppHost host) {
		// The ship chosen here fixes which restaurants are listed, and the Harbour Grill row shows
		// a logo instead of a text name, so it can't be reached by tapping a label.
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Restaurants");
		// The '#' target names the row's graphic view rather than a text, which is how the
		// logo-only first row is opened.
		host.tap("#Restaurants_RestaurantList_RestaurantGraphic");
	}

	/** From a restaurant's details: Reserve, a party of this size on that day, and its free times. */
	static void seeFreeTimes(AppHost host, String guests, String day) {
		// Each picker is opened by its prompt and its option is then tapped by label, so guests
		// and day must be the exact strings the pickers show, such as "6" or "Sunday, August 9".
		host.tap("Reserve");
		host.tap("Choose the number of guests");
		host.tap(guests);
		host.tap("Choose a day");
		host.tap(day);
		// On a day with a free table this ends on the time chooser; on a day with none, the screen
		// shows a "No table free" message instead.
		host.tap("See free times");
	}

	/** Another guest's table (by its index in the restaurant's seed "Tables"), booked at a sitting. */
	static void tableTaken(String ship, int restaurantId, String day, String time, int table) {
		RestaurantService.Reservation taken = new RestaurantService.Reservation();
		// Ids count up from 900 by the list's current size, so on an empty list the first taken
		// table gets 900 and the next 901.
		taken.id = 900 + RestaurantService.current().reservations.size();
		taken.propertyCode = ship;
		taken.restaurantId = restaurantId;
		taken.day = LocalDate.parse(day);
		taken.time = time;
		taken.guests = 2;
		taken.table = table;
		// A device id other than this device's marks the booking as someone else's, and confirmed
		// true makes it a finished booking rather than a held alternate, so it blocks that table
		// at that sitting.
		taken.deviceId = "another-guest";
		taken.confirmed = true;
		// The booking goes straight into the list with no screen involved, so the app only notices
		// it on its next call to the server.
		RestaurantService.current().reservations.add(taken);
	}

	@Test
	public void theListShowsTheShipsRestaurantsAndTheirDetails() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Restaurants");
		assertEquals("bralaLin.Restaurants.RestaurantList", foreground());
		// the Harbour Grill shows its logo; the others their names on the placeholder
		assertEquals(List.of("Restaurants", "Menu", "Talk", "Grand Dining Room", "Sushi Bar"), host.screenTexts());

		host.tap("#Restaurants_RestaurantList_RestaurantGraphic");
		assertEquals("bralaLin.Restaurants.RestaurantDetails", foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Harbour Grill", "Steaks and seafood from the open grill, with a view over the bow.",
				"Cuisine", "Steaks and seafood", "Dress code", "Smart casual", "Hours", "18:00–22:30", "View menu", "Video", "Reserve")));
		// the fourth option, further down the page
		assertEquals("Cover charge", ((TextView) host.foreground().findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption4Label)).getText().toString());
		assertEquals("$35 a guest", ((TextView) host.foreground().findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption4Text)).getText().toString());
	}

	@Test
	public void aMenuShowsItsPagesAndZoomsOneIn() {
		openHarbourGrill(host);
		host.tap("View menu");
		assertTrue(host.screenTexts().containsAll(List.of("Menus", "Dinner", "Wine list")));
		host.tap("Dinner");
		assertEquals("bralaLin.Restaurants.RestaurantMenu", foreground());
		assertEquals(List.of("Menu", "Talk", "Dinner", "Starters", "From the grill"), host.screenTexts());

		// Desserts can only be tapped once the swipe has brought it into view next to From the
		// grill.
		host.swipe("#Restaurants_RestaurantMenus_Gallery", true);
		assertTrue(host.screenTexts().containsAll(List.of("From the grill", "Desserts")));
		host.tap("Desserts");
		// the page, zoomed, in place of the pages
		assertTrue(host.foreground().findViewById(R.id.Restaurants_RestaurantMenus_MenuPageGraphicZoom).isShown());
		// While the page is zoomed, the page titles drop out of the screen texts and only the
		// header and the menu's name remain.
		assertEquals(List.of("Menu", "Talk", "Dinner"), host.screenTexts());
	}

	@Test
	public void aTableIsReservedWithPreferences() {
		openHarbourGrill(host);
		// A party of six is the largest the Harbour Grill takes, as the party-size test below
		// shows.
		seeFreeTimes(host, "6", "Sunday, August 9");
		assertEquals("bralaLin.Restaurants.ReservationChooseTime", foreground());
		host.tap("Choose a time");
		assertTrue(host.screenTexts().containsAll(List.of("Free times", "18:00", "18:30", "19:00", "19:30", "20:00", "20:30", "21:00")));
		host.tap("19:30");
		host.tap("Next");
		assertEquals("bralaLin.Restaurants.ReservationPreferences", foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Harbour Grill", "6", "Sunday, August 9", "19:30",
				"A table by the window", "A quiet corner", "Celebrating a special occasion")));
		// Ticks the first preference, the window table, which the server records as preference id
		// 11 below.
		host.tap("#Restaurants_ReservationPreferences_PreferenceCheckbox");
		host.tap("Reserve");
		assertTrue(host.screenTexts().containsAll(List.of("Table reserved", "Thank you. Your table is reserved:", "Home", "Restaurants")));

		// the server holds the six-seat table, booked with the window preference
		RestaurantService.Reservation reserved = RestaurantService.current().reservations.get(0);
		// One list of fields gives one assertion; table 3 is the six-seat table in the
		// restaurant's seed Tables, the same index tableTaken uses later for the Harbour Grill.
		assertEquals(List.of(LocalDate.parse("2026-08-09"), "19:30", 6, 3, List.of(11), true),
				List.of(reserved.day, reserved.time, reserved.guests, reserved.table, reserved.preferenceIds, reserved.confirmed));

		// On the thank-you screen, Restaurants goes back to the restaurant list, not to the home
		// page.
		host.tap("Restaurants");
		assertEquals("bralaLin.Restaurants.RestaurantList", foreground());
		// the next party of six that day finds 19:30 gone
		host.tap("#Restaurants_RestaurantList_RestaurantGraphic");
		seeFreeTimes(host, "6", "Sunday, August 9");
		host.tap("Choose a time");
		// 19:00 being still free shows that only the booked sitting is removed, not the whole
		// evening.
		assertTrue(host.screenTexts().contains("19:00"));
		assertFalse(host.screenTexts().contains("19:30"));
	}

	@Test
	public void aTimeTakenMeanwhileIsOfferedAtTheAlternateTheServerHolds() {
		openHarbourGrill(host);
		seeFreeTimes(host, "6", "Sunday, August 9");
		host.tap("Choose a time");
		host.tap("19:30");
		host.tap("Next");
		// meanwhile another guest books the six-seat table at 19:30
		tableTaken("NBR", 1, "2026-08-09", "19:30", 3);
		host.tap("Reserve");
		assertTrue(host.screenTexts().containsAll(List.of("Time taken",
				"19:30 is no longer free. We are holding a table for you on Sunday, August 9, 19:00. Would you like it?",
				"Yes, reserve it", "No, thanks")));
		// Index 1, because index 0 is the booking tableTaken just added; the server has already
		// stored the alternate, unconfirmed, before the guest answers.
		RestaurantService.Reservation held = RestaurantService.current().reservations.get(1);
		assertEquals(List.of("19:00", false), List.of(held.time, held.confirmed));

		// Accepting sets the same stored object to confirmed, which is why held is checked again
		// below without being fetched anew.
		host.tap("Yes, reserve it");
		// reserved at the alternate, which the thank-you gives
		assertTrue(host.screenTexts().containsAll(List.of("Table reserved", "Sunday, August 9, 19:00")));
		assertTrue(held.confirmed);
	}

	@Test
	public void releasingTheAlternateGivesTheTableBackToTheFreeTimes() {
		// Le Jardin (Northern Serenade) reserves from the times screen, without preferences
		host.startAtHome("Northern Coast Line", "Northern Serenade");
		host.tap("Restaurants");
		host.tap("#Restaurants_RestaurantList_RestaurantGraphic");
		// Le Jardin is Northern Serenade's first row, opened through the same graphic view as the
		// Harbour Grill.
		assertTrue(host.screenTexts().contains("Le Jardin"));
		seeFreeTimes(host, "4", "Monday, August 10");
		host.tap("Choose a time");
		assertTrue(host.screenTexts().containsAll(List.of("18:30", "19:30", "20:30")));
		host.tap("19:30");
		// Restaurant 4, table 1 is the table the party of four would get; this booking is what
		// makes 19:30 taken.
		tableTaken("NSE", 4, "2026-08-10", "19:30", 1);
		host.tap("Reserve");
		assertTrue(host.screenTexts().contains("19:30 is no longer free. We are holding a table for you on Monday, August 10, 18:30. Would you like it?"));
		// Two entries: the other guest's booking and the held alternate.
		assertEquals(2, RestaurantService.current().reservations.size());

		host.tap("No, thanks");
		// released: the free times come again and hold 18:30, not the time taken
		assertEquals(1, RestaurantService.current().reservations.size());
		assertEquals("bralaLin.Restaurants.ReservationChooseTime", foreground());
		host.tap("Choose a time");
		assertTrue(host.screenTexts().containsAll(List.of("18:30", "20:30")));
		// 18:30 is offered again, so the released hold no longer blocks it, while 19:30 stays
		// taken by the other guest.
		assertFalse(host.screenTexts().contains("19:30"));
	}

	@Test
	public void thePartySizePickerOffersOneGuestUpToTheRestaurantsLargestParty() {
		openHarbourGrill(host);
		host.tap("Reserve");
		host.tap("Choose the number of guests");
		// The subList from the heading on drops the details page's texts behind the picker, so
		// only the dialog's entries are compared: 1 up to the restaurant's largest party, 6 here
		// and 4 at the Sushi Bar.
		assertEquals(List.of("Number of guests", "1", "2", "3", "4", "5", "6"), host.screenTexts().subList(host.screenTexts().indexOf("Number of guests"), host.screenTexts().size()));
		// Three backs close the picker, the reservation form and the details, in that order,
		// ending on the restaurant list.
		host.back();
		host.back();
		host.back();

		host.tap("Sushi Bar");
		host.tap("Reserve");
		host.tap("Choose the number of guests");
		assertEquals(List.of("Number of guests", "1", "2", "3", "4"), host.screenTexts().subList(host.screenTexts().indexOf("Number of guests"), host.screenTexts().size()));
	}
}
