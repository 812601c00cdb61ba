/*
 * Maps SilentSignInTask.Result ordinals to switch cases: ordinal 2 gives case 1, ordinal 3 gives
 * 2, and all others stay 0.
 */
package unnamed;

public final class ValueSwitchMap {
    public static final int[] switchMap = new int[SilentSignInTask.Result.ordinals.clone().length];

    static {
        try {
            switchMap[2] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }

        try {
            switchMap[3] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }


}
