/*
 * Shows a day-by-day list of scheduled activities fetched from two asynchronous web service calls,
 * and lets the user open one in the details screen. onCreate styles the views, wires the day
 * picker listener, then requests the itinerary days. onWebServiceTaskComplete routes each reply by
 * method name: the days reply fills the picker, selects the first day and requests that day's
 * schedule. Picking another day clears the shown list and requests that day's schedule.
 * mActivitySchedule is shared by the schedule reply handler, the picker listener, the row click
 * handler and the inner adapter, which draws it with alternating row backgrounds.
 */
package bralaLin.DailyActivities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.daldaro.types.digiglass.core.GetItineraryDaysRequest;
import com.daldaro.types.digiglass.core.GetItineraryDaysResponse;
import com.daldaro.types.digiglass.core.ItineraryDay;
import com.daldaro.types.digiglass.dailyactivities.GetActivityScheduleRequest;
import com.daldaro.types.digiglass.dailyactivities.GetActivityScheduleResponse;

import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiListPicker;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.List;

/**
 * 
 * Activity Schedule screen class
 *
 */
public class ActivitySchedule extends Frame
	implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Null until the first schedule reply arrives. getActivitySchedule and the picker listener use
	 * that null to tell the first load from later ones.
	 */
	private List<GetActivityScheduleResponse.ScheduledActivity> mActivitySchedule = null;
	private DigiListPicker mDaySelectorListPicker = null;
	/**
	 * Holds the "type_id" extra, or -1 when the extra is absent. Only values above zero are sent
	 * as a filter.
	 */
	private int mActivityTypeId;
	/**
	 * Holds the "all_types" extra, which is copied into every schedule request.
	 */
	private boolean mAllTypes = false;
	
	/**
	 * Built once in initializeDrawables and shared by every row. Even positions use this one and
	 * odd positions the alternating one.
	 */
	private Drawable mActivityListItemBackgroundGraphic = null;
	private Drawable mActivityListItemAlternatingBackgroundGraphic = null;
	/**
	 * Text colour lists for the selected, unselected and pressed row states, reused by every row
	 * the adapter draws.
	 */
	private ColorStateList mActivityNameSelector = null;
	private ColorStateList mActivityTimeSelector = null;
	private ColorStateList mActivityVenueSelector = null;
	private Settings mSettings = Settings.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try 
		{
			super.onCreate(savedInstanceState, 
					ResourceFinder.getInstance().getLayout("dailyactivities_activityschedule"), 
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_PageBackground"), 
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_PageBackground"));
			
			// -1 marks a missing extra; getActivitySchedule then leaves the type filter unset.
			mActivityTypeId = getIntent().getIntExtra("type_id", -1);
			mAllTypes = getIntent().getBooleanExtra("all_types", false);
			
			((TextView)findViewById(R.id.DailyActivities_ActivitySchedule_NoActivities)).setText(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_NoActivities"));
			
			setErrorListener(new DigiErrorDialog.DigiErrorDialogListener() {
				
				@Override
				public void onDialogDismissed(int errorCode, String tag) 
				{
					// Only error code 1000 closes the screen; any other dismissal leaves it open.
					if(errorCode == 1000)
					{
						ActivitySchedule.this.finish();
					}					
				}
			});
			
			// Order matters: mDaySelectorListPicker must be assigned before getItineraryDays,
			// because the days reply writes into it.
			initializeDrawables();
			
			createDaySelectorListPickerListener();
						
			getItineraryDays();			
		} 
		catch (Exception ex) 
		{
			Logger.getInstance().logError(ex);
			// This getString is the private one-argument overload, which returns the looked-up
			// text as is.
			showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Error")));
		}		
	}
	
	/**
	 * Applies backgrounds to the picker container and the activity list. It also prepares the row
	 * drawables and colour lists that the adapter reuses instead of rebuilding them per row.
	 */
	private void initializeDrawables()
	{
		View vwDayListPickerContainer = findViewById(R.id.DailyActivities_ActivitySchedule_DayListPickerContainer);
		vwDayListPickerContainer.setBackgroundDrawable(
				Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_DayListPickerContainerBackground"))
		);
		mActivityListItemBackgroundGraphic = Utils.createDrawable(this, 
				ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivitiesListItemBackground"));
		mActivityListItemAlternatingBackgroundGraphic = Utils.createDrawable(this,
				ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivitiesListItemAlternatingBackground"));
		mActivityNameSelector = Utils.createColorStateListSelector(this, 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityNameSelectedTextColor"), 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityNameUnselectedTextColor"), 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityNamePressedTextColor"));
		mActivityTimeSelector = Utils.createColorStateListSelector(this, 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityTimeSelectedTextColor"), 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityTimeUnselectedTextColor"), 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityTimePressedTextColor"));
		mActivityVenueSelector = Utils.createColorStateListSelector(this, 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityVenueSelectedTextColor"), 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityVenueUnselectedTextColor"), 
				ResourceFinder.getInstance().getColor("DailyActivities_ActivitySchedule_ActivityVenuePressedTextColor"));
		
		ListView listActivitySchedule = (ListView) findViewById(R.id.DailyActivities_ActivitySchedule_ActivitiesList);		
		
		listActivitySchedule.setSelector(Utils.createSelector(this, 
				ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivitiesListSelector")));
		listActivitySchedule.setBackgroundDrawable(Utils.createDrawable(this, 
				ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivitiesListBackground")));
		listActivitySchedule.setDivider(Utils.createDrawable(this, 
				ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivitiesListDivider")));
	}
	
	/**
	 * Finds the picker and gives it a listener. The listener supplies the context, maps each
	 * ItineraryDay to an id and a label, and loads a new schedule when a day is picked.
	 */
	private void createDaySelectorListPickerListener()
	{
		mDaySelectorListPicker = (DigiListPicker) findViewById(R.id.DailyActivities_ActivitySchedule_DayListPicker);
		
		DigiListPicker.DigiListPickerListener delegate = new DigiListPicker.DigiListPickerListener() {
			public Context initialize() { return ActivitySchedule.this; }
			public int getItemId(Object object)
			{
				ItineraryDay itineraryDay = ((ItineraryDay) object);
				// A null item maps to id 0 and null text instead of throwing.
				return itineraryDay != null ? itineraryDay.getId().intValue() : 0;
			}
			public String getItemText(Object object)
			{
				ItineraryDay itineraryDay = ((ItineraryDay) object);
				return itineraryDay != null ? itineraryDay.getDayDate() : null;
			}
			public void onError(Exception ex) { }
			public void onItemSelected(Object newSelectedObject) 
			{
				// The text is set and the popup closed before the same-day check, so picking the
				// current day again still closes the popup but sends no request.
				ItineraryDay itineraryDay = (ItineraryDay) newSelectedObject;
								
				// Set the day list picker to the newly selected day
				mDaySelectorListPicker.setText(itineraryDay.getDayDate());
				mDaySelectorListPicker.closeDialog();
				
				// User has selected the same day
				if(itineraryDay.getId().intValue() == mDaySelectorListPicker.getPreviousSelectedId())
					return;
								
				// Skipped before the first schedule reply, when there are no rows to clear.
				// Otherwise it hides both the list and the empty message so stale rows vanish
				// while the new request runs.
				if(mActivitySchedule != null) 
				{
					TextView noActivities = (TextView) findViewById(R.id.DailyActivities_ActivitySchedule_NoActivities);
					ListView activitiesList = (ListView) findViewById(R.id.DailyActivities_ActivitySchedule_ActivitiesList);
					
					noActivities.setVisibility(View.GONE);	
					// INVISIBLE keeps the list's space in the layout while it is hidden, unlike
					// the GONE used for the message.
					activitiesList.setVisibility(View.INVISIBLE);	
					
					// This empties the same list object the adapter reads, so invalidateViews
					// redraws the list with zero rows.
					mActivitySchedule.clear();					
					activitiesList.invalidateViews();
				}
				
				// Fires webservice to get the activity schedule for this selected day
				getActivitySchedule(itineraryDay.getId());
			}
			public void onPopupButtonClick(DigiUserDialog.DigiDialogButtonType buttonType) { }
			// Blanks the picker's default text and sets the popup title from resources.
			public void onLoaded() 
			{
				mDaySelectorListPicker.setDefaultText("");
				mDaySelectorListPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_DaySelectorPopupTitle")));
			}
		};
		
		mDaySelectorListPicker.setListener(delegate);
	}
	
	/**
	 * Routing is by method name only: any reply not named "GetItineraryDays" goes to the schedule
	 * handler.
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) 
	{
		if(result.method.equals("GetItineraryDays")) getItineraryDaysComplete(result.response);
		else getActivityScheduleComplete(result.response);
	}

	/**
	 * Shows the loading overlay and serialises a new GetItineraryDaysRequest, with no fields set,
	 * to JSON. It then posts it to CoreService asynchronously; the reply returns through
	 * onWebServiceTaskComplete.
	 */
	private void getItineraryDays()
	{
		try
		{
			showLoading(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Loading")));
			
			GetItineraryDaysRequest request = new GetItineraryDaysRequest();
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(
												mSettings.getServiceAddress(), 
												"CoreService", 
												"GetItineraryDays", 
												GSON.getInstance().toJson(request, GetItineraryDaysRequest.class));
			
			webservice.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Error")));
		}
	}
	
	/**
	 * On success with at least one day, it fills the picker, selects the first day and requests
	 * that day's schedule. An empty day list shows the generic error, and a failed header shows
	 * the server's ErrorDescription.
	 */
	public void getItineraryDaysComplete(String response)
	{
		try 
		{
			// This instance is replaced by the GSON result on the next line.
			GetItineraryDaysResponse itineraryDaysReponse = new GetItineraryDaysResponse();
			itineraryDaysReponse = GSON.getInstance().fromJson(response, GetItineraryDaysResponse.class);
			
			if(itineraryDaysReponse.getResponseHeader().IsSuccess)
			{
				List<ItineraryDay> itineraryDays = itineraryDaysReponse.GetItineraryDays();
				
				if(itineraryDays.size() > 0)
				{
					// Adds the itinerary days to the list picker
					if(!mDaySelectorListPicker.isListInitialized())
						mDaySelectorListPicker.initializeList(itineraryDays.size());
					
					for(int count = 0; count < itineraryDays.size(); count++)
					{
						mDaySelectorListPicker.addListData(itineraryDays.get(count));
					}
					
					// Set text and default selection for the day list picker
					ItineraryDay defaultItineraryDay = itineraryDays.get(0);
					
					mDaySelectorListPicker.notifyDataLoaded();
					// Example: for days with ids 7, 8 and 9, id 7 is selected at index 0 and its
					// date becomes the picker text.
					mDaySelectorListPicker.setSelection(defaultItineraryDay.getId(), 0);
					mDaySelectorListPicker.setText(defaultItineraryDay.getDayDate());
					
					// Calls to get the activity schedule
					getActivitySchedule(defaultItineraryDay.getId());
				}
				else 
					showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Error")));
			}
			else 
				showError(itineraryDaysReponse.getResponseHeader().ErrorDescription);
		} 
		catch (Exception ex) 
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Error")));
		}
	}
	
	/**
	 * Builds the request filter. The day id and the all-types flag are always set; the type id is
	 * set only when above zero, so the -1 default leaves it unset.
	 */
	private void getActivitySchedule(int itineraryDayId)
	{
		GetActivityScheduleRequest request = new GetActivityScheduleRequest();
		request.setItineraryDayId(itineraryDayId);
		request.setAllTypes(mAllTypes);
		
		if(mActivityTypeId > 0)
			request.setActivityTypeId(mActivityTypeId);
		
		try
		{
			// The overlay is shown only for later loads. On the first load the overlay from
			// getItineraryDays is still up.
			if(mActivitySchedule != null) 
				showLoading(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Loading")));
			
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(
												mSettings.getServiceAddress(), 
												"DailyActivityService", 
												"GetActivitySchedule", 
												GSON.getInstance().toJson(request, GetActivityScheduleRequest.class));
			
			webservice.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Error")));
		}
	}
	
	/**
	 * On success it stores the items, binds an adapter, and shows either the list with a click
	 * handler and separator or the no-activities message. It then reveals the picker and dismisses
	 * the loading overlay. A failed header shows the server's ErrorDescription instead.
	 */
	public void getActivityScheduleComplete(String response)
	{
		try 
		{
			GetActivityScheduleResponse activityScheduleResponse = new GetActivityScheduleResponse();
			activityScheduleResponse = GSON.getInstance().fromJson(response, GetActivityScheduleResponse.class);
			
			ListView listActivitySchedule = (ListView) findViewById(R.id.DailyActivities_ActivitySchedule_ActivitiesList);
			
			if(activityScheduleResponse.getResponseHeader().IsSuccess)
			{
				mActivitySchedule = activityScheduleResponse.getScheduledActivities().getItems();
				
				// Setting a new adapter makes the list reload from mActivitySchedule, which now
				// points at the new items.
				listActivitySchedule.setAdapter(new ActivityScheduleListAdapter(getApplicationContext()));
				
				// The click handler is attached only when there are rows to click.
				if(mActivitySchedule.size() > 0)
				{
					listActivitySchedule.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
						{
							Intent getDetails = new Intent(ActivitySchedule.this, ActivityDetails.class);
							
							// Sends the picker's selected day id, plus the tapped activity's
							// display order and id. FLAG_ACTIVITY_CLEAR_TOP reuses a details
							// screen already in the task and closes any screens above it.
							getDetails.putExtra("itinerary_day_id", (int)mDaySelectorListPicker.getSelectedId());
							// position indexes mActivitySchedule directly, which matches the order
							// in which the adapter returns items.
							getDetails.putExtra("display_order", mActivitySchedule.get(position).getDisplayOrder());							
							getDetails.putExtra("id", mActivitySchedule.get(position).getId());							
							
							getDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
							
							Navigator.getInstance().navigate(getDetails);
						}
					});
					
					listActivitySchedule.setVisibility(View.VISIBLE);
					
					((LinearLayout) findViewById(R.id.DailyActivities_ActivitySchedule_DayListPickerSeparator)).setVisibility(View.VISIBLE);
				}	
				else
				{
					TextView noActivities = (TextView) findViewById(R.id.DailyActivities_ActivitySchedule_NoActivities);					
					
					// GONE removes the empty list from the layout so that the no-activities
					// message takes its place.
					listActivitySchedule.setVisibility(View.GONE);				
					noActivities.setVisibility(View.VISIBLE);
				}
				
				// The picker is made visible only after a successful schedule reply.
				findViewById(R.id.DailyActivities_ActivitySchedule_DayListPicker).setVisibility(View.VISIBLE);
				
				dismissLoading();
			}
			else 
				showError(activityScheduleResponse.getResponseHeader().ErrorDescription);
		} 
		catch (Exception ex) 
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Error")));
		}
	}

	/**
	 * Draws rows from the enclosing screen's mActivitySchedule. getCount, getItem and getItemId
	 * all read that field at call time, so clearing or replacing the list changes what is shown on
	 * the next refresh.
	 */
	public class ActivityScheduleListAdapter extends BaseAdapter
	{
		Context mContext;
		
		public ActivityScheduleListAdapter(Context c) { mContext = c; }
		
		@Override
		public int getCount() { return mActivitySchedule.size(); }

		@Override
		public Object getItem(int position) { return mActivitySchedule.get(position); }

		@Override
		public long getItemId(int position) { return mActivitySchedule.get(position).getId().intValue(); }

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder vh;

			// Inflates a row and caches its child views only when no recycled row is given.
			// Otherwise it reads the cached views back from the row's tag.
			if (convertView == null) 
			{
				LayoutInflater li = getLayoutInflater();
				
				convertView = li.inflate(ResourceFinder.getInstance().getLayout("dailyactivities_activityschedule_schedulelist"), null);

				vh = new ViewHolder();
				
				vh.DailyActivities_ActivitySchedule_ActivityListItem = (RelativeLayout)convertView.findViewById(R.id.DailyActivities_ActivitySchedule_ActivityListItem);
				vh.DailyActivities_ActivitySchedule_ActivityName = (TextView)convertView.findViewById(R.id.DailyActivities_ActivitySchedule_ActivityName);
				vh.DailyActivities_ActivitySchedule_ActivityTimeGraphic = (ImageView)convertView.findViewById(R.id.DailyActivities_ActivitySchedule_ActivityTimeGraphic);
				vh.DailyActivities_ActivitySchedule_ActivityTime = (TextView)convertView.findViewById(R.id.DailyActivities_ActivitySchedule_ActivityTime);
				vh.DailyActivities_ActivitySchedule_ActivityVenueGraphic = (ImageView)convertView.findViewById(R.id.DailyActivities_ActivitySchedule_ActivityVenueGraphic);
				vh.DailyActivities_ActivitySchedule_ActivityVenue = (TextView)convertView.findViewById(R.id.DailyActivities_ActivitySchedule_ActivityVenue);
				vh.DailyActivities_ActivitySchedule_ActivityMoreDetailsGraphic = (ImageView)convertView.findViewById(R.id.DailyActivities_ActivitySchedule_ActivityMoreDetailsGraphic);
				
				convertView.setTag(vh);
			}
			else 
			{
				vh = (ViewHolder) convertView.getTag();
			}

			try
			{
				GetActivityScheduleResponse.ScheduledActivity activity = mActivitySchedule.get(position);
				
				// Apply background to item based on position
				if(position % 2 == 0)
					vh.DailyActivities_ActivitySchedule_ActivityListItem.setBackgroundDrawable(mActivityListItemBackgroundGraphic);
				else
					vh.DailyActivities_ActivitySchedule_ActivityListItem.setBackgroundDrawable(mActivityListItemAlternatingBackgroundGraphic);
				
				// Set activity name
				vh.DailyActivities_ActivitySchedule_ActivityName.setText(activity.getName());
				vh.DailyActivities_ActivitySchedule_ActivityName.setTextColor(mActivityNameSelector);
				
				// Set activity venue icon
				vh.DailyActivities_ActivitySchedule_ActivityVenueGraphic.setImageDrawable(
								Utils.createStateListDrawable(ActivitySchedule.this, 
											ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityVenueSelectedGraphic"), 
											ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityVenueUnselectedGraphic"), 
											ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityVenuePressedGraphic"))
				);
				
				// Set activity venue
				if(activity.getVenue() == null)
				{
					vh.DailyActivities_ActivitySchedule_ActivityVenue.setVisibility(View.GONE);		
					vh.DailyActivities_ActivitySchedule_ActivityVenueGraphic.setVisibility(View.GONE);
				}
				else
				{
					if(!activity.getVenue().trim().equals(""))
					{
						vh.DailyActivities_ActivitySchedule_ActivityVenue.setText(activity.getVenue());
						vh.DailyActivities_ActivitySchedule_ActivityVenue.setTextColor(mActivityVenueSelector);
						vh.DailyActivities_ActivitySchedule_ActivityVenue.setVisibility(View.VISIBLE);
						vh.DailyActivities_ActivitySchedule_ActivityVenueGraphic.setVisibility(View.VISIBLE);
					}
					else 
					{
						vh.DailyActivities_ActivitySchedule_ActivityVenue.setVisibility(View.GONE);
						vh.DailyActivities_ActivitySchedule_ActivityVenueGraphic.setVisibility(View.GONE);
					}
				}
				
				// Set activity time icon
				vh.DailyActivities_ActivitySchedule_ActivityTimeGraphic.setImageDrawable(
								Utils.createStateListDrawable(ActivitySchedule.this, 
											ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityTimeSelectedGraphic"), 
											ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityTimeUnselectedGraphic"), 
											ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityTimePressedGraphic"))
				);
				
				// Set activity time
				if(activity.getDisplayTime() == null)
				{
					vh.DailyActivities_ActivitySchedule_ActivityTime.setVisibility(View.GONE);		
					vh.DailyActivities_ActivitySchedule_ActivityTimeGraphic.setVisibility(View.GONE);
				}
				else
				{
					if(!activity.getDisplayTime().trim().equals(""))
					{
						vh.DailyActivities_ActivitySchedule_ActivityTime.setText(activity.getDisplayTime());
						vh.DailyActivities_ActivitySchedule_ActivityTime.setTextColor(mActivityTimeSelector);
						vh.DailyActivities_ActivitySchedule_ActivityTime.setVisibility(View.VISIBLE);
						vh.DailyActivities_ActivitySchedule_ActivityTimeGraphic.setVisibility(View.VISIBLE);
					}
					else 
					{
						vh.DailyActivities_ActivitySchedule_ActivityTime.setVisibility(View.GONE);
						vh.DailyActivities_ActivitySchedule_ActivityTimeGraphic.setVisibility(View.GONE);
					}
				}
				
				// Set activity more details icon
				vh.DailyActivities_ActivitySchedule_ActivityMoreDetailsGraphic.setImageDrawable(
								Utils.createStateListDrawable(ActivitySchedule.this, 
										ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityMoreDetailsSelectedGraphic"), 
										ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityMoreDetailsUnselectedGraphic"), 
										ResourceFinder.getInstance().getGraphic("DailyActivities_ActivitySchedule_ActivityMoreDetailsPressedGraphic"))
				);
			}
			catch(Exception ex)
			{
				Logger.getInstance().logError(ex);
				showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivitySchedule_Error")));
			}
			
			return convertView;
		}
		
		/**
		 * Caches a row's child views so that findViewById runs only once per inflated row.
		 */
		private class ViewHolder
		{
			RelativeLayout DailyActivities_ActivitySchedule_ActivityListItem = null;
			TextView DailyActivities_ActivitySchedule_ActivityName = null;
			ImageView DailyActivities_ActivitySchedule_ActivityTimeGraphic = null;
			TextView DailyActivities_ActivitySchedule_ActivityTime = null;
			ImageView DailyActivities_ActivitySchedule_ActivityVenueGraphic = null;
			TextView DailyActivities_ActivitySchedule_ActivityVenue = null;
			ImageView DailyActivities_ActivitySchedule_ActivityMoreDetailsGraphic = null;
		}
	}
	
	/**
	 * Left empty, so this screen does nothing with screenState.
	 */
	@Override
	protected void checkState(int screenState) { }
	
	// Returns the given string unchanged
	private String getString(String string)
	{
		return string;
	}
}
