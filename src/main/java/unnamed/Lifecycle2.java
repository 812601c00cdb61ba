/*
 * Declares two callbacks, onStart and onStop, with no arguments or results.
 */
package unnamed;

public interface Lifecycle2 {
    void onStart();
    
    void onStop();
}
