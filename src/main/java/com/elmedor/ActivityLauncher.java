package com.elmedor;

/**
 * Forwards launches to the delegate, and manual unregistering is not supported.
 */
public final class ActivityLauncher extends ActivityLauncher2 {
   private final LauncherDelegate delegate;
   private final FontHandle state;

   public ActivityLauncher(LauncherDelegate delegate, FontHandle state) {
      this.delegate = delegate;
      this.state = state;
   }

   @Override
   public void launch(Object input, LaunchOptions options) {
      this.delegate.launch(input, options);
   }

   @Override
   public void unregister() {
      // Always throws, because registration is tied to rememberLauncherForActivityResult.
      throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
   }
}
