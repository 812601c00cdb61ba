/*
 * Callback that receives a single string result.
 */
package unnamed;

public interface StringCallback {
  public void onResult(String result);
}
