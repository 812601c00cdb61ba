/*
 * Click handler for the prompt's Allow button; it hands the choice back to the prompt.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.GeolocationPermissionsPrompt;

/**
 * "Allow" in the geolocation prompt.
 */
public final class AllowClickListener implements View.OnClickListener {
    public final GeolocationPermissionsPrompt prompt;

    public AllowClickListener(GeolocationPermissionsPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        // true grants the permission; the static method takes the prompt whose request is being
        // answered.
        GeolocationPermissionsPrompt.onPermissionChosen(prompt, true);
    }
}
