package bralaLin.Common;

// Resource names for the page, list, and button graphics of the book, cabin messaging, and chat screens.
public class Graphics {
	/**
	 * Every value is the constant's name in mixed case: book or module first, then screen, then
	 * element. The string is the key. Renaming a field only touches the code that refers to it,
	 * but editing a value changes which graphic is named.
	 */
	public final static String BOOK08_SECTIONSITEMS_PAGEBACKGROUND		= "Book08_SectionsItems_PageBackground";
	public final static String BOOK09_SECTIONSITEMS_PAGEBACKGROUND		= "Book09_SectionsItems_PageBackground";
	public final static String BOOK10_SECTIONSITEMS_PAGEBACKGROUND		= "Book10_SectionsItems_PageBackground";
	
	/**
	 * These exist for Book09 and Book10 only. This class has no Book08 form of the item pressed,
	 * selected and unselected graphics, the items list selector and divider, or any ItemDetails
	 * key.
	 */
	public final static String BOOK09_SECTIONSITEMS_ITEMPRESSEDGRAPHIC		= "Book09_SectionsItems_ItemPressedGraphic";
	public final static String BOOK10_SECTIONSITEMS_ITEMPRESSEDGRAPHIC		= "Book10_SectionsItems_ItemPressedGraphic";
	
	public final static String BOOK09_SECTIONSITEMS_ITEMSELECTEDGRAPHIC	= "Book09_SectionsItems_ItemSelectedGraphic";
	public final static String BOOK10_SECTIONSITEMS_ITEMSELECTEDGRAPHIC	= "Book10_SectionsItems_ItemSelectedGraphic";
	
	public final static String BOOK09_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC	= "Book09_SectionsItems_ItemUnselectedGraphic";
	public final static String BOOK10_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC	= "Book10_SectionsItems_ItemUnselectedGraphic";
	
	/**
	 * Each of these section list groups has one key per book, 08 to 10, differing only in the
	 * "BookNN" prefix.
	 */
	public final static String BOOK08_SECTIONSITEMS_SECTIONITEMLISTITEMSELECTEDGRAPHIC	= "Book08_SectionsItems_SectionItemListItemSelectedGraphic";
	public final static String BOOK09_SECTIONSITEMS_SECTIONITEMLISTITEMSELECTEDGRAPHIC	= "Book09_SectionsItems_SectionItemListItemSelectedGraphic";
	public final static String BOOK10_SECTIONSITEMS_SECTIONITEMLISTITEMSELECTEDGRAPHIC	= "Book10_SectionsItems_SectionItemListItemSelectedGraphic";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONITEMLISTITEMPRESSEDGRAPHIC	= "Book08_SectionsItems_SectionItemListItemPressedGraphic";
	public final static String BOOK09_SECTIONSITEMS_SECTIONITEMLISTITEMPRESSEDGRAPHIC	= "Book09_SectionsItems_SectionItemListItemPressedGraphic";
	public final static String BOOK10_SECTIONSITEMS_SECTIONITEMLISTITEMPRESSEDGRAPHIC	= "Book10_SectionsItems_SectionItemListItemPressedGraphic";
	

	public final static String BOOK08_SECTIONSITEMS_SECTIONITEMLISTITEMBACKGROUNDGRAPHIC	= "Book08_SectionsItems_SectionItemListItemBackgroundGraphic";
	public final static String BOOK09_SECTIONSITEMS_SECTIONITEMLISTITEMBACKGROUNDGRAPHIC	= "Book09_SectionsItems_SectionItemListItemBackgroundGraphic";
	public final static String BOOK10_SECTIONSITEMS_SECTIONITEMLISTITEMBACKGROUNDGRAPHIC	= "Book10_SectionsItems_SectionItemListItemBackgroundGraphic";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONITEMLISTITEMALTERNATINGBACKGROUNDGRAPHIC	= "Book08_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic";
	public final static String BOOK09_SECTIONSITEMS_SECTIONITEMLISTITEMALTERNATINGBACKGROUNDGRAPHIC	= "Book09_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic";
	public final static String BOOK10_SECTIONSITEMS_SECTIONITEMLISTITEMALTERNATINGBACKGROUNDGRAPHIC	= "Book10_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic";
	

	public final static String BOOK09_SECTIONSITEMS_ITEMSLISTSELECTOR	= "Book09_SectionsItems_ItemsListSelector";
	public final static String BOOK10_SECTIONSITEMS_ITEMSLISTSELECTOR	= "Book10_SectionsItems_ItemsListSelector";
	
	public final static String BOOK09_SECTIONSITEMS_ITEMSLISTDIVIDER	= "Book09_SectionsItems_ItemsListDivider";
	public final static String BOOK10_SECTIONSITEMS_ITEMSLISTDIVIDER	= "Book10_SectionsItems_ItemsListDivider";
	
