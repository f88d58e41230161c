/*
 * Shows one guest's personal calendar as an expandable list of days and their items, fetched from
 * the PersonalCalendarService web service, and lets the user switch guests or add, edit and delete
 * custom activities. onCreate builds the reusable dialogs and then requests the calendar for the
 * guest stored in Settings. Both web calls report back to onWebServiceTaskComplete, which tells
 * them apart by method name. A calendar response rebuilds the guest picker and the list adapter,
 * and a successful delete triggers a new fetch. The fields mGuestId, mGuests and mCalendarId carry
 * state between list rows, dialogs and later requests.
 */
package bralaLin.PersonalCalendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.daldaro.types.digiglass.personalcalendar.DeletePersonalCalendarItemRequest;
import com.daldaro.types.digiglass.personalcalendar.DeletePersonalCalendarItemResponse;
import com.daldaro.types.digiglass.personalcalendar.GetPersonalCalendarGroupedByDayRequest;
import com.daldaro.types.digiglass.personalcalendar.GetPersonalCalendarGroupedByDayResponse;
import com.daldaro.types.digiglass.personalcalendar.GetPersonalCalendarGroupedByDayResponse.CalendarGuest;
import com.daldaro.types.digiglass.personalcalendar.GetPersonalCalendarGroupedByDayResponse.Day;
import com.daldaro.types.digiglass.personalcalendar.GetPersonalCalendarGroupedByDayResponse.Item;
import com.google.gson.reflect.TypeToken;

import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Registers itself as the WebServiceListener for every request it sends, so all results funnel
 * through the single onWebServiceTaskComplete callback.
 */
public class Calendar extends Frame implements WebServiceListener<WebServiceResponse>
{
	// Lists
	private List<CalendarGuest> mGuests;
	
	// Ids
	private int mCalendarId;
	/**
	 * Guest whose calendar is shown; starts from Settings, changes when another guest is picked,
	 * and is reused by every refresh.
	 */
	private int mGuestId;
	
	// DigiUserDialogs
	private DigiUserDialog mDeleteActivity;
	/**
	 * Shared edit-or-delete dialog; its two buttons get new click listeners each time an
	 * activity's edit icon is tapped.
	 */
	private DigiUserDialog mInterstitial;
	/**
	 * Stays null until a response lists more than one guest.
	 */
	private DigiUserDialog mChangeGuest;
	
	// Views
	private TextView mGuestName;
	
