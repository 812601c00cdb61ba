package unnamed;

/**
 * Stands in for the Play services flag library's listener of a ContentCache: told when the
 * content provider's configuration data changed.
 */
public interface ChangeListener {
    void onContentChanged();
}
