/*
 * An EditText that keeps an optional inline completion, with autocompleteStart marking where it
 * begins. setAutocompleteText installs the completion under a guard flag so the text and selection
 * callbacks leave it alone, and those callbacks drop it as soon as the user types or moves the
 * caret. shouldAutocomplete and getTextWithoutAutocomplete read this state to decide whether to
 * offer a completion and what the user really typed.
 */
package com.miui.org.chromium.chrome.browser.omnibox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the omnibox. Besides what the user typed it can hold an inline completion: text
 * appended after the typed text and kept selected, so that the next key replaces it.
 */
public class UrlBar extends AppCompatEditText {
    /** Completes typed text and reads the clipboard for the omnibox. */
    public interface SuggestionSource {
        /** The completed text for input[start, end), or null when there is none. */
        String autocomplete(String input, int start, int end);

        String getClipboardText();
    }

    /** Where the inline completion starts, or -1 when there is none. */
    private int autocompleteStart = -1;
    /**
     * True only inside setAutocompleteText, while its own setText and setSelection run.
     */
    private boolean settingAutocomplete;
    /**
     * Updated by onTextChanged on every user edit and read by shouldAutocomplete.
     */
    private boolean lastEditWasDelete;

    public UrlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows userText followed by the selected completion; an empty completion removes it. */
    public void setAutocompleteText(CharSequence userText, CharSequence autocompleteText) {
        // Example: userText "goo" and completion "gle.com" give text "google.com",
        // autocompleteStart 3 and selection [3, 10]. userText must not be null, because its length
        // is read.
        settingAutocomplete = true;
        try {
            setText(TextUtils.concat(userText, autocompleteText));
            autocompleteStart = TextUtils.isEmpty(autocompleteText) ? -1 : userText.length();
            setSelection(userText.length(), length());
        } finally {
            // Reset in finally, so a failing setText cannot leave the callbacks ignoring later
            // user edits.
            settingAutocomplete = false;
        }
    }

    /** Whether the text changes because a completion is being set, not because of the user. */
    public boolean isSettingAutocomplete() {
        return settingAutocomplete;
    }

    public boolean hasAutocomplete() {
        return autocompleteStart >= 0;
    }

    public String getTextWithAutocomplete() {
        return getText() == null ? "" : getText().toString();
    }

    public String getTextWithoutAutocomplete() {
        String text = getTextWithAutocomplete();
        // The bound check keeps substring from throwing if the text has become shorter than the
        // stored start.
        return hasAutocomplete() && autocompleteStart <= text.length() ? text.substring(0, autocompleteStart) : text;
    }

    /**
     * A completion is offered only while the field is focused, the caret (or the current
     * completion) ends the text and the last edit added text rather than deleting it.
     */
    public boolean shouldAutocomplete() {
        if (!hasFocus() || lastEditWasDelete || getSelectionEnd() != length()) {
            return false;
        }
        // A caret at the end qualifies. A selection that reaches the end qualifies only when it is
        // the current completion, so "goo" fully selected with no completion gives false.
        return getSelectionStart() == getSelectionEnd() || hasAutocomplete();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!settingAutocomplete) {
            // Typing over the selected completion replaces it; it is the user's text then. An edit
            // is a delete only when it types nothing, so a key typed over a selection is not one.
            autocompleteStart = -1;
            lastEditWasDelete = lengthAfter == 0 && lengthBefore > 0;
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Moving the caret away from the completion accepts it as typed text.
        if (!settingAutocomplete && hasAutocomplete() && (selStart != autocompleteStart || selEnd != length())) {
            autocompleteStart = -1;
        }
    }
}
