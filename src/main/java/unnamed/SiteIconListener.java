/*
 * Single callback; an implementer receives the URL whose icon changed and reloads from it.
 */
package unnamed;

/**
 * Registered on the EventBus by a quick-link tile that shows a letter in place of its site's
 * icon; told when the icon of a site URL has changed, so the tile can load it again.
 */
public interface SiteIconListener {
    void onSiteIconChanged(String url);
}
