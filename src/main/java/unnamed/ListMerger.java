/*
 * Merges and freezes the repeated list fields of protobuf messages, reading and writing the field
 * directly at a memory offset through UnsafeAccess. mergeLists makes sure the target field holds a
 * list it can append to, copying unmodifiable or frozen lists into new mutable ones, then appends
 * the source elements. makeImmutable swaps in an unmodifiable view, or freezes a protobuf list in
 * place.
 */
package unnamed;

import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMerger extends SchemaHelper {
    /**
     * The runtime class of the list wrapper from Collections.unmodifiableList, used to recognize
     * lists wrapped that way.
     */
    public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void mergeLists(long offset, Object targetObject, Object sourceObject) {
        List source = (List) UnsafeAccess.getObject(offset, sourceObject);
        int sourceSize = source.size();
        List target = (List) UnsafeAccess.getObject(offset, targetObject);
        List merged;
        // An empty target is replaced by a new list of the same kind, sized for the source.
        if (target.isEmpty()) {
            if (target instanceof LazyStringList) {
                merged = new LazyStringArrayList(sourceSize);
            } else if ((target instanceof ListMarker) && (target instanceof ProtobufList)) {
                merged = ((ProtobufList) target).mutableCopyWithCapacity(sourceSize);
            } else {
                merged = new ArrayList(sourceSize);
            }
            UnsafeAccess.putObject(offset, targetObject, merged);
        } else {
            // An unmodifiable wrapper cannot take additions, so its elements are copied into an
            // ArrayList with room for both lists.
            if (unmodifiableListClass.isAssignableFrom(target.getClass())) {
                merged = new ArrayList(target.size() + sourceSize);
                merged.addAll(target);
                UnsafeAccess.putObject(offset, targetObject, merged);
            } else if (target instanceof UnmodifiableLazyStringList) {
                merged = new LazyStringArrayList(target.size() + sourceSize);
                // Appends the target's strings at the end of the still empty new list.
                merged.addAll(merged.size(), (UnmodifiableLazyStringList) target);
                UnsafeAccess.putObject(offset, targetObject, merged);
            } else {
                merged = target;
                if ((merged instanceof ListMarker) && (merged instanceof ProtobufList)) {
                    ProtobufList protobufList = (ProtobufList) merged;
                    // A frozen protobuf list is swapped for a mutable copy; a modifiable one is
                    // appended to in place.
                    if (!protobufList.isModifiable()) {
                        merged = protobufList.mutableCopyWithCapacity(merged.size() + sourceSize);
                        UnsafeAccess.putObject(offset, targetObject, merged);
                    }
                }
            }
        }
        // With an empty target the merged list is still empty here, and the field ends up holding
        // the source list itself; e.g. target [] and source [a, b] leave the field as source,
        // while target [x] and source [a] give [x, a].
        int targetSize = merged.size();
        int mergedSize = source.size();
        if (targetSize > 0 && mergedSize > 0) {
            merged.addAll(source);
        }
        if (targetSize > 0) {
            source = merged;
        }
        UnsafeAccess.putObject(offset, targetObject, source);
    }

    @Override
    public final void makeImmutable(long offset, Object obj) {
        List original = (List) UnsafeAccess.getObject(offset, obj);
        List result;
        if (original instanceof LazyStringList) {
            // Lazy string lists are replaced by their own unmodifiable view.
            result = ((LazyStringList) original).getUnmodifiableView();
        } else if (unmodifiableListClass.isAssignableFrom(original.getClass())) {
            // A list already wrapped this way is left in the field as it is.
            return;
        } else {
            if ((original instanceof ListMarker) && (original instanceof ProtobufList)) {
                ProtobufList protobufList = (ProtobufList) original;
                // Protobuf lists are frozen in place, so the field itself is not rewritten.
                if (protobufList.isModifiable()) {
                    protobufList.makeImmutable();
                }
                return;
            }
            result = Collections.unmodifiableList(original);
        }
        UnsafeAccess.putObject(offset, obj, result);
    }
}
