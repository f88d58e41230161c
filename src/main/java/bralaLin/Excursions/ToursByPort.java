package bralaLin.Excursions;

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
import com.daldaro.types.digiglass.excursions.GetToursWithTimesRequest;
import com.daldaro.types.digiglass.excursions.GetToursWithTimesResponse;
import com.daldaro.types.digiglass.excursions.TourWithTimes;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiLazyListView;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.List;

/**
 * Lists the tours of one port, passed in as PortId. Pages are fetched through the excursion web
 * service and appended to a lazy list. Tapping a tour opens TourDetails.
 */
public class ToursByPort extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Stays 0 when the caller passes no PortId extra.
	 */
	private int mPortId = 0;
	private String mPortName = "";
	private DigiLazyListView mListTours = null;
	private GetToursWithTimesResponse mToursResponse = null;
	private ColorStateList mNameTextSelector = null;
	private ColorStateList mAdultPriceTextSelector = null;
	private ColorStateList mAdultPriceLabelTextSelector = null;
	private ColorStateList mChildPriceTextSelector = null;
	private ColorStateList mChildPriceLabelTextSelector = null;
	
	//*****************************************************************************
    //	APPLICATION HOOKS
    //*****************************************************************************

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			//Call the base class' function that will perform the basic initialization for 
			// this activity.
			//
			super.onCreate(savedInstanceState, 
						   ResourceFinder.getInstance().getLayout("excursions_toursbyport"), 
						   ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_PageBackgroundPortrait"),
						   ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_PageBackgroundLandscape"));
					
			
			//Retrieve from the parent the parameters passed in.
			//
			mPortId = this.getIntent().getIntExtra("PortId", 0); 
			// getStringExtra returns null when the extra is absent, replacing the "" default.
			mPortName = this.getIntent().getStringExtra("PortName"); 
			
			((TextView)this.findViewById(R.id.Excursions_ToursByPort_NoTours)).setText(ResourceFinder.getInstance().getString("Excursions_ToursByPort_NoTours"));   
			
			//Initialize the lazy list that displays the tours.
			//
			InitializeToursList();
			
			//Request the first page of tours.
			//
			GetTours(0);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(this.getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
			// Cleared only when setup throws; a started request clears it when it completes.
			if(mListTours != null)
			{
				mListTours.mIsLoading = false;
			}
		}
	}

	/**
	 * Saves no state. A recreated activity requests the first page again in onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
    }
	
	@Override
	protected void checkState(int state)
	{
	}
	
	//*****************************************************************************
    //	PAGE CONTROL LISTENERS
    //*****************************************************************************
	
	private void InitializeToursList()
	{
		//Get the colors used for displaying the tour information.
		//
		mNameTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourNameSelectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourNameUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourNamePressedTextColor"));
		// Each selector is built from the selected, unselected and pressed colors, in that order.
		mAdultPriceTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourAdultPriceSelectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourAdultPriceUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourAdultPricePressedTextColor"));
		mAdultPriceLabelTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourAdultPriceLabelSelectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourAdultPriceLabelUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourAdultPriceLabelPressedTextColor"));
		mChildPriceTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourChildPriceSelectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourChildPriceUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourChildPricePressedTextColor"));
		mChildPriceLabelTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourChildPriceLabelSelectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourChildPriceLabelUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ToursByPort_TourChildPriceLabelPressedTextColor"));
		
		//Get the list view and set some custom properties based on the SDK's 
		// customization file.
		//
		mListTours = (DigiLazyListView)findViewById(R.id.Excursions_ToursByPort_ToursList);
		mListTours.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_ListSelector")));
		mListTours.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_ListBackground"));
		mListTours.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_ListDivider")));
		
		mListTours.setListener(new DigiLazyListView.DigiLazyListListener()
		{
			@Override
			public void onItemClicked(AdapterView<?> adapterView, View view, int position, long id) 
			{
				//Retrieve further information about the item selected and display the details page with the
				// appropriate image.
				//
				TourWithTimes selected = (TourWithTimes)mListTours.getData().get(position);

				Intent intent = new Intent(ToursByPort.this, TourDetails.class);
				
				// The tour travels as JSON, so TourDetails has to parse it back as TourWithTimes.
				intent.putExtra("tour", GSON.getInstance().toJson(selected, TourWithTimes.class));
				// If TourDetails is already in the task, the activities above it are finished and
				// it receives this intent.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				Navigator.getInstance().navigate(intent);
			}
			
			@Override
			public void onItemLongClicked(AdapterView<?> adapterView, View view, int position, long id) 
			{}
			
			@Override
			public void onLoad(int carouselSelected) 
			{
				// Page 0 is requested from onCreate, so the lazy list only triggers requests for
				// later pages here.
				if(carouselSelected > 0)
				{
					GetTours(carouselSelected);
				}
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent, Object data) 
			{
				View result = null;
				
				try
				{
					LayoutInflater li = getLayoutInflater();
					// A new row is inflated on every call, with no parent, and convertView is
					// never reused.
					result = li.inflate(ResourceFinder.getInstance().getLayout("excursions_toursbyportlistitem"), null);
					((TextView)result.findViewById(R.id.Excursions_ToursByPort_TourAdultPriceLabel)).setText(ResourceFinder.getInstance().getString("Excursions_ToursByPort_AdultPriceLabel"));
					((TextView)result.findViewById(R.id.Excursions_ToursByPort_TourChildPriceLabel)).setText(ResourceFinder.getInstance().getString("Excursions_ToursByPort_ChildPriceLabel"));
					
					TourWithTimes tour = (TourWithTimes)mListTours.getData().get(position);
					
					TextView name = (TextView)result.findViewById(R.id.Excursions_ToursByPort_TourName);
					name.setText(tour.getName());
					name.setTextColor(mNameTextSelector);
					
					ImageView moreDetailsGraphic = (ImageView)result.findViewById(R.id.Excursions_ToursByPort_TourMoreDetailsGraphic);
					// Uses the same selected, unselected, pressed order as the color selectors, so
					// the arrow follows the row's state.
					moreDetailsGraphic.setImageDrawable(Utils.createStateListDrawable(ToursByPort.this, ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_ToursMoreDetailsSelected"), ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_ToursMoreDetailsUnselected"), ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_ToursMoreDetailsPressed")));
					
					RelativeLayout item = (RelativeLayout)result.findViewById(R.id.Excursions_ToursByPort_TourListItem);
					
					// Even rows (0, 2, 4) get the main background and odd rows (1, 3) the
					// alternating one.
					if((position % 2) == 0)
                    {
						item.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_ListItemBackground"));
                    }
                    else
                    {
                    	item.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ToursByPort_ListItemAlternatingBackground"));
                    }
					
					//Set any pricing information in the display.  This could be left blank (restricted
					// in some way.
					//
					TextView price = (TextView)result.findViewById(R.id.Excursions_ToursByPort_TourAdultPrice);
					
					if(tour.getAdultPrice() != null)
					{
						price.setText(tour.getAdultPrice().getText());
						price.setTextColor(mAdultPriceTextSelector);
						
						TextView priceLabel = (TextView)result.findViewById(R.id.Excursions_ToursByPort_TourAdultPriceLabel);
						
						// With no child price there is nothing to tell apart, so the adult label
						// is hidden and the adult price shows alone.
						if(tour.getChildPrice() == null)
						{
							priceLabel.setVisibility(View.GONE);
						}
						else
						{
							priceLabel.setTextColor(mAdultPriceLabelTextSelector);
						}
					}
					else
					{
						// A null price hides the value and its label, leaving the view's default text unused.
						price.setVisibility(View.GONE);
						result.findViewById(R.id.Excursions_ToursByPort_TourAdultPriceLabel).setVisibility(View.GONE);
					}
					
					price = (TextView)result.findViewById(R.id.Excursions_ToursByPort_TourChildPrice);
					TextView priceLabel = (TextView)result.findViewById(R.id.Excursions_ToursByPort_TourChildPriceLabel);
					
					if(tour.getChildPrice() != null)
					{
						price.setText(tour.getChildPrice().getText());
						price.setTextColor(mChildPriceTextSelector);
						priceLabel.setTextColor(mChildPriceLabelTextSelector);
					}
					else
					{
						price.setVisibility(View.GONE);
						priceLabel.setVisibility(View.GONE);
					}
					
					//Determine if this tour has limited tickets or has sold out.
					//
					String message = "";
					
					// Limited tickets take precedence over sold out. A tour with neither gets an
					// empty message, which clears the view's text.
					if(tour.getLimitedTicketTimes().size() > 0)
					{
						message = ToursByPort.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_LimitedTickets"));
					}
					else if(tour.getAvailableTimes().size() == 0)
					{
						message = ToursByPort.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_TourSoldOut"));
					}
					
					TextView specialMessage = (TextView)result.findViewById(R.id.Excursions_ToursByPort_TourSpecialMessage);
					specialMessage.setText(message);
					
					//Determine the url for the graphic attached to this tour
					//
					ImageView tourGraphic = (ImageView)result.findViewById(R.id.Excursions_ToursByPort_TourGraphic);
					
					// Without a graphic, the image view keeps whatever the inflated layout gives
					// it.
					if(tour.getGraphic() != null)
					{
					    ImageLoader.getInstance().displayImage(tour.getGraphic().getThumbnail(), tourGraphic);
					}
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
					// A failure on one row shows the error but still returns the row built so far.
					showError(ToursByPort.this.getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
				}
				
				// Null if inflation failed. If a later step threw, this is a partly filled row.
				return(result);
			}

			@Override
			public long getItemId(Object data) 
			{
				TourWithTimes tour = (TourWithTimes)data;
				
				// A null item maps to id 0.
				return((tour != null) ? (long)tour.getId() : 0);
			}

			@Override
			public void onError(Exception ex) 
			{
				// Errors raised inside the lazy list are shown with the same generic message but
				// are not logged.
				showError(ToursByPort.this.getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
			}
		});
	}
	
	//*****************************************************************************
    //	WEBSERVICE CALLBACKS
    //*****************************************************************************
	
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) 
	{		
		try
		{
			//The webservice will return with its base class, so hydrate the
			// correct type.
			//
			mToursResponse = GSON.getInstance().fromJson(result.response, GetToursWithTimesResponse.class);
			
			//Display the tours returned.
			//
			this.GetToursComplete(mToursResponse);
	    }
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(this.getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
		}
	}
	
	///@servicecall "ExcursionService" "GetToursWithTimes"
    private void GetTours(int startingIndex)
    {
    	try
    	{
    		//This has to be set to true for the lazylist control to not prematurely
        	// invoke the page forward command.
        	//
        	mListTours.mIsLoading = true;
            	
        	//The dialog should only be displayed for the first round of data
        	// but not for the successive requests.
        	//
        	if(startingIndex == 0)
        	{
        		// Only the first page shows the blocking dialog. Later pages load while the list
        		// stays usable.
        		showLoading(this.getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Loading")));
        	}
            
    		//Formulate the request based on the request object.
    		//
        	GetToursWithTimesRequest request = new GetToursWithTimesRequest();
        	request.setPortId(mPortId);

        	// The page starts at the first tour the list lacks (0 for the first page).
        	request.setPageIndex(startingIndex);
        	                	
        	//Execute the web service to retrieve the data.
        	//
        	WebServiceAsync webService = new WebServiceAsync(this);
        	WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "ExcursionService", "GetToursWithTimes", GSON.getInstance().toJson(request, GetToursWithTimesRequest.class));
        	webService.execute(webServiceRequest);
    	}
    	catch(Exception ex)
    	{
    		Logger.getInstance().logError(ex);
			showError(this.getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
    	}
    }
    
    private void GetToursComplete(GetToursWithTimesResponse toursResponse)
    {
    	try
    	{
    		TextView noTours = (TextView)findViewById(R.id.Excursions_ToursByPort_NoTours);
    		
    		// Only a successful header touches the list. A failure shows the server's error
    		// description instead.
    		if(toursResponse.getResponseHeader().IsSuccess)
        	{
    			//Initialize the list the first time data arrives.
    			//
    			if(mListTours.mIsInitialized == false)
    			{
    				// Sized from the port's tour count, so the list asks for the pages after
    				// the first; later responses skip this once mIsInitialized is set.
    				mListTours.initialize(this, toursResponse.getTours().getTotalCount());
    			}
    			
    			//Data has been updated for the list and will be displayed once
    			// the list is notified that it has been updated.
    			//
    			List<TourWithTimes> tours = toursResponse.getTours().getItems();
    			int size = tours.size();
    			
    			if(size > 0)
    			{
    				for(int i=0; i<size; i++)
        			{
        				// Rows are appended to the list's existing data and never cleared, so each
        				// response adds to what earlier responses loaded.
        				mListTours.getData().add(tours.get(i));
        			}
        			
        			mListTours.notifyDataLoaded();
        			
        			mListTours.setVisibility(View.VISIBLE);
        			noTours.setVisibility(View.GONE);
    			}
    			else if(mListTours.getData() == null || mListTours.getData().size() == 0)
    			{
    				// An empty response hides the list only when no earlier response added rows.
    				mListTours.setVisibility(View.GONE);
        			noTours.setVisibility(View.VISIBLE);
    			}
    			
    			// The loading dialog is dismissed on the success path only.
    			dismissLoading();
        	}
    		else
    		{
    			showError(toursResponse.getResponseHeader().ErrorDescription);
    		}
    	}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(this.getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
		}
		finally
		{
			// Always cleared, even after a failed or empty response, so the lazy list can request
			// again.
			mListTours.mIsLoading = false;
		}
    }
    
	//*****************************************************************************
    //	MISCELLANEOUS FUNCTIONS
    //*****************************************************************************

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		//Pass the result up to my caller.
		//
		this.setResult(RESULT_OK, data);
    }

	/**
	 * Passes the text through unchanged, so every this.getString call with a String argument
	 * resolves here rather than to the Activity lookup that takes an int resource id.
	 */
	private String getString(String string)
	{
		return(string);
	}
}
