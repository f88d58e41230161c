/*
 * Defines a flat set of public string constants, each naming one color setting of a UI screen,
 * with no methods and no mutable state. Each value joins a module, a screen and a property with
 * underscores, in mixed case. The constant's name is that value upper-cased with the underscores
 * kept, so BOOK03_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR holds
 * "Book03_SectionsItems_ItemsListPressedTextColor". Most properties come as triples for the
 * pressed, selected and unselected states of one control. A few stand alone for a status or a kind
 * of content. Callers read the fields directly; nothing here turns a key into an actual color.
 */
package bralaLin.Common;

/**
 * Holds only static final String fields set from literals, so each is a compile-time constant. The
 * Java compiler copies the literal into every class that reads the field, so a changed value
 * reaches those classes only once they are recompiled too. Nothing here creates an instance, and
 * the default public constructor would give an object with no fields of its own.
 */
public class Colors {
    // About
    public static final String ABOUT_ABOUTHOME_TABPRESSEDTEXTCOLOR = "About_AboutHome_TabPressedTextColor";
    /**
     * Together with the pressed key just above, selected and unselected give the About home tabs
     * one key per interaction state; the three values differ only in the state word placed before
     * TextColor.
     */
    public static final String ABOUT_ABOUTHOME_TABSELECTEDTEXTCOLOR = "About_AboutHome_TabSelectedTextColor";
    /**
     * Unselected is the resting state of a tab; the value keeps the AboutHome screen segment
     * between the module and the property, as in "About_AboutHome_TabUnselectedTextColor".
     */
    public static final String ABOUT_ABOUTHOME_TABUNSELECTEDTEXTCOLOR = "About_AboutHome_TabUnselectedTextColor";

	// Book01
    public static final String BOOK01_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book01_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * Each book block repeats the same twelve properties with only the BookNN prefix changed, so
	 * Book01 and Book10 keys differ only in their first segment. A new book block has to copy all
	 * twelve and keep the two-digit number in both the name and the value, since "Book1_" and
	 * "Book01_" are different strings.
	 */
	public static final String BOOK01_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book01_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK01_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book01_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    /**
     * Two section-list families sit side by side: the TextOnly keys above and these plain
     * SectionsList keys. They are distinct strings, so a color stored under one is not shared by
     * the other.
     */
    public static final String BOOK01_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book01_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK01_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book01_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK01_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book01_SectionsItems_SectionsListUnselectedTextColor";
    /**
     * The item-list keys belong to the same SectionsItems screen as the section lists above,
     * giving that screen three independent triples of pressed, selected and unselected text
     * colors.
     */
    public static final String BOOK01_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book01_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK01_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book01_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK01_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book01_SectionsItems_ItemsListUnselectedTextColor";
    /**
     * For the ItemDetails home button the state word comes after TextColor
     * ("...TextColorPressed"), the reverse of the list keys above ("...PressedTextColor"). Copying
     * one pattern onto the other yields a string that does not match this value.
     */
    public static final String BOOK01_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book01_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK01_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book01_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK01_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book01_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // Book02
    public static final String BOOK02_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book02_SectionsItems_SectionsListTextOnlyPressedTextColor";
    /**
     * Same twelve properties as Book01 under the Book02 prefix; for example, the selected
     * text-only section color is "Book02_SectionsItems_SectionsListTextOnlySelectedTextColor".
     */
    public static final String BOOK02_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book02_SectionsItems_SectionsListTextOnlySelectedTextColor";
    public static final String BOOK02_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book02_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK02_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book02_SectionsItems_SectionsListPressedTextColor";
    public static final String BOOK02_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book02_SectionsItems_SectionsListSelectedTextColor";
    public static final String BOOK02_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book02_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK02_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book02_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK02_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book02_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK02_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book02_SectionsItems_ItemsListUnselectedTextColor";
    /**
     * Book02's details-screen button keeps the trailing-state order, so its three values end in
     * Pressed, Selected and Unselected rather than in TextColor.
     */
    public static final String BOOK02_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book02_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK02_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book02_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK02_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book02_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // Book03
    public static final String BOOK03_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book03_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * Book03 mirrors Book01 field for field. Upper-casing a value such as
	 * "Book03_ItemDetails_ButtonModuleHomeTextColorUnselected" gives its constant name, which is a
	 * quick check when adding or editing a key.
	 */
	public static final String BOOK03_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book03_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK03_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book03_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK03_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book03_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK03_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book03_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK03_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book03_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK03_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book03_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK03_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book03_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK03_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book03_SectionsItems_ItemsListUnselectedTextColor";
    public static final String BOOK03_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book03_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK03_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book03_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK03_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book03_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // Book04
    public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book04_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * In Book04, as in the other books, the SectionsItems screen carries nine keys and ItemDetails
	 * carries three, which makes up the twelve per book.
	 */
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book04_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book04_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book04_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book04_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book04_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK04_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book04_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK04_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book04_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK04_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book04_SectionsItems_ItemsListUnselectedTextColor";
    public static final String BOOK04_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book04_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK04_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book04_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK04_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book04_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // Book05
    public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book05_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * Book05 keys are built from Book05, SectionsItems and the property name; the unselected
	 * text-only section color, for one, is
	 * "Book05_SectionsItems_SectionsListTextOnlyUnselectedTextColor".
	 */
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book05_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book05_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book05_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book05_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book05_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK05_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book05_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK05_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book05_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK05_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book05_SectionsItems_ItemsListUnselectedTextColor";
    public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book05_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book05_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book05_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // Book06
    public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book06_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * Renaming a Book06 constant by refactoring leaves its value untouched, while editing the
	 * value changes the key itself even if the name stays. Name and value are kept in step only by
	 * hand.
	 */
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book06_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book06_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book06_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book06_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book06_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK06_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book06_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK06_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book06_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK06_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book06_SectionsItems_ItemsListUnselectedTextColor";
    public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book06_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book06_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book06_ItemDetails_ButtonModuleHomeTextColorUnselected";

