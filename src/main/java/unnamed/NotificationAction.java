/*
 * Holds a notification action's icon, title, intent and options. The constructor builds it from a
 * resource id, title and PendingIntent with fixed defaults: enabled, generated replies allowed, no
 * remote inputs, semantic action 0 and no user interface shown.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    @Deprecated
    public int iconResId;
    public boolean enabled;
    public final boolean showsUserInterface;
    public IconCompat icon;
    public CharSequence title;
    public PendingIntent intent;
    public final Bundle extras;
    public final RemoteInput[] remoteInputs;
    public boolean allowGeneratedReplies;
    public final int semanticAction;

    public NotificationAction(int iconRes, String title, PendingIntent intent) {
        IconCompat icon;
        // A resource id of 0 means no icon, which also leaves iconResId at 0; any other id builds
        // an icon with a null context and an empty package name.
        if (iconRes == 0) {
            icon = null;
        } else {
            icon = IconCompat.createWithResource(null, "", iconRes);
        }
        Bundle extras = new Bundle();
        this.enabled = true;
        this.icon = icon;
        // iconResId is copied from the icon only when getType() returns 2, and otherwise stays 0.
        if (icon != null && icon.getType() == 2) {
            this.iconResId = icon.getResId();
        }
        this.title = CharSequenceUtil.toCharSequence(title);
        this.intent = intent;
        this.extras = extras;
        this.remoteInputs = null;
        this.allowGeneratedReplies = true;
        this.semanticAction = 0;
        this.enabled = true;
        this.showsUserInterface = false;
    }
}
