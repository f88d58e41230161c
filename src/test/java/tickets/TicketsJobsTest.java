/*
 * Exercises the tickets module from the home page against the EventService of the StandInServer.
 * The tests cover the event list grouped by type, an event's times sorted by status, and a
 * purchase charged to the stateroom account. The tests tap through the screens and then compare
 * what is shown with the server's records. They do this through EventService.current(): its
 * events, whose times carry a "Sold" count, and its list of booked tickets. The static helpers
 * toGuests, check and time are also used by TicketsRulesTest, so changing their steps changes both
 * classes.
 */
package tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import bralaLin.Startup.R;
import settings.SettingsJobsTest;
import standin.EventService;
import start.AppHost;
import start.AppTest;

/** The tickets module's jobs, from the launcher, against the stand-in server. */
public class TicketsJobsTest extends AppTest {

	/** From the event list: the event, its purchase, the time, then Next to the guests. */
	static void toGuests(AppHost host, String event, String time) {
		// Expects the event list in front: the event opens its details, Buy tickets opens the
		// purchase screen, and the time picker sets the time.
		host.tap(event);
		host.tap("Buy tickets");
		host.tap("Choose a time");
		host.tap(time);
		// With a time chosen, Next moves the purchase screen on to its guest step.
		host.tap("Next");
	}

