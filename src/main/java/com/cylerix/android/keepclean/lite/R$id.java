/*
 * Binds 1547 names to fixed int values on one final class that has no methods, no mutable state
 * and no required call order. Fields are listed in character-code order of their names, and values
 * mostly rise by one down that list, so neighbouring names usually hold neighbouring numbers. A
 * reader takes a value by naming the field and receives the literal; nothing here validates,
 * converts or looks up a number. Any meaning a value has comes from the code that reads it.
 */
package com.cylerix.android.keepclean.lite;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every field is static. The
 * '$' in the class name is an ordinary identifier character, so source names a member as
 * R$id.title.
 */
public final class R$id {
    /**
     * Each field below is public static final int with a literal initializer, which makes it a
     * constant variable. Other classes that name one get the number compiled into themselves, and
     * reading one does not trigger initialization of this class. An edited value therefore reaches
     * a caller only once that caller is recompiled. Every value can also serve as a switch case
     * label. None of the values is zero or negative, so a caller that uses 0 or -1 as a no-value
     * marker never matches one of them.
     */
    public static final int ALT = 2131361792;
    public static final int BLOCK = 2131361793;
    /**
     * The upper-case run from ALT to TRIANGLE holds 24 fields and the values 2131361792 to
     * 2131361815. It comes first because ordering is by character code, in which capital letters
     * sort below both the underscore and lower-case letters. Inside the run, BOTH precedes BOTTOM
     * because the shorter name is a prefix of the longer one.
     */
    public static final int BOTH = 2131361794;
    /**
     * BOTTOM (2131361795) and the later bottom (2131362092) are separate fields whose values
     * differ by 297. Java names are case-sensitive, so code that uses the wrong spelling still
     * compiles and silently gets the other number. A switch that lists both spellings as case
     * labels treats them as two distinct cases.
     */
    public static final int BOTTOM = 2131361795;
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_START = 2131361797;
    /**
     * The four BaseQuickAdapter_ fields take 2131361798 to 2131361801. They fall after
     * BOTTOM_START and before CTRL because their second character, 'a' (97), sorts above 'O' (79)
     * yet the first character 'B' still sorts below 'C'. Mixed case in a name therefore decides
     * where it lands in the list, and so what value its position would suggest.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361798;
    public static final int BaseQuickAdapter_dragging_support = 2131361799;
    public static final int BaseQuickAdapter_swiping_support = 2131361800;
    public static final int BaseQuickAdapter_viewholder_support = 2131361801;
    public static final int CTRL = 2131361802;
    public static final int FUNCTION = 2131361803;
    /**
     * LEFT (2131361804) has the lower-case twin left (2131362465). The other twins follow the same
     * pattern: NONE 2131361806 and none 2131362684, NORMAL 2131361807 and normal 2131362685, RIGHT
     * 2131361808 and right 2131362763, and TOP 2131361812 and top 2131362920. Within each pair the
     * upper-case value is the smaller, because upper-case names sort first.
     */
    public static final int LEFT = 2131361804;
    public static final int META = 2131361805;
    public static final int NONE = 2131361806;
    public static final int NORMAL = 2131361807;
    public static final int RIGHT = 2131361808;
    public static final int SELECT = 2131361809;
    public static final int SHIFT = 2131361810;
    public static final int SYM = 2131361811;
    public static final int TOP = 2131361812;
    public static final int TOP_END = 2131361813;
    public static final int TOP_START = 2131361814;
    public static final int TRIANGLE = 2131361815;
    public static final int about = 2131361816;
    /**
     * accessibility_action_clickable_span (2131361817) precedes the custom_action run. After the
     * shared prefix "accessibility_", the next letters are 'a' and 'c', and 'a' sorts lower.
     */
    public static final int accessibility_action_clickable_span = 2131361817;
    /**
     * The 32 fields accessibility_custom_action_0 to _31 take 2131361818 to 2131361849, but in
     * text order rather than numeric order. So _1 is 2131361819, _10 is 2131361820 and _19 is
     * 2131361829, while _2 only comes next at 2131361830. A value therefore cannot be computed as
     * the _0 value plus the suffix: 2131361818 + 2 gives 2131361820, which belongs to _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131361818;
    public static final int accessibility_custom_action_1 = 2131361819;
    public static final int accessibility_custom_action_10 = 2131361820;
    public static final int accessibility_custom_action_11 = 2131361821;
    public static final int accessibility_custom_action_12 = 2131361822;
    public static final int accessibility_custom_action_13 = 2131361823;
    public static final int accessibility_custom_action_14 = 2131361824;
    public static final int accessibility_custom_action_15 = 2131361825;
    public static final int accessibility_custom_action_16 = 2131361826;
    public static final int accessibility_custom_action_17 = 2131361827;
    public static final int accessibility_custom_action_18 = 2131361828;
    public static final int accessibility_custom_action_19 = 2131361829;
    /**
     * accessibility_custom_action_2 lies 11 above _1 because the ten names _10 to _19 sort between
     * them. In the same way, _3 (2131361841) follows _29 and _30, and _4 (2131361844) follows _31.
     */
    public static final int accessibility_custom_action_2 = 2131361830;
    public static final int accessibility_custom_action_20 = 2131361831;
    public static final int accessibility_custom_action_21 = 2131361832;
    public static final int accessibility_custom_action_22 = 2131361833;
    public static final int accessibility_custom_action_23 = 2131361834;
    public static final int accessibility_custom_action_24 = 2131361835;
    public static final int accessibility_custom_action_25 = 2131361836;
    public static final int accessibility_custom_action_26 = 2131361837;
    public static final int accessibility_custom_action_27 = 2131361838;
    public static final int accessibility_custom_action_28 = 2131361839;
    public static final int accessibility_custom_action_29 = 2131361840;
    public static final int accessibility_custom_action_3 = 2131361841;
    public static final int accessibility_custom_action_30 = 2131361842;
    public static final int accessibility_custom_action_31 = 2131361843;
    public static final int accessibility_custom_action_4 = 2131361844;
    public static final int accessibility_custom_action_5 = 2131361845;
    public static final int accessibility_custom_action_6 = 2131361846;
    public static final int accessibility_custom_action_7 = 2131361847;
    public static final int accessibility_custom_action_8 = 2131361848;
    public static final int accessibility_custom_action_9 = 2131361849;
    /**
     * action0 (2131361850) sorts just before action_bar (2131361851) because the digit '0' (48) is
     * below the underscore (95). Any name ending in a digit sits ahead of longer names that
     * continue with '_' from the same prefix.
     */
    public static final int action0 = 2131361850;
    public static final int action_bar = 2131361851;
    public static final int action_bar_activity_content = 2131361852;
    public static final int action_bar_container = 2131361853;
    public static final int action_bar_root = 2131361854;
    public static final int action_bar_spinner = 2131361855;
    public static final int action_bar_subtitle = 2131361856;
    public static final int action_bar_title = 2131361857;
    public static final int action_container = 2131361858;
    public static final int action_context_bar = 2131361859;
    public static final int action_divider = 2131361860;
    public static final int action_image = 2131361861;
    public static final int action_menu_divider = 2131361862;
    public static final int action_menu_presenter = 2131361863;
    public static final int action_mode_bar = 2131361864;
    public static final int action_mode_bar_stub = 2131361865;
    public static final int action_mode_close_button = 2131361866;
    public static final int action_text = 2131361867;
    /**
     * actions (2131361868) comes after every action_ name because 's' sorts above '_'. It is a
     * separate field from action0 and from the action_ run, despite the shared stem.
     */
    public static final int actions = 2131361868;
    public static final int activity_chooser_view_content = 2131361869;
    /**
     * The ad_ group covers 2131361870 to 2131361876. Here ad_choose (2131361871) and ad_sacn
     * (2131361875) are not adjacent, because ad_headline, ad_icon and ad_media sort between them.
     * The apk_, cache_, large_files_ and uninstall_ pairs further down, with the same suffixes, do
     * sit on consecutive values.
     */
    public static final int ad_body = 2131361870;
    public static final int ad_choose = 2131361871;
    public static final int ad_headline = 2131361872;
    public static final int ad_icon = 2131361873;
    public static final int ad_media = 2131361874;
    public static final int ad_sacn = 2131361875;
    public static final int ad_view = 2131361876;
    public static final int add = 2131361877;
    public static final int adjust_height = 2131361878;
    public static final int adjust_width = 2131361879;
    public static final int agreed_btn = 2131361880;
    public static final int alertTitle = 2131361881;
    public static final int all = 2131361882;
    public static final int always = 2131361883;
    /**
     * The anythink_ names run from 2131361884 to 2131362065. That span holds 182 integers, but
     * this block declares only 181 fields. The one value the block does not use, 2131361929, is
     * held by btn_cleantrash, which is declared with the btn_ names.
     */
    public static final int anythink_bt_container = 2131361884;
    public static final int anythink_bt_container_root = 2131361885;
    public static final int anythink_center_view = 2131361886;
    public static final int anythink_cta_layout = 2131361887;
    public static final int anythink_gdpr_btn_area = 2131361888;
    /**
     * The anythink_iv_ names (adbanner to vastok, 2131361889 to 2131361899) share suffixes with
     * the mbridge_iv_ run further down. For example, anythink_iv_close is 2131361892 and
     * mbridge_iv_close is 2131362540. Matching suffixes never imply matching values, so code that
     * swaps one prefix for the other receives a different number.
     */
    public static final int anythink_iv_adbanner = 2131361889;
    public static final int anythink_iv_adbanner_bg = 2131361890;
    public static final int anythink_iv_appicon = 2131361891;
    public static final int anythink_iv_close = 2131361892;
    public static final int anythink_iv_flag = 2131361893;
    public static final int anythink_iv_icon = 2131361894;
    public static final int anythink_iv_iconbg = 2131361895;
    public static final int anythink_iv_link = 2131361896;
    public static final int anythink_iv_logo = 2131361897;
    public static final int anythink_iv_vastclose = 2131361898;
    public static final int anythink_iv_vastok = 2131361899;
    /**
     * The anythink_myoffer_ sub-run starts here at 2131361900 and ends with
     * anythink_myoffer_tv_banner_title at 2131361993. That is 93 fields across 94 integers, and
     * the spare integer is the same 2131361929 that sits inside the feedback_ names.
     */
    public static final int anythink_myoffer_banner_ad_desc = 2131361900;
    public static final int anythink_myoffer_banner_ad_install_btn = 2131361901;
    public static final int anythink_myoffer_banner_ad_title = 2131361902;
    public static final int anythink_myoffer_banner_center_line = 2131361903;
    public static final int anythink_myoffer_banner_close = 2131361904;
    public static final int anythink_myoffer_banner_container = 2131361905;
    public static final int anythink_myoffer_banner_desc = 2131361906;
    public static final int anythink_myoffer_banner_icon = 2131361907;
    public static final int anythink_myoffer_banner_main_image = 2131361908;
    public static final int anythink_myoffer_banner_permission_manage = 2131361909;
    public static final int anythink_myoffer_banner_privacy_agreement = 2131361910;
    public static final int anythink_myoffer_banner_publisher_name = 2131361911;
    public static final int anythink_myoffer_banner_root = 2131361912;
    public static final int anythink_myoffer_banner_self_ad_logo = 2131361913;
    public static final int anythink_myoffer_banner_spread_layout = 2131361914;
    public static final int anythink_myoffer_banner_version_name = 2131361915;
    public static final int anythink_myoffer_banner_view_id = 2131361916;
    public static final int anythink_myoffer_btn_banner_cta = 2131361917;
    public static final int anythink_myoffer_btn_close_id = 2131361918;
    public static final int anythink_myoffer_btn_mute_id = 2131361919;
    public static final int anythink_myoffer_confirm_continue = 2131361920;
    public static final int anythink_myoffer_confirm_give_up = 2131361921;
    public static final int anythink_myoffer_confirm_line_1 = 2131361922;
    public static final int anythink_myoffer_confirm_line_2 = 2131361923;
    public static final int anythink_myoffer_confirm_msg = 2131361924;
    public static final int anythink_myoffer_count_down_view_id = 2131361925;
    public static final int anythink_myoffer_end_card_id = 2131361926;
    public static final int anythink_myoffer_endcard_rating = 2131361927;
    /**
     * anythink_myoffer_feedback_et is 2131361928 and the next field, feedback_iv_close, is
     * 2131361930. The integer between them, 2131361929, is btn_cleantrash. Anyone renumbering this
     * run by position must leave that value untouched, or two names would end up with the same
     * number.
     */
    public static final int anythink_myoffer_feedback_et = 2131361928;
    public static final int anythink_myoffer_feedback_iv_close = 2131361930;
    public static final int anythink_myoffer_feedback_ll_abnormal = 2131361931;
    public static final int anythink_myoffer_feedback_ll_report_ad_1 = 2131361932;
    public static final int anythink_myoffer_feedback_ll_report_ad_2 = 2131361933;
    /**
     * feedback_tv_1 to feedback_tv_9 hold nine consecutive values, 2131361934 to 2131361942.
     * Single-digit suffixes sort in numeric order, so unlike the accessibility run, the suffix
     * here does match the offset: feedback_tv_n equals 2131361933 + n. feedback_tv_abnormal
     * follows them at 2131361943.
     */
    public static final int anythink_myoffer_feedback_tv_1 = 2131361934;
    public static final int anythink_myoffer_feedback_tv_2 = 2131361935;
    public static final int anythink_myoffer_feedback_tv_3 = 2131361936;
    public static final int anythink_myoffer_feedback_tv_4 = 2131361937;
    public static final int anythink_myoffer_feedback_tv_5 = 2131361938;
    public static final int anythink_myoffer_feedback_tv_6 = 2131361939;
    public static final int anythink_myoffer_feedback_tv_7 = 2131361940;
    public static final int anythink_myoffer_feedback_tv_8 = 2131361941;
    public static final int anythink_myoffer_feedback_tv_9 = 2131361942;
    public static final int anythink_myoffer_feedback_tv_abnormal = 2131361943;
    public static final int anythink_myoffer_feedback_tv_commit = 2131361944;
    public static final int anythink_myoffer_feedback_tv_other_suggestion = 2131361945;
    public static final int anythink_myoffer_feedback_tv_report_ad = 2131361946;
    public static final int anythink_myoffer_feedback_view_id = 2131361947;
    /**
     * full_screen_view_id (2131361948) and half_screen_view_id (2131361949) are adjacent only
     * because 'f' and 'h' are close in the alphabet. The iv_banner_icon after them (2131361950) is
     * unrelated, apart from sorting next.
     */
    public static final int anythink_myoffer_full_screen_view_id = 2131361948;
    public static final int anythink_myoffer_half_screen_view_id = 2131361949;
    public static final int anythink_myoffer_iv_banner_icon = 2131361950;
    public static final int anythink_myoffer_iv_logo = 2131361951;
    public static final int anythink_myoffer_loading_id = 2131361952;
    public static final int anythink_myoffer_media_ad_bg_blur = 2131361953;
    public static final int anythink_myoffer_media_ad_close = 2131361954;
    public static final int anythink_myoffer_media_ad_container = 2131361955;
    public static final int anythink_myoffer_media_ad_cta = 2131361956;
    public static final int anythink_myoffer_media_ad_icon = 2131361957;
    public static final int anythink_myoffer_media_ad_logo = 2131361958;
    public static final int anythink_myoffer_media_ad_main_image = 2131361959;
    public static final int anythink_myoffer_media_ad_spread_layout = 2131361960;
    public static final int anythink_myoffer_panel_center_line = 2131361961;
    public static final int anythink_myoffer_panel_container = 2131361962;
    public static final int anythink_myoffer_panel_endcard_container = 2131361963;
    public static final int anythink_myoffer_panel_permission_manage = 2131361964;
    public static final int anythink_myoffer_panel_privacy_agreement = 2131361965;
    public static final int anythink_myoffer_panel_publisher_name = 2131361966;
    public static final int anythink_myoffer_panel_version_name = 2131361967;
    public static final int anythink_myoffer_panel_view_blank = 2131361968;
    public static final int anythink_myoffer_player_view_id = 2131361969;
    public static final int anythink_myoffer_rating_view = 2131361970;
    public static final int anythink_myoffer_rl_container = 2131361971;
    public static final int anythink_myoffer_rl_root = 2131361972;
    public static final int anythink_myoffer_splash_ad_content_image_area = 2131361973;
    public static final int anythink_myoffer_splash_ad_install_btn = 2131361974;
    public static final int anythink_myoffer_splash_ad_logo = 2131361975;
    public static final int anythink_myoffer_splash_ad_title = 2131361976;
    public static final int anythink_myoffer_splash_bg = 2131361977;
    public static final int anythink_myoffer_splash_bottom_area = 2131361978;
    public static final int anythink_myoffer_splash_center_line = 2131361979;
    public static final int anythink_myoffer_splash_container = 2131361980;
    public static final int anythink_myoffer_splash_desc = 2131361981;
    public static final int anythink_myoffer_splash_icon = 2131361982;
    public static final int anythink_myoffer_splash_permission_manage = 2131361983;
    public static final int anythink_myoffer_splash_privacy_agreement = 2131361984;
    public static final int anythink_myoffer_splash_publisher_name = 2131361985;
    public static final int anythink_myoffer_splash_root = 2131361986;
    public static final int anythink_myoffer_splash_skip = 2131361987;
    public static final int anythink_myoffer_splash_skip_area = 2131361988;
    public static final int anythink_myoffer_splash_version_name = 2131361989;
    public static final int anythink_myoffer_spread_layout = 2131361990;
    public static final int anythink_myoffer_title_container = 2131361991;
    public static final int anythink_myoffer_tv_banner_desc = 2131361992;
    public static final int anythink_myoffer_tv_banner_title = 2131361993;
    public static final int anythink_native_ec_controller = 2131361994;
    public static final int anythink_native_ec_layout = 2131361995;
    public static final int anythink_playercommon_ll_loading = 2131361996;
    public static final int anythink_playercommon_ll_sur_container = 2131361997;
    public static final int anythink_playercommon_rl_root = 2131361998;
    /**
     * The anythink_plugin_ banners share the suffixes _adchoice_icon, _adfrom_view, _cta, _desc
     * and _title. The 320_ and auto_ sets both add _icon, while 640_ has _from and a separately
     * named _640_image_area instead. That last name sorts after _640_banner_title because "banner"
     * precedes "image". Each of these names has its own value.
     */
    public static final int anythink_plugin_320_banner_adchoice_icon = 2131361999;
    public static final int anythink_plugin_320_banner_adfrom_view = 2131362000;
    public static final int anythink_plugin_320_banner_cta = 2131362001;
    public static final int anythink_plugin_320_banner_desc = 2131362002;
    public static final int anythink_plugin_320_banner_icon = 2131362003;
    public static final int anythink_plugin_320_banner_title = 2131362004;
    public static final int anythink_plugin_640_banner_adchoice_icon = 2131362005;
    public static final int anythink_plugin_640_banner_adfrom_view = 2131362006;
    public static final int anythink_plugin_640_banner_cta = 2131362007;
    public static final int anythink_plugin_640_banner_desc = 2131362008;
    public static final int anythink_plugin_640_banner_from = 2131362009;
    public static final int anythink_plugin_640_banner_title = 2131362010;
    public static final int anythink_plugin_640_image_area = 2131362011;
    public static final int anythink_plugin_auto_banner_adchoice_icon = 2131362012;
    public static final int anythink_plugin_auto_banner_adfrom_view = 2131362013;
    public static final int anythink_plugin_auto_banner_cta = 2131362014;
    public static final int anythink_plugin_auto_banner_desc = 2131362015;
    public static final int anythink_plugin_auto_banner_icon = 2131362016;
    public static final int anythink_plugin_auto_banner_title = 2131362017;
    public static final int anythink_plugin_rating_view = 2131362018;
    /**
     * The anythink_plugin_splash_ names (2131362019 to 2131362029) have a parallel
     * anythink_myoffer_splash_ set above (2131361973 to 2131361989). Suffixes such as _skip and
     * _skip_area occur in both, with different values in each.
     */
    public static final int anythink_plugin_splash_ad_content_image_area = 2131362019;
    public static final int anythink_plugin_splash_ad_express_area = 2131362020;
    public static final int anythink_plugin_splash_ad_install_btn = 2131362021;
    public static final int anythink_plugin_splash_ad_logo = 2131362022;
    public static final int anythink_plugin_splash_ad_title = 2131362023;
    public static final int anythink_plugin_splash_bg = 2131362024;
    public static final int anythink_plugin_splash_desc = 2131362025;
    public static final int anythink_plugin_splash_native = 2131362026;
    public static final int anythink_plugin_splash_right_area = 2131362027;
    public static final int anythink_plugin_splash_skip = 2131362028;
    public static final int anythink_plugin_splash_skip_area = 2131362029;
    public static final int anythink_policy_agree_view = 2131362030;
    public static final int anythink_policy_content_view = 2131362031;
    public static final int anythink_policy_loading_view = 2131362032;
    public static final int anythink_policy_reject_view = 2131362033;
    public static final int anythink_policy_webview_area = 2131362034;
    public static final int anythink_rl_content = 2131362035;
    public static final int anythink_rl_playing_close = 2131362036;
    public static final int anythink_sound_switch = 2131362037;
    public static final int anythink_sv_starlevel = 2131362038;
    public static final int anythink_temp_container = 2131362039;
    public static final int anythink_tips = 2131362040;
    public static final int anythink_tips_area = 2131362041;
    public static final int anythink_title_layout = 2131362042;
    public static final int anythink_top_control = 2131362043;
    public static final int anythink_tv_appdesc = 2131362044;
    public static final int anythink_tv_apptitle = 2131362045;
    public static final int anythink_tv_count = 2131362046;
    public static final int anythink_tv_cta = 2131362047;
    public static final int anythink_tv_desc = 2131362048;
    public static final int anythink_tv_install = 2131362049;
    public static final int anythink_tv_nuater = 2131362050;
    public static final int anythink_tv_nuater_layout = 2131362051;
    public static final int anythink_tv_vasttag = 2131362052;
    public static final int anythink_tv_vasttitle = 2131362053;
    /**
     * anythink_vfpv (2131362054) is used here only as a name. It sits between
     * anythink_tv_vasttitle and the anythink_video_common_alertview_ names purely by sort order.
     */
    public static final int anythink_vfpv = 2131362054;
    public static final int anythink_video_common_alertview_cancel_button = 2131362055;
    public static final int anythink_video_common_alertview_confirm_button = 2131362056;
    public static final int anythink_video_common_alertview_contentview = 2131362057;
    public static final int anythink_video_common_alertview_titleview = 2131362058;
    public static final int anythink_video_templete_container = 2131362059;
    public static final int anythink_video_templete_progressbar = 2131362060;
    public static final int anythink_video_templete_videoview = 2131362061;
    public static final int anythink_video_templete_webview_parent = 2131362062;
    public static final int anythink_viewgroup_ctaroot = 2131362063;
    public static final int anythink_windwv_close = 2131362064;
    public static final int anythink_windwv_content_rl = 2131362065;
    /**
     * apk_choose (2131362066) and apk_sacn (2131362067) are consecutive. Because "choose" sorts
     * before "sacn", in these pairs the _choose field is one below the _sacn field whenever
     * nothing else from the group sorts between them.
     */
    public static final int apk_choose = 2131362066;
    public static final int apk_sacn = 2131362067;
    public static final int app_icon = 2131362068;
    public static final int app_name = 2131362069;
    public static final int app_title = 2131362070;
    public static final int async = 2131362071;
    public static final int auto = 2131362072;
    public static final int autoSyn = 2131362073;
    public static final int automatic = 2131362074;
    public static final int barrier = 2131362075;
    /**
     * The camel-case battery names batteryElectricity to batteryV take 2131362077 to 2131362080.
     * They come before battery_estimate (2131362081) because capital letters sort below '_', and
     * so do the upper-case letters that follow "battery".
     */
    public static final int base_title_bar = 2131362076;
    public static final int batteryElectricity = 2131362077;
    public static final int batteryStatusBar = 2131362078;
    public static final int batteryTemp = 2131362079;
    public static final int batteryV = 2131362080;
    public static final int battery_estimate = 2131362081;
    public static final int battery_main_view = 2131362082;
    public static final int battery_title = 2131362083;
    public static final int battery_volume = 2131362084;
    public static final int beginning = 2131362085;
    public static final int bg = 2131362086;
    public static final int bg_note_dark = 2131362087;
    public static final int bg_time_picker = 2131362088;
    public static final int blocking = 2131362089;
    public static final int bluetooth = 2131362090;
    public static final int border = 2131362091;
    public static final int bottom = 2131362092;
    public static final int box_count = 2131362093;
    public static final int browser_actions_header_text = 2131362094;
    public static final int browser_actions_menu_item_icon = 2131362095;
    public static final int browser_actions_menu_item_text = 2131362096;
    public static final int browser_actions_menu_items = 2131362097;
    public static final int browser_actions_menu_view = 2131362098;
    public static final int browser_loadingBar = 2131362099;
    public static final int browser_webview = 2131362100;
    /**
     * btnAccelerate to btnUpdate, 11 fields on 2131362101 to 2131362111, come before btn_cancel
     * (2131362112) for the same case-ordering reason. btnCancel (2131362102) and btn_cancel are
     * different fields 10 apart. The tv_cancel and cancel_button fields elsewhere are further
     * distinct values.
     */
    public static final int btnAccelerate = 2131362101;
    public static final int btnCancel = 2131362102;
    public static final int btnCommit = 2131362103;
    public static final int btnConfirm = 2131362104;
    public static final int btnContinue = 2131362105;
    public static final int btnGo = 2131362106;
    public static final int btnNotSure = 2131362107;
    public static final int btnRemove = 2131362108;
    public static final int btnRestartCancel = 2131362109;
    public static final int btnRestartConfirm = 2131362110;
    public static final int btnUpdate = 2131362111;
    public static final int btn_cancel = 2131362112;
    public static final int btn_clean = 2131362113;
    /**
     * btn_cleantrash is declared in name order but holds 2131361929, a value inside the
     * anythink_myoffer_feedback_ run. Its declared neighbours btn_clean (2131362113) and
     * btn_confirm (2131362114) are consecutive, so its value cannot be read off its position. It
     * belongs to a group of out-of-sequence fields that also includes ic_charge, ic_note, eleven
     * tv_ names and five vg_ names.
     */
    public static final int btn_cleantrash = 2131361929;
    public static final int btn_confirm = 2131362114;
    public static final int btn_delete = 2131362115;
    public static final int btn_done = 2131362116;
    public static final int btn_go_gp = 2131362117;
    public static final int btn_got = 2131362118;
    public static final int btn_load = 2131362119;
    public static final int btn_load_2 = 2131362120;
    public static final int btn_normal = 2131362121;
    public static final int btn_open = 2131362122;
    public static final int btn_permission = 2131362123;
    public static final int btn_scan = 2131362124;
    public static final int btn_see_details = 2131362125;
    public static final int btn_show = 2131362126;
    public static final int btn_submit = 2131362127;
    public static final int btn_uninstall = 2131362128;
    public static final int btn_use_mode = 2131362129;
    public static final int btn_view = 2131362130;
    /**
     * butt (2131362131) precedes button (2131362132) because it is a prefix of that longer name.
     * Both are distinct from the btn_ and btn names above.
     */
    public static final int butt = 2131362131;
    public static final int button = 2131362132;
    /**
     * button8 (2131362133), buttonClean (2131362134) and button_grant_permission (2131362140) show
     * the three-way ordering after a shared stem: digit '8' (56), then capital 'C' (67), then '_'
     * (95). The camel-case button names sit between the digit form and the underscore forms for
     * that reason.
     */
    public static final int button8 = 2131362133;
    public static final int buttonClean = 2131362134;
    public static final int buttonCleanCache = 2131362135;
    /**
     * buttonMenu holds 2131362137, which skips 2131362136 after buttonCleanCache (2131362135).
     * That integer belongs to ic_note, which is declared with the ic_ names.
     */
    public static final int buttonMenu = 2131362137;
    public static final int buttonPanel = 2131362138;
    public static final int buttonSplash = 2131362139;
    public static final int button_grant_permission = 2131362140;
    public static final int button_test_suite = 2131362141;
    /**
     * cache_choose (2131362142) and cache_sacn (2131362143) form the second consecutive
     * _choose/_sacn pair. The suffixes are shared with the ad_, apk_, large_files_ and uninstall_
     * pairs, but each prefix has its own numbers.
     */
    public static final int cache_choose = 2131362142;
    public static final int cache_sacn = 2131362143;
    public static final int cancel_action = 2131362144;
    public static final int cancel_button = 2131362145;
    /**
     * The ten camel-case cb names, cbAssist to cbUsage, take 2131362146 to 2131362155 and precede
     * cb_app (2131362156). cbBluetooth here is a different field from both bluetooth and
     * layoutBluetooth.
     */
    public static final int cbAssist = 2131362146;
    public static final int cbBackground = 2131362147;
    public static final int cbBluetooth = 2131362148;
    public static final int cbBoost = 2131362149;
    public static final int cbClean = 2131362150;
    public static final int cbGPS = 2131362151;
    public static final int cbOthers = 2131362152;
    public static final int cbPhoneState = 2131362153;
    public static final int cbService = 2131362154;
    public static final int cbUsage = 2131362155;
    public static final int cb_app = 2131362156;
    public static final int cb_choose = 2131362157;
    public static final int cb_net = 2131362158;
    public static final int cb_notification = 2131362159;
    public static final int center = 2131362160;
    public static final int center_horizontal = 2131362161;
    public static final int center_vertical = 2131362162;
    public static final int chains = 2131362163;
    public static final int changing = 2131362164;
    public static final int charge = 2131362165;
    /**
     * chargePercent (2131362166) and charge_percent (2131362167) are adjacent but separate values.
     * percent_charge (2131362733) and tv_health_percent are further distinct fields, so code that
     * picks among these by a similar spelling gets a different number for each.
     */
    public static final int chargePercent = 2131362166;
    public static final int charge_percent = 2131362167;
    public static final int charge_time = 2131362168;
    public static final int chargedTime = 2131362169;
    public static final int chart = 2131362170;
    public static final int checkbox = 2131362171;
    public static final int checked = 2131362172;
    public static final int chip = 2131362173;
    public static final int chip1 = 2131362174;
    public static final int chip2 = 2131362175;
    public static final int chip3 = 2131362176;
    public static final int chip_group = 2131362177;
    public static final int choose_all = 2131362178;
    public static final int chronometer = 2131362179;
    public static final int circle = 2131362180;
    public static final int circle_progress_bar = 2131362181;
    public static final int clean_3_second_scan_view = 2131362182;
    public static final int clean_icon = 2131362183;
    public static final int cleaning_bar = 2131362184;
    public static final int clear_text = 2131362185;
    public static final int clip_battery = 2131362186;
    public static final int clip_drawable = 2131362187;
    public static final int clip_horizontal = 2131362188;
    public static final int clip_vertical = 2131362189;
    public static final int collapseActionView = 2131362190;
    /**
     * The com_facebook_ names run from 2131362191 to 2131362201, which is 11 integers for 10
     * fields. The unused 2131362197 is ic_charge, declared with the ic_ names.
     */
    public static final int com_facebook_body_frame = 2131362191;
    public static final int com_facebook_button_xout = 2131362192;
    public static final int com_facebook_device_auth_instructions = 2131362193;
    public static final int com_facebook_fragment_container = 2131362194;
    public static final int com_facebook_login_fragment_progress_bar = 2131362195;
    public static final int com_facebook_smart_instructions_0 = 2131362196;
    /**
     * com_facebook_smart_instructions_or is 2131362198, two above smart_instructions_0
     * (2131362196), because ic_charge holds the integer in between.
     */
    public static final int com_facebook_smart_instructions_or = 2131362198;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362199;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131362200;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362201;
    public static final int common_native_ad = 2131362202;
    public static final int common_native_banner = 2131362203;
    public static final int confirm_button = 2131362204;
    public static final int confirmation_code = 2131362205;
    public static final int container = 2131362206;
    public static final int content = 2131362207;
    public static final int contentPanel = 2131362208;
    public static final int content_1 = 2131362209;
    public static final int content_2 = 2131362210;
    public static final int content_3 = 2131362211;
    public static final int content_4 = 2131362212;
    public static final int content_layout = 2131362213;
    public static final int coordinator = 2131362214;
    public static final int crop_image = 2131362215;
    /**
     * ctaParent (2131362216) and cta_parent (2131362217) differ only in case and underscore, and
     * they hold different values. The anythink_ and mbridge_ _cta_ names are different fields
     * again.
     */
    public static final int ctaParent = 2131362216;
    public static final int cta_parent = 2131362217;
    public static final int current_capacity = 2131362218;
    public static final int custom = 2131362219;
    public static final int customPanel = 2131362220;
    public static final int cut = 2131362221;
    public static final int dark = 2131362222;
    public static final int date_picker_actions = 2131362223;
    public static final int decor_content_parent = 2131362224;
    public static final int default_activity_button = 2131362225;
    public static final int delete_num = 2131362226;
    public static final int desc = 2131362227;
    public static final int desc_1 = 2131362228;
    public static final int desc_2 = 2131362229;
    public static final int desc_3 = 2131362230;
    public static final int desc_4 = 2131362231;
    /**
     * desc_tv (2131362232), tvDesc (2131363157) and tv_desc (2131362563) are three separate
     * fields. tv_desc is also one of the out-of-sequence values, lying inside the mbridge_ range
     * instead of beside its tv_ neighbours.
     */
    public static final int desc_tv = 2131362232;
    public static final int design_bottom_sheet = 2131362233;
    public static final int design_menu_item_action_area = 2131362234;
    public static final int design_menu_item_action_area_stub = 2131362235;
    public static final int design_menu_item_text = 2131362236;
    public static final int design_navigation_view = 2131362237;
    public static final int dialog_btn_cancel = 2131362238;
    public static final int dialog_btn_neutral = 2131362239;
    public static final int dialog_btn_ok = 2131362240;
    public static final int dialog_button = 2131362241;
    public static final int dialog_content = 2131362242;
    public static final int dialog_content_layout = 2131362243;
    public static final int dialog_edit = 2131362244;
    public static final int dialog_msg = 2131362245;
    public static final int dialog_title = 2131362246;
    public static final int dialog_title_desc = 2131362247;
    public static final int dimensions = 2131362248;
    public static final int direct = 2131362249;
    public static final int disableHome = 2131362250;
    public static final int display_always = 2131362251;
    public static final int divide = 2131362252;
    public static final int divide_line = 2131362253;
    public static final int done_cancel_bar = 2131362254;
    public static final int download_icon = 2131362255;
    public static final int dropdown_menu = 2131362256;
    public static final int edit_query = 2131362257;
    public static final int edt_content = 2131362258;
    /**
     * empty, emptyRecyclerView, emptyView and emptyview hold four consecutive values, 2131362259
     * to 2131362262. emptyView and emptyview differ only in the case of one letter, which Java
     * treats as different names.
     */
    public static final int empty = 2131362259;
    public static final int emptyRecyclerView = 2131362260;
    public static final int emptyView = 2131362261;
    public static final int emptyview = 2131362262;
    public static final int end = 2131362263;
    public static final int end_padder = 2131362264;
    public static final int end_time = 2131362265;
    public static final int enterAlways = 2131362266;
    public static final int enterAlwaysCollapsed = 2131362267;
    public static final int err_view = 2131362268;
    public static final int etContent = 2131362269;
    public static final int etEmailInput = 2131362270;
    public static final int et_ad_appid = 2131362271;
    public static final int et_ad_applang = 2131362272;
    public static final int et_appsecret = 2131362273;
    public static final int exitUntilCollapsed = 2131362274;
    public static final int expand_activities_button = 2131362275;
    public static final int expanded_menu = 2131362276;
    public static final int facebook = 2131362277;
    public static final int fade = 2131362278;
    public static final int feedback = 2131362279;
    public static final int fill = 2131362280;
    public static final int fill_horizontal = 2131362281;
    public static final int fill_vertical = 2131362282;
    public static final int filled = 2131362283;
    public static final int fitToContents = 2131362284;
    public static final int fix_capacity = 2131362285;
    public static final int fixed = 2131362286;
    public static final int fl_container = 2131362287;
    public static final int floating = 2131362288;
    public static final int forever = 2131362289;
    public static final int frame_layout_album_select = 2131362290;
    public static final int frame_web = 2131362291;
    public static final int func1 = 2131362292;
    public static final int func2 = 2131362293;
    public static final int func_button = 2131362294;
    public static final int functionpromotionview = 2131362295;
    public static final int garbage_cleaning = 2131362296;
    public static final int ghost_view = 2131362297;
    public static final int ghost_view_holder = 2131362298;
    public static final int give_us_a_review_landmine_button = 2131362299;
    public static final int give_us_a_review_landmine_main_layout = 2131362300;
    public static final int give_us_a_review_landmine_text_1 = 2131362301;
    public static final int give_us_a_review_landmine_text_2 = 2131362302;
    public static final int glide_custom_view_target_tag = 2131362303;
    public static final int gone = 2131362304;
    public static final int gradeView = 2131362305;
    public static final int grid_view_album_select = 2131362306;
    public static final int grid_view_image_select = 2131362307;
    public static final int group = 2131362308;
    public static final int group_divider = 2131362309;
    public static final int groups = 2131362310;
    public static final int header = 2131362311;
    public static final int health = 2131362312;
    public static final int health_desc = 2131362313;
    public static final int health_value = 2131362314;
    public static final int hideable = 2131362315;
    public static final int home = 2131362316;
    public static final int homeAsUp = 2131362317;
    public static final int home_title = 2131362318;
    public static final int hour = 2131362319;
    /**
     * The ic_ names mostly sit on consecutive values from 2131362320 upward. The exceptions are
     * ic_charge and ic_note, whose values lie far below their declared position.
     */
    public static final int ic_ad = 2131362320;
    public static final int ic_apk = 2131362321;
    public static final int ic_autoStart = 2131362322;
    public static final int ic_cache = 2131362323;
    /**
     * ic_charge holds 2131362197, inside the com_facebook_ range, while its declared neighbours
     * ic_cache (2131362323) and ic_close (2131362324) are consecutive. Its value has no link to
     * where it appears in this list.
     */
    public static final int ic_charge = 2131362197;
    public static final int ic_close = 2131362324;
    public static final int ic_download = 2131362325;
    public static final int ic_large_files = 2131362326;
    public static final int ic_left_arrow = 2131362327;
    /**
     * ic_note holds 2131362136, inside the camel-case button run, which is the gap between
     * buttonCleanCache and buttonMenu. The declared neighbours ic_left_arrow (2131362327) and
     * ic_right_arrow (2131362328) are consecutive.
     */
    public static final int ic_note = 2131362136;
    public static final int ic_right_arrow = 2131362328;
    public static final int icon = 2131362329;
    public static final int icon_1 = 2131362330;
    public static final int icon_2 = 2131362331;
    public static final int icon_3 = 2131362332;
    public static final int icon_4 = 2131362333;
    public static final int icon_group = 2131362334;
    public static final int icon_only = 2131362335;
    public static final int ifRoom = 2131362336;
    public static final int image = 2131362337;
    public static final int imageView1 = 2131362338;
    public static final int imageView2 = 2131362339;
    public static final int imageView3 = 2131362340;
    public static final int imageView4 = 2131362341;
    public static final int imageView5 = 2131362342;
    public static final int image_view_album_image = 2131362343;
    public static final int image_view_image_select = 2131362344;
    public static final int img_app = 2131362345;
    public static final int img_circle = 2131362346;
    public static final int img_circle2 = 2131362347;
    public static final int img_large_file = 2131362348;
    public static final int img_pic = 2131362349;
    public static final int img_rocket = 2131362350;
    public static final int info = 2131362351;
    public static final int inline = 2131362352;
    public static final int invisible = 2131362353;
    public static final int italic = 2131362354;
    public static final int item_file_desc = 2131362355;
    public static final int item_file_icon = 2131362356;
    public static final int item_file_name = 2131362357;
    public static final int item_file_size = 2131362358;
    public static final int item_remove = 2131362359;
    public static final int item_select_media = 2131362360;
    public static final int item_touch_helper_previous_elevation = 2131362361;
    /**
     * The camel-case iv names, ivAccessibility to ivUsage, hold 15 fields on 2131362362 to
     * 2131362376 and come before iv_0 (2131362377). ivhermometer lands after iv_zqd instead,
     * because 'h' (104) sorts above '_'.
     */
    public static final int ivAccessibility = 2131362362;
    public static final int ivAnimCircle = 2131362363;
    public static final int ivAppIcon = 2131362364;
    public static final int ivBackground = 2131362365;
    public static final int ivClose = 2131362366;
    public static final int ivClosePermission = 2131362367;
    public static final int ivDel = 2131362368;
    public static final int ivFloat = 2131362369;
    public static final int ivImage = 2131362370;
    public static final int ivMiddleLine = 2131362371;
    public static final int ivPointor = 2131362372;
    public static final int ivReddot = 2131362373;
    public static final int ivResult = 2131362374;
    public static final int ivTip = 2131362375;
    public static final int ivUsage = 2131362376;
    public static final int iv_0 = 2131362377;
    public static final int iv_about_red_dot = 2131362378;
    public static final int iv_adb = 2131362379;
    public static final int iv_app_icon = 2131362380;
    public static final int iv_arrow = 2131362381;
    public static final int iv_battery = 2131362382;
    public static final int iv_check = 2131362383;
    public static final int iv_choose = 2131362384;
    public static final int iv_choose_all = 2131362385;
    public static final int iv_circle = 2131362386;
    /**
     * iv_close (2131362387), ivClose (2131362366) and ic_close (2131362324) are three separate
     * close-named fields with different values. iv_del (2131362388) and ivDel (2131362368) follow
     * the same pattern.
     */
    public static final int iv_close = 2131362387;
    public static final int iv_del = 2131362388;
    public static final int iv_file = 2131362389;
    public static final int iv_guide = 2131362390;
    public static final int iv_icon = 2131362391;
    public static final int iv_icon_1 = 2131362392;
    public static final int iv_icon_2 = 2131362393;
    public static final int iv_icon_3 = 2131362394;
    public static final int iv_item_1 = 2131362395;
    public static final int iv_item_2 = 2131362396;
    public static final int iv_item_3 = 2131362397;
    public static final int iv_logo = 2131362398;
    public static final int iv_no_longer_remind = 2131362399;
    public static final int iv_notice = 2131362400;
    public static final int iv_phone = 2131362401;
    public static final int iv_pic = 2131362402;
    public static final int iv_root = 2131362403;
    public static final int iv_scanning = 2131362404;
    public static final int iv_search = 2131362405;
    public static final int iv_select_all = 2131362406;
    /**
     * The iv_start_ names use the suffixes 0_0 to 0_2 and 1_0 to 1_3, which makes 7 fields on
     * 2131362407 to 2131362413. The suffixes sort numerically here because each part is a single
     * digit, so iv_start_r_c follows declared order.
     */
    public static final int iv_start_0_0 = 2131362407;
    public static final int iv_start_0_1 = 2131362408;
    public static final int iv_start_0_2 = 2131362409;
    public static final int iv_start_1_0 = 2131362410;
    public static final int iv_start_1_1 = 2131362411;
    public static final int iv_start_1_2 = 2131362412;
    public static final int iv_start_1_3 = 2131362413;
    public static final int iv_tab_icon = 2131362414;
    public static final int iv_thumb = 2131362415;
    public static final int iv_update_red_dot = 2131362416;
    public static final int iv_wifi_pwd = 2131362417;
    public static final int iv_zqd = 2131362418;
    /**
     * ivhermometer (2131362419) is the last of the iv names even though it has no underscore.
     * After "iv", 'h' sorts above the '_' of every iv_ name, so it falls after iv_zqd
     * (2131362418).
     */
    public static final int ivhermometer = 2131362419;
    public static final int label = 2131362420;
    public static final int labelBackground = 2131362421;
    public static final int labeled = 2131362422;
    public static final int language = 2131362423;
    public static final int large = 2131362424;
    public static final int largeLabel = 2131362425;
    /**
     * large_files_choose (2131362426) and large_files_sacn (2131362427) are adjacent, following
     * the _choose-then-_sacn order of the other consecutive pairs.
     */
    public static final int large_files_choose = 2131362426;
    public static final int large_files_sacn = 2131362427;
    public static final int lay_opt = 2131362428;
    /**
     * The camel-case layout names, layoutBluetooth to layoutView (2131362429 to 2131362433),
     * precede layout_ad (2131362434). layout_item (2131362447) then comes just before
     * layout_item_0 (2131362448) because a name sorts before any longer name it is a prefix of.
     */
    public static final int layoutBluetooth = 2131362429;
    public static final int layoutGPS = 2131362430;
    public static final int layoutHint = 2131362431;
    public static final int layoutTitle = 2131362432;
    public static final int layoutView = 2131362433;
    public static final int layout_ad = 2131362434;
    public static final int layout_ad_reward = 2131362435;
    public static final int layout_ani_main = 2131362436;
    public static final int layout_bottom = 2131362437;
    public static final int layout_charge = 2131362438;
    public static final int layout_content = 2131362439;
    public static final int layout_deep_accelerate = 2131362440;
    public static final int layout_empty = 2131362441;
    public static final int layout_func = 2131362442;
    public static final int layout_guide = 2131362443;
    public static final int layout_icon = 2131362444;
    public static final int layout_img = 2131362445;
    public static final int layout_info = 2131362446;
    public static final int layout_item = 2131362447;
    public static final int layout_item_0 = 2131362448;
    public static final int layout_large_file = 2131362449;
    public static final int layout_loading = 2131362450;
    public static final int layout_main = 2131362451;
    public static final int layout_no_longer_remind = 2131362452;
    public static final int layout_num = 2131362453;
    public static final int layout_progress = 2131362454;
    public static final int layout_r = 2131362455;
    public static final int layout_remind = 2131362456;
    public static final int layout_remind_bottom = 2131362457;
    public static final int layout_right = 2131362458;
    public static final int layout_root = 2131362459;
    public static final int layout_select = 2131362460;
    public static final int layout_step1 = 2131362461;
    public static final int layout_top_info = 2131362462;
    public static final int layout_using = 2131362463;
    public static final int layout_view = 2131362464;
    /**
     * left (2131362465), leftBottom (2131362466) and leftTop (2131362467) are the lower-case
     * counterparts of LEFT. The right, rightBottom and rightTop names further down (2131362763 to
     * 2131362765) use the same suffix pattern.
     */
    public static final int left = 2131362465;
    public static final int leftBottom = 2131362466;
    public static final int leftTop = 2131362467;
    public static final int light = 2131362468;
    public static final int line = 2131362469;
    public static final int line1 = 2131362470;
    public static final int line2 = 2131362471;
    public static final int line3 = 2131362472;
    public static final int linear = 2131362473;
    public static final int listMode = 2131362474;
    public static final int list_item = 2131362475;
    public static final int ll_1 = 2131362476;
    public static final int ll_2 = 2131362477;
    public static final int ll_adfrom = 2131362478;
    public static final int ll_battery_more = 2131362479;
    public static final int ll_battery_status = 2131362480;
    public static final int ll_bom = 2131362481;
    public static final int ll_cb = 2131362482;
    public static final int ll_close_devices_content = 2131362483;
    public static final int ll_close_devices_title = 2131362484;
    public static final int ll_content = 2131362485;
    public static final int ll_low_level = 2131362486;
    public static final int ll_net = 2131362487;
    public static final int ll_percent = 2131362488;
    public static final int ll_see_details = 2131362489;
    public static final int ll_switch_recovery = 2131362490;
    public static final int ll_tap = 2131362491;
    public static final int ll_time_in = 2131362492;
    public static final int ll_time_out = 2131362493;
    public static final int ll_timing = 2131362494;
    public static final int ll_zqd = 2131362495;
    public static final int load_more_load_end_view = 2131362496;
    public static final int load_more_load_fail_view = 2131362497;
    public static final int load_more_loading_view = 2131362498;
    public static final int loading_progress = 2131362499;
    public static final int loading_text = 2131362500;
    public static final int ly_1 = 2131362501;
    public static final int ly_ad = 2131362502;
    public static final int ly_capacity = 2131362503;
    public static final int ly_content = 2131362504;
    public static final int ly_note_section = 2131362505;
    public static final int ly_time_picker = 2131362506;
    public static final int mDrawer = 2131362507;
    public static final int masked = 2131362508;
    /**
     * The mbridge_ names span 2131362509 to 2131362623, which is 115 integers, but only 104 fields
     * are declared here. The 11 missing values belong to tv_cpu, tv_cpu_alert, tv_desc, tv_note,
     * tv_note_alert, tv_ram_alert, tv_ram_clean, tv_rom_alert, tv_rom_clean, tv_security and
     * tv_security_alert.
     */
    public static final int mbridge_bottom_finger_bg = 2131362509;
    public static final int mbridge_bottom_icon_iv = 2131362510;
    public static final int mbridge_bottom_item_rl = 2131362511;
    public static final int mbridge_bottom_iv = 2131362512;
    public static final int mbridge_bottom_play_bg = 2131362513;
    public static final int mbridge_bottom_title_tv = 2131362514;
    public static final int mbridge_bt_container = 2131362515;
    public static final int mbridge_bt_container_root = 2131362516;
    public static final int mbridge_center_view = 2131362517;
    public static final int mbridge_choice_frl = 2131362518;
    public static final int mbridge_choice_one_countdown_tv = 2131362519;
    public static final int mbridge_cta_layout = 2131362520;
    public static final int mbridge_full_animation_content = 2131362521;
    public static final int mbridge_full_animation_player = 2131362522;
    public static final int mbridge_full_iv_close = 2131362523;
    public static final int mbridge_full_pb_loading = 2131362524;
    public static final int mbridge_full_player_parent = 2131362525;
    public static final int mbridge_full_rl_close = 2131362526;
    public static final int mbridge_full_rl_playcontainer = 2131362527;
    public static final int mbridge_full_tv_display_content = 2131362528;
    public static final int mbridge_full_tv_display_description = 2131362529;
    public static final int mbridge_full_tv_display_icon = 2131362530;
    public static final int mbridge_full_tv_display_title = 2131362531;
    public static final int mbridge_full_tv_feeds_star = 2131362532;
    public static final int mbridge_full_tv_install = 2131362533;
    public static final int mbridge_interstitial_iv_close = 2131362534;
    public static final int mbridge_interstitial_pb = 2131362535;
    public static final int mbridge_interstitial_wv = 2131362536;
    public static final int mbridge_iv_adbanner = 2131362537;
    public static final int mbridge_iv_adbanner_bg = 2131362538;
    public static final int mbridge_iv_appicon = 2131362539;
    public static final int mbridge_iv_close = 2131362540;
    public static final int mbridge_iv_flag = 2131362541;
    public static final int mbridge_iv_icon = 2131362542;
    public static final int mbridge_iv_iconbg = 2131362543;
    public static final int mbridge_iv_link = 2131362544;
    public static final int mbridge_iv_logo = 2131362545;
    public static final int mbridge_iv_pause = 2131362546;
    public static final int mbridge_iv_play = 2131362547;
    public static final int mbridge_iv_playend_pic = 2131362548;
    public static final int mbridge_iv_sound = 2131362549;
    public static final int mbridge_iv_sound_animation = 2131362550;
    public static final int mbridge_iv_vastclose = 2131362551;
    public static final int mbridge_iv_vastok = 2131362552;
    public static final int mbridge_ll_loading = 2131362553;
    public static final int mbridge_ll_playerview_container = 2131362554;
    public static final int mbridge_my_big_img = 2131362555;
    public static final int mbridge_native_ec_controller = 2131362556;
    public static final int mbridge_native_ec_layout = 2131362557;
    public static final int mbridge_native_pb = 2131362558;
    public static final int mbridge_native_rl_root = 2131362559;
    /**
     * mbridge_nativex_webview_layout holds 2131362562, three above mbridge_native_rl_root
     * (2131362559). The integers 2131362560 and 2131362561 are tv_cpu and tv_cpu_alert. The next
     * field, nativex_webview_layout_webview, jumps to 2131362564 because tv_desc holds 2131362563.
     */
    public static final int mbridge_nativex_webview_layout = 2131362562;
    public static final int mbridge_nativex_webview_layout_webview = 2131362564;
    public static final int mbridge_playercommon_ll_loading = 2131362565;
    public static final int mbridge_playercommon_ll_sur_container = 2131362566;
    public static final int mbridge_playercommon_rl_root = 2131362567;
    public static final int mbridge_progress = 2131362568;
    public static final int mbridge_reward_choice_one_like_iv = 2131362569;
    public static final int mbridge_reward_end_card_item_iv = 2131362570;
    public static final int mbridge_reward_end_card_item_title_tv = 2131362571;
    public static final int mbridge_reward_end_card_like_tv = 2131362572;
    public static final int mbridge_reward_end_card_list_rlv = 2131362573;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131362574;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131362575;
    /**
     * mbridge_rl_content (2131362578) follows mbridge_reward_end_card_offer_title_rl (2131362575).
     * The values 2131362576 and 2131362577 in between are tv_note and tv_note_alert.
     */
    public static final int mbridge_rl_content = 2131362578;
    public static final int mbridge_rl_mediaview_root = 2131362579;
    public static final int mbridge_rl_playing_close = 2131362580;
    /**
     * mbridge_sound_switch (2131362583) skips 2131362581 and 2131362582, held by tv_ram_alert and
     * tv_ram_clean. mbridge_sv_starlevel (2131362586) then skips tv_rom_alert and tv_rom_clean at
     * 2131362584 and 2131362585.
     */
    public static final int mbridge_sound_switch = 2131362583;
    public static final int mbridge_sv_starlevel = 2131362586;
    public static final int mbridge_temp_container = 2131362587;
    /**
     * mbridge_textureview (2131362590) skips 2131362588 and 2131362589, held by tv_security and
     * tv_security_alert. After this point the mbridge_ run is consecutive again up to
     * mbridge_windwv_content_rl (2131362623).
     */
    public static final int mbridge_textureview = 2131362590;
    public static final int mbridge_title_layout = 2131362591;
    public static final int mbridge_top_control = 2131362592;
    public static final int mbridge_top_finger_bg = 2131362593;
    public static final int mbridge_top_icon_iv = 2131362594;
    public static final int mbridge_top_item_rl = 2131362595;
    public static final int mbridge_top_iv = 2131362596;
    public static final int mbridge_top_play_bg = 2131362597;
    public static final int mbridge_top_title_tv = 2131362598;
    public static final int mbridge_tv_appdesc = 2131362599;
    public static final int mbridge_tv_apptitle = 2131362600;
    public static final int mbridge_tv_count = 2131362601;
    public static final int mbridge_tv_cta = 2131362602;
    public static final int mbridge_tv_desc = 2131362603;
    public static final int mbridge_tv_install = 2131362604;
    public static final int mbridge_tv_number = 2131362605;
    public static final int mbridge_tv_number_layout = 2131362606;
    public static final int mbridge_tv_title = 2131362607;
    public static final int mbridge_tv_vasttag = 2131362608;
    public static final int mbridge_tv_vasttitle = 2131362609;
    public static final int mbridge_vfpv = 2131362610;
    public static final int mbridge_vfpv_fl = 2131362611;
    public static final int mbridge_video_common_alertview_cancel_button = 2131362612;
    public static final int mbridge_video_common_alertview_confirm_button = 2131362613;
    public static final int mbridge_video_common_alertview_contentview = 2131362614;
    public static final int mbridge_video_common_alertview_titleview = 2131362615;
    public static final int mbridge_video_templete_container = 2131362616;
    public static final int mbridge_video_templete_progressbar = 2131362617;
    public static final int mbridge_video_templete_videoview = 2131362618;
    public static final int mbridge_video_templete_webview_parent = 2131362619;
    public static final int mbridge_view_cover = 2131362620;
    public static final int mbridge_viewgroup_ctaroot = 2131362621;
    public static final int mbridge_windwv_close = 2131362622;
    public static final int mbridge_windwv_content_rl = 2131362623;
    public static final int media_actions = 2131362624;
    public static final int menu_item_add_image = 2131362625;
    public static final int message = 2131362626;
    public static final int messenger_send_button = 2131362627;
    public static final int middle = 2131362628;
    public static final int mini = 2131362629;
    public static final int minute = 2131362630;
    public static final int mode = 2131362631;
    public static final int modeLayout = 2131362632;
    public static final int month_grid = 2131362633;
    public static final int month_navigation_bar = 2131362634;
    public static final int month_navigation_fragment_toggle = 2131362635;
    public static final int month_navigation_next = 2131362636;
    public static final int month_navigation_previous = 2131362637;
    public static final int month_title = 2131362638;
    public static final int moregarbage_icon = 2131362639;
    /**
     * The mtrl_ names span 2131362640 to 2131362665, which is 26 integers for 21 fields. The five
     * integers 2131362641, 2131362643, 2131362645, 2131362647 and 2131362648 are held by vg_cpu,
     * vg_note, vg_ram, vg_rom and vg_security.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362640;
    public static final int mtrl_calendar_days_of_week = 2131362642;
    public static final int mtrl_calendar_frame = 2131362644;
    public static final int mtrl_calendar_main_pane = 2131362646;
    public static final int mtrl_calendar_months = 2131362649;
    public static final int mtrl_calendar_selection_frame = 2131362650;
    public static final int mtrl_calendar_text_input_frame = 2131362651;
    public static final int mtrl_calendar_year_selector_frame = 2131362652;
    public static final int mtrl_card_checked_layer_id = 2131362653;
    public static final int mtrl_child_content_container = 2131362654;
    public static final int mtrl_internal_children_alpha_tag = 2131362655;
    public static final int mtrl_motion_snapshot_view = 2131362656;
    public static final int mtrl_picker_fullscreen = 2131362657;
    public static final int mtrl_picker_header = 2131362658;
    public static final int mtrl_picker_header_selection_text = 2131362659;
    public static final int mtrl_picker_header_title_and_selection = 2131362660;
    public static final int mtrl_picker_header_toggle = 2131362661;
    public static final int mtrl_picker_text_input_date = 2131362662;
    public static final int mtrl_picker_text_input_range_end = 2131362663;
    public static final int mtrl_picker_text_input_range_start = 2131362664;
    public static final int mtrl_picker_title_text = 2131362665;
    public static final int multiply = 2131362666;
    public static final int native_ad_content_image_area = 2131362667;
    public static final int native_ad_desc = 2131362668;
    public static final int native_ad_from = 2131362669;
    public static final int native_ad_image = 2131362670;
    public static final int native_ad_install_btn = 2131362671;
    public static final int native_ad_logo = 2131362672;
    public static final int native_ad_title = 2131362673;
    public static final int native_self_adlogo = 2131362674;
    public static final int nav_title = 2131362675;
    public static final int navigation_header_container = 2131362676;
    public static final int navigation_view = 2131362677;
    public static final int network_desc = 2131362678;
    public static final int network_retry = 2131362679;
    public static final int network_title = 2131362680;
    public static final int never = 2131362681;
    public static final int never_display = 2131362682;
    public static final int noScroll = 2131362683;
    public static final int none = 2131362684;
    public static final int normal = 2131362685;
    /**
     * note1 to note4 take 2131362686 to 2131362689 in suffix order, ahead of note_content
     * (2131362690), since digits sort below '_'. The tv_note and vg_note fields elsewhere are
     * unrelated values.
     */
    public static final int note1 = 2131362686;
    public static final int note2 = 2131362687;
    public static final int note3 = 2131362688;
    public static final int note4 = 2131362689;
    public static final int note_content = 2131362690;
    public static final int note_count = 2131362691;
    public static final int note_img = 2131362692;
    public static final int note_time = 2131362693;
    public static final int notification_background = 2131362694;
    public static final int notification_main_column = 2131362695;
    public static final int notification_main_column_container = 2131362696;
    public static final int nsv = 2131362697;
    public static final int num = 2131362698;
    public static final int object_rippleview = 2131362699;
    public static final int off = 2131362700;
    public static final int on = 2131362701;
    public static final int onekey_clean_btn = 2131362702;
    public static final int open_graph = 2131362703;
    public static final int outline = 2131362704;
    /**
     * The p_title_bar_ run holds 11 fields on the consecutive values 2131362705 to 2131362715,
     * from left_btn through title2. Here right_btn2 and right_dot2 sort right after right_btn and
     * right_dot.
     */
    public static final int p_title_bar_left_btn = 2131362705;
    public static final int p_title_bar_left_dot = 2131362706;
    public static final int p_title_bar_right_btn = 2131362707;
    public static final int p_title_bar_right_btn2 = 2131362708;
    public static final int p_title_bar_right_dot = 2131362709;
    public static final int p_title_bar_right_dot2 = 2131362710;
    public static final int p_title_bar_right_layout = 2131362711;
    public static final int p_title_bar_root_layout = 2131362712;
    public static final int p_title_bar_selector = 2131362713;
    public static final int p_title_bar_title = 2131362714;
    public static final int p_title_bar_title2 = 2131362715;
    public static final int p_view_toast_message = 2131362716;
    public static final int packed = 2131362717;
    public static final int page = 2131362718;
    public static final int pangle_banner_root_view = 2131362719;
    public static final int parallax = 2131362720;
    public static final int parent = 2131362721;
    public static final int parentPanel = 2131362722;
    public static final int parent_matrix = 2131362723;
    public static final int password_toggle = 2131362724;
    public static final int pb_adb = 2131362725;
    public static final int pb_battery = 2131362726;
    public static final int pb_loading = 2131362727;
    public static final int pb_root = 2131362728;
    public static final int pb_wifi_pwd = 2131362729;
    public static final int pb_zqd = 2131362730;
    public static final int peekHeight = 2131362731;
    public static final int percent = 2131362732;
    public static final int percent_charge = 2131362733;
    public static final int permission_desc = 2131362734;
    public static final int permission_hint = 2131362735;
    public static final int permission_icon = 2131362736;
    public static final int permission_switch = 2131362737;
    public static final int pin = 2131362738;
    public static final int pop_layout = 2131362739;
    public static final int progress = 2131362740;
    /**
     * progressBar (2131362741), progressBar1 (2131362742) and progress_bar (2131362744) are
     * distinct fields, with progressViewScan between them. progress_view and progress_circular are
     * further separate values.
     */
    public static final int progressBar = 2131362741;
    public static final int progressBar1 = 2131362742;
    public static final int progressViewScan = 2131362743;
    public static final int progress_bar = 2131362744;
    public static final int progress_bar_album_select = 2131362745;
    public static final int progress_bar_flow = 2131362746;
    public static final int progress_bar_image_select = 2131362747;
    public static final int progress_circular = 2131362748;
    public static final int progress_health = 2131362749;
    public static final int progress_horizontal = 2131362750;
    public static final int progress_view = 2131362751;
    public static final int quiet = 2131362752;
    public static final int radial = 2131362753;
    public static final int radio = 2131362754;
    public static final int ram_accelerate = 2131362755;
    public static final int ratingbar = 2131362756;
    public static final int ratio_frame_layout = 2131362757;
    public static final int ratio_image_view = 2131362758;
    /**
     * recyclerView (2131362759), recyclerViewDetails (2131362760), recycler_view (2131362761) and
     * recyclerview (2131362762) are four consecutive values for near-identical names. The camel
     * form sorts first, then the underscore form, then the all-lower-case form.
     */
    public static final int recyclerView = 2131362759;
    public static final int recyclerViewDetails = 2131362760;
    public static final int recycler_view = 2131362761;
    public static final int recyclerview = 2131362762;
    public static final int right = 2131362763;
    public static final int rightBottom = 2131362764;
    public static final int rightTop = 2131362765;
    public static final int right_icon = 2131362766;
    public static final int right_side = 2131362767;
    public static final int rl_1 = 2131362768;
    public static final int rl_2 = 2131362769;
    public static final int rl_ad = 2131362770;
    public static final int rl_common_dialog = 2131362771;
    public static final int rl_content = 2131362772;
    public static final int rl_edt = 2131362773;
    public static final int rl_feedback_dialog = 2131362774;
    public static final int rl_flow_type = 2131362775;
    public static final int rl_flow_type_item = 2131362776;
    public static final int rl_found_amount = 2131362777;
    public static final int rl_gp = 2131362778;
    public static final int rl_grade_view = 2131362779;
    public static final int rl_mid = 2131362780;
    public static final int rl_ratingbar = 2131362781;
    public static final int rl_scan = 2131362782;
    public static final int rl_scan_flow = 2131362783;
    public static final int rl_top = 2131362784;
    public static final int root = 2131362785;
    public static final int round = 2131362786;
    public static final int round_rect = 2131362787;
    public static final int rounded = 2131362788;
    public static final int row_index_key = 2131362789;
    public static final int rtv_msg_tip = 2131362790;
    public static final int rv = 2131362791;
    public static final int rvApps = 2131362792;
    public static final int rvImage = 2131362793;
    public static final int save_non_transition_alpha = 2131362794;
    public static final int save_overlay_view = 2131362795;
    public static final int sc_security_ok = 2131362796;
    public static final int scale = 2131362797;
    public static final int scan_item_list = 2131362798;
    public static final int scan_view = 2131362799;
    public static final int screen = 2131362800;
    public static final int scroll = 2131362801;
    public static final int scrollIndicatorDown = 2131362802;
    public static final int scrollIndicatorUp = 2131362803;
    public static final int scrollView = 2131362804;
    public static final int scrollable = 2131362805;
    public static final int search_badge = 2131362806;
    public static final int search_bar = 2131362807;
    public static final int search_button = 2131362808;
    public static final int search_close_btn = 2131362809;
    public static final int search_edit_frame = 2131362810;
    public static final int search_go_btn = 2131362811;
    public static final int search_mag_icon = 2131362812;
    public static final int search_plate = 2131362813;
    public static final int search_src_text = 2131362814;
    public static final int search_voice_btn = 2131362815;
    public static final int seekBar_value = 2131362816;
    public static final int seek_bar = 2131362817;
    public static final int selectPicker = 2131362818;
    public static final int select_dialog_listview = 2131362819;
    public static final int selecte_state = 2131362820;
    public static final int selected = 2131362821;
    public static final int separator = 2131362822;
    public static final int share = 2131362823;
    public static final int shortcut = 2131362824;
    public static final int showCustom = 2131362825;
    public static final int showHome = 2131362826;
    public static final int showPopNote = 2131362827;
    public static final int showTitle = 2131362828;
    public static final int size_tv = 2131362829;
    public static final int skipCollapsed = 2131362830;
    public static final int sleep = 2131362831;
    public static final int slide = 2131362832;
    public static final int slide_guide_text = 2131362833;
    public static final int slide_text = 2131362834;
    public static final int small = 2131362835;
    public static final int smallLabel = 2131362836;
    public static final int snackbar_action = 2131362837;
    public static final int snackbar_text = 2131362838;
    public static final int snap = 2131362839;
    public static final int snapMargins = 2131362840;
    public static final int solid = 2131362841;
    public static final int solid_line = 2131362842;
    public static final int spacer = 2131362843;
    public static final int splash_ad = 2131362844;
    public static final int splash_container = 2131362845;
    public static final int splash_main = 2131362846;
    public static final int split_action_bar = 2131362847;
    public static final int spread = 2131362848;
    public static final int spread_inside = 2131362849;
    public static final int square = 2131362850;
    public static final int src_atop = 2131362851;
    public static final int src_in = 2131362852;
    public static final int src_over = 2131362853;
    public static final int standard = 2131362854;
    public static final int start = 2131362855;
    public static final int start_btn = 2131362856;
    public static final int start_time = 2131362857;
    public static final int status_bar_latest_event_content = 2131362858;
    public static final int statusbarutil_fake_status_bar_view = 2131362859;
    public static final int statusbarutil_translucent_view = 2131362860;
    public static final int stretch = 2131362861;
    public static final int submenuarrow = 2131362862;
    public static final int submit_area = 2131362863;
    public static final int sw_out = 2131362864;
    public static final int sw_test_device = 2131362865;
    public static final int sweep = 2131362866;
    public static final int switch_low_power = 2131362867;
    public static final int switch_power_back = 2131362868;
    public static final int switch_recovery = 2131362869;
    public static final int switch_time_inner = 2131362870;
    public static final int switch_time_out = 2131362871;
    public static final int switch_timing = 2131362872;
    public static final int symbol = 2131362873;
    /**
     * tabLayout (2131362874), tabMode (2131362875) and tab_layout (2131362876) follow the same
     * case ordering, so tabLayout and tab_layout differ by 2.
     */
    public static final int tabLayout = 2131362874;
    public static final int tabMode = 2131362875;
    public static final int tab_layout = 2131362876;
    /**
     * The tag_ names form a consecutive run of 13 fields on 2131362877 to 2131362889. These fields
     * hold only int values.
     */
    public static final int tag_accessibility_actions = 2131362877;
    public static final int tag_accessibility_clickable_spans = 2131362878;
    public static final int tag_accessibility_heading = 2131362879;
    public static final int tag_accessibility_pane_title = 2131362880;
    public static final int tag_on_apply_window_listener = 2131362881;
    public static final int tag_on_receive_content_listener = 2131362882;
    public static final int tag_on_receive_content_mime_types = 2131362883;
    public static final int tag_screen_reader_focusable = 2131362884;
    public static final int tag_state_description = 2131362885;
    public static final int tag_transition_group = 2131362886;
    public static final int tag_unhandled_key_event_manager = 2131362887;
    public static final int tag_unhandled_key_listeners = 2131362888;
    public static final int tag_window_insets_animation_callback = 2131362889;
    public static final int test_checkbox_android_button_tint = 2131362890;
    public static final int test_checkbox_app_button_tint = 2131362891;
    public static final int test_radiobutton_android_button_tint = 2131362892;
    public static final int test_radiobutton_app_button_tint = 2131362893;
    public static final int text = 2131362894;
    public static final int text2 = 2131362895;
    public static final int textEnd = 2131362896;
    public static final int textSpacerNoButtons = 2131362897;
    public static final int textSpacerNoTitle = 2131362898;
    public static final int textStart = 2131362899;
    public static final int textView = 2131362900;
    public static final int text_count_500 = 2131362901;
    public static final int text_input_end_icon = 2131362902;
    public static final int text_input_start_icon = 2131362903;
    public static final int text_view_album_name = 2131362904;
    public static final int text_view_error = 2131362905;
    public static final int text_view_request_permission = 2131362906;
    /**
     * The six textinput_ names take 2131362907 to 2131362912 and are distinct from
     * text_input_end_icon and text_input_start_icon (2131362902 and 2131362903). Those two sort
     * earlier because their '_' after "text" sorts below the 'i' of "textinput".
     */
    public static final int textinput_counter = 2131362907;
    public static final int textinput_error = 2131362908;
    public static final int textinput_helper_text = 2131362909;
    public static final int textinput_placeholder = 2131362910;
    public static final int textinput_prefix_text = 2131362911;
    public static final int textinput_suffix_text = 2131362912;
    public static final int time = 2131362913;
    public static final int tip_tv = 2131362914;
    public static final int title = 2131362915;
    public static final int titleDividerNoCustom = 2131362916;
    public static final int title_bar = 2131362917;
    public static final int title_template = 2131362918;
    public static final int toolbar = 2131362919;
    public static final int top = 2131362920;
    public static final int topPanel = 2131362921;
    public static final int top_head = 2131362922;
    public static final int total_capacity = 2131362923;
    public static final int total_num = 2131362924;
    public static final int total_size = 2131362925;
    public static final int touch_outside = 2131362926;
    public static final int touch_vibrate = 2131362927;
    public static final int touch_voice = 2131362928;
    public static final int transition_current_scene = 2131362929;
    public static final int transition_layout_save = 2131362930;
    public static final int transition_position = 2131362931;
    public static final int transition_scene_layoutid_cache = 2131362932;
    public static final int transition_transform = 2131362933;
    public static final int trashRecyclerView = 2131362934;
    public static final int trash_choose_size = 2131362935;
    public static final int trash_choose_size_float = 2131362936;
    public static final int trash_discover_str = 2131362937;
    public static final int trash_recyclerview = 2131362938;
    public static final int trash_size = 2131362939;
    public static final int trash_size_layout = 2131362940;
    public static final int trash_size_type = 2131362941;
    public static final int trash_type = 2131362942;
    /**
     * The tt_ names form one unbroken run: 206 fields on the 206 consecutive values 2131362943 to
     * 2131363148. So within this prefix a field's value can be found by counting its position from
     * tt_ad_close.
     */
    public static final int tt_ad_close = 2131362943;
    public static final int tt_ad_closed_page_logo = 2131362944;
    public static final int tt_ad_closed_text = 2131362945;
    public static final int tt_ad_container = 2131362946;
    public static final int tt_ad_endcard_logo = 2131362947;
    public static final int tt_ad_logo = 2131362948;
    public static final int tt_ad_logo_layout = 2131362949;
    public static final int tt_ad_website = 2131362950;
    public static final int tt_backup_draw_bg = 2131362951;
    public static final int tt_backup_logoLayout = 2131362952;
    public static final int tt_battery_time_layout = 2131362953;
    public static final int tt_browser_download_btn = 2131362954;
    public static final int tt_browser_download_btn_stub = 2131362955;
    public static final int tt_browser_progress = 2131362956;
    public static final int tt_browser_titlebar_dark_view_stub = 2131362957;
    public static final int tt_browser_titlebar_view_stub = 2131362958;
    public static final int tt_browser_webview = 2131362959;
    public static final int tt_browser_webview_loading = 2131362960;
    public static final int tt_bu_close = 2131362961;
    public static final int tt_bu_desc = 2131362962;
    public static final int tt_bu_dislike = 2131362963;
    public static final int tt_bu_download = 2131362964;
    public static final int tt_bu_icon = 2131362965;
    public static final int tt_bu_img = 2131362966;
    public static final int tt_bu_img_1 = 2131362967;
    public static final int tt_bu_img_2 = 2131362968;
    public static final int tt_bu_img_3 = 2131362969;
    public static final int tt_bu_img_container = 2131362970;
    public static final int tt_bu_img_content = 2131362971;
    public static final int tt_bu_name = 2131362972;
    public static final int tt_bu_score = 2131362973;
    public static final int tt_bu_score_bar = 2131362974;
    public static final int tt_bu_title = 2131362975;
    public static final int tt_bu_total_title = 2131362976;
    public static final int tt_bu_video_container = 2131362977;
    public static final int tt_bu_video_container_inner = 2131362978;
    public static final int tt_bu_video_icon = 2131362979;
    public static final int tt_bu_video_name1 = 2131362980;
    public static final int tt_bu_video_name2 = 2131362981;
    public static final int tt_bu_video_score = 2131362982;
    public static final int tt_bu_video_score_bar = 2131362983;
    public static final int tt_click_lower_non_content_layout = 2131362984;
    public static final int tt_click_upper_non_content_layout = 2131362985;
    public static final int tt_column_line = 2131362986;
    public static final int tt_comment_backup = 2131362987;
    public static final int tt_comment_vertical = 2131362988;
    public static final int tt_dislike_header_back = 2131362989;
    public static final int tt_dislike_header_tv = 2131362990;
    public static final int tt_dislike_line1 = 2131362991;
    public static final int tt_dislike_title_content = 2131362992;
    public static final int tt_filer_words_lv = 2131362993;
    public static final int tt_filer_words_lv_second = 2131362994;
    public static final int tt_full_ad_app_name = 2131362995;
    public static final int tt_full_ad_appname = 2131362996;
    public static final int tt_full_ad_desc = 2131362997;
    public static final int tt_full_ad_download = 2131362998;
    public static final int tt_full_ad_icon = 2131362999;
    public static final int tt_full_comment = 2131363000;
    public static final int tt_full_desc = 2131363001;
    public static final int tt_full_image_full_bar = 2131363002;
    public static final int tt_full_image_reward_bar = 2131363003;
    public static final int tt_full_img = 2131363004;
    public static final int tt_full_rb_score = 2131363005;
    public static final int tt_full_root = 2131363006;
    public static final int tt_group_image1 = 2131363007;
    public static final int tt_group_image2 = 2131363008;
    public static final int tt_group_image3 = 2131363009;
    public static final int tt_id_click_area_type = 2131363010;
    public static final int tt_id_click_tag = 2131363011;
    public static final int tt_id_direction = 2131363012;
    public static final int tt_id_ripple_bg = 2131363013;
    public static final int tt_id_root_web_view = 2131363014;
    public static final int tt_id_shine_width = 2131363015;
    public static final int tt_id_width = 2131363016;
    public static final int tt_image = 2131363017;
    public static final int tt_image_full_bar = 2131363018;
    public static final int tt_image_layout = 2131363019;
    public static final int tt_info_layout = 2131363020;
    public static final int tt_insert_ad_img = 2131363021;
    public static final int tt_insert_ad_logo = 2131363022;
    public static final int tt_insert_ad_text = 2131363023;
    public static final int tt_insert_dislike_icon_img = 2131363024;
    public static final int tt_insert_express_ad_fl = 2131363025;
    public static final int tt_install_btn_no = 2131363026;
    public static final int tt_install_btn_yes = 2131363027;
    public static final int tt_install_content = 2131363028;
    public static final int tt_install_title = 2131363029;
    public static final int tt_item_arrow = 2131363030;
    public static final int tt_item_tv = 2131363031;
    public static final int tt_layout_image_group = 2131363032;
    public static final int tt_main_image = 2131363033;
    public static final int tt_message = 2131363034;
    public static final int tt_native_video_container = 2131363035;
    public static final int tt_native_video_frame = 2131363036;
    public static final int tt_native_video_img_cover = 2131363037;
    public static final int tt_native_video_img_cover_viewStub = 2131363038;
    public static final int tt_native_video_img_id = 2131363039;
    public static final int tt_native_video_layout = 2131363040;
    public static final int tt_native_video_play = 2131363041;
    public static final int tt_native_video_titlebar = 2131363042;
    public static final int tt_negtive = 2131363043;
    public static final int tt_pangle_ad_btn = 2131363044;
    public static final int tt_pangle_ad_close_layout = 2131363045;
    public static final int tt_pangle_ad_content = 2131363046;
    public static final int tt_pangle_ad_content_layout = 2131363047;
    public static final int tt_pangle_ad_icon = 2131363048;
    public static final int tt_pangle_ad_icon_adapter = 2131363049;
    public static final int tt_pangle_ad_image_layout = 2131363050;
    public static final int tt_pangle_ad_logo = 2131363051;
    public static final int tt_pangle_ad_main_img = 2131363052;
    public static final int tt_pangle_ad_root = 2131363053;
    public static final int tt_pangle_ad_score = 2131363054;
    public static final int tt_pangle_ad_score_num = 2131363055;
    public static final int tt_pangle_ad_title = 2131363056;
    public static final int tt_playable_ad_close = 2131363057;
    public static final int tt_playable_ad_close_layout = 2131363058;
    public static final int tt_playable_ad_dislike = 2131363059;
    public static final int tt_playable_ad_mute = 2131363060;
    public static final int tt_playable_loading = 2131363061;
    public static final int tt_playable_pb_view = 2131363062;
    public static final int tt_playable_play = 2131363063;
    public static final int tt_playable_progress_tip = 2131363064;
    public static final int tt_positive = 2131363065;
    public static final int tt_privacy_accept_btn = 2131363066;
    public static final int tt_privacy_back = 2131363067;
    public static final int tt_privacy_back_layout = 2131363068;
    public static final int tt_privacy_introduce_msg = 2131363069;
    public static final int tt_privacy_reject_btn = 2131363070;
    public static final int tt_privacy_webview = 2131363071;
    public static final int tt_ratio_image_view = 2131363072;
    public static final int tt_rb_score = 2131363073;
    public static final int tt_rb_score_backup = 2131363074;
    public static final int tt_reward_ad_appname = 2131363075;
    public static final int tt_reward_ad_appname_backup = 2131363076;
    public static final int tt_reward_ad_download = 2131363077;
    public static final int tt_reward_ad_download_backup = 2131363078;
    public static final int tt_reward_ad_download_layout = 2131363079;
    public static final int tt_reward_ad_icon = 2131363080;
    public static final int tt_reward_ad_icon_backup = 2131363081;
    public static final int tt_reward_browser_webview = 2131363082;
    public static final int tt_reward_full_endcard_backup = 2131363083;
    public static final int tt_reward_playable_loading = 2131363084;
    public static final int tt_reward_root = 2131363085;
    public static final int tt_rl_download = 2131363086;
    public static final int tt_root_view = 2131363087;
    public static final int tt_score_val = 2131363088;
    public static final int tt_splash_ad_gif = 2131363089;
    public static final int tt_splash_express_container = 2131363090;
    public static final int tt_splash_skip_btn = 2131363091;
    public static final int tt_splash_slide_up_bg = 2131363092;
    public static final int tt_splash_slide_up_circle = 2131363093;
    public static final int tt_splash_slide_up_finger = 2131363094;
    public static final int tt_splash_slide_up_guide_bar = 2131363095;
    public static final int tt_splash_video_ad_mute = 2131363096;
    public static final int tt_splash_video_container = 2131363097;
    public static final int tt_title = 2131363098;
    public static final int tt_titlebar_back = 2131363099;
    public static final int tt_titlebar_close = 2131363100;
    public static final int tt_titlebar_title = 2131363101;
    public static final int tt_top_countdown = 2131363102;
    public static final int tt_top_dislike = 2131363103;
    public static final int tt_top_layout_proxy = 2131363104;
    public static final int tt_top_mute = 2131363105;
    public static final int tt_top_skip = 2131363106;
    public static final int tt_video_ad_bottom_layout = 2131363107;
    public static final int tt_video_ad_button = 2131363108;
    public static final int tt_video_ad_button_draw = 2131363109;
    public static final int tt_video_ad_close = 2131363110;
    public static final int tt_video_ad_close_layout = 2131363111;
    public static final int tt_video_ad_cover = 2131363112;
    public static final int tt_video_ad_cover_center_layout = 2131363113;
    public static final int tt_video_ad_cover_center_layout_draw = 2131363114;
    public static final int tt_video_ad_covers = 2131363115;
    public static final int tt_video_ad_finish_cover_image = 2131363116;
    public static final int tt_video_ad_full_screen = 2131363117;
    public static final int tt_video_ad_logo_image = 2131363118;
    public static final int tt_video_ad_name = 2131363119;
    public static final int tt_video_ad_replay = 2131363120;
    public static final int tt_video_back = 2131363121;
    public static final int tt_video_btn_ad_image_tv = 2131363122;
    public static final int tt_video_close = 2131363123;
    public static final int tt_video_container_back = 2131363124;
    public static final int tt_video_current_time = 2131363125;
    public static final int tt_video_draw_layout_viewStub = 2131363126;
    public static final int tt_video_fullscreen_back = 2131363127;
    public static final int tt_video_loading_cover_image = 2131363128;
    public static final int tt_video_loading_progress = 2131363129;
    public static final int tt_video_loading_retry = 2131363130;
    public static final int tt_video_loading_retry_layout = 2131363131;
    public static final int tt_video_play = 2131363132;
    public static final int tt_video_progress = 2131363133;
    public static final int tt_video_retry = 2131363134;
    public static final int tt_video_retry_des = 2131363135;
    public static final int tt_video_reward_bar = 2131363136;
    public static final int tt_video_reward_container = 2131363137;
    public static final int tt_video_seekbar = 2131363138;
    public static final int tt_video_time_left_time = 2131363139;
    public static final int tt_video_time_play = 2131363140;
    public static final int tt_video_title = 2131363141;
    public static final int tt_video_top_layout = 2131363142;
    public static final int tt_video_top_title = 2131363143;
    public static final int tt_video_traffic_continue_play_btn = 2131363144;
    public static final int tt_video_traffic_continue_play_tv = 2131363145;
    public static final int tt_video_traffic_tip_layout = 2131363146;
    public static final int tt_video_traffic_tip_layout_viewStub = 2131363147;
    public static final int tt_video_traffic_tip_tv = 2131363148;
    /**
     * The camel-case tv names, tvAccelerateStatus to tvVersionName, hold 35 consecutive values
     * from 2131363149 to 2131363183, then tv_1 starts at 2131363184. Several share a meaning-like
     * stem with tv_ fields (tvPath and tv_path, tvSize and tv_size), yet every such pair has two
     * different values.
     */
    public static final int tvAccelerateStatus = 2131363149;
    public static final int tvAdd = 2131363150;
    public static final int tvAssist = 2131363151;
    public static final int tvBackground = 2131363152;
    public static final int tvCleanedNum = 2131363153;
    public static final int tvConfirmDesc = 2131363154;
    public static final int tvCpuTemp = 2131363155;
    public static final int tvCurrentLanguage = 2131363156;
    public static final int tvDesc = 2131363157;
    public static final int tvEmailErrorTip = 2131363158;
    public static final int tvHave = 2131363159;
    public static final int tvInfo = 2131363160;
    public static final int tvMessage = 2131363161;
    public static final int tvNextTime = 2131363162;
    public static final int tvNum = 2131363163;
    public static final int tvPath = 2131363164;
    public static final int tvPhotoNum = 2131363165;
    public static final int tvPhotoState = 2131363166;
    public static final int tvPolicyAndService = 2131363167;
    public static final int tvQuestionNum = 2131363168;
    public static final int tvRamTotal = 2131363169;
    public static final int tvRampercentage = 2131363170;
    public static final int tvRampercentageScan = 2131363171;
    public static final int tvRemove = 2131363172;
    public static final int tvResult = 2131363173;
    public static final int tvSize = 2131363174;
    public static final int tvStas = 2131363175;
    public static final int tvStepTip = 2131363176;
    public static final int tvTitleInstallTime = 2131363177;
    public static final int tvTotalNum = 2131363178;
    public static final int tvTotalPrograme = 2131363179;
    public static final int tvUpdate = 2131363180;
    public static final int tvUpdateContent = 2131363181;
    public static final int tvUsage = 2131363182;
    public static final int tvVersionName = 2131363183;
    public static final int tv_1 = 2131363184;
    public static final int tv_2 = 2131363185;
    public static final int tv_adb = 2131363186;
    public static final int tv_apk_name = 2131363187;
    public static final int tv_apk_size = 2131363188;
    public static final int tv_app_name = 2131363189;
    public static final int tv_battery = 2131363190;
    public static final int tv_bom = 2131363191;
    public static final int tv_bom1 = 2131363192;
    public static final int tv_bom2 = 2131363193;
    public static final int tv_cancel = 2131363194;
    public static final int tv_capacity = 2131363195;
    public static final int tv_charge = 2131363196;
    public static final int tv_charging = 2131363197;
    public static final int tv_charging_2 = 2131363198;
    public static final int tv_classify = 2131363199;
    public static final int tv_clean = 2131363200;
    public static final int tv_clean_notice = 2131363201;
    public static final int tv_competition = 2131363202;
    public static final int tv_confirm = 2131363203;
    public static final int tv_content = 2131363204;
    public static final int tv_count = 2131363205;
    public static final int tv_count_un = 2131363206;
    /**
     * tv_cpu (2131362560) and tv_cpu_alert (2131362561) are declared among the tv_ names, but
     * their values lie inside the mbridge_ range. The surrounding tv_count_un (2131363206) and
     * tv_detail (2131363207) are consecutive. tv_desc just below (2131362563) is likewise out of
     * sequence.
     */
    public static final int tv_cpu = 2131362560;
    public static final int tv_cpu_alert = 2131362561;
    public static final int tv_desc = 2131362563;
    public static final int tv_detail = 2131363207;
    public static final int tv_empty = 2131363208;
    public static final int tv_flow = 2131363209;
    public static final int tv_flow_title = 2131363210;
    public static final int tv_found_amount = 2131363211;
    public static final int tv_from = 2131363212;
    public static final int tv_func_loading = 2131363213;
    public static final int tv_gp = 2131363214;
    public static final int tv_health_percent = 2131363215;
    public static final int tv_ignore = 2131363216;
    public static final int tv_ignore_list2 = 2131363217;
    public static final int tv_info = 2131363218;
    public static final int tv_input_cur = 2131363219;
    public static final int tv_input_max = 2131363220;
    public static final int tv_install_time = 2131363221;
    public static final int tv_label = 2131363222;
    public static final int tv_language = 2131363223;
    public static final int tv_last_used_time = 2131363224;
    public static final int tv_loading = 2131363225;
    public static final int tv_loading_dot = 2131363226;
    public static final int tv_name = 2131363227;
    public static final int tv_name_noselect = 2131363228;
    public static final int tv_no = 2131363229;
    public static final int tv_no_longer_remind = 2131363230;
    public static final int tv_normal_charge = 2131363231;
    /**
     * tv_note (2131362576) and tv_note_alert (2131362577) take values from inside the mbridge_
     * range, while their neighbours tv_normal_charge (2131363231) and tv_num (2131363232) are
     * consecutive.
     */
    public static final int tv_note = 2131362576;
    public static final int tv_note_alert = 2131362577;
    public static final int tv_num = 2131363232;
    public static final int tv_path = 2131363233;
    public static final int tv_path_label = 2131363234;
    public static final int tv_percent = 2131363235;
    public static final int tv_policy = 2131363236;
    public static final int tv_prompt = 2131363237;
    /**
     * tv_ram_alert and tv_ram_clean (2131362581 and 2131362582) and, below, tv_rom_alert and
     * tv_rom_clean (2131362584 and 2131362585) also hold mbridge_-range values. Between them,
     * tv_repair (2131363238) follows tv_prompt (2131363237) directly.
     */
    public static final int tv_ram_alert = 2131362581;
    public static final int tv_ram_clean = 2131362582;
    public static final int tv_repair = 2131363238;
    public static final int tv_rom_alert = 2131362584;
    public static final int tv_rom_clean = 2131362585;
    public static final int tv_root = 2131363239;
    public static final int tv_scan_ing = 2131363240;
    public static final int tv_scan_path = 2131363241;
    /**
     * tv_security (2131362588) and tv_security_alert (2131362589) are the last of the eleven tv_
     * fields whose values fill the gaps in the mbridge_ run. tv_service (2131363242) resumes
     * directly after tv_scan_path (2131363241).
     */
    public static final int tv_security = 2131362588;
    public static final int tv_security_alert = 2131362589;
    public static final int tv_service = 2131363242;
    public static final int tv_size = 2131363243;
    public static final int tv_size_label = 2131363244;
    public static final int tv_software_management = 2131363245;
    public static final int tv_splash_desc = 2131363246;
    public static final int tv_submit = 2131363247;
    public static final int tv_subtitle = 2131363248;
    public static final int tv_tab_title = 2131363249;
    public static final int tv_temperature = 2131363250;
    public static final int tv_text = 2131363251;
    public static final int tv_time = 2131363252;
    public static final int tv_times = 2131363253;
    public static final int tv_timing_desc = 2131363254;
    public static final int tv_tip = 2131363255;
    /**
     * tv_tip1 (2131363256), tv_tip1_index (2131363257), tv_tip2 (2131363258) and tv_tip2_index
     * (2131363259) alternate, because each shorter name sorts before its own longer extension and
     * '1' sorts below '2'.
     */
    public static final int tv_tip1 = 2131363256;
    public static final int tv_tip1_index = 2131363257;
    public static final int tv_tip2 = 2131363258;
    public static final int tv_tip2_index = 2131363259;
    public static final int tv_title = 2131363260;
    public static final int tv_top = 2131363261;
    public static final int tv_top_un = 2131363262;
    public static final int tv_trash_size = 2131363263;
    public static final int tv_trash_size_suffix = 2131363264;
    public static final int tv_turbulent = 2131363265;
    public static final int tv_type = 2131363266;
    public static final int tv_unit = 2131363267;
    public static final int tv_update = 2131363268;
    public static final int tv_version = 2131363269;
    public static final int tv_version_label = 2131363270;
    public static final int tv_voltage = 2131363271;
    public static final int tv_volume = 2131363272;
    public static final int tv_wifi_pwd = 2131363273;
    public static final int tv_yes = 2131363274;
    public static final int tv_zqd = 2131363275;
    public static final int txt_privacy_policy = 2131363276;
    public static final int unchecked = 2131363277;
    public static final int uniform = 2131363278;
    /**
     * uninstall_choose (2131363279) and uninstall_sacn (2131363280) are the last consecutive
     * _choose/_sacn pair. btn_uninstall is a separate value.
     */
    public static final int uninstall_choose = 2131363279;
    public static final int uninstall_sacn = 2131363280;
    public static final int unit = 2131363281;
    public static final int unit_tv = 2131363282;
    public static final int unknown = 2131363283;
    public static final int unlabeled = 2131363284;
    public static final int up = 2131363285;
    public static final int update = 2131363286;
    public static final int useLogo = 2131363287;
    public static final int using1 = 2131363288;
    public static final int using2 = 2131363289;
    public static final int using3 = 2131363290;
    public static final int v_adb = 2131363291;
    public static final int v_battery = 2131363292;
    public static final int v_close_devices_line = 2131363293;
    public static final int v_line = 2131363294;
    public static final int v_line_top = 2131363295;
    public static final int v_null = 2131363296;
    public static final int v_root = 2131363297;
    public static final int v_top = 2131363298;
    public static final int v_wifi_pwd = 2131363299;
    /**
     * The camel-case vg names, vgAccelerate to vgWrapper, are 15 consecutive values from
     * 2131363300 to 2131363314. The vg_ names that follow mix two sets. vg_default_noselect,
     * vg_percent and vg_right_custom continue at 2131363315 to 2131363317, while the rest hold
     * much lower values.
     */
    public static final int vgAccelerate = 2131363300;
    public static final int vgAccessibility = 2131363301;
    public static final int vgAnimation = 2131363302;
    public static final int vgBackground = 2131363303;
    public static final int vgCpuScan = 2131363304;
    public static final int vgDialog = 2131363305;
    public static final int vgPannel = 2131363306;
    public static final int vgPercent = 2131363307;
    public static final int vgPercentResult = 2131363308;
    public static final int vgResult = 2131363309;
    public static final int vgScan = 2131363310;
    public static final int vgShow = 2131363311;
    public static final int vgStatus = 2131363312;
    public static final int vgWhole = 2131363313;
    public static final int vgWrapper = 2131363314;
    /**
     * vg_cpu (2131362641), vg_note (2131362643), vg_ram (2131362645), vg_rom (2131362647) and
     * vg_security (2131362648) take the gaps in the mtrl_ run. So in this block, declaration order
     * and value order disagree.
     */
    public static final int vg_cpu = 2131362641;
    public static final int vg_default_noselect = 2131363315;
    public static final int vg_note = 2131362643;
    public static final int vg_percent = 2131363316;
    public static final int vg_ram = 2131362645;
    public static final int vg_right_custom = 2131363317;
    public static final int vg_rom = 2131362647;
    public static final int vg_security = 2131362648;
    public static final int vibrate = 2131363318;
    public static final int viewFeatureCard = 2131363319;
    /**
     * viewPager (2131363320) and view_pager (2131363325) are separate fields five apart. The
     * view_alpha to view_offset_helper names sort between them because 'P' sorts below '_' and '_'
     * sorts below 'p'.
     */
    public static final int viewPager = 2131363320;
    public static final int view_alpha = 2131363321;
    public static final int view_ani_step1 = 2131363322;
    public static final int view_click_gotit = 2131363323;
    public static final int view_offset_helper = 2131363324;
    public static final int view_pager = 2131363325;
    public static final int view_privacy_policy = 2131363326;
    public static final int visibility = 2131363327;
    public static final int visible = 2131363328;
    public static final int webView = 2131363329;
    public static final int whiteList = 2131363330;
    public static final int wide = 2131363331;
    public static final int wifi = 2131363332;
    public static final int window_layout = 2131363333;
    public static final int withText = 2131363334;
    public static final int withinBounds = 2131363335;
    public static final int wrap = 2131363336;
    public static final int wrap_content = 2131363337;
    /**
     * zero_corner_chip holds 2131363338, the highest value here. There are 1547 fields, and there
     * are 1547 integers from 2131361792 to 2131363338, so the values fill that span with no gaps
     * exactly when no two fields share a value. A new field given an existing value compiles, but
     * it makes the two names indistinguishable, and a switch using both as case labels is
     * rejected.
     */
    public static final int zero_corner_chip = 2131363338;
}
