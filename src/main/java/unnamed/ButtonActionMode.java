package unnamed;

/**
 * An action mode with text buttons (android.R.id.button1, button2, ...) beside its menu; a tap on
 * a button reaches the callback as a tap on the menu item of that id.
 */
public interface ButtonActionMode {
    /** Shows the button with the given id and text, or changes the text of one shown. */
    void setButton(int id, int textRes);
}
