/*
 * Service side of the binder interface: attaches itself under the descriptor, so local interface
 * queries find this object, and routes incoming transactions to dispatchTransaction.
 */
package auth.sms;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class SmsRetrieverStub extends Binder implements IInterface {
    protected SmsRetrieverStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    protected abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2);

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 16777215, the end of the user transaction range, go to Binder first as
        // system transactions; user codes must carry a matching interface token, or
        // enforceInterface throws.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(i, parcel, parcel2, i2);
    }
}
