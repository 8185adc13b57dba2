// Stand-in for the LianLian pay SDK's remote pay service interface, as SecurePayer binds and calls it.
package cn.ab.xz.util;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface atb extends IInterface {

    /** Registers the callback for the running payment. */
    void a(atc callback) throws RemoteException;

    /** Unregisters the callback. */
    void b(atc callback) throws RemoteException;

    /** Runs the payment described by orderInfo and answers its JSON result. */
    String de(String orderInfo) throws RemoteException;

    abstract class a extends Binder implements atb {

        /** The service behind a binder of the same process, or null. */
        public static atb f(IBinder binder) {
            return binder instanceof atb ? (atb) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
