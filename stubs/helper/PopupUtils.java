/*
 * Stand-in for XPopup's XPopupUtils (com.lxj.xpopup.util), which no registry here serves, under the
 * name that the copied popup adapters and app.page.ClickDispatcher use.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

public final class PopupUtils {

    private PopupUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static boolean isLayoutRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** An underline: a width x 2dp bar of color, kept at the bottom of the view it backs. */
    public static BitmapDrawable createBitmapDrawable(Context context, int width, int color) {
        int height = Math.max(1, Math.round(2 * context.getResources().getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        return drawable;
    }
}
