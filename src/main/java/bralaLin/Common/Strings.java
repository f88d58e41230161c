/*
 * Defines a flat set of string constants, each naming one piece of localized text, such as a
 * label, button, dialog title, progress message or error, for one screen of a module. The modules
 * are About, AccountReview, ten numbered Book modules, CabinMessaging, CruiseCountdown,
 * DailyActivities, Excursions, Registration, RemoteControl, Restaurants, RestaurantStatus,
 * Satisfaction, Sip, ten numbered WebLink modules, Survey, Tickets and Widgets. The class has no
 * methods and no instance state, so callers pass one of these values to whatever lookup they use,
 * and only the value text, never the field name, reaches that lookup. Values follow a
 * Module_Element or Module_Page_Element shape, and the field name is written as the value
 * upper-cased. Because each field is a static final String set from a literal, Java inlines the
 * value into every class that reads it at compile time, so changing a value means recompiling the
 * callers too.
 */
package bralaLin.Common;

// Keys used to look up localized strings for the About, AccountReview and Book screens.
public class Strings {

	// About
	public static final String ABOUT_TERMSANDCONDITIONSTEXT = "About_TermsAndConditionsText";
	/**
	 * About keys put the element straight after the module with no page segment, so each value has
	 * a single underscore, and About_Error upper-cases to ABOUT_ERROR; compare the
	 * AccountReview_FolioDetails_ keys further down, which add a page segment between module and
	 * element.
	 */
	public static final String ABOUT_ERROR = "About_Error";
	public static final String ABOUT_ABOUTTITLE = "About_AboutTitle";
	public static final String ABOUT_ABOUTTAB = "About_AboutTab";
	public static final String ABOUT_ABOUTVERSION = "About_AboutVersion";
	public static final String ABOUT_ABOUTINFORMATION = "About_AboutInformation";
	public static final String ABOUT_TERMSTAB = "About_TermsTab";

	/**
	 * The configuration-dialog keys keep Configuration inside the element part, not as a separate
	 * segment: About_ConfigurationDialogTitle has one underscore, so a search for the prefix
	 * About_Configuration_ with a trailing underscore matches none of them.
	 */
	public static final String ABOUT_CONFIGURATIONDIALOGTITLE = "About_ConfigurationDialogTitle";
	public static final String ABOUT_CONFIGURATIONCONNECTADDRESSLABEL = "About_ConfigurationConnectAddressLabel";
	public static final String ABOUT_CONFIGURATIONCONNECTADDRESSSAVEBUTTON = "About_ConfigurationConnectAddressSaveButton";
	public static final String ABOUT_CONFIGURATIONCANCELBUTTON = "About_ConfigurationCancelButton";
	/**
	 * The password-dialog keys form their own run under the same About prefix;
	 * About_ConfigurationPasswordOKButton keeps OK in capitals, a casing the all-capital field
	 * name cannot show, so when writing the matching resource entry copy the value, not a re-cased
	 * version of the name.
	 */
	public static final String ABOUT_CONFIGURATIONPASSWORDDIALOGTITLE = "About_ConfigurationPasswordDialogTitle";
	public static final String ABOUT_CONFIGURATIONPASSWORDLABEL = "About_ConfigurationPasswordLabel";
	public static final String ABOUT_CONFIGURATIONPASSWORDOKBUTTON = "About_ConfigurationPasswordOKButton";
	public static final String ABOUT_CONFIGURATIONPASSWORDCANCELBUTTON = "About_ConfigurationPasswordCancelButton";
	public static final String ABOUT_CONFIGURATIONPASSWORDERROR = "About_ConfigurationPasswordError";
	/**
	 * The two error-log button keys differ only in their final word, CopyToClipboard versus Clear;
	 * the missing spaces around the equals sign on the next declaration make no difference to the
	 * compiler.
	 */
	public static final String ABOUT_CONFIGURATIONERRORLOGBUTTONCOPYTOCLIPBOARD = "About_ConfigurationErrorLogButtonCopyToClipboard";
	public static final String ABOUT_CONFIGURATIONERRORLOGBUTTONCLEAR="About_ConfigurationErrorLogButtonClear";

    /**
     * A status key outside the configuration-dialog run: About_ConnectAddressSaved has no
     * Configuration word, so it is missed by any search that relies on that word, even though it
     * belongs with the connect-address label and save button above.
     */
    public static final String ABOUT_CONNECTADDRESSSAVED = "About_ConnectAddressSaved";

	// Account Review
	public static final String ACCOUNTREVIEW_OVERVIEWTAB = "AccountReview_OverviewTab";
	/**
	 * Account-review tab keys, like the About ones, have no page segment;
	 * AccountReview_ActivityTab and AccountReview_OverviewTab each contain a single underscore.
	 */
	public static final String ACCOUNTREVIEW_ACTIVITYTAB = "AccountReview_ActivityTab";
    /**
     * Holds only the key name AccountReview_TransactionDateFormat and is not a date pattern
     * itself; it has to be resolved through the lookup first, because handing the constant
     * straight to a date formatter would treat the key text as the pattern.
     */
    public static final String ACCOUNTREVIEW_TRANSACTIONDATEFORMAT = "AccountReview_TransactionDateFormat";
    public static final String ACCOUNTREVIEW_TRANSACTIONACCOUNTNUMBERLABEL = "AccountReview_TransactionAccountNumberLabel";
    public static final String ACCOUNTREVIEW_TRANSACTIONRECEIPTLABEL = "AccountReview_TransactionReceiptLabel";
	/**
	 * FolioDetails appears here inside the element, as in AccountReview_FolioDetailsLoading with
	 * one underscore, while from ACCOUNTREVIEW_FOLIODETAILS_TRANSACTIONDATEFORMAT onward it is a
	 * separate page segment, as in AccountReview_FolioDetails_..., with two underscores; the two
	 * spellings produce different keys and cannot be swapped.
	 */
	public static final String ACCOUNTREVIEW_FOLIODETAILSLOADING = "AccountReview_FolioDetailsLoading";
	public static final String ACCOUNTREVIEW_FOLIODETAILSERROR = "AccountReview_FolioDetailsError";
	public static final String ACCOUNTREVIEW_ACCOUNTNUMBERLABEL = "AccountReview_AccountNumberLabel";
	public static final String ACCOUNTREVIEW_ACCOUNTCREDITLABEL = "AccountReview_AccountCreditLabel";
	public static final String ACCOUNTREVIEW_ACCOUNTBALANCELABEL = "AccountReview_AccountBalanceLabel";
	/**
	 * A second date-format key, kept apart from AccountReview_TransactionDateFormat by its
	 * FolioDetails_ page segment, so the two can be given different text.
	 */
	public static final String ACCOUNTREVIEW_FOLIODETAILS_TRANSACTIONDATEFORMAT = "AccountReview_FolioDetails_TransactionDateFormat";
	/**
	 * Seven bell-request keys share the FolioDetails page segment, running through
	 * ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTLOADING: a tab title, a required-value message,
	 * a submit button and title, a success title and text, and a loading message.
	 */
	public static final String ACCOUNTREVIEW_FOLIODETAILS_BELLREQUESTTABTITLE = "AccountReview_FolioDetails_BellRequestTabTitle";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_REQUIREBELLREQUESTVALUE = "AccountReview_FolioDetails_RequireBellRequestValue";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTBUTTON = "AccountReview_FolioDetails_SubmitBellRequestButton";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTTITLETEXT = "AccountReview_FolioDetails_SubmitBellRequestTitleText";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTSUCCESSTITLE = "AccountReview_FolioDetails_SubmitBellRequestSuccessTitle";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTSUCCESS = "AccountReview_FolioDetails_SubmitBellRequestSuccess";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTLOADING = "AccountReview_FolioDetails_SubmitBellRequestLoading";
	/**
	 * AccountReview_NoTransactions goes back to the single-underscore form with no page segment,
	 * even though it follows the FolioDetails_ keys in the class.
	 */
	public static final String ACCOUNTREVIEW_NOTRANSACTIONS = "AccountReview_NoTransactions";

	/**
	 * Change-guest keys cover a title, a loading message and a loading error; the error key is the
	 * loading key's value with Error appended, AccountReview_ChangeGuestLoading becoming
	 * AccountReview_ChangeGuestLoadingError.
	 */
	public static final String ACCOUNTREVIEW_CHANGEGUESTTITLE = "AccountReview_ChangeGuestTitle";
	public static final String ACCOUNTREVIEW_CHANGEGUESTLOADING = "AccountReview_ChangeGuestLoading";
	public static final String ACCOUNTREVIEW_CHANGEGUESTLOADINGERROR = "AccountReview_ChangeGuestLoadingError";

	/**
	 * Twelve folio-statement-option keys share the element prefix FolioStatementOptions with no
	 * page segment; they cover three field labels, loading and saving progress with their errors,
	 * a saved message, a title, save and cancel buttons, and an error for a missing email address.
	 */
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSEMAILSTATEMENTLABEL = "AccountReview_FolioStatementOptionsEmailStatementLabel";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSEMAILADDRESSLABEL = "AccountReview_FolioStatementOptionsEmailAddressLabel";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSPAPERLESSBILLINGLABEL = "AccountReview_FolioStatementOptionsPaperlessBillingLabel";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSLOADING = "AccountReview_FolioStatementOptionsLoading";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSLOADINGERROR = "AccountReview_FolioStatementOptionsLoadingError";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSSAVING = "AccountReview_FolioStatementOptionsSaving";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSSAVINGERROR = "AccountReview_FolioStatementOptionsSavingError";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSSAVED = "AccountReview_FolioStatementOptionsSaved";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSTITLE = "AccountReview_FolioStatementOptionsTitle";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSSAVEBUTTON = "AccountReview_FolioStatementOptionsSaveButton";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSCANCELBUTTON = "AccountReview_FolioStatementOptionsCancelButton";
	public static final String ACCOUNTREVIEW_FOLIOSTATEMENTOPTIONSNOEMAILERROR = "AccountReview_FolioStatementOptionsNoEmailError";

	// Book 01
	public static final String BOOK01_TOPICS_LOADING = "Book01_Topics_Loading";
	/**
	 * Book01 keys use the three-part Module_Page_Element form with a two-digit number in the
	 * module segment, so Book01_Topics_Error upper-cases to BOOK01_TOPICS_ERROR, and a
	 * single-digit spelling such as Book1 would be a different key.
	 */
	public static final String BOOK01_TOPICS_ERROR = "Book01_Topics_Error";
	public static final String BOOK01_TOPICS_NOTOPICS = "Book01_Topics_NoTopics";

	/**
	 * The SectionsItems page has four keys: one error and three loading messages, for sections,
	 * for items and for the topic.
	 */
	public static final String BOOK01_SECTIONSITEMS_ERROR = "Book01_SectionsItems_Error";
	public static final String BOOK01_SECTIONSITEMS_SECTIONSLOADING = "Book01_SectionsItems_SectionsLoading";
	public static final String BOOK01_SECTIONSITEMS_ITEMSLOADING = "Book01_SectionsItems_ItemsLoading";
	public static final String BOOK01_SECTIONSITEMS_TOPICLOADING = "Book01_SectionsItems_TopicLoading";

	/**
	 * ItemDetails keys begin here and carry on through the ContactMe run below; with the three
	 * Topics and four SectionsItems keys they give Book01 21 keys in total.
	 */
	public static final String BOOK01_ITEMDETAILS_ERROR = "Book01_ItemDetails_Error";
	public static final String BOOK01_ITEMDETAILS_LOADING = "Book01_ItemDetails_Loading";
	public static final String BOOK01_ITEMDETAILS_MODULEHOMEBUTTON = "Book01_ItemDetails_ModuleHomeButton";

	/**
	 * Eleven ContactMe keys follow, all on the ItemDetails page: an app-bar entry, a title, an
	 * item chooser with its title, send and send-error messages, and a thank-you dialog followed
	 * by its own confirmation dialog.
	 */
	public static final String BOOK01_ITEMDETAILS_APPBARCONTACTME = "Book01_ItemDetails_AppBarContactMe";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETITLE = "Book01_ItemDetails_ContactMeTitle";
	public static final String BOOK01_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book01_ItemDetails_ContactMeChooseAnItem";
	public static final String BOOK01_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book01_ItemDetails_ContactMeChooseAnItemTitle";
	public static final String BOOK01_ITEMDETAILS_SENDCONTACTME = "Book01_ItemDetails_SendContactMe";
	public static final String BOOK01_ITEMDETAILS_SENDCONTACTMEERROR = "Book01_ItemDetails_SendContactMeError";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book01_ItemDetails_ContactMeThankYouTitle";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book01_ItemDetails_ContactMeThankYouOkButton";
	/**
	 * The confirmation keys nest a further dialog name inside the element,
	 * ContactMeThankYouConfirmation, followed by Title, OkButton or CancelButton; Ok is written
	 * with a lower-case k, and the value has to match the resource entry exactly.
	 */
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book01_ItemDetails_ContactMeThankYouConfirmationTitle";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book01_ItemDetails_ContactMeThankYouConfirmationOkButton";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book01_ItemDetails_ContactMeThankYouConfirmationCancelButton";

