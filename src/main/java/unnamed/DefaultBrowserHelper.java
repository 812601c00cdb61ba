/*
 * Decides when to prompt the user to make this app the default browser and records the outcome.
 * showPrompt runs a chain of checks before posting a ShowDialogRunnable to the main looper:
 * already default, a dialog already showing, the total and daily limits kept in AppPrefs, a place
 * already used, and DefaultBrowserChecker's skip rule. showDialog keeps the dialog in a static
 * field, records the show time, the count and the place, and shows it. handleSelfDefault runs
 * before any prompt and again through reportResult; it turns a pending chooser or setting attempt
 * into a success toast and analytics event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.org.chromium.chrome.browser.setting.defaultbrowser.DefaultBrowserTipsDialogFragment;

import java.util.HashMap;

public final class DefaultBrowserHelper {
    /**
     * Set by onSettingsOpened when the guide came from the chooser. handleSelfDefault clears it
     * after reporting a chooser success.
     */
    public static boolean fromChooser;
    /** Set when the settings guide was opened; the window reports the outcome when it resumes. */
    public static boolean pendingResult;
    /**
     * The last dialog created by showDialog; showDefaultBrowserTips clears it. Its
     * pendingSetDefault flag tells handleSelfDefault that a setting attempt is outstanding.
     */
    public static DefaultBrowserDialog dialog;

    /**
     * handleSelfDefault runs first and may report a success. Only when this app is not already the
     * default, and the place is 3, is the tips fragment shown. That needs API level 24 or higher,
     * AppContextHolder2.isMiui(), or a resolved default package of "android". For every place, the
     * stored dialog is dropped afterwards.
     */
    public static void showDefaultBrowserTips(int place, Activity activity) {
        if(!handleSelfDefault(place, activity)) {
            if(place == 3) {
                int currentApiVersion = Build.VERSION.SDK_INT;
                if (currentApiVersion >= 24 || AppContextHolder2.isMiui() || TextUtils.equals(AppContextHolder2.getDefaultBrowserPackage(activity), "android")) {
                    new DefaultBrowserTipsDialogFragment().show(activity.getFragmentManager(), "defaultBrowserTips");
                }
            }
        }

        DefaultBrowserHelper.dialog = null;
    }

    /**
     * Screen width in pixels divided by 360 density-independent pixels expressed in pixels. For
     * example, a 1080-pixel screen at density 3 gives 1080 / 1080 = 1.0.
     */
    public static float getDisplayScale() {
        return ((float)DownloadHelper.getScreenWidth(AppContext.context)) / ((float)(AppContext.context.getResources().getDisplayMetrics().density * 360f));
    }

    /** The guide for the home-page places (1 to 4); 0 shows nothing. */
    public static boolean showGuide(int place, Activity activity) {
        return showPrompt(place, activity);
    }

    /**
     * Returns true only when a dialog was scheduled. A null activity, or any failed check below,
     * returns false.
     */
    public static boolean showPrompt(int place, Activity activity) {
        if(activity == null) {
            return false;
        }

        // At place 3 no prompt is shown while "key_need_show" is true, which is also its value
        // when unset.
        if(place == 3 && AppPrefs.getBoolean("key_need_show", true)) {
            return false;
        }

        // If the app is already the default, handleSelfDefault reports any pending success and no
        // prompt is needed.
        if(DefaultBrowserHelper.handleSelfDefault(place, activity)) {
            return false;
        }

        if(DefaultBrowserHelper.dialog != null && DefaultBrowserHelper.dialog.isShowing()) {
            Logger.log("DefaultBrowserSettingHelper", "set browser dialog is showing");
            return false;
        }

        // At most 3 times in total and at most once a day
        if(place <= 0 || (AppPrefs.getInt("sp_guide_dialog_total_show_time") >= 3 || System.currentTimeMillis() - AppPrefs.getLong(0L, "sp_guide_dialog_show_time") < 86400000L)) {
            Logger.log("DefaultBrowserSettingHelper", "total time greater than 3 or show time less than 48h,place:" + place);
            return false;
        }

        // Each place prompts at most once ever, because showDialog sets that place's
        // "sp_setting_default_browser_" flag.
        if(DefaultBrowserHelper.hasShown(place)) {
            Logger.log("DefaultBrowserSettingHelper", "this place [" + place + "] is showed");
            return false;
        }

        if(DefaultBrowserChecker.shouldSkipDialog(activity)) {
            Logger.print("DefaultBrowserSettingHelper", "checkNeedShowDialog LessThan24");
            return false;
        }

        // Showing is posted to the main looper, so the dialog is created on the UI thread
        // whichever thread called. True here means a prompt was scheduled, not that it is already
        // visible.
        new Handler(Looper.getMainLooper()).post(new ShowDialogRunnable(place, activity));
        return true;
    }

    /**
     * Returns whether this app is the default browser. When it is and a chooser attempt or a
     * dialog's setting attempt is pending, it also records sp_had_set_default_browser, shows a
     * toast and reports the success.
     */
    public static boolean handleSelfDefault(int place, Activity context) {
        boolean isSelfDefault = DefaultBrowserChecker.isDefaultBrowser(context, context.getPackageName());
        Logger.log("DefaultBrowserSettingHelper", "default browser is self:" + isSelfDefault + ",place:" + place);
        if(!isSelfDefault) {
            return false;
        }

        // Already the default, but nothing is pending: there is no chooser attempt and no dialog
        // waiting for the setting. So it returns true without reporting anything.
        if(!DefaultBrowserHelper.fromChooser && (DefaultBrowserHelper.dialog == null || !DefaultBrowserHelper.dialog.pendingSetDefault)) {
            return true;
        }

        // The pending flags are cleared below, so a second call returns true without reporting
        // again.
        AppPrefs.putBoolean("sp_had_set_default_browser", true);
        AppToast.makeText(context, context.getString(2131821358), 0).show();
        if(DefaultBrowserHelper.dialog != null) {
            DefaultBrowserHelper.dialog.pendingSetDefault = false;
        }

        // A chooser success is tracked with guide type "chooser"; any other success is reported as
        // "setting".
        if(DefaultBrowserHelper.fromChooser) {
            DefaultBrowserHelper.fromChooser = false;
            DefaultBrowserHelper.trackEvent("success", "chooser");
            return true;
        }

        DefaultBrowserHelper.reportSettingEvent("success");
        return true;
    }

    /**
     * Does nothing while a dialog is showing. Place 100 records its time and its place flag but
     * does not add to the total count that showPrompt caps at 3.
     */
    public static void showDialog(int place, Activity act) {
        if(DefaultBrowserHelper.dialog != null && DefaultBrowserHelper.dialog.isShowing()) {
            return;
        }

        DefaultBrowserHelper.dialog = new DefaultBrowserDialog(place, act);
        DefaultBrowserHelper.dialog.setCanceledOnTouchOutside(false);
        DefaultBrowserHelper.dialog.setOnDismissListener(new DialogDismissListener(place, act));
        Logger.log("DefaultBrowserSettingHelper", "dialog show, to record time, the place:" + place);
        // This time drives the once-a-day check in showPrompt.
        AppPrefs.putLong(System.currentTimeMillis(), "sp_guide_dialog_show_time");
        if(place != 100) {
            AppPrefs.putInt(AppPrefs.getInt("sp_guide_dialog_total_show_time") + 1, "sp_guide_dialog_total_show_time");
        }

        AppPrefs.putBoolean("sp_setting_default_browser_" + place, true);
        if(DefaultBrowserHelper.dialog != null && !DefaultBrowserHelper.dialog.isShowing()) {
            DefaultBrowserHelper.dialog.show();
        }
    }

    public static boolean hasShown(int place) {
        return AppPrefs.getBoolean("sp_setting_default_browser_" + place, false);
    }

    /**
     * Sends op, guide and guide_type to Analytics only when both the operation and
     * CommonHelper.cachedMarker are non-empty; otherwise nothing is sent.
     */
    public static void trackEvent(String operation, String guideType) {
        if(!TextUtils.isEmpty(operation)) {
            if(TextUtils.isEmpty(CommonHelper.cachedMarker)) {
                return;
            }

            HashMap params = new HashMap();
            params.put("op", operation);
            params.put("guide", CommonHelper.cachedMarker);
            params.put("guide_type", guideType);
            Analytics.track(params);
        }
    }

    public static void reportSettingEvent(String operation) {
        DefaultBrowserHelper.trackEvent(operation, "setting");
    }

    /**
     * The settings guide was opened: from the chooser guide (showSystemSettings false) or the
     * system settings one. The outcome is reported once the browser window resumes.
     */
    public static void onSettingsOpened(Context context, boolean showSystemSettings) {
        // fromChooser is true exactly when showSystemSettings is false, so handleSelfDefault later
        // tags the success as "chooser".
        fromChooser = !showSystemSettings;
        pendingResult = true;
    }

    /** Reports whether the user made this app the default after the guide (see handleSelfDefault). */
    public static void reportResult(int place, Activity activity) {
        handleSelfDefault(place, activity);
    }
}
