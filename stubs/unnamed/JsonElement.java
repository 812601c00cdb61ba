package unnamed;

/**
 * Stands in for Gson's JsonElement as the first commit's shrunk copy of JsonPrimitive extends it.
 * The served Gson 2.9.0 JsonElement declares deepCopy() abstract, and the copy has no deepCopy;
 * nothing of the base is called.
 */
public abstract class JsonElement {
}
