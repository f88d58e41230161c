package bralaLin.Controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;

import bralaLin.Startup.R;

/**
 * Class to implement an on-screen dialog that is used to indicate that loading of data is taking place.
 */
public class DigiLoadingDialog extends Dialog implements ViewSwitcher.ViewFactory {

	/**
	 * Interface that must be implemented to receive an event from a Loading Dialog when it has dismissed.
	 */
	public interface DigiLoadingDialogListener {
		/**
		 * Event signalled when the specified Dialog is dismissed.
		 * @param tag An identifier shared between the Loading Dialog showing and dismissing, so that the
		 * listening activity knows which Loading Dialog has dismissed.
		 */
		public void onDialogDismissed (String tag);
	}

	//===========//
	// Constants //
	//===========//
	/** Default value for the minimum time the dialog is shown before it may be hidden */
	private static int HIDE_DELAY = 1500;

	/** Default value for the minimum time a switched message is shown */
	private static int SWITCHTEXT_DELAY = 1500;

	//==========//
	// Settings //
	//==========//
	/** The context to use */
	private Context mContext = null;

	/** The listener to notify of events */
	private DigiLoadingDialogListener mListener = null;

	//===========//
	// Variables //
	//===========//
	/** The delay Handler used to wait for the minimum show time to elapse */
	private Handler mDialogDelayMinimumShowTimeHandler = null;

	/** The runnable to run when the minimum show time has elapsed */
	private DelayMinimumShowTimeRunnable mDialogDelayMinimumShowTimeRunnable = null;

	/** Whether or not the minimum time to show the dialog has elapsed */
	private boolean mIsMinimumShowTimeElapsed = false;

	/** Whether or not a dismiss is pending to be done */
	private boolean mDismissCalled = false;

	/** The animation set to run on the loading graphic */
	private Animation mLoadingGraphicAnimation = null;

	/** The next message to switch to */
	private SwitchTextStruct mNewMessage = null;

	/** An identifying tag that the caller can use to re-identify the dialog */
	private String mTag = null;

	/** An Async Task that is tied to the loading instance of a dialog */
	private AsyncTask mAsyncTask = null;

	/** The Text Switcher that shows the message */
	private TextSwitcher mTextSwitcher = null;

	//=============//
	// Constructor //
	//=============//
	/**
	 * Constructor that creates the dialog and inflates the content file.
	 */
	public DigiLoadingDialog (Context context) {
		// The dialog style and the view set-up below are applied once per instance, so the same
		// dialog can be shown and dismissed many times.
		super (context, R.style.BralaLinDialog);
		mContext = context;
		mLoadingGraphicAnimation = AnimationUtils.loadAnimation (mContext, R.anim.loading_graphic);

		// Prepare the delay Handler and Runnable
		mDialogDelayMinimumShowTimeHandler = new Handler();
		// One runnable instance is reused for every delay, so removeCallbacks cancels whatever
		// delay is pending. new Handler() binds to the constructing thread's Looper, so the dialog
		// must be built on a thread that has one.
		mDialogDelayMinimumShowTimeRunnable = new DelayMinimumShowTimeRunnable();

		// Use the property's layout when a property code is set, otherwise the corporate layout
		if (Settings.getInstance().getPropertyCode() != null) {
			ResourceFinder resourceFinder = ResourceFinder.getInstance();
			setContentView(resourceFinder.getLayout ("loading_dialog"));

			RelativeLayout dialogContainer = (RelativeLayout) findViewById (R.id.LoadingDialogContainer);
			dialogContainer.setBackgroundResource (resourceFinder.getGraphic ("Common_Dialogs_UserDialogBackground"));
		} else {
			setContentView(R.layout.corporate_loading_dialog);

			RelativeLayout dialogContainer = (RelativeLayout) findViewById (R.id.LoadingDialogContainer);
			dialogContainer.setBackgroundResource (R.string.Corporate_Common_UserDialogBackground);
		}

		// setContentView must run before setFactory: setFactory calls makeView to build the
		// switcher's two children, and makeView copies its styling from LoadingDialogTextMessage
		// in the inflated layout.
		mTextSwitcher = (TextSwitcher) findViewById (R.id.LoadingDialogTextSwitcher);
		mTextSwitcher.setFactory (this);

		// Every real dismissal reaches super.dismiss() in doDismiss, which fires this listener, so
		// a task from show(String, AsyncTask) is cancelled however the dialog closes. Clearing the
		// field stops a later dismissal from cancelling it again.
		setOnDismissListener (new OnDismissListener () {
			public void onDismiss (DialogInterface dialog) {
				if (mAsyncTask != null) {
					mAsyncTask.cancel (true);
					mAsyncTask = null;
				}
			}
		});
	}

