/*
 * Signals ErrorType.PARSE_ERROR with no cause; through ResponseThrowable the message becomes the
 * enum constant's name.
 */
package miui.globalbrowser.common.retrofit.error;

import unnamed.ErrorType;

/**
 * The page or response could not be parsed.
 */
public class ParseException extends ResponseThrowable {
    public ParseException() {
        super(ErrorType.PARSE_ERROR);
    }
}
