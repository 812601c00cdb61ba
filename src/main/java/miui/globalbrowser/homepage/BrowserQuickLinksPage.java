/*
 * Shows the home page's quick links as a grid of tiles, lets the user open them, and lets the user
 * rearrange or remove them in an edit mode. The data provider's observer posts to the main-thread
 * handler, and the handler rebuilds the panel from the provider's visible sites. The rebuild
 * reuses pooled tile views and always appends an add-more tile last. A long press enters edit mode
 * and records the current child order, then picks the tile up for dragging. Drags move children
 * inside the panel, and close buttons record removed ids and views. Leaving edit mode either
 * refreshes from stored data to discard changes, or writes the new order and deletions back to the
 * provider and database. A one-time download guide overlay is attached to the window and animated
 * over the tiles.
 */
package miui.globalbrowser.homepage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.miui.org.chromium.chrome.browser.bookmark.AddQuickLinkMoreActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import miui.globalbrowser.common_business.fragment.BaseFragment;
import miui.globalbrowser.homepage.provider.QuickLinkDataProvider;
import miui.globalbrowser.homepage.provider.ServerGrid;
import miui.globalbrowser.homepage.provider.ServerSite;
import miui.globalbrowser.homepage.view.EditModeBarView;
import miui.globalbrowser.homepage.view.FolderView;
import miui.globalbrowser.homepage.view.QuickLinkView;
import miui.globalbrowser.homepage.view.quicklink.QuickLinkScrollView;
import miui.globalbrowser.homepage.view.quicklink.QuickLinkScrollHelper;

import unnamed.Analytics;
import unnamed.AnimationTask;
import unnamed.AppChannel;
import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.AppPrefs;
import unnamed.CommonHelper;
import unnamed.DeviceFlags;
import unnamed.DisplayUtils;
import unnamed.EaseInterpolator;
import unnamed.EventBus;
import unnamed.FadeInterpolator;
import unnamed.HomeListener;
import unnamed.LayoutPreloader;
import unnamed.ListenerRegistry;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.MainThreadPoster;
import unnamed.MiuiSdkUtil;
import unnamed.NavigationBarUtils;
import unnamed.ProviderRefreshTask;
import unnamed.QuickLinksContract;
import unnamed.ReflectUtils;
import unnamed.ReloadTask;
import unnamed.SiteStore;
import unnamed.TaskRunner;
import unnamed.UrlUtils;
import unnamed.WindowUtils;

/**
 * Serves as the click, long-click, scroll and touch listener for every tile and for the panel, so
 * each handler must check the view type and editMode itself. The only constructor shown takes the
 * host controller.
 */
