/*
 * A binder stub that carries a single object. unwrap returns that object directly when given a
 * local wrapper. Otherwise it reads the object by reflection from the one non-synthetic field
 * declared on the binder's class.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Field;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {

    public final T wrappedObject;

    public ObjectWrapper(T wrappedObject) {
        this.wrappedObject = wrappedObject;
    }

    public static <T> T unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return (T) ((ObjectWrapper) wrapper).wrappedObject;
        }

        // Non-local path: the binder's own class is inspected instead.
        IBinder binder = wrapper.asBinder();
        Field[] declaredFields = binder.getClass().getDeclaredFields();
        Field field = null;
        int count = 0;
        for (Field candidate : declaredFields) {
            if (!candidate.isSynthetic()) {
                count++;
                field = candidate;
            }
        }

        // Exactly one non-synthetic field is required; zero or two or more are rejected.
        if (count != 1) {
            String message = "Unexpected number of IObjectWrapper declared fields: " + declaredFields.length;
            throw new IllegalArgumentException(message);
        }

        // A field that is already accessible is rejected before it is made accessible.
        if (field.isAccessible()) {
            throw new IllegalArgumentException("IObjectWrapper declared field not private!");
        }

        field.setAccessible(true);

        try {
            return (T) field.get(binder);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("Binder object is null.", e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
        }
    }
}
