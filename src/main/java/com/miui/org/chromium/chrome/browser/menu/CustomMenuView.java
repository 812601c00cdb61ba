/*
 * Builds a browser menu panel in code, made of an account header, a vertical list of ListMenuItem
 * rows created in allMenuIds order, and a bottom bar of equally weighted icon buttons.
 * refreshAvatar drives the header: it either reloads the known photo or calls
 * AccountUtils.loadProfile, whose answer updates the header through onProfileLoaded or
 * onSignInFailed. The favourite callbacks and updateBookmarkState keep the bookmark icon in step
 * with the current tab. Every click goes to clickHandler with a runnable that re-reads switch
 * states from the tab and preferences. The constructor must create every item before
 * applyNightMode runs, because that method touches all of them.
 */
package com.miui.org.chromium.chrome.browser.menu;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.signin.AccountUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import unnamed.AdCheckHelper;
import unnamed.BackPressHandler;
import unnamed.BookmarkUtils;
import unnamed.DrawableTintUtils;
import unnamed.ErrorLogger;
import unnamed.FacebookSession;
import unnamed.FavoriteListener;
import unnamed.SettingsHelper;
import unnamed.HomeListener;
import unnamed.ImageLoader;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.MenuErrorConsumer;
import unnamed.MenuUpdateConsumer;
import unnamed.PrefsHolder;
import unnamed.Tab;
import unnamed.UserProfile;

