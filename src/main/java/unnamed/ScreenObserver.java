package unnamed;

/**
 * Something whose primary state (the tab overview) can show and hide, and whose Callbacks hear
 * of it.
 */
public interface ScreenObserver {
    /** Told how the primary state shows and hides. */
    interface Callback {
        /** It finished showing. */
        void onIdle();

        /** It finished hiding. */
        void onResume();

        /** It started hiding. */
        void onStateChanged();

        /** It started showing. */
        void onSetState();
    }
}
