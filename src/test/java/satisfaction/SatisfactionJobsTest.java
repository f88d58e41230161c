/*
 * Fills in the Feedback form from the home page and checks the submission kept in
 * SatisfactionService.current().submitted. openForm reaches the form for a compliment or a
 * complaint by building the button's view id from the kind, and kept() reads the server's list,
 * which the tests expect to start empty. The tests cover items picked from the lists, typed text
 * for an item marked as other, and a send refused on the device before it reaches the server.
 */
package satisfaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import standin.SatisfactionService;
import start.AppTest;

/** Satisfaction feedback's jobs, from the launcher, against the stand-in server. */
public class SatisfactionJobsTest extends AppTest {

	private List<SatisfactionService.Feedback> kept() {
		return SatisfactionService.current().submitted;
	}

	/** Home page, the Feedback module, then its compliment or complaint button. */
	private void openForm(String kind) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Feedback");
		assertEquals("bralaLin.Satisfaction.SatisfactionHome", foreground());
		// kind is "Compliment" or "Complaint", the two buttons on the module's home screen, giving
		// for example "#Satisfaction_SatisfactionHome_ComplaintButtonGraphic".
		host.tap("#Satisfaction_SatisfactionHome_" + kind + "ButtonGraphic");
		assertEquals("bralaLin.Satisfaction.SendFeedback", foreground());
	}

	@Test
	public void complimentPickedFromTheListsIsKeptAndThanked() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Feedback");
		assertTrue(screen().contains("Tell us what made your day"));
		host.tap("#Satisfaction_SatisfactionHome_ComplimentButtonGraphic");

		host.tap("Choose a compliment");
		// the compliment items only
		assertTrue(screen().contains("Excellent food"));
		// Cold food is a complaint item, so its absence shows that the list offers only the form's
		// own kind.
		assertFalse(screen().contains("Cold food"));
		host.tap("Excellent food");
		host.tap("Choose a venue");
		host.tap("Aurora Theatre");
		host.tap("Choose a position");
		host.tap("Waiter");
		host.type("#Satisfaction_SendFeedback_StaffNameEdit", "Marco");
		// a touch on the comments field opens the text entry screen
		host.tap("#Satisfaction_SendFeedback_CommentsEdit");
		assertEquals("bralaLin.Satisfaction.FeedbackTextEntry", foreground());
		// The trailing space is typed on purpose: both the form and the stored comments below hold
		// the text without it.
		host.type("#Satisfaction_FeedbackTextEntry_TextEntryEdit", "The risotto was perfect. ");
		host.tap("Done");
		assertTrue(screen().contains("The risotto was perfect."));
		host.tap("#Satisfaction_SendFeedback_SendFeedbackComplimentButtonGraphic");

		assertTrue(screen().contains("Thank you for your compliment! We will pass it on to the team."));
		assertEquals(1, kept().size());
		SatisfactionService.Feedback feedback = kept().get(0);
		assertEquals("NBR", feedback.propertyCode);
		// Type 2 is a compliment; the complaint test below expects type 1.
		assertEquals(2, feedback.feedbackType);
		assertEquals("Excellent food", feedback.feedback);
		assertEquals("Aurora Theatre", feedback.venue);
		assertEquals("Waiter", feedback.staffPosition);
		assertEquals("Marco", feedback.staffMember);
		assertEquals("The risotto was perfect.", feedback.comments);
		// the thank-you's button closes the form
		host.tap("Clear");
		assertEquals("bralaLin.Satisfaction.SatisfactionHome", foreground());
	}

	@Test
	public void complaintTakesTheGuestsTextWhereAnItemIsOther() {
		openForm("Complaint");
		host.tap("Choose a complaint");
		// Choosing the other item opens the text entry screen at once, without a tap on any field.
		host.tap("Another complaint");
		host.type("#Satisfaction_FeedbackTextEntry_TextEntryEdit", "The air conditioning rattles all night.");
		host.tap("Done");
		host.tap("Choose a venue");
		host.tap("Another place");
		host.type("#Satisfaction_FeedbackTextEntry_TextEntryEdit", "Cabin 8123");
		host.tap("Done");
		// The form shows the typed item and the typed place joined by " | Where | ".
		assertTrue(screen().contains("The air conditioning rattles all night. | Where | Cabin 8123"));
		host.tap("#Satisfaction_SendFeedback_SendFeedbackComplaintButtonGraphic");

		assertTrue(screen().contains("Thank you for telling us. Guest Services will look into it today."));
		SatisfactionService.Feedback feedback = kept().get(0);
		assertEquals(1, feedback.feedbackType);
		// The ids still name the chosen items (complaint 5, venue 9), while the text fields carry
		// what the guest typed instead of the items' names.
		assertEquals(5, feedback.feedbackId);
		assertEquals("The air conditioning rattles all night.", feedback.feedback);
		assertEquals(Integer.valueOf(9), feedback.venueId);
		assertEquals("Cabin 8123", feedback.venue);
		// No position was chosen, so staffPositionId is null rather than zero.
		assertNull(feedback.staffPositionId);
	}

	@Test
	public void sendingWithoutTheFeedbackItemIsRefused() {
		openForm("Complaint");
		// a venue alone is not enough
		host.tap("Choose a venue");
		host.tap("Pool Deck");
		host.tap("#Satisfaction_SendFeedback_SendFeedbackComplaintButtonGraphic");
		assertTrue(screen().contains("Please choose what your complaint is about."));
		// Nothing is stored and, after OK, the form stays open with the venue still chosen.
		assertTrue(kept().isEmpty());
		host.tap("OK");
		assertEquals("bralaLin.Satisfaction.SendFeedback", foreground());
	}
}
