/*
 * Gives an image button the shared default background: each constructor builds the view, then sets
 * a state list drawable of the selected, unselected and pressed graphics that ResourceFinder finds
 * by name.
 */
package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;

public class DigiDefaultImageButton extends ImageButton 
{
	public DigiDefaultImageButton(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	    initializeButton(context);
	}

	public DigiDefaultImageButton(Context context, AttributeSet attrs) 
	{
	    super(context, attrs);
	    initializeButton(context);
	}

	public DigiDefaultImageButton(Context context) 
	{
	    super(context);
	    initializeButton(context);
	}
	    
	private void initializeButton(Context context)
	{
		this.setBackgroundDrawable(Utils.createStateListDrawable(context,
                											     ResourceFinder.getInstance().getGraphic("Common_System_DefaultButtonSelected"),
                											     ResourceFinder.getInstance().getGraphic("Common_System_DefaultButtonUnselected"),
                											     ResourceFinder.getInstance().getGraphic("Common_System_DefaultButtonPressed")));
	}
	
	/**
	 * Replaces the default background with one built from the given resource ids, in selected,
	 * unselected, pressed order; call it after construction, since every constructor sets the
	 * default background.
	 */
	public void initializeButton(Context context, int selectedImage, int unselectedImage, int pressedImage)
	{
		this.setBackgroundDrawable(Utils.createStateListDrawable(context, selectedImage, unselectedImage, pressedImage));
	}
}
