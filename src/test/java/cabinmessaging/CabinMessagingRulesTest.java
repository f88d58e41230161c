/*
 * Covers the edge cases of cabin messaging: a cancelled or all-excluding category filter,
 * categories on a second page, a ship without categories, picture messages, a refresh, a message
 * deleted on the server while the list is open, and surveys that are not offered or already done.
 * Each test registers the device in setUp. It then changes the server's data through
 * RoomMessagingService, StandInServer or SurveyService, before the list opens when the rule is
 * about the first load, or while the list is open when it is about a later request. It shares
 * openMessages, mark and message with CabinMessagingJobsTest, which in turn uses check and the
 * colours from here.
 */
package cabinmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.Set;

import bralaLin.Startup.R;
import settings.SettingsJobsTest;
import standin.RoomMessagingService;
import standin.StandInServer;
import standin.SurveyService;
import start.AppHost;
import start.AppTest;

/** The rules cabin messaging rests on: the category filter, a message gone or its survey not offered, a refresh. */
public class CabinMessagingRulesTest extends AppTest {

	/** A category's check mark (the placeholders of ncl_common.xml): ticked green, unticked grey. */
	static final int CHECKED = 0xff43a047, UNCHECKED = 0xffcfd8dc;

	@Before
	public void setUp() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
	}

	private RoomMessagingService service() {
		return RoomMessagingService.of(StandInServer.state());
	}

	/** The colour of the check mark of the category row with this name. */
	static int check(AppHost host, String name) {
		// As with CabinMessagingJobsTest.mark, only laid-out rows are searched; getCurrent()
		// resolves the drawable shown for the row's present state before its centre pixel is read.
		ListView list = host.foreground().findViewById(R.id.CabinMessaging_MessageCategoryList_CategoryList);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = list.getChildAt(i).findViewById(R.id.CabinMessaging_MessageCategoryList_CategoryName);
			if (text != null && text.getText().toString().equals(name)) {
				ImageView mark = list.getChildAt(i).findViewById(R.id.CabinMessaging_MessageCategoryList_CheckGraphic);
				BitmapDrawable drawable = (BitmapDrawable) mark.getDrawable().getCurrent();
				return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
			}
		}
		throw new AssertionError("no row " + name);
	}

	@Test
	public void cancelledCategoriesChangeNothing() {
		CabinMessagingJobsTest.openMessages(host);
		host.tap("Categories");
		host.tap("Onboard Offers");
		// A tap toggles the mark on screen at once, before anything is saved.
		assertEquals(UNCHECKED, check(host, "Onboard Offers"));
		host.tap("Cancel");
		assertEquals("bralaLin.CabinMessaging.MessageList", foreground());
		// Cancel stores no filter for NBR/1001, so the list still shows every category, including
		// the spa offer.
		assertNull(service().filters.get("NBR/1001"));
		assertTrue(screen(), screen().contains("Spa week: 20% off every massage"));
		host.tap("Categories");
		assertEquals(CHECKED, check(host, "Onboard Offers"));
	}

	@Test
	public void withEveryCategoryFilteredOutThereAreNoMessages() {
		CabinMessagingJobsTest.openMessages(host);
		host.tap("Categories");
		// Tapping all five categories unticks each of them, so the saved filter leaves the list
		// with nothing to show.
		for (String category : new String[] { "Guest Services", "Shore Excursions", "Dining", "Onboard Offers", "Entertainment" })
			host.tap(category);
		host.tap("Save");
		assertTrue(screen(), screen().contains("Your messages | You have no messages."));
		// the home page still counts the cabin's unread messages
		host.back();
		// The badge still counts all 5 unread messages, since it does not follow the category
		// filter.
		assertEquals("5", ((TextView) host.foreground().findViewById(R.id.Widgets_TitleBar_BadgeText)).getText().toString());
	}

	@Test
	public void aLaterPageOfCategoriesIsAddedToTheFirstAndSavedWithIt() {
		JsonArray categories = service().ships.get("NBR").getAsJsonArray("Categories");
		// Twenty more categories, ids 6 to 25, make 25 in all, so the list loads a second page
		// after its first 20.
		for (int id = 6; id <= 25; id++) {
			JsonObject category = new JsonObject();
			category.addProperty("Id", id);
			category.addProperty("Name", "Category " + id);
			categories.add(category);
		}
		CabinMessagingJobsTest.openMessages(host);
		host.tap("Categories");
		host.tap("Guest Services");
		// the second page of 20 comes as the list is scrolled to its end
		host.tap("Category 25");
		host.tap("Save");
		// Both pages' choices are saved together: id 1 from the first page and 25 from the second.
		assertEquals(Set.of(1, 25), service().filters.get("NBR/1001"));
	}

	@Test
	public void aShipWithoutCategoriesOffersNoChoiceOfThem() {
		// With UseCategories false the list offers only Refresh and Write.
		service().ships.get("NBR").addProperty("UseCategories", false);
		CabinMessagingJobsTest.openMessages(host);
		assertTrue(screen(), screen().contains("Refresh | Write"));
		assertFalse(screen(), screen().contains("Categories"));
	}

	@Test
	public void aPictureMessageShowsItsPictureAlone() {
		CabinMessagingJobsTest.openMessages(host);
		host.tap("Spa week: 20% off every massage");
		assertEquals("bralaLin.CabinMessaging.MessageDetails", foreground());
		WebView picture = host.foreground().findViewById(R.id.CabinMessaging_MessageDetails_ZoomImageMessage);
		assertTrue(picture.isShown());
		// The text header is hidden, and the web view's loaded HTML refers to the picture under
		// the content server's address.
		assertFalse(host.foreground().findViewById(R.id.CabinMessaging_MessageDetails_Header).isShown());
		assertTrue(shadowOf(picture).getLastLoadDataWithBaseURL().data.contains(StandInServer.CONTENT_ADDRESS + "/Images/spa-week-offer.png"));
		assertTrue(screen(), screen().contains("Delete | Contact me"));
	}

	@Test
	public void refreshShowsAMessageThatCameSince() {
		CabinMessagingJobsTest.openMessages(host);
		// A copy of message 101 with a new id and subject, marked unread, is put first in the
		// server's list after the list is on screen, so it appears only after Refresh.
		JsonObject message = CabinMessagingJobsTest.message(101).deepCopy();
		message.addProperty("Id", 124);
		message.addProperty("Subject", "Your tender ticket for Geiranger");
		message.addProperty("IsRead", false);
		StandInServer.state().cabinMessages.add(0, message);
		assertFalse(screen(), screen().contains("Your tender ticket for Geiranger"));
		host.tap("Refresh");
		assertTrue(screen(), screen().contains("Guest Services | Your tender ticket for Geiranger | Guest Services | Safety drill today at 16:30"));
		// The new message is listed first with the unread colour.
		assertEquals(CabinMessagingJobsTest.UNREAD, CabinMessagingJobsTest.mark(host, "Your tender ticket for Geiranger"));
	}

	@Test
	public void aMessageDeletedSinceTheListIsNoLongerAvailable() {
		CabinMessagingJobsTest.openMessages(host);
		// Marco, of the same stateroom, deletes it meanwhile
		StandInServer.state().cabinMessages.remove(CabinMessagingJobsTest.message(118));
		host.tap("Chef's table: two seats left tonight");
		assertTrue(screen(), screen().contains("This message is no longer available."));
		host.tap("OK");
		assertEquals("bralaLin.CabinMessaging.MessageList", foreground());
		assertFalse(screen(), screen().contains("Chef's table: two seats left tonight"));
	}

	@Test
	public void aSurveyTheShipDoesNotOfferDoesNotOpen() {
		CabinMessagingJobsTest.openMessages(host);
		host.tap("How was your harbour tour?");
		host.tap("Survey");
		// The ship does not offer this message's survey, so no transaction is started and OK
		// returns to the list.
		assertTrue(screen(), screen().contains("This survey is not available now."));
		assertTrue(SurveyService.current().transactions.isEmpty());
		host.tap("OK");
		assertEquals("bralaLin.CabinMessaging.MessageList", foreground());
	}

	@Test
	public void aSurveyTheGuestCompletedDoesNotOpenAgain() {
		// A completed transaction for survey 1 and guest 1001 is stored before the list opens;
		// asking for the survey again shows the thank-you and adds no second transaction.
		SurveyService.Transaction done = new SurveyService.Transaction();
		done.id = 1;
		done.surveyId = 1;
		done.propertyCode = "NBR";
		done.guest = "guest 1001";
		done.completed = true;
		SurveyService.current().transactions.put(done.id, done);
		CabinMessagingJobsTest.openMessages(host);
		host.tap("Tell us about your cruise");
		host.tap("Survey");
		assertTrue(screen(), screen().contains("You have already completed this survey. Thank you!"));
		assertEquals(1, SurveyService.current().transactions.size());
	}
}