	/**
	 * The cabin messaging divider is listed with the book list dividers, but its value follows the
	 * CabinMessaging_MessageList prefix like the other message list keys.
	 */
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTDIVIDER	= "CabinMessaging_MessageList_MessageListDivider";


	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND	= "Book08_SectionsItems_SectionsListItemPressedBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND	= "Book09_SectionsItems_SectionsListItemPressedBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND	= "Book10_SectionsItems_SectionsListItemPressedBackground";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND	= "Book08_SectionsItems_SectionsListItemSelectedBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND	= "Book09_SectionsItems_SectionsListItemSelectedBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND	= "Book10_SectionsItems_SectionsListItemSelectedBackground";

	/**
	 * From here on the values say "SectionListItem", singular, while the pressed and selected keys
	 * just above say "SectionsListItem". Keep each spelling as it stands when adding a key for
	 * another book.
	 */
	public final static String BOOK08_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND	= "Book08_SectionsItems_SectionListItemBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND	= "Book09_SectionsItems_SectionListItemBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND	= "Book10_SectionsItems_SectionListItemBackground";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND	= "Book08_SectionsItems_SectionListItemAlternatingBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND	= "Book09_SectionsItems_SectionListItemAlternatingBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND	= "Book10_SectionsItems_SectionListItemAlternatingBackground";


	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND	= "Book08_SectionsItems_SectionsListWithGraphicBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND	= "Book09_SectionsItems_SectionsListWithGraphicBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND	= "Book10_SectionsItems_SectionsListWithGraphicBackground";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR	= "Book08_SectionsItems_SectionsListWithGraphicSelector";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR	= "Book09_SectionsItems_SectionsListWithGraphicSelector";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR	= "Book10_SectionsItems_SectionsListWithGraphicSelector";
	

	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND	= "Book08_SectionsItems_SectionsListTextOnlyBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND	= "Book09_SectionsItems_SectionsListTextOnlyBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND	= "Book10_SectionsItems_SectionsListTextOnlyBackground";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR	= "Book08_SectionsItems_SectionsListTextOnlySelector";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR	= "Book09_SectionsItems_SectionsListTextOnlySelector";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR	= "Book10_SectionsItems_SectionsListTextOnlySelector";
	

	public final static String BOOK08_SECTIONSITEMS_TITLEBARBACKGROUND	= "Book08_SectionsItems_TitlebarBackground";
	public final static String BOOK09_SECTIONSITEMS_TITLEBARBACKGROUND	= "Book09_SectionsItems_TitlebarBackground";
	public final static String BOOK10_SECTIONSITEMS_TITLEBARBACKGROUND	= "Book10_SectionsItems_TitlebarBackground";
	public final static String BOOK09_ITEMDETAILS_TITLEBARBACKGROUND	= "Book09_ItemDetails_TitlebarBackground";
	public final static String BOOK10_ITEMDETAILS_TITLEBARBACKGROUND	= "Book10_ItemDetails_TitlebarBackground";
	public final static String CABINMESSAGING_MESSAGELIST_TITLEBARBACKGROUND	= "CabinMessaging_MessageList_TitlebarBackground";
	/**
	 * TitleBackground and TitlebarBackground differ only by "bar" and are two separate keys for
	 * the message list page. Use the one that matches the graphic wanted.
	 */
	public final static String CABINMESSAGING_MESSAGELIST_TITLEBACKGROUND	= "CabinMessaging_MessageList_TitleBackground";
	public final static String CABINMESSAGING_MESSAGEDETAILS_TITLEBARBACKGROUND	= "CabinMessaging_MessageDetails_TitlebarBackground";
	
	public final static String BOOK08_TOPICS_PAGEBACKGROUND	= "Book08_Topics_PageBackground";
	public final static String BOOK09_TOPICS_PAGEBACKGROUND	= "Book09_Topics_PageBackground";
	public final static String BOOK10_TOPICS_PAGEBACKGROUND	= "Book10_Topics_PageBackground";

	public final static String BOOK08_TOPICS_TITLEBARBACKGROUND	= "Book08_Topics_TitlebarBackground";
	public final static String BOOK09_TOPICS_TITLEBARBACKGROUND	= "Book09_Topics_TitlebarBackground";
	public final static String BOOK10_TOPICS_TITLEBARBACKGROUND	= "Book10_Topics_TitlebarBackground";

