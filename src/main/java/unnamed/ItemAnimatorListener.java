/*
 * Runs at the end of each row's animation. It lowers the adapter's shared count of rows still
 * animating, never below 0, and clears the adapter's flag for animating items once the count
 * reaches 0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miui.org.chromium.chrome.browser.omnibox.suggestions.SuggestionAdapter;

/**
 * Counts down the suggestion rows that are fading in; when the last one is done the adapter stops
 * animating new rows.
 */
public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final SuggestionAdapter adapter;

    public ItemAnimatorListener(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (adapter.animatedCount > 0) {
            adapter.animatedCount--;
        }
        // This check is separate from the decrement, so a count already at 0 also turns the flag
        // off.
        if (adapter.animatedCount == 0) {
            adapter.animateItems = false;
        }
    }
}
