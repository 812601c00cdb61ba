/*
 * Maps dimension resource names to fixed int identifiers, with one public static final field per
 * entry and no methods or other state. Callers read a field by its name and pass the int on
 * wherever a dimension identifier is expected, so the name is the handle in source and the number
 * is what travels at run time. Each field is a compile-time constant, so javac copies its literal
 * into every class that reads it. Editing a value here therefore changes nothing in those callers
 * until they are recompiled as well.
 */
package androidx.appcompat;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but every member is static and an instance would hold nothing.
 */
public final class R$dimen {
  /**
   * Values rise strictly in declaration order, from 2131165184 here to 2131166163 on the last
   * field, so no two names share a number. Any new entry must keep that uniqueness, because two
   * names holding one number would make both lookups return the same dimension.
   */
  public static final int abc_action_bar_content_inset_material = 2131165184;
  
  /**
   * Neighbouring names need not hold neighbouring numbers. This field is 2131165185 and the next
   * is 2131165187, so code must not derive one identifier by adding an offset to another.
   */
  public static final int abc_action_bar_content_inset_with_nav = 2131165185;
  
  public static final int abc_action_bar_default_height_material = 2131165187;
  
  public static final int abc_action_bar_default_padding_end_material = 2131165188;
  
  public static final int abc_action_bar_default_padding_start_material = 2131165189;
  
  public static final int abc_action_bar_elevation_material = 2131165190;
  
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165192;
  
  public static final int abc_action_bar_overflow_padding_end_material = 2131165193;
  
  public static final int abc_action_bar_overflow_padding_start_material = 2131165194;
  
  public static final int abc_action_bar_stacked_max_height = 2131165196;
  
  public static final int abc_action_bar_stacked_tab_max_width = 2131165197;
  
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
  
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165202;
  
  public static final int abc_action_button_min_height_material = 2131165204;
  
  public static final int abc_action_button_min_width_material = 2131165206;
  
  public static final int abc_action_button_min_width_overflow_material = 2131165207;
  
  public static final int abc_alert_dialog_button_bar_height = 2131165208;
  
  public static final int abc_alert_dialog_button_dimen = 2131165209;
  
  public static final int abc_button_inset_horizontal_material = 2131165210;
  
  public static final int abc_button_inset_vertical_material = 2131165211;
  
  public static final int abc_button_padding_horizontal_material = 2131165212;
  
  public static final int abc_button_padding_vertical_material = 2131165213;
  
  public static final int abc_cascading_menus_min_smallest_width = 2131165214;
  
  public static final int abc_config_prefDialogWidth = 2131165215;
  
  public static final int abc_control_corner_material = 2131165216;
  
  public static final int abc_control_inset_material = 2131165217;
  
  public static final int abc_control_padding_material = 2131165218;
  
  public static final int abc_dialog_corner_radius_material = 2131165219;
  
  public static final int abc_dialog_fixed_height_major = 2131165220;
  
  public static final int abc_dialog_fixed_height_minor = 2131165221;
  
  public static final int abc_dialog_fixed_width_major = 2131165222;
  
  public static final int abc_dialog_fixed_width_minor = 2131165223;
  
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165224;
  
  public static final int abc_dialog_list_padding_top_no_title = 2131165225;
  
  public static final int abc_dialog_min_width_major = 2131165226;
  
  public static final int abc_dialog_min_width_minor = 2131165227;
  
  public static final int abc_dialog_padding_material = 2131165228;
  
  public static final int abc_dialog_padding_top_material = 2131165229;
  
  public static final int abc_dialog_title_divider_material = 2131165230;
  
  /**
   * This field and disabled_alpha_material_dark further down differ only by prefix, yet they hold
   * 2131165231 and 2131165447. They are separate entries, and using one in place of the other
   * compiles without complaint because both are plain ints.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165231;
  
  public static final int abc_disabled_alpha_material_light = 2131165232;
  
  public static final int abc_dropdownitem_icon_width = 2131165233;
  
  public static final int abc_dropdownitem_text_padding_left = 2131165234;
  
  public static final int abc_dropdownitem_text_padding_right = 2131165235;
  
  public static final int abc_edit_text_inset_bottom_material = 2131165236;
  
  public static final int abc_edit_text_inset_horizontal_material = 2131165237;
  
  public static final int abc_edit_text_inset_top_material = 2131165238;
  
  public static final int abc_floating_window_z = 2131165239;
  
  public static final int abc_list_item_height_large_material = 2131165240;
  
  public static final int abc_list_item_height_material = 2131165241;
  
  public static final int abc_list_item_height_small_material = 2131165242;
  
  public static final int abc_list_item_padding_horizontal_material = 2131165243;
  
  public static final int abc_panel_menu_list_width = 2131165244;
  
  public static final int abc_progress_bar_height_material = 2131165245;
  
  public static final int abc_search_view_preferred_height = 2131165246;
  
  public static final int abc_search_view_preferred_width = 2131165247;
  
  public static final int abc_seekbar_track_background_height_material = 2131165249;
  
  public static final int abc_seekbar_track_progress_height_material = 2131165250;
  
  public static final int abc_select_dialog_padding_start_material = 2131165251;
  
  public static final int abc_switch_padding = 2131165252;
  
  /**
   * The text-size fields from here through abc_text_size_title_material_toolbar happen to run
   * without gaps, 2131165253 to 2131165270. That run is not a contract, so read each size through
   * its own field rather than by indexing from this one.
   */
  public static final int abc_text_size_body_1_material = 2131165253;
  
