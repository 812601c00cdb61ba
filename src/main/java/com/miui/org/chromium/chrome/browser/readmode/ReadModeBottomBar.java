/*
 * Runs a reading-mode bottom bar whose on-screen position comes only from its vertical scroll: a
 * negative scrollY shifts the content down, so part or all of it falls below the view's bottom
 * edge. It uses three offsets: hidden (scrollY = -getHeight()), collapsed (scrollY = -menu height,
 * so the menu part is off screen) and expanded (scrollY = 0). The expanded and collapsed flags
 * record the current offset, and onLayout re-applies it after every layout. ScrollAnimator
 * animates between offsets on the shared static handler, and SelectedStateUpdater mirrors the
 * expanded state onto the toggle button. onClick routes most buttons to the host activity.
 */
package com.miui.org.chromium.chrome.browser.readmode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.miui.org.chromium.chrome.browser.bookmark.AddQuickLinkOrBookmarkActivity;

import unnamed.AppPrefs;
import unnamed.PrefsHolder;
import unnamed.ReadPage;
import unnamed.ThemeStyle;
import unnamed.WindowUtils;

public class ReadModeBottomBar
  extends LinearLayout
  implements View.OnClickListener, ThemeManager.ThemeChangeListener
{
  /**
   * Static, so every bar instance shares it; it is bound to the looper of the thread that first
   * loads this class, and all animation frames and selection updates run through it.
   */
  public static final Handler uiHandler = new Handler();
  public ReadModeCustomMenuView customMenuView = null;
  /**
   * Static and overwritten by each constructor from a resource integer; every scroll started by
   * any ScrollAnimator uses it as the duration.
   */
  public static int scrollDuration = 0;
  /**
   * A decelerating curve with factor 2.5, shared by the Scroller built in each ScrollAnimator.
   */
  public static final DecelerateInterpolator scrollInterpolator = new DecelerateInterpolator(2.5F);
  public LinearLayout menuContainer = null;
  public ImageButton firstImageButton = null;
  public ImageButton secondImageButton = null;
  public ImageButton bookmarkButton = null;
  public ImageButton toggleButton = null;
  public View orientationView;
  /**
   * The value 1 selects the portrait variants, both in onThemeSelected and in the menu view; it is
   * set through setWindowOrientation.
   */
  public int windowOrientation = 0;
  /**
   * Both flags start false, which onLayout maps to the fully hidden offset; when both are true,
   * expanded takes precedence.
   */
  public boolean collapsed = false;
  public boolean expanded = false;
  /**
   * Every click branch that uses this casts it to ReadModeActivity, so it must be that class.
   */
  public ReadModeListener listener = null;
  public TextView firstLabel;
  public TextView secondLabel;
  public TextView thirdLabel;
  public TextView nightModeLabel;
  public View reopenView;
  public View closeView;
  public View nightModeView;
  /**
   * Its run only calls collapseBar.
   */
  public AutoCollapseTask autoCollapseTask = new AutoCollapseTask();
  public SelectedStateUpdater selectionUpdater = new SelectedStateUpdater();
  public ScrollAnimator scrollAnimator = null;
  public View touchAnchorView;

  public ReadModeBottomBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    scrollDuration = paramContext.getResources().getInteger(2131361837);
    setOrientation(VERTICAL);
    scrollAnimator = new ScrollAnimator(paramContext);

    ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131493070, this, true);
    // These lookups depend on the inflate call above having attached the layout to this view.
    customMenuView = ((ReadModeCustomMenuView)findViewById(2131296429));
    firstLabel = ((TextView)customMenuView.findViewById(2131296360));
    secondLabel = ((TextView)customMenuView.findViewById(2131296362));
    nightModeLabel = ((TextView)customMenuView.findViewById(2131296363));
    thirdLabel = ((TextView)customMenuView.findViewById(2131296361));
    // Shows the night-mode preference as it stands at construction; the night-mode click branch
    // refreshes the label afterwards.
    nightModeLabel.setText(PrefsHolder.Holder.INSTANCE.isNightMode() ?  2131820602 :  2131820601);
    reopenView = customMenuView.findViewById(2131296338);
    orientationView = customMenuView.findViewById(2131296350);
    nightModeView = customMenuView.findViewById(2131296354);
    closeView = customMenuView.findViewById(2131296346);
    // All four menu items and all four buttons share this view as their listener; onClick tells
    // them apart by id.
    nightModeView.setOnClickListener(this);
    orientationView.setOnClickListener(this);
    reopenView.setOnClickListener(this);
    closeView.setOnClickListener(this);
    menuContainer = ((LinearLayout)findViewById(2131296509));
    touchAnchorView = findViewById(2131296430);
    firstImageButton = ((ImageButton)findViewById(2131296383));
    secondImageButton = ((ImageButton)findViewById(2131296331));
    bookmarkButton = ((ImageButton)findViewById(2131296373));
    toggleButton = ((ImageButton)findViewById(2131296374));
    firstImageButton.setOnClickListener(this);
    secondImageButton.setOnClickListener(this);
    bookmarkButton.setOnClickListener(this);
    toggleButton.setOnClickListener(this);
  }

  // Hides the expanded menu and clears the toggle button's selected state.
  public final void expandBar()
  {
    if (expanded)
    {
      // Scrolls from 0 (fully shown) to the menu height, so only the menu part slides below the
      // bottom edge.
      scrollAnimator.startScrolling(0, customMenuView.getHeight());
      expanded = false;
      selectionUpdater.selected = false;
      // Removing the callback before posting leaves at most one pending selection update, and that
      // update reads the selected flag when it runs.
      uiHandler.removeCallbacks(selectionUpdater);
      uiHandler.post(selectionUpdater);
    }
  }

  /**
   * From expanded, this only hides the menu. From collapsed, it slides the whole bar out. With
   * neither flag set, it does nothing. Example: with a 300 px menu and a 420 px bar in the
   * collapsed state, scrollY moves from -300 to -420.
   */
  public final void restoreBar()
  {
    if (expanded)
    {
      scrollAnimator.startScrolling(0, customMenuView.getHeight());
      expanded = false;
      selectionUpdater.selected = false;
      uiHandler.removeCallbacks(selectionUpdater);
      uiHandler.post(selectionUpdater);
    }
    else if (collapsed)
    {
      scrollAnimator.startScrolling(customMenuView.getHeight(), getHeight());
      collapsed = false;
    }
  }
     /**
      * Slides the bar from fully hidden (-getHeight()) to the collapsed offset (-menu height) and
      * marks it collapsed. Calling it again while collapsed does nothing, and it leaves the
      * expanded flag as it is.
      */
     public final void collapseBar(){
         if(!collapsed){
           scrollAnimator.startScrolling(getHeight(), customMenuView.getHeight());
             collapsed = true;
         }
     }

     /**
      * Applies one ThemeStyle to every label, menu item background and button icon. Only the close
      * item chooses by windowOrientation, taking its portrait background when the value is 1. At
      * the end it passes windowOrientation to the menu view, which re-applies its own
      * orientation-dependent sizes.
      */
     @Override
     public final void onThemeSelected(ThemeManager.ThemeMode instead, ThemeStyle style){
        firstLabel.setTextColor(style.getTextColor());
        secondLabel.setTextColor(style.getTextColor());
        thirdLabel.setTextColor(style.getTextColor());
        nightModeLabel.setTextColor(style.getTextColor());
        reopenView.setBackgroundResource(style.getReopenBackground());
        orientationView.setBackgroundResource(style.getOrientationBackground());
        nightModeView.setBackgroundResource(style.getNightModeBackground());
         if(windowOrientation == 1){
             closeView.setBackgroundResource(style.getClosePortraitBackground());
         }else{
             closeView.setBackgroundResource(style.getCloseBackground());
         }
        menuContainer.setDividerDrawable(style.getDividerDrawable());
        menuContainer.setBackgroundResource(style.getMenuBackground());
        firstImageButton.setImageResource(style.getThemeIcon());
        bookmarkButton.setImageResource(style.getBookmarkIcon());
        toggleButton.setImageResource(style.getToggleIcon());
        secondImageButton.setImageResource(style.getFontIcon());
        customMenuView.setWindowOrientation(windowOrientation);
     }

     /**
      * Dispatches by view id. Each branch returns right after it finishes, and ids with no branch
      * are ignored.
      */
     @Override
     public final void onClick(View paramView) {
         int state = 0;
         int k =paramView.getId();
         switch (k) {
             case  2131296383:
                 // Hides this bar's menu, then asks the activity's own bar to do the same before
                 // showing themeSettingLayout through showMenu.
                 expandBar();
                 if (listener != null) {
                     ReadModeActivity activity = (ReadModeActivity) listener;
                     activity.bottomBar.expandBar();
                     ReadModeActivity.showMenu(activity.themeSettingLayout);
                 }
                 return;

             case  2131296374:
                 // When the menu is closed, this scrolls from the menu height to 0 so the whole
                 // bar is visible, and marks the toggle as selected. A second tap goes through
                 // expandBar, which closes the menu again.
                 if (!expanded) {
                     boolean isExpand = expanded;
                     if (!isExpand) {
                         scrollAnimator.startScrolling(customMenuView.getHeight(), 0);
                         expanded = true;
                         selectionUpdater.selected = true;
                         uiHandler.removeCallbacks(selectionUpdater);
                         uiHandler.post(selectionUpdater);
                     }
                 } else {
                     expandBar();
                 }
                 return;

             case 2131296373:
                 // Opens the bookmark editor for the current page with request code 100, passing
                 // the page's url and title as extras. Nothing happens when the listener or the
                 // controller is missing.
                 if (listener != null) {
                     ReadModeActivity activity = (ReadModeActivity) listener;
                     ReadModeController controller = activity.readModeController;
                     if (controller != null) {
                         // Needs the current page to exist; before the reader page reports one,
                         // the lookup throws here.
                         ReadPage chapter = controller.pageHistory.getPage(controller.pageIndex);
                         String title = chapter.title;
                         String url = chapter.url;
                         Intent intent = new Intent(activity, AddQuickLinkOrBookmarkActivity.class);
                         intent.putExtra("url", url);
                         intent.putExtra("title", title);
                         activity.startActivityForResult(intent, 100);
                     }
                 }
                 return;

          case  2131296354:
                 // Closes the menu and flips the night-mode preference. It then applies the last
                 // theme in the list when night mode turns on, or the saved themeIndex when it
                 // turns off. Example: with 5 themes and night mode switching on, applyTheme(4)
                 // runs.
                 expandBar();
                 if (listener != null) {
                     ReadModeActivity activity = (ReadModeActivity) listener;
                     PrefsHolder prefs = PrefsHolder.Holder.INSTANCE;
                     boolean nightMode = !prefs.isNightMode();
                     prefs.setNightMode(nightMode);
                     if (nightMode)
                         activity.applyTheme(activity.themeManager.themes.size() - 1);
                     else
                         activity.applyTheme(activity.themeManager.themeIndex);
                 }
                 // Reads the preference again, so the label shows whatever state it now holds,
                 // whether or not a listener toggled it.
                 nightModeLabel.setText(PrefsHolder.Holder.INSTANCE.isNightMode() ?  2131820602 : 2131820601);
                 return;

            case  2131296331:
                 // This branch does not call expandBar on this bar directly; it closes the
                 // activity's bar and then shows fontSettingLayout.
                 if (listener != null){
                     ReadModeActivity activity = (ReadModeActivity) listener;
                     activity.bottomBar.expandBar();
                     ReadModeActivity.showMenu(activity.fontSettingLayout);
                     }
                 return;

          case  2131296346:
                 // Hides the menu before finishing the host activity.
                 expandBar();
                 if (listener != null)
                     ((ReadModeActivity) listener).finish();
                 return;

         case  2131296350:
                 if (listener != null) {
                     ReadModeActivity activity = (ReadModeActivity) listener;
                     // Toggles the requested orientation based on the current display shape: wider
                     // than tall gives 1 (portrait), otherwise 0 (landscape). Example: a 1920 by
                     // 1080 display gives state 1. The value is saved under
                     // pref_readmode_orientation, requested from the activity and passed on to the
                     // activity's bar.
                     int height = activity.getWindowManager().getDefaultDisplay().getHeight();
                     if (activity.getWindowManager().getDefaultDisplay().getWidth() > height) {
                         state = 1;
                     }
                     AppPrefs.prefs.edit().putInt("pref_readmode_orientation", state).apply();
                     activity.setRequestedOrientation(state);
                     activity.bottomBar.setWindowOrientation(state);
                 }
                 return;

          case  2131296338:
                 expandBar();
                 if (listener != null) {
                     ReadModeActivity activity = (ReadModeActivity) listener;
                     // Builds a home-screen shortcut intent aimed at ReadModeDispatchActivity.
                     // setComponent replaces the class set by setClassName, and both name the same
                     // activity.
                     Intent localIntent = new Intent("com.android.browser.READMODE");
                     localIntent.setClassName(activity, ReadModeDispatchActivity.class.getName());
                     localIntent.setComponent(new ComponentName(activity.getApplicationContext(), ReadModeDispatchActivity.class));
                     ReadModeController controller = activity.readModeController;
                     // Like the bookmark branch, this needs readModeController and its current
                     // page to be present.
                     ReadPage chapter = controller.pageHistory.getPage(controller.pageIndex);
                     // ReadModeDispatchActivity relaunches read mode only when KEY is non-null.
                     // TITLE and BOOKNAME both carry the page title, and ORIGIN_URL carries the
                     // page url.
                     localIntent.putExtra("KEY", "#NULL$");
                     localIntent.putExtra("TITLE", chapter.title);
                     localIntent.putExtra("BOOKNAME", chapter.title);
                     localIntent.putExtra("ORIGIN_URL", chapter.url);
                     WindowUtils.addShortcut(activity, chapter.title, null, 2131231493, localIntent);
                 }
                 return;
         }

     }

     /**
      * Drops the listener and clears every pending runnable on the static handler, including those
      * posted by other bar instances, so no further frame or selection update runs for this bar.
      */
     @Override
     public final void onDetachedFromWindow(){
         listener = null;
         uiHandler.removeCallbacksAndMessages(null);
         super.onDetachedFromWindow();
     }


     /**
      * Re-applies the offset for the current state after each layout pass, since a pass can change
      * getHeight() or the menu height.
      */
     @Override
     public final void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
     {
         super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
         if (expanded)
             scrollTo(0, 0);
         else if (collapsed)
             scrollTo(0, -customMenuView.getHeight());
         else
             scrollTo(0, -getHeight());
     }

     /**
      * Consumes the event only below the shifted-out gap, which is |scrollY| pixels tall, extended
      * by touchAnchorView's height. Example: with scrollY -300 and a 100 px anchor, a touch at y
      * 350 gives 250 <= 300 and returns false so the touch passes through, while a touch at y 450
      * is consumed. super.onTouchEvent runs for every event.
      */
     @Override
     public final boolean onTouchEvent(MotionEvent paramMotionEvent){
         super.onTouchEvent(paramMotionEvent);
         if (paramMotionEvent.getY() - touchAnchorView.getHeight() <= Math.abs(getScrollY())){
             return false;
         }else{
             return true;
         }

     }

     /**
      * Stores the value and forwards it to the menu view. It does not re-run onThemeSelected, so
      * the close item keeps its current background variant until the next theme change.
      */
     public void setWindowOrientation(int paramInt)
     {
         customMenuView.setWindowOrientation(paramInt);
         windowOrientation = paramInt;
     }

    public final void setBookmarkEnable(boolean b){
         bookmarkButton.setEnabled(b);
     }
    public void setOnReadModeListener(ReadModeListener readmodeListener){
         listener = readmodeListener;
     }
     /**
      * Drives one Scroller frame by frame by re-posting itself on uiHandler, with one tracked
      * animation per bar.
      */
     public final class ScrollAnimator
     implements Runnable{
         public Scroller scroller = null;
         public ScrollAnimator (Context context){
             scroller = new Scroller(context, scrollInterpolator);
         }

         @Override
         public final void run(){
             // Stops once the scroller is done or computeScrollOffset reports nothing left, and
             // removes any queued copy of this runnable.
             if(scroller.isFinished() || !scroller.computeScrollOffset()){
                 uiHandler.removeCallbacks(this);
                 return;
             }
             scrollTo(0, scroller.getCurrY());
             // Reaching the final offset aborts the scroller, so the next posted run sees it
             // finished and stops.
             if(scroller.getCurrY() == scroller.getFinalY()){
                 scroller.abortAnimation();
             }
             uiHandler.post(this);


         }

         /**
          * The arguments are positive distances mapped to scrollY = -value; the scroll starts at
          * -from and moves by -(to - from). Example: startScrolling(300, 0) starts at -300 with
          * delta +300 and ends at 0. Aborting first discards any running animation, and the new
          * one always starts at -from, not at the current scrollY.
          */
         public final void startScrolling(int paramInt1, int paramInt2)
         {
             scroller.abortAnimation();
             scroller.startScroll(0, -paramInt1, 0, -paramInt2 - -paramInt1, scrollDuration);
             uiHandler.post(this);
         }
     }

     /**
      * Applies selected to the toggle button when run, so posting it defers the visual change to
      * the handler's queue.
      */
     public final class SelectedStateUpdater
     implements Runnable
     {
         public boolean selected = false;

         public SelectedStateUpdater()
         {
         }

         @Override
         public final void run()
         {
             toggleButton.setSelected(selected);
         }
     }

    /**
     * Wraps collapseBar in a Runnable so it can be posted on a handler.
     */
    public final class AutoCollapseTask
            implements Runnable
    {
        public AutoCollapseTask()
        {
        }

        @Override
        public final void run()
        {
            collapseBar();
        }
    }

    /**
     * Declares no methods; the bar relies on the concrete ReadModeActivity behind it.
     */
    public static interface ReadModeListener
    {
    }
}
