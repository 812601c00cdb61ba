/*
 * Video view built on ExoPlayer's SimpleExoPlayer and PlayerView. play and setVideoItem pass a URL
 * to startPlayback, which builds the player once, binds it to the view and the current texture
 * surface, and prepares either an HLS source over the download center's cache or a progressive
 * source over a shared SimpleCache. Player state and error callbacks drive setPlayerState, which
 * swaps the overlay frame between buffering, end, error and cover content, while PlayTimer and the
 * event logger follow playing time. releasePlayer saves the window and position into the pending
 * fields so the next startPlayback seeks back, and resetPlaybackState clears them. The stopped and
 * paused flags decide whether setVideoItem and play actually start playback.
 */
package miui.globalbrowser.exo.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.Collections;
import java.util.List;

import miui.globalbrowser.exo.R;


import unnamed.BackClickListener;
import unnamed.BandwidthMeterHolder;
import unnamed.BufferingView;
import unnamed.PlayEventLogger;
import unnamed.ControllerRefresher;
import unnamed.DownloadCenter;
import unnamed.DownloadIndex;
import unnamed.PlayerFullScreenController;
import unnamed.FullscreenClickListener;
import unnamed.PlayConfig;
import unnamed.PlayTimer;
import unnamed.PlayerSdk;
import unnamed.TextureViewProvider;
import unnamed.VideoCache;
import unnamed.VideoItem;
import unnamed.WindowUtils;

/**
 * Video view wrapping an ExoPlayer SimpleExoPlayer. It owns the rendering Surface, the overlay
 * states (buffering, error, end, cover), and a resume position that survives player release.
 */
public class PlayView extends FrameLayout implements Player.EventListener, PlayerEndView.PlayerEndViewCallback, ErrorView.ErrorViewListener, TextureViewProvider {
    public PlayerFullScreenController fullScreenController;
    public ImageView fullScreenImage;
    public ViewGroup fullScreenContainer;
    public LinearLayout playPauseLayout;
    public TextView titleView;
    /**
     * Window to seek to on the next startPlayback. -1 means no saved position, and then the source
     * is prepared with its position reset.
     */
    public int pendingWindowIndex;
    /**
     * Position in pendingWindowIndex, saved by releasePlayer as at least 0. resetPlaybackState
     * puts ExoPlayer's unset-time value back here.
     */
    public long pendingPositionMs;

    /**
     * Surface over the texture view's SurfaceTexture. While it is non-null, updateSurface reuses
     * it. release and PlayerTextureView release it and set it to null.
     */
    public Surface surface;

    public VideoItem videoItem;
    /**
     * Play-time counter. startTime is positive while time is being counted, and accumulatedTime
     * holds the earlier intervals.
     */
    public PlayTimer playTimer;

    /**
     * Null until startPlayback builds a player, and null again after releasePlayer.
     */
    public SimpleExoPlayer player;

    /**
     * Read only at prepare time, so a change takes effect on the next startPlayback.
     */
    public boolean loopPlaying;
    /**
     * Starts true. setVideoItem starts playback only when this is false. play and release clear
     * it, stop sets it, and PlayerTextureView reads it when its texture is destroyed.
     */
    public boolean stopped;

    public PlayerView playerView;

    public PlayEventLogger eventLogger;

    /**
     * Passed to each newly built player. releasePlayer sets it back to true.
     */
    public boolean playWhenReady;

    /** Set while the screen that shows the player is paused. */
    public boolean paused;
    /**
     * Last config given to play. onRetry falls back to it when there is no videoItem.
     */
    public PlayConfig playConfig;

    public ControllerVisibilityListener controllerVisibilityListener;

    /**
     * The PlayerView's shutter view doubles as the cover image. It is null while playerView is
     * unset.
     */
    private ImageView getCoverView() {
        PlayerView simpleExoPlayerView = this.playerView;
        if (simpleExoPlayerView != null) {
            return (ImageView) simpleExoPlayerView.findViewById(R.id.exo_shutter);
        }
        return null;
    }

    /**
     * Frame inside PlayerView that holds the buffering, end and error overlays. It is null while
     * playerView is unset.
     */
    private FrameLayout getOverLayoutView() {
        PlayerView playerView = this.playerView;
        if (playerView != null) {
            return playerView.getOverlayFrameLayout();
        }
        return null;
    }

