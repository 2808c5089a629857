/*
 * Subclasses launch an input with optional ActivityOptionsCompat and unregister themselves;
 * launch(input) forwards to them with null options.
 */
package com.elmedor;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityResultLauncher {
   public abstract void launch(Object input, ActivityOptionsCompat options);

   /**
    * Launches with null options.
    */
   public void launch(Object input) {
      this.launch(input, null);
   }

   public abstract void unregister();
}
