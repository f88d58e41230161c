/*
 * Defines public static final String keys that each name one graphic resource by module, screen
 * and element, joined by underscores, as in "Book04_Topics_PageBackground". The class has no
 * methods and no instance state, so callers only read these fields. Each field is a String
 * initialised from a literal, which makes it a compile-time constant: the compiler copies the text
 * into every class that uses it, so changing a value only takes effect once those classes are
 * recompiled. Keys cover the Book04 to Book10 modules and the CabinMessaging, Chat,
 * CruiseCountdown, DailyActivities and Excursions screens.
 */
package bralaLin.Common;

/**
 * Public constants that name graphic resources for the Book04 to Book08 item details,
 * sections and topics screens.
 */
public class Graphics {

    // Container Receptacles
	// Book04
	public static final String BOOK04_TOPICS_PAGEBACKGROUND = "Book04_Topics_PageBackground";
	/**
	 * Upper-casing a value gives its constant's name. For example,
	 * "Book04_Topics_TitlebarBackground" splits into module Book04, screen Topics and element
	 * TitlebarBackground, and upper-cased it reads BOOK04_TOPICS_TITLEBARBACKGROUND. Keeping that
	 * pairing when adding a key lets a reader find the constant from a resource name.
	 */
	public static final String BOOK04_TOPICS_TITLEBARBACKGROUND = "Book04_Topics_TitlebarBackground";
	/**
	 * The SectionsItems screen keys start with a page background and title bar, then list the row
	 * graphics. Each row state (plain, alternating, pressed, selected) is a separate key, so a
	 * screen that draws all four needs all four constants for that book.
	 */
	public static final String BOOK04_SECTIONSITEMS_PAGEBACKGROUND = "Book04_SectionsItems_PageBackground";
	public static final String BOOK04_SECTIONSITEMS_TITLEBARBACKGROUND = "Book04_SectionsItems_TitlebarBackground";
	/**
	 * The plain and alternating row keys spell "SectionList" in their values, but the pressed and
	 * selected keys below spell "SectionsList". String.equals and hash lookups compare every
	 * character, so each key must be used exactly as written and not rebuilt from a pattern.
	 */
	public static final String BOOK04_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND = "Book04_SectionsItems_SectionListItemBackground";
	public static final String BOOK04_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND = "Book04_SectionsItems_SectionListItemAlternatingBackground";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND = "Book04_SectionsItems_SectionsListItemPressedBackground";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND = "Book04_SectionsItems_SectionsListItemSelectedBackground";
	/**
	 * These four keys end in "Graphic" and have the extra word "Item" ("SectionItemListItem"), so
	 * they are distinct from the "SectionListItem" background keys above even though both sets
	 * cover the same four row states.
	 */
	public static final String BOOK04_SECTIONSITEMS_SECTIONITEMLISTITEMBACKGROUNDGRAPHIC = "Book04_SectionsItems_SectionItemListItemBackgroundGraphic";
	public static final String BOOK04_SECTIONSITEMS_SECTIONITEMLISTITEMALTERNATINGBACKGROUNDGRAPHIC = "Book04_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic";
	public static final String BOOK04_SECTIONSITEMS_SECTIONITEMLISTITEMPRESSEDGRAPHIC = "Book04_SectionsItems_SectionItemListItemPressedGraphic";
	public static final String BOOK04_SECTIONSITEMS_SECTIONITEMLISTITEMSELECTEDGRAPHIC = "Book04_SectionsItems_SectionItemListItemSelectedGraphic";
	/**
	 * Book04 has only a portrait page background for ItemDetails. This class has no Book04
	 * landscape key. The landscape keys for Book05 through Book10 come later, together with the
	 * item graphic, name and description backgrounds.
	 */
	public static final String BOOK04_ITEMDETAILS_TITLEBARBACKGROUND = "Book04_ItemDetails_TitlebarBackground";
	public static final String BOOK04_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT = "Book04_ItemDetails_PageBackgroundPortrait";
	/**
	 * A background and a selector key form a pair for the sections list drawn with graphics.
	 * Book06 and later books add a matching text-only pair.
	 */
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND = "Book04_SectionsItems_SectionsListWithGraphicBackground";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR = "Book04_SectionsItems_SectionsListWithGraphicSelector";
	
	// Book05
	public static final String BOOK05_TOPICS_PAGEBACKGROUND = "Book05_Topics_PageBackground";
	/**
	 * Book05 repeats the sixteen Book04 keys with only the prefix changed. For example,
	 * BOOK05_SECTIONSITEMS_PAGEBACKGROUND holds "Book05_SectionsItems_PageBackground", where
	 * Book04 holds "Book04_SectionsItems_PageBackground". The two are different keys and resolve
	 * to different resources.
	 */
	public static final String BOOK05_TOPICS_TITLEBARBACKGROUND = "Book05_Topics_TitlebarBackground";
	public static final String BOOK05_SECTIONSITEMS_PAGEBACKGROUND = "Book05_SectionsItems_PageBackground";
	public static final String BOOK05_SECTIONSITEMS_TITLEBARBACKGROUND = "Book05_SectionsItems_TitlebarBackground";
	public static final String BOOK05_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND = "Book05_SectionsItems_SectionListItemBackground";
	public static final String BOOK05_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND = "Book05_SectionsItems_SectionListItemAlternatingBackground";
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND = "Book05_SectionsItems_SectionsListItemPressedBackground";
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND = "Book05_SectionsItems_SectionsListItemSelectedBackground";
	public static final String BOOK05_SECTIONSITEMS_SECTIONITEMLISTITEMBACKGROUNDGRAPHIC = "Book05_SectionsItems_SectionItemListItemBackgroundGraphic";
	public static final String BOOK05_SECTIONSITEMS_SECTIONITEMLISTITEMALTERNATINGBACKGROUNDGRAPHIC = "Book05_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic";
	public static final String BOOK05_SECTIONSITEMS_SECTIONITEMLISTITEMPRESSEDGRAPHIC = "Book05_SectionsItems_SectionItemListItemPressedGraphic";
	public static final String BOOK05_SECTIONSITEMS_SECTIONITEMLISTITEMSELECTEDGRAPHIC = "Book05_SectionsItems_SectionItemListItemSelectedGraphic";
	public static final String BOOK05_ITEMDETAILS_TITLEBARBACKGROUND = "Book05_ItemDetails_TitlebarBackground";
	public static final String BOOK05_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT = "Book05_ItemDetails_PageBackgroundPortrait";
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND = "Book05_SectionsItems_SectionsListWithGraphicBackground";
	public static final String BOOK05_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR = "Book05_SectionsItems_SectionsListWithGraphicSelector";
	
