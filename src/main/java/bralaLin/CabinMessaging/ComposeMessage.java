/*
 * Lets a guest write a message, shown as from their own name to their cabin number, and sends it
 * to a web service. onCreate fills the read-only fields and labels, installs a loading-dialog
 * listener that finishes the page on dismissal, and adds a send button to the app bar. SendMessage
 * checks the trimmed subject and body, shows a loading dialog, serializes a request to JSON and
 * runs it asynchronously. onWebServiceTaskComplete parses the reply and then either dismisses the
 * dialog with a confirmation toast or shows a send error.
 */
package bralaLin.CabinMessaging;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.roommessaging.SendMessageRequest;
import com.daldaro.types.digiglass.roommessaging.SendMessageResponse;

import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiLoadingDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

/**
 * Implementing the listener lets the asynchronous send report back to this page through
 * onWebServiceTaskComplete.
 */
public class ComposeMessage extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	// Manager and device variables.
	private Settings _settings = Settings.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The same background graphic is passed for both background arguments.
		super.onCreate
		(
			savedInstanceState
			, ResourceFinder.getInstance().getLayout("cabinmessaging_composemessage")
			, ResourceFinder.getInstance().getGraphic("CabinMessaging_ComposeMessage_PageBackground")
			, ResourceFinder.getInstance().getGraphic("CabinMessaging_ComposeMessage_PageBackground")
		);
		
		TextView fromText = (TextView)findViewById(R.id.CabinMessaging_ComposeMessage_From);
		// The guest name from settings is shown here and is also sent as the request's sender in
		// SendMessage.
		fromText.setText(_settings.getGuestName());
		
		TextView toText = (TextView)findViewById(R.id.CabinMessaging_ComposeMessage_To);
		// Display only: the text is the resolved "Common_Cabin" string, a space and the room
		// number, so a room number of 1204 gives that string followed by " 1204". No recipient is
		// set on the request.
		toText.setText(getString(ResourceFinder.getInstance().getString("Common_Cabin")) + " " + _settings.getRoomNumber());
		
		((TextView)findViewById(R.id.CabinMessaging_ComposeMessage_FromLabel)).setText
		(
			ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_FromLabel")
		);
		((TextView)findViewById(R.id.CabinMessaging_ComposeMessage_ToLabel)).setText
		(
			ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_ToLabel")
		);
		((TextView)findViewById(R.id.CabinMessaging_ComposeMessage_HighPriorityLabel)).setText
		(
			ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_HighPriority")
		);
		((TextView)findViewById(R.id.CabinMessaging_ComposeMessage_SubjectLabel)).setText
		(
			ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_SubjectLabel")
		);
		((TextView)findViewById(R.id.CabinMessaging_ComposeMessage_MessageLabel)).setText
		(
			ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_MessageLabel")
		);
			
		// Close the page once the loading dialog is dismissed.
		setLoadingListener
		(
			new DigiLoadingDialog.DigiLoadingDialogListener()
			{
				@Override
				public void onDialogDismissed(String error)
				{
					// The error argument is ignored, so the page closes on every dismissal.
					finish();
				}
			}
		);			
		
		// If the app bar cannot be set up, the exception is logged and a generic error is shown.
		try
		{
			createAppBar();

			// Any app bar button sends the message.
			setAppBarListener
			(
				new DigiAppBar.DigiAppBarButtonListener()
				{
					@Override
					public void onButtonClicked(DigiAppBar.DigiAppBarButtonType type)
					{
						// The button type is ignored; the only button added is the send button.
						SendMessage();
					}
				}
			);
			
			addAppBarButton(DigiAppBar.DigiAppBarButtonType.SENDMESSAGE, this);
			showAppBar();
		}
		catch (Exception e)
		{
			Logger.getInstance().logError(e);
			showError();
		}
	}
	
	private void SendMessage()
	{
		// Both fields are checked before returning, so an empty subject and an empty message each
		// trigger their own showError call.
		boolean validationError = false;
		String subject;
		String message;

		EditText editSubject = (EditText)findViewById(R.id.CabinMessaging_ComposeMessage_SubjectEdit);
		EditText editMessage = (EditText)findViewById(R.id.CabinMessaging_ComposeMessage_MessageEdit);

		// Trimming makes whitespace-only input count as empty, and the trimmed text is what gets
		// sent.
		subject = editSubject.getText().toString().trim();
		message = editMessage.getText().toString().trim();
		
		if (subject.equals(""))
		{
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_SubjectRequiredError")));	
			validationError = true;
		}
		if (message.equals(""))
		{
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_MessageRequiredError")));	
			validationError = true;
		}

		if (validationError)
		{
			return;
		}
		
		try
		{
	        // The dialog is shown before the request is built, so an exception below still ends in
	        // the send error.
	        showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_SendMessageLoading")));
	        
	        CheckBox highPriority = (CheckBox)findViewById(R.id.CabinMessaging_ComposeMessage_HighPriorityCheckBox);
	        
	        SendMessageRequest request = new SendMessageRequest();
			request.setFrom(_settings.getGuestName());
			request.setSubject(subject);
			request.setMessage(message);
			// The priority flag is read from the checkbox as it stands when send is pressed.
			request.setHighPriority(highPriority.isChecked());
			
			// Run.
			WebServiceAsync webservice = new WebServiceAsync(this);
			// The JSON body is sent to the "SendMessage" method of "CabinMessagingService" at the
			// service address from settings.
			WebServiceRequest webServiceRequest = new WebServiceRequest
			(
				_settings.getServiceAddress()
				, "CabinMessagingService"
				, "SendMessage"
				, GSON.getInstance().toJson(request, SendMessageRequest.class)
			);
			
			// execute returns at once; the reply arrives later in onWebServiceTaskComplete.
			webservice.execute(webServiceRequest);
		}
		catch (Exception e)
		{
			Logger.getInstance().logError(e);
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_SendError")));
		}		
				
	}

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		try
		{
			SendMessageResponse sendMessageResponse = GSON.getInstance().fromJson(result.response, SendMessageResponse.class);
			// A null parse is handled like a failed header and shows the same send error.
			if (sendMessageResponse != null)
			{
				if (sendMessageResponse.getResponseHeader().IsSuccess)
				{
					// The completion text is shown on its own as the dialog is dismissed. The
					// dismissal listener from onCreate then closes the page.
					dismissLoading();
					Toast.makeText(this, getString(ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_SendMessageComplete")), Toast.LENGTH_SHORT).show();
				}
				else
				{
					showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_SendError")));
				}
				
			}
			else
			{
				showError (getString(ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_SendError")));				
			}
			
			
		}
		catch (Exception e)
		{
			// This catch also covers a reply whose response header is null, because reading
			// IsSuccess from it throws.
			Logger.getInstance().logError(e);
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_ComposeMessage_SendError")));
		}				
	}

	@Override
	protected void checkState(int handlerType)
	{
		
	}
	
	// Passes resolved text through unchanged.
	private String getString(String string)
	{
		return string;
	}
}
