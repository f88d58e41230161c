package personalcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static personalcalendar.PersonalCalendarJobsTest.ADD_SCREEN;
import static personalcalendar.PersonalCalendarJobsTest.CALENDAR;
import static personalcalendar.PersonalCalendarJobsTest.DESCRIPTION;
import static personalcalendar.PersonalCalendarJobsTest.END;
import static personalcalendar.PersonalCalendarJobsTest.SHARE;
import static personalcalendar.PersonalCalendarJobsTest.START;
import static personalcalendar.PersonalCalendarJobsTest.addOn;
import static personalcalendar.PersonalCalendarJobsTest.chooseGuest;
import static personalcalendar.PersonalCalendarJobsTest.chooseTime;
import static personalcalendar.PersonalCalendarJobsTest.edit;
import static personalcalendar.PersonalCalendarJobsTest.itemTitled;
import static personalcalendar.PersonalCalendarJobsTest.openMyCalendar;
import static personalcalendar.PersonalCalendarJobsTest.registerAtHome;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import bralaLin.Controls.DigiCheckbox;
import bralaLin.Startup.R;
import standin.DailyActivityService;
import standin.PersonalCalendarService;
import start.AppTest;

/** The rules the calendar's jobs rest on: the checks before and after sending, sharing, the other guest's edit, the ship's calendar, the daily activities. */
public class PersonalCalendarRulesTest extends AppTest {

	private int items() {
		return PersonalCalendarService.current().items.size();
	}

