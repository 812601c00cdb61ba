package miui.support.internal.widget;

/**
 * Stand-in for the support library's list pop-up (a fork of appcompat's ListPopupWindow, whose
 * drop-down list is not public): only the drop-down list that PopupItemSelectedListener reads.
 */
public class ListPopupWindow {
    /** The pop-up's list; null while the pop-up is not shown. */
    public DropDownListView dropDownList;

    /** The pop-up's list view; listSelectionHidden hides its selector. */
    public static class DropDownListView {
        public boolean listSelectionHidden;
    }
}
