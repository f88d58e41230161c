/*
 * Hosts the SIP area as a tabbed screen whose tabs are embedded activities (preset extensions,
 * contacts, dialer, call history, help, terms) plus one in-layout rates view, all run through a
 * LocalActivityManager that receives this activity's lifecycle calls. onCreate builds the tabs,
 * picks a starting tab from the connection and package state kept in Settings, starts an
 * asynchronous GetOptions web request and registers a local broadcast receiver. The package state
 * decides whether the Call or the Rates tab indicator is shown, and it is applied again after a
 * purchase or a package-refresh broadcast. makeCall gates every outgoing call: it may show a
 * billing-rate dialog, switch to the Rates tab, or open the call screen. One shared dialog carries
 * the purchased, expired, disconnected and unregistered messages.
 */
package bralaLin.Sip;

import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.AddressBookDataSource;
import com.daldaro.sqlite.SipCallLogDataSource;
import com.daldaro.sqlite.SipPresetExtDataSource;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;
import com.daldaro.types.digiglass.sip.GetOptionsRequest;
import com.daldaro.types.digiglass.sip.GetOptionsResponse;

import bralaLin.Controls.DigiAddressBook;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiPurchasePackage;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * The activity is also the listener for its own WebServiceAsync request, so the GetOptions reply
 * is delivered to onWebServiceTaskComplete here.
 */
public class SipHome extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>{

	/**
	 * Purchase widget inside the Rates tab; it receives the purchase and load callbacks, is
	 * updated by the package-refresh broadcast, and is destroyed and nulled in onDestroy.
	 */
	private DigiPurchasePackage mPackageView = null;
	/**
	 * Created only in onWebServiceTaskComplete after a successful GetOptions reply; its positive
	 * button calls makeCall again with forceMakeCall set.
	 */
	private DigiUserDialog mAcceptCallRateDialog = null;
	/**
	 * One instance shared by the purchased, expired, disconnected and unregistered messages; each
	 * caller rewrites its title and message text before calling show().
	 */
	private DigiUserDialog mPackagePurchasedOrExpiredDialog = null;
	/**
	 * The voicemail badge views sit inside the Call tab indicator and the missed-call badge views
	 * inside the Call History indicator. All four are looked up in setViews, so they stay null if
	 * setViews throws before reaching them.
	 */
	private ImageView mVoicemailBadgeGraphic;
	private TextView mVoicemailBadgeText;
	private ImageView mMissedCallsTabBadgeGraphic;
	private TextView mMissedCallsTabBadgeText;
	protected Dialer mDialerInstance = null;
	/**
	 * Null until a GetOptions reply with a successful header arrives; getOptions exposes it.
	 */
	private GetOptionsResponse.SipOptions mOptions;
	/**
	 * Content Intent of the Help tab. It is created in setViews and later gets a "HelpText" extra,
	 * either a fallback string or the help description from the GetOptions reply.
	 */
	private Intent mHelpIntent;
	/**
	 * Holds the last number passed to makeCall, so the rate dialog's accept button can place that
	 * same call.
	 */
	private String mNumberToCall;
    protected TabHost mTabHost;
    /**
     * Runs the embedded tab activities. It must be created and given dispatchCreate before
     * mTabHost.setup, because TabHost needs it to host tabs whose content is an Intent.
     */
    private LocalActivityManager mActivityManager = null;

    /**
     * Tags identify the tabs. TAB_TAG_CALL_HISTORY is also matched in the tab-change listener,
     * where the Rates tab is matched by the literal "Rates".
     */
    private static final String TAB_TAG_CONTACTS = "Contacts";
    private static final String TAB_TAG_CALL = "Call";
    private static final String TAB_TAG_RATES = "Rates";
    private static final String TAB_TAG_TERMS = "Terms";
    private static final String TAB_TAG_CALL_HISTORY = "CallHistory";
    private static final String TAB_TAG_EXTENSIONS = "Extensions";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Hands the layout and the portrait and landscape backgrounds to the Frame base. It runs
    	// before every findViewById below, and those calls look up views from that layout.
    	onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("siphome"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_PageBackgroundPortrait"),
                ResourceFinder.getInstance().getGraphic("Sip_SipHome_PageBackgroundLandscape"),false);

        mActivityManager = new LocalActivityManager(this, false);
        mTabHost = (TabHost) findViewById(R.id.Sip_SipHome_TabHost);
        mActivityManager.dispatchCreate(savedInstanceState);

        // Setting up with the activity manager is what lets setViews add tabs whose content is an
        // Intent.
        mTabHost.setup(mActivityManager);
        
        mPackageView = (DigiPurchasePackage)this.findViewById(R.id.Sip_Rates_RatesPackage);
        
