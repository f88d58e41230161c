/*
 * Shows a screen for adding a new personal-calendar item for a guest, or editing an existing one,
 * and sends the result to a web service. onCreate reads everything from intent extras: ids, the
 * guest list as JSON, times and labels. It then wires two time pickers, a dialog for choosing the
 * guests to share with, and the Cancel and Add buttons. The guests' share choices live as a
 * "checked" string in each CalendarGuest's extra map. onCreate, the list click handler, the
 * dialog's Cancel and the adapter all write it, and the Add handler reads it to build the
 * shared-guest ids. The adapter and dialog fields are assigned at the end of onCreate, after the
 * listeners that use them are registered but before any click can arrive.
 */
package bralaLin.PersonalCalendar;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.personalcalendar.AddPersonalCalendarItemRequest;
import com.daldaro.types.digiglass.personalcalendar.AddPersonalCalendarItemResponse;
import com.daldaro.types.digiglass.personalcalendar.EditPersonalCalendarItemRequest;
import com.daldaro.types.digiglass.personalcalendar.EditPersonalCalendarItemResponse;
import com.daldaro.types.digiglass.personalcalendar.GetPersonalCalendarGroupedByDayResponse.CalendarGuest;
import com.google.gson.reflect.TypeToken;

import bralaLin.Controls.DigiCheckbox;
import bralaLin.Controls.DigiTextView;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Activity that returns result code 1 after a successful save and RESULT_CANCELED on Cancel or
 * Back.
 */
public class AddCustomActivity extends bralaLin.FullMenu.Frame
{
	/**
	 * Source of the service address used for both the Add and the Edit request.
	 */
	private Settings mSettings;
	/**
	 * Display text for the start time as passed in; when the extra is absent, a "not set" string
	 * is shown instead.
	 */
	private String mStartTime;
	private String mEndTime;
	/**
	 * Start time in "H:M" form, sent as the request's start time; null means no time chosen yet,
	 * which fails validation.
	 */
	private String mStartTimeIso;
	private String mEndTimeIso;
	/**
	 * Guests that can share the item, with the check-all entry inserted at index 0 during
	 * onCreate; the adapter holds this same list object.
	 */
	private List<CalendarGuest> mGuests;
	/**
	 * Guests already sharing the item; stays null when the "selected_guests" extra is absent, and
	 * getView checks for that.
	 */
	private List<CalendarGuest> mSelectedGuests;
	/**
	 * Share dialog, created at the end of onCreate and opened by the add-guest button.
	 */
	private DigiUserDialog mAddToGuestCalendar;
	private CalendarListAdapter mGuestAdapter;
	
