package bralaLin.Common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * One image for {@link ImageLoader} to load: where it comes from and the view it is meant for.
 * The loader fills {@code image} and hands the same object back to its listener, which sets it on
 * the view.
 */
public class ImageLoaderData
{
    /**
     * The view the caller shows the image in. The loader does not touch it.
     */
    public ImageView imageView;

    /**
     * The image's address.
     */
    public String url;

    /**
     * The caller's name for this load, e.g. the key it keeps the loader under.
     */
    public String imageName;

    /**
     * Anything the caller wants back with the result, e.g. a list position.
     */
    public Object tag;

    /**
     * How much smaller than the screen the image may be decoded: 1 keeps up to the screen's size
     * (a page to zoom into), 4 up to a quarter of it (a thumbnail).
     */
    public int sampleSize;

    /**
     * The context whose resources the loaded drawable is made for.
     */
    public Context context;

    /**
     * The loaded image; null until the load is done, or when it failed.
     */
    public Drawable image;

    public ImageLoaderData(ImageView imageView, String url, String imageName, Object tag, int sampleSize, Context context)
    {
        this.imageView = imageView;
        this.url = url;
        this.imageName = imageName;
        this.tag = tag;
        this.sampleSize = sampleSize;
        this.context = context;
    }
}
