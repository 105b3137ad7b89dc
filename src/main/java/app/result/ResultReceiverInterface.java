package app.result;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder interface of a result receiver (androidx.core's IResultReceiver, whose transaction code
 * and proxy class are not public there).
 */
public interface ResultReceiverInterface extends IInterface {

    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    /** The local side: a Binder that answers queryLocalInterface(DESCRIPTOR) with itself. */
    abstract class Stub extends Binder implements ResultReceiverInterface {
        public static final int TRANSACTION_SEND = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The remote side: wraps a binder of another process. */
        public static class Proxy implements ResultReceiverInterface {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
