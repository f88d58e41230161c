/*
 * Shows a paged list of cabin messages fetched from the RoomMessagingService web service, and
 * sends the app bar's buttons and list taps to other screens. On creation it sets up the views and
 * the list listener, then sends GetOptions. The answer to GetOptions decides which app bar buttons
 * appear and then requests page 0 with GetMessagesList. Both answers reach
 * onWebServiceTaskComplete, which appends each page's messages to the lazy list and clears the
 * refresh and loading flags that getMessagesList raised. The list asks for more pages through
 * onLoad, and returning from the category list or a message reloads the list from page 0.
 */
package bralaLin.CabinMessaging;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.daldaro.types.digiglass.roommessaging.GetMessagesListRequest;
import com.daldaro.types.digiglass.roommessaging.GetMessagesListResponse;
import com.daldaro.types.digiglass.roommessaging.GetOptionsRequest;
import com.daldaro.types.digiglass.roommessaging.GetOptionsResponse;
import com.daldaro.types.digiglass.roommessaging.Message;

import bralaLin.Controls.DigiAppBar;
import bralaLin.Controls.DigiLazyListView;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.List;

public class MessageList extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> {
	/**
	 * Page size sent with each GetMessagesList request; the lazy list itself is sized from the
	 * server's total count, not from this value.
	 */
	public static final int MAX_ITEMS = 20;
	
	private DigiLazyListView mListMessages = null;

	/**
	 * Status icons built once and reused by getView for unread or high-priority messages; a read,
	 * normal-priority message instead gets its icon set by resource id on each row.
	 */
	private Drawable mMessageUnreadGraphic = null;
	private Drawable mUrgentMessageReadGraphic = null;
	private Drawable mUrgentMessageUnreadGraphic = null;
	
	/**
	 * Sender and subject text colours for the selected, unselected and pressed states, shared by
	 * every row.
	 */
	private ColorStateList mFromTextSelector = null;
	private ColorStateList mSubjectTextSelector = null;
	
	/**
	 * Raised by getMessagesList and lowered when that page's answer arrives or its send throws;
	 * while it is raised, the refresh button does nothing, so a second page-0 request cannot be
	 * started.
	 */
	private boolean mIsRefreshing = false;
	private Settings settings = Settings.getInstance();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState, 
					ResourceFinder.getInstance().getLayout("cabinmessaging_messagelist"), 
					ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_PageBackground"), 
					ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_PageBackground"));
			
