package unnamed;

/**
 * Flavour of this build, sent with the device info: a stable release (Logger.buildType is
 * "release"), neither an alpha nor a development build.
 */
public final class BuildConfig {
    public static final boolean alpha_build = false;
    public static final boolean dev_build = false;
    public static final boolean stable_version = true;
}
