package core2.maz.com.core2;

public final class R {
    private R() {
    }

    public static final class anim {

        public static final int slide_in_from_left = 2130772022;

        public static final int slide_in_from_right = 2130772023;

        public static final int slide_in_up = 2130772024;

        public static final int slide_out_to_left = 2130772025;

        public static final int slide_out_to_right = 2130772026;

        public static final int slide_out_up = 2130772027;

        private anim() {
        }
    }

    public static final class array {

        public static final int languages_array = 2130903055;

        public static final int themes_array = 2130903056;

        private array() {
        }
    }

    public static final class attr {

        public static final int bar_active_color = 2130968694;

        public static final int bar_enabled = 2130968695;

        public static final int bar_error_color = 2130968696;

        public static final int bar_height = 2130968698;

        public static final int bar_inactive_color = 2130968699;

        public static final int bar_margin = 2130968700;

        public static final int bar_margin_bottom = 2130968701;

        public static final int bar_margin_left = 2130968702;

        public static final int bar_margin_right = 2130968703;

        public static final int bar_margin_top = 2130968704;

        public static final int bar_success_color = 2130968705;

        public static final int box_margin = 2130968744;

        public static final int box_margin_bottom = 2130968745;

        public static final int box_margin_left = 2130968746;

        public static final int box_margin_right = 2130968747;

        public static final int box_margin_top = 2130968748;

        public static final int bring_to_clamp = 2130968777;

        public static final int clamp = 2130968906;

        public static final int gravity = 2130969258;

        public static final int height = 2130969263;

        public static final int hide_otp = 2130969275;

        public static final int hide_otp_drawable = 2130969276;

        public static final int left_swipe_enabled = 2130969439;

        public static final int length = 2130969440;

        public static final int materialSliderStyle = 2130969514;

        public static final int otp = 2130969676;

        public static final int otp_box_background = 2130969677;

        public static final int otp_box_background_active = 2130969678;

        public static final int otp_box_background_error = 2130969679;

        public static final int otp_box_background_inactive = 2130969680;

        public static final int otp_box_background_success = 2130969681;

        public static final int otp_text_size = 2130969682;

        public static final int right_swipe_enabled = 2130969779;

        public static final int sticky = 2130969912;

        public static final int stickyDay = 2130969913;

        public static final int stickyFooter = 2130969914;

        public static final int stickyHeader = 2130969915;

        public static final int sticky_sensitivity = 2130969916;

        public static final int swipe_enabled = 2130969939;

        public static final int text_typeface = 2130970042;

        public static final int titleText = 2130970089;

        public static final int width = 2130970161;

        private attr() {
        }
    }

    public static final class bool {

        public static final int isNotificationIcon = 2131034118;

        public static final int isTab = 2131034119;

        public static final int kEnableFaceBookAnalytics = 2131034121;

        public static final int kFeedItemHeaderAllCaps = 2131034122;

        public static final int kIsContentTypeCompactTemplate = 2131034123;

        public static final int kIsContentTypeRegularTemplate = 2131034124;

        public static final int kLastPageButtonEnabled = 2131034125;

        public static final int kLogPurchaseEvents = 2131034126;

        public static final int kSingleSignOn = 2131034127;

        public static final int kZoomableArticle = 2131034128;

        public static final int ll_fcm_push_services_enabled = 2131034129;

        public static final int ll_places_background_service_enabled = 2131034130;

        public static final int ll_places_enabled = 2131034131;

        public static final int ll_push_tracking_activity_enabled = 2131034132;

        public static final int ll_referral_receiver_enabled = 2131034133;

        private bool() {
        }
    }

    public static final class color {

        public static final int alert_text_color = 2131099675;

        public static final int background_color_white = 2131099678;

        public static final int badge_background_color = 2131099683;

        public static final int banner_background_color = 2131099684;

        public static final int bb_login_view_color = 2131099685;

        public static final int bg_inline_menu = 2131099686;

        public static final int black = 2131099687;

        public static final int black_translucent_color = 2131099689;

        public static final int button_bg_color = 2131099712;

        public static final int button_bg_pressed_color = 2131099713;

        public static final int button_disabled_color = 2131099714;

        public static final int channel_background = 2131099746;

        public static final int channel_border = 2131099747;

        public static final int colorAccent = 2131099748;

        public static final int colorPrimaryDark = 2131099749;

        public static final int color_454545 = 2131099750;

        public static final int color_888888 = 2131099751;

        public static final int color_979797 = 2131099752;

        public static final int color_D5D6D9 = 2131099753;

        public static final int color_d3d6d7 = 2131099754;

        public static final int color_help_btn_bg = 2131099755;

        public static final int color_help_divider = 2131099756;

        public static final int color_help_edit_text = 2131099757;

        public static final int color_help_header_text = 2131099758;

        public static final int color_help_item_text = 2131099759;

        public static final int color_help_message_divider = 2131099760;

        public static final int color_help_message_text = 2131099761;

        public static final int color_red = 2131099762;

        public static final int color_settings_header_text = 2131099763;

        public static final int color_settings_view = 2131099764;

        public static final int color_text_shadow_image = 2131099765;

        public static final int color_text_white_50 = 2131099766;

        public static final int color_video_theme_item_subtitle = 2131099767;

        public static final int color_video_theme_lock_text = 2131099768;

        public static final int color_white_30 = 2131099769;

        public static final int color_white_theme_statusBar = 2131099770;

        public static final int day_text_color = 2131099803;

        public static final int default_empty_message_text_color = 2131099804;

        public static final int default_maz_blue_color = 2131099805;

        public static final int default_unselected_tab_text_color = 2131099806;

        public static final int description_text = 2131099807;

        public static final int epg_header_background_color = 2131099850;

        public static final int epg_item_background_color = 2131099851;

        public static final int epg_pipe_text_color = 2131099852;

        public static final int epg_subtitle_text_color = 2131099853;

        public static final int font_change_blue_color = 2131099864;

        public static final int image_background = 2131099871;

        public static final int item_background_grey = 2131099872;

        public static final int kButtonColor = 2131099873;

        public static final int kButtonTextColor = 2131099874;

        public static final int kHeaderTextColor = 2131099875;

        public static final int kMainBackgroundColor = 2131099876;

        public static final int kModuleDarkThemeColor = 2131099877;

        public static final int kModuleDarkThemeTextColor = 2131099878;

        public static final int kModuleWhiteThemeColor = 2131099879;

        public static final int kModuleWhiteThemeTextColor = 2131099880;

        public static final int kPrimaryAppThemeColor = 2131099881;

        public static final int kSecondaryAppThemeColor = 2131099882;

        public static final int kSplashBackgroundColor = 2131099883;

        public static final int kTextLinksColor = 2131099884;

        public static final int light_grey = 2131099885;

        public static final int list_view_bg_color = 2131099887;

        public static final int loaderBoxColor = 2131099888;

        public static final int login_view_color = 2131099889;

        public static final int membership_background = 2131100502;

        public static final int navigationBarColor = 2131100575;

        public static final int orange_color = 2131100579;

        public static final int preview_backgroung = 2131100581;

        public static final int print_sub_view_color = 2131100590;

        public static final int privacy_button_disable_color = 2131100591;

        public static final int privacy_button_enable_color = 2131100592;

        public static final int privacy_header_background = 2131100593;

        public static final int privacy_txt_color = 2131100594;

        public static final int privacy_view_color = 2131100595;

        public static final int program_background = 2131100596;

        public static final int program_border = 2131100597;

        public static final int secondary_text_color = 2131100600;

        public static final int selected_program = 2131100605;

        public static final int selected_program_end = 2131100606;

        public static final int separator_light_grey = 2131100607;

        public static final int settings_bg_color = 2131100608;

        public static final int switch_inactive_thumb_color = 2131100614;

        public static final int switch_inactive_track_color = 2131100615;

        public static final int tap_effect = 2131100622;

        public static final int textColorPrimary = 2131100623;

        public static final int text_color_black = 2131100624;

        public static final int text_disable_color = 2131100625;

        public static final int timeline_background = 2131100626;

        public static final int twitter_background = 2131100630;

        public static final int txt_grey = 2131100631;

        public static final int view_light_grey = 2131100632;

        public static final int white = 2131100633;

        public static final int white_100 = 2131100634;

        public static final int white_translucent = 2131100637;

        public static final int windowBackground = 2131100638;

        private color() {
        }
    }

    public static final class dimen {

        public static final int Mosaic_small_view_size = 2131165184;

        public static final int action_bar_height = 2131165266;

        public static final int action_bar_text_logo_width = 2131165267;

        public static final int action_bar_title_size = 2131165268;

        public static final int actionbar_height = 2131165269;

        public static final int activity_horizontal_margin = 2131165270;

        public static final int activity_vertical_margin = 2131165271;

        public static final int banner_height = 2131165273;

        public static final int bottom_remember_spot_margin = 2131165274;

        public static final int bottom_tab_layout_height = 2131165275;

        public static final int card_view_margin = 2131165280;

        public static final int carousel_text_header_size = 2131165284;

        public static final int carousel_title = 2131165285;

        public static final int chooser_carousel_bottom_text_margin = 2131165322;

        public static final int chooser_list_view_item_textsize = 2131165323;

        public static final int chooser_text_size_for_locked = 2131165324;

        public static final int cover_list_padding = 2131165350;

        public static final int create_button_margin = 2131165351;

        public static final int custom_dialog_size = 2131165353;

        public static final int custom_header_text_size = 2131165354;

        public static final int data_privacy_button_padding = 2131165355;

        public static final int data_privacy_content_padding_end = 2131165356;

        public static final int data_privacy_content_padding_start = 2131165357;

        public static final int data_privacy_padding = 2131165358;

        public static final int download_text_message_size = 2131165410;

        public static final int dp0 = 2131165411;

        public static final int dp0_5 = 2131165412;

        public static final int dp1 = 2131165413;

        public static final int dp10 = 2131165414;

        public static final int dp100 = 2131165415;

        public static final int dp101 = 2131165416;

        public static final int dp102 = 2131165417;

        public static final int dp103 = 2131165418;

        public static final int dp104 = 2131165419;

        public static final int dp105 = 2131165420;

        public static final int dp106 = 2131165421;

        public static final int dp107 = 2131165422;

        public static final int dp108 = 2131165423;

        public static final int dp109 = 2131165424;

        public static final int dp11 = 2131165425;

        public static final int dp110 = 2131165426;

        public static final int dp111 = 2131165427;

        public static final int dp112 = 2131165428;

        public static final int dp113 = 2131165429;

        public static final int dp114 = 2131165430;

        public static final int dp115 = 2131165431;

        public static final int dp116 = 2131165432;

        public static final int dp117 = 2131165433;

        public static final int dp118 = 2131165434;

        public static final int dp119 = 2131165435;

        public static final int dp12 = 2131165436;

        public static final int dp120 = 2131165437;

        public static final int dp121 = 2131165438;

        public static final int dp122 = 2131165439;

        public static final int dp123 = 2131165440;

        public static final int dp124 = 2131165441;

        public static final int dp125 = 2131165442;

        public static final int dp126 = 2131165443;

        public static final int dp127 = 2131165444;

        public static final int dp128 = 2131165445;

        public static final int dp129 = 2131165446;

        public static final int dp13 = 2131165447;

        public static final int dp130 = 2131165448;

        public static final int dp131 = 2131165449;

        public static final int dp132 = 2131165450;

        public static final int dp133 = 2131165451;

        public static final int dp134 = 2131165452;

        public static final int dp135 = 2131165453;

        public static final int dp136 = 2131165454;

        public static final int dp137 = 2131165455;

        public static final int dp138 = 2131165456;

        public static final int dp139 = 2131165457;

        public static final int dp13_5 = 2131165458;

        public static final int dp14 = 2131165459;

        public static final int dp140 = 2131165460;

        public static final int dp141 = 2131165461;

        public static final int dp142 = 2131165462;

        public static final int dp143 = 2131165463;

        public static final int dp144 = 2131165464;

        public static final int dp145 = 2131165465;

        public static final int dp146 = 2131165466;

        public static final int dp147 = 2131165467;

        public static final int dp148 = 2131165468;

        public static final int dp149 = 2131165469;

        public static final int dp15 = 2131165470;

        public static final int dp150 = 2131165471;

        public static final int dp151 = 2131165472;

        public static final int dp152 = 2131165473;

        public static final int dp153 = 2131165474;

        public static final int dp154 = 2131165475;

        public static final int dp155 = 2131165476;

        public static final int dp156 = 2131165477;

        public static final int dp157 = 2131165478;

        public static final int dp158 = 2131165479;

        public static final int dp159 = 2131165480;

        public static final int dp16 = 2131165481;

        public static final int dp160 = 2131165482;

        public static final int dp161 = 2131165483;

        public static final int dp162 = 2131165484;

        public static final int dp163 = 2131165485;

        public static final int dp164 = 2131165486;

        public static final int dp165 = 2131165487;

        public static final int dp166 = 2131165488;

        public static final int dp167 = 2131165489;

        public static final int dp168 = 2131165490;

        public static final int dp169 = 2131165491;

        public static final int dp17 = 2131165492;

        public static final int dp170 = 2131165493;

        public static final int dp171 = 2131165494;

        public static final int dp172 = 2131165495;

        public static final int dp173 = 2131165496;

        public static final int dp174 = 2131165497;

        public static final int dp175 = 2131165498;

        public static final int dp176 = 2131165499;

        public static final int dp177 = 2131165500;

        public static final int dp178 = 2131165501;

        public static final int dp179 = 2131165502;

        public static final int dp18 = 2131165503;

        public static final int dp180 = 2131165504;

        public static final int dp181 = 2131165505;

        public static final int dp182 = 2131165506;

        public static final int dp183 = 2131165507;

        public static final int dp184 = 2131165508;

        public static final int dp185 = 2131165509;

        public static final int dp186 = 2131165510;

        public static final int dp187 = 2131165511;

        public static final int dp188 = 2131165512;

        public static final int dp189 = 2131165513;

        public static final int dp19 = 2131165514;

        public static final int dp190 = 2131165515;

        public static final int dp191 = 2131165516;

        public static final int dp192 = 2131165517;

        public static final int dp193 = 2131165518;

        public static final int dp194 = 2131165519;

        public static final int dp195 = 2131165520;

        public static final int dp196 = 2131165521;

        public static final int dp197 = 2131165522;

        public static final int dp198 = 2131165523;

        public static final int dp199 = 2131165524;

        public static final int dp2 = 2131165525;

        public static final int dp20 = 2131165526;

        public static final int dp200 = 2131165527;

        public static final int dp201 = 2131165528;

        public static final int dp202 = 2131165529;

        public static final int dp203 = 2131165530;

        public static final int dp204 = 2131165531;

        public static final int dp205 = 2131165532;

        public static final int dp206 = 2131165533;

        public static final int dp207 = 2131165534;

        public static final int dp208 = 2131165535;

        public static final int dp209 = 2131165536;

        public static final int dp21 = 2131165537;

        public static final int dp210 = 2131165538;

        public static final int dp211 = 2131165539;

        public static final int dp212 = 2131165540;

        public static final int dp213 = 2131165541;

        public static final int dp214 = 2131165542;

        public static final int dp215 = 2131165543;

        public static final int dp216 = 2131165544;

        public static final int dp217 = 2131165545;

        public static final int dp218 = 2131165546;

        public static final int dp219 = 2131165547;

        public static final int dp22 = 2131165548;

        public static final int dp220 = 2131165549;

        public static final int dp221 = 2131165550;

        public static final int dp222 = 2131165551;

        public static final int dp223 = 2131165552;

        public static final int dp224 = 2131165553;

        public static final int dp225 = 2131165554;

        public static final int dp226 = 2131165555;

        public static final int dp227 = 2131165556;

        public static final int dp228 = 2131165557;

        public static final int dp229 = 2131165558;

        public static final int dp22_5 = 2131165559;

        public static final int dp23 = 2131165560;

        public static final int dp230 = 2131165561;

        public static final int dp231 = 2131165562;

        public static final int dp232 = 2131165563;

        public static final int dp233 = 2131165564;

        public static final int dp234 = 2131165565;

        public static final int dp235 = 2131165566;

        public static final int dp236 = 2131165567;

        public static final int dp237 = 2131165568;

        public static final int dp238 = 2131165569;

        public static final int dp239 = 2131165570;

        public static final int dp24 = 2131165571;

        public static final int dp240 = 2131165572;

        public static final int dp241 = 2131165573;

        public static final int dp242 = 2131165574;

        public static final int dp243 = 2131165575;

        public static final int dp244 = 2131165576;

        public static final int dp245 = 2131165577;

        public static final int dp246 = 2131165578;

        public static final int dp247 = 2131165579;

        public static final int dp248 = 2131165580;

        public static final int dp249 = 2131165581;

        public static final int dp25 = 2131165582;

        public static final int dp250 = 2131165583;

        public static final int dp251 = 2131165584;

        public static final int dp252 = 2131165585;

        public static final int dp253 = 2131165586;

        public static final int dp254 = 2131165587;

        public static final int dp255 = 2131165588;

        public static final int dp256 = 2131165589;

        public static final int dp257 = 2131165590;

        public static final int dp258 = 2131165591;

        public static final int dp259 = 2131165592;

        public static final int dp26 = 2131165593;

        public static final int dp260 = 2131165594;

        public static final int dp261 = 2131165595;

        public static final int dp262 = 2131165596;

        public static final int dp263 = 2131165597;

        public static final int dp264 = 2131165598;

        public static final int dp265 = 2131165599;

        public static final int dp266 = 2131165600;

        public static final int dp267 = 2131165601;

