/*
 * Shows a themed list of image items for one module and opens a gallery when an item is tapped.
 * onCreate reads the module code, picks that module's layout, background, selector, divider and
 * view ids, hands the layout and backgrounds to the Frame base, then sends an asynchronous
 * GetImageItemList request. When the web service answers, onWebServiceTaskComplete parses the
 * JSON, styles the ListView, binds the inner adapter and wires item clicks. The id fields are set
 * in onCreate and read later in the callback and by the adapter, so they must be filled before the
 * request is sent.
 */
package bralaLin.ImageItem;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.daldaro.types.digiglass.imageitem.GetImageItemListRequest;
import com.daldaro.types.digiglass.imageitem.GetImageItemListResponse;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;

/**
 * Screen that acts as its own web service listener, so the reply to the request sent in onCreate
 * comes back to onWebServiceTaskComplete on this instance.
 */
public class ImageList extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> {
	private ImageItemListAdapter mListAdapter = null;
	/**
	 * Resource and view ids chosen by module code in onCreate. They stay 0 when no module branch
	 * matches, and the callback and adapter then use that 0 as given.
	 */
	private int mListViewResId = 0;
	private int mListSelectorResId = 0;
	private int mListDividerResId = 0;
	private int mListItemLayoutResId = 0;
	private int mListItemGraphicResId = 0;
	private int mListItemLabelResId = 0;
	
	/**
	 * Module code from the launching intent. It picks the resource set, is sent in the request,
	 * and is passed on to the gallery.
	 */
	private String mModuleCode = null;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
    	
    	// Read before any branch runs, because every branch compares against it.
    	mModuleCode = intent.getStringExtra("module_code");
    	
    	// Locals used only for the Frame setup call. Like the fields, they keep 0 unless a branch
    	// below assigns them.
    	int listLayoutResId = 0;
    	int horizontalBackgroundResId = 0;
    	int verticalBackgroundResId = 0;
    	
