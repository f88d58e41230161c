/*
 * Shows a horizontally swiping banner of promotional images and opens a detail screen when one is
 * tapped. newInstance packs the setup into fragment arguments. onCreate unpacks them and sizes
 * each image to the screen width at the configured aspect ratio. onActivityCreated wires the pager
 * and sends the promotional list request through the base class. onItemsInfoAsyncComplete filters
 * the returned items, hands them to the inner pager adapter and starts the timer that advances
 * pages. The timer runnable and the touch listener share the pager and one handler, so pausing
 * removes the pending advance and resuming posts it again.
 */
package bralaLin.Widgets;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.core.GetFlexPageResponse;
import com.daldaro.types.digiglass.core.GetPromotionalListRequest;
import com.daldaro.types.digiglass.core.GetPromotionalListResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Common.Utils;
import bralaLin.Controls.ResizableImageView;
import bralaLin.Controls.SwipeViewPager;
import bralaLin.DailyActivities.ActivityDetails;
import bralaLin.Excursions.PortDetails;
import bralaLin.Excursions.PortItemDetails;
import bralaLin.Excursions.TourDetails;
import bralaLin.FullMenu.NotAvailable;
import bralaLin.GeneralInformation.ItemDetails;
import bralaLin.Restaurants.RestaurantDetails;
import bralaLin.Startup.R;
import bralaLin.Tickets.EventDetails;

import java.util.HashMap;
import java.util.List;

public class BannerWidgetFragment extends BaseWidgetFragment {

	private View mBannerItemsView;	
	private int mImgWidth;
	private int mImgHeight;
	private String mModuleCode;
	
	private Handler mRotationTimeHandler;
	private Runnable mRotationTimeHandlerRunnable;
	/**
	 * Milliseconds between automatic page advances. A touch pushes the next advance back to three
	 * times this, which is 30 seconds at the default.
	 */
	private int mBannerRotationTimeInterval = 10000;
	
	private SwipeViewPager mBannerItemsFrameLayoutViewPager;
	private BannerWidgetViewPagerAdapter mBannerWidgetViewPagerAdapter;
	private GetPromotionalListResponse mGetPromotionalListResponse;
	private FrameLayout mBannerItemsFrameLayout;

	/**
	 * Raw screen x of the first move and of the release in the current gesture. A value of 0 means
	 * not yet recorded, so each is set only once per gesture, and both go back to 0 after a
	 * release or cancel.
	 */
	private int xStart = 0;
	private int xEnd = 0;
	
