/*
 * Plain preference that makes the right-arrow view visible whenever the row layout contains one;
 * each bind sets it again, so a recycled row that had it hidden shows it.
 */
package miui.support.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import miui.support.R;

public class Preference extends androidx.preference.Preference {
    public Preference(Context context) {
        super(context);
    }

    public Preference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View arrowView = holder.findViewById(R.id.miui_support__arrow_right);
        if (arrowView != null) {
            arrowView.setVisibility(View.VISIBLE);
        }
    }
}