@SuppressLint("ValidFragment")
public class BrowserQuickLinksPage extends BaseFragment implements View.OnClickListener, View.OnLongClickListener,
		QuickLinkScrollView.ScrollViewListener, QuickLinkScrollHelper.QuickLinkTouchHandler, HomeListener {
	public static final int NO_CODE = 0;
	public Activity activity;
	/**
	 * Last orientation seen; onConfigurationChanged compares it with the new configuration to
	 * detect a flip.
	 */
	public boolean landscape;
	/**
	 * Subtracted from raw screen Y when touch points are converted into panel coordinates.
	 */
	public int titleBarHeight;

	/**
	 * Content frame of the activity that the folder overlay is added to; it is looked up on the
	 * first folder click.
	 */
	public FrameLayout folderContainer;
	public FolderView folderView;

	public QuickLinkScrollView scrollView;
	/** The page's view: a frame whose first child is scrollView. */
	public FrameLayout scrollContainer;
	public LinearLayout quickLinkContainer;
	public TopQuickLinksPanel topPanel;
	/**
	 * Ids removed during the current edit session. Plain sites store their item id, and each
	 * folder item is stored as folderId + "_" + itemId. saveQuickLinkOrder splits the folder form
	 * back apart and clears the list.
	 */
	public ArrayList<String> removedSiteIds = new ArrayList<>();
	/**
	 * Set by drag moves and close-button removals, and reset on entering edit mode. exitEditMode
	 * reads it to choose the discard path.
	 */
	public boolean dataChanged;
	public boolean editMode;
	/**
	 * Page-level drag flag: true from the long-press pick-up until the finger is lifted. The
	 * panel's own dragging field records only whether the tile has changed slot.
	 */
	public boolean dragging;
	/**
	 * When false, the panel intercepts every touch event and runs the drag itself in onTouchEvent
	 * instead of passing events to the tiles.
	 */
	public boolean passTouchToChildren;
	public boolean nightMode;
	/**
	 * Reused on every measure pass to hold the window's visible frame.
	 */
	public final Rect windowFrame = new Rect();

	/**
	 * Tile removed in edit mode, mapped to its child index at the moment of removal, kept in
	 * removal order so saveQuickLinkOrder can replay the removals backwards.
	 */
	public LinkedHashMap<QuickLinkView, Integer> removedViews = new LinkedHashMap<>();
	/**
	 * Child order when edit mode was entered, add-more tile included, used to detect whether
	 * anything was moved.
	 */
	public ArrayList<QuickLinkView> editModeSnapshot = new ArrayList<>();
	public EditModeBarView editModeBar;

	public HomePageController host;
	/**
	 * True only on API level 21. On that level overscroll stays off for good; on other levels it
	 * is switched off while a drag is in progress and restored afterwards.
	 */
	public boolean isLollipop;
	public boolean resumed = false;
	/**
	 * Set by onVisible so that onStart can play the enter animation if the page was not resumed
	 * yet.
	 */
	public boolean pendingEnterAnimation = false;
	public DownloadGuideView downloadGuideView;
	/**
	 * Limits the download guide to one showing per fragment instance.
	 */
	public boolean hasShownGuide = false;
	/**
	 * Posted one second after the guide is attached at alpha 0. Back presses and
	 * releaseDownloadGuide remove it.
	 */
	public Runnable showGuideRunnable = new Runnable() {
		@Override
		public void run() {
			animateDownloadGuide(downloadGuideView, true);
		}
	};

	/**
	 * Changes that arrive while editMode is on are ignored, so a refresh cannot overwrite an
	 * arrangement that has not been saved. Posting to the handler moves the refresh onto the main
	 * looper, whichever thread notified.
	 */
	public DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (handler != null && !editMode) {
				handler.sendEmptyMessage(1);
				handler.sendEmptyMessage(5);
			}
		}
	};

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (topPanel != null) {
						topPanel.refreshChildren();
					}
					break;
				case 2:
					if (topPanel != null) {
						// Drops any other message 2 still queued, so a burst of them causes only
						// one rebuild.
						BrowserQuickLinksPage.this.handler.removeMessages(2);
						topPanel.refreshChildren();
						LayoutPreloader.instance.preload(R.layout.miui_quicklink_item);
					}
					break;
				case 3:
					if (topPanel != null) {
						topPanel.scrollRunnable.run();
					}
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Last list returned by getVisibleSites. onClick also reads it to collect the URLs already on
	 * the grid.
	 */
	public ArrayList<ServerSite> serverSites = new ArrayList<>();

	/**
	 * While a drag stays near the top, this flings at 800 px/s every 100 ms through message 3 and
	 * stops once the view can no longer scroll that way. Direction 1 is up and 2 is down; any
	 * other value does nothing.
	 */
	public final class ScrollRunnable implements Runnable {
		/**
		 * Set to 1 by the panel's onTouchEvent when the finger nears the top edge.
		 */
		public int direction = 0;

		@Override
		public void run() {
			if (direction == 1) {
				if (!scrollView.canScrollVertically(-1)) {
					handler.removeMessages(3);
					return;
				}
				scrollView.startFling(-800);
				handler.sendEmptyMessageDelayed(3, 100);
			} else if (direction == 2) {
				if (!scrollView.canScrollVertically(1)) {
					handler.removeMessages(3);
					return;
				}
				scrollView.startFling(800);
				handler.sendEmptyMessageDelayed(3, 100);
			}
		}
	}

	/**
	 * Holds tiles detached by recycleChildren so that refreshChildren can reuse them in their old
	 * order. Whatever has not been reused is dropped at the end of each refresh.
	 */
	public final class QuickLinkViewPool {
		public ArrayList<QuickLinkView> views;

		QuickLinkViewPool() {
			views = new ArrayList<>();
		}
	}

	/**
	 * Lays its children out in a fixed grid of columns. After a refresh the add-more tile is the
	 * last child, and drag placement always keeps it last. The panel also runs the drag gesture
	 * once passTouchToChildren is false.
	 */
	public class TopQuickLinksPanel extends ViewGroup {
		public static final int NONE = 0;
		public QuickLinkViewPool viewPool;
		/**
		 * columns is 7 in landscape outside multi-window and 4 otherwise. horizontalSpacing is
		 * computed on each measure pass from the spare width.
		 */
		public int columns, sideMargin, verticalSpacing, horizontalSpacing, bottomMargin, topMargin;
		public int itemWidth, itemHeight;

		public ScrollRunnable scrollRunnable;

		/**
		 * placeholderView is the enlarged floating copy added to the activity's content frame
		 * during a drag. draggedView is the real child, made transparent while the copy moves.
		 */
		public QuickLinkView placeholderView;
		public QuickLinkView draggedView;

		/**
		 * Raw position of the last processed event; each move adds only the delta since then to
		 * the placeholder.
		 */
		public float downX, downY;
		public boolean dragging;
		/**
		 * Grid cell under the finger at ACTION_DOWN; an unmoved drag drops the tile back here.
		 */
		public int pressedIndex;
		public int dragIndex;
		public QuickLinkView addMoreView;
		public boolean rtl;
		/**
		 * Set whenever a drag moves a tile. On discard, exitEditMode uses it to decide whether the
		 * panel must be rebuilt.
		 */
		public boolean pendingRelayout;

		public TopQuickLinksPanel(Context context) {
			super(context);
			dragging = false;
			viewPool = new QuickLinkViewPool();
			scrollRunnable = new ScrollRunnable();
			pendingRelayout = false;
			Resources resources = context.getResources();
			itemWidth = resources.getDimensionPixelSize(R.dimen.quicklink_width_style);
			int scaleMode;
			// Looks up the scale-mode method by reflection once and caches it in a static field.
			// Any failure, including a missing class, falls back to scale mode 1.
			try {
				if (MiuiSdkUtil.getScaleModeMethod == null) {
					Class<?> configurationClass = Class.forName("android.content.res.MiuiConfiguration");
					Method getScaleMode = configurationClass.getDeclaredMethod("getScaleMode");
					MiuiSdkUtil.getScaleModeMethod = getScaleMode;
				}
				scaleMode = (Integer) ReflectUtils.invoke(MiuiSdkUtil.getScaleModeMethod, null);
			} catch (Exception e) {
				if (Logger.DEBUG) {
					Logger.log("MiuiSdkUtil", "getScaleMode ex = " + e);
				}
				scaleMode = 1;
			}
			// Large display scale modes make each tile 10% taller; for example a 100 px height
			// becomes 110 px.
			boolean zoomedDpi = scaleMode == MiuiSdkUtil.SCALE_MODE_LARGE
					|| scaleMode == MiuiSdkUtil.SCALE_MODE_EXTRA_LARGE || scaleMode == MiuiSdkUtil.SCALE_MODE_MAX;
			itemHeight = (int) (resources.getDimensionPixelSize(R.dimen.quicklink_height_style) * (zoomedDpi ? 1.1F : 1.0F));
			setOnLongClickListener(BrowserQuickLinksPage.this);
			// getActivity here is the outer fragment's, so the panel must be built while the
			// fragment is attached, as onCreate does.
			if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					&& !WindowUtils.isInMultiWindowMode(getActivity())) {
				Context appContext = AppContext.context;
				columns = 7;
				sideMargin = resources.getDimensionPixelOffset(R.dimen.spacing_margin_quicklinks_item_land);
			} else {
				Context appContext = AppContext.context;
				columns = 4;
				sideMargin = resources.getDimensionPixelOffset(R.dimen.spacing_margin_quicklinks_item_port);
			}
			verticalSpacing = resources.getDimensionPixelOffset(R.dimen.spacing_between_quicklinks_item_vertical);
			bottomMargin = resources.getDimensionPixelOffset(R.dimen.spacing_margin_quicklinks_bottom);
			topMargin = resources.getDimensionPixelOffset(R.dimen.spacing_margin_quicklinks_top_init);
			WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			Point outSizePort = new Point();
			windowManager.getDefaultDisplay().getSize(outSizePort);

			passTouchToChildren = true;
		}

		/** Slides the items between the two indices into their new cells after a move. */
		public static void animateShift(TopQuickLinksPanel panel, int fromIndex, int toIndex) {
			// "Forward" means the tile moved to a later slot in reading order, so the other tiles
			// each slid back one slot. The sense flips in right-to-left layouts.
			boolean forward = panel.rtl ? toIndex < fromIndex : toIndex > fromIndex;
			LinkedList<Animator> animators = new LinkedList<>();
			if (forward) {
				for (int i1 = fromIndex; i1 < toIndex; i1++) {
					View child = panel.getChildAt(i1);
					if (child != null) {
						// Each child now at i1 used to sit at i1 + 1. If i1 is in the last column,
						// that old slot began the next row. For example, with 4 columns the child
						// at 3 came from 4, so it starts 3 widths left and one height down, then
						// slides to 0.
						if ((i1 + 1) % panel.columns == 0) {
							int width = -child.getWidth();
							animators.add(createTranslateAnimator(child, (panel.columns - 1) * width, child.getHeight()));
						} else {
							animators.add(createTranslateAnimator(child, child.getWidth(), 0.0F));
						}
					}
				}
			} else {
				// Backward moves shift children one slot later, so the child now at i1 came from
				// i1 - 1. A child in the first column came from the end of the row above. For
				// example, with 4 columns index 4 starts 3 widths right and one height up.
				for (int i1 = fromIndex; i1 > toIndex; i1--) {
					View child = panel.getChildAt(i1);
					if (child != null) {
						int columns = panel.columns;
						if ((i1 + columns) % columns == 0) {
							int width = child.getWidth();
							animators.add(createTranslateAnimator(child, (panel.columns - 1) * width, -child.getHeight()));
						} else {
							animators.add(createTranslateAnimator(child, -child.getWidth(), 0.0F));
						}
					}
				}
			}
			AnimatorSet set = new AnimatorSet();
			set.playTogether(animators);
			// Every shifted tile plays together for 250 ms with a decelerating curve.
			set.setDuration(250L);
			set.setInterpolator(new DecelerateInterpolator(1.6F));
			set.start();
		}

		/**
		 * Animates the view from the given offset back to zero, so it appears to travel from its
		 * old cell into the cell where it is now laid out.
		 */
		public static AnimatorSet createTranslateAnimator(View view, float fromX, float fromY) {
			ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX", new float[]{fromX, 0.0F});
			ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY", new float[]{fromY, 0.0F});
			AnimatorSet set = new AnimatorSet();
			set.playTogether(animX, animY);
			return set;
		}

		public final void recycleChildren() {
			int count = getChildCount();
			for (int i1 = 0; i1 < count; i1++) {
				View child = getChildAt(i1);
				// Only tiles with a site go to the pool. The add-more tile has no site and is kept
				// in addMoreView instead.
				if (child instanceof QuickLinkView) {
					QuickLinkView q = (QuickLinkView) child;
					if (q.getSite() != null) {
						viewPool.views.add(q);
					}
				}
			}

			removeAllViews();
		}

		public final void refreshChildren() {
			if (BrowserQuickLinksPage.this.getActivity() == null) {
				return;
			}
			recycleChildren();
			// A null list returns right after recycling, which leaves the panel with no children,
			// not even the add-more tile.
			serverSites = QuickLinkDataProvider.getInstance(BrowserQuickLinksPage.this.getActivity()).getVisibleSites();
			if (serverSites == null) {
				return;
			}
			for (int i = 0; i < serverSites.size(); i++) {
				QuickLinkView v = null;
				if (viewPool.views.size() > 0) {
					v = viewPool.views.remove(0);
				}
				if (v == null) {
					v = new QuickLinkView(getContext());
				}
				v.setSite(serverSites.get(i));
				v.setOnClickListener(BrowserQuickLinksPage.this);
				v.setOnLongClickListener(BrowserQuickLinksPage.this);
				// A rebuild during edit mode must give the new tiles close buttons straight away.
				if (editMode) {
					v.setEditMode(true);
					v.setCloseBtnListener(BrowserQuickLinksPage.this);
				}
				if (nightMode) {
					v.setNightMode(true);
				}
				// While the guide is showing, tiles from index 8 on start invisible, matching the
				// fade-out that the guide's show animation applies to the same indexes.
				if (isDownloadGuideVisible() && i >= 8) {
					v.setAlpha(0f);
				}
				addView(v);
			}

			// Built once with the application context and never given a site, so onClick
			// recognises it by getSite() returning null.
			if (addMoreView == null) {
				addMoreView = new QuickLinkView(getContext().getApplicationContext());
				ImageView logo = addMoreView.getLogo();
				int id = nightMode ? R.drawable.add_quicklink_btn_night : R.drawable.add_quicklink_btn;
				QuickLinkView.setRoundedBitmap(logo, BitmapFactory.decodeResource(addMoreView.getResources(), id));

				String addMoreString = BrowserQuickLinksPage.this.getActivity().getResources().getString(R.string.common_more);
				addMoreView.getTitle().setText(addMoreString);

				addMoreView.setOnClickListener(BrowserQuickLinksPage.this);
			}

			if (nightMode) {
				addMoreView.setNightMode(true);
			}
			View v = addMoreView;
			// Uses the number of tiles already added, so the add-more tile is also hidden when it
			// lands at index 8 or later.
			if (isDownloadGuideVisible() && topPanel.getChildCount() >= 8) {
				v.setAlpha(0f);
			}
			addView(v);

			viewPool.views.clear();
			// Dropping the folder item cache makes the next folder open reload its items from the
			// refreshed site.
			if (folderView != null) {
				folderView.extraParams.clear();
			}
		}

		@Override
		public final boolean onInterceptTouchEvent(MotionEvent ev) {
			switch (ev.getAction()) {
				// Converts the raw Y into panel content coordinates by subtracting the title bar,
				// the panel top and the scroll view top, then adding the scroll offset. X is used
				// as a raw value.
				case MotionEvent.ACTION_DOWN:
					downX = ev.getRawX();
					downY = ev.getRawY();
					pressedIndex = getIndexAt(ev.getRawX(), ev.getRawY() - titleBarHeight - topPanel.getTop() - scrollView.getTop() + scrollView.getScrollY());
					break;
				// An up or cancel that reaches this method ends a pick-up whose finger never moved
				// after the long press. The tile is dropped at the pressed cell and normal touch
				// handling is restored.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					placeDraggedView(pressedIndex);
					passTouchToChildren = true;
					draggedView = null;
					if (placeholderView != null) {
						placeholderView.setVisibility(View.GONE);
					}
					BrowserQuickLinksPage.this.dragging = false;
					scrollView.requestDisallowInterceptTouchEvent(false);
					if (!isLollipop) {
						scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
					}
					break;
				default:
					break;
			}
			// Returning true steals the rest of the gesture from the tiles so that onTouchEvent
			// can run the drag.
			return passTouchToChildren ? super.onInterceptTouchEvent(ev) : true;
		}

		@Override
		public final boolean onTouchEvent(MotionEvent event) {
			if (passTouchToChildren) {
				return super.onTouchEvent(event);
			}
			boolean handled = true;

			switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL: {
					// Lifting the finger stops any queued auto-scroll step.
					if (handler.hasMessages(3)) {
						handler.removeMessages(3);
					}
					if (dragIndex >= 0 && !passTouchToChildren && draggedView != null) {
						// If the tile never changed slot, it is dropped back at the cell first
						// pressed.
						if (!dragging) {
							dragIndex = pressedIndex;
						}
						placeDraggedView(dragIndex);
						dragging = false;
					}
					if (placeholderView != null) {
						placeholderView.setVisibility(View.GONE);
						draggedView = null;
					}
					passTouchToChildren = true;
					BrowserQuickLinksPage.this.dragging = false;
					scrollView.requestDisallowInterceptTouchEvent(false);
					if (!isLollipop) {
						scrollView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
					}
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					if (draggedView == null || placeholderView == null) {
						break;
					}
					// The delta since the last event is added to the placeholder's translation,
					// and the stored position is moved forward, so the copy follows the finger.
					float translationX = event.getRawX() - downX;
					float translationY = event.getRawY() - downY;
					if (dragIndex < 0) {
						break;
					}

					downX = event.getRawX();
					downY = event.getRawY();
					float x = event.getRawX();
					float y = event.getRawY() - titleBarHeight - topPanel.getTop() - scrollView.getTop() + scrollView.getScrollY();

					placeholderView.setTranslationX(placeholderView.getTranslationX() + translationX);
					placeholderView.setTranslationY(placeholderView.getTranslationY() + translationY);

					// This works out to raw Y minus titleBarHeight. For example, a title bar of
					// 150 px and a finger at raw 190 give 40, which is below 50, so auto-scroll up
					// starts after 300 ms.
					float tmpY = y - scrollView.getScrollY() + scrollView.getTop() + topPanel.getTop();
					if (tmpY > 50 && handler.hasMessages(3)) {
						handler.removeMessages(3);
					}
					if (tmpY < 50) {
						scrollRunnable.direction = 1;
						if (!handler.hasMessages(3)) {
							handler.sendEmptyMessageDelayed(3, 300);
						}
					}

					// getIndexAt can return slots past the tiles, so the result is clamped to
					// count - 2 to keep the add-more tile last. With 9 children, the highest
					// target is index 7.
					int index = getIndexAt(x, y);
					if (index != dragIndex && index >= 0) {
						if (index >= getChildCount() - 1) {
							index = getChildCount() - 2;
						}
						int fromIndex = dragIndex;
						int toIndex = index;
						pendingRelayout = true;
						// The child is moved right away. The pre-draw listener is given both
						// indexes so the neighbouring tiles can slide once the new layout is
						// ready.
						QuickLinkView v = (QuickLinkView) topPanel.getChildAt(fromIndex);
						topPanel.removeViewAt(fromIndex);
						topPanel.addView(v, index);
						ViewTreeObserver observer = getViewTreeObserver();
						observer.addOnPreDrawListener(new TopPanelPreDrawRetryListener(this, observer, fromIndex,
								toIndex));
						dragIndex = index;
						dragging = true;
						dataChanged = true;
					}
					break;
				}
				default:
					break;
			}

			return handled;
		}

		public final void placeDraggedView(int index) {
			// Acts only while the page-level drag flag is set. Moves are refused when the target
			// is the last slot, which is reserved for the add-more tile.
			if (BrowserQuickLinksPage.this.dragging && draggedView != null) {
				if (index != indexOfChild(draggedView) && index < getChildCount() - 1) {
					removeView(draggedView);
					addView(draggedView, index);
				}
				// Restores the tile that the long press made transparent, then calls show() as
				// enterEditMode does for each tile.
				draggedView.setAlpha(1f);
				if (editMode) {
					draggedView.show();
				}
				draggedView.setCloseBtnListener(BrowserQuickLinksPage.this);
				requestLayout();
				invalidate();
			}
		}

		/**
		 * Maps panel coordinates to a grid slot. Example: sideMargin 40, itemWidth 200 and spacing
		 * 20 give a span of 220, so x = 500 falls in column 2. topMargin 30, itemHeight 250 and
		 * vertical spacing 30 put y = 600 in row 2, giving slot 10 with 4 columns. Points right of
		 * the grid give -1. Slots past the last child are possible, so callers clamp.
		 */
		public final int getIndexAt(float x, float y) {
			int columns = this.columns;
			int itemSpan = itemWidth + horizontalSpacing;
			if (x > columns * itemSpan + sideMargin) {
				return -1;
			}
			int column = (int) (x - sideMargin) / itemSpan;
			int row = (int) (y - topMargin) / (itemHeight + verticalSpacing);
			return (rtl ? (columns - 1) - column : column) + row * columns;
		}

		@Override
		public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The width comes from the window's visible frame, not from the measure spec.
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
			int parentWidth = windowFrame.width();
			Context appContext = AppContext.context;

			int parentPadding = sideMargin * 2;
			// Spreads the spare width over the gaps. For example, 1080 px with 40 px margins and
			// four 200 px tiles gives (1080 - 80 - 800) / 3 = 66. If the result is negative, the
			// spacing becomes zero and itemWidth shrinks to fit. That smaller width stays in the
			// field until onConfigurationChanged reloads it.
			int finalHorizontalSpacing = (parentWidth - parentPadding - itemWidth * columns) / (columns - 1);
			if (finalHorizontalSpacing < 0) {
				horizontalSpacing = 0;
				itemWidth = (parentWidth - parentPadding) / columns;
			} else {
				horizontalSpacing = finalHorizontalSpacing;
			}

			int count = getChildCount();
			for (int i1 = 0; i1 < count; i1++) {
				View child = getChildAt(i1);
				child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			}
			// Uses as many rows as the children need. For example, 9 children in 4 columns make 3
			// rows, and one trailing vertical gap is removed.
			int height = topMargin + (itemHeight + verticalSpacing) * (int) Math.ceil((double) getChildCount() /
					columns) - verticalSpacing + bottomMargin;
			setMeasuredDimension(parentWidth, height);
		}

		@Override
		public final void onLayout(boolean changed, int l, int t, int r, int b) {
			// The direction captured here is what getIndexAt and animateShift later rely on.
			rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
			int margin = this.sideMargin;
			int count = getChildCount();
			int top = topMargin;
			int i1;
			for (i1 = 0; i1 < count; i1++) {
				View child = getChildAt(i1);
				int row = (int) Math.floor(i1 / columns);
				int t1 = top + row * (child.getMeasuredHeight() + verticalSpacing);
				if (rtl) {
					// In right-to-left layouts, columns are placed from the right edge inwards.
					int x = getWidth() - margin - (i1 % columns) * (child.getMeasuredWidth() + horizontalSpacing) -
							child.getMeasuredWidth();
					child.layout(x, t1, x + child.getMeasuredWidth(), t1 + child.getMeasuredHeight());
				} else {
					int x = margin + (i1 % columns) * (child.getMeasuredWidth() + horizontalSpacing);
					child.layout(x, t1, x + child.getMeasuredWidth(), t1 + child.getMeasuredHeight());
				}
			}
		}

		@Override
		public final void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public final boolean onLongClick(View v) {
		if (!editMode) {
			// Long-pressing an empty panel or a tile with a site enters edit mode. The add-more
			// tile does not.
			if (v == topPanel && topPanel.getChildCount() == 0) {
				enterEditMode();
			} else if (v instanceof QuickLinkView) {
				QuickLinkView view = (QuickLinkView) v;
				if (view.getSite() != null) {
					enterEditMode();
				}
			}
		}
		// In edit mode the same long press also picks the tile up for dragging.
		if (editMode && v instanceof QuickLinkView && !dragging) {
			if (topPanel.indexOfChild(v) == -1) {
				return true;
			}
			// Stops the scroll view from taking the gesture while the tile is being dragged.
			scrollView.requestDisallowInterceptTouchEvent(true);
			topPanel.draggedView = (QuickLinkView) v;
			topPanel.dragIndex = topPanel.indexOfChild(topPanel.draggedView);
			passTouchToChildren = false;
			int index = topPanel.indexOfChild(v);
			if (index < 0) {
				return true;
			}
			FrameLayout content = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id
					.content);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(v.getMeasuredWidth(), v.getMeasuredHeight
					());
			Rect rect = new Rect();
			// Offsetting an empty rect gives the tile's top-left corner in content-frame
			// coordinates, where the placeholder is placed.
			content.offsetDescendantRectToMyCoords(v, rect);

			QuickLinkView placeholderView = new QuickLinkView(getActivity());
			placeholderView.setSite(((QuickLinkView) v).getSite());
			if (nightMode) {
				placeholderView.setNightMode(nightMode);
			}

			// Detaches any placeholder left over from an earlier drag before the new one is added.
			if (topPanel.placeholderView != null && topPanel.placeholderView.getParent() instanceof ViewGroup) {
				((ViewGroup) (topPanel.placeholderView.getParent())).removeView(topPanel.placeholderView);
				topPanel.placeholderView = null;
			}
			topPanel.placeholderView = placeholderView;

			params.topMargin = rect.top;
			// In right-to-left locales the copy is placed with a start margin measured from the
			// panel's right edge.
			if (LocaleUtils.isRtl()) {
				params.setMarginStart(topPanel.getWidth() - v.getWidth() - rect.left);
			} else {
				params.leftMargin = rect.left;
			}

			content.addView(placeholderView, params);

			placeholderView.setScaleX(1.2f);
			placeholderView.setScaleY(1.2f);

			// The real tile turns invisible, so only the enlarged copy appears to move.
			v.setAlpha(0f);
			if (!isLollipop) {
				scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			}
			dragging = true;
		}
		// Returns false on this path, so the long press is not reported as consumed.
		return false;
	}

	public BrowserQuickLinksPage(HomePageController host) {
		this.host = host;
		activity = host.activity;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Closing the folder on pause means it is never left open when the page comes back.
		resumed = false;
		if (folderView != null) {
			folderView.closeFolder();
		}
	}

	@Override
	public void onResume() {
		resumed = true;
		if (isDownloadGuideVisible()) {
			DownloadGuideView.reportOperation("show_real");
		}
		// Returning to the page drops any unsaved edit session.
		if (editMode) {
			exitEditMode(true);
		}
		super.onResume();
	}

	@Override
	public final void setNightMode(boolean mode) {
		// Nothing happens if the mode is unchanged. The views are updated only after onCreate has
		// built scrollView.
		if (nightMode == mode) {
			return;
		}
		nightMode = mode;
		if (scrollView != null) {
			TopQuickLinksPanel panel = topPanel;
			for (int i = 0; i < panel.getChildCount(); i++) {
				View child = panel.getChildAt(i);
				if (child instanceof QuickLinkView) {
					((QuickLinkView) child).setNightMode(mode);
				}
			}
			QuickLinkView addMoreView = panel.addMoreView;
			if (addMoreView != null) {
				ImageView logo = addMoreView.getLogo();
				int id = mode ? R.drawable.add_quicklink_btn_night : R.drawable.add_quicklink_btn;
				// The add-more icon has a separate night asset, which is decoded again here.
				QuickLinkView.setRoundedBitmap(logo, BitmapFactory.decodeResource(addMoreView.getResources(), id));
			}
			if (folderView != null) {
				folderView.applyNightMode(nightMode);
			}
			scrollView.setBackgroundColor(nightMode ? hostContext.getResources().getColor(R.color.homepage_bg_color_night) : hostContext.getResources().getColor(R.color.homepage_bg_color));
		}
	}

	@Override
	public final void onVisible() {
		// If the page is not resumed yet, onStart plays the animation instead, because of the
		// pending flag.
		pendingEnterAnimation = true;
		if (resumed) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					playEnterAnimation(true);
				}
			}, 200);
		}
		showDownloadGuideIfNeeded();
	}

	@Override
	public final void onInvisible() {
	}

	@Override
	public final void onReset() {
		if (editMode) {
			exitEditMode(true);
		}
	}

	public final void playEnterAnimation(boolean playSubAnimation) {
		HomePageController host = this.host;
		View homeView = host.homeView;
		// Does nothing unless the host's home view is attached and visible.
		if (!(homeView != null && homeView.getParent() != null && host.homeView.getVisibility() == View.VISIBLE)) {
			return;
		}
		if (topPanel != null && topPanel.getChildCount() > 0) {
			for (int i = 0; i < topPanel.getChildCount(); i++) {
				final QuickLinkView v = (QuickLinkView) topPanel.getChildAt(i);
				// Tiles without a site, such as the add-more tile, get no enter animation.
				if (v.getSite() != null) {
					AnimationTask tb = new AnimationTask(v);
					tb.callback = new QuickLinkCallback(playSubAnimation, v, i);
					// A negative delay is clamped to zero before the start runnable is posted to
					// the tile.
					if (tb.delay <= 0L) {
						tb.delay = 0L;
					}
					tb.target.postDelayed(tb.startRunnable, tb.delay);
				}
			}
		}
	}

	@Override
	public final boolean handleBackPressed() {
		// An open folder takes the back press first, then edit mode, then the download guide.
		// Otherwise false lets the caller handle it.
		if (folderView != null && folderView.expanded) {
			if (folderView != null) {
				folderView.closeFolder();
			}
			return true;
		}

		if (editMode) {
			exitEditMode(true);
			return true;
		} else if (isDownloadGuideVisible()) {
			handler.removeCallbacks(showGuideRunnable);
			animateDownloadGuide(downloadGuideView, false);
			DownloadGuideView.reportOperation("disappear_back");
			return true;
		} else {
			return false;
		}
	}

	public final void enterEditMode() {
		// The bar is created once. Its colours and text are re-themed for night mode on every
		// entry.
		EditModeBarView editModeBar = ensureEditModeBar();
		editModeBar.bringToFront();
		updateEditBarHeader(editModeBar);
		editModeBar.setVisibility(View.VISIBLE);
		boolean nightMode = this.nightMode;
		editModeBar.editModeBar.setBackgroundResource(nightMode ? R.color.night_mode_topbar
				: R.color.quick_link_edit_mode_bg_color);
		editModeBar.titleView.setAlpha(nightMode ? 0.5F : 1.0F);
		editModeBar.rightButton.setBackgroundResource(nightMode ? R.drawable.action_mode_save_button_night
				: R.drawable.action_mode_save_button_normal);
		int textColor = nightMode ? R.color.text_color_white_40alpha : R.color.quick_link_edit_mode_bg_color;
		editModeBar.rightButton.setTextColor(editModeBar.getResources().getColor(textColor));
		// Records the current children, add-more tile included, so saveQuickLinkOrder can later
		// detect a move. Removals from a previous session are forgotten.
		editModeSnapshot.clear();
		removedViews.clear();
		for (int i = 0; i < topPanel.getChildCount(); i++) {
			QuickLinkView view = (QuickLinkView) topPanel.getChildAt(i);
			view.show();
			view.setCloseBtnListener(this);
			editModeSnapshot.add(view);
		}
		editMode = true;
		dataChanged = false;
		Analytics.reportIconClick("click_set_icon");
	}

	public final void exitEditMode(boolean discardChanges) {
		Context context = AppContext.context;
		ensureEditModeBar().setVisibility(View.GONE);
		editMode = false;
		TopQuickLinksPanel panel = topPanel;
		((FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
				.removeView(panel.placeholderView);
		panel.placeholderView = null;
		QuickLinkScrollHelper scroller = scrollView.scrollHelper;
		// If the scroll helper is in state 4, it is set to state 2, any running scroll is aborted,
		// and a negative offset springs back.
		if (scroller.animState == 4) {
			scroller.animState = 2;
			scroller.scrollState = 2;
			int offset = scroller.getCurrentScrollY();
			if (!scroller.scroller.isFinished()) {
				scroller.scroller.abortAnimation();
			}
			if (offset < 0) {
				scroller.springBackFrom(offset);
			}
		}
		for (int i = 0; i < topPanel.getChildCount(); i++) {
			QuickLinkView v = (QuickLinkView) topPanel.getChildAt(i);
			// The add-more tile has no close button; it is only made visible again.
			if (v.site == null) {
				v.setVisibility(View.VISIBLE);
				continue;
			}
			v.editMode = false;
			View closeButton = v.closeBtn;
			// Each visible close button is hidden and faded out. A tile that showed a red dot gets
			// it back, and the dot is inflated from its stub the first time.
			if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
				v.closeBtn.setVisibility(View.GONE);
				if (v.recDotShown) {
					if (v.redDot == null) {
						ImageView redDot = (ImageView) ((ViewStub) v.findViewById(R.id.vs_reddot)).inflate();
						v.redDot = redDot;
						if (redDot != null) {
							if (v.nightMode) {
								redDot.setImageResource(R.drawable.red_dot_night);
							} else {
								redDot.setImageResource(R.drawable.red_dot);
							}
						}
					}
					v.redDot.setVisibility(View.VISIBLE);
				}
				Animation animation = new AlphaAnimation(1.0F, 0.0F);
				animation.setDuration(QuickLinkView.animationDuration);
				animation.setInterpolator(new DecelerateInterpolator(1.6F));
				v.closeBtn.startAnimation(animation);
			}
		}
		// Changes that are discarded only request a rebuild from the stored grid when something
		// moved or was removed. In every other case the order is written directly through
		// saveQuickLinkOrder.
		if (discardChanges && dataChanged) {
			if (topPanel.pendingRelayout || !removedSiteIds.isEmpty()) {
				handler.sendEmptyMessage(1);
				topPanel.pendingRelayout = false;
				removedSiteIds.clear();
			}
		} else {
			topPanel.pendingRelayout = false;
			try {
				saveQuickLinkOrder();
			} catch (Exception e) {
				dataChanged = true;
				exitEditMode(true);
			}
		}
		if (folderView != null) {
			// Discarding drops the cached folder items so the next folder open reads the stored
			// data.
			if (discardChanges) {
				folderView.extraParams.clear();
			}
			folderView.deleteVisible = false;
		}
	}

	public final void updateEditBarHeader(EditModeBarView editModeBar) {
		boolean isLandscape = isLandscapeScreen();
		if (!isLandscape) {
			scrollView.getScrollY();
		}
		// The head card is turned off whatever the orientation.
		editModeBar.setHasHeadCard(false);
	}

	@Override
	public final void onClick(View v) {
		boolean editMode = this.editMode;
		if (v instanceof QuickLinkView) {
			QuickLinkView view = (QuickLinkView) v;
			ServerSite site = view.getSite();
			// A tile with no site is the add-more tile. Outside edit mode it opens the add screen,
			// passing the fixed URLs of every site already on the grid.
			if (site == null) {
				if (editMode) {
					return;
				}

				ArrayList<String> urls = new ArrayList<>();
				if (serverSites != null) {
					for (ServerSite serverSite : serverSites) {
						if (serverSite != null) {
							ServerSite.SiteItem item = serverSite.site;
							if (item != null && !TextUtils.isEmpty(item.packageName)) {
								urls.add(UrlUtils.fixUrl(serverSite.site.packageName));
							}
						}
					}
				}
				String[] sites = new String[urls.size()];
				Intent intent = new Intent(activity, AddQuickLinkMoreActivity.class);
				intent.putExtra("quicklink_added", true);
				intent.putExtra("only_show_bookmark_part", true);
				intent.putExtra("key_sites", urls.toArray(sites));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				Logger.log("ChromeActivity", "handleQuickLinkAddButton");
				Analytics.reportIconClick("click_add_icon");
				return;
			}
			// Clicking a recommended plain site outside edit mode clears its mark. deleteQuickLink
			// here only clears the mark and its red point; the tile stays.
			if (!site.isFolder() && !editMode) {
				if (site.site != null) {
					if (site.site.recommended) {
						view.setRecommended(false);
						deleteQuickLink(view);
					}
				}
			}

			if (site.isFolder()) {
				// A folder that is not a single link opens the overlay. The overlay is created on
				// the first such click and reused afterwards.
				if (!view.isSingleLink) {
					if (folderView == null) {
						folderContainer = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android
								.R.id.content);
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
								.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
						params.gravity = Gravity.CENTER;
						folderView = new FolderView(getActivity());
						folderView.applyNightMode(nightMode);
						folderView.quickLinksPage = this;
						folderView.updateFolderWidth();
					}
					FolderView folder = folderView;
					FrameLayout container = folder.frameContainer = folderContainer;
					// The open animation runs only when the folder is neither closing nor already
					// open. The contents below are refreshed either way.
					if (!folder.closeAnimator.isRunning() && !folder.expanded) {
						folder.closing = false;
						container.addView(folder, FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT);
						folder.openAnimator.start();
						folder.expanded = true;
					}
					folderView.setClickLocation(v);
					folder = folderView;
					folder.quickLinkView = view;
					folder.deleteVisible = editMode;
					folder.serverSite = site;
					if (site.isFolder()) {
						ServerSite.SiteFolder siteFolder = site.folder;
						if (siteFolder != null) {
							// reuse the items cached for this folder id, if any
							if (!folder.extraParams.containsKey(siteFolder.folderId)) {
								folder.folderItems.clear();
								folder.folderItems.addAll(site.folder.items);
								folder.extraParams.put(site.folder.folderId, site.folder.items);
							} else {
								folder.folderItems.clear();
								folder.folderItems.addAll((Collection) folder.extraParams.get(site.folder.folderId));
							}
							// Rows are items / 4, rounded up, and the visible height is capped at
							// 3.5 rows. For example, 10 items give 3 rows, and 17 items give 5
							// rows shown as 3.5.
							float rows = (int) Math.ceil(folder.folderItems.size() / 4.0F);
							float visibleRows = !(rows < 3.5F) ? 3.5F : rows;
							folder.folderRecycler.getLayoutParams().height = (int) (folder.getResources()
									.getDimension(R.dimen.folder_item_height) * visibleRows);
							folder.adapter.notifyDataSetChanged();
							folder.titleView.setText(site.folder.folderTitle);
							int count = folder.adapter.getItemCount();
							// Folders with more than 12 items get side padding and a scrollbar.
							// Only the first 12 at most are reported as shown.
							if (count > 12) {
								int padding = (int) folder.getResources().getDimension(R.dimen.quick_link_folder_padding);
								folder.folderRecycler.setPadding(padding, 0, padding, 0);
								folder.folderRecycler.setVerticalScrollBarEnabled(true);
							} else {
								folder.folderRecycler.setVerticalScrollBarEnabled(false);
							}
							folder.trackItemsShown(0, count > 12 ? 12 : count);
						}
					}
					reportFolderClick(view, site);
				} else {
					// A single-link folder opens its first item directly. Item type 1 and type 2
					// use different openers; any other type opens nothing. Any exception, such as
					// an empty item list, ends the click without opening anything.
					if (editMode) {
						return;
					}
					try {
						ServerSite.SiteItem item = site.folder.items.get(0);
						String link = UrlUtils.fixUrl(item.packageName);
						if (item.itemType == 1) {
							Logger.openUrl(host, link);
						} else if (item.itemType == 2) {
							CommonHelper.openUrl(activity, link);
						}
						if (site.isFolderRec()) {
							view.setRecommended(false);
							deleteQuickLink(view);
						}
						reportFolderClick(view, site);
					} catch (Exception e) {
					}
				}
			} else {
				if (site.site == null || editMode) {
					return;
				}
				int pos = -1;

				String link = UrlUtils.fixUrl(site.site.packageName);
				// Item type 1 is opened through the host and type 2 through the activity; other
				// types open nothing.
				if (site.site.itemType == 1) {
					Logger.openUrl(host, link);
				} else if (site.site.itemType == 2) {
					CommonHelper.openUrl(activity, link);
				}

				// Only sites that are not recommended apps report a dial event. The position is -1
				// if the tile is not found.
				if (!site.recommend_app) {
					if (topPanel != null && topPanel.getChildCount() > 0) {
						for (int i = 0; i < topPanel.getChildCount(); i++) {
							if (v == topPanel.getChildAt(i)) {
								pos = i;
								break;
							}
						}
						HashMap<String, String> values = new HashMap<String, String>();
						values.put("position", String.valueOf(pos));
						values.put("dial_source", site.from_type == 0 ? "server" : "self_add");
						values.put("dial_type", "1");
						Analytics.reportDial(values);
						// subItems holds the site's click tracking URLs.
						if (site.site.subItems != null) {
							for (Object trackingUrl : site.site.subItems) {
								Analytics.reportUrl(String.valueOf(trackingUrl));
							}
						}
					}
				}
			}
			Analytics.reportIconClick("click_icon");
		} else if (v.getId() == R.id.ib_close) {
			// The close button's tag holds the tile it belongs to.
			Object obj = v.getTag();
			if (obj != null && obj instanceof QuickLinkView) {
				QuickLinkView quickLinkView = (QuickLinkView) obj;
				ServerSite site = quickLinkView.getSite();
				// Removing a folder records every item in it in the folderId_itemId form.
				if (site.isFolder()) {
					for (ServerSite.SiteItem item : site.folder.items) {
						removedSiteIds.add(site.folder.folderId + "_" + item.itemId);
					}
				} else {
					removedSiteIds.add(site.site.itemId);
				}

				// The index is stored before removal so that saveQuickLinkOrder can put the tile
				// back at the same slot. If the removed tile was not last, the tiles after the gap
				// are handed to a pre-draw listener.
				int index = topPanel.indexOfChild(quickLinkView);
				removedViews.put(quickLinkView, index);
				topPanel.removeView(quickLinkView);
				TopQuickLinksPanel panel = topPanel;
				int childCount = topPanel.getChildCount();
				if (index < childCount) {
					ViewTreeObserver observer = panel.getViewTreeObserver();
					observer.addOnPreDrawListener(new TopPanelPreDrawListener(panel, observer, index, childCount));
				}
				dataChanged = true;
			}
		}
		if (scrollView != null) {
			scrollView.requestFocus();
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The flip is detected before the stored orientation is overwritten.
		boolean orientationUpdated = landscape != (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
		landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (orientationUpdated) {
			topPanel.requestLayout();
		}
		TopQuickLinksPanel panel = topPanel;
		if (panel != null) {
			boolean recreateChildren = editMode;
			// Reloads itemWidth from resources, because onMeasure may have shrunk it for a
			// narrower window.
			panel.itemWidth = panel.getContext().getResources().getDimensionPixelSize(R.dimen.quicklink_width_style);
			// Columns follow the real display shape, and multi-window mode always counts as
			// portrait, rather than following newConfig.orientation.
			if (isLandscapeScreen()) {
				Context appContext = AppContext.context;
				panel.columns = 7;
				if (editMode) {
					EditModeBarView b = ensureEditModeBar();
					updateEditBarHeader(b);
					b.applyTopInset(NavigationBarUtils.getTopInset(AppContext.context));
				}
				panel.sideMargin = panel.getContext().getResources().getDimensionPixelOffset(R.dimen.spacing_margin_quicklinks_item_land);
			} else {
				Context appContext = AppContext.context;
				panel.columns = 4;
				if (editMode) {
					EditModeBarView b = ensureEditModeBar();
					updateEditBarHeader(b);
					b.applyTopInset(NavigationBarUtils.getTopInset(AppContext.context));
				}
				panel.sideMargin = panel.getContext().getResources().getDimensionPixelOffset(R.dimen.spacing_margin_quicklinks_item_port);
			}
			WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			Point outSizePort = new Point();
			windowManager.getDefaultDisplay().getSize(outSizePort);
		}
		if (isDownloadGuideVisible()) {
			DownloadGuideView guide = downloadGuideView;
			guide.configuration = newConfig;
			guide.updateState();
		}
		// Every configuration change resets the scroll position and the container offset to the
		// top.
		if (scrollView != null)
			scrollView.scrollTo(0, 0);
		if (quickLinkContainer != null) {
			quickLinkContainer.setTranslationY(0);
		}
	}

	/**
	 * Position is the tile's child index, or -1 if it is no longer in the panel.
	 */
	public final void reportFolderClick(QuickLinkView view, ServerSite site) {
		if (topPanel != null && topPanel.getChildCount() > 0) {
			int pos = -1;
			for (int i = 0; i < topPanel.getChildCount(); i++) {
				if (view == topPanel.getChildAt(i)) {
					pos = i;
					break;
				}
			}
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("folder_name", site.folder.folderTitle);
			values.put("position", String.valueOf(pos));
			values.put("dial_source", "folder");
			values.put("dial_type", "1");
			Analytics.reportDial(values);
		}
	}

	public final void saveQuickLinkOrder() {
		ArrayList<ServerSite> shouldSavedGrids = null;
		QuickLinkDataProvider provider = QuickLinkDataProvider.getInstance(getActivity());
		ServerGrid grid = provider.currentGrid;
		List<ServerSite> allTopGrids = null;
		if (grid != null) {
			allTopGrids = grid.topGrids;
		}
		// With no grid loaded, nothing is saved and removedSiteIds is left as it is.
		if (allTopGrids == null)
			return;
		boolean hasChanged = false;
		// mark removed sites as deleted
		if (!removedSiteIds.isEmpty()) {
			for (int i = 0; i < allTopGrids.size(); i++) {
				ServerSite s = allTopGrids.get(i);
				for (String siteId : removedSiteIds) {
					// Folder sites only match ids that split into exactly two parts, a folder id
					// and an item id. A plain site stops at its first matching id.
					if (s.isFolder()) {
						String[] folderItemIds = siteId.split("_");
						if (folderItemIds.length == 2) {
							if (TextUtils.equals(folderItemIds[0], s.folder.folderId)) {
								for (ServerSite.SiteItem item : s.folder.items) {
									if (TextUtils.equals(item.itemId, folderItemIds[1])) {
										item.deleted = true;
										hasChanged = true;
										break;
									}
								}
							}
						}
					} else {
						if (TextUtils.equals(s.site.itemId, siteId)) {
							s.site.deleted = true;
							hasChanged = true;
							break;
						}
					}
				}
			}
			removedSiteIds.clear();
		}

		// save order
		for (int i = 0; i < allTopGrids.size(); i++) {
			ServerSite s = allTopGrids.get(i);
			for (int j = 0; j < topPanel.getChildCount(); j++) {
				QuickLinkView v = (QuickLinkView) topPanel.getChildAt(j);
				ServerSite ss = v.getSite();
				if (ss != null) {
					// Each grid entry takes the index of the panel child with the same site_id and
					// the same folder-or-plain kind. Removed sites match no child and keep their
					// old position.
					if (TextUtils.equals(s.site_id, ss.site_id)) {
						if (s.isFolder() && ss.isFolder() || (!s.isFolder() && !ss.isFolder())) {
							if (s.location_position != j) {
								s.location_position = j;
								hasChanged = true;
							}
						}
					}
				}
			}
		}
		Collections.sort(allTopGrids, new LocationComparator());
		// If no position or deletion changed, the method ends here, so no database write and no
		// move report happen.
		if (hasChanged) {
			shouldSavedGrids = new ArrayList<>(allTopGrids);
		} else {
			return;
		}
		QuickLinkDataProvider saveProvider = QuickLinkDataProvider.getInstance(getActivity());
		// removeHiddenSites runs on the main thread. From another thread it is posted there.
		if (MainThreadPoster.isMainThread()) {
			saveProvider.removeHiddenSites(shouldSavedGrids);
		} else {
			MainThreadPoster.runOnMainThread(new ProviderRefreshTask(saveProvider, shouldSavedGrids));
		}
		Logger.log("QuickLink", "user update data");
		final List<ServerSite> grids = allTopGrids;
		// Runs on the worker thread. Every plain site, and every folder item, gets its row updated
		// by site_id with its deleted flag and its entry's position. Folder items share the
		// folder's position. Deleted entries are reported afterwards, then the provider reloads
		// from the database.
		TaskRunner.execute(new Runnable() {
			@Override
			public void run() {
				Context context = BrowserQuickLinksPage.this.getActivity();
				if (grids != null && grids.size() > 0) {
					ArrayList<ServerSite> deletedSites = new ArrayList<ServerSite>();
					for (int tmp = 0; tmp < grids.size(); tmp++) {
						ServerSite gridItem = grids.get(tmp);
						if (gridItem != null) {
							if (gridItem.isFolder()) {
								if (gridItem.folder != null && gridItem.folder.items != null) {
									for (ServerSite.SiteItem item : gridItem.folder.items) {
										if (item.itemId != null) {
											ContentValues cv = new ContentValues();
											cv.put("is_deleted", item.deleted);
											cv.put("local_position", gridItem.location_position);
											context.getContentResolver().update(QuickLinksContract.CONTENT_URI, cv,
													"site_id=?", new String[]{item.itemId});
										}
									}
									if (gridItem.isFolderDeleted()) {
										deletedSites.add(gridItem);
									}
								}
							} else {
								if (gridItem.site != null && gridItem.site.itemId != null) {
									ContentValues cv = new ContentValues();
									cv.put("is_deleted", gridItem.site.deleted);
									cv.put("local_position", gridItem.location_position);
									context.getContentResolver().update(QuickLinksContract.CONTENT_URI, cv,
											"site_id=?", new String[]{gridItem.site.itemId});
									if (gridItem.site.deleted) {
										deletedSites.add(gridItem);
									}
								}
							}
						}
					}
					for (int tmp = 0; tmp < deletedSites.size(); tmp++) {
						ServerSite gridItem = deletedSites.get(tmp);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("editMode", "delete");
						if (!gridItem.isFolder()) {
							if (gridItem.site != null) {
								map.put("dial_source", gridItem.from_type == 0 ? "server" : "self_add");
							}
						} else {
							if (gridItem.folder != null) {
								map.put("dial_source", "folder");
								map.put("folder_name", gridItem.folder.folderTitle);
							}
						}
						Analytics.reportDial(map);
					}
				}
				QuickLinkDataProvider.getInstance(BrowserQuickLinksPage.this.getActivity()).reloadFromDatabase();
			}
		});
		List<QuickLinkView> orderAfterEditModeEntered = new ArrayList<QuickLinkView>();
		for (int i = 0; i < topPanel.getChildCount(); i++) {
			orderAfterEditModeEntered.add((QuickLinkView) topPanel.getChildAt(i));
		}
		List<Map.Entry<QuickLinkView, Integer>> removedList = new ArrayList<Map.Entry<QuickLinkView, Integer>>(
				removedViews.entrySet());
		// Removals are replayed newest first, so each index is valid again when the item is
		// reinserted. For example, with [A,B,C,D,+], removing B at 1 and then D at 2 leaves
		// [A,C,+]. Reinserting D at 2 and then B at 1 restores [A,B,C,D,+].
		ListIterator<Map.Entry<QuickLinkView, Integer>> entryIterator = removedList.listIterator(removedViews.size
				());
		// put removed views back at their old positions to compare with the order on entering edit mode
		while (entryIterator.hasPrevious()) {
			Map.Entry<QuickLinkView, Integer> entry = entryIterator.previous();
			orderAfterEditModeEntered.add(entry.getValue(), entry.getKey());
		}
		// A move is reported only when the rebuilt order has the snapshot's length and differs
		// from it at some slot.
		if (editModeSnapshot.size() == orderAfterEditModeEntered.size()) {
			boolean isOrderChanged = false;
			for (int i = 0; i < editModeSnapshot.size(); i++) {
				if (!editModeSnapshot.get(i).equals(orderAfterEditModeEntered.get(i))) {
					isOrderChanged = true;
					break;
				}
			}
			if (isOrderChanged) {
				Analytics.reportEdit("editMode", "move");
			}
		}
	}

	@Override
	public final void onDestroy() {
		releaseDownloadGuide();
		QuickLinkDataProvider.getInstance(getActivity()).unregisterObserver(dataObserver);
		if (handler != null) {
			// Clears queued refresh and scroll messages so nothing runs against a destroyed page.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in onCreateView.
		EventBus.unregister(HomeListener.class, this);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resources = getResources();
		// The observer is registered before the reload is posted, so the first load triggers a
		// rebuild.
		QuickLinkDataProvider.getInstance(getActivity()).registerObserver(dataObserver);
		// The grid kept from the last run (on the first run the downloaded or bundled config) is
		// loaded on the worker thread; the observer then builds the panel.
		TaskRunner.post(new ReloadTask(QuickLinkDataProvider.getInstance(getActivity()), false));
		titleBarHeight = resources.getDimensionPixelSize(R.dimen.title_bar_height);
		AppChannel.getInstance();
		nightMode = AppChannel.isNightMode();
		int screenOrientation = resources.getConfiguration().orientation;
		landscape = screenOrientation == Configuration.ORIENTATION_LANDSCAPE;
		// The page's views are built here, not in onCreateView, which only returns
		// scrollContainer.
		scrollView = (QuickLinkScrollView) View.inflate(getActivity(), R.layout.miui_quicklinks_page, null);
		scrollContainer = new FrameLayout(getActivity());
		scrollContainer.addView(scrollView);
		scrollView.setScrollViewListener(this);
		scrollView.setFocusable(true);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setIQuickLinkTouchHandler(this);
		scrollView.setBackgroundColor(resources.getColor(nightMode ? R.color.homepage_bg_color_night : R.color
				.homepage_bg_color));
		isLollipop = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
		if (isLollipop) {
			scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		// The hardware layer is applied only when DeviceFlags.isMiNine is set.
		if (DeviceFlags.isMiNine) {
			scrollView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
		quickLinkContainer = (LinearLayout) scrollView.findViewById(R.id.quicklink_linearlayout);
		topPanel = new TopQuickLinksPanel(getActivity().getApplicationContext());
		quickLinkContainer.addView(topPanel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		if (handler != null) {
			// Builds the panel at once from whatever data the provider already holds, before the
			// background reload finishes.
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns the container built in onCreate, so onCreate must have run first.
		EventBus.register(HomeListener.class, this);
		showDownloadGuideIfNeeded();
		return scrollContainer;
	}

	/**
	 * A folder with more than one item passes an empty id to markRedPointRead, which ignores it.
	 */
	public final void deleteQuickLink(QuickLinkView v) {
		// The mark is cleared on the view right away, and the red point is marked read on the
		// worker thread.
		if (v != null && v.getSite() != null) {
			v.setRecommended(false);
			final String id;
			ServerSite site = v.getSite();
			if (site.isFolder()) {
				if (site.onlyOneItem()) {
					id = site.getFirstItemId();
				} else {
					id = "";
				}
			} else {
				id = site.site_id;
			}

			TaskRunner.execute(new Runnable() {
				@Override
				public void run() {
					SiteStore.markRedPointRead(BrowserQuickLinksPage.this.getActivity(), id);
				}
			});
		}
	}

	public final boolean isLandscapeScreen() {
		boolean ret = false;
		// For example, a 2400 x 1080 display counts as landscape, but in multi-window mode the
		// result is always false.
		if (WindowUtils.isInMultiWindowMode(getActivity())) {
			ret = false;
		} else {
			WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			Point outSize = new Point();
			wm.getDefaultDisplay().getSize(outSize);
			ret = outSize.x > outSize.y;
		}
		return ret;
	}

	public final EditModeBarView ensureEditModeBar() {
		// Created once and added to the top of the content frame. Button 1 discards the edit
		// session and button 2 saves it.
		if (editModeBar == null) {
			FrameLayout content = (FrameLayout) getActivity().getWindow().getDecorView().findViewById(android.R.id
					.content);
			int barHeight = hostContext.getResources().getDimensionPixelSize(R.dimen.edit_bar_height);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					barHeight);
			params.gravity = Gravity.TOP;
			editModeBar = new EditModeBarView(getActivity());
			editModeBar.setTitleBarHeight(barHeight);
			View bottom = editModeBar.getEditModeBar();
			bottom.findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exitEditMode(true);
				}
			});
			bottom.findViewById(android.R.id.button2).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exitEditMode(false);
				}
			});
			content.addView(editModeBar, params);
			editModeBar.applyTopInset(NavigationBarUtils.getTopInset(AppContext.context));
		}
		return editModeBar;
	}

	public final boolean isDownloadGuideVisible() {
		// The guide counts as visible exactly while it is attached to a parent.
		return downloadGuideView != null && downloadGuideView.getParent() != null;
	}

	public final void showDownloadGuideIfNeeded() {
		// Runs at most once per instance, and only while the fragment is visible to the user.
		if (hasShownGuide || !getUserVisibleHint()) {
			return;
		}
		// key_need_show defaults to true and is set to false only after the guide has been hidden.
		boolean needShow = AppPrefs.getBoolean("key_need_show", true);
		if (needShow) {
			AppPrefs.putBoolean("first_open_for_default_browser", true);
		}
		if (needShow) {
			hasShownGuide = true;
			if (downloadGuideView == null) {
				downloadGuideView = new DownloadGuideView(activity);
				downloadGuideView.setOnQuickLinkClickListener(new DownloadGuideListener(this));
			}
			DownloadGuideView localVariable = downloadGuideView;
			downloadGuideView = localVariable;
			DownloadGuideView guideContainer = localVariable;
			// Attached to the decor view only once. It gets 172 dp of top padding, is placed below
			// the top inset, and starts fully transparent until the delayed show animation runs.
			if (guideContainer.getParent() == null) {
				guideContainer.setPaddingRelative(0, (int) DisplayUtils.dpToPx(172.0F), 0, 0);
				ViewGroup decorView = (ViewGroup) ((Activity) guideContainer.context).getWindow().getDecorView();
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				params.topMargin = NavigationBarUtils.getTopInset(guideContainer.context);
				decorView.addView(guideContainer, params);
				guideContainer.setAlpha(0f);
			}
			handler.postDelayed(showGuideRunnable, 1000);
		}
	}

	public final void animateDownloadGuide(final DownloadGuideView guide, final boolean show) {
		AnimatorSet set = new AnimatorSet();
		List<ObjectAnimator> anims = new ArrayList<>();
		List<ObjectAnimator> anims1 = new ArrayList<>();
		int childCount = topPanel.getChildCount();
		// On show, tiles 4 to 7 grow to 1.008 scale over 200 ms and tiles from 8 on fade out over
		// 75 ms. Hiding reverses both, with delays of 100 ms and 175 ms.
		if (show) {
			if (childCount >= 4) {
				for (int i = 4; i < childCount; i++) {
					View child = topPanel.getChildAt(i);
					if (i < 8) {
						ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(child, PropertyValuesHolder.ofFloat
								("scaleX", 1f, 1.008f), PropertyValuesHolder.ofFloat("scaleY", 1f, 1.008f));
						anim1.setDuration(200);
						anim1.setInterpolator(PathInterpolatorCompat.create(0.27f, 0.5f, 0.51f, 0.85f));
						anims1.add(anim1);
					} else {
						ObjectAnimator anim1 = ObjectAnimator.ofFloat(child, "alpha", new float[]{1.0f, 0});
						anim1.setDuration(75);
						anim1.setInterpolator(PathInterpolatorCompat.create(0.32f, 0.25f, 0.63f, 0.84f));
						anims1.add(anim1);
					}
				}
			}
		} else {
			if (childCount >= 4) {
				for (int i = 4; i < childCount; i++) {
					View child = topPanel.getChildAt(i);
					if (i < 8) {
						ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(child, PropertyValuesHolder.ofFloat
								("scaleX", 1.008f, 1f), PropertyValuesHolder.ofFloat("scaleY", 1.008f, 1f));
						anim1.setDuration(200);
						anim1.setStartDelay(100);
						anim1.setInterpolator(new EaseInterpolator());
						anims1.add(anim1);
					} else {
						ObjectAnimator anim1 = ObjectAnimator.ofFloat(child, "alpha", new float[]{0, 1f});
						anim1.setDuration(200);
						anim1.setStartDelay(175);
						anim1.setInterpolator(new FadeInterpolator());
						anims1.add(anim1);
					}
				}
			}
		}
		anims.addAll(anims1);
		anims.addAll(show ? guide.getShowAnimators() : guide.getHideAnimators());
		// The tile animators and the guide's own animators all start together.
		for (ObjectAnimator anim : anims) {
			set.playTogether(anim);
		}
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// After hiding, the guide is detached, the need-show flag is persisted as false,
				// the guide is released, and the registered config listener may show the default
				// browser prompt.
				if (show) {
					DownloadGuideView.reportOperation("show");
					if (BrowserQuickLinksPage.this.isResumed()) {
						DownloadGuideView.reportOperation("show_real");
					}
				} else {
					View guideView = guide;
					ViewParent parent = guideView.getParent();
					if (parent != null && ViewGroup.class.isInstance(parent)) {
						((ViewGroup) parent).removeView(guideView);
					}
					AppPrefs.putBoolean("key_need_show", false);
					releaseDownloadGuide();
					AppConfig listener = ListenerRegistry.get(AppConfig.class);
					if (listener != null) {
						listener.maybeShowDefaultBrowserPrompt(BrowserQuickLinksPage.this.getActivity());
					}
				}
			}
		});
		set.start();
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Plays the enter animation that onVisible requested before the page was resumed, if the
		// scroll view is visible.
		if (pendingEnterAnimation) {
			if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
				playEnterAnimation(true);
			}
		}
	}

	public final void releaseDownloadGuide() {
		if (handler != null) {
			// Cancels any pending show, then detaches the guide from the provider, the event bus
			// and its click listener, and drops its site list and reference.
			handler.removeCallbacks(showGuideRunnable);
		}
		DownloadGuideView guide = downloadGuideView;
		if (guide != null) {
			QuickLinkDataProvider.getInstance(guide.context).unregisterObserver(guide.observer);
			EventBus.unregister(HomeListener.class, guide);
			guide.clickListener = null;
			ArrayList siteList = guide.sites;
			if (siteList != null) {
				siteList.clear();
			}
			downloadGuideView = null;
		}
	}
}
