/*
 * Pair of notifications that mark when a load begins and when it finishes.
 */
package unnamed;

public interface LoadCallback {
    void onStart();

    void onFinish();
}
