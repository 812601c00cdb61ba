/*
 * Gives 521 names to fixed int values and holds nothing else: no methods, no mutable state and no
 * required call order. Each is a public static final field with a literal initializer. The values
 * rise strictly in the same order as the names sort character by character, from 2131230775 to
 * 2131232092, in contiguous runs broken by skips. Because every field is a constant variable, the
 * Java compiler copies its value into each class that names it. Reading a field therefore does not
 * load or initialize this class, and an edited value reaches other classes only after they are
 * recompiled.
 */
package miui.globalbrowser.download;

/**
 * With no constructor declared, the compiler gives this final class a public no-argument one,
 * though every member is static and no instance is needed. Each field is a constant expression, so
 * it may serve as a switch case label or an annotation element value. Since no two fields share a
 * value, any set of them can label the cases of one switch without a duplicate-label compile
 * error.
 */
public final class drawable {
    /**
     * abc_ab_share_pack_mtrl_alpha holds the smallest value in the class. It opens an unbroken run
     * of 86 names, ending at abc_vector_test, whose values go up by exactly one per name:
     * 2131230860 − 2131230775 = 85, one less than the count. That step of one holds only inside a
     * run, so a field's value should be read by name, never computed from a neighbour.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230775;
    public static final int abc_action_bar_item_background_material = 2131230776;
    public static final int abc_btn_borderless_material = 2131230777;
    public static final int abc_btn_check_material = 2131230778;
    public static final int abc_btn_check_material_anim = 2131230779;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230780;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230781;
    public static final int abc_btn_colored_material = 2131230782;
    public static final int abc_btn_default_mtrl_shape = 2131230783;
    public static final int abc_btn_radio_material = 2131230784;
    public static final int abc_btn_radio_material_anim = 2131230785;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230786;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230787;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230788;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230789;
    public static final int abc_cab_background_internal_bg = 2131230790;
    public static final int abc_cab_background_top_material = 2131230791;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230792;
    public static final int abc_control_background_material = 2131230793;
    public static final int abc_dialog_material_background = 2131230794;
    public static final int abc_edit_text_material = 2131230795;
    /**
     * The abc_ic_ names sort by the characters after ic_. abc_ic_ab_back_material (2131230796)
     * comes before abc_ic_arrow_drop_right_black_24dp (2131230797) because b precedes r, and the
     * run stays gap-free through abc_ic_voice_search_api_material at 2131230814.
     */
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
     * The six star entries show how digits order inside names. The _16dp, _36dp and _48dp forms
     * follow each other at 2131230808 to 2131230810. The _half_ forms then repeat the same sizes
     * at 2131230811 to 2131230813, since black_ sorts before half_.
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
     * abc_text_select_handle_ names (2131230849 to 2131230854) come before the abc_textfield_
     * names (2131230855 onward). After the shared abc_text, an underscore sorts before the letter
     * f.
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
     * The action_mode_title_ entries skip numbers. After 2131230883 comes 2131230886, and after
     * 2131230890 comes 2131230892, so no field here holds 2131230884, 2131230885 or 2131230891.
     * The step up from abc_vector_test at 2131230860 to 2131230882 passes over 21 values, which
     * shows the numbering is not dense.
     */
    public static final int action_mode_title_button_bg_disable_light = 2131230882;
    public static final int action_mode_title_button_bg_light = 2131230883;
    public static final int action_mode_title_button_bg_normal_light = 2131230886;
    public static final int action_mode_title_button_bg_pressed_light = 2131230887;
    public static final int action_mode_title_button_text_light = 2131230888;
    public static final int action_mode_title_default_button_bg_disable_light = 2131230889;
    public static final int action_mode_title_default_button_bg_normal_light = 2131230890;
    public static final int action_mode_title_default_button_bg_pressed_light = 2131230892;
    /**
     * adx_background at 2131230941 sits 49 above the previous field (2131230892). avd_ and the
     * next names then resume short steps up to 2131230952. bg_download_topsite_view and
     * bottom_bar_bg stand alone after jumps to 2131230970 and 2131231026. Sorting these fields by
     * value or by name still gives the same sequence.
     */
    public static final int adx_background = 2131230941;
    public static final int avd_hide_password = 2131230948;
    public static final int avd_show_password = 2131230949;
    public static final int back_img = 2131230950;
    public static final int bg_bottom_bar = 2131230951;
    public static final int bg_bottom_bar_night = 2131230952;
    public static final int bg_download_topsite_view = 2131230970;
    public static final int bottom_bar_bg = 2131231026;
    /**
     * The btn_ checkbox and radio entries fall into three small runs. 2131231034 and 2131231035
     * come first, then 2131231037 and 2131231038 on either side of the absent 2131231036. Last
     * come 2131231051 to 2131231054, after twelve values (2131231039 to 2131231050) that no field
     * here holds.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231034;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231035;
    public static final int btn_checkbox_unchecked_mtrl = 2131231037;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231038;
    public static final int btn_radio_off_mtrl = 2131231051;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231052;
    public static final int btn_radio_on_mtrl = 2131231053;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231054;
    /**
     * The four common_business_ entries run 2131231081 to 2131231084. common_ic_launcher follows
     * at 2131231104, twenty above. controller_bottom_bg and cover_img_default hold the isolated
     * values 2131231106 and 2131231110.
     */
    public static final int common_business_bg_error_page_reload_btn = 2131231081;
    public static final int common_business_card_background_pressed = 2131231082;
    public static final int common_business_error_page_img = 2131231083;
    public static final int common_business_error_page_img_night = 2131231084;
    public static final int common_ic_launcher = 2131231104;
    public static final int controller_bottom_bg = 2131231106;
    public static final int cover_img_default = 2131231110;
    /**
     * custom_toast_bg at 2131231186 is 76 above cover_img_default (2131231110). default_empty_img
     * and default_net_error_img then take 2131231196 and 2131231197. The six design_ names fill
     * 2131231199 to 2131231204 after one skipped value, 2131231198.
     */
    public static final int custom_toast_bg = 2131231186;
    public static final int default_empty_img = 2131231196;
    public static final int default_net_error_img = 2131231197;
    public static final int design_bottom_navigation_item_background = 2131231199;
    public static final int design_fab_background = 2131231200;
    public static final int design_ic_visibility = 2131231201;
    public static final int design_ic_visibility_off = 2131231202;
    public static final int design_password_eye = 2131231203;
    public static final int design_snackbar_background = 2131231204;
    /**
     * download, having no suffix, sorts ahead of every download_ name since it is a prefix of them
     * all. It begins a gap-free run of 44 names that ends with download_video_selected: 2131231252
     * − 2131231209 = 43. design_snackbar_background, the field before it at 2131231204, leaves
     * four values with no field between them.
     */
    public static final int download = 2131231209;
    public static final int download_arrow_right = 2131231210;
    public static final int download_clean_up_bg = 2131231211;
    public static final int download_dialog_icon_bg = 2131231212;
    public static final int download_edit_cancel = 2131231213;
    public static final int download_edit_delete = 2131231214;
    public static final int download_edit_delete_disabled = 2131231215;
    public static final int download_edit_delete_selector = 2131231216;
    public static final int download_edit_select = 2131231217;
    public static final int download_edit_select_all = 2131231218;
    public static final int download_icon = 2131231219;
    public static final int download_icon_border = 2131231220;
    public static final int download_icon_close = 2131231221;
    public static final int download_icon_folder = 2131231222;
    public static final int download_icon_reddot = 2131231223;
    public static final int download_image = 2131231224;
    public static final int download_image_bg = 2131231225;
    public static final int download_image_cover = 2131231226;
    public static final int download_image_icon = 2131231227;
    public static final int download_image_selected = 2131231228;
    public static final int download_list_item_bg = 2131231229;
    /**
     * download_more_btn precedes download_more_btn_n and download_more_btn_p, which hold
     * 2131231231 and 2131231232. A name that is a prefix of another always sorts first.
     */
    public static final int download_more_btn = 2131231230;
    public static final int download_more_btn_n = 2131231231;
    public static final int download_more_btn_p = 2131231232;
    public static final int download_music = 2131231233;
    public static final int download_music_icon = 2131231234;
    public static final int download_music_selected = 2131231235;
    public static final int download_progress_background = 2131231236;
    public static final int download_progress_failed_and_retry = 2131231237;
    public static final int download_progress_horizontal = 2131231238;
    public static final int download_progress_running = 2131231239;
    public static final int download_selected = 2131231240;
    public static final int download_status_downloading = 2131231241;
    public static final int download_status_fail = 2131231242;
    public static final int download_status_pause = 2131231243;
    public static final int download_status_warn = 2131231244;
    /**
     * The download_tab_layout_item_ backgrounds come as left then right. Each has a _normal form
     * followed by a _selected form, taking 2131231245 to 2131231248 in that order.
     */
    public static final int download_tab_layout_item_left_bg_normal = 2131231245;
    public static final int download_tab_layout_item_left_bg_selected = 2131231246;
    public static final int download_tab_layout_item_right_bg_normal = 2131231247;
    public static final int download_tab_layout_item_right_bg_selected = 2131231248;
    public static final int download_video = 2131231249;
    public static final int download_video_cover = 2131231250;
    public static final int download_video_icon = 2131231251;
    public static final int download_video_selected = 2131231252;
    /**
     * The 28 exo_ names form an unbroken run from 2131231255 to 2131231282 (1282 − 1255 = 27),
     * starting three above download_video_selected. By the letters after exo_, controls_ sorts
     * before edit_mode_logo, which sorts before icon_ and then notification_.
     */
    public static final int exo_controls_fastforward = 2131231255;
    public static final int exo_controls_fullscreen_enter = 2131231256;
    public static final int exo_controls_fullscreen_exit = 2131231257;
    public static final int exo_controls_next = 2131231258;
    public static final int exo_controls_pause = 2131231259;
    public static final int exo_controls_play = 2131231260;
    public static final int exo_controls_previous = 2131231261;
    public static final int exo_controls_repeat_all = 2131231262;
    public static final int exo_controls_repeat_off = 2131231263;
    public static final int exo_controls_repeat_one = 2131231264;
    public static final int exo_controls_rewind = 2131231265;
    public static final int exo_controls_shuffle = 2131231266;
    public static final int exo_edit_mode_logo = 2131231267;
    public static final int exo_icon_fastforward = 2131231268;
    public static final int exo_icon_next = 2131231269;
    public static final int exo_icon_pause = 2131231270;
    public static final int exo_icon_play = 2131231271;
    public static final int exo_icon_previous = 2131231272;
    public static final int exo_icon_rewind = 2131231273;
    public static final int exo_icon_stop = 2131231274;
    public static final int exo_notification_fastforward = 2131231275;
    public static final int exo_notification_next = 2131231276;
    public static final int exo_notification_pause = 2131231277;
    public static final int exo_notification_play = 2131231278;
    public static final int exo_notification_previous = 2131231279;
    public static final int exo_notification_rewind = 2131231280;
    public static final int exo_notification_small_icon = 2131231281;
    public static final int exo_notification_stop = 2131231282;
    /**
     * The 20 file_ names hold 2131231285 to 2131231304 with no skip. Within file_type_ the order
     * is by name alone, so file_type_mp3 (2131231292) precedes file_type_music (2131231293)
     * because p sorts before u.
     */
    public static final int file_icon_folder = 2131231285;
    public static final int file_name_input_bg_n = 2131231286;
    public static final int file_name_input_bg_p = 2131231287;
    public static final int file_type_apk = 2131231288;
    public static final int file_type_doc = 2131231289;
    public static final int file_type_html = 2131231290;
    public static final int file_type_image = 2131231291;
    public static final int file_type_mp3 = 2131231292;
    public static final int file_type_music = 2131231293;
    public static final int file_type_pdf = 2131231294;
    public static final int file_type_ppt = 2131231295;
    public static final int file_type_rar = 2131231296;
    public static final int file_type_txt = 2131231297;
    public static final int file_type_unknown = 2131231298;
    public static final int file_type_video = 2131231299;
    public static final int file_type_wma = 2131231300;
    public static final int file_type_wps = 2131231301;
    public static final int file_type_xls = 2131231302;
    public static final int file_type_xml = 2131231303;
    public static final int file_type_zip = 2131231304;
    /**
     * The history_header_arrow_ values step by two rather than one: 2131231333, 2131231335,
     * 2131231337 and 2131231339. history_list_item_bg_p then jumps to 2131231345. Counting names
     * does not give a value in this stretch, since the even values between them belong to no field
     * here.
     */
    public static final int history_header_arrow_down_n = 2131231333;
    public static final int history_header_arrow_down_p = 2131231335;
    public static final int history_header_arrow_up_n = 2131231337;
    public static final int history_header_arrow_up_p = 2131231339;
    public static final int history_list_item_bg_p = 2131231345;
    /**
     * ic_arrow_down_24dp at 2131231367 stands alone, 22 above history_list_item_bg_p and 9 below
     * the next run.
     */
    public static final int ic_arrow_down_24dp = 2131231367;
    /**
     * The 32 ic_bottom_bar_ names and the two ic_browser_shortcut names take the unbroken run
     * 2131231376 to 2131231409. ic_bottom_bar_backward_n_night (2131231380) comes before
     * ic_bottom_bar_backward_night (2131231381). After the shared backward_n, the underscore
     * precedes the letter i.
     */
    public static final int ic_bottom_bar_backward = 2131231376;
    public static final int ic_bottom_bar_backward_d = 2131231377;
    public static final int ic_bottom_bar_backward_d_night = 2131231378;
    public static final int ic_bottom_bar_backward_n = 2131231379;
    public static final int ic_bottom_bar_backward_n_night = 2131231380;
    public static final int ic_bottom_bar_backward_night = 2131231381;
    public static final int ic_bottom_bar_download = 2131231382;
    public static final int ic_bottom_bar_download_night = 2131231383;
    public static final int ic_bottom_bar_fav = 2131231384;
    public static final int ic_bottom_bar_fav_night = 2131231385;
    public static final int ic_bottom_bar_forward = 2131231386;
    public static final int ic_bottom_bar_forward_d = 2131231387;
    public static final int ic_bottom_bar_forward_d_night = 2131231388;
    public static final int ic_bottom_bar_forward_n = 2131231389;
    public static final int ic_bottom_bar_forward_n_night = 2131231390;
    public static final int ic_bottom_bar_forward_night = 2131231391;
    public static final int ic_bottom_bar_game = 2131231392;
    public static final int ic_bottom_bar_game_night = 2131231393;
    public static final int ic_bottom_bar_home = 2131231394;
    public static final int ic_bottom_bar_home_night = 2131231395;
    public static final int ic_bottom_bar_reader = 2131231396;
    public static final int ic_bottom_bar_reader_night = 2131231397;
    public static final int ic_bottom_bar_search = 2131231398;
    public static final int ic_bottom_bar_search_night = 2131231399;
    public static final int ic_bottom_bar_stop = 2131231400;
    public static final int ic_bottom_bar_stop_night = 2131231401;
    public static final int ic_bottom_bar_tab = 2131231402;
    /**
     * ic_bottom_bar_tab_incognito and its _night form (2131231403 and 2131231404) sit between
     * ic_bottom_bar_tab and ic_bottom_bar_tab_night. After tab_, the letter i sorts before n.
     */
    public static final int ic_bottom_bar_tab_incognito = 2131231403;
    public static final int ic_bottom_bar_tab_incognito_night = 2131231404;
    public static final int ic_bottom_bar_tab_night = 2131231405;
    public static final int ic_bottom_bar_video = 2131231406;
    public static final int ic_bottom_bar_video_night = 2131231407;
    public static final int ic_browser_shortcut = 2131231408;
    public static final int ic_browser_shortcut_8 = 2131231409;
    /**
     * The ic_home_bottom_bar_ group is 24 consecutive values, 2131231438 to 2131231461, four per
     * item in the order _n, _n_night, _p, _p_night. Six items times four gives the 24. For
     * example, ic_home_bottom_bar_fav_ runs from 2131231442 to 2131231445.
     */
    public static final int ic_home_bottom_bar_download_n = 2131231438;
    public static final int ic_home_bottom_bar_download_n_night = 2131231439;
    public static final int ic_home_bottom_bar_download_p = 2131231440;
    public static final int ic_home_bottom_bar_download_p_night = 2131231441;
    public static final int ic_home_bottom_bar_fav_n = 2131231442;
    public static final int ic_home_bottom_bar_fav_n_night = 2131231443;
    public static final int ic_home_bottom_bar_fav_p = 2131231444;
    public static final int ic_home_bottom_bar_fav_p_night = 2131231445;
    public static final int ic_home_bottom_bar_game_n = 2131231446;
    public static final int ic_home_bottom_bar_game_n_night = 2131231447;
    public static final int ic_home_bottom_bar_game_p = 2131231448;
    public static final int ic_home_bottom_bar_game_p_night = 2131231449;
    public static final int ic_home_bottom_bar_home_n = 2131231450;
    public static final int ic_home_bottom_bar_home_n_night = 2131231451;
    public static final int ic_home_bottom_bar_home_p = 2131231452;
    public static final int ic_home_bottom_bar_home_p_night = 2131231453;
    public static final int ic_home_bottom_bar_search_n = 2131231454;
    public static final int ic_home_bottom_bar_search_n_night = 2131231455;
    public static final int ic_home_bottom_bar_search_p = 2131231456;
    public static final int ic_home_bottom_bar_search_p_night = 2131231457;
    public static final int ic_home_bottom_bar_video_n = 2131231458;
    public static final int ic_home_bottom_bar_video_n_night = 2131231459;
    public static final int ic_home_bottom_bar_video_p = 2131231460;
    public static final int ic_home_bottom_bar_video_p_night = 2131231461;
    /**
     * ic_lock_pattern_folder stands alone at 2131231465, four above the end of the
     * ic_home_bottom_bar_ run. The four ic_mtrl_ entries follow at 2131231473 to 2131231476. The
     * two ic_notify_reddot_flag entries take 2131231483 and 2131231484.
     */
    public static final int ic_lock_pattern_folder = 2131231465;
    public static final int ic_mtrl_checked_circle = 2131231473;
    public static final int ic_mtrl_chip_checked_black = 2131231474;
    public static final int ic_mtrl_chip_checked_circle = 2131231475;
    public static final int ic_mtrl_chip_close_circle = 2131231476;
    public static final int ic_notify_reddot_flag = 2131231483;
    public static final int ic_notify_reddot_flag_night = 2131231484;
    /**
     * icon_love at 2131231568 is 84 above ic_notify_reddot_flag_night at 2131231484. No other pair
     * of neighbouring fields in the class is as far apart.
     */
    public static final int icon_love = 2131231568;
    /**
     * icon_score_1 to icon_score_5_selected take the ten values 2131231570 to 2131231579, each
     * plain name directly followed by its _selected form. So icon_score_k sits at 2131231568 + 2k:
     * for k = 3 that gives 2131231574, and icon_score_3_selected is one above at 2131231575.
     */
    public static final int icon_score_1 = 2131231570;
    public static final int icon_score_1_selected = 2131231571;
    public static final int icon_score_2 = 2131231572;
    public static final int icon_score_2_selected = 2131231573;
    public static final int icon_score_3 = 2131231574;
    public static final int icon_score_3_selected = 2131231575;
    public static final int icon_score_4 = 2131231576;
    public static final int icon_score_4_selected = 2131231577;
    public static final int icon_score_5 = 2131231578;
    public static final int icon_score_5_selected = 2131231579;
    /**
     * The three lock_pattern_indicator_ names and the seven material_ic_ names share one run of
     * ten, 2131231596 to 2131231605. That run begins 17 above icon_score_5_selected.
     */
    public static final int lock_pattern_indicator_code_lock_point_area_default = 2131231596;
    public static final int lock_pattern_indicator_code_lock_point_area_touched = 2131231597;
    public static final int lock_pattern_indicator_code_lock_point_area_touched_wrong = 2131231598;
    public static final int material_ic_calendar_black_24dp = 2131231599;
    public static final int material_ic_clear_black_24dp = 2131231600;
    public static final int material_ic_edit_black_24dp = 2131231601;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231602;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231603;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231604;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231605;
    /**
     * miui_progress sorts before every miui_support__ name because p precedes s, and stands alone
     * at 2131231614. Three values later starts the longest unbroken run in the class. The 151
     * miui_support__ names and the nine mtrl_ names, 160 entries, hold every value from 2131231617
     * to 2131231776 (1776 − 1617 = 159).
     */
    public static final int miui_progress = 2131231614;
    public static final int miui_support__abc_ab_stacked_transparent_light_holo = 2131231617;
    public static final int miui_support__abc_ic_cab_done_holo_light = 2131231618;
    public static final int miui_support__abc_ic_menu_share_holo_light = 2131231619;
    public static final int miui_support__abc_item_background_holo_dark = 2131231620;
    public static final int miui_support__abc_item_background_holo_light = 2131231621;
    public static final int miui_support__abc_list_divider_holo_light = 2131231622;
    public static final int miui_support__abc_list_focused_holo = 2131231623;
    public static final int miui_support__abc_list_longpressed_holo = 2131231624;
    public static final int miui_support__abc_list_pressed_holo_dark = 2131231625;
    public static final int miui_support__abc_list_pressed_holo_light = 2131231626;
    public static final int miui_support__abc_list_selector_background_transition_holo_dark = 2131231627;
    public static final int miui_support__abc_list_selector_background_transition_holo_light = 2131231628;
    public static final int miui_support__abc_list_selector_disabled_holo_dark = 2131231629;
    public static final int miui_support__abc_list_selector_disabled_holo_light = 2131231630;
    public static final int miui_support__abc_list_selector_holo_dark = 2131231631;
    public static final int miui_support__abc_list_selector_holo_light = 2131231632;
    public static final int miui_support__abc_menu_dropdown_panel_holo_light = 2131231633;
    public static final int miui_support__abc_menu_hardkey_panel_holo_light = 2131231634;
    public static final int miui_support__action_bar_back_light = 2131231635;
    public static final int miui_support__action_bar_back_normal_light = 2131231636;
    public static final int miui_support__action_bar_back_pressed_light = 2131231637;
    public static final int miui_support__action_bar_split_bg_light = 2131231638;
    public static final int miui_support__action_button_delete_disable_light = 2131231639;
    public static final int miui_support__action_button_delete_light = 2131231640;
    public static final int miui_support__action_button_delete_normal_light = 2131231641;
    public static final int miui_support__action_button_delete_pressed_light = 2131231642;
    public static final int miui_support__action_mode_bg_dialog_light = 2131231643;
    public static final int miui_support__action_mode_bg_light = 2131231644;
    public static final int miui_support__action_mode_button_bg_light = 2131231645;
    public static final int miui_support__action_mode_button_bg_single_disable_light = 2131231646;
    public static final int miui_support__action_mode_button_bg_single_normal_light = 2131231647;
    public static final int miui_support__action_mode_button_bg_single_pressed_light = 2131231648;
    public static final int miui_support__action_mode_button_more_disable_light = 2131231649;
    public static final int miui_support__action_mode_button_more_light = 2131231650;
    public static final int miui_support__action_mode_button_more_normal_light = 2131231651;
    public static final int miui_support__action_mode_button_more_pressed_light = 2131231652;
    public static final int miui_support__action_mode_button_more_selected_light = 2131231653;
    public static final int miui_support__action_mode_split_bg_dialog_light = 2131231654;
    public static final int miui_support__action_mode_title_button_bg_disable_light = 2131231655;
    public static final int miui_support__action_mode_title_button_bg_light = 2131231656;
    public static final int miui_support__action_mode_title_button_bg_normal_light = 2131231657;
    public static final int miui_support__action_mode_title_button_bg_pressed_light = 2131231658;
    public static final int miui_support__action_mode_title_default_button_bg_disable_light = 2131231659;
    public static final int miui_support__action_mode_title_default_button_bg_light = 2131231660;
    public static final int miui_support__action_mode_title_default_button_bg_normal_light = 2131231661;
    public static final int miui_support__action_mode_title_default_button_bg_pressed_light = 2131231662;
    public static final int miui_support__arrow_right = 2131231663;
    public static final int miui_support__arrow_right_disable = 2131231664;
    public static final int miui_support__arrow_right_normal = 2131231665;
    public static final int miui_support__arrow_right_pressed = 2131231666;
    /**
     * The btn_bg_dialog_ names come in four sets of three, for first, last, middle and single.
     * Each set is a plain _light name followed by its _normal_light and _pressed_light forms. That
     * accounts for the twelve consecutive values 2131231667 to 2131231678.
     */
    public static final int miui_support__btn_bg_dialog_first_light = 2131231667;
    public static final int miui_support__btn_bg_dialog_first_normal_light = 2131231668;
    public static final int miui_support__btn_bg_dialog_first_pressed_light = 2131231669;
    public static final int miui_support__btn_bg_dialog_last_light = 2131231670;
    public static final int miui_support__btn_bg_dialog_last_normal_light = 2131231671;
    public static final int miui_support__btn_bg_dialog_last_pressed_light = 2131231672;
    public static final int miui_support__btn_bg_dialog_middle_light = 2131231673;
    public static final int miui_support__btn_bg_dialog_middle_normal_light = 2131231674;
    public static final int miui_support__btn_bg_dialog_middle_pressed_light = 2131231675;
    public static final int miui_support__btn_bg_dialog_single_light = 2131231676;
    public static final int miui_support__btn_bg_dialog_single_normal_light = 2131231677;
    public static final int miui_support__btn_bg_dialog_single_pressed_light = 2131231678;
    public static final int miui_support__btn_bg_light = 2131231679;
    public static final int miui_support__btn_bg_single_normal_light = 2131231680;
    public static final int miui_support__btn_bg_single_pressed_light = 2131231681;
    /**
     * The miui_support__btn_checkbox_ names take 2131231682 to 2131231686. btn_checkbox_light
     * sorts first because l precedes o, and the off_ forms come before the on_ forms because f
     * precedes n.
     */
    public static final int miui_support__btn_checkbox_light = 2131231682;
    public static final int miui_support__btn_checkbox_off_disabled_light = 2131231683;
    public static final int miui_support__btn_checkbox_off_normal_light = 2131231684;
    public static final int miui_support__btn_checkbox_on_disabled_light = 2131231685;
    public static final int miui_support__btn_checkbox_on_normal_light = 2131231686;
    public static final int miui_support__btn_radio_light = 2131231687;
    public static final int miui_support__btn_radio_off_light = 2131231688;
    public static final int miui_support__btn_radio_on_light = 2131231689;
    public static final int miui_support__dialog_bg_light = 2131231690;
    public static final int miui_support__dialog_button_bar_bg = 2131231691;
    public static final int miui_support__edit_mode_title_bg = 2131231692;
    public static final int miui_support__edit_text_bg_light = 2131231693;
    public static final int miui_support__edit_text_bg_single_light = 2131231694;
    public static final int miui_support__fastscroll_thumb_light = 2131231695;
    /**
     * The list_item_bg_dialog_ entries fill the 13 values 2131231696 to 2131231708. The lone
     * miui_support__list_item_bg_dialog_light (2131231702) sits between the last_ and middle_
     * sets. It ranks after last because i follows a, and before middle because l precedes m.
     */
    public static final int miui_support__list_item_bg_dialog_first_light = 2131231696;
    public static final int miui_support__list_item_bg_dialog_first_normal_light = 2131231697;
    public static final int miui_support__list_item_bg_dialog_first_pressed_light = 2131231698;
    public static final int miui_support__list_item_bg_dialog_last_light = 2131231699;
    public static final int miui_support__list_item_bg_dialog_last_normal_light = 2131231700;
    public static final int miui_support__list_item_bg_dialog_last_pressed_light = 2131231701;
    public static final int miui_support__list_item_bg_dialog_light = 2131231702;
    public static final int miui_support__list_item_bg_dialog_middle_light = 2131231703;
    public static final int miui_support__list_item_bg_dialog_middle_normal_light = 2131231704;
    public static final int miui_support__list_item_bg_dialog_middle_pressed_light = 2131231705;
    public static final int miui_support__list_item_bg_dialog_single_light = 2131231706;
    public static final int miui_support__list_item_bg_dialog_single_normal_light = 2131231707;
    public static final int miui_support__list_item_bg_dialog_single_pressed_light = 2131231708;
    public static final int miui_support__list_selector_background = 2131231709;
    public static final int miui_support__preference_category_background = 2131231710;
    public static final int miui_support__preference_category_background_first = 2131231711;
    public static final int miui_support__preference_item_bg = 2131231712;
    public static final int miui_support__preference_middle_item_bg_normal = 2131231713;
    public static final int miui_support__preference_middle_item_bg_pressed = 2131231714;
    /**
     * miui_support__progressbar_horizontal_indeterminate and its forms ending 1 to 5 take
     * 2131231717 to 2131231722. The unsuffixed name comes first as a prefix of the others, so the
     * form ending in digit k sits at 2131231717 + k.
     */
    public static final int miui_support__progressbar_horizontal = 2131231715;
    public static final int miui_support__progressbar_horizontal_bg = 2131231716;
    public static final int miui_support__progressbar_horizontal_indeterminate = 2131231717;
    public static final int miui_support__progressbar_horizontal_indeterminate1 = 2131231718;
    public static final int miui_support__progressbar_horizontal_indeterminate2 = 2131231719;
    public static final int miui_support__progressbar_horizontal_indeterminate3 = 2131231720;
    public static final int miui_support__progressbar_horizontal_indeterminate4 = 2131231721;
    public static final int miui_support__progressbar_horizontal_indeterminate5 = 2131231722;
    public static final int miui_support__progressbar_horizontal_primary = 2131231723;
    public static final int miui_support__progressbar_horizontal_secondary = 2131231724;
    public static final int miui_support__progressbar_indeterminate_bg_light = 2131231725;
    public static final int miui_support__progressbar_indeterminate_bg_small_light = 2131231726;
    public static final int miui_support__progressbar_indeterminate_circle_light = 2131231727;
    public static final int miui_support__progressbar_indeterminate_circle_small_light = 2131231728;
    public static final int miui_support__progressbar_indeterminate_light = 2131231729;
    public static final int miui_support__progressbar_indeterminate_small_light = 2131231730;
    public static final int miui_support__progressbar_progress_indeterminate_mask = 2131231731;
    public static final int miui_support__ratingbar_indicator_light = 2131231732;
    public static final int miui_support__ratingbar_indicator_small_light = 2131231733;
    public static final int miui_support__ratingbar_light = 2131231734;
    public static final int miui_support__ratingbar_star_off_light = 2131231735;
    public static final int miui_support__ratingbar_star_on_light = 2131231736;
    public static final int miui_support__ratingbar_star_small_off_light = 2131231737;
    public static final int miui_support__ratingbar_star_small_on_light = 2131231738;
    public static final int miui_support__scrollbar_thumb_horizontal_light = 2131231739;
    public static final int miui_support__scrollbar_thumb_vertical_light = 2131231740;
    public static final int miui_support__seekbar_bg_light = 2131231741;
    public static final int miui_support__seekbar_progress_light = 2131231742;
    public static final int miui_support__seekbar_progress_mask_light = 2131231743;
    public static final int miui_support__seekbar_progress_primary_light = 2131231744;
    public static final int miui_support__seekbar_thumb_disabled_light = 2131231745;
    public static final int miui_support__seekbar_thumb_focused_light = 2131231746;
    public static final int miui_support__seekbar_thumb_light = 2131231747;
    public static final int miui_support__seekbar_thumb_normal_light = 2131231748;
    public static final int miui_support__seekbar_thumb_pressed_light = 2131231749;
    /**
     * The eleven sliding_btn_ names fill 2131231750 to 2131231760. The slider_off_ and slider_on_
     * entries each come as a plain _light name followed by its _normal_light and _pressed_light
     * forms, three apiece, from 2131231755 to 2131231760.
     */
    public static final int miui_support__sliding_btn_bar_off_light = 2131231750;
    public static final int miui_support__sliding_btn_bar_on_light = 2131231751;
    public static final int miui_support__sliding_btn_bg_light = 2131231752;
    public static final int miui_support__sliding_btn_frame_light = 2131231753;
    public static final int miui_support__sliding_btn_mask_light = 2131231754;
    public static final int miui_support__sliding_btn_slider_off_light = 2131231755;
    public static final int miui_support__sliding_btn_slider_off_normal_light = 2131231756;
    public static final int miui_support__sliding_btn_slider_off_pressed_light = 2131231757;
    public static final int miui_support__sliding_btn_slider_on_light = 2131231758;
    public static final int miui_support__sliding_btn_slider_on_normal_light = 2131231759;
    public static final int miui_support__sliding_btn_slider_on_pressed_light = 2131231760;
    public static final int miui_support__spinner_bg_drop_down_light = 2131231761;
    public static final int miui_support__spinner_bg_drop_down_normal_light = 2131231762;
    public static final int miui_support__spinner_bg_drop_down_pressed_light = 2131231763;
    public static final int miui_support__spinner_bg_light = 2131231764;
    public static final int miui_support__spinner_bg_normal_light = 2131231765;
    public static final int miui_support__spinner_bg_pressed_light = 2131231766;
    public static final int miui_support__text_cursor_light = 2131231767;
    /**
     * The nine mtrl_ names close the long run, ending at 2131231776. mtrl_popupmenu_background
     * precedes its _dark form because it is a prefix of it.
     */
    public static final int mtrl_dialog_background = 2131231768;
    public static final int mtrl_dropdown_arrow = 2131231769;
    public static final int mtrl_ic_arrow_drop_down = 2131231770;
    public static final int mtrl_ic_arrow_drop_up = 2131231771;
    public static final int mtrl_ic_cancel = 2131231772;
    public static final int mtrl_ic_error = 2131231773;
    public static final int mtrl_popupmenu_background = 2131231774;
    public static final int mtrl_popupmenu_background_dark = 2131231775;
    public static final int mtrl_tabs_default_indicator = 2131231776;
    /**
     * navigation_empty_icon at 2131231814 stands 38 above mtrl_tabs_default_indicator. The
     * notification_ and notify_panel_ entries that follow form a run of 15, 2131231824 to
     * 2131231838, with notification_ first because i sorts before y.
     */
    public static final int navigation_empty_icon = 2131231814;
    public static final int notification_action_background = 2131231824;
    public static final int notification_bg = 2131231825;
    public static final int notification_bg_low = 2131231826;
    public static final int notification_bg_low_normal = 2131231827;
    public static final int notification_bg_low_pressed = 2131231828;
    public static final int notification_bg_normal = 2131231829;
    public static final int notification_bg_normal_pressed = 2131231830;
    public static final int notification_icon_background = 2131231831;
    public static final int notification_progressbar_bg = 2131231832;
    public static final int notification_small_icon = 2131231833;
    public static final int notification_small_icon_download = 2131231834;
    public static final int notification_template_icon_bg = 2131231835;
    public static final int notification_template_icon_low_bg = 2131231836;
    public static final int notification_tile_bg = 2131231837;
    public static final int notify_panel_notification_icon_bg = 2131231838;
    /**
     * The four option_menu_delete names fill 2131231848 to 2131231851, ten above
     * notify_panel_notification_icon_bg. The three _bookmark_ forms end in _d, _n and _p and keep
     * that letter order.
     */
    public static final int option_menu_delete = 2131231848;
    public static final int option_menu_delete_bookmark_d = 2131231849;
    public static final int option_menu_delete_bookmark_n = 2131231850;
    public static final int option_menu_delete_bookmark_p = 2131231851;
    /**
     * play_now_bg_icon (2131231868) precedes player_loadding_img (2131231869). The names agree
     * through play, and the underscore in play_now sorts before the letter e of player. The eight
     * play_ and player_ names together fill 2131231868 to 2131231875.
     */
    public static final int play_now_bg_icon = 2131231868;
    public static final int player_loadding_img = 2131231869;
    public static final int player_pause_icon = 2131231870;
    public static final int player_play_icon = 2131231871;
    public static final int player_retry_icon = 2131231872;
    public static final int player_to_full_icon = 2131231873;
    public static final int player_to_full_icon_disable = 2131231874;
    public static final int player_to_small_icon = 2131231875;
    /**
     * preference_list_divider_material at 2131231918 sits 43 above player_to_small_icon.
     * privacy_folder (2131231921) sorts before the three private_tab_ names (2131231922 to
     * 2131231924) because, after the shared priva, c precedes t.
     */
    public static final int preference_list_divider_material = 2131231918;
    public static final int privacy_folder = 2131231921;
    public static final int private_tab_folder = 2131231922;
    public static final int private_tab_folder_selected = 2131231923;
    public static final int private_tab_icon = 2131231924;
    /**
     * refresh_down_pic and refresh_hands_pic are consecutive at 2131231982 and 2131231983.
     * ripple_borderless and score_dialog_bg each stand alone, at 2131231986 and 2131231988.
     */
    public static final int refresh_down_pic = 2131231982;
    public static final int refresh_hands_pic = 2131231983;
    public static final int ripple_borderless = 2131231986;
    public static final int score_dialog_bg = 2131231988;
    /**
     * The two selector_score_dialog_ names take 2131232008 and 2131232009. The four
     * shape_score_dialog_ names take 2131232024 to 2131232027, each plain name directly followed
     * by its _rtl form.
     */
    public static final int selector_score_dialog_cancel_button = 2131232008;
    public static final int selector_score_dialog_ok_button = 2131232009;
    public static final int shape_score_dialog_button = 2131232024;
    public static final int shape_score_dialog_button_rtl = 2131232025;
    public static final int shape_score_dialog_ok_button = 2131232026;
    public static final int shape_score_dialog_ok_button_rtl = 2131232027;
    /**
     * style_custom_progress_large stands alone at 2131232033. The three suggestion_item_bg_ names
     * follow at 2131232040 to 2131232042, with _n_night before _night because the underscore after
     * n sorts before the letter i.
     */
    public static final int style_custom_progress_large = 2131232033;
    public static final int suggestion_item_bg_n = 2131232040;
    public static final int suggestion_item_bg_n_night = 2131232041;
    public static final int suggestion_item_bg_night = 2131232042;
    /**
     * test_custom_background holds 2131232057. The 33 values after it belong to no field here, up
     * to tooltip_frame_dark at 2131232091.
     */
    public static final int test_custom_background = 2131232057;
    public static final int tooltip_frame_dark = 2131232091;
    /**
     * tooltip_frame_light holds the largest value, 2131232092, which is 2147483647 − 2131232092 =
     * 16251555 below Integer.MAX_VALUE. Every value here is a positive int literal, and a literal
     * above that maximum would not compile. Across the class, 521 names spread over the 1318
     * values from 2131230775 to 2131232092, so about three in five values in that span have no
     * field.
     */
    public static final int tooltip_frame_light = 2131232092;
}
