/*
 * Holds one feed entry as public fields that callers fill and read directly. applyChannel copies a
 * channel's id into the item, and the shared playTypes instance turns a numeric play type into its
 * reported string.
 */
package unnamed;

/**
 * An item of a news or video feed: its document id, link, title and icon, where it sits in its
 * channel's list, and whether the user has opened it.
 */
public class FeedItem {
    /** Turns a play type into the value reported under "play_type". */
    public static final PlayTypes playTypes = new PlayTypes();

    public String docId;
    public String channelId;
    public int position;
    public String url;
    public String iconSrc;
    public String title;
    public boolean read;
    public boolean clicked;

    /** Marks the item as belonging to the channel it is shown in. */
    public void applyChannel(Channel channel) {
        // A null channel clears the item's channel id instead of failing.
        this.channelId = channel != null ? channel.id : null;
    }

    public static final class PlayTypes {
        public String getPlayType(int playType) {
            // The reported value is just the decimal text of the number, e.g. 3 becomes "3".
            return String.valueOf(playType);
        }
    }
}
