/*
 * ViewPager drives the adapter in a fixed order: startUpdate, then instantiateItem and destroyItem
 * for pages entering or leaving, then setPrimaryItem, then finishUpdate. The item calls share one
 * transaction, begun lazily, which finishUpdate commits at once and clears. Fragments are tagged
 * by container id and item id, so a detached page is found again instead of being rebuilt.
 */
package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter whose pages are fragments kept in the fragment manager: a page that leaves the
 * pager's range is detached, not removed, and attached again when it comes back. Only the
 * current page has its menu and user-visible hint on.
 */
public abstract class BaseFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of the page at position. */
    public abstract Fragment getItem(int position);

    /** Id of the page at position; the page's fragment is found again under it. */
    public long getItemId(int position) {
        // Positions serve as ids by default. A subclass whose pages move must return stable ids,
        // or a tag will attach the wrong fragment.
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every tag, so a pager without one could not find its
        // fragments again.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = makeTag(container.getId(), getItemId(position));
        // A fragment with this tag exists after an earlier detach or after the manager restored
        // it; for example, page 2 in a pager with id 7 is tagged android:switcher:7:2.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            // The subclass is asked only for a missing page, so getItem has to return a new
            // fragment on each call; adding the same fragment twice would fail.
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        if (fragment != primaryItem) {
            // A page that is not current starts with its menu hidden and its hint set to not
            // visible; setPrimaryItem turns the current one on.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment and its state in the manager while its view is destroyed.
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // ViewPager calls this on every populate, and the same page means there is nothing to
        // switch.
        if (fragment == primaryItem) {
            return;
        }
        if (primaryItem != null) {
            primaryItem.setMenuVisibility(false);
            primaryItem.setUserVisibleHint(false);
        }
        if (fragment != null) {
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        primaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committed now so that the fragment views exist before ViewPager asks
            // isViewFromObject; allowing state loss keeps the commit from throwing after
            // onSaveInstanceState.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Null, because the fragment manager keeps the fragments itself and they are found again
        // by tag.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    private static String makeTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
