package miui.globalbrowser.download;

import java.util.List;

import unnamed.GenericTypeHolder;

/**
 * Holds the generic list type so the JSON codec can build typed top-site entries.
 */
public final class TopSiteListToken extends GenericTypeHolder<List<DownloadTopSiteView.DownloadTopSiteInfo>> {
}
