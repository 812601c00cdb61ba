/*
 * Carries one script string alongside the retry state it inherits.
 */
package unnamed;

/**
 * The script that reads a channel's video list and owner info from its page ("playlist" plan of
 * the instructions).
 */
public class YtbPageData extends RetryState {
    public String script;
}
