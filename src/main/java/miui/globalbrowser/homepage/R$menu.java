/*
 * Holds int ids of menu resources for MenuInflater.inflate. Each value must match the packaged
 * resource table.
 */
package miui.globalbrowser.homepage;

public final class R$menu {
    public static final int download_edit_mode_menu = 2131558405;
    public static final int download_item_filter = 2131558406;
    public static final int download_operation_menu = 2131558407;
    public static final int example_menu = 2131558408;
    public static final int example_menu2 = 2131558409;
}
