package animator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The four transition animations of a screen, as anim resource ids: enter (opened on top), exit
 * (popped off), popEnter (shown again by a pop) and popExit (covered by a new screen). 0 means
 * none. Parcelable, so a fragment keeps its config across recreation.
 */
public class AnimationConfig implements Parcelable {
    public static final Creator<AnimationConfig> CREATOR = new Creator<AnimationConfig>() {
        @Override
        public AnimationConfig createFromParcel(Parcel in) {
            return new AnimationConfig(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public AnimationConfig[] newArray(int size) {
            return new AnimationConfig[size];
        }
    };

    public int enter;
    public int exit;
    public int popEnter;
    public int popExit;

    public AnimationConfig() {
    }

    public AnimationConfig(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enter);
        dest.writeInt(exit);
        dest.writeInt(popEnter);
        dest.writeInt(popExit);
    }
}
