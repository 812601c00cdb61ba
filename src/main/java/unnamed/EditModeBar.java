package unnamed;

/**
 * The two text buttons of an edit mode's bar (android.R.id.button1 and android.R.id.button2).
 */
public interface EditModeBar {
    void setButton(int buttonId, int textRes);
}
