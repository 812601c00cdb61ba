/*
 * Wires an omnibox model held in a shared PropertyBag: the constructor publishes an edit-state
 * callback and this object as the suggestion source, and the current suggestion becomes an
 * OmniboxState whenever editing starts or stops. autocomplete rewrites typed text that begins with
 * the suggestion's displayed site into the same text under the suggestion's real URL prefix.
 * getClipboardText joins every clipboard item into one string. updateSuggestion reads suggestData
 * without a null check, so onEditStateChanged checks it first.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.AppContext;
import unnamed.BooleanCallback;
import unnamed.PropertyBag;
import unnamed.StringBuilderFactory;
import unnamed.SuggestionData;

public final class OmniboxSuggestionController implements UrlBar.SuggestionSource {
    /**
     * Security level put into the state while not editing; while editing 0 is used instead.
     */
    public int fallbackType = 0;
    public boolean editing;
    public final PropertyBag properties;
    public int secondaryFlags;
    public BooleanCallback<Boolean> editStateCallback;
    public SuggestionData suggestData;

    public OmniboxSuggestionController(PropertyBag p) {
        secondaryFlags = 0;
        properties = p;
        p.set(OmniboxProperties.EDIT_STATE_CALLBACK, new BooleanCallback<Boolean>() {
            @Override
            public final void onResult(Boolean result) {
                onEditStateChanged(result);
            }
        });
        p.setFlag(OmniboxProperties.EDITING, false);
        p.set(OmniboxProperties.SUGGESTION_SOURCE, this);
        p.contains(OmniboxProperties.KEY_ENABLED);
        p.setFlag(OmniboxProperties.KEY_ENABLED, true);
    }

    @Override
    public final String autocomplete(String input, int start, int end) {
        if (suggestData == null || suggestData.url == null) return null;
        // Only a selection starting at index 0 can match the displayed prefix, so any other start
        // gives no completion.
        if (start != 0) return null;
        String text = input.substring(start, end);
        URL url = null;
        try {
            url = new URL(suggestData.url);
        } catch (MalformedURLException ex) {
            return null;
        }
        CharSequence shown = suggestData.richText == null ? suggestData.text : suggestData.richText;
        if (shown == null) return null;
        String displayPrefix = shown.toString();
        int hostIndex = displayPrefix.indexOf(url.getHost());
        if (hostIndex != -1) {
            int slashIndex = displayPrefix.indexOf('/', hostIndex);
            if (slashIndex > 0) {
                displayPrefix = displayPrefix.substring (0, slashIndex);
            }
        }
        String urlPrefix = suggestData.url;
        hostIndex = urlPrefix.indexOf(url.getHost());
        if (hostIndex != -1) {
            int slashIndex = urlPrefix.indexOf('/', hostIndex);
            if (slashIndex > 0) {
                urlPrefix = urlPrefix.substring (0, slashIndex);
            }
        }
        if (text.startsWith(displayPrefix) && end >= displayPrefix.length()) {
            return StringBuilderFactory.create(urlPrefix).append(text.substring(displayPrefix.length())).toString();
        }
        return null;
    }

    @Override
    public final String getClipboardText() {
        Context context = AppContext.context;
        ClipboardManager cp = (ClipboardManager)context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData data = cp.getPrimaryClip();
        if (data == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        // Items are coerced to text and appended with no separator; a clip with zero items gives
        // an empty string.
        for (int i = 0; i < data.getItemCount(); i++) {
            ClipData.Item item = data.getItemAt(i);
            text.append(item.coerceToText(context));
        }
        return text.toString();
    }

    public final void onEditStateChanged(boolean editing) {
        this.editing = editing;
        OmniboxProperties.OmniboxState currentState;
        // The EDITING flag is mirrored only once STATE_DEFINED is in the bag.
        if (properties.contains(OmniboxProperties.STATE_DEFINED)) {
            properties.setFlag(OmniboxProperties.EDITING, this.editing);
        }
        // The state is read before the callback runs so that a state set by the callback can be
        // detected below.
        currentState = properties.get(OmniboxProperties.STATE);
        if (editStateCallback != null) {
            editStateCallback.onResult(editing);
        }
        // Reference comparison: if the callback replaced STATE, the suggestion is not rebuilt, so
        // the callback's state is kept.
        boolean stateChanged = properties.get(OmniboxProperties.STATE) != currentState;
        if (suggestData != null && !stateChanged) {
            updateSuggestion();
        }
    }

    public final void updateSuggestion() {
        CharSequence text;
        // While editing, rich text is shown when present; otherwise plain text, and null text
        // becomes an empty string in the state.
        if (!editing) {
            text = suggestData.text;
        } else if (suggestData.richText != null) {
            text = suggestData.richText;
        } else {
            text = suggestData.text;
        }
        int securityLevel = editing ? 0 : fallbackType;
        OmniboxProperties.OmniboxState state = new OmniboxProperties.OmniboxState(
                securityLevel, suggestData.type, secondaryFlags, text == null ? "" : text);
        properties.set(OmniboxProperties.STATE, state);
    }

}
