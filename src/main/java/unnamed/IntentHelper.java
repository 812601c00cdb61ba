/*
 * Keeps the activity and a prompt manager set on first use for instance work. The statics are
 * plain helpers: an intent-scheme test, phone-number encoding, tightening a page's intent and
 * building a store intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.ChromeActivity;

/**
 * Hands links that a page cannot load itself (intent:, tel:, market:, app links) to other apps
 * for the activity; the statics build and clean the intents.
 */
public final class IntentHelper {
    /** Web URLs that still go to an app: store pages. */
    public static final String[] SAFE_PREFIXES = {
            "https://play.google.com/store/apps/details", "http://play.google.com/store/apps/details",
            "https://market.android.com/details", "http://market.android.com/details"};
    /** Schemes of a browser_fallback_url that the tab may load itself. */
    public static final String[] FALLBACK_SCHEMES = {"http", "https"};

    public final ChromeActivity activity;
    /** The user's answers about opening apps; set on first use. */
    public PromptManager promptManager;

    public IntentHelper(ChromeActivity activity) {
        this.activity = activity;
    }

    public static boolean isIntentScheme(String url) {
        // Case-insensitive match on the first seven characters, so "INTENT:" also counts. Null, or
        // a string shorter than seven characters, gives false.
        return url != null && url.regionMatches(true, 0, "intent:", 0, 7);
    }

    /** Encodes a dialled number so that '#' and other reserved characters stay in the number. */
    public static String encodeNumber(String number) {
        // Decoding first keeps an already encoded number from being encoded twice. '+', ',', ';'
        // and '*' stay literal while '#' becomes %23, so "*123#" gives "*123%23".
        return Uri.encode(Uri.decode(number), "+,;*");
    }

    /**
     * Lets only browsable activities of any app receive a page's intent: no explicit component,
     * also for the selector.
     */
    public static void sanitize(Intent intent) {
        // With BROWSABLE added, only activities that declare that category match. Clearing the
        // component stops the intent from naming one exact activity.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        // Android resolves a selector in place of the main intent, so it gets the same treatment.
        // Otherwise it could still name a component.
        Intent selector = intent.getSelector();
        if (selector != null) {
            selector.addCategory(Intent.CATEGORY_BROWSABLE);
            selector.setComponent(null);
        }
    }

    /** Store page of the package, with the referrer when given; null without a package. */
    public static Intent marketIntent(String packageName, String referrer) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder().scheme("market").authority("details")
                .appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(referrer)) {
            builder.appendQueryParameter("referrer", referrer);
        }
        return new Intent(Intent.ACTION_VIEW, builder.build());
    }
}
