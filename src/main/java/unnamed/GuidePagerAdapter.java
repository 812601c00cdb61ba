/*
 * Pager adapter that builds a new UserGuideFragment for each requested position and passes the
 * index in an argument bundle.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.miui.org.chromium.chrome.browser.userguide.UserGuideFragment;

/**
 * Pages of the first-run guide: three UserGuideFragments, each told its position (the last one
 * is the privacy page).
 */
public final class GuidePagerAdapter extends BaseFragmentPagerAdapter {
    public static final int PAGE_COUNT = 3;

    public GuidePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        UserGuideFragment fragment = new UserGuideFragment();
        Bundle args = new Bundle();
        // Arguments survive fragment recreation, unlike constructor fields, so the index is kept
        // here; its values run from 0 to PAGE_COUNT - 1.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
