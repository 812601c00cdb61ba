/*
 * Holds one self-invoking JavaScript snippet and a helper that evaluates it in a BrowserWebView,
 * ignoring the return value. Results travel only through the page's readmode bridge object.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.readmode.BrowserWebView;

/**
 * Runs the read-mode extraction script in a loaded page. The script takes the page's title, the
 * text of the element holding the most paragraph text (as escaped paragraphs) and the link to the
 * next page, and hands them to the page's "readmode" interface as
 * onReadModeDataReady(title, contentHtml, nextPageUrl); the next URL is empty when there is none.
 */
public final class ReadModeScriptInjector {
    /**
     * Scores each body element, skipping script, style, nav, header, footer, aside, form, a, ul
     * and ol, by the trimmed length of its direct text nodes plus its direct p children; the first
     * highest wins. Its trimmed non-empty lines are escaped into p elements, so a<b becomes
     * <p>a&lt;b</p>. The next URL is a rel=next href, else the first anchor whose whole text
     * matches the label pattern case-insensitively. It is cleared unless it is http(s) and not the
     * current URL. The title prefers the first h1's non-empty text over document.title.
     */
    static final String SCRIPT = """
            (function() {
              if (!window.readmode || !document.body) return;
              function esc(s) {
                return s.replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
              }
              var best = null, bestLen = 0;
              var nodes = document.body.getElementsByTagName('*');
              for (var i = 0; i < nodes.length; i++) {
                var el = nodes[i], len = 0;
                if (/^(SCRIPT|STYLE|NAV|HEADER|FOOTER|ASIDE|FORM|A|UL|OL)$/.test(el.tagName)) continue;
                for (var c = el.firstChild; c; c = c.nextSibling) {
                  if (c.nodeType == 3) len += c.nodeValue.trim().length;
                  else if (c.nodeType == 1 && c.tagName == 'P') len += c.textContent.trim().length;
                }
                if (len > bestLen) { bestLen = len; best = el; }
              }
              var html = '';
              if (best) {
                var lines = (best.innerText || best.textContent).split(/\\n+/);
                for (var j = 0; j < lines.length; j++) {
                  var t = lines[j].trim();
                  if (t) html += '<p>' + esc(t) + '</p>';
                }
              }
              var next = '';
              var rel = document.querySelector('link[rel=next],a[rel=next]');
              if (rel) next = rel.href;
              var links = document.getElementsByTagName('a');
              for (var k = 0; !next && k < links.length; k++) {
                var text = links[k].textContent.trim();
                if (/^(next|next page|next chapter|\\u4e0b\\u4e00[\\u9875\\u7ae0\\u8282\\u7bc0]|[\\u00bb\\u203a])$/i.test(text)) {
                  next = links[k].href;
                }
              }
              if (!/^https?:/.test(next) || next == location.href) next = '';
              var h1 = document.querySelector('h1');
              var title = h1 && h1.textContent.trim() ? h1.textContent.trim() : document.title;
              window.readmode.onReadModeDataReady(title, html, next);
            })();
            """;

    public static void inject(BrowserWebView webView) {
        // A null view is skipped; evaluateJavascript runs asynchronously with no result callback.
        if (webView != null) {
            webView.evaluateJavascript(SCRIPT, null);
        }
    }
}
