/*
 * Holds the four strings of one search plan, each null until set; the retry bookkeeping comes from
 * RetryState.
 */
package unnamed;

/**
 * The scripts of a YouTube search ("search" plan of the instructions): the search url the query
 * is appended to, the url prefix of the result page, and the scripts that read and extend the
 * results.
 */
public class SearchPlan extends RetryState {
    public String searchUrl;
    public String resultUrl;
    public String dataJs;
    public String loadMoreJs;
}
