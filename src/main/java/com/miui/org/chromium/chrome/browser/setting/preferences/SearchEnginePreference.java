/*
 * List preference of search engines, built once in the constructor. Entries come from
 * SearchEngineDataProvider, one title per engine code, unless the loader's useProvider() is true
 * or the provider returns null. In that case names come from the loader and values from column 2
 * of its rows. Pairs with an empty name or value are dropped before both arrays are stored.
 */
package com.miui.org.chromium.chrome.browser.setting.preferences;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.miui.org.chromium.chrome.browser.search.SearchEngineDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import miui.support.preference.ListPreference;

import unnamed.SearchEngineNameLoader;

public class SearchEnginePreference extends ListPreference {
	public SearchEnginePreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		List<String> entries = new ArrayList<>();
		List<String> entryValues = new ArrayList<>();

		SearchEngineNameLoader loader = new SearchEngineNameLoader(context);
		boolean useSearchEngine = loader.useProvider();
		SearchEngineDataProvider provider = SearchEngineDataProvider.getInstance(context);
		String[] searchEngines = provider.getSearchEngines();

		if (!useSearchEngine && searchEngines != null) {
			for (String engine : searchEngines) {
				entries.add(SearchEngineDataProvider.getInstance(context).getItemTitle(engine));
				entryValues.add(engine);
			}
		} else {
			String[] browserNames = loader.getEngineNames();
			entries = new ArrayList<>(Arrays.asList(browserNames));
			List<String> browserValues = new ArrayList<>();
			for (String[] row : loader.engineRows) {
				// Index 2 of each row is taken as the value, so every row needs at least three
				// columns.
				browserValues.add(row[2]);
			}
			entryValues = new ArrayList<>(browserValues);
		}

		// Drop pairs with an empty title or code
		Iterator<String> it = entries.iterator();
		Iterator<String> codeIt = entryValues.iterator();
		// Both iterators move together, so removing through each keeps names and values aligned;
		// e.g. names [A, "", C] with values [a, b, c] become [A, C] and [a, c].
		while (it.hasNext() && codeIt.hasNext()) {
			String name = it.next();
			String code = codeIt.next();
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
				it.remove();
				codeIt.remove();
			}
		}

		this.entryValues = entryValues.toArray(new CharSequence[entryValues.size()]);
		this.entries = entries.toArray(new CharSequence[entries.size()]);
	}
}
