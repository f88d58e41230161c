package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldaro.common.Settings;

import org.junit.Test;

import java.util.List;

import start.AppTest;

/** The rules the news jobs rest on: where News opens, the change of edition, and moving between stories. */
public class NewsRulesTest extends AppTest {

	@Test
	public void aShipThatSellsNoNewsPackageOpensTheNewsAtOnce() {
		host.startAtHome("Northern Coast Line", "Northern Serenade");
		host.tap("News");
		assertEquals("bralaLin.News.Editions", foreground());
		assertEquals(List.of("Choose an edition", "North American Edition", "European Edition"), host.screenTexts());
	}

	@Test
	public void savingTheEditionWithoutAChoiceKeepsIt() {
		NewsJobsTest.readNorthAmericanEdition(host);
		host.tap("Edition");
		host.tap("Save");
		assertEquals("bralaLin.News.Sections", foreground());
		assertTrue(host.screenTexts().containsAll(List.of("Top Stories", "Harbour city opens new waterfront park")));
		assertEquals(1, Settings.getInstance().getNewsSelectedEdition());
	}

	@Test
	public void nextAndPreviousGoOnThroughTheSectionsStoriesAndSections() {
		NewsJobsTest.readNorthAmericanEdition(host);
		// from the first page's last story, on to the next page's first
		host.tap("Record crowds at the tall ships festival");
		assertTrue(host.screenTexts().contains("Top Stories - 20 of 23"));
		host.tap("#News_Story_NextGraphicContainer");
		assertTrue(host.screenTexts().containsAll(List.of("Top Stories - 21 of 23", "Chess prodigy, 11, wins regional title")));
		host.tap("#News_Story_PreviousGraphicContainer");
		assertTrue(host.screenTexts().contains("Top Stories - 20 of 23"));
		host.back();

		// past a section's last story: the next section; before the first story: the previous one,
		// from the first section round to the last
		host.tap("Sports");
		host.tap("Sailing crew set a new round-island time");
		host.tap("#News_Story_NextGraphicContainer");
		assertEquals("bralaLin.News.Sections", foreground());
		assertTrue(host.screenTexts().contains("Shipping rates steady ahead of autumn"));
		host.tap("Top Stories");
		host.tap("Harbour city opens new waterfront park");
		host.tap("#News_Story_PreviousGraphicContainer");
		assertEquals("bralaLin.News.Sections", foreground());
		assertTrue(host.screenTexts().contains("Shipping rates steady ahead of autumn"));
		assertFalse(host.screenTexts().contains("Harbour city opens new waterfront park"));
	}
}
