/*
 * Protobuf lite builder: the no-argument constructor builds Settings, while the int constructor
 * ignores its argument and builds FlagsMessage.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class DefaultDispatcher extends GeneratedMessageLite.Builder {
    public DefaultDispatcher() {
        super(Settings.getDefaultInstance());
    }

    public DefaultDispatcher(int i) {
        super(FlagsMessage.getDefaultInstance());
    }
}
