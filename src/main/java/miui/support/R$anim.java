/*
 * Gives each animation resource a fixed int identifier, so other code can refer to an animation by
 * a constant instead of by its name. The class holds no state and has no methods, and callers only
 * read its constants. A value means nothing by itself and only stands for the resource it names.
 */
package miui.support;

/**
 * The class is final and holds only static final int fields, so Java inlines these constants into
 * callers at compile time, and a changed value takes effect only after those callers are
 * recompiled.
 */
public final class R$anim {
   /**
    * Values within one run differ by one, for example abc_fade_in is 2130771968 and abc_fade_out
    * is 2130771969, and every value in this class is distinct, so each identifier resolves to
    * exactly one animation.
    */
   public static final int abc_fade_in = 2130771968;
   public static final int abc_fade_out = 2130771969;
   public static final int abc_grow_fade_in_from_bottom = 2130771970;
   public static final int abc_popup_enter = 2130771971;
   public static final int abc_popup_exit = 2130771972;
   public static final int abc_shrink_fade_out_from_bottom = 2130771973;
   public static final int abc_slide_in_bottom = 2130771974;
   public static final int abc_slide_in_top = 2130771975;
   public static final int abc_slide_out_bottom = 2130771976;
   public static final int abc_slide_out_top = 2130771977;
   public static final int abc_tooltip_enter = 2130771978;
   public static final int abc_tooltip_exit = 2130771979;
   public static final int activity_close_enter = 2130771980;
   public static final int activity_close_exit = 2130771981;
   public static final int activity_open_enter = 2130771982;
   public static final int activity_open_exit = 2130771983;
   public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
   public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
   public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
   public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
   public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
   /**
    * The sequence jumps from 2130771995 to 2130771998 here, so the identifiers are not dense, and
    * no id can be derived from another by adding an offset.
    */
   public static final int design_bottom_sheet_slide_in = 2130771998;
   public static final int design_bottom_sheet_slide_out = 2130771999;
   public static final int design_snackbar_in = 2130772000;
   public static final int design_snackbar_out = 2130772001;
   /**
    * These prefixed entries are separate resources from the unprefixed abc_ ones, for example
    * 2130772006 here against 2130771968 for abc_fade_in, so choosing the prefixed or unprefixed
    * name selects a different animation.
    */
   public static final int miui_support__abc_fade_in = 2130772006;
   public static final int miui_support__abc_fade_out = 2130772007;
   public static final int miui_support__abc_slide_in_bottom = 2130772008;
   public static final int miui_support__abc_slide_in_top = 2130772009;
   public static final int miui_support__abc_slide_out_bottom = 2130772010;
   public static final int miui_support__abc_slide_out_top = 2130772011;
   public static final int miui_support__dialog_enter = 2130772012;
   public static final int miui_support__dialog_exit = 2130772013;
   public static final int mtrl_bottom_sheet_slide_in = 2130772014;
   public static final int mtrl_bottom_sheet_slide_out = 2130772015;
   public static final int mtrl_card_lowers_interpolator = 2130772016;

}
