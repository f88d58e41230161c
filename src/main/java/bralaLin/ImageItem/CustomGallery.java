package bralaLin.ImageItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

/**
 * Gallery that tells its listener when a scroll has come to rest, so the caption can follow the
 * image that ends up selected rather than every image passed on the way.
 */
public class CustomGallery extends Gallery
{
    /** How often a moving gallery is checked for having stopped, in milliseconds. */
    private static final int SCROLL_CHECK_INTERVAL = 100;

    private CustomGalleryListener mListener = null;

    private int mLastPosition = INVALID_POSITION;
    private int mLastLeft = 0;

    /**
     * After the finger lifts, the gallery flings and then settles on an item. This compares the
     * selected item and its place with the previous check, and reports once both stay the same.
     */
    private final Runnable mScrollStopCheck = new Runnable()
    {
        @Override
        public void run()
        {
            View selectedView = getSelectedView();
            int position = getSelectedItemPosition();
            int left = (selectedView != null) ? selectedView.getLeft() : 0;

            if (position == mLastPosition && left == mLastLeft)
            {
                mLastPosition = INVALID_POSITION;

                if (mListener != null)
                    mListener.onScrollStop();
            }
            else
            {
                mLastPosition = position;
                mLastLeft = left;
                postDelayed(this, SCROLL_CHECK_INTERVAL);
            }
        }
    };

    public CustomGallery(Context context)
    {
        super(context);
    }

    public CustomGallery(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomGallery(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    void setCustomGalleryListener(CustomGalleryListener listener)
    {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = super.onTouchEvent(event);

        int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            removeCallbacks(mScrollStopCheck);
            mLastPosition = INVALID_POSITION;
            postDelayed(mScrollStopCheck, SCROLL_CHECK_INTERVAL);
        }

        return handled;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        removeCallbacks(mScrollStopCheck);
        super.onDetachedFromWindow();
    }
}
