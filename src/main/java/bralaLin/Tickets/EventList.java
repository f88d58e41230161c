/*
 * Shows a ticketing screen listing events grouped under event-type section headers, with each
 * event's next start times and a thumbnail. On creation it restores the event types from the saved
 * bundle as JSON, or requests them from the "EventService" web service. The response reaches
 * onWebServiceTaskComplete, which hands the types to GetEventTypesComplete. That method tags every
 * event with its type id and flattens all events, in type order, into the pinned-header list's
 * data. The list listener's section callbacks match events to headers through that type id and
 * rely on that contiguous ordering. Tapping an event serialises it to JSON and navigates to
 * EventDetails.
 */
package bralaLin.Tickets;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.daldaro.types.digiglass.tickets.EventWithTimesByStatus;
import com.daldaro.types.digiglass.tickets.GetEventsWithTimesByStatusGroupedByTypeRequest;
import com.daldaro.types.digiglass.tickets.GetEventsWithTimesByStatusGroupedByTypeResponse;
import com.daldaro.types.digiglass.tickets.GetEventsWithTimesByStatusGroupedByTypeResponse.EventType;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiPinnedHeaderLazyListView;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

public class EventList extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	private DigiPinnedHeaderLazyListView mEventList = null;
	private ColorStateList mEventNameTextSelector = null;
	private ColorStateList mEventAvailableTimesTextSelector = null;
	private ColorStateList mEventMoreTimesAvailableTextSelector = null;	
    /**
     * Event types with their nested events, kept so they can be saved to the bundle and used by
     * the section-header callbacks.
     */
    private List<EventType> mEventTypes = null;
    /**
     * Total number of events across all types; only ever incremented, by GetEventTypesComplete,
     * and used as the list size and the bound for section searches.
     */
    private int mEventCount;
    /**
     * Type filter taken from the intent extra, or -1 when none is given; it is forwarded to
     * EventDetails and sent in the request only when positive.
     */
    private int mEventTypeId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// The selectors and list must be set up after the layout is set, because
			// initializeEventList looks up the list view by id.
			super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("tickets_eventlist"), ResourceFinder.getInstance().getGraphic("Tickets_EventList_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Tickets_EventList_PageBackgroundLandscape"));
			Common.clearOptions();
	        
			initialiseSelectorsAndDrawables();
			initializeEventList();

			mEventTypeId = getIntent().getIntExtra("event_type_id", -1);

			// A saved bundle holds the event types as a JSON string, which avoids a new web call
			// after recreation; if it is absent or fails to parse to a list, the events are
			// requested again.
			if(savedInstanceState != null)
			{
                mEventTypes = GSON.getInstance().fromJson(savedInstanceState.getString("EventTypes"), new TypeToken<ArrayList<EventType>>() {}.getType());
                
                if(mEventTypes != null)
                    GetEventTypesComplete(mEventTypes);
                else
                    GetEventTypes();
			}
			else
			    GetEventTypes();
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);            
		}
	}

    @Override
	protected void onSaveInstanceState(Bundle outState)
	{
        // The JSON string is stored as a Serializable, so onCreate can read it back with getString
        // under the same key.
        if(mEventTypes != null)
            outState.putSerializable("EventTypes", GSON.getInstance().toJson(mEventTypes, new TypeToken<ArrayList<EventType>>() {}.getType()));
        
        super.onSaveInstanceState(outState);
    }

	public void onWebServiceTaskComplete(WebServiceResponse result)
    {   
    	// Responses for other methods are ignored; a failed header shows the server's error text,
    	// and a parse failure shows the generic error.
    	if(result.method.equals("GetEventsWithTimesByStatusGroupedByType"))
    	{
	    	try
	    	{
	    		GetEventsWithTimesByStatusGroupedByTypeResponse r = (GetEventsWithTimesByStatusGroupedByTypeResponse)GSON.getInstance().fromJson(result.response, GetEventsWithTimesByStatusGroupedByTypeResponse.class);
	        	
	        	if(r.getResponseHeader().IsSuccess)
	            {
	                GetEventTypesComplete(r.getEventTypes());
	            }
	            else
	            	showError(r.getResponseHeader().ErrorDescription);
	        }
	        catch(Exception ex)
	        {
	        	Logger.getInstance().logError(ex);
	            showError(getString(ResourceFinder.getInstance().getString("Tickets_EventList_Error")));
	        }
    	}
    }

	/**
	 * Builds the text color state lists shared by every list row, so getView does not rebuild them
	 * per item.
	 */
	private void initialiseSelectorsAndDrawables()
	{
		mEventNameTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Tickets_EventList_EventNameSelectedTextColor"),
				                                                            ResourceFinder.getInstance().getColor("Tickets_EventList_EventNameUnselectedTextColor"),
				                                                            ResourceFinder.getInstance().getColor("Tickets_EventList_EventNamePressedTextColor"));
		
		mEventAvailableTimesTextSelector = bralaLin.Common.Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Tickets_EventList_EventAvailableTimesSelectedTextColor"),
						                                                                                 ResourceFinder.getInstance().getColor("Tickets_EventList_EventAvailableTimesUnselectedTextColor"),
						                                                                                 ResourceFinder.getInstance().getColor("Tickets_EventList_EventAvailableTimesPressedTextColor"));
		
		mEventMoreTimesAvailableTextSelector = bralaLin.Common.Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Tickets_EventList_EventMoreTimesAvailableSelectedTextColor"),
						                                                                                      ResourceFinder.getInstance().getColor("Tickets_EventList_EventMoreTimesAvailableUnselectedTextColor"),
						                                                                                      ResourceFinder.getInstance().getColor("Tickets_EventList_EventMoreTimesAvailablePressedTextColor"));
	}

	/**
	 * Styles the list and installs the listener, which supplies rows, click handling and the
	 * section mapping that the pinned headers use.
	 */
	private void initializeEventList()
	{
		mEventList = (DigiPinnedHeaderLazyListView)findViewById(R.id.Tickets_EventList_EventList);
		mEventList.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventListSelector")));
		mEventList.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventListBackground"));
		mEventList.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventListDivider")));
		
		mEventList.setListener(new DigiPinnedHeaderLazyListView.DigiPinnedHeaderLazyListListener()
		{
			public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
			{
				try
				{
					// The position indexes the flat data list filled by GetEventTypesComplete, so
					// the item is always an EventWithTimesByStatus.
					EventWithTimesByStatus event = (EventWithTimesByStatus)(mEventList.getData().get(position));
					Intent intent = new Intent(EventList.this, EventDetails.class);
					// The event travels to EventDetails as JSON, together with the current type
					// filter.
					intent.putExtra("event", GSON.getInstance().toJson(event, EventWithTimesByStatus.class));
					intent.putExtra("event_type_id", mEventTypeId);
					Navigator.getInstance().navigate(intent);
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
			}
			
			// Inflates a new row for every call rather than reusing convertView, then fills it
			// from the event at the given position; on any exception the error is shown and the
			// row may come back null.
			public View getView(int position, View convertView, ViewGroup parent, Object item)
			{
				View view = null;

				try
				{
					LayoutInflater li = getLayoutInflater();
					EventWithTimesByStatus event = (EventWithTimesByStatus)mEventList.getData().get(position);
					
					view = li.inflate(ResourceFinder.getInstance().getLayout("tickets_eventlistitem"), null);

					// Set the background to the section header
					TextView header = (TextView)view.findViewById(R.id.Common_System_PinnedHeaderSectionHeaderName);
					header.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventListSectionHeaderBackground"));

					// Set the event name
					TextView eventName = (TextView)view.findViewById(R.id.Tickets_EventList_EventName);
					eventName.setText(event.getName());
					eventName.setTextColor(mEventNameTextSelector);

					// Set the more details graphic
					ImageView moreDetailsGraphic = (ImageView)view.findViewById(R.id.Tickets_EventList_EventMoreDetailsGraphic);
					moreDetailsGraphic.setImageDrawable(Utils.createStateListDrawable(EventList.this, ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventMoreDetailsSelectedGraphic"),
							                                                                          ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventMoreDetailsUnselectedGraphic"),
							                                                                          ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventMoreDetailsPressedGraphic")));

					// Set the background to the event item
					RelativeLayout listItem = (RelativeLayout)view.findViewById(R.id.Tickets_EventList_EventItem);

					// Even positions use the normal background and odd positions the alternating
					// one, so row 0 is normal and row 1 alternate.
					if(position % 2 == 0)
					    listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventListItemBackground"));
					else
					    listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventListItemAlternatingBackground"));

					// Set the event available times (up to 4 times can be displayed)
					if(event.getAvailableTimeSlots().size() > 0)
					{
						TextView txtTime = (TextView)view.findViewById(R.id.Tickets_EventList_EventTime1);
						txtTime.setVisibility(View.VISIBLE);
						txtTime.setTextColor(mEventAvailableTimesTextSelector);						
						txtTime.setText(event.getAvailableTimeSlots().get(0).getStartDateTime().getFriendlyDateTime());
					}

					if(event.getAvailableTimeSlots().size() > 1)
					{
						TextView txtTime = (TextView)view.findViewById(R.id.Tickets_EventList_EventTime2);
						txtTime.setVisibility(View.VISIBLE);
						txtTime.setTextColor(mEventAvailableTimesTextSelector);						
						txtTime.setText(event.getAvailableTimeSlots().get(1).getStartDateTime().getFriendlyDateTime());
					}

					if(event.getAvailableTimeSlots().size() > 2)
					{
						TextView txtTime = (TextView)view.findViewById(R.id.Tickets_EventList_EventTime3);
						txtTime.setVisibility(View.VISIBLE);
						txtTime.setTextColor(mEventAvailableTimesTextSelector);						
						txtTime.setText(event.getAvailableTimeSlots().get(2).getStartDateTime().getFriendlyDateTime());
					}

					if(event.getAvailableTimeSlots().size() == 4)
					{
						TextView txtTime = (TextView)view.findViewById(R.id.Tickets_EventList_EventTime4);
						txtTime.setVisibility(View.VISIBLE);
						txtTime.setTextColor(mEventAvailableTimesTextSelector);						
						txtTime.setText(event.getAvailableTimeSlots().get(3).getStartDateTime().getFriendlyDateTime());
					}					
					
					// The label replaces the fourth time, because that time is shown only when the
					// size is exactly 4.
					if(event.getAvailableTimeSlots().size() > 4)
					{
						TextView moreAvailableTimes = (TextView)view.findViewById(R.id.Tickets_EventList_EventMoreTimesAvailable);
						moreAvailableTimes.setText(getString(ResourceFinder.getInstance().getString("Tickets_EventList_MoreTimesAvailable")));
						moreAvailableTimes.setTextColor(mEventMoreTimesAvailableTextSelector);						
						moreAvailableTimes.setVisibility(View.VISIBLE);
					}

					// Set the event thumbnail
					if(event.getGraphic() != null)
					{
					    ImageView eventGraphic = (ImageView)view.findViewById(R.id.Tickets_EventList_EventItemGraphic);
                        // Only the graphic's default image is loaded, asynchronously through the
                        // image loader.
                        ImageLoader.getInstance().displayImage(event.getGraphic().getDefault(), eventGraphic);
					}
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
					showError(getString(ResourceFinder.getInstance().getString("Tickets_EventList_Error")));
				}

				return view;
			}
			
			public void onError(Exception ex)
			{
				showError(getString(ResourceFinder.getInstance().getString("Tickets_EventList_Error")));
			}

            public void onLoad(int position){}

			public long getItemId(Object object)
			{
				EventWithTimesByStatus eventItem = (EventWithTimesByStatus)object;
			    
			    // The event id is narrowed to an int before widening to long; a null item maps to
			    // id 0.
			    return (eventItem != null) ? eventItem.getId().intValue() : 0L;
			}


			public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id)
			{
			}

			// Returns the flat index of the first event whose type matches the section's type.
			// Example: with type A holding 2 events and type B holding 3, section 1 stops the scan
			// at counter 3, giving index 2. If nothing matches, the result is 0. A section past
			// the end returns mEventTypes.size() - 1.
			public int getPositionForSection(int section)
			{
				int index = 0;
				
				try
				{
					if(section < mEventTypes.size())
					{
						EventType eventType = mEventTypes.get(section);
						boolean found = false;
						int counter = 0;
						
						// The scan depends on events being stored in type order, and on the type
						// ids set in GetEventTypesComplete.
						while(counter < mEventCount && found == false)
						{
							EventWithTimesByStatus event = (EventWithTimesByStatus)mEventList.getData().get(counter);
							
							if(event.getEventTypeId() == eventType.getId().intValue())
							    found = true;

							counter++;
						}

						// The counter is incremented after the match, so the matching index is
						// counter - 1.
						if(found)
						    index = counter - 1;
					}
					else
					    index = mEventTypes.size() - 1;
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
				
				return index;
			}

			// Maps a flat position back to the index of its type. In the A/B example, position 3
			// holds a B event, so the loop ends with counter 2 and returns header 1. An unmatched
			// or null event yields 0.
			public int getSectionForPosition(int position)
			{
				int headerIndex = 0;
				int numHeaders = mEventTypes.size();
				boolean found = false;
				int counter = 0;
				
				try
				{
					EventWithTimesByStatus event = (EventWithTimesByStatus)mEventList.getData().get(position);
					
					if(event != null)
					{
					    while(counter < numHeaders && found == false)
					    {
							EventType eventType = mEventTypes.get(counter);
							
							if(event.getEventTypeId() == eventType.getId().intValue())
							    found = true;

							counter++;
					    }
	
						if(found)
						    headerIndex = counter - 1;
					}
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
				
				return headerIndex;
			}

			// The argument is treated as a section index, not an item position.
			public String getSectionNameByPosition(int position)
			{
				String section = null;
				
				try
				{
					EventType eventType = mEventTypes.get(position);				    
				    section = eventType.getName(); 
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
				
				return section;
			}

			// Combines the position-to-section mapping with the name lookup, giving the header
			// title for the section containing an item.
			public String getSectionNameByItemPosition(int position)
			{
				String section = null;
				
				try
				{
					EventType eventType = mEventTypes.get(getSectionForPosition(position));				    
				    section = eventType.getName(); 
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
				
				return section;
			}
		});
	}
	
	/**
	 * Shows the loading indicator and starts an asynchronous web call, which completes in
	 * onWebServiceTaskComplete because this activity is the listener.
	 */
	private void GetEventTypes()
    {
        try
        {
            showLoading(getString(ResourceFinder.getInstance().getString("Tickets_EventList_RetrievingEvents")));
            GetEventsWithTimesByStatusGroupedByTypeRequest r = new GetEventsWithTimesByStatusGroupedByTypeRequest();
            
            // A non-positive id, including the -1 default, leaves the request's type id unset.
            if(mEventTypeId > 0)
                r.setTypeId(mEventTypeId);
            
            WebServiceAsync webservice = new WebServiceAsync(EventList.this);
            WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "EventService", "GetEventsWithTimesByStatusGroupedByType", GSON.getInstance().toJson(r, GetEventsWithTimesByStatusGroupedByTypeRequest.class));
            webservice.execute(new WebServiceRequest[]{webServiceRequest});
        }
        catch(Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Tickets_EventList_Error")));            
        }
    }

    /**
     * Runs after either a restore or a web response, and must run after initializeEventList
     * because it uses mEventList.
     */
    private void GetEventTypesComplete(List<EventType> eventTypes)
    {
    	try
    	{
            // The list is kept so that onSaveInstanceState can persist it and the section
            // callbacks can read it.
            mEventTypes = eventTypes;
            
            for(EventType et : mEventTypes)
            {
                for(EventWithTimesByStatus event : et.getEvents())
                {
                    // Copies the type id onto each event, since the response nests events under
                    // their type. The section lookups compare against this value.
                    event.setEventTypeId(et.getId());
                    // This adds to the existing count rather than resetting it, so the total
                    // reflects every call made on this instance.
                    mEventCount++;
                }
            }
            
            // Load the events
    		if(!mEventList.mIsInitialized)
    		    mEventList.initialize(this, mEventCount, ResourceFinder.getInstance().getGraphic("Tickets_EventList_EventListSectionHeaderBackground"));
    		
    		// With zero events, the loading indicator is dismissed and a "no events" message is
    		// shown instead of the list.
    		if(mEventCount > 0)
    		{
    			// Events are appended type by type, keeping each type's events contiguous, which
    			// the section mapping relies on.
    			for(EventType et : mEventTypes)
    			{
                    for(EventWithTimesByStatus event : et.getEvents())
    					mEventList.getData().add(event);
    			}
    			
    			mEventList.notifyDataLoaded();
                mEventList.setVisibility(View.VISIBLE);
                dismissLoading();
    		}
    		else
    		{
    			dismissLoading(true);
                showError(getString(ResourceFinder.getInstance().getString("Tickets_EventList_NoEvents")));
    		}
    	}
    	catch(Exception ex)
    	{
    		Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Tickets_EventList_Error")));
    	}
	}

	@Override
	protected void checkState(int state)
	{
	}

	/**
	 * Returns its argument unchanged, so a call passing a String gets that same String back.
	 */
	public String getString(String string)
	{
		return string;
	}
}
