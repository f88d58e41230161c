/*
 * An Android screen for the time-slot step of a restaurant booking. It reads the restaurant, party
 * size and date from the launching intent and asks the RestaurantService for open slots, which it
 * loads into a picker. On Next, it either forwards everything to the preferences screen or sends
 * MakeReservation itself. Each web-service reply comes back through onWebServiceTaskComplete and
 * is routed by method name to a handler. The handler shows a thank-you, an alternate-time offer or
 * a no-times dialog. mReservationId holds the service's held reservation between MakeReservation
 * and the ConfirmReservation or ReleaseReservation that follows, and mWebServiceCalls records
 * every request so onDestroy can cancel them.
 */
package bralaLin.Restaurants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.daldaro.types.digiglass.common.TimeSlot;
import com.daldaro.types.digiglass.restaurants.ConfirmReservationRequest;
import com.daldaro.types.digiglass.restaurants.ConfirmReservationResponse;
import com.daldaro.types.digiglass.restaurants.GetAvailabilityRequest;
import com.daldaro.types.digiglass.restaurants.GetAvailabilityResponse;
import com.daldaro.types.digiglass.restaurants.MakeReservationRequest;
import com.daldaro.types.digiglass.restaurants.MakeReservationResponse;
import com.daldaro.types.digiglass.restaurants.Preference;
import com.daldaro.types.digiglass.restaurants.ReleaseReservationRequest;

import bralaLin.Controls.DigiErrorDialog.DigiErrorDialogListener;
import bralaLin.Controls.DigiListPicker;
import bralaLin.Controls.DigiListPicker.DigiListPickerListener;
import bralaLin.Controls.DigiPositiveButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 *  Activity for selecting time during restaurant reservation process
 */
public class ReservationChooseTime extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> {

	/**
	 * Restaurant id sent in every availability and reservation request and forwarded to the
	 * preferences screen; it is 0 when the launching intent has no "RestaurantId" extra.
	 */
	private int mRestaurantId = 0;
	/**
	 * Read only to be forwarded to the preferences screen under "RestaurantPMSKey"; no request
	 * made from this screen includes it.
	 */
	private String mRestaurantKey = "";
	private String mRestaurantName = "";
	/**
	 * Party size is kept as a long to match the intent extra, and each request narrows it with an
	 * int cast, so 4 guests go out as 4.
	 */
	private long mNumOfGuests = 0;
	/**
	 * Reservation date as ticks, sent as the availability query date and forwarded onward; mDate
	 * is its display text for the labels and the thank-you dialog.
	 */
	private long mDateTicks = 0;
	private String mDate = "";
	/**
	 * Bound in createTimesSelectorListPickerListener. Its selected TimeSlot is the chosen time
	 * used for validation, for the reservation ticks and for the thank-you text.
	 */
	private DigiListPicker mTimesSelectorListPicker = null;
	private DigiUserDialog mValidationDialog = null;
	
	/**
	 * Picks what Next does: true forwards to the preferences screen, false reserves straight from
	 * here. It also picks the button's label.
	 */
	private boolean mRequiresPreferences = false;
	/**
	 * Rebuilt from each successful availability reply and forwarded to the preferences screen; it
	 * stays null until the first reply arrives.
	 */
	private ArrayList<Preference> mPreferences = null;
	
	/**
	 * Rebuilt before each make or confirm request, holding just the single guest id taken from
	 * Settings.
	 */
	private ArrayList<Integer> mGuestIds = null;
	/**
	 * Id the service returned from MakeReservation. It is read by confirmReservation or
	 * releaseReservation, and each of them sets it back to 0 once its request is sent.
	 */
	private int mReservationId = 0;
	private DigiUserDialog mNoTimesDialog = null;
	private DigiUserDialog mAlternateTimeDialog = null;
	private DigiUserDialog mThankYouDialog = null;
	private String mModuleName = ""; // The name of the module that launched this activity
	
	private boolean mAlternateTimeConfirm = false;
	
