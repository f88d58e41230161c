package bralaLin.Controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that keeps a horizontal swipe to itself: as soon as a move is more sideways than up or
 * down, the parents (a scrolling page, the side menus' drawer) are told not to take the gesture
 * over. Vertical moves are left to the parents.
 */
public class SwipeViewPager extends ViewPager
{
    private float mDownX = 0;
    private float mDownY = 0;

    public SwipeViewPager(Context context)
    {
        super(context);
    }

    public SwipeViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY))
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;

            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
