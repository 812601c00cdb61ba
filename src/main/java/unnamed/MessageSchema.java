/*
 * Abstract operations on messages of type T: merging, sizing, writing through a FieldWriter, and
 * creating or converting UnknownFieldSetLite builders.
 */
package unnamed;

import com.google.protobuf.UnknownFieldSetLite;

import java.io.IOException;

public abstract class MessageSchema<T, B> {
    public abstract void makeImmutable(Object obj);

    public abstract T mergeMessages(T t, T t2);

    public abstract UnknownFieldSetLite createBuilder();

    public abstract int getSerializedSize(T t);

    public abstract int getSerializedSizeLite(T t);

    public abstract UnknownFieldSetLite toBuilder(Object obj);

    public abstract void writeLongField(int i, long j, Object obj);

    /**
     * Any IOException raised by the writer propagates to the caller.
     */
    public abstract void writeTo(T t, FieldWriter writer) throws IOException;

    public abstract void setToMessage(Object obj, T t);
}
