/*
 * Adapts a LauncherDelegate to the ActivityResultLauncher API. Each launch call goes straight to
 * the delegate, while unregister always throws, because registration is handled elsewhere.
 */
package com.elmedor;

import androidx.compose.runtime.State;
import androidx.core.app.ActivityOptionsCompat;

public final class ActivityLauncher extends ActivityResultLauncher {
   private final LauncherDelegate delegate;
   private final State state;

   public ActivityLauncher(LauncherDelegate delegate, State state) {
      this.delegate = delegate;
      this.state = state;
   }

   @Override
   public void launch(Object input, ActivityOptionsCompat options) {
      this.delegate.launch(input, options);
   }

   @Override
   public void unregister() {
      throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
   }
}
