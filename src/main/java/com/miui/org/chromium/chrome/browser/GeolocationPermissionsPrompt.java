/*
 * Bottom-anchored panel that asks whether a web origin may use location. setContainer must come
 * first, because show adds the panel to that container. show also stores the origin and the
 * WebView callback and displays a shortened form of the origin. onFinishInflate gives the allow
 * and deny buttons listeners that hold this prompt. onPermissionChosen hides the panel and reports
 * the choice and the remember checkbox to the callback; on allow it also requests the system
 * location permissions. The panel consumes every touch.
 */
package com.miui.org.chromium.chrome.browser;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.AllowClickListener;
import unnamed.LocaleUtils;
import unnamed.PermissionRequester;
import unnamed.PermissionUtils;
import unnamed.PromptButtonListener;

public class GeolocationPermissionsPrompt extends RelativeLayout {

    public ViewGroup container;
    /**
     * True from show until hide.
     */
    public boolean showing;

    public TextView messageView;
    public Button allowButton;
    public Button denyButton;
    public CheckBox rememberCheckBox;

    public GeolocationPermissions.Callback callback;
    public String origin;

    /**
     * Hides first, then reads the checkbox, which hide does not change, and passes origin, choice
     * and remember flag to the callback; show must have set callback and origin.
     */
    public static void onPermissionChosen(GeolocationPermissionsPrompt prompt, boolean accept) {
        prompt.hide();
        boolean remember = prompt.rememberCheckBox.isChecked();
        prompt.callback.invoke(prompt.origin, accept, remember);
        if (accept) {
            // System permission is requested only on allow and only when the host activity
            // implements PermissionRequester; fine and coarse location are requested together.
            Activity activity = PermissionUtils.getActivity(prompt.getContext());
            if (activity instanceof PermissionRequester) {
                PermissionUtils.requestPermissions(activity, ((PermissionRequester) activity).getPermissionDelegate(), null, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            }
        }
    }

    private void setMessage(CharSequence origin) {
        String resourceString = getResources().getString(2131821077);
        // The resource string is a format pattern whose placeholder receives the shortened origin.
        messageView.setText(String.format(resourceString, origin));
    }

    public final void hide() {
        // Detaches from whatever parent holds it, so the next show adds it back to the container.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setVisibility(View.GONE);
        showing = false;
        if (getContext() instanceof ChromeActivity) {
            ChromeActivity activity = (ChromeActivity) getContext();
            // Also removes the activity's home container from its parent, when it has one.
            if (activity.homeContainer != null && activity.homeContainer.getParent() != null) {
                ((ViewGroup) activity.homeContainer.getParent()).removeView(activity.homeContainer);
            }
        }
    }

    public final void show(String origin, GeolocationPermissions.Callback callback) {
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        if (getParent() == null) {
            // Added only when not already attached, so showing twice does not add it twice.
            container.addView(this, params);
        }
        showing = true;

        this.origin = origin;
        this.callback = callback;

        Uri uri = Uri.parse(origin);
        String originConverted = uri.getScheme() + "://" + uri.getHost();
        int port = uri.getPort();
        if (port != -1) {
            originConverted = originConverted + ":" + port;
        }
        // Drop the "http://" prefix from plain-http origins.
        CharSequence originFinal = "http".equals(uri.getScheme())
                ? originConverted.substring(7) : originConverted;
        setMessage(originFinal);
        // Remember is ticked on every show, so the callback receives true for it unless the user
        // unticks it.
        rememberCheckBox.setChecked(true);
        setVisibility(View.VISIBLE);
    }

    @Override  // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        messageView = findViewById(2131296867);
        allowButton = findViewById(2131297124);
        denyButton = findViewById(2131296561);
        // Right-to-left locales get RTL text direction and their own button backgrounds.
        if (LocaleUtils.isRtl()) {
            messageView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            allowButton.setBackgroundResource(2131232109);
            denyButton.setBackgroundResource(2131232112);
        }
        rememberCheckBox = findViewById(2131297044);
        allowButton.setOnClickListener(new AllowClickListener(this));
        denyButton.setOnClickListener(new PromptButtonListener(this));
    }

    public GeolocationPermissionsPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch on the panel, so touches there never reach the views
        // beneath it.
        return true;
    }

    public interface ClickCallback {
        void onPromptClicked();
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setGeolocationClickCallback(GeolocationPermissionsPrompt.ClickCallback callback) {
    }
}
