/*
 * Item-selected listener for a ListPopupWindow's list. When a real item gets selected, it makes
 * the drop-down list stop hiding its selection; clearing the selection changes nothing.
 */
package miui.support.internal.widget;

import android.view.View;
import android.widget.AdapterView;

public final class PopupItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ListPopupWindow popupWindow;
    
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // -1 is AdapterView.INVALID_POSITION, so the flag is reset only for an actual item.
        if (position != -1) {
            ListPopupWindow.DropDownListView dropDownList = this.popupWindow.dropDownList;
            if (dropDownList != null) {
                dropDownList.listSelectionHidden = false;
            }
        }
    }
    
    public PopupItemSelectedListener(ListPopupWindow popupWindowWrapper) {
        this.popupWindow = popupWindowWrapper;
    }
    
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
