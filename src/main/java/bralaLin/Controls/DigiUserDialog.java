package bralaLin.Controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Utils;

import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * The class is used to open custom dialog with needed content View and set of 
 * buttons. Only one of any button types can be added to the dialog. If multiple 
 * different buttons needed, Default button number 1-3 must be used.
 */
public class DigiUserDialog extends Dialog
{
	/**
	 * The type of the button to be added to, removed or changed in the dialog
	 */
	public enum DigiDialogButtonType
	{
		Positive,
		Negative,
		Default1,
		Default2,
		Default3
	}
	
	// Private fields
	private Handler mDialogDelayDimissHandler = null;
	/**
	 * The same Runnable instance is reused so that removeCallbacks in dismiss(int) and destroy()
	 * can find and cancel an earlier post.
	 */
	private DelayDismissDialogRunnable mDialogDelayDimissRunnable = null;		
	private DigiUserDialogListener mListener = null;
	
	// allows the dialog dismiss itself when a default button is pressed
	private boolean mOnDefaultButtonPressDismiss = true;
	
	/**
	 * Private class implementing Runnable interface and used for delayed dismissing of the Dialog
	 */
	private class DelayDismissDialogRunnable implements Runnable
	{
		@Override
		public void run()
		{
			// This goes through the overridden dismiss(), so the listener is notified when the
			// delayed dismiss fires.
			dismiss();
		}
	}

	/**
	 * Interface used for giving notifications about dialog action events 
	 */
	public interface DigiUserDialogListener
	{
		//Method called when the button of type "buttonType" is clicked
		public void onButtonClicked(DigiDialogButtonType buttonType);
		
		//Method called when dialog is dismissed
		public void onDialogDismissed();
	} 
	
	/**
	 * Custom Dialog Constructor
	 * @param context - The context in which the Dialog is included
	 * @param view - The content view of the custom dialog
	 * @param scrollable - enables a scrollable version of the user dialog.
	 */
	public DigiUserDialog(Context context, View view, boolean scrollable)
	{
		super(context, R.style.BralaLinDialog);
		
		if (scrollable)
			this.setContentView(ResourceFinder.getInstance().getLayout("user_dialogscrollable"));
		else
			this.setContentView(ResourceFinder.getInstance().getLayout("user_dialog"));
		
		// new Handler() binds to the Looper of the thread running this constructor, so delayed
		// dismisses run on that thread. That thread must have a Looper.
		mDialogDelayDimissHandler = new Handler();
		mDialogDelayDimissRunnable = new DelayDismissDialogRunnable();
		
		// Add content view
		RelativeLayout contentContainer = (RelativeLayout)findViewById(R.id.UserDialogContentContainer);
		// The supplied view must not already have a parent, or Android throws
		// IllegalStateException here.
		contentContainer.addView(view);
		
		// Set background
		RelativeLayout dialogContainer = (RelativeLayout)findViewById(R.id.UserDialogContainer);
		Drawable dialogBackground = Utils.createDrawable(context, ResourceFinder.getInstance().
				getGraphic("Common_Dialogs_UserDialogBackground"));
		dialogContainer.setBackgroundDrawable(dialogBackground);
		
		// Set header background
		RelativeLayout dialogHeader = (RelativeLayout)findViewById(R.id.UserDialogHeader);
		Drawable headerBackground = Utils.createDrawable(context, ResourceFinder.getInstance().
				getGraphic("Common_Dialogs_UserDialogTitlebarBackground"));
		dialogHeader.setBackgroundDrawable(headerBackground);
	}
	
	public DigiUserDialog(Context context, View view) {
		this(context, view, false);
	}
	
	/**
	 * Determines whether the dialog will call its 'dismiss' method when one of the default buttons is pressed 
	 */
	public void setOnDefaultButtonPressDismiss(boolean value)
	{
		mOnDefaultButtonPressDismiss = value;
	}
	