    	// Both sides are lowercased, so the match ignores case. For example, "image03" or
    	// "IMAGE03" selects the Image03 branch.
    	if (mModuleCode.toLowerCase().equals("Image01".toLowerCase())) {
    		// Layouts and graphics are looked up by name through ResourceFinder. View ids inside
    		// those layouts come directly from the generated R class.
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem01_list");
    		// The horizontal and vertical backgrounds use the same graphic name, so both
    		// orientations get one image. The other branches follow this same pattern.
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem01_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem01_List_Background");
    		mListViewResId = R.id.ImageItem01_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem01_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem01_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem01_listitem");
    		mListItemGraphicResId = R.id.ImageItem01_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem01_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image02".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem02_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem02_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem02_List_Background");
    		mListViewResId = R.id.ImageItem02_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem02_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem02_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem02_listitem");
    		mListItemGraphicResId = R.id.ImageItem02_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem02_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image03".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem03_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem03_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem03_List_Background");
    		mListViewResId = R.id.ImageItem03_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem03_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem03_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem03_listitem");
    		mListItemGraphicResId = R.id.ImageItem03_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem03_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image04".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem04_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem04_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem04_List_Background");
    		mListViewResId = R.id.ImageItem04_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem04_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem04_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem04_listitem");
    		mListItemGraphicResId = R.id.ImageItem04_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem04_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image05".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem05_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem05_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem05_List_Background");
    		mListViewResId = R.id.ImageItem05_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem05_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem05_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem05_listitem");
    		mListItemGraphicResId = R.id.ImageItem05_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem05_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image06".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem06_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem06_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem06_List_Background");
    		mListViewResId = R.id.ImageItem06_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem06_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem06_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem06_listitem");
    		mListItemGraphicResId = R.id.ImageItem06_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem06_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image07".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem07_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem07_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem07_List_Background");
    		mListViewResId = R.id.ImageItem07_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem07_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem07_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem07_listitem");
    		mListItemGraphicResId = R.id.ImageItem07_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem07_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image08".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem08_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem08_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem08_List_Background");
    		mListViewResId = R.id.ImageItem08_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem08_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem08_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem08_listitem");
    		mListItemGraphicResId = R.id.ImageItem08_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem08_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image09".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem09_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem09_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem09_List_Background");
    		mListViewResId = R.id.ImageItem09_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem09_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem09_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem09_listitem");
    		mListItemGraphicResId = R.id.ImageItem09_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem09_List_ItemLabel;
    	}
    	else if (mModuleCode.toLowerCase().equals("Image10".toLowerCase())) {
    		listLayoutResId = ResourceFinder.getInstance().getLayout("imageitem10_list");
    		horizontalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem10_List_Background");
    		verticalBackgroundResId = ResourceFinder.getInstance().getGraphic("ImageItem10_List_Background");
    		mListViewResId = R.id.ImageItem10_List_List;
    		mListSelectorResId = ResourceFinder.getInstance().getGraphic("ImageItem10_List_ListSelector");
    		mListDividerResId = ResourceFinder.getInstance().getGraphic("ImageItem10_List_ListDivider");
    		mListItemLayoutResId = ResourceFinder.getInstance().getLayout("imageitem10_listitem");
    		mListItemGraphicResId = R.id.ImageItem10_List_ItemGraphic;
    		mListItemLabelResId = R.id.ImageItem10_List_ItemLabel;
    	}
    	
    	// Runs only after a branch has chosen ids. Note the argument order: vertical background
    	// before horizontal.
    	super.onCreate(savedInstanceState, listLayoutResId, verticalBackgroundResId, horizontalBackgroundResId);
        
        try {
        	// The request carries the module code so the service returns only that module's items.
        	GetImageItemListRequest request = new GetImageItemListRequest();
        	
        	request.setModuleCode(mModuleCode);
        	// Asks only for page 0. No later page is requested anywhere in this class.
        	request.setPageIndex(0);
        	
        	// Passing this as the listener routes the result to onWebServiceTaskComplete.
        	WebServiceAsync webservice = new WebServiceAsync(this);
        	// Targets the GetImageItemList operation of ImageItemService at the configured service
        	// address, with the request serialized to JSON as the body.
        	WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "ImageItemService", "GetImageItemList",
                    GSON.getInstance().toJson(request, GetImageItemListRequest.class));
        	webservice.execute(webServiceRequest);
        } catch (Exception ex) {
        	Logger.getInstance().logError(ex);
        }
	}
	
	/**
	 * Frame's state hook. It takes no action for any state value.
	 */
	@Override
	protected void checkState(int state) {
		
	}
	
	/**
	 * Receives the reply from the request sent in onCreate. It expects the views set up by
	 * super.onCreate to exist already.
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		
		try {
    		
        	// On an unsuccessful result the method does nothing, so the list stays empty.
        	if (result.isSuccess) {
    	    	// The raw JSON payload is parsed into the typed response whose item list feeds the
    	    	// adapter.
    	    	GetImageItemListResponse response = GSON.getInstance().fromJson(result.response, GetImageItemListResponse.class);
    	    	
    	    	// Looks up the ListView id chosen for this module in onCreate.
    	    	ListView _list = (ListView) findViewById(mListViewResId);
            	// Selector and divider drawables are built from the module-specific graphic ids.
            	_list.setSelector(Utils.createSelector(ImageList.this, mListSelectorResId));
            	_list.setDivider(Utils.createDrawable(ImageList.this, mListDividerResId));
            	// The adapter keeps the response's own item list and the per-module row layout,
            	// image and label ids.
            	mListAdapter = new ImageItemListAdapter(response.getImageItems().getItems(), getLayoutInflater(), mListItemLayoutResId, mListItemGraphicResId, mListItemLabelResId);
                _list.setAdapter(mListAdapter);
                
                // The handler reads mListAdapter when it fires, so it uses whatever adapter was
                // bound most recently.
                _list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    	Intent intent = new Intent(ImageList.this, ImageGallery.class);
                    	intent.putExtra("module_code", mModuleCode);
                    	// The module name is not used here. It is copied from this screen's intent
                    	// so the gallery can show it.
                    	intent.putExtra("module_name", getIntent().getStringExtra("module_name"));
                    	// The tapped row's position is also its index in the list sent below, so
                    	// the gallery can open at that item.
                    	intent.putExtra("selected_image_index", position);
                    	// The whole item list is serialized, not just the tapped item. The
                    	// TypeToken keeps the generic element type so it can be read back as a
                    	// list of ImageItem.
                    	intent.putExtra("image_list", GSON.getInstance().toJson(mListAdapter.getItems(), new TypeToken<ArrayList<GetImageItemListResponse.ImageItem>>(){}.getType()));
                    	// Navigation goes through the shared Navigator rather than starting the
                    	// activity directly.
                    	Navigator.getInstance().navigate(intent);
                    }
                });
            }
            
        } catch (Exception ex) {
        	Logger.getInstance().logError(ex);
        }
		
	}
	
	/**
	 * Binds ImageItem objects to rows, using a row layout and child view ids supplied per module.
	 */
	private class ImageItemListAdapter extends BaseAdapter {
    	private LayoutInflater _li = null;
    	private ArrayList<GetImageItemListResponse.ImageItem> _imageItems = null;
    	private int _listItemLayoutResId = 0;
    	private int _listItemGraphicResId = 0;
    	private int _listItemLabelResId = 0;
    	
    	/**
    	 * Stores references only. The list passed in is the same one exposed by getItems and
    	 * serialized on click.
    	 */
    	public ImageItemListAdapter(ArrayList<GetImageItemListResponse.ImageItem> imageItems, LayoutInflater li, int listItemLayoutResId, int listItemGraphicResId, int listItemLabelResId) {
    		_imageItems = imageItems; 
    		_li = li;
    		_listItemLayoutResId = listItemLayoutResId;
    		_listItemGraphicResId = listItemGraphicResId;
    		_listItemLabelResId = listItemLabelResId;
    	}
    	
    	/**
    	 * Gives the click handler the exact list the rows were built from, so its indexes match
    	 * row positions.
    	 */
    	public ArrayList<GetImageItemListResponse.ImageItem> getItems() {
    		return _imageItems;
    	}
    	
    	@Override
        public int getCount() {
            // Row count equals the item count, so an empty response list shows no rows.
            return _imageItems.size();
        }
        
        @Override
        public Object getItem(int position) {
            return _imageItems.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            // Returns the item's server id rather than its position.
            return _imageItems.get(position).getId().intValue();
        }
        
        @Override
        public View getView(int index, View view, ViewGroup parent) {
        	// Looks the item up by the row index the ListView passes in.
        	GetImageItemListResponse.ImageItem imageItem = _imageItems.get(index);
        	
        	Holder holder = null;
        	
			// The ListView hands back used rows for reuse. Only a new row is inflated and has its
			// child views looked up once.
			if (view == null) {
				// Inflating with the parent but attachToRoot false lets the row's layout
				// parameters apply without adding it to the list early.
				view = _li.inflate(_listItemLayoutResId, parent, false);
				holder = new Holder();
				
				holder.graphic = (ImageView) view.findViewById(_listItemGraphicResId);
				holder.label = (TextView) view.findViewById(_listItemLabelResId);
				
				// Caches the child views on the row, so reused rows skip findViewById.
				view.setTag(holder);
			}
			else {
				// A reused row always has a Holder, because every inflated row gets one before it
				// is returned.
				holder = (Holder) view.getTag();
			}
			
			// Runs for both new and reused rows. The thumbnail URL is loaded by the image loader,
			// which overwrites any image left from the row's earlier item.
			ImageLoader.getInstance().displayImage(imageItem.getItemGraphic().getThumbnail(), holder.graphic);
			// The label is also reset each time, so a reused row never shows the previous item's
			// name.
			holder.label.setText(imageItem.getName());
			
            return view;
        }
        
        /**
         * Holds the row's image and label views, found once at inflation.
         */
        private class Holder {
            ImageView graphic;
            TextView label;
        }
    }

}
