/*
 * Checks the information books' less common paths: topics of items only, a book with one topic, a
 * book with no active topic, a server that stops, the image-only template, and Contact me sent
 * directly, after a question, or refused. Several tests change the server state through service()
 * or StandInServer.state() before the app reads it, or stop the server partway through. The order
 * of setup and taps therefore matters.
 */
package generalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import bralaLin.Startup.R;
import standin.GeneralInformationService;
import standin.StandInServer;
import start.AppTest;

/** The rules and error paths the information books rest on. */
public class GeneralInformationRulesTest extends AppTest {

	/**
	 * Fetches the service from the server state on each call, so changes made through it reach the
	 * data the app loads next.
	 */
	private GeneralInformationService service() {
		return GeneralInformationService.of(StandInServer.state());
	}

	private List<GeneralInformationService.ContactRequest> kept() {
		return service().contactRequests;
	}

	private void toTopic(String topic) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Ship Information");
		host.tap(topic);
	}

	/**
	 * isShown is true only when the view and all its parents are visible, so a view hidden by its
	 * container counts as not shown.
	 */
	private boolean shown(int id) {
		return host.foreground().findViewById(id).isShown();
	}

	@Test
	public void aTopicOfItemsOnlyIsOneFlatList() {
		toTopic("Spa and Wellness");
		assertTrue(screen(), screen().endsWith("Hot Stone Massage | Fitness Classes | Beauty Salon"));
		// Such a topic has no section list: its scroll view is hidden and the items stand alone.
		assertFalse(shown(R.id.GeneralInformation_SectionsItems_ScrollView));
		host.tap("Beauty Salon");
		assertTrue(screen(), screen().contains("Beauty Salon | Hair, nails and make-up, open from 9 am to 8 pm."));
	}

	@Test
	public void aSingleTopicBookOpensOnTheTopicItsModuleNames() {
		// Port Guide's module data names topic 3, which is not the book's first topic
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Port Guide");
		// A book with a single topic skips the topics grid and opens on SectionsItems.
		assertEquals("bralaLin.GeneralInformation.SectionsItems", foreground());
		assertTrue(screen(), screen().endsWith("Juneau | Skagway"));
		assertFalse(screen(), screen().contains("Currency and Tipping"));
		// Ketchikan's section shows its graphic and hides its name
		assertFalse(screen(), screen().contains("Ketchikan"));
		host.tap("Skagway");
		assertTrue(screen(), screen().endsWith("Skagway | White Pass Railway"));
	}

	@Test
	public void aBookWithoutActiveTopicsSaysSo() {
		// a fifth book on the ship, whose only topic is not active
		StandInServer.state().modules.add(JsonParser.parseString("{ \"ModuleCode\": \"Book05\", \"ModuleType\": \"GeneralInformation\","
				+ " \"Name\": \"Deck Guide\", \"ModuleData\": {\"menugroup\": \"On board\"} }").getAsJsonObject());
		StandInServer.state().property("NBR").getAsJsonArray("Modules").add("Book05");
		service().topics.add(JsonParser.parseString("{ \"Id\": 9, \"ModuleCode\": \"Book05\", \"Name\": \"Sun Deck\", \"Active\": false,"
				+ " \"ShowText\": true, \"HasItemsOnly\": true }").getAsJsonObject());
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// The new book is reached through the title bar's menu.
		host.tap("#Widgets_TitleBar_ButtonLeft");
		host.tap("Deck Guide");
		assertEquals("bralaLin.GeneralInformation.Topics", foreground());
		assertTrue(screen(), screen().contains("This book has no topics yet."));
		// The empty message stands in place of the topics grid, which is hidden.
		assertFalse(shown(R.id.GeneralInformation_Topics_TopicsGrid));
	}

	@Test
	public void aTopicThatCannotLoadShowsTheBooksError() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Ship Information");
		// Stopping the server after the book has opened makes only the topic's load fail.
		StandInServer.stop();
		host.tap("The Ship");
		assertTrue(screen(), screen().contains("The book could not be loaded."));
	}

	@Test
	public void theImageOnlyTemplateShowsTheGraphicAlone() {
		toTopic("The Ship");
		host.tap("Ship Facts");
		host.tap("Deck Plan");
		// The image-only template hides the item's name and description.
		assertFalse(shown(R.id.GeneralInformation_ItemDetails_ItemName));
		assertFalse(shown(R.id.GeneralInformation_ItemDetails_ItemDescriptionContainer));
		// a device without multitouch zooms in a web view, one with it in the zoom view
		assertTrue(shown(R.id.GeneralInformation_ItemDetails_ZoomItemBannerGraphic));
		// Back closes the item so it opens again and reads the multitouch feature set next.
		host.back();
		// Robolectric's package manager shadow declares multitouch for the next opening of the
		// item.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		host.tap("Deck Plan");
		assertTrue(shown(R.id.GeneralInformation_ItemDetails_MultitouchItemBannerGraphic));
	}

	@Test
	public void contactMeSendsAtOnceWithTheItemsTopicAndSection() {
		toTopic("The Ship");
		host.tap("Accessibility");
		host.tap("Accessible Cabins");
		host.tap("Contact me");
		// This item sends its request at once, with no form and no question.
		assertTrue(screen(), screen().contains("Request sent | Thank you. Guest services will call your cabin today."));
		assertEquals(1, kept().size());
		assertEquals(5, kept().get(0).itemId);
		assertEquals(Integer.valueOf(1), kept().get(0).topicId);
		// The item lies in section 3 of topic 1, so both ids are sent.
		assertEquals(Integer.valueOf(3), kept().get(0).sectionId);
		assertTrue(kept().get(0).answers.isEmpty());
	}

	@Test
	public void contactMeAsksFirstWhenTheItemSaysSo() {
		toTopic("Spa and Wellness");
		host.tap("Fitness Classes");
		host.tap("Contact me");
		assertTrue(screen(), screen().contains("Before we call you | Shall a fitness instructor call you about the classes?"));
		// Declining the question sends nothing.
		host.tap("No, thanks");
		assertTrue(kept().isEmpty());
		host.tap("Contact me");
		host.tap("Yes, please");
		assertTrue(screen(), screen().contains("Thank you. An instructor will call you."));
		assertEquals(7, kept().get(0).itemId);
	}

	@Test
	public void aFormOfTextOnlyLeftEmptyIsRefused() {
		toTopic("Spa and Wellness");
		host.tap("Beauty Salon");
		host.tap("Contact me");
		host.tap("Send");
		// A form made of a text field alone is refused while that field is empty.
		assertTrue(screen(), screen().contains("Please fill in the form."));
		host.tap("OK");
		host.type("#Common_System_ContactMeFormInput", "A manicure");
		host.tap("Send");
		// The typed text is stored under the field's label.
		assertEquals("A manicure", kept().get(0).answers.get("Treatment"));
	}

	@Test
	public void aChoiceTheServerNoLongerOffersIsRefusedWithItsReason() {
		toTopic("Spa and Wellness");
		host.tap("Hot Stone Massage");
		host.tap("Contact me");
		host.tap("Tap to choose");
		host.tap("Evening");
		// meanwhile the spa stops offering evenings
		JsonObject massage = service().items.stream().filter(item -> item.get("Id").getAsInt() == 6).findFirst().get();
		massage.getAsJsonObject("ContactMe").getAsJsonObject("Form").getAsJsonArray("FormFields").get(0).getAsJsonObject()
				.getAsJsonArray("FormFieldChoices").remove(2);
		host.tap("Send");
		// The refusal names the field whose choice is no longer offered.
		assertTrue(screen(), screen().contains("No such choice for Preferred time"));
		// The refused request is not kept.
		assertTrue(kept().isEmpty());
	}
}
