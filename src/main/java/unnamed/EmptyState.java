/*
 * Immutable JobState that carries only an active flag and has no listener list.
 */
package unnamed;

public final class EmptyState implements JobState {
    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final ListenerList getListeners() {
        // Returns null, so callers must handle a state without listeners.
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilderFactory.create("Empty{");
        // Yields "Empty{Active}" or "Empty{New}".
        builder.append(this.active ? "Active" : "New");
        builder.append('}');
        return builder.toString();
    }
}
