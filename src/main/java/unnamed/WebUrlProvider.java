/*
 * A single getter for the URL a web view currently shows.
 */
package unnamed;

/**
 * Tells the URL of the page a web view currently shows.
 */
public interface WebUrlProvider {
    String getUrl();
}
