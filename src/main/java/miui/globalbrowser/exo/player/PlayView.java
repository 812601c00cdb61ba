package miui.globalbrowser.exo.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.Collections;
import java.util.List;

import miui.globalbrowser.exo.R;

import okhttp3.OkHttpClient;

import unnamed.AdaptiveSelection;
import unnamed.AudioFocusHelper;
import unnamed.BackClickListener;
import unnamed.BandwidthEstimator;
import unnamed.BandwidthMeterHolder;
import unnamed.BaseVideoSource;
import unnamed.BufferingView;
import unnamed.CacheSinkFactory;
import unnamed.CachedHlsDataSourceFactory;
import unnamed.CompositeListener;
import unnamed.ControllerRefresher;
import unnamed.DownloadCenter;
import unnamed.DownloadIndex;
import unnamed.FileSourceFactory;
import unnamed.FullScreenController;
import unnamed.FullscreenClickListener;
import unnamed.HlsExtractorProvider;
import unnamed.HlsExtractorProviders;
import unnamed.HlsVideoSource;
import unnamed.HttpClients;
import unnamed.LoopingVideoSource;
import unnamed.MediaExtractorsFactory;
import unnamed.OkHttpSourceFactory;
import unnamed.PlayTimer;
import unnamed.PlaybackAnalytics;
import unnamed.PlaybackSettings;
import unnamed.PlaybackTimeline;
import unnamed.PlayerController;
import unnamed.PlayerCore;
import unnamed.PlayerCoreInternal;
import unnamed.PlayerLibraryInfo;
import unnamed.PlayerLoadControl;
import unnamed.PlayerRenderersFactory;
import unnamed.PlayerSdk;
import unnamed.PlayerUtil;
import unnamed.ProgressiveVideoSource;
import unnamed.SequenceableLoaderFactory;
import unnamed.StreamKeyPlaylistParserFactory;
import unnamed.TextureViewProvider;
import unnamed.TrackGroupList;
import unnamed.TrackSelectionList;
import unnamed.UpstreamSourceFactory;
import unnamed.VideoCache;
import unnamed.VideoItem;
import unnamed.VideoPlayer;
import unnamed.VideoTrackSelector;
import unnamed.WindowUtils;

/**
 * Video view wrapping an ExoPlayer-based VideoPlayer. It owns the rendering Surface, the overlay
 * states (buffering, error, end, cover), and a resume position that survives player release.
 */
public class PlayView extends FrameLayout implements PlayerController.Listener, PlayerEndView.PlayerEndViewCallback, ErrorView.ErrorViewListener, TextureViewProvider {
    public FullScreenController fullScreenController;
    public ImageView fullScreenImage;
    public ViewGroup fullScreenContainer;
    public LinearLayout playPauseLayout;
    public TextView titleView;
    public int pendingWindowIndex;
    public long pendingPositionMs;

    public Surface surface;

    public VideoItem videoItem;
    public PlayTimer playTimer;

    public VideoPlayer player;

    public boolean loopPlaying;
    public boolean stopped;

    public SimpleExoPlayerView playerView;

    public CompositeListener eventLogger;

    public boolean playWhenReady;

    public ControllerVisibilityListener controllerVisibilityListener;

    private ImageView getCoverView() {
        SimpleExoPlayerView simpleExoPlayerView = this.playerView;
        if (simpleExoPlayerView != null) {
            return (ImageView) simpleExoPlayerView.findViewById(R.id.exo_shutter);
        }
        return null;
    }