			((TextView)findViewById(R.id.CabinMessaging_MessageList_Title)).setText(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_Title"));
			((TextView)findViewById(R.id.CabinMessaging_MessageList_NoMessages)).setText(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_NoMessages"));
			
			// Must run before createMessageListListener and the reset below, because it assigns
			// mListMessages; without it both would throw a NullPointerException.
			initializeDrawables();
			createMessageListListener();
			
			super.createAppBar();
			super.setAppBarListener(new DigiAppBar.DigiAppBarButtonListener() {
				@Override
				public void onButtonClicked(DigiAppBar.DigiAppBarButtonType buttonType) {
					if (buttonType == DigiAppBar.DigiAppBarButtonType.COMPOSEMESSAGE) {
						// Move to the compose message page
						Intent composeMessage = new Intent(MessageList.this, ComposeMessage.class);
						Navigator.getInstance().navigate(composeMessage);
					} else if (buttonType == DigiAppBar.DigiAppBarButtonType.REFRESH) {
						// Pressing refresh while a page request is pending is ignored; otherwise
						// the list is emptied and reloaded from page 0.
						if (!mIsRefreshing) {
							if (mListMessages.mIsInitialized) {
								// Empty the list to prepare for a refresh
								mListMessages.reset();
							}
							getMessagesList(0);
						}
					} else if (buttonType == DigiAppBar.DigiAppBarButtonType.MESSAGECATEGORYLIST) {
						Intent messageCategoryIntent = new Intent(MessageList.this, MessageCategoryList.class);
						// Request code 0 means onActivityResult reloads the list only when the
						// category list returns RESULT_CANCELED.
						Navigator.getInstance().navigate(messageCategoryIntent, 0);
					}
				}
			});
			
			if (mListMessages.mIsInitialized) {
				// Empty the list to prepare for a refresh
				mListMessages.reset();
			}
			
			// The message list is not requested here. The answer to GetOptions first adds the app
			// bar buttons and then asks for page 0.
			getOptions();
		} catch (Exception ex) {
			// Any failure during setup is logged and shown as the loading error; if the failure
			// happens before getOptions, no request is sent.
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_LoadingError")));
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Request code 0 comes from the category list and 1 from a message or video screen.
    	// Example: returning from message details gives requestCode 1, so the list is reset and
    	// page 0 fetched again. A category list returning RESULT_OK causes no reload here.
    	if ((requestCode == 0 && resultCode == RESULT_CANCELED) ||
    		requestCode == 1) {
    		// Reload the list after returning from the category list or the message details
    		if (mListMessages.mIsInitialized) {
				// Empty the list to prepare for a refresh
				mListMessages.reset();
			}
			getMessagesList(0);
    	}
    }
	
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result) {
		try {
			// The method name is compared against the names passed to WebServiceRequest, so one
			// listener handles both calls.
			if (result.method.equals("GetMessagesList")) {
				GetMessagesListResponse messagesListResponse = GSON.getInstance().fromJson(result.response, GetMessagesListResponse.class);
				
				TextView noMessages = (TextView)findViewById(R.id.CabinMessaging_MessageList_NoMessages);

				if (messagesListResponse.getResponseHeader().IsSuccess) {
					// The total count from the first successful page sets up the lazy list once;
					// later pages only append to it.
					if (!mListMessages.mIsInitialized) {
						mListMessages.initialize(this, messagesListResponse.getMessages().getTotalCount());
					}
					List<Message> messageList = messagesListResponse.getMessages().getItems();
					int size = messageList.size();

					// An empty page hides the list and shows the no-messages label, unless
					// earlier pages were added.
					if (size > 0) {
						// New items go after the items of earlier pages, in the order the server
						// returned them.
						for (int i = 0; i < size; i++) {
							mListMessages.getData().add(messageList.get(i));
						}
						mListMessages.notifyDataLoaded();

						mListMessages.setVisibility(View.VISIBLE);
						noMessages.setVisibility(View.GONE);
					} else if (mListMessages.getData() == null || mListMessages.getData().size() == 0) {
						mListMessages.setVisibility(View.GONE);
						noMessages.setVisibility(View.VISIBLE);
					}
					// The loading overlay is dismissed only when the response header reports
					// success; a failed header goes to showError instead.
					dismissLoading();
				} else {
					showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_LoadingError")));
				}
			} else if (result.method.equals("GetOptions")) {
				GetOptionsResponse optionsResponse = GSON.getInstance().fromJson(result.response, GetOptionsResponse.class);
				// The category button is added only when the server enables categories; refresh
				// and compose are always added after it, in that order.
				if (optionsResponse.getOptions().getUseCategories()) {
					super.addAppBarButton(DigiAppBar.DigiAppBarButtonType.MESSAGECATEGORYLIST, this);
				}
				super.addAppBarButton(DigiAppBar.DigiAppBarButtonType.REFRESH, this);
				super.addAppBarButton(DigiAppBar.DigiAppBarButtonType.COMPOSEMESSAGE, this);
				super.showAppBar();

				getMessagesList(0);
			}
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_LoadingError")));
		} finally {
			// Runs for both response types and for errors. The refresh guard and the loading flag
			// are cleared by a page's answer only: the options' answer has just sent the first
			// page's request.
			if (result.method.equals("GetMessagesList")) {
				mIsRefreshing = false;
				mListMessages.mIsLoading = false;
			}
		}
	}
	
