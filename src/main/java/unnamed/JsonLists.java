/*
 * Copies a JSONArray's elements, in index order, into an untyped ArrayList.
 */
package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Converts JSON arrays into lists.
 */
public final class JsonLists {
    private JsonLists() {
    }

    /** The array's values in order; a null array gives an empty list. */
    public static ArrayList toList(JSONArray array) {
        ArrayList list = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // opt returns the raw element, so nested arrays and objects stay JSON types and
                // are not turned into lists.
                list.add(array.opt(i));
            }
        }
        return list;
    }
}
