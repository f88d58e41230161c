package bralaLin.Common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.daldaro.common.logging.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * Loads one image off the main thread and hands it to the listener on the main thread. The
 * download and the disk cache are Universal Image Loader's, as the application configured it; the
 * image is decoded no bigger than the screen divided by the data's sample size.
 * Each instance runs once; cancel(true) keeps the result from reaching the listener.
 */
public class ImageLoader extends AsyncTask<ImageLoaderData, Void, ImageLoaderData>
{
    public interface ImageLoaderListener<T>
    {
        void onImageLoaderTaskComplete(T result);
    }

    // Pages are large and the callers keep the drawables they need, so only the disk keeps a copy.
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .build();

    private Context mContext;
    private ImageLoaderListener<ImageLoaderData> mListener;

    public ImageLoader(Context context, ImageLoaderListener<ImageLoaderData> listener)
    {
        mContext = context;
        mListener = listener;
    }

    @Override
    protected ImageLoaderData doInBackground(ImageLoaderData... params)
    {
        ImageLoaderData data = params[0];

        try
        {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            ImageSize targetSize = new ImageSize(metrics.widthPixels / data.sampleSize, metrics.heightPixels / data.sampleSize);

            Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(data.url, targetSize, OPTIONS);

            if (bitmap != null)
                data.image = new BitmapDrawable(data.context.getResources(), bitmap);
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
        }

        return data;
    }

    // A failed load still reports back (with no image), so the caller can leave its loading state.
    @Override
    protected void onPostExecute(ImageLoaderData result)
    {
        mListener.onImageLoaderTaskComplete(result);
    }
}
