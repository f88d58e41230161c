package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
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
// This class extends the relative layout and so that it can have an alternative command
// button graphic and label added as per the layout file.
// </summary>
//===============================================================================
public class DigiLargeButton extends RelativeLayout
	{
	public DigiLargeButton(Context context)
		{
		super(context);
		}
	public DigiLargeButton(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		}
	public DigiLargeButton(Context context, AttributeSet attrs, int defStyle)
		{
		super(context, attrs, defStyle);
		}

	/**
	 * The text resource is resolved to a string and passed on to the String overload.
	 */
	public void initializeButton(Context context, int imageSelectedResId, int imageUnselectedResId, int imagePressedResId, int textResId)
		{
		initializeButton(context, imageSelectedResId, imageUnselectedResId, imagePressedResId, context.getString(textResId));
		}

	/**
	 * Each call inflates and adds another copy of the button layout, so call this once per
	 * instance.
	 */
	public void initializeButton(Context context, int imageSelectedResId, int imageUnselectedResId, int imagePressedResId, String textViewText)
		{

		// specify that the background can be pressed
		setClickable(true);

		// Inflate the XML layout file and add it to this view
		LayoutInflater li = LayoutInflater.from(context);
		View button = null;
		// Inflated with no parent. addView below attaches it with this RelativeLayout's default
		// layout parameters.
		button = li.inflate(ResourceFinder.getInstance().getLayout("largebutton"), null);

		// Set the back ground of this button
		setBackgroundDrawable(Utils.createStateListDrawable(context,
					ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonSelected"),
					ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonUnselected"),
					ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonPressed")));

		// Set the image bitmaps to the drawable resources
		ImageView graphic = (ImageView)button.findViewById(R.id.LargeButtonGraphic);
		// The three image ids are passed in the same selected, unselected, pressed order as the
		// background graphics.
		graphic.setImageDrawable(
				Utils.createStateListDrawable(context, imageSelectedResId, imageUnselectedResId, imagePressedResId));

		// Set the textview
		TextView text = (TextView)button.findViewById(R.id.LargeButtonText);
		text.setText(textViewText);
		text.setTextColor(Utils.createColorStateListSelector(context, 
				ResourceFinder.getInstance().getColor("Common_System_LargeButtonSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Common_System_LargeButtonUnselectedTextColor"),
				ResourceFinder.getInstance().getColor("Common_System_LargeButtonPressedTextColor")));

		addView(button);
		}
	}
