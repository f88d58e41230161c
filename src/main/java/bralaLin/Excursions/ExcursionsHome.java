/*
 * An Android screen with three tabs: a paged list of ports, a list of tours grouped either by port
 * or by tour type, and a wishlist of tours. Each list fills from an asynchronous ExcursionService
 * call, and onWebServiceTaskComplete dispatches each reply by its method name to a matching
 * Complete method. Those Complete methods keep the parsed responses in fields. onSaveInstanceState
 * writes the responses out as JSON, and onCreate replays them through the same Complete methods
 * instead of calling the service again. The tours list and its pinned section headers share
 * mTourItems and mSections, which the Complete methods fill and the section-mapping callbacks
 * read.
 */
package bralaLin.Excursions;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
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
import com.daldaro.types.digiglass.excursions.GetPortListRequest;
import com.daldaro.types.digiglass.excursions.GetPortListResponse;
import com.daldaro.types.digiglass.excursions.GetTourInterestListRequest;
import com.daldaro.types.digiglass.excursions.GetTourInterestListResponse;
import com.daldaro.types.digiglass.excursions.GetToursGroupedByPortRequest;
import com.daldaro.types.digiglass.excursions.GetToursGroupedByPortResponse;
import com.daldaro.types.digiglass.excursions.GetToursGroupedByTypeRequest;
import com.daldaro.types.digiglass.excursions.GetToursGroupedByTypeResponse;
import com.daldaro.types.digiglass.excursions.TourWithTimes;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiLazyListView;
import bralaLin.Controls.DigiListPicker;
import bralaLin.Controls.DigiPinnedHeaderLazyListView;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the excursions home tabs; it is also the listener that receives every web service
 * reply it starts, so all responses come back through onWebServiceTaskComplete.
 */
