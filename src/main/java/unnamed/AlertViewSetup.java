/*
 * Captures an AlertController and two views so that a later run() can pass the controller's t
 * field and both views, in that order, to the static AlertController.b.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertViewSetup implements Runnable {
    public final AlertController controller;
    public final View firstView;
    public final View secondView;

    @Override
    public final void run() {
        AlertController.b(this.controller.t, this.firstView, this.secondView);
    }

    public AlertViewSetup(AlertController controller, View view, View view2) {
        this.controller = controller;
        this.firstView = view;
        this.secondView = view2;
    }
}
