/*
 * Protobuf-lite settings message with scalar fields, a name, a ConfigMessage and a repeated
 * SettingsItem list. Presence of some fields is tracked as bits in bitField0: the static setters
 * set them and the has methods read them. The static block creates and registers the default
 * instance that newBuilder builds from.
 */
package unnamed;

import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class SettingsMessage extends GeneratedMessage<SettingsMessage, SettingsBuilder> implements MessageLiteOrBuilder {
    private int bitField0;
    private boolean enabled_;
    private ConfigMessage config_;
    private boolean active_;
    private boolean flagged_;
    private boolean locked_;
    private int version_;
    private String name_ = "";
    private ProtobufList<SettingsItem> items_ =
            (ProtobufList<SettingsItem>) ProtobufArrayList.EMPTY_LIST;

    @Override
    public final Object dynamicMethod(int method) {
        // Same dispatch as the other generated messages: 0 gives the initialization byte 1, 2 the
        // schema with SettingsItem as the list element class, 3 a new message, 4 a builder and 5
        // the default instance; any other value gives null.
        int methodToInvoke = method - 1;
        if (methodToInvoke == 0) {
            return (byte) 1;
        }
        if (methodToInvoke == 2) {
            Object[] objects = new Object[]{"", "", "", "", SettingsItem.class, "", "", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        } else if (methodToInvoke != 3) {
            if (methodToInvoke == 4) {
                return new SettingsBuilder(0);
            }
            if (methodToInvoke == 5) {
                return DEFAULT_INSTANCE;
            }
            return null;
        }
        return new SettingsMessage();
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final SettingsMessage DEFAULT_INSTANCE;

    static {
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static void setName(SettingsMessage message, String name) {
        // Sets presence bit 2 along with the value; the name itself is stored without any check.
        message.bitField0 |= 2;
        message.name_ = name;
    }

    public final boolean isFlagged() {
        return this.flagged_;
    }

    public final boolean hasConfig() {
        // Bit 64 marks config as present. getConfig does not read this bit; it tests the field for
        // null instead.
        return (this.bitField0 & 64) != 0;
    }

    public final boolean isLocked() {
        return this.locked_;
    }

    public final boolean hasVersion() {
        // Tests bit 1. getVersion returns 0 both when the version is unset and when it is set to
        // zero, so only this bit tells the two apart.
        return (this.bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final String getName() {
        return this.name_;
    }

    public final List<SettingsItem> getItemsList() {
        return this.items_;
    }

    public final int getItemCount() {
        return this.items_.size();
    }

    public final SettingsItem getItem(int index) {
        return this.items_.get(index);
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public final ConfigMessage getConfig() {
        ConfigMessage configMessage = this.config_;
        // An unset config yields the shared ConfigMessage default instead of null.
        return configMessage == null ? ConfigMessage.getDefaultInstance() : configMessage;
    }

    public final boolean isActive() {
        return this.active_;
    }

    public static void setItem(SettingsMessage message, int index, SettingsItem value) {
        ProtobufList<SettingsItem> tmp = message.items_;
        // A list that is not modifiable is swapped for its mutableCopy first. set then replaces an
        // existing element, so the index must be below getItemCount.
        if (!tmp.isModifiable()) {
            message.items_ = mutableCopy(tmp);
        }
        message.items_.set(index, value);
    }
}