	// Book 02
	public static final String BOOK02_TOPICS_LOADING = "Book02_Topics_Loading";
	/**
	 * Book02 repeats Book01's 21 keys in the same order with only the module segment changed, for
	 * example Book02_Topics_Error for Book01_Topics_Error; nothing in the class links the two
	 * books, so a key added to one book has to be added to each of the others by hand.
	 */
	public static final String BOOK02_TOPICS_ERROR = "Book02_Topics_Error";
	public static final String BOOK02_TOPICS_NOTOPICS = "Book02_Topics_NoTopics";

	/**
	 * Book02 SectionsItems page: the same error key and three loading keys as Book01, with Book02
	 * as the module segment.
	 */
	public static final String BOOK02_SECTIONSITEMS_ERROR = "Book02_SectionsItems_Error";
	public static final String BOOK02_SECTIONSITEMS_SECTIONSLOADING = "Book02_SectionsItems_SectionsLoading";
	public static final String BOOK02_SECTIONSITEMS_ITEMSLOADING = "Book02_SectionsItems_ItemsLoading";
	public static final String BOOK02_SECTIONSITEMS_TOPICLOADING = "Book02_SectionsItems_TopicLoading";

	/**
	 * Book02 ItemDetails keys, the same three as in Book01: an error, a loading message and a
	 * module-home button.
	 */
	public static final String BOOK02_ITEMDETAILS_ERROR = "Book02_ItemDetails_Error";
	public static final String BOOK02_ITEMDETAILS_LOADING = "Book02_ItemDetails_Loading";
	public static final String BOOK02_ITEMDETAILS_MODULEHOMEBUTTON = "Book02_ItemDetails_ModuleHomeButton";

	/**
	 * The same eleven ContactMe suffixes as Book01; each set is declared separately, so changing a
	 * suffix in one book leaves the other books' values as they were.
	 */
	public static final String BOOK02_ITEMDETAILS_APPBARCONTACTME = "Book02_ItemDetails_AppBarContactMe";
	public static final String BOOK02_ITEMDETAILS_CONTACTMETITLE = "Book02_ItemDetails_ContactMeTitle";
	public static final String BOOK02_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book02_ItemDetails_ContactMeChooseAnItem";
	public static final String BOOK02_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book02_ItemDetails_ContactMeChooseAnItemTitle";
	public static final String BOOK02_ITEMDETAILS_SENDCONTACTME = "Book02_ItemDetails_SendContactMe";
	public static final String BOOK02_ITEMDETAILS_SENDCONTACTMEERROR = "Book02_ItemDetails_SendContactMeError";
	public static final String BOOK02_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book02_ItemDetails_ContactMeThankYouTitle";
	public static final String BOOK02_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book02_ItemDetails_ContactMeThankYouOkButton";
	public static final String BOOK02_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book02_ItemDetails_ContactMeThankYouConfirmationTitle";
	public static final String BOOK02_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book02_ItemDetails_ContactMeThankYouConfirmationOkButton";
	public static final String BOOK02_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book02_ItemDetails_ContactMeThankYouConfirmationCancelButton";

	// Book 03
	public static final String BOOK03_TOPICS_LOADING = "Book03_Topics_Loading";
	/**
	 * Book03 keeps the Book01 order of Topics, then SectionsItems, then ItemDetails, then
	 * ContactMe, so matching lines line up when the blocks are compared side by side.
	 */
	public static final String BOOK03_TOPICS_ERROR = "Book03_Topics_Error";
	public static final String BOOK03_TOPICS_NOTOPICS = "Book03_Topics_NoTopics";

	public static final String BOOK03_SECTIONSITEMS_ERROR = "Book03_SectionsItems_Error";
	public static final String BOOK03_SECTIONSITEMS_SECTIONSLOADING = "Book03_SectionsItems_SectionsLoading";
	public static final String BOOK03_SECTIONSITEMS_ITEMSLOADING = "Book03_SectionsItems_ItemsLoading";
	public static final String BOOK03_SECTIONSITEMS_TOPICLOADING = "Book03_SectionsItems_TopicLoading";

	/**
	 * Book03 ItemDetails error, loading and module-home keys; the value differs from Book01's only
	 * in the digit 3 of the module segment.
	 */
	public static final String BOOK03_ITEMDETAILS_ERROR = "Book03_ItemDetails_Error";
	public static final String BOOK03_ITEMDETAILS_LOADING = "Book03_ItemDetails_Loading";
	public static final String BOOK03_ITEMDETAILS_MODULEHOMEBUTTON = "Book03_ItemDetails_ModuleHomeButton";

	/**
	 * Book03 ContactMe run, the same eleven suffixes ending with the confirmation dialog's cancel
	 * button.
	 */
	public static final String BOOK03_ITEMDETAILS_APPBARCONTACTME = "Book03_ItemDetails_AppBarContactMe";
	public static final String BOOK03_ITEMDETAILS_CONTACTMETITLE = "Book03_ItemDetails_ContactMeTitle";
	public static final String BOOK03_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book03_ItemDetails_ContactMeChooseAnItem";
	public static final String BOOK03_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book03_ItemDetails_ContactMeChooseAnItemTitle";
	public static final String BOOK03_ITEMDETAILS_SENDCONTACTME = "Book03_ItemDetails_SendContactMe";
	public static final String BOOK03_ITEMDETAILS_SENDCONTACTMEERROR = "Book03_ItemDetails_SendContactMeError";
	public static final String BOOK03_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book03_ItemDetails_ContactMeThankYouTitle";
	public static final String BOOK03_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book03_ItemDetails_ContactMeThankYouOkButton";
	public static final String BOOK03_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book03_ItemDetails_ContactMeThankYouConfirmationTitle";
	public static final String BOOK03_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book03_ItemDetails_ContactMeThankYouConfirmationOkButton";
	public static final String BOOK03_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book03_ItemDetails_ContactMeThankYouConfirmationCancelButton";

	// Book 04
	public static final String BOOK04_TOPICS_LOADING = "Book04_Topics_Loading";
	/**
	 * Book04 follows the same 21-key layout; Book04_Topics_NoTopics is the empty-list key, set
	 * apart from the error and loading keys by its NoTopics element.
	 */
	public static final String BOOK04_TOPICS_ERROR = "Book04_Topics_Error";
	public static final String BOOK04_TOPICS_NOTOPICS = "Book04_Topics_NoTopics";

	public static final String BOOK04_SECTIONSITEMS_ERROR = "Book04_SectionsItems_Error";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLOADING = "Book04_SectionsItems_SectionsLoading";
	public static final String BOOK04_SECTIONSITEMS_ITEMSLOADING = "Book04_SectionsItems_ItemsLoading";
	public static final String BOOK04_SECTIONSITEMS_TOPICLOADING = "Book04_SectionsItems_TopicLoading";

	/**
	 * Book04 ItemDetails keys, matching the other books one for one.
	 */
	public static final String BOOK04_ITEMDETAILS_ERROR = "Book04_ItemDetails_Error";
	public static final String BOOK04_ITEMDETAILS_LOADING = "Book04_ItemDetails_Loading";
	public static final String BOOK04_ITEMDETAILS_MODULEHOMEBUTTON = "Book04_ItemDetails_ModuleHomeButton";

	/**
	 * Book04 ContactMe run, closing the block of books declared as static final in page order.
	 */
	public static final String BOOK04_ITEMDETAILS_APPBARCONTACTME = "Book04_ItemDetails_AppBarContactMe";
	public static final String BOOK04_ITEMDETAILS_CONTACTMETITLE = "Book04_ItemDetails_ContactMeTitle";
	public static final String BOOK04_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book04_ItemDetails_ContactMeChooseAnItem";
	public static final String BOOK04_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book04_ItemDetails_ContactMeChooseAnItemTitle";
	public static final String BOOK04_ITEMDETAILS_SENDCONTACTME = "Book04_ItemDetails_SendContactMe";
	public static final String BOOK04_ITEMDETAILS_SENDCONTACTMEERROR = "Book04_ItemDetails_SendContactMeError";
	public static final String BOOK04_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book04_ItemDetails_ContactMeThankYouTitle";
	public static final String BOOK04_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book04_ItemDetails_ContactMeThankYouOkButton";
	public static final String BOOK04_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book04_ItemDetails_ContactMeThankYouConfirmationTitle";
	public static final String BOOK04_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book04_ItemDetails_ContactMeThankYouConfirmationOkButton";
	public static final String BOOK04_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book04_ItemDetails_ContactMeThankYouConfirmationCancelButton";

	// Book 05
	public static final String BOOK05_ITEMDETAILS_APPBARCONTACTME = "Book05_ItemDetails_AppBarContactMe";
	/**
	 * Book05 begins with nine ContactMe keys, then the ItemDetails error and loading keys, then,
	 * after a gap, the remaining ten; the order differs from Book01 to Book04, but it is the same
	 * set of 21 suffixes.
	 */
	public static final String BOOK05_ITEMDETAILS_CONTACTMETITLE = "Book05_ItemDetails_ContactMeTitle";
	public static final String BOOK05_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book05_ItemDetails_ContactMeChooseAnItem";
	public static final String BOOK05_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book05_ItemDetails_ContactMeChooseAnItemTitle";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book05_ItemDetails_ContactMeThankYouTitle";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book05_ItemDetails_ContactMeThankYouOkButton";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book05_ItemDetails_ContactMeThankYouConfirmationTitle";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book05_ItemDetails_ContactMeThankYouConfirmationOkButton";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book05_ItemDetails_ContactMeThankYouConfirmationCancelButton";

	/**
	 * Book05 ItemDetails error and loading keys are split off from its module-home, send and
	 * send-error keys, which appear in the alphabetical run that follows.
	 */
	public static final String BOOK05_ITEMDETAILS_ERROR = "Book05_ItemDetails_Error";
	public static final String BOOK05_ITEMDETAILS_LOADING = "Book05_ItemDetails_Loading";


    /**
     * From here on the declarations are written final static instead of static final; Java accepts
     * modifiers in either order, so these are the same public compile-time constants. They are
     * also sorted alphabetically by value instead of grouped by page.
     */
    public final static String BOOK05_ITEMDETAILS_MODULEHOMEBUTTON = "Book05_ItemDetails_ModuleHomeButton";
    public final static String BOOK05_ITEMDETAILS_SENDCONTACTME = "Book05_ItemDetails_SendContactMe";
    public final static String BOOK05_ITEMDETAILS_SENDCONTACTMEERROR = "Book05_ItemDetails_SendContactMeError";
    /**
     * Book05 SectionsItems and Topics keys sort after ItemDetails alphabetically, which is why
     * they close the Book05 block here instead of opening it as they do in Book01.
     */
    public final static String BOOK05_SECTIONSITEMS_ERROR = "Book05_SectionsItems_Error";
    public final static String BOOK05_SECTIONSITEMS_ITEMSLOADING = "Book05_SectionsItems_ItemsLoading";
    public final static String BOOK05_SECTIONSITEMS_SECTIONSLOADING = "Book05_SectionsItems_SectionsLoading";
    public final static String BOOK05_SECTIONSITEMS_TOPICLOADING = "Book05_SectionsItems_TopicLoading";
    public final static String BOOK05_TOPICS_ERROR = "Book05_Topics_Error";
    public final static String BOOK05_TOPICS_LOADING = "Book05_Topics_Loading";
    public final static String BOOK05_TOPICS_NOTOPICS = "Book05_Topics_NoTopics";

    /**
     * Book06 through Book10 each list the same 21 keys alphabetically by value, ItemDetails first,
     * then SectionsItems, then Topics; within ItemDetails, ContactMeThankYouTitle sorts before
     * ContactMeTitle because h comes before i.
     */
    public final static String BOOK06_ITEMDETAILS_APPBARCONTACTME = "Book06_ItemDetails_AppBarContactMe";
    public final static String BOOK06_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book06_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK06_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book06_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book06_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book06_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book06_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book06_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book06_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETITLE = "Book06_ItemDetails_ContactMeTitle";
    /**
     * Book06 ItemDetails error, loading and module-home keys sit in the middle of the alphabetical
     * run, after the ContactMe keys, because Error, Loading and ModuleHomeButton sort after
     * ContactMe.
     */
    public final static String BOOK06_ITEMDETAILS_ERROR = "Book06_ItemDetails_Error";
    public final static String BOOK06_ITEMDETAILS_LOADING = "Book06_ItemDetails_Loading";
    public final static String BOOK06_ITEMDETAILS_MODULEHOMEBUTTON = "Book06_ItemDetails_ModuleHomeButton";
    public final static String BOOK06_ITEMDETAILS_SENDCONTACTME = "Book06_ItemDetails_SendContactMe";
    public final static String BOOK06_ITEMDETAILS_SENDCONTACTMEERROR = "Book06_ItemDetails_SendContactMeError";
    /**
     * Book06 SectionsItems keys in alphabetical order: Error, ItemsLoading, SectionsLoading,
     * TopicLoading.
     */
    public final static String BOOK06_SECTIONSITEMS_ERROR = "Book06_SectionsItems_Error";
    public final static String BOOK06_SECTIONSITEMS_ITEMSLOADING = "Book06_SectionsItems_ItemsLoading";
    public final static String BOOK06_SECTIONSITEMS_SECTIONSLOADING = "Book06_SectionsItems_SectionsLoading";
    public final static String BOOK06_SECTIONSITEMS_TOPICLOADING = "Book06_SectionsItems_TopicLoading";
    /**
     * Book06 Topics keys: Error, Loading, NoTopics, in alphabetical order.
     */
    public final static String BOOK06_TOPICS_ERROR = "Book06_Topics_Error";
    public final static String BOOK06_TOPICS_LOADING = "Book06_Topics_Loading";
    public final static String BOOK06_TOPICS_NOTOPICS = "Book06_Topics_NoTopics";

