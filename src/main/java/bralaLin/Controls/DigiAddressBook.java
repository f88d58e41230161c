/*
 * Shows a guest's address book as a scrollable list of cabin extensions and user-added contacts,
 * backed by a local SQLite data source, with popups to add, edit and delete added contacts. A
 * caller sets the listener and button graphics, then calls one of the load overloads; load stores
 * the mode flags, calls init to build the views and dialogs, and then either starts an
 * asynchronous GetGuestExtensions web call or goes straight to loadList. The web response comes
 * back through onWebServiceTaskComplete, which replaces the stored cabin extensions and then calls
 * loadList. loadList flattens section headers and contacts into one list and gives it to
 * AddressBookListAdapter, which picks a row layout from each item's type. The add/edit dialog
 * shares mEditContact with the list click handler and the delete button: null means a new contact
 * is being added, non-null means that contact is being edited.
 */
package bralaLin.Controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.CabinContact;
import com.daldaro.common.Contact;
import com.daldaro.common.ContactListItem;
import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.AddressBookDataSource;
import com.daldaro.types.digiglass.core.GetGuestExtensionsRequest;
import com.daldaro.types.digiglass.core.GetGuestExtensionsResponse;
import com.daldaro.types.digiglass.core.GuestExtension;

import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the web service listener so that GetGuestExtensions results return to
 * onWebServiceTaskComplete on this same view. Nothing is built in the constructors; the view stays
 * empty until a load overload runs init.
 */
public class DigiAddressBook extends RelativeLayout implements WebServiceAsync.WebServiceListener<WebServiceResponse> {
	
	// List to store all contacts
	private List<ContactListItem> mContacts = new ArrayList<ContactListItem>();

	// Data source for address book
	private AddressBookDataSource mAddressBookDataSource = null;
	
	// Object to store callback listener object
	private DigiAddressBookListener mListener = null;
	
	// Object to store the calling context
	private Context mContext = null;	
	
	// Object to store web service guests and extensions response
	private GetGuestExtensionsResponse mGuestExtensionsResponse = null;
	
	// Action button constants
    public static final byte CONTACT_ADD = 1;
    public static final byte CONTACT_EDIT = 2;
    
    // List of web service calls
    protected List<WebServiceAsync> mWebServiceCalls = null;
    
    // Object to store contact currently being edited
    private Contact mEditContact = null;
    
    // List view showing contacts
    protected ListView mLstExtensions = null;
    
    // Common layout view
    protected View mListView = null;
    
    // Edit contact view
    protected View mEditView = null;
    
    // Application settings
    private Settings mSettings = Settings.getInstance();
    
    // Determines if contact editing is allowed
    private boolean mAllowEditMode = true;
    
    // Determines if action button should be shown
    private boolean mHideActionButton = true;
    
    // Determines if contact should only be added
    private boolean mAddContactOnly = false;
    
    // Action button drawable id's
    private int mActionButtonSelectedId = 0;
    private int mActionButtonUnselectedId = 0;
    private int mActionButtonPressedId = 0;
    
    // Add contact button drawable id's
    private int mAddContactButtonGraphicSelected = 0;
    private int mAddContactButtonGraphicUnselected = 0;    
    private int mAddContactButtonGraphicPressed = 0;
    
    // Contact names selector
    private ColorStateList mContactNameSelector = null;
    private ColorStateList mContactExtensionSelector = null;
    
    // Cabin contact names selector
    private ColorStateList mCabinContactNameSelector = null;
    private ColorStateList mCabinContactExtensionSelector = null;        
    
    // Dialog for displaying validation errors
    private DigiUserDialog mValidationDialog = null;
    
    // Dialog for editing a contact
    DigiUserDialog mEditContactDialog;    
    
    /**
     * Codes passed to onError; ERROR_DELETING is reported only by the delete button, and every
     * other failure reports ERROR_LOADING.
     */
    public static final int ERROR_LOADING = 1;
    public static final int ERROR_DELETING = 2;
    
    // Interface to handle contact selections in the address book
    public interface DigiAddressBookListener {
    	void onItemClicked(ContactListItem item);
    	void onActionButtonClicked(String extension, String name);
    	void onContactAdded(String name, String extension);
    	void onContactDeleted(String extension);
    	void onContactUpdated(String name, String extension);
    	void onContactAddCancel();
    	void onError(int errorCode);
    	void onLoaded();
    }    
    
    // Constructor    
	public DigiAddressBook(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        mContext = context;
	}	
	
