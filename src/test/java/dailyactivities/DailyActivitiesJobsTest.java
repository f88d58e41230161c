package dailyactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import java.time.LocalTime;
import java.util.List;

import com.daldaro.types.digiglass.core.GetPromotionalListResponse;

import bralaLin.Startup.R;
import settings.SettingsJobsTest;
import start.AppHost;
import start.AppTest;
import standin.DailyActivityService;
import standin.StandInServer;

/** The daily activities' jobs from the launcher: types, a type's schedule by day, an activity's details, adding it to the calendar. */
public class DailyActivitiesJobsTest extends AppTest {

	/**
	 * Activity class names as foreground() reports them, compared to tell which screen is in
	 * front.
	 */
	static final String TYPES = "bralaLin.DailyActivities.ActivityTypes";
	static final String SCHEDULE = "bralaLin.DailyActivities.ActivitySchedule";
	static final String DETAILS = "bralaLin.DailyActivities.ActivityDetails";
	/**
	 * The leading # names a view by its id, as other taps in these tests do, rather than by its
	 * text.
	 */
	static final String DAY_PICKER = "#DailyActivities_ActivitySchedule_DayListPicker";

	/**
	 * isShown is true only when the view and all its ancestors are visible, so a hidden container
	 * counts as hiding its children.
	 */
	static boolean shown(AppHost host, int id) {
		return host.foreground().findViewById(id).isShown();
	}

