package unnamed;

public final class ExtensionBuilder extends GeneratedBuilder<ExtensionMessage, ExtensionBuilder> {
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