	/**
	 * Item details pages have one key per orientation, portrait here and landscape below. Each
	 * book and the message details page need both.
	 */
	public final static String BOOK09_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT	= "Book09_ItemDetails_PageBackgroundPortrait";
	public final static String BOOK10_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT	= "Book10_ItemDetails_PageBackgroundPortrait";
	public final static String CABINMESSAGING_MESSAGEDETAILS_PAGEBACKGROUNDPORTRAIT = "CabinMessaging_MessageDetails_PageBackgroundPortrait";
	

	public final static String BOOK09_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE	= "Book09_ItemDetails_PageBackgroundLandscape";
	public final static String BOOK10_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE	= "Book10_ItemDetails_PageBackgroundLandscape";
	public final static String CABINMESSAGING_MESSAGEDETAILS_PAGEBACKGROUNDLANDSCAPE	= "CabinMessaging_MessageDetails_PageBackgroundLandscape";
	

	public final static String CABINMESSAGING_MESSAGELIST_PAGEBACKGROUND	= "CabinMessaging_MessageList_PageBackground";
	

	/**
	 * Button graphics come in sets of three states: Selected, Pressed and Unselected. Each book
	 * has its own full set.
	 */
	public final static String BOOK09_ITEMDETAILS_BUTTONMODULEHOMESELECTED	= "Book09_ItemDetails_ButtonModuleHomeSelected";
	public final static String BOOK10_ITEMDETAILS_BUTTONMODULEHOMESELECTED	= "Book10_ItemDetails_ButtonModuleHomeSelected";

	public final static String BOOK09_ITEMDETAILS_BUTTONMODULEHOMEPRESSED	= "Book09_ItemDetails_ButtonModuleHomePressed";
	public final static String BOOK10_ITEMDETAILS_BUTTONMODULEHOMEPRESSED	= "Book10_ItemDetails_ButtonModuleHomePressed";

	public final static String BOOK09_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book09_ItemDetails_ButtonModuleHomeUnselected";
	public final static String BOOK10_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book10_ItemDetails_ButtonModuleHomeUnselected";

	public final static String BOOK09_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book09_ItemDetails_AppBarContactMeGraphic";
	public final static String BOOK10_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book10_ItemDetails_AppBarContactMeGraphic";
	public final static String CABINMESSAGING_MESSAGEDETAILS_APPBARCONTACTMEGRAPHIC = "CabinMessaging_MessageDetails_AppBarContactMeGraphic";
	
	public final static String BOOK09_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book09_ItemDetails_ItemGraphicContainerBackground";
	public final static String BOOK10_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book10_ItemDetails_ItemGraphicContainerBackground";

	public final static String BOOK09_ITEMDETAILS_NAMEBACKGROUND = "Book09_ItemDetails_NameBackground";
	public final static String BOOK10_ITEMDETAILS_NAMEBACKGROUND = "Book10_ItemDetails_NameBackground";

	public final static String BOOK09_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book09_ItemDetails_DescriptionBackground";
	public final static String BOOK10_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book10_ItemDetails_DescriptionBackground";
	
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTBACKGROUND 	= "CabinMessaging_MessageList_MessageListBackground";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTITEMBACKGROUND	= "CabinMessaging_MessageList_MessageListItemBackground";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTITEMALTERNATINGBACKGROUND	= "CabinMessaging_MessageList_MessageListItemAlternatingBackground";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTSELECTOR		= "CabinMessaging_MessageList_MessageListSelector";

	/**
	 * Two flags, urgent and read, give four list icons. Each message state has exactly one of
	 * these four keys.
	 */
	public final static String CABINMESSAGING_MESSAGELIST_URGENTMESSAGEREAD 		= "CabinMessaging_MessageList_UrgentMessageRead";
	public final static String CABINMESSAGING_MESSAGELIST_URGENTMESSAGEUNREAD 	= "CabinMessaging_MessageList_UrgentMessageUnread";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGEREAD 			= "CabinMessaging_MessageList_MessageRead";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGEUNREAD 			= "CabinMessaging_MessageList_MessageUnread";
	

