/*
 * Immutable holder of two values with value equality over both components; either component may be
 * null.
 */
package app.util.result;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair<A, B> implements Serializable {
   public final A first;
   public final B second;
   
   public Pair(A first, B second) {
      this.first = first;
      this.second = second;
   }
   
   /**
    * Two pairs are equal when both components match under Intrinsics.areEqual, whatever their type
    * arguments.
    */
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Pair)) {
         return false;
      } else {
         Pair other = (Pair)o;
         return Intrinsics.areEqual(this.first, other.first) && Intrinsics.areEqual(this.second, other.second);
      }
   }
   
   public final int hashCode() {
      A first = this.first;
      int secondHash = 0;
      int hash;
      if (first == null) {
         hash = 0;
      } else {
         hash = first.hashCode();
      }
      
      // The result is 31 * hash(first) + hash(second), with null counting as 0; for example,
      // hashes of 2 and 5 give 67.
      hash *= 31;
      B second = this.second;
      if (second != null) {
         secondHash = second.hashCode();
      }
      
      return hash + secondHash;
   }
   
   public final String toString() {
      // Prints as (a, b); for example, (1, null) when the second value is null.
      return "(" + this.first + ", " + this.second + ")";
   }
}
