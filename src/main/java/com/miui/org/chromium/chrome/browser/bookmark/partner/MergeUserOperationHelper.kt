/*
 * Applies user renames and removals to partner bookmark items, and saves those user operations as
 * JSON in the app's files directory. The operations field must be assigned before calling
 * applyMappings or saveToFile, because both read it with !!. Each item is checked against the
 * mapping records in order. A record matches on provider title, and also on URL unless the item is
 * a folder. The first matching record either renames the item or removes it. parseUserOperations
 * and toJson convert the set to and from JSON using the same keys.
 */
package com.miui.org.chromium.chrome.browser.bookmark.partner

import android.text.TextUtils
import miui.globalbrowser.common.annotation.KeepAll
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import unnamed.BookmarkItem
import unnamed.ErrorLogger
import unnamed.Logger

class MergeUserOperationHelper {

    @JvmField
    var operations: UserOperationsSet? = null

    @Synchronized
    fun applyMappings(items: List<BookmarkItem>): List<BookmarkItem> {
        // When there are no mappings, the input list itself is returned rather than a filtered
        // copy.
        if (operations!!.mappings.isNullOrEmpty()) {
            return items
        }

        val applyItems = mutableListOf<BookmarkItem>()
        items.forEach { item ->
            var retain = true
            // Because of the breaks below, only the first matching mapping affects an item, and
            // later matches are ignored.
            for (mappingData in operations!!.mappings) {
                if (matchesRule(item, mappingData)) {
                    if (TextUtils.isEmpty(mappingData.mappedTitle)) {
                        // 映射标题为空时不再展示该书签
                        retain = false
                        break
                    } else {
                        // This changes the caller's BookmarkItem in place, so the renamed title is
                        // visible through the original list as well.
                        item.title = mappingData.mappedTitle // 用用户的数据来覆盖默认值
                        break
                    }
                }
            }

            if (retain) {
                applyItems.add(item)
            }
        }

        return applyItems
    }

    @Synchronized
    fun saveToFile(): Boolean {
        try {
            val file = File(Logger.appContext.filesDir, PARTNER_RENAME_DATA_FILE)
            // toJson returns null on a JSON error, and TextUtils.isEmpty treats null as empty, so
            // nothing is written and false is returned.
            val content = toJson(operations!!)
            return if (TextUtils.isEmpty(content)) {
                false
            } else {
                // The result reported by Logger.writeFile becomes the result of the save.
                Logger.writeFile(file.absolutePath, content)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @KeepAll
    data class UserOperationsSet(
        var version: Int = 1,
        var hasRemovedDuplicate: Boolean = false,
        var mappings: MutableList<UserOperationData> = mutableListOf()
    )

    @KeepAll
    data class UserOperationData(
        var mappedTitle: String = "", // 用户重命名的标题
        var providerTitle: String = "", // 对应书签的原始标题
        var url: String = "" // 书签才有，文件夹为空
    )

    companion object {
        private const val PARTNER_RENAME_DATA_FILE = "PartnerRenameData.json"

        private const val KEY_VERSION = "version"
        private const val KEY_HAS_REMOVED_DUPLICATE = "hasRemovedDuplicate"
        private const val KEY_MAPPINGS = "mappings"
        private const val KEY_MAPPED_TITLE = "mappedTitle"
        private const val KEY_PROVIDER_TITLE = "providerTitle"
        private const val KEY_URL = "url"

        @JvmStatic
        fun matchesRule(bookmarkItem: BookmarkItem, mappingData: UserOperationData): Boolean {
            // A folder must pair with an empty mapping URL, and a bookmark with a non-empty one.
            // For example, a folder checked against a URL of "a.com" gives true xor false, which
            // is true, so it is rejected.
            if (bookmarkItem.isFolder xor TextUtils.isEmpty(mappingData.url)) {
                return false
            }

            if (!TextUtils.equals(bookmarkItem.providerTitle, mappingData.providerTitle)) {
                return false
            }

            // After the check above, an empty mapping URL means the item is a folder, which is
            // matched by provider title alone. Otherwise the URLs must be equal.
            return TextUtils.isEmpty(mappingData.url)
                    || TextUtils.equals(mappingData.url, bookmarkItem.url)
        }

        @JvmStatic
        fun parseUserOperations(str: String): UserOperationsSet {
            val userOperationsSet = UserOperationsSet()
            try {
                val json = JSONObject(str)
                // Missing keys fall back to 0 and false, so a document without a version yields 0,
                // not the class default of 1.
                userOperationsSet.version = json.optInt(KEY_VERSION)
                userOperationsSet.hasRemovedDuplicate = json.optBoolean(KEY_HAS_REMOVED_DUPLICATE)
                val mappings = json.optJSONArray(KEY_MAPPINGS)
                if (null != mappings) {
                    for (i in 0 until mappings.length()) {
                        val lastRead = mappings.optJSONObject(i)
                        val mappingData = UserOperationData()
                        mappingData.mappedTitle = lastRead.optString(KEY_MAPPED_TITLE)
                        mappingData.providerTitle = lastRead.optString(KEY_PROVIDER_TITLE)
                        mappingData.url = lastRead.optString(KEY_URL)
                        // Records are kept in file order, and a later record that containsMapping
                        // finds equal to an earlier one is dropped.
                        if (!containsMapping(userOperationsSet.mappings, mappingData)) {
                            userOperationsSet.mappings.add(mappingData)
                        }
                    }
                }
            } catch (e: JSONException) {
                // On malformed JSON the error is logged, and the set is returned with whatever was
                // read before the failure.
                ErrorLogger.log(e)
            }
            return userOperationsSet
        }

        @JvmStatic
        fun containsMapping(mappings: List<UserOperationData>, mapping: UserOperationData): Boolean {
            for (m in mappings) {
                if (TextUtils.equals(m.providerTitle, mapping.providerTitle)) {
                    // Two empty URLs count as equal. mappedTitle is never compared, so two renames
                    // of the same item count as duplicates.
                    if ((TextUtils.isEmpty(m.url) && TextUtils.isEmpty(mapping.url))
                            || TextUtils.equals(m.url, mapping.url)) {
                        return true
                    }
                }
            }

            return false
        }

        @JvmStatic
        fun toJson(operations: UserOperationsSet): String? {
            val json = JSONObject()
            try {
                json.put(KEY_VERSION, operations.version)
                json.put(KEY_HAS_REMOVED_DUPLICATE, operations.hasRemovedDuplicate)
                val mappings = JSONArray()
                for (mappingData in operations.mappings) {
                    val record = JSONObject()
                    record.put(KEY_MAPPED_TITLE, mappingData.mappedTitle)
                    record.put(KEY_PROVIDER_TITLE, mappingData.providerTitle)
                    record.put(KEY_URL, mappingData.url)
                    mappings.put(record)
                }
                json.put(KEY_MAPPINGS, mappings)
            } catch (e: JSONException) {
                ErrorLogger.log(e)
                // A null result tells saveToFile that serialization failed.
                return null
            }

            return json.toString()
        }
    }

}
