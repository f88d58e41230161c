package bralaLin.Common;

// String resource keys for the cruise countdown, daily activities and excursions screens.
public class Strings {
	//==========================================================
	//<T EXTENDS=modulePage ID=CruiseCountdown>
	//==========================================================
	public static final String CRUISECOUNTDOWN_CRUISEBEGINSHEADERTEXT = "CruiseCountdown_CruiseBeginsHeaderText";
	/**
	 * These are compile-time constants, so Java copies each value into every class that reads it.
	 * After changing a value, rebuild every class that uses it, or those classes keep looking up
	 * the old key.
	 */
	public static final String CRUISECOUNTDOWN_HOURSLABEL = "CruiseCountdown_HoursLabel";
	/**
	 * The days, hours, minutes and seconds labels have no page segment either. Each is a single
	 * key, and every page that reads it gets the same text.
	 */
	public static final String CRUISECOUNTDOWN_DAYSLABEL = "CruiseCountdown_DaysLabel";
	public static final String CRUISECOUNTDOWN_MINUTESLABEL = "CruiseCountdown_MinutesLabel";
	public static final String CRUISECOUNTDOWN_SECONDSLABEL = "CruiseCountdown_SecondsLabel";
	//<PG ID=CruiseCountdownHome>
	public static final String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_ENJOYYOURCRUISE = "CruiseCountdown_CruiseCountdownHome_EnjoyYourCruise";
	/**
	 * These keys sit inside the CruiseCountdownHome block, but their values have no page segment,
	 * only "CruiseCountdown_". The block markers group them for reading and do not form the key.
	 */
	public static final String CRUISECOUNTDOWN_CHANGEDATEBUTTON = "CruiseCountdown_ChangeDateButton";
	public static final String CRUISECOUNTDOWN_CRUISEDATELABEL = "CruiseCountdown_CruiseDateLabel";
	/**
	 * This value keeps its own casing, "SetDateButtonlayout_marginRight", with a lower-case l and
	 * m. The upper-case constant name cannot be used to rebuild it, so copy the value character
	 * for character when the resource entry is touched.
	 */
	public static final String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_SETDATEBUTTONLAYOUT_MARGINRIGHT = "CruiseCountdown_CruiseCountdownHome_SetDateButtonlayout_marginRight";
	/**
	 * This key follows the same casing as the right-margin key above, ending in
	 * "layout_marginLeft". Keep the two in step.
	 */
	public static final String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_SETDATEBUTTONLAYOUT_MARGINLEFT = "CruiseCountdown_CruiseCountdownHome_SetDateButtonlayout_marginLeft";
	public static final String CRUISECOUNTDOWN_ENTERDATEMESSAGE = "CruiseCountdown_EnterDateMessage";
	public static final String CRUISECOUNTDOWN_SETDATEBUTTON = "CruiseCountdown_SetDateButton";
	public static final String CRUISECOUNTDOWN_DATEOUTOFRANGEERROR = "CruiseCountdown_DateOutOfRangeError";
	//</PG>
	
	public static final String CRUISECOUNTDOWN_PAGEERROR = "CruiseCountdown_PageError";
	//</T>
	//==========================================================


