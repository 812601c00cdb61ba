/*
 * A single omnibox suggestion row that binds a SuggestItem into a title, subtitle, icon, action
 * button, key-in button, optional auxiliary link and optional rating bar, then measures and
 * positions those children by hand for both LTR and RTL layouts. Every click on the row or one of
 * its controls goes through onClick into one reused ClickRunnable, posted on the handler. That
 * runnable picks the action: a search through the SuggestionAdapter, an intent parsed from a URI,
 * opening an installed app, or copying the title into the omnibox. Rows carrying the input-history
 * marker also record the touch-down position and, on long press, show a floating popup window that
 * removes the suggestion when tapped. The popup, its WindowManager and layout params are shared
 * fields created on the first long press and removed again on configuration change or detach.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import java.net.URISyntaxException;
import java.util.HashMap;

import unnamed.Analytics;
import unnamed.CommonHelper;
import unnamed.ListScrollListener;
import unnamed.Logger;
import unnamed.PrefsHolder;
import unnamed.SearchEngineNameLoader;
import unnamed.StringBuilderFactory;
import unnamed.Toast;

public class SuggestionViewItem extends SuggestionView implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * Kept for resource lookups, the package manager, and starting activities and services from
     * click handling.
     */
    public Context context;
    public TextView subtitleView;
    public FrameLayout actionButtonContainer;
    public Button actionButton;
    public ImageView keyInButtonView;
    public TextView auxiliaryUrlView;
    public RatingBar ratingBar;
    /**
     * One instance for the life of the view; onClick overwrites its target and reposts it rather
     * than allocating a runnable per click.
     */
    public ClickRunnable clickRunnable;
    /**
     * Extra start inset added to the start padding before the icon in onLayout; changing it
     * through setLeftPadding only shows after the next layout pass.
     */
    public int leftPadding = 0;
    /**
     * Gap placed after the action button container in onLayout and subtracted from the title's
     * width budget in onMeasure.
     */
    public int iconSpacing;
    /**
     * Together with iconHeight, the exact size the icon is measured to when it has no size yet.
     */
    public int iconWidth;
    public int iconHeight;

    /**
     * Stays null until the first long press on a history row; popupView and popupLayoutParams are
     * created in the same step, so all three are either null or set.
     */
    public WindowManager windowManager = null;
    public TextView popupView = null;
    public WindowManager.LayoutParams popupLayoutParams = null;
    /**
     * Screen coordinates saved by onTouch on ACTION_DOWN and used by onLongClick as the popup's
     * position.
     */
    public int lastTouchX;
    public int lastTouchY;
    /**
     * Vertical gap between the touch point and the popup; onMeasure also uses it as the row
     * height.
     */
    public int popupGap;

    /**
     * Fills itself from the row layout, then wires this object as the click listener of the row,
     * the action button, its container and the key-in button. The auxiliary link and the rating
     * bar are not in this layout and are created later on demand.
     */
    public SuggestionViewItem(Context context) {
        super(context);
        this.context = context;

        // Attaches the inflated children to this view, so every findViewById below depends on this
        // call coming first.
        inflate(context, R.layout.suggestion_item, this);

        this.iconView = (ImageView) findViewById(R.id.suggestion_item_icon);

        this.titleView = (TextView) findViewById(R.id.suggestion_item_title);
        this.subtitleView = (TextView) findViewById(R.id.suggestion_item_subtitle);

        this.actionButtonContainer = (FrameLayout) findViewById(R.id.suggestion_action_button_container);
        this.actionButton = (Button) this.actionButtonContainer.findViewById(R.id.suggestion_item_action_button);

        this.keyInButtonView = (ImageView) findViewById(R.id.suggestion_item_keyin_button);

        this.clickRunnable = new ClickRunnable();

        // Long press is enabled for every row, but onLongClick is only registered as the listener
        // in bindSuggestion for history rows.
        setLongClickable(true);
        setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        this.actionButtonContainer.setOnClickListener(this);
        this.keyInButtonView.setOnClickListener(this);

        Resources res = context.getResources();
        this.iconSpacing = res.getDimensionPixelSize(R.dimen.suggestion_item_icon_margin);
        this.iconWidth = res.getDimensionPixelSize(R.dimen.suggestion_item_icon_width);
        this.iconHeight = res.getDimensionPixelSize(R.dimen.suggestion_item_icon_height);
        this.leftPadding = (int) res.getDimension(R.dimen.suggestion_item_padding);
        this.popupGap = res.getDimensionPixelSize(R.dimen.suggestion_popup_gap);
    }

    /**
     * Reads the target's hit rectangle in parent coordinates and shifts top and bottom left by one
     * bit, doubling both. For example, a rect spanning top 10 to bottom 40 becomes 20 to 80. The
     * delegate is installed on the parent only when the parent is a View.
     */
    private void setTouchDelegate(final View targetView) {
        Rect bounds = new Rect();
        targetView.getHitRect(bounds);

        bounds.top <<= 1;
        bounds.bottom <<= 1;

        final TouchDelegate delegate = new TouchDelegate(bounds, targetView);
        if (View.class.isInstance(targetView.getParent())) {
            ((View) targetView.getParent()).setTouchDelegate(delegate);
        }
    }

    /**
     * Sets every child from the item and turns parts on or off. Listeners and visibility are set
     * in both branches of each choice, so a view rebound from a different kind of item does not
     * keep stale state.
     */
    @Override
    public void bindSuggestion(final SuggestItem item) {
        super.bindSuggestion(item);

        setTitle(item);
        setTitleTextColor(getTitleColor(nightMode));
        // An empty subtitle hides the subtitle view, which also drops it from the stacked title
        // layout in onLayout; otherwise setUrl fills it and may bold the query.
        if (TextUtils.isEmpty(item.subtitle)) {
            setUrlVisible(false);
        } else {
            setUrl(item);
            setSubtitleTextColor(context.getResources().getColor(nightMode ? R.color.suggestion_active_subtitle_color : R.color.suggestion_subtitle_color));
        }
        setIcon(loadIcon(item.type, item.image, item.extra));
        // Icon alpha is out of 255, so night mode draws the icon at a bit under half opacity.
        setIconImageAlpha(nightMode ? 120 : 255);

        // Items carrying this marker in "extra" come from the input history.
        if (!TextUtils.isEmpty(item.extra) && item.extra.equals("509964hd9-hdaj30-7e38-90il-fejdw5uf45e25")) {
            // History rows never show an action button. They show the key-in button tagged with
            // the item, and they install the touch and long-click listeners that drive the delete
            // popup.
            setActionButtonVisible(false);
            setKeyInButtonVisible(true);
            setKeyInButtonTag(item);
            setOnTouchListener(this);
            setOnLongClickListener(this);
        } else {
            setKeyInButtonVisible(false);
            // With no action URL or no action text, the row falls back to the key-in button, just
            // like a history row but without the popup listeners.
            if (item.actionUrl == null || TextUtils.isEmpty(item.actionUrl.text)) {
                setActionButtonVisible(false);
                setKeyInButtonVisible(true);
                setKeyInButtonTag(item);
            } else {
                setActionButtonVisible(true);
                String type = item.type;
                String packageName = context.getPackageName();
                Resources resources = context.getResources();
                // Looks up a drawable named after the type, e.g. type "music" looks for
                // suggestion_button_bg_music. getIdentifier returns 0 when no such resource
                // exists, which selects the search background.
                int resId = resources.getIdentifier("suggestion_button_bg_" + type, "drawable", packageName);
                if (resId == 0) {
                    resId = R.drawable.suggestion_button_bg_search;
                }
                setActionButtonBackgroundResource(resId);
                setActionButtonAlpha(nightMode ? 0.3F : 1.0F);
                setActionButtonTag(item);
                // For app items the label depends on whether the package is installed: installed
                // shows the open label, and otherwise the server-supplied action text is kept. An
                // empty package name counts as not installed. ClickRunnable repeats the same check
                // when the button is pressed.
                if ("app".equals(item.type)) {
                    Context context = this.context;
                    String packageName1 = item.appPackageName;
                    boolean isInstalled = false;
                    if (!TextUtils.isEmpty(packageName1)) {
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            packageManager.getApplicationInfo(packageName1, 8192);
                            isInstalled = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            isInstalled = false;
                        }
                    }
                    if (isInstalled) {
                        setActionButtonText(R.string.suggestion_open_button_label);
                    } else {
                        setActionButtonText(item.actionUrl.text);
                    }
                } else {
                    setActionButtonText(item.actionUrl.text);
                }
            }
            // Clears the history-only listeners so a view rebound from a history item no longer
            // records touches or shows the popup.
            setOnTouchListener(null);
            setOnLongClickListener(null);
        }

        // The auxiliary link view is created only when an item actually has an auxiliary URL;
        // otherwise it stays absent or is set to GONE.
        if (item.auxiliaryUrl != null) {
            setAuxiliaryUrlVisible(true);
            setAuxiliaryUrl(item.auxiliaryUrl.text);
            setAuxiliaryUrlTag(item);
            setAuxiliaryUrlTextColor(context.getResources().getColor(
                    nightMode ? R.color.suggestion_auxiliary_active_text_color : R.color.suggestion_auxiliary_text_color));
        } else {
            setAuxiliaryUrlVisible(false);
        }

        // A score of zero or below hides the rating bar, and a hidden bar is never created just to
        // be hidden.
        if (item.score > 0.0F) {
            setScore(item.score);
            setRatingBarVisible(true);
            setRatingBarAlpha(nightMode ? 0.3F : 1.0F);
        } else {
            setRatingBarVisible(false);
        }
    }

    /**
     * Hook through which onMeasure passes its chosen height; here it returns that height
     * unchanged, whatever the width.
     */
    public int resolveHeight(int width, int height) {
        return height;
    }

    @Override
    public final void setNightMode(boolean highlighted) {
        // Highlighting here only dims the key-in button. The other alphas and colors are set in
        // bindSuggestion from the nightMode field, so they change only after a rebind.
        this.nightMode = highlighted;
        // Only the key-in image changes at once here; a value of 75 out of 255 makes it faint when
        // highlighted.
        keyInButtonView.setImageAlpha(highlighted ? 75 : 255);
    }

    /**
     * Items without the history marker always use the superclass icon. Marker items of type app,
     * music or yellow look for a drawable named "input_history_" plus the type, and use the
     * default history icon when getIdentifier finds none. Marker items of type search or website
     * defer to the superclass, and any other marker type gets the default history icon.
     */
    @Override
    public final Drawable loadIcon(String type, String image, String extra) {
        if (!TextUtils.isEmpty(extra) && extra.equals("509964hd9-hdaj30-7e38-90il-fejdw5uf45e25")) {
            String packageName = this.context.getPackageName();
            Resources resources = this.context.getResources();
            if (!"app".equals(type) && !"music".equals(type) && !"yellow".equals(type)) {
                if (!"search".equals(type) && !"website".equals(type)) {
                    return this.context.getResources().getDrawable(R.drawable.quick_input_default_history);
                } else {
                    return super.loadIcon(type, image, extra);
                }
            } else {
                int identifier = resources.getIdentifier("input_history_" + type, "drawable", packageName);
                if (identifier > 0) {
                    return this.context.getResources().getDrawable(identifier);
                } else {
                    return this.context.getResources().getDrawable(R.drawable.quick_input_default_history);
                }
            }
        } else {
            return super.loadIcon(type, image, extra);
        }
    }

    public Object getActionButtonTag() {
        return this.actionButton.getTag();
    }

    /**
     * Returns null until the auxiliary view has been created by one of the auxiliary setters.
     */
    public Object getAuxiliaryUrlTag() {
        return this.auxiliaryUrlView == null ? null : this.auxiliaryUrlView.getTag();
    }

    public Object getKeyInButtonTag() {
        return this.keyInButtonView.getTag();
    }

    /**
     * Inflated with no parent and then appended as the last child, so it takes no part in the row
     * layout file. The click listener is attached once here, so clicks on it reach ClickRunnable.
     * Each auxiliary setter calls this first, which keeps auxiliaryUrlView non-null after any of
     * them.
     */
    public final void ensureAuxiliaryUrlView() {
        if (this.auxiliaryUrlView == null) {
            this.auxiliaryUrlView = (TextView) View.inflate(this.getContext(), R.layout.suggestion_item_auxiliary_url, null);
            this.addView(this.auxiliaryUrlView);
            this.auxiliaryUrlView.setOnClickListener(this);
        }

    }

    /**
     * Same lazy creation as the auxiliary view, but with no click listener, since the rating bar
     * only displays the score.
     */
    public final void ensureRatingBar() {
        if (this.ratingBar == null) {
            this.ratingBar = (RatingBar) View.inflate(this.getContext(), R.layout.suggestion_item_score, null);
            this.addView(this.ratingBar);
        }

    }

    /**
     * Returns true only when an activity was actually started from the parsed intent URI. Each
     * failure path falls back to onSearchClicked with the item's URL and extra, then returns
     * false: an empty URI, a parse error, a null intent, or a RuntimeException from startActivity.
     */
    public final boolean launchUrl(SuggestItem item, String uri) {
        SuggestionAdapter actionListener;
        String url, extra;

        if (TextUtils.isEmpty(uri)) {
            actionListener = (SuggestionAdapter) this.actionListener;
            url = item.getUrl();
            extra = item.extra;
            actionListener.onSearchClicked(url, extra);
            return false;
        } else {
            Intent intent;
            try {
                intent = Intent.parseUri(uri, 0);
            } catch (URISyntaxException e) {
                actionListener = (SuggestionAdapter) this.actionListener;
                url = item.getUrl();
                extra = item.extra;
                actionListener.onSearchClicked(url, extra);
                return false;
            }

            if (intent == null) {
                actionListener = (SuggestionAdapter) this.actionListener;
                url = item.getUrl();
                extra = item.extra;
                actionListener.onSearchClicked(url, extra);
                return false;
            } else {
                // Before starting, it adds the browsable category and clears component and
                // selector, so resolution goes only by action, data and categories. It also strips
                // the read/write URI grant flags, so the started activity receives no URI
                // permissions through this intent.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                intent.putExtra("source", "browser");

                try {
                    this.context.startActivity(intent);
                    return true;
                } catch (RuntimeException e) {
                    actionListener = (SuggestionAdapter) this.actionListener;
                    url = item.getUrl();
                    extra = item.extra;
                    actionListener.onSearchClicked(url, extra);
                    if (Logger.debugEnabled) {
                        String message = StringBuilderFactory.create("Failed to start ").append(intent.toUri(0)).toString();
                        if (Logger.debugEnabled) {
                            Log.d(message, message, e);
                        }
                    }
                    return false;
                }
            }
        }
    }

    /**
     * All click sources land here. Removing the pending runnable before posting means that several
     * clicks before it runs result in a single run, for the last clicked view. The work happens in
     * a later handler message rather than inside the touch event.
     */
    @Override
    public final void onClick(View view) {
        ClickRunnable clickRunnable = this.clickRunnable;
        clickRunnable.target = view;
        this.handler.removeCallbacks(clickRunnable);
        this.handler.post(clickRunnable);
    }

    /**
     * The popup lives in the WindowManager, not in this view's hierarchy, so it stays on screen
     * until removed. Its position comes from old touch coordinates, which no longer fit after a
     * configuration change.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        if (this.popupView != null && this.popupView.isAttachedToWindow()) {
            this.windowManager.removeView(this.popupView);
        }
    }

    /**
     * Removes the window-level popup when the row leaves the window, so it does not stay behind
     * its row.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (this.popupView != null && this.popupView.isAttachedToWindow()) {
            this.windowManager.removeView(this.popupView);
        }
    }

    /**
     * Places children by hand; the RTL branch mirrors the LTR one. The icon, title, subtitle and
     * rating bar fill the start side; the action container, key-in button and auxiliary link pile
     * up from the end side. In expressions like height - h >> 1, the shift binds looser than the
     * minus, so the result is (height - h) / 2 rounded down. For example, height 100 and icon 40
     * give top 30 and bottom 70.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            int start = this.getPaddingStart() + this.leftPadding;
            // In RTL the icon's right edge sits at the width minus the start inset, and its left
            // edge sits one measured icon width further in.
            this.iconView.layout(this.getWidth() - start - this.iconView.getMeasuredWidth(),
                    this.getHeight() - this.iconView.getMeasuredHeight() >> 1,
                    this.getWidth() - start,
                    this.getHeight() + this.iconView.getMeasuredHeight() >> 1);
            int titleTop = this.getHeight() - this.titleView.getMeasuredHeight() >> 1;
            int offset;
            // With a visible subtitle, title and subtitle are centered as one block. For height
            // 100, title 30 and subtitle 20, the offset is 50, the subtitle spans 55 to 75 and the
            // title spans 25 to 55.
            if (isViewVisible(this.subtitleView)) {
                offset = this.subtitleView.getMeasuredHeight() + this.titleView.getMeasuredHeight();
                this.subtitleView.layout(this.getWidth() - start - this.iconView.getMeasuredWidth() - this.subtitleView.getMeasuredWidth(),
                        (this.getHeight() + offset >> 1) - this.subtitleView.getMeasuredHeight(),
                        this.getWidth() - start - this.iconView.getMeasuredWidth(),
                        this.getHeight() + offset >> 1);
                titleTop = this.getHeight() - offset >> 1;
            }

            this.titleView.layout(this.getWidth() - start - this.iconView.getMeasuredWidth() - this.titleView.getMeasuredWidth(),
                    titleTop,
                    this.getWidth() - start - this.iconView.getMeasuredWidth(),
                    titleTop + this.titleView.getMeasuredHeight());
            // In RTL the rating bar goes just left of the title and is centered on the title's
            // vertical extent.
            offset = this.titleView.getLeft();
            if (isViewVisible(this.ratingBar)) {
                this.ratingBar.layout(offset - this.ratingBar.getMeasuredWidth(),
                        this.titleView.getTop() + (this.titleView.getMeasuredHeight() - this.ratingBar.getMeasuredHeight() >> 1),
                        offset,
                        this.titleView.getTop() + (this.titleView.getMeasuredHeight() + this.ratingBar.getMeasuredHeight() >> 1));
            }

            // The RTL end-side group starts from the start padding and grows rightward. Each
            // visible control pushes the offset by its width, plus iconSpacing after the action
            // container only.
            offset = this.getPaddingStart();
            // Visibility is checked on the button but the container is laid out, because
            // bindSuggestion toggles only the button's visibility.
            if (isViewVisible(this.actionButton)) {
                this.actionButtonContainer.layout(offset,
                        this.getHeight() - this.actionButtonContainer.getMeasuredHeight() >> 1,
                        offset + this.actionButtonContainer.getMeasuredWidth(),
                        this.getHeight() + this.actionButtonContainer.getMeasuredHeight() >> 1);
                offset += this.actionButtonContainer.getMeasuredWidth() + this.iconSpacing;
            }

            if (isViewVisible(this.keyInButtonView)) {
                this.keyInButtonView.layout(offset,
                        this.getHeight() - this.keyInButtonView.getMeasuredHeight() >> 1,
                        offset + this.keyInButtonView.getMeasuredWidth(),
                        this.getHeight() + this.keyInButtonView.getMeasuredHeight() >> 1);
                offset += this.keyInButtonView.getMeasuredWidth();
            }

            if (isViewVisible(this.auxiliaryUrlView)) {
                this.auxiliaryUrlView.layout(offset,
                        this.getHeight() - this.auxiliaryUrlView.getMeasuredHeight() >> 1,
                        offset + this.auxiliaryUrlView.getMeasuredWidth(),
                        this.getHeight() + this.auxiliaryUrlView.getMeasuredHeight() >> 1);
                offset += this.auxiliaryUrlView.getMeasuredWidth();
            }
        } else {
            // In LTR the icon starts at the left padding plus leftPadding and is centered
            // vertically, just like the RTL case mirrored.
            int start = this.getPaddingLeft() + this.leftPadding;
            this.iconView.layout(start,
                    this.getHeight() - this.iconView.getMeasuredHeight() >> 1,
                    start + this.iconView.getMeasuredWidth(),
                    this.getHeight() + this.iconView.getMeasuredHeight() >> 1);
            int titleTop = this.getHeight() - this.titleView.getMeasuredHeight() >> 1;
            int offset;
            if (isViewVisible(this.subtitleView)) {
                offset = this.subtitleView.getMeasuredHeight() + this.titleView.getMeasuredHeight();
                this.subtitleView.layout(this.iconView.getRight(),
                        (this.getHeight() + offset >> 1) - this.subtitleView.getMeasuredHeight(),
                        this.iconView.getRight() + this.subtitleView.getMeasuredWidth(),
                        this.getHeight() + offset >> 1);
                titleTop = this.getHeight() - offset >> 1;
            }

            this.titleView.layout(this.iconView.getRight(),
                    titleTop,
                    this.iconView.getRight() + this.titleView.getMeasuredWidth(),
                    titleTop + this.titleView.getMeasuredHeight());
            // The rating bar follows the title's right edge, so a shorter title pulls the bar
            // closer to the icon.
            offset = this.titleView.getRight();
            if (isViewVisible(this.ratingBar)) {
                this.ratingBar.layout(offset,
                        this.titleView.getTop() + (this.titleView.getMeasuredHeight() - this.ratingBar.getMeasuredHeight() >> 1),
                        offset + this.ratingBar.getMeasuredWidth(),
                        this.titleView.getTop() + (this.titleView.getMeasuredHeight() + this.ratingBar.getMeasuredHeight() >> 1));
            }

            // The LTR end-side group is built from the right edge inward. The offset starts at the
            // right padding and grows by each visible control's width, so the auxiliary link ends
            // up innermost.
            offset = this.getPaddingRight();
            if (isViewVisible(this.actionButton)) {
                this.actionButtonContainer.layout(this.getWidth() - offset - this.actionButtonContainer.getMeasuredWidth(),
                        this.getHeight() - this.actionButtonContainer.getMeasuredHeight() >> 1,
                        this.getWidth() - offset,
                        this.getHeight() + this.actionButtonContainer.getMeasuredHeight() >> 1);
                offset += this.actionButtonContainer.getMeasuredWidth() + this.iconSpacing;
            }

            if (isViewVisible(this.keyInButtonView)) {
                this.keyInButtonView.layout(this.getWidth() - offset - this.keyInButtonView.getMeasuredWidth(),
                        this.getHeight() - this.keyInButtonView.getMeasuredHeight() >> 1,
                        this.getWidth() - offset,
                        this.getHeight() + this.keyInButtonView.getMeasuredHeight() >> 1);
                offset += this.keyInButtonView.getMeasuredWidth();
            }

            if (isViewVisible(this.auxiliaryUrlView)) {
                this.auxiliaryUrlView.layout(this.getWidth() - offset - this.auxiliaryUrlView.getMeasuredWidth(),
                        this.getHeight() - this.auxiliaryUrlView.getMeasuredHeight() >> 1,
                        this.getWidth() - offset,
                        this.getHeight() + this.auxiliaryUrlView.getMeasuredHeight() >> 1);
                offset += this.auxiliaryUrlView.getMeasuredWidth();
            }
        }

    }

    /**
     * Reacts only when the pressed view is the row itself, and returns true in every case, which
     * consumes the long press. The first call builds the popup TextView and its window parameters;
     * every call then repositions the popup at the last touch point and shows or moves it.
     */
    @Override
    public final boolean onLongClick(View view) {
        if (view instanceof SuggestionViewItem) {
            Resources resources = this.context.getResources();

            if (this.windowManager == null) {
                this.windowManager = (WindowManager) this.context.getSystemService("window");
                this.popupView = new TextView(this.context);
                this.popupLayoutParams = new WindowManager.LayoutParams();
                this.popupLayoutParams.width = -2;
                this.popupLayoutParams.height = resources.getDimensionPixelSize(R.dimen.suggestion_popup_height);
                this.popupLayoutParams.gravity = 8388659;
                this.popupLayoutParams.format = PixelFormat.TRANSLUCENT;
                this.popupLayoutParams.flags = 262408;
                this.popupView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.suggestion_popup_text_size));
                this.popupView.setText(R.string.suggestion_delete_from_history_text);
                this.popupView.setGravity(1);
            }

            this.popupLayoutParams.x = this.lastTouchX;
            this.popupLayoutParams.y = this.lastTouchY;

            String prefsKey = PrefsHolder.key;
            // Night mode here is read from the settings singleton, not from this row's nightMode
            // field.
            final boolean nightMode = PrefsHolder.SettingsHolder.instance.isNightMode();
            this.popupView.setTextColor(nightMode ? resources.getColor(R.color.ics_link_night) : resources.getColor(R.color.ics_link));
            // With no height listener, or when the popup's bottom would reach the visible height,
            // the popup moves above the row. For example, with the row top at 890 and gap 10,
            // lastTouchY is 900. A height of 120 and visible height 1000 give 1020 >= 1000, so y
            // becomes 900 - 10 - 120 = 770, and the popup ends exactly at the row's top.
            if (this.windowHeightListener == null || this.popupLayoutParams.y + this.popupLayoutParams.height >= this.windowHeightListener.getVisibleHeight()) {
                this.popupLayoutParams.y = this.lastTouchY - this.popupGap - this.popupLayoutParams.height;
                this.popupView.setPaddingRelative(0, resources.getDimensionPixelSize(R.dimen.suggestion_popup_padding_top_normal), 0, 0);
                this.popupView.setBackgroundResource(nightMode ? R.drawable.wifi_bubble_bg_normal_normal_night : R.drawable.wifi_bubble_bg_normal);
            } else {
                // Otherwise it stays below the touch point and uses the top-pointing bubble
                // background and its own top padding.
                this.popupView.setPaddingRelative(0, resources.getDimensionPixelSize(R.dimen.suggestion_popup_padding_top_bottom), 0, 0);
                this.popupView.setBackgroundResource(nightMode ? R.drawable.wifi_bubble_bg_top_night : R.drawable.wifi_bubble_bg_top);
            }

            // A new listener is set on each long press and consumes every touch on the popup. A
            // touch whose coordinates fall inside the view's left, top, right and bottom removes
            // the item tagged on the key-in button, which bindSuggestion sets for history rows.
            // The popup is dismissed either way.
            this.popupView.setOnTouchListener(new OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getX() > view.getLeft() && motionEvent.getX() < view.getRight()
                            && motionEvent.getY() > view.getTop() && motionEvent.getY() < view.getBottom()) {
                        SuggestionAdapter listener = (SuggestionAdapter) SuggestionViewItem.this.actionListener;
                        Object tag = SuggestionViewItem.this.getKeyInButtonTag();
                        listener.removeSuggestion(tag);
                    }

                    if (SuggestionViewItem.this.popupView.isAttachedToWindow()) {
                        SuggestionViewItem.this.windowManager.removeView(SuggestionViewItem.this.popupView);
                    }

                    return true;
                }
            });

            // Adding a view that is already attached to the window manager is not allowed, so a
            // repeated long press only moves the existing popup.
            if (this.popupView.isAttachedToWindow()) {
                this.windowManager.updateViewLayout(this.popupView, this.popupLayoutParams);
            } else {
                this.windowManager.addView(this.popupView, this.popupLayoutParams);
            }

            // When the row sits in a ListView, the list's scroll listener is replaced with one
            // built around this row.
            View parent = (View) this.getParent();
            if (parent != null && parent instanceof ListView) {
                ((ListView) parent).setOnScrollListener(new ListScrollListener(this));
            }
        }

        return true;
    }

    /**
     * The width is the full spec size. The height is popupGap passed through resolveHeight, and
     * the incoming height spec is read but not used. End-side controls are measured with spec 0,
     * which is UNSPECIFIED with size 0, so each takes its natural width; the title then gets
     * whatever width is left.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);
        int itemHeight = this.popupGap;
        // hasSize decides whether the icon still needs measuring; once it has a size, later passes
        // keep its earlier measurement.
        if (!hasSize(this.iconView)) {
            this.iconView.measure(MeasureSpec.makeMeasureSpec(this.iconWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(this.iconHeight, MeasureSpec.EXACTLY));
        }

        int usedWidth = 0 + this.getPaddingRight();
        boolean actionButtonVisible = isViewVisible(this.actionButton);
        if (actionButtonVisible) {
            this.actionButtonContainer.measure(0, 0);
            usedWidth += this.actionButtonContainer.getMeasuredWidth();
        }

        if (isViewVisible(this.keyInButtonView)) {
            this.keyInButtonView.measure(0, 0);
            usedWidth += this.keyInButtonView.getMeasuredWidth();
        }

        if (isViewVisible(this.ratingBar)) {
            this.ratingBar.measure(0, 0);
            usedWidth += this.ratingBar.getMeasuredWidth();
        }

        if (isViewVisible(this.auxiliaryUrlView)) {
            this.auxiliaryUrlView.measure(0, 0);
            usedWidth += this.auxiliaryUrlView.getMeasuredWidth();
        }

        // getLeft comes from the previous layout pass, so the icon's left edge adds nothing before
        // the first layout. For example, width 1080, right padding 20, action container 200, icon
        // left 30 and icon width 60 give 310 used, and with iconSpacing 16 the title may use at
        // most 754.
        usedWidth += this.iconView.getLeft() + this.iconWidth;

        try {
            this.titleView.measure(
                    MeasureSpec.makeMeasureSpec(width - usedWidth - this.iconSpacing, MeasureSpec.AT_MOST),
                    0);
            if (isViewVisible(this.subtitleView)) {
                // The subtitle gets the rating bar's width back, because onLayout places the bar
                // only beside the title. Its height is capped at half the row height.
                this.subtitleView.measure(
                        MeasureSpec.makeMeasureSpec(
                                width - usedWidth - this.iconSpacing + (isViewVisible(this.ratingBar) ? this.ratingBar.getMeasuredWidth() : 0),
                                MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(itemHeight >> 1, MeasureSpec.AT_MOST));
            }
        } catch (NullPointerException e) {
        }

        this.setMeasuredDimension(width, this.resolveHeight(width, itemHeight));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Remember where the press started so the long-press popup can be placed there.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // If view is null the location stays at 0,0, so the saved Y is just popupGap.
            int[] location = new int[2];
            if (view != null) {
                view.getLocationOnScreen(location);
            }
            // X is the finger's raw screen X. Y is the row's top on screen plus popupGap, which
            // onLongClick later subtracts again when it places the popup above the row.
            this.lastTouchX = (int) event.getRawX();
            this.lastTouchY = location[1] + this.popupGap;
        }
        // Returning false leaves the event to normal handling, so click and long-press detection
        // still happen.
        return false;
    }

    public void setActionButtonAlpha(float alpha) {
        this.actionButton.setAlpha(alpha);
    }

    public void setActionButtonBackground(Drawable background) {
        this.actionButton.setBackground(background);
    }

    public void setActionButtonBackground(int color) {
        this.actionButton.setBackgroundColor(color);
    }

    public void setActionButtonBackgroundResource(int resId) {
        this.actionButton.setBackgroundResource(resId);
    }

    public void setActionButtonTag(Object tag) {
        this.actionButton.setTag(tag);
    }

    public void setActionButtonText(CharSequence text) {
        this.actionButton.setText(text);
    }

    public void setActionButtonText(int resId) {
        this.actionButton.setText(resId);
    }

    /**
     * Only the button's visibility changes here; onLayout and onMeasure check the button but size
     * and place its container.
     */
    public void setActionButtonVisible(boolean visible) {
        this.actionButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setKeyInButtonTag(Object tag) {
        this.keyInButtonView.setTag(tag);
    }

    public void setKeyInButtonVisible(boolean visible) {
        this.keyInButtonView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Creates the auxiliary view on first use, so setting text also adds the view to the row,
     * visible by default.
     */
    public void setAuxiliaryUrl(CharSequence text) {
        this.ensureAuxiliaryUrlView();
        this.auxiliaryUrlView.setText(text);
    }

    public void setAuxiliaryUrlTag(Object tag) {
        this.ensureAuxiliaryUrlView();
        this.auxiliaryUrlView.setTag(tag);
    }

    @Override
    public void setTitleTextColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setSubtitleTextColor(int color) {
        this.subtitleView.setTextColor(color);
    }

    public void setAuxiliaryUrlTextColor(int color) {
        this.ensureAuxiliaryUrlView();
        this.auxiliaryUrlView.setTextColor(color);
    }

    /**
     * Hiding never creates the auxiliary view; showing creates it if needed.
     */
    public void setAuxiliaryUrlVisible(boolean visible) {
        if (visible) {
            this.ensureAuxiliaryUrlView();
            this.auxiliaryUrlView.setVisibility(VISIBLE);
        } else if (this.auxiliaryUrlView != null) {
            this.auxiliaryUrlView.setVisibility(GONE);
        }

    }

    /**
     * Stores the value only and does not request a layout, so it shows on the next layout pass.
     */
    public void setLeftPadding(int padding) {
        this.leftPadding = padding;
    }

    public void setRatingBarAlpha(float alpha) {
        this.ensureRatingBar();
        this.ratingBar.setAlpha(alpha);
    }

    /**
     * Like the auxiliary link, hiding leaves an absent rating bar absent, and showing creates it.
     */
    public void setRatingBarVisible(boolean visible) {
        if (visible) {
            this.ensureRatingBar();
            this.ratingBar.setVisibility(VISIBLE);
        } else if (this.ratingBar != null) {
            this.ratingBar.setVisibility(GONE);
        }

    }

    /**
     * Creates the rating bar if needed before setting the rating, so a score can be set before the
     * bar is first shown.
     */
    public void setScore(float score) {
        this.ensureRatingBar();
        this.ratingBar.setRating(score);
    }

    public void setSubtitleTextColor(ColorStateList colors) {
        this.subtitleView.setTextColor(colors);
    }

    @Override
    public void setTitleTextColor(ColorStateList colors) {
        this.titleView.setTextColor(colors);
    }

    public void setAuxiliaryUrlTextColor(ColorStateList colors) {
        this.ensureAuxiliaryUrlView();
        this.auxiliaryUrlView.setTextColor(colors);
    }

    public void setUrlVisible(boolean visible) {
        this.subtitleView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Always makes the subtitle visible. For website items whose subtitle contains the current
     * query, the first occurrence is shown in bold. For example, query "wiki" in
     * "en.wikipedia.org" gives start 3 and end 7, which bolds "wiki". Other types, or an empty
     * query, get plain text.
     */
    public void setUrl(SuggestItem item) {
        setUrlVisible(true);
        if (!TextUtils.isEmpty(SuggestionWrapper.currentQuery) && TextUtils.equals(item.type, "website") && item.subtitle.contains(SuggestionWrapper.currentQuery)) {
            SpannableString text = new SpannableString(item.subtitle);
            int subtitleLength = item.subtitle.length();
            int queryLength = SuggestionWrapper.currentQuery.length();
            int spanStart = item.subtitle.indexOf(SuggestionWrapper.currentQuery);
            int spanEnd = spanStart + queryLength;
            if (spanEnd > subtitleLength) {
                spanEnd = subtitleLength - 1;
            }

            // Guards against an empty or reversed range, which setSpan would not accept.
            if (spanStart >= 0 && spanStart < spanEnd) {
                text.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, 33);
            }
            this.subtitleView.setText(text);
        } else {
            this.subtitleView.setText(item.subtitle);
        }
    }

    /**
     * Runs on the handler after onClick, acting on whichever child was clicked last. The row
     * itself, the action button or its container, the key-in button and the auxiliary link each
     * have their own branch.
     */
    public final class ClickRunnable implements Runnable {
        public View target;

        @Override
        public final void run() {
            View clicked = target;
            int typeOffset;
            // A row click reads the row's own tag, and a tag that is not a SuggestItem does
            // nothing.
            if (clicked instanceof SuggestionViewItem) {
                final SuggestionViewItem item = SuggestionViewItem.this;
                Object tag = item.getTag();
                if (tag instanceof SuggestItem) {
                    final SuggestItem suggestItem = (SuggestItem) tag;
                    // A value of 1 marks an input-history row and later selects the history
                    // analytics label.
                    typeOffset = suggestItem.extra != null && suggestItem.extra.equals("509964hd9-hdaj30-7e38-90il-fejdw5uf45e25") ? 1 : 0;
                    // Types other than website, search, suggest and history open their detail URL
                    // through launchUrl, and are recorded unless incognito. A null detail URL
                    // makes the click do nothing.
                    if (!"website".equals(suggestItem.type) && !"search".equals(suggestItem.type) && !"suggest".equals(suggestItem.type) && !"history".equals(suggestItem.type)) {
                        SuggestItem.Url detailUrl = suggestItem.detailUrl;
                        if (detailUrl != null) {
                            item.launchUrl(suggestItem, detailUrl.url);
                            if (!item.incognitoMode) {
                                SuggestionHelper.record(item.context, suggestItem.title, suggestItem.type, suggestItem.getUrl());
                            }
                        }
                    } else {
                        // Search-like types search for the item's URL, or for the title when the
                        // URL is empty. They are recorded unless incognito, then reported to
                        // analytics with the engine name, the cached position key and a method
                        // label.
                        final String url = TextUtils.isEmpty(suggestItem.getUrl()) ? suggestItem.title : suggestItem.getUrl();
                        ((SuggestionAdapter) item.actionListener).onSearchClicked(url, suggestItem.extra);
                        if (!item.incognitoMode) {
                            SuggestionHelper.record(item.context, suggestItem.title, suggestItem.type, url);
                        }
                        final String searchMethod = typeOffset != 0 ? "history_keyword" : "search_suglist";
                        if (!TextUtils.isEmpty(searchMethod)) {
                            CommonHelper.cachedLabel = searchMethod;
                        }

                        final HashMap<String, String> eventData = new HashMap<String, String>();
                        final Context context = item.getContext();
                        final String name = new SearchEngineNameLoader(context).loadName();
                        eventData.put("used_searchengine", name);
                        eventData.put("search_position", CommonHelper.cachedKey);
                        eventData.put("search_method", CommonHelper.cachedLabel);
                        Analytics.trackSearch(eventData);
                    }
                    return;
                } else {
                    return;
                }
            } else {
                final SuggestionViewItem item = SuggestionViewItem.this;
                // For the action button, an installed app is opened through its launch intent. A
                // null intent does nothing, and an intent that resolves to no activity shows a
                // toast. Either way, this path returns before the URL handling below.
                if (clicked == item.actionButtonContainer || clicked == item.actionButton) {
                    Object tag = item.getActionButtonTag();
                    if (tag instanceof SuggestItem) {
                        SuggestItem suggestItem = (SuggestItem) tag;
                        if ("app".equals(suggestItem.type)) {
                            Context context = item.context;
                            String packageName = suggestItem.appPackageName;
                            boolean isInstalled = false;
                            if (!TextUtils.isEmpty(packageName)) {
                                try {
                                    PackageManager packageManager = context.getPackageManager();
                                    packageManager.getApplicationInfo(packageName, 8192);
                                    isInstalled = true;
                                } catch (PackageManager.NameNotFoundException e) {
                                    isInstalled = false;
                                }
                            }
                            if (isInstalled) {
                                String packageName1 = suggestItem.appPackageName;
                                Context context1 = item.context;
                                Intent intent = new Intent();
                                try {
                                    PackageManager packageManager2 = context1.getPackageManager();
                                    intent = packageManager2.getLaunchIntentForPackage(packageName1);
                                } catch (Exception e2) {
                                    Logger.error("open the app", e2.toString());
                                }
                                if (intent != null) {
                                    PackageManager packageManager3 = context1.getPackageManager();
                                    if (intent.resolveActivity(packageManager3) != null) {
                                        context1.startActivity(intent);
                                    } else {
                                        Toast.makeText(context1, R.string.intent_not_found, 0).show();
                                        if (Logger.debugEnabled) {
                                            Logger.debug("SuggestionViewItem", StringBuilderFactory.create("Failed to start ").append(intent.toUri(0)).toString());
                                        }
                                    }
                                }
                                if (!item.incognitoMode) {
                                    SuggestionHelper.record(context1, suggestItem.title, suggestItem.type, suggestItem.getUrl());
                                    return;
                                }
                                return;
                            }
                        }

                        // Apps that are not installed, and all other types, go through launchUrl
                        // with the action URL. Only when an activity actually started and the
                        // action URL's package matches the fixed market package checked here is
                        // that package's install service also started, with the app's package
                        // name.
                        SuggestItem.Url actionUrl = suggestItem.actionUrl;
                        if (item.launchUrl(suggestItem, actionUrl.url) && "com.xiaomi.market".equals(actionUrl.packageName)) {
                            String packageName2 = actionUrl.packageName;
                            String packageName3 = suggestItem.appPackageName;
                            Intent intent2 = new Intent("com.xiaomi.market.service.AppDownloadInstallService");
                            intent2.setPackage(packageName2);
                            intent2.putExtra("packageName", packageName3);
                            intent2.putExtra("type", 2);
                            intent2.putExtra("ref", "browser_suggestbutton");
                            item.context.startService(intent2);
                        }
                        if (!item.incognitoMode) {
                            SuggestionHelper.record(item.context, suggestItem.title, suggestItem.type, suggestItem.getUrl());
                        }
                    } else {
                        return;
                    }
                }

                // The key-in button copies the tagged item's title into the omnibox edit text,
                // through the adapter's owner and its location bar, without running a search.
                if (clicked == item.keyInButtonView) {
                    if (item.getKeyInButtonTag() instanceof SuggestItem) {
                        String title = ((SuggestItem) item.getKeyInButtonTag()).title;
                        ((LocationBarOwner) ((SuggestionAdapter) item.actionListener).owner).controller.locationBar
                                .setOmniboxEditingText(title);
                    }
                } else {
                    // The auxiliary link launches its own URL through launchUrl, which falls back
                    // to a search when no activity can be started.
                    TextView auxiliaryUrlView = item.auxiliaryUrlView;
                    if (clicked == auxiliaryUrlView) {
                        Object tag = auxiliaryUrlView.getTag();
                        if (tag instanceof SuggestItem) {
                            SuggestItem suggestItem = (SuggestItem) tag;
                            item.launchUrl(suggestItem, suggestItem.auxiliaryUrl.url);
                        }
                    }
                }
            }
        }
    }
}
