/*
 * Holds int ids for XML resources. All of them share the 0x7F15 prefix, and their entry indexes
 * run from 9 through 14 in declaration order.
 */
package miui.globalbrowser.news;

public final class R$xml {
    public static final int remote_config_defaults=0x7F150009;
    public static final int standalone_badge=0x7F15000A;
    public static final int standalone_badge_gravity_bottom_end=0x7F15000B;
    public static final int standalone_badge_gravity_bottom_start=0x7F15000C;
    public static final int standalone_badge_gravity_top_start=0x7F15000D;
    public static final int standalone_badge_offset=0x7F15000E;
}
