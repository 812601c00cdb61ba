/*
 * Runnable that closes the folder view held by the given delete listener when it runs.
 */
package unnamed;

import miui.globalbrowser.homepage.view.FolderDeleteListener;

/**
 * Posted after an item is deleted from an open folder that is left with one item: a folder of one
 * item shows as a plain site tile, so the folder view closes.
 */
public final class FolderCollapseTask implements Runnable {
    public final FolderDeleteListener listener;

    public FolderCollapseTask(FolderDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // folderView is read when the task runs, not when it is created, so it must still be set
        // by then.
        listener.folderView.closeFolder();
    }
}
