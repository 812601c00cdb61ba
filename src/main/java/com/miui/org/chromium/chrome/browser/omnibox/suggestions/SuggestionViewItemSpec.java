/*
 * Extends the standard suggestion item with a description line under the icon and text block.
 * bindSuggestion shows or hides the description, and resolveHeight adds its measured height to the
 * row height. onLayout centers the icon-plus-description block vertically, puts the action button
 * on the right and stacks title, rating bar and subtitle beside the icon. Icon size, inner padding
 * and spacing come from dimensions read once in the constructor.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class SuggestionViewItemSpec extends SuggestionViewItem {
    public TextView descriptionView;
    public int innerPadding;
    public int spacing;

    public SuggestionViewItemSpec(Context context) {
        super(context);
        descriptionView = (TextView) View.inflate(context, 2131493193, null);

        addView(descriptionView);
        setOnClickListener(this);
        Resources resources = context.getResources();
        iconWidth = resources.getDimensionPixelSize(2131166081);
        iconHeight = resources.getDimensionPixelSize(2131166078);
        innerPadding = resources.getDimensionPixelSize(2131166094);
        spacing = resources.getDimensionPixelSize(2131166112);
    }

    @Override
    public final void bindSuggestion(SuggestItem suggestItem) {
        super.bindSuggestion(suggestItem);
        if (!TextUtils.isEmpty(suggestItem.discription)) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(suggestItem.discription);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int resolveHeight(int width, int height) {
        // Icon height plus inner padding above and below: icon 40 and padding 8 give 56, and a
        // visible 20-pixel description with spacing 4 raises it to 80.
        int totalHeight = iconHeight + (innerPadding << 1);
        if (isViewVisible(descriptionView)) {
            // OR-ing 0x80000000 makes an AT_MOST width spec that leaves room for the paddings and
            // the action button. The height spec 0 is UNSPECIFIED, so the text wraps to as many
            // lines as it needs.
            descriptionView.measure(width - getPaddingLeft() - getPaddingRight() - actionButton.getMeasuredWidth() | 0x80000000, 0);
            totalHeight += descriptionView.getMeasuredHeight() + spacing;
        }
        return totalHeight;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int innerHeight = iconHeight;
        int rightPadding = getPaddingRight();
        if (isViewVisible(descriptionView)) {
            innerHeight += descriptionView.getMeasuredHeight() + spacing;
        }
        if (isViewVisible(actionButton)) {
            // Vertically centered at the right edge: row height 80 and button height 24 give top
            // 28 and bottom 52.
            actionButtonContainer.layout(getWidth() - rightPadding - actionButtonContainer.getMeasuredWidth(), getHeight() - actionButtonContainer.getMeasuredHeight() >> 1, getWidth() - rightPadding, getHeight() + actionButtonContainer.getMeasuredHeight() >> 1);
        }
        int leftPadding = getPaddingLeft();
        // Centers the icon-plus-description block: measured height 80 and block height 64 give a
        // top of 8.
        int topBarHeight = (getMeasuredHeight() - innerHeight >> 1) + 0;
        iconView.layout(leftPadding, topBarHeight, iconView.getMeasuredWidth() + leftPadding, topBarHeight + iconView.getMeasuredHeight());
        if (isViewVisible(descriptionView)) {
            // The description's bottom lines up with the bottom of the block, below the icon and
            // spacing.
            descriptionView.layout(leftPadding, topBarHeight + innerHeight - descriptionView.getMeasuredHeight(), descriptionView.getMeasuredWidth() + leftPadding, topBarHeight + innerHeight);
        }
        // Title height excludes its bottom padding, so the title is centered on its text within
        // the icon's height.
        int titleHeight = titleView.getMeasuredHeight() - titleView.getPaddingBottom();
        int titleTop = (iconHeight - titleHeight >> 1) + topBarHeight;
        int textLeft = iconView.getRight();
        if (isViewVisible(ratingBar)) {
            titleView.getPaddingLeft();
            if (isViewVisible(subtitleView)) {
                // Title, rating bar and subtitle stack with spacing, and the whole stack is
                // centered within the icon height.
                titleTop = topBarHeight + (iconHeight - (ratingBar.getMeasuredHeight() + spacing + titleHeight + spacing + subtitleView.getMeasuredHeight()) >> 1);
                int ratingTop = titleTop + titleHeight + spacing;
                // The rating bar is indented by the title's left padding so it lines up with the
                // title text rather than the title view's edge.
                ratingBar.layout(titleView.getPaddingLeft() + textLeft, ratingTop, titleView.getPaddingLeft() + textLeft + ratingBar.getMeasuredWidth(), ratingBar.getMeasuredHeight() + ratingTop);
                subtitleView.layout(textLeft, ratingBar.getBottom() + spacing, textLeft + subtitleView.getMeasuredWidth(), spacing + ratingBar.getBottom() + subtitleView.getMeasuredHeight());
            } else {
                titleTop = topBarHeight + (iconHeight - (ratingBar.getMeasuredHeight() + spacing + titleHeight) >> 1);
                int ratingTop = titleTop + titleHeight + spacing;
                ratingBar.layout(titleView.getPaddingLeft() + textLeft, ratingTop, titleView.getPaddingLeft() + textLeft + ratingBar.getMeasuredWidth(), ratingBar.getMeasuredHeight() + ratingTop);
            }
        } else if (isViewVisible(subtitleView)) {
            // With icon 40, title 18, spacing 4 and subtitle 14, the stack is 36 tall, so the
            // title sits 2 below the block top and the subtitle 24 below it.
            titleTop = topBarHeight + (iconHeight - (subtitleView.getMeasuredHeight() + spacing + titleHeight) >> 1);
            int subtitleTop = titleTop + titleHeight + spacing;
            subtitleView.layout(textLeft, subtitleTop, textLeft + subtitleView.getMeasuredWidth(), subtitleTop + subtitleView.getMeasuredHeight());
        }
        titleView.layout(textLeft, titleTop, textLeft + titleView.getMeasuredWidth(), titleTop + titleView.getMeasuredHeight());
    }
}
