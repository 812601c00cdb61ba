/*
 * A single callback with no arguments, so listeners learn only that a tap happened, not which
 * link.
 */
package unnamed;

/**
 * ListenerRegistry interface of whoever wants to know that a quick link of the omnibox was tapped.
 */
public interface QuickLinkClickCallback {
    void onQuickLinkClicked();
}
