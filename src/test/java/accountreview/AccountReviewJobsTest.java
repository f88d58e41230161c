/*
 * Drives My Account from the launcher through the app host, tapping labels and reading screen() as
 * one " | "-joined run of texts, then checks both what is shown and what the account-review and
 * guest-service servers recorded. Every test starts with openMyAccount, which must come first: it
 * starts at the home page and registers the device before My Account can load a folio. Guest 1001
 * has the stateroom's first folio and guest 1002 the second. Statement options and bell orders are
 * read back from AccountReviewService and GuestServiceService after each save.
 */
package accountreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import standin.AccountReviewService;
import standin.GuestServiceService;
import start.AppTest;
import settings.SettingsJobsTest;

/** My Account's jobs from the launcher, for Anna Lindqvist of stateroom 7042 on Northern Breeze. */
public class AccountReviewJobsTest extends AppTest {

	/** From the launcher to the home page, the device registered to Anna (side menu, Register), then My Account. */
	private void openMyAccount() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// Registration has to come before the tap, because the folio that opens belongs to the
		// registered guest's stateroom.
		SettingsJobsTest.registerAnna(host);
		host.tap("My Account");
	}

	@Test
	public void theFolioShowsTheGuestsTotalsAndTransactions() {
		openMyAccount();
		assertEquals("bralaLin.AccountReview.FolioDetails", foreground());
		// The labels are compared as one joined run, so the order of the overview's texts on
		// screen is part of what is checked.
		assertTrue(screen().contains("Overview | Activity | Bell request | Anna Lindqvist | Account number | 704201 | Balance | $152.20 | Credit | $100.00"));
		assertTrue(screen().contains("Questions about a charge? Visit Guest Services on deck 5."));
		host.tap("Activity");
		// newest first, with the receipt or the account each is on
		assertTrue(screen().contains("$24.75 | Mon, Aug 10, 10:30 PM | Sunset Bar | Receipt | R-21588 | $59.95 | Mon, Aug 10, 2:00 PM | Wi-Fi voyage package | Account | NB48213"));
	}

	@Test
	public void anotherGuestOfTheStateroomGetsTheirOwnFolio() {
		openMyAccount();
		host.tap("Change guest");
		host.tap("Marco Rossi");
		// Choosing guest 1002 reloads the folio for that account, which has no charges, so its
		// activity shows the empty-list message and none of 1001's rows.
		assertTrue(screen().contains("Marco Rossi | Account number | 704202 | Balance | $0.00 | Credit | $0.00"));
		host.tap("Activity");
		assertTrue(screen().contains("There are no transactions on this account yet."));
		assertFalse(screen().contains("Sunset Bar"));

		host.tap("Change guest");
		host.tap("Anna Lindqvist");
		host.tap("Activity");
		assertTrue(screen().contains("Anna Lindqvist | Account number | 704201"));
		assertTrue(screen().contains("Sunset Bar"));
	}

	@Test
	public void statementOptionsAreShownChangedAndSaved() {
		openMyAccount();
		host.tap("Options");
		assertTrue(screen().endsWith("Statement options | Email my statement | Email address | Paperless billing | Save | Cancel"));
		host.tap("Email my statement");
		host.tap("Save");
		// email chosen with no address: refused, nothing saved
		assertTrue(screen().contains("Please enter the email address to send your statement to."));
		// The refused save leaves guest 1001's stored options with email off, so the missing
		// address is caught in the app before anything is saved.
		AccountReviewService.StatementOptions kept = AccountReviewService.current().statementOptions.get(1001);
		assertFalse(kept.enableEmail);

		host.tap("OK");
		// The field is addressed by its view id in the '#' form, unlike the taps above that find a
		// view by its visible text.
		host.type("#AccountReview_FolioDetails_OptionsEmailAddressEdit", "anna.lindqvist@example.com");
		host.tap("Paperless billing");
		host.tap("Save");
		kept = AccountReviewService.current().statementOptions.get(1001);
		assertTrue(kept.enableEmail);
		assertEquals("anna.lindqvist@example.com", kept.emailAddress);
		assertTrue(kept.enablePaperless);
		// After a successful save the options dialog closes, so its title is no longer on the
		// screen.
		assertFalse(screen().contains("Statement options"));

		// opened again, they are what was saved
		host.tap("Options");
		assertTrue(screen().endsWith("Email my statement | Email address | anna.lindqvist@example.com | Paperless billing | Save | Cancel"));
	}

	@Test
	public void aBellRequestIsOrderedAndAnswered() {
		openMyAccount();
		host.tap("Bell request");
		assertTrue(screen().contains("When should we collect your luggage? | 8:00 PM | 9:00 PM | 10:00 PM | Send request"));
		host.tap("9:00 PM");
		host.tap("Send request");
		assertTrue(screen().endsWith("Request sent | Your luggage will be collected at 9:00 PM. | OK"));
		// Exactly one order reaches the guest-service server, with the stateroom number, guest id
		// 1001, the service name and the chosen time as its only choice.
		List<GuestServiceService.Order> orders = GuestServiceService.current().orders;
		assertEquals(1, orders.size());
		assertEquals("7042", orders.get(0).roomNumber);
		assertEquals(1001, orders.get(0).guestId);
		assertEquals("Luggage pickup", orders.get(0).service);
		assertEquals(List.of("9:00 PM"), orders.get(0).choices);

		// the answer's OK closes the account
		host.tap("OK");
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
	}
}
