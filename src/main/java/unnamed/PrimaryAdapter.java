/*
 * Wraps the object from source.provide() as a property reference, passing 0.
 */
package unnamed;

public final class PrimaryAdapter extends SyntheticPropertyReference {

    public PrimaryAdapter(ReferenceProvider source) {
        super(source.provide(), 0);
    }
}
