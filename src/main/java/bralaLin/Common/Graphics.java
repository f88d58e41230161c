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
	 * Resources are named by these string values, not by the constant names. Renaming a constant
	 * only touches Java callers, while editing a value changes which resource is named.
	 */
	public static final String BOOK04_TOPICS_TITLEBARBACKGROUND = "Book04_Topics_TitlebarBackground";
	public static final String BOOK04_SECTIONSITEMS_PAGEBACKGROUND = "Book04_SectionsItems_PageBackground";
	public static final String BOOK04_SECTIONSITEMS_TITLEBARBACKGROUND = "Book04_SectionsItems_TitlebarBackground";
	/**
	 * Values spell the section list item background keys as "SectionListItem", while the pressed
	 * and selected keys say "SectionsListItem". For a new book, copy each value exactly rather
	 * than rebuilding it from a pattern.
	 */
	public static final String BOOK04_SECTIONSITEMS_SECTIONLISTITEMBACKGROUND = "Book04_SectionsItems_SectionListItemBackground";
	public static final String BOOK04_SECTIONSITEMS_SECTIONLISTITEMALTERNATINGBACKGROUND = "Book04_SectionsItems_SectionListItemAlternatingBackground";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTITEMPRESSEDBACKGROUND = "Book04_SectionsItems_SectionsListItemPressedBackground";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTITEMSELECTEDBACKGROUND = "Book04_SectionsItems_SectionsListItemSelectedBackground";
	/**
	 * Section items have their own list item set (background, alternating, pressed, selected),
	 * separate from the section list item set above. These values end in "Graphic" rather than
	 * "Background".
	 */
	public static final String BOOK04_SECTIONSITEMS_SECTIONITEMLISTITEMBACKGROUNDGRAPHIC = "Book04_SectionsItems_SectionItemListItemBackgroundGraphic";
	public static final String BOOK04_SECTIONSITEMS_SECTIONITEMLISTITEMALTERNATINGBACKGROUNDGRAPHIC = "Book04_SectionsItems_SectionItemListItemAlternatingBackgroundGraphic";
	public static final String BOOK04_SECTIONSITEMS_SECTIONITEMLISTITEMPRESSEDGRAPHIC = "Book04_SectionsItems_SectionItemListItemPressedGraphic";
	public static final String BOOK04_SECTIONSITEMS_SECTIONITEMLISTITEMSELECTEDGRAPHIC = "Book04_SectionsItems_SectionItemListItemSelectedGraphic";
	public static final String BOOK04_ITEMDETAILS_TITLEBARBACKGROUND = "Book04_ItemDetails_TitlebarBackground";
	/**
	 * For Book04 item details, only the portrait page background is defined here; there is no
	 * landscape counterpart.
	 */
	public static final String BOOK04_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT = "Book04_ItemDetails_PageBackgroundPortrait";
	/**
	 * The sections list with graphic comes as a background and selector pair, defined for Book04
	 * to Book07.
	 */
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICBACKGROUND = "Book04_SectionsItems_SectionsListWithGraphicBackground";
	public static final String BOOK04_SECTIONSITEMS_SECTIONSLISTWITHGRAPHICSELECTOR = "Book04_SectionsItems_SectionsListWithGraphicSelector";
	
	// Book05
	public static final String BOOK05_TOPICS_PAGEBACKGROUND = "Book05_Topics_PageBackground";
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
	 * Only Book06 and Book07 define the text-only sections list background and selector. Book04
	 * and Book05 have just the with-graphic pair.
	 */
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTTEXTONLYBACKGROUND = "Book06_SectionsItems_SectionsListTextOnlyBackground";
	public static final String BOOK06_SECTIONSITEMS_SECTIONSLISTTEXTONLYSELECTOR = "Book06_SectionsItems_SectionsListTextOnlySelector";

	// Book07
	public static final String BOOK07_TOPICS_PAGEBACKGROUND = "Book07_Topics_PageBackground";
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
	 * Book08 has only these two container entries. There is no BOOK08 constant for Topics or
	 * SectionsItems page, title bar or list backgrounds, although Book08 does have buttons, a
	 * divider, a selector and item details entries below.
	 */
	public static final String BOOK08_ITEMDETAILS_PAGEBACKGROUNDPORTRAIT = "Book08_ItemDetails_PageBackgroundPortrait";
	
	// Buttons
	// Book04
	public static final String BOOK04_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book04_SectionsItems_ItemUnselectedGraphic";
	public static final String BOOK04_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book04_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK04_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book04_SectionsItems_ItemPressedGraphic";

	// Book05
	public static final String BOOK05_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book05_SectionsItems_ItemUnselectedGraphic";
	public static final String BOOK05_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book05_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK05_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book05_SectionsItems_ItemPressedGraphic";
	/**
	 * The module home button comes in three states: unselected, selected and pressed. Book05 to
	 * Book08 define the set, and Book04 has none.
	 */
	public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book05_ItemDetails_ButtonModuleHomeUnselected";
	public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMESELECTED = "Book05_ItemDetails_ButtonModuleHomeSelected";
	public static final String BOOK05_ITEMDETAILS_BUTTONMODULEHOMEPRESSED  = "Book05_ItemDetails_ButtonModuleHomePressed";

	// Book06
	public static final String BOOK06_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book06_SectionsItems_ItemUnselectedGraphic";
	public static final String BOOK06_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book06_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK06_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book06_SectionsItems_ItemPressedGraphic";
	public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book06_ItemDetails_ButtonModuleHomeUnselected";
	public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMESELECTED = "Book06_ItemDetails_ButtonModuleHomeSelected";
	public static final String BOOK06_ITEMDETAILS_BUTTONMODULEHOMEPRESSED  = "Book06_ItemDetails_ButtonModuleHomePressed";

	// Book07
	public static final String BOOK07_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book07_SectionsItems_ItemUnselectedGraphic";
	public static final String BOOK07_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book07_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK07_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book07_SectionsItems_ItemPressedGraphic";
	public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book07_ItemDetails_ButtonModuleHomeUnselected";
	public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMESELECTED = "Book07_ItemDetails_ButtonModuleHomeSelected";
	public static final String BOOK07_ITEMDETAILS_BUTTONMODULEHOMEPRESSED  = "Book07_ItemDetails_ButtonModuleHomePressed";

	// Book08
	public static final String BOOK08_SECTIONSITEMS_ITEMUNSELECTEDGRAPHIC = "Book08_SectionsItems_ItemUnselectedGraphic";
	public static final String BOOK08_SECTIONSITEMS_ITEMSELECTEDGRAPHIC = "Book08_SectionsItems_ItemSelectedGraphic";
	public static final String BOOK08_SECTIONSITEMS_ITEMPRESSEDGRAPHIC = "Book08_SectionsItems_ItemPressedGraphic";
	public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMEUNSELECTED = "Book08_ItemDetails_ButtonModuleHomeUnselected";
	public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMESELECTED = "Book08_ItemDetails_ButtonModuleHomeSelected";
	public static final String BOOK08_ITEMDETAILS_BUTTONMODULEHOMEPRESSED  = "Book08_ItemDetails_ButtonModuleHomePressed";

	// Divider
	public static final String BOOK04_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book04_SectionsItems_ItemsListDivider";
	public static final String BOOK05_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book05_SectionsItems_ItemsListDivider";
	public static final String BOOK06_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book06_SectionsItems_ItemsListDivider";
	public static final String BOOK07_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book07_SectionsItems_ItemsListDivider";
	public static final String BOOK08_SECTIONSITEMS_ITEMSLISTDIVIDER = "Book08_SectionsItems_ItemsListDivider";
	
	// Selector
	public static final String BOOK04_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book04_SectionsItems_ItemsListSelector";
	public static final String BOOK05_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book05_SectionsItems_ItemsListSelector";
	public static final String BOOK06_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book06_SectionsItems_ItemsListSelector";
	public static final String BOOK07_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book07_SectionsItems_ItemsListSelector";
	public static final String BOOK08_SECTIONSITEMS_ITEMSLISTSELECTOR = "Book08_SectionsItems_ItemsListSelector";


	// Book05
	public static final String BOOK05_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE = "Book05_ItemDetails_PageBackgroundLandscape";
	public static final String BOOK05_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book05_ItemDetails_ItemGraphicContainerBackground";
	public static final String BOOK05_ITEMDETAILS_NAMEBACKGROUND = "Book05_ItemDetails_NameBackground";
	public static final String BOOK05_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book05_ItemDetails_DescriptionBackground";
	public static final String BOOK05_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book05_ItemDetails_AppBarContactMeGraphic";

	// Book06	
	public static final String BOOK06_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE = "Book06_ItemDetails_PageBackgroundLandscape";
	public static final String BOOK06_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book06_ItemDetails_ItemGraphicContainerBackground";
	public static final String BOOK06_ITEMDETAILS_NAMEBACKGROUND = "Book06_ItemDetails_NameBackground";
	public static final String BOOK06_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book06_ItemDetails_DescriptionBackground";
	public static final String BOOK06_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book06_ItemDetails_AppBarContactMeGraphic";

	// Book07
	public static final String BOOK07_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE = "Book07_ItemDetails_PageBackgroundLandscape";
	public static final String BOOK07_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book07_ItemDetails_ItemGraphicContainerBackground";
	public static final String BOOK07_ITEMDETAILS_NAMEBACKGROUND = "Book07_ItemDetails_NameBackground";
	public static final String BOOK07_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book07_ItemDetails_DescriptionBackground";
	public static final String BOOK07_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book07_ItemDetails_AppBarContactMeGraphic";
	
	// Book08	
	public static final String BOOK08_ITEMDETAILS_PAGEBACKGROUNDLANDSCAPE = "Book08_ItemDetails_PageBackgroundLandscape";
	public static final String BOOK08_ITEMDETAILS_ITEMGRAPHICCONTAINERBACKGROUND = "Book08_ItemDetails_ItemGraphicContainerBackground";
	public static final String BOOK08_ITEMDETAILS_NAMEBACKGROUND = "Book08_ItemDetails_NameBackground";
	public static final String BOOK08_ITEMDETAILS_DESCRIPTIONBACKGROUND = "Book08_ItemDetails_DescriptionBackground";
	public static final String BOOK08_ITEMDETAILS_APPBARCONTACTMEGRAPHIC = "Book08_ItemDetails_AppBarContactMeGraphic";
	
	

}
