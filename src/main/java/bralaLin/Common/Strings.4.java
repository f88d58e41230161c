package bralaLin.Common;

/**
 * Holds only public static final String fields, with no other state or behaviour. Each field is a
 * compile-time constant, so the Java compiler copies its text into every class that references it.
 * After changing a value here, recompile all of those classes too, or they keep the old text.
 */
public class Strings 
{
	/**
	 * Each constant's name is its value upper-cased, with the underscores kept. For example,
	 * "Registration_TabLabelPINCodeEntry" becomes REGISTRATION_TABLABELPINCODEENTRY. Other code
	 * receives the value, not the field name. Renaming a field therefore leaves the string
	 * unchanged, and editing a string changes it for every user even though the name stays the
	 * same.
	 */
	public static final String REGISTRATION_TABLABELPERSONALINFOENTRY = "Registration_TabLabelPersonalInfoEntry";
	public static final String REGISTRATION_TABLABELPINCODEENTRY = "Registration_TabLabelPINCodeEntry";
	public static final String REGISTRATION_UNREGISTERINGPHONE = "Registration_UnregisteringPhone";
	public static final String REGISTRATION_UNREGISTERBUTTONLABEL = "Registration_UnregisterButtonLabel";
	public static final String REGISTRATION_UNREGISTERERROR = "Registration_UnregisterError";
	
	/**
	 * Fields are grouped, with a blank line between groups, by the text before the first
	 * underscore in the value. Every value in the class is distinct. Java gives no warning if a
	 * new field repeats an existing value, so check for duplicates when adding one.
	 */
	public static final String REMOTECONTROL_CHANNELLIST_REFRESHING = "RemoteControl_ChannelList_Refreshing";

	public static final String REMOTECONTROL_NUMBERPAD_PLACEHOLDER = "RemoteControl_NumberPad_placeholder";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_CHANNELLIST = "RemoteControl_RemoteControlHome_ChannelList";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_LOADING = "RemoteControl_RemoteControlHome_Loading";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_MODULENAME = "RemoteControl_RemoteControlHome_ModuleName";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_NOTVSAVAILABLE = "RemoteControl_RemoteControlHome_NoTvsAvailable";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_NUMBERPAD = "RemoteControl_RemoteControlHome_NumberPad";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_REMOTE = "RemoteControl_RemoteControlHome_Remote";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_TVLIST = "RemoteControl_RemoteControlHome_TvList";
	public static final String REMOTECONTROL_REMOTE_PLACEHOLDER = "RemoteControl_Remote_placeholder";
	public static final String REMOTECONTROL_TVLIST_INSTRUCTIONS = "RemoteControl_TvList_Instructions";
	public static final String REMOTECONTROL_TVLIST_TVAVAILABLE = "RemoteControl_TvList_TvAvailable";
	public static final String REMOTECONTROL_TVLIST_TVMESSAGE = "RemoteControl_TvList_TvMessage";
	public static final String REMOTECONTROL_TVLIST_TVUNAVAILABLEMESSAGE = "RemoteControl_TvList_TvUnavailableMessage";
	
