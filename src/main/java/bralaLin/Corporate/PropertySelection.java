package bralaLin.Corporate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.daldaro.common.GSON;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.service.connect.DigiConnectionService;
import com.daldaro.types.digiglass.core.GetBrandListRequest;
import com.daldaro.types.digiglass.core.GetBrandListResponse;

import bralaLin.Common.Utils;
import bralaLin.Controls.DigiButton;
import bralaLin.FullMenu.Frame;
import bralaLin.FullMenu.HomePage;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The corporate specific version of the PropertySelection class
 * This class is the corporate splash screen.  The following functionality is implemented in the frame:
 *      If the Terms and Conditions have not been accepted yet they are shown first
 *      After the Terms and Conditions are accepted (or if they have already been accepted previously)
 *      the list of brands is loaded from the CoreService.
 *          If only one supported brand with a single property group containing a single property is returned,
 *          no UI is displayed: that property is stored and the application is restarted.
 *          If the single brand has more properties, only the list of properties is shown.
 *      If multiple brands are present then the list of brands is shown first
 *      List of brands is handled via the BrandListFragment class
 *      List of properties is handled via the PropertyListFragment class
 * If the user accepts the Terms and Conditions and the Corporate_IsSingleProperty resource is true,
 * the HomePage frame is opened directly.
 * The "termsAccepted" information is stored to enable the logic used above.
 */
public class PropertySelection extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>, BrandSelectionListener {

    //keys
    public final static String INTENT_EXTRA_GETBRANDLIST_RESPONSE = "get_brandlist_response";

    //class variables
    private Settings mSettings = Settings.getInstance();
    /**
     * Stays null until a brand list response has been processed; onBackPressed checks for that.
     */
    private NoSwipeViewPager mBrandListViewPager;
    private PropertyListFragment mPropertyListFragment;

    //the containers below are the 3 possible divs
    private View mPropertySelectionContainer = null;
    private View mDisconnectedContainer = null;
    private View mTermsContainer = null;

    //receives the connect notifications after a retry
    private ConnectionServiceReceiver mConnectionServiceReceiver = null;

    /**
     * The first flag passed to the base onCreate is true only while no property code is stored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //the frame is created differently depending on whether a property code is already stored
        if (mSettings.getPropertyCode() == null) {
            onCreate(savedInstanceState, R.layout.corporate_propertyselection, true, true, true);
        } else {
            onCreate(savedInstanceState, R.layout.corporate_propertyselection, false, true, true);
        }
        mPropertySelectionContainer = findViewById(R.id.Corporate_PropertySelection_PropertySelectionContainer);
        mDisconnectedContainer = findViewById(R.id.Corporate_Disconnected_DisconnectedContainer);
        mTermsContainer = findViewById(R.id.Corporate_Terms_TermsContainer);
        // Terms are shown until accepted once; after that the page goes straight to property
        // selection.
        if (!mSettings.getTermsAccepted()) {
            mTermsContainer.setVisibility(View.VISIBLE);
            mTermsContainer.setBackgroundResource(R.string.Corporate_Terms_Background);
            final DigiButton dbAcceptButton = (DigiButton) findViewById(R.id.Corporate_Terms_AcceptButton);
            findViewById(R.id.Corporate_Terms_AcceptButtonContainer).setBackgroundResource(R.string.Corporate_Terms_FooterBackground);
            dbAcceptButton.initialize(
                    this,
                    R.string.Corporate_Terms_AcceptButtonTextColorSelected,
                    R.string.Corporate_Terms_AcceptButtonTextColorUnselected,
                    R.string.Corporate_Terms_AcceptButtonTextColorPressed,
                    R.string.Corporate_Terms_AcceptButtonSelected,
                    R.string.Corporate_Terms_AcceptButtonUnselected,
                    R.string.Corporate_Terms_AcceptButtonPressed);
            dbAcceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Set in memory and also persisted under "termsAccepted", so later
                        // launches skip the terms screen.
                        mSettings.setTermsAccepted(true);
                        mSettings.saveData("termsAccepted", true);
                        if (Boolean.parseBoolean(getString(R.string.Corporate_IsSingleProperty))) {
                            //go directly to the homepage
                            Intent intent = new Intent(PropertySelection.this, HomePage.class);
                            // Clearing the task means Back from HomePage cannot return to this
                            // splash screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            //go to the main propertySelection screen
                            showPropertySelection();
                        }
                    } catch (Exception ex) {
                        Logger.getInstance().logError(ex);
                    }
                }
            });
        } else {
            try {
                showPropertySelection();
            } catch (Exception e) {
                Logger.getInstance().logError(e);
            }
        }
    }

    @Override
    protected void checkState(int state) {
    }

    /**
     * The response field carries the GetBrandList JSON, parsed the same way as a response handed
     * over in the intent.
     */
    public void onWebServiceTaskComplete(WebServiceResponse result) {
        processGetBrandListResponse(result.response);
    }

