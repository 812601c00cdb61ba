/*
 * Lays out the read-mode menu as a grid of equal cells. When windowOrientation is 1, it leaves
 * measuring and layout to GridMenuLayout. For any other value, onMeasure derives rowCount and
 * exact child sizes, and onLayout spreads fixed-width cells with equal gaps using that rowCount,
 * so layout depends on a prior measure pass. setWindowOrientation switches between the two setups,
 * changing the content height, footer margin, header background and column count (3 for
 * orientation 1, 4 otherwise).
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.miui.org.chromium.chrome.browser.menu.GridMenuLayout;

import unnamed.PrefsHolder;

public class ReadModeCustomMenuView extends GridMenuLayout
{
  public int windowOrientation;
  public Context context;
  public View contentView;
  public View footerView;
  public View headerView;
  /**
   * Bottom-gravity (80) params with width MATCH_PARENT and height WRAP_CONTENT, reused for the
   * footer with margins set per orientation.
   */
  public FrameLayout.LayoutParams footerLayoutParams;

  public ReadModeCustomMenuView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    context = paramContext;
    contentView = LayoutInflater.from(paramContext).inflate(2131493072, this);
    headerView = contentView.findViewById(2131296346);
    footerView = contentView.findViewById(2131296361);
    footerLayoutParams = new FrameLayout.LayoutParams(-1, -2);
    footerLayoutParams.gravity = 80;
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b)
  {
    if(windowOrientation == 1)
    {
      super.onLayout(changed, l, t, r, b);
    } else if(getChildCount() != 0)
    {
      int childCount = getChildCount();
      int childWidth = ((r - l) - getPaddingLeft()) - getPaddingRight();
      int childHeight = ((b - t) - getPaddingTop()) - getPaddingBottom();
      int cWidth = context.getResources().getDimensionPixelOffset(2131166027);
      // Uses rowCount from the last onMeasure; the content height is split evenly among the rows.
      int cHeight = childHeight / rowCount;
      if(cWidth < 0)
          cWidth = 0;
      if(cHeight < 0)
          cHeight = 0;
      // The leftover width is split into columnCount + 1 equal gaps, so there are gaps at both
      // edges. Example: 1000 px of content with 4 columns of 160 px gives a gap of (1000 - 640) /
      // 5 = 72, so column 1 starts at 72 + 160 + 72 = 304 past the left padding.
      int size = (childWidth - columnCount * cWidth) / (columnCount + 1);
      for(int i = 0; i < childCount; i++)
      {
        View view = getChildAt(i);
        // Cells fill row by row: with 4 columns, child 5 lands in row 1, column 1.
        int cIndex = i % columnCount;
        int rIndex = i / columnCount;
        int cl = ((cIndex + 1) * size + cIndex * cWidth) + getPaddingLeft();
        int ct = rIndex * cHeight + getPaddingTop();
        view.layout(cl, ct, cl + cWidth, ct + cHeight);
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if(windowOrientation == 1)
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else
    {
      setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
      int measuredHeight = getMeasuredHeight();
      if(getChildCount() != 0)
      {
        int childCount = getChildCount();
        // rowCount is childCount / columnCount rounded up: 7 children in 4 columns give 2 rows.
        if(childCount % columnCount == 0)
        {
          rowCount = childCount / columnCount;
        } else
        {
            rowCount = childCount / columnCount + 1;
        }
        int cWidth = context.getResources().getDimensionPixelOffset(2131166027);
        // Every child is measured at exactly this row height and the fixed cell width, with both
        // clamped at 0.
        int cHeight = (measuredHeight - (getPaddingTop() + getPaddingBottom())) / rowCount;
        if(cHeight <= 0)
            cHeight = 0;
        int childWidthSpec;
       if(cWidth <= 0)
           cWidth = 0;
           childWidthSpec = android.view.View.MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.EXACTLY);

        int childHeightSpec = android.view.View.MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.EXACTLY);
        for(int i = 0; i < childCount; i++)
        {
          View child = getChildAt(i);
          child.measure(childWidthSpec, childHeightSpec);
        }
      }
    }
  }

  /**
   * Applies the sizes for orientation 1 or for any other value. The header background follows the
   * night-mode preference as read at this call.
   */
  public void setWindowOrientation(int paramInt)
  {
    windowOrientation = paramInt;
    if(paramInt != 1)
    {
      android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, context.getResources().getDimensionPixelOffset(2131165571));
      contentView.setLayoutParams(layoutParams);
      footerLayoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelOffset(2131165967));
      footerView.setLayoutParams(footerLayoutParams);
      View view = headerView;
        int topBarId;
        topBarId = (PrefsHolder.Holder.INSTANCE.isNightMode() ?  2131231591 : 2131231588);
        view.setBackgroundResource(topBarId);
      setColumnCount(4);
    } else
    {
      android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, context.getResources().getDimensionPixelOffset(2131165964));
      contentView.setLayoutParams(layoutParams);
      footerLayoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelOffset(2131165969));
      footerView.setLayoutParams(footerLayoutParams);
      View view = headerView;
        int topHeaderId;
         topHeaderId =  (PrefsHolder.Holder.INSTANCE.isNightMode() ?  2131230912 : 2131230911);
        view.setBackgroundResource(topHeaderId);
      setColumnCount(3);
    }
  }
}
