/*
 * Parcelable record of a feed item. The Parcel constructor must read fields in exactly the same
 * order and with the same types that writeToParcel writes them. A new field has to go at the same
 * position in both, or every later field is read shifted. The boolean impressed travels as an int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The item a detail page shows (passed to it under "media_key"): what it is, where it comes from
 * and the values its reports carry.
 */
public class NewsItem implements Parcelable {
    public String title;
    public String url;
    public String description;
    public String thumbnail;
    public int type;
    public String contentType;
    /** Id of the channel the item was opened from. */
    public String channel;
    public String publisher;
    public String contentProvider;
    public String videoId;
    public int playType;
    public String newsfeedType;
    public String stockId;
    /** Set once the detail page has reported its impression. */
    public boolean impressed;

    public NewsItem() {
    }

    protected NewsItem(Parcel in) {
        title = in.readString();
        url = in.readString();
        description = in.readString();
        thumbnail = in.readString();
        type = in.readInt();
        contentType = in.readString();
        channel = in.readString();
        publisher = in.readString();
        contentProvider = in.readString();
        videoId = in.readString();
        playType = in.readInt();
        newsfeedType = in.readString();
        stockId = in.readString();
        // Any non-zero int reads as true, which matches the 1 or 0 written in writeToParcel.
        impressed = in.readInt() != 0;
    }

    public boolean isVideo() {
        // True when videoId is non-empty, or when contentType is exactly "video" (case-sensitive).
        // A null contentType simply gives false here, because equals is called on the literal.
        return !TextUtils.isEmpty(videoId) || "video".equals(contentType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(description);
        dest.writeString(thumbnail);
        dest.writeInt(type);
        dest.writeString(contentType);
        dest.writeString(channel);
        dest.writeString(publisher);
        dest.writeString(contentProvider);
        dest.writeString(videoId);
        dest.writeInt(playType);
        dest.writeString(newsfeedType);
        dest.writeString(stockId);
        dest.writeInt(impressed ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // None of the fields are file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable for unparcelling. createFromParcel goes through the protected
     * constructor above.
     */
    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            return new NewsItem(in);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };
}
