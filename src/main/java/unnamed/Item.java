package unnamed;

/**
 * One list of tabs (the normal or the incognito tabs of a window), as the toolbar and the tab
 * overview hold it. Its operations are those of TabModel.
 */
public interface Item extends TabModel {
}
