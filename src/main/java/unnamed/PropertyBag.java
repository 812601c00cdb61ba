/*
 * Observable map whose set of keys is fixed at construction. Flag keys hold booleans and typed
 * keys hold values of their type parameter, each kept in a slot that is created on the first
 * write. Reading a known key that was never written returns false or null, any key outside the
 * constructor's set throws IllegalArgumentException, and the setters pass the changed key to every
 * listener.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class PropertyBag extends ObservableBase<PropertyKey> {
    /**
     * A null value marks a key that is allowed but not yet written; requireKey checks only that
     * the entry is present, not its value.
     */
    public final Map<PropertyKey, Object> values;

    public static class FlagKeyBase implements PropertyKey {
    }

    public static final class FlagKey extends FlagKeyBase {
    }

    public static class TypedKeyBase<T> implements PropertyKey {
    }

    public static final class TypedKey<T> extends TypedKeyBase<T> {
    }

    public static final class FlagSlot {
        public boolean value;

        public FlagSlot() {
        }
    }

    public static final class Slot<T> {
        public T value;

        public Slot() {
        }
    }

    public PropertyBag(PropertyKey... keys) {
        HashMap<PropertyKey, Object> map = new HashMap<>();
        for (PropertyKey key : keys) {
            // Duplicate keys are rejected rather than merged, so passing the same FlagKey twice
            // throws.
            boolean containsKey = map.containsKey(key);
            if (containsKey) {
                throw new IllegalArgumentException("Duplicate key: " + key);
            }
            map.put(key, null);
        }
        this.values = map;
    }

    public PropertyBag() {
        // Always throws a NullPointerException, so instances come only from the keyed constructor.
        throw null;
    }

    public final boolean getFlag(FlagKey flagKey) {
        requireKey(flagKey);
        FlagSlot flagSlot = (FlagSlot) this.values.get(flagKey);
        boolean result = flagSlot == null ? false : flagSlot.value;
        return result;
    }

    public final void setFlag(FlagKey flagKey, boolean z) {
        requireKey(flagKey);
        FlagSlot flagSlot = (FlagSlot) this.values.get(flagKey);
        // The first write always creates the slot and notifies, even setFlag(k, false) on a new
        // bag where getFlag already returned false; later writes of an unchanged value return
        // without notifying.
        if (flagSlot == null) {
            flagSlot = new FlagSlot();
            this.values.put(flagKey, flagSlot);
        } else if (flagSlot.value == z) {
            return;
        }
        flagSlot.value = z;
        ObservableList<Callback<PropertyKey>> observableList = this.listeners;
        ObservableList.ObservableListIterator window = CollectionUtils.createInner(observableList, observableList);
        while (window.hasNext()) {
            Callback callback = (Callback) window.next();
            callback.onChanged(this, flagKey);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T get(TypedKey<T> typedKey) {
        requireKey(typedKey);
        Slot<T> slot = (Slot<T>) this.values.get(typedKey);
        T obj = slot == null ? null : slot.value;
        return obj;
    }

    public final <T> void set(TypedKey<T> typedKey, T t) {
        requireKey(typedKey);
        Slot<T> slot = (Slot) this.values.get(typedKey);
        if (slot == null) {
            slot = new Slot<>();
            this.values.put(typedKey, slot);
        } else if (Objects.equals(slot.value, t)) {
            return;
        }
        slot.value = t;
        ObservableList<Callback<PropertyKey>> observableList = this.listeners;
        ObservableList.ObservableListIterator window = CollectionUtils.createInner(observableList, observableList);
        while (window.hasNext()) {
            Callback callback = (Callback) window.next();
            callback.onChanged(this, typedKey);
        }
    }

    /** Whether the key was given to the constructor. */
    public final boolean contains(PropertyKey propertyKey) {
        return this.values.containsKey(propertyKey);
    }

    public final void requireKey(PropertyKey propertyKey) {
        boolean containsKey = this.values.containsKey(propertyKey);
        if (!containsKey) {
            throw new IllegalArgumentException("Invalid key passed in: " + propertyKey);
        }
    }
}
