package bralaLin.Resources;

public final class R {

    public static final class style {

        /**************************************************/
        //	ncl_Book05_ItemDetails
        /**************************************************/
        public static final int ncl_Book05_ItemDetails_ContactMeConfirmation_Message=0x7f0b00f1;
        public static final int ncl_Book05_ItemDetails_ContactMeThankYou_Dialog=0x7f0b00f2;
        public static final int ncl_Book05_ItemDetails_ContactMeThankYou_Message=0x7f0b00f3;
        public static final int ncl_Book05_ItemDetails_ItemBannerGraphic=0x7f0b00f4;
        public static final int ncl_Book05_ItemDetails_ItemDescription=0x7f0b00f5;
        public static final int ncl_Book05_ItemDetails_ItemDescriptionContainer=0x7f0b00f6;
        public static final int ncl_Book05_ItemDetails_ItemGraphic=0x7f0b00f7;
        public static final int ncl_Book05_ItemDetails_ItemGraphicContainer=0x7f0b00f8;
        public static final int ncl_Book05_ItemDetails_ItemName=0x7f0b00f9;
        public static final int ncl_Book05_ItemDetails_Page=0x7f0b00fa;
        
        /**************************************************/
        //	ncl_Book05_SectionsItems
        /**************************************************/
        public static final int ncl_Book05_SectionsItems_ItemContainer=0x7f0b00fb;
        public static final int ncl_Book05_SectionsItems_ItemGraphic=0x7f0b00fc;
        public static final int ncl_Book05_SectionsItems_ItemText=0x7f0b00fd;
        public static final int ncl_Book05_SectionsItems_ItemsList=0x7f0b00fe;
        public static final int ncl_Book05_SectionsItems_ItemsLoadingGraphic=0x7f0b00ff;
        public static final int ncl_Book05_SectionsItems_ItemsLoadingText=0x7f0b0100;
        public static final int ncl_Book05_SectionsItems_Page=0x7f0b0101;
        public static final int ncl_Book05_SectionsItems_SectionGraphic=0x7f0b0102;
        public static final int ncl_Book05_SectionsItems_SectionGraphicText=0x7f0b0103;
        public static final int ncl_Book05_SectionsItems_SectionItemsContainer=0x7f0b0104;
        public static final int ncl_Book05_SectionsItems_SectionText=0x7f0b0105;
        public static final int ncl_Book05_SectionsItems_SectionsItemsExpandableListItem=0x7f0b0106;
        public static final int ncl_Book05_SectionsItems_SectionsList=0x7f0b0107;
        public static final int ncl_Book05_SectionsItems_SectionsListDivider=0x7f0b0108;
        
        /**************************************************/
        //	ncl_Book05_Topics
        /**************************************************/
        public static final int ncl_Book05_Topics_NoTopics=0x7f0b0109;
        public static final int ncl_Book05_Topics_Page=0x7f0b010a;
        public static final int ncl_Book05_Topics_TopicButton=0x7f0b010b;
        public static final int ncl_Book05_Topics_TopicButtonGraphic=0x7f0b010c;
        public static final int ncl_Book05_Topics_TopicButtonGraphicContainer=0x7f0b010d;
        public static final int ncl_Book05_Topics_TopicButtonPlaceholderContainer=0x7f0b010e;
        public static final int ncl_Book05_Topics_TopicButtonPlaceholderText=0x7f0b010f;
        public static final int ncl_Book05_Topics_TopicButtonText=0x7f0b0110;
        public static final int ncl_Book05_Topics_TopicsGrid=0x7f0b0111;
        
