/*
 * Collects a party size and a reservation day for one restaurant, then hands them to
 * ReservationChooseTime along with the restaurant details read from the launching intent. onCreate
 * builds the layout, wires the Next button, both pickers and the validation dialog, and then
 * starts an asynchronous GetItineraryDays web call. onWebServiceTaskComplete fills the day picker
 * from the reply and reveals the page, or shows an error and finishes the screen. Calls kept in
 * mWebServiceCalls are cancelled in onDestroy, and the validation dialog is destroyed there too.
 */
package bralaLin.Restaurants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.daldaro.types.digiglass.core.GetItineraryDaysRequest;
import com.daldaro.types.digiglass.core.GetItineraryDaysResponse;
import com.daldaro.types.digiglass.core.ItineraryDay;

import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiListPicker;
import bralaLin.Controls.DigiPositiveButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Implements the web service listener so the itinerary request started in getItineraryDays reports
 * back to onWebServiceTaskComplete on this activity.
 */
public class ReservationCheckAvailability extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{

	private int mRestaurantId = 0;
	/**
	 * Overwritten in onCreate by getStringExtra, which yields null when the intent has no such
	 * extra, so this empty default does not survive onCreate.
	 */
	private String mRestaurantPMSKey = "";
	/**
	 * Sets how many party sizes the guests picker offers; onCreate uses 20 when the intent leaves
	 * it out.
	 */
	private int mMaxPartySize = 0;
	private String mRestaurantName = "";
	/**
	 * Holds ItineraryDay objects, one per bookable day from the web service reply.
	 */
	private DigiListPicker mDaySelectorListPicker = null;
	private DigiListPicker mGuestsSelectorListPicker = null;
	/**
	 * Built once in createValidationDialog and reused for every failed Next click; only its
	 * message text changes.
	 */
	private DigiUserDialog mValidationDialog = null;
	private boolean mRequiresPreferences = false;
	private String mModuleName = "";
	
	
	/** Web service async call. */
	protected List<WebServiceAsync> mWebServiceCalls = null;
	
