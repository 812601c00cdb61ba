/*
 * Lays out a read-mode menu grid that setWindowOrientation sets to three columns and one content
 * height for any orientation. onLayout places children itself in both orientations, with
 * columnCount + 1 equal gaps and a different cell-width dimension for windowOrientation 1.
 * onMeasure computes rowCount and exact child sizes only for other values and defers to
 * GridMenuLayout for 1. The stored windowOrientation chooses between these paths.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.miui.org.chromium.chrome.browser.menu.GridMenuLayout;

public class ReadModeCustomMenuViewPad extends GridMenuLayout
{
  public int windowOrientation;
  public Context context;
  public View contentView;

  public ReadModeCustomMenuViewPad(Context context, AttributeSet meternationSet)
  {
    super(context, meternationSet);
    this.context = context;
    contentView = LayoutInflater.from(context).inflate(2131493073, this);
  }

  @Override
  public final void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4){
      int i;
      int childWidth;
      int childHeight;
      int cWidth;
      int cHeight;
      int view;
      int cIndex;
      int rIndex;
      int dl;
      int dt;
      int space;
      // For orientation 1, the row height uses rowCount as GridMenuLayout's measure pass left it,
      // because onMeasure computes rowCount only for other values.
      if(windowOrientation == 1){
          i = getChildCount();
          if(i == 0)
              return;
          childWidth = ((paramInt3 - paramInt1) - getPaddingLeft()) - getPaddingRight();
          childHeight = ((paramInt4 - paramInt2) - getPaddingTop()) - getPaddingBottom();
          cWidth = context.getResources().getDimensionPixelOffset(2131166028);
          cHeight = childHeight / rowCount;
          if(cWidth < 0){
              cWidth = 0;
          }
          if(cHeight < 0)
              cHeight = 0;
          // Example: 3 columns of 200 px in 900 px give 4 gaps of (900 - 600) / 4 = 75, so column
          // 2 starts at 3 * 75 + 2 * 200 = 625 past the left padding.
          space = (childWidth - columnCount*cWidth)/(columnCount + 1);
          for(view = 0; view < i; view++){
              View cView = getChildAt(view);
              // Cells fill row by row: with 3 columns, child 4 sits in row 1, column 1.
              cIndex = view % columnCount;
              rIndex = view / columnCount;
              dl = (cIndex + 1) * space + cIndex * cWidth + getPaddingLeft();
              dt = rIndex * cHeight + getPaddingTop();
              cView.layout(dl, dt, dl + cWidth, dt + cHeight);

          }

      }else {
          i = getChildCount();
          if(i == 0)
              return;
          childWidth = ((paramInt3 - paramInt1) - getPaddingLeft()) - getPaddingRight();
         childHeight = ((paramInt4 - paramInt2) - getPaddingTop()) - getPaddingBottom();
           // Same placement with the other cell-width dimension; the measure pass for this branch
           // uses that same dimension, so measured and laid-out widths agree.
           cWidth = context.getResources().getDimensionPixelOffset(2131166027);
          cHeight = childHeight / rowCount;
          if(cWidth < 0){
              cWidth = 0;
          }
          if(cHeight < 0)
              cHeight = 0;
          space = (childWidth - columnCount*cWidth)/(columnCount + 1);
          for(view = 0; view < i; view++){
              View cView = getChildAt(view);
              cIndex = view % columnCount;
              rIndex = view / columnCount;
              dl = (cIndex + 1) * space + cIndex * cWidth + getPaddingLeft();
              dt = rIndex * cHeight + getPaddingTop();
              cView.layout(dl, dt, dl + cWidth, dt + cHeight);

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
        // Rounds rows up: 7 children in 3 columns give 3 rows.
        if(childCount % columnCount == 0)
        {
          rowCount = childCount / columnCount;
        } else
        {
          rowCount = 1 + childCount / columnCount;
        }
        int cWidth = context.getResources().getDimensionPixelOffset(2131166027);
        // Each child is measured at exactly the shared row height and the fixed cell width, with
        // both clamped at 0.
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
     * Both branches set the same content height and 3 columns. Only the stored value differs, and
     * it selects the measure path and the cell-width dimension used in onLayout.
     */
    public void setWindowOrientation(int orientation){
        windowOrientation = orientation;
        if(orientation != 1){
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-1, context.getResources().getDimensionPixelOffset(2131165571));
            contentView.setLayoutParams(layoutParams);
            setColumnCount(3);
        }
        else{
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-1, context.getResources().getDimensionPixelOffset(2131165571));
            contentView.setLayoutParams(layoutParams);
            setColumnCount(3);
        }
    }

}
