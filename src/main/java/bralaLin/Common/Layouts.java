/*
 * Defines a flat set of public String constants so that code can refer to a key by its field name
 * instead of repeating the text. Each value is the constant's own name in lower case, with
 * underscores and digits kept, so REGISTERED_TAB holds "registered_tab". Because distinct
 * upper-case names always give distinct lower-case text, no two values collide. Names are grouped
 * by a shared prefix, and the IMAGEITEM and BOOK families repeat one fixed set of suffixes for the
 * numbers 01 to 10. There is no state and no required call order: the class is only read through
 * its static fields.
 */
package bralaLin.Common;

/**
 * No constructor is declared, so Java supplies a public no-argument one. An instance would carry
 * nothing, since every field is static and final.
 */
public class Layouts {

	/**
	 * Every field here is public static final with a string literal initializer, which makes it a
	 * compile-time constant. The compiler copies the text, for example "registered_tab", into each
	 * class that reads REGISTERED_TAB. A changed value therefore reaches those classes only after
	 * they are recompiled.
	 */
	public static final String REGISTERED_TAB = "registered_tab";
	/**
	 * Names without an underscore follow the same rule: the value is the name lowered, here
	 * "homepage". A new constant's value can be derived by lowering its name.
	 */
	public static final String HOMEPAGE = "homepage";
	/**
	 * The five communication-menu keys share the prefix "communicationmenu_" and end in fragment,
	 * groupitem, childitem, header and footer. The universal-menu keys further down repeat the
	 * first four suffixes but have no footer key.
	 */
	public static final String COMMUNICATIONMENU_FRAGMENT = "communicationmenu_fragment";
	public static final String COMMUNICATIONMENU_GROUPITEM = "communicationmenu_groupitem";
	public static final String COMMUNICATIONMENU_CHILDITEM = "communicationmenu_childitem";
	public static final String COMMUNICATIONMENU_HEADER = "communicationmenu_header";
	public static final String COMMUNICATIONMENU_FOOTER = "communicationmenu_footer";
	/**
	 * The value joins three words with no separator and then adds "_header". A prefix test for
	 * "pinnedheaderlistview" matches this key only.
	 */
	public static final String PINNEDHEADERLISTVIEW_HEADER = "pinnedheaderlistview_header";
	public static final String CALLLOGITEM = "calllogitem";
	/**
	 * ERROR_DIALOG and USER_DIALOG end in "_dialog", but USER_DIALOGSCROLLABLE gives
	 * "user_dialogscrollable", which does not. A contains test for "_dialog" matches all three,
	 * while an endsWith test matches only the first two.
	 */
	public static final String ERROR_DIALOG = "error_dialog";
	public static final String USER_DIALOG = "user_dialog";
	public static final String USER_DIALOGSCROLLABLE = "user_dialogscrollable";
	/**
	 * A single-word key. It differs from BASELAYOUT_VIDEO and SURVEY_SURVEYITEM_VIDEOONLY, which
	 * both contain "video" only inside a longer value.
	 */
	public static final String VIDEO = "video";
	/**
	 * This control key is separate from the other CONTROL_ keys below; all of them start with
	 * "control_".
	 */
	public static final String CONTROL_SEGMENTEDBUTTON = "control_segmentedbutton";
	/**
	 * The news keys here are nine in a row. NEWS_EMPTYSECTION is declared much later, so a scan of
	 * this block alone misses it, although its value also starts with "news_".
	 */
	public static final String NEWS_SECTIONTAB = "news_sectiontab";
	public static final String NEWS_SECTIONS = "news_sections";
	/**
	 * "news_storylistitem" begins with "news_storylist", so a startsWith test for NEWS_STORYLIST
	 * also accepts this key. Both begin with "news_story", the value of NEWS_STORY.
	 */
	public static final String NEWS_STORYLISTITEM = "news_storylistitem";
	public static final String NEWS_STORY = "news_story";
	public static final String NEWS_STORYLIST = "news_storylist";
	public static final String NEWS_EDITIONLIST = "news_editionlist";
	public static final String NEWS_EDITIONLISTITEM = "news_editionlistitem";
	public static final String NEWS_PACKAGEEXPIREDDIALOG = "news_packageexpireddialog";
	public static final String NEWS_PACKAGEPURCHASE = "news_packagepurchase";
	/**
	 * The IMAGEITEM families run from 01 to 10, each with the suffixes _gallery, _gallery_item,
	 * _listitem and _list, giving 10 × 4 = 40 constants. The gallery item suffix keeps an
	 * underscore before "item" while the list item suffix does not. For example,
	 * "imageitem01_gallery_item" sits beside "imageitem01_listitem".
	 */
	public static final String IMAGEITEM01_GALLERY = "imageitem01_gallery";
	public static final String IMAGEITEM01_GALLERY_ITEM = "imageitem01_gallery_item";
	public static final String IMAGEITEM01_LISTITEM = "imageitem01_listitem";
	public static final String IMAGEITEM01_LIST = "imageitem01_list";
	public static final String IMAGEITEM02_GALLERY = "imageitem02_gallery";
	public static final String IMAGEITEM02_GALLERY_ITEM = "imageitem02_gallery_item";
	public static final String IMAGEITEM02_LISTITEM = "imageitem02_listitem";
	public static final String IMAGEITEM02_LIST = "imageitem02_list";
	/**
	 * Within each family, "_gallery" is a prefix of "_gallery_item". A startsWith test for
	 * "imageitem03_gallery" therefore matches two keys, and one for "imageitem03_list" matches
	 * both "imageitem03_list" and "imageitem03_listitem".
	 */
	public static final String IMAGEITEM03_GALLERY = "imageitem03_gallery";
	public static final String IMAGEITEM03_GALLERY_ITEM = "imageitem03_gallery_item";
	public static final String IMAGEITEM03_LISTITEM = "imageitem03_listitem";
	public static final String IMAGEITEM03_LIST = "imageitem03_list";
	public static final String IMAGEITEM04_GALLERY = "imageitem04_gallery";
	public static final String IMAGEITEM04_GALLERY_ITEM = "imageitem04_gallery_item";
	public static final String IMAGEITEM04_LISTITEM = "imageitem04_listitem";
	public static final String IMAGEITEM04_LIST = "imageitem04_list";
	/**
	 * The family number is zero-padded to two digits, so plain string order equals numeric order.
	 * "imageitem05_list" sorts before "imageitem10_list", because '0' is less than '1' at the
	 * tenth character.
	 */
	public static final String IMAGEITEM05_GALLERY = "imageitem05_gallery";
	public static final String IMAGEITEM05_GALLERY_ITEM = "imageitem05_gallery_item";
	public static final String IMAGEITEM05_LISTITEM = "imageitem05_listitem";
	public static final String IMAGEITEM05_LIST = "imageitem05_list";
	public static final String IMAGEITEM06_GALLERY = "imageitem06_gallery";
	public static final String IMAGEITEM06_GALLERY_ITEM = "imageitem06_gallery_item";
	public static final String IMAGEITEM06_LISTITEM = "imageitem06_listitem";
	public static final String IMAGEITEM06_LIST = "imageitem06_list";
	public static final String IMAGEITEM07_GALLERY = "imageitem07_gallery";
	public static final String IMAGEITEM07_GALLERY_ITEM = "imageitem07_gallery_item";
	public static final String IMAGEITEM07_LISTITEM = "imageitem07_listitem";
	public static final String IMAGEITEM07_LIST = "imageitem07_list";
	public static final String IMAGEITEM08_GALLERY = "imageitem08_gallery";
	public static final String IMAGEITEM08_GALLERY_ITEM = "imageitem08_gallery_item";
	public static final String IMAGEITEM08_LISTITEM = "imageitem08_listitem";
	public static final String IMAGEITEM08_LIST = "imageitem08_list";
	public static final String IMAGEITEM09_GALLERY = "imageitem09_gallery";
	public static final String IMAGEITEM09_GALLERY_ITEM = "imageitem09_gallery_item";
	public static final String IMAGEITEM09_LISTITEM = "imageitem09_listitem";
	public static final String IMAGEITEM09_LIST = "imageitem09_list";
	/**
	 * The last family uses "10". Without the padding on 01 to 09, "imageitem10" would sort before
	 * "imageitem2". The prefix "imageitem1" matches only this family, because all the others start
	 * with "imageitem0".
	 */
	public static final String IMAGEITEM10_GALLERY = "imageitem10_gallery";
	public static final String IMAGEITEM10_GALLERY_ITEM = "imageitem10_gallery_item";
	public static final String IMAGEITEM10_LISTITEM = "imageitem10_listitem";
	public static final String IMAGEITEM10_LIST = "imageitem10_list";
	/**
	 * The BOOK families repeat eight suffixes for 01 to 10: topics, topicsgrid, itemdetails,
	 * sectionsitems_item, sectionsitems_sectionslist, sectionsitems, contactmeconfirmation_dialog
	 * and contactmethankyou_dialog. That gives 10 × 8 = 80 constants. "book01_topics" is a prefix
	 * of "book01_topicsgrid".
	 */
	public static final String BOOK01_TOPICS = "book01_topics";
	public static final String BOOK01_TOPICSGRID = "book01_topicsgrid";
	public static final String BOOK01_ITEMDETAILS = "book01_itemdetails";
	/**
	 * The bare BOOK01_SECTIONSITEMS value, "book01_sectionsitems", is declared after these two but
	 * is a prefix of both. A startsWith test for it therefore matches three keys.
	 */
	public static final String BOOK01_SECTIONSITEMS_ITEM = "book01_sectionsitems_item";
	public static final String BOOK01_SECTIONSITEMS_SECTIONSLIST = "book01_sectionsitems_sectionslist";
	public static final String BOOK01_SECTIONSITEMS = "book01_sectionsitems";
	/**
	 * The two contact-me dialog values end in "_dialog". The same "contactmethankyou_dialog"
	 * ending reappears under CABINMESSAGING, so a suffix test alone does not identify a book.
	 */
	public static final String BOOK01_CONTACTMECONFIRMATION_DIALOG = "book01_contactmeconfirmation_dialog";
	public static final String BOOK01_CONTACTMETHANKYOU_DIALOG = "book01_contactmethankyou_dialog";
	public static final String BOOK02_TOPICS = "book02_topics";
	public static final String BOOK02_TOPICSGRID = "book02_topicsgrid";
	public static final String BOOK02_ITEMDETAILS = "book02_itemdetails";
	public static final String BOOK02_SECTIONSITEMS_ITEM = "book02_sectionsitems_item";
	public static final String BOOK02_SECTIONSITEMS_SECTIONSLIST = "book02_sectionsitems_sectionslist";
	public static final String BOOK02_SECTIONSITEMS = "book02_sectionsitems";
	public static final String BOOK02_CONTACTMECONFIRMATION_DIALOG = "book02_contactmeconfirmation_dialog";
	public static final String BOOK02_CONTACTMETHANKYOU_DIALOG = "book02_contactmethankyou_dialog";
	/**
	 * Each BOOK block keeps the same order of the eight suffixes. The n-th constant in any block
	 * differs from the n-th in another only by the two digits, for example "book03_topics" against
	 * "book01_topics".
	 */
	public static final String BOOK03_TOPICS = "book03_topics";
	public static final String BOOK03_TOPICSGRID = "book03_topicsgrid";
	public static final String BOOK03_ITEMDETAILS = "book03_itemdetails";
	public static final String BOOK03_SECTIONSITEMS_ITEM = "book03_sectionsitems_item";
	public static final String BOOK03_SECTIONSITEMS_SECTIONSLIST = "book03_sectionsitems_sectionslist";
	public static final String BOOK03_SECTIONSITEMS = "book03_sectionsitems";
	public static final String BOOK03_CONTACTMECONFIRMATION_DIALOG = "book03_contactmeconfirmation_dialog";
	public static final String BOOK03_CONTACTMETHANKYOU_DIALOG = "book03_contactmethankyou_dialog";
	public static final String BOOK04_TOPICS = "book04_topics";
	public static final String BOOK04_TOPICSGRID = "book04_topicsgrid";
	public static final String BOOK04_ITEMDETAILS = "book04_itemdetails";
	public static final String BOOK04_SECTIONSITEMS_ITEM = "book04_sectionsitems_item";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLIST = "book04_sectionsitems_sectionslist";
	public static final String BOOK04_SECTIONSITEMS = "book04_sectionsitems";
	public static final String BOOK04_CONTACTMECONFIRMATION_DIALOG = "book04_contactmeconfirmation_dialog";
	public static final String BOOK04_CONTACTMETHANKYOU_DIALOG = "book04_contactmethankyou_dialog";
	public static final String BOOK05_TOPICS = "book05_topics";
	public static final String BOOK05_TOPICSGRID = "book05_topicsgrid";
	public static final String BOOK05_ITEMDETAILS = "book05_itemdetails";
	public static final String BOOK05_SECTIONSITEMS_ITEM = "book05_sectionsitems_item";
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLIST = "book05_sectionsitems_sectionslist";
	public static final String BOOK05_SECTIONSITEMS = "book05_sectionsitems";
	public static final String BOOK05_CONTACTMECONFIRMATION_DIALOG = "book05_contactmeconfirmation_dialog";
	public static final String BOOK05_CONTACTMETHANKYOU_DIALOG = "book05_contactmethankyou_dialog";
	public static final String BOOK06_TOPICS = "book06_topics";
	public static final String BOOK06_TOPICSGRID = "book06_topicsgrid";
	public static final String BOOK06_ITEMDETAILS = "book06_itemdetails";
	public static final String BOOK06_SECTIONSITEMS_ITEM = "book06_sectionsitems_item";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLIST = "book06_sectionsitems_sectionslist";
	public static final String BOOK06_SECTIONSITEMS = "book06_sectionsitems";
	public static final String BOOK06_CONTACTMECONFIRMATION_DIALOG = "book06_contactmeconfirmation_dialog";
	public static final String BOOK06_CONTACTMETHANKYOU_DIALOG = "book06_contactmethankyou_dialog";
	public static final String BOOK07_TOPICS = "book07_topics";
	public static final String BOOK07_TOPICSGRID = "book07_topicsgrid";
	public static final String BOOK07_ITEMDETAILS = "book07_itemdetails";
	public static final String BOOK07_SECTIONSITEMS_ITEM = "book07_sectionsitems_item";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLIST = "book07_sectionsitems_sectionslist";
	public static final String BOOK07_SECTIONSITEMS = "book07_sectionsitems";
	public static final String BOOK07_CONTACTMECONFIRMATION_DIALOG = "book07_contactmeconfirmation_dialog";
	public static final String BOOK07_CONTACTMETHANKYOU_DIALOG = "book07_contactmethankyou_dialog";
	public static final String BOOK08_TOPICS = "book08_topics";
	public static final String BOOK08_TOPICSGRID = "book08_topicsgrid";
	public static final String BOOK08_ITEMDETAILS = "book08_itemdetails";
	public static final String BOOK08_SECTIONSITEMS_ITEM = "book08_sectionsitems_item";
	public static final String BOOK08_SECTIONSITEMS_SECTIONSLIST = "book08_sectionsitems_sectionslist";
	public static final String BOOK08_SECTIONSITEMS = "book08_sectionsitems";
	public static final String BOOK08_CONTACTMECONFIRMATION_DIALOG = "book08_contactmeconfirmation_dialog";
	public static final String BOOK08_CONTACTMETHANKYOU_DIALOG = "book08_contactmethankyou_dialog";
	public static final String BOOK09_TOPICS = "book09_topics";
	public static final String BOOK09_TOPICSGRID = "book09_topicsgrid";
	public static final String BOOK09_ITEMDETAILS = "book09_itemdetails";
	public static final String BOOK09_SECTIONSITEMS_ITEM = "book09_sectionsitems_item";
	public static final String BOOK09_SECTIONSITEMS_SECTIONSLIST = "book09_sectionsitems_sectionslist";
	public static final String BOOK09_SECTIONSITEMS = "book09_sectionsitems";
	public static final String BOOK09_CONTACTMECONFIRMATION_DIALOG = "book09_contactmeconfirmation_dialog";
	public static final String BOOK09_CONTACTMETHANKYOU_DIALOG = "book09_contactmethankyou_dialog";
	/**
	 * The last block uses "10". The prefix "book1" matches only this block, since "book01" to
	 * "book09" all start with "book0"; the two-digit padding also keeps "book10" after "book09" in
	 * string order.
	 */
	public static final String BOOK10_TOPICS = "book10_topics";
	public static final String BOOK10_TOPICSGRID = "book10_topicsgrid";
	public static final String BOOK10_ITEMDETAILS = "book10_itemdetails";
	public static final String BOOK10_SECTIONSITEMS_ITEM = "book10_sectionsitems_item";
	public static final String BOOK10_SECTIONSITEMS_SECTIONSLIST = "book10_sectionsitems_sectionslist";
	public static final String BOOK10_SECTIONSITEMS = "book10_sectionsitems";
	public static final String BOOK10_CONTACTMECONFIRMATION_DIALOG = "book10_contactmeconfirmation_dialog";
	public static final String BOOK10_CONTACTMETHANKYOU_DIALOG = "book10_contactmethankyou_dialog";
	/**
	 * "restaurantmenu" is a prefix of "restaurantmenuitem", so a startsWith test for the first
	 * also accepts the second.
	 */
	public static final String RESTAURANTMENU = "restaurantmenu";
	public static final String RESTAURANTMENUITEM = "restaurantmenuitem";
	/**
	 * The value starts with "fullmenu", not "restaurant", so it is outside any restaurant prefix
	 * match.
	 */
	public static final String FULLMENU_NOTAVAILABLE = "fullmenu_notavailable";
	/**
	 * The seven base layout keys all start with "baselayout_". BASE_VERTICAL and
	 * CORPORATE_BASE_VERTICAL below are separate keys with different text ("base_vertical" and
	 * "corporate_base_vertical") and do not match that prefix.
	 */
	public static final String BASELAYOUT_MODULENAMECONTAINER = "baselayout_modulenamecontainer";
	public static final String BASELAYOUT_VERTICAL = "baselayout_vertical";
	public static final String BASELAYOUT_HORIZONTAL = "baselayout_horizontal";
	public static final String BASELAYOUT_VIDEO = "baselayout_video";
	/**
	 * "baselayout_tab_vertical" is a prefix of "baselayout_tab_verticalscroll".
	 */
	public static final String BASELAYOUT_TAB_VERTICAL = "baselayout_tab_vertical";
	public static final String BASELAYOUT_TAB_VERTICALSCROLL = "baselayout_tab_verticalscroll";
	public static final String BASELAYOUT_TAB_HORIZONTAL = "baselayout_tab_horizontal";
	public static final String BASE_VERTICAL = "base_vertical";
	/**
	 * LISTPICKER_POPUP, declared later, holds "listpicker_popup", which is a prefix of this value
	 * "listpicker_popuplist".
	 */
	public static final String LISTPICKER_POPUPLIST = "listpicker_popuplist";
	/**
	 * CORPORATE_LOADING_DIALOG later holds "corporate_loading_dialog", which contains this value
	 * "loading_dialog" as its tail.
	 */
	public static final String LOADING_DIALOG = "loading_dialog";
	/**
	 * "restaurantstatus" is a prefix of the two restaurant status keys declared a few lines below.
	 */
	public static final String RESTAURANTSTATUS = "restaurantstatus";
	/**
	 * These three reservation dialogs use the plural "restaurants_". RESTAURANT_PREFERENCES and
	 * the other "restaurant_" keys use the singular, so "restaurant_" and "restaurants_" prefix
	 * tests select disjoint sets.
	 */
	public static final String RESTAURANTS_RESERVATIONTHANKYOUDIALOG = "restaurants_reservationthankyoudialog";
	public static final String RESTAURANTS_RESERVATIONVALIDATIONDIALOG = "restaurants_reservationvalidationdialog";
	public static final String RESTAURANTS_RESERVATIONERRORDIALOG = "restaurants_reservationerrordialog";
	/**
	 * RESTAURANTLIST gives "restaurantlist", while the next key gives "restaurantslist_item" with
	 * an extra "s". The first is therefore not a prefix of the second.
	 */
	public static final String RESTAURANTLIST = "restaurantlist";
	public static final String RESTAURANTSLIST_ITEM = "restaurantslist_item";
	public static final String RESTURANTDETAILS_MENUSDIALOG = "resturantdetails_menusdialog";
	public static final String RESTAURANTDETAILS_MENUSLISTITEM = "restaurantdetails_menuslistitem";
	public static final String RESTAURANTDETAILS = "restaurantdetails";
	/**
	 * "restaurant_preferences" is a prefix of "restaurant_preferences_listitem", declared just
	 * above it.
	 */
	public static final String RESTAURANT_PREFERENCES_LISTITEM = "restaurant_preferences_listitem";
	public static final String RESTAURANT_PREFERENCES = "restaurant_preferences";
	public static final String RESTAURANT_CHOOSETIME = "restaurant_choosetime";
	public static final String RESTAURANTSTATUS_EXPANDABLELIST = "restaurantstatus_expandablelist";
	public static final String RESTAURANTSTATUS_RESTAURANTDETAILS = "restaurantstatus_restaurantdetails";
	/**
	 * CONTROL_CONTACTMEFORM, declared a little later, holds "control_contactmeform", which is a
	 * prefix of both "control_contactmeforminput" and "control_contactmeformpicker".
	 */
	public static final String CONTROL_INPUTPICKERPOPUP = "control_inputpickerpopup";
	public static final String CONTROL_CONTACTMEFORMINPUT = "control_contactmeforminput";
	public static final String CONTROL_CONTACTMEFORMPICKER = "control_contactmeformpicker";
	/**
	 * The personal calendar keys are spread over four places in this class.
	 * "personalcalendar_calendar", the value of PERSONALCALENDAR_CALENDAR, is a prefix of every
	 * one except the two add-custom-activity keys and their list variants.
	 */
	public static final String PERSONALCALENDAR_CALENDAR_DIALOGDELETEACTIVITY = "personalcalendar_calendar_dialogdeleteactivity";
	public static final String PERSONALCALENDAR_CALENDAR_DIALOGINTERSTITIAL = "personalcalendar_calendar_dialoginterstitial";
	public static final String PERSONALCALENDAR_CALENDAR_LISTITEMCUSTOMACTIVITY = "personalcalendar_calendar_listitemcustomactivity";
	public static final String PERSONALCALENDAR_CALENDAR_LISTITEMNOACTIVITIES = "personalcalendar_calendar_listitemnoactivities";
	public static final String PERSONALCALENDAR_CALENDAR_LISTITEMPORT = "personalcalendar_calendar_listitemport";
	public static final String PERSONALCALENDAR_CALENDAR_LISTITEMRESERVATION = "personalcalendar_calendar_listitemreservation";
	/**
	 * "purchasepackage" is a prefix of the two dialog keys that follow. It is not a prefix of
	 * CHAT_PURCHASEPACKAGEDIALOG or SIP_PURCHASEPACKAGEDIALOG, whose values start with "chat_" and
	 * "sip_".
	 */
	public static final String PURCHASEPACKAGE = "purchasepackage";
	public static final String PURCHASEPACKAGE_CONFIRMATIONDIALOG = "purchasepackage_confirmationdialog";
	public static final String PURCHASEPACKAGE_THANKYOUDIALOG = "purchasepackage_thankyoudialog";
	public static final String CONTROL_CONTACTMEFORM = "control_contactmeform";
	/**
	 * CRUISECOUNTDOWN's value "cruisecountdown" is a prefix of this value. COUNTDOWNTIMER starts
	 * with "countdown" and so matches neither.
	 */
	public static final String CRUISECOUNTDOWNSETDATE = "cruisecountdownsetdate";
	public static final String CRUISECOUNTDOWN = "cruisecountdown";
	public static final String COUNTDOWNTIMER = "countdowntimer";
	public static final String STARTUP_ROUTER = "startup_router";
	/**
	 * The thirteen chat keys all start with "chat_". The five tab keys end in contacts, help,
	 * chat, rates and terms; the SIP tab keys share contacts, help, rates and terms, and add call,
	 * extensions and callhistory.
	 */
	public static final String CHAT_CHATHOME = "chat_chathome";
	public static final String CHAT_TABCONTACTS = "chat_tabcontacts";
	public static final String CHAT_TABHELP = "chat_tabhelp";
	public static final String CHAT_TABCHAT = "chat_tabchat";
	public static final String CHAT_TABRATES = "chat_tabrates";
	public static final String CHAT_TABTERMS = "chat_tabterms";
	public static final String CHAT_COMMONDIALOG = "chat_commondialog";
	public static final String CHAT_CHATSESSIONLISTITEM = "chat_chatsessionlistitem";
	public static final String CHAT_NEWCHATSESSION = "chat_newchatsession";
	public static final String CHAT_PURCHASEPACKAGEDIALOG = "chat_purchasepackagedialog";
	public static final String CHAT_ACTIVECHATSESSION = "chat_activechatsession";
	public static final String CHAT_ADDRESSBOOKDIALOG = "chat_addressbookdialog";
	public static final String CHAT_HISTORYLISTITEM = "chat_historylistitem";
	/**
	 * The twenty-three excursion keys all start with "excursions_". Several are prefixes of
	 * others, for example "excursions_toursbyport" of "excursions_toursbyportlistitem", and
	 * "excursions_portitem" begins three separate keys.
	 */
	public static final String EXCURSIONS_PORTSLISTITEM = "excursions_portslistitem";
	public static final String EXCURSIONS_EXCURSIONSHOME = "excursions_excursionshome";
	public static final String EXCURSIONS_PORTDETAIL = "excursions_portdetail";
	public static final String EXCURSIONS_TABPORTS = "excursions_tabports";
	public static final String EXCURSIONS_BROWSETOURSITEM = "excursions_browsetoursitem";
	public static final String EXCURSIONS_TOURSBYPORTLISTITEM = "excursions_toursbyportlistitem";
	public static final String EXCURSIONS_TABTOURS = "excursions_tabtours";
	public static final String EXCURSIONS_TOURSBYPORT = "excursions_toursbyport";
	public static final String EXCURSIONS_TOURDETAILS = "excursions_tourdetails";
	public static final String EXCURSIONS_WISHLISTLISTITEM = "excursions_wishlistlistitem";
	public static final String EXCURSIONS_PORTITEMCONTACTMEDIALOG = "excursions_portitemcontactmedialog";
	public static final String EXCURSIONS_PURCHASECONFIRMATIONDIALOG = "excursions_purchaseconfirmationdialog";
	public static final String EXCURSIONS_PURCHASETHANKYOUDIALOG = "excursions_purchasethankyoudialog";
	public static final String EXCURSIONS_PURCHASETOUR = "excursions_purchasetour";
	public static final String EXCURSIONS_TABWISHLIST = "excursions_tabwishlist";
	public static final String EXCURSIONS_TOURAGERESTRICTEDDIALOG = "excursions_touragerestricteddialog";
	public static final String EXCURSIONS_TOURSOLDOUTDIALOG = "excursions_toursoldoutdialog";
	public static final String EXCURSIONS_PORTITEMDETAIL = "excursions_portitemdetail";
	public static final String EXCURSIONS_PORTITEMLISTITEM = "excursions_portitemlistitem";
	public static final String EXCURSIONS_PORTITEMS = "excursions_portitems";
	/**
	 * Three tour time keys end in "time". "excursions_tourtime" is not a prefix of the other two,
	 * because they insert words between "tour" and "time".
	 */
	public static final String EXCURSIONS_TOURLIMITEDTICKETTIME = "excursions_tourlimitedtickettime";
	public static final String EXCURSIONS_TOURSOLDOUTTIME = "excursions_toursoldouttime";
	public static final String EXCURSIONS_TOURTIME = "excursions_tourtime";
	/**
	 * This SIP key is declared apart from the other SIP keys. Its value
	 * "sip_presetextensionbutton" is not matched by a startsWith test for "sip_presetextensions",
	 * which differs at the final letter.
	 */
	public static final String SIP_PRESETEXTENSIONBUTTON = "sip_presetextensionbutton";
	/**
	 * The ticket keys appear in three separate places. All of them start with "tickets_".
	 */
	public static final String TICKETS_PURCHASECONFIRMATIONDIALOG = "tickets_purchaseconfirmationdialog";
	public static final String TICKETS_PURCHASETHANKYOUDIALOG = "tickets_purchasethankyoudialog";
	public static final String PERSONALCALENDAR_ADDCUSTOMACTIVITY = "personalcalendar_addcustomactivity";
	public static final String PERSONALCALENDAR_ADDCUSTOMACTIVITY_GUESTCALENDARDIALOG_LISTITEM = "personalcalendar_addcustomactivity_guestcalendardialog_listitem";
	public static final String PERSONALCALENDAR_ADDCUSTOMACTIVITY_GUESTCALENDARDIALOG_LIST = "personalcalendar_addcustomactivity_guestcalendardialog_list";
	/**
	 * The four universal-menu keys mirror the first four communication-menu suffixes: fragment,
	 * groupitem, childitem and header.
	 */
	public static final String UNIVERSALMENU_FRAGMENT = "universalmenu_fragment";
	public static final String UNIVERSALMENU_GROUPITEM = "universalmenu_groupitem";
	public static final String UNIVERSALMENU_CHILDITEM = "universalmenu_childitem";
	public static final String UNIVERSALMENU_HEADER = "universalmenu_header";
	/**
	 * "listpicker_popup" is a prefix of LISTPICKER_POPUPLIST's value, so the two cannot be told
	 * apart by a startsWith test on this one.
	 */
	public static final String LISTPICKER_POPUP = "listpicker_popup";
	/**
	 * Five of the six widget keys end in "_fragment". The gridview item key extends the
	 * button-grid value, so "widget_buttongrid_fragment" is a prefix of it.
	 */
	public static final String WIDGET_BUTTONGRID_FRAGMENT = "widget_buttongrid_fragment";
	public static final String WIDGET_BUTTONGRID_FRAGMENT_GRIDVIEW_ITEM = "widget_buttongrid_fragment_gridview_item";
	public static final String WIDGET_ALERTBAR_FRAGMENT = "widget_alertbar_fragment";
	public static final String WIDGET_BANNERITEMS_FRAGMENT = "widget_banneritems_fragment";
	public static final String WIDGET_ORIENTATIONBAR_FRAGMENT = "widget_orientationbar_fragment";
	public static final String WIDGET_TITLEBAR_FRAGMENT = "widget_titlebar_fragment";
	/**
	 * "settings" is a prefix of all ten settings values. "settings_registration" also begins the
	 * longer registered-to-different-property dialog key, and "settings_languages" begins
	 * "settings_languageslist".
	 */
	public static final String SETTINGS = "settings";
	public static final String SETTINGS_ABOUT = "settings_about";
	public static final String SETTINGS_STATUS = "settings_status";
	public static final String SETTINGS_REGISTRATION = "settings_registration";
	public static final String SETTINGS_LANGUAGES = "settings_languages";
	public static final String SETTINGS_LANGUAGESLIST = "settings_languageslist";
	public static final String SETTINGS_REGISTRATION_REGISTEREDTODIFFERENTPROPERTYDIALOG = "settings_registration_registeredtodifferentpropertydialog";
	/**
	 * "settings_config" begins both dialog values, while "settings_configdialog" is not a prefix
	 * of "settings_configpassworddialog".
	 */
	public static final String SETTINGS_CONFIGDIALOG = "settings_configdialog";
	public static final String SETTINGS_CONFIGPASSWORDDIALOG = "settings_configpassworddialog";
	public static final String SETTINGS_TERMS = "settings_terms";
	public static final String TICKETS_EVENTTICKETHOLDER = "tickets_eventticketholder";
	/**
	 * The eight remote-control keys start with "remotecontrol_". Two pairs nest:
	 * "remotecontrol_channellist" prefixes "remotecontrol_channellistitem", and "remotecontrol_tv"
	 * begins both tv keys.
	 */
	public static final String REMOTECONTROL_HOME = "remotecontrol_home";
	public static final String REMOTECONTROL_CHANNELLIST = "remotecontrol_channellist";
	public static final String REMOTECONTROL_CHANNELLISTITEM = "remotecontrol_channellistitem";
	public static final String REMOTECONTROL_NUMBERPAD = "remotecontrol_numberpad";
	public static final String REMOTECONTROL_TAB = "remotecontrol_tab";
	public static final String REMOTECONTROL_REMOTE = "remotecontrol_remote";
	public static final String REMOTECONTROL_TVLISTITEM = "remotecontrol_tvlistitem";
	public static final String REMOTECONTROL_TVLIST = "remotecontrol_tvlist";
	/**
	 * Each daily-activities value starts with "dailyactivities_". The nested names add a further
	 * underscore segment, for example "dailyactivities_activitytypes" followed by "_typesgrid".
	 */
	public static final String DAILYACTIVITIES_ACTIVITYTYPES = "dailyactivities_activitytypes";
	public static final String DAILYACTIVITIES_ACTIVITYTYPES_TYPESGRID = "dailyactivities_activitytypes_typesgrid";
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE = "dailyactivities_activityschedule";
	public static final String DAILYACTIVITIES_ACTIVITYSCHEDULE_SCHEDULELIST = "dailyactivities_activityschedule_schedulelist";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS = "dailyactivities_activitydetails";
	public static final String DAILYACTIVITIES_ACTIVITYDETAILS_ADDITIONALTIMES = "dailyactivities_activitydetails_additionaltimes";
	public static final String DAILYACTIVITIES_ADDINGTOCALENDAR = "dailyactivities_addingtocalendar";
	public static final String DAILYACTIVITIES_ADDTOCALENDARDIALOG = "dailyactivities_addtocalendardialog";
	/**
	 * "tickets_eventlist" is a prefix of "tickets_eventlistitem". Every event value also starts
	 * with "tickets_event", which includes TICKETS_EVENTTICKETHOLDER declared earlier.
	 */
	public static final String TICKETS_EVENTLIST = "tickets_eventlist";
	public static final String TICKETS_GUESTFOLIONUMBER = "tickets_guestfolionumber";
	public static final String TICKETS_EVENTLISTITEM = "tickets_eventlistitem";
	public static final String TICKETS_EVENTINEGIBLEGUEST = "tickets_eventinegibleguest";
	public static final String TICKETS_EVENTDETAILS = "tickets_eventdetails";
	public static final String TICKETS_EVENTTIME = "tickets_eventtime";
	public static final String TICKETS_EVENTPURCHASE = "tickets_eventpurchase";
	public static final String SHIPMISMATCH_DIALOG = "shipmismatch_dialog";
	/**
	 * "accountreview" is a prefix of all nine account review values, including the two dialogs
	 * whose names end in "_dialog".
	 */
	public static final String ACCOUNTREVIEW = "accountreview";
	public static final String ACCOUNTREVIEW_TABOVERVIEW = "accountreview_taboverview";
	public static final String ACCOUNTREVIEW_CHANGEGUESTLISTITEM = "accountreview_changeguestlistitem";
	public static final String ACCOUNTREVIEW_CHANGEGUEST_DIALOG = "accountreview_changeguest_dialog";
	public static final String ACCOUNTREVIEW_TABACTIVITY = "accountreview_tabactivity";
	public static final String ACCOUNTREVIEW_TABBELLREQUEST = "accountreview_tabbellrequest";
	public static final String ACCOUNTREVIEW_BELLREQUESTLIST_ITEM = "accountreview_bellrequestlist_item";
	public static final String ACCOUNTREVIEW_OPTIONS_DIALOG = "accountreview_options_dialog";
	public static final String ACCOUNTREVIEW_TRANSACTIONSLISTITEM = "accountreview_transactionslistitem";
	/**
	 * The value "flip_control" has "control" at the end, so a startsWith test for "control_" does
	 * not select it.
	 */
	public static final String FLIP_CONTROL = "flip_control";
	/**
	 * The nine cabin messaging keys start with "cabinmessaging_".
	 * "cabinmessaging_messagecategorylist" prefixes both the list item and header values.
	 */
	public static final String CABINMESSAGING_MESSAGELIST = "cabinmessaging_messagelist";
	public static final String CABINMESSAGING_MESSAGELISTITEM = "cabinmessaging_messagelistitem";
	public static final String CABINMESSAGING_COMPOSEMESSAGE = "cabinmessaging_composemessage";
	public static final String CABINMESSAGING_MESSAGEDETAILS = "cabinmessaging_messagedetails";
	public static final String CABINMESSAGING_MESSAGECATEGORYLIST = "cabinmessaging_messagecategorylist";
	public static final String CABINMESSAGING_MESSAGECATEGORYLISTITEM = "cabinmessaging_messagecategorylistitem";
	public static final String CABINMESSAGING_MESSAGECATEGORYLISTHEADER = "cabinmessaging_messagecategorylistheader";
	public static final String CABINMESSAGING_CONFIRMDELETEMESSAGE_DIALOG = "cabinmessaging_confirmdeletemessage_dialog";
	public static final String CABINMESSAGING_CONTACTMETHANKYOU_DIALOG = "cabinmessaging_contactmethankyou_dialog";
	/**
	 * The fourteen survey keys start with "survey_". Twelve start with "survey_surveyitem_", and
	 * "survey_surveyitem_multiplechoice" prefixes "survey_surveyitem_multiplechoice_item".
	 */
	public static final String SURVEY_SURVEYITEM_CONTAINER = "survey_surveyitem_container";
	public static final String SURVEY_SURVEYITEM_TEXTGRAPHIC = "survey_surveyitem_textgraphic";
	public static final String SURVEY_SURVEYITEM_VIDEOONLY = "survey_surveyitem_videoonly";
	public static final String SURVEY_SURVEYITEM_TEXTVIDEO = "survey_surveyitem_textvideo";
	public static final String SURVEY_SURVEYITEM_NUMERIC = "survey_surveyitem_numeric";
	public static final String SURVEY_SURVEYITEM_MULTIPLECHOICE_ITEM = "survey_surveyitem_multiplechoice_item";
	public static final String SURVEY_SURVEYITEM_MULTIPLECHOICE = "survey_surveyitem_multiplechoice";
	public static final String SURVEY_THANKYOUDIALOG = "survey_thankyoudialog";
	/**
	 * The rating-scale control and container keys share "survey_surveyitem_ratingscale_" but are
	 * declared apart.
	 */
	public static final String SURVEY_SURVEYITEM_RATINGSCALE_CONTROL = "survey_surveyitem_ratingscale_control";
	public static final String SURVEY_SURVEYITEM_TEXTONLY = "survey_surveyitem_textonly";
	public static final String SURVEY_SURVEYITEM_TEXTENTRY = "survey_surveyitem_textentry";
	public static final String SURVEY_SURVEYLIST_LISTITEM = "survey_surveylist_listitem";
	public static final String SURVEY_SURVEYLIST = "survey_surveylist";
	public static final String SURVEY_SURVEYITEM_RATINGSCALE_CONTAINER = "survey_surveyitem_ratingscale_container";
	public static final String NEWS_EMPTYSECTION = "news_emptysection";
	public static final String PERSONALCALENDAR_CALENDAR = "personalcalendar_calendar";
	public static final String PERSONALCALENDAR_CALENDAR_DIALOGCHANGEGUEST = "personalcalendar_calendar_dialogchangeguest";
	public static final String PERSONALCALENDAR_CALENDAR_DIALOGCHANGEGUESTITEM = "personalcalendar_calendar_dialogchangeguestitem";
	/**
	 * The twelve corporate keys start with "corporate_". "corporate_propertylist" prefixes three
	 * of them and "corporate_brandlist" prefixes two.
	 */
	public static final String CORPORATE_BASE_VERTICAL = "corporate_base_vertical";
	public static final String CORPORATE_LOADING_DIALOG = "corporate_loading_dialog";
	public static final String CORPORATE_ADMINISTRATIONDIALOG = "corporate_administrationdialog";
	public static final String CORPORATE_TITLEBAR_FRAGMENT = "corporate_titlebar_fragment";
	public static final String CORPORATE_PROPERTYSELECTION = "corporate_propertyselection";
	public static final String CORPORATE_PROPERTYLIST_GROUPHEADER = "corporate_propertylist_groupheader";
	public static final String CORPORATE_PROPERTYLIST_HEADER = "corporate_propertylist_header";
	public static final String CORPORATE_PROPERTYLIST_ITEM = "corporate_propertylist_item";
	public static final String CORPORATE_PROPERTYLIST = "corporate_propertylist";
	public static final String CORPORATE_BRANDLIST_HEADER = "corporate_brandlist_header";
	public static final String CORPORATE_BRANDLIST_ITEM = "corporate_brandlist_item";
	public static final String CORPORATE_BRANDLIST = "corporate_brandlist";
	public static final String PERSONALCALENDAR_CALENDAR_LISTITEMDAY = "personalcalendar_calendar_listitemday";
	public static final String WEBLINK_BROWSER = "weblink_browser";
	/**
	 * "addressbook" is a prefix of every address book value, including ADDRESSBOOK_COMMONDIALOG
	 * further down. "addressbook_listitem" is also a prefix of "addressbook_listitemplaceholder".
	 */
	public static final String ADDRESSBOOK = "addressbook";
	public static final String ADDRESSBOOK_LISTSECTION = "addressbook_listsection";
	public static final String ADDRESSBOOK_LISTITEM = "addressbook_listitem";
	public static final String ADDRESSBOOK_LISTITEMPLACEHOLDER = "addressbook_listitemplaceholder";
	public static final String RESTAURANT_CHECKAVAILABILITY = "restaurant_checkavailability";
	/**
	 * The two app-bar values differ only after "appbar_button_".
	 */
	public static final String APPBAR_BUTTON_VERTICAL = "appbar_button_vertical";
	public static final String APPBAR_BUTTON_HORIZONTAL = "appbar_button_horizontal";
	/**
	 * "control_checkboxlist" is a prefix of "control_checkboxlistitem".
	 */
	public static final String CONTROL_CHECKBOXLIST = "control_checkboxlist";
	public static final String CONTROL_CHECKBOXLISTITEM = "control_checkboxlistitem";
	public static final String LISTVIEW_FOOTER = "listview_footer";
	public static final String LARGEBUTTON = "largebutton";
	public static final String ADDRESSBOOK_COMMONDIALOG   = "addressbook_commondialog";
	public static final String CONTACTEDIT = "contactedit";
	/**
	 * SIPHOME has no underscore, so "siphome" does not start with "sip_", unlike the other SIP
	 * keys.
	 */
	public static final String SIPHOME = "siphome";
	/**
	 * "sip_call" is a prefix of "sip_calllog" but not of "sip_incoming_call".
	 */
	public static final String SIP_CALL = "sip_call";
	public static final String SIP_CALLLOG = "sip_calllog";
	public static final String SIP_HELP = "sip_help";
	public static final String SIP_CONTACTS = "sip_contacts";
	public static final String SIP_TABCONTACTS = "sip_tabcontacts";
	public static final String SIP_TABCALL = "sip_tabcall";
	public static final String SIP_TABEXTENSIONS = "sip_tabextensions";
	public static final String SIP_TABCALLHISTORY = "sip_tabcallhistory";
	public static final String SIP_TABHELP = "sip_tabhelp";
	public static final String SIP_TERMS = "sip_terms";
	public static final String SIP_PRESETEXTENSIONS = "sip_presetextensions";
	public static final String SIP_COMMONDIALOG = "sip_commondialog";
	public static final String SIP_ACCEPTCALLRATEDIALOG = "sip_acceptcallratedialog";
	public static final String SIP_PURCHASEPACKAGEDIALOG = "sip_purchasepackagedialog";
	public static final String SIP_NOTREGISTEREDDIALOG = "sip_notregistereddialog";
	public static final String SIP_INCOMING_CALL = "sip_incoming_call";
	public static final String SIP_TABRATES = "sip_tabrates";
	public static final String SIP_TABTERMS = "sip_tabterms";
	/**
	 * The four satisfaction keys start with "satisfaction_". "satisfaction_sendfeedback" is a
	 * prefix of "satisfaction_sendfeedbackthankyoudialog".
	 */
	public static final String SATISFACTION_HOME = "satisfaction_home";
	public static final String SATISFACTION_SENDFEEDBACK = "satisfaction_sendfeedback";
	public static final String SATISFACTION_FEEDBACKTEXTENTRY = "satisfaction_feedbacktextentry";
	public static final String SATISFACTION_SENDFEEDBACKTHANKYOUDIALOG = "satisfaction_sendfeedbackthankyoudialog";
}