    // Book07
    public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book07_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * A Book07 key can be read off any other book's key by replacing the first segment. For
	 * example, Book01_SectionsItems_ItemsListSelectedTextColor becomes
	 * Book07_SectionsItems_ItemsListSelectedTextColor.
	 */
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book07_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book07_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book07_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book07_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book07_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK07_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book07_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK07_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book07_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK07_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book07_SectionsItems_ItemsListUnselectedTextColor";
    public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book07_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book07_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book07_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // Book08
    public static final String BOOK08_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book08_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * The book number is zero-padded to two digits in each book block, so Book01 through Book10
	 * all have first segments of the same length.
	 */
	public static final String BOOK08_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book08_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK08_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book08_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK08_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book08_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK08_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book08_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK08_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book08_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK08_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book08_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK08_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book08_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK08_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book08_SectionsItems_ItemsListUnselectedTextColor";
    public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book08_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book08_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book08_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // Book09
    public static final String BOOK09_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book09_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * Book09 follows the shared twelve-key layout. Its three ItemDetails button keys below are
	 * separate strings from the ButtonModuleHome keys of other modules, such as Restaurants or
	 * Tickets.
	 */
	public static final String BOOK09_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book09_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK09_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book09_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK09_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book09_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK09_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book09_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK09_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book09_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK09_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book09_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK09_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book09_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK09_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book09_SectionsItems_ItemsListUnselectedTextColor";
    public static final String BOOK09_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book09_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK09_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book09_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK09_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book09_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // Book10
    public static final String BOOK10_SECTIONSITEMS_SECTIONSLISTTEXTONLYPRESSEDTEXTCOLOR = "Book10_SectionsItems_SectionsListTextOnlyPressedTextColor";
	/**
	 * Book10 is the last book block; its prefix is "Book10_" with no extra padding, and its
	 * properties match Book01 one for one.
	 */
	public static final String BOOK10_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTEDTEXTCOLOR = "Book10_SectionsItems_SectionsListTextOnlySelectedTextColor";
	public static final String BOOK10_SECTIONSITEMS_SECTIONSLISTTEXTONLYUNSELECTEDTEXTCOLOR = "Book10_SectionsItems_SectionsListTextOnlyUnselectedTextColor";
    public static final String BOOK10_SECTIONSITEMS_SECTIONSLISTPRESSEDTEXTCOLOR = "Book10_SectionsItems_SectionsListPressedTextColor";
	public static final String BOOK10_SECTIONSITEMS_SECTIONSLISTSELECTEDTEXTCOLOR = "Book10_SectionsItems_SectionsListSelectedTextColor";
	public static final String BOOK10_SECTIONSITEMS_SECTIONSLISTUNSELECTEDTEXTCOLOR = "Book10_SectionsItems_SectionsListUnselectedTextColor";
    public static final String BOOK10_SECTIONSITEMS_ITEMSLISTPRESSEDTEXTCOLOR = "Book10_SectionsItems_ItemsListPressedTextColor";
    public static final String BOOK10_SECTIONSITEMS_ITEMSLISTSELECTEDTEXTCOLOR = "Book10_SectionsItems_ItemsListSelectedTextColor";
    public static final String BOOK10_SECTIONSITEMS_ITEMSLISTUNSELECTEDTEXTCOLOR = "Book10_SectionsItems_ItemsListUnselectedTextColor";
    public static final String BOOK10_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Book10_ItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String BOOK10_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Book10_ItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String BOOK10_ITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Book10_ItemDetails_ButtonModuleHomeTextColorUnselected";
    
    // CabinMessaging
    public static final String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYNAMETEXTCOLORPRESSED = "CabinMessaging_MessageCategoryList_CategoryNameTextColorPressed";
    /**
     * Category names in the message category list get the usual three-state keys; here the state
     * word follows TextColor, as in
     * "CabinMessaging_MessageCategoryList_CategoryNameTextColorSelected".
     */
    public static final String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYNAMETEXTCOLORSELECTED = "CabinMessaging_MessageCategoryList_CategoryNameTextColorSelected";
    public static final String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYNAMETEXTCOLORUNSELECTED = "CabinMessaging_MessageCategoryList_CategoryNameTextColorUnselected";
    /**
     * The message list has separate triples for the From text and the Subject text, with the state
     * word before TextColor, so the two text parts of a row have keys of their own.
     */
    public static final String CABINMESSAGING_MESSAGELIST_FROMPRESSEDTEXTCOLOR = "CabinMessaging_MessageList_FromPressedTextColor";
    public static final String CABINMESSAGING_MESSAGELIST_FROMSELECTEDTEXTCOLOR = "CabinMessaging_MessageList_FromSelectedTextColor";
    public static final String CABINMESSAGING_MESSAGELIST_FROMUNSELECTEDTEXTCOLOR = "CabinMessaging_MessageList_FromUnselectedTextColor";
    public static final String CABINMESSAGING_MESSAGELIST_SUBJECTPRESSEDTEXTCOLOR = "CabinMessaging_MessageList_SubjectPressedTextColor";
    public static final String CABINMESSAGING_MESSAGELIST_SUBJECTSELECTEDTEXTCOLOR = "CabinMessaging_MessageList_SubjectSelectedTextColor";
    public static final String CABINMESSAGING_MESSAGELIST_SUBJECTUNSELECTEDTEXTCOLOR = "CabinMessaging_MessageList_SubjectUnselectedTextColor";
    /**
     * Read and unread form a pair split by message status rather than by interaction state, and
     * their property ends in Color without the word Text.
     */
    public static final String CABINMESSAGING_MESSAGELIST_MESSAGEREADCOLOR = "CabinMessaging_MessageList_MessageReadColor";
    public static final String CABINMESSAGING_MESSAGELIST_MESSAGEUNREADCOLOR = "CabinMessaging_MessageList_MessageUnreadColor";
    
