/*
 * type is fixed at construction, while url and title are filled in afterwards.
 */
package unnamed;

/**
 * What a PlayView is asked to play: the video's URL and title, and the kind of screen that plays
 * it (type).
 */
public final class PlayConfig {
    public final int type;
    public String url;
    public String title;

    public PlayConfig(int type) {
        this.type = type;
    }
}
