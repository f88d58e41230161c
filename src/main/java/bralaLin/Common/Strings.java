package bralaLin.Common;

// Keys used to look up localized strings for the About, AccountReview and Book screens.
public class Strings {

	// About
	public static final String ABOUT_TERMSANDCONDITIONSTEXT = "About_TermsAndConditionsText";
	/**
	 * Each field here is a static final String set from a literal, so Java treats it as a
	 * compile-time constant and copies the text into every class that uses it. After changing a
	 * value, recompile those classes too, or they keep looking up the old key.
	 */
	public static final String ABOUT_ERROR = "About_Error";
	/**
	 * Each value is a screen prefix, an underscore and a CamelCase name, and the field name is
	 * that value in upper case, e.g. "About_AboutTitle" gives ABOUT_ABOUTTITLE. The string, not
	 * the field name, is the key, so a field can be renamed but its value must match the localized
	 * entry exactly.
	 */
	public static final String ABOUT_ABOUTTITLE = "About_AboutTitle";
	public static final String ABOUT_ABOUTTAB = "About_AboutTab";
	public static final String ABOUT_ABOUTVERSION = "About_AboutVersion";
	public static final String ABOUT_ABOUTINFORMATION = "About_AboutInformation";
	public static final String ABOUT_TERMSTAB = "About_TermsTab";

	public static final String ABOUT_CONFIGURATIONDIALOGTITLE = "About_ConfigurationDialogTitle";
	public static final String ABOUT_CONFIGURATIONCONNECTADDRESSLABEL = "About_ConfigurationConnectAddressLabel";
	public static final String ABOUT_CONFIGURATIONCONNECTADDRESSSAVEBUTTON = "About_ConfigurationConnectAddressSaveButton";
	public static final String ABOUT_CONFIGURATIONCANCELBUTTON = "About_ConfigurationCancelButton";
	public static final String ABOUT_CONFIGURATIONPASSWORDDIALOGTITLE = "About_ConfigurationPasswordDialogTitle";
	public static final String ABOUT_CONFIGURATIONPASSWORDLABEL = "About_ConfigurationPasswordLabel";
	/**
	 * This value uses "OK" in capitals, while the Book keys use "Ok". The value is the key itself,
	 * so its case has to stay as written.
	 */
	public static final String ABOUT_CONFIGURATIONPASSWORDOKBUTTON = "About_ConfigurationPasswordOKButton";
	public static final String ABOUT_CONFIGURATIONPASSWORDCANCELBUTTON = "About_ConfigurationPasswordCancelButton";
	public static final String ABOUT_CONFIGURATIONPASSWORDERROR = "About_ConfigurationPasswordError";
	public static final String ABOUT_CONFIGURATIONERRORLOGBUTTONCOPYTOCLIPBOARD = "About_ConfigurationErrorLogButtonCopyToClipboard";
	public static final String ABOUT_CONFIGURATIONERRORLOGBUTTONCLEAR="About_ConfigurationErrorLogButtonClear";

    public static final String ABOUT_CONNECTADDRESSSAVED = "About_ConnectAddressSaved";

