/*
 * Activity page that starts a chat: onCreate reads the guest name and contact source flag from the
 * intent, builds an address book dialog whose load fills the autocomplete list and three contact
 * lookup tables, and wires the send button. Sending works out an extension from the typed text,
 * the dialog pick or the intent, then broadcasts a send_chat request instead of storing the chat
 * itself. The page only moves on when a chat_sent broadcast reaches SentChatReceiver, which uses
 * the extension table to name the guest and opens ActiveChatSession. sendContact and the tables
 * are shared by the dialog callbacks, the send handler and the receiver.
 */
package bralaLin.Chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.daldaro.common.CabinContact;
import com.daldaro.common.Contact;
import com.daldaro.common.ContactListItem;
import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.AddressBookDataSource;
import com.daldaro.sqlite.ChatDataSource;

import bralaLin.Controls.DigiAddressBook;
import bralaLin.Controls.DigiDefaultImageButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The new chat session page used to create the initial chat with a guest.
 * 
 */
public class NewChatSession extends Frame 
{
	/**
	 * Null when the intent has no GuestName extra; onLoaded checks for null and empty before
	 * prefilling the contact box.
	 */
	private String mGuestName = "";
	/**
	 * Lookup tables filled in onLoaded; the send handler resolves typed text through the name and
	 * friendly name tables, and SentChatReceiver maps a sent chat's extension back to a contact.
	 */
	private 		Hashtable<String, Contact> 	mGuestsHashByName = new Hashtable<String, Contact>();
	private 		Hashtable<String, Contact> 	mGuestsHashByFriendlyName = new Hashtable<String, Contact>();
	private 		Hashtable<String, Contact>	mGuestsHashByExtension = new Hashtable<String, Contact>();
	/**
	 * Autocomplete source holding each contact's name followed by its extension, so either can be
	 * picked from the dropdown.
	 */
	private			ArrayList<String> 			mGuestNames = new ArrayList<String>();
	
	private 		DigiUserDialog 				mAddressBookDialog = null;
	private 		DigiAddressBook 			mAddressBook =  null;		
	
	/**
	 * Defaults to true in onCreate when the extra is missing; it picks the load source and decides
	 * whether a loading dialog is shown and later dismissed.
	 */
	private boolean mGetContactsFromServer = false;
	
	private SentChatReceiver mSentChatReceiver = new SentChatReceiver();
	
	/**
	 * Last contact picked in the address book dialog; it is not cleared when the user edits the
	 * text box, so a typed name that matches no contact still sends to this pick.
	 */
	private Contact sendContact = null;
	
