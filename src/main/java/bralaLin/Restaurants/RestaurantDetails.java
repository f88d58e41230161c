/*
 * Shows one restaurant's details page. onCreate reads the restaurant id from the intent, then
 * either restores the two saved service responses or starts two asynchronous RestaurantService
 * calls, GetOptions and GetRestaurant. Both replies come back through onWebServiceTaskComplete,
 * which parses each one into its field and sets a completion flag for it.
 * getRestaurantDetailsComplete fills the name, description, image, option rows, app bar buttons
 * and menus dialog from the details. setOptionLabels waits until both flags are set because it
 * reads both responses, and onSaveInstanceState stores the responses so a recreated page can
 * redraw without fetching them again.
 */
package bralaLin.Restaurants;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.daldaro.types.digiglass.restaurants.GetOptionsResponse;
import com.daldaro.types.digiglass.restaurants.GetRestaurantRequest;
import com.daldaro.types.digiglass.restaurants.GetRestaurantResponse;
import com.daldaro.types.digiglass.restaurants.Menu;
import com.daldaro.types.digiglass.roommessaging.GetOptionsRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for both web service calls, so every reply arrives in
 * onWebServiceTaskComplete and is told apart only by its method name.
 */
public class RestaurantDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> 
{
    /**
     * Read from the "id" extra and stays 0 when the extra is absent; it is sent as the
     * GetRestaurant restaurant id and forwarded as RestaurantId to the reservation page.
     */
    private int mRestaurantId = 0;
    /**
     * Parsed GetRestaurant reply, null until the call returns or a saved copy is restored;
     * onStart, the app bar handler and the menus adapter all read this field directly rather than
     * keeping their own copy.
     */
    private GetRestaurantResponse mDetailsResponse = null;
    /**
     * Parsed GetOptions reply; the reservation button does nothing while this response or its
     * options are null.
     */
    private GetOptionsResponse mOptionsResponse = null;
    
    /**
     * Built once in onCreate before any response arrives, so getRestaurantDetailsComplete can
     * attach the adapter to its list and onSaveInstanceState can ask whether it is showing.
     */
    private DigiUserDialog mMenusDialog = null;
    
    /**
     * Text colour selector shared by every menu row; it is made in createMenusDialog, which runs
     * before any row can be drawn.
     */
    private ColorStateList mMenuNameSelector = null;
    
    /**
     * These two flags gate setOptionLabels: each is set only after its response has been stored,
     * and the labels are filled only once both are true, whichever reply arrives last.
     */
    private boolean mGetOptionsComplete = false;
    private boolean mGetDetailsComplete = false;
    
    /**
     * Every request that is started is added here so onDestroy can cancel the ones still tracked.
     */
    protected List<WebServiceAsync> mWebServiceCalls = null;
    
