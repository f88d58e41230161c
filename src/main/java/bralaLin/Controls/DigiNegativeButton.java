/*
 * Styles a cancel-style button from named negative-button resources looked up through the
 * ResourceFinder singleton. Each of the three constructors hands its arguments to the base button,
 * then applies the same text colors and background.
 */
package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;

/**
 * Class to implement a BralaLin-styled negative action (Cancel).
 */
public class DigiNegativeButton extends DigiBaseButton {
	public DigiNegativeButton (Context context) {
		super (context);
		initializeButton (context);
	}

	public DigiNegativeButton (Context context, AttributeSet attrs) {
		super (context, attrs);
		initializeButton (context);
	}

	public DigiNegativeButton (Context context, AttributeSet attrs, int defStyle) {
		super (context, attrs, defStyle);
		initializeButton (context);
	}

	/**
	 * Builds both the text color and the background from three named values each, given to both
	 * helper calls in the same order: selected, unselected, then pressed.
	 */
	private void initializeButton (Context context) {
		ResourceFinder resourceFinder = ResourceFinder.getInstance();

		setTextColor (Utils.createColorStateListSelector (context,
				resourceFinder.getColor ("Common_System_NegativeButtonSelectedTextColor"),
				resourceFinder.getColor ("Common_System_NegativeButtonUnselectedTextColor"),
				resourceFinder.getColor ("Common_System_NegativeButtonPressedTextColor")));

		setBackgroundDrawable (Utils.createStateListDrawable(context,
				resourceFinder.getGraphic ("Common_System_NegativeButtonSelected"),
				resourceFinder.getGraphic ("Common_System_NegativeButtonUnselected"),
				resourceFinder.getGraphic ("Common_System_NegativeButtonPressed")));
	}
}
