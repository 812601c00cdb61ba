/*
 * Callback with no arguments or result, fired through onEvent.
 */
package unnamed;

public interface Callback3 {
  void onEvent();
}