        /**************************************************/
        //	ncl_Book06_ItemDetails
        /**************************************************/
        public static final int ncl_Book06_ItemDetails_ButtonModuleHome=0x7f0b0112;
        public static final int ncl_Book06_ItemDetails_ButtonModuleHomeBanner=0x7f0b0113;
        public static final int ncl_Book06_ItemDetails_ContactMeConfirmation_Dialog=0x7f0b0114;
        public static final int ncl_Book06_ItemDetails_ContactMeConfirmation_Message=0x7f0b0115;
        public static final int ncl_Book06_ItemDetails_ContactMeThankYou_Dialog=0x7f0b0116;
        public static final int ncl_Book06_ItemDetails_ContactMeThankYou_Message=0x7f0b0117;
        public static final int ncl_Book06_ItemDetails_ItemBannerGraphic=0x7f0b0118;
        public static final int ncl_Book06_ItemDetails_ItemDescription=0x7f0b0119;
        public static final int ncl_Book06_ItemDetails_ItemDescriptionContainer=0x7f0b011a;
        public static final int ncl_Book06_ItemDetails_ItemGraphic=0x7f0b011b;
        public static final int ncl_Book06_ItemDetails_ItemGraphicContainer=0x7f0b011c;
        public static final int ncl_Book06_ItemDetails_ItemName=0x7f0b011d;
        public static final int ncl_Book06_ItemDetails_Page=0x7f0b011e;
        
        /**************************************************/
        //	ncl_Book06_SectionsItems
        /**************************************************/
        public static final int ncl_Book06_SectionsItems_ItemContainer=0x7f0b011f;
        public static final int ncl_Book06_SectionsItems_ItemGraphic=0x7f0b0120;
        public static final int ncl_Book06_SectionsItems_ItemText=0x7f0b0121;
        public static final int ncl_Book06_SectionsItems_ItemsList=0x7f0b0122;
        public static final int ncl_Book06_SectionsItems_ItemsLoadingGraphic=0x7f0b0123;
        public static final int ncl_Book06_SectionsItems_ItemsLoadingText=0x7f0b0124;
        public static final int ncl_Book06_SectionsItems_Page=0x7f0b0125;
        public static final int ncl_Book06_SectionsItems_SectionGraphic=0x7f0b0126;
        public static final int ncl_Book06_SectionsItems_SectionGraphicText=0x7f0b0127;
        public static final int ncl_Book06_SectionsItems_SectionItemsContainer=0x7f0b0128;
        public static final int ncl_Book06_SectionsItems_SectionText=0x7f0b0129;
        public static final int ncl_Book06_SectionsItems_SectionsItemsExpandableListItem=0x7f0b012a;
        public static final int ncl_Book06_SectionsItems_SectionsList=0x7f0b012b;
        public static final int ncl_Book06_SectionsItems_SectionsListDivider=0x7f0b012c;
        
        /**************************************************/
        //	ncl_Book06_Topics
        /**************************************************/
        public static final int ncl_Book06_Topics_NoTopics=0x7f0b012d;
        public static final int ncl_Book06_Topics_Page=0x7f0b012e;
        public static final int ncl_Book06_Topics_TopicButton=0x7f0b012f;
        public static final int ncl_Book06_Topics_TopicButtonGraphic=0x7f0b0130;
        public static final int ncl_Book06_Topics_TopicButtonGraphicContainer=0x7f0b0131;
        public static final int ncl_Book06_Topics_TopicButtonPlaceholderContainer=0x7f0b0132;
        public static final int ncl_Book06_Topics_TopicButtonPlaceholderText=0x7f0b0133;
        public static final int ncl_Book06_Topics_TopicButtonText=0x7f0b0134;
        public static final int ncl_Book06_Topics_TopicsGrid=0x7f0b0135;
        
