/*
 * Shows one cabin message, fetched from a web service by the id passed in the launching intent,
 * and offers delete, contact-me, survey and video actions from the app bar. Every web service call
 * is sent with this activity as listener, so all replies arrive in onWebServiceTaskComplete, which
 * dispatches on the reply's method name. onCreate builds the dialogs and drawables and then
 * requests the message. The stored GetMessage reply is read later by the rendering code, the app
 * bar handlers and the inline image getter. The survey action chains CheckForSurveyAvailability
 * into CreateTransaction, carrying schedule details in the survey fields.
 */
package bralaLin.CabinMessaging;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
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
import com.daldaro.types.digiglass.roommessaging.MarkAsReadMessageRequest;
import com.daldaro.types.digiglass.roommessaging.Message;
import com.daldaro.types.digiglass.survey.CheckForSurveyAvailabilityRequest;
import com.daldaro.types.digiglass.survey.CheckForSurveyAvailabilityResponse;
import com.daldaro.types.digiglass.survey.CreateTransactionRequest;
import com.daldaro.types.digiglass.survey.CreateTransactionResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiLoadingDialog;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.ZoomImageView;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;
import bralaLin.Survey.SurveyItemContainer;

import java.util.EnumSet;
import java.util.Hashtable;

public class MessageDetails extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Read from the "MessageId" intent extra, and 0 when the extra is absent; sent as the id in
	 * the GetMessage, MarkAsReadMessage, DeleteMessage and ContactMe requests.
	 */
	private int						mMessageId								= 0;
	/**
	 * Scale-to-zero animation played after a successful delete; its end listener hides the whole
	 * page.
	 */
	private Animation				mDeleteAnimation						= null;
	/**
	 * Stays null until the GetMessage reply is parsed; onStart uses the null to keep the app bar
	 * hidden, and the SURVEY and VIDEO handlers and ImageGetter dereference it, so they rely on a
	 * reply having arrived.
	 */
	private GetMessageResponse		mMessageDetailsResponse					= null;
	/**
	 * Built once in onCreate; its thank-you text is filled in createMessageAppBarButtons and it is
	 * shown after a successful ContactMe reply.
	 */
	private DigiUserDialog			mContactMeDialog						= null;
	private DigiUserDialog			mConfirmMessageDeleteDialog				= null;
	/**
	 * Drawables returned by ImageGetter for inline images in the message body, created once in
	 * initializeDrawables.
	 */
	private Drawable				mContactMeGraphic						= null;
	private Drawable				mVideoGraphic							= null;
	private Drawable				mSurveyGraphic							= null;
	private Settings				mSettings								= Settings.getInstance();
	/**
	 * Copied from the availability reply's schedule so the later CreateTransaction reply can
	 * decide on repeats and pass the id and name to the survey screen.
	 */
	private boolean					mSurveyAllowsRepeats					= false;
	private int						mSurveyId								= 0;
	private String					mSurveyName								= null;

	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			// The base onCreate must run first, with the layout and the portrait and landscape
			// backgrounds, because every findViewById below depends on the inflated layout.
			onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("cabinmessaging_messagedetails"),
					ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageDetails_PageBackgroundPortrait"),
					ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageDetails_PageBackgroundLandscape"));

			mMessageId = getIntent().getIntExtra("MessageId", 0);

			// Set the labels
			((TextView) findViewById(R.id.CabinMessaging_MessageDetails_FromLabel)).setText(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_FromLabel"));
			((TextView) findViewById(R.id.CabinMessaging_MessageDetails_SubjectLabel)).setText(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_SubjectLabel"));

			// Only the bar and its listener are set up here; buttons are added once the message
			// has loaded, in createMessageAppBarButtons.
			createAppBar();
			setAppBarListener(new DigiAppBar.DigiAppBarButtonListener()
			{
				public void onButtonClicked(DigiAppBar.DigiAppBarButtonType buttonType)
				{
					switch (buttonType)
					{
					// DELETE only opens the confirmation dialog; the request is sent from that
					// dialog's positive button.
					case DELETE:
						mConfirmMessageDeleteDialog.show();
						break;
					case CONTACTME:
						contactMe();
						break;
					case SURVEY:
						// Asks whether the survey linked to this message is available; the reply
						// continues in the CheckForSurveyAvailability branch of
						// onWebServiceTaskComplete.
						CheckForSurveyAvailabilityRequest requestAvailability = new CheckForSurveyAvailabilityRequest();
						requestAvailability.setSurveyId(mMessageDetailsResponse.getMessage().getSurveyId());

						WebServiceAsync webservice = new WebServiceAsync(MessageDetails.this);
						WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "SurveyService", "CheckForSurveyAvailability",
								GSON.getInstance().toJson(requestAvailability, CheckForSurveyAvailabilityRequest.class));
						webservice.execute(webServiceRequest);
						break;
					case VIDEO:
						// Passes the message id, media file, contact-me email and thank-you text
						// so the video screen can offer contact-me on its own.
						Message message = mMessageDetailsResponse.getMessage();

						Intent playVideo = new Intent(MessageDetails.this, VideoMessage.class);
						playVideo.putExtra("MessageId", message.getId());
						playVideo.putExtra("VideoUrl", message.getMediaFile());
						playVideo.putExtra("ContactMe", message.getContactMeEmail());
						playVideo.putExtra("ContactMeThankYouMessage", message.getContactMeThankYouMessage());
						// FLAG_ACTIVITY_CLEAR_TOP reuses an existing VideoMessage instance in the
						// task instead of stacking a second one.
						playVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Navigator.getInstance().navigate(playVideo);
						break;
					default:
						break;
					}
				}
			});

			// Load the animations
			mDeleteAnimation = AnimationUtils.loadAnimation(this, R.anim.page_scaletozero);

			// Set listeners
			mDeleteAnimation.setAnimationListener(new Animation.AnimationListener()
			{
				public void onAnimationEnd(Animation animation)
				{
					((RelativeLayout) findViewById(R.id.CabinMessaging_MessageDetails_Page)).setVisibility(View.GONE);
				}

				public void onAnimationRepeat(Animation animation)
				{
				}

				public void onAnimationStart(Animation animation)
				{
				}
			});

			// Order matters: both dialogs must exist before getMessageDetails, because the
			// asynchronous GetMessage reply writes the thank-you text into mContactMeDialog.
			createDialogListeners();
			createContactMeDialog();
			createConfirmMessageDeleteDialog();
			initializeDrawables();

			getMessageDetails();
		}
		catch (Exception ex)
		{
			// Any failure during setup is logged and reported through the error dialog, whose
			// listener finishes the activity for errors not tagged DeleteMessage or ContactMe.
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_LoadingError")));
		}
	}

	public void onStart()
	{
		super.onStart();

		// Hide the menu bar
		if (mMessageDetailsResponse == null)
		{
			// While no message has loaded the bar stays hidden and cleared; getMessageComplete
			// adds the buttons and shows it.
			hideAppBar();
			resetAppBar();
		}
	}

	public void onDestroy()
	{
		super.onDestroy();
		// The null check covers an onCreate that threw before the dialog was created.
		if (mContactMeDialog != null)
			mContactMeDialog.destroy();
	}

	private void createDialogListeners()
	{
		// Set the loading listener
		setLoadingListener(new DigiLoadingDialog.DigiLoadingDialogListener()
		{
			public void onDialogDismissed(String tag)
			{
				// Only the loading dialog opened by deleteMessage carries the "Delete" tag, so
				// dismissing it closes the screen after a delete; other loading dialogs leave it
				// open.
				if ((tag != null) && (tag == "Delete"))
					finish();
			}
		});

		// Set the error listener
		setErrorListener(new DigiErrorDialog.DigiErrorDialogListener()
		{
			public void onDialogDismissed(int errorCode, String tag)
			{
				// Errors tagged DeleteMessage or ContactMe keep the message on screen so the guest
				// can retry; any other tag, or no tag, closes the activity.
				if (tag != null)
				{
					// Stay on the screen on errors
					if (!tag.equals("DeleteMessage") && !tag.equals("ContactMe"))
						finish();
				}
				else
					// Close the activity on misc errors
					finish();
			}
		});
	}

	private void createContactMeDialog()
	{
		LayoutInflater li = getLayoutInflater();
		// Inflated with no parent because the view is handed to DigiUserDialog as its content.
		View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("cabinmessaging_contactmethankyou_dialog"), null);

		mContactMeDialog = new DigiUserDialog(this, dialogView);

		mContactMeDialog.setTitle(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ContactMeThankYouTitle")));

		// A single positive button, whose click only dismisses the dialog.
		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ContactMeThankYouButton")));
		mContactMeDialog.configureButtons(dialogButtons, buttonTitles);

		mContactMeDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
		{
			public void onDialogDismissed()
			{
			}

			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
			{
				mContactMeDialog.dismiss();
			}
		});
	}

	private void createConfirmMessageDeleteDialog()
	{
		LayoutInflater li = getLayoutInflater();
		View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("cabinmessaging_confirmdeletemessage_dialog"), null);

		((TextView) dialogView.findViewById(R.id.CabinMessaging_MessageDetails_ConfirmDeleteMessageText)).setText(ResourceFinder.getInstance().getString(
				"CabinMessaging_MessageDetails_ConfirmDeleteMessage"));

		mConfirmMessageDeleteDialog = new DigiUserDialog(this, dialogView);

		mConfirmMessageDeleteDialog.setTitle(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ConfirmDeleteMessageTitle")));

		EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive, DigiUserDialog.DigiDialogButtonType.Negative);
		Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ConfirmDeleteMessageOk")));
		buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ConfirmDeleteMessageCancel")));
		mConfirmMessageDeleteDialog.configureButtons(dialogButtons, buttonTitles);

		mConfirmMessageDeleteDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
		{
			public void onDialogDismissed()
			{
			}

			public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
			{
				// Only the positive button starts the delete; the dialog is dismissed for either
				// button.
				if (buttonType == DigiUserDialog.DigiDialogButtonType.Positive)
				{
					deleteMessage();
				}

				mConfirmMessageDeleteDialog.dismiss();
			}
		});
	}

	private void initializeDrawables()
	{
		// Create the graphics
		mContactMeGraphic = Utils.createDrawable(MessageDetails.this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageDetails_MessageContactMe"));
		mVideoGraphic = Utils.createDrawable(MessageDetails.this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageDetails_MessageVideo"));
		mSurveyGraphic = Utils.createDrawable(MessageDetails.this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageDetails_MessageSurvey"));
	}

	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		try
		{
			// Method names must match the strings passed to each WebServiceRequest; a reply with
			// any other name, such as MarkAsReadMessage, matches no branch and is ignored.
			if (result.method.equals("GetMessage"))
			{
				// Stored in the field before rendering because getMessageComplete, the app bar
				// handlers and ImageGetter all read it from there.
				mMessageDetailsResponse = GSON.getInstance().fromJson(result.response, GetMessageResponse.class);
				getMessageComplete();
			}
			else if (result.method.equals("DeleteMessage"))
				deleteMessageComplete(result.response);
			else if (result.method.equals("ContactMe"))
				contactMeComplete(result.response);
			else if (result.method.equals("CheckForSurveyAvailability"))
			{
				CheckForSurveyAvailabilityResponse responseSurvey = GSON.getInstance().fromJson(result.response, CheckForSurveyAvailabilityResponse.class);

				// A null schedule means no survey can be taken now, so the guest sees the
				// not-available message and no transaction is created.
				if (responseSurvey.getSchedule() != null)
				{
					mSurveyAllowsRepeats = responseSurvey.getSchedule().getAllowRepeats();
					mSurveyId = responseSurvey.getSchedule().getId();
					mSurveyName = responseSurvey.getSchedule().getDisplayName();

					CreateTransactionRequest creatTransactionRequest = new CreateTransactionRequest();
					creatTransactionRequest.setGuestId(mSettings.getGuestId());
					creatTransactionRequest.setSurveyId(mSurveyId);
					WebServiceAsync webServiceAsync = new WebServiceAsync(this);
					WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "SurveyService", "CreateTransaction", GSON.getInstance()
							.toJson(creatTransactionRequest, CreateTransactionRequest.class));
					// The CreateTransaction reply returns to this same method and is handled in
					// the branch below.
					webServiceAsync.execute(webServiceRequest);
				}
				else
					showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_SurveyNotAvailable")));
			}
			else if (result.method.equals("CreateTransaction"))
			{
				CreateTransactionResponse createTransactionResponse = GSON.getInstance().fromJson(result.response, CreateTransactionResponse.class);
				if (createTransactionResponse.getResponseHeader().IsSuccess)
				{
					// A finished survey blocks only when repeats are off: completed with repeats
					// off shows the already-complete message, while completed with repeats on, or
					// not completed, opens the survey.
					if ((createTransactionResponse.getCompletedByGuest()) && (!mSurveyAllowsRepeats))
					{
						showError(getString(ResourceFinder.getInstance().getString("Survey_SurveyList_AlreadyCompleteMessage")));
					}
					else
					{
						Intent newIntent = new Intent(this, SurveyItemContainer.class);
						newIntent.putExtra("survey_id", mSurveyId);
						newIntent.putExtra("survey_name", mSurveyName);
						// The transaction id is unboxed here, so a null id throws and lands in the
						// catch below, which shows the loading error.
						newIntent.putExtra("transaction_id", createTransactionResponse.getTransactionId().intValue());
						newIntent.putExtra("from_roommessage", true);
						Navigator.getInstance().navigate(newIntent);
					}
				}
				else
				{
					showError(createTransactionResponse.getResponseHeader().ErrorDescription);
				}
			}
		}
		catch (Exception ex)
		{
			// Any parse or handling failure for any reply ends here; the untagged error then
			// closes the activity through the error listener.
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_LoadingError")));
		}
	}

	private void getMessageDetails()
	{
		// This loading dialog stays up until the GetMessage reply is handled; a successful render
		// dismisses it.
		showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_Loading")));

		// Create request
		GetMessageRequest request = new GetMessageRequest();
		request.setMessageId(mMessageId);

		// Make web service call
		WebServiceAsync webservice = new WebServiceAsync(this);
		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RoomMessagingService", "GetMessage", GSON.getInstance().toJson(request,
				GetMessageRequest.class));
		webservice.execute(webServiceRequest);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void getMessageComplete() throws Exception
	{
		// Check for error
		if (mMessageDetailsResponse.getResponseHeader().IsSuccess)
		{
			RelativeLayout messageHeader = (RelativeLayout) findViewById(R.id.CabinMessaging_MessageDetails_Header);
			ScrollView textMessageContainer = (ScrollView) findViewById(R.id.CabinMessaging_MessageDetails_TextMessageScrollContainer);
			ZoomImageView multiTouchImageMessageContainer = (ZoomImageView) findViewById(R.id.CabinMessaging_MessageDetails_MultitouchImageMessage);
			WebView zoomImageMessageContainer = (WebView) findViewById(R.id.CabinMessaging_MessageDetails_ZoomImageMessage);
			TextView textMessage = (TextView) findViewById(R.id.CabinMessaging_MessageDetails_TextMessage);

			// Display appropriate message type and hide non-visible. Grab the view and set the text
			if (mMessageDetailsResponse.getMessage().getMessageType() == 0)
			{
				TextView textFrom = (TextView) findViewById(R.id.CabinMessaging_MessageDetails_From);
				TextView textSubject = (TextView) findViewById(R.id.CabinMessaging_MessageDetails_Subject);
				textFrom.setText(mMessageDetailsResponse.getMessage().getFrom());
				textSubject.setText(Html.fromHtml(Utils.ConvertStrongTag(mMessageDetailsResponse.getMessage().getSubject())));
				// Only the body gets an ImageGetter, so its action.png and play.png images become
				// the contact-me, survey or video drawables.
				textMessage.setText(Html.fromHtml(Utils.ConvertStrongTag(mMessageDetailsResponse.getMessage().getBody()), new ImageGetter(), null));
				// Alignment is derived from the body text by Utils.GetAlignment.
				textMessage.setGravity(Utils.GetAlignment(mMessageDetailsResponse.getMessage().getBody()));
			}
			else
			{
				// Determine the multi or single touch layout
				if (mMessageDetailsResponse.getMessage().getGraphic() != null)
				{
					// Devices reporting multitouch get the pinch-zoom ZoomImageView; others get a
					// WebView with built-in zoom controls.
					if (getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch"))
					{
						ImageLoader.getInstance().displayImage(mMessageDetailsResponse.getMessage().getGraphic().getDefault(), multiTouchImageMessageContainer);

						messageHeader.setVisibility(View.GONE);
						textMessageContainer.setVisibility(View.GONE);
						multiTouchImageMessageContainer.setVisibility(View.VISIBLE);
					}
					else
					{
						// The image URL is HTML-encoded so characters such as quotes cannot end
						// the src attribute early; the table centers the image both ways.
						String html = "<html><table width='100%' height='100%' valign='middle'><tr><td valign='middle' align='center'><img src='"
								+ TextUtils.htmlEncode(mMessageDetailsResponse.getMessage().getGraphic().getDefault()) + "'/></td></tr></table></html>";
						zoomImageMessageContainer.setBackgroundColor(Color.TRANSPARENT);
						// Starts at a 1 percent initial scale, with zoom support and built-in
						// controls so the guest can enlarge the image.
						zoomImageMessageContainer.setInitialScale(1);
						zoomImageMessageContainer.getSettings().setJavaScriptEnabled(true);
						zoomImageMessageContainer.getSettings().setSupportZoom(true);
						zoomImageMessageContainer.getSettings().setBuiltInZoomControls(true);
						zoomImageMessageContainer.loadDataWithBaseURL(null, html, "text/html", "utf-8", "");

						messageHeader.setVisibility(View.GONE);
						textMessageContainer.setVisibility(View.GONE);
						zoomImageMessageContainer.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					// A non-text message without a graphic cannot be displayed, so the loading
					// error is shown.
					showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_LoadingError")));
				}

			}

			// Buttons are added before the bar is shown so it appears with every applicable action
			// already present.
			createMessageAppBarButtons();
			((RelativeLayout) findViewById(R.id.CabinMessaging_MessageDetails_Page)).setVisibility(View.VISIBLE);
			showAppBar();
			dismissLoading();

			// Set to display as read
			MarkAsReadMessageRequest request = new MarkAsReadMessageRequest();
			// Marking as read is sent only after a successful render, so a message that failed to
			// load stays unread.
			request.setMessageId(mMessageId);

			// Make web service call
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RoomMessagingService", "MarkAsReadMessage", GSON.getInstance().toJson(request,
					MarkAsReadMessageRequest.class));
			webservice.execute(webServiceRequest);
		}
		else
		{
			String errString;
			// Error code 3000 shows the common unavailable text; every other failure shows the
			// generic loading error.
			if (mMessageDetailsResponse.getResponseHeader().ErrorCode == 3000)
				errString = getString(ResourceFinder.getInstance().getString("Common_ErrorMessageUnavailable"));
			else
				errString = getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_LoadingError"));

			showError(errString);
		}
	}

	private void createMessageAppBarButtons() throws Exception
	{
		// Delete is always offered; survey, contact-me and video buttons depend on the message
		// fields below.
		addAppBarButton(DigiAppBar.DigiAppBarButtonType.DELETE, MessageDetails.this);

		Message message = mMessageDetailsResponse.getMessage();
		// The survey id is boxed, so both null and 0 mean no survey button; for example id 12 adds
		// it and id 0 does not.
		if (message.getSurveyId() != null)
		{
			if (message.getSurveyId().intValue() != 0)
			{
				addAppBarButton(DigiAppBar.DigiAppBarButtonType.SURVEY, MessageDetails.this);
			}
		}

		if (message.getContactMeEnabled())
		{
			addAppBarButton(DigiAppBar.DigiAppBarButtonType.CONTACTME, ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_AppBarContactMe"), ResourceFinder.getInstance()
					.getGraphic("CabinMessaging_MessageDetails_AppBarContactMeGraphic"), MessageDetails.this);

			// The thank-you text is set now so the dialog already holds it when a later ContactMe
			// reply shows it.
			if (message.getContactMeThankYouMessage() != null)
			{
				TextView contactMeThankYouText = (TextView) mContactMeDialog.findViewById(R.id.CabinMessaging_ContactMeThankYouMessage);
				contactMeThankYouText.setText(Html.fromHtml(Utils.ConvertStrongTag(message.getContactMeThankYouMessage())));
			}
		}

		// Both null and empty media file names suppress the video button.
		if (message.getMediaFile() != null && !message.getMediaFile().equals(""))
		{
			addAppBarButton(DigiAppBar.DigiAppBarButtonType.VIDEO, MessageDetails.this);
		}
	}

	private void deleteMessage()
	{
		// The "Delete" tag makes the loading listener finish the activity when this dialog is
		// dismissed.
		showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_DeleteLoading")), "Delete");

		// Create request
		DeleteMessageRequest request = new DeleteMessageRequest();
		request.setMessageId(mMessageId);

		// Make web service call
		WebServiceAsync webservice = new WebServiceAsync(this);
		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RoomMessagingService", "DeleteMessage", GSON.getInstance().toJson(request,
				DeleteMessageRequest.class));
		webservice.execute(webServiceRequest);
	}

	private void deleteMessageComplete(String response) throws Exception
	{
		// Check for error
		DeleteMessageResponse deleteMessageResponse = GSON.getInstance().fromJson(response, DeleteMessageResponse.class);
		// Success swaps in a "deleted" loading message and scales the page away; failure keeps the
		// page and shows the delete error.
		if (deleteMessageResponse.getResponseHeader().IsSuccess)
		{
			// Show loading dialog indicating success
			// Fire animation to remove the message
			showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_Deleted")));

			RelativeLayout page = (RelativeLayout) findViewById(R.id.CabinMessaging_MessageDetails_Page);

			// Resetting the animation and clearing any running one on the page makes it play from
			// the start each time.
			mDeleteAnimation.reset();
			page.clearAnimation();
			page.startAnimation(mDeleteAnimation);
		}
		else
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_DeleteError")));
	}

	private void contactMe()
	{
		WebServiceAsync webservice = new WebServiceAsync(MessageDetails.this);
		// The task is created before the loading dialog so the same instance can be handed to it
		// and then executed.
		showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ContactMeLoading")), webservice);

		// Create request
		ContactMeRequest request = new ContactMeRequest();
		request.setMessageId(mMessageId);

		// Make web service call
		WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RoomMessagingService", "ContactMe", GSON.getInstance().toJson(request,
				ContactMeRequest.class));
		webservice.execute(webServiceRequest);
	}

	private void contactMeComplete(String response) throws Exception
	{
		// Check for error
		ContactMeResponse contactMeResponse = GSON.getInstance().fromJson(response, ContactMeResponse.class);
		if (contactMeResponse.getResponseHeader().IsSuccess)
		{
			// The loading dialog is closed first so the thank-you dialog is not shown beneath it.
			dismissLoading(); // Done with the loading indicator.
			mContactMeDialog.show();
		}
		else
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageDetails_ContactMeError")));
	}

	/**
	 * Returns its argument unchanged: text already resolved by ResourceFinder passes through.
	 */
	private String getString(String string)
	{
		// Because the argument is a String, every getString call in this class with a
		// ResourceFinder result resolves to this overload instead of Activity's int-based
		// getString.
		return string;
	}

	/**
	 * Supplies drawables for img tags in the message body, matching only on the source text.
	 */
	private class ImageGetter implements Html.ImageGetter
	{
		public Drawable getDrawable(String source)
		{
			Drawable image;

			// A source containing "action.png" maps to the survey graphic when the message has a
			// nonzero survey id, for example 7, and to the contact-me graphic when the id is 0 or
			// null.
			if (source.contains("action.png"))
			{
				if (mMessageDetailsResponse.getMessage().getSurveyId() != null)
				{
					if (mMessageDetailsResponse.getMessage().getSurveyId().intValue() != 0)
					{
						image = mSurveyGraphic;
					}
					else
					{
						image = mContactMeGraphic;
					}
				}
				else
					image = mContactMeGraphic;
			}
			else if (source.contains("play.png"))
				image = mVideoGraphic;
			else
				return null;

			// Bounds are set to the drawable's intrinsic size because the HTML image span draws
			// within the drawable's bounds, which would otherwise be empty.
			image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());

			return image;
		}
	}

	/**
	 * No state-specific handling is done for this screen; the hook is overridden with an empty
	 * body.
	 */
	@Override
	protected void checkState(int state)
	{
	}
}
