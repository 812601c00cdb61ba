/*
 * Binder interface with no methods of its own. asInterface returns null for a null binder, returns
 * the same-process object when queryLocalInterface finds one under the descriptor, and otherwise
 * returns a Proxy that forwards over the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzb;

public abstract interface IObjectWrapper extends IInterface {
    public static class Stub extends zzb implements IObjectWrapper {
        public Stub() {
            // Stub, Proxy and asInterface must share this exact descriptor, or the local lookup
            // and the interface-token check will not match.
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static IObjectWrapper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new Proxy(obj);
        }

        public static final class Proxy extends zza implements IObjectWrapper {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