        /**************************************************/
        //	ncl_Book07_ItemDetails
        /**************************************************/
        public static final int ncl_Book07_ItemDetails_ButtonModuleHome=0x7f0b0136;
        public static final int ncl_Book07_ItemDetails_ButtonModuleHomeBanner=0x7f0b0137;
        public static final int ncl_Book07_ItemDetails_ContactMeConfirmation_Dialog=0x7f0b0138;
        public static final int ncl_Book07_ItemDetails_ContactMeConfirmation_Message=0x7f0b0139;
        public static final int ncl_Book07_ItemDetails_ContactMeThankYou_Dialog=0x7f0b013a;
        public static final int ncl_Book07_ItemDetails_ContactMeThankYou_Message=0x7f0b013b;
        public static final int ncl_Book07_ItemDetails_ItemBannerGraphic=0x7f0b013c;
        public static final int ncl_Book07_ItemDetails_ItemDescription=0x7f0b013d;
        public static final int ncl_Book07_ItemDetails_ItemDescriptionContainer=0x7f0b013e;
        public static final int ncl_Book07_ItemDetails_ItemGraphic=0x7f0b013f;
        public static final int ncl_Book07_ItemDetails_ItemGraphicContainer=0x7f0b0140;
        public static final int ncl_Book07_ItemDetails_ItemName=0x7f0b0141;
        public static final int ncl_Book07_ItemDetails_Page=0x7f0b0142;
        
        /**************************************************/
        //	ncl_Book07_SectionsItems
        /**************************************************/
        public static final int ncl_Book07_SectionsItems_ItemContainer=0x7f0b0143;
        public static final int ncl_Book07_SectionsItems_ItemGraphic=0x7f0b0144;
        public static final int ncl_Book07_SectionsItems_ItemText=0x7f0b0145;
        public static final int ncl_Book07_SectionsItems_ItemsList=0x7f0b0146;
        public static final int ncl_Book07_SectionsItems_ItemsLoadingGraphic=0x7f0b0147;
        public static final int ncl_Book07_SectionsItems_ItemsLoadingText=0x7f0b0148;
        public static final int ncl_Book07_SectionsItems_Page=0x7f0b0149;
        public static final int ncl_Book07_SectionsItems_SectionGraphic=0x7f0b014a;
        public static final int ncl_Book07_SectionsItems_SectionGraphicText=0x7f0b014b;
        public static final int ncl_Book07_SectionsItems_SectionItemsContainer=0x7f0b014c;
        public static final int ncl_Book07_SectionsItems_SectionText=0x7f0b014d;
        public static final int ncl_Book07_SectionsItems_SectionsItemsExpandableListItem=0x7f0b014e;
        public static final int ncl_Book07_SectionsItems_SectionsList=0x7f0b014f;
        public static final int ncl_Book07_SectionsItems_SectionsListDivider=0x7f0b0150;
        
        /**************************************************/
        //	ncl_Book07_Topics
        /**************************************************/
        public static final int ncl_Book07_Topics_NoTopics=0x7f0b0151;
        public static final int ncl_Book07_Topics_Page=0x7f0b0152;
        public static final int ncl_Book07_Topics_TopicButton=0x7f0b0153;
        public static final int ncl_Book07_Topics_TopicButtonGraphic=0x7f0b0154;
        public static final int ncl_Book07_Topics_TopicButtonGraphicContainer=0x7f0b0155;
        public static final int ncl_Book07_Topics_TopicButtonPlaceholderContainer=0x7f0b0156;
        public static final int ncl_Book07_Topics_TopicButtonPlaceholderText=0x7f0b0157;
        public static final int ncl_Book07_Topics_TopicButtonText=0x7f0b0158;
        public static final int ncl_Book07_Topics_TopicsGrid=0x7f0b0159;
        
