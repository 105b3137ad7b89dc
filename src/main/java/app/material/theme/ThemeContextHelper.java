/*
 * Builds the context a view should inflate with. When the attributes or default style name a
 * material theme overlay that the context does not already carry, it wraps the context in that
 * overlay. It then applies any theme given in the attributes on top of the overlay, so an explicit
 * theme overrides it.
 */
package app.material.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.fastfish.wifiapp.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeContextHelper {
   public static final int[] themeAttrs = new int[]{16842752, R.attr.theme};
   public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};
   
   // Wraps the context with the material theme overlay unless it is already applied
   public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray array = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
      int overlayId = array.getResourceId(0, 0);
      array.recycle();
      // Comparing the wrapper's theme id keeps the same overlay from being wrapped a second time
      // around a context that already has it.
      boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId;
      if (overlayId != 0 && !alreadyWrapped) {
         ContextThemeWrapper wrapped = new ContextThemeWrapper(context, overlayId);
         array = context.obtainStyledAttributes(attrs, themeAttrs);
         int themeId = array.getResourceId(0, 0);
         int appThemeId = array.getResourceId(1, 0);
         array.recycle();
         // The first attribute takes precedence; the second is used only when the first is unset
         // (0).
         if (themeId == 0) {
            themeId = appThemeId;
         }
         
         if (themeId != 0) {
            wrapped.getTheme().applyStyle(themeId, true);
         }
         
         context = wrapped;
      }
      
      return context;
   }
}
