package unnamed;

import org.json.JSONObject;

/**
 * Stands in for Firebase Remote Config's config container (not on the class path): one set of
 * config values as JSON, which toString gives as text.
 */
public final class Data {
    private final JSONObject json;

    public Data(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
