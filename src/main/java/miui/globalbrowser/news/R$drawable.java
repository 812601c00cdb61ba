/*
 * Holds integer ids for drawable resources as public static final int fields, so other code can
 * name an id such as red_dot instead of writing its raw number. Most fields get their value in
 * their own declaration, which makes them compile-time constants that readers copy in when they
 * are compiled. A smaller set is declared blank and assigned once in the static initializer at the
 * end, so readers fetch those at run time. There are no methods and no instance state. The static
 * block runs once, when the class is initialized, before any outside read of a blank field
 * returns.
 */
package miui.globalbrowser.news;

/**
 * Declared final and given only static fields. The implicit constructor still exists, but an
 * instance would carry no state; every value lives in a class field that all readers share.
 */
public final class R$drawable {
    /**
     * Every value in this class has 0x7f08 in its upper 16 bits, and since the top byte 0x7f is
     * below 0x80, each id is a positive int. Code that stores or compares these ids as signed ints
     * never sees a negative value. Here the low 16 bits are 0x0037.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080037;
    /**
     * This declaration has a constant initializer, so javac copies 0x7f080038 into each class that
     * reads the field. If the number here changes, classes compiled against the old number keep it
     * until they are rebuilt.
     */
    public static final int abc_action_bar_item_background_material = 0x7f080038;
    public static final int abc_btn_borderless_material = 0x7f080039;
    public static final int abc_btn_check_material = 0x7f08003a;
    public static final int abc_btn_check_material_anim = 0x7f08003b;
    /**
     * Ids rise along the list, often in steps of 1, as from abc_btn_check_material_anim
     * (0x7f08003b) to this field (0x7f08003c). The steps are not always 1, so no id should be
     * computed by adding to a neighbour's value; always read the named field.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08003c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08003d;
    public static final int abc_btn_colored_material = 0x7f08003e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08003f;
    public static final int abc_btn_radio_material = 0x7f080040;
    public static final int abc_btn_radio_material_anim = 0x7f080041;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080042;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080043;
    /**
     * A constant field like this one can serve as a case label in a switch over an int id, because
     * it is a constant expression. That is not true of the blank fields that the static block
     * assigns.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080044;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080045;
    public static final int abc_cab_background_internal_bg = 0x7f080046;
    public static final int abc_cab_background_top_material = 0x7f080047;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080048;
    public static final int abc_control_background_material = 0x7f080049;
    public static final int abc_dialog_material_background = 0x7f08004a;
    public static final int abc_edit_text_material = 0x7f08004b;
    public static final int abc_ic_ab_back_material = 0x7f08004c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08004d;
    public static final int abc_ic_clear_material = 0x7f08004e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004f;
    public static final int abc_ic_go_search_api_material = 0x7f080050;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080051;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080052;
    public static final int abc_ic_menu_overflow_material = 0x7f080053;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080054;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080055;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080056;
    public static final int abc_ic_search_api_material = 0x7f080057;
    /**
     * The three full-star sizes take 0x7f080058, 0x7f080059 and 0x7f08005a, and the half-star
     * fields follow at 0x7f08005b to 0x7f08005d. Each half variant is therefore exactly 3 above
     * its full counterpart of the same size, but only inside this run.
     */
    public static final int abc_ic_star_black_16dp = 0x7f080058;
    public static final int abc_ic_star_black_36dp = 0x7f080059;
    public static final int abc_ic_star_black_48dp = 0x7f08005a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08005b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08005c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08005d;
    public static final int abc_ic_voice_search_api_material = 0x7f08005e;
    public static final int abc_item_background_holo_dark = 0x7f08005f;
    public static final int abc_item_background_holo_light = 0x7f080060;
    public static final int abc_list_divider_material = 0x7f080061;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080062;
    public static final int abc_list_focused_holo = 0x7f080063;
    public static final int abc_list_longpressed_holo = 0x7f080064;
    public static final int abc_list_pressed_holo_dark = 0x7f080065;
    public static final int abc_list_pressed_holo_light = 0x7f080066;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080067;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080068;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080069;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08006a;
    public static final int abc_list_selector_holo_dark = 0x7f08006b;
    public static final int abc_list_selector_holo_light = 0x7f08006c;
    /**
     * Values here keep climbing by 1 from 0x7f08006d to 0x7f08008c at abc_vector_test. That run is
     * unbroken, but it ends at the next field, so the +1 pattern cannot be assumed across the
     * break.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08006d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08006e;
    public static final int abc_ratingbar_indicator_material = 0x7f08006f;
    public static final int abc_ratingbar_material = 0x7f080070;
    public static final int abc_ratingbar_small_material = 0x7f080071;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080072;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080073;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080074;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080075;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080076;
    public static final int abc_seekbar_thumb_material = 0x7f080077;
    public static final int abc_seekbar_tick_mark_material = 0x7f080078;
    public static final int abc_seekbar_track_material = 0x7f080079;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08007a;
    public static final int abc_spinner_textfield_background_material = 0x7f08007b;
    public static final int abc_switch_thumb_material = 0x7f08007c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08007d;
    public static final int abc_tab_indicator_material = 0x7f08007e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08007f;
    public static final int abc_text_cursor_material = 0x7f080080;
    /**
     * The text_select_handle fields come in dark/light pairs one apart. For example,
     * left_mtrl_dark is 0x7f080081 and left_mtrl_light is 0x7f080082; the middle and right pairs
     * follow the same +1 step up to 0x7f080086.
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080081;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080082;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080083;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080084;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080085;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080086;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080087;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080088;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080089;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08008a;
    public static final int abc_textfield_search_material = 0x7f08008b;
    /**
     * abc_vector_test is 0x7f08008c, and the next field jumps to 0x7f0800a2, a step of 22. Code
     * that walks ids by incrementing from one field would land on values that no field in this
     * class carries.
     */
    public static final int abc_vector_test = 0x7f08008c;
    public static final int action_mode_title_button_bg_disable_light = 0x7f0800a2;
    public static final int action_mode_title_button_bg_light = 0x7f0800a3;
    /**
     * The sequence skips 0x7f0800a4 and 0x7f0800a5 between action_mode_title_button_bg_light
     * (0x7f0800a3) and this field (0x7f0800a6). Later in the list it also skips 0x7f0800ab, so
     * even names that look parallel do not sit at fixed distances.
     */
    public static final int action_mode_title_button_bg_normal_light = 0x7f0800a6;
    public static final int action_mode_title_button_bg_pressed_light = 0x7f0800a7;
    public static final int action_mode_title_button_text_light = 0x7f0800a8;
    public static final int action_mode_title_default_button_bg_disable_light = 0x7f0800a9;
    public static final int action_mode_title_default_button_bg_normal_light = 0x7f0800aa;
    public static final int action_mode_title_default_button_bg_pressed_light = 0x7f0800ac;
    /**
     * From avd_hide_password (0x7f0800e4) through bg_btn_ytb_login (0x7f0800e9), six fields take
     * six consecutive ids. bg_bottom_bar and its _night partner are 0x7f0800e7 and 0x7f0800e8, one
     * apart.
     */
    public static final int avd_hide_password = 0x7f0800e4;
    public static final int avd_show_password = 0x7f0800e5;
    public static final int back_img = 0x7f0800e6;
    public static final int bg_bottom_bar = 0x7f0800e7;
    public static final int bg_bottom_bar_night = 0x7f0800e8;
    public static final int bg_btn_ytb_login = 0x7f0800e9;
    /**
     * bg_hot_words is 0x7f0800fe. Its _night partner, assigned later in the static block, is
     * 0x7f0800ff, one higher. Several pairs show the same +1, but not all do; see
     * ic_bottom_bar_backward below.
     */
    public static final int bg_hot_words = 0x7f0800fe;
    /**
     * Declared with no initializer, so this is a blank final, and the static block must assign it
     * exactly once or compilation fails. Its value is not copied into other classes. Each read is
     * a runtime field access, which first triggers initialization of this class if that has not
     * run yet.
     */
    public static final int bg_hot_words_night;
    public static final int bg_youtube_detail_item_duration = 0x7f080123;
    /**
     * Assigned 0x7f080124 in the static block, which falls between bg_youtube_detail_item_duration
     * (0x7f080123) and the _mask field (0x7f080125). Numeric order therefore holds across constant
     * and blank fields alike; only the place where the value is written differs.
     */
    public static final int bg_ytb_account_logout_btn;
    public static final int bg_ytb_account_logout_btn_mask = 0x7f080125;
    /**
     * Assigned 0x7f080126, one past the _mask field, so the three logout-button entries take low
     * bits 0x124, 0x125 and 0x126 in a row, even though two of them are set in the static block.
     */
    public static final int bg_ytb_account_logout_btn_night;
    /**
     * The checkbox pair is not contiguous. checked_mtrl is 0x7f08013a and its animation is
     * 0x7f08013b, but unchecked_mtrl is 0x7f08013d, which skips 0x7f08013c.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08013a;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08013b;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08013d;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08013e;
    /**
     * The four btn_radio fields run 0x7f08014b, 0x7f08014c, 0x7f08014d, 0x7f08014e with no gap,
     * unlike the checkbox group above.
     */
    public static final int btn_radio_off_mtrl = 0x7f08014b;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08014c;
    public static final int btn_radio_on_mtrl = 0x7f08014d;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08014e;
    /**
     * Set to 0x7f080169 in the static block, while the constant on the next line is 0x7f08016a.
     * Blank and constant fields interleave numerically here. Moving a value between a declaration
     * and the static block changes only whether readers copy it in at compile time, not the id
     * itself.
     */
    public static final int common_business_bg_error_page_reload_btn;
    public static final int common_business_card_background_pressed = 0x7f08016a;
    public static final int common_business_error_page_img;
    public static final int common_business_error_page_img_night;
    public static final int common_ic_launcher = 0x7f080180;
    public static final int controller_bottom_bg = 0x7f080182;
    /**
     * This field is not a constant variable because it is assigned in the static block
     * (0x7f080186). It cannot appear where Java demands a constant expression, such as a case
     * label or an annotation element value.
     */
    public static final int cover_img_default;
    public static final int custom_toast_bg = 0x7f0801d2;
    public static final int default_empty_img = 0x7f0801dc;
    public static final int default_net_error_img = 0x7f0801dd;
    /**
     * The design_ and dialog_noti_ fields share one unbroken run, 0x7f0801df to 0x7f0801e7, which
     * is nine ids for nine fields.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0801df;
    public static final int design_fab_background = 0x7f0801e0;
    public static final int design_ic_visibility = 0x7f0801e1;
    public static final int design_ic_visibility_off = 0x7f0801e2;
    public static final int design_password_eye = 0x7f0801e3;
    public static final int design_snackbar_background = 0x7f0801e4;
    public static final int dialog_noti_bac = 0x7f0801e5;
    public static final int dialog_noti_button_selector_left = 0x7f0801e6;
    public static final int dialog_noti_button_selector_right = 0x7f0801e7;
    /**
     * The exo_ fields from here through exo_notification_stop occupy 0x7f080217 to 0x7f080232 in
     * one unbroken run of 28 ids, one per field, in the order listed.
     */
    public static final int exo_controls_fastforward = 0x7f080217;
    public static final int exo_controls_fullscreen_enter = 0x7f080218;
    public static final int exo_controls_fullscreen_exit = 0x7f080219;
    public static final int exo_controls_next = 0x7f08021a;
    public static final int exo_controls_pause = 0x7f08021b;
    public static final int exo_controls_play = 0x7f08021c;
    public static final int exo_controls_previous = 0x7f08021d;
    public static final int exo_controls_repeat_all = 0x7f08021e;
    public static final int exo_controls_repeat_off = 0x7f08021f;
    public static final int exo_controls_repeat_one = 0x7f080220;
    public static final int exo_controls_rewind = 0x7f080221;
    public static final int exo_controls_shuffle = 0x7f080222;
    public static final int exo_edit_mode_logo = 0x7f080223;
    public static final int exo_icon_fastforward = 0x7f080224;
    public static final int exo_icon_next = 0x7f080225;
    public static final int exo_icon_pause = 0x7f080226;
    public static final int exo_icon_play = 0x7f080227;
    public static final int exo_icon_previous = 0x7f080228;
    public static final int exo_icon_rewind = 0x7f080229;
    public static final int exo_icon_stop = 0x7f08022a;
    public static final int exo_notification_fastforward = 0x7f08022b;
    public static final int exo_notification_next = 0x7f08022c;
    public static final int exo_notification_pause = 0x7f08022d;
    public static final int exo_notification_play = 0x7f08022e;
    public static final int exo_notification_previous = 0x7f08022f;
    public static final int exo_notification_rewind = 0x7f080230;
    public static final int exo_notification_small_icon = 0x7f080231;
    public static final int exo_notification_stop = 0x7f080232;
    /**
     * The four history_header_arrow_ fields step by 2: 0x7f080265, 0x7f080267, 0x7f080269,
     * 0x7f08026b. This is another place where neighbouring fields do not hold neighbouring ids.
     */
    public static final int history_header_arrow_down_n = 0x7f080265;
    public static final int history_header_arrow_down_p = 0x7f080267;
    public static final int history_header_arrow_up_n = 0x7f080269;
    public static final int history_header_arrow_up_p = 0x7f08026b;
    public static final int history_list_item_bg_p = 0x7f080271;
    public static final int ic_arrow_down_24dp = 0x7f080287;
    /**
     * ic_bottom_bar_backward is 0x7f080290, while ic_bottom_bar_backward_night is 0x7f080295, five
     * higher, because the _d, _d_night, _n and _n_night fields sit between them. A _night id
     * therefore cannot be derived from its base id by a fixed offset.
     */
    public static final int ic_bottom_bar_backward = 0x7f080290;
    public static final int ic_bottom_bar_backward_d = 0x7f080291;
    public static final int ic_bottom_bar_backward_d_night = 0x7f080292;
    public static final int ic_bottom_bar_backward_n = 0x7f080293;
    public static final int ic_bottom_bar_backward_n_night = 0x7f080294;
    public static final int ic_bottom_bar_backward_night = 0x7f080295;
    public static final int ic_bottom_bar_download = 0x7f080296;
    public static final int ic_bottom_bar_download_night = 0x7f080297;
    public static final int ic_bottom_bar_fav = 0x7f080298;
    public static final int ic_bottom_bar_fav_night = 0x7f080299;
    public static final int ic_bottom_bar_forward = 0x7f08029a;
    public static final int ic_bottom_bar_forward_d = 0x7f08029b;
    public static final int ic_bottom_bar_forward_d_night = 0x7f08029c;
    public static final int ic_bottom_bar_forward_n = 0x7f08029d;
    public static final int ic_bottom_bar_forward_n_night = 0x7f08029e;
    public static final int ic_bottom_bar_forward_night = 0x7f08029f;
    public static final int ic_bottom_bar_game = 0x7f0802a0;
    public static final int ic_bottom_bar_game_night = 0x7f0802a1;
    public static final int ic_bottom_bar_home = 0x7f0802a2;
    public static final int ic_bottom_bar_home_night = 0x7f0802a3;
    public static final int ic_bottom_bar_reader = 0x7f0802a4;
    public static final int ic_bottom_bar_reader_night = 0x7f0802a5;
    public static final int ic_bottom_bar_search = 0x7f0802a6;
    public static final int ic_bottom_bar_search_night = 0x7f0802a7;
    public static final int ic_bottom_bar_stop = 0x7f0802a8;
    public static final int ic_bottom_bar_stop_night = 0x7f0802a9;
    /**
     * ic_bottom_bar_tab is 0x7f0802aa and ic_bottom_bar_tab_night is 0x7f0802ad, three apart,
     * because two incognito fields come in between. This differs again from the +5 of the backward
     * pair and the +1 of bg_bottom_bar.
     */
    public static final int ic_bottom_bar_tab = 0x7f0802aa;
    public static final int ic_bottom_bar_tab_incognito = 0x7f0802ab;
    public static final int ic_bottom_bar_tab_incognito_night = 0x7f0802ac;
    public static final int ic_bottom_bar_tab_night = 0x7f0802ad;
    public static final int ic_bottom_bar_video = 0x7f0802ae;
    public static final int ic_bottom_bar_video_night = 0x7f0802af;
    /**
     * ic_browser_shortcut and ic_browser_shortcut_8 are 0x7f0802b0 and 0x7f0802b1. The next field,
     * ic_detail_back_btn, is blank and gets 0x7f0802c0 in the static block, a jump of 15.
     */
    public static final int ic_browser_shortcut = 0x7f0802b0;
    public static final int ic_browser_shortcut_8 = 0x7f0802b1;
    public static final int ic_detail_back_btn;
    public static final int ic_detail_back_btn_night;
    /**
     * The ic_home_bottom_bar_ fields form six groups of four (_n, _n_night, _p, _p_night),
     * covering 0x7f0802ce to 0x7f0802e5, which is 24 consecutive ids. For example, the fav group
     * is 0x7f0802d2 to 0x7f0802d5.
     */
    public static final int ic_home_bottom_bar_download_n = 0x7f0802ce;
    public static final int ic_home_bottom_bar_download_n_night = 0x7f0802cf;
    public static final int ic_home_bottom_bar_download_p = 0x7f0802d0;
    public static final int ic_home_bottom_bar_download_p_night = 0x7f0802d1;
    public static final int ic_home_bottom_bar_fav_n = 0x7f0802d2;
    public static final int ic_home_bottom_bar_fav_n_night = 0x7f0802d3;
    public static final int ic_home_bottom_bar_fav_p = 0x7f0802d4;
    public static final int ic_home_bottom_bar_fav_p_night = 0x7f0802d5;
    public static final int ic_home_bottom_bar_game_n = 0x7f0802d6;
    public static final int ic_home_bottom_bar_game_n_night = 0x7f0802d7;
    public static final int ic_home_bottom_bar_game_p = 0x7f0802d8;
    public static final int ic_home_bottom_bar_game_p_night = 0x7f0802d9;
    public static final int ic_home_bottom_bar_home_n = 0x7f0802da;
    public static final int ic_home_bottom_bar_home_n_night = 0x7f0802db;
    public static final int ic_home_bottom_bar_home_p = 0x7f0802dc;
    public static final int ic_home_bottom_bar_home_p_night = 0x7f0802dd;
    public static final int ic_home_bottom_bar_search_n = 0x7f0802de;
    public static final int ic_home_bottom_bar_search_n_night = 0x7f0802df;
    public static final int ic_home_bottom_bar_search_p = 0x7f0802e0;
    public static final int ic_home_bottom_bar_search_p_night = 0x7f0802e1;
    public static final int ic_home_bottom_bar_video_n = 0x7f0802e2;
    public static final int ic_home_bottom_bar_video_n_night = 0x7f0802e3;
    public static final int ic_home_bottom_bar_video_p = 0x7f0802e4;
    public static final int ic_home_bottom_bar_video_p_night = 0x7f0802e5;
    /**
     * After ic_lock_pattern_folder (0x7f0802e9), the next field is ic_mtrl_checked_circle at
     * 0x7f0802f1, a step of 8. The four ic_mtrl_ fields are then consecutive up to 0x7f0802f4.
     */
    public static final int ic_lock_pattern_folder = 0x7f0802e9;
    public static final int ic_mtrl_checked_circle = 0x7f0802f1;
    public static final int ic_mtrl_chip_checked_black = 0x7f0802f2;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0802f3;
    public static final int ic_mtrl_chip_close_circle = 0x7f0802f4;
    /**
     * This pair and the ic_notify_reddot_flag pair below each differ by 1, as
     * 0x7f0802f7/0x7f0802f8 and 0x7f0802fb/0x7f0802fc, with a gap of 3 between the two pairs.
     */
    public static final int ic_nf_loading_empty_refresh = 0x7f0802f7;
    public static final int ic_nf_loading_empty_refresh_night = 0x7f0802f8;
    public static final int ic_notify_reddot_flag = 0x7f0802fb;
    public static final int ic_notify_reddot_flag_night = 0x7f0802fc;
    public static final int ic_youtube_detail_dislike = 0x7f080334;
    public static final int ic_youtube_detail_download = 0x7f080335;
    public static final int ic_youtube_detail_like = 0x7f080336;
    public static final int ic_youtube_detail_share = 0x7f080337;
    /**
     * Assigned 0x7f080338 in the static block, directly after ic_youtube_detail_share
     * (0x7f080337). The blank ic_ytb_avatar pair follows at 0x7f08033a and 0x7f08033b, before the
     * constants resume at 0x7f08033c.
     */
    public static final int ic_ytb_account_back;
    public static final int ic_ytb_account_back_night;
    public static final int ic_ytb_avatar;
    public static final int ic_ytb_avatar_night;
    public static final int ic_ytb_empty_subscribe = 0x7f08033c;
    public static final int ic_ytb_guide_login = 0x7f08033d;
    public static final int ic_ytb_progress = 0x7f08033e;
    /**
     * The blank fields from here through ic_ytm_search_input_logo_night are assigned 0x7f08033f
     * through 0x7f08034a in the static block: twelve consecutive ids, in the same order as these
     * declarations.
     */
    public static final int ic_ytb_search;
    public static final int ic_ytb_search_logo;
    public static final int ic_ytb_search_logo_night;
    public static final int ic_ytb_search_night;
    /**
     * ic_ytb_subscribe and ic_ytb_subscribed are 0x7f080343 and 0x7f080344. Both are blank, so a
     * switch distinguishing them must use if/else comparisons rather than case labels.
     */
    public static final int ic_ytb_subscribe;
    public static final int ic_ytb_subscribed;
    public static final int ic_ytm_hot_words;
    public static final int ic_ytm_hot_words_night;
    public static final int ic_ytm_search_input_btn;
    public static final int ic_ytm_search_input_btn_night;
    public static final int ic_ytm_search_input_logo;
    public static final int ic_ytm_search_input_logo_night;
    public static final int icon_love = 0x7f080350;
    public static final int icon_news_flow_refresh_loading = 0x7f080351;
    /**
     * For k from 1 to 5, icon_score_k equals 0x7f080352 + 2(k-1), and icon_score_k_selected is one
     * more. For k = 3 this gives 0x7f080356 and 0x7f080357, which match the fields. The formula
     * describes only these ten values.
     */
    public static final int icon_score_1 = 0x7f080352;
    public static final int icon_score_1_selected = 0x7f080353;
    public static final int icon_score_2 = 0x7f080354;
    public static final int icon_score_2_selected = 0x7f080355;
    public static final int icon_score_3 = 0x7f080356;
    public static final int icon_score_3_selected = 0x7f080357;
    public static final int icon_score_4 = 0x7f080358;
    public static final int icon_score_4_selected = 0x7f080359;
    public static final int icon_score_5 = 0x7f08035a;
    public static final int icon_score_5_selected = 0x7f08035b;
    /**
     * Blank, and assigned 0x7f080360, while info_flow_loading_night gets 0x7f080361. Both sit
     * between the constant 0x7f08035b above and 0x7f08036c below.
     */
    public static final int info_flow_loading;
    public static final int info_flow_loading_night;
    public static final int lock_pattern_indicator_code_lock_point_area_default = 0x7f08036c;
    public static final int lock_pattern_indicator_code_lock_point_area_touched = 0x7f08036d;
    public static final int lock_pattern_indicator_code_lock_point_area_touched_wrong = 0x7f08036e;
    /**
     * The seven material_ic_ fields run 0x7f08036f to 0x7f080375 and continue directly from the
     * three lock_pattern_indicator_ fields at 0x7f08036c to 0x7f08036e.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f08036f;
    public static final int material_ic_clear_black_24dp = 0x7f080370;
    public static final int material_ic_edit_black_24dp = 0x7f080371;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080372;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080373;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080374;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080375;
    /**
     * Blank, and assigned 0x7f08037e in the static block. The constant on the next line is
     * 0x7f080381, so this field does not extend the following run.
     */
    public static final int miui_progress;
    /**
     * From this field through mtrl_tabs_default_indicator, the ids form one unbroken run of 160
     * values, 0x7f080381 to 0x7f080420, one per field in the order listed, and all of them have
     * constant initializers.
     */
    public static final int miui_support__abc_ab_stacked_transparent_light_holo = 0x7f080381;
    public static final int miui_support__abc_ic_cab_done_holo_light = 0x7f080382;
    public static final int miui_support__abc_ic_menu_share_holo_light = 0x7f080383;
    public static final int miui_support__abc_item_background_holo_dark = 0x7f080384;
    public static final int miui_support__abc_item_background_holo_light = 0x7f080385;
    public static final int miui_support__abc_list_divider_holo_light = 0x7f080386;
    public static final int miui_support__abc_list_focused_holo = 0x7f080387;
    public static final int miui_support__abc_list_longpressed_holo = 0x7f080388;
    public static final int miui_support__abc_list_pressed_holo_dark = 0x7f080389;
    public static final int miui_support__abc_list_pressed_holo_light = 0x7f08038a;
    public static final int miui_support__abc_list_selector_background_transition_holo_dark = 0x7f08038b;
    public static final int miui_support__abc_list_selector_background_transition_holo_light = 0x7f08038c;
    public static final int miui_support__abc_list_selector_disabled_holo_dark = 0x7f08038d;
    public static final int miui_support__abc_list_selector_disabled_holo_light = 0x7f08038e;
    public static final int miui_support__abc_list_selector_holo_dark = 0x7f08038f;
    public static final int miui_support__abc_list_selector_holo_light = 0x7f080390;
    public static final int miui_support__abc_menu_dropdown_panel_holo_light = 0x7f080391;
    public static final int miui_support__abc_menu_hardkey_panel_holo_light = 0x7f080392;
    public static final int miui_support__action_bar_back_light = 0x7f080393;
    public static final int miui_support__action_bar_back_normal_light = 0x7f080394;
    public static final int miui_support__action_bar_back_pressed_light = 0x7f080395;
    public static final int miui_support__action_bar_split_bg_light = 0x7f080396;
    public static final int miui_support__action_button_delete_disable_light = 0x7f080397;
    public static final int miui_support__action_button_delete_light = 0x7f080398;
    public static final int miui_support__action_button_delete_normal_light = 0x7f080399;
    public static final int miui_support__action_button_delete_pressed_light = 0x7f08039a;
    public static final int miui_support__action_mode_bg_dialog_light = 0x7f08039b;
    public static final int miui_support__action_mode_bg_light = 0x7f08039c;
    public static final int miui_support__action_mode_button_bg_light = 0x7f08039d;
    public static final int miui_support__action_mode_button_bg_single_disable_light = 0x7f08039e;
    public static final int miui_support__action_mode_button_bg_single_normal_light = 0x7f08039f;
    public static final int miui_support__action_mode_button_bg_single_pressed_light = 0x7f0803a0;
    public static final int miui_support__action_mode_button_more_disable_light = 0x7f0803a1;
    public static final int miui_support__action_mode_button_more_light = 0x7f0803a2;
    public static final int miui_support__action_mode_button_more_normal_light = 0x7f0803a3;
    public static final int miui_support__action_mode_button_more_pressed_light = 0x7f0803a4;
    public static final int miui_support__action_mode_button_more_selected_light = 0x7f0803a5;
    public static final int miui_support__action_mode_split_bg_dialog_light = 0x7f0803a6;
    public static final int miui_support__action_mode_title_button_bg_disable_light = 0x7f0803a7;
    public static final int miui_support__action_mode_title_button_bg_light = 0x7f0803a8;
    public static final int miui_support__action_mode_title_button_bg_normal_light = 0x7f0803a9;
    public static final int miui_support__action_mode_title_button_bg_pressed_light = 0x7f0803aa;
    public static final int miui_support__action_mode_title_default_button_bg_disable_light = 0x7f0803ab;
    public static final int miui_support__action_mode_title_default_button_bg_light = 0x7f0803ac;
    public static final int miui_support__action_mode_title_default_button_bg_normal_light = 0x7f0803ad;
    public static final int miui_support__action_mode_title_default_button_bg_pressed_light = 0x7f0803ae;
    public static final int miui_support__arrow_right = 0x7f0803af;
    public static final int miui_support__arrow_right_disable = 0x7f0803b0;
    public static final int miui_support__arrow_right_normal = 0x7f0803b1;
    public static final int miui_support__arrow_right_pressed = 0x7f0803b2;
    public static final int miui_support__btn_bg_dialog_first_light = 0x7f0803b3;
    public static final int miui_support__btn_bg_dialog_first_normal_light = 0x7f0803b4;
    public static final int miui_support__btn_bg_dialog_first_pressed_light = 0x7f0803b5;
    public static final int miui_support__btn_bg_dialog_last_light = 0x7f0803b6;
    public static final int miui_support__btn_bg_dialog_last_normal_light = 0x7f0803b7;
    public static final int miui_support__btn_bg_dialog_last_pressed_light = 0x7f0803b8;
    public static final int miui_support__btn_bg_dialog_middle_light = 0x7f0803b9;
    public static final int miui_support__btn_bg_dialog_middle_normal_light = 0x7f0803ba;
    public static final int miui_support__btn_bg_dialog_middle_pressed_light = 0x7f0803bb;
    public static final int miui_support__btn_bg_dialog_single_light = 0x7f0803bc;
    public static final int miui_support__btn_bg_dialog_single_normal_light = 0x7f0803bd;
    public static final int miui_support__btn_bg_dialog_single_pressed_light = 0x7f0803be;
    public static final int miui_support__btn_bg_light = 0x7f0803bf;
    public static final int miui_support__btn_bg_single_normal_light = 0x7f0803c0;
    public static final int miui_support__btn_bg_single_pressed_light = 0x7f0803c1;
    public static final int miui_support__btn_checkbox_light = 0x7f0803c2;
    public static final int miui_support__btn_checkbox_off_disabled_light = 0x7f0803c3;
    public static final int miui_support__btn_checkbox_off_normal_light = 0x7f0803c4;
    public static final int miui_support__btn_checkbox_on_disabled_light = 0x7f0803c5;
    public static final int miui_support__btn_checkbox_on_normal_light = 0x7f0803c6;
    public static final int miui_support__btn_radio_light = 0x7f0803c7;
    public static final int miui_support__btn_radio_off_light = 0x7f0803c8;
    public static final int miui_support__btn_radio_on_light = 0x7f0803c9;
    public static final int miui_support__dialog_bg_light = 0x7f0803ca;
    public static final int miui_support__dialog_button_bar_bg = 0x7f0803cb;
    public static final int miui_support__edit_mode_title_bg = 0x7f0803cc;
    public static final int miui_support__edit_text_bg_light = 0x7f0803cd;
    public static final int miui_support__edit_text_bg_single_light = 0x7f0803ce;
    public static final int miui_support__fastscroll_thumb_light = 0x7f0803cf;
    public static final int miui_support__list_item_bg_dialog_first_light = 0x7f0803d0;
    public static final int miui_support__list_item_bg_dialog_first_normal_light = 0x7f0803d1;
    public static final int miui_support__list_item_bg_dialog_first_pressed_light = 0x7f0803d2;
    public static final int miui_support__list_item_bg_dialog_last_light = 0x7f0803d3;
    public static final int miui_support__list_item_bg_dialog_last_normal_light = 0x7f0803d4;
    public static final int miui_support__list_item_bg_dialog_last_pressed_light = 0x7f0803d5;
    public static final int miui_support__list_item_bg_dialog_light = 0x7f0803d6;
    public static final int miui_support__list_item_bg_dialog_middle_light = 0x7f0803d7;
    public static final int miui_support__list_item_bg_dialog_middle_normal_light = 0x7f0803d8;
    public static final int miui_support__list_item_bg_dialog_middle_pressed_light = 0x7f0803d9;
    public static final int miui_support__list_item_bg_dialog_single_light = 0x7f0803da;
    public static final int miui_support__list_item_bg_dialog_single_normal_light = 0x7f0803db;
    public static final int miui_support__list_item_bg_dialog_single_pressed_light = 0x7f0803dc;
    public static final int miui_support__list_selector_background = 0x7f0803dd;
    public static final int miui_support__preference_category_background = 0x7f0803de;
    public static final int miui_support__preference_category_background_first = 0x7f0803df;
    public static final int miui_support__preference_item_bg = 0x7f0803e0;
    public static final int miui_support__preference_middle_item_bg_normal = 0x7f0803e1;
    public static final int miui_support__preference_middle_item_bg_pressed = 0x7f0803e2;
    public static final int miui_support__progressbar_horizontal = 0x7f0803e3;
    public static final int miui_support__progressbar_horizontal_bg = 0x7f0803e4;
    public static final int miui_support__progressbar_horizontal_indeterminate = 0x7f0803e5;
    /**
     * The five numbered indeterminate fields take 0x7f0803e6 to 0x7f0803ea, so the field for
     * suffix n has id 0x7f0803e5 + n. For n = 4 that gives 0x7f0803e9.
     */
    public static final int miui_support__progressbar_horizontal_indeterminate1 = 0x7f0803e6;
    public static final int miui_support__progressbar_horizontal_indeterminate2 = 0x7f0803e7;
    public static final int miui_support__progressbar_horizontal_indeterminate3 = 0x7f0803e8;
    public static final int miui_support__progressbar_horizontal_indeterminate4 = 0x7f0803e9;
    public static final int miui_support__progressbar_horizontal_indeterminate5 = 0x7f0803ea;
    public static final int miui_support__progressbar_horizontal_primary = 0x7f0803eb;
    public static final int miui_support__progressbar_horizontal_secondary = 0x7f0803ec;
    public static final int miui_support__progressbar_indeterminate_bg_light = 0x7f0803ed;
    public static final int miui_support__progressbar_indeterminate_bg_small_light = 0x7f0803ee;
    public static final int miui_support__progressbar_indeterminate_circle_light = 0x7f0803ef;
    public static final int miui_support__progressbar_indeterminate_circle_small_light = 0x7f0803f0;
    public static final int miui_support__progressbar_indeterminate_light = 0x7f0803f1;
    public static final int miui_support__progressbar_indeterminate_small_light = 0x7f0803f2;
    public static final int miui_support__progressbar_progress_indeterminate_mask = 0x7f0803f3;
    public static final int miui_support__ratingbar_indicator_light = 0x7f0803f4;
    public static final int miui_support__ratingbar_indicator_small_light = 0x7f0803f5;
    public static final int miui_support__ratingbar_light = 0x7f0803f6;
    public static final int miui_support__ratingbar_star_off_light = 0x7f0803f7;
    public static final int miui_support__ratingbar_star_on_light = 0x7f0803f8;
    public static final int miui_support__ratingbar_star_small_off_light = 0x7f0803f9;
    public static final int miui_support__ratingbar_star_small_on_light = 0x7f0803fa;
    public static final int miui_support__scrollbar_thumb_horizontal_light = 0x7f0803fb;
    public static final int miui_support__scrollbar_thumb_vertical_light = 0x7f0803fc;
    public static final int miui_support__seekbar_bg_light = 0x7f0803fd;
    public static final int miui_support__seekbar_progress_light = 0x7f0803fe;
    public static final int miui_support__seekbar_progress_mask_light = 0x7f0803ff;
    public static final int miui_support__seekbar_progress_primary_light = 0x7f080400;
    public static final int miui_support__seekbar_thumb_disabled_light = 0x7f080401;
    public static final int miui_support__seekbar_thumb_focused_light = 0x7f080402;
    public static final int miui_support__seekbar_thumb_light = 0x7f080403;
    public static final int miui_support__seekbar_thumb_normal_light = 0x7f080404;
    public static final int miui_support__seekbar_thumb_pressed_light = 0x7f080405;
    public static final int miui_support__sliding_btn_bar_off_light = 0x7f080406;
    public static final int miui_support__sliding_btn_bar_on_light = 0x7f080407;
    public static final int miui_support__sliding_btn_bg_light = 0x7f080408;
    public static final int miui_support__sliding_btn_frame_light = 0x7f080409;
    public static final int miui_support__sliding_btn_mask_light = 0x7f08040a;
    public static final int miui_support__sliding_btn_slider_off_light = 0x7f08040b;
    public static final int miui_support__sliding_btn_slider_off_normal_light = 0x7f08040c;
    public static final int miui_support__sliding_btn_slider_off_pressed_light = 0x7f08040d;
    public static final int miui_support__sliding_btn_slider_on_light = 0x7f08040e;
    public static final int miui_support__sliding_btn_slider_on_normal_light = 0x7f08040f;
    public static final int miui_support__sliding_btn_slider_on_pressed_light = 0x7f080410;
    public static final int miui_support__spinner_bg_drop_down_light = 0x7f080411;
    public static final int miui_support__spinner_bg_drop_down_normal_light = 0x7f080412;
    public static final int miui_support__spinner_bg_drop_down_pressed_light = 0x7f080413;
    public static final int miui_support__spinner_bg_light = 0x7f080414;
    public static final int miui_support__spinner_bg_normal_light = 0x7f080415;
    public static final int miui_support__spinner_bg_pressed_light = 0x7f080416;
    public static final int miui_support__text_cursor_light = 0x7f080417;
    /**
     * mtrl_dialog_background is 0x7f080418, continuing straight on from the last double-underscore
     * field at 0x7f080417. This is why the run noted above does not break where the name prefix
     * changes.
     */
    public static final int mtrl_dialog_background = 0x7f080418;
    public static final int mtrl_dropdown_arrow = 0x7f080419;
    public static final int mtrl_ic_arrow_drop_down = 0x7f08041a;
    public static final int mtrl_ic_arrow_drop_up = 0x7f08041b;
    public static final int mtrl_ic_cancel = 0x7f08041c;
    public static final int mtrl_ic_error = 0x7f08041d;
    public static final int mtrl_popupmenu_background = 0x7f08041e;
    public static final int mtrl_popupmenu_background_dark = 0x7f08041f;
    public static final int mtrl_tabs_default_indicator = 0x7f080420;
    /**
     * navigation_empty_icon is 0x7f080446. The blank news_img_default pair and
     * nf_empty_loading_refresh_progress pair that follow are assigned 0x7f080448 to 0x7f08044b,
     * skipping 0x7f080447.
     */
    public static final int navigation_empty_icon = 0x7f080446;
    public static final int news_img_default;
    public static final int news_img_default_night;
    public static final int nf_empty_loading_refresh_progress;
    public static final int nf_empty_loading_refresh_progress_night;
    /**
     * The notification_ fields run 0x7f080450 to 0x7f080457, then resume at 0x7f08045b with
     * notification_template_icon_bg, a step of 4 between neighbours.
     */
    public static final int notification_action_background = 0x7f080450;
    public static final int notification_bg = 0x7f080451;
    public static final int notification_bg_low = 0x7f080452;
    public static final int notification_bg_low_normal = 0x7f080453;
    public static final int notification_bg_low_pressed = 0x7f080454;
    public static final int notification_bg_normal = 0x7f080455;
    public static final int notification_bg_normal_pressed = 0x7f080456;
    public static final int notification_icon_background = 0x7f080457;
    public static final int notification_template_icon_bg = 0x7f08045b;
    public static final int notification_template_icon_low_bg = 0x7f08045c;
    public static final int notification_tile_bg = 0x7f08045d;
    public static final int notify_panel_notification_icon_bg = 0x7f08045e;
    /**
     * The four option_menu_delete fields are consecutive, 0x7f080468 to 0x7f08046b. The _d, _n and
     * _p forms of the bookmark entry sit at +1, +2 and +3 from option_menu_delete.
     */
    public static final int option_menu_delete = 0x7f080468;
    public static final int option_menu_delete_bookmark_d = 0x7f080469;
    public static final int option_menu_delete_bookmark_n = 0x7f08046a;
    public static final int option_menu_delete_bookmark_p = 0x7f08046b;
    /**
     * The eight player_ and play_now_ fields occupy 0x7f08047c to 0x7f080483 without a gap.
     * player_to_full_icon_disable (0x7f080482) sits between the two size icons.
     */
    public static final int play_now_bg_icon = 0x7f08047c;
    public static final int player_loadding_img = 0x7f08047d;
    public static final int player_pause_icon = 0x7f08047e;
    public static final int player_play_icon = 0x7f08047f;
    public static final int player_retry_icon = 0x7f080480;
    public static final int player_to_full_icon = 0x7f080481;
    public static final int player_to_full_icon_disable = 0x7f080482;
    public static final int player_to_small_icon = 0x7f080483;
    public static final int preference_list_divider_material = 0x7f0804ae;
    /**
     * red_dot is 0x7f0804ec and red_dot_night is 0x7f0804ed. This is another +1 pair, but unlike
     * bg_hot_words_night, both fields here are constants.
     */
    public static final int red_dot = 0x7f0804ec;
    public static final int red_dot_night = 0x7f0804ed;
    public static final int refresh_progress = 0x7f0804f0;
    public static final int ripple_borderless = 0x7f0804f2;
    public static final int score_dialog_bg = 0x7f0804f4;
    /**
     * The two selector fields are 0x7f080508 and 0x7f080509. The four shape_score_dialog_ fields
     * then start at 0x7f080518, and each _rtl field is one above its plain counterpart.
     */
    public static final int selector_score_dialog_cancel_button = 0x7f080508;
    public static final int selector_score_dialog_ok_button = 0x7f080509;
    public static final int shape_score_dialog_button = 0x7f080518;
    public static final int shape_score_dialog_button_rtl = 0x7f080519;
    public static final int shape_score_dialog_ok_button = 0x7f08051a;
    public static final int shape_score_dialog_ok_button_rtl = 0x7f08051b;
    /**
     * Blank, and assigned 0x7f08051e, one below slide_video_back (0x7f08051f). Reads of the two
     * therefore behave differently: this one is fetched at run time, the other is copied in at
     * compile time.
     */
    public static final int slide_video_avatar;
    public static final int slide_video_back = 0x7f08051f;
    public static final int style_custom_progress_large = 0x7f080521;
    public static final int test_custom_background = 0x7f080539;
    public static final int tooltip_frame_dark = 0x7f08055b;
    public static final int tooltip_frame_light = 0x7f08055c;
    public static final int video_start = 0x7f080573;
    /**
     * The last ids run from 0x7f080576 to 0x7f08057d, mixing blank and constant fields. The
     * highest value in the class, 0x7f08057d, goes to ytm_search_input_btn_bg_night in the static
     * block.
     */
    public static final int web_feed_divider;
    public static final int web_feed_divider_night;
    public static final int web_feed_download = 0x7f080578;
    public static final int ytb_subscribe_progress = 0x7f080579;
    /**
     * The four ytm_search_input_ blank fields take 0x7f08057a to 0x7f08057d. Each _night field is
     * one above its base field.
     */
    public static final int ytm_search_input_bg;
    public static final int ytm_search_input_bg_night;
    public static final int ytm_search_input_btn_bg;
    public static final int ytm_search_input_btn_bg_night;

