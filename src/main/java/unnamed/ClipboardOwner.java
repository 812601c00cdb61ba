package unnamed;

/**
 * The tab side of a page's context menu (ClipboardHelper: open a link in a tab, copy text).
 */
public interface ClipboardOwner {
}
