/*
 * A mutable suggestion row. The short constructors chain into one another and set only the plain
 * fields. The seven-argument constructor also parses an optional JSON payload with readPayload,
 * which fills the rich fields through the link and links helpers. A key missing from the payload
 * leaves its field null, and score 0. getUrl picks the address the row opens.
 */
package com.miui.org.chromium.chrome.browser.omnibox.suggestions;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of the omnibox suggestions. type (with docType) picks the row view: "search",
 * "website", "app", "nav", "official", "history", ... Rich rows carry links, labels and an app
 * package; these come from a JSON payload whose keys are the field names below.
 */
public final class SuggestItem {
    /** A link with its text. */
    public static class CommonUrl {
        public String text;
        public String url;
    }

    /** A link shown as an image with a caption. */
    public static final class ImageUrl extends CommonUrl {
        public String image;
    }

    /** A link (often an intent URI) with the package of the app meant to handle it. */
    public static final class Url extends CommonUrl {
        public String packageName;
    }

    public static final class Label {
        public CharSequence text;
        public String icon;
    }

    public String id;
    public String title;
    public String subtitle;
    public String type;
    public String docType;
    public String image;
    public String url;
    public String extra;
    public String adsInfo;
    public int index;
    public float score;
    public CharSequence discription;
    public String appPackageName;
    public Url actionUrl;
    public Url detailUrl;
    public CommonUrl auxiliaryUrl;
    public Label[] labels;
    public CommonUrl[] activityUrls;
    public CommonUrl[] subsectionUrls;
    public CommonUrl[] navSiteUrls;
    public ImageUrl[] navImageSiteUrls;

    public SuggestItem() {
    }

    public SuggestItem(String title, String subtitle, String type) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }

    public SuggestItem(String title, String subtitle, String url, String type) {
        this(title, subtitle, type);
        this.url = url;
    }

    /** A rich row as stored in the history; payload holds its JSON details. */
    public SuggestItem(String title, String subtitle, String image, String type, String docType, String url, String payload) {
        this(title, subtitle, url, type);
        this.image = image;
        this.docType = docType;
        // A null or empty payload skips parsing. A malformed one throws inside new JSONObject
        // before readPayload runs, so no payload field is set and the plain fields stay as they
        // are.
        if (!TextUtils.isEmpty(payload)) {
            try {
                readPayload(new JSONObject(payload));
            } catch (JSONException ignored) {
                // A damaged payload leaves a plain row.
            }
        }
    }

    /** The address the row opens: its URL, else the site for a website row. */
    public String getUrl() {
        // Example: a website row with an empty url and subtitle s returns s; any other row returns
        // url as it is, null included.
        if (TextUtils.isEmpty(url) && "website".equals(type)) {
            return subtitle;
        }
        return url;
    }

    public void setAdsInfo(String adsInfo) {
        this.adsInfo = adsInfo;
    }

    private void readPayload(JSONObject json) {
        // The current id is the fallback, so a payload without "id" keeps it.
        id = json.optString("id", id);
        // Unlike id, these fields are overwritten: with the key absent they become null, and score
        // becomes 0.
        appPackageName = json.optString("appPackageName", null);
        discription = json.optString("discription", null);
        score = (float) json.optDouble("score", 0);
        actionUrl = link(json.optJSONObject("actionUrl"), new Url());
        detailUrl = link(json.optJSONObject("detailUrl"), new Url());
        auxiliaryUrl = link(json.optJSONObject("auxiliaryUrl"), new CommonUrl());
        activityUrls = links(json.optJSONArray("activityUrls"), new CommonUrl[0]);
        subsectionUrls = links(json.optJSONArray("subsectionUrls"), new CommonUrl[0]);
        navSiteUrls = links(json.optJSONArray("navSiteUrls"), new CommonUrl[0]);
        navImageSiteUrls = links(json.optJSONArray("navImageSiteUrls"), new ImageUrl[0]);
        JSONArray labelArray = json.optJSONArray("labels");
        // Without a "labels" array, labels stays null.
        if (labelArray != null) {
            labels = new Label[labelArray.length()];
            for (int i = 0; i < labels.length; i++) {
                JSONObject o = labelArray.optJSONObject(i);
                labels[i] = new Label();
                // An entry that is not an object still gets a Label with empty text and no icon,
                // so the array length always equals the JSON array length. optString without a
                // fallback gives "" for a missing text.
                labels[i].text = o == null ? "" : o.optString("text");
                labels[i].icon = o == null ? null : o.optString("icon", null);
            }
        }
    }

    private static <T extends CommonUrl> T link(JSONObject o, T link) {
        // A missing or non-object entry gives null, so the arrays built by links can hold null
        // entries.
        if (o == null) {
            return null;
        }
        link.text = o.optString("text", null);
        link.url = o.optString("url", null);
        // The subclass check fills the field only that subclass has: packageName for Url and image
        // for ImageUrl.
        if (link instanceof Url) {
            ((Url) link).packageName = o.optString("packageName", null);
        } else if (link instanceof ImageUrl) {
            ((ImageUrl) link).image = o.optString("image", null);
        }
        return link;
    }

    @SuppressWarnings("unchecked")
    private static <T extends CommonUrl> T[] links(JSONArray array, T[] type) {
        if (array == null) {
            return null;
        }
        // The empty type array only gives the result its runtime component type. copyOf returns a
        // new array of that type with the JSON length, filled with null.
        T[] result = java.util.Arrays.copyOf(type, array.length());
        for (int i = 0; i < result.length; i++) {
            // An ImageUrl[] gets ImageUrl elements and every other array type gets CommonUrl
            // elements. The cast is unchecked because T is erased at run time.
            T link = (T) (type instanceof ImageUrl[] ? new ImageUrl() : new CommonUrl());
            result[i] = link(array.optJSONObject(i), link);
        }
        return result;
    }
}
