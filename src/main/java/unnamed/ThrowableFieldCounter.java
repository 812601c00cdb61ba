/*
 * Counts the non-static fields declared by a class and by all of its superclasses, using
 * reflection. If the walk throws, the count falls back to the default value passed in.
 * instanceFieldCount holds this count for Throwable, computed once when the class loads with -1 as
 * the default. The class also declares a read-write lock and a weak map from Throwable subclasses
 * to Throwable functions.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.functions.Function1;
import kotlin.Result;
import kotlin.ResultKt;

public final class ThrowableFieldCounter {

    public static final int instanceFieldCount = countInstanceFields(-1, Throwable.class);
    public static final ReentrantReadWriteLock cacheLock = new ReentrantReadWriteLock();
    public static final WeakHashMap<Class<? extends Throwable>, Function1<Throwable, Throwable>> cache = new WeakHashMap<>();

    public static final int countInstanceFields(int defaultValue, Class type) {
        new ClassReference(type);
        int total = 0;

        Object result;
        try {
            // Each pass adds the current class's instance fields and then moves to its superclass;
            // for example, 2 own fields plus 3 inherited gives 5.
            while (true) {
                Field[] declaredFields = type.getDeclaredFields();
                Intrinsics.checkNotNullExpressionValue(declaredFields, "declaredFields");
                int count = 0;

                for (int index = 0; index < declaredFields.length; ++index) {
                    Field field = declaredFields[index];
                    Intrinsics.checkNotNullExpressionValue(field, "it");
                    // Static fields belong to the class, not to instances, so they are not
                    // counted.
                    if (!Modifier.isStatic(field.getModifiers())) {
                        ++count;
                    }
                }

                total += count;
                type = type.getSuperclass();
                // The walk ends after Object, whose superclass is null.
                if (type == null) {
                    result = Integer.valueOf(total);
                    break;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, such as a SecurityException from reflection, becomes a failure result
            // here.
            result = ResultKt.createFailure(e);
        }

        // A failed reflection walk falls back to the given default
        int fieldCount;
        if (result instanceof Result.Failure) {
            fieldCount = defaultValue;
        } else {
            fieldCount = ((Number) result).intValue();
        }

        return fieldCount;
    }
}
