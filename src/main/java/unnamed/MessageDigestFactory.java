package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MessageDigestFactory implements ObjectPools.Factory {
    @Override
    public final Object create() {
        try {
            // Every pooled holder wraps its own SHA-256 instance, since MessageDigest is not
            // thread-safe.
            return new DigestKeyCache.MessageDigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked because the pool factory cannot declare checked exceptions.
            throw new RuntimeException(e);
        }
    }
}
