/*
 * Category header that swaps its row background at each bind, after the superclass binding,
 * choosing between two drawables by its order. The constructors only pass their arguments through.
 */
package miui.support.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import miui.support.R;

public class PreferenceCategory extends androidx.preference.PreferenceCategory {
    public PreferenceCategory(Context context) {
        this(context, null);
    }

    public PreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View v = holder.itemView;
        if (v != null) {
            // Order 0 selects the "first" background and any other value the regular one. The
            // item background is replaced on every bind.
            v.setBackgroundResource(getOrder() == 0 ? R.drawable.miui_support__preference_category_background_first : R.drawable.miui_support__preference_category_background);
        }
    }
}
