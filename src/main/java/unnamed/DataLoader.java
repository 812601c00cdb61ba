/*
 * Gives lists one call that reloads their data from the start.
 */
package unnamed;

/**
 * Loads the data of a list again; registered on the EventBus so the list reloads when its remote
 * configuration arrives.
 */
public interface DataLoader {
    void loadData();
}
