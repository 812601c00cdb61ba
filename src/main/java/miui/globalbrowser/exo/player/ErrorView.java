/*
 * Player overlay that inflates the error layout into the overlay frame and wires the retry button
 * to a RetryClickListener. That listener reads the public listener field when the button is
 * clicked.
 */
package miui.globalbrowser.exo.player;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import miui.globalbrowser.exo.R;


public final class ErrorView extends PlayerOverlay {

    public ErrorViewListener listener;

    @Override
    public final View createContentView(FrameLayout layoutView) {
        View view = LayoutInflater.from(layoutView.getContext()).inflate(R.layout.layout_error, layoutView);
        ((TextView) view.findViewById(R.id.retry_btn)).setOnClickListener(new RetryClickListener(this));

        return view;
    }

    public ErrorView(FrameLayout rootLayout) {
        super(rootLayout);
    }

    public interface ErrorViewListener {

    }
}
