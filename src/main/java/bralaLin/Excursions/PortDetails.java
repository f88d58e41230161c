/*
 * Shows the details of one port of call. onCreate sets up the static labels and backgrounds and
 * reads the port id, arrival day id and promotion flag from the launching intent. It then either
 * re-renders a response saved in the instance state or calls GetPortDetails. GetPortDetails posts
 * a GetPort request through WebServiceAsync with this activity as the listener, and
 * onWebServiceTaskComplete parses the reply into mDetailsResponse before handing it to
 * GetPortDetailComplete, which fills the page and its buttons. mDetailsResponse is shared state:
 * button handlers read it when clicked and onSaveInstanceState writes it out as JSON.
 */
package bralaLin.Excursions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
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
import com.daldaro.types.digiglass.excursions.GetPortRequest;
import com.daldaro.types.digiglass.excursions.GetPortResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiLargeButton;
import bralaLin.Controls.ResizableImageView;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

public class PortDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> {
	
	/**
	 * Read from the "id" intent extra, defaulting to 0 when absent; sent in the GetPort request
	 * and passed on to the tours screen.
	 */
	private int mPortId;
	/**
	 * Read from the "arrival_day_id" extra, defaulting to 0; sent as the request's day id.
	 */
	private int mArrivalDayId;
	private boolean mNavigatedFromPromotion;
	/**
	 * Stays null until a response is parsed or restored. The click handlers dereference it, but
	 * they are only attached inside GetPortDetailComplete, which is always called with this same
	 * object.
	 */
	private GetPortResponse mDetailsResponse = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	try {
	    	// The Frame base receives the layout and the portrait and landscape backgrounds; every
	    	// findViewById below looks up views expected to exist in that layout.
	    	super.onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("excursions_portdetail"), 
	    			ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PageBackgroundPortrait"), 
	    			ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PageBackgroundLandscape"));
	    	
	    	// set labels
			TextView arriveLabel = (TextView) findViewById(R.id.Excursions_PortDetails_PortArriveLabel);
			// Label texts come straight from ResourceFinder, so changing a label means changing
			// its resource key, not this code.
			arriveLabel.setText(ResourceFinder.getInstance().getString("Excursions_PortDetails_ArriveLabel"));
			TextView departLabel = (TextView) findViewById(R.id.Excursions_PortDetails_PortDepartLabel);
			departLabel.setText(ResourceFinder.getInstance().getString("Excursions_PortDetails_DepartLabel"));
			TextView allAboardLabel = (TextView) findViewById(R.id.Excursions_PortDetails_PortAllAboardLabel);
			allAboardLabel.setText(ResourceFinder.getInstance().getString("Excursions_PortDetails_AllAboardLabel"));
	        TextView currencyLabel = (TextView) findViewById(R.id.Excursions_PortDetails_PortCurrencyLabel);
	        currencyLabel.setText(ResourceFinder.getInstance().getString("Excursions_PortDetails_CurrencyLabel"));
	        TextView languageLabel = (TextView) findViewById(R.id.Excursions_PortDetails_PortLanguageLabel);
	        languageLabel.setText(ResourceFinder.getInstance().getString("Excursions_PortDetails_LanguagesLabel"));
	        
	        // set graphics
	        TextView portName = (TextView) findViewById(R.id.Excursions_PortDetails_PortName);
	        // Background images are looked up by key as drawable ids and applied here, before any
	        // data arrives, so the frame is styled while loading.
	        portName.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_NameBackground"));
	        RelativeLayout graphicContainer = (RelativeLayout) findViewById(R.id.Excursions_PortDetails_PortGraphicContainer);
	        graphicContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_GraphicContainerBackground"));
	        RelativeLayout detailsOuterContainer = (RelativeLayout) findViewById(R.id.Excursions_PortDetails_DetailsOuterContainer);
	        detailsOuterContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_DetailsOuterContainerBackground"));
	        RelativeLayout detailsInnerContainer = (RelativeLayout) findViewById(R.id.Excursions_PortDetails_DetailsInnerContainer);
	        detailsInnerContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_DetailsInnerContainerBackground"));
	        TextView portDescription = (TextView) findViewById(R.id.Excursions_PortDetails_PortDescription);
	        portDescription.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_DescriptionBackground"));
	        
	        // Missing extras give 0 for both ids, and that 0 is sent to the service unchanged.
	        mPortId = getIntent().getIntExtra("id", 0);
	        mArrivalDayId = getIntent().getIntExtra("arrival_day_id", 0);
	        
	        // if coming from promotion setup module home button to navigate back to module home screen
			mNavigatedFromPromotion = getIntent().getBooleanExtra("navigated_from_promotion", false);
			// The module home button is only set up and shown when launched from a promotion;
			// otherwise it keeps whatever visibility the layout gives it.
			if (mNavigatedFromPromotion) {
				// display module home button
				DigiButton btnNavigateModuleHome = (DigiButton) findViewById(R.id.Excursions_PortDetails_ButtonModuleHome);
				btnNavigateModuleHome.setVisibility(View.VISIBLE);
		        // The id returned for this key is resolved through Android's getString(int), not
		        // the private String overload at the end of the class.
		        String moduleHomeButtonText = getString(ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_ModuleHomeButton"));
		        // If the "module_name" extra is missing, String.replace receives null and throws;
		        // the catch at the end of onCreate logs it and shows the error, and the port is
		        // then never fetched.
		        moduleHomeButtonText = moduleHomeButtonText.replace("#module_name#", getIntent().getStringExtra("module_name"));
		        btnNavigateModuleHome.setText(moduleHomeButtonText);
		        // Colors and graphics are passed in the order selected, unselected, pressed.
		        btnNavigateModuleHome.initialize(this, 
		        		ResourceFinder.getInstance().getColor("Excursions_PortDetails_ButtonModuleHomeTextColorSelected"), 
		        		ResourceFinder.getInstance().getColor("Excursions_PortDetails_ButtonModuleHomeTextColorUnselected"), 
		        		ResourceFinder.getInstance().getColor("Excursions_PortDetails_ButtonModuleHomeTextColorPressed"), 
		        		ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_ButtonModuleHomeSelected"), 
		        		ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_ButtonModuleHomeUnselected"), 
		        		ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_ButtonModuleHomePressed"));
				btnNavigateModuleHome.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(PortDetails.this, ExcursionsHome.class);
						Navigator.getInstance().navigate(intent);
				    }
				});				
			}

