/*
 * Keeps a process-wide cache of ticket event options fetched from EventService. getOptions starts
 * an asynchronous GetEventOptions call when nothing is cached and no call is pending, then returns
 * whatever is currently cached. That value is null until the listener stores the parsed options,
 * so callers must call again later. clearOptions empties the cache so that a later call fetches
 * again.
 */
package bralaLin.Tickets;

import com.daldaro.common.GSON;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.types.digiglass.tickets.GetEventOptionsRequest;
import com.daldaro.types.digiglass.tickets.GetEventOptionsResponse;
import com.daldaro.types.digiglass.tickets.Options;

class Common {
	private static Options _options = null;
	private static volatile boolean _fetching = false;

	public static Options getOptions() throws Exception {
		// The fetch is started only while nothing is cached and no fetch is pending. _options is assigned by the listener,
		// not by this method.
		if (_options == null && !_fetching) {
			GetEventOptionsRequest request = new GetEventOptionsRequest();

			WebServiceAsync webService = new WebServiceAsync(new WebServiceAsync.WebServiceListener<WebServiceResponse>() {
				@Override
				public void onWebServiceTaskComplete(WebServiceResponse result) {
					// The flag is cleared before parsing, so a failed parse leaves _options null
					// and lets the next getOptions call start a new fetch.
					_fetching = false;
					try {
						GetEventOptionsResponse response = GSON.getInstance().fromJson(result.response, GetEventOptionsResponse.class);
						_options = response.Options;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

			WebServiceRequest webServiceRequest = new WebServiceRequest(
                    Settings.getInstance().getServiceAddress(),
					"EventService",
					"GetEventOptions",
					GSON.getInstance().toJson(request, GetEventOptionsRequest.class));

			// The flag is set before execute, so calls made while the reply is pending do not
			// start a second fetch.
			_fetching = true;
			webService.execute(webServiceRequest);
		}

		return _options;
	}

	public static void clearOptions() {
		// _fetching is left unchanged, so a fetch still in flight will refill the cache after this
		// clear.
		_options = null;
	}
}
