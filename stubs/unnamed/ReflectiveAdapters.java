package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Stands in for Gson's package-private ReflectiveTypeAdapterFactory, of which only its bound
 * field type is used.
 */
public final class ReflectiveAdapters {
    private ReflectiveAdapters() {
    }

    /**
     * Stands in for ReflectiveTypeAdapterFactory.BoundField: one JSON property of a class, with
     * whether it is written (serialized) and read (deserialized).
     */
    public abstract static class FieldBinding {
        public final String name;
        public final boolean serialized;
        public final boolean deserialized;

        protected FieldBinding(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        /** Reads the property's value from reader into target. */
        public abstract void readValue(JsonReader reader, Object target) throws IOException, IllegalAccessException;

        /** Writes target's value of the property to writer. */
        public abstract void writeValue(JsonWriter writer, Object target) throws IOException, IllegalAccessException;

        /** Whether the property of target is to be written. */
        public abstract boolean shouldSkip(Object target) throws IOException, IllegalAccessException;
    }
}
