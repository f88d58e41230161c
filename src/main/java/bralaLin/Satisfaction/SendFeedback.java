/*
 * Shows a feedback form for either a complaint or a compliment, chosen by the "FeedbackType"
 * intent extra, and submits it to a remote satisfaction service. On a fresh start GetData requests
 * the lists of feedback items, venues and staff positions. onWebServiceTaskComplete routes the
 * reply to GetDataComplete, which fills the three DigiListPickers and reveals the hidden form.
 * Picking an item flagged as 'other', or touching the comments box, opens FeedbackTextEntry, and
 * onActivityResult reads the shared field mActiveOtherType to decide which control gets the typed
 * text. SendFeedbackButtonClick gathers the form into a Transaction for SubmitFeedback, and a
 * successful reply shows a thank-you dialog whose dismissal finishes the activity;
 * onSaveInstanceState stores the lists and every selection so onCreate can rebuild the form
 * without a new request.
 */
package bralaLin.Satisfaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceAsync.WebServiceListener;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.satisfaction.GetDataRequest;
import com.daldaro.types.digiglass.satisfaction.GetDataResponse;
import com.daldaro.types.digiglass.satisfaction.GetDataResponse.Feedback;
import com.daldaro.types.digiglass.satisfaction.GetDataResponse.StaffPosition;
import com.daldaro.types.digiglass.satisfaction.GetDataResponse.Venue;
import com.daldaro.types.digiglass.satisfaction.GetOptionsResponse.Options;
import com.daldaro.types.digiglass.satisfaction.SubmitFeedbackRequest;
import com.daldaro.types.digiglass.satisfaction.SubmitFeedbackRequest.Transaction;
import com.daldaro.types.digiglass.satisfaction.SubmitFeedbackResponse;

import bralaLin.Controls.DigiListPicker;
import bralaLin.Controls.DigiListPicker.DigiListPickerListener;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.EnumSet;
import java.util.Hashtable;

/**
 * Every WebServiceAsync created here is given this activity as its listener, so replies to both
 * GetData and SubmitFeedback arrive through the one onWebServiceTaskComplete callback.
 */
public class SendFeedback extends Frame implements WebServiceListener<WebServiceResponse>
{
    /**
     * Feedback kind taken from the intent. A value of 2 selects the compliment button, error and
     * thank-you text, and other values take the complaint path there; the value is also sent to
     * the service as the GetData request's feedback type.
     */
    private int mFeedback;
    /**
     * Parsed from the intent's "Options" JSON; only its thank-you messages are read, so it must be
     * set before CreateThankYouDialog runs.
     */
    private Options mOptions = null;
    
    /**
     * Values for mActiveOtherType naming which control the next text-entry result belongs to;
     * onActivityResult compares them against that field, not against its requestCode argument.
     */
    final static int FEEDBACK_TEXTENTRY_REQUEST = 0;
    final static int VENUE_TEXTENTRY_REQUEST = 1;
    final static int POSITION_TEXTENTRY_REQUEST = 2;
    final static int COMMENT_TEXTENTRY_REQUEST = 3;
    /**
     * Set immediately before each startTextEntryActivity call and read in onActivityResult, so the
     * most recently started text entry decides where a returned result goes.
     */
    private int mActiveOtherType = FEEDBACK_TEXTENTRY_REQUEST;
    
    /**
     * Bound in the Create...ListPickerListener methods during onCreate; every later use of these
     * fields assumes those methods have run.
     */
    private DigiListPicker mFeedbackListPicker = null;
    private DigiListPicker mVenueListPicker = null;
    private DigiListPicker mPositionListPicker = null;
    
    /**
     * Last GetData reply, either fetched or restored; the restore path indexes into its lists by
     * saved picker position, and onSaveInstanceState serialises it whole.
     */
    private GetDataResponse mDataResponse = null;
    
    /**
     * Built once in onCreate, shown only after a successful submit, and released in onDestroy.
     */
    private DigiUserDialog mThankYouDialog = null;
    