    // Chat
    public static final String CHAT_ACTIVECHATSESSION_CHATDELIVEREDSTATUSTEXTCOLOR = "Chat_ActiveChatSession_ChatDeliveredStatusTextColor";
    /**
     * The four status keys (delivered, error, sending and sent) are single values with no pressed
     * or selected variants; only the status word inside the property tells them apart.
     */
    public static final String CHAT_ACTIVECHATSESSION_CHATERRORSTATUSTEXTCOLOR = "Chat_ActiveChatSession_ChatErrorStatusTextColor";
    public static final String CHAT_ACTIVECHATSESSION_CHATSENDINGSTATUSTEXTCOLOR = "Chat_ActiveChatSession_ChatSendingStatusTextColor";
    public static final String CHAT_ACTIVECHATSESSION_CHATSENTSTATUSTEXTCOLOR = "Chat_ActiveChatSession_ChatSentStatusTextColor";
    /**
     * The default text color of the chat input in an active session. The new-session screen has a
     * key with the same property name but a different screen segment, so the two strings differ.
     */
    public static final String CHAT_ACTIVECHATSESSION_CHATTEXTEDITDEFAULTTEXTCOLOR = "Chat_ActiveChatSession_ChatTextEditDefaultTextColor";
    /**
     * Incoming and outgoing chat text have one key each, told apart only by the Incoming or
     * Outgoing word inside the property.
     */
    public static final String CHAT_ACTIVECHATSESSION_STYLEINCOMINGCHATTEXTCOLOR = "Chat_ActiveChatSession_StyleIncomingChatTextColor";
    public static final String CHAT_ACTIVECHATSESSION_STYLEOUTGOINGCHATTEXTCOLOR = "Chat_ActiveChatSession_StyleOutgoingChatTextColor";
    /**
     * The try-again control has a full three-state set in the trailing form: TextColorPressed,
     * TextColorSelected and TextColorUnselected.
     */
    public static final String CHAT_ACTIVECHATSESSION_TRYAGAINTEXTCOLORPRESSED = "Chat_ActiveChatSession_TryAgainTextColorPressed";
    public static final String CHAT_ACTIVECHATSESSION_TRYAGAINTEXTCOLORSELECTED = "Chat_ActiveChatSession_TryAgainTextColorSelected";
    public static final String CHAT_ACTIVECHATSESSION_TRYAGAINTEXTCOLORUNSELECTED = "Chat_ActiveChatSession_TryAgainTextColorUnselected";
    /**
     * Chat history rows on the chat home screen carry four triples: badge text, date and time,
     * extension, and message. The badge keys end in TextColor while the other three end in plain
     * Color, for example "Chat_ChatHome_ChatHistoryDateTimePressedColor", so each suffix must be
     * copied exactly.
     */
    public static final String CHAT_CHATHOME_CHATHISTORYBADGETEXTPRESSEDTEXTCOLOR = "Chat_ChatHome_ChatHistoryBadgeTextPressedTextColor";
    public static final String CHAT_CHATHOME_CHATHISTORYBADGETEXTSELECTEDTEXTCOLOR = "Chat_ChatHome_ChatHistoryBadgeTextSelectedTextColor";
    public static final String CHAT_CHATHOME_CHATHISTORYBADGETEXTUNSELECTEDTEXTCOLOR = "Chat_ChatHome_ChatHistoryBadgeTextUnselectedTextColor";
    public static final String CHAT_CHATHOME_CHATHISTORYDATETIMEPRESSEDCOLOR = "Chat_ChatHome_ChatHistoryDateTimePressedColor";
    public static final String CHAT_CHATHOME_CHATHISTORYDATETIMESELECTEDCOLOR = "Chat_ChatHome_ChatHistoryDateTimeSelectedColor";
    public static final String CHAT_CHATHOME_CHATHISTORYDATETIMEUNSELECTEDCOLOR = "Chat_ChatHome_ChatHistoryDateTimeUnselectedColor";
    public static final String CHAT_CHATHOME_CHATHISTORYEXTENSIONPRESSEDCOLOR = "Chat_ChatHome_ChatHistoryExtensionPressedColor";
    public static final String CHAT_CHATHOME_CHATHISTORYEXTENSIONSELECTEDCOLOR = "Chat_ChatHome_ChatHistoryExtensionSelectedColor";
    public static final String CHAT_CHATHOME_CHATHISTORYEXTENSIONUNSELECTEDCOLOR = "Chat_ChatHome_ChatHistoryExtensionUnselectedColor";
    public static final String CHAT_CHATHOME_CHATHISTORYMESSAGEPRESSEDCOLOR = "Chat_ChatHome_ChatHistoryMessagePressedColor";
    public static final String CHAT_CHATHOME_CHATHISTORYMESSAGESELECTEDCOLOR = "Chat_ChatHome_ChatHistoryMessageSelectedColor";
    public static final String CHAT_CHATHOME_CHATHISTORYMESSAGEUNSELECTEDCOLOR = "Chat_ChatHome_ChatHistoryMessageUnselectedColor";
    /**
     * The tab badge keys are distinct from the chat-history badge keys above; both badge families
     * put the state word between BadgeText and TextColor.
     */
    public static final String CHAT_CHATHOME_TABBADGETEXTPRESSEDTEXTCOLOR = "Chat_ChatHome_TabBadgeTextPressedTextColor";
    public static final String CHAT_CHATHOME_TABBADGETEXTSELECTEDTEXTCOLOR = "Chat_ChatHome_TabBadgeTextSelectedTextColor";
    public static final String CHAT_CHATHOME_TABBADGETEXTUNSELECTEDTEXTCOLOR = "Chat_ChatHome_TabBadgeTextUnselectedTextColor";
    /**
     * The plain tab text triple for the chat home screen, in the same shape as the About,
     * Excursions and News tab keys but under its own Chat_ChatHome prefix.
     */
    public static final String CHAT_CHATHOME_TABPRESSEDTEXTCOLOR = "Chat_ChatHome_TabPressedTextColor";
    public static final String CHAT_CHATHOME_TABSELECTEDTEXTCOLOR = "Chat_ChatHome_TabSelectedTextColor";
    public static final String CHAT_CHATHOME_TABUNSELECTEDTEXTCOLOR = "Chat_ChatHome_TabUnselectedTextColor";
    /**
     * The new-session screen has two default text keys, one for the chat input and one for the
     * contact input; neither has state variants.
     */
    public static final String CHAT_NEWCHATSESSION_CHATTEXTEDITDEFAULTTEXTCOLOR = "Chat_NewChatSession_ChatTextEditDefaultTextColor";
    public static final String CHAT_NEWCHATSESSION_CONTACTTEXTEDITDEFAULTTEXTCOLOR = "Chat_NewChatSession_ContactTextEditDefaultTextColor";

    // Common Dialogs
    public static final String COMMON_DIALOGS_NEGATIVEBUTTONPRESSEDTEXTCOLOR = "Common_Dialogs_NegativeButtonPressedTextColor";
	/**
	 * Dialog button keys sit under the Common module with Dialogs as the screen segment; the
	 * negative and positive buttons each get three states.
	 */
	public static final String COMMON_DIALOGS_NEGATIVEBUTTONSELECTEDTEXTCOLOR = "Common_Dialogs_NegativeButtonSelectedTextColor";
    public static final String COMMON_DIALOGS_NEGATIVEBUTTONUNSELECTEDTEXTCOLOR = "Common_Dialogs_NegativeButtonUnselectedTextColor";
    /**
     * The positive-button keys parallel the negative ones; their values share the prefix
     * "Common_Dialogs_PositiveButton" and end in the state word plus TextColor.
     */
    public static final String COMMON_DIALOGS_POSITIVEBUTTONPRESSEDTEXTCOLOR = "Common_Dialogs_PositiveButtonPressedTextColor";
	public static final String COMMON_DIALOGS_POSITIVEBUTTONSELECTEDTEXTCOLOR = "Common_Dialogs_PositiveButtonSelectedTextColor";
    public static final String COMMON_DIALOGS_POSITIVEBUTTONUNSELECTEDTEXTCOLOR = "Common_Dialogs_PositiveButtonUnselectedTextColor";
    
