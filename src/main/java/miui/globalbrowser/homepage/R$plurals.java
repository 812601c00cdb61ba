/*
 * Holds int ids of plurals resources, read with Resources.getQuantityString, which picks a form
 * from a count. Values are separate from R$string ids.
 */
package miui.globalbrowser.homepage;

public final class R$plurals {
    public static final int auto_play_next_tips = 2131689475;
    public static final int common_business_v5_edit_mode_title = 2131689476;
    public static final int download_dialog_confirm_delete_downloads_message = 2131689477;
    public static final int le_notification_download_completed = 2131689478;
    public static final int mtrl_badge_content_description = 2131689479;
}
