/*
 * Shows restaurants and their occupancy in an expandable list, loading them from a web service,
 * with one detail row under each restaurant. onStart calls GetRestaurants, which writes an XML
 * request with Simple XML and sends it through WebService with this activity as listener.
 * onWebServiceTaskComplete parses the XML reply, stores the list in _restaurantsList and attaches
 * a new adapter that reads that shared list. onCreate must run first, because it builds the
 * occupancy drawables and the image cache that the rows use. _isRefreshing makes app-bar clicks do
 * nothing while a request is pending. Failures are logged and shown in an error dialog, and
 * closing that dialog finishes the activity.
 */
package bralaLin.RestaurantStatus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseActivity;
import bralaLin.Common.WebService;
import bralaLin.Common.WebServiceRequest;
import bralaLin.Common.WebServiceResponse;
import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.DataTypes.RestaurantStatus.GetRestaurantStatusRequest;
import bralaLin.DataTypes.RestaurantStatus.GetRestaurantStatusResponse;
import bralaLin.DataTypes.RestaurantStatus.RestaurantStatus;
import bralaLin.Startup.R;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

// Activity for the list of restaurants
public class RestaurantStatusHome extends BaseActivity implements WebService.WebServiceListener<WebServiceResponse>
{
	/**
	 * Sent as MaximumItemsRestaurants with a starting index of 0, so each request asks for at most
	 * the first 20 restaurants.
	 */
	public static final int MAX_ITEMS = 20;
	/**
	 * Replaced by each successful response and null before the first one; the adapter methods read
	 * it directly, so an adapter is only attached after this is set.
	 */
	private List<RestaurantStatus> _restaurantsList = null;
	/**
	 * Created in onCreate and keyed as "RestaurantGraphic_" plus the group position; on a hit,
	 * getGroupView uses the stored drawable instead of loading the URL.
	 */
	private Hashtable<String,Drawable> _imagesHash = null;
	/**
	 * Set when a request starts and cleared after a successful response or a caught exception;
	 * while it is true, app-bar clicks are ignored.
	 */
	private boolean _isRefreshing = false;
	/**
	 * Cleared on the first successful load that has at least one restaurant, which is also when
	 * the app bar is shown again.
	 */
	private boolean _firstLoad = true;
	/**
	 * One drawable for each 10-percent occupancy step from 0 to 100, built in onCreate and chosen
	 * by getOccupancyGraphic.
	 */
	private Drawable _occupancyGraphic0 = null;
	private Drawable _occupancyGraphic10 = null;
	private Drawable _occupancyGraphic20 = null;
	private Drawable _occupancyGraphic30 = null;
	private Drawable _occupancyGraphic40 = null;
	private Drawable _occupancyGraphic50 = null;
	private Drawable _occupancyGraphic60 = null;
	private Drawable _occupancyGraphic70 = null;
	private Drawable _occupancyGraphic80 = null;
	private Drawable _occupancyGraphic90 = null;
	private Drawable _occupancyGraphic100 = null;

	// Temporary class to store the views for performance reason
    private class ViewHolderGroup
    {
        /**
         * Filled once when a group row is inflated and stored as the row's tag, so a recycled row
         * skips findViewById.
         */
        ImageView RestaurantStatus_RestaurantList_RestaurantGraphic = null;
        ImageView RestaurantStatus_RestaurantList_OccupancyGraphic = null;
        TextView RestaurantStatus_RestaurantList_AlternateMessage = null;
        ImageView RestaurantStatus_RestaurantList_ExpanderGraphic = null;
    }

    // Temporary class to store the views for performance reason
    private class ViewHolderChild
    {
        /**
         * Same pattern for the detail row: the fields are looked up once at inflation and then
         * read back from the view tag.
         */
        TextView RestaurantStatus_RestaurantList_RestaurantName = null;
        TextView RestaurantStatus_RestaurantList_RestaurantDescription = null;
        ImageView RestaurantStatus_RestaurantList_RestaurantTimesGraphic = null;
        TextView RestaurantStatus_RestaurantList_RestaurantTimes = null;
        ImageView RestaurantStatus_RestaurantList_RestaurantLocationGraphic = null;
        TextView RestaurantStatus_RestaurantList_RestaurantLocation = null;
    }

