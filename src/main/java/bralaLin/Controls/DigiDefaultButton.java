/*
 * Gives a button the shared default look: each constructor lets the parent build the view, then
 * calls initializeButton, which sets a text color list and a background drawable list from colors
 * and graphics that ResourceFinder finds by name, one each for the selected, unselected and
 * pressed states.
 */
package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;

public class DigiDefaultButton extends DigiBaseButton 
{

	public DigiDefaultButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	    initializeButton(context);
	}

	public DigiDefaultButton(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	    initializeButton(context);
	}

	public DigiDefaultButton(Context context) 
	{
	    super(context);
	    initializeButton(context);
	}
	    
	/**
	 * Runs after the parent constructor, so the colors and background set here replace any that
	 * XML attributes or a style applied.
	 */
	private void initializeButton(Context context)
	{
		//Setup the text color and drawable state selectors
		this.setTextColor(Utils.createColorStateListSelector(context, 
				                              			     ResourceFinder.getInstance().getColor("Common_System_DefaultButtonSelectedTextColor"),
				                              			     ResourceFinder.getInstance().getColor("Common_System_DefaultButtonUnselectedTextColor"),
				                              			     ResourceFinder.getInstance().getColor("Common_System_DefaultButtonPressedTextColor")));
		
		// The graphics go in the same selected, unselected, pressed order as the text colors
		// above.
		this.setBackgroundDrawable(Utils.createStateListDrawable(context,
                											     ResourceFinder.getInstance().getGraphic("Common_System_DefaultButtonSelected"),
                											     ResourceFinder.getInstance().getGraphic("Common_System_DefaultButtonUnselected"),
                											     ResourceFinder.getInstance().getGraphic("Common_System_DefaultButtonPressed")));
	}

}
