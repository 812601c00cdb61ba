/*
 * Callback that receives the settings key of a config entry.
 */
package unnamed;

/**
 * Takes a feature's entry of the cloud configuration when it arrives.
 */
public interface CloudConfigUpdater {
    void update(HomepageSettingsKey settingsKey);
}
