package bralaLin.Common;

// String constants that name graphic resources, grouped by module and screen.
public class Graphics
{
	/**
	 * Each value is its constant's name in mixed case, with the same underscores: module, then
	 * screen, then graphic. For example, DAILYACTIVITIES_ACTIVITYDETAILS_PAGEBACKGROUND holds
	 * "DailyActivities_ActivityDetails_PageBackground". The constants are kept in alphabetical
	 * order by name. They are static final Strings with literal values, so Java copies each value
	 * into every class that reads it. After changing a value, recompile those classes too, or they
	 * keep the old string.
	 */
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMLEFT8 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomLeft8";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_FLIPCLOCKBOTTOMLEFT9 = "CruiseCountdown_CruiseCountdownHome_FlipclockBottomLeft9";
	/**
	 * Each flip clock position (Left, Middle, Right, in a Top and a Bottom row) has exactly ten
	 * names, one per decimal digit. The last character of the value is that digit, so a single
	 * digit 0 to 9 always has a name here, and a value of 10 or more has none.
	 */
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
	/**
	 * This is the full BottomRight set, digits 0 to 9. The suffix rule is the same as for
	 * BottomMiddle, so digit 7 gives "CruiseCountdown_CruiseCountdownHome_FlipclockBottomRight7".
	 */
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
	 * The Top row repeats the Bottom row's positions and digits. The top and bottom halves for one
	 * digit share the position word and the suffix, for example FlipclockTopLeft3 and
	 * FlipclockBottomLeft3. Renaming one half without the other breaks that pairing.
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
	/**
	 * This is the TopMiddle set, digits 0 to 9, with the suffix rule used by every flip clock
	 * position.
	 */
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
	/**
	 * This is the TopRight set, digits 0 to 9. It is the last of the six ten-name sets for this
	 * screen.
	 */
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
	 * The page background has one name per orientation and no name that covers both. Whatever
	 * reads these picks Landscape or Portrait itself.
	 */
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_PAGEBACKGROUNDLANDSCAPE = "CruiseCountdown_CruiseCountdownHome_PageBackgroundLandscape";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_PAGEBACKGROUNDPORTRAIT = "CruiseCountdown_CruiseCountdownHome_PageBackgroundPortrait";
	public final static String CRUISECOUNTDOWN_CRUISECOUNTDOWNHOME_TITLEBARBACKGROUND = "CruiseCountdown_CruiseCountdownHome_TitlebarBackground";
	/**
	 * The DailyActivities module has three screens here: ActivityDetails, ActivitySchedule and
	 * ActivityTypes.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ACTIVITYDATE = "DailyActivities_ActivityDetails_ActivityDate";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ACTIVITYTIME = "DailyActivities_ActivityDetails_ActivityTime";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ACTIVITYVENUE = "DailyActivities_ActivityDetails_ActivityVenue";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ADDITIONALTIMESBACKGROUND = "DailyActivities_ActivityDetails_AdditionalTimesBackground";
	/**
	 * Each button on this screen has three names, Pressed, Selected and Unselected. Adding a
	 * button in the same style means adding all three, with the state word placed after "Button".
	 */
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONPRESSED = "DailyActivities_ActivityDetails_AddToCalendarButtonPressed";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONSELECTED = "DailyActivities_ActivityDetails_AddToCalendarButtonSelected";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_ADDTOCALENDARBUTTONUNSELECTED = "DailyActivities_ActivityDetails_AddToCalendarButtonUnselected";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMEPRESSED = "DailyActivities_ActivityDetails_ButtonModuleHomePressed";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMESELECTED = "DailyActivities_ActivityDetails_ButtonModuleHomeSelected";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_BUTTONMODULEHOMEUNSELECTED = "DailyActivities_ActivityDetails_ButtonModuleHomeUnselected";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_DESCRIPTIONBACKGROUND = "DailyActivities_ActivityDetails_DescriptionBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_DESCRIPTIONCONTAINERBACKGROUND = "DailyActivities_ActivityDetails_DescriptionContainerBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_GRAPHICCONTAINERBACKGROUND = "DailyActivities_ActivityDetails_GraphicContainerBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_HEADERDETAILSBACKGROUND = "DailyActivities_ActivityDetails_HeaderDetailsBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_NAMEBACKGROUND = "DailyActivities_ActivityDetails_NameBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_PAGEBACKGROUND = "DailyActivities_ActivityDetails_PageBackground";
	public final static String DAILYACTIVITIES_ACTIVITYDETAILS_TITLEBARBACKGROUND = "DailyActivities_ActivityDetails_TitlebarBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTBACKGROUND = "DailyActivities_ActivitySchedule_ActivitiesListBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTDIVIDER = "DailyActivities_ActivitySchedule_ActivitiesListDivider";
	/**
	 * List rows have a plain and an alternating background. Both names exist so that neighbouring
	 * rows can differ.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTITEMALTERNATINGBACKGROUND = "DailyActivities_ActivitySchedule_ActivitiesListItemAlternatingBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTITEMBACKGROUND = "DailyActivities_ActivitySchedule_ActivitiesListItemBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_ACTIVITIESLISTSELECTOR = "DailyActivities_ActivitySchedule_ActivitiesListSelector";
	/**
	 * On this screen the state word sits before "Graphic", unlike the ActivityDetails buttons,
	 * where it ends the name. Naming does not follow one scheme across screens, so copy the exact
	 * string rather than building it.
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
	 * The day picker has a container background and a separate header background. They are two
	 * names, not one.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_DAYLISTPICKERCONTAINERBACKGROUND = "DailyActivities_ActivitySchedule_DayListPickerContainerBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_LISTPICKERHEADERBACKGROUND = "DailyActivities_ActivitySchedule_ListPickerHeaderBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_PAGEBACKGROUND = "DailyActivities_ActivitySchedule_PageBackground";
	public final static String DAILYACTIVITIES_ACTIVITYSCHEDULE_TITLEBARBACKGROUND = "DailyActivities_ActivitySchedule_TitlebarBackground";
	/**
	 * ActivityTypes has only a page background and a title bar background.
	 */
	public final static String DAILYACTIVITIES_ACTIVITYTYPES_PAGEBACKGROUND = "DailyActivities_ActivityTypes_PageBackground";
	public final static String DAILYACTIVITIES_ACTIVITYTYPES_TITLEBARBACKGROUND = "DailyActivities_ActivityTypes_TitlebarBackground";
	/**
	 * The Excursions home screen has a section header graphic for its browse-tours area.
	 */
	public final static String EXCURSIONS_EXCURSIONSHOME_BROWSETOURSSECTIONHEADERBACKGROUND = "Excursions_ExcursionsHome_BrowseToursSectionHeaderBackground";
	/**
	 * As on the countdown screen, the page background comes as a Landscape and Portrait pair.
	 */
	public final static String EXCURSIONS_EXCURSIONSHOME_PAGEBACKGROUNDLANDSCAPE = "Excursions_ExcursionsHome_PageBackgroundLandscape";
	public final static String EXCURSIONS_EXCURSIONSHOME_PAGEBACKGROUNDPORTRAIT = "Excursions_ExcursionsHome_PageBackgroundPortrait";
	/**
	 * This name is for a placeholder port graphic. The string itself says nothing about when it is
	 * shown.
	 */
	public final static String EXCURSIONS_EXCURSIONSHOME_PORTGRAPHICPLACEHOLDER = "Excursions_ExcursionsHome_PortGraphicPlaceholder";
	/**
	 * The port list uses the same background, divider and alternating-row naming as the activities
	 * list.
	 */
	public final static String EXCURSIONS_EXCURSIONSHOME_PORTLISTBACKGROUND = "Excursions_ExcursionsHome_PortListBackground";
	public final static String EXCURSIONS_EXCURSIONSHOME_PORTLISTDIVIDER = "Excursions_ExcursionsHome_PortListDivider";
	public final static String EXCURSIONS_EXCURSIONSHOME_PORTLISTITEMALTERNATINGBACKGROUND = "Excursions_ExcursionsHome_PortListItemAlternatingBackground";
}
