/*
 * Abstract holder of the ComponentContext a component was built in, with a no-op onDetach for
 * subclasses to override.
 */
package unnamed;

/**
 * A part of a screen, made in a ComponentContext and told when it is detached.
 */
public abstract class BaseComponent {
    public final ComponentContext context;

    public BaseComponent(ComponentContext context) {
        this.context = context;
    }

    /** The component was detached; does nothing unless overridden. */
    public void onDetach() {
    }
}