	// Components
	private Settings mSettings = Settings.getInstance();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Hands the layout and two background graphics to Frame before any findViewById call, so
		// the views below exist.
		super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("personalcalendar_calendar"),
				ResourceFinder.getInstance().getGraphic("PersonalCalendar_Calendar_BackgroundVertical"),
				ResourceFinder.getInstance().getGraphic("PersonalCalendar_Calendar_BackgroundHorizontal"));
		
		mGuestId = mSettings.getGuestId();
		
		mGuestName = (TextView)findViewById(R.id.PersonalCalendar_Calendar_GuestName);
		mGuestName.setText(mSettings.getGuestName());
		
		ImageView changeGuest = (ImageView)findViewById(R.id.PersonalCalendar_Calendar_ChangeGuest);
		changeGuest.setImageDrawable(
				Utils.createTwoStateSelector(this,
						ResourceFinder.getInstance().getGraphic("PersonalCalendar_Calendar_ChangeGuestUnselected"),
						ResourceFinder.getInstance().getGraphic("PersonalCalendar_Calendar_ChangeGuestSelected")));
		changeGuest.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog only exists once the guests have been loaded
				if (mChangeGuest != null)
					mChangeGuest.show();
			}
		});
		
		EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative, DigiDialogButtonType.Positive);
		Hashtable<DigiDialogButtonType,String> buttonTitles = new Hashtable<DigiDialogButtonType,String>();

		// Dialog Delete Activity
		TextView deleteActivity = (TextView) getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_dialogdeleteactivity"), null);
		deleteActivity.setText(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_DeleteActivityText"));
		// The delete confirmation wraps the inflated text view directly as its content.
		mDeleteActivity = new DigiUserDialog(this, deleteActivity);

		// Dialog Title
		mDeleteActivity.setTitle(
				getString(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_DeleteActivityTitle")));

		// Buttons for the Dialog
		dialogButtons = EnumSet.of(DigiDialogButtonType.Default1, DigiDialogButtonType.Negative);
		buttonTitles = new Hashtable<DigiDialogButtonType,String>();
		// Default1 carries the cancel title and Negative the delete title; the listener below acts
		// only on Negative.
		buttonTitles.put(DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_DeleteActivityCancel")));
		buttonTitles.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_DeleteActivityDelete")));
		mDeleteActivity.configureButtons(dialogButtons, buttonTitles);
		
		mDeleteActivity.setListener(new DigiUserDialogListener()
		{

			@Override
			public void onDialogDismissed()
			{
				
			}

			@Override
			public void onButtonClicked(DigiDialogButtonType buttonType)
			{
				// Only the delete button sends the request; the dialog is dismissed later, and
				// only when the response reports success.
				if (buttonType == DigiDialogButtonType.Negative)
				{
					DeletePersonalCalendarItemRequest deletePersonalCalendarItemRequest = new DeletePersonalCalendarItemRequest();
					// mCalendarId was set when the interstitial's delete button opened this
					// dialog.
					deletePersonalCalendarItemRequest.setCalendarItemId(mCalendarId);

					// The response comes back to onWebServiceTaskComplete under the method name
					// DeletePersonalCalendarItem.
					WebServiceAsync webservice = new WebServiceAsync(Calendar.this);
					WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "PersonalCalendarService", "DeletePersonalCalendarItem", GSON.getInstance().toJson(deletePersonalCalendarItemRequest, DeletePersonalCalendarItemRequest.class));
					webservice.execute(webServiceRequest);
				}
					
			}
			
		});
		// Dialog interstitial
		View interstitial = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_dialoginterstitial"), null);

		TextView interstitialText = (TextView)interstitial.findViewById(R.id.PersonalCalendar_Calendar_InterstitialText);
		interstitialText.setText(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_InterstitialText"));
		
		// Click listeners for this button and the delete button are attached per item in
		// getChildView, not here.
		Button editActivity = (Button)interstitial.findViewById(R.id.PersonalCalendar_Calendar_InterstitialEditButton);
		editActivity.setText(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_InterstitialEdit"));
		
		Button deleteActivityButton = (Button)interstitial.findViewById(R.id.PersonalCalendar_Calendar_InterstitialDeleteButton);
		deleteActivityButton.setText(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_InterstitialDelete"));

		mInterstitial = new DigiUserDialog(this, interstitial);

		// Dialog Title
		mInterstitial.setTitle(
				getString(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_InterstitialTitle")));

		// Buttons for the Dialog
		dialogButtons = EnumSet.of(DigiDialogButtonType.Default1);
		buttonTitles = new Hashtable<DigiDialogButtonType,String>();
		buttonTitles.put(DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_InterstitialCancel")));

		mInterstitial.configureButtons(dialogButtons, buttonTitles);
		
		// Sent after every dialog is built, because rows created from the response use
		// mInterstitial and mDeleteActivity.
		getCalendar(mGuestId);
	}
	

	/**
	 * Left empty; this screen does nothing on state checks.
	 */
	@Override
	protected void checkState(int state)
	{
		
	}

	/**
	 * Any exception while parsing or applying a result is logged and swallowed, leaving the screen
	 * as it was.
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		try
		{
			if (result.method.equals("GetPersonalCalendarGroupedByDay"))
			{
				GetPersonalCalendarGroupedByDayResponse response = GSON.getInstance().fromJson(result.response, GetPersonalCalendarGroupedByDayResponse.class);
				// A failed header shows its ErrorDescription and leaves the current list in place.
				if (response.getResponseHeader().IsSuccess)
				{
					// Runs before the adapter is created, so mGuests is filled before any add or
					// edit tap can serialize it.
					setGuestSelection(response);
					ExpandableListView listView = (ExpandableListView)findViewById(R.id.PersonalCalendar_Calendar_List);
					// A new adapter per response replaces the whole list.
					ExpandableAdapter adapter = new ExpandableAdapter(this, response.getCalendar().getDays());
					listView.setAdapter(adapter);
				}
				else
					showError(response.getResponseHeader().ErrorDescription);
			}
			else if (result.method.equals("DeletePersonalCalendarItem"))
			{
				DeletePersonalCalendarItemResponse response = GSON.getInstance().fromJson(result.response, DeletePersonalCalendarItemResponse.class);
				if (response.getResponseHeader().IsSuccess)
				{
					// Refetches the same guest so the deleted item disappears from the list.
					mDeleteActivity.dismiss();
					
					getCalendar(mGuestId);
				}
				else
					showError(response.getResponseHeader().ErrorDescription);
			}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}
	
	/**
	 * Stores the guest list and, for two or more guests, builds a new change-guest dialog each
	 * time; with zero or one guest the button is hidden and mChangeGuest keeps its previous value.
	 */
	private void setGuestSelection(GetPersonalCalendarGroupedByDayResponse response)
	{
		mGuests = response.getCalendar().getRoomGuests();
		
		// If there is more than one guest to select -- else remove the button
		if (mGuests.size() <= 1)
			findViewById(R.id.PersonalCalendar_Calendar_ChangeGuest).setVisibility(View.GONE);
		else
		{
			View changeGuest = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_dialogchangeguest"), null);
			
			ListView changeGuestList = (ListView)changeGuest.findViewById(R.id.PersonalCalendar_Calendar_ListChangeGuest);
			mChangeGuest = new DigiUserDialog(this, changeGuest);

			// Dialog Title
			mChangeGuest.setTitle(
					getString(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_ChangeGuestTitle")));
			
			ChangeGuestAdapter adapter = new ChangeGuestAdapter(mGuests);
			changeGuestList.setAdapter(adapter);
			changeGuestList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			 {
	             @Override
	             public void onItemClick(AdapterView<?> parent, final View view, int position, long id) 
	             {
	            	 // Read back through the adapter, which returns the CalendarGuest at that
	            	 // position.
	            	 CalendarGuest guest = (CalendarGuest)parent.getAdapter().getItem(position);
	            	 
	            	 mChangeGuest.dismiss();
	            	 
	            	 // Updated before the fetch so later refreshes after delete or edit use the
	            	 // newly picked guest.
	            	 mGuestId = guest.getGuestId();
	            	 getCalendar(guest.getGuestId());
	            	 // The name changes at once, before the new calendar arrives.
	            	 mGuestName.setText(guest.getGuestName());
	             }
			});

			// Only a cancel button; choosing a guest is done by tapping a list row.
			EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative);
			Hashtable<DigiDialogButtonType,String> buttonTitles = new Hashtable<DigiDialogButtonType,String>();
			buttonTitles.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_ChangeGuestCancel")));
			
			mChangeGuest.configureButtons(dialogButtons, buttonTitles);
		}
	}
	
	/**
	 * Any screen launched with request code 200 that returns result code 1 causes a refresh; the
	 * request code is not checked, and RESULT_OK (-1) or RESULT_CANCELED (0) cause none.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 1)
			getCalendar(mGuestId);
	}
	
	/**
	 * Only sends the request; the caller must set mGuestId itself if the guest should persist. The
	 * result arrives in onWebServiceTaskComplete as GetPersonalCalendarGroupedByDay.
	 */
	private void getCalendar(int guestId)
	{
		GetPersonalCalendarGroupedByDayRequest getPersonalCalendarGroupedByDayRequest = new GetPersonalCalendarGroupedByDayRequest();
		getPersonalCalendarGroupedByDayRequest.setGuestId(guestId);
		
		WebServiceAsync webservice = new WebServiceAsync(Calendar.this);
		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "PersonalCalendarService", "GetPersonalCalendarGroupedByDay", 
				GSON.getInstance().toJson(getPersonalCalendarGroupedByDayRequest, GetPersonalCalendarGroupedByDayRequest.class));
		webservice.execute(webServiceRequest);
	}
	
	/**
	 * Groups are days and children are that day's items; a day without items shows one placeholder
	 * child.
	 */
	private class ExpandableAdapter extends BaseExpandableListAdapter
	{
		private Context mContext;
		private List<Day> mCalendarList;
		
		public ExpandableAdapter(Context context, List<Day> calendarList)
		{
			mCalendarList = calendarList;
			mContext = context;
		}
		
		@Override
		public int getGroupCount()
		{
			return mCalendarList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition)
		{
			// A day with 0 items reports 1 child, the placeholder, and a day with 3 items reports
			// 3.
			return mCalendarList.get(groupPosition).getItems().size() == 0 ? 1 : mCalendarList.get(groupPosition).getItems().size(); // Returns at least one for the no activities item
		}

		@Override
		public Object getGroup(int groupPosition)
		{
			return mCalendarList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition)
		{
			// The placeholder child has no backing item, so null is returned for it.
			return mCalendarList.get(groupPosition).getItems().size() == 0 ? null : mCalendarList.get(groupPosition).getItems().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition)
		{
			// All ids are 0, which is why hasStableIds returns false.
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			return 0;
		}

		@Override
		public boolean hasStableIds()
		{
			return false;
		}

		/**
		 * Uses the view-holder pattern: a new row is inflated and its views cached in the tag,
		 * while a recycled row reuses the cached holder.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent)
		{
			final DayHolder holder;
			if (convertView == null)
			{
				final LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
				convertView = inflater.inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_listitemday"), parent, false);

				holder = new DayHolder();
				holder.dayName = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemDayName);
				holder.dayDate = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemDayDate);
				holder.addCustomActivity = (ImageView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemDayCustomActivityAdd);

				holder.addCustomActivity.setImageDrawable(Utils.createTwoStateSelector(mContext, ResourceFinder.getInstance().getGraphic("PersonalCalendar_Calendar_AddActivityUnselected"), 
						ResourceFinder.getInstance().getGraphic("PersonalCalendar_Calendar_AddActivitySelected")));

				convertView.setTag(holder);
			}
			else
				holder = (DayHolder)convertView.getTag();

			// If this is a hotel property get the date
			if (Boolean.parseBoolean(getString(R.string.Corporate_IsHotel)))
			{
				// Boolean.parseBoolean accepts only "true" in any case, so only then the friendly
				// date replaces the day name and the separate date line is hidden.
				holder.dayName.setText(mCalendarList.get(groupPosition).getDayDate().getFriendlyDate());
				holder.dayDate.setVisibility(View.GONE);
			}
			else
			{
				holder.dayName.setText(mCalendarList.get(groupPosition).getName());
				holder.dayDate.setText(mCalendarList.get(groupPosition).getDayDate().getFriendlyDate());
				holder.dayDate.setVisibility(View.VISIBLE);
			}
			
			// Rebound on every call because a recycled row may have served another group; the
			// listener captures this groupPosition.
			holder.addCustomActivity.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opens AddCustomActivity for a new item on this day; request code 200 leads
					// back to onActivityResult.
					Intent intent = new Intent(Calendar.this, AddCustomActivity.class);
					intent.putExtra("guest_id", mGuestId);
					intent.putExtra("day_id", mCalendarList.get(groupPosition).getItineraryDayId());
					intent.putExtra("day_name", mCalendarList.get(groupPosition).getName());
					intent.putExtra("date_iso", mCalendarList.get(groupPosition).getDayDate().getISOFormat());
					intent.putExtra("day_date", mCalendarList.get(groupPosition).getDayDate().getFriendlyDate());
					// A TypeToken keeps the generic List type so Gson serializes the CalendarGuest
					// elements correctly.
					intent.putExtra("guests", GSON.getInstance().toJson(mGuests, new TypeToken<List<CalendarGuest>>(){}.getType()));
					Navigator.getInstance().navigate(intent, 200);
				}
			});

			((ExpandableListView) parent).expandGroup(groupPosition);
			// The line above expands every group as it is drawn, so days cannot stay collapsed.
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			// Types 0 and 1 share the arrival/departure row, 2 is a reservation, 3 a custom
			// activity, and every other value, including the placeholder's 4, gets the
			// no-activities row.
			if (getChildType(groupPosition, childPosition) == 0 || getChildType(groupPosition, childPosition) == 1)
			{
				// Types 0 to 3 come only from a non-empty item list, so childPosition is a valid
				// index here.
				final Item item = mCalendarList.get(groupPosition).getItems().get(childPosition);
				final PortHolder holder;
				// Android hands back only recycled views of the same child type, so the tag cast
				// matches the holder type.
				if (convertView == null)
				{
					final LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
					convertView = inflater.inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_listitemport"), parent, false);

					holder = new PortHolder();
					holder.status = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemPortStatus);
					holder.name = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemPortName);
					holder.time = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemPortTime);

					convertView.setTag(holder);
				}
				else
					holder = (PortHolder)convertView.getTag();

				// Type 0 is labelled as arrival and type 1 as departure.
				if (getChildType(groupPosition, childPosition) == 0)
					holder.status.setText(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_Arrival"));
				else
					holder.status.setText(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_Departure"));
				
				holder.name.setText(item.getSubTitle());
				holder.time.setText(item.getStartTime().getTime());
			}
			else if (getChildType(groupPosition, childPosition) == 2)
			{
				final Item item = mCalendarList.get(groupPosition).getItems().get(childPosition);
				final ReservationHolder holder;
				if (convertView == null)
				{
					final LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
					convertView = inflater.inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_listitemreservation"), parent, false);

					holder = new ReservationHolder();
					holder.name = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemReservationName);
					holder.startTime = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemReservationStartTime);
					holder.endTime = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemReservationEndTime);

					convertView.setTag(holder);
				}
				else
					holder = (ReservationHolder)convertView.getTag();

				holder.name.setText(item.getTitle());
				holder.startTime.setText(item.getStartTime().getTime());
				holder.endTime.setText(item.getEndTime().getTime());
			}
			else if (getChildType(groupPosition, childPosition) == 3)
			{
				final Item item = mCalendarList.get(groupPosition).getItems().get(childPosition);
				final CustomActivityHolder holder;
				if (convertView == null)
				{
					final LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
					convertView = inflater.inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_listitemcustomactivity"), parent, false);

					holder = new CustomActivityHolder();
					holder.name = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemCustomActivityName);
					holder.location = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemCustomActivityLocation);
					holder.startTime = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemCustomActivityStartTime);
					holder.endTime = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemCustomActivityEndTime);
					holder.editButton = (ImageView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemDailyActivityEdit);

					holder.editButton.setImageDrawable(Utils.createTwoStateSelector(mContext, ResourceFinder.getInstance().getGraphic("PersonalCalendar_Calendar_EditActivityUnselected"), 
							ResourceFinder.getInstance().getGraphic("PersonalCalendar_Calendar_EditActivitySelected")));

					convertView.setTag(holder);
				}
				else
					holder = (CustomActivityHolder)convertView.getTag();

				// A null subtitle hides the location line with GONE, so no empty gap is left in
				// the row.
				if (item.getSubTitle() != null)
				{
					holder.location.setVisibility(View.VISIBLE);
					holder.location.setText(item.getSubTitle());
				}
				else
					holder.location.setVisibility(View.GONE);
				
				holder.name.setText(item.getTitle());
				holder.startTime.setText(item.getStartTime().getTime());
				holder.endTime.setText(item.getEndTime().getTime());


				// The interstitial is shared, so each edit tap rebinds its buttons to this row's
				// item, replacing listeners from earlier taps.
				holder.editButton.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mInterstitial.findViewById(R.id.PersonalCalendar_Calendar_InterstitialDeleteButton).setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v)
							{
								mInterstitial.dismiss();
								mDeleteActivity.show();
								// Set after showing the dialog, but read only when its delete
								// button is tapped, so the id is in place by then.
								mCalendarId = item.getId();
							}
						});
						
						mInterstitial.findViewById(R.id.PersonalCalendar_Calendar_InterstitialEditButton).setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v)
							{
								mInterstitial.dismiss();
								
								Intent intent = new Intent(Calendar.this, AddCustomActivity.class);
								intent.putExtra("guest_id", mGuestId);
								// item_id marks an edit of an existing item, where adding sends
								// day_id instead.
								intent.putExtra("item_id", mCalendarList.get(groupPosition).getItems().get(childPosition).getId());
								intent.putExtra("day_name", mCalendarList.get(groupPosition).getName());
								intent.putExtra("date_iso", mCalendarList.get(groupPosition).getDayDate().getISOFormat());
								intent.putExtra("day_date", mCalendarList.get(groupPosition).getDayDate().getFriendlyDate());
								intent.putExtra("description", item.getTitle());
								intent.putExtra("start_time", item.getStartTime().getTime());
								intent.putExtra("start_time_iso", item.getStartTime().getIsoFormat());
								intent.putExtra("end_time", item.getEndTime().getTime());
								intent.putExtra("end_time_iso", item.getEndTime().getIsoFormat());
								intent.putExtra("guests", GSON.getInstance().toJson(mGuests, new TypeToken<List<CalendarGuest>>(){}.getType()));
								// The item's shared guests go as selected_guests, next to the full
								// guest list.
								intent.putExtra("selected_guests", GSON.getInstance().toJson(item.getSharedGuests(), new TypeToken<List<CalendarGuest>>(){}.getType()));
								Navigator.getInstance().navigate(intent, 200);
							}
						});
						
						mInterstitial.show();
					}
				});
			}
			else
			{
				// Handles the placeholder type 4 and any unexpected type value.
				final NoActivitiesHolder holder;
				if (convertView == null)
				{
					final LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
					convertView = inflater.inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_listitemnoactivities"), parent, false);

					holder = new NoActivitiesHolder();
					holder.message = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListItemNoActivitiesText);

					convertView.setTag(holder);
				}
				else
					holder = (NoActivitiesHolder)convertView.getTag();

				holder.message.setText(ResourceFinder.getInstance().getString("PersonalCalendar_Calendar_NoActivity"));
			}
			
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			// Rows are not selectable; all interaction goes through the add and edit icons inside
			// them.
			return false;
		}
		
		@Override
		public int getChildTypeCount() 
		{
			// Android expects getChildType to return 0 to this count minus one; the placeholder
			// type 4 fits, but an item type of 5 or more from the server would not.
			return 5; // Arrival, Departure, Reservation, Custom, No Activity
		}
		
		@Override
		public int getChildType(int groupPosition, int childPosition) 
		{
			// An empty day yields 4 for its single placeholder; otherwise the item's own type is
			// returned unchanged.
			return mCalendarList.get(groupPosition).getItems().size() == 0 ? 4 : mCalendarList.get(groupPosition).getItems().get(childPosition).getType();
		}
		
		/**
		 * Cached views for a day header row.
		 */
		private class DayHolder
		{
			public TextView dayDate;
			public TextView dayName;
			public ImageView addCustomActivity;
		}

		/**
		 * Cached views for arrival and departure rows.
		 */
		private class PortHolder
		{
			public TextView status;
			public TextView name;
			public TextView time;
		}
		
		/**
		 * Cached views for custom activity rows, including the edit icon.
		 */
		private class CustomActivityHolder
		{
			public TextView name;
			public TextView location;
			public TextView startTime;
			public TextView endTime;
			public ImageView editButton;
		}
		
		/**
		 * Cached views for reservation rows.
		 */
		private class ReservationHolder
		{
			public TextView name;
			public TextView startTime;
			public TextView endTime;
		}
		
		/**
		 * Cached view for the placeholder row.
		 */
		private class NoActivitiesHolder
		{
			public TextView message;
		}
	}
	
	/**
	 * Lists guests by name in the change-guest dialog; positions match the list passed in.
	 */
	private class ChangeGuestAdapter extends BaseAdapter
	{
		/**
		 * Shadows the outer mGuests and keeps the list given at construction.
		 */
		private List<CalendarGuest> mGuests;
		
		public ChangeGuestAdapter(List<CalendarGuest> guests)
		{
			mGuests = guests;
		}
		
		@Override
		public int getCount()
		{
			return mGuests.size();
		}

		@Override
		public Object getItem(int position)
		{
			return mGuests.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// The guest id serves as the row id.
			return mGuests.get(position).getGuestId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Same view-holder reuse as the day rows: inflate and tag once, then reuse the cached
			// TextView.
			Holder holder;
			if (convertView == null)
			{
				final LayoutInflater inflater = (LayoutInflater) getLayoutInflater();
				convertView = inflater.inflate(ResourceFinder.getInstance().getLayout("personalcalendar_calendar_dialogchangeguestitem"), parent, false);

				holder = new Holder();
				holder.guestName = (TextView)convertView.findViewById(R.id.PersonalCalendar_Calendar_ListChangeGuestName);

				convertView.setTag(holder);
			}
			else
				holder = (Holder)convertView.getTag();

			holder.guestName.setText(mGuests.get(position).getGuestName());

			return convertView;
		}
		
		private class Holder
		{
			TextView guestName;
		}
		
	}
	/**
	 * Returns its argument as is, so getString on a string already resolved by ResourceFinder
	 * passes it through; the int overload, used for Corporate_IsHotel, still reads Android
	 * resources.
	 */
	private String getString(String string)
	{
		return string;
	}

}
