package bralaLin.Excursions;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.excursions.GetPortResponse;
import com.daldaro.types.digiglass.excursions.PortItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Common.Utils;
import bralaLin.Controls.DigiLazyListView;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.List;

/**
 * Lists the port items of one type, passed in as JSON under "PortItemType"; no web service call is
 * made here.
 */
public class PortItems extends Frame
{
	//Members controlling views on screen
	private DigiLazyListView mListPortItems = null;
	/**
	 * Taken as-is from the deserialized item type and copied into the list's data once in
	 * onCreate.
	 */
	private List<PortItem> mPortItems = null;
	
	//Selectors to color items
	private ColorStateList mPortItemNameSelector = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			//Pass up to the base class with the required layout resource IDs
	        onCreate(savedInstanceState, 
	        		 ResourceFinder.getInstance().getLayout("excursions_portitems"), 
	        		 ResourceFinder.getInstance().getGraphic("Excursions_PortItems_PageBackgroundPortrait"), 
	        		 ResourceFinder.getInstance().getGraphic("Excursions_PortItems_PageBackgroundLandscape"));
	        
	        //Deserialize the port item type from the intent
			GetPortResponse.ItemType portItemType = GSON.getInstance().fromJson(this.getIntent().getStringExtra("PortItemType"), GetPortResponse.ItemType.class);
			// A missing or unparseable "PortItemType" extra fails here and shows the error
			// message.
			mPortItems = portItemType.getItems();

			//Initialize the no port items message
			TextView noPortItems = (TextView) findViewById(R.id.Excursions_PortItems_NoPortItems);
			noPortItems.setText(ResourceFinder.getInstance().getString("Excursions_PortItems_NoPortItems"));
	        
	        //Configure the port item list
			InitializePortItemsList();			
			
			//Get the no port items message
			noPortItems = (TextView) findViewById(R.id.Excursions_PortItems_NoPortItems);
			
			// A size of 0 shows the no port items message and hides the list.
			int size = mPortItems.size();

			//Check if initialized
	        if (mListPortItems.mIsInitialized == false) mListPortItems.initialize(this, size);
			
