/*
 * Computes the SHA1 digest of a package's single signing certificate.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PackageSignatures {
    /**
     * Flag 64 is PackageManager.GET_SIGNATURES. The method returns null when the package has no
     * signature or more than one, or when no SHA1 provider is found in two attempts.
     */
    public static byte[] getSignatureDigest(Context context, String str) throws PackageManager.NameNotFoundException {
        MessageDigest messageDigest = null;
        PackageInfo packageInfo = ClientHolder.getClient(context).getPackageInfo(str, 64);
        Signature[] signatureArr = packageInfo.signatures;
        // For example, a package reporting two signatures yields null instead of a digest of
        // either.
        if (signatureArr == null || signatureArr.length != 1) {
            return null;
        }
        // Tries twice to obtain a SHA1 digest.
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest instance = MessageDigest.getInstance("SHA1");
                if (instance != null) {
                    messageDigest = instance;
                    break;
                }
            } catch (NoSuchAlgorithmException unused) {
            }
        }
        if (messageDigest != null) {
            // Hashes the only signature's encoded bytes, giving a 20-byte SHA1 digest.
            return messageDigest.digest(packageInfo.signatures[0].toByteArray());
        }
        return null;
    }
}
