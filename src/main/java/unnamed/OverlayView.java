/*
 * Builds the cover in code: a clickable FrameLayout holding a centred vertical column of image,
 * tip and a fixed-height reload button. Sizes are in dp, multiplied by the display density. The
 * constructor starts in the failed-page state and paints itself from the current night-mode
 * preference, and applyNightMode repaints it on later changes. A reload click first dismisses,
 * which unregisters from EventBus and detaches the view, then calls onReload.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import miui.globalbrowser.common_business.R;

/**
 * The error cover of an embedded web screen: picture, a tip (no connection, or the page could
 * not be loaded) and a reload button. Reload takes the cover away and asks the listener to load
 * the page again. It follows night mode while it is shown.
 */
public final class OverlayView implements HomeListener {
    public final OverlayListener listener;
    public final FrameLayout view;
    private final ImageView image;
    private final TextView tip;
    private final TextView reload;

    public OverlayView(Context context, OverlayListener listener) {
        this.listener = listener;
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        view = new FrameLayout(context);
        // Clickable, so touches on the cover stop here instead of reaching the screen beneath.
        view.setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(context);
        column.addView(image);
        tip = new TextView(context);
        tip.setTextSize(14);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp to px conversion: 12 dp at density 2.0 gives 24 px, and the int cast truncates any
        // fraction.
        tipParams.topMargin = (int) (12 * density);
        column.addView(tip, tipParams);
        reload = new TextView(context);
        reload.setTextSize(14);
        reload.setGravity(Gravity.CENTER);
        reload.setMinWidth((int) (120 * density));
        reload.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        reload.setText(R.string.error_page_btn_refresh);
        reload.setBackgroundResource(R.drawable.common_business_bg_error_page_reload_btn);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover is detached before the listener runs, so onReload already sees it
                // gone.
                dismiss();
                OverlayView.this.listener.onReload();
            }
        });
        LinearLayout.LayoutParams reloadParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, (int) (36 * density));
        reloadParams.topMargin = (int) (16 * density);
        column.addView(reload, reloadParams);
        view.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts as the failed-page tip; setActive(false) switches it to no connection.
        setActive(true);
        applyNightMode(PrefsHolder.Holder.INSTANCE.isNightMode());
    }

    /** Active while a network is up: the page failed by itself; otherwise there is no connection. */
    public void setActive(boolean active) {
        tip.setText(active ? tip.getResources().getString(R.string.could_not_load_data)
                : tip.getResources().getString(R.string.error_page_description_no_connection, "", ""));
    }

    @Override
    public void applyNightMode(boolean nightMode) {
        // Repaints all four elements on every call, so switching back and forth never leaves a mix
        // of day and night colours.
        Resources res = view.getResources();
        view.setBackgroundColor(res.getColor(nightMode ? R.color.common_business_bg_night : R.color.common_business_white));
        image.setImageResource(nightMode ? R.drawable.common_business_error_page_img_night : R.drawable.common_business_error_page_img);
        tip.setTextColor(res.getColor(nightMode ? R.color.common_business_error_page_tip_night : R.color.common_business_error_page_tip));
        reload.setTextColor(res.getColor(nightMode ? R.color.common_business_error_page_reload_night : R.color.common_business_error_page_reload));
    }

    /** Takes the cover off its screen and stops following night mode. */
    public void dismiss() {
        EventBus.unregister(HomeListener.class, this);
        // With no parent, only the unregister happens, so further calls change nothing more.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The screen under the cover. */
    public interface OverlayListener {
        /** The user asked to load the page again. */
        void onReload();
    }
}
