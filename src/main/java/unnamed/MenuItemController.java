/*
 * Turns taps on browser menu items into actions. The clicked view's id selects a case that opens a
 * screen, flips a preference, shows a dialog, the find bar or the tool box, and reports many of
 * these to Analytics. Show and hide requests for the menu and the search bar go through
 * scheduleMenuMessage as delayed handler messages, and only the latest one survives. Actions that
 * need the browser window reach it through host, cast to MenuOwnerHost, and do nothing when host
 * is null. The constructor must run before use: it creates the handler and registers this object
 * as a SearchBarListener and for local incognito broadcasts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.internal.app.AlertController;
import com.miui.org.chromium.chrome.browser.ChromeActivity;
import com.miui.org.chromium.chrome.browser.ChromeTabbedActivity;
import com.miui.org.chromium.chrome.browser.FindOnPageBar;
import com.miui.org.chromium.chrome.browser.bookmark.BookmarkAndHistoryActivity;
import com.miui.org.chromium.chrome.browser.menu.ListMenuItem;
import com.miui.org.chromium.chrome.browser.menu.ToolBoxMenuView;
import com.miui.org.chromium.chrome.browser.setting.BrowserSettingsActivity;
import com.miui.org.chromium.chrome.browser.setting.preferences.SiteSubCookiePreferencesFragment;
import com.miui.org.chromium.chrome.browser.signin.AccountUtils;
import com.miui.org.chromium.chrome.browser.signin.ProfileActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class MenuItemController implements SearchBarListener {
    /**
     * An empty marker interface; every use casts it to MenuOwnerHost to reach its owner.
     */
    public interface MenuHost {
    }

    /**
     * Held in a field after it is registered with LocalBroadcastManager for
     * "ACTION_INCOGNITO_MODE_PREFERENCES_UPDATE" in the constructor.
     */
    public final IncognitoReceiver incognitoReceiver;
    public ChromeActivity chromeActivity;
    /**
     * Receives what 51 for show requests and what 52 for hide requests, each carrying the target
     * name as obj.
     */
    public MenuHandler handler;
    /**
     * May be null, in which case the find bar, tool box, current tab and direct exit all quietly
     * do nothing.
     */
    public MenuHost host;

    /**
     * Unknown ids fall through to default and do nothing. menuBarUpdate may be null: every case
     * that runs it checks for null first, and the ad block dialog passes it to DismissCallback,
     * which checks too.
     */
    public final void onMenuItemClick(View itemView, Runnable menuBarUpdate) {
        switch (itemView.getId()) {
            case 2131296310: {
                // Account: open the profile when signed in, otherwise start sign-in
                if (AccountUtils.isSignedIn(this.chromeActivity)) {
                    Context context = this.chromeActivity;
                    Intent intent = new Intent(context, ProfileActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    intent.putExtra("from", "portal_menu");
                    context.startActivity(intent);
                    reportFunction("my_account");
                    break;
                }
                AccountUtils.startSignIn(this.chromeActivity);
                // The sign-in source is tracked as its own parameter before the function name is
                // reported.
                Analytics.trackParam("from", "portal_menu");
                reportFunction("sign_in");
                break;
            }
            case 2131296337: {
                // Ad block toggle
                boolean enableAdBlock = !PrefsHolder.Holder.INSTANCE.isAdblockEnabled();
                AdCheckHelper.getInstance();
                // Read before the item's tip is hidden below, so the report shows whether the red
                // point was visible at the time of the tap.
                boolean a = AdCheckHelper.isRedPointShown();
                HashMap hashMap = new HashMap<>();
                hashMap.put("function_name", "port_ad_block");
                hashMap.put("red_point", a ? "yes" : "no");
                // Reports the requested state: turning ad block on sends "on".
                hashMap.put("switch", !enableAdBlock ? "off" : "on");
                Analytics.trackParams(hashMap);
                // Turning ad block on goes through AdBlockDialog, and the menu bar is refreshed
                // only when that dialog is dismissed. Turning it off applies the setting at once
                // and refreshes immediately.
                if (enableAdBlock) {
                    AdBlockDialog adBlockDialog = new AdBlockDialog(this.chromeActivity, "1");
                    adBlockDialog.setOnDismissListener(new DismissCallback(menuBarUpdate));
                    adBlockDialog.show();
                } else {
                    AdCheckHelper.getInstance();
                    ChromeActivity chromeActivity = this.chromeActivity;
                    AdCheckHelper.setAdBlockEnabled(chromeActivity, enableAdBlock);
                    if (menuBarUpdate != null) {
                        menuBarUpdate.run();
                    }
                }
                // The item's tip is hidden after either choice, but only when the view is a
                // ListMenuItem.
                if (itemView instanceof ListMenuItem) {
                    ((ListMenuItem) itemView).setItemTipsVisibility(8);
                }
                break;
            }
            case 2131296339:
            // Two item ids share this toggle.
            case 2131296355: {
                // Data save mode toggle
                PrefsHolder settings = PrefsHolder.Holder.INSTANCE;
                // U is the current value, and its inverse is written back.
                boolean U = settings.prefs.getBoolean("is_use_save_bandwidth_mode", false);
                PreferenceUtils.putBoolean(settings.prefs, "is_use_save_bandwidth_mode", !U);
                if (menuBarUpdate != null) {
                    menuBarUpdate.run();
                }
                reportFunction("port_data_save");
                HashMap hashMap2 = new HashMap<>();
                hashMap2.put("mode_type", "data_save_mode");
                // Reports the new state: if U was true, the mode is now off, so "off" is sent.
                hashMap2.put("status", U ? "off" : "on");
                Analytics.trackParams(hashMap2);
                break;
            }
            case 2131296341:
                reportFunction("port_menu_collection");
                // The tag must hold a Boolean, because a null tag fails on unboxing. A tag of true
                // schedules a hide of "menu" (what 52), and false schedules a show (what 51).
                if ((Boolean) itemView.getTag()) {
                    scheduleMenuMessage("menu", false);
                    break;
                }
                scheduleMenuMessage("menu", true);
                break;
            case 2131296342: {
                // Cookie site settings
                Intent intent = new Intent(this.chromeActivity, BrowserSettingsActivity.class);
                // These three extras tell the settings screen which fragment to open, what title
                // to show and which preference key to use.
                intent.putExtra("browser_preference_show_fragment", SiteSubCookiePreferencesFragment.class.getName());
                intent.putExtra("browser_preference_show_fragment_title", this.chromeActivity.getResources().getString(2131820594));
                intent.putExtra("browser_preference_show_fragment_key", "pref_site_setting_cookies");
                this.chromeActivity.startActivity(intent);
                break;
            }
            case 2131296343:
                // This item and several others below only report the tap here.
                reportFunction("action_menu_dismiss");
                break;
            case 2131296345: {
                reportFunction("port_download");
                Activity activity = this.chromeActivity;
                activity.startActivity(Logger.getDownloadIntent(activity));
                break;
            }
            case 2131296346: {
                reportFunction("port_exit");
                ChromeActivity chromeActivity2 = this.chromeActivity;
                // Wraps confirmExit so the rating dialog can run it as its exit action.
                final Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        MenuItemController.this.confirmExit();
                    }
                };
                // z records whether the rating dialog took over. When no dialog is shown, the exit
                // path runs directly, so exactly one of the two routes is taken.
                boolean z = false;
                if (ChromeActivity.shouldShowRatingPrompt()) {
                    ScoreDialog scoreDialog = new ScoreDialog(chromeActivity2);
                    scoreDialog.contentView.setGravity(17);
                    scoreDialog.exitAction = runnable;
                    scoreDialog.source = "close_app";
                    scoreDialog.show();
                    z = true;
                }
                if (!z) {
                    confirmExit();
                }
                break;
            }
            case 2131296347: {
                // Find in page
                MenuHost host = this.host;
                if (host != null) {
                    BackPressHandler owner = ((MenuOwnerHost) host).owner;
                    // If the bar is already shown, a second one is never added to the container.
                    if (owner.findBarShown) {
                        break;
                    }
                    (owner.findBar = new FindOnPageBar(owner.activity)).setCustomMenuHandler(owner);
                    owner.container.addView(owner.findBar);
                    Tab currentTab = owner.activity.getCurrentTab();
                    // Without a current tab, the bar is shown with no tab attached.
                    if (currentTab != null) {
                        owner.findBar.setTab(currentTab);
                    }
                    FindOnPageBar findOnPageBar = owner.findBar;
                    findOnPageBar.setVisibility(View.VISIBLE);
                    // Night mode chooses between two sets of background, text colors, button
                    // colors and icons, applied in the same order in both branches.
                    boolean z2 = PrefsHolder.Holder.INSTANCE.isNightMode();
                    findOnPageBar.setBackground(findOnPageBar.getResources().getDrawable(z2 ? 2131231305 : 2131232063));
                    Resources resources = findOnPageBar.getResources();
                    if (z2) {
                        findOnPageBar.countView.setTextColor(resources.getColor(2131100028));
                        findOnPageBar.findInput.setHintTextColor(resources.getColor(2131100680));
                        findOnPageBar.findInput.setTextColor(resources.getColor(2131100664));
                        for (int i = 0; i < findOnPageBar.buttons.length; i++) {
                            findOnPageBar.buttons[i].setBackgroundColor(resources.getColor(2131100026));
                        }
                        findOnPageBar.previousButton.setImageResource(2131231319);
                        findOnPageBar.nextButton.setImageResource(2131231311);
                        findOnPageBar.closeButton.setImageResource(2131231532);
                    } else {
                        findOnPageBar.countView.setTextColor(resources.getColor(2131100027));
                        findOnPageBar.findInput.setTextColor(resources.getColor(2131100663));
                        findOnPageBar.findInput.setHintTextColor(resources.getColor(2131100677));
                        for (int i = 0; i < findOnPageBar.buttons.length; i++) {
                            findOnPageBar.buttons[i].setBackgroundColor(resources.getColor(2131100025));
                        }
                        findOnPageBar.previousButton.setImageResource(2131231314);
                        findOnPageBar.nextButton.setImageResource(2131231306);
                        findOnPageBar.closeButton.setImageResource(2131231529);
                    }
                    int orientation = findOnPageBar.getResources().getConfiguration().orientation;
                    findOnPageBar.findInput.requestFocus();
                    findOnPageBar.bringToFront();
                    findOnPageBar.setKeyboardVisible(true);
                    // Set last, so that later taps return early through the check above until the
                    // owner clears it.
                    owner.findBarShown = true;
                }
                break;
            }
            case 2131296349: {
                reportFunction("port_history");
                Intent intent = new Intent(this.chromeActivity, BookmarkAndHistoryActivity.class);
                this.chromeActivity.startActivity(intent);
                break;
            }
            case 2131296351: {
                reportFunction("incognito_mode");
                // Read before any change. It picks the toast text and blocks the introduction
                // dialog when incognito is already active.
                boolean isIncognito = this.chromeActivity.tabModel.isIncognito();
                // The first entry into incognito shows an introduction dialog instead of a toast
                if (!AppPrefs.prefs.getBoolean("incongnito_has_clicked", false) && !isIncognito) {
                    new IncognitoDialog(this.chromeActivity).show();
                    PreferenceUtils.putBoolean(AppPrefs.prefs, "incongnito_has_clicked", true);
                } else {
                    int textId = isIncognito ? 2131821097 : 2131821098;
                    Toast.makeText(itemView.getContext(), textId, 0).show();
                }
                ((ChromeTabbedActivity) this.chromeActivity).leaveOverviewMode();
                if (menuBarUpdate != null) {
                    menuBarUpdate.run();
                }
                break;
            }
            case 2131296353: {
                // Night mode toggle, also forwarded to the system night mode injector
                PrefsHolder settings = PrefsHolder.Holder.INSTANCE;
                boolean isNightMode = settings.isNightMode();
                boolean enable = !isNightMode;
                // The preference is saved before the reflection below, so it changes even when the
                // system call fails.
                settings.setNightMode(enable);
                try {
                    // The class and method are looked up once and cached in SystemUtil statics. If
                    // getMethod fails, the method cache stays null and the lookup is retried on
                    // the next tap.
                    if (SystemUtil.setForceNightModeMethod == null) {
                        Class injectorClass = Class.forName("android.util.NightModeInjector");
                        SystemUtil.nightModeInjectorClass = injectorClass;
                        Method method = injectorClass.getMethod("setForceNightMode", boolean.class);
                        SystemUtil.setForceNightModeMethod = method;
                    }
                    // Both the static method call and the direct write of the static field
                    // sNightMode get the new value.
                    ReflectUtils.invoke(SystemUtil.setForceNightModeMethod, null, enable);
                    Field field = SystemUtil.nightModeInjectorClass.getDeclaredField("sNightMode");
                    field.setAccessible(true);
                    field.set(null, enable);
                } catch (Exception e) {
                    if (Logger.DEBUG) {
                        Logger.log("SystemUtil", "android.util.NightModeInjector.setForceNightMode ex = " + e);
                    }
                }
                if (menuBarUpdate != null) {
                    menuBarUpdate.run();
                }
                reportFunction("port_night_mode");
                HashMap hashMap2 = new HashMap<>();
                hashMap2.put("mode_type", "night_mode");
                // Reports the new state: if night mode was on before the tap, "off" is sent.
                hashMap2.put("status", isNightMode ? "off" : "on");
                Analytics.trackParams(hashMap2);
                break;
            }
            case 2131296357:
                reportFunction("port_refresh");
                break;
            case 2131296358: {
                reportFunction("port_preference");
                Intent intent = new Intent(this.chromeActivity, BrowserSettingsActivity.class);
                intent.putExtra("browser_preference_show_fragment_title", this.chromeActivity.getResources().getString(2131821134));
                // Started for a result with request code 3, unlike the other screens, which use
                // plain startActivity.
                this.chromeActivity.startActivityForResult(intent, 3);
                break;
            }
            case 2131296359:
                reportFunction("port_share");
                // The tab passed on is null when host is null.
                ShareHelper.shareWeb(this.chromeActivity, getCurrentTab());
                break;
            case 2131296364: {
                reportFunction("port_tool_box");
                MenuHost host = this.host;
                if (host != null) {
                    MenuOwnerHost ownerHost = (MenuOwnerHost) host;
                    BackPressHandler owner2 = ownerHost.owner;
                    // The tool box view is built once and reused, but its size and margins are
                    // recomputed from resources on every opening.
                    if (owner2.toolBoxMenuView == null) {
                        owner2.toolBoxMenuView = new ToolBoxMenuView(owner2.activity, owner2);
                    }
                    owner2.toolBoxHeight = owner2.activity.getResources().getDimensionPixelSize(2131166154);
                    int dimensionPixelSize = owner2.activity.getResources().getDimensionPixelSize(2131165380);
                    int dimensionPixelSize2 = owner2.activity.getResources().getDimensionPixelSize(2131165361);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            owner2.activity.getResources().getDimensionPixelSize(2131166155), owner2.toolBoxHeight);
                    owner2.toolBoxParams = params;
                    params.gravity = 53;
                    params.setMarginEnd(dimensionPixelSize2);
                    FrameLayout.LayoutParams layoutParams = owner2.toolBoxParams;
                    layoutParams.topMargin = dimensionPixelSize;
                    owner2.toolBoxMenuView.setLayoutParams(layoutParams);
                    BackPressHandler owner3 = ownerHost.owner;
                    // The tool box is refreshed for the current tab before it is shown at the
                    // stored height.
                    owner3.toolBoxMenuView.updateState(owner3.activity.getCurrentTab());
                    BackPressHandler owner4 = ownerHost.owner;
                    owner4.showToolBox(owner4.toolBoxMenuView, owner4.toolBoxHeight);
                }
                break;
            }
            case 2131296366:
                reportFunction("port_video");
                break;
            case 2131296367: {
                reportFunction("port_web_mode");
                PrefsHolder settings = PrefsHolder.Holder.INSTANCE;
                // Toggles between the stored user agent values 0 and 1: mode 1 is written as "0",
                // and any other mode, for example 0 or 2, is written as "1".
                int userAgent = settings.getDesktopSiteMode() != 1 ? 1 : 0;
                settings.prefs.edit().putString("user_agent", String.valueOf(userAgent)).apply();
                if (menuBarUpdate != null) {
                    menuBarUpdate.run();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void showSearchBar() {
        scheduleMenuMessage("searchbar", true);
    }

    @Override
    public final void hideSearchBar() {
        scheduleMenuMessage("searchbar", false);
    }

    /**
     * The handler is created before this object registers as a SearchBarListener, so a callback
     * that arrives straight after registration already has a handler to post to.
     */
    public MenuItemController(ChromeActivity chromeActivity, MenuOwnerHost host) {
        this.chromeActivity = chromeActivity;
        this.host = host;
        this.handler = new MenuHandler(this);
        ListenerRegistry.register(SearchBarListener.class, this);
        this.incognitoReceiver = new IncognitoReceiver(this);
        IntentFilter intentFilter = new IntentFilter("ACTION_INCOGNITO_MODE_PREFERENCES_UPDATE");
        LocalBroadcastManager.getInstance(chromeActivity).registerReceiver(this.incognitoReceiver, intentFilter);
    }

    /**
     * Nothing is reported when there is no current tab, which includes the case of a null host.
     */
    public final void reportEditOperation(String op, String editFrom) {
        if (getCurrentTab() != null) {
            HashMap hashMap = new HashMap<>();
            hashMap.put("op", op);
            hashMap.put("edit_from", editFrom);
            Analytics.trackParams(hashMap);
        }
    }

    public static void reportFunction(String functionName) {
        Analytics.trackParam("function_name", functionName);
    }

    /**
     * Maps show to what 51 and hide to what 52 and delivers after 300 ms. Pending messages of both
     * kinds are removed whatever their target, so showSearchBar followed within 300 ms by a "menu"
     * hide delivers only the hide.
     */
    public final void scheduleMenuMessage(String obj, boolean show) {
        // Drop pending requests so only the latest one is delivered
        if (this.handler.hasMessages(51)) {
            this.handler.removeMessages(51);
        }
        if (this.handler.hasMessages(52)) {
            this.handler.removeMessages(52);
        }
        Message message = Message.obtain();
        message.what = show ? 51 : 52;
        message.obj = obj;
        this.handler.sendMessageDelayed(message, 300L);
    }

    /**
     * Returns null when there is no host, or whatever the owner's activity returns as its current
     * tab.
     */
    public final Tab getCurrentTab() {
        MenuHost host = this.host;
        if (host != null) {
            return ((MenuOwnerHost) host).owner.activity.getCurrentTab();
        }
        return null;
    }

    /**
     * If the "confirm_for_exit_enabled" preference is set, a dialog is shown instead of exiting.
     * Its clear-history checkbox starts from the saved preference, and its positive button gets
     * the do-not-confirm checkbox, so that choice can be read when the user confirms. Otherwise
     * the owner exits at once, or nothing happens when host is null.
     */
    public final void confirmExit() {
        PrefsHolder settings = PrefsHolder.Holder.INSTANCE;
        if (settings.prefs.getBoolean("confirm_for_exit_enabled", false)) {
            View dialogView = (ViewGroup) ((LayoutInflater) this.chromeActivity.getSystemService("layout_inflater"))
                    .inflate(2131492995, null, false);
            View clearHistoryRow = (ViewGroup) dialogView.findViewById(2131296487);
            ((CheckBox) clearHistoryRow.findViewById(2131296474))
                    .setChecked(settings.prefs.getBoolean("clear_history_for_exit_enabled", false));
            // The whole row takes the tap, not only its checkbox.
            clearHistoryRow.setOnClickListener(new ClearHistoryRowClickListener());
            View doNotConfirmRow = (ViewGroup) dialogView.findViewById(2131296972);
            CheckBox checkBox = (CheckBox) doNotConfirmRow.findViewById(2131296475);
            doNotConfirmRow.setOnClickListener(new CheckBoxRowClickListener(checkBox));
            DialogHelper.Builder builder = new DialogHelper.Builder(this.chromeActivity);
            builder.setMessage(2131821021);
            ((AlertController.AlertParams) builder.params).mView = dialogView;
            builder.setPositiveButton(2131820794, new ExitConfirmClickListener(this, checkBox));
            // A null listener means the negative button only closes the dialog.
            builder.setNegativeButton(2131820773, null);
            builder.show();
            return;
        }
        MenuHost host = this.host;
        if (host != null) {
            ((MenuOwnerHost) host).owner.exit();
        }
    }
}
