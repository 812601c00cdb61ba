/*
 * Runnable that opens DefaultBrowserSettingActivity from the stored context and passes
 * showSystemSettings as the default_browser_show_system_settings extra. It then reports the same
 * context and flag to DefaultBrowserHelper.onSettingsOpened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserSettingActivity;

public final class OpenBrowserSettingsRunnable implements Runnable {
    public final Context context;
    public final boolean showSystemSettings;

    public OpenBrowserSettingsRunnable(Context context, boolean showSystemSettings) {
        this.context = context;
        this.showSystemSettings = showSystemSettings;
    }

    @Override
    public final void run() {
        Context context = this.context;
        boolean showSystemSettings = this.showSystemSettings;
        Intent intent = new Intent(context, DefaultBrowserSettingActivity.class);
        intent.putExtra("default_browser_show_system_settings", showSystemSettings);
        context.startActivity(intent);
        // Runs only if startActivity returned without throwing.
        DefaultBrowserHelper.onSettingsOpened(context, showSystemSettings);
    }
}