	public static final String RESTAURANTS_ALTERNATETIMEDIALOGMESSAGE = "Restaurants_AlternateTimeDialogMessage";
	public static final String RESTAURANTS_ALTERNATETIMEDIALOGNOBUTTON = "Restaurants_AlternateTimeDialogNoButton";
	public static final String RESTAURANTS_ALTERNATETIMEDIALOGTITLE = "Restaurants_AlternateTimeDialogTitle";
	public static final String RESTAURANTS_ALTERNATETIMEDIALOGYESBUTTON = "Restaurants_AlternateTimeDialogYesButton";
	public static final String RESTAURANTS_CHECKAVAILABILITY_DAYLABEL = "Restaurants_CheckAvailability_DayLabel";
	public static final String RESTAURANTS_CHECKAVAILABILITY_DAYLISTPICKERDEFAULTTEXT = "Restaurants_CheckAvailability_DayListPickerDefaultText";
	public static final String RESTAURANTS_CHECKAVAILABILITY_DAYLISTPICKERPOPUPTITLE = "Restaurants_CheckAvailability_DayListPickerPopupTitle";
	public static final String RESTAURANTS_CHECKAVAILABILITY_ERROR = "Restaurants_CheckAvailability_Error";
	public static final String RESTAURANTS_CHECKAVAILABILITY_GUESTSLABEL = "Restaurants_CheckAvailability_GuestsLabel";
	public static final String RESTAURANTS_CHECKAVAILABILITY_GUESTSLISTPICKERDEFAULTTEXT = "Restaurants_CheckAvailability_GuestsListPickerDefaultText";
	public static final String RESTAURANTS_CHECKAVAILABILITY_GUESTSLISTPICKERPOPUPTITLE = "Restaurants_CheckAvailability_GuestsListPickerPopupTitle";
	public static final String RESTAURANTS_CHECKAVAILABILITY_INSTRUCTIONS = "Restaurants_CheckAvailability_Instructions";
	public static final String RESTAURANTS_CHECKAVAILABILITY_LOADING = "Restaurants_CheckAvailability_Loading";
	public static final String RESTAURANTS_CHECKAVAILABILITY_MUSTCHOOSEDAYERROR = "Restaurants_CheckAvailability_MustChooseDayError";
	public static final String RESTAURANTS_CHECKAVAILABILITY_MUSTCHOOSEPARTYSIZEERROR = "Restaurants_CheckAvailability_MustChoosePartySizeError";
	public static final String RESTAURANTS_CHECKAVAILABILITY_NEXTBUTTON = "Restaurants_CheckAvailability_NextButton";
	public static final String RESTAURANTS_CHECKAVAILABILITY_PAGETITLE = "Restaurants_CheckAvailability_PageTitle";
	public static final String RESTAURANTS_CHECKAVAILABILITY_VALIDATIONDIALOGTITLE = "Restaurants_CheckAvailability_ValidationDialogTitle";
	public static final String RESTAURANTS_CHOOSETIME_CONFIRMBUTTON = "Restaurants_ChooseTime_ConfirmButton";
	public static final String RESTAURANTS_CHOOSETIME_DAYLABEL = "Restaurants_ChooseTime_DayLabel";
	public static final String RESTAURANTS_CHOOSETIME_ERROR = "Restaurants_ChooseTime_Error";
	public static final String RESTAURANTS_CHOOSETIME_GUESTSLABEL = "Restaurants_ChooseTime_GuestsLabel";
	public static final String RESTAURANTS_CHOOSETIME_LOADING = "Restaurants_ChooseTime_Loading";
	public static final String RESTAURANTS_CHOOSETIME_MUSTCHOOSETIMEERROR = "Restaurants_ChooseTime_MustChooseTimeError";
	public static final String RESTAURANTS_CHOOSETIME_NEXTBUTTON = "Restaurants_ChooseTime_NextButton";
	public static final String RESTAURANTS_CHOOSETIME_NOTIMESHEADER = "Restaurants_ChooseTime_NoTimesHeader";
	public static final String RESTAURANTS_CHOOSETIME_NOTIMESMESSAGE = "Restaurants_ChooseTime_NoTimesMessage";
	public static final String RESTAURANTS_CHOOSETIME_PAGETITLE = "Restaurants_ChooseTime_PageTitle";
	public static final String RESTAURANTS_CHOOSETIME_TIMESLABEL = "Restaurants_ChooseTime_TimesLabel";
	public static final String RESTAURANTS_CHOOSETIME_TIMESLISTPICKERDEFAULTTEXT = "Restaurants_ChooseTime_TimesListPickerDefaultText";
	public static final String RESTAURANTS_CHOOSETIME_TIMESLISTPICKERPOPUPTITLE = "Restaurants_ChooseTime_TimesListPickerPopupTitle";
	public static final String RESTAURANTS_CHOOSETIME_VALIDATIONDIALOGTITLE = "Restaurants_ChooseTime_ValidationDialogTitle";
	public static final String RESTAURANTS_MAKERESERVATION_ERROR = "Restaurants_MakeReservation_Error";
	public static final String RESTAURANTS_MAKINGRESERVATION = "Restaurants_MakingReservation";
	public static final String RESTAURANTS_NOTIMESDIALOGMESSAGE = "Restaurants_NoTimesDialogMessage";
	public static final String RESTAURANTS_NOTIMESDIALOGOKBUTTON = "Restaurants_NoTimesDialogOkButton";
	public static final String RESTAURANTS_NOTIMESDIALOGTITLE = "Restaurants_NoTimesDialogTitle";
	public static final String RESTAURANTS_PREFERENCES_CONFIRMBUTTON = "Restaurants_Preferences_ConfirmButton";
	public static final String RESTAURANTS_PREFERENCES_DAYLABEL = "Restaurants_Preferences_DayLabel";
	public static final String RESTAURANTS_PREFERENCES_ERROR = "Restaurants_Preferences_Error";
	public static final String RESTAURANTS_PREFERENCES_GUESTSLABEL = "Restaurants_Preferences_GuestsLabel";
	public static final String RESTAURANTS_PREFERENCES_INSTRUCTIONS = "Restaurants_Preferences_Instructions";
	public static final String RESTAURANTS_PREFERENCES_PAGETITLE = "Restaurants_Preferences_PageTitle";
	public static final String RESTAURANTS_PREFERENCES_TIMELABEL = "Restaurants_Preferences_TimeLabel";
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOGBACKTOMAINMENUBUTTON = "Restaurants_ReservationThankYouDialogBackToMainMenuButton";
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOGBACKTORESTAURANTSBUTTON = "Restaurants_ReservationThankYouDialogBackToRestaurantsButton";
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOGMESSAGE = "Restaurants_ReservationThankYouDialogMessage";
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOGTITLE = "Restaurants_ReservationThankYouDialogTitle";
	public static final String RESTAURANTS_RESTAURANTDETAILS_DESCRIPTIONTEXTSIZE = "Restaurants_RestaurantDetails_DescriptionTextSize";
	public static final String RESTAURANTS_RESTAURANTDETAILS_ERROR = "Restaurants_RestaurantDetails_Error";
	public static final String RESTAURANTS_RESTAURANTDETAILS_LOADING = "Restaurants_RestaurantDetails_Loading";
	public static final String RESTAURANTS_RESTAURANTDETAILS_MENUDIALOGTITLE = "Restaurants_RestaurantDetails_MenuDialogTitle";
	public static final String RESTAURANTS_RESTAURANTDETAILS_MENUSERROR = "Restaurants_RestaurantDetails_MenusError";
	public static final String RESTAURANTS_RESTAURANTDETAILS_MENUSLOADING = "Restaurants_RestaurantDetails_MenusLoading";
	public static final String RESTAURANTS_RESTAURANTDETAILS_MODULEHOMEBUTTON = "Restaurants_RestaurantDetails_ModuleHomeButton";
	public static final String RESTAURANTS_RESTAURANTLIST_ERROR = "Restaurants_RestaurantList_Error";
	public static final String RESTAURANTS_RESTAURANTLIST_LOADING = "Restaurants_RestaurantList_Loading";
	public static final String RESTAURANTS_RESTAURANTLIST_NORESTAURANTS = "Restaurants_RestaurantList_NoRestaurants";
	public static final String RESTAURANTS_RESTAURANTMENU_ERROR = "Restaurants_RestaurantMenu_Error";
	public static final String RESTAURANTS_RESTAURANTMENU_LOADING = "Restaurants_RestaurantMenu_Loading";
	public static final String RESTAURANTS_RESTAURANTMENU_LOADINGMENU = "Restaurants_RestaurantMenu_LoadingMenu";
	public static final String RESTAURANTS_RESTAURANTMENU_PAGELOADING = "Restaurants_RestaurantMenu_PageLoading";
	public static final String RESTAURANTS_THANKYOUDIALOG_DAYLABEL = "Restaurants_ThankYouDialog_DayLabel";
	public static final String RESTAURANTS_THANKYOUDIALOG_GUESTSLABEL = "Restaurants_ThankYouDialog_GuestsLabel";
	public static final String RESTAURANTS_THANKYOUDIALOG_TIMELABEL = "Restaurants_ThankYouDialog_TimeLabel";
	
