/*
 * Backs a ViewPager with MiViewHolder views that are themselves the page objects, so
 * isViewFromObject is plain identity. After holders changes, getItemPosition reports each holder's
 * current index, or POSITION_NONE for a removed one, so the pager drops it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.miui.org.chromium.chrome.browser.webview.MiViewHolder;

import java.util.ArrayList;

/**
 * Pager adapter of a tab's page history: each page is a MiViewHolder, in history order.
 */
public final class MiPagerAdapter extends PagerAdapter {
    public final ArrayList<MiViewHolder> holders = new ArrayList<>();

    @Override
    public int getCount() {
        return holders.size();
    }

    /** The holder at position, or null outside the pages. */
    public MiViewHolder getHolderAt(int position) {
        // With three pages, position 3 or -1 gives null instead of throwing.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** Position of the holder, or -1 when it is not a page. */
    public int indexOf(MiViewHolder holder) {
        return holders.indexOf(holder);
    }

    public MiViewHolder removeHolderAt(int position) {
        // Unlike getHolderAt, this throws for a position outside the list; the pager learns of the
        // removal only once notifyDataSetChanged is called.
        return holders.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = holders.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MiViewHolder holder = holders.get(position);
        // A holder still attached to another container is detached first, because a view can have
        // only one parent and addView would otherwise throw.
        if (holder.getParent() != container) {
            if (holder.getParent() != null) {
                ((ViewGroup) holder.getParent()).removeView(holder);
            }
            container.addView(holder);
        }
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