	/**
	 * Prepares the dialog for destruction.
	 * This call MUST be made prior to this item being destroyed, or a View may be leaked.
	 */
	public void destroy () {
		// Removing the runnable first means no delayed switch or dismissal fires afterwards.
		// A showing dialog is dismissed with force here, so it closes even before its minimum
		// time has elapsed.
		if (mDialogDelayMinimumShowTimeHandler != null) {
			// Stop the Handler
			mDialogDelayMinimumShowTimeHandler.removeCallbacks (mDialogDelayMinimumShowTimeRunnable);

			// Dismiss the dialog
			if (isShowing () == true) {
				dismiss (true);
			}
		}
	}

	/**
	 * Sets the listening implementation to be signalled of events.
	 */
	public void setListener (DigiLoadingDialogListener listener) {
		mListener = listener;
	}

	//===================//
	// Display Functions //
	//===================//
	/**
	 * Displays this dialog with the supplied loading message.
	 * @param inMessage The message to show to the user.
	 * @param inTag An identifier that will be returned in the listener when this dialog has dismissed, allowing the
	 * listener to identify which dialog was dismissed.
	 */
	public void show (String inMessage, String inTag) {
		// Only this overload stores the tag; the other show overloads leave the last tag set, and
		// the listener receives that. Unlike show(String, boolean), this calls super.show() even
		// when already showing.
		mTextSwitcher.setText (inMessage);

		mTag = inTag;
		startLoadingGraphicAnimation();

		super.show();

		// Post itself delayed
		mDialogDelayMinimumShowTimeHandler.postDelayed (mDialogDelayMinimumShowTimeRunnable, HIDE_DELAY);
	}

	/**
	 * Displays this dialog with the supplied loading message.
	 * @param inMessage The message to show to the user.
	 */
	public void show (String inMessage) {
		// Starts the minimum show timer, so a dismiss(false) made within HIDE_DELAY (1500 ms)
		// waits until it elapses.
		show (inMessage, true);
	}

	/**
	 * Displays this dialog with the supplied loading message.  An additional parameter is provided for whether or
	 * not the minimum show time delay should be started.
	 * @param inMessage The message to show to the user.
	 * @param inDoAutoDismiss Whether or not to start the minimum show time delay, after which a pending dismiss
	 * is carried out.  If set to false, the dialog will remain until it is dismissed with force.
	 */
	public void show (String inMessage, boolean inDoAutoDismiss) {
		// While already showing, this only updates the text and restarts the graphic. With
		// inDoAutoDismiss false no timer is posted, so dismiss(false) just records a pending
		// dismissal unless an earlier timer is still pending.
		mTextSwitcher.setText (inMessage);

		startLoadingGraphicAnimation();

		// Only show if we're not already showing
		if (isShowing () == false) {
			super.show();
		}

		// If the minimum show time delay is desired...
		if (inDoAutoDismiss == true) {
			// Post itself delayed
			mDialogDelayMinimumShowTimeHandler.postDelayed (mDialogDelayMinimumShowTimeRunnable, HIDE_DELAY);
		}
	}

