/*
 * Start-up activity that picks the current property, shows a splash screen, then sends the user to
 * property selection or the home page. The Settings singleton carries the property, brand, terms
 * and connection state that every step reads or writes. onCreate restores the registered property
 * and sets up the splash. onResume asks the connection service to connect, retrying until it runs.
 * The broadcast receiver then requests the brand list. onWebServiceTaskComplete may auto-select a
 * single property before navigating. onPause stops the receiver and the retries.
 */
package bralaLin.MainMenu.NCL;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.service.connect.DigiConnectionService;
import com.daldaro.types.digiglass.core.GetBrandListRequest;
import com.daldaro.types.digiglass.core.GetBrandListResponse;
import com.crashlytics.android.Crashlytics;

import bralaLin.Corporate.PropertySelection;
import bralaLin.FullMenu.HomePage;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class Router extends Activity implements WebServiceAsync.WebServiceListener<WebServiceResponse>{

    /**
     * One instance is registered in onResume for one of two notification actions and unregistered
     * in onPause, so register and unregister refer to the same object.
     */
    private ConnectionServiceReceiver mConnectionServiceReceiver= new ConnectionServiceReceiver();
    /**
     * Shared singleton; property, brand and connection values written here are seen by the screens
     * this activity opens.
     */
    private Settings mSettings = Settings.getInstance();
    /**
     * Only the connect-retry runnables are posted here, so onPause can cancel all of them at once
     * without touching other handlers.
     */
    private Handler mRetryServerConnecRequest = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before the rest of start-up runs.
        Fabric.with(this, new Crashlytics());
        try {
            mSettings.setDeviceDefaultLanguage();
            // A pending brand switch is cleared in memory and persisted under "isSwitchingBrand",
            // and the current property is kept. Otherwise the registered property replaces the
            // current one when they differ. Example: registered code "A" and current code "B"
            // makes the current property, name and brand those registered with "A".
            if(mSettings.isSwitchingBrand()){
                mSettings.setSwitchingBrand(false);
                mSettings.saveData("isSwitchingBrand", false);
            }else{
                // A null registered code skips the restore entirely.
                if(mSettings.getRegisteredPropertyCode() != null && !mSettings.getRegisteredPropertyCode().equals(mSettings.getPropertyCode())) {
                    mSettings.setPropertyName(mSettings.getRegisteredPropertyName());
                    mSettings.setPropertyCode(mSettings.getRegisteredPropertyCode());
                    mSettings.setBrandCode(mSettings.getRegisteredBrandCode());
                }
            }
            // With a property chosen, the layout is looked up by name through ResourceFinder; with
            // none, the built-in start-up layout is used.
            if(mSettings.getPropertyCode() != null){
                setContentView(ResourceFinder.getInstance().getLayout("startup_router"));
            }else{
                setContentView(R.layout.startup_router);
            }
            ImageView splashImage = (ImageView) findViewById(R.id.FullMenu_HomePage1_SplashScreen);
            // Same split as the layout: a property-specific splash graphic when a property is set,
            // the corporate splash otherwise.
            if(mSettings.getPropertyCode() != null){
                splashImage.setBackgroundResource(ResourceFinder.getInstance().getGraphic("FullMenu_HomePage_SplashScreen"));
            }else{
                splashImage.setBackgroundResource(R.string.Corporate_Common_SplashScreen);
            }

            splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // The network state is refreshed before it is compared, so the branch reflects the
            // current connection.
            mSettings.checkNetworkState();
            if (mSettings.compareConnectionState(Settings.ConnectionState.INTERNET_AVAILABLE)) {

                // With no property yet, the corporate connect notification and request are used.
                // With a property, the property connect ones are used. Either way the receiver is
                // registered before the request is sent.
                if (mSettings.getPropertyCode() == null) {
                    LocalBroadcastManager.getInstance(this)
                            .registerReceiver(mConnectionServiceReceiver,
                                    new IntentFilter("bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CORPORATE_CONNECT_NOTIFICATION"));                    sendServerCorporateConnectRequest();
                }
                else{
                    LocalBroadcastManager.getInstance(this).registerReceiver(mConnectionServiceReceiver, new IntentFilter("bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CONNECT_NOTIFICATION"));
                    sendServerConnectRequest();
                }
            }
            else{
                // Not connected: go to the home page after a short delay
                Handler h = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            disconnectedHomePageNavigate();
                        } catch (Exception ex) {
                            Logger.getInstance().logError(ex);
                        }
                    }
                };
                h.postDelayed(r, 1000);

            }
        } catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectionServiceReceiver);
        // A null token removes every pending retry, which stops the 500 ms retry loop once the
        // activity leaves the foreground.
        mRetryServerConnecRequest.removeCallbacksAndMessages(null);
    }

    /**
     * If the service is not up yet, a retry is posted in 500 ms that calls this method again. This
     * repeats until the service runs or onPause clears the handler.
     */
    private void sendServerConnectRequest() {
        /*
         Try server connection.
         Some times the app get launch before the service has
         finished starting
         */
        if (DigiConnectionService.isServiceRunning()) {
            DigiConnectionService.connectToProperty(this);
        }
        else {
            mRetryServerConnecRequest.postDelayed(new RetryServerConnectRequest(false), 500);
        }
    }

    /**
     * Same retry loop as sendServerConnectRequest, but it resends the corporate connect request.
     */
    private void sendServerCorporateConnectRequest() {
        /*
         Try server connection.
         Some times the app get launch before the service has
         finished starting
         */
        if (DigiConnectionService.isServiceRunning()) {
            DigiConnectionService.corporateConnectToProperty(this);
        }
        else {
            mRetryServerConnecRequest.postDelayed(new RetryServerConnectRequest(true), 500);
        }
    }

    /**
     * Remembers which of the two requests to resend, so one Runnable class serves both retry
     * loops.
     */
    private class RetryServerConnectRequest implements Runnable{
        private final boolean mCorporateConnect;

        public RetryServerConnectRequest(boolean corporateConnect){
            mCorporateConnect = corporateConnect;
        }
        @Override
        public void run() {
        /*
         Try server connection.
         Some times the app get launch before the service has
         finished starting
         */
            if(mCorporateConnect){
                sendServerCorporateConnectRequest();
            }else{
                sendServerConnectRequest();
            }
        }
    }

    /**
     * brandListResponse is null on the offline path. PropertySelection is chosen when terms are
     * not accepted, or when no property is set and the single-property flag is not "true".
     * Example: no property, flag "true", terms accepted leads to HomePage. finish() keeps this
     * router off the back stack.
     */
    private void navigateToHomePage(String brandListResponse) {

        Intent intent = new Intent();
        if ((mSettings.getPropertyCode() == null &&
                        !Boolean.parseBoolean(getString(R.string.Corporate_IsSingleProperty)))
                || !mSettings.getTermsAccepted()) {
            intent.setClass(this, PropertySelection.class);
            intent.putExtra("get_brandlist_response", brandListResponse);
        }
        else {
            intent.setClass(this, HomePage.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result) {
        // On failure the offline path is followed.
        if (result.isSuccess) {
            // Only runs when the service call succeeded. A parse or lookup failure is logged and
            // navigation still happens in the finally block.
            GetBrandListResponse getBrandListResponse = null;
            try {
                getBrandListResponse = GSON.getInstance().fromJson(result.response,
                        GetBrandListResponse.class);
                // The comma-separated brand codes from resources are passed to getSupportedBrands,
                // so "X,Y" gives the array {"X","Y"}.
                ArrayList<GetBrandListResponse.Brand> brands = getBrandListResponse.getSupportedBrands(getString(R.string.Corporate_AvailableBrands).split(","));
                // The flag first reflects whether the full brand list is non-empty. It is then
                // overridden below when the supported brands reduce to exactly one property.
                mSettings.setAreMultiplePropertiesAvailable(getBrandListResponse.getBrands().size() > 0);
                // Exactly one brand with one group holding one property, for example property code
                // "P1", makes "P1" the current property along with its name and brand, which are
                // then saved.
                if(brands.size() == 1 &&
                        brands.get(0).getPropertyGroups().size() == 1 &&
                            brands.get(0).getPropertyGroups().get(0).getProperties().size() == 1){
                    mSettings.setAreMultiplePropertiesAvailable(false);
                    mSettings.setPropertyCode(brands.get(0).getPropertyGroups().get(0).getProperties().get(0).getCode());
                    mSettings.setPropertyName(brands.get(0).getPropertyGroups().get(0).getProperties().get(0).getName());
                    mSettings.setBrandCode(brands.get(0).getCode());
                    mSettings.saveData();
                }
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
            finally{
                // Runs even when parsing threw, passing the raw response text on to
                // PropertySelection.
                navigateToHomePage(result.response);
            }
        }
        else {
            try {
                disconnectedHomePageNavigate();
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }
    }

    /**
     * In a single-property build with no brand yet, the first entry of the available-brands list
     * becomes the brand, for example "X" from "X,Y", and is saved. Exceptions reach the callers,
     * which log them.
     */
    private void disconnectedHomePageNavigate() throws Exception {
        if(Boolean.parseBoolean(getString(R.string.Corporate_IsSingleProperty)) && mSettings.getBrandCode() == null){
            String brand = getString(R.string.Corporate_AvailableBrands).split(",")[0];
            mSettings.setBrandCode(brand);
            mSettings.saveData();
        }
        navigateToHomePage(null);
    }


    /**
     * Handles both connect notifications the same way. With the server reachable it requests the
     * brand list; otherwise it takes the offline path.
     */
    private class ConnectionServiceReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE)) {
                    GetBrandListRequest getBrandList = new GetBrandListRequest();
                    // The request header's property code is cleared before serialization, so the
                    // brand list is requested without a property.
                    getBrandList.getRequestHeader().PropertyCode = null;
                    String request = GSON.getInstance().toJson(getBrandList, GetBrandListRequest.class);
                    WebServiceAsync webService = new WebServiceAsync(Router.this);
                    WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(),
                            "CoreService", "GetBrandList", request);
                    // The response comes back asynchronously to onWebServiceTaskComplete, because
                    // Router.this was given as the listener.
                    webService.execute(webServiceRequest);
                }
                else{
                    disconnectedHomePageNavigate();
                }
            } catch (Exception ex) {
                Logger.getInstance().logError(ex);
            }
        }
    }

}
