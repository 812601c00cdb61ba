/*
 * One shared constant, so every reader and writer of versioned data opens the same preferences
 * name.
 */
package unnamed;

/**
 * Name shared by the versioned data code: the preferences that hold versions and update times.
 */
public final class SharedStrings {
    public static final String value = "VersionableDataInfo";

    private SharedStrings() {
    }
}