    /**
     * Book07 block, the same 21 suffixes and the same alphabetical order as Book06, so the lines
     * pair up one for one with only the module number changed.
     */
    public final static String BOOK07_ITEMDETAILS_APPBARCONTACTME = "Book07_ItemDetails_AppBarContactMe";
    public final static String BOOK07_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book07_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK07_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book07_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book07_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book07_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book07_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book07_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book07_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETITLE = "Book07_ItemDetails_ContactMeTitle";
    /**
     * Book07 ItemDetails error, loading and module-home keys.
     */
    public final static String BOOK07_ITEMDETAILS_ERROR = "Book07_ItemDetails_Error";
    public final static String BOOK07_ITEMDETAILS_LOADING = "Book07_ItemDetails_Loading";
    public final static String BOOK07_ITEMDETAILS_MODULEHOMEBUTTON = "Book07_ItemDetails_ModuleHomeButton";
    public final static String BOOK07_ITEMDETAILS_SENDCONTACTME = "Book07_ItemDetails_SendContactMe";
    public final static String BOOK07_ITEMDETAILS_SENDCONTACTMEERROR = "Book07_ItemDetails_SendContactMeError";
    /**
     * Book07 SectionsItems and Topics keys, seven together, closing the block.
     */
    public final static String BOOK07_SECTIONSITEMS_ERROR = "Book07_SectionsItems_Error";
    public final static String BOOK07_SECTIONSITEMS_ITEMSLOADING = "Book07_SectionsItems_ItemsLoading";
    public final static String BOOK07_SECTIONSITEMS_SECTIONSLOADING = "Book07_SectionsItems_SectionsLoading";
    public final static String BOOK07_SECTIONSITEMS_TOPICLOADING = "Book07_SectionsItems_TopicLoading";
    public final static String BOOK07_TOPICS_ERROR = "Book07_Topics_Error";
    public final static String BOOK07_TOPICS_LOADING = "Book07_Topics_Loading";
    public final static String BOOK07_TOPICS_NOTOPICS = "Book07_Topics_NoTopics";

    /**
     * Book08 block, once more the same 21 suffixes in the alphabetical order of Book06.
     */
    public final static String BOOK08_ITEMDETAILS_APPBARCONTACTME = "Book08_ItemDetails_AppBarContactMe";
    public final static String BOOK08_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book08_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK08_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book08_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book08_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book08_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book08_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book08_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book08_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETITLE = "Book08_ItemDetails_ContactMeTitle";
    /**
     * Book08 ItemDetails error, loading and module-home keys.
     */
    public final static String BOOK08_ITEMDETAILS_ERROR = "Book08_ItemDetails_Error";
    public final static String BOOK08_ITEMDETAILS_LOADING = "Book08_ItemDetails_Loading";
    public final static String BOOK08_ITEMDETAILS_MODULEHOMEBUTTON = "Book08_ItemDetails_ModuleHomeButton";
    public final static String BOOK08_ITEMDETAILS_SENDCONTACTME = "Book08_ItemDetails_SendContactMe";
    public final static String BOOK08_ITEMDETAILS_SENDCONTACTMEERROR = "Book08_ItemDetails_SendContactMeError";
    /**
     * Book08 SectionsItems and Topics keys.
     */
    public final static String BOOK08_SECTIONSITEMS_ERROR = "Book08_SectionsItems_Error";
    public final static String BOOK08_SECTIONSITEMS_ITEMSLOADING = "Book08_SectionsItems_ItemsLoading";
    public final static String BOOK08_SECTIONSITEMS_SECTIONSLOADING = "Book08_SectionsItems_SectionsLoading";
    public final static String BOOK08_SECTIONSITEMS_TOPICLOADING = "Book08_SectionsItems_TopicLoading";
    public final static String BOOK08_TOPICS_ERROR = "Book08_Topics_Error";
    public final static String BOOK08_TOPICS_LOADING = "Book08_Topics_Loading";
    public final static String BOOK08_TOPICS_NOTOPICS = "Book08_Topics_NoTopics";

    /**
     * Book09 block, the same 21 suffixes; the zero in the two-digit number keeps Book09 ordered
     * before Book10 when values are sorted as text.
     */
    public final static String BOOK09_ITEMDETAILS_APPBARCONTACTME = "Book09_ItemDetails_AppBarContactMe";
    public final static String BOOK09_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book09_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK09_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book09_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book09_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book09_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book09_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book09_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book09_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETITLE = "Book09_ItemDetails_ContactMeTitle";
    /**
     * Book09 ItemDetails error, loading and module-home keys.
     */
    public final static String BOOK09_ITEMDETAILS_ERROR = "Book09_ItemDetails_Error";
    public final static String BOOK09_ITEMDETAILS_LOADING = "Book09_ItemDetails_Loading";
    public final static String BOOK09_ITEMDETAILS_MODULEHOMEBUTTON = "Book09_ItemDetails_ModuleHomeButton";
    public final static String BOOK09_ITEMDETAILS_SENDCONTACTME = "Book09_ItemDetails_SendContactMe";
    public final static String BOOK09_ITEMDETAILS_SENDCONTACTMEERROR = "Book09_ItemDetails_SendContactMeError";
    /**
     * Book09 SectionsItems and Topics keys.
     */
    public final static String BOOK09_SECTIONSITEMS_ERROR = "Book09_SectionsItems_Error";
    public final static String BOOK09_SECTIONSITEMS_ITEMSLOADING = "Book09_SectionsItems_ItemsLoading";
    public final static String BOOK09_SECTIONSITEMS_SECTIONSLOADING = "Book09_SectionsItems_SectionsLoading";
    public final static String BOOK09_SECTIONSITEMS_TOPICLOADING = "Book09_SectionsItems_TopicLoading";
    public final static String BOOK09_TOPICS_ERROR = "Book09_Topics_Error";
    public final static String BOOK09_TOPICS_LOADING = "Book09_Topics_Loading";
    public final static String BOOK09_TOPICS_NOTOPICS = "Book09_Topics_NoTopics";

    /**
     * Book10, the last numbered book; its number 10 fills the same two-character module slot as 01
     * to 09, so sorting values as text gives Book01, Book02 up to Book10 in numeric order, whereas
     * unpadded numbers would put Book10 before Book2.
     */
    public final static String BOOK10_ITEMDETAILS_APPBARCONTACTME = "Book10_ItemDetails_AppBarContactMe";
    public final static String BOOK10_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book10_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK10_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book10_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book10_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book10_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book10_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book10_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book10_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETITLE = "Book10_ItemDetails_ContactMeTitle";
    /**
     * Book10 ItemDetails error, loading and module-home keys.
     */
    public final static String BOOK10_ITEMDETAILS_ERROR = "Book10_ItemDetails_Error";
    public final static String BOOK10_ITEMDETAILS_LOADING = "Book10_ItemDetails_Loading";
    public final static String BOOK10_ITEMDETAILS_MODULEHOMEBUTTON = "Book10_ItemDetails_ModuleHomeButton";
    public final static String BOOK10_ITEMDETAILS_SENDCONTACTME = "Book10_ItemDetails_SendContactMe";
    public final static String BOOK10_ITEMDETAILS_SENDCONTACTMEERROR = "Book10_ItemDetails_SendContactMeError";
    /**
     * Book10 SectionsItems and Topics keys, closing the numbered-book constants.
     */
    public final static String BOOK10_SECTIONSITEMS_ERROR = "Book10_SectionsItems_Error";
    public final static String BOOK10_SECTIONSITEMS_ITEMSLOADING = "Book10_SectionsItems_ItemsLoading";
    public final static String BOOK10_SECTIONSITEMS_SECTIONSLOADING = "Book10_SectionsItems_SectionsLoading";
    public final static String BOOK10_SECTIONSITEMS_TOPICLOADING = "Book10_SectionsItems_TopicLoading";
    public final static String BOOK10_TOPICS_ERROR = "Book10_Topics_Error";
    public final static String BOOK10_TOPICS_LOADING = "Book10_Topics_Loading";
    public final static String BOOK10_TOPICS_NOTOPICS = "Book10_Topics_NoTopics";

    /**
     * CabinMessaging keys use three pages, ComposeMessage, MessageCategoryList and MessageDetails,
     * sorted alphabetically by value; CabinMessaging_ComposeMessage_FromLabel upper-cases to
     * CABINMESSAGING_COMPOSEMESSAGE_FROMLABEL, which loses the capital M of Messaging, so the
     * value cannot be rebuilt from the name.
     */
    public final static String CABINMESSAGING_COMPOSEMESSAGE_FROMLABEL = "CabinMessaging_ComposeMessage_FromLabel";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_HIGHPRIORITY = "CabinMessaging_ComposeMessage_HighPriority";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_MESSAGELABEL = "CabinMessaging_ComposeMessage_MessageLabel";
    /**
     * Each of the two validation keys on the compose page is a field name followed by
     * RequiredError: MessageRequiredError here and SubjectRequiredError further down.
     */
    public final static String CABINMESSAGING_COMPOSEMESSAGE_MESSAGEREQUIREDERROR = "CabinMessaging_ComposeMessage_MessageRequiredError";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_PAGETITLE = "CabinMessaging_ComposeMessage_PageTitle";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SENDERROR = "CabinMessaging_ComposeMessage_SendError";
    /**
     * SendMessageComplete and SendMessageLoading, together with SendError above, are the three
     * outcomes of sending on the compose page.
     */
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SENDMESSAGECOMPLETE = "CabinMessaging_ComposeMessage_SendMessageComplete";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SENDMESSAGELOADING = "CabinMessaging_ComposeMessage_SendMessageLoading";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SUBJECTLABEL = "CabinMessaging_ComposeMessage_SubjectLabel";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SUBJECTREQUIREDERROR = "CabinMessaging_ComposeMessage_SubjectRequiredError";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_TOLABEL = "CabinMessaging_ComposeMessage_ToLabel";
    /**
     * The MessageCategoryList page has seven keys: Cancel, Instructions, Loading, LoadingError,
     * Save, Saving and Title.
     */
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CANCEL = "CabinMessaging_MessageCategoryList_Cancel";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_INSTRUCTIONS = "CabinMessaging_MessageCategoryList_Instructions";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_LOADING = "CabinMessaging_MessageCategoryList_Loading";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_LOADINGERROR = "CabinMessaging_MessageCategoryList_LoadingError";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_SAVE = "CabinMessaging_MessageCategoryList_Save";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_SAVING = "CabinMessaging_MessageCategoryList_Saving";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_TITLE = "CabinMessaging_MessageCategoryList_Title";
    /**
     * MessageDetails holds fifteen keys: an app-bar contact entry, a four-key delete confirmation,
     * contact-me error, loading and thank-you keys, delete result, error and progress keys, a from
     * label, and page loading and loading-error keys.
     */
    public final static String CABINMESSAGING_MESSAGEDETAILS_APPBARCONTACTME = "CabinMessaging_MessageDetails_AppBarContactMe";
    /**
     * The delete-confirmation keys share the stem ConfirmDeleteMessage: the bare stem is one key,
     * and the stem followed by Cancel, Ok or Title gives the other three.
     */
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONFIRMDELETEMESSAGE = "CabinMessaging_MessageDetails_ConfirmDeleteMessage";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONFIRMDELETEMESSAGECANCEL = "CabinMessaging_MessageDetails_ConfirmDeleteMessageCancel";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONFIRMDELETEMESSAGEOK = "CabinMessaging_MessageDetails_ConfirmDeleteMessageOk";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONFIRMDELETEMESSAGETITLE = "CabinMessaging_MessageDetails_ConfirmDeleteMessageTitle";
    /**
     * Contact-me keys on the message details page are not the same keys as the Book contact-me
     * keys; they sit under the CabinMessaging_MessageDetails_ prefix and have a ThankYouButton
     * instead of an OkButton.
     */
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONTACTMEERROR = "CabinMessaging_MessageDetails_ContactMeError";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONTACTMELOADING = "CabinMessaging_MessageDetails_ContactMeLoading";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONTACTMETHANKYOUBUTTON = "CabinMessaging_MessageDetails_ContactMeThankYouButton";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONTACTMETHANKYOUTITLE = "CabinMessaging_MessageDetails_ContactMeThankYouTitle";
    /**
     * Deleted, DeleteError and DeleteLoading are the outcome and progress keys of the delete
     * action confirmed above.
     */
    public final static String CABINMESSAGING_MESSAGEDETAILS_DELETED = "CabinMessaging_MessageDetails_Deleted";
    public final static String CABINMESSAGING_MESSAGEDETAILS_DELETEERROR = "CabinMessaging_MessageDetails_DeleteError";
    public final static String CABINMESSAGING_MESSAGEDETAILS_DELETELOADING = "CabinMessaging_MessageDetails_DeleteLoading";
    public final static String CABINMESSAGING_MESSAGEDETAILS_FROMLABEL = "CabinMessaging_MessageDetails_FromLabel";
    public final static String CABINMESSAGING_MESSAGEDETAILS_LOADING = "CabinMessaging_MessageDetails_Loading";
    public final static String CABINMESSAGING_MESSAGEDETAILS_LOADINGERROR = "CabinMessaging_MessageDetails_LoadingError";