	/**
	 * Displays this dialog with the supplied loading message.
	 * @param inMessage The message to show to the user.
	 * @param inAsyncTask An Async Task that is tied to the loading instance of the dialog, cancelled when the
	 * dialog is dismissed.
	 */
	public void show (String inMessage, AsyncTask inAsyncTask) {
		// Stored before showing so the dismiss listener can cancel it. A later call with another
		// task replaces this reference without cancelling the earlier task.
		mAsyncTask = inAsyncTask;
		show (inMessage);
	}

	//================//
	// Message Switch //
	//================//
	/**
	 * Switches the currently displayed message to the newly inputted message.
	 * @param newMessage The new message to show.
	 * @param hideGraphic Whether or not to hide the animating graphic when the new message is shown.
	 */
	public void switchMessage (String newMessage, boolean hideGraphic) {
		// Store the message to switch to whenever it is possible to do so
		mNewMessage = new SwitchTextStruct (newMessage, hideGraphic);

		// Before the minimum time elapses, the message waits in mNewMessage for the runnable, and
		// a second call replaces the first, so only the latest is shown. Afterwards the switch
		// happens now and restarts the timer.
		if (mIsMinimumShowTimeElapsed == true) {
			// Stop the Handler
			mDialogDelayMinimumShowTimeHandler.removeCallbacks (mDialogDelayMinimumShowTimeRunnable);

			// Do the text switch
			doTextSwitch();
		}
	}

	/**
	 * Starts the loading graphics animation again.  This is used if it was hidden by the switchMessage call.
	 */
	private void startLoadingGraphicAnimation () {
		// Reset the animation, set it to visible, and start it again
		mLoadingGraphicAnimation.reset();

		// Also reached from show after doTextSwitch may have set the graphic to GONE, so
		// visibility is restored before restarting.
		ImageView loadingGraphic = (ImageView) findViewById (R.id.LoadingDialogGraphic);
		loadingGraphic.clearAnimation();
		loadingGraphic.setVisibility (View.VISIBLE);
		loadingGraphic.startAnimation (mLoadingGraphicAnimation);
	}

	/**
	 * Completes the message switch, and starts the Handler for the minimum time that the new message should be shown.
	 */
	private void doTextSwitch () {
		// The restarted timer uses SWITCHTEXT_DELAY (1500 ms), and a dismissal already pending
		// from dismiss(false) is carried out only when it fires. mIsMinimumShowTimeElapsed stays
		// as it was here.
		if (mNewMessage != null) {
			// Show the new message
			mTextSwitcher.setText (mNewMessage._message);

			// If we're hiding the loading graphic...
			if (mNewMessage._hideGraphic == true) {
				// Reset the animation, and hide the graphic
				mLoadingGraphicAnimation.reset();

				ImageView loadingGraphic = (ImageView) findViewById (R.id.LoadingDialogGraphic);
				loadingGraphic.clearAnimation();
				loadingGraphic.setVisibility (View.GONE);
			}

			// Clear out the new message waiting to be done
			mNewMessage = null;

			// Stop the Handler, then start the Handler to show the minimum message a little longer
			mDialogDelayMinimumShowTimeHandler.removeCallbacks (mDialogDelayMinimumShowTimeRunnable);
			mDialogDelayMinimumShowTimeHandler.postDelayed (mDialogDelayMinimumShowTimeRunnable, SWITCHTEXT_DELAY);
		}
	}

	//=================//
	// Dismiss Methods //
	//=================//
	/**
	 * Dismisses this dialog as soon as the minimum show duration is met.  If it has not been met, the dismiss
	 * will occur when it has.
	 */
	@Override
	public void dismiss () {
		// Wrap the super and ensure that it is showing before allowing it to dismiss
		if (isShowing () == true) {
			// The isShowing check keeps a dismiss on a hidden dialog from notifying the listener.
			// doDismiss calls super.dismiss directly, so this override is not re-entered.
			dismiss (false);
		}
	}