	/** Ticks the check box of the guest whose row starts with this name. */
	static void check(AppHost host, String guest) {
		// Each row of this container holds a label and a check box, and the label starts with the
		// guest's name followed by the price.
		ViewGroup rows = host.foreground().findViewById(R.id.Common_System_CheckboxListItemContainer);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			// Matching by prefix lets a caller give just the name, since a label such as "Name -
			// $25.00" ends with the price; the first matching row wins.
			if (((TextView) row.findViewById(R.id.Common_System_CheckboxLabel)).getText().toString().startsWith(guest)) {
				row.findViewById(R.id.Common_System_Checkbox).performClick();
				// Waits for the main looper after the click, so the total and the other views are
				// updated before the caller asserts.
				host.idle();
				return;
			}
		}
		// No row matched, which also happens when the guest can't have a ticket and so has no
		// check box.
		throw new IllegalArgumentException("no guest " + guest);
	}

	/** A time of the server's events: its seats and those sold so far. */
	static JsonObject time(int id) {
		// Searches every event's times through EventService.time, and returns the first match as
		// the live JsonObject, so "Sold" read later reflects bookings made since.
		for (JsonObject event : EventService.current().events)
			if (EventService.time(event, id) != null)
				return EventService.time(event, id);
		throw new IllegalArgumentException("no time " + id);
	}

	@Test
	public void eventsShowGroupedByTypeWithTheirAvailableTimes() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Tickets");
		assertEquals("bralaLin.Tickets.EventList", foreground());
		// each type's name above its first event; up to four available times a row, sold-out,
		// standing-room and cancelled times left out
		assertTrue(screen(), screen().contains("Dining experiences | Chef's Table | Mon, Aug 10, 6:30 PM"
				+ " | Wine Pairing Dinner for Two | Tue, Aug 11, 7:30 PM"
				+ " | Shows | Broadway Nights | Sun, Aug 9, 7:00 PM | Thu, Aug 13, 7:00 PM | Fri, Aug 14, 7:00 PM"
				+ " | Magic Under the Stars | Sun, Aug 9, 10:00 PM | Mon, Aug 10, 10:00 PM | Tue, Aug 11, 10:00 PM | More times available"));
		((AbsListView) host.foreground().findViewById(R.id.Tickets_EventList_EventList)).scrollListBy(2000);
		// The list view binds only the rows on screen, so it is scrolled down and left to settle
		// before screen() can show the later types.
		host.idle();
		assertTrue(screen(), screen().contains("Comedy Club Late Show | Mon, Aug 10, 11:00 PM | Wed, Aug 12, 11:00 PM"
				+ " | Workshops | Glass Blowing Class | Mon, Aug 10, 10:00 AM | Wed, Aug 12, 10:00 AM"));

		// the Shows module (module data eventtypeid 2) opens its one type
		host.back();
		host.tap("Shows");
		assertEquals("bralaLin.Tickets.EventList", foreground());
		// The Shows module opens the same list filtered to its one event type, so no other type's
		// heading appears.
		assertTrue(screen(), screen().startsWith("Shows | Menu | Talk | Shows | Broadway Nights"));
		assertFalse(screen().contains("Dining experiences"));
	}

	@Test
	public void anEventShowsItsDetailsAndItsTimesByStatus() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Tickets");
		host.tap("Broadway Nights");
		assertEquals("bralaLin.Tickets.EventDetails", foreground());
		assertTrue(screen(), screen().contains("Broadway Nights | Watch the video | Adult | $25.00 | Child | $15.00"
				+ " | Royal Theatre, Deck 6 | The best-loved songs of the musicals, sung by our cast of twenty."));
		// texts reads each status container separately, and each time shows up in exactly one of
		// the four containers.
		assertEquals(List.of("Sun, Aug 9, 7:00 PM", "Thu, Aug 13, 7:00 PM", "Fri, Aug 14, 7:00 PM"), texts(R.id.Tickets_EventDetails_AvailableTimesContainer));
		assertEquals(List.of("Mon, Aug 10, 7:00 PM"), texts(R.id.Tickets_EventDetails_StandingRoomOnlyTimesContainer));
		assertEquals(List.of("Sun, Aug 9, 9:30 PM"), texts(R.id.Tickets_EventDetails_SoldOutTimesContainer));
		assertEquals(List.of("Tue, Aug 11, 9:30 PM"), texts(R.id.Tickets_EventDetails_CanceledTimesContainer));
		assertTrue(host.foreground().findViewById(R.id.Tickets_EventDetails_PurchaseButton).isShown());
	}

	@Test
	public void theStateroomsGuestsBuyTicketsChargedToTheirAccount() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// Registers the device first, because without that the stateroom's guests can't be loaded
		// on the guest step.
		SettingsJobsTest.registerAnna(host);
		host.tap("Tickets");
		toGuests(host, "Broadway Nights", "Thu, Aug 13, 7:00 PM");
		assertEquals("bralaLin.Tickets.EventPurchase", foreground());
		// Marco holds a ticket for this time already; Anna may have one, at the adult price
		assertTrue(screen(), screen().contains("Purchaser | Anna Lindqvist | Time | Thu, Aug 13, 7:00 PM | Not available"
				+ " | These guests can't have a ticket for this time: | Marco Rossi: Already has a ticket for this time"));
		assertTrue(screen(), screen().contains("Anna Lindqvist - $25.00"));
		check(host, "Anna Lindqvist");
		// One adult ticked at $25.00 gives a total of $25.00.
		assertEquals("$25.00", ((TextView) host.foreground().findViewById(R.id.Tickets_EventPurchase_TotalPrice)).getText().toString());

		host.tap("Next");
		assertTrue(screen(), screen().contains("Confirm your purchase | Event | Broadway Nights | Time | Thu, Aug 13, 7:00 PM"
				+ " | Charge to | Anna Lindqvist | Tickets for | Anna Lindqvist - $25.00 | Total | $25.00"));
		// Read before confirming, so the count afterwards can be checked as exactly one higher.
		int sold = time(105).get("Sold").getAsInt();
		host.tap("Confirm");
		assertTrue(screen(), screen().endsWith("Thank you! Your tickets are booked and charged to your stateroom account."
				+ " | Anna Lindqvist : Ticket booked ($25.00) | Event list | Home page"));
		// The newest ticket is the last in the server's list: time 105, with the same guest, 1001,
		// both holding it and paying for it.
		EventService.Ticket ticket = EventService.current().tickets.get(EventService.current().tickets.size() - 1);
		assertEquals(List.of(105, 1001, 1001), List.of(ticket.timeId, ticket.guestId, ticket.purchaserGuestId));
		assertEquals(25.0, ticket.price, 0);
		assertEquals(sold + 1, time(105).get("Sold").getAsInt());

		// back to the list, and the time again: now both guests hold a ticket
		host.tap("Event list");
		assertEquals("bralaLin.Tickets.EventList", foreground());
		// Going through the same time again, the guest who just booked is now listed as
		// unavailable too, and no longer has a priced row.
		toGuests(host, "Broadway Nights", "Thu, Aug 13, 7:00 PM");
		assertTrue(screen(), screen().contains("Anna Lindqvist: Already has a ticket for this time | Marco Rossi: Already has a ticket for this time"));
		assertFalse(screen().contains("Anna Lindqvist - $25.00"));
	}
}
