/*
 * Preference row that shows its title in the id_hint text view and, on every bind, installs a
 * UuidCopyListener as its click listener.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.miui.org.chromium.chrome.R;

import miui.support.preference.Preference;

import unnamed.UuidCopyListener;

public class UUIDPreference extends Preference {
	public UUIDPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);
		TextView textView = (TextView) holder.findViewById(R.id.id_hint);
		// Set during binding, so the listener is absent until the row has been bound at least
		// once.
		setOnPreferenceClickListener(new UuidCopyListener(this));
		textView.setText(getTitle());
	}
}
