/*
 * Runs the call screen for one SIP call: incoming when the intent action is
 * com.digiSipDialer.phone.action.INCALL, otherwise outgoing with number and name extras. onCreate
 * builds the views, then bindToService resolves the display name and sends an AuthorizeCall web
 * request. Its reply, in onWebServiceTaskComplete, either dials the call or decides whether Answer
 * or the package button appears. The phone service is driven only by local broadcasts (MAKE_CALL,
 * ANSWER_CALL, HANG_UP, MUTE, TOGGLE_MUTE, SEND_TONE), and progress comes back on CALL_CHANGED,
 * where state 5 starts the stopwatch and state 6 writes the call log and closes the screen. The
 * button handlers and that receiver share the flags mAnswered, mLogged, mInCall and mCallPlaced,
 * which decide who writes the log row and who finishes the activity.
 */
package bralaLin.Sip;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.Contact;
import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.AddressBookDataSource;
import com.daldaro.sqlite.CallLogEntry;
import com.daldaro.sqlite.SipCallLogDataSource;
import com.daldaro.sqlite.SipPresetExtDataSource;
import com.daldaro.types.digiglass.modulepackage.ModulePackage;
import com.daldaro.types.digiglass.sip.AuthorizeCallRequest;
import com.daldaro.types.digiglass.sip.AuthorizeCallResponse;

import bralaLin.Controls.DigiAddressBook;
import bralaLin.Controls.DigiDefaultButton;
import bralaLin.Controls.DigiNegativeButton;
import bralaLin.Controls.DigiPositiveButton;
import bralaLin.Controls.DigiPurchasePackage;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Startup.R;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * The activity is the listener for its own WebServiceAsync tasks and for the proximity sensor it
 * registers in onResume.
 */
public class IncomingCall extends Activity implements WebServiceAsync.WebServiceListener<WebServiceResponse>, SensorEventListener {

	/**
	 * Statuses passed to updateCallStatus. Each one only rewrites labels, buttons or the
	 * stopwatch; the current status is never stored in a field.
	 */
	private enum CallStatus {
		AUTHORIZING,
		NOT_AUTHORIZED,
		INCOMING_CALL,
		CALLING,
		IN_CALL
	}

    /**
     * Row id returned by the call log insert in Answer or Ignore. After an answered call, the
     * state 6 handler writes the final duration into this row.
     */
    private long mInsertId;
	private ToneGenerator mTone;
	private TextView mTxtDuration;
	private TextView mTxtKeypadDuration;
	private DecimalFormat mFormatter;
	private Chronometer mStopWatch;
	private String mIncomingNumber;
	/**
	 * Non-null only for outgoing calls. Most branches treat mOutgoingNumber == null as an incoming
	 * call.
	 */
	private String mOutgoingNumber;
	private String mOutgoingName;
    private RelativeLayout mPnlLanding;
    private RelativeLayout mPnlMenu;
    private RelativeLayout mPnlKeypad;
	/**
	 * The number that is shown and logged: the incoming or outgoing address after cleanNumber. A
	 * length of ten or more selects the billing-rate messages.
	 */
	private String mExt;
	/**
	 * True once Answer or Ignore has inserted the call log row, so the state 6 handler does not
	 * insert a second row.
	 */
	private boolean mLogged;
    private DigiPurchasePackage mPackageView = null;
    private DigiUserDialog mAcceptCallRateDialog = null;
    /**
     * Set by Answer. Cleared by Ignore, and by the state 6 handler after it stores the duration.
     */
    private boolean mAnswered = false;
    /**
     * Set when state 5 arrives. An outgoing call that ends without it is logged with duration 0.
     */
    private boolean mInCall = false;
    /**
     * Set once the phone service has the call (dialled or answered). End then leaves closing the
     * screen to the state 6 event, which logs the call.
     */
    private boolean mCallPlaced = false;
	/**
	 * Last value passed to setSpeakerPhone. toggleSpeakerPhone flips this flag; it does not read
	 * the state back from AudioManager.
	 */
	private boolean mIsSpeakerPhoneOn = false;
    /**
     * True while the proximity reading is below 1.0. The mute, speaker, both End, digit and
     * hide-keypad handlers ignore clicks while it is set.
     */
    private boolean mDisableTouch = false;
    private SensorManager mSensorManager;
    private Sensor mProximitySensor;
    private PowerManager powerManager;
    /**
     * Wake lock level used when reflection in onCreate cannot read
     * PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK.
     */
    private int proximityWakeLockFlag = 32;
    /**
     * Acquired and released by onSensorChanged, and released in onStop if still held.
     */
    private PowerManager.WakeLock wakelock;


    /**
     * Registers for proximity events on every resume, paired with the unregister in onStop. It
     * then closes the screen if Settings no longer reports a call in progress, which covers a call
     * that ended while the activity was hidden.
     */
    @Override
    protected void onResume() {
        // Register a listener for the sensor.
        super.onResume();

        mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        if (!Settings.getInstance().getSipIsOnCall()) {
            finish();
        }
    }