	/**
	 * This group's prefix is "RestaurantStatus_", not "Restaurants_". Text that matches on
	 * "Restaurants_" does not include these four values.
	 */
	public static final String RESTAURANTSTATUS_ERROR = "RestaurantStatus_Error";
	public static final String RESTAURANTSTATUS_LOADING = "RestaurantStatus_Loading";
	public static final String RESTAURANTSTATUS_NORESTAURANTS = "RestaurantStatus_NoRestaurants";
	public static final String RESTAURANTSTATUS_PAGETITLE = "RestaurantStatus_PageTitle";
	
	public static final String SATISFACTION_FEEDBACKTEXTENTRY_CANCELBUTTON = "Satisfaction_FeedbackTextEntry_CancelButton";
	public static final String SATISFACTION_FEEDBACKTEXTENTRY_DONEBUTTON = "Satisfaction_FeedbackTextEntry_DoneButton";
	public static final String SATISFACTION_FEEDBACKTEXTENTRY_PAGETITLE = "Satisfaction_FeedbackTextEntry_PageTitle";
	public static final String SATISFACTION_HOME_COMPLAINT = "Satisfaction_Home_Complaint";
	public static final String SATISFACTION_HOME_COMPLIMENT = "Satisfaction_Home_Compliment";
	public static final String SATISFACTION_HOME_ERROR = "Satisfaction_Home_Error";
	public static final String SATISFACTION_HOME_LOADING = "Satisfaction_Home_Loading";
	public static final String SATISFACTION_HOME_PAGETITLE = "Satisfaction_Home_PageTitle";
	public static final String SATISFACTION_SENDFEEDBACK_COMMENTSLABEL = "Satisfaction_SendFeedback_CommentsLabel";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLAINT = "Satisfaction_SendFeedback_Complaint";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLAINTFEEDBACKLISTPICKERDEFAULTTEXT = "Satisfaction_SendFeedback_ComplaintFeedbackListPickerDefaultText";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLAINTFEEDBACKLISTPICKERPOPUPTITLE = "Satisfaction_SendFeedback_ComplaintFeedbackListPickerPopupTitle";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLIMENT = "Satisfaction_SendFeedback_Compliment";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLIMENTFEEDBACKLISTPICKERDEFAULTTEXT = "Satisfaction_SendFeedback_ComplimentFeedbackListPickerDefaultText";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLIMENTFEEDBACKLISTPICKERPOPUPTITLE = "Satisfaction_SendFeedback_ComplimentFeedbackListPickerPopupTitle";
	public static final String SATISFACTION_SENDFEEDBACK_FEEDBACKLABEL = "Satisfaction_SendFeedback_FeedbackLabel";
	public static final String SATISFACTION_SENDFEEDBACK_LISTPICKERPOPUPNEGATIVEBUTTON = "Satisfaction_SendFeedback_ListPickerPopupNegativeButton";
	public static final String SATISFACTION_SENDFEEDBACK_LISTPICKERPOPUPPOSITIVEBUTTON = "Satisfaction_SendFeedback_ListPickerPopupPositiveButton";
	public static final String SATISFACTION_SENDFEEDBACK_LOADING = "Satisfaction_SendFeedback_Loading";
	public static final String SATISFACTION_SENDFEEDBACK_LOADINGERROR = "Satisfaction_SendFeedback_LoadingError";
	public static final String SATISFACTION_SENDFEEDBACK_NOCOMPLAINTERROR = "Satisfaction_SendFeedback_NoComplaintError";
	public static final String SATISFACTION_SENDFEEDBACK_NOCOMPLIMENTERROR = "Satisfaction_SendFeedback_NoComplimentError";
	public static final String SATISFACTION_SENDFEEDBACK_PAGETITLE = "Satisfaction_SendFeedback_PageTitle";
	public static final String SATISFACTION_SENDFEEDBACK_SENDING = "Satisfaction_SendFeedback_Sending";
	public static final String SATISFACTION_SENDFEEDBACK_SENDINGERROR = "Satisfaction_SendFeedback_SendingError";
	public static final String SATISFACTION_SENDFEEDBACK_STAFFNAMELABEL = "Satisfaction_SendFeedback_StaffNameLabel";
	public static final String SATISFACTION_SENDFEEDBACK_STAFFPOSITIONLABEL = "Satisfaction_SendFeedback_StaffPositionLabel";
	public static final String SATISFACTION_SENDFEEDBACK_STAFFPOSITIONLISTPICKERDEFAULTTEXT = "Satisfaction_SendFeedback_StaffPositionListPickerDefaultText";
	public static final String SATISFACTION_SENDFEEDBACK_STAFFPOSITIONLISTPICKERPOPUPTITLE = "Satisfaction_SendFeedback_StaffPositionListPickerPopupTitle";
	public static final String SATISFACTION_SENDFEEDBACK_VENUELABEL = "Satisfaction_SendFeedback_VenueLabel";
	public static final String SATISFACTION_SENDFEEDBACK_VENUELISTPICKERDEFAULTTEXT = "Satisfaction_SendFeedback_VenueListPickerDefaultText";
	public static final String SATISFACTION_SENDFEEDBACK_VENUELISTPICKERPOPUPTITLE = "Satisfaction_SendFeedback_VenueListPickerPopupTitle";

