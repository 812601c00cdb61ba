package unnamed;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Player abstraction whose listener reports playback, track, mode and error changes.
 */
public interface PlayerController {

    public interface Listener {
        /**
         * The reason comes before the flag here, so arguments cannot be passed in the same order
         * as the method name reads.
         */
        void onPlayWhenReadyChanged(int reason, boolean playWhenReady);
        void onPlaybackParametersChanged(PlaybackParams playbackParams);
        void onPlaybackStateChanged(int playbackState);
        void onPlayerError(ExoPlaybackException exoPlaybackException);
        void onTracksChanged(TrackGroupList trackGroups, TrackSelectionList trackSelections);
        void onIsLoadingChanged(boolean isLoading);
        void onSeekProcessed();
        void onRepeatModeChanged(int repeatMode);
        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);
        void onTrackSelectionsChanged(TrackSelectorInfo trackSelectorInfo, int reason);
    }

    /**
     * Marker type with no members.
     */
    public interface DeviceInfo {}

    /**
     * Marker type with no members.
     */
    public interface Commands {}

    void addListener(Listener listener);

    void removeListener(Listener listener);

    Commands getAvailableCommands();

    Looper getApplicationLooper();

    long getContentBufferedPosition();

    long getBufferedPosition();

    DeviceInfo getDeviceInfo();

    PlaybackParams getPlaybackParameters();

    int getPlaybackState();

    ExoPlaybackException getPlayerError();

    int getRepeatMode();

    long getDuration();

    long getCurrentPosition();

    long getTotalBufferedDuration();

    boolean isPlayingAd();

    int getCurrentPeriodIndex();
    int getCurrentWindowIndex();

    TrackGroupList getCurrentTrackGroups();
    TrackSelectionList getCurrentTrackSelections();

    boolean isCurrentWindowSeekable();

    /**
     * The position is in milliseconds within the given window.
     */
    void seekTo(int windowIndex, long positionMs);

    void setPlayWhenReady(boolean playWhenReady);

    boolean isLoading();

    int getRendererCount();

    int getRendererType(int index);

    void setRepeatMode(int mode);

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    TrackSelectorInfo getTrackSelector();
}
