/*
 * Player abstraction built on ExoPlayer types. It offers state, position and buffering queries,
 * track and renderer queries, and playback, seek, repeat and shuffle controls, plus a Listener
 * interface for playback, track, loading and mode changes.
 */
package unnamed;

import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public interface PlayerController {

    public interface Listener {
        void onPlayWhenReadyChanged(int reason, boolean playWhenReady);
        void onPlaybackParametersChanged(PlaybackParameters playbackParams);
        void onPlaybackStateChanged(int playbackState);
        void onPlayerError(ExoPlaybackException exoPlaybackException);
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
        void onIsLoadingChanged(boolean isLoading);
        void onSeekProcessed();
        void onRepeatModeChanged(int repeatMode);
        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);
        /**
         * Unlike onTracksChanged, this callback passes the track selector itself together with a
         * reason code.
         */
        void onTrackSelectionsChanged(TrackSelector trackSelectorInfo, int reason);
    }

    /**
     * Neither this nor Commands declares any members, so callers can only hold or pass these
     * values, not query them.
     */
    public interface DeviceInfo {}

    public interface Commands {}

    void addListener(Listener listener);

    void removeListener(Listener listener);

    Commands getAvailableCommands();

    Looper getApplicationLooper();

    long getContentBufferedPosition();

    long getBufferedPosition();

    DeviceInfo getDeviceInfo();

    PlaybackParameters getPlaybackParameters();

    int getPlaybackState();

    ExoPlaybackException getPlayerError();

    int getRepeatMode();

    long getDuration();

    long getCurrentPosition();

    long getTotalBufferedDuration();

    boolean isPlayingAd();

    int getCurrentPeriodIndex();
    int getCurrentWindowIndex();

    TrackGroupArray getCurrentTrackGroups();
    TrackSelectionArray getCurrentTrackSelections();

    boolean isCurrentWindowSeekable();

    void seekTo(int windowIndex, long positionMs);

    void setPlayWhenReady(boolean playWhenReady);

    boolean isLoading();

    int getRendererCount();

    int getRendererType(int index);

    void setRepeatMode(int mode);

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    TrackSelector getTrackSelector();
}