	/**
	 * Every request this screen starts is added here and none is removed, so onDestroy can cancel
	 * each one.
	 */
	protected List<WebServiceAsync> mWebServiceCalls = null;
    /**
     * Supplies the service address for every request and the guest id placed in reservation
     * requests.
     */
    private Settings mSettings = Settings.getInstance(); 
	
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
    	// Any exception during setup, such as a view id missing from the layout, is logged and
    	// reported through showError with the screen's generic error text.
    	try{
    		// Get the reservation parameters passed in from the previous screen
	    	mRestaurantId = getIntent().getIntExtra("RestaurantId", 0);
	    	// Missing numeric extras default to 0 and a missing boolean to false, while missing
	    	// string extras come back as null.
	    	mNumOfGuests = getIntent().getLongExtra("NumOfGuests", 0);
	    	mRestaurantKey = getIntent().getStringExtra("RestaurantPMSKey");
	    	mRestaurantName = getIntent().getStringExtra("RestaurantName");
	    	mDateTicks = getIntent().getLongExtra("DateTicks", 0);
	    	mDate = getIntent().getStringExtra("Date");
	    	mRequiresPreferences = getIntent().getBooleanExtra("RequirePreferences", false);
	    	mModuleName = getIntent().getStringExtra("ModuleName");
	    	
	        // Call super's onCreate
	        onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("restaurant_choosetime"), 
	        		ResourceFinder.getInstance().getGraphic("Restaurants_ReservationChooseTime_PageBackgroundPortrait"),
	        		ResourceFinder.getInstance().getGraphic("Restaurants_ReservationChooseTime_PageBackgroundLandscape"));
	        
	        // Created after the layout is set and before any request, since checkAvailability at
	        // the end of onCreate adds to it.
	        mWebServiceCalls = new ArrayList<WebServiceAsync>();
	        
