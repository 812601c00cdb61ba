/*
 * Shows four tab icons for the download pager and keeps exactly one of them marked selected. Each
 * icon gets a TabIconClickListener built with its index, and the pager gets a
 * TabPageChangeListener built with this layout. selectTab is where the icons' selected state is
 * changed: it moves the pager unless the change came from the pager, then notifies the tab-select
 * listener.
 */
package miui.globalbrowser.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import miui.globalbrowser.download2.ui.DownloadViewPager;

import unnamed.TabIconClickListener;
import unnamed.TabPageChangeListener;

public class DownloadTabLayout extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;

    public interface OnTabSelectListener {
        void onTabSelected();
    }

    public ImageView[] tabIcons;
    public ViewPager viewPager;
    public OnTabSelectListener tabSelectListener;
    /**
     * -1 means no tab is selected yet, so the first selectTab(0) is not skipped as a repeat.
     */
    public int selectedIndex = -1;

    public DownloadTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.download_tab_layout, this, true);
        // Exactly four icons are built, with indices 0 to 3, matching the range selectTab accepts.
        this.tabIcons = new ImageView[4];
        this.tabIcons[0] = view.findViewById(R.id.download_tab_icon_0);
        this.tabIcons[0].setOnClickListener(new TabIconClickListener(this, 0));
        this.tabIcons[1] = view.findViewById(R.id.download_tab_icon_1);
        this.tabIcons[1].setOnClickListener(new TabIconClickListener(this, 1));
        this.tabIcons[2] = view.findViewById(R.id.download_tab_icon_2);
        this.tabIcons[2].setOnClickListener(new TabIconClickListener(this, 2));
        this.tabIcons[3] = view.findViewById(R.id.download_tab_icon_3);
        this.tabIcons[3].setOnClickListener(new TabIconClickListener(this, 3));
    }

    /**
     * The pager is attached only when its adapter already exists and has exactly four pages;
     * otherwise viewPager stays null and no tab is selected.
     */
    public final void setViewPager(DownloadViewPager pager) {
        if (pager.getAdapter() != null && pager.getAdapter().getCount() == 4) {
            this.viewPager = pager;
            pager.addOnPageChangeListener(new TabPageChangeListener(this));
            selectTab(DEFAULT_INDEX, false);
        }
    }

    /**
     * Indices outside 0 to 3 are ignored, and reselecting the current index does nothing, not even
     * notify the listener. fromPager=true skips setCurrentItem, so a change that came from the
     * pager is not pushed back to it.
     */
    public final void selectTab(int index, boolean fromPager) {
        if (index < 0 || index > 3) {
            return;
        }
        if (this.selectedIndex != index) {
            this.selectedIndex = index;
            for (int i = 0; i < this.tabIcons.length; i++) {
                this.tabIcons[i].setSelected(i == index);
            }
            if (!(this.viewPager == null || fromPager)) {
                this.viewPager.setCurrentItem(index);
            }
            OnTabSelectListener onTabSelectListener = this.tabSelectListener;
            if (onTabSelectListener != null) {
                onTabSelectListener.onTabSelected();
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }
}
