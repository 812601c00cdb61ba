package unnamed;

/**
 * Stands in for Play services' parcel helper of its binder proxies, which is not public: the
 * sign-in proxy reads its version field before writing a request, which makes sure the helper
 * is loaded. Nothing sets the field here.
 */
public final class ParcelCodec {
    public static int version;

    private ParcelCodec() {
    }
}
