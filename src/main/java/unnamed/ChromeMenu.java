/*
 * Marker extension of Android's Menu interface that adds no members of its own.
 */
package unnamed;

import android.view.Menu;

public interface ChromeMenu extends Menu {

}
