/*
 * Process-wide holder of the remote config snapshot and its load state. init binds the snapshot
 * once. Observers registered before update are queued under the list's lock and run by update;
 * later ones run at once on the caller's thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's remote config: one instance, started in the main window's deferred start-up. Its
 * snapshot answers the config values; loaded turns true once the first fetch has ended, and the
 * observers waiting for that are then run.
 */
public final class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();

    public final AtomicBoolean loaded = new AtomicBoolean();
    public volatile ConfigSnapshot snapshot;
    private final List<Runnable> observers = new ArrayList<>();

    public static ConfigManager getInstance() {
        return instance;
    }

    public void init() {
        // Only the first init takes the snapshot; later calls keep it.
        if (snapshot == null) {
            snapshot = ConfigSnapshot.getInstance();
        }
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    /** Runs the observer once the config has loaded, at once when it already has. */
    public void registerObserver(Runnable observer) {
        // loaded is checked under the same lock that update holds while setting it, so an observer
        // cannot be queued after update has copied the list and then never run.
        synchronized (observers) {
            if (!loaded.get()) {
                observers.add(observer);
                return;
            }
        }
        observer.run();
    }

    /** Called when the fetch has ended: marks the config loaded and runs the waiting observers. */
    public static void update(ConfigManager manager) {
        List<Runnable> waiting;
        synchronized (manager.observers) {
            manager.loaded.set(true);
            // Copied and cleared under the lock, then run outside it, so observers run without
            // holding the lock and a second update finds none to run again.
            waiting = new ArrayList<>(manager.observers);
            manager.observers.clear();
        }
        for (Runnable observer : waiting) {
            observer.run();
        }
    }

    /**
     * Whether the browser's requests go encrypted: the "https_encrypt_enable" setting, on by
     * default.
     */
    public boolean isEnabled() {
        return PrefsHolder.Holder.INSTANCE.prefs.getBoolean("https_encrypt_enable", true);
    }
}
