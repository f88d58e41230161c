package bralaLin.Excursions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.excursions.GetPortItemRequest;
import com.daldaro.types.digiglass.excursions.GetPortItemResponse;
import com.daldaro.types.digiglass.excursions.PortItem;
import com.daldaro.types.digiglass.excursions.PortItemContactRequest;
import com.daldaro.types.digiglass.excursions.PortItemContactResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Common.Utils;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiLargeButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * Detail screen for one PortItem. It renders from a JSON "port_item" extra, or fetches the item by
 * an "id" extra; both the fetch and the contact-me call report back through
 * onWebServiceTaskComplete.
 */
public class PortItemDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	//Members required for activity to run
	private boolean mNavigatedFromPromotion;
	
	//Members for views that need to be referenced in code
	private DigiUserDialog mContactMeDialog = null;
	
	//Members for controlling state on screen
	private PortItem mPortItem = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Any exception during setup is logged and replaced by the generic port item error
		// message.
		try
		{
			//Pass up to the base class with the required layout resource IDs
	        onCreate(savedInstanceState, 
	        		 ResourceFinder.getInstance().getLayout("excursions_portitemdetail"), 
	        		 ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_PageBackgroundPortrait"), 
	        		 ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_PageBackgroundLandscape"));
	        
	        //Configure name label with background
	        TextView name = (TextView) findViewById(R.id.Excursions_PortItemDetails_Name);
	        name.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_NameBackground"));
	        
			//Configure graphic label with background
	        RelativeLayout graphicContainer = (RelativeLayout) findViewById(R.id.Excursions_PortItemDetails_GraphicContainer);
	        graphicContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_GraphicContainerBackground"));
	        
			//Configure description label with background
	        TextView description = (TextView) findViewById(R.id.Excursions_PortItemDetails_Description);
	        description.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_DescriptionBackground"));
	        
			//Create the contact me dialog
			createContactMeDialog();
	    
			//Set members from intent
			int portItemId = this.getIntent().getIntExtra("id", -1);
			// This flag only decides whether the module home button is shown and wired.
			mNavigatedFromPromotion = this.getIntent().getBooleanExtra("navigated_from_promotion", false);
			
			//Check whether we have port item JSON to deserialize
			if (portItemId == -1) mPortItem = GSON.getInstance().fromJson(this.getIntent().getStringExtra("port_item"), PortItem.class);
			
			//Determine if we launched from promotion
			if (mNavigatedFromPromotion == true)
			{
				//Configure module home button
				DigiButton btnNavigateModuleHome =  (DigiButton) findViewById(R.id.Excursions_PortItemDetails_ButtonModuleHome);
				btnNavigateModuleHome.setVisibility(View.VISIBLE);
				// When coming from a promotion the intent must carry "module_name"; String.replace
				// throws on a null replacement, and this try block would then show the error
				// screen.
				btnNavigateModuleHome.setText(getString(ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_ModuleHomeButton")).replace("#module_name#", this.getIntent().getStringExtra("module_name")));
				btnNavigateModuleHome.initialize(this, 
								  				 ResourceFinder.getInstance().getColor("Excursions_PortItemDetails_ButtonModuleHomeTextColorSelected"), 
								  				 ResourceFinder.getInstance().getColor("Excursions_PortItemDetails_ButtonModuleHomeTextColorUnselected"), 
								  				 ResourceFinder.getInstance().getColor("Excursions_PortItemDetails_ButtonModuleHomeTextColorPressed"), 
								  				 ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_ButtonModuleHomeSelected"), 
								  				 ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_ButtonModuleHomeUnselected"), 
								  				 ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_ButtonModuleHomePressed"));
				//Need to set the on click listener
				btnNavigateModuleHome.setOnClickListener(new View.OnClickListener()
				{	
					public void onClick(View v)
					{
						// Jumps to the excursions home screen rather than going back one step.
						Intent intent = new Intent(PortItemDetails.this, ExcursionsHome.class);
						Navigator.getInstance().navigate(intent);	
					}
				});			
			}
			
			//If we have an ID then we load the port item
			if (portItemId > -1)
			{
				//Show loading dialog and get the info we're going to use
				showLoading(getString(ResourceFinder.getInstance().getString("Excursions_TourDetails_Loading")));
				
		        //Build the request object
				GetPortItemRequest request = new GetPortItemRequest();
		        request.setPortItemId(portItemId);
		        
		        //Make the request
		        WebServiceAsync webService = new WebServiceAsync(this);
		        // The method name "GetPortItem" must match the check in onWebServiceTaskComplete;
		        // any other method's response is parsed as a contact-me response.
		        WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "ExcursionService", "GetPortItem", GSON.getInstance().toJson(request, GetPortItemRequest.class));
		        // The loading overlay shown above is dismissed when the response arrives in
		        // onWebServiceTaskComplete.
		        webService.execute(webServiceRequest);				
			}
			else
			{
		        //We have everything we need so configure the page based on the stored data
		        GetPortItemDetailComplete();					
			}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_PortItemDetails_Error")));				
		}
	}

	/**
	 * No state handling is needed on this screen.
	 */
	@Override
	protected void checkState(int state) {}
	
	/**
	 * The dialog is released only if onCreate got far enough to create it.
	 */
	@Override
	public void onDestroy()
	{
		//Pass up to super
		super.onDestroy();
		
		//Destroy the dialog
		if (mContactMeDialog != null) mContactMeDialog.destroy();
	}	

	/**
	 * Must run before GetPortItemDetailComplete, which writes the port item's thank-you message
	 * into this dialog's view.
	 */
	private void createContactMeDialog()
	{
		//Create the dialog view from layout
		View dialogView = this.getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("excursions_portitemcontactmedialog"), null);				

		//Create the dialog around the view
		mContactMeDialog = new DigiUserDialog(this, dialogView);

		//Set the dialog's title
		mContactMeDialog.setTitle(getString(ResourceFinder.getInstance().getString("Excursions_PortItemDetails_ContactMeThankYouDialogTitle")));

		//Initialize the button we want and its title
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive);
		// Titles are keyed by button type; only Positive is configured, matching dialogButtons.
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("Excursions_PortItemDetails_ContactMeButton")));

		//Pass the buttons and titles back to the dialog
		mContactMeDialog.configureButtons(dialogButtons, buttonTitles);

		//Create the click listener for the dialog buttons
		mContactMeDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
		{
			// Nothing to clean up when the dialog closes.
			public void onDialogDismissed()	{}

			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType) 
			{
				//No matter what they clicked we're going to dismiss the dialog
				mContactMeDialog.dismiss();
			}
		});
	}	
	
	/**
	 * Receives both the GetPortItem and the PortItemContact responses, told apart by
	 * result.method.
	 */
	public void onWebServiceTaskComplete(com.daldaro.common.WebServiceResponse result) 
	{
		//Dismiss the loading
		dismissLoading();
		
		// A malformed or unparseable response of either kind ends in the generic port item error.
		try
		{
			//Determine the service that executed
			if (result.method.equals("GetPortItem") == true)
			{
				//Deserialize the result and create a new object
				GetPortItemResponse response = GSON.getInstance().fromJson(result.response, GetPortItemResponse.class);
				
				//Check if successful
				if (response.getResponseHeader().IsSuccess == true)
				{
					//Store the port item
					mPortItem = response.getPortItem();
					
			        //We have everything we need so configure the page based on the stored data
			        GetPortItemDetailComplete();					
				}
				else	
				{
					//Show the error
					showError(response.getResponseHeader().ErrorDescription);
				}				
			}
			else
			{
				//Pass up to appropriate method
				ContactMeComplete(result.response);
			}
		}
		catch(Exception ex)
		{
			//Handle the error
			Logger.getInstance().logError(ex);
			
			//There was a problem loading the port item
			showError(getString(ResourceFinder.getInstance().getString("Excursions_PortItemDetails_Error")));
		}
	}
	
	/**
	 * Fills the page from mPortItem, which must be set by now either from the intent JSON or from
	 * the service response.
	 */
	private void GetPortItemDetailComplete()
	{
		// The page container is made visible only after every field is set, so an exception part
		// way leaves it unshown and shows the error.
		try
		{		
			//Set name
			TextView name = (TextView) findViewById(R.id.Excursions_PortItemDetails_Name);
			name.setText(mPortItem.getName());
			
			//Store whether we have to show the buttons row
			boolean showButtons = false;
			
			//Need to check whether they want to display the contact me button
			if (mPortItem.getDisplayContactMe() == true)
			{
				//Initialize the button that loads up the contact me dialog for the port item
				DigiLargeButton button = (DigiLargeButton) findViewById(R.id.Excursions_PortItemDetails_ContactMeButton);			
				// Shown only when the port item asks for it; otherwise the button is never
				// initialized or wired.
				button.setVisibility(View.VISIBLE);
				button.initializeButton(this, 
										ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_ContactMeButtonSelectedGraphic"), 
										ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_ContactMeButtonUnselectedGraphic"), 
										ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_ContactMeButtonPressedGraphic"), 
										ResourceFinder.getInstance().getString("Excursions_PortItemDetails_ContactMe"));
				// Pressing the button sends the contact request; the thank-you dialog appears only
				// after the server reports success.
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {ContactMe();}});
				
				//Check if there was a contact me message we need to set on this port item
				if (mPortItem.getContactMeMessage() != null)
				{
					//Find the contact me message control in the dialog layout
					TextView contactMeThankYouText = (TextView) mContactMeDialog.findViewById(R.id.Excursions_PortItemDetails_ContactMeThankYouMessage);
					
					//Load up the message content and set the text
					contactMeThankYouText.setText(Html.fromHtml(Utils.ConvertStrongTag(mPortItem.getContactMeMessage())));
				}				
				
				//We will need to show the buttons row
				showButtons = true;
			}
			
			//Check if we have either a video object or a video url
			if (mPortItem.getVideo() != null || mPortItem.getVideoUrl() != null)
			{
				//Initialize the video button
				DigiLargeButton button = (DigiLargeButton) findViewById(R.id.Excursions_PortItemDetails_VideoButton);			
				// Either field is enough to offer video; the click handler below picks whichever
				// is present.
				button.setVisibility(View.VISIBLE);
				button.initializeButton(this, 
										ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_VideoButtonSelectedGraphic"), 
										ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_VideoButtonUnselectedGraphic"), 
										ResourceFinder.getInstance().getGraphic("Excursions_PortItemDetails_VideoButtonPressedGraphic"), 
										ResourceFinder.getInstance().getString("Excursions_PortItemDetails_Video"));
				button.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent playVideo = new Intent(PortItemDetails.this, BaseVideoActivity.class);
						// getVideoUrl wins when both are set; getVideo().getUrl() is read only
						// when getVideoUrl is null, which the surrounding check guarantees leaves
						// getVideo non-null.
						String videoUrl;
						
						//Have to handle the two version of the url provided by the API
						if(mPortItem.getVideoUrl() != null)
							videoUrl = mPortItem.getVideoUrl();
						else
							videoUrl = mPortItem.getVideo().getUrl();
						
						playVideo.putExtra("VideoUrl", videoUrl);
						// FLAG_ACTIVITY_CLEAR_TOP asks Android to reuse a BaseVideoActivity
						// already in the task, closing the activities above it, instead of
						// stacking another.
						playVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Navigator.getInstance().navigate(playVideo);
					}});
				
				//We will need to show the buttons row
				showButtons = true;
			}
			
			//Show the buttons row only if there's a button to show
			if (showButtons == true)
			{
				// With neither contact-me nor video enabled the row stays in its layout state.
				RelativeLayout buttonsRow = (RelativeLayout) findViewById(R.id.Excursions_PortItemDetails_ButtonsRowContainer);			
				buttonsRow.setVisibility(View.VISIBLE);				
			}
			
			//Set graphic
			ImageView portItemGraphic = (ImageView) findViewById(R.id.Excursions_PortItemDetails_Graphic);
			// A port item without a graphic throws here and ends in the error path; the image
			// itself loads asynchronously.
			ImageLoader.getInstance().displayImage(mPortItem.getGraphic().getDefault(), portItemGraphic);
						
			//Set description
			TextView description = (TextView) findViewById(R.id.Excursions_PortItemDetails_Description);
			// Strong tags are converted before Html.fromHtml so they render as bold.
			description.setText(Html.fromHtml(Utils.ConvertStrongTag(mPortItem.getDescription())));
			
			//Show the page!
			RelativeLayout portItemDetailPage = (RelativeLayout) findViewById(R.id.Excursions_PortItemDetails_Page);
			portItemDetailPage.setVisibility(View.VISIBLE);
		}
		catch(Exception ex)
		{
			//Handle the error
			Logger.getInstance().logError(ex);
			
			//There was a problem rendering the port item
			showError(getString(ResourceFinder.getInstance().getString("Excursions_PortDetails_Error")));
		}		
	}
	
	/**
	 * Sends the contact request for the current port item; the response is routed to
	 * ContactMeComplete through the else branch in onWebServiceTaskComplete.
	 */
	private void ContactMe()
	{
		try
		{
			//Create our web service object
	        WebServiceAsync webService = new WebServiceAsync(this);       
	        
	        //Show loading overlay
	        showLoading(getString(ResourceFinder.getInstance().getString("Excursions_PortItemDetails_ContactMeLoading")));
			
	        //Build the request object
			PortItemContactRequest request = new PortItemContactRequest();
	        // Only reachable from the contact-me button, which exists only after mPortItem has
	        // been set.
	        request.setPortItemId(mPortItem.getId());
	        
	        //Make the request
	        WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "ExcursionService", "PortItemContact", GSON.getInstance().toJson(request, PortItemContactRequest.class));
	        webService.execute(webServiceRequest);
		}
	    catch(Exception ex)
	    {
	    	Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("Excursions_PortItemDetails_ContactMeError")));
	    }		
	}
	
	/**
	 * On success shows the thank-you dialog; on failure shows the server's ErrorDescription
	 * instead.
	 */
	private void ContactMeComplete(String response)
	{
		try
		{
			//Deserialize the response
			PortItemContactResponse contactMeResponse = GSON.getInstance().fromJson(response, PortItemContactResponse.class);

			if (contactMeResponse.getResponseHeader().IsSuccess == true)
			{
	    		//Dismiss the loading
	    		dismissLoading();
	    		
	    		//Show the dialog
	    		mContactMeDialog.show();
	    	}
			else
			{
				showError(contactMeResponse.getResponseHeader().ErrorDescription);
			}			
		}
	    catch(Exception ex)
	    {
	    	Logger.getInstance().logError(ex);
	    	showError(getString(ResourceFinder.getInstance().getString("Excursions_PortItemDetails_ContactMeError")));	    	
	    }
	}

	//Strings from the resource finder are already resolved, so pass them straight through
	private String getString(String string)
	{
		// Lets the screen's getString calls take the already resolved text from ResourceFinder.
		return string;
	}
}
