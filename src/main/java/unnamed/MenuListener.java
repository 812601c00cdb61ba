/*
 * Single-callback contract: true enables the menu, false disables it.
 */
package unnamed;

/**
 * Told through EventBus whether the menu may be used: only while the toolbar is in its normal
 * state.
 */
public interface MenuListener {
    void setEnabled(boolean enabled);
}
