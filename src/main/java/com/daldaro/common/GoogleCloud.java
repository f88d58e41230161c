/*
 * Keeps this device's GCM registration in step with the app's server. checkGcmRegistration checks
 * the device and manifest first. If GCMRegistrar holds no id yet, it asks GCM to register. If it
 * holds an id the server has not confirmed, it passes that id to updateGcmRegistrationId, which
 * posts it asynchronously to CoreService's UpdateDeviceToken. GCMRegistrar's registered-on-server
 * flag is the shared state: the callback sets it on success and clears it through
 * unregisterFromGcm(context, false) on failure, which decides whether later checks resend the id.
 */
package com.daldaro.common;

import android.content.Context;

import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.core.UpdateDeviceTokenRequest;
import com.daldaro.types.digiglass.core.UpdateDeviceTokenResponse;
import com.google.android.gcm.GCMRegistrar;

public class GoogleCloud {

	private static final String LOG_TAG = "GoogleCloud";
	
	/**
	 * Sends the token to CoreService's UpdateDeviceToken only when compareConnectionState(Settings.ConnectionState.REGISTERED)
	 * holds; otherwise nothing is sent and the registered-on-server flag is left unchanged.
	 * Failures while building or queuing the request are logged here rather than rethrown.
	 */
	public static void updateGcmRegistrationId(final Context context, String registrationId) throws Exception {

		UpdateDeviceTokenRequest request = new UpdateDeviceTokenRequest();
		request.Token = registrationId;

		Utils.log(LOG_TAG, "gcm registrationId - " + registrationId);
		
		try {
			Settings settings = Settings.getInstance();
			if (settings.compareConnectionState(Settings.ConnectionState.REGISTERED)) {
				WebServiceAsync webService = new WebServiceAsync(new WebServiceAsync.WebServiceListener<WebServiceResponse>() {
					@Override
					public void onWebServiceTaskComplete(WebServiceResponse result) {
						// The listener acts only on UpdateDeviceToken results; a result for any
						// other method leaves the flag as it was.
						if (result.method.equals("UpdateDeviceToken")) {
							try {
	
								// An empty body, IsSuccess false and a parse exception all end the
								// same way: the flag is cleared, so the next checkGcmRegistration
								// sends the id again.
								if (!result.response.equals("")) {
									UpdateDeviceTokenResponse updateDeviceTokenResponse = GSON.getInstance().fromJson(result.response, UpdateDeviceTokenResponse.class);											
									if (updateDeviceTokenResponse.getResponseHeader().IsSuccess == true) {
										GCMRegistrar.setRegisteredOnServer(context, true);
									}
									else {
										// Passing false keeps the GCM registration itself and only
										// resets the server flag.
										unregisterFromGcm(context, false);
									}
								}
								else {
									unregisterFromGcm(context, false);
								}
							}
							catch (Exception ex) {
								unregisterFromGcm(context, false);
								Logger.getInstance().logError(ex);
							}
						}
					}
				});
	
				WebServiceRequest webServiceRequest = new WebServiceRequest(
						Settings.getInstance().getServiceAddress(), 
						"CoreService", 
						"UpdateDeviceToken", 
						GSON.getInstance().toJson(request, UpdateDeviceTokenRequest.class));

				// execute returns before the server answers, so this method finishes with the flag
				// unchanged; it changes later, inside the callback.
				webService.execute(webServiceRequest);
			}
		}
		catch(Exception ex) {
			Logger.getInstance().logError(ex);
		}
	}

	/**
	 * With true the app is also unregistered from GCM; with either value the registered-on-server
	 * flag ends up false.
	 */
	public static void unregisterFromGcm(Context context, boolean unregisterFromGcm) {
		if (unregisterFromGcm) {
			com.google.android.gcm.GCMRegistrar.unregister(context);
		}
		com.google.android.gcm.GCMRegistrar.setRegisteredOnServer(context, false);
	}

	public static void checkGcmRegistration(Context context) {

		try {
			Settings settings = Settings.getInstance();

			// Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(context);

			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(context);

			String regId = GCMRegistrar.getRegistrationId(context);
			// An empty id means no stored registration, so only register is called, with
			// settings.getGcmRegistrationId() passed as the sender id; this path sends nothing to
			// the server.
			if (regId.equals("")) {
				// Registers the application with GCM.
				GCMRegistrar.register(context, settings.getGcmRegistrationId());
			} 
			else {
				// An id the server has already confirmed is not sent again; only an unconfirmed
				// one is.
				if (!GCMRegistrar.isRegisteredOnServer(context)) {
					updateGcmRegistrationId(context, regId);
				}
			}
		}
		catch (Exception ex) {
			// Failures from checkDevice (device without GCM support) or checkManifest (missing
			// manifest entries) end up here and are logged; registration is skipped.
			Logger.getInstance().logError(ex);
		}
	}
}
