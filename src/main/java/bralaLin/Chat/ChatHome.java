/*
 * Builds the chat home screen as a tab host with contacts, chats, an optional rates tab, help and
 * terms. What each tab and the chat footer show depends on the connection state, the chat server
 * login flag and the chat package state, all read from Settings. onCreate wires up the tabs,
 * dialogs, address book and chat history list. onStart and onResume refresh the unread count and
 * the history, and they register two local broadcast receivers that onPause unregisters again. The
 * history list takes its rows and section headers from mMessages and mSections, which
 * getChatHistory reloads from ChatDataSource after every change.
 */
package bralaLin.Chat;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.LocalActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;

import com.daldaro.common.Contact;
import com.daldaro.common.ContactListItem;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.AddressBookDataSource;
import com.daldaro.sqlite.ChatDataSource;
import com.daldaro.sqlite.ChatDataSource.ChatMessage;
import com.daldaro.sqlite.ChatDataSource.GuestHistory;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;

import bralaLin.Controls.DigiAddressBook;
import bralaLin.Controls.DigiAddressBook.DigiAddressBookListener;
import bralaLin.Controls.DigiAppBar.DigiAppBarButtonListener;
import bralaLin.Controls.DigiAppBar.DigiAppBarButtonType;
import bralaLin.Controls.DigiPinnedHeaderLazyListView;
import bralaLin.Controls.DigiPinnedHeaderLazyListView.DigiPinnedHeaderLazyListListener;
import bralaLin.Controls.DigiPurchasePackage;
import bralaLin.Controls.DigiPurchasePackage.DigiPurchasePackageListener;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Implements the web service listener with an empty callback, so completed web service tasks have
 * no effect on this screen.
 */
public class ChatHome extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{ 
	// TAB TAGS
	private static final String TAB_TAG_CONTACTS = "ContactsTab";
	private static final String TAB_TAG_CHATS = "ChatTab";
	private static final String TAB_TAG_RATES = "RatesTab";
	private static final String TAB_TAG_HELP = "HelpTab";
	private static final String TAB_TAG_TERMS = "TermsTab";
	//-----------------------------------------------------
	
	private BroadcastReceiver mChatReceiver = null;
	/**
	 * Receiver for package refresh broadcasts. It follows the same rule as mChatReceiver: the
	 * field is non-null only while the receiver is registered.
	 */
	private BroadcastReceiver mPackageRefreshReceiver = null;
	/**
	 * Module name passed on to every screen opened from here. After onCreate it holds the intent's
	 * "ModuleName" extra, which is null when the extra is absent.
	 */
	private String mModuleName = null;
	/**
	 * History list; its listener builds the rows and maps rows to voyage sections through
	 * mSections and mMessages.
	 */
	private DigiPinnedHeaderLazyListView mListChatHistory = null;
	private DigiPurchasePackage mPackageView = null;
	private DigiAddressBook mAddressBook = null;
	/**
	 * Color selectors for the name, date and message texts. They are built once in
	 * initializeChatHistoryList and shared by every row getView creates, so they must be set
	 * before the list draws any row.
	 */
	private ColorStateList mExtensionTextSelector = null;
	private ColorStateList mDateTextSelector = null;
	private ColorStateList mMessageTextSelector = null;
	/**
	 * A single confirmation dialog reused for every thread delete; onItemLongClicked fills its
	 * message before each show.
	 */
	private DigiUserDialog mDeleteThreadDialog = null;
	private DigiUserDialog mPackagePurchasedOrExpiredDialog = null;
	/**
	 * All address book extensions for the current guest, used by getView to resolve a display
	 * name. It is reloaded whenever a contact changes.
	 */
	private ArrayList<Contact> mContacts = null;
	/**
	 * Thread picked by the last long click. The delete dialog reads it on confirm and clears it in
	 * its finally block, so it is only valid between a long click and the dialog's button press.
	 */
	private ChatMessage mClickedMessage = null;
	/**
	 * Whether the chat tab shows its status footer instead of the app bar. It starts true and is
	 * recomputed by setupChatTab from Settings.
	 */
	private boolean mShowChatFooter = true;
	/**
	 * One GuestHistory per section header. The section lookups in the list listener match these to
	 * messages through guestHistoryId.
	 */
	private ArrayList<GuestHistory> mSections = null;
	/**
	 * Latest message of each thread, in the same order as the rows getChatHistory appends to the
	 * list.
	 */
	private ArrayList<ChatMessage> mMessages = null;
	/**
	 * Static, so the selected tab outlives this instance. With the rates tab present the indices
	 * are contacts 0, chats 1, rates 2, help 3 and terms 4. Without it, help and terms move down
	 * to 2 and 3.
	 */
	private static int sSelectedTabIndex = 1;
	/**
	 * Unread message count from ChatDataSource, shown on the chat tab badge by resetBadge.
	 */
	private int mUnreadChatCount = 0;
	private TabHost mTabHost = null;
	/**
	 * Hosts the tab host's activities. Its create, resume and pause dispatches follow this
	 * activity's own lifecycle calls.
	 */
	private LocalActivityManager mLocalActivityManager = null;
	/**
	 * Display rotation read in onCreate. setupChatTab treats the values 1 and 3,
	 * Surface.ROTATION_90 and ROTATION_270, as landscape.
	 */
	private int mCurrentOrientation = 0;
	