	//==========================================================
	//<T EXTENDS=modulePage ID=CruiseCountdown>
	//==========================================================
	public static final String CRUISECOUNTDOWN_CRUISEBEGINSHEADERTEXT = "CruiseCountdown_CruiseBeginsHeaderText";
	/**
	 * The countdown unit labels for hours, days, minutes and seconds have no page segment, unlike
	 * CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_ENJOYYOURCRUISE below, which names the
	 * CruiseCountdownHome page.
	 */
	public static final String CRUISECOUNTDOWN_HOURSLABEL = "CruiseCountdown_HoursLabel";
	public static final String CRUISECOUNTDOWN_DAYSLABEL = "CruiseCountdown_DaysLabel";
	public static final String CRUISECOUNTDOWN_MINUTESLABEL = "CruiseCountdown_MinutesLabel";
	public static final String CRUISECOUNTDOWN_SECONDSLABEL = "CruiseCountdown_SecondsLabel";
	//<PG ID=CruiseCountdownHome>
	public static final String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_ENJOYYOURCRUISE = "CruiseCountdown_CruiseCountdownHome_EnjoyYourCruise";
	/**
	 * Although they are listed among the home-page keys, the change-date, cruise-date, enter-date,
	 * set-date and out-of-range keys carry no CruiseCountdownHome segment; the value alone decides
	 * which key is meant, not where the constant sits in the class.
	 */
	public static final String CRUISECOUNTDOWN_CHANGEDATEBUTTON = "CruiseCountdown_ChangeDateButton";
	public static final String CRUISECOUNTDOWN_CRUISEDATELABEL = "CruiseCountdown_CruiseDateLabel";
	/**
	 * These two keys end in a lower-case segment, layout_marginRight or layout_marginLeft, joined
	 * onto SetDateButton without an underscore; the value keeps that casing while the field name
	 * is all capitals, so the exact value has to be copied from here.
	 */
	public static final String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_SETDATEBUTTONLAYOUT_MARGINRIGHT = "CruiseCountdown_CruiseCountdownHome_SetDateButtonlayout_marginRight";
	public static final String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_SETDATEBUTTONLAYOUT_MARGINLEFT = "CruiseCountdown_CruiseCountdownHome_SetDateButtonlayout_marginLeft";
	public static final String CRUISECOUNTDOWN_ENTERDATEMESSAGE = "CruiseCountdown_EnterDateMessage";
	public static final String CRUISECOUNTDOWN_SETDATEBUTTON = "CruiseCountdown_SetDateButton";
	/**
	 * DateOutOfRangeError holds only a key name; the range it refers to is not defined in this
	 * class.
	 */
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
	 * ActivitySchedule page keys for an empty schedule, loading and an error; the day-selector
	 * popup title declared just before them is on the same page.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_NOACTIVITIES = "DailyActivities_ActivitySchedule_NoActivities";
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_LOADING = "DailyActivities_ActivitySchedule_Loading";
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ERROR = "DailyActivities_ActivitySchedule_Error";
	//</PG>
	
	//<PG ID=ActivityTypes>
	public static final String DAILYACTIVITIES_ACTIVITYTYPES_ERROR = "DailyActivities_ActivityTypes_Error";
	/**
	 * The ActivityTypes page has three keys: Error, Loading and NoTypes, the last for an empty
	 * list of types.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYTYPES_LOADING = "DailyActivities_ActivityTypes_Loading";
	public static final String DAILYACTIVITIES_ACTIVITYTYPES_NOTYPES = "DailyActivities_ActivityTypes_NoTypes";
	//</PG>
	
	//<PG ID=ActivityDetails>
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_MODULEHOMEBUTTON = "DailyActivities_ActivityDetails_ModuleHomeButton";	
	/**
	 * ActivityDetails error and loading keys sit next to the module-home button key; trailing
	 * whitespace on these lines does not affect the values.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ERROR = "DailyActivities_ActivityDetails_Error";	
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_LOADING = "DailyActivities_ActivityDetails_Loading";	
	/**
	 * Ten AddToCalendar keys: button text, my-calendar and all-calendars choice buttons, cancel,
	 * instructions, title, warning, error, and adding and added progress keys.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONTEXT = "DailyActivities_ActivityDetails_AddToCalendarButtonText";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARMYCALENDARBUTTON = "DailyActivities_ActivityDetails_AddToCalendarMyCalendarButton";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARALLCALENDARSBUTTON = "DailyActivities_ActivityDetails_AddToCalendarAllCalendarsButton";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARCANCELBUTTON = "DailyActivities_ActivityDetails_AddToCalendarCancelButton";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARINSTRUCTIONS = "DailyActivities_ActivityDetails_AddToCalendarInstructions";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARTITLE = "DailyActivities_ActivityDetails_AddToCalendarTitle";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARWARNING = "DailyActivities_ActivityDetails_AddToCalendarWarning";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARERROR = "DailyActivities_ActivityDetails_AddToCalendarError";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARADDING = "DailyActivities_ActivityDetails_AddToCalendarAdding";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARADDED = "DailyActivities_ActivityDetails_AddToCalendarAdded";
	/**
	 * AdditionalTimesTitle is the last ActivityDetails key; the ActivityDetailsVideo page that
	 * follows counts as a separate page with its own segment.
	 */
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
	 * The Excursions PortItemDetails keys are split into two places: the error and contact-me keys
	 * are declared here, while the loading, video and module-home keys for the same page come
	 * after the PortItemDetails marker further down; all of them share the
	 * Excursions_PortItemDetails_ prefix.
	 */
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTME = "Excursions_PortItemDetails_ContactMe";
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTMEBUTTON = "Excursions_PortItemDetails_ContactMeButton";
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTMELOADING = "Excursions_PortItemDetails_ContactMeLoading";
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTMEERROR = "Excursions_PortItemDetails_ContactMeError";
	/**
	 * ContactMeThankYouDialogTitle is the only thank-you key for port item contact-me; unlike the
	 * Book modules, there is no separate confirmation dialog key here.
	 */
	public static final String EXCURSIONS_PORTITEMDETAILS_CONTACTMETHANKYOUDIALOGTITLE = "Excursions_PortItemDetails_ContactMeThankYouDialogTitle";	
	/**
	 * Excursions_Ports has no page segment and so only one underscore, unlike the
	 * ExcursionsHome_PortsTab and PortsLoading keys below.
	 */
	public static final String EXCURSIONS_PORTS = "Excursions_Ports";
	/**
	 * Forty-six PurchaseTour keys run through EXCURSIONS_PURCHASETOUR_TOTALLABEL: adult and child
	 * price and quantity, an overall quantity, charge-to, confirmation labels, validation errors,
	 * list-picker buttons, purchase progress, a thank-you dialog and a title.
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
	/**
	 * MaxQuantityError is a key name only; the maximum it refers to is not set anywhere in this
	 * class.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_MAXQUANTITYERROR = "Excursions_PurchaseTour_MaxQuantityError";
	/**
	 * Charge-to keys follow the same label, default-text and popup-title pattern as the adult,
	 * child and overall quantity pickers.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_CHARGETOLABEL = "Excursions_PurchaseTour_ChargeToLabel";
	public static final String EXCURSIONS_PURCHASETOUR_CHARGETOLISTPICKERDEFAULTTEXT = "Excursions_PurchaseTour_ChargeToListPickerDefaultText";
	public static final String EXCURSIONS_PURCHASETOUR_CHARGETOLISTPICKERPOPUPTITLE = "Excursions_PurchaseTour_ChargeToListPickerPopupTitle";
	/**
	 * Eight ConfirmPurchase keys: one label for each of adult quantity, charge-to, child quantity,
	 * quantity, total, tour and date, plus the dialog title.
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
	/**
	 * The stem here is Confirmation, not ConfirmPurchase, so
	 * Excursions_PurchaseTour_ConfirmationTourNameLabel and
	 * Excursions_PurchaseTour_ConfirmPurchaseTourLabel are different keys and cannot be used
	 * interchangeably.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_CONFIRMATIONTOURNAMELABEL = "Excursions_PurchaseTour_ConfirmationTourNameLabel";
	/**
	 * Six validation keys, each ErrorSelect followed by a field: AdultTicketQuantity,
	 * ChildTicketQuantity, GuestName, TicketQuantity, TourLanguage and TourTime.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTADULTTICKETQUANTITY = "Excursions_PurchaseTour_ErrorSelectAdultTicketQuantity";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTCHILDTICKETQUANTITY = "Excursions_PurchaseTour_ErrorSelectChildTicketQuantity";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTGUESTNAME = "Excursions_PurchaseTour_ErrorSelectGuestName";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTTICKETQUANTITY = "Excursions_PurchaseTour_ErrorSelectTicketQuantity";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTTOURLANGUAGE = "Excursions_PurchaseTour_ErrorSelectTourLanguage";
	public static final String EXCURSIONS_PURCHASETOUR_ERRORSELECTTOURTIME = "Excursions_PurchaseTour_ErrorSelectTourTime";
	public static final String EXCURSIONS_PURCHASETOUR_INSTRUCTIONS = "Excursions_PurchaseTour_Instructions";
	/**
	 * The list-picker negative and positive button keys are shared by the pickers of the purchase
	 * page rather than one pair per picker.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_LISTPICKERNEGATIVEBUTTON = "Excursions_PurchaseTour_ListPickerNegativeButton";
	public static final String EXCURSIONS_PURCHASETOUR_LISTPICKERPOSITIVEBUTTON = "Excursions_PurchaseTour_ListPickerPositiveButton";
	public static final String EXCURSIONS_PURCHASETOUR_LOADINGERROR = "Excursions_PurchaseTour_LoadingError";
	public static final String EXCURSIONS_PURCHASETOUR_OKBUTTON = "Excursions_PurchaseTour_OkButton";
	public static final String EXCURSIONS_PURCHASETOUR_PORTLABEL = "Excursions_PurchaseTour_PortLabel";
	public static final String EXCURSIONS_PURCHASETOUR_QUANTITYLABEL = "Excursions_PurchaseTour_QuantityLabel";
	public static final String EXCURSIONS_PURCHASETOUR_QUANTITYLISTPICKERDEFAULTTEXT = "Excursions_PurchaseTour_QuantityListPickerDefaultText";
	public static final String EXCURSIONS_PURCHASETOUR_QUANTITYLISTPICKERPOPUPTITLE = "Excursions_PurchaseTour_QuantityListPickerPopupTitle";
	/**
	 * Purchase button, error and progress keys, which follow the confirm button in the purchase
	 * flow.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_PURCHASEBUTTON = "Excursions_PurchaseTour_PurchaseButton";
	public static final String EXCURSIONS_PURCHASETOUR_PURCHASEERROR = "Excursions_PurchaseTour_PurchaseError";
	public static final String EXCURSIONS_PURCHASETOUR_PURCHASING = "Excursions_PurchaseTour_Purchasing";
	/**
	 * The thank-you dialog has a button, a title and a message key, separate from the confirm
	 * dialog keys above.
	 */
	public static final String EXCURSIONS_PURCHASETOUR_THANKYOUBUTTON = "Excursions_PurchaseTour_ThankYouButton";
	public static final String EXCURSIONS_PURCHASETOUR_THANKYOUDIALOGTITLE = "Excursions_PurchaseTour_ThankYouDialogTitle";
	public static final String EXCURSIONS_PURCHASETOUR_THANKYOUMESSAGE = "Excursions_PurchaseTour_ThankYouMessage";
	public static final String EXCURSIONS_PURCHASETOUR_TITLE = "Excursions_PurchaseTour_Title";
	public static final String EXCURSIONS_PURCHASETOUR_TOTALLABEL = "Excursions_PurchaseTour_TotalLabel";

