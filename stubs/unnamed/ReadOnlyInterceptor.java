package unnamed;

/**
 * Stands in for Play services' package-private class of the first of the two trusted
 * certificates that DefaultInterceptors lists (see Interceptor).
 */
public final class ReadOnlyInterceptor extends Interceptor {
    public ReadOnlyInterceptor(byte[] certificate) {
        super(certificate);
    }
}
