/*
 * Checks the rules My Account follows by changing the server's data before the app reads it: the
 * ship's options in AccountReviewService's "NBR" object, guest records in the property's "Guests"
 * array, device registrations, and guest-service choices. Most changes are made before
 * registerAnna and the tap on My Account, so the first load already sees them. Where a rule
 * concerns a later server answer, the change is made while the screen is already open. Each test
 * then reads the joined screen text and the server's records to see what was shown and what was
 * kept.
 */
package accountreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Iterator;

import standin.AccountReviewService;
import standin.GuestServiceService;
import standin.StandInServer;
import start.AppTest;
import settings.SettingsJobsTest;

/** The rules and error paths that My Account's jobs rest on. */
public class AccountReviewRulesTest extends AppTest {

	/** From the launcher to the home page, the device registered to Anna Lindqvist of stateroom 7042. */
	private void registerAnna() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
	}

	/** Northern Breeze's guest of this id. */
	private static JsonObject guest(int id) {
		// Scans the ship's Guests array by Id and fails with an AssertionError instead of
		// returning null, so a wrong id stops the test at once.
		for (JsonElement guest : StandInServer.state().property("NBR").getAsJsonArray("Guests"))
			if (guest.getAsJsonObject().get("Id").getAsInt() == id)
				return guest.getAsJsonObject();
		throw new AssertionError("no guest " + id);
	}

	@Test
	public void aShipShowingTheAccountDetailsOnlyHasNoOverviewCreditOrChoiceOfGuest() {
		// The options are set before registering so the first load of My Account reads them;
		// together they drop the tab strip, the credit line, the choice of guest and the bell
		// request.
		JsonObject options = AccountReviewService.current().options.getAsJsonObject("NBR");
		options.addProperty("DisplayAccountDetailsOnly", true);
		options.addProperty("EnableCreditDisplay", false);
		options.addProperty("DisableNameSelection", true);
		options.addProperty("EnableBellRequest", false);
		registerAnna();
		host.tap("My Account");
		// the activity alone, without the tab strip
		String screen = screen();
		assertTrue(screen.contains("Anna Lindqvist | Account number | 704201 | Balance | $152.20 | $24.75"));
		// Each hidden label is checked on its own with its text as the failure message, so a
		// failure names the label that was shown.
		for (String hidden : new String[] { "Overview", "Activity", "Bell request", "Credit", "$100.00", "Change guest" })
			assertFalse(hidden, screen.contains(hidden));
		assertTrue(screen.endsWith("Options"));
	}

	@Test
	public void aStateroomOfOneGuestOffersNoChangeOfGuest() {
		// With guest 1002 removed from the server's list the stateroom has a single guest, so
		// there is no one to change to.
		StandInServer.state().property("NBR").getAsJsonArray("Guests").remove(guest(1002));
		registerAnna();
		host.tap("My Account");
		assertTrue(screen().contains("Anna Lindqvist | Account number | 704201"));
		assertFalse(screen().contains("Change guest"));
	}

	@Test
	public void aCrewAccountGetsStatementOptionsOnlyWhereTheShipAllowsIt() {
		// Guest 1001 is marked crew in the server data; while the ship's EnableCrewEmailOptions is
		// unset, only the non-crew folio offers Options.
		guest(1001).addProperty("IsCrew", true);
		registerAnna();
		host.tap("My Account");
		assertFalse(screen().contains("Options"));
		// Marco is not crew: his folio offers them, and Anna's again does not
		host.tap("Change guest");
		host.tap("Marco Rossi");
		assertTrue(screen().endsWith("Change guest | Options"));
		host.tap("Change guest");
		host.tap("Anna Lindqvist");
		assertTrue(screen(), screen().endsWith("Change guest"));

		// Going back and tapping My Account again makes the app load the ship's options anew,
		// which is why the newly set EnableCrewEmailOptions takes effect.
		host.back();
		AccountReviewService.current().options.getAsJsonObject("NBR").addProperty("EnableCrewEmailOptions", true);
		host.tap("My Account");
		assertTrue(screen().endsWith("Change guest | Options"));
	}

	@Test
	public void anAddressTheServerRefusesIsShownAndNotKept() {
		registerAnna();
		host.tap("My Account");
		host.tap("Options");
		host.tap("Email my statement");
		host.type("#AccountReview_FolioDetails_OptionsEmailAddressEdit", "anna.example.com");
		host.tap("Save");
		// The address is not empty, so the app sends it; the server's rejection text is shown and
		// the stored options stay off.
		assertTrue(screen().contains("anna.example.com is not an email address."));
		assertFalse(AccountReviewService.current().statementOptions.get(1001).enableEmail);
	}

	@Test
	public void aDeviceTheServerNoLongerKnowsGetsNoFolio() {
		registerAnna();
		// the registration ended on the server's side (e.g. the guest left the stateroom)
		StandInServer.state().registrations.clear();
		host.tap("My Account");
		assertTrue(screen().contains("The guests of your stateroom could not be loaded."));
		assertFalse(screen().contains("704201"));
	}

	@Test
	public void aBellRequestNeedsAChoiceAndARefusedOrderKeepsTheScreen() {
		registerAnna();
		host.tap("My Account");
		host.tap("Bell request");
		host.tap("Send request");
		assertTrue(screen().contains("Please choose a pickup time."));
		host.tap("OK");

		// the ship stops the 9:00 PM pickup while the list is open
		JsonObject attribute = GuestServiceService.current().services.get(0).getAsJsonArray("Attributes").get(0).getAsJsonObject();
		for (Iterator<JsonElement> choices = attribute.getAsJsonArray("Choices").iterator(); choices.hasNext(); )
			if (choices.next().getAsJsonObject().get("Id").getAsInt() == 102)
				choices.remove();
		host.tap("9:00 PM");
		host.tap("Send request");
		// The server's refusal text is shown, no order is kept, and OK leaves the folio in front
		// rather than closing the account.
		assertTrue(screen().contains("No choice 102 for attribute 1"));
		assertTrue(GuestServiceService.current().orders.isEmpty());
		host.tap("OK");
		assertEquals("bralaLin.AccountReview.FolioDetails", foreground());
	}
}
