/*
 * Renders a website-navigation suggestion: an icon and title header, then one row of image tiles,
 * then a grid of text site links four per row. bindSuggestion rebuilds the child views and sets
 * rowCount; onMeasure sizes them and sums the height, and onLayout places them, recomputing
 * columnSpacing so four tiles fill the width. updateIcon later swaps cached bitmaps into the
 * header icon and into tiles whose image URL matches, finding each tile's URL through the ImageUrl
 * stored as its tag.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.org.chromium.chrome.R;

import java.util.ArrayList;

import unnamed.IconCache;

public class SuggestionViewWebsiteNav extends SuggestionView {
    public int iconHeight;
    public int iconWidth;
    public int tileHeight;
    public int tileWidth;
    public int topPadding;
    /**
     * Rows of site links, the array length divided by four rounded up; reset to 0 on each bind and
     * read by both onMeasure and onLayout.
     */
    public int rowCount;
    /**
     * Read from resources here but overwritten in each onLayout with the gap that lets four tiles
     * span the content width.
     */
    public int columnSpacing;
    public int navTopGap;
    public int rowSpacing;
    /**
     * Image tiles, one per ImageUrl, each tagged with its ImageUrl so updateIcon can match a
     * finished download to its tile.
     */
    public ArrayList<TextView> imageTileViews;
    public ArrayList<TextView> navSiteViews;

    public SuggestionViewWebsiteNav(Context context) {
        super(context);
        inflate(context, R.layout.item_suggest_official_website, this);
        iconView = (ImageView) findViewById(R.id.imageView);
        titleView = (TextView) findViewById(R.id.contentText);
        iconWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        iconHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_44);
        tileWidth = context.getResources().getDimensionPixelSize(R.dimen.website_nav_tile_width);
        tileHeight = context.getResources().getDimensionPixelSize(R.dimen.website_nav_tile_height);
        topPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_19);
        navTopGap = context.getResources().getDimensionPixelSize(R.dimen.dp_6_67);
        columnSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
        rowSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp_8_67);
        imageTileViews = new ArrayList<>();
        navSiteViews = new ArrayList<>();
        setClickable(false);
    }

    @Override
    public final void bindSuggestion(final SuggestItem item) {
        // Detaching all children and re-adding only the header means tiles and links from an
        // earlier bind disappear.
        removeAllViews();
        addView(titleView);
        addView(iconView);
        super.bindSuggestion(item);

        titleView.setText(item.title);

        setTitleTextColor(getTitleColor(nightMode));
        titleView.setTextAppearance(context, R.style.TitleTextAppearance);

        Drawable bm = loadIcon(item.type, item.image, item.extra);
        setIcon(bm);
        setIconImageAlpha(nightMode ? 120 : 255);

        boolean hasImageSiteUrls = item.navImageSiteUrls != null && item.navImageSiteUrls.length > 0;
        // Tile and site lists are cleared on every bind.
        imageTileViews.clear();
        if (hasImageSiteUrls) {
            int length = item.navImageSiteUrls.length;
            for (int i = 0; i < length; i++) {
                // A null entry ends the loop, dropping any entries after it.
                SuggestItem.ImageUrl section = item.navImageSiteUrls[i];
                if (section == null) {
                    break;
                }
                String title = section.text;
                String url = section.url;
                String imageUrl = section.image;
                TextView sectionView = createLinkView(title, url);

                // If the image is already cached the tile shows it as its background with no text,
                // dimmed to alpha 120 in night mode; otherwise it gets a placeholder color and
                // keeps its text until updateIcon supplies the bitmap.
                Bitmap ab = IconCache.getInstance().getBitmap(imageUrl, true);
                if (ab != null) {
                    sectionView.setText("");
                    Drawable dr = new BitmapDrawable(ab);
                    dr.setAlpha(nightMode ? 120 : 255);
                    sectionView.setBackground(dr);
                } else {
                    sectionView.setBackgroundColor(context.getResources().getColor(nightMode ? R.color.image_placeholder_dark : R.color.image_placeholder));
                }
                sectionView.setTag(section);
                imageTileViews.add(sectionView);
                addView(sectionView);
            }
        }
        boolean hasNavSiteUrls = item.navSiteUrls != null && item.navSiteUrls.length > 0;
        navSiteViews.clear();
        rowCount = 0;
        if (hasNavSiteUrls) {
            int length = item.navSiteUrls.length;
            // Rounds up to whole rows of four: 9 links give (9 + 3) / 4 = 3 rows and 8 give 2. The
            // count uses the full array length even if a null entry stops the loop.
            rowCount = (length + 3) / 4;
            for (int i = 0; i < length; i++) {
                SuggestItem.CommonUrl commonUrl = item.navSiteUrls[i];
                if (commonUrl == null) {
                    break;
                }
                TextView sectionView = createLinkView(commonUrl.text, commonUrl.url);
                sectionView.setTextAppearance(context, R.style.SubTitleTextAppearance_NavSiteView);
                sectionView.setTextColor(getTitleColor(nightMode));
                navSiteViews.add(sectionView);
                addView(sectionView);
            }
        }
    }

    @Override
    public final void updateIcon(final String imageUrl) {
        // Does nothing unless the view's tag is a SuggestItem and its header icon is visible; the
        // tiles are checked only in that case too.
        SuggestItem item = (SuggestItem) getTag();
        if (item == null) {
            return;
        }
        View iconView = this.iconView;
        if (iconView != null && iconView.getVisibility() == View.VISIBLE) {
            IconCache branchImageDownLoader = IconCache.getInstance();
            // Bitmaps are fetched here but applied inside runnables posted to the handler, so the
            // view changes run on the handler's thread.
            final Bitmap b = branchImageDownLoader.getBitmap(item.image, false);
            if (b != null) {
                handler.post(new Runnable() {
                    public void run() {
                        SuggestionViewWebsiteNav.this.iconView.setImageBitmap(b);
                        SuggestionViewWebsiteNav.this.iconView.setImageAlpha(nightMode ? 120 : 255);
                    }
                });
            }
            if (imageTileViews != null) {
                int titleLength = imageTileViews.size();
                if (titleLength <= 0) {
                    return;
                }
                for (int i = 0; i < titleLength; i++) {
                    final TextView view = imageTileViews.get(i);
                    // The scan stops at the first missing or hidden tile, or the first whose tag
                    // is not an ImageUrl, so tiles after it are left as they are.
                    if (view == null || view.getVisibility() != View.VISIBLE) {
                        break;
                    }
                    Object tagObj = view.getTag();
                    if (!(tagObj instanceof SuggestItem.ImageUrl)) {
                        break;
                    }
                    SuggestItem.ImageUrl section = (SuggestItem.ImageUrl) tagObj;
                    // Only tiles whose image URL equals the one passed in change; each gets the
                    // bitmap as background with its text cleared, as in bind.
                    if (section != null && section.image != null && section.image.equals(imageUrl)) {
                        final Bitmap ab = IconCache.getInstance().getBitmap(section.image, true);
                        if (ab != null) {
                            handler.post(new Runnable() {
                                public void run() {
                                    view.setText("");
                                    Drawable dr = new BitmapDrawable(ab);
                                    dr.setAlpha(nightMode ? 120 : 255);
                                    view.setBackground(dr);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onLayout(boolean p1, int left, int top, int right, int bottom) {
        int paddingLeft = getPaddingLeft();
        int textAreaLeft = paddingLeft;
        int offsetY = topPadding;
        // Icon and title are centered in a band as tall as the taller of them, since the
        // subtraction binds before the shift: band 60 and title 40 put the title 10 pixels below
        // offsetY.
        int maxIconTitleHeight = Math.max(iconView.getMeasuredHeight(), titleView.getMeasuredHeight());
        iconView.layout(textAreaLeft, offsetY + (maxIconTitleHeight - iconView.getMeasuredHeight() >> 1), textAreaLeft + iconView.getMeasuredWidth(), offsetY + (maxIconTitleHeight + iconView.getMeasuredHeight() >> 1));
        titleView.layout(iconView.getRight(), offsetY + (maxIconTitleHeight - titleView.getMeasuredHeight() >> 1), iconView.getRight() + titleView.getMeasuredWidth(), offsetY + (maxIconTitleHeight + titleView.getMeasuredHeight() >> 1));

        offsetY += maxIconTitleHeight;
        // Labels start at the title's right edge and top and share the header band.
        layoutLabels(titleView.getRight(), titleView.getTop(), maxIconTitleHeight);

        // The gap that makes four tiles plus three gaps span the content width: width 360, padding
        // 16 on each side and tile 72 give (360 - 32 - 288) / 3 = 13.
        columnSpacing = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - tileWidth * 4) / 3;

        int currentX=0;
        if (imageTileViews != null && imageTileViews.size() > 0) {
            // Tiles sit one topPadding below the header in a single row; their measured width
            // equals tileWidth because onMeasure sets it exactly.
            offsetY += topPadding;
            currentX = paddingLeft;
            for (int idx = 0; idx < imageTileViews.size(); idx++) {
                TextView view = imageTileViews.get(idx);
                view.layout(currentX, offsetY, currentX + tileWidth, offsetY + tileHeight);
                currentX = currentX + view.getMeasuredWidth() + columnSpacing;
            }
            offsetY += tileHeight;
        }
        currentX = paddingLeft;

        if (navSiteViews != null && navSiteViews.size() > 0) {
            int siteGridSiteViewWidth = tileWidth;
            offsetY += navTopGap;
            int currentViewIdx = 0;
            TextView view=null;
            int currentRowsOffsetY = offsetY;
            // Every row but the last is laid out with rowSpacing inside each link's own bounds, so
            // the next row starts getHeight() lower: links 30 tall with spacing 9 put rows at 0,
            // 39 and 78 from the grid's top.
            for (int i = 0; i < rowCount-1; i++) {
                currentX = paddingLeft;
                for (int j = 0; j < 4; j++) {
                    if (currentViewIdx >= navSiteViews.size()) {
                        // Running out of links returns from onLayout; nothing is placed after this
                        // grid.
                        return;
                    }
                    view = navSiteViews.get(currentViewIdx);
                    view.layout(currentX, currentRowsOffsetY, currentX + siteGridSiteViewWidth, currentRowsOffsetY+view.getMeasuredHeight()+rowSpacing);
                    currentX = currentX + siteGridSiteViewWidth + columnSpacing;
                    currentViewIdx++;
                }
                currentRowsOffsetY += view.getHeight();
            }
            currentX = paddingLeft;
            // The final row is laid out without the extra rowSpacing.
            for (int i = 0; i < 4; i++) {
                if (currentViewIdx >= navSiteViews.size()) {
                    return;
                }
                view = navSiteViews.get(currentViewIdx);
                view.layout(currentX, currentRowsOffsetY, currentX + siteGridSiteViewWidth, currentRowsOffsetY + view.getMeasuredHeight());
                currentX = currentX + siteGridSiteViewWidth + columnSpacing;
                currentViewIdx++;
            }
        }
    }

    @Override
    public final void onMeasure(int p1, int p2) {
        // Width is the spec's size; height is topPadding, the header band, the tile row when
        // present, the link rows when present, and a closing navTopGap.
        int specWidth = MeasureSpec.getSize(p1);
        int offsetY = topPadding;
        if (!hasSize(iconView)) {
            iconView.measure(MeasureSpec.EXACTLY | iconWidth, MeasureSpec.EXACTLY | iconHeight);
        }
        // The title may take at most the width beside the icon; a height spec of 0 is UNSPECIFIED,
        // so it takes the lines its text needs.
        titleView.measure(MeasureSpec.AT_MOST | (specWidth - iconWidth), 0);


        int txtHeight = Math.max(iconView.getMeasuredHeight(), titleView.getMeasuredHeight());
        offsetY += txtHeight;

        if (imageTileViews != null && imageTileViews.size() > 0) {
            // Matches onLayout: tiles start one topPadding below the header, each measured exactly
            // tileWidth by tileHeight.
            offsetY += topPadding;
            View firstView=null;
            for (int idx = 0; idx < imageTileViews.size(); idx++) {
                firstView = imageTileViews.get(idx);
                firstView.measure(MeasureSpec.EXACTLY | tileWidth, MeasureSpec.EXACTLY | tileHeight);
            }
            offsetY += firstView.getMeasuredHeight();
        }
        if (navSiteViews != null && navSiteViews.size() > 0) {
            offsetY += navTopGap;
            View firstView=null;
            int size = navSiteViews.size();
            for (int i = 0; i < size; i++) {
                firstView = navSiteViews.get(i);
                // Links are measured exactly one tile wide, so they line up under the tiles, with
                // their height left free.
                firstView.measure(MeasureSpec.EXACTLY | tileWidth, MeasureSpec.UNSPECIFIED);
            }
            if(rowCount>0) {
                // rowCount is set only in bind; the height
                // assumes every link is as tall as the last measured one.
                offsetY += ((rowCount - 1) * rowSpacing);
                offsetY += rowCount * firstView.getMeasuredHeight();
            }

        }
        // The closing navTopGap is added even when there are no tiles or links.
        offsetY+=navTopGap;

        setMeasuredDimension(specWidth, offsetY);

    }

    @Override
    public int getBackgroundResource() {
        // Picks the night or day background drawable for this suggestion.
        return nightMode ? R.drawable.website_nav_background_dark : R.drawable.website_nav_background;
    }

}
