/*
 * Combines the user's setting with the parser's state. Callers get a fresh answer on every call,
 * because nothing is cached.
 */
package unnamed;

/**
 * Whether ad blocking is at work: switched on in the settings and its rule parser ready.
 */
public final class AdblockController {
    public static volatile AdblockController instance;

    public static AdblockController getInstance() {
        if (instance == null) {
            synchronized (AdblockController.class) {
                if (instance == null) {
                    instance = new AdblockController();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        // The setting is read first. The parser then counts as ready only while its nativePointer
        // is positive, so blocking stays off until the rules are loaded, even if the user switched
        // it on.
        return PrefsHolder.Holder.INSTANCE.isAdblockEnabled() && AdRuleManager.getInstance().parser.nativePointer > 0;
    }
}
