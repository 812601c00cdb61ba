/*
 * Builds a state view from a subclass layout and offsets its content by the header scroll that the
 * listener reports. The constructor inflates getLayoutId into rootView and calls initViews. After
 * every layout pass, layoutContent can move the content again, using getScrollHeight.
 */
package miui.globalbrowser.news.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import miui.globalbrowser.news.R;

/**
 * A feed's full-page state view (error, empty, login needed): inflates its layout, keeps its
 * picture in imageView, and centres its content above the part of the page that the header
 * scrolls over (unless told to ignore it).
 */
public abstract class BaseEmptyView extends FrameLayout implements View.OnClickListener {
    public View rootView;
    public ImageView imageView;
    public boolean scrollHeightIgnored;
    public InfoFlowLoadingView.LayoutChangedListener layoutChangedListener;
    public NewsFlowEmptyView.RefreshListener refreshListener;

    public BaseEmptyView(Context context) {
        super(context);
        // getLayoutId and initViews run inside the constructor, before subclass fields are set, so
        // they must not rely on them.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initViews();
    }

    public abstract int getLayoutId();

    /** Places the content again after the normal layout; the layout's own placing by default. */
    public void layoutContent() {
    }

    public void initViews() {
        // Null when the layout has no view with this id.
        imageView = rootView.findViewById(R.id.imageView);
    }

    public void applyTheme(boolean nightMode) {
    }

    public void setLayoutChangedListener(InfoFlowLoadingView.LayoutChangedListener listener) {
        this.layoutChangedListener = listener;
    }

    public void setOnRefreshListener(NewsFlowEmptyView.RefreshListener listener) {
        this.refreshListener = listener;
    }

    public int getScrollHeight() {
        // Returns 0 when ignored or when there is no listener, so the content gets no offset.
        if (scrollHeightIgnored || layoutChangedListener == null) {
            return 0;
        }
        return layoutChangedListener.getChangedScrollHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Called after super so the children already have their normal positions to adjust.
        layoutContent();
    }
}
