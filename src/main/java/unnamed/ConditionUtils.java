/*
 * Unwraps a condition object into a LockFreeLinkedListNode, and holds a shared CONDITION_FALSE
 * symbol.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class ConditionUtils {
    public final static NamedSymbol CONDITION_FALSE = new NamedSymbol("CONDITION_FALSE", 1);

    /**
     * Null is rejected by checkNotNull. A ConditionWrapper with a non-null condition yields that
     * condition; anything else, including a wrapper whose condition is null, is cast to the node
     * type itself.
     */
    public static final LockFreeLinkedListNode unwrap(Object object) {
        Intrinsics.checkNotNull(object, "");

        Object objectValue = null;
        if (object instanceof ConditionWrapper) {
            objectValue = object;
        }

        if (objectValue != null) {
            ConditionWrapper conditionWrapper = (ConditionWrapper) objectValue;
            objectValue = conditionWrapper.condition;
            if (objectValue != null) {
                return (LockFreeLinkedListNode) objectValue;
            }
        }
        objectValue = (LockFreeLinkedListNode) object;

        return (LockFreeLinkedListNode) objectValue;
    }
}
