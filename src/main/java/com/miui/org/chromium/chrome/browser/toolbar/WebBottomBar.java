/*
 * Bottom browser toolbar whose forward slot switches between three roles. initViews inflates the
 * layout and wires the back, forward, tabs, menu and download buttons, with back and forward
 * starting disabled. updateButtonsForTab gives the forward button a stop, read-mode or forward
 * view id and picks icons by that id, so the id itself records the current role. onLoadStarted
 * forces the stop role until onLoadFinished reevaluates it from the current tab.
 */
package com.miui.org.chromium.chrome.browser.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import miui.globalbrowser.ui.widget.ToolBarItem;

import unnamed.LocaleUtils;
import unnamed.Tab;

public class WebBottomBar extends BaseToolBar{

    
    public WebBottomBar(Context context) {
        super(context);
       // LocaleUtils is initialized as soon as the bar is built, after the superclass constructor.
       LocaleUtils.init();
    }

    @Override
    public final void initViews() {
        // The layout is inflated directly into this bar; all button lookups below depend on it.
        LayoutInflater.from(getContext()).inflate(2131492921, this);
        setClickable(true);
        backButton = (ToolBarItem) findViewById(2131296313);
        backButton.setOnClickListener(this);
        backButton.setEnabled(false);
        
        forwardButton = (ToolBarItem) findViewById(2131296332);
        forwardButton.setOnClickListener(this);
        forwardButton.setEnabled(false);
        
        tabCountText = (TextView) findViewById(2131296379);
        tabsButton = (ToolBarItem) findViewById(2131296378);
        tabsButton.setOnClickListener(this);
        menuButton = (ToolBarItem) findViewById(2131296333);
        menuButton.setOnClickListener(this);
        downloadButton = (ToolBarItem) findViewById(2131296330);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public final void onLoadStarted() {
       
        // Starting a load turns the forward slot into an enabled stop button with stop icons,
        // enables back and clears both red dots.
        forwardButton.setId(2131296377);
        forwardButton.setOnClickListener(this);
        forwardButton.setEnabled(true);
        forwardButton.setIcons(2131231400, 2131231401, themeMode);
        forwardButton.setRedDotVisible(false, themeMode);
        backButton.setEnabled(true);
        backButton.setRedDotVisible(false, themeMode);
    }

    @Override
    public final void onLoadFinished() {
        // A null current tab leaves the buttons in whatever state onLoadStarted set.
        updateButtonsForTab(getCurrentTab());
    }

    public final void onTabCountChanged() {
     updateTabsIcon();
    }

    public final void updateButtonsForTab(final Tab tab) {
       if (tab == null) {
            return;
        }
        backButton.setRedDotVisible(false, themeMode);
        forwardButton.setRedDotVisible(false, themeMode);
       // Loading tabs get the stop button. Read mode appears only when there is no forward history;
       // otherwise this is a normal forward button.
       if (tab.isLoading()) {
            forwardButton.setId(2131296377);
            forwardButton.setEnabled(true);
        } else if (tab.isReadModeAvailable() && !tab.canGoForward()) {
            forwardButton.setId(2131296372);
            forwardButton.setEnabled(true);
        } else {
            forwardButton.setId(2131296332);
            forwardButton.setEnabled(tab.canGoForward());
        }
        // Back is enabled exactly when the tab has back history.
        backButton.setEnabled(tab.canGoBack());
        backButton.setRedDotVisible(false, themeMode);
        forwardButton.setRedDotVisible(false, themeMode);
       // Icons are chosen from the id just assigned, so the role and icon always match.
       if (forwardButton.getId() == 2131296377) {
            forwardButton.setIcons(2131231400, 2131231401, themeMode);
        } else if (forwardButton.getId() == 2131296372) {
            forwardButton.setIcons(2131231396, 2131231397, themeMode);
        } else {
            forwardButton.setIcons(2131231386, 2131231391, themeMode);
        }
        updateTabsIcon();
    }

    public final void updateTabsIcon() {
   // Incognito uses a separate icon pair for the tabs button.
   if (incognito) {
            tabsButton.setIcons(2131231403, 2131231404, themeMode);
        } else {
            tabsButton.setIcons(2131231402, 2131231405, themeMode);
        }
    }


    public void setLoadProgress(float loadProgress) {
        // Converts a 0 to 1 fraction to a percent by truncation. For example, 0.42 gives 42 and
        // 0.999 gives 99.
        super.setProgress((int) (loadProgress * 100.0F));
    }

    public float[] getDownloadMenuPosition() {
        // Returns null until initViews has found the download button; otherwise its x and y
        // relative to its parent.
        return downloadButton == null ? null : new float[]{downloadButton.getX(), downloadButton.getY()};
    }

    public int[] getDownloadMenuSize() {
        // Same null rule as the position; otherwise the button's current width and height.
        return downloadButton == null ? null : new int[]{downloadButton.getWidth(), downloadButton.getHeight()};
    }

   
    public void setDownloadTabReddotVisible(boolean visible) {
       // Requires initViews to have run, since downloadButton is used without a null check.
       downloadButton.setRedDotVisible(visible, themeMode);
    }
}
