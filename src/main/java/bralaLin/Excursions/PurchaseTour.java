/*
 * Lets a guest buy tickets for one tour. The tour and the option settings arrive as JSON intent
 * extras, and the room's guests are fetched from the server so that someone can be picked to be
 * charged. One picker chooses either a tour time or a tour language, depending on the options'
 * language flag. Two more pickers choose adult and child quantities, and a last one chooses the
 * guest to charge; CalculateTotal, ShowConfirmation and MakePurchase all read these pickers'
 * selected ids. The purchase button opens a confirmation dialog, its positive button sends an
 * async purchase request, and onWebServiceTaskComplete routes each reply by method name, ending in
 * a thank-you dialog that closes the screen. onSaveInstanceState stores the picker selections and
 * the guest list, and onCreate reads them back only after every picker has been built.
 */
package bralaLin.Excursions;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.GSON;
import com.daldaro.common.ResourceFinder;
import com.daldaro.common.Settings;
import com.daldaro.common.WebServiceAsync;
import com.daldaro.common.WebServiceRequest;
import com.daldaro.common.WebServiceResponse;
import com.daldaro.common.logging.Logger;
import com.daldaro.types.digiglass.common.GuestInfo;
import com.daldaro.types.digiglass.core.GetRoomGuestsRequest;
import com.daldaro.types.digiglass.core.GetRoomGuestsResponse;
import com.daldaro.types.digiglass.excursions.GetOptionsResponse;
import com.daldaro.types.digiglass.excursions.MakePurchaseBaseRequest;
import com.daldaro.types.digiglass.excursions.MakePurchaseBaseResponse;
import com.daldaro.types.digiglass.excursions.TourWithTimes;

import bralaLin.Controls.DigiListPicker;
import bralaLin.Controls.DigiListPicker.DigiListPickerListener;
import bralaLin.Controls.DigiPositiveButton;
import bralaLin.Controls.DigiUserDialog;
import bralaLin.Controls.DigiUserDialog.DigiDialogButtonType;
import bralaLin.Controls.DigiUserDialog.DigiUserDialogListener;
import bralaLin.FullMenu.Frame;
import bralaLin.Startup.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;

/**
 * Both async calls this screen makes, the guest lookup and the purchase, report back through the
 * single onWebServiceTaskComplete callback, which tells them apart by method name.
 */
public class PurchaseTour extends Frame implements WebServiceAsync.WebServiceListener<WebServiceResponse> {

