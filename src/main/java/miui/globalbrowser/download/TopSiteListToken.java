/*
 * A Gson type token that lets fromJson build a list of top-site entries.
 */
package miui.globalbrowser.download;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class TopSiteListToken extends TypeToken<List<DownloadTopSiteView.DownloadTopSiteInfo>> {
}
