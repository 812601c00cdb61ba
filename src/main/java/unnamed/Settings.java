package unnamed;

public final class Settings extends GeneratedMessageBase<Settings, Builder>
        implements MessageLiteOrBuilder {
    private static final Settings defaultInstance;

    static {
        defaultInstance = new Settings();
        GeneratedMessageBase.registerDefaultInstance(Settings.class, defaultInstance);
    }

    private int bitField;
    private ProtobufList<Settings> items = (ProtobufList<Settings>) (ProtobufList) ProtobufArrays.EMPTY_LIST;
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
    public final Object dispatch(int methodToInvoke) {
        Object value;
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
                value = new Builder();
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
