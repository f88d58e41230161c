package bralaLin.Common;

/**
 * Holds only string constants and no behaviour. Each value is its name in mixed case, in the form
 * Module_Screen_Key, so the name can be rebuilt from the value by upper-casing it and dropping
 * nothing but case. A new entry should keep that mapping, so a search for either form finds the
 * other.
 */
public class Strings {

    /**
     * The Book05 block has fewer keys than Books 06 to 10. On the item-details screen it has only
     * ModuleHomeButton, SendContactMe and SendContactMeError. Code shared across books cannot
     * assume that a Book05 constant exists for every key the later books define. For example,
     * there is no BOOK05_ITEMDETAILS_LOADING, so a reference to it will not compile.
     */
    public final static String BOOK05_ITEMDETAILS_MODULEHOMEBUTTON = "Book05_ItemDetails_ModuleHomeButton";
    public final static String BOOK05_ITEMDETAILS_SENDCONTACTME = "Book05_ItemDetails_SendContactMe";
    public final static String BOOK05_ITEMDETAILS_SENDCONTACTMEERROR = "Book05_ItemDetails_SendContactMeError";
    public final static String BOOK05_SECTIONSITEMS_ERROR = "Book05_SectionsItems_Error";
    public final static String BOOK05_SECTIONSITEMS_ITEMSLOADING = "Book05_SectionsItems_ItemsLoading";
    public final static String BOOK05_SECTIONSITEMS_SECTIONSLOADING = "Book05_SectionsItems_SectionsLoading";
    public final static String BOOK05_SECTIONSITEMS_TOPICLOADING = "Book05_SectionsItems_TopicLoading";
    public final static String BOOK05_TOPICS_ERROR = "Book05_Topics_Error";
    public final static String BOOK05_TOPICS_LOADING = "Book05_Topics_Loading";
    public final static String BOOK05_TOPICS_NOTOPICS = "Book05_Topics_NoTopics";

    /**
     * Books 06 to 10 each define the same twenty-one keys in the same order, differing only in the
     * BookNN prefix. A key added to one of these books should be added to all five under the
     * matching prefix, so per-book code stays parallel.
     */
    public final static String BOOK06_ITEMDETAILS_APPBARCONTACTME = "Book06_ItemDetails_AppBarContactMe";
    public final static String BOOK06_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book06_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK06_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book06_ItemDetails_ContactMeChooseAnItemTitle";
    /**
     * The thank-you confirmation has its own title plus separate OK and Cancel keys. The plain
     * thank-you (ContactMeThankYouTitle and ContactMeThankYouOkButton) has a title and an OK key
     * only. The two sets are distinct and are not interchangeable.
     */
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book06_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book06_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book06_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book06_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book06_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK06_ITEMDETAILS_CONTACTMETITLE = "Book06_ItemDetails_ContactMeTitle";
    public final static String BOOK06_ITEMDETAILS_ERROR = "Book06_ItemDetails_Error";
    public final static String BOOK06_ITEMDETAILS_LOADING = "Book06_ItemDetails_Loading";
    public final static String BOOK06_ITEMDETAILS_MODULEHOMEBUTTON = "Book06_ItemDetails_ModuleHomeButton";
    public final static String BOOK06_ITEMDETAILS_SENDCONTACTME = "Book06_ItemDetails_SendContactMe";
    public final static String BOOK06_ITEMDETAILS_SENDCONTACTMEERROR = "Book06_ItemDetails_SendContactMeError";
    public final static String BOOK06_SECTIONSITEMS_ERROR = "Book06_SectionsItems_Error";
    public final static String BOOK06_SECTIONSITEMS_ITEMSLOADING = "Book06_SectionsItems_ItemsLoading";
    public final static String BOOK06_SECTIONSITEMS_SECTIONSLOADING = "Book06_SectionsItems_SectionsLoading";
    public final static String BOOK06_SECTIONSITEMS_TOPICLOADING = "Book06_SectionsItems_TopicLoading";
    public final static String BOOK06_TOPICS_ERROR = "Book06_Topics_Error";
    public final static String BOOK06_TOPICS_LOADING = "Book06_Topics_Loading";
    public final static String BOOK06_TOPICS_NOTOPICS = "Book06_Topics_NoTopics";

