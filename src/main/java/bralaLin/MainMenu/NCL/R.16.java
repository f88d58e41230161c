package bralaLin.MainMenu.NCL;

/**
 * This file is an excerpt of the resource class R. It holds the nested classes
 * for drawable, dimen, color, bool, attr, array and anim resource IDs.
 */
public final class R {
    public static final class attr {
        public static final int behindOffset=0x7f010004;
        public static final int behindScrollScale=0x7f010006;
        public static final int behindWidth=0x7f010005;
        public static final int digiFont_customTypeface=0x7f010000;
        public static final int mode=0x7f010001;
        public static final int viewAbove=0x7f010002;
        public static final int viewBehind=0x7f010003;
        public static final int touchModeAbove=0x7f010007;
        public static final int touchModeBehind=0x7f010008;
        public static final int shadowDrawable=0x7f010009;
        public static final int shadowWidth=0x7f01000a;
        public static final int fadeEnabled=0x7f01000b;
        public static final int fadeDegree=0x7f01000c;
        public static final int selectorEnabled=0x7f01000d;
        public static final int selectorDrawable=0x7f01000e;
    }
    public static final class dimen {
        public static final int list_padding=0x7f090000;
        public static final int shadow_width=0x7f090001;
        public static final int slidingmenu_offset=0x7f090002;
    }
    public static final class bool {
        public static final int QosEnabled=0x7f080000;
    }
    public static final class color {
        public static final int expandablelist_selector=0x7f0c0000;
    }

    public static final class anim {
        public static final int expandablelist_translate=0x7f040000;
        public static final int expander_indicator_rotate=0x7f040001;
        public static final int imageview_scale_click=0x7f040002;
        public static final int loading_graphic=0x7f040003;
        public static final int loading_graphic2=0x7f040004;
        public static final int page_scaletozero=0x7f040005;
        public static final int text_fadein=0x7f040006;
        public static final int text_fadeout=0x7f040007;
    }

    public static final class array{
        public static final int ncl_about_keys=0x7f060000;
        public static final int ncl_about_values=0x7f060001;

        public static final int ncl_accountreview_keys=0x7f060002;
        public static final int ncl_accountreview_values=0x7f060003;

        public static final int ncl_book01_keys=0x7f060004;
        public static final int ncl_book01_values=0x7f060005;
                
        public static final int ncl_book02_keys=0x7f060006;
        public static final int ncl_book02_values=0x7f060007;
                
        public static final int ncl_book03_keys=0x7f060008;
        public static final int ncl_book03_values=0x7f060009;
                
        public static final int ncl_book04_keys=0x7f06000a;
        public static final int ncl_book04_values=0x7f06000b;
                
        public static final int ncl_book05_keys=0x7f06000c;
        public static final int ncl_book05_values=0x7f06000d;
                
        public static final int ncl_book06_keys=0x7f06000e;
        public static final int ncl_book06_values=0x7f06000f;
                
        public static final int ncl_book07_keys=0x7f060010;
        public static final int ncl_book07_values=0x7f060011;
                
        public static final int ncl_book08_keys=0x7f060012;
        public static final int ncl_book08_values=0x7f060013;
                
        public static final int ncl_book09_keys=0x7f060014;
        public static final int ncl_book09_values=0x7f060015;
                
        public static final int ncl_book10_keys=0x7f060016;
        public static final int ncl_book10_values=0x7f060017;
        
        public static final int ncl_cabinmessaging_keys=0x7f060018;
        public static final int ncl_cabinmessaging_values=0x7f060019;
                
        public static final int ncl_chat_keys=0x7f06001a;
        public static final int ncl_chat_values=0x7f06001b;
                
        public static final int ncl_common_keys=0x7f06001c;
        public static final int ncl_common_values=0x7f06001d;
                
        public static final int ncl_cruisecountdown_keys=0x7f06001e;
        public static final int ncl_cruisecountdown_values=0x7f06001f;
                
        public static final int ncl_dailyactivities_keys=0x7f060020;
        public static final int ncl_dailyactivities_values=0x7f060021;
                
