/*
 * ViewPager holding the download tabs as DownloadPage objects supplied through setListData. It
 * answers container queries by fixed index: 0 downloads, 1 video, 2 music, 3 image, and no page
 * for other. Operations for all pages loop over the list, while refresh and selection queries go
 * to the page at the current item. Page changes are always instant, because both setCurrentItem
 * overloads force smooth scrolling off.
 */
package miui.globalbrowser.download2.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import miui.globalbrowser.ui.widget.CustomViewPager;

import unnamed.BaseFragmentPagerAdapter;
import unnamed.DownloadItem;
import unnamed.DownloadPage;
import unnamed.DownloadPageContainer;

public class DownloadViewPager extends CustomViewPager implements DownloadPageContainer {

    public List<DownloadPage> pages = new ArrayList<>();

    public DownloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the caller's list as is; the fixed indexes below assume its order.
     */
    public void setListData(List<DownloadPage> pages) {
        this.pages = pages;
    }

    @Override
    public final void refreshCurrentPage() {
        // Puts only the visible page into edit mode.
        getCurrentPage().startRefreshing();
    }

    @Override
    public final void refreshPages() {
        // Takes every page out of edit mode, which also clears their selections.
        for (DownloadPage page : pages) {
            page.exitEditMode();
        }
    }

    @Override
    public void setOnActionListener(DownloadActions.OnActionListener listener) {
        // Wrapping in ActionListenerProxy lets pages call the listener without null checks, even
        // when null is passed in.
        listener = new ActionListenerProxy(listener);
        for (DownloadPage page : pages) {
            page.setOnActionListener(listener);
        }
    }

    @Override
    public void setCurrentItem(int position) {
        super.setCurrentItem(position, false);
    }

    @Override
    public final void setCurrentItem(int position, boolean smooth) {
        // The smooth flag is ignored.
        super.setCurrentItem(position, false);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public List<DownloadPage> getAllPage() {
        return pages;
    }

    @Override
    public DownloadPage getCurrentPage() {
        // Throws if the current item is past the end of the pages list.
        return pages.get(getCurrentItem());
    }

    @Override
    public DownloadPage getDownloadPage() {
        return pages.get(0);
    }

    @Override
    public DownloadPage getMusicPage() {
        return pages.get(2);
    }

    @Override
    public DownloadPage getVideoPage() {
        return pages.get(1);
    }

    @Override
    public DownloadPage getImagePage() {
        return pages.get(3);
    }

    @Override
    public DownloadPage getOtherPage() {
        // Returns null, so callers must handle having no such page.
        return null;
    }

    @Override
    public List<DownloadItem> getSelectedDataList() {
        return getCurrentPage().getSelectedDataList();
    }

    public static final class FragmentListAdapter extends BaseFragmentPagerAdapter {
        public List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public final Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public final int getCount() {
            // Reports zero when no fragment list was given.
            return fragments != null ? fragments.size() : 0;
        }
    }
}