    // Common System
    public static final String COMMON_SYSTEM_ADDRESSBOOKLISTITEMEXTENSIONTEXTPRESSEDCOLOR = "Common_System_AddressBookListItemExtensionTextPressedColor";
    /**
     * Address book list items have separate triples for extension text and name text. These keys
     * end in a state word and then Color, as in
     * "Common_System_AddressBookListItemExtensionTextSelectedColor".
     */
    public static final String COMMON_SYSTEM_ADDRESSBOOKLISTITEMEXTENSIONTEXTSELECTEDCOLOR = "Common_System_AddressBookListItemExtensionTextSelectedColor";
    public static final String COMMON_SYSTEM_ADDRESSBOOKLISTITEMEXTENSIONTEXTUNSELECTEDCOLOR = "Common_System_AddressBookListItemExtensionTextUnselectedColor";
    /**
     * The name-text triple for address book list items, the counterpart of the extension-text
     * triple above.
     */
    public static final String COMMON_SYSTEM_ADDRESSBOOKLISTITEMNAMETEXTPRESSEDCOLOR = "Common_System_AddressBookListItemNameTextPressedColor";
    public static final String COMMON_SYSTEM_ADDRESSBOOKLISTITEMNAMETEXTSELECTEDCOLOR = "Common_System_AddressBookListItemNameTextSelectedColor";
    public static final String COMMON_SYSTEM_ADDRESSBOOKLISTITEMNAMETEXTUNSELECTEDCOLOR = "Common_System_AddressBookListItemNameTextUnselectedColor";
    /**
     * The default button text triple opens the run of System keys for buttons and pickers, each
     * written in the PressedTextColor form.
     */
    public static final String COMMON_SYSTEM_DEFAULTBUTTONPRESSEDTEXTCOLOR = "Common_System_DefaultButtonPressedTextColor";
	public static final String COMMON_SYSTEM_DEFAULTBUTTONSELECTEDTEXTCOLOR = "Common_System_DefaultButtonSelectedTextColor";
    public static final String COMMON_SYSTEM_DEFAULTBUTTONUNSELECTEDTEXTCOLOR = "Common_System_DefaultButtonUnselectedTextColor";
    /**
     * The input picker text triple, with the state word before TextColor like the other System
     * keys.
     */
    public static final String COMMON_SYSTEM_INPUTPICKERPRESSEDTEXTCOLOR = "Common_System_InputPickerPressedTextColor";
	public static final String COMMON_SYSTEM_INPUTPICKERSELECTEDTEXTCOLOR = "Common_System_InputPickerSelectedTextColor";
    public static final String COMMON_SYSTEM_INPUTPICKERUNSELECTEDTEXTCOLOR = "Common_System_InputPickerUnselectedTextColor";
    /**
     * Three large-button variants follow (plain, negative and positive), each with three states,
     * giving nine keys.
     */
    public static final String COMMON_SYSTEM_LARGEBUTTONPRESSEDTEXTCOLOR = "Common_System_LargeButtonPressedTextColor";
	public static final String COMMON_SYSTEM_LARGEBUTTONSELECTEDTEXTCOLOR = "Common_System_LargeButtonSelectedTextColor";
    public static final String COMMON_SYSTEM_LARGEBUTTONUNSELECTEDTEXTCOLOR = "Common_System_LargeButtonUnselectedTextColor";
    /**
     * Large negative button keys. Compared with the plain negative-button keys further down, the
     * word Large is the only difference in the value.
     */
    public static final String COMMON_SYSTEM_LARGENEGATIVEBUTTONPRESSEDTEXTCOLOR = "Common_System_LargeNegativeButtonPressedTextColor";
	public static final String COMMON_SYSTEM_LARGENEGATIVEBUTTONSELECTEDTEXTCOLOR = "Common_System_LargeNegativeButtonSelectedTextColor";
    public static final String COMMON_SYSTEM_LARGENEGATIVEBUTTONUNSELECTEDTEXTCOLOR = "Common_System_LargeNegativeButtonUnselectedTextColor";
    public static final String COMMON_SYSTEM_LARGEPOSITIVEBUTTONPRESSEDTEXTCOLOR = "Common_System_LargePositiveButtonPressedTextColor";
	public static final String COMMON_SYSTEM_LARGEPOSITIVEBUTTONSELECTEDTEXTCOLOR = "Common_System_LargePositiveButtonSelectedTextColor";
    public static final String COMMON_SYSTEM_LARGEPOSITIVEBUTTONUNSELECTEDTEXTCOLOR = "Common_System_LargePositiveButtonUnselectedTextColor";
    /**
     * ListPickerList and ListPicker are two separate triples.
     * "Common_System_ListPickerListPressedTextColor" and
     * "Common_System_ListPickerPressedTextColor" differ by one extra List word, so dropping it
     * gives the other key.
     */
    public static final String COMMON_SYSTEM_LISTPICKERLISTPRESSEDTEXTCOLOR = "Common_System_ListPickerListPressedTextColor";
	public static final String COMMON_SYSTEM_LISTPICKERLISTSELECTEDTEXTCOLOR = "Common_System_ListPickerListSelectedTextColor";
    public static final String COMMON_SYSTEM_LISTPICKERLISTUNSELECTEDTEXTCOLOR = "Common_System_ListPickerListUnselectedTextColor";
    public static final String COMMON_SYSTEM_LISTPICKERPRESSEDTEXTCOLOR = "Common_System_ListPickerPressedTextColor";
	public static final String COMMON_SYSTEM_LISTPICKERSELECTEDTEXTCOLOR = "Common_System_ListPickerSelectedTextColor";
    public static final String COMMON_SYSTEM_LISTPICKERUNSELECTEDTEXTCOLOR = "Common_System_ListPickerUnselectedTextColor";
    /**
     * The System negative and positive button triples are distinct from the same-named Dialogs
     * keys because the screen segment differs, e.g. "Common_System_NegativeButtonPressedTextColor"
     * versus "Common_Dialogs_NegativeButtonPressedTextColor".
     */
    public static final String COMMON_SYSTEM_NEGATIVEBUTTONPRESSEDTEXTCOLOR = "Common_System_NegativeButtonPressedTextColor";
	public static final String COMMON_SYSTEM_NEGATIVEBUTTONSELECTEDTEXTCOLOR = "Common_System_NegativeButtonSelectedTextColor";
    public static final String COMMON_SYSTEM_NEGATIVEBUTTONUNSELECTEDTEXTCOLOR = "Common_System_NegativeButtonUnselectedTextColor";
    public static final String COMMON_SYSTEM_POSITIVEBUTTONPRESSEDTEXTCOLOR = "Common_System_PositiveButtonPressedTextColor";
	public static final String COMMON_SYSTEM_POSITIVEBUTTONSELECTEDTEXTCOLOR = "Common_System_PositiveButtonSelectedTextColor";
    public static final String COMMON_SYSTEM_POSITIVEBUTTONUNSELECTEDTEXTCOLOR = "Common_System_PositiveButtonUnselectedTextColor";
    /**
     * The segmented button text triple, the last of the System group.
     */
    public static final String COMMON_SYSTEM_SEGMENTEDBUTTONPRESSEDTEXTCOLOR = "Common_System_SegmentedButtonPressedTextColor";
	public static final String COMMON_SYSTEM_SEGMENTEDBUTTONSELECTEDTEXTCOLOR = "Common_System_SegmentedButtonSelectedTextColor";
    public static final String COMMON_SYSTEM_SEGMENTEDBUTTONUNSELECTEDTEXTCOLOR = "Common_System_SegmentedButtonUnselectedTextColor";
    
