/*
 * Hosts a pager of two fixed YouTube web channels with a tab strip above it, building both when
 * its content view is created lazily. createContentView makes the channel list, wraps it in a
 * ChannelPagerAdapter, binds the CloudControlNewsChannelLayout to the pager and marks every page
 * active. Pages are looked up by channel id in the adapter's pages map, so the order of
 * requestData fixes which index means which page. Resume work runs only while HomePageController
 * shows this fragment; otherwise it waits in pendingResume until onVisible. The time between
 * onVisible and onInvisible is reported in whole seconds.
 */
package miui.globalbrowser.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import miui.globalbrowser.common_business.fragment.LazyBaseFragment;
import miui.globalbrowser.news.view.BaseNewsChannelLayout;
import miui.globalbrowser.news.view.CloudControlNewsChannelLayout;
import miui.globalbrowser.ui.widget.InterceptScrollViewPager;

import unnamed.Analytics;
import unnamed.AppLifecycle;
import unnamed.Channel;
import unnamed.ChannelPage;
import unnamed.ChannelPagerAdapter;
import unnamed.EventBus;
import unnamed.FeedItem;
import unnamed.FeedView;
import unnamed.HomeListener;
import unnamed.LoadType;
import unnamed.VideoPageInitRunnable;

public class HomeVideoFragment extends LazyBaseFragment implements ChannelPage.Host, ChannelPage.Callback, HomeListener {
    public static final int DEFAULT_TAB;
    public Activity activity;
    public ChannelPagerAdapter channelAdapter;
    public CloudControlNewsChannelLayout channelLayout;
    /**
     * Index of the selected channel tab; only tabCallback changes it, so it starts at 0.
     */
    public int currentPosition;
    public boolean initialized = true;
    public final BaseNewsChannelLayout.TabChangeListener tabCallback = new BaseNewsChannelLayout.TabChangeListener() {
        @Override
        public void onTabSelected(int position) {
            currentPosition = position;
            ChannelPage page = getFragmentAt(position);
            if (page != null) {
                page.onPageShown();
            }
        }
    };
    /**
     * Set by onPause and cleared by onResume, so a record time is stamped only on a resume that
     * follows a real pause.
     */
    public boolean paused = false;
    /**
     * While null, onResume always defers to pendingResume.
     */
    public HomePageController mainPager;
    public FeedItem clickedItem;
    /**
     * Meaningful only while timing is true; the pair lets onVisible start the clock once and
     * onInvisible stop it once.
     */
    public long pageStartTime;
    /**
     * Set when onResume runs while another home tab is shown; onVisible replays the resume and
     * clears it.
     */
    public boolean pendingResume = false;
    public boolean timing = false;
    public View rootView;
    public boolean userVisible = false;
    public InterceptScrollViewPager videoPager;

    static {
        DEFAULT_TAB = 0;
    }

    @Override
    public final void onNightModeChanged(boolean z) {
    }

