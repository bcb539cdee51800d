/*
 * Gives each name a fixed, positive int through public static final fields, with no methods and no
 * mutable state, so callers only read these values. Fields with a literal in their declaration are
 * compile-time constants that javac copies into every class that reads them. The rest are blank
 * finals that the static block fills once, when this class is initialized, and readers fetch them
 * from here at run time. Both kinds share one strictly ascending numbering in declaration order,
 * so every value is distinct and a blank final's value lies between its neighbours' values, as
 * 0x7F070328 lies between 0x7F070326 and 0x7F070329.
 */
package com.google.android.material;

/**
 * Being final, the class cannot be subclassed, and the private constructor means it never has
 * instances. Every member is reached statically, and nothing here can change once class
 * initialization has finished.
 */
public final class R$dimen
{
    /**
     * A static final int initialized with a literal is a compile-time constant. A class compiled
     * against this one stores 0x7F070299 itself rather than reading the field, so a change to the
     * number here reaches that class only after it is recompiled. Reading such a field also never
     * triggers initialization of this class. Every value starts with the byte 0x7F, which keeps
     * the sign bit clear, so all are positive; 0x7F070299 is 2131165849 in decimal.
     */
    public static final int abc_action_bar_content_inset_material = 0x7F070299;
    public static final int abc_action_bar_content_inset_with_nav = 0x7F07029A;
    /**
     * From 0x7F070299 down to 0x7F0702E7 on action_bar_size, the values rise by exactly one per
     * field: 0x2E7 minus 0x299 is 0x4E, or 78 steps, which covers 79 fields with no gap.
     */
    public static final int abc_action_bar_default_height_material = 0x7F07029B;
    public static final int abc_action_bar_default_padding_end_material = 0x7F07029C;
    public static final int abc_action_bar_default_padding_start_material = 0x7F07029D;
    public static final int abc_action_bar_elevation_material = 0x7F07029E;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7F07029F;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7F0702A0;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7F0702A1;
    public static final int abc_action_bar_stacked_max_height = 0x7F0702A2;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7F0702A3;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F0702A4;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7F0702A5;
    public static final int abc_action_button_min_height_material = 0x7F0702A6;
    public static final int abc_action_button_min_width_material = 0x7F0702A7;
    public static final int abc_action_button_min_width_overflow_material = 0x7F0702A8;
    public static final int abc_alert_dialog_button_bar_height = 0x7F0702A9;
    public static final int abc_alert_dialog_button_dimen = 0x7F0702AA;
    public static final int abc_button_inset_horizontal_material = 0x7F0702AB;
    public static final int abc_button_inset_vertical_material = 0x7F0702AC;
    public static final int abc_button_padding_horizontal_material = 0x7F0702AD;
    public static final int abc_button_padding_vertical_material = 0x7F0702AE;
    public static final int abc_cascading_menus_min_smallest_width = 0x7F0702AF;
    public static final int abc_config_prefDialogWidth = 0x7F0702B0;
    public static final int abc_control_corner_material = 0x7F0702B1;
    public static final int abc_control_inset_material = 0x7F0702B2;
    public static final int abc_control_padding_material = 0x7F0702B3;
    public static final int abc_dialog_corner_radius_material = 0x7F0702B4;
    public static final int abc_dialog_fixed_height_major = 0x7F0702B5;
    public static final int abc_dialog_fixed_height_minor = 0x7F0702B6;
    public static final int abc_dialog_fixed_width_major = 0x7F0702B7;
    public static final int abc_dialog_fixed_width_minor = 0x7F0702B8;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7F0702B9;
    public static final int abc_dialog_list_padding_top_no_title = 0x7F0702BA;
    public static final int abc_dialog_min_width_major = 0x7F0702BB;
    public static final int abc_dialog_min_width_minor = 0x7F0702BC;
    public static final int abc_dialog_padding_material = 0x7F0702BD;
    public static final int abc_dialog_padding_top_material = 0x7F0702BE;
    public static final int abc_dialog_title_divider_material = 0x7F0702BF;
    public static final int abc_disabled_alpha_material_dark = 0x7F0702C0;
    public static final int abc_disabled_alpha_material_light = 0x7F0702C1;
    public static final int abc_dropdownitem_icon_width = 0x7F0702C2;
    public static final int abc_dropdownitem_text_padding_left = 0x7F0702C3;
    public static final int abc_dropdownitem_text_padding_right = 0x7F0702C4;
    public static final int abc_edit_text_inset_bottom_material = 0x7F0702C5;
    public static final int abc_edit_text_inset_horizontal_material = 0x7F0702C6;
    public static final int abc_edit_text_inset_top_material = 0x7F0702C7;
    public static final int abc_floating_window_z = 0x7F0702C8;
    public static final int abc_list_item_height_large_material = 0x7F0702C9;
    public static final int abc_list_item_height_material = 0x7F0702CA;
    public static final int abc_list_item_height_small_material = 0x7F0702CB;
    public static final int abc_list_item_padding_horizontal_material = 0x7F0702CC;
    public static final int abc_panel_menu_list_width = 0x7F0702CD;
    public static final int abc_progress_bar_height_material = 0x7F0702CE;
    public static final int abc_search_view_preferred_height = 0x7F0702CF;
    public static final int abc_search_view_preferred_width = 0x7F0702D0;
    public static final int abc_seekbar_track_background_height_material = 0x7F0702D1;
    public static final int abc_seekbar_track_progress_height_material = 0x7F0702D2;
    public static final int abc_select_dialog_padding_start_material = 0x7F0702D3;
    public static final int abc_switch_padding = 0x7F0702D4;
    public static final int abc_text_size_body_1_material = 0x7F0702D5;
    public static final int abc_text_size_body_2_material = 0x7F0702D6;
    public static final int abc_text_size_button_material = 0x7F0702D7;
    public static final int abc_text_size_caption_material = 0x7F0702D8;
    public static final int abc_text_size_display_1_material = 0x7F0702D9;
    public static final int abc_text_size_display_2_material = 0x7F0702DA;
    public static final int abc_text_size_display_3_material = 0x7F0702DB;
    public static final int abc_text_size_display_4_material = 0x7F0702DC;
    public static final int abc_text_size_headline_material = 0x7F0702DD;
    public static final int abc_text_size_large_material = 0x7F0702DE;
    public static final int abc_text_size_medium_material = 0x7F0702DF;
    public static final int abc_text_size_menu_header_material = 0x7F0702E0;
    public static final int abc_text_size_menu_material = 0x7F0702E1;
    public static final int abc_text_size_small_material = 0x7F0702E2;
    public static final int abc_text_size_subhead_material = 0x7F0702E3;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7F0702E4;
    public static final int abc_text_size_title_material = 0x7F0702E5;
    public static final int abc_text_size_title_material_toolbar = 0x7F0702E6;
    /**
     * This is the last value of the unbroken run. The next field jumps to 0x7F070305, so no field
     * here holds 0x7F0702E8 through 0x7F070304.
     */
    public static final int action_bar_size = 0x7F0702E7;
    /**
     * Gaps like this one recur through the class, for example 0x7F07030A to 0x7F07031B and
     * 0x7F070321 to 0x7F070326. Adding one to a value therefore does not reliably give the value
     * of the next field.
     */
    public static final int appcompat_dialog_background_inset = 0x7F070305;
    public static final int cardview_compat_inset_shadow = 0x7F070308;
    public static final int cardview_default_elevation = 0x7F070309;
    public static final int cardview_default_radius = 0x7F07030A;
    /**
     * After 0x7F07030A on the field above, this run restarts at 0x7F07031B and climbs by one to
     * 0x7F070321 on compat_notification_large_icon_max_width.
     */
    public static final int compat_button_inset_horizontal_material = 0x7F07031B;
    public static final int compat_button_inset_vertical_material = 0x7F07031C;
    public static final int compat_button_padding_horizontal_material = 0x7F07031D;
    public static final int compat_button_padding_vertical_material = 0x7F07031E;
    public static final int compat_control_corner_material = 0x7F07031F;
    public static final int compat_notification_large_icon_max_height = 0x7F070320;
    public static final int compat_notification_large_icon_max_width = 0x7F070321;
    /**
     * The next value, 0x7F070328, goes to the blank final below, so 0x7F070327 is held by no
     * field.
     */
    public static final int default_dimension = 0x7F070326;
    /**
     * This is the first blank final: it has no initializer and receives 0x7F070328 in the static
     * block. Because it is not a constant variable, other classes read it through the field at run
     * time. If the class is not yet initialized, that read initializes it and runs the static
     * block. It also cannot serve as a switch case label or an annotation element value, unlike
     * the literal-initialized fields.
     */
    public static final int design_appbar_elevation;
    /**
     * Blank finals and constant fields share one sequence. This field and the next get 0x7F070329
     * and 0x7F07032A in the static block, and the field after them is the literal 0x7F07032B.
     */
    public static final int design_bottom_navigation_active_item_max_width;
    public static final int design_bottom_navigation_active_item_min_width;
    public static final int design_bottom_navigation_active_text_size = 0x7F07032B;
    public static final int design_bottom_navigation_elevation = 0x7F07032C;
    /**
     * The six blank finals from here through design_bottom_navigation_shadow_height receive
     * 0x7F07032D to 0x7F070332 in the static block. They fill the span between the constants
     * 0x7F07032C and 0x7F070333 with no gap.
     */
    public static final int design_bottom_navigation_height;
    public static final int design_bottom_navigation_icon_size;
    public static final int design_bottom_navigation_item_max_width;
    public static final int design_bottom_navigation_item_min_width;
    public static final int design_bottom_navigation_margin;
    public static final int design_bottom_navigation_shadow_height;
    public static final int design_bottom_navigation_text_size = 0x7F070333;
    public static final int design_bottom_sheet_elevation = 0x7F070334;
    public static final int design_bottom_sheet_modal_elevation = 0x7F070335;
    /**
     * Receives 0x7F070336 in the static block, one above the constant 0x7F070335 and one below
     * 0x7F070337.
     */
    public static final int design_bottom_sheet_peek_height_min;
    public static final int design_fab_border_width = 0x7F070337;
    public static final int design_fab_elevation = 0x7F070338;
    public static final int design_fab_image_size = 0x7F070339;
    /**
     * design_fab_size_mini and design_fab_size_normal receive 0x7F07033A and 0x7F07033B in the
     * static block, in declaration order. They sit between the constants 0x7F070339 and
     * 0x7F07033C.
     */
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused = 0x7F07033C;
    public static final int design_fab_translation_z_pressed = 0x7F07033D;
    public static final int design_navigation_elevation = 0x7F07033E;
    public static final int design_navigation_icon_padding = 0x7F07033F;
    /**
     * Receives 0x7F070340 in the static block. The constants on either side are 0x7F07033F and
     * 0x7F070341, so the sequence has no hole here.
     */
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding = 0x7F070341;
    public static final int design_navigation_item_icon_padding = 0x7F070342;
    public static final int design_navigation_max_width = 0x7F070343;
    public static final int design_navigation_padding_bottom = 0x7F070344;
    public static final int design_navigation_separator_vertical_padding;
    public static final int design_snackbar_action_inline_max_width = 0x7F070346;
    public static final int design_snackbar_action_text_color_alpha = 0x7F070347;
    public static final int design_snackbar_background_corner_radius = 0x7F070348;
    public static final int design_snackbar_elevation = 0x7F070349;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7F07034A;
    public static final int design_snackbar_max_width = 0x7F07034B;
    public static final int design_snackbar_min_width = 0x7F07034C;
    public static final int design_snackbar_padding_horizontal = 0x7F07034D;
    /**
     * This field and the next receive 0x7F07034E and 0x7F07034F in the static block, just below
     * the constant 0x7F070350 on design_snackbar_text_size.
     */
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size = 0x7F070350;
    public static final int design_tab_max_width = 0x7F070351;
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size = 0x7F070353;
    /**
     * design_tab_text_size_2line and design_textinput_caption_translate_y receive 0x7F070354 and
     * 0x7F070355 in the static block.
     */
    public static final int design_tab_text_size_2line;
    public static final int design_textinput_caption_translate_y;
    /**
     * The value 0x7F070356 is skipped: the blank final above ends at 0x7F070355 and this constant
     * starts at 0x7F070357.
     */
    public static final int disabled_alpha_material_dark = 0x7F070357;
    public static final int disabled_alpha_material_light = 0x7F070358;
    /**
     * The numbering skips from 0x7F070358 to 0x7F07035C, and after 0x7F07035E it skips again to
     * 0x7F070363.
     */
    public static final int fastscroll_default_thickness = 0x7F07035C;
    public static final int fastscroll_margin = 0x7F07035D;
    public static final int fastscroll_minimum_range = 0x7F07035E;
    public static final int highlight_alpha_material_colored = 0x7F070363;
    public static final int highlight_alpha_material_dark = 0x7F070364;
    public static final int highlight_alpha_material_light = 0x7F070365;
    public static final int hint_alpha_material_dark = 0x7F070366;
    public static final int hint_alpha_material_light = 0x7F070367;
    public static final int hint_pressed_alpha_material_dark = 0x7F070368;
    public static final int hint_pressed_alpha_material_light = 0x7F070369;
    /**
     * After 0x7F070369 the next value is 0x7F07036B, so 0x7F07036A belongs to no field in this
     * class.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7F07036B;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7F07036C;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7F07036D;
    public static final int material_emphasis_disabled = 0x7F07036E;
    public static final int material_emphasis_high_type = 0x7F07036F;
    public static final int material_emphasis_medium = 0x7F070370;
    public static final int material_text_view_test_line_height = 0x7F070371;
    public static final int material_text_view_test_line_height_override = 0x7F070372;
    /**
     * These four blank finals receive 0x7F07037E through 0x7F070381 in the static block. The jump
     * from 0x7F070372 on the field above means the values in between belong to no field.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom;
    public static final int mtrl_alert_dialog_background_inset_end;
    public static final int mtrl_alert_dialog_background_inset_start;
    public static final int mtrl_alert_dialog_background_inset_top;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7F070382;
    /**
     * Four blank finals receive 0x7F070383 to 0x7F070386 in the static block. The constant
     * mtrl_badge_text_size then takes 0x7F070387, and mtrl_badge_with_text_radius receives
     * 0x7F070388, so both kinds alternate within one unbroken run.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size = 0x7F070387;
    public static final int mtrl_badge_with_text_radius;
    /**
     * This field and the next receive 0x7F070389 and 0x7F07038A in the static block, ahead of the
     * constant 0x7F07038B.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode;
    public static final int mtrl_bottomappbar_fab_bottom_margin;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7F07038B;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7F07038C;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7F07038D;
    public static final int mtrl_bottomappbar_height = 0x7F07038E;
    public static final int mtrl_btn_corner_radius = 0x7F07038F;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7F070390;
    public static final int mtrl_btn_disabled_elevation = 0x7F070391;
    public static final int mtrl_btn_disabled_z = 0x7F070392;
    public static final int mtrl_btn_elevation = 0x7F070393;
    public static final int mtrl_btn_focused_z = 0x7F070394;
    public static final int mtrl_btn_hovered_z = 0x7F070395;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7F070396;
    public static final int mtrl_btn_icon_padding = 0x7F070397;
    public static final int mtrl_btn_inset = 0x7F070398;
    public static final int mtrl_btn_letter_spacing = 0x7F070399;
    public static final int mtrl_btn_padding_bottom = 0x7F07039A;
    public static final int mtrl_btn_padding_left = 0x7F07039B;
    public static final int mtrl_btn_padding_right = 0x7F07039C;
    public static final int mtrl_btn_padding_top = 0x7F07039D;
    public static final int mtrl_btn_pressed_z = 0x7F07039E;
    public static final int mtrl_btn_stroke_size = 0x7F07039F;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7F0703A0;
    public static final int mtrl_btn_text_btn_padding_left = 0x7F0703A1;
    public static final int mtrl_btn_text_btn_padding_right = 0x7F0703A2;
    public static final int mtrl_btn_text_size = 0x7F0703A3;
    public static final int mtrl_btn_z = 0x7F0703A4;
    public static final int mtrl_calendar_action_height = 0x7F0703A5;
    public static final int mtrl_calendar_action_padding = 0x7F0703A6;
    /**
     * mtrl_calendar_bottom_padding and mtrl_calendar_content_padding receive 0x7F0703A7 and
     * 0x7F0703A8 in the static block. mtrl_calendar_day_height fills 0x7F0703AA between the
     * constants 0x7F0703A9 and 0x7F0703AB.
     */
    public static final int mtrl_calendar_bottom_padding;
    public static final int mtrl_calendar_content_padding;
    public static final int mtrl_calendar_day_corner = 0x7F0703A9;
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7F0703AB;
    public static final int mtrl_calendar_day_today_stroke = 0x7F0703AC;
    public static final int mtrl_calendar_day_vertical_padding = 0x7F0703AD;
    /**
     * Three consecutive blank finals starting here receive 0x7F0703AE, 0x7F0703AF and 0x7F0703B0
     * in the static block, leading into the constant 0x7F0703B1.
     */
    public static final int mtrl_calendar_day_width;
    public static final int mtrl_calendar_days_of_week_height;
    public static final int mtrl_calendar_dialog_background_inset;
    public static final int mtrl_calendar_header_content_padding = 0x7F0703B1;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7F0703B2;
    public static final int mtrl_calendar_header_divider_thickness = 0x7F0703B3;
    public static final int mtrl_calendar_header_height = 0x7F0703B4;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7F0703B5;
    public static final int mtrl_calendar_header_selection_line_height = 0x7F0703B6;
    public static final int mtrl_calendar_header_text_padding = 0x7F0703B7;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7F0703B8;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7F0703B9;
    public static final int mtrl_calendar_landscape_header_width = 0x7F0703BA;
    /**
     * The six blank finals from here to mtrl_calendar_navigation_top_padding receive 0x7F0703BB
     * through 0x7F0703C0 in the static block. They fit between the constants 0x7F0703BA and
     * 0x7F0703C1.
     */
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis;
    public static final int mtrl_calendar_month_horizontal_padding;
    public static final int mtrl_calendar_month_vertical_padding;
    public static final int mtrl_calendar_navigation_bottom_padding;
    public static final int mtrl_calendar_navigation_height;
    public static final int mtrl_calendar_navigation_top_padding;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7F0703C1;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7F0703C2;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7F0703C3;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7F0703C4;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7F0703C5;
    public static final int mtrl_calendar_text_input_padding_top = 0x7F0703C6;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7F0703C7;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7F0703C8;
    public static final int mtrl_calendar_year_corner = 0x7F0703C9;
    public static final int mtrl_calendar_year_height = 0x7F0703CA;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7F0703CB;
    public static final int mtrl_calendar_year_vertical_padding = 0x7F0703CC;
    public static final int mtrl_calendar_year_width = 0x7F0703CD;
    /**
     * This field and the next receive 0x7F0703CE and 0x7F0703CF in the static block, directly
     * below the constant 0x7F0703D0.
     */
    public static final int mtrl_card_checked_icon_margin;
    public static final int mtrl_card_checked_icon_size;
    public static final int mtrl_card_corner_radius = 0x7F0703D0;
    public static final int mtrl_card_dragged_z = 0x7F0703D1;
    public static final int mtrl_card_elevation = 0x7F0703D2;
    public static final int mtrl_card_spacing = 0x7F0703D3;
    public static final int mtrl_chip_pressed_translation_z = 0x7F0703D4;
    public static final int mtrl_chip_text_size = 0x7F0703D5;
    /**
     * This field and the next receive 0x7F0703D6 and 0x7F0703D7 in the static block. After the
     * constant 0x7F0703D8, mtrl_exposed_dropdown_menu_popup_vertical_padding receives 0x7F0703D9.
     */
    public static final int mtrl_edittext_rectangle_top_offset;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7F0703D8;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    public static final int mtrl_extended_fab_bottom_padding = 0x7F0703DA;
    public static final int mtrl_extended_fab_corner_radius = 0x7F0703DB;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7F0703DC;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7F0703DD;
    public static final int mtrl_extended_fab_elevation = 0x7F0703DE;
    public static final int mtrl_extended_fab_end_padding = 0x7F0703DF;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7F0703E0;
    public static final int mtrl_extended_fab_icon_size = 0x7F0703E1;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7F0703E2;
    public static final int mtrl_extended_fab_min_height = 0x7F0703E3;
    public static final int mtrl_extended_fab_min_width = 0x7F0703E4;
    public static final int mtrl_extended_fab_start_padding = 0x7F0703E5;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7F0703E6;
    public static final int mtrl_extended_fab_top_padding = 0x7F0703E7;
    public static final int mtrl_extended_fab_translation_z_base = 0x7F0703E8;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7F0703E9;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7F0703EA;
    public static final int mtrl_fab_elevation = 0x7F0703EB;
    /**
     * Receives 0x7F0703EC in the static block, between the constants 0x7F0703EB and 0x7F0703ED.
     */
    public static final int mtrl_fab_min_touch_target;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7F0703ED;
    public static final int mtrl_fab_translation_z_pressed = 0x7F0703EE;
    public static final int mtrl_high_ripple_default_alpha = 0x7F0703EF;
    public static final int mtrl_high_ripple_focused_alpha = 0x7F0703F0;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7F0703F1;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7F0703F2;
    public static final int mtrl_large_touch_target = 0x7F0703F3;
    public static final int mtrl_low_ripple_default_alpha = 0x7F0703F4;
    public static final int mtrl_low_ripple_focused_alpha = 0x7F0703F5;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7F0703F6;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7F0703F7;
    /**
     * Receives 0x7F0703F8 in the static block, one above the constant 0x7F0703F7 on the field
     * before it.
     */
    public static final int mtrl_min_touch_target_size;
    public static final int mtrl_navigation_elevation = 0x7F0703F9;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7F0703FA;
    public static final int mtrl_navigation_item_icon_padding = 0x7F0703FB;
    public static final int mtrl_navigation_item_icon_size = 0x7F0703FC;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7F0703FD;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7F0703FE;
    public static final int mtrl_shape_corner_size_large_component = 0x7F0703FF;
    public static final int mtrl_shape_corner_size_medium_component = 0x7F070400;
    /**
     * Receives 0x7F070401 in the static block. The constants on either side are 0x7F070400 and
     * 0x7F070402.
     */
    public static final int mtrl_shape_corner_size_small_component;
    public static final int mtrl_slider_halo_radius = 0x7F070402;
    public static final int mtrl_slider_label_padding;
    public static final int mtrl_slider_label_radius = 0x7F070404;
    public static final int mtrl_slider_label_square_side = 0x7F070405;
    public static final int mtrl_slider_thumb_elevation = 0x7F070406;
    public static final int mtrl_slider_thumb_radius = 0x7F070407;
    public static final int mtrl_slider_track_height = 0x7F070408;
    /**
     * Three blank finals starting here receive 0x7F070409, 0x7F07040A and 0x7F07040B in the static
     * block, continuing the run after the constant 0x7F070408.
     */
    public static final int mtrl_slider_track_side_padding;
    public static final int mtrl_slider_track_top;
    public static final int mtrl_slider_widget_height;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7F07040C;
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7F07040E;
    public static final int mtrl_snackbar_margin = 0x7F07040F;
    /**
     * Receives 0x7F070410 in the static block, between the constants 0x7F07040F and 0x7F070411.
     */
    public static final int mtrl_switch_thumb_elevation;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7F070411;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7F070412;
    /**
     * Four blank finals starting here receive 0x7F070413 through 0x7F070416 in the static block,
     * before the constant 0x7F070417.
     */
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_counter_margin_start;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7F070417;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7F070418;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7F070419;
    public static final int mtrl_toolbar_default_height = 0x7F07041A;
    /**
     * Receives 0x7F07041B in the static block. The constants 0x7F07041A and 0x7F07041C enclose it.
     */
    public static final int mtrl_tooltip_arrowSize;
    public static final int mtrl_tooltip_cornerSize = 0x7F07041C;
    public static final int mtrl_tooltip_minHeight = 0x7F07041D;
    public static final int mtrl_tooltip_minWidth = 0x7F07041E;
    public static final int mtrl_tooltip_padding = 0x7F07041F;
    /**
     * This is the last blank final. It receives 0x7F070420 in the static block, one below the
     * constant 0x7F070421 that follows.
     */
    public static final int mtrl_transition_shared_axis_slide_distance;
    public static final int notification_action_icon_size = 0x7F070421;
    public static final int notification_action_text_size = 0x7F070422;
    public static final int notification_big_circle_margin = 0x7F070423;
    public static final int notification_content_margin_start = 0x7F070424;
    public static final int notification_large_icon_height = 0x7F070425;
    public static final int notification_large_icon_width = 0x7F070426;
    public static final int notification_main_column_padding_top = 0x7F070427;
    public static final int notification_media_narrow_margin = 0x7F070428;
    public static final int notification_right_icon_size = 0x7F070429;
    public static final int notification_right_side_padding_top = 0x7F07042A;
    public static final int notification_small_icon_background_padding = 0x7F07042B;
    public static final int notification_small_icon_size_as_large = 0x7F07042C;
    public static final int notification_subtext_size = 0x7F07042D;
    public static final int notification_top_pad = 0x7F07042E;
    public static final int notification_top_pad_large_text = 0x7F07042F;
    /**
     * The numbering jumps from 0x7F07042F to 0x7F070443 here, the widest gap in the class. The
     * final run then climbs by one per field.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7F070443;
    public static final int tooltip_corner_radius = 0x7F070444;
    public static final int tooltip_horizontal_padding = 0x7F070445;
    public static final int tooltip_margin = 0x7F070446;
    public static final int tooltip_precise_anchor_extra_offset = 0x7F070447;
    public static final int tooltip_precise_anchor_threshold = 0x7F070448;
    public static final int tooltip_vertical_padding = 0x7F070449;
    public static final int tooltip_y_offset_non_touch = 0x7F07044A;
    /**
     * At 0x7F07044B, this is the highest value held by any field, and 0x7F070299 is the lowest.
     */
    public static final int tooltip_y_offset_touch = 0x7F07044B;

