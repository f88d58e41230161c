package imageitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.Iterator;

import bralaLin.Startup.R;
import standin.StandInServer;
import start.AppTest;

/** The rules the image items rest on: an answer that brings no items, and the gallery's ends. */
public class ImageItemRulesTest extends AppTest {

	@Before
	public void setUp() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
	}

	private int rows(int listId) {
		return ((ListView) host.foreground().findViewById(listId)).getCount();
	}

	@Test
	public void aRefusedOrFailedListLeavesTheScreenEmpty() {
		// the ship no longer offers Deck Plans: the server refuses its items
		JsonObject ship = StandInServer.state().property("NBR");
		for (Iterator<JsonElement> codes = ship.getAsJsonArray("Modules").iterator(); codes.hasNext(); )
			if (codes.next().getAsString().equals("Image02"))
				codes.remove();
		host.tap("Deck Plans");
		assertEquals("bralaLin.ImageItem.ImageList", host.foreground().getClass().getName());
		assertEquals(0, rows(R.id.ImageItem02_List_List));
		host.back();

		// the server is down: no answer at all
		StandInServer.stop();
		host.tap("Photo Gallery");
		assertEquals("bralaLin.ImageItem.ImageList", host.foreground().getClass().getName());
		assertEquals(0, rows(R.id.ImageItem01_List_List));
	}

	@Test
	public void galleryStopsAtItsEndsAndOpensOnAnItemFurtherDown() {
		host.tap("Photo Gallery");
		host.tap("The pool deck at sunset");
		host.swipe("#ImageItem01_Gallery_Gallery", false);
		assertTrue(host.screenTexts().contains("The pool deck at sunset"));
		assertTrue(host.screenTexts().contains("1 of 8"));
		host.back();

		// the last row, reached by scrolling the list: the gallery opens on that item
		host.tap("The observation lounge");
		assertTrue(host.screenTexts().contains("8 of 8"));
		host.swipe("#ImageItem01_Gallery_Gallery", true);
		assertTrue(host.screenTexts().contains("The observation lounge"));
		assertTrue(host.screenTexts().contains("8 of 8"));
	}
}
