package personalcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.List;

import bralaLin.Startup.R;
import start.AppHost;
import start.AppTest;
import standin.PersonalCalendarService;
import standin.State;
import settings.SettingsJobsTest;

/** The personal calendar's jobs from the launcher: the calendar by day for a chosen guest, adding, editing and deleting an activity. */
public class PersonalCalendarJobsTest extends AppTest {

	/**
	 * The two screen names are compared against foreground(); the names starting with # are handed
	 * to host.tap and host.type to reach the add screen's description, time buttons and share
	 * button.
	 */
	static final String CALENDAR = "bralaLin.PersonalCalendar.Calendar";
	static final String ADD_SCREEN = "bralaLin.PersonalCalendar.AddCustomActivity";
	static final String DESCRIPTION = "#PersonalCalendar_AddCustomActivity_Description";
	static final String START = "#PersonalCalendar_AddCustomActivity_StartTimeButton";
	static final String END = "#PersonalCalendar_AddCustomActivity_EndTimeButton";
	static final String SHARE = "#PersonalCalendar_AddCustomActivity_AddGuestCalendarButton";

	/** From the launcher to the home page; the device registers to Anna Lindqvist (7042) as a guest does; then My Calendar. */
	static void openMyCalendar(AppHost host) {
		registerAtHome(host);
		host.tap("My Calendar");
	}