	// Adapter class used to populate the expandable list view
	public class RestaurantsListAdapter extends BaseExpandableListAdapter
	{
        Context mContext;

	    public RestaurantsListAdapter(Context c)
        {
	        mContext = c;
	    }

        /**
         * Detail rows are not selectable, so tapping them does nothing as a list item.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Group ids are positions and child ids are always 0; each load attaches a fresh adapter,
         * so ids only need to stay stable within a single list.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * getChild and getGroup both return the same RestaurantStatus object for a group.
         */
        public Object getChild(int groupPosition, int childPosition)
        {
            // Each group has a single child showing the details of that group's restaurant
            return _restaurantsList.get(groupPosition);
        }

        public long getChildId(int groupPosition, int childPosition)
        {
            // Always 0 in practice, because getChildrenCount reports exactly one child.
            return childPosition;
        }

        public int getChildrenCount(int groupPosition)
        {
            return 1;
        }

        public Object getGroup(int groupPosition)
        {
        	return _restaurantsList.get(groupPosition);
        }

        public int getGroupCount()
        {
        	// The group count comes straight from the shared list, so the number of rows changes
        	// only when a new response replaces the list and a new adapter is set.
        	return _restaurantsList.size();
        }

        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }

        /**
         * Reuses convertView when one is given, or else inflates the details layout and caches its
         * views in a ViewHolderChild. It then fills in the name and description, and shows the
         * hours and location rows only when those values are present.
         */
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
        	View view = convertView;
        	ViewHolderChild vhChild = null;

