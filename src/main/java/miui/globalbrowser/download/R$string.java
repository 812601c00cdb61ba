/*
 * Holds int constants that identify string resources by name, so other code can pass a constant to
 * a resource lookup such as Resources.getString and get the matching text. There are no methods
 * and no mutable state, so callers can read any field at any time, in any order. Each value must
 * equal the ID for the same name in the resource table packaged with the app. If it does not, a
 * lookup returns another string, or throws Resources.NotFoundException when no resource has that
 * ID.
 */
package miui.globalbrowser.download;

/**
 * Every field is a static final int with a constant initializer, so Java copies the number into
 * each class that reads it at compile time. For example, a reference to download_title compiles to
 * the literal 2131820925. Changing a value here therefore has no effect on those classes until
 * they are recompiled, and until then they keep asking for the old ID.
 */
public final class R$string {
    /**
     * The fields are listed in alphabetical order of their names, and the values climb in the same
     * order, so no two fields here share an ID. For example, abc_action_bar_home_description is
     * 2131820544 and the next field is 2131820545. All values are positive and fit in an int.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The name is kept exactly as it appears in the resource table. The value is one above
     * abc_toolbar_collapse_description, and the next field, appbar_scrolling_view_behavior, jumps
     * by 69, from 2131820571 to 2131820640. Steps between neighbours are therefore not always 1,
     * and no ID can be worked out from the one before it.
     */
    public static final int abcdef = 2131820571;
    public static final int appbar_scrolling_view_behavior = 2131820640;
    public static final int bottom_sheet_behavior = 2131820685;
    public static final int channel_description = 2131820694;
    public static final int channel_name = 2131820695;
    public static final int character_counter_content_description = 2131820698;
    public static final int character_counter_overflowed_content_description = 2131820699;
    public static final int character_counter_pattern = 2131820700;
    public static final int chip_text = 2131820702;
    public static final int clear_text_end_icon_content_description = 2131820705;
    /**
     * The common_ fields run from 2131820748 to 2131820798. They and the common_business_ fields
     * only share a name prefix; a lookup uses the number alone.
     */
    public static final int common_add = 2131820748;
    public static final int common_agree = 2131820749;
    public static final int common_business_app_new_version = 2131820751;
    public static final int common_business_app_update_install = 2131820752;
    public static final int common_business_cancel = 2131820753;
    public static final int common_business_ok = 2131820766;
    public static final int common_business_retention_notification_default_button = 2131820767;
    public static final int common_business_retention_notification_default_title = 2131820768;
    public static final int common_business_v5_edit_mode_title_empty = 2131820770;
    public static final int common_business_web_error_page_reload = 2131820771;
    public static final int common_business_web_error_page_tip = 2131820772;
    public static final int common_cancel = 2131820773;
    public static final int common_delete = 2131820774;
    public static final int common_edit = 2131820775;
    public static final int common_exit = 2131820776;
    public static final int common_google_play_services_unknown_issue = 2131820785;
    public static final int common_install = 2131820792;
    public static final int common_more = 2131820793;
    public static final int common_ok = 2131820794;
    public static final int common_progress_dialog_setting_wallpaper = 2131820796;
    public static final int common_replace = 2131820797;
    public static final int common_save = 2131820798;
    public static final int confirm_privacy_password = 2131820811;
    /**
     * The download_ fields are the longest run of one prefix in this list, from 2131820847 to
     * 2131820930. Callers must use the field, not a computed offset, because the run has gaps, for
     * example 2131820858 to 2131820860.
     */
    public static final int download = 2131820847;
    public static final int download_btn_select_all = 2131820848;
    public static final int download_btn_select_none = 2131820849;
    public static final int download_change_dir = 2131820850;
    public static final int download_complete = 2131820851;
    public static final int download_completed = 2131820852;
    public static final int download_completed_private_tips = 2131820853;
    public static final int download_completed_tips = 2131820854;
    public static final int download_delete_download = 2131820855;
    public static final int download_dialog_cannot_resume = 2131820856;
    public static final int download_dialog_confirm_delete_checkbox_message = 2131820857;
    public static final int download_dialog_confirm_delete_the_download_item_message = 2131820858;
    public static final int download_dialog_failed_body = 2131820860;
    public static final int download_dialog_file_already_exists = 2131820861;
    public static final int download_dialog_file_length_hint_txt = 2131820862;
    public static final int download_dialog_file_length_nolength_txt = 2131820865;
    public static final int download_dialog_file_missing_body = 2131820866;
    public static final int download_dialog_file_missing_title = 2131820867;
    public static final int download_dialog_insufficient_space_on_cache = 2131820868;
    public static final int download_dialog_insufficient_space_on_external = 2131820869;
    public static final int download_dialog_media_not_found = 2131820870;
    public static final int download_dialog_queued_body = 2131820871;
    public static final int download_dialog_title_not_available = 2131820872;
    public static final int download_dialog_title_queued_body = 2131820873;
    public static final int download_error_io = 2131820874;
    public static final int download_error_network = 2131820875;
    public static final int download_error_url_invalid = 2131820876;
    public static final int download_fail_dir = 2131820877;
    public static final int download_failed_system_error = 2131820878;
    public static final int download_file_name = 2131820879;
    public static final int download_filter_all = 2131820880;
    public static final int download_filter_application = 2131820882;
    public static final int download_filter_audio = 2131820883;
    public static final int download_filter_image = 2131820884;
    public static final int download_filter_others = 2131820885;
    public static final int download_filter_text = 2131820886;
    public static final int download_filter_video = 2131820887;
    public static final int download_in_process = 2131820890;
    public static final int download_keep_queued_download = 2131820891;
    public static final int download_list_no_items_tip = 2131820892;
    public static final int download_list_open_xl_ok = 2131820893;
    public static final int download_memory_info_avai = 2131820894;
    public static final int download_memory_info_total = 2131820895;
    public static final int download_menu_title_clear_all = 2131820896;
    public static final int download_menu_title_open_file_management = 2131820897;
    public static final int download_menu_title_pause_all = 2131820898;
    public static final int download_menu_title_resume_all = 2131820899;
    public static final int download_noSize = 2131820900;
    public static final int download_no_application_title = 2131820901;
    public static final int download_no_memory = 2131820902;
    public static final int download_no_space_alert_clean = 2131820905;
    public static final int download_no_space_clean_failed = 2131820906;
    public static final int download_not_supported = 2131820907;
    public static final int download_open_file_explorer_failed = 2131820908;
    public static final int download_pause_download = 2131820909;
    /**
     * These four download_paused_ fields have the consecutive IDs 2131820910 to 2131820913. That
     * follows only from the alphabetical ordering, so code must not step from one to the next by
     * adding 1.
     */
    public static final int download_paused_queued_for_wifi = 2131820910;
    public static final int download_paused_unknown = 2131820911;
    public static final int download_paused_waiting_for_network = 2131820912;
    public static final int download_paused_waiting_to_retry = 2131820913;
    public static final int download_privacy_head_text = 2131820915;
    public static final int download_retry_after_network_available = 2131820916;
    public static final int download_retry_download = 2131820917;
    public static final int download_save_dialog_title = 2131820918;
    public static final int download_sdcard_no_space = 2131820921;
    public static final int download_secure_download_in_xiaomi_market = 2131820922;
    public static final int download_status_failed = 2131820923;
    public static final int download_status_pending = 2131820924;
    public static final int download_title = 2131820925;
    public static final int download_unknown_title = 2131820926;
    public static final int download_videos_from_here = 2131820928;
    public static final int download_wait_connect = 2131820929;
    public static final int downloading = 2131820930;
    public static final int error_icon_content_description = 2131820944;
    /**
     * The exo_ fields are contiguous from 2131821022 to 2131821053, and expand_button_title
     * continues at 2131821054, so this run has no gaps.
     */
    public static final int exo_controls_fastforward_description = 2131821022;
    public static final int exo_controls_fullscreen_description = 2131821023;
    public static final int exo_controls_next_description = 2131821024;
    public static final int exo_controls_pause_description = 2131821025;
    public static final int exo_controls_play_description = 2131821026;
    public static final int exo_controls_previous_description = 2131821027;
    public static final int exo_controls_repeat_all_description = 2131821028;
    public static final int exo_controls_repeat_off_description = 2131821029;
    public static final int exo_controls_repeat_one_description = 2131821030;
    public static final int exo_controls_rewind_description = 2131821031;
    public static final int exo_controls_shuffle_description = 2131821032;
    public static final int exo_controls_stop_description = 2131821033;
    public static final int exo_download_completed = 2131821034;
    public static final int exo_download_description = 2131821035;
    public static final int exo_download_downloading = 2131821036;
    public static final int exo_download_failed = 2131821037;
    public static final int exo_download_notification_channel_name = 2131821038;
    public static final int exo_download_removing = 2131821039;
    public static final int exo_item_list = 2131821040;
    public static final int exo_track_bitrate = 2131821041;
    public static final int exo_track_mono = 2131821042;
    public static final int exo_track_resolution = 2131821043;
    public static final int exo_track_selection_auto = 2131821044;
    public static final int exo_track_selection_none = 2131821045;
    public static final int exo_track_selection_title_audio = 2131821046;
    public static final int exo_track_selection_title_text = 2131821047;
    public static final int exo_track_selection_title_video = 2131821048;
    public static final int exo_track_stereo = 2131821049;
    public static final int exo_track_surround = 2131821050;
    public static final int exo_track_surround_5_point_1 = 2131821051;
    public static final int exo_track_surround_7_point_1 = 2131821052;
    public static final int exo_track_unknown = 2131821053;
    public static final int expand_button_title = 2131821054;
    public static final int exposed_dropdown_menu_content_description = 2131821055;
    public static final int fab_transformation_scrim_behavior = 2131821057;
    public static final int fab_transformation_sheet_behavior = 2131821058;
    public static final int fcm_fallback_notification_channel_label = 2131821063;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821089;
    public static final int icon_content_description = 2131821094;
    public static final int item_view_role_description = 2131821105;
    public static final int le_download_failed_server_error = 2131821109;
    public static final int le_network_chagne_to_none = 2131821110;
    /**
     * The lockpattern_ fields are contiguous from 2131821112 to 2131821121, with
     * lockpattern_settings_help_how_to_record last at 2131821122.
     */
    public static final int lockpattern_cancel = 2131821112;
    public static final int lockpattern_continue_button_text = 2131821113;
    public static final int lockpattern_need_to_confirm = 2131821114;
    public static final int lockpattern_need_to_unlock_wrong = 2131821115;
    public static final int lockpattern_pattern_confirmed_header = 2131821116;
    public static final int lockpattern_pattern_entered_header = 2131821117;
    public static final int lockpattern_recording_incorrect_too_short = 2131821118;
    public static final int lockpattern_recording_inprogress = 2131821119;
    public static final int lockpattern_recording_intro_header = 2131821120;
    public static final int lockpattern_retry_button_text = 2131821121;
    public static final int lockpattern_settings_help_how_to_record = 2131821122;
    public static final int material_slider_range_end = 2131821126;
    public static final int material_slider_range_start = 2131821127;
    public static final int miui_support_abc_action_bar_home_description = 2131821144;
    public static final int miui_support_abc_action_bar_up_description = 2131821145;
    public static final int miui_support_abc_action_menu_overflow_description = 2131821146;
    public static final int miui_support_abc_action_mode_done = 2131821147;
    public static final int miui_support_abc_action_mode_select_all = 2131821148;
    public static final int miui_support_back_button_label = 2131821149;
    public static final int miui_support_next_button_label = 2131821150;
    public static final int miui_support_skip_button_label = 2131821151;
    /**
     * The mtrl_ fields are contiguous from 2131821156 to 2131821190, the largest gap-free block in
     * the list.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821156;
    public static final int mtrl_chip_close_icon_content_description = 2131821157;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821158;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821159;
    public static final int mtrl_picker_a11y_next_month = 2131821160;
    public static final int mtrl_picker_a11y_prev_month = 2131821161;
    public static final int mtrl_picker_announce_current_selection = 2131821162;
    public static final int mtrl_picker_cancel = 2131821163;
    public static final int mtrl_picker_confirm = 2131821164;
    public static final int mtrl_picker_date_header_selected = 2131821165;
    public static final int mtrl_picker_date_header_title = 2131821166;
    public static final int mtrl_picker_date_header_unselected = 2131821167;
    public static final int mtrl_picker_day_of_week_column_header = 2131821168;
    public static final int mtrl_picker_invalid_format = 2131821169;
    public static final int mtrl_picker_invalid_format_example = 2131821170;
    public static final int mtrl_picker_invalid_format_use = 2131821171;
    public static final int mtrl_picker_invalid_range = 2131821172;
    public static final int mtrl_picker_navigate_to_year_description = 2131821173;
    public static final int mtrl_picker_out_of_range = 2131821174;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821175;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821176;
    public static final int mtrl_picker_range_header_selected = 2131821177;
    public static final int mtrl_picker_range_header_title = 2131821178;
    public static final int mtrl_picker_range_header_unselected = 2131821179;
    public static final int mtrl_picker_save = 2131821180;
    public static final int mtrl_picker_text_input_date_hint = 2131821181;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821182;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821183;
    public static final int mtrl_picker_text_input_day_abbr = 2131821184;
    public static final int mtrl_picker_text_input_month_abbr = 2131821185;
    public static final int mtrl_picker_text_input_year_abbr = 2131821186;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821187;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821188;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821189;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821190;
    public static final int notification_download_completed = 2131821222;
    public static final int notification_download_failed = 2131821223;
    public static final int password_toggle_content_description = 2131821232;
    public static final int path_password_eye = 2131821233;
    public static final int path_password_eye_mask_strike_through = 2131821234;
    public static final int path_password_eye_mask_visible = 2131821235;
    public static final int path_password_strike_through = 2131821236;
    /**
     * The permission_open_ fields are contiguous, 2131821239 to 2131821242. The next field,
     * private_title, jumps to 2131821395.
     */
    public static final int permission_open_camera = 2131821239;
    public static final int permission_open_location = 2131821240;
    public static final int permission_open_mic = 2131821241;
    public static final int permission_open_storage = 2131821242;
    public static final int private_title = 2131821395;
    public static final int save_to_private_folder = 2131821447;
    public static final int search_menu_title = 2131821461;
    public static final int setting_privacy_password = 2131821486;
    public static final int status_bar_notification_info_overflow = 2131821519;
    public static final int summary_collapsed_preference_list = 2131821524;
    public static final int v7_preference_off = 2131821569;
    public static final int v7_preference_on = 2131821570;
    public static final int video_replay_btn = 2131821587;
    /**
     * The last and highest ID in this list is 2131821588.
     */
    public static final int video_retry_btn = 2131821588;
}
