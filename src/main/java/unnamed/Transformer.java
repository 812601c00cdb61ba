/*
 * Abstract object-to-object transform; toString joins CommonHelper's simple class name and hex
 * identity text with @.
 */
package unnamed;

public abstract class Transformer {
    public abstract Object transform(Object obj);

    @Override
    public final String toString() {
        return CommonHelper.getClassSimpleName(this) + "@" + CommonHelper.hexIdentityAddress(this);
    }
}
