/*
 * One static method copies the response of a GET into the caller's stream and reports success as a
 * boolean; errors are logged, not thrown.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a request's URL into a stream with a plain GET, following redirects.
 */
public final class HttpDownloader {
    private HttpDownloader() {
    }

    /** True when the server answered 200 and the whole body was copied. */
    public static boolean download(DownloadRequest request, OutputStream out) {
        HttpURLConnection connection = null;
        try {
            // request.uri is turned into a string and opened as a java.net.URL.
            connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setInstanceFollowRedirects(true);
            // getResponseCode sends the request; any code other than 200, including 204 or 206,
            // counts as failure and nothing is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // The caller's stream is flushed but never closed; closing it is left to the caller.
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.warning("HttpDownloader", "download failed: " + e);
            return false;
        } finally {
            // disconnect runs on every path: success, failure or early return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
