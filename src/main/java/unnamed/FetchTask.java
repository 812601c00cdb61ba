/*
 * RxJava consumer that installs downloaded instructions JSON on the manager. It stores the JSON
 * text and its version, then empties the manager's plan cache, so later lookups build plans from
 * the new text instead of returning plans built from the old text.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * Makes newly downloaded instructions (kind 4) the ones the InstructionsManager uses: their text,
 * their version, and no plans cached from the old ones.
 */
public final class FetchTask implements Consumer<JSONObject> {
    public final int kind;
    public final InstructionsManager manager;

    public FetchTask(int kind, InstructionsManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void accept(JSONObject instructions) {
        manager.jsonContent = instructions.toString();
        // optInt gives 0 when "version" is missing or is not a number.
        manager.version = instructions.optInt("version");
        // The cache is cleared after the text is replaced; otherwise plans built from the previous
        // instructions would keep being returned.
        manager.cache.clear();
    }
}
