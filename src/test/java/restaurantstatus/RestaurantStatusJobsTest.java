package restaurantstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import standin.RestaurantStatusService;
import standin.StandInServer;
import start.AppTest;

/** The restaurant status module's job, from the home page, against the stand-in server. */
public class RestaurantStatusJobsTest extends AppTest {

	/** The ship's time, for the server's answers from now on. */
	static void shipTime(int hour, int minute) {
		ZoneId zone = ZoneId.systemDefault();
		RestaurantStatusService.running().clock = Clock.fixed(LocalDate.now(zone).atTime(hour, minute).atZone(zone).toInstant(), zone);
	}

	@Test
	public void restaurantsShowTheirStatusAndRefresh() {
		shipTime(12, 0);
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Restaurant Status");
		assertEquals("bralaLin.RestaurantStatus.RestaurantStatusHome", foreground());
		// the pub is open and shows how full it is, a graphic without text
		assertEquals("[Restaurant Status, Refresh, Closed, opens at 17:30, Full: about 5 min wait, Closed, opens at 18:00, Closed for today]",
				host.screenTexts().toString());

		host.tap("Closed, opens at 17:30");
		assertTrue(host.screenTexts().containsAll(List.of("Grand Dining Room", "07:00–10:00, 17:30–21:30", "Deck 5, aft")));

		shipTime(18, 30);
		host.tap("Refresh");
		assertEquals("[Restaurant Status, Refresh, Full: about 5 min wait, Closed for today]", host.screenTexts().toString());
	}

	@Test
	public void aServerThatStopsAnsweringShowsTheError() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Restaurant Status");
		StandInServer.stop();
		host.tap("Refresh");
		assertTrue(host.screenTexts().contains("An error occurred. Please go back to the home page and try again."));
		// dismissing it closes the screen: back on the home page
		host.tap("OK");
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
	}
}