	/**
	 * Order matters. setViews assigns the panel fields, and the duration views are found, before
	 * bindToService runs, because bindToService switches panels and sendCallAuthorization writes
	 * into mTxtDuration for outgoing calls.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
			setContentView(ResourceFinder.getInstance().getLayout("sip_incoming_call"));

			findViewById(R.id.Sip_IncomingCall_Page).setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_IncomingCall_PageBackgroundPortrait"));
			
			((DigiNegativeButton)findViewById(R.id.Sip_IncomingCall_EndFromMenuButton)).setText(ResourceFinder.getInstance().getString("Sip_IncomingCall_EndFromKeypadButton"));
			((DigiNegativeButton)findViewById(R.id.Sip_IncomingCall_EndFromKeypadButton)).setText(ResourceFinder.getInstance().getString("Sip_IncomingCall_EndFromKeypadButton"));
			((DigiDefaultButton)findViewById(R.id.Sip_IncomingCall_KeypadButton_HideKeypad)).setText(ResourceFinder.getInstance().getString("Sip_IncomingCall_KeypadButton_HideKeypad"));
			
			Intent intent = this.getIntent();
			
			// The INCALL action carries only the incoming number. Any other action also reads the
			// outgoing number and name, and their presence makes the screen behave as an outgoing
			// call.
			if ("com.digiSipDialer.phone.action.INCALL".equals(this.getIntent().getAction())) {
				mIncomingNumber = intent.getExtras().getString("bralaLin.Sip.main.INCOMING_NUMBER");
			} else {
				mOutgoingNumber = intent.getExtras().getString("bralaLin.Sip.main.OUTGOING_NUMBER");
				mOutgoingName = intent.getExtras().getString("bralaLin.Sip.main.OUTGOING_NAME");
				mIncomingNumber = intent.getExtras().getString("bralaLin.Sip.main.INCOMING_NUMBER");
			}
		
			setViews();

			// One ToneGenerator on the DTMF stream at volume 100 gives local key feedback for the
			// keypad. onDestroy releases it.
			mTone = new ToneGenerator(AudioManager.STREAM_DTMF, 100);
			mStopWatch = (Chronometer) findViewById(R.id.chrono);
			mTxtDuration = (TextView) findViewById(R.id.Sip_IncomingCall_Duration);
			mTxtKeypadDuration = (TextView) findViewById(R.id.Sip_IncomingCall_Keypad_Duration);
			mFormatter = new DecimalFormat("00");
			mFormatter.setDecimalSeparatorAlwaysShown(false);
			mStopWatch.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
				@Override
				public void onChronometerTick(Chronometer chronometer) {
					// Whole seconds since the stopwatch base, split into two-digit minutes and
					// seconds. For example, 125 seconds gives 02:05, and 6000 seconds gives
					// 100:00, because the "00" pattern only sets a minimum width.
					long countUp = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
					String asText = mFormatter.format(countUp / 60)
							+ ":" + mFormatter.format(countUp % 60);
					// The menu and keypad panels show the same duration text.
					mTxtDuration.setText(asText);
					mTxtKeypadDuration.setText(asText);
				}
			});

			// The package purchase view is only set up for incoming calls. The package button in
			// setViews uses mPackageView, which stays null for outgoing calls.
			if (mOutgoingNumber ==  null) {
				mPackageView = (DigiPurchasePackage)findViewById(R.id.Sip_Rates_RatesPackage);
                mPackageView.setListener(new DigiPurchasePackage.DigiPurchasePackageListener() {
                    @Override
                    public void onPackagePurchased(ModulePackage packagePurchased) {
                        try {
                            // After a purchase, the package view closes and Answer replaces the
                            // package button, so the same call can now be answered.
                            mPackageView.setVisibility(View.GONE);

                            findViewById(R.id.Sip_IncomingCall_AnswerButton).setVisibility(View.VISIBLE);
                            findViewById(R.id.Sip_IncomingCall_PackageButton).setVisibility(View.GONE);

                            // Update the incoming call message
                            if (mExt.length() >= 10) {
                                if (Settings.getInstance().getSipOffPropertyBillingRateValue() > 0) {
                                    TextView tvIncomingCallMessage = (TextView) findViewById(R.id.Sip_IncomingCall_IncomingCallMessage);
                                    tvIncomingCallMessage.setText(
                                            getString(ResourceFinder.getInstance().getString("Sip_OffPropertyCallBillingRateMessage"))
                                                    .replace("#amount#", Settings.getInstance().getSipOffPropertyBillingRate()));
                                }
                            }

                            // This runs after the view changes, so a failure here is logged
                            // without undoing them.
                            Common.SetModulePackageInformation(packagePurchased);

                        } catch (Exception ex) {
                            Logger.getInstance().logError(ex);
                        }
                    }

                    @Override
                    public void onPackageGot(ModulePackage modulePackage) {
                    }

                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onError(int i) {
                    }
                });
				// Loads the Sip module package offer together with its confirmation message.
				// Fetching and showing a package happen later, from the package button.
				mPackageView.load(this, this.getLayoutInflater(), "Sip", getString(ResourceFinder.getInstance().getString("Sip_PackageConfirmationDialogMessage")), null);
			}

			// Resolves the number and name, then sends the AuthorizeCall request whose reply
			// drives the rest of the screen.
			bindToService();

			// Call state changes from the phone service arrive in callStateReceiver. onDestroy
			// unregisters it.
			LocalBroadcastManager.getInstance(this).registerReceiver(callStateReceiver, new IntentFilter("com.digiSipDialer.service.CALL_CHANGED"));
		} catch (Exception ex) {
			// A setup failure is only logged. The sensor and wake lock setup below still runs, and
			// onResume, onStop and onSensorChanged use those fields.
			com.daldaro.common.logging.Logger.getInstance().logError(ex);
		}

        mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // Keep the default flag when the constant is not available
        try {
            // Reads the constant by reflection rather than by name. Any failure, including a
            // missing field, keeps the default value.
            Field field = PowerManager.class.getField("PROXIMITY_SCREEN_OFF_WAKE_LOCK");
            proximityWakeLockFlag = field.getInt(null);
        } catch (Throwable ignored) {
        }

        powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        // ON_AFTER_RELEASE lets the screen stay on briefly after the lock is released. The lock's
        // tag is this activity's local class name.
        wakelock = powerManager.newWakeLock(proximityWakeLockFlag | PowerManager.ON_AFTER_RELEASE, getLocalClassName());
	}

	/**
	 * Stops proximity handling and drops the wake lock while the screen is not visible. It then
	 * broadcasts unmute and turns the speaker off, so the next call starts unmuted on the
	 * earpiece.
	 */
	@Override
	public void onStop() {
		super.onStop();
        mSensorManager.unregisterListener(this);
        if (wakelock.isHeld()) {
            wakelock.release();
        }

		try {
			// Make sure the call is unmuted.
			Intent intent = new Intent("com.digiSipDialer.phone.action.MUTE");
			intent.putExtra("value", false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			
			//Make sure the speaker is off.
			setSpeakerPhone(false);
		} catch (Exception e) {
			com.daldaro.common.logging.Logger.getInstance().logError(e);
		}
	}

	/**
	 * Releases the tone generator, ends the rate dialog if one exists and unregisters the call
	 * state receiver. mTone is set to null after release so it is released only once.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();

		if (mTone !=  null) {
			mTone.release();
			mTone =  null;
		}

        if (mAcceptCallRateDialog != null) {
            mAcceptCallRateDialog.destroy();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(callStateReceiver);
	}

	/**
	 * The back key returns false without reaching super, so Activity's default back handling does
	 * not run. The screen closes through its own buttons, a state 6 event or the onResume check.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

    /**
     * Receives every WebServiceAsync result started with this listener; only AuthorizeCall replies
     * are acted on. Any exception, including a reply that fails to parse, is logged and stops
     * further screen updates for that reply.
     */
    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result) {
        try {
            if (result.method.equals("AuthorizeCall")) {
                AuthorizeCallResponse authorizeCallResponse = new AuthorizeCallResponse();
                authorizeCallResponse = GSON.getInstance().fromJson(result.response, AuthorizeCallResponse.class);

                if (authorizeCallResponse.getResponseHeader().IsSuccess) {
                    // On success, an outgoing call is dialled with the phone number from the
                    // reply, not the number the screen was opened with.
                    if (mOutgoingNumber != null) {
                        updateCallStatus(CallStatus.CALLING);

                        Intent intent = new Intent("com.digiSipDialer.phone.action.MAKE_CALL");
                        intent.putExtra("phoneNumber", authorizeCallResponse.getPhoneNumber());
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        // From here on, the End buttons wait for state 6 to close the screen
                        // instead of finishing at once.
                        mCallPlaced = true;
                    } else {
                        // For an incoming call, the reply decides which button appears. Package
                        // state -1 or any non-zero value shows Answer; state 0 shows the package
                        // button.
                        updateCallStatus(CallStatus.INCOMING_CALL);

                        if (mExt.length() >= 10) {
                            if (Settings.getInstance().getSipOffPropertyBillingRateValue() > 0) {
                                TextView tvOffPropertyCallMessage = (TextView) findViewById(R.id.Sip_IncomingCall_IncomingCallMessage);

                                // For long numbers with a billing rate, the package button appears
                                // only when the package state is 0 and the settings require a
                                // package. For example, state 0 with the requirement off shows
                                // Answer with the plain rate message, while state 0 with it on
                                // shows the package button with the rate-and-package message.
                                if (Settings.getInstance().getSipPackageState() != -1 && Settings.getInstance().getSipOffPropertyCallingRequiresPackage()) {
                                    if (Settings.getInstance().getSipPackageState() != 0 || !Settings.getInstance().getSipOffPropertyCallingRequiresPackage()) {
                                        findViewById(R.id.Sip_IncomingCall_AnswerButton).setVisibility(View.VISIBLE);
                                        tvOffPropertyCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_OffPropertyCallBillingRateMessage")).replace("#amount#", Settings.getInstance().getSipOffPropertyBillingRate()));
                                    } else {
                                        findViewById(R.id.Sip_IncomingCall_PackageButton).setVisibility(View.VISIBLE);
                                        tvOffPropertyCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_OffPropertyCallBillingRateAndPackageMessage")).replace("#amount#", Settings.getInstance().getSipOffPropertyBillingRate()));
                                    }
                                } else {
                                    findViewById(R.id.Sip_IncomingCall_AnswerButton).setVisibility(View.VISIBLE);
                                    tvOffPropertyCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_OffPropertyCallBillingRateMessage")).replace("#amount#", Settings.getInstance().getSipOffPropertyBillingRate()));
                                }
                                // Only this branch makes the message view visible.
                                tvOffPropertyCallMessage.setVisibility(View.VISIBLE);
                            } else {
                                // Long numbers without a billing rate follow the same package rule
                                // as short numbers below.
                                if (Settings.getInstance().getSipPackageState() != -1) {
                                    if (Settings.getInstance().getSipPackageState() != 0) {
                                        findViewById(R.id.Sip_IncomingCall_AnswerButton).setVisibility(View.VISIBLE);
                                    } else {
                                        findViewById(R.id.Sip_IncomingCall_PackageButton).setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    findViewById(R.id.Sip_IncomingCall_AnswerButton).setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if (Settings.getInstance().getSipPackageState() != -1) {
                                if (Settings.getInstance().getSipPackageState() != 0) {
                                    findViewById(R.id.Sip_IncomingCall_AnswerButton).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.Sip_IncomingCall_PackageButton).setVisibility(View.VISIBLE);
                                }
                            } else {
                                findViewById(R.id.Sip_IncomingCall_AnswerButton).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // For incoming calls, NOT_AUTHORIZED hides both Answer and the package button,
                    // so the call can then only be ignored.
                    updateCallStatus(CallStatus.NOT_AUTHORIZED);
                }
            }
        } catch (Exception ex) {
        Logger.getInstance().logError(ex);
    }
}

	/**
	 * Handles CALL_CHANGED broadcasts carrying an int "state" extra. Only states 5 and 6 are acted
	 * on; a missing extra reads as -1 and is ignored.
	 */
	private BroadcastReceiver callStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent i) {
			// The event is acted on only while this activity is the top activity of the most
			// recent task, read through getRunningTasks(1). Otherwise it is dropped, state 6
			// included.
			ComponentName cn = ((ActivityManager) c.getSystemService(ACTIVITY_SERVICE))
			.getRunningTasks(1).get(0).topActivity;
			
			if (cn.getClassName().equals("bralaLin.Sip.IncomingCall")) {
				switch (i.getIntExtra("state", -1)) {
					case 5:
						// State 5 means the call is connected. IN_CALL sets mInCall and restarts
						// the stopwatch from zero.
						updateCallStatus(CallStatus.IN_CALL);
						break;
			
					case 6:
						try {
							// Answer and Ignore insert the call log row themselves and set
							// mLogged, so this branch only logs calls that ended without either
							// button. An unanswered incoming call becomes a missed entry, and an
							// outgoing call is logged with its stopwatch duration, or 0 if it
							// never reached the in-call state.
							if (!mLogged) {
								mStopWatch.stop();
			
								if (mIncomingNumber != null) {
									if (!mAnswered) {
										SipCallLogDataSource callLogDs = new SipCallLogDataSource(IncomingCall.this);
										callLogDs.insert("", mExt, new GregorianCalendar(), CallLogEntry.CallType.IncomingMissed, 0);
									}
								} else {
									SipCallLogDataSource callLogDs = new SipCallLogDataSource(IncomingCall.this);
									callLogDs.insert("", mExt, new GregorianCalendar(), CallLogEntry.CallType.Outgoing, mInCall ? (SystemClock.elapsedRealtime() - mStopWatch.getBase()) / 1000 : 0);
								}
							} else {
								// Answer already inserted an Incoming row with duration 0; this
								// writes the stopwatch seconds into that row through mInsertId.
								// The base was set at Answer and reset by state 5. For example,
								// state 5 arriving 3 s after Answer and state 6 arriving 78 s
								// after Answer stores 75.
								if (mAnswered) {
									SipCallLogDataSource callLogDs = new SipCallLogDataSource(IncomingCall.this);
									long duration = (SystemClock.elapsedRealtime() - mStopWatch.getBase()) / 1000;
									callLogDs.updateDuration(mInsertId, duration);
									mAnswered = false;
								}
							}
							
							// Every state 6 path clears the notification. finish runs in finally,
							// so the screen closes even if logging throws.
							clearIncomingCallNotification(c);
						} catch (Exception ex) {
							Logger.getInstance().logError(ex);
						} finally {
							finish();
						}
					default: break;
				}
			}
		}
	};

	/**
	 * Resets mute and the speaker, finds a display name, sets the panels and starts authorization.
	 * All contact with the phone service is through local broadcasts.
	 */
	private void bindToService() {
		// Make sure the call is unmuted.
		Intent reset = new Intent("com.digiSipDialer.phone.action.MUTE");
		reset.putExtra("value", false);
		LocalBroadcastManager.getInstance(this).sendBroadcast(reset);
		
		//Make sure the speaker is off.
		setSpeakerPhone(false);
		
		ArrayList<Contact> _contacts;
		AddressBookDataSource addressBook = new AddressBookDataSource(this);
		
		// Contacts are read for the current guest id. Any failure falls back to an empty list, so
		// the name lookups below fall through to their defaults.
		try {
			_contacts = addressBook.getAllExt(Settings.getInstance().getGuestId());
		} catch (Exception e) {
			_contacts = new ArrayList<Contact>();
		}
	
		TextView tvMenuNumberText = (TextView) findViewById(R.id.Sip_IncomingCall_Menu_NumberText);
		TextView tvKeypadNumberText = (TextView) findViewById(R.id.Sip_IncomingCall_Keypad_NumberText);
		
		if (mOutgoingNumber != null) {
			mExt = cleanNumber(mOutgoingNumber);			
			tvMenuNumberText.setText(mExt);
			tvKeypadNumberText.setText(mExt);
			
			// The outgoing name is only looked up when it was passed as an empty string. A null
			// name stays null.
			String name = mOutgoingName;
			
			if (name != null && name.equals("")) {
				name = DigiAddressBook.getNameByExtension(_contacts, mExt);
				if (name.equals("")) {
					name = getString(ResourceFinder.getInstance().getString("Sip_Unknown"));
				}
			}
			
			((TextView)findViewById(R.id.Sip_IncomingCall_Menu_NumberName)).setText(name);
			((TextView)findViewById(R.id.Sip_IncomingCall_Keypad_NumberName)).setText(name);						
						
			// Outgoing calls skip the landing panel and start on the in-call menu.
			mPnlLanding.setVisibility(View.GONE);
			mPnlMenu.setVisibility(View.VISIBLE);		
			mPnlKeypad.setVisibility(View.GONE);
			
			// Authorizes with the raw outgoing number, while the incoming path passes the cleaned
			// mExt.
			sendCallAuthorization(mOutgoingNumber, true);
			
		} else if (mIncomingNumber != null) {
			mExt = cleanNumber(mIncomingNumber);
			TextView tvIncomingCallNumberText = (TextView) findViewById(R.id.Sip_IncomingCall_NumberText);
			tvIncomingCallNumberText.setText(mExt);
			tvMenuNumberText.setText(mExt);
			tvKeypadNumberText.setText(mExt);
			
			// Name lookup order for incoming calls: the address book, then preset extensions, then
			// the Sip_Unknown text.
			String name = DigiAddressBook.getNameByExtension(_contacts, mExt);		
			if (name.equals("")) {
				SipPresetExtDataSource presetExtDs = new SipPresetExtDataSource(IncomingCall.this);
				name = presetExtDs.getNameByExt(mExt);
				if (name.equals("")) {
					name = getString(ResourceFinder.getInstance().getString("Sip_Unknown"));
				}
			}
			 ((TextView)findViewById(R.id.Sip_IncomingCall_NumberName)).setText(name);
			 ((TextView)findViewById(R.id.Sip_IncomingCall_Menu_NumberName)).setText(name);
			 ((TextView)findViewById(R.id.Sip_IncomingCall_Keypad_NumberName)).setText(name);

             // Update the incoming call message
             if (mExt.length() >= 10) {
                 // Sets the billing-rate message for long numbers with a positive rate; package
                 // state 0 picks the rate-and-package text. sendCallAuthorization then shows the
                 // authorizing text in the same view until the reply sets the rate text again.
                 if (Settings.getInstance().getSipOffPropertyBillingRateValue() > 0) {
                     TextView tvIncomingCallMessage = (TextView) findViewById(R.id.Sip_IncomingCall_IncomingCallMessage);

                     if (Settings.getInstance().getSipPackageState() != -1) {
                         if (Settings.getInstance().getSipPackageState() != 0) {
                             tvIncomingCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_OffPropertyCallBillingRateMessage")).replace("#amount#", Settings.getInstance().getSipOffPropertyBillingRate()));
                         } else {
                             tvIncomingCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_OffPropertyCallBillingRateAndPackageMessage")).replace("#amount#", Settings.getInstance().getSipOffPropertyBillingRate()));
                         }
                     } else {
                         tvIncomingCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_OffPropertyCallBillingRateMessage")).replace("#amount#", Settings.getInstance().getSipOffPropertyBillingRate()));

                     }
                 }
             }

			// Incoming calls start on the landing panel. Answer later switches to the menu panel.
			mPnlLanding.setVisibility(View.VISIBLE);
			mPnlMenu.setVisibility(View.GONE);
			mPnlKeypad.setVisibility(View.GONE);

			sendCallAuthorization(mExt, false);
		}
	}
	
	/**
	 * Cancels the notification posted with id 4, through the given context's NotificationManager.
	 */
	private void clearIncomingCallNotification(Context c) {
		NotificationManager mNotificationManager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(4);		
	}

	/**
	 * Finds the three panels and attaches every button listener. Nothing is sent to the service
	 * until a button is pressed.
	 */
	private void setViews() {
		mPnlLanding = (RelativeLayout) findViewById(R.id.Sip_IncomingCall_Landing);
		mPnlMenu = (RelativeLayout) findViewById(R.id.Sip_IncomingCall_Menu);
		mPnlKeypad = (RelativeLayout) findViewById(R.id.Sip_IncomingCall_Keypad);
		
		// ignore button
		DigiNegativeButton btnIgnore = ((DigiNegativeButton)findViewById(R.id.Sip_IncomingCall_IgnoreButton));
		btnIgnore.setText(ResourceFinder.getInstance().getString("Sip_IncomingCall_Ignore"));
		// Ignore sends HANG_UP and logs a missed call. It sets mLogged so the state 6 handler adds
		// nothing more, and it finishes in finally even if logging fails.
		btnIgnore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Intent i = new Intent("com.digiSipDialer.phone.action.HANG_UP");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);

                    mAnswered = false;
                    SipCallLogDataSource callLogDs = new SipCallLogDataSource(IncomingCall.this);
                    mInsertId = callLogDs.insert("", mExt, new GregorianCalendar(), CallLogEntry.CallType.IncomingMissed, 0);
                    mLogged =  true;

                    clearIncomingCallNotification(IncomingCall.this);
                }  catch (Exception ex) {
					Logger.getInstance().logError(ex);
				} finally {
                    finish();
                }
			}
		});

		// answer button
		DigiPositiveButton btnAnswer = ((DigiPositiveButton)findViewById(R.id.Sip_IncomingCall_AnswerButton));
		btnAnswer.setText(ResourceFinder.getInstance().getString("Sip_IncomingCall_Answer"));
		// Answer sends ANSWER_CALL, switches to the menu panel and starts the stopwatch at once.
		// It inserts an Incoming row with duration 0 and keeps the row id in mInsertId for the
		// state 6 update.
		btnAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Intent i = new Intent("com.digiSipDialer.phone.action.ANSWER_CALL");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					
					mAnswered = true;
					// With mCallPlaced set, the End buttons leave closing the screen to state 6.
					mCallPlaced = true;

					mPnlLanding.setVisibility(View.GONE);
					mPnlMenu.setVisibility(View.VISIBLE);
					mPnlKeypad.setVisibility(View.GONE);
					
					mStopWatch.setBase(SystemClock.elapsedRealtime());
					mStopWatch.start();

					SipCallLogDataSource callLogDs = new SipCallLogDataSource(IncomingCall.this);
							
					mInsertId = callLogDs.insert("", mExt, new GregorianCalendar(), CallLogEntry.CallType.Incoming, 0);
					mLogged =  true;
					
					clearIncomingCallNotification(IncomingCall.this);

				} catch (Exception ex) {
					Logger.getInstance().logError(ex);
				}
			}
		});

        // package button
        DigiPositiveButton btnPackage = ((DigiPositiveButton)findViewById(R.id.Sip_IncomingCall_PackageButton));
        btnPackage.setText(ResourceFinder.getInstance().getString("Sip_IncomingCall_Package"));
        btnPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package button is only shown on incoming paths, where onCreate assigned
                // mPackageView.
                mPackageView.getPackage();
                mPackageView.setVisibility(View.VISIBLE);
            }
        });
        DigiPurchasePackage packageCtrl = (DigiPurchasePackage)findViewById(R.id.Sip_Rates_RatesPackage);
        packageCtrl.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_SipHome_PageBackgroundPortrait"));

		
		// Mute button
		final Button buttonMute = (Button)findViewById(R.id.Sip_IncomingCall_MuteButton);
		StateListDrawable graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonMuteSelected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonMuteUnselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonMutePressed"));
		buttonMute.setBackgroundDrawable(graphicSelector);
		buttonMute.setOnClickListener(new View.OnClickListener() {
			
			// The mute button's selected look, flipped on each accepted click. The service is only
			// told to toggle, so this flag is the screen's own record of the mute state.
			private boolean _isSelected = false;
			
			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.TOGGLE_MUTE");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					_isSelected = !_isSelected;
					buttonMute.setSelected(_isSelected);
				}
        	}
		});
		
		// Speaker button
		final Button buttonSpeaker = (Button)findViewById(R.id.Sip_IncomingCall_SpeakerButton);
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonSpeakerSelected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonSpeakerUnselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonSpeakerPressed"));
		buttonSpeaker.setBackgroundDrawable(graphicSelector);
		buttonSpeaker.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					// After the toggle, the button's selected look follows mIsSpeakerPhoneOn.
					toggleSpeakerPhone();
					buttonSpeaker.setSelected(mIsSpeakerPhoneOn);
				}
        	}
		});
	
		// Keypad button
		final Button buttonKeypad = (Button)findViewById(R.id.Sip_IncomingCall_KeypadButton);
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_IncomingCall_ButtonShowKeypadSelected"),
				ResourceFinder.getInstance().getGraphic("Sip_IncomingCall_ButtonShowKeypadUnselected"),
				ResourceFinder.getInstance().getGraphic("Sip_IncomingCall_ButtonShowKeypadPressed"));
		buttonKeypad.setBackgroundDrawable(graphicSelector);
		buttonKeypad.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				// Hides the landing and menu panels. Hide Keypad returns to the menu.
				mPnlLanding.setVisibility(View.GONE);
				mPnlMenu.setVisibility(View.GONE);
				mPnlKeypad.setVisibility(View.VISIBLE);
        	}
		});
		
		// End button
		final DigiNegativeButton btnEndFromMenu = (DigiNegativeButton)findViewById(R.id.Sip_IncomingCall_EndFromMenuButton);
		btnEndFromMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i =  new Intent("com.digiSipDialer.phone.action.HANG_UP");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					// HANG_UP is always sent. The screen finishes at once only if no call was
					// placed, for example an outgoing call that is still authorizing or was
					// refused; otherwise state 6 closes it after logging.
					if (!mCallPlaced) {
						finish();
					}
				}
        	}
		});
		
		// Keypad
		final ImageView button0 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button0));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button0Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button0Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button0Pressed"));
		button0.setBackgroundDrawable(graphicSelector);
		button0.setOnClickListener(new View.OnClickListener() {
			
			@Override
        	public void onClick(View v) {
				// Each digit key sends its character to the service as SEND_TONE and plays the
				// matching DTMF tone locally for 100 ms. The keys below follow the same pattern.
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "0");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_0, 100);
				}
        	}
		});
		
		final ImageView button1 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button1));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button1Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button1Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button1Pressed"));
		button1.setImageDrawable(graphicSelector);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "1");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_1, 100);
				}
        	}
		});
		
		final ImageView button2 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button2));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button2Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button2Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button2Pressed"));
		button2.setImageDrawable(graphicSelector);
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "2");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_2, 100);
				}
        	}
		});
		
		final ImageView button3 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button3));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button3Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button3Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button3Pressed"));
		button3.setImageDrawable(graphicSelector);
		button3.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "3");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_3, 100);
				}
        	}
		});
		
		final ImageView button4 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button4));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button4Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button4Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button4Pressed"));
		button4.setImageDrawable(graphicSelector);
		button4.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "4");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_4, 100);
				}
        	}
		});
		
		final ImageView button5 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button5));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button5Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button5Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button5Pressed"));
		button5.setImageDrawable(graphicSelector);
		button5.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "5");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_5, 100);
				}
        	}
		});
		
		final ImageView button6 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button6));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button6Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button6Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button6Pressed"));
		button6.setImageDrawable(graphicSelector);
		button6.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "6");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_6, 100);
				}
        	}
		});
		
		final ImageView button7 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button7));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button7Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button7Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button7Pressed"));
		button7.setImageDrawable(graphicSelector);
		button7.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "7");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_7, 100);
				}
        	}
		});
		
		final ImageView button8 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button8));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button8Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button8Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button8Pressed"));
		button8.setImageDrawable(graphicSelector);
		button8.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "8");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_8, 100);
				}
        	}
		});
		
		final ImageView button9 = ((ImageView)findViewById(R.id.Sip_IncomingCall_Button9));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button9Selected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button9Unselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_Button9Pressed"));
		button9.setImageDrawable(graphicSelector);
		button9.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "9");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_9, 100);
				}
        	}
		});
		
		final ImageView buttonAsterisk = ((ImageView)findViewById(R.id.Sip_IncomingCall_ButtonAsterisk));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonAsteriskSelected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonAsteriskUnselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonAsteriskPressed"));
		buttonAsterisk.setImageDrawable(graphicSelector);
		buttonAsterisk.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					// The * key maps to TONE_DTMF_S, and # below maps to TONE_DTMF_P.
					i.putExtra("tone", "*");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_S, 100);
				}
        	}
		});
		
		final ImageView buttonPound = ((ImageView)findViewById(R.id.Sip_IncomingCall_ButtonPound));
		graphicSelector = Utils.createStateListDrawable(
				this,
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonPoundSelected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonPoundUnselected"),
				ResourceFinder.getInstance().getGraphic("Sip_Dialer_ButtonPoundPressed"));
		buttonPound.setImageDrawable(graphicSelector);
		buttonPound.setOnClickListener(new View.OnClickListener() {

			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.SEND_TONE");
					i.putExtra("tone", "#");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					mTone.startTone(ToneGenerator.TONE_DTMF_P, 100);
				}
			}
		});
		
		// End button
		final DigiNegativeButton btnEndFromKeypad = (DigiNegativeButton)findViewById(R.id.Sip_IncomingCall_EndFromKeypadButton);
		btnEndFromKeypad.setOnClickListener(new View.OnClickListener() {
			
			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					Intent i = new Intent("com.digiSipDialer.phone.action.HANG_UP");
					LocalBroadcastManager.getInstance(IncomingCall.this).sendBroadcast(i);
					// Same rule as the menu End button: finish now only if no call was placed.
					if (!mCallPlaced) {
						finish();
					}
				}
        	}
		});

		// Hide Keypad button
		final DigiDefaultButton btnHideKeypad = ((DigiDefaultButton)findViewById(R.id.Sip_IncomingCall_KeypadButton_HideKeypad));
		btnHideKeypad.setOnClickListener(new View.OnClickListener() {
			
			@Override
        	public void onClick(View v) {
				if (!mDisableTouch) {
					mPnlLanding.setVisibility(View.GONE);
					mPnlMenu.setVisibility(View.VISIBLE);		
					mPnlKeypad.setVisibility(View.GONE);
				}
			}
		});
	}
	
	/**
	 * Turns a SIP address into a bare number, and the argument must not be null. It strips
	 * "<sip:", cuts at the first "@", then drops the first character of an 11-character result.
	 * For example, "<sip:15551234567@host>" becomes "15551234567" and then "5551234567", and
	 * "<sip:205@host>" gives "205". Without an "@", trailing text such as ">" stays.
	 */
	private String cleanNumber(String number) {
		String ext = number.replace("<sip:", "");
		int index = ext.indexOf("@");
		
		if (index >= 0) {
			ext = ext.substring(0, index);
		}
	
		if (ext.length() >= 10) {
			if (ext.length() == 11) {
				ext = ext.substring(1);
			}
		}

		return ext;
	}
	
	/**
	 * Shows the authorizing text, then posts an AuthorizeCall request with the number and call
	 * direction to SipService at the configured address. The reply reaches
	 * onWebServiceTaskComplete because this activity is the task's listener. A failure while
	 * building or starting the request is logged, and the authorizing text stays on screen.
	 */
	public void sendCallAuthorization(String number, boolean isOutgoingCall) {
		try {
            updateCallStatus(CallStatus.AUTHORIZING);

            AuthorizeCallRequest authorizeCallRequest = new AuthorizeCallRequest();
            authorizeCallRequest.setIsOutgoingCall(isOutgoingCall);
            authorizeCallRequest.setPhoneNumber(number);

            WebServiceAsync webservice = new WebServiceAsync(this);
			WebServiceRequest myReq = new WebServiceRequest(
                    Settings.getInstance().getServiceAddress(),
                    "SipService",
                    "AuthorizeCall",
                    GSON.getInstance().toJson(authorizeCallRequest, AuthorizeCallRequest.class));
			webservice.execute(myReq);
		} catch (Exception ex) {
            Logger.getInstance().logError(ex);
        }
	}

    /**
     * Asks the preset extension data source whether the number is free to call and returns its
     * answer unchanged.
     */
    public boolean IsFreePresetExt(String number) {
        SipPresetExtDataSource ds =  new SipPresetExtDataSource(this);
        boolean b = ds.isFreeToCall(number);

        return b;
    }
	
	public void toggleSpeakerPhone() {
		setSpeakerPhone(!mIsSpeakerPhoneOn);
	}
	
	/**
	 * Stores the flag before applying it, so toggleSpeakerPhone always flips the last requested
	 * value.
	 */
	public void setSpeakerPhone(boolean value) {
		mIsSpeakerPhoneOn = value;
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(mIsSpeakerPhoneOn);
	}

	/**
	 * Maps a status onto the screen. Outgoing calls use the duration label and incoming calls use
	 * the message view; CALLING and IN_CALL affect both call directions the same way.
	 */
	private void updateCallStatus(CallStatus s) {
		switch (s) {
			case AUTHORIZING:
				if (mOutgoingNumber != null) {
					mTxtDuration.setText(getString(ResourceFinder.getInstance().getString("Sip_AuthorizingCall")));
				}

                if (mIncomingNumber != null) {
                    TextView tvOffPropertyCallMessage = (TextView) findViewById(R.id.Sip_IncomingCall_IncomingCallMessage);
                    tvOffPropertyCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_AuthorizingCall")));
                }
				break;

            case NOT_AUTHORIZED:
				if (mOutgoingNumber != null) {
					mTxtDuration.setText(getString(ResourceFinder.getInstance().getString("Sip_CallNotAuthorized")));
				}

                if (mIncomingNumber != null) {
                    TextView tvIncomingCallMessage = (TextView) findViewById(R.id.Sip_IncomingCall_IncomingCallMessage);
                    tvIncomingCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_CallNotAuthorized")));

                    findViewById(R.id.Sip_IncomingCall_AnswerButton).setVisibility(View.GONE);
                    findViewById(R.id.Sip_IncomingCall_PackageButton).setVisibility(View.GONE);
                }
				break;

			case INCOMING_CALL:
				if (mOutgoingNumber != null) {
					mTxtDuration.setText(getString(ResourceFinder.getInstance().getString("Sip_IncomingCall")));
				}

                // The plain incoming text is skipped for long numbers with a positive rate,
                // because onWebServiceTaskComplete writes the rate message into the same view
                // right after this call.
                if (mExt.length() < 10 || Settings.getInstance().getSipOffPropertyBillingRateValue() == 0) {
                    TextView tvIncomingCallMessage = (TextView) findViewById(R.id.Sip_IncomingCall_IncomingCallMessage);
                    tvIncomingCallMessage.setText(getString(ResourceFinder.getInstance().getString("Sip_IncomingCall")));
                }
				
				break;
			
            case CALLING:
				mTxtDuration.setText(getString(ResourceFinder.getInstance().getString("Sip_Calling")));
				break;

            case IN_CALL:
				// Restarting the stopwatch here makes the logged duration count from connection,
				// not from Answer or dialling.
				mInCall = true;
				mStopWatch.setBase(SystemClock.elapsedRealtime());
				mStopWatch.start();
				break;

            default:
                break;
        }
	}

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Take action depending on the sensor event...
        if (sensorEvent.values[0] < mProximitySensor.getMaximumRange()) {
            if (!wakelock.isHeld()) {
                wakelock.acquire();
            }
        } else {
            if (wakelock.isHeld()) {
                wakelock.release();
            }
        }

        if(sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY){
            // Ignore touches while something is close to the screen
            if(sensorEvent.values[0] < 1.0) {
                mDisableTouch = true;
            } else {
                mDisableTouch = false;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Returns its argument unchanged. The getString calls in this class pass the text that
     * ResourceFinder already returned, so they resolve here rather than to Context.getString(int).
     */
    private String getString(String name) {
        return name;
    }
}
