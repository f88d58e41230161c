package survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import standin.SurveyService;
import start.AppTest;

/**
 * The surveys' jobs, from the launcher, against the stand-in server. Native graphics: with the
 * legacy ones a focused text field keeps the host drawing frames until idle() gives up (30 s).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurveyJobsTest extends AppTest {

	private void assertShows(String texts) {
		assertTrue(screen(), screen().contains(texts));
	}

	/** The guest's only pass, as the server keeps it. */
	private SurveyService.Transaction pass() {
		assertEquals(1, SurveyService.current().transactions.size());
		return SurveyService.current().transactions.get(1);
	}

	/** Home page, the Surveys module, then the cruise survey. */
	private void startCruiseSurvey() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Surveys");
		host.tap("Your cruise experience");
	}

	@Test
	public void surveyListStartsASurvey() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("Surveys");
		assertEquals("bralaLin.Survey.SurveyList", foreground());
		assertShows("Your cruise experience | Dining survey");
		// offered on another ship only
		assertFalse(screen(), screen().contains("Shore excursion survey"));

		host.tap("Your cruise experience");
		assertEquals("bralaLin.Survey.SurveyItemContainer", foreground());
		assertShows("Your cruise experience | 0% complete | Welcome! A few questions");
		// the welcome page asks nothing: no answer part is put on it, and nothing fails
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Logger"))
			assertTrue(item.msg, item.type < Log.ERROR);
		assertEquals(1, pass().surveyId);
		assertEquals(Arrays.asList(101), pass().path);
	}

	@Test
	public void everyKindOfItemAndAnswerToTheClosing() {
		startCruiseSurvey();
		host.tap("Next");
		// text only, multiple choice
		host.tap("No, I have sailed with you before");
		host.tap("Next");
		// graphic, numeric
		assertShows("28% complete | How many cruises have you taken with us before?");
		host.type("#Survey_SurveyItem_NumericEntryValue", "3");
		host.tap("Next");
		// rating scale, moved up from 3
		assertShows("How would you rate your cabin? | 3 | 1 | Poor | 5 | Excellent");
		host.swipe("#Survey_SurveyItem_RatingScaleSeekBar", false);
		assertShows("How would you rate your cabin? | 4 | 1 | Poor");
		host.tap("Next");
		// video, rating scale group
		assertShows("Watch our dining video, then rate each restaurant. | Play video | Main dining room");
		host.tap("Play video");
		assertEquals("bralaLin.BaseClasses.BaseVideoActivity", foreground());
		assertTrue(host.foreground().getIntent().getStringExtra("VideoUrl").endsWith("/Content/Videos/survey-dining.mp4"));
		host.back();
		// back and forth: the rating given is kept
		host.tap("Previous");
		assertShows("How would you rate your cabin? | 4 | 1 | Poor");
		host.tap("Next");
		host.tap("Next");
		// full-screen video, no answer
		assertShows("Play video | Watch the video, then tap Next.");
		host.tap("Next");
		// text entry
		host.type("#Survey_SurveyItem_TextEntryText", "Lovely trip");
		host.tap("Next");
		assertShows("Thank you | Thank you for taking the survey. Your answers have been sent. | Other surveys | Home page");

		SurveyService.Transaction pass = pass();
		assertTrue(pass.completed);
		assertEquals(Arrays.asList(102, 103, 104, 105, 107), Arrays.asList(pass.answers.keySet().toArray()));
		assertEquals(Integer.valueOf(1022), pass.answers.get(102).answerId);
		assertEquals("3", pass.answers.get(103).value);
		assertEquals("4", pass.answers.get(104).value);
		assertEquals("1051=3,1052=3,1053=3", pass.answers.get(105).value);
		assertEquals("Lovely trip", pass.answers.get(107).value);

		host.tap("Home page");
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
	}

	@Test
	public void aRefusedAnswerShowsItsMessageAndStays() {
		startCruiseSurvey();
		host.tap("Next");
		// no choice made
		host.tap("Next");
		assertShows("Please check your answer | Please choose an answer.");
		host.tap("OK");
		assertShows("Is this your first cruise with us?");
		assertNull(pass().answers.get(102));

		host.tap("No, I have sailed with you before");
		host.tap("Next");
		host.type("#Survey_SurveyItem_NumericEntryValue", "51");
		host.tap("Next");
		assertShows("Please enter a whole number from 1 to 50.");
		host.tap("OK");
		assertEquals(Arrays.asList(101, 102, 103), pass().path);
		host.type("#Survey_SurveyItem_NumericEntryValue", "12");
		host.tap("Next");
		assertShows("How would you rate your cabin?");
		assertEquals("12", pass().answers.get(103).value);
	}
}