	//<PG ID=ExcursionsHome>
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTTAB = "Excursions_ExcursionsHome_WishlistTab";
	public static final String EXCURSIONS_EXCURSIONSHOME_NOWISHLIST = "Excursions_ExcursionsHome_NoWishlist";
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTLOADING = "Excursions_ExcursionsHome_WishlistLoading";
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTERROR = "Excursions_ExcursionsHome_WishlistError";
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTCHILDPRICELABEL = "Excursions_ExcursionsHome_WishlistChildPriceLabel";
	public static final String EXCURSIONS_EXCURSIONSHOME_WISHLISTADULTPRICELABEL = "Excursions_ExcursionsHome_WishlistAdultPriceLabel";
	/**
	 * Browse-tour price labels are separate keys from the wishlist price labels just above, so the
	 * two tabs can word prices differently.
	 */
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSETOURCHILDPRICELABEL = "Excursions_ExcursionsHome_BrowseTourChildPriceLabel";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSETOURADULTPRICELABEL = "Excursions_ExcursionsHome_BrowseTourAdultPriceLabel";
	/**
	 * Browse-by keys: a picker popup title, a label, a default text and two options, BrowseByPort
	 * and BrowseByType.
	 */
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYLISTPICKERPOPUPTITLE = "Excursions_ExcursionsHome_BrowseByListPickerPopupTitle";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYLABEL = "Excursions_ExcursionsHome_BrowseByLabel";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYDEFAULTTEXT = "Excursions_ExcursionsHome_BrowseByDefaultText";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYPORT = "Excursions_ExcursionsHome_BrowseByPort";
	public static final String EXCURSIONS_EXCURSIONSHOME_BROWSEBYTYPE = "Excursions_ExcursionsHome_BrowseByType";
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSTAB = "Excursions_ExcursionsHome_ToursTab";
	public static final String EXCURSIONS_EXCURSIONSHOME_NOTOURS = "Excursions_ExcursionsHome_NoTours";
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSLOADING = "Excursions_ExcursionsHome_ToursLoading";
	/**
	 * ToursByTypeLoading is a separate key from ToursLoading, so loading tours after a type filter
	 * can show its own message.
	 */
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSBYTYPELOADING = "Excursions_ExcursionsHome_ToursByTypeLoading";
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSERROR = "Excursions_ExcursionsHome_ToursError";
	public static final String EXCURSIONS_EXCURSIONSHOME_PORTSTAB = "Excursions_ExcursionsHome_PortsTab";
	public static final String EXCURSIONS_EXCURSIONSHOME_NOPORTS = "Excursions_ExcursionsHome_NoPorts";
	public static final String EXCURSIONS_EXCURSIONSHOME_PORTSLOADING = "Excursions_ExcursionsHome_PortsLoading";
	public static final String EXCURSIONS_EXCURSIONSHOME_PORTSERROR = "Excursions_ExcursionsHome_PortsError";
	/**
	 * LimitedTickets and TourSoldOut describe a tour's availability on the home page; the Tickets
	 * module further down has its own, unrelated sold-out key.
	 */
	public static final String EXCURSIONS_EXCURSIONSHOME_LIMITEDTICKETS = "Excursions_ExcursionsHome_LimitedTickets";
	public static final String EXCURSIONS_EXCURSIONSHOME_TOURSOLDOUT = "Excursions_ExcursionsHome_TourSoldOut";
	//</PG>
	//<PG ID=PortItems>
	public static final String EXCURSIONS_PORTITEMS_LOADING = "Excursions_PortItems_Loading";
	/**
	 * The PortItems page has error, loading and empty-list keys, the same three-state pattern used
	 * by the Book Topics pages.
	 */
	public static final String EXCURSIONS_PORTITEMS_ERROR = "Excursions_PortItems_Error";
	public static final String EXCURSIONS_PORTITEMS_NOPORTITEMS = "Excursions_PortItems_NoPortItems";
	//</PG>
	//<PG ID=PortDetails>
	public static final String EXCURSIONS_PORTDETAILS_MODULEHOMEBUTTON = "Excursions_PortDetails_ModuleHomeButton";
	/**
	 * PortDetails schedule labels for arrive, depart and all-aboard, followed by the language and
	 * currency labels.
	 */
	public static final String EXCURSIONS_PORTDETAILS_ARRIVELABEL = "Excursions_PortDetails_ArriveLabel";
	public static final String EXCURSIONS_PORTDETAILS_DEPARTLABEL = "Excursions_PortDetails_DepartLabel";
	public static final String EXCURSIONS_PORTDETAILS_ALLABOARDLABEL = "Excursions_PortDetails_AllAboardLabel";
	public static final String EXCURSIONS_PORTDETAILS_LANGUAGESLABEL = "Excursions_PortDetails_LanguagesLabel";
	public static final String EXCURSIONS_PORTDETAILS_CURRENCYLABEL = "Excursions_PortDetails_CurrencyLabel";
	/**
	 * Four PortItem keys name the port item categories shown on the details page: currency
	 * exchange, points of interest, restaurants and shopping.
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
	 * The second part of the PortItemDetails page: video and module-home keys that pair with the
	 * loading key on the line above.
	 */
	public static final String EXCURSIONS_PORTITEMDETAILS_VIDEO = "Excursions_PortItemDetails_Video";
	public static final String EXCURSIONS_PORTITEMDETAILS_MODULEHOMEBUTTON = "Excursions_PortItemDetails_ModuleHomeButton";
	//</PG>
	
	//==========================================================
	//</T>

	public static final String REGISTRATION_TABLABELPERSONALINFOENTRY = "Registration_TabLabelPersonalInfoEntry";
	/**
	 * Registration keys have no page segment; Registration_TabLabelPINCodeEntry keeps PIN in
	 * capitals, a casing that upper-casing hides in the field name.
	 */
	public static final String REGISTRATION_TABLABELPINCODEENTRY = "Registration_TabLabelPINCodeEntry";
	/**
	 * The unregister progress, button and error keys together cover the unregister action.
	 */
	public static final String REGISTRATION_UNREGISTERINGPHONE = "Registration_UnregisteringPhone";
	public static final String REGISTRATION_UNREGISTERBUTTONLABEL = "Registration_UnregisterButtonLabel";
	public static final String REGISTRATION_UNREGISTERERROR = "Registration_UnregisterError";
	
	/**
	 * RemoteControl_ChannelList_Refreshing is the only key on the ChannelList page; the
	 * RemoteControlHome keys below name the home page's sections and states.
	 */
	public static final String REMOTECONTROL_CHANNELLIST_REFRESHING = "RemoteControl_ChannelList_Refreshing";

	/**
	 * The element placeholder is lower case, so the value RemoteControl_NumberPad_placeholder
	 * differs in case from its all-capital field name; RemoteControl_Remote_placeholder below
	 * follows the same pattern.
	 */
	public static final String REMOTECONTROL_NUMBERPAD_PLACEHOLDER = "RemoteControl_NumberPad_placeholder";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_CHANNELLIST = "RemoteControl_RemoteControlHome_ChannelList";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_LOADING = "RemoteControl_RemoteControlHome_Loading";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_MODULENAME = "RemoteControl_RemoteControlHome_ModuleName";
	/**
	 * NoTvsAvailable is the empty-state key of the home page, separate from the TvList page's
	 * unavailable message further down.
	 */
	public static final String REMOTECONTROL_REMOTECONTROLHOME_NOTVSAVAILABLE = "RemoteControl_RemoteControlHome_NoTvsAvailable";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_NUMBERPAD = "RemoteControl_RemoteControlHome_NumberPad";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_REMOTE = "RemoteControl_RemoteControlHome_Remote";
	public static final String REMOTECONTROL_REMOTECONTROLHOME_TVLIST = "RemoteControl_RemoteControlHome_TvList";
	public static final String REMOTECONTROL_REMOTE_PLACEHOLDER = "RemoteControl_Remote_placeholder";
	/**
	 * TvList page keys: instructions, an available marker, and available and unavailable messages.
	 */
	public static final String REMOTECONTROL_TVLIST_INSTRUCTIONS = "RemoteControl_TvList_Instructions";
	public static final String REMOTECONTROL_TVLIST_TVAVAILABLE = "RemoteControl_TvList_TvAvailable";
	public static final String REMOTECONTROL_TVLIST_TVMESSAGE = "RemoteControl_TvList_TvMessage";
	public static final String REMOTECONTROL_TVLIST_TVUNAVAILABLEMESSAGE = "RemoteControl_TvList_TvUnavailableMessage";
	
