package unnamed;

/**
 * Type of ChromeApplication's helper field; nothing in the app sets or reads the field, so the
 * class has no members.
 */
public final class ApplicationHelper {
}
