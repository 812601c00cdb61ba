/*
 * Defines 344 public static final int constants in one final class, with no methods and no other
 * state. Each value is a literal sharing the high 16 bits 0x7f06, and the values rise strictly in
 * the same order as the names sort by character code, so every name maps to a distinct positive
 * int. Callers reach a value only by naming its field on R$dimen. Each field is a constant
 * variable, so its value is fixed into referring code when that code is compiled, and reading one
 * does not initialize this class.
 */
package com.google.android.material;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, yet every member is static and an instance would hold no data. Because the
 * values are fixed into callers at their compile time, a value edited here reaches a caller only
 * after that caller is rebuilt. Since all the values are distinct constant expressions, any set of
 * them can serve as case labels in one switch without a duplicate-label error.
 */
public final class R$dimen {

	/**
	 * The lowest value here, 0x7f060000, is 2131099648 in decimal, and the highest,
	 * tooltip_y_offset_touch at 0x7f0603d3, is 2131100627. Both are below 0x80000000, so every
	 * constant is positive and none is 0. A 0 stored where one of these is expected therefore
	 * cannot be mistaken for any of them.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f060000;
	/**
	 * Values are not contiguous: this one is 0x7f060001 and the next is 0x7f060003, and no name
	 * here holds 0x7f060002. Code must not reach a constant by adding one to its neighbour; each
	 * must be referenced by its own name.
	 */
	public static final int abc_action_bar_content_inset_with_nav = 0x7f060001;
	public static final int abc_action_bar_default_height_material = 0x7f060003;
	public static final int abc_action_bar_default_padding_end_material = 0x7f060004;
	public static final int abc_action_bar_default_padding_start_material = 0x7f060005;
	/**
	 * Within the abc_action_bar_ run the values keep climbing with the names: elevation at 0x06,
	 * then icon_vertical_padding at 0x08, then overflow_padding_end at 0x09 and
	 * overflow_padding_start at 0x0a, since 'e' sorts before 's'.
	 */
	public static final int abc_action_bar_elevation_material = 0x7f060006;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f060008;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f060009;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f06000a;
	/**
	 * stacked_max_height (0x0c) comes before stacked_tab_max_width (0x0d) because 'm' sorts before
	 * 't' at the first character where they differ; the order compares character by character, not
	 * word by word.
	 */
	public static final int abc_action_bar_stacked_max_height = 0x7f06000c;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f06000d;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06000f;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f060012;
	public static final int abc_action_button_min_height_material = 0x7f060014;
	public static final int abc_action_button_min_width_material = 0x7f060016;
	public static final int abc_action_button_min_width_overflow_material = 0x7f060017;
	/**
	 * From here through abc_search_view_preferred_width at 0x7f06003f the values run without a
	 * skip, each one the previous plus one: 0x18 up to 0x3f is 40 values for 40 names.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f060018;
	public static final int abc_alert_dialog_button_dimen = 0x7f060019;
	public static final int abc_button_inset_horizontal_material = 0x7f06001a;
	public static final int abc_button_inset_vertical_material = 0x7f06001b;
	public static final int abc_button_padding_horizontal_material = 0x7f06001c;
	public static final int abc_button_padding_vertical_material = 0x7f06001d;
	public static final int abc_cascading_menus_min_smallest_width = 0x7f06001e;
	/**
	 * abc_config_prefDialogWidth keeps its mixed case; Java names are case sensitive, so a
	 * reference spelled with any other case does not compile against this field.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f06001f;
	public static final int abc_control_corner_material = 0x7f060020;
	public static final int abc_control_inset_material = 0x7f060021;
	public static final int abc_control_padding_material = 0x7f060022;
	public static final int abc_dialog_corner_radius_material = 0x7f060023;
	public static final int abc_dialog_fixed_height_major = 0x7f060024;
	public static final int abc_dialog_fixed_height_minor = 0x7f060025;
	public static final int abc_dialog_fixed_width_major = 0x7f060026;
	public static final int abc_dialog_fixed_width_minor = 0x7f060027;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060028;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f060029;
	public static final int abc_dialog_min_width_major = 0x7f06002a;
	public static final int abc_dialog_min_width_minor = 0x7f06002b;
	public static final int abc_dialog_padding_material = 0x7f06002c;
	public static final int abc_dialog_padding_top_material = 0x7f06002d;
	public static final int abc_dialog_title_divider_material = 0x7f06002e;
	/**
	 * The _dark and _light variants of one stem sit at adjacent values, 0x2f and 0x30 here, only
	 * because the suffixes sort next to each other; nothing in the class ties the pair together
	 * beyond that.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f06002f;
	public static final int abc_disabled_alpha_material_light = 0x7f060030;
	public static final int abc_dropdownitem_icon_width = 0x7f060031;
	public static final int abc_dropdownitem_text_padding_left = 0x7f060032;
	public static final int abc_dropdownitem_text_padding_right = 0x7f060033;
	public static final int abc_edit_text_inset_bottom_material = 0x7f060034;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f060035;
	public static final int abc_edit_text_inset_top_material = 0x7f060036;
	public static final int abc_floating_window_z = 0x7f060037;
	public static final int abc_list_item_height_large_material = 0x7f060038;
	public static final int abc_list_item_height_material = 0x7f060039;
	public static final int abc_list_item_height_small_material = 0x7f06003a;
	public static final int abc_list_item_padding_horizontal_material = 0x7f06003b;
	public static final int abc_panel_menu_list_width = 0x7f06003c;
	public static final int abc_progress_bar_height_material = 0x7f06003d;
	public static final int abc_search_view_preferred_height = 0x7f06003e;
	public static final int abc_search_view_preferred_width = 0x7f06003f;
	/**
	 * The seekbar entries resume at 0x41 after search_view_preferred_width at 0x3f, a step of two
	 * rather than one; 'sea' sorts before 'see', which sorts before 'sel' of select_dialog at
	 * 0x43.
	 */
	public static final int abc_seekbar_track_background_height_material = 0x7f060041;
	public static final int abc_seekbar_track_progress_height_material = 0x7f060042;
	public static final int abc_select_dialog_padding_start_material = 0x7f060043;
	public static final int abc_switch_padding = 0x7f060044;
	/**
	 * The abc_text_size_ run is contiguous from body_1 at 0x45 to title_material_toolbar at 0x56.
	 * Digits sort before letters, so body_1 and body_2 precede button, and menu_header (0x50)
	 * precedes menu_material (0x51) because 'h' sorts before 'm'.
	 */
	public static final int abc_text_size_body_1_material = 0x7f060045;
	public static final int abc_text_size_body_2_material = 0x7f060046;
	public static final int abc_text_size_button_material = 0x7f060047;
	public static final int abc_text_size_caption_material = 0x7f060048;
	public static final int abc_text_size_display_1_material = 0x7f060049;
	public static final int abc_text_size_display_2_material = 0x7f06004a;
	public static final int abc_text_size_display_3_material = 0x7f06004b;
	public static final int abc_text_size_display_4_material = 0x7f06004c;
	public static final int abc_text_size_headline_material = 0x7f06004d;
	public static final int abc_text_size_large_material = 0x7f06004e;
	public static final int abc_text_size_medium_material = 0x7f06004f;
	public static final int abc_text_size_menu_header_material = 0x7f060050;
	public static final int abc_text_size_menu_material = 0x7f060051;
	public static final int abc_text_size_small_material = 0x7f060052;
	public static final int abc_text_size_subhead_material = 0x7f060053;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f060054;
	public static final int abc_text_size_title_material = 0x7f060055;
	/**
	 * title_material (0x55) precedes title_material_toolbar (0x56) because a name that is a prefix
	 * of another sorts first.
	 */
	public static final int abc_text_size_title_material_toolbar = 0x7f060056;
	/**
	 * action_bar_size is 0x7f060058, two past the last abc_ value 0x7f060056. Names outside the
	 * abc_ prefix continue the same numeric sequence rather than starting one of their own; 'ab'
	 * sorts before 'ac'.
	 */
	public static final int action_bar_size = 0x7f060058;
	/**
	 * Gaps widen from here: appcompat_ sits at 0x61 and cardview_ begins at 0x72, so the distance
	 * between two values gives no count of the names that lie between them.
	 */
	public static final int appcompat_dialog_background_inset = 0x7f060061;
	public static final int cardview_compat_inset_shadow = 0x7f060072;
	public static final int cardview_default_elevation = 0x7f060073;
	public static final int cardview_default_radius = 0x7f060074;
	/**
	 * The seven compat_ values run 0x99 to 0x9f without a break. compat_ sorts after cardview_ and
	 * before default_, which matches the jumps from 0x74 to 0x99 and on to 0xcc.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f060099;
	public static final int compat_button_inset_vertical_material = 0x7f06009a;
	public static final int compat_button_padding_horizontal_material = 0x7f06009b;
	public static final int compat_button_padding_vertical_material = 0x7f06009c;
	public static final int compat_control_corner_material = 0x7f06009d;
	public static final int compat_notification_large_icon_max_height = 0x7f06009e;
	public static final int compat_notification_large_icon_max_width = 0x7f06009f;
	/**
	 * default_dimension at 0x7f0600cc stands alone between the compat_ and design_ runs.
	 */
	public static final int default_dimension = 0x7f0600cc;
	/**
	 * The 46 design_ constants are contiguous from 0xcf to 0xfc: the last minus the first is 0x2d,
	 * which is 45, plus one for the first gives 46.
	 */
	public static final int design_appbar_elevation = 0x7f0600cf;
	/**
	 * active_item_max_width (0xd0) precedes active_item_min_width (0xd1) since 'a' sorts before
	 * 'i' after 'm'.
	 */
	public static final int design_bottom_navigation_active_item_max_width = 0x7f0600d0;
	public static final int design_bottom_navigation_active_item_min_width = 0x7f0600d1;
	public static final int design_bottom_navigation_active_text_size = 0x7f0600d2;
	public static final int design_bottom_navigation_elevation = 0x7f0600d3;
	public static final int design_bottom_navigation_height = 0x7f0600d4;
	public static final int design_bottom_navigation_icon_size = 0x7f0600d5;
	public static final int design_bottom_navigation_item_max_width = 0x7f0600d6;
	public static final int design_bottom_navigation_item_min_width = 0x7f0600d7;
	public static final int design_bottom_navigation_margin = 0x7f0600d8;
	public static final int design_bottom_navigation_shadow_height = 0x7f0600d9;
	public static final int design_bottom_navigation_text_size = 0x7f0600da;
	public static final int design_bottom_sheet_elevation = 0x7f0600db;
	public static final int design_bottom_sheet_modal_elevation = 0x7f0600dc;
	public static final int design_bottom_sheet_peek_height_min = 0x7f0600dd;
	public static final int design_fab_border_width = 0x7f0600de;
	public static final int design_fab_elevation = 0x7f0600df;
	public static final int design_fab_image_size = 0x7f0600e0;
	public static final int design_fab_size_mini = 0x7f0600e1;
	public static final int design_fab_size_normal = 0x7f0600e2;
	public static final int design_fab_translation_z_hovered_focused = 0x7f0600e3;
	public static final int design_fab_translation_z_pressed = 0x7f0600e4;
	public static final int design_navigation_elevation = 0x7f0600e5;
	public static final int design_navigation_icon_padding = 0x7f0600e6;
	public static final int design_navigation_icon_size = 0x7f0600e7;
	public static final int design_navigation_item_horizontal_padding = 0x7f0600e8;
	public static final int design_navigation_item_icon_padding = 0x7f0600e9;
	public static final int design_navigation_max_width = 0x7f0600ea;
	public static final int design_navigation_padding_bottom = 0x7f0600eb;
	public static final int design_navigation_separator_vertical_padding = 0x7f0600ec;
	public static final int design_snackbar_action_inline_max_width = 0x7f0600ed;
	public static final int design_snackbar_action_text_color_alpha = 0x7f0600ee;
	public static final int design_snackbar_background_corner_radius = 0x7f0600ef;
	public static final int design_snackbar_elevation = 0x7f0600f0;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f0600f1;
	public static final int design_snackbar_max_width = 0x7f0600f2;
	public static final int design_snackbar_min_width = 0x7f0600f3;
	public static final int design_snackbar_padding_horizontal = 0x7f0600f4;
	public static final int design_snackbar_padding_vertical = 0x7f0600f5;
	/**
	 * padding_vertical (0xf5) is a prefix of padding_vertical_2lines, so it takes the lower value
	 * and the longer name follows at 0xf6.
	 */
	public static final int design_snackbar_padding_vertical_2lines = 0x7f0600f6;
	public static final int design_snackbar_text_size = 0x7f0600f7;
	public static final int design_tab_max_width = 0x7f0600f8;
	public static final int design_tab_scrollable_min_width = 0x7f0600f9;
	public static final int design_tab_text_size = 0x7f0600fa;
	public static final int design_tab_text_size_2line = 0x7f0600fb;
	public static final int design_textinput_caption_translate_y = 0x7f0600fc;
	/**
	 * disabled_alpha_material_dark and _light, at 0x107 and 0x108, are separate fields from the
	 * abc_disabled_alpha_material_ pair at 0x2f and 0x30. The two pairs share no value, so one
	 * cannot stand in for the other in a comparison.
	 */
	public static final int disabled_alpha_material_dark = 0x7f060107;
	public static final int disabled_alpha_material_light = 0x7f060108;
	/**
	 * The fastscroll_ trio takes 0x121 to 0x123 with no skip.
	 */
	public static final int fastscroll_default_thickness = 0x7f060121;
	public static final int fastscroll_margin = 0x7f060122;
	public static final int fastscroll_minimum_range = 0x7f060123;
	/**
	 * highlight_ and hint_ together fill 0x135 to 0x13b with no skip. hint_alpha_material_dark
	 * (0x138) precedes hint_pressed_alpha_material_dark (0x13a) since 'a' sorts before 'p'.
	 */
	public static final int highlight_alpha_material_colored = 0x7f060135;
	public static final int highlight_alpha_material_dark = 0x7f060136;
	public static final int highlight_alpha_material_light = 0x7f060137;
	public static final int hint_alpha_material_dark = 0x7f060138;
	public static final int hint_alpha_material_light = 0x7f060139;
	public static final int hint_pressed_alpha_material_dark = 0x7f06013a;
	public static final int hint_pressed_alpha_material_light = 0x7f06013b;
	/**
	 * The three item_touch_helper_ names take 0x17f, 0x180 and 0x181; swipe_escape_max_velocity
	 * sorts before swipe_escape_velocity because 'm' precedes 'v'.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f06017f;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060180;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f060181;
	/**
	 * material_ (0x19b to 0x19f) sorts before mtrl_ because its second character 'a' comes before
	 * 't'.
	 */
	public static final int material_emphasis_disabled = 0x7f06019b;
	public static final int material_emphasis_high_type = 0x7f06019c;
	public static final int material_emphasis_medium = 0x7f06019d;
	public static final int material_text_view_test_line_height = 0x7f06019e;
	public static final int material_text_view_test_line_height_override = 0x7f06019f;
	/**
	 * The mtrl_ block is the longest unbroken run: 163 names from 0x1e7 through 0x289, each
	 * exactly one above the one before. Within it, a name's distance from 0x7f0601e7 equals its
	 * position counted from zero; for example, mtrl_alert_dialog_picker_background_inset at
	 * position 4 is 0x7f0601eb.
	 */
	public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0601e7;
	public static final int mtrl_alert_dialog_background_inset_end = 0x7f0601e8;
	public static final int mtrl_alert_dialog_background_inset_start = 0x7f0601e9;
	public static final int mtrl_alert_dialog_background_inset_top = 0x7f0601ea;
	public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0601eb;
	public static final int mtrl_badge_horizontal_edge_offset = 0x7f0601ec;
	public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0601ed;
	public static final int mtrl_badge_radius = 0x7f0601ee;
	public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0601ef;
	public static final int mtrl_badge_text_size = 0x7f0601f0;
	public static final int mtrl_badge_with_text_radius = 0x7f0601f1;
	/**
	 * mtrl_bottomappbar_fabOffsetEndMode (0x1f2) comes before mtrl_bottomappbar_fab_bottom_margin
	 * (0x1f3). After 'fab' the characters are 'O' and '_', and 'O' has the lower code (0x4f
	 * against 0x5f), so an uppercase letter sorts ahead of the underscore.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0601f2;
	public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0601f3;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0601f4;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0601f5;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0601f6;
	public static final int mtrl_bottomappbar_height = 0x7f0601f7;
	/**
	 * The mtrl_btn_ names fill 0x1f8 to 0x20d. Names that differ only in a trailing word keep
	 * alphabetical order, so padding_bottom, padding_left, padding_right and padding_top take
	 * 0x203 to 0x206 in that order.
	 */
	public static final int mtrl_btn_corner_radius = 0x7f0601f8;
	public static final int mtrl_btn_dialog_btn_min_width = 0x7f0601f9;
	public static final int mtrl_btn_disabled_elevation = 0x7f0601fa;
	public static final int mtrl_btn_disabled_z = 0x7f0601fb;
	public static final int mtrl_btn_elevation = 0x7f0601fc;
	public static final int mtrl_btn_focused_z = 0x7f0601fd;
	public static final int mtrl_btn_hovered_z = 0x7f0601fe;
	public static final int mtrl_btn_icon_btn_padding_left = 0x7f0601ff;
	public static final int mtrl_btn_icon_padding = 0x7f060200;
	public static final int mtrl_btn_inset = 0x7f060201;
	public static final int mtrl_btn_letter_spacing = 0x7f060202;
	public static final int mtrl_btn_padding_bottom = 0x7f060203;
	public static final int mtrl_btn_padding_left = 0x7f060204;
	public static final int mtrl_btn_padding_right = 0x7f060205;
	public static final int mtrl_btn_padding_top = 0x7f060206;
	public static final int mtrl_btn_pressed_z = 0x7f060207;
	public static final int mtrl_btn_stroke_size = 0x7f060208;
	public static final int mtrl_btn_text_btn_icon_padding = 0x7f060209;
	public static final int mtrl_btn_text_btn_padding_left = 0x7f06020a;
	public static final int mtrl_btn_text_btn_padding_right = 0x7f06020b;
	public static final int mtrl_btn_text_size = 0x7f06020c;
	public static final int mtrl_btn_z = 0x7f06020d;
	/**
	 * mtrl_calendar_ spans 0x20e to 0x236, 41 names. The day_ entries precede days_of_week_height
	 * (0x218) because, after 'day', '_' (0x5f) sorts before 's' (0x73).
	 */
	public static final int mtrl_calendar_action_height = 0x7f06020e;
	public static final int mtrl_calendar_action_padding = 0x7f06020f;
	public static final int mtrl_calendar_bottom_padding = 0x7f060210;
	public static final int mtrl_calendar_content_padding = 0x7f060211;
	public static final int mtrl_calendar_day_corner = 0x7f060212;
	public static final int mtrl_calendar_day_height = 0x7f060213;
	public static final int mtrl_calendar_day_horizontal_padding = 0x7f060214;
	public static final int mtrl_calendar_day_today_stroke = 0x7f060215;
	public static final int mtrl_calendar_day_vertical_padding = 0x7f060216;
	public static final int mtrl_calendar_day_width = 0x7f060217;
	public static final int mtrl_calendar_days_of_week_height = 0x7f060218;
	public static final int mtrl_calendar_dialog_background_inset = 0x7f060219;
	public static final int mtrl_calendar_header_content_padding = 0x7f06021a;
	public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f06021b;
	public static final int mtrl_calendar_header_divider_thickness = 0x7f06021c;
	public static final int mtrl_calendar_header_height = 0x7f06021d;
	public static final int mtrl_calendar_header_height_fullscreen = 0x7f06021e;
	public static final int mtrl_calendar_header_selection_line_height = 0x7f06021f;
	public static final int mtrl_calendar_header_text_padding = 0x7f060220;
	public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f060221;
	public static final int mtrl_calendar_header_toggle_margin_top = 0x7f060222;
	public static final int mtrl_calendar_landscape_header_width = 0x7f060223;
	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f060224;
	public static final int mtrl_calendar_month_horizontal_padding = 0x7f060225;
	public static final int mtrl_calendar_month_vertical_padding = 0x7f060226;
	public static final int mtrl_calendar_navigation_bottom_padding = 0x7f060227;
	public static final int mtrl_calendar_navigation_height = 0x7f060228;
	public static final int mtrl_calendar_navigation_top_padding = 0x7f060229;
	public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f06022a;
	/**
	 * selection_baseline_to_top_fullscreen (0x22b) sorts ahead of the selection_text_ names
	 * because 'b' precedes 't'; each _fullscreen name follows the shorter name it extends.
	 */
	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f06022b;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f06022c;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f06022d;
	public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f06022e;
	public static final int mtrl_calendar_text_input_padding_top = 0x7f06022f;
	public static final int mtrl_calendar_title_baseline_to_top = 0x7f060230;
	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f060231;
	public static final int mtrl_calendar_year_corner = 0x7f060232;
	public static final int mtrl_calendar_year_height = 0x7f060233;
	public static final int mtrl_calendar_year_horizontal_padding = 0x7f060234;
	public static final int mtrl_calendar_year_vertical_padding = 0x7f060235;
	public static final int mtrl_calendar_year_width = 0x7f060236;
	/**
	 * mtrl_card_ runs 0x237 to 0x23c, then mtrl_chip_ takes 0x23d and 0x23e, since after 'mtrl_c'
	 * the letter 'a' precedes 'h'.
	 */
	public static final int mtrl_card_checked_icon_margin = 0x7f060237;
	public static final int mtrl_card_checked_icon_size = 0x7f060238;
	public static final int mtrl_card_corner_radius = 0x7f060239;
	public static final int mtrl_card_dragged_z = 0x7f06023a;
	public static final int mtrl_card_elevation = 0x7f06023b;
	public static final int mtrl_card_spacing = 0x7f06023c;
	public static final int mtrl_chip_pressed_translation_z = 0x7f06023d;
	public static final int mtrl_chip_text_size = 0x7f06023e;
	public static final int mtrl_edittext_rectangle_top_offset = 0x7f06023f;
	public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f060240;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f060241;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f060242;
	/**
	 * The 17 mtrl_extended_fab_ names take 0x243 through 0x253. end_padding (0x248) precedes
	 * end_padding_icon (0x249), the shorter prefix name coming first, and start_padding pairs with
	 * start_padding_icon the same way.
	 */
	public static final int mtrl_extended_fab_bottom_padding = 0x7f060243;
	public static final int mtrl_extended_fab_corner_radius = 0x7f060244;
	public static final int mtrl_extended_fab_disabled_elevation = 0x7f060245;
	public static final int mtrl_extended_fab_disabled_translation_z = 0x7f060246;
	public static final int mtrl_extended_fab_elevation = 0x7f060247;
	public static final int mtrl_extended_fab_end_padding = 0x7f060248;
	public static final int mtrl_extended_fab_end_padding_icon = 0x7f060249;
	public static final int mtrl_extended_fab_icon_size = 0x7f06024a;
	public static final int mtrl_extended_fab_icon_text_spacing = 0x7f06024b;
	public static final int mtrl_extended_fab_min_height = 0x7f06024c;
	public static final int mtrl_extended_fab_min_width = 0x7f06024d;
	public static final int mtrl_extended_fab_start_padding = 0x7f06024e;
	public static final int mtrl_extended_fab_start_padding_icon = 0x7f06024f;
	public static final int mtrl_extended_fab_top_padding = 0x7f060250;
	public static final int mtrl_extended_fab_translation_z_base = 0x7f060251;
	public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f060252;
	public static final int mtrl_extended_fab_translation_z_pressed = 0x7f060253;
	/**
	 * mtrl_fab_ follows mtrl_extended_fab_ since 'f' comes after 'e'; its four values are 0x254 to
	 * 0x257.
	 */
	public static final int mtrl_fab_elevation = 0x7f060254;
	public static final int mtrl_fab_min_touch_target = 0x7f060255;
	public static final int mtrl_fab_translation_z_hovered_focused = 0x7f060256;
	public static final int mtrl_fab_translation_z_pressed = 0x7f060257;
	/**
	 * mtrl_high_ripple_ and mtrl_low_ripple_ each hold four names with the same endings, default,
	 * focused, hovered and pressed, in that order. mtrl_large_touch_target at 0x25c sits between
	 * the two sets because 'la' sorts after 'hi' and before 'lo'.
	 */
	public static final int mtrl_high_ripple_default_alpha = 0x7f060258;
	public static final int mtrl_high_ripple_focused_alpha = 0x7f060259;
	public static final int mtrl_high_ripple_hovered_alpha = 0x7f06025a;
	public static final int mtrl_high_ripple_pressed_alpha = 0x7f06025b;
	public static final int mtrl_large_touch_target = 0x7f06025c;
	public static final int mtrl_low_ripple_default_alpha = 0x7f06025d;
	public static final int mtrl_low_ripple_focused_alpha = 0x7f06025e;
	public static final int mtrl_low_ripple_hovered_alpha = 0x7f06025f;
	public static final int mtrl_low_ripple_pressed_alpha = 0x7f060260;
	/**
	 * Three names end in touch_target or touch_target_size, at 0x255, 0x25c and 0x261. They are
	 * separate fields, and nothing here makes their values related.
	 */
	public static final int mtrl_min_touch_target_size = 0x7f060261;
	public static final int mtrl_navigation_elevation = 0x7f060262;
	public static final int mtrl_navigation_item_horizontal_padding = 0x7f060263;
	public static final int mtrl_navigation_item_icon_padding = 0x7f060264;
	public static final int mtrl_navigation_item_icon_size = 0x7f060265;
	public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f060266;
	public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f060267;
	/**
	 * The three mtrl_shape_corner_size_ names are ordered large, medium, small, at 0x268, 0x269
	 * and 0x26a, which is alphabetical order by the word after corner_size_.
	 */
	public static final int mtrl_shape_corner_size_large_component = 0x7f060268;
	public static final int mtrl_shape_corner_size_medium_component = 0x7f060269;
	public static final int mtrl_shape_corner_size_small_component = 0x7f06026a;
	/**
	 * mtrl_slider_ covers 0x26b to 0x274, ten names. label_padding, label_radius and
	 * label_square_side follow one another by their letters after 'label_', as do the three track_
	 * names.
	 */
	public static final int mtrl_slider_halo_radius = 0x7f06026b;
	public static final int mtrl_slider_label_padding = 0x7f06026c;
	public static final int mtrl_slider_label_radius = 0x7f06026d;
	public static final int mtrl_slider_label_square_side = 0x7f06026e;
	public static final int mtrl_slider_thumb_elevation = 0x7f06026f;
	public static final int mtrl_slider_thumb_radius = 0x7f060270;
	public static final int mtrl_slider_track_height = 0x7f060271;
	public static final int mtrl_slider_track_side_padding = 0x7f060272;
	public static final int mtrl_slider_track_top = 0x7f060273;
	public static final int mtrl_slider_widget_height = 0x7f060274;
	/**
	 * mtrl_snackbar_action_text_color_alpha (0x275) and design_snackbar_action_text_color_alpha
	 * (0x7f0600ee) match in every word after their prefix yet hold different values; the prefix a
	 * caller writes decides which int it gets.
	 */
	public static final int mtrl_snackbar_action_text_color_alpha = 0x7f060275;
	public static final int mtrl_snackbar_background_corner_radius = 0x7f060276;
	public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f060277;
	public static final int mtrl_snackbar_margin = 0x7f060278;
	public static final int mtrl_switch_thumb_elevation = 0x7f060279;
	/**
	 * The mtrl_textinput_box_ names run 0x27a to 0x27e. corner_radius_medium precedes
	 * corner_radius_small, and stroke_width_default precedes stroke_width_focused, each decided by
	 * its first letter.
	 */
	public static final int mtrl_textinput_box_corner_radius_medium = 0x7f06027a;
	public static final int mtrl_textinput_box_corner_radius_small = 0x7f06027b;
	public static final int mtrl_textinput_box_label_cutout_padding = 0x7f06027c;
	public static final int mtrl_textinput_box_stroke_width_default = 0x7f06027d;
	public static final int mtrl_textinput_box_stroke_width_focused = 0x7f06027e;
	public static final int mtrl_textinput_counter_margin_start = 0x7f06027f;
	public static final int mtrl_textinput_end_icon_margin_start = 0x7f060280;
	public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f060281;
	public static final int mtrl_textinput_start_icon_margin_end = 0x7f060282;
	public static final int mtrl_toolbar_default_height = 0x7f060283;
	/**
	 * The mtrl_tooltip_ names use mixed case and take 0x284 to 0x288; minHeight precedes minWidth
	 * because 'H' sorts before 'W'.
	 */
	public static final int mtrl_tooltip_arrowSize = 0x7f060284;
	public static final int mtrl_tooltip_cornerSize = 0x7f060285;
	public static final int mtrl_tooltip_minHeight = 0x7f060286;
	public static final int mtrl_tooltip_minWidth = 0x7f060287;
	public static final int mtrl_tooltip_padding = 0x7f060288;
	/**
	 * This is the last mtrl_ value at 0x289; the next constant, notification_action_icon_size,
	 * jumps to 0x2ea.
	 */
	public static final int mtrl_transition_shared_axis_slide_distance = 0x7f060289;
	/**
	 * Even within their own run the notification_ values skip numbers: 0x2ec, 0x2ef, 0x2f0, 0x2f5
	 * and 0x2f6 belong to no name here. Names sharing a prefix still cannot be reached by stepping
	 * from one to the next.
	 */
	public static final int notification_action_icon_size = 0x7f0602ea;
	public static final int notification_action_text_size = 0x7f0602eb;
	public static final int notification_big_circle_margin = 0x7f0602ed;
	public static final int notification_content_margin_start = 0x7f0602ee;
	public static final int notification_large_icon_height = 0x7f0602f1;
	public static final int notification_large_icon_width = 0x7f0602f2;
	public static final int notification_main_column_padding_top = 0x7f0602f3;
	public static final int notification_media_narrow_margin = 0x7f0602f4;
	public static final int notification_right_icon_size = 0x7f0602f7;
	public static final int notification_right_side_padding_top = 0x7f0602f8;
	public static final int notification_small_icon_background_padding = 0x7f0602f9;
	public static final int notification_small_icon_size_as_large = 0x7f0602fa;
	public static final int notification_subtext_size = 0x7f0602fb;
	/**
	 * top_pad (0x2fc) is a prefix of top_pad_large_text, so it takes the lower value and the
	 * longer name follows at 0x2fd.
	 */
	public static final int notification_top_pad = 0x7f0602fc;
	public static final int notification_top_pad_large_text = 0x7f0602fd;
	/**
	 * test_mtrl_calendar_day_cornerSize is declared like every other field, public static final,
	 * so callers see it and get its value in the same way. Its value 0x3bc falls between the
	 * notification_ and tooltip_ runs, because 'te' sorts before 'to'.
	 */
	public static final int test_mtrl_calendar_day_cornerSize = 0x7f0603bc;
	/**
	 * The eight tooltip_ names run 0x3cc to 0x3d3 without a skip; precise_anchor_extra_offset
	 * precedes precise_anchor_threshold because 'e' sorts before 't'.
	 */
	public static final int tooltip_corner_radius = 0x7f0603cc;
	public static final int tooltip_horizontal_padding = 0x7f0603cd;
	public static final int tooltip_margin = 0x7f0603ce;
	public static final int tooltip_precise_anchor_extra_offset = 0x7f0603cf;
	public static final int tooltip_precise_anchor_threshold = 0x7f0603d0;
	public static final int tooltip_vertical_padding = 0x7f0603d1;
	public static final int tooltip_y_offset_non_touch = 0x7f0603d2;
	/**
	 * This field closes the class at 0x7f0603d3, after y_offset_non_touch, since 'n' sorts before
	 * 't'. Across the class, 344 names hold values in a span of 980 numbers from 0x7f060000, so
	 * 636 numbers in that span belong to no name here.
	 */
	public static final int tooltip_y_offset_touch = 0x7f0603d3;
}
