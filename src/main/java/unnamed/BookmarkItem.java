/*
 * Holds one bookmark or folder entry as public mutable fields and turns all of them, including the
 * three image byte arrays, into a readable debug string.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class BookmarkItem implements Serializable {
    @Override
    public final String toString() {
        // The labels keep an m prefix, such as mId and mParent, so the printed keys do not match
        // the field names.
        StringBuilder sb = StringBuilderFactory.newBuilder("Bookmark{mId=");
        sb.append(this.id);
        sb.append(", mParent=");
        sb.append(this.parentId);
        sb.append(", mUrl='");
        sb.append(this.url);
        sb.append('\'');
        sb.append(", mTitle='");
        sb.append(this.title);
        sb.append('\'');
        sb.append(", mFavicon=");
        // Arrays.toString prints null for a missing array and every byte otherwise, so a large
        // image makes the string very long.
        sb.append(Arrays.toString(this.favicon));
        sb.append(", mTouchIcon=");
        sb.append(Arrays.toString(this.touchIcon));
        sb.append(", mThumbnail=");
        sb.append(Arrays.toString(this.thumbnail));
        sb.append(", mIsFolder=");
        sb.append(this.isFolder);
        sb.append(", mType=");
        sb.append(this.type);
        sb.append(", mAccountType=");
        sb.append(this.accountType);
        sb.append(", mModified=");
        sb.append(this.modified);
        sb.append(", mPosition=");
        sb.append(this.position);
        sb.append(", isPartner=");
        sb.append(this.isPartner);
        sb.append(", providerTitle='");
        sb.append(this.providerTitle);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Being transient, the three image arrays are skipped by Java serialization, so a deserialized
     * item has them as null.
     */
    public transient byte[] favicon;
    public transient byte[] thumbnail;
    public transient byte[] touchIcon;
    public long id;
    public boolean isFolder;
    public boolean isPartner;
    /** Hides the row's drill-down arrow; the loaders leave it false. */
    public boolean isReadOnly;
    public long modified;
    public long position;
    public String providerTitle;
    public String title;
    public int type;
    public String url;
    /**
     * Starts at -1 rather than the default 0.
     */
    public long parentId = -1;
    public int accountType;
}