        public static final int dp268 = 2131165602;

        public static final int dp269 = 2131165603;

        public static final int dp27 = 2131165604;

        public static final int dp270 = 2131165605;

        public static final int dp271 = 2131165606;

        public static final int dp272 = 2131165607;

        public static final int dp273 = 2131165608;

        public static final int dp274 = 2131165609;

        public static final int dp275 = 2131165610;

        public static final int dp276 = 2131165611;

        public static final int dp277 = 2131165612;

        public static final int dp278 = 2131165613;

        public static final int dp279 = 2131165614;

        public static final int dp28 = 2131165615;

        public static final int dp280 = 2131165616;

        public static final int dp281 = 2131165617;

        public static final int dp282 = 2131165618;

        public static final int dp283 = 2131165619;

        public static final int dp284 = 2131165620;

        public static final int dp285 = 2131165621;

        public static final int dp286 = 2131165622;

        public static final int dp287 = 2131165623;

        public static final int dp288 = 2131165624;

        public static final int dp289 = 2131165625;

        public static final int dp29 = 2131165626;

        public static final int dp290 = 2131165627;

        public static final int dp291 = 2131165628;

        public static final int dp292 = 2131165629;

        public static final int dp293 = 2131165630;

        public static final int dp294 = 2131165631;

        public static final int dp295 = 2131165632;

        public static final int dp296 = 2131165633;

        public static final int dp297 = 2131165634;

        public static final int dp298 = 2131165635;

        public static final int dp299 = 2131165636;

        public static final int dp3 = 2131165637;

        public static final int dp30 = 2131165638;

        public static final int dp300 = 2131165639;

        public static final int dp301 = 2131165640;

        public static final int dp302 = 2131165641;

        public static final int dp303 = 2131165642;

        public static final int dp304 = 2131165643;

        public static final int dp305 = 2131165644;

        public static final int dp306 = 2131165645;

        public static final int dp307 = 2131165646;

        public static final int dp308 = 2131165647;

        public static final int dp309 = 2131165648;

        public static final int dp31 = 2131165649;

        public static final int dp310 = 2131165650;

        public static final int dp311 = 2131165651;

        public static final int dp312 = 2131165652;

        public static final int dp313 = 2131165653;

        public static final int dp314 = 2131165654;

        public static final int dp315 = 2131165655;

        public static final int dp316 = 2131165656;

        public static final int dp317 = 2131165657;

        public static final int dp318 = 2131165658;

        public static final int dp319 = 2131165659;

        public static final int dp32 = 2131165660;

        public static final int dp320 = 2131165661;

        public static final int dp326 = 2131165662;

        public static final int dp33 = 2131165663;

        public static final int dp34 = 2131165664;

        public static final int dp35 = 2131165665;

        public static final int dp355 = 2131165666;

        public static final int dp36 = 2131165667;

        public static final int dp37 = 2131165668;

        public static final int dp375 = 2131165669;

        public static final int dp38 = 2131165670;

        public static final int dp39 = 2131165671;

        public static final int dp4 = 2131165672;

        public static final int dp40 = 2131165673;

        public static final int dp41 = 2131165674;

        public static final int dp42 = 2131165675;

        public static final int dp43 = 2131165676;

        public static final int dp44 = 2131165677;

        public static final int dp45 = 2131165678;

        public static final int dp46 = 2131165679;

        public static final int dp468 = 2131165680;

        public static final int dp47 = 2131165681;

        public static final int dp48 = 2131165682;

        public static final int dp49 = 2131165683;

        public static final int dp5 = 2131165684;

        public static final int dp50 = 2131165685;

        public static final int dp51 = 2131165686;

        public static final int dp52 = 2131165687;

        public static final int dp53 = 2131165688;

        public static final int dp54 = 2131165689;

        public static final int dp55 = 2131165690;

        public static final int dp56 = 2131165691;

        public static final int dp57 = 2131165692;

        public static final int dp58 = 2131165693;

        public static final int dp59 = 2131165694;

        public static final int dp6 = 2131165695;

        public static final int dp60 = 2131165696;

        public static final int dp61 = 2131165697;

        public static final int dp62 = 2131165698;

        public static final int dp62_5 = 2131165699;

        public static final int dp63 = 2131165700;

        public static final int dp64 = 2131165701;

        public static final int dp65 = 2131165702;

        public static final int dp66 = 2131165703;

        public static final int dp67 = 2131165704;

        public static final int dp68 = 2131165705;

        public static final int dp69 = 2131165706;

        public static final int dp7 = 2131165707;

        public static final int dp70 = 2131165708;

        public static final int dp71 = 2131165709;

        public static final int dp72 = 2131165710;

        public static final int dp73 = 2131165711;

        public static final int dp74 = 2131165712;

        public static final int dp75 = 2131165713;

        public static final int dp76 = 2131165714;

        public static final int dp77 = 2131165715;

        public static final int dp78 = 2131165716;

        public static final int dp79 = 2131165717;

        public static final int dp8 = 2131165718;

        public static final int dp80 = 2131165719;

        public static final int dp81 = 2131165720;

        public static final int dp82 = 2131165721;

        public static final int dp83 = 2131165722;

        public static final int dp84 = 2131165723;

        public static final int dp85 = 2131165724;

        public static final int dp86 = 2131165725;

        public static final int dp87 = 2131165726;

        public static final int dp88 = 2131165727;

        public static final int dp89 = 2131165728;

        public static final int dp9 = 2131165729;

        public static final int dp90 = 2131165730;

        public static final int dp91 = 2131165731;

        public static final int dp92 = 2131165732;

        public static final int dp93 = 2131165733;

        public static final int dp94 = 2131165734;

        public static final int dp95 = 2131165735;

        public static final int dp96 = 2131165736;

        public static final int dp97 = 2131165737;

        public static final int dp97_5 = 2131165738;

        public static final int dp98 = 2131165739;

        public static final int dp99 = 2131165740;

        public static final int dpminus5 = 2131165741;

        public static final int dpminus8 = 2131165742;

        public static final int expanded_row_height = 2131165778;

        public static final int height_image_view_sponsor = 2131165782;

        public static final int hour_width = 2131165790;

        public static final int icon_right_margin = 2131165791;

        public static final int image_view_video_icon_size = 2131165792;

        public static final int is_tab_or_mobile = 2131165793;

        public static final int list_items_padding = 2131165797;

        public static final int list_text_size = 2131165798;

        public static final int list_view_image_width = 2131165799;

        public static final int list_view_size = 2131165800;

        public static final int locked_feed_layout_text_size = 2131165801;

        public static final int margin_bottom_splash_core_logo = 2131166190;

        public static final int margin_large = 2131166191;

        public static final int margin_medium = 2131166192;

        public static final int margin_small = 2131166193;

        public static final int margin_top_splash_core_logo = 2131166194;

        public static final int margin_top_splash_main_logo_container = 2131166195;

        public static final int margin_top_text_view_loading = 2131166196;

        public static final int membership_button_padding_top_bottom = 2131166274;

        public static final int membership_puchase_options_bottom_padding = 2131166275;

        public static final int membership_puchase_options_top_padding = 2131166276;

        public static final int memebership_option_text_size = 2131166277;

        public static final int menu_item_icon_size = 2131166278;

        public static final int menu_item_size = 2131166279;

        public static final int min_width_price_button = 2131166280;

        public static final int modular_heading_image_size = 2131166281;

        public static final int mosaic_view_margin = 2131166282;

        public static final int mosaic_view_one_double_item_size = 2131166283;

        public static final int one_dp = 2131166513;

        public static final int padding_cta_button_from_bottom_side = 2131166514;

        public static final int padding_cta_button_from_left_side = 2131166515;

        public static final int padding_cta_button_from_right_side = 2131166516;

        public static final int padding_cta_button_from_top_side = 2131166517;

        public static final int padding_cta_button_top_bottom = 2131166518;

        public static final int padding_cta_options_and_counter = 2131166519;

        public static final int padding_left_in_pixel = 2131166520;

        public static final int padding_left_right_cards = 2131166521;

        public static final int padding_sponsor_action_left_right = 2131166522;

        public static final int padding_sponsor_action_top_bottom = 2131166523;

        public static final int padding_text_view_sponsor_header = 2131166524;

        public static final int player_bottom_margin_view = 2131166525;

        public static final int player_large_logo_size = 2131166530;

        public static final int player_margin_top = 2131166532;

        public static final int player_margin_top_activity = 2131166533;

        public static final int player_margin_top_land = 2131166534;

        public static final int px1 = 2131166553;

        public static final int px2 = 2131166554;

        public static final int radius_sponsor_action = 2131166555;

        public static final int row_height = 2131166556;

        public static final int send_email_button_margin = 2131166557;

        public static final int size_image_view_play_video = 2131166569;

        public static final int size_mosaic_video_icon_small = 2131166570;

        public static final int size_play_video_list = 2131166571;

        public static final int social_button_margin = 2131166572;

        public static final int sp1 = 2131166573;

        public static final int sp10 = 2131166574;

        public static final int sp11 = 2131166575;

        public static final int sp12 = 2131166576;

        public static final int sp13 = 2131166577;

        public static final int sp14 = 2131166578;

        public static final int sp15 = 2131166579;

        public static final int sp16 = 2131166580;

        public static final int sp17 = 2131166581;

        public static final int sp18 = 2131166582;

        public static final int sp19 = 2131166583;

        public static final int sp20 = 2131166584;

        public static final int sp21 = 2131166585;

        public static final int sp22 = 2131166586;

        public static final int sp24 = 2131166587;

        public static final int sp26 = 2131166588;

        public static final int sp28 = 2131166589;

        public static final int sp30 = 2131166590;

        public static final int sp33 = 2131166591;

        public static final int sp5 = 2131166592;

        public static final int sp8 = 2131166593;

        public static final int splash_progress_bar_margin_from_top = 2131166594;

        public static final int stroke_width_sponsor_action = 2131166595;

        public static final int subs_price_margin_left_right = 2131166596;

        public static final int tab_title_size = 2131166597;

        public static final int tab_title_text_size = 2131166598;

        public static final int ten_px_padding = 2131166599;

        public static final int tes = 2131166600;

        public static final int text_margin_left = 2131166601;

        public static final int text_size_card_view = 2131166602;

        public static final int text_size_home_action_bar = 2131166603;

        public static final int text_size_membership_info = 2131166604;

        public static final int text_size_membership_option = 2131166605;

        public static final int text_size_mosaic_view = 2131166606;

        public static final int text_size_printsub_login = 2131166607;

        public static final int text_size_privacy_and_terms = 2131166608;

        public static final int text_size_small = 2131166609;

        public static final int text_size_splash_loading = 2131166610;

        public static final int text_size_splash_powered_by = 2131166611;

        public static final int text_size_subs_type = 2131166612;

        public static final int text_size_text_view_sponsor_header = 2131166613;

        public static final int theme_podcast_action_items_height = 2131166614;

        public static final int thirty_px = 2131166615;

        public static final int width_image_view_sponsor = 2131166624;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int account_label = 2131230839;

        public static final int address_label = 2131230840;

        public static final int arrow_forward_black = 2131230843;

        public static final int asian_label = 2131230844;

        public static final int back = 2131230847;

        public static final int back_arrow_vector = 2131230848;

        public static final int bbsave = 2131230849;

        public static final int bg_badge_rounded = 2131230850;

        public static final int bg_bottom_sheet_dialog_fragment = 2131230851;

        public static final int bg_circle = 2131230852;

        public static final int bg_epg_selected = 2131230853;

        public static final int bg_help_btn = 2131230854;

        public static final int bg_new_ui_buttons_disabled_rounded_white = 2131230855;

        public static final int bg_otp_box = 2131230856;

        public static final int bg_otp_box_active = 2131230857;

        public static final int bg_otp_box_error = 2131230858;

        public static final int bg_otp_box_inactive = 2131230859;

        public static final int bg_otp_box_success = 2131230860;

        public static final int bg_pin = 2131230861;

        public static final int bg_rect_buttons_disabled = 2131230862;

        public static final int bg_rect_buttons_disabled_rounded = 2131230863;

        public static final int bg_rect_buttons_disabled_rounded_dark = 2131230864;

        public static final int bg_rect_buttons_disabled_rounded_white = 2131230865;

        public static final int bg_round = 2131230866;

        public static final int bg_round_fill_white = 2131230867;

        public static final int bg_rounded_transparent_btn = 2131230868;

        public static final int bg_square = 2131230869;

        public static final int bloomberg = 2131230870;

        public static final int blur_image = 2131230871;

        public static final int card_view_border = 2131230881;

        public static final int category_selectore = 2131230938;

        public static final int circle_grey = 2131230939;

        public static final int circle_grey_small = 2131230940;

        public static final int circle_transparent = 2131230941;

        public static final int circle_transparent_small = 2131230942;

        public static final int close = 2131230943;

        public static final int close_help = 2131230944;

        public static final int collapse = 2131230945;

        public static final int collapse_flat = 2131230946;

        public static final int comment = 2131230970;

        public static final int comment_icon = 2131230971;

        public static final int contents = 2131230991;

        public static final int cover = 2131230992;

        public static final int cover_image_border = 2131230993;

        public static final int cross = 2131231000;

        public static final int custom_progress_bar_horizontal = 2131231001;

        public static final int custom_progress_bar_horizontal_background = 2131231002;

        public static final int default_dot = 2131231003;

        public static final int dismiss_notification_icon = 2131231018;

        public static final int down_arrow = 2131231019;

        public static final int download = 2131231020;

        public static final int dynamic_border = 2131231021;

        public static final int email_edit_text_shape = 2131231022;

        public static final int email_login_button_shape = 2131231023;

        public static final int euro_label = 2131231025;

        public static final int external_device = 2131231105;

        public static final int facebook_selector_normal = 2131231106;

        public static final int font_change = 2131231107;

        public static final int foreground_gredient = 2131231108;

        public static final int globe = 2131231109;

        public static final int google_selector_normal = 2131231110;

        public static final int google_signin = 2131231111;

        public static final int hear_icon = 2131231114;

        public static final int help_page2 = 2131231115;

        public static final int help_page3 = 2131231116;

        public static final int home = 2131231117;

        public static final int ic_action_action_settings_phone = 2131231118;

        public static final int ic_add = 2131231119;

        public static final int ic_arrow_back_black_24dp = 2131231121;

        public static final int ic_backward_icon40 = 2131231125;

        public static final int ic_cast_connected = 2131231132;

        public static final int ic_cast_not_connected = 2131231133;

        public static final int ic_download = 2131231139;

        public static final int ic_download_done = 2131231140;

        public static final int ic_drop_shadow = 2131231141;

        public static final int ic_fiber_manual_record_black_24dp = 2131231142;

        public static final int ic_forward_icon = 2131231143;

        public static final int ic_local_movies = 2131231177;

        public static final int ic_pause_icon = 2131231325;

        public static final int ic_play_arrow = 2131231326;

        public static final int ic_play_icon = 2131231327;

        public static final int ic_right_arrow = 2131231328;

        public static final int ic_search_black_24dp = 2131231330;

        public static final int ic_share = 2131231331;

        public static final int ic_trailer_icon = 2131231335;

        public static final int ic_tvod_download = 2131231336;

        public static final int ic_watch_trailer = 2131231346;

        public static final int icon_selector = 2131231347;

        public static final int image_background = 2131231348;

        public static final int image_border = 2131231349;

        public static final int image_border_rounded = 2131231350;

        public static final int image_border_rounded_small = 2131231351;

        public static final int img_channel_bg = 2131231352;

        public static final int img_close = 2131231353;

        public static final int img_facebook = 2131231354;

        public static final int img_featured = 2131231355;

        public static final int img_gallery_dialog_icon = 2131231356;

        public static final int img_membership = 2131231357;

        public static final int img_new = 2131231358;

        public static final int img_placeholder = 2131231359;

        public static final int img_play_video = 2131231360;

        public static final int img_preview_bg = 2131231361;

        public static final int img_program_bg = 2131231362;

        public static final int img_save = 2131231363;

        public static final int img_save_filled_icon = 2131231364;

        public static final int img_save_white = 2131231365;

        public static final int img_saved = 2131231366;

        public static final int img_saved_fill = 2131231367;

        public static final int img_selected_color = 2131231368;

        public static final int img_settings = 2131231369;

        public static final int img_share_dialogicon = 2131231370;

        public static final int img_share_white = 2131231371;

        public static final int img_tick_icon = 2131231372;

        public static final int img_tick_transparent = 2131231373;

        public static final int img_timeline_bg = 2131231374;

        public static final int in_issue = 2131231375;

        public static final int in_issue_white = 2131231376;

        public static final int iv_background = 2131231378;

        public static final int jump_back_large = 2131231379;

        public static final int jump_forward = 2131231380;

        public static final int jump_forward_large = 2131231381;

        public static final int large_logo = 2131231382;

        public static final int last = 2131231383;

        public static final int light_power_by_maz = 2131231384;

        public static final int line_divider = 2131231385;

        public static final int list_back_arrow = 2131231386;

        public static final int load1 = 2131231387;

        public static final int load2 = 2131231388;

        public static final int load3 = 2131231389;

        public static final int load4 = 2131231390;

        public static final int load5 = 2131231391;

        public static final int load6 = 2131231392;

        public static final int load7 = 2131231393;

        public static final int load8 = 2131231394;

        public static final int load_animation = 2131231395;

        public static final int lock_mini = 2131231396;

        public static final int logo = 2131231397;

        public static final int logo_new_twitter = 2131231398;

        public static final int max_speed = 2131231422;

        public static final int medium_speed = 2131231445;

