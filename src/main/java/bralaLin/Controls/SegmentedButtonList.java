package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;

import bralaLin.Startup.R;

import java.util.ArrayList;

/**
 * The class manages the list of segmented buttons and their respective selection
 */
public class SegmentedButtonList extends LinearLayout 
{ 
	/**
	 * The reported index is the button's position in the order it was added, starting at 0.
	 */
	public static interface SegmentedButtonClickListener
	{
		void OnSegmentedButtonClick(View hostingView, int segmentedButtonIndex); 
	}
	
	/**
	 * The context is kept so drawables can be built for earlier buttons when a new one is
	 * appended.
	 */
	private Context mContext = null;
	private ArrayList<SegmentedButton> _buttons = null;
	private int mButtonCount = 0;
	/**
	 * This starts at 0 because the first added button is created already selected.
	 */
	private int mSelectedButtonIndex = 0;
	
	public SegmentedButtonList(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		this.setOrientation(LinearLayout.HORIZONTAL);
	}
	
	public SegmentedButtonList(Context context)
	{
		super(context);
		mContext = context;
		this.setOrientation(LinearLayout.HORIZONTAL);
	}
	
	/**
	 * Called when a new button must be added to the segmented button list
	 * @param layoutInflater - layout inflater
	 * @param text - text, which should be set to the button to be created
	 * @param onClickListener - onClick button listener
	 */
	public void addSegmentedButton(LayoutInflater layoutInflater, String text, OnClickListener onClickListener)
	{
		// Increment button count
		mButtonCount++;
		
		// Create new buttons collection if necessary
		if (_buttons == null)
		{
			_buttons = new ArrayList<SegmentedButton>();
		}
		
		// Inflate segmented button's container
		LinearLayout segmentatedButtonContainer = (LinearLayout) layoutInflater.inflate(ResourceFinder.getInstance().getLayout("control_segmentedbutton"), null);
		
		// Retrieve the segmented button from the control
		SegmentedButton button = (SegmentedButton)segmentatedButtonContainer.findViewById(R.id.SegmentedButton);
		
		// Moves the selection to the clicked button and forwards the click
		SegmentedButtonClickListener segmentedButtonCLickListener = new SegmentedButtonClickListener() {
			
			@Override
			public void OnSegmentedButtonClick(View v, int buttonIdex) {
				// The previous selection is cleared before the caller's listener runs and the new
				// one is set afterwards. Clicking the already selected button clears it and then
				// selects it again, and the listener still fires.
				_buttons.get(mSelectedButtonIndex).setChecked(false);
				_buttons.get(mSelectedButtonIndex).setSelected(false);
				// A null onClickListener passed to addSegmentedButton is stored as is, and
				// clicking that button then throws NullPointerException.
				_buttons.get(buttonIdex).getOnClickListener().onClick(v);
				_buttons.get(buttonIdex).setChecked(true);
				_buttons.get(buttonIdex).setSelected(true);
				mSelectedButtonIndex = buttonIdex;
			}
		};
		
		// Initialize segmented button
		int selectedButtonResId = 0;
		int pressedButtonResId = 0;
		int unselectedButtonResId = 0;
		boolean selected = false;
		
		// Assign left state to first button
		if (mButtonCount == 1)
		{
			// The first button gets the left-edge graphics and is the initial selection.
			pressedButtonResId = ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonLeftPressed");
			selectedButtonResId = ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonLeftSelected");
			unselectedButtonResId = ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonLeftUnselected");
			selected = true;
 		}
		// Assign right state to last button
		else if (mButtonCount >= 2)
		{	
			// Each new button from the second onward takes the right-edge graphics as the current
			// last one. For example, with 2 buttons the order is left, right; with 3 it is left,
			// middle, right.
			pressedButtonResId = ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonRightPressed");
			selectedButtonResId = ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonRightSelected");
			unselectedButtonResId = ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonRightUnselected");
			
			// Assign middle state to the button before the last
			if (mButtonCount > 2)
			{
				// The new button is not in the list yet, so the list holds mButtonCount - 1 items
				// and mButtonCount - 2 is the previous last button. When the third button is
				// added, that is index 1.
				SegmentedButton lastButton = _buttons.get(mButtonCount - 2);
				// Determine button's background drawable
				lastButton.setBackgroundDrawable(Utils.createToggleStateListDrawable(mContext, ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonMiddleSelected"), ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonMiddleUnselected"), ResourceFinder.getInstance().getGraphic("Common_System_SegmentedButtonMiddlePressed")));
			}
		}
		
		// Initialize button
		button.initialize(mContext, mButtonCount - 1, selectedButtonResId, unselectedButtonResId, pressedButtonResId, text, selected, segmentedButtonCLickListener, onClickListener);
		// Save current button to the collection of buttons
		_buttons.add(button);
		
		// Add button to list
		this.addView(segmentatedButtonContainer);
	}
}
