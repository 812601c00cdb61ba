package unnamed;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the web info-flow page; with one set, the web view shows the page's script
 * dialogs and reports its titles and progress as usual.
 */
public class InfoFlowChromeClient extends WebChromeClient {
}
