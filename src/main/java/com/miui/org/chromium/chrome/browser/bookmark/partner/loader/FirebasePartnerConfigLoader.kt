/*
 * Loads a partner homepage and bookmark list chosen by this device's region properties and SIM
 * identifiers. load() reads the SIM values, parses a config cached in preferences, and decides
 * whether to rebuild it from the remote config snapshot, waiting up to five seconds if that
 * snapshot is not there yet. Entries are chosen by findMatchingEntry, which relies on the SIM
 * fields that load() fills first and the property fields set at construction. The chosen entry is
 * cached as a one-entry config, then turned into the homepage string and BookmarkItem objects.
 */
package com.miui.org.chromium.chrome.browser.bookmark.partner.loader

import android.telephony.TelephonyManager
import android.text.TextUtils
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import miui.globalbrowser.common.annotation.KeepAll
import unnamed.AppPrefs
import unnamed.BookmarkItem
import unnamed.BookmarkLoader
import unnamed.ConfigManager
import unnamed.ErrorLogger
import com.google.gson.Gson
import unnamed.LatchObserver
import unnamed.Logger
import unnamed.ResultHolder
import unnamed.StringUtils
import unnamed.SystemProperties

class FirebasePartnerConfigLoader : BookmarkLoader {

    override var bookmarks: List<BookmarkItem>? = null
    override var homepage: String? = null

    /**
     * Filled by load(); a null value fails any non-empty filter for that field in
     * findMatchingEntry, except that a missing groupId can match the literal gid "null".
     */
    private var mccMnc: String? = null
    private var imsi5: String? = null
    private var groupId: String? = null
    private var spn: String? = null

    /**
     * Read once at construction and empty when unset, except miuiRegion, which falls back to
     * "unknown".
     */
    private var cotaCarrier: String = SystemProperties.get("persist.sys.cota.carrier", "")
    private var carrier: String = SystemProperties.get("persist.sys.carrier.name", "")
    private var customRegion: String = SystemProperties.get("ro.miui.customized.region", "")
    private var miuiRegion: String = SystemProperties.get("ro.miui.region", "unknown")

