/*
 * Grid view that, while expanded, measures tall enough to show every row at once, plus an optional
 * footer padding in pixels. Each constructor stores the context, turns off focus and calls
 * expandGrid, so the grid starts expanded with no vertical scroll bar. onMeasure reads the
 * expanded flag and the padding on every layout pass.
 */
package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.daldaro.common.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DigiExpandableHeightGridView extends GridView 
{
	/**
	 * Read in onMeasure; false falls back to normal GridView measuring within the given height.
	 */
	private boolean mExpanded = false;
	
	//Extra padding in px added below the grid when expanded
	private int mPixelFooterPadding = 0;
	private Context mContext;
	
	public DigiExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		mContext = context;
		setFocusableInTouchMode(false);
		setFocusable(false);
		expandGrid();
	}

	public DigiExpandableHeightGridView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		mContext = context;
		setFocusableInTouchMode(false);
		setFocusable(false);
		expandGrid();
	}
	
	public DigiExpandableHeightGridView(Context context) 
	{
		super(context);
		mContext = context;
		setFocusableInTouchMode(false);
		setFocusable(false);
		expandGrid();
	}

    /**
     * setExpanded and setPixelDpFooterPadding only store values, so call this afterwards to rerun
     * onMeasure and redraw.
     */
    public void refresh()
    {
    	requestLayout();
    	invalidate();
    }
    
    private void expandGrid() 
	{
		this.setExpanded(true);
		setVerticalScrollBarEnabled(false);
	}
	
	public boolean isExpanded()
	{
		return mExpanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (isExpanded())
		{

			// Calculate entire height by providing a very large height hint.
			// But do not use the highest 2 bits of this integer; those are
			// reserved for the MeasureSpec mode.
			
			int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
			
			// With an AT_MOST limit this large, the grid reports its full content height, and the
			// footer padding is added on top; for example, 600 px of rows and 20 px of padding
			// give 620.
			super.onMeasure(widthMeasureSpec, expandSpec);

			int measuredWidth = getMeasuredWidth();
			int measuredHeight = getMeasuredHeight() + getPixelDpFooterPadding();
			super.setMeasuredDimension(measuredWidth, measuredHeight);
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
	
	public void setExpanded(boolean mExpanded) 
	{
		this.mExpanded = mExpanded;
	}
	
	/**
	 * Passes the URL and target view to the shared ImageLoader instance; the grid's own state is
	 * not used.
	 */
	public void LoadImageHelper(String imageUrl, ImageView layoutResource)
    {
    	ImageLoader.getInstance().displayImage(imageUrl, layoutResource);
    }

	public void LoadImageHelper(String imageUrl, ImageView layoutResource, DisplayImageOptions imageOptions)
    {
        ImageLoader.getInstance().displayImage(imageUrl, layoutResource, imageOptions);
    }

	/**
	 * The value is already in pixels, since the setter stores the converted amount, and onMeasure
	 * adds it as is.
	 */
	public int getPixelDpFooterPadding() 
	{
		return mPixelFooterPadding;
	}

	public void setPixelDpFooterPadding(int pixelDpFooterPadding) 
	{
		//Convert this dp to px and store.
		this.mPixelFooterPadding = Utils.getPxFromDp(mContext, pixelDpFooterPadding);
	}

}