	static void registerAtHome(AppHost host) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
	}

	static void chooseGuest(AppHost host, String name) {
		host.tap("#PersonalCalendar_Calendar_ChangeGuest");
		host.tap(name);
	}

	/** Taps the view with this id in the calendar's row that shows this text (a day's add button, an activity's edit button). */
	static void tapInRow(AppHost host, String text, int id) {
		// Only the rows on screen are children of the list, so the search covers them, scrolls
		// down half a list height, lets the host settle and searches again, until the row is found
		// or the list cannot scroll further.
		ExpandableListView list = host.foreground().findViewById(R.id.PersonalCalendar_Calendar_List);
		while (true) {
			for (int i = 0; i < list.getChildCount(); i++) {
				View row = list.getChildAt(i);
				// A row matches on either its day-name label or its activity-name label, and it
				// must also hold the wanted view; a day row asked for the edit id, or an activity
				// row asked for the add id, is passed over.
				for (int textId : new int[] { R.id.PersonalCalendar_Calendar_ListItemDayName, R.id.PersonalCalendar_Calendar_ListItemCustomActivityName }) {
					TextView label = row.findViewById(textId);
					// The text must equal the label exactly; a null label means the row's layout
					// has no such label.
					if (label != null && label.getText().toString().equals(text) && row.findViewById(id) != null) {
						row.findViewById(id).performClick();
						host.idle();
						return;
					}
				}
			}
			// The list only scrolls downward from where it stands, so a row already scrolled past
			// above is reported as missing.
			if (!list.canScrollVertically(1))
				throw new AssertionError("no row " + text + " in the list: " + host.screenTexts());
			// host.idle after the scroll lets the list lay out the new rows before they are read.
			list.scrollListBy(list.getHeight() / 2);
			host.idle();
		}
	}

	static void addOn(AppHost host, String dayName) {
		tapInRow(host, dayName, R.id.PersonalCalendar_Calendar_ListItemDayCustomActivityAdd);
	}

	static void edit(AppHost host, String title) {
		tapInRow(host, title, R.id.PersonalCalendar_Calendar_ListItemDailyActivityEdit);
	}

	/** A time button, then the time in the picker, then OK. */
	static void chooseTime(AppHost host, String button, int hour, int minute) {
		host.tap(button);
		((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
		host.tap("OK");
	}

	/**
	 * Returns the first item whose title, as State.text gives it for "ENG", equals the given one,
	 * or null when none does.
	 */
	static PersonalCalendarService.Item itemTitled(String title) {
		for (PersonalCalendarService.Item item : PersonalCalendarService.current().items)
			if (title.equals(State.text(item.title, "ENG")))
				return item;
		return null;
	}

	@Test
	public void theChosenGuestsCalendarShowsByDay() {
		openMyCalendar(host);
		assertEquals(CALENDAR, foreground());
		List<String> screen = host.screenTexts();
		assertTrue(screen.containsAll(List.of("Anna Lindqvist", "Miami, Florida", "Saturday, August 8", "Departure", "4:00 PM",
				"At sea", "Sunday, August 9", "Hot stone massage", "Spa, deck 12", "10:00 AM", "11:00 AM", "Cozumel, Mexico", "Arrival", "8:00 AM")));
		// each item under its day
		assertTrue(screen.indexOf("Sunday, August 9") < screen.indexOf("Hot stone massage"));
		assertTrue(screen.indexOf("Hot stone massage") < screen.indexOf("Monday, August 10"));
		assertFalse(screen.contains("Spin class"));

		// Changing guest reloads the calendar for Marco: his spin class at 7:00 to 7:45 AM shows,
		// Anna's massage goes, and the ports stay.
		chooseGuest(host, "Marco Rossi");
		screen = host.screenTexts();
		assertTrue(screen.containsAll(List.of("Marco Rossi", "Spin class", "7:00 AM", "7:45 AM", "Departure")));
		assertFalse(screen.contains("Hot stone massage"));
	}

	@Test
	public void anAddedActivityShowsOnTheCalendarsItIsSharedWith() {
		openMyCalendar(host);
		addOn(host, "At sea");
		assertEquals(ADD_SCREEN, foreground());
		assertTrue(host.screenTexts().containsAll(List.of("New activity", "At sea", "Sunday, August 9", "Not set", "Add")));
		chooseTime(host, START, 15, 0);
		chooseTime(host, END, 16, 30);
		// Counted before Add so that the refused attempt can be shown to have sent nothing.
		int items = PersonalCalendarService.current().items.size();

		// no description: refused with its message, nothing sent
		host.tap("Add");
		assertTrue(host.screenTexts().contains("Enter a description of the activity."));
		host.tap("OK");
		assertEquals(ADD_SCREEN, foreground());
		assertEquals(items, PersonalCalendarService.current().items.size());

		host.type(DESCRIPTION, "Trivia in the atrium");
		// Ticking Marco in the share dialog adds him beside the current guest, which gives
		// guestIds [1001, 1002], Anna first.
		host.tap(SHARE);
		host.tap("Marco Rossi");
		host.tap("Done");
		host.tap("Add");
		assertEquals(CALENDAR, foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Trivia in the atrium", "3:00 PM", "4:30 PM", "Hot stone massage")));
		PersonalCalendarService.Item item = itemTitled("Trivia in the atrium");
		// 102 is the id of the "At sea" day whose add button was tapped; the picked times are
		// stored as 15:00 and 16:30 and shown as 3:00 PM and 4:30 PM.
		assertEquals(102, item.itineraryDayId);
		assertEquals(LocalTime.of(15, 0), item.start);
		assertEquals(LocalTime.of(16, 30), item.end);
		assertEquals(List.of(1001, 1002), item.guestIds);

		chooseGuest(host, "Marco Rossi");
		assertTrue(host.screenTexts().containsAll(List.of("Spin class", "Trivia in the atrium")));
	}

	@Test
	public void anActivityIsEditedThenDeleted() {
		openMyCalendar(host);
		edit(host, "Hot stone massage");
		// The edit button offers a choice; "Edit activity" opens the same add screen, filled in
		// from the item and with Save in place of Add.
		host.tap("Edit activity");
		assertEquals(ADD_SCREEN, foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Edit activity", "Hot stone massage", "10:00 AM", "11:00 AM", "Save")));
		host.type(DESCRIPTION, "Deep tissue massage");
		host.tap("Save");
		assertEquals(CALENDAR, foreground());
		List<String> screen = host.screenTexts();
		assertTrue(screen.containsAll(List.of("Deep tissue massage", "10:00 AM", "11:00 AM")));
		assertFalse(screen.contains("Hot stone massage"));
		// the times it was given stay as they were
		PersonalCalendarService.Item item = PersonalCalendarService.current().item(1);
		assertEquals("Deep tissue massage", item.title.getAsString());
		assertEquals(LocalTime.of(10, 0), item.start);
		assertEquals(LocalTime.of(11, 0), item.end);

		edit(host, "Deep tissue massage");
		host.tap("Delete activity");
		assertTrue(host.screenTexts().contains("Delete this activity from the calendar?"));
		// "Keep it" closes the confirmation without deleting, so the edit button has to be tapped
		// again to reach Delete.
		host.tap("Keep it");
		assertTrue(host.screenTexts().contains("Deep tissue massage"));
		edit(host, "Deep tissue massage");
		host.tap("Delete activity");
		host.tap("Delete");
		screen = host.screenTexts();
		assertFalse(screen.contains("Deep tissue massage"));
		// the day has nothing else on Anna's calendar
		assertEquals("No activities on this day.", screen.get(screen.indexOf("Sunday, August 9") + 2));
		assertNull(PersonalCalendarService.current().item(1));
	}
}
