package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.R;

/**
 * Base view for suggestion rows; onInit is called from the constructor, so subclasses run it
 * before their own field initialisers.
 */
public class BaseSuggestionView extends FrameLayout {
    public ActionListener actionListener;
    public Context context;
    public boolean darkMode;
    public boolean incognitoMode;

    public interface ActionListener{

    }

    public BaseSuggestionView(final Context context) {
        super(context, null, 0);
        this.context = context;
        this.darkMode = false;
        this.incognitoMode = false;
        this.onInit();
    }

    public void onInit() {
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    /**
     * Dark mode selects the night background; the value is read each time, so setDarkMode takes
     * effect on the next call.
     */
    public int getBackgroundResource() {
        return this.darkMode ? R.drawable.suggestion_view_background_night:
                R.drawable.suggestion_view_background;
    }

    public void setActionListener(BaseSuggestionView.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setIncognitoMode(boolean incognitoMode) {
        this.incognitoMode = incognitoMode;
    }

}
