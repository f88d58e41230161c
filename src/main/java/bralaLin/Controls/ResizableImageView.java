package bralaLin.Controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that takes the width its parent gives it and a height that keeps the image's aspect
 * ratio, so an image loaded later (from a URL) shows whole, without bars or cropping.
 */
public class ResizableImageView extends ImageView
{
    public ResizableImageView(Context context)
    {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable drawable = getDrawable();

        // Without an image, or without a width to start from, it measures as a plain ImageView.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) Math.ceil((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }
    }
}