	// Book06
	public static final String BOOK06_TOPICS_PAGEBACKGROUND = "Book06_Topics_PageBackground";
	/**
	 * Book06 has the same sixteen keys as Book04 and Book05, plus the text-only background and
	 * selector pair at the end, for eighteen in this group.
	 */
	public static final String BOOK06_TOPICS_TITLEBARBACKGROUND = "Book06_Topics_TitlebarBackground";
	public static final String BOOK06_SECTIONSITEMS_PAGEBACKGROUND = "Book06_SectionsItems_PageBackground";
	public static final String BOOK06_SECTIONSITEMS_TITLEBARBACKGROUND = "Book06_SectionsItems_TitlebarBackground";
	public static final String BOOK06_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND = "Book06_SectionsItems_SectionListItemBackground";
	public static final String BOOK06_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND = "Book06_SectionsItems_SectionListItemAlternatingBackground";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND = "Book06_SectionsItems_SectionsListItemPressedBackground";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND = "Book06_SectionsItems_SectionsListItemSelectedBackground";
	public static final String BOOK06_SECTIONSITEMS_SECTIONITEMLISTITEMBACKGROUNDGRAPHIC = "Book06_SectionsItems_SectionItemListItemBackgroundGraphic";
	public static final String BOOK06_SECTIONSITEMS_SECTIONITEMLISTITEMALTERNATINGBACKGROUNDGRAPHIC = "Book06_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic";
	public static final String BOOK06_SECTIONSITEMS_SECTIONITEMLISTITEMPRESSEDGRAPHIC = "Book06_SectionsItems_SectionItemListItemPressedGraphic";
	public static final String BOOK06_SECTIONSITEMS_SECTIONITEMLISTITEMSELECTEDGRAPHIC = "Book06_SectionsItems_SectionItemListItemSelectedGraphic";	
	public static final String BOOK06_ITEMDETAILS_TITLEBARBACKGROUND = "Book06_ItemDetails_TitlebarBackground";
	public static final String BOOK06_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT = "Book06_ItemDetails_PageBackgroundPortrait";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND = "Book06_SectionsItems_SectionsListWithGraphicBackground";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR = "Book06_SectionsItems_SectionsListWithGraphicSelector";
	/**
	 * The text-only sections list pair exists for Book06 and Book07 here and for Book08 to Book10
	 * further down. Book04 and Book05 have no such keys, so code that picks this pair by book
	 * number has no constant to use for those two.
	 */
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND = "Book06_SectionsItems_SectionsListTextOnlyBackground";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR = "Book06_SectionsItems_SectionsListTextOnlySelector";

	// Book07
	public static final String BOOK07_TOPICS_PAGEBACKGROUND = "Book07_Topics_PageBackground";
	/**
	 * Book07 has the same eighteen keys as Book06, including the text-only pair. Only the "Book07"
	 * prefix differs in every value of this group.
	 */
	public static final String BOOK07_TOPICS_TITLEBARBACKGROUND = "Book07_Topics_TitlebarBackground";
	public static final String BOOK07_SECTIONSITEMS_PAGEBACKGROUND = "Book07_SectionsItems_PageBackground";
	public static final String BOOK07_SECTIONSITEMS_TITLEBARBACKGROUND = "Book07_SectionsItems_TitlebarBackground";
	public static final String BOOK07_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND = "Book07_SectionsItems_SectionListItemBackground";
	public static final String BOOK07_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND = "Book07_SectionsItems_SectionListItemAlternatingBackground";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND = "Book07_SectionsItems_SectionsListItemPressedBackground";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND = "Book07_SectionsItems_SectionsListItemSelectedBackground";
	public static final String BOOK07_SECTIONSITEMS_SECTIONITEMLISTITEMBACKGROUNDGRAPHIC = "Book07_SectionsItems_SectionItemListItemBackgroundGraphic";
	public static final String BOOK07_SECTIONSITEMS_SECTIONITEMLISTITEMALTERNATINGBACKGROUNDGRAPHIC = "Book07_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic";
	public static final String BOOK07_SECTIONSITEMS_SECTIONITEMLISTITEMPRESSEDGRAPHIC = "Book07_SectionsItems_SectionItemListItemPressedGraphic";
	public static final String BOOK07_SECTIONSITEMS_SECTIONITEMLISTITEMSELECTEDGRAPHIC = "Book07_SectionsItems_SectionItemListItemSelectedGraphic";	
	public static final String BOOK07_ITEMDETAILS_TITLEBARBACKGROUND = "Book07_ItemDetails_TitlebarBackground";
	public static final String BOOK07_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT = "Book07_ItemDetails_PageBackgroundPortrait";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND = "Book07_SectionsItems_SectionsListWithGraphicBackground";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR = "Book07_SectionsItems_SectionsListWithGraphicSelector";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND = "Book07_SectionsItems_SectionsListTextOnlyBackground";
	public static final String BOOK07_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR = "Book07_SectionsItems_SectionsListTextOnlySelector";

