package unnamed;

/**
 * Callback told that an event happened, with no data.
 */
public interface ActionCallback {
    void onEvent();
}
