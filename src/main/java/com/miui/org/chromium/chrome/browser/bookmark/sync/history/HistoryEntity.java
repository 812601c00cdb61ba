/*
 * Plain holder for one history entry from the server. fromJson fills every field from a
 * JSONObject, and the getters and setters expose them. Missing or mistyped keys do not throw:
 * optLong and optInt give 0, and optString never gives null, so every entity read this way has
 * non-null href and name.
 */
package com.miui.org.chromium.chrome.browser.bookmark.sync.history;

import org.json.JSONObject;

/**
 * One history entry as the history sync server sends it: hId (its id), href, name, visits,
 * lastVisitedTime and createTime (ms).
 */
public class HistoryEntity {
    private long hId;
    private long createTime;
    private String href;
    private long lastVisitedTime;
    private String name;
    private int visits;

    public static HistoryEntity fromJson(JSONObject json) {
        HistoryEntity entity = new HistoryEntity();
        // The key names must match exactly, including case, or the field keeps the default.
        entity.hId = json.optLong("hId");
        entity.createTime = json.optLong("createTime");
        entity.href = json.optString("href");
        entity.lastVisitedTime = json.optLong("lastVisitedTime");
        entity.name = json.optString("name");
        entity.visits = json.optInt("visits");
        return entity;
    }

    public long getHId() {
        return hId;
    }

    public void setHId(long hId) {
        this.hId = hId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public long getLastVisitedTime() {
        return lastVisitedTime;
    }

    public void setLastVisitedTime(long lastVisitedTime) {
        this.lastVisitedTime = lastVisitedTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVisits() {
        return visits;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }
}
