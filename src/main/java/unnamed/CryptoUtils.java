/*
 * Turns a sync server's JSON answer into the plain payload string, returning null rather than
 * throwing on any parse, key or cipher failure.
 */
package unnamed;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the encrypted payload of a sync server answer: "data" holds the payload JSON encrypted
 * with AES/CBC/PKCS5Padding under the 16-byte key (also the IV), in Base64.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    /** The payload text, or null when the answer has none or it does not decrypt. */
    public static String decrypt(String key, String body) {
        try {
            String data = new JSONObject(body).optString("data");
            // optString yields an empty string when "data" is absent, so a missing field and an
            // empty field both end here.
            if (data.isEmpty()) {
                return null;
            }
            // For AES the key's UTF-8 bytes must be 16, 24 or 32 long; any other length fails in
            // init and is caught below.
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.warn("CryptoUtils", "decrypt failed", e);
            return null;
        }
    }
}