	@Override
	public void onCreate( Bundle pSavedInstanceState )
	{
		// Inflate the page for the new chat session.
		try 
		{
			super.onCreate
			( 
				pSavedInstanceState, 
				ResourceFinder.getInstance().getLayout( "chat_newchatsession" ), 
				ResourceFinder.getInstance().getGraphic( "Chat_NewChatSession_PageBackgroundPortrait" ),
				ResourceFinder.getInstance().getGraphic( "Chat_NewChatSession_PageBackgroundLandscape" )
			);
			
			mGuestName = getIntent().getStringExtra("GuestName");
			mGetContactsFromServer = getIntent().getBooleanExtra("GetContactsFromServer", true);
			
			LayoutInflater li = getLayoutInflater();
			
			// create address book dialog
			createAddressBookDialog(li);
			
			// register for the chat sent handler
			LocalBroadcastManager.getInstance(this).registerReceiver(mSentChatReceiver, new IntentFilter("com.daldaro.service.chat.chat_sent"));
			
			// Add contact button
			final DigiDefaultImageButton selectContactButton = (DigiDefaultImageButton)findViewById( R.id.Chat_NewChatSession_SelectContactButton );
			selectContactButton.initializeButton
			( 
				this, 
				ResourceFinder.getInstance().getGraphic( "Chat_NewChatSession_AddContactSelected" ), 
				ResourceFinder.getInstance().getGraphic( "Chat_NewChatSession_AddContactUnselected" ), 
				ResourceFinder.getInstance().getGraphic( "Chat_NewChatSession_AddContactPressed" ) 
			);
			selectContactButton.setOnClickListener( new View.OnClickListener() 
			{ 
				@Override 
				public void onClick( View view ) 
				{ 
					mAddressBookDialog.show();
				} 
			} );
			
			final DigiDefaultImageButton sendChatButton = (DigiDefaultImageButton)findViewById( R.id.Chat_NewChatSession_SendChatButton );
			sendChatButton.initializeButton
			( 
				this, 
				ResourceFinder.getInstance().getGraphic( "Chat_NewChatSession_SendChatSelected" ), 
				ResourceFinder.getInstance().getGraphic( "Chat_NewChatSession_SendChatUnselected" ), 
				ResourceFinder.getInstance().getGraphic( "Chat_NewChatSession_SendChatPressed" ) 
			);
			sendChatButton.setOnClickListener( new View.OnClickListener() 
			{ 
				@Override 
				public void onClick( View view ) 
				{ 

					AutoCompleteTextView textView = (AutoCompleteTextView)findViewById( R.id.Chat_NewChatSession_ContactTextEdit );
						String extension = null;
							
					try {
						// quick check to see which input the user has entered
						// just by checking for pure number string 
						extension = textView.getText().toString();
						// Parsed only as a test and the result dropped: text such as 42 or -7 is
						// sent as typed, while empty text, names and numbers outside the int
						// range, such as 99999999999, throw and fall to the lookup below.
						Integer.parseInt(extension);
					} catch (Exception ex) {
						// must have entered name so get extention from intent
						extension = getIntent().getStringExtra("extension");

						// have we a valid extension from the address book 
						if (sendContact != null)
						{
							extension = sendContact.getExt();	
						}

						// a name typed or picked from the list resolves through the loaded contacts
						String typedName = textView.getText().toString();
						// A name match overrides both the dialog pick and the intent extension;
						// the friendly name table is only tried when no contact has this exact
						// name.
						Contact typedContact = mGuestsHashByName.get(typedName);
						if (typedContact == null)
						{
							typedContact = mGuestsHashByFriendlyName.get(typedName);
						}
						if (typedContact != null)
						{
							extension = typedContact.getExt();
						}
					}
					
					// Null only when the text is not an int, the intent has no extension, nothing
					// was picked and no contact matches; a resolved extension is not checked
					// against the contact list.
					if (extension != null)
					{
						EditText editChat = (EditText)findViewById( R.id.Chat_NewChatSession_ChatTextEdit );
						String message = editChat.getText().toString().trim();
	
						// A blank or whitespace-only message is dropped with no error shown.
						if (!message.equals(""))
						{
							Intent sendMessageIntent = new Intent();
							sendMessageIntent.setAction("com.daldaro.service.chat.send_chat");
							sendMessageIntent.putExtra("message", message);
							sendMessageIntent.putExtra("extension", extension);
							// No navigation happens here; the page stays until SentChatReceiver
							// gets the chat_sent broadcast.
							LocalBroadcastManager.getInstance(NewChatSession.this).sendBroadcast(sendMessageIntent);
						}
					}
					else
					{
						// invalid extension 
						showError(getString(ResourceFinder.getInstance().getString("Chat_ErrorNewChatInvalidExtension")));
					}
				} 
			} );	
		}
		catch( Exception ex ) 
		{
			Logger.getInstance().logError( ex );
			// Any failure while setting up the page, dialog or buttons lands here; the page stays
			// open and shows an error.
			showError(getString(ResourceFinder.getInstance().getString("Chat_NewChatSessionError")));
		}
	}
	
	/**
	 * Destroy the address book dialog and unregister the chat sent receiver. 
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		try
		{
			if( mAddressBookDialog != null )
				mAddressBookDialog.destroy();
			// Pairs with the registration in onCreate so the receiver does not outlive the page.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mSentChatReceiver);
		}
		catch( Exception ex ) 
		{
			Logger.getInstance().logError( ex );
			showError(getString(ResourceFinder.getInstance().getString("Chat_NewChatSessionError")));
		}
	}

	@Override
	protected void checkState( int pState )
	{
	}
	
	/**
	 * Returns its argument unchanged.
	 */
	private String getString(String string)
	{
		return string;
	}
	