        public static final int ncl_excursions_keys=0x7f060022;
        public static final int ncl_excursions_values=0x7f060023;

        public static final int ncl_fullmenu_keys=0x7f060024;
        public static final int ncl_fullmenu_values=0x7f060025;
        
        public static final int ncl_imageitem01_keys=0x7f060026;
        public static final int ncl_imageitem01_values=0x7f060027;
                
        public static final int ncl_imageitem02_keys=0x7f060028;
        public static final int ncl_imageitem02_values=0x7f060029;
                
        public static final int ncl_imageitem03_keys=0x7f06002a;
        public static final int ncl_imageitem03_values=0x7f06002b;
                
        public static final int ncl_imageitem04_keys=0x7f06002c;
        public static final int ncl_imageitem04_values=0x7f06002d;
                
        public static final int ncl_imageitem05_keys=0x7f06002e;
        public static final int ncl_imageitem05_values=0x7f06002f;
                
        public static final int ncl_imageitem06_keys=0x7f060030;
        public static final int ncl_imageitem06_values=0x7f060031;
                
        public static final int ncl_imageitem07_keys=0x7f060032;
        public static final int ncl_imageitem07_values=0x7f060033;
                
        public static final int ncl_imageitem08_keys=0x7f060034;
        public static final int ncl_imageitem08_values=0x7f060035;
                
        public static final int ncl_imageitem09_keys=0x7f060036;
        public static final int ncl_imageitem09_values=0x7f060037;
                
        public static final int ncl_imageitem10_keys=0x7f060038;
        public static final int ncl_imageitem10_values=0x7f060039;

        public static final int ncl_languages_keys=0x7f06003a;
        public static final int ncl_languages_values=0x7f06003b;
        
        public static final int ncl_news_keys=0x7f06003c;
        public static final int ncl_news_values=0x7f06003d;
        
        public static final int ncl_personalcalendar_keys=0x7f06003e;
        public static final int ncl_personalcalendar_values=0x7f06003f;
        
        public static final int ncl_registration_keys=0x7f060040;
        public static final int ncl_registration_values=0x7f060041;
        
        public static final int ncl_remotecontrol_keys=0x7f060042;
        public static final int ncl_remotecontrol_values=0x7f060043;
        
        public static final int ncl_restaurants_keys=0x7f060044;
        public static final int ncl_restaurants_values=0x7f060045;
        
        public static final int ncl_restaurantstatus_keys=0x7f060046;
        public static final int ncl_restaurantstatus_values=0x7f060047;
        
        public static final int ncl_satisfaction_keys=0x7f060048;
        public static final int ncl_satisfaction_values=0x7f060049;
        
        public static final int ncl_sip_keys=0x7f06004a;
        public static final int ncl_sip_values=0x7f06004b;
        
        
        public static final int ncl_survey_keys=0x7f06004c;
        public static final int ncl_survey_values=0x7f06004d;
        
        public static final int ncl_tickets_keys=0x7f06004e;
        public static final int ncl_tickets_values=0x7f06004f;
        
        public static final int ncl_weblink01_keys=0x7f060050;
        public static final int ncl_weblink01_values=0x7f060051;
        
        public static final int ncl_weblink02_keys=0x7f060052;
        public static final int ncl_weblink02_values=0x7f060053;
        
        public static final int ncl_weblink03_keys=0x7f060054;
        public static final int ncl_weblink03_values=0x7f060055;
        
        public static final int ncl_weblink04_keys=0x7f060056;
        public static final int ncl_weblink04_values=0x7f060057;
        
        public static final int ncl_weblink05_keys=0x7f060058;
        public static final int ncl_weblink05_values=0x7f060059;
        
        public static final int ncl_weblink06_keys=0x7f06005a;
        public static final int ncl_weblink06_values=0x7f06005b;
        
        public static final int ncl_weblink07_keys=0x7f06005c;
        public static final int ncl_weblink07_values=0x7f06005d;
        
        public static final int ncl_weblink08_keys=0x7f06005e;
        public static final int ncl_weblink08_values=0x7f06005f;
        
