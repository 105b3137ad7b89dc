package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/** Resource reading for app.ui.checkbox.MaterialCheckBox, done by material's MaterialResources. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The colour list at index, also when it is given as a plain colour. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
