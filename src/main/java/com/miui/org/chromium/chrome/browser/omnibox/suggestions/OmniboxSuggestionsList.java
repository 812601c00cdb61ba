/*
 * A ListView without dividers that resolves its light and dark background colours once, at
 * construction, and starts with the light one.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.miui.org.chromium.chrome.R;

/**
 * The list of the omnibox suggestions, with its backgrounds for the light and the dark theme.
 */
public final class OmniboxSuggestionsList extends ListView {
    public final int lightBackgroundColor;
    public final int darkBackgroundColor;

    public OmniboxSuggestionsList(Context context) {
        super(context);
        lightBackgroundColor = ContextCompat.getColor(context, R.color.omnibox_suggestions_bg_light);
        // The dark colour is only stored here; switching to it is left to the list's user.
        darkBackgroundColor = ContextCompat.getColor(context, R.color.omnibox_suggestions_bg_dark);
        setDivider(null);
        setBackgroundColor(lightBackgroundColor);
    }
}
