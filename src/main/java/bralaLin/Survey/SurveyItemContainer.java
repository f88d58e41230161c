/*
 * Runs one survey as a chain of asynchronous SurveyService calls, showing one item at a time.
 * onCreate reads the survey and transaction from the intent, builds the thank-you dialog and
 * requests the transaction detail. Each reply arrives in onWebServiceTaskComplete, which sends the
 * next request until an item is loaded: GetTransactionDetail, then GetSurveyItemById, then
 * GetSurveyNextItem. Every loaded item replaces the content and answer fragments and re-arms
 * navigation in setProgress. The navigation listener clears both click listeners while a request
 * is in flight, and only a later response restores them.
 */
package bralaLin.Survey;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.common.ResponseHeader;
import com.daldaro.types.digiglass.survey.Answer;
import com.daldaro.types.digiglass.survey.GetRatingScaleGroupItemRequest;
import com.daldaro.types.digiglass.survey.GetRatingScaleGroupItemResponse;
import com.daldaro.types.digiglass.survey.GetSurveyItemByIdRequest;
import com.daldaro.types.digiglass.survey.GetSurveyItemByIdResponse;
import com.daldaro.types.digiglass.survey.GetSurveyNextItemRequest;
import com.daldaro.types.digiglass.survey.GetSurveyNextItemResponse;
import com.daldaro.types.digiglass.survey.GetSurveyPreviousItemRequest;
import com.daldaro.types.digiglass.survey.GetSurveyPreviousItemResponse;
import com.daldaro.types.digiglass.survey.GetTransactionDetailRequest;
import com.daldaro.types.digiglass.survey.GetTransactionDetailResponse;
import com.daldaro.types.digiglass.survey.SurveyItem;

import bralaLin.Common.Utils;
import bralaLin.Controls.DigiButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.List;

