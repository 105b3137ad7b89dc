/*
 * Parcelable holder of a mode, flags and an extras Bundle. writeToParcel writes mode, flags and
 * extras in that order, and the Parcel constructor reads them back in the same order; the two must
 * stay in step or values land in the wrong fields.
 */
package app.view.anim;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState implements Parcelable {
   public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      public final SavedState createFromParcel(Parcel parcel) {
         return new SavedState(parcel);
      }
      
      public final SavedState[] newArray(int size) {
         return new SavedState[size];
      }
   };
   public int flags;
   public Bundle extras;
   public int mode;
   
   public SavedState() {
      this.flags = 0;
   }
   
   public SavedState(Parcel parcel) {
      this.flags = 0;
      this.mode = parcel.readInt();
      this.flags = parcel.readInt();
      // Reads the bundle with this class's class loader so that classes stored inside it can be
      // unparcelled.
      this.extras = parcel.readBundle(SavedState.class.getClassLoader());
   }
   
   public final int describeContents() {
      return 0;
   }
   
   public final void writeToParcel(Parcel parcel, int parcelFlags) {
      parcel.writeInt(this.mode);
      parcel.writeInt(this.flags);
      parcel.writeBundle(this.extras);
   }
}
