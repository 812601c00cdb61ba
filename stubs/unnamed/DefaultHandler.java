package unnamed;

/**
 * Stands in for a library's default handler object; only its creation is used.
 */
public final class DefaultHandler {
}
