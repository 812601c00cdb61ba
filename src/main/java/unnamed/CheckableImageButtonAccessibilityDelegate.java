/*
 * Mirrors a CheckableImageButton's checkable flag and checked state into accessibility node info
 * and events, so accessibility services read the button as a toggle with its current state.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

public final class CheckableImageButtonAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final CheckableImageButton button;

    public CheckableImageButtonAccessibilityDelegate(CheckableImageButton checkableButton) {
        this.button = checkableButton;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // The wrapped original delegate fills the default node fields first; the checkable and
        // checked values set after it override whatever it set.
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(view, info.unwrap());
        CheckableImageButton checkableButton = this.button;
        info.unwrap().setCheckable(checkableButton.checkable);
        checkableButton = this.button;
        // Both values are read from the button on every call, so the node reports the state at
        // that moment.
        info.unwrap().setChecked(checkableButton.isChecked());
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
        CheckableImageButton checkableButton = this.button;
        event.setChecked(checkableButton.isChecked());
    }
}