public class CustomMenuView extends LinearLayout implements View.OnClickListener, HomeListener, AccountUtils.SignInCallback, FavoriteListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Order here is the on-screen order of the list rows. The pinned id must come before the grid
     * id, because creating gridItem reads pinnedItem's selection.
     */
    public final int[] allMenuIds = new int[]{2131296349, 2131296351, 2131296342, 2131296353, 2131296337, 2131296355, 2131296367, 2131296347};
    /**
     * Each id here gets one equally weighted icon in the bottom bar, added in this order.
     */
    public final int[] bottomIconIds = new int[]{2131296358, 2131296341, 2131296359, 2131296346};
    public BackPressHandler clickHandler;
    public ImageView avatarView;
    public LinearLayout bottomBar;
    public AppCompatImageView bookmarkButton;
    public ListMenuItem bottomItem;
    public Context context;
    public UserProfile currentAccount;
    public Tab currentTab;
    public ListMenuItem firstItem;
    public AppCompatImageView forwardButton;
    public ListMenuItem gridItem;
    public AppCompatImageView homeButton;
    public int itemHeight;
    public int itemWidth;
    public ListMenuItem tipsItem;
    public LinearLayout menuContainer;
    public TextView nameView;
    public ListMenuItem nightModeItem;
    /**
     * A BehaviorSubject replays its latest value to new subscribers. It is the source passed to
     * BookmarkUtils.observe at the end of the constructor.
     */
    public BehaviorSubject<String> accountSubject = BehaviorSubject.create();
    public ListMenuItem pinnedItem;
    public AppCompatImageView refreshButton;
    public ListMenuItem saveBandwidthItem;
    public AppCompatImageView settingsIcon;
    public ListMenuItem shareItem;
    public ScrollView scrollView;
    public Disposable subscription;
    /**
     * Rows whose id appears here show a switch; all other rows show a right arrow instead.
     */
    public final int[] switchMenuIds = new int[]{2131296351, 2131296337, 2131296353, 2131296355, 2131296367};
    public TextView summaryView;
    public ImageView topLeftBg;
    public ImageView topRightBg;

    public CustomMenuView(ChromeActivity context, BackPressHandler clickHandler) {
        super(context);
        this.context = context;
        this.clickHandler = clickHandler;
        // Inflates into this view itself, so the views found below are children of the menu.
        LayoutInflater.from(context).inflate(2131492935, this);
        scrollView = (ScrollView) findViewById(2131296866);
        avatarView = (ImageView) findViewById(2131296336);
        ViewGroup avatarContainer = (ViewGroup) findViewById(2131296310);
        avatarContainer.setOnClickListener(this);
        nameView = (TextView) findViewById(2131296311);
        summaryView = (TextView) findViewById(2131296529);
        settingsIcon = (AppCompatImageView) findViewById(2131296343);
        if (ErrorLogger.isLayoutRtl()) {
            settingsIcon.setScaleX(-1.0f);
        }
        settingsIcon.setOnClickListener(this);
        topLeftBg = (ImageView) findViewById(2131296861);
        topRightBg = (ImageView) findViewById(2131296862);

        menuContainer = (LinearLayout) findViewById(2131296865);
        menuContainer.setOnClickListener(this);
        // Each id fills one field. An id removed from this switch would leave its field null, and
        // applyNightMode would then fail.
        for (int i = 0; i < allMenuIds.length; i++) {
            switch (allMenuIds[i]) {
                case 2131296337:
                    tipsItem = createMenuItem(menuContainer, allMenuIds[i], 2131820591, 2131231121);
                    // A tips badge is shown on the row when the red point flag is set.
                    if (AdCheckHelper.getInstance().isRedPointShown()) {
                        tipsItem.setItemTipsVisibility(0);
                        tipsItem.setTipsResource(2131231483);
                        break;
                    }
                    break;
                case 2131296342:
                    gridItem = createMenuItem(menuContainer, allMenuIds[i], 2131820594, 2131231125);
                    // Relies on pinnedItem already existing, which the order of allMenuIds
                    // guarantees.
                    updateGridItemVisibility();
                    break;
                case 2131296347:
                    bottomItem = createMenuItem(menuContainer, allMenuIds[i], 2131820598, 2131231128);
                    bottomItem.setBottomItem(true);
                    break;
                case 2131296349:
                    firstItem = createMenuItem(menuContainer, allMenuIds[i], 2131820599, 2131231124);
                    break;
                case 2131296351:
                    pinnedItem = createMenuItem(menuContainer, allMenuIds[i], 2131820590, 2131231150);
                    break;
                case 2131296353:
                    nightModeItem = createMenuItem(menuContainer, allMenuIds[i], 2131820600, 2131231167);
                    break;
                case 2131296355:
                    saveBandwidthItem = createMenuItem(menuContainer, allMenuIds[i], 2131820603, 2131232084);
                    break;
                case 2131296367:
                    shareItem = createMenuItem(menuContainer, allMenuIds[i], 2131820608, 2131231181);
                    break;
                default:
                    break;
            }
        }
        bottomBar = (LinearLayout) findViewById(2131296863);
        bottomBar.setOnClickListener(this);
        int length = bottomIconIds.length;
        for (int index = DEFAULT_INDEX; index < length; index++) {
            int bottomIconId = bottomIconIds[index];
            switch (bottomIconId) {
                case 2131296341:
                    bookmarkButton = createBottomIcon(bottomBar, bottomIconId, 2131231123);
                    // The tag holds the current bookmarked state. It starts false until
                    // updateBookmarkState sets it.
                    bookmarkButton.setTag(Boolean.FALSE);
                    break;
                case 2131296343:
                    settingsIcon = createBottomIcon(bottomBar, bottomIconId, 2131231126);
                    break;
                case 2131296346:
                    forwardButton = createBottomIcon(bottomBar, bottomIconId, 2131231127);
                    if (ErrorLogger.isLayoutRtl()) {
                        forwardButton.setScaleX(-1.0f);
                        break;
                    }
                    break;
                case 2131296358:
                    homeButton = createBottomIcon(bottomBar, bottomIconId, 2131231172);
                    break;
                case 2131296359:
                    refreshButton = createBottomIcon(bottomBar, bottomIconId, 2131231173);
                    break;
                default:
                    break;
            }
        }
        // Called only after every item and icon exists, because applyNightMode dereferences all of
        // them and ends by refreshing the avatar.
        applyNightMode(PrefsHolder.Holder.INSTANCE.isNightMode());
        // When this setting is disabled the tips row is hidden outright, whatever the red point
        // flag says.
        if (!SettingsHelper.getInstance(getContext()).isEnabled()) {
            tipsItem.setVisibility(View.GONE);
        }
        ListenerRegistry.register(HomeListener.class, this);
        ListenerRegistry.register(FavoriteListener.class, this);
        itemWidth = getResources().getDimensionPixelSize(2131165379);
        itemHeight = getResources().getDimensionPixelSize(2131165360);
        // The disposable is kept in subscription, and both consumers receive this view.
        subscription = BookmarkUtils.observe(this.context, accountSubject).subscribe(new MenuUpdateConsumer(this), new MenuErrorConsumer(this));
    }

    private int getDefaultAvatarResId() {
        // Reads night mode from preferences at call time, not from the argument given to
        // applyNightMode.
        return PrefsHolder.Holder.INSTANCE.isNightMode() ? 2131231120 : 2131231119;
    }

    @Override
    public final void onProfileLoaded(UserProfile account) {
        currentAccount = account;
        nameView.setText(account.getName());
        if (account.getPhotoUrl() != null) {
            ImageLoader.loadImage(account.getPhotoUrl().toString(), avatarView, getDefaultAvatarResId(), getDefaultAvatarResId());
        }
        summaryView.setText(2131820672);
    }

    @Override
    public final void onSignInFailed() {
        // Clearing currentAccount makes the next refreshAvatar go straight to loadProfile.
        currentAccount = null;
        nameView.setText(2131820589);
        summaryView.setText(2131820673);
        avatarView.setImageResource(getDefaultAvatarResId());
    }

    @Override
    public final void onFavoriteRemoved(String url) {
        // Only the current tab's page matters here. TextUtils.equals also treats two nulls as
        // equal.
        if (currentTab != null) {
            if (TextUtils.equals(currentTab.getUrl(), url)) {
                updateBookmarkState(false);
            }
        }
    }

    @Override
    public final void applyNightMode(boolean isNightMode) {
        int textColor;
        int summaryColor;
        Resources res = getResources();
        setBackgroundResource(isNightMode ? 2131231183 : 2131231182);
        bottomBar.setBackgroundResource(isNightMode ? 2131231148 : 2131231147);
        topLeftBg.setBackgroundResource(isNightMode ? 2131099909 : 2131099908);
        topRightBg.setBackgroundResource(isNightMode ? 2131099909 : 2131099908);
        if (isNightMode) {
            textColor = res.getColor(2131099925);
        } else {
            textColor = res.getColor(2131099922);
        }
        nameView.setTextColor(textColor);
        if (isNightMode) {
            summaryColor = res.getColor(2131099907);
        } else {
            summaryColor = res.getColor(2131099906);
        }
        summaryView.setTextColor(summaryColor);
        firstItem.setNightMode(isNightMode);
        pinnedItem.setNightMode(isNightMode);
        gridItem.setNightMode(isNightMode);
        saveBandwidthItem.setNightMode(isNightMode);
        nightModeItem.setNightMode(isNightMode);
        tipsItem.setNightMode(isNightMode);
        shareItem.setNightMode(isNightMode);
        bottomItem.setNightMode(isNightMode);
        homeButton.setBackgroundResource(isNightMode ? 2131231163 : 2131231162);
        forwardButton.setBackgroundResource(isNightMode ? 2131231163 : 2131231162);
        refreshButton.setBackgroundResource(isNightMode ? 2131231163 : 2131231162);
        bookmarkButton.setBackgroundResource(isNightMode ? 2131231163 : 2131231162);
        settingsIcon.setBackgroundResource(isNightMode ? 2131231144 : 2131231143);
        // Alpha 75 of 255 draws the icons at about 29% opacity in night mode.
        homeButton.setImageAlpha(isNightMode ? 75 : 255);
        forwardButton.setImageAlpha(isNightMode ? 75 : 255);
        bookmarkButton.setImageAlpha(isNightMode ? 75 : 255);
        refreshButton.setImageAlpha(isNightMode ? 75 : 255);
        settingsIcon.setImageAlpha(isNightMode ? 75 : 255);
        // Reloads the avatar so that the default image is chosen again from the night mode
        // preference.
        refreshAvatar();
    }


    @Override
    public final void onFavoriteAdded(String url) {
        // Counterpart of onFavoriteRemoved: it marks the bookmark as set when the added url is the
        // current tab's.
        if (currentTab != null) {
            if (TextUtils.equals(currentTab.getUrl(), url)) {
                updateBookmarkState(true);
            }
        }
    }

    public final AppCompatImageView createBottomIcon(LinearLayout container, int id, int iconResId) {
        AppCompatImageView icon = new AppCompatImageView(context, null);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setId(id);
        icon.setOnClickListener(this);
        icon.setImageResource(iconResId);
        // Width 0 with weight 1 gives every icon an equal share of the bar's width, and the height
        // is MATCH_PARENT. For example, four icons in a 360 px bar get 90 px each.
        LayoutParams lp = new LayoutParams(DEFAULT_INDEX, -1);
        lp.weight = 1.0f;
        container.addView(icon, lp);
        return icon;
    }

    /**
     * Creates one row and makes it a switch row or an arrow row depending on whether its id is in
     * switchMenuIds. It then appends the row to container with MATCH_PARENT width and WRAP_CONTENT
     * height.
     */
    public final ListMenuItem createMenuItem(LinearLayout container, int id, int titleRes, int iconRes) {
        ListMenuItem item = new ListMenuItem(this.context, id);
        item.setTextTile(titleRes);
        item.setImageResource(iconRes);
        item.setOnClickListener(this);
        boolean isSwitch = false;
        for (int i = 0; i < switchMenuIds.length; i++) {
            if (id == switchMenuIds[i]) {
                isSwitch = true;
                break;
            }
        }
        boolean isItemArrow = !isSwitch;
        // 0 is VISIBLE and 8 is GONE. pinnedItem's id is in switchMenuIds, so it shows a switch
        // and no arrow; firstItem's id is not, so it shows only an arrow.
        item.setItemSwitchVisibility(isSwitch ? DEFAULT_INDEX : 8);
        item.setItemRightArrowVisibility(isItemArrow ? DEFAULT_INDEX : 8);
        container.addView(item, new LayoutParams(-1, -2, 1.0f));
        return item;
    }

    /**
     * A tab showing a native page can never be bookmarked, so the requested state is forced to
     * false and the icon is tinted as disabled. The tag keeps the effective state, and nothing
     * happens without a current tab.
     */
    public final void updateBookmarkState(boolean bookmarked) {
        if (currentTab != null) {
            boolean isPageAddable;
            if (currentTab.isShowingNativePage()) {
                isPageAddable = false;
            } else {
                isPageAddable = true;
            }
            bookmarked = bookmarked && isPageAddable;
            bookmarkButton.setTag(Boolean.valueOf(bookmarked));
            bookmarkButton.setImageResource(bookmarked ? 2131231122 : 2131231123);
            tintIcon(bookmarkButton, isPageAddable);
        }
    }

    /**
     * Reuses the known photo only when the stored account matches the identity of the last
     * recorded sign-in. In every other case it calls AccountUtils.loadProfile, whose callbacks
     * refresh the header.
     */
    public final void refreshAvatar() {
        boolean needReLoginGA;
        if (currentAccount != null) {
            if (currentAccount.getPhotoUrl() != null) {
                Context applicationContext = context;
                Pair infoOfCurrentUser = new Pair<>(currentAccount.getAccountType(), currentAccount.getUserId());
                // -1 means no sign-in type is stored; 1 and 2 select the Google and Facebook
                // checks below.
                int lastSignInType = PrefsHolder.Holder.INSTANCE.preferences.getInt("last_sign_in_type", -1);
                Pair infoOfNewResult = null;
                if (lastSignInType == -1) {
                    Logger.debug("AccountUtils", "no sign in !");
                } else {
                    if (lastSignInType == 1) {
                        Storage signInStore = Storage.getInstance(applicationContext);
                        GoogleSignInAccount googleSignInAccount;
                        synchronized (signInStore) {
                            googleSignInAccount = signInStore.getSavedDefaultGoogleSignInAccount();
                        }
                        // An absent or expired session leaves infoOfNewResult null, which forces a
                        // profile reload.
                        if (googleSignInAccount == null || googleSignInAccount.isExpired()) {
                            Logger.debug("AccountUtils", "no google sign in info or expire !");
                        } else {
                            infoOfNewResult = new Pair<>(lastSignInType, googleSignInAccount.getId());
                        }
                    }
                    if (lastSignInType == 2) {
                        AccessToken fbSession = FacebookSession.getCurrent();
                        if (fbSession == null || fbSession.isExpired()) {
                            Logger.debug("AccountUtils", "no FB sign in info or expire !");
                        } else {
                            infoOfNewResult = new Pair<>(lastSignInType, fbSession.getUserId());
                        }
                    }
                }
                // needReLoginGA is true only when both the type and the user id match. Example: a
                // current account of type 2 with id 42 and a live Facebook token for 42 reuses the
                // photo, while a token for 43 or a Google sign-in triggers a reload.
                if (infoOfNewResult == null || ((Integer) infoOfCurrentUser.first).intValue() != ((Integer) infoOfNewResult.first).intValue()) {
                    needReLoginGA = false;
                } else {
                    needReLoginGA = TextUtils.equals((CharSequence) infoOfCurrentUser.second, (CharSequence) infoOfNewResult.second);
                }
                if (needReLoginGA) {
                    ImageLoader.loadImage(currentAccount.getPhotoUrl().toString(), avatarView, getDefaultAvatarResId(), getDefaultAvatarResId());
                    return;
                }
            }
        }
        // Reached when there is no account, no photo URL, or a mismatch. The result comes back
        // through the SignInCallback that this view implements.
        AccountUtils.loadProfile(context, this);
    }

    public final void tintIcon(AppCompatImageView icon, boolean enable) {
        if (enable) {
            // Tints the icon's current drawable, so it must run after setImageResource, as
            // updateBookmarkState does.
            DrawableTintUtils.setTint(icon.getDrawable(), ContextCompat.getColor(context, 2131099916));
        } else {
            DrawableTintUtils.setTint(icon.getDrawable(), ContextCompat.getColor(context, 2131099914));
        }
    }

    public final void updateGridItemVisibility() {
        // The grid row is shown only while the pinned row is selected; 0 is VISIBLE and 8 is GONE.
        gridItem.setVisibility(pinnedItem.isSelected() ? DEFAULT_INDEX : 8);
    }

    @Override
    public final void onClick(View view) {
        // clickHandler receives the clicked view together with a runnable that re-reads every
        // switch row's state from the current tab and preferences.
        clickHandler.handleClick(view, new Runnable() {
            @Override
            public final void run() {
                Tab currentTab = clickHandler.activity.getCurrentTab();
                // With no current tab nothing is refreshed, and the rows keep their previous
                // state.
                if (currentTab != null) {
                    PrefsHolder prefsHolder = PrefsHolder.Holder.INSTANCE;
                    pinnedItem.setSelected(currentTab.isFeatureEnabled());
                    updateGridItemVisibility();
                    nightModeItem.setSelected(prefsHolder.isNightMode());
                    tipsItem.setSelected(prefsHolder.isTipsEnabled());
                    saveBandwidthItem.setSelected(prefsHolder.preferences.getBoolean("is_use_save_bandwidth_mode", false));
                    shareItem.setSelected(prefsHolder.getShareMode() == 1);
                }
            }
        });
    }
}
