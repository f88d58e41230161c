package restaurantstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import bralaLin.Startup.R;
import standin.RestaurantStatusService;
import standin.StandInServer;
import start.AppTest;

/**
 * The rules the restaurant status rests on: how full a restaurant is in 10% steps, details that
 * show only what the restaurant has, an empty list, and a call the server refuses.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RestaurantStatusRulesTest extends AppTest {

	private void openModule() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Restaurant Status");
	}

	private static JsonObject venue(String key) {
		for (JsonObject venue : RestaurantStatusService.running().venues)
			if (venue.get("Key").getAsString().equals(key))
				return venue;
		throw new IllegalArgumentException(key);
	}

	/** The colours (RRGGBB) of the occupancy graphics on the screen. */
	private List<String> occupancyColours() {
		List<String> colours = new ArrayList<>();
		ViewGroup rows = host.foreground().findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantsExpandableList);
		for (int i = 0; i < rows.getChildCount(); i++) {
			ImageView graphic = rows.getChildAt(i).findViewById(R.id.RestaurantStatus_RestaurantList_OccupancyGraphic);
			if (graphic != null && graphic.isShown())
				colours.add(String.format("%06x", ((BitmapDrawable) graphic.getDrawable()).getBitmap().getPixel(0, 0) & 0xffffff));
		}
		return colours;
	}

	@Test
	public void occupancyShowsInTenPercentSteps() {
		// at noon only the pub (80 seats) is open without a waiting line
		RestaurantStatusJobsTest.shipTime(12, 0);
		venue("anchor-pub").addProperty("Guests", 46);
		openModule();
		// 57%: the 50% graphic
		assertEquals(List.of("fdd835"), occupancyColours());

		venue("anchor-pub").addProperty("Guests", 80);
		host.tap("Refresh");
		assertEquals(List.of("b71c1c"), occupancyColours());

		venue("anchor-pub").addProperty("Guests", 0);
		host.tap("Refresh");
		assertEquals(List.of("1b5e20"), occupancyColours());
	}

	@Test
	public void detailsShowOnlyWhatTheRestaurantHas() {
		RestaurantStatusJobsTest.shipTime(12, 0);
		openModule();
		host.tap("Closed, opens at 17:30");
		assertTrue(host.screenTexts().contains("Deck 5, aft"));
		host.tap("Closed, opens at 17:30");
		// the sushi bar has no hours and no deck today: its details reuse the row the dining room's
		// had, without the dining room's hours, deck or icons
		host.tap("Closed for today");
		List<String> texts = host.screenTexts();
		assertEquals(List.of("Sushi Bar", "Closed today for a private event."), texts.subList(texts.indexOf("Closed for today") + 1, texts.size()));
		View details = host.foreground().findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantName);
		View row = (View) details.getParent();
		assertFalse(row.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantTimesGraphic).isShown());
		assertFalse(row.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantLocationGraphic).isShown());
	}

	@Test
	public void aShipWithoutRestaurantsSaysSo() {
		RestaurantStatusService.running().venues.removeIf(venue -> venue.get("PropertyCode").getAsString().equals("NBR"));
		openModule();
		assertEquals(List.of("Restaurant Status", "Refresh", "No restaurant status to show."), host.screenTexts());
	}

	@Test
	public void aCallTheServerRefusesShowsTheError() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// the ship stops offering the module while the home page still shows it
		StandInServer.state().property("NBR").getAsJsonArray("Modules").remove(new JsonPrimitive("RestaurantStatus"));
		host.tap("Restaurant Status");
		assertTrue(host.screenTexts().contains("An error occurred. Please go back to the home page and try again."));
		host.tap("OK");
		assertEquals("bralaLin.FullMenu.HomePage", host.foreground().getClass().getName());
	}
}
