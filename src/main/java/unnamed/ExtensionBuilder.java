/*
 * Protobuf-lite builder for ExtensionMessage, starting from its default instance. The int
 * constructor ignores its argument, and getValueString reads from the message being built.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ExtensionBuilder extends GeneratedMessageLite.Builder<ExtensionMessage, ExtensionBuilder> {
    public ExtensionBuilder() {
        super(ExtensionMessage.getDefaultInstance());
    }

    public ExtensionBuilder(int unused) {
        super(ExtensionMessage.getDefaultInstance());
    }

    public final String getValueString() {
        return instance.getValueString();
    }
}
