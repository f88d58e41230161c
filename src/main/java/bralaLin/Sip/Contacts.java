/*
 * Shows the guest's address book inside a SipHome parent and places a call when a contact's action
 * button is pressed. onCreate sets the DigiAddressBook's action and add-contact graphics, installs
 * a listener, and loads the book with flags chosen by connection state. Of the listener's
 * callbacks, only onActionButtonClicked does anything; the rest are empty. onDestroy releases the
 * address book, and back key presses are passed to it.
 */
package bralaLin.Sip;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.daldaro.common.ContactListItem;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;

import bralaLin.Controls.DigiAddressBook;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Startup.R;

public class Contacts extends Activity 
{
	/**
	 * Set in onCreate; onDestroy and onKeyDown call it without a null check, so they rely on
	 * onCreate having completed.
	 */
	private DigiAddressBook mAddressBook = null;		
	private DigiErrorDialog mErrorDialog = null; 
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(ResourceFinder.getInstance().getLayout("sip_contacts"));
		
		// create the digiErrorDialog
		mErrorDialog = new DigiErrorDialog(this, this);
		
		mAddressBook = (DigiAddressBook)findViewById(R.id.Sip_SipHome_ContactAddressBook);
		mAddressBook.findViewById(R.id.Common_System_AddressBookListItemActionButton);
		// Each graphic set is given as selected, unselected and pressed states.
		mAddressBook.setActionImage(
				ResourceFinder.getInstance().getGraphic("Sip_SipHome_AddressBookActionButtonSelected"), 
				ResourceFinder.getInstance().getGraphic("Sip_SipHome_AddressBookActionButtonUnselected"), 
				ResourceFinder.getInstance().getGraphic("Sip_SipHome_AddressBookActionButtonPressed"));
		mAddressBook.setAddContactGraphic(
				ResourceFinder.getInstance().getGraphic("Sip_SipHome_AddressBookAddContactButtonSelected"), 
				ResourceFinder.getInstance().getGraphic("Sip_SipHome_AddressBookAddContactButtonUnselected"), 
				ResourceFinder.getInstance().getGraphic("Sip_SipHome_AddressBookAddContactButtonPressed"));
		mAddressBook.setListener(new DigiAddressBook.DigiAddressBookListener() 
		{
			@Override
			public void onLoaded() 
			{
			}

			@Override
			public void onActionButtonClicked(String ext, String name) 
			{
				// Same order as the call log: server unavailable, then unregistered, then the SIP
				// registration flag decides between calling and the error dialog.
				if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE)) 
				{
					((SipHome) getParent()).showDisconnectedAlert();
				}
				else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED)) 
				{
					((SipHome) getParent()).showUnregisteredAlert();
				}
				else
				{
					// Only the extension is passed to makeCall here, unlike the call log, which
					// also passes a name.
					if (Settings.getInstance().getIsSipRegistered())
					{
						((SipHome) getParent()).makeCall(ext, false);
					}
					else
					{
						mErrorDialog.show(ResourceFinder.getInstance().getString("Sip_AsteriskRegistrationFailedMessage"), null, null);
					}					
				}
			}

			@Override
			public void onItemClicked(ContactListItem item) 
			{
			}

			@Override
			public void onError(int errorCode) 
			{
			}

			@Override
			public void onContactAdded(String contactName, String contactExtension) 
			{		
			}

			@Override
			public void onContactUpdated(String contactName, String contactExtension) 
			{
			}
			
			@Override
			public void onContactDeleted(String contactExtension) 
			{
			}

			@Override
			public void onContactAddCancel() 
			{
			}		
	    });

		// The second load flag is false when the connection state matches 20 and true otherwise;
		// the other three flags are the same in both calls.
		if (Settings.getInstance().compareConnectionState(20))
		{
			mAddressBook.load(true, false, false, false);													
		}
		else
		{
			mAddressBook.load(true, true, false, false);
		}		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Releases the address book after the base activity teardown.
		mAddressBook.destroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// For the back key, the address book's return value decides whether the key counts as
		// handled; other keys take the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			return mAddressBook.onKeyDown(keyCode, event);			
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
}