    static {
        // Runs once, when the JVM initializes this class. That happens on the first outside read
        // of any blank field; reads of constant fields are copied in and do not trigger it. No
        // assignment reads another field, so the order of these lines does not affect any value.
        // They follow declaration order.
        bg_hot_words_night = 0x7f0800ff;
        bg_ytb_account_logout_btn = 0x7f080124;
        bg_ytb_account_logout_btn_night = 0x7f080126;
        common_business_bg_error_page_reload_btn = 0x7f080169;
        common_business_error_page_img = 0x7f08016b;
        common_business_error_page_img_night = 0x7f08016c;
        // Each line pairs with one blank declaration above, 39 in all. Java's definite-assignment
        // rules reject both a second assignment and a missing one, so adding a blank field means
        // adding exactly one line here.
        cover_img_default = 0x7f080186;
        ic_detail_back_btn = 0x7f0802c0;
        ic_detail_back_btn_night = 0x7f0802c1;
        ic_ytb_account_back = 0x7f080338;
        ic_ytb_account_back_night = 0x7f080339;
        ic_ytb_avatar = 0x7f08033a;
        ic_ytb_avatar_night = 0x7f08033b;
        // These eight ic_ytb_ assignments give 0x7f08033f to 0x7f080344 in declaration order.
        // Swapping two right-hand sides would silently swap which drawable each name refers to,
        // since nothing checks the pairing.
        ic_ytb_search = 0x7f08033f;
        ic_ytb_search_logo = 0x7f080340;
        ic_ytb_search_logo_night = 0x7f080341;
        ic_ytb_search_night = 0x7f080342;
        ic_ytb_subscribe = 0x7f080343;
        ic_ytb_subscribed = 0x7f080344;
        ic_ytm_hot_words = 0x7f080345;
        ic_ytm_hot_words_night = 0x7f080346;
        ic_ytm_search_input_btn = 0x7f080347;
        ic_ytm_search_input_btn_night = 0x7f080348;
        ic_ytm_search_input_logo = 0x7f080349;
        ic_ytm_search_input_logo_night = 0x7f08034a;
        // info_flow_loading gets 0x7f080360 here. Any class that reads it sees this value only
        // after initialization, which the JVM performs before the read completes.
        info_flow_loading = 0x7f080360;
        info_flow_loading_night = 0x7f080361;
        miui_progress = 0x7f08037e;
        news_img_default = 0x7f080448;
        news_img_default_night = 0x7f080449;
        nf_empty_loading_refresh_progress = 0x7f08044a;
        nf_empty_loading_refresh_progress_night = 0x7f08044b;
        // slide_video_avatar is the only blank field between
        // nf_empty_loading_refresh_progress_night and web_feed_divider. Its value 0x7f08051e sits
        // far from its neighbours in this block, because the assignments follow field order, not
        // id order.
        slide_video_avatar = 0x7f08051e;
        web_feed_divider = 0x7f080576;
        web_feed_divider_night = 0x7f080577;
        ytm_search_input_bg = 0x7f08057a;
        ytm_search_input_bg_night = 0x7f08057b;
        ytm_search_input_btn_bg = 0x7f08057c;
        // The final assignment. After it completes, all 39 blank fields hold their ids and class
        // initialization is finished, so later reads of any of them return the values written
        // here.
        ytm_search_input_btn_bg_night = 0x7f08057d;
    }
}