	// Account Review
	public static final String ACCOUNTREVIEW_OVERVIEWTAB = "AccountReview_OverviewTab";
	public static final String ACCOUNTREVIEW_ACTIVITYTAB = "AccountReview_ActivityTab";
    public static final String ACCOUNTREVIEW_TRANSACTIONDATEFORMAT = "AccountReview_TransactionDateFormat";
    public static final String ACCOUNTREVIEW_TRANSACTIONACCOUNTNUMBERLABEL = "AccountReview_TransactionAccountNumberLabel";
    public static final String ACCOUNTREVIEW_TRANSACTIONRECEIPTLABEL = "AccountReview_TransactionReceiptLabel";
	public static final String ACCOUNTREVIEW_FOLIODETAILSLOADING = "AccountReview_FolioDetailsLoading";
	public static final String ACCOUNTREVIEW_FOLIODETAILSERROR = "AccountReview_FolioDetailsError";
	public static final String ACCOUNTREVIEW_ACCOUNTNUMBERLABEL = "AccountReview_AccountNumberLabel";
	public static final String ACCOUNTREVIEW_ACCOUNTCREDITLABEL = "AccountReview_AccountCreditLabel";
	public static final String ACCOUNTREVIEW_ACCOUNTBALANCELABEL = "AccountReview_AccountBalanceLabel";
	/**
	 * This key is separate from ACCOUNTREVIEW_TRANSACTIONDATEFORMAT, and each one resolves to its
	 * own entry. Values must stay unique across the class, because two fields sharing a string
	 * would always return the same text.
	 */
	public static final String ACCOUNTREVIEW_FOLIODETAILS_TRANSACTIONDATEFORMAT = "AccountReview_FolioDetails_TransactionDateFormat";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_BELLREQUESTTABTITLE = "AccountReview_FolioDetails_BellRequestTabTitle";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_REQUIREBELLREQUESTVALUE = "AccountReview_FolioDetails_RequireBellRequestValue";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTBUTTON = "AccountReview_FolioDetails_SubmitBellRequestButton";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTTITLETEXT = "AccountReview_FolioDetails_SubmitBellRequestTitleText";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTSUCCESSTITLE = "AccountReview_FolioDetails_SubmitBellRequestSuccessTitle";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTSUCCESS = "AccountReview_FolioDetails_SubmitBellRequestSuccess";
	public static final String ACCOUNTREVIEW_FOLIODETAILS_SUBMITBELLREQUESTLOADING = "AccountReview_FolioDetails_SubmitBellRequestLoading";
	public static final String ACCOUNTREVIEW_NOTRANSACTIONS = "AccountReview_NoTransactions";

	public static final String ACCOUNTREVIEW_CHANGEGUESTTITLE = "AccountReview_ChangeGuestTitle";
	public static final String ACCOUNTREVIEW_CHANGEGUESTLOADING = "AccountReview_ChangeGuestLoading";
	public static final String ACCOUNTREVIEW_CHANGEGUESTLOADINGERROR = "AccountReview_ChangeGuestLoadingError";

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
	 * Book01 to Book04 each define the same 21 keys (3 Topics, 4 SectionsItems, 3 ItemDetails and
	 * 11 ContactMe), differing only in the "BookNN_" prefix. The prefix keeps the four sets of
	 * values distinct.
	 */
	public static final String BOOK01_TOPICS_ERROR = "Book01_Topics_Error";
	public static final String BOOK01_TOPICS_NOTOPICS = "Book01_Topics_NoTopics";

	public static final String BOOK01_SECTIONSITEMS_ERROR = "Book01_SectionsItems_Error";
	public static final String BOOK01_SECTIONSITEMS_SECTIONSLOADING = "Book01_SectionsItems_SectionsLoading";
	public static final String BOOK01_SECTIONSITEMS_ITEMSLOADING = "Book01_SectionsItems_ItemsLoading";
	public static final String BOOK01_SECTIONSITEMS_TOPICLOADING = "Book01_SectionsItems_TopicLoading";

	public static final String BOOK01_ITEMDETAILS_ERROR = "Book01_ItemDetails_Error";
	public static final String BOOK01_ITEMDETAILS_LOADING = "Book01_ItemDetails_Loading";
	public static final String BOOK01_ITEMDETAILS_MODULEHOMEBUTTON = "Book01_ItemDetails_ModuleHomeButton";

	public static final String BOOK01_ITEMDETAILS_APPBARCONTACTME = "Book01_ItemDetails_AppBarContactMe";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETITLE = "Book01_ItemDetails_ContactMeTitle";
	public static final String BOOK01_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book01_ItemDetails_ContactMeChooseAnItem";
	public static final String BOOK01_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book01_ItemDetails_ContactMeChooseAnItemTitle";
	public static final String BOOK01_ITEMDETAILS_SENDCONTACTME = "Book01_ItemDetails_SendContactMe";
	public static final String BOOK01_ITEMDETAILS_SENDCONTACTMEERROR = "Book01_ItemDetails_SendContactMeError";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book01_ItemDetails_ContactMeThankYouTitle";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book01_ItemDetails_ContactMeThankYouOkButton";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book01_ItemDetails_ContactMeThankYouConfirmationTitle";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book01_ItemDetails_ContactMeThankYouConfirmationOkButton";
	public static final String BOOK01_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book01_ItemDetails_ContactMeThankYouConfirmationCancelButton";

