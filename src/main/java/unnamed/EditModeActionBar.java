/*
 * Runs one edit mode at a time over the action bar. startEditMode ends the running mode, lets the
 * callback fill a new mode's menu, then shows the context view and the split bar, keeping the mode
 * in editMode. The mode rebuilds the split bar's buttons from its menu whenever that menu changes,
 * and sends every click, of a menu item or a bar button, to its callback. Finishing hides both
 * views and clears the split bar.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import miui.support.internal.widget.ActionBarContainer;
import miui.support.internal.widget.ActionBarContextView;

/**
 * Action bar that can run an edit mode: contextView covers the bar with the mode's title and two
 * buttons, and the split bar at the bottom of the screen shows the mode's menu items.
 */
public class EditModeActionBar extends BaseActionBar {
    public final ActionBarContextView contextView;
    public final ActionBarContainer splitView;
    public EditModeImpl editMode;

    public EditModeActionBar(Context context, ActionBarContextView contextView, ActionBarContainer splitView) {
        super(context);
        this.contextView = contextView;
        this.splitView = splitView;
        // The context view gets the same split bar this action bar draws the menu in.
        contextView.splitView = splitView;
    }

    /** Starts a mode, ending the running one; null when the callback refuses it. */
    public final EditActionMode startEditMode(EditActionMode.Callback callback) {
        if (editMode != null) {
            // Finishing first runs the old callback's onDestroyActionMode before the new
            // callback's onCreateActionMode, and leaves editMode null.
            editMode.finish();
        }
        EditModeImpl mode = new EditModeImpl(callback);
        if (!callback.onCreateActionMode(mode, mode.menu)) {
            // A refused mode is never stored, and the bars are not made visible for it.
            return null;
        }
        callback.onPrepareActionMode(mode, mode.menu);
        // From here on, menu changes redraw the split bar, because onItemsChanged does so only for
        // the mode held in editMode.
        editMode = mode;
        mode.showMenu();
        contextView.setVisibility(View.VISIBLE);
        splitView.setVisibility(View.VISIBLE);
        return mode;
    }

    public final class EditModeImpl extends EditActionMode implements ButtonActionMode {
        public final EditModeActionBar actionBar = EditModeActionBar.this;
        public final EditActionMode.Callback callback;
        public final MenuBuilder menu;
        /** Items standing for the two bar buttons. */
        public final MenuBuilder buttons;
        public boolean finished;

        public EditModeImpl(EditActionMode.Callback callback) {
            this.callback = callback;
            this.menu = new MenuBuilder(context) {
                @Override
                public void onItemsChanged(boolean structureChanged) {
                    super.onItemsChanged(structureChanged);
                    // Only the current mode redraws, so a finished or replaced mode whose menu
                    // still changes cannot overwrite the split bar of the mode on screen.
                    if (editMode == EditModeImpl.this) {
                        showMenu();
                    }
                }
            };
            this.buttons = new MenuBuilder(context);
            // Each bar button is tied to its own item, so the callback tells the two buttons apart
            // by item id.
            bindButton(buttons.add(0, android.R.id.button1, 0, ""), contextView.button1);
            bindButton(buttons.add(0, android.R.id.button2, 0, ""), contextView.button2);
        }

        private void bindButton(final MenuItem item, View view) {
            // This replaces any listener an earlier mode set on the same view, so the bar buttons
            // always reach the callback of the mode created last.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onActionItemClicked(EditModeImpl.this, item);
                }
            });
        }

        @Override
        public final void setButton(int buttonId, int textRes) {
            // The label is read from the string resource textRes and handed to the context view
            // for the button with that id.
            contextView.setButton(buttonId, context.getText(textRes));
        }

        /** One button per visible menu item in the split bar, enabled as its item. */
        public final void showMenu() {
            // The whole row is rebuilt on every call and replaces all of the split bar's children.
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem item = menu.getItem(i);
                if (!item.isVisible()) {
                    continue;
                }
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
                button.setEnabled(item.isEnabled());
                // A disabled item is drawn at 30% opacity and, being disabled, takes no taps.
                button.setAlpha(item.isEnabled() ? 1f : 0.3f);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onActionItemClicked(EditModeImpl.this, item);
                    }
                });
                // Width 0 with weight 1 shares the row evenly: if three of four items are visible,
                // there are three buttons, each a third of the width.
                row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            splitView.removeAllViews();
            splitView.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public final void finish() {
            // The flag makes any second call a no-op, whether it comes from the callback or from
            // startEditMode.
            if (finished) {
                return;
            }
            finished = true;
            // This check means finishing a mode that was already replaced leaves the newer current
            // mode in place.
            if (editMode == this) {
                editMode = null;
            }
            callback.onDestroyActionMode(this);
            contextView.setVisibility(View.GONE);
            splitView.setVisibility(View.GONE);
            splitView.removeAllViews();
        }
    }
}