    private Settings mSettings = Settings.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // All setup runs inside one try block; any exception is logged and shown as the page error
        // message instead of ending the activity.
        try
        {
            mRestaurantId = getIntent().getIntExtra("id", 0);

            // Created before either request method can run, since both of them add to this list.
            mWebServiceCalls = new ArrayList<WebServiceAsync>();
            
            boolean navigatedFromPromotion = getIntent().getBooleanExtra("navigated_from_promotion", false);
        
            // Sets the layout and the portrait and landscape backgrounds; every view lookup below
            // depends on this call having run first.
            onCreate(savedInstanceState, 
                     ResourceFinder.getInstance().getLayout("restaurantdetails"),
                     ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_PageBackgroundPortrait"),
                     ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_PageBackgroundLandscape"));

            // The extra defaults to false, and only this branch makes the module home button
            // visible.
            if (navigatedFromPromotion == true)
            {
                // Show the Module Home button if the user navigated from the Promotions page:
                DigiButton btnNavigateModuleHome = (DigiButton) findViewById(R.id.Restaurants_RestaurantDetails_ButtonModuleHome);
                btnNavigateModuleHome.setVisibility(View.VISIBLE);
                // The "#module_name#" placeholder in the caption is replaced with the module_name
                // extra, so a caller that sets navigated_from_promotion must also supply
                // module_name; String.replace throws on a null replacement, which would land in
                // the catch below.
                btnNavigateModuleHome.setText(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_ModuleHomeButton"))
                                              .replace("#module_name#", getIntent().getStringExtra("module_name")));
                btnNavigateModuleHome.initialize(this,
                                                 ResourceFinder.getInstance().getColor("Restaurants_RestaurantDetails_ButtonModuleHomeTextColorSelected"),
                                                 ResourceFinder.getInstance().getColor("Restaurants_RestaurantDetails_ButtonModuleHomeTextColorUnselected"),
                                                 ResourceFinder.getInstance().getColor("Restaurants_RestaurantDetails_ButtonModuleHomeTextColorPressed"),
                                                 ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_ButtonModuleHomeSelected"),
                                                 ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_ButtonModuleHomeUnselected"),
                                                 ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_ButtonModuleHomePressed"));
                btnNavigateModuleHome.setOnClickListener(new View.OnClickListener() 
                {
                    @Override
                    public void onClick(View v) 
                    {
                        // Goes to the restaurant list of this module rather than back to the page
                        // the user came from.
                        Intent intent = new Intent(RestaurantDetails.this, RestaurantList.class);
                        Navigator.getInstance().navigate(intent);
                    }
                });
            }
            
            // Sets all four option graphics up front; getRestaurantDetailsComplete later hides the
            // ones whose option value is blank.
            initializeDrawables();
            
            LayoutInflater li = getLayoutInflater();          
            
            // The dialog must exist before the restore branch below, which may call
            // getRestaurantDetailsComplete and show the dialog.
            createMenusDialog(li);
            
            createAppBar();
                        
            setAppBarListener(new DigiAppBar.DigiAppBarButtonListener() 
            {
                @Override
                public void onButtonClicked(DigiAppBar.DigiAppBarButtonType buttonType) 
                {   
                    Intent intent;
                    
                    switch (buttonType)
                    {                  
                        case VIEWMENU:
                            
                            // The view menu button is only added when the restaurant has at least
                            // one menu, so the else branch covers two or more. For example, a
                            // menus array of length 1 goes straight to RestaurantMenu with that
                            // menu's id and name, while length 3 opens the picker dialog.
                            if (mDetailsResponse.getRestaurant().getMenus().length == 1)
                            {
                                Menu menu = mDetailsResponse.getRestaurant().getMenus()[0];
                                
                                intent = new Intent(RestaurantDetails.this, RestaurantMenu.class);
                                intent.putExtra("MenuId", menu.getId());
                                intent.putExtra("MenuName", menu.getName());
                                intent.putExtra("RestaurantName", mDetailsResponse.getRestaurant().getName());
                                
                                Navigator.getInstance().navigate(intent);
                            }
                            else
                            {
                                mMenusDialog.show();
                            }
                            
                            break;
                        
                        case MAKERESERVATION:
                            
                            // Options come from a separate call; until it has returned, the click
                            // is ignored rather than opening the reservation page without a
                            // RequirePreferences value.
                            if (mOptionsResponse == null || mOptionsResponse.getOptions() == null)
                            {
                                break;
                            }
                            
                            intent = new Intent(RestaurantDetails.this, ReservationCheckAvailability.class);
                            intent.putExtra("RestaurantId", mRestaurantId);
                            intent.putExtra("RestaurantName", mDetailsResponse.getRestaurant().getName());
                            // MaxPartySize and RequirePreferences come from different responses,
                            // so this intent needs both of them loaded.
                            intent.putExtra("MaxPartySize", mDetailsResponse.getRestaurant().getMaxPartySize());
                            intent.putExtra("RequirePreferences",  mOptionsResponse.getOptions().getRequirePreferences());
                            intent.putExtra("ModuleName", getIntent().getStringExtra("module_name"));
                            
                            Navigator.getInstance().navigate(intent);
                            
                            break;

                        case VIDEO:
                            
                            // This button is only added when the video url is non-null and
                            // non-empty, so the url passed here is set.
                            intent = new Intent(RestaurantDetails.this, BaseVideoActivity.class);
                            intent.putExtra("VideoUrl", mDetailsResponse.getRestaurant().getVideo().getUrl());
                            
                            Navigator.getInstance().navigate(intent);
                        
                        default:
                            break;                    
                    }
                }
            });
            
            setErrorListener(new DigiErrorDialog.DigiErrorDialogListener() 
            {
                @Override
                public void onDialogDismissed(int errorCode, String tag) 
                {
                    // Only error code 1000 closes the page when its error dialog is dismissed; any
                    // other code leaves the page open.
                    if (errorCode == 1000)
                    {
                        finish();
                    }
                }
            });
            
            // A recreated activity restores both responses from the bundle keys written in
            // onSaveInstanceState and refetches only the ones that come back null.
            if (savedInstanceState != null)
            {
                // The restaurant details
                mDetailsResponse = GSON.getInstance().fromJson(savedInstanceState.getString("RestaurantDetails"), GetRestaurantResponse.class);
                
                if (mDetailsResponse != null)
                {
                    // This redraws the page from the saved response without a network call.
                    getRestaurantDetailsComplete();
                    // The flag is set after the redraw, in the same order used in
                    // onWebServiceTaskComplete.
                    mGetDetailsComplete = true;
                }
                else
                {
                    getRestaurantDetails();
                }

                // The restaurant options
                mOptionsResponse = GSON.getInstance().fromJson(savedInstanceState.getString("RestaurantOptions"), GetOptionsResponse.class);
                
                if (mOptionsResponse != null)
                {
                    mGetOptionsComplete = true;
                }
                else
                {
                    getRestaurantOptions();
                }
                
                // Runs here for the restored case; if either request was restarted, its reply
                // calls this again, and only then are the labels filled.
                setOptionLabels();
                
                // Reopens the menu picker if it was showing when state was saved; its list has an
                // adapter only if the details were restored, otherwise the list is filled when the
                // details reply arrives.
                if (savedInstanceState.getBoolean("ViewMenusDialogOpen") == true)
                {
                    mMenusDialog.show();
                }
            }
            else
            {
                // Options are requested first, but the replies may come back in either order; only
                // the details request shows the loading indicator.
                getRestaurantOptions();
                getRestaurantDetails();
            }
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_Error")));
        }
    }
    
    @Override
    public void onStart() 
    {
        super.onStart();
        
        // Until details exist, the app bar is hidden and reset; getRestaurantDetailsComplete adds
        // the buttons and shows the bar once the details are in.
        if (mDetailsResponse == null)
        {
            hideAppBar();
            resetAppBar();
        }
    }
    
    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        
        if (mMenusDialog != null)
        {
            mMenusDialog.destroy();
        }
        
        if (mWebServiceCalls != null)
        {
            // Each tracked request is cancelled with cancel(true), finished ones included.
            for (WebServiceAsync webService : mWebServiceCalls)
            {
                webService.cancel(true);
            }
        }
    }
    