        /**************************************************/
        //	ncl_Book08_ItemDetails
        /**************************************************/
        public static final int ncl_Book08_ItemDetails_ButtonModuleHome=0x7f0b015a;
        public static final int ncl_Book08_ItemDetails_ButtonModuleHomeBanner=0x7f0b015b;
        public static final int ncl_Book08_ItemDetails_ContactMeConfirmation_Dialog=0x7f0b015c;
        public static final int ncl_Book08_ItemDetails_ContactMeConfirmation_Message=0x7f0b015d;
        public static final int ncl_Book08_ItemDetails_ContactMeThankYou_Dialog=0x7f0b015e;
        public static final int ncl_Book08_ItemDetails_ContactMeThankYou_Message=0x7f0b015f;
        public static final int ncl_Book08_ItemDetails_ItemBannerGraphic=0x7f0b0160;
        public static final int ncl_Book08_ItemDetails_ItemDescription=0x7f0b0161;
        public static final int ncl_Book08_ItemDetails_ItemDescriptionContainer=0x7f0b0162;
        public static final int ncl_Book08_ItemDetails_ItemGraphic=0x7f0b0163;
        public static final int ncl_Book08_ItemDetails_ItemGraphicContainer=0x7f0b0164;
        public static final int ncl_Book08_ItemDetails_ItemName=0x7f0b0165;
        public static final int ncl_Book08_ItemDetails_Page=0x7f0b0166;
        
        /**************************************************/
        //	ncl_Book08_SectionsItems
        /**************************************************/
        public static final int ncl_Book08_SectionsItems_ItemContainer=0x7f0b0167;
        public static final int ncl_Book08_SectionsItems_ItemGraphic=0x7f0b0168;
        public static final int ncl_Book08_SectionsItems_ItemText=0x7f0b0169;
        public static final int ncl_Book08_SectionsItems_ItemsList=0x7f0b016a;
        public static final int ncl_Book08_SectionsItems_ItemsLoadingGraphic=0x7f0b016b;
        public static final int ncl_Book08_SectionsItems_ItemsLoadingText=0x7f0b016c;
        public static final int ncl_Book08_SectionsItems_Page=0x7f0b016d;
        public static final int ncl_Book08_SectionsItems_SectionGraphic=0x7f0b016e;
        public static final int ncl_Book08_SectionsItems_SectionGraphicText=0x7f0b016f;
        public static final int ncl_Book08_SectionsItems_SectionItemsContainer=0x7f0b0170;
        public static final int ncl_Book08_SectionsItems_SectionText=0x7f0b0171;
        public static final int ncl_Book08_SectionsItems_SectionsItemsExpandableListItem=0x7f0b0172;
        public static final int ncl_Book08_SectionsItems_SectionsList=0x7f0b0173;
        public static final int ncl_Book08_SectionsItems_SectionsListDivider=0x7f0b0174;
        
        /**************************************************/
        //	ncl_Book08_Topics
        /**************************************************/
        public static final int ncl_Book08_Topics_NoTopics=0x7f0b0175;
        public static final int ncl_Book08_Topics_Page=0x7f0b0176;
        public static final int ncl_Book08_Topics_TopicButton=0x7f0b0177;
        public static final int ncl_Book08_Topics_TopicButtonGraphic=0x7f0b0178;
        public static final int ncl_Book08_Topics_TopicButtonGraphicContainer=0x7f0b0179;
        public static final int ncl_Book08_Topics_TopicButtonPlaceholderContainer=0x7f0b017a;
        public static final int ncl_Book08_Topics_TopicButtonPlaceholderText=0x7f0b017b;
        public static final int ncl_Book08_Topics_TopicButtonText=0x7f0b017c;
        public static final int ncl_Book08_Topics_TopicsGrid=0x7f0b017d;
        
        /**************************************************/
        //	ncl_Book09_ItemDetails
        /**************************************************/
        public static final int ncl_Book09_ItemDetails_ButtonModuleHome=0x7f0b017e;
        public static final int ncl_Book09_ItemDetails_ButtonModuleHomeBanner=0x7f0b017f;
        public static final int ncl_Book09_ItemDetails_ContactMeConfirmation_Dialog=0x7f0b0180;
        public static final int ncl_Book09_ItemDetails_ContactMeConfirmation_Message=0x7f0b0181;
        public static final int ncl_Book09_ItemDetails_ContactMeThankYou_Dialog=0x7f0b0182;
        public static final int ncl_Book09_ItemDetails_ContactMeThankYou_Message=0x7f0b0183;
        public static final int ncl_Book09_ItemDetails_ItemBannerGraphic=0x7f0b0184;
        public static final int ncl_Book09_ItemDetails_ItemDescription=0x7f0b0185;
        public static final int ncl_Book09_ItemDetails_ItemDescriptionContainer=0x7f0b0186;
        public static final int ncl_Book09_ItemDetails_ItemGraphic=0x7f0b0187;
        public static final int ncl_Book09_ItemDetails_ItemGraphicContainer=0x7f0b0188;
        public static final int ncl_Book09_ItemDetails_ItemName=0x7f0b0189;
        public static final int ncl_Book09_ItemDetails_Page=0x7f0b018a;
        
