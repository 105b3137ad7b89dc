/*
 * Posted by FragmentVisibilityTracker.onResume for the first show; it clears the tracker's pending
 * runnable and then makes the fragment visible.
 */
package app.view.anim;

public final class DelayedShowRunnable implements Runnable {
   public final FragmentVisibilityTracker owner;
   
   public DelayedShowRunnable(FragmentVisibilityTracker owner) {
      this.owner = owner;
   }
   
   public final void run() {
      FragmentVisibilityTracker tracker = this.owner;
      tracker.showRunnable = null;
      tracker.setVisibleInternal(true);
   }
}
