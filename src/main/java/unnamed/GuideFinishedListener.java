package unnamed;

import android.app.Activity;

/**
 * Told, through ListenerRegistry, when the quick-links page's download guide has been dismissed.
 */
public interface GuideFinishedListener {
    void onGuideFinished(Activity activity);
}
