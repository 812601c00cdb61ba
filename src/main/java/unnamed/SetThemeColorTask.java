/*
 * Runnable that passes its stored theme color string to the ThemeColorListener found in
 * ServiceRegistry when it runs.
 */
package unnamed;

public final class SetThemeColorTask implements Runnable {
    public final String themeColor;

    public SetThemeColorTask(String themeColor) {
        this.themeColor = themeColor;
    }

    @Override
    public final void run() {
        ServiceRegistry.get(ThemeColorListener.class).onThemeColorChanged(themeColor);
    }
}