        public static final int ncl_weblink09_keys=0x7f060060;
        public static final int ncl_weblink09_values=0x7f060061;
        
        public static final int ncl_weblink10_keys=0x7f060062;
        public static final int ncl_weblink10_values=0x7f060063;
        
        public static final int ncl_widgets_keys=0x7f060064;
        public static final int ncl_widgets_values=0x7f060065;
    }
    
    public static final class drawable {
    	
        public static final int img_95d179844761f21b32491a957f1cca58=0x7f0200f6;
        public static final int img_96630b9aaa2d65962d0cc34c91591651=0x7f0200f7;
        public static final int img_9998027f267f9f69ffc76e3b32211ea7=0x7f0200f8;
        public static final int img_99a49880ac5d8693cfe86d190e03b0f0=0x7f0200f9;
        public static final int img_99b5725eaa8f6735635eda1dee69a6ad=0x7f0200fa;
        public static final int img_9acb4b06627b82b2162e5895c11a6a35=0x7f0200fb;
        public static final int img_9d70c6a36273532a080491fdda127df2=0x7f0200fc;
        public static final int img_9dc350c02bec019f315eeeedee3b63c4=0x7f0200fd;
        public static final int img_9dee8a51eee819d024b5c069844a2a1f=0x7f0200fe;
        public static final int img_9e38fb2653eb166bd6f93393fad9d52a=0x7f0200ff;
        public static final int img_9e3dba8e1b7c9b98e708abca4e5eb0b0=0x7f020100;
        public static final int img_9ec6d57601a1acbbadbf0754f573c4a0=0x7f020101;
        public static final int img_a04a64ddd2795f4f9a2dfd40905cca39=0x7f020102;
        public static final int img_a19fb87a351e7ac7647329ad77e15032=0x7f020103;
        public static final int img_a295f08d2ab685d9492dbb3308effebf=0x7f020104;
        public static final int img_a3ac1b94c175dd0b052698da4e5a9f57=0x7f020105;
        public static final int img_a4bb702d8a9b847fa3c0784051aac66c=0x7f020106;
        public static final int img_a4cdcbf02fb08006c3d49243348b32c1=0x7f020107;
        public static final int img_a5214f3ecda7a4234e01d83561c3c791=0x7f020108;
        public static final int img_a7b6fa5df457100a599b02aff1a5df85=0x7f020109;
        public static final int img_aaa46741e5da0bf3dac11ec97b7d0143=0x7f02010a;
        public static final int img_ac4914f731320dd422721f862afc9cb3=0x7f02010b;
        public static final int img_ac5dd657fb03901c68d6bcf1b6be2263=0x7f02010c;
        public static final int img_acb96239ee3a833f58a92c89fa075ed7=0x7f02010d;
        public static final int img_acf97742b2ec3dda945efcf2b01f8176=0x7f02010e;
        public static final int img_acfe26779a9947cb640f9b118b32d8c2=0x7f02010f;
        public static final int img_ad4fbd4c2e4fadb9ac19ff4b0cb316e0=0x7f020110;
        public static final int img_ad77b01a88e8dff4a69d4503857a7ef3=0x7f020111;
        public static final int img_ad7ec80578ccef1c48ce97d1989c6075=0x7f020112;
        public static final int img_ade23c79f14b01bebd18922c42cce0eb=0x7f020113;
        public static final int img_ae06466872a50aff52b6d6157101d966=0x7f020114;
        public static final int img_ae2df3ccc558348c30302d2baf741b8b=0x7f020115;
        public static final int img_ae62f02dd4c3b2f795c5e6d762d5c88d=0x7f020116;
        public static final int img_af41b20bee9485b9632fbccb00003a52=0x7f020117;
        public static final int img_b00033e4bd7dbdc4de32f4772ad80cf7=0x7f020118;
        public static final int img_b01baca7c2569f4bbee6f602d69906c8=0x7f020119;
        public static final int img_b035cae2a8f05ddf41bffdad4a33512a=0x7f02011a;
        public static final int img_b186bfba880353c49cd01d10130bfbae=0x7f02011b;
        public static final int img_b18b8bfaa3fd8fab482158c98466f90a=0x7f02011c;
        public static final int img_b200ccdeab4e1abbcdda7ca20f1b6677=0x7f02011d;
        public static final int img_b2cefaf6d81a12e3e1b6c3b968ce9120=0x7f02011e;
        public static final int img_b2d12a1c00902c763ee6cb44b499f145=0x7f02011f;
        public static final int img_b44c80da19899e1ad596c4b9cb31cc67=0x7f020120;
        public static final int img_b465b496a71093f86e0896e5b73dad67=0x7f020121;
        public static final int img_b5543a9675f19c0479f9706721b323cc=0x7f020122;
        public static final int img_b57f7f36a85c31ca2404aaf0d97b7c76=0x7f020123;
        public static final int img_b6a69b78c4f064c75909a115d691ddc6=0x7f020124;
        public static final int img_b6b3bd1719fdac44d3e9916aab112147=0x7f020125;
        public static final int img_b6cb8ae211ffd22534450f0d3cdc8c87=0x7f020126;
        public static final int img_b7446808b06876cbe19e487b84eb53d6=0x7f020127;
        public static final int img_b802dbf4e92a362e5757b0db82577805=0x7f020128;
        public static final int img_b8463573f5f60f35d057f3c0ee9b8c77=0x7f020129;
        public static final int img_b86e7f07d4d9c9ad0d6196d972c7e9ff=0x7f02012a;
        public static final int img_b905c2b224b07611afddd2eb8da2a032=0x7f02012b;
        public static final int img_b9c82fc8c2afd5b69082ec8bb06989d4=0x7f02012c;
        public static final int img_ba740c15305cd58119bbcdf46476d4ce=0x7f02012d;
        public static final int img_baaccdfb47f47cbfe6f2606fb44cc43b=0x7f02012e;
        public static final int img_bb08987450e44069dc8777ff51ab6bf2=0x7f02012f;
        public static final int img_bca9d322b67731fff2018f6a5b40b32a=0x7f020130;
        public static final int img_bcd4a8d2b5fcea818fdb4e5b549118c4=0x7f020131;
        public static final int img_bd1706e4739921655717b2206cd34cb0=0x7f020132;
        public static final int img_bedd64116912489b7bc83be5405cebfd=0x7f020133;
        public static final int img_c0730dc7ebc4a76fe09086e794d474c4=0x7f020134;
        public static final int img_c235174b79618c1c1c55155403d85a30=0x7f020135;
        public static final int img_c2bddaef571aa5232cf824c87faed734=0x7f020136;
        public static final int img_c3ae7cbcc0de90d0b8a6e34e0a9fe9a3=0x7f020137;
        public static final int img_c4b3733276ebfbcdba3f02d3a5cbf341=0x7f020138;
        public static final int img_c544fb3b609d50616dc688d3699dc34f=0x7f020139;
        public static final int img_c5b421833b31eff4278b2307563e174d=0x7f02013a;
        public static final int img_c5cb1e80ddb67a5c37e74ad2a9767f29=0x7f02013b;
        public static final int img_c6a348d070cb81a5f28d97978e0a5619=0x7f02013c;
        public static final int img_c72c48b93639b324cd598f26958542d0=0x7f02013d;
        public static final int img_c84f0471e1aa132df937f335aeb121a4=0x7f02013e;
        public static final int img_c8b3b6034e5c7a6014c88574a8555967=0x7f02013f;
        public static final int img_c8d011a90b90b7333c4adfd729346798=0x7f020140;
        public static final int img_c9037bd6d9d87891bd5dd28bc0dcc840=0x7f020141;
        public static final int img_cab36d8676f3e91f30fcebdb38364139=0x7f020142;
        public static final int img_cbe1f8a4a4f4dc6f17386672cb2ff894=0x7f020143;
        public static final int img_cc489703bda206cf5d2b4ba9f27beade=0x7f020144;
        public static final int img_cc651963a734d382ca4060124991c17b=0x7f020145;
        public static final int img_cd19578ce703078c8d47fcdb25478c2d=0x7f020146;
        public static final int img_cd98f4c23e8e9a0c60ca53041954348e=0x7f020147;
        public static final int img_cdf33360d7eb4ce15523dade04183437=0x7f020148;
        public static final int img_ce14c7bcf92465879b46dc81c519a6f8=0x7f020149;
        public static final int img_ce88d7b445abb82fe049143a83e3fb86=0x7f02014a;
        public static final int img_cf0c62dd038b335752bc331868216ff6=0x7f02014b;
        public static final int img_cfbe37529724c0f6c020268528828ad9=0x7f02014c;
        public static final int img_d08f3e77e2ecb817b439f6abea55a4dd=0x7f02014d;
        public static final int img_d0a9040d0f40b1ea06a32a3da3660b59=0x7f02014e;
        public static final int img_d0b1ce64cfdcc5180347d99425c4cf5d=0x7f02014f;
        public static final int img_d0e7a33c2d254a14b1085a98484f762a=0x7f020150;
        public static final int img_d15f18e93774efc52b3d0db17a1d75ed=0x7f020151;
        public static final int img_d18bf2f66fd3bba618c87897444d4a4a=0x7f020152;
        public static final int img_d228278c44bc1078108470fc6b96b9cd=0x7f020153;
        public static final int img_d2bb5146dfc68f17f4ec4e4d1ea36d44=0x7f020154;
        public static final int img_d307ebed1e381fac6152ae30a16d1041=0x7f020155;
        public static final int img_d3cfb2a0e5f79d2ff3e222f47ad5cd4c=0x7f020156;
        public static final int img_d55cde9ada96ae188f1ac3977d24f3ba=0x7f020157;
        public static final int img_d5b648a87bfde72b7087944934ae9675=0x7f020158;
        public static final int img_d61e21cee1809f91f1ade20d21a4a083=0x7f020159;
        public static final int img_d7591730d760c8c7bc055da10c403bbd=0x7f02015a;
        public static final int img_da13c1e2fa5f4a1cd11bfb0a6066509c=0x7f02015b;
        public static final int img_dafed809b741e5d25d5e7412d1428068=0x7f02015c;
        public static final int img_db1d8098b776735cc0601a5de93b66e0=0x7f02015d;
        public static final int img_dd825a4b8255472a589fb59ad06a105a=0x7f02015e;
        public static final int img_dea2f445711a3951946135ce3bb844d9=0x7f02015f;
        public static final int img_df97dcf0ba413353d53d0aeaba7ae8f4=0x7f020160;
        public static final int img_e00b599a8812bc0811f15c6f3828c1c9=0x7f020161;
        public static final int img_e038dbdd782b1eba5f175a4915bb9b9c=0x7f020162;
        public static final int img_e04d9fca208964a1dbb4efd05e91efb8=0x7f020163;
        public static final int img_e0881eeae1b2cf0e33c17266663a0dc3=0x7f020164;
        public static final int img_e0defc0ff25ab05c0b7d2136789120e4=0x7f020165;
        public static final int img_e2962631fae87923f304b43fa5f86652=0x7f020166;
        public static final int img_e2d0ee46b4f9f5b23936ef5258d46bc2=0x7f020167;
        public static final int img_e34304c7ee151af58d10d236ca479f8e=0x7f020168;
        public static final int img_e3755cbad262cad75f2522b427a0c1c8=0x7f020169;
        public static final int img_e38acca30554b57a683df49c893216db=0x7f02016a;
        public static final int img_e44afcd562121f47c778dad8712ba2d3=0x7f02016b;
        public static final int img_e48a48fc869e1cc2e07b9d7d3df23363=0x7f02016c;
        public static final int img_e4915d441169c98d45a6436f587b3a05=0x7f02016d;
        public static final int img_e4b6d42972d21fa65b583bd0cfa767b5=0x7f02016e;
        public static final int img_e57ad69c6cceb7b3b60d816504f3424e=0x7f02016f;
        public static final int img_e64c313278bf4da0d2a17d4a7982d2c5=0x7f020170;
        public static final int img_e726685846155f67566ec14fa1bb7608=0x7f020171;
        public static final int img_e8024a8435d2c4d05b31a7002bc77109=0x7f020172;
        public static final int img_e860e533b8786d8f5dc902ca774df560=0x7f020173;
        public static final int img_e8c02a9157296c069067926a62144634=0x7f020174;
        public static final int img_e8d1b67cbeaff87f814a3695dfe94ea9=0x7f020175;
        public static final int img_e9325d253ebef5d59029ef619146d435=0x7f020176;
        public static final int img_e9abfd30c94aa133fe06b0a4388aabf1=0x7f020177;
        public static final int img_e9c7a9283e485a87422d35dcbbd8f0c6=0x7f020178;
        public static final int img_ea4583ab73a89b5b9d56d5b9ba9dc525=0x7f020179;
        public static final int img_ea67ef161c81e3eb2616c06cb03a9729=0x7f02017a;
        public static final int img_eb22de921bf413d794fbea3e3a1908d6=0x7f02017b;
        public static final int img_ed5c5af22d3588ba8014c26ada5e7195=0x7f02017c;
        public static final int img_edba48f55e6b79434f15a39feb7d2670=0x7f02017d;
        public static final int img_eeb7d0761fa82f2aaad42c2417c1f94a=0x7f02017e;
        public static final int img_f0c8b791180e56a50e199f23164fbe0a=0x7f02017f;
        public static final int img_f13995141bd628cc3d5408176a679345=0x7f020180;
        public static final int img_f1472210f64285619a2218dd3e0a676d=0x7f020181;
        public static final int img_f16116a334bcaa0c6962d5066635f144=0x7f020182;
        public static final int img_f243851981d04dbb38b4eade84753429=0x7f020183;
        public static final int img_f304d9bdee6117fdc6f06f6ba9741661=0x7f020184;
        public static final int img_f32dfc385e69c71e839a9b955c8b2489=0x7f020185;
        public static final int img_f39d88e89a03a08105e35854a3098caf=0x7f020186;
        public static final int img_f4bd204fc72598a85e16976f2a531d87=0x7f020187;
        public static final int img_f56876fb5f26882ff09b12fe7ae31dff=0x7f020188;
        public static final int img_f7351f626998e65f715bd3d06f6cebd6=0x7f020189;
        public static final int img_f75a362672dd2eaa0196f4579996d5a1=0x7f02018a;
        public static final int img_f7625f3f292307e3fe22d7e21cc319f5=0x7f02018b;
        public static final int img_f816b83fece48c2a88fa5728d8d45cf0=0x7f02018c;
        public static final int img_f8a33162aaa752f7fe3b8bb0c8ab5c3d=0x7f02018d;
        public static final int img_f8b0857586a522994977fa9409c8dfd5=0x7f02018e;
        public static final int img_f9d7531aea25c21edd34ce00a207f667=0x7f02018f;
        public static final int img_f9deeb6aef47318ead5551824f132164=0x7f020190;
        public static final int img_fa38b9680a380449c947de13b5d89c09=0x7f020191;
        public static final int img_fa3c07a65d70d24a0a506af24f4362ef=0x7f020192;
        public static final int img_fb333480a6152c204bcd3fd3e273dd16=0x7f020193;
        public static final int img_fc786589fa20ca411595d93fc2332383=0x7f020194;
        public static final int img_fcb16e6689c48fbad138940ec9a9ad22=0x7f020195;
        public static final int img_fcf08258c840bc09d26b9b99df930781=0x7f020196;
        public static final int img_fd02800c573391cc99448c028a7e5d9b=0x7f020197;
        public static final int img_fd68ac0f033fbbb7dedb305e731d0725=0x7f020198;
        public static final int img_fd93b9142a161e21dacd6c0e052ea274=0x7f020199;
        public static final int img_fe852afeb5bd579da460eef768ba4798=0x7f02019a;
        public static final int img_fe85da2991e33ecc95c51309b0033439=0x7f02019b;
        public static final int img_feee0c8aefb25bb4047d55e0ad3d17e6=0x7f02019c;
        public static final int ncl_seekbarprogress=0x7f02019d;
    }
}
