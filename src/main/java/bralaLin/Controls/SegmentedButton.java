package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;

/**
 * A toggle button that knows its index within a SegmentedButtonList and reports clicks to the list
 * instead of to the caller's listener.
 */
public class SegmentedButton extends DigiBaseCompoundButton
{
	private int mIndex = 0;
	private SegmentedButtonList.SegmentedButtonClickListener mSegmentedButtonClickListener = null;
	private OnClickListener mOnClickListener = null;
	
	public SegmentedButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public SegmentedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SegmentedButton(Context context) {
		super(context);
	}
	
	/**
	 * Initialize button with
	 * @param context - the context of the layout hosting the button
	 * @param index - Index of the button in the complete segmented list it is attached to 
	 * @param selectedButtonResId - resource Identifier of the image for the selected button state 
	 * @param unselectedButtonResId - resource Identifier of the image for the unselected button state 
	 * @param pressedButtonResId - resource Identifier of the image for the pressed button state
	 * @param buttonText - text to be set to the button
	 * @param selected - should button be selected when initialized  
	 */
	public void initialize(Context context,
			int index,
			int selectedButtonResId,
			int unselectedButtonResId,
			int pressedButtonResId,			
			String buttonText,
			boolean selected,
			SegmentedButtonList.SegmentedButtonClickListener segmentedListClickListener,
			OnClickListener onClickListener)		
	{
		setText(buttonText);
		// Checked and selected are set together, and the list's click handler also changes them as
		// a pair, so they always match.
		setChecked(selected);
		setSelected(selected);
		
		// Determine button's text color states
		setTextColor(Utils.createColorStateListSelector(
						   context, 
						   ResourceFinder.getInstance().getColor("Common_System_SegmentedButtonSelectedTextColor"), 
						   ResourceFinder.getInstance().getColor("Common_System_SegmentedButtonUnselectedTextColor"), 
						   ResourceFinder.getInstance().getColor("Common_System_SegmentedButtonPressedTextColor"))); 
		
		// The handler reads mIndex and the list listener at click time. These fields are assigned
		// at the end of initialize, so a null list listener makes clicks throw
		// NullPointerException.
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mSegmentedButtonClickListener.OnSegmentedButtonClick(v, mIndex);	
			}
		});
		
		// Determine button's background drawable
		setBackgroundDrawable(Utils.createToggleStateListDrawable(context, selectedButtonResId, unselectedButtonResId, pressedButtonResId));
		
		mIndex = index;
		mSegmentedButtonClickListener = segmentedListClickListener;
		mOnClickListener = onClickListener;
	}
	
	/**
	 * The caller's listener is never installed on the view. The list invokes it through this
	 * getter after updating the selection.
	 */
	public OnClickListener getOnClickListener() {
		return mOnClickListener;
	}
}
