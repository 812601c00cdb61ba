/*
 * Reads the controller's web view URL on each call, so it reflects the page at that moment.
 * JsBridge makes this call on the main thread.
 */
package unnamed;

/**
 * Tells the JsBridge of a WebViewController the URL of the page its web view shows.
 */
public final class JsBridgeCallback implements WebUrlProvider {
    public final WebViewController controller;

    public JsBridgeCallback(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public String getUrl() {
        return controller.webView.getUrl();
    }
}
