/*
 * Declares a one-method Binder interface for reading an OAID string from a bound service, plus a
 * client-side stub for it. asInterface turns an IBinder into an IDeviceIdService. It returns the
 * in-process object when the binder holds one for the descriptor string; otherwise it wraps the
 * binder in Proxy, whose getOaid sends one transaction and reads the reply.
 */
package app.animation.shape;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {

    String getOaid() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {

        public static IDeviceIdService asInterface(IBinder b) {
            // A null binder gives null, so callers must check the result before calling getOaid.
            if (b == null) return null;
            IInterface iface =
                    b.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            if (iface != null && iface instanceof IDeviceIdService) {
                return (IDeviceIdService) iface;
            }
            return new Proxy(b);
        }

        public static class Proxy implements IDeviceIdService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // Flag 0 makes this a blocking two-way call, so reply is filled before
                    // transact returns.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception written by the remote side before the string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }

}
