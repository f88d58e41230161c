/*
 * Shows an error title and message in a styled dialog. Every show overload ends in the
 * five-argument show, which stores the title, message, flag and tag, resets the error code, closes
 * a given dialog that is still showing, fills in the text views and shows itself. The stored
 * values outlast dismissal, so getTitle, getMessage and the button's click handler read what the
 * last show set. A private method can also build a ship-mismatch dialog whose buttons reset the
 * language settings and return to the main menu.
 */
package bralaLin.Controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;

import bralaLin.Common.Utils;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * Error dialog built from the "error_dialog" layout. Its button dismisses it and tells the listener,
 * with the error code and tag of the last show.
 */
public class DigiErrorDialog extends Dialog
{
	public interface DigiErrorDialogListener
	{
		public void onDialogDismissed(int errorCode, String errorMessage);
	}

	/**
	 * mContext is used to inflate the ship-mismatch layout, and mActivity is what its buttons
	 * return to the main menu from.
	 */
	private Context mContext = null;
	private Activity mActivity = null;
	
	private DigiErrorDialogListener mListener = null;
	/**
	 * The five-argument show sets this to 0, and only the overload that takes an errorCode puts a
	 * real code here, after that reset.
	 */
	private int mErrorCode = 0;
	/**
	 * Holds the dialogTitle argument of the last show, and the listener gets it as its second
	 * argument.
	 */
	private String mTag = null;
	
	/**
	 * When true, show displays a fixed return-to-main-menu text in place of the message, but
	 * mMessage still keeps the caller's text.
	 */
	private boolean mUnhandledError = false;
	
	private DigiUserDialog mShipMismatchDialog = null;
	
	private String mTitle = null;
	private String mMessage = null;

	public DigiErrorDialog(Context context, Activity activity) 
	{
		super(context, R.style.BralaLinDialog);
		mContext = context;
		mActivity = activity;
		
		// The layout must be set before the findViewById calls below, which return null without
		// it.
		setContentView(ResourceFinder.getInstance().getLayout("error_dialog"));
		
		((TextView)findViewById(R.id.ErrorDialogButton)).setText(ResourceFinder.getInstance().getString("Common_ErrorButton"));
		
		LinearLayout dialogTitleContainer = (LinearLayout)findViewById(R.id.ErrorDialogTitleContainer);
		dialogTitleContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_Dialogs_ErrorDialogTitleBackground"));
		
		LinearLayout dialogMessageContainer = (LinearLayout)findViewById(R.id.ErrorDialogContainer);
		dialogMessageContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_Dialogs_ErrorDialogMessageBackground"));
		
		Button errorButton = (Button)findViewById(R.id.ErrorDialogButton);
		
		errorButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Dismisses first and then reports the code and tag from the last show; with no
				// listener set, a click only closes the dialog.
				DigiErrorDialog.this.dismiss();
				if (mListener != null)
					mListener.onDialogDismissed(mErrorCode, mTag);
			}
		});
	}
	
	public void setListener(DigiErrorDialogListener listener)
	{
		mListener = listener;
	}
	
	public void show(String title, String errorMessage)
	{
		show(title, errorMessage, false, null, null);
	}
	
	public void show(String errorMessage, Dialog dialogToDismiss, String dialogTitle)
	{
		show(ResourceFinder.getInstance().getString("Common_ErrorTitle"), errorMessage, false, dialogToDismiss, dialogTitle);
	}
	
	public void show(String errorMessage, boolean unhandledError, Dialog dialogToDismiss, String dialogTitle)
	{
		show(ResourceFinder.getInstance().getString("Common_ErrorTitle"), errorMessage, unhandledError, dialogToDismiss, dialogTitle);
	}
	
	public void show(String errorMessage, int errorCode, boolean unhandledError, Dialog dialogToDismiss, String dialogTitle)
	{
		show(ResourceFinder.getInstance().getString("Common_ErrorTitle"), errorMessage, unhandledError, dialogToDismiss, dialogTitle);
		// Assigned after show because the five-argument show resets mErrorCode to 0; it is read
		// only later, when the button is clicked.
		mErrorCode = errorCode;
	}
	
	public void show(String title, String errorMessage, boolean unhandledError, Dialog dialogToDismiss, String dialogTitle)
	{
		boolean isShowableError = true;
		
		mTitle = title;
		mMessage = errorMessage;
		mUnhandledError = unhandledError;
		mErrorCode = 0;
		mTag = dialogTitle;
		
		// Skips a null dialog or one that is already dismissed, so only a dialog still on screen
		// is closed.
		if (dialogToDismiss != null &&
			dialogToDismiss.isShowing())
		{
			dialogToDismiss.dismiss();
		}
		
		if (isShowableError)
		{
			TextView tvTitle = (TextView) findViewById(R.id.ErrorDialogTitle);
			TextView tvErrorMessage = (TextView) findViewById(R.id.ErrorDialogMessage);
			
			tvTitle.setText(mTitle);
			
			if (mUnhandledError)
			{
				tvErrorMessage.setText(ResourceFinder.getInstance().getString("Common_ErrorReturnToMainMenu"));
			}
			else
			{
				tvErrorMessage.setText(errorMessage);
			}
			
			super.show();
		}
	}
	
	public String getTitle()
	{
		return mTitle;
	}
	
	public String getMessage()
	{
		// Returns an empty string rather than null before any show or after a null message; this
		// is the caller's text, not the fixed unhandled-error text.
		String message = "";
		
		if (mMessage != null)
		{
			message = mMessage;
		}
		
		return message;
	}
	
	/**
	 * Builds a two-button dialog from the shipmismatch_dialog layout and stores it in
	 * mShipMismatchDialog without showing it.
	 */
	private void createShipMismatchDialog()
	{
		LayoutInflater li = LayoutInflater.from(mContext);
		View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("shipmismatch_dialog"), null);
		
		((TextView)dialogView.findViewById(R.id.ShipMismatchDialogInformationText)).setText(ResourceFinder.getInstance().getString("Common_ErrorShipMismatch"));
		
		mShipMismatchDialog = new DigiUserDialog(mContext, dialogView);

		mShipMismatchDialog.setTitle(ResourceFinder.getInstance().getString("Common_ShipMismatchTitle"));
		
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive, DigiUserDialog.DigiDialogButtonType.Negative);
					
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, ResourceFinder.getInstance().getString("Common_ShipMismatchOKButton"));
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Negative, ResourceFinder.getInstance().getString("Common_ShipMismatchCancelButton"));
		
		mShipMismatchDialog.configureButtons(dialogButtons, buttonTitles);
		
		mShipMismatchDialog.setListener(new DigiUserDialog.DigiUserDialogListener() 
		{
			@Override
			public void onDialogDismissed()
			{
				//Do nothing
			}
			
			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType) 
			{
				// Both buttons reset and save the language settings first; a failed save is only
				// logged, so the return to the main menu still happens.
				Settings settings = Settings.getInstance();
				settings.resetLanguages();
				
				try
				{
					settings.saveData();
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
				
				// The two buttons differ only in the flag passed to returnToMainMenu: false for
				// Positive, true for Negative.
				if (buttonType == DigiUserDialog.DigiDialogButtonType.Positive)
				{
					Utils.returnToMainMenu(mActivity, false);
				}
				else
				{
					Utils.returnToMainMenu(mActivity, true);
				}
			}
		});
		
	}

}
