/*
 * Shows one ticketed event's details: name, image, optional video and purchase buttons, prices,
 * venue, advisements, and start times grouped by status into two-column tables. The event comes
 * from saved instance state, from an event JSON intent extra, or from an asynchronous EventService
 * call whose reply arrives in onWebServiceTaskComplete. Each successful path ends in
 * GetEventDetailsComplete, which fills the views from mEvent and then reveals the page. mEvent is
 * the shared state: it is written back as JSON for instance state and passed on to the purchase
 * screen. Failures are logged and shown as a localized error message.
 */
package bralaLin.Tickets;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.tickets.EventWithTimesByStatus;
import com.daldaro.types.digiglass.tickets.GetEventDetailWithTimesByStatusRequest;
import com.daldaro.types.digiglass.tickets.GetEventDetailWithTimesByStatusResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiLargeButton;
import bralaLin.Controls.DigiLargePositiveButton;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

/**
 * Acts as its own web service listener, so the detail request started in onCreate reports back to
 * this activity.
 */
public class EventDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> {
	/**
	 * Stays null until an event is loaded; GetEventDetailsComplete dereferences it without checks,
	 * so it must be set before that call.
	 */
	private EventWithTimesByStatus mEvent = null;
	
	/**
	 * True only when the launching intent sets navigated_from_promotion; it controls whether the
	 * module home button is shown.
	 */
	private boolean mNavigatedFromPromotion;
	/**
	 * Read from the intent (-1 when absent) and forwarded unchanged to the purchase screen.
	 */
	private int mEventTypeId = -1;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Layout and portrait/landscape backgrounds are looked up by name and handed to the
			// Frame overload; the findViewById calls below rely on the layout it receives.
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("tickets_eventdetails"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_PageBackgroundLandscape"));
	
	//		Price labels
			TextView txtAdultPriceLabel = (TextView)findViewById(R.id.Tickets_EventDetails_EventAdultPriceLabel);
			// This label may be relabelled with the generic price string later, when the event has
			// no child price.
			txtAdultPriceLabel.setText(ResourceFinder.getInstance().getString("Tickets_Adult"));
	
			TextView txtChildPriceLabel = (TextView)findViewById(R.id.Tickets_EventDetails_EventChildPriceLabel);
			txtChildPriceLabel.setText(ResourceFinder.getInstance().getString("Tickets_Child"));
			
	//		Set headers
			TextView txtAvailableTimesHeader = (TextView)findViewById(R.id.Tickets_EventDetails_AvailableTimesHeader);
			txtAvailableTimesHeader.setText(ResourceFinder.getInstance().getString("Tickets_EventDetails_AvailableTimes"));
	
			TextView txtStandingRoomOnlyTimesHeader = (TextView)findViewById(R.id.Tickets_EventDetails_StandingRoomOnlyTimesHeader);
			txtStandingRoomOnlyTimesHeader.setText(ResourceFinder.getInstance().getString("Tickets_EventDetails_StandingRoomOnlyTimes"));
			
			TextView txtSoldOutTimesHeader = (TextView)findViewById(R.id.Tickets_EventDetails_SoldOutTimesHeader);
			txtSoldOutTimesHeader.setText(ResourceFinder.getInstance().getString("Tickets_EventDetails_SoldOutTImes"));
			
			TextView txtCanceledTimesHeader = (TextView)findViewById(R.id.Tickets_EventDetails_CanceledTimesHeader);
			txtCanceledTimesHeader.setText(ResourceFinder.getInstance().getString("Tickets_EventDetails_CanceledTimes"));
							
			// Defaults to false when the extra is missing.
			mNavigatedFromPromotion = getIntent().getBooleanExtra("navigated_from_promotion", false);

			mEventTypeId = getIntent().getIntExtra("event_type_id", -1);
			
			if(mNavigatedFromPromotion) {
				DigiButton btnNavigateModuleHome = (DigiButton)findViewById(R.id.Tickets_EventDetails_ButtonModuleHome);
				btnNavigateModuleHome.setVisibility(View.VISIBLE);
				// The button text template is resolved by id, and its #module_name# placeholder is
				// replaced with the module_name extra; String.replace throws on a null
				// replacement, so a caller that sets navigated_from_promotion must also supply
				// module_name, or the catch below shows the error.
				btnNavigateModuleHome.setText(getString(ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_ModuleHomeButton")).replace("#module_name#", getIntent().getStringExtra("module_name")));
				
				btnNavigateModuleHome.initialize(this, ResourceFinder.getInstance().getColor("Tickets_EventDetails_ButtonModuleHomeTextColorSelected"), ResourceFinder.getInstance().getColor("Tickets_EventDetails_ButtonModuleHomeTextColorUnselected"), ResourceFinder.getInstance().getColor("Tickets_EventDetails_ButtonModuleHomeTextColorPressed"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_ButtonModuleHomeSelected"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_ButtonModuleHomeUnselected"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_ButtonModuleHomePressed"));
				btnNavigateModuleHome.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Goes back to the event list screen through the shared Navigator.
						Intent intent = new Intent(EventDetails.this, EventList.class);
						Navigator.getInstance().navigate(intent);
					}
				});
			}
			
			Common.getOptions();
		
			// A caller that already holds the event passes it as JSON, which skips the service
			// call.
			if(getIntent().getStringExtra("event") != null) {
				mEvent = GSON.getInstance().fromJson(getIntent().getStringExtra("event"), EventWithTimesByStatus.class);
			}
			
			// Assigned after the intent extra, so a restored event takes precedence;
			// onSaveInstanceState stores it as a String, which getString reads back.
			if(savedInstanceState != null) {
				// The event is saved as JSON in onSaveInstanceState
				mEvent = GSON.getInstance().fromJson(savedInstanceState.getString("Event"), EventWithTimesByStatus.class);
			}
	
			// With no event from either source, the id extra (-1 when absent) is sent to the
			// service and the page is filled once the reply arrives.
			if(mEvent != null) {
				GetEventDetailsComplete();
			} else {
				GetEventDetailWithTimesByStatusRequest request = new GetEventDetailWithTimesByStatusRequest();
				request.setEventId(getIntent().getIntExtra("id", -1));
				
				WebServiceAsync webService = new WebServiceAsync(this);
				// The request object is serialized to JSON as the call body; because this activity
				// is the listener, the result comes back in onWebServiceTaskComplete.
				WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "EventService", "GetEventDetailWithTimesByStatus", GSON.getInstance().toJson(request, GetEventDetailWithTimesByStatusRequest.class));
				webService.execute(webServiceRequest);
			}
		} catch(Exception ex) {
			Logger.getInstance().logError(ex);
			showError(ResourceFinder.getInstance().getString("Tickets_EventDetails_Error"));
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only a loaded event is saved; if the activity is recreated before the reply arrives,
		// onCreate issues the request again.
		if(mEvent != null) {
			// The JSON String is stored through putSerializable and read back in onCreate with
			// getString under the same "Event" key.
			outState.putSerializable("Event", GSON.getInstance().toJson(mEvent, EventWithTimesByStatus.class));
		}
	}
	
