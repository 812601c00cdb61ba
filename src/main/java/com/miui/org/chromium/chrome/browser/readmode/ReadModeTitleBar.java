/*
 * Lays out a one-line header: a title on the leading side, a time label on the trailing side and a
 * battery label just inside the time, each centred vertically and mirrored for right-to-left
 * layouts. onMeasure first sizes the battery and time labels to their content and gives the title
 * exactly the width left over. onLayout then places all three children from those measured sizes.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ReadModeTitleBar extends ViewGroup
{
  public TextView titleView;
  public BatteryTextView batteryView;
  public TextView timeView;

  public ReadModeTitleBar(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    View.inflate(context, 2131493078, this);
  }

    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        // The children are looked up only here, so measure and layout need this view to have been
        // inflated from XML.
        titleView = (TextView)findViewById(2131297248);
        batteryView = (BatteryTextView)findViewById(2131297246);
        timeView = (TextView)findViewById(2131297247);
    }



    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        boolean rtl = getLayoutDirection() == 1;
        int left = getPaddingLeft();
        int right = getPaddingRight();
        // Subtraction binds tighter than >>, so this is (height - titleHeight) / 2; for example,
        // 60 and 40 give 10. The variable holds that top offset, not a height.
        int height = getHeight() - titleView.getMeasuredHeight() >> 1;
        int titleLeft = rtl ? r - left - titleView.getMeasuredWidth() : left;
        int titleRight = rtl ? r - left : titleLeft + titleView.getMeasuredWidth();
        titleView.layout(titleLeft, height, titleRight, height + titleView.getMeasuredHeight());
        int timeRight = getHeight() - timeView.getMeasuredHeight() >> 1;
        int timeLeft = rtl ? left : (getWidth() - right) - timeView.getMeasuredWidth();
        if(rtl)
            right = left + timeView.getMeasuredWidth();
        else
            right = getWidth() - right;
        timeView.layout(timeLeft, timeRight, right, timeRight + timeView.getMeasuredHeight());
        int batteryLeft = getHeight() - batteryView.getMeasuredHeight() >> 1;
        // In LTR the battery sits just before the time's left edge; in RTL it sits just after the
        // time's right edge.
        if(rtl)
            height = timeView.getRight();
        else
            height = timeView.getLeft() - batteryView.getMeasuredWidth();
        if(rtl)
            right = timeView.getRight() + batteryView.getMeasuredWidth();
        else
            right = timeView.getLeft();
        batteryView.layout(height, batteryLeft, right, batteryLeft + batteryView.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // A spec of 0 is UNSPECIFIED, so the battery and time labels take their natural sizes
        // before the title's share is computed.
        batteryView.measure(0, 0);
        timeView.measure(0, 0);
        int w = android.view.View.MeasureSpec.getSize(widthMeasureSpec) - (getPaddingLeft() + getPaddingRight());
        w = w - batteryView.getMeasuredWidth() - timeView.getMeasuredWidth();
        // OR-ing 0x40000000 sets EXACTLY mode. Example: a 720 px width with 20 px of padding and
        // labels of 100 and 80 px leaves the title exactly 520 px.
        titleView.measure(w | 0x40000000, 0);
        // The height is the title's height plus vertical padding; the other two labels do not
        // affect it.
        setMeasuredDimension(android.view.View.MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + titleView.getMeasuredHeight() + getPaddingBottom());
    }

   /**
    * Shows an integer percentage, so 85 becomes 85%.
    */
   public void setEnergy(int energy){
       batteryView.setText((new StringBuilder()).append(energy).append("%").toString());
   }
    public void setEnergy(String energy){
        batteryView.setText(energy);
    }
    public void setTime(String time){
        timeView.setText(time);
    }
    public void setTitle(String title){
        titleView.setText(title);
    }

}