	// Book08
	public static final String BOOK08_ITEMDETAILS_TITLEBARBACKGROUND = "Book08_ItemDetails_TitlebarBackground";
	/**
	 * Book08 has just the two ItemDetails keys in this block. Its Topics and SectionsItems keys
	 * are declared further down, grouped by element next to the Book09 and Book10 keys, so a
	 * search by book prefix has to cover the whole class.
	 */
	public static final String BOOK08_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT = "Book08_ItemDetails_PageBackgroundPortrait";
	
	// Buttons
	// Book04
	public static final String BOOK04_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book04_SectionsItems_ItemUnselectedGraphic";
	/**
	 * Three keys give the unselected, selected and pressed images for an item button. A
	 * state-dependent drawable needs all three, and the same triple is declared for Book05 through
	 * Book10.
	 */
	public static final String BOOK04_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book04_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK04_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book04_SectionsItems_ItemPressedGraphic";

	// Book05
	public static final String BOOK05_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book05_SectionsItems_ItemUnselectedGraphic";
	/**
	 * Book05 adds a second three-state set for the ItemDetails home button on top of the item
	 * triple. Book04 has no home-button keys in this class.
	 */
	public static final String BOOK05_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book05_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK05_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book05_SectionsItems_ItemPressedGraphic";
	public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book05_ItemDetails_ButtonModuleHomeUnselected";
	public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMESELECTED = "Book05_ItemDetails_ButtonModuleHomeSelected";
	public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMEPRESSED  = "Book05_ItemDetails_ButtonModuleHomePressed";

	// Book06
	public static final String BOOK06_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book06_SectionsItems_ItemUnselectedGraphic";
	/**
	 * Book06 has the same six button keys as Book05: the item triple and the home-button triple.
	 * Only the prefix in the values changes.
	 */
	public static final String BOOK06_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book06_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK06_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book06_SectionsItems_ItemPressedGraphic";
	public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book06_ItemDetails_ButtonModuleHomeUnselected";
	public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMESELECTED = "Book06_ItemDetails_ButtonModuleHomeSelected";
	public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMEPRESSED  = "Book06_ItemDetails_ButtonModuleHomePressed";

	// Book07
	public static final String BOOK07_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book07_SectionsItems_ItemUnselectedGraphic";
	/**
	 * Book07 repeats the same six button keys with the "Book07" prefix.
	 */
	public static final String BOOK07_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book07_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK07_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book07_SectionsItems_ItemPressedGraphic";
	public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book07_ItemDetails_ButtonModuleHomeUnselected";
	public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMESELECTED = "Book07_ItemDetails_ButtonModuleHomeSelected";
	public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMEPRESSED  = "Book07_ItemDetails_ButtonModuleHomePressed";

	// Book08
	public static final String BOOK08_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book08_SectionsItems_ItemUnselectedGraphic";
	/**
	 * Book08's item and home-button triples are complete here. The Book09 and Book10 versions are
	 * declared later in two separate runs, the item states first and the home-button states after
	 * the ItemDetails backgrounds.
	 */
	public static final String BOOK08_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book08_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK08_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book08_SectionsItems_ItemPressedGraphic";
	public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book08_ItemDetails_ButtonModuleHomeUnselected";
	public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMESELECTED = "Book08_ItemDetails_ButtonModuleHomeSelected";
	public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMEPRESSED  = "Book08_ItemDetails_ButtonModuleHomePressed";

	// Divider
	public static final String BOOK04_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book04_SectionsItems_ItemsListDivider";
	/**
	 * Each of Book04 to Book08 has one items-list divider key. Book09 and Book10 have theirs
	 * further down, beside their own selector keys.
	 */
	public static final String BOOK05_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book05_SectionsItems_ItemsListDivider";
	public static final String BOOK06_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book06_SectionsItems_ItemsListDivider";
	public static final String BOOK07_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book07_SectionsItems_ItemsListDivider";
	public static final String BOOK08_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book08_SectionsItems_ItemsListDivider";
	
	// Selector
	public static final String BOOK04_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book04_SectionsItems_ItemsListSelector";
	/**
	 * Each of Book04 to Book08 has one items-list selector key, distinct from the sections-list
	 * selectors declared with the container keys above.
	 */
	public static final String BOOK05_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book05_SectionsItems_ItemsListSelector";
	public static final String BOOK06_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book06_SectionsItems_ItemsListSelector";
	public static final String BOOK07_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book07_SectionsItems_ItemsListSelector";
	public static final String BOOK08_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book08_SectionsItems_ItemsListSelector";


	// Book05
	public static final String BOOK05_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE = "Book05_ItemDetails_PageBackgroundLandscape";
	/**
	 * Book05 adds a landscape page background plus backgrounds for the item graphic container,
	 * name and description, and a graphic for the contact-me app bar entry. Together with the
	 * portrait key above, this gives Book05 both orientations for ItemDetails.
	 */
	public static final String BOOK05_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book05_ItemDetails_ItemGraphicContainerBackground";
	public static final String BOOK05_ITEMDETAILS_NAMEBACKGROUND = "Book05_ItemDetails_NameBackground";
	public static final String BOOK05_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book05_ItemDetails_DescriptionBackground";
	public static final String BOOK05_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book05_ItemDetails_AppBarContactMeGraphic";

	// Book06	
	public static final String BOOK06_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE = "Book06_ItemDetails_PageBackgroundLandscape";
	/**
	 * Book06 repeats the five extra ItemDetails keys of Book05 with its own prefix.
	 */
	public static final String BOOK06_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book06_ItemDetails_ItemGraphicContainerBackground";
	public static final String BOOK06_ITEMDETAILS_NAMEBACKGROUND = "Book06_ItemDetails_NameBackground";
	public static final String BOOK06_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book06_ItemDetails_DescriptionBackground";
	public static final String BOOK06_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book06_ItemDetails_AppBarContactMeGraphic";