	// Book 02
	public static final String BOOK02_TOPICS_LOADING = "Book02_Topics_Loading";
	public static final String BOOK02_TOPICS_ERROR = "Book02_Topics_Error";
	public static final String BOOK02_TOPICS_NOTOPICS = "Book02_Topics_NoTopics";

	public static final String BOOK02_SECTIONSITEMS_ERROR = "Book02_SectionsItems_Error";
	public static final String BOOK02_SECTIONSITEMS_SECTIONSLOADING = "Book02_SectionsItems_SectionsLoading";
	public static final String BOOK02_SECTIONSITEMS_ITEMSLOADING = "Book02_SectionsItems_ItemsLoading";
	public static final String BOOK02_SECTIONSITEMS_TOPICLOADING = "Book02_SectionsItems_TopicLoading";

	public static final String BOOK02_ITEMDETAILS_ERROR = "Book02_ItemDetails_Error";
	public static final String BOOK02_ITEMDETAILS_LOADING = "Book02_ItemDetails_Loading";
	public static final String BOOK02_ITEMDETAILS_MODULEHOMEBUTTON = "Book02_ItemDetails_ModuleHomeButton";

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
	public static final String BOOK03_TOPICS_ERROR = "Book03_Topics_Error";
	public static final String BOOK03_TOPICS_NOTOPICS = "Book03_Topics_NoTopics";

	public static final String BOOK03_SECTIONSITEMS_ERROR = "Book03_SectionsItems_Error";
	public static final String BOOK03_SECTIONSITEMS_SECTIONSLOADING = "Book03_SectionsItems_SectionsLoading";
	public static final String BOOK03_SECTIONSITEMS_ITEMSLOADING = "Book03_SectionsItems_ItemsLoading";
	public static final String BOOK03_SECTIONSITEMS_TOPICLOADING = "Book03_SectionsItems_TopicLoading";

	public static final String BOOK03_ITEMDETAILS_ERROR = "Book03_ItemDetails_Error";
	public static final String BOOK03_ITEMDETAILS_LOADING = "Book03_ItemDetails_Loading";
	public static final String BOOK03_ITEMDETAILS_MODULEHOMEBUTTON = "Book03_ItemDetails_ModuleHomeButton";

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
	public static final String BOOK04_TOPICS_ERROR = "Book04_Topics_Error";
	public static final String BOOK04_TOPICS_NOTOPICS = "Book04_Topics_NoTopics";

	public static final String BOOK04_SECTIONSITEMS_ERROR = "Book04_SectionsItems_Error";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLOADING = "Book04_SectionsItems_SectionsLoading";
	public static final String BOOK04_SECTIONSITEMS_ITEMSLOADING = "Book04_SectionsItems_ItemsLoading";
	public static final String BOOK04_SECTIONSITEMS_TOPICLOADING = "Book04_SectionsItems_TopicLoading";

	public static final String BOOK04_ITEMDETAILS_ERROR = "Book04_ItemDetails_Error";
	public static final String BOOK04_ITEMDETAILS_LOADING = "Book04_ItemDetails_Loading";
	public static final String BOOK04_ITEMDETAILS_MODULEHOMEBUTTON = "Book04_ItemDetails_ModuleHomeButton";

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
	public static final String BOOK05_ITEMDETAILS_CONTACTMETITLE = "Book05_ItemDetails_ContactMeTitle";
	public static final String BOOK05_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book05_ItemDetails_ContactMeChooseAnItem";
	public static final String BOOK05_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book05_ItemDetails_ContactMeChooseAnItemTitle";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book05_ItemDetails_ContactMeThankYouTitle";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book05_ItemDetails_ContactMeThankYouOkButton";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book05_ItemDetails_ContactMeThankYouConfirmationTitle";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book05_ItemDetails_ContactMeThankYouConfirmationOkButton";
	public static final String BOOK05_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book05_ItemDetails_ContactMeThankYouConfirmationCancelButton";

	/**
	 * In Book 05 the Error and Loading keys come after the ContactMe keys, the reverse of Book01
	 * to Book04. Field order has no effect on lookup.
	 */
	public static final String BOOK05_ITEMDETAILS_ERROR = "Book05_ItemDetails_Error";
	public static final String BOOK05_ITEMDETAILS_LOADING = "Book05_ItemDetails_Loading";

}
