package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * Stands in for the measurement library's remote service interfaces (the app measurement service
 * the dispatcher drives, and the in-app measurement service its client calls), hidden in the
 * library. Wrapped objects are passed as the ObjectWrapper binders the callers build; results
 * that come back later go to a ResultCallback.
 */
public interface MeasurementService {
    void setCurrentScreen(Object activity, String screenClass, String screenName, long timestamp)
            throws RemoteException;

    void onActivityStopped(Object activity, long timestamp) throws RemoteException;

    void endAdUnitExposure(String adUnitId, long timestamp) throws RemoteException;

    void setDataCollectionEnabled(boolean enabled) throws RemoteException;

    void logHealthData(int level, String message, Object first, Object second, Object third)
            throws RemoteException;

    void getCurrentScreenClass(ResultCallback callback) throws RemoteException;

    void getAppInstanceId(ResultCallback callback) throws RemoteException;

    void getMaxUserProperties(String origin, ResultCallback callback) throws RemoteException;

    void getConditionalUserProperties(String origin, String prefix, ResultCallback callback)
            throws RemoteException;

    void getUserProperties(String origin, String prefix, boolean includeInternal, ResultCallback callback)
            throws RemoteException;

    /** The conditional user properties of the origin whose names start with the prefix, as bundles. */
    List<Bundle> getConditionalProperties(String origin, String prefix, AppMetadata metadata)
            throws RemoteException;

    void logEvent(String origin, String name, Bundle params, AppMetadata metadata) throws RemoteException;
}
