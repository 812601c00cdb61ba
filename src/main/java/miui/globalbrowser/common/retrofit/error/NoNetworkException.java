/*
 * Signals ErrorType.NO_NETWORK with no cause; through ResponseThrowable the message becomes the
 * enum constant's name.
 */
package miui.globalbrowser.common.retrofit.error;

import unnamed.ErrorType;

/**
 * The device has no connection.
 */
public class NoNetworkException extends ResponseThrowable {
    public NoNetworkException() {
        super(ErrorType.NO_NETWORK);
    }
}
