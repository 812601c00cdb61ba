/*
 * Renders an official-website suggestion: an icon and title header, then optional underlined
 * activity links each with a small square dot at their left, then topic buttons arranged in two
 * rows. bindSuggestion rebuilds all child views from a SuggestItem and fills the shared view lists
 * and the column count. onMeasure then sizes every child and sums the heights, and onLayout places
 * children from those measured sizes, so the three must run in that order after each bind.
 * activityViews and dividerViews are kept in step by index, which both measure and layout rely on.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import java.util.ArrayList;

public class SuggestionViewOfficalWebsite extends SuggestionView {
    /**
     * Side length in pixels of each square divider dot; onMeasure forces both of the dot's
     * dimensions to this value.
     */
    public int dividerSize;
    public int iconHeight;
    public int iconWidth;
    /**
     * Underlined activity links in bind order; entry i pairs with entry i of dividerViews, and
     * both lists are refilled on every bind.
     */
    public ArrayList<TextView> activityViews;
    public int activityItemSpacing;
    public int activityTopOffset;
    public int subsectionSpacing;
    public int subsectionTopGap;
    public int topPadding;
    /**
     * Columns of the two-row topic grid, set in bindSuggestion as half the array length rounded
     * up; onMeasure divides by it, and only reads it when subsectionViews is non-empty, which
     * means a bind has set it.
     */
    public int subsectionColumns=0;
    public ArrayList<TextView> subsectionViews;
    public ArrayList<View> dividerViews;

    /**
     * Inflates the shared layout into this view, takes the header icon and title from it and reads
     * every size and spacing dimension once; the view lists start empty until the first bind.
     */
    public SuggestionViewOfficalWebsite(Context context) {
        super(context);
        inflate(context, R.layout.item_suggest_official_website, this);
        iconView = (ImageView) findViewById(R.id.imageView);
        titleView = (TextView) findViewById(R.id.contentText);
        iconWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        iconHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_44);
        topPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_19_33);
        activityTopOffset = context.getResources().getDimensionPixelSize(R.dimen.dp_19_33);
        subsectionTopGap = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
        subsectionSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_9);
        activityItemSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        dividerSize = context.getResources().getDimensionPixelSize(R.dimen.dp_dot_5);
        activityViews = new ArrayList<>();
        subsectionViews = new ArrayList<>();
        dividerViews = new ArrayList<>();
    }

    /**
     * Builds a touch delegate from the view's hit rectangle with its top and bottom coordinates
     * doubled (top 20 and bottom 50 become 40 and 100) and installs it on the parent only when the
     * parent is a View.
     */
    private void setTouchDelegate(final View v) {
        Rect bounds = new Rect();
        v.getHitRect(bounds);
        bounds.top <<= 1;
        bounds.bottom <<= 1;

        TouchDelegate touchDelegate = new TouchDelegate(bounds, v);
        if (View.class.isInstance(v.getParent())) {
            ((View) v.getParent()).setTouchDelegate(touchDelegate);
        }
    }

    @Override
    public final void bindSuggestion(final SuggestItem item) {
        // All children are detached first and only title and icon re-added, so each bind starts
        // from the header alone and the link views of an earlier bind are gone.
        removeAllViews();
        addView(titleView);
        addView(iconView);
        super.bindSuggestion(item);
        setTitle(item);

        setTitleTextColor(getTitleColor(nightMode));
        titleView.setTextAppearance(context,R.style.TitleTextAppearance);

        Drawable bm = loadIcon(item.type, item.image, item.extra);
        setIcon(bm);
        setIconImageAlpha(nightMode ? 120 : 255);

        // Activity links are built in array order; the loop stops at the first null entry, so any
        // entries after it are dropped.
        boolean hasTagLink = item.activityUrls != null && item.activityUrls.length > 0;
        dividerViews.clear();
        activityViews.clear();
        if (hasTagLink) {
            int length = item.activityUrls.length;
            for (int i = 0; i < length; i++) {
                SuggestItem.CommonUrl commonUrl = item.activityUrls[i];
                if (commonUrl == null) {
                    break;
                }
                final String title = commonUrl.text;
                final String url = commonUrl.url;
                TextView hotActivityView = createLinkView(title, url);
                // Wrapping the title in u tags and parsing it as HTML is what underlines the link
                // text.
                hotActivityView.setText(Html.fromHtml("<u>" + title + "</u>"));
                hotActivityView.setTextColor(getResources().getColor(nightMode ? R.color.text_enable_dark : R.color.text_enable_light));
                hotActivityView.setTextAppearance(context,R.style.SubTitleTextAppearance_Link);
                // Each link gets a plain View filled with the link color, later measured as a
                // dividerSize square and placed as a dot beside the link.
                View viewDivider = new View(context);
                viewDivider.setBackgroundColor(getResources().getColor(nightMode ? R.color.text_enable_dark : R.color.text_enable_light));
                dividerViews.add(viewDivider);
                activityViews.add(hotActivityView);
                addView(viewDivider);
                addView(hotActivityView);
            }
        }
        boolean hasSection = item.subsectionUrls != null && item.subsectionUrls.length > 0;
        subsectionViews.clear();
        if (hasSection) {
            int length = item.subsectionUrls.length;
            // Half the array length rounded up, because the buttons fill two rows: 5 entries give
            // 3 columns, 4 give 2. The count uses the full array length even when a null entry
            // ends the loop early.
            subsectionColumns = (length + 1) / 2;

            for (int i = 0; i < length; i++) {
                SuggestItem.CommonUrl section = item.subsectionUrls[i];
                if (section == null) {
                    break;
                }
                TextView sectionView = createLinkView(section.text, section.url);
                sectionView.setTextAppearance(context,R.style.SubTitleTextAppearance_TopicButton);
                sectionView.setTextColor(getTitleColor(nightMode));
                sectionView.setBackgroundResource(nightMode ? R.drawable.button_tag_background_dark : R.drawable.button_tag_background);
                subsectionViews.add(sectionView);
                addView(sectionView);
            }
        }
        final String url = item.getUrl();
        // A click handler is attached only when the item has a non-empty URL; the click opens that
        // URL through the adapter before any history record is made.
        if(!TextUtils.isEmpty(url)) {

            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    ((SuggestionAdapter) actionListener).onSearchClicked(url, null);
                    // The site goes into the search history only outside incognito and only when
                    // the item has a title.
                    if (!incognitoMode) {
                        final Context mContext= context;
                        final String query = item.title;
                        final String targetUrl = url;

                        mContext.getContentResolver();
                        String eventName = "website";
                        if (query != null) {
                            SuggestionHelper.record(mContext, query, eventName, targetUrl);
                        }
                    }
                }
            });

        }
    }

    @Override
    public final void onLayout(boolean p1, int left, int top, int right, int bottom) {
        // Places the header first, then the activity rows, then the topic grid, each stacked below
        // the previous using the sizes onMeasure produced.
        int paddingLeft = getPaddingLeft();
        int textAreaLeft = paddingLeft;
        int offsetY = topPadding;
        // Icon and title share a band as tall as the taller of the two and each is centered in it;
        // the subtraction binds before the shift, so band 60 and icon 44 put the icon's top 8
        // pixels below offsetY.
        int maxIconTitleHeight = Math.max(iconView.getMeasuredHeight(), titleView.getMeasuredHeight());
        iconView.layout(textAreaLeft, offsetY + (maxIconTitleHeight - iconView.getMeasuredHeight() >> 1), textAreaLeft + iconView.getMeasuredWidth(), offsetY + (maxIconTitleHeight + iconView.getMeasuredHeight() >> 1));
        titleView.layout(iconView.getRight(), offsetY + (maxIconTitleHeight - titleView.getMeasuredHeight() >> 1), iconView.getRight() + titleView.getMeasuredWidth(), offsetY + (maxIconTitleHeight + titleView.getMeasuredHeight() >> 1));
        int labelsStartX = titleView.getRight();
        layoutLabels(labelsStartX, offsetY, maxIconTitleHeight);
        offsetY += maxIconTitleHeight;
        if (activityViews != null && activityViews.size() > 0) {
            // Taking one item spacing off here and adding it back at the top of each pass puts the
            // first row activityTopOffset below the header and each later row activityItemSpacing
            // below the one above.
            offsetY += -activityItemSpacing + activityTopOffset;
            int dividerStart = 0;
            int dividerVertivalOffset = 0;
            for (int i = 0; i < activityViews.size(); i++) {
                offsetY += activityItemSpacing;
                TextView activityView = activityViews.get(i);
                View dividerView = dividerViews.get(i);
                // Activity links line up with the start of the title text, past the title's own
                // left padding.
                activityView.layout(titleView.getLeft() + titleView.getPaddingLeft(), offsetY, titleView.getLeft() + titleView.getPaddingLeft() + activityView.getMeasuredWidth(), offsetY + activityView.getMeasuredHeight());
                if (dividerStart == 0) {
                    // The dot's x is computed once, from the first row, centered between the left
                    // padding and the link's left edge: padding 16, link left 64 and dot width 1
                    // give ((64 - 16 - 1) >> 1) + 16 = 39.
                    dividerStart = ((activityView.getLeft() - getPaddingLeft() - dividerView.getMeasuredWidth()) >> 1) + getPaddingLeft();
                }
                if (dividerVertivalOffset == 0) {
                    // The shift applies to the whole difference, so the dot is centered on the
                    // link's height; the value is reused for later rows unless it came out zero.
                    dividerVertivalOffset = activityView.getMeasuredHeight() - (dividerView.getMeasuredHeight()) >> 1;
                }
                dividerView.layout(dividerStart, activityView.getTop() + dividerVertivalOffset, dividerStart + dividerSize, activityView.getTop() + dividerVertivalOffset + dividerSize);
                offsetY += activityView.getMeasuredHeight();
            }
        }
        if (subsectionViews != null && subsectionViews.size() > 0) {
            // Topic buttons fill a grid of two rows and subsectionColumns columns, row by row,
            // each row starting again at the left padding.
            offsetY += subsectionTopGap;
            int sectionViewIdx = 0;
            int currentSectionX=paddingLeft;
            TextView sectionView=null;
            int rowsWithTagOffsetY = offsetY;
            final int SUBSECTION_ROWS=2;
            for (int rowIdx = 0; rowIdx < SUBSECTION_ROWS; rowIdx++) {
                currentSectionX = paddingLeft;
                for (int columnIdx = 0; columnIdx < subsectionColumns; columnIdx++) {
                    if (sectionViewIdx >= subsectionViews.size()) {
                        // Running out of buttons returns from onLayout at once; nothing is placed
                        // after the grid, so no later step is skipped.
                        return;
                    }
                    sectionView = subsectionViews.get(sectionViewIdx);
                    sectionView.layout(currentSectionX, rowsWithTagOffsetY, currentSectionX + sectionView.getMeasuredWidth(), rowsWithTagOffsetY + sectionView.getMeasuredHeight());
                    currentSectionX += (sectionView.getMeasuredWidth()+subsectionSpacing);
                    sectionViewIdx++;
                }
                // Each row drops by the height of the last button laid out in it plus the spacing,
                // so buttons in one row are taken as equal in height.
                rowsWithTagOffsetY += (sectionView.getHeight() + subsectionSpacing);
            }
        }
    }

    @Override
    public final void onMeasure(int p1, int p2) {
        // Always takes the full width from the spec; the height is topPadding plus the header
        // band, the activity rows and the topic grid, computed with the same spacings onLayout
        // uses.
        int specWidth = MeasureSpec.getSize(p1);
        int offsetY = topPadding;
        if (!SuggestionView.hasSize(iconView)) {
            // Specs are built by OR-ing the mode with the pixel size; the icon is given an exact
            // iconWidth by iconHeight size only when it has none yet.
            iconView.measure(MeasureSpec.EXACTLY | iconWidth, MeasureSpec.EXACTLY | iconHeight);
        }
        // The title may use at most the width left beside the icon; a height spec of 0 is
        // UNSPECIFIED mode, so it takes as many lines as its text needs.
        titleView.measure(MeasureSpec.AT_MOST | (specWidth - iconWidth), 0);
        int txtHeight = Math.max(iconView.getMeasuredHeight(), titleView.getMeasuredHeight());
        offsetY += txtHeight;
        if (activityViews != null) {
            // Same spacing rule as onLayout, first row activityTopOffset and later rows
            // activityItemSpacing; here the offset is added whenever the list exists, even when it
            // is empty.
            offsetY += -activityItemSpacing + activityTopOffset;
            for (int idx = 0; idx < activityViews.size(); idx++) {
                TextView view = activityViews.get(idx);
                View dividerView = dividerViews.get(idx);
                offsetY += activityItemSpacing;
                view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                dividerView.measure(MeasureSpec.EXACTLY | dividerSize, MeasureSpec.EXACTLY | dividerSize);
                offsetY += view.getMeasuredHeight();
            }
        }
        int paddingLeft = getPaddingLeft();
        int textAreaRight = getPaddingRight();
        int confluenceMaxWidth = specWidth - paddingLeft - textAreaRight;
        if (subsectionViews != null && subsectionViews.size() > 0) {
            // Button width is chosen so that all columns plus the gaps between them fill the
            // content width: content 300, spacing 9 and 3 columns give 309 / 3 - 9 = 94, and 3 *
            // 94 + 2 * 9 = 300.
            final int sectionItemWidth = (confluenceMaxWidth + subsectionSpacing) / subsectionColumns - subsectionSpacing;
            TextView view=null;
            offsetY += subsectionTopGap;
            for (int idx = 0; idx < subsectionViews.size(); idx++) {
                view = subsectionViews.get(idx);
                view.measure(MeasureSpec.EXACTLY | sectionItemWidth, MeasureSpec.UNSPECIFIED);
            }
            offsetY+=(1)*subsectionSpacing;
            // Reserves two rows of the last button's height with one spacing between them and a
            // subsectionTopGap above and below, whatever the number of buttons.
            offsetY += view.getMeasuredHeight()*2+subsectionTopGap;
        }
        setMeasuredDimension(specWidth, offsetY);
    }
}
