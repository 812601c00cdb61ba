/*
 * An immutable pair of int flags; the constructor takes settings first and data second.
 */
package unnamed;

/**
 * The two sync switches of the profile screen as the user center keeps them: 1 on, 0 off.
 */
public final class SyncState {
    public final int settings;
    public final int data;

    public SyncState(int settings, int data) {
        this.settings = settings;
        this.data = data;
    }
}
