/*
 * Base for notification styles: subclasses apply themselves to a builder accessor and name a
 * template, and addCompatExtras records that name in a bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public abstract class NotificationStyle {
    public NotificationCompat.Builder builder;

    public abstract void apply(NotificationBuilderWithBuilderAccessor accessor);

    public abstract String getTemplateName();

    public void addCompatExtras(Bundle bundle) {
        String templateName = getTemplateName();
        // A null template name leaves the bundle untouched, so no compat template key is written.
        if (templateName != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }
}