    // Daily Activities
    public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONTEXTCOLORPRESSED = "DailyActivities_ActivityDetails_AddToCalendarButtonTextColorPressed";
	/**
	 * The add-to-calendar button on the activity details screen uses the trailing-state form,
	 * ending in TextColorPressed, TextColorSelected or TextColorUnselected.
	 */
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONTEXTCOLORSELECTED = "DailyActivities_ActivityDetails_AddToCalendarButtonTextColorSelected";
    public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONTEXTCOLORUNSELECTED = "DailyActivities_ActivityDetails_AddToCalendarButtonTextColorUnselected";
    /**
     * The module home button keys for activity details share their property name with the book,
     * excursion, restaurant and ticket detail screens, but each value is its own string.
     */
    public static final String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "DailyActivities_ActivityDetails_ButtonModuleHomeTextColorPressed";
    public static final String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "DailyActivities_ActivityDetails_ButtonModuleHomeTextColorSelected";
    public static final String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "DailyActivities_ActivityDetails_ButtonModuleHomeTextColorUnselected";
    /**
     * Activity schedule rows have three triples (name, time and venue text), each in the
     * PressedTextColor form, nine keys in all.
     */
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYNAMEPRESSEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityNamePressedTextColor";
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYNAMESELECTEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityNameSelectedTextColor";
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYNAMEUNSELECTEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityNameUnselectedTextColor";
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYTIMEPRESSEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityTimePressedTextColor";
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYTIMESELECTEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityTimeSelectedTextColor";
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYTIMEUNSELECTEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityTimeUnselectedTextColor";
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYVENUEPRESSEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityVenuePressedTextColor";
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYVENUESELECTEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityVenueSelectedTextColor";
    public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYVENUEUNSELECTEDTEXTCOLOR = "DailyActivities_ActivitySchedule_ActivityVenueUnselectedTextColor";
    
    // Excursions
    public static final String EXCURSIONS_EXCURSIONSHOME_PORTNAMEPRESSEDTEXTCOLOR = "Excursions_ExcursionsHome_PortNamePressedTextColor";
    /**
     * Port names on the excursions home screen have a three-state text triple, followed by the tab
     * triple for the same screen.
     */
    public static final String EXCURSIONS_EXCURSIONSHOME_PORTNAMESELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_PortNameSelectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_PORTNAMEUNSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_PortNameUnselectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TABPRESSEDTEXTCOLOR = "Excursions_ExcursionsHome_TabPressedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TABSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TabSelectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TABUNSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TabUnselectedTextColor";
    /**
     * Tour prices get two triples per age group, one for the label and one for the amount. For
     * adults the label value is "Excursions_ExcursionsHome_TourAdultPriceLabelPressedTextColor",
     * and the amount value is the same without the word Label.
     */
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURADULTPRICELABELPRESSEDTEXTCOLOR = "Excursions_ExcursionsHome_TourAdultPriceLabelPressedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURADULTPRICELABELSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourAdultPriceLabelSelectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURADULTPRICELABELUNSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourAdultPriceLabelUnselectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURADULTPRICEPRESSEDTEXTCOLOR = "Excursions_ExcursionsHome_TourAdultPricePressedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURADULTPRICESELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourAdultPriceSelectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURADULTPRICEUNSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourAdultPriceUnselectedTextColor";
    /**
     * The child price label and amount triples match the adult ones with Child in place of Adult.
     */
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURCHILDPRICELABELPRESSEDTEXTCOLOR = "Excursions_ExcursionsHome_TourChildPriceLabelPressedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURCHILDPRICELABELSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourChildPriceLabelSelectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURCHILDPRICELABELUNSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourChildPriceLabelUnselectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURCHILDPRICEPRESSEDTEXTCOLOR = "Excursions_ExcursionsHome_TourChildPricePressedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURCHILDPRICESELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourChildPriceSelectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURCHILDPRICEUNSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourChildPriceUnselectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURNAMEPRESSEDTEXTCOLOR = "Excursions_ExcursionsHome_TourNamePressedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURNAMESELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourNameSelectedTextColor";
    public static final String EXCURSIONS_EXCURSIONSHOME_TOURNAMEUNSELECTEDTEXTCOLOR = "Excursions_ExcursionsHome_TourNameUnselectedTextColor";
    /**
     * Three detail screens (PortDetails, PortItemDetails and TourDetails) each have their own
     * module home button triple; the values differ only in the screen segment.
     */
    public static final String EXCURSIONS_PORTDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Excursions_PortDetails_ButtonModuleHomeTextColorPressed";
    public static final String EXCURSIONS_PORTDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Excursions_PortDetails_ButtonModuleHomeTextColorSelected";
    public static final String EXCURSIONS_PORTDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Excursions_PortDetails_ButtonModuleHomeTextColorUnselected";
    public static final String EXCURSIONS_PORTITEMDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Excursions_PortItemDetails_ButtonModuleHomeTextColorPressed";
    public static final String EXCURSIONS_PORTITEMDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Excursions_PortItemDetails_ButtonModuleHomeTextColorSelected";
    public static final String EXCURSIONS_PORTITEMDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Excursions_PortItemDetails_ButtonModuleHomeTextColorUnselected";
    /**
     * Port item names on the PortItems screen, in the PressedTextColor form.
     */
    public static final String EXCURSIONS_PORTITEMS_PORTITEMNAMEPRESSEDTEXTCOLOR = "Excursions_PortItems_PortItemNamePressedTextColor";
    public static final String EXCURSIONS_PORTITEMS_PORTITEMNAMESELECTEDTEXTCOLOR = "Excursions_PortItems_PortItemNameSelectedTextColor";
    public static final String EXCURSIONS_PORTITEMS_PORTITEMNAMEUNSELECTEDTEXTCOLOR = "Excursions_PortItems_PortItemNameUnselectedTextColor";
    public static final String EXCURSIONS_TOURDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Excursions_TourDetails_ButtonModuleHomeTextColorPressed";
    public static final String EXCURSIONS_TOURDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Excursions_TourDetails_ButtonModuleHomeTextColorSelected";
    public static final String EXCURSIONS_TOURDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Excursions_TourDetails_ButtonModuleHomeTextColorUnselected";
    /**
     * The TourDetails keys cover the adult price label and the adult price. The TourDetails screen
     * segment sets them apart from the ExcursionsHome and ToursByPort keys with the same property
     * names.
     */
    public static final String EXCURSIONS_TOURDETAILS_TOURADULTPRICELABELPRESSEDTEXTCOLOR = "Excursions_TourDetails_TourAdultPriceLabelPressedTextColor";
    public static final String EXCURSIONS_TOURDETAILS_TOURADULTPRICELABELSELECTEDTEXTCOLOR = "Excursions_TourDetails_TourAdultPriceLabelSelectedTextColor";
    public static final String EXCURSIONS_TOURDETAILS_TOURADULTPRICELABELUNSELECTEDTEXTCOLOR = "Excursions_TourDetails_TourAdultPriceLabelUnselectedTextColor";
    public static final String EXCURSIONS_TOURDETAILS_TOURADULTPRICEPRESSEDTEXTCOLOR = "Excursions_TourDetails_TourAdultPricePressedTextColor";
    public static final String EXCURSIONS_TOURDETAILS_TOURADULTPRICESELECTEDTEXTCOLOR = "Excursions_TourDetails_TourAdultPriceSelectedTextColor";
    public static final String EXCURSIONS_TOURDETAILS_TOURADULTPRICEUNSELECTEDTEXTCOLOR = "Excursions_TourDetails_TourAdultPriceUnselectedTextColor";
    /**
     * ToursByPort repeats the ExcursionsHome price and name properties under its own screen
     * segment, so the prices on the two screens have separate keys.
     */
    public static final String EXCURSIONS_TOURSBYPORT_TOURADULTPRICELABELPRESSEDTEXTCOLOR = "Excursions_ToursByPort_TourAdultPriceLabelPressedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURADULTPRICELABELSELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourAdultPriceLabelSelectedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURADULTPRICELABELUNSELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourAdultPriceLabelUnselectedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURADULTPRICEPRESSEDTEXTCOLOR = "Excursions_ToursByPort_TourAdultPricePressedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURADULTPRICESELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourAdultPriceSelectedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURADULTPRICEUNSELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourAdultPriceUnselectedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURCHILDPRICELABELPRESSEDTEXTCOLOR = "Excursions_ToursByPort_TourChildPriceLabelPressedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURCHILDPRICELABELSELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourChildPriceLabelSelectedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURCHILDPRICELABELUNSELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourChildPriceLabelUnselectedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURCHILDPRICEPRESSEDTEXTCOLOR = "Excursions_ToursByPort_TourChildPricePressedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURCHILDPRICESELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourChildPriceSelectedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURCHILDPRICEUNSELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourChildPriceUnselectedTextColor";
    /**
     * The tour name triple for the tours-by-port list, the last of the Excursions keys.
     */
    public static final String EXCURSIONS_TOURSBYPORT_TOURNAMEPRESSEDTEXTCOLOR = "Excursions_ToursByPort_TourNamePressedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURNAMESELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourNameSelectedTextColor";
    public static final String EXCURSIONS_TOURSBYPORT_TOURNAMEUNSELECTEDTEXTCOLOR = "Excursions_ToursByPort_TourNameUnselectedTextColor";
    