	/**
	 * Restaurants keys come in mixed forms: dialog keys such as
	 * Restaurants_AlternateTimeDialogTitle have no page segment, while the CheckAvailability,
	 * ChooseTime, Preferences, RestaurantDetails, RestaurantList, RestaurantMenu and
	 * ThankYouDialog keys do; there are 65 Restaurants keys in all.
	 */
	public static final String RESTAURANTS_ALTERNATETIMEDIALOGMESSAGE = "Restaurants_AlternateTimeDialogMessage";
	public static final String RESTAURANTS_ALTERNATETIMEDIALOGNOBUTTON = "Restaurants_AlternateTimeDialogNoButton";
	public static final String RESTAURANTS_ALTERNATETIMEDIALOGTITLE = "Restaurants_AlternateTimeDialogTitle";
	public static final String RESTAURANTS_ALTERNATETIMEDIALOGYESBUTTON = "Restaurants_AlternateTimeDialogYesButton";
	/**
	 * The CheckAvailability page has fourteen keys: day and guests pickers with label, default
	 * text and popup title each, error, instructions, loading, two must-choose errors, a next
	 * button, a page title and a validation dialog title.
	 */
	public static final String RESTAURANTS_CHECKAVAILABILITY_DAYLABEL = "Restaurants_CheckAvailability_DayLabel";
	public static final String RESTAURANTS_CHECKAVAILABILITY_DAYLISTPICKERDEFAULTTEXT = "Restaurants_CheckAvailability_DayListPickerDefaultText";
	public static final String RESTAURANTS_CHECKAVAILABILITY_DAYLISTPICKERPOPUPTITLE = "Restaurants_CheckAvailability_DayListPickerPopupTitle";
	public static final String RESTAURANTS_CHECKAVAILABILITY_ERROR = "Restaurants_CheckAvailability_Error";
	public static final String RESTAURANTS_CHECKAVAILABILITY_GUESTSLABEL = "Restaurants_CheckAvailability_GuestsLabel";
	public static final String RESTAURANTS_CHECKAVAILABILITY_GUESTSLISTPICKERDEFAULTTEXT = "Restaurants_CheckAvailability_GuestsListPickerDefaultText";
	public static final String RESTAURANTS_CHECKAVAILABILITY_GUESTSLISTPICKERPOPUPTITLE = "Restaurants_CheckAvailability_GuestsListPickerPopupTitle";
	public static final String RESTAURANTS_CHECKAVAILABILITY_INSTRUCTIONS = "Restaurants_CheckAvailability_Instructions";
	public static final String RESTAURANTS_CHECKAVAILABILITY_LOADING = "Restaurants_CheckAvailability_Loading";
	/**
	 * Two must-choose validation keys, one for the day and one for the party size, that are shown
	 * under the validation dialog title key below.
	 */
	public static final String RESTAURANTS_CHECKAVAILABILITY_MUSTCHOOSEDAYERROR = "Restaurants_CheckAvailability_MustChooseDayError";
	public static final String RESTAURANTS_CHECKAVAILABILITY_MUSTCHOOSEPARTYSIZEERROR = "Restaurants_CheckAvailability_MustChoosePartySizeError";
	public static final String RESTAURANTS_CHECKAVAILABILITY_NEXTBUTTON = "Restaurants_CheckAvailability_NextButton";
	public static final String RESTAURANTS_CHECKAVAILABILITY_PAGETITLE = "Restaurants_CheckAvailability_PageTitle";
	public static final String RESTAURANTS_CHECKAVAILABILITY_VALIDATIONDIALOGTITLE = "Restaurants_CheckAvailability_ValidationDialogTitle";
	/**
	 * The ChooseTime page has fourteen keys, repeating the day and guests labels and adding a
	 * times picker, a no-times header and message, a must-choose-time error and its own validation
	 * dialog title.
	 */
	public static final String RESTAURANTS_CHOOSETIME_CONFIRMBUTTON = "Restaurants_ChooseTime_ConfirmButton";
	public static final String RESTAURANTS_CHOOSETIME_DAYLABEL = "Restaurants_ChooseTime_DayLabel";
	public static final String RESTAURANTS_CHOOSETIME_ERROR = "Restaurants_ChooseTime_Error";
	public static final String RESTAURANTS_CHOOSETIME_GUESTSLABEL = "Restaurants_ChooseTime_GuestsLabel";
	public static final String RESTAURANTS_CHOOSETIME_LOADING = "Restaurants_ChooseTime_Loading";
	public static final String RESTAURANTS_CHOOSETIME_MUSTCHOOSETIMEERROR = "Restaurants_ChooseTime_MustChooseTimeError";
	public static final String RESTAURANTS_CHOOSETIME_NEXTBUTTON = "Restaurants_ChooseTime_NextButton";
	/**
	 * ChooseTime's NoTimes header and message are distinct from the Restaurants_NoTimesDialog keys
	 * further down, which have no page segment.
	 */
	public static final String RESTAURANTS_CHOOSETIME_NOTIMESHEADER = "Restaurants_ChooseTime_NoTimesHeader";
	public static final String RESTAURANTS_CHOOSETIME_NOTIMESMESSAGE = "Restaurants_ChooseTime_NoTimesMessage";
	public static final String RESTAURANTS_CHOOSETIME_PAGETITLE = "Restaurants_ChooseTime_PageTitle";
	public static final String RESTAURANTS_CHOOSETIME_TIMESLABEL = "Restaurants_ChooseTime_TimesLabel";
	public static final String RESTAURANTS_CHOOSETIME_TIMESLISTPICKERDEFAULTTEXT = "Restaurants_ChooseTime_TimesListPickerDefaultText";
	public static final String RESTAURANTS_CHOOSETIME_TIMESLISTPICKERPOPUPTITLE = "Restaurants_ChooseTime_TimesListPickerPopupTitle";
	public static final String RESTAURANTS_CHOOSETIME_VALIDATIONDIALOGTITLE = "Restaurants_ChooseTime_ValidationDialogTitle";
	/**
	 * The make-reservation error and MakingReservation progress keys have different shapes: one
	 * carries a MakeReservation page segment, the other has none.
	 */
	public static final String RESTAURANTS_MAKERESERVATION_ERROR = "Restaurants_MakeReservation_Error";
	public static final String RESTAURANTS_MAKINGRESERVATION = "Restaurants_MakingReservation";
	public static final String RESTAURANTS_NOTIMESDIALOGMESSAGE = "Restaurants_NoTimesDialogMessage";
	public static final String RESTAURANTS_NOTIMESDIALOGOKBUTTON = "Restaurants_NoTimesDialogOkButton";
	public static final String RESTAURANTS_NOTIMESDIALOGTITLE = "Restaurants_NoTimesDialogTitle";
	/**
	 * The Preferences page has seven keys: confirm button, day, guests and time labels, error,
	 * instructions and page title.
	 */
	public static final String RESTAURANTS_PREFERENCES_CONFIRMBUTTON = "Restaurants_Preferences_ConfirmButton";
	public static final String RESTAURANTS_PREFERENCES_DAYLABEL = "Restaurants_Preferences_DayLabel";
	public static final String RESTAURANTS_PREFERENCES_ERROR = "Restaurants_Preferences_Error";
	public static final String RESTAURANTS_PREFERENCES_GUESTSLABEL = "Restaurants_Preferences_GuestsLabel";
	public static final String RESTAURANTS_PREFERENCES_INSTRUCTIONS = "Restaurants_Preferences_Instructions";
	public static final String RESTAURANTS_PREFERENCES_PAGETITLE = "Restaurants_Preferences_PageTitle";
	public static final String RESTAURANTS_PREFERENCES_TIMELABEL = "Restaurants_Preferences_TimeLabel";
	/**
	 * Reservation thank-you dialog keys offer two return buttons, to the main menu and to the
	 * restaurants list, alongside a message and a title.
	 */
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOGBACKTOMAINMENUBUTTON = "Restaurants_ReservationThankYouDialogBackToMainMenuButton";
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOGBACKTORESTAURANTSBUTTON = "Restaurants_ReservationThankYouDialogBackToRestaurantsButton";
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOGMESSAGE = "Restaurants_ReservationThankYouDialogMessage";
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOGTITLE = "Restaurants_ReservationThankYouDialogTitle";
	/**
	 * Holds the key name Restaurants_RestaurantDetails_DescriptionTextSize, not a numeric size;
	 * anything numeric has to come from whatever that key resolves to.
	 */
	public static final String RESTAURANTS_RESTAURANTDETAILS_DESCRIPTIONTEXTSIZE = "Restaurants_RestaurantDetails_DescriptionTextSize";
	public static final String RESTAURANTS_RESTAURANTDETAILS_ERROR = "Restaurants_RestaurantDetails_Error";
	public static final String RESTAURANTS_RESTAURANTDETAILS_LOADING = "Restaurants_RestaurantDetails_Loading";
	/**
	 * Menu keys on the details page: a dialog title, an error and a loading message, separate from
	 * the RestaurantMenu page keys further down.
	 */
	public static final String RESTAURANTS_RESTAURANTDETAILS_MENUDIALOGTITLE = "Restaurants_RestaurantDetails_MenuDialogTitle";
	public static final String RESTAURANTS_RESTAURANTDETAILS_MENUSERROR = "Restaurants_RestaurantDetails_MenusError";
	public static final String RESTAURANTS_RESTAURANTDETAILS_MENUSLOADING = "Restaurants_RestaurantDetails_MenusLoading";
	public static final String RESTAURANTS_RESTAURANTDETAILS_MODULEHOMEBUTTON = "Restaurants_RestaurantDetails_ModuleHomeButton";
	/**
	 * RestaurantList has error, loading and empty-list keys.
	 */
	public static final String RESTAURANTS_RESTAURANTLIST_ERROR = "Restaurants_RestaurantList_Error";
	public static final String RESTAURANTS_RESTAURANTLIST_LOADING = "Restaurants_RestaurantList_Loading";
	public static final String RESTAURANTS_RESTAURANTLIST_NORESTAURANTS = "Restaurants_RestaurantList_NoRestaurants";
	/**
	 * RestaurantMenu has four keys: Error and three different loading messages, Loading,
	 * LoadingMenu and PageLoading.
	 */
	public static final String RESTAURANTS_RESTAURANTMENU_ERROR = "Restaurants_RestaurantMenu_Error";
	public static final String RESTAURANTS_RESTAURANTMENU_LOADING = "Restaurants_RestaurantMenu_Loading";
	public static final String RESTAURANTS_RESTAURANTMENU_LOADINGMENU = "Restaurants_RestaurantMenu_LoadingMenu";
	public static final String RESTAURANTS_RESTAURANTMENU_PAGELOADING = "Restaurants_RestaurantMenu_PageLoading";
	/**
	 * ThankYouDialog page keys label the day, guests and time; they are separate from the
	 * ReservationThankYouDialog keys above, which have no page segment.
	 */
	public static final String RESTAURANTS_THANKYOUDIALOG_DAYLABEL = "Restaurants_ThankYouDialog_DayLabel";
	public static final String RESTAURANTS_THANKYOUDIALOG_GUESTSLABEL = "Restaurants_ThankYouDialog_GuestsLabel";
	public static final String RESTAURANTS_THANKYOUDIALOG_TIMELABEL = "Restaurants_ThankYouDialog_TimeLabel";
	
	/**
	 * RestaurantStatus is a module prefix of its own, not a page of Restaurants: compare
	 * RestaurantStatus_Error with Restaurants_RestaurantList_Error.
	 */
	public static final String RESTAURANTSTATUS_ERROR = "RestaurantStatus_Error";
	public static final String RESTAURANTSTATUS_LOADING = "RestaurantStatus_Loading";
	public static final String RESTAURANTSTATUS_NORESTAURANTS = "RestaurantStatus_NoRestaurants";
	public static final String RESTAURANTSTATUS_PAGETITLE = "RestaurantStatus_PageTitle";
	
	/**
	 * Satisfaction keys span three pages, FeedbackTextEntry, Home and SendFeedback; the text-entry
	 * page has cancel and done buttons and a title.
	 */
	public static final String SATISFACTION_FEEDBACKTEXTENTRY_CANCELBUTTON = "Satisfaction_FeedbackTextEntry_CancelButton";
	public static final String SATISFACTION_FEEDBACKTEXTENTRY_DONEBUTTON = "Satisfaction_FeedbackTextEntry_DoneButton";
	public static final String SATISFACTION_FEEDBACKTEXTENTRY_PAGETITLE = "Satisfaction_FeedbackTextEntry_PageTitle";
	/**
	 * The Home page offers complaint and compliment entries alongside error, loading and title
	 * keys.
	 */
	public static final String SATISFACTION_HOME_COMPLAINT = "Satisfaction_Home_Complaint";
	public static final String SATISFACTION_HOME_COMPLIMENT = "Satisfaction_Home_Compliment";
	public static final String SATISFACTION_HOME_ERROR = "Satisfaction_Home_Error";
	public static final String SATISFACTION_HOME_LOADING = "Satisfaction_Home_Loading";
	public static final String SATISFACTION_HOME_PAGETITLE = "Satisfaction_Home_PageTitle";
	/**
	 * SendFeedback has 24 keys, including its own Complaint and Compliment keys, separate from the
	 * Home ones above.
	 */
	public static final String SATISFACTION_SENDFEEDBACK_COMMENTSLABEL = "Satisfaction_SendFeedback_CommentsLabel";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLAINT = "Satisfaction_SendFeedback_Complaint";
	/**
	 * Each SendFeedback picker, for complaint feedback, compliment feedback, staff position and
	 * venue, has a pair of keys, ListPickerDefaultText and ListPickerPopupTitle.
	 */
	public static final String SATISFACTION_SENDFEEDBACK_COMPLAINTFEEDBACKLISTPICKERDEFAULTTEXT = "Satisfaction_SendFeedback_ComplaintFeedbackListPickerDefaultText";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLAINTFEEDBACKLISTPICKERPOPUPTITLE = "Satisfaction_SendFeedback_ComplaintFeedbackListPickerPopupTitle";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLIMENT = "Satisfaction_SendFeedback_Compliment";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLIMENTFEEDBACKLISTPICKERDEFAULTTEXT = "Satisfaction_SendFeedback_ComplimentFeedbackListPickerDefaultText";
	public static final String SATISFACTION_SENDFEEDBACK_COMPLIMENTFEEDBACKLISTPICKERPOPUPTITLE = "Satisfaction_SendFeedback_ComplimentFeedbackListPickerPopupTitle";
	public static final String SATISFACTION_SENDFEEDBACK_FEEDBACKLABEL = "Satisfaction_SendFeedback_FeedbackLabel";
	/**
	 * The list-picker popup buttons are shared by every SendFeedback picker rather than one pair
	 * per picker.
	 */
	public static final String SATISFACTION_SENDFEEDBACK_LISTPICKERPOPUPNEGATIVEBUTTON = "Satisfaction_SendFeedback_ListPickerPopupNegativeButton";
	public static final String SATISFACTION_SENDFEEDBACK_LISTPICKERPOPUPPOSITIVEBUTTON = "Satisfaction_SendFeedback_ListPickerPopupPositiveButton";
	public static final String SATISFACTION_SENDFEEDBACK_LOADING = "Satisfaction_SendFeedback_Loading";
	public static final String SATISFACTION_SENDFEEDBACK_LOADINGERROR = "Satisfaction_SendFeedback_LoadingError";
	/**
	 * NoComplaintError and NoComplimentError are the two validation keys, one for each feedback
	 * kind.
	 */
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

