/*
 * Builds an overlay that lists a few quick-link sites in a grid beside a tip card, and decides its
 * own visibility. The constructor inflates the layout, wires the "got" button, fills the grid
 * through loadSites and subscribes to provider updates and night-mode events. updateState computes
 * visibility from the captured configuration, multi-window mode and userVisible. While the hosting
 * page reports the guide visible, updateState also dims that page's top panel to match. Tapping a
 * site logo forwards the tap to the page, then detaches and releases the guide, and callers obtain
 * unstarted show and hide animator lists to play.
 */
package miui.globalbrowser.homepage;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;
import miui.globalbrowser.homepage.provider.ServerSite;
import miui.globalbrowser.homepage.view.QuickLinkView;

import unnamed.Analytics;
import unnamed.AppPrefs;
import unnamed.DisplayUtils;
import unnamed.DownloadGuideObserver;
import unnamed.EaseInterpolator;
import unnamed.EventBus;
import unnamed.FadeInterpolator;
import unnamed.HomeListener;
import unnamed.NightModeIcons;
import unnamed.WindowUtils;

/**
 * Overlay guide shown over the quick-link grid; visible only in portrait, outside multi-window
 * mode and while userVisible.
 */
public class DownloadGuideView extends FrameLayout implements HomeListener {
    public static final int DEFAULT_STATE;
    /**
     * Expected to be a DownloadGuideListener whenever non-null, because the logo click handler and
     * updateState both cast it to one to reach its page.
     */
    public QuickLinkClickListener clickListener;
    public Context context;
    /**
     * Captured once in the constructor; updateState reads its orientation, where 1 is
     * Configuration.ORIENTATION_PORTRAIT.
     */
    public Configuration configuration;
    public boolean userVisible = true;
    public GridView gridView;
    public CardView cardView;
    public ImageView iconView;
    public TextView tipText;
    public View tipView;
    public View gotButton;
    public ArrayList sites;
    public SiteAdapter adapter;
    /**
     * Latest flag from onNightModeChanged, pushed into each QuickLinkView when getView binds it.
     */
    public boolean nightMode;
    public DownloadGuideObserver observer;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Serves the sites list to the grid; each cell is a QuickLinkView and each item id is simply
     * its position.
     */
    public final class SiteAdapter extends BaseAdapter {
        @Override
        public final View getView(final int i, View view2, ViewGroup viewGroup) {
            // A recycled cell is reused, and a new QuickLinkView is built only when the grid has
            // none to hand back.
            if (view2 == null) {
                view2 = new QuickLinkView(context);
            }
            final QuickLinkView linkView = (QuickLinkView) view2;
            ServerSite site = (ServerSite) sites.get(i);
            // Site and night mode are set on every bind because a recycled cell may still show
            // another row's site.
            linkView.setSite(site);
            linkView.setNightMode(nightMode);
            // A fresh listener replaces the logo's previous one on each bind, so the captured
            // linkView always belongs to the current row.
            linkView.getLogo().setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    QuickLinkClickListener listener = clickListener;
                    if (listener != null) {
                        DownloadGuideListener guideListener = (DownloadGuideListener) listener;
                        guideListener.page.onClick(linkView);
                        BrowserQuickLinksPage page = guideListener.page;
                        // opening a quick link dismisses the guide for good
                        if (page.isDownloadGuideVisible()) {
                            // Restores the top panel children that updateState dimmed to 0
                            // while the guide covered them.
                            for (int i1 = 0; i1 < page.topPanel.getChildCount(); i1++) {
                                page.topPanel.getChildAt(i1).setAlpha(1.0f);
                            }
                            View guideView = page.downloadGuideView;
                            ViewParent parent = guideView.getParent();
                            // The parent is null once the guide is detached, and the instance
                            // check keeps the cast from failing on a parent that is not a
                            // ViewGroup.
                            if (parent != null && ViewGroup.class.isInstance(parent)) {
                                ((ViewGroup) parent).removeView(guideView);
                            }
                            AppPrefs.putBoolean("key_need_show", false);
                            // Released only after the view is out of the hierarchy and
                            // key_need_show is stored as false.
                            page.releaseDownloadGuide();
                        }
                    }
                    // Reported on every logo tap, even when no listener is set or the guide was
                    // not visible.
                    DownloadGuideView.reportOperation("click_icon");
                }
            });
            return view2;
        }

        @Override
        public final long getItemId(int i) {
            return i;
        }

        @Override
        public final int getCount() {
            return sites.size();
        }

        @Override
        public final Object getItem(int i) {
            return sites.get(i);
        }
    }

    public interface QuickLinkClickListener {
    }

    /**
     * Returns three unstarted animators meant to run together: the tip slides up by 120dp over
     * 0–200 ms, the grid swells to 1.008 scale over 100–300 ms, and the whole view fades out over
     * 175–375 ms, so the fade ends last.
     */
    public List<ObjectAnimator> getHideAnimators() {
        ArrayList arrayList = new ArrayList();
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(gridView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.008f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.008f})});
        ofPropertyValuesHolder.setDuration(200);
        ofPropertyValuesHolder.setStartDelay(100);
        ofPropertyValuesHolder.setInterpolator(new EaseInterpolator());
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(tipView, "translationY", new float[]{0.0f, -DisplayUtils.dpToPx(120.0f)});
        ofFloat.setDuration(200);
        ofFloat.setInterpolator(new EaseInterpolator());
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0f, 0.0f});
        ofFloat2.setDuration(200);
        ofFloat2.setStartDelay(175);
        ofFloat2.setInterpolator(new FadeInterpolator());
        arrayList.add(ofPropertyValuesHolder);
        arrayList.add(ofFloat);
        arrayList.add(ofFloat2);
        return arrayList;
    }

    /**
     * Returns three unstarted animators mirroring the hide set: the view fades in over 0–75 ms,
     * the grid grows from 0.992 scale and fades in over 0–200 ms, and the tip drops from 120dp
     * above over 75–625 ms.
     */
    public List<ObjectAnimator> getShowAnimators() {
        ArrayList arrayList = new ArrayList();
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(gridView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{0.992f, 1.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{0.992f, 1.0f}), PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f})});
        ofPropertyValuesHolder.setDuration(200);
        ofPropertyValuesHolder.setInterpolator(PathInterpolatorCompat.create(0.27f, 0.5f, 0.51f, 0.85f));
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(tipView, "translationY", new float[]{-DisplayUtils.dpToPx(120.0f), 0.0f});
        ofFloat.setDuration(550);
        ofFloat.setStartDelay(75);
        // A control point above 1 (1.22) lets the tip overshoot its resting place briefly before
        // settling at 0.
        ofFloat.setInterpolator(PathInterpolatorCompat.create(0.18f, 0.89f, 0.3f, 1.22f));
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0f, 1.0f});
        ofFloat2.setDuration(75);
        ofFloat2.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.25f, 0.63f, 0.84f));
        arrayList.add(ofPropertyValuesHolder);
        arrayList.add(ofFloat);
        arrayList.add(ofFloat2);
        return arrayList;
    }

    public final void loadSites() {
        List visibleSites = QuickLinkDataProvider.getInstance(this.context).getVisibleSites();
        // The copy lets folders be removed through the iterator without altering the list the
        // provider returned.
        visibleSites = new ArrayList(visibleSites);
        Iterator it = visibleSites.iterator();
        while (it.hasNext()) {
            if (((ServerSite) it.next()).isFolder()) {
                it.remove();
            }
        }
        // the guide shows the sites after the first four, at most four of them
        if (visibleSites.size() >= 4) {
            this.sites.clear();
            // Example: 10 sites give subList(4, 8), items 4 to 7; 6 sites give items 4 and 5;
            // exactly 4 give an empty range, which clears the grid.
            this.sites.addAll(visibleSites.subList(4, visibleSites.size() <= 8 ? visibleSites.size() : 8));
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setOnQuickLinkClickListener(QuickLinkClickListener quickLinkClickListener) {
        this.clickListener = quickLinkClickListener;
    }

    /**
     * Shows the view only when the configuration is present and in portrait, the activity is not
     * in multi-window mode, and userVisible is true; otherwise the view becomes GONE. The context
     * cast to Activity holds because the constructor takes one.
     */
    public final void updateState() {
        boolean z = true;
        if (this.configuration == null || this.configuration.orientation != 1 || WindowUtils.isInMultiWindowMode((Activity) this.context)) {
            z = false;
        }
        if (!z || !this.userVisible) {
            z = false;
        }
        setVisibility(z ? VISIBLE : GONE);
        if (this.clickListener != null) {
            DownloadGuideListener downloadGuideListener = (DownloadGuideListener) this.clickListener;
            if (downloadGuideListener.page.isDownloadGuideVisible()) {
                for (int i = 0; i < downloadGuideListener.page.topPanel.getChildCount(); i++) {
                    // Alpha 0 hides the panel behind a shown guide; a hidden guide, for example in
                    // landscape, restores it to 1.
                    downloadGuideListener.page.topPanel.getChildAt(i).setAlpha(z ? 0.0f : 1.0f);
                }
            }
        }
    }

    @Override
    public final void onNightModeChanged(boolean z) {
        this.nightMode = z;
        // Rebinding the grid makes getView push the new nightMode into every visible
        // QuickLinkView.
        this.adapter.notifyDataSetChanged();
        this.gotButton.setAlpha(z ? 0.3f : 1.0f);
        this.cardView.setBackgroundResource(z ? R.drawable.bg_download_guide_card_night : R.drawable.bg_download_guide_card);
        this.tipView.setBackgroundResource(z ? R.drawable.bg_download_guide_tip_night : R.drawable.bg_download_guide_tip);
        NightModeIcons.apply(this.iconView, z);
        this.tipText.setTextColor(ContextCompat.getColor(this.context, z ? R.color.download_guide_view_text_color_night : R.color.download_guide_view_text_color));
        setBackgroundColor(ContextCompat.getColor(this.context, z ? R.color.download_guide_view_bg_color_night : R.color.download_guide_view_bg_color));
    }

    /**
     * Sends one analytics event whose map has a single "op" entry set to str.
     */
    public static void reportOperation(String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("op", str);
        Analytics.reportEvent(hashMap);
    }

    /**
     * Visibility is set before the child views are found, because it reads only the configuration
     * and the userVisible flag.
     */
    public DownloadGuideView(Activity activity) {
        super(activity, null, 0);
        this.context = activity;
        inflate(activity, R.layout.layout_download_guide, this);
        this.configuration = activity.getResources().getConfiguration();
        // clickListener is still null here, so this call only sets visibility and leaves any
        // page's top panel alone.
        updateState();
        this.gridView = (GridView) findViewById(R.id.gv_card_view);
        this.cardView = (CardView) findViewById(R.id.card);
        this.iconView = (ImageView) findViewById(R.id.icon);
        this.tipText = (TextView) findViewById(R.id.tv_tip);
        this.tipText.setText(Html.fromHtml(getResources().getString(R.string.download_guide)));
        this.tipView = findViewById(R.id.tip_view);
        // Starts the tip 120dp above its place, the same offset the show animation begins from.
        this.tipView.setTranslationY(-DisplayUtils.dpToPx(120.0f));
        this.gotButton = findViewById(R.id.got_btn);
        this.gotButton.setOnClickListener(new DownloadGuideClickListener(this));
        // sites and adapter must exist before loadSites, which clears the list and notifies the
        // adapter.
        this.sites = new ArrayList();
        this.adapter = new SiteAdapter();
        this.gridView.setAdapter(this.adapter);
        loadSites();
        this.observer = new DownloadGuideObserver(this);
        QuickLinkDataProvider.getInstance(activity).registerObserver(this.observer);
        EventBus.register(HomeListener.class, this);
        // Being clickable makes the overlay consume taps that would otherwise reach the views
        // beneath it.
        setClickable(true);
        // Starts with the day background; night colors arrive only through onNightModeChanged.
        setBackgroundColor(ContextCompat.getColor(activity, R.color.download_guide_view_bg_color));
    }
}
