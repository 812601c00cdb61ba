package unnamed;

/**
 * The checked source URL of a download, handed from the page to the download starter.
 */
public interface DownloadDataSource {
}