	public DigiAddressBook(Context context) {
        super(context);
        
        mContext = context;	    
	}	
	
	public DigiAddressBook(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        mContext = context;        
	}		
	
	// Destroy all web service calls and other objects
	public void destroy() {
		Iterator<WebServiceAsync> iterator = null;
		
		try {
			iterator = mWebServiceCalls.listIterator();
			while (iterator.hasNext()) {
				((WebServiceAsync)iterator.next()).cancel(true);
			}
			
			if (mValidationDialog != null)
				mValidationDialog.destroy();
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			mListener.onError(ERROR_LOADING);
		}

	}
	
	// Shows the add contact popup (with a pre-populated extension number set)
	public void showAddContact(String extension) {		
	    	((DigiLargeNegativeButton)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditDeleteButton)).setVisibility(View.GONE);
	    	((EditText)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditNameEdit)).setText("");
	    	((EditText)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditExtensionEdit)).setText(extension);    

	    	mEditContactDialog.setTitle(ResourceFinder.getInstance().getString("Common_AddressBookAddContactTitle"));
	    	mEditContact = null;

		showAddEditPopup();		
	}
	
	private void showAddEditPopup() {
		mEditContactDialog.show();
	}	
	
	/**
	 * Builds the edit dialog first so that the list click handler and the delete button, wired
	 * later, can refer to it. It then creates the data source, inflates the list layout unless in
	 * add-only mode, wires the delete button, creates the web service list and finally builds the
	 * validation dialog. An exception at any step is logged and reported as ERROR_LOADING, and the
	 * remaining steps are skipped.
	 */
	private void init() {
		DigiDefaultImageButton addContactButton = null;
		DigiLargeNegativeButton btnDelete = null;
		RelativeLayout header = null;
		
		try {
			LayoutInflater li = LayoutInflater.from(mContext);
			
			// Set contact edit popup if edit enabled
			if (mAllowEditMode || mAddContactOnly) {
		        mEditView = li.inflate(ResourceFinder.getInstance().getLayout("contactedit"), null);
		        
		        ((TextView)mEditView.findViewById(R.id.Common_System_AddressBookContactsEditNameLabel)).setText(ResourceFinder.getInstance().getString("Common_AddressBookContactsEditNameLabel"));
		        ((TextView)mEditView.findViewById(R.id.Common_System_AddressBookContactsEditExtensionLabel)).setText(ResourceFinder.getInstance().getString("Common_AddressBookContactsEditExtensionLabel"));	        

		    	mEditContactDialog = new DigiUserDialog(mContext, mEditView);
		    	
		    	// Positive acts as Save and Negative as Cancel; both are handled in the listener
		    	// below.
		    	EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Positive, DigiDialogButtonType.Negative);

		    	Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
		    	buttonTitles.put(DigiDialogButtonType.Positive, ResourceFinder.getInstance().getString("Common_AddressBookContactSaveButton"));
		    	buttonTitles.put(DigiDialogButtonType.Negative, ResourceFinder.getInstance().getString("Common_AddressBookContactCancelButton"));
		    	
		    	mEditContactDialog.configureButtons(dialogButtons, buttonTitles);
		    	
		    	mEditContactDialog.setListener(new DigiUserDialogListener() {
					@Override
					public void onDialogDismissed() {
						// Hides the soft keyboard however the dialog is closed.
						hideKeyboard();
					}

					@Override
					public void onButtonClicked(DigiDialogButtonType buttonType) {
						if (buttonType == DigiDialogButtonType.Positive) {
							try {
								EditText txtEditName = (EditText)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditNameEdit);
								EditText txtEditExt = (EditText)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditExtensionEdit);
								String name = txtEditName.getText().toString();
								String extension = txtEditExt.getText().toString();
								// Collects the messages for every failed check into one string; if
								// both fields are blank it holds the name message, a newline and
								// then the extension message, shown together in one dialog.
								String errorMessage = "";
								
								if (name.trim().equals(""))
									errorMessage += ResourceFinder.getInstance().getString("Common_AddressBookErrorContactNameRequired") + "\n";
								
								if (extension.trim().equals(""))
									errorMessage += ResourceFinder.getInstance().getString("Common_AddressBookErrorContactExtensionRequired");
								else {
									// Only new contacts are checked. The trimmed extension is
									// looked up for the current guest id, and a non-null,
									// non-empty name means the extension is already taken; edits
									// are saved without this check.
									if (mEditContact == null) {
										// New contact so make sure extension doesn't already exist
										String existingGuest = mAddressBookDataSource.getNameByExt(extension.trim(), mSettings.getGuestId());
										if (existingGuest != null) {
											if (!existingGuest.equals(""))
												errorMessage += ResourceFinder.getInstance().getString("Common_AddressBookErrorExtensionAlreadyExists");
										}
									}
								}

								// Any collected message opens the validation dialog and returns
								// without saving, leaving the edit dialog open with the user's
								// input.
								if (!errorMessage.equals("")) {
									mValidationDialog.setTitle(ResourceFinder.getInstance().getString("Common_AddressBookErrorTitle"));
									
									TextView messageText = (TextView)mValidationDialog.findViewById(R.id.Common_System_AddressBookCommonDialogMessage);
									messageText.setText(errorMessage);
									
									mValidationDialog.show();
								}
								else {
									if (mEditContact == null) {
										// Saves the name and extension as typed; only the checks
										// above trim them. The false flag marks a user-added
										// contact, while GetGuestExtensionsComplete inserts cabin
										// extensions with true.
										mAddressBookDataSource.insert(name, name, extension, false, mSettings.getGuestId());
										mListener.onContactAdded(name, extension);
									}
									else {
										// Updates the row that has the edited contact's id,
										// writing the name field into both name columns just as
										// the insert does.
										mAddressBookDataSource.update(Integer.toString(mEditContact.getId()), txtEditName.getText().toString(), txtEditName.getText().toString(), txtEditExt.getText().toString());
										mListener.onContactUpdated(txtEditName.getText().toString(), txtEditExt.getText().toString());
									}
									
									hideKeyboard();

									// In add-only mode there is no list view to refresh, so the
									// reload is skipped.
									if (!mAddContactOnly)
										loadList();

									mEditContactDialog.dismiss();
									// Cleared after dismissing so that the next time the dialog
									// opens it starts in add mode unless the click handler sets a
									// contact.
									mEditContact = null;									
								}
							}
							catch (Exception ex) {
								Logger.getInstance().logError(ex);
								mListener.onError(ERROR_LOADING);
							}							
						}
						else if (buttonType == DigiDialogButtonType.Negative) {
							// Cancelling drops any edit state and tells the listener, even when an
							// existing contact was open.
							mEditContact = null;
							mListener.onContactAddCancel();
						}
					}
		    	});		        
			}
			
	        // Created before the list is set up, because the web callback, the dialog handlers and
	        // loadList all use it.
	        mAddressBookDataSource = new AddressBookDataSource(mContext);
			
	        // In add-only mode the list layout, the header and the add button are never created;
	        // only the dialogs and the data source exist.
	        if (!mAddContactOnly) {
	        	// Set main address book layout
		        mListView = li.inflate(ResourceFinder.getInstance().getLayout("addressbook"), null);
		        this.addView(mListView);
		        
		        ((TextView)mListView.findViewById(R.id.Common_System_AddressBookMyExtensionLabel)).setText(ResourceFinder.getInstance().getString("Common_AddressBookMyExtensionLabel"));
		        
		        header = (RelativeLayout)mListView.findViewById(R.id.Common_System_AddressBookHeader);
		        header.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_System_AddressBookHeaderBarBackground"));
		        
		        Utils.createDrawable(mContext, ResourceFinder.getInstance().getGraphic("Common_System_AddressBookContactsListSectionBackground"));
		        
		        TextView myExtension = (TextView)mListView.findViewById(R.id.Common_System_AddressBookMyExtension);
		        // Shows the guest's own extension only while the connection state is REGISTERED,
		        // and an empty string otherwise.
		        myExtension.setText(mSettings.compareConnectionState(Settings.ConnectionState.REGISTERED) ? mSettings.getGuestExtension() : "");
		        
		        mLstExtensions = (ListView)mListView.findViewById(R.id.Common_System_AddressBookContactsList);
		        mLstExtensions.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
		        mLstExtensions.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_System_AddressBookListBackground"));
		        
		        mLstExtensions.setDivider(Utils.createDrawable(mContext, ResourceFinder.getInstance().getGraphic("Common_System_AddressBookListDivider")));
		        
		        // Set name and extension color selector
		        mCabinContactNameSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemNameTextUnselectedColor"), ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemNameTextUnselectedColor"), ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemNameTextUnselectedColor"));
		        mCabinContactExtensionSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemExtensionTextUnselectedColor"), ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemExtensionTextUnselectedColor"), ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemExtensionTextUnselectedColor"));
		        mContactNameSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemNameTextSelectedColor"), ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemNameTextUnselectedColor"), ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemNameTextPressedColor"));
		        mContactExtensionSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemExtensionTextSelectedColor"), ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemExtensionTextUnselectedColor"), ResourceFinder.getInstance().getColor("Common_System_AddressBookListItemExtensionTextPressedColor"));
		        
		        // If edit is allowed then popup form to add/edit contact
		        mLstExtensions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
						ContactListItem item = null;

						try {
							item = (ContactListItem)parent.getItemAtPosition(position);
							
							if (!item.isSection())
								mListener.onItemClicked(item);

							if (mAllowEditMode && item.isAddedContact()) {
								((DigiLargeNegativeButton)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditDeleteButton)).setVisibility(View.VISIBLE);
								
								// Assigned before the placeholder check, so clicking the
								// placeholder also leaves it as the current edit contact.
								mEditContact = (Contact)item;
								
								// Don't popup if clicking on placeholder item
								if (!mEditContact.isPlaceholder()) {
									// Set edit contact name and extension
							    	((EditText)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditNameEdit)).setText(mEditContact.getName());
							    	((EditText)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditExtensionEdit)).setText(mEditContact.getExt());

							    	// Set edit popup title
							    	mEditContactDialog.setTitle(ResourceFinder.getInstance().getString("Common_AddressBookEditContactTitle"));
								
									showAddEditPopup();
								}
							}
						}
						catch (Exception ex) {
							mListener.onError(ERROR_LOADING);	
							Logger.getInstance().logError(ex);
						}
					}
		        });
		        
		        addContactButton = (DigiDefaultImageButton)mListView.findViewById(R.id.Common_System_AddressBookAddContactButton);
		        // When editing is disabled the add button is removed from the layout instead of
		        // being given a handler.
		        if (mAllowEditMode) {
		        	addContactButton.initializeButton(mContext, mAddContactButtonGraphicSelected, mAddContactButtonGraphicUnselected, mAddContactButtonGraphicPressed);
	        		addContactButton.setOnClickListener(new View.OnClickListener() {
	                    public void onClick(View v) {	            
	                        showAddContact("");                            	
	                    }
	            	});
		        }
		        else
		        	addContactButton.setVisibility(View.GONE);
	        }
	        
	        // The delete button exists whenever the edit dialog does, but it is shown only when
	        // the click handler opens an existing contact.
	        if (mAllowEditMode || mAddContactOnly) {
		        btnDelete = (DigiLargeNegativeButton)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditDeleteButton);
		        btnDelete.initializeButton(mContext, ResourceFinder.getInstance().getGraphic("Common_System_AddressBookDeleteSelected"), ResourceFinder.getInstance().getGraphic("Common_System_AddressBookDeleteUnselected"), ResourceFinder.getInstance().getGraphic("Common_System_AddressBookDeletePressed"), ResourceFinder.getInstance().getString("Common_AddressBookDelete"));
	    		btnDelete.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {	            
			        	try {
			        		// Deletes by the current contact's id and then reports that contact's
			        		// extension. It relies on mEditContact having been set by the click
			        		// handler.
			        		mAddressBookDataSource.delete(Integer.toString(mEditContact.getId()));
			        		mListener.onContactDeleted(mEditContact.getExt());
			        		
			        		if (!mAddContactOnly)
			        			loadList();
			        		
			        		hideKeyboard();
			        		mEditContact = null;
			        		
			        		mEditContactDialog.dismiss();
			        	}
			        	catch (Exception ex) {
			        		Logger.getInstance().logError(ex);			        		
			        		mListener.onError(ERROR_DELETING);
			        	}
	                }
	            });
	        }			
	        
	        // Created after the list and the dialogs, so GetGuestExtensions can only track calls
	        // once init has reached this point.
	        mWebServiceCalls = new ArrayList<WebServiceAsync>();
	        
	        View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("addressbook_commondialog"), null);
	        
	        mValidationDialog = new DigiUserDialog(mContext, dialogView);	        
	        
	    	// A single button whose click just dismisses the dialog.
	    	EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Default1);

	    	Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
	    	buttonTitles.put(DigiDialogButtonType.Default1, ResourceFinder.getInstance().getString("Common_AddressBookErrorOkButton"));
	    	
	    	mValidationDialog.configureButtons(dialogButtons, buttonTitles);
	    	
	    	mValidationDialog.setListener(new DigiUserDialogListener() {
				@Override
				public void onDialogDismissed() { }

				@Override
				public void onButtonClicked(DigiDialogButtonType buttonType) {
					mValidationDialog.dismiss();
				}	    		
	    	});    		    
	        
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			mListener.onError(ERROR_LOADING);
		}		
	}
	
	/**
	 * Hides the soft keyboard for both edit fields, using each field's window token. It needs
	 * mEditContactDialog to exist.
	 */
	private void hideKeyboard() {
		EditText txtEditName = null;
		EditText txtEditExt = null;
		InputMethodManager imm = null;
		
		imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		txtEditName = (EditText)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditNameEdit);
		txtEditExt = (EditText)mEditContactDialog.findViewById(R.id.Common_System_AddressBookContactsEditExtensionEdit);
		imm.hideSoftInputFromWindow(txtEditName.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(txtEditExt.getWindowToken(), 0);		
	}
	
	/**
	 * Sends an empty GetGuestExtensionsRequest as JSON to the CoreService GetGuestExtensions
	 * method at the configured service address. The call runs asynchronously and its result
	 * arrives in onWebServiceTaskComplete; the task is tracked so destroy can cancel it.
	 */
	private void GetGuestExtensions(int startingIndex) {
		WebServiceAsync webservice = null;
		WebServiceRequest webServiceRequest = null;
		GetGuestExtensionsRequest request = null;
		
		try {			
			// Create web service object
			request = new GetGuestExtensionsRequest();
			
			webservice = new WebServiceAsync(this);
			mWebServiceCalls.add(webservice);
			
			// Request guest extensions
			webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "CoreService", "GetGuestExtensions", GSON.getInstance().toJson(request, GetGuestExtensionsRequest.class));		
			webservice.execute(webServiceRequest);
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			mListener.onError(ERROR_LOADING);
		}		
	}	
	
	// Sets listener to handle call backs
	public void setListener(DigiAddressBookListener listener) {
		mListener = listener;
	}
	
	// Sets the action button image
	public void setActionImage(int actionButtonSelectedId, int actionButtonUnselectedId, int actionButtonPressedId) {
		mActionButtonSelectedId = actionButtonSelectedId;
		mActionButtonUnselectedId = actionButtonUnselectedId;
		mActionButtonPressedId = actionButtonPressedId;
	}
	
	// Sets the add contact button graphics
	public void setAddContactGraphic(int selectedGraphicId, int unselectedGraphicId, int pressedGraphicId) {
		mAddContactButtonGraphicSelected = selectedGraphicId;
		mAddContactButtonGraphicUnselected = unselectedGraphicId;
		mAddContactButtonGraphicPressed = pressedGraphicId;
	}
	
	// Web service call back
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		if (result.method.equals("GetGuestExtensions")) {
			try {
				mGuestExtensionsResponse = GSON.getInstance().fromJson(result.response, GetGuestExtensionsResponse.class);
				GetGuestExtensionsComplete(mGuestExtensionsResponse);
			} catch (Exception ex) {
				Logger.getInstance().logError(ex);
				mListener.onError(ERROR_LOADING);			
			} 
		}
	}
	
	// Handles the web service call for getting guest extensions
	private void GetGuestExtensionsComplete(GetGuestExtensionsResponse guestExtensionsResponse) {
		try {
			if (guestExtensionsResponse.getResponseHeader().IsSuccess) {
				mAddressBookDataSource.deleteAllCabinExt();
				
				for (int i = 0; i < guestExtensionsResponse.getGuests().size(); i++) {
					GuestExtension guest = (GuestExtension)guestExtensionsResponse.getGuests().get(i);
					if (guest.getExtension() != null) {
						String extension = guest.getExtension();
						mAddressBookDataSource.insert(((GuestExtension)guestExtensionsResponse.getGuests().get(i)).getGuestName(),((GuestExtension)guestExtensionsResponse.getGuests().get(i)).getFriendlyName(), extension, true, mSettings.getGuestId());
					}
				}
				
				// In add-only mode the cabin data is still refreshed but there is no list to
				// redraw.
				if (!mAddContactOnly)
					loadList();
			}
			else 
				mListener.onError(ERROR_LOADING);
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			mListener.onError(ERROR_LOADING);
		}
	}
	
	// Loads contact list view from database
	private void loadList() {
		List<CabinContact> cabinContacts = null; 
		List<Contact> addedContacts = null;
		
		try {
			mContacts.clear();
			
			mContacts.add(new SectionItem(ResourceFinder.getInstance().getString("Common_AddressBookCabinNumbersSectionHeader")));
			
			cabinContacts = mAddressBookDataSource.getAllCabinExt(mSettings.getGuestId());
			for (int i=0; i<cabinContacts.size();i++) {
				mContacts.add((CabinContact)cabinContacts.get(i));
			}

			mContacts.add(new SectionItem(ResourceFinder.getInstance().getString("Common_AddressBookAddedNumbersSectionHeader")));

			addedContacts = mAddressBookDataSource.getAllNonCabinExt(mSettings.getGuestId());
			// Need to display a placeholder entry if no entries
			if (addedContacts.size() == 0) {
				// The placeholder has id -1 and a resource message as its name; both the click
				// handler and the adapter check isPlaceholder to treat it differently.
				Contact placeHolder = new Contact();
				placeHolder.setId(-1);
				placeHolder.setName(ResourceFinder.getInstance().getString("Common_AddressBookContactsNotAdded"));
				placeHolder.setIsPlaceholder(true);
				mContacts.add(placeHolder);				
			}
			else {
				for (int i=0; i<addedContacts.size();i++) {			
					mContacts.add((Contact)addedContacts.get(i));
				}
			}

			// Builds a new adapter each time, which also picks up the current action button ids.
			setExtensions(mContacts);
			this.invalidate();
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			mListener.onError(ERROR_LOADING);
		}
		finally {
			mListener.onLoaded();
		}
	}	
	
	// Reloads the extension data
	public void reload() {
		loadList();
	}
	
	// Loads the network address books depending on the current network status
	public void load(boolean allowEdit, boolean fetchLocalOnly, boolean hideActionButton, boolean hideHeader) {
		RelativeLayout header = null;
		
		mAllowEditMode = allowEdit;
		mHideActionButton = hideActionButton;
				
		init();

		header = (RelativeLayout)mListView.findViewById(R.id.Common_System_AddressBookHeader);
		if (hideHeader)
			header.setVisibility(View.GONE);
		
		// Fetch extensions from the service unless in connection state 8 or only local data is requested
		if (!mSettings.compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE) && !fetchLocalOnly)
			GetGuestExtensions(0);
		else
			loadList();
	}
	
	/**
	 * Delegates to the full overload with cacheBitmaps set to true.
	 */
	public void load(boolean allowEdit, boolean fetchLocalOnly, boolean hideActionButton, boolean hideHeader, boolean addContactOnly) {
		load(allowEdit, fetchLocalOnly, hideActionButton, hideHeader, addContactOnly, true);
	}	

	// Loads the network address books depending on the current network status
	public void load(boolean allowEdit, boolean fetchLocalOnly, boolean hideActionButton, boolean hideHeader, boolean addContactOnly, boolean cacheBitmaps) {
		RelativeLayout header = null;
		
		mAllowEditMode = allowEdit;
		mHideActionButton = hideActionButton;
		mAddContactOnly = addContactOnly;
				
		init();
		
		if (!mAddContactOnly) {
			header = (RelativeLayout)mListView.findViewById(R.id.Common_System_AddressBookHeader);
			if (hideHeader)
				header.setVisibility(View.GONE);
		}

		// Fetch extensions from the service unless in connection state 8 or only local data is requested
		if (!mSettings.compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE) && !fetchLocalOnly)
			GetGuestExtensions(0);
		else if (!addContactOnly)
			loadList();
	}

	// Sets the initial set of extensions to be displayed
	public void setExtensions(List<ContactListItem> extensions) {
		AddressBookListAdapter adapter = null;
		
		adapter = new AddressBookListAdapter(mContext, ResourceFinder.getInstance().getLayout("addressbook_listitem"), extensions, mActionButtonSelectedId, mActionButtonUnselectedId, mActionButtonPressedId);
		mLstExtensions.setAdapter(adapter);
		mLstExtensions.invalidate();
	}
	
	/**
	 * Header row with a title. isSection returns true and the other checks return false, so the
	 * click handler skips the listener and the adapter inflates the section layout.
	 */
	public class SectionItem implements ContactListItem {
		private final String title;

		public SectionItem(String title) {
			this.title = title;
		}
		public String getTitle() {
			return title;
		}

		@Override
		public boolean isSection() {
			return true;
		}
		@Override
		public boolean isCabinContact() {
			return false;
		}
		@Override
		public boolean isAddedContact() {
			return false;
		}
	}	
	
	/**
	 * Draws one row per item, choosing the layout from the item type. Text colors,
	 * mHideActionButton and mListener are read from the enclosing view at draw time, so changes to
	 * them affect rows drawn later.
	 */
	public class AddressBookListAdapter extends ArrayAdapter<ContactListItem> {
	    protected Context mContext;
		protected List<ContactListItem> mExtensions = new ArrayList<ContactListItem>();
		protected int mActionButtonSelectedId = 0;
		protected int mActionButtonUnselectedId = 0;
		protected int mActionButtonPressedId = 0;		
		
		public AddressBookListAdapter(Context context, int textViewResourceId, List<ContactListItem> extensions, int actionButtonSelectedId, int actionButtonUnselectedId, int actionButtonPressedId) {
			super(context, textViewResourceId, extensions);
		    
			// The same list passed to the superclass; getView reads items from it by position.
			mExtensions = extensions;
			mContext = context;
			mActionButtonSelectedId = actionButtonSelectedId;
			mActionButtonUnselectedId = actionButtonUnselectedId;
			mActionButtonPressedId = actionButtonPressedId;
		}
		
		/**
		 * Handles four row kinds: section, cabin contact, added contact and placeholder, inflating
		 * a fresh layout for the matching kind. If the item is null, or an exception happens
		 * before inflating, convertView is returned unchanged; any exception is logged and
		 * reported as ERROR_LOADING.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {		        
			View v = convertView;
			CabinContact cc = null;
			Contact c = null;
			LayoutInflater li = null;
			final String tmpGuestName;
			final String tmpExtension;
        	String guestName = null;
        	String extension = null;
			TextView lblName = null;
			TextView lblExt = null;
			TextView extensionLabel = null;
			SectionItem section = null;
			RelativeLayout sectionContainer = null;
			ContactListItem item = null;
			ImageView imgAction = null;
			boolean isPlaceholderItem = false;
			RelativeLayout listItem = null;
			int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
			int[] attrs = {android.R.attr.background};
			TypedArray ta = null;
			int backgroundColor = 0;

			try {
				li = LayoutInflater.from(mContext);

				item = mExtensions.get(position);
				
				if (item != null) {
					if (item.isSection()) {
						section = (SectionItem)item;
						v = li.inflate(ResourceFinder.getInstance().getLayout("addressbook_listsection"), null);
						
						sectionContainer = (RelativeLayout)v.findViewById(R.id.Common_System_AddressBookListSection);
						sectionContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Common_System_AddressBookContactsListSectionBackground"));
						
						((TextView)v.findViewById(R.id.Common_System_AddressBookListSectionName)).setText(section.getTitle());
					}
					else {
						if (item.isCabinContact()) {
							v = (View)li.inflate(ResourceFinder.getInstance().getLayout("addressbook_listitem"), null);

							lblName = (TextView)v.findViewById(R.id.Common_System_AddressBookListItemName);
			                lblExt = (TextView)v.findViewById(R.id.Common_System_AddressBookListItemExtension);
			                
			                extensionLabel = (TextView)v.findViewById(R.id.Common_System_AddressBookListItemExtensionLabel);
			                
			                ((TextView)v.findViewById(R.id.Common_System_AddressBookListItemExtensionLabel)).setText(ResourceFinder.getInstance().getString("Common_AddressBookExtensionLabel"));
			                
			                // Set color selector of name, extension and extension label
			                lblName.setTextColor(mCabinContactNameSelector);
			                lblExt.setTextColor(mCabinContactExtensionSelector);
			                extensionLabel.setTextColor(mCabinContactExtensionSelector);
			                
			                cc = (CabinContact)item;			                

							if (cc != null) {
								// The friendly name is preferred, and the guest name is used only
								// when it is null; the name given to the action button follows the
								// same choice.
								if (cc.getFriendlyName() != null) {
									guestName = cc.getFriendlyName();
									lblName.setText(cc.getFriendlyName());
								}
								else {
									guestName = cc.getGuestName();
									lblName.setText(cc.getGuestName());
								}

								// A null extension leaves the layout's default text and passes
								// null to the action button.
								if (cc.getExtension() != null) {
									extension = cc.getExtension();
									lblExt.setText(cc.getExtension());
								}
							}
						}
						else if (item.isAddedContact()) {
							c = (Contact)item;
							
							// Check if placeholder item
							if (!c.isPlaceholder()) {
								v = (View)li.inflate(ResourceFinder.getInstance().getLayout("addressbook_listitem"), null);
								listItem = (RelativeLayout)v.findViewById(R.id.Common_System_AddressBookListItem);

								lblName = (TextView)v.findViewById(R.id.Common_System_AddressBookListItemName);
				                lblExt = (TextView)v.findViewById(R.id.Common_System_AddressBookListItemExtension);		                
				                
				                extensionLabel = (TextView)v.findViewById(R.id.Common_System_AddressBookListItemExtensionLabel);
				                
				                ((TextView)v.findViewById(R.id.Common_System_AddressBookListItemExtensionLabel)).setText(ResourceFinder.getInstance().getString("Common_AddressBookExtensionLabel"));
				                
				                // Set color selector of name, extension and extension label
				                lblName.setTextColor(mContactNameSelector);
				                lblExt.setTextColor(mContactExtensionSelector);
				                extensionLabel.setTextColor(mContactExtensionSelector);
				                
				                // The padding is saved here and restored after the background is
				                // set, because setting a background drawable can replace the
				                // view's padding with the drawable's own.
				                paddingLeft = listItem.getPaddingLeft();
				                paddingTop = listItem.getPaddingTop();
				                paddingRight = listItem.getPaddingRight();
				                paddingBottom = listItem.getPaddingBottom();
								
								// Reads the background attribute from the list item style; 0 means
								// the style sets no background.
								ta = mContext.obtainStyledAttributes(ResourceFinder.getInstance().getStyle("Common_System_AddressBookListItem"), attrs);
								backgroundColor = ta.getColor(0, 0);
								ta.recycle();
				                
								// Parity is taken from the absolute list position, which also
								// counts the headers and cabin rows. With a header, two cabin rows
								// and a second header, the first added contact is at position 4
								// and gets the plain background.
								if (backgroundColor == 0) {
									// Alternate background colour if not set by user styles
									if ((position % 2) == 0)
										listItem.setBackgroundDrawable(Utils.createStateListDrawable(mContext, ResourceFinder.getInstance().getGraphic("Common_System_AddressBookListSelector"), ResourceFinder.getInstance().getGraphic("Common_System_AddressBookListItemBackground"), ResourceFinder.getInstance().getGraphic("Common_System_AddressBookListSelector")));
									else
										listItem.setBackgroundDrawable(Utils.createStateListDrawable(mContext, ResourceFinder.getInstance().getGraphic("Common_System_AddressBookListSelector"), ResourceFinder.getInstance().getGraphic("Common_System_AddressBookListItemAlternatingBackground"), ResourceFinder.getInstance().getGraphic("Common_System_AddressBookListSelector")));
								}
				                
				                listItem.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

								guestName = c.getName();
								lblName.setText(c.getName());

								extension = c.getExt();
								lblExt.setText(c.getExt());
							}
							else {
								v = (View)li.inflate(ResourceFinder.getInstance().getLayout("addressbook_listitemplaceholder"), null);
								lblName = (TextView)v.findViewById(R.id.Common_System_AddressBookListItemPlaceholderName);
								lblName.setText(c.getName());
								isPlaceholderItem = true;
							}
						}
						
						// Placeholder rows have no action button. The final copies let the click
						// listener capture this row's name and extension.
						if (!isPlaceholderItem) {
							imgAction = (ImageView)v.findViewById(R.id.Common_System_AddressBookListItemActionButton);						
							tmpGuestName = guestName;
							tmpExtension = extension;
	
							// Only show action button if applicable
							if (!mHideActionButton) {	
				            	imgAction.setBackgroundDrawable(Utils.createStateListDrawable(mContext, mActionButtonSelectedId, mActionButtonUnselectedId, mActionButtonPressedId));
	
				            	imgAction.setOnClickListener(new View.OnClickListener() {
				                    public void onClick(View v) {
				                        mListener.onActionButtonClicked(tmpExtension, tmpGuestName.toString());
				                        return;                            	
				                    }
				            	});
							} 
							else
								imgAction.setVisibility(View.GONE);
						}
					}
				}
			} catch (Exception ex) {
				Logger.getInstance().logError(ex);
				mListener.onError(ERROR_LOADING);					
			}
			
			return v;
		}
	}	
	
	// Helper method to return name of contact from list of contacts for a given extension
	public static String getNameByExtension(ArrayList<Contact> contacts, String extension) {
		String name = "";
		boolean found = false;
		Iterator<Contact> iterator = contacts.listIterator();
		
		while (iterator.hasNext() && !found) {
			Contact contact = (Contact)iterator.next();
			if (contact.getExt().equals(extension)) {
				if (contact.getFriendlyName() != null)
					name = contact.getFriendlyName();
				else
					name = contact.getName();
				found = true;
			}
		}
		
		return name;
	}	
}
