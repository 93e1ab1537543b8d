/*
 * Client side of a Binder interface that asks a remote service for an ID string. Stub.asInterface
 * returns the local object when the binder lives in this process, and otherwise wraps the binder
 * in a Proxy. Proxy.fetchOpenId writes the interface token and three strings, makes call code 1,
 * rethrows any exception the service reported and reads one string back.
 */
package app.animation.shape;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {

    abstract class Stub extends Binder implements OpenIdInterface {
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        public static OpenIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface is non-null only for a binder created in this process under this
            // descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof OpenIdInterface)) {
                return (OpenIdInterface) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static class Proxy implements OpenIdInterface {
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String fetchOpenId(String str, String str2, String str3) {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    // Flags 0 makes the call block until the service replies; the service must
                    // read the three strings in this same order.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } catch (RemoteException e) {
                    // sneakyThrow rethrows the checked RemoteException unchanged, so no throws
                    // clause is needed and this return is never reached.
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels go back to the pool on every path, including when an exception
                    // is thrown.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            // Rethrows a checked exception without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
