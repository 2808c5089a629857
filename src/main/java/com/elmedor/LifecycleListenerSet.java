/*
 * Glide Lifecycle that remembers whether it is started or destroyed and fans start, stop and
 * destroy out to its listeners. Listeners are held weakly, so one that nothing else references can
 * drop out without removeListener. A newly added listener is told the current state at once:
 * onDestroy after destroy, onStart while started, otherwise onStop.
 */
package com.elmedor;

import com.bumptech.glide.util.Util;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

class LifecycleListenerSet implements Lifecycle {
   private final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap());
   private boolean destroyed;
   private boolean started;

   @Override
   public void addListener(LifecycleListener listener) {
      this.listeners.add(listener);
      if (this.destroyed) {
         listener.onDestroy();
      } else if (this.started) {
         listener.onStart();
      } else {
         listener.onStop();
      }

   }

   void destroy() {
      this.destroyed = true;
      // Iterating a snapshot lets a listener add or remove listeners during its callback without
      // disturbing this loop.
      Iterator<LifecycleListener> iterator = Util.getSnapshot(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onDestroy();
      }

   }

   @Override
   public void removeListener(LifecycleListener listener) {
      this.listeners.remove(listener);
   }

   void start() {
      this.started = true;
      Iterator<LifecycleListener> iterator = Util.getSnapshot(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onStart();
      }

   }

   void stop() {
      this.started = false;
      Iterator<LifecycleListener> iterator = Util.getSnapshot(this.listeners).iterator();

      while(iterator.hasNext()) {
         ((LifecycleListener)iterator.next()).onStop();
      }

   }
}
