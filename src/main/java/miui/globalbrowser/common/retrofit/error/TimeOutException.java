/*
 * Signals ErrorType.SOCKET_TIMEOUT with no cause; through ResponseThrowable the message becomes
 * the enum constant's name.
 */
package miui.globalbrowser.common.retrofit.error;

import unnamed.ErrorType;

/**
 * The load did not finish in time.
 */
public class TimeOutException extends ResponseThrowable {
    public TimeOutException() {
        super(ErrorType.SOCKET_TIMEOUT);
    }
}
