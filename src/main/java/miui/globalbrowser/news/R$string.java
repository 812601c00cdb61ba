/*
 * Maps string resource names to the int ids that Android resource lookups such as
 * Context.getString or TextView.setText accept, so code can name a string by field instead of by
 * number. Every value uses the packed resource id layout: the top byte is the package id 0x7F, the
 * next byte is the resource type (0x11 for every field here), and the low 16 bits are the entry
 * index. Most fields are compile-time constants whose values callers copy in when they are
 * compiled. Twelve are blank finals that the static block fills in, so callers read those at run
 * time. Fields are listed alphabetically, and their entry indexes rise in the same order.
 */
package miui.globalbrowser.news;

/**
 * Declared final so it cannot be subclassed, and every member is static, so it is used only
 * through the class name, as in R$string.common_ok.
 */
public final class R$string {
    /**
     * Worked split: 0x7F110000 is package 0x7F, type 0x11, entry 0x0000, so this is entry 0;
     * abc_toolbar_collapse_description below at 0x7F11001A is entry 26. Each value must match the
     * compiled resource table. If one drifts, lookups return a different string or throw
     * Resources.NotFoundException when no entry has that id.
     */
    public static final int abc_action_bar_home_description=0x7F110000;
    public static final int abc_action_bar_up_description=0x7F110001;
    public static final int abc_action_menu_overflow_description=0x7F110002;
    public static final int abc_action_mode_done=0x7F110003;
    public static final int abc_activity_chooser_view_see_all=0x7F110004;
    public static final int abc_activitychooserview_choose_application=0x7F110005;
    public static final int abc_capital_off=0x7F110006;
    public static final int abc_capital_on=0x7F110007;
    public static final int abc_menu_alt_shortcut_label=0x7F110008;
    public static final int abc_menu_ctrl_shortcut_label=0x7F110009;
    public static final int abc_menu_delete_shortcut_label=0x7F11000A;
    public static final int abc_menu_enter_shortcut_label=0x7F11000B;
    public static final int abc_menu_function_shortcut_label=0x7F11000C;
    public static final int abc_menu_meta_shortcut_label=0x7F11000D;
    public static final int abc_menu_shift_shortcut_label=0x7F11000E;
    public static final int abc_menu_space_shortcut_label=0x7F11000F;
    public static final int abc_menu_sym_shortcut_label=0x7F110010;
    public static final int abc_prepend_shortcut_label=0x7F110011;
    public static final int abc_search_hint=0x7F110012;
    public static final int abc_searchview_description_clear=0x7F110013;
    public static final int abc_searchview_description_query=0x7F110014;
    public static final int abc_searchview_description_search=0x7F110015;
    public static final int abc_searchview_description_submit=0x7F110016;
    public static final int abc_searchview_description_voice=0x7F110017;
    public static final int abc_shareactionprovider_share_with=0x7F110018;
    public static final int abc_shareactionprovider_share_with_application=0x7F110019;
    public static final int abc_toolbar_collapse_description=0x7F11001A;
    /**
     * Entry 0x1B (27), the next index after abc_toolbar_collapse_description at 0x1A.
     */
    public static final int abcdef=0x7F11001B;
    /**
     * Entry indexes are not consecutive across the whole class: this one is 0x60 (96), right after
     * entry 27 above. A new id therefore cannot be derived by adding one to its neighbour.
     */
    public static final int appbar_scrolling_view_behavior=0x7F110060;
    public static final int bottom_sheet_behavior=0x7F11008D;
    public static final int character_counter_content_description=0x7F11009A;
    public static final int character_counter_overflowed_content_description=0x7F11009B;
    public static final int character_counter_pattern=0x7F11009C;
    public static final int chip_text=0x7F11009E;
    public static final int clear_text_end_icon_content_description=0x7F1100A1;
    public static final int common_add=0x7F1100CC;
    public static final int common_agree=0x7F1100CD;
    /**
     * The common_business_ names sort between common_agree and common_cancel, so their ids (0xCF
     * to 0xE4) also fall between 0xCD and 0xE5.
     */
    public static final int common_business_app_new_version=0x7F1100CF;
    public static final int common_business_app_update_install=0x7F1100D0;
    public static final int common_business_cancel=0x7F1100D1;
    public static final int common_business_ok=0x7F1100DE;
    public static final int common_business_retention_notification_default_button=0x7F1100DF;
    public static final int common_business_retention_notification_default_title=0x7F1100E0;
    public static final int common_business_v5_edit_mode_title_empty=0x7F1100E2;
    public static final int common_business_web_error_page_reload=0x7F1100E3;
    public static final int common_business_web_error_page_tip=0x7F1100E4;
    public static final int common_cancel=0x7F1100E5;
    public static final int common_delete=0x7F1100E6;
    public static final int common_edit=0x7F1100E7;
    public static final int common_exit=0x7F1100E8;
    public static final int common_google_play_services_unknown_issue=0x7F1100F1;
    public static final int common_install=0x7F1100F8;
    public static final int common_more=0x7F1100F9;
    public static final int common_ok=0x7F1100FA;
    public static final int common_progress_dialog_setting_wallpaper=0x7F1100FC;
    public static final int common_replace=0x7F1100FD;
    public static final int common_save=0x7F1100FE;
    public static final int confirm_privacy_password=0x7F11010B;
    /**
     * Has no initializer here, so Java requires the static block to assign it exactly once;
     * removing that assignment or adding a second one fails to compile. Because it is not a
     * constant variable, the first read from another class triggers initialization of R$string,
     * which a read of a constant field such as common_ok does not.
     */
    public static final int could_not_load_data;
    public static final int error_icon_content_description=0x7F110190;
    /**
     * The exo_ ids run without gaps from entry 0x1DE to 0x1FD, which is 32 ids for the 32 fields
     * in this group.
     */
    public static final int exo_controls_fastforward_description=0x7F1101DE;
    public static final int exo_controls_fullscreen_description=0x7F1101DF;
    public static final int exo_controls_next_description=0x7F1101E0;
    public static final int exo_controls_pause_description=0x7F1101E1;
    public static final int exo_controls_play_description=0x7F1101E2;
    public static final int exo_controls_previous_description=0x7F1101E3;
    public static final int exo_controls_repeat_all_description=0x7F1101E4;
    public static final int exo_controls_repeat_off_description=0x7F1101E5;
    public static final int exo_controls_repeat_one_description=0x7F1101E6;
    public static final int exo_controls_rewind_description=0x7F1101E7;
    public static final int exo_controls_shuffle_description=0x7F1101E8;
    public static final int exo_controls_stop_description=0x7F1101E9;
    public static final int exo_download_completed=0x7F1101EA;
    public static final int exo_download_description=0x7F1101EB;
    public static final int exo_download_downloading=0x7F1101EC;
    public static final int exo_download_failed=0x7F1101ED;
    public static final int exo_download_notification_channel_name=0x7F1101EE;
    public static final int exo_download_removing=0x7F1101EF;
    public static final int exo_item_list=0x7F1101F0;
    public static final int exo_track_bitrate=0x7F1101F1;
    public static final int exo_track_mono=0x7F1101F2;
    public static final int exo_track_resolution=0x7F1101F3;
    public static final int exo_track_selection_auto=0x7F1101F4;
    public static final int exo_track_selection_none=0x7F1101F5;
    public static final int exo_track_selection_title_audio=0x7F1101F6;
    public static final int exo_track_selection_title_text=0x7F1101F7;
    public static final int exo_track_selection_title_video=0x7F1101F8;
    public static final int exo_track_stereo=0x7F1101F9;
    public static final int exo_track_surround=0x7F1101FA;
    public static final int exo_track_surround_5_point_1=0x7F1101FB;
    public static final int exo_track_surround_7_point_1=0x7F1101FC;
    public static final int exo_track_unknown=0x7F1101FD;
    public static final int expand_button_title=0x7F1101FE;
    public static final int exposed_dropdown_menu_content_description=0x7F1101FF;
    public static final int fab_transformation_scrim_behavior=0x7F110201;
    public static final int fab_transformation_sheet_behavior=0x7F110202;
    public static final int fcm_fallback_notification_channel_label=0x7F110207;
    public static final int hide_bottom_view_on_scroll_behavior=0x7F110221;
    public static final int icon_content_description=0x7F110226;
    public static final int item_view_role_description=0x7F110231;
    /**
     * The lockpattern_ ids are consecutive from entry 0x238 to 0x242, eleven ids for eleven
     * fields.
     */
    public static final int lockpattern_cancel=0x7F110238;
    public static final int lockpattern_continue_button_text=0x7F110239;
    public static final int lockpattern_need_to_confirm=0x7F11023A;
    public static final int lockpattern_need_to_unlock_wrong=0x7F11023B;
    public static final int lockpattern_pattern_confirmed_header=0x7F11023C;
    public static final int lockpattern_pattern_entered_header=0x7F11023D;
    public static final int lockpattern_recording_incorrect_too_short=0x7F11023E;
    public static final int lockpattern_recording_inprogress=0x7F11023F;
    public static final int lockpattern_recording_intro_header=0x7F110240;
    public static final int lockpattern_retry_button_text=0x7F110241;
    public static final int lockpattern_settings_help_how_to_record=0x7F110242;
    public static final int material_slider_range_end=0x7F110246;
    public static final int material_slider_range_start=0x7F110247;
    /**
     * These names repeat the abc_ names above but carry their own ids; for example, 0x7F110258
     * differs from 0x7F110000. Swapping one family for the other therefore changes which string is
     * loaded.
     */
    public static final int miui_support_abc_action_bar_home_description=0x7F110258;
    public static final int miui_support_abc_action_bar_up_description=0x7F110259;
    public static final int miui_support_abc_action_menu_overflow_description=0x7F11025A;
    public static final int miui_support_abc_action_mode_done=0x7F11025B;
    public static final int miui_support_abc_action_mode_select_all=0x7F11025C;
    public static final int miui_support_back_button_label=0x7F11025D;
    public static final int miui_support_next_button_label=0x7F11025E;
    public static final int miui_support_skip_button_label=0x7F11025F;
    public static final int mtrl_badge_numberless_content_description=0x7F110264;
    public static final int mtrl_chip_close_icon_content_description=0x7F110265;
    public static final int mtrl_exceed_max_badge_number_content_description=0x7F110266;
    public static final int mtrl_exceed_max_badge_number_suffix=0x7F110267;
    /**
     * The mtrl_picker_ ids are consecutive from entry 0x268 to 0x286, 31 ids for 31 fields.
     */
    public static final int mtrl_picker_a11y_next_month=0x7F110268;
    public static final int mtrl_picker_a11y_prev_month=0x7F110269;
    public static final int mtrl_picker_announce_current_selection=0x7F11026A;
    public static final int mtrl_picker_cancel=0x7F11026B;
    public static final int mtrl_picker_confirm=0x7F11026C;
    public static final int mtrl_picker_date_header_selected=0x7F11026D;
    public static final int mtrl_picker_date_header_title=0x7F11026E;
    public static final int mtrl_picker_date_header_unselected=0x7F11026F;
    public static final int mtrl_picker_day_of_week_column_header=0x7F110270;
    public static final int mtrl_picker_invalid_format=0x7F110271;
    public static final int mtrl_picker_invalid_format_example=0x7F110272;
    public static final int mtrl_picker_invalid_format_use=0x7F110273;
    public static final int mtrl_picker_invalid_range=0x7F110274;
    public static final int mtrl_picker_navigate_to_year_description=0x7F110275;
    public static final int mtrl_picker_out_of_range=0x7F110276;
    public static final int mtrl_picker_range_header_only_end_selected=0x7F110277;
    public static final int mtrl_picker_range_header_only_start_selected=0x7F110278;
    public static final int mtrl_picker_range_header_selected=0x7F110279;
    public static final int mtrl_picker_range_header_title=0x7F11027A;
    public static final int mtrl_picker_range_header_unselected=0x7F11027B;
    public static final int mtrl_picker_save=0x7F11027C;
    public static final int mtrl_picker_text_input_date_hint=0x7F11027D;
    public static final int mtrl_picker_text_input_date_range_end_hint=0x7F11027E;
    public static final int mtrl_picker_text_input_date_range_start_hint=0x7F11027F;
    public static final int mtrl_picker_text_input_day_abbr=0x7F110280;
    public static final int mtrl_picker_text_input_month_abbr=0x7F110281;
    public static final int mtrl_picker_text_input_year_abbr=0x7F110282;
    public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7F110283;
    public static final int mtrl_picker_toggle_to_day_selection=0x7F110284;
    public static final int mtrl_picker_toggle_to_text_input_mode=0x7F110285;
    public static final int mtrl_picker_toggle_to_year_selection=0x7F110286;
    /**
     * The static block assigns these three blank finals 0x297, 0x298 and 0x29C. That places them
     * between mtrl_picker_toggle_to_year_selection (0x286) and password_toggle_content_description
     * (0x2B0), matching their alphabetical position.
     */
    public static final int news_load_failed;
    public static final int news_loading;
    public static final int no_network;
    /**
     * The path_password_ ids follow on directly from 0x2B1 to 0x2B4, right after entry 0x2B0.
     */
    public static final int password_toggle_content_description=0x7F1102B0;
    public static final int path_password_eye=0x7F1102B1;
    public static final int path_password_eye_mask_strike_through=0x7F1102B2;
    public static final int path_password_eye_mask_visible=0x7F1102B3;
    public static final int path_password_strike_through=0x7F1102B4;
    public static final int permission_open_camera=0x7F1102B7;
    public static final int permission_open_location=0x7F1102B8;
    public static final int permission_open_mic=0x7F1102B9;
    public static final int permission_open_storage=0x7F1102BA;
    /**
     * The static block sets this blank final to 0x36A, which lies between permission_open_storage
     * (0x2BA) and search_menu_title (0x395).
     */
    public static final int refresh;
    public static final int search_menu_title=0x7F110395;
    public static final int setting_privacy_password=0x7F1103AE;
    public static final int status_bar_notification_info_overflow=0x7F1103CF;
    public static final int summary_collapsed_preference_list=0x7F1103D4;
    /**
     * The v7_preference_off and v7_preference_on ids are adjacent entries, 0x401 and 0x402.
     */
    public static final int v7_preference_off=0x7F110401;
    public static final int v7_preference_on=0x7F110402;
    public static final int video_play_next=0x7F110412;
    public static final int video_replay_btn=0x7F110413;
    public static final int video_retry_btn=0x7F110414;
    /**
     * The ytb_ group mixes constants and blank finals, but together they cover entries 0x428 to
     * 0x437 with no gaps: 16 ids for 16 fields. The blank ones take 0x428, 0x42A, 0x42B, 0x42F,
     * 0x432, 0x434 and 0x436 from the static block.
     */
    public static final int ytb_added_subscription;
    public static final int ytb_cancel=0x7F110429;
    public static final int ytb_deleted_subscription;
    public static final int ytb_empty_search_result;
    /**
     * Entry 0x42C is placed between ytb_empty_search_result (0x42B, set in the static block) and
     * ytb_login (0x42D).
     */
    public static final int ytb_empty_subscribe=0x7F11042C;
    public static final int ytb_login=0x7F11042D;
    public static final int ytb_login_can_subscribe=0x7F11042E;
    public static final int ytb_login_success;
    public static final int ytb_login_to_look_subscribe=0x7F110430;
    public static final int ytb_logout=0x7F110431;
    public static final int ytb_logout_fail;
    public static final int ytb_my=0x7F110433;
    public static final int ytb_subscribe;
    public static final int ytb_subscribe_channel=0x7F110435;
    public static final int ytb_subscribed;
    public static final int ytb_want_to_subscribe=0x7F110437;

    // Assigned at class init so these ids are not inlined as compile-time constants
    static {
        // These run once, during class initialization, before any read of the blank finals can see
        // a value. Each right-hand side is a literal, so the order of the lines does not matter.
        // For example, 0x7F11011F for could_not_load_data sits between confirm_privacy_password
        // (0x10B) and error_icon_content_description (0x190).
        could_not_load_data=0x7F11011F;
        news_load_failed=0x7F110297;
        news_loading=0x7F110298;
        no_network=0x7F11029C;
        refresh=0x7F11036A;
        ytb_added_subscription=0x7F110428;
        ytb_deleted_subscription=0x7F11042A;
        ytb_empty_search_result=0x7F11042B;
        ytb_login_success=0x7F11042F;
        ytb_logout_fail=0x7F110432;
        // 0x434 falls between ytb_my (0x433) and ytb_subscribe_channel (0x435), keeping the
        // alphabetical order of entries.
        ytb_subscribe=0x7F110434;
        ytb_subscribed=0x7F110436;
    }
}
