/*
 * Shows the booking details passed in by the intent, lets the guest tick preferences, and books a
 * table through the RestaurantService web service. Confirming sends MakeReservation with the
 * chosen time in ticks, the ticked preference ids and the current guest id, and
 * onWebServiceTaskComplete routes each reply by its method name. A reply with a reservation opens
 * the thank-you dialog, or, when only an alternate time is offered, an alternate-time dialog whose
 * answer sends ConfirmReservation or ReleaseReservation. mReservationId holds the server's
 * reservation between those calls and is reset to 0 once it is confirmed or released. The three
 * dialogs are built once in onCreate and reused, and pending requests are cancelled in onDestroy.
 */
package bralaLin.Restaurants;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.Navigator;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.restaurants.ConfirmReservationRequest;
import com.daldaro.types.digiglass.restaurants.ConfirmReservationResponse;
import com.daldaro.types.digiglass.restaurants.MakeReservationRequest;
import com.daldaro.types.digiglass.restaurants.MakeReservationResponse;
import com.daldaro.types.digiglass.restaurants.Preference;
import com.daldaro.types.digiglass.restaurants.ReleaseReservationRequest;

import bralaLin.Controls.DigiCheckbox;
import bralaLin.Controls.DigiErrorDialog;
import bralaLin.Controls.DigiPositiveButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own web-service listener, so each WebServiceAsync created here reports back to
 * onWebServiceTaskComplete on this screen.
 */
public class ReservationPreferences extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse>
{
    /**
     * Restaurant and booking details shown on the page and in the thank-you dialog, filled from
     * the intent extras in onCreate.
     */
    private int mRestaurantId = 0;
    private String mRestaurantName = "";
    private long mNumOfGuests = 0;
    /**
     * Requested time as ticks, which is what MakeReservation sends; mTime is only the display text
     * of the same time.
     */
    private long mTimeTicks = 0;
    private String mTime = "";
    private String mDate = "";
    /**
     * Preference options to offer. onCreate needs this to be non-null, because a missing extra
     * makes listIterator throw and the screen shows the error dialog instead of the page.
     */
    private ArrayList<Preference> mPreferences = null;
    private String mModuleName = "";

    /**
     * Built in onCreate and torn down in onDestroy; each stays null only if onCreate failed before
     * creating it.
     */
    private DigiUserDialog mNoTimesDialog = null;
    private DigiUserDialog mAlternateTimeDialog = null;
    private DigiUserDialog mThankYouDialog = null;
    /**
     * Id of the reservation the server holds after MakeReservation, or 0 when none is held; the
     * alternate-time dialog releases on dismissal only while this is non-zero.
     */
    private int mReservationId = 0;
    /**
     * Set true when the guest accepts the alternate time, so dismissing that dialog does not
     * release the reservation being confirmed.
     */
    private boolean mAlternateTimeConfirm = false;
    private MakeReservationResponse mMakeReservationResponse = null;
    /**
     * Ticked preference ids, cleared and refilled on each confirm tap so repeated taps do not keep
     * earlier choices.
     */
    private ArrayList<Integer> mPreferenceIds = new ArrayList<Integer>();
    /**
     * One-element list with the current guest id from Settings, rebuilt for each MakeReservation
     * and ConfirmReservation request.
     */
    private ArrayList<Integer> mPassengerIds = null;
    private Settings mSettings = Settings.getInstance();
    /**
     * Every request task started here, kept so onDestroy can cancel it; entries are not removed
     * when a call completes.
     */
    protected List<WebServiceAsync> mWebServiceCalls = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // Missing numeric extras fall back to 0; missing string extras come back as null.
            mRestaurantId = getIntent().getIntExtra("RestaurantId", 0);
            mNumOfGuests = getIntent().getLongExtra("NumOfGuests", 0);
            mRestaurantName = getIntent().getStringExtra("RestaurantName");
            mDate = getIntent().getStringExtra("Date");
            mTime = getIntent().getStringExtra("Time");
            mTimeTicks = getIntent().getLongExtra("TimeTicks", 0);
            // The extra must be an ArrayList of Preference; any other type fails this cast and
            // lands in the catch below.
            mPreferences = (ArrayList<Preference>)getIntent().getSerializableExtra("Preferences");
            mModuleName = getIntent().getStringExtra("ModuleName");