	/**
	 * Finds and styles the title and list, and builds the colour selectors and status icons that
	 * getView reuses for every row.
	 */
	private void initializeDrawables() {
		TextView title = (TextView)findViewById(R.id.CabinMessaging_MessageList_Title);
		title.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_TitleBackground"));
		
		mListMessages = (DigiLazyListView)findViewById(R.id.CabinMessaging_MessageList_MessageList);
		mListMessages.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageListBackground"));
		mListMessages.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageListDivider")));
		mListMessages.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageListSelector")));
		
		mFromTextSelector = Utils.createColorStateListSelector(this, 
				ResourceFinder.getInstance().getColor("CabinMessaging_MessageList_FromSelectedTextColor"), 
				ResourceFinder.getInstance().getColor("CabinMessaging_MessageList_FromUnselectedTextColor"), 
				ResourceFinder.getInstance().getColor("CabinMessaging_MessageList_FromPressedTextColor"));
		mSubjectTextSelector = Utils.createColorStateListSelector(this, 
				ResourceFinder.getInstance().getColor("CabinMessaging_MessageList_SubjectSelectedTextColor"), 
				ResourceFinder.getInstance().getColor("CabinMessaging_MessageList_SubjectUnselectedTextColor"), 
				ResourceFinder.getInstance().getColor("CabinMessaging_MessageList_SubjectPressedTextColor"));

		Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageListItemBackground"));
		Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageListItemAlternatingBackground"));
		
		mMessageUnreadGraphic = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageUnread"));
		
		mUrgentMessageReadGraphic = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_UrgentMessageRead"));
		mUrgentMessageUnreadGraphic = Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_UrgentMessageUnread"));
	}
	
	/**
	 * Connects the lazy list to this screen: paging requests go to getMessagesList, and rows, ids
	 * and taps are resolved against the list's own data by position.
	 */
	private void createMessageListListener() {
		mListMessages.setListener(new DigiLazyListView.DigiLazyListListener() {
			@Override
			public void onLoad(int index) {
				// The index the list asks for is sent unchanged as the request's page index.
				getMessagesList(index);
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent, Object item) {
				View view = null;
				try {
					LayoutInflater li = getLayoutInflater();
					view = li.inflate(ResourceFinder.getInstance().getLayout("cabinmessaging_messagelistitem"), null);

					final RelativeLayout listItem = (RelativeLayout)view.findViewById(R.id.CabinMessaging_MessageList_MessageListItem);
					// Rows alternate backgrounds by position: even positions get the plain
					// background and odd ones the alternating one, so position 0 is plain, 1
					// alternate and 2 plain.
					if (position % 2 == 0) {
						listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageListItemBackground"));
					} else {
						listItem.setBackgroundResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageListItemAlternatingBackground"));
					}

					final Message message = (Message)mListMessages.getData().get(position);

					TextView textFrom = (TextView)view.findViewById(R.id.CabinMessaging_MessageList_From);
					// The sender and subject are passed through ConvertStrongTag and then rendered
					// as HTML, so markup in them shows as formatting rather than as raw tags.
					textFrom.setText(Html.fromHtml(Utils.ConvertStrongTag(message.getFrom())));
					textFrom.setTextColor(mFromTextSelector);

					TextView textSubject = (TextView)view.findViewById(R.id.CabinMessaging_MessageList_Subject);
					textSubject.setText(Html.fromHtml(Utils.ConvertStrongTag(message.getSubject())));
					textSubject.setTextColor(mSubjectTextSelector);

					ImageView iv = (ImageView)view.findViewById(R.id.CabinMessaging_MessageList_MessageGraphic);
					
					// The unread and high-priority flags together choose one of four icons. For
					// example, an unread urgent message gets mUrgentMessageUnreadGraphic, while a
					// read normal message gets the MessageRead resource.
					if (message.getUnread()) {
						if (message.getHighPriority()) {
							iv.setImageDrawable(mUrgentMessageUnreadGraphic);
						} else {
							iv.setImageDrawable(mMessageUnreadGraphic);
						}
					} else {
						if (message.getHighPriority()) {
							iv.setImageDrawable(mUrgentMessageReadGraphic);
						} else {
							iv.setImageResource(ResourceFinder.getInstance().getGraphic("CabinMessaging_MessageList_MessageRead"));
						}
					}
				} catch (Exception ex) {
					// A failure while building a row is logged and reported, and whatever view
					// exists, possibly null, is still returned.
					Logger.getInstance().logError(ex);
					showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_LoadingError")));
				}
				return view;
			}

			@Override
			public long getItemId(Object object) {
				Message message = (Message) object;
				// A null item yields id 0; otherwise the message id's int value is widened to a
				// long.
				return message != null ? message.getId().intValue() : 0L;
			}

			@Override
			public void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
				final Message message = (Message)mListMessages.getData().get(position);
				
				Intent getDetails = new Intent();
				getDetails.putExtra("MessageId", message.getId());
				// With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
				// activities above it are finished instead of a new copy being stacked.
				getDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Message type 2 is a video message
				if (message.getMessageType().intValue() == 2) {
					getDetails.setClass(MessageList.this, VideoMessage.class);
				} else {
					getDetails.setClass(MessageList.this, MessageDetails.class);
				}

				// Request code 1 makes onActivityResult reload page 0 whenever the details screen
				// returns, whatever its result.
				Navigator.getInstance().navigate(getDetails, 1);
			}

			@Override
			public void onItemLongClicked(AdapterView<?> parent, View view, int position, long id) {}

			@Override
			public void onError(Exception ex) {
				// Errors reported by the list are shown as the loading error but are not logged
				// here.
				showError(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_LoadingError")));
			}
		});
	}
	
