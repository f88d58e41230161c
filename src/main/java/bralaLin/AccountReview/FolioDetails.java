/*
 * Shows a guest's account folio in a tab host with an overview tab, an activity tab and an
 * optional bell-request tab. It also lets the user switch between guests in the room, edit how
 * statements are delivered and place a bell request. Every server call goes through
 * WebServiceAsync with this activity as its listener, and onWebServiceTaskComplete routes each
 * reply by its method name to a matching handler. On a fresh start the chain is room guests, then
 * options, then folio data, and each step is started by the previous step's handler; the options
 * response decides which tabs and app-bar buttons appear. The responses, the current guest and any
 * open dialog's contents are saved as JSON so restoreState can rebuild the screen without fetching
 * again.
 */
package bralaLin.AccountReview;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.accountreview.GetAccountDataFlatRequest;
import com.daldaro.types.digiglass.accountreview.GetAccountDataFlatResponse;
import com.daldaro.types.digiglass.accountreview.GetOptionsRequest;
import com.daldaro.types.digiglass.accountreview.GetOptionsResponse;
import com.daldaro.types.digiglass.accountreview.GetStatementOptionsRequest;
import com.daldaro.types.digiglass.accountreview.GetStatementOptionsResponse;
import com.daldaro.types.digiglass.accountreview.SetStatementOptionsRequest;
import com.daldaro.types.digiglass.accountreview.SetStatementOptionsResponse;
import com.daldaro.types.digiglass.accountreview.Transaction;
import com.daldaro.types.digiglass.common.GuestInfo;
import com.daldaro.types.digiglass.core.GetRoomGuestsRequest;
import com.daldaro.types.digiglass.core.GetRoomGuestsResponse;
import com.daldaro.types.digiglass.guestservices.GetServiceDetailRequest;
import com.daldaro.types.digiglass.guestservices.GetServiceDetailResponse;
import com.daldaro.types.digiglass.guestservices.PlaceOrderRequest;
import com.daldaro.types.digiglass.guestservices.PlaceOrderResponse;

import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Builds on Frame, whose onCreate overload takes the layout and the portrait and landscape
 * backgrounds, and acts as the one listener for every web service call it starts, so all replies
 * arrive in onWebServiceTaskComplete.
 */
public class FolioDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> 
{       
	/**
	 * Server switches such as details-only mode, bell request, credit display, crew email, email
	 * and paperless statements, and name selection. It is null until GetOptions succeeds or state
	 * is restored, and the tab, view and statement methods read it directly, so they expect it to
	 * be set first.
	 */
	private GetOptionsResponse mOptions 									= null;
	/**
	 * Last successful folio for the current guest. It is set to null when another guest is picked,
	 * so the next options pass or guest load fetches it again rather than showing the previous
	 * guest's data.
	 */
	private GetAccountDataFlatResponse mFolioDetails     					= null;
	/**
	 * Room guest list. getAccountReviewOptionsComplete reads its TotalCount to decide whether the
	 * change-guest button appears, and GuestsListAdapter reads its Items on every call.
	 */
	private GetRoomGuestsResponse mGuests									= null;
	/**
	 * Created once in onCreate. Its list adapter is attached only later, in getRoomGuestsComplete.
	 */
	private DigiUserDialog mChangeGuestsDialog								= null;
	/**
	 * Created once in onCreate. Which of its fields are visible is decided each time it is filled,
	 * from the options in mOptions.
	 */
	private DigiUserDialog mFolioStatementOptionsDialog						= null;
	/**
	 * Starts from Settings and changes when a different guest is tapped. It is sent with the folio
	 * request and with both statement option requests.
	 */
	private int mCurrentGuestId     										= 0;
	/**
	 * Shown as the guest name on both tabs. It is updated together with mCurrentGuestId, so the
	 * name always matches the folio being requested.
	 */
	private String mCurrentGuestName										= null;
	/**
	 * One colour selector, built in createChangeGuestsDialog and shared by every guest row's name
	 * text.
	 */
	private ColorStateList mChangeGuestNameSelector							= null;
	private Settings mSettings 												= Settings.getInstance();
    private TabHost mFolioDetailsTabHost 									= null;
    /**
     * Gives the TabHost the LocalActivityManager it needs for setup. onResume and onPause forward
     * their lifecycle events to it.
     */
    private LocalActivityManager mFolioLocalActivityManager 				= null;
    /**
     * Set to true only when the GetServiceDetail reply has been turned into an adapter. Later
     * switches to the bell tab then reuse the list instead of showing loading and requesting the
     * choices again.
     */
    private boolean mBellRequestInfoRetrieved								= false;
    private BellRequestAdapter mBellRequestAdapter							= null;
    /**
     * The bell choice the user tapped last. It is null until a row is tapped, and the submit
     * button refuses to send while it is null. Its text replaces #time# in the success message.
     */
    private GetServiceDetailResponse.Choice mSelectedBellRequestChoice		= null;
    