	/**
	 * Builds the whole page from mEvent and assumes that each time-slot list is non-null. The page
	 * container becomes visible and the loading indicator is dismissed only at the end, so the
	 * page stays hidden until every section is filled.
	 */
	private void GetEventDetailsComplete() {
//		Title
		TextView txtName = (TextView)findViewById(R.id.Tickets_EventDetails_EventName);
		txtName.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_EventNameBackground"));
		txtName.setText(mEvent.getName());
			
//		Image
		View graphicContainer = findViewById(R.id.Tickets_EventDetails_EventGraphicContainer);
		graphicContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_EventGraphicContainerBackground"));
		
		// Without a graphic, the entire image container is hidden rather than left empty.
		if(mEvent.getGraphic() != null) {
			ImageView graphic = (ImageView)findViewById(R.id.Tickets_EventDetails_EventGraphic);
			ImageLoader.getInstance().displayImage(mEvent.getGraphic().getDefault(), graphic);
		} else {
			graphicContainer.setVisibility(View.GONE);
		}
	
//		Video
		if (mEvent.getVideo() != null) {
			DigiLargeButton button = (DigiLargeButton)findViewById(R.id.Tickets_EventDetails_EventVideoButton);
			button.initializeButton(this, ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_VideoButtonSelectedGraphic"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_VideoButtonUnselectedGraphic"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_VideoButtonPressedGraphic"), ResourceFinder.getInstance().getString("Tickets_EventDetails_Video"));
		
			// Copied into a final local so the click listener can capture the URL.
			final String videoUrl = mEvent.getVideo().getUrl();
			
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0){
					Intent playVideo = new Intent(EventDetails.this, BaseVideoActivity.class);
					playVideo.putExtra("VideoUrl",videoUrl);
					// CLEAR_TOP is set so that an existing video activity instance in the back
					// stack is reused.
					playVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Navigator.getInstance().navigate(playVideo);
				}
			});
						
			button.setVisibility(View.VISIBLE);
		}
		
//		Purchase button
		if(mEvent.getAvailableTimeSlots().size() > 0 && mEvent.getBookable()) {
			DigiLargePositiveButton btnPurchase = (DigiLargePositiveButton)findViewById(R.id.Tickets_EventDetails_PurchaseButton);
			btnPurchase.initializeButton(this, ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_PurchaseButtonSelectedGraphic"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_PurchaseButtonUnselectedGraphic"), ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_PurchaseButtonPressedGraphic"), ResourceFinder.getInstance().getString("Tickets_EventDetails_Purchase"));
			btnPurchase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(EventDetails.this, EventPurchase.class);
					// The event travels as JSON, together with the event type id received by this
					// screen.
					intent.putExtra("event", GSON.getInstance().toJson(mEvent, EventWithTimesByStatus.class));
					intent.putExtra("event_type_id", mEventTypeId);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					Navigator.getInstance().navigate(intent);
				}
			});
			
			btnPurchase.setVisibility(View.VISIBLE);
		}
		
