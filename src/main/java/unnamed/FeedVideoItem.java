/*
 * Adds a layout, a category and two style values to the FeedItem fields; all are public and set by
 * callers.
 */
package unnamed;

/**
 * Feed item that opens the video detail page; its layout and style choose the play list shown
 * there.
 */
public class FeedVideoItem extends FeedItem {
    public int layout;
    public String category;
    public int styleFlag;
    public int styleType;
}