	// Book07
	public static final String BOOK07_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE = "Book07_ItemDetails_PageBackgroundLandscape";
	/**
	 * Book07 repeats the same five ItemDetails keys with the "Book07" prefix.
	 */
	public static final String BOOK07_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book07_ItemDetails_ItemGraphicContainerBackground";
	public static final String BOOK07_ITEMDETAILS_NAMEBACKGROUND = "Book07_ItemDetails_NameBackground";
	public static final String BOOK07_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book07_ItemDetails_DescriptionBackground";
	public static final String BOOK07_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book07_ItemDetails_AppBarContactMeGraphic";
	
	// Book08	
	public static final String BOOK08_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE = "Book08_ItemDetails_PageBackgroundLandscape";
	/**
	 * Book08 gets the same five ItemDetails keys. Its portrait background and title bar are
	 * declared in the first Book08 block near the top.
	 */
	public static final String BOOK08_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book08_ItemDetails_ItemGraphicContainerBackground";
	public static final String BOOK08_ITEMDETAILS_NAMEBACKGROUND = "Book08_ItemDetails_NameBackground";
	public static final String BOOK08_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book08_ItemDetails_DescriptionBackground";
	public static final String BOOK08_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book08_ItemDetails_AppBarContactMeGraphic";
	
	


	/**
	 * From here the modifiers are written "final static" and not "static final". Java treats both
	 * orders the same, so these fields are constants exactly like those above. The tabs before "="
	 * only align the text.
	 */
	public final static String BOOK08_SECTIONSITEMS_PAGEBACKGROUND		= "Book08_SectionsItems_PageBackground";
	/**
	 * From here on, keys are grouped by element across books, not by book. Book08, Book09 and
	 * Book10 variants of the same element sit on consecutive lines, and Book09 and Book10 appear
	 * for the first time.
	 */
	public final static String BOOK09_SECTIONSITEMS_PAGEBACKGROUND		= "Book09_SectionsItems_PageBackground";
	public final static String BOOK10_SECTIONSITEMS_PAGEBACKGROUND		= "Book10_SectionsItems_PageBackground";
	
	/**
	 * Book09 and Book10 item pressed keys. Book08's matching key is in the Buttons section above,
	 * which is why only two books appear in this run.
	 */
	public final static String BOOK09_SECTIONSITEMS_ITEMPRESSEDGRAPHIC		= "Book09_SectionsItems_ItemPressedGraphic";
	public final static String BOOK10_SECTIONSITEMS_ITEMPRESSEDGRAPHIC		= "Book10_SectionsItems_ItemPressedGraphic";
	
	/**
	 * Book09 and Book10 item selected keys. Combined with the pressed keys before and the
	 * unselected keys after, each of these books has the full three-state item set.
	 */
	public final static String BOOK09_SECTIONSITEMS_ITEMSELECTEDGRAPHIC	= "Book09_SectionsItems_ItemSelectedGraphic";
	public final static String BOOK10_SECTIONSITEMS_ITEMSELECTEDGRAPHIC	= "Book10_SectionsItems_ItemSelectedGraphic";
	
	public final static String BOOK09_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC	= "Book09_SectionsItems_ItemUnselectedGraphic";
	public final static String BOOK10_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC	= "Book10_SectionsItems_ItemUnselectedGraphic";
	
	/**
	 * Book08, Book09 and Book10 each get the selected, pressed, plain and alternating
	 * SectionItemListItem graphics across the next runs, matching the four keys Book04 through
	 * Book07 declare in their own blocks.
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
	

	/**
	 * Book09 and Book10 items-list selector and divider keys, which complete the Divider and
	 * Selector sets declared for Book04 to Book08 above.
	 */
	public final static String BOOK09_SECTIONSITEMS_ITEMSLISTSELECTOR	= "Book09_SectionsItems_ItemsListSelector";
	public final static String BOOK10_SECTIONSITEMS_ITEMSLISTSELECTOR	= "Book10_SectionsItems_ItemsListSelector";
	
	public final static String BOOK09_SECTIONSITEMS_ITEMSLISTDIVIDER	= "Book09_SectionsItems_ItemsListDivider";
	public final static String BOOK10_SECTIONSITEMS_ITEMSLISTDIVIDER	= "Book10_SectionsItems_ItemsListDivider";
	
	/**
	 * This CabinMessaging divider key sits among the Book keys. Its position has no effect,
	 * because Java resolves a field by name and not by its order in the class.
	 */
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTDIVIDER	= "CabinMessaging_MessageList_MessageListDivider";


	/**
	 * Book08 to Book10 sections-list pressed and selected backgrounds. As in the earlier books,
	 * these values spell "SectionsList", while the plain and alternating keys that follow spell
	 * "SectionList".
	 */
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND	= "Book08_SectionsItems_SectionsListItemPressedBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND	= "Book09_SectionsItems_SectionsListItemPressedBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND	= "Book10_SectionsItems_SectionsListItemPressedBackground";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND	= "Book08_SectionsItems_SectionsListItemSelectedBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND	= "Book09_SectionsItems_SectionsListItemSelectedBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND	= "Book10_SectionsItems_SectionsListItemSelectedBackground";

	/**
	 * Book08 to Book10 plain and alternating section list row backgrounds. With the pressed and
	 * selected keys just above, each of these books has all four row states.
	 */
	public final static String BOOK08_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND	= "Book08_SectionsItems_SectionListItemBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND	= "Book09_SectionsItems_SectionListItemBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND	= "Book10_SectionsItems_SectionListItemBackground";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND	= "Book08_SectionsItems_SectionListItemAlternatingBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND	= "Book09_SectionsItems_SectionListItemAlternatingBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND	= "Book10_SectionsItems_SectionListItemAlternatingBackground";


