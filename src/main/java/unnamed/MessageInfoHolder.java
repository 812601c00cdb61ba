/*
 * Builds a composite message-info factory at construction. It pairs the generated-message factory
 * with a descriptor-based factory loaded by reflection, falling back to DEFAULT_FACTORY when that
 * factory is unavailable.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class MessageInfoHolder {
    public static final EmptyInfoFactory DEFAULT_FACTORY = new EmptyInfoFactory();
    public final CompositeInfoFactory messageInfoFactory;

    public MessageInfoHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        InfoFactory infoFactory;
        // Use the descriptor-based factory when it is available, otherwise fall back to the default one.
        try {
            // Calls the static no-argument getInstance reflectively; a missing class or method, or
            // a failing call, lands in the catch below.
            infoFactory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            infoFactory = DEFAULT_FACTORY;
        }
        // The array puts GeneratedInfoFactory first and the chosen factory second, and
        // CompositeInfoFactory receives them in that order.
        InfoFactory[] factories = new InfoFactory[2];
        factories[0] = GeneratedInfoFactory.INSTANCE;
        factories[1] = infoFactory;
        CompositeInfoFactory compositeFactory = new CompositeInfoFactory(factories);
        Charset charset = StandardCharsets.UTF_8;
        this.messageInfoFactory = compositeFactory;
    }
}
