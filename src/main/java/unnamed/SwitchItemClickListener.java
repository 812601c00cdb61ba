/*
 * A click handler for a whole settings row, so tapping anywhere on the row acts like tapping its
 * switch.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * A tap on a settings row turns its switch and tells the row's listener the new state.
 */
public final class SwitchItemClickListener implements View.OnClickListener {
    public final Switch switchView;
    public final CompoundButton.OnCheckedChangeListener listener;

    public SwitchItemClickListener(Switch switchView, CompoundButton.OnCheckedChangeListener listener) {
        this.switchView = switchView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Toggling first means isChecked() already reports the new state. The row listener is then
        // called directly, with the switch passed as the button.
        switchView.toggle();
        listener.onCheckedChanged(switchView, switchView.isChecked());
    }
}