	/** From the launcher to the home page; the device registers to Anna Lindqvist (7042) as a guest does. */
	static void registerAtHome(AppHost host) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// Registration goes through the settings tests' helper, so the steps after it run as a
		// registered guest.
		SettingsJobsTest.registerAnna(host);
	}

	/** From the home page: the module, a type, then a day of the voyage. */
	static void openSchedule(AppHost host, String type, String day) {
		host.tap("Daily Activities");
		host.tap(type);
		// The schedule opens on the voyage's first day, so the picker must be used to reach any
		// other day.
		host.tap(DAY_PICKER);
		host.tap(day);
	}

	@Test
	public void theTypesShowAsAGridAndATypeOpensItsScheduleOnTheFirstDay() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Daily Activities");
		assertEquals(TYPES, foreground());
		assertTrue(screen(), screen().endsWith("All activities | Fitness | Entertainment | Kids and Teens | Talks and Classes"));

		host.tap("Fitness");
		assertEquals(SCHEDULE, foreground());
		// The chosen type reaches the schedule as the type_id intent extra; for Fitness it is 2.
		assertEquals(2, host.foreground().getIntent().getIntExtra("type_id", 0));
		// the voyage's first day, Miami, has no fitness activity
		assertTrue(screen(), screen().endsWith("Saturday, August 8 | No activities of this kind on this day."));
	}

	@Test
	public void theScheduleShowsTheChosenDaysActivitiesOfTheTypeWithTheirTimes() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		openSchedule(host, "Fitness", "Sunday, August 9");
		// Each activity shows as its name, then its time, then its place.
		assertTrue(screen(), screen().endsWith("Sunday, August 9 | Sunrise Yoga | 7:00 AM - 8:00 AM | Sun deck, deck 15"
				+ " | Spin Class | 8:30 AM - 9:15 AM | Fitness centre, deck 12"));

		host.tap(DAY_PICKER);
		host.tap("Tuesday, August 11");
		assertTrue(screen(), screen().endsWith("Tuesday, August 11 | Sunrise Yoga | 7:00 AM - 8:00 AM | Sun deck, deck 15"
				+ " | Spin Class | 5:30 PM - 6:15 PM | Fitness centre, deck 12"));
	}

	@Test
	public void anActivityShowsItsTimeGraphicAndOtherTimesAndPlaysItsVideo() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		openSchedule(host, "Fitness", "Sunday, August 9");
		host.tap("Sunrise Yoga");
		assertEquals(DETAILS, foreground());
		assertTrue(screen(), screen().contains("Sunrise Yoga | Sunday, August 9 | 7:00 AM - 8:00 AM | Sun deck, deck 15"
				+ " | Start the day with a gentle yoga session in the open air. Mats are provided."));
		assertTrue(shown(host, R.id.DailyActivities_ActivityDetails_ActivityGraphic));
		List<String> otherTimes = List.of("Monday, August 10", "6:30 AM - 7:15 AM", "Sun deck, deck 15",
				"Tuesday, August 11", "7:00 AM - 8:00 AM", "Sun deck, deck 15",
				"Thursday, August 13", "7:00 AM - 8:00 AM", "Sun deck, deck 15",
				"Friday, August 14", "8:00 AM - 9:00 AM", "Sun deck, deck 15");
		assertEquals(otherTimes, texts(R.id.DailyActivities_ActivityDetails_AdditionalTimesContainer));

		host.tap("Video");
		assertEquals("bralaLin.DailyActivities.ActivityDetailsVideo", foreground());
		assertEquals(StandInServer.CONTENT_ADDRESS + "/Videos/sunrise-yoga.mp4", host.foreground().getIntent().getStringExtra("VideoUrl"));
		host.back();
		// the details load again, their other times once
		assertEquals(DETAILS, foreground());
		// Coming back from the video loads the details again; an equal list shows the other times
		// were not added a second time.
		assertEquals(otherTimes, texts(R.id.DailyActivities_ActivityDetails_AdditionalTimesContainer));
	}

	@Test
	public void aPromotionOpensTheActivityWithoutATimeAndLeadsToTheModule() {
		// a registered device follows the banner's promotions: the third is Sunrise Yoga
		registerAtHome(host);
		// Two swipes bring the third promotion into view.
		for (int i = 0; i < 2; i++)
			host.swipe("#BannerItems_FrameLayout_ViewPager", true);
		ViewGroup pager = host.foreground().findViewById(R.id.BannerItems_FrameLayout_ViewPager);
		// Instead of tapping by text, the loop clicks each pager page whose tagged promotion has
		// item type 6.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
			if (((GetPromotionalListResponse.PromotionalItem) page.getTag()).getItemType() == 6)
				page.performClick();
		}
		host.idle();
		assertEquals(DETAILS, foreground());
		assertTrue(screen(), screen().contains("Sunrise Yoga | Start the day with a gentle yoga session in the open air. Mats are provided."));
		// Opened from a promotion, the details have no time, so the time and the add-to-calendar
		// controls stay hidden while the graphic shows.
		assertFalse(shown(host, R.id.DailyActivities_ActivityDetails_ActivityTime));
		assertFalse(shown(host, R.id.DailyActivities_ActivityDetails_AddToCalendarButtonContainer));
		assertTrue(shown(host, R.id.DailyActivities_ActivityDetails_ActivityGraphic));

		host.tap("Open Daily Activities");
		assertEquals(TYPES, foreground());
	}

	@Test
	public void addToCalendarPutsTheActivityOnTheGuestsCalendar() {
		registerAtHome(host);
		openSchedule(host, "Fitness", "Sunday, August 9");
		host.tap("Sunrise Yoga");
		host.tap("Add to calendar");
		assertTrue(screen(), screen().contains("Add to calendar | Add this activity to the calendar of Anna Lindqvist only,"
				+ " or to the calendars of everyone in stateroom 7042?"));
		host.tap("My calendar");
		assertEquals(DETAILS, foreground());

		List<DailyActivityService.CalendarActivity> calendar = DailyActivityService.current().calendar;
		assertEquals(1, calendar.size());
		DailyActivityService.CalendarActivity added = calendar.get(0);
		// Day id, activity id, start, end and guest list must match that day's 7:00 to 8:00 yoga
		// slot, booked for one guest.
		assertEquals(102, added.itineraryDayId);
		assertEquals(1, added.activityId);
		assertEquals(LocalTime.of(7, 0), added.start);
		assertEquals(LocalTime.of(8, 0), added.end);
		assertEquals(List.of(1001), added.guestIds);

		// her calendar shows it on its day, before the day's other items
		for (int i = 0; i < 3; i++)
			host.back();
		// The three backs before this leave the details, the schedule and the types, which brings
		// back the home page.
		host.tap("My Calendar");
		assertTrue(screen(), screen().contains("Sunday, August 9 | Add | Sunrise Yoga | 7:00 AM | – | 8:00 AM | Hot stone massage"));
	}
}
