/*
 * Failure kinds whose ordinals callers test directly, so new constants may go only at the end.
 */
package unnamed;

/**
 * Kinds of failure carried by a ResponseThrowable. Callers switch on the ordinals, so the order
 * is fixed: 1 parse, 2 network, 5 empty, 6 timeout, 8 no connection.
 */
public enum ErrorType {
    UNKNOWN,
    PARSE_ERROR,
    NETWORK_ERROR,
    HTTP_ERROR,
    SSL_ERROR,
    EMPTY_ERROR,
    SOCKET_TIMEOUT,
    SERVER_ERROR,
    NO_NETWORK
}