    // Assigned at class initialization, so these are not compile-time constants.
    static
    {
        // This block runs once, when the class is initialized. A read of a blank final can trigger
        // that, but a read of a literal-initialized field cannot, since javac inlines those reads.
        // Each blank final must be definitely assigned exactly once here, so removing an
        // assignment or adding a second one for the same field fails to compile.
        design_appbar_elevation = 0x7F070328;
        design_bottom_navigation_active_item_max_width = 0x7F070329;
        design_bottom_navigation_active_item_min_width = 0x7F07032A;
        design_bottom_navigation_height = 0x7F07032D;
        design_bottom_navigation_icon_size = 0x7F07032E;
        design_bottom_navigation_item_max_width = 0x7F07032F;
        design_bottom_navigation_item_min_width = 0x7F070330;
        design_bottom_navigation_margin = 0x7F070331;
        design_bottom_navigation_shadow_height = 0x7F070332;
        // The assignments follow declaration order, and none of them reads another field. Their
        // order within the block therefore has no effect on any value.
        design_bottom_sheet_peek_height_min = 0x7F070336;
        design_fab_size_mini = 0x7F07033A;
        design_fab_size_normal = 0x7F07033B;
        design_navigation_icon_size = 0x7F070340;
        design_navigation_separator_vertical_padding = 0x7F070345;
        design_snackbar_padding_vertical = 0x7F07034E;
        design_snackbar_padding_vertical_2lines = 0x7F07034F;
        design_tab_scrollable_min_width = 0x7F070352;
        design_tab_text_size_2line = 0x7F070354;
        design_textinput_caption_translate_y = 0x7F070355;
        // The four mtrl_alert_dialog assignments step by one, from 0x7F07037E to 0x7F070381,
        // matching their run of adjacent declarations.
        mtrl_alert_dialog_background_inset_bottom = 0x7F07037E;
        mtrl_alert_dialog_background_inset_end = 0x7F07037F;
        mtrl_alert_dialog_background_inset_start = 0x7F070380;
        mtrl_alert_dialog_background_inset_top = 0x7F070381;
        mtrl_badge_horizontal_edge_offset = 0x7F070383;
        mtrl_badge_long_text_horizontal_padding = 0x7F070384;
        mtrl_badge_radius = 0x7F070385;
        mtrl_badge_text_horizontal_edge_offset = 0x7F070386;
        mtrl_badge_with_text_radius = 0x7F070388;
        mtrl_bottomappbar_fabOffsetEndMode = 0x7F070389;
        mtrl_bottomappbar_fab_bottom_margin = 0x7F07038A;
        // Two runs interleave here: the blank finals take 0x7F0703A7, 0x7F0703A8, 0x7F0703AA and
        // 0x7F0703AE, and the gaps at 0x7F0703A9 and 0x7F0703AB through 0x7F0703AD belong to
        // literal-initialized fields.
        mtrl_calendar_bottom_padding = 0x7F0703A7;
        mtrl_calendar_content_padding = 0x7F0703A8;
        mtrl_calendar_day_height = 0x7F0703AA;
        mtrl_calendar_day_width = 0x7F0703AE;
        mtrl_calendar_days_of_week_height = 0x7F0703AF;
        mtrl_calendar_dialog_background_inset = 0x7F0703B0;
        // These six assignments cover 0x7F0703BB to 0x7F0703C0 with no gap, matching six adjacent
        // declarations that have no literal.
        mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7F0703BB;
        mtrl_calendar_month_horizontal_padding = 0x7F0703BC;
        mtrl_calendar_month_vertical_padding = 0x7F0703BD;
        mtrl_calendar_navigation_bottom_padding = 0x7F0703BE;
        mtrl_calendar_navigation_height = 0x7F0703BF;
        mtrl_calendar_navigation_top_padding = 0x7F0703C0;
        mtrl_card_checked_icon_margin = 0x7F0703CE;
        mtrl_card_checked_icon_size = 0x7F0703CF;
        mtrl_edittext_rectangle_top_offset = 0x7F0703D6;
        mtrl_exposed_dropdown_menu_popup_elevation = 0x7F0703D7;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7F0703D9;
        // These two values, 0x7F0703EC and 0x7F0703F8, are twelve apart because the eleven fields
        // declared between them carry literals from 0x7F0703ED to 0x7F0703F7.
        mtrl_fab_min_touch_target = 0x7F0703EC;
        mtrl_min_touch_target_size = 0x7F0703F8;
        mtrl_shape_corner_size_small_component = 0x7F070401;
        mtrl_slider_label_padding = 0x7F070403;
        mtrl_slider_track_side_padding = 0x7F070409;
        mtrl_slider_track_top = 0x7F07040A;
        mtrl_slider_widget_height = 0x7F07040B;
        mtrl_snackbar_background_corner_radius = 0x7F07040D;
        mtrl_switch_thumb_elevation = 0x7F070410;
        // Four adjacent values, 0x7F070413 to 0x7F070416, go to four adjacent declarations without
        // a literal.
        mtrl_textinput_box_label_cutout_padding = 0x7F070413;
        mtrl_textinput_box_stroke_width_default = 0x7F070414;
        mtrl_textinput_box_stroke_width_focused = 0x7F070415;
        mtrl_textinput_counter_margin_start = 0x7F070416;
        mtrl_tooltip_arrowSize = 0x7F07041B;
        // As the last assignment in the block, this completes class initialization. Once the block
        // finishes, every field holds its final value and any later read returns that same number.
        mtrl_transition_shared_axis_slide_distance = 0x7F070420;
    }

    /**
     * Private and empty, this constructor stops any code outside the class from creating an
     * instance, so the class is reached only through its static fields.
     */
    private R$dimen() {}
}
