/*
 * Decides at startup whether to open property selection or the home page, using saved settings
 * and, when online, the server's brand list. onCreate reconciles the current property with the
 * registered one and shows a splash image. onResume registers a local broadcast receiver and asks
 * the connection service to connect, retrying every 500 ms until the service runs. On the
 * notification, the receiver either requests the brand list or, if the server is unavailable,
 * navigates without server data. The brand list reply can auto-select a sole property before
 * navigating, and onPause unregisters the receiver and cancels pending retries.
 */
package bralaLin.Startup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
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

import bralaLin.Corporate.PropertySelection;
import bralaLin.FullMenu.HomePage;

import java.util.ArrayList;

/**
 * Startup router that checks the settings and connection state to decide
 * which activity to open next.
 */
public class Router extends Activity implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	// -- Local variables --
	private ConnectionServiceReceiver mConnectionServiceReceiver;
	private Settings          mSettings;
	/**
	 * Carries the 500 ms connect retries; onPause clears all of its pending callbacks.
	 */
	private Handler           mRetryServerConnecRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		try
		{
			mConnectionServiceReceiver = new ConnectionServiceReceiver();
			mSettings = Settings.getInstance();
			mRetryServerConnecRequest = new Handler();

			// requestWindowFeature has to run before setContentView, which is called further down.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);

			mSettings.setDeviceDefaultLanguage();

			// A pending brand switch is consumed here: the flag is cleared in memory and in saved
			// data, so it applies to this start only.
			if(mSettings.isSwitchingBrand())
			{
				mSettings.setSwitchingBrand(false);
				mSettings.saveData("isSwitchingBrand", false);
			}
			else if(mSettings.getRegisteredPropertyCode() != null &&
					!mSettings.getRegisteredPropertyCode().equals(mSettings.getPropertyCode()))
			{
				// When a registered property exists and differs from the current one, the current
				// name, code and brand are reset to the registered values.
				mSettings.setPropertyName(mSettings.getRegisteredPropertyName());
				mSettings.setPropertyCode(mSettings.getRegisteredPropertyCode());
				mSettings.setBrandCode(mSettings.getRegisteredBrandCode());
			}

			// -- Set default splash screen depending on whether device was previously registered or not --
			if(mSettings.getPropertyCode() != null)
			{
				// With a property code, the branded layout is looked up through ResourceFinder;
				// without one, the built-in layout is used.
				setContentView(ResourceFinder.getInstance().getLayout("startup_router"));
			}
			else
			{
				setContentView(R.layout.startup_router);
			}

			ImageView splashImage = (ImageView) findViewById(R.id.FullMenu_HomePage1_SplashScreen);

			if(mSettings.getPropertyCode() != null)
			{
				splashImage.setBackgroundResource(ResourceFinder.getInstance().getGraphic("FullMenu_HomePage_SplashScreen"));
			}
			else
			{
				splashImage.setBackgroundResource(R.string.Corporate_Common_SplashScreen);
			}

			splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}

	@Override
	protected void onResume()
	{
		try
		{
			super.onResume();

			mSettings.checkNetworkState();

			// When online, whether a property code is set decides which connect call is made and
			// which notification is awaited. When offline, navigation happens after one second
			// without server data.
			if(mSettings.compareConnectionState(Settings.ConnectionState.INTERNET_AVAILABLE))
			{
				if(mSettings.getPropertyCode() == null)
				{
					// The receiver is registered before the connect request so that the
					// notification the request triggers is not missed.
					LocalBroadcastManager.getInstance(this).registerReceiver(
							mConnectionServiceReceiver,
							new IntentFilter("bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CORPORATE_CONNECT_NOTIFICATION"));

					//Fire off a new connection attempt to the server.
					sendServerCorporateConnectRequest();
				}
				else
				{
					LocalBroadcastManager.getInstance(this).registerReceiver(
							mConnectionServiceReceiver,
							new IntentFilter("bralaLin.BralaLinService.Connect.CONNECTION_SERVICE_CONNECT_NOTIFICATION"));

					//Fire off a new connection attempt to the server.
					sendServerConnectRequest();
				}
			}
			else
			{
				//navigate without server data after a short delay.
				new Handler().postDelayed(new Runnable()
				{
					// This delay is posted on a new Handler, not on mRetryServerConnecRequest, so
					// onPause does not cancel it.
					@Override
					public void run()
					{
						try
						{
							disconnectedHomePageNavigate();
						}
						catch (Exception ex)
						{
							Logger.getInstance().logError(ex);
						}
					}
				}, 1000);
			}
		}
		catch(Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// Pairs with the registration in onResume, so a broadcast arriving while paused does not
		// trigger navigation.
		android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectionServiceReceiver);
		// Passing null removes every pending callback on this handler, which ends any retry chain.
		mRetryServerConnecRequest.removeCallbacksAndMessages(null);
	}

	private void sendServerConnectRequest()
	{
		// -- Connect if the service is running, otherwise retry shortly --
		if(DigiConnectionService.isServiceRunning())
		{
			DigiConnectionService.connectToProperty(this);
		}
		else
		{
			// Each retry calls this method again, so retries repeat every 500 ms until the service
			// runs or onPause clears them.
			mRetryServerConnecRequest.postDelayed(new RetryServerConnectRequest(false), 500);
		}
	}

	private void sendServerCorporateConnectRequest()
	{
		// -- Connect if the service is running, otherwise retry shortly --
		if(DigiConnectionService.isServiceRunning())
		{
			DigiConnectionService.corporateConnectToProperty(this);
		}
		else
		{
			// Same retry loop as sendServerConnectRequest, but with the corporate flag so that the
			// retry calls back into this method.
			mRetryServerConnecRequest.postDelayed(new RetryServerConnectRequest(true), 500);
		}
	}

	/**
	 * Navigates to PropertySelection when no property code is available (and the app is not
	 * single-property) or the terms are not accepted; otherwise navigates to HomePage.
	 *
	 * @param  [IN] getBrandListResponse: Json of GetBrandListResponse object. CAN be null.
	 */
	private void navigateToHomePage(String getBrandListResponse)
	{
		Intent intent = new Intent();

		// For example, a missing property code on a multi-property build goes to PropertySelection
		// even with terms accepted. With a property code set, only unaccepted terms send it there.
		if((mSettings.getPropertyCode() == null &&
				!Boolean.parseBoolean(getString(R.string.Corporate_IsSingleProperty))) ||
				!mSettings.getTermsAccepted())
		{
			intent.setClass(this, PropertySelection.class);
			intent.putExtra("get_brandlist_response", getBrandListResponse);
		}
		else
		{
			intent.setClass(this, HomePage.class);
		}

		startActivity(intent);
		// finish removes the router, so Back does not return to the splash screen.
		finish();
	}

	/**
	 * Navigates without brand list data from the server.
	 */
	private void disconnectedHomePageNavigate() throws Exception
	{
		// On a single-property build with no saved brand, the first comma-separated entry of
		// Corporate_AvailableBrands is saved as the brand; for "X,Y" that is "X".
		if(Boolean.parseBoolean(getString(R.string.Corporate_IsSingleProperty)) &&
				mSettings.getBrandCode() == null)
		{
			//Default to the first available brand:
			String brandCode = getString(R.string.Corporate_AvailableBrands).split(",")[0];
			mSettings.setBrandCode(brandCode);
			mSettings.saveData();
		}

		navigateToHomePage(null);
	}

	/**
	 * Retry task; the flag chooses whether the corporate or the regular connect request is resent.
	 */
	private class RetryServerConnectRequest implements Runnable
	{
		private final boolean mCorporateConnect;

		public RetryServerConnectRequest(boolean corporateConnect) { mCorporateConnect = corporateConnect;}

		@Override
		public void run()
		{
			if(mCorporateConnect)
			{
				sendServerCorporateConnectRequest();
			}
			else
			{
				sendServerConnectRequest();
			}
		}
	}

	private class ConnectionServiceReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			try
			{
				// Any notification that arrives while the server is not available leads straight
				// to navigation without server data.
				if(mSettings.compareConnectionState(Settings.ConnectionState.SERVER_AVAILABLE))
				{
					// -- Request the brand list without a property code --
					GetBrandListRequest getBrandListRequest = new GetBrandListRequest();
					// The header's property code is cleared so that the brand list is requested
					// without one.
					getBrandListRequest.getRequestHeader().PropertyCode = null;

					String request = GSON.getInstance().toJson(getBrandListRequest, GetBrandListRequest.class);
					WebServiceAsync webService = new WebServiceAsync(Router.this);
					WebServiceRequest webServiceRequest = new WebServiceRequest(
							mSettings.getServiceAddress(),
							"CoreService",
							"GetBrandList",
							request);

					webService.execute(webServiceRequest);
				}
				else
				{
					disconnectedHomePageNavigate();
				}
			}
			catch(Exception e)
			{
				Logger.getInstance().logError(e);
			}
		}
	}

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		// A failed result follows the path without server data.
		if(result.isSuccess)
		{
			try
			{
				GetBrandListResponse response = GSON.getInstance().fromJson(result.response, GetBrandListResponse.class);
				ArrayList<GetBrandListResponse.Brand> supportedBrands = response.getSupportedBrands(
						getString(R.string.Corporate_AvailableBrands).split(","));
				// Set from whether the server returned any brands at all, before filtering to
				// supported ones; it is cleared below when exactly one supported property exists.
				mSettings.setAreMultiplePropertiesAvailable(response.getBrands().size() > 0);

				//check to see if there is only one property to choose from
				if(supportedBrands.size() == 1 &&
						supportedBrands.get(0).getPropertyGroups().size() == 1 &&
						((GetBrandListResponse.PropertyGroup) supportedBrands.get(0).getPropertyGroups().get(0)).getProperties().size() == 1)
				{
					// Reached only for a single supported brand with a single group holding a
					// single property. That property and brand are saved so a property code is set
					// before navigating.
					mSettings.setAreMultiplePropertiesAvailable(false);

					mSettings.setPropertyCode(((GetBrandListResponse.Property) ((GetBrandListResponse.PropertyGroup) supportedBrands.get(0).getPropertyGroups()
							.get(0)).getProperties().get(0)).getCode());
					mSettings.setPropertyName(((GetBrandListResponse.Property) ((GetBrandListResponse.PropertyGroup) supportedBrands.get(0).getPropertyGroups()
							.get(0)).getProperties().get(0)).getName());
					mSettings.setBrandCode(supportedBrands.get(0).getCode());

					mSettings.saveData();
				}
			}
			catch (Exception e)
			{
				Logger.getInstance().logError(e);
			}
			finally
			{
				// Runs in finally, so navigation happens even if parsing or saving throws; the raw
				// reply JSON is passed on for PropertySelection.
				navigateToHomePage(result.response);
			}
		}
		else
		{
			try
			{
				disconnectedHomePageNavigate();
			}
			catch (Exception ex)
			{
				Logger.getInstance().logError(ex);
			}
		}
	}
}