	/**
	 * Builds the dialog, attaches the address book listener before starting the load, then sets an
	 * empty dialog listener; the page only becomes visible through onLoaded, which also fills the
	 * lookup tables.
	 */
	private void createAddressBookDialog(LayoutInflater li)
	{
		// inflate address book dialog and add to UI
		View addressbookDialogView = li.inflate( ResourceFinder.getInstance().getLayout( "chat_addressbookdialog" ), null );
		
		mAddressBookDialog = new DigiUserDialog(this, addressbookDialogView );
		mAddressBookDialog.setTitle(getString(ResourceFinder.getInstance().getString("Chat_AddressBookDialogTitle")));
		mAddressBook = (DigiAddressBook)mAddressBookDialog.findViewById(R.id.Chat_NewChatSession_AddressBookDialogAddressBook);
		mAddressBook.setActionImage(
				ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookActionButtonSelected"), 
				ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookActionButtonUnselected"),
				ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookActionButtonPressed"));
		mAddressBook.setAddContactGraphic(
				ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonSelected"), 
				ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonUnselected"),
				ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonPressed"));
		
		RelativeLayout dialogContainer = (RelativeLayout)mAddressBookDialog.findViewById(R.id.Chat_ChatHome_AddressBookDialog);
		// The dialog uses the page's portrait background whatever the orientation.
		dialogContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_NewChatSession_PageBackgroundPortrait"));
		
		
		mAddressBook.setListener(new DigiAddressBook.DigiAddressBookListener() {
			@Override
			public void onActionButtonClicked(String extension, String name) {
			}

			@Override
			public void onItemClicked(ContactListItem item) {
				try {
					AutoCompleteTextView textView = (AutoCompleteTextView)findViewById( R.id.Chat_NewChatSession_ContactTextEdit );
					
					// Added contacts are already Contact objects; any other item is cast to
					// CabinContact, and an item of another type throws into the catch, which still
					// dismisses the dialog.
					if (item.isAddedContact())
					{
						sendContact = (Contact)item;
						// set the text box to name of contact 
						textView.setText(sendContact.getName());
					}
					else
					{		
						// cabin contact set text to friendly name 				
						CabinContact cabinContact = (CabinContact)item;
						textView.setText(cabinContact.getFriendlyName());
						
						// need to store contact info to send message 
						sendContact = new Contact();
						sendContact.setName(cabinContact.getGuestName());
						sendContact.setFriendlyName(cabinContact.getFriendlyName());
						sendContact.setExt(cabinContact.getExtension());
					}
				}
				catch( Exception ex ) 
				{
					// unable to select contact 
					Logger.getInstance().logError( ex );
					showError(getString(ResourceFinder.getInstance().getString("Chat_NewChatSessionError")));
				}
				finally
				{
					// dismiss dialog 
					mAddressBookDialog.dismiss();
				}				
			}

			@Override
			public void onLoaded() {
				try 
				{
					// Open the address book DB.
					AddressBookDataSource addressBook = new AddressBookDataSource( NewChatSession.this );
					
					// Get the contacts.
					ArrayList<Contact> guests = addressBook.getAllExt(Settings.getInstance().getGuestId());
					
					// Add the guest data to the Hash.
					for (Contact guest : guests)
					{
						// Each contact adds two entries, its name then its extension; duplicates
						// are kept.
						mGuestNames.add(guest.getName());
						mGuestNames.add(guest.getExt());
						
						// Hashtable rejects null keys and values, so a contact missing a name or
						// extension throws and ends loading through the catch; a missing friendly
						// name is skipped. A repeated key keeps the later contact.
						mGuestsHashByName.put(guest.getName(), guest);
						if (guest.getFriendlyName() != null)
							mGuestsHashByFriendlyName.put(guest.getFriendlyName(), guest);
						mGuestsHashByExtension.put(guest.getExt(), guest);
					}
					
					// Only reached when every contact loaded: if one throws, the adapter is never
					// attached and the page is not made visible.
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(NewChatSession.this, android.R.layout.simple_dropdown_item_1line, mGuestNames);
					AutoCompleteTextView textView = (AutoCompleteTextView)findViewById( R.id.Chat_NewChatSession_ContactTextEdit );
					textView.setAdapter(adapter);
					
					// Prefills the box with the GuestName extra; the send handler then resolves it
					// through the name tables.
					if (mGuestName != null && !mGuestName.equals(""))
					{
						textView.setText(mGuestName);
					}
					
					((RelativeLayout)findViewById(R.id.Chat_NewChatSession_Page)).setVisibility(View.VISIBLE);
					
					// finished loading 
					// If we've just got the contacts from the server hide the loading dialog.
					if (mGetContactsFromServer)
					{	
						// Matches the showLoading call made when the server load was started; the
						// local load never shows one.
						dismissLoading();
					}
					
				}
				catch( Exception ex ) 
				{
					// unable to add contact to list 
					Logger.getInstance().logError( ex );
					showError(getString(ResourceFinder.getInstance().getString("Chat_NewChatSessionError")));
				}					
			}

			@Override
			public void onContactAdded(String contactName, String contactExtension) {
			}
			@Override
			public void onContactUpdated(String contactName, String contactExtension) {
			}
			@Override
			public void onContactDeleted(String contactExtension) {
			}
			@Override
			public void onContactAddCancel() {
			}
			@Override
			public void onError(int operation) {
				// Code 2 shows the delete contact error; code 1 shows the load error and closes
				// the page once it is dismissed; any other code is ignored.
				if(operation == 2)
					showError(getString(ResourceFinder.getInstance().getString("Common_DeleteContactError")));
				else if(operation == 1)
				{
					showError(getString(ResourceFinder.getInstance().getString("Common_AddressBookErrorLoadingContacts")));
					setErrorDimissedListener(new DialogInterface.OnDismissListener(){
						@Override
						public void onDismiss(
								DialogInterface arg0) 
						{
							// Close this page as nothing can be done if the address book does not load.
							finish();
						}});
				}
			}
		});
		
		if (mGetContactsFromServer)
		{	
			// The two load calls differ only in the second argument, which the trailing comments
			// tie to server versus local contacts.
			mAddressBook.load(false, false, true, true);  // get contacts from server 
			// Only the server load shows a loading dialog, and onLoaded dismisses it under the
			// same flag.
			showLoading(getString(ResourceFinder.getInstance().getString("Chat_NewChatSession_LoadingContacts")));
		}
		else {
		
			mAddressBook.load(false, true, true, true);  // use local datasource 
		}
		mAddressBookDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed() {
				
			}

			@Override
			public void onButtonClicked( DigiUserDialog.DigiDialogButtonType pButton ) {
				
			}			
		});	
	}

