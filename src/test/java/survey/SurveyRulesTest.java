/*
 * Checks how the survey moves between items, using the SurveyService state of the StandInServer.
 * The tests cover branching on an answer, Previous retracing the guest's path, a finished survey
 * that can't be taken again, resuming a survey left halfway, repeatable surveys, and a pass the
 * server has lost. Each test reaches the Surveys list from the home page and taps through the
 * survey. The assertions read SurveyService.current().transactions, keyed by pass id, with each
 * pass's path of item ids and its completed flag.
 */
package survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import standin.StandInServer;
import standin.SurveyService;
import start.AppTest;

/** The rules the survey jobs rest on: where an answer leads, going back, resuming, repeats, the server's refusal. */
public class SurveyRulesTest extends AppTest {

	private void assertShows(String texts) {
		assertTrue(screen(), screen().contains(texts));
	}

	/**
	 * Opens the survey by its title in the Surveys list of the chosen ship.
	 */
	private void startSurvey(String name) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Surveys");
		host.tap(name);
	}

	@Test
	public void anAnswerLeadsOnAndPreviousGoesBackTheWayTheGuestCame() {
		startSurvey("Your cruise experience");
		host.tap("Next");
		// a first cruise skips the number of cruises
		host.tap("Yes, it is my first");
		host.tap("Next");
		// The "first cruise" answer skips the numeric question and jumps straight to the cabin
		// rating.
		assertShows("How would you rate your cabin?");
		host.tap("Previous");
		assertShows("Is this your first cruise with us?");
		// the welcome page, which asks nothing
		host.tap("Previous");
		assertShows("Welcome!");
		assertFalse(screen(), screen().contains("Yes, it is my first"));
		// Going back cuts the server's path down to the welcome item 101 again, so the earlier
		// answer's item is no longer on it.
		assertEquals(Arrays.asList(101), SurveyService.current().transactions.get(1).path);
	}

	@Test
	public void aStoppingAnswerEndsTheSurveyWhichIsNotTakenTwice() {
		startSurvey("Your cruise experience");
		host.tap("Next");
		// This answer ends the survey at once, and the server marks the pass completed.
		host.tap("I would rather not answer");
		host.tap("Next");
		assertShows("Thank you for taking the survey.");
		assertTrue(SurveyService.current().transactions.get(1).completed);

		host.tap("Other surveys");
		// A completed survey opens no items: the list stays in front with its notice, and no new
		// pass is created.
		host.tap("Your cruise experience");
		assertEquals("bralaLin.Survey.SurveyList", foreground());
		assertShows("Survey already completed | You have already completed this survey. Thank you!");
		assertEquals(1, SurveyService.current().transactions.size());
	}

	@Test
	public void aSurveyLeftHalfwayGoesOnWhereTheGuestWas() {
		startSurvey("Your cruise experience");
		host.tap("Next");
		host.tap("Yes, it is my first");
		host.tap("Next");
		// Back leaves the survey halfway through, and the server keeps the pass as it was.
		host.back();
		assertEquals("bralaLin.Survey.SurveyList", foreground());

		host.tap("Your cruise experience");
		// Reopening resumes at the last item reached, on the same single pass, and Previous still
		// follows the path taken.
		assertShows("How would you rate your cabin?");
		assertEquals(1, SurveyService.current().transactions.size());
		host.tap("Previous");
		assertShows("Is this your first cruise with us?");
	}

	@Test
	public void aSurveyWithRepeatsStartsAgainButNeverGoesBack() {
		startSurvey("Dining survey");
		host.tap("Buffet");
		host.tap("Next");
		assertShows("How was the service?");
		host.tap("Previous");
		// In this survey, Previous leaves the guest on the same item.
		assertShows("How was the service?");
		host.tap("Next");
		host.tap("Other surveys");

		host.tap("Dining survey");
		assertShows("Where did you have dinner tonight?");
		// Opening it again after finishing starts a second pass at the first item, while pass 1
		// stays completed.
		assertEquals(2, SurveyService.current().transactions.size());
		assertTrue(SurveyService.current().transactions.get(1).completed);
	}

	@Test
	public void aPassTheServerNoLongerKnowsShowsItsRefusal() throws Exception {
		startSurvey("Your cruise experience");
		host.tap("Next");
		// the server starts again from its seed
		StandInServer.stop();
		StandInServer.start();
		host.tap("Yes, it is my first");
		host.tap("Next");
		// The answer names pass 1 of survey 1, which the reseeded server no longer holds, and the
		// server's refusal text is shown as it is.
		assertShows("No survey transaction 1 of survey 1");
	}
}
