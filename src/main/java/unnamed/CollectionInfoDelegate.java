/*
 * Lets the default delegate fill in a view's accessibility node, then removes the node's
 * collection info so that services do not treat the view as a list or grid.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionInfoDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
        // Runs after the default fill, because the default call could set the collection info
        // again.
        info.unwrap().setCollectionInfo(null);
    }
}
