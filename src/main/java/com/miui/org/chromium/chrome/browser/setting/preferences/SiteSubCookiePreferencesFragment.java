/*
 * Cookie-policy picker with four mutually exclusive options, drawn from a custom layout instead of
 * preference XML. onCreateView tags the rows 1 to 4, attaches click handlers, and selects the icon
 * that matches the stored cookie flags. onOptionSelected moves the selection to the clicked row
 * and writes that option's combination of three flags plus a status string through PrefsHolder.
 * The flag checks in onCreateView select, for each option's written flags, that option's row
 * again.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.miui.org.chromium.chrome.R;

import miui.support.preference.PreferenceFragment;

import unnamed.OptionClickListener;
import unnamed.PrefsHolder;

public class SiteSubCookiePreferencesFragment extends PreferenceFragment {
	public RelativeLayout cookieAllowLayout;
	public RelativeLayout thirdPartyAllowLayout;
	public RelativeLayout incognitoBlockLayout;
	public RelativeLayout blockAllLayout;
	public ImageView cookieAllowIcon;
	public ImageView thirdPartyAllowIcon;
	public ImageView incognitoBlockIcon;
	public ImageView blockAllIcon;

	/**
	 * No preferences are inflated; the screen is the custom view from onCreateView.
	 */
	@Override
	public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.site_sub_cookie_preferences, null);
		cookieAllowLayout = (RelativeLayout) view.findViewById(R.id.cookie_allow_all);
		cookieAllowIcon = (ImageView) cookieAllowLayout.findViewById(R.id.allow_cookie_icon);
		// The tag is the option number that onOptionSelected reads back.
		cookieAllowLayout.setTag(1);
		cookieAllowLayout.setOnClickListener(new OptionClickListener(1, this));
		thirdPartyAllowLayout = (RelativeLayout) view.findViewById(R.id.cookie_third_party_allow_all);
		thirdPartyAllowIcon = (ImageView) thirdPartyAllowLayout.findViewById(R.id.block_third_party_icon);
		thirdPartyAllowLayout.setTag(2);
		thirdPartyAllowLayout.setOnClickListener(new OptionClickListener(2, this));
		incognitoBlockLayout = (RelativeLayout) view.findViewById(R.id.cookie_third_party_allow_incognito);
		incognitoBlockIcon = (ImageView) incognitoBlockLayout.findViewById(R.id.block_third_party_incognito_icon);
		incognitoBlockLayout.setTag(3);
		// Options 1 and 2 go through OptionClickListener, options 3 and 4 straight to
		// onOptionSelected.
		incognitoBlockLayout.setOnClickListener(this::onOptionSelected);
		blockAllLayout = (RelativeLayout) view.findViewById(R.id.cookie_block_all);
		blockAllIcon = (ImageView) blockAllLayout.findViewById(R.id.block_all_icon);
		blockAllLayout.setTag(4);
		blockAllLayout.setOnClickListener(this::onOptionSelected);
		PrefsHolder settings = PrefsHolder.Holder.INSTANCE;
		boolean acceptCookies2 = settings.prefs.getBoolean("accept_cookies", true);
		boolean acceptThirdPartyCookies2 = settings.prefs.getBoolean("accept_third_party_cookies", true);
		// The stored key is a block flag that defaults to true, so with nothing stored this value
		// is false.
		boolean acceptThirdPartyCookiesInIncognito = !settings.prefs.getBoolean("block_third_party_cookies_in_incognito_mode", true);
		// All four icons are cleared first so exactly one ends up selected.
		this.cookieAllowIcon.setSelected(false);
		this.thirdPartyAllowIcon.setSelected(false);
		this.incognitoBlockIcon.setSelected(false);
		this.blockAllIcon.setSelected(false);
		// Tested most restrictive first; with defaults (true, true, block true) the third test
		// matches and row 2 is selected. For example, option 3 writes accept true and third-party
		// false, so the second test selects row 3 again.
		if (!acceptCookies2) {
			this.blockAllIcon.setSelected(true);
		} else if (!acceptThirdPartyCookies2) {
			this.incognitoBlockIcon.setSelected(true);
		} else if (!acceptThirdPartyCookiesInIncognito) {
			this.thirdPartyAllowIcon.setSelected(true);
		} else {
			this.cookieAllowIcon.setSelected(true);
		}
		settings.prefs.getString("accept_cookies_status", "1");
		return view;
	}

	/**
	 * Selection is by view identity; a tag other than an Integer 1 to 4 changes the icons but
	 * writes nothing.
	 */
	public final void onOptionSelected(View v) {
		this.cookieAllowIcon.setSelected(this.cookieAllowLayout == v);
		this.thirdPartyAllowIcon.setSelected(this.thirdPartyAllowLayout == v);
		this.incognitoBlockIcon.setSelected(this.incognitoBlockLayout == v);
		this.blockAllIcon.setSelected(this.blockAllLayout == v);
		Object tag = v.getTag();
		if (tag instanceof Integer) {
			switch (((Integer) tag).intValue()) {
				// Each case writes all three flags and a status string; options 1 to 4 store
				// status "1", "2", "3" and "0".
				case 1:
					PrefsHolder settings = PrefsHolder.Holder.INSTANCE;
					settings.setAcceptCookies(true);
					settings.setAcceptThirdPartyCookies(true);
					settings.setAllowThirdPartyInIncognito(true);
					settings.setCookieStatus("1");
					return;
				case 2:
					PrefsHolder settings2 = PrefsHolder.Holder.INSTANCE;
					settings2.setAcceptCookies(true);
					settings2.setAcceptThirdPartyCookies(true);
					settings2.setAllowThirdPartyInIncognito(false);
					settings2.setCookieStatus("2");
					return;
				case 3:
					PrefsHolder settings3 = PrefsHolder.Holder.INSTANCE;
					settings3.setAcceptCookies(true);
					settings3.setAcceptThirdPartyCookies(false);
					settings3.setAllowThirdPartyInIncognito(false);
					settings3.setCookieStatus("3");
					return;
				case 4:
					PrefsHolder settings4 = PrefsHolder.Holder.INSTANCE;
					settings4.setAcceptCookies(false);
					settings4.setAcceptThirdPartyCookies(false);
					settings4.setAllowThirdPartyInIncognito(false);
					settings4.setCookieStatus("0");
					return;
				default:
					return;
			}
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}
}
