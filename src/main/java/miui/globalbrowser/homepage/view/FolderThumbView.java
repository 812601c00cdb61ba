/*
 * Folder thumbnail for a home-page quick link: a 2×2 grid of icon views inflated into this layout.
 * setNightMode switches the folder background and darkens or restores the icons. thumbUrls has the
 * same four slots as thumbViews.
 */
package miui.globalbrowser.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import miui.globalbrowser.homepage.R;

/**
 * 首页快链，文件夹背景
 */
public class FolderThumbView extends LinearLayout {
    /**
     * Slot order is left-top, right-top, left-bottom, right-bottom, as the constructor fills them.
     */
    public ImageView[] thumbViews = new ImageView[4];
    public String[] thumbUrls = new String[4];

    public FolderThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_folder_thumb, this);
        thumbViews[0] = view.findViewById(R.id.iv_thumb_left_top);
        thumbViews[1] = view.findViewById(R.id.iv_thumb_right_top);
        thumbViews[2] = view.findViewById(R.id.iv_thumb_left_bottom);
        thumbViews[3] = view.findViewById(R.id.iv_thumb_right_bottom);
    }

    public final void setNightMode(boolean isNightMode) {
        if (isNightMode) {
            //设置夜间文件夹背景
            setBackgroundResource(R.drawable.bg_quick_link_thumb_folder_night);
            //设置夜间内部图标
            for (ImageView imageView : thumbViews) {
                // Multiplying by dark gray dims each icon. The day branch clears the filter, so
                // switching back restores the original colors.
                imageView.setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
            }
        } else {
            setBackgroundResource(R.drawable.bg_quick_link_thumb_folder);
            for (ImageView imageView : thumbViews) {
                imageView.clearColorFilter();
            }
        }
    }
}