	/**
	 * Book08 to Book10 sections list with graphics, background and selector. Each book's pair
	 * belongs together, just as in the Book04 to Book07 blocks.
	 */
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND	= "Book08_SectionsItems_SectionsListWithGraphicBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND	= "Book09_SectionsItems_SectionsListWithGraphicBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND	= "Book10_SectionsItems_SectionsListWithGraphicBackground";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR	= "Book08_SectionsItems_SectionsListWithGraphicSelector";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR	= "Book09_SectionsItems_SectionsListWithGraphicSelector";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR	= "Book10_SectionsItems_SectionsListWithGraphicSelector";
	

	/**
	 * Book08 to Book10 text-only sections list background and selector. With the Book06 and Book07
	 * keys, the text-only pair covers Book06 through Book10.
	 */
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND	= "Book08_SectionsItems_SectionsListTextOnlyBackground";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND	= "Book09_SectionsItems_SectionsListTextOnlyBackground";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND	= "Book10_SectionsItems_SectionsListTextOnlyBackground";
	
	public final static String BOOK08_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR	= "Book08_SectionsItems_SectionsListTextOnlySelector";
	public final static String BOOK09_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR	= "Book09_SectionsItems_SectionsListTextOnlySelector";
	public final static String BOOK10_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR	= "Book10_SectionsItems_SectionsListTextOnlySelector";
	

	/**
	 * Title bar keys for several screens. Book08's ItemDetails title bar is declared near the top,
	 * so only Book09 and Book10 ItemDetails keys appear here.
	 */
	public final static String BOOK08_SECTIONSITEMS_TITLEBARBACKGROUND	= "Book08_SectionsItems_TitlebarBackground";
	public final static String BOOK09_SECTIONSITEMS_TITLEBARBACKGROUND	= "Book09_SectionsItems_TitlebarBackground";
	public final static String BOOK10_SECTIONSITEMS_TITLEBARBACKGROUND	= "Book10_SectionsItems_TitlebarBackground";
	public final static String BOOK09_ITEMDETAILS_TITLEBARBACKGROUND	= "Book09_ItemDetails_TitlebarBackground";
	public final static String BOOK10_ITEMDETAILS_TITLEBARBACKGROUND	= "Book10_ItemDetails_TitlebarBackground";
	/**
	 * The message list has two separate keys, TitlebarBackground and TitleBackground. Their values
	 * differ only by "bar", so they name different resources and cannot be swapped for one
	 * another.
	 */
	public final static String CABINMESSAGING_MESSAGELIST_TITLEBARBACKGROUND	= "CabinMessaging_MessageList_TitlebarBackground";
	public final static String CABINMESSAGING_MESSAGELIST_TITLEBACKGROUND	= "CabinMessaging_MessageList_TitleBackground";
	public final static String CABINMESSAGING_MESSAGEDETAILS_TITLEBARBACKGROUND	= "CabinMessaging_MessageDetails_TitlebarBackground";
	
	/**
	 * Book08 to Book10 Topics page backgrounds. The Topics title bar keys for the same books
	 * follow right after.
	 */
	public final static String BOOK08_TOPICS_PAGEBACKGROUND	= "Book08_Topics_PageBackground";
	public final static String BOOK09_TOPICS_PAGEBACKGROUND	= "Book09_Topics_PageBackground";
	public final static String BOOK10_TOPICS_PAGEBACKGROUND	= "Book10_Topics_PageBackground";

	public final static String BOOK08_TOPICS_TITLEBARBACKGROUND	= "Book08_Topics_TitlebarBackground";
	public final static String BOOK09_TOPICS_TITLEBARBACKGROUND	= "Book09_Topics_TitlebarBackground";
	public final static String BOOK10_TOPICS_TITLEBARBACKGROUND	= "Book10_Topics_TitlebarBackground";

	/**
	 * Portrait ItemDetails backgrounds for Book09 and Book10, plus the message details screen. The
	 * landscape keys for the same screens follow after the blank lines.
	 */
	public final static String BOOK09_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT	= "Book09_ItemDetails_PageBackgroundPortrait";
	public final static String BOOK10_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT	= "Book10_ItemDetails_PageBackgroundPortrait";
	public final static String CABINMESSAGING_MESSAGEDETAILS_PAGEBACKGROUNDPORTRAIT = "CabinMessaging_MessageDetails_PageBackgroundPortrait";
	

	public final static String BOOK09_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE	= "Book09_ItemDetails_PageBackgroundLandscape";
	public final static String BOOK10_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE	= "Book10_ItemDetails_PageBackgroundLandscape";
	public final static String CABINMESSAGING_MESSAGEDETAILS_PAGEBACKGROUNDLANDSCAPE	= "CabinMessaging_MessageDetails_PageBackgroundLandscape";
	

	/**
	 * Message list page background. Unlike the message details screen, the message list has one
	 * page background and no portrait or landscape variants.
	 */
	public final static String CABINMESSAGING_MESSAGELIST_PAGEBACKGROUND	= "CabinMessaging_MessageList_PageBackground";
	

	/**
	 * Book09 and Book10 home-button keys for the selected, pressed and unselected states. Book05
	 * to Book08 declare theirs in the Buttons section.
	 */
	public final static String BOOK09_ITEMDETAILS_BUTTONMODULEHOMESELECTED	= "Book09_ItemDetails_ButtonModuleHomeSelected";
	public final static String BOOK10_ITEMDETAILS_BUTTONMODULEHOMESELECTED	= "Book10_ItemDetails_ButtonModuleHomeSelected";

	public final static String BOOK09_ITEMDETAILS_BUTTONMODULEHOMEPRESSED	= "Book09_ItemDetails_ButtonModuleHomePressed";
	public final static String BOOK10_ITEMDETAILS_BUTTONMODULEHOMEPRESSED	= "Book10_ItemDetails_ButtonModuleHomePressed";

