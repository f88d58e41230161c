/*
 * Builds a clickable button from an inflated layout with an icon and a label, optionally over a
 * negative-styled state-list background, and adds it to this RelativeLayout. The shorter
 * initializeButton overloads pass through to the six-argument one, with showBackground set to
 * true.
 */
package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;

import bralaLin.Startup.R;

//===============================================================================
// <summary>
// This control is a negatively styled button for use with in the dialogs. This has a 
// larger icon and text
// </summary>
//===============================================================================
public class DigiLargeNegativeButton extends RelativeLayout
	{
	public DigiLargeNegativeButton(Context context)
		{
		super(context);
		}
	public DigiLargeNegativeButton(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		}
	public DigiLargeNegativeButton(Context context, AttributeSet attrs, int defStyle)
		{
		super(context, attrs, defStyle);
		}

	/**
	 * Resolves the label from a string resource, then goes on as the String overload.
	 */
	public void initializeButton(Context context, int imageSelectedResId, int imageUnselectedResId, int imagePressedResId, int textResId)
		{
		initializeButton(context, imageSelectedResId, imageUnselectedResId, imagePressedResId, context.getString(textResId));
		}

	public void initializeButton(Context context, int imageSelectedResId, int imageUnselectedResId, int imagePressedResId, String textViewText)
		{
		initializeButton(context, imageSelectedResId, imageUnselectedResId, imagePressedResId, textViewText, true);
		}

	/**
	 * Each call inflates and adds another copy of the layout, so calling it twice leaves two
	 * children in this view.
	 */
	public void initializeButton(Context context, int imageSelectedResId, int imageUnselectedResId, int imagePressedResId, String textViewText, boolean showBackground)
		{

		// specify that the background can be pressed
		setClickable(true);

		// Inflate the XML layout file and add it to this view
		LayoutInflater li = LayoutInflater.from(context);
		View button = null;
		// Inflated with no parent, so it joins this view only through the addView at the end.
		button = li.inflate(ResourceFinder.getInstance().getLayout("largebutton"), null);

		// Set the back ground of this button
		if (showBackground)
			{
			// When showBackground is false the existing background is left unchanged.
			setBackgroundDrawable(Utils.createStateListDrawable(context,
						ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonNegativeSelected"),
						ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonNegativeUnselected"),
						ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonNegativePressed")));
			}

		// Set the image bitmaps to the drawable resources
		ImageView graphic = (ImageView)button.findViewById(R.id.LargeButtonGraphic);
		// The icon switches between the three images the caller supplies, according to the view's
		// state.
		graphic.setImageDrawable(
				Utils.createStateListDrawable(context, imageSelectedResId, imageUnselectedResId, imagePressedResId));

		// Set the textview
		TextView text = (TextView)button.findViewById(R.id.LargeButtonText);
		text.setText(textViewText);
		// The label colours also follow the view's state, looked up by name through
		// ResourceFinder.
		text.setTextColor(Utils.createColorStateListSelector(context, 
				ResourceFinder.getInstance().getColor("Common_System_LargePositiveButtonSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Common_System_LargePositiveButtonUnselectedTextColor"),
				ResourceFinder.getInstance().getColor("Common_System_LargePositiveButtonPressedTextColor")));

		// Centres the added layout horizontally within this button.
		setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		addView(button);
		}
	}
