/*
 * Sends one request to the stored URL through HttpClient when run. Any exception, including one
 * from a malformed URL, is swallowed.
 */
package unnamed;

import java.net.URL;

public final class UrlPinger implements Runnable {
    public final String url;

    public UrlPinger(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            HttpClient.execute(new SignedRequest.Builder(new URL(this.url).toString()).build(), false);
        } catch (Exception unused) {
        }
    }
}
