/*
 * Builds a parcelable video from either kind of feed card and carries it between screens. fromItem
 * picks the mapping by card type, and the extra fields follow NewsItem's own fields in the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.text.TextUtils;

/**
 * A video to play on the detail page or in the player: the news item plus its cover, duration,
 * the user's like state (0 none, 1 like, 2 dislike) and the feed type it came from.
 */
public class VideoItem extends NewsItem {
    public String coverUrl;
    public String duration;
    public String dataType;
    public int likeType;

    public VideoItem() {
    }

    /** A video of a news feed card, played in the given play list type. */
    public VideoItem(FeedVideoItem item, int playListType) {
        // Copies the card's identity fields and takes videoId from its URL. Cover, duration and
        // data type stay null, and likeType stays 0.
        title = item.title;
        url = item.url;
        stockId = item.docId;
        channel = item.channelId;
        contentType = item.category;
        videoId = CommonHelper.extractYoutubeVideoId(item.url);
        playType = playListType;
    }

    protected VideoItem(Parcel in) {
        // Fields are read in the order writeToParcel writes them, after NewsItem's fields. A new
        // field must go in the same place in both methods.
        super(in);
        coverUrl = in.readString();
        duration = in.readString();
        dataType = in.readString();
        likeType = in.readInt();
    }

    /** A video of a feed card of a video channel, which needs no play list type. */
    public static VideoItem fromItem(FeedVideoItem item) {
        // YouTube cards go to fromFeedItem; any other card gets play list type 0.
        if (item instanceof YoutubeFeedItem) {
            return fromFeedItem((YoutubeFeedItem) item);
        }
        return new VideoItem(item, 0);
    }

    public static VideoItem fromFeedItem(YoutubeFeedItem item) {
        VideoItem video = new VideoItem();
        video.title = item.title;
        video.url = item.url;
        video.videoId = item.videoId;
        video.coverUrl = item.imageUrl;
        // The card image serves as both the cover and the thumbnail.
        video.thumbnail = item.imageUrl;
        video.duration = item.duration;
        video.channel = item.channelId;
        video.likeType = item.likeType;
        // Example: a null description and a viewsInfo of "1K views" give "1K views"; if all four
        // are empty the result is null.
        video.description = firstNonEmpty(item.description, item.viewsInfo, item.meta, item.subtitle);
        return video;
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            // TextUtils.isEmpty treats null and "" the same.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(coverUrl);
        dest.writeString(duration);
        dest.writeString(dataType);
        dest.writeInt(likeType);
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
