package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Stands in for Gson's package-private TypeAdapterRuntimeTypeWrapper: reads with the declared
 * adapter and writes a value with the adapter of its run-time class when that class is more
 * specific than the declared type.
 */
public final class RuntimeValueAdapter<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> declaredAdapter;
    private final Type declaredType;

    public RuntimeValueAdapter(Gson gson, TypeAdapter<T> declaredAdapter, Type declaredType) {
        this.gson = gson;
        this.declaredAdapter = declaredAdapter;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return declaredAdapter.read(in);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> adapter = declaredAdapter;
        Type runtimeType = declaredType;
        // A declared Object or type variable, or a subclass value, says less than the value's class.
        if (value != null && (declaredType == Object.class || declaredType instanceof TypeVariable
                || declaredType instanceof Class && declaredType != value.getClass())) {
            runtimeType = value.getClass();
        }
        // Gson's wrapper keeps a non-reflective declared adapter over a reflective run-time one;
        // this stub always takes the run-time class's adapter.
        if (runtimeType != declaredType) {
            adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
        }
        adapter.write(out, value);
    }
}
