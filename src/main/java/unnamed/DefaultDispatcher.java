package unnamed;

public final class DefaultDispatcher extends MessageBuilder {
    /**
     * Each constructor picks a different set of defaults; the int argument only picks the
     * overload.
     */
    public DefaultDispatcher() {
        super(PrimaryDefaults.getDefault());
    }

    public DefaultDispatcher(int i) {
        super(SecondaryDefaults.getDefault());
    }
}