//		Adult price
		TextView txtAdultPrice = (TextView)findViewById(R.id.Tickets_EventDetails_EventAdultPrice);
		txtAdultPrice.setText(mEvent.getAdultPriceText());
		
//		Child price
		if(mEvent.getChildPrice().floatValue() == -1.0F) {
			TextView txtAdultPriceLabel = (TextView)findViewById(R.id.Tickets_EventDetails_EventAdultPriceLabel);
			txtAdultPriceLabel.setText(ResourceFinder.getInstance().getString("Tickets_Price"));
		} else {
			View vwChildPriceLabel = findViewById(R.id.Tickets_EventDetails_EventChildPriceLabel);
			vwChildPriceLabel.setVisibility(View.VISIBLE);
	
			TextView txtChildPrice = (TextView)findViewById(R.id.Tickets_EventDetails_EventChildPrice);
			txtChildPrice.setText(mEvent.getChildPriceText());
			txtChildPrice.setVisibility(View.VISIBLE);
		}

		if(mEvent.getVenue() != null) {
			View vwVenueContainer = findViewById(R.id.Tickets_EventDetails_VenueContainer);
			vwVenueContainer.setVisibility(View.VISIBLE);
			
			TextView txtVenue = (TextView)findViewById(R.id.Tickets_EventDetails_Venue);
			txtVenue.setText(mEvent.getVenue());
			
			ImageView venueGraphic = (ImageView)findViewById(R.id.Tickets_EventDetails_VenueGraphic);
			venueGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_VenueGraphic"));
		}
		
		if(mEvent.getAdvisements() != null) {
			View vwAdvisementsContainer = findViewById(R.id.Tickets_EventDetails_AdvisementsContainer);
			vwAdvisementsContainer.setVisibility(View.VISIBLE);
			
			TextView txtAdvisements = (TextView)findViewById(R.id.Tickets_EventDetails_Advisements);
			txtAdvisements.setText(mEvent.getAdvisements());
			
			ImageView advisementsGraphic = (ImageView)findViewById(R.id.Tickets_EventDetails_AdvisementsGraphic);
			advisementsGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Tickets_EventDetails_AdvisementsGraphic"));
		}
		
		// A single row variable is shared by all four sections. Each section's first slot has
		// index 0, and 0 % 2 == 0, so a fresh row is created before any cell is added and no row
		// carries over between tables.
		TableRow tr = null;
		// Slots are laid out in a grid of this many columns. For example, 5 slots fill rows of 2,
		// 2 and 1 cells.
		final int maxColumns = 2;
		
		TableLayout tblAvailableTimes = (TableLayout)findViewById(R.id.Tickets_EventDetails_AvailableTimesContainer);
		
//		Available times
		if(mEvent.getAvailableTimeSlots().size() > 0) {
			View vwHeader = findViewById(R.id.Tickets_EventDetails_AvailableTimesHeader);
			vwHeader.setVisibility(View.VISIBLE);
			
			View vwTable = findViewById(R.id.Tickets_EventDetails_AvailableTimesContainer);
			vwTable.setVisibility(View.VISIBLE);

			for(int i=0; i<mEvent.getAvailableTimeSlots().size(); i++) {
				// A new row starts at every even index and is attached to the table before it
				// receives cells.
				if((i % maxColumns) == 0) {
					tr = new TableRow(this);
					tblAvailableTimes.addView(tr);
				}

				// Each cell is inflated without a parent, so every time slot gets its own view,
				// which is then added to the current row.
				View vwEventTime = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("tickets_eventtime"), null);
				TextView txtEventTime = (TextView)vwEventTime.findViewById(R.id.Tickets_EventDetails_EventTime);
				// Available times are drawn in white; the other three statuses use grey.
				txtEventTime.setTextColor(Color.parseColor("#ffffff"));
				txtEventTime.setText(mEvent.getAvailableTimeSlots().get(i).getStartDateTime().getFriendlyDateTime());
				
				tr.addView(vwEventTime);
			}
		}
		
