/*
 * Reads the "measurement.client.reject_blank_user_id" boolean flag, default true, from a
 * PreferenceFactory built on UriProvider.
 */
package unnamed;

public final class BlankUserIdFlag implements FlagSource {
    public static final BooleanFlag REJECT_BLANK_USER_ID;

    @Override
    public final boolean get() {
        return (Boolean) REJECT_BLANK_USER_ID.get();
    }

    static {
        REJECT_BLANK_USER_ID = new PreferenceFactory(UriProvider.get())
                .booleanPreference("measurement.client.reject_blank_user_id", true);
    }
}
