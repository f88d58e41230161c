/*
 * Activity that shows the app title, version name and information text, with a hidden route to a
 * configuration dialog. Pressing and holding the title posts SystemConfigRunnable on a Handler
 * after SYSCONFIG_DELAY; lifting or cancelling the touch first removes that callback. When the
 * runnable fires it opens a password dialog. A matching password closes that dialog and shows the
 * configuration dialog, where preview mode and an override connect address are written to
 * Settings. Both dialogs are built once in onCreate and reused each time they are opened.
 */
package bralaLin.Settings;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.common.CrashlyticsTestException;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;

import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * About page.
 * This activity displays information about the app, and access to dev settings 
 */
public class About extends Frame
{	
	/**
	 * This is the hold time in milliseconds: a touch on the title must stay down this long before
	 * the password prompt appears.
	 */
	private static int SYSCONFIG_DELAY = 5000; //5 seconds
	
	private DigiErrorDialog mErrorDialog = null;
	private DigiUserDialog mConfigDialog = null;
	private DigiUserDialog mPasswordDialog = null;
	
	private Settings mSettings = Settings.getInstance();	
	/**
	 * The Handler is created with the activity object, so it posts to the thread that built the
	 * activity.
	 */
	private Handler mSystemConfigHandler = new Handler();
	/**
	 * One shared instance, so removeCallbacks cancels exactly the callback that postDelayed
	 * queued.
	 */
	private SystemConfigRunnable mSystemConfigRunnable = new SystemConfigRunnable();
		
	/**
	 * Called on creation
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{			
			onCreate(savedInstanceState, 
					 ResourceFinder.getInstance().getLayout("settings_about"),
					 ResourceFinder.getInstance().getGraphic("About_AboutHome_PageBackground"),
					 ResourceFinder.getInstance().getGraphic("About_AboutHome_PageBackground"), false, false, false, true);			
			
			TextView tv = (TextView)findViewById(R.id.About_AboutHome_AboutTitle);
			tv.setText(getString(ResourceFinder.getInstance().getString("About_AboutTitle")));
	  
	        // This call can throw if the package is not found; the catch below logs it and calls
	        // showError, and the rest of setup is skipped.
	        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

			tv = (TextView)findViewById(R.id.About_AboutHome_AboutVersion);
			// For example, a label "Version" and a versionName of "2.1" display as "Version 2.1".
			tv.setText(getString(ResourceFinder.getInstance().getString("About_AboutVersion")) + " " + packageInfo.versionName);
			
	        tv = (TextView)findViewById(R.id.About_AboutHome_AboutInformation);
	        tv.setText(getString(ResourceFinder.getInstance().getString("About_AboutInformation")));		   		
			
			LayoutInflater li = getLayoutInflater();
			createConfigurationDialog(li);
			createPasswordDialog(li);
			// The long-press trigger is attached to the title text view.
			initializeSystemConfig(findViewById(R.id.About_AboutHome_AboutTitle));
		}
		catch(Exception ex)
		{			
			// A failure here also leaves later steps undone, such as creating the dialogs or
			// attaching the touch listener.
			Logger.getInstance().logError(ex);			
			showError();
		}
	}

	@Override
	protected void checkState(int state) 
	{	
	}
	
	/**
	 * Creates DigiUserDialog for system configuration
	 * @param li Layout inflater
	 */
	private void createConfigurationDialog(LayoutInflater li)
	{
		View dlgText = li.inflate(ResourceFinder.getInstance().getLayout("settings_configdialog"), null);
		
		TextView tv = (TextView)dlgText.findViewById(R.id.About_AboutHome_ConfigurationConnectAddressLabel);
		tv.setText(ResourceFinder.getInstance().getString("About_ConfigurationConnectAddressLabel"));
		
		tv = (TextView)dlgText.findViewById(R.id.About_AboutHome_ConfigurationConnectAddress);
		// This shows the built-in default connect address from the app's string resources.
		tv.setText(R.string.Corporate_ConnectAddress);
		
		mConfigDialog = new DigiUserDialog(this, dlgText, true);		
		mConfigDialog.setTitle(getString(ResourceFinder.getInstance().getString("About_ConfigurationDialogTitle")));
		EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative);
		Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
		
