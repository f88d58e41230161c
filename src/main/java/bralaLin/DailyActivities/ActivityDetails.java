package bralaLin.DailyActivities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.dailyactivities.Activity;
import com.daldaro.types.digiglass.dailyactivities.ActivityScheduled;
import com.daldaro.types.digiglass.dailyactivities.ActivityTime;
import com.daldaro.types.digiglass.dailyactivities.AddToCalendarRequest;
import com.daldaro.types.digiglass.dailyactivities.AddToCalendarResponse;
import com.daldaro.types.digiglass.dailyactivities.GetActivityDetailRequest;
import com.daldaro.types.digiglass.dailyactivities.GetActivityDetailResponse;
import com.daldaro.types.digiglass.dailyactivities.GetScheduledActivityDetailRequest;
import com.daldaro.types.digiglass.dailyactivities.GetScheduledActivityDetailResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/***************************************************
* This frame handles the display of the specified activity details. If it detects an error, it
* displays an error dialog and then terminates it self on user acknowledgement.
* 
***************************************************/
public class ActivityDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>{

	// Declare private instance variables
	private int mActivityId = 0;
	/**
	 * Both the itinerary day id and the display order come from the intent. Together with
	 * mActivityId they identify one scheduled occurrence and are reused by the add-to-calendar
	 * request.
	 */
	private int mItineraryDayId = 0;
	private int mDisplayOrder = 0;
	private boolean mNavigatedFromPromotion;
	private Hashtable<String, Drawable> mImagesHash = null;
	private DigiUserDialog mAddToCalendarDialog = null;
	/**
	 * Stays null until a loaded activity has a video URL.
	 */
	private String mVideoUrl = null;
	/**
	 * These icon drawables are created once in initializeDrawables and reused for the main rows
	 * and every additional-time row.
	 */
	private Drawable mActivityDateGraphic = null;
	private Drawable mActivityTimeGraphic = null;
	private Drawable mActivityVenueGraphic = null;
	
	// Get the device settings
	private Settings mSettings = Settings.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Set the content view and standard specialty style page background graphic
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("dailyactivities_activitydetails"),
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_PageBackground"),
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_PageBackground"));
			
			// Initialize the images hash
			mImagesHash = new Hashtable<String, Drawable>();
			
			// Attempt to get the selected activity id, itinerary day id, and display order from the calling intent
			mActivityId = getIntent().getIntExtra("id", 0);
			// Missing extras default to 0, and a missing "navigated_from_promotion" selects the
			// scheduled-detail request.
			mItineraryDayId = getIntent().getIntExtra("itinerary_day_id", 0);
			mDisplayOrder = getIntent().getIntExtra("display_order", 0);
			mNavigatedFromPromotion = getIntent().getBooleanExtra("navigated_from_promotion", false);
			
