/*
 * Declares the toolbar operations a window decor relies on: showing, hiding and querying the
 * overflow menu, collapsing an expanded action view, and setting the window callback, title and
 * progress.
 */
package unnamed;

import android.view.Window;

import androidx.appcompat.app.AppCompatDelegateImpl;

public interface DecorToolbar {
    boolean canShowOverflowMenu();

    void dismissPopupMenus();

    boolean isOverflowMenuShowing();

    boolean hideOverflowMenu();

    void setMenu(androidx.appcompat.view.menu.f menu, AppCompatDelegateImpl.b callback);

    boolean showOverflowMenu();

    boolean hasExpandedActionView();

    void setWindowProgress(int progress);

    void collapseActionView();

    void setWindowCallback(Window.Callback callback);

    void setWindowTitle(CharSequence charSequence);
}
