/*
 * Computes a value on first request and caches it. getValue runs the initializer once under a
 * lock, stores the result in the volatile value field and drops the initializer. Later calls
 * return the cached value without locking.
 */
package app.util.result;

import java.io.Serializable;

import lifecycle.UninitializedValue;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class Lazy<T> implements Serializable {
   public Function0<? extends T> initializer;
   public final Object lock;
   public volatile Object value;
   
   public Lazy(Function0<? extends T> initializer) {
      this.initializer = initializer;
      // The UNINITIALIZED sentinel, not null, marks an unset value, so an initializer that returns
      // null still counts as computed.
      this.value = UninitializedValue.UNINITIALIZED;
      this.lock = this;
   }
   
   public final T getValue() {
      Object current = this.value;
      Object uninitialized = UninitializedValue.UNINITIALIZED;
      if (current != uninitialized) {
         return (T)current;
      } else {
         // Double-checked initialization under the lock
         Object result;
         synchronized(this.lock) {
            // Re-read under the lock because another thread may have finished initializing between
            // the first check and acquiring the lock.
            result = this.value;
            if (result == uninitialized) {
               Function0<? extends T> init = this.initializer;
               Intrinsics.checkNotNull(init);
               result = init.invoke();
               this.value = result;
               // Clearing the initializer lets whatever it captured be garbage-collected.
               this.initializer = null;
            }
         }

         return (T)result;
      }
   }

   @Override
   public final String toString() {
      boolean initialized;
      if (this.value != UninitializedValue.UNINITIALIZED) {
         initialized = true;
      } else {
         initialized = false;
      }

      // Reading toString does not trigger initialization; it reports the sentinel state instead.
      return initialized ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}
