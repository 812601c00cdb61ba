package unnamed;

/**
 * Stands in for Play services' package-private class of the second of the two trusted
 * certificates that DefaultInterceptors lists (see Interceptor).
 */
public final class HeaderInterceptor extends Interceptor {
    public HeaderInterceptor(byte[] certificate) {
        super(certificate);
    }
}
