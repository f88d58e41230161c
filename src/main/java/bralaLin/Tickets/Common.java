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

	public static Options getOptions() throws Exception {
		// The fetch is started only while nothing is cached. _options is assigned by the listener,
		// not by this method.
		if (_options == null) {
			GetEventOptionsRequest request = new GetEventOptionsRequest();

			WebServiceAsync webService = new WebServiceAsync(new WebServiceAsync.WebServiceListener<WebServiceResponse>() {
				@Override
				public void onWebServiceTaskComplete(WebServiceResponse result) {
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

			webService.execute(webServiceRequest);
		}

		return _options;
	}

	/**
	 * The next getOptions call fetches the options again.
	 */
	public static void clearOptions() {
		_options = null;
	}
}