        /**************************************************/
        //	ncl_Book09_SectionsItems
        /**************************************************/
        public static final int ncl_Book09_SectionsItems_ItemContainer=0x7f0b018b;
        public static final int ncl_Book09_SectionsItems_ItemGraphic=0x7f0b018c;
        public static final int ncl_Book09_SectionsItems_ItemText=0x7f0b018d;
        public static final int ncl_Book09_SectionsItems_ItemsList=0x7f0b018e;
        public static final int ncl_Book09_SectionsItems_ItemsLoadingGraphic=0x7f0b018f;
        public static final int ncl_Book09_SectionsItems_ItemsLoadingText=0x7f0b0190;
        public static final int ncl_Book09_SectionsItems_Page=0x7f0b0191;
        public static final int ncl_Book09_SectionsItems_SectionGraphic=0x7f0b0192;
        public static final int ncl_Book09_SectionsItems_SectionGraphicText=0x7f0b0193;
        public static final int ncl_Book09_SectionsItems_SectionItemsContainer=0x7f0b0194;
        public static final int ncl_Book09_SectionsItems_SectionText=0x7f0b0195;
        public static final int ncl_Book09_SectionsItems_SectionsItemsExpandableListItem=0x7f0b0196;
        public static final int ncl_Book09_SectionsItems_SectionsList=0x7f0b0197;
        public static final int ncl_Book09_SectionsItems_SectionsListDivider=0x7f0b0198;
        
        /**************************************************/
        //	ncl_Book09_Topics
        /**************************************************/
        public static final int ncl_Book09_Topics_NoTopics=0x7f0b0199;
        public static final int ncl_Book09_Topics_Page=0x7f0b019a;
        public static final int ncl_Book09_Topics_TopicButton=0x7f0b019b;
        public static final int ncl_Book09_Topics_TopicButtonGraphic=0x7f0b019c;
        public static final int ncl_Book09_Topics_TopicButtonGraphicContainer=0x7f0b019d;
        public static final int ncl_Book09_Topics_TopicButtonPlaceholderContainer=0x7f0b019e;
        public static final int ncl_Book09_Topics_TopicButtonPlaceholderText=0x7f0b019f;
        public static final int ncl_Book09_Topics_TopicButtonText=0x7f0b01a0;
        public static final int ncl_Book09_Topics_TopicsGrid=0x7f0b01a1;
        
        /**************************************************/
        //	ncl_Book10_ItemDetails
        /**************************************************/
        public static final int ncl_Book10_ItemDetails_ButtonModuleHome=0x7f0b01a2;
        public static final int ncl_Book10_ItemDetails_ButtonModuleHomeBanner=0x7f0b01a3;
        public static final int ncl_Book10_ItemDetails_ContactMeConfirmation_Dialog=0x7f0b01a4;
        public static final int ncl_Book10_ItemDetails_ContactMeConfirmation_Message=0x7f0b01a5;
        public static final int ncl_Book10_ItemDetails_ContactMeThankYou_Dialog=0x7f0b01a6;
        public static final int ncl_Book10_ItemDetails_ContactMeThankYou_Message=0x7f0b01a7;
        public static final int ncl_Book10_ItemDetails_ItemBannerGraphic=0x7f0b01a8;
        public static final int ncl_Book10_ItemDetails_ItemDescription=0x7f0b01a9;
        public static final int ncl_Book10_ItemDetails_ItemDescriptionContainer=0x7f0b01aa;
        public static final int ncl_Book10_ItemDetails_ItemGraphic=0x7f0b01ab;
        public static final int ncl_Book10_ItemDetails_ItemGraphicContainer=0x7f0b01ac;
        public static final int ncl_Book10_ItemDetails_ItemName=0x7f0b01ad;
        public static final int ncl_Book10_ItemDetails_Page=0x7f0b01ae;
        
