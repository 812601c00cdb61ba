/*
 * Carries a failure kind and a message, and every constructor ends in the three-argument one,
 * which sets both the Exception message and msg. When no message is given, the ErrorType's name is
 * used. Wrapping a ServerException marks SERVER_ERROR, keeps that exception's msg and stores the
 * code passed in, not the exception's own code.
 */
package miui.globalbrowser.common.retrofit.error;

import unnamed.ErrorType;

/**
 * A failed request or page load, with the kind of failure and a message for logs and reports.
 */
public class ResponseThrowable extends Exception {
    public ErrorType errorType;
    public String msg;
    /** The server's own error code, for a ServerException. */
    public int code;

    public ResponseThrowable(Throwable cause, ErrorType errorType) {
        this(cause, errorType, errorType.name());
    }

    public ResponseThrowable(Throwable cause, ErrorType errorType, String msg) {
        super(msg, cause);
        this.errorType = errorType;
        this.msg = msg;
    }

    public ResponseThrowable(ServerException cause, int code) {
        this(cause, ErrorType.SERVER_ERROR, cause.msg);
        this.code = code;
    }

    public ResponseThrowable(ErrorType errorType) {
        this(null, errorType);
    }
}
