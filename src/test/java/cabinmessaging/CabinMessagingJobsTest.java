/*
 * Runs cabin messaging from the home page for registered guest 1001 of stateroom 7042 and checks
 * the list, details, compose and video screens against what RoomMessagingService and SurveyService
 * keep on the server. setUp starts at home and registers the device before each test, because the
 * messages shown are the registered stateroom's. The helpers are static so CabinMessagingRulesTest
 * can reuse them: openMessages goes through the title bar's communication menu, mark reads a row's
 * colour, and message finds a message in the server's list. Read state, deletions, contact
 * requests, category filters and sent messages are all checked on the server's side after the
 * screen acts.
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
import android.widget.VideoView;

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

/** Cabin messaging's jobs, from the launcher, for Anna Lindqvist of stateroom 7042, against the stand-in server. */
public class CabinMessagingJobsTest extends AppTest {

	/** The marks' colours (the placeholders of ncl_cabinmessaging.xml). */
	static final int UNREAD = 0xff1e88e5, READ = 0xffb0bec5, URGENT_UNREAD = 0xffe53935, URGENT_READ = 0xfff8bbd0;

	@Before
	public void setUp() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		SettingsJobsTest.registerAnna(host);
	}

	/** The communication menu's Cabin Messages. */
	static void openMessages(AppHost host) {
		// The title bar's right button opens the communication menu; Cabin Messages is then tapped
		// by its text.
		host.tap("#Widgets_TitleBar_ButtonRight");
		host.tap("Cabin Messages");
	}

	/**
	 * Returns "" while the badge is hidden, so an absent count compares as an empty string instead
	 * of reading stale text.
	 */
	private String badge() {
		TextView badge = host.foreground().findViewById(R.id.Widgets_TitleBar_BadgeText);
		return badge.isShown() ? badge.getText().toString() : "";
	}

	/** The colour of the mark of the message row whose subject this is. */
	static int mark(AppHost host, String subject) {
		// Only rows the list has laid out (getChildCount) are searched, so the subject must be on
		// screen or the test fails with "no row".
		ListView list = host.foreground().findViewById(R.id.CabinMessaging_MessageList_MessageList);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = list.getChildAt(i).findViewById(R.id.CabinMessaging_MessageList_Subject);
			if (text != null && text.getText().toString().equals(subject)) {
				ImageView mark = list.getChildAt(i).findViewById(R.id.CabinMessaging_MessageList_MessageGraphic);
				BitmapDrawable drawable = (BitmapDrawable) mark.getDrawable();
				// The mark is a bitmap, and the pixel at its centre gives its colour, which tests
				// compare with the constants above, e.g. URGENT_UNREAD for an unread urgent
				// message.
				return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
			}
		}
		throw new AssertionError("no row " + subject);
	}

	static JsonObject message(int id) {
		for (JsonObject message : StandInServer.state().cabinMessages)
			if (message.get("Id").getAsInt() == id)
				return message;
		// Returns null when no message has the id, which tests use to show that a deletion reached
		// the server.
		return null;
	}

	private RoomMessagingService service() {
		return RoomMessagingService.of(StandInServer.state());
	}

	@Test
	public void theListShowsTheCabinsMessagesPageByPageWithTheirMarksAndTheHomeCountFollows() {
		// The badge is read before the list opens, so "5" is the unread count the home page
		// fetched as it started.
		assertEquals("5", badge());
		openMessages(host);
		assertEquals("bralaLin.CabinMessaging.MessageList", foreground());
		assertTrue(screen(), screen().contains("Your messages | Guest Services | Safety drill today at 16:30 | Captain Eriksen | A welcome from your Captain"));
		assertFalse(screen(), screen().contains("Your table at the steakhouse"));
		assertEquals(URGENT_UNREAD, mark(host, "Safety drill today at 16:30"));
		assertEquals(UNREAD, mark(host, "A welcome from your Captain"));

		// the list's first 20, then the rest as the list scrolls to its end
		ListView list = host.foreground().findViewById(R.id.CabinMessaging_MessageList_MessageList);
		assertEquals(21, list.getAdapter().getCount());
		host.tap("Welcome aboard Northern Breeze");
		assertEquals("bralaLin.CabinMessaging.MessageDetails", foreground());
		assertTrue(screen(), screen().contains("Your stateroom 7042 is ready. Enjoy your cruise!"));
		host.back();

		host.tap("Safety drill today at 16:30");
		// Opening a message marks it read on the server at once, before the list is shown again.
		assertTrue(message(123).get("IsRead").getAsBoolean());
		host.back();
		// Back on the list, the urgent mark has changed to its read colour without a refresh.
		assertEquals(URGENT_READ, mark(host, "Safety drill today at 16:30"));
		// the home page's count is the server's, which the home page fetches as it starts
		host.restart();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		// The home page fetches the count again after the restart: 5 unread, less the drill
		// message read above, gives "4".
		assertEquals("4", badge());
	}

	@Test
	public void theChosenCategoriesAreKeptAndTheListFollowsThem() {
		openMessages(host);
		host.tap("Categories");
		assertEquals("bralaLin.CabinMessaging.MessageCategoryList", foreground());
		assertTrue(screen(), screen().contains("Tick the categories whose messages you want to see. | Guest Services | Shore Excursions | Dining | Onboard Offers | Entertainment"));
		host.tap("Dining");
		host.tap("Onboard Offers");
		host.tap("Save");
		assertEquals("bralaLin.CabinMessaging.MessageList", foreground());
		// The server keeps the ids of the categories tapped off, 3 and 4, the third and fourth in
		// the list, under the ship code and guest id.
		assertEquals(Set.of(3, 4), service().filters.get("NBR/1001"));
		assertTrue(screen(), screen().contains("Your messages | Guest Services | Safety drill today at 16:30 | Captain Eriksen | A welcome from your Captain"
				+ " | Guest Services | Tell us about your cruise | Shore Excursions Desk | Fjord cruise now leaves at 09:15"));
		// 23 less the four of Dining and the four of Onboard Offers
		assertEquals(15, ((ListView) host.foreground().findViewById(R.id.CabinMessaging_MessageList_MessageList)).getAdapter().getCount());

		// the screen shows the kept choice again: Dining unticked, Entertainment ticked
		host.tap("Categories");
		// The check helper lives in CabinMessagingRulesTest; reopening the screen must show the
		// kept filter, not a list ticked in full.
		assertEquals(CabinMessagingRulesTest.UNCHECKED, CabinMessagingRulesTest.check(host, "Dining"));
		assertEquals(CabinMessagingRulesTest.CHECKED, CabinMessagingRulesTest.check(host, "Entertainment"));
	}

	@Test
	public void aMessageOpensIsMarkedReadAndIsAnsweredWithContactMeThenDeleted() {
		openMessages(host);
		host.tap("Fjord cruise now leaves at 09:15");
		assertEquals("bralaLin.CabinMessaging.MessageDetails", foreground());
		assertTrue(screen(), screen().contains("From | Shore Excursions Desk | Subject | Fjord cruise now leaves at 09:15 | "
				+ "Tomorrow's fjord cruise leaves the pier at 09:15, half an hour earlier than planned. | Delete | Contact me"));
		// Opening the details alone marks message 119 read on the server.
		assertTrue(message(119).get("IsRead").getAsBoolean());

		host.tap("Contact me");
		assertTrue(screen(), screen().endsWith("Request sent | Thank you. The excursions desk will call you about your tour. | OK"));
		// One contact request reaches the server, naming message 119 and guest 1001.
		assertEquals(1, service().contactRequests.size());
		assertEquals(119, service().contactRequests.get(0).messageId);
		assertEquals(1001, service().contactRequests.get(0).guestId);
		host.tap("OK");

		host.tap("Delete");
		// Delete first asks for confirmation; the dialog's own Delete confirms it, after which the
		// list returns without the row and the server no longer has 119.
		assertTrue(screen(), screen().endsWith("Delete message | Delete this message? | Delete | Keep"));
		host.tap("Delete");
		assertEquals("bralaLin.CabinMessaging.MessageList", foreground());
		assertNull(message(119));
		assertFalse(screen(), screen().contains("Fjord cruise now leaves at 09:15"));
	}

	@Test
	public void aMessagesSurveyOpens() {
		openMessages(host);
		host.tap("Tell us about your cruise");
		host.tap("Survey");
		assertEquals("bralaLin.Survey.SurveyItemContainer", foreground());
		// Opening the survey starts one transaction on the survey server, stored under id 1, for
		// survey 1 and guest 1001, and the survey screen gets the id as its "survey_id" extra.
		assertEquals(1, SurveyService.current().transactions.size());
		SurveyService.Transaction pass = SurveyService.current().transactions.get(1);
		assertEquals(1, pass.surveyId);
		assertEquals("guest 1001", pass.guest);
		assertEquals(1, host.foreground().getIntent().getIntExtra("survey_id", 0));
	}

	@Test
	public void aComposedMessageIsSentButNotAnEmptyOne() {
		openMessages(host);
		host.tap("Write");
		assertEquals("bralaLin.CabinMessaging.ComposeMessage", foreground());
		assertTrue(screen(), screen().contains("From | Anna Lindqvist | Reply to | Stateroom 7042 | High priority | Subject | Message"));
		host.type("#CabinMessaging_ComposeMessage_SubjectEdit", "Extra pillows");
		host.tap("Send");
		// With a subject but no body the app refuses before sending, so the server's guest
		// messages stay empty.
		assertTrue(screen(), screen().contains("Please write your message."));
		assertTrue(service().guestMessages.isEmpty());
		host.tap("OK");

		host.type("#CabinMessaging_ComposeMessage_MessageEdit", "Could we have two more pillows, please?");
		host.tap("#CabinMessaging_ComposeMessage_HighPriorityCheckBox");
		host.tap("Send");
		assertEquals("bralaLin.CabinMessaging.MessageList", foreground());
		assertEquals(1, service().guestMessages.size());
		RoomMessagingService.GuestMessage sent = service().guestMessages.get(0);
		// The sender's name and room come from the registration, since neither was typed.
		assertEquals("Anna Lindqvist", sent.from);
		assertEquals("7042", sent.roomNumber);
		assertEquals("Extra pillows", sent.subject);
		assertEquals("Could we have two more pillows, please?", sent.message);
		assertTrue(sent.highPriority);
	}

	@Test
	public void aVideoMessagePlaysItsVideoAndOffersContactMeAndDelete() {
		openMessages(host);
		host.tap("A welcome from your Captain");
		assertEquals("bralaLin.CabinMessaging.VideoMessage", foreground());
		VideoView video = host.foreground().findViewById(R.id.Video_VideoView);
		// The video view is pointed at the content server's address joined with the message's
		// video path.
		assertEquals(StandInServer.CONTENT_ADDRESS + "/Videos/captain-welcome.mp4", shadowOf(video).getVideoURIString());
		assertTrue(screen(), screen().contains("Play | Pause | Delete | Contact me"));

		host.tap("Contact me");
		assertTrue(screen(), screen().endsWith("Request sent | Thank you. The Captain's office will call your stateroom. | OK"));
		assertEquals(122, service().contactRequests.get(0).messageId);
		host.tap("OK");

		// the video's buttons hide while it plays: a tap on the page shows them again
		host.tap("#BaseLayoutPage");
		host.tap("Delete");
		assertEquals("bralaLin.CabinMessaging.MessageList", foreground());
		// Here one tap on Delete returns to the list and removes message 122 from the server, with
		// no confirmation step.
		assertNull(message(122));
		assertFalse(screen(), screen().contains("A welcome from your Captain"));
	}
}
