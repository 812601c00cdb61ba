package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * Stands in for kotlinx.coroutines' package-private Removed: the marker a removed list node leaves
 * as its successor, holding the node that followed it.
 */
public final class ConditionWrapper {
    public final LockFreeLinkedListNode condition;

    public ConditionWrapper(LockFreeLinkedListNode condition) {
        this.condition = condition;
    }
}