    /**
     * Called when the activity is first created.
     */
    @SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {                          	
    	// Any failure during setup is caught below, logged, and reported with the generic folio
    	// error; the screen is not built further.
    	try
    	{
	    	//call base onCreate
	        super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("accountreview"), ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_PageBackgroundLandscape"), false);        			
	        // The manager must receive dispatchCreate before the TabHost is set up with it, so
	        // that it is in the created state when the tabs use it.
	        mFolioLocalActivityManager = new LocalActivityManager(this, false);
	        mFolioDetailsTabHost = (TabHost)findViewById(R.id.AccoutnReview_FolioDetails_tabHost);
	    	mFolioLocalActivityManager.dispatchCreate(savedInstanceState);
	        mFolioDetailsTabHost.setup(mFolioLocalActivityManager);
	        
	        //app bar
	        createAppBar();
	        // CHANGEGUEST opens the dialog that getRoomGuestsComplete has already filled. OPTIONS
	        // only starts the statement options request; the dialog opens later, when that reply
	        // succeeds.
	        setAppBarListener(new DigiAppBar.DigiAppBarButtonListener() {
	        	public void onButtonClicked(DigiAppBar.DigiAppBarButtonType button) 
	        	{	        		
	        		switch (button)
	        		{
	        			case CHANGEGUEST:
	        				mChangeGuestsDialog.show();
	        				break;
	        			case OPTIONS:
	        	    		getFolioStatementOptions();
	        				break;	        			
	        			default:
	        				break;
	        		}
	        	}	        	
	        });	        
	        // The app bar stays hidden until a later handler adds the change-guest button or the
	        // statement options button and calls showAppBar.
	        hideAppBar();
	        
	    	//get the tab containers
	        LayoutInflater li = getLayoutInflater();
	        RelativeLayout overviewTab = (RelativeLayout)findViewById(R.id.AccountReview_FolioDetails_OverviewTab);
	        RelativeLayout activityTab = (RelativeLayout)findViewById(R.id.AccountReview_FolioDetails_ActivityTab);
	        FrameLayout bellRequestTab = (FrameLayout)findViewById(R.id.AccountReview_FolioDetails_BellRequestTab);	        
	        ListView listTransactions = (ListView)findViewById(R.id.AccountReview_FolioDetails_TransactionList);
	        	
	        //set background graphics
	        overviewTab.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_OverviewTabBackgroundPortrait"));
	        activityTab.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_ActivityTabBackgroundPortrait"));
	        bellRequestTab.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_BellRequestTabBackgroundPortrait"));
	        listTransactions.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TransactionsListBackgroundPortrait"));
	        listTransactions.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TransactionsListDivider")));
        
	        //change guests dialog
	        createChangeGuestsDialog();
	        
	        //folio statement options
	        createFolioStatementOptionsDialog();

	        // A saved folio means a configuration change happened after a successful load, so the
	        // screen is rebuilt from the Bundle. Otherwise, for example on first launch when
	        // savedInstanceState is null, the guest comes from Settings and the guests, options
	        // and folio chain starts with getRoomGuests.
	        if (savedInstanceState != null)
    		{
	        	// When the saved folio does not come back as an object, the else branch below
	        	// loads the screen exactly as on a first start.
	        	mFolioDetails = GSON.getInstance().fromJson(savedInstanceState.getString("FolioDetails"), GetAccountDataFlatResponse.class);
	        	if (mFolioDetails != null)
    			{
	        		restoreState(savedInstanceState);
    			}
    			else
    			{
    				mCurrentGuestId = mSettings.getGuestId();
    				mCurrentGuestName = mSettings.getGuestName();
    		    	getRoomGuests();
    			}
    		}
    		else
    		{
    			mCurrentGuestId = mSettings.getGuestId();
    			mCurrentGuestName = mSettings.getGuestName();
    	    	getRoomGuests();
    		}
	        
	        //localize the layout UI components
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabAccountNumberLabel)).setText(ResourceFinder.getInstance().getString("AccountReview_AccountNumberLabel"));
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabAccountBalanceLabel)).setText(ResourceFinder.getInstance().getString("AccountReview_AccountBalanceLabel"));
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabAccountCreditLabel)).setText(ResourceFinder.getInstance().getString("AccountReview_AccountCreditLabel"));
	        
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_ActivityTabAccountNumberLabel)).setText(ResourceFinder.getInstance().getString("AccountReview_AccountNumberLabel"));
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_ActivityTabAccountBalanceLabel)).setText(ResourceFinder.getInstance().getString("AccountReview_AccountBalanceLabel"));
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_ActivityTabAccountCreditLabel)).setText(ResourceFinder.getInstance().getString("AccountReview_AccountCreditLabel"));
	        
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_NoTransactions)).setText(ResourceFinder.getInstance().getString("AccountReview_NoTransactions"));
	        
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_SubmitBellRequestTitleText)).setText(ResourceFinder.getInstance().getString("AccountReview_FolioDetails_SubmitBellRequestTitleText"));
	        ((TextView)findViewById(R.id.AccountReview_FolioDetails_BellRequestSubmit)).setText(ResourceFinder.getInstance().getString("AccountReview_FolioDetails_SubmitBellRequestButton"));	
    	}
    	catch (Exception ex)
        {
    		// The error text from ResourceFinder is already resolved, and the local getString
    		// returns it unchanged.
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
        }      
    }
        
    @Override
    public void onResume()
    {
    	super.onResume();    	
    	// Forwards resume to the local manager so that any activities hosted by the tabs follow
    	// this one.
    	mFolioLocalActivityManager.dispatchResume();
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();    	
    	// Passes isFinishing so the manager knows whether this pause leads to the activity
    	// finishing.
    	mFolioLocalActivityManager.dispatchPause(isFinishing());
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    	
    	// The dialogs can be null only if onCreate failed before creating them, so both are
    	// checked before being destroyed.
    	if (mChangeGuestsDialog != null)
    	{
	    	mChangeGuestsDialog.destroy();
    	}
    	if (mFolioStatementOptionsDialog != null)
    	{
	    	mFolioStatementOptionsDialog.destroy();
    	}
    }
    
    /**
     * Rebuilds the screen by replaying the same handlers a live load would use. mOptions is
     * assigned before getRoomGuestsComplete runs, so that handler only dismisses loading instead
     * of requesting options. mFolioDetails is already non-null, so getAccountReviewOptionsComplete
     * calls getFolioDetailsComplete directly, and nothing is fetched from the server.
     */
    private void restoreState(Bundle savedInstanceState)
    {
    	try
    	{
    		mOptions = GSON.getInstance().fromJson(savedInstanceState.getString("AccountReviewOptions"), GetOptionsResponse.class);
    		mGuests = GSON.getInstance().fromJson(savedInstanceState.getString("Guests"), GetRoomGuestsResponse.class);  
    		mCurrentGuestId = savedInstanceState.getInt("GuestId");
    		mCurrentGuestName = savedInstanceState.getString("GuestName");
    		
			// Both saved responses are needed to skip the network. If either is missing, the else
			// branch restarts from the options request.
			if (mOptions != null && mFolioDetails != null)
			{
				// The guest list is optional here. Without it the change-guest dialog stays empty,
				// and the options handler's guest-count check has no data to read.
				if (mGuests != null)
				{
					getRoomGuestsComplete(mGuests);
				}
				getAccountReviewOptionsComplete(mOptions);
				
    	        // ActiveTab is written only when the screen is not in details-only mode, which
    	        // matches this check. In details-only mode the options handler has already
    	        // selected the activity tab.
    	        if (mOptions.getOptions().getDisplayAccountDetailsOnly() == false)
    	        {
    	            mFolioDetailsTabHost.setCurrentTab(savedInstanceState.getInt("ActiveTab"));
    	        }		
		        
    	        // At most one dialog is reopened. The guest dialog is checked first, so the
    	        // statement dialog reopens only when the guest dialog was closed.
    	        if (savedInstanceState.getBoolean("ChangeGuestsDialogOpen") == true)
				{
    	        	if (mGuests != null)
    	        	{
    	        		mChangeGuestsDialog.show();
    	        	}
    	        	else
    	        	{
    	        		getRoomGuests();
    	        		mChangeGuestsDialog.show();
    	        	}
				}
    	        else if (savedInstanceState.getBoolean("FolioStatementOptionsDialogOpen") == true)
    	        {
    	        	// The saved, possibly unsaved, edits are written back into the dialog instead
    	        	// of fetching statement options again. Only fields the options allow are made
    	        	// visible and filled.
    	        	if (mOptions.getOptions().getEnableEmailStatement() == true)
    	        	{
    	        		((RelativeLayout)(mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailContainer))).setVisibility(View.VISIBLE);
    	        		CheckBox chkEmail = ((CheckBox)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailStatementCheckbox));
    	        		chkEmail.setChecked(savedInstanceState.getBoolean("FolioStatementOptionsEmailStatement"));    	        		
    	        		TextView txtEmail = ((TextView)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailAddressEdit));
    	        		txtEmail.setText(savedInstanceState.getString("FolioStatementOptionsEmailAddress"));    	        		
    	        	}
    	        	
    	        	if (mOptions.getOptions().getEnablePaperlessStatement() == true)
    	        	{
    	        		CheckBox chkPaperless = ((CheckBox)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsPaperlessBillingCheckbox));
    	        		chkPaperless.setVisibility(View.VISIBLE);
    	        		chkPaperless.setChecked(savedInstanceState.getBoolean("FolioStatementOptionsUsePaperless"));
    	        	}
    	        	
    	        	// The dialog is shown directly here. The request path instead shows it from
    	        	// getFolioStatementOptionsComplete.
    	        	mFolioStatementOptionsDialog.show();
    	        }
			}
			else
			{
				// Fallback when the saved options or folio are missing. The guest resets to the
				// one in Settings and loading resumes at the options request; the guest list is
				// not requested again on this path.
				mCurrentGuestId = mSettings.getGuestId();
				mCurrentGuestName = mSettings.getGuestName();
	  	    	getAccountReviewOptions();
			}    		    		
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
        }
    }
    
    /**
     * Inflates the change-guest dialog and styles its list. The list has no adapter until
     * getRoomGuestsComplete has a successful guest response.
     */
    private void createChangeGuestsDialog()
    {
    	LayoutInflater li = this.getLayoutInflater();
    	View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("accountreview_changeguest_dialog"), null);            			        	
    	mChangeGuestsDialog = new DigiUserDialog(this, dialogView);
        mChangeGuestsDialog.setTitle(getString(ResourceFinder.getInstance().getString("AccountReview_ChangeGuestTitle")));
        
        ListView guestList = ((ListView)mChangeGuestsDialog.findViewById(R.id.AccountReview_FolioDetails_ChangeGuestList));
        guestList.setSelector(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_GuestListSelector")));
        guestList.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_GuestListBackground"));
        guestList.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_GuestListDivider")));
        // The three colours are the selected, unselected and pressed text colours, in that order.
        // The same order is used for the tab titles.
        mChangeGuestNameSelector = Utils.createColorStateListSelector(
    		this,
    		ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_GuestListItemSelectedTextColor"),
    		ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_GuestListItemUnselectedTextColor"),
    		ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_GuestListItemPressedTextColor")
    	);
    }
    
    /**
     * Inflates the statement options dialog with Save and Cancel buttons. Its email and paperless
     * controls are shown or hidden each time it is filled, not here.
     */
    private void createFolioStatementOptionsDialog()
    {
    	LayoutInflater li = this.getLayoutInflater();
    	View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("accountreview_options_dialog"), null);            			        	
    	mFolioStatementOptionsDialog = new DigiUserDialog(this, dialogView);
    	mFolioStatementOptionsDialog.setTitle(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsTitle")));
    	
    	((TextView)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailAddressLabel)).setText(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsEmailAddressLabel"));
    	
    	//set the dialog buttons
    	EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive, DigiUserDialog.DigiDialogButtonType.Negative);
    	Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
    	buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsSaveButton")));
    	buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsCancelButton")));
    	mFolioStatementOptionsDialog.configureButtons(dialogButtons, buttonTitles);
    	// Only the Positive (Save) button acts. Cancel and dismissal leave the server options
    	// unchanged.
    	mFolioStatementOptionsDialog.setListener(new DigiUserDialog.DigiUserDialogListener() 
    	{
			@Override
			public void onDialogDismissed() 
			{}
			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType button)
			{
				if (button == DigiUserDialog.DigiDialogButtonType.Positive)
				{
					// Validation happens inside setFolioStatementOptions. When it fails, the
					// dialog is left open so the user can correct the email.
					setFolioStatementOptions();			
				}
			}
    	});
    }
    
    /**
     * Gives each tab indicator a state-dependent text colour and background. An indicator is
     * styled only when it is shown: overview when not in details-only mode, activity always, and
     * bell request only when it is enabled.
     */
    private void createTabSelectors(TabHost accountReviewTabHost)
    {
    	try
    	{
	    	// In details-only mode the overview indicator is hidden by showView, so it is left
	    	// unstyled.
	    	if (mOptions.getOptions().getDisplayAccountDetailsOnly() == false)
	        {
	    		//overview
	    		TextView overviewTabText = (TextView)accountReviewTabHost.findViewById(R.id.AccountReview_FolioDetails_OverviewTabTitle);
	    		overviewTabText.setTextColor(Utils.createColorStateListSelector(
	    			this,
	    			ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabSelectedTextColor"),
	    			ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabUnselectedTextColor"),
	    			ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabPressedTextColor")
	        	));
	    				    		
		        LinearLayout overviewTabGraphic = (LinearLayout)accountReviewTabHost.findViewById(R.id.AccountReview_FolioDetails_OverviewTabContainer);
		        // The three drawables are the selected, unselected and pressed tab graphics, in
		        // the same order as the text colours.
		        overviewTabGraphic.setBackgroundDrawable(Utils.createStateListDrawable(
		    		this,
		    		ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabSelected"), 
		    		ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabUnselected"), 
		    		ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabPressed")
		    	));
	        }
	    	
	    	//activity
	    	TextView activityTabText = (TextView)accountReviewTabHost.findViewById(R.id.AccountReview_FolioDetails_ActivityTabTitle);
    		activityTabText.setTextColor(Utils.createColorStateListSelector(
    			this,
    			ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabSelectedTextColor"),
    			ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabUnselectedTextColor"),
    			ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabPressedTextColor")
        	));
	        
	        LinearLayout activityTabGraphic = (LinearLayout)accountReviewTabHost.findViewById(R.id.AccountReview_FolioDetails_ActivityTabContainer);
	        activityTabGraphic.setBackgroundDrawable(Utils.createStateListDrawable(
	    		this,
	    		ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabSelected"), 
		    	ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabUnselected"), 
		    	ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabPressed")
	    	));
	        
	        // The bell tab and its indicator exist only when this option is on, so looking up its
	        // title otherwise would find nothing to style.
	        if (mOptions.getOptions().getEnableBellRequest())
	        {
	        	TextView bellRequestTabText = (TextView)accountReviewTabHost.findViewById(R.id.AccountReview_FolioDetails_BellRequestTabTitle);
	        	bellRequestTabText.setTextColor(Utils.createColorStateListSelector(
	        		this,
	        		ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabSelectedTextColor"),
	        		ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabUnselectedTextColor"),
	        		ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TabPressedTextColor")
	        	));
	        	
		        LinearLayout bellRequestTabGraphic = (LinearLayout)accountReviewTabHost.findViewById(R.id.AccountReview_FolioDetails_BellRequestTabContainer);
		        bellRequestTabGraphic.setBackgroundDrawable(Utils.createStateListDrawable(
		    		this,
		    		ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabSelected"), 
			    	ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabUnselected"), 
			    	ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TabPressed")
		    	));
	        }    	   
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
        }
    }
    
    /**
     * Decides which tab indicators show, then reveals the tab host. In details-only mode without
     * bell requests, both overview and activity indicators are hidden, leaving only the activity
     * content, which is already the selected tab. In details-only mode with bell requests, only
     * the overview indicator is hidden, so Activity and Bell Request remain selectable. In every
     * other case all added indicators stay visible.
     */
    public void showView()
    {
    	if (mOptions.getOptions().getDisplayAccountDetailsOnly() == true && !mOptions.getOptions().getEnableBellRequest())
    	{
    		mFolioDetailsTabHost.findViewById(R.id.AccountReview_FolioDetails_OverviewTabContainer).setVisibility(View.GONE);
    		mFolioDetailsTabHost.findViewById(R.id.AccountReview_FolioDetails_ActivityTabContainer).setVisibility(View.GONE);
    	}
    	else if (mOptions.getOptions().getDisplayAccountDetailsOnly() == true && mOptions.getOptions().getEnableBellRequest())
    	{
    		mFolioDetailsTabHost.findViewById(R.id.AccountReview_FolioDetails_OverviewTabContainer).setVisibility(View.GONE);
    	}
    	// The tab host is hidden while a guest's folio reloads (hideView) and is shown again here
    	// once the data has been filled in.
    	mFolioDetailsTabHost.setVisibility(View.VISIBLE);
    }
    
    public void hideView()
    {
    	// INVISIBLE rather than GONE keeps the layout's space, so the screen does not jump while
    	// the next guest loads.
    	mFolioDetailsTabHost.setVisibility(View.INVISIBLE);    	
    }
    
    /**
     * Every reply arrives here. It is matched by the method name given to its WebServiceRequest,
     * and each branch parses its own JSON inside its own try, so a bad reply shows the error for
     * that step only.
     */
    public void onWebServiceTaskComplete(WebServiceResponse result) 
    {
    	if (result.method.equals("GetAccountDataFlat"))
    	{
    		try
    		{
    			GetAccountDataFlatResponse folioDetailsResponse = GSON.getInstance().fromJson(result.response, GetAccountDataFlatResponse.class);
	            getFolioDetailsComplete(folioDetailsResponse);        			
    		}
        	catch (Exception ex)
            {
        		Logger.getInstance().logError(ex);
		    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
            }
    	}
    	else if (result.method.equals("GetRoomGuests"))
    	{
    		try
    		{
    			GetRoomGuestsResponse roomGuestsResponse = GSON.getInstance().fromJson(result.response, GetRoomGuestsResponse.class);
	            getRoomGuestsComplete(roomGuestsResponse);        			
    		}
        	catch (Exception ex)
            {
        		Logger.getInstance().logError(ex);
		    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_ChangeGuestLoadingError")));
            }
    	}
    	else if (result.method.equals("GetOptions"))
    	{
    		try
    		{
    			GetOptionsResponse optionsResponse = GSON.getInstance().fromJson(result.response, GetOptionsResponse.class);
	            getAccountReviewOptionsComplete(optionsResponse);
    		}
        	catch (Exception ex)
            {
        		Logger.getInstance().logError(ex);
		    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
            }
    	}
    	else if (result.method.equals("PlaceOrder"))
    	{
    		try
    		{
    			PlaceOrderResponse placeOrderResponse = GSON.getInstance().fromJson(result.response, PlaceOrderResponse.class);
    			// On success a thank-you dialog is shown, and closing it finishes the whole
    			// activity. On failure the server's error description is shown and the screen
    			// stays open so the user can try again.
    			if (placeOrderResponse.getResponseHeader().IsSuccess)
    			{
    				String title = getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetails_SubmitBellRequestSuccessTitle"));
					// #time# is replaced with the chosen option's text. For example, a choice
					// labelled 10:00 turns a message ending "at #time#" into one ending "at
					// 10:00".
					String thankYou = getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetails_SubmitBellRequestSuccess")).replace("#time#", mSelectedBellRequestChoice.getChoice());
					DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() 
					{
						@Override
						public void onDismiss(DialogInterface dialogInterface)
						{
							// Finishing in the dismiss listener means the activity closes however
							// the message is dismissed.
							FolioDetails.this.finish();
						}	
					};
					showDialogMessage(title, thankYou, listener);
    			}
    			else
    			{
    				showError(placeOrderResponse.getResponseHeader().ErrorDescription);
    			}
    		}
        	catch (Exception ex)
            {
        		Logger.getInstance().logError(ex);
        		showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
            }
    	}
    	else if (result.method.equals("GetServiceDetail"))
    	{
    		try
    		{
	    		GetServiceDetailResponse response = GSON.getInstance().fromJson(result.response, GetServiceDetailResponse.class);
	            ListView choiceList = (ListView)findViewById(R.id.AccountReview_FolioDetails_BellRequestList);
	            // Only the first attribute of the service is shown, and its choices become the
	            // rows. PlaceOrder later sends that same attribute's type.
	            mBellRequestAdapter = new BellRequestAdapter(response.getService().getAttributes().get(0));
	            choiceList.setAdapter(mBellRequestAdapter);
	            // From now on, switching back to the bell tab reuses this adapter instead of
	            // requesting again.
	            mBellRequestInfoRetrieved = true;
	            choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	            	{
	            		// Single selection is kept by clearing every choice's flag before setting
	            		// the tapped one. notifyDataSetChanged makes every row redraw its check
	            		// image from those flags.
	            		for (GetServiceDetailResponse.Choice choice : mBellRequestAdapter.getAttribute().getChoices())
	            		{
	            			choice.setIsChecked(false);
	            		}
	            		// The position maps directly to the choice index, because the adapter
	            		// shows the choices in list order.
	            		mSelectedBellRequestChoice = mBellRequestAdapter.getAttribute().getChoices().get(position);
	            		mBellRequestAdapter.getAttribute().getChoices().get(position).setIsChecked(true);	            			            	 
	            		mBellRequestAdapter.notifyDataSetChanged();	            	
	            	}	            	
	            });			
	            // This dismisses the loading message shown when the bell tab was first selected.
	            dismissLoading();
    		}
        	catch (Exception ex)
            {
        		Logger.getInstance().logError(ex);
        		showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
            }
    	}
    	else if (result.method.equals("GetStatementOptions"))
    	{
	    	// These two handlers parse the JSON themselves and handle their own errors.
	    	getFolioStatementOptionsComplete(result.response);
    	}
    	else if (result.method.equals("SetStatementOptions"))
    	{
    		setFolioStatementOptionsComplete(result.response);
    	}
    }
    
    /**
     * Starts the second step of the load chain. The reply goes to getAccountReviewOptionsComplete
     * through onWebServiceTaskComplete.
     */
    private void getAccountReviewOptions()
    {
    	try
    	{    	
	    	//show the loading message
			showLoading(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsLoading")));
			
			//get options request
    		GetOptionsRequest request = new GetOptionsRequest();
    	        		
    		// run the get options web service
    		WebServiceAsync webservice = new WebServiceAsync(this);
    		// WebServiceRequest takes the service address, the service name, the method name and
    		// the JSON body. The method name, here GetOptions, is what onWebServiceTaskComplete
    		// later matches on.
    		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "AccountReviewService", "GetOptions", GSON.getInstance().toJson(request, GetOptionsRequest.class));
    		webservice.execute(webServiceRequest);
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
        }
    }
    
    /**
     * Builds the tabs the options allow, wires the bell-request flow, selects the first tab, adds
     * the change-guest button, then continues to the folio step. When the folio is already held,
     * as during restore, it is displayed without a request; otherwise getFolioDetails fetches it.
     */
    @SuppressWarnings({ "deprecation", "rawtypes", "unchecked" })
	private void getAccountReviewOptionsComplete(GetOptionsResponse optionsResponse)
    {
    	try
    	{
	    	if (optionsResponse.getResponseHeader().IsSuccess == true)
			{			
	    		// Stored before anything else, because createTabSelectors, showView and the folio
	    		// handler called below all read mOptions.
	    		mOptions = optionsResponse;
			
	    		//inflate the tab xml
	            LayoutInflater li = getLayoutInflater();
	            View tabActivity = li.inflate(ResourceFinder.getInstance().getLayout("accountreview_tabactivity"), null);
	            View tabOverview = li.inflate(ResourceFinder.getInstance().getLayout("accountreview_taboverview"), null);
	            
	            //load tab names
	            ((TextView)tabActivity.findViewById(R.id.AccountReview_FolioDetails_ActivityTabTitle)).setText(ResourceFinder.getInstance().getString("AccountReview_ActivityTab"));
	            ((TextView)tabOverview.findViewById(R.id.AccountReview_FolioDetails_OverviewTabTitle)).setText(ResourceFinder.getInstance().getString("AccountReview_OverviewTab"));
	    		  	
	    		//add the tabs
	    		mFolioDetailsTabHost.addTab(mFolioDetailsTabHost.newTabSpec("OverviewTab").setIndicator(tabOverview).setContent(R.id.AccountReview_FolioDetails_OverviewTab));
	    		// The tabs are added in order overview 0, activity 1 and bell request 2. The
	    		// setCurrentTab(0) and setCurrentTab(1) calls below, and the saved ActiveTab
	    		// index, rely on this order.
	    		mFolioDetailsTabHost.addTab(mFolioDetailsTabHost.newTabSpec("ActivityTab").setIndicator(tabActivity).setContent(R.id.AccountReview_FolioDetails_ActivityTab));
	    		if (mOptions.getOptions().getEnableBellRequest())
	    		{	    			
	    			View tabBellRequest = li.inflate(ResourceFinder.getInstance().getLayout("accountreview_tabbellrequest"), null);	    				    			
	    			((TextView)tabBellRequest.findViewById(R.id.AccountReview_FolioDetails_BellRequestTabTitle)).setText(ResourceFinder.getInstance().getString("AccountReview_FolioDetails_BellRequestTabTitle"));	    			
	    			mFolioDetailsTabHost.addTab(mFolioDetailsTabHost.newTabSpec("BellRequestTab").setIndicator(tabBellRequest).setContent(R.id.AccountReview_FolioDetails_BellRequestTab));
	    			
	    			//add tab change listener	    			
	    			mFolioDetailsTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
	    				public void onTabChanged(String tabId)
	    				{
	    					if (tabId.equals("BellRequestTab"))
	    					{
	    						if (mBellRequestInfoRetrieved == false)
	    						{		
	    					    	try
	    					    	{    	
	    						    	//show the loading message
	    								showLoading(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsLoading")));
	    								
	    								//get service detail request
	    					    		GetServiceDetailRequest request = new GetServiceDetailRequest();
	    					    		// The guest service to query comes from the options, not
	    					    		// from the tab.
	    					    		request.setServiceId(mOptions.getOptions().getBellRequestGuestServicesServiceId());
	    					    	        		
	    					    		// run the get service detail web service
	    					    		WebServiceAsync webservice = new WebServiceAsync(FolioDetails.this);
	    					    		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "GuestServiceService", "GetServiceDetail", GSON.getInstance().toJson(request, GetServiceDetailRequest.class));
	    					    		webservice.execute(webServiceRequest);
	    					    	}
	    					    	catch (Exception ex)
	    					        {
	    					    		Logger.getInstance().logError(ex);
	    						    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
	    					        }
	    						}	    						
	    					}	    					
	    				}        			
	    			});
	    			
	    			DigiButton bellRequestSubmit = (DigiButton)findViewById(R.id.AccountReview_FolioDetails_BellRequestSubmit);
	    			bellRequestSubmit.initialize(
	    				this,
	    				ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_BellRequestSubmitButtonTextColorSelected"),
	    				ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_BellRequestSubmitButtonTextColorUnselected"),
	    				ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_BellRequestSubmitButtonTextColorPressed"),
	    				ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_BellRequestSubmitButtonSelected"),
	    				ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_BellRequestSubmitButtonUnselected"),
	    				ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_BellRequestSubmitButtonPressed")
	    			);
	    			// Submitting needs a selected choice. Without one, the RequireBellRequestValue
	    			// error is shown and no request is sent.
	    			bellRequestSubmit.setOnClickListener(new View.OnClickListener() {
	    				public void onClick(View v)
	    				{	    					
	    					if (mSelectedBellRequestChoice != null)
	    					{
		    					try
		    			    	{    			    		
		    						//show the loading message
		    						showLoading(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetails_SubmitBellRequestLoading")));
		    			    		
		    			    		//create the order
		    			    		List<PlaceOrderRequest.OrderAttribute> attributes = new ArrayList<PlaceOrderRequest.OrderAttribute>();
		    			    		// The order carries one attribute with exactly one choice id,
		    			    		// using the type of the attribute that the bell list was built
		    			    		// from.
		    			    		PlaceOrderRequest.OrderAttribute attribute = new PlaceOrderRequest.OrderAttribute();
		    			    		List<Integer> choiceIds = new ArrayList<Integer>(); 
		    			    		choiceIds.add(mSelectedBellRequestChoice.getId());
		    			    		attribute.setChoiceIds(choiceIds);
		    			    		attribute.setType(mBellRequestAdapter.getAttribute().getType());
		    			    		attributes.add(attribute);
		    			    		
		    			    		//place order request
		    			    		PlaceOrderRequest request = new PlaceOrderRequest();
		    			    		request.setServiceId(mOptions.getOptions().getBellRequestGuestServicesServiceId());
		    			    		request.setAttributes(attributes);
		    			    		
		    			    		//get json
		    			    		String requestString = GSON.getInstance().toJson(request, PlaceOrderRequest.class);
		    			  			   
		    			    		// run the place order web service
		    			    		WebServiceAsync webservice = new WebServiceAsync(FolioDetails.this);
		    			    		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "GuestServiceService", "PlaceOrder", requestString);
		    			    		webservice.execute(webServiceRequest);
		    			    	}
		    			    	catch (Exception ex)
		    			        {
		    			    		Logger.getInstance().logError(ex);
		    				    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsLoadingError")));
		    			        }	    	
	    					}
	    					else
	    					{
	    						showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetails_RequireBellRequestValue")));
	    					}
	    				}        			
	    			});
	    		}
	    		else
	    		{
	    			// Without bell requests, the bell tab's content frame is hidden so it takes no
	    			// space.
	    			findViewById(R.id.AccountReview_FolioDetails_BellRequestTab).setVisibility(View.GONE);
	    		}
	    		
	            //configure the tab selectors
				createTabSelectors(mFolioDetailsTabHost);
				
		        // The overview tab (index 0) is normally opened first. In details-only mode the
		        // activity tab (index 1) is opened instead, because the overview indicator is
		        // hidden.
		        if (optionsResponse.getOptions().getDisplayAccountDetailsOnly() == false)
		        {
		        	//select overview tab
		            mFolioDetailsTabHost.setCurrentTab(0);
		        }
		        else
				{
		        	//select activity tab
		            mFolioDetailsTabHost.setCurrentTab(1);
				}
		        
		        //show the app bar 
		        if (mOptions.getOptions().getDisableNameSelection() == false)
				{						    	
			    	try
			    	{
			    		if (mGuests.Guests.TotalCount > 1)
				    	{
			    			addAppBarButton(DigiAppBar.DigiAppBarButtonType.CHANGEGUEST, this);
			    			showAppBar();
				    	}
			    	}
			    	catch (Exception ex)
			        {
			    		Logger.getInstance().logError(ex);
				    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
			        }	    	
				}
		                             
		        //get the folio details
		        if (mFolioDetails == null)
		        {
		        	getFolioDetails();       
		        }
		        else 
		        {
		        	getFolioDetailsComplete(mFolioDetails);
		        }
			}
			else
			{
				// A failed options reply ends the chain here, so no folio is requested.
				showError(optionsResponse.getResponseHeader().ErrorDescription);
			}
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
        }
    }
    
    /**
     * Final step of the load chain, and it is also called directly when the user picks another
     * guest. It requests the flat account data for mCurrentGuestId.
     */
    private void getFolioDetails()
    {
    	try
    	{    	
	    	//show the loading message
			showLoading(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsLoading")));
			
			//get account data request
    		GetAccountDataFlatRequest request = new GetAccountDataFlatRequest();
    		request.setGuestId(mCurrentGuestId);
    	        		
    		// run the flat data web service
    		WebServiceAsync webservice = new WebServiceAsync(this);
    		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "AccountReviewService", "GetAccountDataFlat", GSON.getInstance().toJson(request, GetAccountDataFlatRequest.class));
    		webservice.execute(webServiceRequest);
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
        }
    }
    
    /**
     * On success it stores the folio and fills the activity tab, fills the overview tab unless in
     * details-only mode, builds the transaction list, adds the statement options button when
     * allowed, and then shows the view and dismisses loading. The same number, balance and credit
     * are written into both tabs.
     */
    private void getFolioDetailsComplete(GetAccountDataFlatResponse folioDetailsResponse)
    {
    	try
    	{
	    	if (folioDetailsResponse.getResponseHeader().IsSuccess == true)
			{			
	    		mFolioDetails = folioDetailsResponse;
	    		
	    		//load the fields for activity tab	     
	    		 //guest name
	    		TextView textActivityGuestName = (TextView)findViewById(R.id.AccountReview_FolioDetails_ActivityTabGuestName);
	    		textActivityGuestName.setText(mCurrentGuestName);
	    				
	            //account number
	    		TextView textAccountActivityNumber = (TextView)findViewById(R.id.AccountReview_FolioDetails_ActivityTabAccountNumber);	    		
	    		//account balance
	    		TextView textAccountActivityBalance = (TextView)findViewById(R.id.AccountReview_FolioDetails_ActivityTabAccountBalance);
	    		
	    		textAccountActivityNumber.setText(folioDetailsResponse.getAccountData().getAccountNumber());
	    		textAccountActivityBalance.setText(folioDetailsResponse.getAccountData().getTotal().getText());
	    		
	    		//account credit
	    		TextView textAccountActivityCredit = (TextView)findViewById(R.id.AccountReview_FolioDetails_ActivityTabAccountCredit);
	    		// When credit display is off, the credit label and value are both removed with
	    		// GONE, so the other rows close the gap.
	    		if (mOptions.getOptions().getEnableCreditDisplay() == true)
	    		{
		    		textAccountActivityCredit.setText(folioDetailsResponse.getAccountData().getTotalCredit().getText());		            
		        }
	    		else
	    		{
	    			TextView textAccountActivityCreditLabel = (TextView)findViewById(R.id.AccountReview_FolioDetails_ActivityTabAccountCreditLabel);
	    			textAccountActivityCreditLabel.setVisibility(View.GONE);
	    			textAccountActivityCredit.setVisibility(View.GONE);
	    		}
	    		
	            //load the fields for the overview tab
	    		if (mOptions.getOptions().getDisplayAccountDetailsOnly() == false)
		        {
	    			//guest name
		    		TextView textOverviewGuestName = (TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabGuestName);
		    		textOverviewGuestName.setText(mCurrentGuestName);
		    				
		            //account number
		    		TextView textAccountOverviewNumber = (TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabAccountNumber);	    		
		    		//account balance
		    		TextView textAccountOverviewBalance = (TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabAccountBalance);
		    		
		    		textAccountOverviewNumber.setText(folioDetailsResponse.getAccountData().getAccountNumber());
		    		textAccountOverviewBalance.setText(folioDetailsResponse.getAccountData().getTotal().getText());
		    		
		    		//account credit
		    		TextView textAccountOverviewCredit = (TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabAccountCredit);
		    		if (mOptions.getOptions().getEnableCreditDisplay() == true)
		    		{
			    		textAccountOverviewCredit.setText(folioDetailsResponse.getAccountData().getTotalCredit().getText());		            
			        }
		    		else
		    		{
		    			TextView textAccountOverviewCreditLabel = (TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabAccountCreditLabel);
		    			textAccountOverviewCreditLabel.setVisibility(View.GONE);
		    			textAccountOverviewCredit.setVisibility(View.GONE);
		    		}
		    		
	                //this tab also shows messages
	                TextView textMessages = (TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabMessages);
	                // Each message is HTML, converted to plain text and ended with a newline. For
	                // example, the messages "<b>Hi</b>" and "Bye" become "Hi\nBye\n".
	                String overviewMessages = "";
	                for (int i = 0; i < folioDetailsResponse.getAccountData().getMessages().size(); i++)
	                {		                	
	                	Spanned span = Html.fromHtml(folioDetailsResponse.getAccountData().getMessages().get(i));
	                	overviewMessages = overviewMessages + span.toString() + "\n";
	                }		                	
	                textMessages.setText(overviewMessages);
		        }
	            
	            //transaction box for both tabs
	            ListView listTransactions = (ListView)findViewById(R.id.AccountReview_FolioDetails_TransactionList);
	            
	            //message shown when there are no transactions
	    		TextView noTransactions = (TextView)findViewById(R.id.AccountReview_FolioDetails_NoTransactions);
				
				//load transactions either way
		        if (mFolioDetails.getAccountData().getTransactions().size() > 0)
		        {
		        	noTransactions.setVisibility(View.GONE);
		        	listTransactions.setVisibility(View.VISIBLE);
		        	// A new adapter is made on each load. It reads mFolioDetails on every call, so
		        	// it shows the folio just stored.
		        	listTransactions.setAdapter(new TransactionsListAdapter(getApplicationContext()));
		        }
		        else
		        {
		        	listTransactions.setVisibility(View.GONE);
		        	noTransactions.setVisibility(View.VISIBLE);
		        }
				
		        //statement options button
		        if (((mOptions.getOptions().getEnableCrewEmailOptions() == true) || (mOptions.getOptions().getEnableCrewEmailOptions() == false && mFolioDetails.getAccountData().getIsCrew() == false)) && ((mOptions.getOptions().getEnableEmailStatement() == true) || (mOptions.getOptions().getEnablePaperlessStatement() == true)))
		        {		        	         
		        	// A guest change removes this button before fetching again, so it comes back
		        	// only if the new guest's folio qualifies.
		        	addAppBarButton(DigiAppBar.DigiAppBarButtonType.OPTIONS, this);
		        	showAppBar();
		        }
		        
		        //show the view
				showView();
		        
		        //dismiss the loading
		        dismissLoading();
			}
			else
			{
				// A failed folio reply shows the generic error. The view stays hidden when this
				// follows a guest change.
				showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
			}
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
        }
    }
    
    /**
     * First step of the load chain. It fetches the room's guests and then continues in
     * getRoomGuestsComplete.
     */
    private void getRoomGuests()
    {    	
    	try
		{
    		showLoading(getString(ResourceFinder.getInstance().getString("AccountReview_ChangeGuestLoading")));
    		
    		//get guests request
    		GetRoomGuestsRequest request = new GetRoomGuestsRequest();
    		// Only page 0 is requested, and the guest list shows whatever that page contains.
    		request.PageIndex = 0;    		
					    		
    		// run the get room guests service
    		WebServiceAsync webservice = new WebServiceAsync(this);
    		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "CoreService", "GetRoomGuests", GSON.getInstance().toJson(request, GetRoomGuestsRequest.class));
    		webservice.execute(webServiceRequest);
		}
		catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_ChangeGuestLoadingError")));
        }
    }
    
    /**
     * On success this stores the guest list and then, if no options are held yet, starts the options request. Options must come
     * after guests because getAccountReviewOptionsComplete reads mGuests to decide whether to
     * offer the change-guest button. The guest list is wired up only when there is more than one
     * guest.
     */
    private void getRoomGuestsComplete(GetRoomGuestsResponse roomGuestsResponse)
    {    	
    	try
		{
    		//get handle to the listview
    		ListView listGuests = ((ListView)mChangeGuestsDialog.findViewById(R.id.AccountReview_FolioDetails_ChangeGuestList));    		
    		
			//is the return good
			if (roomGuestsResponse.getResponseHeader().IsSuccess == true)
			{		
				//store guests response
				mGuests = roomGuestsResponse;				
				
				//set the adapter for the guest list and only show it if there is more than one guest
		    	if (mGuests.Guests.TotalCount > 1)
		    	{
		    		// The adapter reads mGuests on every call, so it always reflects the latest
		    		// stored response.
		    		listGuests.setAdapter(new GuestsListAdapter(getApplicationContext()));				    	
		    		listGuests.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		    			{
		    				// The row position indexes straight into Items, because the adapter
		    				// lists them in the same order.
		    				GuestInfo guest = mGuests.Guests.Items.get(position);
		    				// Tapping the guest already shown just closes the dialog. A different
		    				// guest hides the view, switches the current id and name, clears the
		    				// folio, and fetches the folio again.
		    				if (guest.getId() != mCurrentGuestId)
		    				{
		    					hideView();
		    					mCurrentGuestId = guest.getId();
		    					mCurrentGuestName = guest.getFullName();
		    					mFolioDetails = null;
		    					if (mOptions.getOptions().getDisplayAccountDetailsOnly() == false)
		    					{
		    						// The tab goes back to overview, unless in details-only mode,
		    						// where only the activity tab is reachable.
		    						mFolioDetailsTabHost.setCurrentTab(0);	
		    					}
		    					// The statement options button depends on the guest's folio, so it
		    					// is removed here and added again by getFolioDetailsComplete if
		    					// the new folio qualifies.
		    					removeAppBarButton(DigiAppBar.DigiAppBarButtonType.OPTIONS);
		    					getFolioDetails();
		    				}
		    				mChangeGuestsDialog.dismiss();
		    			}    			
		    		});
		    	}
		    	
		    	//get the account review options, which then load the account details		    	
		        if (mOptions == null)
		        {
		        	getAccountReviewOptions();
		        }
		        else
		        {
		        	dismissLoading();
		        }
			}
			else
			{
				// On failure an adapter is still attached, and it lists whatever guest response
				// was stored before, or nothing when none was.
				listGuests.setAdapter(new GuestsListAdapter(getApplicationContext()));
				showError(getString(ResourceFinder.getInstance().getString("AccountReview_ChangeGuestLoadingError")));
			}
		}
		catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_ChangeGuestLoadingError")));
        }
    }
       
    /**
     * The statement options dialog is not shown here. It opens only after the current guest's
     * options come back successfully.
     */
    private void getFolioStatementOptions()
    {
    	try
    	{    	
	    	//show the loading message
			showLoading(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsLoading")));
			
    		//get folio statement options request
    		GetStatementOptionsRequest request = new GetStatementOptionsRequest();
    		request.setGuestId(mCurrentGuestId);
    	        		
    		// run the get folio statement options data web service
    		WebServiceAsync webservice = new WebServiceAsync(this);
    		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "AccountReviewService", "GetStatementOptions", GSON.getInstance().toJson(request, GetStatementOptionsRequest.class));
    		webservice.execute(webServiceRequest);
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsLoadingError")));
        }
    }
    
    /**
     * Fills the dialog from the server values and shows only the sections the options enable, then
     * opens it. A failed reply shows the server's error and leaves the dialog closed.
     */
    private void getFolioStatementOptionsComplete(String response)
    {
    	try
    	{
	    	GetStatementOptionsResponse statementOptionsResponse = GSON.getInstance().fromJson(response, GetStatementOptionsResponse.class);
			if (statementOptionsResponse.getResponseHeader().IsSuccess == true)
			{			
				//see if we should show email checkbox
				RelativeLayout emailContainer = ((RelativeLayout)(mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailContainer)));
				if (mOptions.getOptions().getEnableEmailStatement() == true)
				{
					emailContainer.setVisibility(View.VISIBLE);
    				CheckBox chkEmail = ((CheckBox)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailStatementCheckbox));
    				chkEmail.setChecked(statementOptionsResponse.getStatementOptions().getEnableEmail());
    				TextView txtEmail = ((TextView)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailAddressEdit));
	        		txtEmail.setText(statementOptionsResponse.getStatementOptions().getEmailAddress()); 
				}
				else
				{
					// GONE hides the whole email block, including its label and edit field, when
					// email statements are off.
					emailContainer.setVisibility(View.GONE);
				}
				
				//see if we should show paperless option
				CheckBox chkPaperless = ((CheckBox)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsPaperlessBillingCheckbox));
				if (mOptions.getOptions().getEnablePaperlessStatement() == true)
				{
					chkPaperless.setVisibility(View.VISIBLE);
					chkPaperless.setChecked(statementOptionsResponse.getStatementOptions().getEnablePaperless());    				
				}
				else
				{
					chkPaperless.setVisibility(View.GONE);
				}
				
				//show the options dialog
				mFolioStatementOptionsDialog.show();
				
				//dismiss the loading
				dismissLoading();
			}
			else
			{
				showError(statementOptionsResponse.getResponseHeader().ErrorDescription);
			}
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsLoadingError")));                        
        }
    }
    
    /**
     * Builds the save request from the dialog and sends only enabled sections; fields for disabled
     * features are left unset in the request. If email is ticked but the trimmed address is empty,
     * for example "   ", an error is shown, the dialog stays open and nothing is sent.
     */
    private void setFolioStatementOptions()
    {
    	boolean validationError = false;
    	
    	try
    	{
    		SetStatementOptionsRequest request = new SetStatementOptionsRequest();
    		SetStatementOptionsRequest.StatementOptions statementOptions = new SetStatementOptionsRequest.StatementOptions();
    		if (mOptions.getOptions().getEnableEmailStatement() == true)
    		{
    			CheckBox chkEmail = ((CheckBox)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailStatementCheckbox));
    			TextView txtEmail = ((TextView)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailAddressEdit));
    			String emailAddress = txtEmail.getText().toString().trim();
    			statementOptions.setEnableEmail(chkEmail.isChecked());
    			// The check uses the trimmed text, so an address made only of spaces counts as
    			// empty.
    			if (statementOptions.getEnableEmail() == true && emailAddress.equals(""))
    			{
    				validationError = true;
    				showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsNoEmailError")));
    			}
    			statementOptions.setEmailAddress(emailAddress);
    		}
    		
    		// After a validation error the paperless value is skipped, because the request will
    		// not be sent.
    		if (mOptions.getOptions().getEnablePaperlessStatement() == true && (validationError == false))
    		{
    			CheckBox chkPaperless = ((CheckBox)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsPaperlessBillingCheckbox));
    			statementOptions.setEnablePaperless(chkPaperless.isChecked());
    		}
    		    		
    		if (validationError == false)
    		{
    			// The dialog is closed and the saving message shown only once validation has
    			// passed.
    			mFolioStatementOptionsDialog.dismiss();
    			showLoading(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsSaving")));
    			
    			// The options are saved for the guest currently displayed, not necessarily the one
    			// in Settings.
    			request.setGuestId(mCurrentGuestId);
    			request.setStatementOptions(statementOptions);
    			
				// run the folio statement options data web service
        		WebServiceAsync webservice = new WebServiceAsync(this);
        		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "AccountReviewService", "SetStatementOptions", GSON.getInstance().toJson(request, SetStatementOptionsRequest.class));
        		webservice.execute(webServiceRequest);
    		}
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsSavingError")));
        }
    }
    
    /**
     * Shows a short confirmation toast on success, or the server's error description on failure.
     */
    private void setFolioStatementOptionsComplete(String response)
    {
    	try
    	{    		
	    	SetStatementOptionsResponse optionsResponse = GSON.getInstance().fromJson(response, SetStatementOptionsResponse.class);
			if (optionsResponse.getResponseHeader().IsSuccess == true)
			{			
				// The saving indicator is dismissed and the saved message is shown on its own.
				dismissLoading();
				Toast.makeText(this, getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsSaved")), Toast.LENGTH_SHORT).show();
			}
			else
			{
				showError(optionsResponse.getResponseHeader().ErrorDescription);	
			}
    	}
    	catch (Exception ex)
        {
    		Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioStatementOptionsSavingError")));
        }
    }
    
    /**
     * Saves the three responses as JSON, plus the current guest and the state of any open dialog,
     * under the keys that onCreate and restoreState read back.
     */
    @Override    
    protected void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	outState.putString("AccountReviewOptions", GSON.getInstance().toJson(mOptions, GetOptionsResponse.class));
    	outState.putString("FolioDetails", GSON.getInstance().toJson(mFolioDetails, GetAccountDataFlatResponse.class));
		outState.putString("Guests", GSON.getInstance().toJson(mGuests, GetRoomGuestsResponse.class));
		outState.putString("GuestName", mCurrentGuestName);
		outState.putInt("GuestId", mCurrentGuestId);
		
    	// The dialog flags are written only when the dialogs exist, which is true after a normal
    	// onCreate.
    	if (mChangeGuestsDialog != null)
		{
			if (mChangeGuestsDialog.isShowing() == true)
    		{
				outState.putBoolean("ChangeGuestsDialogOpen", true);
    		}
			else
			{
				outState.putBoolean("ChangeGuestsDialogOpen", false);
			}
		}
    	if (mFolioStatementOptionsDialog != null)
		{
			if (mFolioStatementOptionsDialog.isShowing() == true)
    		{
				outState.putBoolean("FolioStatementOptionsDialogOpen", true);				
				// Unsaved edits are saved too, so restoreState can put them back into the dialog
				// without asking the server again.
				outState.putBoolean("FolioStatementOptionsUsePaperless", ((CheckBox)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsPaperlessBillingCheckbox)).isChecked());
				outState.putBoolean("FolioStatementOptionsEmailStatement", ((CheckBox)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailStatementCheckbox)).isChecked());
				outState.putString("FolioStatementOptionsEmailAddress", ((TextView)mFolioStatementOptionsDialog.findViewById(R.id.AccountReview_FolioDetails_OptionsEmailAddressEdit)).getText().toString());
    		}
			else
			{
				outState.putBoolean("FolioStatementOptionsDialogOpen", false);
			}
		}
    	// The tab index is saved only outside details-only mode, matching the check in
    	// restoreState.
    	if (mOptions != null && mOptions.getOptions().getDisplayAccountDetailsOnly() == false)
        {
        	outState.putInt("ActiveTab", mFolioDetailsTabHost.getCurrentTab());
        }
    }
    
    //resource strings are already resolved text, so return them as they are
	private String getString(String string)
	{
		return string;
	}
	
	/**
	 * Overrides Frame's state hook with no action, so this screen ignores those state changes.
	 */
	@Override
	protected void checkState(int state) 
	{
	}
	
	/**
	 * Holds one guest row's views in the row's tag, so a recycled row does not need findViewById
	 * again.
	 */
	private class ViewHolderGuestsListAdapter
    {
    	RelativeLayout 	listItem 									= null;
    	TextView 		AccountReview_FolioDetails_ChangeGuestName 	= null; 
    }
    
    /**
     * Lists the guests held in mGuests. It reports zero rows while mGuests is null, and each
     * item's id is the guest's id.
     */
    public class GuestsListAdapter extends BaseAdapter
    {	
    	Context mContext;
    	
        public GuestsListAdapter(Context c) 
    	{
            mContext = c;                                          
        }

    	public int getCount() 
    	{	
    		return (mGuests != null ? mGuests.Guests.Items.size() : 0);
        }

        public Object getItem(int position) 
        { 
        	return (mGuests != null ? mGuests.Guests.Items.get(position) : null);
        }

        public long getItemId(int position) 
        {
        	return (mGuests != null ? mGuests.Guests.Items.get(position).getId() : 0);
        }

    	public View getView(int position, View convertView, ViewGroup parent) 
        {        		
    		ViewHolderGuestsListAdapter vh = null;        		
    		View view = convertView;
    		       		    		
			try
			{    		
    			// A row is inflated only when no recycled view is given. Recycled rows get their
    			// holder back from the tag.
    			if (convertView == null)
    			{    
    				vh = new ViewHolderGuestsListAdapter();
    				            		
		    		LayoutInflater li = getLayoutInflater();
		            view = li.inflate(ResourceFinder.getInstance().getLayout("accountreview_changeguestlistitem"), null);
		            		            		            		
		            //load viewholder            		
    				vh.listItem = (RelativeLayout)view.findViewById(R.id.AccountReview_FolioDetails_ChangeGuestListItem);
    				vh.AccountReview_FolioDetails_ChangeGuestName = (TextView)view.findViewById(R.id.AccountReview_FolioDetails_ChangeGuestName);
    				view.setTag(vh);
    			}
    			else
    			{
    				vh = (ViewHolderGuestsListAdapter)view.getTag();
    			}
    			
    			//set background
    			if (position % 2 == 0)
     			{ 
    				vh.listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_GuestListItemBackground"));     		    				
     			}
    			else
    			{
    				vh.listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_GuestListItemAlternatingBackground"));
    			}
    		 
    			//get guest
    			GuestInfo guest = FolioDetails.this.mGuests.Guests.Items.get(position);
    			vh.AccountReview_FolioDetails_ChangeGuestName.setText(guest.getFullName());
    			// Every row shares the one selector built with the dialog.
    			vh.AccountReview_FolioDetails_ChangeGuestName.setTextColor(mChangeGuestNameSelector);
    		 }
    		 catch (Exception ex)
    		 {			 
    			 Logger.getInstance().logError(ex);
    			 showError(getString(ResourceFinder.getInstance().getString("AccountReview_ChangeGuestLoadingError")));
    	 	 }                 
    		 return view;
         }
    }
    
    /**
     * Holds one transaction row's views in the row's tag, so a recycled row does not need
     * findViewById again.
     */
    private class ViewHolderTransactionsListAdapter
    {
    	RelativeLayout 	listItem 										= null;
    	TextView 		AccountReview_FolioDetails_TransactionDate		= null;
    	TextView 		AccountReview_FolioDetails_TransactionName 		= null; 
    	TextView 		AccountReview_FolioDetails_TransactionAmount 	= null;
    	TextView 		AccountReview_FolioDetails_TransactionReceiptLabel 	= null; 
    	TextView 		AccountReview_FolioDetails_TransactionReceipt 	= null;
    	TextView 		AccountReview_FolioDetails_TransactionAccountNumberLabel 	= null; 
    	TextView 		AccountReview_FolioDetails_TransactionAccountNumber 	= null;
    }
    
    /**
     * Lists the transactions of mFolioDetails. It reports zero rows while mFolioDetails is null,
     * which is the state during a guest change.
     */
    public class TransactionsListAdapter extends BaseAdapter
    {	
    	Context mContext;

    	public TransactionsListAdapter(Context c) 
    	{
        	mContext = c;
        }

    	public int getCount() 
    	{        	
    		return (mFolioDetails != null ? mFolioDetails.getAccountData().getTransactions().size() : 0);            
        }

        public Object getItem(int position) 
        { 
        	return (mFolioDetails != null ? mFolioDetails.getAccountData().getTransactions().get(position) : null);    	
        }

    	public long getItemId(int position) 
    	{ 
    		// Every transaction reports id 0, so the list cannot tell rows apart by id.
    		return 0;
    	}

    	public View getView(int position, View convertView, ViewGroup parent) 
        {        			    	
    		ViewHolderTransactionsListAdapter vh = null;
    		View v = convertView;
    		
    		try
    		{
	    		// A row is inflated only when no recycled view is given. Recycled rows get their
	    		// holder back from the tag.
	    		if (v == null)
	    		{
	    			LayoutInflater li = getLayoutInflater();
	                v = li.inflate(ResourceFinder.getInstance().getLayout("accountreview_transactionslistitem"), null);
	                
	                ((TextView)findViewById(R.id.AccountReview_FolioDetails_OverviewTabAccountNumberLabel)).setText(ResourceFinder.getInstance().getString("AccountReview_AccountNumberLabel"));	                	                	                
	        		                
	        		//view holder
	        		vh = new ViewHolderTransactionsListAdapter();
	        		vh.listItem = (RelativeLayout)v.findViewById(R.id.AccountReview_FolioDetails_TransactionListItem);
	        		vh.AccountReview_FolioDetails_TransactionAccountNumber	= (TextView)v.findViewById(R.id.AccountReview_FolioDetails_TransactionAccountNumber);
	        		vh.AccountReview_FolioDetails_TransactionAccountNumberLabel = (TextView)v.findViewById(R.id.AccountReview_FolioDetails_TransactionAccountNumberLabel);
	        		vh.AccountReview_FolioDetails_TransactionAmount = (TextView)v.findViewById(R.id.AccountReview_FolioDetails_TransactionAmount);	        		
	        		vh.AccountReview_FolioDetails_TransactionDate	= (TextView)v.findViewById(R.id.AccountReview_FolioDetails_TransactionDate);
	        		vh.AccountReview_FolioDetails_TransactionName	= (TextView)v.findViewById(R.id.AccountReview_FolioDetails_TransactionName);
	        		vh.AccountReview_FolioDetails_TransactionReceipt = (TextView)v.findViewById(R.id.AccountReview_FolioDetails_TransactionReceipt);
	        		vh.AccountReview_FolioDetails_TransactionReceiptLabel = (TextView)v.findViewById(R.id.AccountReview_FolioDetails_TransactionReceiptLabel);	        		
	        		v.setTag(vh);
	    		}
	    		else
	    		{
	    			vh = (ViewHolderTransactionsListAdapter)v.getTag();
	    		}	  
    			
    			// Rows alternate backgrounds the same way as the guest list: even positions use
    			// the main graphic, odd ones the alternate.
    			if (position % 2 == 0)
     			{ 
    				vh.listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TransactionsListItemBackground"));     		    				
     			}
    			else
    			{
    				vh.listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("AccountReview_FolioDetails_TransactionsListItemAlternatingBackground"));
    			}	    		
	    		
	    		//receipt label
    			vh.AccountReview_FolioDetails_TransactionReceiptLabel.setText(ResourceFinder.getInstance().getString("AccountReview_TransactionReceiptLabel"));
    			
    			//account number label
    			vh.AccountReview_FolioDetails_TransactionAccountNumberLabel.setText(ResourceFinder.getInstance().getString("AccountReview_TransactionAccountNumberLabel"));
    			
	    		//transaction
	    		Transaction transaction = FolioDetails.this.mFolioDetails.getAccountData().getTransactions().get(position);    			
	    		
	    		//date
	    		vh.AccountReview_FolioDetails_TransactionDate.setText(transaction.getTransactionDate().getDate());
	    		
	    		//name
	    		vh.AccountReview_FolioDetails_TransactionName.setText(transaction.getDescription());	    		
	    		
	    		//amount
	    		if (transaction.getDebitAmount() != null && transaction.getDebitAmount().getValue() > 0)
	    		{
		    		// Color.parseColor throws IllegalArgumentException for a colour string it
		    		// cannot parse; that is caught below, logged, and reported with the folio
		    		// error.
		    		int debitColor = Color.parseColor(getString(ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TransactionAmountDebitTextColor")));
		    		vh.AccountReview_FolioDetails_TransactionAmount.setTextColor(debitColor);
		    		vh.AccountReview_FolioDetails_TransactionAmount.setText(transaction.getDebitAmount().getText());
		    	}
	    		else if (transaction.getCreditAmount() != null && transaction.getCreditAmount().getValue() > 0)
	    		{
	    			int creditColor = Color.parseColor(getString(ResourceFinder.getInstance().getColor("AccountReview_FolioDetails_TransactionAmountCreditTextColor")));
	    			vh.AccountReview_FolioDetails_TransactionAmount.setTextColor(creditColor);
	    			vh.AccountReview_FolioDetails_TransactionAmount.setText(transaction.getCreditAmount().getText());
	    		}
	    		else
	    		{
	    			// The text is cleared because a recycled row may still show the previous
	    			// transaction's amount.
	    			vh.AccountReview_FolioDetails_TransactionAmount.setText("");
	    		}

	    		//receipt
	    		if (transaction.getReceiptNumber() != null)
	    		{
	    			vh.AccountReview_FolioDetails_TransactionReceiptLabel.setVisibility(View.VISIBLE);
	    			vh.AccountReview_FolioDetails_TransactionReceipt.setText(transaction.getReceiptNumber());
	    		}
	    		else
	    		{
	    			vh.AccountReview_FolioDetails_TransactionReceipt.setText("");
	    			vh.AccountReview_FolioDetails_TransactionReceiptLabel.setVisibility(View.INVISIBLE);
	    		}
	    		//account number
	    		if (transaction.getAccountNumber() != null)
	    		{
	    			vh.AccountReview_FolioDetails_TransactionAccountNumberLabel.setVisibility(View.VISIBLE);
	    			vh.AccountReview_FolioDetails_TransactionAccountNumber.setText(transaction.getAccountNumber());
	    		}
	    		else
	    		{
	    			vh.AccountReview_FolioDetails_TransactionAccountNumber.setText("");
	    			vh.AccountReview_FolioDetails_TransactionAccountNumberLabel.setVisibility(View.INVISIBLE);
	    		}
    		}
    		 catch (Exception ex)
    		 {			 
    			 Logger.getInstance().logError(ex);
    			 showError(getString(ResourceFinder.getInstance().getString("AccountReview_FolioDetailsError")));
    	 	 }
    	
    		return v;
        }
    }
    
    /**
     * Wraps one service attribute. The choices' isChecked flags hold the selection, and the item
     * click handler sets them.
     */
    private class BellRequestAdapter extends BaseAdapter
    {
    	private GetServiceDetailResponse.ServiceAttribute mAttribute 			= null;
    	
    	public BellRequestAdapter(GetServiceDetailResponse.ServiceAttribute attribute)
    	{
    		mAttribute = attribute;
    	}
    	
    	public GetServiceDetailResponse.ServiceAttribute getAttribute()
    	{
    		return mAttribute;
    	}
    	
    	public int getCount() 
    	{
    		return mAttribute.getChoices().size();
    	}

    	public Object getItem(int position) 
    	{    		
        	return mAttribute.getChoices().get(position);    	
    	}

    	public long getItemId(int arg0) 
    	{
    		return 0;
    	}

    	public View getView(int position, View convertView, ViewGroup parent) 
    	{    	
			// Each call inflates a new row, with no recycling, so every row is drawn fresh from
			// its choice's current flag.
			View view = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("accountreview_bellrequestlist_item"), parent, false);			
			ImageView checkImage = ((ImageView)view.findViewById(R.id.AccountReview_FolioDetails_BellRequestListItemGraphic));
			TextView label = ((TextView)view.findViewById(R.id.AccountReview_FolioDetails_BellRequestListItemLabel));
			GetServiceDetailResponse.Choice choice = mAttribute.getChoices().get(position);
			
			label.setText(choice.getChoice());
			// The checked graphic marks the choice that was tapped; every other row shows the
			// unchecked graphic.
			if (choice.getIsChecked())
			{
				checkImage.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_CheckCheckedSelected"));
			}
			else
			{
				checkImage.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_CheckUncheckedUnselected"));
			}
			
			return view;
    	}
    }
}
