/*
 * Runs the ticket purchase screen for one event passed in the launching intent as JSON. The user
 * picks a time slot, then either picks adult and child quantities and folio entries or assigns
 * eligible guests fetched from the EventService web service, confirms in a dialog, and sees a
 * thank-you dialog after the MakePurchase call. All progress lives in one serializable
 * PurchaseState that is saved with the instance state. setPurchaseState rebuilds the visible views
 * and rewires the Next button from that state after every transition. Options read at startup
 * decide which path and views apply, and the two dialogs are built once in onCreate and refilled
 * before each showing.
 */
package bralaLin.Tickets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceAsync.WebServiceListener;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.tickets.EligibleGuest;
import com.daldaro.types.digiglass.tickets.EventWithTimesByStatus;
import com.daldaro.types.digiglass.tickets.EventWithTimesByStatus.TimeSlot;
import com.daldaro.types.digiglass.tickets.GetGuestPricesRequest;
import com.daldaro.types.digiglass.tickets.GetGuestPricesResponse;
import com.daldaro.types.digiglass.tickets.GetGuestPricesResponse.IneligibleGuest;
import com.daldaro.types.digiglass.tickets.MakePurchaseRequest;
import com.daldaro.types.digiglass.tickets.MakePurchaseResponse;
import com.daldaro.types.digiglass.tickets.MakePurchaseResponse.GuestMessage;
import com.daldaro.types.digiglass.tickets.Options;

import bralaLin.Controls.DigiCheckbox;
import bralaLin.Controls.DigiCheckboxList;
import bralaLin.Controls.DigiCheckboxList.IDigiCheckboxListListener;
import bralaLin.Controls.DigiDefaultButton;
import bralaLin.Controls.DigiInputPicker;
import bralaLin.Controls.DigiInputPicker.DigiInputPickerListener;
import bralaLin.Controls.DigiListPicker;
import bralaLin.Controls.DigiListPicker.DigiListPickerListener;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Purchase screen built on Frame; every step is driven by mPurchaseState, so code that changes the
 * step must update the state first and then call setPurchaseState.
 */
public class EventPurchase extends Frame
{
	/**
	 * Screen steps in the order the Next button moves through them. From CHOOSE_TIME the flow goes
	 * either to CHOOSE_QUANTITY_AND_FOLIO_ENTRY or to GUEST_ASSIGNMENT, depending on
	 * Options.RequireNameAssignment; back from either returns to CHOOSE_TIME.
	 */
	private enum Phase
	{
		CHOOSE_TIME,
		CHOOSE_QUANTITY_AND_FOLIO_ENTRY,
		GUEST_ASSIGNMENT
	}
	
	/**
	 * Which dialog belongs on screen within the current step, kept so that a recreated activity
	 * can reopen the confirm or thank-you dialog where the user left it.
	 */
	private enum PurchasePhase
	{
		NONE,
		PURCHASE_CONFIRM,
		PURCHASE_COMPLETE
	}
	
	/**
	 * Everything the screen needs to resume after recreation; it is written to the Bundle in
	 * onSaveInstanceState and read back in onCreate, so every field type must stay Serializable.
	 */
	private static class PurchaseState implements Serializable
	{
		private static final long serialVersionUID = -7877480451186608337L;
		
		public Phase currentPhase;
		/**
		 * Dialog state inside the current step; reset to NONE when the confirm dialog is cancelled
		 * or declined.
		 */
		public PurchasePhase currentPuchasePhase;
		public TimeSlot selectedTime;
		/**
		 * Display text of the chosen slot, shown in the read-only time field of later steps and
		 * used as the time picker's preselected text.
		 */
		public String selectedTimeString;
		/**
		 * Ticket counts from the quantity pickers; together with the event prices they give
		 * totalPurchasePrice in the non-assignment path.
		 */
		public int selectedAdultQuantity;
		public int selectedChildQuantity;
		/**
		 * Pre-formatted lines for guests the server reported as ineligible, filled by the
		 * GetGuestPrices response; null means the guest list has not been fetched yet.
		 */
		public List<String> ineligibleGuests;
		/**
		 * When true, the next CHOOSE_QUANTITY_AND_FOLIO_ENTRY pass removes and reinflates the
		 * folio entry views; it starts true so the first pass builds them.
		 */
		public boolean reloadFolioNumberEntries;
		/**
		 * Set by the time picker when a group event gets a slot whose maximum is below the number
		 * of checked guests; the next folio rebuild then clears eventGuests.
		 */
		public boolean resetSelectedGuests;
		/**
		 * Running total shown in the footer and confirm dialog; recomputed from quantities in the
		 * quantity path and adjusted per checkbox in the guest assignment path.
		 */
		public float totalPurchasePrice;
		public boolean eventReservationHeld;
		/**
		 * Text for the thank-you dialog, taken from the event or from the default in Options when
		 * the event has none.
		 */
		public String thankYouMessage;
		public boolean showTotalPriceMessage;
		public String totalPriceMessage;
		/**
		 * Per-guest results from a MakePurchase response, stored only when Options.BookSeparately
		 * is set and listed by showThankYouDialogTicketHolders.
		 */
		public List<GuestMessage> successes;
		public List<GuestMessage> errors;
		/**
		 * Guests that tickets are bought for; each guest's isChecked flag marks selection, and the
		 * checked ones are counted by validation and sent in the purchase request.
		 */
		public List<EligibleGuest> eventGuests;
		
		public PurchaseState()
		{
			currentPhase = Phase.CHOOSE_TIME;
			currentPuchasePhase = PurchasePhase.NONE;
			selectedTime = null;
			selectedTimeString = null;
			selectedAdultQuantity = 0;
			selectedChildQuantity = 0;
			ineligibleGuests = null;
			reloadFolioNumberEntries = true;
			resetSelectedGuests = false;
			totalPurchasePrice = 0f;
			eventReservationHeld = false;
			thankYouMessage = null;
			showTotalPriceMessage = false;
			totalPriceMessage = null;
			successes = null;
			errors = null;
			eventGuests = null;
		}
	}
	
	private Settings mSettings = Settings.getInstance();
	/**
	 * Entertainment type id from the intent, passed back to EventList when leaving after a
	 * purchase; -1 when the intent has none.
	 */
	private int mEventTypeId = -1;
	/**
	 * Event deserialized from the intent's "event" extra; its prices, time slots and group flag
	 * steer most branches.
	 */
	private EventWithTimesByStatus mEvent = null;
	private Options mOptions = null;
	private PurchaseState mPurchaseState = null;
	/**
	 * Built from Options.PriceFormat and used only by getTotalFormattedPrice.
	 */
	private DecimalFormat mTotalFormatter = null;
	/**
	 * Picker fields are kept so their listener callbacks, which run later, can update the same
	 * picker they belong to.
	 */
	private DigiListPicker mEventTimePicker = null;
	private DigiListPicker mAdultQuantityPicker = null;
	private DigiListPicker mChildQuantityPicker = null;
	private DigiUserDialog mConfirmDialog = null;
	private DigiUserDialog mThankYouDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// Frame's overload inflates the layout and applies the portrait and landscape
			// backgrounds; the findViewById calls below rely on that layout being set first.
			onCreate(savedInstanceState,
					   ResourceFinder.getInstance().getLayout("tickets_eventpurchase"),
					   ResourceFinder.getInstance().getGraphic("Tickets_EventPurchase_PageBackgroundPortrait"),
					   ResourceFinder.getInstance().getGraphic("Tickets_EventPurchase_PageBackgroundLandscape"));
			
