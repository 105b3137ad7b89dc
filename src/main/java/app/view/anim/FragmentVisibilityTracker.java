/*
 * Drives a SupportFragment's onSupportVisible and onSupportInvisible callbacks and its one-time
 * lazy initialization. onResume checks that the fragment and its parent are shown, then calls
 * setVisibleInternal, posting the very first show to the main thread. setVisibleInternal ignores
 * repeated states, runs the host callbacks, then calls updateVisibility, which forwards the state
 * to the tracker of each shown child SupportFragment. The hidden field holds the last state passed
 * to the host: true after onSupportVisible, false after onSupportInvisible.
 */
package app.view.anim;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import navigation.SupportFragment;

import java.util.Iterator;
import java.util.List;

/**
 * Tracks whether a SupportFragment's content is shown and passes changes on to child
 * SupportFragments.
 */
public final class FragmentVisibilityTracker {
   public final Fragment fragment;
   public final SupportFragment host;
   /**
    * Pending first-show task; set in onResume and cleared when it runs.
    */
   public Runnable showRunnable;
   /**
    * Created on the first post, bound to the main looper and reused afterwards.
    */
   public Handler handler;
   /**
    * Handed unchanged to onLazyInitView on the first show.
    */
   public Bundle savedState;
   /**
    * onResume clears this flag, so the updateVisibility call that follows that resume only sets it
    * back and does not forward to children.
    */
   public boolean ready = true;
   /**
    * True until the first successful show, which runs onLazyInitView once.
    */
   public boolean firstShow = true;
   public boolean hidden;
   public boolean paused;
   public boolean attached = true;
   public boolean suppressed = false;
   
   public FragmentVisibilityTracker(SupportFragment host) {
      this.host = host;
      this.fragment = (Fragment)host;
   }
   
   // Passes the visibility change on to the shown child fragments
   public final void updateVisibility(boolean visible) {
      if (!this.ready) {
         this.ready = true;
      } else {
         Fragment fragment = this.fragment;
         if (!fragment.isAdded()) {
            this.hidden ^= true;
            return;
         }
         
         List children = fragment.getChildFragmentManager().getFragments();
         if (children != null) {
            Iterator iterator = children.iterator();
            
            while (iterator.hasNext()) {
               Fragment child = (Fragment)iterator.next();
               // A child receives the change only if it is not hidden and its user-visible hint is
               // set.
               if (child instanceof SupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
                  ((SupportFragment)child).getFragmentDelegate().visibilityTracker().setVisibleInternal(visible);
               }
            }
         }
      }
   }
   
   /**
    * Passes the pause on to child SupportFragments chosen by the same checks as updateVisibility.
    */
   public final void onPause() {
      this.paused = false;
      List children = this.fragment.getChildFragmentManager().getFragments();
      if (children != null) {
         Iterator iterator = children.iterator();
         
         while (iterator.hasNext()) {
            Fragment child = (Fragment)iterator.next();
            if (child instanceof SupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
               ((SupportFragment)child).getFragmentDelegate().visibilityTracker().onPause();
            }
         }
      }
   }
   
   public final void onResume() {
      // Nothing happens while paused is set.
      if (!this.paused) {
         Fragment fragment = this.fragment;
         if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            Fragment parent = fragment.getParentFragment();
            // Continues when the parent is shown or there is no parent; a hidden parent leaves
            // this fragment untouched.
            if (parent != null && !parent.isHidden() && parent.getUserVisibleHint() || parent == null) {
               this.ready = false;
               // The first show is posted to the main thread
               if (this.firstShow) {
                  this.showRunnable = new DelayedShowRunnable(this);
                  if (this.handler == null) {
                     this.handler = new Handler(Looper.getMainLooper());
                  }
                  
                  // Posting defers the first show until the current main-thread work finishes;
                  // DelayedShowRunnable then calls setVisibleInternal(true).
                  this.handler.post(this.showRunnable);
               } else {
                  this.setVisibleInternal(true);
               }
            }
         }
      }
   }
   
   public final void setVisibleInternal(boolean visible) {
      Fragment fragment = this.fragment;
      if (visible) {
         // Stay hidden while the parent fragment is not visible
         Fragment parent = fragment.getParentFragment();
         boolean parentHidden;
         // A SupportFragment parent is asked directly; any other parent counts as shown only with
         // an attached view whose visibility is 0 (View.VISIBLE).
         if (parent instanceof SupportFragment) {
            parentHidden = !((SupportFragment)parent).isRootStatus();
         } else if (parent != null) {
            View view;
            boolean parentShown = parent.isAdded() && !parent.isHidden() && (view = parent.getView()) != null
                  && view.getWindowToken() != null && parent.getView().getVisibility() == 0;
            parentHidden = !parentShown;
         } else {
            parentHidden = false;
         }
         
         if (parentHidden) {
            return;
         }
      }
      
      // The same state was already reported, so the host callbacks are not repeated; for example,
      // a second resume in a row finds hidden already true and returns here with ready reset.
      if (this.hidden == visible) {
         this.ready = true;
         return;
      }
      
      this.hidden = visible;
      SupportFragment host = this.host;
      if (visible) {
         // A fragment that is not added reverts the stored state and gets no callback, so a later
         // show can try again.
         if (!fragment.isAdded()) {
            this.hidden = !visible;
            return;
         }
         
         host.onSupportVisible();
         // firstShow is cleared before onLazyInitView runs, so lazy initialization happens only on
         // the first successful show.
         if (this.firstShow) {
            this.firstShow = false;
            host.onLazyInitView(this.savedState);
         }
         
         // Children are told after the host becomes visible, while on hiding they are told before
         // the host becomes invisible, so each child's visible period stays inside its parent's.
         this.updateVisibility(true);
      } else {
         this.updateVisibility(false);
         host.onSupportInvisible();
      }
   }
}
