package com.daldaro.service.connect;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.daldaro.common.GSON;
import com.daldaro.common.IntentAction;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.common.BaseRequest;
import com.daldaro.types.digiglass.common.BaseResponse;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;

import java.util.List;

/**
 * Connects the app to the server at Settings' connect address. A corporate connect (no property
 * chosen yet) learns the service address that the brand list comes from; a property connect learns
 * the property's details and whether this device is still registered there. Each attempt sets the
 * server bits of the connection state and ends with the notification its caller waits for; while
 * the server does not answer, the same attempt is made again every RETRY_DELAY.
 */
public class DigiConnectionService extends Service {

	private static final String LOG_TAG = "DigiConnectionService";

	// Requests from connectToProperty and corporateConnectToProperty, heard only while the
	// service runs: the routers wait for isServiceRunning before they ask.
	private static final String ACTION_CONNECT = "bralaLin.BralaLinService.Connect.CONNECT";
	private static final String ACTION_CORPORATE_CONNECT = "bralaLin.BralaLinService.Connect.CORPORATE_CONNECT";

	private static final long RETRY_DELAY = 30000;

	// Set once the service has been created, so startService() doesn't start it again.
	private static boolean sServiceRunning = false;
	private static boolean sIsSingleProperty = false;

	private Settings mSettings;
	private Handler mRetryHandler;
	private ConnectRequestReceiver mConnectRequestReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		mSettings = Settings.getInstance();
		mRetryHandler = new Handler();
		mConnectRequestReceiver = new ConnectRequestReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CONNECT);
		filter.addAction(ACTION_CORPORATE_CONNECT);
		LocalBroadcastManager.getInstance(this).registerReceiver(mConnectRequestReceiver, filter);

		sServiceRunning = true;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectRequestReceiver);
		mRetryHandler.removeCallbacksAndMessages(null);
		sServiceRunning = false;

		super.onDestroy();
	}

	public static void startService(Context context, boolean isSingleProperty) {
		sIsSingleProperty = isSingleProperty;

		if (!sServiceRunning) {
			context.startService(new Intent(context, DigiConnectionService.class));
		}
	}

	public static boolean isServiceRunning() {
		return sServiceRunning;
	}

	/**
	 * Ends with CONNECTION_SERVICE_CONNECT_NOTIFICATION.
	 */
	public static void connectToProperty(Context context) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CONNECT));
	}

	/**
	 * Ends with CONNECTION_SERVICE_CORPORATE_CONNECT_NOTIFICATION.
	 */
	public static void corporateConnectToProperty(Context context) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CORPORATE_CONNECT));
	}

	private void connect(final boolean corporateRequested) {
		// A new request replaces a pending retry.
		mRetryHandler.removeCallbacksAndMessages(null);

		// Without a chosen property only the corporate connect can be made, except in a
		// single-property build, whose connect address is the property's own server.
		final boolean corporate = corporateRequested || (mSettings.getPropertyCode() == null && !sIsSingleProperty);

		ConnectRequest request = new ConnectRequest();
		if (corporate) request.getRequestHeader().PropertyCode = null;

		WebServiceAsync webService = new WebServiceAsync(new WebServiceAsync.WebServiceListener<WebServiceResponse>() {
			@Override
			public void onWebServiceTaskComplete(WebServiceResponse result) {
				onConnectComplete(result, corporateRequested, corporate);
			}
		});
		webService.execute(new WebServiceRequest(
				mSettings.getConnectAddress(),
				"ConnectService",
				corporate ? "CorporateConnect" : "Connect",
				GSON.getInstance().toJson(request, ConnectRequest.class)));
	}

	private void onConnectComplete(WebServiceResponse result, final boolean corporateRequested, boolean corporate) {
		try {
			if (!result.isSuccess) {
				// No answer: the server is down or out of reach, so the same request is made again
				// later.
				mRetryHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						connect(corporateRequested);
					}
				}, RETRY_DELAY);
				setServerUnavailable();
			}
			else {
				ConnectResponse response = GSON.getInstance().fromJson(result.response, ConnectResponse.class);

				if (!response.getResponseHeader().IsSuccess) {
					Utils.log(LOG_TAG, "connect refused: " + response.getResponseHeader().ErrorDescription);
					setServerUnavailable();
				}
				else if (corporate) {
					mSettings.setServiceAddress(response.ServiceAddress);
					mSettings.setContentAddress(response.ContentAddress);
					mSettings.saveData();

					mSettings.setConnectionState(Settings.ConnectionState.SERVER_AVAILABLE);
				}
				else {
					applyPropertyDetails(response);
				}
			}
		}
		catch (Exception ex) {
			Logger.getInstance().logError(ex);
			setServerUnavailable();
		}

		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(corporateRequested
				? IntentAction.Connect.CONNECTION_SERVICE_CORPORATE_CONNECT_NOTIFICATION
				: IntentAction.Connect.CONNECTION_SERVICE_CONNECT_NOTIFICATION));
	}

	private void applyPropertyDetails(ConnectResponse response) throws Exception {
		mSettings.setServiceAddress(response.ServiceAddress);
		mSettings.setContentAddress(response.ContentAddress);
		mSettings.setChatServerIp(response.ChatServerIp);
		mSettings.setChatServerPort(response.ChatServerPort);
		mSettings.setPropertySsids(response.Ssids);
		mSettings.setLanguagesSupported(response.Languages);
		mSettings.setServerVersion(response.ServerVersion);

		if (compareVersions(response.ServerVersion, mSettings.getMinServerVersion()) < 0)
			mSettings.setVersionState(Settings.VersionState.SERVER_OUT_OF_DATE);
		else if (compareVersions(mSettings.getClientVersion(), response.MinClientVersion) < 0)
			mSettings.setVersionState(Settings.VersionState.CLIENT_OUT_OF_DATE);
		else
			mSettings.setVersionState(Settings.VersionState.NO_CONFLICT);

		mSettings.setModulePackages(response.ModulePackages);
		mSettings.setNewsPackageState(getPackageState(Utils.getModulePackage("News")));

		mSettings.saveData();

		// A registration held for another property is kept, but counts as unregistered here.
		boolean isRegisteredHere = mSettings.getIsRegistered() && mSettings.getRegisteredPropertyCode().equals(mSettings.getPropertyCode());

		mSettings.setConnectionState(Settings.ConnectionState.SERVER_AVAILABLE
				| (isRegisteredHere && response.IsRegistered ? Settings.ConnectionState.REGISTERED : Settings.ConnectionState.UNREGISTERED));

		// The server no longer knows this device (the guest checked out, or it was unregistered
		// elsewhere): ApplicationOverride clears the registration and reloads the menus.
		if (isRegisteredHere && !response.IsRegistered)
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(IntentAction.Connect.CONNECTION_UNREGISTER_DEVICE));

		// ApplicationOverride and the package screens read the new packages.
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(IntentAction.ModulePackage.PACKAGE_REFRESH));
	}

	/**
	 * Disconnected, the app offers only the languages it was built with.
	 */
	private void setServerUnavailable() {
		mSettings.resetLanguages();
		mSettings.setConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE);
	}

	/**
	 * Same mapping as the chat package: -1 no package, 0 not purchased, 1 a day, 2 the voyage.
	 */
	private static int getPackageState(ModulePackage modulePackage) {
		if (modulePackage == null) return Settings.ModulePackageState.NO_PACKAGE_AVAILABLE;
		if (!modulePackage.getIsPurchased()) return Settings.ModulePackageState.NOT_PURCHASED;
		if (modulePackage.getPurchasedDurationType() == 2) return Settings.ModulePackageState.PURCHASED_VOYAGE;
		return Settings.ModulePackageState.PURCHASED_DAY;
	}

	/**
	 * Compares dotted version numbers part by part, a missing part counting as 0: "15.10" is
	 * after "15.6".
	 */
	private static int compareVersions(String first, String second) {
		String[] firstParts = first.split("\\.");
		String[] secondParts = second.split("\\.");

		for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
			int firstPart = i < firstParts.length ? Integer.parseInt(firstParts[i].trim()) : 0;
			int secondPart = i < secondParts.length ? Integer.parseInt(secondParts[i].trim()) : 0;

			if (firstPart != secondPart) return Integer.compare(firstPart, secondPart);
		}
		return 0;
	}

	private class ConnectRequestReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				connect(intent.getAction().equals(ACTION_CORPORATE_CONNECT));
			}
			catch (Exception ex) {
				Logger.getInstance().logError(ex);
			}
		}
	}

	/**
	 * Body of ConnectService's CorporateConnect and Connect: the header (no property code for
	 * CorporateConnect) and the kind of device.
	 */
	private static class ConnectRequest extends BaseRequest {
		public String DeviceType = Settings.DEVICE_TYPE;
	}

	/**
	 * The answer to both; CorporateConnect fills only the addresses. Languages are codes such as
	 * "ENG"; Ssids is the comma list of the property's Wi-Fi names.
	 */
	private static class ConnectResponse extends BaseResponse {
		private static final long serialVersionUID = 1L;

		public String ServiceAddress;
		public String ContentAddress;
		public String ServerVersion;
		public String MinClientVersion;
		public List<String> Languages;
		public String ChatServerIp;
		public Integer ChatServerPort;
		public String Ssids;
		public boolean IsRegistered;
		public List<ModulePackage> ModulePackages;
	}
}
