/*
 * Wraps a result-receiver binder in a Parcelable so it can cross process boundaries. Reading from
 * a parcel rebuilds `receiver` either as the in-process implementation registered under the
 * "android.support.v4.os.IResultReceiver" descriptor or as a proxy around the remote binder.
 * Writing creates a local stub the first time, so a holder built in this process still has a
 * binder to send. `receiver` is the only shared state, filled on read or on first write.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiverHolder implements Parcelable {
    public static final Parcelable.Creator<ResultReceiverHolder> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ResultReceiverHolder(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ResultReceiverHolder[i];
        }
    };
    public ResultReceiverInterface receiver;

    public ResultReceiverHolder(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        int i = ResultReceiverInterface.Stub.TRANSACTION_SEND;
        ResultReceiverInterface callback = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // queryLocalInterface returns an object only when the binder lives in this process;
            // otherwise the binder is wrapped in a Proxy so calls go over IPC.
            callback = (queryLocalInterface == null || !(queryLocalInterface instanceof ResultReceiverInterface)) ? new ResultReceiverInterface.Stub.Proxy(readStrongBinder) : (ResultReceiverInterface) queryLocalInterface;
        }
        this.receiver = callback;
    }

    @Override
    public final int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public void onReceiveResult(int i, Bundle bundle) {
    }

    // Creates a local binder stub on first write so the receiver can be sent across processes.
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The lock keeps two concurrent writes from each creating a separate stub and sending
        // different binders.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ResultReceiverStub();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    /**
     * Local binder object that writeToParcel creates when no receiver exists yet.
     */
    public final class ResultReceiverStub extends ResultReceiverInterface.Stub {
    }
}