	        //Check if we have port items to show
			if (size > 0)
			{
				//Loop through each port item
				for (int i = 0; i < size; i++)
				{
					//Add the port item to the list
					mListPortItems.getData().add(mPortItems.get(i));
				}
									
				//Notify the list data is now loaded
				mListPortItems.notifyDataLoaded();
				// The list and the empty message are kept mutually exclusive.
				mListPortItems.setVisibility(View.VISIBLE);						
				noPortItems.setVisibility(View.GONE);						
			}
			else
			{				
				mListPortItems.setVisibility(View.GONE);					
				noPortItems.setVisibility(View.VISIBLE);				
			}
		}
		catch (Exception ex)
		{
			//Handle the error
			Logger.getInstance().logError(ex);
						
			//Show the error
			showError(getString(ResourceFinder.getInstance().getString("Excursions_PortItems_Error")));
		}
		finally
		{
			//Set the list to not loading
			if (mListPortItems != null) mListPortItems.mIsLoading = false;
		}		
	}
	
	@Override
	protected void checkState(int state) {}
	
	/**
	 * Assigns mListPortItems and must run before onCreate touches the list's state or data.
	 */
	private void InitializePortItemsList()
	{
		//Initialize the list
		mListPortItems = (DigiLazyListView) findViewById(R.id.Excursions_PortItems_PortItemsList);				
		
		//Set the list background, divider and selector
		mListPortItems.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortItems_ListBackground"));
		mListPortItems.setDivider(getResources().getDrawable(ResourceFinder.getInstance().getGraphic("Excursions_PortItems_ListDivider")));
		mListPortItems.setSelector(getResources().getDrawable(ResourceFinder.getInstance().getGraphic("Excursions_PortItems_ListSelector")));
		
		//Create color selectors
		mPortItemNameSelector = Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Excursions_PortItems_PortItemNameSelectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_PortItems_PortItemNameUnselectedTextColor"), ResourceFinder.getInstance().getColor("Excursions_PortItems_PortItemNamePressedTextColor"));
		
		//Set list listener through which we will bind data to the list, and through which the item clicks are handled
		mListPortItems.setListener(new DigiLazyListView.DigiLazyListListener()
		{
			// All items are added up front in onCreate, so there is nothing to page in.
			public void onLoad(int index) {}

			// convertView is ignored; a fresh row is inflated for every call.
			public View getView(int position, View convertView, ViewGroup parent, Object item)
			{
				//Declare the view we're going to create from XML
				View view = null;
				
				try
				{
					//Get the layout inflater so we can inflate from XML
					LayoutInflater inflater = PortItems.this.getLayoutInflater();
						
					//Inflate from XML and get root view which will be returned from method
					view = inflater.inflate(ResourceFinder.getInstance().getLayout("excursions_portitemlistitem"), null);
								
					//Get the port item currently being picked up
					PortItem portItem = (PortItem) mListPortItems.getData().get(position);
							
					//Get references to the port item's graphic
					ImageView portItemGraphic = (ImageView) view.findViewById(R.id.Excursions_PortItems_PortItemGraphic);
								
					//Get reference to the port item name label
					TextView portItemName = (TextView) view.findViewById(R.id.Excursions_PortItems_PortItemName);
					portItemName.setText(portItem.getName());
									
					//Set the font color
					portItemName.setTextColor(mPortItemNameSelector);
								
					//Set image for more details carret
					ImageView moreDetailsGraphic = (ImageView) view.findViewById(R.id.Excursions_PortItems_PortItemMoreDetailsGraphic);
					moreDetailsGraphic.setImageDrawable(com.daldaro.common.Utils.createStateListDrawable(PortItems.this, ResourceFinder.getInstance().getGraphic("Excursions_PortItems_PortItemMoreDetailsSelectedGraphic"), ResourceFinder.getInstance().getGraphic("Excursions_PortItems_PortItemMoreDetailsUnselectedGraphic"), ResourceFinder.getInstance().getGraphic("Excursions_PortItems_PortItemMoreDetailsPressedGraphic")));
							        	
					//Alternate background stripes
			      	View listItem = view.findViewById(R.id.Excursions_PortItems_PortItemsListItem);
			      	// Stripes by position parity: rows 0, 2, 4 take ListItemBackground, rows 1, 3,
			      	// 5 the alternating one.
			      	if (position % 2 == 0) listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortItems_ListItemBackground"));
			      	else listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortItems_ListItemAlternatingBackground"));
					
				    //Set the graphic for the port item asynchronously															
					ImageLoader.getInstance().displayImage(portItem.getGraphic().getDefault(), portItemGraphic);																								
				}
				catch(Exception ex)
				{
					//Handle the error
					Logger.getInstance().logError(ex);

					//Show the error
					showError(getString(ResourceFinder.getInstance().getString("Excursions_PortItems_Error")));					
				}
				
				//Return the view we created
				return view;
			}
			
			// Sends the whole item as JSON with no "id" extra, so PortItemDetails sees -1 and
			// renders without a service call.
			public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
			{
				//Get the port item that matches the selected item in the list
				PortItem portItem = (PortItem) mListPortItems.getData().get(position);
				
	        	//Go to the port item details page, passing through the port item
	        	Intent getDetails = new Intent(PortItems.this, PortItemDetails.class);
	        	getDetails.putExtra("port_item", GSON.getInstance().toJson(portItem, PortItem.class));
	        	Navigator.getInstance().navigate(getDetails);				
			}

			public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id) {}

			public void onError(Exception ex) 
			{						
				//Show the error
				showError(getString(ResourceFinder.getInstance().getString("Excursions_PortItems_Error")));				
			}

			public long getItemId(Object object) 
			{
				//Cast the object back to a PortItem and return its ID
				PortItem portItem = (PortItem) object;
				// A null item reports an id of 0.
				return portItem != null ? portItem.getId() : 0;
			}
		});
	}

	//Strings from the resource finder are already resolved, so pass them straight through
	private String getString(String string)
	{
		// Lets the screen's getString calls take the already resolved text from ResourceFinder.
		return string;
	}
}
