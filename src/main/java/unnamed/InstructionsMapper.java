/*
 * The map step of a stream: each downloaded string becomes a JSONObject. A JSONException from
 * malformed or non-object text leaves apply and ends the stream with that error.
 */
package unnamed;

import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Parses a downloaded instructions file; a file that is not JSON fails the download stream.
 */
public final class InstructionsMapper implements Function<String, JSONObject> {
    public final InstructionsManager manager;

    public InstructionsMapper(InstructionsManager manager) {
        this.manager = manager;
    }

    @Override
    public JSONObject apply(String json) throws Exception {
        return new JSONObject(json);
    }
}