	/**
	 * Dismisses this dialog if possible.  The force dismiss parameter takes priority over whether or not the
	 * minimum duration is met.
	 * @param forceDismiss Whether or not to force the dialog to dismiss, even if the minimum time has not elapsed.
	 */
	public void dismiss (boolean forceDismiss) {
		// Both dismissing branches remove the pending runnable first; otherwise it could run
		// doDismiss again and notify the listener twice.
		if (forceDismiss == true) {
			// Stop the minimum show time Handler
			mDialogDelayMinimumShowTimeHandler.removeCallbacks (mDialogDelayMinimumShowTimeRunnable);

			doDismiss();
		}
		// If the minimum time has elapsed...
		else if (mIsMinimumShowTimeElapsed == true) {
			// Stop the Handler
			mDialogDelayMinimumShowTimeHandler.removeCallbacks (mDialogDelayMinimumShowTimeRunnable);

			doDismiss();
		}
		else {
			// Note that we tried to dismiss
			mDismissCalled = true;
		}
	}

	/**
	 * Dismisses the dialog, notifies the listener and resets the state.
	 */
	private void doDismiss () {
		// Fire the dismissed event, and pass the specified identifier back as well
		if (mListener != null) {
			// The listener runs before super.dismiss(), so it still sees the dialog showing and
			// any tied task not yet cancelled. The tag is null if show(String, String) was never
			// called.
			mListener.onDialogDismissed (mTag);
		}

		super.dismiss();

		// Stop the animation
		mLoadingGraphicAnimation.reset();

		ImageView loadingGraphic = (ImageView) findViewById (R.id.LoadingDialogGraphic);
		loadingGraphic.clearAnimation();

		// Reset the state variables
		mIsMinimumShowTimeElapsed = false;
		// Clearing the text means the next show does not start from the previous message.
		mTextSwitcher.setText ("");
	}

	//======================//
	// Implemented Methods  //
	//======================//
	@Override
	public View makeView () {
		// Grab the text view from our layout
		TextView temp = (TextView) findViewById(R.id.LoadingDialogTextMessage);

		// Make a dupe of our text view
		TextView textMessage = new TextView (mContext);
		// The switcher needs two views, so this runs twice. Each copy takes the template's
		// padding, gravity, background, size, colors and typeface; the template itself is never
		// added to the switcher.
		textMessage.setPadding (temp.getPaddingLeft(), temp
				.getPaddingTop(), temp.getPaddingRight(), temp.getPaddingBottom());
		textMessage.setGravity (temp.getGravity());
		textMessage.setBackgroundDrawable (temp.getBackground());
		textMessage.setTextSize (TypedValue.COMPLEX_UNIT_PX, temp.getTextSize());
		textMessage.setTextColor(temp.getTextColors());
		textMessage.setTypeface (temp.getTypeface());

		return textMessage;
	}

	//=======================//
	// Inner Class Overrides //
	//=======================//
	/**
	 * Runnable run when the minimum show time has elapsed; carries out a pending message switch or dismissal.
	 */
	private class DelayMinimumShowTimeRunnable implements Runnable {
		/**
		 * A pending switch takes priority over a pending dismissal. doTextSwitch reposts this
		 * runnable, so the dismissal happens on the next run, SWITCHTEXT_DELAY later.
		 */
		public void run() {
			// The minimum show time has elapsed
			mIsMinimumShowTimeElapsed = true;

			// Check if we have a message switch to do
			if (mNewMessage != null) {
				doTextSwitch();
			}
			// Check if we have a dismiss that has been called
			else if (mDismissCalled == true) {
				doDismiss();
			}
		}
	}

	/**
	 * Struct to hold the message, and whether or not to hide the graphic, for the next message that should be added.
	 */
	private class SwitchTextStruct {
		/** The new message */
		private String _message = "";

		/** Whether or not to hide the graphic */
		private boolean _hideGraphic = false;

		/**
		 * Constructor that accepts the new message, and whether or not to hide the graphic.
		 */
		public SwitchTextStruct (String newMessage, boolean hideGraphic) {
			_message = newMessage;
			_hideGraphic = hideGraphic;
		}
	}
}
