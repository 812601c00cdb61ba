/*
 * Preference row drawn as one button labelled with the preference title. Tapping the button passes
 * this preference to its click listener, if one is set. Binding also clears the row's background.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.PreferenceViewHolder;

import com.miui.org.chromium.chrome.R;

import miui.support.preference.Preference;

public class RebootPreference extends Preference implements View.OnClickListener  {
	public Button button;

	public RebootPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onClick(View v) {
		androidx.preference.Preference.OnPreferenceClickListener onPreferenceClickListener = getOnPreferenceClickListener();
		if (onPreferenceClickListener != null) {
			onPreferenceClickListener.onPreferenceClick(this);
		}
	}

	@Override
	public final void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		// The bound layout must contain ensure_button; the listener and label are set again on
		// every bind.
		this.button = (Button) holder.findViewById(R.id.ensure_button);
		this.button.setOnClickListener(this);
		holder.itemView.setBackground(null);
		this.button.setText(getTitle());
	}

}
