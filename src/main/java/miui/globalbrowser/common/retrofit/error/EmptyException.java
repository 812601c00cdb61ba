/*
 * Signals ErrorType.EMPTY_ERROR with no cause; through ResponseThrowable the message becomes the
 * enum constant's name.
 */
package miui.globalbrowser.common.retrofit.error;

import unnamed.ErrorType;

/**
 * The page or request gave no items.
 */
public class EmptyException extends ResponseThrowable {
    public EmptyException() {
        super(ErrorType.EMPTY_ERROR);
    }
}
