package unnamed;

/**
 * Stands in for the measurement library's app metadata sent with service calls: the app's package
 * name and its Google app id (null when left out).
 */
public final class AppMetadata {
    public final String packageName;
    public final String appId;

    public AppMetadata(String packageName, String appId) {
        this.packageName = packageName;
        this.appId = appId;
    }
}
