/*
 * Shows one purchasable module package as an Android layout with a voyage option (duration type 2)
 * and a daily option (duration type 1), and runs the purchase through the web service. The host
 * calls setListener, then load to inflate the layout and build the confirm and thank-you dialogs,
 * then getPackage to send a GetAvailablePackages request. Each reply arrives in
 * onWebServiceTaskComplete, which routes on the method name to getPackageComplete or
 * purchasePackageComplete; both store the result in mModulePackage and redraw through setUI. A
 * purchase button stores its duration in mDuration and opens the confirm dialog, whose positive
 * button sends PurchasePackage with that duration.
 */
package bralaLin.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.modulepackage.GetAvailablePackagesRequest;
import com.daldaro.types.digiglass.modulepackage.GetAvailablePackagesResponse;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;
import com.daldaro.types.digiglass.modulepackage.PurchasePackageRequest;
import com.daldaro.types.digiglass.modulepackage.PurchasePackageResponse;

import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Receives every web service reply in onWebServiceTaskComplete, because each request is built with
 * this view as its listener.
 */
public class DigiPurchasePackage extends RelativeLayout implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Codes passed to DigiPurchasePackageListener.onError; on a failed purchase the server
	 * header's own ErrorCode is passed instead, so listeners can get other values too.
	 */
	public static int ERROR_LOADING = 1;
	public static int ERROR_PURCHASING = 2;
	public static int ERROR_PACKAGEALREADYPURCHASED = 5000;
	
	/**
	 * Every started request is appended here so destroy can cancel it; the shown code never
	 * removes an entry.
	 */
	protected List<WebServiceAsync> mWebServiceCalls = null;
	
	private String mModuleCode = null;
	
	/**
	 * The package being shown, taken from the server or set by setModulePackage; setUI shows the
	 * no-packages view while it is null, and purchasePackage reads its id.
	 */
	public ModulePackage mModulePackage = null;
	
	private DigiPurchasePackageListener mListener = null;
	private DigiUserDialog mConfirmDialog = null;
	private DigiUserDialog mThankYouDialog = null;
	private DigiLoadingDialog mLoadingDialog = null;
	
	/**
	 * Duration type picked by the last purchase button pressed (1 daily, 2 voyage), held until the
	 * confirm dialog's positive button sends it.
	 */
	private int mDuration = 0;
	
	/**
	 * Empty until init runs; the confirm and thank-you texts are copied into their dialogs once,
	 * when the dialogs are built.
	 */
	private String mConfirmString = "";
	private String mThankYouString = "";
	private String mExpiredString = "";
	private String mPurchasedString = "";
	private String mPurchasingString = "";
	
	private Context mContext = null;
	
    /**
     * Callbacks run on the paths below: onLoaded after each setUI and on a failed load,
     * onPackageGot when the first package is stored, onPackagePurchased after a successful
     * purchase.
     */
    public interface DigiPurchasePackageListener
    {
        public void onError(int errorCode);
        public void onLoaded();
        public void onPackageGot(ModulePackage modulePackage);
        public void onPackagePurchased(ModulePackage modulePackage);
	}

    /**
     * All three constructors set up the request list and loading dialog; the layout itself is only
     * added later by load or one of the show methods.
     */
    public DigiPurchasePackage(Context context)
    {
        super(context);
        
        mWebServiceCalls = new ArrayList<WebServiceAsync>();
        mLoadingDialog = new DigiLoadingDialog(context);
        mContext = context;
    }

	public DigiPurchasePackage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
        mWebServiceCalls = new ArrayList<WebServiceAsync>();
        mLoadingDialog = new DigiLoadingDialog(context);
        
        mContext = context;
	}
	
	public DigiPurchasePackage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
        mWebServiceCalls = new ArrayList<WebServiceAsync>();
        mLoadingDialog = new DigiLoadingDialog(context);
        
        mContext = context;
	}

	public void setListener(DigiPurchasePackageListener listener)
	{
		mListener = listener;
	}

	/**
	 * Alternative to load for an unregistered user: it inflates the same layout but builds no
	 * dialogs and sends no request, showing only the no-packages message.
	 */
	public void showNotRegistered(LayoutInflater li)
	{
		View view = li.inflate(ResourceFinder.getInstance().getLayout("purchasepackage"), null);
		addView(view);
		
		ScrollView scrollView = (ScrollView)findViewById(R.id.Common_System_PurchasePackageScrollView);
		scrollView.setVisibility(View.GONE);
		
		RelativeLayout noPackages = (RelativeLayout)findViewById(R.id.Common_System_NoPackagesContainer);
		noPackages.setVisibility(View.VISIBLE);
		TextView tvNoPackages = (TextView)noPackages.findViewById(R.id.Common_System_NoPackages);
		tvNoPackages.setText(ResourceFinder.getInstance().getString("Common_NoPackagesUnregistered"));
	}

	/**
	 * Same as showNotRegistered but with the disconnected message; dialogs and module code stay
	 * unset, so getPackage and purchases are not meant to follow it.
	 */
	public void showNotConnected(LayoutInflater li)
	{
		View view = li.inflate(ResourceFinder.getInstance().getLayout("purchasepackage"), null);
		addView(view);
		
		ScrollView scrollView = (ScrollView)findViewById(R.id.Common_System_PurchasePackageScrollView);
		scrollView.setVisibility(View.GONE);
		
		RelativeLayout noPackages = (RelativeLayout)findViewById(R.id.Common_System_NoPackagesContainer);
		noPackages.setVisibility(View.VISIBLE);
		TextView tvNoPackages = (TextView)noPackages.findViewById(R.id.Common_System_NoPackages);
		tvNoPackages.setText(ResourceFinder.getInstance().getString("Common_NoPackagesDisconnected"));
	}

    /**
     * Must run before getPackage, since init sets the module code and builds the dialogs the
     * purchase path uses; any failure is turned into onLoaded followed by onError(ERROR_LOADING).
     */
    public void load(Context context, LayoutInflater li, String moduleCode, String confirmString, String thankYouString)
    {
    	try
    	{
       		init(context, li, moduleCode, confirmString, thankYouString);
    	}
    	catch (Exception ex)
    	{
            // onLoaded comes first so a host that waits for loading to end is released before it
            // hears about the error.
            if(mListener != null)
            {
                mListener.onLoaded();
                mListener.onError(ERROR_LOADING);
            }

            showNoPackagesUI();
    		
    		Logger.getInstance().logError(ex);
    	}
    }
    
    private void init(Context context, LayoutInflater li, String moduleCode, String confirmString, String thankYouString)
    {
    	//Set variables.
    	mModuleCode = moduleCode;
    	
    	// These strings are set before the dialogs are built because createConfirmDialog and
    	// createThankYouDialog copy them into the dialog text at creation.
    	mConfirmString = confirmString;
    	mThankYouString = thankYouString;
    	
    	mExpiredString = ResourceFinder.getInstance().getString("Common_PackageExpired");
    	mPurchasedString = ResourceFinder.getInstance().getString("Common_PackagePurchased");
    	mPurchasingString = ResourceFinder.getInstance().getString("Common_PackagePurchasePurchasing");
    	
    	//Create the UI.
	    View view = li.inflate(ResourceFinder.getInstance().getLayout("purchasepackage"), null);
	    addView(view);
	    
	    // Dialogs are built only after the layout is added; setUI's button listeners later look up
	    // views inside mConfirmDialog.
	    createConfirmDialog(context);
	    createThankYouDialog(context);
    }
    
    /**
     * Builds the two-button confirm dialog; its package-description field is left empty here and
     * filled by whichever purchase button opens it.
     */
    private void createConfirmDialog(Context context)
    {
    	//Create the view for the user dialog.
    	LayoutInflater li = LayoutInflater.from(context);
    	View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("purchasepackage_confirmationdialog"), null);
    	
    	TextView tvPackageLabel = (TextView) dialogView.findViewById(R.id.Common_System_PurchasePackageConfirmationDialogPackageLabel);
    	tvPackageLabel.setText(ResourceFinder.getInstance().getString("Common_PackageConfirmationDialogPackageLabel"));
    	
    	//Create the dialog.
        mConfirmDialog = new DigiUserDialog(context, dialogView);
        
        mConfirmDialog.setTitle(ResourceFinder.getInstance().getString("Common_PackageConfirmationDialogTitle"));
        
        //Set the dialog message.
        TextView messageText = (TextView) mConfirmDialog.findViewById(R.id.Common_System_PurchasePackageConfirmationDialogMessage);
        // Copied once; changing mConfirmString after this call does not change the dialog.
        messageText.setText(mConfirmString);
        
        //Set dialog button visibility & text.
        EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Positive, DigiDialogButtonType.Negative);
    	Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
    	buttonTitles.put(DigiDialogButtonType.Positive, ResourceFinder.getInstance().getString("Common_PackageConfirmationDialogConfirmButton"));
    	buttonTitles.put(DigiDialogButtonType.Negative, ResourceFinder.getInstance().getString("Common_PackageConfirmationDialogCancelButton"));
    	
    	mConfirmDialog.configureButtons(dialogButtons, buttonTitles);
    	
    	//Set the dialog listener - dialog button clicks process here.
    	mConfirmDialog.setListener(new DigiUserDialogListener()
        {
            public void onDialogDismissed()
            {
                
            }
            
            // The dialog is dismissed for either button, so a cancel simply closes it and leaves
            // mDuration as it was.
            public void onButtonClicked(DigiDialogButtonType buttonType)
            {
            	if (buttonType == DigiDialogButtonType.Positive)
            	{
            		// Sends the duration stored by the purchase button that opened this dialog,
            		// for example 2 after the voyage button.
            		purchasePackage(mDuration, mModuleCode);
            	}
            	
            	mConfirmDialog.dismiss();
            }
        });
    }
    
    /**
     * Builds the one-button thank-you dialog shown by purchasePackageComplete after a successful
     * purchase; its button only closes it.
     */
    private void createThankYouDialog(Context context)
    {
    	//Create the view for the user dialog.
    	LayoutInflater li = LayoutInflater.from(context);
    	View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("purchasepackage_thankyoudialog"), null);
    	
    	//Create the dialog.
        mThankYouDialog = new DigiUserDialog(context, dialogView);
        
        mThankYouDialog.setTitle(ResourceFinder.getInstance().getString("Common_PackagePurchaseThankYouDialogTitle"));
        
        //Set the dialog message.
        TextView messageText = (TextView) mThankYouDialog.findViewById(R.id.Common_System_PurchasePackageThankYouMessage);
        messageText.setText(mThankYouString);
        
        //Set dialog button visibility & text.
        EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Default1);
    	Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
    	buttonTitles.put(DigiDialogButtonType.Default1, ResourceFinder.getInstance().getString("Common_PackagePurchasedThankYouDialogCloseButton"));
    	
    	mThankYouDialog.configureButtons(dialogButtons, buttonTitles);
    	
    	//Set the dialog listener - dialog button clicks process here.
    	mThankYouDialog.setListener(new DigiUserDialogListener()
        {
            public void onDialogDismissed()
            {
                
            }
            
            public void onButtonClicked(DigiDialogButtonType buttonType)
            {
            	mThankYouDialog.dismiss();
            }
        });
    }
    
    /**
     * Cancels every request started since construction, including ones that already finished; an
     * exception while cancelling is reported as ERROR_LOADING.
     */
    public void destroy()
    {
    	try
    	{
	    	//Destroy the web service calls.
	    	Iterator<WebServiceAsync> iterator = mWebServiceCalls.listIterator();
	    	while (iterator.hasNext()) 
	    	{
	    		WebServiceAsync task = iterator.next();
	    		task.cancel(true);
	    	}
    	}
    	catch (Exception ex)
    	{
    		if(mListener != null)
            {
    			mListener.onError(ERROR_LOADING);
            }
    	}
    }
    
    /*
     * A web service call has completed.
     */
    public void onWebServiceTaskComplete(WebServiceResponse result)
    {
    	// Dispatches on the method name given to WebServiceRequest; replies for any other method
    	// are ignored.
    	if (result.method.equals("GetAvailablePackages"))
    	{
    		// An empty body is treated as a failed load: no-packages view plus ERROR_LOADING,
    		// without parsing.
    		if (!result.response.equals(""))
        	{
        		try
        		{
        			getPackageComplete(GSON.getInstance().fromJson(result.response, GetAvailablePackagesResponse.class));
        		}
        		catch (Exception ex)
        		{
        			showNoPackagesUI();
        			
        			if(mListener != null)
    	            {
    	            	mListener.onError(ERROR_LOADING);
    	            }
        			
        			Logger.getInstance().logError(ex);
        		}
        	}
        	else
        	{
        		showNoPackagesUI();
    			
    			if(mListener != null)
	            {
	            	mListener.onError(ERROR_LOADING);
	            }
        	}
    	}
    	else if (result.method.equals("PurchasePackage"))
    	{
    		// Purchase failures report ERROR_PURCHASING and leave the package view as it was,
    		// unlike load failures which switch to the no-packages view.
    		if (!result.response.equals(""))
        	{
    			try
        		{
    				purchasePackageComplete(GSON.getInstance().fromJson(result.response, PurchasePackageResponse.class));
        		}
        		catch (Exception ex)
        		{
        			if(mListener != null)
    	            {
    	            	mListener.onError(ERROR_PURCHASING);
    	            }
        			
        			Logger.getInstance().logError(ex);
        		}
        	}
        	else
        	{
        		if(mListener != null)
	            {
	            	mListener.onError(ERROR_PURCHASING);
	            }
        	}
    	}
    }
    
    /**
     * Attempts to get a package from the web service.
     */
    public void getPackage()
    {
    	try
    	{
    		// Opens the loading dialog, which getPackageComplete dismisses when the header reports
    		// success.
    		mLoadingDialog.show(ResourceFinder.getInstance().getString("Common_Loading"));
    		
			GetAvailablePackagesRequest request = new GetAvailablePackagesRequest();
			// Relies on mModuleCode set by load; the server filters packages by this code.
			request.setModuleCode(mModuleCode);
			
			
			WebServiceAsync webservice = new WebServiceAsync(this);
		    WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(),
                    "CoreService", "GetAvailablePackages", GSON.getInstance().toJson(request, GetAvailablePackagesRequest.class));
	    	// Tracked before execute so destroy can cancel it even while it is still running.
	    	mWebServiceCalls.add(webservice);
	    	webservice.execute(webServiceRequest);
    	}
    	catch (Exception ex)
    	{
    		showNoPackagesUI();
    		
    		mListener.onError(ERROR_LOADING);
    		
    		Logger.getInstance().logError(ex);
    	}
    }

	/**
	 * The Get Package call has completed; process the result returned from
	 * the web service.
	 * @param response The result web service response.
	 */
    private void getPackageComplete(GetAvailablePackagesResponse response)
	{
		try
		{
			// A successful header with an empty package list still reaches setUI, which then shows
			// the no-packages view unless a package was already set.
			if (response.getResponseHeader().IsSuccess)
			{
				//Store the retrieved model.
				if (response.getPackages().size() > 0)
				{
					// Only the first package of the list is kept; any others are ignored.
					mModulePackage = response.getPackages().get(0);
					
					if(mListener != null)
					{
						mListener.onPackageGot(mModulePackage);
					}
				}
				
				//Set up the UI and model. This also calls back the onLoaded callback.
				setUI();
				
				// Dismissed after setUI so the loading dialog stays up until the rows are filled.
				mLoadingDialog.dismiss();
			}
			else
			{
				// A failed header gives the no-packages view and ERROR_LOADING.
				showNoPackagesUI();
	            
	            if(mListener != null)
		        {
		        	mListener.onError(ERROR_LOADING);
		        }
			}
		}
		catch (Exception ex)
        {
			showNoPackagesUI();
            
            if(mListener != null)
            {
            	mListener.onError(ERROR_LOADING);
            }
            
            Logger.getInstance().logError(ex);
        }
	}
    
    /**
     * Attempt to purchase a package from the server
     * @param duration The duration.
     * @param moduleCode The module code.
     */
    private void purchasePackage(int duration, String moduleCode)
    {
    	try
    	{
    		// Opens the loading dialog with the purchasing text; purchasePackageComplete dismisses
    		// it after a successful purchase.
    		mLoadingDialog.show(mPurchasingString);
    		
			PurchasePackageRequest request = new PurchasePackageRequest();
			// Duration type 1 means daily and 2 means voyage, as stored by the buttons in setUI.
			request.setDurationType(duration);
			// Needs mModulePackage, which is set by the time a purchase button can be pressed
			// since setUI only wires buttons for a non-null package.
			request.setPackageId(mModulePackage.getId());
			request.setModuleCode(moduleCode);
			
	    	WebServiceAsync webservice = new WebServiceAsync(this);
	    	mWebServiceCalls.add(webservice);
		    WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(),
                    "CoreService", "PurchasePackage", GSON.getInstance().toJson(request, PurchasePackageRequest.class));
	    	webservice.execute(webServiceRequest);
    	}
    	catch (Exception ex)
    	{
    		if(mListener != null)
            {
            	mListener.onError(ERROR_PURCHASING);
            }
    		
    		Logger.getInstance().logError(ex);
    	}
    }
    
    /**
     * The purchase package call has completed, process the results.
     * @param response
     */
    private void purchasePackageComplete(PurchasePackageResponse response)
    {
    	try
    	{
    		// On success the purchased package replaces the shown one, the view is redrawn,
    		// listeners are told, per-module settings are updated, and then the thank-you dialog
    		// is shown.
    		if (response.getResponseHeader().IsSuccess)
    		{
				//Store the returned model.
				mModulePackage = response.getPurchasedPackage();

				//Set up the UI and model.
				setUI();
				
				if(mListener != null)
            	{
            		//Notify any listeners that a package is purchased.
					mListener.onPackagePurchased(mModulePackage);
            	}

	            // Each module code in the purchased package is compared case-insensitively, so
	            // "SIP" or "chat" match too; other codes change no setting.
	            List<String> moduleCodes = mModulePackage.getModuleCodes();
	            for (String moduleCode:moduleCodes)
	            {
	            	if (moduleCode.toLowerCase().equals("Sip".toLowerCase()))
	            	{
	            		// Stores 1 for a daily purchase (duration type 1) and 2 for any other
	            		// type, so a voyage purchase (2) stores 2.
	            		Settings.getInstance().setSipPackageState(mModulePackage.getPurchasedDurationType() == 1?1:2);
	            	}
	            	else if (moduleCode.toLowerCase().equals("Chat".toLowerCase()))
	            	{
	            		Settings.getInstance().setChatPackageState(mModulePackage.getPurchasedDurationType() == 1?1:2);	            		
	            	}
	            }

				// Dismissed only after settings are saved, so the loading dialog covers the whole
				// success path.
				mLoadingDialog.dismiss();
	    			
    			//Notify the user the package is purchased.
                if (mThankYouString != null)
                {
		    		// Shown only when load was given a non-null thank-you text.
		    		mThankYouDialog.show();
                }		    			
    		}
    		else
    		{
    			// The server's error code goes to the listener unchanged rather than being mapped
    			// to ERROR_PURCHASING.
    			if(mListener != null)
            	{
            		//Notify any listeners that the purchasing of a package has been attempted, but unsuccessful.
            		mListener.onError(response.getResponseHeader().ErrorCode);
            	}
    		}
    	}
    	catch (Exception ex)
    	{
    		if(mListener != null)
        	{
        		//Notify any listeners that the purchase failed.
        		mListener.onError(ERROR_PURCHASING);
        	}
    		
    		Logger.getInstance().logError(ex);
    	}
    }

    /**
     * Refreshes the UI.
     */
    public void refreshUi() {
    	// Redraws from mModulePackage, for example after setModulePackage; this also fires
    	// onLoaded.
    	setUI();
    }
    
    /**
     * Sets up the UI.
     */
    private void setUI()
    {
    	// All lookups use the layout added by load, so setUI must not run before it.
    	ScrollView scrollView = (ScrollView)findViewById(R.id.Common_System_PurchasePackageScrollView);
    	
    	// Voyage rules run first and daily rules second; the daily section can hide the voyage
    	// row, so the end state comes from both. Example: both options enabled, bought daily: the
    	// voyage section leaves the rows alone, then the daily section shows the purchased label
    	// and hides the voyage row and divider.
    	if (mModulePackage == null)
    	{
    		showNoPackagesUI();
    	}
    	else
    	{
		    //Add the description.
		    TextView description22 = (TextView) findViewById(R.id.Common_System_PurchasePackageDescription2);
		    description22.setText(mModulePackage.getDescription());
		    
		    RelativeLayout dailyRow = (RelativeLayout)findViewById(R.id.Common_System_PurchasePackageDailyRow);
		    RelativeLayout voyageRow = (RelativeLayout)findViewById(R.id.Common_System_PurchasePackageVoyageRow);
		    LinearLayout divider = (LinearLayout)findViewById(R.id.Common_System_PurchasePackagePricesVoyageDailyDivider);
		    
		    //Add the voyage pane.
		    if (!mModulePackage.getVoyagePurchaseEnabled())
		    {
		    	voyageRow.setVisibility(View.GONE);
		    	
		    	//Hide the divider.
		    	divider.setVisibility(View.GONE);
		    }
		    else
		    {
		    	//Add the description and button for the voyage pane.
			    TextView voyageDescription = (TextView) findViewById(R.id.Common_System_PurchasePackageVoyageDescription);
			    DigiPositiveButton purchaseVoyageButton = (DigiPositiveButton) findViewById(R.id.Common_System_PurchasePackageVoyageButton);
				RelativeLayout purchasedContainer = (RelativeLayout)findViewById(R.id.Common_System_PurchasePackageVoyagePurchasedPriceContainer);
				TextView voyagePurchasedDescription = (TextView) findViewById(R.id.Common_System_PurchasePackageVoyagePurchasedText);
				
			    // Voyage bought: its row shows the purchased label and price, and the daily row
			    // and divider are hidden, so only the owned option remains.
			    if (mModulePackage.getIsPurchased() && mModulePackage.getPurchasedDurationType() == 2)
			    {
			    	//The package has been purchased with this duration type, so show in the purchase label.
		    		voyageDescription.setVisibility(View.GONE);
		    		purchaseVoyageButton.setVisibility(View.GONE);
		    		
		    		voyagePurchasedDescription.setText(mModulePackage.getVoyagePriceDescription());
		    		voyagePurchasedDescription.setVisibility(View.VISIBLE);
		    		
		    		TextView voyagePurchasedPrice = (TextView) findViewById(R.id.Common_System_PurchasePackageVoyagePurchasedPriceText);
		    		voyagePurchasedPrice.setText(mModulePackage.getVoyagePriceFormatted());
		    		
		    		TextView voyagePurchasedLabel = (TextView) findViewById(R.id.Common_System_PurchasePackageVoyagePurchasedLabel);
		    		voyagePurchasedLabel.setText(mPurchasedString);
		    		
		    		purchasedContainer.setVisibility(View.VISIBLE);
		    		
		    		dailyRow.setVisibility(View.GONE);
		    		 
			    	//Hide the divider.
			    	divider.setVisibility(View.GONE);
			    }
			    else
			    {
			    	//The package has not been purchased so show the voyage price and purchase button. 
			    	
			    	//Show the daily row and divider if necessary.
			    	if (!mModulePackage.getIsPurchased())
			    	{
			    		// Rows are only made visible again while nothing is bought; once a
			    		// purchase exists, rows hidden earlier stay hidden.
			    		if (mModulePackage.getDayPurchaseEnabled())
			    		{
			    			//Show the daily row.
			    			dailyRow.setVisibility(View.VISIBLE);
			    			
			    			if (mModulePackage.getVoyagePurchaseEnabled())
			    			{
			    				divider.setVisibility(View.VISIBLE);
			    			}
			    		}
			    	}
				    
		    		//Hide the purchased container.
		    		voyagePurchasedDescription.setVisibility(View.GONE);
		    		purchasedContainer.setVisibility(View.GONE);
		    		
				    //Show the description and button.
				    voyageDescription.setVisibility(View.VISIBLE);
				    purchaseVoyageButton.setVisibility(View.VISIBLE);
				    
				    //Set the description.
				    voyageDescription.setText(mModulePackage.getVoyagePriceDescription());
				    
				    //Set the label.
				    purchaseVoyageButton.setText(mModulePackage.getVoyagePriceFormatted());
				    
				    //Set the onclick listener for the purchase button.
				    //The onclick displays the dialog for confirmation.
				    purchaseVoyageButton.setOnClickListener(new View.OnClickListener()
			        {
			            public void onClick(View v)
			            {
			            	//Get the description.
			            	TextView confirmPackageDescription = (TextView)mConfirmDialog.findViewById(R.id.Common_System_PurchasePackageConfirmationDialogPackageDescription);
			            	// Fills the confirm dialog with this option's description and stores
			            	// duration type 2 so the positive button buys the voyage option.
			            	confirmPackageDescription.setText(mModulePackage.getVoyagePriceDescription());
			            	
			            	//Store the duration type for later purchase.
			            	mDuration = 2;
			            	
			            	//show the dialog.
			            	mConfirmDialog.show();
			            }
			        });
				}
		    }
		    
		    //Add the daily pane.
		    if (!mModulePackage.getDayPurchaseEnabled())
		    {
		    	// Hiding the daily row also hides the divider, since with one row there is nothing
		    	// to separate.
		    	dailyRow.setVisibility(View.GONE);
		    	
		    	//Hide the divider.
		    	divider.setVisibility(View.GONE);
		    }
		    else
		    {
		    	//Add the description and button for the daily pane.
			    TextView dailyDescription = (TextView) findViewById(R.id.Common_System_PurchasePackageDailyDescription);
			    DigiPositiveButton purchaseDailyButton = (DigiPositiveButton) findViewById(R.id.Common_System_PurchasePackageDailyButton);
				RelativeLayout purchasedContainer = (RelativeLayout)findViewById(R.id.Common_System_PurchasePackageDailyPurchasedPriceContainer);
				TextView dailyPurchasedDescription = (TextView) findViewById(R.id.Common_System_PurchasePackageDailyPurchasedText);
			    
			    // Daily bought: mirrors the voyage case, showing the daily purchased label and
			    // hiding the voyage row and divider. Example: voyage bought instead (type 2) takes
			    // the else branch, but the daily row hidden by the voyage section stays hidden.
			    if (mModulePackage.getIsPurchased() && mModulePackage.getPurchasedDurationType() == 1)
			    {
			    	//The package has been purchased with this duration type, so show in the purchase label.
		    		dailyDescription.setVisibility(View.GONE);
		    		purchaseDailyButton.setVisibility(View.GONE);
		    		
		    		dailyPurchasedDescription.setText(mModulePackage.getDayPriceDescription());
		    		dailyPurchasedDescription.setVisibility(View.VISIBLE);
		    		
		    		TextView dailyPurchasedPrice = (TextView) findViewById(R.id.Common_System_PurchasePackageDailyPurchasedPriceText);
		    		dailyPurchasedPrice.setText(mModulePackage.getDayPriceFormatted());
		    		
		    		TextView dailyPurchasedLabel = (TextView) findViewById(R.id.Common_System_PurchasePackageDailyPurchasedLabel);
		    		dailyPurchasedLabel.setText(mPurchasedString);
		    		
		    		purchasedContainer.setVisibility(View.VISIBLE);
		    		
		    		voyageRow.setVisibility(View.GONE);
			    	
			    	//Hide the divider.
			    	divider.setVisibility(View.GONE);
			    }
			    else
			    {
			    	//The package has not been purchased so show the daily price and purchase button. 
			    	
			    	if (!mModulePackage.getIsPurchased())
			    	{
			    		// Symmetric to the voyage section: with nothing bought and both options
			    		// enabled, both rows and the divider are shown.
			    		if (mModulePackage.getVoyagePurchaseEnabled())
			    		{
			    			voyageRow.setVisibility(View.VISIBLE);
			    			
			    			if (mModulePackage.getDayPurchaseEnabled())
			    			{
			    				divider.setVisibility(View.VISIBLE);
			    			}
			    		}
			    	}
			    	
		    		//Hide the purchased container.
			    	dailyPurchasedDescription.setVisibility(View.GONE);
		    		purchasedContainer.setVisibility(View.GONE);

		    		dailyDescription.setText(mModulePackage.getDayPriceDescription());
				    dailyDescription.setVisibility(View.VISIBLE);
				    purchaseDailyButton.setVisibility(View.VISIBLE);
				    
				    //Set the label.
				    purchaseDailyButton.setText(mModulePackage.getDayPriceFormatted());
				    
				    //Set the onclick listener for the purchase button.
				    //The onclick displays the dialog for confirmation.
				    purchaseDailyButton.setOnClickListener(new View.OnClickListener()
			        {
			            public void onClick(View v)
			            {
			            	//Get the description.
			            	TextView confirmPackageDescription = (TextView)mConfirmDialog.findViewById(R.id.Common_System_PurchasePackageConfirmationDialogPackageDescription);
			            	// Same as the voyage button, but stores duration type 1 so a confirmed
			            	// purchase is daily.
			            	confirmPackageDescription.setText(mModulePackage.getDayPriceDescription());
			            	
			            	//Store the duration type for later purchase.
			            	mDuration = 1;
			            	
			            	//show the dialog.
			            	mConfirmDialog.show();
			            }
			        });
			    }
		    }
		    
		    // The scroll view is shown only after both sections have set their rows, so partial
		    // states are not displayed.
		    scrollView.setVisibility(View.VISIBLE);
    	}
    	
        // Runs for both the null and non-null package, so every setUI call ends with onLoaded.
        if (mListener != null)
        {
    	    mListener.onLoaded();
    	}
    }

    /**
     * Shows a "no packages" UI, hiding unnecessary controls.
     */
    private void showNoPackagesUI()
    {
    	// Swaps the package scroll view for the no-packages container with the general message;
    	// the two show methods do the same with other messages.
    	ScrollView scrollView = (ScrollView)findViewById(R.id.Common_System_PurchasePackageScrollView);
		scrollView.setVisibility(View.GONE);
		
		RelativeLayout noPackages = (RelativeLayout)findViewById(R.id.Common_System_NoPackagesContainer);
		noPackages.setVisibility(View.VISIBLE);
		TextView tvNoPackages = (TextView)noPackages.findViewById(R.id.Common_System_NoPackages);
		tvNoPackages.setText(ResourceFinder.getInstance().getString("Common_NoPackages"));

    }

	/**
	 * Allow the model to be set externally.
	 * @param modulePackage The module package to use.
	 */
    public void setModulePackage(ModulePackage modulePackage)
    {
    	// Only stores the package; call refreshUi to redraw with it.
    	mModulePackage = modulePackage;
    }
    
    public ModulePackage getModulePackage()
    {
    	return mModulePackage;
    }
}
