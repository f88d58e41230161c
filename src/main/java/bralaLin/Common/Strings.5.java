package bralaLin.Common;

/* Constants */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Strings
{

// Each value is its constant's name with mixed casing: the name is the value in upper case, so
// WEBLINK01_BROWSER_APPBARREFRESH holds "WebLink01_Browser_AppBarRefresh". These are compile-time
// constants, so Java copies the text into every class that uses them. After changing a value,
// rebuild every class that uses it, not just this file.
public static final String WEBLINK01_BROWSER_APPBARMAINMENU = "WebLink01_Browser_AppBarMainMenu";
public static final String WEBLINK01_BROWSER_APPBARREFRESH = "WebLink01_Browser_AppBarRefresh";
public static final String WEBLINK01_BROWSER_PAGELOADERROR = "WebLink01_Browser_PageLoadError";

// The ten WebLink blocks, 01 to 10, hold the same three keys and differ only in the two-digit
// number. The number is zero-padded in both name and value, so block 7 is WEBLINK07 and
// "WebLink07", never "WebLink7".
public static final String WEBLINK02_BROWSER_APPBARMAINMENU = "WebLink02_Browser_AppBarMainMenu";
public static final String WEBLINK02_BROWSER_APPBARREFRESH = "WebLink02_Browser_AppBarRefresh";
public static final String WEBLINK02_BROWSER_PAGELOADERROR = "WebLink02_Browser_PageLoadError";

public static final String WEBLINK03_BROWSER_APPBARMAINMENU = "WebLink03_Browser_AppBarMainMenu";
public static final String WEBLINK03_BROWSER_APPBARREFRESH = "WebLink03_Browser_AppBarRefresh";
public static final String WEBLINK03_BROWSER_PAGELOADERROR = "WebLink03_Browser_PageLoadError";

public static final String WEBLINK04_BROWSER_APPBARMAINMENU = "WebLink04_Browser_AppBarMainMenu";
public static final String WEBLINK04_BROWSER_APPBARREFRESH = "WebLink04_Browser_AppBarRefresh";
public static final String WEBLINK04_BROWSER_PAGELOADERROR = "WebLink04_Browser_PageLoadError";

public static final String WEBLINK05_BROWSER_APPBARMAINMENU = "WebLink05_Browser_AppBarMainMenu";
public static final String WEBLINK05_BROWSER_APPBARREFRESH = "WebLink05_Browser_AppBarRefresh";
public static final String WEBLINK05_BROWSER_PAGELOADERROR = "WebLink05_Browser_PageLoadError";

public static final String WEBLINK06_BROWSER_APPBARMAINMENU = "WebLink06_Browser_AppBarMainMenu";
public static final String WEBLINK06_BROWSER_APPBARREFRESH = "WebLink06_Browser_AppBarRefresh";
public static final String WEBLINK06_BROWSER_PAGELOADERROR = "WebLink06_Browser_PageLoadError";

public static final String WEBLINK07_BROWSER_APPBARMAINMENU = "WebLink07_Browser_AppBarMainMenu";
public static final String WEBLINK07_BROWSER_APPBARREFRESH = "WebLink07_Browser_AppBarRefresh";
public static final String WEBLINK07_BROWSER_PAGELOADERROR = "WebLink07_Browser_PageLoadError";

public static final String WEBLINK08_BROWSER_APPBARMAINMENU = "WebLink08_Browser_AppBarMainMenu";
public static final String WEBLINK08_BROWSER_APPBARREFRESH = "WebLink08_Browser_AppBarRefresh";
public static final String WEBLINK08_BROWSER_PAGELOADERROR = "WebLink08_Browser_PageLoadError";

public static final String WEBLINK09_BROWSER_APPBARMAINMENU = "WebLink09_Browser_AppBarMainMenu";
public static final String WEBLINK09_BROWSER_APPBARREFRESH = "WebLink09_Browser_AppBarRefresh";
public static final String WEBLINK09_BROWSER_PAGELOADERROR = "WebLink09_Browser_PageLoadError";

public static final String WEBLINK10_BROWSER_APPBARMAINMENU = "WebLink10_Browser_AppBarMainMenu";
public static final String WEBLINK10_BROWSER_APPBARREFRESH = "WebLink10_Browser_AppBarRefresh";
public static final String WEBLINK10_BROWSER_PAGELOADERROR = "WebLink10_Browser_PageLoadError";

// From here on, keys are sorted by value in plain character order. An uppercase letter sorts
// before an underscore and a lowercase letter after it, so Sip_PresetExtensionsTab comes before
// Sip_PresetExtensions_ExtensionsError, and Widgets_test comes after
// Widgets_Banner_BannerGraphicAspectRatio. Insert new keys in that order so duplicates sit next to
// each other.
public static final String SIP_INVALIDGUESTCHARGESTATUSTITLE = "Sip_InvalidGuestChargeStatusTitle";
// Most dialog texts come as Title and Message pairs: InvalidOffShipCall, MustConnect,
// MustRegister, PackageExpired and PackagePurchasedByOther. Sip_InvalidGuestChargeStatusTitle
// above has no Message partner.
public static final String SIP_INVALIDOFFSHIPCALLMESSAGE = "Sip_InvalidOffShipCallMessage";
public static final String SIP_INVALIDOFFSHIPCALLTITLE = "Sip_InvalidOffShipCallTitle";
public static final String SIP_LOADING = "Sip_Loading";
public static final String SIP_MUSTCONNECTMESSAGE = "Sip_MustConnectMessage";
public static final String SIP_MUSTCONNECTTITLE = "Sip_MustConnectTitle";
public static final String SIP_MUSTREGISTERMESSAGE = "Sip_MustRegisterMessage";
public static final String SIP_MUSTREGISTERTITLE = "Sip_MustRegisterTitle";
// The not-registered dialog has four keys: title, message, OK button and cancel button.
public static final String SIP_NOTREGISTEREDDIALOGCANCELBUTTON = "Sip_NotRegisteredDialogCancelButton";
public static final String SIP_NOTREGISTEREDDIALOGMESSAGE = "Sip_NotRegisteredDialogMessage";
public static final String SIP_NOTREGISTEREDDIALOGOKBUTTON = "Sip_NotRegisteredDialogOkButton";
public static final String SIP_NOTREGISTEREDDIALOGTITLE = "Sip_NotRegisteredDialogTitle";
public static final String SIP_OFFPROPERTYCALLBILLINGRATEANDPACKAGEMESSAGE = "Sip_OffPropertyCallBillingRateAndPackageMessage";
public static final String SIP_OFFPROPERTYCALLBILLINGRATEMESSAGE = "Sip_OffPropertyCallBillingRateMessage";
public static final String SIP_PACKAGECONFIRMATIONDIALOGMESSAGE = "Sip_PackageConfirmationDialogMessage";
public static final String SIP_PACKAGEEXPIREDMESSAGE = "Sip_PackageExpiredMessage";
public static final String SIP_PACKAGEEXPIREDTITLE = "Sip_PackageExpiredTitle";
public static final String SIP_PACKAGEPURCHASEDBYOTHERMESSAGE = "Sip_PackagePurchasedByOtherMessage";
public static final String SIP_PACKAGEPURCHASEDBYOTHERTITLE = "Sip_PackagePurchasedByOtherTitle";
public static final String SIP_PACKAGEPURCHASEDTHANKYOUDIALOGMESSAGE = "Sip_PackagePurchasedThankYouDialogMessage";
public static final String SIP_PRESETEXTENSIONSTAB = "Sip_PresetExtensionsTab";
// The PresetExtensions keys sit one segment deeper than Sip_Loading and the Sip_MustRegister pair.
// They are distinct keys, so changing one set of values leaves the other untouched.
public static final String SIP_PRESETEXTENSIONS_EXTENSIONSERROR = "Sip_PresetExtensions_ExtensionsError";
public static final String SIP_PRESETEXTENSIONS_LOADING = "Sip_PresetExtensions_Loading";
public static final String SIP_PRESETEXTENSIONS_MUSTREGISTERMESSAGE = "Sip_PresetExtensions_MustRegisterMessage";
public static final String SIP_PRESETEXTENSIONS_MUSTREGISTERTITLE = "Sip_PresetExtensions_MustRegisterTitle";
public static final String SIP_PRESETEXTENSIONS_NOEXTENSIONS = "Sip_PresetExtensions_NoExtensions";
public static final String SIP_PURCHASEPACKAGEDIALOGTITLE = "Sip_PurchasePackageDialogTitle";
public static final String SIP_RATESTAB = "Sip_RatesTab";
public static final String SIP_TERMSHEADER = "Sip_TermsHeader";
public static final String SIP_TERMSTAB = "Sip_TermsTab";
public static final String SIP_TERMSTEXT = "Sip_TermsText";
public static final String SIP_UNKNOWN = "Sip_Unknown";
// Survey keys split by screen into SurveyItem and SurveyList. The three ThankYouButton keys name
// the places the thank-you screen offers: main menu, room messages and surveys.
public static final String SURVEY_SURVEYITEM_ERRORTITLE = "Survey_SurveyItem_ErrorTitle";
public static final String SURVEY_SURVEYITEM_MULTIPLECHOICEERROR = "Survey_SurveyItem_MultipleChoiceError";
public static final String SURVEY_SURVEYITEM_NEXTLABEL = "Survey_SurveyItem_NextLabel";
public static final String SURVEY_SURVEYITEM_NUMERICDESCRIPTION = "Survey_SurveyItem_NumericDescription";
public static final String SURVEY_SURVEYITEM_NUMERICERROR = "Survey_SurveyItem_NumericError";
public static final String SURVEY_SURVEYITEM_NUMERICHINT = "Survey_SurveyItem_NumericHint";
public static final String SURVEY_SURVEYITEM_PREVIOUSLABEL = "Survey_SurveyItem_PreviousLabel";
public static final String SURVEY_SURVEYITEM_PROGRESSPERCENT = "Survey_SurveyItem_ProgressPercent";
public static final String SURVEY_SURVEYITEM_TEXTENTRYERROR = "Survey_SurveyItem_TextEntryError";
public static final String SURVEY_SURVEYITEM_TEXTENTRYHINT = "Survey_SurveyItem_TextEntryHint";
public static final String SURVEY_SURVEYITEM_TEXTENTRYINSTRUCTION = "Survey_SurveyItem_TextEntryInstruction";
public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONMAINMENU = "Survey_SurveyItem_ThankYouButtonMainMenu";
public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONROOMMESSAGES = "Survey_SurveyItem_ThankYouButtonRoomMessages";
public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONSURVEYS = "Survey_SurveyItem_ThankYouButtonSurveys";
public static final String SURVEY_SURVEYITEM_THANKYOUTEXT = "Survey_SurveyItem_ThankYouText";
public static final String SURVEY_SURVEYITEM_THANKYOUTITLE = "Survey_SurveyItem_ThankYouTitle";
public static final String SURVEY_SURVEYITEM_VIDEOBUTTON = "Survey_SurveyItem_VideoButton";
public static final String SURVEY_SURVEYITEM_VIDEOINSTRUCTION = "Survey_SurveyItem_VideoInstruction";
public static final String SURVEY_SURVEYLIST_ALREADYCOMPLETEMESSAGE = "Survey_SurveyList_AlreadyCompleteMessage";
public static final String SURVEY_SURVEYLIST_ALREADYCOMPLETETITLE = "Survey_SurveyList_AlreadyCompleteTitle";
// Tickets_Adult, Tickets_Child and Tickets_Price have no screen segment, unlike the rest of the
// Tickets keys, which name EventDetails, EventList or EventPurchase.
public static final String TICKETS_ADULT = "Tickets_Adult";
public static final String TICKETS_CHILD = "Tickets_Child";
public static final String TICKETS_EVENTDETAILS_AVAILABLETIMES = "Tickets_EventDetails_AvailableTimes";
public static final String TICKETS_EVENTDETAILS_CANCELEDTIMES = "Tickets_EventDetails_CanceledTimes";
public static final String TICKETS_EVENTDETAILS_ERROR = "Tickets_EventDetails_Error";
public static final String TICKETS_EVENTDETAILS_MODULEHOMEBUTTON = "Tickets_EventDetails_ModuleHomeButton";
public static final String TICKETS_EVENTDETAILS_PURCHASE = "Tickets_EventDetails_Purchase";
public static final String TICKETS_EVENTDETAILS_RETRIEVINGDETAILS = "Tickets_EventDetails_RetrievingDetails";
public static final String TICKETS_EVENTDETAILS_RETRIEVINGEVENTDETAILS = "Tickets_EventDetails_RetrievingEventDetails";
public static final String TICKETS_EVENTDETAILS_SOLDOUTTIMES = "Tickets_EventDetails_SoldOutTImes";
public static final String TICKETS_EVENTDETAILS_STANDINGROOMONLYTIMES = "Tickets_EventDetails_StandingRoomOnlyTimes";
public static final String TICKETS_EVENTDETAILS_VIDEO = "Tickets_EventDetails_Video";
public static final String TICKETS_EVENTLIST_ERROR = "Tickets_EventList_Error";
public static final String TICKETS_EVENTLIST_MORETIMESAVAILABLE = "Tickets_EventList_MoreTimesAvailable";
public static final String TICKETS_EVENTLIST_NOEVENTS = "Tickets_EventList_NoEvents";
public static final String TICKETS_EVENTLIST_RETRIEVINGEVENTS = "Tickets_EventList_RetrievingEvents";
public static final String TICKETS_EVENTPURCHASE_ADULTTICKETQUANTITY = "Tickets_EventPurchase_AdultTicketQuantity";
public static final String TICKETS_EVENTPURCHASE_ADULTTICKETSLABEL = "Tickets_EventPurchase_AdultTicketsLabel";
public static final String TICKETS_EVENTPURCHASE_AVAILABLETIMES = "Tickets_EventPurchase_AvailableTimes";
public static final String TICKETS_EVENTPURCHASE_BOOKSEPARATELYINSTRUCTIONS = "Tickets_EventPurchase_BookSeparatelyInstructions";
public static final String TICKETS_EVENTPURCHASE_BUTTONCANCEL = "Tickets_EventPurchase_ButtonCancel";
public static final String TICKETS_EVENTPURCHASE_BUTTONCONFIRM = "Tickets_EventPurchase_ButtonConfirm";
public static final String TICKETS_EVENTPURCHASE_BUTTONEVENTLIST = "Tickets_EventPurchase_ButtonEventList";
public static final String TICKETS_EVENTPURCHASE_BUTTONMAINMENU = "Tickets_EventPurchase_ButtonMainMenu";
public static final String TICKETS_EVENTPURCHASE_BUTTONNEXT = "Tickets_EventPurchase_ButtonNext";
public static final String TICKETS_EVENTPURCHASE_CHARGETO = "Tickets_EventPurchase_ChargeTo";
public static final String TICKETS_EVENTPURCHASE_CHILDTICKETQUANTITY = "Tickets_EventPurchase_ChildTicketQuantity";
public static final String TICKETS_EVENTPURCHASE_CHILDTICKETSLABEL = "Tickets_EventPurchase_ChildTicketsLabel";
public static final String TICKETS_EVENTPURCHASE_CHOOSETIME = "Tickets_EventPurchase_ChooseTime";
public static final String TICKETS_EVENTPURCHASE_CONFIRMPURCHASEINSTRUCTION = "Tickets_EventPurchase_ConfirmPurchaseInstruction";
public static final String TICKETS_EVENTPURCHASE_CONFIRMPURCHASETITLE = "Tickets_EventPurchase_ConfirmPurchaseTitle";
// Folio-number keys come in plain and GroupEvent forms. The pairs are EnterFolioNumberLabel,
// EnterFolioNumberPickerInstruction, ErrorFolioNumberMissing, FolioNumberValue and TicketHolders,
// the last paired with TicketHolderGroupEvent. Keep each pair in step when adding or renaming one
// side.
public static final String TICKETS_EVENTPURCHASE_ENTERFOLIONUMBERGROUPEVENTLABEL = "Tickets_EventPurchase_EnterFolioNumberGroupEventLabel";
public static final String TICKETS_EVENTPURCHASE_ENTERFOLIONUMBERGROUPEVENTPICKERINSTRUCTION = "Tickets_EventPurchase_EnterFolioNumberGroupEventPickerInstruction";
public static final String TICKETS_EVENTPURCHASE_ENTERFOLIONUMBERLABEL = "Tickets_EventPurchase_EnterFolioNumberLabel";
public static final String TICKETS_EVENTPURCHASE_ENTERFOLIONUMBERPICKERINSTRUCTION = "Tickets_EventPurchase_EnterFolioNumberPickerInstruction";
public static final String TICKETS_EVENTPURCHASE_ERRORDUPLICATEFOLIONUMBER = "Tickets_EventPurchase_ErrorDuplicateFolioNumber";
public static final String TICKETS_EVENTPURCHASE_ERRORFOLIONUMBERMISSING = "Tickets_EventPurchase_ErrorFolioNumberMissing";
public static final String TICKETS_EVENTPURCHASE_ERRORFOLIONUMBERMISSINGGROUPEVENT = "Tickets_EventPurchase_ErrorFolioNumberMissingGroupEvent";
public static final String TICKETS_EVENTPURCHASE_ERRORGUESTASSIGNMENT = "Tickets_EventPurchase_ErrorGuestAssignment";
public static final String TICKETS_EVENTPURCHASE_ERRORHOLDINGRESERVATION = "Tickets_EventPurchase_ErrorHoldingReservation";
// Maximum and minimum quantity errors are a pair, as are the adult, child and plain TicketQuantity
// keys and their matching TicketsLabel keys.
public static final String TICKETS_EVENTPURCHASE_ERRORMAXIMUMTICKETQUANTITY = "Tickets_EventPurchase_ErrorMaximumTicketQuantity";
public static final String TICKETS_EVENTPURCHASE_ERRORMINIMUMTICKETQUANTITY = "Tickets_EventPurchase_ErrorMinimumTicketQuantity";
public static final String TICKETS_EVENTPURCHASE_ERRORRETRIEVINGGUESTS = "Tickets_EventPurchase_ErrorRetrievingGuests";
public static final String TICKETS_EVENTPURCHASE_ERRORSELECTEVENTTIME = "Tickets_EventPurchase_ErrorSelectEventTime";
public static final String TICKETS_EVENTPURCHASE_EVENTLABEL = "Tickets_EventPurchase_EventLabel";
public static final String TICKETS_EVENTPURCHASE_EVENTTIMELABEL = "Tickets_EventPurchase_EventTimeLabel";
public static final String TICKETS_EVENTPURCHASE_FOLIONUMBERGROUPEVENTVALUE = "Tickets_EventPurchase_FolioNumberGroupEventValue";
public static final String TICKETS_EVENTPURCHASE_FOLIONUMBERVALUE = "Tickets_EventPurchase_FolioNumberValue";
public static final String TICKETS_EVENTPURCHASE_GUESTASSIGNMENTINSTRUCTIONS = "Tickets_EventPurchase_GuestAssignmentInstructions";
// These two values end in lowercase suffixes, ellipsize and maxLines. The upper-case constant
// names cannot show that casing, so read the value itself when matching the key elsewhere.
public static final String TICKETS_EVENTPURCHASE_GUESTASSIGNMENTLABEL_ELLIPSIZE = "Tickets_EventPurchase_GuestAssignmentLabel_ellipsize";
public static final String TICKETS_EVENTPURCHASE_GUESTASSIGNMENTLABEL_MAXLINES = "Tickets_EventPurchase_GuestAssignmentLabel_maxLines";
public static final String TICKETS_EVENTPURCHASE_GUESTPURCHASEERRORMESSAGE = "Tickets_EventPurchase_GuestPurchaseErrorMessage";
public static final String TICKETS_EVENTPURCHASE_HOLDINGEVENTRESERVATION = "Tickets_EventPurchase_HoldingEventReservation";
public static final String TICKETS_EVENTPURCHASE_INELIGIBLEGUEST = "Tickets_EventPurchase_IneligibleGuest";
public static final String TICKETS_EVENTPURCHASE_INELIGIBLEGUESTDEFAULTREASON = "Tickets_EventPurchase_IneligibleGuestDefaultReason";
public static final String TICKETS_EVENTPURCHASE_INELIGIBLEGUESTDESCRIPTION = "Tickets_EventPurchase_IneligibleGuestDescription";
public static final String TICKETS_EVENTPURCHASE_INELIGIBLEGUESTLABEL = "Tickets_EventPurchase_IneligibleGuestLabel";
public static final String TICKETS_EVENTPURCHASE_INVALIDFOLIONUMBER = "Tickets_EventPurchase_InvalidFolioNumber";
public static final String TICKETS_EVENTPURCHASE_PURCHASERLABEL = "Tickets_EventPurchase_PurchaserLabel";
public static final String TICKETS_EVENTPURCHASE_PURCHASINGRESERVATION = "Tickets_EventPurchase_PurchasingReservation";
public static final String TICKETS_EVENTPURCHASE_RELEASINGEVENTRESERVATION = "Tickets_EventPurchase_ReleasingEventReservation";
public static final String TICKETS_EVENTPURCHASE_RETRIEVINGGUESTS = "Tickets_EventPurchase_RetrievingGuests";
public static final String TICKETS_EVENTPURCHASE_TICKETHOLDERGROUPEVENT = "Tickets_EventPurchase_TicketHolderGroupEvent";
public static final String TICKETS_EVENTPURCHASE_TICKETHOLDERS = "Tickets_EventPurchase_TicketHolders";
public static final String TICKETS_EVENTPURCHASE_TICKETQUANTITY = "Tickets_EventPurchase_TicketQuantity";
public static final String TICKETS_EVENTPURCHASE_TICKETSLABEL = "Tickets_EventPurchase_TicketsLabel";
public static final String TICKETS_EVENTPURCHASE_TOTALLABEL = "Tickets_EventPurchase_TotalLabel";
// Decrease and Increase are a matched pair of total-price keys.
public static final String TICKETS_EVENTPURCHASE_TOTALPRICEDECREASE = "Tickets_EventPurchase_TotalPriceDecrease";
public static final String TICKETS_EVENTPURCHASE_TOTALPRICEINCREASE = "Tickets_EventPurchase_TotalPriceIncrease";
public static final String TICKETS_EVENTPURCHASE_VALIDATINGFOLIONUMBER = "Tickets_EventPurchase_ValidatingFolioNumber";
public static final String TICKETS_PRICE = "Tickets_Price";
public static final String WIDGETS_BANNER_BANNERGRAPHICASPECTRATIO = "Widgets_Banner_BannerGraphicAspectRatio";
public static final String WIDGETS_TEST = "Widgets_test";

}
