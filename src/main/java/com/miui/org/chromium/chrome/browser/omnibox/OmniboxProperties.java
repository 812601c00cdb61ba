/*
 * Declares the flag and typed keys under which the omnibox state is stored in a PropertyBag, and
 * the immutable OmniboxState value kept under STATE.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import unnamed.BooleanCallback;
import unnamed.PropertyBag;

/**
 * Keys of the omnibox property bag that OmniboxSuggestionController feeds.
 */
public final class OmniboxProperties {
    /** Whether the user is editing the omnibox text. */
    public static final PropertyBag.FlagKey EDITING = new PropertyBag.FlagKey();
    /** Whether the model tracks the editing flag. */
    public static final PropertyBag.FlagKey STATE_DEFINED = new PropertyBag.FlagKey();
    /** Whether key input reaches the omnibox. */
    public static final PropertyBag.FlagKey KEY_ENABLED = new PropertyBag.FlagKey();
    /**
     * The current omnibox state; because OmniboxState fields are final, every change needs a new
     * OmniboxState.
     */
    public static final PropertyBag.TypedKey<OmniboxState> STATE = new PropertyBag.TypedKey<>();
    /** Told when editing starts (true) or stops (false). */
    public static final PropertyBag.TypedKey<BooleanCallback<Boolean>> EDIT_STATE_CALLBACK = new PropertyBag.TypedKey<>();
    /**
     * Gives the URL bar its inline completions and clipboard text (see UrlBar.SuggestionSource).
     */
    public static final PropertyBag.TypedKey<UrlBar.SuggestionSource> SUGGESTION_SOURCE = new PropertyBag.TypedKey<>();

    /** What the omnibox shows: text with its security level, suggestion type and extra flags. */
    public static final class OmniboxState {
        public final int securityLevel;
        public final int type;
        public final int flags;
        public final CharSequence text;

        public OmniboxState(int securityLevel, int type, int flags, CharSequence text) {
            this.securityLevel = securityLevel;
            this.type = type;
            this.flags = flags;
            // The text is kept by reference, so a mutable CharSequence changed later also changes
            // this state.
            this.text = text;
        }
    }
}