        /**************************************************/
        //	ncl_Book10_SectionsItems
        /**************************************************/
        public static final int ncl_Book10_SectionsItems_ItemContainer=0x7f0b01af;
        public static final int ncl_Book10_SectionsItems_ItemGraphic=0x7f0b01b0;
        public static final int ncl_Book10_SectionsItems_ItemText=0x7f0b01b1;
        public static final int ncl_Book10_SectionsItems_ItemsList=0x7f0b01b2;
        public static final int ncl_Book10_SectionsItems_ItemsLoadingGraphic=0x7f0b01b3;
        public static final int ncl_Book10_SectionsItems_ItemsLoadingText=0x7f0b01b4;
        public static final int ncl_Book10_SectionsItems_Page=0x7f0b01b5;
        public static final int ncl_Book10_SectionsItems_SectionGraphic=0x7f0b01b6;
        public static final int ncl_Book10_SectionsItems_SectionGraphicText=0x7f0b01b7;
        public static final int ncl_Book10_SectionsItems_SectionItemsContainer=0x7f0b01b8;
        public static final int ncl_Book10_SectionsItems_SectionText=0x7f0b01b9;
        public static final int ncl_Book10_SectionsItems_SectionsItemsExpandableListItem=0x7f0b01ba;
        public static final int ncl_Book10_SectionsItems_SectionsList=0x7f0b01bb;
        public static final int ncl_Book10_SectionsItems_SectionsListDivider=0x7f0b01bc;
        
        /**************************************************/
        //	ncl_Book10_Topics
        /**************************************************/
        public static final int ncl_Book10_Topics_NoTopics=0x7f0b01bd;
        public static final int ncl_Book10_Topics_Page=0x7f0b01be;
        public static final int ncl_Book10_Topics_TopicButton=0x7f0b01bf;
        public static final int ncl_Book10_Topics_TopicButtonGraphic=0x7f0b01c0;
        public static final int ncl_Book10_Topics_TopicButtonGraphicContainer=0x7f0b01c1;
        public static final int ncl_Book10_Topics_TopicButtonPlaceholderContainer=0x7f0b01c2;
        public static final int ncl_Book10_Topics_TopicButtonPlaceholderText=0x7f0b01c3;
        public static final int ncl_Book10_Topics_TopicButtonText=0x7f0b01c4;
        public static final int ncl_Book10_Topics_TopicsGrid=0x7f0b01c5;
        
        /**************************************************/
        //	ncl_CabinMessaging_ComposeMessage
        /**************************************************/
        public static final int ncl_CabinMessaging_ComposeMessage_Divider=0x7f0b01c6;
        public static final int ncl_CabinMessaging_ComposeMessage_From=0x7f0b01c7;
        public static final int ncl_CabinMessaging_ComposeMessage_FromLabel=0x7f0b01c8;
        public static final int ncl_CabinMessaging_ComposeMessage_HighPriorityCheckBox=0x7f0b01c9;
        public static final int ncl_CabinMessaging_ComposeMessage_HighPriorityContainer=0x7f0b01ca;
        public static final int ncl_CabinMessaging_ComposeMessage_HighPriorityLabel=0x7f0b01cb;
        public static final int ncl_CabinMessaging_ComposeMessage_MessageEdit=0x7f0b01cc;
        public static final int ncl_CabinMessaging_ComposeMessage_MessageLabel=0x7f0b01cd;
        public static final int ncl_CabinMessaging_ComposeMessage_Page=0x7f0b01ce;
        public static final int ncl_CabinMessaging_ComposeMessage_SubjectEdit=0x7f0b01cf;
        public static final int ncl_CabinMessaging_ComposeMessage_SubjectLabel=0x7f0b01d0;
        public static final int ncl_CabinMessaging_ComposeMessage_To=0x7f0b01d1;
        public static final int ncl_CabinMessaging_ComposeMessage_ToLabel=0x7f0b01d2;
        