	public AddCustomActivity()
	{
        mSettings = Settings.getInstance();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Hands the layout and the two background graphics to the base frame's setup before any
		// view is looked up.
		onCreate(savedInstanceState,
				ResourceFinder.getInstance().getLayout("personalcalendar_addcustomactivity"),
				ResourceFinder.getInstance().getGraphic("PersonalCalendar_AddCustomActivity_BackgroundVertical"),
				ResourceFinder.getInstance().getGraphic("PersonalCalendar_AddCustomActivity_BackgroundHorizontal"));
		
		// An exception at any step ends the rest of the setup and is only printed to the stack
		// trace.
		try
		{
			// Missing extras fall back to -1; later, itemId > 0 selects edit mode and anything
			// else selects add mode.
			final int guestId = getIntent().getIntExtra("guest_id", -1);
			final int dayId = getIntent().getIntExtra("day_id", -1);
			final int itemId = getIntent().getIntExtra("item_id", -1);

			// The anonymous TypeToken subclass keeps the generic List<CalendarGuest> type at
			// runtime so the JSON array parses into CalendarGuest objects.
			mGuests = GSON.getInstance().fromJson(getIntent().getStringExtra("guests"),
					new TypeToken<List<CalendarGuest>>(){}.getType());
			
			if (getIntent().getStringExtra("selected_guests") != null)
			{
				mSelectedGuests = GSON.getInstance().fromJson(getIntent().getStringExtra("selected_guests"),
						new TypeToken<List<CalendarGuest>>(){}.getType());
				// The guests it is shared with stay marked even when the share dialog is never opened.
				for (CalendarGuest guest : mGuests)
					for (CalendarGuest selectedGuest : mSelectedGuests)
						if (selectedGuest.getGuestId().equals(guest.getGuestId()))
							guest.getExtra().put("checked", "true");
			}
			
			mStartTime = getIntent().getStringExtra("start_time");
			if (mStartTime != null)
			{
				((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_StartTime)).setText(mStartTime);
			} else {
				((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_StartTime)).setText(
						ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_TimeNotSet"));
			}
			
			mEndTime = getIntent().getStringExtra("end_time");
			if (mEndTime != null)
			{
				((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_EndTime)).setText(mEndTime);
			} else {
				((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_EndTime)).setText(
						ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_TimeNotSet"));
			}
			
			// Heading text for edit versus add, chosen by the same itemId > 0 test as the Add
			// button and the request type.
			if (itemId > 0)
			{
				((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_ActionType)).setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_EditActivity"));
			} else {
				((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_ActionType)).setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_AddActivity"));
			}
			
			TextView description = ((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_Description));
			description.setText(getIntent().getStringExtra("description"));
			description.setHint(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_DescriptionHint"));
			((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_Instructions)).setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_Instructions"));
			((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_DayDate)).setText(getIntent().getStringExtra("day_date"));
			((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_StartTimeLabel)).setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_StartTime"));
			((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_EndTimeLabel)).setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_EndTime"));
			((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_AddGuestCalendarLabel)).setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_AddGuestCalendarLabel"));
			
			TextView dayName = ((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_DayName));
			// The day name is shown unless the Corporate_IsHotel resource string parses as true;
			// any other text, "false" included, shows it.
			if (Boolean.parseBoolean(getString(R.string.Corporate_IsHotel)) == false)
			{
				dayName.setText(getIntent().getStringExtra("day_name"));
				dayName.setVisibility(View.VISIBLE);
			} else {
				dayName.setVisibility(View.GONE);
			}
			
			// The initial picker time comes from an "H:M" string; for example "14:30" splits into
			// hr 14 and min 30. A missing value starts the picker at 0:00.
			mStartTimeIso = getIntent().getStringExtra("start_time_iso");
			int hr = 0;
			int min = 0;
			if (mStartTimeIso != null)
			{
				String[] startTime = mStartTimeIso.split(":");
				hr = Integer.parseInt(startTime[0]);
				min = Integer.parseInt(startTime[1]);
			}
			// Anonymous classes need effectively final locals, and hr and min are reused for the
			// end time below. These copies are taken once, so reopening the picker starts at the
			// passed-in time, not at a time picked since.
			final int finalHr = hr;
			final int finalMin = min;
			
			ImageView startTimeButton = ((ImageView)findViewById(R.id.PersonalCalendar_AddCustomActivity_StartTimeButton));
			startTimeButton.setImageDrawable(Utils.createTwoStateSelector(
					this,
					ResourceFinder.getInstance().getGraphic("PersonalCalendar_AddCustomActivity_ChooseTimeUnselected"),
					ResourceFinder.getInstance().getGraphic("PersonalCalendar_AddCustomActivity_ChooseTimeSelected")));
			startTimeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The false argument asks for a 12-hour picker; the callback always receives
					// 24-hour values (0 to 23).
					TimePickerDialog dialog = new TimePickerDialog(AddCustomActivity.this, TimePickerDialog.THEME_DEVICE_DEFAULT_DARK, new TimePickerDialog.OnTimeSetListener()
					{
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute)
						{
							// No zero padding is applied, so 9:05 is stored as "9:5", while the
							// label shows the Common.getTime format of the same values.
							mStartTimeIso = String.format("%d:%d", hourOfDay, minute);
							((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_StartTime)).setText(Common.getTime(hourOfDay, minute));
						}
					}, finalHr, finalMin, false);
					
					
					// getString here is this class's String overload, so the ResourceFinder text
					// is used unchanged.
					dialog.setTitle(getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_StartTimeTitle")));
					dialog.show();
				}
			});
			
			mEndTimeIso = getIntent().getStringExtra("end_time_iso");
			// Without an end time the picker opens at 23:00.
			hr = 23;
			min = 0;
			if (mEndTimeIso != null)
			{
				String[] startTime = mEndTimeIso.split(":");
				hr = Integer.parseInt(startTime[0]);
				min = Integer.parseInt(startTime[1]);
			}
			 
			final int finalEndHr = hr;
			final int finalEndMin = min;
			ImageView endTimeButton = ((ImageView)findViewById(R.id.PersonalCalendar_AddCustomActivity_EndTimeButton));
			endTimeButton.setImageDrawable(Utils.createTwoStateSelector(
					this,
					ResourceFinder.getInstance().getGraphic("PersonalCalendar_AddCustomActivity_ChooseTimeUnselected"),
					ResourceFinder.getInstance().getGraphic("PersonalCalendar_AddCustomActivity_ChooseTimeSelected")));
			endTimeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					TimePickerDialog dialog = new TimePickerDialog(AddCustomActivity.this, TimePickerDialog.THEME_DEVICE_DEFAULT_DARK, new TimePickerDialog.OnTimeSetListener()
					{
						@Override
						public void onTimeSet(TimePicker view, int hourOfDay, int minute)
						{
							mEndTimeIso = String.format("%d:%d", hourOfDay, minute);
							((TextView)findViewById(R.id.PersonalCalendar_AddCustomActivity_EndTime)).setText(Common.getTime(hourOfDay, minute));
						}
					}, finalEndHr, finalEndMin, false);
					
					dialog.setTitle(getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_EndTimeTitle")));
					dialog.show();
				}
			});
			