        public static final int normal_speed = 2131231523;

        public static final int notification = 2131231524;

        public static final int offline = 2131231538;

        public static final int pause_large = 2131231539;

        public static final int pause_mini = 2131231540;

        public static final int pdf_view = 2131231541;

        public static final int play_large = 2131231543;

        public static final int play_mini = 2131231544;

        public static final int podcast_pause = 2131231554;

        public static final int podcast_play = 2131231555;

        public static final int podcast_subscribe = 2131231556;

        public static final int podcast_unsubscribe = 2131231557;

        public static final int powered_by_zype = 2131231558;

        public static final int privacy_header_home = 2131231560;

        public static final int rectangle = 2131231602;

        public static final int refresh = 2131231604;

        public static final int right_arrow_white = 2131231605;

        public static final int rounded_corner_cta_shape = 2131231606;

        public static final int rounded_corner_cta_shape_primary_color = 2131231607;

        public static final int rounded_corner_shape = 2131231608;

        public static final int rounded_trans_bg = 2131231609;

        public static final int save_inner_holo_white = 2131231610;

        public static final int save_notification_icon = 2131231611;

        public static final int saved_hollow_icon = 2131231612;

        public static final int saved_hollow_icon_white = 2131231613;

        public static final int scissor_hollow_icon = 2131231614;

        public static final int search = 2131231616;

        public static final int searchtext_bg = 2131231617;

        public static final int seekbar_white_thumb_shadow = 2131231618;

        public static final int selected_dot = 2131231619;

        public static final int selector_circle = 2131231620;

        public static final int selector_circle_small = 2131231621;

        public static final int settings_selector = 2131231622;

        public static final int shape_drop_down_normal = 2131231623;

        public static final int share_hollow_icon = 2131231624;

        public static final int share_hollow_icon_white = 2131231625;

        public static final int small_logo = 2131231626;

        public static final int social_facebook = 2131231627;

        public static final int sponsor_action_button_shape = 2131231628;

        public static final int tab_selector = 2131231630;

        public static final int text_icon = 2131231632;

        public static final int time_indicator = 2131231633;

        public static final int tvod_download_3_dots = 2131231638;

        public static final int tvod_download_complete = 2131231639;

        public static final int tvod_download_delete = 2131231640;

        public static final int tvod_download_dismiss = 2131231641;

        public static final int tvod_download_info_down = 2131231642;

        public static final int tvod_download_info_up = 2131231643;

        public static final int tvod_download_no_items = 2131231644;

        public static final int tvod_download_pause = 2131231645;

        public static final int tvod_download_queue = 2131231646;

        public static final int tvod_download_resume_1 = 2131231647;

        public static final int tvod_download_resume_2 = 2131231648;

        public static final int twitter_selector_normal = 2131231649;

        public static final int up_arrow = 2131231650;

        public static final int uslabel = 2131231651;

        public static final int volume_down = 2131231652;

        public static final int volume_up = 2131231653;

        public static final int watch_play = 2131231654;

        public static final int web_login_button_shape = 2131231655;

        private drawable() {
        }
    }

    public static final class id {

        public static final int CtaContainer = 2131361796;

        public static final int ProgressBar = 2131361800;

        public static final int _inner_refresh_icon = 2131361808;

        public static final int _inner_search_icon = 2131361809;

        public static final int _inner_setting_icon = 2131361810;

        public static final int _rootLayout_crop = 2131361811;

        public static final int _rootLayout_save = 2131361812;

        public static final int _rootLayout_share = 2131361813;

        public static final int accNum = 2131361814;

        public static final int accNumLayout = 2131361815;

        public static final int action_refresh = 2131361876;

        public static final int action_search = 2131361877;

        public static final int action_settings = 2131361878;

        public static final int activeSubText = 2131361881;

        public static final int adImage = 2131361883;

        public static final int address1 = 2131361892;

        public static final int address2 = 2131361893;

        public static final int agreeCheckBox = 2131361896;

        public static final int alreadySubscribedLL = 2131361901;

        public static final int alreadySubscribedTV = 2131361902;

        public static final int analyticsTrackingContinueButton = 2131361904;

        public static final int analyticsTrackingDeclineButton = 2131361905;

        public static final int analyticsTrackingHeadingTV = 2131361906;

        public static final int analyticsTrackingLinearLayout = 2131361907;

        public static final int analyticsTrackingMiddleTV = 2131361908;

        public static final int anywhereEmail = 2131361913;

        public static final int appBar = 2131361914;

        public static final int articalImage = 2131361916;

        public static final int articleIcon = 2131361917;

        public static final int articleTitle = 2131361918;

        public static final int autoStreamEntryLayout = 2131361929;

        public static final int back = 2131361931;

        public static final int backArrow = 2131361932;

        public static final int backBBAny = 2131361933;

        public static final int backBBExisting = 2131361934;

        public static final int backButton = 2131361935;

        public static final int backIV = 2131361936;

        public static final int backgroundImage = 2131361937;

        public static final int backgroundScrollView = 2131361938;

        public static final int badgeView = 2131361941;

        public static final int badgesLayout = 2131361942;

        public static final int bannerViewPager = 2131361943;

        public static final int barrier1 = 2131361945;

        public static final int barrier2 = 2131361946;

        public static final int barrierLogin = 2131361947;

        public static final int bbLine = 2131361949;

        public static final int big_box = 2131361953;

        public static final int bookView = 2131361956;

        public static final int border = 2131361957;

        public static final int border1 = 2131361958;

        public static final int border2 = 2131361959;

        public static final int bottomContainer = 2131361961;

        public static final int bottomLine = 2131361962;

        public static final int bottomView = 2131361963;

        public static final int bottom_sheet = 2131361964;

        public static final int bottom_wrapper = 2131361965;

        public static final int btnCLose = 2131361977;

        public static final int btn_new_item = 2131361980;

        public static final int buttonCancel = 2131361982;

        public static final int buttonChangeCode = 2131361983;

        public static final int buttonSelectRating = 2131361985;

        public static final int buttonYes = 2131361986;

        public static final int button_subscriber_login = 2131361992;

        public static final int calenderDateAndDropDownLL = 2131361994;

        public static final int calenderDateTV = 2131361995;

        public static final int calenderDateTabLayout = 2131361996;

        public static final int cardFeedImage = 2131362005;

        public static final int cardFeedText = 2131362006;

        public static final int cardViewExtrasImage = 2131362007;

        public static final int cardViewItemImage = 2131362008;

        public static final int cardViewSeriesImage = 2131362009;

        public static final int cardViewSubRootContainer = 2131362010;

        public static final int card_fragContainer = 2131362011;

        public static final int carouselViewPager = 2131362012;

        public static final int center = 2131362029;

        public static final int centerLayout = 2131362032;

        public static final int channels_layout = 2131362039;

        public static final int chooseForgotPasswordType = 2131362042;

        public static final int chromeCastButton = 2131362043;

        public static final int circleView = 2131362045;

        public static final int city = 2131362048;

        public static final int clCanvas = 2131362049;

        public static final int clCustomLoginText = 2131362050;

        public static final int clDownloadAction = 2131362051;

        public static final int clFileStatus = 2131362052;

        public static final int clParentLayout = 2131362053;

        public static final int clSeriesGroup = 2131362054;

        public static final int clSubAppHelpParent = 2131362055;

        public static final int clTVProvider = 2131362056;

        public static final int clThumbnailImageParent = 2131362057;

        public static final int clVideoItemParent = 2131362058;

        public static final int cl_adapter_parent = 2131362059;

        public static final int comments_container = 2131362079;

        public static final int constraint = 2131362083;

        public static final int constraintLayout = 2131362084;

        public static final int constraintLayoutParent = 2131362085;

        public static final int container = 2131362086;

        public static final int content = 2131362089;

        public static final int contents = 2131362091;

        public static final int coordinatorLayout = 2131362096;

        public static final int coordinatorLayoutMain = 2131362097;

        public static final int coordinatorLayoutRoot = 2131362098;

        public static final int country = 2131362101;

        public static final int countryRatingBottom = 2131362102;

        public static final int countryRatingTop = 2131362103;

        public static final int cover = 2131362104;

        public static final int coverItemImage = 2131362105;

        public static final int coverListItemTitle = 2131362106;

        public static final int cpvsPlayerLarge = 2131362107;

        public static final int cpvsPlayerSmall = 2131362108;

        public static final int crApp = 2131362109;

        public static final int crCancelSubscription = 2131362110;

        public static final int crCannotAccessLocked = 2131362111;

        public static final int crForgotCredentials = 2131362112;

        public static final int crGeneralFeedback = 2131362113;

        public static final int crInAppPurchases = 2131362114;

        public static final int crOther = 2131362115;

        public static final int crSaveDownload = 2131362116;

        public static final int crSharingContent = 2131362117;

        public static final int crWebsite = 2131362118;

        public static final int crkAppStore = 2131362120;

        public static final int cross = 2131362122;

        public static final int cross1 = 2131362123;

        public static final int cta = 2131362124;

        public static final int ctaHeader = 2131362125;

        public static final int customPodCastDetailHeader = 2131362130;

        public static final int customPodCastHeader = 2131362131;

        public static final int customTabText = 2131362132;

        public static final int customViewContainer = 2131362133;

        public static final int cvRootContainer = 2131362135;

        public static final int cvVideoItemParent = 2131362136;

        public static final int dayLayout = 2131362143;

        public static final int deleteAccountButton = 2131362148;

        public static final int deletePdf = 2131362149;

        public static final int description = 2131362152;

        public static final int dismiss = 2131362166;

        public static final int doneText = 2131362168;

        public static final int download = 2131362170;

        public static final int downloadOptionsBottomSheet = 2131362171;

        public static final int downloading = 2131362172;

        public static final int downloading1 = 2131362173;

        public static final int downloadingForOffline = 2131362174;

        public static final int downloadingProgress = 2131362175;

        public static final int editTextLoginEmail = 2131362191;

        public static final int editTextLoginPassword = 2131362192;

        public static final int editTextLoginTvodConfirmPassword = 2131362193;

        public static final int editTextLoginTvodEmail = 2131362194;

        public static final int editTextLoginTvodFullName = 2131362195;

        public static final int editTextLoginTvodPassword = 2131362196;

        public static final int editTextResetEmail = 2131362197;

        public static final int edtHelpOption = 2131362200;

        public static final int edtMessage = 2131362201;

        public static final int edtSearch = 2131362202;

        public static final int email = 2131362204;

        public static final int email2 = 2131362205;

        public static final int email3 = 2131362206;

        public static final int emailBackground = 2131362207;

        public static final int emailButton = 2131362208;

        public static final int emailContainer = 2131362209;

        public static final int emailLayout = 2131362210;

        public static final int emailTvodBackground = 2131362211;

        public static final int epgDataRecyclerView = 2131362221;

        public static final int errorMessageTV = 2131362222;

        public static final int et_payload = 2131362229;

        public static final int exitButton = 2131362230;

        public static final int extraBorder = 2131362284;

        public static final int extrasEpisodeSubtitle = 2131362285;

        public static final int extrasEpisodeTitle = 2131362286;

        public static final int extrasFeedImage = 2131362287;

        public static final int extrasTabLayout = 2131362288;

        public static final int extrasViewLinearLayout = 2131362289;

        public static final int extrasViewPager = 2131362290;

        public static final int f_container = 2131362291;

        public static final int fbContainer = 2131362294;

        public static final int firstName = 2131362299;

        public static final int flLogin = 2131362310;

        public static final int forgetPasswordSignUpLL = 2131362315;

        public static final int forgotPasswordContainer = 2131362316;

        public static final int fragmentContainer = 2131362318;

        public static final int fragment_container = 2131362319;

        public static final int frame1 = 2131362321;

        public static final int frame2 = 2131362322;

        public static final int fullTile_main_container = 2131362324;

        public static final int fullTile_parent = 2131362325;

        public static final int gridImage = 2131362334;

        public static final int gridImageSingleItem = 2131362335;

        public static final int gridRecycler = 2131362336;

        public static final int gridTitle = 2131362337;

        public static final int groupFull = 2131362338;

        public static final int groupLocked = 2131362339;

        public static final int haveTvodAccountLL = 2131362343;

        public static final int head1 = 2131362344;

        public static final int head2 = 2131362345;

        public static final int head3 = 2131362346;

        public static final int header = 2131362347;

        public static final int headerImage = 2131362348;

        public static final int headerPodcast = 2131362349;

        public static final int headerText = 2131362350;

        public static final int helpFlipper = 2131362352;

        public static final int home = 2131362355;

        public static final int horizontalScrollView = 2131362359;

        public static final int iapContainer = 2131362361;

        public static final int iapText = 2131362362;

        public static final int iap_layout = 2131362363;

        public static final int imageBack = 2131362373;

        public static final int imageBottomContainer = 2131362374;

        public static final int imageContainer = 2131362375;

        public static final int imageLogin1 = 2131362376;

        public static final int imageLogin3 = 2131362377;

        public static final int imageSaved = 2131362378;

        public static final int imageShare = 2131362379;

        public static final int imageView = 2131362380;

        public static final int imageView3 = 2131362381;

        public static final int imageViewArticle = 2131362382;

        public static final int imageViewBanner = 2131362383;

        public static final int imageViewCardGradient = 2131362384;

        public static final int imageViewCardItemDownload = 2131362385;

        public static final int imageViewCardItemSave = 2131362386;

        public static final int imageViewCardItemShare = 2131362387;

        public static final int imageViewCardPlayVideo = 2131362388;

        public static final int imageViewCarouselPlayVideo = 2131362389;

        public static final int imageViewCove2 = 2131362390;

        public static final int imageViewCover = 2131362391;

        public static final int imageViewCover1 = 2131362392;

        public static final int imageViewCoverPlayVideo = 2131362393;

        public static final int imageViewCrop = 2131362394;

        public static final int imageViewDownload = 2131362395;

        public static final int imageViewDownload1 = 2131362396;

        public static final int imageViewEdgeItemArticle = 2131362397;

        public static final int imageViewEdgeItemArticleShadow = 2131362398;

        public static final int imageViewEdgeItemPlayVideo = 2131362399;

        public static final int imageViewEdgeItemSave = 2131362400;

        public static final int imageViewEdgeItemShare = 2131362401;

        public static final int imageViewFavorite = 2131362402;

        public static final int imageViewGradient = 2131362403;

        public static final int imageViewGradient1 = 2131362404;

        public static final int imageViewGradient2 = 2131362405;

        public static final int imageViewItemSave = 2131362406;

        public static final int imageViewItemShare = 2131362407;

        public static final int imageViewListPlayVideo = 2131362408;

        public static final int imageViewLogo = 2131362409;

        public static final int imageViewMosaicDoublePlayVideo1 = 2131362410;

        public static final int imageViewMosaicDoublePlayVideo2 = 2131362411;

        public static final int imageViewMosaicSinglePlayVideo = 2131362412;

        public static final int imageViewPlayVideo = 2131362413;

        public static final int imageViewSave = 2131362414;

        public static final int imageViewSave1 = 2131362415;

        public static final int imageViewSave2 = 2131362416;

        public static final int imageViewSaveArticle = 2131362417;

        public static final int imageViewSeriesHeader = 2131362418;

        public static final int imageViewSettingsIcon = 2131362419;

        public static final int imageViewShare = 2131362420;

        public static final int imageViewShare1 = 2131362421;

        public static final int imageViewShare2 = 2131362422;

        public static final int imageViewShareArticle = 2131362423;

        public static final int imageViewSplashLogoCore = 2131362424;

        public static final int imageViewSplashMainLogo = 2131362425;

        public static final int imageViewTrailer = 2131362426;

        public static final int imageViewWatch = 2131362427;

        public static final int image_container_bg = 2131362428;

        public static final int image_continer = 2131362429;

        public static final int image_email_header = 2131362430;

        public static final int imgCLose = 2131362431;

        public static final int imgCover = 2131362432;

        public static final int imgFrosted = 2131362433;

        public static final int imgSearch = 2131362434;

        public static final int img_program = 2131362435;

        public static final int innerLayout = 2131362441;

        public static final int innerTabLayout = 2131362442;

        public static final int itemFeedImage = 2131362447;

        public static final int itemTitle = 2131362448;

        public static final int ivArrow = 2131362450;

        public static final int ivBackground = 2131362451;

        public static final int ivBackward = 2131362452;

        public static final int ivCast = 2131362453;

        public static final int ivCollapse = 2131362454;

        public static final int ivCountryRatingBottom = 2131362455;

        public static final int ivCountryRatingTop = 2131362456;

        public static final int ivCover = 2131362457;

        public static final int ivCoverPlayVideo = 2131362458;

        public static final int ivDetailArrow = 2131362459;

        public static final int ivDetailHeader = 2131362460;

        public static final int ivDotOptions = 2131362461;

        public static final int ivDownload = 2131362462;

        public static final int ivDownloadAction = 2131362463;

        public static final int ivDownloadStatus = 2131362464;

        public static final int ivForward = 2131362465;

        public static final int ivGlobe = 2131362466;

        public static final int ivHeader = 2131362467;

        public static final int ivInfo = 2131362468;

        public static final int ivInterstitialHeader = 2131362469;

        public static final int ivLiveChannelBackground = 2131362470;

        public static final int ivLock = 2131362471;

        public static final int ivLock1 = 2131362472;

        public static final int ivLock2 = 2131362473;

        public static final int ivLogoLarge = 2131362474;

        public static final int ivLogoSmall = 2131362475;

        public static final int ivPlay = 2131362476;

        public static final int ivRatingImage = 2131362477;

        public static final int ivSave = 2131362478;

        public static final int ivSelectedImage = 2131362479;