	/** The settings singleton instance for the application.	 */
	private Settings mSettings = Settings.getInstance();



	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). Note: Otherwise it is
	 *            null.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		try
		{
			//get data from intent
			mRestaurantId = getIntent().getIntExtra("RestaurantId", 0);
			mRestaurantPMSKey = getIntent().getStringExtra("RestaurantPMSKey");
			// The fallback of 20 applies only when the intent has no MaxPartySize extra.
			mMaxPartySize = getIntent().getIntExtra("MaxPartySize", 20);
			mRequiresPreferences = getIntent().getBooleanExtra("RequirePreferences", false);
			mModuleName = getIntent().getStringExtra("ModuleName");

			mWebServiceCalls = new ArrayList<WebServiceAsync>();


				// The layout passed here holds every view looked up below, so this call must come
				// before any findViewById.
				onCreate(savedInstanceState, 
						ResourceFinder.getInstance().getLayout("restaurant_checkavailability"),
						ResourceFinder.getInstance().getGraphic("Restaurants_ReservationCheckAvailability_PageBackgroundPortrait"), 
						ResourceFinder.getInstance().getGraphic("Restaurants_ReservationCheckAvailability_PageBackgroundLandscape"));

		
			//service text
			((TextView)this.findViewById(R.id.Restaurants_ReservationCheckAvailability_Instructions)).setText(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Instructions"));
			((TextView)this.findViewById(R.id.Restaurants_ReservationCheckAvailability_GuestsLabel)).setText(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_GuestsLabel"));		
			((TextView)this.findViewById(R.id.Restaurants_ReservationCheckAvailability_DayLabel)).setText(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_DayLabel"));		
			((TextView)this.findViewById(R.id.Restaurants_ReservationCheckAvailability_NextButton)).setText(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_NextButton"));		
			
			

			//store restaurant name for use later
			mRestaurantName = getIntent().getStringExtra("RestaurantName");
			
			TextView restaurantName = (TextView)findViewById(R.id.Restaurants_ReservationCheckAvailability_RestaurantName);
			restaurantName.setText(mRestaurantName);
			restaurantName.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_ReservationCheckAvailability_NameBackground"));
			//set up page footer background
			RelativeLayout footer = (RelativeLayout) findViewById(R.id.Restaurants_ReservationCheckAvailability_FooterBar);
			footer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_ReservationCheckAvailability_FooterBarBackground"));	
			
			
						
			// Any error shown through showError closes this screen once dismissed, because the
			// page cannot be used without its data.
			setErrorListener(new DigiErrorDialog.DigiErrorDialogListener()
			{

				@Override
				public void onDialogDismissed(int errorCode, final String tag)
				{
					finish();
				}
			});
			
			DigiPositiveButton nextButton = (DigiPositiveButton)findViewById(R.id.Restaurants_ReservationCheckAvailability_NextButton);
			nextButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					boolean validationError = false;
					// Party ids equal the party size, starting at 1, so an id of 0 means nothing
					// has been picked yet.
					long numOfGuests = mGuestsSelectorListPicker.getSelectedId();
					ItineraryDay day = (ItineraryDay)mDaySelectorListPicker.getSelectedObject();
					String validationErrorMsg = "";
					
					// The checks add up, so both messages can show at once; for example, with no
					// guests and no day the text is the party-size error, a blank line, then the
					// day error.
					if(numOfGuests == 0)
					{
						validationErrorMsg = validationErrorMsg +  ReservationCheckAvailability.this.getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_MustChoosePartySizeError"));
						validationError = true;
					}
					if(day == null)
					{
						// The blank-line separator is added only when a party-size message already
						// sits in front.
						if(validationError)
						{
							validationErrorMsg = validationErrorMsg + "\n\n";
						}
						validationErrorMsg = validationErrorMsg  + ReservationCheckAvailability.this.getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_MustChooseDayError"));		
						validationError = true;
					}
					
					if(!validationError)
					{
						//all ok, so navigate to the next page
						Intent intent = new Intent(ReservationCheckAvailability.this, ReservationChooseTime.class);
						intent.putExtra("RestaurantId", mRestaurantId);
						intent.putExtra("RestaurantName", mRestaurantName);
						// getSelectedId returns a long, so NumOfGuests travels as a long extra and
						// must be read back as one.
						intent.putExtra("NumOfGuests", mGuestsSelectorListPicker.getSelectedId());
						intent.putExtra("RestaurantPMSKey", mRestaurantPMSKey);
						// day is non-null here because the null case set validationError.
						intent.putExtra("Date", day.getDayDate());
						intent.putExtra("DateTicks", day.getDayDateTicks());//date formatted in ticks for web service
						intent.putExtra("RequirePreferences", mRequiresPreferences);
						intent.putExtra("ModuleName", mModuleName);

						Navigator.getInstance().navigate(intent);
					}
					else
					{
						//invalid data entry, so display error dialog instead
						TextView validationMessage = (TextView)mValidationDialog.findViewById(R.id.Restaurants_ReservationCheckAvailability_ValidationDialogMessage);
						validationMessage.setText(validationErrorMsg);
						mValidationDialog.show();
					}
				}  
			});
			
	
			// The pickers and dialog are set up before the web call so that the reply and the Next
			// button find them in place.
			createGuestsSelectorListPickerListener();
			createDaySelectorListPickerListener();
			createValidationDialog(this.getLayoutInflater());
			getItineraryDays();
		}
		catch (Exception ex)
		{
			// The error listener set above is in place only if the failure came after it was set,
			// and only then does dismissing the error finish the screen.
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Error")));
		}
	}



	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cancel web service calls that are still running so their replies do not reach this screen
		if (mWebServiceCalls != null){
			for (WebServiceAsync call : mWebServiceCalls) call.cancel(true);
		}
		if (mValidationDialog != null)
		{
			// Guarded because onCreate may have failed before createValidationDialog ran.
			mValidationDialog.destroy();
		}
	}

	@Override
	protected void checkState(final int state)
	{
		//no specific states to check for
	}
	
	/**
	 * Inflates the dialog body with no parent and gives it a single OK button whose click
	 * dismisses the dialog.
	 */
	private void createValidationDialog(LayoutInflater li)
	{
		View dialogView = li.inflate(
			    ResourceFinder.getInstance().getLayout("restaurants_reservationvalidationdialog"), null);
		
		mValidationDialog = new DigiUserDialog(this, dialogView);
		mValidationDialog.setTitle(getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_ValidationDialogTitle")));
		// Only Default1 is enabled, so onButtonClicked can only report that button.
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Default1);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("Chat_CommonDialogOkButton")));
		mValidationDialog.configureButtons(dialogButtons, buttonTitles);
		mValidationDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed()
			{
				
			}

			@Override
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
			{
				// Dismissing only hides the dialog, so the next failed Next click can show it
				// again.
				mValidationDialog.dismiss();
			}
			
		});
	}
	
	
	
	
	/**
	 * Wires the guests picker and fills it right away with party sizes, since they need no server
	 * data.
	 */
	private void createGuestsSelectorListPickerListener()
	{
		mGuestsSelectorListPicker = (DigiListPicker)findViewById(R.id.Restaurants_ReservationCheckAvailability_GuestsListPicker);
		mGuestsSelectorListPicker.setListener(new DigiListPicker.DigiListPickerListener()
		{

			@Override
			public Context initialize() 
			{
				return ReservationCheckAvailability.this;
			}

			@Override
			public void onError(final Exception ex) 
			{
				showError(ReservationCheckAvailability.this.getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Error")));
				
			}

			@Override
			public String getItemText(Object object) 
			{
				Integer numGuests = (Integer)object;
				
				// Non-positive sizes get no text; the list itself only ever holds values of 1 or
				// more.
				return (numGuests > 0) ? numGuests.toString() : null; 
			}

			@Override
			public int getItemId(Object object) 
			{
				Integer numGuests = (Integer)object;
				// The id is the party size itself, which is what the Next button reads back
				// through getSelectedId.
				return numGuests;
			}

			@Override
			public void onLoaded()
			{
				mGuestsSelectorListPicker.setDefaultText(ReservationCheckAvailability.this.getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_GuestsListPickerDefaultText")));
				mGuestsSelectorListPicker.setPopupTitle(ReservationCheckAvailability.this.getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_GuestsListPickerPopupTitle")));
				
			}

			@Override
			public void onItemSelected(Object newSelectedObject)
			{
				// The label comes from getItemText, so the picker shows the bare number, such as
				// 3.
				mGuestsSelectorListPicker.setText(getItemText(newSelectedObject));
				mGuestsSelectorListPicker.closeDialog();
			}

			@Override
			public void onPopupButtonClick(DigiUserDialog.DigiDialogButtonType buttonType)
			{
				
			}
			
		});

		if(!mGuestsSelectorListPicker.isListInitialized())
		{
			// The capacity equals the number of entries added below.
			mGuestsSelectorListPicker.initializeList(mMaxPartySize);
		}
		
		//party sizes from 1 up to the maximum
		for(int i = 0; i < mMaxPartySize; i++)
		{
			// With mMaxPartySize of 4 this adds 1, 2, 3 and 4; with 0 it adds nothing and the Next
			// button can never pass the party-size check.
			mGuestsSelectorListPicker.addListData(i + 1);
		}
		mGuestsSelectorListPicker.notifyDataLoaded();
	}
	
	/**
	 * Only attaches the listener; the day list stays empty until onWebServiceTaskComplete loads
	 * the reply.
	 */
	private void createDaySelectorListPickerListener()
	{
		mDaySelectorListPicker = (DigiListPicker)findViewById(R.id.Restaurants_ReservationCheckAvailability_DayListPicker);
		mDaySelectorListPicker.setListener(new DigiListPicker.DigiListPickerListener()
		{

			@Override
			public Context initialize() 
			{
				return ReservationCheckAvailability.this;
			}

			@Override
			public void onError(final Exception ex) 
			{
				showError(ReservationCheckAvailability.this.getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Error")));
				// Unlike the guests picker, a day picker error also closes the screen.
				finish();//navigate back to module page as we can't continue
			}

			@Override
			public String getItemText(Object object) 
			{
				ItineraryDay itineraryDay = (ItineraryDay)object;
				
				return (itineraryDay != null) ? itineraryDay.getDayDate() : null; 
			}

			@Override
			public int getItemId(Object object) 
			{
				ItineraryDay itineraryDay = (ItineraryDay)object;
				
				// A null day maps to id 0, matching the no-selection id used by the guests picker.
				return (itineraryDay != null) ? itineraryDay.getId().intValue() : 0; 
			}

			@Override
			public void onLoaded()
			{
				mDaySelectorListPicker.setDefaultText(ReservationCheckAvailability.this.getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_DayListPickerDefaultText")));
				mDaySelectorListPicker.setPopupTitle(ReservationCheckAvailability.this.getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_DayListPickerPopupTitle")));
				
			}

			@Override
			public void onItemSelected(Object newSelectedObject)
			{
				ItineraryDay itineraryDay = (ItineraryDay)newSelectedObject;
				// Assumes a non-null selection, because the list only holds days from the reply.
				mDaySelectorListPicker.setText(itineraryDay.getDayDate());
				mDaySelectorListPicker.closeDialog();
			}

			@Override
			public void onPopupButtonClick(DigiUserDialog.DigiDialogButtonType buttonType)
			{
				
			}
			
		});
	}
	
	private void getItineraryDays()
	{
		try
		{
			// The loading indicator stays up until onWebServiceTaskComplete dismisses it.
			showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Loading")));


			//call web service
			GetItineraryDaysRequest request = new GetItineraryDaysRequest();
			// Only the first page of itinerary days is requested.
			request.PageIndex = 0;
			
			WebServiceAsync webservice = new WebServiceAsync(this);
			// The call is kept in mWebServiceCalls, which onDestroy cancels.
			mWebServiceCalls.add(webservice);
	
			// The request goes as JSON to the GetItineraryDays operation of CoreService at the
			// configured service address.
			WebServiceRequest webServiceRequest = new WebServiceRequest(
					mSettings.getServiceAddress(), 
					"CoreService", 
					"GetItineraryDays", 
					GSON.getInstance().toJson(request, GetItineraryDaysRequest.class));
			// execute returns at once; the reply arrives later through onWebServiceTaskComplete.
			webservice.execute(webServiceRequest);

			
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Error")));
		}
	}
	
	/**
	 * Handles the one GetItineraryDays call; a failed header or too few days shows an error and
	 * finishes the screen.
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		try
		{
			//parse response
			GetItineraryDaysResponse itineraryDaysReponse = GSON.getInstance().fromJson(result.response, GetItineraryDaysResponse.class);
			
			//check for error
			if (itineraryDaysReponse.getResponseHeader().IsSuccess)
			{	
			//if its all ok, then load data


				List<ItineraryDay> itineraryDays = itineraryDaysReponse.GetItineraryDays();
				

				
				//load the days into the list picker, leaving out the last day
				if(itineraryDays.size() - 1 > 0)
				{
					// The list is sized for the days actually added; for example, a reply of 5
					// days loads the first 4, while 0 or 1 days go to the error branch.
					if(!mDaySelectorListPicker.isListInitialized())
					{
						mDaySelectorListPicker.initializeList(itineraryDays.size() - 1);
					}
					for(int i = 0; i < itineraryDays.size() - 1; i++)
					{
						mDaySelectorListPicker.addListData(itineraryDays.get(i));
					}
					mDaySelectorListPicker.notifyDataLoaded();
			
					//now you can see the page
					((RelativeLayout)findViewById(R.id.Restaurants_ReservationCheckAvailability_Page)).setVisibility(View.VISIBLE);
				}
				else
				{
					//invalid number of dates, so display error
					showError(getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Error")));
					// finish is called straight after showError, so this screen closes whether or
					// not the error listener also fires.
					finish();//navigate back to module page as we can't continue
				}

			}
			else
			{
				//The web service returned an error, so display a generic error
				showError(getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Error")));
				finish();//navigate back to module page as we can't continue
			}

			//  Dismiss the loading dialog
			dismissLoading();
		}
		catch (Exception ex)
		{
			// Parse failures, such as a reply without a header or day list, end up here; the error
			// is logged and shown, and the screen closes only when that error is dismissed.
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_CheckAvailability_Error")));
		}
	}
	
	/**
	 * Returns its argument unchanged, so String text passed here, such as a ResourceFinder lookup,
	 * is used as is rather than resolved again.
	 */
	private String getString(String string)
	{
		return string;
	}
	
}
