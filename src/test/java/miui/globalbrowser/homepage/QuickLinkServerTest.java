/*
 * Serves a three-entry grid from a stub server before each test, then opens the main window on it
 * and waits until the server's first site is the first tile. The tests then check the tiles built
 * from that answer and that the answer is stored. They also check that a folder tile expands into
 * its sites, and that a site marked recommended shows a dot until it is opened. Singletons and
 * preferences are reset as in HomePageTest, and the window is destroyed after each test.
 */
package miui.globalbrowser.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.MainWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;
import miui.globalbrowser.homepage.view.FolderView;
import miui.globalbrowser.homepage.view.QuickLinkView;
import stubserver.BrowserServer;
import stubserver.ServerRule;
import unnamed.AppPrefs;
import unnamed.DataObservers;
import unnamed.PrefsHolder;
import unnamed.VersionedDataStore;

/** The quick-link grid that the browser's server curates, with its folders and recommended sites. */
@RunWith(RobolectricTestRunner.class)
public class QuickLinkServerTest {
    /**
     * Two sites and a folder of two: gridType 1 entries carry a site and gridType 4 a folder. Site
     * 103 has rec set.
     */
    private static final String GRID = "{\"topGrids\":["
            + "{\"gridType\":1,\"site\":{\"id\":101,\"name\":\"Server Site\",\"link\":\"https://server.example/\",\"linkType\":1,\"delete\":true}},"
            + "{\"gridType\":4,\"folder\":{\"folderId\":9,\"folderName\":\"Tools\",\"sites\":["
            + "{\"id\":201,\"name\":\"Maps\",\"link\":\"https://maps.example/\",\"linkType\":1},"
            + "{\"id\":202,\"name\":\"Mail\",\"link\":\"https://mail.example/\",\"linkType\":1}]}},"
            + "{\"gridType\":1,\"site\":{\"id\":103,\"name\":\"New\",\"link\":\"https://new.example/\",\"linkType\":1,\"rec\":true,\"delete\":true}}"
            + "]}";

    @Rule
    public final ServerRule serverRule = new ServerRule();
    private ActivityController<ChromeTabbedActivity> window;
    private ChromeTabbedActivity main;
    private BrowserQuickLinksPage page;

    @Before
    public void serverGrid() {
        QuickLinkDataProvider.instance = null;
        DataObservers.instance = new DataObservers();
        PrefsHolder.Holder.INSTANCE.prefs.edit().clear().commit();
        // Put in place before the window opens, so the first fetch gets this grid.
        serverRule.server().put(BrowserServer.GRID_LAYOUT, GRID);
    }

    @After
    public void closeWindow() {
        if (window != null) {
            window.pause().stop().destroy();
        }
    }

    @Test
    public void theHomeGridComesFromTheServer() {
        openHome();
        assertEquals("Tools", tile(1).getTitle().getText().toString());
        assertEquals("New", tile(2).getTitle().getText().toString());
        // Four children: the three entries plus one more.
        assertEquals(4, page.topPanel.getChildCount());
        // The answer is kept for the next start.
        assertFalse(VersionedDataStore.getString(main, "quicklink_version_hash").isEmpty());
    }

    @Test
    public void aFolderTileOpensItsSitesAndASiteOpensInTheTab() {
        openHome();
        tile(1).performClick();
        // One second of looper time lets the folder open before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FolderView folder = page.folderView;
        assertNotNull(folder);
        assertTrue(folder.expanded);
        assertEquals("Tools", folder.titleView.getText().toString());
        assertEquals(2, folder.adapter.getItemCount());

        // Adapter position 1 is Mail, the folder's second site.
        folder.folderRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebView tab = (WebView) main.getCurrentTab().getCurrentContentView();
        assertEquals("https://mail.example/", Shadows.shadowOf(tab).getLastLoadedUrl());
        // Opening a site also closes the folder.
        assertFalse(folder.expanded);
    }

    @Test
    public void aRecommendedTileShowsADotUntilItIsFirstOpened() {
        openHome();
        QuickLinkView fresh = tile(2);
        // Only the rec site shows its dot, and the first site has none.
        assertEquals(View.VISIBLE, fresh.redDot.getVisibility());
        assertFalse(tile(0).recDotShown);

        fresh.performClick();
        assertEquals(View.GONE, fresh.redDot.getVisibility());
        // The grid read again from what is kept no longer marks the site.
        HomePageTest.waitFor(() -> !QuickLinkDataProvider.getInstance(main).getVisibleSites().get(2).rec);
        QuickLinkDataProvider.getInstance(main).reloadFromDatabase();
        HomePageTest.waitFor(() -> !QuickLinkDataProvider.getInstance(main).getVisibleSites().get(2).rec);
    }

    private void openHome() {
        MainWindow.skipFirstRun();
        AppPrefs.putBoolean("key_need_show", false);
        window = Robolectric.buildActivity(ChromeTabbedActivity.class, new Intent()).setup();
        main = window.get();
        MainWindow.settle(main);
        page = ((HomePageController) main.homeView.getMiuiHome()).quickLinksPage;
        // The test waits for the server's first site at tile 0, not just any child, so the grid
        // shown is surely the server's.
        HomePageTest.waitFor(() -> page.topPanel.getChildCount() > 0
                && "Server Site".equals(tile(0).getTitle().getText().toString()));
    }

    private QuickLinkView tile(int index) {
        return (QuickLinkView) page.topPanel.getChildAt(index);
    }
}
