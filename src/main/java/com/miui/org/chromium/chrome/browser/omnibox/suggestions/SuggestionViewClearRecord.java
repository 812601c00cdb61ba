/*
 * Renders the clear-history row, a title and a delete button inflated from a layout. The row
 * itself is not clickable; only the button acts, calling clearHistory on the action listener,
 * which must be a SuggestionAdapter. Night mode switches the background, the title color and the
 * button's opacity.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SuggestionViewClearRecord extends BaseSuggestionView {
    public ImageView deleteButton;
    public TextView titleView;

    public SuggestionViewClearRecord(Context context) {
        super(context);
        context.getResources();
        View.inflate(context, 2131492925, this);
        titleView = (TextView) findViewById(2131297244);
        deleteButton = (ImageView) findViewById(2131296734);
        context.getResources().getDimensionPixelSize(2131165566);
        // Only the delete button responds to taps; the row itself ignores them.
        setClickable(false);
        setBackgroundResource(getBackgroundResource());

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((SuggestionAdapter) actionListener).clearHistory();
            }
        });
    }

    @Override
    public final void setNightMode(boolean highlighted) {
        this.nightMode = highlighted;
        // The background is reapplied because getBackgroundResource picks its drawable from
        // nightMode.
        setBackgroundResource(getBackgroundResource());
        Resources resources = context.getResources();
        titleView.setTextColor(resources.getColor(this.nightMode ? 2131100570 : 2131100569));

        // 75 of 255 leaves the button at about 29% opacity in night mode.
        deleteButton.setImageAlpha(this.nightMode ? 75 : 255);
    }

    @Override
    public int getBackgroundResource() {
        return nightMode ? 2131232041 : 2131232040;
    }
}
