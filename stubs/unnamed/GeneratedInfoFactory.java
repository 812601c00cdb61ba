package unnamed;

/**
 * Stands in for protobuf-lite's package-private GeneratedMessageInfoFactory, which asks generated
 * messages for their own layout; INSTANCE is the shared one.
 */
public final class GeneratedInfoFactory implements InfoFactory {
    public static final GeneratedInfoFactory INSTANCE = new GeneratedInfoFactory();

    private GeneratedInfoFactory() {
    }
}
