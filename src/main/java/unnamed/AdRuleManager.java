/*
 * Provides the one rule parser that both loading the rules and checking pages go through.
 * Everything that reaches the rules shares that one parser.
 */
package unnamed;

import com.miui.org.chromium.chrome.browser.adblock.AdblockRulesParser;

/**
 * Holds the ad-block rules that pages are matched against. Rule lists are handed to its parser
 * (AdblockRulesParser.parseAdblockRules); web views ask the same parser which requests to block
 * and which page elements to hide.
 */
public final class AdRuleManager {
    /**
     * volatile so that, under the double-checked locking below, a thread that sees the field set
     * also sees the fully built object.
     */
    public static volatile AdRuleManager instance;
    /**
     * Made together with the manager, so there is one parser per process for as long as the
     * manager lives.
     */
    public final AdblockRulesParser parser = new AdblockRulesParser();

    public static AdRuleManager getInstance() {
        if (instance == null) {
            // The lock is taken only while the field is still null; the second check stops two
            // threads that both saw null from creating two managers.
            synchronized (AdRuleManager.class) {
                if (instance == null) {
                    instance = new AdRuleManager();
                }
            }
        }
        return instance;
    }
}
