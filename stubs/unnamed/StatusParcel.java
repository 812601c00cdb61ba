package unnamed;

/**
 * Stands in for the status parcel that a Play-services module (one that the served libraries
 * lack) passes to its result callback (RemoteCallback) beside the result. Only the type is used.
 */
public final class StatusParcel {
}
