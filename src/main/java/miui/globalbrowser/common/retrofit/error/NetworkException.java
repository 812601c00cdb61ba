/*
 * Signals ErrorType.NETWORK_ERROR with no cause; through ResponseThrowable the message becomes the
 * enum constant's name.
 */
package miui.globalbrowser.common.retrofit.error;

import unnamed.ErrorType;

/**
 * The page failed to load from the network.
 */
public class NetworkException extends ResponseThrowable {
    public NetworkException() {
        super(ErrorType.NETWORK_ERROR);
    }
}