	/** Whether the share dialog's row of this guest (or of everyone) is checked. */
	private static boolean shared(String name) {
		// The guest list is the first child of the share dialog's content container; only rows on
		// screen are children, so a guest row scrolled out of view would raise the AssertionError.
		ListView list = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.UserDialogContentContainer)).getChildAt(0);
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// Rows match on the exact name, and the "Everyone in the stateroom" row is found the
			// same way as a guest's.
			if (((TextView) row.findViewById(R.id.PersonalCalendar_AddCustomActivity_GuestCalendarGuestName)).getText().toString().equals(name))
				return ((DigiCheckbox) row.findViewById(R.id.PersonalCalendar_AddCustomActivity_GuestCalendarCheckbox)).isChecked();
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void withoutTimesOrDescriptionNothingIsSent() {
		openMyCalendar(host);
		addOn(host, "Miami, Florida");
		host.tap("Add");
		List<String> screen = host.screenTexts();
		// Both messages come in one dialog, joined by a newline with the time message first, so
		// the whole joined text is matched.
		assertTrue(screen.contains("Choose a start and an end time.\nEnter a description of the activity."));
		host.tap("OK");
		assertEquals(ADD_SCREEN, foreground());
		assertEquals(4, items());
	}

	@Test
	public void aStartHourThatHasPassedTodayIsRefused() {
		// The passed start is hour - 1, which must be a valid hour, so the test is skipped while
		// the hour is 0.
		int hour = LocalTime.now().getHour();
		assumeTrue(hour >= 1);
		// the voyage has a day today
		JsonObject today = JsonParser.parseString("{\"Id\": 100, \"Name\": \"A day at sea today\"}").getAsJsonObject();
		today.add("Date", new JsonPrimitive(LocalDate.now().toString()));
		PersonalCalendarService.current().itineraries.get("NBR").add(0, today);
		openMyCalendar(host);
		addOn(host, "A day at sea today");
		host.type(DESCRIPTION, "Deck games");
		// At 14:40, for example, 13:59 is refused; the next step's 14:00 is accepted although it
		// is 40 minutes past, so the start is judged by its hour.
		chooseTime(host, START, hour - 1, 59);
		chooseTime(host, END, 23, 59);
		host.tap("Add");
		assertTrue(host.screenTexts().contains("The start time has already passed."));
		host.tap("OK");
		assertEquals(4, items());

		// the current hour still counts as to come
		chooseTime(host, START, hour, 0);
		host.tap("Add");
		assertEquals(CALENDAR, foreground());
		assertEquals(100, itemTitled("Deck games").itineraryDayId);
	}

	@Test
	public void anEarlierHourOnThisDayNextMonthIsToCome() {
		int hour = LocalTime.now().getHour();
		LocalDate nextMonth = LocalDate.now().plusMonths(1);
		// On January 31 plusMonths(1) gives the end of February, a different day of the month, so
		// the test is skipped; otherwise an hour already gone today must still be accepted on a
		// day a month away.
		assumeTrue(hour >= 1 && nextMonth.getDayOfMonth() == LocalDate.now().getDayOfMonth());
		JsonObject day = JsonParser.parseString("{\"Id\": 100, \"Name\": \"A day at sea next month\"}").getAsJsonObject();
		day.add("Date", new JsonPrimitive(nextMonth.toString()));
		PersonalCalendarService.current().itineraries.get("NBR").add(0, day);
		openMyCalendar(host);
		addOn(host, "A day at sea next month");
		host.type(DESCRIPTION, "Deck games");
		chooseTime(host, START, hour - 1, 0);
		chooseTime(host, END, 23, 59);
		host.tap("Add");
		assertEquals(CALENDAR, foreground());
		assertEquals(100, itemTitled("Deck games").itineraryDayId);
	}

	@Test
	public void noonShowsAsPmAndMidnightAsAm() {
		openMyCalendar(host);
		addOn(host, "Miami, Florida");
		chooseTime(host, START, 12, 30);
		chooseTime(host, END, 0, 15);
		// The labels use an "h : mmAM" form: 12:30 shows as 12 : 30PM and 0:15 as 12 : 15AM, never
		// as hour 0.
		assertEquals(List.of("12 : 30PM", "12 : 15AM"), List.of(
				((TextView) host.foreground().findViewById(R.id.PersonalCalendar_AddCustomActivity_StartTime)).getText().toString(),
				((TextView) host.foreground().findViewById(R.id.PersonalCalendar_AddCustomActivity_EndTime)).getText().toString()));
	}

	@Test
	public void theServersRefusalShowsAndTheGuestCanCorrectIt() {
		openMyCalendar(host);
		addOn(host, "Miami, Florida");
		host.type(DESCRIPTION, "Sail-away party");
		chooseTime(host, START, 18, 0);
		// An end of 9:00 before a start of 18:00 is refused with a message; the add screen and the
		// item count stay, and changing only the end lets Add go through with the description and
		// start kept.
		chooseTime(host, END, 9, 0);
		host.tap("Add");
		assertTrue(host.screenTexts().contains("An activity cannot end before it starts."));
		host.tap("OK");
		assertEquals(ADD_SCREEN, foreground());
		assertEquals(4, items());

		chooseTime(host, END, 19, 0);
		host.tap("Add");
		assertEquals(CALENDAR, foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Sail-away party", "6:00 PM", "7:00 PM")));
		assertEquals(LocalTime.of(19, 0), itemTitled("Sail-away party").end);
	}

	@Test
	public void everyoneMarksAllGuestsAndClearUnmarksThem() {
		openMyCalendar(host);
		addOn(host, "Miami, Florida");
		host.type(DESCRIPTION, "Pack for the beach");
		chooseTime(host, START, 20, 0);
		chooseTime(host, END, 20, 30);
		host.tap(SHARE);
		// Tapping Everyone ticks every guest; unticking Marco unticks Everyone too, and ticking
		// him again ticks it back since all guests are ticked once more.
		host.tap("Everyone in the stateroom");
		assertTrue(shared("Anna Lindqvist") && shared("Marco Rossi"));
		host.tap("Marco Rossi");
		assertFalse(shared("Marco Rossi") || shared("Everyone in the stateroom"));
		host.tap("Marco Rossi");
		assertTrue(shared("Everyone in the stateroom"));
		host.tap("Clear");
		host.tap("Add");
		// After Clear the item still holds 1001, Anna, the guest whose calendar is shown.
		assertEquals(List.of(1001), itemTitled("Pack for the beach").guestIds);
	}

	@Test
	public void theOtherGuestsEditKeepsTheActivityShared() {
		openMyCalendar(host);
		chooseGuest(host, "Marco Rossi");
		edit(host, "Lunch ashore together");
		host.tap("Edit activity");
		host.type(DESCRIPTION, "Lunch at the beach bar");
		host.tap("Save");
		assertEquals(CALENDAR, foreground());
		PersonalCalendarService.Item item = PersonalCalendarService.current().item(3);
		assertEquals("Lunch at the beach bar", item.title.getAsString());
		assertEquals(List.of(1002, 1001), item.guestIds);
		// on Anna's calendar too, renamed, with its edit button
		chooseGuest(host, "Anna Lindqvist");
		edit(host, "Lunch at the beach bar");
		// Seeing the edit prompt on Anna's calendar shows the renamed item kept its edit button
		// there too.
		assertTrue(host.screenTexts().contains("Change this activity or delete it?"));
	}

	@Test
	public void theShipCalendarOfAnUnregisteredDeviceHasThePortsAlone() {
		// Without registerAnna no guest is known: the calendar shows days and ports alone with the
		// change-guest control GONE, and an Add is refused with a register message, leaving 4
		// items.
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Ship Calendar");
		assertEquals(CALENDAR, foreground());
		List<String> screen = host.screenTexts();
		assertTrue(screen.containsAll(List.of("Miami, Florida", "Departure", "4:00 PM", "At sea", "No activities on this day.")));
		assertFalse(screen.contains("Hot stone massage") || screen.contains("Change guest"));
		assertEquals(View.GONE, host.foreground().findViewById(R.id.PersonalCalendar_Calendar_ChangeGuest).getVisibility());

		addOn(host, "Miami, Florida");
		host.type(DESCRIPTION, "Sail-away party");
		chooseTime(host, START, 18, 0);
		chooseTime(host, END, 19, 0);
		host.tap("Add");
		assertTrue(host.screenTexts().contains("Register this device to your stateroom to keep a calendar."));
		assertEquals(4, items());
	}

	@Test
	public void dailyActivitiesOnTheCalendarShowAsBookingsOfTheirGuests() {
		registerAtHome(host);
		DailyActivityService.CalendarActivity added = new DailyActivityService.CalendarActivity();
		added.propertyCode = "NBR";
		added.itineraryDayId = 102;
		added.name = new JsonPrimitive("Towel animal folding");
		added.start = LocalTime.of(14, 0);
		added.end = LocalTime.of(15, 0);
		added.guestIds.add(1001);
		DailyActivityService.current().calendar.add(added);
		host.tap("My Calendar");
		List<String> screen = host.screenTexts();
		assertTrue(screen.containsAll(List.of("Hot stone massage", "Towel animal folding", "2:00 PM", "3:00 PM")));
		// after the massage, before the next day, and not the guest's own (no Edit)
		int at = screen.indexOf("Towel animal folding");
		assertTrue(screen.indexOf("Hot stone massage") < at && at < screen.indexOf("Monday, August 10"));
		// The four texts after its name are its start, the dash, its end and then the next day's
		// port, so no Edit follows it; 14:00 and 15:00 show as 2:00 PM and 3:00 PM.
		assertEquals(List.of("2:00 PM", "–", "3:00 PM", "Cozumel, Mexico"), screen.subList(at + 1, at + 5));

		chooseGuest(host, "Marco Rossi");
		// Only 1001 is in its guestIds, so Marco's calendar leaves it out.
		assertFalse(host.screenTexts().contains("Towel animal folding"));
	}
}
