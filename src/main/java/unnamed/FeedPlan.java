/*
 * Plain holder of five script strings, one for each scraping step, plus whatever RetryState adds;
 * nothing here runs the scripts.
 */
package unnamed;

/**
 * The scripts that scrape a YouTube feed page ("list" plan of the instructions): read the items,
 * load more, tell whether the user has subscriptions, and read the account's avatar and name.
 */
public class FeedPlan extends RetryState {
    public String dataJs;
    public String loadMoreJs;
    public String hasSubscribeJs;
    public String avatarJs;
    public String nameJs;
}