        public static final int ivShare = 2131362480;

        public static final int ivSpeed = 2131362481;

        public static final int ivTranslate = 2131362482;

        public static final int ivTvodDownload = 2131362483;

        public static final int ivTvodDownload1 = 2131362484;

        public static final int ivTvodDownload2 = 2131362485;

        public static final int ivTvodSave = 2131362486;

        public static final int ivTvodShare = 2131362487;

        public static final int ivTvodTrailer = 2131362488;

        public static final int ivVolDown = 2131362489;

        public static final int ivVolUp = 2131362490;

        public static final int iv_2up_pair = 2131362491;

        public static final int iv_back = 2131362492;

        public static final int iv_chooser = 2131362493;

        public static final int iv_close = 2131362494;

        public static final int iv_contents = 2131362495;

        public static final int iv_cover = 2131362496;

        public static final int iv_description = 2131362497;

        public static final int iv_feature = 2131362498;

        public static final int iv_full_tile = 2131362499;

        public static final int iv_hearder_icon = 2131362500;

        public static final int iv_home = 2131362501;

        public static final int iv_image_loading = 2131362502;

        public static final int iv_news_image = 2131362503;

        public static final int iv_next = 2131362504;

        public static final int iv_pdf = 2131362505;

        public static final int iv_text = 2131362506;

        public static final int iv_time_indicator = 2131362507;

        public static final int iv_up_arrow = 2131362508;

        public static final int iv_view_heading = 2131362509;

        public static final int lastName = 2131362514;

        public static final int lay = 2131362515;

        public static final int layoutBottomSheet = 2131362517;

        public static final int layoutRecycler = 2131362518;

        public static final int layoutToobar = 2131362519;

        public static final int left = 2131362520;

        public static final int linLayAutoCache = 2131362524;

        public static final int linLayCast = 2131362525;

        public static final int linLayCcpa = 2131362526;

        public static final int linLayDirector = 2131362527;

        public static final int linLayDownloadOptions = 2131362528;

        public static final int linLayDownloadVideoOption = 2131362529;

        public static final int linLayDownloadVideos = 2131362530;

        public static final int linLayGenre = 2131362531;

        public static final int linLayInfo = 2131362532;

        public static final int linLayLegal = 2131362533;

        public static final int linLayLogin = 2131362534;

        public static final int linLayMain = 2131362535;

        public static final int linLayParentalControl = 2131362536;

        public static final int linLayPlay = 2131362537;

        public static final int linLayRememberSpot = 2131362538;

        public static final int linLayRestore = 2131362539;

        public static final int linLayRoles = 2131362540;

        public static final int linLaySave = 2131362541;

        public static final int linLaySettings = 2131362542;

        public static final int linLayShare = 2131362543;

        public static final int linLaySubscription = 2131362544;

        public static final int linLayTab = 2131362545;

        public static final int linLay_2up_item = 2131362546;

        public static final int linLay_2up_pair_item = 2131362547;

        public static final int linLay_2up_timeStamp = 2131362548;

        public static final int linLay_analytics_tracking = 2131362549;

        public static final int linLay_autoplay = 2131362550;

        public static final int linLay_autoplay_parent = 2131362551;

        public static final int linLay_cations = 2131362552;

        public static final int linLay_country = 2131362553;

        public static final int linLay_custom = 2131362554;

        public static final int linLay_data = 2131362555;

        public static final int linLay_desc_image = 2131362556;

        public static final int linLay_download_options = 2131362557;

        public static final int linLay_facebook = 2131362558;

        public static final int linLay_feature_issue = 2131362559;

        public static final int linLay_feature_item = 2131362560;

        public static final int linLay_feature_timeStamp = 2131362561;

        public static final int linLay_google = 2131362562;

        public static final int linLay_image = 2131362563;

        public static final int linLay_img_chooser = 2131362564;

        public static final int linLay_issue = 2131362565;

        public static final int linLay_language = 2131362566;

        public static final int linLay_language_parent = 2131362567;

        public static final int linLay_location = 2131362568;

        public static final int linLay_module = 2131362569;

        public static final int linLay_module_2up_item = 2131362570;

        public static final int linLay_module_2up_item_pair = 2131362571;

        public static final int linLay_module_news_item = 2131362572;

        public static final int linLay_new_issue = 2131362573;

        public static final int linLay_news_timeStamp = 2131362574;

        public static final int linLay_notification = 2131362575;

        public static final int linLay_notifications = 2131362576;

        public static final int linLay_on = 2131362577;

        public static final int linLay_options = 2131362578;

        public static final int linLay_printSub1 = 2131362579;

        public static final int linLay_printSub2 = 2131362580;

        public static final int linLay_printSub3 = 2131362581;

        public static final int linLay_printSub5 = 2131362582;

        public static final int linLay_printSub6 = 2131362583;

        public static final int linLay_printSubB = 2131362584;

        public static final int linLay_save_share_options = 2131362585;

        public static final int linLay_testing = 2131362586;

        public static final int linLay_twitter = 2131362587;

        public static final int linLay_web = 2131362588;

        public static final int linearBBBg = 2131362592;

        public static final int linearBg = 2131362593;

        public static final int linearGlobe = 2131362594;

        public static final int linearInnerTabLayout = 2131362595;

        public static final int linearLayout = 2131362596;

        public static final int linearLayoutActions = 2131362597;

        public static final int linearLayoutButton = 2131362598;

        public static final int linearLayoutCompat = 2131362599;

        public static final int linearLayoutDetailActions = 2131362600;

        public static final int linearLayoutDownload = 2131362601;

        public static final int linearLayoutShare = 2131362602;

        public static final int linearLayoutTrailer = 2131362603;

        public static final int linearLayoutViewFavourite = 2131362604;

        public static final int linearTabbLayout = 2131362605;

        public static final int listView = 2131362607;

        public static final int listViewLayoutBG = 2131362608;

        public static final int listViewLoginOptions = 2131362609;

        public static final int llEmptyDownloads = 2131362615;

        public static final int llIcons = 2131362616;

        public static final int ll_hearderLayout = 2131362617;

        public static final int ll_notification_layout = 2131362618;

        public static final int loadingSpinner = 2131362619;

        public static final int loginText = 2131362621;

        public static final int loginTvodTextView = 2131362622;

        public static final int login_container = 2131362623;

        public static final int login_title = 2131362624;

        public static final int mainConstraintLayout = 2131362626;

        public static final int mainLayout = 2131362627;

        public static final int mainText = 2131362628;

        public static final int mainText2 = 2131362629;

        public static final int mainText3 = 2131362630;

        public static final int mcontentView = 2131362656;

        public static final int mcvVideoGrid = 2131362657;

        public static final int media_route_menu_item = 2131362676;

        public static final int menu_push = 2131362677;

        public static final int morePurchaseDefaultTV = 2131362688;

        public static final int morePurchaseLLDefaultView = 2131362689;

        public static final int morePurchaseLLWithMultipleView = 2131362690;

        public static final int morePurchaseLLWithSingleView = 2131362691;

        public static final int morePurchaseMultipleItemHeadingTV = 2131362692;

        public static final int morePurchaseMultipleLowerTV = 2131362693;

        public static final int morePurchaseMultipleUpperTV = 2131362694;

        public static final int morePurchaseOptionsRV = 2131362695;

        public static final int morePurchaseSingleItemHeadingTV = 2131362696;

        public static final int morePurchaseSingleTV = 2131362697;

        public static final int moreWaysToPurchaseText = 2131362698;

        public static final int name = 2131362785;

        public static final int nestedScrollView = 2131362793;

        public static final int next = 2131362798;

        public static final int nextButton = 2131362799;

        public static final int no = 2131362800;

        public static final int noImageTV = 2131362801;

        public static final int none = 2131362804;

        public static final int offlineAvail = 2131362811;

        public static final int offlineAvail1 = 2131362812;

        public static final int orTextView = 2131362832;

        public static final int otpView = 2131362833;

        public static final int outerLayout = 2131362834;

        public static final int page1Logo = 2131362840;

        public static final int page2Image = 2131362841;

        public static final int page3Image = 2131362842;

        public static final int pager = 2131362843;

        public static final int parent = 2131362845;

        public static final int parentalLayout = 2131362849;

        public static final int parentalLayoutMain = 2131362850;

        public static final int password = 2131362851;

        public static final int password6 = 2131362852;

        public static final int passwordLayout = 2131362853;

        public static final int paymentChargedDecsriptionTV = 2131362857;

        public static final int pdf = 2131362858;

        public static final int pdfFrame = 2131362859;

        public static final int pdfView = 2131362860;

        public static final int pin = 2131362863;

        public static final int playPauseButton = 2131362865;

        public static final int playerClickableOverlay = 2131362866;

        public static final int playerFrameLayout = 2131362867;

        public static final int player_controller_view = 2131362871;

        public static final int player_small_active = 2131362873;

        public static final int player_small_large = 2131362874;

        public static final int player_view = 2131362875;

        public static final int playingTimeTextView = 2131362876;

        public static final int podCastItem = 2131362877;

        public static final int policyParentLL = 2131362878;

        public static final int previewPlayerView = 2131362884;

        public static final int printSubFragmentContainer = 2131362887;

        public static final int printSubLogin = 2131362888;

        public static final int printSubLoginButton = 2131362889;

        public static final int printSubRightButton = 2131362890;

        public static final int printback = 2131362891;

        public static final int privacyMiddleTV = 2131362892;

        public static final int privacyPolicyContinueButton = 2131362893;

        public static final int privacyPolicyHeadingTV = 2131362894;

        public static final int privacyPolicyTV = 2131362895;

        public static final int privacyPolicyWebLink = 2131362896;

        public static final int privacy_background = 2131362897;

        public static final int program_description_layout = 2131362898;

        public static final int programs_vertical_layout = 2131362899;

        public static final int progressBar = 2131362900;

        public static final int progressBar1 = 2131362901;

        public static final int progressBarDialog = 2131362902;

        public static final int progressBarLayout = 2131362903;

        public static final int progressContainer = 2131362904;

        public static final int progressSlider = 2131362905;

        public static final int progress_bar = 2131362906;

        public static final int progress_layout = 2131362909;

        public static final int publisherAdView = 2131362911;

        public static final int radioButton = 2131362914;

        public static final int recyclerView = 2131362918;

        public static final int recyclerViewSettings = 2131362919;

        public static final int recycler_view_list = 2131362921;

        public static final int regularLLSaveAndShare = 2131362922;

        public static final int rel = 2131362923;

        public static final int relLayPlay = 2131362924;

        public static final int relLay_cta = 2131362925;

        public static final int relLay_notification = 2131362926;

        public static final int relLay_toolBar_contentNav = 2131362927;

        public static final int relMain = 2131362928;

        public static final int rel_bottom = 2131362929;

        public static final int rel_create_account = 2131362930;

        public static final int rel_img_chooser = 2131362931;

        public static final int rel_maz = 2131362932;

        public static final int rel_print_sub_header = 2131362933;

        public static final int rel_publisher = 2131362934;

        public static final int rel_third_party = 2131362935;

        public static final int relativeFooterViewPager = 2131362936;

        public static final int relativeLayoutCardItemSubContainer = 2131362937;

        public static final int relativeLayoutCardRootContainer = 2131362938;

        public static final int relativeLayoutEdgeItemHeader = 2131362939;

        public static final int relativeLayoutEdgeItemSubContainer = 2131362940;

        public static final int relativeLayoutEdgeViewRootContainer = 2131362941;

        public static final int relativeLayoutInAppContainer = 2131362942;

        public static final int relativeLayoutLockedFeed = 2131362943;

        public static final int relativeLayoutPlayVideoIconContainer = 2131362944;

        public static final int relativeLayoutSettingsParent = 2131362945;

        public static final int relativeLayoutShareIconContainer = 2131362946;

        public static final int relativeLayoutSubsContainer = 2131362947;

        public static final int relativeLayoutSubsContainer1 = 2131362948;

        public static final int relativeLayoutSubsContainer2 = 2131362949;

        public static final int relativeLayoutSubsContainer3 = 2131362950;

        public static final int relativeLayoutSubsContainer4 = 2131362951;

        public static final int relativeLayoutSubsContainer5 = 2131362952;

        public static final int relativeLayoutSubsRootContainer = 2131362953;

        public static final int relativeLayoutimageViewCove1 = 2131362954;

        public static final int relativeLayoutimageViewCove2 = 2131362955;

        public static final int relativeViewFavorite = 2131362956;

        public static final int relativeViewShare = 2131362957;

        public static final int relativeViewTrailer = 2131362958;

        public static final int relativeViewWatch = 2131362959;

        public static final int relaytiveLayoutRootContainerSingleItem = 2131362960;

        public static final int rememberSpot = 2131362961;

        public static final int rememberSpot1 = 2131362962;

        public static final int rememberSpot2 = 2131362963;

        public static final int reset_password_container = 2131362965;

        public static final int restore = 2131362973;

        public static final int restorePurchasesTV = 2131362974;

        public static final int restore_border_bottom = 2131362975;

        public static final int restore_border_top = 2131362976;

        public static final int retryButton = 2131362977;

        public static final int rgHowHelp = 2131362981;

        public static final int rgWhatTrouble = 2131362982;

        public static final int rgWhereBuySubscription = 2131362983;

        public static final int right = 2131362984;

        public static final int rlAccount = 2131362988;

        public static final int rlInterstitialParent = 2131362989;

        public static final int rlParentLayout = 2131362990;

        public static final int rl_adapter_parent = 2131362991;

        public static final int rootCtaLayout = 2131363001;

        public static final int rootLayout = 2131363002;

        public static final int rvDownloadActions = 2131363005;

        public static final int rvItems = 2131363006;

        public static final int rvLanguages = 2131363007;

        public static final int rvSeasonEpisodes = 2131363008;

        public static final int rvSeasonsEpisodes = 2131363009;

        public static final int rvVideoRatings = 2131363010;

        public static final int save = 2131363011;

        public static final int saveAndshareContainer = 2131363012;

        public static final int saveImageInGallery = 2131363013;

        public static final int scAutoCache = 2131363017;

        public static final int scCcpa = 2131363018;

        public static final int scDownloadVideo = 2131363019;

        public static final int sc_analytics_tracking = 2131363020;

        public static final int sc_autoplay = 2131363021;

        public static final int sc_captions = 2131363022;

        public static final int sc_default_country = 2131363023;

        public static final int sc_notifications = 2131363024;

        public static final int sc_privacy_maz = 2131363025;

        public static final int sc_privacy_publisher = 2131363026;

        public static final int sc_privacy_third_party = 2131363027;

        public static final int scrollView = 2131363033;

        public static final int scrollViewAppHelpParent = 2131363034;

        public static final int scroll_view = 2131363035;

        public static final int searchBar = 2131363037;

        public static final int searchEditText = 2131363038;

        public static final int searchLayout = 2131363039;

        public static final int searchResults = 2131363040;

        public static final int seasonTitle = 2131363051;

        public static final int seekBarAudio = 2131363052;

        public static final int selected = 2131363058;

        public static final int self = 2131363060;

        public static final int sendEmailButton = 2131363061;

        public static final int separatorInfo = 2131363062;

        public static final int separatorView = 2131363063;

        public static final int sepratorDot = 2131363064;

        public static final int seriesEpisodeSubtitle = 2131363065;

        public static final int seriesEpisodeTitle = 2131363066;

        public static final int seriesFeedImage = 2131363067;

        public static final int settingSwitch = 2131363068;

        public static final int share = 2131363069;

        public static final int shareButton = 2131363070;

        public static final int shareImage = 2131363071;

        public static final int sharePdf = 2131363072;

        public static final int shimmer_view_container = 2131363075;

        public static final int showMoreConstraintLayout = 2131363079;

        public static final int showMoreTextView = 2131363080;

        public static final int signUpTvodTextView = 2131363085;

        public static final int simpleGridImage = 2131363086;

        public static final int simpleGridTitle = 2131363087;

        public static final int skip = 2131363089;

        public static final int skipBackwardButton = 2131363090;

        public static final int skipForwardButton = 2131363092;

        public static final int spinnerChannels = 2131363105;

        public static final int sponsorContainer = 2131363108;

        public static final int sponsorHeader = 2131363109;

        public static final int sponsorLogo = 2131363110;

        public static final int squareView = 2131363115;

        public static final int startText = 2131363122;

        public static final int state = 2131363127;

        public static final int subInfoLayout = 2131363134;

        public static final int submit_button = 2131363137;

        public static final int subsContainer = 2131363138;

        public static final int subsText = 2131363139;

        public static final int subscribeDurationLLWithMultipleView = 2131363140;

        public static final int subscribeDurationMultipleLowerTV = 2131363141;

        public static final int subscribeDurationMultipleUpperTV = 2131363142;

        public static final int subscriptionDurationOptionsRV = 2131363143;

        public static final int subscriptionFirstLayout = 2131363144;

        public static final int subscriptionSecondLayout = 2131363145;

        public static final int subscriptionTierNameTV = 2131363146;

        public static final int subtitle = 2131363147;

        public static final int subtitles = 2131363149;

        public static final int svForgotPasswordParent = 2131363153;

        public static final int sv_selected_language = 2131363154;

        public static final int sv_selected_theme = 2131363155;

        public static final int swipeLayout = 2131363156;

        public static final int swipeRefreshLayout = 2131363157;

        public static final int tab = 2131363159;

        public static final int tabBarShadowView = 2131363160;

        public static final int tabIcon = 2131363161;

        public static final int tabLayoutCircleIndicator = 2131363162;

        public static final int tab_layout = 2131363165;

        public static final int tablayout = 2131363166;