	public static final String SIP_ACCEPTCALLRATEDIALOGCANCELBUTTON = "Sip_AcceptCallRateDialogCancelButton";
	public static final String SIP_ACCEPTCALLRATEDIALOGOKBUTTON = "Sip_AcceptCallRateDialogOkButton";
	public static final String SIP_ACCEPTCALLRATEDIALOGTITLE = "Sip_AcceptCallRateDialogTitle";
	public static final String SIP_ASTERISKREGISTRATIONFAILEDMESSAGE = "Sip_AsteriskRegistrationFailedMessage";
	public static final String SIP_ASTERISKREGISTRATIONTITLE = "Sip_AsteriskRegistrationTitle";
	public static final String SIP_AUTHORIZINGCALL = "Sip_AuthorizingCall";
	public static final String SIP_CALLHISTORYTAB = "Sip_CallHistoryTab";
	public static final String SIP_CALLING = "Sip_Calling";
	/**
	 * Sip_CallLogPhoneNumber has no underscore after CallLog, unlike Sip_CallLog_NoCalls below.
	 * The two spellings are different strings, so neither should be changed to match the other.
	 */
	public static final String SIP_CALLLOGPHONENUMBER = "Sip_CallLogPhoneNumber";
	public static final String SIP_CALLLOG_NOCALLS = "Sip_CallLog_NoCalls";
	public static final String SIP_CALLLOG_UNKNOWN = "Sip_CallLog_Unknown";
	public static final String SIP_CALLNOTAUTHORIZED = "Sip_CallNotAuthorized";
	public static final String SIP_CALLTAB = "Sip_CallTab";
	public static final String SIP_COMMONDIALOGOKBUTTON = "Sip_CommonDialogOkButton";
	public static final String SIP_CONTACTSTAB = "Sip_ContactsTab";
	public static final String SIP_DIALER_MUSTREGISTERMESSAGE = "Sip_Dialer_MustRegisterMessage";
	public static final String SIP_DIALER_MUSTREGISTERTITLE = "Sip_Dialer_MustRegisterTitle";
	public static final String SIP_DISCONNECTEDMESSAGE = "Sip_DisconnectedMessage";
	public static final String SIP_DISCONNECTEDTITLE = "Sip_DisconnectedTitle";
	public static final String SIP_ERRORREGISTERINGSIPMESSAGE = "Sip_ErrorRegisteringSipMessage";
	public static final String SIP_ERRORREGISTERINGSIPTITLE = "Sip_ErrorRegisteringSipTitle";
	public static final String SIP_HELPHEADER = "Sip_HelpHeader";
	public static final String SIP_HELPTAB = "Sip_HelpTab";
	public static final String SIP_HELPTEXT = "Sip_HelpText";
	/**
	 * Sip_IncomingCall is also the start of the longer Sip_IncomingCall_* values, including
	 * Sip_IncomingCall_IncomingCall. The class compares nothing itself; only code that matches
	 * whole strings tells them apart.
	 */
	public static final String SIP_INCOMINGCALL = "Sip_IncomingCall";
	public static final String SIP_INCOMINGCALL_ANSWER = "Sip_IncomingCall_Answer";
	public static final String SIP_INCOMINGCALL_CALLING = "Sip_IncomingCall_Calling";
	public static final String SIP_INCOMINGCALL_ENDFROMKEYPADBUTTON = "Sip_IncomingCall_EndFromKeypadButton";
	public static final String SIP_INCOMINGCALL_IGNORE = "Sip_IncomingCall_Ignore";
	public static final String SIP_INCOMINGCALL_INCALL = "Sip_IncomingCall_InCall";
	public static final String SIP_INCOMINGCALL_INCOMINGCALL = "Sip_IncomingCall_IncomingCall";
	public static final String SIP_INCOMINGCALL_KEYPADBUTTON_HIDEKEYPAD = "Sip_IncomingCall_KeypadButton_HideKeypad";
	public static final String SIP_INCOMINGCALL_PACKAGE = "Sip_IncomingCall_Package";
	public static final String SIP_INVALIDGUESTCHARGESTATUSMESSAGE = "Sip_InvalidGuestChargeStatusMessage";
	
}
