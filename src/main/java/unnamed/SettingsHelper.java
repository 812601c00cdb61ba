/*
 * Keeps ad-block rules in a file, keeps a version number in prefs and feeds the rules to the
 * parser. run asks the version endpoint and goes on only when the answer names a newer version and
 * a list url. It then downloads the list, writes it to the file, parses it, and only then stores
 * the version. isEnabled and the write in run hold the same lock, so a lazy load and an update
 * never parse at the same time. A failure at any step keeps the stored version, so the next run
 * tries again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The ad-block rules. As a runnable it updates them: the rule server (CommonHelper.adblockVersionUrl,
 * asked with the region) answers {"version": n, "url": rule list}; a newer list is downloaded, kept
 * in a file and handed to the rule parser (AdRuleManager). ChromeTabbedActivity's deferred start-up
 * schedules the update once a day or when the region changed, using prefs for the time and region.
 * Rules kept from an earlier update are loaded on first use (isEnabled).
 */
public final class SettingsHelper implements Runnable {
    private static SettingsHelper instance;

    public final SharedPreferences prefs;
    public final File rulesFile;
    /** Set by the scheduler; cleared when the update has run. */
    public volatile boolean updateScheduled;
    /**
     * Guarded by this object's lock; it becomes true once either isEnabled or run has parsed
     * rules.
     */
    private boolean rulesLoaded;

    private SettingsHelper(Context context) {
        prefs = context.getSharedPreferences("adblock", Context.MODE_PRIVATE);
        rulesFile = new File(context.getFilesDir(), "adblock_rules.txt");
    }

    public static synchronized SettingsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether the parser has rules to block with. */
    public synchronized boolean isEnabled() {
        // Reads the file at most once per process. With no file it returns false without reading,
        // and after an IOException it stays false, so the next call tries again.
        if (!rulesLoaded && rulesFile.exists()) {
            try (InputStream in = new FileInputStream(rulesFile)) {
                AdRuleManager.getInstance().parser.parseAdblockRules(Logger.readStream(in), rulesFile.getName());
                rulesLoaded = true;
            } catch (IOException e) {
                Logger.warning("SettingsHelper", "reading kept ad-block rules failed: " + e);
            }
        }
        return rulesLoaded;
    }

    @Override
    public void run() {
        try {
            // The region is URL-encoded, so characters such as spaces or & in it cannot break the
            // query string.
            String answer = VersionInfo.instance.fetch(
                    CommonHelper.adblockVersionUrl + "?region=" + Uri.encode(DownloadHelper.region));
            if (TextUtils.isEmpty(answer)) {
                return;
            }
            JSONObject info = new JSONObject(answer);
            // optInt gives 0 when "version" is missing, and 0 is never above the stored version,
            // so such answers are dropped. For example, stored 12 with answer 13 and a url
            // downloads the list; an answer of 12 stops here.
            int version = info.optInt("version");
            String url = info.optString("url");
            if (version <= prefs.getInt("adblock_rules_version", 0) || TextUtils.isEmpty(url)) {
                return;
            }
            String rules = VersionInfo.instance.fetch(url);
            if (TextUtils.isEmpty(rules)) {
                return;
            }
            // The file write and the parse hold the same lock as isEnabled, so a first-use load
            // cannot read a half-written file.
            synchronized (this) {
                try (OutputStream out = new FileOutputStream(rulesFile)) {
                    out.write(rules.getBytes(StandardCharsets.UTF_8));
                }
                // Here the url serves as the source name of the rules, while isEnabled passes the
                // file name instead.
                AdRuleManager.getInstance().parser.parseAdblockRules(rules, url);
                rulesLoaded = true;
            }
            // Stored only after the write and the parse succeed, so a failure before this point
            // keeps the old version and the next run downloads again.
            prefs.edit().putInt("adblock_rules_version", version).apply();
        } catch (IOException | JSONException e) {
            Logger.warning("SettingsHelper", "ad-block rule update failed: " + e);
        } finally {
            // Cleared on every exit, including early returns and failures, so the scheduler can
            // queue another update.
            updateScheduled = false;
        }
    }
}
