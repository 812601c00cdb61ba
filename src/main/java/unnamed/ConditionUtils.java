package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionUtils {
    public final static ConditionConstant CONDITION_FALSE = new ConditionConstant("CONDITION_FALSE", 1);

    public static final Condition unwrap(Object object) {
        Intrinsics.checkNotNull(object, "");

        Object objectValue = null;
        if (object instanceof ConditionWrapper) {
            objectValue = object;
        }

        if (objectValue != null) {
            ConditionWrapper conditionWrapper = (ConditionWrapper) objectValue;
            objectValue = conditionWrapper.condition;
            if (objectValue != null) {
                return (Condition) objectValue;
            }
        }
        objectValue = (Condition) object;

        return (Condition) objectValue;
    }
}
