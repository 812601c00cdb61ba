/*
 * Protobuf-lite message with two repeated long lists and two repeated message lists of ItemA and
 * ItemB. Every list starts as a shared empty list. The static mutators swap a list that is not
 * modifiable for the result of mutableCopy before changing it. The clear methods put the shared
 * empty list back rather than emptying in place. The static block creates and registers the
 * default instance that newBuilder and getDefaultInstance use.
 */
package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal.LongList;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.List;

public final class LongListMessage extends GeneratedMessage<LongListMessage, LongListBuilder> implements MessageLiteOrBuilder {
    private LongList longsA_ = LongArrayList.EMPTY;
    private LongList longsB_ = LongArrayList.EMPTY;
    private ProtobufList<ItemA> itemsA_ =
            (ProtobufList<ItemA>) ProtobufArrayList.EMPTY_LIST;
    private ProtobufList<ItemB> itemsB_ =
            (ProtobufList<ItemB>) ProtobufArrayList.EMPTY_LIST;

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatch on method minus one: 0 returns the memoized initialization byte 1, 2 the schema
        // info with ItemA and ItemB as element classes, 3 a new empty message, 4 a new builder and
        // 5 the default instance; any other value returns null.
        int methodToInvoke = method - 1;
        if (methodToInvoke == 0) {
            return (byte) 1;
        }
        if (methodToInvoke == 2) {
            Object[] objects = new Object[]{"", "", "", ItemA.class, "", ItemB.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        } else if (methodToInvoke != 3) {
            if (methodToInvoke == 4) {
                return new LongListBuilder(0);
            }
            if (methodToInvoke == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return new LongListMessage();
    }

    public final int getLongsACount() {
        // Reads the size field directly, which requires the stored list to be a LongArrayList.
        return ((LongArrayList) this.longsA_).size;
    }

    public final int getLongsBCount() {
        return ((LongArrayList) this.longsB_).size;
    }

    public static LongListBuilder newBuilder() {
        return (LongListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LongListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LongListMessage getDefaultMessage() {
        return DEFAULT_INSTANCE;
    }

    private static final LongListMessage DEFAULT_INSTANCE;

    public final ItemB getItemB(int index) {
        return this.itemsB_.get(index);
    }

    public final List<Long> getLongsAList() {
        // Returns the stored list itself, which is the shared empty list until a mutator has
        // replaced it.
        return this.longsA_;
    }

    public final List<Long> getLongsBList() {
        return this.longsB_;
    }

    static {
        LongListMessage defaultInstance = new LongListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(LongListMessage.class, DEFAULT_INSTANCE);
    }

    public static void addAllLongsA(LongListMessage message, List list) {
        LongList longList = message.longsA_;
        // Only a list whose mutable flag is false is replaced, so repeated adds reuse the list
        // made by the first one.
        if (!((MutableLongList) longList).mutable) {
            message.longsA_ = GeneratedMessage.mutableCopy(longList);
        }
        AbstractMessageLite.addAll(list, message.longsA_);
    }

    public static void clearLongsA(LongListMessage message) {
        // The old list object is left untouched for anyone still holding it.
        message.longsA_ = LongArrayList.EMPTY;
    }

    public static void addAllLongsB(LongListMessage message, List list) {
        LongList longList = message.longsB_;
        if (!((MutableLongList) longList).mutable) {
            message.longsB_ = GeneratedMessage.mutableCopy(longList);
        }
        AbstractMessageLite.addAll(list, message.longsB_);
    }

    public static void clearLongsB(LongListMessage message) {
        message.longsB_ = LongArrayList.EMPTY;
    }

    public final ProtobufList getItemsAList() {
        return this.itemsA_;
    }

    public final int getItemsACount() {
        return this.itemsA_.size();
    }

    public final ItemA getItemA(int index) {
        return this.itemsA_.get(index);
    }

    public static void addAllItemsA(LongListMessage message, ArrayList list) {
        ProtobufList<ItemA> tmp = message.itemsA_;
        if (!tmp.isModifiable()) {
            // Same replacement step as the long lists, but tested with isModifiable.
            message.itemsA_ = mutableCopy(tmp);
        }
        AbstractMessageLite.addAll(list, message.itemsA_);
    }

    public static void removeItemA(LongListMessage message, int index) {
        ProtobufList<ItemA> tmp = message.itemsA_;
        if (!tmp.isModifiable()) {
            message.itemsA_ = GeneratedMessage.mutableCopy(tmp);
        }
        // The index must lie within the current list, and the later items shift down by one.
        message.itemsA_.remove(index);
    }

    public final ProtobufList getItemsBList() {
        return this.itemsB_;
    }

    public final int getItemsBCount() {
        return this.itemsB_.size();
    }

    public static void addAllItemsB(LongListMessage message, List list) {
        // ItemB mutators share ensureItemsBIsMutable instead of repeating the check.
        message.ensureItemsBIsMutable();
        AbstractMessageLite.addAll(list, message.itemsB_);
    }

    public static void removeItemB(LongListMessage message, int index) {
        message.ensureItemsBIsMutable();
        message.itemsB_.remove(index);
    }

    public final void ensureItemsBIsMutable() {
        ProtobufList<ItemB> tmp = this.itemsB_;
        if (!tmp.isModifiable()) {
            this.itemsB_ = mutableCopy(tmp);
        }
    }
}
