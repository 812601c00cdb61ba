/*
 * Plain preference whose bound row hides the right-arrow view when the layout has one, the
 * opposite of this package's Preference and ListPreference, which show it.
 */
package miui.support.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import miui.support.R;

public class NoArrowRightPreference extends androidx.preference.Preference {
    public NoArrowRightPreference(Context context) {
        super(context);
    }

    public NoArrowRightPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The lookup returns null for layouts without the arrow, hence the check.
        View arrowView = holder.findViewById(R.id.miui_support__arrow_right);
        if (arrowView != null) {
            arrowView.setVisibility(View.GONE);
        }
    }
}