public class ExcursionsHome extends Frame implements
		WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Page size sent with each GetPortList request; the ports list asks for further pages through
	 * its onLoad callback.
	 */
	public static final int MAX_PORTS = 25;
	/**
	 * Page size sent with GetTourInterestList and GetToursGroupedByType requests.
	 */
	public static final int MAX_TOURS = 25;
	
	private DigiLazyListView mListPorts = null;
	private DigiLazyListView mListWishList = null;
	private DigiListPicker mBrowseByListPicker = null;
	private List<BrowseByListPickerItem> mBrowseByFilters;
	/**
	 * Flat list of every tour in the browse tab, in section order; each entry's sectionId is the
	 * index of its section in mSections.
	 */
	private List<TourListItem> mTourItems = null;
	/**
	 * Section headers for the browse tab; each entry's id equals its own index here, because the
	 * Complete methods create it with the loop counter.
	 */
	private List<SectionListItem> mSections = null;
	/**
	 * Last grouped-by-port reply, kept so it can be saved and replayed on restore without a new
	 * request.
	 */
	private GetToursGroupedByPortResponse mToursForAllPortsResponse = null;
	/**
	 * Last grouped-by-type reply, kept for the same save and restore path as the by-port reply.
	 */
	private GetToursGroupedByTypeResponse mToursForAllTypesResponse = null;
	private DigiPinnedHeaderLazyListView mListTours = null;
	/**
	 * Last port list reply; onCreate replays it on restore instead of calling the service again.
	 */
	private GetPortListResponse mPortsResponse = null;
	/**
	 * Wishlist reply. While it is null, switching to the wishlist tab triggers a fetch, so setting
	 * it to null is how the code forces a reload.
	 */
	private GetTourInterestListResponse mTourWishListResponse = null;
	/**
	 * Colour selectors built once when the lists are set up and then applied to every row that
	 * getView inflates.
	 */
	private ColorStateList mPortNameSelector = null;
	private ColorStateList mTourNameTextSelector = null;
	private ColorStateList mTourAdultPriceTextSelector = null;
	private ColorStateList mTourAdultPriceLabelTextSelector = null;
	private ColorStateList mTourChildPriceTextSelector = null;
	private ColorStateList mTourChildPriceLabelTextSelector = null;
	private TabHost mTabHost = null;
	/**
	 * Hosts the TabHost content; it must get the create, resume and pause lifecycle calls
	 * forwarded to it from this activity.
	 */
	private LocalActivityManager mLocalActivityManager = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// Loads the screen layout and its portrait and landscape backgrounds through Frame
			// before any findViewById call below, because those views only exist after this.
			onCreate(savedInstanceState,
		    		 ResourceFinder.getInstance().getLayout("excursions_excursionshome"),
		    		 ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PageBackgroundPortrait"),
		    		 ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PageBackgroundLandscape"));
						
			// LOCALIZE DEFAULT TEXT
			((TextView)findViewById(R.id.Excursions_ExcursionsHome_NoPorts)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_NoPorts"));
			((TextView)findViewById(R.id.Excursions_ExcursionsHome_BrowseByLabel)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_BrowseByLabel"));
			((TextView)findViewById(R.id.Excursions_ExcursionsHome_NoTours)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_NoTours"));
			((TextView)findViewById(R.id.Excursions_ExcursionsHome_NoWishlistTours)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_NoWishlist"));
			
			// Each tab content panel gets its background from ResourceFinder by key.
			RelativeLayout portsTab = (RelativeLayout)findViewById(R.id.Excursions_ExcursionsHome_PortsTab);
			RelativeLayout toursTab = (RelativeLayout)findViewById(R.id.Excursions_ExcursionsHome_ToursTab);
			RelativeLayout wishlistTab = (RelativeLayout)findViewById(R.id.Excursions_ExcursionsHome_WishlistTab);
			portsTab.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_ToursTabBackgroundPortrait"));
			toursTab.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_ToursTabBackgroundPortrait"));
			wishlistTab.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_WishlistTabBackgroundPortrait"));
			
			// Created before InitializeToursList and the restore path, because the section
			// callbacks and the Complete methods read and append to these lists.
			mTourItems = new ArrayList<TourListItem>();
			mSections = new ArrayList<SectionListItem>();
			
			// TabHost.setup with a LocalActivityManager requires dispatchCreate to have been
			// called on that manager first, so these lines must stay in this order.
			mLocalActivityManager = new LocalActivityManager(this, false);
			mTabHost = (TabHost)findViewById(R.id.ExcursionsHome_tabHost);
			mLocalActivityManager.dispatchCreate(savedInstanceState);
			mTabHost.setup(mLocalActivityManager);
			
			// Must run before the restore block, which indexes mBrowseByFilters and sets the
			// picker selection.
			CreateBrowseByListPickerListener();
			
			// The list listeners must be attached before any Complete method is replayed, because
			// those methods call initialize and notifyDataLoaded on these views.
			InitializePortsList();
			InitializeToursList();
			InitializeWishlistToursList();
			
			// With saved state, each cached response is replayed through its Complete method, and
			// a service call is made only for what is missing.
			if (savedInstanceState != null)
			{
				mPortsResponse = (GetPortListResponse) GSON.getInstance().fromJson(
					savedInstanceState.getString("GetPortsResponse"), GetPortListResponse.class);
				
				if (mPortsResponse != null)
				{
					// The loading flag is raised to mirror what GetPortList would have done;
					// GetPortListComplete clears it in its finally block.
					mListPorts.mIsLoading = true;
					GetPortListComplete(mPortsResponse);
				}
				else
				{
					GetPortList(0);
				}
				
				// No wishlist request is made here when nothing was saved; the tab-change listener
				// fetches the wishlist the first time that tab is opened.
				mTourWishListResponse = GSON.getInstance().fromJson(
					savedInstanceState.getString("GetTourWishListResponse"), GetTourInterestListResponse.class);
				
				if (mTourWishListResponse != null)
				{
					mListWishList.mIsLoading = true;
					GetTourWishListComplete(mTourWishListResponse);	
				}
				
				mToursForAllPortsResponse = GSON.getInstance().fromJson(savedInstanceState.getString("ToursForAllPortsResponse"), GetToursGroupedByPortResponse.class);
				mToursForAllTypesResponse = GSON.getInstance().fromJson(savedInstanceState.getString("ToursForAllTypesResponse"), GetToursGroupedByTypeResponse.class);
				// Picker id 1 means by port and 2 means by type; Bundle.getInt gives 0 when the
				// key is absent, and 0 skips tour loading entirely.
				int selectedFilter = savedInstanceState.getInt("BrowseByFilter");
				if(selectedFilter > 0)
				{
					// The list position is the id minus one. For example, a saved id of 2 selects
					// position 1, sets the text to the by-type label and takes the types branch
					// below.
					mBrowseByListPicker.setSelection(selectedFilter, (selectedFilter - 1));
					mBrowseByListPicker.setText(mBrowseByFilters.get(selectedFilter - 1).text);
					
					// Uses the cached grouped reply when there is one; otherwise it asks the
					// service again for the same grouping.
					if(selectedFilter == 1)
					{
						if (mToursForAllPortsResponse != null)
							GetToursForAllPortsComplete(mToursForAllPortsResponse);
						else
							GetToursForAllPorts();
					}
					else
					{
						if (mToursForAllTypesResponse != null)
							GetToursForAllTypesComplete(mToursForAllTypesResponse);
						else
							GetToursForAllTypes();
					}
				}

				// Tabs are added inside ShowView, so the saved tab can only be selected
				// afterwards. Because the change listener is attached by then, restoring onto the
				// wishlist tab with no cached wishlist starts a fetch.
				ShowView();
				// ActiveTab is 0 when absent, which selects the ports tab.
				mTabHost.setCurrentTab(savedInstanceState.getInt("ActiveTab"));
				
			}
			else
			{
				// First launch: only the ports tab is loaded up front; the tours load after a
				// browse-by choice and the wishlist loads on first opening its tab.
				GetPortList(0);
				ShowView();
			}
		}
		catch(Exception ex)
		{
			// ShowView still runs after a failure, so the tabs appear next to the error message.
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsError")));
			ShowView();
		} 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mLocalActivityManager.dispatchResume();
	}
	
	@Override
	protected void onPause() {
		 // Forwards pause, and tells the manager whether this activity is finishing.
		 super.onPause();
		 mLocalActivityManager.dispatchPause(isFinishing());		 
	}
	

	/**
	 * Frame's state callback; this screen takes no action on it.
	 */
	@Override
	protected void checkState(int state)
	{
	}
	
	/**
	 * A tour paired with the index of its section in mSections; the section-mapping callbacks
	 * match on that index.
	 */
	private class TourListItem implements Serializable 
	{
		private static final long serialVersionUID = 4691792906045717075L;
		
		public int sectionId;
		public TourWithTimes tour;
		
		public TourListItem(int sectionkey, TourWithTimes tourItem)
		{
			this.sectionId = sectionkey;
			this.tour = tourItem;
		}
	}
	
	/**
	 * One browse-by choice. Its id (1 or 2) is what the picker reports and what is saved, and the
	 * id minus one is its index in mBrowseByFilters.
	 */
	private class BrowseByListPickerItem
	{
		public String text = "";
		public int id;
		
		public BrowseByListPickerItem(String text, int id)
		{
			this.text = text;
			this.id = id;
		}
	}
	
	/**
	 * Header for one group of tours; name is the port or type name shown in the pinned header.
	 */
	private class SectionListItem implements Serializable
	{
		private static final long serialVersionUID = -6046475622272430482L;
		
		public String name;
		public int id;
		public SectionListItem(int sectionId, String sectionName)
		{
			this.id = sectionId;
			this.name = sectionName;
		}
	}
	
	/**
	 * Styles the ports list and attaches the callbacks that render, page, click and identify Port
	 * entries held in the list's own data.
	 */
	private void InitializePortsList()
	{
		mListPorts = (DigiLazyListView)findViewById(R.id.Excursions_ExcursionsHome_PortsList);
		mListPorts.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortListBackground"));
		mListPorts.setDivider(Utils.createDrawable(ExcursionsHome.this, ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortListDivider")));
		mListPorts.setSelector(Utils.createSelector(ExcursionsHome.this, ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortListSelector")));
		// Colour states for port names, applied to each row in getView.
		mPortNameSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_PortNameSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_PortNameUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_PortNamePressedTextColor"));
		mListPorts.setListener(new DigiLazyListView.DigiLazyListListener() 
		{	
			@Override
			public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id) 
			{	
			}
			
			@Override
			public void onItemClicked(AdapterView<?> parent, View view, int position, long id) 
			{
				// Opens PortDetails with the port id and the day id of its arrival time.
				GetPortListResponse.Port port = (GetPortListResponse.Port)mListPorts.getData().get(position);
				
				Intent getDetails = new Intent(ExcursionsHome.this, PortDetails.class);
				getDetails.putExtra("id", port.getId());
				getDetails.putExtra("arrival_day_id", port.getArrivalDateTime().getDayId());
				Navigator.getInstance().navigate(getDetails);
			}
			
			@Override
			public void onLoad(int pageIndex) 
			{
				// The lazy list asks for the next page; GetPortList sends that page index with
				// MAX_PORTS as its size.
				GetPortList(pageIndex);
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent, Object item)
			{
				View view = null;
				
				try
				{
					LayoutInflater li = getLayoutInflater();
					// A new row is inflated for every call, and convertView is not reused.
					view = li.inflate(ResourceFinder.getInstance().getLayout("excursions_portslistitem"), null);
					
					GetPortListResponse.Port port = (GetPortListResponse.Port)mListPorts.getData().get(position);
					
					ImageView portGraphic = (ImageView)view.findViewById(R.id.Excursions_ExcursionsHome_PortGraphic);
					
					TextView portName = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_PortName);
					portName.setText(port.getName());
					portName.setTextColor(mPortNameSelector);
					
					ImageView moreDetailsGraphic = (ImageView)view.findViewById(R.id.Excursions_ExcursionsHome_PortMoreDetailsGraphic);
					moreDetailsGraphic.setImageDrawable(
							Utils.createStateListDrawable(ExcursionsHome.this, 
														  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortMoreDetailsSelectedGraphic"), 
														  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortMoreDetailsUnselectedGraphic"), 
														  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortMoreDetailsPressedGraphic")));
					
					// Even positions get the plain background and odd positions the alternating
					// one, so rows stripe.
					if(position % 2 == 0)
					{
						view.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortListItemBackground"));
					}
					else
					{
						view.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortListItemAlternatingBackground"));
					}
					// Ports without a graphic show a local placeholder; otherwise ImageLoader
					// fetches the thumbnail into the view.
					if(port.getGraphic() != null)
					{
						ImageLoader.getInstance().displayImage(port.getGraphic().getThumbnail(), portGraphic);
					}
					else
					{
						portGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_PortGraphicPlaceholder"));
					}
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
					showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsError")));
				}
				
				return view;
			}
			
			@Override
			public void onError(Exception ex) 
			{
				showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsError")));
			}

			@Override
			public long getItemId(Object object) 
			{
				// The port id is narrowed with intValue and then widened to long; a null port
				// gives 0.
				long itemId = 0;
				GetPortListResponse.Port port = (GetPortListResponse.Port)object;
				
				if(port != null){itemId = port.getId().intValue();}
				
				return itemId;
			}
		});
	}
	
	/**
	 * Builds the tour colour selectors and wires the wishlist list. The selectors are also used by
	 * the browse tours list and FillTourDetails, so this must run before any tour row is drawn.
	 */
	private void InitializeWishlistToursList()
	{
		mTourNameTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourNameSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourNameUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourNamePressedTextColor"));
		
		mTourAdultPriceTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourAdultPriceSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourAdultPriceUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourAdultPricePressedTextColor"));
		
		mTourAdultPriceLabelTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourAdultPriceLabelSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourAdultPriceLabelUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourAdultPriceLabelPressedTextColor"));
		
		mTourChildPriceTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourChildPriceSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourChildPriceUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourChildPricePressedTextColor"));
		
		mTourChildPriceLabelTextSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourChildPriceLabelSelectedTextColor"),
				ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourChildPriceLabelUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TourChildPriceLabelPressedTextColor"));
		
		
		// BIND EVENTS TO WISHLIST TOURS LIST
		mListWishList = (DigiLazyListView)findViewById(R.id.Excursions_ExcursionsHome_WishlistToursList);
		mListWishList.setSelector(Utils.createSelector(ExcursionsHome.this, ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListSelector")));
		mListWishList.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListBackground"));
		mListWishList.setDivider(getResources().getDrawable(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListDivider")));
		// Wishlist rows hold TourWithTimes objects directly, unlike the browse list, which holds
		// TourListItem wrappers.
		mListWishList.setListener(new DigiLazyListView.DigiLazyListListener()
		{
			@Override
			public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id) 
			{
			}
			
			@Override
			public void onItemClicked(AdapterView<?> parent, View view, int position, long id) 
			{
				// The tour is passed to TourDetails as a JSON string under "tour".
				TourWithTimes tour = (TourWithTimes)mListWishList.getData().get(position);
				Intent intent = new Intent(ExcursionsHome.this, TourDetails.class);
				intent.putExtra("tour", GSON.getInstance().toJson(tour, TourWithTimes.class));
				// FLAG_ACTIVITY_CLEAR_TOP makes Android clear any activities above an existing
				// TourDetails instance instead of stacking a second one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Navigator.getInstance().navigate(intent);
			}
			
			@Override
			public void onLoad(int pageIndex) 
			{
				// Wishlist paging follows the same pattern as the ports list: each page index goes
				// to GetTourWishlist.
				GetTourWishlist(pageIndex);
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent, Object item)
			{
				View view = null;
				
				try
				{
					LayoutInflater li = getLayoutInflater();
					// The wishlist row layout has its own view ids, parallel to those that
					// FillTourDetails fills for browse rows.
					view = li.inflate(ResourceFinder.getInstance().getLayout("excursions_wishlistlistitem"), null);
					
					((TextView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourAdultPriceLabel)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistAdultPriceLabel"));
					((TextView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourChildPriceLabel)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistChildPriceLabel"));

					TourWithTimes tour = (TourWithTimes)mListWishList.getData().get(position);
					
					TextView tourName = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourName);
					tourName.setText(tour.getName());
					tourName.setTextColor(mTourNameTextSelector);
					
					ImageView moreDetailsGraphic = (ImageView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourMoreDetailsGraphic);
					moreDetailsGraphic.setImageDrawable(
							Utils.createStateListDrawable(ExcursionsHome.this, 
														  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourMoreDetailsSelectedGraphic"),
														  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourMoreDetailsUnselectedGraphic"),
														  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourMoreDetailsPressedGraphic")));
					
					RelativeLayout listItem = (RelativeLayout) view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourListItem);
					
					if(position % 2 == 0)
					{
						listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListItemBackground"));
					}
					else
					{
						listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListItemAlternatingBackground"));
					}
					
					// SET THE PRICE AND TOUR LABELS
					TextView adultPrice = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourAdultPrice);
					// With no adult price, both the adult price and its label are hidden.
					if(tour.getAdultPrice() != null)
					{
						adultPrice.setText(tour.getAdultPrice().getText());
						adultPrice.setTextColor(mTourAdultPriceTextSelector);
						
						TextView adultPriceLabel = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourAdultPriceLabel);
						if (tour.getChildPrice() == null)
						{
							// DON'T SHOW THE LABEL, ONLY 1 PRICE
							adultPriceLabel.setVisibility(View.GONE);
						}
						else
						{
							adultPriceLabel.setTextColor(mTourAdultPriceLabelTextSelector);
						}
					}
					else
					{
						// The label is found again here because adultPriceLabel is only declared
						// inside the branch above.
						adultPrice.setVisibility(View.GONE);
						view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourAdultPriceLabel).setVisibility(View.GONE);
					}
			
					TextView childPrice = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourChildPrice);
					TextView childPriceLabel = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourChildPriceLabel);
					// Child price and label are shown or hidden together.
					if(tour.getChildPrice() != null)
					{
						childPrice.setText(tour.getChildPrice().getText());
						childPrice.setTextColor(mTourChildPriceTextSelector);
						childPriceLabel.setTextColor(mTourChildPriceLabelTextSelector);
					}
					else
					{
						childPrice.setVisibility(View.GONE);
						childPriceLabel.setVisibility(View.GONE);
					}
					
					// Limited tickets take precedence over sold out. For example, a tour with one
					// limited time and no available times shows the limited message; with no
					// limited times and no available times it shows sold out; otherwise the
					// message is empty.
					String specialMessage = "";
					if(tour.getLimitedTicketTimes().size() > 0)
					{
						specialMessage = getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_LimitedTickets"));
					}
					else if(tour.getAvailableTimes().size() == 0)
					{
						specialMessage = getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_TourSoldOut"));	
					}
					
					TextView specialMessageTextView = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourSpecialMessage);
					specialMessageTextView.setText(specialMessage);
					
					ImageView tourGraphic = (ImageView)view.findViewById(R.id.Excursions_ExcursionsHome_WishlistTourGraphic);
					// No null check is made on the graphic here; any exception goes to the catch
					// below, which logs it and shows the wishlist error.
					ImageLoader.getInstance().displayImage(tour.getGraphic().getThumbnail(), tourGraphic);
					
				}
				catch(Exception ex)
				{
					// The view is still returned: partly filled if the failure came after
					// inflation, or null if inflation failed.
					Logger.getInstance().logError(ex);
					showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistError")));
				}
				
				return view;
			}
			
			@Override
			public void onError(Exception ex) 
			{
				showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistError")));
			}

			@Override
			public long getItemId(Object object) 
			{
				// A null tour gives id 0; otherwise the tour id is narrowed with intValue and then
				// widened to long.
				long itemId = 0;
				
				TourWithTimes tour = (TourWithTimes)object;
				if(tour != null)
				{
					itemId = tour.getId().intValue();
				}
				
				return itemId;
			}
		});
	}
	
	/**
	 * Wires the pinned-header browse list. Its rows are TourListItem entries, and its section
	 * callbacks map between row positions and section indexes using mTourItems and mSections.
	 */
	private void InitializeToursList()
	{
		mListTours = (DigiPinnedHeaderLazyListView)findViewById(R.id.Excursions_ExcursionsHome_BrowseToursList);
		mListTours.setSelector(Utils.createSelector(ExcursionsHome.this, ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListSelector")));
		mListTours.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListBackground"));
		mListTours.setDivider(getResources().getDrawable(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListDivider")));
		// The section callbacks read the activity's mTourItems and mSections rather than the
		// list's own data, so both must be filled before the list is notified.
		mListTours.setListener(new DigiPinnedHeaderLazyListView.DigiPinnedHeaderLazyListListener() 
		{	
			@Override
			public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id) 
			{
			}
			
			@Override
			public void onItemClicked(AdapterView<?> parent, View view, int position, long id) 
			{
				// Only the wrapped tour is passed on; the section id is not.
				TourListItem listitem = (TourListItem)mListTours.getData().get(position);
				Intent intent = new Intent(ExcursionsHome.this, TourDetails.class);
				intent.putExtra("tour", GSON.getInstance().toJson(listitem.tour, TourWithTimes.class));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Navigator.getInstance().navigate(intent);
			}
			
			// No paging request is made from here; each Complete method adds the whole grouped
			// result in one pass.
			@Override
			public void onLoad(int pageIndex) 
			{
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent, Object item)
			{
				View view = null;
				
				try
				{
					LayoutInflater li = getLayoutInflater();
					// Each row inflates the browse layout, which carries its own section header
					// view and a loading placeholder.
					TourListItem listitem = (TourListItem)mListTours.getData().get(position);
					
					view = li.inflate(ResourceFinder.getInstance().getLayout("excursions_browsetoursitem"), null);
					((TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourLoadingText)).setText(ResourceFinder.getInstance().getString("Common_Loading"));
					((TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourAdultPriceLabel)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_BrowseTourAdultPriceLabel"));
					((TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourChildPriceLabel)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_BrowseTourChildPriceLabel"));

					// The header view inside each row gets the section header background; the same
					// graphic is passed to initialize for the pinned header.
					TextView header = (TextView)view.findViewById(R.id.Common_System_PinnedHeaderSectionHeaderName);
					header.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_BrowseToursSectionHeaderBackground"));

							
						TourWithTimes tour = listitem.tour;
						

						TextView tourName = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourName);
						tourName.setText(tour.getName());
						tourName.setTextColor(mTourNameTextSelector);
						
						ImageView moreDetailsGraphic = (ImageView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourMoreDetailsGraphic); 
						moreDetailsGraphic.setImageDrawable(
								Utils.createStateListDrawable(ExcursionsHome.this, 
															  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourMoreDetailsSelectedGraphic"),
															  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourMoreDetailsUnselectedGraphic"),
															  ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourMoreDetailsPressedGraphic")));
						
						RelativeLayout listItem = (RelativeLayout)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseToursListItem);
						
						if(position % 2 == 0)
						{
							listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListItemBackground"));
						}
						else
						{
							listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TourListItemAlternatingBackground"));
						}

						// Fills the prices, message and graphic, and swaps the loading placeholder
						// for the details.
						ExcursionsHome.this.FillTourDetails(view, tour);
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
					showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistError")));
				}
				
				return view;
			}
			
			@Override
			public void onError(Exception ex) 
			{
				showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistError")));
			}

			@Override
			public long getItemId(Object object) 
			{
				long itemId = 0;
				
				TourListItem touritem = (TourListItem)object;
				if(touritem != null)
				{
					itemId = touritem.tour.getId().intValue();
				}
				
				return itemId;
			}

			// Finds the first row whose section id matches the requested section's id. For
			// example, with row sections [0,0,1,1,1] and section 1, the match is at index 2, the
			// counter has already become 3, and position 2 is returned.
			@Override
			public int getPositionForSection(int section)
			{
				int position = 0;
				int counter = 0;
				int length = mTourItems.size();
				boolean found = false;
				
				try
				{
					// For a section index past the end, the last section's index (mSections.size()
					// - 1) is returned; when nothing matches, position stays 0.
					if(section < mSections.size())
					{
						SectionListItem interestSection = (SectionListItem) mSections.get(section);
						
						while((counter < length) && !found)
						{
							TourListItem interestItem = (TourListItem) mTourItems.get(counter);
							
							if(interestItem.sectionId == interestSection.id)
							{
								found = true;
							}
	
							counter++;
						}
			
						if(found) 
						{
							// The counter is incremented after the match, so one is subtracted to
							// get the matching index.
							position = counter - 1;
						}
					}
					else
					{
						// The catch only logs; whatever position was reached so far is returned.
						position = mSections.size() - 1;
					}
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
				
				return position;
			}

			// Looks up the row's section id and scans mSections for the entry with that id. Since
			// ids equal indexes, a row with sectionId 2 returns section 2 when at least three
			// sections exist.
			@Override
			public int getSectionForPosition(int position)
			{
				int section = 0;
				int counter = 0;
				int length = mSections.size();
	
				try
				{
					boolean found = false;
					// A position outside mTourItems throws, which is caught and logged, leaving
					// section 0.
					TourListItem item = (TourListItem) mTourItems.get(position);
		
					if (item != null)
					{
						while((counter < length) && (!found))
						{
							SectionListItem section_item = (SectionListItem) mSections.get(counter);
		
							if(item.sectionId == section_item.id)
							{
								found = true;
							}
		
							counter++;
						}
						if(found)
						{
							// Same counter adjustment as in getPositionForSection.
							section = counter - 1;
						}
					}
				}
				catch(Exception ex)
				{
					Logger.getInstance().logError(ex);
				}
				
				return section;
			}

			// Chains getSectionForPosition into a lookup in mSections, so any unmatched row falls
			// back to the name of section 0.
			@Override
			public String getSectionNameByItemPosition(int position) 
			{
				String name = null;
				
				// This lookup has no try block, so an empty mSections makes get throw out of this
				// callback.
				SectionListItem section = (SectionListItem)mSections.get(getSectionForPosition(position));
				if(section != null)
				{
					name = section.name;
				}
				
				return name;
			}

			// Here position is a section index, not a row position.
			@Override
			public String getSectionNameByPosition(int position)
			{
				SectionListItem section = (SectionListItem)mSections.get(position);
				String name = null;
				if(section != null)
				{
					name = section.name;
				}
				
				return name;
			}
		});
	}
	
	/**
	 * Fills the browse row's price, special message and graphic the same way the wishlist getView
	 * does, then reveals the details container.
	 */
	private void FillTourDetails(View view, TourWithTimes tourDetail)
	{
		ImageView tourGraphic = (ImageView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourGraphic);
		
		TextView adultPrice = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourAdultPrice);
		// With no child price, the adult label is hidden.
		if(tourDetail.getAdultPrice() != null)
		{
			adultPrice.setText(tourDetail.getAdultPrice().getText());
			adultPrice.setTextColor(mTourAdultPriceTextSelector);
			
			TextView adultPriceLabel = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourAdultPriceLabel);
			if (tourDetail.getChildPrice() == null)
			{
				// DON'T SHOW THE LABEL, ONLY 1 PRICE
				adultPriceLabel.setVisibility(View.GONE);
			}
			else
			{
				adultPriceLabel.setTextColor(mTourAdultPriceLabelTextSelector);
			}
		}
		else
		{
			adultPrice.setVisibility(View.GONE);
			view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourAdultPriceLabel).setVisibility(View.GONE);
		}

		TextView childPrice = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourChildPrice);
		TextView childPriceLabel = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourChildPriceLabel);
		if(tourDetail.getChildPrice() != null)
		{
			childPrice.setText(tourDetail.getChildPrice().getText());
			childPrice.setTextColor(mTourChildPriceTextSelector);
			childPriceLabel.setTextColor(mTourChildPriceLabelTextSelector);
		}
		else
		{
			childPrice.setVisibility(View.GONE);
			childPriceLabel.setVisibility(View.GONE);
		}
		
		// No null check is made on the graphic; the caller's catch handles any exception.
		ImageLoader.getInstance().displayImage(tourDetail.getGraphic().getThumbnail(), tourGraphic);
		
		// Limited tickets override sold out; the message is empty when neither applies.
		String specialMessage = "";
		if(tourDetail.getLimitedTicketTimes().size() > 0)
		{
			specialMessage = getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_LimitedTickets"));
		}
		else if(tourDetail.getAvailableTimes().size() == 0)
		{
			specialMessage = getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_TourSoldOut"));	
		}
		
		TextView specialMessageTextView = (TextView)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourSpecialMessage);
		specialMessageTextView.setText(specialMessage);
		
		// The row is inflated with a loading placeholder; hiding it and showing the details
		// container marks the row as filled.
		RelativeLayout tourLoadingContainer = (RelativeLayout)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourLoadingContainer);
		tourLoadingContainer.setVisibility(View.GONE);
		
		RelativeLayout tourDetailsContainer = (RelativeLayout)view.findViewById(R.id.Excursions_ExcursionsHome_BrowseTourDetailsContainer);
		tourDetailsContainer.setVisibility(View.VISIBLE);
		
		tourGraphic.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the browse-by picker and its two fixed choices. This must run before the restore path
	 * in onCreate, which reads mBrowseByFilters.
	 */
	private void CreateBrowseByListPickerListener()
	{
		mBrowseByListPicker = (DigiListPicker)findViewById(R.id.Excursions_ExcursionsHome_BrowseByListPicker);
		mBrowseByListPicker.setListener(new DigiListPicker.DigiListPickerListener() 
		{
			@Override
			public Context initialize()
			{
				// The picker gets this activity as its Context through this callback.
				return ExcursionsHome.this;
			}

			@Override
			public void onError(Exception ex) 
			{
			}

			@Override
			public String getItemText(Object object)
			{
				BrowseByListPickerItem item = (BrowseByListPickerItem)object;
				return item.text;
			}

			@Override
			public int getItemId(Object object) 
			{
				BrowseByListPickerItem item = (BrowseByListPickerItem)object;
				return item.id;
			}

			@Override
			public void onLoaded() 
			{
				// Default text and popup title are applied once the picker reports it has loaded.
				mBrowseByListPicker.setDefaultText(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_BrowseByDefaultText")));
				mBrowseByListPicker.setPopupTitle(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_BrowseByListPickerPopupTitle")));
			}

			@Override
			public void onItemSelected(Object newSelectedObject)
			{
				// Each pick updates the shown text and closes the dialog; data is reloaded only
				// when the id differs from the previous one.
				BrowseByListPickerItem item = (BrowseByListPickerItem)newSelectedObject;
				mBrowseByListPicker.setText(item.text);
				mBrowseByListPicker.closeDialog();
				

				// Re-picking the current choice leaves the existing tours in place.
				if(item.id != mBrowseByListPicker.getPreviousSelectedId())
				{
					// RESET UI BECAUSE VALUE HAS CHANGED
					if(mTourItems != null)
					{
						TextView noTours = (TextView)findViewById(R.id.Excursions_ExcursionsHome_NoTours);
						DigiPinnedHeaderLazyListView toursListView = (DigiPinnedHeaderLazyListView)findViewById(R.id.Excursions_ExcursionsHome_BrowseToursList);
						
						//update the views
						noTours.setVisibility(View.GONE);
						toursListView.setVisibility(View.INVISIBLE);
						
						//clear the results from the previous update so they dont get added twice
						mTourItems.clear();
						mSections.clear();
					}
					
					//clear out the list in case there was something there from before
					mListTours.reset();
					// Clearing mIsInitialized makes the next Complete method call initialize again
					// with the new tour count, and the cleared lists stop old sections mixing with
					// new ones.
					mListTours.mIsInitialized = false;
					mSections.clear();
					mTourItems.clear();
					
					// Id 1 loads tours grouped by port; any other id loads them grouped by type.
					if (item.id == 1)
					{
						GetToursForAllPorts();
					}
					else
					{
						GetToursForAllTypes();
					}
				}
			}
			
			@Override
			public void onPopupButtonClick(DigiUserDialog.DigiDialogButtonType buttonType) 
			{
			}
		});
		
		// Order matters: ids 1 and 2 must sit at indexes 0 and 1, because restore uses id minus
		// one as the index.
		mBrowseByFilters = new ArrayList<BrowseByListPickerItem>();
		
		// The stored texts are the values ResourceFinder returns, passed through this class's own
		// getString(String) overload.
		BrowseByListPickerItem item = new BrowseByListPickerItem(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_BrowseByPort")), 1);
		mBrowseByFilters.add(item);
		
		BrowseByListPickerItem item1 = new BrowseByListPickerItem(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_BrowseByType")), 2);
		mBrowseByFilters.add(item1);
		
		//initialize the list if it hasn't been initialized yet
		if(!mBrowseByListPicker.isListInitialized())
		{
			// Sizes the picker's list only the first time, so a picker that is already set up is
			// not sized again.
			mBrowseByListPicker.initializeList(mBrowseByFilters.size());
		}
		
		//add the items to the list
		for(int i = 0; i < mBrowseByFilters.size(); i++)
		{
			// The items are handed to the picker in filter order.
			mBrowseByListPicker.addListData(mBrowseByFilters.get(i));
		}
		
		// Tells the picker its data is complete.
		mBrowseByListPicker.notifyDataLoaded();

	}

	/**
	 * Styles the three tab indicators. It searches inside the TabHost, so it must run after
	 * ShowView has added the tabs, or none of these views would be found.
	 */
	private void CreateTabSelectors(TabHost accountReviewTabHost)
	{
		try
		{
			// Every tab title uses the same selected, unselected and pressed text colours.
			TextView portsTabText = (TextView)accountReviewTabHost.findViewById(R.id.Excursions_ExcursionsHome_PortsTabTitle);
			portsTabText.setTextColor(Utils.createColorStateListSelector(ExcursionsHome.this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabSelectedTextColor"),
					ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabPressedTextColor")));
			LinearLayout portsTabGraphic = (LinearLayout)accountReviewTabHost.findViewById(R.id.Excursions_ExcursionsHome_PortsTabContainer);
			// update the tab background image
			StateListDrawable tabGraphicSelector = Utils.createStateListDrawable(ExcursionsHome.this, ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabPressed"));
			// A new StateListDrawable is built for each tab, because a drawable tracks the state
			// of the one view it is attached to.
			portsTabGraphic.setBackgroundDrawable(tabGraphicSelector);

			TextView toursTabText = (TextView)accountReviewTabHost.findViewById(R.id.Excursions_ExcursionsHome_ToursTabTitle);
			toursTabText.setTextColor(Utils.createColorStateListSelector(ExcursionsHome.this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabSelectedTextColor"),
					ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabPressedTextColor")));
			LinearLayout toursTabGraphic= (LinearLayout)accountReviewTabHost.findViewById(R.id.Excursions_ExcursionsHome_ToursTabContainer);
			// update the tab background image
			tabGraphicSelector = Utils.createStateListDrawable(ExcursionsHome.this, ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabPressed"));
			toursTabGraphic.setBackgroundDrawable(tabGraphicSelector);
			
			TextView wishlistTabText = (TextView)accountReviewTabHost.findViewById(R.id.Excursions_ExcursionsHome_WishlistTabTitle);
			wishlistTabText.setTextColor(Utils.createColorStateListSelector(ExcursionsHome.this, ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabSelectedTextColor"),
					ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_ExcursionsHome_TabPressedTextColor")));
			LinearLayout wishlistTabGraphic = (LinearLayout)accountReviewTabHost.findViewById(R.id.Excursions_ExcursionsHome_WishlistTabContainer);
			// update the tab background image
			tabGraphicSelector = Utils.createStateListDrawable(ExcursionsHome.this, ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabSelected"), ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabUnselected"), ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_TabPressed"));
			wishlistTabGraphic.setBackgroundDrawable(tabGraphicSelector);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsError")));
		}
	}

	/**
	 * Adds the three tabs, styles them, selects the first and then attaches the change listener.
	 * It should run only once per TabHost setup, since each call adds three more tabs.
	 */
	public void ShowView()
	{
		try 
		{
			//create the tabs
			LayoutInflater li = getLayoutInflater();
			View tabPorts;
			View tabTours;
			View tabWishlist;
			

			// Tab indicators come from separate layouts, with their titles set from ResourceFinder
			// strings.
			tabPorts = li.inflate(ResourceFinder.getInstance().getLayout("excursions_tabports"), null);
			tabTours = li.inflate(ResourceFinder.getInstance().getLayout("excursions_tabtours"), null);
			tabWishlist = li.inflate(ResourceFinder.getInstance().getLayout("excursions_tabwishlist"), null);

			((TextView)tabPorts.findViewById(R.id.Excursions_ExcursionsHome_PortsTabTitle)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsTab"));
			((TextView)tabTours.findViewById(R.id.Excursions_ExcursionsHome_ToursTabTitle)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_ToursTab"));
			((TextView)tabWishlist.findViewById(R.id.Excursions_ExcursionsHome_WishlistTabTitle)).setText(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistTab"));
			
			// The tags "PortsTab", "ToursTab" and "WishlistTab" are what onTabChanged receives;
			// the content ids point at the panels styled in onCreate.
			mTabHost.addTab(mTabHost.newTabSpec("PortsTab").setIndicator(tabPorts).setContent(R.id.Excursions_ExcursionsHome_PortsTab));
			mTabHost.addTab(mTabHost.newTabSpec("ToursTab").setIndicator(tabTours).setContent(R.id.Excursions_ExcursionsHome_ToursTab));
			mTabHost.addTab(mTabHost.newTabSpec("WishlistTab").setIndicator(tabWishlist).setContent(R.id.Excursions_ExcursionsHome_WishlistTab));
			

			// Must follow the addTab calls so that the indicator views are inside the TabHost.
			CreateTabSelectors(mTabHost);
			
			
			// Tab 0 is selected before the listener is attached, so this selection does not
			// trigger a fetch.
			mTabHost.setCurrentTab(0);
			mTabHost.setVisibility(View.VISIBLE);
			
			// Only switching to the wishlist tab matters here; the other tabs load elsewhere.
			mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() 
			{
				@Override
				public void onTabChanged(String tabId) 
				{
					// A fetch starts only when no wishlist is cached and none is in flight, so a
					// repeat tab switch does not send duplicate requests.
					if(tabId.equals("WishlistTab") && mTourWishListResponse == null && !mListWishList.mIsLoading)
					{
						GetTourWishlist(0);
					}
				}
			});
			
		} 
		catch (Exception ex) 
		{
			Logger.getInstance().logError(ex);
			showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsError")));
		}
	}
	
	/**
	 * Single callback for all four service calls, dispatched on the method name the request was
	 * built with. Each branch parses the JSON, stores it in its field for saving, and passes it to
	 * its Complete method.
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) 
	{
		// The port reply is stored before its success flag is checked; GetPortListComplete checks
		// the flag.
		if(result.method.equals("GetPortList"))
		{
			try
			{
				mPortsResponse = GSON.getInstance().fromJson(result.response, GetPortListResponse.class);
				GetPortListComplete(mPortsResponse);
			}
			catch(Exception ex)
			{
				Logger.getInstance().logError(ex);
				showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsError")));
			}
		}
		else if(result.method.equals("GetToursGroupedByPort"))
		{
			try
			{
				// Tour replies are parsed and handed on; the success check happens in the Complete
				// method.
				mToursForAllPortsResponse = GSON.getInstance().fromJson(result.response, GetToursGroupedByPortResponse.class);
				GetToursForAllPortsComplete(mToursForAllPortsResponse);
			}
			catch(Exception ex)
			{
				Logger.getInstance().logError(ex);
				showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_ToursError")));
			}
		}
		else if(result.method.equals("GetToursGroupedByType"))
		{
			try
			{
				mToursForAllTypesResponse = GSON.getInstance().fromJson(result.response, GetToursGroupedByTypeResponse.class);
				GetToursForAllTypesComplete(mToursForAllTypesResponse);
			}
			catch(Exception ex)
			{
				Logger.getInstance().logError(ex);
				showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_ToursError")));
			}
		}
		else if(result.method.equals("GetTourInterestList"))
		{
			try
			{
				mTourWishListResponse = GSON.getInstance().fromJson(result.response, GetTourInterestListResponse.class);
			
				// Unlike the other branches, the wishlist checks success here, so a failed reply
				// never reaches GetTourWishListComplete.
				if(mTourWishListResponse.getResponseHeader().IsSuccess)
				{
					GetTourWishListComplete(mTourWishListResponse);
				}
				else
				{
					// The loading flag is cleared by hand because GetTourWishListComplete, which
					// would clear it in finally, is skipped on this path.
					mListWishList.mIsLoading = false;
					dismissLoading();
					showError(mTourWishListResponse.getResponseHeader().ErrorDescription);
					// Nulling the reply keeps it out of saved state and lets the next switch to
					// the wishlist tab try again.
					mTourWishListResponse = null;
				}
			}
			catch(Exception ex)
			{
				Logger.getInstance().logError(ex);
				showError(ExcursionsHome.this.getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistError")));
			}
		}
	}
	
	/**
	 * Executes getPortList
	 * @param startingIndex - the index to begin with
	 * @return void
	 */
	private void GetPortList(int startingIndex)
	{
		// Raises the loading flag before sending, so the tab-change and restore checks see a
		// request in flight; a failure to send clears it again in the catch.
		try
		{
			// mark the list as loading before the request is sent
			mListPorts.mIsLoading = true;
			
			// Only the first page shows the blocking loading message; later pages come from the
			// list's own lazy loading.
			if(startingIndex == 0)
			{
				showLoading(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsLoading")));
			}
			
			GetPortListRequest request = new GetPortListRequest();
			// The parameter is sent as the page index, paired with MAX_PORTS as the page size.
			request.setPageIndex(startingIndex);
			request.setPageSize(MAX_PORTS);
			
			// The request runs asynchronously, and this activity receives the reply.
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(),
					  													"ExcursionService",
					  													"GetPortList",
						  											    GSON.getInstance().toJson(request, GetPortListRequest.class));
			webservice.execute(webServiceRequest);
			//call onWebServiceTaskComplete on completion
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			mListPorts.mIsLoading = false;
			showError(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsError")));
		}
	}
	
	/**
	 * GetPortList done, process results
	 * @param portsResponse
	 */
	private void GetPortListComplete(GetPortListResponse portsResponse)
	{
		try
		{
			// Appends one page of ports to the list, sizing it from the total count on the first
			// successful page.
			TextView noPorts = (TextView)findViewById(R.id.Excursions_ExcursionsHome_NoPorts);
			
			if(portsResponse.getResponseHeader().IsSuccess)
			{
				//initialize the listview if it hasn't already been
				if(!mListPorts.mIsInitialized)
				{
					// The lazy list is sized once from the server's total count; later pages only
					// append.
					mListPorts.initialize(this, portsResponse.getPorts().getTotalCount());
				}
				
				List<GetPortListResponse.Port> portsList = portsResponse.getPorts().getItems();
				
				// An empty page after earlier pages leaves the list as it is; only an empty page
				// with no ports loaded at all swaps in the "no ports" text.
				int size = portsList.size(); 
				// An empty page with no ports loaded hides the list and shows the "no ports" text instead.
				if(size > 0)
				{
					for(int i = 0; i < size; i++)
					{
						mListPorts.getData().add(portsList.get(i));
					}
					
					mListPorts.notifyDataLoaded();
					
					mListPorts.setVisibility(View.VISIBLE);
					noPorts.setVisibility(View.GONE);
				}
				else if(mListPorts.getData() == null || mListPorts.getData().size() == 0)
				{
					// Both the getData null check and the size check lead here.
					mListPorts.setVisibility(View.GONE);
					noPorts.setVisibility(View.VISIBLE);
				}
				
				// The loading message is dismissed only on success; the failure branch shows the
				// service's error description instead.
				dismissLoading();
			}
			else
			{
				showError(portsResponse.getResponseHeader().ErrorDescription);
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_PortsError")));
		}
		finally
		{
			// Clears the flag whether the reply succeeded, failed or threw, so the next page can
			// be requested.
			mListPorts.mIsLoading = false;
		}
	}

	/**
	 * Executes GetTourWishlist
	 * @param startingIndex - the index to begin with
	 */
	private void GetTourWishlist(int startingIndex)
	{
		// Mirrors GetPortList: the flag is set before sending, and page size is MAX_TOURS.
		try
		{
			// mark the list as loading before the request is sent
			mListWishList.mIsLoading = true;

			// Only page 0 shows the loading message.
			if(startingIndex == 0)
			{
				showLoading(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistLoading")));
			}
			
			GetTourInterestListRequest request = new GetTourInterestListRequest();
			request.setPageIndex(startingIndex);
			request.setPageSize(MAX_TOURS);
			
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(),
					  													"ExcursionService",
					  													"GetTourInterestList",
						  											    GSON.getInstance().toJson(request, GetTourInterestListRequest.class));
			webservice.execute(webServiceRequest);
			//call onWebServiceTaskComplete on completion
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			mListWishList.mIsLoading = false;
			showError(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistError")));
		}
	}
	
	/**
	 * GetTourWishlist webservice complete, process results
	 * @param wishlistResponse
	 */
	private void GetTourWishListComplete(GetTourInterestListResponse wishlistResponse)
	{
		// Same append-and-show pattern as GetPortListComplete, applied to the wishlist list and
		// its empty-state text.
		try
		{
			TextView noTours = (TextView)findViewById(R.id.Excursions_ExcursionsHome_NoWishlistTours);
			
			if(wishlistResponse.getResponseHeader().IsSuccess)
			{
				//initialize the listview if it hasn't already been
				if(!mListWishList.mIsInitialized)
				{
					// After onActivityResult clears mIsInitialized, the next successful reply
					// sizes the list again from the new total.
					mListWishList.initialize(this, wishlistResponse.getTours().getTotalCount());
				}

				List<TourWithTimes> tours = wishlistResponse.getTours().getItems();
				
				int size = tours.size(); 
				if(size > 0)
				{
					for(int i = 0; i < size; i++)
					{
						mListWishList.getData().add(tours.get(i));
					}
					
					mListWishList.notifyDataLoaded();
					
					mListWishList.setVisibility(View.VISIBLE);
					noTours.setVisibility(View.GONE);
				}
				else if(mListWishList.getData() == null || mListWishList.getData().size() == 0)
				{
					// "No wishlist tours" appears only when the list is empty; an empty later page
					// changes nothing.
					mListWishList.setVisibility(View.GONE);
					noTours.setVisibility(View.VISIBLE);
				}
				
				dismissLoading();
			}
			else
			{
				showError(wishlistResponse.getResponseHeader().ErrorDescription);
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_ExcursionsHome_WishlistError")));
		}
		finally
		{
			// Clears the flag on every path, including the replay from saved state in onCreate.
			mListWishList.mIsLoading = false;
		}
	}
	
	/**
	 * Requests every tour grouped by type in one call: page 0 with MAX_TOURS as the size.
	 */
	private void GetToursForAllTypes()
	{
		try
		{
			//inform user that we are downloading information
			showLoading(getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Loading")));
			
			GetToursGroupedByTypeRequest toursForAllPortsRequest = new GetToursGroupedByTypeRequest();
			// Page index and size are set on the request.
			toursForAllPortsRequest.setPageSize(MAX_TOURS);
			toursForAllPortsRequest.setPageIndex(0);
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(),
					  													"ExcursionService",
					  													"GetToursGroupedByType",
						  											    GSON.getInstance().toJson(toursForAllPortsRequest, GetToursGroupedByTypeRequest.class));
			webservice.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
		}
	}
	
	
	/**
	 * Converts the grouped reply into a section for each type and a TourListItem for each tour. It
	 * appends to mSections and mTourItems, so callers must clear them first, as onItemSelected
	 * does.
	 */
	private void GetToursForAllTypesComplete(GetToursGroupedByTypeResponse toursForAllTypesResponse)
	{
		try
		{
			TextView noTours = (TextView)findViewById(R.id.Excursions_ExcursionsHome_NoTours);
			
			if(toursForAllTypesResponse.getResponseHeader().IsSuccess)
			{
				// The loop runs up to the reported total count and reads the items list by that
				// index.
				int size = toursForAllTypesResponse.getTourTypes().getTotalCount();
				// SPLIT THE TYPES UP BY SECTIONS, THEN ADD EACH TOUR
				for(int i = 0; i < size; i++)
				{
					// Loop index i is both the section id and the section's position in mSections,
					// which the section-mapping callbacks rely on.
					GetToursGroupedByTypeResponse.TourType type = toursForAllTypesResponse.getTourTypes().getItems().get(i);
					
					//add the section
					mSections.add(new SectionListItem(i, type.getName()));
					
					//add every tour
					int itemsize = type.getTours().size();
					for(int j = 0; j < itemsize; j++)
					{
						TourWithTimes tour = type.getTours().get(j);
						// For example, two types holding 3 and 2 tours give sections 0 and 1, and
						// rows tagged 0,0,0,1,1.
						mTourItems.add(new TourListItem(i, tour));
					}
				}
				
				//initialize the listview if it hasn't already been
				if(!mListTours.mIsInitialized)
				{
					// The pinned list is sized from the number of flattened tours, not the number
					// of sections.
					mListTours.initialize(this, mTourItems.size(), ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_BrowseToursSectionHeaderBackground"));
				}
				
				// size is reused here to count the flattened tours to add.
				size = mTourItems.size();
				if(size > 0)
				{
					for(int i = 0; i < size; i++)
					{
						mListTours.getData().add(mTourItems.get(i));
					}
					
					mListTours.notifyDataLoaded();
					
					mListTours.setVisibility(View.VISIBLE);
					noTours.setVisibility(View.GONE);
				}
				else
				{
					// Unlike the paged lists, an empty result here always shows "no tours", since
					// the whole grouping arrives at once.
					mListTours.setVisibility(View.GONE);
					noTours.setVisibility(View.VISIBLE);
				}
				
				dismissLoading();
			}
			else
			{
				showError(toursForAllTypesResponse.getResponseHeader().ErrorDescription);
			}
		}
		catch(Exception ex)
		{
		    Logger.getInstance().logError(ex);
		    showError(getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
		}
	}
	
	/**
	 * Requests tours grouped by port in one call. Only the page index is set on this request.
	 */
	private void GetToursForAllPorts()
	{
		try
		{
			//inform user that we are downloading information
			showLoading(getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Loading")));
			
			GetToursGroupedByPortRequest toursForAllPortsRequest = new GetToursGroupedByPortRequest();
			// No page size is set here, unlike GetToursForAllTypes.
			toursForAllPortsRequest.setPageIndex(0);
			
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(),
					  													"ExcursionService",
					  													"GetToursGroupedByPort",
						  											    GSON.getInstance().toJson(toursForAllPortsRequest, GetToursGroupedByPortRequest.class));
			webservice.execute(webServiceRequest);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
		}
	}
	
	/**
	 * Same flattening as GetToursForAllTypesComplete, with ports as the sections and the port name
	 * as each header.
	 */
	private void GetToursForAllPortsComplete(GetToursGroupedByPortResponse toursForAllPortsResponse)
	{
		try
		{
			TextView noTours = (TextView)findViewById(R.id.Excursions_ExcursionsHome_NoTours);
			
			if(toursForAllPortsResponse.getResponseHeader().IsSuccess)
			{
				// The loop runs up to the reported total count and reads the items list by that
				// index.
				int size = toursForAllPortsResponse.getPorts().getTotalCount();
				// SPLIT THE PORTS UP BY SECTIONS, THEN ADD EACH TOUR
				for(int i = 0; i < size; i++)
				{
					GetToursGroupedByPortResponse.Port port = toursForAllPortsResponse.getPorts().getItems().get(i);
					
					//add the section
					mSections.add(new SectionListItem(i, port.getPortName()));
					
					//add every tour
					int itemsize = port.getTours().size();
					for(int j = 0; j < itemsize; j++)
					{
						TourWithTimes tour = port.getTours().get(j);
						// Each tour is tagged with its port's loop index, which is also that
						// port's index in mSections.
						mTourItems.add(new TourListItem(i, tour));
					}
				}
				
				//initialize the listview if it hasn't already been
				if(!mListTours.mIsInitialized)
				{
					// The pinned list is sized from the number of flattened tours, and only when
					// it is not yet initialized.
					mListTours.initialize(this, mTourItems.size(), ResourceFinder.getInstance().getGraphic("Excursions_ExcursionsHome_BrowseToursSectionHeaderBackground"));
				}
				
				size = mTourItems.size();
				if(size > 0)
				{
					for(int i = 0; i < size; i++)
					{
						mListTours.getData().add(mTourItems.get(i));
					}
					
					mListTours.notifyDataLoaded();
					
					mListTours.setVisibility(View.VISIBLE);
					noTours.setVisibility(View.GONE);
				}
				else
				{
					mListTours.setVisibility(View.GONE);
					noTours.setVisibility(View.VISIBLE);
				}
				
				dismissLoading();
			}
			else
			{
				showError(toursForAllPortsResponse.getResponseHeader().ErrorDescription);
			}
		}
		catch(Exception ex)
		{
		    Logger.getInstance().logError(ex);
		    showError(getString(ResourceFinder.getInstance().getString("Excursions_ToursByPort_Error")));
		}
	}

	/**
	 * A returned Intent flagged TourAddedToWishlist drops the cached wishlist and resets its list.
	 * The reload then happens through onTabChanged the next time the wishlist tab is selected.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (data != null)
		{
			// The flag defaults to false, so results without the extra change nothing.
			boolean addedToWishlist = data.getBooleanExtra("TourAddedToWishlist", false);
		
			if(addedToWishlist)
			{
				// Nulling the reply satisfies the onTabChanged fetch condition; clearing
				// mIsInitialized makes the next reply size the list again.
				mTourWishListResponse = null;
				mListWishList.reset();
				mListWishList.mIsInitialized = false;
			}
		}
	}
	
	/**
	 * Saves each cached reply as JSON along with the picker id and the current tab; onCreate reads
	 * the same keys to rebuild the screen.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		// Stored with putSerializable but read back in onCreate with getString; the value written
		// is the JSON String.
		outState.putSerializable("GetPortsResponse", GSON.getInstance().toJson(mPortsResponse, GetPortListResponse.class));
		outState.putString("GetTourWishListResponse", GSON.getInstance().toJson(mTourWishListResponse, GetTourInterestListResponse.class));
		// The id is saved rather than the list position; onCreate subtracts one to find the
		// position.
		outState.putInt("BrowseByFilter", (int)mBrowseByListPicker.getSelectedId());
		outState.putString("ToursForAllPortsResponse", GSON.getInstance().toJson(mToursForAllPortsResponse, GetToursGroupedByPortResponse.class));
		outState.putString("ToursForAllTypesResponse", GSON.getInstance().toJson(mToursForAllTypesResponse, GetToursGroupedByTypeResponse.class));
		// Tab index restored in onCreate after ShowView has added the tabs.
		outState.putInt("ActiveTab", mTabHost.getCurrentTab());
	}
	
	/**
	 * Localization of strings (1:1 mapping)
	 * @param string
	 * @return String
	 */
	private String getString(String string)
	{
		// When passed a String, the call resolves to this overload and returns its argument
		// unchanged, so strings from ResourceFinder are shown as they are.
		return string;
	}

}