        public static final int tabs = 2131363167;

        public static final int termsOfServiceWebLink = 2131363181;

        public static final int termsOfUseTV = 2131363182;

        public static final int termsPolicyLL = 2131363183;

        public static final int termsPrivacyPolicyLinearLayout = 2131363184;

        public static final int text = 2131363185;

        public static final int textFreeAccess = 2131363188;

        public static final int textNoItem = 2131363189;

        public static final int textNoItemBody = 2131363190;

        public static final int textNoItemTitle = 2131363191;

        public static final int textSkip = 2131363192;

        public static final int textViewArticleText = 2131363198;

        public static final int textViewArticleText1 = 2131363199;

        public static final int textViewArticleText2 = 2131363200;

        public static final int textViewAutoStream = 2131363201;

        public static final int textViewCodeNotMatched = 2131363202;

        public static final int textViewCreateAccount = 2131363203;

        public static final int textViewDate = 2131363204;

        public static final int textViewDayOfWeek = 2131363205;

        public static final int textViewDescription = 2131363206;

        public static final int textViewDonotHaveAccount = 2131363207;

        public static final int textViewDuration = 2131363208;

        public static final int textViewEdgeItemArticle = 2131363209;

        public static final int textViewEmailForgotPassword = 2131363210;

        public static final int textViewEmailForgotTvodPassword = 2131363211;

        public static final int textViewEpgTime = 2131363212;

        public static final int textViewEpisode = 2131363213;

        public static final int textViewError = 2131363214;

        public static final int textViewFacebookPrivacyPolicy = 2131363215;

        public static final int textViewFeedTitle = 2131363216;

        public static final int textViewGenre = 2131363217;

        public static final int textViewHaveAccount = 2131363218;

        public static final int textViewHaveTvodAccount = 2131363219;

        public static final int textViewHeader = 2131363220;

        public static final int textViewHeader1 = 2131363221;

        public static final int textViewHeader2 = 2131363222;

        public static final int textViewHeading = 2131363223;

        public static final int textViewIDPSessionManager = 2131363224;

        public static final int textViewIapPrice = 2131363225;

        public static final int textViewIapRightLabel = 2131363226;

        public static final int textViewInAppLabel = 2131363227;

        public static final int textViewInAppPrice = 2131363228;

        public static final int textViewInfoTitle = 2131363229;

        public static final int textViewInfoValue = 2131363230;

        public static final int textViewLogInWithEmail = 2131363231;

        public static final int textViewMembershipInfo = 2131363232;

        public static final int textViewMembershipOptions = 2131363233;

        public static final int textViewMembershipPrivacyPolicy = 2131363234;

        public static final int textViewMembershipTermsOfUse = 2131363235;

        public static final int textViewPipe = 2131363236;

        public static final int textViewPipeGenre = 2131363237;

        public static final int textViewPipeRating = 2131363238;

        public static final int textViewPipeYear = 2131363239;

        public static final int textViewRating = 2131363240;

        public static final int textViewResetPassword = 2131363241;

        public static final int textViewSeriesDescription = 2131363242;

        public static final int textViewSeriesName = 2131363243;

        public static final int textViewSeriesSubtitle = 2131363244;

        public static final int textViewSettingLogIn = 2131363245;

        public static final int textViewSettingLogout = 2131363246;

        public static final int textViewSettingPrivacyPolicy = 2131363247;

        public static final int textViewSettingTermsAndCondition = 2131363248;

        public static final int textViewSettings = 2131363249;

        public static final int textViewSponsorAction = 2131363250;

        public static final int textViewSubText = 2131363251;

        public static final int textViewSubTitle = 2131363252;

        public static final int textViewSubsLeftLabel = 2131363253;

        public static final int textViewSubsLeftLabel1 = 2131363254;

        public static final int textViewSubsLeftLabel2 = 2131363255;

        public static final int textViewSubsLeftLabel3 = 2131363256;

        public static final int textViewSubsLeftLabel4 = 2131363257;

        public static final int textViewSubsLeftLabel5 = 2131363258;

        public static final int textViewSubsPrice = 2131363259;

        public static final int textViewSubsPrice1 = 2131363260;

        public static final int textViewSubsPrice2 = 2131363261;

        public static final int textViewSubsPrice3 = 2131363262;

        public static final int textViewSubsPrice4 = 2131363263;

        public static final int textViewSubsPrice5 = 2131363264;

        public static final int textViewSubsRightLabe2 = 2131363265;

        public static final int textViewSubsRightLabel = 2131363266;

        public static final int textViewSubsRightLabel1 = 2131363267;

        public static final int textViewSubsRightLabel2 = 2131363268;

        public static final int textViewSubsRightLabel3 = 2131363269;

        public static final int textViewSubsRightLabel4 = 2131363270;

        public static final int textViewSubsRightLabel5 = 2131363271;

        public static final int textViewSubscriptionInfo = 2131363272;

        public static final int textViewTimeCounter = 2131363273;

        public static final int textViewTitle = 2131363274;

        public static final int textViewYear = 2131363275;

        public static final int themeListRecycler = 2131363287;

        public static final int valsaFenView = 2131363288;

        public static final int thumbnailImage = 2131363299;

        public static final int thumbnailRecyclerView = 2131363300;

        public static final int timeLabelLayout = 2131363302;

        public static final int time_line_header = 2131363303;

        public static final int time_view_layout = 2131363305;

        public static final int timeline_layout = 2131363306;

        public static final int titleText = 2131363309;

        public static final int title_text = 2131363311;

        public static final int toolBarClose = 2131363314;

        public static final int toolBarHeader = 2131363315;

        public static final int toolBar_contentNav_logo = 2131363316;

        public static final int toolBar_contentNav_title = 2131363317;

        public static final int toolbar = 2131363318;

        public static final int toolbarCollapse = 2131363319;

        public static final int toolbarContainer = 2131363320;

        public static final int toolbarLayout = 2131363321;

        public static final int toolbar_title = 2131363322;

        public static final int topBarImage = 2131363326;

        public static final int topBarPdf = 2131363327;

        public static final int topBox = 2131363328;

        public static final int topView = 2131363330;

        public static final int totalVideoDurationTextView = 2131363331;

        public static final int track_selection_dialog_cancel_button = 2131363333;

        public static final int track_selection_dialog_ok_button = 2131363334;

        public static final int track_selection_dialog_tab_layout = 2131363335;

        public static final int track_selection_dialog_view_pager = 2131363336;

        public static final int tvAppHelp = 2131363348;

        public static final int tvAudioTitle = 2131363349;

        public static final int tvAudioTitleLarge = 2131363350;

        public static final int tvAutoCache = 2131363351;

        public static final int tvCancel = 2131363352;

        public static final int tvCast = 2131363353;

        public static final int tvCastActors = 2131363354;

        public static final int tvCastPlaceholder = 2131363355;

        public static final int tvCcpa = 2131363356;

        public static final int tvClearCache = 2131363357;

        public static final int tvCopyright = 2131363358;

        public static final int tvCountry = 2131363359;

        public static final int tvCountryPlaceholder = 2131363360;

        public static final int tvCta = 2131363361;

        public static final int tvCurrentDuration = 2131363362;

        public static final int tvDate = 2131363363;

        public static final int tvDeleteAccount = 2131363364;

        public static final int tvDetailDate = 2131363365;

        public static final int tvDetailSummary = 2131363366;

        public static final int tvDetailTime = 2131363367;

        public static final int tvDetailTitle = 2131363368;

        public static final int tvDirector = 2131363369;

        public static final int tvDirectorName = 2131363370;

        public static final int tvDirectorPlaceholder = 2131363371;

        public static final int tvDownloadAction = 2131363372;

        public static final int tvDownloadVideo = 2131363373;

        public static final int tvDuration = 2131363374;

        public static final int tvDurationPlaceholder = 2131363375;

        public static final int tvEpisode = 2131363376;

        public static final int tvEpisodePlaceholder = 2131363377;

        public static final int tvFAQ = 2131363378;

        public static final int tvFavourite = 2131363379;

        public static final int tvFileDetails = 2131363380;

        public static final int tvFileName = 2131363381;

        public static final int tvFileStatus = 2131363382;

        public static final int tvGenre = 2131363383;

        public static final int tvGenreName = 2131363384;

        public static final int tvGenrePlaceholder = 2131363385;

        public static final int tvHeader = 2131363386;

        public static final int tvHelpOption = 2131363387;

        public static final int tvHowHelpText = 2131363388;

        public static final int tvIapAction = 2131363389;

        public static final int tvKor = 2131363390;

        public static final int tvLanguage = 2131363391;

        public static final int tvLegal = 2131363392;

        public static final int tvLocked = 2131363393;

        public static final int tvLoginDescription = 2131363394;

        public static final int tvLoginText = 2131363395;

        public static final int tvManageSubscription = 2131363396;

        public static final int tvMaturityRating = 2131363397;

        public static final int tvMaturityRatingPlaceholder = 2131363398;

        public static final int tvMessageText = 2131363399;

        public static final int tvParentalLock = 2131363400;

        public static final int tvPlay = 2131363401;

        public static final int tvProviderSignIn = 2131363402;

        public static final int tvProviderText = 2131363403;

        public static final int tvProviderTitle = 2131363404;

        public static final int tvRating = 2131363405;

        public static final int tvResetParentalLock = 2131363406;

        public static final int tvRestore = 2131363407;

        public static final int tvSeason = 2131363408;

        public static final int tvSeasonPlaceholder = 2131363409;

        public static final int tvSelectRating = 2131363410;

        public static final int tvSeriesInfoBottom = 2131363411;

        public static final int tvSeriesInfoTop = 2131363412;

        public static final int tvSetParentalLock = 2131363413;

        public static final int tvSettingGdprConsent = 2131363414;

        public static final int tvShare = 2131363415;

        public static final int tvSquaredTitle = 2131363416;

        public static final int tvSubTitle = 2131363417;

        public static final int tvSubTitleText = 2131363418;

        public static final int tvSubscribe = 2131363419;

        public static final int tvSubscriptionHelp = 2131363420;

        public static final int tvSummary = 2131363421;

        public static final int tvSummaryPlaceholder = 2131363422;

        public static final int tvTime = 2131363423;

        public static final int tvTitle = 2131363424;

        public static final int tvTitleText = 2131363425;

        public static final int tvToolbarTitle = 2131363426;

        public static final int tvTotalDuration = 2131363427;

        public static final int tvTrailer = 2131363428;

        public static final int tvTvodDonwload = 2131363429;

        public static final int tvUnsubscribe = 2131363430;

        public static final int tvWatch = 2131363431;

        public static final int tvWeb = 2131363432;

        public static final int tvWhatTroubleText = 2131363433;

        public static final int tvWhereBuySubscriptionText = 2131363434;

        public static final int tvYear = 2131363435;

        public static final int tvYearPlaceholder = 2131363436;

        public static final int tv_2up_pair_text = 2131363437;

        public static final int tv_analytics = 2131363438;

        public static final int tv_analytics_test_alert_status = 2131363439;

        public static final int tv_analytics_tracking = 2131363440;

        public static final int tv_autoplay_on = 2131363441;

        public static final int tv_by_feature = 2131363442;

        public static final int tv_by_txt = 2131363443;

        public static final int tv_cancel = 2131363444;

        public static final int tv_captions_on = 2131363445;

        public static final int tv_change_language = 2131363446;

        public static final int tv_change_layout = 2131363447;

        public static final int tv_choose_item = 2131363448;

        public static final int tv_chooser = 2131363449;

        public static final int tv_clear_localytics_session_logs = 2131363450;

        public static final int tv_clear_request_response = 2131363451;

        public static final int tv_clear_session_logs = 2131363452;

        public static final int tv_configuration = 2131363453;

        public static final int tv_copy_localytics_session_logs = 2131363454;

        public static final int tv_copy_session_logs = 2131363455;

        public static final int tv_countryName = 2131363456;

        public static final int tv_custom_payload = 2131363457;

        public static final int tv_description = 2131363458;

        public static final int tv_description_image = 2131363459;

        public static final int tv_elsewhere = 2131363460;

        public static final int tv_fake_iap = 2131363461;

        public static final int tv_fake_subscription = 2131363462;

        public static final int tv_fullTile_title = 2131363463;

        public static final int tv_git_branch_name = 2131363464;

        public static final int tv_git_commit_info = 2131363465;

        public static final int tv_heading = 2131363466;

        public static final int tv_hearder_text = 2131363467;

        public static final int tv_iap_left = 2131363468;

        public static final int tv_iap_price_text = 2131363469;

        public static final int tv_iap_right = 2131363470;

        public static final int tv_inIssue = 2131363471;

        public static final int tv_inThisApp = 2131363472;

        public static final int tv_localytics_test_enable_status = 2131363473;

        public static final int tv_location = 2131363474;

        public static final int tv_mail_analytics_logs = 2131363475;

        public static final int tv_mail_localytics_logs = 2131363476;

        public static final int tv_maz = 2131363477;

        public static final int tv_more_configuration = 2131363478;

        public static final int tv_notification_on = 2131363479;

        public static final int tv_notification_type1 = 2131363480;

        public static final int tv_notification_type2 = 2131363481;

        public static final int tv_notification_type3 = 2131363482;

        public static final int tv_notification_type4 = 2131363483;

        public static final int tv_otherLoginOptions = 2131363484;

        public static final int tv_print_all_access = 2131363485;

        public static final int tv_print_all_access_status = 2131363486;

        public static final int tv_program_desc = 2131363487;

        public static final int tv_program_time = 2131363488;

        public static final int tv_program_title = 2131363489;

        public static final int tv_push_token = 2131363490;

        public static final int tv_rate_us = 2131363491;

        public static final int tv_reload_ads = 2131363492;

        public static final int tv_reset_all_subscription = 2131363493;

        public static final int tv_reset_rate_us_dialog_preference = 2131363494;

        public static final int tv_rest_metering = 2131363495;

        public static final int tv_search_results = 2131363496;

        public static final int tv_send_feedback = 2131363497;

        public static final int tv_server_name = 2131363498;

        public static final int tv_share_request_response = 2131363499;

        public static final int tv_simulate_push = 2131363500;

        public static final int tv_skip = 2131363501;

        public static final int tv_subscriptionFirst_left = 2131363502;

        public static final int tv_subscriptionFirst_price_text = 2131363503;

        public static final int tv_subscriptionFirst_right = 2131363504;

        public static final int tv_subscriptionSecond_left = 2131363505;

        public static final int tv_subscriptionSecond_price_text = 2131363506;

        public static final int tv_subscriptionSecond_right = 2131363507;

        public static final int tv_subscription_info = 2131363508;

        public static final int tv_subscription_settings = 2131363509;

        public static final int tv_terms_of_use = 2131363510;

        public static final int tv_test_alert = 2131363511;

        public static final int tv_test_alert_status = 2131363512;

        public static final int tv_test_logs = 2131363513;

        public static final int tv_test_logs_status = 2131363514;

        public static final int tv_testing_option = 2131363515;

        public static final int tv_timeStamp = 2131363516;

        public static final int tv_time_view_left = 2131363517;

        public static final int tv_time_view_price_text = 2131363518;

        public static final int tv_time_view_right = 2131363519;

        public static final int tv_title = 2131363520;

        public static final int tv_title_name = 2131363521;

        public static final int tvodBundleTierMultipleViewExpireText = 2131363522;

        public static final int tvodBundleTierMultipleViewText = 2131363523;

        public static final int tvodBundleTierSingleViewText = 2131363524;

        public static final int tvodDetailSummary = 2131363525;

        public static final int tvodEventStartDateTimeText = 2131363526;

        public static final int tvodExtraLockedTitle = 2131363527;

        public static final int tvodHowToWatchText = 2131363528;

        public static final int tvodIncludedSubscriptionText = 2131363529;

        public static final int tvodLLBundleTierMultipleView = 2131363530;

        public static final int tvodLLBundleTierSingleView = 2131363531;

        public static final int tvodLLDetailAndBottomViews = 2131363532;

        public static final int tvodLLEventStartText = 2131363533;

        public static final int tvodLLExtraLocked = 2131363534;

        public static final int tvodLLHowToWatch = 2131363535;

        public static final int tvodLLMorePurchaseOptions = 2131363536;

        public static final int tvodLLSaveAndShare = 2131363537;

        public static final int tvodMorePurchaseText = 2131363538;

        public static final int tvodSubDetailDateText = 2131363539;

        public static final int tvodSubDetailDateTimeTop = 2131363540;

        public static final int tvodSubDetailDirectorText = 2131363541;

        public static final int tvodSubDetailStarringText = 2131363542;

        public static final int tvodSubTitleText = 2131363543;

        public static final int txt_back = 2131363545;

        public static final int txt_contents = 2131363546;

        public static final int txt_cover = 2131363547;

        public static final int txt_email_header = 2131363548;

        public static final int txt_home = 2131363549;

        public static final int txt_large = 2131363550;

        public static final int txt_normal = 2131363551;

        public static final int txt_pdf = 2131363552;

        public static final int txt_privacy_maz = 2131363553;

        public static final int txt_privacy_publisher = 2131363554;

        public static final int txt_privacy_third_party = 2131363555;

        public static final int txt_reset_header = 2131363556;

        public static final int txt_reset_header_choose = 2131363557;

        public static final int txt_skip = 2131363558;

        public static final int txt_small = 2131363559;

        public static final int txt_text = 2131363560;

        public static final int type1 = 2131363561;

        public static final int type2 = 2131363562;

        public static final int type3 = 2131363563;

        public static final int type4 = 2131363564;

        public static final int user = 2131363571;