    @Override
    public final void onInvisible() {
        this.userVisible = false;
        if (this.timing) {
            // Example: shown at 10,000 ms and hidden at 73,500 ms gives 63,500 ms, reported as
            // "63" after integer division.
            long currentTimeMillis = System.currentTimeMillis() - this.pageStartTime;
            if (Analytics.enabled) {
                Analytics.reportParam("duration_time", "" + currentTimeMillis / 1000L);
            }
            // The clock stops even when analytics are disabled, so the next onVisible starts a
            // fresh interval.
            this.timing = false;
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        this.userVisible = true;
        if (this.pendingResume) {
            onResume();
            this.pendingResume = false;
        }
        // Fragment.isVisible is true only when the fragment is added, not hidden and its view is
        // shown, so no clock starts for a detached fragment; a running clock is never restarted.
        if (!this.timing && isVisible()) {
            this.pageStartTime = System.currentTimeMillis();
            this.timing = true;
        }
    }

    @Override
    public final boolean handleBackPressed() {
        boolean handled;
        ChannelPage currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            handled = currentFragment.onBackPressed();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.channelAdapter != null) {
            this.channelAdapter.destroy();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register call in createContentView, so the subscription lasts as long as the
        // view.
        EventBus.unregister(HomeListener.class, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        // paused is set before the page is paused, and the page paused is the one at the pager's
        // current item.
        ChannelPage currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onPagePause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HomePageController controller = this.mainPager;
        // resume only while the video tab is the one shown, otherwise defer it
        if (controller == null || controller.getCurrentBaseFragment() != controller.videoFragment) {
            this.pendingResume = true;
            return;
        }
        // setRecordTime runs only when resuming from a pause while the user was already looking at
        // the tab.
        if (this.userVisible && this.paused) {
            ChannelPage recordFragment = getFragmentAt(this.currentPosition);
            long currentTimeMillis = System.currentTimeMillis();
            if (recordFragment != null) {
                recordFragment.setRecordTime(currentTimeMillis);
            }
        }
        this.paused = false;
        ChannelPage currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            // The pager's current page resumes, and the page at the selected tab index is told it
            // is shown.
            currentFragment.onPageResume();
        }
        ChannelPage positionFragment = getFragmentAt(this.currentPosition);
        if (positionFragment != null) {
            positionFragment.onPageShown();
        }
        // After a return from background, index 1 (the subscribed channel, second in requestData)
        // is refreshed once, and the flag is cleared so later resumes skip it.
        if (AppLifecycle.returnedFromBackground) {
            LoadType loadType = LoadType.BACK_TO_FRONT_DESK;
            ChannelPage ytSubsFragment = getFragmentAt(1);
            if (ytSubsFragment != null) {
                ytSubsFragment.refresh(loadType);
            }
            AppLifecycle.returnedFromBackground = false;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cached for getContext, which falls back to getActivity until this is set.
        this.activity = getActivity();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final Context getContext() {
        if (this.activity == null) {
            return getActivity();
        }
        return this.activity;
    }

    @Override
    public final void onMultiWindowModeChanged(boolean z) {
        super.onMultiWindowModeChanged(z);
    }

    @Override
    public final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_layout_video, null);
        this.videoPager = (InterceptScrollViewPager) this.rootView.findViewById(R.id.vp_news);
        this.videoPager.setAvailableScrollX(true);
        LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.news_content_rl);
        this.channelLayout = (CloudControlNewsChannelLayout) this.rootView.findViewById(R.id.layout_news_channel);
        EventBus.register(HomeListener.class, this);
        // Order fixes indexes: 0 is the YouTube web channel and 1 the subscribed one, and each id
        // becomes the key in the adapter's pages map.
        ArrayList requestData = new ArrayList();
        Channel nativeChannel = new Channel();
        nativeChannel.id = "video-youtube-web";
        nativeChannel.name = "YouTube";
        nativeChannel.type = 3;
        nativeChannel.mode = 1;
        nativeChannel.url = "https://m.youtube.com";
        requestData.add(nativeChannel);
        Channel ytbSubscribeChannel = new Channel();
        ytbSubscribeChannel.id = "video-youtube-subscribed";
        ytbSubscribeChannel.name = getString(R.string.ytb_subscribe_channel);
        ytbSubscribeChannel.type = 3;
        ytbSubscribeChannel.mode = 1;
        ytbSubscribeChannel.url = "https://m.youtube.com";
        requestData.add(ytbSubscribeChannel);
        if (!requestData.isEmpty()) {
            this.videoPager.setVisibility(View.VISIBLE);
            Context context = getContext();
            // A null context, such as before the fragment is attached, fails here with an
            // IllegalArgumentException.
            if (context == null) {
                throw new IllegalArgumentException("Parameter must be set a nonnull value");
            }
            ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(context, requestData);
            pagerAdapter.channelListener = null;
            pagerAdapter.host = this;
            pagerAdapter.callback = this;
            this.videoPager.setAdapter(pagerAdapter);
            // A previous adapter from an earlier view is destroyed only after the new one is set
            // on the pager.
            if (this.channelAdapter != null) {
                this.channelAdapter.destroy();
            }
            this.channelAdapter = pagerAdapter;
            // The old tab listener is detached before the tabs are rebuilt; this fragment's
            // callback is attached again once they are.
            if (this.channelLayout.getTabChangeListener() != null) {
                this.channelLayout.setTabChangeListener(null);
            }
            this.videoPager.setCurrentItem(0);
            // bind the channel tabs to the pager
            CloudControlNewsChannelLayout cloudControlNewsChannelLayout = this.channelLayout;
            InterceptScrollViewPager interceptScrollViewPager = this.videoPager;
            ChannelPagerAdapter tabAdapter = this.channelAdapter;
            cloudControlNewsChannelLayout.viewPager = interceptScrollViewPager;
            // Holds on this path because setAdapter ran just above.
            if (cloudControlNewsChannelLayout.viewPager.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }
            cloudControlNewsChannelLayout.tabAdapter = tabAdapter;
            // Clearing drops every other page listener on the pager before the tab layout's
            // listener is added.
            interceptScrollViewPager.clearOnPageChangeListeners();
            interceptScrollViewPager.addOnPageChangeListener(cloudControlNewsChannelLayout.pageChangeListener);
            cloudControlNewsChannelLayout.tabs.clear();
            // Tab selection resets to 0 to match setCurrentItem(0) above.
            cloudControlNewsChannelLayout.selectedPosition = 0;
            cloudControlNewsChannelLayout.notifyTabsChanged(0, tabAdapter);
            cloudControlNewsChannelLayout.refreshTabs();
            this.channelLayout.setTabChangeListener(this.tabCallback);
            ChannelPagerAdapter currentAdapter = this.channelAdapter;
            if (currentAdapter != null) {
                // Marks the adapter and every page already created as active, then redraws the
                // tabs.
                currentAdapter.active = true;
                for (Map.Entry value : (Set<Map.Entry>) currentAdapter.pages.entrySet()) {
                    ((ChannelPage) value.getValue()).setActive(true);
                }
                this.channelLayout.refreshTabs();
            }
            // Posted through the pager so it runs after the layout that makes the first page.
            this.videoPager.post(new VideoPageInitRunnable(this));
        }
        return this.rootView;
    }

    public final ChannelPage getCurrentFragment() {
        if (this.videoPager != null) {
            return getFragmentAt(this.videoPager.getCurrentItem());
        }
        return null;
    }

    /** The feed view of the page shown, or null while there is none. */
    public final FeedView getCurrentFeedView() {
        ChannelPage page = getCurrentFragment();
        return page instanceof ChannelPagerAdapter.FeedPage ? ((ChannelPagerAdapter.FeedPage) page).feedView : null;
    }

    /**
     * Example: i = 1 reads channels[1], id "video-youtube-subscribed", and returns the page stored
     * under that id; an index outside the list or an id with no stored page gives null.
     */
    public final ChannelPage getFragmentAt(int i) {
        ChannelPagerAdapter adapter = this.channelAdapter;
        if (adapter != null && i >= 0 && i < adapter.channels.size()) {
            Channel channel = (Channel) adapter.channels.get(i);
            if (channel != null) {
                return (ChannelPage) adapter.pages.get(channel.id);
            }
        }
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }
}
