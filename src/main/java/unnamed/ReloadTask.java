/*
 * Task that asks the quick-link provider to load its links, passing on the force flag given at
 * construction.
 */
package unnamed;

import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;

/**
 * Reloads the quick links of the provider on the TaskRunner thread; with force the config is read
 * again rather than the database.
 */
public final class ReloadTask implements Runnable {
    public final QuickLinkDataProvider provider;
    public final boolean force;

    public ReloadTask(QuickLinkDataProvider provider, boolean force) {
        this.provider = provider;
        this.force = force;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes the task; all the work and its threading rules belong
        // to the provider.
        provider.loadQuickLinks(force);
    }
}
