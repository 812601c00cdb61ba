package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.net.URISyntaxException;

/**
 * Opens a link (an intent: URI or a plain URL) in the app that handles it, or else the store
 * page of the app the link names.
 */
public final class ExternalAppUtils {

    public static void launch(Activity activity, String link) {
        Intent intent;
        try {
            intent = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Logger.warn("ExternalAppUtils", "bad link " + link);
            return;
        }
        IntentHelper.sanitize(intent);
        try {
            activity.startActivity(intent);
            return;
        } catch (ActivityNotFoundException e) {
            // no app for it: try the store below
        }
        Intent market = IntentHelper.marketIntent(intent.getPackage(), null);
        if (market != null) {
            try {
                activity.startActivity(market);
            } catch (ActivityNotFoundException e) {
                Logger.warn("ExternalAppUtils", "no store for " + link);
            }
        }
    }
}
