package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.widget.FrameLayout;

import com.miui.org.chromium.chrome.R;

/**
 * Base view for suggestion rows; initView is called from the constructor, so subclasses run it
 * before their own field initialisers.
 */
public class BaseSuggestionView extends FrameLayout {
    public ActionListener actionListener;
    public Context context;
    public boolean nightMode;
    public boolean incognitoMode;

    public interface ActionListener{

    }

    public BaseSuggestionView(final Context context) {
        super(context, null, 0);
        this.context = context;
        this.nightMode = false;
        this.incognitoMode = false;
        this.initView();
    }

    public void initView() {
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Night mode selects the night background; the value is read each time, so setNightMode takes
     * effect on the next call.
     */
    public int getBackgroundResource() {
        return this.nightMode ? R.drawable.suggestion_view_background_night:
                R.drawable.suggestion_view_background;
    }

    public void setActionListener(BaseSuggestionView.ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setIncognitoMode(boolean incognitoMode) {
        this.incognitoMode = incognitoMode;
    }

}