	/**
	 * Builds the screen in a fixed order: frame and views, tab host setup, static tab texts, app
	 * bar, tabs, dialogs, address book and history list, then the tab and footer choice from
	 * Settings. The tab choice must follow initializeTabHost because setCurrentTab needs the tabs
	 * to exist. Any exception is logged and shown as the general error.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState)
	{    	
		try	{
			// Base frame setup with the layout and the portrait and landscape backgrounds. It must
			// run first, since every findViewById below reads from this layout.
			this.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("chat_chathome"), ResourceFinder.getInstance().getGraphic("Chat_ChatHome_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Chat_ChatHome_PageBackgroundLandscape"), false);
			
			// Stored for setupChatTab, which picks the footer graphic from it.
			mCurrentOrientation = getWindowManager().getDefaultDisplay().getRotation();
		
			// This value is replaced below by the intent extra, which is what later screens
			// receive.
			mModuleName = this.getString(ResourceFinder.getInstance().getString("Chat_Title"));
			
			mPackageView = (DigiPurchasePackage)this.findViewById(R.id.Chat_ChatHome_RatesTabPackage);
			mListChatHistory = (DigiPinnedHeaderLazyListView)this.findViewById(R.id.Chat_ChatHome_ChatTabChatsList);
	
			// this is necessary to recreate the activity in the tabhost
	    	mLocalActivityManager = new LocalActivityManager(this, false);
	    	
	    	// these are the tabs
	    	mTabHost = (TabHost)this.findViewById(R.id.Chat_tabHost);
	    	
	    	// Setup the temporary holder for the TabActivities
	    	mLocalActivityManager.dispatchCreate(savedInstanceState);
	    	
	    	// Setup the tabs with the previous activities
	    	mTabHost.setup(mLocalActivityManager);
	    	
	    	
			// Overrides the title string read above. If the intent carries no "ModuleName" extra,
			// the field becomes null and null is passed on to the other screens.
			mModuleName = this.getIntent().getStringExtra("ModuleName");
		
			// Here we must set the help text for the Help Tab
			TextView text = (TextView)findViewById(R.id.Chat_ChatHome_HelpTabHelpHeader);
			// Help and terms texts are set once here; nothing else in this class changes them.
			text.setText(ResourceFinder.getInstance().getString("Chat_HelpHeader"));
			
			text = (TextView)findViewById(R.id.Chat_ChatHome_HelpTabHelpBody);
			text.setText(ResourceFinder.getInstance().getString("Chat_HelpBody"));
		
			// Here we must set the terms text for the Terms Tab
			text = (TextView)findViewById(R.id.Chat_ChatHome_TermsTabTermsHeader);
			text.setText(ResourceFinder.getInstance().getString("Chat_TermsHeader"));
			
			text = (TextView)findViewById(R.id.Chat_ChatHome_TermsTabTermsBody);
			text.setText(ResourceFinder.getInstance().getString("Chat_TermsBody"));
			
			// Creates the app bar and gives it a listener that opens NewChatSession without
			// history, then hides it. initializeTabHost creates the bar again and adds the new
			// chat button, and the bar reappears only through tab changes or setupChatTab on the
			// chats tab.
			createAppBar();
			
			setAppBarListener(new DigiAppBarButtonListener() {
				@Override
				public void onButtonClicked(DigiAppBarButtonType buttonType) {
					// open the new chat screen
					Intent intent = new Intent(ChatHome.this, NewChatSession.class);
			    	intent.putExtra("ModuleName", mModuleName);			
					intent.putExtra("GetContactsFromServer", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);		//so user can't come back using back button
					
					Settings.getInstance();
					Navigator.getInstance().navigate(intent);
				}
			});
			
			hideAppBar();
						
			LayoutInflater li = (LayoutInflater)getLayoutInflater();
			AssetManager assets = this.getAssets();
			
			// The tabs must exist before the setCurrentTab calls below and before setupChatTab
			// reads the current tab tag.
			initializeTabHost(li, assets);
			
			createDeleteThreadDialog(li);
			
			createPackagePurchasedOrExpiredDialog(li);
			
			initializeAddressBook();
			
			initializeChatHistoryList(li, assets);
			
			// show the correct tab...
			if (Settings.getInstance().getChatServerLoggedIn())
			{
				// When logged in, package state 0 opens the rates tab; index 2 is rates here
				// because the state is not -1. Any other state hides the footer and restores the
				// saved tab. When not logged in, no tab is chosen here and mShowChatFooter keeps
				// its value for setupChatTab.
				if (Settings.getInstance().getChatPackageState() != -1)
				{
					if (Settings.getInstance().getChatPackageState() == 0)
					{
						// show the rates
						sSelectedTabIndex = 2;
						mTabHost.setCurrentTab(2);
					}
					else
					{
						this.mShowChatFooter = false;
						mTabHost.setCurrentTab(sSelectedTabIndex);
					}
				}
				else
				{
					this.mShowChatFooter = false;
					mTabHost.setCurrentTab(sSelectedTabIndex);
				}
			}
			
			// Sets the footer text and visibility from Settings. It must run after the tab choice,
			// since it shows the app bar only when the chats tab is current.
			setupChatTab();
	
			// When compareConnectionStateOr(40) holds, the package view shows the not-registered
			// or not-connected notice and the chats tab is forced, both for display and in the
			// saved index. Otherwise the package is loaded only when the rates tab exists.
			if (Settings.getInstance().compareConnectionStateOr(40))
			{
				if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED))
					mPackageView.showNotRegistered(li);
				else
					mPackageView.showNotConnected(li);
				
				sSelectedTabIndex = 1;
				mTabHost.setCurrentTab(1);
				mTabHost.setVisibility(View.VISIBLE);
			}
			else
			{
				mTabHost.setVisibility(View.VISIBLE);
				
				if (Settings.getInstance().getChatPackageState() != -1)
				{
					// Package view callbacks. A purchase records the package, marks the stored
					// chats as purchased and redraws the chat tab. A fetched package that is not
					// purchased shows the footer with the not-purchased text and hides the app
					// bar.
					mPackageView.setListener(new DigiPurchasePackageListener() {
						@Override
						public void onLoaded() {}
	
						@Override
						public void onPackagePurchased(ModulePackage packagePurchased) {
							try {
								Common.SetModulePackageInformation(packagePurchased);
								
								ChatDataSource data = new ChatDataSource(ChatHome.this);
								data.setToPurchased();
								setupChatTab();
							}
							catch (Exception ex) {
								Logger.getInstance().logError(ex);
							}
						}
						
						@Override
						public void onPackageGot(ModulePackage modulePackage) {
							try {
								// Only the not-purchased case changes the UI here; a purchased
								// package is simply recorded by the next statement.
								if (!modulePackage.getIsPurchased()){
									TextView notConnectedText = (TextView)ChatHome.this.findViewById(R.id.Chat_ChatHome_ChatTabNotConnectedText);
									notConnectedText.setText(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_NotPurchasedMessage")));
									RelativeLayout container = (RelativeLayout)ChatHome.this.findViewById(R.id.Chat_ChatHome_ChatTabFooterBar);
									container.setVisibility(View.VISIBLE);
									mShowChatFooter = true;
									hideAppBar();
								}
								Common.SetModulePackageInformation(modulePackage);
							}
							catch (Exception ex) {
								Logger.getInstance().logError(ex);
							}
						}
						
						@Override
						public void onError(int errorCode) {
							// Any error code other than ERROR_LOADING shows the general error
							// message.
							if (errorCode != DigiPurchasePackage.ERROR_LOADING)
							{
								ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
							}
							else
							{
								if (errorCode == DigiPurchasePackage.ERROR_PACKAGEALREADYPURCHASED)
								{
									ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_PackagePurchasedDialogMessage")));
								}
								else
								{
									ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_ErrorPurchasingPackage")));
								}
							}
						}
					});
					
					// Loads the package for module "Chat", with the texts for the purchase
					// confirmation and the thank-you dialogs.
					mPackageView.load(this, li, "Chat", this.getString(ResourceFinder.getInstance().getString("Chat_PackageConfirmationDialogMessage")), this.getString(ResourceFinder.getInstance().getString("Chat_PackagePurchasedThankYouDialogMessage")));
				}
			}
			
			// Runs after the tab was already chosen above. It therefore affects only later reads
			// of sSelectedTabIndex, such as the next onCreate, unless a tab change overwrites it
			// first.
			if (this.getIntent().getBooleanExtra("resetTabs", false))
				sSelectedTabIndex = 1;
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			this.showError(this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));			
		}
    }
	
	/**
	 * Runs each time the screen becomes visible: recounts unread chats, updates the badge,
	 * rebuilds the history list, and registers the receivers when the connection state matches
	 * 272. resetBadge reads mUnreadChatCount, so the count is set first.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		
		try
		{
			ChatDataSource dataSource = new ChatDataSource(this);
			mUnreadChatCount = dataSource.getUnreadChatCount();
			
			resetBadge(mTabHost);
			
			// getChatHistory only appends to the list's data, so reset is called just before it
			// here and at every other call site.
			mListChatHistory.reset();
			getChatHistory();	
			
			// if the service is running then bind to it...
			if (Settings.getInstance().compareConnectionState(272))
				bindToService();
		}
		catch (Exception ex){
			Logger.getInstance().logError(ex);
			showError(this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
		}
	
	}
	
	/**
	 * Refreshes the package only when the rates tab is showing and the connection state matches
	 * 20. It then reloads the address book, registers any receiver not yet registered, and
	 * forwards resume to the hosted activities.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		
		try
		{
    		if (mTabHost.getCurrentTabTag().equals(TAB_TAG_RATES) && Settings.getInstance().compareConnectionState(20))
    		{
    			mPackageView.getPackage();
    		}
    		
    		mAddressBook.reload();
    		
    		// if the service is running then bind to it...
    		if (Settings.getInstance().compareConnectionState(272))
    			bindToService();
    		
    		mLocalActivityManager.dispatchResume();
    	}
    	catch (Exception ex) {
    		Logger.getInstance().logError(ex);
    		this.showError(this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));					
    	}
	}
	
	/**
	 * Unregisters both receivers and nulls their fields, which lets bindToService register new
	 * ones on the next onStart or onResume. Chat and package broadcasts sent while the screen is
	 * paused are not handled here.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		
    	try
    	{
    		if (mPackageRefreshReceiver != null)
    		{
    			LocalBroadcastManager.getInstance(this).unregisterReceiver(mPackageRefreshReceiver);
    			mPackageRefreshReceiver = null;
    		}
    		
    		if (mChatReceiver != null)
    		{
    			LocalBroadcastManager.getInstance(this).unregisterReceiver(mChatReceiver);
    			mChatReceiver = null;
    		}
    		
    		// The finishing flag tells the manager whether the hosted activities are being
    		// finished along with this one.
    		mLocalActivityManager.dispatchPause(this.isFinishing());
    	}
    	catch (Exception ex){
    		Logger.getInstance().logError(ex);
    	}
	}
	
	/**
	 * Releases the package view, the address book and both dialogs, then unregisters any receiver
	 * still held. Each release is guarded because onCreate may have failed before creating that
	 * object.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		try
		{
			if (mPackageView != null)
				mPackageView.destroy();
			
			if (mAddressBook != null)
				mAddressBook.destroy();
			
			if (mDeleteThreadDialog != null)
				mDeleteThreadDialog.destroy();
			
			if (mPackagePurchasedOrExpiredDialog != null)
				mPackagePurchasedOrExpiredDialog.destroy();
						
			if (mPackageRefreshReceiver != null)
				LocalBroadcastManager.getInstance(this).unregisterReceiver(mPackageRefreshReceiver);

			if (mChatReceiver != null)
				LocalBroadcastManager.getInstance(this).unregisterReceiver(mChatReceiver);
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Back on the contacts tab (index 0) goes to the address book first, and the activity handles
	 * it only if the address book returns false. Other keys, and back on other tabs, go straight
	 * to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && mTabHost.getCurrentTab() == 0)
		{
			if (!mAddressBook.onKeyDown(keyCode, event))
				return super.onKeyDown(keyCode, event);
			else
				return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Inflates an indicator view for each tab and titles it, then adds the tabs. The order of the
	 * addTab calls fixes the tab indices used elsewhere. It also styles the indicators and content
	 * backgrounds, sets up the app bar and installs the tab change listener. mTabHost.setup must
	 * have run before this.
	 */
	private void initializeTabHost(LayoutInflater li, AssetManager assets)
	{
		try
		{	
			TabHost tabHost = mTabHost;
			
			View contacts = li.inflate(ResourceFinder.getInstance().getLayout("chat_tabcontacts"), null);
			View chats = li.inflate(ResourceFinder.getInstance().getLayout("chat_tabchat"), null);
			View rates = li.inflate(ResourceFinder.getInstance().getLayout("chat_tabrates"), null);
		    View help = li.inflate(ResourceFinder.getInstance().getLayout("chat_tabhelp"), null);
		    View terms = li.inflate(ResourceFinder.getInstance().getLayout("chat_tabterms"), null);
		    
		    TextView text = (TextView)chats.findViewById(R.id.Chat_ChatHome_ChatTabTitle);
		    text.setText(ResourceFinder.getInstance().getString("Chat_ChatTab"));
		    
		    text = (TextView)contacts.findViewById(R.id.Chat_ChatHome_ContactsTabTitle);
		    text.setText(ResourceFinder.getInstance().getString("Chat_ContactsTab"));
		    
		    text = (TextView)help.findViewById(R.id.Chat_ChatHome_HelpTabTitle);
		    text.setText(ResourceFinder.getInstance().getString("Chat_HelpTab"));
		    
		    text = (TextView)rates.findViewById(R.id.Chat_ChatHome_RatesTabTitle);
		    text.setText(ResourceFinder.getInstance().getString("Chat_RatesTab"));
		    
		    text = (TextView)terms.findViewById(R.id.Chat_ChatHome_TermsTabTitle);
		    text.setText(ResourceFinder.getInstance().getString("Chat_TermsTab"));
		   
		    tabHost.addTab(tabHost.newTabSpec(TAB_TAG_CONTACTS)
		                  .setIndicator(contacts)
		                  .setContent(R.id.Chat_ChatHome_ContactsTabContent));
	
		    tabHost.addTab(tabHost.newTabSpec(TAB_TAG_CHATS)
		                  .setIndicator(chats)
		                  .setContent(R.id.Chat_ChatHome_ChatTabContent));
	    
			// When the state is -1, the rates content is hidden so it does not show beneath the
			// other tabs, and help and terms take indices 2 and 3.
			if (Settings.getInstance().getChatPackageState() != -1) // -1 means no rates
			{
				tabHost.addTab(tabHost.newTabSpec(TAB_TAG_RATES)
						.setIndicator(rates)
						.setContent(R.id.Chat_ChatHome_RatesTabContent));		
			}
			else
				this.findViewById(R.id.Chat_ChatHome_RatesTabContent).setVisibility(View.GONE);
			
		    tabHost.addTab(tabHost.newTabSpec(TAB_TAG_HELP)
		                  .setIndicator(help)
		                  .setContent(R.id.Chat_ChatHome_HelpTabContent));
		    
		    tabHost.addTab(tabHost.newTabSpec(TAB_TAG_TERMS)
		                  .setIndicator(terms)
		                  .setContent(R.id.Chat_ChatHome_TermsTabContent));
		    
			// here we need to create the selector drawable for the tab items
			createTabSelectors();
			
			RelativeLayout container = (RelativeLayout)findViewById(R.id.Chat_ChatHome_ContactsTabContent);
			container.setBackgroundResource((ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ContactsTabBackground")));
			
			container = (RelativeLayout)findViewById(R.id.Chat_ChatHome_ChatTabContent);
			container.setBackgroundResource((ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatTabBackground")));
			
			// The rates background depends on the connection state matching 20, 36 or
			// SERVER_UNAVAILABLE. Any other state keeps the layout's own background.
			container = (RelativeLayout)findViewById(R.id.Chat_ChatHome_RatesTabContent);
			
			if (Settings.getInstance().compareConnectionState(20))
				container.setBackgroundResource((ResourceFinder.getInstance().getGraphic("Chat_ChatHome_RatesTabBackground")));
			else if (Settings.getInstance().compareConnectionState(36))
				container.setBackgroundResource((ResourceFinder.getInstance().getGraphic("Chat_ChatHome_RatesTabBackgroundUnregistered")));
			else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
				container.setBackgroundResource((ResourceFinder.getInstance().getGraphic("Chat_ChatHome_RatesTabBackgroundDisconnected")));
			
			container = (RelativeLayout)findViewById(R.id.Chat_ChatHome_HelpTabContent);
			container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_HelpTabBackground"));
			
			container = (RelativeLayout)findViewById(R.id.Chat_ChatHome_TermsTabContent);
			container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TermsTabBackground"));
			
			// configure the app bar
			createAppBar();
			setAppBarListener(new DigiAppBarButtonListener() {
				@Override
				public void onButtonClicked(DigiAppBarButtonType buttonType) {
					// open the new chat screen
					Intent intent = new Intent(ChatHome.this, NewChatSession.class);
			    	intent.putExtra("ModuleName", mModuleName);					
					intent.putExtra("GetContactsFromServer", true);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);		//so user can't come back using back button
					Navigator.getInstance().navigate(intent);
				}
			});
			
			// Registers the new chat button with this activity. Its clicks reach the listener set
			// just above, which opens NewChatSession.
			addAppBarButton(DigiAppBarButtonType.NEWCHAT, this);
			
			// On each change the listener saves the tab index. On the chats tab it shows the app
			// bar only when the footer is hidden. Entering rates with connection state 20
			// refreshes the package, and every tab other than chats hides the app bar.
			tabHost.setOnTabChangedListener(new OnTabChangeListener() {
	            public void onTabChanged(String tabId) {
	            	
	            	try
	            	{
						sSelectedTabIndex = mTabHost.getCurrentTab();
						
	            		if (tabId.equals(TAB_TAG_CHATS))
	            		{
	            			if (!mShowChatFooter)
	            				showAppBar();
	            		}
	            		else
	            		{
	            			if (tabId.equals(TAB_TAG_RATES) && Settings.getInstance().compareConnectionState(20))
	            			{
	            				mPackageView.getPackage();       		
	            			}
	            			
	            			hideAppBar();
	            		}
	            	}
					catch (Exception ex) {
						Logger.getInstance().logError(ex);
						showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
					}
	            }
	        });
		}
    	catch (Exception ex) {
    		Logger.getInstance().logError(ex);
    		this.showError(this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));					
    	}
	}
		
	/**
	 * Finds the address book, sets its button graphics and listener, loads it, and caches the
	 * guest's extensions in mContacts for the name lookups in the history rows.
	 */
	private void initializeAddressBook()
	{
		try
		{
			mAddressBook = (DigiAddressBook)this.findViewById(R.id.Chat_ChatHome_ContactTabAddressBook);
			mAddressBook.setActionImage(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookActionButtonSelected")
					, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookActionButtonUnselected")
					, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookActionButtonPressed"));
			
			mAddressBook.setAddContactGraphic(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonSelected")
					, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonUnselected")
					, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_AddressBookAddContactButtonPressed"));
			
			mAddressBook.setListener(new DigiAddressBookListener() 
			{
				@Override
				public void onActionButtonClicked(String ext, String name) 
				{	
					try
					{
						// A chat starts unless a check fails. With state 40, server unavailable or
						// unregistered shows an error. Without it, not being logged in shows the
						// chat service error, and package state 0 switches to the rates tab
						// instead. If state 40 holds but matches neither sub-state, the chat still
						// starts.
						boolean allowChat = true;
						
						if (Settings.getInstance().compareConnectionStateOr(40))
						{
							if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
							{
								allowChat = false;
								showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_NotConnectedDialogTitle")));
							}
							else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED))
							{
								allowChat = false;
								showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_NotRegisteredDialogTitle")));
							}
						}
						else if (!Settings.getInstance().getChatServerLoggedIn())
						{
							allowChat = false;
							showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_ChatServiceErrorDialogTitle")));
						}
						else
						{
							if (Settings.getInstance().getChatPackageState() != -1)
							{
								if (Settings.getInstance().getChatPackageState() == 0)
								{
									allowChat = false;
									sSelectedTabIndex = 2;
									mTabHost.setCurrentTab(sSelectedTabIndex);
								}
							}
						}
											
						if (allowChat)
						{
							Intent intent = new Intent();
					    	intent.putExtra("ModuleName", mModuleName);			
							
							ChatDataSource data = new ChatDataSource(ChatHome.this);
							// An active history id above 0 reopens that session with the
							// extension, name and history id. Otherwise a new session opens
							// without history and without fetching contacts from the server. The
							// two screens read the extension under the keys "Extension" and
							// "extension".
							int historyId = data.getActiveChatHistoryId(ext);
							
							if (historyId > 0)
							{
								intent.putExtra("Extension", ext);						
								intent.putExtra("Name", name);
								intent.putExtra("GuestHistoryId", historyId);
								intent.setClass(ChatHome.this, ActiveChatSession.class);
							}
							else
							{
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);		//so user can't come back using back button					
								intent.putExtra("GetContactsFromServer", false);
								intent.putExtra("GuestName", name);
								intent.putExtra("extension", ext);
								intent.setClass(ChatHome.this, NewChatSession.class);
							}
							
							Navigator.getInstance().navigate(intent);
						}
					}
					catch (Exception ex) {
						Logger.getInstance().logError(ex);
					}
				}
				
				@Override
				public void onLoaded() {}
		
				@Override
				public void onContactAddCancel() {}
				
				@Override
				public void onContactAdded(String contactName, String contactExtension) {}
				
				@Override
				public void onItemClicked(ContactListItem item) {}
				
				// Copies the new name into the stored chats, rebuilds the list and refreshes
				// mContacts, so rows built afterwards resolve the new name.
				@Override
				public void onContactUpdated(String contactName, String contactExtension) {
					
					try
					{
						ChatDataSource data = new ChatDataSource(ChatHome.this);
						data.updateName(contactExtension, contactName);
						
						mListChatHistory.reset();
						getChatHistory();
						
						AddressBookDataSource addressBook = new AddressBookDataSource(ChatHome.this);
						mContacts = addressBook.getAllExt(Settings.getInstance().getGuestId());	
					}
					catch (Exception ex) {
						Logger.getInstance().logError(ex);
					}
				}
				
				@Override
				public void onContactDeleted(String contactExtension) {
					
					try
					{
						ChatDataSource data = new ChatDataSource(ChatHome.this);
						// A null name clears the stored name, so getView falls back to the address
						// book lookup and then to the bare extension.
						data.updateName(contactExtension, null);
						
						mListChatHistory.reset();
						getChatHistory();
						
						AddressBookDataSource addressBook = new AddressBookDataSource(ChatHome.this);
						mContacts = addressBook.getAllExt(Settings.getInstance().getGuestId());	
					}
					catch (Exception ex) {
						Logger.getInstance().logError(ex);
					}
				}
				
				
				@Override
				public void onError(int errorCode) {
					// Only error code 2 shows a message; all other codes are ignored here.
					if (errorCode == 2)
						ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Common_DeleteContactError")));
				}
			});
			
			// The second load flag is true only when the connection state does not match 20.
			if (Settings.getInstance().compareConnectionState(20))
				mAddressBook.load(true, false, false, false);
			else
				mAddressBook.load(true, true, false, false);		
			
			AddressBookDataSource addressBook = new AddressBookDataSource(this);
			mContacts = addressBook.getAllExt(Settings.getInstance().getGuestId());	
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
		}
	}
	
	/**
	 * Builds a positive/negative confirmation dialog. On confirm it deletes the thread recorded in
	 * mClickedMessage by the last long click.
	 */
	private void createDeleteThreadDialog(LayoutInflater li)
	{
    	View content = li.inflate(ResourceFinder.getInstance().getLayout("chat_commondialog"), null);
    	mDeleteThreadDialog = new DigiUserDialog(this, content);
    	mDeleteThreadDialog.setTitle(this.getString(ResourceFinder.getInstance().getString("Chat_DeleteChatDialogTitle")));
    	
    	EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Positive, DigiDialogButtonType.Negative);
    	
    	Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
    	buttonTitles.put(DigiDialogButtonType.Positive, this.getString(ResourceFinder.getInstance().getString("Chat_DeleteChatDialogOkButton")));
    	buttonTitles.put(DigiDialogButtonType.Negative, this.getString(ResourceFinder.getInstance().getString("Chat_DeleteChatDialogCancelButton")));
    	
    	mDeleteThreadDialog.configureButtons(dialogButtons, buttonTitles);
    	
    	mDeleteThreadDialog.setListener(new DigiUserDialogListener() {
			
			@Override
			public void onDialogDismissed() {}
			
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) {
				try
				{
					if (buttonType == DigiDialogButtonType.Positive)
					{
						ChatDataSource dataSource = new ChatDataSource(ChatHome.this);
						
						// A thread is keyed by the other party's extension plus its guest history
						// id. For incoming messages (isIncoming 1) that is the sender; otherwise
						// it is the recipient.
						if (mClickedMessage.isIncoming == 1)
							dataSource.delete(mClickedMessage.fromExtension, mClickedMessage.guestHistoryId);
						else
							dataSource.delete(mClickedMessage.toExtension, mClickedMessage.guestHistoryId);
						
						// The unread count is recomputed after the delete, so the badge and the
						// notification reflect the removed thread.
						mUnreadChatCount = dataSource.getUnreadChatCount();
						resetBadge(mTabHost);
						
						mListChatHistory.reset();
						getChatHistory();
					}
				}
				catch (Exception ex) {
					Logger.getInstance().logError(ex);
					ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_DeleteThreadError")));
				}
				finally {
					// Runs on the positive button, the negative button and a failed delete alike,
					// so the stored thread never outlives one dialog use.
					mDeleteThreadDialog.dismiss();
					mClickedMessage = null;
				}
			}
		});
	}
	
	/**
	 * One-button dialog with no fixed title or message. The package refresh receiver sets both
	 * before each show.
	 */
	private void createPackagePurchasedOrExpiredDialog(LayoutInflater li)
	{
		View content = li.inflate(ResourceFinder.getInstance().getLayout("chat_commondialog"), null);
		mPackagePurchasedOrExpiredDialog = new DigiUserDialog(this, content);
    	
    	EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Default1);
    	
    	Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
    	buttonTitles.put(DigiDialogButtonType.Default1, this.getString(ResourceFinder.getInstance().getString("Chat_CommonDialogOkButton")));
    	
    	mPackagePurchasedOrExpiredDialog.configureButtons(dialogButtons, buttonTitles);
    	
    	mPackagePurchasedOrExpiredDialog.setListener(new DigiUserDialogListener() {
			
			@Override
			public void onDialogDismissed() {}
			
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) {
				mPackagePurchasedOrExpiredDialog.dismiss();
			}
		});		
	}
	
	/**
	 * Each receiver is created and registered only while its field is null, so the repeated calls
	 * from onStart and onResume do not register it twice.
	 */
	private void bindToService()
    {
    	if (mChatReceiver == null)
    	{
	    	mChatReceiver = new BroadcastReceiver() {
				
				@Override
				public void onReceive(Context context, Intent intent) {
					try
					{	
						// check if the top activity is this one and refresh if so
						ActivityManager mgr = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
						// The refresh happens only when this class is the top activity of the most
						// recent running task. Otherwise the broadcast is ignored, and onStart
						// rebuilds the list when the screen returns.
						RunningTaskInfo task = mgr.getRunningTasks(1).get(0);
						
						ComponentName componentInfo = task.topActivity;
						if (componentInfo.getClassName().equals("bralaLin.Chat.ChatHome"))
						{
							ChatDataSource dataSource = new ChatDataSource(ChatHome.this);
							mUnreadChatCount = dataSource.getUnreadChatCount();					
							
							resetBadge(mTabHost);
							
							mListChatHistory.reset();
							getChatHistory();
						}
					}
					catch (Exception ex) {
						Logger.getInstance().logError(ex);
						showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
					}
				}
	    	};
	    	
	    	LocalBroadcastManager.getInstance(this).registerReceiver(mChatReceiver, new IntentFilter("bralaLin.BralaLinService.Chat.CHAT_RECEIVED_PROCESSED"));
    	}
    	
    	if (mPackageRefreshReceiver == null)
    	{
    		mPackageRefreshReceiver = new BroadcastReceiver() {
				
				@Override
				public void onReceive(Context context, Intent intent) {
					try {
						// For a registered user: a purchased package while the state is 0 shows
						// the purchased dialog; an unpurchased package while the state is 1 or 2
						// shows the expired dialog and the not-purchased footer. Every state read
						// here happens before SetModulePackageInformation at 849, which then runs
						// before the chat tab is redrawn.
						if (Settings.getInstance().getIsRegistered())
						{
							ModulePackage newPackage = Utils.getModulePackage("Chat");
							
							if (newPackage != null)
							{
								if (newPackage.getIsPurchased())
								{
									if (Settings.getInstance().getChatPackageState() == 0)
									{
										TextView text = (TextView)mPackagePurchasedOrExpiredDialog.findViewById(R.id.Chat_ChatHome_CommonDialogMessage);
										text.setText(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_PackagePurchasedDialogMessage")));
										mPackagePurchasedOrExpiredDialog.setTitle(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_PackagePurchasedDialogTitle")));
							    		mPackagePurchasedOrExpiredDialog.show();
									}
									mPackageView.setModulePackage(newPackage);
									mPackageView.refreshUi();
								}
								else
								{
									if (Settings.getInstance().getChatPackageState() == 1 || Settings.getInstance().getChatPackageState() == 2)
									{
										TextView text = (TextView)mPackagePurchasedOrExpiredDialog.findViewById(R.id.Chat_ChatHome_CommonDialogMessage);
										text.setText(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_PackageExpiredDialogMessage")));
										mPackagePurchasedOrExpiredDialog.setTitle(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_PackageExpiredDialogTitle")));
							    		mPackagePurchasedOrExpiredDialog.show();
									}
									
									TextView notConnectedText = (TextView)ChatHome.this.findViewById(R.id.Chat_ChatHome_ChatTabNotConnectedText);
									notConnectedText.setText(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_NotPurchasedMessage")));
									RelativeLayout container = (RelativeLayout)ChatHome.this.findViewById(R.id.Chat_ChatHome_ChatTabFooterBar);
									container.setVisibility(View.VISIBLE);
									
									mPackageView.setModulePackage(newPackage);
									mPackageView.refreshUi();
								}
							}
							
							Common.SetModulePackageInformation(newPackage);
							setupChatTab();
						}
						else
						{
							// When the user is not registered, the package is left as it is and
							// only the message is shown.
							ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_NotRegisteredMessage")));
						}
					}
					catch (Exception ex) {
						Logger.getInstance().logError(ex);
						ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
					}
				}
			};
			
			LocalBroadcastManager.getInstance(this).registerReceiver(mPackageRefreshReceiver, new IntentFilter("bralaLin.BralaLinService.PACKAGE_REFRESH"));	
    	}
    	
    	
    }

	/**
	 * Gives each indicator a text color and background and icon drawables for the selected,
	 * unselected and pressed states, plus separate ones for the chat badge. The rates views are
	 * styled under the same -1 test as in initializeTabHost, because no rates indicator exists in
	 * the tab host otherwise.
	 */
	private void createTabSelectors()
	{
		try
		{
			// here we must create the selectors for the tabs
		    TabHost tabHost = mTabHost; // The activity TabHost
		    TextView contactsTabText = (TextView)tabHost.findViewById(R.id.Chat_ChatHome_ContactsTabTitle);
		    contactsTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabSelectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabUnselectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabPressedTextColor")));
		    
		    LinearLayout contactsTabBackground = (LinearLayout)tabHost.findViewById(R.id.Chat_ChatHome_ContactsTabContainer);
		    StateListDrawable tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabPressed"));
		    
		    contactsTabBackground.setBackgroundDrawable(tabGraphicSelector);
		    
		    ImageView contactsTabGraphic = (ImageView)tabHost.findViewById(R.id.Chat_ChatHome_ContactsTabGraphic);
		    StateListDrawable contactsTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ContactsTabGraphicSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ContactsTabGraphicUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ContactsTabGraphicPressed"));
		    
		    contactsTabGraphic.setImageDrawable(contactsTabGraphicSelector);
		    
		    TextView chatTabText = (TextView)tabHost.findViewById(R.id.Chat_ChatHome_ChatTabTitle);
		    chatTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabSelectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabUnselectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabPressedTextColor")));
		    
		    RelativeLayout chatTabBackground = (RelativeLayout)tabHost.findViewById(R.id.Chat_ChatHome_ChatTabContainer);
		    tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabPressed"));
		    
		    chatTabBackground.setBackgroundDrawable(tabGraphicSelector);
		    
		    ImageView chatTabGraphic = (ImageView)tabHost.findViewById(R.id.Chat_ChatHome_ChatTabGraphic);
		    StateListDrawable chatTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatTabGraphicSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatTabGraphicUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatTabGraphicPressed"));
		    
		    chatTabGraphic.setImageDrawable(chatTabGraphicSelector);
		    
		    ImageView chatTabBadgeGraphic = (ImageView)tabHost.findViewById(R.id.Chat_ChatHome_ChatTabBadgeGraphic);
		    StateListDrawable chatTabBadgeGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatBadgeOverlayGraphicSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatBadgeOverlayGraphicUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatBadgeOverlayGraphicPressed"));
		    
		    chatTabBadgeGraphic.setImageDrawable(chatTabBadgeGraphicSelector);
		    
		    TextView chatTabBadgeText = (TextView)tabHost.findViewById(R.id.Chat_ChatHome_ChatTabBadgeText);
		    chatTabBadgeText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabBadgeTextSelectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabBadgeTextUnselectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabBadgeTextPressedTextColor")));
		    
		    if (Settings.getInstance().getChatPackageState() != -1)
		    {
			    TextView ratesTabText = (TextView)tabHost.findViewById(R.id.Chat_ChatHome_RatesTabTitle);
			    ratesTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabSelectedTextColor")
			    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabUnselectedTextColor")
			    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabPressedTextColor")));
			    
			    LinearLayout ratesTabBackground = (LinearLayout)tabHost.findViewById(R.id.Chat_ChatHome_RatesTabContainer);
			    tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabSelected")
			    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabUnselected")
			    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabPressed"));
			    
			    ratesTabBackground.setBackgroundDrawable(tabGraphicSelector);
			    
			    ImageView ratesTabGraphic = (ImageView)tabHost.findViewById(R.id.Chat_ChatHome_RatesTabGraphic);
			    StateListDrawable ratesTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_RatesTabGraphicSelected")
			    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_RatesTabGraphicUnselected")
			    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_RatesTabGraphicPressed"));
			    
			    ratesTabGraphic.setImageDrawable(ratesTabGraphicSelector);
		    }
		    
		    TextView helpTabText = (TextView)tabHost.findViewById(R.id.Chat_ChatHome_HelpTabTitle);
		    helpTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabSelectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabUnselectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabPressedTextColor")));
		    
		    LinearLayout helpTabBackground = (LinearLayout)tabHost.findViewById(R.id.Chat_ChatHome_HelpTabContainer);
		    tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabPressed"));
		    
		    helpTabBackground.setBackgroundDrawable(tabGraphicSelector);
		    
		    ImageView helpTabGraphic = (ImageView)tabHost.findViewById(R.id.Chat_ChatHome_HelpTabGraphic);
		    StateListDrawable helpTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_HelpTabGraphicSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_HelpTabGraphicUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_HelpTabGraphicPressed"));
		    
		    helpTabGraphic.setImageDrawable(helpTabGraphicSelector);
		    
		    TextView termsTabText = (TextView)tabHost.findViewById(R.id.Chat_ChatHome_TermsTabTitle);
		    termsTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabSelectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabUnselectedTextColor")
		    		, ResourceFinder.getInstance().getColor("Chat_ChatHome_TabPressedTextColor")));
		    
		    LinearLayout termsTabBackground = (LinearLayout)tabHost.findViewById(R.id.Chat_ChatHome_TermsTabContainer);
		    tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TabPressed"));
		    
		    termsTabBackground.setBackgroundDrawable(tabGraphicSelector);
		    
		    ImageView termsTabGraphic = (ImageView)tabHost.findViewById(R.id.Chat_ChatHome_TermsTabGraphic);
		    StateListDrawable termsTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TermsTabGraphicSelected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TermsTabGraphicUnselected")
		    		, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_TermsTabGraphicPressed"));
		    
		    termsTabGraphic.setImageDrawable(termsTabGraphicSelector);
		}
    	catch (Exception ex) {
    		Logger.getInstance().logError(ex);
    		this.showError(this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));					
    	}
	}
	
	private void setupChatTab()
	{
		RelativeLayout container = (RelativeLayout)findViewById(R.id.Chat_ChatHome_ChatTabFooterBar);
		TextView notConnectedText = (TextView)findViewById(R.id.Chat_ChatHome_ChatTabNotConnectedText);
		
		try
		{
			// Footer text by state. Only the logged-in branch changes mShowChatFooter; the other
			// branches keep its earlier value, so their text is set but the footer may stay
			// hidden.
			if (Settings.getInstance().compareConnectionStateOr(40))
			{
				if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
					notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Chat_NotConnectedMessage")));
				else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED))
					notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Chat_NotRegisteredMessage")));
			}
			else
			{
				if (!Settings.getInstance().getChatServerLoggedIn())
				{
					notConnectedText.setText(this.getString(ResourceFinder.getInstance().getString("Chat_ChatServiceError")));
				}
				else if (Settings.getInstance().getChatServerLoggedIn())
				{
					if (Settings.getInstance().getChatPackageState() != -1)
					{
						if (Settings.getInstance().getChatPackageState() == 0)
						{
							mShowChatFooter = true;
							notConnectedText.setText(getString(ResourceFinder.getInstance().getString("Chat_NotPurchasedMessage")));
						}
						else
							mShowChatFooter = false;
					}
					else
						mShowChatFooter = false;
				}
			}
			
			if (mShowChatFooter)
			{
				// Padding is saved and restored because setting a background resource can replace
				// the view's padding with that of the drawable.
				int paddingBottom = container.getPaddingBottom();
				int paddingTop = container.getPaddingTop();
				int paddingLeft = container.getPaddingLeft();
				int paddingRight = container.getPaddingRight();
				
				if (mCurrentOrientation == 1 || mCurrentOrientation == 3)
					container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatTabNotConnectedFooterLandscape"));
				else
					container.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatTabNotConnectedFooterPortrait"));
				
				container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
				
				ImageView notConnectedGraphic = (ImageView)findViewById(R.id.Chat_ChatHome_ChatTabNotConnectedGraphic);
				notConnectedGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Chat_ActiveChatSession_NotConnectedGraphic"));
				container.setVisibility(View.VISIBLE);
				hideAppBar();
			}
			else
			{
				// With the footer hidden, the app bar is shown only when the chats tab is current,
				// so it stays hidden on every other tab.
				container.setVisibility(View.GONE);
				
				if (mTabHost.getCurrentTabTag().equals(TAB_TAG_CHATS))
	            	showAppBar();
			}
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError(this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
		}
	}
	
	/**
	 * Builds the shared row color selectors and the list styling, then installs the listener. The
	 * listener builds rows, opens a thread on click, asks before deleting on long click, and maps
	 * rows to voyage sections.
	 */
	private void initializeChatHistoryList(LayoutInflater li, AssetManager assets)
    {
		try
		{
			View view = li.inflate(ResourceFinder.getInstance().getLayout("chat_historylistitem"), null);
			RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.Chat_ChatHome_ChatHistoryListItem);
			
			// now let's set the necessary colors and background graphics
			mExtensionTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryExtensionSelectedColor")
					, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryExtensionUnselectedColor")
					, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryExtensionPressedColor"));
			
			mDateTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryDateTimeSelectedColor")
					, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryDateTimeUnselectedColor")
					, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryDateTimePressedColor"));
					
			mMessageTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryMessageSelectedColor")
					, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryMessageUnselectedColor")
					, ResourceFinder.getInstance().getColor("Chat_ChatHome_ChatHistoryMessagePressedColor"));
					
			mListChatHistory.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatsListSelector")));
			mListChatHistory.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatsListBackground"));
			mListChatHistory.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatsListDivider")));
						
			// add the listener that builds and handles the list items
			mListChatHistory.setListener(new DigiPinnedHeaderLazyListListener() {
				
				@Override
				public void onLoad(int loadNumber) {}
				
				@Override
				public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
					
					try
					{
						// Marks the thread read under the other party's extension. It then opens
						// ActiveChatSession with the extension, the optional name, the archive
						// flag and the history id.
						ChatMessage message = (ChatMessage)mListChatHistory.getData().get(position);
						
						ChatDataSource data = new ChatDataSource(ChatHome.this);
						String ext = "";
						
						Intent intent = new Intent(ChatHome.this, ActiveChatSession.class);
						intent.putExtra("ModuleName", mModuleName);			
						
						if (message.isIncoming == 1)
						{
							ext = message.fromExtension;
							data.setToRead(message.fromExtension, message.guestHistoryId);
						}
						else
						{
							ext = message.toExtension;
							data.setToRead(message.toExtension, message.guestHistoryId);
						}
						
						intent.putExtra("Extension", ext);
						
						// Name is sent only when non-empty; otherwise the session screen receives
						// no "Name" extra.
						if (message.name != null && !message.name.equals(""))
							intent.putExtra("Name", message.name);
						
						intent.putExtra("IsArchived", message.isArchived);
						intent.putExtra("GuestHistoryId", message.guestHistoryId);					
						Navigator.getInstance().navigate(intent);
					}
					catch (Exception ex) {
						Logger.getInstance().logError(ex);
						ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_ErrorOpeningThread")));
					}
				}
				
				@Override
				public View getView(int position, View convertView, ViewGroup parent, Object object) {
					
					// Inflates a fresh row on every call instead of reusing convertView.
					// returnValue is set right after inflation, so a row filled only partly before
					// an exception is still returned.
					View returnValue = null;
					
					try
					{
						LayoutInflater li = ChatHome.this.getLayoutInflater();
						View view = li.inflate(ResourceFinder.getInstance().getLayout("chat_historylistitem"), null);
						returnValue = view;
						ChatMessage chatMessage = (ChatMessage)mListChatHistory.getData().get(position);
						
						// first set the background
						RelativeLayout listItem = (RelativeLayout)view.findViewById(R.id.Chat_ChatHome_ChatHistoryListItem);
						
						// Reads the background color from the row style, with 0 as the default. At
						// 0 the rows alternate graphics: positions 0 and 2 get the normal
						// background, positions 1 and 3 get the alternating one.
						final int[] HEADER_STYLE = {android.R.attr.background};
						TypedArray ta = ChatHome.this.obtainStyledAttributes(ResourceFinder.getInstance().getStyle("Chat_ChatHome_ChatHistoryListItem"), HEADER_STYLE);
						int headerBackground = ta.getColor(0, 0);
						ta.recycle();
						
						if (headerBackground == 0)
						{
							if (position%2 == 0)
								listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatsListItemBackground"));
							else
								listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatsListItemAlternatingBackground"));
						}
						
						// first the guest name
						TextView guestName = (TextView)view.findViewById(R.id.Chat_ChatHome_ChatHistoryExtension);
						String name = "";
						
						// here we get the name of the contact
						if (chatMessage.isIncoming == 1)
						{
							if (chatMessage.name != null && !chatMessage.name.equals(""))
							{
								guestName.setText(chatMessage.name);
							}
							else
							{
								name = DigiAddressBook.getNameByExtension(mContacts, chatMessage.fromExtension);
								
								if (name == null || name.equals(""))
									name = chatMessage.fromExtension;
								
								guestName.setText(name);
							}
						}
						else
						{
							if (chatMessage.name != null && !chatMessage.name.equals(""))
							{
								guestName.setText(chatMessage.name);
							}
							else
							{
								name = DigiAddressBook.getNameByExtension(mContacts, chatMessage.toExtension);
								
								if (name == null || name.equals(""))
									name = chatMessage.toExtension;
									
								guestName.setText(name);
							}
						}
						
						guestName.setTextColor(mExtensionTextSelector);
						
						TextView dateTime = (TextView)view.findViewById(R.id.Chat_ChatHome_ChatHistoryDateTime);
						SimpleDateFormat time = null;
						TimeZone tz = TimeZone.getDefault();
						
						// The stored dateTime is shifted by the zone's offset in effect at that
						// instant before the "today" test. For example, a zone with a 1 h raw
						// offset and 1 h DST savings adds 7,200,000 ms while DST is in effect.
						// Today's messages use the time format; older ones use the date format.
						if (Utils.IsDateToday(Utils.ConvertMillisecondsToGregorianCalendar(chatMessage.dateTime + tz.getOffset(chatMessage.dateTime))))
						{
							time = new SimpleDateFormat(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_TimeFormat")));
						}
						else
						{
							time = new SimpleDateFormat(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_DateFormat")));
						}
						
						// A positive serverTime is formatted as stored. Otherwise the
						// offset-shifted dateTime is shown, the same value used in the today test.
						// The choice between time and date format always comes from dateTime.
						if (chatMessage.serverTime > 0)
						{
							Date date = new Date(chatMessage.serverTime);
							dateTime.setText(time.format(date));
						}
						else
						{
							Date date = new Date(chatMessage.dateTime + tz.getOffset(chatMessage.dateTime));
							dateTime.setText(time.format(date));
						}
						
						dateTime.setTextColor(mDateTextSelector);
						
						TextView message = (TextView)view.findViewById(R.id.Chat_ChatHome_ChatHistoryMessage);
						
						// Message text is shown only when isPurchased is 1; any other value shows
						// the not-purchased placeholder.
						if (chatMessage.isPurchased == 1)
							message.setText(chatMessage.message);
						else
							message.setText(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_NotPurchasedNewMessage")));
						
						message.setTextColor(mMessageTextSelector);
						
						if (chatMessage.unreadCount > 0)
						{
							TextView unreadText = (TextView)view.findViewById(R.id.Chat_ChatHome_ChatHistoryBadgeText);
							unreadText.setText(chatMessage.unreadCount.toString());
							ImageView unreadGraphic = (ImageView)view.findViewById(R.id.Chat_ChatHome_ChatHistoryBadgeGraphic);
							StateListDrawable unreadGraphicSelector = Utils.createStateListDrawable(ChatHome.this, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatBadgeOverlayGraphicSelected")
									, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatBadgeOverlayGraphicUnselected")
									, ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatBadgeOverlayGraphicPressed"));
							
							unreadGraphic.setImageDrawable(unreadGraphicSelector);	
							RelativeLayout container = (RelativeLayout)view.findViewById(R.id.Chat_ChatHome_ChatHistoryBadgeContainer);
							container.setVisibility(View.VISIBLE);
						}
						else
						{
							// Without unread messages the badge stays hidden, and the name is
							// aligned to the parent's left edge.
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guestName.getLayoutParams();
							params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							guestName.setGravity(Gravity.LEFT);
							guestName.setLayoutParams(params);
						}
					}
	        		catch (Exception ex) {
	    	    		Logger.getInstance().logError(ex);
	    	    		ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));					
	    	    	}
					
					return returnValue;
				}
				
				@Override
				public void onError(Exception ex) {
					ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
				}
				
				@Override
				public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id) {
					// Stores the thread for the delete dialog and fills the dialog's message
					// before showing it.
					ChatHome.this.mClickedMessage = (ChatMessage)mListChatHistory.getData().get(position);
					TextView text = (TextView)ChatHome.this.mDeleteThreadDialog.findViewById(R.id.Chat_ChatHome_CommonDialogMessage);
					
					if (ChatHome.this.mClickedMessage.name != null && !ChatHome.this.mClickedMessage.name.equals(""))
					{
						// The [contact] placeholder in the dialog message is replaced by the
						// thread's name, or by the other party's extension when the name is null
						// or empty.
						text.setText(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_DeleteChatDialogMessage")).replace("[contact]", ChatHome.this.mClickedMessage.name));
					}
					else
					{
						text.setText(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_DeleteChatDialogMessage")).replace("[contact]", ChatHome.this.mClickedMessage.isIncoming == 1 ? ChatHome.this.mClickedMessage.fromExtension : ChatHome.this.mClickedMessage.toExtension));
					}
					
					ChatHome.this.mDeleteThreadDialog.show();
				}
				
				// Finds the first message of a section's guest history by a linear scan. For
				// example, with section ids [5, 9] and message ids [5, 5, 9], section 1 has id 9
				// and returns position 2. No match gives 0, and a section past the end gives
				// mSections.size() - 1. The bound comes from the list's data while items come from
				// mMessages, so both must hold the same rows in the same order.
				@Override
				public int getPositionForSection(int section) {
					int returnValue = 0;
					int length = mListChatHistory.getData().size();
					int counter = 0;
					boolean found = false;
	
					if (section < mSections.size())
					{
						GuestHistory guest = mSections.get(section);
						
						// here we must find the first instance of this id
						while (counter < length && !found)
						{
							ChatMessage item = mMessages.get(counter);
							
							if (item.guestHistoryId == guest.id)
								found = true;
							else
								counter++;
						}
						
						if (found)
							returnValue = counter;
					}
					else
						returnValue = mSections.size() - 1;
					
					return returnValue;
				}
				
				// The inverse lookup. With the lists above, position 2 holds id 9 and maps to
				// section 1. A null item or an id with no matching section gives 0.
				@Override
				public int getSectionForPosition(int position) {
					int returnValue = 0;
					int counter = 0;
					int length = mSections.size();
					boolean found = false;
					
					ChatMessage item = mMessages.get(position);
					
					if (item != null)
					{
						// here we must find the guest history where the id matches
						while (counter < length && !found)
						{
							GuestHistory guest = mSections.get(counter);
							
							if (item.guestHistoryId == guest.id)
								found = true;
							else
								counter++;
						}
						
						if (found)
							returnValue = counter;
					}
					
					return returnValue;
				}
				
				// Here position is a section index. isArchived 0 gives the current voyage header;
				// anything else gives "voyageName - guestName".
				@Override
				public String getSectionNameByPosition(int position) {		
					GuestHistory guest = mSections.get(position);
					String sectionName = null;
					
					if (guest != null)
					{
						if (guest.isArchived == 0) // current voyage
							sectionName = getString(ResourceFinder.getInstance().getString("Chat_ChatHistoryCurrentVoyageHeader"));
						else
							sectionName = guest.voyageName + " - " + guest.guestName;
					}
					
					return sectionName;
				}
				
				// Maps the row to its section first. With no sections at all, the row gets the
				// current voyage header.
				@Override
				public String getSectionNameByItemPosition(int position) {
					String sectionName = null;
					
					if (mSections.size() > 0)
					{
						int sectionIndex = getSectionForPosition(position);
						GuestHistory guest = mSections.get(sectionIndex);
										
						if (guest != null)
						{
							if (guest.isArchived == 0) // current voyage
								sectionName = getString(ResourceFinder.getInstance().getString("Chat_ChatHistoryCurrentVoyageHeader"));
							else
								sectionName = guest.voyageName + " - " + guest.guestName;
						}
					}
					else
						sectionName = getString(ResourceFinder.getInstance().getString("Chat_ChatHistoryCurrentVoyageHeader"));
					
					return sectionName;
				}
				
				// The stable row id is the message id, or 0 for a null object.
				@Override
				public long getItemId(Object object) {
					long returnValue = 0;
					
					ChatMessage message = (ChatMessage)object;
					
					if (message != null)
						returnValue = message.id;
					
					return returnValue;
				}
			});
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			ChatHome.this.showError(ChatHome.this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
		}
    }
	
	/**
	 * A count above 0 shows the number on the badge. At 0 the badge is hidden and notification id
	 * 1 is cancelled, so reading the last unread thread also clears that notification.
	 */
	private void resetBadge(TabHost tabHost)
	{
		try
		{
			if (mUnreadChatCount > 0)
			{
				TextView badgeText = (TextView)tabHost.findViewById(R.id.Chat_ChatHome_ChatTabBadgeText);
				badgeText.setText(Integer.toString(mUnreadChatCount));
				View container = tabHost.findViewById(R.id.Chat_ChatHome_ChatBadgeContainer);
				container.setVisibility(View.VISIBLE);
			}
			else
			{
				View container = tabHost.findViewById(R.id.Chat_ChatHome_ChatBadgeContainer);
				container.setVisibility(View.GONE);
				NotificationManager nManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
				int notificationId = 1;
				nManager.cancel(notificationId);
			}
		}
		catch (Exception ex){
			Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Reloads the sections and the latest messages, and initializes the list once with the message
	 * count and the header background. It appends and notifies only when at least one message
	 * exists, so an empty history leaves the list's data untouched.
	 */
	private void getChatHistory()
	{
		ChatDataSource data = new ChatDataSource(this);
		
		try
		{
			mSections = data.getAllGuestHistoryId();
			mMessages = data.getAllLatest();
			
			if (!mListChatHistory.mIsInitialized)
				mListChatHistory.initialize(this, mMessages.size(), ResourceFinder.getInstance().getGraphic("Chat_ChatHome_ChatHistorySectionHeaderBackground"));
			
			int size = mMessages.size();
			
			if (size > 0)
			{
				for (int i = 0; i < size; i++)
					mListChatHistory.getData().add(mMessages.get(i));
				
				mListChatHistory.notifyDataLoaded();
			}
		}
		catch (Exception ex){
			Logger.getInstance().logError(ex);
			showError(this.getString(ResourceFinder.getInstance().getString("Chat_GeneralError")));
		}
	}

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		
	}

	/**
	 * Returns its argument unchanged. Calls that pass a String resolve here, while calls that pass
	 * an int resource id resolve to the inherited Context.getString(int).
	 */
	private String getString(String string)
	{
		return string;
	}

	/**
	 * Empty override; state changes reported through checkState have no effect on this screen.
	 */
	@Override
	protected void checkState(int state) {
		
	}
}
