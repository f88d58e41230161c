/*
 * Implements a DTMF keypad screen hosted inside a SipHome parent activity. Key presses build a
 * number in an EditText, and the call and voicemail buttons ask the parent to place calls.
 * onCreate lays out the screen, wires every button through setViews and setDialButton, registers a
 * receiver for voicemail-count broadcasts, creates the ToneGenerator that the key listeners play,
 * and registers itself on the parent. The voicemail badge is refreshed from the stored unread
 * count at setup and from each broadcast. Calling the voicemail dial-in number resets that count
 * in Settings, on the parent, on this screen and in the notification tray.
 */
package bralaLin.Sip;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;

import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Startup.R;

/**
 *          Activity for SIP Dialer keypad.
 */
public class Dialer extends Activity
{
    /**
     * Holds the number being dialed: digit keys append to it, backspace trims it, and a long press
     * on zero adds a plus only while it is blank.
     */
    protected EditText mNumber;
    /**
     * Created in onCreate after setViews and released in onDestroy; the key listeners only read it
     * when clicked, so the later creation does not break them.
     */
    protected ToneGenerator mTone;
    /**
     * Last number sent through the call button, kept so it can be compared with the voicemail
     * dial-in number.
     */
    protected String mExtension;
    
    /**
     * Shown when a call is attempted while the connection state is neither unavailable nor
     * unregistered but SIP registration has not succeeded.
     */
    private DigiErrorDialog mErrorDialog = null;
    /**
     * Badge views are looked up only when voicemail is enabled in setViews; otherwise they stay
     * null.
     */
    private ImageView mVoicemailBadgeGraphic;
    private TextView mVoicemailBadgeText;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {   
    	super.onCreate(savedInstanceState);
    
    	// setContentView must run before any findViewById below, including those inside setViews.
    	setContentView(ResourceFinder.getInstance().getLayout("sip_call"));
                
        // The background is always the portrait graphic here, with no orientation check.
        findViewById(R.id.Sip_Dialer_Container).setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_Dialer_PageBackgroundPortrait"));
        
        //message has been set as a resource, so it can be translated
        ((TextView) findViewById(R.id.Sip_Dialer_MustRegisterMessage)).setText(ResourceFinder.getInstance().getString("Sip_Dialer_MustRegisterMessage"));
        
        // Looks up views, builds button drawables and listeners, and shows the badge from the
        // stored unread count.
        setViews();
                  
        // The matching unregisterReceiver call is made in unregisterVoicemailReceiver, which this
        // class does not call itself.
        registerReceiver(_voicemailNotification, new IntentFilter("bralaLin.BralaLinService.Sip.SIP_VOICEMAIL_NOTIFICATION_PROCESSED"));
        
        //make a sound when pressing buttons
        mTone = new ToneGenerator(AudioManager.STREAM_DTMF, ToneGenerator.MAX_VOLUME); //volume range is 0 -> 100
                
        // Built once and reused by both the call button and the voicemail button.
        mErrorDialog = new DigiErrorDialog(this, Dialer.this);
        
        ((SipHome)getParent()).mDialerInstance = this;
    }
    
    /**
     * Frees the tone generator's native audio resources; key presses after this point would use a
     * released generator.
     */
    @Override
    protected void onDestroy()
    {
        mTone.release();
        super.onDestroy();
    }
    
	/**
	 * Updates the badge whenever the voicemail count broadcast registered in onCreate arrives.
	 */
	private BroadcastReceiver _voicemailNotification = new BroadcastReceiver()
    {
        @Override public void onReceive(Context context, Intent intent)
        {            
            // A broadcast without the extra reads as 0, which hides the badge.
            short unreadCount = intent.getShortExtra("UnreadCount", (short) 0);
            
            checkUnreadVoicemails(unreadCount);
        }
    };
    

    /**
     * Unregister the voicemail notification receiver
     */
    public void unregisterVoicemailReceiver()
    {
        Utils.log("", "unregisterVoicemailReceiver() called");
        
        // Android throws IllegalArgumentException if this receiver is not currently registered, so
        // calling this twice fails on the second call.
        unregisterReceiver(_voicemailNotification);
    }
    
