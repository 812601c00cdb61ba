/*
 * A checked exception for a failed sync, carrying either its own message or the underlying cause.
 */
package com.miui.org.chromium.chrome.browser.bookmark.sync;

/**
 * A bookmark sync that did not complete: the server could not be reached or its answer was
 * refused or unreadable.
 */
public class SyncException extends Exception {
    public SyncException(String message) {
        super(message);
    }

    public SyncException(Throwable cause) {
        super(cause);
    }
}
