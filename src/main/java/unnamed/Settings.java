/*
 * Defines a message type whose one default instance is created and registered with
 * GeneratedMessage at class load; the runtime calls dynamicMethod with an integer code to get its
 * schema info, new instances, a DefaultDispatcher builder or that default.
 */
package unnamed;

import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Settings extends GeneratedMessage<Settings, DefaultDispatcher>
        implements MessageLiteOrBuilder {
    private static final Settings defaultInstance;

    static {
        defaultInstance = new Settings();
        // Registration needs the constructed instance, so it must follow the assignment above.
        GeneratedMessage.registerDefaultInstance(Settings.class, defaultInstance);
    }

    private int bitField;
    /**
     * Starts as the shared empty list instead of allocating a list for each message.
     */
    private ProtobufList<Settings> items = (ProtobufList<Settings>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
    private String name = "";
    private String description = "";
    private boolean enabled;
    private double ratio;
    private int version;

    public static Settings getDefaultInstance() {
        return defaultInstance;
    }

    // 0: initialization flag, 2: message info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object value;
        // Codes are shifted down by one, so methodToInvoke 6 lands in case 5 and returns the
        // default instance; any unmatched code returns null.
        switch (methodToInvoke - 1) {
            default: {
                value = null;
                break;
            }
            case 5: {
                value = defaultInstance;
                break;
            }
            case 4: {
                value = new DefaultDispatcher();
                break;
            }
            case 3: {
                value = new Settings();
                break;
            }
            case 2: {
                final Object[] objects = { "", "", FieldTypes.ELEMENT, "", Settings.class, "", "", "", "" };
                final String s = "";
                value = new RawMessageInfo(defaultInstance, s, objects);
                break;
            }
            case 0: {
                value = (byte) 1;
                break;
            }
        }
        return value;
    }
}