        /**************************************************/
        //	ncl_CabinMessaging_MessageCategoryList
        /**************************************************/
        public static final int ncl_CabinMessaging_MessageCategoryList_ButtonCancel=0x7f0b01d3;
        public static final int ncl_CabinMessaging_MessageCategoryList_ButtonSave=0x7f0b01d4;
        public static final int ncl_CabinMessaging_MessageCategoryList_CategoryList=0x7f0b01d5;
        public static final int ncl_CabinMessaging_MessageCategoryList_CategoryListItem=0x7f0b01d6;
        public static final int ncl_CabinMessaging_MessageCategoryList_CategoryName=0x7f0b01d7;
        public static final int ncl_CabinMessaging_MessageCategoryList_CheckGraphic=0x7f0b01d8;
        public static final int ncl_CabinMessaging_MessageCategoryList_FooterContainer=0x7f0b01d9;
        public static final int ncl_CabinMessaging_MessageCategoryList_Instructions=0x7f0b01da;
        public static final int ncl_CabinMessaging_MessageCategoryList_InstructionsContainer=0x7f0b01db;
        
        /**************************************************/
        //	ncl_CabinMessaging_MessageDetails
        /**************************************************/
        public static final int ncl_CabinMessaging_MessageDetails_ConfirmDeleteMessage=0x7f0b01dc;
        public static final int ncl_CabinMessaging_MessageDetails_ConfirmDeleteMessageText=0x7f0b01dd;
        public static final int ncl_CabinMessaging_MessageDetails_ContactMeThankYouDialog=0x7f0b01de;
        public static final int ncl_CabinMessaging_MessageDetails_ContactMeThankYouMessage=0x7f0b01df;
        public static final int ncl_CabinMessaging_MessageDetails_Divider=0x7f0b01e0;
        public static final int ncl_CabinMessaging_MessageDetails_From=0x7f0b01e1;
        public static final int ncl_CabinMessaging_MessageDetails_FromLabel=0x7f0b01e2;
        public static final int ncl_CabinMessaging_MessageDetails_Header=0x7f0b01e3;
        public static final int ncl_CabinMessaging_MessageDetails_ImageMessage=0x7f0b01e4;
        public static final int ncl_CabinMessaging_MessageDetails_Page=0x7f0b01e5;
        public static final int ncl_CabinMessaging_MessageDetails_Subject=0x7f0b01e6;
        public static final int ncl_CabinMessaging_MessageDetails_SubjectLabel=0x7f0b01e7;
        public static final int ncl_CabinMessaging_MessageDetails_TextMessage=0x7f0b01e8;
        public static final int ncl_CabinMessaging_MessageDetails_TextMessageContainer=0x7f0b01e9;
        
        /**************************************************/
        //	ncl_CabinMessaging_MessageList
        /**************************************************/
        public static final int ncl_CabinMessaging_MessageList_From=0x7f0b01ea;
        public static final int ncl_CabinMessaging_MessageList_MessageGraphic=0x7f0b01eb;
        public static final int ncl_CabinMessaging_MessageList_MessageList=0x7f0b01ec;
        public static final int ncl_CabinMessaging_MessageList_MessageListItem=0x7f0b01ed;
        public static final int ncl_CabinMessaging_MessageList_NoMessages=0x7f0b01ee;
        public static final int ncl_CabinMessaging_MessageList_Page=0x7f0b01ef;
        

    }

}