	/**
	 * Configure dialog buttons
	 * @param buttonsToDisplay - set with the buttons to display
	 * @param buttonTitles - hashtable which links the buttons to their respective titles
	 */
	public void configureButtons(EnumSet<DigiDialogButtonType> buttonsToDisplay, Hashtable<DigiDialogButtonType, String> buttonTitles)
	{
		// Configure positive button
		if (buttonsToDisplay.contains(DigiDialogButtonType.Positive))
		{
			DigiPositiveButton positiveButton = (DigiPositiveButton)findViewById(R.id.UserDialogPositiveButton);
			positiveButton.setText(buttonTitles.get(DigiDialogButtonType.Positive));
			positiveButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// The Positive button never dismisses the dialog itself. Unlike Negative and
					// the Default buttons, the caller has to close it.
					if (mListener != null)
						mListener.onButtonClicked(DigiDialogButtonType.Positive);
				}
			});
			
			positiveButton.setVisibility(View.VISIBLE);
		}
		
		// Configure negative button
		if (buttonsToDisplay.contains(DigiDialogButtonType.Negative))
		{
			DigiNegativeButton negativeButton = (DigiNegativeButton)findViewById(R.id.UserDialogNegativeButton);
			negativeButton.setText(buttonTitles.get(DigiDialogButtonType.Negative));
			negativeButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{										
					if (mListener != null)
						mListener.onButtonClicked(DigiDialogButtonType.Negative);
					
					// The Negative button always dismisses, whatever
					// setOnDefaultButtonPressDismiss was given. The listener gets onButtonClicked
					// first and then onDialogDismissed.
					dismiss();
				}
			});
			
			negativeButton.setVisibility(View.VISIBLE);
		}
		
		// Configure default button 1
		if (buttonsToDisplay.contains(DigiDialogButtonType.Default1))
		{
			DigiDefaultButton defaultButton = (DigiDefaultButton)findViewById(R.id.UserDialogDefaultButton1);
			defaultButton.setText(buttonTitles.get(DigiDialogButtonType.Default1));
			defaultButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{										
					if (mListener != null)
						mListener.onButtonClicked(DigiDialogButtonType.Default1);
					
					// The flag is read at click time, so changing it after configureButtons still
					// takes effect.
					if (mOnDefaultButtonPressDismiss)
					{
						dismiss();
					}
				}
			});
			
			defaultButton.setVisibility(View.VISIBLE);
		}
		
		// Configure default button 2
		if (buttonsToDisplay.contains(DigiDialogButtonType.Default2))
		{
			DigiDefaultButton defaultButton = (DigiDefaultButton)findViewById(R.id.UserDialogDefaultButton2);
			defaultButton.setText(buttonTitles.get(DigiDialogButtonType.Default2));
			defaultButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{										
					if (mListener != null)
						mListener.onButtonClicked(DigiDialogButtonType.Default2);
					
					if (mOnDefaultButtonPressDismiss)
					{
						dismiss();
					}
				}
			});
			
			defaultButton.setVisibility(View.VISIBLE);
		}
		
		// Configure default button 3
		if (buttonsToDisplay.contains(DigiDialogButtonType.Default3))
		{
			DigiDefaultButton defaultButton = (DigiDefaultButton)findViewById(R.id.UserDialogDefaultButton3);
			defaultButton.setText(buttonTitles.get(DigiDialogButtonType.Default3));
			defaultButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{										
					if (mListener != null)
						mListener.onButtonClicked(DigiDialogButtonType.Default3);
					
					if (mOnDefaultButtonPressDismiss)
					{
						dismiss();
					}
				}
			});
			
			defaultButton.setVisibility(View.VISIBLE);
		}
		
		// Display buttons container
		LinearLayout buttonsContainer = (LinearLayout)findViewById(R.id.UserDialogButtonsContainer);
		// Buttons not in the set keep whatever visibility the layout gives them. The container is
		// shown even when the set is empty.
		buttonsContainer.setVisibility(View.VISIBLE);		
	}
	
	/**
	 * Hides a button at a dialog
	 * @param type - Type of the button to be hidden
	 */
	public void hideButton(DigiDialogButtonType type)
	{		
		// A null type matches no branch, so getButton returns null and this line throws
		// NullPointerException.
		getButton(type).setVisibility(View.GONE);
	}
	
	/**
	 * Show hidden button
	 * @param type - Type of the button, which is intended to be shown
	 */
	public void showButton(DigiDialogButtonType type)
	{
		// A button that configureButtons never set up becomes visible without a title or click
		// handler from this class.
		getButton(type).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Return button of specified type from the dialog
	 * @param type - Type of the button, which is intended to be returned
	 * @return Button of the type specified
	 */
	private Button getButton(DigiDialogButtonType type)
	{
		Button button = null;
		if (type == DigiDialogButtonType.Positive)
			button = (Button)findViewById(R.id.UserDialogPositiveButton);
		else if (type == DigiDialogButtonType.Negative)
			button = (Button)findViewById(R.id.UserDialogNegativeButton);
		else if (type == DigiDialogButtonType.Default1)
			button = (Button)findViewById(R.id.UserDialogDefaultButton1);
		else if (type == DigiDialogButtonType.Default2)
			button = (Button)findViewById(R.id.UserDialogDefaultButton2);
		else if (type == DigiDialogButtonType.Default3)
			button = (Button)findViewById(R.id.UserDialogDefaultButton3);
		
		return button;
	}
	
	/**
	 * Set new title to dialog header
	 * @param title - The new title of the dialog
	 */
	public void setTitle(String title)
	{
		RelativeLayout dialogHeader = (RelativeLayout)findViewById(R.id.UserDialogHeader);
		// The header is only made visible once a title is set.
		dialogHeader.setVisibility(View.VISIBLE);
		
		TextView dialogTitle = (TextView)findViewById(R.id.UserDialogTitle);
		dialogTitle.setText(title);
	}
	
	/**
	 * Set Listener for Dialog actions (buttons clicked, dialog dismissed) 
	 */
	public void setListener(DigiUserDialogListener listener)
	{
		mListener = listener;
	}
	
	/**
	 * This should be called to destroy the user dialog.
	 * The method removes any pending delayed dismiss calls.
	 */
	public void destroy()
	{
		// This only cancels a pending delayed dismiss and leaves the dialog showing. Call it when
		// the dialog is no longer used so the Handler does not dismiss it later.
		mDialogDelayDimissHandler.removeCallbacks(mDialogDelayDimissRunnable);
	}
	
	/**
	 *  Method for delay dismiss dialog.
	 *  @param timeOutMs - Defines delay time in milliseconds  
	 */
	public void dismiss(int timeOutMs)
	{
		// Remove previous callback if any
		mDialogDelayDimissHandler.removeCallbacks(mDialogDelayDimissRunnable);
		
		// Schedule dismiss
		mDialogDelayDimissHandler.postDelayed(mDialogDelayDimissRunnable, timeOutMs);
	}
	
	/**
	 * Custom dismiss implementation
	 */
	@Override
	public void dismiss()
	{
		// Notify the listener before the dialog is dismissed
		if (mListener != null)
			mListener.onDialogDismissed();
		
		// The listener is told before the window closes, and on every call. If dismiss() runs
		// twice, for example after a Negative click and then a pending delayed dismiss,
		// onDialogDismissed fires twice.
		super.dismiss();
	}
	
	public void forcefullHeight()
	{
		RelativeLayout contentContainer = (RelativeLayout)findViewById(R.id.UserDialogContentContainer);
		LinearLayout buttonContainer= (LinearLayout)findViewById(R.id.UserDialogButtonsContainer);
		
		// Change layout of button container to ignore Content layout bounds and end at the parents bottom
		RelativeLayout.LayoutParams buttonLayout = (RelativeLayout.LayoutParams)buttonContainer.getLayoutParams();
		// A non-zero anchor turns ALIGN_PARENT_BOTTOM on, and anchor 0 clears the BELOW rule.
		// Without clearing it, BELOW would conflict with ABOVE on the content below and create a
		// circular dependency.
		buttonLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		buttonLayout.addRule(RelativeLayout.BELOW, 0);
		
		buttonContainer.setLayoutParams(buttonLayout);
		
		// Change layout of Content to restrain to the top of the button parent 
		RelativeLayout.LayoutParams contentLayout = (RelativeLayout.LayoutParams)contentContainer.getLayoutParams();
		// This needs the button container to have an id from the layout. ABOVE with an unset id
		// does not anchor anything.
		contentLayout.addRule(RelativeLayout.ABOVE, buttonContainer.getId());
		
		contentContainer.setLayoutParams(contentLayout);
	}
	
	public void setFixedWidth(Context context, int width)
	{
		RelativeLayout container = (RelativeLayout)findViewById(R.id.UserDialogContainer);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)container.getLayoutParams();
		
		float density = Utils.GetDisplayDensity(context);
		
		// The width is taken in density-independent units and converted to pixels, with the
		// fraction cut off. For example, 300 at density 1.5 gives 450 px.
		params.width = (int)(width * density);
		container.setLayoutParams(params);
	}
}
