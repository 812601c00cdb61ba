/*
 * Static helpers, most of which translate integer behavior codes 1 to 7 to and from their names
 * and answer yes/no questions about each code. behaviorName and parseLoginBehavior are inverses
 * over that range, so a name parsed by one and formatted by the other round-trips. The boolean
 * predicates use the same numbering and raise NullPointerException through throw null for any code
 * outside it. The remaining helpers parse action types, name statuses, check arguments and fill
 * maps.
 */
package unnamed;

import java.util.HashMap;

public final class CollectionUtils {

    /**
     * The iterator is created as an inner instance of other, so it is bound to other's state.
     */
    public static ObservableList.ObservableListIterator createInner(
            ObservableList thisObs, ObservableList other) {
        return other.new ObservableListIterator();
    }

    /**
     * Throws only when value is 0; any nonzero value passes, negatives included. The message is
     * built from errorMessage by ParamChecks, and the exception's stack trace goes through
     * ParamChecks.sanitizeStackTrace with ParamChecks' class name before the throw.
     */
    public static void checkArgument(int value, String errorMessage) {
        if (value == 0) {
            IllegalArgumentException iae =
                    new IllegalArgumentException(ParamChecks.createParameterNullMessage(errorMessage));
            String className = ParamChecks.class.getName();
            ParamChecks.sanitizeStackTrace(className, iae);
            throw iae;
        }
    }

    /**
     * Stores the four pairs in argument order, boxing each int to Integer. A repeated key keeps
     * the later value; for example, key0 equal to key2 leaves value2 in the map.
     */
    public static void putAllFlags(int value0, HashMap flags, String key0, int value1, String key1,
            int value2, String key2, int value3, String key3) {
        flags.put(key0, value0);
        flags.put(key1, value1);
        flags.put(key2, value2);
        flags.put(key3, value3);
    }

    /**
     * True for codes 1, 4 and 6; false for 2, 3, 5 and 7. Example: 3 returns false at the early
     * check, before 2 and 5 are tested.
     */
    public static boolean supportsNativeAuth(int behavior) {
        boolean condResult = (behavior == 1)
                || (behavior == 4)
                || (behavior == 6);
        if (condResult) {
            return true;
        }

        boolean cond2Result = false;
        if (behavior == 3) {
            return cond2Result;
        }
        cond2Result |= (behavior == 2);
        cond2Result |= (behavior == 5);
        if (cond2Result) {
            return false;
        }
        if (behavior == 7) {
            return false;
        }
        // Reached for any code outside 1 to 7; throw null raises a NullPointerException.
        throw null;
    }

    /**
     * True only for code 7 ("DEVICE_AUTH" in behaviorName); codes 1 to 6 return false and any
     * other code throws NullPointerException.
     */
    public static boolean isDeviceAuthOnly(int behavior) {
        boolean condResult = (behavior == 1)
                || (behavior == 2);

        boolean cond2Result = false;
        if (condResult) {
            return cond2Result;
        }
        cond2Result |= (behavior == 3);
        if (cond2Result) {
            return false;
        }
        cond2Result |= (behavior == 4);
        if (cond2Result) {
            return false;
        }
        cond2Result |= (behavior == 5);
        if (cond2Result) {
            return false;
        }
        cond2Result |= (behavior == 6);
        if (cond2Result) {
            return false;
        }
        if (behavior == 7) {
            return true;
        }
        throw null;
    }

    /**
     * cond stays false, so codes 1 and 2 return true, 3 to 5 return false, 6 returns true and 7
     * returns false; other codes throw NullPointerException.
     */
    public static boolean supportsWebAuth(int behavior) {
        boolean cond = false;
        boolean condResult = (behavior == 1)
                || (behavior == 2);

        boolean cond2Result = false;
        if (condResult) {
            return !cond;
        }
        cond2Result |= (behavior == 3);
        if (cond2Result) {
            return cond;
        }
        cond2Result |= (behavior == 4);
        if (cond2Result) {
            return cond;
        }
        cond2Result |= (behavior == 5);
        if (cond2Result) {
            return cond;
        }
        if (behavior == 6) {
            return true;
        }
        if (behavior == 7) {
            return false;
        }
        throw null;
    }

    /**
     * True only for codes 1 and 2; codes 3 to 7 return false and any other code throws
     * NullPointerException.
     */
    public static boolean supportsNativeOnly(int behavior) {
        boolean condResult = (behavior == 1)
                || (behavior == 2);

        boolean cond2Result = false;
        if (condResult) {
            return true;
        }
        cond2Result |= (behavior == 3);
        if (cond2Result) {
            return false;
        }
        cond2Result |= (behavior == 4);
        if (cond2Result) {
            return false;
        }
        cond2Result |= (behavior == 5);
        if (cond2Result) {
            return false;
        }
        if ((behavior == 6)
                || (behavior == 7)) {
            return false;
        }
        throw null;
    }