			ImageView addGuestCalendarButton = ((ImageView)findViewById(R.id.PersonalCalendar_AddCustomActivity_AddGuestCalendarButton));
			addGuestCalendarButton.setImageDrawable(Utils.createTwoStateSelector(
					this,
					ResourceFinder.getInstance().getGraphic("PersonalCalendar_AddCustomActivity_AddGuestUnselected"),
					ResourceFinder.getInstance().getGraphic("PersonalCalendar_AddCustomActivity_AddGuestSelected")));
			addGuestCalendarButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The dialog keeps its list state between openings, so checks made earlier are
					// shown again.
					mAddToGuestCalendar.show();
				}
			});
			
			Button cancelButton = ((Button)findViewById(R.id.PersonalCalendar_AddCustomActivity_CancelButton));
			cancelButton.setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_Cancel"));
			cancelButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Reports a cancel to the caller, and overridePendingTransition(0, 0) removes
					// the closing animation.
					setResult(RESULT_CANCELED);
					finish();
					overridePendingTransition(0, 0);
				}
			});

			final Button addButton = ((Button)findViewById(R.id.PersonalCalendar_AddCustomActivity_AddButton));
			if (itemId > 0)
			{
				addButton.setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_Edit"));
			} else {
				addButton.setText(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_Add"));
			}
			addButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Validation collects every failing message, each followed by a newline, and
					// shows them together; no request is sent while any message is present.
					String activityDescription = ((EditText)findViewById(R.id.PersonalCalendar_AddCustomActivity_Description)).getText().toString();
					String errors = "";
					
					if ((mStartTimeIso == null) || (mEndTimeIso == null))
					{
						errors += getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_MissingTimeError")) + "\n";
					}
					
					Calendar now = Calendar.getInstance();
					// Key for one calendar day, year times 1000 plus day of year. For example, 1
					// February 2024 gives 2024 * 1000 + 32 = 2024032. Day of year is at most 366,
					// so two days never share a key.
					int currentDay = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
					int selectedDay = 0;
					try
					{
						// The target day comes from the "date_iso" extra, not from the displayed
						// day_date text.
						Calendar selected = Utils.isoToCalendar(getIntent().getStringExtra("date_iso"));
						selectedDay = selected.get(Calendar.YEAR) * 1000 + selected.get(Calendar.DAY_OF_YEAR);
					} catch (ParseException e)
					{
						e.printStackTrace();
					}
					
					// Only the hour is compared, so a start earlier in the current hour passes.
					// The check applies only when the date matches today's; if date_iso
					// failed to parse, selectedDay stays 0, which never matches, so the check is
					// skipped.
					if ((mStartTimeIso != null) && (Integer.parseInt(mStartTimeIso.split(":")[0]) < Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) && (currentDay == selectedDay))
					{
						errors += getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_PastStartTimeError")) + "\n";
					}
					
					// Only an empty description fails; whitespace-only text passes.
					if (activityDescription.equals(""))
					{
						errors += getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_MissingDescriptionError")) + "\n";
					}
					
					if (!errors.equals(""))
					{
						showError(errors);
					} else {
						// Edit identifies the item by its calendar item id, while Add places it on
						// the itinerary day from "day_id".
						if (itemId > 0)
						{
							EditPersonalCalendarItemRequest request = new EditPersonalCalendarItemRequest();
							request.setGuestId(guestId);
							request.setStartTime(mStartTimeIso);
							request.setEndTime(mEndTimeIso);
							request.setCalendarItemId(itemId);
							request.setTitle(activityDescription);

							// The owner's id always goes first. The loop below skips the owner
							// and, through the > 0 test, the check-all row (id -1). A guest never
							// marked has no "checked" key; parseBoolean(null) is false, so that
							// guest is not shared.
							request.getSharedGuestIds().add(guestId);
							
							// Read through the adapter, which holds the same list that the
							// dialog's checks were written to.
							List<CalendarGuest> guests = mGuestAdapter.getGuests();
							for (CalendarGuest guest : guests)
							{
								if (Boolean.parseBoolean(guest.getExtra().get("checked")) && guest.getGuestId() != guestId && guest.getGuestId() > 0)
								{
									request.getSharedGuestIds().add(guest.getGuestId());
								}
							}
							
							// Two levels of failure: isSuccess false means the call itself failed,
							// while a false IsSuccess in the response header carries the server's
							// error text. Any failure re-enables the Add button for another try.
							WebServiceAsync webservice = new WebServiceAsync(new WebServiceAsync.WebServiceListener<WebServiceResponse>(){ public void onWebServiceTaskComplete(WebServiceResponse result)
							{
								try
								{
									if (result.isSuccess)
									{
										EditPersonalCalendarItemResponse response = GSON.getInstance().fromJson(result.response, EditPersonalCalendarItemResponse.class);
										if (response.getResponseHeader().IsSuccess)
										{
											// Result code 1 tells the caller the item was saved.
											setResult(1);
											finish();
											overridePendingTransition(0, 0);
										} else {
											showError(response.getResponseHeader().ErrorDescription);
											addButton.setClickable(true);
										}
									} else {
										showError(getString(ResourceFinder.getInstance().getString("Common_ErrorGeneral")));
										addButton.setClickable(true);
									}
								} catch (Exception ex)
								{
									showError(getString(ResourceFinder.getInstance().getString("Common_ErrorGeneral")));
									Logger.getInstance().logError(ex);
									addButton.setClickable(true);
								}
							}});

							// Calls the EditPersonalCalendarItem method of PersonalCalendarService
							// at the configured address, with the request serialized to JSON.
							WebServiceRequest webServiceRequest = new WebServiceRequest(
									mSettings.getServiceAddress(),
									"PersonalCalendarService",
									"EditPersonalCalendarItem",
									GSON.getInstance().toJson(request, EditPersonalCalendarItemRequest.class));
							webservice.execute(webServiceRequest);
						} else {
							// Same request-building rules as the edit branch: the owner goes
							// first, followed by checked guests with positive ids other than the
							// owner.
							AddPersonalCalendarItemRequest request = new AddPersonalCalendarItemRequest();
							request.setGuestId(guestId);
							request.setStartTime(mStartTimeIso);
							request.setEndTime(mEndTimeIso);
							request.setItineraryDayId(dayId);
							request.setTitle(activityDescription);
							
							request.getSharedGuestIds().add(guestId);
							
							List<CalendarGuest> guests = mGuestAdapter.getGuests();
							for (CalendarGuest guest : guests)
							{
								if (Boolean.parseBoolean(guest.getExtra().get("checked")) && guest.getGuestId() != guestId && guest.getGuestId() > 0)
								{
									request.getSharedGuestIds().add(guest.getGuestId());
								}
							}
							
							WebServiceAsync webservice = new WebServiceAsync(new WebServiceAsync.WebServiceListener<WebServiceResponse>(){ public void onWebServiceTaskComplete(WebServiceResponse result)
							{
								try
								{
									if (result.isSuccess)
									{
										AddPersonalCalendarItemResponse response = GSON.getInstance().fromJson(result.response, AddPersonalCalendarItemResponse.class);
										if (response.getResponseHeader().IsSuccess)
										{
											setResult(1);
											finish();
											overridePendingTransition(0, 0);
										} else {
											showError(response.getResponseHeader().ErrorDescription);
											addButton.setClickable(true);
										}
									} else {
										showError(getString(ResourceFinder.getInstance().getString("Common_ErrorGeneral")));
										addButton.setClickable(true);
									}
								} catch (Exception ex)
								{
									showError(getString(ResourceFinder.getInstance().getString("Common_ErrorGeneral")));
									Logger.getInstance().logError(ex);
									addButton.setClickable(true);
								}
							}});

							// Calls the AddPersonalCalendarItem method with the JSON body.
							WebServiceRequest webServiceRequest = new WebServiceRequest(
									mSettings.getServiceAddress(),
									"PersonalCalendarService",
									"AddPersonalCalendarItem",
									GSON.getInstance().toJson(request, AddPersonalCalendarItemRequest.class));
							webservice.execute(webServiceRequest);
						}
						// Runs after the request is started, so further taps are ignored until a
						// failure callback makes the button clickable again.
						addButton.setClickable(false);
					}
				}
			});
			
			// build the guest calendar list, with a "check all" entry first
			CalendarGuest checkAll = new CalendarGuest();
			// An id of -1 marks this row; the > 0 test in the Add handler keeps it out of the
			// shared ids.
			checkAll.setGuestId(-1);
			checkAll.setGuestName(getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_AddToAllGuestCalendar")));
			// The check-all entry must stay at index 0 with id -1. The item click handler loops
			// from index 1 and writes index 0, and the Negative button handler clears every row,
			// this one included.
			mGuests.add(0, checkAll);
			
			// The list is inflated without a parent because it becomes the content view of the
			// share dialog.
			final ListView calendarList = (ListView)getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("personalcalendar_addcustomactivity_guestcalendardialog_list"), null);
			mGuestAdapter = new CalendarListAdapter(mGuests);
			calendarList.setAdapter(mGuestAdapter);
			calendarList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// The new state is the opposite of what the row's checkbox currently shows;
					// the checkbox itself is not clickable, so the row click is the only way to
					// toggle.
					boolean isChecked = false;
					
					if (!((DigiCheckbox)view.findViewById(R.id.PersonalCalendar_AddCustomActivity_GuestCalendarCheckbox)).isChecked())
					{
						isChecked = true;
					}
					
					// Changes are made on the guest objects and not the views, and the redraw at
					// the end brings every row into line.
					CalendarGuest item = (CalendarGuest)parent.getAdapter().getItem(position);
					item.getExtra().put("checked", Boolean.toString(isChecked));
					
					int itemCount = parent.getAdapter().getCount();
					if (item.getGuestId() == -1)
					{
						// they selected the first item, set all to the state of the first item
						for (int i = 1; i < itemCount; i++)
						{
							((CalendarGuest)parent.getAdapter().getItem(i)).getExtra().put("checked", Boolean.toString(isChecked));
						}
					} else {
						if (isChecked == true)
						{
							// they marked an item, if now all items are marked, mark the first item
							int itemsChecked = 0;
							// Counts checked guests past the check-all row. For example, with 3
							// guests itemCount is 4, and once all 3 are checked, 4 - 1 == 3 marks
							// the check-all row too.
							for (int i = 1; i < itemCount; i++)
							{
								CalendarGuest tempGuest = (CalendarGuest)parent.getAdapter().getItem(i);
								
								if (tempGuest.getExtra().containsKey("checked"))
								{
									if (Boolean.parseBoolean(tempGuest.getExtra().get("checked")))
									{
										itemsChecked++;
									}
								}
							}
							
							if (itemCount - 1 == itemsChecked)
							{
								((CalendarGuest)parent.getAdapter().getItem(0)).getExtra().put("checked", "true");
							}
						} else {
							// they unmarked an item, so automatically unmark the check all
							((CalendarGuest)parent.getAdapter().getItem(0)).getExtra().put("checked", "false");
						}
					}
					
					((CalendarListAdapter)parent.getAdapter()).notifyDataSetChanged();
				}
			});
			
			// The dialog shows the guest list with Negative and Positive buttons titled from
			// resources.
			mAddToGuestCalendar = new DigiUserDialog(this, calendarList);
			mAddToGuestCalendar.setTitle(getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_AddToCalendar")));

			EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative, DigiDialogButtonType.Positive);
			Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
			buttonTitles.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_AddToCalendarCancel")));
			buttonTitles.put(DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("PersonalCalendar_AddCustomActivity_AddToCalendarSave")));
			mAddToGuestCalendar.configureButtons(dialogButtons, buttonTitles);
			mAddToGuestCalendar.setListener(new DigiUserDialogListener()
			{
				@Override
				public void onButtonClicked(DigiDialogButtonType buttonType)
				{
					// Cancel clears every guest's check and the check-all row.
					// Save only dismisses, keeping the checks for the Add/Edit request.
					if (buttonType == DigiDialogButtonType.Negative)
					{
						List<CalendarGuest> guests = mGuestAdapter.getGuests();
						for (CalendarGuest guest : guests)
						{
							guest.getExtra().put("checked", "false");
						}
						
						mGuestAdapter.notifyDataSetChanged();
					}
					
					// Either button closes the dialog.
					mAddToGuestCalendar.dismiss();
				}

				@Override
				public void onDialogDismissed() {}
			});
		} catch (Exception e)
		{
			e.printStackTrace(); 
		}
	}

	/**
	 * This screen does nothing with the frame's state value.
	 */
	@Override
	protected void checkState(int state)
	{
	}
	
	/**
	 * Adapter for the share dialog; it wraps the caller's list without copying, so changes to the
	 * guests' extras show up on the next redraw.
	 */
	private class CalendarListAdapter
		extends BaseAdapter
	{
		private List<CalendarGuest> mGuests;

		public CalendarListAdapter(List<CalendarGuest> guests)
		{
			mGuests = guests;
		}

		public List<CalendarGuest> getGuests()
		{
			return mGuests;
		}

		public int getCount()
		{
			return mGuests.size();
		}

		public Object getItem(int position)
		{
			return mGuests.get(position);
		}

		public long getItemId(int position)
		{
			// The guest id doubles as the row id, so the check-all row reports -1.
			return mGuests.get(position).getGuestId();
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			final CalendarGuest guest = mGuests.get(position);
			Holder holder;
			
			// Row views are recycled; the Holder stored as the tag avoids repeated findViewById
			// calls on reuse.
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("personalcalendar_addcustomactivity_guestcalendardialog_listitem"), parent, false);
				holder = new Holder();
				holder.checkbox = (DigiCheckbox)convertView.findViewById(R.id.PersonalCalendar_AddCustomActivity_GuestCalendarCheckbox);
				holder.name	= (DigiTextView) convertView.findViewById(R.id.PersonalCalendar_AddCustomActivity_GuestCalendarGuestName);
				
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			
			// Clicks go to the ListView's item listener instead of the checkbox, so all toggling
			// goes through that listener.
			holder.checkbox.setClickable(false);
			holder.name.setText(guest.getGuestName());
			
			// A stored "checked" value wins (onCreate marks the selected_guests), so later toggles
			// are not overwritten on redraw.
			if (guest.getExtra().containsKey("checked"))
			{
				holder.checkbox.setChecked(Boolean.parseBoolean(guest.getExtra().get("checked")));
			} else {
				holder.checkbox.setChecked(false);
				// A match also writes "checked" = "true", so later redraws take the branch above.
				if (mSelectedGuests != null)
				{
					for (CalendarGuest selectedGuest : mSelectedGuests)
					{
						if (selectedGuest.getGuestId().equals(guest.getGuestId()))
						{
							guest.getExtra().put("checked", "true");
							holder.checkbox.setChecked(true);
						}
					}
				}
			}
			
			return convertView;
		}
		
		private class Holder
		{
			public DigiCheckbox checkbox;
			public DigiTextView name;
		}
	}

	/**
	 * Overload that returns its argument. Calls passing a ResourceFinder string resolve here
	 * instead of to Context.getString(int), so the text is used as is.
	 */
	private String getString(String string)
	{
		return string;
	}
	
	@Override
	public void onBackPressed()
	{
		// The cancel result is set before the default back handling closes the activity, so the
		// caller sees the same result as for the Cancel button.
		this.setResult(Frame.RESULT_CANCELED);
		super.onBackPressed();
	};
}
