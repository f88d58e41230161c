package bralaLin.Corporate;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that the user cannot swipe: PropertySelection moves between the brand list and the
 * property list itself, with setCurrentItem. Touches go to the pages' own views.
 */
public class NoSwipeViewPager extends ViewPager
{
    public NoSwipeViewPager(Context context)
    {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return false;
    }
}
