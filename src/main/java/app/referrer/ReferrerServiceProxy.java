/*
 * Base for a binder client of the install-referrer service. obtainRequestParcel starts a request
 * parcel with the service's interface token, and subclasses fill it before passing it to
 * transactAndReadReply, which sends it and returns the reply.
 */
package app.referrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ReferrerServiceProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected  ReferrerServiceProxy(IBinder remote) {
        binder = remote;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The request parcel is recycled in every case; the caller owns the returned reply and must
     * recycle it. readException rethrows any exception the remote side wrote, and on a
     * RuntimeException the reply is recycled before it propagates.
     */
    protected final Parcel transactAndReadReply(Parcel parcel) throws RemoteException {
        Parcel reference = Parcel.obtain();
        try {
            binder.transact(1, parcel, reference, 0);
            reference.readException();

        } catch (RuntimeException e) {
            reference.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reference;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel reference = Parcel.obtain();
        reference.writeInterfaceToken(descriptor);
        return reference;
    }
}
