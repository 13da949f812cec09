/*
 * Client side of a binder interface. Subclasses build a request with obtainRequestParcel, which
 * writes the interface token first, then send it with transactAndCheck. transactAndCheck takes
 * ownership of the request parcel and recycles it, so the parcel must not be reused after the
 * call.
 */
package auth.sms;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class SmsRetrieverProxy implements IInterface {
    private final String descriptor;
    private final IBinder remote;

    protected SmsRetrieverProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final void transactAndCheck(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(i, parcel, obtain, 0);
                // Rethrows any exception the remote side wrote into the reply parcel.
                obtain.readException();
            } finally {
                // Both parcels are recycled even when the transaction or readException throws.
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    // Rethrows a checked exception such as RemoteException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
