package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableImageButtonAccessibilityDelegate extends AccessibilityDelegateBase {

    public final CheckableImageButton button;

    public CheckableImageButtonAccessibilityDelegate(CheckableImageButton checkableButton) {
        this.button = checkableButton;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        // Fills in the base node info first, then overrides the checkable and checked flags with
        // the button's own state.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
        CheckableImageButton checkableButton = this.button;
        info.nodeInfo.setCheckable(checkableButton.checkable);
        checkableButton = this.button;
        info.nodeInfo.setChecked(checkableButton.isChecked());
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        // Sets the checked flag on the event so accessibility services announce the toggle state.
        super.onInitializeAccessibilityEvent(view, event);
        CheckableImageButton checkableButton = this.button;
        event.setChecked(checkableButton.isChecked());
    }
}