    /**
     * Check the number of unread voicemails and display the badge if applicable
     * 
     * @param unreadCount
     */
    private void checkUnreadVoicemails(short unreadCount)
    {
        // Shows the badge only for a positive count while voicemail is enabled; for example, 3
        // shows "3", and 0 or a negative value hides the container. The text view is set only
        // under the same setting in setViews.
        if(unreadCount > 0 && Settings.getInstance().getSipVoicemailEnabled())
        {
            //display and set the text for the unread badge
            findViewById(R.id.Sip_Dialer_VoicemailBadgeContainer).setVisibility(View.VISIBLE);
            
            // Converts the count to its decimal text for the badge label.
            mVoicemailBadgeText.setText(Short.toString(unreadCount));
        }
        else
        {
            //the badge shouldn't be displayed
            findViewById(R.id.Sip_Dialer_VoicemailBadgeContainer).setVisibility(View.GONE);
        }
    }
	
    /**
     * Clear the voicemail notifications and badge when checking voicemail
     * @throws Exception 
     */
    private void  clearVoicemailNotifications() throws Exception
    {
        //clear the badge on the parent
        ((SipHome)getParent()).checkUnreadVoicemails((short) 0);

        //reset and store the unread voicemail count
        Settings.getInstance().setSipUnreadVoicemails((short) 0);
        // Besides the in-memory setter above, writes the zero under the "sipUnreadVoicemails" key
        // through saveData.
        Settings.getInstance().saveData("sipUnreadVoicemails", 0);

        // Hides this screen's own badge, because zero always takes the hide branch.
        checkUnreadVoicemails((short) 0);

        //cancel the unread voicemail notification
        ((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).cancel(3);
    }
	
    /**
	 * Set the views for dialer button text etc
	 */
	private void setViews()
	{
	    // Must be assigned before any listener below can fire, since they all read or write this
	    // field.
	    mNumber = (EditText)findViewById(R.id.Sip_Dialer_Number);
	    
	    //set up our keypad dialer
        //set zero button and attach onclick listener
        setDialButton(R.id.Sip_Dialer_Button0, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button0Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button0Unselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button0Pressed"), "0", ToneGenerator.TONE_DTMF_0);
        
        // Each setDialButton call binds one key to its three state graphics, the character it
        // appends and the DTMF tone it plays.
        setDialButton(R.id.Sip_Dialer_Button1, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button1Selected"),
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button1Unselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button1Pressed"), "1", ToneGenerator.TONE_DTMF_1);
        
        setDialButton(R.id.Sip_Dialer_Button2, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button2Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button2Unselected"),
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button2Pressed"), "2", ToneGenerator.TONE_DTMF_2);
        
        setDialButton(R.id.Sip_Dialer_Button3, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button3Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button3Unselected"),
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button3Pressed"), "3", ToneGenerator.TONE_DTMF_3);
        
        setDialButton(R.id.Sip_Dialer_Button4, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button4Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button4Unselected"),
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button4Pressed"), "4", ToneGenerator.TONE_DTMF_4);
        
        setDialButton(R.id.Sip_Dialer_Button5, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button5Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button5Unselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button5Pressed"), "5", ToneGenerator.TONE_DTMF_5);
        
        setDialButton(R.id.Sip_Dialer_Button6, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button6Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button6Unselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button6Pressed"), "6", ToneGenerator.TONE_DTMF_6);
        
        setDialButton(R.id.Sip_Dialer_Button7, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button7Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button7Unselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button7Pressed"), "7", ToneGenerator.TONE_DTMF_7);
        
        setDialButton(R.id.Sip_Dialer_Button8, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button8Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button8Unselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button8Pressed"), "8", ToneGenerator.TONE_DTMF_8);
        
        setDialButton(R.id.Sip_Dialer_Button9, ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button9Selected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button9Unselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button9Pressed"), "9", ToneGenerator.TONE_DTMF_9);
        
        // TONE_DTMF_S is the star-key tone paired with the appended "*".
        setDialButton(R.id.Sip_Dialer_ButtonAsterisk, ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonAsteriskSelected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonAsteriskUnselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonAsteriskPressed"), "*", ToneGenerator.TONE_DTMF_S);
        
        // TONE_DTMF_P is the pound-key tone paired with the appended "#".
        setDialButton(R.id.Sip_Dialer_ButtonPound, ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonPoundSelected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonPoundUnselected"), 
                ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonPoundPressed"), "#", ToneGenerator.TONE_DTMF_P);
        
        /*Set the backspace button to remove the last character on click*/
        ImageView buttonBackspace = (ImageView)findViewById(R.id.Sip_Dialer_BackspaceButton);
        // Builds a drawable that switches among the selected, unselected and pressed graphics as
        // the view's state changes.
        StateListDrawable graphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonBackspaceSelected"), 
        		ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonBackspaceUnselected"),
        		ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonBackspacePressed"));
        buttonBackspace.setImageDrawable(graphicSelector);
        buttonBackspace.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view) 
            {
                // An empty field is left alone; otherwise the last character is dropped, so "123"
                // becomes "12".
                if(mNumber.getText().length() > 0)
                {
                    //if there are characters, remove the last one
                    mNumber.setText(mNumber.getText().subSequence(0, mNumber.getText().length() - 1));
                }
            }
        });
        
        // The voicemail button and badge exist only when voicemail is enabled; otherwise the
        // container is hidden and the badge fields stay null.
        if(Settings.getInstance().getSipVoicemailEnabled())
        {
            //set up the voicemail button
            findViewById(R.id.Sip_Dialer_VoicemailContainer).setVisibility(View.VISIBLE);
            
            ImageView ivVoicemail = (ImageView) findViewById(R.id.Sip_Dialer_VoicemailGraphic);
            ivVoicemail.setImageDrawable(Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_Dialer_VoicemailButtonGraphicSelected"), 
                    ResourceFinder.getInstance().getGraphic("Sip_Dialer_VoicemailButtonGraphicUnselected"), 
                    ResourceFinder.getInstance().getGraphic("Sip_Dialer_VoicemailButtonGraphicPressed")));
            ivVoicemail.setVisibility(View.VISIBLE);
            
            ivVoicemail.setOnClickListener(new View.OnClickListener() 
            {
                public void onClick(View view) 
                {
                    try
                    {
                        // The checks run in order: server unavailable, then unregistered, then the
                        // registered flag, and only a registered state places the call; any other
                        // state falls through to the error dialog.
                        if(Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
                        {
                            ((SipHome)getParent()).showDisconnectedAlert();
                        }
                        else if(Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED))
                        {
                            ((SipHome)getParent()).showUnregisteredAlert();
                        }
                        else if(Settings.getInstance().getIsSipRegistered())
                        {
                            ((SipHome)getParent()).makeCall(Settings.getInstance().getSipVoicemailDialInNumber(), false);
                            
                            // Clears the badge and notifications only after the call to the
                            // dial-in number has been requested.
                            clearVoicemailNotifications();
                        }
                        else
                        {
                            mErrorDialog.show(ResourceFinder.getInstance().getString("Sip_AsteriskRegistrationFailedMessage"), null, null);
                        }
                    }
                    catch(Exception ex)
                    {
                        // Any exception from the call or from clearing the notifications is
                        // logged, and the tap has no further effect.
                        Logger.getInstance().logError(ex);
                    }
                }
            });
            
            //set up the badge for unheard voicemails
            mVoicemailBadgeGraphic = (ImageView) findViewById(R.id.Sip_Dialer_UnreadVoicemailBadgeGraphic);
            // Badge graphic with its own three-state drawable, shown or hidden as a unit through
            // its container by checkUnreadVoicemails.
            mVoicemailBadgeGraphic.setImageDrawable(Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_Dialer_NewVoicemailBadgeGraphicSelected"), 
                    ResourceFinder.getInstance().getGraphic("Sip_Dialer_NewVoicemailBadgeGraphicUnselected"), 
                    ResourceFinder.getInstance().getGraphic("Sip_Dialer_NewVoicemailBadgeGraphicPressed")));
            
            mVoicemailBadgeText = (TextView) findViewById(R.id.Sip_Dialer_UnreadVoicemailBadgeText);
            // Gives the badge count text a colour for each view state, matching the graphic's
            // states.
            mVoicemailBadgeText.setTextColor(Utils.createColorStateListSelector(this, ResourceFinder.getInstance().getColor("Sip_Dialer_VoicemailBadgeTextColorSelected"), 
                    ResourceFinder.getInstance().getColor("Sip_Dialer_VoicemailBadgeTextColorUnselected"), 
                    ResourceFinder.getInstance().getColor("Sip_Dialer_VoicemailBadgeTextColorPressed")));
        }
        else
        {
            //hide the voicemail button
            findViewById(R.id.Sip_Dialer_VoicemailContainer).setVisibility(View.GONE);
        }
        
        //check for unread voicemails
        checkUnreadVoicemails(Settings.getInstance().getSipUnreadVoicemails());
        
        /*Set the call button to perform a call when pressed*/
        ImageView buttonCall = (ImageView)findViewById(R.id.Sip_Dialer_ButtonCall);
        // Reuses the backspace's local drawable variable for the call button's own three-state
        // graphic.
        graphicSelector = Utils.createStateListDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonCallSelected"), 
        		ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonCallUnselected"),
        		ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonCallPressed"));
        buttonCall.setImageDrawable(graphicSelector);
        buttonCall.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View view) 
            {
            	// A tap with an empty number does nothing, with no alert shown.
            	if(mNumber.getText().length() > 0)
            	{
                    //first make sure we're connected
                    if(Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE))
                    {
                        ((SipHome)getParent()).showDisconnectedAlert();
                    }
                    else if(Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED))
                    {
                        ((SipHome)getParent()).showUnregisteredAlert();
                    }
            	    else if(Settings.getInstance().getIsSipRegistered())
            	    {
                        // Captured before the call so the same string is used both to dial and to
                        // compare with the voicemail number.
                        mExtension = mNumber.getText().toString();

                        ((SipHome)getParent()).makeCall(mExtension, false);
                        
                        // Exact string match: if the dial-in number is "500", typing "500" clears
                        // notifications, but "0500" does not.
                        if(mExtension.equals(Settings.getInstance().getSipVoicemailDialInNumber()))
                        {
                            //if the number selected is the voicemail dial-in number clear the notifications and badge
                            try
                            {
                                // clearVoicemailNotifications is wrapped here because it declares
                                // Exception and this listener cannot throw it.
                                clearVoicemailNotifications();
                            }
                            catch(Exception ex)
                            {
                                Logger.getInstance().logError(ex);
                            }
                        }
            	    }
            	    else
            	    {
                        // Reached when the connection state is neither unavailable nor
                        // unregistered but the registration flag is false.
                        mErrorDialog.show(ResourceFinder.getInstance().getString("Sip_AsteriskRegistrationFailedMessage"), null, null);
            	    }
            	}
            }
        });
	}//setViews
    
	/**
	 * Sets the graphic for all selected, unselected and pressed states, performs the sound on key press, 
	 * 
	 * @param buttonResourceId the button id
	 * @param selectedResoucreId resource id of image to be displayed when the key is in focus
	 * @param unSelectedResoucreId resource id of image to be displayed when the key is not in focus
	 * @param pressedResoucreId resource id of image to be displayed when the key is pressed
	 * @param value the value to be appended to the text view
	 * @param sound tone type
	 */
	private void setDialButton(int buttonResourceId, int selectedResoucreId, int unSelectedResoucreId, int pressedResoucreId, final String value, final int sound)
	{
		// Expects an ImageView; the cast fails if the id names another view type.
		ImageView button = (ImageView)findViewById(buttonResourceId);
		
		
		StateListDrawable  graphicSelector = Utils.createStateListDrawable(this, selectedResoucreId, unSelectedResoucreId, pressedResoucreId);
        button.setImageDrawable(graphicSelector);
                
        button.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View view) 
            {
            	// Appends at the end of the text; the tone plays for 100 ms on each tap.
            	mNumber.append(value);
                mTone.startTone(sound, 100); //100 ms
            }
        });
        
        // Only the zero key gets a long-press handler.
        if(buttonResourceId == R.id.Sip_Dialer_Button0)
        {
        	button.setOnLongClickListener(new View.OnLongClickListener()
        		{
        		public boolean onLongClick(View view) 
        		{
        			//if no numbers have been entered, make the long press on zero a plus
        			if(mNumber.getText().toString().trim().length() == 0)
        			{
        				// Adds "+" and plays the zero tone only when the trimmed text is blank;
        				// returning true consumes the press so no "0" is appended too.
        				mNumber.append("+");
        				mTone.startTone(ToneGenerator.TONE_DTMF_0, 100); //100 ms
        			
        				return true;
        			}
        			
        			// Returning false leaves the press unhandled, so Android still delivers the
        			// click on release and "0" is appended as usual.
        			return false;
        		}
        	});
        }
	}//setDialButton    
}
