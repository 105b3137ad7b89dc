/*
 * Represents outcomes as plain objects in which a failure is wrapped in Failure. exceptionOrNull
 * unwraps that exception and returns null for any other value, so callers can check for failure
 * without throwing.
 */
package app.util.result;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {
   public static final Throwable exceptionOrNull(Object value) {
      return value instanceof Failure ? ((Failure)value).exception : null;
   }

   public static final class Failure implements Serializable {
      public final Throwable exception;

      public Failure(Throwable exception) {
         // Every Failure carries a non-null exception, which hashCode depends on.
         Intrinsics.checkNotNullParameter(exception, "exception");
         this.exception = exception;
      }

      public final boolean equals(Object o) {
         return o instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure)o).exception);
      }

      public final int hashCode() {
         return this.exception.hashCode();
      }

      public final String toString() {
         return "Failure(" + this.exception + ")";
      }
   }
}
