/*
 * On every click, passes false to GeolocationPermissionsPrompt.onPermissionChosen for the prompt
 * this listener was built with.
 */
package unnamed;

import android.view.View;

import com.miui.org.chromium.chrome.browser.GeolocationPermissionsPrompt;

public final class PromptButtonListener implements View.OnClickListener {

    public final GeolocationPermissionsPrompt prompt;

    public PromptButtonListener(GeolocationPermissionsPrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public final void onClick(View v) {
        GeolocationPermissionsPrompt.onPermissionChosen(prompt, false);
    }
}
