/*
 * Shows a grid of SIP preset extension buttons fetched from the service, and starts an outgoing
 * call when one is tapped. onCreate picks a view by connection state: when connected it requests
 * the list, otherwise it hides the grid and shows either the disconnected message or the
 * must-register message. The service reply arrives in onWebServiceTaskComplete, which parses it
 * and keeps it in _presetExtensionsResponse. GetPresetExtensionsComplete then replaces the locally
 * stored presets and fills the grid through the inner adapter. Errors are logged and shown through
 * the parent activity, which is cast to SipHome, so this activity must be hosted inside a SipHome.
 */
package bralaLin.Sip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.SipPresetExtDataSource;
import com.daldaro.types.digiglass.sip.GetPresetExtensionsRequest;
import com.daldaro.types.digiglass.sip.GetPresetExtensionsResponse;
import com.daldaro.types.digiglass.sip.GetPresetExtensionsResponse.PresetExtension;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiAnimateButton;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.List;

public class PresetExtensions extends Activity implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Last parsed service reply; it is assigned only in onWebServiceTaskComplete, after a
	 * successful parse.
	 */
	private GetPresetExtensionsResponse _presetExtensionsResponse;
	/**
	 * Created in onCreate; the button listener uses it to report a failed registration check.
	 */
	private DigiErrorDialog mErrorDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		_presetExtensionsResponse = null;
		mErrorDialog = null;

		// The layout and page background are looked up by name through ResourceFinder rather than
		// taken from fixed resource ids.
		setContentView(ResourceFinder.getInstance().getLayout("sip_presetextensions"));

		((TextView) findViewById(R.id.Sip_PresetExtensions_MustRegisterMessage))
				.setText(ResourceFinder.getInstance().getString("Sip_PresetExtensions_MustRegisterMessage"));

		((TextView) findViewById(R.id.Sip_PresetExtensions_DisconnectedMessage))
				.setText(ResourceFinder.getInstance().getString("Sip_DisconnectedMessage"));

		((TextView) findViewById(R.id.Sip_PresetExtensions_NoExtensions))
				.setText(ResourceFinder.getInstance().getString("Sip_PresetExtensions_NoExtensions"));

		findViewById(R.id.Sip_PresetExtensions_Page)
				.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_PresetExtensions_PageBackgroundPortrait"));

		mErrorDialog = new DigiErrorDialog(this, this);

		// -- Load content --
		if (Settings.getInstance().compareConnectionState(20))
		{
			if (_presetExtensionsResponse != null)
			{
				GetPresetExtensionsComplete(_presetExtensionsResponse);
			}
			else
			{
				// The request runs asynchronously; the grid is filled later, when the reply
				// reaches onWebServiceTaskComplete.
				GetPresetExtensions(0);
			}
		}
		else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
		{
			// Server unreachable: the grid and the register prompt are hidden and only the
			// disconnected message is shown.
			PresetExtensions.this
					.findViewById(R.id.sip_PresetExtensions_LstPresetExtensions).
					setVisibility(View.GONE);

			PresetExtensions.this
					.findViewById(R.id.Sip_MustRegisterContainer).
					setVisibility(View.GONE);

			PresetExtensions.this
					.findViewById(R.id.Sip_DisconnectedContainer).
					setVisibility(View.VISIBLE);
		}
		else
		{
			// Any other state is treated as not registered, so only the must-register message is
			// shown.
			PresetExtensions.this
					.findViewById(R.id.sip_PresetExtensions_LstPresetExtensions).
					setVisibility(View.GONE);

			PresetExtensions.this
					.findViewById(R.id.Sip_MustRegisterContainer).
					setVisibility(View.VISIBLE);

			PresetExtensions.this
					.findViewById(R.id.Sip_DisconnectedContainer).
					setVisibility(View.GONE);
		}
	}

	/**
	 * Requests the SIP preset extensions from the service.
	 */
	private void GetPresetExtensions(int startingIndex)
	{
		try
		{
			// The request is sent with its default fields, serialized to JSON and posted to the
			// SipService method GetPresetExtensions, whose name the reply handler matches on.
			GetPresetExtensionsRequest request = new GetPresetExtensionsRequest();

			WebServiceAsync webservice = new WebServiceAsync(this);

			WebServiceRequest webServiceRequest = new WebServiceRequest(
					Settings.getInstance().getServiceAddress(),
					"SipService",
					"GetPresetExtensions",
					GSON.getInstance().toJson(request, GetPresetExtensionsRequest.class));

			webservice.execute(webServiceRequest);
		}
		catch (Exception ex)
		{
			// If building or starting the request fails, the error is logged and shown through
			// SipHome, and the grid stays empty.
			Logger.getInstance().logError(ex);
			((SipHome) getParent()).showError(getString(ResourceFinder.getInstance().getString("Sip_PresetExtensions_ExtensionsError")));
		}
	}

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		// Replies for any other method are ignored. The transport success flag is not checked
		// here; a reply that fails to parse falls into the catch below.
		if (result.method.equals("GetPresetExtensions"))
		{
			try
			{
				// The parsed reply is stored in the field before the UI is filled, so it is kept
				// even if populating the grid fails.
				_presetExtensionsResponse = GSON.getInstance().fromJson(result.response, GetPresetExtensionsResponse.class);
				GetPresetExtensionsComplete(_presetExtensionsResponse);
			}
			catch (Exception ex)
			{
				Logger.getInstance().logError(ex);
				((SipHome) getParent()).showError(getString(ResourceFinder.getInstance().getString("Sip_PresetExtensions_ExtensionsError")));
			}
		}
	}

	/**
	 * Fills the grid from a parsed reply. A null extension list shows the no-extensions message.
	 * An empty list leaves the grid and the local store untouched and shows no message. A failed
	 * header shows the error instead of dismissing the loading indicator. Any exception, such as a
	 * null header, is logged and shown as the same error.
	 */
	private void GetPresetExtensionsComplete(GetPresetExtensionsResponse presetExtensionsResponse)
	{
		try
		{
			if (presetExtensionsResponse.getResponseHeader().IsSuccess)
			{
				// Populate main list
				if (presetExtensionsResponse.getPresetExtensions() != null)
				{
					List<PresetExtension> extensions = presetExtensionsResponse.getPresetExtensions();

					int size = extensions.size();

					if (size > 0)
					{
						// Remove all existing presets
						SipPresetExtDataSource ds = new SipPresetExtDataSource(this);
						// The local table is cleared only once a non-empty list has arrived, so a
						// failed or empty reply keeps the previous presets.
						ds.deleteAll();

						// Insert current presets
						ArrayList<PresetExtension> displayExtensions = new ArrayList<>();

						// Every extension is inserted into the store, but only those flagged for
						// the preset list reach the grid. For example, three extensions with one
						// flagged give three inserts and one button.
						for (int i = 0; i < extensions.size(); i++)
						{
							PresetExtension extension = extensions.get(i);

							// Only show the extension buttons flagged for the preset list.
							if (extension.getShowOnPresetList())
							{
								displayExtensions.add(extension);
							}

							// Store all presets.
							ds.insert(
									extension.getName(),
									String.valueOf(extension.getExtension()),
									extension.getPurchaseRequired());
						}

						// The adapter receives only the flagged subset, so grid positions index
						// into displayExtensions, not into the full reply.
						PresetExtensionListAdapter adapter = new PresetExtensionListAdapter(
								this,
								ResourceFinder.getInstance().getLayout("sip_presetextensionbutton"),
								displayExtensions);

						((GridView) findViewById(R.id.sip_PresetExtensions_LstPresetExtensions)).setAdapter(adapter);
					}
				}
				else // Tell the caller they have no extensions to dial
				{
					((RelativeLayout) findViewById(R.id.Sip_PresetExtensions_NoExtensionsContainer)).setVisibility(View.VISIBLE);
				}

				((SipHome) getParent()).dismissLoading();
			}
			else // User did not have a valid response
			{
				((SipHome) getParent()).showError(getString(ResourceFinder.getInstance().getString("Sip_PresetExtensions_ExtensionsError")));
			}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			((SipHome) getParent()).showError(getString(ResourceFinder.getInstance().getString("Sip_PresetExtensions_ExtensionsError")));
		}
	}

	/**
	 * Returns its argument unchanged. A String argument resolves to this overload rather than to
	 * Activity.getString(int), so text from ResourceFinder passes straight through.
	 */
	private String getString(String string)
	{
		return string;
	}

	/**
	 * Grid adapter that builds one preset button per extension and wires the button's tap
	 * animation to the call flow.
	 */
	private class PresetExtensionListAdapter extends ArrayAdapter<PresetExtension>
	{
		private List<PresetExtension> _list;
		private Activity _activity;

		public PresetExtensionListAdapter(Activity activity, int textViewResourceId, List<PresetExtension> list)
		{
			super(activity, textViewResourceId, list);
			try
			{
				_list = list;
				_activity = activity;
			}
			catch (Exception ex)
			{
				Logger.getInstance().logError(ex);
			}
		}

		/**
		 * A fresh view is inflated on every call; convertView is not reused. If anything fails,
		 * the error is logged and the view built so far is returned, or null if inflation itself
		 * failed.
		 */
		@Override
		public View getView (final int position, View convertView, ViewGroup parent)
		{
			View view = null;

			try
			{
				LayoutInflater li = _activity.getLayoutInflater();

				view = li.inflate(ResourceFinder.getInstance().getLayout("sip_presetextensionbutton"), null);

				// Position indexes the same list that ArrayAdapter was given in the constructor.
				final PresetExtension ext = _list.get(position);

				// Download and set image in button
				DigiAnimateButton animateButton = (DigiAnimateButton) view.findViewById(R.id.Sip_PresetExtensions_Button);

				ImageView moduleGraphic = (ImageView) view.findViewById(R.id.Sip_PresetExtensions_ButtonGraphic);

				// A null default graphic falls back to the bundled button image; otherwise
				// Universal Image Loader loads that address into the image view.
				if (ext.getGraphic().getDefault() == null)
				{
					// Set locally from resource
					moduleGraphic.setImageResource(ResourceFinder.getInstance().getGraphic("Sip_PresetExtensions_ButtonGraphic"));
				}
				else
				{
					// Retrieve from URL via UIL
					ImageLoader.getInstance().displayImage(ext.getGraphic().getDefault(), moduleGraphic);
				}

				// Set text, if text is set to visible
				if (ext.getShowText())
				{
					// The name is set only when ShowText is true; otherwise the text view keeps
					// whatever the layout defines.
					TextView extensionName = (TextView) view.findViewById(R.id.Sip_PresetExtensions_ButtonText);
					extensionName.setText(ext.getName());
				}

				// Show the not-free overlay graphic if a purchase is required
				if (ext.getPurchaseRequired())
				{
					ImageView notFree = (ImageView) view.findViewById(R.id.Sip_PresetExtensions_ButtonNotFreeOverlayGraphic);
					notFree.setVisibility(View.VISIBLE);
				}

				// Set animate listener animate button
				animateButton.setListener(new DigiAnimateButton.DigiAnimateButtonAnimationListener()
				{
					// Runs after the button animation finishes. The checks go in order: server
					// unavailable, then unregistered, then a live registration check. The call
					// starts only when all three pass; otherwise the matching alert or the
					// registration error dialog is shown.
					@Override
					public void onAnimationEnd(Object tag)
					{
						try
						{
							// Open In-Call activity
							if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
							{
								((SipHome)getParent()).showDisconnectedAlert();
							}
							else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED))
							{
								((SipHome)getParent()).showUnregisteredAlert();
							}
							else if (Settings.getInstance().getIsSipRegistered())  // Just double check registration state before calling
							{
								// The extras carry the dialled extension and its display name to
								// IncomingCall.
								Intent i = new Intent(_activity, IncomingCall.class);

								i.putExtra("bralaLin.Sip.main.OUTGOING_NUMBER", ext.getExtension());
								i.putExtra("bralaLin.Sip.main.OUTGOING_NAME", ext.getName());
								i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  // To avoid duplicate back stack entries

								// Set call variables
								Settings.getInstance().setSipIsOnCall(true);

								// The on-call flag is set before navigating, so it is already true
								// when the next activity starts.
								Navigator.getInstance().navigate(i);
							}
							else
							{
								mErrorDialog.show(getString(ResourceFinder.getInstance().getString("Sip_AsteriskRegistrationFailedMessage")),
										null,
										null);
							}
						}
						catch (Exception ex)
						{
							Logger.getInstance().logError(ex);
						}
					}

				}, ext);
			}
			catch (Exception ex)
			{
				Logger.getInstance().logError(ex);
			}

			return view;
		}
	}
}