	//==========================================================
	//<T EXTENDS=modulePage ID=DailyActivities>
	//==========================================================
	//<PG ID=ActivitySchedule>
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_DAYSELECTORPOPUPTITLE = "DailyActivities_ActivitySchedule_DaySelectorPopupTitle";
	/**
	 * Each value is the key it names, written as Module_Page_Name. The constant is the same text
	 * upper-cased with the underscores kept. For example,
	 * DAILYACTIVITIES_ACTIVITYSCHEDULE_NOACTIVITIES holds
	 * "DailyActivities_ActivitySchedule_NoActivities". Lookups go by the value alone, so renaming
	 * a constant is harmless, but editing its value breaks the lookup.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_NOACTIVITIES = "DailyActivities_ActivitySchedule_NoActivities";
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_LOADING = "DailyActivities_ActivitySchedule_Loading";
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ERROR = "DailyActivities_ActivitySchedule_Error";
	//</PG>
	
	//<PG ID=ActivityTypes>
	public static final String DAILYACTIVITIES_ACTIVITYTYPES_ERROR = "DailyActivities_ActivityTypes_Error";
	/**
	 * ActivityTypes has loading, error and empty keys, the same set as ActivitySchedule.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYTYPES_LOADING = "DailyActivities_ActivityTypes_Loading";
	public static final String DAILYACTIVITIES_ACTIVITYTYPES_NOTYPES = "DailyActivities_ActivityTypes_NoTypes";
	//</PG>
	
	//<PG ID=ActivityDetails>
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_MODULEHOMEBUTTON = "DailyActivities_ActivityDetails_ModuleHomeButton";	
	/**
	 * ActivityDetails has separate keys for the add-to-calendar dialog's title, instructions,
	 * warning, buttons, progress, success and error.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ERROR = "DailyActivities_ActivityDetails_Error";	
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_LOADING = "DailyActivities_ActivityDetails_Loading";	
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONTEXT = "DailyActivities_ActivityDetails_AddToCalendarButtonText";
	/**
	 * The my-calendar and all-calendars buttons are two separate keys.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARMYCALENDARBUTTON = "DailyActivities_ActivityDetails_AddToCalendarMyCalendarButton";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARALLCALENDARSBUTTON = "DailyActivities_ActivityDetails_AddToCalendarAllCalendarsButton";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARCANCELBUTTON = "DailyActivities_ActivityDetails_AddToCalendarCancelButton";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARINSTRUCTIONS = "DailyActivities_ActivityDetails_AddToCalendarInstructions";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARTITLE = "DailyActivities_ActivityDetails_AddToCalendarTitle";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARWARNING = "DailyActivities_ActivityDetails_AddToCalendarWarning";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARERROR = "DailyActivities_ActivityDetails_AddToCalendarError";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARADDING = "DailyActivities_ActivityDetails_AddToCalendarAdding";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARADDED = "DailyActivities_ActivityDetails_AddToCalendarAdded";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDITIONALTIMESTITLE = "DailyActivities_ActivityDetails_AdditionalTimesTitle";
	//</PG>
	
	//<PG ID=ActivityDetailsVideo>
	public static final String DAILYACTIVITIES_ACTIVITYDETAILSVIDEO_ERROR = "DailyActivities_ActivityDetailsVideo_Error";
	//</PG>
	//</T>
	//==========================================================
	
	
	//==========================================================
	//<T EXTENDS=modulePage ID=Excursions>
	//==========================================================
	public static final String EXCURSIONS_PORTITEMDETAILS_ERROR = "Excursions_PortItemDetails_Error";
	/**
	 * These PortItemDetails keys sit above the page blocks, while the rest of that page's keys are
	 * in the PortItemDetails block further down. When adding a PortItemDetails key, check both
	 * places so that no value is defined twice.
	 */
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTME = "Excursions_PortItemDetails_ContactMe";
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTMEBUTTON = "Excursions_PortItemDetails_ContactMeButton";
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTMELOADING = "Excursions_PortItemDetails_ContactMeLoading";
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTMEERROR = "Excursions_PortItemDetails_ContactMeError";
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTMETHANKYOUDIALOGTITLE = "Excursions_PortItemDetails_ContactMeThankYouDialogTitle";	
	/**
	 * This key has only the module prefix, "Excursions_Ports", and no page segment.
	 */
	public static final String EXCURSIONS_PORTS = "Excursions_Ports";
	/**
	 * The PurchaseTour keys have no page block. Adult, child and plain quantity each have their
	 * own label, picker default text and picker title. For example, AdultQuantityLabel,
	 * ChildQuantityLabel and QuantityLabel are three separate resource entries.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_ADULTPRICELABEL = "Excursions_PurchaseTour_AdultPriceLabel";
	public static final String EXCURSIONS_PURCHASETOUR_ADULTQUANTITYLABEL = "Excursions_PurchaseTour_AdultQuantityLabel";
	public static final String EXCURSIONS_PURCHASETOUR_ADULTQUANTITYLISTPICKERDEFAULTTEXT = "Excursions_PurchaseTour_AdultQuantityListPickerDefaultText";
	public static final String EXCURSIONS_PURCHASETOUR_ADULTQUANTITYLISTPICKERPOPUPTITLE = "Excursions_PurchaseTour_AdultQuantityListPickerPopupTitle";
	public static final String EXCURSIONS_PURCHASETOUR_CANCELBUTTON = "Excursions_PurchaseTour_CancelButton";
	public static final String EXCURSIONS_PURCHASETOUR_CHILDPRICELABEL = "Excursions_PurchaseTour_ChildPriceLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CHILDQUANTITYLABEL = "Excursions_PurchaseTour_ChildQuantityLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CHILDQUANTITYLISTPICKERDEFAULTTEXT = "Excursions_PurchaseTour_ChildQuantityListPickerDefaultText";
	public static final String EXCURSIONS_PURCHASETOUR_CHILDQUANTITYLISTPICKERPOPUPTITLE = "Excursions_PurchaseTour_ChildQuantityListPickerPopupTitle";
	public static final String EXCURSIONS_PURCHASETOUR_MAXQUANTITYERROR = "Excursions_PurchaseTour_MaxQuantityError";
	public static final String EXCURSIONS_PURCHASETOUR_CHARGETOLABEL = "Excursions_PurchaseTour_ChargeToLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CHARGETOLISTPICKERDEFAULTTEXT = "Excursions_PurchaseTour_ChargeToListPickerDefaultText";
	public static final String EXCURSIONS_PURCHASETOUR_CHARGETOLISTPICKERPOPUPTITLE = "Excursions_PurchaseTour_ChargeToListPickerPopupTitle";
	/**
	 * The ConfirmPurchase labels are separate keys from the matching form labels, such as
	 * ConfirmPurchaseAdultQuantityLabel and AdultQuantityLabel. Changing one text leaves the other
	 * as it was.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMPURCHASEADULTQUANTITYLABEL = "Excursions_PurchaseTour_ConfirmPurchaseAdultQuantityLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMPURCHASECHARGETOLABEL = "Excursions_PurchaseTour_ConfirmPurchaseChargeToLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMPURCHASECHILDQUANTITYLABEL = "Excursions_PurchaseTour_ConfirmPurchaseChildQuantityLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMPURCHASEDIALOGTITLE = "Excursions_PurchaseTour_ConfirmPurchaseDialogTitle";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMPURCHASEQUANTITYLABEL = "Excursions_PurchaseTour_ConfirmPurchaseQuantityLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMPURCHASETOTALLABEL = "Excursions_PurchaseTour_ConfirmPurchaseTotalLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMPURCHASETOURLABEL = "Excursions_PurchaseTour_ConfirmPurchaseTourLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMPURCHASEDATELABEL = "Excursions_PurchaseTour_ConfirmPurchaseDateLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMBUTTON = "Excursions_PurchaseTour_ConfirmButton";
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMATIONTOURNAMELABEL = "Excursions_PurchaseTour_ConfirmationTourNameLabel";
	/**
	 * There is one ErrorSelect key per choice on the purchase form. A new required choice needs
	 * its own ErrorSelect key added here.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTADULTTICKETQUANTITY = "Excursions_PurchaseTour_ErrorSelectAdultTicketQuantity";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTCHILDTICKETQUANTITY = "Excursions_PurchaseTour_ErrorSelectChildTicketQuantity";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTGUESTNAME = "Excursions_PurchaseTour_ErrorSelectGuestName";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTTICKETQUANTITY = "Excursions_PurchaseTour_ErrorSelectTicketQuantity";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTTOURLANGUAGE = "Excursions_PurchaseTour_ErrorSelectTourLanguage";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTTOURTIME = "Excursions_PurchaseTour_ErrorSelectTourTime";
	public static final String EXCURSIONS_PURCHASETOUR_INSTRUCTIONS = "Excursions_PurchaseTour_Instructions";
	public static final String EXCURSIONS_PURCHASETOUR_LISTPICKERNEGATIVEBUTTON = "Excursions_PurchaseTour_ListPickerNegativeButton";
	public static final String EXCURSIONS_PURCHASETOUR_LISTPICKERPOSITIVEBUTTON = "Excursions_PurchaseTour_ListPickerPositiveButton";
	public static final String EXCURSIONS_PURCHASETOUR_LOADINGERROR = "Excursions_PurchaseTour_LoadingError";
	public static final String EXCURSIONS_PURCHASETOUR_OKBUTTON = "Excursions_PurchaseTour_OkButton";
	public static final String EXCURSIONS_PURCHASETOUR_PORTLABEL = "Excursions_PurchaseTour_PortLabel";
	public static final String EXCURSIONS_PURCHASETOUR_QUANTITYLABEL = "Excursions_PurchaseTour_QuantityLabel";
	public static final String EXCURSIONS_PURCHASETOUR_QUANTITYLISTPICKERDEFAULTTEXT = "Excursions_PurchaseTour_QuantityListPickerDefaultText";
	public static final String EXCURSIONS_PURCHASETOUR_QUANTITYLISTPICKERPOPUPTITLE = "Excursions_PurchaseTour_QuantityListPickerPopupTitle";
	public static final String EXCURSIONS_PURCHASETOUR_PURCHASEBUTTON = "Excursions_PurchaseTour_PurchaseButton";
	public static final String EXCURSIONS_PURCHASETOUR_PURCHASEERROR = "Excursions_PurchaseTour_PurchaseError";
	public static final String EXCURSIONS_PURCHASETOUR_PURCHASING = "Excursions_PurchaseTour_Purchasing";
	public static final String EXCURSIONS_PURCHASETOUR_THANKYOUBUTTON = "Excursions_PurchaseTour_ThankYouButton";
	public static final String EXCURSIONS_PURCHASETOUR_THANKYOUDIALOGTITLE = "Excursions_PurchaseTour_ThankYouDialogTitle";
	public static final String EXCURSIONS_PURCHASETOUR_THANKYOUMESSAGE = "Excursions_PurchaseTour_ThankYouMessage";
	public static final String EXCURSIONS_PURCHASETOUR_TITLE = "Excursions_PurchaseTour_Title";
	public static final String EXCURSIONS_PURCHASETOUR_TOTALLABEL = "Excursions_PurchaseTour_TotalLabel";

	//<PG ID=ExcursionsHome>
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTTAB = "Excursions_ExcursionsHome_WishlistTab";
	/**
	 * The wishlist, tours and ports tabs each have a tab, an empty, a loading and an error key. A
	 * further tab built the same way needs four new resource entries.
	 */
	public static final String EXCURSIONS_EXCURSIONSHOME_NOWISHLIST = "Excursions_ExcursionsHome_NoWishlist";
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTLOADING = "Excursions_ExcursionsHome_WishlistLoading";
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTERROR = "Excursions_ExcursionsHome_WishlistError";
	/**
	 * The wishlist price labels are separate keys from the BrowseTour price labels below, so each
	 * pair can show different text.
	 */
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTCHILDPRICELABEL = "Excursions_ExcursionsHome_WishlistChildPriceLabel";
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTADULTPRICELABEL = "Excursions_ExcursionsHome_WishlistAdultPriceLabel";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSETOURCHILDPRICELABEL = "Excursions_ExcursionsHome_BrowseTourChildPriceLabel";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSETOURADULTPRICELABEL = "Excursions_ExcursionsHome_BrowseTourAdultPriceLabel";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYLISTPICKERPOPUPTITLE = "Excursions_ExcursionsHome_BrowseByListPickerPopupTitle";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYLABEL = "Excursions_ExcursionsHome_BrowseByLabel";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYDEFAULTTEXT = "Excursions_ExcursionsHome_BrowseByDefaultText";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYPORT = "Excursions_ExcursionsHome_BrowseByPort";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYTYPE = "Excursions_ExcursionsHome_BrowseByType";
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSTAB = "Excursions_ExcursionsHome_ToursTab";
	public static final String EXCURSIONS_EXCURSIONSHOME_NOTOURS = "Excursions_ExcursionsHome_NoTours";
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSLOADING = "Excursions_ExcursionsHome_ToursLoading";
	/**
	 * ToursByTypeLoading is a separate key from ToursLoading, so each needs its own resource
	 * entry.
	 */
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSBYTYPELOADING = "Excursions_ExcursionsHome_ToursByTypeLoading";
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSERROR = "Excursions_ExcursionsHome_ToursError";
	public static final String EXCURSIONS_EXCURSIONSHOME_PORTSTAB = "Excursions_ExcursionsHome_PortsTab";
	public static final String EXCURSIONS_EXCURSIONSHOME_NOPORTS = "Excursions_ExcursionsHome_NoPorts";
	public static final String EXCURSIONS_EXCURSIONSHOME_PORTSLOADING = "Excursions_ExcursionsHome_PortsLoading";
	public static final String EXCURSIONS_EXCURSIONSHOME_PORTSERROR = "Excursions_ExcursionsHome_PortsError";
	public static final String EXCURSIONS_EXCURSIONSHOME_LIMITEDTICKETS = "Excursions_ExcursionsHome_LimitedTickets";
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSOLDOUT = "Excursions_ExcursionsHome_TourSoldOut";
	//</PG>
	//<PG ID=PortItems>
	public static final String EXCURSIONS_PORTITEMS_LOADING = "Excursions_PortItems_Loading";
	/**
	 * PortItems has loading, error and empty keys, one of each.
	 */
	public static final String EXCURSIONS_PORTITEMS_ERROR = "Excursions_PortItems_Error";
	public static final String EXCURSIONS_PORTITEMS_NOPORTITEMS = "Excursions_PortItems_NoPortItems";
	//</PG>
	//<PG ID=PortDetails>
	public static final String EXCURSIONS_PORTDETAILS_MODULEHOMEBUTTON = "Excursions_PortDetails_ModuleHomeButton";
	/**
	 * The arrive, depart and all-aboard labels are three separate keys.
	 */
	public static final String EXCURSIONS_PORTDETAILS_ARRIVELABEL = "Excursions_PortDetails_ArriveLabel";
	public static final String EXCURSIONS_PORTDETAILS_DEPARTLABEL = "Excursions_PortDetails_DepartLabel";
	public static final String EXCURSIONS_PORTDETAILS_ALLABOARDLABEL = "Excursions_PortDetails_AllAboardLabel";
	public static final String EXCURSIONS_PORTDETAILS_LANGUAGESLABEL = "Excursions_PortDetails_LanguagesLabel";
	public static final String EXCURSIONS_PORTDETAILS_CURRENCYLABEL = "Excursions_PortDetails_CurrencyLabel";
	/**
	 * The PortItem keys here are separate from the keys under the PortItemDetails page block.
	 */
	public static final String EXCURSIONS_PORTDETAILS_PORTITEMCURRENCYEXCHANGE = "Excursions_PortDetails_PortItemCurrencyExchange";
	public static final String EXCURSIONS_PORTDETAILS_PORTITEMPOINTSOFINTEREST = "Excursions_PortDetails_PortItemPointsOfInterest";
	public static final String EXCURSIONS_PORTDETAILS_PORTITEMRESTAURANTS = "Excursions_PortDetails_PortItemRestaurants";
	public static final String EXCURSIONS_PORTDETAILS_PORTITEMSHOPPING = "Excursions_PortDetails_PortItemShopping";
	public static final String EXCURSIONS_PORTDETAILS_TOURS = "Excursions_PortDetails_Tours";
	public static final String EXCURSIONS_PORTDETAILS_LOADING = "Excursions_PortDetails_Loading";
	public static final String EXCURSIONS_PORTDETAILS_ERROR = "Excursions_PortDetails_Error";
	public static final String EXCURSIONS_PORTDETAILS_VIDEO = "Excursions_PortDetails_Video";
	//</PG>
	//<PG ID=PortItemDetails>
	public static final String EXCURSIONS_PORTITEMDETAILS_LOADING = "Excursions_PortItemDetails_Loading";
	/**
	 * PortItemDetails has its own Video key, separate from PortDetails_Video.
	 */
	public static final String EXCURSIONS_PORTITEMDETAILS_VIDEO = "Excursions_PortItemDetails_Video";
	/**
	 * ModuleHomeButton appears under three pages, ActivityDetails, PortDetails and
	 * PortItemDetails, each with a different value. The constants cannot stand in for one another.
	 */
	public static final String EXCURSIONS_PORTITEMDETAILS_MODULEHOMEBUTTON = "Excursions_PortItemDetails_ModuleHomeButton";
	//</PG>
	
	//==========================================================
	//</T>
}
