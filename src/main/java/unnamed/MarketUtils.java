/*
 * Tells store pages apart by host and path. Builds a market details URI with the package id and a
 * startDownload flag, adding appId and ref only when they are non-empty, and hands it to whichever
 * app handles that scheme.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * App store links: whether a page belongs to the store, and asking the store to download an app.
 */
public final class MarketUtils {

    /** Store web pages, on which store links may also start a download. */
    public static boolean isMarketPage(String url) {
        // Null and empty URLs are rejected before parsing; a URL with no path also gives false at
        // the check below.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // The host must match exactly and the path must begin with /store/apps; for example,
        // /store/apps/details passes while /store/books does not.
        return "play.google.com".equals(uri.getHost()) && path != null && path.startsWith("/store/apps");
    }

    /** Opens the store's page of the package with its download started. */
    public static void startDownload(Context context, String appId, String packageName, String ref) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Uri.Builder builder = new Uri.Builder().scheme("market").authority("details")
                .appendQueryParameter("id", packageName).appendQueryParameter("startDownload", "true");
        if (!TextUtils.isEmpty(appId)) {
            builder.appendQueryParameter("appId", appId);
        }
        if (!TextUtils.isEmpty(ref)) {
            builder.appendQueryParameter("ref", ref);
        }
        try {
            // If no app handles the scheme, the failure is only logged, so nothing visible happens
            // for the user.
            context.startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
        } catch (ActivityNotFoundException e) {
            Logger.warn("MarketUtils", "no store for " + packageName);
        }
    }
}
