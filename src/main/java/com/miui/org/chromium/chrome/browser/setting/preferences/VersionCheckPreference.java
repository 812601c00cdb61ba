package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.PreferenceViewHolder;

import com.miui.org.chromium.chrome.R;

import miui.support.preference.Preference;

/**
 * Preference row with a single button; clicks on that button are forwarded to the preference's
 * click listener when it is set.
 */
public class VersionCheckPreference extends Preference implements View.OnClickListener {

    public Button checkButton;

    public VersionCheckPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, the click does nothing.
        if (getOnPreferenceClickListener() != null) {
            getOnPreferenceClickListener().onPreferenceClick(this);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Looked up again on every bind, so the field always points at the button of the current
        // row view.
        checkButton = (Button) holder.findViewById(R.id.check_button);
        checkButton.setOnClickListener(this);
        holder.itemView.setBackground(null);
        // The button label comes from the title, not from a layout string.
        checkButton.setText(getTitle());
    }
}