	        // Update text/graphics fields from resource file
			TextView label = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_GuestsLabel);
			label.setText(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_GuestsLabel"));
			label = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_DayLabel);
			label.setText(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_DayLabel"));
			label = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_TimesLabel);
			label.setText(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_TimesLabel"));
			label = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_NoTimesHeader);
			label.setText(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_NoTimesHeader"));
			label = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_NoTimesMessage);
			label.setText(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_NoTimesMessage"));
			// This is the same view as the Next button fetched below: it first gets the confirm
			// text, which the preferences branch then replaces with the next-step text.
			label = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_NextButton);
			label.setText(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_ConfirmButton"));
	        TextView name = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_RestaurantName);
	        name.setText(mRestaurantName);
	        name.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_ReservationChooseTime_NameBackground"));
	        TextView numOfGuestsText = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_Guests);
	        // String.valueOf turns the long party size into display text, e.g. 4 becomes "4".
	        numOfGuestsText.setText(String.valueOf(mNumOfGuests));
	        TextView dateText = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_Day);
	        dateText.setText(mDate);
	        RelativeLayout noTimesContainer = (RelativeLayout)findViewById(R.id.Restaurants_ReservationChooseTime_NoTimesContainer);
	        noTimesContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_ReservationChooseTime_NoTimesContainerBackground"));
	        RelativeLayout footerBar = (RelativeLayout)findViewById(R.id.Restaurants_ReservationChooseTime_FooterBar);
	        footerBar.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_ReservationChooseTime_FooterBarBackground"));
	        
	        // Close the screen once the error dialog is dismissed
	        setErrorListener(new DigiErrorDialogListener() {
				@Override
				public void onDialogDismissed(int button, String message) {
					// Every error shown through showError ends this screen once dismissed, so a
					// failed load or request does not leave the user on a half-filled page.
					finish();
				}
	        });
	        
			// Next button
			DigiPositiveButton button = (DigiPositiveButton)findViewById(R.id.Restaurants_ReservationChooseTime_NextButton);
			// If preferences are required then update the button text
			if (mRequiresPreferences){
				// With preferences required, the button leads to another step instead of
				// reserving, so the confirm label set above is swapped out.
				button.setText(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_NextButton")));
			}
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean validationError = false;
					// Read at click time, so this is whatever slot the picker holds now; it is
					// null until the user picks one.
					TimeSlot time = (TimeSlot)mTimesSelectorListPicker.getSelectedObject();
					String validationErrorMsg = "";
					if (time == null){
						// The message is built by appending to the empty string; with the single
						// check here it ends up as just this text.
						validationErrorMsg = validationErrorMsg + getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_MustChooseTimeError")); 
						validationError = true;
					}
					if (!validationError){
						// If the restaurant requires preferences then launch the select preferences screen
						if (mRequiresPreferences){
							// Every value the next screen needs travels as an extra, including the
							// chosen slot's ticks and display time and the preference list from
							// the latest availability reply.
							Intent i = new Intent(ReservationChooseTime.this, ReservationPreferences.class);
							i.putExtra("RestaurantId", mRestaurantId);
							i.putExtra("RestaurantName", mRestaurantName);
							i.putExtra("NumOfGuests", mNumOfGuests);
							i.putExtra("RestaurantPMSKey", mRestaurantKey);
							i.putExtra("Date", mDate);
							i.putExtra("DateTicks", mDateTicks);
							i.putExtra("TimeTicks", time.getTicks());
							i.putExtra("Time", time.getTime());
					    	i.putExtra("RequirePreferences", mRequiresPreferences);
							i.putExtra("Preferences", mPreferences);
							i.putExtra("ModuleName", mModuleName);
							Navigator.getInstance().navigate(i);
						}
						else{
							// If no preferences are required then make the reservation now
							makeReservation(time.getTicks());
						}
					}
					else{
						// Show validation dialog
						TextView message = (TextView)mValidationDialog.findViewById(R.id.Restaurants_ReservationCheckAvailability_ValidationDialogMessage);
						// The validation dialog's message view is filled on each click just before
						// it is shown.
						message.setText(validationErrorMsg);
						mValidationDialog.show();
					}
				}
			});
			
			LayoutInflater li = getLayoutInflater();
			
			// Set up view listeners
			createTimesSelectorListPickerListener();
			createValidationDialog(li);
			createNoTimesDialog(li);
			createAlternateTimesDialog(li);
			createThankYouDialog(li);
			
			// Execute the web service that provides the list of time slots for the parameters that the user selected
			// on the previous restaurant screen.
			checkAvailability();
    	}
    	catch (Exception ex){
    		Logger.getInstance().logError(ex);
    		showError(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_Error")));
    	}
    }
    
    /**
	 * Override onDestroy to clean up resources
	 */
	public void onDestroy(){
		super.onDestroy();
		// Cancel web service calls that are still running so their replies do not reach this screen
		if (mWebServiceCalls != null){
			for (WebServiceAsync call : mWebServiceCalls) call.cancel(true);
		}
		// Clean up dialogs
        if (mValidationDialog != null) mValidationDialog.destroy();
        // The null checks cover a setup that failed in onCreate before every dialog was built.
        if (mNoTimesDialog != null) mNoTimesDialog.destroy();
        if (mAlternateTimeDialog != null) mAlternateTimeDialog.destroy();
        if (mThankYouDialog != null) mThankYouDialog.destroy();
	}
	
	/**
	 * Builds the one-button dialog that Next shows when no time is selected. Its message is left
	 * empty here and set on each click.
	 */
	private void createValidationDialog(LayoutInflater li){
		// Load dialog view
		View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("restaurants_reservationvalidationdialog"), null);
		
		// Create the dialog
		mValidationDialog = new DigiUserDialog(ReservationChooseTime.this, dialogView);
		
		// Set the title
		mValidationDialog.setTitle(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_ValidationDialogTitle")));

		
		// Set up buttons
        EnumSet<DigiDialogButtonType> enabledButtons = EnumSet.of(DigiDialogButtonType.Default1);
        Hashtable<DigiDialogButtonType, String> buttonNames = new Hashtable<DigiDialogButtonType, String>();
        buttonNames.put(DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("Chat_CommonDialogOkButton")));
        mValidationDialog.configureButtons(enabledButtons, buttonNames);
        
        mValidationDialog.setListener(new DigiUserDialogListener() {
			@Override
			public void onDialogDismissed() {
				
			}
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) {
				// The only button just closes the dialog and leaves the user on this screen to
				// choose a time.
				mValidationDialog.dismiss();	
			}
        });
	}
	
	/**
	 * Builds the dialog shown when MakeReservation returns no reservation id; its single button
	 * closes both the dialog and the screen.
	 */
	private void createNoTimesDialog(LayoutInflater li){
		// Load dialog view
		View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("restaurants_reservationerrordialog"), null);
		
		// Create the dialog
		mNoTimesDialog = new DigiUserDialog(ReservationChooseTime.this, dialogView);
		
		// Set the title
		mNoTimesDialog.setTitle(getString(ResourceFinder.getInstance().getString("Restaurants_NoTimesDialogTitle")));

		// Set the message
		TextView message = (TextView)mNoTimesDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ErrorDialogMessage);
		// The message is fixed at build time. The alternate-time dialog shares this layout but
		// gets its text from each reply instead.
		message.setText(getString(ResourceFinder.getInstance().getString("Restaurants_NoTimesDialogMessage")));
		
		// Set up buttons
        EnumSet<DigiDialogButtonType> enabledButtons = EnumSet.of(DigiDialogButtonType.Positive);
        Hashtable<DigiDialogButtonType, String> buttonNames = new Hashtable<DigiDialogButtonType, String>();
        buttonNames.put(DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("Restaurants_NoTimesDialogOkButton")));
        mNoTimesDialog.configureButtons(enabledButtons, buttonNames);
        
        mNoTimesDialog.setListener(new DigiUserDialogListener() {
			@Override
			public void onDialogDismissed() {
				
			}
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) {
				mNoTimesDialog.dismiss();
				finish();
			}
        });
	}
	
	/**
	 * Builds the yes/no dialog that offers a MakeReservation reply's alternate time. It reuses the
	 * error dialog layout, whose message view makeReservationComplete fills.
	 */
	private void createAlternateTimesDialog(LayoutInflater li){
		// Load dialog view
		View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("restaurants_reservationerrordialog"), null);
		
		// Create the dialog
		mAlternateTimeDialog = new DigiUserDialog(ReservationChooseTime.this, dialogView);
		
		// Set the title
		mAlternateTimeDialog.setTitle(getString(ResourceFinder.getInstance().getString("Restaurants_AlternateTimeDialogTitle")));

		// Set up buttons
        EnumSet<DigiDialogButtonType> enabledButtons = EnumSet.of(DigiDialogButtonType.Positive, DigiDialogButtonType.Negative);
        Hashtable<DigiDialogButtonType, String> buttonNames = new Hashtable<DigiDialogButtonType, String>();
        buttonNames.put(DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("Restaurants_AlternateTimeDialogYesButton")));
        buttonNames.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("Restaurants_AlternateTimeDialogNoButton")));
        mAlternateTimeDialog.configureButtons(enabledButtons, buttonNames);
        
        mAlternateTimeDialog.setListener(new DigiUserDialogListener() {
			@Override
			public void onDialogDismissed() {
				
			}
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) {
				if (buttonType == DigiDialogButtonType.Positive){
					// Shown before the confirm request so the dismissLoading run for the
					// ConfirmReservation reply has an indicator to close.
					showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_MakingReservation")));
					mAlternateTimeConfirm = true;
					// confirmReservation reads mReservationId, which still holds the id from the
					// reply that offered this alternate.
					confirmReservation();
					mAlternateTimeDialog.dismiss();
				}
				else{
					mAlternateTimeDialog.dismiss();
					
					// Hide the check availability view
					RelativeLayout checkAvailability = (RelativeLayout)findViewById(R.id.Restaurants_ReservationChooseTime_Page);
					// The page stays hidden until checkAvailabilityComplete makes it visible again
					// with the fresh slots.
					checkAvailability.setVisibility(View.INVISIBLE);
					
					// Release runs first because it sends the held id and then zeroes it;
					// availability is then queried again for the same restaurant, date and party
					// size.
					releaseReservation();
					checkAvailability();
				}
			}
        });
	}
	
	/**
	 * Builds the two-button thank-you dialog. Restaurant, guests and date are fixed here, while
	 * the time is filled in later by makeReservationComplete from the chosen slot or the
	 * alternate.
	 */
	private void createThankYouDialog(LayoutInflater li){
		// Load dialog view
		View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("restaurants_reservationthankyoudialog"), null);
		
		// Update the dialog labels from the resource files
		TextView guestsLabel = (TextView)dialogView.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogGuestsLabel);
		guestsLabel.setText(ResourceFinder.getInstance().getString("Restaurants_ThankYouDialog_GuestsLabel"));
		TextView dayLabel = (TextView)dialogView.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogDayLabel);
		dayLabel.setText(ResourceFinder.getInstance().getString("Restaurants_ThankYouDialog_DayLabel"));
		TextView timeLabel = (TextView)dialogView.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogTimeLabel);
		timeLabel.setText(ResourceFinder.getInstance().getString("Restaurants_ThankYouDialog_TimeLabel"));
		
		// Create the dialog
		mThankYouDialog = new DigiUserDialog(ReservationChooseTime.this, dialogView);
		
		// Set the title
		mThankYouDialog.setTitle(getString(ResourceFinder.getInstance().getString("Restaurants_ReservationThankYouDialogTitle")));

		// Set up buttons
        EnumSet<DigiDialogButtonType> enabledButtons = EnumSet.of(DigiDialogButtonType.Default1, DigiDialogButtonType.Default2);
        Hashtable<DigiDialogButtonType, String> buttonNames = new Hashtable<DigiDialogButtonType, String>();
        buttonNames.put(DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("Restaurants_ReservationThankYouDialogBackToMainMenuButton")));
        buttonNames.put(DigiDialogButtonType.Default2, getString(ResourceFinder.getInstance().getString("Restaurants_ReservationThankYouDialogBackToRestaurantsButton")));
  
        // Set the message to user
        TextView message = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogMessage);
		message.setText(getString(ResourceFinder.getInstance().getString("Restaurants_ReservationThankYouDialogMessage")));
		
		// Set the restaurant name
		TextView restaurantName = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogRestaurantName);
		restaurantName.setText(mRestaurantName);
		
		// Set the number of guests
		TextView numOfGuests = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogGuests);
		numOfGuests.setText(String.valueOf(mNumOfGuests));
		
		// Set the date of the reservation
		TextView day = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogDay);
		day.setText(mDate);
		
		mThankYouDialog.configureButtons(enabledButtons, buttonNames);
        
        mThankYouDialog.setListener(new DigiUserDialogListener() {
			@Override
			public void onDialogDismissed() {
				
			}
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType) {
				// The dialog is closed before either navigation.
				mThankYouDialog.dismiss();
				
				if (buttonType == DigiDialogButtonType.Default1){
					// Default1 goes to the home screen; any other button, which here can only be
					// Default2, returns to the restaurant list.
					Navigator.getInstance().goHome();
				}
				else{
			        // Create an intent to return to the restaurant list
			        Intent i = new Intent(ReservationChooseTime.this, RestaurantList.class);
			        // With CLEAR_TOP, a restaurant list already in the task comes forward and the
			        // screens above it, this one included, are closed instead of stacking a new
			        // list.
			        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        // The module name that launched this flow is passed on under the key
			        // "module_name".
			        i.putExtra("module_name", mModuleName);
					Navigator.getInstance().navigate(i);
				}
			}
        });
	}

    /**
     * Binds the picker view and its listener; it must run before availability loads, since
     * checkAvailabilityComplete fills this picker.
     */
    private void createTimesSelectorListPickerListener(){
    	mTimesSelectorListPicker = (DigiListPicker)findViewById(R.id.Restaurants_ReservationChooseTime_TimesListPicker);
    	mTimesSelectorListPicker.setListener(new DigiListPickerListener(){
    		@Override
    		public Context initialize(){
    			return ReservationChooseTime.this;
    		}
    		
    		@Override
    		public void onError(Exception ex){
    			// A picker failure reports the error and also ends the screen at once.
    			showError(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_Error")));
    			finish();
    		}
    		
    		@Override
    		public void onLoaded(){
    			mTimesSelectorListPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_TimesListPickerDefaultText")));
    			mTimesSelectorListPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_TimesListPickerPopupTitle")));
    		}
    		
    		@Override
    		public void onItemSelected(Object newSelectedObject){
    			TimeSlot time = (TimeSlot)newSelectedObject;
    			// The picker displays the chosen slot's time, and the popup closes after a single
    			// choice.
    			mTimesSelectorListPicker.setText(time.getTime());
    			mTimesSelectorListPicker.closeDialog();
    		}
    		
    		@Override
    		public String getItemText(Object object){
    			TimeSlot time = (TimeSlot)object;
    			// A null item gives null text instead of throwing.
    			return (time != null) ? time.getTime() : null;
    		}
    		
    		@Override
    		public void onPopupButtonClick(DigiDialogButtonType buttonType){
    			// If custom buttons are added to the popup then handle the actions here  			
    		}
    		
    		@Override
    		public int getItemId(Object object){
    			// Every slot reports the same id, 0.
    			return 0;
    		}
    	});
    }

	/**
	 * Shows the loading indicator, then posts GetAvailability for the stored date ticks, party
	 * size and restaurant; the reply reaches checkAvailabilityComplete through
	 * onWebServiceTaskComplete.
	 */
	private void checkAvailability(){
		try{
			showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_Loading")));
			
			GetAvailabilityRequest request = new GetAvailabilityRequest();
			request.setDateTimeTicks(mDateTicks);
			request.setTotalGuestCount((int)mNumOfGuests);
			request.setRestaurantId(mRestaurantId);
			
	        // Call the webservice 
	        WebServiceAsync webservice = new WebServiceAsync(this);
	        // Added before execute so onDestroy can cancel it even while it is still running.
	        mWebServiceCalls.add(webservice);
	        // The request object is serialized to JSON here, so later changes to it or to these
	        // fields do not affect the call being sent.
	        WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RestaurantService", "GetAvailability", GSON.getInstance().toJson(request, GetAvailabilityRequest.class));
	        webservice.execute(webServiceRequest);
        }
        catch (Exception ex){
            Logger.getInstance().logError(ex);
  			showError(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_Error")));
        }
	}
	
	/**
	 * Parses the GetAvailability reply. A failed header, a parse error or a null part of the reply
	 * all end in the generic error instead of the page.
	 */
	private void checkAvailabilityComplete(String response){
		try{
			GetAvailabilityResponse getAvailabilityResponse = GSON.getInstance().fromJson(response, GetAvailabilityResponse.class);
			if (getAvailabilityResponse.getResponseHeader().IsSuccess){
				// Save the list of preferences so that they can be used later if needed
				mPreferences = new ArrayList<Preference>();
				// A null preference list throws inside addAll and falls into the catch below.
				mPreferences.addAll(0, getAvailabilityResponse.getRestaurant().getPreferences());
				
				List<TimeSlot> times = getAvailabilityResponse.getRestaurant().getTimeSlots();
				// For example, a reply with three slots fills the picker with three entries and
				// shows the page, while zero slots switches to the no-times layout.
				if (times.size() > 0){
					// When availability is checked again after an alternate is declined, the
					// picker's choice and list are started again, so it holds the new slots only.
					if (mTimesSelectorListPicker.isListInitialized()){
						mTimesSelectorListPicker.reset();
					}
					// Initialize list picker with list of time slots
					mTimesSelectorListPicker.initializeList(times.size());
					// Display the list of times
					for (int i = 0; i < times.size(); i++){
						mTimesSelectorListPicker.addListData(times.get(i));
					}
					
					// Called after the loop, so the picker is told the data is loaded only once
					// the full list is in.
					mTimesSelectorListPicker.notifyDataLoaded();

					// Ensure that the main view is visible
					RelativeLayout chooseTime = (RelativeLayout)findViewById(R.id.Restaurants_ReservationChooseTime_Page);
					chooseTime.setVisibility(View.VISIBLE);
				}
				else{
					// Display the "No Times Available" container
					RelativeLayout noTimesContainer = (RelativeLayout)findViewById(R.id.Restaurants_ReservationChooseTime_NoTimesContainer);
					noTimesContainer.setVisibility(View.VISIBLE);
					
					// Hide the Times prompt, listpicker and the footer bar
					TextView timesLabel = (TextView)findViewById(R.id.Restaurants_ReservationChooseTime_TimesLabel);
					timesLabel.setVisibility(View.GONE);
					mTimesSelectorListPicker.setVisibility(View.GONE);
					RelativeLayout footerBar = (RelativeLayout)findViewById(R.id.Restaurants_ReservationChooseTime_FooterBar);
					footerBar.setVisibility(View.GONE);					
					
					// Now that the proper fields are either hidden or visible show the page
					RelativeLayout chooseTime = (RelativeLayout)findViewById(R.id.Restaurants_ReservationChooseTime_Page);
					chooseTime.setVisibility(View.VISIBLE);
				}
			}
			else{
				showError(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_Error")));
			}
		}
		catch (Exception ex){
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_ChooseTime_Error")));
		}
	}
	
	/**
	 * Posts MakeReservation for the given slot ticks. The loading indicator shown here is
	 * dismissed when the reply passes through onWebServiceTaskComplete.
	 */
	private void makeReservation(long reservationTicks){
		try{
			showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_MakingReservation")));
			
			MakeReservationRequest request = new MakeReservationRequest();
			request.setRestaurantId(mRestaurantId);
			request.setTotalGuestCount((int)mNumOfGuests);
			request.setReservationDateTimeTicks(reservationTicks);
			
			// Only the primary guest id is provided
	        mGuestIds = new ArrayList<Integer>();
	        mGuestIds.add(mSettings.getGuestId());
	        request.setGuestIds(mGuestIds);
	        
	     	// Call the webservice 
	        WebServiceAsync webservice = new WebServiceAsync(this);
	        mWebServiceCalls.add(webservice);
	        WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RestaurantService", "MakeReservation", GSON.getInstance().toJson(request, MakeReservationRequest.class));
	        webservice.execute(webServiceRequest);
		}
		catch (Exception ex){
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
		}
	}
	
	/**
	 * Reads the MakeReservation reply. A null reservation id opens the no-times dialog; otherwise
	 * the id is stored, and the reply either confirms the chosen time or offers an alternate.
	 */
	private void makeReservationComplete(String response){
		try{
			MakeReservationResponse _makeReservationResponse = GSON.getInstance().fromJson(response, MakeReservationResponse.class);
			if (_makeReservationResponse.getResponseHeader().IsSuccess){
				if (_makeReservationResponse.getReservationId() != null){
					// Kept for confirmReservation or releaseReservation, one of which runs when
					// the alternate dialog is answered.
					mReservationId = _makeReservationResponse.getReservationId();		
					// Check to see if the requested time was reserved or if an alternate time should be used
					if (_makeReservationResponse.getReserved()){
						// Report success to the user
						TimeSlot time = (TimeSlot)mTimesSelectorListPicker.getSelectedObject();
						TextView timeText = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogTime);
						timeText.setText(time.getTime());
						mThankYouDialog.show();	
					}
					else if (_makeReservationResponse.getAlternateDateTimeTicks() != 0){
						// The time requested was not reserved, but the web service returned an alternate
						// time that can be offered instead to the user.
						// Show the alternate time alert dialog and give the user the option to either accept the alternate time or cancel
						TimeSlot time = (TimeSlot)mTimesSelectorListPicker.getSelectedObject();
						TextView message = (TextView)mAlternateTimeDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ErrorDialogMessage);
						// The resource text is formatted with two arguments in this order: the
						// requested slot's time, then the alternate time from the reply.
						message.setText(String.format(ResourceFinder.getInstance().getString("Restaurants_AlternateTimeDialogMessage"), time.getTime(), _makeReservationResponse.getAlternateDateTime()));
						// The thank-you dialog shown once the alternate is confirmed gives its time.
						((TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogTime)).setText(_makeReservationResponse.getAlternateDateTime());
						mAlternateTimeDialog.show();
					}
					
				}
				else{
					// No reservation id means that no times are available for the criteria requested.
					// Show the "No Times Available" dialog now
					mNoTimesDialog.show();
				}
			}
			else{
				showError(getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
			}
		}
		catch (Exception ex){
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
		}
	}
	
	/**
	 * Sends ConfirmReservation for the held id. Its caller, the alternate dialog, shows the
	 * loading indicator before calling.
	 */
	private void confirmReservation(){
		try{
			ConfirmReservationRequest request = new ConfirmReservationRequest();
			request.setReservationId(mReservationId);

			// Only the primary guest id is provided
	        mGuestIds = new ArrayList<Integer>();
	        mGuestIds.add(mSettings.getGuestId());
	        request.setGuestIds(mGuestIds);
	        
	     	// Call the webservice 
	        WebServiceAsync webservice = new WebServiceAsync(this);
	        mWebServiceCalls.add(webservice);
	        WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RestaurantService", "ConfirmReservation", GSON.getInstance().toJson(request, ConfirmReservationRequest.class));
	        webservice.execute(webServiceRequest);

	        // The id is already in the JSON body built above, so zeroing it here does not change
	        // the call being sent.
	        mReservationId = 0;
		}
		catch (Exception ex){
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
		}
	}
	
	/**
	 * A successful confirm shows the thank-you dialog, whose time text was set when the alternate
	 * was offered.
	 */
	private void confirmReservationComplete(String response){
		try{
			ConfirmReservationResponse confirmReservationResponse = GSON.getInstance().fromJson(response, ConfirmReservationResponse.class);
			if (confirmReservationResponse.getResponseHeader().IsSuccess){
				// After an alternate time is confirmed, the thank-you dialog gives the alternate,
				// set when it was offered.
				mThankYouDialog.show();
			}
			else{
				showError(getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
			}
		}
		catch (Exception ex){
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
		}
	}
	
	/**
	 * Sends ReleaseReservation for the held id without showing the loading indicator. A failure
	 * here is only logged, and its reply is not read.
	 */
	private void releaseReservation(){
		try{
			ReleaseReservationRequest request = new ReleaseReservationRequest();
			request.setReservationId(mReservationId);
			
	        WebServiceAsync webservice = new WebServiceAsync(this);
	        mWebServiceCalls.add(webservice);
	        WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RestaurantService", "ReleaseReservation", GSON.getInstance().toJson(request, ReleaseReservationRequest.class));
	        webservice.execute(webServiceRequest);

	        // As in confirmReservation, the id is already serialized, so this reset only clears
	        // the held id on this screen.
	        mReservationId = 0;
		}
        catch (Exception ex){
        	Logger.getInstance().logError(ex);
		}
	}

	/**
	 * Any result code other than RESULT_CANCELED is ignored and this screen stays; the request
	 * code and data are not read.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Close this screen when the launched activity was cancelled
		if (resultCode == Activity.RESULT_CANCELED){
			finish();
		}
	}

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		// Replies are routed by the method name given to WebServiceRequest, so these strings must
		// match the ones used when the calls are made. A ReleaseReservation reply returns at
		// once and leaves the loading indicator as it is.
		if (result.method.equals("GetAvailability")) {
        	checkAvailabilityComplete(result.response);
        } else if (result.method.equals("MakeReservation")) {
        	makeReservationComplete(result.response);
        } else if (result.method.equals("ConfirmReservation")) {
        	confirmReservationComplete(result.response);
        } else if (result.method.equals("ReleaseReservation")) {
        	return;
        }
		// This runs after every reply except a release. It pairs with the
		// showLoading calls made before each request.
		dismissLoading();
	}

	/**
	 * Frame's state hook is given no behaviour on this screen.
	 */
	@Override
	protected void checkState(int state) {
	}

	/**
	 * Activity's own getString takes an int resource id. This String overload returns its argument
	 * as is, so each getString(ResourceFinder...getString(...)) call uses the ResourceFinder text
	 * unchanged.
	 */
	private String getString(String string){
		return string;
	}

}