//		Standing room only times
		if(mEvent.getStandingRoomOnlyTimeSlots().size() > 0) {
			View vwHeader = findViewById(R.id.Tickets_EventDetails_StandingRoomOnlyTimesHeader);
			vwHeader.setVisibility(View.VISIBLE);

			View vwTable = findViewById(R.id.Tickets_EventDetails_StandingRoomOnlyTimesContainer);
			vwTable.setVisibility(View.VISIBLE);

			// Uses the same two-column layout as available times, with this section's own table
			// and grey text.
			TableLayout tblStandingRoomOnlyTimes = (TableLayout)findViewById(R.id.Tickets_EventDetails_StandingRoomOnlyTimesContainer);

			for(int i=0; i<mEvent.getStandingRoomOnlyTimeSlots().size(); i++) {
				if((i % maxColumns) == 0) {
					tr = new TableRow(this);
					tblStandingRoomOnlyTimes.addView(tr);
				}

				View vwEventTime = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("tickets_eventtime"), null);
				TextView txtEventTime = (TextView)vwEventTime.findViewById(R.id.Tickets_EventDetails_EventTime);
				txtEventTime.setTextColor(Color.parseColor("#aaaaaa"));
				txtEventTime.setText(mEvent.getStandingRoomOnlyTimeSlots().get(i).getStartDateTime().getFriendlyDateTime());
				
				tr.addView(vwEventTime);
			}
		}
		
//		Sold out times
		if(mEvent.getSoldOutTimeSlots().size() > 0) {
			View vwHeader = findViewById(R.id.Tickets_EventDetails_SoldOutTimesHeader);
			vwHeader.setVisibility(View.VISIBLE);

			View vwTable = findViewById(R.id.Tickets_EventDetails_SoldOutTimesContainer);
			vwTable.setVisibility(View.VISIBLE);

			// Uses the same two-column fill as the sections above, applied to sold-out slots.
			TableLayout tblSoldOutTimes = (TableLayout)findViewById(R.id.Tickets_EventDetails_SoldOutTimesContainer);

			for(int i=0; i<mEvent.getSoldOutTimeSlots().size(); i++) {
				if((i % maxColumns) == 0) {
					tr = new TableRow(this);
					tblSoldOutTimes.addView(tr);
				}

				View vwEventTime = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("tickets_eventtime"), null);
				TextView txtEventTime = (TextView)vwEventTime.findViewById(R.id.Tickets_EventDetails_EventTime);
				txtEventTime.setTextColor(Color.parseColor("#aaaaaa"));
				txtEventTime.setText(mEvent.getSoldOutTimeSlots().get(i).getStartDateTime().getFriendlyDateTime());

				tr.addView(vwEventTime);
			}
		}
		
//		Cancelled times
		if(mEvent.getCancelledTimeSlots().size() > 0) {
			View vwHeader = findViewById(R.id.Tickets_EventDetails_CanceledTimesHeader);
			vwHeader.setVisibility(View.VISIBLE);

			View vwTable = findViewById(R.id.Tickets_EventDetails_CanceledTimesContainer);
			vwTable.setVisibility(View.VISIBLE);

			// Same two-column fill for cancelled slots; the header and table ids use the one-l
			// spelling Canceled.
			TableLayout tblCanceledTimes = (TableLayout)findViewById(R.id.Tickets_EventDetails_CanceledTimesContainer);

			for(int i=0; i<mEvent.getCancelledTimeSlots().size(); i++) {
				if((i % maxColumns) == 0) {
					tr = new TableRow(this);
					tblCanceledTimes.addView(tr);
				}

				View vwEventTime = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("tickets_eventtime"), null);
				TextView txtEventTime = (TextView)vwEventTime.findViewById(R.id.Tickets_EventDetails_EventTime);
				txtEventTime.setTextColor(Color.parseColor("#aaaaaa"));
				txtEventTime.setText(mEvent.getCancelledTimeSlots().get(i).getStartDateTime().getFriendlyDateTime());

				tr.addView(vwEventTime);
			}
		}
		
//		Description
		TextView txtDescription = (TextView)findViewById(R.id.Tickets_EventDetails_Description);
		txtDescription.setText(mEvent.getDescription());
		
		// The page is revealed only after every section above has been filled.
		View vwPage = findViewById(R.id.Tickets_EventDetails_Page);
		vwPage.setVisibility(View.VISIBLE);
	
		dismissLoading();	
	}

	/**
	 * Left empty, so state changes reported by the base class have no effect on this screen.
	 */
	@Override
	protected void checkState(int state) {
	}
	
//	WebService listener
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		try {
			GetEventDetailWithTimesByStatusResponse response = GSON.getInstance().fromJson(result.response, GetEventDetailWithTimesByStatusResponse.class);
			
			if(response.getResponseHeader().IsSuccess) {
				mEvent = response.getEvent();
				GetEventDetailsComplete();
			} else {
				showError(response.getResponseHeader().ErrorDescription);
			}
		} catch(Exception ex) {
			Logger.getInstance().logError(ex);
			showError(ResourceFinder.getInstance().getString("Tickets_EventDetails_Error"));
		}
	}
}
