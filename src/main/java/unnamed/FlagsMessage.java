/*
 * A protobuf-lite style message that holds an extra-info field and a repeated Settings list. The
 * shared default instance is built and registered when the class loads. dynamicMethod answers
 * numbered requests for the default instance, schema info, new instances and builders.
 */
package unnamed;

import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FlagsMessage extends GeneratedMessage<FlagsMessage, DefaultDispatcher> implements MessageLiteOrBuilder {
    private static final FlagsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ExtraInfo extraInfo;
    /**
     * A new message starts with the shared empty list rather than a list of its own.
     */
    private ProtobufList<Settings> elements = (ProtobufList<Settings>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;

    static {
        FlagsMessage instance = new FlagsMessage();
        DEFAULT_INSTANCE = instance;
        // Registration happens in the static initializer, so the default instance is available as
        // soon as the class loads.
        GeneratedMessage.registerDefaultInstance(FlagsMessage.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Traced: 1 gives byte 1, 2 gives null, 3 gives message info built over the default
        // instance with Settings listed among its objects, 4 a fresh empty message, 5 a new
        // dispatcher, and 6 the shared default instance.
        Object result = null;
        // method ids are 1-based; unknown ids yield null
        switch (method - 1) {
            case 0: {
                result = (byte) 1;
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", Settings.class, ""};
                result = new RawMessageInfo(FlagsMessage.DEFAULT_INSTANCE, "", objects);
                break;
            }
            case 3: {
                result = new FlagsMessage();
                break;
            }
            case 4: {
                result = new DefaultDispatcher(0);
                break;
            }
            case 5: {
                result = FlagsMessage.DEFAULT_INSTANCE;
                break;
            }
            default: {
                return result;
            }
        }

        return result;
    }

    public static FlagsMessage getDefaultInstance() {
        return FlagsMessage.DEFAULT_INSTANCE;
    }
}
