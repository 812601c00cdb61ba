/*
 * Turns cache keys into hex strings of their SHA-256 digest. Results are kept in a BoundedCache
 * built with 1000, and digesters are borrowed from a pool made with size 10, so concurrent callers
 * do not share one MessageDigest. computeKey checks the cache under its lock, hashes outside that
 * lock on a miss, and then stores the string.
 */
package unnamed;

import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

public final class DigestKeyCache {
    public final BoundedCache<CacheKey, String> cache = new BoundedCache<>(1000L);
    public final ObjectPools.ComponentRegistry digesterPool = ObjectPools.newPool(10, new MessageDigestFactory());

    public final String computeKey(CacheKey key) {
        String cached;
        synchronized (this.cache) {
            cached = (String) this.cache.entries.get(key);
        }
        String result = cached;
        if (cached == null) {
            // The finally block returns the holder even when hashing fails, and digest() resets
            // it, so the next borrower starts clean.
            MessageDigestHolder messageDigestHolder = (MessageDigestHolder) this.digesterPool.acquire();
            DisplayUtils.checkNotNull(messageDigestHolder);
            try {
                key.updateDigest(messageDigestHolder.digest);
                byte[] hash = messageDigestHolder.digest.digest();
                char[] buffer = HexEncoding.hexBuffer;
                // the shared buffer is reused, so hex encoding is done under its lock
                synchronized (buffer) {
                    for (int i = 0; i < hash.length; i++) {
                        // Each byte becomes two characters at positions 2i and 2i+1: byte 0xAB
                        // gives value 171, so digits[10] and then digits[11].
                        int value = hash[i] & 0xff;
                        int index = i * 2;
                        char[] digits = HexEncoding.hexDigits;
                        buffer[index] = digits[value >>> 4];
                        buffer[index + 1] = digits[value & 0xf];
                    }
                    result = new String(buffer);
                }
            } finally {
                this.digesterPool.release(messageDigestHolder);
            }
        }
        // A hit is stored again too; two threads missing at once both hash the key and store equal
        // strings.
        synchronized (this.cache) {
            this.cache.put(key, result);
            return result;
        }
    }

    public static final class MessageDigestHolder implements ObjectPools.Poolable {
        public final MessageDigest digest;
        public final StateVerifier stats = StateVerifier.newInstance();

        public MessageDigestHolder(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public final StateVerifier getStats() {
            return this.stats;
        }
    }
}