	        // On recreation the saved JSON is parsed back; if it parses to null, for example
	        // because the activity was saved before any response arrived, the port is fetched
	        // again. The restored path renders directly and never shows the loading indicator.
	        if (savedInstanceState != null) {
				mDetailsResponse = GSON.getInstance().fromJson(savedInstanceState.getString("GetPortDetailResponse"), GetPortResponse.class);
				if (mDetailsResponse != null)
					GetPortDetailComplete(mDetailsResponse);
				else
					GetPortDetails();
	        } else
	        	GetPortDetails();
    	} catch (Exception ex) {
    		// Any failure during setup stops the rest of onCreate, so no request is sent after an
    		// error here.
    		Logger.getInstance().logError(ex);
    		showError(getString(ResourceFinder.getInstance().getString("Excursions_PortDetails_Error")));
        }
    }

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		try {
			// The parsed response is stored before rendering so that click handlers and a later
			// onSaveInstanceState can see it. If parsing throws, dismissLoading is skipped and the
			// error is shown instead.
			mDetailsResponse = GSON.getInstance().fromJson(result.response, GetPortResponse.class);
			GetPortDetailComplete(mDetailsResponse);
			// GetPortDetailComplete catches its own exceptions, so the loading indicator is still
			// dismissed when rendering fails.
			dismissLoading();
			
		} catch (Exception ex) { 
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_PortDetails_Error")));
		}
	}

	private void GetPortDetails() {
		try {
			// The loading indicator stays up until onWebServiceTaskComplete dismisses it.
			showLoading(getString(ResourceFinder.getInstance().getString("Excursions_PortDetails_Loading")));
			
			GetPortRequest request = new GetPortRequest();
			request.setPortId(mPortId);
			request.setDayId(mArrivalDayId);
			
			WebServiceAsync webService = new WebServiceAsync(this);
			// The body is the request serialized to JSON, sent to the "GetPort" method of
			// "ExcursionService" at the address held in Settings; the reply comes back through
			// onWebServiceTaskComplete.
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "ExcursionService", "GetPort", GSON.getInstance().toJson(request, GetPortRequest.class));
			webService.execute(webServiceRequest);	
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_PortDetails_Error")));
		}
	}
	
	private void GetPortDetailComplete(GetPortResponse detailsResponse) { 
		try {
			// When the header reports failure, only the error is shown and the page container is
			// never made visible.
			if (detailsResponse.getResponseHeader().IsSuccess) {			
				GetPortResponse.Port port = detailsResponse.getPort();
				
				// set port name
		        final TextView portName = (TextView) findViewById(R.id.Excursions_PortDetails_PortName);
				portName.setText(port.getName());
		        
				// set port arrive date time
				if (port.getArrivalDateTime() != null) {
					TextView arrive = (TextView) findViewById(R.id.Excursions_PortDetails_PortArrive);
					arrive.setText(port.getArrivalDateTime().getFriendlyDateTime());
				} else
					findViewById(R.id.Excursions_PortDetails_PortArriveContainer).setVisibility(View.GONE);
				
				// set port depart date time
				if (port.getDepartureDateTime() != null) {
					TextView depart = (TextView) findViewById(R.id.Excursions_PortDetails_PortDepart);
					depart.setText(port.getDepartureDateTime().getFriendlyDateTime());
				} else
					findViewById(R.id.Excursions_PortDetails_PortDepartContainer).setVisibility(View.GONE);
				
				// set port country name in the all aboard field
				if (port.getCountryName() != null && !port.getCountryName().isEmpty()) {
					TextView allAboard = (TextView) findViewById(R.id.Excursions_PortDetails_PortAllAboard);
					allAboard.setText(port.getCountryName());
				} else
					findViewById(R.id.Excursions_PortDetails_PortAllAboardContainer).setVisibility(View.GONE);
				
				// set currency used
				if (port.getCurrencyUsed() != null && !port.getCurrencyUsed().isEmpty()) {
					TextView currency = (TextView) findViewById(R.id.Excursions_PortDetails_PortCurrency);
					currency.setText(port.getCurrencyUsed());
				} else
					findViewById(R.id.Excursions_PortDetails_PortCurrencyContainer).setVisibility(View.GONE);
				
				// set language spoken
				if (port.getLanguageSpoken() != null && !port.getLanguageSpoken().isEmpty()) {
					TextView languages = (TextView) findViewById(R.id.Excursions_PortDetails_PortLanguage);
					languages.setText(port.getLanguageSpoken());
				} else
					findViewById(R.id.Excursions_PortDetails_PortLanguageContainer).setVisibility(View.GONE);
	
				// create item type buttons
				int buttonsCreated = 0;
				
				// buttonsCreated picks the next free button slot, and only the four recognized
				// codes advance it. An item with another code still has its slot fetched and
				// tagged, but the next item takes the same slot and replaces the tag. For codes
				// Shopping, Other, Restaurants the result is Shopping on button 1 and Restaurants
				// on button 2. A null code throws and is caught at the end of this method.
				int count = port.getItemTypes().size();
				for (int i = 0; i < count; i++) {
					final GetPortResponse.ItemType item = (GetPortResponse.ItemType) port.getItemTypes().get(i);
					
					DigiLargeButton button = getNextAvailableButton(buttonsCreated);
					// The tag carries the item to the shared handler in setButtonClickListener,
					// which reads it back at click time.
					button.setTag(item);
					
					if (item.getCode().equals("Shopping")) {
						button.initializeButton(this, 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemShoppingSelectedGraphic"), 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemShoppingUnselectedGraphic"), 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemShoppingPressedGraphic"),  
								ResourceFinder.getInstance().getString("Excursions_PortDetails_PortItemShopping"));
						setButtonClickListener(button);
						button.setVisibility(View.VISIBLE);
						buttonsCreated += 1;
					} else if (item.getCode().equals("Restaurants")) {
						button.initializeButton(this, 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemRestaurantsSelectedGraphic"), 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemRestaurantsUnselectedGraphic"), 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemRestaurantsPressedGraphic"),  
								ResourceFinder.getInstance().getString("Excursions_PortDetails_PortItemRestaurants"));
						setButtonClickListener(button);
						button.setVisibility(View.VISIBLE);
						buttonsCreated += 1;
					} else if (item.getCode().equals("PointsInterest")) {
						button.initializeButton(this, 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemPointsOfInterestSelectedGraphic"), 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemPointsOfInterestUnselectedGraphic"), 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemPointsOfInterestPressedGraphic"),  
								ResourceFinder.getInstance().getString("Excursions_PortDetails_PortItemPointsOfInterest"));
						setButtonClickListener(button);
						button.setVisibility(View.VISIBLE);
						buttonsCreated += 1;
					} else if (item.getCode().equals("CurrencyExchange")) {
						// Currency exchange reuses the points-of-interest graphics and differs
						// only in its label text.
						button.initializeButton(this, 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemPointsOfInterestSelectedGraphic"), 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemPointsOfInterestUnselectedGraphic"), 
								ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_PortItemPointsOfInterestPressedGraphic"),  
								ResourceFinder.getInstance().getString("Excursions_PortDetails_PortItemCurrencyExchange"));
						setButtonClickListener(button);
						button.setVisibility(View.VISIBLE);
						buttonsCreated += 1;
					}
				}
				
				// add tours button
				if (port.getHasTours()) {
					DigiLargeButton button = getNextAvailableButton(buttonsCreated);
					button.setVisibility(View.VISIBLE);
					
					button.initializeButton(this, 
							ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_ToursButtonSelectedGraphic"), 
							ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_ToursButtonUnselectedGraphic"), 
							ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_ToursButtonPressedGraphic"),  
							ResourceFinder.getInstance().getString("Excursions_PortDetails_Tours"));
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(PortDetails.this, ToursByPort.class);
							// Port name is read from mDetailsResponse when clicked, while the id
							// comes from the intent field.
							intent.putExtra("PortName", mDetailsResponse.getPort().getName());
							intent.putExtra("PortId", mPortId);
							// FLAG_ACTIVITY_CLEAR_TOP lets an existing instance of the target
							// screen in the back stack be reused instead of stacking another one.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							
							Navigator.getInstance().navigate(intent);
						}
					});
					
					buttonsCreated += 1;
				}
				
				// add video button if video content available!
				if (port.getVideo() != null || port.getVideoUrl() != null) {
					DigiLargeButton button = getNextAvailableButton(buttonsCreated);
					button.setVisibility(View.VISIBLE);
					
					button.initializeButton(this, 
							ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_VideoButtonSelectedGraphic"), 
							ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_VideoButtonUnselectedGraphic"), 
							ResourceFinder.getInstance().getGraphic("Excursions_PortDetails_VideoButtonPressedGraphic"),  
							ResourceFinder.getInstance().getString("Excursions_PortDetails_Video"));
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent playVideo = new Intent(PortDetails.this, BaseVideoActivity.class);
							
							String videoUrl;
							
							if (mDetailsResponse.getPort().getVideoUrl() != null)
								videoUrl = mDetailsResponse.getPort().getVideoUrl();
							else
								videoUrl = mDetailsResponse.getPort().getVideo().getUrl();	
							
							playVideo.putExtra("VideoUrl", videoUrl);
							playVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							
							Navigator.getInstance().navigate(playVideo);
						}
					});
					
					buttonsCreated += 1;			
				}
									
				// show buttons row if buttons created
				if (buttonsCreated > 0)
					((RelativeLayout) findViewById(R.id.Excursions_PortDetails_ButtonsRow1Container)).setVisibility(View.VISIBLE);
				
				// set the port graphics
				ResizableImageView portGraphic = (ResizableImageView) findViewById(R.id.Excursions_PortDetails_PortGraphic);
				// The default image of the port graphic is loaded asynchronously by ImageLoader;
				// without a graphic both the image and its container are hidden.
				if (port.getGraphic() != null) 
					ImageLoader.getInstance().displayImage(port.getGraphic().getDefault(), portGraphic);
				else {
					RelativeLayout graphicContainer = (RelativeLayout) findViewById(R.id.Excursions_PortDetails_PortGraphicContainer);
					graphicContainer.setVisibility(View.GONE);
					portGraphic.setVisibility(View.GONE);
				}
				
				// set the port description
				TextView description = (TextView) findViewById(R.id.Excursions_PortDetails_PortDescription);
				// ConvertStrongTag runs on the raw description before Html.fromHtml turns it into
				// styled text.
				description.setText(Html.fromHtml(Utils.ConvertStrongTag(port.getDescription())));
				
				// show page
				RelativeLayout page = (RelativeLayout) findViewById(R.id.Excursions_PortDetails_Page);
				// The page container is made visible only at the end of a successful render, so a
				// failure part way through leaves it as the layout defines it.
				page.setVisibility(View.VISIBLE);
			} else {
				showError(getString(ResourceFinder.getInstance().getString("Excursions_PortDetails_Error")));
			}
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("Excursions_PortDetails_Error")));
		}
	}
	
	/**
	 * One handler shape serves all item type buttons; it reads the item from the clicked view's
	 * tag rather than capturing it.
	 */
	private void setButtonClickListener(DigiLargeButton button) {
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GetPortResponse.ItemType item = (GetPortResponse.ItemType) arg0.getTag();
				
				Intent intent = new Intent(PortDetails.this, PortItems.class);
				intent.putExtra("PortName", mDetailsResponse.getPort().getName());
				// The item is passed to PortItems as JSON under "PortItemType", together with the
				// port name.
				intent.putExtra("PortItemType", GSON.getInstance().toJson(item, GetPortResponse.ItemType.class));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				Navigator.getInstance().navigate(intent);
			}
		});
	}
	
	/**
	 * Maps the count of buttons filled so far to a slot: 0 gives button 1 up to 4 giving button 5,
	 * which also reveals row 2. Every larger count gives button 6, so with eight buttons the
	 * sixth, seventh and eighth all land on button 6 and the last one set up wins.
	 */
	private DigiLargeButton getNextAvailableButton(int buttonsCreated) {
		DigiLargeButton button;				
		if (buttonsCreated == 0)
			button = (DigiLargeButton) findViewById(R.id.Excursions_PortDetails_PortItemButton1);
		else if (buttonsCreated == 1)
			button = (DigiLargeButton) findViewById(R.id.Excursions_PortDetails_PortItemButton2);
		else if (buttonsCreated == 2)
			button = (DigiLargeButton) findViewById(R.id.Excursions_PortDetails_PortItemButton3);
		else if (buttonsCreated == 3)
			button = (DigiLargeButton) findViewById(R.id.Excursions_PortDetails_PortItemButton4);
		else if (buttonsCreated == 4) {
			findViewById(R.id.Excursions_PortDetails_ButtonsRow2Container).setVisibility(View.VISIBLE);
			button = (DigiLargeButton) findViewById(R.id.Excursions_PortDetails_PortItemButton5);										
		} else
			button = (DigiLargeButton) findViewById(R.id.Excursions_PortDetails_PortItemButton6);
		
		return button;
	}

	@Override
	protected void checkState(int state) {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Whatever a child screen returns is passed up as RESULT_OK, whatever its result code was.
		setResult(RESULT_OK, data);
	}    
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The response is stored as a JSON string, which onCreate reads back with getString; a
		// null response is serialized too, and onCreate handles that by fetching again.
		outState.putSerializable("GetPortDetailResponse", GSON.getInstance().toJson(mDetailsResponse, GetPortResponse.class));
	}

	// ResourceFinder already returns the text, so it is passed through unchanged
	private String getString(String string) {
		// Only String arguments reach this overload; calls with an int resource id still go to
		// Activity's getString(int).
		return string;
	}
}
