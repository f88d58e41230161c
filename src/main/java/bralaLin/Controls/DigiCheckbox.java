/*
 * ImageView that acts as a checkbox: a tap flips mChecked, swaps in a selector built from the two
 * checked or the two unchecked drawables, and notifies the listener. The four drawables are loaded
 * once by name through ResourceFinder during construction. Each state change builds a fresh
 * StateListDrawable whose pressed entry shows the Selected image and whose other entry shows the
 * Unselected one. Every instance starts unchecked.
 */
package bralaLin.Controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;

public class DigiCheckbox extends ImageView
{
	public interface OnCheckChangedListener
	{
		void onCheckedChanged(boolean isChecked);
	}
	
	private Context mContext;
	private boolean mChecked = false;
	/**
	 * The four drawables are set once in initialize and reused by every selector that setChecked
	 * and the click handler build.
	 */
	private Drawable mUncheckedSelected;
	private Drawable mUncheckedUnselected;
	private Drawable mCheckedSelected;
	private Drawable mCheckedUnselected;
	private OnCheckChangedListener mListener;
	
	public DigiCheckbox(Context context)
	{
		super(context);
		initialize(context);
	}
	
	public DigiCheckbox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize(context);		
	}

	public DigiCheckbox(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initialize(context);
	}
	
	public boolean isChecked()
	{
		return mChecked;
	}
	
	/**
	 * Changes state without calling the listener, so only taps produce onCheckedChanged.
	 */
	public void setChecked(boolean checked)
	{
		// Create state based selector
	    StateListDrawable stateListDrawableSelector = new StateListDrawable();
	    
	    if (checked)
	    {
	    	// Add checked == true based drawables
	    	stateListDrawableSelector.addState(new int[] {android.R.attr.state_pressed}, mCheckedSelected);
	    	// The -state_pressed entry matches whenever the view is not pressed, so one of the two
	    	// images always applies.
	    	stateListDrawableSelector.addState(new int[] {-android.R.attr.state_pressed}, mCheckedUnselected);
	    	
	    	// Update checked field value
	    	mChecked = true;
	    }
	    else
	    {
	    	// Add checked == false based drawables
		    stateListDrawableSelector.addState(new int[] {android.R.attr.state_pressed}, mUncheckedSelected);
		    stateListDrawableSelector.addState(new int[] {-android.R.attr.state_pressed}, mUncheckedUnselected);
		    
	    	// Update checked field value
		    mChecked = false;
	    }
	    
	    // Update image view
	    setImageDrawable(stateListDrawableSelector);
	}
	
	public void setOnCheckChangedListener(OnCheckChangedListener listener)
	{
		mListener = listener;
	}
	
	/**
	 * Any exception while loading drawables is logged and not rethrown; the click listener is
	 * attached last, so a failure before it leaves the view without toggling.
	 */
	private void initialize(Context context)
	{
		try
		{
			// Set context
			mContext = context;
			
	    	// Create state based selector
		    StateListDrawable stateListDrawableSelector = new StateListDrawable();
		    
		    // Create unchecked state based drawables/image resource id's
		    mUncheckedSelected = Utils.createDrawable(context, ResourceFinder.getInstance().getGraphic("Common_System_CheckUncheckedSelected"));
		    mUncheckedUnselected = Utils.createDrawable(context, ResourceFinder.getInstance().getGraphic("Common_System_CheckUncheckedUnselected"));		    	    
		    
		    // Create checked state based drawables/image resource id's
		    mCheckedSelected = Utils.createDrawable(context, ResourceFinder.getInstance().getGraphic("Common_System_CheckCheckedSelected"));
		    mCheckedUnselected = Utils.createDrawable(context, ResourceFinder.getInstance().getGraphic("Common_System_CheckCheckedUnselected"));
		    
		    // Add unchecked based drawables
		    stateListDrawableSelector.addState(new int[] {android.R.attr.state_pressed}, mUncheckedSelected);
		    stateListDrawableSelector.addState(new int[] {-android.R.attr.state_pressed}, mUncheckedUnselected);		    
		    
		    // Set image resource
		    setImageDrawable(stateListDrawableSelector);
		    
		    // Set initial OnClickListener
		    setOnClickListener(new OnClickListener()
			{	
				@Override
				public void onClick(View v)
				{	
					// Update mChecked value
					mChecked = !mChecked;
					
					// Create state based selector
				    StateListDrawable stateListDrawableSelector = new StateListDrawable();
				    
				    if (mChecked)
				    {
				    	// Add checked == true based drawables
				    	stateListDrawableSelector.addState(new int[] {android.R.attr.state_pressed}, mCheckedSelected);
				    	stateListDrawableSelector.addState(new int[] {-android.R.attr.state_pressed}, mCheckedUnselected);
				    }
				    else
				    {
				    	// Add checked == false based drawables
					    stateListDrawableSelector.addState(new int[] {android.R.attr.state_pressed}, mUncheckedSelected);
					    stateListDrawableSelector.addState(new int[] {-android.R.attr.state_pressed}, mUncheckedUnselected);	
				    }
					
				    // v is this view, since the listener is attached to it alone.
				    ImageView vwImage = (ImageView)v;
				    vwImage.setImageDrawable(stateListDrawableSelector);				    
				    // With no listener set the state still toggles and the image still updates.
				    if (mListener != null)
				    	mListener.onCheckedChanged(mChecked);
				}
			});
		}
		catch (Exception ex)
		{			
			Logger.getInstance().logError(ex);
		}
	}
}
