package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the crash-reporting library's settings JSON transform: turns the settings JSON
 * sent by its server into settings data.
 */
public interface SettingsTransform {
    SettingsData parseSettings(Analytics timeProvider, JSONObject json) throws JSONException;
}
