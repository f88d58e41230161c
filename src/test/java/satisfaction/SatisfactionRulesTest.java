/*
 * Checks the Feedback form's pickers and error paths, each test opening the complaint form with
 * openComplaintForm and submitting with send(). Results are read from
 * SatisfactionService.current().submitted: a cancelled other text keeps the earlier item, a
 * cleared choice is left out, blank other text is refused by the server, each ship lists only its
 * own venues, and a stopped server hides the module's buttons.
 */
package satisfaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import standin.SatisfactionService;
import standin.StandInServer;
import start.AppTest;

/** The rules and error paths that satisfaction feedback's jobs rest on. */
public class SatisfactionRulesTest extends AppTest {

	private List<SatisfactionService.Feedback> kept() {
		return SatisfactionService.current().submitted;
	}

	private void openComplaintForm(String ship) {
		host.startAtHome("Northern Coast Line", ship);
		host.tap("Feedback");
		host.tap("#Satisfaction_SatisfactionHome_ComplaintButtonGraphic");
	}

	private void send() {
		host.tap("#Satisfaction_SendFeedback_SendFeedbackComplaintButtonGraphic");
	}

	@Test
	public void cancelledOtherTextGoesBackToThePreviousItem() {
		openComplaintForm("Northern Breeze");
		host.tap("Choose a complaint");
		host.tap("Cold food");
		// the picker, which shows the choice, opens its list again
		host.tap("Cold food");
		host.tap("Another complaint");
		// the text entry's Cancel
		host.tap("Cancel");
		// the list is still open, its choice back on Cold food; its own Cancel closes it
		assertTrue(screen().contains("Your complaint"));
		// This second Cancel closes the list and keeps Cold food as the choice that is sent.
		host.tap("Cancel");
		send();
		assertEquals("Cold food", kept().get(0).feedback);
	}

	@Test
	public void clearedChoiceIsNotSent() {
		openComplaintForm("Northern Breeze");
		host.tap("Choose a complaint");
		host.tap("Slow service");
		host.tap("Choose a position");
		host.tap("Bartender");
		// the picker again, and its Clear
		host.tap("Bartender");
		// Clear puts the picker back to its prompt, which is why the prompt text shows again.
		host.tap("Clear");
		assertTrue(screen().contains("Choose a position"));
		send();
		assertEquals("Slow service", kept().get(0).feedback);
		assertNull(kept().get(0).staffPositionId);
	}

	@Test
	public void otherItemWithoutTextIsRefusedByTheServer() {
		openComplaintForm("Northern Breeze");
		host.tap("Choose a complaint");
		host.tap("Another complaint");
		// Only spaces: the form lets the send go ahead, and it is the server's refusal that leaves
		// nothing stored and keeps the form open.
		host.type("#Satisfaction_FeedbackTextEntry_TextEntryEdit", "   ");
		host.tap("Done");
		send();
		assertTrue(screen().contains("Your feedback could not be sent. Please try again."));
		assertTrue(kept().isEmpty());
		host.tap("OK");
		assertEquals("bralaLin.Satisfaction.SendFeedback", foreground());
	}

	@Test
	public void venuesAreTheShipsOwn() {
		openComplaintForm("Northern Serenade");
		host.tap("Choose a venue");
		assertTrue(screen().contains("Serenade Lounge"));
		assertFalse(screen().contains("Aurora Theatre"));
		host.tap("Serenade Lounge");
		host.tap("Choose a complaint");
		host.tap("Noise at night");
		send();
		// NSE is the property code the submission carries for Northern Serenade.
		assertEquals("NSE", kept().get(0).propertyCode);
		assertEquals("Serenade Lounge", kept().get(0).venue);
	}

	@Test
	public void withoutTheServerTheModuleSaysSo() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		// The server is stopped after the home page has loaded, so only the module's own call
		// fails and the module shows its message instead of its buttons.
		StandInServer.stop();
		host.tap("Feedback");
		assertTrue(screen().contains("Feedback is not available right now. Please try again later."));
		assertFalse(screen().contains("Compliment"));
	}
}