        // When the connection-state check with 40 matches, the purchase widget only shows a
        // not-registered or not-connected notice. In that case no tab-change listener or purchase
        // listener is installed and the widget is never loaded.
        if(Settings.getInstance().compareConnectionStateOr(40)){
        	if(Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED)){
        		mPackageView.showNotRegistered(getLayoutInflater());
        	}
        	else{
        		mPackageView.showNotConnected(getLayoutInflater());
        	}
        }
        else{
	        	// Choosing the Rates tab fetches the package only while the state check with 20
	        	// matches. Choosing Call History sends a local CALL_LOG_CHECKED broadcast.
	        	mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				public void onTabChanged(String tabId) {
					if(tabId.equals("Rates")){
						if(Settings.getInstance().compareConnectionState(20)){
							mPackageView.getPackage();
						}
					}
					
					if(tabId.equals(TAB_TAG_CALL_HISTORY)) {
						LocalBroadcastManager.getInstance(SipHome.this).sendBroadcast(new Intent("bralaLin.BralaLinService.Sip.CALL_LOG_CHECKED"));
					}
				}
			});
	        	
	        	mPackageView.setListener(new DigiPurchasePackage.DigiPurchasePackageListener() {
	        		
					// A purchase stores the package through Common and then runs
					// checkModulePackageState, so the Call and Rates indicators and the selected
					// tab follow the new state. Errors are only logged.
					public void onPackagePurchased(ModulePackage packagePurchased) {
						try
			    		{
							Common.SetModulePackageInformation(packagePurchased);
							checkModulePackageState();
			    		}
			    		catch(Exception ex)
			    		{
			    			Logger.getInstance().logError(ex);
			    		}
					}
					
					// Unlike a purchase, a fetched package is stored without the tabs being
					// checked again.
					public void onPackageGot(ModulePackage modulePackage) {
						try
			    		{
							Common.SetModulePackageInformation(modulePackage);
			    		}
			    		catch(Exception ex)
			    		{
			    			Logger.getInstance().logError(ex);
			    		}
					}
					
					public void onLoaded() {
						
					}
					
					public void onError(int errorCode) {
						
					}
				});
	        	
	        	// Loads the "Sip" package into the widget, passing the texts for its confirmation
	        	// and thank-you dialogs.
	        	mPackageView.load(this, getLayoutInflater(),"Sip", getString(ResourceFinder.getInstance().getString("Sip_PackageConfirmationDialogMessage")), getString(ResourceFinder.getInstance().getString("Sip_PackagePurchasedThankYouDialogMessage")));
        }
    	
    	// Adds every tab and badge. This must come after mTabHost.setup, and it runs on both
    	// branches above.
    	setViews();
    	
        mTabHost.setVisibility(View.VISIBLE);
        
        // The request completes later. Until its reply arrives mOptions is null and the rate
        // dialog does not exist.
        getSipOptions();
        
        // The shared dialog is created before the receiver is registered because the receiver's
        // handlers write into it.
        createPackagePurchasedOrExpiredDialog(getLayoutInflater());
        
        IntentFilter filter = new IntentFilter();
    	filter.addAction("bralaLin.BralaLinService.PACKAGE_REFRESH");
    	filter.addAction("bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION_PROCESSED");
    	// A LocalBroadcastManager registration, so only broadcasts from this process reach
    	// mReceiver. onDestroy unregisters it.
    	LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,filter);
    	
    	// Chooses the start tab and overrides whatever checkModulePackageState selected inside
    	// setViews. Indices follow the add order in setViews: 0 Extensions, 1 Contacts, 2 Call, 3
    	// Rates, 4 Call History, 5 Help, 6 Terms. For example, package state 0 with
    	// package-required calling selects 3 (Rates), SERVER_UNAVAILABLE selects 1 (Contacts), and
    	// anything else selects 2 (Call).
    	if(Settings.getInstance().getSipPackageState() != -1){
    		if(Settings.getInstance().getSipPackageState() == 0 &&
    				Settings.getInstance().getSipOffPropertyCallingRequiresPackage() == true){
    			mTabHost.setCurrentTab(3);
                // The scroll is posted to the scroller's queue rather than run inline, so it runs
                // after the current UI work. It moves the tab strip smoothly to x = 150.
                final HorizontalScrollView scroller=(HorizontalScrollView) findViewById(R.id.scroller);
                scroller.post(new Runnable() { 
                        public void run() { 
                                scroller.smoothScrollTo(150, 0); 
                        } 
                });
    		}    
    		else if(Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE)){
    			mTabHost.setCurrentTab(1);
    		}
    		else if(Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED))
    		{
    			mTabHost.setCurrentTab(2);
    		}
    		else{
    			mTabHost.setCurrentTab(2);
    		}   
    	}
    	else{
    		// When the package state is -1, only SERVER_UNAVAILABLE changes the start tab, to
    		// Contacts (1). Every other state opens Call (2).
    		if(Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE)){
    			mTabHost.setCurrentTab(1);
    		}
    		else{
    			mTabHost.setCurrentTab(2);
    		}
    	}
    	
    }
    
    @Override
    public void onResume() {
    	super.onResume();
     	
    	// The missed-call badge is read from the call log again each time the screen returns.
    	showMissedCallsTabBadge();
    	
    	// While the state check with 40 matches, every resume forces the Contacts tab (index 1),
    	// whatever tab was open before.
    	if(Settings.getInstance().compareConnectionStateOr(40)){
            mTabHost.setCurrentTab(1);
        }
    	
    	// Passes resume on so the embedded tab activity resumes with its host.
    	mActivityManager.dispatchResume();
    }
    
    @Override
    protected void onPause( ) {
		super.onPause();
		// Passes on whether this activity is finishing when the embedded activities are paused.
		mActivityManager.dispatchPause(isFinishing());
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
        // The purchase widget is emptied, destroyed and nulled before the other teardown steps.
        if(mPackageView != null) {
        	mPackageView.removeAllViews();
        	mPackageView.destroy();
        	mPackageView=null;
        }
        
		// The voicemail receiver is unregistered only when a dialer has been attached to
		// mDialerInstance.
		if(mDialerInstance != null){
			mDialerInstance.unregisterVoicemailReceiver();
		}
		
		if(mAcceptCallRateDialog != null) {
			mAcceptCallRateDialog.destroy();
		}
		
		if(mPackagePurchasedOrExpiredDialog != null) {
			mPackagePurchasedOrExpiredDialog.destroy();
		}

		// Tabs and their views are cleared and the host is released before the manager destroys
		// the embedded activities and drops them.
		if(mTabHost != null) {
			mTabHost.clearAllTabs();
			mTabHost.removeAllViews();
			mTabHost = null;
		}
		
		if(mActivityManager != null) {
			mActivityManager.dispatchDestroy(isFinishing());
			mActivityManager.removeAllActivities();
			mActivityManager = null;
		}


		// A failure to unregister is logged instead of escaping from onDestroy.
		try
		{
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
    
	}
	
	

	public void onWebServiceTaskComplete(WebServiceResponse result) {
		try
		{
			// Only replies tagged "GetOptions" are handled; any other method name is ignored.
			if(result.method.equals("GetOptions"))
			{
				// Encoded carriage-return entities "&#xD;" in the raw text become newlines before
				// GSON parses the JSON.
				GetOptionsResponse optionsResponse = GSON.getInstance().fromJson(result.response.replace("&#xD;", "\n"), GetOptionsResponse.class);
				// With a failed header, mOptions keeps its old value and no rate dialog is built.
				// Parse errors and null fields land in the catch block and are only logged.
				if(optionsResponse.getResponseHeader().IsSuccess)
				{
					mOptions = optionsResponse.getSipOptions();
					// This overwrites any fallback HelpText that setViews put on the same Intent.
					mHelpIntent.putExtra("HelpText", mOptions.getHelpDescription());
					createAcceptCallRateDialog(getLayoutInflater());
				}
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Inflates one indicator view per tab without attaching it to the host, sets the titles, and
	 * adds the tabs in a fixed order. Other methods depend on that order: setCurrentTab(2) and (3)
	 * and getChildAt(2) and (3) mean Call and Rates. Any exception skips the remaining steps and
	 * is only logged.
	 */
	private void setViews(){
		try 
		{
			LayoutInflater li = getLayoutInflater();
			View tabExtensions = li.inflate(ResourceFinder.getInstance().getLayout("sip_tabextensions"), mTabHost, false);
			View tabContacts = li.inflate(ResourceFinder.getInstance().getLayout("sip_tabcontacts"), mTabHost, false);
			View tabCall = li.inflate(ResourceFinder.getInstance().getLayout("sip_tabcall"), mTabHost, false);	
			View tabHistory = li.inflate(ResourceFinder.getInstance().getLayout("sip_tabcallhistory"), mTabHost, false);
			View tabTerms = li.inflate(ResourceFinder.getInstance().getLayout("sip_tabterms"), mTabHost, false);
			View tabHelp = li.inflate(ResourceFinder.getInstance().getLayout("sip_tabhelp"), mTabHost, false);
			View tabRates = li.inflate(ResourceFinder.getInstance().getLayout("sip_tabrates"), mTabHost, false);
			
			((TextView)tabCall.findViewById(R.id.Sip_SipHome_CallTabTitle)).setText(ResourceFinder.getInstance().getString("Sip_CallTab"));
			((TextView)tabHistory.findViewById(R.id.Sip_SipHome_CallHistoryTabTitle)).setText(ResourceFinder.getInstance().getString("Sip_CallHistoryTab"));
			((TextView)tabContacts.findViewById(R.id.Sip_SipHome_ContactsTabTitle)).setText(ResourceFinder.getInstance().getString("Sip_ContactsTab"));
			((TextView)tabExtensions.findViewById(R.id.Sip_SipHome_PresetExtensionsTabTitle)).setText(ResourceFinder.getInstance().getString("Sip_PresetExtensionsTab"));
			((TextView)tabHelp.findViewById(R.id.Sip_SipHome_HelpTabTitle)).setText(ResourceFinder.getInstance().getString("Sip_HelpTab"));
			((TextView)tabRates.findViewById(R.id.Sip_SipHome_RatesTabTitle)).setText(ResourceFinder.getInstance().getString("Sip_RatesTab"));
			((TextView)tabTerms.findViewById(R.id.Sip_SipHome_TermsTabTitle)).setText(ResourceFinder.getInstance().getString("Sip_TermsTab"));
			
			mTabHost.addTab(mTabHost.newTabSpec(TAB_TAG_EXTENSIONS).setIndicator(tabExtensions).setContent(new Intent(this, PresetExtensions.class)));
			mTabHost.addTab(mTabHost.newTabSpec(TAB_TAG_CONTACTS).setIndicator(tabContacts).setContent(new Intent(this, Contacts.class)));
			
			mTabHost.addTab(mTabHost.newTabSpec(TAB_TAG_CALL).setIndicator(tabCall).setContent(new Intent(this, Dialer.class)));
			
			// Rates is the one tab whose content is a view already in the layout
			// (Sip_SipHome_Rates) rather than an activity Intent.
			mTabHost.addTab(mTabHost.newTabSpec(TAB_TAG_RATES).setIndicator(tabRates).setContent(R.id.Sip_SipHome_Rates));
			
			mTabHost.addTab(mTabHost.newTabSpec(TAB_TAG_CALL_HISTORY).setIndicator(tabHistory).setContent(new Intent(this, CallLog.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
			
			// Kept in a field so that GetOptions can add help text to it later.
			mHelpIntent = new Intent(this, Help.class);
			
			View ratesContent = findViewById(R.id.Sip_SipHome_Rates);
			// The Rates background is chosen by the state checks with 20, then 36, then
			// SERVER_UNAVAILABLE. Only the last also sets a fallback help text. If none match, the
			// layout's own background stays.
			if (Settings.getInstance().compareConnectionState(20))
			{
				ratesContent.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_Rates_PageBackgroundRegistered"));
			}
			else if (Settings.getInstance().compareConnectionState(36))
			{
				ratesContent.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_Rates_PageBackgroundUnregistered"));
			}
			else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
			{
				ratesContent.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_Rates_PageBackgroundDisconnected"));
				mHelpIntent.putExtra("HelpText", getString(ResourceFinder.getInstance().getString("Sip_HelpText")));
			}
			// The Help tab is added after its Intent may have received the fallback text. Terms is
			// added last, as index 6.
			mTabHost.addTab(mTabHost.newTabSpec("Help").setIndicator(tabHelp).setContent(mHelpIntent));
			
			mTabHost.addTab(mTabHost.newTabSpec(TAB_TAG_TERMS).setIndicator(tabTerms).setContent(new Intent(this, Terms.class)));
			
			// Needs the Call (2) and Rates (3) indicators to exist, so it runs only after all tabs
			// are added.
			checkModulePackageState();
			
			// Finds titles, containers and icons through mTabHost, so it also needs every tab
			// added first.
			createTabSelectors();			
			
			mMissedCallsTabBadgeGraphic = (ImageView)tabHistory.findViewById(R.id.Sip_SipHome_MissedCallsTabBadgeGraphic);			
			// Each badge uses a selected, unselected and pressed state list, so it matches the
			// state of its tab indicator.
			StateListDrawable missedCallsTabBadgeGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_MissedCallsBadgeOverlayGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_MissedCallsBadgeOverlayGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_MissedCallsBadgeOverlayGraphicPressed"));
			mMissedCallsTabBadgeGraphic.setImageDrawable(missedCallsTabBadgeGraphicSelector);
			
			mMissedCallsTabBadgeText = (TextView)tabHistory.findViewById(R.id.Sip_SipHome_MissedCallsTabBadgeText);
			
			mMissedCallsTabBadgeText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_SipHome_MissedCallsTabBadgeTextSelectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_MissedCallsTabBadgeTextUnselectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_MissedCallsTabBadgeTextPressedTextColor")));
			
			mVoicemailBadgeGraphic = (ImageView)tabCall.findViewById(R.id.Sip_SipHome_UnreadVoicemailBadgeGraphic);
			mVoicemailBadgeGraphic.setImageDrawable(Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_Dialer_NewVoicemailBadgeGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_Dialer_NewVoicemailBadgeGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_Dialer_NewVoicemailBadgeGraphicPressed")));

			mVoicemailBadgeText = (TextView)tabCall.findViewById(R.id.Sip_SipHome_UnreadVoicemailBadgeText);
			
			mVoicemailBadgeText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_Dialer_VoicemailBadgeTextColorSelected"), ResourceFinder.getInstance().getColor("Sip_Dialer_VoicemailBadgeTextColorUnselected"), ResourceFinder.getInstance().getColor("Sip_Dialer_VoicemailBadgeTextColorPressed")));
			
				// Seeds the voicemail badge from the stored unread count. Later changes arrive
				// through the voicemail broadcast handled in mReceiver.
				checkUnreadVoicemails(Settings.getInstance().getSipUnreadVoicemails());
		}
		catch (Exception ex) 
		{
			Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * The badge container is shown only for counts above zero; zero or negative counts hide it. A
	 * broadcast without an UnreadCount extra arrives as 0 and hides it.
	 */
	protected void checkUnreadVoicemails(short unreadCount){
		if(unreadCount > 0){
			this.findViewById(R.id.Sip_SipHome_MissedCallsBadgeContainer).setVisibility(View.VISIBLE);
			mVoicemailBadgeText.setText(Short.toString(Settings.getInstance().getSipUnreadVoicemails()));
		}
		else{
			this.findViewById(R.id.Sip_SipHome_MissedCallsBadgeContainer).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Applies the package state to the Call (child 2) and Rates (child 3) indicators. State 0 with
	 * package-required calling hides Call, shows and selects Rates, and fetches the package. State
	 * 0 without that requirement shows both and selects Call. Any other value, for example -1, 1
	 * or 2, hides Rates and selects Call.
	 */
	private void checkModulePackageState(){
    	if(Settings.getInstance().getSipPackageState() == 0 &&
    			Settings.getInstance().getSipOffPropertyCallingRequiresPackage() == true){
    		
    		mTabHost.getTabWidget().getChildAt(2).setVisibility(View.GONE);
    		mTabHost.getTabWidget().getChildAt(3).setVisibility(View.VISIBLE);
    		
    		mTabHost.setCurrentTab(3);
    		mPackageView.getPackage();
    	}
    	else if(Settings.getInstance().getSipPackageState() == 0 &&
    			Settings.getInstance().getSipOffPropertyCallingRequiresPackage() == false){
			mTabHost.getTabWidget().getChildAt(2).setVisibility(View.VISIBLE);
			
			mTabHost.getTabWidget().getChildAt(3).setVisibility(View.VISIBLE);
			mTabHost.setCurrentTab(2);
        }
    	else{
    		mTabHost.getTabWidget().getChildAt(2).setVisibility(View.VISIBLE);
    		mTabHost.getTabWidget().getChildAt(3).setVisibility(View.GONE);
    		
    		mTabHost.setCurrentTab(2);
        }
	}
		
	/**
	 * Opens a new call-log data source on each call and counts unread incoming missed calls. A
	 * count of 3 shows "3" with its graphic; 0 hides both. Errors are only logged and leave the
	 * badge unchanged.
	 */
	private void showMissedCallsTabBadge(){
		try{
			//Check missed calls
			SipCallLogDataSource callLogDs = new SipCallLogDataSource(this);
			int count = callLogDs.getNotReadIncomingMissedCount();
			if(count > 0){
				mMissedCallsTabBadgeText.setText(Integer.toString(count));
				mMissedCallsTabBadgeText.setVisibility(View.VISIBLE);
				mMissedCallsTabBadgeGraphic.setVisibility(View.VISIBLE);
			}
			else{
				mMissedCallsTabBadgeText.setVisibility(View.GONE);
				mMissedCallsTabBadgeGraphic.setVisibility(View.GONE);
			}
		}
		catch(Exception ex){
				Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Marks every call-log entry as read in storage, then hides the badge, so the next
	 * showMissedCallsTabBadge counts 0 until new missed calls arrive.
	 */
	public void resetMissedCallsTabBadge(){
		try{
			//Mark all missed calls as read
			SipCallLogDataSource callLogDs = new SipCallLogDataSource(this);
			callLogDs.updateAllToRead();
			mMissedCallsTabBadgeText.setVisibility(View.GONE);
			mMissedCallsTabBadgeGraphic.setVisibility(View.GONE);
		}
		catch(Exception ex){
				Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Gives each tab three state lists, each built from its selected, unselected and pressed
	 * resources: a text colour, a container background and an icon. The casts must match each
	 * container's layout type (LinearLayout or RelativeLayout). A failure stops the remaining
	 * tabs, is logged, and shows "[Error]".
	 */
	private void createTabSelectors(){
        try
        {    	
        	// Preset Extensions Tab
        	TextView extensionsTabText = (TextView)mTabHost.findViewById(R.id.Sip_SipHome_PresetExtensionsTabTitle);
        	extensionsTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_SipHome_TabSelectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabPressedTextColor")));
        	
            LinearLayout extensionsTabBackground = (LinearLayout)mTabHost.findViewById(R.id.Sip_SipHome_PresetExtensionsTabContainer);            
            StateListDrawable tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabPressed"));
            extensionsTabBackground.setBackgroundDrawable(tabGraphicSelector);

            ImageView extensionsTabGraphic = (ImageView)mTabHost.findViewById(R.id.Sip_SipHome_PresetExtensionsTabGraphic);
            StateListDrawable extensionsTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_PresetExtensionsTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_PresetExtensionsTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_PresetExtensionsTabGraphicPressed"));
            extensionsTabGraphic.setImageDrawable(extensionsTabGraphicSelector);
            
        	
        	// Contacts Tab
        	TextView contactsTabText = (TextView)mTabHost.findViewById(R.id.Sip_SipHome_ContactsTabTitle);
        	contactsTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_SipHome_TabSelectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabPressedTextColor")));
        	
            LinearLayout contactsTabBackground = (LinearLayout)mTabHost.findViewById(R.id.Sip_SipHome_ContactsTabContainer);            
            tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabPressed"));
            contactsTabBackground.setBackgroundDrawable(tabGraphicSelector);

            ImageView contactsTabGraphic = (ImageView)mTabHost.findViewById(R.id.Sip_SipHome_ContactsTabGraphic);
            StateListDrawable contactsTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_ContactsTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_ContactsTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_ContactsTabGraphicPressed"));
            contactsTabGraphic.setImageDrawable(contactsTabGraphicSelector);
            
            
            // Call Tab
        	TextView callTabText = (TextView)mTabHost.findViewById(R.id.Sip_SipHome_CallTabTitle);
        	callTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_SipHome_TabSelectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabPressedTextColor")));
        	
            RelativeLayout callTabBackground = (RelativeLayout)mTabHost.findViewById(R.id.Sip_SipHome_CallTabContainer);            
            tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabPressed"));
            callTabBackground.setBackgroundDrawable(tabGraphicSelector);

            ImageView callTabGraphic = (ImageView)mTabHost.findViewById(R.id.Sip_SipHome_CallTabGraphic);
            StateListDrawable callTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_CallTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_CallTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_CallTabGraphicPressed"));
            callTabGraphic.setImageDrawable(callTabGraphicSelector);
            
            // Rates Tab
            if(Settings.getInstance().getSipPackageState() != -1){
            	TextView ratesTabText = (TextView)mTabHost.findViewById(R.id.Sip_SipHome_RatesTabTitle);
            	ratesTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_SipHome_TabSelectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabPressedTextColor")));
            	
                LinearLayout ratesTabBackground = (LinearLayout)mTabHost.findViewById(R.id.Sip_SipHome_RatesTabContainer);            
                tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabPressed"));
                ratesTabBackground.setBackgroundDrawable(tabGraphicSelector);

                ImageView ratesTabGraphic = (ImageView)mTabHost.findViewById(R.id.Sip_SipHome_RatesTabGraphic);
                StateListDrawable ratesTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_RatesTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_RatesTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_RatesTabGraphicPressed"));
                ratesTabGraphic.setImageDrawable(ratesTabGraphicSelector);
            }
            // Call History Tab
        	TextView callHistoryTabText = (TextView)mTabHost.findViewById(R.id.Sip_SipHome_CallHistoryTabTitle);
        	callHistoryTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_SipHome_TabSelectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabPressedTextColor")));
        	
            RelativeLayout callHistoryTabBackground = (RelativeLayout)mTabHost.findViewById(R.id.Sip_SipHome_CallHistoryTabContainer);            
            tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabPressed"));
            callHistoryTabBackground.setBackgroundDrawable(tabGraphicSelector);

            ImageView callHistoryTabGraphic = (ImageView)mTabHost.findViewById(R.id.Sip_SipHome_CallHistoryTabGraphic);
            StateListDrawable callHistoryTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_CallHistoryTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_CallHistoryTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_CallHistoryTabGraphicPressed"));
            callHistoryTabGraphic.setImageDrawable(callHistoryTabGraphicSelector);
            
            
            // Terms Tab
        	TextView termsTabText = (TextView)mTabHost.findViewById(R.id.Sip_SipHome_TermsTabTitle);
        	termsTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_SipHome_TabSelectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabPressedTextColor")));
        	
            LinearLayout termsTabBackground = (LinearLayout)mTabHost.findViewById(R.id.Sip_SipHome_TermsTabContainer);            
            tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabPressed"));
            termsTabBackground.setBackgroundDrawable(tabGraphicSelector);

            ImageView termsTabGraphic = (ImageView)mTabHost.findViewById(R.id.Sip_SipHome_TermsTabGraphic);
            StateListDrawable termsTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_TermsTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TermsTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TermsTabGraphicPressed"));
            termsTabGraphic.setImageDrawable(termsTabGraphicSelector);
            
            
            // Help Tab
        	TextView helpTabText = (TextView)mTabHost.findViewById(R.id.Sip_SipHome_HelpTabTitle);
        	helpTabText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_SipHome_TabSelectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Sip_SipHome_TabPressedTextColor")));
        	
            LinearLayout helpTabBackground = (LinearLayout)mTabHost.findViewById(R.id.Sip_SipHome_HelpTabContainer);            
            tabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_TabPressed"));
            helpTabBackground.setBackgroundDrawable(tabGraphicSelector);

            ImageView helpTabGraphic = (ImageView)mTabHost.findViewById(R.id.Sip_SipHome_HelpTabGraphic);
            StateListDrawable helpTabGraphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_SipHome_HelpTabGraphicSelected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_HelpTabGraphicUnselected"), ResourceFinder.getInstance().getGraphic("Sip_SipHome_HelpTabGraphicPressed"));
            helpTabGraphic.setImageDrawable(helpTabGraphicSelector);
            
        } 
        catch (Exception ex)
        {
        	Logger.getInstance().logError(ex);
        	showError("[Error]");
        }

	}
	
	@Override
	protected void setErrorListener(DigiErrorDialog.DigiErrorDialogListener listener) 
	{
		super.setErrorListener(listener);
	}

	@Override
	protected void showError(String message) 
	{
		super.showError(message);
	}

	@Override
	protected void checkState(int state) 
	{
		//Just overriding the base class.
	}

	@Override
	protected void dismissLoading() 
	{
		super.dismissLoading();
	}
	
	   /**
	    * The dialog is inflated without a parent and rebuilt on every successful GetOptions reply,
	    * which replaces any earlier instance held in the field.
	    */
	   private void createAcceptCallRateDialog(LayoutInflater li){
	    	View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("sip_acceptcallratedialog"), null);
	    	
	    	mAcceptCallRateDialog = new DigiUserDialog(this, dialogView);
	    	
	    	mAcceptCallRateDialog.setTitle(getString(ResourceFinder.getInstance().getString("Sip_AcceptCallRateDialogTitle")));
	    	
	    	TextView messageText = (TextView) mAcceptCallRateDialog.findViewById(R.id.Sip_SipHome_AcceptCallRateDialogMessage);
	    	// The "#amount#" placeholder in the message template is replaced by the billing-rate
	    	// text from Settings. A template "Calls cost #amount#" with rate text "R" reads "Calls
	    	// cost R".
	    	messageText.setText(this.getString(ResourceFinder.getInstance().getString("Sip_OffPropertyCallBillingRateMessage")).replace("#amount#", Settings.getInstance().getSipOffPropertyBillingRate()));
	    	
	    	EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons =  EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive, DigiUserDialog.DigiDialogButtonType.Negative);
	    	
	    	Hashtable<DigiUserDialog.DigiDialogButtonType,String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType,String>();
	    	buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, this.getString(ResourceFinder.getInstance().getString("Sip_AcceptCallRateDialogOkButton")));
			buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Negative, this.getString(ResourceFinder.getInstance().getString("Sip_AcceptCallRateDialogCancelButton")));
	    	
			mAcceptCallRateDialog.configureButtons(dialogButtons, buttonTitles);
	    	
	    	mAcceptCallRateDialog.setListener(new DigiUserDialog.DigiUserDialogListener(){
				public void onDialogDismissed() {
					
				}

				// Either button dismisses the dialog. Only Positive places the call, forced so the
				// rate checks are skipped; this overload passes a null name, so the name is looked
				// up.
				public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType) {
					mAcceptCallRateDialog.dismiss();
					if(buttonType == DigiUserDialog.DigiDialogButtonType.Positive){
						makeCall(mNumberToCall, true);
					}
				}
	    	});
	    }
	    
	    /**
	     * A single Default1 button that only dismisses. Each user of the dialog sets its own title
	     * and message before showing it.
	     */
	    private void createPackagePurchasedOrExpiredDialog(LayoutInflater li){
	    	View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("sip_commondialog"), null);
	    	
	    	mPackagePurchasedOrExpiredDialog = new DigiUserDialog(this, dialogView);
	    	
	    	EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons =  EnumSet.of(DigiUserDialog.DigiDialogButtonType.Default1);
	    	
	    	Hashtable<DigiUserDialog.DigiDialogButtonType,String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType,String>();
	    	buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Default1, this.getString(ResourceFinder.getInstance().getString("Sip_CommonDialogOkButton")));
	    	
			mPackagePurchasedOrExpiredDialog.configureButtons(dialogButtons, buttonTitles);
	    	
			mPackagePurchasedOrExpiredDialog.setListener(new DigiUserDialog.DigiUserDialogListener(){
				public void onDialogDismissed() {
					
				}
	
				public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType) {
					mPackagePurchasedOrExpiredDialog.dismiss();
				}
	    	});
	    }
		
	/**
	 * Passes a null name, so the three-argument makeCall looks the name up in the address book.
	 */
	public void makeCall(String number, boolean forceMakeCall){
		makeCall(number, null, forceMakeCall);
	}
	
	public void makeCall(String number, String name, boolean forceMakeCall){
		boolean makeCall = false;
		// Stored before any check so the rate dialog's accept button can replay this number.
		mNumberToCall = number;
		
		if(forceMakeCall == false)
		{
			// Checking if is an off-property call with a billing rate
			if(number.length() >= 10 && Settings.getInstance().getSipOffPropertyBillingRateValue() > 0)
			{
				if((Settings.getInstance().getSipOffPropertyCallingRequiresPackage() == true &&
						Settings.getInstance().getSipPackageState() != -1 &&
						Settings.getInstance().getSipPackageState() != 0) ||
						Settings.getInstance().getSipOffPropertyCallingRequiresPackage() == false ||
						Settings.getInstance().getSipPackageState() == -1)
				{
					mAcceptCallRateDialog.show();
				}
				else{
					mTabHost.setCurrentTab(3);
	                final HorizontalScrollView scroller=(HorizontalScrollView) findViewById(R.id.scroller);
	                scroller.post(new Runnable() { 
	                        public void run() { 
	                                scroller.smoothScrollTo(150, 0); 
	                        } 
	                });
				}
			}
			// Checking if is a preset extension
			else if (IsFreePresetExt(number) == true) {
				makeCall = true;
			}
			// Checking if the plan that the user has does not support making calls
			else if ((Settings.getInstance().getSipPackageState() == -1)
					|| (Settings.getInstance().getSipPackageState() == 0))
			{
				if (Settings.getInstance().getSipPackageState() != -1)
				{
					mTabHost.setCurrentTab(3);
		            final HorizontalScrollView scroller=(HorizontalScrollView) findViewById(R.id.scroller);
		                scroller.post(new Runnable() { 
		                        public void run() { 
		                                scroller.smoothScrollTo(150, 0); 
		                        } 
		                });
				}
				else
					makeCall = true;
			}
			else
				makeCall = true;
		}
		// The address-book lookup runs only when no name was given. A lookup failure leaves the
		// name empty and logs the error. The on-call flag is set in Settings before Navigator
		// opens IncomingCall with the number and name extras.
		if(makeCall == true || forceMakeCall == true){
 				if(name == null){
 					try {
						name = DigiAddressBook.getNameByExtension(new AddressBookDataSource(SipHome.this).getAllExt(Settings.getInstance().getGuestId()), number);
					} catch (Exception e) {
						name = "";
						Logger.getInstance().logError(e);
					} 
 				}		
				Intent i = new Intent(SipHome.this, IncomingCall.class);
				
				i.putExtra("bralaLin.Sip.main.OUTGOING_NUMBER", number);
				i.putExtra("bralaLin.Sip.main.OUTGOING_NAME", name);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Settings.getInstance().setSipIsOnCall(true);
				Navigator.getInstance().navigate(i);
		}
	}
	
	/**
	 * Opens a new preset-extension data source on each call and leaves the free-to-call decision
	 * to it.
	 */
	public boolean IsFreePresetExt(String number){
		SipPresetExtDataSource ds = new SipPresetExtDataSource(this);
		boolean b = ds.isFreeToCall(number);
		return b;
	}
	
	private void getSipOptions()
	{
		try
		{
			GetOptionsRequest request = new GetOptionsRequest();
			WebServiceAsync webservice = new WebServiceAsync(this);
			// Sends GetOptions to SipService at the configured service address, with a new
			// GetOptionsRequest serialized by GSON. The reply comes to onWebServiceTaskComplete;
			// errors while building or starting the task are only logged.
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "SipService", "GetOptions", GSON.getInstance().toJson(request, GetOptionsRequest.class));
			webservice.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}
	
	public GetOptionsResponse.SipOptions getOptions()
	{
		// Null until a successful GetOptions reply arrives.
		return mOptions;
	}
	
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	try{
	    		// The Settings state checks run before Common.SetModulePackageInformation stores
	    		// the new package, so they compare the state already held with the incoming
	    		// package. Purchased while state is 0 shows the purchased-by-other message; not
	    		// purchased while state is 1 or 2 shows the expired message. Either way the widget
	    		// gets the package and redraws.
	    		if(intent.getAction().equals("bralaLin.BralaLinService.PACKAGE_REFRESH")){
	    			ModulePackage modulePackage = Utils.getModulePackage("Sip");
	    			if(modulePackage != null){
	    				if(modulePackage.getIsPurchased() == true){
	    					if(Settings.getInstance().getSipPackageState() == 0){
	    						TextView messageText = (TextView) mPackagePurchasedOrExpiredDialog.findViewById(R.id.Sip_SipHome_CommonDialogMessage);
	    				    	messageText.setText(SipHome.this.getString(ResourceFinder.getInstance().getString("Sip_PackagePurchasedByOtherMessage")));
	    				    	
	    				    	mPackagePurchasedOrExpiredDialog.setTitle(SipHome.this.getString(ResourceFinder.getInstance().getString("Sip_PackagePurchasedByOtherTitle")));
	    				    	
	    						mPackagePurchasedOrExpiredDialog.show();
	    					}
	    					mPackageView.setModulePackage(modulePackage);
	    			    	mPackageView.refreshUi();	    			    	
	    				} 
	    				else{
	    					if(Settings.getInstance().getSipPackageState() == 1 ||
	    							Settings.getInstance().getSipPackageState() == 2){
	    						TextView messageText = (TextView) mPackagePurchasedOrExpiredDialog.findViewById(R.id.Sip_SipHome_CommonDialogMessage);
	    				    	messageText.setText(SipHome.this.getString(ResourceFinder.getInstance().getString("Sip_PackageExpiredMessage")));
	    				    	
	    				    	mPackagePurchasedOrExpiredDialog.setTitle(SipHome.this.getString(ResourceFinder.getInstance().getString("Sip_PackageExpiredTitle")));
	    				    	
	    						mPackagePurchasedOrExpiredDialog.show();
	    					}
	    					mPackageView.setModulePackage(modulePackage);
	    			    	mPackageView.refreshUi();
	    				}
	    			}
	    			
	    			// Runs even when Utils.getModulePackage returned null. checkModulePackageState
	    			// then applies the Call and Rates visibility and selection again.
	    			Common.SetModulePackageInformation(modulePackage);
	    			
	    			checkModulePackageState();
	    		}	    		
	    		else if(intent.getAction().equals("bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION_PROCESSED")){
	    			// A missing extra defaults to 0, which hides the badge container.
	    			short unreadCount = intent.getShortExtra("UnreadCount", (short)(0x00));
	    			checkUnreadVoicemails(unreadCount);
		    	}
	    	}
	    	catch(Exception ex){
	    		Logger.getInstance().logError(ex);
	    	}
	    }
	};
	
	/**
	 * Reuses the shared dialog and overwrites whatever title and message it showed last.
	 */
	public void showDisconnectedAlert(){
    	TextView messageText = (TextView) mPackagePurchasedOrExpiredDialog.findViewById(R.id.Sip_SipHome_CommonDialogMessage);
    	messageText.setText(this.getString(ResourceFinder.getInstance().getString("Sip_DisconnectedMessage")));
    	
    	mPackagePurchasedOrExpiredDialog.setTitle(this.getString(ResourceFinder.getInstance().getString("Sip_DisconnectedTitle")));
    	
		mPackagePurchasedOrExpiredDialog.show();
	}
	
	/**
	 * Same shared dialog, with the must-register title and message.
	 */
	public void showUnregisteredAlert(){
    	TextView messageText = (TextView) mPackagePurchasedOrExpiredDialog.findViewById(R.id.Sip_SipHome_CommonDialogMessage);
    	messageText.setText(this.getString(ResourceFinder.getInstance().getString("Sip_MustRegisterMessage")));
    	
    	mPackagePurchasedOrExpiredDialog.setTitle(this.getString(ResourceFinder.getInstance().getString("Sip_MustRegisterTitle")));
    	
		mPackagePurchasedOrExpiredDialog.show();
	}
	
	// Resource strings are already resolved by ResourceFinder
	private String getString(String string) {
		return string;
	}
	
}
