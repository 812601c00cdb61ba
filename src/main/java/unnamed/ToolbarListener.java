/*
 * One callback per repaint, carrying the new background colour as an int.
 */
package unnamed;

/**
 * Event-bus listener for the top toolbar: told each time the toolbar paints a new background
 * colour.
 */
public interface ToolbarListener {
    void onToolbarColorChanged(int color);
}
