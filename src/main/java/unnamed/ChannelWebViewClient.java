package unnamed;

import android.webkit.WebViewClient;

/**
 * Client of a feed's hidden web view until its loader sets its own: keeps every navigation of the
 * page inside that web view instead of handing it to another app.
 */
public final class ChannelWebViewClient extends WebViewClient {
}
