/*
 * Shows a countdown to a cruise date the user picks, or a prompt to pick one. onCreate builds a
 * ViewSwitcher holding a set-date view and a timer view, and opens the timer view only when
 * Settings already holds a date. Both buttons open one shared DatePickerDialog, whose listener
 * checks the date, stores it through Settings and restarts a Handler tick. Each tick runs
 * UpdateFlipClock, which schedules the next tick one second later and writes days, hours, minutes
 * and seconds to four flip controls. When the difference is no longer positive, it calls
 * EndCruiseCountdown instead.
 */
package bralaLin.CruiseCountdown;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;

import bralaLin.Controls.DigiFlipControl;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class CruiseCountdownHome extends Frame {

	
	/**
	 * Holds mSetDateView at index 0 and mTimerView at index 1. showNext wraps around, so each call
	 * moves to whichever of the two views is not showing.
	 */
	private ViewSwitcher mViewSwitcher = null;
	private View mSetDateView = null;
	private View mTimerView = null;
	/**
	 * One dialog shared by the set-date and change-date buttons. Its selection is reset in the
	 * listener when a date is rejected.
	 */
	private DatePickerDialog mDatePicker = null;
	
	private DigiFlipControl mFlipDays = null;
	private DigiFlipControl mFlipHours = null;
	private DigiFlipControl mFlipMinutes = null;
	private DigiFlipControl mFlipSeconds = null;
	
	/**
	 * Handler and runnable form a self-rescheduling one-second chain. Removing mCountdownRunnable
	 * from this handler stops it.
	 */
	private Handler mUpdateFlipClockHandler = null;
	private CountdownRunnable mCountdownRunnable = null;
	
	private Settings mSettings = Settings.getInstance();
	
	/**
	 * Accepts a date only if its midnight lies from now up to under 86,400,000 seconds (1000 days)
	 * ahead. Picking today at 10:00 gives about -36,000 seconds, so it is rejected. Picking
	 * tomorrow is accepted.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
	    new DatePickerDialog.OnDateSetListener() {
	        public void onDateSet(DatePicker view, int year, int month, int day) {
	        	
	        	try {
	        	
		        	//validate the date according to the cruise date rules before saving
		        	GregorianCalendar selectedDate = new GregorianCalendar(year, month, day);
		        	//difference between the selected date and the current date
		        	GregorianCalendar currentDate = new GregorianCalendar();
		        	long diffInMs = selectedDate.getTimeInMillis() - currentDate.getTimeInMillis();
		        	long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs);
		        	if ((diffInSec >= 0) && (diffInSec < 86400000)) {
		        		//save date
		        		GregorianCalendar savedDate = mSettings.getCruiseDate();
		        		// The date is set before saveData so that saveData writes it. The previous
		        		// value kept in savedDate is the rollback target.
		        		mSettings.setCruiseDate(selectedDate);
		        		try {
		        			mSettings.saveData();
		        		} catch (Exception ex) {
		        			Logger.getInstance().logError(ex);
		        			// The date that was not stored is not kept in memory either.
		        			mSettings.setCruiseDate(savedDate);
		        			showError(getString(ResourceFinder.getInstance().getString("CruiseCountdown_PageError")));
		        			return;
		        		}
		        		
			        	TextView cruiseDate = (TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_CruiseDate);
			        	// Reads the date back from Settings, which now holds selectedDate, to show
			        	// it on the timer view.
			        	cruiseDate.setText(DateFormat.getDateInstance().format(Settings.getInstance().getCruiseDate().getTime()));
			        	
			        	if (selectedDate.before(currentDate)) {
			        		EndCruiseCountdown();
			        	} else {
					        //show or update the flip counter
				        	if (mViewSwitcher.getCurrentView() == mSetDateView) {
				        		mViewSwitcher.showNext();
				        	}
				        	// Clears any pending tick before posting, so changing the date never
				        	// leaves two chains each reposting every second.
				        	mUpdateFlipClockHandler.removeCallbacks(mCountdownRunnable);
				        	mUpdateFlipClockHandler.postDelayed(mCountdownRunnable, 1000);
			        	}
		        		
		        	} else {
		        		//show error indicating date is incorrect
		        		GregorianCalendar cal = mSettings.getCruiseDate();
		        		// Falls back to today when no date was ever stored, so the reopened picker
		        		// shows a sensible date.
		        		if (cal == null) {
		        			cal = new GregorianCalendar();
		        		}
		        		mDatePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		        		showError(getString(ResourceFinder.getInstance().getString("CruiseCountdown_DateOutOfRangeError")));
		        	}
	        	} catch(Exception ex) {
        			Logger.getInstance().logError(ex);
        			showError(getString(ResourceFinder.getInstance().getString("CruiseCountdown_PageError")));
        		}
	        	
	        }
	    };
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		try {
			// The base Frame receives the layout and separate portrait and landscape backgrounds
			// looked up by name through ResourceFinder.
			super.onCreate(
					savedInstanceState, 
					ResourceFinder.getInstance().getLayout("cruisecountdown"), 
					ResourceFinder.getInstance().getGraphic("CruiseCountdown_CruiseCountdownHome_PageBackgroundPortrait"), 
					ResourceFinder.getInstance().getGraphic("CruiseCountdown_CruiseCountdownHome_PageBackgroundLandscape"));
			    
	        // load saved cruise information, if it exists
	        GregorianCalendar cal = mSettings.getCruiseDate();
	        // With no stored date, the picker opens on today's date in the default time zone.
	        if (cal == null) {
	            cal = new GregorianCalendar(TimeZone.getDefault());
	            cal.setTime(new Date());
			}
			mDatePicker = new DatePickerDialog(this, mDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			
			LayoutInflater li = getLayoutInflater();
			mViewSwitcher = new ViewSwitcher(this);
			// The switcher is created in code and fills the page it is added to.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			mViewSwitcher.setLayoutParams(params);
			mSetDateView = li.inflate(ResourceFinder.getInstance().getLayout("cruisecountdownsetdate"), null);
			mTimerView = li.inflate(ResourceFinder.getInstance().getLayout("countdowntimer"), null);
			
			((TextView)mSetDateView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_EnterDateMessage)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_EnterDateMessage"));
			((TextView)mSetDateView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_SetDateButton)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_SetDateButton"));
			((TextView)mSetDateView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_EnjoyYourCruise)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_CruiseCountdownHome_EnjoyYourCruise"));
			((TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_CruiseBeginsHeaderMessage)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_CruiseBeginsHeaderText"));
			((TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_DaysLabel)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_DaysLabel"));
			((TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_HoursLabel)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_HoursLabel"));
			((TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_MinutesLabel)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_MinutesLabel"));
			((TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_SecondsLabel)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_SecondsLabel"));
			((TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_CruiseDateLabel)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_CruiseDateLabel"));
			((TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_ChangeDateButton)).setText(ResourceFinder.getInstance().getString("CruiseCountdown_ChangeDateButton"));
			
			mUpdateFlipClockHandler = new Handler();
			mCountdownRunnable = new CountdownRunnable();
			
			// Order matters: the set-date view goes first, so it is the one shown initially and
			// index 0 for the wrap-around showNext calls.
			mViewSwitcher.addView(mSetDateView);
			mViewSwitcher.addView(mTimerView);
			
			mFlipDays = (DigiFlipControl)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_FlipDays);
			mFlipHours = (DigiFlipControl)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_FlipHours);
			mFlipMinutes = (DigiFlipControl)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_FlipMinutes);
			mFlipSeconds = (DigiFlipControl)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_FlipSeconds);
			
			//set to 3 digits so the countdown can show up to 999 days
			mFlipDays.setNumberOfDigits(3);
			
			RelativeLayout page = (RelativeLayout)findViewById(R.id.CruiseCountdown_CruiseCountdownHome_Page);
			page.addView(mViewSwitcher);
			
			InitializeSetDateView();
			InitializeCountdownTimerView();
			
			// The timer view is shown before any end check, so EndCruiseCountdown's showNext wraps
			// back to the set-date view when the date has passed.
			if (mSettings.getCruiseDate() != null) {
	    		mViewSwitcher.showNext();
	    		//end the countdown if the cruise date has already passed
            	GregorianCalendar currentDate = new GregorianCalendar();
            	if (mSettings.getCruiseDate().before(currentDate)) {
            		EndCruiseCountdown();
            	} else {
            		// The first tick is delayed one second; until then the flip controls keep
            		// whatever they were initialised with.
            		mUpdateFlipClockHandler.postDelayed(mCountdownRunnable, 1000);
            	}
	        } 
			
		} catch (Exception ex) {
			Logger.getInstance().logError(ex);
			showError(getString(ResourceFinder.getInstance().getString("CruiseCountdown_PageError")));
		}
		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The handler is null if onCreate failed before creating it. Removing callbacks stops
		// ticks from updating views after destruction.
		if (mUpdateFlipClockHandler != null) {
    		mUpdateFlipClockHandler.removeCallbacks(mCountdownRunnable);
    	}
	}
	
	protected void checkState(int state) {
		//do nothing, we don't need to check connection state
	}
	
	private void InitializeSetDateView() {
		Button setDateButton = (Button)mSetDateView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_SetDateButton);
		setDateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDatePicker.show();
			}
		});
	}
	
	private void InitializeCountdownTimerView() {
        Button changeDateButton = (Button)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_ChangeDateButton);
        changeDateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDatePicker.show();
			}
		});
        
        if (mSettings.getCruiseDate() != null) {
            TextView cruiseDate = (TextView)mTimerView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_CruiseDate);
            cruiseDate.setText(DateFormat.getDateInstance().format(mSettings.getCruiseDate().getTime()));
		}
	}
	

	/**
     * This method is used to calculate all the values for the flip clock
     */
	public void UpdateFlipClock() {		
		// The date difference comes from Utils. A positive value keeps the countdown running, and
		// zero or less ends it.
		long dateDiff = Utils.GetDateDifference(mSettings.getCruiseDate());
		if (dateDiff > 0) {
			//get the differences from the cruise date and set the clockface
			mUpdateFlipClockHandler.postDelayed(mCountdownRunnable, 1000);
			// Each unit is derived from the same dateDiff by its Utils helper, so all four
			// controls reflect one moment.
			Long days = Utils.GetDaysDifference(dateDiff);
			Long hours = Utils.GetHoursDifference(dateDiff);
			Long minutes = Utils.GetMinutesDifference(dateDiff);
			Long seconds = Utils.GetSecondsDifference(dateDiff);
			mFlipDays.setDigits(days);
			mFlipHours.setDigits(hours);
			mFlipMinutes.setDigits(minutes);
			mFlipSeconds.setDigits(seconds);
		} else {
			//show the congratulatory end screen
			EndCruiseCountdown();
		}
	}
	
	private void EndCruiseCountdown() {
		// Called while the timer view is current, this wraps back to the set-date view.
		mViewSwitcher.showNext();
		//show the enjoy your cruise message if the cruise date is in the past
		if (mSettings.getCruiseDate() != null && Utils.GetDateDifference(mSettings.getCruiseDate()) < 0) {
			mSetDateView.findViewById(R.id.CruiseCountdown_CruiseCountdownHome_EnjoyYourCruise).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Each run does one UpdateFlipClock call. Any repetition comes from UpdateFlipClock reposting
	 * this same instance.
	 */
	public class CountdownRunnable implements Runnable {
    		
			public void run() {
				UpdateFlipClock();
			}
			
    }
	
	//returns the given text unchanged
	private String getString(String text) {
		// Calls that pass a String, such as the ResourceFinder lookups, resolve to this overload
		// rather than the Activity's resource-id getString.
		return text;
	}
	
}
