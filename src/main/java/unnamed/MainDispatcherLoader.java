/*
 * Picks the main coroutine dispatcher once, when the class loads. It loads every
 * MainDispatcherFactory through ServiceLoader and keeps the one with the highest load priority.
 * That factory is asked to create the dispatcher and is given the full factory list. Finding no
 * factory, or any failure, stores an ErrorDispatcher in the shared dispatcher field instead.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MainDispatcherLoader {
    public static final MainCoroutineDispatcher dispatcher;

    static {
        MainCoroutineDispatcher result;
        String property = CommonHelper.getSystemProperty("kotlinx.coroutines.fast.service.loader");
        if(property != null) {
            Boolean.parseBoolean(property);
        }

        try {
            // The factory class's own class loader is used to find the service implementations.
            Iterator serviceIterator = ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();
            Intrinsics.checkNotNullExpressionValue(serviceIterator, "ServiceLoader.load(\n    …             ).iterator()");
            Sequence sequence = SequencesKt.asSequence(serviceIterator);
            // Collected into a list so it can both be scanned for priority and be handed to
            // createDispatcher.
            List factories = SequencesKt.toList(sequence);
            Iterator factoryIterator = factories.iterator();
            Object best;
            if(!factoryIterator.hasNext()) {
                best = null;
            }
            else {
                best = factoryIterator.next();
                if(factoryIterator.hasNext()) {
                    int bestPriority = ((MainDispatcherFactory)best).getLoadPriority();
                    do {
                        Object candidate = factoryIterator.next();
                        int priority = ((MainDispatcherFactory)candidate).getLoadPriority();
                        // Only a strictly greater priority wins, so on a tie the earlier factory
                        // in load order is kept. With priorities 1, 5, 5, the first 5 is chosen.
                        if(bestPriority < priority) {
                            best = candidate;
                            bestPriority = priority;
                        }
                    }
                    while(factoryIterator.hasNext());
                }
            }

            MainDispatcherFactory factory = (MainDispatcherFactory)best;
            result = null;
            if(factory != null) {
                try {
                    result = factory.createDispatcher(factories);
                }
                catch(Throwable e) {
                    // A factory that fails to create a dispatcher passes its hint and the cause to
                    // the ErrorDispatcher.
                    result = new ErrorDispatcher(factory.hintOnError(), e);
                }
            }

            if(result == null) {
                // No factory was found, or the factory returned null: the ErrorDispatcher has no
                // hint and no cause.
                result = new ErrorDispatcher(null, null);
            }
        }
        catch(Throwable e) {
            // A failure anywhere in loading is kept as the cause.
            result = new ErrorDispatcher(null, e);
        }

        dispatcher = result;
    }

    public MainDispatcherLoader() {
        super();
    }
}