    // FullMenu\NotAvailable
    public static final String FULLMENU_NOTAVAILABLE_REGISTERBUTTONTEXTCOLORPRESSED = "FullMenu_NotAvailable_RegisterButtonTextColorPressed";
    /**
     * The section heading above uses a backslash, but the value joins FullMenu and NotAvailable
     * with an underscore, as in "FullMenu_NotAvailable_RegisterButtonTextColorSelected".
     */
    public static final String FULLMENU_NOTAVAILABLE_REGISTERBUTTONTEXTCOLORSELECTED = "FullMenu_NotAvailable_RegisterButtonTextColorSelected";
    public static final String FULLMENU_NOTAVAILABLE_REGISTERBUTTONTEXTCOLORUNSELECTED = "FullMenu_NotAvailable_RegisterButtonTextColorUnselected";
    /**
     * The update-required button triple for the same screen, in the trailing-state form used by
     * the register button keys above.
     */
    public static final String FULLMENU_NOTAVAILABLE_UPDATEREQUIREDBUTTONTEXTCOLORPRESSED = "FullMenu_NotAvailable_UpdateRequiredButtonTextColorPressed";
    public static final String FULLMENU_NOTAVAILABLE_UPDATEREQUIREDBUTTONTEXTCOLORSELECTED = "FullMenu_NotAvailable_UpdateRequiredButtonTextColorSelected";
    public static final String FULLMENU_NOTAVAILABLE_UPDATEREQUIREDBUTTONTEXTCOLORUNSELECTED = "FullMenu_NotAvailable_UpdateRequiredButtonTextColorUnselected";
    
    // AccountReview\FolioDetails
    public static final String ACCOUNTREVIEW_FOLIODETAILS_BELLREQUESTSUBMITBUTTONTEXTCOLORPRESSED = "AccountReview_FolioDetails_BellRequestSubmitButtonTextColorPressed";
    /**
     * The bell request submit button on the folio details screen has a trailing-state triple; as
     * with FullMenu, the backslash in the section heading becomes an underscore in the values.
     */
    public static final String ACCOUNTREVIEW_FOLIODETAILS_BELLREQUESTSUBMITBUTTONTEXTCOLORSELECTED = "AccountReview_FolioDetails_BellRequestSubmitButtonTextColorSelected";
    public static final String ACCOUNTREVIEW_FOLIODETAILS_BELLREQUESTSUBMITBUTTONTEXTCOLORUNSELECTED = "AccountReview_FolioDetails_BellRequestSubmitButtonTextColorUnselected";
    /**
     * The guest list item text triple for the folio details screen, in the PressedTextColor form.
     */
    public static final String ACCOUNTREVIEW_FOLIODETAILS_GUESTLISTITEMPRESSEDTEXTCOLOR = "AccountReview_FolioDetails_GuestListItemPressedTextColor";
    public static final String ACCOUNTREVIEW_FOLIODETAILS_GUESTLISTITEMSELECTEDTEXTCOLOR = "AccountReview_FolioDetails_GuestListItemSelectedTextColor";
    public static final String ACCOUNTREVIEW_FOLIODETAILS_GUESTLISTITEMUNSELECTEDTEXTCOLOR = "AccountReview_FolioDetails_GuestListItemUnselectedTextColor";
    /**
     * The folio details tab triple, in the same shape as the tab keys of the other modules.
     */
    public static final String ACCOUNTREVIEW_FOLIODETAILS_TABPRESSEDTEXTCOLOR = "AccountReview_FolioDetails_TabPressedTextColor";
    public static final String ACCOUNTREVIEW_FOLIODETAILS_TABSELECTEDTEXTCOLOR = "AccountReview_FolioDetails_TabSelectedTextColor";
    public static final String ACCOUNTREVIEW_FOLIODETAILS_TABUNSELECTEDTEXTCOLOR = "AccountReview_FolioDetails_TabUnselectedTextColor";
    /**
     * Credit and debit amounts have one key each, a pair split by transaction kind rather than by
     * interaction state, with no pressed or selected variants.
     */
    public static final String ACCOUNTREVIEW_FOLIODETAILS_TRANSACTIONAMOUNTCREDITTEXTCOLOR = "AccountReview_FolioDetails_TransactionAmountCreditTextColor";
    public static final String ACCOUNTREVIEW_FOLIODETAILS_TRANSACTIONAMOUNTDEBITTEXTCOLOR = "AccountReview_FolioDetails_TransactionAmountDebitTextColor";
    
    // Languages
    public static final String LANGUAGES_LANGUAGESHOME_NAMEPRESSEDCOLOR = "Languages_LanguagesHome_NamePressedColor";
    /**
     * Language names on the languages home screen; these values end in Color without the word
     * Text, as in "Languages_LanguagesHome_NameSelectedColor".
     */
    public static final String LANGUAGES_LANGUAGESHOME_NAMESELECTEDCOLOR = "Languages_LanguagesHome_NameSelectedColor";
    public static final String LANGUAGES_LANGUAGESHOME_NAMEUNSELECTEDCOLOR = "Languages_LanguagesHome_NameUnselectedColor";
    
