/*
 * Maps drawable resource names to fixed int identifiers, with one public static final field per
 * entry and no methods or shared state. Values rise strictly from 2131230775 to 2131232092, and
 * the whole range sits above every value in R$dimen, so an int taken from one class never equals
 * one taken from the other. Each field is a compile-time constant that javac copies into every
 * reading class, so a changed value reaches callers only once they are recompiled.
 */
package androidx.appcompat;

/**
 * Declared final, and because no constructor is written it gets Java's default public one. Since
 * every member is static, an instance would carry nothing.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the class. Because values only rise from here, each name maps to
   * exactly one number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230775;
  
  public static final int abc_action_bar_item_background_material = 2131230776;
  
  public static final int abc_btn_borderless_material = 2131230777;
  
  /**
   * This field and the _anim field below hold 2131230778 and 2131230779. Choosing the wrong one is
   * not caught when compiling, because both are plain ints.
   */
  public static final int abc_btn_check_material = 2131230778;
  
  public static final int abc_btn_check_material_anim = 2131230779;
  
  /**
   * The digits in the name are not an offset. The _015 field is 2131230781, one more than this one
   * at 2131230780, not fifteen more.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230780;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230781;
  
  public static final int abc_btn_colored_material = 2131230782;
  
  public static final int abc_btn_default_mtrl_shape = 2131230783;
  
  public static final int abc_btn_radio_material = 2131230784;
  
  public static final int abc_btn_radio_material_anim = 2131230785;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230786;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230787;
  
  /**
   * As above, the suffix 00012 on the next field does not add eleven. The two fields hold
   * 2131230788 and 2131230789.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230788;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230789;
  
  public static final int abc_cab_background_internal_bg = 2131230790;
  
  public static final int abc_cab_background_top_material = 2131230791;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230792;
  
  public static final int abc_control_background_material = 2131230793;
  
  public static final int abc_dialog_material_background = 2131230794;
  
  public static final int abc_edit_text_material = 2131230795;
  
  public static final int abc_ic_ab_back_material = 2131230796;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230797;
  
  public static final int abc_ic_clear_material = 2131230798;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230799;
  
  public static final int abc_ic_go_search_api_material = 2131230800;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230801;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230802;
  
  public static final int abc_ic_menu_overflow_material = 2131230803;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230804;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230805;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230806;
  
  public static final int abc_ic_search_api_material = 2131230807;
  
  /**
   * The pixel sizes in these star names do not appear in the numbers. The 16dp, 36dp and 48dp
   * fields are simply 2131230808, 2131230809 and 2131230810.
   */
  public static final int abc_ic_star_black_16dp = 2131230808;
  
  public static final int abc_ic_star_black_36dp = 2131230809;
  
  public static final int abc_ic_star_black_48dp = 2131230810;
  
  public static final int abc_ic_star_half_black_16dp = 2131230811;
  
  public static final int abc_ic_star_half_black_36dp = 2131230812;
  
  public static final int abc_ic_star_half_black_48dp = 2131230813;
  
  public static final int abc_ic_voice_search_api_material = 2131230814;
  
  public static final int abc_item_background_holo_dark = 2131230815;
  
  public static final int abc_item_background_holo_light = 2131230816;
  
  public static final int abc_list_divider_material = 2131230817;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230818;
  
  public static final int abc_list_focused_holo = 2131230819;
  
  public static final int abc_list_longpressed_holo = 2131230820;
  
  public static final int abc_list_pressed_holo_dark = 2131230821;
  
  public static final int abc_list_pressed_holo_light = 2131230822;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230823;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230824;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230825;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230826;
  
  public static final int abc_list_selector_holo_dark = 2131230827;
  
  public static final int abc_list_selector_holo_light = 2131230828;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230829;
  
  public static final int abc_popup_background_mtrl_mult = 2131230830;
  
  public static final int abc_ratingbar_indicator_material = 2131230831;
  
  public static final int abc_ratingbar_material = 2131230832;
  
  public static final int abc_ratingbar_small_material = 2131230833;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230834;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230835;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230836;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230837;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230838;
  
  public static final int abc_seekbar_thumb_material = 2131230839;
  
  public static final int abc_seekbar_tick_mark_material = 2131230840;
  
  public static final int abc_seekbar_track_material = 2131230841;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230842;
  
  public static final int abc_spinner_textfield_background_material = 2131230843;
  
  public static final int abc_switch_thumb_material = 2131230844;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230845;
  
  public static final int abc_tab_indicator_material = 2131230846;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230847;
  
  public static final int abc_text_cursor_material = 2131230848;
  
  /**
   * The handles come in dark and light pairs with the dark field first, running 2131230849 to
   * 2131230854. Each variant must still be read through its own field.
   */
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230849;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230850;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230851;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230852;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230853;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230854;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230855;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230856;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230857;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230858;
  
  public static final int abc_textfield_search_material = 2131230859;
  
  public static final int abc_vector_test = 2131230860;
  
  /**
   * The numbers jump here to 2131231034 and then skip from 2131231035 to 2131231037, so
   * neighbouring checkbox fields cannot be reached from one another by arithmetic.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231034;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231035;
  
  public static final int btn_checkbox_unchecked_mtrl = 2131231037;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231038;
  
  /**
   * The four radio-button fields run without gaps, 2131231051 to 2131231054. The off and on states
   * and their two animations are each a separate identifier.
   */
  public static final int btn_radio_off_mtrl = 2131231051;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231052;
  
  public static final int btn_radio_on_mtrl = 2131231053;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231054;
  
  /**
   * The notification entries run 2131231824 to 2131231831, then skip to 2131231835 at
   * notification_template_icon_bg.
   */
  public static final int notification_action_background = 2131231824;
  
  public static final int notification_bg = 2131231825;
  
  public static final int notification_bg_low = 2131231826;
  
  public static final int notification_bg_low_normal = 2131231827;
  
  public static final int notification_bg_low_pressed = 2131231828;
  
  public static final int notification_bg_normal = 2131231829;
  
  public static final int notification_bg_normal_pressed = 2131231830;
  
  public static final int notification_icon_background = 2131231831;
  
  public static final int notification_template_icon_bg = 2131231835;
  
  public static final int notification_template_icon_low_bg = 2131231836;
  
  public static final int notification_tile_bg = 2131231837;
  
  public static final int notify_panel_notification_icon_bg = 2131231838;
  
  /**
   * The last two fields, 2131232091 and 2131232092, are the highest values in this class and in
   * either class here.
   */
  public static final int tooltip_frame_dark = 2131232091;
  
  public static final int tooltip_frame_light = 2131232092;
}