	/**
	 * The widget description is stored as JSON so the whole configuration sits in the arguments
	 * bundle, which onCreate reads back whenever the fragment is created.
	 */
	public static final BannerWidgetFragment newInstance(boolean showHeader, GetFlexPageResponse.Widget widgetData, String fragment_name_key, String moduleCode, String endPoint, String serviceClass) {
				
		BannerWidgetFragment bannerWidgetFragment = new BannerWidgetFragment();

		Bundle args = new Bundle();
	    args.putBoolean("showHeader", showHeader);
	    args.putString("widgetDataJson", GSON.getInstance().toJson(widgetData, GetFlexPageResponse.Widget.class));
	    args.putString("fragment_name_key", fragment_name_key);
	    args.putString("moduleCode", moduleCode);
	    args.putString("endPoint", endPoint);
	    args.putString("serviceClass", serviceClass);

	    bannerWidgetFragment.setArguments(args);	      
	    return bannerWidgetFragment;
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		// Keeps the banner visible from the start. The base class reads this flag in
		// onActivityCreated, which runs after onCreate.
		super.setAlwaysVisible(true);
		try {
			
			mModuleCode = getArguments().getString("moduleCode");
			// The ratio is read as width:height. For 16:9 on a screen 1080 pixels wide,
			// aspectRatio is 1.777… and mImgHeight becomes (int)(1080 / 1.777…) = 607. A value
			// without a colon or with a non-numeric part throws; the exception is logged and the
			// remaining arguments go unread.
			String[] temp = ResourceFinder.getInstance().getString("Widgets_Banner_BannerGraphicAspectRatio").split(":");
			float aspectRatio = Float.parseFloat(temp[0]) / Float.parseFloat(temp[1]);

			Display display = getActivity().getWindowManager().getDefaultDisplay(); 
			Point size = new Point();
			display.getSize(size);
			
			mImgWidth = size.x;
			mImgHeight = (int)(mImgWidth / aspectRatio);
			
		    setShowHeader(getArguments().getBoolean("showHeader", false));
		    setFragmentNameKey(getArguments().getString("fragment_name_key"));
		    setEndPoint(getArguments().getString("endPoint"));
		    setServiceClass(getArguments().getString("serviceClass"));
		    
		    GetFlexPageResponse.Widget widgetData = GSON.getInstance().fromJson(getArguments().getString("widgetDataJson"), GetFlexPageResponse.Widget.class);
		    setWidgetData(widgetData); 		    
		} 
		catch(Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mBannerItemsView = inflater.inflate(ResourceFinder.getInstance().getLayout("widget_banneritems_fragment"), container, false);
		mBannerItemsFrameLayout = (FrameLayout)mBannerItemsView.findViewById(R.id.BannerItems_FrameLayout);    	
		
		mRotationTimeHandler = new Handler();
		// Advances one page and wraps from the last page to the first, so with three pages the
		// order is 0, 1, 2, 0. It then reposts itself, so the cycle continues until the callbacks
		// are removed. The child count serves as the page count because, once data arrives, the
		// offscreen limit keeps every page attached.
		mRotationTimeHandlerRunnable = new Runnable() {
			
			@Override
			public void run() {

				int count = mBannerItemsFrameLayoutViewPager.getChildCount();
				if(count > 0) {
					int currentItem = mBannerItemsFrameLayoutViewPager.getCurrentItem();
					if(currentItem < count - 1)
						mBannerItemsFrameLayoutViewPager.setCurrentItem(currentItem + 1, true);
					else
						mBannerItemsFrameLayoutViewPager.setCurrentItem(0, true);
				}   				

				recycleAutoRotationCallbacks(mBannerRotationTimeInterval);
			}
		};
		
		return mBannerItemsView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);		

    	mBannerItemsFrameLayoutViewPager = (SwipeViewPager) mBannerItemsView.findViewById(R.id.BannerItems_FrameLayout_ViewPager);   		
    	mBannerWidgetViewPagerAdapter = new BannerWidgetViewPagerAdapter();
    	mBannerItemsFrameLayoutViewPager.setAdapter(mBannerWidgetViewPagerAdapter);
    	// Adds wrap-around at the ends of the pager. A leftward drag released on the last page
    	// jumps to the first page, and a rightward drag released on the first page jumps to the
    	// last. Returning false lets the pager still run its own swipe handling.
    	mBannerItemsFrameLayoutViewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// DOWN is not examined, so the first MOVE of a gesture records where it started.
				if(event.getAction() == MotionEvent.ACTION_MOVE 
				   && xStart == 0)
					xStart = Math.round(event.getRawX());
				
				if(event.getAction() == MotionEvent.ACTION_CANCEL) {
					xStart = 0;
					xEnd = 0;
				}
				
				// The xEnd check handles each release once. Because a start must have been
				// recorded, a tap with no movement changes nothing.
				if(event.getAction() == MotionEvent.ACTION_UP 
				   && xEnd == 0) {
					
					xEnd = Math.round(event.getRawX());

					int count = mBannerItemsFrameLayoutViewPager.getChildCount();
					if(count > 0 && xStart != 0) {
						
						int currentItem = mBannerItemsFrameLayoutViewPager.getCurrentItem();
						if(xStart > xEnd) {
							
							if(currentItem == count - 1)
								mBannerItemsFrameLayoutViewPager.setCurrentItem(0, true);
						}
						else if(xStart < xEnd) {
							
							if(currentItem == 0)
								mBannerItemsFrameLayoutViewPager.setCurrentItem(count - 1, true);
						}
					}
					
					xStart = 0;
					xEnd = 0;
				}

				// Every touch event, moves included, pushes the next automatic advance back by
				// three intervals, so the banner does not turn while the user is handling it.
				recycleAutoRotationCallbacks(3 * mBannerRotationTimeInterval);
				return false;
			}
		});
    	
		// The container takes the computed image height, so the banner area has its final size
		// even before any page exists.
		ViewGroup.LayoutParams lp = mBannerItemsFrameLayout.getLayoutParams();
		lp.height = mImgHeight;
		mBannerItemsFrameLayout.setLayoutParams(lp);
		
		// The request is sent only after the pager and adapter exist, because the response handler
		// fills them.
		getItemsInfoAsync();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Removes the pending advance so the runnable does not fire while the fragment is paused.
		removeRotationCallbacks();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// When the server is unreachable, only the placeholder graphic is shown and rotation is
		// not restarted.
		if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE)) 
			mBannerItemsFrameLayout.setBackgroundResource(getDefaultBackgroundResource());
    	else
    		recycleAutoRotationCallbacks(mBannerRotationTimeInterval);
	}
	
	/**
	 * Removing before posting keeps at most one pending advance. Repeated calls from touches and
	 * loads therefore move the deadline instead of stacking timers. Nothing happens when the
	 * widget's auto-scroll flag is off.
	 */
	private void recycleAutoRotationCallbacks(int interval) {
		
		if(getWidgetData().isAutoScroll()) {
			mRotationTimeHandler.removeCallbacks(mRotationTimeHandlerRunnable);
			mRotationTimeHandler.postDelayed(mRotationTimeHandlerRunnable, interval);
		}
	}
	
	private void removeRotationCallbacks() {
		
		if(getWidgetData().isAutoScroll())
			mRotationTimeHandler.removeCallbacks(mRotationTimeHandlerRunnable);
	}
	
	private Animation inFromRightAnimation(int duration) {

    	Animation inFromRight = new TranslateAnimation(
    		TranslateAnimation.RELATIVE_TO_PARENT,  +1.0f, TranslateAnimation.RELATIVE_TO_PARENT,  0.0f,
    		TranslateAnimation.RELATIVE_TO_PARENT,  0.0f,  TranslateAnimation.RELATIVE_TO_PARENT,   0.0f
        );
    	inFromRight.setDuration(duration);
    	inFromRight.setInterpolator(new AccelerateInterpolator());
    	return inFromRight;
    }
		
	/**
	 * Builds one page per promotional item on demand. Until setPromotionalWidgetResponse is
	 * called, getCount reports 0 and no pages are made.
	 */
	private class BannerWidgetViewPagerAdapter extends PagerAdapter {
        
		private List<GetPromotionalListResponse.PromotionalItem> mPromotionalItems;

		public BannerWidgetViewPagerAdapter() {
            
		}

        @Override
        public int getCount() {
            return mPromotionalItems != null ? mPromotionalItems.size() : 0;
        }

        @Override
        public Object instantiateItem(View collection, int position) {

        	// Each page is a frame holding one image, and both are sized to the screen width and
        	// the aspect-ratio height from onCreate.
        	FrameLayout framelayout = new FrameLayout(getActivity());
        	framelayout.setLayoutParams(new ViewGroup.LayoutParams(mImgWidth, mImgHeight));
        	
        	ResizableImageView imgView = new ResizableImageView(getActivity());
        	imgView.setLayoutParams(new ViewGroup.LayoutParams(mImgWidth, mImgHeight));
        	imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            
            GetPromotionalListResponse.PromotionalItem item = mPromotionalItems.get(position);
            // The item is stored on the view's tag so the click listener can read back which
            // promotion was tapped.
            imgView.setTag(item);
            framelayout.addView(imgView);
            
            // The banner graphic takes precedence over the general graphic. Items with neither are
            // dropped before they reach the adapter.
            if(item.getBannerGraphic() != null)
            	ImageLoader.getInstance().displayImage(item.getBannerGraphic().getDefault(), imgView);
            else if(item.getGraphic() != null)
            	ImageLoader.getInstance().displayImage(item.getGraphic().getDefault(), imgView);

            imgView.setOnClickListener(new View.OnClickListener() {						
				
				@Override
				public void onClick(View arg0) {
					
					GetPromotionalListResponse.PromotionalItem item = (GetPromotionalListResponse.PromotionalItem)arg0.getTag();
					
					// While the device is unregistered, only type 5 items respond to taps. Type 7
					// items never navigate.
					if(!Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED) 
					   || item.getItemType() == 5) {
						
						try {
							if(item.getItemType() != 7) {
								
								Intent intent = new Intent();
								// An item flagged as needing an update goes to the not-available
								// screen instead of its detail screen.
								if(item.getUpdateRequired()) {
									
									intent.setClass(getActivity(), NotAvailable.class);
									intent.putExtra("UpdateRequired", true);
								}
								else {
									// Types 0 to 6 each choose a detail screen and pass the
									// numeric id from the item data; type 5 also passes the single
									// topic book flag. Any other type leaves the intent without a
									// target class, but it is still handed to the navigator with
									// the extras below. A missing or non-numeric id throws and is
									// printed, and no navigation happens.
									switch (item.getItemType()) {
																				
										case 0:
											intent.setClass(getActivity(), TourDetails.class);
											intent.putExtra("id", Integer.parseInt(item.getItemData().get("id")));
											break;
										case 1:
											intent.setClass(getActivity(), PortDetails.class);
											intent.putExtra("id", Integer.parseInt(item.getItemData().get("id")));
											break;
										case 2:
											intent.setClass(getActivity(), PortItemDetails.class);
											intent.putExtra("id", Integer.parseInt(item.getItemData().get("id")));
											break;
										case 3:											
											intent.setClass(getActivity(), RestaurantDetails.class);
											intent.putExtra("id", Integer.parseInt(item.getItemData().get("id")));
											break;
										case 4:
											intent.setClass(getActivity(), EventDetails.class);
											intent.putExtra("id", Integer.parseInt(item.getItemData().get("id")));
											break;
										case 5:
											intent.setClass(getActivity(), ItemDetails.class);
											intent.putExtra("id", Integer.parseInt(item.getItemData().get("id")));
											intent.putExtra("single_topic_book", Boolean.parseBoolean(item.getItemData().get("singletopicbook")));
											break;
										case 6:
											intent.setClass(getActivity(), ActivityDetails.class);
											intent.putExtra("id", Integer.parseInt(item.getItemData().get("id")));
											break;
											
										default:
											break;
									}
								}
								
								// These extras are added on every path, including the
								// update-required one.
								intent.putExtra("navigated_from_promotion", true);
								intent.putExtra("module_name", item.getItemData().get("modulename"));
								intent.putExtra("module_code", item.getItemData().get("modulecode"));
								Navigator.getInstance().navigate(intent);
							}
						}
						catch(Exception ex) {
							ex.printStackTrace();
						}
					}				
				}
			});
        	
            ((ViewPager) collection).addView(framelayout);

            return framelayout;
        }

 
        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView((View) object);
        }
 
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the page view itself, so an identity
            // comparison is enough.
            return view == ((View) object);
        }
        
        /**
         * Must be followed by notifyDataSetChanged before the pager rebuilds its pages.
         */
        public void setPromotionalWidgetResponse(List<GetPromotionalListResponse.PromotionalItem> promotionalItems) {
        	mPromotionalItems = promotionalItems;
        }
    }
	
	@Override
    protected void onItemsInfoAsyncComplete(WebServiceResponse result) {
	
		// Every failure falls back to the default background graphic: an unsuccessful call, a body
		// that cannot be parsed, a null response, or an empty list after filtering.
		if(result != null && result.isSuccess) {
			
			try {
				mGetPromotionalListResponse = GSON.getInstance().fromJson(result.response, GetPromotionalListResponse.class);	
				if(mGetPromotionalListResponse != null) { 
										
					List<GetPromotionalListResponse.PromotionalItem> promotionalItems = mGetPromotionalListResponse.getPromotionItems();
					// advance only past kept items, removal shifts the next one into place
					int i = 0;
					// An item is dropped when it has no image, or when its module is not
					// compatible with the server. The module is taken from moduletype when that
					// key is present, otherwise from modulecode.
					while(i < promotionalItems.size()) {
						
						if(promotionalItems.get(i).getBannerGraphic() == null 
						   && promotionalItems.get(i).getGraphic() == null) {
							
							promotionalItems.remove(i);
							continue;
						}
						
						String module;
						HashMap<String, String> moduleData = promotionalItems.get(i).getItemData();
						if(moduleData.containsKey("moduletype"))
							module = moduleData.get("moduletype");
						else
							module = moduleData.get("modulecode");
						
						if(!Utils.isModuleCompatibleWithServer(module))
							promotionalItems.remove(i);
						else
							i++;
					}
					
					if(mGetPromotionalListResponse.getPromotionItems().size() > 0) {
						
						mBannerWidgetViewPagerAdapter.setPromotionalWidgetResponse(promotionalItems);
						mBannerWidgetViewPagerAdapter.notifyDataSetChanged();
						// An offscreen limit equal to the item count keeps every page attached.
						// The rotation and wrap-around logic rely on this when they read the child
						// count.
						mBannerItemsFrameLayoutViewPager.setOffscreenPageLimit(mGetPromotionalListResponse.getPromotionItems().size());								
						recycleAutoRotationCallbacks(mBannerRotationTimeInterval);
						// Colour 0 is fully transparent, which clears any placeholder background
						// set earlier.
						mBannerItemsFrameLayout.setBackgroundColor(0);	
					}
					else 
						mBannerItemsFrameLayout.setBackgroundResource(getDefaultBackgroundResource());
				}
				else 
					mBannerItemsFrameLayout.setBackgroundResource(getDefaultBackgroundResource());
			}
			catch(Exception ex) {
				mBannerItemsFrameLayout.setBackgroundResource(getDefaultBackgroundResource());
			}
		}
		else 
			mBannerItemsFrameLayout.setBackgroundResource(getDefaultBackgroundResource());
	}
	
	private int getDefaultBackgroundResource() {
		return ResourceFinder.getInstance().getGraphic("Widgets_Banner_DefaultHomePageBackground");
	}
	
	@Override
	protected void getItemsInfoAsync() {

		try {
			
			// The request carries the module code and, when the widget's data info has a promotion
			// type, that value parsed as an integer. A non-numeric type throws and is printed, and
			// no request is sent.
			GetPromotionalListRequest getPromotionalWidgetRequest = new GetPromotionalListRequest();
			getPromotionalWidgetRequest.setModuleCode(mModuleCode);
			
			if(getDataInfo() != null) {
				if (getDataInfo().containsKey("promotiontype"))
					getPromotionalWidgetRequest.setPromotionType(Integer.parseInt(getDataInfo().get("promotiontype")));				
			}								
	
			// Uses the endpoint and service class stored in onCreate. The reply comes back through
			// onItemsInfoAsyncComplete.
			super.getItemsInfoAsync(GSON.getInstance().toJson(getPromotionalWidgetRequest, GetPromotionalListRequest.class));
		}
		catch (Exception ex) {
			
			ex.printStackTrace();
		}
 	}

	@Override
	protected void showHeader(boolean show) {
	}

	/**
	 * Sends a new request. When items remain after filtering, the reply replaces the adapter's
	 * items and restarts the rotation timer.
	 */
	public void refreshData() {
		getItemsInfoAsync();
	}
}
