/*
 * Declares integer identifiers for drawable resources, one public static final int per name, so
 * other code can name a drawable by a Java constant. The class has no state beyond its 370
 * constants and no methods, so there is no call order to respect. A caller reads a field and uses
 * its value. Every value shares the upper half 0x7F08. The fields are listed in ascending value
 * order, which in this class matches the alphabetical order of their names. The values are sparse
 * between 0x7F080037 and 0x7F08055C, so a name cannot be worked out from a number, or a number
 * from a name.
 */
package miui.globalbrowser.ui;

/**
 * Every field is a compile-time constant of a primitive type, so Java copies its value into each
 * class that reads it. Changing a number here does not reach callers compiled earlier until they
 * are rebuilt too. The class is final and declares only fields, so it has no behaviour to override
 * and no initialisation order to respect.
 */
public final class R$drawable {
    /**
     * Under the platform's resource-ID layout 0xPPTTEEEE, the low 16 bits are the entry index:
     * here 0x0037, or 55, the smallest in the class. The 86 abc_-prefixed fields from this one
     * through abc_vector_test run without a break from 0x37 to 0x8C (55 to 140), one step per
     * field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7F080037;
    public static final int abc_action_bar_item_background_material = 0x7F080038;
    public static final int abc_btn_borderless_material = 0x7F080039;
    public static final int abc_btn_check_material = 0x7F08003A;
    public static final int abc_btn_check_material_anim = 0x7F08003B;
    /**
     * The trailing digit groups such as _000 and _015 belong only to the names. These two fields
     * differ in value by one (0x3C and 0x3D), not by fifteen, so the suffix has no arithmetic
     * meaning for the ID.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7F08003C;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7F08003D;
    public static final int abc_btn_colored_material = 0x7F08003E;
    public static final int abc_btn_default_mtrl_shape = 0x7F08003F;
    public static final int abc_btn_radio_material = 0x7F080040;
    public static final int abc_btn_radio_material_anim = 0x7F080041;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F080042;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F080043;
    /**
     * The same holds for _00001 and _00012: 0x44 and 0x45 are adjacent, although the suffixes
     * differ by eleven.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F080044;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F080045;
    public static final int abc_cab_background_internal_bg = 0x7F080046;
    public static final int abc_cab_background_top_material = 0x7F080047;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7F080048;
    public static final int abc_control_background_material = 0x7F080049;
    public static final int abc_dialog_material_background = 0x7F08004A;
    public static final int abc_edit_text_material = 0x7F08004B;
    public static final int abc_ic_ab_back_material = 0x7F08004C;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7F08004D;
    public static final int abc_ic_clear_material = 0x7F08004E;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F08004F;
    public static final int abc_ic_go_search_api_material = 0x7F080050;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F080051;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F080052;
    public static final int abc_ic_menu_overflow_material = 0x7F080053;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F080054;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F080055;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7F080056;
    public static final int abc_ic_search_api_material = 0x7F080057;
    public static final int abc_ic_star_black_16dp = 0x7F080058;
    public static final int abc_ic_star_black_36dp = 0x7F080059;
    public static final int abc_ic_star_black_48dp = 0x7F08005A;
    public static final int abc_ic_star_half_black_16dp = 0x7F08005B;
    public static final int abc_ic_star_half_black_36dp = 0x7F08005C;
    public static final int abc_ic_star_half_black_48dp = 0x7F08005D;
    public static final int abc_ic_voice_search_api_material = 0x7F08005E;
    public static final int abc_item_background_holo_dark = 0x7F08005F;
    public static final int abc_item_background_holo_light = 0x7F080060;
    public static final int abc_list_divider_material = 0x7F080061;
    public static final int abc_list_divider_mtrl_alpha = 0x7F080062;
    public static final int abc_list_focused_holo = 0x7F080063;
    public static final int abc_list_longpressed_holo = 0x7F080064;
    public static final int abc_list_pressed_holo_dark = 0x7F080065;
    public static final int abc_list_pressed_holo_light = 0x7F080066;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7F080067;
    public static final int abc_list_selector_background_transition_holo_light = 0x7F080068;
    public static final int abc_list_selector_disabled_holo_dark = 0x7F080069;
    public static final int abc_list_selector_disabled_holo_light = 0x7F08006A;
    public static final int abc_list_selector_holo_dark = 0x7F08006B;
    public static final int abc_list_selector_holo_light = 0x7F08006C;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F08006D;
    public static final int abc_popup_background_mtrl_mult = 0x7F08006E;
    public static final int abc_ratingbar_indicator_material = 0x7F08006F;
    public static final int abc_ratingbar_material = 0x7F080070;
    public static final int abc_ratingbar_small_material = 0x7F080071;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7F080072;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7F080073;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7F080074;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7F080075;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7F080076;
    public static final int abc_seekbar_thumb_material = 0x7F080077;
    public static final int abc_seekbar_tick_mark_material = 0x7F080078;
    public static final int abc_seekbar_track_material = 0x7F080079;
    public static final int abc_spinner_mtrl_am_alpha = 0x7F08007A;
    public static final int abc_spinner_textfield_background_material = 0x7F08007B;
    public static final int abc_switch_thumb_material = 0x7F08007C;
    public static final int abc_switch_track_mtrl_alpha = 0x7F08007D;
    public static final int abc_tab_indicator_material = 0x7F08007E;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7F08007F;
    public static final int abc_text_cursor_material = 0x7F080080;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7F080081;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7F080082;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7F080083;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7F080084;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7F080085;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7F080086;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7F080087;
    public static final int abc_textfield_default_mtrl_alpha = 0x7F080088;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F080089;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7F08008A;
    public static final int abc_textfield_search_material = 0x7F08008B;
    /**
     * Last field of the unbroken abc_ run; the next field jumps from 0x8C to 0xA2.
     */
    public static final int abc_vector_test = 0x7F08008C;
    /**
     * Worked gap: 0xA2 minus 0x8C is 0x16, or 22, so this value cannot be reached by stepping from
     * the previous field. The eight action_mode_title_ fields also skip within their own group,
     * from 0xA3 to 0xA6 and from 0xAA to 0xAC, so their values are not consecutive even though the
     * names sit together.
     */
    public static final int action_mode_title_button_bg_disable_light = 0x7F0800A2;
    public static final int action_mode_title_button_bg_light = 0x7F0800A3;
    public static final int action_mode_title_button_bg_normal_light = 0x7F0800A6;
    public static final int action_mode_title_button_bg_pressed_light = 0x7F0800A7;
    public static final int action_mode_title_button_text_light = 0x7F0800A8;
    public static final int action_mode_title_default_button_bg_disable_light = 0x7F0800A9;
    public static final int action_mode_title_default_button_bg_normal_light = 0x7F0800AA;
    public static final int action_mode_title_default_button_bg_pressed_light = 0x7F0800AC;
    /**
     * avd_hide_password and avd_show_password are an adjacent pair at 0xE4 and 0xE5, after a jump
     * from 0xAC.
     */
    public static final int avd_hide_password = 0x7F0800E4;
    public static final int avd_show_password = 0x7F0800E5;
    /**
     * A base name and a sibling ending in _night each carry their own value, here 0xE7 and 0xE8.
     * No fixed offset links the two: here they differ by 1, but ic_bottom_bar_backward (0x290) and
     * ic_bottom_bar_backward_night (0x295) differ by 5. Code choosing between them must pick the
     * field itself.
     */
    public static final int bg_bottom_bar = 0x7F0800E7;
    public static final int bg_bottom_bar_night = 0x7F0800E8;
    /**
     * The four btn_checkbox_ fields are not contiguous: 0x13A and 0x13B come first, then 0x13D and
     * 0x13E, after a jump from 0xE8.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7F08013A;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7F08013B;
    public static final int btn_checkbox_unchecked_mtrl = 0x7F08013D;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7F08013E;
    /**
     * The four btn_radio_ fields, by contrast, take 0x14B through 0x14E one after another.
     */
    public static final int btn_radio_off_mtrl = 0x7F08014B;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7F08014C;
    public static final int btn_radio_on_mtrl = 0x7F08014D;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7F08014E;
    /**
     * custom_toast_bg at 0x1D2 stands alone between the btn_radio_ group, which ends at 0x14E, and
     * the design_ group, which starts at 0x1DF.
     */
    public static final int custom_toast_bg = 0x7F0801D2;
    /**
     * The six design_ fields run without a break from 0x1DF to 0x1E4.
     */
    public static final int design_bottom_navigation_item_background = 0x7F0801DF;
    public static final int design_fab_background = 0x7F0801E0;
    public static final int design_ic_visibility = 0x7F0801E1;
    public static final int design_ic_visibility_off = 0x7F0801E2;
    public static final int design_password_eye = 0x7F0801E3;
    public static final int design_snackbar_background = 0x7F0801E4;
    /**
     * The four history_header_arrow_ fields advance by two rather than one (0x265, 0x267, 0x269,
     * 0x26B). history_list_item_bg_p then jumps to 0x271. So even names in a regular down/up and
     * _n/_p pattern do not map to evenly spaced values.
     */
    public static final int history_header_arrow_down_n = 0x7F080265;
    public static final int history_header_arrow_down_p = 0x7F080267;
    public static final int history_header_arrow_up_n = 0x7F080269;
    public static final int history_header_arrow_up_p = 0x7F08026B;
    public static final int history_list_item_bg_p = 0x7F080271;
    /**
     * ic_arrow_down_24dp sits at 0x287; the bottom-bar run that follows begins at 0x290.
     */
    public static final int ic_arrow_down_24dp = 0x7F080287;
    /**
     * The 32 ic_bottom_bar_ fields fill 0x290 to 0x2AF with no break (656 to 687). Each name in
     * this run without _night has a sibling with _night appended, so both lookups resolve to a
     * field for any entry here. backward appears in six forms: plain, _d and _n, each with a
     * _night counterpart.
     */
    public static final int ic_bottom_bar_backward = 0x7F080290;
    public static final int ic_bottom_bar_backward_d = 0x7F080291;
    public static final int ic_bottom_bar_backward_d_night = 0x7F080292;
    public static final int ic_bottom_bar_backward_n = 0x7F080293;
    public static final int ic_bottom_bar_backward_n_night = 0x7F080294;
    public static final int ic_bottom_bar_backward_night = 0x7F080295;
    public static final int ic_bottom_bar_download = 0x7F080296;
    public static final int ic_bottom_bar_download_night = 0x7F080297;
    public static final int ic_bottom_bar_fav = 0x7F080298;
    public static final int ic_bottom_bar_fav_night = 0x7F080299;
    /**
     * forward has the same six forms as backward, at 0x29A to 0x29F.
     */
    public static final int ic_bottom_bar_forward = 0x7F08029A;
    public static final int ic_bottom_bar_forward_d = 0x7F08029B;
    public static final int ic_bottom_bar_forward_d_night = 0x7F08029C;
    public static final int ic_bottom_bar_forward_n = 0x7F08029D;
    public static final int ic_bottom_bar_forward_n_night = 0x7F08029E;
    public static final int ic_bottom_bar_forward_night = 0x7F08029F;
    public static final int ic_bottom_bar_game = 0x7F0802A0;
    public static final int ic_bottom_bar_game_night = 0x7F0802A1;
    public static final int ic_bottom_bar_home = 0x7F0802A2;
    public static final int ic_bottom_bar_home_night = 0x7F0802A3;
    public static final int ic_bottom_bar_reader = 0x7F0802A4;
    public static final int ic_bottom_bar_reader_night = 0x7F0802A5;
    public static final int ic_bottom_bar_search = 0x7F0802A6;
    public static final int ic_bottom_bar_search_night = 0x7F0802A7;
    public static final int ic_bottom_bar_stop = 0x7F0802A8;
    public static final int ic_bottom_bar_stop_night = 0x7F0802A9;
    /**
     * tab has four forms: plain, _incognito, _incognito_night and _night. Alphabetical order puts
     * the two _incognito names between the plain and _night entries (0x2AA to 0x2AD).
     */
    public static final int ic_bottom_bar_tab = 0x7F0802AA;
    public static final int ic_bottom_bar_tab_incognito = 0x7F0802AB;
    public static final int ic_bottom_bar_tab_incognito_night = 0x7F0802AC;
    public static final int ic_bottom_bar_tab_night = 0x7F0802AD;
    public static final int ic_bottom_bar_video = 0x7F0802AE;
    public static final int ic_bottom_bar_video_night = 0x7F0802AF;
    /**
     * The 24 ic_home_bottom_bar_ fields fill 0x2CE to 0x2E5 without a break. Each of the six stems
     * (download, fav, game, home, search, video) has exactly four forms: _n, _n_night, _p and
     * _p_night. This group has no form for backward, forward, reader, stop or tab, so an
     * ic_home_bottom_bar_ name built from one of those five ic_bottom_bar_ stems matches no field.
     */
    public static final int ic_home_bottom_bar_download_n = 0x7F0802CE;
    public static final int ic_home_bottom_bar_download_n_night = 0x7F0802CF;
    public static final int ic_home_bottom_bar_download_p = 0x7F0802D0;
    public static final int ic_home_bottom_bar_download_p_night = 0x7F0802D1;
    public static final int ic_home_bottom_bar_fav_n = 0x7F0802D2;
    public static final int ic_home_bottom_bar_fav_n_night = 0x7F0802D3;
    public static final int ic_home_bottom_bar_fav_p = 0x7F0802D4;
    public static final int ic_home_bottom_bar_fav_p_night = 0x7F0802D5;
    public static final int ic_home_bottom_bar_game_n = 0x7F0802D6;
    public static final int ic_home_bottom_bar_game_n_night = 0x7F0802D7;
    public static final int ic_home_bottom_bar_game_p = 0x7F0802D8;
    public static final int ic_home_bottom_bar_game_p_night = 0x7F0802D9;
    public static final int ic_home_bottom_bar_home_n = 0x7F0802DA;
    public static final int ic_home_bottom_bar_home_n_night = 0x7F0802DB;
    public static final int ic_home_bottom_bar_home_p = 0x7F0802DC;
    public static final int ic_home_bottom_bar_home_p_night = 0x7F0802DD;
    public static final int ic_home_bottom_bar_search_n = 0x7F0802DE;
    public static final int ic_home_bottom_bar_search_n_night = 0x7F0802DF;
    public static final int ic_home_bottom_bar_search_p = 0x7F0802E0;
    public static final int ic_home_bottom_bar_search_p_night = 0x7F0802E1;
    public static final int ic_home_bottom_bar_video_n = 0x7F0802E2;
    public static final int ic_home_bottom_bar_video_n_night = 0x7F0802E3;
    public static final int ic_home_bottom_bar_video_p = 0x7F0802E4;
    public static final int ic_home_bottom_bar_video_p_night = 0x7F0802E5;
    /**
     * ic_lock_pattern_folder at 0x2E9 sits between a jump from 0x2E5 and another to 0x2F1.
     */
    public static final int ic_lock_pattern_folder = 0x7F0802E9;
    /**
     * The four ic_mtrl_ fields run from 0x2F1 to 0x2F4.
     */
    public static final int ic_mtrl_checked_circle = 0x7F0802F1;
    public static final int ic_mtrl_chip_checked_black = 0x7F0802F2;
    public static final int ic_mtrl_chip_checked_circle = 0x7F0802F3;
    public static final int ic_mtrl_chip_close_circle = 0x7F0802F4;
    /**
     * ic_notify_reddot_flag and its _night sibling are adjacent at 0x2FB and 0x2FC.
     */
    public static final int ic_notify_reddot_flag = 0x7F0802FB;
    public static final int ic_notify_reddot_flag_night = 0x7F0802FC;
    /**
     * The three lock_pattern_indicator_ fields (0x36C to 0x36E) and the seven material_ic_ fields
     * after them (0x36F to 0x375) form one unbroken run of ten values.
     */
    public static final int lock_pattern_indicator_code_lock_point_area_default = 0x7F08036C;
    public static final int lock_pattern_indicator_code_lock_point_area_touched = 0x7F08036D;
    public static final int lock_pattern_indicator_code_lock_point_area_touched_wrong = 0x7F08036E;
    public static final int material_ic_calendar_black_24dp = 0x7F08036F;
    public static final int material_ic_clear_black_24dp = 0x7F080370;
    public static final int material_ic_edit_black_24dp = 0x7F080371;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7F080372;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7F080373;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7F080374;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7F080375;
    /**
     * The 151 miui_support__ fields run without a break from 0x381 to 0x417 (897 to 1047). This is
     * the longest contiguous run in the class.
     */
    public static final int miui_support__abc_ab_stacked_transparent_light_holo = 0x7F080381;
    public static final int miui_support__abc_ic_cab_done_holo_light = 0x7F080382;
    public static final int miui_support__abc_ic_menu_share_holo_light = 0x7F080383;
    /**
     * Several names in this run repeat an unprefixed name with the prefix added. For example, this
     * field (0x384) sits beside abc_item_background_holo_dark (0x5F). They are distinct constants,
     * so swapping one for the other selects a different resource.
     */
    public static final int miui_support__abc_item_background_holo_dark = 0x7F080384;
    public static final int miui_support__abc_item_background_holo_light = 0x7F080385;
    public static final int miui_support__abc_list_divider_holo_light = 0x7F080386;
    public static final int miui_support__abc_list_focused_holo = 0x7F080387;
    public static final int miui_support__abc_list_longpressed_holo = 0x7F080388;
    public static final int miui_support__abc_list_pressed_holo_dark = 0x7F080389;
    public static final int miui_support__abc_list_pressed_holo_light = 0x7F08038A;
    public static final int miui_support__abc_list_selector_background_transition_holo_dark = 0x7F08038B;
    public static final int miui_support__abc_list_selector_background_transition_holo_light = 0x7F08038C;
    public static final int miui_support__abc_list_selector_disabled_holo_dark = 0x7F08038D;
    public static final int miui_support__abc_list_selector_disabled_holo_light = 0x7F08038E;
    public static final int miui_support__abc_list_selector_holo_dark = 0x7F08038F;
    public static final int miui_support__abc_list_selector_holo_light = 0x7F080390;
    public static final int miui_support__abc_menu_dropdown_panel_holo_light = 0x7F080391;
    public static final int miui_support__abc_menu_hardkey_panel_holo_light = 0x7F080392;
    /**
     * Several stems here come in sets where the plain _light name sits next to _normal_light and
     * _pressed_light forms, as with action_bar_back at 0x393 to 0x395. Each form has its own ID.
     */
    public static final int miui_support__action_bar_back_light = 0x7F080393;
    public static final int miui_support__action_bar_back_normal_light = 0x7F080394;
    public static final int miui_support__action_bar_back_pressed_light = 0x7F080395;
    public static final int miui_support__action_bar_split_bg_light = 0x7F080396;
    public static final int miui_support__action_button_delete_disable_light = 0x7F080397;
    public static final int miui_support__action_button_delete_light = 0x7F080398;
    public static final int miui_support__action_button_delete_normal_light = 0x7F080399;
    public static final int miui_support__action_button_delete_pressed_light = 0x7F08039A;
    public static final int miui_support__action_mode_bg_dialog_light = 0x7F08039B;
    public static final int miui_support__action_mode_bg_light = 0x7F08039C;
    public static final int miui_support__action_mode_button_bg_light = 0x7F08039D;
    public static final int miui_support__action_mode_button_bg_single_disable_light = 0x7F08039E;
    public static final int miui_support__action_mode_button_bg_single_normal_light = 0x7F08039F;
    public static final int miui_support__action_mode_button_bg_single_pressed_light = 0x7F0803A0;
    public static final int miui_support__action_mode_button_more_disable_light = 0x7F0803A1;
    public static final int miui_support__action_mode_button_more_light = 0x7F0803A2;
    public static final int miui_support__action_mode_button_more_normal_light = 0x7F0803A3;
    public static final int miui_support__action_mode_button_more_pressed_light = 0x7F0803A4;
    public static final int miui_support__action_mode_button_more_selected_light = 0x7F0803A5;
    public static final int miui_support__action_mode_split_bg_dialog_light = 0x7F0803A6;
    /**
     * Apart from the prefix, these four fields share their names with the fields at 0xA2, 0xA3,
     * 0xA6 and 0xA7, yet they carry the values 0x3A7 to 0x3AA. The default-button set that follows
     * also has a plain _default_button_bg_light at 0x3AC, and the unprefixed set has no field of
     * that name.
     */
    public static final int miui_support__action_mode_title_button_bg_disable_light = 0x7F0803A7;
    public static final int miui_support__action_mode_title_button_bg_light = 0x7F0803A8;
    public static final int miui_support__action_mode_title_button_bg_normal_light = 0x7F0803A9;
    public static final int miui_support__action_mode_title_button_bg_pressed_light = 0x7F0803AA;
    public static final int miui_support__action_mode_title_default_button_bg_disable_light = 0x7F0803AB;
    public static final int miui_support__action_mode_title_default_button_bg_light = 0x7F0803AC;
    public static final int miui_support__action_mode_title_default_button_bg_normal_light = 0x7F0803AD;
    public static final int miui_support__action_mode_title_default_button_bg_pressed_light = 0x7F0803AE;
    public static final int miui_support__arrow_right = 0x7F0803AF;
    public static final int miui_support__arrow_right_disable = 0x7F0803B0;
    public static final int miui_support__arrow_right_normal = 0x7F0803B1;
    public static final int miui_support__arrow_right_pressed = 0x7F0803B2;
    /**
     * The dialog button backgrounds come in first, last, middle and single variants, each with
     * plain, _normal and _pressed light forms. That gives twelve fields at 0x3B3 to 0x3BE.
     */
    public static final int miui_support__btn_bg_dialog_first_light = 0x7F0803B3;
    public static final int miui_support__btn_bg_dialog_first_normal_light = 0x7F0803B4;
    public static final int miui_support__btn_bg_dialog_first_pressed_light = 0x7F0803B5;
    public static final int miui_support__btn_bg_dialog_last_light = 0x7F0803B6;
    public static final int miui_support__btn_bg_dialog_last_normal_light = 0x7F0803B7;
    public static final int miui_support__btn_bg_dialog_last_pressed_light = 0x7F0803B8;
    public static final int miui_support__btn_bg_dialog_middle_light = 0x7F0803B9;
    public static final int miui_support__btn_bg_dialog_middle_normal_light = 0x7F0803BA;
    public static final int miui_support__btn_bg_dialog_middle_pressed_light = 0x7F0803BB;
    public static final int miui_support__btn_bg_dialog_single_light = 0x7F0803BC;
    public static final int miui_support__btn_bg_dialog_single_normal_light = 0x7F0803BD;
    public static final int miui_support__btn_bg_dialog_single_pressed_light = 0x7F0803BE;
    public static final int miui_support__btn_bg_light = 0x7F0803BF;
    public static final int miui_support__btn_bg_single_normal_light = 0x7F0803C0;
    public static final int miui_support__btn_bg_single_pressed_light = 0x7F0803C1;
    public static final int miui_support__btn_checkbox_light = 0x7F0803C2;
    public static final int miui_support__btn_checkbox_off_disabled_light = 0x7F0803C3;
    public static final int miui_support__btn_checkbox_off_normal_light = 0x7F0803C4;
    public static final int miui_support__btn_checkbox_on_disabled_light = 0x7F0803C5;
    public static final int miui_support__btn_checkbox_on_normal_light = 0x7F0803C6;
    public static final int miui_support__btn_radio_light = 0x7F0803C7;
    public static final int miui_support__btn_radio_off_light = 0x7F0803C8;
    public static final int miui_support__btn_radio_on_light = 0x7F0803C9;
    public static final int miui_support__dialog_bg_light = 0x7F0803CA;
    public static final int miui_support__dialog_button_bar_bg = 0x7F0803CB;
    public static final int miui_support__edit_mode_title_bg = 0x7F0803CC;
    public static final int miui_support__edit_text_bg_light = 0x7F0803CD;
    public static final int miui_support__edit_text_bg_single_light = 0x7F0803CE;
    public static final int miui_support__fastscroll_thumb_light = 0x7F0803CF;
    /**
     * The list-item dialog backgrounds repeat the first, last, middle and single arrangement. They
     * add a plain list_item_bg_dialog_light at 0x3D6, which sorts between the last and middle
     * sets.
     */
    public static final int miui_support__list_item_bg_dialog_first_light = 0x7F0803D0;
    public static final int miui_support__list_item_bg_dialog_first_normal_light = 0x7F0803D1;
    public static final int miui_support__list_item_bg_dialog_first_pressed_light = 0x7F0803D2;
    public static final int miui_support__list_item_bg_dialog_last_light = 0x7F0803D3;
    public static final int miui_support__list_item_bg_dialog_last_normal_light = 0x7F0803D4;
    public static final int miui_support__list_item_bg_dialog_last_pressed_light = 0x7F0803D5;
    public static final int miui_support__list_item_bg_dialog_light = 0x7F0803D6;
    public static final int miui_support__list_item_bg_dialog_middle_light = 0x7F0803D7;
    public static final int miui_support__list_item_bg_dialog_middle_normal_light = 0x7F0803D8;
    public static final int miui_support__list_item_bg_dialog_middle_pressed_light = 0x7F0803D9;
    public static final int miui_support__list_item_bg_dialog_single_light = 0x7F0803DA;
    public static final int miui_support__list_item_bg_dialog_single_normal_light = 0x7F0803DB;
    public static final int miui_support__list_item_bg_dialog_single_pressed_light = 0x7F0803DC;
    public static final int miui_support__list_selector_background = 0x7F0803DD;
    public static final int miui_support__preference_category_background = 0x7F0803DE;
    public static final int miui_support__preference_category_background_first = 0x7F0803DF;
    public static final int miui_support__preference_item_bg = 0x7F0803E0;
    public static final int miui_support__preference_middle_item_bg_normal = 0x7F0803E1;
    public static final int miui_support__preference_middle_item_bg_pressed = 0x7F0803E2;
    public static final int miui_support__progressbar_horizontal = 0x7F0803E3;
    public static final int miui_support__progressbar_horizontal_bg = 0x7F0803E4;
    public static final int miui_support__progressbar_horizontal_indeterminate = 0x7F0803E5;
    /**
     * The numbered names indeterminate1 to indeterminate5 hold consecutive values 0x3E6 to 0x3EA,
     * just above the unnumbered indeterminate at 0x3E5. In this run the digit happens to equal the
     * offset from that base, but nothing in the class makes that hold elsewhere.
     */
    public static final int miui_support__progressbar_horizontal_indeterminate1 = 0x7F0803E6;
    public static final int miui_support__progressbar_horizontal_indeterminate2 = 0x7F0803E7;
    public static final int miui_support__progressbar_horizontal_indeterminate3 = 0x7F0803E8;
    public static final int miui_support__progressbar_horizontal_indeterminate4 = 0x7F0803E9;
    public static final int miui_support__progressbar_horizontal_indeterminate5 = 0x7F0803EA;
    public static final int miui_support__progressbar_horizontal_primary = 0x7F0803EB;
    public static final int miui_support__progressbar_horizontal_secondary = 0x7F0803EC;
    public static final int miui_support__progressbar_indeterminate_bg_light = 0x7F0803ED;
    public static final int miui_support__progressbar_indeterminate_bg_small_light = 0x7F0803EE;
    public static final int miui_support__progressbar_indeterminate_circle_light = 0x7F0803EF;
    public static final int miui_support__progressbar_indeterminate_circle_small_light = 0x7F0803F0;
    public static final int miui_support__progressbar_indeterminate_light = 0x7F0803F1;
    public static final int miui_support__progressbar_indeterminate_small_light = 0x7F0803F2;
    public static final int miui_support__progressbar_progress_indeterminate_mask = 0x7F0803F3;
    public static final int miui_support__ratingbar_indicator_light = 0x7F0803F4;
    public static final int miui_support__ratingbar_indicator_small_light = 0x7F0803F5;
    public static final int miui_support__ratingbar_light = 0x7F0803F6;
    public static final int miui_support__ratingbar_star_off_light = 0x7F0803F7;
    public static final int miui_support__ratingbar_star_on_light = 0x7F0803F8;
    public static final int miui_support__ratingbar_star_small_off_light = 0x7F0803F9;
    public static final int miui_support__ratingbar_star_small_on_light = 0x7F0803FA;
    public static final int miui_support__scrollbar_thumb_horizontal_light = 0x7F0803FB;
    public static final int miui_support__scrollbar_thumb_vertical_light = 0x7F0803FC;
    public static final int miui_support__seekbar_bg_light = 0x7F0803FD;
    public static final int miui_support__seekbar_progress_light = 0x7F0803FE;
    public static final int miui_support__seekbar_progress_mask_light = 0x7F0803FF;
    public static final int miui_support__seekbar_progress_primary_light = 0x7F080400;
    public static final int miui_support__seekbar_thumb_disabled_light = 0x7F080401;
    public static final int miui_support__seekbar_thumb_focused_light = 0x7F080402;
    public static final int miui_support__seekbar_thumb_light = 0x7F080403;
    public static final int miui_support__seekbar_thumb_normal_light = 0x7F080404;
    public static final int miui_support__seekbar_thumb_pressed_light = 0x7F080405;
    /**
     * The sliding_btn_ fields span 0x406 to 0x410, eleven values. The slider_off and slider_on
     * stems each have plain, _normal and _pressed light forms.
     */
    public static final int miui_support__sliding_btn_bar_off_light = 0x7F080406;
    public static final int miui_support__sliding_btn_bar_on_light = 0x7F080407;
    public static final int miui_support__sliding_btn_bg_light = 0x7F080408;
    public static final int miui_support__sliding_btn_frame_light = 0x7F080409;
    public static final int miui_support__sliding_btn_mask_light = 0x7F08040A;
    public static final int miui_support__sliding_btn_slider_off_light = 0x7F08040B;
    public static final int miui_support__sliding_btn_slider_off_normal_light = 0x7F08040C;
    public static final int miui_support__sliding_btn_slider_off_pressed_light = 0x7F08040D;
    public static final int miui_support__sliding_btn_slider_on_light = 0x7F08040E;
    public static final int miui_support__sliding_btn_slider_on_normal_light = 0x7F08040F;
    public static final int miui_support__sliding_btn_slider_on_pressed_light = 0x7F080410;
    public static final int miui_support__spinner_bg_drop_down_light = 0x7F080411;
    public static final int miui_support__spinner_bg_drop_down_normal_light = 0x7F080412;
    public static final int miui_support__spinner_bg_drop_down_pressed_light = 0x7F080413;
    public static final int miui_support__spinner_bg_light = 0x7F080414;
    public static final int miui_support__spinner_bg_normal_light = 0x7F080415;
    public static final int miui_support__spinner_bg_pressed_light = 0x7F080416;
    /**
     * This field, at 0x417, ends the prefixed run, and mtrl_dialog_background follows directly at
     * 0x418.
     */
    public static final int miui_support__text_cursor_light = 0x7F080417;
    /**
     * The nine mtrl_ fields continue without a break to 0x420.
     */
    public static final int mtrl_dialog_background = 0x7F080418;
    public static final int mtrl_dropdown_arrow = 0x7F080419;
    public static final int mtrl_ic_arrow_drop_down = 0x7F08041A;
    public static final int mtrl_ic_arrow_drop_up = 0x7F08041B;
    public static final int mtrl_ic_cancel = 0x7F08041C;
    public static final int mtrl_ic_error = 0x7F08041D;
    public static final int mtrl_popupmenu_background = 0x7F08041E;
    public static final int mtrl_popupmenu_background_dark = 0x7F08041F;
    public static final int mtrl_tabs_default_indicator = 0x7F080420;
    /**
     * navigation_empty_icon at 0x446 follows a jump of 0x26, or 38, from 0x420.
     */
    public static final int navigation_empty_icon = 0x7F080446;
    /**
     * The eight notification_ fields from here run without a break from 0x450 to 0x457; the next
     * group resumes at 0x45B.
     */
    public static final int notification_action_background = 0x7F080450;
    public static final int notification_bg = 0x7F080451;
    public static final int notification_bg_low = 0x7F080452;
    public static final int notification_bg_low_normal = 0x7F080453;
    public static final int notification_bg_low_pressed = 0x7F080454;
    public static final int notification_bg_normal = 0x7F080455;
    public static final int notification_bg_normal_pressed = 0x7F080456;
    public static final int notification_icon_background = 0x7F080457;
    /**
     * These four fields run from 0x45B to 0x45E. notify_panel_notification_icon_bg sorts after the
     * notification_ names because 'y' follows 'i' in notify.
     */
    public static final int notification_template_icon_bg = 0x7F08045B;
    public static final int notification_template_icon_low_bg = 0x7F08045C;
    public static final int notification_tile_bg = 0x7F08045D;
    public static final int notify_panel_notification_icon_bg = 0x7F08045E;
    /**
     * The last five fields are spread widely: 0x4AE, 0x4F2, 0x539, 0x55B and 0x55C.
     */
    public static final int preference_list_divider_material = 0x7F0804AE;
    public static final int ripple_borderless = 0x7F0804F2;
    public static final int test_custom_background = 0x7F080539;
    /**
     * tooltip_frame_dark and tooltip_frame_light are the final adjacent pair, and 0x7F08055C is
     * the largest value in the class, with entry index 0x55C, or 1372. The 370 fields are spread
     * over the 1318 indexes from 55 to 1372, so a table indexed by entry would be mostly empty.
     */
    public static final int tooltip_frame_dark = 0x7F08055B;
    public static final int tooltip_frame_light = 0x7F08055C;
}
