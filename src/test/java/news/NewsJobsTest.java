package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldaro.common.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;
import standin.State;
import start.AppHost;
import start.AppTest;

/** The news module's jobs and its package's purchase, from the home page, against the stand-in server. */
public class NewsJobsTest extends AppTest {

	/**
	 * Northern Breeze's news package (3) bought for the voyage by this device: only a test can, the
	 * server takes no payment. The app learns of it when it connects again, at its next start.
	 */
	static void payNewsPackage(AppHost host) {
		StandInServer.state().purchases.put(State.purchaseKey(Settings.getInstance().getDeviceId(), "NBR", 3), 2);
		host.restart();
	}

	/** The home page of Northern Breeze, the news package paid, News open on the North American edition's sections. */
	static void readNorthAmericanEdition(AppHost host) {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		payNewsPackage(host);
		host.tap("News");
		host.tap("North American Edition");
	}

	@Test
	public void theNewsStaysBehindItsPackageUntilItIsPaid() {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
		host.tap("News");
		assertEquals("bralaLin.News.PackagePurchase", foreground());
		assertTrue(host.screenTexts().containsAll(List.of("News package", "News package: the papers from home, every day of your cruise",
				"Whole voyage", "$14.99", "One day", "$2.99")));

		host.tap("$14.99");
		assertTrue(host.screenTexts().containsAll(List.of("Confirm your purchase", "Whole voyage", "Buy", "Cancel")));
		host.tap("Buy");
		// answered unpaid: nothing is bought and the news stays behind this screen
		assertTrue(StandInServer.state().purchases.isEmpty());
		assertEquals("bralaLin.News.PackagePurchase", foreground());
		assertFalse(host.screenTexts().contains("Continue to the news"));
		assertFalse(host.screenTexts().contains("Purchasing…"));
		host.back();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());

		payNewsPackage(host);
		host.tap("News");
		assertEquals("bralaLin.News.Editions", foreground());
		assertEquals(List.of("Choose an edition", "North American Edition", "European Edition"), host.screenTexts());
	}

	@Test
	public void anEditionIsPickedKeptAndChangedWithSaveOrCancel() {
		readNorthAmericanEdition(host);
		assertEquals("bralaLin.News.Sections", foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Edition", "Top Stories", "Sports", "Business", "Harbour city opens new waterfront park")));

		// kept: the next time, News opens on its sections
		host.back();
		assertEquals("bralaLin.FullMenu.HomePage", foreground());
		host.tap("News");
		assertEquals("bralaLin.News.Sections", foreground());
		assertTrue(host.screenTexts().contains("Top Stories"));

		host.tap("Edition");
		assertEquals("bralaLin.News.Editions", foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Change edition", "Save", "Cancel")));
		host.tap("European Edition");
		host.tap("Cancel");
		assertEquals("bralaLin.News.Sections", foreground());
		assertTrue(host.screenTexts().contains("Top Stories"));

		host.tap("Sports");
		host.tap("Edition");
		host.tap("European Edition");
		host.tap("Save");
		assertEquals("bralaLin.News.Sections", foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Headlines", "Football", "Leaders meet on climate targets")));
		assertFalse(host.screenTexts().contains("Top Stories"));
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("BralaLinConfig", 0).getInt("newsSelectedEdition", -1));
	}

	@Test
	public void sectionsShowTheirStoriesPageByPageAndAStoryReads() {
		readNorthAmericanEdition(host);
		// the first page holds 20 of the section's 23 stories
		assertTrue(host.screenTexts().contains("Harbour city opens new waterfront park"));
		assertFalse(host.screenTexts().contains("Late summer heatwave expected next week"));

		// the list comes to its end, the next page comes and has it
		host.tap("Late summer heatwave expected next week");
		assertEquals("bralaLin.News.Story", foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Top Stories - 23 of 23", "Late summer heatwave expected next week", "Weather Service",
				"Late summer heatwave expected next week. Officials said the change takes effect this month.\r\n\n"
						+ "Reaction was mostly positive, and more details are expected in the coming days.")));

		host.back();
		host.tap("Sports");
		assertTrue(host.screenTexts().containsAll(List.of("Home side clinch the cup in extra time", "Sailing crew set a new round-island time")));
		assertFalse(host.screenTexts().contains("Harbour city opens new waterfront park"));
		host.tap("Home side clinch the cup in extra time");
		assertTrue(host.screenTexts().containsAll(List.of("Sports - 1 of 3", "Sports Desk")));
	}
}
