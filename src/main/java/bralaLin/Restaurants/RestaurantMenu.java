/*
 * Fetches one restaurant menu from a web service and shows its pages in a horizontal gallery, with
 * each page image downloaded in the background and a separate zoom view for a tapped page.
 * onCreate either restores a saved response or calls getMenuPages, whose asynchronous reply
 * arrives in onWebServiceTaskComplete, which parses it and calls getMenuPagesComplete to install
 * GalleryAdapter. The adapter builds and caches one view per position and starts an ImageLoader
 * per page graphic; onImageLoaderTaskComplete finds the cached view by position and puts the image
 * into it. The screen rotation, read once in onCreate, decides everywhere whether the landscape or
 * the portrait set of views is used.
 */
package bralaLin.Restaurants;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.restaurants.GetMenuRequest;
import com.daldaro.types.digiglass.restaurants.GetMenuResponse;
import com.daldaro.types.digiglass.restaurants.MenuPage;

import bralaLin.Common.ImageLoader;
import bralaLin.Common.ImageLoaderData;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiTextView;
import bralaLin.Controls.ZoomImageView;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class RestaurantMenu extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>, ImageLoader.ImageLoaderListener<ImageLoaderData>{
	
	/**
	 * Rotation read once in onCreate; 90 or 270 degrees selects the landscape views, any other
	 * value the portrait views.
	 */
	private int mCurrentOrientation = 0;
	
	/**
	 * Menu requested from the service; 0 when the intent carries no "MenuId" extra.
	 */
	private int mMenuId = 0;
	
	private Settings mSettings = Settings.getInstance();

	/**
	 * Parsed service reply shared by the adapter, the click handler and the image callback; it is
	 * also saved and restored as JSON across recreation.
	 */
	private GetMenuResponse mMenuPagesResponse = null;
			
	/**
	 * Set whenever a page graphic is touched and cleared by hideZoomState; the back key closes the
	 * zoom view instead of the screen while it is set.
	 */
	private ImageView mMenuPageActive = null;
		
	/**
	 * One inflated view per gallery position, so getView returns the same view each time and the
	 * image callback can reach it by position.
	 */
	private Hashtable<Integer, View> mGalleryViewHash = new Hashtable<Integer, View>();
	
	/**
	 * Downloaded page drawables keyed by page id; getView uses an entry here instead of starting a
	 * new download.
	 */
	private Hashtable<Integer, Drawable> mMenuImagewHash = new Hashtable<Integer, Drawable>();
	
	/**
	 * Gallery page loaders keyed by image name, such as "MenuPage_3"; entries are removed as each
	 * load completes, so onDestroy cancels only those still running.
	 */
	private Hashtable<String, ImageLoader> mImageLoaderHash = new Hashtable<String, ImageLoader>();
		
	/** List of web service calls. */
    protected List<WebServiceAsync> mWebServiceCalls = new ArrayList<WebServiceAsync>();

    /**
     * True while a zoom graphic is loading; the click handler ignores taps until the image
     * callback clears it.
     */
    private boolean mLoadingFullMenuGraphic = false;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("restaurantmenu"), ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantMenu_PageBackgroundPortrait"), ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantMenu_PageBackgroundPortrait"));
        
        try{
        	
        	// Missing extra yields 0, which is still sent to the service as the menu id.
        	mMenuId = getIntent().getIntExtra("MenuId", 0);
        	
        	mCurrentOrientation = getWindowManager().getDefaultDisplay().getRotation();
        	
        	disableDrawerSlideout();
        	
        	// Dismissing an error dialog with code 1000 closes the screen; other codes leave it
        	// open.
        	setErrorListener(new DigiErrorDialog.DigiErrorDialogListener() {
				public void onDialogDismissed(int errorCode, String tag) {
					if (errorCode == 1000){
						finish();	
					}
				}
			});
        	
        	// A restored response rebuilds the gallery without a network call; if it cannot be
        	// read back, the menu is fetched again.
        	if (savedInstanceState != null) {
        		mMenuPagesResponse = GSON.getInstance().fromJson(savedInstanceState.getString("MenuPages"), GetMenuResponse.class);
        		
        		if (mMenuPagesResponse != null){
        			getMenuPagesComplete();
        		}
        		else{
        			getMenuPages();
        		}
        	}    
        	else{
        		getMenuPages();
        	}
        }
        catch(Exception ex){
        	Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_Error")));	
        }
    }

    @Override
	public void onDestroy(){
		super.onDestroy();
		
		// Loop over all web service calls and cancel them.
        Iterator<WebServiceAsync> iterator = mWebServiceCalls.listIterator();
        while (iterator.hasNext()){
                WebServiceAsync webservice = iterator.next();
                webservice.cancel(true);
        }
        
        Iterator<ImageLoader> iterator2 =  mImageLoaderHash.values().iterator();
		while (iterator2.hasNext()){
		    ImageLoader image = (ImageLoader)iterator2.next();
		    image.cancel(true);
		}       
	}
			
	public void onImageLoaderTaskComplete(ImageLoaderData result){
		 try{ 
			 // The tag is the gallery position boxed as an Integer when the load was started, for
			 // both zoom and page loads.
			 Integer position = (Integer)result.tag;
			 
			 View menuItem = mGalleryViewHash.get(position);
			 
			// The fixed name "ZoomGraphic" marks the full-size load started by a tap; every other
			// name belongs to a gallery page.
			if ("ZoomGraphic".equals(result.imageName)){
	            		result.imageView.setImageDrawable(result.image);
	            		result.imageView.setVisibility(View.VISIBLE);
	            			
	            		// The zoom branch hides the portrait loading views of the tapped item
	            		// regardless of rotation.
	            		ImageView loadingImage =  (ImageView)menuItem.findViewById(R.id.Restaurants_RestaurantMenus_LoadingGraphicPortrait);
	    	    		TextView loadingText =  (TextView)menuItem.findViewById(R.id.Restaurants_RestaurantMenus_LoadingTextPortrait);
	    	    		loadingImage.setVisibility(View.GONE);
	    	    		loadingText.setVisibility(View.GONE);
	    	    			
	            		mLoadingFullMenuGraphic = false;
	    	    		// Ends the loading indicator shown by the click handler when the zoom load
	    	    		// began.
	    	    		dismissLoading();
	            	}
	            	else{
	            		
	            		// Removing the finished loader means onDestroy will not try to cancel it.
	            		mImageLoaderHash.remove(result.imageName);
	            				            		
	            		RelativeLayout menuImageContainer = null;
            			ImageView loadingImage = null;
            			TextView loadingText = null;
            			
            			// Rotated by 90 or 270 degrees: use the landscape views.
            			if (mCurrentOrientation == Surface.ROTATION_90 || mCurrentOrientation == Surface.ROTATION_270){
	    	    			menuImageContainer =  (RelativeLayout)menuItem.findViewById(R.id.Restaurants_RestaurantMenus_ImageContainerLandscape);
	    	    			loadingImage =  (ImageView)menuItem.findViewById(R.id.Restaurants_RestaurantMenus_LoadingGraphicLandscape);
	    	    			loadingText =  (TextView)menuItem.findViewById(R.id.Restaurants_RestaurantMenus_LoadingTextLandscape);
            			}
	    	    		else{
	    	    			menuImageContainer =  (RelativeLayout)menuItem.findViewById(R.id.Restaurants_RestaurantMenus_ImageContainerPortrait);
	    	    			loadingImage =  (ImageView)menuItem.findViewById(R.id.Restaurants_RestaurantMenus_LoadingGraphicPortrait);
	    	    			loadingText =  (TextView)menuItem.findViewById(R.id.Restaurants_RestaurantMenus_LoadingTextPortrait);
	    	    		}
            			
	    	    		// Clears the placeholder background that getView set while the image was
	    	    		// loading.
	    	    		menuImageContainer.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	    	    		loadingImage.setVisibility(View.GONE);
	    	    		loadingText.setVisibility(View.GONE);  
	    	    		// Shrinks the container to the image size now that the placeholder is
	    	    		// gone.
	    	    		menuImageContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	    	    			    	    	    		
	    	    		ImageView imageView = (ImageView)result.imageView;
	                	imageView.setImageDrawable(result.image);
	                	imageView.setVisibility(View.VISIBLE);
	                	
	                	// Stored under the page id for the same position, so getView can show it
	                	// without another download.
	                	mMenuImagewHash.put(((MenuPage)mMenuPagesResponse.getMenu().getPages().get(position)).getId(), result.image);
	                		
	            		// Drops the result's reference to the drawable; the image view and the
	            		// cache still hold it.
	            		result.image = null;                  		
	            	}
		 }
		 catch(Exception ex){
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_Error")));	
		}
	}

	/**
	 * The web service call is complete.
	 * @param result The response.
	 */
	public void onWebServiceTaskComplete(WebServiceResponse result){	  
	    try{
	    	
	    	 // Replaces any earlier response; the adapter reads pages from this field, so it must
	    	 // be set before getMenuPagesComplete runs.
	    	 mMenuPagesResponse = GSON.getInstance().fromJson(result.response, GetMenuResponse.class);
	    	 
	    	 getMenuPagesComplete();
	    	 
	    	 // Ends the indicator that getMenuPages showed before the request.
	    	 dismissLoading();
	    	 
	    }
	    catch(Exception ex){
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_Error")));	
		}
	}
	
	/**
     * Activates the service call to get the menu pages.
     */
    private void getMenuPages(){    	
    		try{       	
    			// Shown before the request starts and dismissed in onWebServiceTaskComplete once
    			// the reply is handled.
    			showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_Loading")));     			
    			
        		GetMenuRequest request = new GetMenuRequest();
        		request.setMenuId(mMenuId);
        		
        		// Passing this activity as listener routes the reply to onWebServiceTaskComplete.
        		WebServiceAsync webService = new WebServiceAsync(this);
        		// Tracked so onDestroy can cancel the call if the screen closes first.
        		mWebServiceCalls.add(webService);
        			               
        		// The request body is the GetMenuRequest as JSON, sent to the "GetMenu" operation
        		// of "RestaurantService" at the configured address.
        		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RestaurantService", "GetMenu", GSON.getInstance().toJson(request, GetMenuRequest.class));
        		webService.execute(webServiceRequest);     			
    	    }
    	    catch(Exception ex){
    	    	Logger.getInstance().logError(ex);
    	    	showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_Error")));       
    	    }
    }
    
    /**
     * The download of the menu pages is complete.
     */
    private void getMenuPagesComplete(){
    	try{
    				
    		final Gallery menuGallery = (Gallery) findViewById(R.id.Restaurants_RestaurantMenus_Gallery);
    		
    		// A reply whose header reports failure shows the server's own error text and installs
    		// no adapter.
    		if (mMenuPagesResponse.getResponseHeader().IsSuccess){
    			
    				RelativeLayout titlebar = (RelativeLayout)findViewById(R.id.Restaurants_RestaurantMenus_Titlebar);
        			titlebar.setVisibility(View.VISIBLE);
    				
        			DigiTextView titleBarText =  (DigiTextView)findViewById(R.id.Restaurants_RestaurantMenus_TitlebarText);
            		titleBarText.setText(mMenuPagesResponse.getMenu().getName());
            		titleBarText.setVisibility(View.VISIBLE);
    				
    				// The adapter reads the page list from mMenuPagesResponse on every call, so
    				// that field must stay set while the gallery is shown.
    				menuGallery.setAdapter(new GalleryAdapter());
    				
    				menuGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		    		public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
    		    			
    		    			MenuPage menuPage = (MenuPage)mMenuPagesResponse.getMenu().getPages().get(position);
    		    			
    		    			// Pages without a graphic, and taps made while another zoom load is
    		    			// running, are ignored.
    		    			if (!mLoadingFullMenuGraphic && menuPage.getGraphic() != null){
    		    				// The gallery stays hidden until hideZoomState shows it again on
    		    				// the back key.
    		    				menuGallery.setVisibility(View.GONE);
		    	    				    		   			   	    	
		    			    	ZoomImageView zoomImage =  (ZoomImageView)findViewById(R.id.Restaurants_RestaurantMenus_MenuPageGraphicZoom);
		    			    		
		    			    	String imageName = "ZoomGraphic";
		    					// The position is passed as the tag so the callback can find the
		    					// tapped item's cached view.
		    					ImageLoaderData data = new ImageLoaderData(zoomImage, menuPage.getGraphic().getDefault(), imageName, Integer.valueOf(position), 1, RestaurantMenu.this);        		    	               		    	                            		            
		    		    		
		    		    		// This loader is not put in mImageLoaderHash, so onDestroy does
		    		    		// not cancel it.
		    		    		ImageLoader imgLoader = new ImageLoader(getApplicationContext(), RestaurantMenu.this);
		    		    		imgLoader.execute(data);
		    		    		
		    		    		// Cleared in onImageLoaderTaskComplete when the zoom image
		    		    		// arrives.
		    		    		mLoadingFullMenuGraphic = true;
		    		    			
		    		    		showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_LoadingMenu")));
    		    			}

    		    		}
    				});
    		}
    	    else{
    	    		showError(mMenuPagesResponse.getResponseHeader().ErrorDescription);
    	    }
    	    	
    	}
    	catch(Exception ex){
    		Logger.getInstance().logError(ex);
    		showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_Error")));
    	}
    }
        
    /**
	 * The adapter for the gallery.
	 */
    public class GalleryAdapter extends BaseAdapter {
    	
    	public GalleryAdapter() {
    	
    	}
    	    	
    	public int getCount() {
    		// Throws if the response has no menu, so the adapter is installed only after a
    		// successful reply.
    		return mMenuPagesResponse.getMenu().getPages().size();
    	}

    	public Object getItem(int arg0) {
    		return mMenuPagesResponse.getMenu().getPages().get(arg0);
    	}

    	public long getItemId(int position) {
    		// Uses the page id as the item id, narrowed to an int value and widened back to long.
    		return ((MenuPage)mMenuPagesResponse.getMenu().getPages().get(position)).getId().intValue();
    	}

    	public View getView(int position, View convertView, ViewGroup parent) {
    		
    		View view = null;
    		
    		try{
    			
    			// The cached view is returned as it is, so its image load is never restarted;
    			// convertView is not used.
    			if (mGalleryViewHash.containsKey(position)){
    				view = mGalleryViewHash.get(position);
    			}
    			else{
    			
	    			LayoutInflater li = getLayoutInflater();
	    			// Inflated without a parent, so layout parameters are set on the containers
	    			// below.
	    			view = li.inflate(ResourceFinder.getInstance().getLayout("restaurantmenuitem"), null);
	    			
	    			// Set the loading text.
		    		TextView menuPageLoading =  (TextView)view.findViewById(R.id.Restaurants_RestaurantMenus_LoadingTextPortrait);
		    		// Both loading labels get the same text because only one set is shown,
		    		// depending on rotation.
		    		menuPageLoading.setText(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_PageLoading"));
		    		
		    		TextView menuPageLoading2 = (TextView)view.findViewById(R.id.Restaurants_RestaurantMenus_LoadingTextLandscape);
		    		menuPageLoading2.setText(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_PageLoading"));
	    			    			
	    			MenuPage menuPage = (MenuPage)mMenuPagesResponse.getMenu().getPages().get(position);
	    			
	    			TextView menuPageName =  (TextView)view.findViewById(R.id.Restaurants_RestaurantMenus_MenuPageName);
		    		menuPageName.setText(menuPage.getName());
		    		
		    		// Multitouch devices show the page in an image view with loading placeholders;
		    		// other devices get a WebView with built-in zoom controls.
		    		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)){
			    		
		    			ImageView menuPageGraphic = null;
		    			
		    			if (mCurrentOrientation == Surface.ROTATION_90 || mCurrentOrientation == Surface.ROTATION_270){
			    			menuPageGraphic =  (ImageView)view.findViewById(R.id.Restaurants_RestaurantMenus_MenuPageGraphicLandscape);
		    			}
			    		else{
			    			menuPageGraphic =  (ImageView)view.findViewById(R.id.Restaurants_RestaurantMenus_MenuPageGraphicPortrait);
			    		}
		    			
		    			// The page is attached as the view's tag; the touch listener records the
		    			// touched view for the back key.
		    			menuPageGraphic.setTag(menuPage);
		    			menuPageGraphic.setOnTouchListener(new View.OnTouchListener() {
		    				public boolean onTouch(View v, MotionEvent event) {
		    					
		    					mMenuPageActive = (ImageView)v;
		    					// Returning false leaves the touch unconsumed, so the gallery
		    					// still receives it and can report the item click.
		    					return false;
		    				}
		    			});
		    			
		    			// A drawable cached from an earlier load is shown at once, with no
		    			// placeholder and no new download.
		    			if (mMenuImagewHash.get(menuPage.getId()) != null){
		    				
		    				 RelativeLayout menuImageContainer = null;
				    		  
				    		 if (mCurrentOrientation == Surface.ROTATION_90 || mCurrentOrientation == Surface.ROTATION_270){
				    			 menuImageContainer =  (RelativeLayout)view.findViewById(R.id.Restaurants_RestaurantMenus_ImageContainerLandscape);
				    		 }
				    		 else{
				    			 menuImageContainer =  (RelativeLayout)view.findViewById(R.id.Restaurants_RestaurantMenus_ImageContainerPortrait);
				    		 }
				    		 
				    		 menuImageContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				    		 menuImageContainer.setVisibility(View.VISIBLE);
				    		 
				    		 menuPageGraphic.setImageDrawable(mMenuImagewHash.get(menuPage.getId()));
				    		 menuPageGraphic.setVisibility(View.VISIBLE);
				    		 
				    		 menuPageName.setVisibility(View.VISIBLE);
		    			}
		    			else{
		    				menuPageName.setVisibility(View.VISIBLE);
		    				
		    				RelativeLayout menuImageContainer = null;
		    				ImageView loadingImage = null;
		    				TextView loadingText = null;
		    				
		    				if (mCurrentOrientation == Surface.ROTATION_90 || mCurrentOrientation == Surface.ROTATION_270){
			    				menuImageContainer =  (RelativeLayout)view.findViewById(R.id.Restaurants_RestaurantMenus_ImageContainerLandscape);
			    				loadingImage =  (ImageView)view.findViewById(R.id.Restaurants_RestaurantMenus_LoadingGraphicLandscape);
			    				loadingText =  (TextView)view.findViewById(R.id.Restaurants_RestaurantMenus_LoadingTextLandscape);
	    		    		}
		    	    		else{
		    	    			menuImageContainer =  (RelativeLayout)view.findViewById(R.id.Restaurants_RestaurantMenus_ImageContainerPortrait);
		    	    			loadingImage =  (ImageView)view.findViewById(R.id.Restaurants_RestaurantMenus_LoadingGraphicPortrait);
		    	    			loadingText =  (TextView)view.findViewById(R.id.Restaurants_RestaurantMenus_LoadingTextPortrait);
		    	    		}
		    				
		    				// Placeholder background and loading views stay visible until
		    				// onImageLoaderTaskComplete replaces them.
		    				menuImageContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantMenu_MenuPagePlaceholderGraphic"));
		    				menuImageContainer.setVisibility(View.VISIBLE);
	    		    		
		    				loadingImage.setVisibility(View.VISIBLE);
	    		    		loadingText.setVisibility(View.VISIBLE);
		    				
		    				// A page without a graphic keeps its placeholder and loading text,
		    				// because no loader is started.
		    				if (menuPage.getGraphic() != null){
		    				    	
			    			    // Example: position 3 gives "MenuPage_3", the key the callback
			    			    // later removes from mImageLoaderHash.
			    			    String imageName = "MenuPage_" + position;
		    					ImageLoaderData data = new ImageLoaderData(menuPageGraphic, menuPage.getGraphic().getDefault(), imageName, Integer.valueOf(position), 4, RestaurantMenu.this);        		    	               		    	                            		            
			    		    		
			    		    	ImageLoader imgLoader = new ImageLoader(getApplicationContext(), RestaurantMenu.this);
			    		    	
			    		    	// Recorded before execute so onDestroy can cancel the loader even
			    		    	// while it is still running.
			    		    	mImageLoaderHash.put(imageName, imgLoader);
			    		    	
			    		    	imgLoader.execute(data);
		    			    
		    				}
		    			}
		    		}
		    		else{
		    			
		    			RelativeLayout menuImageContainer = null;
		    			WebView zoomImageContainer = null;
		    			
		    			if (mCurrentOrientation == Surface.ROTATION_90 || mCurrentOrientation == Surface.ROTATION_270){
		    				menuImageContainer =  (RelativeLayout)view.findViewById(R.id.Restaurants_RestaurantMenus_ImageContainerLandscape);
			    			zoomImageContainer =  (WebView)view.findViewById(R.id.Restaurants_RestaurantMenus_ZoomMenuPageGraphicLandscape);
		    			}
			    		else{
			    			menuImageContainer =  (RelativeLayout)view.findViewById(R.id.Restaurants_RestaurantMenus_ImageContainerPortrait);
			    			zoomImageContainer =  (WebView)view.findViewById(R.id.Restaurants_RestaurantMenus_ZoomMenuPageGraphicPortrait);
			    		}
		    			
		    			// The WebView container fills the gallery item, unlike the image branch,
		    			// which wraps its content.
		    			menuImageContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		    			menuImageContainer.setVisibility(View.VISIBLE);
		    			
		    			// The image address is escaped so it cannot break out of the attribute.
		    			String html = "<html><table width='100%' height='100%' valign='middle'><tr><td valign='middle' align='center'><img src='"
					        + TextUtils.htmlEncode(String.valueOf(menuPage.getGraphic() != null ? menuPage.getGraphic().getDefault() : ""))
					        + "'/></td></tr></table></html>";
		    		
		    			// Transparent background lets the container behind the page show through.
		    			zoomImageContainer.setBackgroundColor(0x00000000);
		    			// A scale of 1 starts the page zoomed far out; the built-in controls
		    			// enabled below allow zooming in.
		    			zoomImageContainer.setInitialScale(1);		    		     
		    			zoomImageContainer.getSettings().setJavaScriptEnabled(true);
		    			zoomImageContainer.getSettings().setSupportZoom(true);
		    			zoomImageContainer.getSettings().setBuiltInZoomControls(true);
		    		         
		    			
		    			// A null base URL loads the markup without an origin; the image address
		    			// inside it is absolute as given by the service.
		    			zoomImageContainer.loadDataWithBaseURL(null,html, "text/html", "utf-8", "");	
		    			
		    			zoomImageContainer.setVisibility(View.VISIBLE);
		    			
		    			
		    		}
		    			    		
	    			// Cached only after a successful build; if an exception is thrown, nothing is
	    			// stored, and a later call for the same position builds the view again.
	    			mGalleryViewHash.put(position, view);
    			}
    		 }
    		 catch(Exception ex){
    			Logger.getInstance().logError(ex);
    			showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantMenu_Error"))); 	
    		 }
    		
        	// Null is returned if inflation itself failed.
        	return view;
    	}
    }
    
    /**
     * Hides the zoom view, shows the title bar and gallery again, and clears the active page so
     * the next back key closes the screen.
     */
    private void hideZoomState(){
    	
    	findViewById(R.id.Restaurants_RestaurantMenus_MenuPageGraphicZoom).setVisibility(View.GONE);
    	
		RelativeLayout titlebar = (RelativeLayout)findViewById(R.id.Restaurants_RestaurantMenus_Titlebar);
		titlebar.setVisibility(View.VISIBLE);
		
		Gallery menuPageGallery = (Gallery)findViewById(R.id.Restaurants_RestaurantMenus_Gallery);
		menuPageGallery.setVisibility(View.VISIBLE);
		
		mMenuPageActive = null;
    }
    
    @Override            
    public boolean onKeyDown(int keyCode, KeyEvent event) {         
    	
    	// Non-back keys return false without being handled here.
    	boolean result = false;
    	
            // Back with an active page closes the zoom view and consumes the key; back without one
            // finishes the activity and returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK){
            	if (mMenuPageActive != null){
                    
            		hideZoomState();
                    
                    result = true;
                }
            	else{
            		finish();
            	}
            }            
        
          return result;
    }
    
    @Override
    protected void checkState(int request){
    	
    }
    
    @Override
    protected void onSaveInstanceState (Bundle outState){
	        // The superclass runs first and saves its own view state before the menu JSON is
	        // added.
	        super.onSaveInstanceState(outState);
	        
	        try{
	        	// Stored under "MenuPages", the key onCreate reads to skip the network request
	        	// after recreation.
	        	outState.putString("MenuPages", GSON.getInstance().toJson(mMenuPagesResponse, GetMenuResponse.class));
            }
            catch(Exception ex){
            	// A failed save is only logged; onCreate then finds no usable response and fetches
            	// the menu again.
            	Logger.getInstance().logError(ex);          
            }
	        
	}
	
	/**
	 * Returns its argument unchanged; calls passing a String pick this overload rather than the
	 * resource-id lookup that takes an int.
	 */
	private String getString(String string){
		return string;	
	}
		
}
