package unnamed;

import java.util.Arrays;

/**
 * Stands in for the private parameter-check helpers of Kotlin's Intrinsics (the message of a
 * failed non-null parameter check and the trimming of its stack trace), used by the copy of that
 * check in CollectionUtils.
 */
public final class ParamChecks {
    private ParamChecks() {
    }

    /** Names the method that called the check (two frames up) and its parameter. */
    public static String createParameterNullMessage(String paramName) {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "."
                + caller.getMethodName() + ", parameter " + paramName;
    }

    /** Drops the frames up to and including the last one of classNameToDrop. */
    public static <T extends Throwable> T sanitizeStackTrace(String classNameToDrop, T throwable) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (classNameToDrop.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }
}
