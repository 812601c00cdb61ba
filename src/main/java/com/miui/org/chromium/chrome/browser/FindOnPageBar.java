/*
 * Find-in-page bar shown over a tab. Text typed into the EditText goes to FindTextWatcher, the
 * previous and next buttons step through matches in the tab's current web view, and the close
 * button hands off to a back-press handler. setTab must run before searching, because it stores
 * the tab and registers this bar as the find listener of the tab's web view group. Find results
 * then update matchCount, matchIndex and the "current/total" label. The public query field is
 * checked when results arrive: an empty query hides the label and disables both buttons.
 */
package com.miui.org.chromium.chrome.browser;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;
import com.miui.org.chromium.chrome.browser.webview.MiWebView;
import com.miui.org.chromium.chrome.browser.webview.MiWebViewGroup;

import unnamed.AppContext;
import unnamed.BackPressHandler;
import unnamed.FindBarTouchListener;
import unnamed.FindTextWatcher;
import unnamed.MiView;
import unnamed.NavigationBarUtils;
import unnamed.Tab;

public class FindOnPageBar extends LinearLayout implements View.OnClickListener, WebView.FindListener {
    /**
     * Total matches from the latest result for a non-empty query; findNext does nothing while it
     * is 0.
     */
    public int matchCount;
    /**
     * Position shown in the label, one-based after onFindResultReceived adds one to the zero-based
     * ordinal.
     */
    public int matchIndex;
    public EditText findInput;
    public TextView countView;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton closeButton;
    public BackPressHandler customMenuHandler;
    public FrameLayout.LayoutParams layoutParams;
    public View[] buttons;
    public Tab tab;
    public String query;
    public Context context;

    public FindOnPageBar(ChromeActivity cr) {
        super(cr, null);
        context = cr;
        View.inflate(getContext(), 2131493005, this);
        // Full width and wrap height with equal side margins; the top margin is a fixed dimension
        // plus the bar height reported by NavigationBarUtils.
        layoutParams = new FrameLayout.LayoutParams(-1, -2);
        int margin = getResources().getDimensionPixelSize(2131166145);
        int topMArgin = getResources().getDimensionPixelSize(2131165844);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = topMArgin + NavigationBarUtils.getBarHeight(AppContext.context);
        setLayoutParams(layoutParams);
        previousButton = findViewById(R.id.previous_button);
        nextButton = findViewById(R.id.next_button);
        countView = findViewById(R.id.match_count);
        closeButton = findViewById(R.id.close_button);
        findInput = findViewById(R.id.edit);
        // Containers of the three buttons, kept alongside the buttons themselves.
        buttons = new View[3];
        buttons[0] = findViewById(R.id.previous_container);
        buttons[1] = findViewById(R.id.next_container);
        buttons[2] = findViewById(R.id.close_container);
        // The count label stays hidden until the first result for a non-empty query.
        countView.setVisibility(View.GONE);
        FindBarTouchListener touchListener = new FindBarTouchListener();
        context.getResources();
        setOnTouchListener(touchListener);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Every text change goes to FindTextWatcher, which holds a reference to this bar.
        findInput.addTextChangedListener(new FindTextWatcher(this));
    }

    /**
     * Moves to the next or previous match only when a tab is set, matches exist and the current
     * view holder is present and holds no custom view.
     */
    public final void findNext(boolean forward) {
        Tab s = tab;
        if (s == null) {
            return;
        }
        if (matchCount != 0) {
            if (forward) {
                if (!s.isWebViewEmpty()) {
                    MiWebViewGroup hc = s.webViewGroup;
                    if (hc.getCurrentMiViewHolder() != null && !hc.getCurrentMiViewHolder().customView) {
                        // The cast assumes the current view of a holder without a custom view is a
                        // MiWebView.
                        MiWebView findNext = (MiWebView) hc.getCurrentMiView();
                        if (findNext != null) {
                            findNext.findNext(true);
                        }
                    }
                }
            } else if (!s.isWebViewEmpty()) {
                MiWebViewGroup hc2 = s.webViewGroup;
                if (hc2.getCurrentMiViewHolder() != null && !hc2.getCurrentMiViewHolder().customView) {
                    MiView it = hc2.getCurrentMiView();
                    if (it != null) {
                        ((MiWebView) it).findNext(false);
                    }
                }
            }
        }
    }

    public final void setKeyboardVisible(boolean visible) {
        // Showing targets the find input directly; hiding uses the input's window token and is
        // skipped when the input method manager is not active.
        InputMethodManager imm = (InputMethodManager) context.getSystemService("input_method");
        if (visible) {
            imm.showSoftInput(findInput, 0);
        } else if (imm.isActive()) {
            imm.hideSoftInputFromWindow(findInput.getWindowToken(), 0);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                // setCustomMenuHandler must have been called before the close button is pressed.
                customMenuHandler.handleBackPress();
                return;
            case R.id.next_button:
                findNext(true);
                return;
            case R.id.previous_button:
                findNext(false);
                return;
            default:
                return;
        }
    }

    @Override // android.webkit.WebView.FindListener
    public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        // An empty query resets the buttons and label but leaves matchCount and matchIndex at
        // their previous values.
        if (TextUtils.isEmpty(query)) {
            countView.setVisibility(View.GONE);
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
            return;
        }
        matchCount = numberOfMatches;
        matchIndex = activeMatchOrdinal;
        if (matchCount == 0) {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
        } else {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
        }
        // Example: ordinal 2 of 5 matches shows 3/5. With 0 matches the ordinal is not
        // incremented, so an ordinal of 0 shows 0/0.
        if (matchCount > 0) {
            matchIndex++;
        }
        String countText = String.format("%d/%d", Integer.valueOf(matchIndex), Integer.valueOf(matchCount));
        countView.setText(countText);
        countView.setVisibility(View.VISIBLE);
    }

    public void setTab(Tab tab) {
        if (tab == null) {
            // Null is rejected with an AssertionError, which is thrown whether or not assertions
            // are enabled.
            throw new AssertionError("WebView supplied to FindOnPage cannot be null");
        }
        this.tab = tab;
        // When the tab has no web view yet, the tab is stored but this bar is not registered as
        // its find listener.
        if (!tab.isWebViewEmpty()) {
            tab.webViewGroup.setFindListener(this);
        }
    }

    public void setCustomMenuHandler(BackPressHandler handler) {
        customMenuHandler = handler;
    }
}
