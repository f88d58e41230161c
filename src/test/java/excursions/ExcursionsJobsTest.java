package excursions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldaro.common.Settings;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import settings.SettingsJobsTest;
import start.AppHost;
import start.AppTest;
import standin.ExcursionService;
import standin.StandInServer;

/** The shore excursions' jobs, from the launcher, against the stand-in server. */
public class ExcursionsJobsTest extends AppTest {

	@Before
	public void setUp() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
	}

	/** The texts of the foreground activity's shown views, those scrolled out of sight too. */
	static String page(AppHost host) {
		// Texts are collected in view-tree order and joined with " | ", the separator the expected
		// strings use.
		List<String> texts = new ArrayList<>();
		collect(host.foreground().getWindow().getDecorView(), texts);
		return String.join(" | ", texts);
	}

	private static void collect(View view, List<String> texts) {
		// isShown is false when any ancestor is hidden, so a hidden subtree is skipped whole,
		// while a view merely scrolled out of the viewport is still collected.
		if (!view.isShown())
			return;
		// Blank texts are skipped and the others trimmed, so empty labels add no stray separators.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0)
			texts.add(((TextView) view).getText().toString().trim());
		// The depth-first walk keeps each layout's children in their order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	static ExcursionService kept() {
		// Builds the service view from the current server state on each call, so changes made by a
		// tap are seen.
		return ExcursionService.of(StandInServer.state());
	}

	@Test
	public void thePortsTabListsTheItinerarysPortsAndAPortOpensOnItsDetailsOfTheDay() {
		host.tap("Shore Excursions");
		assertEquals("bralaLin.Excursions.ExcursionsHome", foreground());
		assertTrue(screen(), screen().endsWith("Ports | Tours | Wishlist | Cozumel | Roatán | Belize City | Costa Maya"));
		host.tap("Cozumel");
		assertEquals("bralaLin.Excursions.PortDetails", foreground());
		assertTrue(page(host), page(host).contains("Cozumel | Arrive | Mon 10 Aug, 8:00 AM | Depart | Mon 10 Aug, 6:00 PM | All aboard | Mexico"
				+ " | Currency | Mexican peso (MXN) | Languages | Spanish, English"
				+ " | Shopping | Restaurants | Points of interest | Currency exchange | Tours | Video"
				+ " | Cozumel, an island of white beaches, coral reefs and Mayan ruins."));
	}

	@Test
	public void aPortsItemsOfATypeOpenOnAnItemWhoseContactMeIsKept() {
		host.tap("Shore Excursions");
		host.tap("Cozumel");
		host.tap("Shopping");
		assertEquals("bralaLin.Excursions.PortItems", foreground());
		assertTrue(screen(), screen().endsWith("Punta Langosta Pier Shops | San Miguel Silver Market"));
		host.tap("Punta Langosta Pier Shops");
		assertEquals("bralaLin.Excursions.PortItemDetails", foreground());
		assertTrue(screen(), screen().endsWith("Punta Langosta Pier Shops | Contact me | Jewellery, silver and crafts at the cruise pier."));
		host.tap("Contact me");
		assertTrue(screen(), screen().endsWith("Request sent | Thank you. The shops will call your stateroom to arrange a private visit. | OK"));

		assertEquals(1, kept().contactRequests.size());
		ExcursionService.ContactRequest request = kept().contactRequests.get(0);
		assertEquals(1, request.portItemId);
		assertEquals("NBR", request.propertyCode);
		assertEquals(Settings.getInstance().getDeviceId(), request.deviceId);
		// The device is not registered in this test, so the request carries no room number.
		assertNull(request.roomNumber);
	}

	@Test
	public void theToursTabGroupsByPortOrTypeAndAPortsToursComePageByPage() {
		host.tap("Shore Excursions");
		host.tap("Tours");
		host.tap("Choose how to browse");
		host.tap("By type");
		// The browse choice regroups the same tours, here by type and below by port.
		assertTrue(screen(), screen().contains("By type | Sightseeing | San Miguel Town Walk | Adult | $59.00 | Child | $29.00 | Submarine Reef Dive"));
		host.tap("#Excursions_ExcursionsHome_BrowseByListPicker");
		host.tap("By port");
		assertTrue(screen(), screen().contains("By port | Cozumel | Reef Kayaking | Adult | $79.00 | Child | $49.00 | San Miguel Town Walk"));

		host.tap("Ports");
		host.tap("Cozumel");
		host.tap("Tours");
		// The list runs past the visible area, so the check below uses page() rather than
		// screen().
		assertEquals("bralaLin.Excursions.ToursByPort", foreground());
		// three tours a page: the list asks for the second page itself
		assertTrue(page(host), page(host).endsWith("Reef Kayaking | Adult | $79.00 | Child | $49.00 | San Miguel Town Walk | Adult | $59.00 | Child | $29.00"
				+ " | Mexican Cooking Class | $89.00 | Submarine Reef Dive | Adult | $149.00 | Child | $99.00 | Sold out"
				+ " | Mayan Chocolate Workshop | Adult | $39.00 | Child | $19.00 | Only a few tickets left"));
		host.tap("Mexican Cooking Class");
		assertEquals("bralaLin.Excursions.TourDetails", foreground());
		assertTrue(page(host), page(host).contains("Mexican Cooking Class | Adult | $89.00 | Port | Cozumel | Duration | 3 hours | Activity level | Easy"
				+ " | Meals and drinks | Tastings included | Add to wishlist | Buy tickets | Times | Mon 10 Aug, 11:00 AM"));
	}

	@Test
	public void aTourAddedToTheWishlistShowsInTheWishlistTab() {
		host.tap("Shore Excursions");
		host.tap("Wishlist");
		assertTrue(screen(), screen().endsWith("Your wishlist is empty. Add tours to it from their details."));
		host.tap("Tours");
		host.tap("Choose how to browse");
		host.tap("By port");
		host.tap("Reef Kayaking");
		host.tap("Add to wishlist");
		// Wishlists are keyed by device id and property code joined by a slash; tour id 2 is Reef
		// Kayaking, as the purchase test also shows.
		assertEquals(List.of(2), kept().wishlists.get(Settings.getInstance().getDeviceId() + "/NBR"));
		// Once the tour is on the wishlist, its add button is gone.
		assertTrue(page(host), !page(host).contains("Add to wishlist"));
		host.back();
		host.tap("Wishlist");
		assertTrue(screen(), screen().endsWith("Wishlist | Reef Kayaking | Adult | $79.00 | Child | $49.00"));
	}

	@Test
	public void aTourIsBoughtForATimeAndTicketsChargedToAGuestOfTheStateroom() {
		SettingsJobsTest.registerAnna(host);
		host.tap("Shore Excursions");
		host.tap("Cozumel");
		host.tap("Tours");
		host.tap("Reef Kayaking");
		host.tap("Buy tickets");
		assertEquals("bralaLin.Excursions.PurchaseTour", foreground());
		// a harmless mistake: nothing chosen
		host.tap("Buy");
		// Both missing choices are reported in one dialog, one per line.
		assertTrue(screen(), screen().endsWith("Please choose a time.\nPlease choose at least one adult or child ticket. | OK"));
		host.tap("OK");
		host.tap("Choose a time");
		host.tap("Mon 10 Aug, 2:00 PM");
		host.tap("Choose the number of adults");
		host.tap("2");
		// Two adults at $79.00 each make $158.00.
		assertTrue(screen(), screen().contains("Total | $158.00"));
		host.tap("Choose the number of children");
		host.tap("1");
		// One child at $49.00 more makes 158 + 49 = $207.00.
		assertTrue(screen(), screen().contains("Total | $207.00"));
		assertTrue(page(host), page(host).endsWith("Charge to | Anna Lindqvist"));
		host.tap("Buy");
		assertTrue(screen(), screen().endsWith("Confirm your purchase | Tour | Reef Kayaking | Port | Cozumel | Time | Mon 10 Aug, 2:00 PM"
				+ " | Adults | 2 | Children | 1 | Charge to | Anna Lindqvist | Total | $207.00 | Confirm | Cancel"));
		// Nothing is bought before the purchase is confirmed.
		assertTrue(kept().purchases.isEmpty());
		host.tap("Confirm");
		assertTrue(screen(), screen().endsWith("Thank you | Thank you. Your tickets will be delivered to your stateroom. | OK"));

		assertEquals(1, kept().purchases.size());
		ExcursionService.Purchase purchase = kept().purchases.get(0);
		// Guest 1001 and room 7042 come from the registration; time id 22 is the 2:00 PM slot
		// chosen above.
		assertEquals(1001, purchase.guestId);
		assertEquals("7042", purchase.roomNumber);
		assertEquals(2, purchase.tourId);
		assertEquals(22, purchase.tourTimeId);
		assertEquals(2, purchase.adults);
		assertEquals(1, purchase.children);
		assertEquals(207.0, purchase.total, 0.001);
		// Three tickets are now sold for that time: two adults and one child.
		assertEquals(Integer.valueOf(3), kept().ticketsSold.get(22));
		host.tap("OK");
		// Dismissing the thank-you dialog returns to the tour's details.
		assertEquals("bralaLin.Excursions.TourDetails", foreground());
	}
}
