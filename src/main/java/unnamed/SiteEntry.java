/*
 * Value holder whose two strings are set once in the constructor and never change.
 */
package unnamed;

/**
 * One entry of the suggestion server's answer: a site's name and domain, or a search term with no
 * domain.
 */
public final class SiteEntry {
    public final String name;
    public final String domain;

    public SiteEntry(String name, String domain) {
        this.name = name;
        this.domain = domain;
    }
}