    @Override
    protected void onDestroy() {
        if (mConnectionServiceReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectionServiceReceiver);
            mConnectionServiceReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A receiver still registered from an earlier retry is dropped on resume, so its
        // notification no longer re-runs the selection.
        if (mConnectionServiceReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectionServiceReceiver);
        }
    }

    /**
     * Shows the brand selection and/or property selection and handle the clicks on the retry button
     */
    private void showPropertySelection() throws Exception {
        //hide the terms and set the background graphic for the propertySelection section
        mTermsContainer.setVisibility(View.GONE);
        //connection must be established first
        if (mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE)) {
            // The brand list is loaded only in connection state 4; any other state shows the
            // disconnected view with a retry button.
            mDisconnectedContainer.setVisibility(View.GONE);
            mPropertySelectionContainer.setVisibility(View.VISIBLE);
            mPropertySelectionContainer.setBackgroundResource(R.string.Corporate_PropertySelection_BackgroundGraphic);
            // A brand list response passed in the intent is reused, and no web request is made.
            String getBrandListResponse = this.getIntent().getStringExtra(INTENT_EXTRA_GETBRANDLIST_RESPONSE);
            if (getBrandListResponse != null) {
                try {
                    processGetBrandListResponse(getBrandListResponse);
                } catch (Exception e) {
                    Logger.getInstance().logError(e);
                }
            } else {
                try {
                    //request the brand list from the core service
                    showLoading(getString(R.string.Corporate_Loading));
                    GetBrandListRequest getBrandListRequest = new GetBrandListRequest();
                    // The brand list is requested with no property code in the header, even when
                    // one is stored.
                    getBrandListRequest.getRequestHeader().PropertyCode = null;
                    WebServiceAsync webService = new WebServiceAsync(this);
                    WebServiceRequest webServiceRequest = new WebServiceRequest(
                            mSettings.getServiceAddress(),
                            "CoreService",
                            "GetBrandList",
                            GSON.getInstance().toJson(getBrandListRequest, GetBrandListRequest.class));
                    // Loading stays visible until processGetBrandListResponse dismisses it.
                    webService.execute(webServiceRequest);
                } catch (Exception e) {
                    Logger.getInstance().logError(e);
                }
            }
        } else { //if we're not currently connected, show the DC view
            mPropertySelectionContainer.setVisibility(View.GONE);
            mDisconnectedContainer.setVisibility(View.VISIBLE);
            mDisconnectedContainer.setBackgroundResource(R.string.Corporate_Disconnected_Background);
            findViewById(R.id.Corporate_Disconnected_RetryButtonContainer).setBackgroundResource(R.string.Corporate_Disconnected_FooterBackground);
            DigiButton dbRetry = (DigiButton) findViewById(R.id.Corporate_Disconnected_RetryButton);
            dbRetry.initialize(
                    this,
                    R.string.Corporate_Disconnected_RetryButtonTextColorSelected,
                    R.string.Corporate_Disconnected_RetryButtonTextColorUnselected,
                    R.string.Corporate_Disconnected_RetryButtonTextColorPressed,
                    R.string.Corporate_Disconnected_RetryButtonSelected,
                    R.string.Corporate_Disconnected_RetryButtonUnselected,
                    R.string.Corporate_Disconnected_RetryButtonPressed);
            dbRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click creates a new receiver; it unregisters itself on the first
                    // notification it gets.
                    if (mConnectionServiceReceiver != null) {
                        LocalBroadcastManager.getInstance(PropertySelection.this).unregisterReceiver(mConnectionServiceReceiver);
                    }
                    mConnectionServiceReceiver = new ConnectionServiceReceiver();
                    if (mSettings.getPropertyCode() == null) { //CorporateConnect
                        // The receiver is registered before the connect call so a notification
                        // sent right away is not missed. Which notification is awaited depends on
                        // whether a property code is already stored.
                        LocalBroadcastManager.getInstance(PropertySelection.this).registerReceiver(
                                mConnectionServiceReceiver,
                                new IntentFilter("bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CORPORATE_CONNECT_NOTIFICATION"));
                        DigiConnectionService.corporateConnectToProperty(PropertySelection.this);
                    } else { //Connect
                        LocalBroadcastManager.getInstance(PropertySelection.this).registerReceiver(
                                mConnectionServiceReceiver,
                                new IntentFilter("bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CONNECT_NOTIFICATION"));
                        DigiConnectionService.connectToProperty(PropertySelection.this);
                    }
                }
            });
        }
    }

    /**
     * Processes the getBrandList response from the core service
     * @param stringResponse the JSON response of the GetBrandList call
     */
    private void processGetBrandListResponse(String stringResponse) {
        try {
            // Brands are filtered against the comma-separated Corporate_AvailableBrands resource
            // before any counting. For example, "A,B" keeps only brands A and B.
            GetBrandListResponse response = GSON.getInstance().fromJson(stringResponse, GetBrandListResponse.class);
            //filter the list by supported brands
            ArrayList<GetBrandListResponse.Brand> brands = response.getSupportedBrands(getString(R.string.Corporate_AvailableBrands).split(","));
            // On an unsuccessful response nothing is shown; only the loading indicator is
            // dismissed.
            if (response.getResponseHeader().IsSuccess) {
                GetBrandListResponse.Brand brandToSend = null;
                List<Fragment> fragments = new ArrayList<>();
                mBrandListViewPager = (NoSwipeViewPager) findViewById(R.id.Corporate_PropertySelection_PropertyPager);
                mBrandListViewPager.setOffscreenPageLimit(0);
                // One brand with one group and one property: store it and restart. One brand with
                // one group and several properties: only the property list, preset to that brand.
                // Any other case of one brand, or zero brands: only the property list, with no
                // brand preset. More than one brand: brand list on page 0, property list on page
                // 1.
                if (brands.size() == 1) { //if only one brand was sent back
                    if (brands.get(0).getPropertyGroups().size() == 1) { //if this brand has only one property group
                        if (brands.get(0).getPropertyGroups().get(0).getProperties().size() == 1) { //if there's only a single property assigned to the brand
                            //set the property code, property name and the brand code
                            mSettings.setPropertyCode(brands.get(0).getPropertyGroups().get(0).getProperties().get(0).getCode());
                            mSettings.setPropertyName(brands.get(0).getPropertyGroups().get(0).getProperties().get(0).getName());
                            mSettings.setBrandCode(brands.get(0).getCode());
                            mSettings.setAreMultiplePropertiesAvailable(false);
                            //save and restart the application with the property code set
                            mSettings.saveData();
                            // Loading is dismissed before the restart, and the return skips
                            // building the pager.
                            dismissLoading(true);
                            Utils.restartApplication(this);
                            return;
                        } else {
                            //the single brand has multiple properties, only the property list is shown
                            mSettings.setBrandCode(brands.get(0).getCode());
                            mSettings.setAreMultiplePropertiesAvailable(true);
                            mSettings.saveData();
                            // brandToSend is set only here; in every other case
                            // PropertyListFragment gets null.
                            brandToSend = brands.get(0);
                        }
                    }
                } else if(brands.size() > 1){
                    // With brands present, the brand list is page 0, which makes the property list
                    // page 1.
                    fragments.add(BrandListFragment.getFragment(brands));
                }
                mPropertyListFragment = PropertyListFragment.getFragment(brandToSend);
                fragments.add(mPropertyListFragment);
                // The pager holds either 1 page (property list) or 2 pages (brand list, property
                // list).
                mBrandListViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), fragments));
                mBrandListViewPager.invalidate();
            }
            dismissLoading();
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
            dismissLoading();
        }
    }

    /**
     * Page 1 is the property list only when the brand list exists, so this relies on more than one
     * brand having been returned.
     */
    public void onBrandSelected(GetBrandListResponse.Brand brand) {
        mBrandListViewPager.setCurrentItem(1, false);
        mPropertyListFragment.onBrandSelected(brand);
    }

    @Override
    public void onBackPressed() {
        // From the property list, Back returns to the brand list instead of leaving, but only
        // while in connection state 4.
        if (mBrandListViewPager != null && mBrandListViewPager.getCurrentItem() > 0 && mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE)) {
            mBrandListViewPager.setCurrentItem(0, false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * class used to receive the connect notifications from the connection service
     */
    private class ConnectionServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Unregistering first means one notification triggers one re-check.
                // showPropertySelection then shows the retry view again if still not connected.
                LocalBroadcastManager.getInstance(PropertySelection.this).unregisterReceiver(mConnectionServiceReceiver);
                mConnectionServiceReceiver = null;
                showPropertySelection();
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }
    }

    /**
     * PagerAdapter for the view pager that is used for the list of properties and list of brands
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The list is held by reference and fixed once the adapter is built; getCount is its size.
         */
        private List<Fragment> mFragments;

        public PagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