	public final static String BOOK09_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book09_ItemDetails_ButtonModuleHomeUnselected";
	public final static String BOOK10_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book10_ItemDetails_ButtonModuleHomeUnselected";

	/**
	 * Contact-me app bar graphics for Book09, Book10 and message details. Book05 to Book08 have
	 * theirs in their ItemDetails blocks.
	 */
	public final static String BOOK09_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book09_ItemDetails_AppBarContactMeGraphic";
	public final static String BOOK10_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book10_ItemDetails_AppBarContactMeGraphic";
	public final static String CABINMESSAGING_MESSAGEDETAILS_APPBARCONTACTMEGRAPHIC = "CabinMessaging_MessageDetails_AppBarContactMeGraphic";
	
	/**
	 * Book09 and Book10 backgrounds for the item graphic container, name and description. With the
	 * landscape keys above, this gives them the same five extra ItemDetails keys as Book05 to
	 * Book08.
	 */
	public final static String BOOK09_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book09_ItemDetails_ItemGraphicContainerBackground";
	public final static String BOOK10_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book10_ItemDetails_ItemGraphicContainerBackground";

	public final static String BOOK09_ITEMDETAILS_NAMEBACKGROUND = "Book09_ItemDetails_NameBackground";
	public final static String BOOK10_ITEMDETAILS_NAMEBACKGROUND = "Book10_ItemDetails_NameBackground";

	public final static String BOOK09_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book09_ItemDetails_DescriptionBackground";
	public final static String BOOK10_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book10_ItemDetails_DescriptionBackground";
	
	/**
	 * Message list keys for the list, plain and alternating rows, and selector. A divider key for
	 * the same list is declared further up among the Book keys.
	 */
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTBACKGROUND 	= "CabinMessaging_MessageList_MessageListBackground";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTITEMBACKGROUND	= "CabinMessaging_MessageList_MessageListItemBackground";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTITEMALTERNATINGBACKGROUND	= "CabinMessaging_MessageList_MessageListItemAlternatingBackground";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGELISTSELECTOR		= "CabinMessaging_MessageList_MessageListSelector";

	/**
	 * Four status icons cover two choices, urgent or not and read or unread. For example, an
	 * urgent message that is still unread goes with
	 * "CabinMessaging_MessageList_UrgentMessageUnread".
	 */
	public final static String CABINMESSAGING_MESSAGELIST_URGENTMESSAGEREAD 		= "CabinMessaging_MessageList_UrgentMessageRead";
	public final static String CABINMESSAGING_MESSAGELIST_URGENTMESSAGEUNREAD 	= "CabinMessaging_MessageList_UrgentMessageUnread";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGEREAD 			= "CabinMessaging_MessageList_MessageRead";
	public final static String CABINMESSAGING_MESSAGELIST_MESSAGEUNREAD 			= "CabinMessaging_MessageList_MessageUnread";
	

	/**
	 * Message details graphics for a video, a survey and a contact-me item. Each has only one
	 * image, with no pressed or selected variants.
	 */
	public final static String CABINMESSAGING_MESSAGEDETAILS_MESSAGEVIDEO 	= "CabinMessaging_MessageDetails_MessageVideo";
	public final static String CABINMESSAGING_MESSAGEDETAILS_MESSAGESURVEY 	= "CabinMessaging_MessageDetails_MessageSurvey";
	public final static String CABINMESSAGING_MESSAGEDETAILS_MESSAGECONTACTME 	= "CabinMessaging_MessageDetails_MessageContactMe";

	
	/**
	 * These two values use an underscore before the orientation ("PageBackground_Portrait"), while
	 * other screens write "PageBackgroundPortrait" as one word. A key built from the usual pattern
	 * would not match these.
	 */
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_PAGEBACKGROUND_PORTRAIT	= "CabinMessaging_MessageCategoryList_PageBackground_Portrait";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_PAGEBACKGROUND_LANDSCAPE = "CabinMessaging_MessageCategoryList_PageBackground_Landscape";
	
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_TITLEBARBACKGROUND	= "CabinMessaging_MessageCategoryList_TitlebarBackground";
	/**
	 * Backgrounds for the category list screen's instructions, list and footer areas, separate
	 * from its page background and title bar.
	 */
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_INSTRUCTIONSBACKGROUND = "CabinMessaging_MessageCategoryList_InstructionsBackground";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTBACKGROUND = "CabinMessaging_MessageCategoryList_CategoryListBackground";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_FOOTERBACKGROUND = "CabinMessaging_MessageCategoryList_FooterBackground";
	
	/**
	 * The alternating row key puts "Alternating" after "Background", the reverse of the order in
	 * the Book and DailyActivities keys. It has to be used exactly as written.
	 */
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTITEMBACKGROUND = "CabinMessaging_MessageCategoryList_CategoryListItemBackground";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTITEMBACKGROUNDALTERNATING = "CabinMessaging_MessageCategoryList_CategoryListItemBackgroundAlternating";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTSELECTOR = "CabinMessaging_MessageCategoryList_CategoryListSelector";
	public final static String CABINMESSAGING_MESSAGECATEGORYLIST_CATEGORYLISTDIVIDER = "CabinMessaging_MessageCategoryList_CategoryListDivider";

	
	/**
	 * The compose-message screen has just a page background and a title bar key here.
	 */
	public final static String CABINMESSAGING_COMPOSEMESSAGE_PAGEBACKGROUND	= "CabinMessaging_ComposeMessage_PageBackground";
	public final static String CABINMESSAGING_COMPOSEMESSAGE_TITLEBARBACKGROUND	= "CabinMessaging_ComposeMessage_TitlebarBackground";

	
	/**
	 * Chat home has address book button keys only for the selected and pressed states. No
	 * unselected key for this button is declared in the class.
	 */
	public final static String CHAT_CHATHOME_ADDRESSBOOKACTIONBUTTONSELECTED = "Chat_ChatHome_AddressBookActionButtonSelected";
	public final static String CHAT_CHATHOME_ADDRESSBOOKACTIONBUTTONPRESSED = "Chat_ChatHome_AddressBookActionButtonPressed";


