/*
 * Drives the app through the shore excursion screens by tapping visible labels, then checks both
 * the rendered text and the records StandInServer keeps, which are read through kept() and page()
 * from ExcursionsJobsTest. The helpers buy and chooseTimeAndAdults must run in that order, because
 * the choosers exist only once the purchase page is open. Each test covers one rule: seats taken
 * after a sale, which tours may be bought, the eight-ticket limit, a refusal when seats run out,
 * languages in place of times, a missing adult price, and a ship without ports.
 */
package excursions;

import static excursions.ExcursionsJobsTest.kept;
import static excursions.ExcursionsJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static settings.SettingsJobsTest.registerAnna;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.ExcursionService;
import start.AppTest;

/** The rules the shore excursions' jobs rest on: seats, what the app sells, limits, refusals, languages. */
public class ExcursionsRulesTest extends AppTest {

	/** From Northern Breeze's home page, registered to Anna: the purchase page of a Cozumel tour. */
	private void buy(String tour) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// Registration comes before browsing, because an unregistered device reaches the purchase
		// page with no guest to charge.
		registerAnna(host);
		host.tap("Shore Excursions");
		host.tap("Cozumel");
		host.tap("Tours");
		host.tap(tour);
		host.tap("Buy tickets");
	}

	/**
	 * Each chooser opens when its label is tapped, and the next tap picks an entry from the list
	 * it shows; the time is chosen first.
	 */
	private void chooseTimeAndAdults(String time, String adults) {
		host.tap("Choose a time");
		host.tap(time);
		host.tap("Choose the number of adults");
		host.tap(adults);
	}

	@Test
	public void ticketsBoughtTakeTheirSeatsAndATimeWithFewLeftShowsSoAfterwards() {
		buy("Reef Kayaking");
		chooseTimeAndAdults("Mon 10 Aug, 2:00 PM", "7");
		host.tap("Buy");
		host.tap("Confirm");
		host.tap("OK");
		// After Confirm and OK, the server's record holds the 7 tickets under key 22 of
		// ticketsSold.
		assertEquals(Integer.valueOf(7), kept().ticketsSold.get(22));

		// Two backs leave the purchase and tour pages, so Tours can be opened again and now
		// reflects the seats just taken.
		host.back();
		host.back();
		host.tap("Tours");
		assertTrue(screen(), screen().contains("Reef Kayaking | Adult | $79.00 | Child | $49.00 | Only a few tickets left"));
		host.tap("Reef Kayaking");
		assertTrue(page(host), page(host).contains("Times | Mon 10 Aug, 9:00 AM | Only a few tickets left | Mon 10 Aug, 2:00 PM"));
	}

	@Test
	public void theAppSellsToursWithFewTicketsLeftButNotSoldOutOrAgeRestrictedOnes() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Shore Excursions");
		host.tap("Cozumel");
		host.tap("Tours");
		host.tap("Submarine Reef Dive");
		host.tap("Buy tickets");
		// A tour whose every time is sold out stops at a dialog instead of opening the purchase
		// page.
		assertTrue(screen(), screen().endsWith("Sold out | Every time of this tour is sold out. | OK"));
		host.tap("OK");
		host.back();
		host.tap("Mayan Chocolate Workshop");
		assertTrue(page(host), page(host).contains("Only a few tickets left | Mon 10 Aug, 3:00 PM"));
		host.tap("Buy tickets");
		// A tour with few tickets left can still be bought: its purchase page opens.
		assertEquals("bralaLin.Excursions.PurchaseTour", foreground());
		// unregistered, the purchase page says it has no guest to charge
		host.tap("OK");
		// Four backs return to the ports list, where another port is chosen.
		host.back();
		host.back();
		host.back();
		host.back();
		host.tap("Roatán");
		host.tap("Tours");
		host.tap("Shark Dive");
		host.tap("Buy tickets");
		// An age-limited tour is refused in the app, and the guest is sent to the desk on board.
		assertTrue(screen(), screen().endsWith("Age restricted | This tour has an age limit: please book it at the shore excursions desk on deck 5. | OK"));
	}

	@Test
	public void aDeviceRegisteredToNoStateroomHasNoGuestToChargeTheTicketsTo() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Shore Excursions");
		host.tap("Cozumel");
		host.tap("Tours");
		host.tap("Reef Kayaking");
		host.tap("Buy tickets");
		// Without registration the purchase page still opens, and its dialog is what stops the
		// sale.
		assertEquals("bralaLin.Excursions.PurchaseTour", foreground());
		assertTrue(screen(), screen().endsWith("This device is not registered to a stateroom | OK"));
	}

	@Test
	public void aTicketCountOverTheShipsLimitIsRefusedAndTheCountBeforeItStays() {
		buy("Reef Kayaking");
		chooseTimeAndAdults("Mon 10 Aug, 9:00 AM", "2");
		host.tap("Choose the number of children");
		host.tap("7");
		// 2 adults plus 7 children make 9 tickets, one over the limit of 8, so the choice is
		// refused.
		assertTrue(screen(), screen().endsWith("At most 8 tickets can be bought at once. | OK"));
		host.tap("OK");
		host.back();
		// The adult chooser, still labelled 2, is opened and 9 is picked; 9 alone also exceeds 8.
		host.tap("2");
		host.tap("9");
		assertTrue(screen(), screen().endsWith("At most 8 tickets can be bought at once. | OK"));
		host.tap("OK");
		host.back();
		// Both refusals leave 2 adults and 0 children, so the total is 2 × $79.00 = $158.00.
		assertTrue(screen(), screen().contains("Total | $158.00"));
		host.tap("Buy");
		assertTrue(screen(), screen().contains("Adults | 2 | Children | 0 | Charge to | Anna Lindqvist | Total | $158.00"));
	}

	@Test
	public void theServerSellsNoMoreTicketsThanSeatsAreLeft() {
		buy("Mayan Chocolate Workshop");
		chooseTimeAndAdults("Mon 10 Aug, 3:00 PM", "4");
		// The app lets 4 adults through to Confirm; the refusal comes from the server at that
		// step.
		host.tap("Buy");
		host.tap("Confirm");
		assertTrue(screen(), screen().endsWith("The purchase could not be completed. | OK"));
		// A refused purchase records nothing: there is no purchase and no ticket count under key
		// 61.
		assertTrue(kept().purchases.isEmpty());
		assertNull(kept().ticketsSold.get(61));
	}

	@Test
	public void onAShipThatSellsByLanguageTheGuestPicksALanguageOfATime() {
		host.startAtHome("Northern Coast Line", "Northern Serenade");
		// The title bar's left button leads to Register. The second field opens a date picker
		// dialog, which Robolectric's ShadowDialog returns.
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Register");
		host.type("#Registration_RegistrationHome_UnregisteredPersonalInfoField1", "Garcia");
		host.tap("#Registration_RegistrationHome_UnregisteredPersonalInfoField2");
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so 10 is November.
		picker.updateDate(1984, 10, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive button posted before Register is tapped.
		host.idle();
		host.tap("#Registration_RegistrationHome_RegisterButton");
		host.back();

		host.tap("Shore Excursions");
		host.tap("Marseille");
		host.tap("Tours");
		host.tap("Calanques Boat Trip");
		// On this ship, the tour page lists languages where other ships list times.
		assertTrue(page(host), page(host).contains("Times | French | English | Spanish | Only a few tickets left | English"));
		host.tap("Buy tickets");
		host.tap("Choose a language");
		host.tap("Spanish");
		host.tap("Choose the number of adults");
		host.tap("1");
		host.tap("Choose the number of children");
		host.tap("1");
		host.tap("Buy");
		// The summary shows the chosen language in its Time row.
		assertTrue(screen(), screen().contains("Time | Spanish | Adults | 1 | Children | 1 | Charge to | Sofia Garcia | Total | $100.00"));
		host.tap("Confirm");
		assertTrue(screen(), screen().endsWith("Thank you | Thank you. Collect your tickets at the shore excursions desk. | OK"));

		ExcursionService.Purchase purchase = kept().purchases.get(0);
		assertEquals(2001, purchase.guestId);
		assertEquals(101, purchase.tourTimeId);
		assertEquals("Spanish", purchase.language);
		// The total is a double, so it is compared within 0.001.
		assertEquals(100.0, purchase.total, 0.001);
	}

	@Test
	public void aTourWithoutAnAdultPriceIsBrowsedWithItsChildPrice() {
		// Removing AdultPrice from the kept tour with Id 2 before the app starts makes that row
		// show only its child price. The next tour keeps its adult price.
		kept().tours.stream().filter(tour -> tour.get("Id").getAsInt() == 2).findFirst().get().remove("AdultPrice");
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Shore Excursions");
		// Tours can be opened from Shore Excursions without a port; By port groups them under
		// their port.
		host.tap("Tours");
		host.tap("Choose how to browse");
		host.tap("By port");
		assertTrue(screen(), screen().contains("By port | Cozumel | Reef Kayaking | Child | $49.00 | San Miguel Town Walk | Adult | $59.00"));
	}

	@Test
	public void aShipThatCallsAtNoPortsSaysSo() {
		host.startAtHome("Island Star Line", "Island Spirit");
		host.tap("Shore Excursions");
		// With no port calls, a message under the tabs takes the place of the ports list.
		assertTrue(screen(), screen().endsWith("Ports | Tours | Wishlist | The ship calls at no ports on this cruise."));
	}
}