    private FrameLayout getOverLayoutView() {
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            return playerView.getOverlayFrameLayout();
        }
        return null;
    }

    /**
     * Flag 128 is the window keep-screen-on flag. Any failure is swallowed, including a context
     * that is not an Activity.
     */
    private void setViewKeepScreenOn(boolean keepOn) {
        try {
            if (keepOn) {
                ((Activity) getContext()).getWindow().addFlags(128);
            } else {
                ((Activity) getContext()).getWindow().clearFlags(128);
            }
        } catch (Exception e) {
        }
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.eventLogger = new CompositeListener();
        this.stopped = true;
        this.playTimer = new PlayTimer();
        this.controllerVisibilityListener = new ControllerVisibilityListener();
        this.playWhenReady = true;
        resetPlaybackState();
        // Playback state is reset before inflation, so the pending seek starts unset (-1 /
        // Long.MIN_VALUE + 1, ExoPlayer's unset time).
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.layout_play_view, this, true);
        this.playerView = (SimpleExoPlayerView) layoutView.findViewById(R.id.simple_exo_play_view);
        this.playerView.setControllerVisibilityListener(this.controllerVisibilityListener);
        ViewGroup frameLayout = (ViewGroup) this.playerView.findViewById(R.id.exo_content_frame);
        // getTextureView() assumes child 0 of the content frame is the texture view, so it is
        // inserted at index 0, and only once.
        if (!(frameLayout.getChildAt(0) instanceof PlayerTextureView)) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            PlayerTextureView textureView = new PlayerTextureView(getContext(), this);
            textureView.setLayoutParams(params);
            frameLayout.addView(textureView, 0);
        }
        this.fullScreenContainer = (ViewGroup) layoutView.findViewById(R.id.layout_full_screen);
        this.playPauseLayout = (LinearLayout) layoutView.findViewById(R.id.layout_play_pause);
        this.titleView = (TextView) layoutView.findViewById(R.id.title_tv);
        this.fullScreenImage = (ImageView) layoutView.findViewById(R.id.full_screen_img);
        updateFullScreenIcon();
        this.fullScreenContainer.setOnClickListener(new FullscreenClickListener(this));
        layoutView.findViewById(R.id.back_img).setOnClickListener(new BackClickListener(this));
    }

    public void setFullScreenController(FullScreenController controller) {
        this.fullScreenController = controller;
    }

    public void setLoopPlaying(boolean loop) {
        this.loopPlaying = loop;
    }

    public final void updateFullScreenIcon() {
        boolean fullScreenDisabled = WindowUtils.isFullScreenDisabled((Activity) getContext());
        boolean isLandscape = getResources().getConfiguration().orientation == 2;
        // A disabled full screen takes precedence over orientation; orientation 2 is landscape.
        if (fullScreenDisabled) {
            this.fullScreenImage.setImageResource(R.drawable.player_to_full_icon_disable);
        } else if (isLandscape) {
            this.fullScreenImage.setImageResource(R.drawable.player_to_small_icon);
        } else {
            this.fullScreenImage.setImageResource(R.drawable.player_to_full_icon);
        }
    }

    @Override
    public final void onTracksChanged(TrackGroupList trackGroups, TrackSelectionList trackSelections) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        // ExoPlayer states: 1 idle, 2 buffering, 3 ready, 4 ended. Overlay states are defined in
        // setPlayerState.
        switch (playbackState) {
            case 1:
                this.playTimer.pause();
                setViewKeepScreenOn(false);
                this.eventLogger.onIdle();
                return;
            case 2:
                setPlayerState(3);
                this.eventLogger.onBuffering();
                this.playTimer.pause();
                setViewKeepScreenOn(true);
                this.eventLogger.onBuffering();
                return;
            case 3:
                // The pending seek has been applied by now. Clearing it stops a later
                // startPlayback on the same player from seeking back again.
                resetPlaybackState();
                setPlayerState(0);
                if (playWhenReady) {
                    PlayTimer timer = this.playTimer;
                    // The start time is set only when the timer is not already running, so
                    // repeated ready events don't restart the count.
                    if (timer.startTime <= 0) {
                        timer.startTime = System.currentTimeMillis();
                    }
                    setViewKeepScreenOn(true);
                    this.eventLogger.onPlaying();
                    return;
                }
                this.playTimer.pause();
                setViewKeepScreenOn(false);
                this.eventLogger.onPaused();
                return;
            case 4:
                this.player.setPlayWhenReady(true);
                resetPlaybackState();
                setPlayerState(2);
                this.playTimer.pause();
                setViewKeepScreenOn(false);
                this.eventLogger.onEnded();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        error.printStackTrace();
        setPlayerState(4);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onTimelineChanged(PlaybackTimeline timeline, int reason) {
    }

    @Override
    public final void onRetry() {
        setPlayerState(1);
        if (this.videoItem != null) {
            startPlayback((String) this.videoItem.url);
        }
    }

    /**
     * pendingWindowIndex == -1 means "no seek on next start"; startPlayback checks only the index.
     */
    public final void resetPlaybackState() {
        this.pendingWindowIndex = -1;
        this.pendingPositionMs = -9223372036854775807L;
    }

    /**
     * An existing Surface is always reused and the texture argument is then ignored. To switch
     * textures, release the old Surface and set it to null first, as PlayerTextureView does.
     * Nothing happens while there is no player.
     */
    public final void updateSurface(SurfaceTexture surfaceTexture) {
        if (this.player != null) {
            if (this.surface != null) {
                this.player.setVideoSurface(this.surface);
                return;
            }
            Surface surface;
            if (surfaceTexture == null) {
                surface = null;
            } else {
                surface = new Surface(surfaceTexture);
            }
            this.surface = surface;
            this.player.setVideoSurface(this.surface);
        }
    }

    public final void release() {
        this.stopped = false;
        if (this.player != null) {
            releasePlayer();
        }
        setViewKeepScreenOn(false);
        resetPlaybackState();
        // The Surface is owned here, not by the player, so it is released here.
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        // The progressive-video cache is a static shared by all instances. Releasing it here
        // forces the next progressive start to reopen it.
        if (VideoCache.cache != null) {
            VideoCache.cache.release();
            VideoCache.cache = null;
        }
    }

    public AspectRatioFrameLayout getContentFrameView() {
        SimpleExoPlayerView simpleExoPlayerView = this.playerView;
        if (simpleExoPlayerView != null) {
            return (AspectRatioFrameLayout) simpleExoPlayerView.findViewById(R.id.exo_content_frame);
        }
        return null;
    }

    /**
     * Elapsed time of the current run plus earlier runs. For example, with accumulatedTime 5000
     * and a start 10000 ms ago, the result is 15000 ms.
     */
    public long getPlayDuration() {
        PlayTimer timer = this.playTimer;
        long duration;
        if (timer.startTime > 0) {
            duration = System.currentTimeMillis() - timer.startTime + timer.accumulatedTime;
        } else {
            duration = timer.accumulatedTime;
        }
        return duration;
    }

    @Override
    public TextureView getTextureView() {
        return (TextureView) ((ViewGroup) this.playerView.findViewById(R.id.exo_content_frame)).getChildAt(0);
    }

    public final void stop() {
        this.stopped = true;
        this.playTimer.pause();
        setViewKeepScreenOn(false);
        this.eventLogger.onPaused();
        releasePlayer();
        ImageView coverView = getCoverView();
        if (coverView != null) {
            coverView.setVisibility(8);
        }
        FrameLayout frameLayout = getOverLayoutView();
        frameLayout.removeAllViews();
        frameLayout.setVisibility(8);
    }

    /**
     * An empty or null URL does nothing. The player is built only on first use and reused
     * afterwards; only the media source is rebuilt on each call.
     */
    public final void startPlayback(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (this.player == null) {
                // The player is null at this point, so this only detaches the player view.
                releasePlayer();
                BandwidthEstimator bandwidthEstimator = new BandwidthEstimator();
                AdaptiveSelection.Factory selectionFactory = new AdaptiveSelection.Factory(bandwidthEstimator);
                VideoTrackSelector trackSelector = new VideoTrackSelector(selectionFactory);
                PlayerLoadControl loadControl = new PlayerLoadControl();
                Context applicationContext = getContext().getApplicationContext();
                PlayerRenderersFactory renderersFactory = new PlayerRenderersFactory(applicationContext);
                Looper looper;
                // The player needs a Looper. The current thread's Looper is used, falling back to
                // the main Looper on threads without one.
                if (Looper.myLooper() == null) {
                    looper = Looper.getMainLooper();
                } else {
                    looper = Looper.myLooper();
                }
                PlaybackAnalytics.Factory analyticsFactory = new PlaybackAnalytics.Factory();
                BandwidthEstimator sharedBandwidthEstimator;
                // A single bandwidth estimator is shared process-wide, created lazily under the
                // class lock.
                synchronized (BandwidthMeterHolder.class) {
                    if (BandwidthMeterHolder.instance == null) {
                        BandwidthMeterHolder.instance = new BandwidthEstimator.Builder().build();
                    }
                    sharedBandwidthEstimator = BandwidthMeterHolder.instance;
                }
                this.player = new VideoPlayer(applicationContext, renderersFactory, trackSelector, loadControl, sharedBandwidthEstimator, analyticsFactory, looper);
                this.playerView.setPlayer(this.player);
                PlayerView view = this.playerView;
                view.g(view.f());
                TextureView textureView = getTextureView();
                // If the texture isn't available yet, the Surface is attached later from
                // onSurfaceTextureAvailable.
                if (textureView != null && textureView.getSurfaceTexture() != null) {
                    updateSurface(textureView.getSurfaceTexture());
                }
                this.player.addListener(this);
                this.player.setPlayWhenReady(this.playWhenReady);
            }
            // Restores the position saved by releasePlayer before the new source is prepared.
            if (this.pendingWindowIndex != -1) {
                this.player.seekTo(this.pendingWindowIndex, this.pendingPositionMs);
            }
            Uri uri = Uri.parse(url);
            BaseVideoSource source;
            // Content type 2 is HLS, which is read through the download center's cache
            if (PlayerUtil.inferContentType(uri) == 2) {
                DownloadCenter downloadCenter = DownloadCenter.getInstance(PlayerSdk.instance.context);
                downloadCenter.ensureInitialized();
                DownloadIndex downloadIndex = downloadCenter.downloadIndex;
                // Stream keys come from a completed download entry for this exact URI; otherwise
                // the list is empty.
                List streamKeys = !downloadIndex.downloads.containsKey(uri) ? Collections.emptyList() : downloadIndex.downloads.get(uri).getStreamKeys();
                CacheDataSourceFactory cacheDataSourceFactory = downloadCenter.getCacheDataSourceFactory();
                CachedHlsDataSourceFactory hlsDataSourceFactory = new CachedHlsDataSourceFactory(cacheDataSourceFactory);
                HlsExtractorProvider extractorProvider = HlsExtractorProviders.DEFAULT;
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                SequenceableLoaderFactory loaderFactory = new SequenceableLoaderFactory();
                StreamKeyPlaylistParserFactory playlistParserFactory = new StreamKeyPlaylistParserFactory(streamKeys);
                source = new HlsVideoSource(uri, hlsDataSourceFactory, extractorProvider, loaderFactory, loadErrorHandlingPolicy,
                        new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory));
            } else {
                Context context = PlayerSdk.instance.context;
                String userAgent = PlayerUtil.getUserAgent(context, "xiangkan-sdk-video");
                OkHttpClient httpClient = HttpClients.sharedClient;
                OkHttpSourceFactory httpSourceFactory = new OkHttpSourceFactory(httpClient, userAgent, null);
                UpstreamSourceFactory upstreamFactory = new UpstreamSourceFactory(context, null, httpSourceFactory);
                // Progressive media is cached under <cacheDir>/video with no eviction, so the
                // cache grows until it is cleared elsewhere.
                File cacheRoot = new File(VideoCache.cacheDir);
                cacheRoot.mkdirs();
                File videoDir = new File(cacheRoot, "video");
                if (!videoDir.exists()) {
                    videoDir.mkdir();
                }
                if (VideoCache.cache == null) {
                    VideoCache.cache = new SimpleCache(videoDir, new NoOpCacheEvictor());
                }
                SimpleCache cache = VideoCache.cache;
                FileSourceFactory fileSourceFactory = new FileSourceFactory();
                CacheSinkFactory cacheSinkFactory = new CacheSinkFactory(cache);
                CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache, upstreamFactory,
                        fileSourceFactory, cacheSinkFactory, 1);
                MediaExtractorsFactory extractorsFactory = new MediaExtractorsFactory();
                source = new ProgressiveVideoSource(Uri.parse(url), cacheDataSourceFactory, extractorsFactory);
            }
            // Looping wraps the source, so the ended state comes only from non-looping sources.
            if (this.loopPlaying) {
                this.player.prepare(new LoopingVideoSource(source));
            } else {
                this.player.prepare(source);
            }
        }
    }

    /**
     * Tears down the player but keeps enough state to resume: the window index and a position
     * clamped to at least 0. It also always detaches the player view, even when there is no
     * player.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            this.playWhenReady = true;
            this.pendingWindowIndex = this.player.getCurrentWindowIndex();
            this.pendingPositionMs = Math.max(0, this.player.getCurrentPosition());
            this.player.removeListener(this);
            VideoPlayer releasingPlayer = this.player;
            AudioFocusHelper audioFocusHelper = releasingPlayer.audioFocusHelper;
            // Audio focus is abandoned only if the helper ever obtained an AudioManager.
            if (audioFocusHelper.audioManager != null) {
                audioFocusHelper.abandonFocus();
            }
            PlayerCore core = releasingPlayer.core;
            String registeredModules;
            synchronized (PlayerLibraryInfo.class) {
                registeredModules = PlayerLibraryInfo.registeredModulesString;
            }
            Log.i("ExoPlayerImpl", "Release " + Integer.toHexString(System.identityHashCode(core)) + " [" + "ExoPlayerLib/2.9.6" + "] [" + PlayerUtil.deviceDebugInfo + "] [" + registeredModules + "]");
            PlayerCoreInternal internalPlayer = core.internalPlayer;
            // Posts message 7 to the internal player thread, then blocks until that thread marks
            // itself released. An interrupt doesn't end the wait; it is re-asserted on this thread
            // afterwards.
            synchronized (internalPlayer) {
                if (!internalPlayer.released) {
                    internalPlayer.handler.sendEmptyMessage(7);
                    boolean interrupted = false;
                    while (!internalPlayer.released) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException e) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            core.eventHandler.removeCallbacksAndMessages(null);
            releasingPlayer.removeSurfaceCallbacks();
            if (releasingPlayer.surface != null) {
                // A Surface the player did not create (such as this view's) is only dropped, not
                // released.
                if (releasingPlayer.ownsSurface) {
                    releasingPlayer.surface.release();
                }
                releasingPlayer.surface = null;
            }
            if (releasingPlayer.mediaSource != null) {
                releasingPlayer.mediaSource.removeEventListener(releasingPlayer.analyticsCollector);
                releasingPlayer.mediaSource = null;
            }
            releasingPlayer.bandwidthMeter.removeEventListener(releasingPlayer.analyticsCollector);
            releasingPlayer.cues = Collections.emptyList();
            this.player = null;
        }
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
        }
    }

    /**
     * Overlay states: 0 ready, 1 retrying, 2 ended, 3 buffering, 4 error, 5 show cover. Nothing
     * happens if the player view has no overlay frame.
     */
    public void setPlayerState(int state) {
        FrameLayout overLayoutView = getOverLayoutView();
        if (overLayoutView != null) {
            switch (state) {
                case 0:
                    overLayoutView.removeAllViews();
                    overLayoutView.setVisibility(8);
                    this.playPauseLayout.setVisibility(0);
                    return;
                case 1:
                    overLayoutView.removeAllViews();
                    overLayoutView.setVisibility(8);
                    return;
                case 2:
                    overLayoutView.removeAllViews();
                    overLayoutView.setVisibility(8);
                    overLayoutView.setVisibility(0);
                    PlayerEndView playerEndView = new PlayerEndView(getContext());
                    playerEndView.setEndViewCallbackListener(this);
                    overLayoutView.addView(playerEndView);
                    // The refresh is delayed by 100 ms and runs after the overlay content has been
                    // added.
                    this.playerView.postDelayed(new ControllerRefresher(this), 100);
                    return;
                case 3:
                    this.playPauseLayout.setVisibility(8);
                    overLayoutView.setVisibility(0);
                    new BufferingView(overLayoutView);
                    return;
                case 4:
                    overLayoutView.removeAllViews();
                    overLayoutView.setVisibility(8);
                    overLayoutView.setVisibility(0);
                    new ErrorView(overLayoutView).listener = this;
                    this.playerView.postDelayed(new ControllerRefresher(this), 100);
                    return;
                case 5:
                    // The cover is loaded only when both a cover view and a non-empty cover URL
                    // exist.
                    if (this.videoItem != null) {
                        ImageView coverView = getCoverView();
                        if (!(coverView == null || TextUtils.isEmpty((String) this.videoItem.coverUrl))) {
                            PlayerSdk.instance.imageLoader.load(R.drawable.cover_img_default, coverView, (String) this.videoItem.coverUrl);
                        }
                        return;
                    }
                    this.playerView.postDelayed(new ControllerRefresher(this), 100);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Always releases the current player first. The saved position is cleared only when the item
     * changes, so setting the same item again resumes where it stopped.
     */
    public final void setVideoItem(VideoItem videoItem) {
        releasePlayer();
        if (this.videoItem != videoItem) {
            resetPlaybackState();
            this.videoItem = videoItem;
            setPlayerState(5);
        }
        // While stopped (the initial state), the item is only stored and nothing starts.
        if (videoItem != null && !stopped) {
            this.titleView.setText((String) this.videoItem.title);
            startPlayback((String) this.videoItem.url);
        }
    }

    public void setCustomOverView(PlayerEndViewProvider endViewProvider) {
    }

    private final class ControllerVisibilityListener implements PlayerControlView.VisibilityListener {
        @Override
        public void onVisibilityChange(int visibility) {
        }
    }

    public interface PlayerEndViewProvider {
        PlayerEndView getPlayerEndView();
    }
}
