/*
 * Renders one omnibox suggestion row. It binds a SuggestItem as the view's tag, builds label
 * TextViews beside it, bolds the part of a search title that follows the current query, and swaps
 * in a cached icon when IconCache reports one. The view observes IconCache from construction and
 * while attached. Each notification passes an image key, which updateIcon checks against the
 * tagged item before touching iconView. bindSuggestion creates the label views and layoutLabels
 * places them, given the row's left edge, top and height. Link views from createLinkView open
 * their URL through the action listener and record the visit outside incognito mode.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import unnamed.IconCache;

public class SuggestionView extends BaseSuggestionView implements Observer {
    public ImageView iconView;
    /**
     * Created on the constructing thread with no arguments, so it posts to that thread's Looper;
     * updateIcon sets the bitmap there, whatever thread delivers the cache notification.
     */
    public Handler handler;
    /**
     * Label views from the last bindSuggestion, kept in order so layoutLabels places them left to
     * right; null until an item with labels is bound.
     */
    public ArrayList<TextView> labelViews;
    /**
     * Pixel gap added before each label in layoutLabels, also used as each label's left and right
     * inner padding.
     */
    public int labelPadding;
    public WindowVisibleHeightListener windowHeightListener;
    public TextView titleView;

    public SuggestionView(Context context) {
        super(context);
        labelPadding = context.getResources().getDimensionPixelSize(2131166111);
        handler = new Handler();
        // Registered from construction, not only on attach, so cache notifications also arrive
        // before the view is first attached.
        IconCache.getInstance().addObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the observer, so it is added again on every attach.
        IconCache.getInstance().addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the superclass detaches, so a detached row stops receiving icon
        // updates.
        IconCache.getInstance().deleteObserver(this);
        super.onDetachedFromWindow();
    }

    public final TextView createLinkView(final String title, final String url) {
        final TextView textView = new TextView(this.context);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // A null or empty url skips the search call, but the visit can still be recorded
                // below.
                if (!TextUtils.isEmpty(url)) {
                    ((SuggestionAdapter) SuggestionView.this.actionListener).onSearchClicked(url, null);
                }
                if (!SuggestionView.this.incognitoMode) {
                    Context context = SuggestionView.this.getContext();
                    context.getContentResolver();
                    // Records the tap as a website visit only outside incognito mode and only when
                    // a title is present.
                    if (title != null) {
                        SuggestionHelper.record(context, title, "website", url);
                    }
                }
            }
        });
        return textView;
    }

    /**
     * Prefers the cached bitmap for spec. Otherwise it looks up a drawable named "suggestion_"
     * plus iconName in this package, and getIdentifier returning 0 (no such resource) selects a
     * fixed default drawable.
     */
    public Drawable loadIcon(final String iconName, final String spec, final String extra) {
        Bitmap bitmap = IconCache.getInstance().getBitmap(spec, true);
        if (bitmap != null) {
            return new BitmapDrawable(bitmap);
        }
        String name = context.getPackageName();
        int id = context.getResources().getIdentifier("suggestion_" + iconName, "drawable", name);
        if (id == 0) {
            id = 2131232037;
        }
        return context.getResources().getDrawable(id);
    }

    public final int getTitleColor(final boolean highlighted) {
        return this.context.getResources().getColor(highlighted ? 2131100570 : 2131100569);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
    }

    /**
     * Each label is shifted right by labelPadding and then by its own width: with left 100,
     * padding 8 and widths 40 and 30, labels span 108–148 and 156–186.
     */
    public final void layoutLabels(int left, final int top, final int height) {
        if (this.labelViews != null && this.labelViews.size() > 0) {
            int labelTop = 0;
            for (int i = 0; i < this.labelViews.size(); ++i) {
                final TextView textView = this.labelViews.get(i);
                left += this.labelPadding;
                // Zero specs are UNSPECIFIED, so each label measures to its natural text size.
                textView.measure(0, 0);
                // The top comes from the first label's height and is reused for the rest; for
                // example, top 10, height 60 and label height 20 give 10 + (40 >> 1) = 30.
                if (labelTop == 0) {
                    // center the labels vertically within the given height
                    labelTop = top + (height - textView.getMeasuredHeight() >> 1);
                }
                textView.layout(left, labelTop, left + textView.getMeasuredWidth(), labelTop + textView.getMeasuredHeight());
                left += textView.getMeasuredWidth();
            }
        }
    }

    /**
     * Sets the row background and tags the view with the item, which updateIcon reads back. Null
     * labels are skipped. Every other label gets a background drawable named after its icon, or a
     * default one when no drawable by that name exists.
     */
    public void bindSuggestion(final SuggestItem suggestItem) {
        this.setBackgroundResource(getBackgroundResource());
        this.setTag(suggestItem);
        if (suggestItem.labels != null && suggestItem.labels.length > 0) {
            this.labelViews = new ArrayList<TextView>();
            for (int length = suggestItem.labels.length, i = 0; i < length; ++i) {
                final SuggestItem.Label label = suggestItem.labels[i];
                if (label != null) {
                    final TextView textView = new TextView(this.context);
                    textView.setText(label.text);
                    final String icon = label.icon;
                    final String packageName = this.context.getPackageName();
                    int identifier = this.context.getResources().getIdentifier("suggestion_label_bg_" + icon, "drawable", packageName);
                    if (identifier == 0) {
                        identifier = 2131232047;
                    }
                    textView.setBackgroundResource(identifier);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextAppearance(this.context, 2131887019);
                    textView.setPadding(this.labelPadding, 0, this.labelPadding, 0);
                    float alpha;
                    // Labels are dimmed to 30% opacity in night mode.
                    if (this.nightMode) {
                        alpha = 0.3f;
                    } else {
                        alpha = 1.0f;
                    }
                    textView.setAlpha(alpha);
                    this.labelViews.add(textView);
                    this.addView(textView);
                }
            }
        }
    }

    @Override
    public final void update(final Observable observable, final Object data) {
        // The notification data is cast to String, the image key that updateIcon compares with the
        // bound item's image.
        this.updateIcon((String) data);
    }

    public void updateIcon(final String image) {
        final SuggestItem suggestItem;
        final Bitmap bitmap;
        // Every guard must hold: a bound item with an image, a visible icon view, a matching key
        // and a bitmap already in the cache; otherwise the notification is ignored.
        if ((suggestItem = (SuggestItem) this.getTag()) != null && suggestItem.image != null && this.iconView != null && this.iconView.getVisibility() == View.VISIBLE && suggestItem.image.equals(image) && (bitmap = IconCache.getInstance().getBitmap(suggestItem.image, false)) != null) {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    SuggestionView.this.iconView.setImageBitmap(bitmap);
                }
            });
        }
    }

    public void setIcon(final int imageResource) {
        this.iconView.setImageResource(imageResource);
    }

    public void setIconImageAlpha(final int imageAlpha) {
        this.iconView.setImageAlpha(imageAlpha);
    }

    public void setIcon(final Bitmap imageBitmap) {
        this.iconView.setImageBitmap(imageBitmap);
    }

    public void setIcon(final Drawable imageDrawable) {
        this.iconView.setImageDrawable(imageDrawable);
    }

    public void setTitle(final SuggestItem suggestItem) {
        // Only search suggestions whose title starts with a non-empty current query are styled,
        // and the text after the query is bolded: query "wea" and title "weather" give bold "ther"
        // over offsets 3 to 7.
        if (!TextUtils.isEmpty(SuggestionWrapper.currentQuery) && TextUtils.equals(suggestItem.type, "search") && suggestItem.title.startsWith(SuggestionWrapper.currentQuery)) {
            final SpannableString text = new SpannableString(suggestItem.title);
            final int length = suggestItem.title.length();
            int boldStart;
            if ((boldStart = SuggestionWrapper.currentQuery.length()) > length) {
                boldStart = length - 1;
            }
            // When the title equals the query, the start equals the length and the span covers no
            // characters.
            text.setSpan(new StyleSpan(Typeface.BOLD), boldStart, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.titleView.setText(text);
            return;
        }
        this.titleView.setText(suggestItem.title);
    }

    public void setTitleTextColor(final int textColor) {
        this.titleView.setTextColor(textColor);
    }

    public void setTitleTextColor(final ColorStateList textColor) {
        this.titleView.setTextColor(textColor);
    }

    public void setWindowVisibleHeightListener(final WindowVisibleHeightListener windowHeightListener) {
        this.windowHeightListener = windowHeightListener;
    }

    /**
     * True only once both measured dimensions are non-zero.
     */
    public static boolean hasSize(final ImageView imageView) {
        return imageView.getMeasuredHeight() != 0 && imageView.getMeasuredWidth() != 0;
    }

    /**
     * A null view counts as not visible, so callers need no separate null check.
     */
    public static boolean isViewVisible(final View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public interface WindowVisibleHeightListener {
        int getVisibleHeight();
    }
}
