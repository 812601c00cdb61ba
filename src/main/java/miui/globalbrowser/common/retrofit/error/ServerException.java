/*
 * Unchecked error that carries the server's code and message; msg repeats the exception message so
 * ResponseThrowable can read it as a field.
 */
package miui.globalbrowser.common.retrofit.error;

/**
 * An error answer from the server: its code and message.
 */
public class ServerException extends RuntimeException {
    public int code;
    public String msg;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
