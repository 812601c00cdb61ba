/*
 * Fills a view pager with one fragment per image path. getCount gives the list size, and getItem
 * builds a new ImagePage that carries its path in an argument bundle. Each page decodes that file
 * through Glide into a plain ImageView, scaled to fit and centred.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/** Pages of the image viewer: one picture per file path, fitted to the screen. */
public final class ImageDetailPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Every getCount and getItem call reads this list, and it is the caller's own list, not a
     * copy. After changing it, notify the adapter before the pager asks again.
     */
    public final ArrayList<String> paths;

    public ImageDetailPagerAdapter(FragmentManager fragmentManager, ArrayList<String> paths) {
        super(fragmentManager);
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Fragment getItem(int position) {
        ImagePage page = new ImagePage();
        Bundle args = new Bundle();
        // The path goes in as an argument, not a field, so the state adapter can recreate the page
        // after a restore. The position must lie in 0..size-1, or get throws.
        args.putString("path", paths.get(position));
        page.setArguments(args);
        return page;
    }

    /** One page: the picture of the file named by its "path" argument. */
    public static final class ImagePage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView view = new ImageView(inflater.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // requireArguments throws if the page was built without arguments. Glide.with(this)
            // ties the load to the fragment's life cycle, so it stops when the page is destroyed.
            Glide.with(this).load(new File(requireArguments().getString("path"))).into(view);
            return view;
        }
    }
}
