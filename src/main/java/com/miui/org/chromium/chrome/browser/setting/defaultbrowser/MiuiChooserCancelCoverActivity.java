/*
 * Holds one static integer shared across the process, starting at 0.
 */
package com.miui.org.chromium.chrome.browser.setting.defaultbrowser;

/**
 * State of the cover put behind the system chooser on the vendor's system: 0 while no cover is
 * shown. Closing the chooser guide asks the cover to close with ACTION_CLOSE_CANCEL_SELF.
 */
public final class MiuiChooserCancelCoverActivity {
    public static int coverState;
}
