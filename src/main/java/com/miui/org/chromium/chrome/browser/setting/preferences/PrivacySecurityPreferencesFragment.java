/*
 * Privacy and security settings screen. onCreate loads the preference XML, attaches listeners and
 * fills the anonymous-id reset item. onPreferenceChange runs several flows: a confirmation dialog
 * when save_formdata or accept_cookies is switched off, a timed revoke-authorization dialog, and
 * direct writes for the quick-link and performance keys. Dialog outcomes come back through the
 * numbered listener classes, which set or read cookieConfirmed and revokeConfirmed to decide
 * whether a checkbox is re-checked. RevokeCountDownTimer updates the revoke button until it
 * becomes clickable, onPause tears down the revoke dialog and timer, and onResume refreshes the
 * cookie summary.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.android.internal.app.AlertController;
import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.preferences.ConfirmPreference;
import com.miui.org.chromium.chrome.browser.setting.BrowserSettingsActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import miui.support.preference.PreferenceFragment;

import unnamed.Analytics;
import unnamed.AnonymousIdStore;
import unnamed.CommonHelper;
import unnamed.ConsentCallback;
import unnamed.DialogHelper;
import unnamed.FragmentConfirmCallback;
import unnamed.NotifyEntriesTask;
import unnamed.PerfSettings;
import unnamed.PreferenceUtils;
import unnamed.PrefsHolder;
import unnamed.TaskExecutor;
import unnamed.ThreadPools;

public class PrivacySecurityPreferencesFragment extends PreferenceFragment
		implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
	/**
	 * Each dialog is rebuilt every time its flow starts; only revokeDialog is dismissed and
	 * cleared in onPause.
	 */
	public DialogHelper cookieDialog, revokeDialog;
	/**
	 * False when the disable dialog is shown and true once its positive button is pressed; $4
	 * re-checks the box while it is false.
	 */
	public boolean cookieConfirmed;
	/**
	 * Same pattern as cookieConfirmed, for the revoke dialog: $5 sets it and $7 reads it.
	 */
	public boolean revokeConfirmed;
	public ConfirmPreference resetPreference;
	/**
	 * Positive button of the revoke dialog, kept so the timer can change its label; null after
	 * onPause.
	 */
	public Button revokeButton;
	/**
	 * Running countdown; both the revoke dialog's cancel button and onPause cancel it and set this
	 * to null.
	 */
	public CountDownTimer revokeTimer;
	/**
	 * Title string resource for the disable dialog, chosen per key in onPreferenceChange.
	 */
	public int messageResId;
	public Preference siteSettingCookiesPreference;

	/** Keeps the revoke button disabled for ten seconds while showing the remaining time. */
	public static class RevokeCountDownTimer extends CountDownTimer {
		public WeakReference<PrivacySecurityPreferencesFragment> fragmentRef;

		public RevokeCountDownTimer(PrivacySecurityPreferencesFragment fragment) {
			// Runs 10000 ms in total with a tick every 1000 ms; the label shows
			// millisUntilFinished / 1000 truncated, so 9400 ms shows 9.
			super(10000L, 1000L);
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			Resources resources;
			// The fragment is held weakly; each callback returns early if the fragment, its
			// activity, the resources or the button is gone.
			PrivacySecurityPreferencesFragment fragment = this.fragmentRef.get();
			if (fragment != null) {
				Activity activity = fragment.getActivity();
				if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && (resources = activity.getResources()) != null) {
					Button revokeButton = fragment.revokeButton;
					if (revokeButton != null) {
						revokeButton.setTextColor(resources.getColor(R.color.privacy_button_second_color));
						fragment.revokeButton.setText(resources.getString(R.string.browser_privacy_security_revoke_auth_with_countdown, millisUntilFinished / 1000L));
					}
				}
			}
		}

		@Override
		public final void onFinish() {
			Resources resources;
			PrivacySecurityPreferencesFragment fragment = this.fragmentRef.get();
			if (fragment != null) {
				Activity activity = fragment.getActivity();
				if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && (resources = activity.getResources()) != null) {
					Button revokeButton = fragment.revokeButton;
					if (revokeButton != null) {
						// Only onFinish makes the button clickable again and restores its normal
						// color and label.
						revokeButton.setClickable(true);
						fragment.revokeButton.setTextColor(resources.getColor(R.color.miuix_appcompat_button_text_color_primary_light));
						fragment.revokeButton.setText(resources.getString(R.string.browser_privacy_security_revoke_auth));
					}
				}
			}
		}
	}

	/**
	 * When success is true, queues one entry (AnonymousIdStore under key 5_2) with the current
	 * time on a pool thread, reporting through $1.
	 */
	public static void onResetConfirmed(PrivacySecurityPreferencesFragment fragment, boolean success) {
		if (success) {
			ConsentCallback callback = new PrivacySecurityPreferencesFragment$1(fragment);
			long now = System.currentTimeMillis();
			HashMap<String, TaskExecutor> entries = new HashMap<>();
			entries.put("5_2", AnonymousIdStore.INSTANCE);
			callback.taskCount = entries.size();
			callback.begin(0);
			ThreadPools.execute(new NotifyEntriesTask(entries, now, callback, true));
		}
		// Recorded for both outcomes: "yes" when success is true, otherwise "cancel".
		Analytics.record("action", success ? "yes" : "cancel");
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Without an activity no dialog can be built, so the change is refused.
		if (getActivity() == null) {
			return false;
		}
		String key = preference.getKey();
		// These two keys only pick the dialog title here and then continue to the shared code
		// after the chain.
		if (key.equals("save_formdata")) {
			this.messageResId = 2131821442;
		} else if (key.equals("accept_cookies")) {
			this.messageResId = 2131820572;
		} else if (key.equals("recommendation_app_quicklink")) {
			// The value is applied to the checkbox and stored by hand, and false is returned so
			// the framework makes no change of its own.
			boolean enabled = (Boolean) newValue;
			((CheckBoxPreference) preference).setChecked(enabled);
			PreferenceUtils.putBoolean(PrefsHolder.Holder.INSTANCE.prefs, "recommendation_app_quicklink", enabled);
			return false;
		} else if (TextUtils.equals("privacy_authorization", key)) {
			Boolean authorized = (Boolean) newValue;
			// Only switching authorization off opens the dialog; switching it on is accepted with
			// no further action.
			if (!authorized) {
				Activity activity = getActivity();
				String title = activity.getResources().getString(2131821384);
				DialogHelper.Builder builder = new DialogHelper.Builder(activity);
				AlertController.AlertParams params = builder.params;
				// Not cancelable, so only its buttons or code close it.
				params.mCancelable = false;
				params.mTitle = title;
				params.mMessage = params.mContext.getText(2131821383);
				builder.setPositiveButton(R.string.browser_privacy_security_revoke_auth, new PrivacySecurityPreferencesFragment$5(this, activity, preference));
				builder.setNegativeButton(android.R.string.cancel, new PrivacySecurityPreferencesFragment$6(this));
				this.revokeDialog = builder.create();
				this.revokeDialog.setOnDismissListener(new PrivacySecurityPreferencesFragment$7(this, preference));
				this.revokeDialog.show();
				// Button -1 is DialogInterface.BUTTON_POSITIVE, fetched after show(); it stays
				// unclickable until the timer's onFinish.
				this.revokeButton = this.revokeDialog.getButton(-1);
				this.revokeButton.setClickable(false);
				// Reset so a confirmation from an earlier dialog cannot stop $7 from re-checking
				// the box.
				this.revokeConfirmed = false;
				// start() returns the timer itself, so the field holds the running instance that
				// onPause and $6 cancel.
				this.revokeTimer = new RevokeCountDownTimer(this).start();
			}
			// Returning true lets the box show unchecked while the dialog is open; $7 re-checks it
			// unless revoke is confirmed.
			return true;
		} else if (TextUtils.equals("pref_improve_performance", key)) {
			PerfSettings settings = PerfSettings.Holder.INSTANCE;
			boolean enabled = (Boolean) newValue;
			// The value is applied only when PerfSettings is not overridden; in that case onCreate
			// has also disabled the preference.
			if (!settings.overridden) {
				PerfSettings.setImprovePerformance(enabled);
			}
			return true;
		} else {
			// Any other key is refused.
			return false;
		}
		int resId = this.messageResId;
		// Turning the option off needs a confirmation
		if (!(Boolean) newValue) {
			// The custom title view shows the resource chosen above; the positive button goes to
			// $3 and the negative to $2.
			DialogHelper.Builder builder = new DialogHelper.Builder(getActivity());
			Context activity = getActivity();
			TextView titleView = (TextView) LayoutInflater.from(activity).inflate(2131492912, null);
			titleView.setText(activity.getText(resId));
			builder.params.mCustomTitleView = titleView;
			builder.setPositiveButton(2131821244, new PrivacySecurityPreferencesFragment$3(this));
			builder.setNegativeButton(2131820773, new PrivacySecurityPreferencesFragment$2());
			this.cookieDialog = builder.create();
			this.cookieDialog.setOnDismissListener(new PrivacySecurityPreferencesFragment$4(this, preference));
			// Cleared before show so each dialog starts unconfirmed; $4 restores the check on
			// dismissal unless $3 set this flag.
			this.cookieConfirmed = false;
			this.cookieDialog.show();
		}
		// Both directions are accepted here; a switch-off that is not confirmed is undone later by
		// $4.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The revoke dialog's dismiss listener is removed, and the dialog and button references
		// are dropped.
		if (this.revokeDialog != null) {
			CommonHelper.dismissSafely(this.revokeDialog);
			this.revokeDialog.setOnDismissListener(null);
			this.revokeDialog = null;
			this.revokeButton = null;
		}
		// Cancelling stops further onTick and onFinish calls, so the button is not touched after a
		// pause.
		if (this.revokeTimer != null) {
			this.revokeTimer.cancel();
			this.revokeTimer = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		PrefsHolder settings = PrefsHolder.Holder.INSTANCE;
		// All three reads default to true. The incognito value is the negation of a stored block
		// flag, so with nothing stored it is false and the third branch applies.
		boolean acceptCookies = settings.prefs.getBoolean("accept_cookies", true);
		boolean acceptThirdPartyCookies = settings.prefs.getBoolean("accept_third_party_cookies", true);
		boolean acceptThirdPartyCookiesInIncognito = !settings.prefs.getBoolean("block_third_party_cookies_in_incognito_mode", true);
		// Tested most restrictive first: all cookies blocked, then third-party cookies blocked;
		// the last two branches show the same allow-all summary.
		if (!acceptCookies) {
			this.siteSettingCookiesPreference.setSummary(this.siteSettingCookiesPreference.getContext().getString(R.string.browser_cookie_bolck_all));
		} else if (!acceptThirdPartyCookies) {
			this.siteSettingCookiesPreference.setSummary(this.siteSettingCookiesPreference.getContext().getString(R.string.browser_cookie_block_third_party));
		} else if (!acceptThirdPartyCookiesInIncognito) {
			this.siteSettingCookiesPreference.setSummary(this.siteSettingCookiesPreference.getContext().getString(R.string.browser_cookie_allow_all));
		} else {
			this.siteSettingCookiesPreference.setSummary(this.siteSettingCookiesPreference.getContext().getString(R.string.browser_cookie_allow_all));
		}
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Only a preference that names a fragment opens BrowserSettingsActivity, with the
		// fragment, title and key as extras; others return false.
		CharSequence title = preference.getTitle();
		String fragment = preference.getFragment();
		if (TextUtils.isEmpty(fragment)) {
			return false;
		}
		Activity activity = getActivity();
		if (activity != null) {
			Intent intent = new Intent(activity, BrowserSettingsActivity.class);
			intent.putExtra("browser_preference_show_fragment", fragment);
			intent.putExtra("browser_preference_show_fragment_title", title.toString());
			intent.putExtra("browser_preference_show_fragment_key", preference.getKey());
			activity.startActivity(intent);
		}
		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.privacy_security_preferences);
		Preference savePref = findPreference("save_formdata");
		// Hidden from the screen on API 26 and above
		if (Build.VERSION.SDK_INT >= 26) {
			getPreferenceScreen().removePreference(savePref);
		}
		// The listener is attached even when the item has just been removed from the screen.
		savePref.setOnPreferenceChangeListener(this);
		Preference quickLinkPref = findPreference("recommendation_app_quicklink");
		// The quick-link item is always removed from the screen, though onPreferenceChange still
		// handles its key.
		getPreferenceScreen().removePreference(quickLinkPref);
		((CheckBoxPreference) findPreference("privacy_authorization")).setOnPreferenceChangeListener(this);
		Preference improvePerfPref = findPreference("pref_improve_performance");
		// Disabled when PerfSettings is overridden; the default copies the stored value, or false
		// if unset.
		improvePerfPref.setEnabled(!PerfSettings.Holder.INSTANCE.overridden);
		improvePerfPref.setDefaultValue(PrefsHolder.Holder.INSTANCE.prefs.getBoolean("pref_improve_performance", false));
		improvePerfPref.setOnPreferenceChangeListener(this);
		ConfirmPreference resetPreference2 = (ConfirmPreference) findPreference("privacy_reset_id");
		this.resetPreference = resetPreference2;
		// The summary adds the current anonymous id on its own line and is refreshed after a
		// successful reset.
		resetPreference2.setSummary(getResources().getString(R.string.browser_privacy_security_reset_description) + "\n" + AnonymousIdStore.INSTANCE.anonymousId);
		this.resetPreference.setDialogMessage(getResources().getString(R.string.browser_privacy_security_reset_confirm));
		this.resetPreference.callback = new FragmentConfirmCallback(this);
		Preference a = findPreference("pref_site_setting_cookies");
		this.siteSettingCookiesPreference = a;
		// Only this item uses onPreferenceClick; onResume keeps its summary in step with the
		// cookie settings.
		a.setOnPreferenceClickListener(this);
	}
}