    public final static String BOOK07_ITEMDETAILS_APPBARCONTACTME = "Book07_ItemDetails_AppBarContactMe";
    public final static String BOOK07_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book07_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK07_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book07_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book07_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book07_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book07_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book07_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book07_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK07_ITEMDETAILS_CONTACTMETITLE = "Book07_ItemDetails_ContactMeTitle";
    public final static String BOOK07_ITEMDETAILS_ERROR = "Book07_ItemDetails_Error";
    public final static String BOOK07_ITEMDETAILS_LOADING = "Book07_ItemDetails_Loading";
    public final static String BOOK07_ITEMDETAILS_MODULEHOMEBUTTON = "Book07_ItemDetails_ModuleHomeButton";
    public final static String BOOK07_ITEMDETAILS_SENDCONTACTME = "Book07_ItemDetails_SendContactMe";
    public final static String BOOK07_ITEMDETAILS_SENDCONTACTMEERROR = "Book07_ItemDetails_SendContactMeError";
    public final static String BOOK07_SECTIONSITEMS_ERROR = "Book07_SectionsItems_Error";
    public final static String BOOK07_SECTIONSITEMS_ITEMSLOADING = "Book07_SectionsItems_ItemsLoading";
    public final static String BOOK07_SECTIONSITEMS_SECTIONSLOADING = "Book07_SectionsItems_SectionsLoading";
    public final static String BOOK07_SECTIONSITEMS_TOPICLOADING = "Book07_SectionsItems_TopicLoading";
    public final static String BOOK07_TOPICS_ERROR = "Book07_Topics_Error";
    public final static String BOOK07_TOPICS_LOADING = "Book07_Topics_Loading";
    public final static String BOOK07_TOPICS_NOTOPICS = "Book07_Topics_NoTopics";

    public final static String BOOK08_ITEMDETAILS_APPBARCONTACTME = "Book08_ItemDetails_AppBarContactMe";
    public final static String BOOK08_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book08_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK08_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book08_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book08_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book08_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book08_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book08_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book08_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK08_ITEMDETAILS_CONTACTMETITLE = "Book08_ItemDetails_ContactMeTitle";
    public final static String BOOK08_ITEMDETAILS_ERROR = "Book08_ItemDetails_Error";
    public final static String BOOK08_ITEMDETAILS_LOADING = "Book08_ItemDetails_Loading";
    public final static String BOOK08_ITEMDETAILS_MODULEHOMEBUTTON = "Book08_ItemDetails_ModuleHomeButton";
    public final static String BOOK08_ITEMDETAILS_SENDCONTACTME = "Book08_ItemDetails_SendContactMe";
    public final static String BOOK08_ITEMDETAILS_SENDCONTACTMEERROR = "Book08_ItemDetails_SendContactMeError";
    public final static String BOOK08_SECTIONSITEMS_ERROR = "Book08_SectionsItems_Error";
    public final static String BOOK08_SECTIONSITEMS_ITEMSLOADING = "Book08_SectionsItems_ItemsLoading";
    public final static String BOOK08_SECTIONSITEMS_SECTIONSLOADING = "Book08_SectionsItems_SectionsLoading";
    public final static String BOOK08_SECTIONSITEMS_TOPICLOADING = "Book08_SectionsItems_TopicLoading";
    public final static String BOOK08_TOPICS_ERROR = "Book08_Topics_Error";
    public final static String BOOK08_TOPICS_LOADING = "Book08_Topics_Loading";
    public final static String BOOK08_TOPICS_NOTOPICS = "Book08_Topics_NoTopics";

