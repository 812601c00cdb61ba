/*
 * Holds int constants that identify XML resources, and each is passed to a lookup such as
 * Resources.getXml, which needs the packaged table to match.
 */
package miui.globalbrowser.download;

public final class R$xml {
    public static final int remote_config_defaults = 2132082697;
    public static final int standalone_badge = 2132082698;
    public static final int standalone_badge_gravity_bottom_end = 2132082699;
    public static final int standalone_badge_gravity_bottom_start = 2132082700;
    public static final int standalone_badge_gravity_top_start = 2132082701;
    public static final int standalone_badge_offset = 2132082702;
}
