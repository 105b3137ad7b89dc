/*
 * Unchecked exception whose constructors build fixed messages; the String-action constructor also
 * logs its message as a warning under the Fragmentation tag.
 */
package app.util.result;

import android.util.Log;


public final class FragmentationException extends RuntimeException {
   public FragmentationException() {
   }
   
   /**
    * The kind argument is not used; every call gets the same message.
    */
   public FragmentationException(int kind) {
      super("This object has not offer method javascript to call ,please check addJavascriptInterface annotation was be added");
   }
   
   public FragmentationException(String action) {
      super("Warning: Perform this " + action + " action after onSaveInstanceState!");
      Log.w("Fragmentation", this.getMessage());
   }
   
   public FragmentationException(String message, Throwable cause) {
      super(message, cause);
   }
}