        public static final int videoBackground = 2131363573;

        public static final int videoContainer = 2131363574;

        public static final int videoDuration = 2131363575;

        public static final int videoFileSize = 2131363576;

        public static final int videoFileStatus = 2131363577;

        public static final int videoTitle = 2131363578;

        public static final int view = 2131363580;

        public static final int view1 = 2131363581;

        public static final int view10 = 2131363582;

        public static final int view11 = 2131363583;

        public static final int view12 = 2131363584;

        public static final int view13 = 2131363585;

        public static final int view14 = 2131363586;

        public static final int view15 = 2131363587;

        public static final int view2 = 2131363588;

        public static final int view3 = 2131363589;

        public static final int view4 = 2131363590;

        public static final int view5 = 2131363591;

        public static final int view6 = 2131363592;

        public static final int view7 = 2131363593;

        public static final int view8 = 2131363594;

        public static final int view9 = 2131363595;

        public static final int viewBottom = 2131363596;

        public static final int viewBottomDetailHeader = 2131363597;

        public static final int viewBottomHeader = 2131363598;

        public static final int viewBottomPodCastItem = 2131363599;

        public static final int viewEdgeBackground = 2131363600;

        public static final int viewEmailBottom = 2131363601;

        public static final int viewEmailTop = 2131363602;

        public static final int viewGradient = 2131363603;

        public static final int viewMargin = 2131363604;

        public static final int viewMessage = 2131363605;

        public static final int viewOverlay = 2131363606;

        public static final int viewPager = 2131363607;

        public static final int viewPagerFrameLayout = 2131363608;

        public static final int viewTop = 2131363609;

        public static final int view_line = 2131363610;

        public static final int view_line_bottom = 2131363611;

        public static final int view_line_top = 2131363612;

        public static final int viewpager = 2131363621;

        public static final int volSeekBar = 2131363624;

        public static final int webBottomContainer = 2131363627;

        public static final int webLoader = 2131363628;

        public static final int webPdfFrame = 2131363629;

        public static final int webRememberSpot = 2131363630;

        public static final int webThumbnailRecyclerView = 2131363631;

        public static final int webView = 2131363632;

        public static final int webViewBack = 2131363633;

        public static final int web_pager = 2131363634;

        public static final int welcomeText = 2131363636;

        public static final int zipCode = 2131363651;

        public static final int zipCode1 = 2131363652;

        public static final int zipCode2 = 2131363653;

        private id() {
        }
    }

    public static final class integer {

        public static final int ll_session_timeout_seconds = 2131427342;

        private integer() {
        }
    }

    public static final class layout {

        public static final int activity_bbanywhere_sub = 2131558428;

        public static final int activity_bloomberg_existing_subscriber = 2131558429;

        public static final int activity_help = 2131558430;

        public static final int activity_image_view = 2131558431;

        public static final int activity_language = 2131558433;

        public static final int activity_location_layout = 2131558434;

        public static final int activity_main = 2131558435;

        public static final int activity_more_purchase_options = 2131558436;

        public static final int activity_more_ways_to_watch = 2131558437;

        public static final int activity_notification = 2131558438;

        public static final int activity_parental_lock = 2131558439;

        public static final int activity_pdf_viewer = 2131558440;

        public static final int activity_print_sub = 2131558442;

        public static final int activity_retry = 2131558443;

        public static final int activity_search = 2131558444;

        public static final int activity_search_country_layout = 2131558445;

        public static final int activity_sub_app_help = 2131558446;

        public static final int activity_subscriptions_durations_screen = 2131558447;

        public static final int activity_webview = 2131558448;

        public static final int ad = 2131558449;

        public static final int ad_fragment_layout = 2131558450;

        public static final int banner_layout = 2131558452;

        public static final int base_fragment = 2131558453;

        public static final int bb_header_layout = 2131558454;

        public static final int big_cards_image_only = 2131558455;

        public static final int big_cards_img_text = 2131558456;

        public static final int big_cards_text_only = 2131558457;

        public static final int bottom_sheet = 2131558458;

        public static final int card_fragment_layout = 2131558463;

        public static final int card_view_items = 2131558464;

        public static final int carousel_fragment_layout = 2131558465;

        public static final int carousel_item_layout = 2131558466;

        public static final int content_main = 2131558479;

        public static final int cover_activity = 2131558480;

        public static final int cover_list_item_layout = 2131558481;

        public static final int cta_header = 2131558484;

        public static final int cta_layout = 2131558485;

        public static final int custom_dialog_layout = 2131558487;

        public static final int custom_header_tetris = 2131558488;

        public static final int custom_header_video = 2131558489;

        public static final int custom_tab = 2131558490;

        public static final int custom_tab_text_view = 2131558491;

        public static final int customfeed_layout_listview = 2131558492;

        public static final int debug_analytics_option_layout = 2131558493;

        public static final int debug_list_item = 2131558494;

        public static final int debug_notification_option_layout = 2131558495;

        public static final int debug_notification_row_item = 2131558496;

        public static final int debug_option_layout = 2131558497;

        public static final int debug_recycler_view_layout = 2131558498;

        public static final int delete_account = 2131558500;

        public static final int detail_view_layout = 2131558516;

        public static final int details_view_items = 2131558517;

        public static final int dfp_ad_layout = 2131558519;

        public static final int dfp_ad_layout_modular = 2131558520;

        public static final int download_actions_bottom_sheet = 2131558521;

        public static final int downloads_section_fragment_layout = 2131558522;

        public static final int downloads_series_fragment_layout = 2131558523;

        public static final int edge_fragment_layout = 2131558524;

        public static final int edge_view_items = 2131558525;

        public static final int epg_frag_layout = 2131558526;

        public static final int epg_program_item_layout = 2131558527;

        public static final int epg_theo_player_view = 2131558528;

        public static final int epg_vertical = 2131558529;

        public static final int extras_item_listing_layout = 2131558541;

        public static final int fragment_app_help = 2131558543;

        public static final int fragment_more = 2131558544;

        public static final int fragment_parental = 2131558545;

        public static final int fragment_parental_lock_settings = 2131558546;

        public static final int fragment_pin = 2131558547;

        public static final int fragment_player = 2131558548;

        public static final int fragment_search = 2131558549;

        public static final int fragment_select_rating = 2131558550;

        public static final int fragment_series_detail = 2131558551;

        public static final int fragment_sub_help = 2131558553;

        public static final int fragment_web = 2131558554;

        public static final int full_tile_layout = 2131558555;

        public static final int full_tile_layout_items = 2131558556;

        public static final int gigya_comment_layout = 2131558557;

        public static final int grid_layout = 2131558558;

        public static final int grid_layout_items = 2131558559;

        public static final int grid_single_item = 2131558561;

        public static final int header_print_sub = 2131558562;

        public static final int help1_layout = 2131558563;

        public static final int help2_layout = 2131558564;

        public static final int help3_layout = 2131558565;

        public static final int help4_layout = 2131558566;

        public static final int horizontal_item = 2131558567;

        public static final int image_chooser_item = 2131558568;

        public static final int image_item_layout = 2131558570;

        public static final int interstitial_metadata_activity = 2131558573;

        public static final int item_badge_view = 2131558574;

        public static final int item_epg_header = 2131558575;

        public static final int item_epg_program = 2131558576;

        public static final int item_epg_vertical_layout = 2131558577;

        public static final int item_more_default = 2131558578;

        public static final int item_more_header = 2131558579;

        public static final int item_more_info = 2131558580;

        public static final int item_more_switch = 2131558581;

        public static final int item_select_language = 2131558582;

        public static final int item_select_maturity_rating = 2131558583;

        public static final int item_video_grid = 2131558584;

        public static final int item_video_grid_child = 2131558585;

        public static final int item_video_grid_hero_child = 2131558586;

        public static final int item_video_hero_grid = 2131558587;

        public static final int layout_custom_radio_button = 2131558588;

        public static final int layout_custom_radio_button_edit = 2131558589;

        public static final int layout_data_privacy = 2131558590;

        public static final int layout_download_actions_item = 2131558591;

        public static final int layout_download_video_item = 2131558592;

        public static final int layout_extras_item = 2131558593;

        public static final int layout_forgot_password = 2131558594;

        public static final int layout_fragment_interstitial = 2131558595;

        public static final int layout_interstitial_activity = 2131558596;

        public static final int layout_podcast_detail_fragment = 2131558597;

        public static final int layout_podcast_detail_header = 2131558598;

        public static final int layout_podcast_fragment = 2131558599;

        public static final int layout_podcast_header = 2131558600;

        public static final int layout_podcast_item = 2131558601;

        public static final int layout_series_detail_header = 2131558602;

        public static final int layout_series_item = 2131558603;

        public static final int layout_toolbar = 2131558604;

        public static final int list_fragment_layout = 2131558605;

        public static final int list_item = 2131558606;

        public static final int list_view_items = 2131558607;

        public static final int live_video_play = 2131558608;

        public static final int login_activity_layout = 2131558609;

        public static final int login_barrier_activity_layout = 2131558610;

        public static final int login_button_layout = 2131558611;

        public static final int login_option_items = 2131558612;

        public static final int maz_card_view = 2131558632;

        public static final int membership_frag_layout = 2131558652;

        public static final int menu_custom_item_back = 2131558653;

        public static final int menu_custom_item_contents = 2131558654;

        public static final int menu_custom_item_cover = 2131558655;

        public static final int menu_custom_item_home = 2131558656;

        public static final int menu_custom_item_login = 2131558657;

        public static final int menu_custom_item_pdf = 2131558658;

        public static final int menu_custom_item_text = 2131558659;

        public static final int menu_text_main = 2131558660;

        public static final int modular_2up_item_layout = 2131558667;

        public static final int modular_2up_item_pair_layout = 2131558668;

        public static final int modular_feature_item_layout = 2131558669;

        public static final int modular_item_layout = 2131558670;

        public static final int modular_news_item_layout = 2131558671;

        public static final int more_purchase_options_default_item = 2131558672;

        public static final int more_purchase_options_multiple_item = 2131558673;

        public static final int more_purchase_options_single_item = 2131558674;

        public static final int mosaic_fragment_layout = 2131558675;

        public static final int mosaic_view_double_items = 2131558676;

        public static final int mosaic_view_single_items = 2131558677;

        public static final int normal_web_layout = 2131558725;

        public static final int pdf_thumbnail_layout = 2131558741;

        public static final int player_active_large = 2131558742;

        public static final int player_active_small = 2131558743;

        public static final int print_sub_login_b = 2131558763;

        public static final int printsub_login1 = 2131558764;

        public static final int printsub_login2 = 2131558765;

        public static final int printsub_login3 = 2131558766;

        public static final int printsub_login5 = 2131558767;

        public static final int printsub_login6 = 2131558768;

        public static final int privacy_policy_native = 2131558769;

        public static final int progress_bar_layout = 2131558770;

        public static final int progress_layout = 2131558771;

        public static final int progress_spinner = 2131558773;

        public static final int rate_us_dialog = 2131558774;

        public static final int recycler_view_layout = 2131558775;

        public static final int refreshbadge = 2131558779;

        public static final int save_fragment_layout = 2131558780;

        public static final int search_bar = 2131558781;

        public static final int search_country_item_layout = 2131558782;

        public static final int searchbadge = 2131558783;

        public static final int season_group_title_layout = 2131558784;

        public static final int setting_layout = 2131558788;

        public static final int settingbadge = 2131558789;

        public static final int simple_grid_layout_item = 2131558790;

        public static final int splash_layout = 2131558791;

        public static final int sponsor = 2131558792;

        public static final int subscribe_duration_options_multiple_item = 2131558793;

        public static final int subscription_layout = 2131558794;

        public static final int text_view_items = 2131558796;

        public static final int theme_list_layout = 2131558797;

        public static final int theo_player_live = 2131558798;

        public static final int theo_player_view = 2131558799;

        public static final int toolbar_with_back_button = 2131558800;

        public static final int toolbar_with_back_button_and_title = 2131558801;

        public static final int track_selection_dialog = 2131558802;

        public static final int transparent_view = 2131558803;

        public static final int updated_cta_layout = 2131558807;

        public static final int video_activity = 2131558808;

        public static final int video_fragment_layout = 2131558809;

        public static final int view_new_item = 2131558810;

        public static final int view_text_font_sizes = 2131558811;

        public static final int web_layout = 2131558812;

        public static final int web_loader_bottom_boxes = 2131558813;

        public static final int web_shimmer_loader = 2131558814;

        public static final int webview_activity = 2131558815;

        public static final int webview_fragment_layout = 2131558816;

        private layout() {
        }
    }

    public static final class menu {

        public static final int menu_login = 2131689472;

        public static final int menu_main = 2131689473;

        public static final int menu_push = 2131689474;

        public static final int webview_menu = 2131689475;

        private menu() {
        }
    }

    public static final class mipmap {

        public static final int app_logo = 2131755008;

        private mipmap() {
        }
    }

    public static final class string {

        public static final int KISExtrasLocked = 2131951617;

        public static final int KISFavouriteLabel = 2131951618;

        public static final int KISRestorePurchase = 2131951619;

        public static final int PrimaryAppThemeColor = 2131951620;

        public static final int SecondaryAppThemeColor = 2131951621;

        public static final int accept = 2131951649;

        public static final int access_code_doesnt_match = 2131951650;

        public static final int access_expired_msg = 2131951651;

        public static final int access_expired_msg_grid = 2131951652;

        public static final int accessibility_account_label_image = 2131951653;

        public static final int accessibility_address_label_image = 2131951654;

        public static final int accessibility_audio_speed = 2131951655;

        public static final int accessibility_back_button = 2131951656;

        public static final int accessibility_comment = 2131951657;

        public static final int accessibility_crop = 2131951658;

        public static final int accessibility_crop_button = 2131951659;

        public static final int accessibility_cross_button = 2131951660;

        public static final int accessibility_delete = 2131951661;

        public static final int accessibility_download_button = 2131951662;

        public static final int accessibility_facebook_login_button = 2131951663;

        public static final int accessibility_gallery = 2131951664;

        public static final int accessibility_go_back_15_seconds = 2131951665;

        public static final int accessibility_go_forward_15_seconds = 2131951666;

        public static final int accessibility_go_up = 2131951667;

        public static final int accessibility_google_button = 2131951668;

        public static final int accessibility_image = 2131951669;

        public static final int accessibility_loading_image = 2131951670;

        public static final int accessibility_lock_button = 2131951671;

        public static final int accessibility_logo = 2131951672;

        public static final int accessibility_media_play_icon = 2131951673;

        public static final int accessibility_offline = 2131951674;

        public static final int accessibility_play_pause_button = 2131951675;

        public static final int accessibility_privacy = 2131951676;

        public static final int accessibility_refresh = 2131951677;

        public static final int accessibility_save_button = 2131951678;

        public static final int accessibility_setting = 2131951679;

        public static final int accessibility_share_button = 2131951680;

        public static final int accessibility_twitter_button = 2131951681;

        public static final int action_refresh = 2131951682;

        public static final int action_settings = 2131951683;

        public static final int ad_google_param = 2131951684;

        public static final int already_subscribed_sign_in_hint_text = 2131951686;

        public static final int analytics_header_text = 2131951687;

        public static final int app_name = 2131951691;

        public static final int attend = 2131951693;

        public static final int bloomberg_invalid_login_credential_message = 2131951696;

        public static final int cancel_download = 2131951732;

        public static final int clear_cta_cache = 2131951824;

        public static final int clear_records = 2131951825;

        public static final int confirm_offline_message = 2131951879;

        public static final int confirm_offline_title = 2131951880;

        public static final int debug_option = 2131951888;

        public static final int decline = 2131951889;

        public static final int default_complete_text_key = 2131951890;

        public static final int default_cta_background_color = 2131951891;

        public static final int default_cta_border_color = 2131951892;

        public static final int default_cta_text_color = 2131951893;

        public static final int default_empty_text = 2131951894;

        public static final int default_featured_subscription_text_key = 2131951895;

        public static final int default_full_text_key = 2131951896;

        public static final int default_layout_theme = 2131951897;

        public static final int default_locked_content_text_key = 2131951898;

        public static final int default_locked_subscription_text_key = 2131951899;

        public static final int default_remaining_text_key = 2131951901;

        public static final int default_saved_label = 2131951902;

        public static final int default_saved_text = 2131951903;

        public static final int default_sub2Text_key = 2131951904;

        public static final int default_subscription_label = 2131951905;

        public static final int default_subscription_text_key = 2131951906;

        public static final int default_subtype1_key = 2131951907;

        public static final int default_subtype2_key = 2131951908;

        public static final int default_web_client_id = 2131951909;

        public static final int director_hint = 2131951921;

        public static final int dot = 2131951922;

        public static final int download_live_unsupported = 2131951923;

        public static final int download_start_error = 2131951924;

        public static final int download_start_error_offline_license = 2131951925;

        public static final int dummy_cover_list_item_title = 2131951926;

        public static final int error_drm_unsupported_before_api_18 = 2131951928;

        public static final int error_generic = 2131951929;

        public static final int error_instantiating_decoder = 2131951931;

        public static final int error_message = 2131951932;

        public static final int error_no_decoder = 2131951935;

        public static final int error_no_secure_decoder = 2131951936;

        public static final int error_querying_decoders = 2131951937;

        public static final int event_start = 2131951938;

        public static final int event_start_at = 2131951939;

        public static final int exo_download_description = 2131951967;

        public static final int extra = 2131951996;

        public static final int favorite = 2131952003;

        public static final int feed_content_locked_share_msg = 2131952005;

        public static final int feed_locked_download_msg = 2131952006;

