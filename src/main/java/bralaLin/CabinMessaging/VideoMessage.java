/*
 * Plays a cabin video message and lets the user delete it or ask to be contacted, all from one
 * activity that listens for its own web service replies. onCreate either plays a video URL passed
 * in the intent or first fetches the message by id with a GetMessage call. Every request goes
 * through WebServiceAsync to RoomMessagingService, and its reply comes back to
 * onWebServiceTaskComplete, which picks the handler by method name. The message id, the contact-me
 * flag and the thank-you dialog are shared fields set up in onCreate before any request is sent.
 * Dialog tags decide whether dismissing a loading or error dialog closes the activity.
 */
package bralaLin.CabinMessaging;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.roommessaging.ContactMeRequest;
import com.daldaro.types.digiglass.roommessaging.ContactMeResponse;
import com.daldaro.types.digiglass.roommessaging.DeleteMessageRequest;
import com.daldaro.types.digiglass.roommessaging.DeleteMessageResponse;
import com.daldaro.types.digiglass.roommessaging.GetMessageRequest;
import com.daldaro.types.digiglass.roommessaging.GetMessageResponse;

import bralaLin.BaseClasses.BaseVideoActivity;
import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiLoadingDialog;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

public class VideoMessage extends BaseVideoActivity implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Read from the "MessageId" extra and 0 when absent; it is sent unchanged in the GetMessage,
	 * DeleteMessage and ContactMe requests.
	 */
	private int mMessageId = 0;
	/**
	 * Comes from the intent extra when a URL is passed in, otherwise from the fetched message's
	 * contact-me setting.
	 */
	private boolean mContactMe = false;
	private Animation mDeleteAnimation = null;
	private GetMessageResponse mMessageDetailsResponse = null;
	/**
	 * When the intent carries this URL, no GetMessage call is made and the video starts directly.
	 */
	private String mVideoUrl = null;
	/**
	 * Built once in createContactMeDialog. Both paths that fill in the thank-you text look up its
	 * text view, so it must exist before either runs, and onDestroy releases it.
	 */
	private DigiUserDialog mContactMeDialog = null;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mMessageId = getIntent().getIntExtra("MessageId", 0);
		mVideoUrl = getIntent().getStringExtra("VideoUrl");

		try
		{
			// A failure here is logged and shown, but setup still continues with the steps below.
			appBar.addButton(DigiAppBar.DigiAppBarButtonType.DELETE, this);
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_LoadingError")), true, null, null);			
		}
		
		// When the animation ends, the message details page is set to GONE, which removes it from
		// the layout.
		mDeleteAnimation = AnimationUtils.loadAnimation(this, R.anim.page_scaletozero);		
		mDeleteAnimation.setAnimationListener(new Animation.AnimationListener() 
		{
			public void onAnimationEnd(Animation animation) 
			{
				((RelativeLayout)findViewById(R.id.CabinMessaging_MessageDetails_Page)).setVisibility(View.GONE);
			}
			
			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		});

		// Listeners and the thank-you dialog are set up before any request is sent or video
		// started, so replies and dismissals find them in place.
		createDialogListeners();
		createContactMeDialog();
		
		if (mVideoUrl != null)
		{
			// The contact-me button is added only on the GetMessage path. Here only the thank-you
			// text is filled in, from the intent's HTML string.
			mContactMe = getIntent().getBooleanExtra("ContactMe", false);
			if (mContactMe)
			{
				TextView contactMeThankYouText = (TextView)mContactMeDialog.findViewById(R.id.CabinMessaging_ContactMeThankYouMessage);
				contactMeThankYouText.setText(Html.fromHtml(getIntent().getStringExtra("ContactMeThankYouMessage")));
			}
			
			StartVideo(mVideoUrl);
		}
		else
		{
			getMessageDetails();
		}
	}

	public void onDestroy()
	{
		super.onDestroy();
		if (mContactMeDialog != null)
		{
			mContactMeDialog.destroy();
		}
	}
	
	/**
	 * Tags given when dialogs are shown decide what happens on dismissal. A loading dialog tagged
	 * by deleteMessage ends the activity once it is dismissed. An error dialog ends the activity
	 * unless its tag is "DeleteMessage" or "ContactMe", so a failed delete or contact request
	 * leaves the video open, but a failed load, tagged null, closes it.
	 */
	private void createDialogListeners()
	{
		loadingDialog.setListener(new DigiLoadingDialog.DigiLoadingDialogListener()
		{
			public void onDialogDismissed(String tag) 
			{
				if (tag != null && tag == "Delete")
				{
					finish();
				}
			}
		});

		errorDialog.setListener(new DigiErrorDialog.DigiErrorDialogListener()
		{
			public void onDialogDismissed(int errorCode, String tag)
			{		
				if (tag != null)
				{
					if (tag.equals("DeleteMessage") || tag.equals("ContactMe"))
					{
						
					}
					else {finish();}
				}
				else {finish();}				
			}
		});

	}
	
	/**
	 * Called by the app bar for its buttons. DELETE is added in onCreate, and CONTACTME only after
	 * a successful GetMessage with contact-me enabled. Any other button type falls through and
	 * does nothing.
	 */
	public void appBarButtonHandler(DigiAppBar.DigiAppBarButtonType buttonType)
	{
		switch (buttonType) 
		{
			case DELETE:
				deleteMessage();
				break;
			case CONTACTME:
				contactMe();
				break;
		}
	}
	
	/**
	 * The dialog has one Positive button whose click just dismisses it. Its message text is filled
	 * in later by onCreate or getMessageComplete.
	 */
	private void createContactMeDialog()
	{
		LayoutInflater li = getLayoutInflater();
		View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("cabinmessaging_contactmethankyou_dialog"), null);
		mContactMeDialog = new DigiUserDialog(this, dialogView);
		mContactMeDialog.setTitle(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ContactMeThankYouTitle")));
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ContactMeThankYouButton")));
		mContactMeDialog.configureButtons(dialogButtons, buttonTitles);
		mContactMeDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
		{
			public void onDialogDismissed() {}
			
			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
			{
				mContactMeDialog.dismiss();
			}
		});		
	}
	
	/**
	 * Every request in this activity uses this same listener, so the reply's method name, which
	 * matches the third WebServiceRequest argument, picks the handler. Any other name is ignored.
	 */
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		if (result.method.equals("GetMessage"))
		{
			getMessageComplete(result.response);
		}
		else if (result.method.equals("DeleteMessage"))
		{
			deleteMessageComplete(result.response);
		}
		else if (result.method.equals("ContactMe"))
		{
			contactMeComplete(result.response);
		}
	}	
	
	/**
	 * Shows the loading dialog before sending. Any failure while building or starting the request
	 * shows an untagged error, which closes the activity when dismissed.
	 */
	private void getMessageDetails()
	{
		try
		{
			loadingDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_Loading")));
			GetMessageRequest request = new GetMessageRequest();
			request.setMessageId(mMessageId);
			
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "RoomMessagingService", "GetMessage", GSON.getInstance().toJson(request, GetMessageRequest.class));			
			webservice.execute(new WebServiceRequest[] { webServiceRequest });
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			errorDialog.show(null, true, loadingDialog, null);
		}
	}		

	/**
	 * Parses the GetMessage JSON. On success it reads the media file URL, adds the contact-me
	 * button and thank-you text if enabled, then starts the video. A server failure shows its
	 * error code, and a parse or null failure lands in the outer catch. Either way the error
	 * dialog's tag is null, so dismissing it closes the activity.
	 */
	private void getMessageComplete(String response)
	{
		try
		{
			mMessageDetailsResponse = new GetMessageResponse();
			mMessageDetailsResponse = GSON.getInstance().fromJson(response, GetMessageResponse.class);
			
			if (mMessageDetailsResponse.getResponseHeader().IsSuccess)
			{		
				String videoUrl = mMessageDetailsResponse.getMessage().getMediaFile();
					
				mContactMe = mMessageDetailsResponse.getMessage().getContactMeEnabled();
				if (mContactMe)
				{
					appBar.addButton(DigiAppBar.DigiAppBarButtonType.CONTACTME, ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_AppBarContactMe"), 
									 ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageDetails_AppBarContactMeGraphic"), this);
				
					TextView contactMeThankYouText = (TextView)mContactMeDialog.findViewById(R.id.CabinMessaging_ContactMeThankYouMessage);
					contactMeThankYouText.setText(Html.fromHtml(mMessageDetailsResponse.getMessage().getContactMeThankYouMessage()));
				}		
				
				// This inner catch keeps a failure to start playback apart from a parse failure,
				// so it is reported without the loading dialog argument.
				try 
				{
					StartVideo(videoUrl);
				} 
				catch (Exception ex)
				{
					Logger.getInstance().logError(ex);
					errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_LoadingError")), false, null, null);
				}
			}
			else
			{
				errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_LoadingError")), mMessageDetailsResponse.getResponseHeader().ErrorCode, false, loadingDialog, null);
			}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_LoadingError")), true, loadingDialog, null);
		}
	}	
	
	/**
	 * The "Delete" tag on the loading dialog is what later makes its dismissal close the activity.
	 */
	private void deleteMessage()
	{
		try
		{
			loadingDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_DeleteLoading")), "Delete");
			
			DeleteMessageRequest request = new DeleteMessageRequest();
			request.setMessageId(mMessageId);
			
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "RoomMessagingService", "DeleteMessage", GSON.getInstance().toJson(request, DeleteMessageRequest.class));
			webservice.execute(new WebServiceRequest[] { webServiceRequest });
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_DeleteError")), true, loadingDialog, "DeleteMessage");
		}
	}
	
	/**
	 * On success the video stops and the loading dialog switches to the deleted message instead of
	 * closing. Dismissing it then finishes the activity through its tag. Failures use the
	 * "DeleteMessage" tag, so the activity stays open.
	 */
	private void deleteMessageComplete(String response)
	{
		try
		{
			DeleteMessageResponse deleteMessageResponse = new DeleteMessageResponse();
			deleteMessageResponse = GSON.getInstance().fromJson(response, DeleteMessageResponse.class);
			
			if (deleteMessageResponse.getResponseHeader().IsSuccess)
			{
				StopVideo();				
				loadingDialog.switchMessage(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_Deleted")), true);
			}
			else
			{
				errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_DeleteError")), deleteMessageResponse.getResponseHeader().ErrorCode, false, loadingDialog, "DeleteMessage");
			}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_DeleteError")), true, loadingDialog, "DeleteMessage");
		}
	}
	
	/**
	 * Unlike the other requests, the task here is created before the loading dialog and handed to
	 * it.
	 */
	private void contactMe()
	{
		try
		{
			WebServiceAsync webservice = new WebServiceAsync(this);
			loadingDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_ContactMeLoading")), webservice);
			
			ContactMeRequest request = new ContactMeRequest();
			request.setMessageId(mMessageId);
			
			WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "RoomMessagingService", "ContactMe", GSON.getInstance().toJson(request, ContactMeRequest.class));
			webservice.execute(new WebServiceRequest[] { webServiceRequest });
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_ContactMeError")), true, loadingDialog, "ContactMe");
		}
	}	
	
	/**
	 * On success the loading dialog is closed first and then the thank-you dialog is shown, so the
	 * two are not displayed together. Failures keep the activity open through the "ContactMe" tag.
	 */
	private void contactMeComplete(String response)
	{
		try
		{
			ContactMeResponse contactMeResponse = new ContactMeResponse();
			contactMeResponse = GSON.getInstance().fromJson(response, ContactMeResponse.class);
			
			if (contactMeResponse.getResponseHeader().IsSuccess)
			{
				loadingDialog.dismiss();
				mContactMeDialog.show();
			}
			else
			{
				errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_ContactMeError")), contactMeResponse.getResponseHeader().ErrorCode, false, loadingDialog, "ContactMe");
			}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			errorDialog.show(getString(ResourceFinder.getInstance().getString("CabinMessaging_VideoMessage_ContactMeError")), true, loadingDialog, "ContactMe");
		}
	}	

	/**
	 * Overload that returns its argument unchanged, so a String passed to getString is used as it
	 * is, with no lookup.
	 */
	private String getString(String string)
	{
		return string;
	}
}