	/**
	 * Shows the loading message and sends GetOptions, whose answer arrives in
	 * onWebServiceTaskComplete. If sending throws, a generic error is shown and no page of
	 * messages is ever requested.
	 */
	private void getOptions() {
		try {
			GetOptionsRequest request = new GetOptionsRequest();
			
			showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_Loading")));
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(settings.getServiceAddress(), 
					"RoomMessagingService", "GetOptions", 
					GSON.getInstance().toJson(request, GetOptionsRequest.class));
			webservice.execute(webServiceRequest);
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError();
		}
	}
	
	/**
	 * Requests one page of MAX_ITEMS messages. Both flags are raised before sending and lowered in
	 * onWebServiceTaskComplete, or in the catch below if sending throws, so they stay raised while
	 * a request is outstanding.
	 */
	private void getMessagesList(int startingIndex) {
		try {
			mIsRefreshing = true;
			mListMessages.mIsLoading = true;
			
			// Only a page-0 request shows the full loading message; later pages load without it.
			if (startingIndex == 0) {
				showLoading(getString(ResourceFinder.getInstance().getString("CabinMessaging_MessageList_Loading")));
			}
			
			GetMessagesListRequest request = new GetMessagesListRequest();
			request.setPageIndex(startingIndex);
			request.setPageSize(MAX_ITEMS);
			
			WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest webServiceRequest = new WebServiceRequest(settings.getServiceAddress(), 
					"RoomMessagingService", "GetMessagesList", 
					GSON.getInstance().toJson(request, GetMessagesListRequest.class));
			webservice.execute(webServiceRequest);
		} catch (Exception ex) {
			mIsRefreshing = false;
			mListMessages.mIsLoading = false;
			Logger.getInstance().logError(ex);
			showError();
		}
	}

	/**
	 * Does nothing for any state value.
	 */
	@Override
	protected void checkState(int state) {}

	/**
	 * Returns its argument unchanged, so wrapping ResourceFinder text in getString uses that text
	 * as it is. A String argument selects this overload rather than Activity.getString(int).
	 */
	private String getString(String string) {
		return string;
	}
}
