package unnamed;

/**
 * What a ScreenContainer hands the drawing of its states to.
 */
public interface ScreenDelegate {
}
