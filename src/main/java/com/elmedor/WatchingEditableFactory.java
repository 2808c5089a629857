/*
 * Editable factory, shared as a lazily created singleton, that builds emoji-aware SpannableBuilder
 * instances tied to the platform's layout change-watcher class. The watcher class is looked up
 * once, when the instance is created. If that lookup fails, every call falls back to the
 * framework's default Editable.
 */
package com.elmedor;

import android.text.Editable;
import androidx.emoji2.text.SpannableBuilder;

final class WatchingEditableFactory extends Editable.Factory {
   private static final Object instanceLock = new Object();
   private static volatile Editable.Factory sharedInstance;
   private static Class changeWatcherClass;

   private WatchingEditableFactory() {
      // The framework's hidden watcher class is looked up reflectively; without it the default factory is used
      try {
         changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatchingEditableFactory.class.getClassLoader());
      } catch (Throwable ignored) {
      }
   }

   public static Editable.Factory getInstance() {
      // Double-checked locking on a volatile field creates at most one instance, even when several
      // threads make the first call at once.
      if (sharedInstance == null) {
         synchronized (instanceLock) {
            if (sharedInstance == null) {
               sharedInstance = new WatchingEditableFactory();
            }
         }
      }

      return sharedInstance;
   }

   @Override
   public Editable newEditable(CharSequence source) {
      Class watcherClass = changeWatcherClass;
      if (watcherClass != null) {
         return SpannableBuilder.create(watcherClass, source);
      }
      return super.newEditable(source);
   }
}
