/*
 * Rx mapping function that parses the response text as JSON and builds a YtmSearchModel.Result.
 * Malformed text throws JSONException, which fails the stream.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import io.reactivex.functions.Function;

/**
 * Turns a suggestion response, [keyword, [suggestion, ...]] (each suggestion a string or an array
 * that starts with it, possibly wrapped in a script call), into the keyword and its suggestions.
 */
public final class SuggestionMapper implements Function<Object, YtmSearchModel.Result> {
    @Override
    public YtmSearchModel.Result apply(Object response) throws JSONException {
        String text = String.valueOf(response);
        // The outermost brackets cut out the array, dropping any wrapper; e.g. f(["a",["ab"]])
        // gives ["a",["ab"]].
        int start = text.indexOf('[');
        int end = text.lastIndexOf(']');
        // No brackets at all, or ']' before '[', means there is no array to parse.
        if (start < 0 || end < start) {
            throw new JSONException("no suggestion array");
        }
        JSONArray array = new JSONArray(text.substring(start, end + 1));
        ArrayList<String> items = new ArrayList<>();
        JSONArray suggestions = array.optJSONArray(1);
        // A missing or non-array second element leaves the list empty.
        for (int i = 0; suggestions != null && i < suggestions.length(); i++) {
            Object entry = suggestions.get(i);
            String item = entry instanceof JSONArray ? ((JSONArray) entry).optString(0) : String.valueOf(entry);
            // Empty strings are skipped, including those from empty nested arrays.
            if (!item.isEmpty()) {
                items.add(item);
            }
        }
        // optString(0) gives "" when the keyword is missing.
        return new YtmSearchModel.Result(array.optString(0), items);
    }
}
