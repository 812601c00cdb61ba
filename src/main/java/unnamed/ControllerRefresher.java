/*
 * Runnable that shows the given PlayView's player controller, but only when that player view has
 * controller use enabled.
 */
package unnamed;

import miui.globalbrowser.exo.player.PlayView;

public final class ControllerRefresher implements Runnable {
    public final PlayView playView;

    public ControllerRefresher(PlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void run() {
        if (this.playView.playerView.getUseController()) {
            this.playView.playerView.showController();
        }
    }
}
