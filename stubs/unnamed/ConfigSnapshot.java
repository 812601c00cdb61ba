package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for Firebase Remote Config (FirebaseRemoteConfig), which is not on the class path.
 * There is no config server here: it holds the values it is given (setDefaultsAsync) and answers
 * from them; a key it was not given answers "", as the library does.
 */
public final class ConfigSnapshot {
    private static final ConfigSnapshot INSTANCE = new ConfigSnapshot();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static ConfigSnapshot getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        // Values from earlier calls stay unless overwritten here, whereas Remote Config replaces
        // its whole set of defaults with each call.
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            values.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /**
     * Nothing is fetched, so no fetched values are activated: the task succeeds with false and the
     * values held stay the active ones.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