        public static final int feed_locked_msg = 2131952007;

        public static final int feed_locked_purchase_content_msg = 2131952008;

        public static final int feed_locked_registration_content_msg = 2131952009;

        public static final int feed_locked_save_msg = 2131952010;

        public static final int feed_locked_save_purchase_msg = 2131952011;

        public static final int feed_locked_save_registration_msg = 2131952012;

        public static final int feed_locked_save_subscribe_msg = 2131952013;

        public static final int feed_locked_subscribe_content_msg = 2131952014;

        public static final int feed_locked_subscribe_msg = 2131952015;

        public static final int feed_save_generic_msg = 2131952016;

        public static final int font_fontFamily_medium = 2131952017;

        public static final int ga_trackingId = 2131952018;

        public static final int gcm_defaultSenderId = 2131952019;

        public static final int git_branch_name = 2131952020;

        public static final int git_commit_info = 2131952021;

        public static final int google_api_key = 2131952022;

        public static final int google_app_id = 2131952023;

        public static final int google_crash_reporting_api_key = 2131952024;

        public static final int google_storage_bucket = 2131952025;

        public static final int hello_world = 2131952027;

        public static final int hour_format = 2131952029;

        public static final int i_agree = 2131952030;

        public static final int invalid_login_unauthorized_access = 2131952035;

        public static final int isAmazon = 2131952036;

        public static final int item_content_url = 2131952037;

        public static final int item_identifier = 2131952038;

        public static final int kAgree = 2131952040;

        public static final int kAlreadyHaveAnAccount = 2131952041;

        public static final int kAmazonFAQUrl = 2131952042;

        public static final int kAmazonSubscriptionTermsText = 2131952043;

        public static final int kAndroidFAQUrl = 2131952044;

        public static final int kAndroidSubscriptionTermsText = 2131952045;

        public static final int kAppHelp = 2131952046;

        public static final int kAppName = 2131952047;

        public static final int kAppSlug = 2131952048;

        public static final int kAppStore = 2131952049;

        public static final int kAreYouSureYouWantToCancel = 2131952050;

        public static final int kAutoCache = 2131952051;

        public static final int kAutoPlay = 2131952052;

        public static final int kBlankEmailIdMessage = 2131952053;

        public static final int kCancel = 2131952054;

        public static final int kCancelSubscription = 2131952055;

        public static final int kCannotAccessLocked = 2131952056;

        public static final int kChangeCode = 2131952057;

        public static final int kChangeLanguage = 2131952058;

        public static final int kClearCachePopUpMessage = 2131952059;

        public static final int kClearOfflineCache = 2131952060;

        public static final int kClose = 2131952061;

        public static final int kComplete = 2131952062;

        public static final int kCompleteStepToLogin = 2131952063;

        public static final int kConfiguration = 2131952064;

        public static final int kConfirm = 2131952065;

        public static final int kConfirmPassword = 2131952066;

        public static final int kConfirmPasswordInvalidDescription = 2131952067;

        public static final int kCreateAccountText = 2131952068;

        public static final int kDFPBannerAdUnitId = 2131952069;

        public static final int kDataText = 2131952070;

        public static final int kDeleteAccount = 2131952071;

        public static final int kDeleteIssuesText = 2131952072;

        public static final int kDismiss = 2131952073;

        public static final int kDoNotHaveAnAccount = 2131952074;

        public static final int kDone = 2131952075;

        public static final int kDontCancel = 2131952076;

        public static final int kDownload = 2131952077;

        public static final int kDownloadForOffline = 2131952078;

        public static final int kDownloadVideos = 2131952079;

        public static final int kDownloading = 2131952080;

        public static final int kEmailSubmitButtonText = 2131952081;

        public static final int kEmailText = 2131952082;

        public static final int kEnterDetailsWeShouldKnow = 2131952083;

        public static final int kEnterEmailToResetPassword = 2131952084;

        public static final int kEnterOther = 2131952085;

        public static final int kEnterValidEmail = 2131952086;

        public static final int kEnterValidName = 2131952087;

        public static final int kEpisode = 2131952088;

        public static final int kExpired = 2131952089;

        public static final int kExpiresOn = 2131952090;

        public static final int kFAQUrl = 2131952091;

        public static final int kFacebookAppId = 2131952092;

        public static final int kFacebookClientToken = 2131952093;

        public static final int kFaqText = 2131952094;

        public static final int kFeatureByText = 2131952095;

        public static final int kFeatureHeadingText = 2131952096;

        public static final int kFeatureText = 2131952097;

        public static final int kFeedBackWeb = 2131952098;

        public static final int kFeedItemHeaderColor = 2131952099;

        public static final int kFeedItemHeaderFontName = 2131952100;

        public static final int kFeedbackText = 2131952101;

        public static final int kForgotCredentials = 2131952102;

        public static final int kForgotPassword = 2131952103;

        public static final int kFullName = 2131952104;

        public static final int kGCKMediaDefaultReceiverApplicationID = 2131952105;

        public static final int kGdprConsentText = 2131952106;

        public static final int kGeneralFeedback = 2131952107;

        public static final int kGoogleWebClientId = 2131952108;

        public static final int kHeadingTextAfterPrint = 2131952109;

        public static final int kHeadingTextAfterPrintDemo = 2131952110;

        public static final int kHeadingTextNewSubscriber = 2131952111;

        public static final int kHelpText = 2131952112;

        public static final int kHowHelpText = 2131952113;

        public static final int kISBuy = 2131952114;

        public static final int kISCopyRight = 2131952115;

        public static final int kISCountry = 2131952116;

        public static final int kISDirector = 2131952117;

        public static final int kISDirectors = 2131952118;

        public static final int kISDuration = 2131952119;

        public static final int kISEpisode = 2131952120;

        public static final int kISGenre = 2131952121;

        public static final int kISGenres = 2131952122;

        public static final int kISHowToWatch = 2131952123;

        public static final int kISHr = 2131952124;

        public static final int kISMRating = 2131952125;

        public static final int kISMin = 2131952126;

        public static final int kISMonth = 2131952127;

        public static final int kISMonths = 2131952128;

        public static final int kISMore = 2131952129;

        public static final int kISMorePurchase = 2131952130;

        public static final int kISPlay = 2131952131;

        public static final int kISPublished = 2131952132;

        public static final int kISRating = 2131952133;

        public static final int kISRent = 2131952134;

        public static final int kISSeason = 2131952135;

        public static final int kISSec = 2131952136;

        public static final int kISStarring = 2131952137;

        public static final int kISStartsWith = 2131952138;

        public static final int kISSubscriberSignIn = 2131952139;

        public static final int kISSummary = 2131952140;

        public static final int kISWatchWith = 2131952141;

        public static final int kISWeek = 2131952142;

        public static final int kISWeeks = 2131952143;

        public static final int kISYear = 2131952144;

        public static final int kInApp = 2131952145;

        public static final int kInAppPurchases = 2131952146;

        public static final int kInTheIssueText = 2131952147;

        public static final int kInvalidDetails = 2131952148;

        public static final int kInvalidPasswordText = 2131952149;

        public static final int kLanguage = 2131952150;

        public static final int kLanguageChangeConfirm = 2131952151;

        public static final int kLegalText = 2131952152;

        public static final int kLive = 2131952153;

        public static final int kLocalyticsAppKey = 2131952154;

        public static final int kLocationText = 2131952155;

        public static final int kLocked = 2131952156;

        public static final int kLockedShareMessage = 2131952157;

        public static final int kLogOutText = 2131952158;

        public static final int kLogin = 2131952159;

        public static final int kLoginMessage = 2131952160;

        public static final int kLogoutConfirmation = 2131952161;

        public static final int kMaxStoragePopUpMessage = 2131952162;

        public static final int kMaxStoragePopUpTitle = 2131952163;

        public static final int kMazText = 2131952164;

        public static final int kMessage = 2131952165;

        public static final int kModuleTitleText = 2131952166;

        public static final int kMoviesAndSeriesAppearHere = 2131952167;

        public static final int kNext = 2131952168;

        public static final int kNoVideoDownload = 2131952169;

        public static final int kNotAvailable = 2131952170;

        public static final int kNotAvailableForDownloadBody = 2131952171;

        public static final int kNotAvailableForDownloadTitle = 2131952172;

        public static final int kNotAvailableInYourRegion = 2131952173;

        public static final int kNotAvailableYourRegion = 2131952174;

        public static final int kNotification = 2131952175;

        public static final int kOk = 2131952176;

        public static final int kOnWebsite = 2131952177;

        public static final int kOptInMenuText = 2131952178;

        public static final int kOptOutMenuText = 2131952179;

        public static final int kPasswordPlaceholder = 2131952180;

        public static final int kPasswordText = 2131952181;

        public static final int kPause = 2131952182;

        public static final int kPaused = 2131952183;

        public static final int kPrimaryAppFontName = 2131952184;

        public static final int kPrivacyUrl = 2131952185;

        public static final int kPushlyAppKey = 2131952186;

        public static final int kRemove = 2131952187;

        public static final int kResetPasswordText = 2131952188;

        public static final int kRestorePurchasesText = 2131952189;

        public static final int kResults = 2131952190;

        public static final int kResume = 2131952191;

        public static final int kSaveContentText = 2131952192;

        public static final int kSaveDownload = 2131952193;

        public static final int kSearchEmptyText = 2131952194;

        public static final int kSearchText = 2131952195;

        public static final int kSeason = 2131952196;

        public static final int kSeasons = 2131952197;

        public static final int kSelectLanguage = 2131952198;

        public static final int kSelectedContentNotAvailable = 2131952199;

        public static final int kSendEmail = 2131952200;

        public static final int kSettingsPrivacyPolicy = 2131952201;

        public static final int kSettingsText = 2131952202;

        public static final int kSharingContent = 2131952203;

        public static final int kSignUp = 2131952204;

        public static final int kSkip = 2131952205;

        public static final int kSubscriberLoginButtonText = 2131952206;

        public static final int kSubscriberLoginTitle = 2131952207;

        public static final int kSubscriberLoginoptionsText = 2131952208;

        public static final int kSubscriberMembershipTitle = 2131952209;

        public static final int kSubscriberStatusAPIUrl = 2131952210;

        public static final int kSubscriptionsHelp = 2131952211;

        public static final int kSubscriptionsSettingsText = 2131952212;

        public static final int kSubscriptionsText = 2131952213;

        public static final int kTOSUrl = 2131952214;

        public static final int kTechnicalSupportText = 2131952215;

        public static final int kTermsOfServiceText = 2131952216;

        public static final int kTimeStampText = 2131952217;

        public static final int kTrailer = 2131952218;

        public static final int kTrailerText = 2131952219;

        public static final int kTwitterKey = 2131952220;

        public static final int kTwitterSecret = 2131952221;

        public static final int kUnauthorised = 2131952222;

        public static final int kUnauthorizedMessage = 2131952223;

        public static final int kUseAnEmailAddress = 2131952224;

        public static final int kVideoNotAvailableRegionPopUpMessage = 2131952225;

        public static final int kViewDetails = 2131952226;

        public static final int kWatchNow = 2131952227;

        public static final int kWhatTroubleText = 2131952228;

        public static final int kWhereBuySubscription = 2131952229;

        public static final int kYesCancel = 2131952230;

        public static final int kor = 2131952231;

        public static final int l_url = 2131952232;

        public static final int large = 2131952233;

        public static final int ll_app_key = 2131952235;

        public static final int ll_default_places_channel_description = 2131952236;

        public static final int ll_default_places_channel_id = 2131952237;

        public static final int ll_default_places_channel_name = 2131952238;

        public static final int ll_default_push_channel_description = 2131952239;

        public static final int ll_default_push_channel_id = 2131952240;

        public static final int ll_default_push_channel_name = 2131952241;

        public static final int locked = 2131952242;

        public static final int login = 2131952243;

        public static final int max_stream_message = 2131952282;

        public static final int max_stream_title = 2131952283;

        public static final int media_route_menu_title = 2131952291;

        public static final int message = 2131952295;

        public static final int minutes_free_access = 2131952297;

        public static final int more_ways_to_watch = 2131952298;

        public static final int more_ways_to_watch_hint_after_logged_in_text = 2131952299;

        public static final int more_ways_to_watch_hint_before_logged_in_text = 2131952300;

        public static final int msg_for_unable_to_crop = 2131952335;

        public static final int new_items = 2131952398;

        public static final int no_image_hint = 2131952399;

        public static final int no_internet_avaialble = 2131952400;

        public static final int no_internet_msg = 2131952401;

        public static final int no_program_data_available = 2131952402;

        public static final int normal = 2131952403;

        public static final int notification_payload_key = 2131952405;

        public static final int notification_type1 = 2131952406;

        public static final int notification_type2 = 2131952407;

        public static final int notification_type3 = 2131952408;

        public static final int notification_type4 = 2131952409;

        public static final int parental_not_set_download = 2131952417;

        public static final int please_enter_your_account_number = 2131952423;

        public static final int please_enter_your_address1 = 2131952424;

        public static final int please_enter_your_address2 = 2131952425;

        public static final int please_enter_your_city = 2131952426;

        public static final int please_enter_your_country = 2131952427;

        public static final int please_enter_your_email = 2131952428;

        public static final int please_enter_your_first_name = 2131952429;

        public static final int please_enter_your_last_name = 2131952430;

        public static final int please_enter_your_password = 2131952431;

        public static final int please_enter_your_state = 2131952432;

        public static final int please_enter_your_text_search = 2131952433;

        public static final int please_enter_your_user_name = 2131952434;

        public static final int please_enter_your_zip_code = 2131952435;

        public static final int please_login_try_again = 2131952436;

        public static final int project_id = 2131952439;

        public static final int push_key = 2131952440;

        public static final int remove_download = 2131952442;

        public static final int reset_cta_keychain = 2131952443;

        public static final int reset_location_confirmation_message = 2131952444;

        public static final int reset_location_confirmation_success_btn_text = 2131952445;

        public static final int reset_location_confirmation_title = 2131952446;

        public static final int restore_purchases = 2131952447;

        public static final int resume_download = 2131952448;

        public static final int sample_name = 2131952457;

        public static final int save = 2131952458;

        public static final int search = 2131952460;

        public static final int select_access_rating_save = 2131952466;

        public static final int select_access_rating_title = 2131952467;

        public static final int set_access_rating = 2131952468;

        public static final int setting_debugging = 2131952469;

        public static final int setting_testing_option = 2131952470;

        public static final int share = 2131952471;

        public static final int sign_in = 2131952474;

        public static final int signatureapikey = 2131952475;

        public static final int small = 2131952476;

        public static final int str_about = 2131952485;

        public static final int str_activate_digital_now = 2131952486;

        public static final int str_activate_digital_subscription = 2131952487;

        public static final int str_already_a_print_or_digital_subscriber = 2131952488;

        public static final int str_already_a_subscriber = 2131952489;

        public static final int str_analytics = 2131952490;

        public static final int str_analytics_tracking = 2131952491;

        public static final int str_available_n_offline = 2131952492;

        public static final int str_available_offline = 2131952493;

        public static final int str_bloomberg_terminal = 2131952494;

        public static final int str_bloomberg_terminal_user = 2131952495;

        public static final int str_build_information = 2131952496;

        public static final int str_change_language = 2131952497;

        public static final int str_change_layout = 2131952498;

        public static final int str_choose_item = 2131952499;

        public static final int str_choose_your_subscription_type = 2131952500;

        public static final int str_clear_analytics_logs = 2131952501;

        public static final int str_clear_api_request_and_response = 2131952502;

        public static final int str_clear_localytics_logs = 2131952503;

        public static final int str_configuration = 2131952504;

        public static final int str_contents = 2131952505;

        public static final int str_copy_localytics_session_logs = 2131952506;

        public static final int str_copy_session_logs = 2131952507;

        public static final int str_cover = 2131952508;

        public static final int str_custom = 2131952509;

        public static final int str_custom_payload = 2131952510;

        public static final int str_debug = 2131952511;

        public static final int str_done = 2131952512;

        public static final int str_downloading_for_offline = 2131952513;

        public static final int str_downloading_n_for_offline = 2131952514;

        public static final int str_email_me = 2131952515;

        public static final int str_get_4_free_articles = 2131952516;

        public static final int str_get_started = 2131952517;

        public static final int str_google_analtyics_testing = 2131952518;

        public static final int str_home = 2131952519;

        public static final int str_last = 2131952520;

        public static final int str_localytis_analtyics_testing = 2131952521;

        public static final int str_login = 2131952522;

        public static final int str_mail_analytics_logs = 2131952523;

        public static final int str_mail_localytics_logs = 2131952524;

        public static final int str_more_configuration = 2131952525;

        public static final int str_next = 2131952526;

        public static final int str_next_fragment = 2131952527;

        public static final int str_no_send_feedback = 2131952528;

        public static final int str_or_subscribe_for_only = 2131952529;

        public static final int str_other_login_options = 2131952530;

        public static final int str_pdf = 2131952531;

        public static final int str_print_all_access_logout = 2131952532;

        public static final int str_print_or_digital_international = 2131952533;

        public static final int str_print_or_digital_us_or_canada = 2131952534;

        public static final int str_purchase_fake_subscription = 2131952535;

        public static final int str_purchase_iap_subscription = 2131952536;

        public static final int str_push_simulation = 2131952537;

        public static final int str_push_token = 2131952538;

        public static final int str_reload_ads = 2131952539;

        public static final int str_reset_all_suscription_iap_locally = 2131952540;

        public static final int str_reset_meter_amp_archive_all = 2131952541;

        public static final int str_rest_rate_us_dialog_preferences = 2131952542;