    // News
    public static final String NEWS_SECTIONS_TABPRESSEDTEXTCOLOR = "News_Sections_TabPressedTextColor";
    /**
     * News tabs use a Sections screen segment rather than a home-screen one, so the key is
     * "News_Sections_TabSelectedTextColor".
     */
    public static final String NEWS_SECTIONS_TABSELECTEDTEXTCOLOR = "News_Sections_TabSelectedTextColor";
    public static final String NEWS_SECTIONS_TABUNSELECTEDTEXTCOLOR = "News_Sections_TabUnselectedTextColor";
    
    // Registration/RegistrationHome
    public static final String REGISTRATION_REGISTRATIONHOME_REGISTERBUTTONTEXTCOLORPRESSED = "Registration_RegistrationHome_RegisterButtonTextColorPressed";
    /**
     * This register button key is separate from the FullMenu one: the property
     * RegisterButtonTextColorSelected is the same, but the module and screen segments differ.
     */
    public static final String REGISTRATION_REGISTRATIONHOME_REGISTERBUTTONTEXTCOLORSELECTED = "Registration_RegistrationHome_RegisterButtonTextColorSelected";
    public static final String REGISTRATION_REGISTRATIONHOME_REGISTERBUTTONTEXTCOLORUNSELECTED = "Registration_RegistrationHome_RegisterButtonTextColorUnselected";
    /**
     * The registration home tab triple, in the leading-state form TabPressedTextColor.
     */
    public static final String REGISTRATION_REGISTRATIONHOME_TABPRESSEDTEXTCOLOR = "Registration_RegistrationHome_TabPressedTextColor";
    public static final String REGISTRATION_REGISTRATIONHOME_TABSELECTEDTEXTCOLOR = "Registration_RegistrationHome_TabSelectedTextColor";
    public static final String REGISTRATION_REGISTRATIONHOME_TABUNSELECTEDTEXTCOLOR = "Registration_RegistrationHome_TabUnselectedTextColor";
    
    // RemoteControl
    public static final String REMOTECONTROL_REMOTECONTROLHOME_TABTEXTCOLORPRESSED = "RemoteControl_RemoteControlHome_TabTextColorPressed";
    /**
     * The remote control tabs use the trailing-state form TabTextColorPressed, unlike most other
     * tab keys here, which end in TabPressedTextColor; the two forms are different strings.
     */
    public static final String REMOTECONTROL_REMOTECONTROLHOME_TABTEXTCOLORSELECTED = "RemoteControl_RemoteControlHome_TabTextColorSelected";
    public static final String REMOTECONTROL_REMOTECONTROLHOME_TABTEXTCOLORUNSELECTED = "RemoteControl_RemoteControlHome_TabTextColorUnselected";
    
    // Restaurants
    public static final String RESTAURANTS_RESTAURANTDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Restaurants_RestaurantDetails_ButtonModuleHomeTextColorPressed";
    /**
     * The module home button triple for the restaurant details screen.
     */
    public static final String RESTAURANTS_RESTAURANTDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Restaurants_RestaurantDetails_ButtonModuleHomeTextColorSelected";
    public static final String RESTAURANTS_RESTAURANTDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Restaurants_RestaurantDetails_ButtonModuleHomeTextColorUnselected";
    /**
     * The description text has a single key with no state variants.
     */
    public static final String RESTAURANTS_RESTAURANTDETAILS_DESCRIPTIONTEXTCOLOR = "Restaurants_RestaurantDetails_DescriptionTextColor";
    /**
     * Menu names and menus-list items are two distinct triples;
     * "Restaurants_RestaurantDetails_MenuNamePressedTextColor" and
     * "Restaurants_RestaurantDetails_MenusListItemPressedTextColor" share only their first two
     * segments.
     */
    public static final String RESTAURANTS_RESTAURANTDETAILS_MENUNAMEPRESSEDTEXTCOLOR = "Restaurants_RestaurantDetails_MenuNamePressedTextColor";
    public static final String RESTAURANTS_RESTAURANTDETAILS_MENUNAMESELECTEDTEXTCOLOR = "Restaurants_RestaurantDetails_MenuNameSelectedTextColor";
    public static final String RESTAURANTS_RESTAURANTDETAILS_MENUNAMEUNSELECTEDTEXTCOLOR = "Restaurants_RestaurantDetails_MenuNameUnselectedTextColor";
    public static final String RESTAURANTS_RESTAURANTDETAILS_MENUSLISTITEMPRESSEDTEXTCOLOR = "Restaurants_RestaurantDetails_MenusListItemPressedTextColor";
    public static final String RESTAURANTS_RESTAURANTDETAILS_MENUSLISTITEMSELECTEDTEXTCOLOR = "Restaurants_RestaurantDetails_MenusListItemSelectedTextColor";
    public static final String RESTAURANTS_RESTAURANTDETAILS_MENUSLISTITEMUNSELECTEDTEXTCOLOR = "Restaurants_RestaurantDetails_MenusListItemUnselectedTextColor";
    
