/*
 * Wraps a native ad-block engine handle. The constructor obtains the handle from the native side.
 * Rule loading, URL block checks and element-hiding lookups each run only while that handle is
 * positive, and each passes its arguments through a private one-line delegate. Empty or null
 * inputs short-circuit: parsing does nothing, the block check answers false, and the selector
 * lookup returns null, so callers must handle a null list.
 */
package com.miui.org.chromium.chrome.browser.adblock;

import android.text.TextUtils;

import java.util.List;

/**
 * Java front end to a native rule parser; every operation passes nativePointer back to the
 * library, which holds the parsed rules. The library's methods are served by AdblockRulesNative.
 */
public class AdblockRulesParser {

    /**
     * Zero until the constructor assigns it. A zero or negative value turns every public method
     * into a no-op, so it also serves as the initialised flag.
     */
    public long nativePointer = 0;

    public AdblockRulesParser() {
        nativePointer = nativeInit();
    }

    /**
     * The native call returns a boolean, but it is discarded here, so callers cannot tell whether
     * the rules were accepted.
     */
    public final void parseAdblockRules(String rules, String source) {
        if (nativePointer > 0) {
            if (!TextUtils.isEmpty(rules)) {
                if (!TextUtils.isEmpty(source)) {
                    nativeParseAdblockRules(this.nativePointer, rules, source);
                }
            }
        }
    }

    public final boolean shouldBlockUrl(String url, String baseUrl, String resourceType) {
        // 18 is the fallback code for any type not matched below. For example, "media" reaches the
        // default branch and is sent as 18.
        int ruletype = 18;
        if (nativePointer > 0) {
            if (!TextUtils.isEmpty(url)) {
                if (!TextUtils.isEmpty(baseUrl)) {
                    if (!TextUtils.isEmpty(resourceType)) {
                        long param1 = nativePointer;
                        // Resource type name to the rule type code expected by the native parser
                        switch (resourceType) {
                            case "script":
                                ruletype = 3;
                                break;
                            case "font":
                                ruletype = 5;
                                break;
                            case "image":
                                ruletype = 4;
                                break;
                            case "stylesheet":
                                ruletype = 2;
                                break;
                            case "subdocument":
                                ruletype = 1;
                                break;
                            case "xmlhttprequest":
                                ruletype = 13;
                                break;
                            // Matching is case-sensitive, so "Script" also falls through to 18.
                            default:
                                ruletype = 18;
                                break;
                        }
                        return nativeShouldBlockUrl(param1, url, baseUrl, ruletype);
                    }
                }
            }
        }
        // Reached when the handle is unset or any of the three strings is empty, so missing input
        // never blocks a request.
        return false;
    }

    public final List<String> getElemHideSelectors(String baseUrl) {
        if (nativePointer > 0) {
            if (!TextUtils.isEmpty(baseUrl)) {
                return nativeGetElemHideSelector(this.nativePointer, baseUrl);
            }
        }
        // Returns null rather than an empty list when the handle is unset or baseUrl is empty.
        return null;
    }

    private long nativeInit() {
        return AdblockRulesNative.nativeInit();
    }

    private List<String> nativeGetElemHideSelector(long nativePtr, String baseUrl) {
        return AdblockRulesNative.nativeGetElemHideSelector(nativePtr, baseUrl);
    }

    private boolean nativeParseAdblockRules(long nativePtr, String rules, String source) {
        return AdblockRulesNative.nativeParseAdblockRules(nativePtr, rules, source);
    }

    private boolean nativeShouldBlockUrl(long nativePtr, String url, String baseUrl, int ruleType) {
        return AdblockRulesNative.nativeShouldBlockUrl(nativePtr, url, baseUrl, ruleType);
    }
}