        public static final int str_restore_google_subscription = 2131952543;

        public static final int str_retry = 2131952544;

        public static final int str_save_in_gallery = 2131952545;

        public static final int str_share_api_request_and_response = 2131952546;

        public static final int str_simulate_push = 2131952547;

        public static final int str_subscribe_now = 2131952548;

        public static final int str_subscription_info = 2131952549;

        public static final int str_take_the_tour = 2131952550;

        public static final int str_technology = 2131952551;

        public static final int str_test_alerts = 2131952552;

        public static final int str_unlock_all_exclusive_content = 2131952553;

        public static final int str_unlock_this = 2131952554;

        public static final int str_unlock_this_issue = 2131952555;

        public static final int str_welcome_to = 2131952556;

        public static final int str_with_great_power_comes_great_responsibility = 2131952557;

        public static final int str_yes_rate_it_now = 2131952558;

        public static final int subscribe = 2131952559;

        public static final int subscription_active_msg = 2131952560;

        public static final int subscription_tier_name = 2131952561;

        public static final int tab_icon_size = 2131952564;

        public static final int test_alert_disabled = 2131952566;

        public static final int test_alert_enabled = 2131952567;

        public static final int test_logs = 2131952568;

        public static final int text_all_content_unlocked = 2131952569;

        public static final int text_already_subscriber = 2131952570;

        public static final int text_annual = 2131952571;

        public static final int text_are_you_sure_to_skip = 2131952572;

        public static final int text_bi_monthly = 2131952573;

        public static final int text_blank_feed = 2131952574;

        public static final int text_bw_iq_section = 2131952575;

        public static final int text_cached_issues_deleted = 2131952576;

        public static final int text_call_failed = 2131952577;

        public static final int text_cast_video = 2131952578;

        public static final int text_choose_an_email_client = 2131952579;

        public static final int text_copy_payload = 2131952580;

        public static final int text_device_no_crop_action = 2131952581;

        public static final int text_dialog_preference = 2131952582;

        public static final int text_dismiss_caps = 2131952583;

        public static final int text_dont_skip = 2131952584;

        public static final int text_downloading = 2131952585;

        public static final int text_end = 2131952586;

        public static final int text_end_date = 2131952587;

        public static final int text_end_optional = 2131952588;

        public static final int text_enjoying = 2131952589;

        public static final int text_enter_code_here = 2131952590;

        public static final int text_error_loading_image = 2131952591;

        public static final int text_exception = 2131952592;

        public static final int text_expires_in = 2131952593;

        public static final int text_fake_iap_locally = 2131952594;

        public static final int text_fake_subscription_locally_purchased = 2131952595;

        public static final int text_first_launch_date = 2131952596;

        public static final int text_half_year = 2131952597;

        public static final int text_half_yearly = 2131952598;

        public static final int text_have_active_subscription = 2131952599;

        public static final int text_hr = 2131952600;

        public static final int text_hrs_comma = 2131952601;

        public static final int text_hrs_you = 2131952602;

        public static final int text_incorrect_code_try_again = 2131952603;

        public static final int text_is_active = 2131952604;

        public static final int text_is_active_false = 2131952605;

        public static final int text_issues_section = 2131952606;

        public static final int text_manage_subscription = 2131952607;

        public static final int text_membership_info = 2131952608;

        public static final int text_metering_reset = 2131952609;

        public static final int text_min = 2131952610;

        public static final int text_min_comma = 2131952611;

        public static final int text_min_you = 2131952612;

        public static final int text_minute_free_access = 2131952613;

        public static final int text_minute_of_free_access = 2131952614;

        public static final int text_month_free_trial = 2131952615;

        public static final int text_monthly = 2131952616;

        public static final int text_next = 2131952617;

        public static final int text_next_year_reset_date = 2131952618;

        public static final int text_no_browser_installed = 2131952619;

        public static final int text_no_data_found = 2131952620;

        public static final int text_no_data_from_server = 2131952621;

        public static final int text_no_iap_available = 2131952622;

        public static final int text_no_play_store_installed = 2131952623;

        public static final int text_no_purchases_found = 2131952624;

        public static final int text_no_send_feedback = 2131952625;

        public static final int text_no_space_left = 2131952626;

        public static final int text_no_subscription_available = 2131952627;

        public static final int text_no_subscription_available_in_this_app = 2131952628;

        public static final int text_not_able_link_subscription = 2131952629;

        public static final int text_notification_payload_empty = 2131952630;

        public static final int text_offline_now = 2131952631;

        public static final int text_please_check_webclient = 2131952632;

        public static final int text_print_subscriber = 2131952633;

        public static final int text_purchase_cannot_be_completed = 2131952634;

        public static final int text_purchased_product = 2131952635;

        public static final int text_quarterly = 2131952636;

        public static final int text_question_mark = 2131952637;

        public static final int text_quick_tour_app = 2131952638;

        public static final int text_read_print_start_date = 2131952639;

        public static final int text_recommend = 2131952640;

        public static final int text_remaining = 2131952641;

        public static final int text_rest_rate_launch_count = 2131952642;

        public static final int text_restore_amazon_purchases = 2131952643;

        public static final int text_restore_operation_finished = 2131952644;

        public static final int text_retry = 2131952645;

        public static final int text_save_article_login = 2131952646;

        public static final int text_saved_successfully = 2131952647;

        public static final int text_sec = 2131952648;

        public static final int text_select_iap = 2131952649;

        public static final int text_select_subscription = 2131952650;

        public static final int text_setting_complete_this_step = 2131952651;

        public static final int text_skip_forever = 2131952652;

        public static final int text_slash_month = 2131952653;

        public static final int text_slash_six_month = 2131952654;

        public static final int text_slash_three_month = 2131952655;

        public static final int text_some_error_occurred = 2131952656;

        public static final int text_start = 2131952657;

        public static final int text_step_1_2 = 2131952658;

        public static final int text_step_one_of_two = 2131952659;

        public static final int text_subs_all_access = 2131952660;

        public static final int text_subs_duraion_based = 2131952661;

        public static final int text_subscribe = 2131952662;

        public static final int text_subscription_not_started_log_in = 2131952663;

        public static final int text_subscription_purchase = 2131952664;

        public static final int text_tapping_x_downloads = 2131952665;

        public static final int text_text = 2131952666;

        public static final int text_three_month_free_trial = 2131952667;

        public static final int text_title_not_specified = 2131952668;

        public static final int text_to_others_leave_review = 2131952669;

        public static final int text_today = 2131952670;

        public static final int text_two_month_free_trial = 2131952671;

        public static final int text_two_week_free_trial = 2131952672;

        public static final int text_two_week_launch_date = 2131952673;

        public static final int text_unable_to_play_this_video = 2131952674;

        public static final int text_unknown_error = 2131952675;

        public static final int text_unlock = 2131952676;

        public static final int text_week = 2131952677;

        public static final int text_week_free_trial = 2131952678;

        public static final int text_weekly = 2131952679;

        public static final int text_year = 2131952680;

        public static final int text_yes_rate_it = 2131952681;

        public static final int text_yes_skip = 2131952682;

        public static final int text_you_have = 2131952683;

        public static final int text_your_subscription_expired = 2131952684;

        public static final int the_event_has_ended = 2131952685;

        public static final int theo_licence_key = 2131952696;

        public static final int this_content_is_locked = 2131952698;

        public static final int today_date_hint = 2131952702;

        public static final int too_many_code_verification_attempts = 2131952703;

        public static final int toolbar_header_simulate_push_key = 2131952705;

        public static final int track_selection_title = 2131952706;

        public static final int trailer = 2131952707;

        public static final int txt_accessibility = 2131952708;

        public static final int txt_account_number = 2131952709;

        public static final int txt_address1 = 2131952710;

        public static final int txt_address2 = 2131952711;

        public static final int txt_annual_access = 2131952712;

        public static final int txt_available_offline = 2131952713;

        public static final int txt_badge_event = 2131952714;

        public static final int txt_badge_purchase = 2131952715;

        public static final int txt_badge_rentals = 2131952716;

        public static final int txt_badge_subscription = 2131952717;

        public static final int txt_best_value = 2131952718;

        public static final int txt_by_modular = 2131952719;

        public static final int txt_cache_deleted = 2131952720;

        public static final int txt_cast = 2131952721;

        public static final int txt_ccpa = 2131952722;

        public static final int txt_ccpa_email_message = 2131952723;

        public static final int txt_ccpa_email_subject = 2131952724;

        public static final int txt_cellular_playback_warning_message = 2131952725;

        public static final int txt_city = 2131952726;

        public static final int txt_clear_cache_message = 2131952727;

        public static final int txt_clear_storage = 2131952728;

        public static final int txt_clear_storage_message = 2131952729;

        public static final int txt_clearcache = 2131952730;

        public static final int txt_close = 2131952731;

        public static final int txt_closed_captioning = 2131952732;

        public static final int txt_continue = 2131952733;

        public static final int txt_continue_watching = 2131952734;

        public static final int txt_country = 2131952735;

        public static final int txt_country_name = 2131952736;

        public static final int txt_data_privacy = 2131952737;

        public static final int txt_do_not_sell_data = 2131952738;

        public static final int txt_download_count = 2131952739;

        public static final int txt_downloading_for_offline = 2131952740;

        public static final int txt_dummy_sub_value = 2131952741;

        public static final int txt_else_where = 2131952742;

        public static final int txt_email = 2131952743;

        public static final int txt_email_id = 2131952744;

        public static final int txt_email_sent = 2131952745;

        public static final int txt_email_sent_message = 2131952746;

        public static final int txt_enter_other_type_support = 2131952747;

        public static final int txt_enter_where_purchased = 2131952748;

        public static final int txt_error = 2131952749;

        public static final int txt_facebook_sign_in = 2131952750;

        public static final int txt_first_name = 2131952751;

        public static final int txt_forgot_password_header = 2131952752;

        public static final int txt_free = 2131952753;

        public static final int txt_google_license_error = 2131952754;

        public static final int txt_google_sign_in = 2131952755;

        public static final int txt_half_year_access = 2131952756;

        public static final int txt_hello = 2131952757;

        public static final int txt_in_this_app = 2131952758;

        public static final int txt_last_name = 2131952759;

        public static final int txt_location_message = 2131952760;

        public static final int txt_location_title = 2131952761;

        public static final int txt_log_in = 2131952762;

        public static final int txt_login = 2131952763;

        public static final int txt_login_before_purchase = 2131952764;

        public static final int txt_logout_success = 2131952765;

        public static final int txt_mail_to = 2131952766;

        public static final int txt_month_free_trial = 2131952767;

        public static final int txt_monthly_access = 2131952768;

        public static final int txt_permission_granted = 2131952769;

        public static final int txt_permission_revoked = 2131952770;

        public static final int txt_privacy_dummy = 2131952771;

        public static final int txt_privacy_skip_heading = 2131952772;

        public static final int txt_privacy_skip_text = 2131952773;

        public static final int txt_quarterly_access = 2131952774;

        public static final int txt_register = 2131952775;

        public static final int txt_reset_password = 2131952776;

        public static final int txt_reset_password_message = 2131952777;

        public static final int txt_restore_google_subscription = 2131952778;

        public static final int txt_resume = 2131952779;

        public static final int txt_set_automatically = 2131952780;

        public static final int txt_skip = 2131952781;

        public static final int txt_start_over = 2131952782;

        public static final int txt_state_province = 2131952783;

        public static final int txt_subscribe_now = 2131952784;

        public static final int txt_subscribe_podcast = 2131952785;

        public static final int txt_subscriptions_unlock = 2131952786;

        public static final int txt_thanks = 2131952787;

        public static final int txt_twitter_sign_in = 2131952788;

        public static final int txt_unsubscribe_podcast = 2131952789;

        public static final int txt_user = 2131952790;

        public static final int txt_web_sign_in = 2131952791;

        public static final int txt_yes_skip = 2131952792;

        public static final int txt_your_country = 2131952793;

        public static final int txt_zip_code = 2131952794;

        public static final int validation_blank_field = 2131952797;

        public static final int validation_notification_msg = 2131952798;

        public static final int validation_password = 2131952799;

        public static final int watch = 2131952800;

        public static final int you_have_a_ticket_to_this_event = 2131952801;

        public static final int you_must_purchase_in_order_to_save_content = 2131952802;

        public static final int you_own_this_item = 2131952803;

        public static final int your_rental_expires = 2131952804;

        public static final int your_search_return = 2131952805;

        private string() {
        }
    }

    public static final class style {

        public static final int AlertDialogLTR = 2132017154;

        public static final int AlertDialogRTL = 2132017155;

        public static final int AppBottomSheetDialogTheme = 2132017167;

        public static final int AppModalStyle = 2132017168;

        public static final int AppTabLayoutSeries = 2132017169;

        public static final int AppTheme = 2132017170;

        public static final int AppTheme_PopupOverlay = 2132017171;

        public static final int LinearProgress = 2132017521;

        public static final int SCBSwitch = 2132017624;

        public static final int Theme_AppCompat_Transparent_NoActionBar = 2132017856;

        public static final int Theme_TransparentScreen = 2132017955;

        public static final int Theme_UserDialog = 2132017956;

        public static final int TheoTheme_Base = 2132018073;

        public static final int TrackSelectionDialogThemeOverlay = 2132018074;

        public static final int button = 2132018469;

        public static final int dp0_wrap = 2132018481;

        public static final int match_parent = 2132018482;

        public static final int match_parent_orientation_v = 2132018483;

        public static final int match_wrap = 2132018484;

        public static final int match_wrap_orientation_h = 2132018485;

        public static final int match_wrap_orientation_v = 2132018486;

        public static final int max_374_match_prent = 2132018487;

        public static final int max_374_wrap_content = 2132018488;

        public static final int splashTheme = 2132018490;

        public static final int view = 2132018492;

        public static final int view_dim = 2132018493;

        public static final int view_dim_vertical = 2132018494;

        public static final int view_light = 2132018495;

        public static final int view_print_sub = 2132018496;

        public static final int wrap_content = 2132018497;

        public static final int wrap_content_orientation_h = 2132018498;

        public static final int wrap_content_orientation_v = 2132018499;

        public static final int wrap_match = 2132018500;

        public static final int wrap_match_orientation_h = 2132018501;

        private style() {
        }
    }

    public static final class styleable {

        public static final int MazTextView_stickyDay = 0;

        public static final int MazTextView_stickyFooter = 1;

        public static final int MazTextView_stickyHeader = 2;

        public static final int OtpTextView_android_textColor = 0;

        public static final int OtpTextView_bar_active_color = 1;

        public static final int OtpTextView_bar_enabled = 2;

        public static final int OtpTextView_bar_error_color = 3;

        public static final int OtpTextView_bar_height = 4;

        public static final int OtpTextView_bar_inactive_color = 5;

        public static final int OtpTextView_bar_margin = 6;

        public static final int OtpTextView_bar_margin_bottom = 7;

        public static final int OtpTextView_bar_margin_left = 8;

        public static final int OtpTextView_bar_margin_right = 9;

        public static final int OtpTextView_bar_margin_top = 10;

        public static final int OtpTextView_bar_success_color = 11;

        public static final int OtpTextView_box_margin = 12;

        public static final int OtpTextView_box_margin_bottom = 13;

        public static final int OtpTextView_box_margin_left = 14;

        public static final int OtpTextView_box_margin_right = 15;

        public static final int OtpTextView_box_margin_top = 16;

        public static final int OtpTextView_height = 17;

        public static final int OtpTextView_hide_otp = 18;

        public static final int OtpTextView_hide_otp_drawable = 19;

        public static final int OtpTextView_length = 20;

        public static final int OtpTextView_otp = 21;

        public static final int OtpTextView_otp_box_background = 22;

        public static final int OtpTextView_otp_box_background_active = 23;

        public static final int OtpTextView_otp_box_background_error = 24;

        public static final int OtpTextView_otp_box_background_inactive = 25;

        public static final int OtpTextView_otp_box_background_success = 26;

        public static final int OtpTextView_otp_text_size = 27;

        public static final int OtpTextView_text_typeface = 28;

        public static final int OtpTextView_width = 29;

        public static final int Player_titleText = 0;

        public static final int SwipeLayout_bring_to_clamp = 0;

        public static final int SwipeLayout_clamp = 1;

        public static final int SwipeLayout_gravity = 2;

        public static final int SwipeLayout_left_swipe_enabled = 3;

        public static final int SwipeLayout_right_swipe_enabled = 4;

        public static final int SwipeLayout_sticky = 5;

        public static final int SwipeLayout_sticky_sensitivity = 6;

        public static final int SwipeLayout_swipe_enabled = 7;

        public static final int[] MazTextView = {
                2130969913, 2130969914, 2130969915
        };

        public static final int[] OtpTextView = {
                android.R.attr.textColor, 2130968694, 2130968695, 2130968696, 2130968698, 2130968699, 2130968700,
                2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968744, 2130968745, 2130968746,
                2130968747, 2130968748, 2130969263, 2130969275, 2130969276, 2130969440, 2130969676, 2130969677,
                2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130970042, 2130970161
        };

        public static final int[] Player = {
                2130970089
        };

        public static final int[] SwipeLayout = {
                2130968777, 2130968906, 2130969258, 2130969439, 2130969779, 2130969912, 2130969916, 2130969939
        };

        private styleable() {
        }
    }

    public static final class xml {

        public static final int data_extraction_rules = 2132148226;

        public static final int ecommerce_tracker = 2132148227;

        public static final int global_tracker = 2132148229;

        public static final int network_security_config = 2132148231;

        public static final int provider_paths = 2132148232;

        private xml() {
        }
    }
}
