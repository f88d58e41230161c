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
// This control is a positively styled button for use with in the dialogs. This has a 
// larger icon and text and uses the positive text and background styles.
// </summary>
//===============================================================================
public class DigiLargePositiveButton extends RelativeLayout
	{
	public DigiLargePositiveButton(Context context)
		{
		super(context);
		}
	public DigiLargePositiveButton(Context context, AttributeSet attrs)
		{
		super(context, attrs);
		}
	public DigiLargePositiveButton(Context context, AttributeSet attrs, int defStyle)
		{
		super(context, attrs, defStyle);
		}

	public void initializeButton(Context context, int imageSelectedResId, int imageUnselectedResId, int imagePressedResId, int textResId)
		{
		// This calls the six-argument form directly with the background shown, the same default as
		// the String overload.
		initializeButton(context, imageSelectedResId, imageUnselectedResId, imagePressedResId, context.getString(textResId), true);
		}

	public void initializeButton(Context context, int imageSelectedResId, int imageUnselectedResId, int imagePressedResId, String textViewText)
		{
		initializeButton(context, imageSelectedResId, imageUnselectedResId, imagePressedResId, textViewText, true);
		}

	/**
	 * Each call inflates and adds another copy of the button layout, so call this once per
	 * instance.
	 */
	public void initializeButton(Context context, int imageSelectedResId, int imageUnselectedResId, int imagePressedResId, String textViewText, boolean showBackground)
		{
		// specify that the background can be pressed
		setClickable(true);

		// Inflate the XML layout file and add it to this view
		LayoutInflater li = LayoutInflater.from(context);
		View button = li.inflate(ResourceFinder.getInstance().getLayout("largebutton"), null);

		// Set the back ground of this button
		if (showBackground)
			{
			setBackgroundDrawable(Utils.createStateListDrawable(context,
					ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonPositiveSelected"),
					ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonPositiveUnselected"),
					ResourceFinder.getInstance().getGraphic("Common_System_LargeButtonPositivePressed")));
			}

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
				ResourceFinder.getInstance().getColor("Common_System_LargePositiveButtonSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Common_System_LargePositiveButtonUnselectedTextColor"),
				ResourceFinder.getInstance().getColor("Common_System_LargePositiveButtonPressedTextColor")));

		// This centres the inflated button content horizontally within this layout.
		setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		addView(button);
		}
	}