    /**
     * True for codes 1, 2, 3 and 6. Codes 4, 5 and 7 return cond7, which stays false.
     */
    public static boolean supportsDialogLogin(int behavior) {
        boolean condResult = (behavior == 1)
                || (behavior == 2)
                || (behavior == 3)
                || (behavior == 6);

        boolean cond7 = false;
        if (condResult) {
            return true;
        }

        // Any code outside 1 to 7 reaches this point and throws NullPointerException.
        if (behavior != 4 && behavior != 5 && behavior != 7) {
            throw null;
        }

        return cond7;
    }

    /**
     * True for 1, 4, 5 and 6; false for 2, 3 and 7; other codes throw NullPointerException.
     * Example: 5 gets past the 2/3 check and the 4 check, then matches and returns true.
     */
    public static boolean supportsFallback(int behavior) {
        boolean condResult = (behavior == 1);

        boolean cond2Result = false;
        if (condResult) {
            return true;
        }
        cond2Result |= (behavior == 2);
        cond2Result |= (behavior == 3);
        if (cond2Result) {
            return false;
        }
        cond2Result |= (behavior == 4);
        if (cond2Result) {
            return true;
        }
        cond2Result |= (behavior == 5);
        if (cond2Result) {
            return true;
        }
        if (behavior == 6) {
            return true;
        }
        if (behavior == 7) {
            return false;
        }
        throw null;
    }

    /**
     * Maps only codes 1 and 2, each to itself; codes 3 to 7 and every other value throw
     * NullPointerException.
     */
    public static int toOrdinalCode(int behavior) {
        boolean condResult = (behavior == 1);

        boolean cond2Result = false;
        if (condResult) {
            return 1;
        }
        cond2Result |= (behavior == 2);
        if (cond2Result) {
            return 2;
        }
        throw null;
    }

    /**
     * Inverse of parseLoginBehavior: "WEB_ONLY" parses to 4, and 4 formats back to "WEB_ONLY".
     * Codes outside 1 to 7 throw NullPointerException.
     */
    public static String behaviorName(int behavior) {
        boolean condResult = (behavior == 1);

        boolean cond2Result = false;
        if (condResult) {
            return "NATIVE_WITH_FALLBACK";
        }
        cond2Result |= (behavior == 2);
        if (cond2Result) {
            return "NATIVE_ONLY";
        }
        cond2Result |= (behavior == 3);
        if (cond2Result) {
            return "KATANA_ONLY";
        }
        cond2Result |= (behavior == 4);
        if (cond2Result) {
            return "WEB_ONLY";
        }
        cond2Result |= (behavior == 5);
        if (cond2Result) {
            return "WEB_VIEW_ONLY";
        }
        cond2Result |= (behavior == 6);
        if (cond2Result) {
            return "DIALOG_ONLY";
        }
        if (behavior == 7) {
            return "DEVICE_AUTH";
        }
        throw null;
    }

    public static String statusName(int status) {
        boolean condResult = status == 1;

        boolean cond2Result = false;
        if (condResult) {
            return "OK";
        }
        cond2Result |= status == 2;
        if (cond2Result) {
            return "BAD_CONFIG";
        }
        // Any status other than 1 or 2 yields the four-letter text "null", not a null reference.
        return "null";
    }

    /**
     * Matching is exact and case-sensitive, so "click" or " CLICK" falls through to the
     * IllegalArgumentException.
     */
    public static int parseActionType(String type) {
        boolean condResult = type == null;
        if (condResult) {
            throw new NullPointerException("Name is null");
        }

        condResult = type.equals("CLICK");
        if (condResult) {
            return 1;
        }
        condResult = type.equals("SELECTED");
        if (condResult) {
            return 2;
        }
        condResult = type.equals("TEXT_CHANGED");
        if (condResult) {
            return 3;
        }
        // The message is a fixed prefix followed by the unrecognized name.
        throw new IllegalArgumentException(
                "No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.".concat(
                        type));
    }

    /**
     * Names map to codes 1 to 7 in the order tested. The match is exact and case-sensitive: null
     * throws NullPointerException and any unknown string throws IllegalArgumentException.
     */
    public static int parseLoginBehavior(String type) {
        boolean condResult = type == null;
        if (condResult) {
            throw new NullPointerException("Name is null");
        }

        condResult = type.equals("NATIVE_WITH_FALLBACK");
        if (condResult) {
            return 1;
        }
        condResult = type.equals("NATIVE_ONLY");
        if (condResult) {
            return 2;
        }
        condResult = type.equals("KATANA_ONLY");
        if (condResult) {
            return 3;
        }
        condResult = type.equals("WEB_ONLY");
        if (condResult) {
            return 4;
        }
        condResult = type.equals("WEB_VIEW_ONLY");
        if (condResult) {
            return 5;
        }
        condResult = type.equals("DIALOG_ONLY");
        if (condResult) {
            return 6;
        }
        condResult = type.equals("DEVICE_AUTH");
        if (condResult) {
            return 7;
        }
        throw new IllegalArgumentException(
                "No enum constant com.facebook.login.LoginBehavior.".concat(type));
    }
}
