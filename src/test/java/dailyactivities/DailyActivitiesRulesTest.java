package dailyactivities;

import static dailyactivities.DailyActivitiesJobsTest.DETAILS;
import static dailyactivities.DailyActivitiesJobsTest.SCHEDULE;
import static dailyactivities.DailyActivitiesJobsTest.openSchedule;
import static dailyactivities.DailyActivitiesJobsTest.registerAtHome;
import static dailyactivities.DailyActivitiesJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.daldaro.types.digiglass.dailyactivities.GetActivityScheduleResponse.ScheduledActivity;

import bralaLin.Startup.R;
import settings.SettingsJobsTest;
import standin.DailyActivityService;
import start.AppTest;

/** The rules the daily activities rest on: the day's schedule of all types, who may add what to a calendar and how often, a voyage without days. */
public class DailyActivitiesRulesTest extends AppTest {

	/**
	 * Looks up the service on every call, so each assertion sees the adds made just before it.
	 */
	private List<DailyActivityService.CalendarActivity> calendar() {
		return DailyActivityService.current().calendar;
	}

	@Test
	public void allActivitiesListsEveryTypeOfTheDayInTimeOrderAndARowOpensItsOwnTime() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		openSchedule(host, "All activities", "Sunday, August 9");
		// Reads the adapter's model objects rather than the screen, so order numbers and time
		// strings are checked as the app holds them.
		ListAdapter adapter = ((ListView) host.foreground().findViewById(R.id.DailyActivities_ActivitySchedule_ActivitiesList)).getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ScheduledActivity activity = (ScheduledActivity) adapter.getItem(i);
			rows.add(activity.getDisplayOrder() + " " + activity.getName() + " " + activity.getDisplayTime());
		}
		// Treasure Hunt and Port Talk both start at 10:00 AM; they keep order numbers 3 then 4,
		// which is not name order.
		assertEquals(List.of("1 Sunrise Yoga 7:00 AM - 8:00 AM", "2 Spin Class 8:30 AM - 9:15 AM", "3 Treasure Hunt 10:00 AM - 11:30 AM",
				"4 Port Talk 10:00 AM - 11:00 AM", "5 Trivia Challenge 2:00 PM - 3:00 PM", "6 Cooking Demonstration 3:30 PM - 4:30 PM",
				"7 Deck Party 9:00 PM - 11:00 PM"), rows);

		// a row opens that afternoon's trivia, not the activity's other times; it has no graphic and no video
		host.tap("Trivia Challenge");
		assertTrue(screen(), screen().contains("Trivia Challenge | Sunday, August 9 | 2:00 PM - 3:00 PM | Sky lounge, deck 11 | Teams of up to six"));
		assertFalse(shown(host, R.id.DailyActivities_ActivityDetails_ActivityGraphicContainer));
		assertFalse(screen(), screen().contains("Video"));
	}

	@Test
	public void anActivityGoesOnEachCalendarOnceAndEveryonesAddsTheStateroomsGuests() {
		registerAtHome(host);
		openSchedule(host, "Fitness", "Sunday, August 9");
		host.tap("Sunrise Yoga");
		host.tap("Add to calendar");
		// Cancelling the choice dialog adds nothing.
		host.tap("Cancel");
		assertTrue(calendar().isEmpty());

		host.tap("Add to calendar");
		host.tap("My calendar");
		// A second add for the same guest is refused with a message, and no duplicate entry is
		// made.
		host.tap("Add to calendar");
		host.tap("My calendar");
		assertTrue(screen(), screen().contains("Sunrise Yoga is in your calendar already."));
		host.tap("OK");
		assertEquals(DETAILS, foreground());

		// Marco, of the same stateroom, gets it too; Anna's stays one
		host.tap("Add to calendar");
		// Everyone's adds the stateroom's other guest to the existing entry, so the count stays at
		// one.
		host.tap("Everyone's");
		assertEquals(1, calendar().size());
		assertEquals(List.of(1001, 1002), calendar().get(0).guestIds);
		// Repeating the stateroom-wide add is refused as well.
		host.tap("Add to calendar");
		host.tap("Everyone's");
		assertTrue(screen(), screen().contains("Sunrise Yoga is in your stateroom's calendars already."));
	}

	@Test
	public void onlyARegisteredGuestCanAddAndOnlyAnActivityThatAllowsIt() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		openSchedule(host, "Fitness", "Sunday, August 9");
		host.tap("Sunrise Yoga");
		// Before registration, the add button's container is hidden.
		assertFalse(shown(host, R.id.DailyActivities_ActivityDetails_AddToCalendarButtonContainer));
		// Three backs return to the home page, where registration can start.
		for (int i = 0; i < 3; i++)
			host.back();

		SettingsJobsTest.registerAnna(host);
		openSchedule(host, "Kids and Teens", "Sunday, August 9");
		host.tap("Treasure Hunt");
		assertTrue(screen(), screen().contains("Treasure Hunt | Sunday, August 9 | 10:00 AM - 11:30 AM | Kids Club, deck 15"));
		// Even for a registered guest this activity has no add button, so the activity itself must
		// allow adding.
		assertFalse(shown(host, R.id.DailyActivities_ActivityDetails_AddToCalendarButtonContainer));
	}

	@Test
	public void anActivityTakenOffTheScheduleSaysItCouldNotBeLoaded() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		openSchedule(host, "Fitness", "Sunday, August 9");
		// the ship clears its schedule while the guest looks at the day
		DailyActivityService.current().schedules.get("NBR").clear();
		// The schedule was cleared after the day's list was shown, so loading this activity's
		// details finds nothing.
		host.tap("Sunrise Yoga");
		assertEquals(DETAILS, foreground());
		assertTrue(screen(), screen().contains("This activity could not be loaded."));
	}

	@Test
	public void aShipWithoutAnItineraryHasNoScheduleToShow() {
		// This ship has no itinerary, so the schedule screen opens but shows its load error.
		host.startAtHome("Island Star Line", "Island Spirit");
		host.tap("Daily Activities");
		host.tap("Fitness");
		assertEquals(SCHEDULE, foreground());
		assertTrue(screen(), screen().contains("The schedule could not be loaded."));
	}
}
