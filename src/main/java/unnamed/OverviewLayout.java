package unnamed;

/**
 * A layout that shows an overview of the window's tabs over the page; ContentManager counts the
 * overview as showing while one is the shown layout.
 */
public abstract class OverviewLayout extends ActiveLayout {
}