    public final static String BOOK09_ITEMDETAILS_APPBARCONTACTME = "Book09_ItemDetails_AppBarContactMe";
    public final static String BOOK09_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book09_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK09_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book09_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book09_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book09_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book09_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book09_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book09_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK09_ITEMDETAILS_CONTACTMETITLE = "Book09_ItemDetails_ContactMeTitle";
    public final static String BOOK09_ITEMDETAILS_ERROR = "Book09_ItemDetails_Error";
    public final static String BOOK09_ITEMDETAILS_LOADING = "Book09_ItemDetails_Loading";
    public final static String BOOK09_ITEMDETAILS_MODULEHOMEBUTTON = "Book09_ItemDetails_ModuleHomeButton";
    public final static String BOOK09_ITEMDETAILS_SENDCONTACTME = "Book09_ItemDetails_SendContactMe";
    public final static String BOOK09_ITEMDETAILS_SENDCONTACTMEERROR = "Book09_ItemDetails_SendContactMeError";
    public final static String BOOK09_SECTIONSITEMS_ERROR = "Book09_SectionsItems_Error";
    public final static String BOOK09_SECTIONSITEMS_ITEMSLOADING = "Book09_SectionsItems_ItemsLoading";
    public final static String BOOK09_SECTIONSITEMS_SECTIONSLOADING = "Book09_SectionsItems_SectionsLoading";
    public final static String BOOK09_SECTIONSITEMS_TOPICLOADING = "Book09_SectionsItems_TopicLoading";
    public final static String BOOK09_TOPICS_ERROR = "Book09_Topics_Error";
    public final static String BOOK09_TOPICS_LOADING = "Book09_Topics_Loading";
    public final static String BOOK09_TOPICS_NOTOPICS = "Book09_Topics_NoTopics";

    public final static String BOOK10_ITEMDETAILS_APPBARCONTACTME = "Book10_ItemDetails_AppBarContactMe";
    public final static String BOOK10_ITEMDETAILS_CONTACTMECHOOSEANITEM = "Book10_ItemDetails_ContactMeChooseAnItem";
    public final static String BOOK10_ITEMDETAILS_CONTACTMECHOOSEANITEMTITLE = "Book10_ItemDetails_ContactMeChooseAnItemTitle";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONCANCELBUTTON = "Book10_ItemDetails_ContactMeThankYouConfirmationCancelButton";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONOKBUTTON = "Book10_ItemDetails_ContactMeThankYouConfirmationOkButton";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUCONFIRMATIONTITLE = "Book10_ItemDetails_ContactMeThankYouConfirmationTitle";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUOKBUTTON = "Book10_ItemDetails_ContactMeThankYouOkButton";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETHANKYOUTITLE = "Book10_ItemDetails_ContactMeThankYouTitle";
    public final static String BOOK10_ITEMDETAILS_CONTACTMETITLE = "Book10_ItemDetails_ContactMeTitle";
    public final static String BOOK10_ITEMDETAILS_ERROR = "Book10_ItemDetails_Error";
    public final static String BOOK10_ITEMDETAILS_LOADING = "Book10_ItemDetails_Loading";
    public final static String BOOK10_ITEMDETAILS_MODULEHOMEBUTTON = "Book10_ItemDetails_ModuleHomeButton";
    public final static String BOOK10_ITEMDETAILS_SENDCONTACTME = "Book10_ItemDetails_SendContactMe";
    public final static String BOOK10_ITEMDETAILS_SENDCONTACTMEERROR = "Book10_ItemDetails_SendContactMeError";
    public final static String BOOK10_SECTIONSITEMS_ERROR = "Book10_SectionsItems_Error";
    public final static String BOOK10_SECTIONSITEMS_ITEMSLOADING = "Book10_SectionsItems_ItemsLoading";
    public final static String BOOK10_SECTIONSITEMS_SECTIONSLOADING = "Book10_SectionsItems_SectionsLoading";
    public final static String BOOK10_SECTIONSITEMS_TOPICLOADING = "Book10_SectionsItems_TopicLoading";
    public final static String BOOK10_TOPICS_ERROR = "Book10_Topics_Error";
    public final static String BOOK10_TOPICS_LOADING = "Book10_Topics_Loading";
    public final static String BOOK10_TOPICS_NOTOPICS = "Book10_Topics_NoTopics";