	/**
	 * Listens for chat_sent broadcasts, the reply to this page's send_chat request.
	 */
	private class SentChatReceiver extends BroadcastReceiver 
	{
        @Override
        public void onReceive(Context context, Intent intent) 
        {
        	try
        	{	
        		// The message extra holds the sent chat as JSON; its toExtension and
        		// guestHistoryId drive the navigation below.
        		ChatDataSource.ChatMessage chat = GSON.getInstance().fromJson(intent.getStringExtra("message"), ChatDataSource.ChatMessage.class);
        		
        		if (chat != null)
        		{
		            Intent newIntent = new Intent(NewChatSession.this, ActiveChatSession.class);
		            newIntent.putExtra("Extension", chat.toExtension);
		            
		            // now find the name and guestHistoryId
		            Contact guest = mGuestsHashByExtension.get(chat.toExtension);
		            if(guest != null && guest.getName() != null)
		            {
			            if(guest.getFriendlyName() != null)
			            	newIntent.putExtra("Name", guest.getFriendlyName());
			            else
			            	newIntent.putExtra("Name", guest.getName());
		            }
		            newIntent.putExtra("GuestHistoryId", chat.guestHistoryId);
		            Navigator.getInstance().navigate(newIntent);
		            // Finishing removes this page so the active chat takes its place.
		            NewChatSession.this.finish();
        		}
        	}
        	catch (Exception ex)
        	{
        		// Failures are only logged; the page stays open with no message.
        		Logger.getInstance().logError(ex);
        	}
        }
	}
}
