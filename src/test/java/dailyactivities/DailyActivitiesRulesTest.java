package dailyactivities;

import static dailyactivities.DailyActivitiesJobsTest.DETAILS;
import static dailyactivities.DailyActivitiesJobsTest.SCHEDULE;
import static dailyactivities.DailyActivitiesJobsTest.foreground;
import static dailyactivities.DailyActivitiesJobsTest.openSchedule;
import static dailyactivities.DailyActivitiesJobsTest.register;
import static dailyactivities.DailyActivitiesJobsTest.registerAtHome;
import static dailyactivities.DailyActivitiesJobsTest.screen;
import static dailyactivities.DailyActivitiesJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.daldaro.types.digiglass.dailyactivities.GetActivityScheduleResponse.ScheduledActivity;

import bralaLin.Startup.R;
import start.AppHost;
import standin.DailyActivityService;
import standin.StandInServer;

/** The rules the daily activities rest on: the day's schedule of all types, who may add what to a calendar and how often, a voyage without days. */
@RunWith(RobolectricTestRunner.class)
public class DailyActivitiesRulesTest {

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		host = new AppHost();
	}

	@After
	public void tearDown() {
		host.close();
		StandInServer.stop();
	}

	private List<DailyActivityService.CalendarActivity> calendar() {
		return DailyActivityService.current().calendar;
	}

	@Test
	public void allActivitiesListsEveryTypeOfTheDayInTimeOrderAndEachOpensItsOwnTime() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		openSchedule(host, "All activities", "Sunday, August 9");
		ListAdapter adapter = ((ListView) host.foreground().findViewById(R.id.DailyActivities_ActivitySchedule_ActivitiesList)).getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ScheduledActivity activity = (ScheduledActivity) adapter.getItem(i);
			rows.add(activity.getDisplayOrder() + " " + activity.getName() + " " + activity.getDisplayTime());
		}
		assertEquals(List.of("1 Sunrise Yoga 7:00 AM - 8:00 AM", "2 Spin Class 8:30 AM - 9:15 AM", "3 Treasure Hunt 10:00 AM - 11:30 AM",
				"4 Port Talk 10:00 AM - 11:00 AM", "5 Trivia Challenge 2:00 PM - 3:00 PM", "6 Cooking Demonstration 3:30 PM - 4:30 PM",
				"7 Deck Party 9:00 PM - 11:00 PM"), rows);

		// the last row opens that evening's party, not the activity's other times
		host.tap("Deck Party");
		assertTrue(screen(host), screen(host).contains("Deck Party | Sunday, August 9 | 9:00 PM - 11:00 PM | Pool deck, deck 14"));
	}

	@Test
	public void anActivityGoesOnEachCalendarOnceAndEveryonesAddsTheStateroomsGuests() {
		registerAtHome(host);
		openSchedule(host, "Fitness", "Sunday, August 9");
		host.tap("Sunrise Yoga");
		host.tap("Add to calendar");
		host.tap("Cancel");
		assertTrue(calendar().isEmpty());

		host.tap("Add to calendar");
		host.tap("My calendar");
		host.tap("Add to calendar");
		host.tap("My calendar");
		assertTrue(screen(host), screen(host).contains("Sunrise Yoga is in your calendar already."));
		host.tap("OK");
		assertEquals(DETAILS, foreground(host));

		// Marco, of the same stateroom, gets it too; Anna's stays one
		host.tap("Add to calendar");
		host.tap("Everyone's");
		assertEquals(1, calendar().size());
		assertEquals(List.of(1001, 1002), calendar().get(0).guestIds);
		host.tap("Add to calendar");
		host.tap("Everyone's");
		assertTrue(screen(host), screen(host).contains("Sunrise Yoga is in your stateroom's calendars already."));
	}

	@Test
	public void onlyARegisteredGuestCanAddAndOnlyAnActivityThatAllowsIt() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		openSchedule(host, "Fitness", "Sunday, August 9");
		host.tap("Sunrise Yoga");
		assertFalse(shown(host, R.id.DailyActivities_ActivityDetails_AddToCalendarButtonContainer));
		for (int i = 0; i < 3; i++)
			host.back();

		register(host);
		openSchedule(host, "Kids and Teens", "Sunday, August 9");
		host.tap("Treasure Hunt");
		assertTrue(screen(host), screen(host).contains("Treasure Hunt | Sunday, August 9 | 10:00 AM - 11:30 AM | Kids Club, deck 15"));
		assertFalse(shown(host, R.id.DailyActivities_ActivityDetails_AddToCalendarButtonContainer));
	}

	@Test
	public void aShipWithoutAnItineraryHasNoScheduleToShow() {
		host.startAtHome("Island Star Line", "Island Spirit");
		host.tap("Daily Activities");
		host.tap("Fitness");
		assertEquals(SCHEDULE, foreground(host));
		assertTrue(screen(host), screen(host).contains("The schedule could not be loaded."));
	}
}