    /**
     * The CabinMessaging keys follow the same Module_Screen_Key form. They cover the
     * ComposeMessage, MessageCategoryList and MessageDetails screens, sorted by screen and then by
     * key.
     */
    public final static String CABINMESSAGING_COMPOSEMESSAGE_FROMLABEL = "CabinMessaging_ComposeMessage_FromLabel";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_HIGHPRIORITY = "CabinMessaging_ComposeMessage_HighPriority";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_MESSAGELABEL = "CabinMessaging_ComposeMessage_MessageLabel";
    /**
     * Message and subject each have a separate required-field key. Each field's check needs its
     * own key, not one shared between them.
     */
    public final static String CABINMESSAGING_COMPOSEMESSAGE_MESSAGEREQUIREDERROR = "CabinMessaging_ComposeMessage_MessageRequiredError";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_PAGETITLE = "CabinMessaging_ComposeMessage_PageTitle";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SENDERROR = "CabinMessaging_ComposeMessage_SendError";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SENDMESSAGECOMPLETE = "CabinMessaging_ComposeMessage_SendMessageComplete";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SENDMESSAGELOADING = "CabinMessaging_ComposeMessage_SendMessageLoading";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SUBJECTLABEL = "CabinMessaging_ComposeMessage_SubjectLabel";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_SUBJECTREQUIREDERROR = "CabinMessaging_ComposeMessage_SubjectRequiredError";
    public final static String CABINMESSAGING_COMPOSEMESSAGE_TOLABEL = "CabinMessaging_ComposeMessage_ToLabel";
    /**
     * The category list has Save and Saving as two keys, alongside Loading and LoadingError.
     * Saving is kept apart from Save and from Loading, so each stays a separate key.
     */
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CANCEL = "CabinMessaging_MessageCategoryList_Cancel";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_INSTRUCTIONS = "CabinMessaging_MessageCategoryList_Instructions";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_LOADING = "CabinMessaging_MessageCategoryList_Loading";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_LOADINGERROR = "CabinMessaging_MessageCategoryList_LoadingError";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_SAVE = "CabinMessaging_MessageCategoryList_Save";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_SAVING = "CabinMessaging_MessageCategoryList_Saving";
    public final static String CABINMESSAGING_MESSAGECATEGORYLIST_TITLE = "CabinMessaging_MessageCategoryList_Title";
    /**
     * MessageDetails reuses the AppBarContactMe key name seen in the Book blocks, but under its
     * own CabinMessaging prefix. The two values differ, so a change to one does not carry over to
     * the other.
     */
    public final static String CABINMESSAGING_MESSAGEDETAILS_APPBARCONTACTME = "CabinMessaging_MessageDetails_AppBarContactMe";
    /**
     * Delete confirmation uses four keys: the message, its title, and separate OK and Cancel
     * buttons. All four belong together for one confirmation.
     */
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONFIRMDELETEMESSAGE = "CabinMessaging_MessageDetails_ConfirmDeleteMessage";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONFIRMDELETEMESSAGECANCEL = "CabinMessaging_MessageDetails_ConfirmDeleteMessageCancel";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONFIRMDELETEMESSAGEOK = "CabinMessaging_MessageDetails_ConfirmDeleteMessageOk";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONFIRMDELETEMESSAGETITLE = "CabinMessaging_MessageDetails_ConfirmDeleteMessageTitle";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONTACTMEERROR = "CabinMessaging_MessageDetails_ContactMeError";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONTACTMELOADING = "CabinMessaging_MessageDetails_ContactMeLoading";
    /**
     * Unlike the Book blocks, the MessageDetails thank-you has a single ContactMeThankYouButton
     * key rather than separate OK and Cancel keys.
     */
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONTACTMETHANKYOUBUTTON = "CabinMessaging_MessageDetails_ContactMeThankYouButton";
    public final static String CABINMESSAGING_MESSAGEDETAILS_CONTACTMETHANKYOUTITLE = "CabinMessaging_MessageDetails_ContactMeThankYouTitle";
    /**
     * Deleted, DeleteError and DeleteLoading are three separate keys under MessageDetails. They
     * are distinct from the ConfirmDeleteMessage keys above.
     */
    public final static String CABINMESSAGING_MESSAGEDETAILS_DELETED = "CabinMessaging_MessageDetails_Deleted";
    public final static String CABINMESSAGING_MESSAGEDETAILS_DELETEERROR = "CabinMessaging_MessageDetails_DeleteError";
    public final static String CABINMESSAGING_MESSAGEDETAILS_DELETELOADING = "CabinMessaging_MessageDetails_DeleteLoading";
    public final static String CABINMESSAGING_MESSAGEDETAILS_FROMLABEL = "CabinMessaging_MessageDetails_FromLabel";
    public final static String CABINMESSAGING_MESSAGEDETAILS_LOADING = "CabinMessaging_MessageDetails_Loading";
    public final static String CABINMESSAGING_MESSAGEDETAILS_LOADINGERROR = "CabinMessaging_MessageDetails_LoadingError";

}