    /**
     * Supplies the service address used for both the GetData and the SubmitFeedback request.
     */
    private Settings mSettings = Settings.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // Sets up the layout and both orientation backgrounds through the Frame overload; the
            // findViewById calls below depend on this having run first.
            onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("satisfaction_sendfeedback"),
                    ResourceFinder.getInstance().getGraphic("Satisfaction_SendFeedback_PageBackgroundPortrait"),
                    ResourceFinder.getInstance().getGraphic("Satisfaction_SendFeedback_PageBackgroundLandscape"));
            
            //get options
            mOptions = GSON.getInstance().fromJson(getIntent().getStringExtra("Options"), Options.class);
            
            //get feedback type (1 = complaint, 2 = compliment)
            mFeedback = getIntent().getIntExtra("FeedbackType", 1);
            
            //init layout, listeners, buttons
            
            //define label and button text
            ((TextView)findViewById(R.id.Satisfaction_SendFeedback_FeedbackLabel)).setText(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_FeedbackLabel"));
            ((TextView)findViewById(R.id.Satisfaction_SendFeedback_VenueLabel)).setText(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_VenueLabel"));
            ((TextView)findViewById(R.id.Satisfaction_SendFeedback_StaffPositionLabel)).setText(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_StaffPositionLabel"));
            ((TextView)findViewById(R.id.Satisfaction_SendFeedback_StaffNameLabel)).setText(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_StaffNameLabel"));
            ((TextView)findViewById(R.id.Satisfaction_SendFeedback_CommentsLabel)).setText(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_CommentsLabel"));
            ((TextView)findViewById(R.id.Satisfaction_SendFeedback_SendFeedbackComplimentButtonText)).setText(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_Compliment"));
            ((TextView)findViewById(R.id.Satisfaction_SendFeedback_SendFeedbackComplaintButtonText)).setText(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_Complaint"));
            
            // The comments box is not typed into directly: touching or focusing it opens
            // FeedbackTextEntry with the current text, and the reply is written back in the
            // COMMENT case of onActivityResult.
            EditText  commentEdit = (EditText)findViewById(R.id.Satisfaction_SendFeedback_CommentsEdit);
            commentEdit.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    // Only the initial press opens the text entry, so one tap starts a single
                    // activity rather than one per move or release event.
                    if (event.getAction() == MotionEvent.ACTION_DOWN)
                    {
                        // Must be set before the entry starts so onActivityResult routes the
                        // returned text to the comments box.
                        mActiveOtherType = COMMENT_TEXTENTRY_REQUEST;
                        EditText commentEdit = (EditText)findViewById(R.id.Satisfaction_SendFeedback_CommentsEdit);
                        
                        //show 'other' text entry
                        startTextEntryActivity(commentEdit.getText().toString());
                    }
                    
                    // Returning true consumes every touch event, so the EditText's own touch
                    // handling, such as placing a cursor, does not run.
                    return true;
                }
            });
            
            // Covers focus arriving without a touch, such as moving between fields; gaining focus
            // opens the same text entry as a press.
            commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    if (hasFocus == true)
                    {                
                        mActiveOtherType = COMMENT_TEXTENTRY_REQUEST;
                        EditText commentEdit = (EditText)findViewById(R.id.Satisfaction_SendFeedback_CommentsEdit);
                        
                        //show 'other' text entry
                        startTextEntryActivity(commentEdit.getText().toString());
                    }
                }
            });
            
            //create listener for list picker button click 
            CreateFeedbackListPickerListener();
            
            //create listener for list picker button click 
            CreateVenueListPickerListener();
            
            //create listener for list picker button click 
            CreatePositionListPickerListener();
            
            //create listener for send feedback button
            CreateButtonClickListener();
            
            //create thank you dialog
            CreateThankYouDialog();
            
            //get data
            if ((savedInstanceState == null)
                    || (GSON.getInstance().fromJson(savedInstanceState.getString("GetDataResponse"), GetDataResponse.class) == null))
            {
                // Fresh start, or no data was saved yet: the form stays hidden until
                // GetDataComplete(true) shows it.
                GetData();
            }
            else
            {
                // Restore path: the saved JSON parsed to a non-null response, so the lists are
                // rebuilt from it with no network request.
                mDataResponse = GSON.getInstance().fromJson(savedInstanceState.getString("GetDataResponse"), GetDataResponse.class);
                // Fills the pickers before the saved selections are applied; false keeps the form
                // hidden until the selections and texts below are restored.
                GetDataComplete(false);
                
                /*
                 * load feedback
                 */
                int feedbackSelectedPosition = savedInstanceState.getInt("FeedbackSelectedPosition");
                // A negative saved position means the picker had no selection, and the >= 0 checks
                // below then leave its label as it is.
                int venueSelectedPosition = savedInstanceState.getInt("VenueSelectedPosition");
                int positionSelectedPosition = savedInstanceState.getInt("PositionSelectedPosition");
                
                //set previously selected
                mFeedbackListPicker.setPreviousSelection(savedInstanceState.getInt("FeedbackPreviousSelectedId"), savedInstanceState.getInt("FeedbackPreviousSelectedPosition"));
                
                //set selection
                mFeedbackListPicker.setSelection(savedInstanceState.getInt("FeedbackSelectedId"), feedbackSelectedPosition);
                
                //if one selected, set label
                if (feedbackSelectedPosition >= 0)
                {
                    // The saved position indexes the restored list directly, which matches the
                    // picker because GetDataComplete added the items in list order from this same
                    // response.
                    Feedback feedback = mDataResponse.getFeedback().get(feedbackSelectedPosition);
                    if (feedback != null)
                    {
                        // For an 'other' item the label is the text the user typed, saved under
                        // FeedbackOther, rather than the item's description.
                        if (feedback.getIsOther())
                        {
                            mFeedbackListPicker.setText(savedInstanceState.getString("FeedbackOther"));
                        }
                        else
                        {
                            mFeedbackListPicker.setText(feedback.getDescription());
                        }
                    }
                }
                
                /*
                 * load venue
                 */
                //set previously selected
                mVenueListPicker.setPreviousSelection(savedInstanceState.getInt("VenuePreviousSelectedId"), savedInstanceState.getInt("VenuePreviousSelectedPosition"));
                
                //set selection
                mVenueListPicker.setSelection(savedInstanceState.getInt("VenueSelectedId"), venueSelectedPosition);
                
                //if one selected, set label
                if (venueSelectedPosition >= 0)
                {
                    Venue venue = mDataResponse.getVenues().get(venueSelectedPosition);
                    if (venue != null)
                    {
                        if (venue.getIsOther())
                        {
                            // onSaveInstanceState writes VenueOther only when the selected venue
                            // is 'other', which is the only case that reads it here.
                            mVenueListPicker.setText(savedInstanceState.getString("VenueOther"));
                        }
                        else
                        {
                            mVenueListPicker.setText(venue.getName());
                        }
                    }
                }
                
                /*
                 * load position
                 */
                //set previously selected
                mPositionListPicker.setPreviousSelection(savedInstanceState.getInt("PositionPreviousSelectedId"), savedInstanceState.getInt("PositionPreviousSelectedPosition"));
                
                //set selection
                mPositionListPicker.setSelection(savedInstanceState.getInt("PositionSelectedId"), positionSelectedPosition);
                
                //if one selected, set label
                if (positionSelectedPosition >= 0)
                {
                    // Same lookup as for feedback and venue, labelling with the position title or
                    // with the saved PositionOther text.
                    StaffPosition position = mDataResponse.getStaffPositions().get(positionSelectedPosition);
                    if (position != null)
                    {
                        if (position.getIsOther())
                        {
                            mPositionListPicker.setText(savedInstanceState.getString("PositionOther"));
                        }
                        else
                        {
                            mPositionListPicker.setText(position.getPosition());
                        }
                    }
                }
                
                /*
                 * set staff and comments text
                 */
                EditText  staffMember = (EditText)findViewById(R.id.Satisfaction_SendFeedback_StaffNameEdit);
                // Both values were trimmed when saved, so leading and trailing whitespace is not
                // restored.
                staffMember.setText(savedInstanceState.getString("StaffName"));
                commentEdit.setText(savedInstanceState.getString("Comments"));
                
                //show form
                RelativeLayout sendFeedbackPage = (RelativeLayout)findViewById(R.id.Satisfaction_SendFeedback_Page);
                // Revealed here rather than in GetDataComplete so the form appears only after all
                // selections and texts are back in place.
                sendFeedbackPage.setVisibility(android.view.View.VISIBLE);
                
                //if a list picker was open, reopen it
                if (savedInstanceState.getBoolean("IsFeedbackOpen"))
                {
                    // At most one popup is reopened; if several flags were saved as true, feedback
                    // takes precedence over venue, and venue over position.
                    mFeedbackListPicker.showDialog();
                }
                else if (savedInstanceState.getBoolean("IsVenueOpen"))
                {
                    mVenueListPicker.showDialog();
                }
                else if (savedInstanceState.getBoolean("IsPositionOpen"))
                {
                    mPositionListPicker.showDialog();
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception during setup is logged and reported to the user with the sending-error
            // text.
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_SendingError")));
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        // The null check covers an onCreate that threw before CreateThankYouDialog assigned the
        // dialog.
        if (mThankYouDialog != null)
        {
            mThankYouDialog.destroy();
        }
    }
    
    /**
     * Only the button matching mFeedback is wired up and made visible: 2 gives the compliment
     * button, any other value the complaint button, and both call SendFeedbackButtonClick.
     */
    private void CreateButtonClickListener()
    {
        //compliment
        if (mFeedback == 2)
        {
            RelativeLayout sendFeedbackButtonContainer = (RelativeLayout)findViewById(R.id.Satisfaction_SendFeedback_SendFeedbackComplimentButton);
            
            ImageButton sendFeedbackButton = (ImageButton)findViewById(R.id.Satisfaction_SendFeedback_SendFeedbackComplimentButtonGraphic);
            // State-list background built from the selected, unselected and pressed graphics,
            // passed in that order.
            sendFeedbackButton.setBackgroundDrawable(Utils.createStateListDrawable(this,
                    ResourceFinder.getInstance().getGraphic("Satisfaction_SendFeedback_ComplimentButtonSelected"),
                    ResourceFinder.getInstance().getGraphic("Satisfaction_SendFeedback_ComplimentButtonUnselected"),
                    ResourceFinder.getInstance().getGraphic("Satisfaction_SendFeedback_ComplimentButtonPressed")));
            sendFeedbackButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    SendFeedbackButtonClick();
                }
            });
            
            sendFeedbackButtonContainer.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            RelativeLayout sendFeedbackButtonContainer = (RelativeLayout)findViewById(R.id.Satisfaction_SendFeedback_SendFeedbackComplaintButton);
            
            ImageButton sendFeedbackButton = (ImageButton)findViewById(R.id.Satisfaction_SendFeedback_SendFeedbackComplaintButtonGraphic);
            sendFeedbackButton.setBackgroundDrawable(Utils.createStateListDrawable(this,
                    ResourceFinder.getInstance().getGraphic("Satisfaction_SendFeedback_ComplaintButtonSelected"),
                    ResourceFinder.getInstance().getGraphic("Satisfaction_SendFeedback_ComplaintButtonUnselected"),
                    ResourceFinder.getInstance().getGraphic("Satisfaction_SendFeedback_ComplaintButtonPressed")));
            sendFeedbackButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    SendFeedbackButtonClick();
                }
            });
            
            sendFeedbackButtonContainer.setVisibility(android.view.View.VISIBLE);
        }
    }
    
    /**
     * Builds a Transaction from the form and submits it, or shows an error when no feedback item
     * is chosen. Example: feedback id 5 (not 'other'), no venue, staff position id 3 flagged
     * 'other' with picker text "Lifeguard", staff name "  front desk " gives feedbackId 5,
     * feedbackOther "", no venueId and venueOther "", staffPositionId 3, staffPositionOther
     * "Lifeguard", staffMember "front desk".
     */
    private void SendFeedbackButtonClick()
    {
        long feedbackId = mFeedbackListPicker.getSelectedId();
        // An id of 0 means no selection; the pickers' getItemId also returns 0 for a null item.
        if (feedbackId != 0)
        {
            //initialize transaction
            Transaction transaction = (new SubmitFeedbackRequest()).new Transaction();
            
            //set selected feedback
            transaction.setFeedbackId((int)feedbackId);
            
            //set venue if selected
            if (mVenueListPicker.getSelectedId() > 0)
            {
                // A venue id of 0 or below leaves the venue unset, which the 'other' step below
                // detects through a null venue id.
                transaction.setVenueId((int)mVenueListPicker.getSelectedId());
            }
            
            //set position if selected
            if (mPositionListPicker.getSelectedId() > 0)
            {
                transaction.setStaffPositionId((int)mPositionListPicker.getSelectedId());
            }
            
            //set 'other' from existing, or empty string
            Feedback feedback = (Feedback)mFeedbackListPicker.getSelectedObject();
            // The picker's displayed text holds what the user typed in FeedbackTextEntry for an
            // 'other' item, so that text is what gets sent.
            if (feedback.getIsOther() == true)
            {
                transaction.setFeedbackOther(mFeedbackListPicker.getText().toString());
            }
            else
            {
                transaction.setFeedbackOther("");
            }
            
            //set 'other' from existing, or empty string if venue set
            if (transaction.getVenueId() != null)
            {
                Venue venue = (Venue)mVenueListPicker.getSelectedObject();
                if (venue.getIsOther() == true)
                {
                    transaction.setVenueOther(mVenueListPicker.getText().toString());
                }
                else
                {
                    transaction.setVenueOther("");
                }
            }
            else
            {
                transaction.setVenueOther("");
            }
            
            //set 'other' from existing, or empty string if position set
            if (transaction.getStaffPositionId() != null)
            {
                StaffPosition staffPosition = (StaffPosition)mPositionListPicker.getSelectedObject();
                if (staffPosition.getIsOther() == true)
                {
                    transaction.setStaffPositionOther(mPositionListPicker.getText().toString());
                }
                else
                {
                    transaction.setStaffPositionOther("");
                }
            }
            else
            {
                transaction.setStaffPositionOther("");
            }
            
            //set staff member
            EditText staffMember = (EditText)findViewById(R.id.Satisfaction_SendFeedback_StaffNameEdit);
            // Staff name and comments are trimmed, and an empty box sends an empty string.
            transaction.setStaffMember(staffMember.getText().toString().trim());
            
            //set comments
            EditText comments = (EditText)findViewById(R.id.Satisfaction_SendFeedback_CommentsEdit);
            transaction.setComments(comments.getText().toString().trim());
            
            //submit
            SubmitFeedback(transaction);
        }
        else
        {
            //determine error to show
            String errorMessage;
            // The error text names the missing kind: the compliment message for 2, the complaint
            // message otherwise.
            if (mFeedback == 2)
            {
                errorMessage = getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_NoComplimentError"));
            }
            else
            {
                errorMessage = getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_NoComplaintError"));
            }
            
            //show error
            showError(errorMessage);    
        }
    }
    
    /**
     * The message comes from mOptions and the choice of message from mFeedback, so both must be
     * set before this runs; Utils.cleanStringJava is applied to the service-supplied text before
     * it is shown.
     */
    private void CreateThankYouDialog()
    {
        View dialogView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("satisfaction_sendfeedbackthankyoudialog"), null);
        
        mThankYouDialog = new DigiUserDialog(this, dialogView);
        
        TextView messageText = (TextView)mThankYouDialog.findViewById(R.id.Satisfaction_SendFeedback_ThankYouMessage);
        if (mFeedback == 2)
        {
            messageText.setText(Utils.cleanStringJava(mOptions.getComplimentThankYou()));
        }
        else
        {
            messageText.setText(Utils.cleanStringJava(mOptions.getComplaintThankYou()));
        }
        
        // A single button, titled with the same string as the clear button in the picker popups.
        EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Default1);
        Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
        buttonTitles.put(DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_ListPickerPopupPositiveButton")));
        mThankYouDialog.configureButtons(dialogButtons, buttonTitles);
        
        // The button only dismisses the dialog; the dismissal callback then finishes the activity,
        // taking the user away from the form after a successful submit.
        mThankYouDialog.setListener(new DigiUserDialogListener()
        {
            @Override
            public void onDialogDismissed()
            {
                finish();
            }
            
            @Override
            public void onButtonClicked(DigiDialogButtonType buttonType)
            {
                mThankYouDialog.dismiss();
            }
        });
    }
    
    /**
     * Routes the text-entry result by mActiveOtherType, not requestCode. For the three pickers, OK
     * shows the typed text and closes the popup, and any other result restores the picker's
     * previous selection, undoing the 'other' choice. For comments, a non-OK result leaves the box
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        //call relevant set option list method
        switch (mActiveOtherType)
        {
        case FEEDBACK_TEXTENTRY_REQUEST:
            if (resultCode == RESULT_OK)
            {
                //display entered text
                mFeedbackListPicker.setText(data.getStringExtra("OtherText"));
                // The popup is closed here because onItemSelected leaves it open while text is
                // entered for an 'other' item.
                mFeedbackListPicker.closeDialog();
            }
            else
            {
                //restore previous selection
                mFeedbackListPicker.setPrevious();
            }
            break;
        case VENUE_TEXTENTRY_REQUEST:
            if (resultCode == RESULT_OK)
            {
                //display entered text
                mVenueListPicker.setText(data.getStringExtra("OtherText"));
                mVenueListPicker.closeDialog();
            }
            else
            {
                //restore previous selection
                mVenueListPicker.setPrevious();
            }
            break;
        case POSITION_TEXTENTRY_REQUEST:
            if (resultCode == RESULT_OK)
            {
                //display entered text
                mPositionListPicker.setText(data.getStringExtra("OtherText"));
                mPositionListPicker.closeDialog();
            }
            else
            {
                //restore previous selection
                mPositionListPicker.setPrevious();
            }
            break;
        case COMMENT_TEXTENTRY_REQUEST:
            if (resultCode == RESULT_OK)
            {
                //display entered text
                EditText commentEdit = (EditText)findViewById(R.id.Satisfaction_SendFeedback_CommentsEdit);
                commentEdit.setText(data.getStringExtra("OtherText"));
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Binds the feedback picker and supplies how its items are shown, identified, titled and
     * handled when chosen; the venue and staff-position pickers follow the same pattern.
     */
    private void CreateFeedbackListPickerListener()
    {
        mFeedbackListPicker = (DigiListPicker)findViewById(R.id.Satisfaction_SendFeedback_FeedbackListPicker);
        
        //set list picker listener
        mFeedbackListPicker.setListener(new DigiListPickerListener()
        {
            @Override
            public Context initialize()
            {               
                return SendFeedback.this;
            }
            
            @Override
            public void onError(Exception ex)
            {
                
            }
            
            @Override
            public String getItemText(Object object)
            {
                Feedback feedback = (Feedback)object;
                
                //return description
                return feedback != null ? feedback.getDescription(): null;
            }
            
            @Override
            public int getItemId(Object object)
            {
                Feedback feedback = (Feedback)object;
                
                //return id
                return feedback != null ? feedback.getId() : 0;
            }
            
            // Title and default text test mFeedback == 1 for complaints, so any other value gets
            // the compliment texts here, while the button choice tests for 2.
            @Override
            public void onLoaded()
            {
                //if complaint, set specific list title/text else set compliments
                if (mFeedback == 1)
                {
                    // set default text and title
                    mFeedbackListPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_ComplaintFeedbackListPickerDefaultText")));
                    mFeedbackListPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_ComplaintFeedbackListPickerPopupTitle")));
                }
                else
                {
                    // set default text and title
                    mFeedbackListPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_ComplimentFeedbackListPickerDefaultText")));
                    mFeedbackListPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_ComplimentFeedbackListPickerPopupTitle")));
                }
                
                createListPickerPopupButtons(mFeedbackListPicker);
            }

            // A regular item is shown and the popup closed at once. An 'other' item opens
            // FeedbackTextEntry, prefilled with the picker's current text only when the previous
            // selection was also 'other', since otherwise that text is a regular item's
            // description; the popup stays open until onActivityResult handles the reply.
            @Override
            public void onItemSelected(Object newSelectedObject)
            {
                Feedback selectedFeedback = (Feedback)newSelectedObject;
                
                //if other selected
                if (selectedFeedback.getIsOther())
                {
                    String otherText = "";
                    Feedback previousSelectedFeedback = (Feedback)mFeedbackListPicker.getPreviousSelectedObject();
                    if ((previousSelectedFeedback != null) && (previousSelectedFeedback.getIsOther() == true))
                    {
                        otherText = mFeedbackListPicker.getText().toString();
                    }
                    
                    //set active
                    mActiveOtherType = FEEDBACK_TEXTENTRY_REQUEST;
                    
                    //show 'other' text entry
                    startTextEntryActivity(otherText);
                }
                else
                {
                    // display new selection
                    mFeedbackListPicker.setText(getItemText(newSelectedObject));
                    mFeedbackListPicker.closeDialog();
                }
            }

            @Override
            public void onPopupButtonClick(DigiDialogButtonType buttonType)
            {
                // Default1 is the button createListPickerPopupButtons titles as clear; it resets
                // the picker, and the Negative button has no handling here.
                if (buttonType == DigiDialogButtonType.Default1) // clear
                {
                    // clear status
                    mFeedbackListPicker.reset();
                }
            }
        });
    }
    
    /**
     * Same structure as the feedback picker, for venues; 'other' text entry is routed with
     * VENUE_TEXTENTRY_REQUEST.
     */
    private void CreateVenueListPickerListener()
    {
        mVenueListPicker = (DigiListPicker)findViewById(R.id.Satisfaction_SendFeedback_VenueListPicker);
        
        //set list picker listener
        mVenueListPicker.setListener(new DigiListPickerListener()
        {
            @Override
            public Context initialize()
            {
                return SendFeedback.this;
            }
            
            @Override
            public void onError(Exception ex)
            {
                
            }
            
            @Override
            public String getItemText(Object object)
            {
                Venue venue = (Venue)object;
                
                //return name
                return venue != null ? venue.getName() : null;
            }
            
            @Override
            public int getItemId(Object object)
            {
                Venue venue = (Venue)object;
                
                // return id
                return venue != null ? venue.getId() : 0;
            }
            
            @Override
            public void onLoaded()
            {
                // set default text and title
                mVenueListPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_VenueListPickerDefaultText")));
                mVenueListPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_VenueListPickerPopupTitle")));
                
                createListPickerPopupButtons(mVenueListPicker);
            }

            @Override
            public void onItemSelected(Object newSelectedObject)
            {
                Venue selectedVenue = (Venue)newSelectedObject;
                
                //if other selected
                if (selectedVenue.getIsOther())
                {
                    String otherText = "";
                    Venue previousSelectedVenue = (Venue)mVenueListPicker.getPreviousSelectedObject();
                    if ((previousSelectedVenue != null) && (previousSelectedVenue.getIsOther() == true))
                    {
                        otherText = mVenueListPicker.getText().toString();
                    }
                    
                    //set active
                    mActiveOtherType = VENUE_TEXTENTRY_REQUEST;
                    
                    //show 'other' text entry
                    startTextEntryActivity(otherText);
                }
                else
                {
                    // display new selection
                    mVenueListPicker.setText(getItemText(newSelectedObject));
                    mVenueListPicker.closeDialog();
                }
            }
            
            @Override
            public void onPopupButtonClick(DigiDialogButtonType buttonType)
            {
                if (buttonType == DigiDialogButtonType.Default1) // clear
                {
                    // clear status
                    mVenueListPicker.reset();
                }
            }
        });
    }
    
    /**
     * Same structure again, for staff positions; 'other' text entry is routed with
     * POSITION_TEXTENTRY_REQUEST.
     */
    private void CreatePositionListPickerListener()
    {
        mPositionListPicker = (DigiListPicker)findViewById(R.id.Satisfaction_SendFeedback_StaffPositionListPicker);
        
        //set list picker listener
        mPositionListPicker.setListener(new DigiListPickerListener()
        {
            @Override
            public Context initialize()
            {
                return SendFeedback.this;
            }
            
            @Override
            public void onError(Exception ex)
            {
                
            }
            
            @Override
            public String getItemText(Object object)
            {
                StaffPosition position = (StaffPosition)object;
                
                //return position
                return position != null ? position.getPosition(): null;
            }
            
            @Override
            public int getItemId(Object object)
            {
                StaffPosition position = (StaffPosition)object;
                
                // return id
                return position != null ? position.getId() : 0;
            }
            
            @Override
            public void onLoaded()
            {
                // set default text and title
                mPositionListPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_StaffPositionListPickerDefaultText")));
                mPositionListPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_StaffPositionListPickerPopupTitle")));
                
                createListPickerPopupButtons(mPositionListPicker);
            }

            @Override
            public void onItemSelected(Object newSelectedObject)
            {
                StaffPosition selectedPosition = (StaffPosition)newSelectedObject;
                
                //if other selected
                if (selectedPosition.getIsOther())
                {
                    String otherText = "";
                    StaffPosition previousSelectedPosition = (StaffPosition)mPositionListPicker.getPreviousSelectedObject();
                    if ((previousSelectedPosition != null) && (previousSelectedPosition.getIsOther() == true))
                    {
                        otherText = mPositionListPicker.getText().toString();
                    }
                    
                    //set active
                    mActiveOtherType = POSITION_TEXTENTRY_REQUEST;
                    
                    //show 'other' text entry
                    startTextEntryActivity(otherText);
                }
                else
                {
                    // display new selection
                    mPositionListPicker.setText(getItemText(newSelectedObject));
                    mPositionListPicker.closeDialog();
                }
            }
            
            @Override
            public void onPopupButtonClick(DigiDialogButtonType buttonType)
            {
                if (buttonType == DigiDialogButtonType.Default1) // clear
                {
                    // clear status
                    mPositionListPicker.reset();
                }
            }
        });
    }
    
    /**
     * Gives each picker popup a cancel button (Negative) and a clear button (Default1); the clear
     * action itself lives in each listener's onPopupButtonClick.
     */
    private void createListPickerPopupButtons(DigiListPicker picker)
    {
        EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative, DigiDialogButtonType.Default1);
        Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
        buttonTitles.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_ListPickerPopupNegativeButton"))); // cancel
        buttonTitles.put(DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_ListPickerPopupPositiveButton"))); // clear
        picker.configureButtons(dialogButtons, buttonTitles);
    }
    
    /**
     * Opens FeedbackTextEntry through Navigator, passing the current text under "OtherText", the
     * same extra key onActivityResult reads back. Every caller sets mActiveOtherType first so the
     * reply reaches the right control.
     */
    private void startTextEntryActivity(String otherText)
    {
        //show 'other' text entry
        Intent i = new Intent(this, FeedbackTextEntry.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //clears activities above the target
        i.putExtra("OtherText", otherText);
        Navigator.getInstance().navigate(i);
    }
    
    
    /**
     * Single callback for both service calls, told apart by result.method; replies for any other
     * method are ignored.
     */
    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result)
    {
        if (result.method.equals("GetData"))
        {
            try
            {
                // If parsing throws, mDataResponse keeps this empty instance rather than an
                // earlier value, and GetDataComplete still runs below, where its success check or
                // its own catch reports the loading error.
                mDataResponse = new GetDataResponse();
    
                mDataResponse = GSON.getInstance().fromJson(result.response, GetDataResponse.class);
            }
            catch (Exception ex)
            {
                showError(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_LoadingError")));
            }
            
            GetDataComplete(true);
        }
        else if (result.method.equals("SubmitFeedback"))
        {
            SubmitFeedbackComplete(result.response);
        }
    }
    
    /**
     * Shows a loading screen and starts the asynchronous GetData call for the current feedback
     * kind; the reply comes back through onWebServiceTaskComplete, and only failures while
     * building or starting the request are caught here.
     */
    private void GetData()
    {
        try
        {
            //show loading
            showLoading(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_Loading")));
            
            //Populate the request object
            GetDataRequest request = new GetDataRequest();
            request.setFeedbackType(mFeedback);
            
            //make async call
            WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "SatisfactionService", "GetData", GSON.getInstance().toJson(request, GetDataRequest.class));
            // Passing this makes the activity the listener that receives the reply.
            WebServiceAsync webService = new WebServiceAsync(this);
            webService.execute(webServiceRequest);
        }
        catch (Exception e)
        {
            showError(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_LoadingError")));
        }
    }
    
    /**
     * Loads each list into its picker and calls notifyDataLoaded on each. showView is true after a
     * network load and false on restore, where onCreate reveals the page itself once the
     * selections are restored. An unsuccessful header or any exception shows the loading error
     * instead.
     */
    private void GetDataComplete(boolean showView)
    {
        try
        {
            //check response
            if (mDataResponse.getResponseHeader().IsSuccess)
            {
                //if list not initialized, initialize with number of feedback items
                if (!mFeedbackListPicker.isListInitialized())
                {
                    // initializeList runs only for a picker that reports no initialized list,
                    // sized to the response list, before the items are added one by one in list
                    // order; this keeps picker positions equal to list indices, which the restore
                    // path relies on.
                    mFeedbackListPicker.initializeList(mDataResponse.getFeedback().size());
                }
                
                //set list data
                for (int i = 0; i < mDataResponse.getFeedback().size(); i++)
                {
                    mFeedbackListPicker.addListData(mDataResponse.getFeedback().get(i));
                }
                mFeedbackListPicker.notifyDataLoaded();
                
                //if list not initialized, initialize with number of venues
                if (!mVenueListPicker.isListInitialized())
                {
                    mVenueListPicker.initializeList(mDataResponse.getVenues().size());
                }
                
                //set list data
                for (int i = 0; i < mDataResponse.getVenues().size(); i++)
                {
                    mVenueListPicker.addListData(mDataResponse.getVenues().get(i));
                }
                mVenueListPicker.notifyDataLoaded();
                
                //if list not initialized, initialize with number of positions
                if (!mPositionListPicker.isListInitialized())
                {
                    mPositionListPicker.initializeList(mDataResponse.getStaffPositions().size());
                }
                
                //set list data
                for (int i = 0; i < mDataResponse.getStaffPositions().size(); i++)
                {
                    mPositionListPicker.addListData(mDataResponse.getStaffPositions().get(i));
                }
                mPositionListPicker.notifyDataLoaded();
                
                if (showView)
                {
                    //show form
                    RelativeLayout sendFeedbackPage = (RelativeLayout)findViewById(R.id.Satisfaction_SendFeedback_Page);
                    sendFeedbackPage.setVisibility(android.view.View.VISIBLE);
                }
                
                //dismiss loading screen
                dismissLoading();
            }
            else
            {
                showError(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_LoadingError")));
            }
        }
        catch (Exception ex)
        {
            showError(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_LoadingError")));
        }
    }
    
    /**
     * Shows a sending overlay and posts the Transaction as JSON to the SubmitFeedback method; the
     * reply reaches SubmitFeedbackComplete via onWebServiceTaskComplete.
     */
    private void SubmitFeedback(Transaction transaction)
    {
        try
        {
            showLoading(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_Sending")), false);
            
            //Populate the request object
            SubmitFeedbackRequest request = new SubmitFeedbackRequest();
            request.setTransaction(transaction);
            
            //make async call
            WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "SatisfactionService", "SubmitFeedback", GSON.getInstance().toJson(request, SubmitFeedbackRequest.class));
            WebServiceAsync webService = new WebServiceAsync(this);
            webService.execute(webServiceRequest);
        }
        catch (Exception e)
        {
            showError(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_SendingError")));
        }
    }

    /**
     * Parses the submit reply, dismisses the overlay and shows the thank-you dialog on success; an
     * unsuccessful header or an exception shows the sending error, and the activity is not
     * finished, so the form stays open.
     */
    private void SubmitFeedbackComplete(String response)
    {
        try
        {
            //Parse JSON into response object
            SubmitFeedbackResponse dataResponse = GSON.getInstance().fromJson(response, SubmitFeedbackResponse.class);
            
            //dismiss loading screen
            dismissLoading(true);
            
            //check response
            if (dataResponse.getResponseHeader().IsSuccess)
            {
                //display thank you dialog; the activity finishes when it is dismissed
                mThankYouDialog.show();
            }
            else
            {
                showError(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_SendingError")));
            }
        }
        catch (Exception e)
        {
            showError(getString(ResourceFinder.getInstance().getString("Satisfaction_SendFeedback_SendingError")));
        }
    }
    
    /**
     * Saves the fetched response and, for each picker, its popup state, selected and previous id
     * and position, plus the typed 'other' text when the selected item is 'other'; onCreate reads
     * back the same keys. Ids and positions are cast to int for the bundle, and staff name and
     * comments are stored trimmed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        //save state of feedback data        
        outState.putString("GetDataResponse", GSON.getInstance().toJson(mDataResponse, GetDataResponse.class));
       
        //save state of list pickers
        outState.putBoolean("IsFeedbackOpen", mFeedbackListPicker.isPopupOpen());
        outState.putBoolean("IsVenueOpen", mVenueListPicker.isPopupOpen());
        outState.putBoolean("IsPositionOpen", mPositionListPicker.isPopupOpen());
        
        outState.putInt("FeedbackSelectedId", (int)mFeedbackListPicker.getSelectedId());
        outState.putInt("VenueSelectedId", (int)mVenueListPicker.getSelectedId());
        outState.putInt("PositionSelectedId", (int)mPositionListPicker.getSelectedId());
        
        outState.putInt("FeedbackPreviousSelectedId", (int)mFeedbackListPicker.getPreviousSelectedId());
        outState.putInt("VenuePreviousSelectedId", (int)mVenueListPicker.getPreviousSelectedId());
        outState.putInt("PositionPreviousSelectedId", (int)mPositionListPicker.getPreviousSelectedId());
        
        outState.putInt("FeedbackSelectedPosition", (int)mFeedbackListPicker.getSelectedPosition());
        outState.putInt("VenueSelectedPosition", (int)mVenueListPicker.getSelectedPosition());
        outState.putInt("PositionSelectedPosition", (int)mPositionListPicker.getSelectedPosition());
        
        outState.putInt("FeedbackPreviousSelectedPosition", (int)mFeedbackListPicker.getPreviousSelectedPosition());
        outState.putInt("VenuePreviousSelectedPosition", (int)mVenueListPicker.getPreviousSelectedPosition());
        outState.putInt("PositionPreviousSelectedPosition", (int)mPositionListPicker.getPreviousSelectedPosition());
        
        // 'Other' text is saved only for a selected 'other' item, matching onCreate, which reads
        // it only in that case.
        Feedback feedback = (Feedback)mFeedbackListPicker.getSelectedObject();
        if ((feedback != null) && (feedback.getIsOther()))
        {
            outState.putString("FeedbackOther", mFeedbackListPicker.getText().toString());
        }
        Venue venue = (Venue)mVenueListPicker.getSelectedObject();
        if ((venue != null) && (venue.getIsOther()))
        {
            outState.putString("VenueOther", mVenueListPicker.getText().toString());
        }
        StaffPosition position = (StaffPosition)mPositionListPicker.getSelectedObject();
        if ((position != null) && (position.getIsOther()))
        {
            outState.putString("PositionOther", mPositionListPicker.getText().toString());
        }
        
        EditText staffName = (EditText)findViewById(R.id.Satisfaction_SendFeedback_StaffNameEdit);
        outState.putString("StaffName", staffName.getText().toString().trim());
        EditText commentsEdit = (EditText)findViewById(R.id.Satisfaction_SendFeedback_CommentsEdit);
        outState.putString("Comments", commentsEdit.getText().toString().trim());
    }
    
    @Override
    protected void checkState(int state)
    {
        
    }

    /**
     * Calls to getString with a String argument resolve to this method, which returns that
     * argument unchanged.
     */
    private String getString(String string)
    {
        return string;
    }
}