    override fun load(): Boolean {
        val ctx = Logger.appContext
        val method = SystemProperties.getMethod
        val tm = ctx.getSystemService("phone") as TelephonyManager
        var operator: String? = null
        try {
            operator = tm.simOperator
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Example: operator "310260" gives mccMnc "31026" and imsi5 "0"; "31026" gives only
        // mccMnc; anything shorter leaves both null.
        if (operator != null) {
            if (operator.length >= 5) {
                mccMnc = operator.substring(0, 5)
            }
            if (operator.length >= 6) {
                imsi5 = operator[5].toString()
            }
        }

        // Each TelephonyManager read has its own try block, so a failure clears only that one
        // field and the others are still read.
        try {
            val tm2 = Logger.appContext.applicationContext.getSystemService("phone") as TelephonyManager
            groupId = tm2.groupIdLevel1
        } catch (e: Throwable) {
            e.printStackTrace()
            groupId = null
        }

        try {
            val tm3 = Logger.appContext.applicationContext.getSystemService("phone") as TelephonyManager
            spn = tm3.simOperatorName
        } catch (e: Throwable) {
            e.printStackTrace()
            spn = null
        }

        // An empty or unparseable cached value leaves configs null, which forces the remote path
        // below.
        val cachedJson = AppPrefs.prefs.getString("pref_key_partner_bookmark_config", "")
        var configs: PartnerConfigs? = null
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                configs = Gson().fromJson(cachedJson, PartnerConfigs::class.java)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }

        var needFetchNew = false
        if (configs == null) {
            needFetchNew = true
        } else {
            // Example: cached version 3 and remote version 4 triggers a refetch, while remote
            // version 3 keeps the cache unless no cached entry matches the current SIM values.
            val remoteVer = configs.version
            val snapshot = ConfigManager.instance.snapshot
            val remoteJson = snapshot?.getString("partner_bookmark_homepage")
            var remote: PartnerConfigs? = null
            if (!TextUtils.isEmpty(remoteJson)) {
                try {
                    remote = Gson().fromJson(remoteJson, PartnerConfigs::class.java)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
            if (remote != null && remote.version > remoteVer) {
                needFetchNew = true
            }
            if (findMatchingEntry(configs.data) == null) {
                needFetchNew = true
            }
        }

        if (needFetchNew) {
            // The cached config is dropped unless a matching remote entry is found
            configs = null
            val remoteJson2 = ConfigManager.instance.snapshot?.getString("partner_bookmark_homepage")
            if (TextUtils.isEmpty(remoteJson2)) {
                // Wait up to five seconds for the remote config to arrive
                val result = ResultHolder<Any>()
                result.latch = CountDownLatch(1)
                val manager = ConfigManager.instance
                val observer = LatchObserver(result)
                if (!manager.loaded.get()) {
                    manager.registerObserver(observer)
                }
                // The await ends on countdown or after the timeout, and its result is ignored; the
                // snapshot is simply read again below.
                result.latch.await(5000, TimeUnit.MILLISECONDS)
            }

            val finalRemoteJson = ConfigManager.instance.snapshot?.getString("partner_bookmark_homepage")
            var finalRemote: PartnerConfigs? = null
            if (!TextUtils.isEmpty(finalRemoteJson)) {
                try {
                    finalRemote = Gson().fromJson(finalRemoteJson, PartnerConfigs::class.java)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
            // Version 0, the default when the field is absent, counts as no config. When nothing
            // matches, configs stays null and the old preference value is left as it was.
            if (finalRemote != null && finalRemote.version != 0) {
                val matched = findMatchingEntry(finalRemote.data)
                if (matched != null) {
                    // Only the matched entry is stored, with the remote version, so the next load
                    // compares against this version and re-checks this one entry.
                    configs = PartnerConfigs(finalRemote.version, Collections.singletonList(matched))
                    val json = Gson().toJson(configs)
                    AppPrefs.prefs.edit()
                            .putString("pref_key_partner_bookmark_config", json)
                            .apply()
                }
            }
        }

        if (configs != null) {
            val version = configs.version
            val dataList = configs.data
            // Cached data written above holds exactly the matched entry, so index 0 is the entry
            // that passed findMatchingEntry.
            if (!dataList.isNullOrEmpty()) {
                val entry = dataList[0]
                homepage = entry.homepage

                val bookmarkEntries = entry.bookmarks
                val list = ArrayList<BookmarkItem>(bookmarkEntries.size)
                for (be in bookmarkEntries) {
                    val item = BookmarkItem()
                    // Ids come from a shared counter advanced once per item, and every item gets
                    // the same parent id 1.
                    item.id = ErrorLogger.nextId++
                    item.title = be.title
                    item.providerTitle = be.title
                    item.url = be.url
                    item.parentId = 1L
                    item.isPartner = true
                    item.isFolder = false
                    list.add(item)
                }
                bookmarks = list
            }
        }

        // Example: a homepage with no bookmarks still returns true; false only when both are
        // missing or empty.
        return !TextUtils.isEmpty(homepage) || !bookmarks.isNullOrEmpty()
    }

    // Returns the first entry whose filters all match this device and SIM; an empty filter matches anything
    fun findMatchingEntry(dataList: List<ConfigEntry>): ConfigEntry? {
        // Filters run in a fixed order and the first failing one skips the entry; an entry passes
        // only if every filter accepts it.
        for (entry in dataList) {
            var matched = false

            val customRegionFilter = entry.customRegion

            // Any one of cotaCarrier, carrier or customRegion found in the list passes. Example:
            // filter ["A","B"], empty cotaCarrier and carrier "B" matches.
            if (!customRegionFilter.isNullOrEmpty()) {
                matched = false
                if (!TextUtils.isEmpty(cotaCarrier)) {
                    matched = customRegionFilter.contains(cotaCarrier)
                }
                if (!matched && !TextUtils.isEmpty(carrier)) {
                    matched = customRegionFilter.contains(carrier)
                }
                if (!matched && !TextUtils.isEmpty(customRegion)) {
                    matched = customRegionFilter.contains(customRegion)
                }
            } else {
                matched = true
            }

            if (!matched) continue

            val miuiRegionFilter = entry.miuiRegion
            // An exact match against the region property is needed, so a device left at "unknown"
            // fails any non-empty region filter.
            if (!TextUtils.isEmpty(miuiRegionFilter) && !TextUtils.equals(miuiRegion, miuiRegionFilter)) {
                continue
            }

            val mccMncsFilter = entry.mccMncs
            // An exact membership test; a missing mccMnc fails whenever the list is non-empty. The
            // imsi5 check below works the same way.
            if (!mccMncsFilter.isEmpty() && (TextUtils.isEmpty(mccMnc) || !mccMncsFilter.contains(mccMnc))) {
                continue
            }

            val imsi5sFilter = entry.imsi5s
            if (!imsi5sFilter.isEmpty() && (TextUtils.isEmpty(imsi5) || !imsi5sFilter.contains(imsi5))) {
                continue
            }

            val gidsFilter = entry.gids
            if (!gidsFilter.isEmpty()) {
                var gidMatched = false
                // With no group id, only the literal entry "null" in gids matches. Otherwise the
                // loop stops at the first gid that StringUtils.startsWith accepts, and that gid
                // must be non-empty.
                if (TextUtils.isEmpty(groupId)) {
                    gidMatched = gidsFilter.contains("null")
                } else {
                    for (gid in gidsFilter) {
                        val groupIdValue = groupId!!
                        if (StringUtils.startsWith(groupIdValue, gid, true)) {
                            gidMatched = !TextUtils.isEmpty(gid)
                            break
                        }
                    }
                }
                if (!gidMatched) {
                    continue
                }
            }

            val spnFilter = entry.spn
            // An exact comparison, so a null spn fails any non-empty spn filter.
            if (!TextUtils.isEmpty(spnFilter) && !TextUtils.equals(spn, spnFilter)) {
                continue
            }

            // The first passing entry wins, so the order of entries in the config sets their
            // priority.
            return entry
        }
        return null
    }

    /**
     * The JSON shape shared by the remote snapshot and the preference cache, read and written with
     * Gson.
     */
    @KeepAll
    data class PartnerConfigs(
        var version: Int = 0,
        var data: List<ConfigEntry> = emptyList()
    )

    /**
     * For the filter fields, an empty value means no restriction. homepage and bookmarks are what
     * load() uses, and title is copied into both title and providerTitle.
     */
    @KeepAll
    data class ConfigEntry(
        var customRegion: List<String> = emptyList(),
        var miuiRegion: String = "",
        var mccMncs: List<String> = emptyList(),
        var gids: List<String> = emptyList(),
        var imsi5s: List<String> = emptyList(),
        var spn: String = "",
        var homepage: String = "",
        var folderName: String = "",
        var bookmarks: List<BookmarkEntry> = emptyList()
    )

    @KeepAll
    data class BookmarkEntry(
        var title: String = "",
        var url: String = ""
    )
}