			// Get the add to calendar button text from the resources and display it.
			((TextView)findViewById(R.id.DailyActivities_ActivityDetails_AddToCalendarButtonText)).setText(
					ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarButtonText"));
			
			// Get the additional times title text from the resources and display it.
			((TextView)findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesTitle)).setText(
					ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AdditionalTimesTitle"));
			
			// Create the app bar
			createAppBar();
			
			// Register a listener to handle navigation to the video player from the app bar
			setAppBarListener(new DigiAppBar.DigiAppBarButtonListener() {
				
				@Override
				public void onButtonClicked(DigiAppBar.DigiAppBarButtonType buttonType) {
					// buttonType is not checked, because VIDEO is the only button this frame adds.
					// mVideoUrl is read at click time, so it holds the URL from the latest
					// successful load.
					Intent playVideo = new Intent(ActivityDetails.this, ActivityDetailsVideo.class);
					playVideo.putExtra("VideoUrl", mVideoUrl);
					// With CLEAR_TOP, if an ActivityDetailsVideo is already in the task, the
					// activities above it are closed instead of a second player being stacked.
					playVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Navigator.getInstance().navigate(playVideo);
				}
			});
			
			// Register a listener to close the frame when an error dialog is dismissed
			setErrorListener(new DigiErrorDialog.DigiErrorDialogListener() {
				
				@Override
				public void onDialogDismissed(int returnCode, String userData) {
					// An error tagged "AddToCalendar" leaves the frame open so the loaded details
					// stay on screen. Any other tag closes the frame. An untagged error closes it
					// only when dismissed with return code 1000.
					if (userData != null)
					{
						if (!userData.equals("AddToCalendar"))
						{
							finish();
						}
					}
					else if (returnCode == 1000)
					{
						finish();
					}
				}
			});
			
			// Create the page drawables based on the current end point configuration
			initializeDrawables();
		}
		catch (Exception ex) {
    		// Log the exception
    		Logger.getInstance().logError(ex);
    		
    		// Display unable to retrieve data message
			showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_Error")));
		}
	}

    @Override
    public void onStart(){
        super.onStart();
        
		// Reset the app bar
		hideAppBar();
		// The bar starts hidden on every start. It is shown again only when the freshly loaded
		// activity has a video URL.
		resetAppBar();
		
        // Get the activity details
		getActivityDetails();
    }

	@Override
	public void onDestroy() {
		// The dialog exists only after an activity that allows calendar adds has loaded, hence the
		// null check.
		super.onDestroy();
		
		// Destroy the add to calendar dialog
		if (mAddToCalendarDialog != null)
			mAddToCalendarDialog.destroy();
	}
	
	/**
	 * Method to create the page drawables based on the current end point configuration
	 */
	private void initializeDrawables()
	{	    
	    // Set the header background resource
	    RelativeLayout header = (RelativeLayout)findViewById(R.id.DailyActivities_ActivityDetails_Header);
	    header.setBackgroundDrawable(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_HeaderDetailsBackground")));
	    
	    // Set the graphic container background resource
	    RelativeLayout graphicContainer = (RelativeLayout)findViewById(R.id.DailyActivities_ActivityDetails_ActivityGraphicContainer);
	    graphicContainer.setBackgroundDrawable(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_GraphicContainerBackground")));
	    
	    // Set the description container background resource
	    RelativeLayout descriptionContainer = (RelativeLayout)findViewById(R.id.DailyActivities_ActivityDetails_ActivityDescriptionContainer);
	    descriptionContainer.setBackgroundDrawable(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_DescriptionContainerBackground")));
	    
	    // Set the description background resource
	    TextView description = (TextView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityDescription);
	    description.setBackgroundDrawable(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_DescriptionBackground")));
	    
	    // Set the additional times container full background resource
	    LinearLayout additionalTimes = (LinearLayout)findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesContainer);
	    additionalTimes.setBackgroundDrawable(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_AdditionalTimesBackground")));
	    
	    // Set the activity date graphic resource
	    mActivityDateGraphic = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_ActivityDate"));
	 
	    // Set the activity time graphic resource
	    mActivityTimeGraphic = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_ActivityTime"));
	    
	    // Set the activity venue graphic resource
	    mActivityVenueGraphic = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_ActivityVenue"));
	    
	    // Set the item name background resource
	    TextView activityName = (TextView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityName);
	    activityName.setBackgroundDrawable(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_NameBackground")));
	    
	    // Set the add to calendar button text resource
	    TextView addToCalendar = (TextView)findViewById(R.id.DailyActivities_ActivityDetails_AddToCalendarButtonText);
		addToCalendar.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("DailyActivities_ActivityDetails_AddToCalendarButtonTextColorSelected"), 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivityDetails_AddToCalendarButtonTextColorUnselected"), 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivityDetails_AddToCalendarButtonTextColorPressed")));
		
		// mNavigatedFromPromotion is read from the intent earlier in onCreate, so the call to
		// initializeDrawables must stay after that read or this button is never shown.
		if (mNavigatedFromPromotion) {
			DigiButton btnNavigateModuleHome = (DigiButton)findViewById(R.id.DailyActivities_ActivityDetails_ButtonModuleHome);
			btnNavigateModuleHome.setVisibility(View.VISIBLE);
			// A caller that sets "navigated_from_promotion" must also supply "module_name".
			// String.replace throws on a null replacement, and that lands in onCreate's catch,
			// which shows the generic error.
			btnNavigateModuleHome.setText(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_ModuleHomeButton")).replace("#module_name#", getIntent().getStringExtra("module_name")));
			btnNavigateModuleHome.initialize(this,
					ResourceFinder.getInstance().getColor("DailyActivities_ActivityDetails_ButtonModuleHomeTextColorSelected"),
					ResourceFinder.getInstance().getColor("DailyActivities_ActivityDetails_ButtonModuleHomeTextColorUnselected"),
					ResourceFinder.getInstance().getColor("DailyActivities_ActivityDetails_ButtonModuleHomeTextColorPressed"),
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_ButtonModuleHomeSelected"),
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_ButtonModuleHomeUnselected"),
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_ButtonModuleHomePressed")
					);	
			btnNavigateModuleHome.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final Intent intent = new Intent(ActivityDetails.this, ActivityTypes.class);
					Navigator.getInstance().navigate(intent);
				}
			});
		}
	}
	
	@Override
    public void onWebServiceTaskComplete(WebServiceResponse result) {
		try {	
			// If this is an add to calendar complete
			if (result.method.equals("AddToCalendar")) {
				// The raw JSON string is passed through, and parsing happens in
				// addToPersonalCalendarComplete.
				addToPersonalCalendarComplete(result.response);
			}
			else {				
				// Set result object
				BaseResponse baseResponse = null;
				Activity activity = null;
				
				// If this was a Scheduled Activity Detail request
				if (result.method.equals("GetScheduledActivityDetail")) {
					GetScheduledActivityDetailResponse response = GSON.getInstance().fromJson(result.response, GetScheduledActivityDetailResponse.class);
					baseResponse = response;
					activity = response.getActivity();
					
					// Display the additional times
					displayAdditionalTimes(response.getActivity().getAdditionalTimes());
				}
				else if (result.method.equals("GetActivityDetail")) {
					GetActivityDetailResponse response = GSON.getInstance().fromJson(result.response, GetActivityDetailResponse.class);
					baseResponse = response;
					activity = response.getActivity();
				}
				
				if (baseResponse.getResponseHeader().IsSuccess) {
					// Update the display
					getActivityDetailsComplete(activity);
				}
				else {
					// Show the error
					showError(baseResponse.getResponseHeader().ErrorDescription);
				}
			}
    	}
    	catch (Exception ex) {
    		// Log the exception
    		Logger.getInstance().logError(ex);
    		
    		// Display unable to retrieve activity details message
    		showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_Error")));
    	}
	}
	
    /**
     * Method to request the activity details from the server
     */
    private void getActivityDetails() {
		try {
			// Show the loading indicator
			showLoading(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_Loading")));
			
			// Declare the web service variables
			WebServiceAsync webservice = new WebServiceAsync(this);
			// Both branches below assign the request before it is executed.
			WebServiceRequest webServiceRequest = null;
			
			// If the navigation was from a promotion
			if (mNavigatedFromPromotion) {
				// Create the activity detail request object
				GetActivityDetailRequest request = new GetActivityDetailRequest();
				// A promotion only knows the activity id. The scheduled request below also needs
				// the itinerary day and display order to pick one occurrence of the activity.
				request.setActivityId(mActivityId);
			
		        // Render the request for the Activity Detail service call
		        webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "DailyActivityService", "GetActivityDetail", 
		        		GSON.getInstance().toJson(request, GetActivityDetailRequest.class));
			}
			else {
				// Create the scheduled activity detail request object
				GetScheduledActivityDetailRequest request = new GetScheduledActivityDetailRequest();
				request.setActivityId(mActivityId);
				request.setItineraryDayId(mItineraryDayId);
				request.setDisplayOrder(mDisplayOrder);
			
		        // Render the request for the Scheduled Activity Detail service call
		        webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "DailyActivityService", "GetScheduledActivityDetail", 
		        		GSON.getInstance().toJson(request, GetScheduledActivityDetailRequest.class));
			}
	        
	        // Execute the web service request
	        webservice.execute(new WebServiceRequest[]{webServiceRequest});
		}
		catch (Exception ex) {
    		// Log the exception
    		Logger.getInstance().logError(ex);
        	
        	// Display the error message dialog
    		showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_Error")));
		}
    }
    
    /**
     * Method called when the web service call to get the activity
     * details has completed
     * @param activity
     */
    public void getActivityDetailsComplete(Activity activity)
	{
		try {
			// Display the activity details
			displayActivityDetails(activity);
			
			// The video button is added only when both the video object and its URL are present.
			// Otherwise the app bar stays hidden.
			if (activity.getVideo() != null) {
				if (activity.getVideo().getUrl() != null) {
					mVideoUrl = activity.getVideo().getUrl();
					
					// Add the video button to the app bar
					addAppBarButton(DigiAppBar.DigiAppBarButtonType.VIDEO, this);
					
					// Show the app bar because there is content in it
					showAppBar();
				}
			}
			
			// If we can add to calendar
			if (activity.getCanAddToCalendar()) {
				// Initialize the add to calendar button
				RelativeLayout itemGraphicContainer = (RelativeLayout)findViewById(R.id.DailyActivities_ActivityDetails_AddToCalendarButtonContainer);
				// The button background switches between the selected, unselected and pressed
				// graphics by state.
				itemGraphicContainer.setBackgroundDrawable(Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_AddToCalendarButtonSelected"), 
						ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_AddToCalendarButtonUnselected"), 
						ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityDetails_AddToCalendarButtonPressed"))); 
				// The add-to-calendar button is made visible and wired up only when the server
				// allows it. Otherwise mAddToCalendarDialog stays null.
				itemGraphicContainer.setVisibility(View.VISIBLE);
				itemGraphicContainer.setClickable(true);
				itemGraphicContainer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The dialog is created just below, after this listener is set. That is
						// fine because a click can only be handled later on the UI thread.
						mAddToCalendarDialog.show();
					}
				});
				
				// Destroy the dialog from an earlier load before creating a new one
				if (mAddToCalendarDialog != null)
					mAddToCalendarDialog.destroy();
				
				// Create the add to calendar dialog
				createAddToCalendarDialog();
			}
			
			// Make the page visible
			findViewById(R.id.DailyActivities_ActivityDetails_Page).setVisibility(View.VISIBLE);
			
			// Dismiss the loading indicator
			dismissLoading();
		} 
	    catch (Exception ex) {
    		// Log the exception
    		Logger.getInstance().logError(ex);
        	
    		// Display unable to retrieve activity details message
    		showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_Error")));
        }
    }
    
    /**
    * The createAddToCalendarDialog sets up the add to calendar confirmation dialog, 
    * but does not display it. That is done by the caller.
     */
    private void createAddToCalendarDialog()
    {
    	// Get the add to calendar view used by the message box
		View addToCalendarView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("dailyactivities_addtocalendardialog"), null);
		
		// Set the add to calendar warning text and formatting
		TextView addToCalendarWarning = (TextView)addToCalendarView.findViewById(R.id.DailyActivities_ActivityDetails_AddToCalendarWarning);
		addToCalendarWarning.setText(Html.fromHtml(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarWarning"))));
		
		// Set the add to calendar instructions text and formatting, but first dynamically format the text to add the guest name and room number.
		TextView addToCalendarInstructions = (TextView)addToCalendarView.findViewById(R.id.DailyActivities_ActivityDetails_AddToCalendarInstructions);
		String strInstructions = ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarInstructions");
		// The instructions string must take two format arguments, guest name first and room number
		// second. For example, "%1$s in room %2$s" would give "Smith in room 1024". The result is
		// then parsed as HTML.
		String strInstructionsFormatted = String.format(strInstructions, mSettings.getGuestName(), mSettings.getRoomNumber());
		addToCalendarInstructions.setText(Html.fromHtml(strInstructionsFormatted));
		
		// Create a new instance of the DigiUserDialog
		mAddToCalendarDialog = new DigiUserDialog(this, addToCalendarView);
		
		// Set the title of the add to calendar dialog
		mAddToCalendarDialog.setTitle(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarTitle")));
		
		// Set the buttons for the add to calendar dialog
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive, DigiUserDialog.DigiDialogButtonType.Negative, DigiUserDialog.DigiDialogButtonType.Default1);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarMyCalendarButton")));
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarCancelButton")));
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarAllCalendarsButton")));
		mAddToCalendarDialog.configureButtons(dialogButtons, buttonTitles);
		
		// Set the add to calendar dialog listener to handle button click events
    	mAddToCalendarDialog.setListener(new DigiUserDialog.DigiUserDialogListener() {

			@Override
			public void onDialogDismissed() {
				// Do nothing
			}

			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonClicked) {

				// Positive adds to the guest's own calendar and Default1 adds for all guests.
				// Negative only closes the dialog, since onDialogDismissed does nothing.
				if (buttonClicked == DigiUserDialog.DigiDialogButtonType.Positive) {
					addToCalendar(false);
				} else if (buttonClicked == DigiUserDialog.DigiDialogButtonType.Default1) {
					addToCalendar(true);
				}
			}
    	});
    }
    
    /**
     * Method to display the details for the selected activity
     * @param activity
     */
    public void displayActivityDetails(Activity activity)
    {
    	// Get a reference to the activity name
    	TextView activityName = (TextView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityName);
    	activityName.setText(activity.getName());
    	
    	// Get a reference to the item graphic
    	ImageView activityGraphic = (ImageView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityGraphic);
    	// Only the default graphic URL is checked. getGraphic() itself must be non-null. With no
    	// URL, both the container and the image are hidden so no empty frame remains.
    	if (activity.getGraphic().getDefault() == null) {
    		((RelativeLayout)findViewById(R.id.DailyActivities_ActivityDetails_ActivityGraphicContainer)).setVisibility(View.GONE);
    		activityGraphic.setVisibility(View.GONE);
    	}
    	else {
    		// The cache key is fixed, so at most one activity graphic is looked up. On a miss,
    		// ImageLoader fetches the URL asynchronously into the view.
    		String imageName = "ActivityGraphic";
    		
			// Get the image from the hashtable
			Drawable image = mImagesHash.get(imageName);
			if (image != null) {
				// Assign the image
				activityGraphic.setImageDrawable(image);
			}
			else {
				// Asynchronously load the image
				ImageLoader.getInstance().displayImage(activity.getGraphic().getDefault(), activityGraphic);
			}
		}
    	
    	// Get a reference to the description
    	TextView activityDescription = (TextView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityDescription);
    	if (activity.getDescription() == null) {
    		activityDescription.setVisibility(View.GONE);
    	}
		// Else if the activity description is empty
		else if (activity.getDescription().trim().equals("")) {
    		activityDescription.setVisibility(View.GONE);
		}
    	else {
	    	activityDescription.setText(Html.fromHtml(Utils.ConvertStrongTag(activity.getDescription())));
	    	// Alignment is taken from the raw description, not the converted HTML.
	    	activityDescription.setGravity(Utils.GetAlignment(activity.getDescription()));
    	}
    	
    	// If this is a scheduled activity object
		if (activity instanceof ActivityScheduled) {
			ActivityScheduled scheduledActivity = (ActivityScheduled)activity;
			
			// Once a time is present, getDisplayDate() must also be non-null.
			if (scheduledActivity.getTime() != null) {
				// Display the date information
				TextView activityDate = (TextView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityDate);
				ImageView activityDateGraphic = (ImageView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityDateGraphic);
				
				// Display the time information
				TextView activityTime = (TextView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityTime);
				ImageView activityTimeGraphic = (ImageView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityTimeGraphic);
				
				activityDate.setVisibility(View.VISIBLE);
				activityDateGraphic.setVisibility(View.VISIBLE);
				activityTime.setVisibility(View.VISIBLE);
				activityTimeGraphic.setVisibility(View.VISIBLE);
				
				activityDate.setText(scheduledActivity.getTime().getDisplayDate().getDate());
				activityDateGraphic.setImageDrawable(mActivityDateGraphic);
				activityTime.setText(scheduledActivity.getTime().getDisplayTime());
				activityTimeGraphic.setImageDrawable(mActivityTimeGraphic);
			}
			
			// Display the venue information			
			TextView activityVenue = (TextView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityVenue);
    		ImageView activityVenueGraphic = (ImageView)findViewById(R.id.DailyActivities_ActivityDetails_ActivityVenueGraphic);
			
			// Show the venue information
    		if (scheduledActivity.getVenue() != null) {
    			// Date, time and venue are each shown together with their icon, and the icon
    			// drawable is set only when there is text beside it.
    			if (!scheduledActivity.getVenue().trim().equals(""))
    			{
    				activityVenue.setVisibility(View.VISIBLE);
    				activityVenueGraphic.setVisibility(View.VISIBLE);
    				
    				activityVenue.setText(scheduledActivity.getVenue());
    				activityVenueGraphic.setImageDrawable(mActivityVenueGraphic);
    			}
    		}
		}
    }
    
    /**
     * Method to display the additional times for the selected activity
     * @param times
     */
    public void displayAdditionalTimes(List<ActivityTime> times)
    {
    	LinearLayout additionalTimesContainer = (LinearLayout)findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesContainer);
    	// The details load again on every start (back from the video): the last load's rows go first.
    	additionalTimesContainer.removeAllViews();
    	// times must be non-null. An empty list adds no rows and leaves the title as the layout
    	// set it.
    	if (times.size() > 0)
    	{
    		findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesTitle).setVisibility(View.VISIBLE);

  			for (ActivityTime time : times)
    		{
  				// Declare the additional times view
  			    View additionalTimesItemView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("dailyactivities_activitydetails_additionaltimes"), null);
  				
  			    // Display the date information
				TextView additionalTimeDate = (TextView)additionalTimesItemView.findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesDate);
				ImageView additionalTimeDateGraphic = (ImageView)additionalTimesItemView.findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesDateGraphic);
				
	    		// The date, time and venue fields and their icons are hidden when the value is
	    		// null or blank. Each row is built independently, so one row can show a venue
	    		// while another does not.
	    		if (time.getDisplayDate().getDate() == null) {
	    			additionalTimeDate.setVisibility(View.GONE);
					additionalTimeDateGraphic.setVisibility(View.GONE);
	    		}
	    		// Else if the date is empty
	    		else if (time.getDisplayDate().getDate().trim().equals("")) {
					additionalTimeDate.setVisibility(View.GONE);
					additionalTimeDateGraphic.setVisibility(View.GONE);
	    		}
	    		else {
	    			additionalTimeDate.setText(time.getDisplayDate().getDate());
					additionalTimeDateGraphic.setImageDrawable(mActivityDateGraphic);
	    		}
	    		
	    		// Display the time information
	    		TextView additionalTimeTime = (TextView)additionalTimesItemView.findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesTime);
	    		ImageView additionalTimeTimeGraphic = (ImageView)additionalTimesItemView.findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesTimeGraphic);
    			
	    		if (time.getDisplayTime() == null) {
					additionalTimeTime.setVisibility(View.GONE);
					additionalTimeTimeGraphic.setVisibility(View.GONE);	    			
	    		}
	    		// Else if the time is empty
	    		else if (time.getDisplayTime().trim().equals("")) {
					additionalTimeTime.setVisibility(View.GONE);
					additionalTimeTimeGraphic.setVisibility(View.GONE);
	    		}
	    		else {
	    			additionalTimeTime.setText(time.getDisplayTime());
	    			additionalTimeTimeGraphic.setImageDrawable(mActivityTimeGraphic);
	    		}
	    		
	    		// Display the venue information
	    		TextView additionalTimeVenue = (TextView)additionalTimesItemView.findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesVenue);
	    		ImageView additionalTimeVenueGraphic = (ImageView)additionalTimesItemView.findViewById(R.id.DailyActivities_ActivityDetails_AdditionalTimesVenueGraphic);
	    		
	    		if (time.getVenue() == null) {
	    			additionalTimeVenue.setVisibility(View.GONE);
	    			additionalTimeVenueGraphic.setVisibility(View.GONE);
	    		}
	    		// Else if the venue is empty
	    		else if (time.getVenue().trim().equals("")) {
	    			additionalTimeVenue.setVisibility(View.GONE);
	    			additionalTimeVenueGraphic.setVisibility(View.GONE);
	    		}
	    		else {
	    			additionalTimeVenue.setText(time.getVenue());
	    			additionalTimeVenueGraphic.setImageDrawable(mActivityVenueGraphic);
	    		}
	    		
	    		// Add the additional time to the container
	    		additionalTimesContainer.addView(additionalTimesItemView);
    		}
    	}
    }
    
    /**
     * Method to request adding the activity to the calendar
     * @param addToAllGuests
     */
    private void addToCalendar(boolean addToAllGuests)
    {
		try {
			// Dismiss the dialog
			mAddToCalendarDialog.dismiss();
			
			// Show the loading indicator
			showLoading(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarAdding")));
			
			// Create the add to calendar request object
			AddToCalendarRequest request = new AddToCalendarRequest();
			request.setActivityId(mActivityId);
			request.setItineraryDayId(mItineraryDayId);
			request.setDisplayOrder(mDisplayOrder);
			// true comes from the all-calendars button and false from the my-calendar button.
			request.setAddToAllGuests(addToAllGuests);
			
	        // Render the request for the Add To Calendar service call
	        WebServiceAsync webservice = new WebServiceAsync(this);
	        // The reply returns through onWebServiceTaskComplete under the method name
	        // "AddToCalendar" and is then parsed by addToPersonalCalendarComplete.
	        WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "DailyActivityService", "AddToCalendar", 
	        		GSON.getInstance().toJson(request, AddToCalendarRequest.class));
			
	        // Execute the web service request
	        webservice.execute(new WebServiceRequest[]{webServiceRequest});
		}
		catch (Exception ex) {
    		// Log the exception
    		Logger.getInstance().logError(ex);
        	
        	// Display the error message dialog
    		showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_Error")));
		}
    }
    
    /**
     * Method to parse the JSON result returned from the server when the add to calendar
     * request completes.
     * @param response
     */
	private void addToPersonalCalendarComplete(String response)
	{
		try {
			// Declare the add to calendar response
			AddToCalendarResponse addToCalendarResponse;
			
			// Parse the JSON response
			addToCalendarResponse = GSON.getInstance().fromJson(response, AddToCalendarResponse.class);
			
			// If the result was successful
			if (addToCalendarResponse.getResponseHeader().IsSuccess) {
				// Dismiss the adding indicator
				dismissLoading();
				
				// Display the added message
				Toast.makeText(this, getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarAdded")), Toast.LENGTH_SHORT).show();
			}
			else {
		    	// Show the error
				showError(addToCalendarResponse.getResponseHeader().ErrorDescription);
			}
		}
	    catch (Exception ex) {
    		// Log the exception
    		Logger.getInstance().logError(ex);
    		
    		// Display the add to calendar error message
			showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityDetails_AddToCalendarError")));
        }
	}

	@Override
	protected void checkState(int state) {
	}

	/**
	 * Returns its argument unchanged. Calls such as
	 * getString(ResourceFinder.getInstance().getString(...)) pass a String, so they bind here and
	 * not to the framework's int-resource getString. The text from ResourceFinder is therefore
	 * used as is.
	 */
	private String getString(String string) {
		return string;
	}
}