    // Sip
    public static final String SIP_CALLLOG_CALLTIMETEXTCOLORPRESSED = "Sip_CallLog_CallTimeTextColorPressed";
    /**
     * Call log rows carry five triples (call time, duration, extension label, extension and person
     * name), each in the trailing-state form, fifteen keys in all.
     */
    public static final String SIP_CALLLOG_CALLTIMETEXTCOLORSELECTED = "Sip_CallLog_CallTimeTextColorSelected";
    public static final String SIP_CALLLOG_CALLTIMETEXTCOLORUNSELECTED = "Sip_CallLog_CallTimeTextColorUnselected";
    public static final String SIP_CALLLOG_DURATIONTEXTCOLORPRESSED = "Sip_CallLog_DurationTextColorPressed";
    public static final String SIP_CALLLOG_DURATIONTEXTCOLORSELECTED = "Sip_CallLog_DurationTextColorSelected";
    public static final String SIP_CALLLOG_DURATIONTEXTCOLORUNSELECTED = "Sip_CallLog_DurationTextColorUnselected";
    /**
     * The extension label and the extension text have separate triples, so each part has its own
     * key for every state.
     */
    public static final String SIP_CALLLOG_EXTENSIONLABELTEXTCOLORPRESSED = "Sip_CallLog_ExtensionLabelTextColorPressed";
    public static final String SIP_CALLLOG_EXTENSIONLABELTEXTCOLORSELECTED = "Sip_CallLog_ExtensionLabelTextColorSelected";
    public static final String SIP_CALLLOG_EXTENSIONLABELTEXTCOLORUNSELECTED = "Sip_CallLog_ExtensionLabelTextColorUnselected";
    public static final String SIP_CALLLOG_EXTENSIONTEXTCOLORPRESSED = "Sip_CallLog_ExtensionTextColorPressed";
    public static final String SIP_CALLLOG_EXTENSIONTEXTCOLORSELECTED = "Sip_CallLog_ExtensionTextColorSelected";
    public static final String SIP_CALLLOG_EXTENSIONTEXTCOLORUNSELECTED = "Sip_CallLog_ExtensionTextColorUnselected";
    /**
     * The person name triple for call log rows, the last of the CallLog keys.
     */
    public static final String SIP_CALLLOG_PERSONNAMETEXTCOLORPRESSED = "Sip_CallLog_PersonNameTextColorPressed";
    public static final String SIP_CALLLOG_PERSONNAMETEXTCOLORSELECTED = "Sip_CallLog_PersonNameTextColorSelected";
    public static final String SIP_CALLLOG_PERSONNAMETEXTCOLORUNSELECTED = "Sip_CallLog_PersonNameTextColorUnselected";
    /**
     * The dialer's voicemail badge has its own triple, separate from the missed-calls badge on the
     * SIP home screen.
     */
    public static final String SIP_DIALER_VOICEMAILBADGETEXTCOLORPRESSED = "Sip_Dialer_VoicemailBadgeTextColorPressed";
    public static final String SIP_DIALER_VOICEMAILBADGETEXTCOLORSELECTED = "Sip_Dialer_VoicemailBadgeTextColorSelected";
    public static final String SIP_DIALER_VOICEMAILBADGETEXTCOLORUNSELECTED = "Sip_Dialer_VoicemailBadgeTextColorUnselected";
    /**
     * The missed-calls tab badge keys use the leading-state form, BadgeTextPressedTextColor,
     * unlike the call log and dialer keys above.
     */
    public static final String SIP_SIPHOME_MISSEDCALLSTABBADGETEXTPRESSEDTEXTCOLOR = "Sip_SipHome_MissedCallsTabBadgeTextPressedTextColor";
    public static final String SIP_SIPHOME_MISSEDCALLSTABBADGETEXTSELECTEDTEXTCOLOR = "Sip_SipHome_MissedCallsTabBadgeTextSelectedTextColor";
    public static final String SIP_SIPHOME_MISSEDCALLSTABBADGETEXTUNSELECTEDTEXTCOLOR = "Sip_SipHome_MissedCallsTabBadgeTextUnselectedTextColor";
    /**
     * The SIP home tab triple, the last of the Sip keys.
     */
    public static final String SIP_SIPHOME_TABPRESSEDTEXTCOLOR = "Sip_SipHome_TabPressedTextColor";
    public static final String SIP_SIPHOME_TABSELECTEDTEXTCOLOR = "Sip_SipHome_TabSelectedTextColor";
    public static final String SIP_SIPHOME_TABUNSELECTEDTEXTCOLOR = "Sip_SipHome_TabUnselectedTextColor";
    
    // Survey
    public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONMAINMENUPRESSEDTEXTCOLOR = "Survey_SurveyItem_ThankYouButtonMainMenuPressedTextColor";
    /**
     * The survey item screen has two thank-you buttons, MainMenu and Surveys, each with a
     * three-state triple in the PressedTextColor form.
     */
    public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONMAINMENUSELECTEDTEXTCOLOR = "Survey_SurveyItem_ThankYouButtonMainMenuSelectedTextColor";
    public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONMAINMENUUNSELECTEDTEXTCOLOR = "Survey_SurveyItem_ThankYouButtonMainMenuUnselectedTextColor";
    public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONSURVEYSPRESSEDTEXTCOLOR = "Survey_SurveyItem_ThankYouButtonSurveysPressedTextColor";
    public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONSURVEYSSELECTEDTEXTCOLOR = "Survey_SurveyItem_ThankYouButtonSurveysSelectedTextColor";
    public static final String SURVEY_SURVEYITEM_THANKYOUBUTTONSURVEYSUNSELECTEDTEXTCOLOR = "Survey_SurveyItem_ThankYouButtonSurveysUnselectedTextColor";
    /**
     * The video button triple for the survey item screen.
     */
    public static final String SURVEY_SURVEYITEM_VIDEOBUTTONPRESSEDTEXTCOLOR = "Survey_SurveyItem_VideoButtonPressedTextColor";
    public static final String SURVEY_SURVEYITEM_VIDEOBUTTONSELECTEDTEXTCOLOR = "Survey_SurveyItem_VideoButtonSelectedTextColor";
    public static final String SURVEY_SURVEYITEM_VIDEOBUTTONUNSELECTEDTEXTCOLOR = "Survey_SurveyItem_VideoButtonUnselectedTextColor";
    
    // Tickets
    public static final String TICKETS_EVENTDETAILS_BUTTONMODULEHOMETEXTCOLORPRESSED = "Tickets_EventDetails_ButtonModuleHomeTextColorPressed";
    /**
     * The module home button triple for the event details screen.
     */
    public static final String TICKETS_EVENTDETAILS_BUTTONMODULEHOMETEXTCOLORSELECTED = "Tickets_EventDetails_ButtonModuleHomeTextColorSelected";
    public static final String TICKETS_EVENTDETAILS_BUTTONMODULEHOMETEXTCOLORUNSELECTED = "Tickets_EventDetails_ButtonModuleHomeTextColorUnselected";
    /**
     * Event list rows have triples for the available times, the MoreTimesAvailable text and the
     * event name, nine keys in all.
     */
    public static final String TICKETS_EVENTLIST_EVENTAVAILABLETIMESPRESSEDTEXTCOLOR = "Tickets_EventList_EventAvailableTimesPressedTextColor";
    public static final String TICKETS_EVENTLIST_EVENTAVAILABLETIMESSELECTEDTEXTCOLOR = "Tickets_EventList_EventAvailableTimesSelectedTextColor";
    public static final String TICKETS_EVENTLIST_EVENTAVAILABLETIMESUNSELECTEDTEXTCOLOR = "Tickets_EventList_EventAvailableTimesUnselectedTextColor";
    public static final String TICKETS_EVENTLIST_EVENTMORETIMESAVAILABLEPRESSEDTEXTCOLOR = "Tickets_EventList_EventMoreTimesAvailablePressedTextColor";
    public static final String TICKETS_EVENTLIST_EVENTMORETIMESAVAILABLESELECTEDTEXTCOLOR = "Tickets_EventList_EventMoreTimesAvailableSelectedTextColor";
    public static final String TICKETS_EVENTLIST_EVENTMORETIMESAVAILABLEUNSELECTEDTEXTCOLOR = "Tickets_EventList_EventMoreTimesAvailableUnselectedTextColor";
    public static final String TICKETS_EVENTLIST_EVENTNAMEPRESSEDTEXTCOLOR = "Tickets_EventList_EventNamePressedTextColor";
    public static final String TICKETS_EVENTLIST_EVENTNAMESELECTEDTEXTCOLOR = "Tickets_EventList_EventNameSelectedTextColor";
    public static final String TICKETS_EVENTLIST_EVENTNAMEUNSELECTEDTEXTCOLOR = "Tickets_EventList_EventNameUnselectedTextColor";
    /**
     * A single error text key for the event purchase thank-you message, with no state variants; it
     * is the last constant in the class.
     */
    public static final String TICKETS_EVENTPURCHASE_THANKYOUMESSAGEGUESTERRORTEXTCOLOR = "Tickets_EventPurchase_ThankYouMessageGuestErrorTextColor";
}
