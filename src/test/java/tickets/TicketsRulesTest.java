/*
 * Checks the rules that purchases have to follow, using the helpers of TicketsJobsTest against the
 * StandInServer's EventService. Each test opens the Tickets module with or without a registered
 * device, taps through an event's purchase, and then compares the dialogs, the result rows, the
 * times' "Sold" counts and the stored tickets. Because the "Sold" counts and the ticket list are
 * read live, the expected numbers follow from the seed plus what each test has booked so far in
 * that test.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tickets.TicketsJobsTest.check;
import static settings.SettingsJobsTest.registerAnna;
import static tickets.TicketsJobsTest.time;
import static tickets.TicketsJobsTest.toGuests;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bralaLin.Startup.R;
import com.daldaro.types.digiglass.core.GetPromotionalListResponse;
import standin.EventService;
import start.AppTest;

/**
 * The rules the tickets rest on: a time and a guest must be chosen, the server books only within
 * the time's least and most tickets a booking (its refusal shown guest by guest, in the error
 * colour), the last seats sell a time out, the guests need a registered device, only a bookable
 * event is sold, and a promotion opens its event by id.
 */
public class TicketsRulesTest extends AppTest {

	/**
	 * Only the tests that need the stateroom's guests register, and the others pass false to see
	 * what happens without that.
	 */
	private void openTickets(boolean registered) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		if (registered)
			registerAnna(host);
		host.tap("Tickets");
	}

	/**
	 * isShown is true only when the view and all its ancestors are visible.
	 */
	private boolean shown(int id) {
		return host.foreground().findViewById(id).isShown();
	}

	@Test
	public void aTimeAndThenAGuestMustBeChosen() {
		openTickets(true);
		host.tap("Broadway Nights");
		host.tap("Buy tickets");
		// Next with no time chosen is stopped by an error dialog, and OK closes it.
		host.tap("Next");
		assertTrue(screen(), screen().endsWith("Something went wrong | Please choose a time. | OK"));
		host.tap("OK");
		host.tap("Choose a time");
		host.tap("Fri, Aug 14, 7:00 PM");
		host.tap("Next");
		// The first Next moves on to the guest step, and the second, with no guest ticked, is
		// stopped.
		host.tap("Next");
		assertTrue(screen(), screen().endsWith("Something went wrong | Please choose at least one guest. | OK"));
		host.tap("OK");
		// back from the guests goes back to the choice of the time
		host.back();
		assertEquals("bralaLin.Tickets.EventPurchase", foreground());
		assertTrue(shown(R.id.Tickets_EventPurchase_EventTimePicker));
		assertFalse(shown(R.id.Tickets_EventPurchase_GuestAssignmentContainer));
		// Only the seed's ticket is there, so no refusal booked anything.
		assertEquals(1, EventService.current().tickets.size());
	}

	@Test
	public void aBookingMustKeepToTheTimesMinimumAndMaximum() {
		openTickets(true);
		// dinner for two: one guest is too few
		toGuests(host, "Wine Pairing Dinner for Two", "Tue, Aug 11, 7:30 PM");
		check(host, "Anna Lindqvist");
		host.tap("Next");
		host.tap("Confirm");
		// The server refuses the booking because the time needs at least two tickets in one
		// booking, and the refusal is shown against the guest who was ticked.
		assertTrue(screen(), screen().endsWith("Some tickets could not be booked: | Anna Lindqvist : At least 2 per booking for this time"
				+ " | Event list | Home page"));
		// the guest's message in the error colour
		Spanned row = (Spanned) ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.Tickets_EventPurchase_ThankYouTicketHolders)).getChildAt(0)).getText();
		// The first colour span of the guest's row is compared with this ARGB colour value.
		assertEquals(0xffff8a80, row.getSpans(0, row.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		// The refused booking leaves the count at the seed's 6.
		assertEquals(6, time(501).get("Sold").getAsInt());

		// two are booked, and thanked with the dinner's own message
		host.tap("Event list");
		toGuests(host, "Wine Pairing Dinner for Two", "Tue, Aug 11, 7:30 PM");
		check(host, "Anna Lindqvist");
		check(host, "Marco Rossi");
		host.tap("Next");
		host.tap("Confirm");
		assertTrue(screen(), screen().endsWith("Cheers! Your table for two is booked. | Anna Lindqvist : Ticket booked ($60.00)"
				+ " | Marco Rossi : Ticket booked ($60.00) | Event list | Home page"));
		// Two tickets make the booking valid, raising Sold from 6 to 8.
		assertEquals(8, time(501).get("Sold").getAsInt());

		// the glass blowing class takes one guest a booking
		host.tap("Event list");
		toGuests(host, "Glass Blowing Class", "Mon, Aug 10, 10:00 AM");
		check(host, "Anna Lindqvist");
		check(host, "Marco Rossi");
		host.tap("Next");
		host.tap("Confirm");
		// Two guests are over this time's limit of one per booking, so the whole booking is
		// refused, guest by guest.
		assertTrue(screen(), screen().endsWith("Some tickets could not be booked: | Anna Lindqvist : At most 1 per booking for this time"
				+ " | Marco Rossi : At most 1 per booking for this time | Event list | Home page"));
		assertEquals(5, time(601).get("Sold").getAsInt());
		// One seed ticket plus the two dinner tickets; the refused bookings added none.
		assertEquals(3, EventService.current().tickets.size());
	}

	@Test
	public void buyingATimesLastSeatsSellsItOut() {
		openTickets(true);
		toGuests(host, "Broadway Nights", "Fri, Aug 14, 7:00 PM");
		check(host, "Anna Lindqvist");
		check(host, "Marco Rossi");
		host.tap("Next");
		assertTrue(screen(), screen().contains("Tickets for | Anna Lindqvist - $25.00 | Marco Rossi - $25.00 | Total | $50.00"));
		host.tap("Confirm");
		assertTrue(screen(), screen().contains("Anna Lindqvist : Ticket booked ($25.00) | Marco Rossi : Ticket booked ($25.00)"));
		// The two tickets take the time's last seats, leaving none.
		assertEquals(0, EventService.seatsLeft(time(106)));

		host.tap("Event list");
		// In the list row, the sold-out Friday time is gone, and the next event follows directly
		// after the remaining times.
		assertTrue(screen(), screen().contains("Broadway Nights | Sun, Aug 9, 7:00 PM | Thu, Aug 13, 7:00 PM | Magic Under the Stars"));
		host.tap("Broadway Nights");
		// In the details, the time now sits with the sold-out times, after the one that was
		// already sold out.
		assertEquals(List.of("Sun, Aug 9, 9:30 PM", "Fri, Aug 14, 7:00 PM"), texts(R.id.Tickets_EventDetails_SoldOutTimesContainer));
	}

	@Test
	public void withoutARegisteredDeviceTheGuestsCantBeLoaded() {
		openTickets(false);
		toGuests(host, "Broadway Nights", "Thu, Aug 13, 7:00 PM");
		assertTrue(screen(), screen().endsWith("Something went wrong"
				+ " | Your stateroom's guests could not be loaded. Please register this device and try again. | OK"));
		// The guest step never opens, because the server can't give the guest list for an
		// unregistered device.
		assertFalse(shown(R.id.Tickets_EventPurchase_GuestAssignmentContainer));
	}

	@Test
	public void onlyABookableEventIsSold() {
		openTickets(false);
		host.tap("Comedy Club Late Show");
		// The event has no price and no tickets, yet its times are still listed as available.
		assertTrue(screen(), screen().contains("Comedy Club Late Show | Price | $0.00"
				+ " | No tickets: seats are first come, first served. Guests 18 and over."));
		assertEquals(List.of("Mon, Aug 10, 11:00 PM", "Wed, Aug 12, 11:00 PM"), texts(R.id.Tickets_EventDetails_AvailableTimesContainer));
		// Without the purchase button the event can't be bought.
		assertFalse(shown(R.id.Tickets_EventDetails_PurchaseButton));
	}

	@Test
	public void aPromotionOpensItsEventByIdAndLeadsToTheModule() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// a registered device follows the banner's promotions: the fourth is Broadway Nights (Tickets)
		registerAnna(host);
		for (int i = 0; i < 3; i++)
			host.swipe("#BannerItems_FrameLayout_ViewPager", true);
		ViewGroup pager = host.foreground().findViewById(R.id.BannerItems_FrameLayout_ViewPager);
		// Each pager child wraps the page view as its first child, and that view's tag holds its
		// PromotionalItem.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
			// The click goes to the page whose item type is 4, whichever position it has among the
			// children.
			if (((GetPromotionalListResponse.PromotionalItem) page.getTag()).getItemType() == 4)
				page.performClick();
		}
		// Lets the click's activity start before the foreground is checked.
		host.idle();
		assertEquals("bralaLin.Tickets.EventDetails", foreground());
		assertTrue(screen(), screen().contains("All Tickets | Broadway Nights | Watch the video"));
		assertEquals(List.of("Sun, Aug 9, 7:00 PM", "Thu, Aug 13, 7:00 PM", "Fri, Aug 14, 7:00 PM"), texts(R.id.Tickets_EventDetails_AvailableTimesContainer));

		// The title-bar button named after the module leads from these details to the full event
		// list.
		host.tap("All Tickets");
		assertEquals("bralaLin.Tickets.EventList", foreground());
		assertTrue(screen(), screen().contains("Dining experiences | Chef's Table"));
	}
}