		// Views are looked up on the dialog after construction, because the inflated dlgText is
		// its content.
		final CheckBox chkPreviewMode = (CheckBox)mConfigDialog.findViewById(R.id.About_AboutHome_PreviewMode);
		chkPreviewMode.setChecked(this.mSettings.getPreviewMode());	
		chkPreviewMode.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				try
				{
					// The preview mode setting is saved as soon as the box is toggled, regardless
					// of how the dialog is closed.
					mSettings.setPreviewMode(isChecked);											
					mSettings.saveData("PreviewMode", mSettings.getPreviewMode());
				}
				catch(Exception e)
				{
					Logger.getInstance().logError(e);
				}
			}			
		});
		
		/**
		 * Set up the connect address editor
		 */
		final EditText txtInput = (EditText)mConfigDialog.findViewById(R.id.About_AboutHome_ConfigurationConnectAddressEdit);
		// The address field can be edited only while use-override is on; the listener below keeps
		// this in step when the box changes.
		txtInput.setEnabled(mSettings.getUseOverrideConnectAddress());
		// An empty stored override is replaced in the field by the default address, so the user
		// edits from a real value.
		txtInput.setText(mSettings.getOverrideConnectAddress().equals("") ? getString(R.string.Corporate_ConnectAddress) : mSettings.getOverrideConnectAddress());
		
		TextView version = (TextView)mConfigDialog.findViewById(R.id.About_AboutHome_InternalVersion);
		// This internal version comes from Settings and is separate from the package versionName
		// shown on the page.
		version.setText("Internal Version : " + Settings.getInstance().getAppVersion());
		
		buttonTitles.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("About_ConfigurationCancelButton")));		
		final CheckBox chkUseOverride = (CheckBox)mConfigDialog.findViewById(R.id.About_AboutHome_UseOverride);
		chkUseOverride.setChecked(mSettings.getUseOverrideConnectAddress());		
		chkUseOverride.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				try{
					mSettings.setUseOverrideConnectAddress(isChecked);
					
					txtInput.setEnabled(mSettings.getUseOverrideConnectAddress());
					mSettings.saveData("useOverrideConnectAddress", mSettings.getUseOverrideConnectAddress());
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
			}			
		});
		
		// Only a Negative button is configured; the address is picked up when the dialog is
		// dismissed, not by a confirm button.
		mConfigDialog.configureButtons(dialogButtons, buttonTitles);
		mConfigDialog.setListener(new DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed() 
			{
				// The typed address is kept only if override is enabled when the dialog closes;
				// with override off, the edit is dropped.
				if(mSettings.getUseOverrideConnectAddress())
				{
					mSettings.setOverrideConnectAddress(txtInput.getText().toString());
				}
			}
			
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) 
			{
				if(buttonType == DigiDialogButtonType.Negative)
				{
					mConfigDialog.dismiss();
				}
			}		
		});	
	}
	
	/**
	 * Create the dialog to prompt for the configuration password 
	 * @param li Layout inflater
	 */
	private void createPasswordDialog(LayoutInflater li)
	{
		View dlgText = li.inflate(ResourceFinder.getInstance().getLayout("settings_configpassworddialog"), null);
		
		TextView tv = (TextView)dlgText.findViewById(R.id.About_AboutHome_ConfigurationPasswordLabel);
		tv.setText(ResourceFinder.getInstance().getString("About_ConfigurationPasswordLabel"));
		
		// This dialog uses the two-argument constructor, unlike the configuration dialog.
		mPasswordDialog = new DigiUserDialog(this, dlgText);		
		mPasswordDialog.setTitle(getString(ResourceFinder.getInstance().getString("About_ConfigurationPasswordDialogTitle")));
		EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative, DigiDialogButtonType.Positive);
		Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
		
		buttonTitles.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("About_ConfigurationPasswordCancelButton")));
		buttonTitles.put(DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("About_ConfigurationPasswordOKButton")));
		mPasswordDialog.configureButtons(dialogButtons, buttonTitles);
		
		mPasswordDialog.setListener(new DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed() 
			{										
				
			}
			
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) 
			{
				// The password field is looked up on each click, and both buttons reach the
				// clearing step at the end.
				EditText passwordEdit = (EditText)mPasswordDialog.findViewById(R.id.About_AboutHome_ConfigurationPasswordEdit);
				if(buttonType == DigiDialogButtonType.Positive)
				{
					String enteredPassword = passwordEdit.getText().toString();
					String systemPassword = "CONFIG_PASSWORD_PLACEHOLDER";
					
					// The typed text must exactly match the fixed literal, including case.
					if(enteredPassword.equals(systemPassword))
					{
						mPasswordDialog.dismiss();
						mConfigDialog.show();						
					} else if (enteredPassword.equals("crash")) {
						throw new CrashlyticsTestException("This is a just a test.");
					} else {
						// A wrong entry shows an error and leaves the password dialog open for
						// another try.
						showError("Incorrect password");
					}
				} 	
				
				// The field is cleared after every click, so a later opening or retry starts
				// empty.
				passwordEdit.setText("");				
			}			
		});
	}
	
	/**
	 * Configure the logic for launching the system configuration
	 * @param view The view to attach the touch logic to
	 */
	private void initializeSystemConfig(View view)
	{
		view.setOnTouchListener(new OnTouchListener() {  
	        @Override  
	        public boolean onTouch(View view, MotionEvent event) 
	        {
	        	int action = event.getAction();
	        	if (action == MotionEvent.ACTION_DOWN) 
	        	{
	        		// Each press queues the runnable. For example, holding for 3 seconds and
	        		// lifting removes it and nothing happens, while holding for 5 seconds opens
	        		// the password dialog.
	        		mSystemConfigHandler.postDelayed(mSystemConfigRunnable, SYSCONFIG_DELAY);
	        	} 
	        	else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
	        	{
	        		mSystemConfigHandler.removeCallbacks(mSystemConfigRunnable);
	        	}	        	
	        	 
	     	    // Returning true consumes ACTION_DOWN, which Android requires for this listener to
	     	    // receive the later UP or CANCEL that stops the timer.
	     	    return true;  
	        }  
	    });  		
	}
	
	/**
	 * Called when the system configuration launch timer expires
	 *
	 */
	private class SystemConfigRunnable implements Runnable
	{
		@Override
		public void run() 
		{
			// Any other pending copy is removed, for example one queued by a second press, so the
			// dialog is not shown again afterwards.
			mSystemConfigHandler.removeCallbacks(mSystemConfigRunnable);
			mPasswordDialog.show();
		}		
	}
	
	/**
	 * Pass-through: it returns the already-resolved text it is given.
	 */
	private String getString(String string)
	{
		return string;
	}
}
