/*
 * Maps dimension resource names to the fixed int IDs of an Android resource table, so code can
 * name a size, padding, radius, elevation or similar value by constant instead of looking it up by
 * string. The class holds no mutable state and no methods. Each field is a public static final int
 * that callers pass to platform calls such as Resources.getDimension, getDimensionPixelSize or
 * getDimensionPixelOffset, which resolve the ID against the current configuration. Every ID here
 * starts with 0x7f07, so the IDs share their top two bytes and differ only in the low 16 bits.
 */
package miui.browser.permission;

/**
 * Declared final and holding only constants, so nothing here changes at runtime and fields are
 * read statically. Android packs a resource ID as package byte, type byte and 16-bit entry index,
 * so 0x7f070000 splits into 0x7f, 0x07 and 0x0000. As a signed int it is 2131165184, which stays
 * positive because the top bit is clear. Because these are compile-time constants, javac copies
 * each value into every class that reads it, so any class compiled against one set of IDs must be
 * recompiled whenever the table's IDs change.
 */
public final class R$dimen {
    /**
     * First entry, index 0: (0x7f << 24) | (0x07 << 16) | 0x0000 gives 0x7f070000. If a lookup
     * passes an ID the loaded resource table does not hold, it throws Resources.NotFoundException
     * rather than returning zero.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070000;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070001;
    /**
     * The entry index jumps from 0x0001 to 0x0003 here, so IDs are not consecutive. Code must
     * never derive one ID from another by adding an offset; always reference the named field.
     */
    public static final int abc_action_bar_default_height_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
    public static final int abc_action_bar_elevation_material = 0x7f070006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070008;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070009;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000a;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000c;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000d;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070012;
    public static final int abc_action_button_min_height_material = 0x7f070014;
    public static final int abc_action_button_min_width_material = 0x7f070016;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070017;
    /**
     * Entries 0x18 and 0x19, that is 24 and 25, are adjacent because the names sort next to each
     * other, not because the values relate.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f070018;
    public static final int abc_alert_dialog_button_dimen = 0x7f070019;
    public static final int abc_button_inset_horizontal_material = 0x7f07001a;
    public static final int abc_button_inset_vertical_material = 0x7f07001b;
    public static final int abc_button_padding_horizontal_material = 0x7f07001c;
    public static final int abc_button_padding_vertical_material = 0x7f07001d;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f07001e;
    /**
     * The camelCase tail of this name sits among snake_case names. Plain character order still
     * places it: "con" plus 'f' sorts before "con" plus 't', so it lands between abc_button_ and
     * abc_control_.
     */
    public static final int abc_config_prefDialogWidth = 0x7f07001f;
    public static final int abc_control_corner_material = 0x7f070020;
    public static final int abc_control_inset_material = 0x7f070021;
    public static final int abc_control_padding_material = 0x7f070022;
    public static final int abc_dialog_corner_radius_material = 0x7f070023;
    public static final int abc_dialog_fixed_height_major = 0x7f070024;
    public static final int abc_dialog_fixed_height_minor = 0x7f070025;
    public static final int abc_dialog_fixed_width_major = 0x7f070026;
    public static final int abc_dialog_fixed_width_minor = 0x7f070027;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070028;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070029;
    public static final int abc_dialog_min_width_major = 0x7f07002a;
    public static final int abc_dialog_min_width_minor = 0x7f07002b;
    public static final int abc_dialog_padding_material = 0x7f07002c;
    public static final int abc_dialog_padding_top_material = 0x7f07002d;
    public static final int abc_dialog_title_divider_material = 0x7f07002e;
    /**
     * The dark and light variants have neighbouring IDs 0x7f07002f and 0x7f070030. The caller
     * picks one by choosing the field, because this class does no theme switching of its own.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07002f;
    public static final int abc_disabled_alpha_material_light = 0x7f070030;
    public static final int abc_dropdownitem_icon_width = 0x7f070031;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070032;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070033;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070034;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070035;
    public static final int abc_edit_text_inset_top_material = 0x7f070036;
    public static final int abc_floating_window_z = 0x7f070037;
    public static final int abc_list_item_height_large_material = 0x7f070038;
    public static final int abc_list_item_height_material = 0x7f070039;
    public static final int abc_list_item_height_small_material = 0x7f07003a;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07003b;
    public static final int abc_panel_menu_list_width = 0x7f07003c;
    public static final int abc_progress_bar_height_material = 0x7f07003d;
    public static final int abc_search_view_preferred_height = 0x7f07003e;
    public static final int abc_search_view_preferred_width = 0x7f07003f;
    public static final int abc_seekbar_track_background_height_material = 0x7f070041;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070042;
    public static final int abc_select_dialog_padding_start_material = 0x7f070043;
    public static final int abc_switch_padding = 0x7f070044;
    /**
     * Eighteen text-size entries fill the unbroken range 0x7f070045 to 0x7f070056, entries 69 to
     * 86. A size read with getDimensionPixelSize is already in device pixels, so it belongs in
     * TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size); the one-argument form would treat
     * the number as sp and scale it a second time.
     */
    public static final int abc_text_size_body_1_material = 0x7f070045;
    public static final int abc_text_size_body_2_material = 0x7f070046;
    public static final int abc_text_size_button_material = 0x7f070047;
    public static final int abc_text_size_caption_material = 0x7f070048;
    public static final int abc_text_size_display_1_material = 0x7f070049;
    public static final int abc_text_size_display_2_material = 0x7f07004a;
    public static final int abc_text_size_display_3_material = 0x7f07004b;
    public static final int abc_text_size_display_4_material = 0x7f07004c;
    public static final int abc_text_size_headline_material = 0x7f07004d;
    public static final int abc_text_size_large_material = 0x7f07004e;
    public static final int abc_text_size_medium_material = 0x7f07004f;
    public static final int abc_text_size_menu_header_material = 0x7f070050;
    public static final int abc_text_size_menu_material = 0x7f070051;
    public static final int abc_text_size_small_material = 0x7f070052;
    public static final int abc_text_size_subhead_material = 0x7f070053;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070054;
    public static final int abc_text_size_title_material = 0x7f070055;
    public static final int abc_text_size_title_material_toolbar = 0x7f070056;
    /**
     * Entry 0x58, that is 88, follows the last abc_ entry at 86, so name order carries straight on
     * past the prefix boundary.
     */
    public static final int action_bar_size = 0x7f070058;
    public static final int appcompat_dialog_background_inset = 0x7f070061;
    /**
     * The three cardview_ IDs run 0x72 to 0x74, entries 114 to 116, in the same ascending order as
     * their names.
     */
    public static final int cardview_compat_inset_shadow = 0x7f070072;
    public static final int cardview_default_elevation = 0x7f070073;
    public static final int cardview_default_radius = 0x7f070074;
    /**
     * The compat_ run covers 0x99 to 0x9f, entries 153 to 159, and holds seven fields. Its names
     * resemble the abc_button_ and abc_control_ ones, but the IDs are distinct, so swapping one
     * field for the other reads a different resource.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070099;
    public static final int compat_button_inset_vertical_material = 0x7f07009a;
    public static final int compat_button_padding_horizontal_material = 0x7f07009b;
    public static final int compat_button_padding_vertical_material = 0x7f07009c;
    public static final int compat_control_corner_material = 0x7f07009d;
    public static final int compat_notification_large_icon_max_height = 0x7f07009e;
    public static final int compat_notification_large_icon_max_width = 0x7f07009f;
    /**
     * A single entry at index 0xcc, that is 204. Its generic name tells nothing about its unit, so
     * check how the resource itself is defined before choosing a rounding or non-rounding read.
     */
    public static final int default_dimension = 0x7f0700cc;
    /**
     * The design_ run spans 0xcf to 0xfc, entries 207 to 252, with no gap: 252 - 207 + 1 = 46
     * fields, matching the 46 declarations that follow.
     */
    public static final int design_appbar_elevation = 0x7f0700cf;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0700d0;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0700d1;
    public static final int design_bottom_navigation_active_text_size = 0x7f0700d2;
    public static final int design_bottom_navigation_elevation = 0x7f0700d3;
    public static final int design_bottom_navigation_height = 0x7f0700d4;
    public static final int design_bottom_navigation_icon_size = 0x7f0700d5;
    public static final int design_bottom_navigation_item_max_width = 0x7f0700d6;
    public static final int design_bottom_navigation_item_min_width = 0x7f0700d7;
    public static final int design_bottom_navigation_margin = 0x7f0700d8;
    public static final int design_bottom_navigation_shadow_height = 0x7f0700d9;
    public static final int design_bottom_navigation_text_size = 0x7f0700da;
    public static final int design_bottom_sheet_elevation = 0x7f0700db;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0700dc;
    public static final int design_bottom_sheet_peek_height_min = 0x7f0700dd;
    /**
     * For pixel sizes such as these, getDimensionPixelSize rounds and keeps any nonzero value at
     * least 1 pixel, while getDimensionPixelOffset truncates. A 0.4 px value therefore reads as 1
     * or as 0 depending on which call is used.
     */
    public static final int design_fab_border_width = 0x7f0700de;
    public static final int design_fab_elevation = 0x7f0700df;
    public static final int design_fab_image_size = 0x7f0700e0;
    public static final int design_fab_size_mini = 0x7f0700e1;
    public static final int design_fab_size_normal = 0x7f0700e2;
    public static final int design_fab_translation_z_hovered_focused = 0x7f0700e3;
    public static final int design_fab_translation_z_pressed = 0x7f0700e4;
    public static final int design_navigation_elevation = 0x7f0700e5;
    public static final int design_navigation_icon_padding = 0x7f0700e6;
    public static final int design_navigation_icon_size = 0x7f0700e7;
    public static final int design_navigation_item_horizontal_padding = 0x7f0700e8;
    public static final int design_navigation_item_icon_padding = 0x7f0700e9;
    public static final int design_navigation_max_width = 0x7f0700ea;
    public static final int design_navigation_padding_bottom = 0x7f0700eb;
    public static final int design_navigation_separator_vertical_padding = 0x7f0700ec;
    /**
     * For fields named as an alpha, this class records no unit. If the stored value is a plain
     * fraction, a pixel-rounding read would discard it, so the call must match how the resource is
     * declared.
     */
    public static final int design_snackbar_action_inline_max_width = 0x7f0700ed;
    public static final int design_snackbar_action_text_color_alpha = 0x7f0700ee;
    public static final int design_snackbar_background_corner_radius = 0x7f0700ef;
    public static final int design_snackbar_elevation = 0x7f0700f0;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700f1;
    public static final int design_snackbar_max_width = 0x7f0700f2;
    public static final int design_snackbar_min_width = 0x7f0700f3;
    public static final int design_snackbar_padding_horizontal = 0x7f0700f4;
    public static final int design_snackbar_padding_vertical = 0x7f0700f5;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0700f6;
    public static final int design_snackbar_text_size = 0x7f0700f7;
    /**
     * The single-line and two-line tab text sizes are separate IDs, 0xfa and 0xfb. Whatever code
     * shows a tab must pick the field for its own line count, because nothing here chooses between
     * them.
     */
    public static final int design_tab_max_width = 0x7f0700f8;
    public static final int design_tab_scrollable_min_width = 0x7f0700f9;
    public static final int design_tab_text_size = 0x7f0700fa;
    public static final int design_tab_text_size_2line = 0x7f0700fb;
    public static final int design_textinput_caption_translate_y = 0x7f0700fc;
    /**
     * These two share a name tail with the abc_ pair at 0x2f and 0x30 but sit at 0x107 and 0x108,
     * entries 263 and 264. They are separate resources, and reading one never yields the other's
     * ID.
     */
    public static final int disabled_alpha_material_dark = 0x7f070107;
    public static final int disabled_alpha_material_light = 0x7f070108;
    /**
     * The three fastscroll_ IDs run 0x121 to 0x123, entries 289 to 291.
     */
    public static final int fastscroll_default_thickness = 0x7f070121;
    public static final int fastscroll_margin = 0x7f070122;
    public static final int fastscroll_minimum_range = 0x7f070123;
    /**
     * Seven alpha-named entries run unbroken from 0x135 to 0x13b, entries 309 to 315, with dark,
     * light and colored variants kept apart by ID.
     */
    public static final int highlight_alpha_material_colored = 0x7f070135;
    public static final int highlight_alpha_material_dark = 0x7f070136;
    public static final int highlight_alpha_material_light = 0x7f070137;
    public static final int hint_alpha_material_dark = 0x7f070138;
    public static final int hint_alpha_material_light = 0x7f070139;
    public static final int hint_pressed_alpha_material_dark = 0x7f07013a;
    public static final int hint_pressed_alpha_material_light = 0x7f07013b;
    /**
     * getDimension returns a float already multiplied by display density, so velocity-like values
     * read here come back in pixels per unit of time, not in dp.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07017f;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070180;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070181;
    /**
     * The material_ entries run 0x19b to 0x19f, entries 411 to 415, covering the emphasis names
     * and the two line-height names below them.
     */
    public static final int material_emphasis_disabled = 0x7f07019b;
    public static final int material_emphasis_high_type = 0x7f07019c;
    public static final int material_emphasis_medium = 0x7f07019d;
    public static final int material_text_view_test_line_height = 0x7f07019e;
    public static final int material_text_view_test_line_height_override = 0x7f07019f;
    /**
     * The mtrl_ run is the longest block, 0x1e7 to 0x289, entries 487 to 649: 649 - 487 + 1 = 163
     * fields with no gap in the index.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0701e7;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0701e8;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0701e9;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0701ea;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0701eb;
    /**
     * The six badge entries run 0x1ec to 0x1f1, entries 492 to 497.
     */
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0701ec;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0701ed;
    public static final int mtrl_badge_radius = 0x7f0701ee;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0701ef;
    public static final int mtrl_badge_text_size = 0x7f0701f0;
    public static final int mtrl_badge_with_text_radius = 0x7f0701f1;
    /**
     * The capital O sorts before the underscore because 'O' is 79 and '_' is 95 in ASCII. That is
     * why fabOffsetEndMode precedes fab_bottom_margin and takes the lower ID, 0x1f2.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0701f2;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0701f3;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0701f4;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0701f5;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0701f6;
    public static final int mtrl_bottomappbar_height = 0x7f0701f7;
    /**
     * Twenty-two mtrl_btn_ entries fill 0x1f8 to 0x20d, entries 504 to 525. Elevation and z names
     * share the same dimen type byte, so only the field name tells them apart.
     */
    public static final int mtrl_btn_corner_radius = 0x7f0701f8;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0701f9;
    public static final int mtrl_btn_disabled_elevation = 0x7f0701fa;
    public static final int mtrl_btn_disabled_z = 0x7f0701fb;
    public static final int mtrl_btn_elevation = 0x7f0701fc;
    public static final int mtrl_btn_focused_z = 0x7f0701fd;
    public static final int mtrl_btn_hovered_z = 0x7f0701fe;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0701ff;
    public static final int mtrl_btn_icon_padding = 0x7f070200;
    public static final int mtrl_btn_inset = 0x7f070201;
    public static final int mtrl_btn_letter_spacing = 0x7f070202;
    public static final int mtrl_btn_padding_bottom = 0x7f070203;
    public static final int mtrl_btn_padding_left = 0x7f070204;
    public static final int mtrl_btn_padding_right = 0x7f070205;
    public static final int mtrl_btn_padding_top = 0x7f070206;
    public static final int mtrl_btn_pressed_z = 0x7f070207;
    public static final int mtrl_btn_stroke_size = 0x7f070208;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070209;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f07020a;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f07020b;
    public static final int mtrl_btn_text_size = 0x7f07020c;
    public static final int mtrl_btn_z = 0x7f07020d;
    /**
     * The calendar entries are one unbroken run from 0x20e to 0x236, entries 526 to 566, which
     * makes 41 fields.
     */
    public static final int mtrl_calendar_action_height = 0x7f07020e;
    public static final int mtrl_calendar_action_padding = 0x7f07020f;
    public static final int mtrl_calendar_bottom_padding = 0x7f070210;
    public static final int mtrl_calendar_content_padding = 0x7f070211;
    public static final int mtrl_calendar_day_corner = 0x7f070212;
    public static final int mtrl_calendar_day_height = 0x7f070213;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f070214;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070215;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070216;
    public static final int mtrl_calendar_day_width = 0x7f070217;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070218;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070219;
    public static final int mtrl_calendar_header_content_padding = 0x7f07021a;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f07021b;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f07021c;
    public static final int mtrl_calendar_header_height = 0x7f07021d;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f07021e;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07021f;
    public static final int mtrl_calendar_header_text_padding = 0x7f070220;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f070221;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f070222;
    public static final int mtrl_calendar_landscape_header_width = 0x7f070223;
    /**
     * This name is long but still a single resource ID, 0x224, that is 548. Its value is read like
     * any other dimension here, with no special handling in this class.
     */
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070224;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f070225;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f070226;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070227;
    public static final int mtrl_calendar_navigation_height = 0x7f070228;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070229;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f07022a;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f07022b;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f07022c;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f07022d;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07022e;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f07022f;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f070230;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070231;
    public static final int mtrl_calendar_year_corner = 0x7f070232;
    public static final int mtrl_calendar_year_height = 0x7f070233;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f070234;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f070235;
    public static final int mtrl_calendar_year_width = 0x7f070236;
    /**
     * The six mtrl_card_ IDs run 0x237 to 0x23c, entries 567 to 572.
     */
    public static final int mtrl_card_checked_icon_margin = 0x7f070237;
    public static final int mtrl_card_checked_icon_size = 0x7f070238;
    public static final int mtrl_card_corner_radius = 0x7f070239;
    public static final int mtrl_card_dragged_z = 0x7f07023a;
    public static final int mtrl_card_elevation = 0x7f07023b;
    public static final int mtrl_card_spacing = 0x7f07023c;
    public static final int mtrl_chip_pressed_translation_z = 0x7f07023d;
    public static final int mtrl_chip_text_size = 0x7f07023e;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f07023f;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f070240;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f070241;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f070242;
    /**
     * Seventeen extended-fab entries run unbroken from 0x243 to 0x253, entries 579 to 595. They
     * are distinct from the plain mtrl_fab_ entries that follow, so each variant reads its own
     * values.
     */
    public static final int mtrl_extended_fab_bottom_padding = 0x7f070243;
    public static final int mtrl_extended_fab_corner_radius = 0x7f070244;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f070245;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070246;
    public static final int mtrl_extended_fab_elevation = 0x7f070247;
    public static final int mtrl_extended_fab_end_padding = 0x7f070248;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070249;
    public static final int mtrl_extended_fab_icon_size = 0x7f07024a;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f07024b;
    public static final int mtrl_extended_fab_min_height = 0x7f07024c;
    public static final int mtrl_extended_fab_min_width = 0x7f07024d;
    public static final int mtrl_extended_fab_start_padding = 0x7f07024e;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f07024f;
    public static final int mtrl_extended_fab_top_padding = 0x7f070250;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f070251;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f070252;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f070253;
    /**
     * The four mtrl_fab_ entries run 0x254 to 0x257, entries 596 to 599.
     */
    public static final int mtrl_fab_elevation = 0x7f070254;
    public static final int mtrl_fab_min_touch_target = 0x7f070255;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070256;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070257;
    /**
     * The high_ and low_ ripple entries are split by mtrl_large_touch_target at 0x25c, because IDs
     * follow alphabetical name order, not grouping by meaning.
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f070258;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070259;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f07025a;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f07025b;
    public static final int mtrl_large_touch_target = 0x7f07025c;
    public static final int mtrl_low_ripple_default_alpha = 0x7f07025d;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f07025e;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f07025f;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f070260;
    /**
     * Entry 0x261, that is 609, is a separate resource from mtrl_fab_min_touch_target at 0x255,
     * even though the names overlap.
     */
    public static final int mtrl_min_touch_target_size = 0x7f070261;
    public static final int mtrl_navigation_elevation = 0x7f070262;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070263;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070264;
    public static final int mtrl_navigation_item_icon_size = 0x7f070265;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070266;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070267;
    /**
     * Large, medium and small take 0x268, 0x269 and 0x26a in name order. That order is not an
     * order of size, so no comparison may rely on the ID values.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f070268;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f070269;
    public static final int mtrl_shape_corner_size_small_component = 0x7f07026a;
    /**
     * The ten slider entries run unbroken from 0x26b to 0x274, entries 619 to 628.
     */
    public static final int mtrl_slider_halo_radius = 0x7f07026b;
    public static final int mtrl_slider_label_padding = 0x7f07026c;
    public static final int mtrl_slider_label_radius = 0x7f07026d;
    public static final int mtrl_slider_label_square_side = 0x7f07026e;
    public static final int mtrl_slider_thumb_elevation = 0x7f07026f;
    public static final int mtrl_slider_thumb_radius = 0x7f070270;
    public static final int mtrl_slider_track_height = 0x7f070271;
    public static final int mtrl_slider_track_side_padding = 0x7f070272;
    public static final int mtrl_slider_track_top = 0x7f070273;
    public static final int mtrl_slider_widget_height = 0x7f070274;
    /**
     * Snackbar values under mtrl_ at 0x275 to 0x278 are separate from the design_snackbar_ ones at
     * 0xed to 0xf7, so the two sets can be read independently.
     */
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070275;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f070276;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f070277;
    public static final int mtrl_snackbar_margin = 0x7f070278;
    public static final int mtrl_switch_thumb_elevation = 0x7f070279;
    /**
     * Nine textinput entries run from 0x27a to 0x282, entries 634 to 642.
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07027a;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f07027b;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f07027c;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f07027d;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07027e;
    public static final int mtrl_textinput_counter_margin_start = 0x7f07027f;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070280;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070281;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f070282;
    public static final int mtrl_toolbar_default_height = 0x7f070283;
    /**
     * The camelCase tooltip names, such as arrowSize, sort among themselves by character, and 'a'
     * < 'c' < 'm' < 'p' gives 0x284 to 0x288.
     */
    public static final int mtrl_tooltip_arrowSize = 0x7f070284;
    public static final int mtrl_tooltip_cornerSize = 0x7f070285;
    public static final int mtrl_tooltip_minHeight = 0x7f070286;
    public static final int mtrl_tooltip_minWidth = 0x7f070287;
    public static final int mtrl_tooltip_padding = 0x7f070288;
    /**
     * Last mtrl_ entry, at 0x289, that is 649.
     */
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070289;
    /**
     * The fifteen notification_ entries span index values 0x2ea to 0x2fd, that is 746 to 765,
     * twenty values in all, so several index values in this range belong to no field here.
     */
    public static final int notification_action_icon_size = 0x7f0702ea;
    public static final int notification_action_text_size = 0x7f0702eb;
    public static final int notification_big_circle_margin = 0x7f0702ed;
    public static final int notification_content_margin_start = 0x7f0702ee;
    public static final int notification_large_icon_height = 0x7f0702f1;
    public static final int notification_large_icon_width = 0x7f0702f2;
    public static final int notification_main_column_padding_top = 0x7f0702f3;
    public static final int notification_media_narrow_margin = 0x7f0702f4;
    public static final int notification_right_icon_size = 0x7f0702f7;
    public static final int notification_right_side_padding_top = 0x7f0702f8;
    public static final int notification_small_icon_background_padding = 0x7f0702f9;
    public static final int notification_small_icon_size_as_large = 0x7f0702fa;
    public static final int notification_subtext_size = 0x7f0702fb;
    public static final int notification_top_pad = 0x7f0702fc;
    public static final int notification_top_pad_large_text = 0x7f0702fd;
    /**
     * The six preference_ entries lie between 0x316 and 0x322, entries 790 to 802, and their
     * indices are not consecutive.
     */
    public static final int preference_category_padding_start = 0x7f070316;
    public static final int preference_icon_minWidth = 0x7f07031a;
    public static final int preference_no_icon_padding_start = 0x7f07031f;
    public static final int preference_seekbar_padding_end = 0x7f070320;
    public static final int preference_seekbar_padding_start = 0x7f070321;
    public static final int preference_seekbar_value_width = 0x7f070322;
    /**
     * The four subtitle_ entries run 0x372 to 0x375, entries 882 to 885.
     */
    public static final int subtitle_corner_radius = 0x7f070372;
    public static final int subtitle_outline_width = 0x7f070373;
    public static final int subtitle_shadow_offset = 0x7f070374;
    public static final int subtitle_shadow_radius = 0x7f070375;
    /**
     * Single entry at 0x3bc, that is 956. The camelCase cornerSize sorts the same way as the other
     * mixed-case names above.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f0703bc;
    /**
     * The eight tooltip_ entries run unbroken from 0x3cc to 0x3d3, entries 972 to 979.
     */
    public static final int tooltip_corner_radius = 0x7f0703cc;
    public static final int tooltip_horizontal_padding = 0x7f0703cd;
    public static final int tooltip_margin = 0x7f0703ce;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0703cf;
    public static final int tooltip_precise_anchor_threshold = 0x7f0703d0;
    public static final int tooltip_vertical_padding = 0x7f0703d1;
    public static final int tooltip_y_offset_non_touch = 0x7f0703d2;
    /**
     * The highest ID, 0x7f0703d3, has entry index 979, well inside the 16-bit limit of 65535 that
     * the ID layout allows per type.
     */
    public static final int tooltip_y_offset_touch = 0x7f0703d3;
}
