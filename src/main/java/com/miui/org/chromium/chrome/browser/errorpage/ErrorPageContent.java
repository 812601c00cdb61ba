/*
 * Plain mutable holder for an error page's description, suggestion block and which buttons appear.
 */
package com.miui.org.chromium.chrome.browser.errorpage;

// Content of error page.
public class ErrorPageContent {
    public String description;
    public boolean hasReloadButton;
    public boolean hasReportButton;
    public boolean hasSuggestions;
    public boolean initialized;
    public String suggestionTitle;
    public String suggestions;
    // Network error code, 0 until set.
    public int error = 0;
}
