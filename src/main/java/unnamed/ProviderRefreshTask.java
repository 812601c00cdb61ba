/*
 * A Runnable that asks a QuickLinkDataProvider to remove hidden sites using the list it was given.
 * The list is held by reference, so changes made to it before run are seen.
 */
package unnamed;

import java.util.ArrayList;

import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;

public final class ProviderRefreshTask implements Runnable {
    public final ArrayList items;

    public final QuickLinkDataProvider provider;

    public ProviderRefreshTask(QuickLinkDataProvider quickLinkDataProvider, ArrayList arrayList) {
        this.provider = quickLinkDataProvider;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        this.provider.removeHiddenSites(this.items);
    }
}