	/**
	 * Sip keys are split into two runs, this one ending at SIP_INVALIDGUESTCHARGESTATUSMESSAGE and
	 * a second starting at SIP_INVALIDGUESTCHARGESTATUSTITLE after the WebLink keys; both runs are
	 * alphabetical by value, so the split changes no key.
	 */
	public static final String SIP_ACCEPTCALLRATEDIALOGCANCELBUTTON = "Sip_AcceptCallRateDialogCancelButton";
	public static final String SIP_ACCEPTCALLRATEDIALOGOKBUTTON = "Sip_AcceptCallRateDialogOkButton";
	public static final String SIP_ACCEPTCALLRATEDIALOGTITLE = "Sip_AcceptCallRateDialogTitle";
	/**
	 * The Asterisk registration title and failure message form a pair; the ErrorRegisteringSip
	 * pair below is separate.
	 */
	public static final String SIP_ASTERISKREGISTRATIONFAILEDMESSAGE = "Sip_AsteriskRegistrationFailedMessage";
	public static final String SIP_ASTERISKREGISTRATIONTITLE = "Sip_AsteriskRegistrationTitle";
	public static final String SIP_AUTHORIZINGCALL = "Sip_AuthorizingCall";
	public static final String SIP_CALLHISTORYTAB = "Sip_CallHistoryTab";
	public static final String SIP_CALLING = "Sip_Calling";
	/**
	 * Sip_CallLogPhoneNumber has no page segment, while Sip_CallLog_NoCalls and
	 * Sip_CallLog_Unknown do, so the three are not interchangeable; Sip_CallLog_Unknown is also a
	 * different key from the plain Sip_Unknown at the end of the second run.
	 */
	public static final String SIP_CALLLOGPHONENUMBER = "Sip_CallLogPhoneNumber";
	public static final String SIP_CALLLOG_NOCALLS = "Sip_CallLog_NoCalls";
	public static final String SIP_CALLLOG_UNKNOWN = "Sip_CallLog_Unknown";
	public static final String SIP_CALLNOTAUTHORIZED = "Sip_CallNotAuthorized";
	public static final String SIP_CALLTAB = "Sip_CallTab";
	public static final String SIP_COMMONDIALOGOKBUTTON = "Sip_CommonDialogOkButton";
	public static final String SIP_CONTACTSTAB = "Sip_ContactsTab";
	/**
	 * Three separate must-register pairs exist: Sip_Dialer_MustRegister here, Sip_MustRegister in
	 * the second run, and Sip_PresetExtensions_MustRegister; each has a Title and a Message key.
	 */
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
	 * Sip_IncomingCall with no further segment is a key of its own, and
	 * Sip_IncomingCall_IncomingCall is another, so IncomingCall serves both as an element and as a
	 * page segment.
	 */
	public static final String SIP_INCOMINGCALL = "Sip_IncomingCall";
	public static final String SIP_INCOMINGCALL_ANSWER = "Sip_IncomingCall_Answer";
	public static final String SIP_INCOMINGCALL_CALLING = "Sip_IncomingCall_Calling";
	public static final String SIP_INCOMINGCALL_ENDFROMKEYPADBUTTON = "Sip_IncomingCall_EndFromKeypadButton";
	public static final String SIP_INCOMINGCALL_IGNORE = "Sip_IncomingCall_Ignore";
	public static final String SIP_INCOMINGCALL_INCALL = "Sip_IncomingCall_InCall";
	public static final String SIP_INCOMINGCALL_INCOMINGCALL = "Sip_IncomingCall_IncomingCall";
	/**
	 * A four-segment key, Sip_IncomingCall_KeypadButton_HideKeypad, one segment deeper than most
	 * Sip keys.
	 */
	public static final String SIP_INCOMINGCALL_KEYPADBUTTON_HIDEKEYPAD = "Sip_IncomingCall_KeypadButton_HideKeypad";
	public static final String SIP_INCOMINGCALL_PACKAGE = "Sip_IncomingCall_Package";
	public static final String SIP_INVALIDGUESTCHARGESTATUSMESSAGE = "Sip_InvalidGuestChargeStatusMessage";
	

/**
 * Ten WebLink modules, WebLink01 to WebLink10, each have three Browser page keys: main-menu and
 * refresh app-bar entries and a page-load error. These lines start at column zero, which has no
 * effect on the constants.
 */
public static final String WEBLINK01_BROWSER_APPBARMAINMENU = "WebLink01_Browser_AppBarMainMenu";
public static final String WEBLINK01_BROWSER_APPBARREFRESH = "WebLink01_Browser_AppBarRefresh";
public static final String WEBLINK01_BROWSER_PAGELOADERROR = "WebLink01_Browser_PageLoadError";

/**
 * WebLink02 repeats WebLink01's three suffixes with only the two-digit number changed.
 */
public static final String WEBLINK02_BROWSER_APPBARMAINMENU = "WebLink02_Browser_AppBarMainMenu";
public static final String WEBLINK02_BROWSER_APPBARREFRESH = "WebLink02_Browser_AppBarRefresh";
public static final String WEBLINK02_BROWSER_PAGELOADERROR = "WebLink02_Browser_PageLoadError";

public static final String WEBLINK03_BROWSER_APPBARMAINMENU = "WebLink03_Browser_AppBarMainMenu";
public static final String WEBLINK03_BROWSER_APPBARREFRESH = "WebLink03_Browser_AppBarRefresh";
public static final String WEBLINK03_BROWSER_PAGELOADERROR = "WebLink03_Browser_PageLoadError";

/**
 * WebLink04 Browser keys, the same three suffixes.
 */
public static final String WEBLINK04_BROWSER_APPBARMAINMENU = "WebLink04_Browser_AppBarMainMenu";
public static final String WEBLINK04_BROWSER_APPBARREFRESH = "WebLink04_Browser_AppBarRefresh";
public static final String WEBLINK04_BROWSER_PAGELOADERROR = "WebLink04_Browser_PageLoadError";

public static final String WEBLINK05_BROWSER_APPBARMAINMENU = "WebLink05_Browser_AppBarMainMenu";
public static final String WEBLINK05_BROWSER_APPBARREFRESH = "WebLink05_Browser_AppBarRefresh";
public static final String WEBLINK05_BROWSER_PAGELOADERROR = "WebLink05_Browser_PageLoadError";

/**
 * WebLink06 Browser keys, the same three suffixes.
 */
public static final String WEBLINK06_BROWSER_APPBARMAINMENU = "WebLink06_Browser_AppBarMainMenu";
public static final String WEBLINK06_BROWSER_APPBARREFRESH = "WebLink06_Browser_AppBarRefresh";
public static final String WEBLINK06_BROWSER_PAGELOADERROR = "WebLink06_Browser_PageLoadError";

public static final String WEBLINK07_BROWSER_APPBARMAINMENU = "WebLink07_Browser_AppBarMainMenu";
public static final String WEBLINK07_BROWSER_APPBARREFRESH = "WebLink07_Browser_AppBarRefresh";
public static final String WEBLINK07_BROWSER_PAGELOADERROR = "WebLink07_Browser_PageLoadError";

/**
 * WebLink08 Browser keys, the same three suffixes.
 */
public static final String WEBLINK08_BROWSER_APPBARMAINMENU = "WebLink08_Browser_AppBarMainMenu";
public static final String WEBLINK08_BROWSER_APPBARREFRESH = "WebLink08_Browser_AppBarRefresh";
public static final String WEBLINK08_BROWSER_PAGELOADERROR = "WebLink08_Browser_PageLoadError";

public static final String WEBLINK09_BROWSER_APPBARMAINMENU = "WebLink09_Browser_AppBarMainMenu";
public static final String WEBLINK09_BROWSER_APPBARREFRESH = "WebLink09_Browser_AppBarRefresh";
public static final String WEBLINK09_BROWSER_PAGELOADERROR = "WebLink09_Browser_PageLoadError";

/**
 * WebLink10 Browser keys; the padded number 10 keeps WebLink01 to WebLink10 in numeric order when
 * sorted as text.
 */
public static final String WEBLINK10_BROWSER_APPBARMAINMENU = "WebLink10_Browser_AppBarMainMenu";
public static final String WEBLINK10_BROWSER_APPBARREFRESH = "WebLink10_Browser_AppBarRefresh";
public static final String WEBLINK10_BROWSER_PAGELOADERROR = "WebLink10_Browser_PageLoadError";

/**
 * The second Sip run resumes the alphabetical order at InvalidGuestChargeStatusTitle, the partner
 * of the message key that ends the first run.
 */
public static final String SIP_INVALIDGUESTCHARGESTATUSTITLE = "Sip_InvalidGuestChargeStatusTitle";
public static final String SIP_INVALIDOFFSHIPCALLMESSAGE = "Sip_InvalidOffShipCallMessage";
public static final String SIP_INVALIDOFFSHIPCALLTITLE = "Sip_InvalidOffShipCallTitle";
public static final String SIP_LOADING = "Sip_Loading";
public static final String SIP_MUSTCONNECTMESSAGE = "Sip_MustConnectMessage";
public static final String SIP_MUSTCONNECTTITLE = "Sip_MustConnectTitle";
public static final String SIP_MUSTREGISTERMESSAGE = "Sip_MustRegisterMessage";
public static final String SIP_MUSTREGISTERTITLE = "Sip_MustRegisterTitle";
public static final String SIP_NOTREGISTEREDDIALOGCANCELBUTTON = "Sip_NotRegisteredDialogCancelButton";
public static final String SIP_NOTREGISTEREDDIALOGMESSAGE = "Sip_NotRegisteredDialogMessage";
public static final String SIP_NOTREGISTEREDDIALOGOKBUTTON = "Sip_NotRegisteredDialogOkButton";
public static final String SIP_NOTREGISTEREDDIALOGTITLE = "Sip_NotRegisteredDialogTitle";
/**
 * Two billing-rate message keys for off-property calls, one of them also covering a package; both
 * are key names only, and no rate values are held here.
 */
public static final String SIP_OFFPROPERTYCALLBILLINGRATEANDPACKAGEMESSAGE = "Sip_OffPropertyCallBillingRateAndPackageMessage";
public static final String SIP_OFFPROPERTYCALLBILLINGRATEMESSAGE = "Sip_OffPropertyCallBillingRateMessage";
/**
 * Package keys cover a confirmation, an expiry title and message, purchase by another guest, and a
 * purchased thank-you message; the purchase-package dialog title further down completes the set.
 */
public static final String SIP_PACKAGECONFIRMATIONDIALOGMESSAGE = "Sip_PackageConfirmationDialogMessage";
public static final String SIP_PACKAGEEXPIREDMESSAGE = "Sip_PackageExpiredMessage";
public static final String SIP_PACKAGEEXPIREDTITLE = "Sip_PackageExpiredTitle";
public static final String SIP_PACKAGEPURCHASEDBYOTHERMESSAGE = "Sip_PackagePurchasedByOtherMessage";
public static final String SIP_PACKAGEPURCHASEDBYOTHERTITLE = "Sip_PackagePurchasedByOtherTitle";
public static final String SIP_PACKAGEPURCHASEDTHANKYOUDIALOGMESSAGE = "Sip_PackagePurchasedThankYouDialogMessage";
/**
 * The preset-extensions tab key comes before its page keys: an extensions error, loading, a
 * must-register pair and an empty list.
 */
public static final String SIP_PRESETEXTENSIONSTAB = "Sip_PresetExtensionsTab";
public static final String SIP_PRESETEXTENSIONS_EXTENSIONSERROR = "Sip_PresetExtensions_ExtensionsError";
public static final String SIP_PRESETEXTENSIONS_LOADING = "Sip_PresetExtensions_Loading";
public static final String SIP_PRESETEXTENSIONS_MUSTREGISTERMESSAGE = "Sip_PresetExtensions_MustRegisterMessage";
public static final String SIP_PRESETEXTENSIONS_MUSTREGISTERTITLE = "Sip_PresetExtensions_MustRegisterTitle";
public static final String SIP_PRESETEXTENSIONS_NOEXTENSIONS = "Sip_PresetExtensions_NoExtensions";
public static final String SIP_PURCHASEPACKAGEDIALOGTITLE = "Sip_PurchasePackageDialogTitle";
public static final String SIP_RATESTAB = "Sip_RatesTab";
/**
 * Terms keys, header, tab and text, match the help keys in the first run, Sip_HelpHeader,
 * Sip_HelpTab and Sip_HelpText.
 */
public static final String SIP_TERMSHEADER = "Sip_TermsHeader";
public static final String SIP_TERMSTAB = "Sip_TermsTab";
public static final String SIP_TERMSTEXT = "Sip_TermsText";
public static final String SIP_UNKNOWN = "Sip_Unknown";
/**
 * Survey keys use two pages, SurveyItem and SurveyList; the SurveyItem page has an error title,
 * several per-type question entries, navigation, progress and thank-you keys.
 */
public static final String SURVEY_SURVEYITEM_ERRORTITLE = "Survey_SurveyItem_ErrorTitle";
public static final String SURVEY_SURVEYITEM_MULTIPLECHOICEERROR = "Survey_SurveyItem_MultipleChoiceError";
public static final String SURVEY_SURVEYITEM_NEXTLABEL = "Survey_SurveyItem_NextLabel";
/**
 * Numeric question keys come as a description, an error and a hint, mirroring the text-entry trio
 * of error, hint and instruction below.
 */
public static final String SURVEY_SURVEYITEM_NUMERICDESCRIPTION = "Survey_SurveyItem_NumericDescription";
public static final String SURVEY_SURVEYITEM_NUMERICERROR = "Survey_SurveyItem_NumericError";
public static final String SURVEY_SURVEYITEM_NUMERICHINT = "Survey_SurveyItem_NumericHint";
public static final String SURVEY_SURVEYITEM_PREVIOUSLABEL = "Survey_SurveyItem_PreviousLabel";
/**
 * ProgressPercent holds a key name only; no percentage is computed in this class.
 */
public static final String SURVEY_SURVEYITEM_PROGRESSPERCENT = "Survey_SurveyItem_ProgressPercent";
public static final String SURVEY_SURVEYITEM_TEXTENTRYERROR = "Survey_SurveyItem_TextEntryError";
public static final String SURVEY_SURVEYITEM_TEXTENTRYHINT = "Survey_SurveyItem_TextEntryHint";
public static final String SURVEY_SURVEYITEM_TEXTENTRYINSTRUCTION = "Survey_SurveyItem_TextEntryInstruction";
/**
 * Three thank-you buttons lead to the main menu, room messages and surveys, followed by the
 * thank-you text and title.
 */
public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONMAINMENU = "Survey_SurveyItem_ThankYouButtonMainMenu";
public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONROOMMESSAGES = "Survey_SurveyItem_ThankYouButtonRoomMessages";
public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONSURVEYS = "Survey_SurveyItem_ThankYouButtonSurveys";
public static final String SURVEY_SURVEYITEM_THANKYOUTEXT = "Survey_SurveyItem_ThankYouText";
public static final String SURVEY_SURVEYITEM_THANKYOUTITLE = "Survey_SurveyItem_ThankYouTitle";
public static final String SURVEY_SURVEYITEM_VIDEOBUTTON = "Survey_SurveyItem_VideoButton";
public static final String SURVEY_SURVEYITEM_VIDEOINSTRUCTION = "Survey_SurveyItem_VideoInstruction";
/**
 * The SurveyList page has one title and message pair, for a survey that is already complete.
 */
public static final String SURVEY_SURVEYLIST_ALREADYCOMPLETEMESSAGE = "Survey_SurveyList_AlreadyCompleteMessage";
public static final String SURVEY_SURVEYLIST_ALREADYCOMPLETETITLE = "Survey_SurveyList_AlreadyCompleteTitle";
/**
 * Tickets_Adult, Tickets_Child and, further down, Tickets_Price have no page segment; the
 * EventDetails, EventList and EventPurchase keys do.
 */
public static final String TICKETS_ADULT = "Tickets_Adult";
public static final String TICKETS_CHILD = "Tickets_Child";
/**
 * EventDetails time keys cover four availability states: available, canceled, sold out and
 * standing room only.
 */
public static final String TICKETS_EVENTDETAILS_AVAILABLETIMES = "Tickets_EventDetails_AvailableTimes";
public static final String TICKETS_EVENTDETAILS_CANCELEDTIMES = "Tickets_EventDetails_CanceledTimes";
public static final String TICKETS_EVENTDETAILS_ERROR = "Tickets_EventDetails_Error";
public static final String TICKETS_EVENTDETAILS_MODULEHOMEBUTTON = "Tickets_EventDetails_ModuleHomeButton";
public static final String TICKETS_EVENTDETAILS_PURCHASE = "Tickets_EventDetails_Purchase";
/**
 * RetrievingDetails and RetrievingEventDetails are two different keys on the same page, differing
 * only by the word Event.
 */
public static final String TICKETS_EVENTDETAILS_RETRIEVINGDETAILS = "Tickets_EventDetails_RetrievingDetails";
public static final String TICKETS_EVENTDETAILS_RETRIEVINGEVENTDETAILS = "Tickets_EventDetails_RetrievingEventDetails";
public static final String TICKETS_EVENTDETAILS_SOLDOUTTIMES = "Tickets_EventDetails_SoldOutTImes";
public static final String TICKETS_EVENTDETAILS_STANDINGROOMONLYTIMES = "Tickets_EventDetails_StandingRoomOnlyTimes";
public static final String TICKETS_EVENTDETAILS_VIDEO = "Tickets_EventDetails_Video";
/**
 * The EventList page has an error key, a more-times marker, an empty-list key and a loading key.
 */
public static final String TICKETS_EVENTLIST_ERROR = "Tickets_EventList_Error";
public static final String TICKETS_EVENTLIST_MORETIMESAVAILABLE = "Tickets_EventList_MoreTimesAvailable";
public static final String TICKETS_EVENTLIST_NOEVENTS = "Tickets_EventList_NoEvents";
public static final String TICKETS_EVENTLIST_RETRIEVINGEVENTS = "Tickets_EventList_RetrievingEvents";
/**
 * EventPurchase has 54 keys, covering ticket quantities, time choice, buttons, charge-to,
 * folio-number entry and validation, guest assignment and eligibility, reservation hold and
 * release, and totals.
 */
public static final String TICKETS_EVENTPURCHASE_ADULTTICKETQUANTITY = "Tickets_EventPurchase_AdultTicketQuantity";
public static final String TICKETS_EVENTPURCHASE_ADULTTICKETSLABEL = "Tickets_EventPurchase_AdultTicketsLabel";
public static final String TICKETS_EVENTPURCHASE_AVAILABLETIMES = "Tickets_EventPurchase_AvailableTimes";
public static final String TICKETS_EVENTPURCHASE_BOOKSEPARATELYINSTRUCTIONS = "Tickets_EventPurchase_BookSeparatelyInstructions";
/**
 * Five button keys: Cancel, Confirm, EventList, MainMenu and Next.
 */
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
/**
 * Most folio-number keys come in two versions, a plain one and a GroupEvent one, for example
 * EnterFolioNumberLabel and EnterFolioNumberGroupEventLabel, so each group-event screen looks up
 * its own text.
 */
public static final String TICKETS_EVENTPURCHASE_ENTERFOLIONUMBERGROUPEVENTLABEL = "Tickets_EventPurchase_EnterFolioNumberGroupEventLabel";
public static final String TICKETS_EVENTPURCHASE_ENTERFOLIONUMBERGROUPEVENTPICKERINSTRUCTION = "Tickets_EventPurchase_EnterFolioNumberGroupEventPickerInstruction";
public static final String TICKETS_EVENTPURCHASE_ENTERFOLIONUMBERLABEL = "Tickets_EventPurchase_EnterFolioNumberLabel";
public static final String TICKETS_EVENTPURCHASE_ENTERFOLIONUMBERPICKERINSTRUCTION = "Tickets_EventPurchase_EnterFolioNumberPickerInstruction";
/**
 * Ten error keys, each starting with Error: duplicate folio number, folio number missing and its
 * group-event variant, guest assignment, holding the reservation, maximum and minimum ticket
 * quantity, retrieving guests and selecting an event time.
 */
public static final String TICKETS_EVENTPURCHASE_ERRORDUPLICATEFOLIONUMBER = "Tickets_EventPurchase_ErrorDuplicateFolioNumber";
public static final String TICKETS_EVENTPURCHASE_ERRORFOLIONUMBERMISSING = "Tickets_EventPurchase_ErrorFolioNumberMissing";
public static final String TICKETS_EVENTPURCHASE_ERRORFOLIONUMBERMISSINGGROUPEVENT = "Tickets_EventPurchase_ErrorFolioNumberMissingGroupEvent";
public static final String TICKETS_EVENTPURCHASE_ERRORGUESTASSIGNMENT = "Tickets_EventPurchase_ErrorGuestAssignment";
public static final String TICKETS_EVENTPURCHASE_ERRORHOLDINGRESERVATION = "Tickets_EventPurchase_ErrorHoldingReservation";
public static final String TICKETS_EVENTPURCHASE_ERRORMAXIMUMTICKETQUANTITY = "Tickets_EventPurchase_ErrorMaximumTicketQuantity";
public static final String TICKETS_EVENTPURCHASE_ERRORMINIMUMTICKETQUANTITY = "Tickets_EventPurchase_ErrorMinimumTicketQuantity";
public static final String TICKETS_EVENTPURCHASE_ERRORRETRIEVINGGUESTS = "Tickets_EventPurchase_ErrorRetrievingGuests";
public static final String TICKETS_EVENTPURCHASE_ERRORSELECTEVENTTIME = "Tickets_EventPurchase_ErrorSelectEventTime";
public static final String TICKETS_EVENTPURCHASE_EVENTLABEL = "Tickets_EventPurchase_EventLabel";
public static final String TICKETS_EVENTPURCHASE_EVENTTIMELABEL = "Tickets_EventPurchase_EventTimeLabel";
public static final String TICKETS_EVENTPURCHASE_FOLIONUMBERGROUPEVENTVALUE = "Tickets_EventPurchase_FolioNumberGroupEventValue";
public static final String TICKETS_EVENTPURCHASE_FOLIONUMBERVALUE = "Tickets_EventPurchase_FolioNumberValue";
public static final String TICKETS_EVENTPURCHASE_GUESTASSIGNMENTINSTRUCTIONS = "Tickets_EventPurchase_GuestAssignmentInstructions";
/**
 * These two keys end in lower-case segments, ellipsize and maxLines, joined to
 * GuestAssignmentLabel by an underscore; the values keep that casing, unlike their all-capital
 * field names.
 */
public static final String TICKETS_EVENTPURCHASE_GUESTASSIGNMENTLABEL_ELLIPSIZE = "Tickets_EventPurchase_GuestAssignmentLabel_ellipsize";
public static final String TICKETS_EVENTPURCHASE_GUESTASSIGNMENTLABEL_MAXLINES = "Tickets_EventPurchase_GuestAssignmentLabel_maxLines";
public static final String TICKETS_EVENTPURCHASE_GUESTPURCHASEERRORMESSAGE = "Tickets_EventPurchase_GuestPurchaseErrorMessage";
public static final String TICKETS_EVENTPURCHASE_HOLDINGEVENTRESERVATION = "Tickets_EventPurchase_HoldingEventReservation";
/**
 * Ineligible-guest keys: a marker, a default reason, a description and a label.
 */
public static final String TICKETS_EVENTPURCHASE_INELIGIBLEGUEST = "Tickets_EventPurchase_IneligibleGuest";
public static final String TICKETS_EVENTPURCHASE_INELIGIBLEGUESTDEFAULTREASON = "Tickets_EventPurchase_IneligibleGuestDefaultReason";
public static final String TICKETS_EVENTPURCHASE_INELIGIBLEGUESTDESCRIPTION = "Tickets_EventPurchase_IneligibleGuestDescription";
public static final String TICKETS_EVENTPURCHASE_INELIGIBLEGUESTLABEL = "Tickets_EventPurchase_IneligibleGuestLabel";
public static final String TICKETS_EVENTPURCHASE_INVALIDFOLIONUMBER = "Tickets_EventPurchase_InvalidFolioNumber";
public static final String TICKETS_EVENTPURCHASE_PURCHASERLABEL = "Tickets_EventPurchase_PurchaserLabel";
/**
 * Progress keys for purchasing, releasing the event reservation, retrieving guests and, further
 * down, validating the folio number, together with HoldingEventReservation above.
 */
public static final String TICKETS_EVENTPURCHASE_PURCHASINGRESERVATION = "Tickets_EventPurchase_PurchasingReservation";
public static final String TICKETS_EVENTPURCHASE_RELEASINGEVENTRESERVATION = "Tickets_EventPurchase_ReleasingEventReservation";
public static final String TICKETS_EVENTPURCHASE_RETRIEVINGGUESTS = "Tickets_EventPurchase_RetrievingGuests";
/**
 * TicketHolderGroupEvent and TicketHolders are separate keys, the singular group-event form and
 * the plural plain form.
 */
public static final String TICKETS_EVENTPURCHASE_TICKETHOLDERGROUPEVENT = "Tickets_EventPurchase_TicketHolderGroupEvent";
public static final String TICKETS_EVENTPURCHASE_TICKETHOLDERS = "Tickets_EventPurchase_TicketHolders";
public static final String TICKETS_EVENTPURCHASE_TICKETQUANTITY = "Tickets_EventPurchase_TicketQuantity";
public static final String TICKETS_EVENTPURCHASE_TICKETSLABEL = "Tickets_EventPurchase_TicketsLabel";
public static final String TICKETS_EVENTPURCHASE_TOTALLABEL = "Tickets_EventPurchase_TotalLabel";
/**
 * TotalPriceDecrease and TotalPriceIncrease are paired keys for a change in the total; they hold
 * key names only, no amounts.
 */
public static final String TICKETS_EVENTPURCHASE_TOTALPRICEDECREASE = "Tickets_EventPurchase_TotalPriceDecrease";
public static final String TICKETS_EVENTPURCHASE_TOTALPRICEINCREASE = "Tickets_EventPurchase_TotalPriceIncrease";
public static final String TICKETS_EVENTPURCHASE_VALIDATINGFOLIONUMBER = "Tickets_EventPurchase_ValidatingFolioNumber";
/**
 * Tickets_Price has no page segment, like Tickets_Adult and Tickets_Child, even though it comes
 * after the EventPurchase run.
 */
public static final String TICKETS_PRICE = "Tickets_Price";
/**
 * Holds the key name Widgets_Banner_BannerGraphicAspectRatio, not a ratio; anything numeric has to
 * come from whatever the key resolves to.
 */
public static final String WIDGETS_BANNER_BANNERGRAPHICASPECTRATIO = "Widgets_Banner_BannerGraphicAspectRatio";
/**
 * The element segment is lower-case test, so the value Widgets_test differs in case from the field
 * name WIDGETS_TEST.
 */
public static final String WIDGETS_TEST = "Widgets_test";

}
