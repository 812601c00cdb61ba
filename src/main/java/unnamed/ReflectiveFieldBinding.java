/*
 * Binds one Java field to a JSON property for Gson's reflective adapters. Reading uses the field's
 * adapter and stores the result by reflection. Writing reads the field by reflection and writes it
 * with the adapter. If useAdapterDirectly is false, the adapter is first wrapped in a
 * RuntimeValueAdapter built from the codec and the field's declared type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

public final class ReflectiveFieldBinding extends ReflectiveAdapters.FieldBinding {
    public final boolean useAdapterDirectly;
    public final Gson codec;
    public final Field field;
    public final TypeAdapter adapter;
    public final boolean keepDefaultOnNull;
    public final TypeToken fieldType;

    public ReflectiveFieldBinding(String name, boolean serialized, boolean deserialized, Field field, boolean useAdapterDirectly, TypeAdapter adapter, Gson jsonCodec, TypeToken fieldType, boolean keepDefaultOnNull) {
        super(name, serialized, deserialized);
        this.field = field;
        this.useAdapterDirectly = useAdapterDirectly;
        this.adapter = adapter;
        this.codec = jsonCodec;
        this.fieldType = fieldType;
        this.keepDefaultOnNull = keepDefaultOnNull;
    }

    @Override
    public final void readValue(JsonReader jsonReader2, Object target) throws IOException, IllegalAccessException {
        Object value = this.adapter.read(jsonReader2);
        // When keepDefaultOnNull is true, a JSON null leaves the field's current value in place,
        // for example a value set by the constructor. Otherwise the field is set to whatever the
        // adapter returned, including null.
        if (value != null || !this.keepDefaultOnNull) {
            this.field.set(target, value);
        }
    }

    @Override
    public final void writeValue(JsonWriter jsonWriter2, Object target) throws IOException, IllegalAccessException {
        // target is reused to hold the field's value, since the containing object is not needed
        // after this.
        target = this.field.get(target);
        (this.useAdapterDirectly ? this.adapter : new RuntimeValueAdapter(this.codec, this.adapter, this.fieldType.getType())).write(jsonWriter2, target);
    }

    @Override
    public final boolean shouldSkip(Object target) throws IOException, IllegalAccessException {
        boolean result = false;
        if (!this.serialized) {
            return false;
        }
        if (this.field.get(target) != target) {
            result = true;
        }
        return result;
    }
}
