package unnamed;

/**
 * Stands in for the instance-id library's registration RPC, which is not public; only its type is
 * used.
 */
public final class InstanceIdRpc {
}
