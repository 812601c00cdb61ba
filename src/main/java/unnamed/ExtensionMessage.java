package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Message with one string field, value (field 1), built with ExtensionBuilder.
 */
public final class ExtensionMessage extends GeneratedMessageLite<ExtensionMessage, ExtensionBuilder>
        implements MessageLiteOrBuilder {
    private static final ExtensionMessage DEFAULT_INSTANCE;
    private static volatile Parser<ExtensionMessage> parser;

    private String value_ = "";

    static {
        DEFAULT_INSTANCE = new ExtensionMessage();
        registerDefaultInstance(ExtensionMessage.class, DEFAULT_INSTANCE);
    }

    public static ExtensionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getValueString() {
        return value_;
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ExtensionMessage();
            case NEW_BUILDER:
                return new ExtensionBuilder();
            case BUILD_MESSAGE_INFO:
                // Field layout in the runtime's encoding: proto3, one UTF-8 checked string field
                // numbered 1, stored in value_.
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208",
                        new Object[]{"value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ExtensionMessage> result = parser;
                if (result == null) {
                    synchronized (ExtensionMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            case GET_MEMOIZED_IS_INITIALIZED:
                // No required fields, so a message is always initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
