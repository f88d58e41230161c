package bralaLin.Controls;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for looking at an image closely: it first shows the whole image centred in the view,
 * pinching zooms in and out around the fingers, a drag moves a zoomed image, and a double tap
 * zooms in on the tapped point or, when zoomed, back out to the whole image. The image is never
 * made smaller than the whole-image fit nor dragged away from the view's edges.
 */
public class ZoomImageView extends ImageView
{
    /** The largest zoom, as a multiple of the whole-image fit. */
    private static final float MAX_ZOOM = 4f;

    /** The zoom a double tap goes to, as a multiple of the whole-image fit. */
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private Matrix mMatrix;
    private float mFitScale;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context)
    {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        mMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
        {
            @Override
            public boolean onScale(ScaleGestureDetector detector)
            {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onDown(MotionEvent e)
            {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                mMatrix.postTranslate(-distanceX, -distanceY);
                keepInView();
                setImageMatrix(mMatrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                if (getCurrentScale() > mFitScale * 1.01f)
                    fitImage();
                else
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets an XML image before init has run.
        if (mMatrix != null)
            fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        mScaleDetector.onTouchEvent(event);

        // A pinch in progress is not also a drag.
        if (!mScaleDetector.isInProgress())
            mGestureDetector.onTouchEvent(event);

        return true;
    }

    /**
     * Scales the image to fit the view whole and centres it. Until the view has a size (e.g. while
     * it is hidden) this waits for onSizeChanged.
     */
    private void fitImage()
    {
        Drawable drawable = getDrawable();

        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;

        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();

        mFitScale = Math.min(getWidth() / drawableWidth, getHeight() / drawableHeight);

        mMatrix.setScale(mFitScale, mFitScale);
        mMatrix.postTranslate((getWidth() - drawableWidth * mFitScale) / 2f, (getHeight() - drawableHeight * mFitScale) / 2f);
        setImageMatrix(mMatrix);
    }

    /**
     * Zooms by factor around (focusX, focusY), kept between the whole-image fit and MAX_ZOOM times
     * it.
     */
    private void zoomBy(float factor, float focusX, float focusY)
    {
        if (getDrawable() == null || mFitScale == 0)
            return;

        float currentScale = getCurrentScale();
        float newScale = Math.max(mFitScale, Math.min(currentScale * factor, mFitScale * MAX_ZOOM));

        mMatrix.postScale(newScale / currentScale, newScale / currentScale, focusX, focusY);
        keepInView();
        setImageMatrix(mMatrix);
    }

    private float getCurrentScale()
    {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Centres the image along a side where it is smaller than the view, and along a side where it
     * is larger, moves it so that no gap shows between its edge and the view's.
     */
    private void keepInView()
    {
        Drawable drawable = getDrawable();

        if (drawable == null)
            return;

        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);

        float dx = 0;
        float dy = 0;

        if (rect.width() <= getWidth())
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        else if (rect.left > 0)
            dx = -rect.left;
        else if (rect.right < getWidth())
            dx = getWidth() - rect.right;

        if (rect.height() <= getHeight())
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        else if (rect.top > 0)
            dy = -rect.top;
        else if (rect.bottom < getHeight())
            dy = getHeight() - rect.bottom;

        mMatrix.postTranslate(dx, dy);
    }
}
