/*
 * Opens the information books from the home page and checks what each screen shows. For Contact
 * me, it also checks the ContactRequest records StandInServer keeps. Every test begins on the home
 * page from setUp, then taps down through book, topic, section and item.
 */
package generalinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.List;
import java.util.Map;

import standin.GeneralInformationService;
import standin.StandInServer;
import start.AppTest;

/** The information books' jobs, from the launcher, against the stand-in server. */
public class GeneralInformationJobsTest extends AppTest {

	@Before
	public void setUp() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
	}

	/**
	 * Reads the requests from the server state on each call, so assertions see whatever Send has
	 * added.
	 */
	private List<GeneralInformationService.ContactRequest> kept() {
		return GeneralInformationService.of(StandInServer.state()).contactRequests;
	}

	@Test
	public void aBookShowsItsActiveTopicsAndATopicOpensOnItsSections() {
		host.tap("Ship Information");
		assertEquals("bralaLin.GeneralInformation.Topics", foreground());
		assertTrue(screen(), screen().contains("The Ship | Spa and Wellness"));
		// An inactive topic is left out of the book's grid.
		assertFalse(screen(), screen().contains("Refit Works"));
		host.tap("The Ship");
		assertEquals("bralaLin.GeneralInformation.SectionsItems", foreground());
		assertTrue(screen(), screen().endsWith("Ship Facts | Accessibility | Safety at Sea"));
	}

	@Test
	public void aSectionLoadsItsItemsWhenFirstOpenedAndCloses() {
		host.tap("Ship Information");
		host.tap("The Ship");
		// A section's items are not on screen until the section is opened.
		assertFalse(screen(), screen().contains("Facts and Figures"));
		host.tap("Ship Facts");
		assertTrue(screen(), screen().contains("Ship Facts | Facts and Figures | Deck Plan | Accessibility"));
		// Tapping an open section closes it again, leaving only the section names.
		host.tap("Ship Facts");
		assertTrue(screen(), screen().endsWith("Ship Facts | Accessibility | Safety at Sea"));
		host.tap("Ship Facts");
		host.tap("Deck Plan");
		assertEquals("bralaLin.GeneralInformation.ItemDetails", foreground());
	}

	@Test
	public void anItemShowsItsGraphicAndDescriptionAndPlaysItsVideo() {
		host.tap("Ship Information");
		host.tap("The Ship");
		host.tap("Ship Facts");
		host.tap("Facts and Figures");
		assertTrue(screen(), screen().contains("Facts and Figures | Northern Breeze is 294 metres long, carries 2,100 guests and cruises at 21 knots. | Video"));
		// isShown also requires every parent to be visible, so this confirms the graphic's
		// container is actually on screen.
		assertTrue(host.foreground().findViewById(bralaLin.Startup.R.id.GeneralInformation_ItemDetails_ItemGraphicContainer).isShown());
		host.tap("Video");
		assertEquals("bralaLin.BaseClasses.BaseVideoActivity", foreground());
		// The video address is the content address joined with the item's relative path.
		assertEquals(StandInServer.CONTENT_ADDRESS + "/Videos/ship-tour.mp4", host.foreground().getIntent().getStringExtra("VideoUrl"));
	}

	@Test
	public void contactMeSendsTheFormsAnswersOnceAChoiceIsMade() {
		host.tap("Ship Information");
		host.tap("Spa and Wellness");
		host.tap("Hot Stone Massage");
		host.tap("Contact me");
		assertTrue(screen(), screen().contains("Your contact request | Tell us when you would like your massage. | Preferred time | Tap to choose | Comments"));
		// Send with no choice made is refused, and nothing reaches the server.
		host.tap("Send");
		assertTrue(screen(), screen().contains("Please make a choice in the form."));
		assertTrue(kept().isEmpty());
		host.tap("OK");
		host.tap("Tap to choose");
		host.tap("Evening");
		host.type("#Common_System_ContactMeFormInput", "Near the window, please");
		host.tap("Send");
		assertTrue(screen(), screen().contains("Request sent | Thank you. The spa will call you to confirm your time."));

		assertEquals(1, kept().size());
		GeneralInformationService.ContactRequest request = kept().get(0);
		assertEquals(6, request.itemId);
		assertEquals("Book01", request.moduleCode);
		assertEquals(Integer.valueOf(2), request.topicId);
		// The massage sits in a topic of items only, so the request carries topic 2 and no
		// section.
		assertNull(request.sectionId);
		// Answers are keyed by field label, with the chosen entry and the typed text as values.
		assertEquals(Map.of("Preferred time", "Evening", "Comments", "Near the window, please"), request.answers);
	}
}