public class SurveyItemContainer extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
	/**
	 * Survey identifier from the intent, defaulting to 0, sent with every item request.
	 */
	private int mSurveyId;
	/**
	 * Transaction identifier from the intent, defaulting to -1 when absent, sent with the detail,
	 * next and previous requests.
	 */
	private int mTransactionId;
	/**
	 * When false, setProgress keeps the previous arrow disabled on every item, not only the first.
	 */
	private boolean mSurveyAllowGoBack;
	private boolean mFromRoomMessage;
	/**
	 * Number of surveys from the intent, default 1; above 1 the thank-you dialog offers a button
	 * back to the survey list.
	 */
	private int mSurveyCount;
	/**
	 * Item currently shown; the next/previous handler overwrites it before checking success, so
	 * restoreNavigation puts the old one back on failure.
	 */
	private SurveyItem mSurveyItem;
	/**
	 * Item id taken from the first transaction detail; it stays 0 when the transaction has no
	 * details yet.
	 */
	private int mItemId;
	/**
	 * Zero-based position of the shown item, derived from the server's display order; 0 marks the
	 * first item for requests and disables going back.
	 */
	private int mItemIndex;
	private String mSurveyName;
	/**
	 * Total item count reported by GetSurveyItemById, used only when the server sends no
	 * completion percentage.
	 */
	private int mItemCount;
	private View mScrollViewContainer;
	private View mFullScreenVideoContainer;
	/**
	 * Answer fragment for the current item; it stays set across items until an answer type with no
	 * fragment removes it.
	 */
	private AnswerFragment mAnswerFragment;
	private DigiUserDialog mThankyouDialog;
	/**
	 * Set when a multiple-choice answer is a stopper, so the next successful response shows the
	 * thank-you dialog instead of an item.
	 */
	private boolean mStopSurvey;

	private TextView mPreviousLabel;
	private TextView mNextLabel;
	private ImageView mPreviousArrow;
	private ImageView mNextArrow;
	private View mPreviousContainer;
	private View mNextContainer;
	private TextView mProgressPercent;
	/**
	 * One listener shared by the previous and next containers; it tells them apart by view id.
	 */
	private final SurveyItemNavigationListener mClickListener = new SurveyItemNavigationListener();
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState,
					ResourceFinder.getInstance().getLayout("survey_surveyitem_container"),
					ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_Background"),
					ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_Background"));
			
			// Missing extras fall back to defaults: no go-back restriction, a transaction of -1,
			// one survey and not from a room message.
			mSurveyId = getIntent().getIntExtra("survey_id", 0);
			mSurveyAllowGoBack = getIntent().getBooleanExtra("survey_allow_go_back", true);
			mSurveyName = getIntent().getStringExtra("survey_name");
			mTransactionId = getIntent().getIntExtra("transaction_id", -1);
			mFromRoomMessage = getIntent().getBooleanExtra("from_roommessage", false);
			mSurveyCount = getIntent().getIntExtra("survey_count", 1);
			
			findViewById(R.id.Survey_SurveyItem_TopContainer)
				.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_TopBackground"));
			
			findViewById(R.id.Survey_SurveyItem_FooterContainer)
				.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_FooterBackground"));
			
			((TextView)findViewById(R.id.Survey_SurveyItem_SurveyTitle)).setText(mSurveyName);
			
			// The first request in the chain; its reply in onWebServiceTaskComplete decides which
			// item to resume from.
			GetTransactionDetailRequest transactionDetailRequest = new GetTransactionDetailRequest();
			transactionDetailRequest.setTransactionId(mTransactionId);
			
			WebServiceAsync task = new WebServiceAsync(this);
			WebServiceRequest requestDetail = new WebServiceRequest(
					Settings.getInstance().getServiceAddress(),
					"SurveyService",
					"GetTransactionDetail",
					GSON.getInstance().toJson(transactionDetailRequest, GetTransactionDetailRequest.class));
			task.execute(requestDetail);
			
			mPreviousContainer = findViewById(R.id.Survey_SurveyItem_PreviousContainer);
			mNextContainer = findViewById(R.id.Survey_SurveyItem_NextContainer);
			mPreviousLabel = (TextView)findViewById(R.id.Survey_SurveyItem_PreviousLabel);
			mNextLabel = (TextView)findViewById(R.id.Survey_SurveyItem_NextLabel);
			mPreviousArrow = (ImageView)findViewById(R.id.Survey_SurveyItem_PreviousArrow);
			mNextArrow = (ImageView)findViewById(R.id.Survey_SurveyItem_NextArrow);
			mProgressPercent = (TextView)findViewById(R.id.Survey_SurveyItem_ProgressPercent);
			mPreviousLabel.setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_PreviousLabel"));
			mNextLabel.setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_NextLabel"));
			
			// The dialog layout is inflated once here and reused every time the survey ends.
			View thankYouDialog = getLayoutInflater().inflate(
					ResourceFinder.getInstance().getLayout("survey_thankyoudialog"), null);
			DigiButton button = (DigiButton)thankYouDialog.findViewById(
					R.id.Survey_SurveyItem_ThankYouButtonSurveys);
			
			// The surveys button appears only when there is somewhere to return to, either another
			// survey or the room messages; otherwise it is hidden.
			if (mSurveyCount > 1 || mFromRoomMessage)
			{
			    button.initialize(
			    		this,
						ResourceFinder.getInstance().getColor("Survey_SurveyItem_ThankYouButtonSurveysSelectedTextColor"),
						ResourceFinder.getInstance().getColor("Survey_SurveyItem_ThankYouButtonSurveysUnselectedTextColor"),
						ResourceFinder.getInstance().getColor("Survey_SurveyItem_ThankYouButtonSurveysPressedTextColor"),
						ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_ThankYouButtonSurveysSelected"),
						ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_ThankYouButtonSurveysUnselected"),
						ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_ThankYouButtonSurveysPressed"));
				
				if (mFromRoomMessage)
				{
					button.setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_ThankYouButtonRoomMessages"));
				}
				else
				{
					button.setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_ThankYouButtonSurveys"));
				}
	
				// Finishing this activity returns to whichever screen opened the survey.
				button.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mThankyouDialog.dismiss();
						finish();
					}
				});
			}
			else
			{
				button.setVisibility(View.GONE);
			}
			
			TextView text = (TextView)thankYouDialog.findViewById(R.id.Survey_SurveyItem_ThankYouText);
			text.setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_ThankYouText"));
			
			button = (DigiButton)thankYouDialog.findViewById(
					R.id.Survey_SurveyItem_ThankYouButtonMainMenu);
			button.setText(ResourceFinder.getInstance().getString("Survey_SurveyItem_ThankYouButtonMainMenu"));
			button.initialize(
					this,
					ResourceFinder.getInstance().getColor("Survey_SurveyItem_ThankYouButtonMainMenuSelectedTextColor"),
					ResourceFinder.getInstance().getColor("Survey_SurveyItem_ThankYouButtonMainMenuUnselectedTextColor"),
					ResourceFinder.getInstance().getColor("Survey_SurveyItem_ThankYouButtonMainMenuPressedTextColor"),
					ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_ThankYouButtonMainMenuSelected"),
					ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_ThankYouButtonMainMenuUnselected"),
					ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_ThankYouButtonMainMenuPressed"));
			
			button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mThankyouDialog.dismiss();
					Utils.returnToMainMenu(SurveyItemContainer.this, false);
				}
			});
			
			mThankyouDialog = new DigiUserDialog(this, thankYouDialog);
			mThankyouDialog.setTitle(ResourceFinder.getInstance().getString("Survey_SurveyItem_ThankYouTitle"));
			// Consuming the back key keeps the dialog open, so the user must leave through one of
			// its buttons.
			mThankyouDialog.setOnKeyListener(
					new DialogInterface.OnKeyListener()
					{
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
						{
							if (keyCode == KeyEvent.KEYCODE_BACK)
							{
								return true;
							}

							return false;
						}
					});
			
			mScrollViewContainer = findViewById(R.id.Survey_SurveyItem_ItemScrollView);
			mFullScreenVideoContainer = findViewById(R.id.Survey_SurveyItem_ItemFullscreenVideoContainer);
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
		}
	}

	@Override
	protected void checkState(int state)
	{
	}

	/**
	 * Restores the item that was shown before a failed navigation request and re-enables its
	 * buttons through setProgress. Does nothing when no item was shown yet, such as a failure
	 * while the first item loads.
	 */
	private void restoreNavigation(SurveyItem item, int index)
	{
		if (item != null)
		{
			mSurveyItem = item;
			mItemIndex = index;
			mStopSurvey = false;
			setProgress();
		}
	}
	
	/**
	 * Back is routed through Navigator rather than the default activity finish.
	 */
	@Override
	public void onBackPressed()
	{
		Navigator.getInstance().finishActivity();
	}

	/**
	 * Dispatches on the service method name in the result and either sends the next request in the
	 * chain or renders the loaded item. Any exception is logged, reported and treated like a
	 * failed navigation.
	 */
	@Override
	public void onWebServiceTaskComplete(WebServiceResponse result)
	{
		// Snapshot of the shown item and index, taken before any branch overwrites the fields, so
		// a failure can roll back to them.
		SurveyItem shownItem = mSurveyItem;
		int shownIndex = mItemIndex;
		try
		{
			if (result.method.equals("GetTransactionDetail"))
			{
				GetTransactionDetailResponse response =
						GSON.getInstance()
						.fromJson(result.response, GetTransactionDetailResponse.class);

				if (response.getResponseHeader().IsSuccess)
				{
					GetSurveyItemByIdRequest request = new GetSurveyItemByIdRequest();

					// The first detail supplies the item to resume from, and the detail count
					// becomes the index. For example, three recorded details give index 3, so the
					// resumed item is not treated as the first; with no details the index stays 0.
					if (response.getTransactionDetail().size() > 0)
					{
						GetTransactionDetailResponse.TransactionDetail detail =
								response.getTransactionDetail().get(0);
						mItemId = detail.getItemId();
						mItemIndex = response.getTransactionDetail().size();
					}

					request.setItemId(mItemId);
					request.setSurveyId(mSurveyId);
					
					WebServiceAsync task = new WebServiceAsync(this);
					WebServiceRequest request2 = new WebServiceRequest(
							Settings.getInstance().getServiceAddress(),
							"SurveyService",
							"GetSurveyItemById",
							GSON.getInstance().toJson(request, GetSurveyItemByIdRequest.class));
					task.execute(request2);
				}
				else
				{
					showError(response.getResponseHeader().ErrorDescription);
				}
			}
			else if (result.method.equals("GetSurveyItemById"))
			{
				GetSurveyItemByIdResponse response =
						GSON.getInstance()
						.fromJson(result.response, GetSurveyItemByIdResponse.class);
				
				if (response.getResponseHeader().IsSuccess)
				{
					Integer parentId = null;
					Integer currentItemId = null;
					
					// With an empty item list both ids stay null and are sent as null in the
					// next-item request.
					if (response.getItem().size() > 0)
					{
						parentId = response.getItem().get(0).getParentId();
						currentItemId = response.getItem().get(0).getId();
					}
					
					mItemCount = response.getDetailCount();
					GetSurveyNextItemRequest request = new GetSurveyNextItemRequest();
					request.setCurrentParentItemId(parentId);
					request.setSurveyId(mSurveyId);
					request.setSurveyTransactionId(mTransactionId);
					request.setCurrentSurveyItemId(currentItemId);
					// Asks the server for the first item when no transaction detail was recorded,
					// that is while the index is still 0.
					request.setIsFirstItem(mItemIndex == 0);
					WebServiceAsync task = new WebServiceAsync(this);
					WebServiceRequest requestNext = new WebServiceRequest(
							Settings.getInstance().getServiceAddress(),
							"SurveyService",
							"GetSurveyNextItem",
							GSON.getInstance().toJson(request, GetSurveyNextItemRequest.class));
					task.execute(requestNext);
				}
				else
				{
					showError(response.getResponseHeader().ErrorDescription);
				}
			}
			else if (result.method.equals("GetSurveyNextItem") ||
					result.method.equals("GetSurveyPreviousItem"))
			{
				List<Answer> answer;
				ResponseHeader header;
				
				// Next and previous replies carry the same item, answer and header data, so both
				// feed the shared rendering code below.
				if (result.method.equals("GetSurveyNextItem"))
				{
					GetSurveyNextItemResponse next =
							GSON.getInstance()
							.fromJson(result.response, GetSurveyNextItemResponse.class);
					mSurveyItem = next.getItem();
					answer = next.getAnswer();
					header = next.getResponseHeader();
				}
				else
				{
					GetSurveyPreviousItemResponse previous =
							GSON.getInstance()
							.fromJson(result.response, GetSurveyPreviousItemResponse.class);
					mSurveyItem = previous.getItem();
					answer = previous.getAnswer();
					header = previous.getResponseHeader();
				}
				
				if (header.IsSuccess)
				{
					// Display order is one-based: an item with display order 1 gets index 0, which
					// disables the previous button.
					mItemIndex = mSurveyItem.getDisplayOrder() - 1;
					
					// An item id of 0 marks the end of the survey. A stopper answer ends it early
					// even when the server returned a real item. Navigation listeners stay cleared
					// because setProgress is not called.
					if (mSurveyItem.getId() == 0 || mStopSurvey)
					{
						mThankyouDialog.show();
					}
					else
					{
						setProgress();
						
						Fragment content = null;
						boolean isRatingScaleGroup = false;

						// Template 1 is text only, 2 text with a graphic, 3 a full-screen video
						// and 4 a video with a description; any other value falls back to text
						// only. Video templates pass a null URL when the item has no video.
						switch (mSurveyItem.getTemplateType())
						{
							case 1:
								content = FragmentSurveyItemTextOnly.newInstance(mSurveyItem.getDescription());
								break;
							
							case 2:
								content = FragmentSurveyItemGraphic.newInstance(
									mSurveyItem.getDescription(), mSurveyItem.getSurveyGraphic().getDefault());
								break;
								
							case 3:
								String url = null;
								
								if (mSurveyItem.getVideo() != null)
								{
									url = mSurveyItem.getVideo().getUrl();
								}
								
								content = FragmentSurveyItemVideoFullScreen.newInstance(url);
								break;
								
							case 4:
								url = null;
								
								if (mSurveyItem.getVideo() != null)
								{
									url = mSurveyItem.getVideo().getUrl();
								}
								
								content = FragmentSurveyItemVideo.newInstance(mSurveyItem.getDescription(), url);
								break;
								
							default:
								content = FragmentSurveyItemTextOnly.newInstance(mSurveyItem.getDescription());
								break;
						}
						
						// Answer type 2 is multiple choice, 3 numeric, 4 rating scale, 5 free text
						// and 6 a rating scale group; any other type, including 1, has no answer
						// fragment.
						switch (mSurveyItem.getAnswerType())
						{
							case 2:
								mAnswerFragment = FragmentAnswerMultipleChoice.newInstance(answer);
								break;
								
							case 3:
								mAnswerFragment = FragmentAnswerNumeric.newInstance(mSurveyItem.getMinValue(), mSurveyItem.getMaxValue());
								break;
							
							case 4:
								mAnswerFragment = FragmentAnswerRatingScale.newInstance(
									mSurveyItem.getId(), mSurveyItem.getScaleStartPosition(),
									mSurveyItem.getScaleStart(), mSurveyItem.getScaleRange(),
									mSurveyItem.getScaleEnd());
								break;
								
							case 5:
								mAnswerFragment = new FragmentAnswerTextEntry();
								break;
								
							// The flag stops the block below from committing mAnswerFragment,
							// which still holds the previous item's fragment until the group items
							// arrive.
							case 6:
								// the rating scale group answer is shown once its items have been loaded
								GetRatingScaleGroupItemRequest request = new GetRatingScaleGroupItemRequest();
								request.setItemId(mSurveyItem.getId());
								isRatingScaleGroup = true;

								WebServiceAsync task = new WebServiceAsync(this);
								WebServiceRequest requestGroup = new WebServiceRequest(
										Settings.getInstance().getServiceAddress(),
										"SurveyService",
										"GetRatingScaleGroupItems",
										GSON.getInstance().toJson(request, GetRatingScaleGroupItemRequest.class));
								task.execute(requestGroup);
								break;
								
							default:
								// Removing the old fragment clears the answer area, so the
								// previous item's answer does not stay visible under an item that
								// takes no answer.
								if (mAnswerFragment != null)
								{
									FragmentTransaction transaction =
											getSupportFragmentManager().beginTransaction();
									transaction.remove(mAnswerFragment);
									transaction.commit();
								}
								mAnswerFragment = null;
								break;
						}
	
						// template type 3 is the full-screen video
						if (mSurveyItem.getTemplateType() != 3)
						{
							mScrollViewContainer.setVisibility(View.VISIBLE);
							mFullScreenVideoContainer.setVisibility(View.GONE);
							
							FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
							transaction.replace(R.id.Survey_SurveyItem_ItemContainer, content);
							transaction.commit();
							
							if (!isRatingScaleGroup && mAnswerFragment != null)
							{
								transaction = getSupportFragmentManager().beginTransaction();
								transaction.replace(R.id.Survey_SurveyItem_AnswerContainer, mAnswerFragment);
								transaction.commit();
							}
						}
						else
						{
							mScrollViewContainer.setVisibility(View.GONE);
							mFullScreenVideoContainer.setVisibility(View.VISIBLE);
							
							FragmentTransaction transaction =
									getSupportFragmentManager().beginTransaction();
							transaction.replace(R.id.Survey_SurveyItem_ItemFullscreenVideo, content);
							transaction.commit();
						}
					}
				}
				else
				{
					showError(header.ErrorDescription);
					// A failed navigation reply keeps the user on the item they were viewing and
					// re-arms its buttons.
					restoreNavigation(shownItem, shownIndex);
				}
			}
			else if (result.method.equals("GetRatingScaleGroupItems"))
			{
				GetRatingScaleGroupItemResponse response =
						GSON.getInstance()
						.fromJson(result.response, GetRatingScaleGroupItemResponse.class);
				
				if (response.getResponseHeader().IsSuccess)
				{
					// Second half of answer type 6: the group answer is placed once its items are
					// loaded. On failure the error is shown and the answer area keeps whatever it
					// held before.
					mAnswerFragment = FragmentAnswerRatingScaleGroup.newInstance(response.getItem());
										
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.replace(R.id.Survey_SurveyItem_AnswerContainer, mAnswerFragment);
					transaction.commit();
				}
				else
				{
					showError(response.getResponseHeader().ErrorDescription);
				}
			}
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
			// Any exception here, such as an unparsable reply, shows a generic error and rolls
			// back like a failed response.
			showError();
			restoreNavigation(shownItem, shownIndex);
		}
	}
	
	/**
	 * Sends the previous or next request for the current item. For next it first collects the
	 * answer from the answer fragment. If the fragment rejects the input with AnswerException, the
	 * error is shown, nothing is sent and both buttons keep their listeners.
	 */
	private class SurveyItemNavigationListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			try
			{
				// The soft keyboard is closed before navigating so it does not stay open over the
				// next item.
				View view = getCurrentFocus();
				
				if (view != null)
				{
					InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				
				WebServiceRequest request = null;
				
				WebServiceAsync task = new WebServiceAsync(SurveyItemContainer.this);
				
				if (v.getId() == R.id.Survey_SurveyItem_PreviousContainer)
				{
					GetSurveyPreviousItemRequest previousItem =
							new GetSurveyPreviousItemRequest();
					previousItem.setSurveyId(mSurveyId);
					previousItem.setSurveyTransactionId(mTransactionId);
					// When the current index is 0, the server is told this is the first item.
					previousItem.setIsFirstItem(mItemIndex == 0);
					previousItem.setSurveyItemId(mSurveyItem.getId());
					
					request = new WebServiceRequest(
							Settings.getInstance().getServiceAddress(),
							"SurveyService",
							"GetSurveyPreviousItem",
							GSON.getInstance().toJson(previousItem, GetSurveyPreviousItemRequest.class));
				}
				else
				{
					Integer answerId = null;
					String answerValue = null;
					
					// Multiple choice sends the chosen answer's id and value and records whether
					// it is a stopper. Type 1 sends no answer. Every other type sends only the
					// value, so those types need an answer fragment to be present.
					switch (mSurveyItem.getAnswerType())
					{
						case 2:
							mStopSurvey = mAnswerFragment.getResult().isStopper();
							answerId = mAnswerFragment.getResult().getId();
							answerValue = mAnswerFragment.getResult().getValue();
							break;
							
						case 1:
							// no answer to send
							break;
							
						default:
							answerValue = mAnswerFragment.getResult().getValue();
							break;
					}
					
					GetSurveyNextItemRequest nextItem = new GetSurveyNextItemRequest();
					nextItem.setCurrentParentItemId(mSurveyItem.getParentId());
					nextItem.setSurveyId(mSurveyId);
					nextItem.setSurveyTransactionId(mTransactionId);
					nextItem.setCurrentSurveyItemId(mSurveyItem.getId());
					nextItem.setCurrentSurveyAnswerId(answerId);
					nextItem.setCurrentAnswerValue(answerValue);
					nextItem.setIsFirstItem(mItemIndex == 0);
					
					request = new WebServiceRequest(
							Settings.getInstance().getServiceAddress(),
							"SurveyService",
							"GetSurveyNextItem",
							GSON.getInstance().toJson(nextItem, GetSurveyNextItemRequest.class));
				}
				
				task.execute(request);
				// Both buttons are disabled after the request is sent to prevent repeat taps;
				// setProgress or restoreNavigation re-enables them when the reply arrives.
				mNextContainer.setOnClickListener(null);
				mPreviousContainer.setOnClickListener(null);				
			}
			catch (AnswerException ex)
			{
				showError(
						ResourceFinder.getInstance().getString("Survey_SurveyItem_ErrorTitle"),
						ex.getMessage());
			}
		}
	}
	
	/**
	 * Refreshes the navigation buttons and the progress text for mItemIndex and mSurveyItem. This
	 * is the only place where the next listener is restored after a request.
	 */
	private void setProgress()
	{	
		// The resolved strings are parsed with Color.parseColor, so they must be color strings
		// such as a "#RRGGBB" value, or parsing throws IllegalArgumentException.
		String previousEnabledText = getString(ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_PreviousLabelTextColorEnabled"));
		String previousDisabledText = getString(ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_PreviousLabelTextColorDisabled"));
		// The label colour depends only on the index, while the arrow and listener below also
		// honour the go-back setting.
		mPreviousLabel.setTextColor(Color.parseColor(mItemIndex == 0 ? previousDisabledText : previousEnabledText));
		
		if (mItemIndex == 0 || !mSurveyAllowGoBack)
		{
			mPreviousArrow.setImageResource(ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_PreviousDisabled"));
			mPreviousContainer.setOnClickListener(null);
		}
		else
		{
			mPreviousArrow.setImageResource(ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_Previous"));
			mPreviousContainer.setOnClickListener(mClickListener);
		}
		
		mNextContainer.setOnClickListener(mClickListener);
		mNextArrow.setImageResource(ResourceFinder.getInstance().getGraphic("Survey_SurveyItem_Next"));
	
		int percentageCompleted;
		
		// The server's percentage wins when present. Otherwise the index is divided by the item
		// count and truncated: index 3 of 8 items gives 37.5, shown as 37. The float division does
		// not throw when the count is 0.
		if (mSurveyItem.getPercentageCompleted() != null)
		{
			percentageCompleted = mSurveyItem.getPercentageCompleted();
		}
		else
		{
			percentageCompleted = (int)(((float)mItemIndex / (float)mItemCount) * 100);
		}
		
		// The localized template must contain the #percent# placeholder, which is replaced with
		// the computed number.
		mProgressPercent.setText(
				ResourceFinder.getInstance().getString("Survey_SurveyItem_ProgressPercent").replace(
						"#percent#",
						Integer.toString(percentageCompleted)));				
	}
}
