package unnamed;

/**
 * Stands in for the crash-reporting library's report JSON transform as the report sender
 * (RemoteConfigClient) makes it; the library is not on the class path. Only its construction is
 * used (ReportJsonTransform stands in for the same transform's object parser).
 */
public final class ConfigParser {
}
