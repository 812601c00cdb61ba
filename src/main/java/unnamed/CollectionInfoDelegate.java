package unnamed;

import android.view.View;

public final class CollectionInfoDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeNodeInfo(View host, NodeInfoCompat info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.platformInfo);
        info.platformInfo.setCollectionInfo(null);
    }
}