    /**
     * Last successful guest-list reply. It is null until GetRoomGuestsComplete succeeds or a saved
     * copy is restored, and it is written to the saved state as JSON so that a recreated screen
     * can skip the network call.
     */
    private GetRoomGuestsResponse mGuests = null;
    /**
     * Deserialized from the "Tour" extra. Its language entries are changed in place by
     * CreateLanguagesListForPicker, which stamps each one with the id and key of its owning time.
     */
    private TourWithTimes mTour = null;
    /**
     * Deserialized from the "Options" extra. It supplies the currency symbol, the ticket limit,
     * the language flag and the default thank-you text.
     */
    private GetOptionsResponse.Options mOptions = null;
    /**
     * Only one of this and mLanguagesListPicker is built, depending on getUseLanguages(); the
     * other stays null, so every use checks the same flag first.
     */
    private DigiListPicker mTimesListPicker = null;
    private DigiListPicker mLanguagesListPicker = null;
    private DigiListPicker mAdultQuantityListPicker = null;
    private DigiListPicker mChildQuantityListPicker = null;
    private DigiListPicker mChargeToListPicker = null;
    /**
     * The pattern "#.00" always gives two decimals but drops a zero integer part: 45.5 becomes
     * "45.50" and 0 becomes ".00".
     */
    private DecimalFormat mTotalFormatter = null;
    private DigiUserDialog mConfirmDialog = null;
    private DigiUserDialog mThankYouDialog = null;
    private TextView mTotalText = null;
    /**
     * Time whose adult and child item keys go into the purchase details. In time mode it is the
     * selected time; in language mode it is the time whose id matches the selected language's tour
     * time id.
     */
    private TourWithTimes.TourTime mSelectedTime = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is logged and shown as the loading error; the screen is left
        // as far as it got.
        try {
            // The base class overload is given this screen's layout and its portrait and landscape
            // backgrounds; every findViewById below looks for views of that layout.
            onCreate(savedInstanceState, ResourceFinder.getInstance().getLayout("excursions_purchasetour"),
                    ResourceFinder.getInstance().getGraphic("Excursions_PurchaseTour_PageBackgroundPortrait"),
                    ResourceFinder.getInstance().getGraphic("Excursions_PurchaseTour_PageBackgroundLandscape"));

            // mTour and mOptions are used from here on without null checks, so both extras must
            // hold valid JSON for setup to finish.
            mTour = GSON.getInstance().fromJson(getIntent().getStringExtra("Tour"), TourWithTimes.class);
            mOptions = GSON.getInstance().fromJson(getIntent().getStringExtra("Options"), GetOptionsResponse.Options.class);

            ((TextView) findViewById(R.id.Excursions_PurchaseTour_PortLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_PortLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_TourAdultPriceLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_AdultPriceLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_TourChildPriceLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ChildPriceLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_TourTimeLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TourTimeLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_TourLanguageLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TourLanguageLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_AdultQuantityLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_AdultQuantityLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_ChildQuantityLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ChildQuantityLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_ChargeToLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ChargeToLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_TotalLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TotalLabel"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_PurchaseButton)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_PurchaseButton"));
            ((TextView) findViewById(R.id.Excursions_PurchaseTour_PortLabel)).setText(
                    ResourceFinder.getInstance().getString("Excursions_PurchaseTour_PortLabel"));

            // Header, port graphic and footer backgrounds come from ResourceFinder graphic ids
            // rather than from the layout itself.
            RelativeLayout headerContainer = (RelativeLayout) findViewById(R.id.Excursions_PurchaseTour_HeaderContainer);
            headerContainer.setBackgroundResource(
                    ResourceFinder.getInstance().getGraphic("Excursions_PurchaseTour_HeaderBackground"));

            ImageView portGraphic = (ImageView) findViewById(R.id.Excursions_PurchaseTour_PortGraphic);
            portGraphic.setBackgroundResource(
                    ResourceFinder.getInstance().getGraphic("Excursions_PurchaseTour_PortGraphic"));

            RelativeLayout footerContainer = (RelativeLayout) findViewById(R.id.Excursions_PurchaseTour_Footer);
            footerContainer.setBackgroundResource(
                    ResourceFinder.getInstance().getGraphic("Excursions_PurchaseTour_FooterBackground"));

            // Both dialogs have to exist before the lines below write the port and tour name into
            // the confirmation view. createThankYouDialog reads mTour and mOptions, so it must run
            // after they are parsed.
            createConfirmDialog();
            createThankYouDialog();

            // Port and tour name are written into the page and into the confirmation dialog once
            // here; ShowConfirmation fills only the fields that depend on the selections.
            TextView portName = (TextView) findViewById(R.id.Excursions_PurchaseTour_Port);
            TextView confirmPortName = (TextView) mConfirmDialog.findViewById(R.id.Excursions_PurchaseTour_ConfirmationPort);
            portName.setText(mTour.getPortName());
            confirmPortName.setText(mTour.getPortName());

            TextView tourName = (TextView) findViewById(R.id.Excursions_PurchaseTour_TourName);
            TextView confirmTourName = (TextView) mConfirmDialog.findViewById(R.id.Excursions_PurchaseTour_ConfirmationTourName);
            tourName.setText(mTour.getName());
            confirmTourName.setText(mTour.getName());
            tourName.setBackgroundResource(ResourceFinder.getInstance().getGraphic("Excursions_PurchaseTour_NameBackground"));

            // A tour without an adult price has its price and label hidden. CalculateTotal and the
            // quantity validation also skip the missing price.
            TextView adultPrice = (TextView) findViewById(R.id.Excursions_PurchaseTour_TourAdultPrice);
            if (mTour.getAdultPrice() != null) {
                adultPrice.setText(mTour.getAdultPrice().getText());
            }
            else{
                adultPrice.setVisibility(View.GONE);
                findViewById(R.id.Excursions_PurchaseTour_TourAdultPriceLabel).setVisibility(View.GONE);
            }

            // Child price follows the same rule; with no child price, ShowConfirmation also hides
            // the child quantity row of the dialog.
            TextView childPrice = (TextView) findViewById(R.id.Excursions_PurchaseTour_TourChildPrice);
            TextView childPriceLabel = (TextView) findViewById(R.id.Excursions_PurchaseTour_TourChildPriceLabel);
            if (mTour.getChildPrice() != null) {
                childPrice.setText(mTour.getChildPrice().getText());
            }
            else{
                childPrice.setVisibility(View.GONE);
                childPriceLabel.setVisibility(View.GONE);
            }

            mTotalText = (TextView) findViewById(R.id.Excursions_PurchaseTour_Total);
            mTotalFormatter = new DecimalFormat("#.00");

            // No quantity is chosen yet, so the total starts at the currency symbol followed by
            // ".00".
            mTotalText.setText(mOptions.getCurrencySymbol() + mTotalFormatter.format(0));

            // The button only validates and opens the confirmation dialog; nothing is sent until
            // the dialog's positive button is pressed.
            DigiPositiveButton purchaseButton = (DigiPositiveButton) findViewById(R.id.Excursions_PurchaseTour_PurchaseButton);
            purchaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ShowConfirmation();
                }
            });

            // Language mode hides the time label and picker and builds the language picker in
            // their place; otherwise the time picker is built and the language views keep their
            // layout state.
            if (mOptions.getUseLanguages()) {
                TextView timeLabel = (TextView) findViewById(R.id.Excursions_PurchaseTour_TourTimeLabel);
                timeLabel.setVisibility(View.GONE);
                DigiListPicker timesListPicker = (DigiListPicker) findViewById(R.id.Excursions_PurchaseTour_TourTimeListPicker);
                timesListPicker.setVisibility(View.GONE);
                CreateTourLanguagesListPickerListener();
            }
            else{
                CreateTourTimesListPickerListener();
            }

            // Quantity and charge-to pickers are always built here. The charge-to picker gets its
            // data later, from GetRoomGuestsComplete.
            CreateAdultQuantityListPickerListener();
            CreateChildQuantityListPickerListener();
            CreateChargeToListPickerListener();

            // A non-null bundle means the screen is being recreated, so selections saved by
            // onSaveInstanceState are put back onto the freshly built pickers.
            if (savedInstanceState != null) {
                // A saved guest list is replayed through GetRoomGuestsComplete to refill the
                // charge-to picker without a request; a missing one triggers a new fetch, and that
                // reply is handled later.
                mGuests = GSON.getInstance().fromJson(savedInstanceState.getString("Guests"), GetRoomGuestsResponse.class);
                if (mGuests != null) {
                    GetRoomGuestsComplete(mGuests);
                }
                else{
                    GetRoomGuests();
                }

                // Bundle.getInt returns 0 for an absent key, so a missing entry reads as the first
                // position rather than as "nothing chosen".
                int adultQuantitySelectedPosition = savedInstanceState.getInt("AdultQuantitySelectedPosition");
                int childQuantitySelectedPosition = savedInstanceState.getInt("ChildQuantitySelectedPosition");
                int chargeToSelectedPosition = savedInstanceState.getInt("ChargeToSelectedPosition");

                if (mOptions.getUseLanguages()) {
                    int languageSelectedPosition = savedInstanceState.getInt("LanguageSelectedPosition");

                    // The previous and current pairs are restored in the same shape in which
                    // onSaveInstanceState stored them.
                    mLanguagesListPicker.setPreviousSelection(savedInstanceState.getInt("LanguagePreviousSelectedId"),
                                                              savedInstanceState.getInt("LanguagePreviousSelectedPosition"));
                    mLanguagesListPicker.setSelection(savedInstanceState.getInt("LanguageSelectedId"), languageSelectedPosition);

                    // A negative saved position skips the text and time restore, leaving the
                    // picker's default text.
                    if (languageSelectedPosition >= 0) {
                        TourWithTimes.TourTimeLanguage language = null;
                        List<TourWithTimes.TourTimeLanguage> allTourLanguages = CreateLanguagesListForPicker();
                        // The rebuilt list has the same order as the picker data, with the first
                        // available time's languages followed by the first limited-ticket time's.
                        // For example, saved position 3 with 2 available-time languages picks the
                        // second limited-ticket language.
                        language = allTourLanguages.get(languageSelectedPosition);
                        if (language != null) {
                            mLanguagesListPicker.setText(language.getLanguageName());
                            // mSelectedTime is found the same way the language picker's
                            // onItemSelected finds it, by matching the language's stamped tour
                            // time id; the last match wins.
                            for (TourWithTimes.TourTime tourTime : CreateTimesListForPicker()) {
                                if (tourTime.getId().equals(language.getTourTimeId()))
                                    mSelectedTime = tourTime;
                            }
                        }
                    }
                }
                else{
                    int timeSelectedPosition = savedInstanceState.getInt("TimeSelectedPosition");

                    mTimesListPicker.setPreviousSelection(savedInstanceState.getInt("TimePreviousSelectedId"),
                                                          savedInstanceState.getInt("TimePreviousSelectedPosition"));
                    mTimesListPicker.setSelection(savedInstanceState.getInt("TimeSelectedId"), timeSelectedPosition);

                    // The position indexes CreateTimesListForPicker's order, which matches how the
                    // time picker was filled: available times first, then limited-ticket times.
                    if (timeSelectedPosition >= 0) {
                        TourWithTimes.TourTime time = null;
                        List<TourWithTimes.TourTime> allTourTimes = CreateTimesListForPicker();
                        time = allTourTimes.get(timeSelectedPosition);
                        if (time != null) {
                            mSelectedTime = time;
                            mTimesListPicker.setText(time.getStartDateTime().getFriendlyDateTime());
                        }
                    }
                }

                // Adult and child quantity pickers restore their previous selections too, because
                // setPrevious uses them to roll back a choice that breaks the ticket limit.
                mAdultQuantityListPicker.setPreviousSelection(savedInstanceState.getInt("AdultQuantityPreviousSelectedId"),
                                                   savedInstanceState.getInt("AdultQuantityPreviousSelectedPosition"));
                mAdultQuantityListPicker.setSelection(savedInstanceState.getInt("AdultQuantitySelectedId"), adultQuantitySelectedPosition);

                if (adultQuantitySelectedPosition >= 0) {
                    mAdultQuantityListPicker.setText(adultQuantitySelectedPosition);
                }

                mChildQuantityListPicker.setPreviousSelection(savedInstanceState.getInt("ChildQuantityPreviousSelectedId"),
                                                              savedInstanceState.getInt("ChildQuantityPreviousSelectedPosition"));
                mChildQuantityListPicker.setSelection(savedInstanceState.getInt("ChildQuantitySelectedId"), childQuantitySelectedPosition);

                if (childQuantitySelectedPosition >= 0) {
                    mChildQuantityListPicker.setText(childQuantitySelectedPosition);
                }

                mChargeToListPicker.setPreviousSelection(savedInstanceState.getInt("ChargeToPreviousSelectedId"),
                                                         savedInstanceState.getInt("ChargeToPreviousSelectedPosition"));
                mChargeToListPicker.setSelection(savedInstanceState.getInt("ChargeToSelectedId"), chargeToSelectedPosition);

                // Guests may still be loading, in which case the selection text is set once they arrive
                if (chargeToSelectedPosition >= 0 && mGuests != null) {
                    // The saved position indexes mGuests.Guests.Items directly, because
                    // GetRoomGuestsComplete adds the guests to the picker in that same order.
                    GuestInfo guest = mGuests.Guests.Items.get(chargeToSelectedPosition);
                    if (guest != null) {
                        mChargeToListPicker.setText(guest.getFullName());
                    }
                }
            }
            else{
                // First launch: start the guest fetch. Until it returns, the charge-to picker has
                // no data.
                GetRoomGuests();
            }
        }
        catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_LoadingError")));
        }
    }

    /**
     * Both dialogs are released after the base class teardown; the null checks cover a setup that
     * failed before they were created.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();

        if (mConfirmDialog != null) {
            mConfirmDialog.destroy();
        }
        if (mThankYouDialog != null) {
            mThankYouDialog.destroy();
        }
    }

    /**
     * The base class callback needs no handling on this screen.
     */
    @Override
    protected void checkState(int state) {
        // empty
    }
    
    /**
     * Both dialogs are destroyed on every pause as well as on destroy; the null checks cover a
     * pause that comes before onCreate created them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mConfirmDialog != null) {
            mConfirmDialog.destroy();
        }
        if (mThankYouDialog != null) {
            mThankYouDialog.destroy();
        }
    }


    /**
     * Builds the confirmation dialog once with its static labels. Its value fields are written by
     * onCreate (port, tour name) and by ShowConfirmation (time or language, quantities, payer,
     * total) each time it opens.
     */
    private void createConfirmDialog() {
        View dialogView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("excursions_purchaseconfirmationdialog"), null);

        ((TextView) dialogView.findViewById(R.id.Excursions_PurchaseTour_ConfirmationTourNameLabel)).setText(
                ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ConfirmationTourNameLabel"));
        ((TextView) dialogView.findViewById(R.id.Excursions_PurchaseTour_ConfirmationPortLabel)).setText(
                ResourceFinder.getInstance().getString("Excursions_PurchaseTour_PortLabel"));
        ((TextView) dialogView.findViewById(R.id.Excursions_PurchaseTour_ConfirmationTourTimeLabel)).setText(
                ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TourTimeLabel"));
        ((TextView) dialogView.findViewById(R.id.Excursions_PurchaseTour_ConfirmationAdultQuantityLabel)).setText(
                ResourceFinder.getInstance().getString("Excursions_PurchaseTour_AdultQuantityLabel"));
        ((TextView) dialogView.findViewById(R.id.Excursions_PurchaseTour_ConfirmationChildQuantityLabel)).setText(
                ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ChildQuantityLabel"));
        ((TextView) dialogView.findViewById(R.id.Excursions_PurchaseTour_ConfirmationChargeToLabel)).setText(
                ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ChargeToLabel"));
        ((TextView) dialogView.findViewById(R.id.Excursions_PurchaseTour_ConfirmationTotalLabel)).setText(
                ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TotalLabel"));

        // The dialog shows a confirm button and a cancel button, titled from ResourceFinder
        // strings.
        mConfirmDialog = new DigiUserDialog(this, dialogView);
        mConfirmDialog.setTitle(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ConfirmPurchaseDialogTitle")));

        EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Positive, DigiDialogButtonType.Negative);
        Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
        buttonTitles.put(DigiDialogButtonType.Positive, getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ConfirmButton")));
        buttonTitles.put(DigiDialogButtonType.Negative, getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_CancelButton")));
        mConfirmDialog.configureButtons(dialogButtons, buttonTitles);

        mConfirmDialog.setListener(new DigiUserDialogListener() {
            @Override
            public void onDialogDismissed() {
                // empty
            }

            // Only the positive button starts MakePurchase. The dialog closes for either button,
            // and the purchase outcome arrives later through onWebServiceTaskComplete.
            @Override
            public void onButtonClicked(DigiDialogButtonType buttonType) {
                if (buttonType == DigiDialogButtonType.Positive) {
                    MakePurchase();
                }
                mConfirmDialog.dismiss();
            }
        });
    }

    /**
     * Builds the thank-you dialog up front, with one button; it is shown only by
     * MakePurchaseComplete after the server reports success.
     */
    private void createThankYouDialog() {
        View dialogView = getLayoutInflater().inflate(ResourceFinder.getInstance().getLayout("excursions_purchasethankyoudialog"), null);

        mThankYouDialog = new DigiUserDialog(this, dialogView);
        mThankYouDialog.setTitle(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ThankYouDialogTitle")));

        TextView messageText = (TextView) mThankYouDialog.findViewById(R.id.Excursions_PurchaseTour_ThankYouMessage);
        // Non-blank tour text is parsed as HTML; null or whitespace-only text, such as "  ", trims
        // to "" and falls back to the options' default message, which is set as plain text.
        if (mTour.getThankYou() != null && !mTour.getThankYou().trim().equals("")) {
            messageText.setText(Html.fromHtml(mTour.getThankYou()));
        }
        else{
            messageText.setText(mOptions.getDefaultThankYouMessage());
        }

        EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Default1);
        Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
        buttonTitles.put(DigiDialogButtonType.Default1, getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ThankYouButton")));
        mThankYouDialog.configureButtons(dialogButtons, buttonTitles);

        // Its only button closes the dialog and then finishes the screen, so a successful purchase
        // always ends the screen this way.
        mThankYouDialog.setListener(new DigiUserDialogListener() {
            @Override
            public void onDialogDismissed() {
                // empty
            }

            @Override
            public void onButtonClicked(DigiDialogButtonType buttonType) {
                mThankYouDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Shows the language row and fills the language picker. Because the time row is gone in this
     * mode, the adult quantity label is re-anchored below the language picker.
     */
    private void CreateTourLanguagesListPickerListener() {
        TextView languageLabel = (TextView) findViewById(R.id.Excursions_PurchaseTour_TourLanguageLabel);
        languageLabel.setVisibility(View.VISIBLE);
        mLanguagesListPicker = (DigiListPicker) findViewById(R.id.Excursions_PurchaseTour_TourLanguageListPicker);
        mLanguagesListPicker.setVisibility(View.VISIBLE);

        TextView adultQuantityLabel = (TextView) findViewById(R.id.Excursions_PurchaseTour_AdultQuantityLabel);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adultQuantityLabel.getLayoutParams();
        // Rule RelativeLayout.BELOW is added to the label's existing layout params and set back,
        // so it now sits under the language picker.
        params.addRule(RelativeLayout.BELOW, R.id.Excursions_PurchaseTour_TourLanguageListPicker);
        adultQuantityLabel.setLayoutParams(params);

        mLanguagesListPicker.setListener(new DigiListPickerListener() {
            @Override
            public Context initialize() {
                return PurchaseTour.this;
            }

            @Override
            public void onError(Exception ex) {
                // empty
            }

            @Override
            public String getItemText(Object object) {
                TourWithTimes.TourTimeLanguage language = (TourWithTimes.TourTimeLanguage) object;
                return (language != null ? language.getLanguageName() : null);
            }

            // The language id is the picker's item id, and 0 stands for no item; ShowConfirmation
            // treats a selected id of 0 as "no language chosen".
            @Override
            public int getItemId(Object object) {
                TourWithTimes.TourTimeLanguage language = (TourWithTimes.TourTimeLanguage) object;
                return (language != null ? language.getId().intValue() : 0);
            }

            @Override
            public void onLoaded() {
                mLanguagesListPicker.setDefaultText(
                        getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TourLanguageListPickerDefaultText")));
                mLanguagesListPicker.setPopupTitle(
                        getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TourLanguageListPickerPopupTitle")));
            }

            @Override
            public void onItemSelected(Object newSelectedObject) {
                // MakePurchase reads the adult and child item keys from the time of this language.
                for (TourWithTimes.TourTime time : CreateTimesListForPicker()) {
                    // Only the language's stamped tour time id is compared, so
                    // CreateLanguagesListForPicker must have run on these objects first, which the
                    // constructor below does before any data is added.
                    if (time.getId().equals(((TourWithTimes.TourTimeLanguage) newSelectedObject).getTourTimeId()))
                        mSelectedTime = time;
                }
                mLanguagesListPicker.setText(this.getItemText(newSelectedObject));
                mLanguagesListPicker.closeDialog();
            }

            @Override
            public void onPopupButtonClick(DigiDialogButtonType buttonType) {
                // The popup's Default1 button clears the selection, leaving mSelectedTime as it
                // was.
                if (buttonType == DigiDialogButtonType.Default1) {
                    mLanguagesListPicker.reset();
                }
            }
        });

        // The count stays 0 when the list was already initialized, so in that case the block below
        // adds no data again.
        int languagesCount = 0;
        if (!mLanguagesListPicker.isListInitialized()) {
            // only the first time of each kind is used for the languages
            if (mTour.getAvailableTimes().size() > 0) {
                // Only the first available time and the first limited-ticket time contribute
                // languages. For example, 3 plus 2 languages gives 5 entries.
                languagesCount = mTour.getAvailableTimes().get(0).getLanguages().size();
            }
            if (mTour.getLimitedTicketTimes().size() > 0) {
                languagesCount += mTour.getLimitedTicketTimes().get(0).getLanguages().size();
            }
            mLanguagesListPicker.initializeList(languagesCount);
        }
        if (languagesCount > 0) {
            // The list is built from the same first-time entries as the count above, so the added
            // items match the capacity passed to initializeList.
            List<TourWithTimes.TourTimeLanguage> allTourLanguages = CreateLanguagesListForPicker();
            for (TourWithTimes.TourTimeLanguage tourLanguage : allTourLanguages) {
                mLanguagesListPicker.addListData(tourLanguage);
            }
            mLanguagesListPicker.notifyDataLoaded();
        }
    }


    /**
     * Flattens the languages of the first available time and the first limited-ticket time into
     * one list, in that order. Each language object is stamped with its owning time's id and PMS
     * key; this changes mTour's own entries, so later calls return the same objects.
     */
    private List<TourWithTimes.TourTimeLanguage> CreateLanguagesListForPicker()
    {
        List<TourWithTimes.TourTimeLanguage> allTourLanguages = new ArrayList<TourWithTimes.TourTimeLanguage>();

        // Each block is skipped when its time list is empty, so a tour with neither kind of time
        // yields an empty list.
        if (mTour.getAvailableTimes().size() > 0) {
            int tourTimeId = mTour.getAvailableTimes().get(0).getId();
            for (TourWithTimes.TourTimeLanguage tourLanguage : mTour.getAvailableTimes().get(0).getLanguages()) {
                tourLanguage.setTourTimeId(tourTimeId);
                tourLanguage.setTourTimePmsKey(mTour.getAvailableTimes().get(0).getPmsKey());
                allTourLanguages.add(tourLanguage);
            }
        }
        if (mTour.getLimitedTicketTimes().size() > 0) {
            int tourTimeId = mTour.getLimitedTicketTimes().get(0).getId();
            for (TourWithTimes.TourTimeLanguage tourLanguage : mTour.getLimitedTicketTimes().get(0).getLanguages()) {
                tourLanguage.setTourTimeId(tourTimeId);
                tourLanguage.setTourTimePmsKey(mTour.getLimitedTicketTimes().get(0).getPmsKey());
                allTourLanguages.add(tourLanguage);
            }
        }

        return allTourLanguages;
    }

    /**
     * Fills the time picker with every available and limited-ticket time; each entry's text is its
     * friendly start date and time, and its id is the time id.
     */
    private void CreateTourTimesListPickerListener() {
        mTimesListPicker = (DigiListPicker) findViewById(R.id.Excursions_PurchaseTour_TourTimeListPicker);
        mTimesListPicker.setListener(new DigiListPickerListener() {
            @Override
            public Context initialize() {
                return PurchaseTour.this;
            }

            @Override
            public void onError(Exception ex) {
                // empty
            }

            // A null item gives null text, which the picker shows in place of a label.
            @Override
            public String getItemText(Object object) {
                TourWithTimes.TourTime time = (TourWithTimes.TourTime) object;
                return (time != null ? time.getStartDateTime().getFriendlyDateTime() : null);
            }

            @Override
            public int getItemId(Object object) {
                TourWithTimes.TourTime time = (TourWithTimes.TourTime) object;
                return (time != null ? time.getId().intValue() : 0);
            }

            @Override
            public void onLoaded() {
                mTimesListPicker.setDefaultText(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TourTimeListPickerDefaultText")));
                mTimesListPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_TourTimeListPickerPopupTitle")));
            }

            @Override
            public void onItemSelected(Object newSelectedObject) {
                // The selected time object itself becomes mSelectedTime, so its item keys are the
                // ones MakePurchase sends.
                mSelectedTime = (TourWithTimes.TourTime) newSelectedObject;
                mTimesListPicker.setText(this.getItemText(newSelectedObject));
                mTimesListPicker.closeDialog();
            }

            @Override
            public void onPopupButtonClick(DigiDialogButtonType buttonType) {
                if (buttonType == DigiDialogButtonType.Default1) {
                    mTimesListPicker.reset();
                }
            }
        });

        // Capacity is the total number of both kinds of times. Unlike the language picker, the
        // data are added on every call, even when the list was already initialized.
        if (!mTimesListPicker.isListInitialized()) {
            mTimesListPicker.initializeList(mTour.getAvailableTimes().size() + mTour.getLimitedTicketTimes().size());
        }
        List<TourWithTimes.TourTime> allTourTimes = CreateTimesListForPicker();
        for (TourWithTimes.TourTime tourTime : allTourTimes) {
            mTimesListPicker.addListData(tourTime);
        }
        mTimesListPicker.notifyDataLoaded();
    }

    /**
     * Available times followed by limited-ticket times. Saved time positions and the language
     * restore both index into this fixed order, so changing it would break restoring a recreated
     * screen.
     */
    private List<TourWithTimes.TourTime> CreateTimesListForPicker() 
    {
    	List<TourWithTimes.TourTime> allTourTimes = new ArrayList<TourWithTimes.TourTime>();
        for (TourWithTimes.TourTime tourTime : mTour.getAvailableTimes()) {
            allTourTimes.add(tourTime);
        }
        for (TourWithTimes.TourTime tourTime : mTour.getLimitedTicketTimes()) {
            allTourTimes.add(tourTime);
        }
        
        return allTourTimes;
    }
    
    /**
     * Fills the adult picker with quantities 1 through 10, using each quantity as its own id. As a
     * result getSelectedId is the chosen count, which CalculateTotal multiplies by the price and
     * ShowConfirmation reads as "none" when it is 0.
     */
    private void CreateAdultQuantityListPickerListener() {
        mAdultQuantityListPicker = (DigiListPicker) findViewById(R.id.Excursions_PurchaseTour_AdultQuantityListPicker);
        mAdultQuantityListPicker.setListener(new DigiListPickerListener() {
            @Override
            public Context initialize() {
                return PurchaseTour.this;
            }

            @Override
            public void onError(Exception ex) {
                // empty
            }

            @Override
            public String getItemText(Object object) {
                Integer quantity = (Integer) object;
                // Quantities in this picker start at 1, so only a quantity of 0 would give null
                // text.
                return (quantity > 0 ? quantity.toString() : null);
            }

            @Override
            public int getItemId(Object object) {
                Integer quantity = (Integer) object;
                return quantity;
            }

            @Override
            public void onLoaded() {
                // With child tickets the picker uses adult-specific wording; otherwise it uses
                // generic quantity wording, since this is the only count.
                if (mTour.getHasChildTickets()) {
                    mAdultQuantityListPicker.setDefaultText(
                            getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_AdultQuantityListPickerDefaultText")));
                    mAdultQuantityListPicker.setPopupTitle(
                            getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_AdultQuantityListPickerPopupTitle")));
                }
                else {
                    mAdultQuantityListPicker
                            .setDefaultText(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_QuantityListPickerDefaultText")));
                    mAdultQuantityListPicker
                            .setPopupTitle(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_QuantityListPickerPopupTitle")));
                }
                // The popup gets a single Negative button, which onPopupButtonClick below handles
                // by clearing the choice.
                createListPickerPopupButtons(mAdultQuantityListPicker);
            }

            @Override
            public void onItemSelected(Object newSelectedObject) {
                Integer quantity = (Integer) newSelectedObject;
                boolean closeDialog = true;

                // With a child price, the adult choice plus the child picker's current count must
                // not pass the limit. For example, with a limit of 8 and 3 children selected,
                // choosing 6 adults gives 9 > 8: the error is shown, the picker rolls back with
                // setPrevious, and the popup stays open.
                if (mTour.getChildPrice() != null) {
                    if (mChildQuantityListPicker.getSelectedId() + quantity > mOptions.getMaxTicketQuantity()) {
                        closeDialog = false;
                        showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_MaxQuantityError"))
                                        .replace("#quantity#", Integer.toString(mOptions.getMaxTicketQuantity())));
                        mAdultQuantityListPicker.setPrevious();
                    }
                }
                else if (quantity > mOptions.getMaxTicketQuantity()) {
                    closeDialog = false;
                    showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_MaxQuantityError"))
                                    .replace("#quantity#", Integer.toString(mOptions.getMaxTicketQuantity())));
                    mAdultQuantityListPicker.setPrevious();
                }
                // The total and the text are updated, and the popup closes, only when the choice
                // passed the limit check.
                if (closeDialog) {
                    mTotalText.setText(mOptions.getCurrencySymbol() + mTotalFormatter.format(CalculateTotal()));
                    mAdultQuantityListPicker.setText(getItemText(newSelectedObject));
                    mAdultQuantityListPicker.closeDialog();
                }
            }

            @Override
            public void onPopupButtonClick(DigiDialogButtonType buttonType) {
                // The Negative button clears the adult count and recomputes the total, which then
                // counts no adult tickets.
                if (buttonType == DigiDialogButtonType.Negative) {
                    mAdultQuantityListPicker.reset();
                    mTotalText.setText(mOptions.getCurrencySymbol() + mTotalFormatter.format(CalculateTotal()));
                }
            }
        });

        if (!mAdultQuantityListPicker.isListInitialized()) {
            // Ten entries, matching the ten quantities added below.
            mAdultQuantityListPicker.initializeList(10);
        }
        for (int i = 0; i < 10; i++) {
            mAdultQuantityListPicker.addListData(i + 1);
        }
        mAdultQuantityListPicker.notifyDataLoaded();
    }


    /**
     * Same setup as the adult picker, but the limit always applies to the sum with the adult
     * picker's count. For example, with a limit of 6 and 5 adults, choosing 2 children gives 7: it
     * is refused and rolled back.
     */
    private void CreateChildQuantityListPickerListener() {
        mChildQuantityListPicker = (DigiListPicker) findViewById(R.id.Excursions_PurchaseTour_ChildQuantityListPicker);
        mChildQuantityListPicker.setListener(new DigiListPickerListener() {
            @Override
            public Context initialize() {
                return PurchaseTour.this;
            }

            @Override
            public void onError(Exception ex) {
                // empty
            }

            @Override
            public String getItemText(Object object) {
                Integer quantity = (Integer) object;
                return (quantity > 0 ? quantity.toString() : null);
            }

            @Override
            public int getItemId(Object object) {
                Integer quantity = (Integer) object;
                return quantity;
            }

            @Override
            public void onLoaded() {
                mChildQuantityListPicker.setDefaultText(
                        getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ChildQuantityListPickerDefaultText")));
                mChildQuantityListPicker.setPopupTitle(
                        getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ChildQuantityListPickerPopupTitle")));
                // The shared single-button popup is used here too; its Negative button clears the
                // child count and refreshes the total.
                createListPickerPopupButtons(mChildQuantityListPicker);
            }

            @Override
            public void onItemSelected(Object newSelectedObject) {
                Integer quantity = (Integer) newSelectedObject;
                boolean closeDialog = true;

                if (mAdultQuantityListPicker.getSelectedId() + quantity > mOptions.getMaxTicketQuantity()) {
                    closeDialog = false;
                    showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_MaxQuantityError"))
                                    .replace("#quantity#", Integer.toString(mOptions.getMaxTicketQuantity())));
                    mChildQuantityListPicker.setPrevious();
                }
                if (closeDialog) {
                    mTotalText.setText(mOptions.getCurrencySymbol() + mTotalFormatter.format(CalculateTotal()));
                    mChildQuantityListPicker.setText(this.getItemText(newSelectedObject));
                    mChildQuantityListPicker.closeDialog();
                }
            }

            @Override
            public void onPopupButtonClick(DigiDialogButtonType buttonType) {
                if (buttonType == DigiDialogButtonType.Negative) {
                    mChildQuantityListPicker.reset();
                    mTotalText.setText(mOptions.getCurrencySymbol() + mTotalFormatter.format(CalculateTotal()));
                }
            }
        });

        if (!mChildQuantityListPicker.isListInitialized()) {
            mChildQuantityListPicker.initializeList(10);
        }
        for (int i = 0; i < 10; i++) {
            mChildQuantityListPicker.addListData(i + 1);
        }
        mChildQuantityListPicker.notifyDataLoaded();
    }

    /**
     * Only the listener is set here; the guest data, the default text and the preselected guest
     * all come from GetRoomGuestsComplete once the guest list is available.
     */
    private void CreateChargeToListPickerListener() {
        mChargeToListPicker = (DigiListPicker) findViewById(R.id.Excursions_PurchaseTour_ChargeToListPicker);
        mChargeToListPicker.setListener(new DigiListPickerListener() {
            @Override
            public Context initialize() {
                return PurchaseTour.this;
            }

            @Override
            public void onError(Exception ex) {
                // empty
            }

            @Override
            public String getItemText(Object object) {
                GuestInfo guest = (GuestInfo) object;
                return (guest != null ? guest.getFullName() : null);
            }

            // The guest id is the item id, so MakePurchase can send getSelectedId directly as the
            // guest to charge.
            @Override
            public int getItemId(Object object) {
                GuestInfo guest = (GuestInfo) object;
                return guest.getId();
            }

            @Override
            public void onLoaded() {
                // Only the popup title is set here, because the default text is the name of the
                // matching current guest, set once the guests load.
                mChargeToListPicker.setPopupTitle(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ChargeToListPickerPopupTitle")));
            }

            @Override
            public void onItemSelected(Object newSelectedObject) {
                mChargeToListPicker.setText(this.getItemText(newSelectedObject));
                mChargeToListPicker.closeDialog();
            }

            @Override
            public void onPopupButtonClick(DigiDialogButtonType buttonType) {
                // Default1 clears the chosen guest; ShowConfirmation then reports the missing name
                // because the selected id reads 0.
                if (buttonType == DigiDialogButtonType.Default1) {
                    mChargeToListPicker.reset();
                }
            }
        });
    }

    /**
     * Gives a picker popup one Negative button with the shared caption. Both quantity pickers use
     * it and handle Negative in onPopupButtonClick.
     */
    private void createListPickerPopupButtons(DigiListPicker picker) {
        EnumSet<DigiDialogButtonType> dialogButtons = EnumSet.of(DigiDialogButtonType.Negative);
        Hashtable<DigiDialogButtonType, String> buttonTitles = new Hashtable<DigiDialogButtonType, String>();
        buttonTitles.put(DigiDialogButtonType.Negative,
                         getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ListPickerNegativeButton")));
        picker.configureButtons(dialogButtons, buttonTitles);
    }


    /**
     * Requests the first page of room guests from the CoreService "GetRoomGuests" method; the
     * reply is handled in onWebServiceTaskComplete. Only errors raised while building or starting
     * the request are caught here.
     */
    public void GetRoomGuests() {
        try {
            GetRoomGuestsRequest request = new GetRoomGuestsRequest();
            request.PageIndex = 0;
            WebServiceAsync webService = new WebServiceAsync(this);
            WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(), "CoreService", "GetRoomGuests",
                                                                        GSON.getInstance().toJson(request, GetRoomGuestsRequest.class));
            webService.execute(webServiceRequest);
        }
        catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_LoadingError")));
        }
    }

    /**
     * On success it stores the reply, adds every guest to the charge-to picker, preselects the
     * guest whose id matches the current guest id in Settings, and only then makes the page
     * visible. On failure it shows the server's error description.
     */
    public void GetRoomGuestsComplete(GetRoomGuestsResponse roomGuestsResponse) {
        try {
            if (roomGuestsResponse.getResponseHeader().IsSuccess) {
                mGuests = roomGuestsResponse;

                int size = mGuests.Guests.Items.size();
                // A recreated screen replays a saved reply through here, so the list is
                // initialized only once.
                if (!mChargeToListPicker.isListInitialized()) {
                    mChargeToListPicker.initializeList(size);
                }

                for (int i = 0; i < size; i++) {
                    mChargeToListPicker.addListData(mGuests.Guests.Items.get(i));
                }

                // The loop stops at the first match, and counter is that guest's position. For
                // example, if the current guest is third, the picker is set to that guest's id at
                // position 2, with the guest's name as the default text.
                boolean found = false;
                int counter = 0;
                for (GuestInfo guest : mGuests.Guests.Items) {
                    if (found)
                        break;

                    // Both ids are compared as ints. If no guest matches, nothing is preselected
                    // and the picker keeps its plain state.
                    if (guest.getId().intValue() == Settings.getInstance().getGuestId()) {
                        found = true;
                        mChargeToListPicker.setDefaultText(guest.getFullName());
                        mChargeToListPicker.setSelection(guest.getId(), counter);
                    }
                    counter++;
                }
                mChargeToListPicker.notifyDataLoaded();
                ((RelativeLayout) findViewById(R.id.Excursions_PurchaseTour_Page)).setVisibility(View.VISIBLE);
            }
            else {
                // A failed reply leaves mGuests unchanged, so onSaveInstanceState will not save it
                // and a recreated screen fetches the guests again.
                showError(roomGuestsResponse.getResponseHeader().ErrorDescription);
            }
        }
        catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_LoadingError")));
        }
    }
    
    /**
     * Each branch parses its own response type and has its own error message; a reply with any
     * other method name is ignored.
     */
    @Override
    public void onWebServiceTaskComplete(WebServiceResponse result) 
    {
        if (result.method.equals("GetRoomGuests")) {
            try {
                GetRoomGuestsResponse roomGuestsResponse = GSON.getInstance().fromJson(result.response, GetRoomGuestsResponse.class);
                GetRoomGuestsComplete(roomGuestsResponse);
            }
            catch (Exception ex) {
                Logger.getInstance().logError(ex);
                showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_LoadingError")));
            }
        }
        else if (result.method.equals("MakePurchaseBase")) {
            try{
                MakePurchaseBaseResponse makePurchaseResponse = GSON.getInstance().fromJson(result.response, MakePurchaseBaseResponse.class);
                MakePurchaseComplete(makePurchaseResponse);
            }
            catch (Exception ex) {
                Logger.getInstance().logError(ex);
                showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_PurchaseError")));
            }
       }
    }

    
    /**
     * Checks every required choice and collects all the problems into one newline-separated
     * message, so the user sees every missing field at once. For example, no time and no guest
     * give two lines. Only when nothing is missing does it fill the confirmation dialog and show
     * it.
     */
    private void ShowConfirmation() {
        long tourTimeId = 0;
        long tourTimeLanguageId = 0;
        // Only the picker matching the mode is read; the other id stays 0 and is never checked.
        if (mOptions.getUseLanguages()) {
            tourTimeLanguageId = mLanguagesListPicker.getSelectedId();
        }
        else{
            tourTimeId = mTimesListPicker.getSelectedId();
        }

        long adultQuantity = mAdultQuantityListPicker.getSelectedId();
        long childQuantity = mChildQuantityListPicker.getSelectedId();
        long chargeToGuestId = mChargeToListPicker.getSelectedId();

        String errorMessage = "";
        boolean errorFound = false;
        if (mOptions.getUseLanguages()) {
            if (tourTimeLanguageId == 0) {
                errorMessage += getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ErrorSelectTourLanguage")) + "\n";
                errorFound = true;
            }
        }
        else{
            if (tourTimeId == 0) {
                errorMessage += getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ErrorSelectTourTime")) + "\n";
                errorFound = true;
            }
        }

        // The quantity error is chosen by which prices the tour has: both prices ask for a ticket
        // count, and a single price asks for that ticket type specifically.
        if (adultQuantity == 0 && childQuantity == 0) {
            errorFound = true;
            if (mTour.getAdultPrice() != null && mTour.getChildPrice() != null) {
                errorMessage += getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ErrorSelectTicketQuantity")) + "\n";
            }
            else if (mTour.getAdultPrice() != null) {
                errorMessage += getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ErrorSelectAdultTicketQuantity")) + "\n";
            }
            else if (mTour.getChildPrice() != null) {
                errorMessage += getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ErrorSelectChildTicketQuantity")) + "\n";
            }
        }
        
        if (chargeToGuestId == 0) {
            errorMessage += getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_ErrorSelectGuestName")) + "\n";
            errorFound = true;
        }
        // The selected objects read below are the ones the checks above found chosen, because
        // their ids were non-zero.
        if (!errorFound) {

            TextView tourTimeText = (TextView) mConfirmDialog.findViewById(R.id.Excursions_PurchaseTour_ConfirmationTourTime);
            // In language mode the dialog's time row shows the language name, not a start time.
            if (mOptions.getUseLanguages()) {
                TourWithTimes.TourTimeLanguage tourLanguage = (TourWithTimes.TourTimeLanguage) mLanguagesListPicker.getSelectedObject();
                tourTimeText.setText(tourLanguage.getLanguageName());
            }
            else{
                TourWithTimes.TourTime tourTime = (TourWithTimes.TourTime) mTimesListPicker.getSelectedObject();
                tourTimeText.setText(tourTime.getStartDateTime().getFriendlyDateTime());
            }

            TextView adultQuantityText = (TextView) mConfirmDialog.findViewById(R.id.Excursions_PurchaseTour_ConfirmationAdultQuantity);
            adultQuantityText.setText(String.valueOf(adultQuantity));
            TextView childQuantityText = (TextView) mConfirmDialog.findViewById(R.id.Excursions_PurchaseTour_ConfirmationChildQuantity);
            // With a child price the child row shows the count, or "0" when none was chosen;
            // without one, the row and its label are hidden.
            if(mTour.getChildPrice() != null){
            	if (childQuantity > 0) {
            		childQuantityText.setText(String.valueOf(childQuantity));
            	}
            	else {
            		childQuantityText.setText("0");
            	}
            }
            else{
                childQuantityText.setVisibility(View.GONE);
                TextView childQuantityLabel = (TextView) mConfirmDialog.findViewById(R.id.Excursions_PurchaseTour_ConfirmationChildQuantityLabel);
                childQuantityLabel.setVisibility(View.GONE);
            }
            TextView chargeToText = (TextView) mConfirmDialog.findViewById(R.id.Excursions_PurchaseTour_ConfirmationChargeTo);
            GuestInfo guest = (GuestInfo) mChargeToListPicker.getSelectedObject();
            chargeToText.setText(guest.getFullName());

            TextView totalText = (TextView) mConfirmDialog.findViewById(R.id.Excursions_PurchaseTour_ConfirmationTotal);
            // The total uses the same CalculateTotal and formatter as the main screen, so the two
            // always agree.
            totalText.setText(mOptions.getCurrencySymbol() + mTotalFormatter.format(CalculateTotal()));

            mConfirmDialog.show();
        }
        else{
            showError(errorMessage);
        }
    }
    
    /**
     * Builds the purchase request from the current selections: tour id, the guest to charge,
     * conflicts not ignored, the tour time, a language id that is 0 in time mode, and one detail
     * per ticket type with a non-zero count. It then posts the request to the ExcursionService
     * "MakePurchaseBase" method.
     */
    private void MakePurchase() {
        try {
            MakePurchaseBaseRequest request = new MakePurchaseBaseRequest();
            request.setTourId(mTour.getId());
            request.setGuestId((int)mChargeToListPicker.getSelectedId());
            request.setIgnoreConflicts(false);

            // In language mode the tour time id comes from the id stamped onto the language by
            // CreateLanguagesListForPicker.
            if (mOptions.getUseLanguages()) {
                TourWithTimes.TourTimeLanguage selectedLanguage = (TourWithTimes.TourTimeLanguage) mLanguagesListPicker.getSelectedObject();
                request.setTourTimeId(selectedLanguage.getTourTimeId());
                request.setTourTimeLanguageId(selectedLanguage.getId());
                selectedLanguage.getTourTimePmsKey();
            }
            else{
                TourWithTimes.TourTime tourTime = (TourWithTimes.TourTime) mTimesListPicker.getSelectedObject();
                request.setTourTimeId(tourTime.getId());
                tourTime.getPmsKey();
                request.setTourTimeLanguageId(0);
            }

            List<MakePurchaseBaseRequest.Detail> details = new ArrayList<MakePurchaseBaseRequest.Detail>();
            int adultQuantity = (int)mAdultQuantityListPicker.getSelectedId();
            int childQuantity = (int)mChildQuantityListPicker.getSelectedId();

            // Each detail uses the fixed guest id value shown, the item key from mSelectedTime,
            // the unit price from the tour and the picker's count. For example, 2 adults and 1
            // child give two details.
            if (adultQuantity > 0) {
                MakePurchaseBaseRequest.Detail adult = new MakePurchaseBaseRequest.Detail();
                adult.setGuestId(-1);
                // mSelectedTime must already be set by a time or language selection or by a
                // restore, because its item keys are read here with no null check.
                adult.setItemKey(mSelectedTime.getItemKeyAdult());
                adult.setName("Adult");
                adult.setPrice(mTour.getAdultPrice().getValue());
                adult.setQuantity((int)mAdultQuantityListPicker.getSelectedId());
                details.add(adult);
            }
            if (childQuantity > 0) {
                MakePurchaseBaseRequest.Detail child = new MakePurchaseBaseRequest.Detail();
                child.setGuestId(-2);
                child.setItemKey(mSelectedTime.getItemKeyChild());
                child.setName("Child");
                child.setPrice(mTour.getChildPrice().getValue());
                child.setQuantity((int)mChildQuantityListPicker.getSelectedId());
                details.add(child);
            }

            // A detail list can only be empty if both counts are 0, which ShowConfirmation refuses
            // before this method can run.
            request.setDetail(details);

            WebServiceAsync webService = new WebServiceAsync(this);
            WebServiceRequest webServiceRequest = new WebServiceRequest(Settings.getInstance().getServiceAddress(),
                    "ExcursionService", "MakePurchaseBase", GSON.getInstance().toJson(request, MakePurchaseBaseRequest.class));
            webService.execute(webServiceRequest);
        }
        catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_PurchaseError")));
        }
    }

    /**
     * Success shows the thank-you dialog, which ends the screen. A failed reply shows the generic
     * purchase error rather than the server's description, unlike the guest load.
     */
    private void MakePurchaseComplete(MakePurchaseBaseResponse response){
        try{
            if (response.getResponseHeader().IsSuccess) {
                mThankYouDialog.show();
            }    
                else{
                showError(getString(ResourceFinder.getInstance()
                                                                             .getString("Excursions_PurchaseTour_PurchaseError")));
            }
        }
        catch (Exception ex) {
            Logger.getInstance().logError(ex);
            showError(getString(ResourceFinder.getInstance().getString("Excursions_PurchaseTour_PurchaseError")));
        }
    }
    
    /**
     * Adds price times selected count for each price the tour has; an absent price adds nothing.
     * For example, 2 adults at 40.0 plus 1 child at 25.5 gives 105.5, shown as "105.50".
     */
    private double CalculateTotal() {
        double totalAmount = 0;
        if (mTour.getAdultPrice() != null) {
            totalAmount += (mTour.getAdultPrice().getValue() * mAdultQuantityListPicker.getSelectedId());
        }
        if (mTour.getChildPrice() != null) {
            totalAmount += (mTour.getChildPrice().getValue() * mChildQuantityListPicker.getSelectedId());
        }
        return totalAmount;
    }
    
    /**
     * Saves the selections under the keys onCreate reads back. It saves only the time keys or only
     * the language keys, matching the mode.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Language mode stores the language picker's state; the else branch stores the time
        // picker's. onCreate restores the same branch, so the flag must not change between the
        // two.
        if (mOptions.getUseLanguages()) {
            outState.putBoolean("IsLanguagesOpen", mLanguagesListPicker.isPopupOpen());
            outState.putInt("LanguageSelectedId", (int)mLanguagesListPicker.getSelectedId());
            outState.putInt("LanguagePreviousSelectedId", (int)mLanguagesListPicker.getPreviousSelectedId());
            outState.putInt("LanguageSelectedPosition", (int)mLanguagesListPicker.getSelectedPosition());
            outState.putInt("LanguagePreviousSelectedPosition", (int)mLanguagesListPicker.getPreviousSelectedPosition());
        }
        else{
            outState.putBoolean("IsTimesOpen", mTimesListPicker.isPopupOpen());
            outState.putInt("TimeSelectedId", (int)mTimesListPicker.getSelectedId());
            outState.putInt("TimePreviousSelectedId", (int)mTimesListPicker.getPreviousSelectedId());
            outState.putInt("TimeSelectedPosition", (int)mTimesListPicker.getSelectedPosition());
            outState.putInt("TimePreviousSelectedPosition", (int)mTimesListPicker.getPreviousSelectedPosition());
        }
        outState.putBoolean("IsAdultQuantityOpen", mAdultQuantityListPicker.isPopupOpen());
        outState.putBoolean("IsChildQuantityOpen", mChildQuantityListPicker.isPopupOpen());
        outState.putBoolean("IsChargeToOpen", mChargeToListPicker.isPopupOpen());
        // Ids and positions are stored as ints cast from the picker getters, for the quantity
        // pickers and the charge-to picker alike.
        outState.putInt("AdultQuantitySelectedId", (int)mAdultQuantityListPicker.getSelectedId());
        outState.putInt("ChildQuantitySelectedId", (int)mChildQuantityListPicker.getSelectedId());
        outState.putInt("ChargeToSelectedId", (int)mChargeToListPicker.getSelectedId());
        outState.putInt("AdultQuantityPreviousSelectedId", (int)mAdultQuantityListPicker.getPreviousSelectedId());
        outState.putInt("ChildQuantityPreviousSelectedId", (int)mChildQuantityListPicker.getPreviousSelectedId());
        outState.putInt("ChargeToPreviousSelectedId", (int)mChargeToListPicker.getPreviousSelectedId());
        outState.putInt("AdultQuantitySelectedPosition", (int)mAdultQuantityListPicker.getSelectedPosition());
        outState.putInt("ChildQuantitySelectedPosition", (int)mChildQuantityListPicker.getSelectedPosition());
        outState.putInt("ChargeToSelectedPosition", (int)mChargeToListPicker.getSelectedPosition());
        outState.putInt("AdultQuantityPreviousSelectedPosition", (int)mAdultQuantityListPicker.getPreviousSelectedPosition());
        outState.putInt("ChildQuantityPreviousSelectedPosition", (int)mChildQuantityListPicker.getPreviousSelectedPosition());
        outState.putInt("ChargeToPreviousSelectedPosition", (int)mChargeToListPicker.getPreviousSelectedPosition());
        // The guest list is saved only after a successful load; otherwise the key is absent and
        // onCreate fetches the guests again.
        if (mGuests != null) {
            outState.putString("Guests", GSON.getInstance().toJson(mGuests, GetRoomGuestsResponse.class));
        }
    }

    // Strings from ResourceFinder are used as they are
    private String getString(String string) {
        // Overloads getString for String arguments, so every getString call here that wraps a
        // ResourceFinder string returns that string unchanged.
        return string;
    }
}