    /**
     * Gives each of the four option ImageViews its configured graphic; whether each one stays
     * visible is decided later by getRestaurantDetailsComplete.
     */
    private void initializeDrawables()
    {
        // The 4 option graphic drawables
        ImageView optionGraphic = (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption1Graphic);
        optionGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_Option1Graphic"));
        
        optionGraphic = (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption2Graphic);
        optionGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_Option2Graphic"));
        
        optionGraphic = (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption3Graphic);
        optionGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_Option3Graphic"));
        
        optionGraphic = (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption4Graphic);
        optionGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_Option4Graphic"));
    }
    
    /**
     * Builds the menus dialog from its layout and styles its list's selector, background and
     * divider; the list's adapter and click handler are attached only once details exist.
     */
    private void createMenusDialog(LayoutInflater li)
    {
        View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("resturantdetails_menusdialog"), null);
        mMenusDialog = new DigiUserDialog(this, dialogView);
        mMenusDialog.setTitle(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_MenuDialogTitle")));
        
        ListView menusList = (ListView)mMenusDialog.findViewById(R.id.Restaurants_RestaurantDetails_MenusList);
        menusList.setSelector(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_MenuListSelector")));
        menusList.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_MenuListBackground"));
        menusList.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_MenuListDivider")));
        
        // Selected, unselected and pressed colours in that order, built once and reused by every
        // row in MenusListAdapter.getView.
        mMenuNameSelector = Utils.createColorStateListSelector(this,
                                                               ResourceFinder.getInstance().getColor("Restaurants_RestaurantDetails_MenuNameSelectedTextColor"),
                                                               ResourceFinder.getInstance().getColor("Restaurants_RestaurantDetails_MenuNameUnselectedTextColor"),
                                                               ResourceFinder.getInstance().getColor("Restaurants_RestaurantDetails_MenuNamePressedTextColor"));
    }
    
    /**
     * Fills the four option label views from the options response, but only for options whose
     * restaurant value is non-blank after trimming; the other labels are hidden.
     */
    private void setOptionLabels()
    {
        // When we've received all the information from the web service calls, populate the option labels
        if (mGetOptionsComplete == true && mGetDetailsComplete == true)
        {
            // The 4 option label text views
            TextView optionText = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption1Label);
                
            // Same rule as the option rows in getRestaurantDetailsComplete: a null or
            // whitespace-only value hides the label. For example, "  " trims to "" and hides it,
            // while "Valet" shows the configured Option1 label.
            if (mDetailsResponse.getRestaurant().getOption1() != null)
            {
                if (mDetailsResponse.getRestaurant().getOption1().trim().equals("") == false)
                {
                    optionText.setText(mOptionsResponse.getOptions().getOption1Label());
                }
                else
                {
                    optionText.setVisibility(View.GONE);
                }
            }
            else
            {
                optionText.setVisibility(View.GONE);
            }
            
            optionText = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption2Label);
            
            if (mDetailsResponse.getRestaurant().getOption2() != null)
            {
                if (mDetailsResponse.getRestaurant().getOption2().trim().equals("") == false)
                {
                    optionText.setText(mOptionsResponse.getOptions().getOption2Label());
                }
                else
                {
                    optionText.setVisibility(View.GONE);
                }
            }
            else
            {
                optionText.setVisibility(View.GONE);
            }
            
            optionText = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption3Label);
            