        	if(view == null)
        	{
        		LayoutInflater li = getLayoutInflater();
            	// The layout is inflated with a null parent, so the list view attaches and sizes
            	// the row itself.
            	view = li.inflate(ResourceFinder.getInstance().getLayout("restaurantstatus_restaurantdetails"), null);
            	vhChild = new ViewHolderChild();
            	vhChild.RestaurantStatus_RestaurantList_RestaurantName = (TextView)view.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantName);
            	vhChild.RestaurantStatus_RestaurantList_RestaurantDescription = (TextView)view.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantDescription);
            	vhChild.RestaurantStatus_RestaurantList_RestaurantTimesGraphic = (ImageView)view.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantTimesGraphic);
            	vhChild.RestaurantStatus_RestaurantList_RestaurantTimes = (TextView)view.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantTimes);
            	vhChild.RestaurantStatus_RestaurantList_RestaurantLocationGraphic = (ImageView)view.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantLocationGraphic);
            	vhChild.RestaurantStatus_RestaurantList_RestaurantLocation = (TextView)view.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantLocation);
            	// The tag must be set here, because the else branch below casts getTag() back to
            	// ViewHolderChild for recycled rows.
            	view.setTag(vhChild);
        	}
        	else
        	{
        		vhChild = (ViewHolderChild)view.getTag();
        	}
        	try
        	{
                // The detail row is indexed by group position, since each group has only this one
                // child.
                RestaurantStatus restaurant = _restaurantsList.get(groupPosition);

                // Set the information
        		vhChild.RestaurantStatus_RestaurantList_RestaurantName.setText(restaurant.Name);
        		vhChild.RestaurantStatus_RestaurantList_RestaurantDescription.setText(restaurant.Description);
        		// Show Times and/or Location only if they were provided
        		if(restaurant.Hours == null)
        		{
        			// Visibility is set in both branches because a recycled row may still carry
        			// the hidden or shown state of another restaurant.
        			vhChild.RestaurantStatus_RestaurantList_RestaurantTimes.setVisibility(View.GONE);
        			vhChild.RestaurantStatus_RestaurantList_RestaurantTimesGraphic.setVisibility(View.GONE);
        		}
        		else
        		{
        			vhChild.RestaurantStatus_RestaurantList_RestaurantTimes.setText(restaurant.Hours);
        			vhChild.RestaurantStatus_RestaurantList_RestaurantTimes.setVisibility(View.VISIBLE);
        			vhChild.RestaurantStatus_RestaurantList_RestaurantTimesGraphic.setVisibility(View.VISIBLE);
        		}
        		// DeckNumber is shown as the location line, hidden along with its icon when it is
        		// null.
        		if(restaurant.DeckNumber == null)
        		{
        			vhChild.RestaurantStatus_RestaurantList_RestaurantLocation.setVisibility(View.GONE);
        			vhChild.RestaurantStatus_RestaurantList_RestaurantLocationGraphic.setVisibility(View.GONE);
        		}
        		else
        		{
        			vhChild.RestaurantStatus_RestaurantList_RestaurantLocation.setText(restaurant.DeckNumber);
        			vhChild.RestaurantStatus_RestaurantList_RestaurantLocation.setVisibility(View.VISIBLE);
        			vhChild.RestaurantStatus_RestaurantList_RestaurantLocationGraphic.setVisibility(View.VISIBLE);
        		}
        	}
            catch(Exception ex)
            {
            	// A binding failure is logged and reported in the error dialog, and the partly
            	// filled view is still returned below.
            	Logger.getInstance().logError(ex);
            	errorDialog.show(getString(ResourceFinder.getInstance().getString("RestaurantStatus_Error")), true, loadingDialog, null);
            }

        	return view;
        }

        /**
         * Builds or recycles a group row, then sets the restaurant graphic, either the alternate
         * message or the occupancy graphic, and the expander arrow.
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
        {
        	View view = convertView;
        	ViewHolderGroup vhGroup = null;

            if(view == null)
        	{
                LayoutInflater li = getLayoutInflater();
                view = li.inflate(ResourceFinder.getInstance().getLayout("restaurantstatus_expandablelist"), null);
                vhGroup = new ViewHolderGroup();
                vhGroup.RestaurantStatus_RestaurantList_RestaurantGraphic = (ImageView)view.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantGraphic);
                vhGroup.RestaurantStatus_RestaurantList_OccupancyGraphic = (ImageView)view.findViewById(R.id.RestaurantStatus_RestaurantList_OccupancyGraphic);
                vhGroup.RestaurantStatus_RestaurantList_AlternateMessage = (TextView)view.findViewById(R.id.RestaurantStatus_RestaurantList_AlternateMessage);
                vhGroup.RestaurantStatus_RestaurantList_ExpanderGraphic = (ImageView)view.findViewById(R.id.RestaurantStatus_RestaurantList_ExpanderGraphic);
                view.setTag(vhGroup);
        	}
            else
            {
            	vhGroup = (ViewHolderGroup)view.getTag();
            }

            try
            {
                RestaurantStatus restaurant = _restaurantsList.get(groupPosition);
                // Set the information
                if(restaurant.GraphicUrl != null)
                {
                	// The cache key depends only on the position, so after a reload a key refers
                	// to whichever restaurant now sits at that position.
                	String imageName = "RestaurantGraphic_" + groupPosition;
                	Drawable image = _imagesHash.get(imageName);
                	if(image != null)
                	{
                		// Use stored image
                		vhGroup.RestaurantStatus_RestaurantList_RestaurantGraphic.setImageDrawable(image);
                	}
                	else
                	{
                		// On a cache miss, the image is loaded from the URL straight into the
                		// row's ImageView.
                		ImageLoader.getInstance().displayImage(restaurant.GraphicUrl, vhGroup.RestaurantStatus_RestaurantList_RestaurantGraphic);
                	}
                }
                else
                {
                	// Cancels any load still pending for this recycled ImageView and clears it, so
                	// a late image from another restaurant does not appear in a row without a
                	// graphic.
                	ImageLoader.getInstance().cancelDisplayTask(vhGroup.RestaurantStatus_RestaurantList_RestaurantGraphic);
                	vhGroup.RestaurantStatus_RestaurantList_RestaurantGraphic.setImageDrawable(null);
                }
                if(restaurant.AlternateMessage != null)
                {
                	// An alternate message takes the place of the occupancy graphic, and the two
                	// are never visible together.
                	vhGroup.RestaurantStatus_RestaurantList_AlternateMessage.setText(restaurant.AlternateMessage);
                	vhGroup.RestaurantStatus_RestaurantList_AlternateMessage.setVisibility(View.VISIBLE);
                	vhGroup.RestaurantStatus_RestaurantList_OccupancyGraphic.setVisibility(View.GONE);
                }
                else
                {
                	// Set the image for the occupancy
                	int occupancy = (restaurant.Occupancy / 10) * 10;
                	// The line above rounds Occupancy down to a multiple of 10 by integer
                	// division, so 47 gives 40 and the 40 graphic. A value of 115 gives 110, which
                	// has no case and falls to the 0 graphic. A value of -5 gives 0.
                	vhGroup.RestaurantStatus_RestaurantList_OccupancyGraphic.setImageDrawable(getOccupancyGraphic(occupancy));
                	vhGroup.RestaurantStatus_RestaurantList_AlternateMessage.setVisibility(View.GONE);
                	vhGroup.RestaurantStatus_RestaurantList_OccupancyGraphic.setVisibility(View.VISIBLE);
                }
                if(isExpanded)
                {
                    // The arrow image follows the expanded state on every bind, so a recycled row
                    // always shows the correct arrow.
                    vhGroup.RestaurantStatus_RestaurantList_ExpanderGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_ExpanderArrowExpanded"));
                }
                else
                {
                	vhGroup.RestaurantStatus_RestaurantList_ExpanderGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_ExpanderArrowCollapsed"));
                }
            }
            catch(Exception ex)
            {
            	Logger.getInstance().logError(ex);
            	errorDialog.show(getString(ResourceFinder.getInstance().getString("RestaurantStatus_Error")), true, loadingDialog, null);
            }

            return view;
        }
	}

	/**
	 * Sets up the layout, title, empty-list label, error-dialog listener and app bar, and builds
	 * the occupancy drawables. No data is fetched here; that happens in onStart.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// Setup UI
			this.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("restaurantstatus"), false, false, false, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_PageBackgroundLandscape"));

			// Set title
			this.showTitle(this.getIntent().getStringExtra("module_name"), ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_TitleBackground"));

			// Label for no restaurants
			((TextView)this.findViewById(R.id.RestaurantStatus_RestaurantList_NoRestaurants)).setText(ResourceFinder.getInstance().getString("RestaurantStatus_NoRestaurants"));

			// Set the indicator drawable for expander in Expandable list
            ((ExpandableListView)this.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantsExpandableList)).setGroupIndicator(this.getResources().getDrawable(ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_ExpanderArrowCollapsed")));

			// Initialize
			_imagesHash = new Hashtable<String,Drawable>();

			// Set the listener for the error dialog
			errorDialog.setListener(new DigiErrorDialog.DigiErrorDialogListener()
			{
				// Called when error dialog has been dismissed
				public void onDialogDismissed(int errorCode, String tag)
				{
					// Close activity
					finish();
				}
			});

			// Set event listener for AppBar and add refresh button
			createAppBar();
			// The listener ignores buttonType, so a click on any app-bar button starts a refresh
			// unless one is already running.
			appBar.setListener(new DigiAppBar.DigiAppBarButtonListener()
			{
				public void onButtonClicked(DigiAppBar.DigiAppBarButtonType buttonType)
				{
					if(_isRefreshing == false)
					{
						// Get restaurants
						GetRestaurants(true);
					}
				}
			});
			// The refresh button is the only button added here.
			appBar.addButton(DigiAppBar.DigiAppBarButtonType.REFRESH, this);
			// The app bar is also shown again after the first successful non-empty load.
			appBar.show();

			// Create occupancy graphics
			_occupancyGraphic0 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic0"));
			// Eleven drawables, from 0 to 100 in steps of 10, are built once here and shared by
			// every row through getOccupancyGraphic.
			_occupancyGraphic10 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic10"));
			_occupancyGraphic20 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic20"));
			_occupancyGraphic30 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic30"));
			_occupancyGraphic40 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic40"));
			_occupancyGraphic50 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic50"));
			_occupancyGraphic60 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic60"));
			_occupancyGraphic70 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic70"));
			_occupancyGraphic80 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic80"));
			_occupancyGraphic90 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic90"));
			_occupancyGraphic100 = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("RestaurantStatus_RestaurantList_OccupancyPercentGraphic100"));

		}
        catch(Exception ex)
        {
        	// A setup failure is logged and shown; dismissing the dialog finishes the activity
        	// only if the listener above was registered before the failure.
        	Logger.getInstance().logError(ex);
			errorDialog.show(getString(ResourceFinder.getInstance().getString("RestaurantStatus_Error")), true, null, null);
        }
	}

	/**
	 * Loads the list each time the activity starts, with the loading dialog shown.
	 */
	@Override
	public void onStart()
	{
		super.onStart();

		// Get restaurants
		GetRestaurants(false);
	}

	/**
	 * With isRefresh false, as called from onStart, a loading dialog is shown; with true, as
	 * called from the app bar, the request runs without one. The reply arrives through
	 * onWebServiceTaskComplete.
	 */
	private void GetRestaurants(boolean isRefresh)
	{
		try
		{
			// Set the fact we are refreshing so refresh button does nothing
			_isRefreshing = true;

			// Only the first load shows the loading dialog; refreshes keep the current list
			// visible.
			if(isRefresh == false)
			{
				// Show the loading dialog
				loadingDialog.show(getString(ResourceFinder.getInstance().getString("RestaurantStatus_Loading")));
			}

			// Create request
			GetRestaurantStatusRequest request = new GetRestaurantStatusRequest();
			request.RequestHeader = bralaLin.Common.Utils.buildBralaLinRequestHeader();
			request.MaximumItemsRestaurants = MAX_ITEMS;
			// Always the first page: index 0 with at most MAX_ITEMS entries.
			request.StartingIndexRestaurants = 0;

			// Serialize
			Serializer serializer = new Persister();
        	ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The request is written as XML into an in-memory stream, which becomes the POST body.
            serializer.write(request, stream);

            // Call the web service
        	WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "RestaurantStatusService", "GetRestaurants", stream, WebServiceRequest.RequestType.POST);
        	// This activity is passed as the listener, so the result is delivered to
        	// onWebServiceTaskComplete.
        	WebService webService = new WebService(this);
        	webService.execute(webServiceRequest);
		}
        catch(Exception ex)
        {
        	Logger.getInstance().logError(ex);
        	// Cleared here so that a later refresh click can try again after a send failure.
        	_isRefreshing = false;
			errorDialog.show(getString(ResourceFinder.getInstance().getString("RestaurantStatus_Error")), true, loadingDialog, null);
        }
	}

	/**
	 * Parses the XML reply, and on success stores the list, attaches a new adapter and switches
	 * between the list and the empty-list label. A failure header shows the server's error code
	 * instead.
	 */
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		try
		{
			// Get the response
			Serializer serializer = new Persister();
			GetRestaurantStatusResponse restaurantsResponse = new GetRestaurantStatusResponse();
			// Parses result.response into a GetRestaurantStatusResponse; the instance created on
			// the line above is replaced by this one.
			restaurantsResponse = serializer.read(GetRestaurantStatusResponse.class, result.response);

			// Check the result
			if(restaurantsResponse.ResponseHeader.IsSuccess == true)
			{
				// Update the stored restaurants
				_restaurantsList = restaurantsResponse.GetRestaurants();

				// Set the list adapter
				ExpandableListView restaurantsListView = (ExpandableListView)findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantsExpandableList);
				// A new adapter is attached on each success and reads _restaurantsList, so the
				// list must be assigned before this line.
				restaurantsListView.setAdapter(new RestaurantsListAdapter(getApplicationContext()));

				// Set UI based on the amount of restaurants
				if(_restaurantsList.size() > 0)
				{
					// With at least one restaurant, the list is shown and the empty-list label is
					// hidden.
					restaurantsListView.setVisibility(View.VISIBLE);
					((TextView)this.findViewById(R.id.RestaurantStatus_RestaurantList_NoRestaurants)).setVisibility(View.GONE);
					// Only the first non-empty load shows the app bar again; later loads skip this
					// step.
					if(_firstLoad == true)
					{
						// Make the app bar visible
						this._firstLoad = false;
						appBar.show();
					}
				}
				else
				{
					// With an empty list, the list view is hidden and the empty-list label is
					// shown instead.
					TextView noRestaurants = (TextView)this.findViewById(R.id.RestaurantStatus_RestaurantList_NoRestaurants);
					((ExpandableListView)this.findViewById(R.id.RestaurantStatus_RestaurantList_RestaurantsExpandableList)).setVisibility(View.GONE);
					noRestaurants.setVisibility(View.VISIBLE);
				}

				// Refreshing is allowed again only after the views have been updated.
				this._isRefreshing = false;
				// Called on every success, including refreshes where no loading dialog was shown.
				loadingDialog.dismiss();
			}
			else
			{
				// On a failure header, _isRefreshing stays true, so refresh clicks are ignored
				// until the dialog is dismissed and the activity finishes.
				this.errorDialog.show(null, restaurantsResponse.ResponseHeader.ErrorCode, true, loadingDialog, null);
			}
		}
        catch(Exception ex)
        {
        	Logger.getInstance().logError(ex);
        	// Cleared so that a refresh can be tried again after a parse or update failure.
        	this._isRefreshing = false;
			this.errorDialog.show(getString(ResourceFinder.getInstance().getString("RestaurantStatus_Error")), true, loadingDialog, null);
        }
	}

	/**
	 * Maps an occupancy that is already a multiple of 10 to its drawable, so 30 gives the 30
	 * graphic. Any value outside 0 to 100 in steps of 10 gets the 0 graphic.
	 */
	private Drawable getOccupancyGraphic(int occupancy)
	{
		Drawable image = null;

		switch(occupancy)
		{
			case 0:
			{
				image = _occupancyGraphic0;
				break;
			}
			case 10:
			{
				image = _occupancyGraphic10;
				break;
			}
			case 20:
			{
				image = _occupancyGraphic20;
				break;
			}
			case 30:
			{
				image = _occupancyGraphic30;
				break;
			}
			case 40:
			{
				image = _occupancyGraphic40;
				break;
			}
			case 50:
			{
				image = _occupancyGraphic50;
				break;
			}
			case 60:
			{
				image = _occupancyGraphic60;
				break;
			}
			case 70:
			{
				image = _occupancyGraphic70;
				break;
			}
			case 80:
			{
				image = _occupancyGraphic80;
				break;
			}
			case 90:
			{
				image = _occupancyGraphic90;
				break;
			}
			case 100:
			{
				image = _occupancyGraphic100;
				break;
			}
			default:
			{
				// Values that are not multiples of 10 in range, such as 110 or -10, fall here and
				// show the 0 graphic.
				image = _occupancyGraphic0;
				break;
			}
		}

		return image;
	}

	/**
	 * Returns its argument unchanged, so passing a String to getString gives back that same String
	 * rather than a resource lookup.
	 */
	private String getString(String string)
	{
		return string;
	}
}
