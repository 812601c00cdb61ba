/*
 * Holds int ids for boolean resources; each id only selects a resource, and the true or false
 * value itself is looked up at run time. Values ascend but skip 2131034116, which lies between
 * config_materialPreferenceIconSpaceReserved and the first miui_support__ entry.
 */
package miui.globalbrowser.common_business;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034115;
    public static final int miui_support__abc_action_bar_embed_tabs_pre_jb = 2131034117;
    public static final int miui_support__abc_action_bar_expanded_action_views_exclusive = 2131034118;
    public static final int miui_support__abc_config_actionMenuItemAllCaps = 2131034119;
    public static final int miui_support__abc_config_allowActionMenuItemTextWithIcon = 2131034120;
    public static final int miui_support__abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034121;
    public static final int miui_support__abc_split_action_bar_is_narrow = 2131034122;
    public static final int mtrl_btn_textappearance_all_caps = 2131034123;

    public R$bool() {
    }
}
