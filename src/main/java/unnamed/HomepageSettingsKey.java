/*
 * Builds per-user keys for homepage settings from a shared format.
 */
package unnamed;

public final class HomepageSettingsKey {
    /**
     * Region and language are read once, when the class loads, so later changes to them do not
     * affect the keys.
     */
    public static final String keyFormat = (StringUtils2.concat(StringBuilderFactory.create("homepage_settings_").append(DownloadHelper.region).append("_"), DownloadHelper.language,"_%s"));
    public int version;
    public String title;
    public String url;

    public static String buildKey(String userId) {
        return String.format(keyFormat, userId);
    }
}
