package imageitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import bralaLin.Startup.R;
import start.AppTest;

/** The image items' jobs, from the launcher, against the stand-in server. */
public class ImageItemJobsTest extends AppTest {

	@Before
	public void setUp() throws Exception {
		host.startAtHome("Northern Coast Line", "Northern Breeze");
	}

	@Test
	public void imageListShowsTheModulesItemsWithCaptionsAndImages() {
		host.tap("Photo Gallery");
		assertEquals("bralaLin.ImageItem.ImageList", foreground());
		List<String> screen = host.screenTexts();
		assertTrue(screen.contains("The pool deck at sunset"));
		assertTrue(screen.contains("The atrium"));
		assertFalse(screen.contains("Deck 5: Atrium and shops"));
		// each row's thumbnail, as the server serves it (Universal Image Loader fetches it on threads
		// of its own, which the host does not wait for)
		ImageView thumbnail = host.foreground().findViewById(R.id.ImageItem01_List_ItemGraphic);
		for (int wait = 0; wait < 20 && thumbnail.getDrawable() == null; wait++)
			host.idle();
		assertNotNull(thumbnail.getDrawable());
		// the rest of the list, a screen further down
		ListView list = host.foreground().findViewById(R.id.ImageItem01_List_List);
		assertEquals(8, list.getCount());
		list.scrollListBy(list.getHeight());
		host.idle();
		assertTrue(host.screenTexts().contains("The observation lounge"));

		// the other module code: its own items in its own resource set
		host.back();
		host.tap("Deck Plans");
		assertEquals("bralaLin.ImageItem.ImageList", foreground());
		assertEquals(List.of("Deck 5: Atrium and shops", "Deck 6: Dining", "Deck 11: Pools and spa"),
				host.screenTexts().subList(host.screenTexts().size() - 3, host.screenTexts().size()));
		assertEquals(3, ((ListView) host.foreground().findViewById(R.id.ImageItem02_List_List)).getCount());
	}

	@Test
	public void galleryOpensOnTheItemSwipesAndZooms() {
		host.tap("Photo Gallery");
		host.tap("The atrium");
		assertEquals("bralaLin.ImageItem.ImageGallery", foreground());
		List<String> screen = host.screenTexts();
		assertTrue(screen.contains("Photo Gallery"));
		assertTrue(screen.contains("The atrium"));
		assertTrue(screen.contains("2 of 8"));

		host.swipe("#ImageItem01_Gallery_Gallery", true);
		assertTrue(host.screenTexts().contains("The main theatre"));
		assertTrue(host.screenTexts().contains("3 of 8"));
		host.swipe("#ImageItem01_Gallery_Gallery", false);
		assertTrue(host.screenTexts().contains("2 of 8"));

		// a tap zooms into the image, alone on the screen; back returns to the gallery
		host.tap("#ImageItem01_Gallery_GalleryItemGraphic");
		ImageView zoom = host.foreground().findViewById(R.id.ImageItem01_Gallery_GalleryItemGraphicZoom);
		assertEquals(View.VISIBLE, zoom.getVisibility());
		assertNotNull(zoom.getDrawable());
		assertTrue(host.screenTexts().isEmpty());
		host.back();
		assertEquals("bralaLin.ImageItem.ImageGallery", foreground());
		assertEquals(View.GONE, zoom.getVisibility());
		assertTrue(host.screenTexts().contains("2 of 8"));
		host.back();
		assertEquals("bralaLin.ImageItem.ImageList", foreground());
	}
}
