package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for Play services' package-private certificate data (in
 * com.google.android.gms.common), the signing certificates the library trusts: the bytes of one
 * certificate. fromString turns a certificate written as a string, one Latin-1 character per
 * byte, into its bytes.
 */
public abstract class Interceptor {
    public final byte[] certificate;

    protected Interceptor(byte[] certificate) {
        this.certificate = certificate;
    }

    public static byte[] fromString(String encoded) {
        return encoded.getBytes(StandardCharsets.ISO_8859_1);
    }
}
