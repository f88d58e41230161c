/*
 * Shows a paged list of message categories with a check graphic on each row, and saves which
 * categories the guest has unchecked as a filter. onCreate builds the list, header and buttons and
 * requests the first page; the lazy list asks for later pages through onLoad, loadCategoryList
 * appends each GetCategoryList reply, and getView draws rows from the list's data. Tapping a row
 * flips that category's filtered flag in the data. Save sends the ids of the filtered categories
 * in one SetCategoryFilter call and finishes with the save code, while Cancel and the back key set
 * the cancel code. Both calls report to onWebServiceTaskComplete, which tells them apart by method
 * name and always clears the list's loading flag.
 */
package bralaLin.CabinMessaging;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.roommessaging.GetCategoryListRequest;
import com.daldaro.types.digiglass.roommessaging.GetCategoryListResponse;
import com.daldaro.types.digiglass.roommessaging.SetCategoryFilterRequest;
import com.daldaro.types.digiglass.roommessaging.SetCategoryFilterResponse;

import bralaLin.Controls.DigiLazyListView;
import bralaLin.Controls.DigiNegativeButton;
import bralaLin.Controls.DigiPositiveButton;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;

/**
 * This class is the main page for the category list to the cabin messaging
 * component.
 **/
public class MessageCategoryList extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Besides drawing the rows, the list holds every loaded category in getData() and carries the
	 * mIsLoading and mIsInitialized flags this page reads and sets.
	 */
	private DigiLazyListView mListCategories = null;

	/**
	 * One color selector for the name text of every row, built once in setupCategoryList.
	 */
	private ColorStateList mTextSelectorCategoryDescription = null;

	/**
	 * Keyed by category id, and filled the first time getView draws that category; onItemClicked
	 * reads the same entries when it swaps a row's graphic.
	 */
	private SparseArray<StateListDrawable> mGraphicCategoryCheckedGraphics = new SparseArray<StateListDrawable>();
	private SparseArray<StateListDrawable> mGraphicCategoryUncheckedGraphics = new SparseArray<StateListDrawable>();

	/**
	 * Holds only the most recent page reply; loadCategoryList copies its items from this field.
	 */
	private GetCategoryListResponse.Categories mCategories = null;

	// Data members.
	private Settings mSettings;			// Handle to common settings.

	/**
	 * Page size sent with every GetCategoryList request.
	 */
	private static final int MAX_ITEMS = 20;
	
	/**
	 * When true, the next onLoad call clears it and requests nothing.
	 */
	private boolean mListCategoriesLoadLock;

	/**
	 * Class constructor.
	 **/
	public MessageCategoryList()
	{
        // Get a handle to common settings.
        mSettings = Settings.getInstance();
        
        // Starting false means the first onLoad from the list fetches a page.
        mListCategoriesLoadLock = false;
	}

	/**
     * Called when the category list page is created.
     * @param savedInstanceState the saved instance state.
     **/
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// Calls the inherited four-argument onCreate with the layout and the portrait and
			// landscape backgrounds.
			onCreate
			(
				savedInstanceState
				, ResourceFinder.getInstance().getLayout("cabinmessaging_messagecategorylist")
				, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_PageBackground_Portrait")
				, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_PageBackground_Landscape")
			);

			// Set the background of the footer container.
			View footerContainer = findViewById(R.id.CabinMessaging_MessageCategoryList_FooterContainer);
			footerContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_FooterBackground"));

			((TextView)findViewById(R.id.CabinMessaging_MessageCategoryList_ButtonSave)).setText(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_Save"));
			((TextView)findViewById(R.id.CabinMessaging_MessageCategoryList_ButtonCancel)).setText(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_Cancel"));
			
			// Set up list of categories.
			setupCategoryList();

			// Wire up button handlers.
			DigiPositiveButton btnSave
			 = (DigiPositiveButton)findViewById(R.id.CabinMessaging_MessageCategoryList_ButtonSave);
			btnSave.setOnClickListener
			(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View arg0)
					{
						// The page finishes only after the service confirms the save, in
						// onWebServiceTaskComplete.
						setMessageCategories();
					}
				}
			);

			final MessageCategoryList list = this;
			
			DigiNegativeButton btnCancel
			 = (DigiNegativeButton)findViewById(R.id.CabinMessaging_MessageCategoryList_ButtonCancel);
			btnCancel.setOnClickListener
			(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{						
						// Cancelling makes no server call, so flags toggled on this visit are
						// never sent.
						list.setResult(Common.RESULT_CODE_MESSAGE_CATEGORY_CANCEL, list.getIntent());
						list.finish();
					}
				}
			);

			// Page index 0 is the only request that opens the loading dialog.
			getMessageCategoryList(0);
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_LoadingError")));
		}
	}

	/**
     * Grab KeyDown events and cancel the result.
     * @param keyCode the key code.
     * @param event the key event.
	 * @return super.onKeyDown(keyCode, event);
     **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key changes the result; every key is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			setResult(Common.RESULT_CODE_MESSAGE_CATEGORY_CANCEL, getIntent());
		}
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Listener waiting for a task to complete.
	 * @param result containing results from the completed task.
	 **/
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		try
    	{
           // The method name of the reply picks the branch; a reply for any other method only
           // clears the loading flag in finally.
           if (result.method.equals("GetCategoryList"))
			{
        	   // A null parse or a null header throws here and ends in the catch below.
        	   GetCategoryListResponse messagesListResponse = GSON.getInstance().fromJson(result.response, GetCategoryListResponse.class);
        	   if (messagesListResponse.getResponseHeader().IsSuccess)
        	   {
	        		// The field is replaced with this page, and the field is then passed on to be
	        		// appended.
	        		mCategories =  messagesListResponse.getCategories();        		
	     	       	// This response's page is added to the list.
	     	       	loadCategoryList(mCategories);
	     	       
	     	       	// This runs for every page, including later pages that never opened a dialog.
	     	       	dismissLoading();                   
        	   }
        	   else
        	   {
        		   showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_LoadingError")));
        	   }
			}
           else if (result.method.equals("SetCategoryFilter"))
			{
        	   SetCategoryFilterResponse setCategoriesResponse = GSON.getInstance().fromJson(result.response, SetCategoryFilterResponse.class);
        	   if (setCategoriesResponse.getResponseHeader().IsSuccess)
        	   {
        		   // Success dismisses the dialog, returns the launching intent with the save code
        		   // and closes the page.
        		   dismissLoading(true);
        		   setResult(Common.RESULT_CODE_MESSAGE_CATEGORY_SAVE, getIntent());
        		   finish();
        	   }
        	   else
        	   {
        		   // A failed save shows the same loading-error text as a failed load.
        		   showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_LoadingError")));
        	   }
			}
    	}
    	catch (Exception ex)
    	{
    		Logger.getInstance().logError(ex);
    		showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_LoadingError")));
    	}
    	finally
    	{
    		// Cleared on every outcome so the list can start another load.
    		mListCategories.mIsLoading = false;
    	}
	}

	/**
	 * Sets up the list of categories.
	 **/
	private void setupCategoryList()
	{
        // Get a handle to the list of categories.
        mListCategories = (DigiLazyListView)findViewById(R.id.CabinMessaging_MessageCategoryList_CategoryList);
        mListCategories.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_CategoryListBackground"));
        mListCategories.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_CategoryListDivider")));
        mListCategories.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_CategoryListSelector")));

        // Inflate instructions.
        View header = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("cabinmessaging_messagecategorylistheader"), null);
        header.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_InstructionsBackground"));

        ((TextView)header.findViewById(R.id.CabinMessaging_MessageCategoryList_Instructions)).setText(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_Instructions"));

        // The header is added as not selectable, and it shifts every click position by one, which
        // onItemClicked corrects for.
        mListCategories.addHeaderView(header, null, false);

		// Create a color state list for the text.
        mTextSelectorCategoryDescription
			= Utils.createColorStateListSelector
			(
				this
				, ResourceFinder.getInstance().getColor("CabinMessaging_MessageCategoryList_CategoryNameTextColorSelected")
				, ResourceFinder.getInstance().getColor("CabinMessaging_MessageCategoryList_CategoryNameTextColorUnselected")
				, ResourceFinder.getInstance().getColor("CabinMessaging_MessageCategoryList_CategoryNameTextColorPressed")
			);

		// Explicit reference to this page, used as the context for the selectors built in getView.
		final MessageCategoryList list = this;
        
        mListCategories.setListener
        (
        	new DigiLazyListView.DigiLazyListListener()
        	{
        		@Override
        		public void onLoad(int startingIndex)
        		{
        			// The lock only swallows a single load request and then resets itself.
        			if (mListCategoriesLoadLock  == true)
        			{
        				mListCategoriesLoadLock = false;
        				return;
        			}
        			else
        			{
        				// The index from the lazy list is sent unchanged as the request's page
        				// index.
        				getMessageCategoryList(startingIndex);
        			}
        		}
        		
				@Override
				public View getView(int index, View convertView, ViewGroup parent, Object object)
				{
					// If anything below throws, the error is shown and the method returns whatever
					// view was inflated, or null if inflation failed.
					View view = null;

					try
					{
						LayoutInflater li = getLayoutInflater();

						// A new row is inflated on every call; convertView is not reused.
						view = li.inflate(ResourceFinder.getInstance().getLayout("cabinmessaging_messagecategorylistitem"), null);

						RelativeLayout listItem = (RelativeLayout)view.findViewById(R.id.CabinMessaging_MessageCategoryList_CategoryListItem);

						// Even indexes get the plain background and odd ones the alternating one,
						// so rows 0 and 2 are plain and rows 1 and 3 alternate.
						if (index % 2 == 0)
						{
							listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_CategoryListItemBackground"));
						}
						else
						{
							listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageCategoryList_CategoryListItemBackgroundAlternating"));
						}
						
						// Here the index addresses the data list directly, with no header offset.
						GetCategoryListResponse.MessageCategory category = (GetCategoryListResponse.MessageCategory)mListCategories.getData().get(index);

						TextView categoryName = (TextView)view.findViewById(R.id.CabinMessaging_MessageCategoryList_CategoryName);
						categoryName.setText(category.getName());
						categoryName.setTextColor(mTextSelectorCategoryDescription);

						ImageView vwCheckGraphic = ((ImageView)view.findViewById(R.id.CabinMessaging_MessageCategoryList_CheckGraphic));

						// Each selector is created once per category id and reused on later
						// redraws and clicks.
						if (mGraphicCategoryCheckedGraphics.get(category.getId()) == null)
						{
		   	   	        	mGraphicCategoryCheckedGraphics.append
	   	   	        		(
	   	   	        			category.getId()
	   	   	        			, Utils.createTwoStateSelector
								(
									list
									, ResourceFinder.getInstance().getGraphic("Common_System_CheckCheckedUnselected")
									, ResourceFinder.getInstance().getGraphic("Common_System_CheckCheckedPressed")
								)
							);
						}
						
						if (mGraphicCategoryUncheckedGraphics.get(category.getId()) == null)
						{
		   	   	        	mGraphicCategoryUncheckedGraphics.append
	   	   	        		(
	   	   	        			category.getId()
	   	   	        			, Utils.createTwoStateSelector
								(
									list
									, ResourceFinder.getInstance().getGraphic("Common_System_CheckUncheckedUnselected")
									, ResourceFinder.getInstance().getGraphic("Common_System_CheckUncheckedPressed")
								)
							);
						}

						// A category that is not filtered shows the checked graphic; a filtered
						// one shows the unchecked graphic.
						if (category.getFiltered() == false)
		   	        	{
							vwCheckGraphic.setImageDrawable(mGraphicCategoryCheckedGraphics.get(category.getId()));
		   	        	}
						else
						{
							vwCheckGraphic.setImageDrawable(mGraphicCategoryUncheckedGraphics.get(category.getId()));
						}
					}
					catch (Exception ex)
					{
						Logger.getInstance().logError(ex);
						showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_LoadingError")));
					}

					return view;
				}

				@Override
				public long getItemId(Object object)
				{
					// A null item gives an id of 0.
					long ret = 0;

					GetCategoryListResponse.MessageCategory message = (GetCategoryListResponse.MessageCategory)object;
					if (message != null)
					{
						ret = message.getId();
					}

					return ret;
				}

				@Override
				public void onError(Exception ex)
				{
					// Errors raised by the list are not logged here; they only show the loading
					// error.
					showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_LoadingError")));
				}

				@Override
				public void onItemClicked(AdapterView<?> parent, View view, int position, long id)
				{
					// Positions are offset by the header view.
	        		GetCategoryListResponse.MessageCategory category = (GetCategoryListResponse.MessageCategory)mListCategories.getData().get(position - 1);
	        		
	        		// Only the in-memory flag changes; setMessageCategories later reads it. For
	        		// example, a click at position 3 updates the category at data index 2.
	        		category.setFiltered(!category.getFiltered());
	        		
					// The clicked row's graphic is swapped in place, so the list does not have to
					// be redrawn.
					ImageView vwCheckGraphic = ((ImageView)view.findViewById(R.id.CabinMessaging_MessageCategoryList_CheckGraphic));

					if (category.getFiltered() == false)
	   	        	{
						vwCheckGraphic.setImageDrawable(mGraphicCategoryCheckedGraphics.get(category.getId()));
	   	        	}
					else
					{
						vwCheckGraphic.setImageDrawable(mGraphicCategoryUncheckedGraphics.get(category.getId()));
					}
				}	

				@Override
				public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id)
				{

				}
			}
       	);
	}
	
    private void loadCategoryList(GetCategoryListResponse.Categories categories)
    {
    	// The first response sizes the list from the server's total count. Later responses add
    	// their page to it.
    	if (mListCategories.mIsInitialized == false)
    	{
	        // The list is sized once from the total count in the first reply; later replies skip
	        // this.
	        mListCategories.initialize(this, categories.getTotalCount());
    	}

    	// Every item of the latest page is appended after the pages already loaded. If pages
    	// return 20, 20 and 5 items, the data grows to 20, 40 and then 45.
    	int startingIndex = 0;
    	int count = mCategories.getItems().size();
    	for (int i = startingIndex; i < count; i++)
    	{
    		mListCategories.getData().add(mCategories.getItems().get(i));
    	}
    	
        // Now we can notify the adapter to indicate that data has been loaded
        mListCategories.notifyDataLoaded();

        // and set it to visible
        mListCategories.setVisibility(View.VISIBLE);
    }

	/**
	 * Launches a get list of categories.
	 **/
	private void getMessageCategoryList(int startingIndex)
	{
		try
		{
			// The flag is cleared in the finally of onWebServiceTaskComplete, or in the catch
			// below if the request cannot be started.
			mListCategories.mIsLoading = true;
			
			// Only the first page shows the dialog; later pages load under the visible list.
			if (startingIndex == 0)
			{
				showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_Loading")));
			}

			GetCategoryListRequest request = new GetCategoryListRequest();
			request.setPageIndex(startingIndex);
			request.setPageSize(MAX_ITEMS);
			
			// Run.
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest
			(
				mSettings.getServiceAddress()
				, "RoomMessagingService"
				, "GetCategoryList"
				, GSON.getInstance().toJson(request, GetCategoryListRequest.class)
			);
			
			webservice.execute(webServiceRequest); 
		}
		catch (Exception ex)
		{
			// Clearing the flag on failure lets the list ask again later.
			mListCategories.mIsLoading = false;
			Logger.getInstance().logError(ex);
			showError();
		}
	}

	/**
	 * Sets category filter settings.
	 **/
	private void setMessageCategories()
	{
		try
		{
			// The list is marked as loading while the save is in progress.
			mListCategories.mIsLoading = true;
			showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageCategoryList_Saving")));

			SetCategoryFilterRequest request = new SetCategoryFilterRequest();
			// The id list starts empty, so if no category is filtered an empty list is sent.
			request.setCategoryIds(new ArrayList<>());
			
			// Only categories already loaded into the list are checked; pages not yet fetched add
			// no ids.
			int count = mListCategories.getData().size();
	    	for (int i = 0; i < count; i++)
	    	{
	    		GetCategoryListResponse.MessageCategory category = (GetCategoryListResponse.MessageCategory)mListCategories.getData().get(i);
	    		// A filtered category, the one showing the unchecked graphic, has its id sent.
	    		if (category.getFiltered())
	    		{
	    			request.getCategoryIds().add(category.getId());
	    		}
	    	}

			// Run.
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest
			(
				mSettings.getServiceAddress()
				, "RoomMessagingService"
				, "SetCategoryFilter"
				, GSON.getInstance().toJson(request, SetCategoryFilterRequest.class)
			);
			
			webservice.execute(webServiceRequest); 
		}
		catch (Exception ex)
		{
			mListCategories.mIsLoading = false;
			Logger.getInstance().logError(ex);
			showError();
		}
	}
	
	@Override
	protected void checkState(int handlerType)
	{
		
	}
	
	// Passes resolved text through unchanged.
	private String getString(String string)
	{
		return string;
	}	
}