            // Frame's onCreate overload is handed the page layout and the portrait and landscape
            // backgrounds; the view lookups below read from that layout.
            onCreate(savedInstanceState, 
                    ResourceFinder.getInstance().getLayout("restaurant_preferences"), 
                    ResourceFinder.getInstance().getGraphic("Restaurants_ReservationPreferences_PageBackgroundPortrait"),
                    ResourceFinder.getInstance().getGraphic("Restaurants_ReservationPreferences_PageBackgroundLandscape"));
            
            // Assigned only after the layout call succeeds. If anything before it throws, the list
            // stays null and onDestroy skips its cancel loop.
            mWebServiceCalls = new ArrayList<WebServiceAsync>();

            TextView t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_GuestsLabel);
            t.setText(ResourceFinder.getInstance().getString("Restaurants_Preferences_GuestsLabel"));
            t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_DayLabel);
            t.setText(ResourceFinder.getInstance().getString("Restaurants_Preferences_DayLabel"));
            t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_TimeLabel);
            t.setText(ResourceFinder.getInstance().getString("Restaurants_Preferences_TimeLabel"));

            t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_Instructions);
            t.setText(ResourceFinder.getInstance().getString("Restaurants_Preferences_Instructions"));

            t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_ConfirmButton);
            t.setText(ResourceFinder.getInstance().getString("Restaurants_Preferences_ConfirmButton"));

            t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_RestaurantName);
            t.setText(mRestaurantName);
            t.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_ReservationPreferences_NameBackground"));

            t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_Guests);
            t.setText(String.valueOf(mNumOfGuests));
            t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_Day);
            t.setText(mDate);
            t = (TextView)findViewById(R.id.Restaurants_ReservationPreferences_Time);
            t.setText(mTime);

            RelativeLayout r = (RelativeLayout)findViewById(R.id.Restaurants_ReservationPreferences_FooterBar);
            r.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Restaurants_ReservationPreferences_FooterBarBackground"));
            
            //Close this screen when the error dialog is dismissed
            this.setErrorListener(new DigiErrorDialog.DigiErrorDialogListener()
                {
                    @Override
                    public void onDialogDismissed(int errorCode, String message)
                    {
                        finish();
                    }
                });
            
            DigiPositiveButton confirmButton = (DigiPositiveButton)findViewById(R.id.Restaurants_ReservationPreferences_ConfirmButton);
            confirmButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    // Each tap books at the originally requested time; the alternate time is only
                    // taken through ConfirmReservation.
                    makeReservation(mTimeTicks);
                }
            });

            // Adds one table row per preference, each wrapping an inflated list item. The checkbox
            // tag carries the preference id that makeReservation collects later. An empty list
            // adds no rows, and the request then goes out with no preference ids.
            Iterator<Preference> iter = mPreferences.listIterator();
            LayoutInflater li = getLayoutInflater();
            DigiCheckbox preferenceCheckbox;
            View preferenceItem;
            TableLayout preferences = (TableLayout)findViewById(R.id.Restaurants_ReservationPreferences_PreferencesContainer);
            Preference preference;
            while(iter.hasNext())
            {
                preference = iter.next();
                preferenceItem = li.inflate(ResourceFinder.getInstance().getLayout("restaurant_preferences_listitem"), null);
                preferenceCheckbox = (DigiCheckbox)preferenceItem.findViewById(R.id.Restaurants_ReservationPreferences_PreferenceCheckbox);
                t = (TextView)preferenceItem.findViewById(R.id.Restaurants_ReservationPreferences_Preference);
                t.setText(preference.getText());
                preferenceCheckbox.setTag(preference.getId());
                TableRow row = new TableRow(this);
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.addView(preferenceItem);
                preferences.addView(row); 
            } 
            
            //Create No Times dialog
            createNoTimesDialog(li);
            
            //Create Alternate Time dialog
            createAlternateTimesDialog(li);
            
            //Create Thank You dialog
            createThankYouDialog(li);

            // The page becomes visible only once every step above has succeeded; on an exception
            // the catch shows the error dialog instead.
            RelativeLayout rl = (RelativeLayout)findViewById(R.id.Restaurants_ReservationPreferences_Page);
            rl.setVisibility(View.VISIBLE);
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(this.getString(ResourceFinder.getInstance().getString("Restaurants_Preferences_Error")));
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pending requests are cancelled so their replies do not reach this closed screen.
        if (mWebServiceCalls != null)
        {
            for (WebServiceAsync call : mWebServiceCalls)
            {
                call.cancel(true);
            }
            mWebServiceCalls.clear();
        }
        // Dialogs are torn down whether or not they are showing.
        if (mNoTimesDialog != null)
        {
            mNoTimesDialog.destroy();
        }
        if (mAlternateTimeDialog != null)
        {
            mAlternateTimeDialog.destroy();
        }
        if (mThankYouDialog != null)
        {
            mThankYouDialog.destroy();
        }
    }
    
    /**
     * Builds the dialog shown when MakeReservation succeeds but returns no reservation id. Its
     * single button only calls dismiss, and the screen is closed with RESULT_CANCELED by the
     * onDialogDismissed handler.
     */
    private void createNoTimesDialog(LayoutInflater li)
    {
        View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("restaurants_reservationerrordialog"), null);
        mNoTimesDialog = new DigiUserDialog(this, dialogView);
        mNoTimesDialog.setTitle(this.getString(ResourceFinder.getInstance().getString("Restaurants_NoTimesDialogTitle"))); 
        TextView t = (TextView)mNoTimesDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ErrorDialogMessage);
        t.setText(this.getString(ResourceFinder.getInstance().getString("Restaurants_NoTimesDialogMessage")));
        
        EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive);
        Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
        buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, this.getString(ResourceFinder.getInstance().getString("Restaurants_NoTimesDialogOkButton"))); 
        mNoTimesDialog.configureButtons(dialogButtons, buttonTitles);
        
        //Handle click event for buttons
        mNoTimesDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
        {
            @Override
            public void onDialogDismissed()
            {
                setResult(RESULT_CANCELED, null);
                finish();
            }
            
            @Override
            public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
            {
                mNoTimesDialog.dismiss();
            }
        });
    }
    
    /**
     * Builds the dialog that offers the server's alternate time. It uses the same error-dialog
     * layout as the no-times dialog, inflated separately, and its message text is filled in later
     * by makeReservationComplete once the alternate time is known.
     */
    private void createAlternateTimesDialog(LayoutInflater li)
    {
        View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("restaurants_reservationerrordialog"), null);
        mAlternateTimeDialog = new DigiUserDialog(this, dialogView);
        mAlternateTimeDialog.setTitle(this.getString(ResourceFinder.getInstance().getString("Restaurants_AlternateTimeDialogTitle")));        
        
        EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Positive, DigiUserDialog.DigiDialogButtonType.Negative);
        Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
        buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Positive, this.getString(ResourceFinder.getInstance().getString("Restaurants_AlternateTimeDialogYesButton")));
        buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Negative, this.getString(ResourceFinder.getInstance().getString("Restaurants_AlternateTimeDialogNoButton"))); 
        mAlternateTimeDialog.configureButtons(dialogButtons, buttonTitles);
        
        //Handle click event for buttons
        mAlternateTimeDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
        {
            @Override
            public void onDialogDismissed()
            {
                // Covers a dismissal with neither button, where a reservation is still held and
                // gets released. After confirmReservation or releaseReservation mReservationId is
                // 0, and after Yes mAlternateTimeConfirm is true, so either one skips the release
                // here.
                if ((mReservationId != 0) && (!mAlternateTimeConfirm))
                {
                    //Dialog was dismissed without making a selection
                    //Release reservation with server
                    releaseReservation();
                }                
            }
            
            @Override
            public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
            {
                // Yes sets the flag before confirmReservation and dismiss, so the dismissal
                // handler sees it and leaves the reservation alone. The loading indicator stays up
                // until the ConfirmReservation reply arrives.
                if (buttonType == DigiUserDialog.DigiDialogButtonType.Positive)
                {
                    showLoading(getString(ResourceFinder.getInstance().getString("Restaurants_MakingReservation")));
                    //Set bool for alternate time dialog dismissed event listener
                    mAlternateTimeConfirm = true;
                    //Confirm the reservation at the alternate time
                    confirmReservation();
                    mAlternateTimeDialog.dismiss();
                }
                else
                {
                    // No releases the held reservation; the reply to that release ends this screen
                    // with RESULT_OK through onWebServiceTaskComplete.
                    mAlternateTimeDialog.dismiss();
                    
                    //Some alternate time was offered but was not selected
                    //Release reservation with server
                    releaseReservation();
                }                                
            }
        });        
    }
    
    /**
     * Builds the success dialog. Its labels and booking details come from the fields read in
     * onCreate. On the alternate path, makeReservationComplete later overwrites the time field
     * with the alternate time.
     */
    private void createThankYouDialog(LayoutInflater li)
    {
        View dialogView = li.inflate(ResourceFinder.getInstance().getLayout("restaurants_reservationthankyoudialog"), null);
        
        TextView t = (TextView)dialogView.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogGuestsLabel);
        t.setText(ResourceFinder.getInstance().getString("Restaurants_ThankYouDialog_GuestsLabel"));
        t = (TextView)dialogView.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogDayLabel);
        t.setText(ResourceFinder.getInstance().getString("Restaurants_ThankYouDialog_DayLabel"));
        t = (TextView)dialogView.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogTimeLabel);
        t.setText(ResourceFinder.getInstance().getString("Restaurants_ThankYouDialog_TimeLabel"));

        mThankYouDialog = new DigiUserDialog(this, dialogView);
        mThankYouDialog.setTitle(this.getString(ResourceFinder.getInstance().getString("Restaurants_ReservationThankYouDialogTitle")));        
        
        EnumSet<DigiUserDialog.DigiDialogButtonType> dialogButtons = EnumSet.of(DigiUserDialog.DigiDialogButtonType.Default1, DigiUserDialog.DigiDialogButtonType.Default2);
        Hashtable<DigiUserDialog.DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiUserDialog.DigiDialogButtonType, String>();
        buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Default1, this.getString(ResourceFinder.getInstance().getString("Restaurants_ReservationThankYouDialogBackToMainMenuButton"))); 
        buttonTitles.put(DigiUserDialog.DigiDialogButtonType.Default2, this.getString(ResourceFinder.getInstance().getString("Restaurants_ReservationThankYouDialogBackToRestaurantsButton"))); 
        
        //Populate Thank You dialog fields
        t = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogMessage);
        t.setText(this.getString(ResourceFinder.getInstance().getString("Restaurants_ReservationThankYouDialogMessage")));
        t = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogRestaurantName);
        t.setText(mRestaurantName);
        t = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogGuests);
        t.setText(String.valueOf(mNumOfGuests));
        t = (TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogDay);
        t.setText(mDate);
        t = (TextView) mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogTime);
        t.setText(mTime);
        
        mThankYouDialog.configureButtons(dialogButtons, buttonTitles);
        
        //Handle click event for buttons
        mThankYouDialog.setListener(new DigiUserDialog.DigiUserDialogListener()
        {
            @Override
            public void onDialogDismissed()
            {
            }
            
            @Override
            public void onButtonClicked(DigiUserDialog.DigiDialogButtonType buttonType)
            {
                // Default1 goes to the home screen. Any other button, which here can only be
                // Default2, opens the restaurant list.
                mThankYouDialog.dismiss();
                if (buttonType == DigiUserDialog.DigiDialogButtonType.Default1)  
                {
                    Navigator.getInstance().goHome();
                }
                else
                {
                    //Take user back to restaurant list screen
                    Intent intent = new Intent(ReservationPreferences.this, RestaurantList.class);
                    // Clear any activities above RestaurantList from the stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The module name read from the intent is passed on under the key module_name.
                    intent.putExtra("module_name", mModuleName);
                    Navigator.getInstance().navigate(intent);
                }
            }
        });
    }
    
    /**
     * Builds and sends MakeReservation for the given time in ticks, with the ticked preferences
     * and the current guest. onWebServiceTaskComplete dismisses the loading indicator shown first
     * when the reply arrives. A failure while building or sending the request shows the error
     * dialog instead.
     */
    private void makeReservation(long reservationTicks)
    {
        try
        {
            showLoading(this.getString(ResourceFinder.getInstance().getString("Restaurants_MakingReservation")));    
            MakeReservationRequest request = new MakeReservationRequest();
            request.setRestaurantId(mRestaurantId);
            // The guest count is read as a long from the intent, but the request takes an int, so
            // it is narrowed here.
            request.setTotalGuestCount((int)mNumOfGuests);
            request.setReservationDateTimeTicks(reservationTicks);
            // Starts with an empty list, so a request with nothing ticked still carries a list.
            // The loop below swaps in mPreferenceIds on the first ticked box.
            request.setPreferenceIds(new ArrayList<Integer>());

            mPreferenceIds.clear();
            DigiCheckbox preferenceCheckbox;
            TableLayout preferences = (TableLayout)findViewById(R.id.Restaurants_ReservationPreferences_PreferencesContainer);
            int size = preferences.getChildCount();
            // Walks the table rows in order, one preference item per row. Example: with three rows
            // and the first and third ticked, mPreferenceIds ends as those two tags, in row order.
            for (int counter = 0; counter < size; counter++)
            {
                TableRow row = (TableRow)preferences.getChildAt(counter);
                preferenceCheckbox = (DigiCheckbox)row.findViewById(R.id.Restaurants_ReservationPreferences_PreferenceCheckbox);
                if (preferenceCheckbox.isChecked())
                {
                    // The tag must hold an Integer, as set in onCreate; anything else throws here
                    // and the catch shows the error dialog.
                    mPreferenceIds.add((Integer)preferenceCheckbox.getTag());
                    request.setPreferenceIds(mPreferenceIds);
                }
            }

            // A fresh list each time, holding only the guest id from Settings.
            mPassengerIds = new ArrayList<Integer>();
            mPassengerIds.add(mSettings.getGuestId());

            request.setGuestIds(mPassengerIds);

            WebServiceAsync webservice = new WebServiceAsync(this);
            // Recorded before it starts, so onDestroy can cancel it if the screen closes during
            // the call.
            this.mWebServiceCalls.add(webservice);
            // The body is the JSON form of the request object. onWebServiceTaskComplete routes
            // replies whose method is MakeReservation to makeReservationComplete.
            WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RestaurantService",
                "MakeReservation", GSON.getInstance().toJson(request, MakeReservationRequest.class));

            webservice.execute(webServiceRequest);            
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(this.getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
        }
    }
    
    /**
     * Handles the MakeReservation reply. A failed header or a parse error shows the error dialog.
     * On success, a reply with no reservation id opens the no-times dialog. Otherwise the id is
     * kept, and either the thank-you dialog opens when the table is reserved, or the
     * alternate-time dialog opens when the alternate ticks are non-zero. With an id but neither
     * reserved nor an alternate time, no dialog opens and the page stays as it is.
     */
    private void makeReservationComplete(String response)
    {
        try
        {
            mMakeReservationResponse = GSON.getInstance().fromJson(response, MakeReservationResponse.class);
            if (mMakeReservationResponse.getResponseHeader().IsSuccess)
            {
                if(mMakeReservationResponse.getReservationId() != null)
                {
                    // Kept so a later confirm or release can name this reservation.
                    mReservationId = mMakeReservationResponse.getReservationId();
    
                    //If reserved, show thank you dialog. Else show alternate time dialog
                    if (mMakeReservationResponse.getReserved())
                    {
                        mThankYouDialog.show();
    
                    }
                    else if (mMakeReservationResponse.getAlternateDateTimeTicks() != 0)
                    {
                        //Fill in the alternate time message
                        TextView t = (TextView)mAlternateTimeDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ErrorDialogMessage);
                        // The format string receives the requested time first and the server's
                        // alternate time second.
                        String message = String.format(this.getString(ResourceFinder.getInstance().getString("Restaurants_AlternateTimeDialogMessage")), mTime, mMakeReservationResponse.getAlternateDateTime());
                        t.setText(message);
                        // The thank-you dialog shown once the alternate is confirmed gives its time.
                        ((TextView)mThankYouDialog.findViewById(R.id.Restaurants_ReservationChooseTime_ThankYouDialogTime)).setText(mMakeReservationResponse.getAlternateDateTime());
                        mAlternateTimeDialog.show();
                    }
                }
                else
                {
                    mNoTimesDialog.show();
                }
            }
            else
            {
                showError(this.getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
            }
        }                
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(this.getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
        }        
    }
    
    /**
     * Asks the server to confirm the held reservation for the current guest at the alternate time.
     * mReservationId is cleared right after the request is sent, so the dismissal handler of the
     * alternate-time dialog finds nothing to release.
     */
    private void confirmReservation()
    {
        try
        {
            ConfirmReservationRequest request = new ConfirmReservationRequest();
            request.setReservationId(mReservationId);
    
            mPassengerIds = new ArrayList<Integer>();
            mPassengerIds.add(mSettings.getGuestId());

            request.setGuestIds(mPassengerIds);

            WebServiceAsync webservice = new WebServiceAsync(this);
            this.mWebServiceCalls.add(webservice);
            WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RestaurantService", 
                "ConfirmReservation", GSON.getInstance().toJson(request, ConfirmReservationRequest.class));

            webservice.execute(webServiceRequest);
            
            mReservationId = 0;
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(this.getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
        }
    }

    /**
     * Handles the ConfirmReservation reply. Success opens the thank-you dialog, which already
     * shows the alternate time. A failed header or a parse error shows the error dialog.
     */
    private void confirmReservationComplete(String response)
    {
        try
        {
            ConfirmReservationResponse confirmReservationResponse = GSON.getInstance().fromJson(response, ConfirmReservationResponse.class);
            if (confirmReservationResponse.getResponseHeader().IsSuccess)
            {
                mThankYouDialog.show();
            }
            else
            {
                showError(this.getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
            }
        }                
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
            showError(this.getString(ResourceFinder.getInstance().getString("Restaurants_MakeReservation_Error")));
        }
    }
    
    /**
     * Hands the held reservation back to the server. An exception while sending is only logged, so
     * no error dialog appears and the screen stays open. Otherwise the reply, whatever it says,
     * closes the screen with RESULT_OK.
     */
    private void releaseReservation()
    {
        try
        {
            ReleaseReservationRequest request = new ReleaseReservationRequest();
            request.setReservationId(mReservationId); 
    
            WebServiceAsync webservice = new WebServiceAsync(this);
            this.mWebServiceCalls.add(webservice);
            WebServiceRequest webServiceRequest = new WebServiceRequest(mSettings.getServiceAddress(), "RestaurantService",
                "ReleaseReservation", GSON.getInstance().toJson(request, ReleaseReservationRequest.class));

            webservice.execute(webServiceRequest);
            
            // Cleared after sending; the dismissal handler only releases while the id is non-zero.
            mReservationId = 0;
        }
        catch (Exception ex)
        {
            Logger.getInstance().logError(ex);
        }
    }

    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result)
    {
        // Replies are routed by method name. Any name other than MakeReservation or
        // ConfirmReservation is treated as a finished ReleaseReservation. That ends this screen
        // with RESULT_OK, whether the release succeeded or not. The loading indicator shown before
        // each request goes first.
        dismissLoading();
        // result.method must be non-null, since equals is called on it directly.
        if (result.method.equals("MakeReservation"))
        {
            makeReservationComplete(result.response);
        }
        else if (result.method.equals("ConfirmReservation"))
        {
            confirmReservationComplete(result.response);
        }
        else
        {
            //ReleaseReservation complete
            //Close this screen
            setResult(RESULT_OK, null);
            finish();
        }
    }
    
    /**
     * Changes in connection state cause no action on this screen.
     */
    @Override
    protected void checkState(int connectionState)
    {
    }
    
    /**
     * Returns its argument unchanged, so this.getString calls given a String from ResourceFinder
     * use that text as it is rather than looking up a resource.
     */
    private String getString(String string)
    {
        return string;
    }
}
