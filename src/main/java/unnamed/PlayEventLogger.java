/*
 * Writes one debug line per playback state under the PlayView tag, so a player's transitions can
 * be followed in logcat.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the playback states a player goes through.
 */
public final class PlayEventLogger {
    private static final String TAG = "PlayView";

    public void onIdle() {
        Log.d(TAG, "idle");
    }

    public void onBuffering() {
        Log.d(TAG, "buffering");
    }

    public void onPlaying() {
        Log.d(TAG, "playing");
    }

    public void onPaused() {
        Log.d(TAG, "paused");
    }

    public void onEnded() {
        Log.d(TAG, "ended");
    }
}
