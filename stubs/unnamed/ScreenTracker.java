package unnamed;

/**
 * Stands in for the measurement library's screen tracker: the screen shown now and the last one
 * shown, as the runtime records them.
 */
public final class ScreenTracker {
    public volatile Screen current;
    public volatile Screen last;

    /** The current screen; when there is none and orLast is set, the last one shown. */
    public Screen getCurrentScreen(boolean orLast) {
        Screen screen = current;
        if (screen == null && orLast) {
            return last;
        }
        return screen;
    }

    /** A screen: its name, class name and id. */
    public static final class Screen {
        public final String name;
        public final String className;
        public final long id;

        public Screen(String name, String className, long id) {
            this.name = name;
            this.className = className;
            this.id = id;
        }
    }
}
