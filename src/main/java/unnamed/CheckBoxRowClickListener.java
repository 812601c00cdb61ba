/*
 * Makes a whole dialog row act as its checkbox: any tap on the row inverts the checked state of
 * the checkbox given at construction.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

/** A tap anywhere on a dialog row flips the row's checkbox. */
public final class CheckBoxRowClickListener implements View.OnClickListener {
    public final CheckBox checkBox;

    public CheckBoxRowClickListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View row) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