	/**
	 * Landscape and portrait page backgrounds for the active chat session screen.
	 */
	public final static String CHAT_ACTIVECHATSESSION_PAGEBACKGROUNDLANDSCAPE = "Chat_ActiveChatSession_PageBackgroundLandscape";
	public final static String CHAT_ACTIVECHATSESSION_PAGEBACKGROUNDPORTRAIT = "Chat_ActiveChatSession_PageBackgroundPortrait";


	/**
	 * The footer has a normal and a disconnected background as separate keys, so code has to
	 * choose between them to show the connection state.
	 */
	public final static String CHAT_ACTIVECHATSESSION_HEADERBACKGROUND = "Chat_ActiveChatSession_HeaderBackground";
	public final static String CHAT_ACTIVECHATSESSION_FOOTERBACKGROUND = "Chat_ActiveChatSession_FooterBackground";
	public final static String CHAT_ACTIVECHATSESSION_FOOTERBACKGROUNDDISCONNECTED = "Chat_ActiveChatSession_FooterBackgroundDisconnected";

	public final static String CHAT_ACTIVECHATSESSION_TITLEBARBACKGROUND	= "Chat_ActiveChatSession_TitlebarBackground";

	/**
	 * Three send-button states (selected, pressed, unselected), followed by the not-connected
	 * graphic and the chat bubble graphics.
	 */
	public final static String CHAT_ACTIVECHATSESSION_SENDCHATSELECTED = "Chat_ActiveChatSession_SendChatSelected";
	public final static String CHAT_ACTIVECHATSESSION_SENDCHATPRESSED = "Chat_ActiveChatSession_SendChatPressed";
	public final static String CHAT_ACTIVECHATSESSION_SENDCHATUNSELECTED = "Chat_ActiveChatSession_SendChatUnselected";
	public final static String CHAT_ACTIVECHATSESSION_NOTCONNECTEDGRAPHIC = "Chat_ActiveChatSession_NotConnectedGraphic";
	public final static String CHAT_ACTIVECHATSESSION_OUTGOINGCHATGRAPHIC = "Chat_ActiveChatSession_OutgoingChatGraphic";
	/**
	 * The "_xxhdpi" suffix is lower case and follows an underscore, unlike the mixed-case words
	 * elsewhere. The outgoing and incoming chat graphics each have a plain key and a suffixed key,
	 * as two separate resource names.
	 */
	public final static String CHAT_ACTIVECHATSESSION_OUTGOINGCHATGRAPHIC_XXHDPI = "Chat_ActiveChatSession_OutgoingChatGraphic_xxhdpi";
	public final static String CHAT_ACTIVECHATSESSION_INCOMINGCHATGRAPHIC = "Chat_ActiveChatSession_IncomingChatGraphic";
	public final static String CHAT_ACTIVECHATSESSION_INCOMINGCHATGRAPHIC_XXHDPI = "Chat_ActiveChatSession_IncomingChatGraphic_xxhdpi";

