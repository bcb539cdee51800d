/*
 * Declares a single holder class of named int constants and nothing else: no methods run and no
 * state changes. Each field is a static final int set from a literal, so the values are
 * compile-time constants that other classes copy into their own code when they are compiled.
 * Fields are listed by name in character-code order, not by value. The gaps between values mean no
 * value can be worked out from another by adding an offset.
 */
package com.cylerix.android.battery;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Callers reach the values only through static field access. Changing a value here
 * has no effect on a class compiled earlier until that class is recompiled, because it keeps its
 * own copy of each constant it uses.
 */
public final class R$id {
    /**
     * BLOCK holds the smallest value in the class, 2131361793. The largest is zero_corner_chip at
     * 2131363338, so every value shown is positive and falls inside a span of 1,545. Each value
     * fits easily in an int, with about sixteen million to spare below Integer.MAX_VALUE.
     */
    public static final int BLOCK = 2131361793;
    public static final int BOTH = 2131361794;
    public static final int BOTTOM = 2131361795;
    public static final int BOTTOM_END = 2131361796;
    public static final int BOTTOM_START = 2131361797;
    /**
     * These four fields come right after BOTTOM_START and take the next four values in a row,
     * 2131361798 to 2131361801. A lowercase letter has a higher character code than any capital,
     * so "Ba" sorts after "BO". Go by the field name rather than a position in the list, since
     * adding a field can move its neighbours.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131361798;
    public static final int BaseQuickAdapter_dragging_support = 2131361799;
    public static final int BaseQuickAdapter_swiping_support = 2131361800;
    public static final int BaseQuickAdapter_viewholder_support = 2131361801;
    /**
     * LEFT is 2131361804, three above BaseQuickAdapter_viewholder_support, not one. Values skip
     * numbers at many points in the list, so code must never step from one id to the next by
     * adding 1.
     */
    public static final int LEFT = 2131361804;
    /**
     * NONE (2131361806) and the lowercase none (2131362684) are separate fields with separate
     * values. The same split holds for NORMAL/normal, TOP/top, RIGHT/right, LEFT/left and
     * BOTTOM/bottom. Java names are case-sensitive, so changing the case of a reference silently
     * selects a different constant.
     */
    public static final int NONE = 2131361806;
    public static final int NORMAL = 2131361807;
    public static final int RIGHT = 2131361808;
    public static final int SELECT = 2131361809;
    public static final int TOP = 2131361812;
    public static final int TOP_END = 2131361813;
    public static final int TOP_START = 2131361814;
    public static final int TRIANGLE = 2131361815;
    /**
     * The accessibility_custom_action_ series runs from 0 to 31 and is ordered as text, not as
     * numbers. For example, _1 is 2131361819, _10 is 2131361820 and _2 is only 2131361830. The
     * suffix number therefore does not equal the distance from _0. _2 minus _0 gives 12, not 2.
     */
    public static final int accessibility_action_clickable_span = 2131361817;
    public static final int accessibility_custom_action_0 = 2131361818;
    public static final int accessibility_custom_action_1 = 2131361819;
    /**
     * The two-digit suffixes 10 to 19 sit between _1 and _2 because '1' followed by any digit
     * sorts before '2'. Code that maps an action index to one of these fields has to name each
     * field directly or use an explicit table. Computing accessibility_custom_action_0 plus the
     * index gives the wrong field for every index from 2 upward.
     */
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
     * accessibility_custom_action_2 follows _19 in both name order and value order. Its value of
     * 2131361830 is the next one after _19's 2131361829, so the series stays contiguous even
     * though the order differs from counting order.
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
     * From action0 onward the names are lowercase, so they come after every capitalised name
     * above. The values keep increasing with name order through this part of the list.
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
    public static final int actions = 2131361868;
    public static final int activity_chooser_view_content = 2131361869;
    /**
     * add is 2131361877, eight above activity_chooser_view_content's 2131361869. This is another
     * place where the list skips values.
     */
    public static final int add = 2131361877;
    public static final int adjust_height = 2131361878;
    public static final int adjust_width = 2131361879;
    public static final int alertTitle = 2131361881;
    public static final int all = 2131361882;
    public static final int always = 2131361883;
    /**
     * always is 2131361883, but async jumps to 2131362071, a rise of 188. A range check such as
     * "id between action0 and always" therefore does not cover all the lowercase fields that
     * follow.
     */
    public static final int async = 2131362071;
    public static final int auto = 2131362072;
    public static final int autoSyn = 2131362073;
    public static final int automatic = 2131362074;
    /**
     * The battery-related fields that follow (batteryElectricity, batteryStatusBar, batteryTemp,
     * batteryV, then battery_estimate and the rest) are ordered by character code. Capital letters
     * sort before '_', so the camelCase names come before the underscore ones.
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
    public static final int bg_time_picker = 2131362088;
    public static final int blocking = 2131362089;
    public static final int bluetooth = 2131362090;
    public static final int bottom = 2131362092;
    public static final int box_count = 2131362093;
    public static final int browser_actions_header_text = 2131362094;
    public static final int browser_actions_menu_item_icon = 2131362095;
    public static final int browser_actions_menu_item_text = 2131362096;
    public static final int browser_actions_menu_items = 2131362097;
    public static final int browser_actions_menu_view = 2131362098;
    public static final int browser_loadingBar = 2131362099;
    /**
     * btnCancel (2131362102) and btn_cancel (2131362112) are two distinct constants, and so are
     * btnConfirm and btn_confirm. A reference to the wrong spelling still compiles and yields an
     * int, just a different one. The only sign of the mistake is at runtime.
     */
    public static final int btnCancel = 2131362102;
    public static final int btnConfirm = 2131362104;
    public static final int btnGo = 2131362106;
    /**
     * btn_cancel to btn_use_mode have values between 2131362112 and 2131362129, with frequent gaps
     * of two or three. That gives one more reason to refer to each by name.
     */
    public static final int btn_cancel = 2131362112;
    public static final int btn_confirm = 2131362114;
    public static final int btn_done = 2131362116;
    public static final int btn_go_gp = 2131362117;
    public static final int btn_normal = 2131362121;
    public static final int btn_scan = 2131362124;
    public static final int btn_submit = 2131362127;
    public static final int btn_use_mode = 2131362129;
    public static final int butt = 2131362131;
    public static final int button = 2131362132;
    public static final int buttonPanel = 2131362138;
    public static final int button_grant_permission = 2131362140;
    public static final int cancel_action = 2131362144;
    public static final int cancel_button = 2131362145;
    public static final int center = 2131362160;
    public static final int center_horizontal = 2131362161;
    public static final int center_vertical = 2131362162;
    public static final int changing = 2131362164;
    public static final int charge = 2131362165;
    /**
     * chargePercent (2131362166) and charge_percent (2131362167) differ only in style yet hold
     * adjacent, distinct values. The same is true of chargedTime and charge_time. Keep each
     * reference to whichever spelling it already uses.
     */
    public static final int chargePercent = 2131362166;
    public static final int charge_percent = 2131362167;
    public static final int charge_time = 2131362168;
    public static final int chargedTime = 2131362169;
    public static final int chart = 2131362170;
    public static final int checkbox = 2131362171;
    public static final int checked = 2131362172;
    public static final int chip = 2131362173;
    /**
     * chip1, chip2 and chip3 follow chip (2131362173) with the consecutive values 2131362174 to
     * 2131362176. Any loop that relies on that order holds only as long as these literals stay as
     * shown.
     */
    public static final int chip1 = 2131362174;
    public static final int chip2 = 2131362175;
    public static final int chip3 = 2131362176;
    public static final int chip_group = 2131362177;
    public static final int chronometer = 2131362179;
    public static final int circle_progress_bar = 2131362181;
    public static final int clear_text = 2131362185;
    public static final int clip_battery = 2131362186;
    public static final int clip_drawable = 2131362187;
    public static final int clip_horizontal = 2131362188;
    public static final int clip_vertical = 2131362189;
    public static final int collapseActionView = 2131362190;
    public static final int com_facebook_body_frame = 2131362191;
    public static final int com_facebook_button_xout = 2131362192;
    public static final int com_facebook_device_auth_instructions = 2131362193;
    public static final int com_facebook_fragment_container = 2131362194;
    public static final int com_facebook_login_fragment_progress_bar = 2131362195;
    public static final int com_facebook_smart_instructions_0 = 2131362196;
    /**
     * com_facebook_smart_instructions_or is 2131362198, two above smart_instructions_0. This is
     * another gap, so the two are not adjacent values.
     */
    public static final int com_facebook_smart_instructions_or = 2131362198;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362199;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131362200;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362201;
    public static final int confirm_button = 2131362204;
    public static final int confirmation_code = 2131362205;
    public static final int container = 2131362206;
    public static final int content = 2131362207;
    public static final int contentPanel = 2131362208;
    /**
     * content_1 to content_4 take the consecutive values 2131362209 to 2131362212. The same
     * pattern holds for desc_1 to desc_4 (2131362228 to 2131362231) and icon_1 to icon_4
     * (2131362330 to 2131362333). Each numbered group is contiguous as written, but nothing in the
     * class enforces that.
     */
    public static final int content_1 = 2131362209;
    public static final int content_2 = 2131362210;
    public static final int content_3 = 2131362211;
    public static final int content_4 = 2131362212;
    public static final int content_layout = 2131362213;
    public static final int coordinator = 2131362214;
    public static final int crop_image = 2131362215;
    public static final int current_capacity = 2131362218;
    public static final int custom = 2131362219;
    public static final int customPanel = 2131362220;
    public static final int cut = 2131362221;
    public static final int dark = 2131362222;
    public static final int date_picker_actions = 2131362223;
    public static final int decor_content_parent = 2131362224;
    public static final int default_activity_button = 2131362225;
    /**
     * desc (2131362227) lies just before desc_1 to desc_4. It is also separate from tvDesc and
     * tv_desc, which hold unrelated values.
     */
    public static final int desc = 2131362227;
    public static final int desc_1 = 2131362228;
    public static final int desc_2 = 2131362229;
    public static final int desc_3 = 2131362230;
    public static final int desc_4 = 2131362231;
    public static final int design_bottom_sheet = 2131362233;
    public static final int design_menu_item_action_area = 2131362234;
    public static final int design_menu_item_action_area_stub = 2131362235;
    public static final int design_menu_item_text = 2131362236;
    public static final int design_navigation_view = 2131362237;
    /**
     * The dialog_ fields run from 2131362238 to 2131362246 with no gaps, in text order of their
     * suffixes: btn_cancel, btn_neutral, btn_ok, button, content, content_layout, edit, msg,
     * title.
     */
    public static final int dialog_btn_cancel = 2131362238;
    public static final int dialog_btn_neutral = 2131362239;
    public static final int dialog_btn_ok = 2131362240;
    public static final int dialog_button = 2131362241;
    public static final int dialog_content = 2131362242;
    public static final int dialog_content_layout = 2131362243;
    public static final int dialog_edit = 2131362244;
    public static final int dialog_msg = 2131362245;
    public static final int dialog_title = 2131362246;
    public static final int disableHome = 2131362250;
    public static final int display_always = 2131362251;
    public static final int divide_line = 2131362253;
    public static final int done_cancel_bar = 2131362254;
    public static final int dropdown_menu = 2131362256;
    public static final int edit_query = 2131362257;
    public static final int edt_content = 2131362258;
    public static final int end = 2131362263;
    public static final int end_padder = 2131362264;
    public static final int end_time = 2131362265;
    public static final int err_view = 2131362268;
    public static final int expand_activities_button = 2131362275;
    public static final int expanded_menu = 2131362276;
    public static final int fade = 2131362278;
    public static final int fill = 2131362280;
    public static final int fill_horizontal = 2131362281;
    public static final int fill_vertical = 2131362282;
    public static final int filled = 2131362283;
    public static final int fix_capacity = 2131362285;
    public static final int fixed = 2131362286;
    public static final int floating = 2131362288;
    public static final int forever = 2131362289;
    public static final int frame_layout_album_select = 2131362290;
    public static final int frame_web = 2131362291;
    public static final int ghost_view = 2131362297;
    public static final int ghost_view_holder = 2131362298;
    public static final int glide_custom_view_target_tag = 2131362303;
    public static final int gone = 2131362304;
    public static final int grid_view_album_select = 2131362306;
    public static final int grid_view_image_select = 2131362307;
    public static final int group_divider = 2131362309;
    public static final int health = 2131362312;
    public static final int health_desc = 2131362313;
    public static final int health_value = 2131362314;
    public static final int home = 2131362316;
    public static final int homeAsUp = 2131362317;
    public static final int hour = 2131362319;
    public static final int ic_close = 2131362324;
    public static final int ic_left_arrow = 2131362327;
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
    public static final int image_view_album_image = 2131362343;
    public static final int image_view_image_select = 2131362344;
    public static final int info = 2131362351;
    public static final int inline = 2131362352;
    public static final int invisible = 2131362353;
    public static final int italic = 2131362354;
    public static final int item_touch_helper_previous_elevation = 2131362361;
    /**
     * ivClose (2131362366) sorts ahead of iv_choose because 'C' has a lower character code than
     * '_'. The same rule puts tvDesc ahead of all the tv_ fields further down.
     */
    public static final int ivClose = 2131362366;
    public static final int iv_choose = 2131362384;
    public static final int iv_del = 2131362388;
    public static final int iv_tab_icon = 2131362414;
    public static final int iv_thumb = 2131362415;
    public static final int labeled = 2131362422;
    public static final int large = 2131362424;
    public static final int largeLabel = 2131362425;
    public static final int layoutView = 2131362433;
    public static final int layout_charge = 2131362438;
    public static final int layout_num = 2131362453;
    public static final int layout_using = 2131362463;
    /**
     * left (2131362465) is unrelated to LEFT (2131361804). The two differ by 661, which shows that
     * the capitalised and lowercase groups take values from far-apart parts of the range.
     */
    public static final int left = 2131362465;
    public static final int light = 2131362468;
    public static final int line = 2131362469;
    public static final int line1 = 2131362470;
    public static final int line3 = 2131362472;
    public static final int linear = 2131362473;
    public static final int listMode = 2131362474;
    public static final int list_item = 2131362475;
    /**
     * The ll_ fields run from 2131362476 to 2131362494. Two values are skipped between ll_2 and
     * ll_content, and one between ll_low_level and ll_percent.
     */
    public static final int ll_1 = 2131362476;
    public static final int ll_2 = 2131362477;
    public static final int ll_content = 2131362485;
    public static final int ll_low_level = 2131362486;
    public static final int ll_percent = 2131362488;
    public static final int ll_switch_recovery = 2131362490;
    public static final int ll_tap = 2131362491;
    public static final int ll_time_in = 2131362492;
    public static final int ll_time_out = 2131362493;
    public static final int ll_timing = 2131362494;
    public static final int load_more_load_end_view = 2131362496;
    public static final int load_more_load_fail_view = 2131362497;
    public static final int load_more_loading_view = 2131362498;
    public static final int loading_progress = 2131362499;
    public static final int loading_text = 2131362500;
    /**
     * ly_ad, ly_capacity and ly_time_picker have values 2131362502, 2131362503 and 2131362506, so
     * even this short group is not contiguous.
     */
    public static final int ly_ad = 2131362502;
    public static final int ly_capacity = 2131362503;
    public static final int ly_time_picker = 2131362506;
    public static final int masked = 2131362508;
    /**
     * media_actions is 2131362624, 116 above masked's 2131362508. This is the largest gap in this
     * part of the list.
     */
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
    /**
     * The mtrl_calendar_ fields mostly rise in steps of two (2131362640, 2131362642, 2131362644,
     * 2131362646). The intervening values are not used by any field in this class.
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
    public static final int navigation_header_container = 2131362676;
    public static final int network_desc = 2131362678;
    public static final int network_retry = 2131362679;
    public static final int network_title = 2131362680;
    public static final int never = 2131362681;
    public static final int never_display = 2131362682;
    public static final int none = 2131362684;
    public static final int normal = 2131362685;
    public static final int notification_background = 2131362694;
    public static final int notification_main_column = 2131362695;
    public static final int notification_main_column_container = 2131362696;
    public static final int num = 2131362698;
    public static final int off = 2131362700;
    public static final int on = 2131362701;
    public static final int open_graph = 2131362703;
    public static final int outline = 2131362704;
    /**
     * The p_title_bar_ fields take the consecutive values 2131362705 to 2131362715 in name order.
     * right_btn2 and right_dot2 follow their unnumbered versions because the added '2' makes the
     * name sort later.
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
    public static final int packed = 2131362717;
    public static final int page = 2131362718;
    public static final int parallax = 2131362720;
    public static final int parent = 2131362721;
    public static final int parentPanel = 2131362722;
    public static final int parent_matrix = 2131362723;
    public static final int password_toggle = 2131362724;
    public static final int pb_loading = 2131362727;
    public static final int percent = 2131362732;
    public static final int percent_charge = 2131362733;
    public static final int pin = 2131362738;
    public static final int progress_bar = 2131362744;
    public static final int progress_bar_album_select = 2131362745;
    public static final int progress_bar_image_select = 2131362747;
    public static final int progress_circular = 2131362748;
    public static final int progress_health = 2131362749;
    public static final int progress_horizontal = 2131362750;
    public static final int quiet = 2131362752;
    public static final int radial = 2131362753;
    public static final int radio = 2131362754;
    public static final int ratingbar = 2131362756;
    public static final int recyclerView = 2131362759;
    /**
     * right (2131362763) and right_icon (2131362766) are three apart, and right_side follows at
     * 2131362767.
     */
    public static final int right = 2131362763;
    public static final int right_icon = 2131362766;
    public static final int right_side = 2131362767;
    public static final int rl_common_dialog = 2131362771;
    public static final int rl_edt = 2131362773;
    public static final int rl_gp = 2131362778;
    public static final int rl_grade_view = 2131362779;
    public static final int rl_ratingbar = 2131362781;
    public static final int root = 2131362785;
    public static final int round = 2131362786;
    public static final int rounded = 2131362788;
    public static final int row_index_key = 2131362789;
    public static final int rtv_msg_tip = 2131362790;
    public static final int save_non_transition_alpha = 2131362794;
    public static final int save_overlay_view = 2131362795;
    public static final int scale = 2131362797;
    public static final int screen = 2131362800;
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
    public static final int selected = 2131362821;
    public static final int shortcut = 2131362824;
    public static final int showCustom = 2131362825;
    public static final int showHome = 2131362826;
    public static final int showTitle = 2131362828;
    public static final int sleep = 2131362831;
    public static final int slide = 2131362832;
    public static final int small = 2131362835;
    public static final int smallLabel = 2131362836;
    public static final int snackbar_action = 2131362837;
    public static final int snackbar_text = 2131362838;
    public static final int solid = 2131362841;
    public static final int solid_line = 2131362842;
    public static final int spacer = 2131362843;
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
    public static final int sweep = 2131362866;
    public static final int switch_low_power = 2131362867;
    public static final int switch_power_back = 2131362868;
    public static final int switch_recovery = 2131362869;
    public static final int switch_time_inner = 2131362870;
    public static final int switch_time_out = 2131362871;
    public static final int switch_timing = 2131362872;
    public static final int symbol = 2131362873;
    public static final int tabMode = 2131362875;
    public static final int tab_layout = 2131362876;
    /**
     * The tag_ fields run from 2131362877 to 2131362888 with a gap of four between
     * tag_accessibility_pane_title and tag_screen_reader_focusable.
     */
    public static final int tag_accessibility_actions = 2131362877;
    public static final int tag_accessibility_clickable_spans = 2131362878;
    public static final int tag_accessibility_heading = 2131362879;
    public static final int tag_accessibility_pane_title = 2131362880;
    public static final int tag_screen_reader_focusable = 2131362884;
    public static final int tag_state_description = 2131362885;
    public static final int tag_transition_group = 2131362886;
    public static final int tag_unhandled_key_event_manager = 2131362887;
    public static final int tag_unhandled_key_listeners = 2131362888;
    /**
     * The four test_ fields take consecutive values from 2131362890 to 2131362893. Like all other
     * fields here, they are ordinary public constants that any class can read.
     */
    public static final int test_checkbox_android_button_tint = 2131362890;
    public static final int test_checkbox_app_button_tint = 2131362891;
    public static final int test_radiobutton_android_button_tint = 2131362892;
    public static final int test_radiobutton_app_button_tint = 2131362893;
    public static final int text = 2131362894;
    public static final int text2 = 2131362895;
    public static final int textSpacerNoButtons = 2131362897;
    public static final int textSpacerNoTitle = 2131362898;
    public static final int text_input_end_icon = 2131362902;
    public static final int text_input_start_icon = 2131362903;
    public static final int text_view_album_name = 2131362904;
    public static final int text_view_error = 2131362905;
    public static final int text_view_request_permission = 2131362906;
    public static final int textinput_counter = 2131362907;
    public static final int textinput_error = 2131362908;
    public static final int textinput_helper_text = 2131362909;
    public static final int textinput_placeholder = 2131362910;
    public static final int textinput_prefix_text = 2131362911;
    public static final int textinput_suffix_text = 2131362912;
    public static final int time = 2131362913;
    public static final int title = 2131362915;
    public static final int titleDividerNoCustom = 2131362916;
    public static final int title_bar = 2131362917;
    public static final int title_template = 2131362918;
    public static final int toolbar = 2131362919;
    public static final int top = 2131362920;
    public static final int topPanel = 2131362921;
    public static final int total_capacity = 2131362923;
    public static final int touch_outside = 2131362926;
    public static final int touch_vibrate = 2131362927;
    public static final int touch_voice = 2131362928;
    public static final int transition_current_scene = 2131362929;
    public static final int transition_layout_save = 2131362930;
    public static final int transition_position = 2131362931;
    public static final int transition_scene_layoutid_cache = 2131362932;
    public static final int transition_transform = 2131362933;
    /**
     * tvDesc is 2131363157, which jumps 224 above transition_transform's 2131362933. The tv_
     * fields that follow mostly sit above it.
     */
    public static final int tvDesc = 2131363157;
    public static final int tv_charge = 2131363196;
    public static final int tv_charging = 2131363197;
    public static final int tv_charging_2 = 2131363198;
    public static final int tv_content = 2131363204;
    /**
     * tv_desc is 2131362563, lower than tvDesc just above it and lower than every other tv_ field
     * in the list. It is the one place where value order and declaration order clearly part ways.
     * Code must not assume the list is sorted by value, for example in a binary search over these
     * ints in declaration order.
     */
    public static final int tv_desc = 2131362563;
    public static final int tv_gp = 2131363214;
    public static final int tv_health_percent = 2131363215;
    public static final int tv_input_cur = 2131363219;
    public static final int tv_input_max = 2131363220;
    public static final int tv_name = 2131363227;
    public static final int tv_normal_charge = 2131363231;
    public static final int tv_num = 2131363232;
    public static final int tv_percent = 2131363235;
    public static final int tv_prompt = 2131363237;
    public static final int tv_tab_title = 2131363249;
    public static final int tv_text = 2131363251;
    public static final int tv_time = 2131363252;
    /**
     * tv_time (2131363252) and tv_times (2131363253) differ by one character and hold adjacent
     * values. A typo between them still compiles and silently selects the other constant.
     */
    public static final int tv_times = 2131363253;
    public static final int tv_timing_desc = 2131363254;
    public static final int tv_title = 2131363260;
    public static final int tv_turbulent = 2131363265;
    public static final int tv_volume = 2131363272;
    public static final int unchecked = 2131363277;
    public static final int uniform = 2131363278;
    public static final int unit = 2131363281;
    public static final int unknown = 2131363283;
    public static final int unlabeled = 2131363284;
    public static final int up = 2131363285;
    public static final int useLogo = 2131363287;
    /**
     * using1, using2 and using3 hold 2131363288 to 2131363290 in a row. layout_using (2131362463)
     * is separate and far lower.
     */
    public static final int using1 = 2131363288;
    public static final int using2 = 2131363289;
    public static final int using3 = 2131363290;
    public static final int vgWhole = 2131363313;
    public static final int vgWrapper = 2131363314;
    public static final int vg_right_custom = 2131363317;
    public static final int vibrate = 2131363318;
    public static final int view_alpha = 2131363321;
    public static final int view_offset_helper = 2131363324;
    public static final int view_pager = 2131363325;
    public static final int visibility = 2131363327;
    public static final int visible = 2131363328;
    public static final int webView = 2131363329;
    public static final int wide = 2131363331;
    public static final int wifi = 2131363332;
    public static final int window_layout = 2131363333;
    public static final int withText = 2131363334;
    public static final int withinBounds = 2131363335;
    public static final int wrap = 2131363336;
    public static final int wrap_content = 2131363337;
    /**
     * zero_corner_chip is the last field by name and holds the largest value, 2131363338.
     */
    public static final int zero_corner_chip = 2131363338;

    /**
     * The private constructor has an empty body and is never called inside the class. Any attempt
     * to call new on this class from outside fails to compile.
     */
    private R$id() {
    }
}
