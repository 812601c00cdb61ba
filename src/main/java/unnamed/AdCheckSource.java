/*
 * Builds the page-side ad check. The selectors for the URL are looked up and stored on the
 * helper's bridge, and a script that reads them back through that bridge is emitted. For each
 * subscription this is either one script followed by completion, or completion alone.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Looks up, off the main thread, the ad elements that the rules name for a page and hands them
 * to the page's adChecker bridge; emits the script that looks for them in the page, which reports
 * a find through adChecker.onAdDetected. Emits nothing when the rules name no element there.
 */
public final class AdCheckSource implements ObservableOnSubscribe<String> {
    public final AdCheckHelper helper;
    public final String url;
    /**
     * Written into the script so that a find reports the tab it came from.
     */
    public final int tabId;

    public AdCheckSource(AdCheckHelper helper, String url, int tabId) {
        this.helper = helper;
        this.url = url;
        this.tabId = tabId;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        // The parser lookup runs on the subscribing thread; null and an empty list both mean
        // nothing to check.
        List<String> selectors = AdRuleManager.getInstance().parser.getElemHideSelectors(url);
        if (selectors != null && !selectors.isEmpty()) {
            // The bridge must hold the selectors before the script runs, because the script reads
            // them back from it. The bridge keeps one list, so a later check replaces this one.
            helper.jsBridge.elemhideSelectors = new JSONArray(selectors).toString();
            // JSONObject.quote makes the URL a quoted, escaped JS string. The loop stops at the
            // first selector that matches, so one run reports at most once. The try block swallows
            // errors, such as a selector that querySelector rejects.
            emitter.onNext("(function(){try{var s=JSON.parse(window.adChecker.getElemhideSelectors());"
                    + "for(var i=0;i<s.length;i++){if(document.querySelector(s[i])){"
                    + "window.adChecker.onAdDetected(" + JSONObject.quote(url) + "," + tabId + ");return;}}"
                    + "}catch(e){}})();");
        }
        // Completion always follows, so with no selectors the observable ends without a value.
        emitter.onComplete();
    }
}