  public static final int abc_text_size_body_2_material = 2131165254;
  
  public static final int abc_text_size_button_material = 2131165255;
  
  public static final int abc_text_size_caption_material = 2131165256;
  
  public static final int abc_text_size_display_1_material = 2131165257;
  
  public static final int abc_text_size_display_2_material = 2131165258;
  
  public static final int abc_text_size_display_3_material = 2131165259;
  
  public static final int abc_text_size_display_4_material = 2131165260;
  
  public static final int abc_text_size_headline_material = 2131165261;
  
  public static final int abc_text_size_large_material = 2131165262;
  
  public static final int abc_text_size_medium_material = 2131165263;
  
  public static final int abc_text_size_menu_header_material = 2131165264;
  
  public static final int abc_text_size_menu_material = 2131165265;
  
  public static final int abc_text_size_small_material = 2131165266;
  
  public static final int abc_text_size_subhead_material = 2131165267;
  
  public static final int abc_text_size_subtitle_material_toolbar = 2131165268;
  
  public static final int abc_text_size_title_material = 2131165269;
  
  public static final int abc_text_size_title_material_toolbar = 2131165270;
  
  /**
   * The numbers jump here from 2131165270 to 2131165337. Placement in this file does not imply
   * closeness in value, and the order of declarations carries no meaning beyond the rising
   * numbers.
   */
  public static final int compat_button_inset_horizontal_material = 2131165337;
  
  public static final int compat_button_inset_vertical_material = 2131165338;
  
  public static final int compat_button_padding_horizontal_material = 2131165339;
  
  public static final int compat_button_padding_vertical_material = 2131165340;
  
  public static final int compat_control_corner_material = 2131165341;
  
  public static final int compat_notification_large_icon_max_height = 2131165342;
  
  public static final int compat_notification_large_icon_max_width = 2131165343;
  
  /**
   * This field holds 2131165447 and abc_disabled_alpha_material_dark holds 2131165231. The two
   * share a suffix but not an identifier.
   */
  public static final int disabled_alpha_material_dark = 2131165447;
  
  public static final int disabled_alpha_material_light = 2131165448;
  
  public static final int highlight_alpha_material_colored = 2131165493;
  
  public static final int highlight_alpha_material_dark = 2131165494;
  
  public static final int highlight_alpha_material_light = 2131165495;
  
  public static final int hint_alpha_material_dark = 2131165496;
  
  public static final int hint_alpha_material_light = 2131165497;
  
  public static final int hint_pressed_alpha_material_dark = 2131165498;
  
  public static final int hint_pressed_alpha_material_light = 2131165499;
  
  /**
   * The notification_ entries start at 2131165930 and keep rising but skip values, for example
   * 2131165931 to 2131165933 and 2131165934 to 2131165937.
   */
  public static final int notification_action_icon_size = 2131165930;
  
  public static final int notification_action_text_size = 2131165931;
  
  public static final int notification_big_circle_margin = 2131165933;
  
  public static final int notification_content_margin_start = 2131165934;
  
  public static final int notification_large_icon_height = 2131165937;
  
  public static final int notification_large_icon_width = 2131165938;
  
  public static final int notification_main_column_padding_top = 2131165939;
  
  public static final int notification_media_narrow_margin = 2131165940;
  
  public static final int notification_right_icon_size = 2131165943;
  
  public static final int notification_right_side_padding_top = 2131165944;
  
  public static final int notification_small_icon_background_padding = 2131165945;
  
  public static final int notification_small_icon_size_as_large = 2131165946;
  
  public static final int notification_subtext_size = 2131165947;
  
  public static final int notification_top_pad = 2131165948;
  
  public static final int notification_top_pad_large_text = 2131165949;
  
  /**
   * The eight tooltip_ fields run without gaps from 2131166156 to 2131166163. As elsewhere, each
   * should be reached by name, since the spacing is not guaranteed.
   */
  public static final int tooltip_corner_radius = 2131166156;
  
  public static final int tooltip_horizontal_padding = 2131166157;
  
  public static final int tooltip_margin = 2131166158;
  
  public static final int tooltip_precise_anchor_extra_offset = 2131166159;
  
  public static final int tooltip_precise_anchor_threshold = 2131166160;
  
  public static final int tooltip_vertical_padding = 2131166161;
  
  public static final int tooltip_y_offset_non_touch = 2131166162;
  
  /**
   * This is the highest value in the class, 2131166163, which lies below the lowest value in
   * R$drawable, 2131230775. A dimension identifier and a drawable identifier from these two
   * classes therefore never hold the same number.
   */
  public static final int tooltip_y_offset_touch = 2131166163;
}
