/*
 * Maps view id names to the int ids that Android view and resource lookups take in place of the
 * names. Most fields are static final ints with constant initializers, so the compiler inlines
 * their values into the classes that read them. Six fields work differently:
 * error_page_image_view, error_page_reload, error_page_tip, progress1, swiperefresh and webview1
 * are blank finals, filled in by the static initializer when the class first initializes. Entries
 * sit in character-code order of their names, and their values rise in that same order, including
 * the six assigned later.
 */
package miui.globalbrowser.common_business;

public final class R$id {
    /**
     * Names compare by character code rather than ignoring case. So the uppercase entries from
     * BOTTOM_END (2131296258) through TOP_START (2131296274) sort ahead of every lowercase name
     * and hold the lowest values.
     */
    public static final int BOTTOM_END = 2131296258;
    public static final int BOTTOM_START = 2131296259;
    /**
     * The four BaseQuickAdapter_ entries run from 2131296260 to 2131296263 in steps of one. They
     * sit between BOTTOM_START and TOP_END because, at the second character, 'O' has a lower code
     * than 'a', and 'B' sorts before 'T'.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296260;
    public static final int BaseQuickAdapter_dragging_support = 2131296261;
    public static final int BaseQuickAdapter_swiping_support = 2131296262;
    public static final int BaseQuickAdapter_viewholder_support = 2131296263;
    public static final int TOP_END = 2131296273;
    public static final int TOP_START = 2131296274;
    public static final int accessibility_action_clickable_span = 2131296277;
    /**
     * The numbered accessibility_custom_action_ entries follow text order, not numeric order. _0
     * is 2131296278 and _1 is 2131296279, but _10 through _19 come next, so _2 is 2131296290
     * rather than 2131296280. Adding an index to the _0 id lands on the right constant only for
     * indexes 0 and 1; any lookup by index has to go through the named fields.
     */
    public static final int accessibility_custom_action_0 = 2131296278;
    public static final int accessibility_custom_action_1 = 2131296279;
    public static final int accessibility_custom_action_10 = 2131296280;
    public static final int accessibility_custom_action_11 = 2131296281;
    public static final int accessibility_custom_action_12 = 2131296282;
    public static final int accessibility_custom_action_13 = 2131296283;
    public static final int accessibility_custom_action_14 = 2131296284;
    public static final int accessibility_custom_action_15 = 2131296285;
    public static final int accessibility_custom_action_16 = 2131296286;
    public static final int accessibility_custom_action_17 = 2131296287;
    public static final int accessibility_custom_action_18 = 2131296288;
    public static final int accessibility_custom_action_19 = 2131296289;
    /**
     * Worked case for index 2: 2131296278 + 2 gives 2131296280, which is
     * accessibility_custom_action_10 above, not this field.
     */
    public static final int accessibility_custom_action_2 = 2131296290;
    public static final int accessibility_custom_action_20 = 2131296291;
    public static final int accessibility_custom_action_21 = 2131296292;
    public static final int accessibility_custom_action_22 = 2131296293;
    public static final int accessibility_custom_action_23 = 2131296294;
    public static final int accessibility_custom_action_24 = 2131296295;
    public static final int accessibility_custom_action_25 = 2131296296;
    public static final int accessibility_custom_action_26 = 2131296297;
    public static final int accessibility_custom_action_27 = 2131296298;
    public static final int accessibility_custom_action_28 = 2131296299;
    public static final int accessibility_custom_action_29 = 2131296300;
    public static final int accessibility_custom_action_3 = 2131296301;
    public static final int accessibility_custom_action_30 = 2131296302;
    public static final int accessibility_custom_action_31 = 2131296303;
    /**
     * _3 (2131296301) is followed by _30 and _31 before _4 appears at 2131296304. From there, _4
     * through _9 run consecutively up to 2131296309, because no two-digit names exist for those
     * digits.
     */
    public static final int accessibility_custom_action_4 = 2131296304;
    public static final int accessibility_custom_action_5 = 2131296305;
    public static final int accessibility_custom_action_6 = 2131296306;
    public static final int accessibility_custom_action_7 = 2131296307;
    public static final int accessibility_custom_action_8 = 2131296308;
    public static final int accessibility_custom_action_9 = 2131296309;
    /**
     * action0 comes before action_bar because the digit '0' sorts ahead of the underscore. Their
     * ids, 2131296312 and 2131296314, are two apart, so no field here holds 2131296313.
     */
    public static final int action0 = 2131296312;
    public static final int action_bar = 2131296314;
    public static final int action_bar_activity_content = 2131296315;
    public static final int action_bar_container = 2131296317;
    public static final int action_bar_root = 2131296318;
    public static final int action_bar_spinner = 2131296319;
    public static final int action_bar_subtitle = 2131296320;
    public static final int action_bar_title = 2131296321;
    public static final int action_container = 2131296327;
    public static final int action_context_bar = 2131296328;
    public static final int action_divider = 2131296329;
    public static final int action_image = 2131296334;
    public static final int action_menu_divider = 2131296344;
    public static final int action_menu_presenter = 2131296356;
    public static final int action_mode_bar = 2131296368;
    public static final int action_mode_bar_stub = 2131296369;
    public static final int action_mode_close_button = 2131296370;
    public static final int action_text = 2131296380;
    public static final int actions = 2131296384;
    public static final int activity_chooser_view_content = 2131296385;
    public static final int add = 2131296387;
    public static final int alertTitle = 2131296399;
    public static final int async = 2131296403;
    public static final int auto = 2131296404;
    public static final int blocking = 2131296413;
    public static final int bottom = 2131296425;
    public static final int bottom_layout = 2131296431;
    public static final int buttonPanel = 2131296458;
    public static final int cancel_action = 2131296466;
    public static final int cancel_button = 2131296467;
    public static final int center = 2131296469;
    public static final int checkbox = 2131296474;
    public static final int checked = 2131296476;
    public static final int chip = 2131296479;
    /**
     * chip1 through chip3 continue on from chip one apart, 2131296479 through 2131296482, and
     * chip_group follows at 2131296483, since digits sort before '_'.
     */
    public static final int chip1 = 2131296480;
    public static final int chip2 = 2131296481;
    public static final int chip3 = 2131296482;
    public static final int chip_group = 2131296483;
    public static final int chronometer = 2131296486;
    public static final int clear_text = 2131296489;
    public static final int confirm_button = 2131296506;
    public static final int container = 2131296508;
    public static final int content = 2131296509;
    public static final int contentPanel = 2131296510;
    public static final int coordinator = 2131296515;
    public static final int custom = 2131296524;
    public static final int customPanel = 2131296525;
    public static final int cut = 2131296531;
    public static final int date_picker_actions = 2131296535;
    public static final int decor_content_parent = 2131296536;
    public static final int default_activity_button = 2131296537;
    public static final int design_bottom_sheet = 2131296543;
    public static final int design_menu_item_action_area = 2131296544;
    public static final int design_menu_item_action_area_stub = 2131296545;
    public static final int design_menu_item_text = 2131296546;
    public static final int design_navigation_view = 2131296547;
    public static final int dialog_button = 2131296551;
    public static final int download = 2131296564;
    public static final int dropdown_menu = 2131296601;
    public static final int edit_query = 2131296613;
    public static final int end = 2131296620;
    public static final int end_padder = 2131296621;
    /**
     * This field and the two below it have no initializer, so each is a blank final that the
     * static block at the end of the class must assign exactly once; the compiler rejects the
     * class if an assignment is missing or repeated. Their values are not constant expressions, so
     * callers read them from this class at run time instead of inlining them. For the same reason
     * they cannot be used as case labels in a switch statement.
     */
    public static final int error_page_image_view;
    public static final int error_page_reload;
    public static final int error_page_tip;
    /**
     * error_page_tip is set to 2131296627 in the static block and this entry is 2131296652, so the
     * 24 values in between belong to no field of this class.
     */
    public static final int expand_activities_button = 2131296652;
    public static final int expanded_menu = 2131296653;
    public static final int fade = 2131296654;
    public static final int fav = 2131296655;
    public static final int fill = 2131296664;
    public static final int filled = 2131296667;
    public static final int fixed = 2131296681;
    public static final int floating = 2131296691;
    public static final int footer_left_button = 2131296697;
    public static final int footer_right_button = 2131296698;
    public static final int forever = 2131296699;
    public static final int game = 2131296703;
    public static final int ghost_view = 2131296705;
    public static final int ghost_view_holder = 2131296706;
    public static final int glide_custom_view_target_tag = 2131296707;
    public static final int gone = 2131296708;
    public static final int group_divider = 2131296711;
    public static final int home = 2131296728;
    public static final int icon = 2131296734;
    public static final int icon_frame = 2131296737;
    public static final int icon_group = 2131296738;
    public static final int image = 2131296743;
    public static final int img_item = 2131296747;
    public static final int info = 2131296753;
    public static final int invisible = 2131296760;
    public static final int italic = 2131296762;
    /**
     * item1 through item4 are consecutive, 2131296763 to 2131296766, while
     * item_touch_helper_previous_elevation jumps to 2131296775. The numbered items come first
     * because digits sort ahead of the underscore.
     */
    public static final int item1 = 2131296763;
    public static final int item2 = 2131296764;
    public static final int item3 = 2131296765;
    public static final int item4 = 2131296766;
    public static final int item_touch_helper_previous_elevation = 2131296775;
    public static final int labeled = 2131296806;
    public static final int largeLabel = 2131296808;
    public static final int left = 2131296815;
    /**
     * line1 (2131296820) and line3 (2131296821) are adjacent ids, so this class has no line2 field
     * between them.
     */
    public static final int line1 = 2131296820;
    public static final int line3 = 2131296821;
    public static final int list = 2131296826;
    public static final int listMode = 2131296827;
    public static final int list_item = 2131296828;
    public static final int lock_pattern_img = 2131296846;
    public static final int lock_pattern_msg = 2131296847;
    public static final int lock_pattern_title = 2131296848;
    public static final int lock_pattern_view = 2131296849;
    public static final int masked = 2131296858;
    public static final int media_actions = 2131296859;
    public static final int message = 2131296867;
    public static final int mini = 2131296870;
    /**
     * The three miuiSupport entries sort before the miui_support__ ones because 'S' has a lower
     * character code than '_'. That gives them 2131296871 to 2131296873, just ahead of 2131296874.
     */
    public static final int miuiSupportListMode = 2131296871;
    public static final int miuiSupportNormal = 2131296872;
    public static final int miuiSupportTabMode = 2131296873;
    /**
     * Prefixed entries have ids different from the unprefixed names they resemble:
     * miui_support__action_bar is 2131296874 while action_bar is 2131296314. Because view ids
     * match by int value, a lookup with one will not find a view tagged with the other.
     */
    public static final int miui_support__action_bar = 2131296874;
    public static final int miui_support__action_bar_activity_content = 2131296875;
    public static final int miui_support__action_bar_container = 2131296876;
    public static final int miui_support__action_bar_overlay_layout = 2131296877;
    public static final int miui_support__action_bar_subtitle = 2131296878;
    public static final int miui_support__action_bar_title = 2131296879;
    public static final int miui_support__action_context_bar = 2131296880;
    public static final int miui_support__action_menu_divider = 2131296881;
    public static final int miui_support__action_menu_layout = 2131296882;
    public static final int miui_support__action_menu_presenter = 2131296883;
    public static final int miui_support__action_mode_bar_stub = 2131296884;
    public static final int miui_support__action_mode_close_button = 2131296885;
    public static final int miui_support__action_mode_split_bar_stub = 2131296886;
    public static final int miui_support__alertTitle = 2131296887;
    public static final int miui_support__arrow_right = 2131296888;
    public static final int miui_support__buttonLayout = 2131296889;
    public static final int miui_support__buttonPanel = 2131296890;
    public static final int miui_support__checkbox = 2131296891;
    public static final int miui_support__checkboxPanel = 2131296892;
    public static final int miui_support__contentPanel = 2131296893;
    public static final int miui_support__customPanel = 2131296894;
    public static final int miui_support__expanded_menu = 2131296895;
    public static final int miui_support__home = 2131296896;
    public static final int miui_support__icon = 2131296897;
    public static final int miui_support__message = 2131296898;
    public static final int miui_support__parentPanel = 2131296899;
    public static final int miui_support__progress_circular = 2131296900;
    public static final int miui_support__progress_horizontal = 2131296901;
    public static final int miui_support__radio = 2131296902;
    public static final int miui_support__scrollView = 2131296903;
    public static final int miui_support__select_dialog_listview = 2131296904;
    public static final int miui_support__shortcut = 2131296905;
    public static final int miui_support__split_action_bar = 2131296906;
    public static final int miui_support__summary_no_use = 2131296907;
    public static final int miui_support__title = 2131296908;
    public static final int miui_support__topPanel = 2131296909;
    public static final int miui_support__up = 2131296910;
    public static final int month_grid = 2131296913;
    public static final int month_navigation_bar = 2131296914;
    public static final int month_navigation_fragment_toggle = 2131296915;
    public static final int month_navigation_next = 2131296916;
    public static final int month_navigation_previous = 2131296917;
    public static final int month_title = 2131296918;
    /**
     * The mtrl_ calendar, card and picker entries form one unbroken run of 21 ids, from 2131296919
     * to 2131296939. The run starts right after month_title at 2131296918.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296919;
    public static final int mtrl_calendar_days_of_week = 2131296920;
    public static final int mtrl_calendar_frame = 2131296921;
    public static final int mtrl_calendar_main_pane = 2131296922;
    public static final int mtrl_calendar_months = 2131296923;
    public static final int mtrl_calendar_selection_frame = 2131296924;
    public static final int mtrl_calendar_text_input_frame = 2131296925;
    public static final int mtrl_calendar_year_selector_frame = 2131296926;
    public static final int mtrl_card_checked_layer_id = 2131296927;
    public static final int mtrl_child_content_container = 2131296928;
    public static final int mtrl_internal_children_alpha_tag = 2131296929;
    public static final int mtrl_motion_snapshot_view = 2131296930;
    public static final int mtrl_picker_fullscreen = 2131296931;
    public static final int mtrl_picker_header = 2131296932;
    public static final int mtrl_picker_header_selection_text = 2131296933;
    public static final int mtrl_picker_header_title_and_selection = 2131296934;
    public static final int mtrl_picker_header_toggle = 2131296935;
    public static final int mtrl_picker_text_input_date = 2131296936;
    public static final int mtrl_picker_text_input_range_end = 2131296937;
    public static final int mtrl_picker_text_input_range_start = 2131296938;
    public static final int mtrl_picker_title_text = 2131296939;
    public static final int multiply = 2131296940;
    public static final int navigation_header_container = 2131296957;
    public static final int none = 2131296969;
    public static final int normal = 2131296970;
    public static final int notification_background = 2131296973;
    public static final int notification_main_column = 2131296974;
    public static final int notification_main_column_container = 2131296975;
    public static final int off = 2131296976;
    public static final int on = 2131296980;
    public static final int outline = 2131296987;
    public static final int packed = 2131296989;
    public static final int parallax = 2131296991;
    public static final int parent = 2131296992;
    public static final int parentPanel = 2131296993;
    public static final int parent_matrix = 2131296994;
    public static final int password_toggle = 2131296996;
    public static final int percent = 2131297001;
    public static final int pin = 2131297003;
    /**
     * progress1 is the fourth blank final. Its value, 2131297016, comes from the static block and
     * still fits the ascending order, between pin (2131297003) and progress_circular (2131297018).
     */
    public static final int progress1;
    public static final int progress_circular = 2131297018;
    public static final int progress_horizontal = 2131297019;
    public static final int radio = 2131297031;
    public static final int recycler_view = 2131297039;
    public static final int right = 2131297051;
    public static final int right_icon = 2131297053;
    public static final int right_side = 2131297054;
    public static final int rounded = 2131297068;
    public static final int row_index_key = 2131297069;
    public static final int save_non_transition_alpha = 2131297077;
    public static final int save_overlay_view = 2131297078;
    public static final int scale = 2131297079;
    public static final int screen = 2131297085;
    public static final int scrollIndicatorDown = 2131297087;
    public static final int scrollIndicatorUp = 2131297088;
    public static final int scrollView = 2131297089;
    public static final int scrollable = 2131297091;
    public static final int search = 2131297092;
    public static final int search_badge = 2131297093;
    public static final int search_bar = 2131297094;
    public static final int search_button = 2131297095;
    public static final int search_close_btn = 2131297096;
    public static final int search_edit_frame = 2131297098;
    public static final int search_go_btn = 2131297101;
    public static final int search_mag_icon = 2131297102;
    public static final int search_plate = 2131297103;
    public static final int search_src_text = 2131297104;
    public static final int search_voice_btn = 2131297105;
    public static final int seekbar = 2131297107;
    public static final int seekbar_value = 2131297108;
    public static final int select_dialog_listview = 2131297110;
    public static final int selected = 2131297111;
    public static final int shortcut = 2131297126;
    public static final int slide = 2131297139;
    public static final int smallLabel = 2131297141;
    public static final int snackbar_action = 2131297142;
    public static final int snackbar_text = 2131297143;
    public static final int spacer = 2131297149;
    public static final int spinner = 2131297151;
    public static final int split_action_bar = 2131297152;
    public static final int spread = 2131297153;
    public static final int spread_inside = 2131297154;
    public static final int src_atop = 2131297155;
    public static final int src_in = 2131297156;
    public static final int src_over = 2131297157;
    public static final int start = 2131297162;
    public static final int status_bar_latest_event_content = 2131297165;
    public static final int stretch = 2131297168;
    public static final int submenuarrow = 2131297170;
    public static final int submit_area = 2131297171;
    /**
     * swiperefresh, also a blank final, gets 2131297176 in the static block. That is one below
     * switchWidget (2131297177), so the order holds even though no number is written on this line.
     */
    public static final int swiperefresh;
    public static final int switchWidget = 2131297177;
    public static final int tab = 2131297182;
    public static final int tabMode = 2131297183;
    public static final int tab_num = 2131297193;
    /**
     * The tag_ entries run from 2131297198 to 2131297211 without a break except at 2131297202.
     * That value lies between tag_accessibility_pane_title and tag_on_apply_window_listener and
     * belongs to no field here.
     */
    public static final int tag_accessibility_actions = 2131297198;
    public static final int tag_accessibility_clickable_spans = 2131297199;
    public static final int tag_accessibility_heading = 2131297200;
    public static final int tag_accessibility_pane_title = 2131297201;
    public static final int tag_on_apply_window_listener = 2131297203;
    public static final int tag_on_receive_content_listener = 2131297204;
    public static final int tag_on_receive_content_mime_types = 2131297205;
    public static final int tag_screen_reader_focusable = 2131297206;
    public static final int tag_state_description = 2131297207;
    public static final int tag_transition_group = 2131297208;
    public static final int tag_unhandled_key_event_manager = 2131297209;
    public static final int tag_unhandled_key_listeners = 2131297210;
    public static final int tag_window_insets_animation_callback = 2131297211;
    public static final int test_checkbox_android_button_tint = 2131297213;
    public static final int test_checkbox_app_button_tint = 2131297214;
    public static final int test_radiobutton_android_button_tint = 2131297215;
    public static final int test_radiobutton_app_button_tint = 2131297216;
    /**
     * text and text2 are adjacent (2131297217 and 2131297218). textSpacerNoButtons follows at
     * 2131297220 because '2' sorts before 'S', and the text_input_ names come after both because
     * '_' sorts after 'S'.
     */
    public static final int text = 2131297217;
    public static final int text2 = 2131297218;
    public static final int textSpacerNoButtons = 2131297220;
    public static final int textSpacerNoTitle = 2131297221;
    public static final int text_input_end_icon = 2131297223;
    public static final int text_input_start_icon = 2131297224;
    public static final int textinput_counter = 2131297225;
    public static final int textinput_error = 2131297226;
    public static final int textinput_helper_text = 2131297227;
    public static final int textinput_placeholder = 2131297228;
    public static final int textinput_prefix_text = 2131297229;
    public static final int textinput_suffix_text = 2131297230;
    public static final int time = 2131297234;
    public static final int tips_item = 2131297242;
    public static final int title = 2131297244;
    public static final int titleDividerNoCustom = 2131297245;
    public static final int title_template = 2131297250;
    public static final int top = 2131297255;
    public static final int topPanel = 2131297256;
    public static final int touch_outside = 2131297261;
    public static final int transition_current_scene = 2131297262;
    public static final int transition_layout_save = 2131297263;
    public static final int transition_position = 2131297264;
    public static final int transition_scene_layoutid_cache = 2131297265;
    public static final int transition_transform = 2131297266;
    /**
     * The jump from transition_transform (2131297266) to unchecked (2131297303) leaves 36 values
     * with no field in this class. Like the other gaps, it means ids cannot be enumerated by
     * counting up from a known neighbour.
     */
    public static final int unchecked = 2131297303;
    public static final int uniform = 2131297306;
    public static final int unlabeled = 2131297308;
    public static final int up = 2131297309;
    public static final int video = 2131297321;
    public static final int view_offset_helper = 2131297329;
    public static final int view_tree_lifecycle_owner = 2131297333;
    public static final int visible = 2131297335;
    /**
     * webview1 is the last blank final and is assigned 2131297344 in the static block. Reading a
     * constant field such as visible does not initialize this class, but reading webview1 or any
     * other blank final does, and that runs the whole static block before the value is returned.
     */
    public static final int webview1;
    public static final int withinBounds = 2131297349;
    public static final int wrap = 2131297350;
    public static final int wrap_content = 2131297351;
    /**
     * zero_corner_chip holds the highest id in the class, 2131297380, after 28 unused values above
     * wrap_content's 2131297351.
     */
    public static final int zero_corner_chip = 2131297380;

    static {
        // This block fills the six blank finals. None of the assignments reads another field, so
        // their order inside the block does not change any result. Each value matches the place
        // its name holds in the ascending sequence above: for example, error_page_image_view at
        // 2131296624 falls between end_padder (2131296621) and expand_activities_button
        // (2131296652).
        error_page_image_view = 2131296624;
        error_page_reload = 2131296626;
        error_page_tip = 2131296627;
        // swiperefresh, progress1 and webview1 are assigned in a different order from their
        // declarations. Java only requires each blank final to be definitely assigned once by the
        // end of the block, so this ordering has no effect.
        swiperefresh = 2131297176;
        progress1 = 2131297016;
        webview1 = 2131297344;
    }

    /**
     * An instance carries no state; every id is a static field reached through the class name.
     */
    public R$id() {
    }
}
