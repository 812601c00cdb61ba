package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Stands in for protobuf-lite's GeneratedMessageLite as the shrunk messages of the first commit
 * use it: they answer the runtime through dynamicMethod(int), where the id is the ordinal of
 * GeneratedMessageLite.MethodToInvoke plus one, and some share one builder class among several
 * message types. It extends the real GeneratedMessageLite (raw, since such a shared builder has
 * no single message type) and passes the runtime's requests on to dynamicMethod(int).
 */
public abstract class GeneratedMessage<MessageType extends GeneratedMessage<MessageType, BuilderType>, BuilderType>
        extends GeneratedMessageLite {

    /** Answers request method (1 = is-initialized ... 6 = default instance, 7 = parser). */
    public abstract Object dynamicMethod(int method);

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        // arg0 and arg1 are dropped, so a request that carries one, like setting the memoized
        // is-initialized state, loses it.
        Object result = dynamicMethod(method.ordinal() + 1);
        // The messages describe their fields with a RawMessageInfo; the runtime reads its own kind.
        if (result instanceof RawMessageInfo) {
            RawMessageInfo info = (RawMessageInfo) result;
            return newMessageInfo(info.defaultInstance, info.info, info.objects);
        }
        return result;
    }
}
