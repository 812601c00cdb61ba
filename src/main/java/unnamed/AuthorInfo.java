/*
 * A plain mutable data holder with public fields and no logic; each field is null or false until
 * set.
 */
package unnamed;

/**
 * A YouTube channel owner as the author page shows it: name, subscriber line, avatar, banner, the
 * link of the channel page and whether the user is subscribed.
 */
public class AuthorInfo {
    public String name;
    public String description;
    public String avatarUrl;
    public String bannerUrl;
    public String linkUrl;
    public boolean subscribed;
}
