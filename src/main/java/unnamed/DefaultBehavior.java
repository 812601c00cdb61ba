package unnamed;

/**
 * Adds nothing to BehaviorBase; it is a concrete type where the base behavior is wanted.
 */
public class DefaultBehavior extends BehaviorBase {
    public DefaultBehavior() {
    }
}
