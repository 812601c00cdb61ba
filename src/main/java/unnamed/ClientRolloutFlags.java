/*
 * Reports rollout as enabled according to a boolean preference flag whose default is true; prepare
 * has nothing to do.
 */
package unnamed;

public final class ClientRolloutFlags implements RolloutFlags {

    public static final BooleanFlag rolloutEnabledFlag = (new PreferenceFactory(UriProvider.get()))
            .booleanPreference("measurement.client.firebase_feature_rollout.v1.enable", true);

    @Override
    public final void prepare() {
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) rolloutEnabledFlag.get();
    }
}
