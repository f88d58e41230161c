/*
 * Single-method callback; ImageGallery's implementation refreshes the caption and counter from the
 * current selection.
 */
package bralaLin.ImageItem;

interface CustomGalleryListener
{
	void onScrollStop();
}
