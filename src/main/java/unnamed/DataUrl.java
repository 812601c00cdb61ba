/*
 * Parses a data URL in the constructor into a lowercase media type and the decoded payload bytes;
 * both fields are fixed once built.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * A parsed "data:" URL: data:[&lt;mime type&gt;][;base64],&lt;data&gt;. mimeType defaults to
 * text/plain and data holds the decoded bytes.
 */
public final class DataUrl {
    public final String mimeType;
    public final byte[] data;

    /** Throws IllegalArgumentException when url is not a data URL or its payload is not valid. */
    public DataUrl(String url) {
        // The scheme test ignores case, so "DATA:,x" is accepted with type text/plain and data
        // "x".
        if (url == null || !url.regionMatches(true, 0, "data:", 0, 5)) {
            throw new IllegalArgumentException("not a data URL");
        }
        int comma = url.indexOf(',');
        if (comma < 0) {
            throw new IllegalArgumentException("data URL without a comma");
        }
        String header = url.substring(5, comma);
        String payload = url.substring(comma + 1);
        boolean base64 = false;
        String type = null;
        String[] parts = header.split(";");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            // Only the first header part can be the type, and it must contain a slash; base64 may
            // appear in any part. For "data:image/PNG;base64,iVBO" the type is image/png.
            if (i == 0 && part.contains("/")) {
                type = part.toLowerCase();
            } else if ("base64".equalsIgnoreCase(part)) {
                base64 = true;
            }
        }
        this.mimeType = type == null || type.isEmpty() ? "text/plain" : type;
        // Percent escapes are decoded first in both branches; invalid Base64 makes Base64.decode
        // throw IllegalArgumentException.
        this.data = base64 ? Base64.decode(Uri.decode(payload), Base64.DEFAULT)
                : Uri.decode(payload).getBytes(StandardCharsets.UTF_8);
    }
}
