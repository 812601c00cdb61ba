/*
 * Acts on the string result of a WebView script evaluation. The exact text "true" posts a
 * TaskRunnable of kind 6 on the WebView after 100 ms. Any other value, including null, reports an
 * EmptyException to the loader's callback. The loader field is used as a NewsFeedLoader, so the
 * ChannelListLoader passed in must be one.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import miui.globalbrowser.common.retrofit.error.EmptyException;

public final class WebViewValueCallback
        implements ValueCallback
{
    public final ChannelListLoader loader;
    public final WebView webView;

    public WebViewValueCallback(ChannelListLoader paramChannelListLoader, WebView paramWebView)
    {
        this.loader = paramChannelListLoader;
        this.webView = paramWebView;
    }

    @Override
    public final void onReceiveValue(Object paramObject)
    {
        paramObject = (String)paramObject;
        NewsFeedLoader localNewsFeedDataLoader = this.loader;
        WebView localWebView = this.webView;
        localNewsFeedDataLoader.getClass();
        // A script returning boolean true produces the text true, whereas a quoted string result
        // would not match. TextUtils.equals handles null without throwing.
        if (TextUtils.equals((CharSequence)paramObject, "true"))
        {
            if (localWebView != null) {
                // With a null WebView nothing is scheduled, and no error is reported either.
                localWebView.postDelayed(new TaskRunnable(6, localNewsFeedDataLoader, localWebView), 100L);
            }
        }
        else {
            // When the loader has no callback, the failure is not reported anywhere.
            if (localNewsFeedDataLoader.callback != null) {
                localNewsFeedDataLoader.callback.handleError(new EmptyException());
            }
        }
    }
}
