package unnamed;

/**
 * Element type of SettingsMessage's item list; none of its fields is read.
 */
public final class SettingsItem {
}
