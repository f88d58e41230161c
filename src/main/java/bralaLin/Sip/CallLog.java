/*
 * Shows the SIP call history as a list inside a SipHome parent activity. onCreate loads every
 * stored call log entry and gives each one a display name, looked up first in the guest's address
 * book and then among preset extensions. It then binds the entries to CallLogListAdapter. Tapping
 * a row checks the connection and registration state and asks the parent to call that extension.
 * With no entries, a no-calls text is shown instead. The adapter draws each row with color
 * selectors it builds once, plus a relative timestamp measured against the moment the adapter was
 * created.
 */
package bralaLin.Sip;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldaro.common.Contact;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.Utils;
import com.daldaro.common.logging.Logger;
import com.daldaro.sqlite.AddressBookDataSource;
import com.daldaro.sqlite.CallLogEntry;
import com.daldaro.sqlite.SipCallLogDataSource;
import com.daldaro.sqlite.SipPresetExtDataSource;

import bralaLin.Controls.DigiAddressBook;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Startup.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CallLog extends Activity 
{
	/**
	 * Created in onCreate and used later by the row click listener when SIP is not registered.
	 */
	private DigiErrorDialog mErrorDialog = null; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		
		// Setup runs inside one try block: an exception is logged and swallowed, and the remaining
		// steps are skipped, including resetting the parent's missed-calls badge.
		try
		{
			setContentView(ResourceFinder.getInstance().getLayout("sip_calllog"));
			
	    	TextView noCalls = (TextView) findViewById(R.id.Sip_CallLog_NoCalls);
		    noCalls.setText(ResourceFinder.getInstance().getString("Sip_CallLog_NoCalls"));
			
			SipCallLogDataSource callLogDs = new SipCallLogDataSource(this);
			final ArrayList<CallLogEntry> logEntries = callLogDs.getAll();
			
			// Retrieve Address Book
	    	AddressBookDataSource addressBook = new AddressBookDataSource(this);
			// Contacts are read once for the current guest id and reused for every entry's name
			// lookup below.
			ArrayList<Contact> _contacts = addressBook.getAllExt(Settings.getInstance().getGuestId());
			
			// create the digiErrorDialog
			mErrorDialog = new DigiErrorDialog(this, CallLog.this);

			if (logEntries.size()>0)
			{
				for (int i=0; i<logEntries.size(); i++)
				{
					// Name resolution order: the address book first; an empty result falls back to
					// the preset extension table; a null from that table leaves the contact's
					// stored name unchanged.
					String name = DigiAddressBook.getNameByExtension(_contacts, logEntries.get(i).getContact().getExt());
					if (name.equals(""))
					{
						// A new preset data source is created for each entry that the address book
						// did not match.
						SipPresetExtDataSource presetExtDs = new SipPresetExtDataSource(this);
						name = presetExtDs.getNameByExt(logEntries.get(i).getContact().getExt());
						
						if (name!=null)
		    			{
							logEntries.get(i).getContact().setName(name);
		    			}
					}
					else
					{
						logEntries.get(i).getContact().setName(name);
					}
				}

				ListView lv = (ListView) findViewById(R.id.Sip_List);
				
				// Background, selector and divider are applied only when there are entries, since
				// the list is shown only in this branch.
				lv.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_CallLog_ListBackground"));
				lv.setSelector(Utils.createSelector(this, ResourceFinder.getInstance().getGraphic("Sip_CallLog_ListSelector")));
				lv.setDivider(Utils.createDrawable(this, ResourceFinder.getInstance().getGraphic("Sip_CallLog_ListDivider")));
				
				CallLogListAdapter adapter = new CallLogListAdapter(this, ResourceFinder.getInstance().getLayout("calllogitem"), logEntries);
				lv.setAdapter(adapter);
				// Rows map one-to-one to logEntries, whose names were already resolved above, so
				// the clicked item carries the display name passed to makeCall.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					// Override for onItemClick to make a call to the clicked Contact
				    public void onItemClick(AdapterView<?> adapter, View arg1, int position, long id)
				    {
						// Checks run in order: server unavailable shows the disconnected alert,
						// unregistered shows the unregistered alert, and only otherwise is the SIP
						// registration flag consulted.
						if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.SERVER_UNAVAILABLE)) 
						{
							((SipHome) getParent()).showDisconnectedAlert();
						}
						else if (Settings.getInstance().compareConnectionState(Settings.ConnectionState.UNREGISTERED)) 
						{
							((SipHome) getParent()).showUnregisteredAlert();
						}
						else
						{
							if (Settings.getInstance().getIsSipRegistered())
							{
								CallLogEntry item = (CallLogEntry) adapter.getItemAtPosition(position);
								((SipHome) getParent()).makeCall(item.getContact().getExt(), item.getContact().getName(), false);
							}
							else
							{
								// The two null arguments leave the dialog's extra options unset,
								// so only the registration failure message is shown.
								mErrorDialog.show(ResourceFinder.getInstance().getString("Sip_AsteriskRegistrationFailedMessage"), null, null);
							}					
						}
				    }
				});
				lv.setVisibility(View.VISIBLE);
			}
			else
			{
				// Only the no-calls text is made visible here; the list stays as the layout
				// defines it.
				findViewById(R.id.Sip_CallLog_NoCalls).setVisibility(View.VISIBLE);
			}
			((SipHome)getParent()).resetMissedCallsTabBadge();
		}
		catch (Exception ex)
		{
			Logger.getInstance().logError(ex);
		}		
	}
	
    /**
     * Renders CallLogEntry rows, reusing recycled views through a ViewHolder stored in each row's
     * tag.
     */
    private class CallLogListAdapter extends ArrayAdapter<CallLogEntry>
    {
   	 	/**
   	 	 * Holds the same list passed to the ArrayAdapter superclass, so indexing by position
   	 	 * matches the adapter's items.
   	 	 */
   	 	private ArrayList<CallLogEntry> mLogEntries = new ArrayList<CallLogEntry>();
        private Context mContext;
    	/**
    	 * Fixed when the adapter is built, so relative times such as "5 minutes ago" do not
    	 * advance while this adapter is in use.
    	 */
    	private GregorianCalendar mNow;
    	private DecimalFormat mFormatter;
    	private ColorStateList mNameSelector = null;
    	private ColorStateList mExtLabelSelector = null;
    	private ColorStateList mExtSelector = null;
    	private ColorStateList mCallTimeSelector = null;
    	private ColorStateList mDurationSelector = null;

    	public CallLogListAdapter(Context context, int textViewResourceId, ArrayList<CallLogEntry> logEntries)
        {
            super(context, textViewResourceId, logEntries);
            mLogEntries = logEntries;
            mContext = context;
            
            mNow = new GregorianCalendar();
            
            // The pattern pads the integer part to at least two digits, so 5 prints as "05" and 12
            // as "12"; setting the separator to hidden drops a trailing decimal point.
            mFormatter = new DecimalFormat("#00.###");
            mFormatter.setDecimalSeparatorAlwaysShown(false);

			// Each selector combines the selected, unselected and pressed colors for one row
			// field; all five are built once here and shared by every row.
			mNameSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Sip_CallLog_PersonNameTextColorSelected"),
					ResourceFinder.getInstance().getColor("Sip_CallLog_PersonNameTextColorUnselected"), ResourceFinder.getInstance().getColor("Sip_CallLog_PersonNameTextColorPressed"));
			mExtLabelSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Sip_CallLog_ExtensionLabelTextColorSelected"),
					ResourceFinder.getInstance().getColor("Sip_CallLog_ExtensionLabelTextColorUnselected"), ResourceFinder.getInstance().getColor("Sip_CallLog_ExtensionLabelTextColorPressed"));
			mExtSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Sip_CallLog_ExtensionTextColorSelected"),
					ResourceFinder.getInstance().getColor("Sip_CallLog_ExtensionTextColorUnselected"), ResourceFinder.getInstance().getColor("Sip_CallLog_ExtensionTextColorPressed"));
			mCallTimeSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Sip_CallLog_CallTimeTextColorSelected"),
					ResourceFinder.getInstance().getColor("Sip_CallLog_CallTimeTextColorUnselected"), ResourceFinder.getInstance().getColor("Sip_CallLog_CallTimeTextColorPressed"));
			mDurationSelector = Utils.createColorStateListSelector(mContext, ResourceFinder.getInstance().getColor("Sip_CallLog_DurationTextColorSelected"),
					ResourceFinder.getInstance().getColor("Sip_CallLog_DurationTextColorUnselected"), ResourceFinder.getInstance().getColor("Sip_CallLog_DurationTextColorPressed"));
        }

        /**
         * Inflates a new row only when no recycled view is given, and then applies colors and
         * content to every row, because a recycled view still holds a previous row's values.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            ViewHolder viewHolder;
            
            if (v == null) 
            {
                LayoutInflater vi = ((Activity)mContext).getLayoutInflater();
                v = vi.inflate(ResourceFinder.getInstance().getLayout("calllogitem"), parent, false);
                viewHolder = new ViewHolder();
                viewHolder.Sip_CallLog_CallTypeImage = (ImageView) v.findViewById(R.id.Sip_CallLog_CallTypeImage);
                viewHolder.Sip_CallLog_Name = (TextView) v.findViewById(R.id.Sip_CallLog_Name);
                viewHolder.Sip_CallLog_ExtLabel = (TextView) v.findViewById(R.id.Sip_CallLog_ExtLabel);
                viewHolder.Sip_CallLog_Ext = (TextView) v.findViewById(R.id.Sip_CallLog_Ext);
                viewHolder.Sip_CallLog_Duration = (TextView) v.findViewById(R.id.Sip_CallLog_Duration);
                viewHolder.Sip_CallLog_CallTime = (TextView) v.findViewById(R.id.Sip_CallLog_CallTime);
                v.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) v.getTag();
            }

 	       // obtainStyledAttributes resolves to the enclosing CallLog activity; the call reads the
 	       // background attribute of the named style, giving 0 when it is not set.
 	       int[] attrs = new int[] { android.R.attr.background };
 	       TypedArray ta = obtainStyledAttributes( 
 	    		   ResourceFinder.getInstance().getStyle("Chat_ChatHome_ChatHistoryListItem"), 
 	    		   attrs);
 	       int backgroundColor = ta.getColor(0, 0);
 	       // The TypedArray is recycled straight after its single read.
 	       ta.recycle();
            
           // With no style background, rows alternate: positions 0, 2, 4 use the normal graphic
           // and 1, 3, 5 the alternate one.
           if(backgroundColor == 0)
           {
	           if(position%2 == 0)
	           {
	        	   v.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_CallLog_CallLogItemBackground"));
	           }
	           else
	           {
	        	   v.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Sip_CallLog_CallLogItemBackgroundAlternate"));
	           }
           }

				// Colors and the extension label are set on every call rather than only at
				// inflation, so recycled rows get them as well.
				viewHolder.Sip_CallLog_Name.setTextColor(mNameSelector);
				viewHolder.Sip_CallLog_ExtLabel.setText(ResourceFinder.getInstance().getString("Sip_CallLogPhoneNumber"));
				viewHolder.Sip_CallLog_ExtLabel.setTextColor(mExtLabelSelector);
				viewHolder.Sip_CallLog_Ext.setTextColor(mExtSelector);
				viewHolder.Sip_CallLog_CallTime.setTextColor(mCallTimeSelector);
				viewHolder.Sip_CallLog_Duration.setTextColor(mDurationSelector);

 	       // Name, extension, time, duration and icon are filled only when the entry at this
 	       // position is non-null.
 	       if (mLogEntries.get(position) != null) 
 	       {
	        	String name = mLogEntries.get(position).getContact().getName();
	        	// An empty stored name is shown as the "unknown" string, for example for numbers
	        	// that match neither the address book nor the presets.
	        	if(name.equals(""))
	        	{
	        		name = ResourceFinder.getInstance().getString("Sip_CallLog_Unknown");
	        	}
	        	viewHolder.Sip_CallLog_Name.setText(name);
	        	viewHolder.Sip_CallLog_Ext.setText(String.valueOf(mLogEntries.get(position).getContact().getExt()));
	        	
	        	String timestamp = getTimeStamp(mLogEntries.get(position).getDateTimeCalendar());
	        	viewHolder.Sip_CallLog_CallTime.setText(timestamp);
	        	
	        	// Splits the duration into minutes and seconds; a whole-number duration of 125
	        	// gives 2 and 5, shown as "02:05".
	        	String s = mFormatter.format(mLogEntries.get(position).getDuration() / 60) + ":" + mFormatter.format(mLogEntries.get(position).getDuration() % 60);
	        	viewHolder.Sip_CallLog_Duration.setText(s);
	        	
	        	// Both missed call types share one missed-call graphic; incoming and outgoing each
	        	// have their own.
	        	switch (mLogEntries.get(position).getCallType())
	        	{ 
	        		case Incoming: viewHolder.Sip_CallLog_CallTypeImage.setImageResource(ResourceFinder.getInstance().getGraphic("Sip_CallLog_IncomingCall")); break;
	        		case IncomingMissed: viewHolder.Sip_CallLog_CallTypeImage.setImageResource(ResourceFinder.getInstance().getGraphic("Sip_CallLog_MissedCall")); break;
	        		case Outgoing: viewHolder.Sip_CallLog_CallTypeImage.setImageResource(ResourceFinder.getInstance().getGraphic("Sip_CallLog_OutgoingCall")); break;
	        		case OutgoingMissed: viewHolder.Sip_CallLog_CallTypeImage.setImageResource(ResourceFinder.getInstance().getGraphic("Sip_CallLog_MissedCall")); break;
	        	}
 	       }

           return v;
         }
        
        /**
         * Caches the row's child views so findViewById runs only when a row is inflated.
         */
        private class ViewHolder
        {
			ImageView Sip_CallLog_CallTypeImage = null;
			TextView Sip_CallLog_Name = null;
			TextView Sip_CallLog_ExtLabel = null;
			TextView Sip_CallLog_Ext = null;
			TextView Sip_CallLog_Duration = null;
			TextView Sip_CallLog_CallTime = null;
        }
        
        /**
         * Turns a call time into text relative to mNow: times after mNow become "Future", calls on
         * the same calendar date show the clock time, and older calls show elapsed units or a day
         * label.
         */
        private String getTimeStamp(GregorianCalendar cal)
        {
        	String timestamp;
        	
        	if(cal.after(mNow))
        	{
        		timestamp = "Future";
        	}
        	else
        	{
        		// Here cal is not after mNow, so the difference is zero or positive.
        		long diffInMs = mNow.getTimeInMillis() - cal.getTimeInMillis();
        		
        		// The Utils helpers each derive a count from the same millisecond difference, and
        		// the branches below treat them as elapsed days, hours, minutes and seconds.
        		Long days = Utils.GetDaysDifference(diffInMs);
        		Long hours = Utils.GetHoursDifference(diffInMs);
				Long minutes = Utils.GetMinutesDifference(diffInMs);
				Long seconds = Utils.GetSecondsDifference(diffInMs);
        		
        		// Day, month and year must all match mNow; for example, a call at 15:07 today
        		// prints as "03:07 PM" in a 12-hour format.
        		if( cal.get(Calendar.DAY_OF_MONTH) == mNow.get(Calendar.DAY_OF_MONTH) && 
        				cal.get(Calendar.MONTH) == mNow.get(Calendar.MONTH) &&
        				cal.get(Calendar.YEAR) == mNow.get(Calendar.YEAR) )
				{
        			SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        			timestamp = format.format(cal.getTime());
				}
				else
				{
					// A call on an earlier calendar date can still be under a day old, for example
					// just before midnight, so small gaps still print as seconds or minutes.
					if (days==0)
					{
						if (hours==0)
						{
							if (minutes==0)
							{
								timestamp = seconds + " seconds ago";
							}
							else
							{
								timestamp = minutes + " minutes ago";
							}
						}
						else
						{
							// Gaps of 1 to 4 hours print as "N hours ago", for example "3 hours
							// ago"; 5 or more hours on a previous date print as "Yesterday".
							if (hours<5)
							{
								timestamp = hours + " hours ago";
							}
							else
							{
								timestamp = "Yesterday";
							}
						}
					}
					else if (days==1)
					{
						timestamp = "Yesterday";
					}
					else
					{
						// Two or more days print as a count, for example "4 days ago".
						timestamp = days + " days ago";
					}
				}
        	}
			return timestamp;
        }
    }
}