            if (mDetailsResponse.getRestaurant().getOption3() != null)
            {
                if (mDetailsResponse.getRestaurant().getOption3().trim().equals("") == false)
                {
                    optionText.setText(mOptionsResponse.getOptions().getOption3Label());
                }
                else
                {
                    optionText.setVisibility(View.GONE);
                }
            }
            else
            {
                optionText.setVisibility(View.GONE);
            }
            
            optionText = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption4Label);
            
            if (mDetailsResponse.getRestaurant().getOption4() != null)
            {
                if (mDetailsResponse.getRestaurant().getOption4().trim().equals("") == false)
                {
                    optionText.setText(mOptionsResponse.getOptions().getOption4Label());
                }
                else
                {
                    optionText.setVisibility(View.GONE);
                }
            }
            else
            {
                optionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any method name other than GetRestaurant is treated as the options reply, because these are
     * the only two calls started here.
     */
    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result) 
    {
        try
        {
            if (result.method.equals("GetRestaurant"))
            {
                // Parsed before getRestaurantDetailsComplete runs, because that method reads the
                // field.
                mDetailsResponse = GSON.getInstance().fromJson(result.response, GetRestaurantResponse.class);
                getRestaurantDetailsComplete();
                
                mGetDetailsComplete = true;
            }
            else
            {
                mOptionsResponse = GSON.getInstance().fromJson(result.response, GetOptionsResponse.class);
                mGetOptionsComplete = true;
            }
            
            // Called after either reply; it does nothing until both flags are set, so the second
            // reply to arrive is the one that fills the labels.
            setOptionLabels();
            
            // The loading indicator belongs to the details request, so it is dismissed only once
            // the details have been handled.
            if (mGetDetailsComplete == true)
            {
                dismissLoading();
            }
        }
        catch (Exception ex) 
        {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_Error")));
        }
    }
    
    /**
     * Sends a GetOptionsRequest that carries no restaurant id; unlike getRestaurantDetails, it
     * shows no loading indicator.
     */
    private void getRestaurantOptions()
    {
        try
        {
            GetOptionsRequest request = new GetOptionsRequest();
            
            WebServiceAsync webService = new WebServiceAsync(this);
            // The service and method names travel with the request, and the method name is what
            // onWebServiceTaskComplete checks to tell the replies apart.
            WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), 
                                                                        "RestaurantService",
                                                                        "GetOptions",
                                                                        GSON.getInstance().toJson(request, GetOptionsRequest.class));
            
            // Tracked before execute, so onDestroy can cancel it while it is still running.
            mWebServiceCalls.add(webService);
            webService.execute(webServiceRequest);
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_Error")));
        }
    }
    
    private void getRestaurantDetails()
    {
        try
        {
            // This loading indicator is dismissed in getRestaurantDetailsComplete on success, or
            // in onWebServiceTaskComplete once the details flag is set.
            showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_Loading")));
            
            GetRestaurantRequest request = new GetRestaurantRequest();
            request.setRestaurantId(mRestaurantId);
            
            WebServiceAsync webService = new WebServiceAsync(this);
            WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), 
                                                                        "RestaurantService",
                                                                        "GetRestaurant",
                                                                        GSON.getInstance().toJson(request, GetRestaurantRequest.class));
            
            mWebServiceCalls.add(webService);
            webService.execute(webServiceRequest);
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_Error")));
        }
    }
    
    /**
     * Draws the page from mDetailsResponse. It serves both a live reply and a restored one, so it
     * reads neither completion flag.
     */
    private void getRestaurantDetailsComplete()
    {
        try
        {
            // Looked up first because both the success and the failure paths set this list's
            // adapter.
            ListView listMenus = (ListView)mMenusDialog.findViewById(R.id.Restaurants_RestaurantDetails_MenusList);
            
            // When IsSuccess is false, none of the restaurant fields are read; only the adapter is
            // attached and the page error is shown.
            if (mDetailsResponse.getResponseHeader().IsSuccess)
            {
                TextView textName = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantName);
                textName.setText(mDetailsResponse.getRestaurant().getName());
                textName.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_NameBackground"));
                
                TextView textDescription = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantDescription);
                // The description is rendered as HTML rather than as plain text.
                textDescription.setText(Html.fromHtml(mDetailsResponse.getRestaurant().getDescription()));
    
                ImageLoader.getInstance().displayImage(mDetailsResponse.getRestaurant().getGraphic().getDefault(), (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantGraphic));
                
                // The 4 option drawables
                boolean showOptions = false;
                
                // showOptions becomes true if any of the four options has a non-blank value; each
                // null or blank option hides both its graphic and its text.
                ImageView optionGraphic = (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption1Graphic);
                TextView optionText = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption1Text);
                
                if (mDetailsResponse.getRestaurant().getOption1() != null)
                {
                    if (mDetailsResponse.getRestaurant().getOption1().trim().equals("") == false)
                    {
                        showOptions = true;
                        // Option text passes through Utils.ConvertStrongTag before the HTML
                        // rendering.
                        optionText.setText(Html.fromHtml(Utils.ConvertStrongTag(mDetailsResponse.getRestaurant().getOption1())));
                    }
                    else
                    {
                        optionGraphic.setVisibility(View.GONE);
                        optionText.setVisibility(View.GONE);
                    }
                }
                else
                {
                    optionGraphic.setVisibility(View.GONE);
                    optionText.setVisibility(View.GONE);
                }
                
                optionGraphic = (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption2Graphic);
                optionText = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption2Text);
                
                if (mDetailsResponse.getRestaurant().getOption2() != null)
                {
                    if (mDetailsResponse.getRestaurant().getOption2().trim().equals("") == false)
                    {
                        showOptions = true;
                        optionText.setText(Html.fromHtml(Utils.ConvertStrongTag(mDetailsResponse.getRestaurant().getOption2())));
                    }
                    else
                    {
                        optionGraphic.setVisibility(View.GONE);
                        optionText.setVisibility(View.GONE);
                    }
                }
                else
                {
                    optionGraphic.setVisibility(View.GONE);
                    optionText.setVisibility(View.GONE);
                }

                optionGraphic = (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption3Graphic);
                optionText = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption3Text);
                
                if (mDetailsResponse.getRestaurant().getOption3() != null)
                {
                    if (mDetailsResponse.getRestaurant().getOption3().trim().equals("") == false)
                    {
                        showOptions = true;
                        optionText.setText(Html.fromHtml(Utils.ConvertStrongTag(mDetailsResponse.getRestaurant().getOption3())));
                    }
                    else
                    {
                        optionGraphic.setVisibility(View.GONE);
                        optionText.setVisibility(View.GONE);
                    }
                }
                else
                {
                    optionGraphic.setVisibility(View.GONE);
                    optionText.setVisibility(View.GONE);
                }
                
                optionGraphic = (ImageView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption4Graphic);
                optionText = (TextView)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOption4Text);
                
                if (mDetailsResponse.getRestaurant().getOption4() != null)
                {
                    if (mDetailsResponse.getRestaurant().getOption4().trim().equals("") == false)
                    {
                        showOptions = true;
                        optionText.setText(Html.fromHtml(Utils.ConvertStrongTag(mDetailsResponse.getRestaurant().getOption4())));
                    }
                    else
                    {
                        optionGraphic.setVisibility(View.GONE);
                        optionText.setVisibility(View.GONE);
                    }
                }
                else
                {
                    optionGraphic.setVisibility(View.GONE);
                    optionText.setVisibility(View.GONE);
                }
                
                // The options container gets its background and becomes visible only when at least
                // one option is shown. For example, options 1 and 3 set with 2 and 4 null leave
                // two rows in a visible container.
                if (showOptions == true)
                {
                    RelativeLayout optionsContainer = (RelativeLayout)findViewById(R.id.Restaurants_RestaurantDetails_RestaurantOptionsContainer);
                    optionsContainer.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_OptionsBackground"));
                    optionsContainer.setVisibility(View.VISIBLE);
                }
                
                // Each button is added on its own condition, and the bar is shown only if at least
                // one was added; a restaurant with no menus, no video and no booking keeps the bar
                // that onStart hid.
                boolean showAppBar = false;
                
                if (mDetailsResponse.getRestaurant().getMenus().length > 0)
                {
                    addAppBarButton(DigiAppBar.DigiAppBarButtonType.VIEWMENU, this);
                    showAppBar = true;
                }
                
                // The video button needs a video object with a non-null, non-empty url, which is
                // what the VIDEO handler relies on.
                if (mDetailsResponse.getRestaurant().getVideo() != null && 
                    mDetailsResponse.getRestaurant().getVideo().getUrl() != null && 
                    mDetailsResponse.getRestaurant().getVideo().getUrl().equals("") == false)
                {
                    addAppBarButton(DigiAppBar.DigiAppBarButtonType.VIDEO, this);
                    showAppBar = true;
                }
                
                if (mDetailsResponse.getRestaurant().getBookable() == true)
                {
                    addAppBarButton(DigiAppBar.DigiAppBarButtonType.MAKERESERVATION, this);
                    showAppBar = true;
                }
                
                if (showAppBar == true)
                {
                    showAppBar();
                }
                
                // The adapter reads mDetailsResponse on every call, so it always reflects the
                // response currently stored in the field.
                listMenus.setAdapter(new MenusListAdapter(getApplicationContext()));
                listMenus.setOnItemClickListener(new AdapterView.OnItemClickListener() 
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
                    {
                        // position indexes the same menus array the adapter draws, so row n opens
                        // menu n.
                        Menu menu = mDetailsResponse.getRestaurant().getMenus()[position];
                        
                        Intent intent = new Intent(RestaurantDetails.this, RestaurantMenu.class);
                        intent.putExtra("MenuId", menu.getId());
                        intent.putExtra("MenuName", menu.getName());
                        intent.putExtra("RestaurantName", mDetailsResponse.getRestaurant().getName());
                        
                        Navigator.getInstance().navigate(intent);
                        // The picker is closed after navigation has started, so it is not left
                        // open behind the menu page.
                        mMenusDialog.dismiss();
                    }
                });
                
                dismissLoading();
            }
            else
            {
                listMenus.setAdapter(new MenusListAdapter(getApplicationContext()));
                showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_Error")));
            }
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_Error")));
        }
    }
    
    /**
     * Left empty: this page takes no action for any state value.
     */
    @Override
    protected void checkState(int state)
    {
    }

    /**
     * Returns its argument unchanged. Calls that pass a String resolve here, and calls that pass
     * an int resource id resolve to the inherited getString(int), so which one runs depends on the
     * type ResourceFinder.getString returns.
     */
    private String getString(String string)
    {
        return string;
    }

    /**
     * Adapter for the menus dialog list. It holds no data of its own and indexes the menus array
     * of mDetailsResponse on each call, returning a count of 0 and null items when that array is
     * null.
     */
    public class MenusListAdapter extends BaseAdapter
    {
        Context mContext;
        
        public MenusListAdapter(Context c) 
        {
            mContext = c;
        }

        @Override
        public int getCount() 
        {
            return mDetailsResponse.getRestaurant().getMenus() != null ? mDetailsResponse.getRestaurant().getMenus().length : 0;
        }

        @Override
        public Object getItem(int position) 
        {
            return mDetailsResponse.getRestaurant().getMenus() != null ? mDetailsResponse.getRestaurant().getMenus()[position] : null;
        }

        @Override
        public long getItemId(int position) 
        {
            // Uses the menu's own id as the row id, narrowed through intValue(), and 0 when there
            // are no menus.
            return mDetailsResponse.getRestaurant().getMenus() != null ? mDetailsResponse.getRestaurant().getMenus()[position].getId().intValue() : 0L;
        }

        @Override
        public View getView(int index, View view, ViewGroup parentView) 
        {
            // Recycles row views: a new row is inflated and its two child views are cached in a
            // ViewHolder tag, while a reused row takes them back from the tag.
            ViewHolder vh;
            
            if (view == null)
            {
                vh = new ViewHolder();
                
                LayoutInflater li = getLayoutInflater();          
                view = li.inflate(ResourceFinder.getInstance().getLayout("restaurantdetails_menuslistitem"), null);
                
                vh.Restaurants_RestaurantDetails_MenusListItem = (RelativeLayout)view.findViewById(R.id.Restaurants_RestaurantDetails_MenusListItem);
                vh.Restaurants_RestaurantDetails_MenuName = (TextView) view.findViewById(R.id.Restaurants_RestaurantDetails_MenuName);
                
                view.setTag(vh);
            }
            else
            {
                vh = (ViewHolder)view.getTag();
            }
            
            try
            {
                // Rows alternate backgrounds by index, so 0, 2 and 4 get the normal background and
                // 1, 3 and 5 the alternating one. Both branches set a background, so a recycled
                // row never keeps the one from its previous index.
                if (index % 2 == 0)
                {
                    vh.Restaurants_RestaurantDetails_MenusListItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_MenuListItemBackground"));
                }
                else
                {
                    vh.Restaurants_RestaurantDetails_MenusListItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_RestaurantDetails_MenuListItemAlternatingBackground"));
                }
                
                Menu menu = mDetailsResponse.getRestaurant().getMenus()[index];
                
                vh.Restaurants_RestaurantDetails_MenuName.setText(menu.getName()); 
                vh.Restaurants_RestaurantDetails_MenuName.setTextColor(mMenuNameSelector);
            }
            catch (Exception ex)
            {
                // A row that fails is logged and shows the menus error, but its view is still
                // returned.
                Logger.getInstance().logError(ex);
                showError(getString(ResourceFinder.getInstance().getString("Restaurants_RestaurantDetails_MenusError")));
            }
            
            return view;
        }
    }
    
    /**
     * Holds the two child views that are looked up once per inflated row, so getView can skip
     * findViewById when a row is reused.
     */
    private class ViewHolder
    {
        TextView Restaurants_RestaurantDetails_MenuName;
        RelativeLayout Restaurants_RestaurantDetails_MenusListItem;
    }

    /**
     * Writes the keys that onCreate reads back: both responses as JSON, and whether the menu
     * picker is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
        
        outState.putString("RestaurantDetails", GSON.getInstance().toJson(mDetailsResponse, GetRestaurantResponse.class));
        outState.putString("RestaurantOptions", GSON.getInstance().toJson(mOptionsResponse, GetOptionsResponse.class));
        
        // mMenusDialog is built in onCreate, so it exists here once onCreate has run.
        if (mMenusDialog.isShowing() == true)
        {
            outState.putBoolean("ViewMenusDialogOpen", true);
        }
        else
        {
            outState.putBoolean("ViewMenusDialogOpen", false);
        }
    }
}
