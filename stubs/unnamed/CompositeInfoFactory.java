package unnamed;

/**
 * Stands in for protobuf-lite's package-private composite message-info factory: the factories it
 * asks in turn, first one first.
 */
public final class CompositeInfoFactory implements InfoFactory {
    public final InfoFactory[] factories;

    public CompositeInfoFactory(InfoFactory... factories) {
        this.factories = factories;
    }
}