	/**
	 * Flip clock digit keys combine a row, a column and one digit. For example, a 3 on the bottom
	 * row's middle column goes with FLIPCLOCKBOTTOMMIDDLE3, whose value is
	 * "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle3". For the bottom-left column
	 * this class declares only digits 8 and 9. The bottom-middle and bottom-right columns go from
	 * 0 to 9.
	 */
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMLEFT8 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomLeft8";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMLEFT9 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomLeft9";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE0 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle0";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE1 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle1";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE2 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle2";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE3 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle3";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE4 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle4";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE5 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle5";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE6 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle6";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE7 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle7";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE8 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle8";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMMIDDLE9 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomMiddle9";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT0 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight0";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT1 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight1";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT2 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight2";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT3 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight3";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT4 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight4";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT5 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight5";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT6 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight6";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT7 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight7";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT8 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight8";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMRIGHT9 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight9";
	/**
	 * Top-row digit keys. The left, middle and right columns each run from 0 to 9, so the top row
	 * has thirty keys.
	 */
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT0 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft0";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT1 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft1";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT2 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft2";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT3 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft3";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT4 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft4";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT5 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft5";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT6 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft6";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT7 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft7";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT8 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft8";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPLEFT9 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopLeft9";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE0 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle0";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE1 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle1";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE2 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle2";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE3 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle3";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE4 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle4";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE5 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle5";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE6 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle6";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE7 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle7";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE8 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle8";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPMIDDLE9 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopMiddle9";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT0 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight0";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT1 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight1";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT2 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight2";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT3 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight3";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT4 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight4";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT5 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight5";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT6 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight6";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT7 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight7";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT8 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight8";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKTOPRIGHT9 = "CruiseCountdown_CruiseCountdownHome_FlipclockTopRight9";
	/**
	 * From the flip clock keys to the end, the constants are in ascending order by name. For
	 * example, PAGEBACKGROUNDLANDSCAPE comes before PAGEBACKGROUNDPORTRAIT and TITLEBARBACKGROUND,
	 * so a key can be found by its name alone.
	 */
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_PAGEBACKGROUNDLANDSCAPE = "CruiseCountdown_CruiseCountdownHome_PageBackgroundLandscape";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_PAGEBACKGROUNDPORTRAIT = "CruiseCountdown_CruiseCountdownHome_PageBackgroundPortrait";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_TITLEBARBACKGROUND = "CruiseCountdown_CruiseCountdownHome_TitlebarBackground";
	/**
	 * Activity details keys for the date, time and venue graphics, followed by the
	 * additional-times background.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ACTIVITYDATE = "DailyActivities_ActivityDetails_ActivityDate";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ACTIVITYTIME = "DailyActivities_ActivityDetails_ActivityTime";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ACTIVITYVENUE = "DailyActivities_ActivityDetails_ActivityVenue";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ADDITIONALTIMESBACKGROUND = "DailyActivities_ActivityDetails_AdditionalTimesBackground";
	/**
	 * The add-to-calendar and home buttons each have pressed, selected and unselected keys. They
	 * are listed in that order because of the alphabetical sorting, not because of any state
	 * order.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONPRESSED = "DailyActivities_ActivityDetails_AddToCalendarButtonPressed";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONSELECTED = "DailyActivities_ActivityDetails_AddToCalendarButtonSelected";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONUNSELECTED = "DailyActivities_ActivityDetails_AddToCalendarButtonUnselected";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMEPRESSED = "DailyActivities_ActivityDetails_ButtonModuleHomePressed";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMESELECTED = "DailyActivities_ActivityDetails_ButtonModuleHomeSelected";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMEUNSELECTED = "DailyActivities_ActivityDetails_ButtonModuleHomeUnselected";
	/**
	 * The description has two keys: DescriptionBackground and DescriptionContainerBackground. They
	 * differ only by "Container" and name two separate resources.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_DESCRIPTIONBACKGROUND = "DailyActivities_ActivityDetails_DescriptionBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_DESCRIPTIONCONTAINERBACKGROUND = "DailyActivities_ActivityDetails_DescriptionContainerBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_GRAPHICCONTAINERBACKGROUND = "DailyActivities_ActivityDetails_GraphicContainerBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_HEADERDETAILSBACKGROUND = "DailyActivities_ActivityDetails_HeaderDetailsBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_NAMEBACKGROUND = "DailyActivities_ActivityDetails_NameBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_PAGEBACKGROUND = "DailyActivities_ActivityDetails_PageBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_TITLEBARBACKGROUND = "DailyActivities_ActivityDetails_TitlebarBackground";
	/**
	 * Activity schedule list keys for the list background, divider, alternating and plain rows,
	 * and selector. The alternating row key sorts before the plain one.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTBACKGROUND = "DailyActivities_ActivitySchedule_ActivitiesListBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTDIVIDER = "DailyActivities_ActivitySchedule_ActivitiesListDivider";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTITEMALTERNATINGBACKGROUND = "DailyActivities_ActivitySchedule_ActivitiesListItemAlternatingBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTITEMBACKGROUND = "DailyActivities_ActivitySchedule_ActivitiesListItemBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTSELECTOR = "DailyActivities_ActivitySchedule_ActivitiesListSelector";
	/**
	 * The more-details, time and venue graphics each come in pressed, selected and unselected
	 * variants, nine keys in all.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYMOREDETAILSPRESSEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityMoreDetailsPressedGraphic";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYMOREDETAILSSELECTEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityMoreDetailsSelectedGraphic";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYMOREDETAILSUNSELECTEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityMoreDetailsUnselectedGraphic";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYTIMEPRESSEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityTimePressedGraphic";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYTIMESELECTEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityTimeSelectedGraphic";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYTIMEUNSELECTEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityTimeUnselectedGraphic";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYVENUEPRESSEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityVenuePressedGraphic";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYVENUESELECTEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityVenueSelectedGraphic";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITYVENUEUNSELECTEDGRAPHIC = "DailyActivities_ActivitySchedule_ActivityVenueUnselectedGraphic";
	/**
	 * Keys for the day list picker container and for its header.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_DAYLISTPICKERCONTAINERBACKGROUND = "DailyActivities_ActivitySchedule_DayListPickerContainerBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_LISTPICKERHEADERBACKGROUND = "DailyActivities_ActivitySchedule_ListPickerHeaderBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_PAGEBACKGROUND = "DailyActivities_ActivitySchedule_PageBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_TITLEBARBACKGROUND = "DailyActivities_ActivitySchedule_TitlebarBackground";
	/**
	 * The activity types screen has only a page background and a title bar key.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYTYPES_PAGEBACKGROUND = "DailyActivities_ActivityTypes_PageBackground";
	public final static String DAILYACTIVITIES_ACTIVITYTYPES_TITLEBARBACKGROUND = "DailyActivities_ActivityTypes_TitlebarBackground";
	/**
	 * Excursions home keys for the browse-tours section header, both page orientations, a
	 * placeholder port graphic and the port list. The port list keys are its background, divider
	 * and alternating row background.
	 */
	public final static String EXCURSIONS_EXCURSIONSHOME_BROWSETOURSSECTIONHEADERBACKGROUND = "Excursions_ExcursionsHome_BrowseToursSectionHeaderBackground";
	public final static String EXCURSIONS_EXCURSIONSHOME_PAGEBACKGROUNDLANDSCAPE = "Excursions_ExcursionsHome_PageBackgroundLandscape";
	public final static String EXCURSIONS_EXCURSIONSHOME_PAGEBACKGROUNDPORTRAIT = "Excursions_ExcursionsHome_PageBackgroundPortrait";
	public final static String EXCURSIONS_EXCURSIONSHOME_PORTGRAPHICPLACEHOLDER = "Excursions_ExcursionsHome_PortGraphicPlaceholder";
	public final static String EXCURSIONS_EXCURSIONSHOME_PORTLISTBACKGROUND = "Excursions_ExcursionsHome_PortListBackground";
	public final static String EXCURSIONS_EXCURSIONSHOME_PORTLISTDIVIDER = "Excursions_ExcursionsHome_PortListDivider";
	public final static String EXCURSIONS_EXCURSIONSHOME_PORTLISTITEMALTERNATINGBACKGROUND = "Excursions_ExcursionsHome_PortListItemAlternatingBackground";

}
