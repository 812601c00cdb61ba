/*
 * Checkbox preference with the SlidingButton handling of CheckBoxPreference, whose title may wrap
 * onto a second line.
 */
package miui.support.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

public class TwoLinesTitleCheckBoxPreference extends CheckBoxPreference {
    public TwoLinesTitleCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLinesTitleCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Runs after super binds the row; setSingleLine(false) alone would allow unlimited lines,
        // so setMaxLines(2) caps it.
        TextView titleTextView = (TextView) holder.findViewById(android.R.id.title);
        titleTextView.setSingleLine(false);
        titleTextView.setMaxLines(2);
    }
}