	public final static String CABINMESSAGING_MESSAGEDETAILS_MESSAGEVIDEO 	= "CabinMessaging_MessageDetails_MessageVideo";
	public final static String CABINMESSAGING_MESSAGEDETAILS_MESSAGESURVEY 	= "CabinMessaging_MessageDetails_MessageSurvey";
	public final static String CABINMESSAGING_MESSAGEDETAILS_MESSAGECONTACTME 	= "CabinMessaging_MessageDetails_MessageContactMe";

	
	/**
	 * The orientation here is split off by an underscore, "_Portrait" and "_Landscape", while the
	 * item details and chat pages write "PageBackgroundPortrait" with no underscore. Each value
	 * must stay exactly as written, so one naming pattern cannot produce both forms.
	 */
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_PAGEBACKGROUND_PORTRAIT	= "CabinMessaging_MessageCategoryList_PageBackground_Portrait";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_PAGEBACKGROUND_LANDSCAPE = "CabinMessaging_MessageCategoryList_PageBackground_Landscape";
	
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_TITLEBARBACKGROUND	= "CabinMessaging_MessageCategoryList_TitlebarBackground";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_INSTRUCTIONSBACKGROUND = "CabinMessaging_MessageCategoryList_InstructionsBackground";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTBACKGROUND = "CabinMessaging_MessageCategoryList_CategoryListBackground";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_FOOTERBACKGROUND = "CabinMessaging_MessageCategoryList_FooterBackground";
	
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTITEMBACKGROUND = "CabinMessaging_MessageCategoryList_CategoryListItemBackground";
	/**
	 * "Alternating" comes after "Background" in this value, the reverse of the message list and
	 * book section list keys, which end in "AlternatingBackground".
	 */
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTITEMBACKGROUNDALTERNATING = "CabinMessaging_MessageCategoryList_CategoryListItemBackgroundAlternating";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTSELECTOR = "CabinMessaging_MessageCategoryList_CategoryListSelector";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTDIVIDER = "CabinMessaging_MessageCategoryList_CategoryListDivider";

	
	public final static String CABINMESSAGING_COMPOSEMESSAGE_PAGEBACKGROUND	= "CabinMessaging_ComposeMessage_PageBackground";
	public final static String CABINMESSAGING_COMPOSEMESSAGE_TITLEBARBACKGROUND	= "CabinMessaging_ComposeMessage_TitlebarBackground";

	
	/**
	 * This button has only Selected and Pressed keys, with no Unselected one, unlike the send chat
	 * button below.
	 */
	public final static String CHAT_CHATHOME_ADDRESSBOOKACTIONBUTTONSELECTED = "Chat_ChatHome_AddressBookActionButtonSelected";
	public final static String CHAT_CHATHOME_ADDRESSBOOKACTIONBUTTONPRESSED = "Chat_ChatHome_AddressBookActionButtonPressed";


	public final static String CHAT_ACTIVECHATSESSION_PAGEBACKGROUNDLANDSCAPE = "Chat_ActiveChatSession_PageBackgroundLandscape";
	public final static String CHAT_ACTIVECHATSESSION_PAGEBACKGROUNDPORTRAIT = "Chat_ActiveChatSession_PageBackgroundPortrait";


	public final static String CHAT_ACTIVECHATSESSION_HEADERBACKGROUND = "Chat_ActiveChatSession_HeaderBackground";
	public final static String CHAT_ACTIVECHATSESSION_FOOTERBACKGROUND = "Chat_ActiveChatSession_FooterBackground";
	/**
	 * A separate footer key for the disconnected state, kept beside the normal footer rather than
	 * replacing it.
	 */
	public final static String CHAT_ACTIVECHATSESSION_FOOTERBACKGROUNDDISCONNECTED = "Chat_ActiveChatSession_FooterBackgroundDisconnected";

	public final static String CHAT_ACTIVECHATSESSION_TITLEBARBACKGROUND	= "Chat_ActiveChatSession_TitlebarBackground";

	public final static String CHAT_ACTIVECHATSESSION_SENDCHATSELECTED = "Chat_ActiveChatSession_SendChatSelected";
	public final static String CHAT_ACTIVECHATSESSION_SENDCHATPRESSED = "Chat_ActiveChatSession_SendChatPressed";
	public final static String CHAT_ACTIVECHATSESSION_SENDCHATUNSELECTED = "Chat_ActiveChatSession_SendChatUnselected";
	public final static String CHAT_ACTIVECHATSESSION_NOTCONNECTEDGRAPHIC = "Chat_ActiveChatSession_NotConnectedGraphic";
	public final static String CHAT_ACTIVECHATSESSION_OUTGOINGCHATGRAPHIC = "Chat_ActiveChatSession_OutgoingChatGraphic";
	/**
	 * The "_xxhdpi" suffix is lowercase and appended to the full base name, so the density version
	 * is its own key beside the plain one. A density version of another graphic needs a new
	 * constant; the base key stays as it is.
	 */
	public final static String CHAT_ACTIVECHATSESSION_OUTGOINGCHATGRAPHIC_XXHDPI = "Chat_ActiveChatSession_OutgoingChatGraphic_xxhdpi";
	public final static String CHAT_ACTIVECHATSESSION_INCOMINGCHATGRAPHIC = "Chat_ActiveChatSession_IncomingChatGraphic";
	public final static String CHAT_ACTIVECHATSESSION_INCOMINGCHATGRAPHIC_XXHDPI = "Chat_ActiveChatSession_IncomingChatGraphic_xxhdpi";
}