    /**
     * Adds or clears window flag 128 on the hosting Activity. Any exception, such as a context
     * that isn't an Activity, is swallowed, which makes the call a no-op.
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

    /**
     * The pending position is reset before the layout is inflated. The texture view is put at
     * child index 0 of the content frame because getTextureView reads that index. The instanceof
     * check keeps a layout that already has one from getting a second texture view.
     * updateFullScreenIcon needs fullScreenImage, so it runs after the views are found.
     */
    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.eventLogger = new PlayEventLogger();
        this.stopped = true;
        this.playTimer = new PlayTimer();
        this.controllerVisibilityListener = new ControllerVisibilityListener();
        this.playWhenReady = true;
        resetPlaybackState();
        View layoutView = LayoutInflater.from(getContext()).inflate(R.layout.layout_play_view, this, true);
        this.playerView = (PlayerView) layoutView.findViewById(R.id.simple_exo_play_view);
        this.playerView.setControllerVisibilityListener(this.controllerVisibilityListener);
        ViewGroup frameLayout = (ViewGroup) this.playerView.findViewById(R.id.exo_content_frame);
        if (!(frameLayout.getChildAt(0) instanceof PlayerTextureView)) {
            // Both -1 values are MATCH_PARENT, so the texture fills the content frame.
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

    public void setFullScreenController(PlayerFullScreenController controller) {
        this.fullScreenController = controller;
    }

    public void setLoopPlaying(boolean loop) {
        this.loopPlaying = loop;
    }

    /**
     * A disabled full screen takes priority over orientation. Otherwise landscape (orientation 2)
     * shows the shrink icon and portrait shows the expand icon. The context is cast to Activity,
     * so this view must live in an Activity.
     */
    public final void updateFullScreenIcon() {
        boolean fullScreenDisabled = WindowUtils.isFullScreenDisabled((Activity) getContext());
        boolean isLandscape = getResources().getConfiguration().orientation == 2;
        if (fullScreenDisabled) {
            this.fullScreenImage.setImageResource(R.drawable.player_to_full_icon_disable);
        } else if (isLandscape) {
            this.fullScreenImage.setImageResource(R.drawable.player_to_small_icon);
        } else {
            this.fullScreenImage.setImageResource(R.drawable.player_to_full_icon);
        }
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // ExoPlayer playback states: 1 idle, 2 buffering, 3 ready, 4 ended.
        switch (playbackState) {
            case 1:
                this.playTimer.pause();
                setViewKeepScreenOn(false);
                this.eventLogger.onIdle();
                return;
            // Buffering shows the buffering overlay (state 3) and stops counting play time, but
            // keeps the screen flag on.
            case 2:
                setPlayerState(3);
                this.eventLogger.onBuffering();
                this.playTimer.pause();
                setViewKeepScreenOn(true);
                this.eventLogger.onBuffering();
                return;
            // Once ready, the saved position has been used, so it is cleared and the overlay is
            // hidden (state 0).
            case 3:
                resetPlaybackState();
                setPlayerState(0);
                if (playWhenReady) {
                    PlayTimer timer = this.playTimer;
                    // The timer starts only if it isn't already counting. For example, with
                    // startTime 0 it becomes the current time, and a later ready event while it is
                    // positive leaves it unchanged.
                    if (timer.startTime <= 0) {
                        timer.startTime = System.currentTimeMillis();
                    }
                    setViewKeepScreenOn(true);
                    this.eventLogger.onPlaying();
                    return;
                }
                // Ready but not set to play counts as paused: the timer stops and the screen flag
                // is cleared.
                this.playTimer.pause();
                setViewKeepScreenOn(false);
                this.eventLogger.onPaused();
                return;
            // Ended shows the end view (state 2). The saved position is cleared, so a retry from
            // that view prepares the source from the start.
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
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * The player is not released on error. The error overlay's retry reuses the same player
     * through startPlayback.
     */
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
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    /**
     * Called by the end view's retry button. It hides the overlay (state 1) and replays
     * videoItem's URL, or else the last PlayConfig's URL. The existing player is reused, and
     * because onPlayerStateChanged cleared the pending position, the source is prepared from the
     * start.
     */
    @Override
    public final void onRetry() {
        setPlayerState(1);
        if (this.videoItem != null) {
            startPlayback((String) this.videoItem.url);
        } else if (this.playConfig != null) {
            startPlayback(this.playConfig.url);
        }
    }

    /**
     * A window of -1 skips the seek in startPlayback and makes prepare reset the position. The
     * position value is ExoPlayer's unset-time constant.
     */
    public final void resetPlaybackState() {
        this.pendingWindowIndex = -1;
        this.pendingPositionMs = -9223372036854775807L;
    }

    /**
     * Does nothing without a player. An existing Surface is always reused and the argument
     * ignored, so to switch textures, a caller must release and null surface first, as
     * PlayerTextureView does. A null texture leaves the player with no video surface.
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

    /**
     * Full teardown. It releases the player, which saves its position, and then clears that
     * position, so playback after this starts from the beginning. It releases the Surface and the
     * static SimpleCache, so the next progressive playback creates a new cache. stopped is left
     * false, so a later setVideoItem starts playback.
     */
    public final void release() {
        this.stopped = false;
        if (this.player != null) {
            releasePlayer();
        }
        setViewKeepScreenOn(false);
        resetPlaybackState();
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (VideoCache.cache != null) {
            VideoCache.cache.release();
            VideoCache.cache = null;
        }
    }

    public AspectRatioFrameLayout getContentFrameView() {
        PlayerView simpleExoPlayerView = this.playerView;
        if (simpleExoPlayerView != null) {
            return (AspectRatioFrameLayout) simpleExoPlayerView.findViewById(R.id.exo_content_frame);
        }
        return null;
    }

    /**
     * Result in milliseconds: accumulated time plus the running interval while the timer counts.
     * For example, accumulatedTime 5000 with startTime 2000 ms ago gives 7000.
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

    /**
     * Reads child 0 of the content frame, where the constructor puts the PlayerTextureView.
     */
    @Override
    public TextureView getTextureView() {
        return (TextureView) ((ViewGroup) this.playerView.findViewById(R.id.exo_content_frame)).getChildAt(0);
    }

    /**
     * Stopping keeps the playback position: releasePlayer saves it in the pending fields, so the
     * next startPlayback seeks there. The Surface is kept. Setting stopped stops setVideoItem from
     * auto-starting.
     */
    public final void stop() {
        this.stopped = true;
        this.playTimer.pause();
        setViewKeepScreenOn(false);
        this.eventLogger.onPaused();
        releasePlayer();
        ImageView coverView = getCoverView();
        if (coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        FrameLayout frameLayout = getOverLayoutView();
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * A null or empty URL does nothing.
     */
    public final void startPlayback(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The player is built once, and later calls only seek and prepare a new source on it.
            if (this.player == null) {
                // With player already null, this only detaches the PlayerView from any old player.
                releasePlayer();
                AdaptiveTrackSelection.Factory selectionFactory = new AdaptiveTrackSelection.Factory();
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(selectionFactory);
                DefaultLoadControl loadControl = new DefaultLoadControl();
                Context applicationContext = getContext().getApplicationContext();
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(applicationContext);
                Looper looper;
                // The player's application looper is the calling thread's looper, or the main
                // looper when the calling thread has none.
                if (Looper.myLooper() == null) {
                    looper = Looper.getMainLooper();
                } else {
                    looper = Looper.myLooper();
                }
                AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
                DefaultBandwidthMeter sharedBandwidthEstimator;
                // One bandwidth meter is shared by every PlayView. It is created lazily under the
                // holder's class lock so that concurrent first calls build only one.
                synchronized (BandwidthMeterHolder.class) {
                    if (BandwidthMeterHolder.instance == null) {
                        BandwidthMeterHolder.instance = new DefaultBandwidthMeter.Builder(applicationContext).build();
                    }
                    sharedBandwidthEstimator = BandwidthMeterHolder.instance;
                }
                this.player = new SimpleExoPlayer.Builder(applicationContext, renderersFactory, trackSelector,
                        new DefaultMediaSourceFactory(applicationContext), loadControl, sharedBandwidthEstimator,
                        analyticsCollector).setLooper(looper).build();
                this.playerView.setPlayer(this.player);
                this.playerView.showController();
                // If the texture is already available, it is bound now; otherwise
                // PlayerTextureView binds it in onSurfaceTextureAvailable.
                TextureView textureView = getTextureView();
                if (textureView != null && textureView.getSurfaceTexture() != null) {
                    updateSurface(textureView.getSurfaceTexture());
                }
                this.player.addListener(this);
                this.player.setPlayWhenReady(this.playWhenReady);
            }
            // The seek happens before prepare so the saved position from releasePlayer is
            // restored. For example, pending (0, 12500) resumes window 0 at 12.5 seconds.
            if (this.pendingWindowIndex != -1) {
                this.player.seekTo(this.pendingWindowIndex, this.pendingPositionMs);
            }
            Uri uri = Uri.parse(url);
            MediaSource source;
            // Content type 2 is HLS, which is read through the download center's cache
            if (Util.inferContentType(uri) == 2) {
                DownloadCenter downloadCenter = DownloadCenter.getInstance(PlayerSdk.instance.context);
                downloadCenter.ensureInitialized();
                DownloadIndex downloadIndex = downloadCenter.downloadIndex;
                // Stream keys recorded in the download index for this URI restrict the playlist
                // parser. A URI the index doesn't hold gets an empty list.
                List streamKeys = !downloadIndex.downloads.containsKey(uri) ? Collections.emptyList() : downloadIndex.downloads.get(uri).streamKeys;
                CacheDataSourceFactory cacheDataSourceFactory = downloadCenter.getCacheDataSourceFactory();
                DefaultHlsDataSourceFactory hlsDataSourceFactory = new DefaultHlsDataSourceFactory(cacheDataSourceFactory);
                HlsExtractorFactory extractorProvider = HlsExtractorFactory.DEFAULT;
                DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
                DefaultCompositeSequenceableLoaderFactory loaderFactory = new DefaultCompositeSequenceableLoaderFactory();
                FilteringHlsPlaylistParserFactory playlistParserFactory = new FilteringHlsPlaylistParserFactory(new DefaultHlsPlaylistParserFactory(), streamKeys);
                // The factory's default tracker is a DefaultHlsPlaylistTracker over the same data
                // source factory, error policy and parser factory.
                source = new HlsMediaSource.Factory(hlsDataSourceFactory).setExtractorFactory(extractorProvider)
                        .setCompositeSequenceableLoaderFactory(loaderFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                        .setPlaylistParserFactory(playlistParserFactory).createMediaSource(MediaItem.fromUri(uri));
            } else {
                // The progressive path fetches over HTTP with a user agent built from the given
                // name. DefaultDataSourceFactory also serves local file, asset and content URIs.
                Context context = PlayerSdk.instance.context;
                String userAgent = Util.getUserAgent(context, "xiangkan-sdk-video");
                // ExoPlayer's own HTTP source: its OkHttp extension is not among the libraries.
                DefaultHttpDataSourceFactory httpSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
                DefaultDataSourceFactory upstreamFactory = new DefaultDataSourceFactory(context, null, httpSourceFactory);
                // Creates the cache root and its video subfolder before the SimpleCache is opened
                // on that folder.
                File cacheRoot = new File(VideoCache.cacheDir);
                cacheRoot.mkdirs();
                File videoDir = new File(cacheRoot, "video");
                if (!videoDir.exists()) {
                    videoDir.mkdir();
                }
                // The cache lives in a static field, so every PlayView shares one instance until
                // release clears it. With NoOpCacheEvictor, the cache itself never evicts entries.
                if (VideoCache.cache == null) {
                    VideoCache.cache = new SimpleCache(videoDir, new NoOpCacheEvictor());
                }
                SimpleCache cache = VideoCache.cache;
                FileDataSourceFactory fileSourceFactory = new FileDataSourceFactory();
                // Data fetched upstream is written to the cache in default-size fragments and read
                // back through a file data source, with flags 1 and no event listener.
                CacheDataSinkFactory cacheSinkFactory = new CacheDataSinkFactory(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE);
                CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache, upstreamFactory,
                        fileSourceFactory, cacheSinkFactory, 1, null);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                source = new ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(url));
            }
            // Looping wraps the source, so the ended state comes only from non-looping sources.
            // A restored position stands: the source is prepared without resetting it.
            boolean resetPosition = this.pendingWindowIndex == -1;
            if (this.loopPlaying) {
                this.player.prepare(new LoopingMediaSource(source), resetPosition, false);
            } else {
                this.player.prepare(source, resetPosition, false);
            }
        }
    }

    /**
     * With no player, this only detaches the PlayerView.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            this.playWhenReady = true;
            // Saves the current window and position, with a negative position clamped to 0. For
            // example, window 0 at 12500 ms becomes pending (0, 12500), and the next startPlayback
            // seeks there.
            this.pendingWindowIndex = this.player.getCurrentWindowIndex();
            this.pendingPositionMs = Math.max(0, this.player.getCurrentPosition());
            // The listener is removed before release so the old player sends no more state
            // callbacks into this view.
            this.player.removeListener(this);
            this.player.release();
            this.player = null;
        }
        if (this.playerView != null) {
            this.playerView.setPlayer(null);
        }
    }

    /**
     * Overlay states: 0 playing (overlay hidden, play/pause shown), 1 restarting (overlay hidden),
     * 2 ended (end view), 3 buffering (buffering view, play/pause hidden), 4 error (error view), 5
     * new item (cover image). Nothing happens while the overlay frame is missing.
     */
    public void setPlayerState(int state) {
        FrameLayout overLayoutView = getOverLayoutView();
        if (overLayoutView != null) {
            switch (state) {
                case 0:
                    overLayoutView.removeAllViews();
                    overLayoutView.setVisibility(View.GONE);
                    this.playPauseLayout.setVisibility(View.VISIBLE);
                    return;
                case 1:
                    overLayoutView.removeAllViews();
                    overLayoutView.setVisibility(View.GONE);
                    return;
                case 2:
                    overLayoutView.removeAllViews();
                    overLayoutView.setVisibility(View.GONE);
                    overLayoutView.setVisibility(View.VISIBLE);
                    PlayerEndView playerEndView = new PlayerEndView(getContext());
                    playerEndView.setEndViewCallbackListener(this);
                    overLayoutView.addView(playerEndView);
                    this.playerView.postDelayed(new ControllerRefresher(this), 100);
                    return;
                // Buffering doesn't clear the overlay first. The BufferingView is built on the
                // overlay frame, and no reference to it is kept here.
                case 3:
                    this.playPauseLayout.setVisibility(View.GONE);
                    overLayoutView.setVisibility(View.VISIBLE);
                    new BufferingView(overLayoutView);
                    return;
                case 4:
                    overLayoutView.removeAllViews();
                    overLayoutView.setVisibility(View.GONE);
                    overLayoutView.setVisibility(View.VISIBLE);
                    // The listener is this view, which RetryClickListener casts back to PlayView.
                    new ErrorView(overLayoutView).listener = this;
                    this.playerView.postDelayed(new ControllerRefresher(this), 100);
                    return;
                // With an item that has a cover URL, the image loader fills the shutter view,
                // given the default cover drawable along with the URL. Without an item, a
                // ControllerRefresher is posted instead.
                case 5:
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
     * Always releases the current player first. A different item clears the saved position and
     * shows its cover. Setting the same item again keeps the saved position, so it resumes: at 30
     * s, pending becomes (0, 30000) and startPlayback seeks there. Playback starts only when the
     * view isn't stopped.
     */
    public final void setVideoItem(VideoItem videoItem) {
        releasePlayer();
        if (this.videoItem != videoItem) {
            resetPlaybackState();
            this.videoItem = videoItem;
            setPlayerState(5);
        }
        if (videoItem != null && !stopped) {
            this.titleView.setText((String) this.videoItem.title);
            startPlayback((String) this.videoItem.url);
        }
    }

    public void setCustomOverView(PlayerEndViewProvider endViewProvider) {
    }

    /**
     * Plays what a video screen asks for, unless the screen is paused; the config is kept so the
     * screen can play it again when it resumes.
     */
    public final void play(PlayConfig config) {
        this.playConfig = config;
        if (this.paused) {
            return;
        }
        // Clearing stopped also lets later setVideoItem calls start playback.
        this.stopped = false;
        this.titleView.setText(config.title);
        startPlayback(config.url);
    }

    /** The screen is paused: playback stops, keeping its position for the next play. */
    public final void pause() {
        // No method here clears paused, so later play calls only store their config.
        this.paused = true;
        stop();
    }

    public final void onOrientationChanged() {
        updateFullScreenIcon();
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