			TextView txtAdultPriceLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_EventAdultPriceLabel);
			txtAdultPriceLabel.setText(ResourceFinder.getInstance().getString("Tickets_Adult"));
			
			TextView txtChildPriceLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_EventChildPriceLabel);
			txtChildPriceLabel.setText(ResourceFinder.getInstance().getString("Tickets_Child"));
			
			TextView txtPurchaserLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_PurchaserLabel);
			txtPurchaserLabel.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_PurchaserLabel"));
			
			TextView txtEventTimeLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_EventTimeLabel);
			txtEventTimeLabel.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_EventTimeLabel"));
			
			TextView txtAdultQuantityPickerLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_AdultQuantityPicker);
			txtAdultQuantityPickerLabel.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_AdultTicketQuantity"));
			
			TextView txtChildQuantityLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_ChildQuantityLabel);
			txtChildQuantityLabel.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ChildTicketsLabel"));
			
			TextView txtChildQuantityPickerLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_ChildQuantityPicker);
			txtChildQuantityPickerLabel.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ChildTicketQuantity"));
			
			TextView txtIneligibleGuestsDesc = (TextView)findViewById(R.id.Tickets_EventPurchase_IneligibleGuestsDescription);
			txtIneligibleGuestsDesc.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_IneligibleGuestDescription"));
			
			TextView txtIneligibleGuestsLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_IneligibleGuestsLabel);
			txtIneligibleGuestsLabel.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_IneligibleGuestLabel"));
			
			TextView txtGuestAssignmentLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_GuestAssignmentLabel);
			txtGuestAssignmentLabel.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_GuestAssignmentInstructions"));
			
			TextView txtTotal = (TextView)findViewById(R.id.Tickets_EventPurchase_TotalPriceLabel);
		    txtTotal.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_TotalLabel"));
		    
		    TextView txtNext = (TextView)findViewById(R.id.Tickets_EventPurchase_ButtonNext);
		    txtNext.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ButtonNext"));
		    
		    TextView txtConfirm = (TextView)findViewById(R.id.Tickets_EventPurchase_ButtonConfirm);
		    txtConfirm.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ButtonConfirm"));
		    
		    RelativeLayout footer = (RelativeLayout)findViewById(R.id.Tickets_EventPurchase_Footerbar);
		    footer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventPurchase_FooterbarBackground"));
		    
		    // Keep the scrolling content clear of the footer bar
		    ScrollView svDetailContainer = (ScrollView)findViewById(R.id.Tickets_EventPurchase_ScrollView);
		    // Bottom margin equal to the footer's height, so the last rows of the scroll view are
		    // not hidden behind the footer bar.
		    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)svDetailContainer.getLayoutParams();
		    marginParams.setMargins(0, 0, 0, footer.getLayoutParams().height);
		    
			// Options and the formatter must be ready before state restore and view setup, since
			// both the default thank-you text and the total display depend on them.
			mEvent = GSON.getInstance().fromJson(getIntent().getStringExtra("event"), EventWithTimesByStatus.class);
			mEventTypeId = getIntent().getIntExtra("event_type_id", -1);
			mOptions = Common.getOptions();
			mTotalFormatter = new DecimalFormat(mOptions.PriceFormat);
			
			// A saved state wins over a fresh one, so rotation or process recreation resumes at
			// the same step with the same selections.
			if (savedInstanceState != null)
			{
				mPurchaseState = (PurchaseState)savedInstanceState.getSerializable("PurchaseState");
			}
			
			if (mPurchaseState == null)
			{
				mPurchaseState = new PurchaseState();
				
				// Only a fresh state picks the thank-you text; a restored state keeps the text it
				// was saved with.
				if (mEvent.getThankYouMessage() != null)
				{
					mPurchaseState.thankYouMessage = mEvent.getThankYouMessage();
				}
				else
				{
					mPurchaseState.thankYouMessage = mOptions.DefaultThankYouMessage;
				}
			}
			
			TextView txtEventName = (TextView)findViewById(R.id.Tickets_EventPurchase_EventName);
			txtEventName.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventPurchase_EventNameBackground"));
			txtEventName.setText(mEvent.getName());
			
			TextView txtAdultPrice = (TextView)findViewById(R.id.Tickets_EventPurchase_EventAdultPrice);
			txtAdultPrice.setText(mEvent.getAdultPriceText());
			
			// A child price of -1 marks an event without child tickets; in that case, and for
			// group purchases, only a single generic price label is shown and the child price
			// views stay hidden.
			if (mEvent.getChildPrice() == -1 || mEvent.getGroupPurchase())
			{
				txtAdultPriceLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_EventAdultPriceLabel);
				txtAdultPriceLabel.setText(getString(ResourceFinder.getInstance().getString("Tickets_Price")));
			}
			else
			{
				txtChildPriceLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_EventChildPriceLabel);
				txtChildPriceLabel.setVisibility(View.VISIBLE);
				TextView txtChildPrice = (TextView)findViewById(R.id.Tickets_EventPurchase_EventChildPrice);
				txtChildPrice.setVisibility(View.VISIBLE);
				txtChildPrice.setText(mEvent.getChildPriceText());
			}
			
			// Venue and advisements sections appear only when the event supplies them; otherwise
			// they keep the layout's visibility.
			if (mEvent.getVenue() != null)
			{
				View vwVenue = findViewById(R.id.Tickets_EventPurchase_VenueContainer);
				vwVenue.setVisibility(View.VISIBLE);
				TextView txtVenue = (TextView)findViewById(R.id.Tickets_EventPurchase_Venue);
				txtVenue.setText(mEvent.getVenue());
				ImageView venueGraphic = (ImageView)findViewById(R.id.Tickets_EventPurchase_VenueGraphic);
				venueGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Tickets_EventPurchase_VenueGraphic"));
			}
			
			if (mEvent.getAdvisements() != null)
			{
				View vwAdvisements = findViewById(R.id.Tickets_EventPurchase_AdvisementsContainer);
				vwAdvisements.setVisibility(View.VISIBLE);
				TextView txtAdvisements = (TextView)findViewById(R.id.Tickets_EventPurchase_Advisements);
				txtAdvisements.setText(mEvent.getAdvisements());
				ImageView advisementsGraphic = (ImageView)findViewById(R.id.Tickets_EventPurchase_AdvisementsGraphic);
				advisementsGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Tickets_EventPurchase_AdvisementsGraphic"));
			}

			// Order matters here: createThankYouDialog reads mPurchaseState.thankYouMessage, and
			// setPurchaseState may show either dialog, so both dialogs must exist after the state
			// is set and before the first pass.
			createConfirmDialog();
			createThankYouDialog();
			setPurchaseState();
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Folio entry views are inflated on the fly and are not part of the saved state, so the
		// flag forces them to be rebuilt after recreation.
		mPurchaseState.reloadFolioNumberEntries = true;
		outState.putSerializable("PurchaseState", mPurchaseState);
	}
	
	@Override
	protected void checkState(int checkStateResourceId)
	{
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back in either later step returns to time selection and consumes the key; in CHOOSE_TIME
		// it falls through to the superclass and leaves the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			try
			{
				switch (mPurchaseState.currentPhase)
				{
					case CHOOSE_QUANTITY_AND_FOLIO_ENTRY:
					case GUEST_ASSIGNMENT:
					{
						mPurchaseState.currentPhase = Phase.CHOOSE_TIME;
						setPurchaseState();
						
						// Note: for back path on this screen, return from here instead.
						return true;
					}
				}
			}
			catch (Exception ex)
			{
				Logger.getInstance().logError(ex);
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onStop()
	{
		// Dismissing the dialogs when the activity stops keeps them from outliving their window;
		// onSaveInstanceState keeps currentPuchasePhase, so setPurchaseState can reopen them after
		// recreation.
		super.onStop();
		
		if (mConfirmDialog != null)
		{
			mConfirmDialog.dismiss();
		}
		
		if (mThankYouDialog != null)
		{
			mThankYouDialog.dismiss();
		}
	}
	
	@Override
	public void onDestroy()
	{
		try
		{
			// Dialog references are cleared after destroy, so the null checks in onStop and here
			// skip them on a second call.
			super.onDestroy();
			
			if (mConfirmDialog != null)
			{
				mConfirmDialog.destroy();
				mConfirmDialog = null;
			}
			
			if (mThankYouDialog != null)
			{
				mThankYouDialog.destroy();
				mThankYouDialog = null;
			}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Shows the views, labels and Next behaviour for mPurchaseState.currentPhase, then writes the
	 * total to the footer. It is called on creation, on back, and after every Next that changes
	 * the step, and each call replaces the Next button's click listener so the button always acts
	 * for the current step.
	 */
	private void setPurchaseState()
	{
		LayoutInflater layoutInflater = getLayoutInflater();
		
		View vwPurchaser = findViewById(R.id.Tickets_EventPurchase_PurchaserContainer);
		TextView txtPurchaser = (TextView)findViewById(R.id.Tickets_EventPurchase_Purchaser);
		
		View vwEventTimes = findViewById(R.id.Tickets_EventPurchase_EventTimeContainer);
		TextView txtEventTime = (TextView)findViewById(R.id.Tickets_EventPurchase_EventTime);
		DigiListPicker dlpEventTime = (DigiListPicker)findViewById(R.id.Tickets_EventPurchase_EventTimePicker);
		
		View vwIneligibleGuestsContainer = findViewById(R.id.Tickets_EventPurchase_IneligibleGuestsContainer);
		
		View vwGuestAssignment = findViewById(R.id.Tickets_EventPurchase_GuestAssignmentContainer);
		
		DigiDefaultButton btnNext = (DigiDefaultButton)findViewById(R.id.Tickets_EventPurchase_ButtonNext);
		
		TextView txtAdultQuantityLabel = (TextView)findViewById(R.id.Tickets_EventPurchase_AdultQuantityLabel);
			
		TextView txtAdultQuantity = (TextView)findViewById(R.id.Tickets_EventPurchase_AdultQuantity);
		View vwAdultQuantityContainer = findViewById(R.id.Tickets_EventPurchase_AdultQuantityContainer);
		
		TextView txtChildQuantity = (TextView)findViewById(R.id.Tickets_EventPurchase_ChildQuantity);
		View vwChildQuantityContainer = findViewById(R.id.Tickets_EventPurchase_ChildQuantityContainer);
			
		LinearLayout vwFolioNumberContainer = (LinearLayout)findViewById(R.id.Tickets_EventPurchase_FolioNumberContainer);
			
		TextView txtTotal = (TextView)findViewById(R.id.Tickets_EventPurchase_TotalPrice);
		
		try
		{			
			switch (mPurchaseState.currentPhase)
			{
				case CHOOSE_TIME:
				{		
					// The checks run in order, so AllowSkippingPurchaser beats BookSeparately,
					// which beats PerPassengerPricing; when none of the three is set the purchaser
					// row keeps its previous visibility.
					if (mOptions.AllowSkippingPurchaser)
					{
						// Purchaser can choose to be charged for this purchase
						vwPurchaser.setVisibility(View.VISIBLE);
					}
					else if (mOptions.BookSeparately)
					{
						// Not needed for this option
						vwPurchaser.setVisibility(View.GONE);
					}
					else if (mOptions.PerPassengerPricing)
					{
						if (mEvent.getGroupPurchase())
						{
							// Not needed for this type of event
							vwPurchaser.setVisibility(View.GONE);
						}
						else
						{
							// Purchaser can choose to be charged for this purchase
							vwPurchaser.setVisibility(View.VISIBLE);
						}
					}
					
					btnNext.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// Validation covers only the selected time here; the next step is
							// chosen by RequireNameAssignment.
							if (validatePurchaseState())
							{
								if (mOptions.RequireNameAssignment)
								{
									mPurchaseState.currentPhase = Phase.GUEST_ASSIGNMENT;
								}
								else
								{
									mPurchaseState.currentPhase = Phase.CHOOSE_QUANTITY_AND_FOLIO_ENTRY;
								}

								setPurchaseState();
							}
						}
					});

					txtPurchaser.setText(mSettings.getGuestName());
					
					// The picker's data is loaded only on the first call; later passes just make
					// it visible again with its preselected text.
					showEventTimeListPicker();
					vwEventTimes.setVisibility(View.VISIBLE);
					dlpEventTime.setVisibility(View.VISIBLE);

					btnNext.setVisibility(View.VISIBLE);
					
					// Views of the later steps are hidden so that coming back from either later
					// step shows only the time choice.
					txtEventTime.setVisibility(View.GONE);
					vwGuestAssignment.setVisibility(View.GONE);
					vwAdultQuantityContainer.setVisibility(View.GONE);
					vwChildQuantityContainer.setVisibility(View.GONE);
					vwIneligibleGuestsContainer.setVisibility(View.GONE);
					txtAdultQuantity.setVisibility(View.GONE);
					txtChildQuantity.setVisibility(View.GONE);
					vwFolioNumberContainer.setVisibility(View.GONE);
					
					break;
				}
				case CHOOSE_QUANTITY_AND_FOLIO_ENTRY:
				{							
					TimeSlot selectedTime = mPurchaseState.selectedTime;
					// Non-group events show one folio entry for the purchaser; group events show
					// one per seat of the slot, e.g. a slot with maximum 4 gives 4 entries.
					int folioNumbersToShow = 1;
					if (mEvent.getGroupPurchase())
					{
						// For group purchases, there must be a folio number entered for each guest attending the event.
						folioNumbersToShow = selectedTime.getMaxQuantity();
					}
					else
					{
						vwPurchaser.setVisibility(View.VISIBLE);
						txtPurchaser.setText(mSettings.getGuestName());
						
						// Quantity pickers appear only when the slot allows a range; with equal
						// minimum and maximum, e.g. 2 and 2, the adult count is fixed at 2 and no
						// picker is shown.
						if (mPurchaseState.selectedTime.getMaxQuantity() > mPurchaseState.selectedTime.getMinQuantity())
						{
							createAdultQuantityListPicker(selectedTime.getMaxQuantity());
							
							// A child price below zero means no child tickets, so only the adult
							// picker is shown and it is labelled for plain tickets.
							if (mEvent.getChildPrice() >= 0)
							{
								createChildQuantityListPicker(selectedTime.getMaxQuantity());
								txtAdultQuantityLabel.setText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_AdultTicketsLabel")));
								vwChildQuantityContainer.setVisibility(View.VISIBLE);
							}
							else
							{
								txtAdultQuantityLabel.setText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_TicketsLabel")));
							}
							
							vwAdultQuantityContainer.setVisibility(View.VISIBLE);
						}
						else
						{
							mPurchaseState.selectedAdultQuantity = mPurchaseState.selectedTime.getMaxQuantity();
						}
					}
					
					// Without folio entry on a non-group event, the guest list is replaced by one
					// checked entry for the purchaser, so validation and the request have exactly
					// one selected guest.
					if (!mOptions.RequireFolioEntry && !mEvent.getGroupPurchase())
					{
						if (mPurchaseState.eventGuests == null)
						{
							mPurchaseState.eventGuests = new ArrayList<EligibleGuest>();
						}
						
						mPurchaseState.eventGuests.clear();
						
						EligibleGuest addedGuest = new EligibleGuest();
						addedGuest.setId(mSettings.getGuestId());
						addedGuest.setName(mSettings.getGuestName());
						// Automatically assign the purchaser to one seat so they can opt out and some of the work for saving the selected guest is done.
						// Note: The above is done for individual events only. For group events, the user must always enter folio numbers for each guest.
						addedGuest.setIsChecked(true);
						mPurchaseState.eventGuests.add(addedGuest);
					}
					else
					{
						// Folio views are rebuilt only when flagged, which keeps entered values
						// across passes that do not change the time or come from a recreation.
						if (mPurchaseState.reloadFolioNumberEntries)
						{
							mPurchaseState.reloadFolioNumberEntries = false;
							
							// Reset the selected guests when they have made a time selection change that will dictate this manual reset is needed.
							if (mPurchaseState.resetSelectedGuests)
							{
								// Reached only after the time picker set resetSelectedGuests,
								// which it does only when eventGuests already existed.
								mPurchaseState.eventGuests.clear();
								mPurchaseState.resetSelectedGuests = false;
							}
							
							String folioNumberPickerInstructions;
							String folioNumberPickerLabel = null;
							vwFolioNumberContainer.removeAllViews();
							
							// Each entry gets its own inflated view; group labels carry the
							// 1-based seat number in #sequence#, while the single entry uses the
							// purchaser's name in #guestname#.
							for (int i = 0; i < folioNumbersToShow; i++)
							{
								View vwGuestFolioNumberPicker = layoutInflater.inflate(ResourceFinder.getInstance().getLayout("tickets_guestfolionumber"), null);
								
								if (mEvent.getGroupPurchase())
								{
									folioNumberPickerInstructions = getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_EnterFolioNumberGroupEventPickerInstruction"))
																		.replace("#sequence#", Integer.toString(i+1));
									folioNumberPickerLabel = getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_EnterFolioNumberGroupEventLabel"))
																	  .replace("#sequence#", Integer.toString(i+1));
								}
								else
								{
									folioNumberPickerInstructions = getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_EnterFolioNumberPickerInstruction"));
									folioNumberPickerLabel = getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_EnterFolioNumberLabel"))
																	  .replace("#guestname#", mSettings.getGuestName());
								}
	
								TextView txtFolioNumberPickerLabel = (TextView)vwGuestFolioNumberPicker.findViewById(R.id.Tickets_EventPurchase_FolioNumberPickerLabel);
								txtFolioNumberPickerLabel.setText(folioNumberPickerLabel);
								DigiInputPicker folioNumberPicker = (DigiInputPicker)vwGuestFolioNumberPicker.findViewById(R.id.Tickets_EventPurchase_FolioNumberPicker);
								folioNumberPicker.initialize(folioNumberPickerInstructions, folioNumberPickerLabel);
								// The OK handler shows the validating-folio loading message; it
								// does not touch eventGuests.
								folioNumberPicker.setListener(new DigiInputPickerListener()
								{
									@Override
									public void OnOKButtonClick(DigiInputPicker sender, String value)
									{
										try
										{
											showLoading(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ValidatingFolioNumber")));
										}
										catch (Exception ex)
										{
											Logger.getInstance().logError(ex);
										}
									}
								});
		
								// Existing guests fill the entries in list order, so entry i shows
								// guest i; entries beyond the list size stay empty.
								if (mPurchaseState.eventGuests != null && i+1 <= mPurchaseState.eventGuests.size())
								{
									EligibleGuest guest = mPurchaseState.eventGuests.get(i);
									folioNumberPicker.setText(getFolioValue(guest.getName(), guest.getFolioNumber(), guest.getRoomNumber()));
								}
								
								vwFolioNumberContainer.addView(vwGuestFolioNumberPicker);
							}
						}
						
						vwFolioNumberContainer.setVisibility(View.VISIBLE);
					}
					
					// In this step Next validates quantities or folio selections and then opens
					// the confirm dialog.
					btnNext.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							try
							{
								if (validatePurchaseState())
								{
									showConfirmDialog();
								}
							}
							catch (Exception ex)
							{
								Logger.getInstance().logError(ex);
							}
						}
					});
					
					// Reopens a dialog that was up before recreation, as recorded in
					// currentPuchasePhase.
					switch (mPurchaseState.currentPuchasePhase)
					{
						case PURCHASE_CONFIRM:
						{
							showConfirmDialog();
							break;
						}
						case PURCHASE_COMPLETE:
						{
							mThankYouDialog.show();
							break;
						}
						case NONE:
						default:
						{
							break;
						}
					}
					
					txtEventTime.setText(mPurchaseState.selectedTimeString);
					
					// Recomputed on every pass so a restored state shows the right total; e.g. 2
					// adults at 30 and 1 child at 15 give 75, and with a child price of -1 the
					// child part counts as 0.
					mPurchaseState.totalPurchasePrice = (mPurchaseState.selectedAdultQuantity * mEvent.getAdultPrice()) + 
													    (mPurchaseState.selectedChildQuantity * (mEvent.getChildPrice() >= 0 ?mEvent.getChildPrice() : 0));
								
					vwEventTimes.setVisibility(View.VISIBLE);
					txtEventTime.setVisibility(View.VISIBLE);
					btnNext.setVisibility(View.VISIBLE);
					dlpEventTime.setVisibility(View.GONE);
					txtAdultQuantity.setVisibility(View.GONE);				
					txtChildQuantity.setVisibility(View.GONE);
										
					break;
				}
				case GUEST_ASSIGNMENT:
				{
					// Guests are fetched and listed only when name assignment is required together
					// with skipping the purchaser or booking separately; otherwise this step shows
					// no guest list.
					if (mOptions.RequireNameAssignment && (mOptions.AllowSkippingPurchaser || mOptions.BookSeparately))
					{
						final TextView txtGuestAssignmentInstructions = (TextView)findViewById(R.id.Tickets_EventPurchase_GuestAssignmentLabel);
								
						if (mOptions.AllowSkippingPurchaser)
						{
							// Purchaser can choose to be charged for this purchase
							txtGuestAssignmentInstructions.setText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_GuestAssignmentInstructions")));
							vwPurchaser.setVisibility(View.VISIBLE);
							txtPurchaser.setText(mSettings.getGuestName());
						}
						
						// Either list being null means no GetGuestPrices result is held yet; with
						// both present, as after recreation, the list is rebuilt from state
						// without a new request.
						if (mPurchaseState.ineligibleGuests == null || mPurchaseState.eventGuests == null)
						{							
							showLoading(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_RetrievingGuests")));
						
							GetGuestPricesRequest request = new GetGuestPricesRequest();
							request.setEventTimeId(mPurchaseState.selectedTime.getId());
							
							WebServiceAsync webService = new WebServiceAsync(new WebServiceListener<WebServiceResponse>()
							{
								@Override
								public void onWebServiceTaskComplete(WebServiceResponse result)
								{
									try
									{
										// Runs when the web service task completes; the guest list
										// is built from this response before the loading message
										// is dismissed.
										GetGuestPricesResponse response = GSON.getInstance().fromJson(result.response, GetGuestPricesResponse.class);
										
										if (response.getResponseHeader().IsSuccess)
										{
											if (mPurchaseState.eventGuests == null)
											{
												mPurchaseState.eventGuests = new ArrayList<EligibleGuest>();
											}
											
											if (mPurchaseState.ineligibleGuests == null)
											{
												mPurchaseState.ineligibleGuests = new ArrayList<String>();
											}
											
											if (response.getEligibleGuests().size() > 0)
											{
												txtGuestAssignmentInstructions.setVisibility(View.VISIBLE);
												
												if (Boolean.parseBoolean(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_GuestAssignmentLabel_ellipsize"))))
												{
													Utils.ellipsizeTextView(txtGuestAssignmentInstructions, Integer.parseInt(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_GuestAssignmentLabel_maxLines"))));
												}
											}

											// The server's list replaces any earlier one, so
											// guests checked before this fetch are not carried
											// over.
											mPurchaseState.eventGuests = response.getEligibleGuests();
									
											String ineligibleGuestLabel;
											// Each ineligible guest becomes one label line:
											// #guestname# is the guest's name and #reason# is the
											// server's reason or a default text when the server
											// sends none.
											for (IneligibleGuest ineligibleGuest : response.getIneligibleGuests())
											{
												ineligibleGuestLabel = getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_IneligibleGuest"));
												ineligibleGuestLabel = ineligibleGuestLabel.replace("#guestname#", ineligibleGuest.getName());
												
												if (ineligibleGuest.getReason() != null)
												{
													ineligibleGuestLabel = ineligibleGuestLabel.replace("#reason#", ineligibleGuest.getReason());
												}
												else
												{
													ineligibleGuestLabel = ineligibleGuestLabel.replace("#reason#", getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_IneligibleGuestDefaultReason")));
												}
												
												mPurchaseState.ineligibleGuests.add(ineligibleGuestLabel);
											}
											
											createNameAssignmentList();
																					
											dismissLoading();
										}
										else
										{
											showError(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ErrorRetrievingGuests")));
											return;
										}
									}
									catch(Exception ex)
									{
										Logger.getInstance().logError(ex);
										showError(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ErrorRetrievingGuests")));
									}
								}
							});
						
							// The request body is the GetGuestPricesRequest serialized to JSON and
							// sent to the GetGuestPrices method of EventService at the configured
							// service address.
							WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "EventService", "GetGuestPrices",
																GSON.getInstance().toJson(request, GetGuestPricesRequest.class));
							webService.execute(webServiceRequest);
						}
						else
						{
							createNameAssignmentList();
						}
					}
					
					// Restores the dialog that was up before recreation; for a completed purchase
					// the thank-you contents are rebuilt from the stored per-guest results when
					// booking separately.
					switch (mPurchaseState.currentPuchasePhase)
					{
						case PURCHASE_CONFIRM:
						{
							showConfirmDialog();
							break;
						}
						case PURCHASE_COMPLETE:
						{
							if (mOptions.BookSeparately)
							{
								showThankYouDialogTicketHolders();
							}
							else
							{
								TextView txtThankYouMessage = (TextView)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouMessage);
								txtThankYouMessage.setVisibility(View.VISIBLE);
							}
							
							mThankYouDialog.show();
							break;
						}
						case NONE:
						default:
						{
							break;
						}
					}
											
					// Marking PURCHASE_CONFIRM before showing the dialog lets a recreation reopen
					// it; cancelling or declining puts the phase back to NONE.
					btnNext.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							if (validatePurchaseState())
							{
								mPurchaseState.currentPuchasePhase = PurchasePhase.PURCHASE_CONFIRM;
								showConfirmDialog();
							}
						}
					});
					
					txtEventTime.setText(mPurchaseState.selectedTimeString);
					
					vwEventTimes.setVisibility(View.VISIBLE);
					txtEventTime.setVisibility(View.VISIBLE);
					dlpEventTime.setVisibility(View.GONE);
					
					break;
				}
			}
			
			// Shared by all steps; it shows the total as it stands after the step's own
			// recalculation.
			txtTotal.setText(getTotalFormattedPrice(mPurchaseState.totalPurchasePrice));
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	} 
	
	/**
	 * Checks the current step's inputs, collects every failing rule's message, one per line, and
	 * shows them together in one error; it returns true only when no rule failed. Checked guests
	 * are counted once up front because several rules use that count.
	 */
	private boolean validatePurchaseState()
	{
		StringBuilder errorMessages = new StringBuilder();
		int selectedGuests = 0;
		
		if (mPurchaseState.eventGuests != null)
		{
			for (EligibleGuest eligibleGuest : mPurchaseState.eventGuests)
			{
				if (eligibleGuest.isChecked())
				{
					selectedGuests++;
				}
			}
		}
				
		switch (mPurchaseState.currentPhase)
		{
			case CHOOSE_TIME:
			{
				if (mPurchaseState.selectedTime == null)
				{
					errorMessages.append(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ErrorSelectEventTime")) + "\n");
				}
				
				break;
			}
			case CHOOSE_QUANTITY_AND_FOLIO_ENTRY:
			{
				if (mEvent.getGroupPurchase())
				{
					// Group events need one checked guest per seat of the slot; e.g. a maximum of
					// 4 with 3 checked guests gives the missing-folio error with #folioquantity#
					// set to 4.
					if (selectedGuests == 0 || selectedGuests < mPurchaseState.selectedTime.getMaxQuantity())
					{
						errorMessages.append(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ErrorFolioNumberMissingGroupEvent"))
													   	  .replace("#folioquantity#", 
													   			   Integer.toString(mPurchaseState.selectedTime.getMaxQuantity())) + "\n");
					}
				}
				else
				{
					// Adult and child tickets count together against the slot's limits; e.g.
					// minimum 2 and maximum 6 with 1 adult and 0 children gives only the minimum
					// message, and both checks can add a message in one call.
					int totalTicketQuantity = mPurchaseState.selectedAdultQuantity + mPurchaseState.selectedChildQuantity;
				
					if (totalTicketQuantity < mPurchaseState.selectedTime.getMinQuantity())
					{
						errorMessages.append(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ErrorMinimumTicketQuantity"))
													   	  .replace("#quantity#", 
													   			   Integer.toString(mPurchaseState.selectedTime.getMinQuantity())) + "\n");
					}
					
					if (totalTicketQuantity > mPurchaseState.selectedTime.getMaxQuantity())
					{
						errorMessages.append(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ErrorMaximumTicketQuantity"))
													   	  .replace("#quantity#", 
													   			   Integer.toString(mPurchaseState.selectedTime.getMaxQuantity())) + "\n");
					}
					
					// A missing folio counts as an error only when Options.RequireFolioEntry is
					// set.
					if (selectedGuests == 0 && mOptions.RequireFolioEntry)
					{
						errorMessages.append(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ErrorFolioNumberMissing"))
													   	  .replace("#guestname#", 
													   			   mSettings.getGuestName()) + "\n");
					}
				}
				
				break;
			}
			case GUEST_ASSIGNMENT:
			{
				// Guest assignment needs at least one checked guest.
				if (selectedGuests <= 0)
				{
					errorMessages.append(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ErrorGuestAssignment")) + "\n");
				}
			}
		}
		
		boolean isValid = true;
		if (errorMessages.length() > 0)
		{
			showError(errorMessages.toString());
			isValid = false;
		}

		return isValid;
	}
	
	/**
	 * Lists ineligible guests when booking separately, sets up the guest checkbox list once, and
	 * shows the assignment section. The checkbox listener keeps totalPurchasePrice in step with
	 * the checked guests' prices.
	 */
	private void createNameAssignmentList()
	{
		TextView txtGuestAssignmentInstructions = (TextView)findViewById(R.id.Tickets_EventPurchase_GuestAssignmentLabel);
		
		if (mOptions.BookSeparately && mPurchaseState.ineligibleGuests != null)
		{
			View vwIneligibleGuestsContainer = findViewById(R.id.Tickets_EventPurchase_IneligibleGuestsContainer);
			LayoutInflater layoutInflater = getLayoutInflater();
			
			LinearLayout vwIneligibleGuestsListContainer = (LinearLayout)findViewById(R.id.Tickets_EventPurchase_IneligibleGuestsListContainer);
			
			txtGuestAssignmentInstructions.setText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_BookSeparatelyInstructions")));
			
			// The ineligible section is shown only when there is at least one entry; its list is
			// cleared first so repeated calls do not add duplicates.
			if (mPurchaseState.ineligibleGuests.size() > 0)
			{
				vwIneligibleGuestsContainer.setVisibility(View.VISIBLE);
			}
			
			vwIneligibleGuestsListContainer.removeAllViews();
			
			for (String ineligibleGuest : mPurchaseState.ineligibleGuests)
			{
				TextView txtineligible = (TextView)layoutInflater.inflate(ResourceFinder.getInstance().getLayout("tickets_eventinegibleguest"), null);
				txtineligible.setText(ineligibleGuest);
				
				vwIneligibleGuestsListContainer.addView(txtineligible);
			}
		}
		
		DigiCheckboxList<EligibleGuest> dclGuestAssignment = (DigiCheckboxList<EligibleGuest>)findViewById(R.id.Tickets_EventPurchase_GuestAssignment);
											
		// The checkbox list is set up only once; later calls, for example after a web fetch or on
		// a repeat pass, leave its contents and the running total as they are.
		if (!dclGuestAssignment.isInitialized() && mPurchaseState.eventGuests != null && mPurchaseState.eventGuests.size() > 0)
		{
			txtGuestAssignmentInstructions.setVisibility(View.VISIBLE);
			
			if (Boolean.parseBoolean(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_GuestAssignmentLabel_ellipsize"))))
			{
				Utils.ellipsizeTextView(txtGuestAssignmentInstructions, Integer.parseInt(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_GuestAssignmentLabel_maxLines"))));
			}
			
			// The total restarts at zero here and is then built up only by checkbox changes.
			mPurchaseState.totalPurchasePrice = 0f;
			
			dclGuestAssignment.setListener(new IDigiCheckboxListListener()
			{
				@Override
				public void OnItemCheckedChanged(Object item, boolean isChecked)
				{
					EligibleGuest listItem = (EligibleGuest)item;
					
					listItem.setIsChecked(isChecked);
					
					if (isChecked)
					{
						// Each check adds the guest's price and each uncheck subtracts it; e.g.
						// guests at 40 and 25 both checked give 65, and unchecking the second
						// leaves 40.
						mPurchaseState.totalPurchasePrice += listItem.getPrice().getValue();
						
					}
					else
					{
						mPurchaseState.totalPurchasePrice -= listItem.getPrice().getValue();
					}
					
					TextView txtTotal = (TextView)findViewById(R.id.Tickets_EventPurchase_TotalPrice);
					txtTotal.setText(getTotalFormattedPrice(mPurchaseState.totalPurchasePrice));
				}
				
				@Override
				public void OnTextViewLoad(DigiCheckbox checkBox, TextView view, Object item)
				{
					EligibleGuest listItem = (EligibleGuest)item;
					
					checkBox.setChecked(listItem.isChecked());
					view.setText(listItem.getName() + " - " + listItem.getPrice().getText());
				}
			});
			dclGuestAssignment.initialize(mPurchaseState.eventGuests);
		}
		
		View vwGuestAssignment = findViewById(R.id.Tickets_EventPurchase_GuestAssignmentContainer);
		vwGuestAssignment.setVisibility(View.VISIBLE);
	}
			
	/**
	 * Fills the adult quantity picker with 0 to maximumQuantity and wires selection to the state
	 * and the total. The listener check means the data is added only on the first call; later
	 * calls, with any maximum, only make the picker visible.
	 */
	private void createAdultQuantityListPicker(final int maximumQuantity)
	{
		mAdultQuantityPicker = (DigiListPicker)findViewById(R.id.Tickets_EventPurchase_AdultQuantityPicker);
		
		if (mAdultQuantityPicker.getListener() == null)
		{			
			mAdultQuantityPicker.setListener(new DigiListPickerListener()
			{
				@Override
				public Context initialize()
				{
					return EventPurchase.this;
				}
	
				@Override
				public void onError(Exception ex)
				{
					
				}
				
				@Override
				public String getItemText(Object object)
				{
					Integer quantity = (Integer)object;
					return quantity.toString();
				}
				
				@Override
				public int getItemId(Object object)
				{
					return (Integer)object;
				}
				
				@Override
				public void onLoaded()
				{
					// Preselect the previously selected quantity
					if (mPurchaseState.selectedAdultQuantity > 0)
					{
						mAdultQuantityPicker.setDefaultText(Integer.toString(mPurchaseState.selectedAdultQuantity));
					}
					else
					{	
						if (mEvent.getChildPrice() >= 0)
						{
							mAdultQuantityPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_AdultTicketQuantity")));
							mAdultQuantityPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_AdultTicketQuantity")));
						}
						else
						{
							mAdultQuantityPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_TicketQuantity")));
							mAdultQuantityPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_TicketQuantity")));
						}
					}
				}
				
				@Override
				public void onItemSelected(Object newSelectedObject)				
				{
					mAdultQuantityPicker.setText(newSelectedObject.toString());
					mAdultQuantityPicker.closeDialog();
					
					mPurchaseState.selectedAdultQuantity = ((Integer)newSelectedObject).intValue();
										
					// Same total formula as in setPurchaseState, recomputed so the footer updates
					// as soon as a count is chosen.
					mPurchaseState.totalPurchasePrice = (mPurchaseState.selectedAdultQuantity * mEvent.getAdultPrice()) + 
							  						    (mPurchaseState.selectedChildQuantity * (mEvent.getChildPrice() >= 0 ? mEvent.getChildPrice() : 0));
					
					TextView txtTotal = (TextView)findViewById(R.id.Tickets_EventPurchase_TotalPrice);
					txtTotal.setText(getTotalFormattedPrice(mPurchaseState.totalPurchasePrice));
				}
	
				@Override
				public void onPopupButtonClick(DigiDialogButtonType buttonType) {}
			});
			
			if (!mAdultQuantityPicker.isListInitialized())
			{
				mAdultQuantityPicker.initializeList(maximumQuantity+1);
			}
			
			// Entries run from 0 to maximumQuantity inclusive, hence the list size of
			// maximumQuantity+1; e.g. a maximum of 4 gives 0, 1, 2, 3 and 4.
			for (int i = 0; i <= maximumQuantity; i++)
			{
				mAdultQuantityPicker.addListData(i);
			}
			
			mAdultQuantityPicker.notifyDataLoaded();
		}

		mAdultQuantityPicker.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Child counterpart of createAdultQuantityListPicker with the same 0 to maximumQuantity
	 * entries, the same one-time setup and the same total recalculation on selection.
	 */
	private void createChildQuantityListPicker(final int maximumQuantity)
	{
		mChildQuantityPicker = (DigiListPicker)findViewById(R.id.Tickets_EventPurchase_ChildQuantityPicker);
		
		if (mChildQuantityPicker.getListener() == null)
		{
			mChildQuantityPicker.setListener(new DigiListPickerListener()
			{
				@Override
				public Context initialize()
				{
					return EventPurchase.this;
				}
	
				@Override
				public void onError(Exception ex)
				{
					
				}
				
				@Override
				public String getItemText(Object object)
				{
					Integer quantity = (Integer)object;
					return quantity.toString();
				}
				
				@Override
				public int getItemId(Object object)
				{
					return (Integer)object;
				}
				
				@Override
				public void onLoaded()
				{
					// Preselect the previously selected quantity
					if (mPurchaseState.selectedChildQuantity > 0)
					{
						mChildQuantityPicker.setDefaultText(Integer.toString(mPurchaseState.selectedChildQuantity));
					}
					else
					{	
						mChildQuantityPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ChildTicketQuantity")));
					}
					
					mChildQuantityPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ChildTicketQuantity")));
				}
				
				@Override
				public void onItemSelected(Object newSelectedObject)				
				{
					mChildQuantityPicker.setText(newSelectedObject.toString());
					mChildQuantityPicker.closeDialog();
					
					// Updating the child count and then recomputing from both counts keeps the
					// total right no matter which picker changed last.
					mPurchaseState.selectedChildQuantity = ((Integer)newSelectedObject).intValue();
										
					mPurchaseState.totalPurchasePrice = (mPurchaseState.selectedAdultQuantity * mEvent.getAdultPrice()) + 
							  						    (mPurchaseState.selectedChildQuantity * (mEvent.getChildPrice() >= 0 ? mEvent.getChildPrice() : 0));
					
					TextView txtTotal = (TextView)findViewById(R.id.Tickets_EventPurchase_TotalPrice);
					txtTotal.setText(getTotalFormattedPrice(mPurchaseState.totalPurchasePrice));
				}
	
				@Override
				public void onPopupButtonClick(DigiDialogButtonType buttonType) {}
			});
			
			if (!mChildQuantityPicker.isListInitialized())
			{
				mChildQuantityPicker.initializeList(maximumQuantity+1);
			}
			
			for (int i = 0; i <= maximumQuantity; i++)
			{
				mChildQuantityPicker.addListData(i);
			}
			
			mChildQuantityPicker.notifyDataLoaded();
		}

		mChildQuantityPicker.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Builds the confirm dialog's static labels and its Confirm and Cancel buttons once;
	 * showConfirmDialog fills in the per-purchase values before each showing.
	 */
	private void createConfirmDialog()
	{
		View dialogView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("tickets_purchaseconfirmationdialog"), null);
						
		TextView txtEventName = (TextView)dialogView.findViewById(R.id.Tickets_EventPurchase_ConfirmationEventNameLabel);
		txtEventName.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_EventLabel"));
		
		TextView txtEventTime = (TextView)dialogView.findViewById(R.id.Tickets_EventPurchase_ConfirmationEventTimeLabel);
		txtEventTime.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_EventTimeLabel"));
		
		TextView txtAdultQuantity = (TextView)dialogView.findViewById(R.id.Tickets_EventPurchase_ConfirmationAdultQuantityLabel);
		txtAdultQuantity.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_AdultTicketQuantity"));
		
		TextView txtChildQuantity = (TextView)dialogView.findViewById(R.id.Tickets_EventPurchase_ConfirmationChildQuantityLabel);
		txtChildQuantity.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ChildTicketQuantity"));
		
		TextView txtTotal = (TextView)dialogView.findViewById(R.id.Tickets_EventPurchase_ConfirmationTotalLabel);
		txtTotal.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_TotalLabel"));
		
		TextView txtChargeTo = (TextView)dialogView.findViewById(R.id.Tickets_EventPurchase_ConfirmationChargeToLabel);
		txtChargeTo.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ChargeTo"));
		
		TextView txtTicketHolders = (TextView)dialogView.findViewById(R.id.Tickets_EventPurchase_ConfirmationTicketHoldersLabel);
		txtTicketHolders.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_TicketHolders"));
		
		TextView txtPurchaseInformation = (TextView)dialogView.findViewById(R.id.Tickets_EventPurchase_ConfirmationPurchaseInformation);
		txtPurchaseInformation.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ConfirmPurchaseInstruction"));

		mConfirmDialog = new DigiUserDialog(this, dialogView, true);
		mConfirmDialog.setTitle(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ConfirmPurchaseTitle")));
		EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Positive, DigiDialogButtonType.Negative);
		Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
		buttonTitles.put(DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ButtonConfirm")));
		buttonTitles.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ButtonCancel")));
		mConfirmDialog.configureButtons(dialogButtons, buttonTitles);
		
		// Cancelling the dialog sets the purchase phase back to NONE, so it is not reopened after
		// recreation.
		mConfirmDialog.setOnCancelListener(new OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{				
				mPurchaseState.currentPuchasePhase = PurchasePhase.NONE;
				
				// Purchaser initiated this by cancelling the purchase confirmation dialog
				if (mOptions.PerPassengerPricing)
				{
					if (mPurchaseState.currentPuchasePhase == PurchasePhase.NONE)
					{
					}
				}
			}
		});
		
		mConfirmDialog.setListener(new DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed()
			{
										
			}
			
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType)
			{
				try
				{				 
					// Confirm starts the MakePurchase call; any other button resets the purchase
					// phase. The dialog is dismissed in both cases.
					if (buttonType == DigiDialogButtonType.Positive)
					{
						purchaseReservation();
					}
					else
					{	
						// Purchaser declined to purchase by cancelling the purchase confirmation dialog
						mPurchaseState.currentPuchasePhase = PurchasePhase.NONE;
						
						if (mOptions.PerPassengerPricing)
						{
							if (mPurchaseState.currentPuchasePhase == PurchasePhase.NONE)
							{
							}
						}
					}
					
					mConfirmDialog.dismiss();
				}
				catch (Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
			}
		});
	}
	
	/**
	 * Builds the thank-you dialog once with its message and both navigation buttons; it must run
	 * after mPurchaseState exists, since it reads thankYouMessage from it.
	 */
	private void createThankYouDialog()
	{
		View dialogView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("tickets_purchasethankyoudialog"), null);
		DigiDefaultButton dbtnEventList = (DigiDefaultButton)dialogView.findViewById(R.id.Tickets_EventPurchase_ThankYouButtonEventList);
		dbtnEventList.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ButtonEventList"));
		DigiDefaultButton dbtnMainMenu = (DigiDefaultButton)dialogView.findViewById(R.id.Tickets_EventPurchase_ThankYouButtonMainMenu);
		dbtnMainMenu.setText(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ButtonMainMenu"));

		mThankYouDialog = new DigiUserDialog(this, dialogView);
		
		TextView txtThankYouMessage = (TextView)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouMessage);
		txtThankYouMessage.setText(mPurchaseState.thankYouMessage);
		
		TextView txtGuestErrorMessage = (TextView)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_GuestErrorMessage);
		txtGuestErrorMessage.setText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_GuestPurchaseErrorMessage")));
		
		LinearLayout llThankYouTicketHolders = (LinearLayout)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouTicketHolders);
		llThankYouTicketHolders.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventPurchase_ThankYouMessageTicketHoldersBackground"));
		// Cancelling the dialog leaves for the event list just as the event list button does.
		mThankYouDialog.setOnCancelListener(new OnCancelListener()
		{
			@Override
			public void onCancel(DialogInterface dialog)
			{				
				navigateToEventList();
			}
		});
		
		mThankYouDialog.setListener(new DigiUserDialogListener()
		{
			@Override
			public void onDialogDismissed()
			{
										
			}
			
			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType)
			{
										
			}
		});
		
		DigiDefaultButton btnEventList = (DigiDefaultButton)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouButtonEventList);
		btnEventList.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{				  
				mThankYouDialog.dismiss();
				navigateToEventList();
			}
		});
		
		DigiDefaultButton btnMainMenu = (DigiDefaultButton)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouButtonMainMenu);
		btnMainMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{				  
				mThankYouDialog.dismiss();
				// Main menu goes home through the Navigator instead of back to the event list.
				Navigator.getInstance().goHome();
			}
		});
	}
	
	/**
	 * Sets up the time slot picker from the event's available slots on the first call and shows
	 * it. The selection handler stores the chosen slot in the state and, for group events, flags
	 * the folio entries for rebuild.
	 */
	private void showEventTimeListPicker()
	{	
		mEventTimePicker = (DigiListPicker)findViewById(R.id.Tickets_EventPurchase_EventTimePicker);
		
		if (mEventTimePicker.getListener() == null)
		{
			mEventTimePicker.setListener(new DigiListPickerListener()
			{
				@Override
				public Context initialize()
				{
					return EventPurchase.this;
				}
	
				@Override
				public void onError(Exception ex)
				{
					
				}
				
				@Override
				public String getItemText(Object object)
				{
					TimeSlot item = (TimeSlot)object;
					// Slots are shown by the friendly form of their start time, the same text
					// stored in selectedTimeString.
					return item.getStartDateTime().getFriendlyDateTime();
				}
				
				@Override
				public int getItemId(Object object)
				{
					TimeSlot item = (TimeSlot)object;
					return item.getId();
				}
				
				@Override
				public void onLoaded()
				{
					// Preselect the previously selected time
					if (mPurchaseState.selectedTimeString != null)
					{
						mEventTimePicker.setDefaultText(mPurchaseState.selectedTimeString);
					}
					else
					{	
						mEventTimePicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_ChooseTime")));
					}

					mEventTimePicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_AvailableTimes")));
				}
				
				@Override
				public void onItemSelected(Object newSelectedObject)				
				{					
					TimeSlot item = (TimeSlot)newSelectedObject;
					mEventTimePicker.setText(item.getStartDateTime().getFriendlyDateTime());
					mEventTimePicker.closeDialog();
	
					// If the user clicks on the same selected item again, then just re-select with new text 
					// and close the dialog. Otherwise, act as if a completely new time has been selected.
					if (item.getId() != mEventTimePicker.getPreviousSelectedId())
					{
						TimeSlot timeSlot = null;
						
						// The stored slot is the matching element of the event's own slot list,
						// found by id.
						for (TimeSlot event : mEvent.getAvailableTimeSlots())
						{
							timeSlot = event;
							
							if (item.getId().equals(timeSlot.getId()))
							{
								// For a group event with a different time selected, reload the folio number entries;
								// if more guests are selected than the new time allows, the selected guests are reset as well.
								if (mEvent.getGroupPurchase() && 
										(mPurchaseState.selectedTime == null || !mPurchaseState.selectedTime.getId().equals(timeSlot.getId())))
								{
									if (mPurchaseState.eventGuests != null)
									{										
										int selectedGuests = 0;
										for (EligibleGuest eligibleGuest : mPurchaseState.eventGuests)
										{
											if (eligibleGuest.isChecked())
											{
												selectedGuests++;
											}
										}
										
										if (selectedGuests > timeSlot.getMaxQuantity())
										{
											mPurchaseState.reloadFolioNumberEntries = true;
											mPurchaseState.resetSelectedGuests = true; 
										}
										else
										{
											// Reset only the number of folio number entries on the next show of the next page
											mPurchaseState.reloadFolioNumberEntries = true;
										}
									}
									else
									{
										// Reset only the number of folio number entries on the next show of the next page
										mPurchaseState.reloadFolioNumberEntries = true;
									}
								}
								
								// Preselect the new time
								mPurchaseState.selectedTime = timeSlot;
								// Stored as the preselected text for the picker and for the
								// read-only time field of later steps.
								mPurchaseState.selectedTimeString = timeSlot.getStartDateTime().getFriendlyDateTime();								
								break;
							}
						}
					}
				}
	
				@Override
				public void onPopupButtonClick(DigiDialogButtonType buttonType) {}
			});
			
			if (!mEventTimePicker.isListInitialized())
			{
				// The list is sized to the event's slot count and filled in the event's order.
				mEventTimePicker.initializeList(mEvent.getAvailableTimeSlots().size());
			}
			
			for (int i = 0; i < mEvent.getAvailableTimeSlots().size(); i++)
			{
				mEventTimePicker.addListData(mEvent.getAvailableTimeSlots().get(i));
			}
			
			mEventTimePicker.notifyDataLoaded();
		}

		mEventTimePicker.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fills the confirm dialog from the current state and shows it. The details shown depend on
	 * the options: ticket holders with prices under name assignment; purchaser and nonzero
	 * quantities for per-passenger non-group events; ticket holders with folio and room for group
	 * events.
	 */
	private void showConfirmDialog()
	{
		TextView txtPurchaseEventName = (TextView)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationEventName);
		txtPurchaseEventName.setText(mEvent.getName());

		TextView txtPurchaseEventTime = (TextView)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationEventTime);
		txtPurchaseEventTime.setText(mPurchaseState.selectedTimeString);
		
		TextView txtConfirmTotal = (TextView)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationTotal);
		txtConfirmTotal.setText(getTotalFormattedPrice(mPurchaseState.totalPurchasePrice));
		
		LayoutInflater layoutInflater = getLayoutInflater();
		
		TextView txtChargeTo;
		View vwChargeTo;
		
		// Name assignment takes priority; PerPassengerPricing is checked only when it is off, and
		// with neither option only the event, time and total are filled.
		if (mOptions.RequireNameAssignment)
		{
			if (mOptions.AllowSkippingPurchaser)
			{
				txtChargeTo = (TextView)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationChargeTo);
				txtChargeTo.setText(mSettings.getGuestName());
				vwChargeTo = mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationChargeToContainer);
				vwChargeTo.setVisibility(View.VISIBLE);
			}
			
			LinearLayout llTicketHoldersContainer = (LinearLayout)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationTicketHoldersListContainer);
			// The holder list is cleared before refilling, because the dialog is reused for every
			// showing.
			llTicketHoldersContainer.removeAllViews();
			
			for (EligibleGuest selectedGuest : mPurchaseState.eventGuests)
			{
				if (selectedGuest.isChecked())
				{
					TextView txtTicketHolder = (TextView)layoutInflater.inflate(ResourceFinder.getInstance().getLayout("tickets_eventticketholder"), null);
					txtTicketHolder.setText(selectedGuest.getName() + " - " + selectedGuest.getPrice().getText());
					llTicketHoldersContainer.addView(txtTicketHolder);
				}
			}
			
			mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationTicketHoldersContainer).setVisibility(View.VISIBLE);
		}
		else if (mOptions.PerPassengerPricing)
		{
			if (!mEvent.getGroupPurchase())
			{
				txtChargeTo = (TextView)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationChargeTo);
				txtChargeTo.setText(mSettings.getGuestName());
				vwChargeTo = mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationChargeToContainer);
				vwChargeTo.setVisibility(View.VISIBLE);
				
				View vwAdultQuantityContainer = mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationAdultQuantityContainer);
				// Zero quantities hide their rows, e.g. 3 adults and 0 children shows only the
				// adult row.
				if (mPurchaseState.selectedAdultQuantity > 0)
				{
					TextView txtAdultQuantity = (TextView)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationAdultQuantity);
					txtAdultQuantity.setText(Integer.toString(mPurchaseState.selectedAdultQuantity));
					vwAdultQuantityContainer.setVisibility(View.VISIBLE);
				}
				else
				{
					vwAdultQuantityContainer.setVisibility(View.GONE);
				}
				
				View vwChildQuantityContainer = mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationChildQuantityContainer);
				if (mPurchaseState.selectedChildQuantity > 0)
				{
					TextView txtChildQuantity = (TextView)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationChildQuantity);
					txtChildQuantity.setText(Integer.toString(mPurchaseState.selectedChildQuantity));
					vwChildQuantityContainer.setVisibility(View.VISIBLE);
				}
				else
				{
					vwChildQuantityContainer.setVisibility(View.GONE);
				}
			}
			else
			{
				LinearLayout llTicketHoldersContainer = (LinearLayout)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationTicketHoldersListContainer);
				llTicketHoldersContainer.removeAllViews();
				
				for (EligibleGuest eventGuest : mPurchaseState.eventGuests)
				{
					if (eventGuest.isChecked())
					{
						TextView txtTicketHolder = (TextView)layoutInflater.inflate(ResourceFinder.getInstance().getLayout("tickets_eventticketholder"), null);
						
						// The group template takes #guestname#, #folionumber# and #roomnumber#
						// from each checked guest.
						String displayText = getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_TicketHolderGroupEvent"))
															.replace("#guestname#", eventGuest.getName());
						displayText = displayText.replace("#folionumber#", eventGuest.getFolioNumber());
						displayText = displayText.replace("#roomnumber#", eventGuest.getRoomNumber());
						txtTicketHolder.setText(displayText);
						llTicketHoldersContainer.addView(txtTicketHolder);
					}
				}
				
				mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationTicketHoldersContainer).setVisibility(View.VISIBLE);
			}
		}
				
		// The extra price message is shown only when showTotalPriceMessage is set.
		TextView txtTotalPriceMessage = (TextView)mConfirmDialog.findViewById(R.id.Tickets_EventPurchase_ConfirmationTotalPriceMessage);
		if (mPurchaseState.showTotalPriceMessage)
		{
			txtTotalPriceMessage.setText(mPurchaseState.totalPriceMessage);
			txtTotalPriceMessage.setVisibility(View.VISIBLE);
		}
		else
		{
			txtTotalPriceMessage.setVisibility(View.GONE);
		}

		mConfirmDialog.show();
	}
	
	/**
	 * Builds the text that prefills a folio entry; group events include the guest's name with
	 * folio and room, while single entries show only folio and room.
	 */
	private String getFolioValue(String guestName, String folioNumber, String roomNumber)
	{
		String inputValue = null;
		if (mEvent.getGroupPurchase())
		{
			inputValue = getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_FolioNumberGroupEventValue"))
		  										  .replace("#guestname#", guestName)
		  										  .replace("#folionumber#", folioNumber)
		  										  .replace("#roomnumber#", roomNumber);
		}
		else
		{			
			inputValue = getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_FolioNumberValue"))
					  			  .replace("#folionumber#", folioNumber)
					  			  .replace("#roomnumber#", roomNumber);
		}
		
		return inputValue;
	}
	
	/**
	 * Sends MakePurchase for the selected slot with the purchaser's guest id. On success, or when
	 * booking separately, it marks the purchase complete and shows the thank-you dialog; otherwise
	 * it shows the server's error description.
	 */
	private void purchaseReservation()
	{
		try
		{
			showLoading(getString(ResourceFinder.getInstance().getString("Tickets_EventPurchase_PurchasingReservation"))); 
			
			MakePurchaseRequest request = new MakePurchaseRequest();
			request.setEventTimeId(mPurchaseState.selectedTime.getId());
			request.setPurchaserGuestId(mSettings.getGuestId());
			
			// With name assignment or a group event the checked guests are sent; otherwise only
			// the adult and child counts are sent.
			if (mOptions.RequireNameAssignment || mEvent.getGroupPurchase())
			{
				for (EligibleGuest eventGuest : mPurchaseState.eventGuests)
				{
					if (eventGuest.isChecked())
					{
						request.getGuests().add(eventGuest);
					}
				}
			}
			else
			{
				request.setAdultQuantity(mPurchaseState.selectedAdultQuantity);
				request.setChildQuantity(mPurchaseState.selectedChildQuantity);
			}
			
			WebServiceAsync webService = new WebServiceAsync(new WebServiceListener<WebServiceResponse>()
			{
				@Override
				public void onWebServiceTaskComplete(WebServiceResponse result)
				{
					try
					{
						MakePurchaseResponse response = GSON.getInstance().fromJson(result.response, MakePurchaseResponse.class);
															
						// When booking separately the thank-you dialog is shown even if the
						// response header does not report success, because the per-guest successes
						// and errors are listed in it.
						if (response.getResponseHeader().IsSuccess || mOptions.BookSeparately)
						{
							// Setting PURCHASE_COMPLETE before showing the dialog lets a
							// recreation show the thank-you dialog again.
							mPurchaseState.currentPuchasePhase = PurchasePhase.PURCHASE_COMPLETE;
							
							if (mOptions.BookSeparately)
							{
								mPurchaseState.successes = response.getGuestSuccesses();
								mPurchaseState.errors = response.getGuestErrors();
								showThankYouDialogTicketHolders();
							}
							else
							{
								TextView txtThankYouMessage = (TextView)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouMessage);
								txtThankYouMessage.setVisibility(View.VISIBLE);
							}
														
							dismissLoading(true);
							mThankYouDialog.show();
						}
						else
						{
							showError(response.getResponseHeader().ErrorDescription);
							return;
						}
					}
					catch(Exception ex)
					{
						Logger.getInstance().logError(ex);
					}
				}
			});
		
			WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "EventService", "MakePurchase",
																				   GSON.getInstance().toJson(request, MakePurchaseRequest.class));
			webService.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Lists every per-guest success, then every per-guest error, in the thank-you dialog, clearing
	 * old rows first. The thank-you text, the error note and the scroll area are made visible only
	 * when they have at least one row.
	 */
	private void showThankYouDialogTicketHolders()
	{
		ScrollView svThankYouTicketHoldersContainer = (ScrollView)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouTicketHoldersContainer);
		LinearLayout llThankYouTicketHolders = (LinearLayout)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouTicketHolders);
		TextView txtThankYouMessage = (TextView)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_ThankYouMessage);
		TextView txtGuestErrorMessage = (TextView)mThankYouDialog.findViewById(R.id.Tickets_EventPurchase_GuestErrorMessage);
		
		llThankYouTicketHolders.removeAllViews();
		
		for (GuestMessage guestSuccess : mPurchaseState.successes)
		{
			TextView txtTicketHolder = (TextView)getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("tickets_eventticketholder"), null);
			txtTicketHolder.setText(guestSuccess.getGuestName() + " : " + guestSuccess.getMessage());
			llThankYouTicketHolders.addView(txtTicketHolder);
			
			// The thank-you text and the scroll area are shown on the first success row. With no
			// successes the thank-you message stays hidden.
			if (txtThankYouMessage.getVisibility() == View.GONE)
			{
				txtThankYouMessage.setText(mPurchaseState.thankYouMessage);
				txtThankYouMessage.setVisibility(View.VISIBLE);
			}
			
			if (svThankYouTicketHoldersContainer.getVisibility() == View.GONE)
			{
				svThankYouTicketHoldersContainer.setVisibility(View.VISIBLE);
			}
		}
		
		// The color resource text is placed into an HTML font tag so that error messages show in
		// that color through Html.fromHtml.
		String errorColor = getString(ResourceFinder.getInstance().getColor("Tickets_EventPurchase_ThankYouMessageGuestErrorTextColor"));
		
		for (GuestMessage guestError : mPurchaseState.errors)
		{
			TextView txtTicketHolder = (TextView)getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("tickets_eventticketholder"), null);
			txtTicketHolder.setText(Html.fromHtml(guestError.getGuestName() + " : <font color=" + errorColor + ">" + guestError.getMessage() + "</font>"));
			llThankYouTicketHolders.addView(txtTicketHolder);
			
			if (txtGuestErrorMessage.getVisibility() == View.GONE)
			{
				txtGuestErrorMessage.setVisibility(View.VISIBLE);
			}
			
			if (svThankYouTicketHoldersContainer.getVisibility() == View.GONE)
			{
				svThankYouTicketHoldersContainer.setVisibility(View.VISIBLE);
			}
		}
	}
	
	// Makes sure the user is sent back to the list of events for a specific
	// entertainment type selected by the user to start with.
	private void navigateToEventList()
	{
		Intent intent = new Intent(this, EventList.class);
		intent.putExtra("event_type_id", mEventTypeId);
		// FLAG_ACTIVITY_CLEAR_TOP returns to an EventList already in the task and finishes the
		// activities above it, including this one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Navigator.getInstance().navigate(intent);
	}
	
	/**
	 * Formats a total with the options' price pattern; zero or negative values, such as a small
	 * negative left by float subtraction of guest prices, are shown as 0.
	 */
	private String getTotalFormattedPrice(float price)
	{
		if (price > 0)
		{
			return mTotalFormatter.format(price);
		}
		else
		{
			return mTotalFormatter.format(0.00);
		}
	}
	
	// Text from ResourceFinder is used as is
	private String getString(String string)
	{
		return string;
	}
}
