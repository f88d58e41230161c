/*
 * Shows the activity types fetched from a web service as a grid, and opens a schedule screen for
 * the type whose button is tapped. onCreate sets up the frame, creates the cell cache, fills in
 * the no-types text and starts an asynchronous GetActivityTypes call. onWebServiceTaskComplete
 * parses the JSON reply, stores the list and attaches the grid adapter, which builds one cell per
 * type and caches it by position. The adapter reads mActivityTypesList and mActivityTypesViewHash
 * directly, so it is attached only after the list has been stored.
 */
package bralaLin.DailyActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.dailyactivities.GetActivityTypesRequest;
import com.daldaro.types.digiglass.dailyactivities.GetActivityTypesResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiAnimateButton;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.Hashtable;
import java.util.List;

public class ActivityTypes extends Frame
  implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Holds built grid cells keyed by position as a decimal string, such as "3". It is created in
	 * onCreate and only ever added to, so a cell built once is reused for that position.
	 */
	private Hashtable<String,View> mActivityTypesViewHash = null;
	/**
	 * Stays null until a successful response arrives; the adapter's count, items and views all
	 * read it.
	 */
	private List<GetActivityTypesResponse.ActivityType> mActivityTypesList = null;
	private Settings mSettings = Settings.getInstance();
	
	public class ActivityTypesGridViewAdapter extends BaseAdapter 
	{
		Context mContext;
		public ActivityTypesGridViewAdapter(Context c) 
		{
			mContext = c;
		}
		public int getCount() 
		{
			return mActivityTypesList.size();
		}
		public Object getItem(int position) 
		{
			return mActivityTypesList.get(position);
		}
		public long getItemId(int position) 
		{
			// Uses the type's server id as the grid item id, passing it through int on the way to
			// long.
			return mActivityTypesList.get(position).getId().intValue();
		}
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View view = null;
			try
			{
				//see if we've already created the view
				if( mActivityTypesViewHash.containsKey(String.valueOf(position)) )
				{
					view = mActivityTypesViewHash.get(String.valueOf(position));
				}
				else
				{
					//create a new view
					LayoutInflater li = getLayoutInflater();	
					view = li.inflate(ResourceFinder.getInstance().getLayout("dailyactivities_activitytypes_typesgrid"), null);
					
					final GetActivityTypesResponse.ActivityType currentActivityType = mActivityTypesList.get(position);				
					DigiAnimateButton animateButton = (DigiAnimateButton)view.findViewById(R.id.DailyActivities_ActivityTypes_TypeButton);
					
					// The current type is given to the button as its tag and handed back in
					// onAnimationEnd, so navigation starts only after the button's animation has
					// finished.
					animateButton.setListener(new DigiAnimateButton.DigiAnimateButtonAnimationListener() {
						@Override
						public void onAnimationEnd(Object tag) 
						{
							try
							{
								//get our activity type object
								GetActivityTypesResponse.ActivityType type = (GetActivityTypesResponse.ActivityType)tag;
								
								//launch the view which will show activity for that type
								Intent getSchedule = new Intent( ActivityTypes.this, ActivitySchedule.class );
								// The extras type_id and all_types carry the chosen type to
								// ActivitySchedule. FLAG_ACTIVITY_CLEAR_TOP closes any activities
								// above an existing instance of that screen instead of stacking a
								// new one.
								getSchedule.putExtra("type_id", type.getId());
								getSchedule.putExtra("all_types", type.getAllTypes());
								getSchedule.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					
								Navigator.getInstance().navigate(getSchedule);
							}
							catch(Exception ex)
							{
								Logger.getInstance().logError(ex);
								showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityTypes_Error")));
							}							
						}
					}, currentActivityType);
					
					ImageView activityTypeGraphic = (ImageView)view.findViewById(R.id.DailyActivities_ActivityTypes_TypeButtonGraphic);
					TextView activityTypeName = (TextView)view.findViewById(R.id.DailyActivities_ActivityTypes_TypeButtonText);
					
					//draw text over top
					if(currentActivityType.getShowText() == true)
					{
						activityTypeName.setText(currentActivityType.getName());
					}
															
					//draw graphic
					if( currentActivityType.getGraphic() != null && currentActivityType.getGraphic().getDefault() != null)
					{
						ImageLoader.getInstance().displayImage(currentActivityType.getGraphic().getDefault(), activityTypeGraphic);
					}
					else
					{							
						//draw a placeholder 
						activityTypeGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Common_System_GraphicPlaceholder"));
					}
				}
				
				//store it in the hash
				mActivityTypesViewHash.put(Integer.toString(position), view);
			}
			catch(Exception ex)
			{
				Logger.getInstance().logError(ex);
				showError( getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityTypes_Error")));
			}
			return view;
		}
	}
	
	public void onCreate(Bundle savedInstanceState) 
	{
		try
		{
			// The layout and the backgrounds are looked up by name, and the same background
			// graphic is passed for both background arguments.
			onCreate(savedInstanceState, 
					ResourceFinder.getInstance().getLayout("dailyactivities_activitytypes"),
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityTypes_PageBackground"), 
					ResourceFinder.getInstance().getGraphic("DailyActivities_ActivityTypes_PageBackground") );
			
			//create hash for view caching
			mActivityTypesViewHash = new Hashtable<String, View>();
			
			//default to no types text
			((TextView)findViewById(R.id.DailyActivities_ActivityTypes_NoTypes)).setText(
				ResourceFinder.getInstance().getString("DailyActivities_ActivityTypes_NoTypes") );
			
			//get the activity types
			getActivityTypes();		
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityTypes_Error")));
		}    	    	    	    	
	}
	
	//fetch activity types from the server
	private void getActivityTypes()
	{
		try
		{
			// The loading indicator is dismissed only in the successful branch of
			// onWebServiceTaskComplete.
			showLoading(getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityTypes_Loading")));
			
			//assemble request
			GetActivityTypesRequest request = new GetActivityTypesRequest();
	        	        
	        //fetch activity types from server
	        WebServiceAsync webservice = new WebServiceAsync(this);
	        // Sends the empty request, serialised as JSON, to the configured service address under
	        // the service and method names. This class is the listener, so the reply arrives in
	        // onWebServiceTaskComplete.
	        WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(),
					"DailyActivityService", "GetActivityTypes", 
					GSON.getInstance().toJson(request,GetActivityTypesRequest.class));
			webservice.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError( getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityTypes_Error")));
		}
	}

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) 
	{
		try
		{
			GetActivityTypesResponse activityTypesResponse = GSON.getInstance().fromJson( result.response, GetActivityTypesResponse.class);
			// When IsSuccess is false, the server's ErrorDescription is shown and the grid is left
			// without an adapter.
			if(activityTypesResponse.getResponseHeader().IsSuccess == true)
			{
				//retrieve activity types
				mActivityTypesList = activityTypesResponse.getActivityTypes().getItems();
				
				//setup grid
				GridView gridActivityTypes = (GridView)findViewById(R.id.DailyActivities_ActivityTypes_TypesGrid);
				// Each successful response sets a new adapter, and that adapter reads the list
				// field rather than a copy.
				gridActivityTypes.setAdapter(new ActivityTypesGridViewAdapter(this.getApplicationContext()));
        
				//if theres types
				if(mActivityTypesList.size() > 0)
				{
					gridActivityTypes.setVisibility(View.VISIBLE);					
				}
				else
				{
					//hide the grid and show no types message
					TextView noTypes = (TextView)findViewById(R.id.DailyActivities_ActivityTypes_NoTypes);
					gridActivityTypes.setVisibility(View.GONE);
					noTypes.setVisibility(View.VISIBLE);
				}
				
				dismissLoading();
			}
			else
			{
				showError(activityTypesResponse.getResponseHeader().ErrorDescription);
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError( getString(ResourceFinder.getInstance().getString("DailyActivities_ActivityTypes_Error")));
		}		
	}

	/**
	 * This screen takes no action for any state flags.
	 */
	@Override
	protected void checkState(int Flags)
	{
	}	

	//strings from ResourceFinder are already resolved, pass them through
	private String getString(String string)
	{
		return string;
	}
}
