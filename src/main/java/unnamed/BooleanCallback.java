/*
 * Abstract callback that subclasses implement to receive a single Boolean result, which may be
 * null.
 */
package unnamed;

public abstract class BooleanCallback<T> {
  public abstract void onResult(Boolean paramBoolean);
}
